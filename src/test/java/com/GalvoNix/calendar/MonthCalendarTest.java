/*
 * Runs the month calendar screen under Robolectric against a stub calendar content provider and
 * the real diary database. setUp builds baby.db through the baby DAO, makes AsyncTask work run on
 * the calling thread, mounts external storage, registers the stub under the com.android.calendar
 * authority and seeds one timed event. Each test opens Schedules_Month through openMonth, which
 * stores the week-start preference before the activity is built and then drains the main looper.
 * The helpers below read the CalendarInfo tagged on a scroll-view part, and feed synthetic touch
 * sequences to the scroll view to swipe between months and tap day cells.
 */
package com.GalvoNix.calendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GalvoNix.Main;
import com.GalvoNix.R;
import com.GalvoNix.data.BabyDAOFactory;
import com.GalvoNix.data.Diary;
import com.GalvoNix.data.DiaryDAO;
import com.GalvoNix.data.DiaryDAOFactory;
import com.GalvoNix.diary.Pic_Diary_Main;
import com.GalvoNix.utils.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MonthCalendarTest {
	private Context context;
	private DiaryDAO dao;

	/** The host's calendar provider: instances of its events that overlap the window asked for. */
	public static class CalendarProvider extends ContentProvider {
		/**
		 * Each row follows the cursor's column order, with begin at index 4 and end at index 5 as
		 * boxed Longs. The list is static, so setUp can seed it without holding a provider
		 * instance, and it is cleared there so rows never carry over between tests.
		 */
		static final List<Object[]> events = new ArrayList<Object[]>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			List<String> path = uri.getPathSegments(); // instances/when/<begin>/<end>
			// The begin and end values are the path segments at indexes 2 and 3. A URI without
			// both numeric segments throws here, which fails the test rather than returning an
			// empty cursor.
			long from = Long.parseLong(path.get(2)), to = Long.parseLong(path.get(3));
			MatrixCursor c = new MatrixCursor(new String[] {"event_id", "title", "calendar_color", "allDay", "begin", "end", "calendar_id"});
			for (Object[] e : events) {
				// The casts need boxed Longs at indexes 4 and 5. at() returns long, which
				// autoboxes to Long; a plain int literal there would throw ClassCastException.
				if ((Long) e[4] < to && (Long) e[5] > from) c.addRow(e);
			}
			return c;
		}

		/**
		 * Returning true marks the provider as loaded. The write methods do nothing and report no
		 * rows changed.
		 */
		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		BabyDAOFactory.create(context).readBaby(); // baby.db's tables are made by the baby helper, as at the start
		dao = DiaryDAOFactory.create(context);
		// AsyncTask background work then runs on the calling thread, so idle() only has to drain
		// the callbacks that the work posts to the main thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Storage must read as mounted before any activity starts, because the diary test writes a
		// thumbnail under the external storage directory and expects it to be shown.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The events are cleared before the provider is registered, so each test starts from
		// exactly the one event added below.
		CalendarProvider.events.clear();
		Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
		// A check-up on 14 Feb 2024, 10:00 to 11:00.
		CalendarProvider.events.add(new Object[] {7, "예방접종", 0xFF3F51B5, 0, at("20240214", 10), at("20240214", 11), 1});
	}

	/**
	 * Returns the epoch millis of that yyyyMMdd day at the given hour in the default time zone;
	 * at("20240214", 10) gives the seeded event's begin. If parseDate rejects the day it returns
	 * null, and setTime then throws.
	 */
	private static long at(String day, int hour) {
		Calendar c = Calendar.getInstance();
		c.setTime(StringUtil.parseDate(day));
		c.set(Calendar.HOUR_OF_DAY, hour);
		return c.getTimeInMillis();
	}

	private static Calendar day(String yyyyMMdd) {
		Calendar c = Calendar.getInstance();
		c.setTime(StringUtil.parseDate(yyyyMMdd));
		return c;
	}

	private void save(String date, String content) {
		Diary d = new Diary();
		d.setDate(date);
		d.setImage(date);
		d.setContent(content);
		dao.create(d);
	}

	/**
	 * The preference is committed synchronously before the activity is built, so the week start is
	 * already in place whenever the screen reads it. The date extra is passed as a Date, not as a
	 * string.
	 */
	private Schedules_Month openMonth(String date, boolean mondayFirst) {
		context.getSharedPreferences("mom", 0).edit().putBoolean("isCalStartMonDay", mondayFirst).commit();
		Intent i = new Intent(context, Schedules_Month.class).putExtra("date", StringUtil.parseDate(date));
		Schedules_Month m = Robolectric.buildActivity(Schedules_Month.class, i).setup().get();
		idle();
		return m;
	}

	/**
	 * The main looper is paused under Robolectric, so work posted to the UI thread runs only when
	 * this call drains it.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.top_txt)).getText().toString();
	}

	/**
	 * Treats parts[1] as the part on screen. A swipe changes which CalendarInfo that part's tag
	 * holds, so this is read again after each swipe.
	 */
	private static CalendarByMonth.CalendarInfo shown(Schedules_Month m) {
		return (CalendarByMonth.CalendarInfo) m.scrollView.parts[1].getTag();
	}

	/**
	 * The down time and the event time are both t, so each event is a single point with no history
	 * and no meta state.
	 */
	private static void touch(View v, int action, float x, float y, long t) {
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/**
	 * Drags right to left from 0.9 to 0.1 of the width in eight steps of 20 ms, and lifts 200 ms
	 * after the down event. The assertions that follow expect this to move to the next month.
	 */
	private static void swipeToNextMonth(Schedules_Month m) {
		MultiPartScrollView v = m.scrollView;
		float y = v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		touch(v, MotionEvent.ACTION_DOWN, v.getWidth() * 0.9f, y, t);
		for (int i = 1; i <= 8; i++) {
			touch(v, MotionEvent.ACTION_MOVE, v.getWidth() * (0.9f - 0.1f * i), y, t + i * 20);
		}
		touch(v, MotionEvent.ACTION_UP, v.getWidth() * 0.1f, y, t + 200);
	}

	/**
	 * calcDayArea gives the rectangle of a 0-based cell counted from the grid's first date. The
	 * centre of that rectangle then gets a down and an up 50 ms apart, which reads as one tap.
	 */
	private static void tapCell(Schedules_Month m, int no) {
		Rect r = new Rect();
		m.calendarByMonth.getLayoutCreator().calcDayArea(no, r, false);
		long t = SystemClock.uptimeMillis();
		touch(m.scrollView, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), t);
		touch(m.scrollView, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), t + 50);
	}

	@Test
	public void showsTheMonthWithDiariesEventsAndLunarDatesAndSwipesByMonth() {
		save("20240210", "설날 일기");
		// Monday is the first column here, which the grid-start assertion below depends on.
		Schedules_Month m = openMonth("20240215", true);
		assertEquals("2024년 2월", title(m));
		CalendarByMonth.CalendarInfo info = shown(m);
		// 1 Feb 2024 is a Thursday: a Monday-first grid starts on Monday 29 Jan.
		assertEquals("20240129", StringUtil.formatDate("yyyyMMdd", info.getFirstDateOfCalendar()));
		// Index 12 is 10 Feb counted from 29 Jan: three January cells come first and 1 Feb sits at
		// index 3, so the saved diary appears at 3 + 9 = 12.
		assertEquals("설날 일기", info.getInfos(12).get(0).getContent());
		// Index 16 is 14 Feb, the day of the seeded event. For index 17, the following day,
		// getHolyDays returns null rather than an empty list.
		assertEquals("예방접종", info.getHolyDays(16).get(0).getTitle());
		assertNull(info.getHolyDays(17));
		assertTrue(m.scrollView.parts[1].getBackground() instanceof BitmapDrawable);

		// After the swipe, the same part's tag holds March, and the base date is the first of that
		// month.
		swipeToNextMonth(m);
		assertEquals("2024년 3월", title(m));
		assertEquals("20240301", StringUtil.formatDate("yyyyMMdd", shown(m).getBaseDate()));

		// A second activity is opened with Sunday first, so the grid starts a day earlier, on 28
		// Jan.
		Schedules_Month sundayFirst = openMonth("20240215", false);
		assertEquals("20240128", StringUtil.formatDate("yyyyMMdd", shown(sundayFirst).getFirstDateOfCalendar()));

		// The hub's calendar icon starts the month screen. The screen built from that started
		// intent must title the current month.
		Main hub = Robolectric.buildActivity(Main.class).setup().get();
		hub.findViewById(R.id.calendar_ic).performClick();
		Schedules_Month thisMonth = Robolectric.buildActivity(Schedules_Month.class, shadowOf(hub).getNextStartedActivity()).setup().get();
		assertEquals(StringUtil.formatDate("yyyy년 M월", new java.util.Date()), title(thisMonth));
	}

	@Test
	public void lunarDatesComeFromTheSolarDay() {
		assertEquals("20240101", Lunar2Solar.s2l(day("20240210"))); // Seollal 2024
		assertEquals("20230815", Lunar2Solar.s2l(day("20230929"))); // Chuseok 2023
		// The returned string has no leap marker; a leap-month day reads as plain month 04.
		assertEquals("20200401", Lunar2Solar.s2l(day("20200523"))); // first day of the leap fourth month
	}

	@Test
	public void seollalsEveIsRedAlsoWhenTheTwelfthLunarMonthHas29Days() {
		Schedules_Month m = openMonth("20260216", false); // lunar 2025-12-29, the day before Seollal
		final int[] color = new int[1];
		// This canvas records the paint colour used for the text "16", the day number of 16 Feb,
		// and draws nothing.
		Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				if (text.equals("16")) color[0] = paint.getColor();
			}
		};
		// Cell 15 counted from Sunday 1 Feb is 16 Feb. The false argument matches the one tapCell
		// passes to calcDayArea.
		m.calendarByMonth.getLayoutCreator().drawDay(shown(m), canvas, 15, false); // 1 Feb 2026 is a Sunday
		// The eve must get the Sunday colour even though the twelfth lunar month ends on its 29th
		// day here, not its 30th.
		assertEquals(context.getColor(R.color.cbmDaySundayN), color[0]);
	}

	@Test
	public void aSecondTapListsTheDayWhoseDiaryOpensThePhotoDiaryOrIsDeleted() throws Exception {
		save("20240214", "병원 다녀옴");
		// save() sets the image to the date string, so the file is named after the date. The list
		// row's thumbnail assertion needs this file to exist.
		File dir = new File(Environment.getExternalStorageDirectory(), "Momple/diary");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "20240214.jpg"))) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Schedules_Month m = openMonth("20240215", false);
		int cell = 17; // 14 Feb in the Sunday-first grid from 28 Jan
		// Cell 17 holds exactly the one diary saved above.
		assertEquals(1, shown(m).getInfos(cell).size());
		tapCell(m, cell);
		// The first tap starts nothing; only the second tap on the same cell opens the day list.
		assertNull(shadowOf(m).getNextStartedActivity());
		tapCell(m, cell);
		// The day list is started for a result; its date extra is the tapped day as yyyyMMdd.
		Intent dayIntent = shadowOf(m).getNextStartedActivityForResult().intent;
		assertEquals("20240214", dayIntent.getStringExtra("date"));

		Schedules_Dialog_List d = Robolectric.buildActivity(Schedules_Dialog_List.class, dayIntent).setup().get();
		assertEquals("2024년 02월 14일", title(d));
		LinearLayout rows = d.findViewById(R.id.Schedule_Dialog_List_layout);
		// The day has two rows: the provider's event first, then the diary row.
		assertEquals(2, rows.getChildCount());
		assertEquals("예방접종", ((TextView) rows.getChildAt(0).findViewById(R.id.schedule_item_title)).getText().toString());
		assertEquals("10:00", ((TextView) rows.getChildAt(0).findViewById(R.id.schedule_item_date)).getText().toString());
		rows.getChildAt(0).findViewById(R.id.schedule_item_RelativeLayout).performClick();
		// The event's id, 7 from the seeded row, is appended to the calendar events URI.
		assertEquals("the tapped event opens", "content://com.android.calendar/events/7", shadowOf(d).getNextStartedActivity().getDataString());
		View diaryRow = rows.getChildAt(1);
		assertEquals("병원 다녀옴", ((TextView) diaryRow.findViewById(R.id.history_search_result_name)).getText().toString());
		assertNotNull("the .jpg the photo diary saves is the thumbnail", ((ImageView) diaryRow.findViewById(R.id.image)).getDrawable());

		diaryRow.findViewById(R.id.history_item_parent_layout).performClick();
		idle();
		// The diary row starts the photo diary for a result, passing the day and that day's diary
		// list.
		Intent diary = shadowOf(d).getNextStartedActivityForResult().intent;
		assertEquals(Pic_Diary_Main.class.getName(), diary.getComponent().getClassName());
		assertEquals("20240214", diary.getStringExtra("getDate"));
		ArrayList<Diary> entries = diary.getParcelableArrayListExtra("listContents");
		assertEquals("병원 다녀옴", entries.get(0).getContent());

		diaryRow.findViewById(R.id.history_search_result_del).performClick();
		assertTrue(dao.readDate("20240214").isEmpty());
		// The count stays at 2 because the deleted diary row is replaced by a placeholder that
		// shows the NO_DIARY text.
		assertEquals(2, rows.getChildCount());
		assertEquals(context.getString(R.string.NO_DIARY),
				((TextView) rows.getChildAt(1).findViewById(R.id.history_search_result_name)).getText().toString());

		d.findViewById(R.id.close).performClick();
		// Closing returns RESULT_FIRST_USER with the day in dateOut.
		assertEquals(Activity.RESULT_FIRST_USER, shadowOf(d).getResultCode());
		Intent result = shadowOf(d).getResultIntent();
		assertEquals("20240214", result.getStringExtra("dateOut"));
		// This result is delivered to the month screen by hand, which makes it reload the day.
		// getInfos then returns null, not an empty list.
		shadowOf(m).receiveResult(dayIntent, Activity.RESULT_FIRST_USER, result);
		assertNull("the month is redrawn without the deleted diary", shown(m).getInfos(cell));
	}
}
