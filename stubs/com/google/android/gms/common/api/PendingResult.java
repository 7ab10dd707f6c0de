/*
 * Stand-in for Google Play services' Drive API, which is not served here and whose service is gone:
 * a small working replacement that keeps the Drive files in a local folder of the app (see Drive).
 * The result of a call; the stand-in's calls are done at once, so the callback gets it straight away.
 */
package com.google.android.gms.common.api;

public class PendingResult<R> {
	private final R result;

	public PendingResult(R result) {
		this.result = result;
	}

	public void setResultCallback(ResultCallback<R> callback) {
		callback.onResult(result);
	}
}
