/*
 * Holds the SQLite file name, table name, schema version and SQL statements for VaccineDAOLocal.
 */
package com.GalvoNix.data.local;

public interface VaccineDAOLocalConstants {

	/**
	 * If a stored file has a different version, SQLiteOpenHelper calls onUpgrade when it opens the
	 * file.
	 */
	public static final int DATABASE_VERSION = 22;
	public static final String DATABASE_NAME = "vaccine.db";
	
	public static final String TABLE_NAME = "vaccine";

	public static final String SQL_LASTROWID = "select last_insert_rowid()";

	/**
	 * Because _id is autoincrement, SQLite does not reuse the ids of deleted rows.
	 */
	public static final String SQL_CREATE = "create table if not exists vaccine (  _id \t\t\t\tinteger primary key autoincrement,   essential text,   subject_kr text,   content_kr text,   time_kr text,   subject_en text,   content_en text,   time_en text,   code text )";

	public static final String SQL_DROP = "drop table if exists vaccine";

}
