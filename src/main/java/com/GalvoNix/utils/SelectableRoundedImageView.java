/*
 * ImageView that, while the oval flag is set, clips its normal drawing to an ellipse inside the
 * padding, rebuilding one reused Path each frame.
 */
package com.GalvoNix.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/** ImageView that can show its picture cut to an oval (setOval(true)), as for a profile photo. */
public class SelectableRoundedImageView extends ImageView {
	private boolean oval;
	private final Path clip = new Path();

	public SelectableRoundedImageView(Context context) {
		super(context);
	}

	public SelectableRoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOval(boolean oval) {
		this.oval = oval;
		// Redraws at once with the new shape.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (oval) {
			clip.reset();
			clip.addOval(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), Path.Direction.CW);
			// Save and restore keep the clip from reaching anything drawn on this canvas
			// afterward.
			canvas.save();
			canvas.clipPath(clip);
			super.onDraw(canvas);
			canvas.restore();
		} else {
			super.onDraw(canvas);
		}
	}
}
