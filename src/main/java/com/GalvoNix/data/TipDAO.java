package com.GalvoNix.data;

import java.util.Date;
import java.util.List;

/**
 * Tip storage, read by time range, help entries, or country and language.
 */
public interface TipDAO {
	List<Tip> read(Date startTime, Date endTime);
	List<Tip> readHelp();
	List<Tip> readTip(String country, String language);

	Tip read(int id);
	int create(Tip item);
	boolean update(int id, Tip item);
	boolean delete(int id);
}
