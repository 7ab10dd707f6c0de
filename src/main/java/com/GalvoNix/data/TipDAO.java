package com.GalvoNix.data;

import java.util.Date;
import java.util.List;

/**
 * Tip storage, read by time range, help entries, or type and subject.
 */
public interface TipDAO {
	List<Tip> read(Date startTime, Date endTime);
	List<Tip> readHelp();
	List<Tip> readTip(String type, String subject);

	Tip read(int id);
	int create(Tip item);
	boolean update(int id, Tip item);
	boolean delete(int id);
}
