/*
 * Holds one diary entry and can travel in an Intent or Bundle as a Parcelable. Values are set
 * field by field; writeToParcel and CREATOR must list the same fields in the same order, and the
 * two timestamps are left out of the parcel.
 */
package com.GalvoNix.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * One photo diary entry of a day (date yyyyMMdd; image is the picture's base name).
 */
public class Diary implements Parcelable {
	private int id = 0;
	/**
	 * Subject and content default to empty strings, while image, date and etc1 default to null.
	 */
	private String subject = "";
	private String content = "";
	private String image = null;
	private String date = null;
	/**
	 * Weather and feelings are codes stored as strings, "0" by default.
	 */
	private String weather = "0";
	private String feelings = "0";
	private String etc1 = null;
	/**
	 * Only setters exist, and neither value is written to the parcel, so both are null after a
	 * round trip.
	 */
	private Date timeCreated = null;
	private Date timeModified = null;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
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

	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}

	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}

	public String getWeather() {
		return weather;
	}
	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getFeelings() {
		return feelings;
	}
	public void setFeelings(String feelings) {
		this.feelings = feelings;
	}

	public String getEtc1() {
		return etc1;
	}
	public void setEtc1(String etc1) {
		this.etc1 = etc1;
	}

	public void setTimeCreated(Date timeCreated) {
		this.timeCreated = timeCreated;
	}
	public void setTimeModified(Date timeModified) {
		this.timeModified = timeModified;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * A field added here must also be read at the same position in createFromParcel, or every
	 * later value shifts.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(subject);
		out.writeString(content);
		// writeString accepts null, so a missing image or date comes back as null.
		out.writeString(image);
		out.writeString(date);
		out.writeString(weather);
		out.writeString(feelings);
		out.writeString(etc1);
	}

	public static final Parcelable.Creator<Diary> CREATOR = new Parcelable.Creator<Diary>() {
		public Diary createFromParcel(Parcel in) {
			Diary item = new Diary();
			// Read order mirrors writeToParcel: one int, then seven strings.
			item.id = in.readInt();
			item.subject = in.readString();
			item.content = in.readString();
			item.image = in.readString();
			item.date = in.readString();
			item.weather = in.readString();
			item.feelings = in.readString();
			item.etc1 = in.readString();
			return item;
		}

		public Diary[] newArray(int size) {
			return new Diary[size];
		}
	};
}
