/*
 * Stores Baby records in the baby table of a local SQLite file and reads them back as Baby
 * objects. Each data method gets the writable database through a lazily built DataHelper, does its
 * work inside a transaction and closes the database in its finally block, so no connection stays
 * open between calls. Writes are filled by storeToContentValues, and reads come back through
 * cursorToList, which sets only the fields whose columns the query selected. The nested DataHelper
 * also creates the report, diary and growth tables when it runs its create step.
 */
package com.GalvoNix.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.GalvoNix.data.Baby;
import com.GalvoNix.data.BabyDAO;
import com.GalvoNix.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Column names are written as literals here, while the table, file name and schema come from
 * BabyDAOLocalConstants.
 */
public class BabyDAOLocal implements BabyDAO, BabyDAOLocalConstants {
	
	private Context context = null;
	/**
	 * Built on first use by getDataHelper and cleared by close, so the next call builds a fresh
	 * helper.
	 */
	DataHelper dataHelper = null;
	
	public BabyDAOLocal(Context context) {
		super();
		this.context = context;
	}
	
	/**
	 * Lazy creation means building the DAO does not touch the database file; the file is first
	 * opened when a method asks for the database.
	 */
	public DataHelper getDataHelper() {
		if (dataHelper == null) {
			dataHelper = new DataHelper(context);
		}
		return dataHelper;
	}
	
	/**
	 * SQLiteOpenHelper hands back its open database or opens it again, so methods below can close
	 * it after each call and still get a working handle next time.
	 */
	public SQLiteDatabase getDatabase() {
		return getDataHelper().getWritableDatabase();
	}

	/**
	 * Runs the create statements on the existing file; each uses "if not exists", so repeating it
	 * leaves tables and rows that are already there untouched.
	 */
	public void regenerateTable() {
		DataHelper helper = getDataHelper();
		helper.regenerateTable(helper.getWritableDatabase());
	}
	
	public void close() {
		// Nulling the field after closing makes getDataHelper build a new helper instead of
		// reusing a closed one.
		if (dataHelper != null) dataHelper.close();
		dataHelper = null;
	}
	
