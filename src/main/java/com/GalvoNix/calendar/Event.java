/*
 * Mutable holder for one calendar event instance, filled field by field through setters; every
 * field starts at zero or null, and the class checks no values.
 */
package com.GalvoNix.calendar;

/**
 * One instance of a device calendar event.
 */
public class Event {
	private int _id = 0;
	private String title = null;
	private int color = 0;
	/**
	 * Start and end are kept as long millisecond values; nothing here checks that the end comes
	 * after the start.
	 */
	private long startMillis = 0;
	private long endMillis = 0;
	/**
	 * An int flag rather than a boolean, so callers compare it against a number.
	 */
	private int allDay = 0;
	private int calendat_id = 0;

	public int get_id() {
		return _id;
	}
	public void set_id(int _id) {
		this._id = _id;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public int getColor() {
		return color;
	}
	public void setColor(int color) {
		this.color = color;
	}

	public long getStartMillis() {
		return startMillis;
	}
	public void setStartMillis(long startMillis) {
		this.startMillis = startMillis;
	}

	public long getEndMillis() {
		return endMillis;
	}
	public void setEndMillis(long endMillis) {
		this.endMillis = endMillis;
	}

	public int getAllDay() {
		return allDay;
	}
	public void setAllDay(int allDay) {
		this.allDay = allDay;
	}

	public int getCalendat_id() {
		return calendat_id;
	}
	public void setCalendat_id(int calendat_id) {
		this.calendat_id = calendat_id;
	}
}
