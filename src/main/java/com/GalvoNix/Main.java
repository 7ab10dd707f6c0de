package com.GalvoNix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The hub: one tile per part of the app (layout main). Intro opens it with the extras "isUpdate"
 * and "is7Backup", and the widgets open it with the data "goWidget". Each tile starts its part in
 * onClick.
 */
public class Main extends Activity implements View.OnClickListener {
	public SharedPreferences mPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		mPrefs = getSharedPreferences("mom", MODE_PRIVATE);

		findViewById(R.id.main_Lock).setOnClickListener(this);
		showLock(mPrefs.getInt("check_Lock", 0) != 0);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_Lock:
			// 77 comes back when a password was made, 78 when it was cleared.
			if (mPrefs.getInt("check_Lock", 0) == 0) {
				startActivityForResult(new Intent(this, Dialog_Lock_Create.class), 0);
			} else {
				startActivityForResult(new Intent(this, Dialog_Lock_Undo.class), 0);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 77:
			showLock(true);
			break;
		case 78:
			showLock(false);
			break;
		}
	}

	/** The lock tile shows main_lock while the app password is on, main_unlock while it is off. */
	void showLock(boolean locked) {
		TextView lock = (TextView) findViewById(R.id.main_Lock);
		lock.setBackgroundResource(locked ? R.drawable.main_lock : R.drawable.main_unlock);
		lock.setText(locked ? "잠금 켜짐" : "잠금 꺼짐");
	}
}
