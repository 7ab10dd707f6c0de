/*
 * Wraps the shared Universal Image Loader singleton. The first instance initializes it with the
 * default configuration for the given context. Every display call passes the same options, which
 * cache in memory and on disk.
 */
package com.GalvoNix.App;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Loads the apps list's icons off the UI thread, kept in memory and on disk, through Universal Image
 * Loader.
 */
public class ImageLoader2 {
	private final ImageLoader loader = ImageLoader.getInstance();
	private final DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

	public ImageLoader2(Context context) {
		// The singleton is initialized only once, so later instances skip init and reuse the first
		// configuration.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context));
		}
	}

	public void DisplayImage(String url, ImageView imageView) {
		loader.displayImage(url, imageView, options);
	}
}
