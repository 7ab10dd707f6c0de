/*
 * Returns the local BabyDAO implementation, building a new one on each call.
 */
package com.GalvoNix.data;

import android.content.Context;

import com.GalvoNix.data.local.BabyDAOLocal;

public class BabyDAOFactory {
	public static BabyDAO create(Context context) {
		return new BabyDAOLocal(context);
	}
}
