/*
 * Drives a 2x1 home-screen widget that shows the current baby's name with a day count and four
 * recent-activity lines, each with how long ago it happened. onReceive loads preferences into
 * static fields, then each update or custom refresh broadcast runs onUpdate. onUpdate builds one
 * shared RemoteViews with a click intent and calls updateAppWidget for every instance.
 * updateAppWidget reads today's and yesterday's records, has getLastAct turn them into four HTML
 * labels kept in static fields, and writes them with the chosen text color. A one-shot RTC alarm
 * re-sends the update broadcast after an interval from preferences, so refreshes chain until the
 * widget is disabled.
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

public class Widget_2x1_Invisible_B extends AppWidgetProvider {

	/**
	 * Locale choice, read only in onReceive; getLastAct uses 1 for minutes-only wording and any
	 * other value for the hours-and-minutes form.
	 */
	public static int lang = 0;
	/**
	 * Also filters the records loadData reads, so it must be set before loadData runs.
	 */
	static String currentBabyName;
	/**
	 * Set from the matching Baby in updateAppWidget; if no baby matches, it keeps whatever value
	 * it held before.
	 */
	static String currentBabyBirthDay;
	ComponentName watchWidget;

	// 새로고침 위한 액션 문자열은 자유롭게 정의
	public static final String APPWIDGET_REFRESH = "com.GalvoNix.REFRESH";

	/**
	 * Shared by onUpdate and every updateAppWidget call; onUpdate must create it first, since
	 * updateAppWidget only sets text and colors on it.
	 */
	static RemoteViews remoteViews = null;
	/**
	 * Filled by updateAppWidget right before getLastAct reads it; listContents_pre holds the
	 * previous day's records the same way.
	 */
	static ArrayList<Report> listContents;
	static ArrayList<Baby> babyList;
	static ArrayList<Report> listContents_pre;


	/**
	 * HTML labels produced by getLastAct for babyCare1 and babyCare4; peeA and etcA below fill
	 * babyCare2 and babyCare3.
	 */
	static String lastA,sleepA;
	/**
	 * Static so removePreviousAlarm can cancel an alarm set by an earlier receiver instance.
	 */
	private static AlarmManager mManager=null;
	private static PendingIntent mSender=null;
	/**
	 * Delay in milliseconds before the next update broadcast; the preference default is 100000,
	 * i.e. 100 seconds.
	 */
	private static int WIDGET_UPDATE_INTERVAL;

	private static SharedPreferences myPrefs;
	int usersDefaultKcal = 0;
	public static final String EXT_UPDATE_WIDGETS = "updateWidgets";
	static String peeA, etcA;


	@Override
	public void onDisabled(Context context) {
		// Stops the alarm chain when the last widget instance is removed.
		removePreviousAlarm();
		super.onDisabled(context);
	}


	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		// Loaded before super.onReceive, because super dispatches update broadcasts to onUpdate,
		// which relies on these statics.
		myPrefs = context.getSharedPreferences("mom", Context.MODE_PRIVATE);
		lang = myPrefs.getInt("locale", 0);
		WIDGET_UPDATE_INTERVAL = myPrefs.getInt("WIDGET_UPDATE_INTERVAL",100000);
		currentBabyName = myPrefs.getString("currentBabyName", "");
		super.onReceive(context, intent);

		// Refreshes every instance of this provider; any exception is swallowed so the receiver
		// still returns normally.
		if (action.equals(APPWIDGET_REFRESH)) {
			try {
				AppWidgetManager mgr = AppWidgetManager.getInstance(context);
				this.onUpdate(context, mgr, mgr.getAppWidgetIds(new ComponentName(context, this.getClass())));
			} catch (Exception e) {
			}
		}
		// Each update broadcast replaces the pending alarm with a one-shot alarm that re-sends
		// this same intent after WIDGET_UPDATE_INTERVAL; when it fires it arrives here again, so
		// updates repeat, e.g. every 100 seconds with the default.
		if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
			// Cancelling first keeps a single alarm pending even if several update broadcasts
			// arrive close together.
			removePreviousAlarm();
			long firstTime = System.currentTimeMillis()+WIDGET_UPDATE_INTERVAL;
			mSender = PendingIntent.getBroadcast(context, 0, intent, 0);
			mManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			// RTC does not wake the device, so a due alarm may be delivered late while the device
			// sleeps.
			mManager.set(AlarmManager.RTC, firstTime, mSender);
		} else if (action.equals(AppWidgetManager.ACTION_APPWIDGET_DISABLED)) {
			removePreviousAlarm();
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// 위젯의 UI는 RemoteViews 객체를 사용하여 생성
		remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.widget_2x1_invisible_b);
		watchWidget = new ComponentName(context, Widget_2x1_Invisible_B.class);

		// 위젯 클릭 시 Main 화면을 여는 인텐트
		Intent intentx = new Intent();
		intentx.addCategory(Intent.CATEGORY_BROWSABLE);
		intentx.setComponent(new ComponentName("com.GalvoNix", "com.GalvoNix.Main"));
		intentx.setData(Uri.parse("goWidget"));


		// Request code 0 with flags 0, so all instances share this intent, which is attached to
		// the widget root.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentx, 0);
		remoteViews.setOnClickPendingIntent(R.id.widget, pendingIntent);

		// Pushes the click handler to all instances at once, before per-instance text is filled in
		// below.
		appWidgetManager.updateAppWidget(watchWidget, remoteViews);

		// 위젯 인스턴스의 모든 아이디를 가져옴. AppWidgetManager 클래스를 활용하면 위젯을 관리하기 위한 다양한 작업을 할 수 있음.
		int[] appWidgetIds1 = appWidgetManager.getAppWidgetIds(new ComponentName(context, this.getClass()));
		// Ids are re-read from the manager, so every instance of this provider is updated
		// regardless of which ids the caller passed.
		super.onUpdate(context, appWidgetManager, appWidgetIds1);
		final int N = appWidgetIds1.length;
		// 모든 ID를 업데이트 함
		for (int i = 0; i < N; i++) {
			int appWidgetId = appWidgetIds1[i];

			// Each call writes onto the same shared remoteViews, so all instances end up with
			// identical content.
			updateAppWidget(context, appWidgetManager, appWidgetId);
		}
	}

	/**
	 * Order matters: load both days' records, derive labels with getLastAct, look up the birthday,
	 * then apply text and color. If any step throws, the rest is skipped and whatever remoteViews
	 * already holds is still pushed below.
	 */
	public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		try {
			myPrefs = context.getSharedPreferences("mom", Context.MODE_PRIVATE);
			currentBabyName = myPrefs.getString("currentBabyName", "");

			// Stored as the decimal string of a signed ARGB int; the default "-1" parses to
			// 0xFFFFFFFF.
			String widgetColor_invisible = myPrefs.getString("widgetColor_invisible", "-1");

			String date = StringUtil.formatDate("yyyyMMdd", Calendar.getInstance().getTime());
			listContents = loadData(date, context);

			// Yesterday's records feed getLastAct's fallbacks when today has no matching record.
			Calendar preCal = Calendar.getInstance();
			preCal.add(Calendar.DATE, -1);
			String date_pre = StringUtil.formatDate("yyyyMMdd", preCal.getTime());
			listContents_pre = loadData(date_pre, context);



			getLastAct(context);



			// The loop only picks up the birthday; the name is reassigned with the same value.
			babyList = loadBaby(context);
			for (int i = 0; i < babyList.size(); i++) {
				if (babyList.get(i).getName().equals(currentBabyName)) {
					currentBabyName = babyList.get(i).getName();
					currentBabyBirthDay = babyList.get(i).getBirth();
					break;
				}
			}


			Calendar babyBirthCalendar = Calendar.getInstance();
			babyBirthCalendar.setTime(StringUtil.parseDate(currentBabyBirthDay));

			Calendar todayCalendar = Calendar.getInstance();
			// Whole days elapsed, truncated, then shown plus one: a birth 10 days and 5 hours ago
			// gives 882000 s, 10 days, displayed as 11.
			long diffSec = (todayCalendar.getTimeInMillis() - babyBirthCalendar.getTimeInMillis()) / 1000;
			long diffDays = diffSec / (24 * 60 * 60);

			remoteViews.setTextViewText(R.id.babyName,Html.fromHtml("<b>" + currentBabyName + "</b> " + (diffDays + 1) + context.getString(R.string.DAYS)));
			remoteViews.setTextViewText(R.id.babyCare1, Html.fromHtml(lastA));
			remoteViews.setTextViewText(R.id.babyCare2, Html.fromHtml(peeA));
			remoteViews.setTextViewText(R.id.babyCare3, Html.fromHtml(etcA));
			remoteViews.setTextViewText(R.id.babyCare4,Html.fromHtml(sleepA));

			// A color that does not parse throws here, after the labels are already set, so only
			// the color calls are skipped.
			remoteViews.setTextColor(R.id.babyName, Integer.parseInt(widgetColor_invisible));
			remoteViews.setTextColor(R.id.babyCare1, Integer.parseInt(widgetColor_invisible));
			remoteViews.setTextColor(R.id.babyCare2, Integer.parseInt(widgetColor_invisible));
			remoteViews.setTextColor(R.id.babyCare3, Integer.parseInt(widgetColor_invisible));
			remoteViews.setTextColor(R.id.babyCare4, Integer.parseInt(widgetColor_invisible));
		}catch (Exception e){

		}

		// Runs even after an exception, pushing remoteViews with whatever was set before the
		// failure.
		appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

	}

	private static ArrayList<Baby> loadBaby(Context context) {
		BabyDAO dao = BabyDAOFactory.create(context.getApplicationContext());
		ArrayList<Baby> list;
		list = dao.readBaby();
		return list;
	}

	/**
	 * Reads one day's records, given as yyyyMMdd, for currentBabyName, so that field must be set
	 * first.
	 */
	public static ArrayList<Report> loadData(String date,Context context) {
		ReportDAO dao = ReportDAOFactory.create(context.getApplicationContext());
		ArrayList<Report> list;
		list = dao.readDate(date, currentBabyName, false, false);
		return list;
	}

	/**
	 * Builds the four labels from listContents and falls back to listContents_pre for any label
	 * today leaves empty. Each scan keeps the first matching record in the order readDate returns.
	 * Categories group as 0 to 4 for lastA, 5 and 6 for peeA, 7 and 8 for etcA, and 9 for sleepA.
	 * Each label then gets an age prefix in minutes from the record's time, and results go to the
	 * static fields.
	 */
	private static void getLastAct(Context context){
		// 10 matches no category, so the switches below add nothing when no record was found.
		int lastAct=10, lastEtc=10, lastSleep=10;
		int listSize;

		String last="" ,lastActTime="",lastMoyu="";

		String lastPee="",pee="";
		String etc = "";
		String sleep="";

		String etcTime="";
		String sleepTime="";
		String peeTime="";
		boolean isSeepStart = false;



		listSize =listContents.size();
		for(int i =0; i<listSize;i++){
			// For these categories the kind is read from the end-time field, which holds a text
			// label compared below.
			if(listContents.get(i).getCategory()==5 || listContents.get(i).getCategory()==6){
				lastPee=listContents.get(i).getEtime();
				peeTime=listContents.get(i).getDate();
				break;
			}
		}
		for(int i =0; i<listSize;i++){
			if(listContents.get(i).getCategory()==7 || listContents.get(i).getCategory()==8){
				lastEtc=listContents.get(i).getCategory();
				etcTime=listContents.get(i).getDate();
				break;
			}
		}
		for(int i =0; i<listSize;i++){
			if(listContents.get(i).getCategory()==9){
				lastSleep=listContents.get(i).getCategory();
				// An empty end time means the sleep has started but not ended, so the age is
				// measured from its start date; otherwise from the end time.
				if(listContents.get(i).getEtime()==null || listContents.get(i).getEtime().equals("")){
					sleepTime=listContents.get(i).getDate();
					isSeepStart = true;
				}else{
					sleepTime=listContents.get(i).getEtime();
					isSeepStart = false;
				}
				break;
			}
		}
		for(int i =0; i<listSize;i++){
			if(listContents.get(i).getCategory()==0 ||listContents.get(i).getCategory()==1
					||listContents.get(i).getCategory()==2 ||listContents.get(i).getCategory()==3
					||listContents.get(i).getCategory()==4 ){
				lastAct=listContents.get(i).getCategory();
				lastActTime=listContents.get(i).getDate();
				lastMoyu=listContents.get(i).getEtc();
				break;
			}
		}


		// Three fixed labels map to PEE, POOP and PEEPOOP; a found record with an empty label
		// falls back to DIAPER.
		if(lastPee.equals("소변")){pee ="<b>"+context.getString(R.string.PEE)+"</b>";}
		if(lastPee.equals("대변")){pee ="<b>"+context.getString(R.string.POOP)+"</b>";}
		if(lastPee.equals("대소변")){pee ="<b>"+context.getString(R.string.PEEPOOP)+"</b>";}
		if(lastPee.equals("") && !peeTime.equals("")){pee ="<b>"+context.getString(R.string.DIAPER)+"</b>";}


		// The etc text becomes the label only if it equals one of the four MOYU resource strings;
		// codes 2 to 4 then override it with a fixed resource.
		if(lastMoyu.equals(context.getString(R.string.LEFT_MOYU))){last ="<b>"+lastMoyu+"</b>";}
		if(lastMoyu.equals(context.getString(R.string.RIGHT_MOYU))){last ="<b>"+lastMoyu+"</b>";}
		if(lastMoyu.equals(context.getString(R.string.BOTH_MOYU))){last ="<b>"+lastMoyu+"</b>";}
		if(lastMoyu.equals(context.getString(R.string.MOYU))){last ="<b>"+lastMoyu+"</b>";}
		switch (lastAct){
			case 2:last ="<b>"+context.getString(R.string.SAVED_MOYU)+"</b>";
				break;
			case 3:last ="<b>"+context.getString(R.string.DRY_MILK)+"</b>";
				break;
			case 4:last ="<b>"+context.getString(R.string.EU)+"</b>";
				break;
		}
		// This fallback takes the first record outside categories 5 to 9, so a code with no case
		// below yields a label only if its etc text matches.
		if(last.equals("")){
			listSize =listContents_pre.size();
			for(int i =0; i<listSize;i++){
				if(listContents_pre.get(i).getCategory()==5||listContents_pre.get(i).getCategory()==6||listContents_pre.get(i).getCategory()==7||listContents_pre.get(i).getCategory()==8||listContents_pre.get(i).getCategory()==9){

				}else {
					lastAct=listContents_pre.get(i).getCategory();
					lastActTime=listContents_pre.get(i).getDate();
					lastMoyu=listContents_pre.get(i).getEtc();
					break;
				}
			}
			if(lastMoyu.equals(context.getString(R.string.LEFT_MOYU))){last ="<b>"+lastMoyu+"</b>";}
			if(lastMoyu.equals(context.getString(R.string.RIGHT_MOYU))){last ="<b>"+lastMoyu+"</b>";}
			if(lastMoyu.equals(context.getString(R.string.BOTH_MOYU))){last ="<b>"+lastMoyu+"</b>";}
			if(lastMoyu.equals(context.getString(R.string.MOYU))){last ="<b>"+lastMoyu+"</b>";}
			switch (lastAct){
				case 2:last ="<b>"+context.getString(R.string.SAVED_MOYU)+"</b>";
					break;
				case 3:last ="<b>"+context.getString(R.string.DRY_MILK)+"</b>";
					break;
				case 4:last ="<b>"+context.getString(R.string.EU)+"</b>";
					break;
			}
		}

		if(pee.equals("")){
			listSize =listContents_pre.size();
			for(int i =0; i<listSize;i++){
				if(listContents_pre.get(i).getCategory()==5 || listContents_pre.get(i).getCategory()==6){
					lastPee=listContents_pre.get(i).getEtime();
					peeTime=listContents_pre.get(i).getDate();
					break;
				}
			}
			if(lastPee.equals("소변")){pee ="<b>"+context.getString(R.string.PEE)+"</b>";}
			if(lastPee.equals("대변")){pee ="<b>"+context.getString(R.string.POOP)+"</b>";}
			if(lastPee.equals("대소변")){pee ="<b>"+context.getString(R.string.PEEPOOP)+"</b>";}
			if(lastPee.equals("") && !peeTime.equals("")){pee ="<b>"+context.getString(R.string.DIAPER)+"</b>";}
		}

		switch (lastEtc){
			case 7:etc="<b>"+context.getString(R.string.ETC)+"</b>";
				break;
			case 8:etc="<b>"+context.getString(R.string.DRUG)+"</b>";
				break;
		}
		switch (lastSleep){
			case 9:if(isSeepStart){sleep="<b>"+context.getString(R.string.SLEEP_START_TIMES)+"</b>";}else{sleep="<b>"+context.getString(R.string.SLEEP_END)+"</b>";}
				break;
		}

		// lastEtc is still 10 here when etc is empty, so the switch below fires only on a match
		// from yesterday.
		if(etc.equals("") ){
			listSize =listContents_pre.size();
			for(int i =0; i<listSize;i++){
				if(listContents_pre.get(i).getCategory()==7||listContents_pre.get(i).getCategory()==8){
					lastEtc=listContents_pre.get(i).getCategory();
					etcTime=listContents_pre.get(i).getDate();
					break;
				}
			}
			switch (lastEtc){
				case 7:etc="<b>"+context.getString(R.string.ETC)+"</b>";
					break;
				case 8:etc="<b>"+context.getString(R.string.DRUG)+"</b>";
					break;
			}
		}

		if(sleep.equals("") ){
			listSize =listContents_pre.size();
			for(int i =0; i<listSize;i++){
				if(listContents_pre.get(i).getCategory()==9){
					if(listContents_pre.get(i).getEtime()==null || listContents_pre.get(i).getEtime().equals("")){
						sleepTime=listContents_pre.get(i).getDate();
						isSeepStart = true;
					}else{
						sleepTime=listContents_pre.get(i).getEtime();
						isSeepStart =false;
					}
					break;
				}


			}
			// sleepTime is non-empty only when a category 9 record was found.
			if(!sleepTime.equals("")){
				if(isSeepStart){sleep="<b>"+context.getString(R.string.SLEEP_START_TIMES)+"</b>";}else{sleep="<b>"+context.getString(R.string.SLEEP_END)+"</b>";}
			}

		}

		// Ages are whole minutes, truncated: a record 135 min 50 s old gives 8150000 ms, 8150 s,
		// 135 min. A time that fails to parse leaves the age at 0, which lands in the just-now
		// branch.
		Calendar lastActTimeCalendar = Calendar.getInstance();
		long lastX=0 ;
		long peeX=0;
		long sleepX=0;
		long etcX=0;
		try{

			lastActTimeCalendar.setTime(StringUtil.parseDate(lastActTime));
			Calendar lastActNowTime = Calendar.getInstance();
			lastX = lastActNowTime.getTimeInMillis() - lastActTimeCalendar.getTimeInMillis();
			lastX /=1000;
			lastX =lastX/60;
		}catch (Exception e){

		}
		try{
			Calendar sleepTimeCalendar = Calendar.getInstance();
			sleepTimeCalendar.setTime(StringUtil.parseDate(sleepTime));
			Calendar sleeppNowTime = Calendar.getInstance();

			sleepX = sleeppNowTime.getTimeInMillis() - sleepTimeCalendar.getTimeInMillis();
			sleepX /=1000;
			sleepX  = sleepX /60;
		}catch (Exception e){

		}
		try{
			Calendar peeTimeCalendar = Calendar.getInstance();
			peeTimeCalendar.setTime(StringUtil.parseDate(peeTime));
			Calendar peeNowTime = Calendar.getInstance();

			peeX = peeNowTime.getTimeInMillis() - peeTimeCalendar.getTimeInMillis();
			peeX /=1000;
			peeX  = peeX /60;
		}catch (Exception e){

		}
		try{
			Calendar etcTimeCalendar = Calendar.getInstance();
			etcTimeCalendar.setTime(StringUtil.parseDate(etcTime));
			Calendar etcNowTime = Calendar.getInstance();

			etcX = etcNowTime.getTimeInMillis() - etcTimeCalendar.getTimeInMillis();
			etcX /=1000;
			etcX  = etcX /60;
		}catch (Exception e){

		}


		// Under 2 minutes shows the JUST prefix. Otherwise lang 1 gives minutes only, e.g. 135
		// plus MINUTE_AGO, and any other lang splits into hours and minutes, e.g. 135 becomes 2
		// and 15 in a fixed Korean phrase; under 60 it uses MINUTE_AGO. The same rule applies to
		// the three labels below.
		if(etc.equals("")){
			etc=context.getString(R.string.NO_ETC_HISTORY);
		}else{
			if(etcX<2){
				etc = "<font color=#ac0000>"+context.getString(R.string.JUST)+" </font>"+etc;
			}else{

				switch(lang){
					default: int hhh = (int)etcX/60;
						int mmm = (int)etcX%60;
						if(hhh==0 ){
							etc = etcX+context.getString(R.string.MINUTE_AGO)+" "+etc;
						}else{
							etc = hhh+"시간 "+mmm+"분전"+" "+etc;
						}
						break;
					case 1:etc = etcX+context.getString(R.string.MINUTE_AGO)+" "+etc;
						break;
				}
			}
		}

		if(sleep.equals("")){
			sleep=context.getString(R.string.NO_SLEEP_HISTORY);
		}else{
			if(sleepX<2){
				sleep = "<font color=#e91e63>"+context.getString(R.string.JUST)+" </font>"+sleep;
			}else{

				switch(lang){
					default: int hhh = (int)sleepX/60;
						int mmm = (int)sleepX%60;
						if(hhh==0 ){
							sleep = sleepX+context.getString(R.string.MINUTE_AGO)+" "+sleep;
						}else{
							sleep = hhh+"시간 "+mmm+"분전"+" "+sleep;
						}
						break;
					case 1:sleep = sleepX+context.getString(R.string.MINUTE_AGO)+" "+sleep;
						break;
				}
			}
		}

		// Here the empty-history text carries the font color and the just-now prefix does not, the
		// reverse of the other labels.
		if(pee.equals("")){
			pee="<font color=#0000bd>"+context.getString(R.string.NO_PEE_POO)+"</font>";
		}else{
			if(peeX<2){
				pee = context.getString(R.string.JUST)+" "+pee;
			}else{

				switch(lang){
					default: int hhh = (int)peeX/60;
						int mmm = (int)peeX%60;
						if(hhh==0 ){
							pee = peeX+context.getString(R.string.MINUTE_AGO)+" "+pee;
						}else{
							pee = hhh+"시간 "+mmm+"분전"+" "+pee;
						}
						break;
					case 1:pee = peeX+context.getString(R.string.MINUTE_AGO)+" "+pee;
						break;
				}
			}
		}

		if(last.equals("")){
			last=context.getString(R.string.NO_HISTORY);
		}else{
			if(lastX<2){
				last = "<font color=#e91e63>"+context.getString(R.string.JUST)+" </font>"+last;
			}else{

				switch(lang){
					default: int hhh = (int)lastX/60;
						int mmm = (int)lastX%60;
						if(hhh==0 ){
							last = lastX+context.getString(R.string.MINUTE_AGO)+" "+last;
						}else{
							last = hhh+"시간 "+mmm+"분전"+" "+last;
						}
						break;
					case 1:last = lastX+context.getString(R.string.MINUTE_AGO)+" "+last;
						break;
				}
			}
		}


		// Handed back through statics; updateAppWidget reads them right after this returns.
		lastA = last;
		peeA = pee;
		etcA = etc;
		sleepA=sleep;


	}

	/**
	 * Does nothing until an alarm has been set in this process, since both static fields start
	 * null.
	 */
	public void removePreviousAlarm(){
		if(mManager != null && mSender != null){
			mSender.cancel();
			mManager.cancel(mSender);
		}
	}
}
