/*
 * Mutable holder for one tip record: an id, a subject and content, an int type and a birth string,
 * all read and written through plain accessors.
 */
package com.GalvoNix.data;

/**
 * A tip of tip.db.
 */
public class Tip {
	private int _id = 0;
	private String subject = null;
	private String content = null;
	/**
	 * Type is an int that defaults to 0; the class gives the codes no meaning.
	 */
	private int type = 0;
	private String birth = null;

	public int get_id() {
		return _id;
	}
	public void set_id(int _id) {
		this._id = _id;
	}

	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}

	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}

	public String getBirth() {
		return birth;
	}
	public void setBirth(String birth) {
		this.birth = birth;
	}
}
