/*
 * Vaccine storage: read all, create returning an int, update and delete by id.
 */
package com.GalvoNix.data;

import java.util.ArrayList;

public interface VaccineDAO {
	ArrayList<Vaccine> readVaccine();
	int create(Vaccine item);
	boolean update(int id, Vaccine item);
	boolean delete(int id);
}
