/*
 * Callback WheelView invokes on a tap with the tapped item's index.
 */
package com.GalvoNix.wheel;

/** Told when an item of a wheel is tapped. */
public interface OnWheelClickedListener {
	void onItemClicked(WheelView wheel, int itemIndex);
}
