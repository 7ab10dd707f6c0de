/*
 * Returns the local GrowthDAO implementation, building a new one on each call with the Context.
 */
package com.GalvoNix.data;

import android.content.Context;

import com.GalvoNix.data.local.GrowthDAOLocal;

public class GrowthDAOFactory {
	public static GrowthDAO create(Context context) {
		return new GrowthDAOLocal(context);
	}
}
