/*
 * Converts a solar calendar day to a lunar date string through ICU's ChineseCalendar, using only
 * the day's year, month and day.
 */
package com.GalvoNix.calendar;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * Solar (Gregorian) to Korean lunar dates, worked out by Android's ChineseCalendar.
 */
public class Lunar2Solar {

	/**
	 * Returns the lunar date of the given solar day as "yyyyMMdd" (a leap month keeps its
	 * month's number).
	 */
	public static String s2l(Calendar solarDate) {
		// Rebuilds the day at noon so that time-zone offsets cannot move the moment into the day
		// before or after.
		Calendar noon = Calendar.getInstance();
		// Clears seconds and milliseconds that set() would otherwise keep from the current time.
		noon.clear();
		noon.set(solarDate.get(Calendar.YEAR), solarDate.get(Calendar.MONTH),
				solarDate.get(Calendar.DAY_OF_MONTH), 12, 0);
		ChineseCalendar lunar = new ChineseCalendar(noon.getTime());
		// ChineseCalendar counts extended years from 2637 BC.
		int year = lunar.get(ChineseCalendar.EXTENDED_YEAR) - 2637;
		// MONTH is zero-based, hence +1, and the leap-month flag is dropped; e.g. extended year
		// 4657 gives 2020.
		return String.format("%04d%02d%02d", year, lunar.get(ChineseCalendar.MONTH) + 1,
				lunar.get(ChineseCalendar.DAY_OF_MONTH));
	}
}
