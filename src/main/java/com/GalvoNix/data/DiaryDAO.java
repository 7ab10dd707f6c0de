package com.GalvoNix.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Storage operations for Diary records, read all in date order, by date, date range or id.
 */
public interface DiaryDAO {
	boolean deleteAll();
	ArrayList<Diary> readAll(String order);
	ArrayList<Diary> readDate(String date);
	List<Diary> readDateDiary(Date startDate, Date endDate);
	List<Diary> readByCategory(String category);
	int create(Diary item);
	Diary read(int id);
	Diary readCount();
	boolean update(int id, Diary item);
	boolean delete(int id);
}
