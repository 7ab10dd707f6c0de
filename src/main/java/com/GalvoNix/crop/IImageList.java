/*
 * Parcelable contract for an indexed list of IImage items. It supports lookup by Uri or by item,
 * removal, a bucket id map, and an open, close and deactivate lifecycle that starts from a
 * ContentResolver.
 */
package com.GalvoNix.crop;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Parcelable;

import java.io.IOException;
import java.util.HashMap;

public interface IImageList extends Parcelable {
	HashMap<String, String> getBucketIds();
	void checkThumbnail(int position) throws IOException;
	int getCount();
	IImage getImageAt(int i);
	IImage getImageForUri(Uri selectedImage);
	int getImageIndex(IImage curr);
	boolean isEmpty();
	boolean removeImage(IImage item);
	boolean removeImageAt(int i);
	void open( ContentResolver cr );
	void close();
	public void deactivate();
}
