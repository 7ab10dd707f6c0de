/*
 * Holds the database file name, schema version, table name and SQL text for the report table; the
 * name and version equal the growth constants, so both DAOs open the same baby.db file. category
 * and amount are integer columns, and every other column besides _id is text.
 */
package com.GalvoNix.data.local;

public interface ReportDAOLocalConstants {
	// DATABASE SETTING
	public static final String DATABASE_NAME = "baby.db";
	public static final int DATABASE_VERSION = 2;

	// SQL

   public static final String SQL_CREATE = new StringBuilder()
      .append("create table if not exists report (")
      .append("  _id \t\t\t\tinteger primary key autoincrement, ")
      .append("  date text, ")
      .append("  name text, ")
      .append("  category integer, ")
      .append("  memo text, ")
      .append("  stime text, ")
      .append("  etime text, ")
      .append("  amount integer, ")
      .append("  etc text ")
      .append(")")
      .toString();

	public static final String SQL_DROP = "drop table if exists report";
	public static final String SQL_LASTROWID = "select last_insert_rowid()";

	// TABLE
	public static final String TABLE_NAME = "report";
}
