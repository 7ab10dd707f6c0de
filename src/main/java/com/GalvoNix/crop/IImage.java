package com.GalvoNix.crop;

/**
 * One image of an IImageList.
 */
public interface IImage {
}
