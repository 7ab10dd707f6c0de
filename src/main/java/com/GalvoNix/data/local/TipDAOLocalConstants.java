/*
 * Holds the SQLite file name, table name, schema version and SQL statements for TipDAOLocal.
 */
package com.GalvoNix.data.local;

public interface TipDAOLocalConstants {

	/**
	 * If a stored file has a different version, SQLiteOpenHelper calls onUpgrade when it opens the
	 * file.
	 */
	public static final int DATABASE_VERSION = 2;
	public static final String DATABASE_NAME = "tip.db";
	
	public static final String TABLE_NAME = "tip";

	public static final String SQL_LASTROWID = "select last_insert_rowid()";

	public static final String SQL_CREATE = "create table if not exists tip (  _id \t\t\t\tinteger primary key autoincrement,   subject text,   content text,   type integer,   birth text )";

	public static final String SQL_DROP = "drop table if exists tip";

}
