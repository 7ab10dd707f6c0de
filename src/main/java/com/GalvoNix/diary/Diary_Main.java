package com.GalvoNix.diary;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import com.GalvoNix.R;
import com.GalvoNix.data.Baby;
import com.GalvoNix.data.Report;
import com.GalvoNix.utils.InfiniteViewPager;
import com.GalvoNix.utils.MyProgressDialog;
import com.GalvoNix.utils.StringUtil;
import java.util.ArrayList;
import java.util.Calendar;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Diary_Main extends FragmentActivity implements View.OnClickListener {
	/**
	 * Dialog ids for the time pickers. Each value must stay distinct, because it is the only thing
	 * that tells one picker from another.
	 */
	static final int TIME_DRUG_TIME = 2;
	static final int TIME_ETC_TIME = 3;
	static final int TIME_EU_TIME = 6;
	static final int TIME_MOYU_TIME = 5;
	static final int TIME_PEE_TIME = 4;
	static final int TIME_SLEEP_EDATE = 9;
	static final int TIME_SLEEP_ETIME = 1;
	static final int TIME_SLEEP_STIME = 0;
	public static final int YEAR_COUNT = 12;
	Diary_Main_Adapter adapterCurrent;
	Diary_Main_Adapter adapterNext;
	Diary_Main_Adapter adapterPre;
	ArrayList<Baby> babyList;
	public String birth;
	public String birthYYYYMMDD;
	String currentBabyBirthDay;
	String currentBabyName;
	int firstIdentifier;
	Diary_Main_Adapter getCheckedAdapter;
	ArrayList<Integer> getCheckedList;
	ArrayList<Report> listContents;
	ArrayList<Report> listContents_minus_1;
	ArrayList<Report> listContents_plus_1;
	CheckBox mAllCheckBox;
	public Dialog mDialog;
	public int mHour;
	public int mHour2;
	public int mMinute;
	public int mMinute2;
	public SharedPreferences mPrefs;
	int nowPage;
	int pagingFirstIdentifier;
	InfiniteViewPager vp_main;
	/**
	 * This is a single final instance, so onResume moves its time forward rather than replacing
	 * it.
	 */
	final Calendar calendar;
	public boolean isTerm;
	public boolean isTermS;
	int suyuTime;
	String stime;
	String sunit;
	Animation status_Enter;
	Animation status_Exit;
	Animation slideUp_Ani;
	Animation slideDown_Ani;
	boolean isCtegoryLayoutON;
	boolean isDeleteMode;
	public Bitmap bmImg;
	public int lang;
	public MyProgressDialog progressDialog;
	boolean onStop;
	public boolean isFirst, isUpdate;
	public boolean isNext;
	public boolean isPre;
	int icounter;
	int pagingCounter;
	Calendar moyuCal;
	boolean isRightMoyu;
	boolean isLeftMoyu;
	Calendar euCal;
	Calendar peeCal;
	boolean isPoop;
	boolean isPee;
	Calendar etcCal;
	Calendar sleepStartCal;
	Calendar sleepEndCal;
	public TimePickerDialog.OnTimeSetListener sleepStimeListener;
	public TimePickerDialog.OnTimeSetListener sleepEtimeListener;
	public TimePickerDialog.OnTimeSetListener peeTimeListener;
	public TimePickerDialog.OnTimeSetListener etcTimeListener;
	public TimePickerDialog.OnTimeSetListener moyuTimeListener;
	public TimePickerDialog.OnTimeSetListener euTimeListener;
	RelativeLayout food_Picker_Kcal;
	int slideFlag;

	/**
	 * Only field defaults are set here. Views do not exist until the layout is set, and every
	 * Calendar starts at construction time.
	 */
	public Diary_Main() {
		calendar = Calendar.getInstance();
		isTerm = false;
		isTermS = false;
		suyuTime = 0;
		stime = "";
		sunit = "";
		status_Enter = null;
		status_Exit = null;
		slideUp_Ani = null;
		slideDown_Ani = null;
		isCtegoryLayoutON = false;
		isDeleteMode = false;
		bmImg = null;
		lang = 0;
		progressDialog = null;
		onStop = false;
		isFirst = true;
		isUpdate = false;
		isNext = false;
		isPre = false;
		icounter = 0;
		pagingCounter = 0;
		moyuCal = Calendar.getInstance();
		isRightMoyu = false;
		isLeftMoyu = false;
		euCal = Calendar.getInstance();
		peeCal = Calendar.getInstance();
		isPoop = false;
		isPee = false;
		etcCal = Calendar.getInstance();
		sleepStartCal = Calendar.getInstance();
		sleepEndCal = Calendar.getInstance();
		sleepStimeListener = new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				mHour = hourOfDay;
				mMinute = minute;

				sleepStime();
			}
		};
		// Sleep end uses mHour2/mMinute2 so the sleep start kept in mHour/mMinute is not
		// overwritten. The other pickers all share mHour/mMinute, so those values only hold until
		// the next picker fires.
		sleepEtimeListener = new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				mHour2 = hourOfDay;
				mMinute2 = minute;
				sleepEtime();
			}
		};
		peeTimeListener = new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				mHour = hourOfDay;
				mMinute = minute;
				peeTime();
			}
		};
		etcTimeListener = new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				mHour = hourOfDay;
				mMinute = minute;
				etcTime();
			}
		};
		moyuTimeListener = new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				mHour = hourOfDay;
				mMinute = minute;
				moyuTime();
			}
		};
		euTimeListener = new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				mHour = hourOfDay;
				mMinute = minute;
				euTime();
			}
		};
		food_Picker_Kcal = null;
		slideFlag = 2;
	}

	/**
	 * At most one dialog is kept. Repeated calls do nothing until stopProgress clears the field.
	 */
	public void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = MyProgressDialog.show(Diary_Main.this, "", "", true, true, null);
		}
	}

	public void stopProgress() {
		// Any exception from dismiss is swallowed. If dismiss throws, the field is not cleared.
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Call this only after the layout with R.id.ad is set, because the cast result is used without
	 * a null check.
	 */
	void addBannerView() {
		com.admixer.AdInfo adInfo = new com.admixer.AdInfo(
				getString(R.string.admixerCode));
		com.admixer.AdView mAdView = (com.admixer.AdView) findViewById(R.id.ad);
		mAdView.setAdInfo(adInfo, Diary_Main.this);
	}

	@Override
	protected void onStop() {
		// The flag is set before finish so onResume can tell a return from a first start.
		onStop = true;
		finish();
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(  Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(  Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		// This resets the calendar to the current time, so the reload below uses today's yyyyMMdd.
		calendar.setTime(Calendar.getInstance().getTime());
		// Returning after onStop: refresh the header and reload today's list
		if (onStop) {
			setTopText();
			// The flag is cleared before reloading so the refresh runs once per stop.
			onStop = false;

			loadList(
					StringUtil.formatDate("yyyyMMdd", calendar.getTime()),
					true, isTerm);

		}

		super.onResume();
	}

}
