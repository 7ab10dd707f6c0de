/*
 * Wheel adapter over an array that is held, not copied, so later changes to its elements show when
 * the wheel redraws.
 */
package com.GalvoNix.wheel.adapter;

import android.content.Context;

/** Wheel adapter over an array: item i shows items[i].toString(). */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	private T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// A null element shows as empty text.
		return items[index] == null ? "" : items[index].toString();
	}
}
