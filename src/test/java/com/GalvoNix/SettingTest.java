/*
 * Exercises the settings screen as the hub opens it. It covers baby management, clearing records,
 * backup and restore on external storage, the display options, the widget colour picker, the diary
 * export and the hand-offs to other apps and screens. setUp forces AsyncTasks to run inline and
 * stores two babies, each with an empty photo file, with 하늘 current in the "mom" preferences. The
 * helpers tap a view, answer the latest alert dialog or pick a baby in the chooser, then idle the
 * main looper. Each assertion therefore sees the state after the dialog handlers and background
 * tasks have run.
 */
package com.GalvoNix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.GalvoNix.App.Apps_Main;
import com.GalvoNix.data.Baby;
import com.GalvoNix.data.BabyDAO;
import com.GalvoNix.data.BabyDAOFactory;
import com.GalvoNix.data.Diary;
import com.GalvoNix.data.DiaryDAOFactory;
import com.GalvoNix.data.Growth;
import com.GalvoNix.data.GrowthDAOFactory;
import com.GalvoNix.data.Report;
import com.GalvoNix.data.ReportDAOFactory;
import com.GalvoNix.utils.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	private Context context;
	private BabyDAO babies;
	private SharedPreferences mom;
	/**
	 * Root of external storage, where the photos, the backup and the export zip are written.
	 */
	private final File sdcard = Environment.getExternalStorageDirectory();

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		// Set before any screen opens, so background work started from Setting has finished by the
		// time the click that started it returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		babies = BabyDAOFactory.create(context);
		mom = context.getSharedPreferences("mom", Context.MODE_PRIVATE);
		addBaby("하늘", "1", "20240105");
		addBaby("바다", "0", "20230310");
		mom.edit().putString("currentBabyName", "하늘").putString("currentBabyBirthDay", "20240105").putString("currentBabyGender", "1").commit();
	}

	private void addBaby(String name, String sex, String birth) throws Exception {
		Baby baby = new Baby();
		baby.setName(name);
		baby.setSex(sex);
		baby.setBirth(birth);
		baby.setKg("3.3");
		baby.setHeight("50");
		babies.create(baby);
		new File(sdcard, "Momple").mkdirs();
		// Empty photo files are enough, because the tests only check whether they exist or have
		// been deleted.
		new FileOutputStream(new File(sdcard, "Momple/" + name + ".png")).close();
	}

	/**
	 * Controller of the last Setting opened by open().
	 */
	private ActivityController<Setting> controller;

	/** Opens Setting as the hub's settings tile does. */
	private Setting open() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(R.id.main_Set).performClick();
		// The intent comes from Main's own queue of started activities, so Setting receives
		// whatever extras the hub adds.
		controller = Robolectric.buildActivity(Setting.class, shadowOf(main).getNextStartedActivity()).setup();
		return controller.get();
	}

	private static void idle() {
		// Runs everything already queued on the main looper, without advancing the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	private static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	private static void pickBaby(String name) {
		// Matches rows by their txt_name text and clicks each match; a name with no row clicks
		// nothing.
		LinearLayout rows = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_layout);
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (((TextView) rows.getChildAt(i).findViewById(R.id.txt_name)).getText().toString().equals(name)) rows.getChildAt(i).performClick();
		}
		idle();
	}

	private Intent nextStarted() {
		// Read from the application, so starts made by any activity or by the application context
		// are all seen, in order.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private long count(String table) {
		// Opened read-only and closed in finally, so counting doesn't keep the database open while
		// the screens use it.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("baby.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try {
			return DatabaseUtils.queryNumEntries(db, table);
		} finally {
			db.close();
		}
	}

	@Test
	public void switchesAddsAndDeletesBabies() {
		Setting setting = open();
		click(setting, R.id.set_baby_change);
		pickBaby("바다");
		assertEquals("바다", mom.getString("currentBabyName", ""));
		assertEquals("20230310", mom.getString("currentBabyBirthDay", ""));
		assertEquals("0", mom.getString("currentBabyGender", ""));
		// Switching also copies the weight into the preferences, which setUp never set.
		assertEquals("3.3", mom.getString("currentBabyKg", ""));

		click(setting, R.id.set_add_baby);
		assertEquals(Join.class.getName(), nextStarted().getComponent().getClassName());

		click(setting, R.id.set_delete_baby);
		pickBaby("바다");
		assertEquals(1, babies.readBaby().size());
		// Deleting a baby removes her photo too, and the current baby stays 하늘 because 바다 was not
		// current.
		assertFalse(new File(sdcard, "Momple/바다.png").exists());
		assertEquals("하늘", mom.getString("currentBabyName", ""));
		click(setting, R.id.set_delete_baby);
		pickBaby("하늘");
		assertTrue(babies.readBaby().isEmpty());
		Intent join = nextStarted();
		assertEquals(Join.class.getName(), join.getComponent().getClassName());
		// Deleting the last baby sends the app back to Join with CLEAR_TOP and finishes Setting.
		assertTrue((join.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(setting.isFinishing());
	}

	@Test
	public void deletesAllRecordsAfterTheConfirmation() {
		Diary diary = new Diary();
		diary.setDate("20240105");
		DiaryDAOFactory.create(context).create(diary);
		Report report = new Report();
		report.setName("하늘");
		ReportDAOFactory.create(context).create(report);
		Growth growth = new Growth();
		growth.setName("하늘");
		GrowthDAOFactory.create(context).create(growth);
		Setting setting = open();
		click(setting, R.id.set_delete_data);
		// Declining the confirmation keeps the one diary row.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(1, count("diary"));
		click(setting, R.id.set_delete_data);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, count("diary") + count("report") + count("growth"));
		// Only diary, care and growth rows are cleared; both babies remain.
		assertEquals(2, count("baby"));
	}

	@Test
	public void backsUpAndRestoresTheDatabaseOnExternalStorage() throws Exception {
		Setting setting = open();
		click(setting, R.id.set_load_data);
		// Before any backup exists, loading shows only the LOAD_DATA_NONE message.
		assertEquals(context.getString(R.string.LOAD_DATA_NONE), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		answer(AlertDialog.BUTTON_POSITIVE);

		click(setting, R.id.set_back_up_data);
		answer(AlertDialog.BUTTON_POSITIVE);
		File backup = new File(sdcard, "Momple/info/baby.db");
		// The backup is a byte-for-byte copy of baby.db at a fixed path.
		assertArrayEquals(Files.readAllBytes(context.getDatabasePath("baby.db").toPath()), Files.readAllBytes(backup.toPath()));
		answer(AlertDialog.BUTTON_POSITIVE); // "백업 완료": read the data-move guide
		assertEquals("데이터 옮기기", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		// Removing a baby after the backup lets the restore prove itself, since the count must
		// return to 2.
		babies.delete(babies.readBaby().get(0).getId());
		click(setting, R.id.set_load_data);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(2, babies.readBaby().size());
		click(setting, R.id.set_data_export);
		assertEquals("데이터 옮기기", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void setsIntervalOptionsAndWeekStartAndReturnsThemOnLeaving() {
		Setting setting = open();
		click(setting, R.id.set_term);
		// set_term is switched on with one answer, and set_term2 is switched on and then off, so
		// the last answer decides each flag.
		answer(AlertDialog.BUTTON_POSITIVE);
		click(setting, R.id.set_term2);
		answer(AlertDialog.BUTTON_POSITIVE);
		click(setting, R.id.set_term2);
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(mom.getBoolean("isTermOn", false));
		assertFalse(mom.getBoolean("isTermSOn", true));
		assertEquals("ON", ((TextView) setting.findViewById(R.id.set_term_rightValue)).getText().toString());
		assertEquals("OFF", ((TextView) setting.findViewById(R.id.set_term_rightValue2)).getText().toString());

		click(setting, R.id.set_display_cal);
		// Item 1 of the week-start list picks Monday, which is saved, shown in a toast and shown
		// on the row.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		idle();
		assertTrue(mom.getBoolean("isCalStartMonDay", false));
		assertEquals(context.getString(R.string.SET_MONDAY), ShadowToast.getTextOfLatestToast());
		assertEquals(context.getString(R.string.MONDAY), ((TextView) setting.findViewById(R.id.set_display_cal_rightValue)).getText().toString());

		click(setting, R.id.btn_left);
		// Leaving with the back button returns result code 7, with the two interval flags as
		// extras.
		assertEquals(7, shadowOf(setting).getResultCode());
		assertTrue(shadowOf(setting).getResultIntent().getBooleanExtra("isTermOn", false));
		assertFalse(shadowOf(setting).getResultIntent().getBooleanExtra("isTermSOn", true));
	}

	private static void touch(View view, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
	}

	@Test
	public void picksTheWidgetTextColour() {
		Setting setting = open();
		click(setting, R.id.set_widget_invisible_text_color);
		Dialog picker = ShadowDialog.getLatestDialog();
		picker.findViewById(R.id.presetButton_3).performClick();
		View preview = picker.findViewById(R.id.previewBox);
		assertEquals(Color.argb(255, 232, 146, 193), ((ColorDrawable) preview.getBackground()).getColor());
		View hueBar = picker.findViewById(R.id.HueBar), svBox = picker.findViewById(R.id.SVBox);
		// Fixed bounds give the touch handling known sizes: on a hue bar 360 high, y 120 maps to
		// hue 120.
		hueBar.layout(0, 0, 30, 360);
		svBox.layout(0, 0, 100, 100);
		touch(hueBar, 5, 120); // green
		touch(svBox, 100, 0); // full saturation and value
		// The alpha is set by calling the listener itself with fromUser true, as a drag would
		// report it.
		shadowOf((SeekBar) picker.findViewById(R.id.alphaSeekBar)).getOnSeekBarChangeListener().onProgressChanged((SeekBar) picker.findViewById(R.id.alphaSeekBar), 128, true);
		assertEquals(Color.argb(128, 0, 255, 0), ((ColorDrawable) preview.getBackground()).getColor());
		answer(AlertDialog.BUTTON_POSITIVE);
		// The colour is stored as the decimal string of its packed int and is also painted on the
		// setting row's swatch.
		assertEquals(String.valueOf(Color.argb(128, 0, 255, 0)), mom.getString("widgetColor_invisible", ""));
		assertEquals(Color.argb(128, 0, 255, 0), ((ColorDrawable) setting.findViewById(R.id.set_widget_invisible_text_color_view).getBackground()).getColor());
	}

	@Test
	public void exportsThePhotoDiaryAsZippedHtml() throws Exception {
		Diary diary = new Diary();
		diary.setDate("20240105");
		diary.setContent("첫 걸음");
		diary.setImage("20240105");
		DiaryDAOFactory.create(context).create(diary);
		new File(sdcard, "Momple/diary").mkdirs();
		// An empty JPEG named after the diary's image value, which the export copies into the zip
		// beside the HTML.
		new FileOutputStream(new File(sdcard, "Momple/diary/20240105.jpg")).close();
		Setting setting = open();
		click(setting, R.id.set_export_html);
		// The zip is written to the storage root, named with today's date in the yyyy년 M월 d일 form.
		File zip = new File(sdcard, "맘플 성장일기 압축파일 " + StringUtil.formatDate("yyyy년 M월 d일", Calendar.getInstance().getTime()) + ".zip");
		try (ZipFile zipFile = new ZipFile(zip)) {
			ZipEntry html = zipFile.getEntry("diary/momple.html");
			String text = new String(zipFile.getInputStream(html).readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(text.contains("2024년 1월 5일") && text.contains("첫 걸음"));
			// The HTML refers to the image by file name only, which matches its place beside
			// momple.html inside diary/.
			assertTrue(text.contains("<img src='20240105.jpg'"));
			assertNotNull(zipFile.getEntry("diary/20240105.jpg"));
		}
		assertEquals("내보내기 성공", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void handsOffToOtherApps() throws Exception {
		Setting setting = open();
		click(setting, R.id.set_mailto_dev);
		Intent mail = nextStarted();
		// The feedback row starts a SENDTO with a mailto URI, and the rating row opens the app's
		// market page.
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:support@mail.example", mail.getDataString());
		click(setting, R.id.set_go_star);
		assertEquals("market://details?id=com.GalvoNix", nextStarted().getDataString());

		click(setting, R.id.set_kakao);
		Intent share = nextStarted();
		// The share row sends plain text through ACTION_SEND. The message starts with a string
		// resource and holds both the store web link and the app-button label.
		assertEquals(Intent.ACTION_SEND, share.getAction());
		String message = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(message.startsWith(context.getString(R.string.kakaolink_text)));
		assertTrue(message.contains("https://play.google.com/store/apps/details?id=com.GalvoNix")); // the web link
		assertTrue(message.contains(context.getString(R.string.kakaolink_appbutton))); // the app button

		// rows and screens are paired by index, so the two arrays must keep the same length and
		// order.
		int[] rows = { R.id.set_baby_edit, R.id.set_go_app, R.id.set_export_book, R.id.set_save_google, R.id.set_load_google };
		Class<?>[] screens = { Baby_Update.class, Apps_Main.class, SweetBook.class, GoogleDriveUpload.class, GoogleDriveLoad.class };
		for (int i = 0; i < rows.length; i++) {
			click(setting, rows[i]);
			assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
		}
	}
}
