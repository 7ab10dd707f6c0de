/*
 * Holds the database file name, schema version, table name and SQL text for DiaryDAOLocal and its
 * DataHelper.
 */
package com.GalvoNix.data.local;

public interface DiaryDAOLocalConstants {

	/**
	 * Matches BabyDAOLocalConstants, so the diary table shares one file with the baby table.
	 */
	public static final String DATABASE_NAME = "baby.db";
	public static final int DATABASE_VERSION = 2;
	public static final String TABLE_NAME = "diary";
	
	public static final String SQL_DROP = 
			"drop table if exists diary";
	
	public static final String SQL_CREATE = 
			"create table if not exists diary ( " +
			" _id \t\t\t\tinteger primary key autoincrement, " +
			"  subject text, " +
			"  content text, " +
			"  image integer, " +
			"  date text, " +
			"  weather text, " +
			"  feelings integer, " +
			"  etc1 integer " +
			")";
	
	
	public static final String SQL_LASTROWID = "select last_insert_rowid()";
}
