package com.GalvoNix.colorpicker;

/**
 * The onChange callback used to notify of SV changes.
 */
public interface OnSVChangeListener
{
	/**
	 * Notifies of the newly selected Saturation and Value.
	 *
	 * @param color The newly selected Saturation and Value as a RGB integer.
	 */
	void onSVChanged(int color, boolean changedByLibrary);
}
