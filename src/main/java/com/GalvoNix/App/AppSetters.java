/*
 * Plain holder of six string fields, each with one getter and setter; nothing checks or converts
 * the values, so a field that was never set reads as null.
 */
package com.GalvoNix.App;

/**
 * One app of the apps list, as read from the list's JSON (all values are strings).
 */
public class AppSetters {
	private String name;
	private String detail;
	private String packages;
	private String imgUrl;
	private String type;
	/**
	 * Stored as text, so comparing two ranks with equals or compareTo compares strings, not
	 * numbers.
	 */
	private String rank;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getPackages() {
		return packages;
	}
	public void setPackages(String packages) {
		this.packages = packages;
	}

	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

	public String getRank() {
		return rank;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
}
