/*
 * Stand-in for Google Play services' Drive API, which is not served here and whose service is gone:
 * a small working replacement that keeps the Drive files in a local folder of the app (see Drive).
 * An API that a client is built with.
 */
package com.google.android.gms.common.api;

public final class Api {
}
