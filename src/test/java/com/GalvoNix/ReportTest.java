/*
 * Covers the daily care summary Report_Main and the per-category detail Report_Detail. setUp
 * plants nine records for one baby: eight on the day two days before today and one on the day
 * after it. at() builds each record's time from a day offset, hour and minute relative to the
 * field day. Screens open either from Diary_Main's menu or from the hub. start() idles the main
 * looper after setup, so delayed work posted there has run before rows() renders and reads a list.
 */
package com.GalvoNix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.GalvoNix.data.Baby;
import com.GalvoNix.data.BabyDAOFactory;
import com.GalvoNix.data.Report;
import com.GalvoNix.data.ReportDAO;
import com.GalvoNix.data.ReportDAOFactory;
import com.GalvoNix.diary.Diary_Main;
import com.GalvoNix.utils.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
	static final String BABY = "하늘";
	static final String BIRTH = "20240105";
	Context context;
	ReportDAO dao;
	/**
	 * Base day for every planted record; at() clones it, so it changes only when reassigned, as
	 * the first test does before adding a record for today.
	 */
	Calendar day;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		Baby baby = new Baby();
		baby.setName(BABY);
		baby.setBirth(BIRTH);
		BabyDAOFactory.create(context).create(baby);
		dao = ReportDAOFactory.create(context);
		day = Calendar.getInstance();
		// Going two days back leaves room to page forward to one day with a record and one more
		// day with none.
		day.add(Calendar.DATE, -2);
		add(0, 1, 0, 0, 10, "");
		add(0, 2, 0, 0, 15, "");
		add(0, 3, 0, 3, 120, "");
		// These three records share a category and differ only in etime. The combined value counts
		// toward both tallies, so two of the three add to each.
		add(0, 4, 0, 5, 0, "소변");
		add(0, 5, 0, 5, 0, "대소변");
		add(0, 6, 0, 5, 0, "대변");
		add(0, 7, 0, 8, 0, "");
		// The only record with an end time: it starts at 8:00 and ends at 9:30 the same day, which
		// the summary and the detail show as 1시간 30분.
		add(0, 8, 0, 9, 0, StringUtil.formatDate("yyyyMMddHHmmss", at(0, 9, 30).getTime()));
		add(1, 7, 0, 2, 80, "");
	}

	Calendar at(int dayOffset, int hour, int minute) {
		// Cloning keeps day itself unchanged across calls.
		Calendar c = (Calendar) day.clone();
		c.add(Calendar.DATE, dayOffset);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		// Seconds are zeroed so the stored yyyyMMddHHmmss strings don't depend on when the test
		// runs.
		c.set(Calendar.SECOND, 0);
		return c;
	}

	void add(int dayOffset, int hour, int minute, int category, int amount, String etime) {
		Report r = new Report();
		r.setName(BABY);
		r.setDate(StringUtil.formatDate("yyyyMMddHHmmss", at(dayOffset, hour, minute).getTime()));
		r.setCategory(category);
		r.setAmount(amount);
		r.setEtime(etime);
		r.setMemo("");
		r.setStime("");
		r.setEtc("");
		dao.create(r);
	}

	static void idle() {
		// Advances the main looper's clock by 600 ms, running everything posted with up to that
		// delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	static List<String> rows(ListView list, int... ids) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			String line = "";
			// Joins the chosen views' texts with "|", so a row reads like "분유|120ml (1회)".
			for (int id : ids) line += (line.isEmpty() ? "" : "|") + text(row, id);
			out.add(line);
		}
		return out;
	}

	/** The day summary as the care log's menu opens it. */
	Report_Main openFromTheDiary() {
		String ymd = StringUtil.formatDate("yyyyMMdd", day.getTime());
		Intent care = new Intent(context, Diary_Main.class);
		// Only the base day's records are passed; the lists for the days before and after stay
		// empty.
		care.putParcelableArrayListExtra("listContents", dao.readDate(ymd, BABY, false, false));
		care.putParcelableArrayListExtra("listContents_plus_1", new ArrayList<Report>());
		care.putParcelableArrayListExtra("listContents_minus_1", new ArrayList<Report>());
		care.putExtra("babyName", BABY);
		care.putExtra("babyBirth", BIRTH);
		care.putExtra("getDate", ymd);
		Diary_Main diary = start(Diary_Main.class, care);
		diary.findViewById(R.id.item_report).performClick();
		return start(Report_Main.class, shadowOf(diary).getNextStartedActivity());
	}

	@Test
	public void daySummaryHasOneRowPerCategoryAndFollowsTheDay() {
		Report_Main a = openFromTheDiary();
		ListView list = (ListView) a.findViewById(R.id.report_list);
		// Rows of one category are summed: the amounts 10 and 15 on the first two records make 25
		// minutes over 2 times.
		assertEquals(Arrays.asList("모유 수유|25분 (2회)", "분유|120ml (1회)", "기저귀|소변 : 2회 / 대변 : 2회",
				"투약|1회", "수면|1시간 30분 (1회)"), rows(list, R.id.subject, R.id.content));
		assertEquals(StringUtil.formatDate("yyyy년 MM월 dd일", day.getTime()), text(a.getWindow().getDecorView(), R.id.report_top_txt));

		a.findViewById(R.id.report_btn_go_next).performClick();
		// The day after holds only the single 80 ml record.
		assertEquals(Arrays.asList("유축|80ml (1회)"), rows(list, R.id.subject, R.id.content));
		a.findViewById(R.id.report_btn_go_next).performClick();
		// Two days after the base day is today, which has no records yet.
		assertEquals(0, list.getAdapter().getCount());
		a.findViewById(R.id.report_btn_go_pre).performClick();
		a.findViewById(R.id.report_btn_go_pre).performClick();
		assertEquals(5, list.getAdapter().getCount());

		// Reassigning day makes the next add land on today at midnight, the day the hub's tile
		// opens.
		day = Calendar.getInstance();
		add(0, 0, 0, 4, 50, "");
		// The hub reads the current baby's name from the preferences, so the name must be set
		// before the hub starts.
		context.getSharedPreferences("mom", 0).edit().putString("currentBabyName", BABY).commit();
		Main hub = start(Main.class, null);
		hub.findViewById(R.id.report_ic).performClick();
		a = start(Report_Main.class, shadowOf(hub).getNextStartedActivity());
		assertEquals(Arrays.asList("이유식|50ml (1회)"), rows((ListView) a.findViewById(R.id.report_list), R.id.subject, R.id.content));
	}

	@Test
	public void categoryDetailListsTotalsPagesSwitchesAndOpensTheCareLog() {
		Report_Main summary = openFromTheDiary();
		ListView summaryList = (ListView) summary.findViewById(R.id.report_list);
		summaryList.performItemClick(null, 3, 3); // 투약: Report_Detail has no view for it
		assertNull(shadowOf(summary).getNextStartedActivity());
		summaryList.performItemClick(null, 2, 2);
		Intent detailIntent = shadowOf(summary).getNextStartedActivity();
		// Position 2 is the third summary row, and its detail opens with category 5, the category
		// of the three etime-tagged records.
		assertEquals(5, detailIntent.getIntExtra("category", -1));
		assertEquals(BIRTH, detailIntent.getStringExtra("currentBabyBirthDay"));

		Report_Detail detail = start(Report_Detail.class, detailIntent);
		View root = detail.getWindow().getDecorView();
		ListView list = (ListView) detail.findViewById(R.id.report_list);
		// Each record becomes one row with two marks; the combined record shows O in both columns.
		assertEquals(Arrays.asList("O|X", "O|O", "X|O"), rows(list, R.id.item1, R.id.item2));
		assertEquals("2회", text(root, R.id.result1));
		assertEquals("2회", text(root, R.id.result2));
		detail.findViewById(R.id.report_btn_go_next).performClick();
		assertEquals(0, list.getAdapter().getCount());
		// left goes back one day, so the three rows return.
		detail.findViewById(R.id.left).performClick();
		assertEquals(3, list.getAdapter().getCount());

		detail.findViewById(R.id.btn_right).performClick();
		detail.findViewById(R.id.item_sleep).performClick();
		Intent sleep = shadowOf(detail).getNextStartedActivity();
		assertEquals(9, sleep.getIntExtra("category", -1));
		assertEquals(BIRTH, sleep.getStringExtra("currentBabyBirthDay"));
		detail = start(Report_Detail.class, sleep);
		root = detail.getWindow().getDecorView();
		assertEquals("1시간 30분", text(root, R.id.result1));
		list = (ListView) detail.findViewById(R.id.report_list);

		// AsyncTasks then run inline on the caller, so the work the row click starts is done by
		// the time idle returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		list.performItemClick(null, 0, 0);
		idle();
		Intent care = shadowOf(detail).getNextStartedActivity();
		assertEquals(Diary_Main.class.getName(), care.getComponent().getClassName());
		assertEquals(BIRTH, care.getStringExtra("babyBirth"));
		Diary_Main diary = start(Diary_Main.class, care);
		assertTrue(text(diary.getWindow().getDecorView(), R.id.top_txt).startsWith(StringUtil.formatDate("yyyy년 M월 d일", day.getTime())));
		// All eight records of the base day are passed to the care log; the one from the next day
		// is not.
		assertEquals(8, care.getParcelableArrayListExtra("listContents").size());
	}
}
