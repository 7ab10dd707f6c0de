/*
 * Renders a home-screen app widget showing the current baby's name with a day count since birth,
 * plus four "time ago" lines for the latest records in set report categories, taken from today's
 * reports or, slot by slot, from yesterday's. Broadcasts arrive in onReceive, which reloads
 * preferences and leads to onUpdate for the refresh action or the system update. onUpdate builds
 * the shared RemoteViews with click intents and calls updateAppWidget for every widget id.
 * updateAppWidget loads both days of reports, has getLastAct turn them into four HTML strings kept
 * in static fields, then writes those into the views. Each system update broadcast also schedules
 * a one-shot alarm that replays it, so refreshes keep coming.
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

public class Widget_2x1_Invisible extends AppWidgetProvider {
	public static final String	EXT_UPDATE_WIDGETS = "updateWidgets";
    /**
     * Kept static with mSender because the system creates a fresh provider object for each
     * broadcast, so removePreviousAlarm can only reach an earlier alarm through class-level
     * fields.
     */
    private static AlarmManager mManager;
    private static PendingIntent mSender;
    /**
     * Delay in milliseconds between an update broadcast and the alarm that replays it, read from
     * preferences on each receive; the default 100000 is 100 seconds.
     */
    private static int WIDGET_UPDATE_INTERVAL;
    private static SharedPreferences myPrefs;
    
    ComponentName watchWidget;
    /**
     * Created in onUpdate and then filled in by the static updateAppWidget, so onUpdate must run
     * before any text is written into it.
     */
    static RemoteViews remoteViews = null;
    static ArrayList<Baby> babyList;
    static String currentBabyName;
    static String currentBabyBirthDay;
    public static final String APPWIDGET_REFRESH = "com.GalvoNix.REFRESH";
    /**
     * Locale choice from preferences; 1 selects plain minute counts in getLastAct, and any other
     * value splits longer spans into hours and minutes.
     */
    public static int lang  = 0;

	/**
	 * Today's and yesterday's reports, loaded by updateAppWidget before getLastAct reads them;
	 * yesterday's list is only consulted when today's gives no label for a slot.
	 */
	static ArrayList<Report> listContents, listContents_pre;
    /**
     * Finished HTML lines built by getLastAct and read right afterwards by updateAppWidget.
     */
    static String lastA;
    static String peeA;
    static String etcA;
    static String sleepA;
    int    usersDefaultKcal  = 0;

    
    @Override
    public void onDisabled(Context context) { 
    	removePreviousAlarm(); 
    	super.onDisabled(context); 
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

	    // Preferences are read before super.onReceive, because the base class dispatches the
	    // update action to onUpdate, and loadData needs currentBabyName already set.
	    myPrefs = context.getSharedPreferences("mom", Context.MODE_PRIVATE);
	    lang = myPrefs.getInt("locale", 0);
	    WIDGET_UPDATE_INTERVAL = myPrefs.getInt("WIDGET_UPDATE_INTERVAL", 100000);
	    currentBabyName = myPrefs.getString("currentBabyName", "");
	    super.onReceive(context, intent);
        
        // Sent by the refresh button wired in onUpdate; every id of this provider is redrawn at
        // once, and any failure is dropped so the alarm logic below still runs.
        if (action.equals(APPWIDGET_REFRESH)) {
            try {
		        AppWidgetManager gm = AppWidgetManager.getInstance(context);
		        onUpdate(context, gm, gm.getAppWidgetIds(new ComponentName(context, this.getClass())));
            } catch(Exception e) {
            }
        }
        
        // Each update broadcast cancels the pending alarm and sets a new non-waking RTC alarm that
        // rebroadcasts this same intent after the interval. Every replay lands here again, so the
        // chain renews itself until the widget is disabled.
        if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            removePreviousAlarm();
            long firstTime = System.currentTimeMillis() + WIDGET_UPDATE_INTERVAL;
            mSender = PendingIntent.getBroadcast(context, 0, intent, 0);
            mManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            mManager.set(AlarmManager.RTC, firstTime, mSender);
        } else if(action.equals(AppWidgetManager.ACTION_APPWIDGET_DISABLED)) {
        	removePreviousAlarm();
        }
    }
    
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,int[] appWidgetIds) {
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_2x1_invisible);
        
        watchWidget = new ComponentName(context, Widget_2x1_Invisible.class); 

        // Tapping anywhere on the widget opens the Main activity with the data "goWidget", while
        // the refresh button below sends APPWIDGET_REFRESH. FLAG_UPDATE_CURRENT updates an
        // existing matching PendingIntent in place instead of making a new one.
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(new ComponentName("com.GalvoNix", "com.GalvoNix.Main")); 
        intent.setData(Uri.parse("goWidget"));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        remoteViews.setOnClickPendingIntent(R.id.widget, pendingIntent);

        Intent recordIntent = new Intent(APPWIDGET_REFRESH);
        PendingIntent refreshendingIntent = PendingIntent.getBroadcast(context, 0, recordIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.refresh, refreshendingIntent);
        
        // Pushes the views to every instance through the provider's ComponentName before any text
        // is filled in, so the click intents are live even if filling fails.
        appWidgetManager.updateAppWidget(watchWidget, remoteViews);
        
        // The ids passed in are ignored; all current ids for this class are fetched again, so a
        // refresh triggered with a partial list still redraws every instance.
        int[] appWidgetIds2 = appWidgetManager.getAppWidgetIds(new ComponentName(context, this.getClass()));
        super.onUpdate(context, appWidgetManager, appWidgetIds2);

        final int N = appWidgetIds2.length;
        for (int i=0; i<N; i++) {
            int appWidgetId = appWidgetIds2[i];
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Order matters. The baby name must be loaded before loadData, because the report query
     * filters on it. Both lists must exist before getLastAct runs. An exception anywhere stops the
     * remaining text updates, but the views are still pushed at the end with whatever they hold.
     */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
       	try {
       		myPrefs = context.getSharedPreferences("mom", Context.MODE_PRIVATE);
       		currentBabyName = myPrefs.getString("currentBabyName", "");

       		listContents = loadData(StringUtil.formatDate("yyyyMMdd", Calendar.getInstance().getTime()), context);
    	    Calendar mCal_pre = Calendar.getInstance();
    	    // Yesterday is found by stepping the calendar back one day, so month and year
    	    // boundaries roll over correctly before the yyyyMMdd key is formatted.
    	    mCal_pre.add(Calendar.DAY_OF_MONTH, -1);
       		listContents_pre = loadData(StringUtil.formatDate("yyyyMMdd", mCal_pre.getTime()), context);

       		getLastAct(context);

       		babyList = loadBaby(context);
	   	    int babySize = babyList.size();
	   	    // Finds the baby whose name matches the stored name and takes its birth date. With no
	   	    // match, the birth date keeps whatever the static field already held.
	   	    for (int i=0;i<babySize;i++) {
	   	    	if ((babyList.get(i).getName()).equals(currentBabyName)) {
	   	    		currentBabyName = babyList.get(i).getName();
	   	    		currentBabyBirthDay = babyList.get(i).getBirth();
	   	    		break;
	   	    	}
	   	    }

	   	    Calendar babyBirthCalendar = Calendar.getInstance();
	   	    babyBirthCalendar.setTime(StringUtil.parseDate(currentBabyBirthDay));
       		// Whole days since birth, using integer division of milliseconds. A birth 36 hours ago
       		// gives 1, shown as day 2 because of the +1 below, so the birth day itself counts as
       		// day 1.
       		long today_time = (Calendar.getInstance().getTimeInMillis() - babyBirthCalendar.getTimeInMillis())/1000/86400;
       		
       		
       		remoteViews.setTextViewText(R.id.babyName, Html.fromHtml("<b>" + currentBabyName + "</b> " + (today_time+1) + context.getString(R.string.DAYS)));
       		
       		remoteViews.setTextViewText(R.id.babyCare1, Html.fromHtml(lastA));
       		remoteViews.setTextViewText(R.id.babyCare2, Html.fromHtml(peeA));
       		remoteViews.setTextViewText(R.id.babyCare3, Html.fromHtml(etcA));
       		remoteViews.setTextViewText(R.id.babyCare4, Html.fromHtml(sleepA));
       	} catch (Exception e) {}

	    appWidgetManager.updateAppWidget(appWidgetId,  remoteViews);
    }

    private static ArrayList<Baby> loadBaby(Context context) {
        BabyDAO dao = BabyDAOFactory.create(context.getApplicationContext());
        ArrayList<Baby> list = dao.readBaby();
	
        return list;
    }

	/**
	 * Reads one day's reports for the static currentBabyName, so callers must set that name first;
	 * the date is a yyyyMMdd string.
	 */
	public static ArrayList<Report> loadData(String date, Context context) {
	    ReportDAO dao = ReportDAOFactory.create(context.getApplicationContext());
	    ArrayList<Report> list = dao.readDate(date, currentBabyName, false, false);
	    
	    return list;
	}

   /**
    * Each of the four slots takes the first matching report in the order readDate returns it. The
    * slots cover categories 0 to 4, 5 or 6, 7 or 8, and 9. The initial value 10 matches no switch
    * case, so a slot with no match falls to default and keeps an empty label. An empty label then
    * triggers a search of yesterday's list. If that also finds nothing, the slot gets its "no
    * history" text.
    */
   private static void getLastAct(Context context) {
	   int lastAct       = 10;
	   int lastEtc       = 10;
	   int lastSleep     = 10;
	   String last       = "";
	   String lastActTime= "";
	   String lastMoyu   = "";
	   
	   String lastPee    = "";
	   String etc        = "";
	   String sleep      = "";
	   
	   String pee        = "";
	   String etcTime    = "";
	   String sleepTime  = "";
	   String peeTime    = "";    
	   boolean isSeepStart = false;

	   int listSize = listContents.size();
       for (int i=0; i<listSize; i++) {
       	if (listContents.get(i).getCategory() == 5 || listContents.get(i).getCategory() == 6) {
           	lastPee = listContents.get(i).getEtime();
           	peeTime = listContents.get(i).getDate();
           	break;
           }
       }
       for (int i=0; i<listSize; i++) {
       	if (listContents.get(i).getCategory() == 7 || listContents.get(i).getCategory() == 8) {
           	lastEtc = listContents.get(i).getCategory();
           	etcTime = listContents.get(i).getDate();
           	break;
           }
       }
       for (int i=0; i<listSize; i++) {
       	if (listContents.get(i).getCategory() == 9) {
       		lastSleep = listContents.get(i).getCategory();
       		// A sleep report with no end time is taken as still running and timed from its start
       		// date; otherwise it is timed from its end time.
       		if (listContents.get(i).getEtime() == null || listContents.get(i).getEtime().equals("")) {
           		sleepTime = listContents.get(i).getDate();
           		isSeepStart = true;
           	} else {
           		sleepTime = listContents.get(i).getEtime();
           		isSeepStart = false;
           	}
           	
           	break;
           }
       }
       // For categories 0 and 1, the label comes only from matching getEtc against the four MOYU
       // strings below. Categories 2 to 4 get fixed labels from the switch, which overrides that
       // match. A 0 or 1 record whose etc text matches none of the four leaves last empty and
       // sends the search to yesterday.
       for (int i=0; i<listSize; i++) {
       	if (listContents.get(i).getCategory() == 0 || listContents.get(i).getCategory() == 1 ||
       	    listContents.get(i).getCategory() == 2 || listContents.get(i).getCategory() == 3 || listContents.get(i).getCategory() == 4) {
           	lastAct     = listContents.get(i).getCategory();
           	lastActTime = listContents.get(i).getDate();
           	lastMoyu    = listContents.get(i).getEtc();
           	
           	break;
           }
       }
       
       /**** 리스트가 없으면 전날 날짜로 검색 ****/              
   	if (lastPee.equals("\uc18c\ubcc0")) pee = "<b>"+ context.getString(R.string.PEE) + "</b>";
   	if (lastPee.equals("\ub300\ubcc0")) pee = "<b>"+ context.getString(R.string.POOP) + "</b>";
   	if (lastPee.equals("\ub300\uc18c\ubcc0")) pee = "<b>"+ context.getString(R.string.PEEPOOP) + "</b>";
   	// A 5 or 6 record whose end-time text matches none of the three fixed strings is still
   	// labelled DIAPER, but only when the end time is empty and a date was found.
   	if (lastPee.equals("") && !peeTime.equals("")) pee = "<b>"+ context.getString(R.string.DIAPER) + "</b>";
   	
   	if (lastMoyu.equals(context.getString(R.string.LEFT_MOYU))) last = "<b>"+lastMoyu+"</b>";
   	if (lastMoyu.equals(context.getString(R.string.RIGHT_MOYU))) last = "<b>"+lastMoyu+"</b>";
   	if (lastMoyu.equals(context.getString(R.string.BOTH_MOYU))) last = "<b>"+lastMoyu+"</b>";
   	if (lastMoyu.equals(context.getString(R.string.MOYU))) last = "<b>"+lastMoyu+"</b>";
  		
   	switch (lastAct) {
		case 2: last = "<b>"+context.getString(R.string.SAVED_MOYU)+"</b>"; break;
		case 3: last = "<b>"+context.getString(R.string.DRY_MILK)+"</b>"; break;
		case 4: last = "<b>"+context.getString(R.string.EU)+"</b>"; break;
		default: break;
   	}  
	   
       if (last.equals("")) {
       	// Unlike today's pass, any category outside 5 to 9 qualifies here, not just 0 to 4.
       	int listSize_pre = listContents_pre.size();
       	for (int i=0; i<listSize_pre; i++) {
            	if (listContents_pre.get(i).getCategory() != 5 && listContents_pre.get(i).getCategory() != 6 &&
            		listContents_pre.get(i).getCategory() != 7 && listContents_pre.get(i).getCategory() != 8 && 
            		listContents_pre.get(i).getCategory() != 9) {

            		lastAct     = listContents_pre.get(i).getCategory();
            		lastActTime = listContents_pre.get(i).getDate();
            		lastMoyu    = listContents_pre.get(i).getEtc();
                	
                	break;
                }
            }
           	if (lastMoyu.equals(context.getString(R.string.LEFT_MOYU))) last = "<b>"+lastMoyu+"</b>";
           	if (lastMoyu.equals(context.getString(R.string.RIGHT_MOYU))) last = "<b>"+lastMoyu+"</b>";
           	if (lastMoyu.equals(context.getString(R.string.BOTH_MOYU))) last = "<b>"+lastMoyu+"</b>";
           	if (lastMoyu.equals(context.getString(R.string.MOYU))) last = "<b>"+lastMoyu+"</b>";
       		
           	switch (lastAct) {
       		case 2: last = "<b>"+context.getString(R.string.SAVED_MOYU)+"</b>"; break;
       		case 3: last = "<b>"+context.getString(R.string.DRY_MILK)+"</b>"; break;
       		case 4: last = "<b>"+context.getString(R.string.EU)+"</b>"; break;
       		default: break;
           	}  
       }

   	if (pee.equals("")) {
       	int listSize_pre = listContents_pre.size();
       	for (int i=0; i<listSize_pre; i++) {
           	if (listContents_pre.get(i).getCategory() == 5 || listContents_pre.get(i).getCategory() == 6) {
               	lastPee = listContents_pre.get(i).getEtime();
               	peeTime = listContents_pre.get(i).getDate();
               	break;
               }
           }
       	if (lastPee.equals("\uc18c\ubcc0")) pee = "<b>"+ context.getString(R.string.PEE) + "</b>";
       	if (lastPee.equals("\ub300\ubcc0")) pee = "<b>"+ context.getString(R.string.POOP) + "</b>";
       	if (lastPee.equals("\ub300\uc18c\ubcc0")) pee = "<b>"+ context.getString(R.string.PEEPOOP) + "</b>";
       	if (lastPee.equals("") && !peeTime.equals("")) pee = "<b>"+ context.getString(R.string.DIAPER) + "</b>";
   	}
   	
      
    switch (lastEtc) {
      case 7: etc = "<b>"+ context.getString(R.string.ETC) + "</b>"; break;
      case 8: etc = "<b>"+ context.getString(R.string.DRUG) + "</b>"; break;
      default: break;
    }
    switch (lastSleep) {
      case 9: sleep = isSeepStart ? "<b>"+ context.getString(R.string.SLEEP_START_TIMES) + "</b>" : "<b>"+context.getString(R.string.SLEEP_END)+"</b>"; break;
      default: break;
    }      
       
    if (etc.equals("")) {
    	int listSize_pre = listContents_pre.size();
        for (int i=0; i<listSize_pre; i++) {
        	if (listContents_pre.get(i).getCategory() == 7 || listContents_pre.get(i).getCategory() == 8) {
            	lastEtc = listContents_pre.get(i).getCategory();
            	etcTime = listContents_pre.get(i).getDate();
            	break;
            }
        }
       	      
        switch (lastEtc) {
        	case 7: etc = "<b>"+ context.getString(R.string.ETC) + "</b>"; break;
        	case 8: etc = "<b>"+ context.getString(R.string.DRUG) + "</b>"; break;
        	default: break;
        }
    }
   	
    if (sleep.equals("")) {
    	int listSize_pre = listContents_pre.size();
    	for (int i=0; i<listSize_pre; i++) {
        	if (listContents_pre.get(i).getCategory() == 9) {
        		if (listContents_pre.get(i).getEtime() == null || listContents_pre.get(i).getEtime().equals("")) {
               		sleepTime = listContents_pre.get(i).getDate();
               		isSeepStart = true;
	           	} else {
	           		sleepTime = listContents_pre.get(i).getEtime();
	           		isSeepStart = false;
	           	}
               	break;
               } 
           }

        // lastSleep is not set here, so the label depends on sleepTime. It can only be non-empty
        // if this fallback found a category 9 record, because reaching this block means today's
        // pass set no sleep label.
        if (!sleepTime.equals("")) {
        	sleep = isSeepStart ? "<b>"+ context.getString(R.string.SLEEP_START_TIMES) + "</b>" : "<b>"+context.getString(R.string.SLEEP_END)+"</b>";
        }
    }
    
       
    long lastX       = 0;
    long peeX        = 0;
    long sleepX      = 0;
    long etcX        = 0;
    
    
    // Elapsed whole minutes from the record time to now; the time may come from yesterday's list,
    // which simply gives a larger count. If parsing throws, for example on an empty time, the
    // value stays 0.
    try {
    	Calendar lastActTimeCalendar = Calendar.getInstance();
    	lastActTimeCalendar.setTime(StringUtil.parseDate(lastActTime));
    	lastX = (Calendar.getInstance().getTimeInMillis() - lastActTimeCalendar.getTimeInMillis())/1000;
	   	lastX = lastX/60;
	} catch (Exception e) { }
    
    try {
    	Calendar sleepTimeCalendar = Calendar.getInstance();
   	 	sleepTimeCalendar.setTime(StringUtil.parseDate(sleepTime));
	   	sleepX = (Calendar.getInstance().getTimeInMillis() - sleepTimeCalendar.getTimeInMillis())/1000;
	   	sleepX = sleepX/60;
	} catch (Exception e) {}
	
	try {
		Calendar peeTimeCalendar = Calendar.getInstance();
		peeTimeCalendar.setTime(StringUtil.parseDate(peeTime));
	   	peeX = (Calendar.getInstance().getTimeInMillis() - peeTimeCalendar.getTimeInMillis())/1000;
	   	peeX = peeX/60;
	} catch (Exception e) {}
	
	try {
		Calendar etcTimeCalendar = Calendar.getInstance();
		etcTimeCalendar.setTime(StringUtil.parseDate(etcTime));
	   	etcX = (Calendar.getInstance().getTimeInMillis() - etcTimeCalendar.getTimeInMillis())/1000;
	   	etcX = etcX/60;
	} catch (Exception e) {}
	
	
	    if (etc.equals("")) {
	    	etc = context.getString(R.string.NO_ETC_HISTORY);
	    } else {
		    // Under 2 minutes shows the JUST text. With lang 1 the raw minute count is used.
		    // Otherwise spans of an hour or more are split with integer division and remainder:
		    // 125 minutes gives 2 and 5, joined by the fixed literal suffixes.
		    if (etcX < 2) {
		    	etc = "<font color=#ac0000>"+context.getString(R.string.JUST)+" </font>" + etc;
		    } else {
		    	switch(lang) {
		    		case 1:
		    			etc = etcX + context.getString(R.string.MINUTE_AGO) + " " + etc;
		    			break;
		    		default:
			    		int hhh = (int) etcX / 60;
			    		int mmm = (int) etcX % 60;
			  		    if (hhh == 0) {
			  		    	etc = etcX + context.getString(R.string.MINUTE_AGO)+ " " + etc;
			  		    } else {
			  		    	etc = hhh + "시간 "+ mmm +"분전" + " " + etc;
			  		    }
		    	}
		    }   
	    }

	    // Same formatting as for etc: under 2 minutes shows JUST in its own color, and otherwise
	    // minutes are shown as is or split into hours and minutes depending on lang.
	    if (sleep.equals("")) {
	    	sleep = context.getString(R.string.NO_SLEEP_HISTORY);
	    } else {
		    if (sleepX < 2) {
		    	sleep = "<font color=#e91e63>"+context.getString(R.string.JUST)+" </font>" + sleep;
		    } else {
		    	switch(lang) {
	    		case 1:
	    			sleep = sleepX + context.getString(R.string.MINUTE_AGO) + " " + sleep;
	    			break;
	    		default:
			    		int hhh = (int) sleepX / 60;
			    		int mmm = (int) sleepX % 60;
			    		if (hhh == 0) {
			    			sleep = sleepX + context.getString(R.string.MINUTE_AGO) + " " + sleep;
			    		} else {
			    			sleep = hhh + "시간 "+ mmm +"분전" + " " + sleep;
			    		}    
		    	}
		    }
	    }
           
	    if (pee.equals("")) {
	    	// Only this slot colors the empty-history text, and its JUST prefix has no color,
	    	// unlike the other three.
	    	pee = "<font color=#0000bd>"+ context.getString(R.string.NO_PEE_POO) + "</font>";
	    } else {
		    if (peeX < 2) {
		    	pee = context.getString(R.string.JUST) + " " + pee;
		    } else {
		    	switch(lang) {
	    		case 1:
	    			pee = peeX + context.getString(R.string.MINUTE_AGO) + " " + pee;
	    			break;
	    		default:
			    		int hhh = (int) peeX / 60;
			    		int mmm = (int) peeX % 60;
			  		    if (hhh == 0) {
			  		    	pee = peeX + context.getString(R.string.MINUTE_AGO) + " " + pee;
			  		    } else {
			  		    	pee = hhh + "시간 "+ mmm +"분전" + " " + pee;
			  		    }
		    	}
		    }
	    }
	   
	
           
	    // A lastX of 0 from a failed parse cannot reach this check with a label, because last is
	    // only non-empty when a record supplied lastActTime.
	    if (last.equals("")) {
		 	  last = context.getString(R.string.NO_HISTORY);
		   } else {
			   if (lastX < 2) {
			    	last = "<font color=#e91e63>"+context.getString(R.string.JUST)+" </font>" + last;
			     } else {
			    	 switch(lang) {
			    	 	case 1:
			    	 		last = lastX + context.getString(R.string.MINUTE_AGO) + " " + last;
			    	 		break;
			    	 	default:
			    	 		int hhh = (int) lastX / 60;
			    	 		int mmm = (int) lastX % 60;
			    	 		if (hhh == 0) {
			    	 			last = lastX + context.getString(R.string.MINUTE_AGO) + " " + last;
			    	 		} else {
			    	 			last = hhh + "시간 "+ mmm +"분전" + " " + last;
			    	 		}
			    	 }
			     }
		   }

	    // Results are handed back through static fields rather than a return value, so
	    // updateAppWidget must read them right after this call.
	    lastA   = last;
	    peeA    = pee;
	    etcA    = etc;
	    sleepA  = sleep;
   }
    
   /**
    * Cancels both the PendingIntent and any alarm holding it. It does nothing when no alarm was
    * stored in this process.
    */
   public void removePreviousAlarm() {
       if (mManager!=null && mSender!=null) {
       	mSender.cancel();
       	mManager.cancel(mSender);
       }
   }

}
