/*
 * Stores diary entries in the diary table of the same baby.db file and maps rows back into Diary
 * objects. Each data method gets the writable database from a lazily created DataHelper, wraps its
 * work in a transaction and closes the database in finally, reopening it on the next call. Inserts
 * and updates share storeToContentValues, and each read passes its cursor to cursorToList, which
 * fills only the fields whose columns the query selected. Date lookups compare the text date
 * column as strings.
 */
package com.GalvoNix.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.GalvoNix.data.Diary;
import com.GalvoNix.data.DiaryDAO;
import com.GalvoNix.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DiaryDAOLocal implements DiaryDAO, DiaryDAOLocalConstants {
	
	private Context context = null;
	/**
	 * Created on demand by getDataHelper and set back to null by close.
	 */
	DataHelper dataHelper = null;
	
	public DiaryDAOLocal(Context context) {
		super();
		this.context = context;
	}
	
	/**
	 * Nothing opens the database until a method first needs it.
	 */
	public DataHelper getDataHelper() {
		if (dataHelper == null) {
			dataHelper = new DataHelper(context);
		}
		return dataHelper;
	}
	
	public SQLiteDatabase getDatabase() {
		return getDataHelper().getWritableDatabase();
	}

	/**
	 * Uses only this class's create statement, which skips the table if it already exists.
	 */
	public void regenerateTable() {
		DataHelper helper = getDataHelper();
		helper.regenerateTable(helper.getWritableDatabase());
	}
	
	public void close() {
		// Clearing the field lets the next call build a fresh helper.
		if (dataHelper != null) dataHelper.close();
		dataHelper = null;
	}
	
	/**
	 * Closes the cursor it is given; no rows or a null cursor yield an empty list.
	 */
	private ArrayList<Diary> cursorToList(Cursor cursor) {
		ArrayList<Diary> list = new ArrayList<Diary>();
		if (cursor != null && cursor.moveToFirst()) {
			do {
				Diary item = new Diary();
				storeFromCursor(cursor, item);
				list.add(item);
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Fields whose column is absent from the cursor stay at their defaults, since getColumnIndex
	 * then returns -1.
	 */
	private void storeFromCursor(Cursor cursor, Diary item) {
		int ix;
		ix = cursor.getColumnIndex("_id");
		if (ix >= 0) item.setId(cursor.getInt(ix));
		ix = cursor.getColumnIndex("subject");
		if (ix >= 0) item.setSubject(cursor.getString(ix));
		ix = cursor.getColumnIndex("content");
		if (ix >= 0) item.setContent(cursor.getString(ix));
		ix = cursor.getColumnIndex("image");
		if (ix >= 0) item.setImage(cursor.getString(ix));
		ix = cursor.getColumnIndex("date");
		if (ix >= 0) item.setDate(cursor.getString(ix));
		ix = cursor.getColumnIndex("weather");
		if (ix >= 0) item.setWeather(cursor.getString(ix));
		ix = cursor.getColumnIndex("feelings");
		if (ix >= 0) item.setFeelings(cursor.getString(ix));
		ix = cursor.getColumnIndex("etc1");
		if (ix >= 0) item.setEtc1(cursor.getString(ix));
		ix = cursor.getColumnIndex("timeCreated");
		if (ix >= 0) item.setTimeCreated(StringUtil.parseDate(cursor.getString(ix)));
		ix = cursor.getColumnIndex("timeModified");
		if (ix >= 0) item.setTimeModified(StringUtil.parseDate(cursor.getString(ix)));
	}
	
	/**
	 * _id is omitted, so SQLite assigns it on insert and update keeps the row's key.
	 */
	private void storeToContentValues(ContentValues values, Diary item) {
		values.put("subject", item.getSubject());
		values.put("content", item.getContent());
		values.put("image", item.getImage());
		values.put("date", item.getDate());
		values.put("weather", item.getWeather());
		values.put("feelings", item.getFeelings());
		values.put("etc1", item.getEtc1());
	}

	/**
	 * Returns the row id from insert narrowed to int, or -1 when the insert fails.
	 */
	@Override
	public int create(Diary item) {
		int ret = 0;
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try {
			ContentValues values = new ContentValues();
			storeToContentValues(values, item);
			ret = (int) db.insert(TABLE_NAME, null, values);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}		
		return ret;
	}
	
	@Override
	public boolean update(int id, Diary item) {
		boolean ret = false;
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try {
			ContentValues values = new ContentValues();
			storeToContentValues(values, item);
			// True only when a row with that id existed.
			ret = db.update(TABLE_NAME, values, "_id=" + id, null) > 0;
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();	
			db.close();
		}
		return ret;
	}
	
	@Override
	public boolean delete(int id) {
		boolean ret = false;
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try {
			ret = db.delete(TABLE_NAME, "_id=" + id, null) > 0;
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
		return ret;
	}
	
	//전체삭제
	@Override
	public boolean deleteAll() {
		// Deletes every diary row; false if none were there.
		boolean ret = false;
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try {
			ret = db.delete(TABLE_NAME, null, null) > 0;
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			
			db.close();
		}
		return ret;
	}
	
	/**
	 * Returns the single row with that id, or null when it is missing.
	 */
	@Override
	public Diary read(int id) {
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try {
			Cursor cursor = db.query(
					TABLE_NAME, 
					new String[] {		
							"_id", "date", "subject", "content", "image", "weather", "feelings","etc1"
					}, 
					"_id=" + id, 
					null, null, null, null);
			List<Diary> list = cursorToList(cursor);
			// The null return skips setTransactionSuccessful; finally still ends the transaction
			// and closes the database.
			if (list.size() < 1) return null;
			Diary ret = list.get(0);
			db.setTransactionSuccessful();
			return ret;
		} finally {
			db.endTransaction();
			
			db.close();
		}
	}
	
	
	
	@Override
	public Diary readCount() {
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try {
			Cursor cursor = db.query(
					TABLE_NAME, 
					new String[] {			
							"category", "COUNT(*) AS CNT"
					}, 
					"type=0", 
					null, "name", "COUNT(*)>1",
					"CNT DESC LIMIT 1");
			List<Diary> list = cursorToList(cursor);
			if (list.size() < 1) return null;
			Diary ret = list.get(0);
			db.setTransactionSuccessful();
			return ret;
		} finally {
			db.endTransaction();
			
			db.close();
		}
	}
	
	
	/**
	 * Wraps the argument in % on both sides, so any row whose date text contains it matches;
	 * results are newest id first.
	 */
	@Override
	public ArrayList<Diary> readDate(String date) {
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try {
			Cursor cursor = db.query(
					TABLE_NAME, 
					new String[] {			
							"_id", "date", "subject", "content", "image", "weather", "feelings","etc1"
					}, 
					"date like ?", 
					new String[] { "%" + date + "%" }, 
					null, null, "_id DESC");
			ArrayList<Diary> ret = cursorToList(cursor);
			db.setTransactionSuccessful();
			return ret;
		} finally {
			db.endTransaction();
			
			db.close();
		}
	}
		
	/**
	 * order is appended after "date ", so passing "DESC" lists the latest date text first and
	 * "ASC" the earliest.
	 */
	@Override
	public ArrayList<Diary> readAll(String order) {
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try {
			Cursor cursor = db.query(
					TABLE_NAME, 
					new String[] {	
							"_id", "date", "subject", "content", "image", "weather", "feelings","etc1"
					}, 
					null, 
					null, 
					null, null, "date " + order);
			ArrayList<Diary> ret = cursorToList(cursor);
			db.setTransactionSuccessful();
			return ret;
		} finally {
			db.endTransaction();
			
			db.close();
		}
	}
		
	@Override
	public List<Diary> readByCategory(String category) {
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try {
			Cursor cursor = db.query(
					TABLE_NAME, 
					new String[] {			
							"_id", "date", "subject", "content", "image", "weather", "feelings","etc1"
					}, 
					"category=?", 
					new String[] { String.valueOf(category) }, null, null, "date ASC");
			List<Diary> list = cursorToList(cursor);
			db.setTransactionSuccessful();
			return list;
		} finally {
			db.endTransaction();
			
			db.close();
		}
	}
	
	/**
	 * Builds a SQL where clause from yyyyMMdd strings; this fixed-width form sorts by text in date
	 * order, so comparisons match dates only when stored values use the same form.
	 */
	@Override
	public List<Diary> readDateDiary(Date timeStart, Date timeEnd) {
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try {
			String ftimeStart = null, ftimeEnd = null;
			if (timeStart != null) ftimeStart = StringUtil.format("yyyyMMdd", timeStart);
			if (timeEnd != null) {
				Calendar c = Calendar.getInstance();
				c.setTime(timeEnd);
				// The end bound is moved two months past timeEnd, so rows up to two months later
				// still pass date<end; Calendar clamps the day, so an end on the 31st moving into
				// a 30-day month lands on the 30th.
				c.add(Calendar.MONTH, 2);
				ftimeEnd = StringUtil.format("yyyyMMdd", c.getTime());
			}
			String condition;
			if (timeStart == null && timeEnd == null) {
				// With neither bound, 1=0 matches no row, so the method returns an empty list
				// rather than the whole table.
				condition = "(1=0)";
			} else if (timeStart != null && timeEnd != null) {
				if (timeStart.getTime() > timeEnd.getTime()) { 
					condition =	"((date>='" + ftimeStart + "' and date<'" + ftimeEnd + "') " +
							"or (date>='" + ftimeStart + "' and date<'" + ftimeEnd + "') " +
							"or (date<'" + ftimeStart + "' and date>='" + ftimeEnd + "'))";
				} else {
					condition =	"((date>='" + ftimeStart + "' and date<'" + ftimeEnd + "') " +
							"or (date>='" + ftimeStart + "' and date<'" + ftimeEnd + "') " +
							"or (date<'" + ftimeStart + "' and date>='" + ftimeEnd + "'))";
				}
			} else if (timeStart != null) {
				// Only a start: rows on or after it.
				condition = "(date>='" + ftimeStart+ "' or date>='" + ftimeStart + "')";
			} else {
				// Only an end: rows before the shifted end bound.
				condition = "(date<'" + ftimeEnd + "' or date<'" + ftimeEnd + "')";
			}
			// Results are sorted by the date text ascending.
			Cursor cursor = db.query(
					TABLE_NAME, 
					new String[] {			
							"_id", "date", "subject", "content", "image", "weather", "feelings","etc1"
					}, 
					condition, 
					null, null, null, "date");
			List<Diary> list = cursorToList(cursor);
			db.setTransactionSuccessful();
			return list;
		} finally {
			db.endTransaction();
			
			db.close();
		}
	}

	/**
	 * Opens the same baby.db, version 2, as the baby DAO's helper.
	 */
	public static class DataHelper extends SQLiteOpenHelper {
		
		DataHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			regenerateTable(db);
		}

		/**
		 * Empty: a version change leaves the existing schema untouched.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
		
		private void regenerateTable(SQLiteDatabase db) {
			// Creates only the diary table, and skips it when the table already exists.
			Log.i("INFO", "REGENERATE SQLite DB");
			db.execSQL(SQL_CREATE);
		}
	}

}
