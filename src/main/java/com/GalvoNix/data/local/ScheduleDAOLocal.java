/*
 * Stores Schedule records in a local SQLite table and reads calendar instances from the Android
 * calendar content provider as Event objects. Each local CRUD method gets the writable database
 * from a lazily built helper, opens a transaction, runs one insert, update, delete or query, and
 * then ends the transaction and closes the database in a finally block, so each call reopens it.
 * On writes, Schedules are turned into ContentValues, and on reads they are rebuilt from cursors
 * by column name. Dates are kept as fixed-width digit text, so range queries compare strings. The
 * userId given to the constructor is stamped on new rows and filters range reads.
 */
package com.GalvoNix.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.GalvoNix.calendar.Event;
import com.GalvoNix.data.Schedule;
import com.GalvoNix.data.ScheduleDAO;
import com.GalvoNix.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ScheduleDAOLocal implements ScheduleDAO, ScheduleDAOLocalConstants{
	
	/**
	 * Set only by the constructor; used to build the helper and to reach the content resolver in
	 * readHoliDay.
	 */
	private Context context = null;
	/**
	 * create throws when this is null; the range read filters rows by it only when it is non-null.
	 */
	private String userId = null;
	
	/**
	 * Opens DATABASE_NAME at DATABASE_VERSION; onCreate runs only when the database file is first
	 * created.
	 */
	public static class DataHelper extends SQLiteOpenHelper{

		DataHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			regenerateTable(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			//DO NOT UPDATE
		}

		/**
		 * The statement is create-if-not-exists, so running it against an existing table keeps its
		 * rows.
		 */
		private void regenerateTable(SQLiteDatabase db){
			Log.i("INFO", "REGENERATE SQLite DB");
			db.execSQL(SQL_SCHEDULE_CREATE);
		}
	}
	
	/**
	 * Built on first use by getDataHelper and reset by close().
	 */
	DataHelper dataHelper = null;
	
	/**
	 * Creates the helper on the first call; after close() the next call builds a new one.
	 */
	public DataHelper getDataHelper(){
		if(dataHelper == null)
			dataHelper = new DataHelper(context);
		return dataHelper;
	}
	
	public SQLiteDatabase getDatabase(){
		return getDataHelper().getWritableDatabase();
	}

	public void regenerateTable(){
		DataHelper helper = getDataHelper();
		helper.regenerateTable(helper.getWritableDatabase());
	}
	
	public void close(){
		if(dataHelper != null) dataHelper.close();
		dataHelper = null;
	}
	
	public ScheduleDAOLocal(Context context, String userId) {
		this.context = context;
		this.userId = userId;
	}

	/**
	 * Walks every row and closes the cursor before returning; a null cursor or no rows gives an
	 * empty list, never null.
	 */
	private List<Schedule> cursorToSchedule(Cursor cursor){
		List<Schedule> list = new ArrayList<Schedule>();
		if (cursor != null){
			if (cursor.moveToFirst()) {
				do {
					Schedule schedule = new Schedule();
					storeFromCursor(cursor, schedule);
					list.add(schedule);
			    } 
				while (cursor.moveToNext());
			}
		}			
		if(cursor != null)   cursor.close();		
		return list;
	}
	
	/**
	 * The two placeholders take the window's begin and end in epoch milliseconds.
	 */
	private static final String CURSOR_FORMAT = "content://com.android.calendar/instances/when/%1$s/%2$s";
	private static final String CURSOR_SORT = "begin ASC, end DESC, title ASC";
	
	/**
	 * Used below ICE_CREAM_SANDWICH_MR1, where the color column is named "color".
	 */
	private static final String[] CURSOR_PROJECTION_NONE_ICECREAM = 
			new String[] {"event_id", "title", "color", "eventLocation",
			"allDay", "startDay", "endDay", "end", "hasAlarm"
			, "calendar_id", "begin"};
	/**
	 * Same columns as the older projection, but the color column is named "calendar_color".
	 */
	private static final String[] CURSOR_PROJECTION_ICECREAM = 
			new String[] {"event_id", "title", "calendar_color", "eventLocation",
			"allDay", "startDay", "endDay", "end", "hasAlarm"
			, "calendar_id", "begin"};
	
	public static final int COL_TITLE = 0;
	public static final int COL_COLOR = 1;
	public static final int COL_LOCATION = 2;
	public static final int COL_ALL_DAY = 3;
	public static final int COL_START_DAY = 4;
	public static final int COL_END_DAY = 5;
	public static final int COL_END_MILLIS = 6;
	public static final int COL_HAS_ALARM = 7;
	public static final int COL_CALENDAR = 8;
	public static final int COL_START_MILLIS = 9;
	
	
	/**
	 * Same loop as cursorToSchedule, building Events; the cursor is always closed here.
	 */
	private List<Event> cursorToHoliDay(Cursor cursor){
		List<Event> list = new ArrayList<Event>();
		if (cursor != null){
			if (cursor.moveToFirst()) {
				do {
					Event event = new Event();
					storeFromCursorH(cursor, event);
										
					list.add(event);		
			    } 
				while (cursor.moveToNext());
			}
		}
			
		if(cursor != null)   cursor.close();
		
		return list;
	}
	
	/**
	 * Looks each column up by name and skips any the cursor lacks (index -1), so the order of the
	 * projection does not matter.
	 */
	private void storeFromCursorH(Cursor cursor, Event event){
		int ix;
		
		ix = cursor.getColumnIndex("allDay");
		if(ix >= 0)
			event.setAllDay(cursor.getInt(ix));
		
		ix = cursor.getColumnIndex("event_id");
		if(ix >= 0)
			event.set_id(cursor.getInt(ix));
				
		ix = cursor.getColumnIndex("title");
		if(ix >= 0)
			event.setTitle(cursor.getString(ix));
		
		// Reads the color column whose name matches the projection readHoliDay chose for the same
		// SDK level.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
			ix = cursor.getColumnIndex("calendar_color");
			if(ix >= 0)
				event.setColor(cursor.getInt(ix));
		}else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
			ix = cursor.getColumnIndex("color");
			if(ix >= 0)
				event.setColor(cursor.getInt(ix));		
		}
		
		ix = cursor.getColumnIndex("begin");
		if(ix >= 0)
			event.setStartMillis(cursor.getLong(ix));
		
		ix = cursor.getColumnIndex("end");
		if(ix >= 0)
			event.setEndMillis(cursor.getLong(ix));
		
		ix = cursor.getColumnIndex("calendar_id");
		if(ix >= 0)
			event.setCalendat_id(cursor.getInt(ix));

	}
	
	
	/**
	 * Reads by column name, so queries that project fewer columns leave the missing fields at
	 * their defaults; date text is parsed with StringUtil.parseDate.
	 */
	private void storeFromCursor(Cursor cursor, Schedule schedule){
		int ix;
	
		ix = cursor.getColumnIndex("id");
		if(ix >= 0)
			schedule.setId(cursor.getInt(ix));
		
		ix = cursor.getColumnIndex("userId");
		if(ix >= 0)
			schedule.setSubject(cursor.getString(ix));
		
		ix = cursor.getColumnIndex("subject");
		if(ix >= 0)
			schedule.setSubject(cursor.getString(ix));
		
		ix = cursor.getColumnIndex("timeZone");
		if(ix >= 0)
			schedule.setTimeZone(cursor.getString(ix));		
		
		// Flags are stored as 1 or 0; any other value reads as false.
		ix = cursor.getColumnIndex("allDay");
		if(ix >= 0)
			schedule.setAllDay(cursor.getInt(ix) == 1);
		
		ix = cursor.getColumnIndex("lunar");
		if(ix >= 0)
			schedule.setLunar(cursor.getInt(ix) == 1);
		
		ix = cursor.getColumnIndex("timeStart");
		if(ix >= 0)
			schedule.setTimeStart(StringUtil.parseDate(cursor.getString(ix)));
		
		ix = cursor.getColumnIndex("timeEnd");
		if(ix >= 0)
			schedule.setTimeEnd(StringUtil.parseDate(cursor.getString(ix)));
		
		ix = cursor.getColumnIndex("rrule");
		if(ix >= 0)
			schedule.setRrule(cursor.getString(ix));
		
		ix = cursor.getColumnIndex("alarm");
		if(ix >= 0)
			schedule.setAlarmFromString(cursor.getString(ix));
		
		ix = cursor.getColumnIndex("location");
		if(ix >= 0)
			schedule.setLocation(cursor.getString(ix));
		
		ix = cursor.getColumnIndex("detail");
		if(ix >= 0)
			schedule.setDetail(cursor.getString(ix));
		
		ix = cursor.getColumnIndex("priorityCode");
		if(ix >= 0)
			schedule.setPriorityCode(cursor.getInt(ix));
		
		ix = cursor.getColumnIndex("typeCode");
		if(ix >= 0)
			schedule.setTypeCode(cursor.getInt(ix));
		
		ix = cursor.getColumnIndex("stateCode");
		if(ix >= 0)
			schedule.setStateCode(cursor.getInt(ix));
		
		ix = cursor.getColumnIndex("timeCreated");
		if(ix >= 0)
			schedule.setTimeCreated(StringUtil.parseDate(cursor.getString(ix)));
			
		ix = cursor.getColumnIndex("timeModified");
		if(ix >= 0)
			schedule.setTimeModified(StringUtil.parseDate(cursor.getString(ix)));
	}
	
	/**
	 * Fills only the editable columns; id, userId, stateCode and the timestamps are added or left
	 * out by the callers.
	 */
	private void storeToContentValues(ContentValues values, Schedule schedule){
		//set default timeZone
		if(schedule.getTimeZone() == null || schedule.getTimeZone().length() < 1)
			schedule.setTimeZone(TimeZone.getDefault().getID());
		
		values.put("subject", schedule.getSubject());
		values.put("timeZone", schedule.getTimeZone());
		values.put("allDay", schedule.isAllDay() ? 1 : 0);
		values.put("lunar", schedule.isLunar() ? 1 : 0);
		// The fixed-width digits, most significant first, make text order match time order, which
		// the range query relies on.
		values.put("timeStart", StringUtil.format("yyyyMMddHHmmss", schedule.getTimeStart()));
		values.put("timeEnd", StringUtil.format("yyyyMMddHHmmss", schedule.getTimeEnd()));
		values.put("rrule", schedule.getRrule());
		values.put("alarm", schedule.getAlarmToString());
		values.put("location", schedule.getLocation());
		values.put("detail", schedule.getDetail());
		values.put("priorityCode", schedule.getPriorityCode());
		values.put("typeCode", schedule.getTypeCode());
	}
	
	/**
	 * Returns the new row id from insert, cast to int; insert reports failure as -1.
	 */
	@Override
	public int create(Schedule schedule) {
		SQLiteDatabase db = getDatabase();
		
		db.beginTransaction();
		// A null userId aborts with IllegalArgumentException before any insert.
		if(this.userId == null){
			Log.e("INFO", "userId is missing");
			throw new IllegalArgumentException("userId is missing");
		}
		int ret = 0;
		try {
			ContentValues values = new ContentValues();
			storeToContentValues(values, schedule);
			values.put("userId", this.userId);
			// timeCreated is set only on create; update sets timeModified instead.
			values.put("timeCreated", StringUtil.format("yyyyMMddHHmmss", new Date()));	
			
			ret = (int)db.insert("tb_schedule", null, values);
		} finally{
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
		}
		
		return ret;
	}

	/**
	 * Matches by id alone; returns true when at least one row changed. userId and timeCreated are
	 * not in the values, so they keep their stored values.
	 */
	@Override
	public boolean update(int id, Schedule schedule) {
		SQLiteDatabase db = getDatabase();
		
		db.beginTransaction();
		boolean ret = false;
		try {
			ContentValues values = new ContentValues();
			storeToContentValues(values, schedule);
			values.put("timeModified", StringUtil.format("yyyyMMddHHmmss", new Date()));	
			
			int rowaffected = db.update("tb_schedule", values, "id=" + id, null);
			ret = rowaffected > 0;
		} finally{
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
		}
		
		return ret;
	}

	/**
	 * Returns true when a row with this id was removed.
	 */
	@Override
	public boolean delete(int id) {
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		boolean ret = false;
		try{			
			int rowaffected = db.delete("tb_schedule", "id=" + id, null);
			ret = rowaffected > 0;
		}finally{
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
		}
		return ret;
	}

	/**
	 * Returns the first matching row, or null when the id is absent.
	 */
	@Override
	public Schedule read(int id) {
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try{
			Cursor cursor = db.query("tb_schedule", new String[]{"id", "userId", "subject", "timeZone", "allDay",
							"lunar", "timeStart", "timeEnd", "rrule", "alarm",
							"location", "detail", "priorityCode", "typeCode", "stateCode",
							"timeCreated", "timeModified"}, "id=" + id
							, null, null, null, null);
			List<Schedule> list = cursorToSchedule(cursor);
			if(list.size() < 1) return null;
			return list.get(0);
		}finally{
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * Matches at day granularity: the start becomes its 8-digit day string and the end becomes the
	 * following day's. An 8-digit day is a prefix of every 14-digit timestamp on that day and
	 * sorts before it, so ">= start day" takes in the whole start day and "< next day" takes in
	 * all of the end day.
	 */
	@Override
	public List<Schedule> read(Date timeStart, Date timeEnd) {
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		String ftimeEnd = null;
		String ftimeStart = null;
		try{
			if(timeStart != null) 
				ftimeStart = StringUtil.format("yyyyMMdd", timeStart);
			if(timeEnd != null){
				Calendar c = Calendar.getInstance();
				c.setTime(timeEnd);
				c.add(Calendar.DATE, 1);			
				ftimeEnd = StringUtil.format("yyyyMMdd", c.getTime());
			}
		
			String condition;
			// With no bounds, the always-false condition returns an empty list.
			if(timeStart == null && timeEnd == null) 
				condition = "(1=0)";
			else if(timeStart != null && timeEnd != null){
				if(timeStart.getTime() > timeEnd.getTime()){
					Date t = timeStart;
					timeStart = timeEnd;
					timeEnd = t;
				}
				// A row matches if it starts inside the window, ends inside it, or starts before
				// it and ends after it.
				condition = "((timeStart>='" + ftimeStart + "' and timeStart<'" + ftimeEnd + "') or "
							+ "(timeEnd>='" + ftimeStart + "' and timeEnd<'" + ftimeEnd + "') or "
							+ "(timeStart<'" + ftimeStart + "' and timeEnd>='" + ftimeEnd + "'))";
			} else if(timeStart != null)
				condition = "(timeStart>='" + ftimeStart + "' or timeEnd>='" + ftimeStart + "')";
			else
				condition = "(timeStart<'" + ftimeEnd + "' or timeEnd<'" + ftimeEnd + "')";
		
			// userId is bound as a selection argument and ANDed with the date condition.
			String[] selectionArgs = null;
			if(userId != null){
				condition = "((userId=?) and " + condition + ")";
				selectionArgs = new String[]{userId};
			}
		
			// Results are ordered by the timeStart text, which sorts chronologically.
			Cursor cursor = db.query("tb_schedule", new String[]{"id", "subject", "timeStart", "timeEnd",
					"allDay", "rrule", "alarm", "location", "detail", "priorityCode", "typeCode",
					"stateCode", "timeCreated", "timeModified"}, condition
					, selectionArgs, null, null, "timeStart");
			return cursorToSchedule(cursor);
		} finally{
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * Builds a window in epoch milliseconds and queries the calendar instances URI; rows come back
	 * sorted by begin, then end descending, then title.
	 */
	@Override
	public List<Event> readHoliDay(Date timeStart, Date timeEnd) {
		String uriStringH = null;
		try{
			long ftimeEnd = 0;
			long ftimeStart = 0;
			// the range starts one day before timeStart (or before now when no start is given)
			Calendar cc = Calendar.getInstance();
			if(timeStart != null){
				cc.setTime(timeStart);
			}
				cc.add(Calendar.DATE,-1);
				ftimeStart = cc.getTime().getTime();
			// The end is pushed one day later; with no end, ftimeEnd stays 0.
			if(timeEnd != null){
				Calendar c = Calendar.getInstance();
				c.setTime(timeEnd);
				c.add(Calendar.DATE, 1);
				ftimeEnd = c.getTime().getTime();
			}
		
			String condition;
			if(timeStart == null && timeEnd == null) 
				condition = "(1=0)";
			else if(timeStart != null && timeEnd != null){
				if(timeStart.getTime() > timeEnd.getTime()){
					Date t = timeStart;
					timeStart = timeEnd;
					timeEnd = t;
				}
				condition = "((begin>='" + ftimeStart + "' and begin<'" + ftimeEnd + "') or "
							+ "(end>='" + ftimeStart + "' and end<'" + ftimeEnd + "') or "
							+ "(begin<'" + ftimeStart + "' and end>='" + ftimeEnd + "'))";
			} else if(timeStart != null)
				condition = "(begin>='" + ftimeStart + "' or end>='" + ftimeStart + "')";
			else
				condition = "(begin<'" + ftimeEnd + "' or end<'" + ftimeEnd + "')";
		
			// The URI path carries the millisecond window, and the selection filters the instances
			// inside it further.
			uriStringH = String.format(CURSOR_FORMAT, ftimeStart, ftimeEnd);
			Cursor	cursorH=null;
			 
			 // The two branches cover every SDK level and choose the projection whose color column
			 // exists on that level.
			 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){	
				
				 cursorH = context.getContentResolver().query(Uri.parse(uriStringH), 
							CURSOR_PROJECTION_ICECREAM, condition, null, CURSOR_SORT);
				 return cursorToHoliDay(cursorH);
					
			 }else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){	 
				
				 cursorH = context.getContentResolver().query(Uri.parse(uriStringH), 
							CURSOR_PROJECTION_NONE_ICECREAM, condition, null, CURSOR_SORT);
				 return cursorToHoliDay(cursorH);

			 }
			 return null;

    	} finally{	
			uriStringH = String.format(CURSOR_FORMAT, timeStart, timeEnd);
			context.getContentResolver().cancelSync(Uri.parse(uriStringH));
		}
	}

	public String getUserId() {
		return userId;
	}

	
}
