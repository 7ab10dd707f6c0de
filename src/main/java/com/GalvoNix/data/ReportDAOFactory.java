/*
 * Returns the local ReportDAO implementation, building a new one on each call with the Context.
 */
package com.GalvoNix.data;

import android.content.Context;

import com.GalvoNix.data.local.ReportDAOLocal;

public class ReportDAOFactory {
	public static ReportDAO create(Context context) {
		return new ReportDAOLocal(context);
	}
}
