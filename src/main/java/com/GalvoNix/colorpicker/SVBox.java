/*
 * Paints the saturation/value square for the current hue and keeps the chosen saturation and value
 * as fractions from 0 to 1. Every change, by setHue, by setSV or by touch, redraws the square and
 * reports the resulting opaque RGB to the listener. The shader depends on the size and the hue, so
 * it is rebuilt on both.
 */
package com.GalvoNix.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The colour picker's saturation (left to right) and value (bottom to top) box for the current hue;
 * a touch picks the saturation and value.
 */
public class SVBox extends View {
	private final Paint paint = new Paint();
	private final Paint markerPaint = new Paint();
	/**
	 * Hue is in degrees; saturation and value are fractions from 0 to 1, defaulting to a fully
	 * bright, fully saturated colour.
	 */
	private float hue = 0f, saturation = 1f, value = 1f;
	private OnSVChangeListener listener;

	public SVBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		markerPaint.setStyle(Paint.Style.STROKE);
		markerPaint.setStrokeWidth(3);
	}

	public void setOnSVChangeListener(OnSVChangeListener listener) {
		this.listener = listener;
	}

	public int getColor() {
		// Alpha is always fully opaque here; ColorPicker adds its own alpha.
		return Color.HSVToColor(new float[] { hue, saturation, value });
	}

	/**
	 * Also reports the colour, so a hue drag updates the preview without any touch on the box.
	 */
	public void setHue(int hue) {
		this.hue = hue;
		updateShader();
		changed(true);
	}

	public void setSV(float saturation, float value) {
		this.saturation = Math.max(0f, Math.min(1f, saturation));
		this.value = Math.max(0f, Math.min(1f, value));
		changed(true);
	}

	private void changed(boolean changedByLibrary) {
		invalidate();
		if (listener != null) listener.onSVChanged(getColor(), changedByLibrary);
	}

	private void updateShader() {
		// Before layout there is no size, so the shader is left as it is and onSizeChanged builds
		// it later.
		if (getWidth() == 0 || getHeight() == 0) return;
		Shader saturationShader = new LinearGradient(0, 0, getWidth(), 0, Color.WHITE, Color.HSVToColor(new float[] { hue, 1f, 1f }), Shader.TileMode.CLAMP);
		Shader valueShader = new LinearGradient(0, 0, 0, getHeight(), Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
		// Multiplying white-to-hue across by white-to-black down gives the pure hue at the top
		// right and black along the bottom.
		paint.setShader(new ComposeShader(valueShader, saturationShader, PorterDuff.Mode.MULTIPLY));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		updateShader();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		// The marker is black on bright colours and white on dark ones, so it stays visible.
		markerPaint.setColor(value > 0.5f ? Color.BLACK : Color.WHITE);
		// e.g. saturation 0.25 and value 0.75 on a 400×400 box put the marker at (100, 100).
		canvas.drawCircle(saturation * getWidth(), (1f - value) * getHeight(), 8, markerPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches outside the box are clamped to its edges; max(1, …) avoids dividing by zero.
		saturation = Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
		value = Math.max(0f, Math.min(1f, 1f - event.getY() / Math.max(1, getHeight())));
		changed(false);
		return true;
	}
}
