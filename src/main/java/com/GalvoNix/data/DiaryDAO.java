package com.GalvoNix.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Storage operations for Diary records, read by type code, type, date range or id.
 */
public interface DiaryDAO {
	boolean deleteAll();
	ArrayList<Diary> readAll(String typeCode);
	ArrayList<Diary> readDate(String type);
	List<Diary> readDateDiary(Date startDate, Date endDate);
	List<Diary> readOnlyKg(String type);
	int create(Diary item);
	Diary read(int id);
	Diary readCount();
	boolean update(int id, Diary item);
	boolean delete(int id);
}
