/*
 * Robolectric tests that drive the picture diary from start to finish: the day pager in
 * Pic_Diary_Main, the photo-book list in Pic_Diary_List, and the ways in from the hub and the
 * SweetBook screen. Each test seeds rows through the real DiaryDAO and JPEG files in the external
 * diary folder. It then builds the activity from the same Intent extras the app sends and idles
 * the paused main looper so posted work runs before it asserts. Swipes and long presses are sent
 * as real touch streams, so the pager's select-then-rebuild order and the list's long-click timing
 * are exercised as on a device.
 */
package com.GalvoNix.diary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.GalvoNix.Main;
import com.GalvoNix.R;
import com.GalvoNix.SweetBook;
import com.GalvoNix.data.BabyDAOFactory;
import com.GalvoNix.data.Diary;
import com.GalvoNix.data.DiaryDAO;
import com.GalvoNix.data.DiaryDAOFactory;
import com.GalvoNix.utils.StringUtil;
import com.GalvoNix.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PicDiaryTest {
	/**
	 * The application context, shared by the DAO, the prefs and the package manager shadow.
	 */
	private Context context;
	/**
	 * One DAO per test, used both to seed rows and to read back what the screens wrote.
	 */
	private DiaryDAO dao;
	/**
	 * Folder where pictures are kept as <date>.jpg; tests create files here and assert their
	 * presence or removal.
	 */
	private File diaryDir;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		BabyDAOFactory.create(context).readBaby(); // baby.db's tables are made by the baby helper, as at the start
		dao = DiaryDAOFactory.create(context);
		// Runs AsyncTask background work inline on the calling thread, so it has finished when
		// execute returns; results posted to the main thread still need idle().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Reports external storage as mounted, so the diary and export folders under it are
		// usable.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		diaryDir = new File(Environment.getExternalStorageDirectory(), "Momple/diary");
	}

	private void save(String date, String content, String weather, String feelings) {
		Diary d = new Diary();
		d.setDate(date);
		// The image field is the date itself, matching the <date>.jpg naming of picture files.
		d.setImage(date);
		d.setContent(content);
		d.setWeather(weather);
		d.setFeelings(feelings);
		dao.create(d);
	}

	private File picture(File dir, String name) throws Exception {
		dir.mkdirs();
		File f = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			// A blank 40x40 bitmap saved as a quality-90 JPEG gives a real, decodable file, so
			// picture frames and thumbnails end up with a non-null drawable.
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return f;
	}

	private static String day(Calendar c) {
		// yyyyMMdd is the key format used for getDate, for DAO lookups and for picture file names.
		return StringUtil.formatDate("yyyyMMdd", c.getTime());
	}

	/** The Intent the day list and the photo-book list send for a day. */
	private Intent dayIntent(String date) {
		// Loads the rows for the day and for both neighbours, because the pager keeps the adjacent
		// pages built as well.
		Calendar c = Calendar.getInstance();
		c.setTime(StringUtil.parseDate(date));
		Intent i = new Intent(context, Pic_Diary_Main.class);
		i.putParcelableArrayListExtra("listContents", dao.readDate(date));
		// Moving +1 and then -2 leaves the calendar one day before the start, so one Calendar
		// serves both neighbours.
		c.add(Calendar.DATE, 1);
		i.putParcelableArrayListExtra("listContents_plus_1", dao.readDate(day(c)));
		c.add(Calendar.DATE, -2);
		i.putParcelableArrayListExtra("listContents_minus_1", dao.readDate(day(c)));
		// A fixed birthday keeps the D+ counter in titles predictable; the birth day itself counts
		// as day 1.
		i.putExtra("currentBabyBirthDay", "20240301");
		i.putExtra("getDate", date);
		return i;
	}

	private Pic_Diary_Main open(String date) {
		// setup() runs the full create, start, resume and visible sequence; idle() then drains
		// work the activity posted while starting.
		Pic_Diary_Main a = Robolectric.buildActivity(Pic_Diary_Main.class, dayIntent(date)).setup().get();
		idle();
		return a;
	}

	private static void idle() {
		// Runs only what is due now on the paused looper; delayed messages wait for idleFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the photo-book list; it fills itself from a worker thread that posts back. */
	private Pic_Diary_List openList() throws InterruptedException {
		Pic_Diary_List l = Robolectric.buildActivity(Pic_Diary_List.class).setup().get();
		ListView list = l.findViewById(R.id.listView);
		// Polls for at most 100 rounds of 20 ms. Sleeping lets the worker thread finish, and
		// idling delivers its post. The loop exits early once the adapter is set; if it is never
		// set, the method still returns and later asserts fail.
		for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
			Thread.sleep(20);
			idle();
		}
		return l;
	}

	/** A finger swipe: the pager selects the page first and builds the new neighbour after it settles. */
	private static void swipe(Pic_Diary_Main a, boolean forward) {
		ViewPager pager = a.vp_main;
		// Touches at mid-height so the whole drag stays inside the pager.
		float y = pager.getHeight() / 2f;
		// A forward swipe drags from 90% to 10% of the width (right to left), which brings up the
		// next day; backward is the mirror image.
		float from = pager.getWidth() * (forward ? 0.9f : 0.1f);
		float to = pager.getWidth() * (forward ? 0.1f : 0.9f);
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
		// Ten moves 30 ms apart and an up at 330 ms form a quick drag, so the pager treats it as a
		// page change, not a partial scroll.
		for (int i = 1; i <= 10; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, to, y, 0));
		// The first second lets the settle animation run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// computeScroll applies the final scroller position so the pager finishes settling.
		pager.computeScroll();
		// Settling triggers the build of the new neighbour page, which this second idle lets run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.top_txt)).getText().toString();
	}

	/** The page on screen: the fragment of the pager's current slot. */
	private static View page(Pic_Diary_Main a) {
		// Fragment pager tags take the form android:switcher:<pager id>:<item id>. This helper
		// assumes four reused slots with item id = position % 4, so position 6 maps to the
		// fragment tagged with 2.
		String tag = "android:switcher:" + R.id.vp_main + ":" + a.vp_main.getCurrentItem() % 4;
		return a.getSupportFragmentManager().findFragmentByTag(tag).getView();
	}

	private static EditText editor(View page) {
		// The editor is the first child of edit_layout on each page.
		return (EditText) ((ViewGroup) page.findViewById(R.id.edit_layout)).getChildAt(0);
	}

	@Test
	public void opensTheDayAndPagesDayByDay() {
		save("20240314", "어제 일기", "", ""); // no weather or mood chosen
		save("20240315", "오늘 일기", "1", "1");
		save("20240316", "내일 일기", "2", "2");
		// The controller is kept so instance state can be saved from this same activity later.
		ActivityController<Pic_Diary_Main> controller = Robolectric.buildActivity(Pic_Diary_Main.class, dayIntent("20240315")).setup();
		idle();
		Pic_Diary_Main a = controller.get();
		// Birthday day 1 plus 14 days gives D+15.
		assertEquals("2024년 3월 15일 (금) D+15", title(a));
		assertEquals("오늘 일기", editor(page(a)).getText().toString());
		// Weather "1" is shown as the cloudy label.
		assertEquals(context.getString(R.string.WEATHER_CLOUDY), ((TextView) page(a).findViewById(R.id.weather_txt)).getText());

		swipe(a, true);
		assertEquals("2024년 3월 16일 (토) D+16", title(a));
		assertEquals("내일 일기", editor(page(a)).getText().toString());

		swipe(a, false);
		// The first backward swipe returns to the opened day and the second reaches the day
		// before.
		swipe(a, false);
		assertEquals("2024년 3월 14일 (목) D+14", title(a));
		assertEquals("어제 일기", editor(page(a)).getText().toString());
		// That day was saved with an empty weather and shows the good-weather label.
		assertEquals(context.getString(R.string.WEATHER_GOOD), ((TextView) page(a).findViewById(R.id.weather_txt)).getText());

		// State is saved while the page before the opened day is on screen.
		Bundle saved = new Bundle();
		controller.saveInstanceState(saved);
		a = Robolectric.buildActivity(Pic_Diary_Main.class, a.getIntent()).setup(saved).get(); // restored after the system stopped the app: the day it was opened on
		idle();
		assertEquals("2024년 3월 15일 (금) D+15", title(a));
		assertEquals("오늘 일기", editor(page(a)).getText().toString());
	}

	@Test
	public void theHubTileOpensTodaysDiary() {
		Calendar today = Calendar.getInstance();
		save(day(today), "오늘의 일기", "0", "0");
		context.getSharedPreferences("mom", Context.MODE_PRIVATE).edit().putString("currentBabyBirthDay", "20240301").commit(); // as Join writes it
		Main hub = Robolectric.buildActivity(Main.class).setup().get();
		// The diary tile on the hub sends today's date as getDate.
		hub.findViewById(R.id.diary_ic).performClick();
		Intent sent = shadowOf(hub).getNextStartedActivity();
		assertEquals(day(today), sent.getStringExtra("getDate"));
		Pic_Diary_Main a = Robolectric.buildActivity(Pic_Diary_Main.class, sent).setup().get();
		idle();
		// Only the date prefix is compared, since the weekday and D+ suffix depend on today.
		assertTrue(title(a), title(a).startsWith(StringUtil.formatDate("yyyy년 M월 d일", today.getTime())));
		assertEquals("오늘의 일기", editor(page(a)).getText().toString());
	}

	@Test
	public void savesTheDayAsOneRowAndBackReturnsResult3() {
		Pic_Diary_Main a = open("20240320");
		editor(page(a)).setText("첫 걸음마");
		// The rain button is stored as weather "3" and the laugh button as feelings "1", as the
		// asserts below check.
		page(a).findViewById(R.id.weather_rain).performClick();
		page(a).findViewById(R.id.mood_laugh).performClick();
		a.findViewById(R.id.item_save).performClick();
		idle();
		// Exactly one row shows that the save wrote this day once.
		List<Diary> rows = dao.readDate("20240320");
		assertEquals(1, rows.size());
		assertEquals("첫 걸음마", rows.get(0).getContent());
		assertEquals("3", rows.get(0).getWeather());
		assertEquals("1", rows.get(0).getFeelings());
		assertEquals(context.getString(R.string.WEATHER_RAINY), ((TextView) page(a).findViewById(R.id.weather_txt)).getText());

		editor(page(a)).setText("첫 걸음마, 두 걸음");
		// Back stores the edit too, updating the same row rather than adding one, then finishes
		// with result code 3.
		a.onBackPressed();
		rows = dao.readDate("20240320");
		assertEquals(1, rows.size());
		assertEquals("첫 걸음마, 두 걸음", rows.get(0).getContent());
		assertEquals("3", rows.get(0).getWeather());
		assertEquals(3, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
	}

	@Test
	public void attachesThePictureTheGalleryGives() throws Exception {
		Pic_Diary_Main a = open("20240321");
		a.findViewById(R.id.item_pic).performClick();
		idle();
		// The picture button starts an ACTION_PICK for result.
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(1, dao.readDate("20240321").size()); // the day is saved before the gallery opens
		// The gallery's part: it writes the cropped picture where it was asked to, and answers.
		File out = new File(((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// A JPEG is written at the EXTRA_OUTPUT path the activity asked for.
		picture(out.getParentFile(), out.getName());
		// Any media Uri serves as the reply; the asserts below show the picture lands in diaryDir
		// as <date>.jpg and appears in the page's frame.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		idle();
		assertTrue(new File(diaryDir, "20240321.jpg").exists());
		View frame = page(a).findViewById(R.id.pic_frame);
		assertEquals(View.VISIBLE, frame.getVisibility());
		assertNotNull(((ImageView) ((ViewGroup) frame).getChildAt(0)).getDrawable());
	}

	@Test
	public void deletesTheEntryAndItsPictureOnlyAfterConfirmation() throws Exception {
		save("20240322", "지울 일기", "0", "0");
		File pic = picture(diaryDir, "20240322.jpg");
		Pic_Diary_Main a = open("20240322");
		a.findViewById(R.id.item_del).performClick();
		// Closing the confirmation dialog cancels, so the row is still there.
		ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
		assertEquals(1, dao.readDate("20240322").size());

		a.findViewById(R.id.item_del).performClick();
		// Confirming removes the row and the picture file and clears the page's editor.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		idle();
		assertTrue(dao.readDate("20240322").isEmpty());
		assertFalse(pic.exists());
		assertEquals("", editor(page(a)).getText().toString());
		a.onBackPressed();
		// Back after a delete also returns result code 3.
		assertEquals(3, shadowOf(a).getResultCode());
	}

	@Test
	public void jumpsWithTheWheelsReadsAloudAndShares() {
		save("20230105", "작년 일기", "0", "0");
		Pic_Diary_Main a = open("20240323");
		a.findViewById(R.id.top_txt).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		((WheelView) picker.findViewById(R.id.year)).setCurrentItem(Pic_Diary_Main.YEAR_COUNT + 2023 - thisYear);
		((WheelView) picker.findViewById(R.id.month)).setCurrentItem(0);
		((WheelView) picker.findViewById(R.id.day)).setCurrentItem(4);
		picker.findViewById(R.id.ok).performClick();
		idle();
		// The picked day is before the birthday, and the title has no D+ suffix.
		assertEquals("2023년 1월 5일 (목)", title(a));
		assertEquals("작년 일기", editor(page(a)).getText().toString());

		a.findViewById(R.id.item_read).performClick();
		// The shadow of the activity's text-to-speech object records the last text spoken.
		assertEquals("작년 일기", shadowOf(a._tts).getLastSpokenText());

		a.findViewById(R.id.item_share).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		// Sharing wraps the ACTION_SEND Intent in a chooser, which carries it under EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("작년 일기", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void photoBookListChecksEntriesAndALongPressOpensThatDay() throws Exception {
		save("20240301", "첫날", "0", "0");
		save("20240302", "둘째 날", "1", "1");
		// Only the second day gets a picture, so the two rows can be told apart by their
		// thumbnails.
		picture(diaryDir, "20240302.jpg");
		Pic_Diary_List l = openList();
		ListView list = l.findViewById(R.id.listView);
		// Position 1 is the later of the two days, so rows come in ascending date order.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("둘째 날", ((TextView) row.findViewById(R.id.report_name)).getText().toString());
		assertEquals("2024년 3월 2일 (토)", ((TextView) row.findViewById(R.id.report_date)).getText().toString());
		ImageView thumb = row.findViewById(R.id.report_image);
		assertEquals(View.VISIBLE, thumb.getVisibility());
		// The thumbnail loads off the main thread, so this polls up to 50 rounds of 50 ms.
		for (int i = 0; i < 50 && thumb.getDrawable() == null; i++) {
			Thread.sleep(50);
			idle();
		}
		assertNotNull("the thumbnail is loaded from <date>.jpg", thumb.getDrawable());
		// A row without a picture hides its image as INVISIBLE.
		assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.report_image).getVisibility());

		// An item click ticks that row, and the count in the title follows.
		shadowOf(list).performItemClick(1);
		assertEquals("포토북 출판 (1개 선택)", title(l));
		// The all box selects every row, and a second click clears every row.
		l.findViewById(R.id.main_all_check_box).performClick();
		assertEquals("포토북 출판 (2개 선택)", title(l));
		l.findViewById(R.id.main_all_check_box).performClick();
		assertEquals("포토북 출판 (0개 선택)", title(l));

		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800); // laid out as on screen, so that touches reach its rows
		View first = list.getChildAt(0); // a finger held on the first row, then lifted
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, first.getWidth() / 2f, first.getTop() + first.getHeight() / 2f, 0));
		// Holding the finger down for a second passes the long-press timeout, so the list fires a
		// long click instead of a tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, first.getWidth() / 2f, first.getTop() + first.getHeight() / 2f, 0));
		idle();
		assertEquals("포토북 출판 (0개 선택)", title(l)); // a long press ticks nothing
		// The positive button of the dialog raised by the long press opens that day.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent opened = shadowOf(l).getNextStartedActivityForResult().intent;
		assertEquals(Pic_Diary_Main.class.getName(), opened.getComponent().getClassName());
		assertEquals("20240301", opened.getStringExtra("getDate"));
		// The opened Intent carries the same day and neighbour extras that dayIntent builds.
		ArrayList<Diary> dayList = opened.getParcelableArrayListExtra("listContents");
		assertEquals("첫날", dayList.get(0).getContent());
		ArrayList<Diary> nextDay = opened.getParcelableArrayListExtra("listContents_plus_1");
		assertEquals("둘째 날", nextDay.get(0).getContent());

		save("20240303", "셋째 날", "0", "0"); // written in the diary meanwhile
		// Result code 3 makes the list reread the DAO, so the row added while the day was open is
		// counted.
		shadowOf(l).receiveResult(opened, 3, new Intent());
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void publishWritesTheSelectionForThePhotoBookAppOrOpensItsMarketPage() throws Exception {
		// Name, birthday and gender come from these prefs; gender "1" appears in the export as the
		// word asserted below.
		context.getSharedPreferences("mom", 0).edit().putString("currentBabyName", "하늘")
				.putString("currentBabyBirthDay", "20240101").putString("currentBabyGender", "1").commit();
		// The emoji in the content is written as ♡ in the export, and weather "3" and feelings "2"
		// appear as text labels.
		save("20240301", "첫날 💕", "3", "2");
		picture(diaryDir, "20240301.jpg");
		Pic_Diary_List l = openList();
		l.findViewById(R.id.btn_right).performClick();
		// With nothing selected, publishing only shows this toast.
		assertEquals("일기를 선택해주세요~", ShadowToast.getTextOfLatestToast());

		ListView list = l.findViewById(R.id.listView);
		shadowOf(list).performItemClick(0);
		l.findViewById(R.id.btn_right).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// While the photo-book app is not installed, confirming opens its store page instead.
		assertEquals("market://details?id=com.sweetbook.photowizard", shadowOf(l).getNextStartedActivity().getDataString());

		// The host now has the photo-book app.
		PackageInfo app = new PackageInfo();
		app.packageName = "com.sweetbook.photowizard";
		app.applicationInfo = new ApplicationInfo();
		app.applicationInfo.packageName = app.packageName;
		// Registering the package with the shadow package manager sends the next confirm down the
		// export path.
		shadowOf(context.getPackageManager()).installPackage(app);
		l.findViewById(R.id.btn_right).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// The export writes publish.xml and copies each selected picture into this folder.
		File folder = new File(Environment.getExternalStorageDirectory(), "sweetbook/import/momple");
		String xml = new String(Files.readAllBytes(new File(folder, "publish.xml").toPath()), StandardCharsets.UTF_8);
		assertTrue(xml, xml.contains("<Title>하늘의 육아일기</Title>"));
		assertTrue(xml, xml.contains("성별 : 왕자님"));
		assertTrue(xml, xml.contains("<Text>2024. 3. 1</Text>"));
		assertTrue(xml, xml.contains("<Text>첫날 ♡</Text>"));
		assertTrue(xml, xml.contains("<Text>비옴</Text>"));
		assertTrue(xml, xml.contains("<Text>슬픔</Text>"));
		assertTrue(xml, xml.contains("<Photo>20240301.jpg</Photo>"));
		assertTrue(xml, xml.trim().endsWith("</PhotoBook>"));
		assertTrue(new File(folder, "20240301.jpg").exists());
		// After a successful export, the photo-book app's main activity is started with the
		// appName extra.
		Intent wizard = shadowOf(l).getNextStartedActivity();
		assertEquals("com.sweetbook.photowizard.MainActivity", wizard.getComponent().getClassName());
		assertEquals("momple", wizard.getStringExtra("appName"));
		File xmlFile = new File(folder, "publish.xml");
		// A directory now has the file's name, so opening publish.xml for writing fails.
		assertTrue(xmlFile.delete() && xmlFile.mkdir()); // now the export can't be written
		l.findViewById(R.id.btn_right).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("포토북 파일을 만들지 못했습니다.", ShadowToast.getTextOfLatestToast());
		// A failed export starts no activity.
		assertNull(shadowOf(l).getNextStartedActivity());
		CheckBox all = l.findViewById(R.id.main_all_check_box); // the only row stays checked, and so does the box
		assertTrue(all.isChecked());
		// Clicking the checked all box clears the selection and resets the count.
		all.performClick();
		assertFalse(all.isChecked());
		assertEquals("포토북 출판 (0개 선택)", title(l));
	}

	@Test
	public void sweetBookSaysWhatThePhotoBookIsAndOpensTheList() {
		Pic_Diary_Main a = open("20240324");
		// The publish item opens the SweetBook intro screen rather than the list directly.
		a.findViewById(R.id.item_publish).performClick();
		assertEquals(SweetBook.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		SweetBook s = Robolectric.buildActivity(SweetBook.class).setup().get();
		assertTrue(((TextView) s.findViewById(R.id.introText)).getText().toString().contains("포토북"));
		// The start button on that screen opens the photo-book list.
		s.findViewById(R.id.start).performClick();
		assertEquals(Pic_Diary_List.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
	}
}
