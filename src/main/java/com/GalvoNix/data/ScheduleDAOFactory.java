/*
 * Builds a new local ScheduleDAO tied to the given Context and user id.
 */
package com.GalvoNix.data;

import android.content.Context;

import com.GalvoNix.data.local.ScheduleDAOLocal;

public class ScheduleDAOFactory {
	public static ScheduleDAO create(Context context, String userId) {
		return new ScheduleDAOLocal(context, userId);
	}
}
