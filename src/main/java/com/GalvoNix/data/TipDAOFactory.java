/*
 * Returns the local TipDAO implementation, building a new one on each call.
 */
package com.GalvoNix.data;

import android.content.Context;

import com.GalvoNix.data.local.TipDAOLocal;

public class TipDAOFactory {
	public static TipDAO create(Context context) {
		return new TipDAOLocal(context);
	}
}
