/*
 * Storage contract for Baby records: create returns an int, update and delete take an id, and
 * reads cover everything, a date range or a name.
 */
package com.GalvoNix.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface BabyDAO {
	boolean deleteAll();
	ArrayList<Baby> readBaby();
	List<Baby> readDateBaby(Date startDate, Date endDate);
	List<Baby> readByName(String name);
	int create(Baby item);
	Baby read(int id);
	Baby readCount();
	boolean update(int id, Baby item);
	boolean delete(int id);
}
