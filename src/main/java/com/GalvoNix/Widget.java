/*
 * Home-screen widget provider that shows the current baby's age in days and how long ago the
 * latest record in four category groups was logged. Each broadcast re-reads the "mom" preferences
 * in onReceive. The refresh button or a system update leads to onUpdate, which builds one shared
 * RemoteViews with click targets and then calls updateAppWidget for every widget instance.
 * updateAppWidget loads today's and yesterday's reports for the current baby into static lists,
 * and getLastAct turns them into four HTML strings in static fields that are then written into the
 * views. A one-shot RTC alarm re-sends the update intent after a configurable delay, so updates
 * repeat while widgets exist.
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

public class Widget extends AppWidgetProvider {
	/**
	 * Preferences file "mom", fetched again on every broadcast and every update; keys read are
	 * currentBabyName, locale and WIDGET_UPDATE_INTERVAL.
	 */
	private static SharedPreferences myPrefs;
	ComponentName watchWidget;
	/**
	 * Today's and yesterday's reports for currentBabyName. updateAppWidget fills them and
	 * getLastAct reads them, so they must be loaded before getLastAct runs.
	 */
	static ArrayList<Report> listContents;
	static ArrayList<Report> listContents_pre;
	static ArrayList<Baby> babyList;
	/**
	 * HTML snippets built by getLastAct and then set, in this order, into the babyCare1 to
	 * babyCare4 text views.
	 */
	static String lastA;
	static String peeA;
	static String etcA;
	static String sleepA;
	/**
	 * Also the filter passed to loadData, so it must be set before any report is loaded.
	 */
	static String currentBabyName;
	/**
	 * Left unchanged when no baby in the list matches currentBabyName, so it can still hold the
	 * date set by an earlier update.
	 */
	static String currentBabyBirthDay;	
	/**
	 * One views object shared by all widget instances. onUpdate replaces it and updateAppWidget
	 * writes text into it, so updateAppWidget depends on onUpdate having created it first.
	 */
	static RemoteViews remoteViews = null;
	/**
	 * Custom broadcast action sent by the refresh button and handled in onReceive.
	 */
	public static final String APPWIDGET_REFRESH = "com.GalvoNix.REFRESH";
	public static final String EXT_UPDATE_WIDGETS = "updateWidgets";
	/**
	 * Locale preference. A value of 1 prints elapsed times as plain minutes; any other value
	 * splits times of an hour or more into hours and minutes.
	 */
	public static int lang = 0;
	/**
	 * Alarm delay in milliseconds, read with a default of 100000 (100 seconds).
	 */
	private static int WIDGET_UPDATE_INTERVAL; 
	/**
	 * Static, so a later provider instance in the same process can cancel the alarm scheduled by
	 * an earlier one.
	 */
	private static AlarmManager mManager; 
	private static PendingIntent mSender;
	
	int usersDefaultKcal = 0;
	
	@Override
	public void onDisabled(Context context) {
		// Cancels the pending update alarm once the last widget is removed, so no further update
		// broadcast is scheduled.
		removePreviousAlarm();
		super.onDisabled(context);
	}
	
	@Override
    public void onReceive(Context context, Intent intent) {
       final String action = intent.getAction();
       
       // Settings are reloaded before super.onReceive, so the callbacks dispatched by the base
       // class see current values.
       myPrefs = context.getSharedPreferences("mom", Context.MODE_PRIVATE);
       lang = myPrefs.getInt("locale",0);
       WIDGET_UPDATE_INTERVAL = myPrefs.getInt("WIDGET_UPDATE_INTERVAL",100000);
       currentBabyName = myPrefs.getString("currentBabyName","");
       // The base class dispatches the standard widget actions, such as update and disabled, to
       // their callbacks before the custom handling below.
       super.onReceive(context, intent);
       
       // Refresh button: rebuilds every instance of this provider. Any exception is caught here
       // and the widget keeps its current content.
       if(action.equals(APPWIDGET_REFRESH)){
        	try{
    			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
    			ComponentName thisWidget = new ComponentName(context, getClass());
    			final int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
    			onUpdate(context, appWidgetManager, appWidgetIds);
    			
    		}catch(Exception e){	
    		}
       }

       // Each update replaces the pending alarm with a one-shot RTC alarm that re-broadcasts this
       // same intent after WIDGET_UPDATE_INTERVAL ms. When it fires, the intent arrives here
       // again, so the cycle repeats. Example: an interval of 100000 schedules the next update 100
       // s from now. RTC alarms do not wake a sleeping device.
       if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
	    	// Cancelling first keeps at most one alarm pending.
	    	removePreviousAlarm();
	        final long firstTime = System.currentTimeMillis() + WIDGET_UPDATE_INTERVAL;  
			mSender = PendingIntent.getBroadcast(context, 0, intent, 0);
	        mManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE); 
	        mManager.set(AlarmManager.RTC, firstTime, mSender);
       }else if (action.equals(AppWidgetManager.ACTION_APPWIDGET_DISABLED)) {
    	   // Disabling ends the alarm chain.
    	   removePreviousAlarm();
       }
    }
	   
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// A new views object on each pass, so text from an earlier pass does not carry over.
		remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_2x1);
		watchWidget = new ComponentName(context, Widget.class);
		// Tapping the widget body opens the Main activity with the data "goWidget".
		Intent intent = new Intent();
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.setComponent(new ComponentName("com.GalvoNix", "com.GalvoNix.Main"));
		intent.setData(Uri.parse("goWidget"));
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		remoteViews.setOnClickPendingIntent(R.id.widget, pendingIntent);
		
		// The refresh button sends APPWIDGET_REFRESH back to this provider. FLAG_UPDATE_CURRENT
		// reuses a matching existing pending intent.
		Intent recordIntent = new Intent(APPWIDGET_REFRESH);
		PendingIntent refreshendingIntent = PendingIntent.getBroadcast(context, 0, recordIntent, PendingIntent.FLAG_UPDATE_CURRENT);
   		remoteViews.setOnClickPendingIntent(R.id.refresh, refreshendingIntent);
		
		// Pushes the click targets to every instance of the provider before the texts are filled
		// in.
		appWidgetManager.updateAppWidget(watchWidget, remoteViews);
		
		// Queries the IDs again instead of using the passed array, so both a refresh from
		// onReceive and a system update cover all current instances.
		final int[] appWidgetIds1 = appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass()));
		super.onUpdate(context, appWidgetManager, appWidgetIds1);
		final int N = appWidgetIds1.length;
		
		for (int i = 0; i < N; i++) {
			int appWidgetId = appWidgetIds1[i];
			updateAppWidget(context, appWidgetManager, appWidgetId);
		} 
	}
	
	public static void updateAppWidget(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId) {
		try{
			// Reloads the name so the report queries below filter by the current baby.
			myPrefs = context.getSharedPreferences("mom", Context.MODE_PRIVATE);				
			currentBabyName = myPrefs.getString("currentBabyName","");
			// Dates are formatted as yyyyMMdd strings. Yesterday's list lets getLastAct fall back
			// when today has no matching record.
			listContents = loadData(StringUtil.formatDate("yyyyMMdd",Calendar.getInstance().getTime()),context);
			Calendar preCal=Calendar.getInstance();
			preCal.add(Calendar.DATE, -1);
			listContents_pre = loadData(StringUtil.formatDate("yyyyMMdd",preCal.getTime()),context);
			// Needs both lists loaded first, and leaves its results in lastA, peeA, etcA and
			// sleepA.
			getLastAct(context);
			
			babyList = loadBaby(context);
			int babySize = babyList.size();
			// Takes the birth date of the first baby whose name matches.
			for (int i = 0; i < babySize; i++) {
				 if ( babyList.get(i).getName().equals(currentBabyName) ) {						 
					 currentBabyName = babyList.get(i).getName();
					 currentBabyBirthDay = babyList.get(i).getBirth();
					 break;
				 }
			 }
		
			java.util.Calendar babyBirthCalendar = java.util.Calendar.getInstance();
			babyBirthCalendar.setTime(StringUtil.parseDate(currentBabyBirthDay));
			// Whole days by integer division, plus one for display. Example: 2.5 days after the
			// birth time gives days = 2, and the view shows 3.
			long days = (((java.util.Calendar.getInstance().getTimeInMillis()) - babyBirthCalendar.getTimeInMillis()) / 1000) / 86400;	
			remoteViews.setTextViewText(R.id.babyName,Html.fromHtml("<b>"+currentBabyName+"</b> " + (days+1) + context.getString(R.string.DAYS)));
			remoteViews.setTextViewText(R.id.babyCare1,Html.fromHtml(lastA));
			remoteViews.setTextViewText(R.id.babyCare2,Html.fromHtml(peeA));
			remoteViews.setTextViewText(R.id.babyCare3,Html.fromHtml(etcA));
			remoteViews.setTextViewText(R.id.babyCare4,Html.fromHtml(sleepA));	
		}catch(Exception e){
			
		}
   	

		
		// Runs even when the block above throws, so the widget gets whatever was set before the
		// failure.
		appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

		
	}
	
	/**
	 * Reads every baby through a DAO built on the application context.
	 */
	private static ArrayList<Baby> loadBaby(Context context) {
		BabyDAO dao = BabyDAOFactory.create(context
				.getApplicationContext());
		ArrayList<Baby> list = dao.readBaby();
		return list;
	}
	
	/**
	 * Reads the reports for one yyyyMMdd date, filtered by the static currentBabyName, so callers
	 * must set the name first.
	 */
	public static ArrayList<Report> loadData(String date,Context context) {

			ReportDAO dao = ReportDAOFactory.create(context
					.getApplicationContext());
			ArrayList<Report> list = dao.readDate(date, currentBabyName, false, false);
			return list;
	}
	
	/**
	 * Builds the four display strings from today's reports and falls back to yesterday's for any
	 * group that stays empty. Each group takes the first record, in the list order the DAO
	 * returns, whose category matches, and keeps that record's time. It then prefixes the HTML
	 * label with how long ago that time was. Categories 0-4 feed the first line, 5-6 the second,
	 * 7-8 the third and 9 the fourth.
	 */
	private static void getLastAct(Context context) {
		// 10 matches no switch case below, so it stands for "no record found".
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
		String etcTime = "";
		String sleepTime = "";
		String peeTime ="";
		boolean isSeepStart=false;
		
		int listSize = listContents.size();
		
		// For categories 5 and 6, getEtime holds a text value compared against three fixed strings
		// below, while getDate holds the time.
		for (int i = 0; i < listSize; i++) {
			if(listContents.get(i).getCategory() == 5 || listContents.get(i).getCategory() == 6) {
				lastPee = listContents.get(i).getEtime();
				peeTime = listContents.get(i).getDate();
				break;
			}
		}
		
		for (int i = 0; i < listSize; i++) {
			if(listContents.get(i).getCategory() == 7 || listContents.get(i).getCategory() == 8) {
				lastEtc= listContents.get(i).getCategory();
				etcTime = listContents.get(i).getDate();
				break;
			}
		}
		
		// A sleep record with an empty end time counts as still in progress: its date becomes the
		// time and the start label is used. Otherwise the end time is used.
		for (int i = 0; i < listSize; i++) {
			if(listContents.get(i).getCategory() == 9) {
				lastSleep = listContents.get(i).getCategory();
				if(listContents.get(i).getEtime()==null || listContents.get(i).getEtime().equals("")) {
					sleepTime = listContents.get(i).getDate();
					isSeepStart=true;
				}else {
					sleepTime = listContents.get(i).getEtime();
				}
				break;
			}
		}

		// Only categories 2, 3 and 4 pick a fixed label in the switch. For the others, the label
		// is the getEtc text, but only when it equals one of the four MOYU strings.
		for (int i = 0; i < listSize; i++) {
			if(listContents.get(i).getCategory() == 0 ||listContents.get(i).getCategory() == 1 ||listContents.get(i).getCategory() == 2
					|| listContents.get(i).getCategory() == 3 || listContents.get(i).getCategory() == 4) {
				lastAct = listContents.get(i).getCategory();
				lastActTime = listContents.get(i).getDate();
				lastMoyu = listContents.get(i).getEtc();
				break;
			}
		}


		if(lastPee.equals("소변")) {
			pee = "<b>"+context.getString(R.string.PEE)+"</b>";
		}
		if(lastPee.equals("대변")) {
			pee = "<b>"+context.getString(R.string.POOP)+"</b>";
		}
		if(lastPee.equals("대소변")) {
			pee = "<b>"+context.getString(R.string.PEEPOOP)+"</b>";
		}
		// An empty value with a time found gets the DIAPER label. A value matching none of the
		// three strings leaves pee empty, so yesterday is tried.
		if(lastPee.equals("") && !peeTime.equals("")) {
			pee = "<b>"+context.getString(R.string.DIAPER)+"</b>";
		}
		if(lastMoyu.equals(context.getString(R.string.LEFT_MOYU))||lastMoyu.equals(context.getString(R.string.LEFT_MOYU))) last = "<b>"+lastMoyu+"</b>";
		if(lastMoyu.equals(context.getString(R.string.RIGHT_MOYU))||lastMoyu.equals(context.getString(R.string.RIGHT_MOYU))) last = "<b>"+lastMoyu+"</b>";
		if(lastMoyu.equals(context.getString(R.string.BOTH_MOYU))||lastMoyu.equals(context.getString(R.string.BOTH_MOYU))) last = "<b>"+lastMoyu+"</b>";
		if(lastMoyu.equals(context.getString(R.string.MOYU))||lastMoyu.equals(context.getString(R.string.MOYU))) last = "<b>"+lastMoyu+"</b>";

		// The switch runs after the getEtc checks, so for categories 2-4 its label replaces any
		// label taken from getEtc.
		switch (lastAct) {
		case 2:
			last = "<b>"+context.getString(R.string.SAVED_MOYU)+"</b>";
			break;
		case 3:
			last = "<b>"+context.getString(R.string.DRY_MILK)+"</b>";
			break;
		case 4:
			last = "<b>"+context.getString(R.string.EU)+"</b>";
			break;
		}
		
		// Nothing recorded today: fall back to yesterday's records
		if(last.equals("")) {
			// Yesterday's scan takes the first record outside categories 5-9, so it also accepts
			// category values other than 0-4.
			int listSize_pre = listContents_pre.size();
			for (int i = 0; i < listSize_pre; i++) {
				if(listContents_pre.get(i).getCategory() != 5&&listContents_pre.get(i).getCategory() != 6
						&&listContents_pre.get(i).getCategory() != 7&&listContents_pre.get(i).getCategory() != 8
						&&listContents_pre.get(i).getCategory() != 9) {
					lastAct = listContents_pre.get(i).getCategory();
					lastActTime = listContents_pre.get(i).getDate();
					lastMoyu = listContents_pre.get(i).getEtc();
					break;
				}
			}
			if(lastMoyu.equals(context.getString(R.string.LEFT_MOYU))||lastMoyu.equals(context.getString(R.string.LEFT_MOYU))) last = "<b>"+lastMoyu+"</b>";
			if(lastMoyu.equals(context.getString(R.string.RIGHT_MOYU))||lastMoyu.equals(context.getString(R.string.RIGHT_MOYU))) last = "<b>"+lastMoyu+"</b>";
			if(lastMoyu.equals(context.getString(R.string.BOTH_MOYU))||lastMoyu.equals(context.getString(R.string.BOTH_MOYU))) last = "<b>"+lastMoyu+"</b>";
			if(lastMoyu.equals(context.getString(R.string.MOYU))||lastMoyu.equals(context.getString(R.string.MOYU))) last = "<b>"+lastMoyu+"</b>";
			
			switch (lastAct) {
			case 2:
				last = "<b>"+context.getString(R.string.SAVED_MOYU)+"</b>";
				break;
			case 3:
				last = "<b>"+context.getString(R.string.DRY_MILK)+"</b>";
				break;
			case 4:
				last = "<b>"+context.getString(R.string.EU)+"</b>";
				break;
			}
		}
		
		// Same labels as above, taken from yesterday's first record with category 5 or 6.
		if(pee.equals("")) {
			int listSize_pre = listContents_pre.size();
			for (int i = 0; i < listSize_pre; i++) {
				if(listContents_pre.get(i).getCategory() == 5 || listContents_pre.get(i).getCategory() == 6) {
					lastPee = listContents_pre.get(i).getEtime();
					peeTime = listContents_pre.get(i).getDate();
					break;
				}
			}
			if(lastPee.equals("소변")) {
				pee = "<b>"+context.getString(R.string.PEE)+"</b>";
			}
			if(lastPee.equals("대변")) {
				pee = "<b>"+context.getString(R.string.POOP)+"</b>";
			}
			if(lastPee.equals("대소변")) {
				pee = "<b>"+context.getString(R.string.PEEPOOP)+"</b>";
			}
			if(lastPee.equals("") && !peeTime.equals("")) {
				pee = "<b>"+context.getString(R.string.DIAPER)+"</b>";
			}
		}
		
		// Today's label for the 7-8 group. The fallback to yesterday comes later, once etc is
		// known to be empty.
		switch (lastEtc) {
		case 7:
			etc = "<b>"+context.getString(R.string.ETC)+"</b>";
			break;
		case 8:
			etc = "<b>"+context.getString(R.string.DRUG)+"</b>";
			break;
		}
		
		switch (lastSleep) {
		case 9:
			if(isSeepStart) 
				sleep = "<b>"+context.getString(R.string.SLEEP_START_TIMES)+"</b>";
			else 				
				sleep = "<b>"+context.getString(R.string.SLEEP_END)+"</b>";
			break;
		}
		
		if(etc.equals("")) {
			int listSize_pre = listContents_pre.size();
			for (int i = 0; i < listSize_pre; i++) {
				if(listContents_pre.get(i).getCategory() == 7 || listContents_pre.get(i).getCategory() == 8) {
					lastEtc= listContents_pre.get(i).getCategory();
					etcTime = listContents_pre.get(i).getDate();
					break;
				}
			}
			switch (lastEtc) {
			case 7:
				etc = "<b>"+context.getString(R.string.ETC)+"</b>";
				break;
			case 8:
				etc = "<b>"+context.getString(R.string.DRUG)+"</b>";
				break;
			}
		}
		
		// The label is set only when yesterday had a category 9 record, which is detected by a
		// non-empty sleepTime.
		if(sleep.equals("")) {	
			int listSize_pre = listContents_pre.size();
			for (int i = 0; i < listSize_pre; i++) {
				if(listContents_pre.get(i).getCategory() == 9) {
					if(listContents_pre.get(i).getEtime()==null || listContents_pre.get(i).getEtime().equals("")) {
						sleepTime = listContents_pre.get(i).getDate();
						isSeepStart=true;
					}else {
						sleepTime = listContents_pre.get(i).getEtime();
					}
					break;
				}
			}		
			if(!sleepTime.equals("")) {
				if(isSeepStart) 
					sleep = "<b>"+context.getString(R.string.SLEEP_START_TIMES)+"</b>";
				else 
					sleep = "<b>"+context.getString(R.string.SLEEP_END)+"</b>";	
			}
		}
		
		// Minutes elapsed since each last record
		long lastX = 0;
		long peeX = 0;
		long sleepX = 0;
		long etcX = 0;
		
		// Each difference is in whole minutes. Example: a record 135 minutes old gives 135. If
		// parsing or setting the time throws, the value stays 0, which later counts as under 2
		// minutes.
		try{
			java.util.Calendar lastActTimeCalendar = java.util.Calendar.getInstance();
			lastActTimeCalendar.setTime(StringUtil.parseDate(lastActTime));
			lastX = (((java.util.Calendar.getInstance().getTimeInMillis()) - lastActTimeCalendar.getTimeInMillis()) / 1000);	
			lastX = lastX/60;
		}catch(Exception e){			
		}
		
		try{
			java.util.Calendar sleepTimeCalendar = java.util.Calendar.getInstance();
			sleepTimeCalendar.setTime(StringUtil.parseDate(sleepTime));
			sleepX = (((java.util.Calendar.getInstance().getTimeInMillis()) - sleepTimeCalendar.getTimeInMillis()) / 1000);			
			sleepX = sleepX/60;
		}catch(Exception e){			
		}
		
		try{
			java.util.Calendar peeTimeCalendar = java.util.Calendar.getInstance();
			peeTimeCalendar.setTime(StringUtil.parseDate(peeTime));
			peeX = (((java.util.Calendar.getInstance().getTimeInMillis()) - peeTimeCalendar.getTimeInMillis()) / 1000);			
			peeX = peeX/60;
		}catch(Exception e){			
		}
		
		try{
			java.util.Calendar etcTimeCalendar = java.util.Calendar.getInstance();
			etcTimeCalendar.setTime(StringUtil.parseDate(etcTime));
			etcX = (((java.util.Calendar.getInstance().getTimeInMillis()) - etcTimeCalendar.getTimeInMillis()) / 1000);
			etcX = etcX/60;
		}catch(Exception e){			
		}
		
		// Empty means no record on either day. Under 2 minutes gets a red JUST prefix. Otherwise
		// lang 1 shows plain minutes, and other locales show minutes below an hour, or hours and
		// minutes with fixed unit text from one hour up. Example: etcX = 135 gives hhh = 2 and mmm
		// = 15.
		if(etc.equals("")) etc = context.getString(R.string.NO_ETC_HISTORY);
		else {
			if(etcX<2) etc = "<font color=#ac0000>"+context.getString(R.string.JUST)+" </font>"+etc;					
			else{
				switch (lang) {
					case 1: 
						etc =  etcX + context.getString(R.string.MINUTE_AGO) +" "+etc;
						break;
					default:
						int hhh = (int) etcX/60;
						int mmm = (int) etcX%60;
						
						if(hhh==0) {
							etc =  etcX + context.getString(R.string.MINUTE_AGO) +" "+etc;
						}
						else{
							etc =  hhh + "시간 "+mmm+"분전"+" "+etc;
						}
						break;
				}
			
			}
		}
		
		// Same elapsed-time format as the 7-8 group, with a pink JUST prefix.
		if(sleep.equals("")) sleep = context.getString(R.string.NO_SLEEP_HISTORY);
		else {
			if(sleepX<2) sleep = "<font color=#e91e63>"+context.getString(R.string.JUST)+" </font>"+sleep;
			else {
				switch (lang) {
					case 1:
						sleep =   sleepX + context.getString(R.string.MINUTE_AGO) +" "+sleep;
						break;
					default:
						int hhh = (int) sleepX/60;
						int mmm = (int) sleepX%60;
						
						if(hhh==0) {
							sleep =  sleepX + context.getString(R.string.MINUTE_AGO) +" "+sleep;
						}
						else{
							sleep =  hhh + "시간 "+mmm+"분전"+" "+sleep;
						}
						break;
					}
				}
		}
		
		
		// Unlike the other groups, the no-record text here is wrapped in blue and the JUST prefix
		// has no color.
		if(pee.equals("")) pee= "<font color=#0000bd>"+context.getString(R.string.NO_PEE_POO)+"</font>";
		else {
			if(peeX<2) pee =  context.getString(R.string.JUST)+" "+pee;
			else {
				
				switch (lang) {
				case 1:
					pee =   peeX + context.getString(R.string.MINUTE_AGO) +" "+pee;
					break;
				default:
					int hhh = (int) peeX/60;
					int mmm = (int) peeX%60;
				
					if(hhh==0) {
						pee =  peeX + context.getString(R.string.MINUTE_AGO) +" "+pee;
					}
					else{
						pee =  hhh + "시간 "+mmm+"분전"+" "+pee;
					}
					break;
				}
			}
		}
		
		// Same format for the first line, with NO_HISTORY as the no-record text.
		if(last.equals("")) last = context.getString(R.string.NO_HISTORY);
		else {
			if(lastX<2) last = "<font color=#e91e63>"+context.getString(R.string.JUST)+" </font>"+last;		
			else {
				switch (lang) {
				case 1:
					last =   lastX + context.getString(R.string.MINUTE_AGO) +" "+last;
					break;
				default:
					int hhh = (int) lastX/60;
					int mmm = (int) lastX%60;
					
					if(hhh==0) {
						last =   lastX + context.getString(R.string.MINUTE_AGO) +" "+last;
					}
					else{
						last =  hhh + "시간 "+mmm+"분전"+" "+last;
					}
					break;				
				}
			}
		}
		// Results go back through static fields, which updateAppWidget reads right after this
		// call.
		lastA = last;
		peeA = pee;
		etcA = etc;
		sleepA = sleep;
	}
	
	/**
	 * Does nothing until onReceive has scheduled an alarm. Otherwise cancels both the pending
	 * intent and the alarm that uses it.
	 */
	public void removePreviousAlarm() {
		if(mManager!=null&&mSender!=null) {
			mSender.cancel(); 
			mManager.cancel(mSender);
		}
	}
	


}
