/*
 * Schedule storage by time range or id, plus readHoliDay, which returns calendar Event items for a
 * date range.
 */
package com.GalvoNix.data;

import com.GalvoNix.calendar.Event;

import java.util.Date;
import java.util.List;

public interface ScheduleDAO  {
	List<Schedule> read(Date startTime, Date endTime);
	List<Event> readHoliDay(Date startDate, Date endDate);

	Schedule read(int id);
	int create(Schedule item);
	boolean update(int id, Schedule item);
	boolean delete(int id);
}
