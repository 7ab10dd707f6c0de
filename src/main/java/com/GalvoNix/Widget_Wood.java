/*
 * Runs a home-screen widget that shows the selected baby's name and age in days, plus four rows
 * for the latest feeding, diaper, etc/drug and sleep records, each with how long ago it happened.
 * onReceive reloads settings from the "mom" preferences into static fields on every broadcast. On
 * a system update it chains a one-shot alarm that resends the same intent. onUpdate builds a fresh
 * RemoteViews with its click handlers, then updateAppWidget loads today's and yesterday's reports.
 * getLastAct turns those reports into four HTML strings kept in static fields, which
 * updateAppWidget writes into the shared RemoteViews.
 */
package com.GalvoNix;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Html;
import android.widget.RemoteViews;

import com.GalvoNix.data.Baby;
import com.GalvoNix.data.BabyDAO;
import com.GalvoNix.data.BabyDAOFactory;
import com.GalvoNix.data.Report;
import com.GalvoNix.data.ReportDAO;
import com.GalvoNix.data.ReportDAOFactory;
import com.GalvoNix.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class Widget_Wood extends AppWidgetProvider {

	/**
	 * Shared by every call: onUpdate replaces it and updateAppWidget writes text into it, so
	 * onUpdate has to run before updateAppWidget.
	 */
	static RemoteViews remoteViews = null;
	// 위젯 업데이트 처리를 일정시간 (밀리세컨 단위, 60000 = 1분) 동안 유예시킨다.

	public static final String APPWIDGET_REFRESH = "com.GalvoNix.REFRESH";// 새로고침
																			// 인텐트
	public static final String EXT_UPDATE_WIDGETS = "updateWidgets"; // 위젯갱신 인텐트
	/**
	 * Delay in milliseconds before the next automatic update, read in onReceive; the default
	 * 100000 gives 100 seconds.
	 */
	private static int WIDGET_UPDATE_INTERVAL;
	/**
	 * Kept static so that removePreviousAlarm, called from a different provider instance, can
	 * still cancel the alarm armed by an earlier broadcast.
	 */
	private static PendingIntent mSender;
	private static AlarmManager mManager;

	ComponentName watchWidget;
	// 유저 기본설정들을 불러오는 객체선언
	private static SharedPreferences myPrefs;

	/**
	 * Read from preferences and used as the filter for report queries and as the key for finding
	 * the birthday in babyList.
	 */
	static String currentBabyName;
	static String currentBabyBirthDay;

	/**
	 * HTML row texts built by getLastAct and read by updateAppWidget.
	 */
	static String lastA;
	static String peeA;
	static String etcA;
	static String sleepA;
	int usersDefaultKcal = 0;

	/**
	 * Today's reports, with yesterday's in listContents_pre; getLastAct takes the first matching
	 * entry in the order readDate returns them.
	 */
	static ArrayList<Report> listContents;
	static ArrayList<Report> listContents_pre;

	static ArrayList<Baby> babyList;

	/**
	 * Read from the "locale" preference; value 1 shows elapsed time as plain minutes, and any
	 * other value splits it into hours and minutes.
	 */
	public static int lang = 0;

	@Override
	public void onDisabled(Context context) {
		// Stops the repeating update chain when the provider is disabled.
		removePreviousAlarm();
		super.onDisabled(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Preferences are re-read on every broadcast so the statics match the current settings
		// even after the process restarts.
		myPrefs = context.getSharedPreferences("mom", Context.MODE_PRIVATE);
		lang = myPrefs.getInt("locale", 0);
		WIDGET_UPDATE_INTERVAL = myPrefs.getInt("WIDGET_UPDATE_INTERVAL", 100000);
		currentBabyName = myPrefs.getString("currentBabyName", "");
		// The base class dispatches the standard widget actions, so for ACTION_APPWIDGET_UPDATE
		// onUpdate has already run before the alarm below is re-armed.
		super.onReceive(context, intent);

		if (action.equals(APPWIDGET_REFRESH)) {
			// AppWidget이 전에 있다면
			try {
				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
				ComponentName thisAppWidget = new ComponentName(context.getPackageName(), getClass()
						.getName());
				int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidget);
				// The refresh button's broadcast redraws all instances here; it does not touch the
				// alarm chain, and any exception is swallowed.
				onUpdate(context, appWidgetManager, appWidgetIds);
			} catch (Exception e) {
			}
		}

		// 자동 데이터 갱신 부분. 강제 갱신때는 실행하지 않는다.
		if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
			// The old alarm is cancelled first so that only one pending alarm exists at a time.
			removePreviousAlarm();
			long firstTime = System.currentTimeMillis() + WIDGET_UPDATE_INTERVAL;
			// Wraps the received update intent itself, so each firing arrives as another
			// ACTION_APPWIDGET_UPDATE and arms the next one, forming a periodic chain.
			mSender = PendingIntent.getBroadcast(context, 0, intent, 0);

			mManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// RTC does not wake the device; if it is asleep, the update is delivered when it next
			// wakes.
			mManager.set(AlarmManager.RTC, firstTime, mSender);
		} else if (action.equals(AppWidgetManager.ACTION_APPWIDGET_DISABLED)) {
			removePreviousAlarm();
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

		// A new RemoteViews is built on each update, which discards text from earlier updates
		// until updateAppWidget fills it again.
		remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_2x1_wdd);
		watchWidget = new ComponentName(context, Widget_Wood.class);

		// 위젯 전체 링크
		Intent openApp = new Intent();
		openApp.addCategory(Intent.CATEGORY_BROWSABLE);
		// Tapping anywhere on the widget opens the Main activity; the "goWidget" data marks the
		// launch as coming from the widget.
		openApp.setComponent(new ComponentName("com.GalvoNix", "com.GalvoNix.Main"));
		openApp.setData(Uri.parse("goWidget"));// 위젯에서 발동된 것 표시
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, openApp, 0);
		remoteViews.setOnClickPendingIntent(R.id.widget, pendingIntent);

		Intent recordIntent = new Intent(APPWIDGET_REFRESH);
		// FLAG_UPDATE_CURRENT reuses one broadcast PendingIntent across updates; onReceive handles
		// this action.
		PendingIntent refreshendingIntent = PendingIntent.getBroadcast(context, 0, recordIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.refresh, refreshendingIntent);

		// Pushes the click handlers to every instance before any data is loaded.
		appWidgetManager.updateAppWidget(watchWidget, remoteViews);

		// Perform this loop procedure for each App Widget that belongs to this
		// provider
		int[] appWidgetIds1 = appWidgetManager.getAppWidgetIds(new ComponentName(context,
				getClass()));
		// The ids passed in are ignored; all ids currently bound to this provider are queried
		// again and updated.
		super.onUpdate(context, appWidgetManager, appWidgetIds1);

		final int N = appWidgetIds1.length;
		for (int i = 0; i < N; i++) {
			int appWidgetId = appWidgetIds1[i];

			updateAppWidget(context, appWidgetManager, appWidgetId);
		}
	}

	public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
			int appWidgetId) {

		try {
			myPrefs = context.getSharedPreferences("mom", Context.MODE_PRIVATE);
			currentBabyName = myPrefs.getString("currentBabyName", "");

			// Today's date as yyyyMMdd; the line below gets yesterday through Calendar.add, which
			// also crosses month and year boundaries, for example January 1 becomes December 31.
			listContents = loadData(StringUtil.formatDate("yyyyMMdd", Calendar.getInstance()
					.getTime()), context);
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DATE, -1);
			listContents_pre = loadData(StringUtil.formatDate("yyyyMMdd", cal.getTime()), context);
			// Must follow both loads, because getLastAct reads both static lists.
			getLastAct(context);

			babyList = loadBaby(context);

			// The first baby whose name equals the saved name supplies the birthday; with no
			// match, currentBabyBirthDay keeps whatever value it already held.
			for (int i = 0; i < babyList.size(); i++) {
				if (babyList.get(i).getName().equals(currentBabyName)) {
					currentBabyName = babyList.get(i).getName();
					currentBabyBirthDay = babyList.get(i).getBirth();
					break;
				}
			}

			Calendar cc2 = Calendar.getInstance();
			cc2.setTime(StringUtil.parseDate(currentBabyBirthDay));
			long diff = Calendar.getInstance().getTimeInMillis() - cc2.getTimeInMillis();
			diff = diff / 1000;
			// days is the number of whole days since birth. Adding 1 makes the birth day count as
			// day 1: 36 hours after birth gives 129600 s, so days = 1 and the widget shows 2.
			long days = diff / 24 / 60 / 60;

			// Shows the bold name followed by the 1-based day count; any exception in this block
			// skips the remaining setText calls, but the views are still pushed below.
			remoteViews.setTextViewText(R.id.babyName, Html.fromHtml("<b>" + currentBabyName + "</b> " + (days+1) +context.getString(R.string.DAYS)));
			remoteViews.setTextViewText(R.id.babyCare1, Html.fromHtml(lastA));
			remoteViews.setTextViewText(R.id.babyCare2, Html.fromHtml(peeA));
			remoteViews.setTextViewText(R.id.babyCare3, Html.fromHtml(etcA));
			remoteViews.setTextViewText(R.id.babyCare4, Html.fromHtml(sleepA));

		} catch (Exception e) {
		}
		// Instruct the widget manager to update the widget
		appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
	}

	// 저장된 아이 정보를 불러오는 메소드
	private static ArrayList<Baby> loadBaby(Context context) {
		// Uses the application context so the DAO does not hold on to the receiver's context.
		BabyDAO dao = BabyDAOFactory.create(context.getApplicationContext());
		ArrayList<Baby> list = dao.readBaby();
		return list;
	}

	// 해당 날짜의 기록을 DB에서 읽어오는 메소드
	public static ArrayList<Report> loadData(String date, Context context) {
		ReportDAO dao = ReportDAOFactory.create(context.getApplicationContext());
		// Filters by the static currentBabyName, so it has to be set before this is called.
		ArrayList<Report> list = dao.readDate(date, currentBabyName, false, false);
		return list;
	}

	/**
	 * The value 10 works as a "not found" marker for the category holders, because no switch below
	 * has a case for it.
	 */
	private static void getLastAct(Context context) {
		int lastAct = 10;
		int lastEtc = 10;
		int lastSleep = 10;
		String last = "";
		String lastActTime = "";
		String lastMoyu = "";
		String lastPee = "";
		String etc = "";
		String sleep = "";
		String pee = "";
		String eetcTime = "";
		String sleepTime = "";
		String peeTime = "";
		// Goes true when the latest sleep record has no end time, meaning the row reports the
		// start of a sleep that is still running.
		boolean isSeepStart = false;

		int listSize = listContents.size();

		// 소대변 가져오기
		for (int i = 0; i < listSize; i++) {
			// Categories 5 and 6 are diaper records; for these, the Etime field holds the kind
			// label that is compared further down.
			if (listContents.get(i).getCategory() == 5 || listContents.get(i).getCategory() == 6) {
				lastPee = listContents.get(i).getEtime();
				peeTime = listContents.get(i).getDate();
				break;
			}
		}

		// 기타게획 가져오기
		for (int i = 0; i < listSize; i++) {
			// Categories 7 and 8 map to the ETC and DRUG labels.
			if (listContents.get(i).getCategory() == 7 || listContents.get(i).getCategory() == 8) {
				lastEtc = listContents.get(i).getCategory();
				eetcTime = listContents.get(i).getDate();
				break;
			}
		}

		// 수면 가져오기
		for (int i = 0; i < listSize; i++) {
			if (listContents.get(i).getCategory() == 9) {

				lastSleep = listContents.get(i).getCategory();
				// A non-empty end time means the sleep has ended, so elapsed time is counted from
				// that end; otherwise it is counted from the record's date.
				if (listContents.get(i).getEtime() != null && !listContents.get(i).getEtime().equals("")) {
					sleepTime = listContents.get(i).getEtime();
					isSeepStart =false;
				} else {
					sleepTime = listContents.get(i).getDate();
					isSeepStart =true;
				}
				break;
			}
		}

		// 현재 생활리스트에서 가장 새로운 정보를 추출한다.
		for (int i = 0; i < listSize; i++) {
			// Categories 0 to 4 are feeding records; Etc holds the breast-milk label used for 0
			// and 1.
			if (listContents.get(i).getCategory() == 0 || listContents.get(i).getCategory() == 1
					|| listContents.get(i).getCategory() == 2 || listContents.get(i).getCategory() == 3
					|| listContents.get(i).getCategory() == 4) {
				lastAct = listContents.get(i).getCategory();
				lastActTime = listContents.get(i).getDate();
				lastMoyu = listContents.get(i).getEtc();
				break;
			}
		}

		// The three fixed kind strings map to the PEE, POOP and PEEPOOP resources.
		if (lastPee.equals("소변")) {
			pee = "<b>" + context.getString(R.string.PEE) + "</b>";
		}
		if (lastPee.equals("대변")) {
			pee = "<b>" + context.getString(R.string.POOP) + "</b>";
		}
		if (lastPee.equals("대소변")) {
			pee = "<b>" + context.getString(R.string.PEEPOOP) + "</b>";
		}

		// A diaper record with an empty kind still shows the generic DIAPER label.
		if (lastPee.equals("") && !peeTime.equals("")) {
			pee = "<b>" + context.getString(R.string.DIAPER) + "</b>";
		}

		// The Etc text is shown as-is only when it equals one of the four breast-milk resource
		// strings; otherwise last stays empty.
		if (lastMoyu.equals(context.getString(R.string.LEFT_MOYU))) {
			last = "<b>" + lastMoyu + "</b>";
		}
		if (lastMoyu.equals(context.getString(R.string.RIGHT_MOYU))) {
			last = "<b>" + lastMoyu + "</b>";
		}
		if (lastMoyu.equals(context.getString(R.string.BOTH_MOYU))) {
			last = "<b>" + lastMoyu + "</b>";
		}
		if (lastMoyu.equals(context.getString(R.string.MOYU))) {
			last = "<b>" + lastMoyu + "</b>";
		}
		// Categories 2, 3 and 4 take a fixed label, overriding any label set from Etc.
		switch (lastAct) {
		case 2:
			last = "<b>" + context.getString(R.string.SAVED_MOYU) + "</b>";
			break;
		case 3:
			last = "<b>" + context.getString(R.string.DRY_MILK) + "</b>";
			break;
		case 4:
			last = "<b>" + context.getString(R.string.EU) + "</b>";
			break;
		}

		// When today gives no feeding label, yesterday's list is searched instead; its filter
		// takes any category outside 5 to 9, not only 0 to 4.
		if (last.equals("")) {

			int listSize_pre = listContents_pre.size();

			// 현재 생활리스트에서 가장 새로운 정보를 추출한다.
			for (int i = 0; i < listSize_pre; i++) {
				if (listContents_pre.get(i).getCategory() != 5 && listContents_pre.get(i).getCategory() != 6
						&& listContents_pre.get(i).getCategory() != 7
						&& listContents_pre.get(i).getCategory() != 8
						&& listContents_pre.get(i).getCategory() != 9) {
					lastAct = listContents_pre.get(i).getCategory();
					lastActTime = listContents_pre.get(i).getDate();
					lastMoyu = listContents_pre.get(i).getEtc();
					break;
				}
			}

			if (lastMoyu.equals(context.getString(R.string.LEFT_MOYU))) {
				last = "<b>" + lastMoyu + "</b>";
			}
			if (lastMoyu.equals(context.getString(R.string.RIGHT_MOYU))) {
				last = "<b>" + lastMoyu + "</b>";
			}
			if (lastMoyu.equals(context.getString(R.string.BOTH_MOYU))) {
				last = "<b>" + lastMoyu + "</b>";
			}

			if (lastMoyu.equals(context.getString(R.string.MOYU))) {
				last = "<b>" + lastMoyu + "</b>";
			}
			switch (lastAct) {
			case 2:
				last = "<b>" + context.getString(R.string.SAVED_MOYU) + "</b>";
				break;
			case 3:
				last = "<b>" + context.getString(R.string.DRY_MILK) + "</b>";
				break;
			case 4:
				last = "<b>" + context.getString(R.string.EU) + "</b>";
				break;
			}
		}

		// Same fallback to yesterday for the diaper row.
		if (pee.equals("")) {

			int listSize_pre = listContents_pre.size();

			// 현재 생활리스트에서 가장 새로운 정보를 추출한다.
			for (int i = 0; i < listSize_pre; i++) {
				if (listContents_pre.get(i).getCategory() == 5
						|| listContents_pre.get(i).getCategory() == 6) {
					lastPee = listContents_pre.get(i).getEtime();
					peeTime = listContents_pre.get(i).getDate();
					break;
				}
			}

			if (lastPee.equals("소변")) {
				pee = "<b>" + context.getString(R.string.PEE) + "</b>";
			}
			if (lastPee.equals("대변")) {
				pee = "<b>" + context.getString(R.string.POOP) + "</b>";
			}
			if (lastPee.equals("대소변")) {
				pee = "<b>" + context.getString(R.string.PEEPOOP) + "</b>";
			}

			if (lastPee.equals("") && !peeTime.equals("")) {
				pee = "<b>" + context.getString(R.string.DIAPER) + "</b>";
			}

		}
		
		switch (lastEtc) {
		case 7:
			etc = "<b>" + context.getString(R.string.ETC) + "</b>";
			break;
		case 8:
			etc = "<b>" + context.getString(R.string.DRUG) + "</b>";
			break;
		}

		// Only 9 can match; lastSleep stays 10 when today has no sleep record.
		switch (lastSleep) {
		case 9:
			if (isSeepStart) {
				sleep = "<b>" + context.getString(R.string.SLEEP_START_TIMES ) + "</b>";
			} else {
				sleep = "<b>" + context.getString(R.string.SLEEP_END) + "</b>";
			}
			break;
		}
		
		if (etc.equals("")) {

			int listSize_pre = listContents_pre.size();

			// 현재 생활리스트에서 가장 새로운 정보를 추출한다.
			for (int i = 0; i < listSize_pre; i++) {
				if (listContents_pre.get(i).getCategory() == 7 || listContents_pre.get(i).getCategory() == 8) {
					lastEtc = listContents_pre.get(i).getCategory();
					eetcTime = listContents_pre.get(i).getDate();
					break;
				}
			}

			switch (lastEtc) {
			case 7:
				etc = "<b>" + context.getString(R.string.ETC) + "</b>";
				break;
			case 8:
				etc = "<b>" + context.getString(R.string.DRUG) + "</b>";
				break;
			}

		}

		// The fallback tests sleepTime instead of a category, since every category-9 record sets
		// it to either its end or start time.
		if (sleep.equals("")) {

			int listSize_pre = listContents_pre.size();

			// 현재 생활리스트에서 가장 새로운 정보를 추출한다.
			for (int i = 0; i < listSize_pre; i++) {
				if (listContents_pre.get(i).getCategory() == 9) {
					if (listContents_pre.get(i).getEtime() != null && !listContents_pre.get(i).getEtime().equals("")) {
						sleepTime = listContents_pre.get(i).getEtime();
						isSeepStart =false;
					} else {
						sleepTime = listContents_pre.get(i).getDate();
						isSeepStart =true;
					}
					break;
				}
			}

			if (!sleepTime.equals("")) {

				if (isSeepStart) {
					sleep = "<b>" + context.getString(R.string.SLEEP_START_TIMES ) + "</b>";
				} else {
					sleep = "<b>" + context.getString(R.string.SLEEP_END) + "</b>";
				}
			}

		
		}		
		
		
		// Each counter stays 0 when its time string cannot be parsed, and a row that has a label
		// then shows JUST.
		long sleepMin1 = 0;
		long etcMin = 0;
		long diapperMin = 0;
		long moyuMin = 0;

		try {
			Calendar cc = Calendar.getInstance();
			cc.setTime(StringUtil.parseDate(lastActTime));
			long diff = Calendar.getInstance().getTimeInMillis() - cc.getTimeInMillis();
			diff = diff / 1000;
			// Milliseconds become whole minutes: 5400000 ms gives 5400 s and 90 minutes.
			moyuMin = diff / 60;
		} catch (Exception e) {
		}

		try {
			Calendar ccs = Calendar.getInstance();
			ccs.setTime(StringUtil.parseDate(sleepTime));
			long diff = Calendar.getInstance().getTimeInMillis() - ccs.getTimeInMillis();
			diff = diff / 1000;
			sleepMin1 = diff / 60;
		} catch (Exception e) {
		}

		try {
			Calendar ccs = Calendar.getInstance();
			ccs.setTime(StringUtil.parseDate(peeTime));
			long diff = Calendar.getInstance().getTimeInMillis() - ccs.getTimeInMillis();
			diff = diff / 1000;
			diapperMin = diff / 60;
		} catch (Exception e) {
		}

		try {
			Calendar ci2 = Calendar.getInstance();
			ci2.setTime(StringUtil.parseDate(eetcTime));
			long diff = Calendar.getInstance().getTimeInMillis() - ci2.getTimeInMillis();
			diff = diff / 1000;
			etcMin = diff / 60;
		} catch (Exception e) {
		}

		if (etc.equals("")) {
			etc = context.getString(R.string.NO_ETC_HISTORY);
		} else {
			// etcMin holds minutes since the etc/drug record. Under 2 minutes the row shows
			// JUST. With lang 1 the row shows plain minutes. Otherwise it splits into hours and
			// minutes once past 60, e.g. 135 becomes 2 and 15.
			if (etcMin < 2) {
				etc = "<font color=#ac0000>"+context.getString(R.string.JUST) +" </font>"+ etc;
			} else {
				switch (lang) {
				case 1:
					etc = etcMin + context.getString(R.string.MINUTE_AGO) + " " + etc;
					break;
				default:
					int hhh = (int) etcMin / 60;
					int mmm = (int) etcMin % 60;
					if (hhh == 0) {
						etc = etcMin + context.getString(R.string.MINUTE_AGO) + " " + etc;
					} else {
						etc = hhh + "시간 " + mmm + "분전" + " " + etc;
					}
				}

			}

		}
		// Same elapsed-time rules as the etc row, with a different highlight colour for JUST.
		if (sleep.equals("")) {
			sleep = context.getString(R.string.NO_SLEEP_HISTORY);
		} else {
			if (sleepMin1 < 2) {
				sleep = "<font color=#e91e63>"+context.getString(R.string.JUST) +" </font>"+ sleep;
			} else {
				switch (lang) {
				case 1:
					sleep = sleepMin1 + context.getString(R.string.MINUTE_AGO) + " " + sleep;
					break;
				default:
					int hhh = (int) sleepMin1 / 60;
					int mmm = (int) sleepMin1 % 60;
					if (hhh == 0) {
						sleep = sleepMin1 + context.getString(R.string.MINUTE_AGO) + " " + sleep;
					} else {
						sleep = hhh + "시간 " + mmm + "분전" + " " + sleep;
					}
				}

			}

		}

		// The empty diaper row gets a blue colour, and its JUST prefix is plain text with no
		// colour.
		if (pee.equals("")) {
			pee = "<font color=#0000bd>" + context.getString(R.string.NO_PEE_POO) + "</font>";
		} else {
			if (diapperMin < 2) {
				pee = context.getString(R.string.JUST) + " " + pee;
			} else {
				switch (lang) {
				case 1:
					pee = diapperMin + context.getString(R.string.MINUTE_AGO) + " " + pee;
					break;
				default:
					int hhh = (int) diapperMin / 60;
					int mmm = (int) diapperMin % 60;
					if (hhh == 0) {
						pee = diapperMin + context.getString(R.string.MINUTE_AGO) + " " + pee;
					} else {
						pee = hhh + "시간 " + mmm + "분전" + " " + pee;
					}
				}

			}
		}

		// Feeding row, formatted by the same elapsed-time rules.
		if (last.equals("")) {
			last = context.getString(R.string.NO_HISTORY);
		} else {
			if (moyuMin < 2) {
				last = "<font color=#e91e63>"+context.getString(R.string.JUST) +" </font>"+ last;
			} else {
				switch (lang) {
				case 1:
					last = moyuMin + context.getString(R.string.MINUTE_AGO) + " " + last;
					break;
				default:

					int hhh = (int) moyuMin / 60;
					int mmm = (int) moyuMin % 60;
					if (hhh == 0) {
						last = moyuMin + context.getString(R.string.MINUTE_AGO) + " " + last;
					} else {
						last = hhh + "시간 " + mmm + "분전" + " " + last;
					}
				}

			}

		}
		// Results are passed to updateAppWidget through statics, because this method returns
		// nothing.
		lastA = last;
		peeA = pee;
		etcA = etc;
		sleepA = sleep;

	}

	/**
	 * 백그라운드로 작업을 돌리기 전에 있던 알람을 정지시킨다.
	 */
	public void removePreviousAlarm() {
		// Both are null until the first update broadcast in this process arms an alarm; cancelling
		// the PendingIntent and then the alarm removes both the pending delivery and the intent.
		if (mManager != null && mSender != null) {
			mSender.cancel();
			mManager.cancel(mSender);
		}
	} // end removePreviousAlarm()
}
