/*
 * Holds the database file name, schema version, table name and SQL text for the growth table; the
 * name and version equal the report constants, so both DAOs open the same baby.db file. All growth
 * columns other than _id are text, so kg and height are stored as strings.
 */
package com.GalvoNix.data.local;

public interface GrowthDAOLocalConstants {
	// DATABASE SETTING
	public static final String DATABASE_NAME = "baby.db";
	public static final int DATABASE_VERSION = 2;

	// SQL
	
   public static final String SQL_CREATE = new StringBuilder()
      .append("create table if not exists growth (")
      .append("  _id \t\t\t\tinteger primary key autoincrement, ")
      .append("  date text, ")
      .append("  name text, ")
      .append("  height text, ")
      .append("  birth text, ")
      .append("  sex text, ")
      .append("  kg text ")
      .append(")")
      .toString();

	public static final String SQL_DROP = "drop table if exists growth";
	public static final String SQL_LASTROWID = "select last_insert_rowid()";

	// TABLE
	public static final String TABLE_NAME = "growth";
}
