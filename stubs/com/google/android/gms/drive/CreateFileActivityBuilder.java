/*
 * Stand-in for Google Play services' Drive API, which is not served here and whose service is gone:
 * a small working replacement that keeps the Drive files in a local folder of the app (see Drive).
 * The create-file step: an IntentSender for DrivePickerActivity, which names the new contents' file.
 */
package com.google.android.gms.drive;

import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.common.api.GoogleApiClient;

public class CreateFileActivityBuilder {
	private MetadataChangeSet metadata;
	private DriveContents contents;

	CreateFileActivityBuilder() {
	}

	public CreateFileActivityBuilder setInitialMetadata(MetadataChangeSet metadata) {
		this.metadata = metadata;
		return this;
	}

	public CreateFileActivityBuilder setInitialDriveContents(DriveContents contents) {
		this.contents = contents;
		return this;
	}

	public IntentSender build(GoogleApiClient client) {
		return DrivePickerActivity.sender(client.getContext(), new Intent()
				.putExtra(DrivePickerActivity.EXTRA_CONTENTS, contents.file.getName())
				.putExtra(DrivePickerActivity.EXTRA_TITLE, metadata.title));
	}
}
