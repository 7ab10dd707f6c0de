/*
 * Robolectric tests for the four home-screen widget providers. setUp stores one baby born ten days
 * ago as the current baby, and addReport writes care rows for that baby timed back from now.
 * sendUpdate delivers the update broadcast a launcher would send and drains the main looper. The
 * shadow widget manager keeps each widget's view with its RemoteViews applied, so text reads the
 * shown lines by widget id.
 */
package com.GalvoNix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.GalvoNix.data.Baby;
import com.GalvoNix.data.BabyDAOFactory;
import com.GalvoNix.data.Report;
import com.GalvoNix.data.ReportDAOFactory;
import com.GalvoNix.utils.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	Application app;
	ShadowAppWidgetManager widgets;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		widgets = shadowOf(AppWidgetManager.getInstance(app));
		Calendar birth = Calendar.getInstance();
		// Ten days back counts the birth day as day 1, which is why the name line reads "콩이 11일".
		birth.add(Calendar.DATE, -10);
		Baby baby = new Baby();
		baby.setName("콩이");
		baby.setSex("0");
		baby.setBirth(StringUtil.formatDate("yyyyMMdd", birth.getTime()));
		BabyDAOFactory.create(app).create(baby);
		// Locale 0 is the wording the Korean expectations below are written in.
		app.getSharedPreferences("mom", 0).edit().putString("currentBabyName", "콩이").putInt("locale", 0).commit();
	}

	/** A care row for the current baby, minutesAgo before now. */
	void addReport(int category, int minutesAgo, String etime, String etc) {
		Calendar c = Calendar.getInstance();
		// An offset larger than the minutes since midnight puts the row on an earlier day.
		c.add(Calendar.MINUTE, -minutesAgo);
		Report r = new Report();
		r.setName("콩이");
		r.setCategory(category);
		r.setDate(StringUtil.formatDate("yyyyMMddHHmmss", c.getTime()));
		// etime holds the end time of sleep rows and the detail word for others; etc holds the
		// feeding kind.
		r.setEtime(etime);
		r.setEtc(etc);
		r.setMemo("");
		r.setStime("");
		ReportDAOFactory.create(app).create(r);
	}

	/** What the home screen sends to a provider when its widgets are due for an update. */
	void sendUpdate(Class<? extends AppWidgetProvider> cls, int id) {
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, cls)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
		// Runs the provider's onReceive so the views are updated before any text is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	String text(int widgetId, int viewId) {
		// Throws NullPointerException if the layout has no view with that id.
		return ((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText().toString();
	}

	@Test
	public void eachWidgetShowsTheBabyAndTodaysCareLinesInTheLocaleLanguage() {
		addReport(0, 90, "", app.getString(R.string.MOYU));
		addReport(5, 20, "소변", "");
		// A row one minute old reads as "방금" rather than "1분 전".
		addReport(8, 1, "", "");
		Calendar end = Calendar.getInstance();
		end.add(Calendar.MINUTE, -30);
		// A sleep that began 200 minutes ago and ended 30 minutes ago is counted from its end:
		// "30분 전 수면 종료".
		addReport(9, 200, StringUtil.formatDate("yyyyMMddHHmmss", end.getTime()), "");
		Class<?>[] classes = {Widget.class, Widget_2x1_Invisible.class, Widget_2x1_Invisible_B.class, Widget_Wood.class};
		int[] layouts = {R.layout.widget_2x1, R.layout.widget_2x1_invisible, R.layout.widget_2x1_invisible_b, R.layout.widget_2x1_wdd};
		for (int i = 0; i < classes.length; i++) {
			@SuppressWarnings("unchecked")
			Class<? extends AppWidgetProvider> cls = (Class<? extends AppWidgetProvider>) classes[i];
			int id = widgets.createWidget(cls, layouts[i]);
			// Reset on every pass, because the previous pass ends with locale 1.
			app.getSharedPreferences("mom", 0).edit().putInt("locale", 0).commit();
			sendUpdate(cls, id);
			String name = cls.getSimpleName();
			assertEquals(name, "콩이 11일", text(id, R.id.babyName));
			// In locale 0, 90 minutes splits into hours and minutes as "1시간 30분전", with no space
			// before 전, unlike "20분 전"; locale 1 gives "90분 전".
			assertEquals(name, "1시간 30분전 모유", text(id, R.id.babyCare1));
			assertEquals(name, "20분 전 소변", text(id, R.id.babyCare2));
			assertEquals(name, "방금 투약", text(id, R.id.babyCare3));
			assertEquals(name, "30분 전 수면 종료", text(id, R.id.babyCare4));

			app.getSharedPreferences("mom", 0).edit().putInt("locale", 1).commit();
			sendUpdate(cls, id);
			assertEquals(name, "90분 전 모유", text(id, R.id.babyCare1));
		}
	}

	@Test
	public void linesFallBackToYesterdayOrShowNoRecord() {
		Calendar now = Calendar.getInstance();
		int minutesIntoToday = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
		addReport(3, minutesIntoToday + 60, "", "");
		int id = widgets.createWidget(Widget.class, R.layout.widget_2x1);
		sendUpdate(Widget.class, id);
		assertTrue(text(id, R.id.babyCare1), text(id, R.id.babyCare1).endsWith(" 분유"));
		assertEquals("기저귀 기록 없음", text(id, R.id.babyCare2));
		assertEquals("기타 기록 없음", text(id, R.id.babyCare3));
		assertEquals("수면 기록 없음", text(id, R.id.babyCare4));
	}

	@Test
	public void aSleepWithoutEndShowsItsStartOnTheInvisibleWidgets() {
		Calendar now = Calendar.getInstance();
		addReport(9, now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) + 60, null, ""); // yesterday's, still running
		int a = widgets.createWidget(Widget_2x1_Invisible.class, R.layout.widget_2x1_invisible);
		int b = widgets.createWidget(Widget_2x1_Invisible_B.class, R.layout.widget_2x1_invisible_b);
		// The first pass has only yesterday's open sleep, so any time before " 수면 시작" passes;
		// after an open sleep 40 minutes ago is added, both widgets show that newer one.
		for (int today = 0; today < 2; today++) {
			sendUpdate(Widget_2x1_Invisible.class, a);
			sendUpdate(Widget_2x1_Invisible_B.class, b);
			for (int id : new int[] {a, b}) {
				assertTrue(text(id, R.id.babyCare4), text(id, R.id.babyCare4).endsWith((today == 1 ? "40분 전" : "") + " 수면 시작"));
			}
			addReport(9, 40, null, "");
		}
	}

	@Test
	public void refreshButtonUpdatesAgainAlarmIsSetAndTapOpensMain() {
		int id = widgets.createWidget(Widget_Wood.class, R.layout.widget_2x1_wdd);
		sendUpdate(Widget_Wood.class, id);
		// With no rows at all, the first line of Widget_Wood reads "수유 기록 없음".
		assertEquals("수유 기록 없음", text(id, R.id.babyCare1));

		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// The update schedules an RTC alarm more than 90 s ahead, and its PendingIntent carries
		// the update action.
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertNotNull(alarm);
		assertEquals(AlarmManager.RTC, alarm.getType());
		assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() + 90000);
		assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE,
				shadowOf(alarm.operation).getSavedIntent().getAction());

		// Category 4 from five minutes ago shows only after the refresh button's broadcast is
		// delivered by idle.
		addReport(4, 5, "", "");
		widgets.getViewFor(id).findViewById(R.id.refresh).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("5분 전 이유식", text(id, R.id.babyCare1));

		// The widget's root starts Main with data "goWidget", the same intent StartTest starts
		// Main with.
		widgets.getViewFor(id).findViewById(R.id.widget).performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals("com.GalvoNix.Main", started.getComponent().getClassName());
		assertEquals("goWidget", started.getDataString());
	}

	@Test
	public void invisibleBUsesTheChosenTextColourOnEveryLine() {
		// The colour is stored as a decimal string of the int; 0xFF0000FF is negative as an int,
		// so this stores "-16776961".
		app.getSharedPreferences("mom", 0).edit().putString("widgetColor_invisible", String.valueOf(0xFF0000FF)).commit();
		// Category 7 from ten minutes ago lands on the third line as "10분 전 기타".
		addReport(7, 10, "", "");
		int id = widgets.createWidget(Widget_2x1_Invisible_B.class, R.layout.widget_2x1_invisible_b);
		sendUpdate(Widget_2x1_Invisible_B.class, id);
		View view = widgets.getViewFor(id);
		for (int v : new int[] {R.id.babyName, R.id.babyCare1, R.id.babyCare2, R.id.babyCare3, R.id.babyCare4}) {
			assertEquals(0xFF0000FF, ((TextView) view.findViewById(v)).getCurrentTextColor());
		}
		assertEquals("10분 전 기타", text(id, R.id.babyCare3));
	}
}
