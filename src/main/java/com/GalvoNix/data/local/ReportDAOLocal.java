/*
 * Stores and queries Report records in the report table of the same local SQLite file the growth
 * data uses. Every operation gets a writable database from a DataHelper that is built on first
 * use, and runs inside a transaction. It maps rows to Report objects through cursorToList and
 * storeFromCursor, then ends the transaction and closes the database in a finally block. Reads
 * filter by id, name, category, a date substring or a range of yyyyMMdd strings, and one aggregate
 * query returns a category from the most frequent name.
 */
package com.GalvoNix.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.GalvoNix.data.Report;
import com.GalvoNix.data.ReportDAO;
import com.GalvoNix.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReportDAOLocal implements ReportDAO, ReportDAOLocalConstants {

	private Context context = null;
	/**
	 * Built on first use by getDataHelper and reset to null by close(), so the next call after
	 * close() builds a fresh helper.
	 */
	DataHelper dataHelper = null;

	public ReportDAOLocal(Context context) {
		this.context = context;
	}

	public DataHelper getDataHelper() {
		if(dataHelper==null) {
			dataHelper = new DataHelper(context);
		}

		return dataHelper;
	}

	public SQLiteDatabase getDatabase() {
		return getDataHelper().getWritableDatabase();
	}

	public void regenerateTable() {
		DataHelper helper = getDataHelper();
		helper.regenerateTable(helper.getWritableDatabase());
	}

	public void close() {
		if(dataHelper!=null) {
			dataHelper.close();
		}
		dataHelper = null;
	}

	/**
	 * Turns each row into a new Report, giving an empty list for a null or empty cursor, and
	 * closes any non-null cursor before returning.
	 */
	private ArrayList<Report> cursorToList(Cursor cursor) {
		ArrayList<Report> list = new ArrayList<Report>();

		if(cursor!=null && cursor.moveToFirst()) {
			do {
				Report item = new Report();
				storeFromCursor(cursor, item);
				list.add(item);
			} while(cursor.moveToNext());
		}

		if(cursor!=null) {
			cursor.close();
		}

		return list;
	}

	/**
	 * Columns missing from the query give index -1 and are skipped; readCount's query supplies
	 * only category among these, so its result leaves the other fields at their starting values.
	 */
	private void storeFromCursor(Cursor cursor, Report item) {
		int ix;

		ix = cursor.getColumnIndex("_id");
		if(ix>=0) {
			item.setId(cursor.getInt(ix));
		}
		ix = cursor.getColumnIndex("category");
		if(ix>=0) {
			item.setCategory(cursor.getInt(ix));
		}
		ix = cursor.getColumnIndex("name");
		if(ix>=0) {
			item.setName(cursor.getString(ix));
		}
		ix = cursor.getColumnIndex("date");
		if(ix>=0) {
			item.setDate(cursor.getString(ix));
		}
		ix = cursor.getColumnIndex("memo");
		if(ix>=0) {
			item.setMemo(cursor.getString(ix));
		}
		ix = cursor.getColumnIndex("stime");
		if(ix>=0) {
			item.setStime(cursor.getString(ix));
		}
		ix = cursor.getColumnIndex("etime");
		if(ix>=0) {
			item.setEtime(cursor.getString(ix));
		}
		ix = cursor.getColumnIndex("amount");
		if(ix>=0) {
			item.setAmount(cursor.getInt(ix));
		}
		ix = cursor.getColumnIndex("etc");
		if(ix>=0) {
			item.setEtc(cursor.getString(ix));
		}
	}

	/**
	 * _id is left out, so SQLite assigns it on insert and update never changes a row's id.
	 */
	private void storeToContentValues(ContentValues values, Report item) {
		values.put("category", item.getCategory());
		values.put("date", item.getDate());
		values.put("name", item.getName());
		values.put("memo", item.getMemo());
		values.put("stime", item.getStime());
		values.put("etime", item.getEtime());
		values.put("amount", item.getAmount());
		values.put("etc", item.getEtc());
	}

	@Override
	public int create(Report item) {
		SQLiteDatabase db = getDatabase();
		int ret;

		db.beginTransaction();
		try {
			ContentValues values = new ContentValues();

			storeToContentValues(values, item);

			// insert returns the new row id, or -1 on failure, narrowed here from long to int.
			ret = (int)db.insert(TABLE_NAME, null, values);

			db.setTransactionSuccessful();

		} finally {
			db.endTransaction();
			db.close();
		}

		return ret;
	}

	@Override
	public boolean update(int id, Report item) {
		SQLiteDatabase db = getDatabase();
		boolean ret;

		db.beginTransaction();
		try {
			ContentValues values = new ContentValues();

			storeToContentValues(values, item);

			int n = db.update(TABLE_NAME, values, "_id="+id, null);

			// True only when a row with this id existed; id is an int, so concatenating it into
			// the clause adds only digits and an optional sign.
			ret = (n>0) ? true : false;

			db.setTransactionSuccessful();

		} finally {
			db.endTransaction();
			db.close();
		}

		return ret;
	}

	@Override
	public boolean delete(int id) {
		SQLiteDatabase db = getDatabase();
		boolean ret;

		db.beginTransaction();
		try {
			int n = db.delete(TABLE_NAME, "_id="+id, null);
			ret = (n>0) ? true : false;
			db.setTransactionSuccessful();

		} finally {
			db.endTransaction();
			db.close();
		}

		return ret;
	}

	@Override
	public boolean deleteAll() {
		SQLiteDatabase db = getDatabase();
		boolean ret;

		db.beginTransaction();
		try {
			int n = db.delete(TABLE_NAME, null, null);
			// An already empty table gives false even though nothing failed.
			ret = (n>0) ? true : false;
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}

		return ret;
	}

	/**
	 * Returns the row with this id, or null when none exists; that early return skips
	 * setTransactionSuccessful, which only rolls back a read, and the finally block still ends the
	 * transaction and closes the database.
	 */
	@Override
	public Report read(int id) {
		SQLiteDatabase db = getDatabase();
		Report ret;

		db.beginTransaction();
		try {
			Cursor cursor = db.query(TABLE_NAME,
					new String[] {
						"_id",
						"name",
						"date",
						"category",
						"memo",
						"stime",
						"etime",
						"amount",
						"etc"
					},
					"_id=" + id,
					null,
					null,
					null,
					null);
			List<Report> list = cursorToList(cursor);

			if(list.size()<1) return null;

			ret = list.get(0);

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}

		return ret;
	}

	/**
	 * Groups rows by name, keeps names that occur more than once, and sorts by count so the LIMIT
	 * 1 appended to the order clause keeps the largest group. Only category maps onto Report, so
	 * the result carries just a category taken from a row of that group, or is null when no name
	 * repeats.
	 */
	@Override
	public Report readCount() {
		SQLiteDatabase db = getDatabase();
		Report ret;

		db.beginTransaction();
		try {
			Cursor cursor = db.query(TABLE_NAME,
					new String[] {
						"category",
						"COUNT(*) AS CNT"
					},
					null,
					null,
					"name",
					"COUNT(*)>1",
					"CNT DESC LIMIT 1");
			List<Report> list = cursorToList(cursor);

			if(list.size()<1) return null;

			ret = list.get(0);

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}

		return ret;
	}

	/**
	 * date is matched as a substring through LIKE, so a partial date string selects every row
	 * containing it. With term set, rows are limited to categories 0, 2, 3 and 4, and termS adds
	 * 9; termS has no effect when term is false. Any exception from the query is caught and null
	 * is returned instead of a list.
	 */
	@Override
	public ArrayList<Report> readDate(String date, String babyName, boolean term, boolean termS) {
		SQLiteDatabase db = getDatabase();
		ArrayList<Report> ret = null;

		db.beginTransaction();
		String whereString = "(date like ? and name=?)";
		// Each of the three possible clauses has exactly two placeholders, so one argument array
		// serves them all.
		String[] whereArgs = new String[] { "%" + date + "%", String.valueOf(babyName) };
		if(term){
			if(termS){
				whereString = "(date like ? and name=?"+" and (category='0' or category='2' or category='3' or category='4' or category='9'))";
			}else{
				whereString = "(date like ? and name=?"+" and (category='0' or category='2' or category='3' or category='4'))";
			}
		}


		try {
			Cursor cursor = db.query(TABLE_NAME,
					new String[] {
						"_id",
						"date",
						"name",
						"category",
						"memo",
						"stime",
						"etime",
						"amount",
						"etc"
					},
					whereString,
					whereArgs,
					null,
					null,
					"date DESC"
				);

			ret = cursorToList(cursor);

			db.setTransactionSuccessful();
		}catch(Exception e){

		} finally {
			db.endTransaction();
			db.close();
		}

		return ret;
	}


	/**
	 * Every row for one name, in no set order; like readDate, it returns null if the query throws.
	 */
	@Override
	public ArrayList<Report> readAll(String babyName) {
		SQLiteDatabase db = getDatabase();
		ArrayList<Report> ret = null;

		db.beginTransaction();



		 try {
			Cursor cursor = db.query(TABLE_NAME,
					new String[] {
						"_id",
						"date",
						"name",
						"category",
						"memo",
						"stime",
						"etime",
						"amount",
						"etc"
					},
					"name=?",
					new String[] { String.valueOf(babyName) },
					null,
					null,
					null
				);

			ret = cursorToList(cursor);

			db.setTransactionSuccessful();
		 }catch(Exception e){

		 } finally {
			db.endTransaction();
			db.close();
		}

		return ret;
	}

	/**
	 * Like readDate but for one category, oldest first; category is an int, so concatenating it
	 * into the clause adds only digits and an optional sign.
	 */
	@Override
	public ArrayList<Report> readDateDetail(String date, String babyName,
			final int category) {
		SQLiteDatabase db = getDatabase();
		ArrayList<Report> ret;

		db.beginTransaction();
		try {
			Cursor cursor = db.query(TABLE_NAME,
					new String[] {
						"_id",
						"date",
						"name",
						"category",
						"memo",
						"stime",
						"etime",
						"amount",
						"etc"
					},
					"(date like ? and name=? and category='" + category
							+ "')",
					new String[] { "%" + date + "%", String.valueOf(babyName) },
					null,
					null,
					"date ASC"
				);

			ret = cursorToList(cursor);

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}

		return ret;
	}

	/**
	 * Opens the same baby.db file at the same version as the growth helper; onCreate runs only
	 * when that file does not exist yet, so regenerateTable is the way to run this table's create
	 * statement on an existing file.
	 */
	public static class DataHelper extends SQLiteOpenHelper {

		DataHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			regenerateTable(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		}

		private void regenerateTable(SQLiteDatabase db) {
			Log.i("INFO","REGENERATE SQLite DB");
			db.execSQL(SQL_CREATE);
		}
	}

	/**
	 * Every row of one category across all names, oldest first; the category string is bound as an
	 * argument rather than concatenated.
	 */
	@Override
	public List<Report> readByCategory(final String category) {
		SQLiteDatabase db = getDatabase();
		List<Report> ret;

		db.beginTransaction();
		try {
			Cursor cursor = db.query(TABLE_NAME,
					new String[] {
						"_id",
						"name",
						"date",
						"category",
						"memo",
						"stime",
						"etime",
						"amount",
						"etc"
					},
					"category=?",
					new String[] { String.valueOf(category) },
					null,
					null,
					"date ASC"
				);

			ret = cursorToList(cursor);

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}

		return ret;
	}

	/**
	 * Selects rows whose date text falls in a range built from yyyyMMdd strings and compared as
	 * text; groupBy and orderBy go into the query as raw SQL fragments, and no arguments are
	 * bound.
	 */
	@Override
	public List<Report> readDateInfoMaxItem(Date timeStart, Date timeEnd, String groupBy, String orderBy) {
		SQLiteDatabase db = getDatabase();
		List<Report> ret;

		db.beginTransaction();
		try {
			String ftimeStart = null;
			String ftimeEnd = null;
			if(timeStart!=null) {
				ftimeStart = StringUtil.format("yyyyMMdd", timeStart);
			}
			if(timeEnd!=null) {
				Calendar c = Calendar.getInstance();
				c.setTime(timeEnd);
				ftimeEnd = StringUtil.format("yyyyMMdd", c.getTime());
			}

			String condition;
			// With neither bound the condition (1=0) matches nothing, so an empty list comes back.
			if(timeStart==null && timeEnd==null) {
				// no time parameter
				condition = "(1=0)";
			}
			else if(timeStart!=null && timeEnd!=null) {
				if(timeStart.getTime()>timeEnd.getTime()) {

				}
				// Covers start inclusive to end exclusive; the last clause handles bounds given in
				// reverse, selecting from end inclusive up to start exclusive.
				condition = "((date>='"+ftimeStart+"' and date<'"+ftimeEnd+"')"
						+ " or (date>='"+ftimeStart+"' and date<'"+ftimeEnd+"')"
						+ " or (date<'"+ftimeStart+"' and date>='"+ftimeEnd+"'))";
			}
			else if(timeStart!=null) {
				// Only a start bound: every date at or after it.
				condition = "(date>='"+ftimeStart+"' or date>='"+ftimeStart+"')";

			}
			else {
				// Only an end bound: every date before it.
				condition = "(date<'"+ftimeEnd+"' or date<'"+ftimeEnd+"')";
			}

			Cursor cursor = db.query(TABLE_NAME,
					new String[] {
						"_id",
						"name",
						"date",

						"category",
						"memo",
						"stime",
						"etime",
						"amount",
						"etc"
					},
					condition,
					null,
					groupBy,
					null,
					orderBy
				);

			ret = cursorToList(cursor);

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}

		return ret;
	}
}
