/*
 * Reads tip rows from a local SQLite table through a SQLiteOpenHelper that is built only when
 * first needed. Each query method gets a writable database from that helper and runs its query
 * inside a transaction. It turns the cursor into Tip objects through cursorToList and
 * storeFromCursor, then closes the database in a finally block, so the next call reopens it. The
 * helper field is shared by every method and is dropped only by close(). Of the three write
 * methods, only delete touches the table.
 */
package com.GalvoNix.data.local;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.GalvoNix.data.Tip;
import com.GalvoNix.data.TipDAO;
import com.GalvoNix.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TipDAOLocal implements TipDAO, TipDAOLocalConstants{
	/**
	 * Kept so the helper can be built later, on first use.
	 */
	private Context context = null;
	DataHelper dataHelper = null;

	public TipDAOLocal(Context context){
		this.context = context;
	}

	public DataHelper getDataHelper() {
		// A new helper is built on first use and again after close() has cleared the field.
		if (dataHelper == null) {
			dataHelper = new DataHelper(context);
		}

		return dataHelper;
	}

	public SQLiteDatabase getDatabase() {
		// Every query closes the database it gets here, so each call reopens it; SQLiteOpenHelper
		// creates or upgrades the file when it opens.
		return getDataHelper().getWritableDatabase();
	}

	public void regenerateTable() {
		DataHelper helper = getDataHelper();
		// Runs only the create-if-not-exists statement, so an existing table and its rows stay as
		// they are.
		helper.regenerateTable(helper.getWritableDatabase());
	}

	public void close() {
		if (dataHelper != null)
			dataHelper.close();

		// Clearing the field makes the next getDataHelper call build a fresh helper.
		dataHelper = null;
	}

	private List<Tip> cursorToList(Cursor cursor) {
		List<Tip> list = new ArrayList<Tip>();

		// A null or empty cursor gives an empty list. The cursor is closed here in every case, so
		// callers must not use it afterwards.
		if (cursor != null && cursor.moveToFirst()) {
			do {
				Tip item = new Tip();
				storeFromCursor(cursor, item);
				list.add(item);
			} while (cursor.moveToNext());
		}

		if (cursor != null)
			cursor.close();

		return list;
	}

	private void storeFromCursor(Cursor cursor, Tip item) {
		// Columns are looked up by name; a column missing from the query gives index -1, and the
		// Tip field keeps its default.
		int ix = cursor.getColumnIndex("_id");
		if (ix >= 0)
			item.set_id(cursor.getInt(ix));

		ix = cursor.getColumnIndex("subject");
		if (ix >= 0)
			item.setSubject(cursor.getString(ix));

		ix = cursor.getColumnIndex("content");
		if (ix >= 0)
			item.setContent(cursor.getString(ix));

		ix = cursor.getColumnIndex("type");
		if (ix >= 0)
			item.setType(cursor.getInt(ix));
		
		ix = cursor.getColumnIndex("birth");
		if (ix >= 0)
			item.setBirth(cursor.getString(ix));
	}

	public static class DataHelper extends SQLiteOpenHelper {
		DataHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			regenerateTable(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Reruns the create-if-not-exists statement, so on a version change an existing tip
			// table keeps its schema and rows.
			onCreate(db);
		}

		private void regenerateTable(SQLiteDatabase db) {
			Log.i("INFO", "REGENERATE SQLite DB");

			db.execSQL(SQL_CREATE);
		}
	}

	@Override
	public int create(Tip item) {
		return 0;
	}

	@Override
	public boolean update(int id, Tip item) {
		return false;
	}

	@Override
	public boolean delete(int id) {
		boolean ret = false;

		SQLiteDatabase db = this.getDatabase();

		try {
			// The row counts as deleted only if at least one row was removed.
			int r = db.delete(TABLE_NAME, "_id=" + id, null);
			if (r > 0)
				ret = true;
		} finally {
			db.close();
		}

		return ret;
	}

	@Override
	public Tip read(int id) {
		Tip ret = null;
		SQLiteDatabase db = getDatabase();

		db.beginTransaction();
		try {
			Cursor cursor = db.query(TABLE_NAME, new String[] { "_id", "subject", "content", "type", "birth" },
					"_id=" + id, null, null, null, null);

			List<Tip> list = cursorToList(cursor);

			// With no matching row the method returns null; the finally block still ends the
			// transaction and closes the database.
			if (list.size() < 1)
				return ret;

			ret = list.get(0);

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}


		return ret;
	}

	@Override
	public List<Tip> readTip(String type, String subject) {
		List<Tip> ret;
		SQLiteDatabase db = getDatabase();

		db.beginTransaction();
		try {
			// The subject is wrapped in % so it matches anywhere inside the stored subject. Both
			// values are bound as arguments rather than pasted into the SQL.
			Cursor cursor = db.query(TABLE_NAME, new String[] {"_id", "subject", "content", "type", "birth"}, 
					"subject like ? and type=?", new String[] { "%" + subject + "%", String.valueOf(type) }, null, null, "_id ASC");
			ret = cursorToList(cursor);

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}

		return ret;
	}

	@Override
	public List<Tip> readHelp() {
		List<Tip> ret;
		SQLiteDatabase db = getDatabase();

		db.beginTransaction();
		try {
			Cursor cursor = db.query(TABLE_NAME, new String[] {"_id", "subject", "content", "type", "birth"}, 
					"type IN(8,9,10,11,12,13,14,15,16,17,18,19,20,21)" , null, null, null, "_id DESC");
			ret = cursorToList(cursor);

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}

		return ret;
	}

	
	
	@Override
	public List<Tip> read(Date timeStart, Date timeEnd) {
		List<Tip> ret;
		SQLiteDatabase db = getDatabase();

		db.beginTransaction();
		try {
			String condition = "";
			String ftimeStart = null, ftimeEnd = null;
			// yyyyMMdd strings sort in date order, so the plain string comparisons below order
			// dates correctly.
			if (timeStart != null)
				ftimeStart = StringUtil.format("yyyyMMdd", timeStart);
			if (timeEnd != null) {
				Calendar c = Calendar.getInstance();
				c.setTime(timeEnd);
				// Moving the end forward one day gives an exclusive bound that covers the whole
				// end day: an end on day D gives the bound D+1, so anything stamped on D passes
				// the '<' test.
				c.add(Calendar.DAY_OF_MONTH, 1);
				ftimeEnd = StringUtil.format("yyyyMMdd", c.getTime());
			}
			// With neither bound the condition (1=0) matches nothing and an empty list comes back.
			// With only a start, rows that start or end on or after it match. With only an end,
			// rows that start or end before the end plus one day match.
			if (timeStart == null && timeEnd == null)
				condition = "(1=0)";
			else if (timeStart != null && timeEnd != null) {
				if (timeStart.getTime() > timeEnd.getTime()) {

				}
				// A row matches if it starts inside [start, end+1), ends inside that range, or
				// starts before it and ends at or after end+1.
				condition = "((timeStart>='" + ftimeStart + "' and timeStart<'" + ftimeEnd + "') " + "or (timeEnd>='" + ftimeStart + "' and timeEnd<'" + ftimeEnd + "') "
						+ "or (timeStart<'" + ftimeStart + "' and timeEnd>='" + ftimeEnd + "'))";
			} else if (timeStart != null)
				condition = "(timeStart>='" + ftimeStart + "' or timeEnd>='" + ftimeStart + "')";
			else
				condition = "(timeStart<'" + ftimeEnd + "' or timeEnd<'" + ftimeEnd + "')";

			Cursor cursor = db.query(TABLE_NAME, new String[] { "_id", "subject", "content", "type", "birth" },
					condition, null, null, null, "timeStart");
			ret = cursorToList(cursor);

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}

		return ret;
	}




}
