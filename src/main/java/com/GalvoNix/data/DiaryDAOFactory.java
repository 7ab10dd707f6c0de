/*
 * Returns the local DiaryDAO implementation, building a new one on each call.
 */
package com.GalvoNix.data;

import android.content.Context;

import com.GalvoNix.data.local.DiaryDAOLocal;

public class DiaryDAOFactory {
	public static DiaryDAO create(Context context) {
		return new DiaryDAOLocal(context);
	}
}
