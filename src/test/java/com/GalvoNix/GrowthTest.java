/*
 * Exercises the growth screens: the hub tile that opens Grow_Main, the add dialog on that screen,
 * and Dialog_Grow, which edits one record. setUp stores the baby row and the "mom" preferences
 * that a finished Join leaves. Grow_Main and the add dialog read the current baby's name, sex and
 * birth from these. Records are planted with addGrowth and read back with rows(), which lists only
 * 하늘's rows. rowText renders one adapter row to check exactly what the list shows.
 */
package com.GalvoNix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.GalvoNix.data.Baby;
import com.GalvoNix.data.BabyDAOFactory;
import com.GalvoNix.data.Growth;
import com.GalvoNix.data.GrowthDAOFactory;
import com.GalvoNix.utils.StringUtil;
import com.GalvoNix.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class GrowthTest {
	Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// What Join leaves behind: the baby row (its helper makes baby.db's tables) and the prefs.
		Baby baby = new Baby();
		baby.setName("하늘");
		baby.setSex("1");
		baby.setBirth("20240101");
		BabyDAOFactory.create(app).create(baby);
		app.getSharedPreferences("mom", 0).edit().putString("currentBabyName", "하늘")
				.putString("currentBabyBirthDay", "20240101").putString("currentBabyGender", "1").commit();
	}

	/**
	 * Returns the new row's id, which the edit test compares with the id sent to Dialog_Grow;
	 * birth and sex are fixed to match setUp's baby.
	 */
	int addGrowth(String name, String date, String kg, String cm) {
		Growth g = new Growth();
		g.setName(name);
		g.setDate(date);
		g.setBirth("20240101");
		g.setSex("1");
		g.setKg(kg);
		g.setHeight(cm);
		return GrowthDAOFactory.create(app).create(g);
	}

	ArrayList<Growth> rows() {
		return GrowthDAOFactory.create(app).readDate("하늘");
	}

	String rowText(ListView list, int position, int id) {
		// Builds the row view fresh from the adapter, with no recycled view, so it reflects the
		// adapter's current data.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void hubTileOpensTheCurrentBabysRecordsNewestFirst() {
		addGrowth("하늘", "20240115", "4.1", "53");
		addGrowth("하늘", "20240501", "7.5", "66");
		// A row for another baby, which the list must leave out: the count below is 2, not 3.
		addGrowth("바다", "20240601", "9", "70");
		Main hub = Robolectric.buildActivity(Main.class).setup().get();
		hub.findViewById(R.id.growth_ic).performClick();
		Intent opened = shadowOf(hub).getNextStartedActivity();
		Grow_Main screen = Robolectric.buildActivity(Grow_Main.class, opened).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.grow_list);
		assertEquals("하늘", ((TextView) screen.findViewById(R.id.baby_name)).getText().toString());
		assertEquals(2, list.getAdapter().getCount());
		// The list is newest first, so 20240501 comes before 20240115.
		assertEquals("2024.05.01", rowText(list, 0, R.id.date));
		assertEquals("7.5kg", rowText(list, 0, R.id.kg));
		// Age counts from the birth date 20240101: 20240501 shows as 4 months, and 20240115 shows
		// as 15 days, so the day count includes the birth day.
		assertEquals("4개월", rowText(list, 0, R.id.birth));
		assertEquals("15일", rowText(list, 1, R.id.birth));
	}

	@Test
	public void addStoresTodaysMeasurementAndRefusesEmptyFields() {
		// Built with no intent, so the screen works only from the preferences set in setUp.
		Grow_Main screen = Robolectric.buildActivity(Grow_Main.class).setup().get();
		screen.findViewById(R.id.btn_right).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.kg)).setText("8.2");
		dialog.findViewById(R.id.ok).performClick();
		// A weight without a height is refused with a toast; nothing is stored and the dialog
		// stays open for another try.
		assertEquals(app.getString(R.string.GROWTH_REQUIRE_HEIGHT_AND_KG), ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows().size());
		assertTrue(dialog.isShowing());

		((EditText) dialog.findViewById(R.id.cm)).setText("70.5");
		dialog.findViewById(R.id.ok).performClick();
		Growth g = rows().get(0);
		// The new row is dated today, while sex 1 and birth 20240101 are copied from the
		// preferences.
		assertEquals(StringUtil.formatDate("yyyyMMdd", Calendar.getInstance().getTime()), g.getDate());
		assertEquals("8.2", g.getKg());
		assertEquals("70.5", g.getHeight());
		assertEquals("1", g.getSex());
		assertEquals("20240101", g.getBirth());
		// The list refreshes right after the add, without the screen being reopened.
		assertEquals(1, ((ListView) screen.findViewById(R.id.grow_list)).getAdapter().getCount());
	}

	@Test
	public void tappedRecordIsEditedInDialogGrowAndTheListReloads() {
		int id = addGrowth("하늘", "20240301", "6", "60");
		addGrowth("하늘", "20240201", "5", "57");
		Grow_Main screen = Robolectric.buildActivity(Grow_Main.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.grow_list);
		// Position 0 is the 20240301 row, since the list is newest first, so the started intent
		// carries that row's id and date.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		ShadowActivity.IntentForResult sent = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(77, sent.requestCode);
		assertEquals("20240301", sent.intent.getStringExtra("date"));
		assertEquals("하늘", sent.intent.getStringExtra("babyName"));
		assertEquals(id, sent.intent.getIntExtra("getId", 0));

		Dialog_Grow edit = Robolectric.buildActivity(Dialog_Grow.class, sent.intent).setup().get();
		((EditText) edit.findViewById(R.id.kg)).setText("6.4");
		// With only the weight changed, the save is refused with a toast and the stored weight is
		// still 6.
		edit.findViewById(R.id.ok).performClick();
		assertEquals(app.getString(R.string.UPDATE_HEIGHT_KG), ShadowToast.getTextOfLatestToast());
		assertEquals("6", rows().get(0).getKg());

		((EditText) edit.findViewById(R.id.cm)).setText("61.2");
		edit.findViewById(R.id.ok).performClick();
		// A successful edit finishes with result code 77, the same number as the request code
		// above.
		assertEquals(77, shadowOf(edit).getResultCode());
		assertTrue(edit.isFinishing());
		Growth g = rows().get(0);
		// The edit updates the existing row in place, keeping its id and date.
		assertEquals(id, g.getId());
		assertEquals("20240301", g.getDate());
		assertEquals("6.4", g.getKg());
		assertEquals("61.2", g.getHeight());

		// Handing that result back to Grow_Main makes it reload, so the rebuilt row shows the new
		// weight.
		shadowOf(screen).receiveResult(sent.intent, 77, new Intent());
		assertEquals("6.4kg", rowText(list, 0, R.id.kg));
	}

	@Test
	public void dateWheelsCountFromTheRecordsYearAndClampToTheMonthLength() {
		int id = addGrowth("하늘", "20240131", "4", "54");
		Intent intent = new Intent(app, Dialog_Grow.class).putExtra("date", "20240131")
				.putExtra("babyName", "하늘").putExtra("getId", id);
		Dialog_Grow edit = Robolectric.buildActivity(Dialog_Grow.class, intent).setup().get();
		((WheelView) edit.findViewById(R.id.year)).setCurrentItem(49);
		((WheelView) edit.findViewById(R.id.month)).setCurrentItem(1);
		((EditText) edit.findViewById(R.id.kg)).setText("4.2");
		((EditText) edit.findViewById(R.id.cm)).setText("55");
		edit.findViewById(R.id.ok).performClick();
		// Day 31 is clamped to the length of February 2023, which is not a leap year, giving
		// 20230228.
		assertEquals("20230228", rows().get(0).getDate());
	}
}
