/*
 * Drives Diary_Main, the day-by-day screen of care records, under Robolectric. Each test builds
 * the starting Intent the way the care tile does, then checks both the screen and the rows stored
 * in the report database. setUp stores one baby and anchors day three days before now. at()
 * derives times from that anchor, addReport stores records for that baby, and careIntent loads the
 * shown day and its two neighbours through the DAO. The interaction helpers click or touch a view,
 * then advance the main looper 600 ms so posted and delayed UI work runs. open() finds a record's
 * row on the page the pager shows and clicks it to get its edit dialog.
 */
package com.GalvoNix.diary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.GalvoNix.R;
import com.GalvoNix.data.Baby;
import com.GalvoNix.data.BabyDAOFactory;
import com.GalvoNix.data.Report;
import com.GalvoNix.data.ReportDAO;
import com.GalvoNix.data.ReportDAOFactory;
import com.GalvoNix.utils.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiaryMainTest {
	static final String BABY = "하늘";
	Context context;
	ReportDAO dao;
	/**
	 * The anchor for at(). Only its date is used, because at() overwrites hour, minute and second.
	 * The first test resets it to today.
	 */
	Calendar day;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		addBaby(BABY, "20240105");
		dao = ReportDAOFactory.create(context);
		day = Calendar.getInstance();
		// Records placed with at(0, …) fall three days back, and at(1, …) is still in the past.
		day.add(Calendar.DATE, -3);
	}

	void addBaby(String name, String birth) {
		Baby baby = new Baby();
		baby.setName(name);
		baby.setBirth(birth);
		baby.setSex("1");
		baby.setKg("3.2");
		baby.setHeight("50");
		BabyDAOFactory.create(context).create(baby);
	}

	/**
	 * Stores a record for BABY at the given time, formatted to the second, with empty memo and
	 * stime. The returned id is what open() and position() search for.
	 */
	int addReport(Calendar when, int category, String etc, String etime) {
		Report r = new Report();
		r.setName(BABY);
		r.setDate(StringUtil.formatDate("yyyyMMddHHmmss", when.getTime()));
		r.setCategory(category);
		r.setEtc(etc);
		r.setEtime(etime);
		r.setMemo("");
		r.setStime("");
		return dao.create(r);
	}

	/**
	 * Works on a copy, so the anchor never moves. For example, at(1, 8, 0) is 08:00:00 on the day
	 * after the anchor. Milliseconds are kept from the anchor but do not reach the stored string.
	 */
	Calendar at(int dayOffset, int hour, int minute) {
		Calendar c = (Calendar) day.clone();
		c.add(Calendar.DATE, dayOffset);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		return c;
	}

	static String ymd(Calendar c) {
		return StringUtil.formatDate("yyyyMMdd", c.getTime());
	}

	/** The Intent the hub's care tile and Report_Detail's rows send: the day and its neighbours' lists. */
	Intent careIntent(Calendar shown, String babyName, boolean term, boolean termS, boolean first) {
		Calendar next = (Calendar) shown.clone();
		next.add(Calendar.DATE, 1);
		Calendar pre = (Calendar) shown.clone();
		pre.add(Calendar.DATE, -1);
		Intent intent = new Intent(context, Diary_Main.class);
		// All three lists use the same term flags that are passed to the activity below, so every
		// page matches isTermOn and isTermSOn.
		intent.putParcelableArrayListExtra("listContents", dao.readDate(ymd(shown), babyName, term, termS));
		intent.putParcelableArrayListExtra("listContents_plus_1", dao.readDate(ymd(next), babyName, term, termS));
		intent.putParcelableArrayListExtra("listContents_minus_1", dao.readDate(ymd(pre), babyName, term, termS));
		intent.putExtra("babyName", babyName);
		intent.putExtra("babyBirth", "20240105");
		// getDate carries the full timestamp of the shown day, not only yyyyMMdd.
		intent.putExtra("getDate", StringUtil.formatDate("yyyyMMddHHmmss", shown.getTime()));
		intent.putExtra("isTermOn", term);
		intent.putExtra("isTermSOn", termS);
		intent.putExtra("isFirst", first);
		return intent;
	}

	Diary_Main start(Intent intent) {
		return startController(intent).get();
	}

	/**
	 * setup runs create through resume. The idle afterwards lets delayed work from startup finish
	 * before any assertion.
	 */
	ActivityController<Diary_Main> startController(Intent intent) {
		ActivityController<Diary_Main> controller = Robolectric.buildActivity(Diary_Main.class, intent).setup();
		idle();
		return controller;
	}

	/**
	 * This is the most recent dialog shown by any activity, so it must be read right after the
	 * action that opens it.
	 */
	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static void click(Dialog d, int id) {
		d.findViewById(id).performClick();
		idle();
	}

	/** A finger pressed and lifted, as the arrows' RepeatListener and the side toggles read it. */
	static void touch(Dialog d, int id) {
		View v = d.findViewById(id);
		long t = SystemClock.uptimeMillis();
		// Coordinates (1, 1) lie inside the view. The up comes 50 ms after the down, before idle()
		// advances the clock, so the touch reads as a short press.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	/**
	 * Sets the text directly, with no key events; the dialog reads the field when OK is pressed.
	 */
	static void type(Dialog d, int id, String value) {
		((TextView) d.findViewById(id)).setText(value);
	}

	/** Taps the row of the record with this id on the shown page, which opens its dialog. */
	static Dialog open(Diary_Main a, int reportId) {
		ListView list = currentList(a);
		int pos = position(list, reportId);
		// getView builds a new row to pass as the clicked view, and both the position and the id
		// are pos.
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		idle();
		return dialog();
	}

	/**
	 * fail throws, so a missing id stops the test and the -1 is never returned.
	 */
	static int position(ListView list, int reportId) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((Report) list.getAdapter().getItem(i)).getId() == reportId) return i;
		}
		fail("no row " + reportId);
		return -1;
	}

	/**
	 * Advances the paused main looper's clock by 600 ms and runs everything due by then, so work
	 * delayed by up to that long has finished.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	static void click(Diary_Main a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static String text(android.app.Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The list on the page the pager shows. */
	static ListView currentList(Diary_Main a) {
		// FragmentPagerAdapter tags each page fragment with the pager id and the adapter's item
		// id. The item id is taken as the current position modulo 4, so position 5 finds the
		// fragment tagged with 1.
		android.support.v4.app.Fragment page = a.getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + R.id.vp_main + ":" + a.vp_main.getCurrentItem() % 4);
		return (ListView) page.getView().findViewById(R.id.listView);
	}

	/**
	 * Builds each row with getView, with no recycled view, and reads its report_name text.
	 */
	static List<String> rowNames(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			names.add(text(row, R.id.report_name));
		}
		return names;
	}

	@Test
	public void opensTheDayFromTheCareTileAndSwipesByDay() {
		// The anchor is today here, so the day the care tile opens is the day that holds these
		// records.
		day = Calendar.getInstance();
		// Two records fall at 00:00 and 00:01 today and one at 08:00 tomorrow. The later one lists
		// first.
		addReport(at(0, 0, 0), 3, "", "");
		addReport(at(0, 0, 1), 5, "", "소변");
		addReport(at(1, 8, 0), 9, "", "");
		context.getSharedPreferences("mom", 0).edit().putString("currentBabyName", BABY)
				.putString("currentBabyBirthDay", "20240105").commit();
		com.GalvoNix.Main hub = Robolectric.buildActivity(com.GalvoNix.Main.class).setup().get();
		// The hub reads the current baby from the preferences committed above and starts the day
		// screen.
		hub.findViewById(R.id.main_care).performClick();

		ActivityController<Diary_Main> controller = startController(shadowOf(hub).getNextStartedActivity());
		Diary_Main a = controller.get();
		assertTrue(text(a, R.id.top_txt).startsWith(StringUtil.formatDate("yyyy년 M월 d일", day.getTime())));
		assertTrue(text(a, R.id.status_txt).contains(BABY));
		assertTrue(text(a, R.id.status_txt).contains("소변"));
		assertEquals(java.util.Arrays.asList("소변", "분유"), rowNames(currentList(a)));
		assertTrue("the day's rows get room on screen", a.vp_main.getHeight() > 0);

		// One page forward is the next day, which holds only its 08:00 record.
		a.vp_main.setCurrentItem(a.vp_main.getCurrentItem() + 1);
		idle();
		assertTrue(text(a, R.id.top_txt).startsWith(StringUtil.formatDate("yyyy년 M월 d일", at(1, 0, 0).getTime())));
		assertEquals(java.util.Arrays.asList("수면"), rowNames(currentList(a)));

		// Going back twice reaches yesterday, which has no records.
		a.vp_main.setCurrentItem(a.vp_main.getCurrentItem() - 1);
		idle();
		a.vp_main.setCurrentItem(a.vp_main.getCurrentItem() - 1);
		idle();
		assertTrue(text(a, R.id.top_txt).startsWith(StringUtil.formatDate("yyyy년 M월 d일", at(-1, 0, 0).getTime())));
		assertEquals(0, currentList(a).getAdapter().getCount());

		// State is saved and a new activity is built from the same intent. It must come back on
		// yesterday, not on the intent's day.
		android.os.Bundle saved = new android.os.Bundle();
		controller.saveInstanceState(saved);
		a = Robolectric.buildActivity(Diary_Main.class, a.getIntent()).setup(saved).get(); // as the system restores it after stopping the app
		idle();
		assertTrue(text(a, R.id.top_txt).startsWith(StringUtil.formatDate("yyyy년 M월 d일", at(-1, 0, 0).getTime())));
		assertEquals(0, currentList(a).getAdapter().getCount());
	}

	@Test
	public void quickAddsARecordOfEachCategoryAtTheShownDayAndNow() {
		Diary_Main a = start(careIntent(at(0, 0, 0), BABY, false, false, false));
		click(a, R.id.handle);
		assertEquals(View.VISIBLE, a.findViewById(R.id.category_layout_down).getVisibility());
		int[] items = { R.id.item_left_milk, R.id.item_saved_milk, R.id.item_dry_milk, R.id.item_baby_food,
				R.id.item_pee, R.id.item_etc, R.id.item_drug, R.id.item_sleep };
		for (int id : items) click(a, id);

		// Eight clicks store eight records, one for each category in the sorted list below.
		List<Report> rows = dao.readDate(ymd(day), BABY, false, false);
		List<Integer> categories = new ArrayList<Integer>();
		for (Report r : rows) {
			categories.add(r.getCategory());
			assertEquals(BABY, r.getName());
			// The day part is the shown day, three days back, while the time of day is the current
			// one.
			assertEquals(ymd(day), r.getDate().substring(0, 8));
			// Both sides are seconds since midnight, to the minute. 120 s allows for a minute
			// boundary between the click and this check. The wrap case covers a save at 23:59 (86
			// 340) checked at 00:00 (0): the gap is 86 340, which is at least 86 280.
			long now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 3600 + Calendar.getInstance().get(Calendar.MINUTE) * 60;
			long saved = Integer.parseInt(r.getDate().substring(8, 10)) * 3600 + Integer.parseInt(r.getDate().substring(10, 12)) * 60;
			assertTrue(Math.abs(now - saved) <= 120 || Math.abs(now - saved) >= 86400 - 120); // the same time of day, midnight aside
			if (r.getCategory() == 0) assertEquals("모유", r.getEtc());
		}
		java.util.Collections.sort(categories);
		// Category 1 and category 6 never appear among the quick-add items.
		assertEquals(java.util.Arrays.asList(0, 2, 3, 4, 5, 7, 8, 9), categories);
		assertEquals(8, currentList(a).getAdapter().getCount());
	}

	@Test
	public void editsRecordsInTheirDialogsAndDeletesThem() {
		// The six records sit an hour apart from 06:00 down to 01:00, one dialog type each.
		int moyu = addReport(at(0, 6, 0), 0, "모유", "");
		int formula = addReport(at(0, 5, 0), 3, "", "");
		int food = addReport(at(0, 4, 0), 4, "", "");
		int diaper = addReport(at(0, 3, 0), 5, "", "");
		int drug = addReport(at(0, 2, 0), 8, "", "");
		int sleep = addReport(at(0, 1, 0), 9, "", "");
		Diary_Main a = start(careIntent(at(0, 0, 0), BABY, false, false, false));

		Dialog d = open(a, moyu);
		// Picks the side, then enters 30 on the calculator that the minute field opens.
		touch(d, R.id.radio_left);
		click(d, R.id.minute);
		assertEquals(View.VISIBLE, d.findViewById(R.id.food_Picker_Kcal).getVisibility());
		click(d, R.id.calc3);
		click(d, R.id.calc0);
		click(d, R.id.calc_ok);
		assertEquals("30분", text(d.getWindow().getDecorView(), R.id.minute));
		click(d, R.id.ok);
		Report r = dao.read(moyu);
		assertEquals("왼쪽 모유", r.getEtc());
		assertEquals(30, r.getAmount());
		// The dialog stores the side in etc, the minutes in amount, and a formatted duration in
		// stime.
		assertEquals(" (30분간)", r.getStime());

		d = open(a, formula);
		// Two full presses of the arrow leave the amount at 62, which is then stored in amount
		// and, formatted, in stime.
		touch(d, R.id.arrow_right);
		touch(d, R.id.arrow_right);
		click(d, R.id.ok);
		assertEquals(62, dao.read(formula).getAmount());
		assertEquals(" (62ml)", dao.read(formula).getStime());

		d = open(a, food);
		type(d, R.id.eu_name, "쌀미음");
		click(d, R.id.minute);
		click(d, R.id.calc1);
		click(d, R.id.calc2);
		click(d, R.id.calc0);
		click(d, R.id.food_wheel_ok_btn_Kcal);
		// The left time arrow moves the 04:00 record to 03:59, as the date suffix check below
		// shows.
		touch(d, R.id.arrow_left_time);
		click(d, R.id.ok);
		assertEquals("쌀미음", dao.read(food).getEtc());
		assertEquals(120, dao.read(food).getAmount());
		assertTrue(dao.read(food).getDate().endsWith("035900"));

		d = open(a, diaper);
		touch(d, R.id.radio_pee);
		// Checking both options stores the combined value in etime.
		touch(d, R.id.radio_poop);
		click(d, R.id.ok);
		assertEquals("대소변", dao.read(diaper).getEtime());
		assertEquals("not the baby food's amount", 0, dao.read(diaper).getAmount());

		d = open(a, drug);
		type(d, R.id.etc_name, "해열제");
		type(d, R.id.memo, "38도");
		click(d, R.id.ok);
		assertEquals("해열제", dao.read(drug).getEtc());
		assertEquals("38도", dao.read(drug).getMemo());
		// A record of this kind gets an empty stime.
		assertEquals("", dao.read(drug).getStime());

		d = open(a, sleep);
		assertEquals("-", text(d.getWindow().getDecorView(), R.id.etime));
		// One press moves the 01:00 start to 01:01. Waking up then sets the end to the current
		// time, within two minutes.
		touch(d, R.id.arrow_right);
		click(d, R.id.wake_up);
		click(d, R.id.ok);
		r = dao.read(sleep);
		assertTrue(r.getDate().endsWith("010100"));
		assertEquals(0, r.getAmount());
		long woke = StringUtil.parseDate(r.getEtime()).getTime();
		assertTrue(Math.abs(System.currentTimeMillis() - woke) < 120000); // woken now

		d = open(a, formula);
		click(d, R.id.delete);
		assertNull(dao.read(formula));

		ListView list = currentList(a);
		int pos = position(list, drug);
		// The long-click listener is called directly with a null view. Its confirmation is the
		// latest dialog.
		list.getOnItemLongClickListener().onItemLongClick(list, null, pos, pos);
		click(dialog(), R.id.ok);
		assertNull(dao.read(drug));
		// Six records less the two deleted leave four rows.
		assertEquals(4, currentList(a).getAdapter().getCount());
	}

	@Test
	public void deletesTheCheckedRowsInDeleteModeWithSelectAll() {
		addReport(at(0, 6, 0), 3, "", "");
		addReport(at(0, 5, 0), 2, "", "");
		addReport(at(0, 4, 0), 7, "", "");
		int other = addReport(at(1, 4, 0), 7, "", "");
		Diary_Main a = start(careIntent(at(0, 0, 0), BABY, false, false, false));

		// The right button enters delete mode. A row click then checks that position instead of
		// opening its dialog.
		click(a, R.id.btn_right);
		ListView list = currentList(a);
		list.performItemClick(null, 0, 0);
		assertEquals(java.util.Arrays.asList(0), a.adapterCurrent.getChecked());
		// The left button checks every row, and the all-check box follows.
		click(a, R.id.btn_left);
		assertTrue(((android.widget.CheckBox) a.findViewById(R.id.main_all_check_box)).isChecked());
		assertEquals(java.util.Arrays.asList(0, 1, 2), a.adapterCurrent.getChecked());
		// Pressing the right button again deletes the checked rows. Only the shown day's rows are
		// affected, so the next day's record survives.
		click(a, R.id.btn_right);

		assertTrue(dao.readDate(ymd(day), BABY, false, false).isEmpty());
		assertNotNull(dao.read(other));
		assertEquals(0, currentList(a).getAdapter().getCount());
	}

	@Test
	public void jumpsToTheDatePickedOnTheWheels() {
		// The target is 14 Feb of the previous year, with the current time of day.
		Calendar target = Calendar.getInstance();
		target.add(Calendar.YEAR, -1);
		target.set(Calendar.MONTH, Calendar.FEBRUARY);
		target.set(Calendar.DAY_OF_MONTH, 14);
		addReport(target, 4, "", "");
		Diary_Main a = start(careIntent(at(0, 0, 0), BABY, false, false, false));

		click(a, R.id.top_txt);
		Dialog d = dialog();
		((com.GalvoNix.wheel.WheelView) d.findViewById(R.id.year)).setCurrentItem(11);
		((com.GalvoNix.wheel.WheelView) d.findViewById(R.id.month)).setCurrentItem(1);
		((com.GalvoNix.wheel.WheelView) d.findViewById(R.id.day)).setCurrentItem(13);
		click(d, R.id.ok);

		assertTrue(text(a, R.id.top_txt).startsWith(StringUtil.formatDate("yyyy년 M월 d일", target.getTime())));
		assertEquals(java.util.Arrays.asList("이유식"), rowNames(currentList(a)));
	}

	@Test
	public void intervalViewShowsTheGapBetweenFeedings() {
		// Records at 09:00, 10:00, 11:30, and a 12:00 record that ends at 13:00.
		addReport(at(0, 9, 0), 3, "", "");
		addReport(at(0, 10, 0), 5, "", "소변");
		addReport(at(0, 11, 30), 0, "모유", "");
		addReport(at(0, 12, 0), 9, "", StringUtil.formatDate("yyyyMMddHHmmss", at(0, 13, 0).getTime()));
		Diary_Main a = start(careIntent(at(0, 0, 0), BABY, false, false, false));
		assertEquals(4, currentList(a).getAdapter().getCount());

		click(a, R.id.handle);
		// The interval toggle leaves only the two feeding rows, newest first.
		click(a, R.id.item_term);
		ListView list = currentList(a);
		assertEquals(java.util.Arrays.asList("모유", "분유"), rowNames(list));
		View first = list.getAdapter().getView(0, null, list);
		assertEquals(View.VISIBLE, first.findViewById(R.id.term_layout).getVisibility());
		// The gap shown is 11:30 minus 09:00.
		assertEquals("2시간 30분", text(first, R.id.term_txt));
		// The first row's view is passed back in, to check that GONE is set explicitly and not
		// kept from the previous row.
		View last = list.getAdapter().getView(1, first, list); // the first row's view, recycled
		assertEquals("no record the day before: no gap", View.GONE, last.findViewById(R.id.term_layout).getVisibility());

		// With both flags on, the 12:00 record is listed too, and its gap from the 11:30 feeding
		// is 30 minutes.
		a = start(careIntent(at(0, 0, 0), BABY, true, true, false));
		list = currentList(a);
		assertEquals(java.util.Arrays.asList("수면", "모유", "분유"), rowNames(list));
		assertEquals("30분", text(list.getAdapter().getView(0, null, list), R.id.term_txt));
	}

	@Test
	public void changesTheCurrentBabyFromTheMenu() throws Exception {
		// A second baby gets one record at 08:00 on the shown day, and a PNG photo named after it.
		addBaby("바다", "20230310");
		Report r = new Report();
		r.setName("바다");
		r.setDate(StringUtil.formatDate("yyyyMMddHHmmss", at(0, 8, 0).getTime()));
		r.setCategory(2);
		r.setMemo("");
		r.setStime("");
		r.setEtc("");
		dao.create(r);
		// The photo sits under the external storage directory and makes the baby image show after
		// the switch.
		java.io.File photo = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Momple/바다.png");
		photo.getParentFile().mkdirs();
		java.io.FileOutputStream out = new java.io.FileOutputStream(photo);
		android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		Diary_Main a = start(careIntent(at(0, 0, 0), BABY, false, false, false));

		click(a, R.id.item_baby_change);
		// The dialog has one row per stored baby. Their order is not assumed, so the row is picked
		// by its name.
		ViewGroup babies = (ViewGroup) dialog().findViewById(R.id.dialog_layout);
		assertEquals(2, babies.getChildCount());
		View sea = babies.getChildAt(text(babies.getChildAt(0), R.id.txt_name).equals("바다") ? 0 : 1);
		assertEquals("바다", text(sea, R.id.txt_name));
		sea.performClick();
		idle();

		// The preferences take every field stored by addBaby for the picked baby.
		android.content.SharedPreferences prefs = context.getSharedPreferences("mom", 0);
		assertEquals("바다", prefs.getString("currentBabyName", null));
		assertEquals("20230310", prefs.getString("currentBabyBirthDay", null));
		assertEquals("3.2", prefs.getString("currentBabyKg", null));
		assertEquals("50", prefs.getString("currentBabyHeight", null));
		assertEquals("1", prefs.getString("currentBabyGender", null));
		assertEquals(View.VISIBLE, a.findViewById(R.id.baby_img).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.baby_img_btn).getVisibility());
		assertTrue(text(a, R.id.status_txt).contains("바다"));
		// The list is reloaded for the new baby's records on the same day.
		assertEquals(java.util.Arrays.asList("유축"), rowNames(currentList(a)));
	}

	@Test
	public void menuOpensTheCalendarTheReportAndSettingWhoseResultSetsTheInterval() {
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		// These two records are today, at 00:00 and at 00:01 with the current seconds, not on the
		// shown day three days back.
		addReport(today, 5, "", "소변");
		today.set(Calendar.MINUTE, 1);
		addReport(today, 3, "", "");
		ActivityController<Diary_Main> controller = startController(careIntent(at(0, 0, 0), BABY, false, false, false));
		Diary_Main a = controller.get();

		click(a, R.id.item_calendar);
		assertEquals("com.GalvoNix.calendar.Schedules_Month", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		click(a, R.id.item_report);
		Intent report = shadowOf(a).getNextStartedActivity();
		assertEquals("com.GalvoNix.Report_Main", report.getComponent().getClassName());
		// The report screen gets the shown day as yyyyMMdd, not today.
		assertEquals(ymd(day), report.getStringExtra("getDate"));
		assertEquals(BABY, report.getStringExtra("babyName"));
		assertFalse(report.getBooleanExtra("isFirst", true));

		click(a, R.id.item_settings);
		org.robolectric.shadows.ShadowActivity.IntentForResult setting = shadowOf(a).getNextStartedActivityForResult();
		assertEquals("com.GalvoNix.Setting", setting.intent.getComponent().getClassName());
		// The result arrives while the activity is stopped, as when returning from another screen,
		// and the activity must still not be finishing.
		controller.pause().stop();
		assertFalse(a.isFinishing());
		// Result code 7 carries the term flags, with interval view on and sleep off.
		shadowOf(a).receiveResult(setting.intent, 7, new Intent().putExtra("isTermOn", true).putExtra("isTermSOn", false));
		controller.restart().resume();
		idle();
		assertTrue(((android.widget.CheckBox) a.findViewById(R.id.term_check)).isChecked());
		// After the result, only the category 3 record remains listed; the category 5 record is
		// filtered out by the interval flag.
		assertEquals(java.util.Arrays.asList("분유"), rowNames(currentList(a)));
	}
}
