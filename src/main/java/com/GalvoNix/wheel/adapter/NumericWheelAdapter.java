/*
 * Wheel adapter whose items are consecutive integers shown as decimal text.
 */
package com.GalvoNix.wheel.adapter;

import android.content.Context;

/** Wheel adapter over the numbers minValue..maxValue: item i shows minValue + i. */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
	private int minValue;
	private int maxValue;

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public int getItemsCount() {
		// Inclusive count: 1 to 12 gives 12 items, and index 0 shows 1.
		return maxValue - minValue + 1;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return Integer.toString(minValue + index);
	}
}
