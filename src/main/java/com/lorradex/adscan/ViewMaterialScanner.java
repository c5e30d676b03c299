/*
 * Builds an encoded payload describing an ad's material from the ad's own fields and from what is
 * shown on screen. buildMaterialJson first adds fixed fields from AdData. It then captures visible
 * texts, and images when clickStatus is true, from the subviews of the given view tagged by
 * markAsMaterialRoot. When no view is given, it captures from the top activity or from the largest
 * view in another window whose class matches the ad's sdk name. Views are read on the main thread,
 * and images are reduced to at most two distinct, non-blank JPEG or PNG encodings before the whole
 * entry list goes to Encryptor. State lives only inside each call, apart from the view tags set by
 * markAsMaterialRoot and markNewChildren.
 */
package com.lorradex.adscan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiyue.rong.piano.R;

import com.lorradex.lifecycle.ActivityTracker;
import com.lorradex.config.PackageConfig;
import com.lorradex.thread.ThreadRunner;
import com.lorradex.meta.ClassVersion;
import com.lorradex.model.AdData;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

@ClassVersion({0,1,36,74})
public final class ViewMaterialScanner {

    // isMeaningfulText drops captured texts longer than this many characters.
    private static final int MAX_TEXT_LENGTH = 500;

    // Target size for one compressed image; compressToLimit lowers JPEG quality until the data
    // fits or the quality reaches LOW_QUALITY.
    private static final int MAX_IMAGE_BYTES = 15 * 1024;

    // Hard cap for one image: an image still larger than this after compression is marked invalid
    // and left out of the payload.
    private static final int MAX_SINGLE_TAG_BYTES = 30 * 1024;

    // Upper bound on the length of the final encoded payload string, checked by
    // isOversizedPayload; a longer payload makes buildMaterialJson return null.
    private static final int MAX_ALL_TAG_BYTES = 500 * 1024;

    // Caps each side of a bitmap rendered from a non-bitmap drawable, so a huge intrinsic size
    // cannot allocate an oversized ARGB bitmap.
    private static final int MAX_DRAW_SIZE = 2048;

    // Most images one buildMaterialJson call will encode.
    private static final int IMAGE_TAG_LIMIT = 2;

    // Depth limit shared by all recursive view walks; a view at this depth is still inspected, but
    // its children are not.
    private static final int MAX_VIEW_RECURSION_DEPTH = 50;

    // Lowest JPEG quality compressToLimit steps down to.
    private static final int LOW_QUALITY = 35;

    // Starting JPEG quality; each retry lowers it by 10.
    private static final int HIGH_QUALITY = 70;

    // isTargetStatusCode accepts this and the next two codes; only ads with one of them are
    // captured from the top activity or other windows.
    private static final int GDT_MATERIAL_STATUS = 7;

    private static final int KS_MATERIAL_STATUS = 8;

    private static final int SIGMOB_MATERIAL_STATUS = 10;

    // Entries are added in this order: ad fields, the extra map as one JSON entry, captured texts,
    // then images. Returns null when configMap is null, when encoding fails, or when the encoded
    // result exceeds MAX_ALL_TAG_BYTES.
    @Nullable
    public static String buildMaterialJson(@Nullable final AdData adData,
                                    @Nullable final View associatedView,
                                    @Nullable final Map<String, Object> configMap,
                                    final boolean clickStatus,
                                    final int status) {
        if (configMap == null) {
            return null;
        }
        // A fresh budget per call makes the two-image limit apply to this payload alone.
        final ImageBudget imageBudget = new ImageBudget(IMAGE_TAG_LIMIT);
        final List<Map<String, Object>> entries = new ArrayList<>();
        addMaterialFields(adData, entries);
        if (adData != null) {
            addJsonEntry(adData.getExtraMap(), entries);
        }
        // A capture failure yields an empty result, so the payload still carries the ad's own
        // fields.
        final CaptureResult captureResult = captureViewsSafely(
                adData,
                associatedView,
                clickStatus,
                status
        );
        // clickStatus gates images both here and during capture: when it is false, no bitmaps are
        // drawn and none are encoded.
        addCaptureResult(captureResult, entries, clickStatus, imageBudget);
        // The JSONArray turns each entry map into a JSON object before the text is encoded.
        final String payload = encodeJson(new JSONArray(entries));
        if (isOversizedPayload(payload)) {
            return null;
        }
        return payload;
    }

    /**
     * Views are read on the main thread; from other threads the capture is handed over to it.
     */
    @NonNull
    public static CaptureResult captureViewsSafely(@Nullable final AdData adData,
                                                    @Nullable final View associatedView,
                                                    final boolean clickStatus,
                                                    final int status) {
        // Already on the main thread, so the capture runs inline without a handoff.
        if (ThreadRunner.isMainThread()) {
            return captureViews(adData, associatedView, clickStatus, status);
        }
        try {
            return ThreadRunner.callOnMainThread(new Callable<CaptureResult>() {
                @Override
                public CaptureResult call() {
                    return captureViewsDirect(adData, associatedView, clickStatus, status);
                }
            });
        } catch (Throwable throwable) {
            // Any exception thrown through the handoff, including one raised by the capture
            // itself, becomes an empty result instead of propagating.
            return new CaptureResult();
        }
    }

