/*
 * Stores and reads Growth records in the growth table of a local SQLite database. Each public
 * operation gets a writable database through a DataHelper that is built on first use. It does its
 * work inside a transaction and closes the database in a finally block, so no connection stays
 * open between calls. Records go in through storeToContentValues and come back through
 * cursorToList, which fills one Growth per row via storeFromCursor. DataHelper creates the table
 * from SQL_CREATE when the database file is first made, or on demand through regenerateTable().
 */
package com.GalvoNix.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.GalvoNix.data.Growth;
import com.GalvoNix.data.GrowthDAO;

import java.util.ArrayList;

public class GrowthDAOLocal implements GrowthDAO, GrowthDAOLocalConstants {

	private Context context = null;
	/**
	 * Built on first use by getDataHelper and reset to null by close(), so the next call after
	 * close() builds a fresh helper.
	 */
	DataHelper dataHelper = null;

	public GrowthDAOLocal(Context context) {
		this.context = context;
	}

	public DataHelper getDataHelper() {
		if(dataHelper==null) {
			dataHelper = new DataHelper(context);
		}

		return dataHelper;
	}

	/**
	 * Each CRUD method closes the returned database when done; a later call asks the helper again,
	 * which opens it anew.
	 */
	public SQLiteDatabase getDatabase() {
		return getDataHelper().getWritableDatabase();
	}

	/**
	 * Runs the create statement against the current database; because it says "create table if not
	 * exists", calling it when the table already exists changes nothing.
	 */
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
	 * Turns each row into a new Growth, giving an empty list when the cursor is null or has no
	 * rows, and closes any non-null cursor before returning.
	 */
	private ArrayList<Growth> cursorToList(Cursor cursor) {
		ArrayList<Growth> list = new ArrayList<Growth>();

		if(cursor!=null && cursor.moveToFirst()) {
			do {
				Growth item = new Growth();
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
	 * getColumnIndex returns -1 for a column absent from the query, so that field is skipped and
	 * keeps whatever value a new Growth starts with.
	 */
	private void storeFromCursor(Cursor cursor, Growth item) {
		int ix;

		ix = cursor.getColumnIndex("_id");
		if(ix>=0) {
			item.setId(cursor.getInt(ix));
		}

		ix = cursor.getColumnIndex("name");
		if(ix>=0) {
			item.setName(cursor.getString(ix));
		}
		ix = cursor.getColumnIndex("date");
		if(ix>=0) {
			item.setDate(cursor.getString(ix));
		}
		ix = cursor.getColumnIndex("birth");
		if(ix>=0) {
			item.setBirth(cursor.getString(ix));
		}
		ix = cursor.getColumnIndex("kg");
		if(ix>=0) {
			item.setKg(cursor.getString(ix));
		}
		ix = cursor.getColumnIndex("height");
		if(ix>=0) {
			item.setHeight(cursor.getString(ix));
		}

		ix = cursor.getColumnIndex("sex");
		if(ix>=0) {
			item.setSex(cursor.getString(ix));
		}
	}

	/**
	 * _id is left out, so SQLite assigns it on insert and update never changes a row's id.
	 */
	private void storeToContentValues(ContentValues values, Growth item) {
		values.put("date", item.getDate());
		values.put("name", item.getName());
		values.put("birth", item.getBirth());
		values.put("kg", item.getKg());
		values.put("height", item.getHeight());
		values.put("sex", item.getSex());
	}

	@Override
	public int create(Growth item) {
		SQLiteDatabase db = getDatabase();
		int ret;

		db.beginTransaction();
		try {
			ContentValues values = new ContentValues();

			storeToContentValues(values, item);

			// insert returns the new row id, or -1 if the insert fails; the long is narrowed to
			// int here.
			ret = (int)db.insert(TABLE_NAME, null, values);

			db.setTransactionSuccessful();

		} finally {
			db.endTransaction();
			db.close();
		}

		return ret;
	}

	@Override
	public boolean update(int id, Growth item) {
		SQLiteDatabase db = getDatabase();
		boolean ret;

		db.beginTransaction();
		try {
			ContentValues values = new ContentValues();

			storeToContentValues(values, item);

			int n = db.update(TABLE_NAME, values, "_id="+id, null);

			// True only if a row with this id existed; because id is an int, concatenating it into
			// the clause yields only digits and an optional minus sign.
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
	 * Returns every row for one name, newest first by text order of the date column;
	 * String.valueOf turns a null name into the text "null", so it then matches only rows whose
	 * name is that text.
	 */
	@Override
	public ArrayList<Growth> readDate(String babyName) {
		SQLiteDatabase db = getDatabase();
		ArrayList<Growth> ret;

		db.beginTransaction();
		try {

			Cursor cursor = db.query(TABLE_NAME,
					new String[] {
						"_id",
						"date",
						"name",
						"birth",
						"kg",
						"height",
						"sex"
					},
					"name=?",
					new String[] { String.valueOf(babyName) },
					null,
					null,
					"date DESC"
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
	 * Opens baby.db at DATABASE_VERSION; onCreate runs only when that file does not exist yet, so
	 * regenerateTable is the way to run the create statement on an existing file.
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
}
