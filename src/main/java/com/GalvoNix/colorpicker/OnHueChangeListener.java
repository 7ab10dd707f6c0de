package com.GalvoNix.colorpicker;

/**
 * The onChange callback used to notify of Hue changes.
 */
public interface OnHueChangeListener
{
	/**
	 * Notifies of the newly selected Hue.
	 *
	 * @param hue The newly selected Hue.
	 */
	void onHueChanged(int hue, boolean changedByLibrary);
}
