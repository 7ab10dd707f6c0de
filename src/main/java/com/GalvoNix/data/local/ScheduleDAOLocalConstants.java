/*
 * Holds the local schedule database settings: the file name, the version handed to
 * SQLiteOpenHelper, the table name and the SQL that ScheduleDAOLocal's helper runs.
 */
package com.GalvoNix.data.local;

public interface ScheduleDAOLocalConstants {
	public static final String DATABASE_NAME = "schedule.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade for existing databases rather than
	 * onCreate.
	 */
	public static final int DATABASE_VERSION = 22;
	public static final String TABLE_SCHEDULE = "tb_schedule";

	
	/**
	 * Dates and times are text columns, and the flags are integers; the autoincrement id is the
	 * row id that insert returns.
	 */
	public static final String SQL_SCHEDULE_CREATE = 
		"create table if not exists " + TABLE_SCHEDULE + " ( "
		+ " id \t\t\t\tinteger primary key autoincrement, "
		+ "  userId           text, "
		+ "  subject\t\t\ttext, "
		+ "  timeZone         text, "
		+ "  allDay         \tinteger, "
		+ "  lunar         \tinteger, "
		+ "  timeStart \t\ttext, "
		+ "  timeEnd\t\t\ttext, "
		+ "  rrule\t\t\ttext, "
		+ "  alarm\t\t\ttext, "
		+ "  location\t\t\ttext, "
		+ "  detail\t\t\ttext, "
		+ "  priorityCode\t\tinteger, "
		+ "  typeCode\t\t\tinteger, "
		+ "  stateCode\t\tinteger, "
		+ "  timeCreated\t\ttext, "
		+ "  timeModified\t\ttext, "
		+ "  _synd_id\t\t\tinteger, "
		+ "  _synd_dirty\t\tinteger "
		+ ")";
	public static final String SQL_SCHEDULE_DROP = "drop table if exists " + TABLE_SCHEDULE;
	public static final String SQL_LASTROWID = "select last_insert_rowid()";

}
