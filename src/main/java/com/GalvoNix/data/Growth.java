/*
 * Mutable holder for one growth measurement. It repeats the name, sex and birth as separate
 * strings next to the date, weight and height, and every field except id starts null.
 */
package com.GalvoNix.data;

/**
 * One growth measurement of a baby on a date (yyyyMMdd).
 */
public class Growth {
	private int id = 0;
	private String date = null;
	private String name = null;
	private String sex = null;
	private String birth = null;
	/**
	 * Weight and height are text, not numbers, so parsing is up to the code that reads them.
	 */
	private String kg = null;
	private String height = null;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}

	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirth() {
		return birth;
	}
	public void setBirth(String birth) {
		this.birth = birth;
	}

	public String getKg() {
		return kg;
	}
	public void setKg(String kg) {
		this.kg = kg;
	}

	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
	}
}
