/*
 * Static helper that walks a view tree depth-first and detaches drawables from their views, so the
 * views of a finished screen are no longer referenced through drawable callbacks.
 */
package com.GalvoNix.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** Lets go of the pictures of a view tree that is going away, so that they can be freed. */
public class RecycleUtils {

	/**
	 * Walks root's tree and unbinds every background and image drawable. The bitmaps are not
	 * recycled by hand: resource bitmaps are shared with other screens through the drawable cache.
	 */
	public static void recursiveRecycle(View root) {
		// A null root does nothing, which also covers a null child.
		if (root == null) return;
		unbind(root.getBackground());
		root.setBackground(null);
		if (root instanceof ImageView) {
			ImageView image = (ImageView) root;
			unbind(image.getDrawable());
			image.setImageDrawable(null);
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) recursiveRecycle(group.getChildAt(i));
		}
	}

	private static void unbind(Drawable drawable) {
		// A drawable keeps a callback, normally the view showing it; clearing it breaks that link.
		if (drawable != null) drawable.setCallback(null);
	}
}
