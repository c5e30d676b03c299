/*
 * Wraps the process-wide ImageLoader singleton in a lazily built ImageHelper singleton. The first
 * getInstance call builds it; the context passed on later calls is ignored. Every display call
 * shares one options set that caches in memory and on disk and downsamples by powers of two.
 */
package com.garvorio.base.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * Shows images through Universal-Image-Loader, set up on first use.
 */
public class ImageHelper {
	public static ImageHelper instance;
	public ImageLoader imageLoader;
	public DisplayImageOptions options;

	private ImageHelper(Context context) {
		imageLoader = ImageLoader.getInstance();
		// Skipped when the loader was already initialised elsewhere, so an existing configuration
		// stays in place.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
	}

	public static ImageHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ImageHelper(context);
		}
		return instance;
	}

	/**
	 * An image of the server's image store, by its full url.
	 */
	public void disPlayQiniuImage(String url, ImageView imageView) {
		imageLoader.displayImage(url, imageView, options);
	}

	public void displayLocalImageCompletly(String path, ImageView imageView, ImageLoadingListener listener) {
		imageLoader.displayImage("file://" + path, imageView, options, listener);
	}

	public void displayNetImageCompletly(String url, ImageView imageView, ImageLoadingListener listener,
			ImageLoadingProgressListener progressListener) {
		imageLoader.displayImage(url, imageView, options, listener, progressListener);
	}
}
