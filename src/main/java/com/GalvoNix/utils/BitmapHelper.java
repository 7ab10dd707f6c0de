/*
 * Static decoding helper: an optional bounds-only pass picks an inSampleSize, then a second decode
 * reads the pixels at that reduction.
 */
package com.GalvoNix.utils;

import java.io.File;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes picture files at a reduced size for thumbnails. */
public class BitmapHelper {

	/**
	 * Decodes file. With sampled, the picture is read at the largest power-of-two reduction that
	 * still covers reqWidth x reqHeight; without it, at full size. Null when the file can't be decoded.
	 */
	public static Bitmap decodeFile(File file, int reqWidth, int reqHeight, boolean sampled) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (sampled) {
			options.inJustDecodeBounds = true;
			// Fills only outWidth and outHeight; no pixels are allocated.
			BitmapFactory.decodeFile(file.getAbsolutePath(), options);
			// Example: a 4000x3000 file with 500x500 requested doubles 1 to 2 to 4, stops because
			// 3000/8 is under 500, and decodes at 1000x750.
			int sample = 1;
			while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) sample *= 2;
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
		}
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}
}
