/*
 * Stand-in for Google Play services' Drive API, which is not served here and whose service is gone:
 * a small working replacement that keeps the Drive files in a local folder of the app (see Drive).
 * A file of the folder, opened for its contents.
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.io.File;

public class DriveFile {
	public static final int MODE_READ_ONLY = 1;

	public interface DownloadProgressListener {
		void onProgress(long bytesDownloaded, long bytesExpected);
	}

	private final File file;

	DriveFile(File file) {
		this.file = file;
	}

	public PendingResult<DriveApi.DriveContentsResult> open(GoogleApiClient client, int mode, DownloadProgressListener listener) {
		return new PendingResult<DriveApi.DriveContentsResult>(new DriveApi.DriveContentsResult(file.isFile(), file.isFile() ? new DriveContents(file) : null));
	}
}