    // Runs captureViews on the calling thread without a thread check; captureViewsSafely uses it
    // as the body of its main-thread Callable.
    @NonNull
    public static CaptureResult captureViewsDirect(@Nullable final AdData adData,
                                                    @Nullable final View associatedView,
                                                    final boolean clickStatus,
                                                    final int status) {
        return captureViews(adData, associatedView, clickStatus, status);
    }

    // The top activity and other windows are consulted only when no view is given. A given view
    // that is hidden, or that has no tagged material roots, leaves the result empty.
    @NonNull
    public static CaptureResult captureViews(@Nullable final AdData adData,
                                              @Nullable final View associatedView,
                                              final boolean clickStatus,
                                              final int status) {
        final CaptureResult result = new CaptureResult();
        collectFromView(associatedView, result, clickStatus);
        if (associatedView == null) {
            collectFromTopActivity(adData, result, clickStatus, status);
        }
        return result;
    }

    // Texts and images come only from subtrees tagged as material roots, not from the whole
    // associated view, so an untagged tree yields nothing.
    public static void collectFromView(@Nullable View associatedView,
                                        @NonNull CaptureResult result,
                                        boolean clickStatus) {
        if (associatedView == null || !isVisibleOnScreen(associatedView)) {
            return;
        }
        final List<View> materialRoots = findMaterialRoots(associatedView);
        if (materialRoots.isEmpty()) {
            return;
        }
        for (View materialRoot : materialRoots) {
            collectTextsInto(materialRoot, result, clickStatus);
        }
    }

    // Captures the top activity's whole decor view when that activity's class belongs to the ad's
    // sdk, and otherwise the largest matching view in the other windows. Both paths require a
    // target status code.
    public static void collectFromTopActivity(@Nullable AdData adData,
                                               @NonNull CaptureResult result,
                                               boolean clickStatus,
                                               int status) {
        final Activity activity = getTopActivity();
        // shouldCaptureActivity returns false for a null activity, so getWindow is not called on
        // null here.
        if (shouldCaptureActivity(adData, status, activity) && activity.getWindow() != null) {
            collectTextsInto(activity.getWindow().getDecorView(), result, clickStatus);
            return;
        }
        collectFromNamedRoot(adData, result, clickStatus, status);
    }

    public static void collectFromNamedRoot(@Nullable AdData adData,
                                             @NonNull CaptureResult result,
                                             boolean clickStatus,
                                             int status) {
        // shouldCapture rejects a null adData, so the getSdkName call below runs on a non-null
        // object.
        if (!shouldCapture(adData, status)) {
            return;
        }
        final View sdkView = findLargestSdkView(adData.getSdkName());
        if (sdkView != null) {
            collectTextsInto(sdkView, result, clickStatus);
        }
    }

    // A positive status argument takes precedence over the status stored on the ad; zero or less
    // falls back to adData.getStatus(). Example: status 0 with a stored 8 passes, while status 3
    // with a stored 8 fails.
    public static boolean shouldCapture(@Nullable AdData adData, int status) {
        if (adData == null || adData.isCaptureDisabled()) {
            return false;
        }
        final int targetStatus = status > 0 ? status : adData.getStatus();
        return isTargetStatusCode(targetStatus);
    }

    // Applies the same status rule as shouldCapture. In addition, the activity's class name must
    // start with a package prefix of the ad's sdk name, and an exception during that check counts
    // as no match.
    public static boolean shouldCaptureActivity(@Nullable AdData adData, int status, @Nullable Activity activity) {
        if (adData == null || adData.isCaptureDisabled() || activity == null) {
            return false;
        }
        final int targetStatus = status > 0 ? status : adData.getStatus();
        if (!isTargetStatusCode(targetStatus)) {
            return false;
        }
        try {
            return isSdkClass(adData.getSdkName(), activity.getClass().getName());
        } catch (Throwable throwable) {
            return false;
        }
    }

    public static boolean isTargetStatusCode(int status) {
        return status == GDT_MATERIAL_STATUS
                || status == KS_MATERIAL_STATUS
                || status == SIGMOB_MATERIAL_STATUS;
    }

    // Texts are deduplicated within this one tree only, so the same text found under two material
    // roots appears twice in result.texts.
    public static void collectTextsInto(@Nullable View view,
                                         @Nullable CaptureResult result,
                                         boolean clickStatus) {
        if (result == null || view == null) {
            return;
        }
        final List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        for (String text : distinctNonEmpty(texts)) {
            result.texts.add(text);
        }
        if (!clickStatus) {
            return;
        }
        collectImages(view, result.candidates);
    }

    // Each text becomes an entry with source 2 and type 1, and each encoded image an entry with
    // source 2 and type 2, both without a result key.
    public static void addCaptureResult(@Nullable CaptureResult result,
                                         @NonNull List<Map<String, Object>> entries,
                                         boolean clickStatus,
                                         @Nullable ImageBudget imageBudget) {
        if (result == null) {
            return;
        }
        for (String text : result.texts) {
            addEntry(entries, 2, 1, null, text);
        }
        if (!clickStatus) {
            return;
        }
        // selectEncodedImages sorts result.candidates in place and consumes the shared budget.
        for (String encodedImage : selectEncodedImages(result.candidates, imageBudget)) {
            addEntry(entries, 2, 2, null, encodedImage);
        }
    }

    // Returns tagged views in depth-first order; an empty list means no tagged view lies within
    // the depth limit.
    public static List<View> findMaterialRoots(@Nullable View root) {
        final List<View> views = new ArrayList<View>();
        findTaggedViews(root, views, 0);
        return views;
    }

