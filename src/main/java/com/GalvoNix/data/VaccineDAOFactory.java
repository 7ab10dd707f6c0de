package com.GalvoNix.data;

import android.content.Context;

import com.GalvoNix.data.local.VaccineDAOLocal;

/**
 * Returns a new local VaccineDAO implementation built from the given Context.
 */
public class VaccineDAOFactory {
	public static VaccineDAO create(Context context) {
		return new VaccineDAOLocal(context);
	}
}
