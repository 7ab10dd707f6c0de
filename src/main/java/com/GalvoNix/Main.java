/*
 * Registers itself as the click handler of every tile and routes on the view id. Most tiles start
 * a screen with values read from the mom prefs at tap time, so a baby changed elsewhere shows up
 * on the next tap. The care log and photo diary receive three day lists, read from ReportDAO or
 * DiaryDAO for today, tomorrow and yesterday. The lock tile opens the create or undo dialog
 * according to check_Lock and repaints itself from the dialog's result code.
 */
package com.GalvoNix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.GalvoNix.App.Apps_Main;
import com.GalvoNix.appBoard.AppBoardNewList;
import com.GalvoNix.calendar.Schedules_Month;
import com.GalvoNix.data.DiaryDAO;
import com.GalvoNix.data.DiaryDAOFactory;
import com.GalvoNix.data.ReportDAO;
import com.GalvoNix.data.ReportDAOFactory;
import com.GalvoNix.diary.Diary_Main;
import com.GalvoNix.diary.Pic_Diary_Main;
import com.GalvoNix.drymilk.Dry_Start;
import com.GalvoNix.utils.StringUtil;

import java.util.Calendar;
import java.util.Date;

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
		findViewById(R.id.diary_ic).setOnClickListener(this);
		findViewById(R.id.calendar_ic).setOnClickListener(this);
		findViewById(R.id.main_care).setOnClickListener(this);
		findViewById(R.id.report_ic).setOnClickListener(this);
		findViewById(R.id.growth_ic).setOnClickListener(this);
		findViewById(R.id.diet_ic).setOnClickListener(this);
		findViewById(R.id.talk_ic).setOnClickListener(this);
		findViewById(R.id.app_ic).setOnClickListener(this);
		findViewById(R.id.main_Set).setOnClickListener(this);
		// Any nonzero check_Lock counts as locked when the tile is first drawn.
		showLock(mPrefs.getInt("check_Lock", 0) != 0);
	}

	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.main_care:
			// The care log gets today's, tomorrow's and yesterday's records as it shows them.
			String babyName = mPrefs.getString("currentBabyName", "");
			boolean isTermOn = mPrefs.getBoolean("isTermOn", false);
			boolean isTermSOn = mPrefs.getBoolean("isTermSOn", false);
			ReportDAO dao = ReportDAOFactory.create(getApplicationContext());
			// One Calendar is walked in place: +1 gives tomorrow, then -2 gives yesterday, so the
			// 10th yields lists for the 10th, 11th and 9th.
			Calendar day = Calendar.getInstance();
			intent = new Intent(this, Diary_Main.class);
			// getDate carries the time down to the second, unlike the yyyyMMdd day keys.
			intent.putExtra("getDate", StringUtil.formatDate("yyyyMMddHHmmss", day.getTime()));
			// The term flags filter the queries and are also passed on to the screen below.
			intent.putParcelableArrayListExtra("listContents", dao.readDate(StringUtil.formatDate("yyyyMMdd", day.getTime()), babyName, isTermOn, isTermSOn));
			day.add(Calendar.DATE, 1);
			intent.putParcelableArrayListExtra("listContents_plus_1", dao.readDate(StringUtil.formatDate("yyyyMMdd", day.getTime()), babyName, isTermOn, isTermSOn));
			day.add(Calendar.DATE, -2);
			intent.putParcelableArrayListExtra("listContents_minus_1", dao.readDate(StringUtil.formatDate("yyyyMMdd", day.getTime()), babyName, isTermOn, isTermSOn));
			intent.putExtra("babyName", babyName);
			intent.putExtra("babyBirth", mPrefs.getString("currentBabyBirthDay", ""));
			intent.putExtra("isTermOn", isTermOn);
			intent.putExtra("isTermSOn", isTermSOn);
			// The care log's tip shows on the first run, when Join opened the hub.
			intent.putExtra("isFirst", getIntent().getBooleanExtra("isFirst", false));
			startActivity(intent);
			break;
		case R.id.report_ic:
			intent = new Intent(this, Report_Main.class);
			intent.putExtra("getDate", StringUtil.formatDate("yyyyMMdd", Calendar.getInstance().getTime()));
			intent.putExtra("babyName", mPrefs.getString("currentBabyName", ""));
			intent.putExtra("babyBirth", mPrefs.getString("currentBabyBirthDay", ""));
			startActivity(intent);
			break;
		case R.id.main_Lock:
			// 77 comes back when a password was made, 78 when it was cleared.
			if (mPrefs.getInt("check_Lock", 0) == 0) {
				// Request code 0 is never checked; onActivityResult routes on the result code
				// alone.
				startActivityForResult(new Intent(this, Dialog_Lock_Create.class), 0);
			} else {
				startActivityForResult(new Intent(this, Dialog_Lock_Undo.class), 0);
			}
			break;
		case R.id.growth_ic:
			startActivity(new Intent(this, Grow_Main.class));
			break;
		case R.id.diet_ic:
			startActivity(new Intent(this, Dry_Start.class)
					.putExtra("currentBabyName", mPrefs.getString("currentBabyName", ""))
					.putExtra("currentBabyBirthDay", mPrefs.getString("currentBabyBirthDay", "")));
			break;
		case R.id.app_ic:
			startActivity(new Intent(this, Apps_Main.class));
			break;
		case R.id.main_Set:
			startActivity(new Intent(this, Setting.class));
			break;
		case R.id.talk_ic:
			startActivity(new Intent(this, AppBoardNewList.class));
			break;
		case R.id.diary_ic:
			startActivity(picDiaryIntent());
			break;
		case R.id.calendar_ic:
			// The month calendar receives a Date object rather than formatted text like the other
			// screens.
			startActivity(new Intent(this, Schedules_Month.class).putExtra("date", new Date()));
			break;
		}
	}

	/** Today's photo diary, with the day lists (today, tomorrow, yesterday) its other callers hand it. */
	Intent picDiaryIntent() {
		DiaryDAO dao = DiaryDAOFactory.create(getApplicationContext());
		Calendar day = Calendar.getInstance();
		String today = StringUtil.formatDate("yyyyMMdd", day.getTime());
		Intent intent = new Intent(this, Pic_Diary_Main.class);
		// Diary rows are read by date alone with no baby name, unlike the care records.
		intent.putParcelableArrayListExtra("listContents", dao.readDate(today));
		day.add(Calendar.DATE, 1);
		intent.putParcelableArrayListExtra("listContents_plus_1", dao.readDate(StringUtil.formatDate("yyyyMMdd", day.getTime())));
		day.add(Calendar.DATE, -2);
		intent.putParcelableArrayListExtra("listContents_minus_1", dao.readDate(StringUtil.formatDate("yyyyMMdd", day.getTime())));
		intent.putExtra("currentBabyBirthDay", mPrefs.getString("currentBabyBirthDay", ""));
		intent.putExtra("getDate", today);
		return intent;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, a cancel included, leaves the tile as it is drawn.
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
