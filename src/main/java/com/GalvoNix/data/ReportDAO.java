package com.GalvoNix.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Report storage; readDate and readDateDetail take a date and a baby name as Strings, while
 * readDateInfoMaxItem takes Date objects.
 */
public interface ReportDAO {
	boolean deleteAll();
	ArrayList<Report> readAll(String babyName);
	List<Report> readByCategory(String category);
	ArrayList<Report> readDate(String date, String babyName, boolean term, boolean termS);
	ArrayList<Report> readDateDetail(String date, String babyName, int category);
	List<Report> readDateInfoMaxItem(Date start, Date end, String groupBy, String orderBy);
	int create(Report item);
	Report read(int id);
	Report readCount();
	boolean update(int id, Report item);
	boolean delete(int id);
}
