/*
 * Contract for a calendar view that reports its current date and holds a single listener for date
 * changes.
 */
package com.GalvoNix.calendar;

import java.util.Date;

public interface ICalendarUI {
	
	public interface OnDateChangeListener{
		public void onDateChange(ICalendarUI calendarUI, Date currentDate);
	}

	public Date getCurrentDate();
	
	public OnDateChangeListener getOnDateChangeListener();
	
	public void setOnDateChangeListener(OnDateChangeListener l);
}
