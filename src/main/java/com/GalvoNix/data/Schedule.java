/*
 * Holds one calendar schedule entry as plain mutable fields, with alarm offsets kept as minutes
 * before the event. getAlarmToString and setAlarmFromString convert those offsets to and from a
 * slash-separated text form. Each item in that form is a unit letter followed by a count.
 */
package com.GalvoNix.data;

import com.GalvoNix.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Schedule {
	private int id = 0;
	private String userId = null;
	private String subject = null;
	private String timeZone = null;
	private boolean allDay = false;
	private boolean lunar = false;
	private Date timeStart = null;
	private Date timeEnd = null;
	private String rrule = null; // recurrence rule
	/**
	 * Alarm offsets in minutes. This is null when setAlarmFromString found no valid item.
	 */
	private int[] alarmInMinute = null;
	private String location = null;
	private String detail = null;
	private int priorityCode = 0;
	private int typeCode = 0;
	private int stateCode = 0;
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

	public Date getTimeStart() {
		return timeStart;
	}

	public void setTimeStart(Date timeStart) {
		this.timeStart = timeStart;
	}

	public Date getTimeEnd() {
		return timeEnd;
	}

	public void setTimeEnd(Date timeEnd) {
		this.timeEnd = timeEnd;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String Detail) {
		this.detail = Detail;
	}

	public int getPriorityCode() {
		return priorityCode;
	}

	public void setPriorityCode(int priorityCode) {
		this.priorityCode = priorityCode;
	}

	public int getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
	}

	public int getStateCode() {
		return stateCode;
	}

	public void setStateCode(int stateCode) {
		this.stateCode = stateCode;
	}


	public Date getTimeCreated() {
		return timeCreated;
	}

	public void setTimeCreated(Date timeCreated) {
		this.timeCreated = timeCreated;
	}

	public Date getTimeModified() {
		return timeModified;
	}

	public void setTimeModified(Date timeModified) {
		this.timeModified = timeModified;
	}

	public String getRrule() {
		return rrule;
	}

	public void setRrule(String rrule) {
		this.rrule = rrule;
	}

	public int[] getAlarmInMinute() {
		return alarmInMinute;
	}

	public void setAlarmInMinute(int[] alarmInMinute) {
		this.alarmInMinute = alarmInMinute;
	}

	/**
	 * Each offset is written with the largest whole unit that divides it, tried in the order week,
	 * day, hour, and otherwise minutes. For example, {10080, 90, 120} gives "w1/m90/h2". Zero is
	 * divisible by a week, so it becomes "w0". A null array gives an empty string.
	 */
	public String getAlarmToString() {
		if (this.alarmInMinute != null) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < alarmInMinute.length; i++) {
				sb.append("/");
				int t = this.alarmInMinute[i];
				if (t % (60 * 24 * 7) == 0) {
					sb.append("w" + t / (60 * 24 * 7));
				} else if (t % (60 * 24) == 0) {
					sb.append("d" + t / (60 * 24));
				} else if (t % 60 == 0) {
					sb.append("h" + t / 60);
				} else {
					sb.append("m" + t);
				}
			}
			// Every item is prefixed with a slash, so the leading one is dropped. An empty array
			// leaves the builder empty, and the result is an empty string.
			return sb.length() < 1 ? "" : sb.substring(1);
		}

		return "";
	}

	/**
	 * Parses the form made by getAlarmToString back into minutes, taking the first character as
	 * the unit and the rest as the count. For example, "w1/ d2/h3" gives {10080, 2880, 180}. Any
	 * other leading character, such as m, leaves the count as plain minutes.
	 */
	public void setAlarmFromString(String txt) {
		String[] arr = StringUtil.split(txt, "/");
		List<Integer> list = new ArrayList<Integer>();
		for (String s : arr) {
			s = s.trim();
			// An empty item, a lone letter, or a count that is not numeric throws here, and that
			// item is skipped.
			try {
				char c = s.charAt(0);
				int time = Integer.parseInt(s.substring(1));
				switch (c) {
					case 'd':
						time = time * 60 * 24;
						break;
					case 'h':
						time = time * 60;
						break;
					case 'w':
						time = time * 60 * 24 * 7;
						break;
				}

				list.add(time);
			}
			catch (Exception e) {
				// ignore invalid value
			}
		}

		// With no valid item the field becomes null rather than an empty array, and
		// getAlarmToString turns null back into an empty string.
		int sz = list.size();
		if (sz == 0) {
			this.alarmInMinute = null;
		} else {
			int[] alarmTimes = new int[sz];
			for (int i = 0; i < list.size(); i++)
				alarmTimes[i] = list.get(i);
			this.alarmInMinute = alarmTimes;
		}
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public boolean isAllDay() {
		return allDay;
	}

	public void setAllDay(boolean allDay) {
		this.allDay = allDay;
	}

	public boolean isLunar() {
		return lunar;
	}

	public void setLunar(boolean lunar) {
		this.lunar = lunar;
	}

}
