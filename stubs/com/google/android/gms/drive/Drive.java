/*
 * Stand-in for Google Play services' Drive API, which is not served here and whose service is gone:
 * a small working replacement that keeps the Drive files in a local folder of the app (see Drive).
 * Entry point: the API, its file scope, and the DriveApi whose files live in the app's
 * files/gms-drive folder, one file a Drive file, named by its title.
 */
package com.google.android.gms.drive;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

import java.io.File;

public final class Drive {
	public static final Api API = new Api();
	public static final Scope SCOPE_FILE = new Scope();
	public static final DriveApi DriveApi = new DriveApi();

	static File folder(Context context) {
		File folder = new File(context.getFilesDir(), "gms-drive");
		folder.mkdirs();
		return folder;
	}
}
