package com.GalvoNix.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Storage operations for Baby records; update and delete report success as booleans.
 */
public interface BabyDAO {
	boolean deleteAll();
	ArrayList<Baby> readBaby();
	List<Baby> readDateReport(Date startDate, Date endDate);
	List<Baby> readOnlyKg(String type);
	int create(Baby item);
	Baby read(int id);
	Baby readCount();
	boolean update(int id, Baby item);
	boolean delete(int id);
}
