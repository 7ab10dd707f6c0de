/*
 * Plain holder for one board post: three strings set by setters and read by getters, all null
 * until set and never checked.
 */
package com.GalvoNix.appBoard;

/**
 * One post of the board as load.php lists it: author (title), text (desc) and time (date).
 */
public class Item {

	private String title;
	private String desc;
	private String date;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
