/*
 * Full-screen pager that shows image URLs passed in the intent by reusing a fixed pool of
 * PhotoView objects instead of creating one per page. Each pooled view carries two tags: whether
 * it is in use, and which page position it is bound to (-1 when free). The adapter claims a free
 * view for each page, and the selection callback finds the view bound to the selected position and
 * loads its image through playImage. The loader's callbacks drive the loading overlay and keep the
 * bitmap of the page now shown for the save button.
 */
package com.garvorio.base.photobrowser.demo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import java.util.List;
import java.util.UUID;

public class ViewPagerActivity extends AppCompatActivity implements ImageLoadingListener,
        ImageLoadingProgressListener, View.OnClickListener
{

    /**
     * Pool filled with INIT_ITEMS views in onCreate; both the adapter and the page listener search
     * it by tag rather than by index.
     */
    public List<PhotoView> photoViews = new ArrayList<PhotoView>();
    public ViewPager mViewPager;
    public AdvBannerView advBannerView;
    public View loadingView;
    public TextView loadingTv;
    /**
     * Comes from the "urls" extra and must be present, since onCreate and getCount read its size.
     */
    public List<String> urlList;
    public int index = 0;
    /**
     * Bitmap of the page now shown once fully loaded, or null while a load runs; doSaveImage saves
     * a copy and onDestroy recycles it.
     */
    public Bitmap currentBitmap;
    public View downBtn;
    public TextView pageTv;
    /**
     * Pool size; it must cover every page the ViewPager keeps instantiated at once, because
     * instantiateItem needs a free view for each.
     */
    public static int INIT_ITEMS=6;
    /**
     * Folder name under the download directory that playImage searches; it must be non-null
     * because replace is called on it.
     */
    public String songName;
    /**
     * Set the first time the starting page is created, so re-creating that page later does not
     * start its load from instantiateItem again.
     */
    public boolean firstPlayed;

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
            // The integer addition runs before the string concatenation, so index 2 of 5 URLs
            // shows "3/5"; with a single image the counter stays hidden.
            pageTv.setText(index + 1 + "/" + urlList.size());
            pageTv.setVisibility(View.VISIBLE);
        }
        for (int i=0;i<INIT_ITEMS;i++)
        {
            final PhotoView photoView = new PhotoView(this);
            // A new view starts free (tag_use false) and bound to no page (tag_position -1).
            photoView.setTag(R.id.tag_use,false);
            photoView.setTag(R.id.tag_position,-1);

            photoView.setOnPhotoViewClickListener(new PhotoView.OnPhotoViewClickListener()
            {
                @Override
                public void onClick(float x, float y)
                {
                    finish();
                }
            });
            photoViews.add(photoView);
        }
        mViewPager.setAdapter(new SamplePagerAdapter());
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
                for (final PhotoView photoView : photoViews)
                {
                    // Only the pooled view bound to the selected position gets the load; free
                    // views holding -1, or views bound to neighbouring pages, are skipped.
                    if((int)photoView.getTag(R.id.tag_position)==position)
                    {
                        playImage(urlList.get(position), photoView);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
        // The listener is added before this call, so a non-zero starting index is reported to
        // onPageSelected.
        mViewPager.setCurrentItem(index);

    }

    private void playImage(String netPath, ImageView view)
    {
        // The cached file is downloadDir/<songName with '/' turned into '_'>/<MD5 of URL>.<URL
        // extension>, so a URL always maps to the same file within one song folder.
        String ext = FileUtils.getExtension(netPath);
        String md5Code = CommonUtil.stringToMD5(netPath);
        String fileName = md5Code+ "." + ext;
        String downloadPath = SdcardUtil.downloadDir + "/" + songName.replace("/", "_") + "/"
                + fileName;
        // An existing but empty file counts as absent and the URL is fetched from the network,
        // where this activity is also the progress listener.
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

    public void doSaveImage(){
        // The thread writes a copy taken here on the UI thread, so neither onLoadingStarted nulling
        // the field nor onDestroy recycling the shown bitmap reaches the one being written.
        final Bitmap bitmap = currentBitmap == null ? null : currentBitmap.copy(currentBitmap.getConfig(), false);
        new Thread(new Runnable()
        {

            @Override
            public void run()
            {
                final File saved;
                // With no loaded bitmap, the current page's URL is saved instead; the random UUID
                // name keeps repeated saves from overwriting each other.
                if (bitmap != null)
                {
                    saved = CommonUtil.saveBitmap(ViewPagerActivity.this, bitmap, UUID.randomUUID().toString() + ".jpg");
                    Log.e("peace", "save loaded bitmap");
                } else
                {
                    saved = CommonUtil.saveBitmap(ViewPagerActivity.this, urlList.get(mViewPager.getCurrentItem()),
                            UUID.randomUUID().toString() + ".jpg");
                    Log.e("peace", "save not  loaded bitmap!!!!!!!!!!");
                }
                // The result is shown on the UI thread, and a null file from saveBitmap is
                // reported as failure.
                runOnUiThread(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        Toast.makeText(ViewPagerActivity.this, saved != null ? "已存入相册" : "保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onClick(View view){
        if(view==downBtn){
            doSaveImage();
        }
    }

    @Override
    public void onDestroy()
    {
        // 手动回收bitmap,释放内存
        for(PhotoView photoView:photoViews){
            // Each pooled view drops its bitmap first, so no view is left drawing currentBitmap
            // after it is recycled below.
            photoView.setImageBitmap(null);
        }
        if (currentBitmap != null && !currentBitmap.isRecycled())
            currentBitmap.recycle();
        System.gc();
        super.onDestroy();
    }

    //默认图片加载回调
    @Override
    public void onLoadingStarted(String imageUri, View view)
    {
        // Cleared at every load start, so a save during loading falls back to the URL and never
        // takes the previous page's bitmap.
        currentBitmap = null;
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
            ((ImageView) view).setImageBitmap(null);
            // The activity is already destroyed, so onDestroy cannot free this bitmap; it is
            // detached from the view and recycled here.
            loadedImage.recycle();
        } else
        {
            // The result is kept only if the view is bound to the page now shown. For example, a
            // load for position 3 that finishes after a swipe to 4 is displayed but not stored.
            if((int)view.getTag(R.id.tag_position)==mViewPager.getCurrentItem()){
                currentBitmap = loadedImage;
            }
        }
    }

    //带进度条的回调
    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total)
    {
        // For example, 512 of 2048 bytes gives 25. Because the division is float, a total of 0
        // gives Infinity or NaN, which the cast turns into Integer.MAX_VALUE or 0 instead of
        // throwing.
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
            // 取最后一个未被使用的复用视图
            ImageView photoView = null;
            // The loop keeps overwriting, so the last free view in pool order is the one chosen.
            for (PhotoView tempPhotoView : photoViews)
            {
                if (!(boolean)tempPhotoView.getTag(R.id.tag_use))
                    photoView = tempPhotoView;
            }

            // Marking the view used and bound lets onPageSelected find it by position and stops
            // the next instantiateItem from claiming it.
            photoView.setTag(R.id.tag_use,true);
            photoView.setTag(R.id.tag_position,position);
            // A view can have only one parent, so a pooled view still attached somewhere is
            // detached before addView.
            ViewGroup parent = (ViewGroup) photoView.getParent();
            if (parent != null)
                parent.removeView(photoView);
            // Clears the image left over from the page this view showed before.
            photoView.setImageBitmap(null);
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT,
                    ViewPager.LayoutParams.MATCH_PARENT);
            if (index==position&&!firstPlayed){
                firstPlayed=true;
                playImage(urlList.get(index),photoView);
            }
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
            PhotoView photoView = (PhotoView) object;
            // Resetting both tags to their initial values returns the view to the pool.
            photoView.setTag(R.id.tag_use,false);
            photoView.setTag(R.id.tag_position,-1);
            container.removeView((View) object);
        }
    }

}
