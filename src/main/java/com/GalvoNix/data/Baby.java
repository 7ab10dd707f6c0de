/*
 * Mutable holder for one baby profile. Every field except id is a String that starts null, and the
 * class neither checks nor converts any value.
 */
package com.GalvoNix.data;

/**
 * A baby profile: sex "1" boy, "0" girl; birth yyyyMMdd.
 */
public class Baby {
	private int id = 0;
	private String name = null;
	private String nick = null;
	private String sex = null;
	private String birth = null;
	/**
	 * Weight and height are kept as text, so any parsing into numbers happens wherever they are
	 * used.
	 */
	private String kg = null;
	private String height = null;
	/**
	 * Vaccine and the two etc fields are free strings with no format enforced here.
	 */
	private String vaccine = null;
	private String etc1 = null;
	private String etc2 = null;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getNick() {
		return nick;
	}
	public void setNick(String nick) {
		this.nick = nick;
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

	public String getVaccine() {
		return vaccine;
	}
	public void setVaccine(String vaccine) {
		this.vaccine = vaccine;
	}

	public String getEtc1() {
		return etc1;
	}
	public void setEtc1(String etc1) {
		this.etc1 = etc1;
	}

	public String getEtc2() {
		return etc2;
	}
	public void setEtc2(String etc2) {
		this.etc2 = etc2;
	}
}
