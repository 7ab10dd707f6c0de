/*
 * Stores and reads vaccine rows in a local SQLite table through a SQLiteOpenHelper that is built
 * only when first needed. create, update and delete each open a writable database, act on one row,
 * and close the database in a finally block. readVaccine does the same inside a transaction and
 * returns every row. storeToContentValues and storeFromCursor map Vaccine fields to and from
 * columns, and cursorToList runs storeFromCursor over a cursor. The shared helper field lasts
 * until close().
 */
package com.GalvoNix.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.GalvoNix.data.Vaccine;
import com.GalvoNix.data.VaccineDAO;

import java.util.ArrayList;

public class VaccineDAOLocal implements VaccineDAO, VaccineDAOLocalConstants{
	private Context context = null;
	DataHelper dataHelper = null;

	public VaccineDAOLocal(Context context){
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
		// Each operation closes the database it gets here, so every call reopens it.
		return getDataHelper().getWritableDatabase();
	}

	public void regenerateTable() {
		DataHelper helper = getDataHelper();
		helper.regenerateTable(helper.getWritableDatabase());
	}

	public void close() {
		if (dataHelper != null)
			dataHelper.close();

		dataHelper = null;
	}

	private ArrayList<Vaccine> cursorToList(Cursor cursor) {
		ArrayList<Vaccine> list = new ArrayList<Vaccine>();

		// A null or empty cursor gives an empty list, and the cursor is always closed before
		// returning.
		if (cursor != null && cursor.moveToFirst()) {
			do {
				Vaccine item = new Vaccine();
				storeFromCursor(cursor, item);
				list.add(item);
			} while (cursor.moveToNext());
		}

		if (cursor != null)
			cursor.close();

		return list;
	}

	private void storeFromCursor(Cursor cursor, Vaccine item) {
		// A column missing from the cursor gives index -1, and that Vaccine field keeps its
		// default.
		int ix = cursor.getColumnIndex("_id");
		if (ix >= 0)
			item.set_id(cursor.getInt(ix));
		
		ix = cursor.getColumnIndex("essential");
		if (ix >= 0)
			item.setEssential(cursor.getInt(ix));

		ix = cursor.getColumnIndex("subject_kr");
		if (ix >= 0)
			item.setSubject_kr((cursor.getString(ix)));

		ix = cursor.getColumnIndex("content_kr");
		if (ix >= 0)
			item.setContent_kr((cursor.getString(ix)));

		ix = cursor.getColumnIndex("time_kr");
		if (ix >= 0)
			item.setTime_kr((cursor.getString(ix)));
		
		ix = cursor.getColumnIndex("subject_en");
		if (ix >= 0)
			item.setSubject_en(cursor.getString(ix));

		ix = cursor.getColumnIndex("content_en");
		if (ix >= 0)
			item.setContent_en(cursor.getString(ix));

		ix = cursor.getColumnIndex("time_en");
		if (ix >= 0)
			item.setTime_en(cursor.getString(ix));

		ix = cursor.getColumnIndex("code");
		if (ix >= 0)
			item.setCode(cursor.getString(ix));
		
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
			// Reruns the create-if-not-exists statement, so an existing vaccine table keeps its
			// columns and rows after a version change.
			onCreate(db);
		}

		private void regenerateTable(SQLiteDatabase db) {
			Log.i("INFO", "REGENERATE SQLite DB");

			db.execSQL(SQL_CREATE);
		}
	}
	
	private void storeToContentValues(ContentValues values, Vaccine item) {
		// _id is never put, so insert lets autoincrement assign it and update leaves the row's id
		// unchanged.
		values.put("subject_kr", item.getSubject_kr());
		values.put("content_kr", item.getContent_kr());
		values.put("time_kr", item.getTime_kr());
		values.put("subject_en", item.getSubject_en());
		values.put("content_en", item.getContent_en());
		values.put("time_en", item.getTime_en());
		values.put("code", item.getCode());
		values.put("essential", item.getEssential());
	}
	
	@Override
	public int create(Vaccine item) {
		int ret = -1;

		SQLiteDatabase db = this.getDatabase();

		try {
			ContentValues values = new ContentValues();
			storeToContentValues(values, item);
			// SQLiteDatabase.insert returns the new row id, or -1 on failure, so ret stays -1 if
			// the insert fails; the long is narrowed to int.
			ret = (int) db.insert(TABLE_NAME, null, values);
		} finally {
			db.close();
		}

		return ret;
	}

	@Override
	public boolean update(int id, Vaccine item) {
		boolean ret = false;

		SQLiteDatabase db = this.getDatabase();

		try {
			ContentValues values = new ContentValues();
			storeToContentValues(values, item);
			// All mapped columns of the row with this _id are overwritten; the method reports true
			// only if at least one row changed.
			int r = db.update(TABLE_NAME, values, "_id=" + id, null);
			if (r > 0)
				ret = true;
		} finally {
			db.close();
		}

		return ret;
	}

	@Override
	public boolean delete(int id) {
		boolean ret = false;

		SQLiteDatabase db = this.getDatabase();

		try {
			// The method reports true only if a row with this _id existed and was removed.
			int r = db.delete(TABLE_NAME, "_id=" + id, null);
			if (r > 0)
				ret = true;
		} finally {
			db.close();
		}

		return ret;
	}

	@Override
	public  ArrayList<Vaccine> readVaccine() {
		ArrayList<Vaccine> ret;
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try {
			// SQLite table names are case-insensitive, so "Vaccine" names the same table as
			// TABLE_NAME. All rows are returned in _id order.
			Cursor cursor = db.query("Vaccine", new String[] { "_id", 
					"subject_kr", "essential", 
					"content_kr", "time_kr",
					"subject_en", "content_en",
					"time_en", "code" }, null, null, null, null,
					"_id ASC");
			ret = cursorToList(cursor);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
		return ret;
	}

	
}
