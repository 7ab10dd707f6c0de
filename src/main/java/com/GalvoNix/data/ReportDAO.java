package com.GalvoNix.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Report storage; readDate and readDateDetail take dates as Strings, while readDateInfoMaxItem
 * takes Date objects.
 */
public interface ReportDAO {
	boolean deleteAll();
	ArrayList<Report> readAll(String typeCode);
	List<Report> readOnlyKg(String type);
	ArrayList<Report> readDate(String type, String day, boolean option, boolean eq);
	ArrayList<Report> readDateDetail(String startDate, String endDate, int id);
	List<Report> readDateInfoMaxItem(Date start, Date end, String userId, String typeCode);
	int create(Report item);
	Report read(int id);
	Report readCount();
	boolean update(int id, Report item);
	boolean delete(int day_id);
}
