/*
 * Stand-in for Google Play services' Drive API, which is not served here and whose service is gone:
 * a small working replacement that keeps the Drive files in a local folder of the app (see Drive).
 * The outcome of a call.
 */
package com.google.android.gms.common.api;

public final class Status {
	private final boolean success;

	public Status(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}
}
