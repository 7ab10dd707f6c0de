/*
 * Plain record of one vaccine entry. It holds subject, content and time text in two variants,
 * suffixed kr and en, plus a code string and an int named essential.
 */
package com.GalvoNix.data;

public class Vaccine {
	/**
	 * Record id, 0 until set. VaccineDAO update and delete take the id as a separate argument
	 * rather than reading it from here.
	 */
	private int _id = 0;
	private String subject_kr = null;
	private String content_kr = null;
	private String time_kr = null;
	private String subject_en = null;
	private String content_en = null;
	private String time_en = null;
	private String code = null;
	/**
	 * Kept as an int rather than a boolean, and its getter and setter pass the value through
	 * unchanged.
	 */
	private int essential = 0;

	public int get_id() {
		return _id;
	}
	public void set_id(int _id) {
		this._id = _id;
	}

	public int getEssential() {
		return essential;
	}

	public void setEssential(int essential) {
		this.essential = essential;
	}
	
	public String getSubject_kr() {
		return subject_kr;
	}
	public void setSubject_kr(String subject_kr) {
		this.subject_kr = subject_kr;
	}
	public String getContent_kr() {
		return content_kr;
	}
	public void setContent_kr(String content_kr) {
		this.content_kr = content_kr;
	}
	public String getTime_kr() {
		return time_kr;
	}
	public void setTime_kr(String time_kr) {
		this.time_kr = time_kr;
	}
	public String getSubject_en() {
		return subject_en;
	}
	public void setSubject_en(String subject_en) {
		this.subject_en = subject_en;
	}
	public String getContent_en() {
		return content_en;
	}
	public void setContent_en(String content_en) {
		this.content_en = content_en;
	}
	public String getTime_en() {
		return time_en;
	}
	public void setTime_en(String time_en) {
		this.time_en = time_en;
	}
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
}
