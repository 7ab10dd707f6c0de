/*
 * The client stays null until the first onResume, is built once, and is then reconnected on every
 * later resume. Subclasses reach it only through getGoogleApiClient and override the empty
 * callbacks to act on the connection.
 */
package com.GalvoNix;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;

/**
 * Base of the Google Drive screens: builds the Drive client, connects it on resume and disconnects
 * it on pause, and hands the connection to onConnected.
 */
public abstract class GoogleDriveActivity extends Activity implements GoogleApiClient.ConnectionCallbacks {
	private GoogleApiClient mGoogleApiClient;

	@Override
	protected void onResume() {
		super.onResume();
		if (mGoogleApiClient == null) {
			mGoogleApiClient = new GoogleApiClient.Builder(this)
					.addApi(Drive.API)
					.addScope(Drive.SCOPE_FILE)
					.addConnectionCallbacks(this)
					.build();
		}
		mGoogleApiClient.connect();
	}

	@Override
	protected void onPause() {
		if (mGoogleApiClient != null) {
			// Because the client disconnects on every pause, a subclass has to wait for
			// onConnected again after a resume before it uses Drive.
			mGoogleApiClient.disconnect();
		}
		super.onPause();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
	}

	@Override
	public void onConnectionSuspended(int cause) {
	}

	public GoogleApiClient getGoogleApiClient() {
		return mGoogleApiClient;
	}
}
