package com.GalvoNix.data;

import java.util.ArrayList;

/**
 * Growth record storage; readDate takes its time bound as a String.
 */
public interface GrowthDAO {
	boolean deleteAll();
	ArrayList<Growth> readDate(String lastTime);
	int create(Growth item);
	boolean update(int id, Growth item);
	boolean delete(int id);
}
