package com.GalvoNix.colorpicker;

/**
 * The interface used to return the newly selected color.
 */
public interface OnColorSelectedListener {
    /**
     * Returns the selected color as a RGB integer.
     *
     * @param color The selected color as a RGB integer.
     */
    void onSelected(int color);
}
