/*
 * Base adapter that supplies WheelView with single-line TextViews: getItem reuses or creates the
 * view, sets its text from the subclass's getItemText and restyles it through configureTextView.
 * Subclasses provide only the count and the text.
 */
package com.GalvoNix.wheel.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base of the wheel adapters: each item is a one-line TextView holding getItemText(index).
 * Subclasses may restyle an item in configureTextView, which getItem calls for every item it draws.
 */
public abstract class AbstractWheelTextAdapter {
	public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
	public static final int DEFAULT_TEXT_SIZE = 24;

	protected Context context;
	private int textSize = DEFAULT_TEXT_SIZE;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	/** Text size in sp. */
	public void setTextSize(int textSize) {
		// Affects only views made or reused after the call; WheelView caches its item height at
		// first measure, so set the size before handing over the adapter.
		this.textSize = textSize;
	}

	/** Returns the view of item index (cachedView reused when it is a TextView), or null when index is out of range. */
	public View getItem(int index, View cachedView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) return null;
		TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
		// Layout params are set once, on a view's first use.
		if (view.getLayoutParams() == null) view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		view.setText(getItemText(index));
		configureTextView(view);
		return view;
	}

	protected void configureTextView(TextView view) {
		// 6 dp of vertical padding in pixels: at density 2 that is 12 px above and below.
		int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
		view.setTextColor(DEFAULT_TEXT_COLOR);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		view.setTypeface(Typeface.DEFAULT);
		view.setMaxLines(1);
		view.setPadding(0, pad, 0, pad);
	}
}
