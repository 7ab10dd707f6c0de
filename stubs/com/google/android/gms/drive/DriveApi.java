/*
 * Stand-in for Google Play services' Drive API, which is not served here and whose service is gone:
 * a small working replacement that keeps the Drive files in a local folder of the app (see Drive).
 * New contents go to a new file of the folder until the create-file step names it.
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.io.IOException;

public class DriveApi {
	public static class DriveContentsResult {
		private final Status status;
		private final DriveContents contents;

		DriveContentsResult(boolean success, DriveContents contents) {
			this.status = new Status(success);
			this.contents = contents;
		}

		public Status getStatus() {
			return status;
		}

		public DriveContents getDriveContents() {
			return contents;
		}
	}

	DriveApi() {
	}

	public PendingResult<DriveContentsResult> newDriveContents(GoogleApiClient client) {
		try {
			File file = File.createTempFile("new-", ".contents", Drive.folder(client.getContext()));
			return new PendingResult<DriveContentsResult>(new DriveContentsResult(true, new DriveContents(file)));
		} catch (IOException e) {
			return new PendingResult<DriveContentsResult>(new DriveContentsResult(false, null));
		}
	}

	public DriveFile getFile(GoogleApiClient client, DriveId id) {
		return new DriveFile(new File(Drive.folder(client.getContext()), id.getTitle()));
	}

	public CreateFileActivityBuilder newCreateFileActivityBuilder() {
		return new CreateFileActivityBuilder();
	}

	public OpenFileActivityBuilder newOpenFileActivityBuilder() {
		return new OpenFileActivityBuilder();
	}
}
