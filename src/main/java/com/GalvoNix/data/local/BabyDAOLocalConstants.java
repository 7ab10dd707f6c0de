/*
 * Fixes the SQLite file name, schema version, table name and SQL text used by BabyDAOLocal and its
 * DataHelper.
 */
package com.GalvoNix.data.local;

public interface BabyDAOLocalConstants {

	/**
	 * Same file name as DiaryDAOLocalConstants, so baby and diary tables live in one database.
	 */
	public static final String DATABASE_NAME = "baby.db";
	public static final int DATABASE_VERSION = 2;
	public static final String TABLE_NAME = "baby";
	
	public static final String SQL_DROP = 
			"drop table if exists baby";
	
	public static final String SQL_CREATE = 
			"create table if not exists baby ( " +
			" _id \t\t\t\tinteger primary key autoincrement, " +
			"  name text, " +
			"  nick text, " +
			"  sex text, " +
			"  birth text, " +
			"  kg text, " +
			"  height text, " +
			"  vaccine text, " +
			"  etc1 text, " +
			"  etc2 text " +
			")";
	
	public static final String SQL_LASTROWID = "select last_insert_rowid()";
}
