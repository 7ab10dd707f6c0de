package com.GalvoNix.data;

import java.util.ArrayList;

/**
 * Growth record storage; readDate reads the records of one baby, by name.
 */
public interface GrowthDAO {
	boolean deleteAll();
	ArrayList<Growth> readDate(String babyName);
	int create(Growth item);
	boolean update(int id, Growth item);
	boolean delete(int id);
}
