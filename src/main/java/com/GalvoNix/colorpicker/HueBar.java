/*
 * Draws a vertical rainbow and maps the hue from 0 to 360 onto the height. Every change, from code
 * or from touch, is clamped, redrawn and reported to the listener with a flag that says which
 * source made it.
 */
package com.GalvoNix.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The colour picker's vertical hue bar (0 at the top to 360 at the bottom); a touch picks the hue.
 */
public class HueBar extends View {
	private final Paint paint = new Paint();
	private final Paint markerPaint = new Paint();
	private int hue = 0;
	private OnHueChangeListener listener;

	public HueBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		markerPaint.setColor(Color.WHITE);
		markerPaint.setStrokeWidth(3);
	}

	public void setOnHueChangeListener(OnHueChangeListener listener) {
		this.listener = listener;
	}

	public void setHue(int hue) {
		changeHue(hue, true);
	}

	private void changeHue(int newHue, boolean changedByLibrary) {
		// Clamps to 0..360; the listener fires even when the hue has not changed.
		hue = Math.max(0, Math.min(360, newHue));
		invalidate();
		if (listener != null) listener.onHueChanged(hue, changedByLibrary);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		int[] colors = new int[7];
		// Seven stops at 0, 60, …, 360 degrees, so both the top and the bottom are red.
		for (int i = 0; i < colors.length; i++) colors[i] = Color.HSVToColor(new float[] { i * 60f, 1f, 1f });
		paint.setShader(new LinearGradient(0, 0, 0, h, colors, null, Shader.TileMode.CLAMP));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		// e.g. hue 180 on a 400 px bar puts the marker at y 200.
		float y = hue * getHeight() / 360f;
		canvas.drawLine(0, y, getWidth(), y, markerPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches above or below the bar are clamped by changeHue; the max(1, …) prevents division
		// by zero before layout.
		changeHue(Math.round(event.getY() * 360f / Math.max(1, getHeight())), false);
		return true;
	}
}