	/**
	 * Consumes and closes the cursor, so callers must not use it afterwards; a null or empty
	 * cursor gives an empty list, never null.
	 */
	private ArrayList<Baby> cursorToList(Cursor cursor) {
		ArrayList<Baby> list = new ArrayList<Baby>();
		if (cursor != null && cursor.moveToFirst()) {
			do {
				Baby item = new Baby();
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
	 * getColumnIndex returns -1 for a column the query did not select, so such fields keep the
	 * defaults of a new Baby; readCount therefore fills only the id.
	 */
	private void storeFromCursor(Cursor cursor, Baby item) {
		int ix;
		ix = cursor.getColumnIndex("_id");
		if (ix >= 0) item.setId(cursor.getInt(ix));
		ix = cursor.getColumnIndex("name");
		if (ix >= 0) item.setName(cursor.getString(ix));
		ix = cursor.getColumnIndex("nick");
		if (ix >= 0) item.setNick(cursor.getString(ix));
		ix = cursor.getColumnIndex("sex");
		if (ix >= 0) item.setSex(cursor.getString(ix));
		ix = cursor.getColumnIndex("birth");
		if (ix >= 0) item.setBirth(cursor.getString(ix));
		ix = cursor.getColumnIndex("height");
		if (ix >= 0) item.setHeight(cursor.getString(ix));
		ix = cursor.getColumnIndex("kg");
		if (ix >= 0) item.setKg(cursor.getString(ix));
		ix = cursor.getColumnIndex("vaccine");
		if (ix >= 0) item.setVaccine(cursor.getString(ix));
		ix = cursor.getColumnIndex("etc1");
		if (ix >= 0) item.setEtc1(cursor.getString(ix));
		ix = cursor.getColumnIndex("etc2");
		if (ix >= 0) item.setEtc2(cursor.getString(ix));
	}
	
	/**
	 * _id is left out, so inserts get an autoincrement key and updates never change the key.
	 */
	private void storeToContentValues(ContentValues values, Baby item) {
		values.put("name", item.getName());
		values.put("nick", item.getNick());
		values.put("sex", item.getSex());
		values.put("birth", item.getBirth());
		values.put("height", item.getHeight());
		values.put("kg", item.getKg());
		values.put("vaccine", item.getVaccine());
		values.put("etc1", item.getEtc1());
		values.put("etc2", item.getEtc2());
	}

	@Override
	public int create(Baby item) {
		int ret = 0;
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try {
			ContentValues values = new ContentValues();
			storeToContentValues(values, item);
			// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails; the long
			// is narrowed to int here.
			ret = (int) db.insert(TABLE_NAME, null, values);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			// The database is closed on every call, even when insert throws, because this sits in
			// finally after ending the transaction.
			db.close();
		}		
		return ret;
	}
	
	@Override
	public boolean update(int id, Baby item) {
		boolean ret = false;
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try {
			ContentValues values = new ContentValues();
			storeToContentValues(values, item);
			// The id is an int, so concatenating it into the where clause yields a plain number;
			// true means at least one row matched.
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
			// Returns false when no row had that id.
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
		// A null where clause deletes every row; the result is false when the table was already
		// empty.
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
	 * Selects all ten columns for one _id and returns the first match, or null when none exists.
	 */
	@Override
	public Baby read(int id) {
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try {
			Cursor cursor = db.query(
					TABLE_NAME, 
					new String[] {		
							"_id", "name", "nick", "sex", "birth", "height", "kg", "vaccine","etc1", "etc2"
					}, 
					"_id=" + id, 
					null, null, null, null);
			List<Baby> list = cursorToList(cursor);
			// This early return skips setTransactionSuccessful, but finally still ends the
			// transaction and closes the database.
			if (list.size() < 1) return null;
			Baby ret = list.get(0);
			db.setTransactionSuccessful();
			return ret;
		} finally {
			db.endTransaction();
			
			db.close();
		}
	}
	
	
	
	/**
	 * Groups rows by name, keeps groups with more than one row, sorts by count descending and
	 * limits to one, so the result is one row of the most repeated name, or null when every name
	 * is unique.
	 */
	@Override
	public Baby readCount() {
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try {
			Cursor cursor = db.query(
					TABLE_NAME, 
					new String[] {			
							"_id", "COUNT(*) AS CNT"
					}, 
					null, null, "name", "COUNT(*)>1",
					"CNT DESC LIMIT 1");
			// CNT has no matching setter in storeFromCursor, so the returned Baby carries only
			// _id.
			List<Baby> list = cursorToList(cursor);
			if (list.size() < 1) return null;
			Baby ret = list.get(0);
			db.setTransactionSuccessful();
			return ret;
		} finally {
			db.endTransaction();
			
			db.close();
		}
	}
	
	/**
	 * Returns every row, newest id first.
	 */
	@Override
	public ArrayList<Baby> readBaby() {
		ArrayList<Baby> ret = null;
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try {
			Cursor cursor = db.query(
					TABLE_NAME, 
					new String[] {			
							"_id", "name","nick", "sex", "birth", "height", "kg", "vaccine","etc1", "etc2"
					}, 
					null, null, null, null, "_id DESC");
			ret = cursorToList(cursor);	
			db.setTransactionSuccessful();
		} catch(Exception ex) {
			// If the query or mapping throws, ret is still null here, so callers get null instead
			// of an empty list; finally still closes the database.
			return ret;
		} finally {
			db.endTransaction();
			
			db.close();
		}
		return ret;
	}
	
	
	
	/**
	 * The name is bound as a ? argument, so it is matched exactly; rows come back in ascending id
	 * order.
	 */
	@Override
	public List<Baby> readByName(String name) {
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try {
			Cursor cursor = db.query(
					TABLE_NAME, 
					new String[] {			
							"_id", "name", "nick", "sex", "birth", "height", "kg", "vaccine","etc1", "etc2"
					}, 
					"name=?", 
					new String[] { String.valueOf(name) }, null, null, "_id ASC");
			List<Baby> list = cursorToList(cursor);
			db.setTransactionSuccessful();
			return list;
		} finally {
			db.endTransaction();
			
			db.close();
		}
	}
	
	@Override
	public List<Baby> readDateBaby(Date timeStart, Date timeEnd) {
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try {
			String ftimeStart = null, ftimeEnd = null;
			if (timeStart != null) ftimeStart = StringUtil.format("yyyyMMdd", timeStart);
			if (timeEnd != null) {
				Calendar c = Calendar.getInstance();
				c.setTime(timeEnd);
				c.add(Calendar.MONTH, 2);
				ftimeEnd = StringUtil.format("yyyyMMdd", c.getTime());
			}
			String condition;
			if (timeStart == null && timeEnd == null) {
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
				condition = "(date>='" + ftimeStart+ "' or date>='" + ftimeStart + "')";
			} else {
				condition = "(date<'" + ftimeEnd + "' or date<'" + ftimeEnd + "')";
			}
			Cursor cursor = db.query(
					TABLE_NAME, 
					new String[] {			
							"_id", "name","nick", "sex", "birth", "height", "kg", "vaccine","etc1", "etc2"
					}, 
					condition, 
					null, null, null, "date");
			List<Baby> list = cursorToList(cursor);
			db.setTransactionSuccessful();
			return list;
		} finally {
			db.endTransaction();
			
			db.close();
		}
	}

	/**
	 * Shares baby.db and version 2 with the diary DAO's helper, so both open the same file.
	 */
	public static class DataHelper extends SQLiteOpenHelper {
		
		DataHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		
		/**
		 * SQLiteOpenHelper calls this only when the file does not yet exist, so later create
		 * statements run only through regenerateTable.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			regenerateTable(db);
		}

		/**
		 * Empty: a version change leaves the existing tables and rows as they are.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
		
		private void regenerateTable(SQLiteDatabase db) {
			Log.i("INFO", "REGENERATE SQLite DB");
			db.execSQL(SQL_CREATE);
			// These three tables are created alongside baby by the same step; the growth and
			// report tables have no DAO in this package.
			db.execSQL(
					"create table if not exists report ( " +
					" _id \t\t\t\tinteger primary key autoincrement, " +
					"  date text, " +
					"  name text, " +
					"  category integer, " +
					"  memo text, " +
					"  stime text, " +
					"  etime text, " +
					"  amount integer, " +
					"  etc text " +
					")");
			db.execSQL(
					"create table if not exists diary ( " +
					" _id \t\t\t\tinteger primary key autoincrement, " +
					"  subject text, " +
					"  content text, " +
					"  image integer, " +
					"  date text, " +
					"  weather text, " +
					"  feelings integer, " +
					"  etc1 integer " +
					")");
			db.execSQL(
					"create table if not exists growth ( " +
					" _id \t\t\t\tinteger primary key autoincrement, " +
					"  date text, " +
					"  name text, " +
					"  height text, " +
					"  birth text, " +
					"  sex text, " +
					"  kg text " +
					")");
		}
	}

}