    public static void findTaggedViews(@Nullable View view,
                                        @NonNull List<View> out,
                                        int depth) {
        if (view == null) {
            return;
        }
        final Object tag = view.getTag(R.id.tt_mediation_adn_material_root_tag_key);
        // Only Boolean.TRUE counts; any other value under this key, such as Boolean.FALSE or a
        // string, is ignored.
        if (Boolean.TRUE.equals(tag)) {
            out.add(view);
            // The search stops at a tagged view, so tagged views nested inside it are not added
            // separately; their texts are still reached when the outer root is walked.
            return;
        }
        if (depth >= MAX_VIEW_RECURSION_DEPTH) {
            return;
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findTaggedViews(group.getChildAt(i), out, depth + 1);
            }
        }
    }

    // Pairs with findTaggedViews: a view tagged here becomes a capture root for collectFromView.
    public static void markAsMaterialRoot(@Nullable View view) {
        if (view == null) {
            return;
        }
        view.setTag(R.id.tt_mediation_adn_material_root_tag_key, Boolean.TRUE);
    }

    // Asks ActivityTracker for the current activity after a refresh, then falls back to the last
    // tracked one. Returns null when neither exists or when the activity found is finishing or
    // destroyed; tracker exceptions are swallowed so each step can fail on its own.
    @Nullable
    public static Activity getTopActivity() {
        Activity activity = null;
        try {
            ActivityTracker.getInstance().refresh();
            activity = ActivityTracker.getInstance().getCurrentActivity();
        } catch (Throwable ignored) {
        }
        if (activity == null) {
            try {
                activity = ActivityTracker.getLastActivity();
            } catch (Throwable ignored) {
            }
        }
        if (activity != null) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    // True when the strings are equal (including both null) or match ignoring case; the
    // case-insensitive check is skipped for a null or empty left, so null matches only null.
    public static boolean equalsIgnoreCaseSafe(@Nullable String left, @Nullable String right) {
        return TextUtils.equals(left, right) || !TextUtils.isEmpty(left) && left.equalsIgnoreCase(right);
    }

    // Walks every window root except the top activity's decor view, so only dialogs, popups and
    // other extra windows are searched. Each window contributes its largest visible matching view,
    // and the largest of those wins; on equal areas the earlier window is kept.
    @Nullable
    public static View findLargestSdkView(@Nullable String sdkName) {
        final String[] packageNames = getSdkPackagePrefixes(sdkName);
        // An unrecognized or null sdk name has no prefixes, so no window is walked.
        if (packageNames == null || packageNames.length == 0) {
            return null;
        }
        final View rootDecorView = getRootDecorView();
        View result = null;
        int largestArea = 0;
        for (View rootView : getWindowViews()) {
            if (rootView == null || rootView == rootDecorView || !isVisibleOnScreen(rootView)) {
                continue;
            }
            final View candidate = findLargestMatchingView(rootView, packageNames, 0);
            if (candidate == null || !isVisibleOnScreen(candidate)) {
                continue;
            }
            // Negative sizes clamp to zero, so a view that has not been laid out scores area 0 but
            // can still be picked as the first match.
            final int area = Math.max(0, candidate.getWidth()) * Math.max(0, candidate.getHeight());
            if (result == null || area > largestArea) {
                result = candidate;
                largestArea = area;
            }
        }
        return result;
    }

    // Any failure in the reflective read, such as the hidden class or field being unavailable,
    // yields an empty list, and the search then finds nothing.
    @NonNull
    public static List<View> getWindowViews() {
        try {
            return getGlobalWindowViews();
        } catch (Throwable throwable) {
            return Collections.emptyList();
        }
    }

    /**
     * Reads the root views of all windows of the process through the hidden WindowManagerGlobal.
     */
    @NonNull
    public static List<View> getGlobalWindowViews() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        final Class<?> windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
        // getInstance is static, so it is invoked with a null receiver.
        final Object windowManagerGlobalInstance = windowManagerGlobalClass.getMethod("getInstance").invoke(null);
        final Field mViewsField = windowManagerGlobalClass.getDeclaredField("mViews");
        // The field is not public, so access must be enabled before it can be read.
        mViewsField.setAccessible(true);
        final Object mViewsValue = mViewsField.get(windowManagerGlobalInstance);
        final List<View> views = new ArrayList<View>();
        // Only View elements are copied into a new list, so later window changes do not alter what
        // the caller iterates.
        if (mViewsValue instanceof List<?>) {
            for (Object item : (List<?>) mViewsValue) {
                if (item instanceof View) {
                    views.add((View) item);
                }
            }
        }
        return views;
    }

    // Maps an sdk name, ignoring case, to the class-name prefixes used by findLargestMatchingView;
    // one name maps to two prefixes, and unknown names or null give null.
    @Nullable
    public static String[] getSdkPackagePrefixes(@Nullable String sdkName) {
        if (equalsIgnoreCaseSafe(sdkName, "gdt")) {
            return new String[]{"com.qq.e."};
        } else if (equalsIgnoreCaseSafe(sdkName, "ks")) {
            return new String[]{"com.kwad."};
        } else if (equalsIgnoreCaseSafe(sdkName, "baidu")) {
            return new String[]{"com.baidu.mobads.", "com.baidu.mobad."};
        } else if (equalsIgnoreCaseSafe(sdkName, "sigmob")) {
            return new String[]{"com.sigmob."};
        }
        return null;
    }

    // Repeats the prefix mapping of getSdkPackagePrefixes in its own code, so a new sdk name has
    // to be added in both places.
    public static boolean isSdkClass(@Nullable String sdkName, @Nullable String className) {
        if (TextUtils.isEmpty(sdkName) || TextUtils.isEmpty(className)) {
            return false;
        }
        // Class names containing TTTransparentActivity, and classes in the host package, are
        // excluded before the prefix check, so the host's own activities are not treated as sdk
        // activities.
        if (className.contains("TTTransparentActivity") || isOwnPackage(className)) {
            return false;
        }
        if (equalsIgnoreCaseSafe(sdkName, "gdt")) {
            return className.startsWith("com.qq.e.");
        } else if (equalsIgnoreCaseSafe(sdkName, "ks")) {
            return className.startsWith("com.kwad.");
        } else if (equalsIgnoreCaseSafe(sdkName, "baidu")) {
            return className.startsWith("com.baidu.mobads.") || className.startsWith("com.baidu.mobad.");
        } else if (equalsIgnoreCaseSafe(sdkName, "sigmob")) {
            return className.startsWith("com.sigmob.");
        }
        return false;
    }

    // Returns the largest view in this subtree, by width times height, whose class name starts
    // with one of the prefixes. A matching view is replaced only by a strictly larger descendant,
    // so the ancestor wins a tie. Example: a matching 100x100 parent and a matching 200x50 child
    // both give 10000, so the parent is returned.
    @Nullable
    public static View findLargestMatchingView(@Nullable View view,
                                                @Nullable String[] packageNames,
                                                int depth) {
        if (view == null || packageNames == null || packageNames.length == 0) {
            return null;
        }
        View result = null;
        int largestArea = 0;
        final String className = view.getClass().getName();
        if (classNameMatches(className, packageNames)) {
            result = view;
            largestArea = Math.max(0, view.getWidth()) * Math.max(0, view.getHeight());
        }
        // At the depth limit the view itself can still match, but its children are not searched.
        if (depth >= MAX_VIEW_RECURSION_DEPTH) {
            return result;
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                final View childView = findLargestMatchingView(group.getChildAt(i), packageNames, depth + 1);
                if (childView == null) {
                    continue;
                }
                final int childArea = Math.max(0, childView.getWidth()) * Math.max(0, childView.getHeight());
                if (result == null || childArea > largestArea) {
                    result = childView;
                    largestArea = childArea;
                }
            }
        }
        return result;
    }

    // Empty prefixes in the array are skipped, so a blank entry cannot match every class name.
    public static boolean classNameMatches(@Nullable String className, @Nullable String[] packageNames) {
        if (TextUtils.isEmpty(className) || packageNames == null) {
            return false;
        }
        for (String packageName : packageNames) {
            if (!TextUtils.isEmpty(packageName) && className.startsWith(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static void collectTexts(@Nullable View view, @NonNull List<String> result) {
        collectTextRecursive(view, result, 0);
    }

    // Texts are gathered in pre-order, parent before children. Visibility of individual TextViews
    // is not checked; every TextView whose cleaned text passes isMeaningfulText is added.
    public static void collectTextRecursive(@Nullable View view,
                                             @NonNull List<String> result,
                                             int depth) {
        if (view == null) {
            return;
        }
        if (view instanceof TextView) {
            final CharSequence text = ((TextView) view).getText();
            if (!TextUtils.isEmpty(text)) {
                final String value = cleanText(text.toString());
                if (isMeaningfulText(value)) {
                    result.add(value);
                }
            }
        }
        if (depth >= MAX_VIEW_RECURSION_DEPTH) {
            return;
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTextRecursive(group.getChildAt(i), result, depth + 1);
            }
        }
    }

    // Entry point for the recursive image walk, starting at depth 0.
    public static void collectImages(@Nullable View view, @NonNull List<ImageCandidate> result) {
        collectImages(view, result, 0);
    }

    // Each qualifying ImageView in the tree becomes a candidate in pre-order, and its bitmap is
    // kept until selectEncodedImages runs.
    public static void collectImages(@Nullable View view,
                                      @NonNull List<ImageCandidate> result,
                                      int depth) {
        if (view == null) {
            return;
        }
        if (view instanceof ImageView) {
            final ImageCandidate candidate = extractImage((ImageView) view);
            if (candidate != null) {
                result.add(candidate);
            }
        }
        if (depth >= MAX_VIEW_RECURSION_DEPTH) {
            return;
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectImages(group.getChildAt(i), result, depth + 1);
            }
        }
    }

    // Skips ImageViews without a drawable and those that are hidden or fully transparent. The
    // ranking area uses the laid-out size, falling back per side to the drawable's intrinsic size;
    // a 0x0 view holding a 64x64 drawable ranks as 4096.
    @Nullable
    public static ImageCandidate extractImage(@NonNull ImageView imageView) {
        final Drawable drawable = imageView.getDrawable();
        if (drawable == null || imageView.getVisibility() != View.VISIBLE
                || imageView.getAlpha() <= 0) {
            return null;
        }
        final int width = imageView.getWidth() > 0 ? imageView.getWidth() : drawable.getIntrinsicWidth();
        final int height = imageView.getHeight() > 0 ? imageView.getHeight() : drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        final ImageCandidate candidate = new ImageCandidate();
        candidate.area = width * height;
        try {
            candidate.bitmap = drawToBitmap(drawable, imageView);
        } catch (Throwable throwable) {
            // A failure while drawing, such as an allocation error, drops only this candidate.
            return null;
        }
        return candidate.bitmap == null || candidate.bitmap.isRecycled() ? null : candidate;
    }

    // Prefers the first size, falls back to the second, and caps the result at MAX_DRAW_SIZE.
    // Example: intrinsic -1 with a view width of 300 gives 300; intrinsic 4000 gives 2048; both
    // non-positive give 0.
    public static int resolveSize(int preferredSize, int fallbackSize) {
        int size = preferredSize > 0 ? preferredSize : fallbackSize;
        if (size <= 0) {
            return 0;
        }
        return Math.min(size, MAX_DRAW_SIZE);
    }

    // Candidates are compressed one by one until the budget is spent. Blank, invalid or duplicate
    // images are skipped without using budget. Duplicates are found by the SHA-256 of the
    // compressed bytes, so the same picture at two sizes can still appear twice.
    @NonNull
    public static List<String> selectEncodedImages(@Nullable List<ImageCandidate> candidates,
                                                    @Nullable ImageBudget budget) {
        if (budget == null) {
            return Collections.emptyList();
        }
        if (candidates == null || candidates.isEmpty()) {
            return Collections.emptyList();
        }
        // Largest images first
        Collections.sort(candidates, new Comparator<ImageCandidate>() {
            @Override
            public int compare(ImageCandidate left, ImageCandidate right) {
                return right.area - left.area;
            }
        });
        final List<String> result = new ArrayList<>();
        final Set<String> hashes = new HashSet<>();
        // The loop ends once the budget is spent, so candidates after the second accepted image
        // are never compressed.
        for (int index = 0, size = candidates.size(); index < size && budget.hasRemaining(); index++) {
            final ImageCandidate candidate = candidates.get(index);
            final ImageMaterial material = buildImageMaterial(candidate);
            if (material == null || !material.valid || TextUtils.isEmpty(material.hash)
                    || !hashes.add(material.hash)) {
                continue;
            }
            // NO_WRAP keeps each image on one line inside the JSON string value.
            result.add(Base64.encodeToString(material.compressed.data, Base64.NO_WRAP));
            budget.recordUse();
        }
        return result;
    }

    // Returns null for missing, recycled or near-uniform bitmaps and for empty compression output.
    // Otherwise the material is returned even when too large, with valid set to false so that
    // selectEncodedImages skips it.
    @Nullable
    public static ImageMaterial buildImageMaterial(@Nullable ImageCandidate candidate) {
        final Bitmap sourceBitmap = candidate == null ? null : candidate.bitmap;
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return null;
        }
        if (isMostlyUniform(sourceBitmap)) {
            return null;
        }
        final CompressedImage compressedImage = compressToLimit(sourceBitmap);
        if (compressedImage == null || compressedImage.data == null || compressedImage.data.length == 0) {
            return null;
        }
        final String hash = sha256Hex(compressedImage.data);
        final ImageMaterial material = new ImageMaterial();
        material.bitmap = sourceBitmap;
        material.compressed = compressedImage;
        material.hash = hash;
        // MAX_SINGLE_TAG_BYTES is twice MAX_IMAGE_BYTES, so an image still above the target at
        // LOW_QUALITY is accepted up to 30 KB.
        material.valid = compressedImage.data.length <= MAX_SINGLE_TAG_BYTES;
        return material;
    }

    /**
     * Samples an 8x8 grid of pixels and treats the bitmap as blank when all visible samples
     * differ by at most 8 per color channel.
     */
    public static boolean isMostlyUniform(@Nullable Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return true;
        }
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return true;
        }
        int minRed = 255;
        int maxRed = 0;
        int minGreen = 255;
        int maxGreen = 0;
        int minBlue = 255;
        int maxBlue = 0;
        int sampledCount = 0;
        for (int yIndex = 0; yIndex < 8; yIndex++) {
            // Sample rows sit at the centres of 8 equal bands. Example: height 160 gives rows 10,
            // 30, 50 up to 150, and height 4 gives rows 0, 0, 1, 1, 2, 2, 3, 3.
            final int y = Math.min(height - 1, ((yIndex * 2) + 1) * height / 16);
            for (int xIndex = 0; xIndex < 8; xIndex++) {
                final int x = Math.min(width - 1, ((xIndex * 2) + 1) * width / 16);
                try {
                    final int pixel = bitmap.getPixel(x, y);
                    // Pixels with alpha below 16 are ignored, so a transparent background does not
                    // count toward uniformity; a bitmap holding only such pixels counts as blank.
                    if (((pixel >>> 24) & 0xFF) < 16) {
                        continue;
                    }
                    final int red = (pixel >>> 16) & 0xFF;
                    final int green = (pixel >>> 8) & 0xFF;
                    final int blue = pixel & 0xFF;
                    minRed = Math.min(minRed, red);
                    minGreen = Math.min(minGreen, green);
                    minBlue = Math.min(minBlue, blue);
                    maxRed = Math.max(maxRed, red);
                    maxGreen = Math.max(maxGreen, green);
                    maxBlue = Math.max(maxBlue, blue);
                    sampledCount++;
                } catch (Throwable throwable) {
                    // A pixel read failure treats the bitmap as not uniform, so it goes on to
                    // compression.
                    return false;
                }
            }
        }
        if (sampledCount == 0) {
            return true;
        }
        // Example: samples whose red runs from 120 to 127, with green and blue fixed, span 7 and
        // count as blank; a span of 9 in any channel keeps the image.
        return maxRed - minRed <= 8 && maxGreen - minGreen <= 8 && maxBlue - minBlue <= 8;
    }

    // A BitmapDrawable's own bitmap is returned as is, so the candidate shares that object with
    // the ImageView. Other drawables are rendered at their intrinsic size, or at the view's size
    // when that is missing, capped at MAX_DRAW_SIZE per side.
    @Nullable
    public static Bitmap drawToBitmap(@NonNull Drawable drawable, @NonNull ImageView imageView) {
        if (drawable instanceof BitmapDrawable) {
            final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                return bitmap;
            }
        }
        final int safeWidth = resolveSize(drawable.getIntrinsicWidth(), imageView.getWidth());
        final int safeHeight = resolveSize(drawable.getIntrinsicHeight(), imageView.getHeight());
        // A drawable with no intrinsic size in a view that has not been laid out has nothing to
        // draw, so no bitmap is created.
        if (safeWidth <= 0 || safeHeight <= 0) {
            return null;
        }
        final Bitmap bitmap = Bitmap.createBitmap(safeWidth, safeHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // Draws a new instance from the constant state where one exists. This way setBounds does
        // not move or resize the drawable the ImageView is showing. Without a constant state, the
        // live drawable is drawn and its bounds are put back afterwards.
        final Drawable drawableCopy = drawable.getConstantState() == null
                ? drawable
                : drawable.getConstantState().newDrawable();
        final Rect shownBounds = drawableCopy.copyBounds();
        drawableCopy.setBounds(0, 0, safeWidth, safeHeight);
        drawableCopy.draw(canvas);
        drawableCopy.setBounds(shownBounds);
        return bitmap;
    }

    // Scales the bitmap to at most 480 px on the longest edge, then compresses it as JPEG at 70,
    // 60, 50, 40 and finally 35 while the output exceeds MAX_IMAGE_BYTES. The last attempt is kept
    // even if it is still too large.
    @Nullable
    public static CompressedImage compressToLimit(@NonNull Bitmap sourceBitmap) {
        final Bitmap targetBitmap = scaleDown(sourceBitmap);
        byte[] compressedData = compressBitmap(targetBitmap, Bitmap.CompressFormat.JPEG, HIGH_QUALITY);
        int currentQuality = HIGH_QUALITY;
        while (compressedData != null && compressedData.length > MAX_IMAGE_BYTES && currentQuality > LOW_QUALITY) {
            // Clamping makes the final step 35 instead of 30.
            currentQuality = Math.max(LOW_QUALITY, currentQuality - 10);
            compressedData = compressBitmap(targetBitmap, Bitmap.CompressFormat.JPEG, currentQuality);
        }
        if (compressedData != null && compressedData.length > 0) {
            final CompressedImage image = new CompressedImage();
            image.data = compressedData;
            image.format = "jpg";
            image.quality = currentQuality;
            image.width = targetBitmap.getWidth();
            image.height = targetBitmap.getHeight();
            return image;
        }
        // PNG at quality 100 is tried only when JPEG compression failed or produced no bytes.
        compressedData = compressBitmap(targetBitmap, Bitmap.CompressFormat.PNG, 100);
        if (compressedData == null || compressedData.length == 0) {
            return null;
        }
        final CompressedImage image = new CompressedImage();
        image.data = compressedData;
        image.format = "png";
        image.quality = 100;
        image.width = targetBitmap.getWidth();
        image.height = targetBitmap.getHeight();
        return image;
    }

    // Example: 1080x1920 gives a scale of 0.25 and 270x480, and 600x20 gives 480x16. The Math.max
    // keeps a very thin image at least one pixel: 4800x2 rounds 0.2 to 0 and becomes 480x1.
    @NonNull
    public static Bitmap scaleDown(@NonNull Bitmap sourceBitmap) {
        final int width = sourceBitmap.getWidth();
        final int height = sourceBitmap.getHeight();
        final int maxEdge = Math.max(width, height);
        if (maxEdge <= 480) {
            // Bitmaps with both edges at most 480 px are returned unchanged, so the source object
            // itself may come back.
            return sourceBitmap;
        }
        final float scale = 480f / maxEdge;
        final int targetWidth = Math.max(1, Math.round(width * scale));
        final int targetHeight = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(sourceBitmap, targetWidth, targetHeight, true);
    }

    // Returns null when Bitmap.compress reports failure.
    @Nullable
    public static byte[] compressBitmap(@NonNull Bitmap bitmap,
                                         @NonNull Bitmap.CompressFormat format,
                                         int quality) {
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        if (bitmap.compress(format, quality, outputStream)) {
            return outputStream.toByteArray();
        }
        return null;
    }

    // Adds each ad field as an entry with source 1: texts use type 1, icon and image URLs type 3,
    // the video URL type 4, and the image list as a JSON array string type 5. The addEntry
    // overload chosen by each getter's return type drops empty or non-positive values. Mediation
    // data flattened by AdDataMapper follows, also with source 1.
    public static void addMaterialFields(@Nullable AdData adData,
                                          @NonNull List<Map<String, Object>> entries) {
        if (adData == null) {
            return;
        }
        addEntry(entries, 1, 1, "t", adData.getTitle());
        addEntry(entries, 1, 1, "d", adData.getDescription());
        addEntry(entries, 1, 3, "ic_u", adData.getIconUrl());
        addEntry(entries, 1, 3, "im_u", adData.getImageUrl());
        addEntry(entries, 1, 4, "v_u", adData.getVideoUrl());
        addEntry(entries, 1, 1, "an", adData.getAppName());
        addEntry(entries, 1, 1, "p_n", adData.getPackageName());
        addEntry(entries, 1, 1, "b_t", adData.getButtonText());
        addEntry(entries, 1, 1, "e", adData.getExtraInfo());
        addEntry(entries, 1, 1, "v_d", adData.getVideoDuration());
        addEntry(entries, 1, 1, "aun", adData.getAuthorName());
        addEntry(entries, 1, 1, "p_s", adData.getPermissions());
        addEntry(entries, 1, 1, "p_u", adData.getPrivacyUrl());
        addEntry(entries, 1, 1, "v_n", adData.getVersionName());
        addEntry(entries, 1, 1, "d_u", adData.getDescriptionUrl());
        final JSONArray imageUrls = new JSONArray();
        final List<String> imageList = adData.getImageList();
        // The array is added only when the list has items, so an empty or null list adds no entry.
        if (imageList != null && !imageList.isEmpty()) {
            for (String imageUrl : imageList) {
                imageUrls.put(imageUrl);
            }
            addEntry(entries, 1, 5, "image_list", imageUrls.toString());
        }
        addMapEntries(AdDataMapper.toMap(adData.getMediationData(), adData.getMediationExtra()), entries, 1);
    }

    // Takes only string, number and boolean values, each as a string; an http or https value under
    // an image-like key gets type 3, everything else type 1. Null values, nested maps and lists
    // are skipped.
    public static void addMapEntries(@Nullable Map<String, Object> data,
                                      @NonNull List<Map<String, Object>> entries,
                                      int source) {
        if (data == null || data.isEmpty()) {
            return;
        }
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            if (entry == null || TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            final Object value = entry.getValue();
            if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                final String valueText = String.valueOf(value);
                final int type = isImageUrl(entry.getKey(), valueText) ? 3 : 1;
                addEntry(entries, source, type, entry.getKey(), valueText);
            }
        }
    }

    // Bundles the extra map into a single entry with source 3 and type 5, holding the JSON object
    // text as its value. All values are stored as strings, so the number 5 becomes "5", and the
    // empty result key is not written.
    public static void addJsonEntry(@Nullable Map<String, Object> data,
                                     @NonNull List<Map<String, Object>> entries) {
        if (data == null || data.isEmpty()) {
            return;
        }
        final JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            if (entry == null || TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            final Object value = entry.getValue();
            if (!(value instanceof String || value instanceof Number || value instanceof Boolean)) {
                continue;
            }
            try {
                // An exception on one key is ignored so that the remaining keys are still added.
                json.putOpt(entry.getKey(), String.valueOf(value));
            } catch (Exception ignored) {
            }
        }
        if (json.length() > 0) {
            addEntry(entries, 3, 5, "", json.toString());
        }
    }

    public static boolean isImageUrl(@Nullable String key, @Nullable String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return false;
        }
        final String lowerKey = key.toLowerCase(Locale.US);
        final String lowerValue = value.toLowerCase(Locale.US);
        return (lowerValue.startsWith("http://") || lowerValue.startsWith("https://"))
                && (lowerKey.contains("image")
                || lowerKey.contains("img")
                || lowerKey.contains("icon")
                || lowerKey.contains("pic")
                || lowerKey.contains("url"));
    }

    // Non-positive numbers are dropped, so zero counts or durations produce no entry.
    public static void addEntry(@Nullable List<Map<String, Object>> entries,
                                int source,
                                int type,
                                @Nullable String result,
                                long value) {
        if (value <= 0) {
            return;
        }
        addEntry(entries, source, type, result, String.valueOf(value));
    }

    public static void addEntry(@Nullable List<Map<String, Object>> entries,
                                  int source,
                                  int type,
                                  @Nullable String result,
                                  double value) {
        // NaN, infinite and non-positive values are dropped before conversion to text.
        if (Double.isNaN(value) || Double.isInfinite(value) || value <= 0) {
            return;
        }
        addEntry(entries, source, type, result, String.valueOf(value));
    }

    // Creates a map with source, type, value and an optional result key. An empty value adds
    // nothing, and an empty result leaves the key out.
    public static void addEntry(@Nullable List<Map<String, Object>> entries,
                                 int source,
                                 int type,
                                 @Nullable String result,
                                 @Nullable String value) {
        if (entries == null || TextUtils.isEmpty(value)) {
            return;
        }
        final Map<String, Object> entry = new HashMap<>();
        entry.put("source", source);
        entry.put("value", value);
        entry.put("type", type);
        if (!TextUtils.isEmpty(result)) {
            entry.put("result", result);
        }
        entries.add(entry);
    }

    // Serializes the array, passes its bytes in the platform default charset to Encryptor, and
    // returns that string. Any exception yields null, which buildMaterialJson returns as is.
    @Nullable
    public static String encodeJson(@Nullable JSONArray jsonArray) {
        if (null == jsonArray) {
            return null;
        }
        try {
            return Encryptor.getInstance().encrypt(jsonArray.toString().getBytes());
        } catch (Exception e) {
            return null;
        }
    }

    // The length counts characters of the encoded string, not bytes; a null or empty payload is
    // not oversized.
    public static boolean isOversizedPayload(@Nullable String payload) {
        return !TextUtils.isEmpty(payload)
                && payload.length() > MAX_ALL_TAG_BYTES;
    }

    // Example: "123456" is rejected as digits only, while "12:30" and "Open" pass.
    public static boolean isMeaningfulText(@Nullable String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (text.length() > MAX_TEXT_LENGTH) {
            return false;
        }
        return !text.matches("\\d+");
    }

    // Removes zero-width spaces and byte-order marks before trimming, so a string made only of
    // these becomes empty and fails isMeaningfulText.
    @NonNull
    public static String cleanText(@Nullable String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\u200B", "").replace("\uFEFF", "").trim();
    }

    // Keeps first-seen order and drops null and empty strings along with repeats.
    @NonNull
    public static List<String> distinctNonEmpty(@Nullable List<String> values) {
        final List<String> result = new ArrayList<>();
        if (values == null) {
            return result;
        }
        for (String value : values) {
            if (!TextUtils.isEmpty(value) && !result.contains(value)) {
                result.add(value);
            }
        }
        return result;
    }

    // Produces 64 lowercase hex characters. Returns an empty string on failure, which
    // selectEncodedImages treats as unusable.
    @NonNull
    public static String sha256Hex(@NonNull byte[] data) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            final byte[] hash = digest.digest(data);
            final StringBuilder builder = new StringBuilder();
            for (byte item : hash) {
                builder.append(String.format(Locale.US, "%02x", item));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    // The added dot makes the match stop at a package boundary: with package com.app, com.app.Main
    // matches but com.apple.Main does not.
    public static boolean isOwnPackage(@NonNull String className) {
        final String packageName = PackageConfig.getPackageName();
        return !TextUtils.isEmpty(packageName) && className.startsWith(packageName + ".");
    }

    // Checks the view's own attachment, visibility and alpha, together with the visibility of its
    // window.
    public static boolean isVisibleOnScreen(@Nullable View view) {
        return view != null
                && view.isAttachedToWindow()
                && view.getVisibility() == View.VISIBLE
                && view.getWindowVisibility() == View.VISIBLE
                && view.getAlpha() > 0;
    }

    // The top activity's decor view, which findLargestSdkView leaves out of its window search.
    @Nullable
    public static View getRootDecorView() {
        final Activity activity = getTopActivity();
        return activity == null || activity.getWindow() == null ? null : activity.getWindow().getDecorView();
    }

    // Snapshots the current children through weak references so the snapshot does not keep removed
    // views alive; markNewChildren compares against it after views are added.
    @NonNull
    public static List<WeakReference<View>> getChildWeakRefs(@Nullable ViewGroup group) {
        final List<WeakReference<View>> children = new ArrayList<>();
        if (group == null) {
            return children;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            children.add(new WeakReference<>(group.getChildAt(i)));
        }
        return children;
    }

    // Compares by identity; references already cleared never match.
    public static boolean containsView(@Nullable List<WeakReference<View>> refs, @Nullable View target) {
        if (refs == null || target == null) {
            return false;
        }
        for (WeakReference<View> ref : refs) {
            if (ref != null && ref.get() == target) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tags every child that was not present in the earlier snapshot as a material root.
     */
    public static void markNewChildren(@Nullable ViewGroup group,
                                        @Nullable List<WeakReference<View>> beforeRefs) {
        if (group == null) {
            return;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            final View child = group.getChildAt(i);
            // A null snapshot makes every child count as new, so all of them get tagged.
            if (child != null && !containsView(beforeRefs, child)) {
                markAsMaterialRoot(child);
            }
        }
    }

    // Result of compressToLimit: the bytes, the format ("jpg" or "png"), the quality used and the
    // scaled size.
    @ClassVersion(value = {0,1,36,37})
    public static final class CompressedImage {
        public int quality;
        public int height;
        public int width;
        public String format;
        public byte[] data;

        private CompressedImage() {
        }
    }

    @ClassVersion(value = {0,1,36,50})
    public static final class ImageMaterial {
        // False when the compressed data exceeds MAX_SINGLE_TAG_BYTES.
        public boolean valid;
        public String hash;
        public CompressedImage compressed;
        public Bitmap bitmap;

        private ImageMaterial() {
        }
    }

    // Counts accepted images against a fixed limit.
    @ClassVersion(value = {0,1,36,51})
    public static final class ImageBudget {
        public int used;
        public final int limit;

        public ImageBudget(int limit) {
            // A negative limit is treated as zero, so no image is accepted.
            this.limit = Math.max(0, limit);
        }

        public void recordUse() {
            used++;
        }

        public boolean hasRemaining() {
            return used < limit;
        }
    }

    // Holds a bitmap plus the area used for ordering, which comes from the view or intrinsic size
    // rather than from the bitmap.
    @ClassVersion(value = {0,1,36,162})
    public static final class ImageCandidate {
        public int area;
        public Bitmap bitmap;

        private ImageCandidate() {
        }
    }

    // Accumulates texts and image candidates across collect calls; only code in this class can
    // create one.
    @ClassVersion(value = {0,1,36,1728})
    public static final class CaptureResult {
        public final List<String> texts = new ArrayList<>();
        public final List<ImageCandidate> candidates = new ArrayList<>();

        private CaptureResult() {
        }
    }

}
