/*
 * Stand-in for Google Play services' Drive API, which is not served here and whose service is gone:
 * a small working replacement that keeps the Drive files in a local folder of the app (see Drive).
 * The open-file step: an IntentSender for DrivePickerActivity, which picks the newest file.
 */
package com.google.android.gms.drive;

import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.common.api.GoogleApiClient;

public class OpenFileActivityBuilder {
	OpenFileActivityBuilder() {
	}

	public OpenFileActivityBuilder setMimeType(String[] mimeTypes) {
		return this;
	}

	public IntentSender build(GoogleApiClient client) {
		return DrivePickerActivity.sender(client.getContext(), new Intent());
	}
}
