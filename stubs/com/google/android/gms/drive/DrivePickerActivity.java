/*
 * Stand-in for Google Play services' Drive API, which is not served here and whose service is gone:
 * a small working replacement that keeps the Drive files in a local folder of the app (see Drive).
 * The stand-in for Drive's file creator and picker: without asking, it gives the new contents' file its
 * title (create), or picks the newest file (open), and returns its DriveId under response_drive_id.
 */
package com.google.android.gms.drive;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import java.io.File;

public class DrivePickerActivity extends Activity {
	static final String EXTRA_CONTENTS = "contents";
	static final String EXTRA_TITLE = "title";
	private static int requests;

	static IntentSender sender(Context context, Intent intent) {
		intent.setClass(context, DrivePickerActivity.class);
		return PendingIntent.getActivity(context, ++requests, intent, PendingIntent.FLAG_ONE_SHOT).getIntentSender();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File folder = Drive.folder(this);
		String contents = getIntent().getStringExtra(EXTRA_CONTENTS);
		File picked = null;
		if (contents != null) {
			picked = new File(folder, getIntent().getStringExtra(EXTRA_TITLE));
			if (!new File(folder, contents).renameTo(picked)) picked = null;
		} else {
			File[] files = folder.listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				if (files[i].getName().endsWith(".contents")) continue;
				if (picked == null || files[i].lastModified() > picked.lastModified()) picked = files[i];
			}
		}
		if (picked != null) setResult(RESULT_OK, new Intent().putExtra("response_drive_id", new DriveId(picked.getName())));
		finish();
	}
}
