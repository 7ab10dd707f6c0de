/*
 * Holds one care record and can travel in an Intent or Bundle as a Parcelable. Values are set
 * field by field; writeToParcel and CREATOR must list the same fields in the same order, and here
 * all nine fields travel, so a parceled copy matches the original.
 */
package com.GalvoNix.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One care record of a baby: date yyyyMMddHHmmss, category 0 breast milk, 2 pumped milk, 3 formula, 4 baby food, 5/6 diaper, 7 other, 8 medicine, 9 sleep.
 */
public class Report implements Parcelable {
	private int id = 0;
	/**
	 * Category is an int code; the codes are listed in the class comment.
	 */
	private int category = 0;
	private String name = null;
	private String date = null;
	private String memo = null;
	private String stime = null;
	/**
	 * The end time defaults to an empty string, while the start time defaults to null.
	 */
	private String etime = "";
	/**
	 * Amount is the only numeric measure and defaults to 0.
	 */
	private int amount = 0;
	private String etc = null;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}

	public int getCategory() {
		return category;
	}
	public void setCategory(int category) {
		this.category = category;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}

	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getStime() {
		return stime;
	}
	public void setStime(String stime) {
		this.stime = stime;
	}

	public String getEtime() {
		return etime;
	}
	public void setEtime(String etime) {
		this.etime = etime;
	}

	public int getAmount() {
		return amount;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getEtc() {
		return etc;
	}
	public void setEtc(String etc) {
		this.etc = etc;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Ints and strings alternate in a fixed order that createFromParcel must follow exactly.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeInt(category);
		out.writeString(name);
		out.writeString(date);
		out.writeString(memo);
		out.writeString(stime);
		out.writeString(etime);
		out.writeInt(amount);
		out.writeString(etc);
	}

	public static final Parcelable.Creator<Report> CREATOR = new Parcelable.Creator<Report>() {
		public Report createFromParcel(Parcel in) {
			Report item = new Report();
			// Reads id and category as ints, then four strings, amount as an int, and etc last.
			item.id = in.readInt();
			item.category = in.readInt();
			item.name = in.readString();
			item.date = in.readString();
			item.memo = in.readString();
			item.stime = in.readString();
			item.etime = in.readString();
			item.amount = in.readInt();
			item.etc = in.readString();
			return item;
		}

		public Report[] newArray(int size) {
			return new Report[size];
		}
	};
}
