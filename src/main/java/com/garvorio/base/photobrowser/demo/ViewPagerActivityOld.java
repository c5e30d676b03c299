/*
 * Full-screen pager for a list of image URLs that creates one PhotoView per URL up front and tags
 * each view with its position. The adapter only attaches the view for the requested position, and
 * each page selection starts that page's load through playImage, which uses a previously
 * downloaded file when one exists. Finished bitmaps are kept per position in loadedBitmaps; the
 * save button reads from it and onDestroy recycles its contents. Tapping a photo closes the
 * screen.
 */
package com.garvorio.base.photobrowser.demo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import com.garvorio.base.R;
import com.garvorio.base.photobrowser.uk.co.senab.photoview.PhotoView;
import com.garvorio.base.util.CommonUtil;
import com.garvorio.base.util.FileUtils;
import com.garvorio.base.util.ImageHelper;
import com.garvorio.base.util.SdcardUtil;
import com.garvorio.base.view.AdvBannerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ViewPagerActivityOld extends Activity implements ImageLoadingListener,
        ImageLoadingProgressListener, View.OnClickListener
{

    /**
     * Holds one view per URL in the same order as urlList, so the adapter and the listener index
     * it directly by page position.
     */
    public List<PhotoView> photoViews = new ArrayList<PhotoView>();
    public ViewPager mViewPager;
    public AdvBannerView advBannerView;
    public View loadingView;
    public TextView loadingTv;
    public List<String> urlList;
    public int index = 0;
    /**
     * Maps a page position to the first bitmap fully loaded for it; onLoadingComplete fills it,
     * the save button reads it and onDestroy recycles its bitmaps.
     */
    public Map<Integer, Bitmap> loadedBitmaps = new HashMap<Integer, Bitmap>();
    public View downBtn;
    public TextView pageTv;
    /**
     * Folder name under the download directory that playImage searches; it must be non-null.
     */
    public String songName;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sltz_base_activity_photo_viewer);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        advBannerView = findViewById(R.id.advBannerView);
        loadingView = findViewById(R.id.loading);
        loadingTv = findViewById(R.id.loadingTv);
        mViewPager = findViewById(R.id.viewPager);
        downBtn = findViewById(R.id.downBtn);
        downBtn.setOnClickListener(this);
        pageTv = findViewById(R.id.pageTv);
        urlList = getIntent().getStringArrayListExtra("urls");
        index = getIntent().getIntExtra("index", 0);
        songName = getIntent().getStringExtra("songName");
        if (urlList.size() > 1)
        {
            // index + 1 is computed before the concatenation, so index 0 with 4 URLs shows "1/4".
            pageTv.setText(index + 1 + "/" + urlList.size());
            pageTv.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < urlList.size(); i++)
        {
            PhotoView photoView = new PhotoView(this);
            photoView.setOnPhotoViewClickListener(new PhotoView.OnPhotoViewClickListener()
            {
                @Override
                public void onClick(float x, float y)
                {
                    finish();
                }
            });
            // The position tag is how onLoadingComplete maps a finished view back to its key in
            // loadedBitmaps.
            photoView.setTag(i);
            photoViews.add(photoView);
        }
        mViewPager.setAdapter(new SamplePagerAdapter());
        // The pager starts at page 0 and reports onPageSelected only when the page changes, so a
        // starting index of 0 is loaded directly here.
        if (index == 0)
        {
            playImage(urlList.get(index), photoViews.get(index));
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                pageTv.setText(position + 1 + "/" + urlList.size());
                // Every selection starts a load, including for pages loaded before.
                playImage(urlList.get(position), photoViews.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
        // Called after the listener is added, so a non-zero starting index reaches onPageSelected
        // and gets loaded.
        mViewPager.setCurrentItem(index);

    }

    private void playImage(String netPath, ImageView view)
    {
        // Looks for downloadDir/<songName with '/' as '_'>/<MD5 of URL>.<URL extension> and uses
        // it only if it exists and is non-empty; otherwise the URL is loaded with this activity as
        // the progress listener too.
        String ext = FileUtils.getExtension(netPath);
        String md5Code = CommonUtil.stringToMD5(netPath);
        String fileName = md5Code+ "." + ext;
        String downloadPath = SdcardUtil.downloadDir + "/" + songName.replace("/", "_") + "/"
                + fileName;
        if (FileUtils.isFileExists(downloadPath)
                && FileUtils.getFileLength(downloadPath) > 0)
        {
            Log.e("peace", " >>>>>>>>>>>>>>read downloadPath image>>>>>" + netPath);
            ImageHelper.getInstance(this).displayLocalImageCompletly(downloadPath,view,this);
        } else
        {
            Log.e("peace", " >>>>>>>>>>>play net image>>>>>" + netPath);
            ImageHelper.getInstance(this).displayNetImageCompletly(netPath,view,this,this);
        }
    }

    @Override
    public void onClick(View view){
        if(view==downBtn){
            // Looks up by the current page here on the UI thread, which alone touches the map, and
            // the thread writes a copy, so onDestroy recycling the bitmap cannot reach the one being
            // written; a missing or still-loading image yields null and the save falls back to the URL.
            final Bitmap shown = loadedBitmaps.get(mViewPager.getCurrentItem());
            final Bitmap bitmap = shown == null ? null : shown.copy(shown.getConfig(), false);
            // Saving runs off the UI thread, and the random UUID name keeps repeated saves of the
            // same page apart.
            new Thread(new Runnable()
            {

                @Override
                public void run()
                {
                    final File saved;
                    if (bitmap != null)
                    {
                        saved = CommonUtil.saveBitmap(ViewPagerActivityOld.this, bitmap, UUID.randomUUID().toString() + ".jpg");
                        Log.e("peace", "save loaded bitmap");
                    } else
                    {
                        saved = CommonUtil.saveBitmap(ViewPagerActivityOld.this, urlList.get(mViewPager.getCurrentItem()),
                                UUID.randomUUID().toString() + ".jpg");
                        Log.e("peace", "save not  loaded bitmap!!!!!!!!!!");
                    }
                    // The result is reported on the UI thread; a null file from saveBitmap counts
                    // as failure.
                    runOnUiThread(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            Toast.makeText(ViewPagerActivityOld.this, saved != null ? "已存入相册" : "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }).start();

        }
    }

    @Override
    public void onDestroy()
    {
        // 手动回收bitmap,释放内存
        for (Bitmap bitmap : loadedBitmaps.values())
        {
            // Each stored bitmap is recycled once; null or already recycled entries are skipped.
            if (bitmap != null && !bitmap.isRecycled())
            {
                Log.e("peace", "recyle bitmap");
                bitmap.recycle();
            }
        }
        System.gc();
        super.onDestroy();
    }

    //默认图片加载回调
    @Override
    public void onLoadingStarted(String imageUri, View view)
    {
        // The overlay shows for any load start and is hidden only in onLoadingComplete, so a
        // failed load leaves it showing the failure text.
        loadingView.setVisibility(View.VISIBLE);
        loadingTv.setText("正在加载...");
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason)
    {
        loadingTv.setText("加载失败！");
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view)
    {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        loadingView.setVisibility(View.GONE);
        // 图片显示完以后判断当前activity是否还存在了，如果不存在了就去释放图片，
        if (isDestroyed() && !loadedImage.isRecycled())
        {
            // The activity is gone and onDestroy has already run, so this bitmap, which never
            // reached the map, is recycled here.
            loadedImage.recycle();
        } else
        {
            // Only the first bitmap per page is kept. If page 2 is selected again, its reload is
            // displayed, but the map and the save keep the earlier bitmap. The boxed Integer tag
            // matches the int key.
            if (!loadedBitmaps.containsKey(view.getTag()))
                loadedBitmaps.put((int) view.getTag(), loadedImage);
        }
    }

    //带进度条的回调
    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total)
    {
        // Same percentage as the loader reports: 300 of 1200 bytes gives 25.
        int progress = (int) (((current * 100.0f) / total));
        loadingTv.setText("正在加载..." + progress + "%");
    }

    public class SamplePagerAdapter extends PagerAdapter
    {

        @Override
        public int getCount()
        {
            return urlList.size();
        }

        @Override
        public View instantiateItem(final ViewGroup container, int position)
        {
            // Views are fixed per position, so no pool bookkeeping is needed; the view is detached
            // from any earlier parent because it can have only one.
            PhotoView photoView = photoViews.get(position);
            ViewGroup parent = (ViewGroup) photoView.getParent();
            if (parent != null)
                parent.removeView(photoView);
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT,
                    ViewPager.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Only detaches the view; it stays in photoViews with its image, so returning to the
            // page shows that image again.
            container.removeView((View) object);
        }
    }

}
