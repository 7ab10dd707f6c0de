/*
 * Calls the data access objects and the date helpers directly against the app's SQLite files under
 * Robolectric, with no screen involved. setUp reads the babies once so baby.db's tables exist
 * before the other DAOs use that file, and report() builds care records for one baby. Most tests
 * follow create, read, update and delete through the returned row ids. The asset test copies the
 * shipped databases into the database directory before opening them. The last test swaps the
 * default time zone and clears DateUtil's cached instance, so the singleton is rebuilt under the
 * new zone.
 */
package com.GalvoNix.data;

import static org.junit.Assert.*;

import android.content.Context;

import com.GalvoNix.utils.DateUtil;
import com.GalvoNix.utils.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		BabyDAOFactory.create(context).readBaby(); // baby.db's tables are made by the baby helper, as at the start
	}

	/**
	 * Dates are yyyyMMddHHmmss strings, and the day queries below are called with the yyyyMMdd day
	 * they start with.
	 */
	private static Report report(String date, int category, int amount) {
		Report r = new Report();
		r.setName("하늘");
		r.setDate(date);
		r.setCategory(category);
		r.setAmount(amount);
		return r;
	}

	@Test
	public void babyProfilesAreStoredAndRead() {
		BabyDAO dao = BabyDAOFactory.create(context);
		Baby baby = new Baby();
		baby.setName("하늘");
		baby.setSex("1");
		baby.setBirth("20240105");
		// create returns the new row id, which read, update and delete take afterwards.
		int id = dao.create(baby);
		Baby read = dao.readBaby().get(0);
		assertEquals(id, read.getId());
		assertEquals("하늘", read.getName());
		assertEquals("20240105", read.getBirth());
		read.setKg("7.5");
		assertTrue(dao.update(id, read));
		assertEquals("7.5", dao.read(id).getKg());
		assertTrue(dao.delete(id));
		assertTrue(dao.readBaby().isEmpty());
	}

	@Test
	public void careRecordsByDayWithIntervalFiltersAndCategory() {
		ReportDAO dao = ReportDAOFactory.create(context);
		dao.create(report("20240310080000", 0, 15));
		int sleep = dao.create(report("20240310090000", 9, 0));
		int pee = dao.create(report("20240310100000", 5, 0));
		dao.create(report("20240311080000", 3, 120));
		Report other = report("20240310110000", 3, 80);
		other.setName("바다");
		dao.create(other);

		List<Report> day = dao.readDate("20240310", "하늘", false, false);
		// Three rows: the other baby's 11:00 record and the next day's record are left out.
		assertEquals(3, day.size());
		assertEquals("20240310100000", day.get(0).getDate()); // newest first
		assertEquals(1, dao.readDate("20240310", "하늘", true, false).size()); // feedings only
		assertEquals(2, dao.readDate("20240310", "하늘", true, true).size()); // feedings and sleep

		// readDateDetail narrows to one day, one baby and one category: here category 3 on the
		// 11th, the single 120 record.
		List<Report> formula = dao.readDateDetail("20240311", "하늘", 3);
		assertEquals(1, formula.size());
		assertEquals(120, formula.get(0).getAmount());

		Report r = dao.read(sleep);
		r.setEtime("20240310103000");
		assertTrue(dao.update(sleep, r));
		assertEquals("20240310103000", dao.read(sleep).getEtime());
		assertTrue(dao.delete(pee));
		assertEquals(2, dao.readDate("20240310", "하늘", false, false).size());
		assertNotNull(dao.readCount()); // the category of the baby with the most records
	}

	@Test
	public void photoDiaryByDayAllAndFromADate() {
		DiaryDAO dao = DiaryDAOFactory.create(context);
		for (String date : new String[] { "20240301", "20240315", "20240402" }) {
			Diary d = new Diary();
			d.setDate(date);
			d.setImage(date);
			d.setContent("오늘 " + date);
			dao.create(d);
		}
		assertEquals("오늘 20240315", dao.readDate("20240315").get(0).getContent());
		// The argument sets the sort order; with DESC the latest date comes first.
		List<Diary> all = dao.readAll("DESC");
		assertEquals("20240402", all.get(0).getDate());
		assertEquals(3, all.size());
		List<Diary> from = dao.readDateDiary(StringUtil.parseDate("20240310"), null);
		// Only 15 Mar and 2 Apr are on or after 10 Mar. 15 Mar comes first, so this query returns
		// the dates ascending.
		assertEquals(2, from.size());
		assertEquals("20240315", from.get(0).getDate());
	}

	@Test
	public void growthRecordsByBabyAndUpdate() {
		GrowthDAO dao = GrowthDAOFactory.create(context);
		Growth g = new Growth();
		g.setName("하늘");
		g.setDate("20240301");
		g.setKg("6.1");
		int id = dao.create(g);
		g.setDate("20240401");
		g.setKg("6.8");
		dao.create(g);
		// Records come back newest first, so the first record created is index 1 in the check
		// after the update.
		ArrayList<Growth> list = dao.readDate("하늘");
		assertEquals(2, list.size());
		assertEquals("20240401", list.get(0).getDate());
		g.setKg("6.2");
		g.setDate("20240301");
		assertTrue(dao.update(id, g));
		assertEquals("6.2", dao.readDate("하늘").get(1).getKg());
		// A name with no records gives an empty list, not null.
		assertTrue(dao.readDate("바다").isEmpty());
	}

	/**
	 * Copies the asset byte for byte to the path the DAOs open. The parent directory is created
	 * first because the databases directory may not exist yet in a fresh sandbox.
	 */
	private void copyAsset(String name) throws Exception {
		File target = context.getDatabasePath(name);
		target.getParentFile().mkdirs();
		InputStream in = context.getAssets().open(name);
		FileOutputStream out = new FileOutputStream(target);
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
		out.close();
		in.close();
	}

	@Test
	public void shippedVaccinesAndTipsAreRead() throws Exception {
		copyAsset("vaccine.db");
		copyAsset("tip.db");
		ArrayList<Vaccine> vaccines = VaccineDAOFactory.create(context).readVaccine();
		assertFalse(vaccines.isEmpty());
		// The first vaccine row has its essential flag set to 1.
		assertEquals(1, vaccines.get(0).getEssential());
		assertFalse(TipDAOFactory.create(context).readHelp().isEmpty());
		assertEquals(1, TipDAOFactory.create(context).readTip("2", "이유식").size());
	}

	@Test
	public void schedulesCreateReadByRangeUpdateDelete() {
		ScheduleDAO dao = ScheduleDAOFactory.create(context, "test");
		Schedule s = new Schedule();
		s.setSubject("예방접종");
		s.setTimeStart(StringUtil.parseDate("20240310100000"));
		s.setTimeEnd(StringUtil.parseDate("20240310110000"));
		s.setAlarmFromString("h1/m30");
		int id = dao.create(s);
		// A range whose start and end are the same day still finds the 10:00 schedule, so the
		// range covers whole days, not instants.
		List<Schedule> found = dao.read(StringUtil.parseDate("20240310"), StringUtil.parseDate("20240310"));
		assertEquals(1, found.size());
		assertEquals("예방접종", found.get(0).getSubject());
		assertTrue(dao.read(StringUtil.parseDate("20240311"), StringUtil.parseDate("20240312")).isEmpty());
		s.setSubject("병원");
		assertTrue(dao.update(id, s));
		assertEquals("병원", dao.read(id).getSubject());
		assertTrue(dao.delete(id));
		// Reading a deleted id returns null.
		assertNull(dao.read(id));
	}

	@Test
	public void datesInBothFormsAndBadDates() {
		assertEquals("2024.03.10", StringUtil.formatDate("yyyy.MM.dd", "20240310"));
		assertEquals("03월 10일 08:05", StringUtil.formatDate("MM월 dd일 HH:mm", "20240310080500"));
		// parseDate returns null for an empty string and for a date with month 13, instead of
		// throwing.
		assertNull(StringUtil.parseDate(""));
		assertNull(StringUtil.parseDate("20241340"));
		// formatDate returns an empty string for input it cannot parse.
		assertEquals("", StringUtil.formatDate("yyyy", "abc"));
	}

	@Test
	public void dayDifferenceSplitsAtLocalMidnightInSummerTimeToo() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// The cached singleton is cleared by reflection, so getInstance builds a new one under the
		// zone set below.
		Field instance = DateUtil.class.getDeclaredField("theInstance");
		instance.setAccessible(true);
		try {
			TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
			instance.set(null, null);
			Calendar c = Calendar.getInstance();
			c.clear();
			c.set(2024, Calendar.MARCH, 1);
			Date first = c.getTime();
			c.set(2024, Calendar.MARCH, 15); // after the change to summer time on the 10th
			// 1 to 15 March is 14 calendar days, but one hour less than 14 days of elapsed time,
			// because clocks move forward on the 10th. Dividing the milliseconds by a day would
			// truncate that to 13.
			assertEquals(14, DateUtil.getInstance().dateDiff(c.getTime(), first));
		} finally {
			TimeZone.setDefault(zone);
			// The cache is cleared again so later tests rebuild DateUtil under the restored zone.
			instance.set(null, null);
		}
	}
}
