/*
 * Robolectric tests that follow the app's first screens: Intro on first and later runs, Join's
 * baby registration, Main's tiles, and the lock dialogs. Each test starts with a fresh
 * application, so the "mom" preferences read in setUp begin empty. Tests either seed them before
 * starting an activity or read back what the activity wrote. Screens are chained by hand: the
 * intent one activity started is used to build the next, and results are handed back with
 * receiveResult.
 */
package com.GalvoNix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.GalvoNix.data.Baby;
import com.GalvoNix.data.BabyDAOFactory;
import com.GalvoNix.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private Context context;
	private SharedPreferences mom;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// The same preferences file the activities write their flags, password and current baby
		// to.
		mom = context.getSharedPreferences("mom", Context.MODE_PRIVATE);
	}

	/** Starts the activity as Android would and lets its delayed messages run. */
	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup runs the lifecycle through resume; the one second of looper time lets an activity
		// that starts its next screen after a short delay do so before the test checks.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return activity;
	}

	private Intent next(Activity activity, Class<?> expected) {
		// Each call takes one started intent off the queue; when nothing was started the
		// NullPointerException fails the test.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	private void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void introFirstRunShowsATipCopiesDatabasesMakesFoldersAndOpensJoin() throws Exception {
		Intro intro = start(Intro.class, new Intent(context, Intro.class));
		// Never started: it only fills its tip array, so the shown text can be checked against
		// every tip whichever one was picked.
		Intro fresh = new Intro();
		fresh.tipList();
		TextView text = (TextView) intro.findViewById(R.id.introText);
		assertTrue(Arrays.asList(fresh.tip).contains(text.getText().toString()));
		assertEquals("hooncafe.ttf", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());

		for (String db : new String[] { "vaccine.db", "tip.db" }) {
			// Each database must have been copied whole: the file's length must match what the
			// asset stream reports.
			assertEquals(context.getAssets().open(db).available(), context.getDatabasePath(db).length());
		}
		File momple = new File(Environment.getExternalStorageDirectory(), "Momple");
		assertTrue(new File(momple, "info").isDirectory());
		assertTrue(new File(momple, "diary").isDirectory());

		// The extra's default is false, so the first run must set isFirst explicitly.
		assertTrue(next(intro, Join.class).getBooleanExtra("isFirst", false));
		assertTrue(intro.isFinishing());
		// the first run ends when a baby is saved: backing out of Join brings Join back
		assertTrue(next(start(Intro.class, new Intent(context, Intro.class)), Join.class).getBooleanExtra("isFirst", false));
	}

	@Test
	public void introLaterRunOpensMainAndTellsOfANewVersion() {
		start(Intro.class, new Intent(context, Intro.class));
		mom.edit().putBoolean("first", false).commit(); // as Join's save leaves it
		// With first set to false Intro goes to Main; both extras default to true, so only an
		// explicit false passes.
		Intro later = start(Intro.class, new Intent(context, Intro.class));
		Intent main = next(later, Main.class);
		assertFalse(main.getBooleanExtra("isUpdate", true));
		assertFalse(main.getBooleanExtra("is7Backup", true));

		SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(context);
		// Storing version code 0 makes the installed version look newer, so Intro sets isUpdate
		// and writes the current code back, which is expected to be 1.
		defaults.edit().putInt(Intro.PREFERENCES_LAST_VERSION_CODE, 0).commit();
		assertTrue(next(start(Intro.class, new Intent(context, Intro.class)), Main.class).getBooleanExtra("isUpdate", false));
		assertEquals(1, defaults.getInt(Intro.PREFERENCES_LAST_VERSION_CODE, -1));
	}

	@Test
	@Config(qualifiers = "ko")
	public void introSetsTheLocaleFromTheSystemLanguage() {
		// Seeded as 1; under the ko qualifier Intro must overwrite it with 0.
		mom.edit().putInt("locale", 1).commit();
		start(Intro.class, new Intent(context, Intro.class));
		assertEquals(0, mom.getInt("locale", -1));
	}

	@Test
	public void joinBirthWheelDrawsAgainAsItTurns() {
		Join join = start(Join.class, new Intent(context, Join.class).putExtra("isFirst", true));
		// Opens the birth wheels before drawing them on a 200×400 bitmap canvas.
		join.findViewById(R.id.setBirth).performClick();
		WheelView year = (WheelView) join.findViewById(R.id.year);
		android.graphics.Canvas canvas = new android.graphics.Canvas(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888));
		year.draw(canvas);
		year.setCurrentItem(48);
		year.draw(canvas); // a turned wheel draws its cached item views again
	}

	@Test
	public void joinRegistersTheFirstBabyWithPhotoAndOpensMain() throws Exception {
		// A 4×4 PNG in the cache folder, later handed back as the picked photo.
		File picked = new File(context.getCacheDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(picked);
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		Join join = start(Join.class, new Intent(context, Join.class).putExtra("isFirst", true));
		type(join, R.id.name, "하늘");
		join.findViewById(R.id.radio_girl).performClick();
		// The year is read first because year item 49 is expected to be last year. Day item 29,
		// the 30th, is set while January is chosen; turning the month to February must then pull
		// the day back.
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		((WheelView) join.findViewById(R.id.year)).setCurrentItem(49);
		((WheelView) join.findViewById(R.id.month)).setCurrentItem(0);
		((WheelView) join.findViewById(R.id.day)).setCurrentItem(29);
		((WheelView) join.findViewById(R.id.month)).setCurrentItem(1);
		type(join, R.id.kg, "3.2");
		type(join, R.id.cm, "50");

		join.findViewById(R.id.baby_img_btn).performClick();
		// The photo button starts ACTION_PICK for a result, and the PNG's file URI is returned as
		// the choice.
		Intent pick = shadowOf(join).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(join).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		join.findViewById(R.id.ok).performClick();

		// January 30th, then February: the day is held to February's end.
		Calendar feb = Calendar.getInstance();
		feb.set(thisYear - 1, Calendar.FEBRUARY, 1);
		// The day is 28 or 29, so it needs no zero padding: a leap year Y gives Y + "0229".
		String birth = (thisYear - 1) + "02" + feb.getActualMaximum(Calendar.DAY_OF_MONTH);
		ArrayList<Baby> babies = BabyDAOFactory.create(context).readBaby();
		assertEquals(1, babies.size());
		Baby baby = babies.get(0);
		// A girl is stored as sex "0"; weight and height stay the strings that were typed.
		assertEquals(Arrays.asList("하늘", "0", birth, "3.2", "50"), Arrays.asList(baby.getName(), baby.getSex(), baby.getBirth(), baby.getKg(), baby.getHeight()));
		// The same baby is copied into mom as the current baby; gender sits third here but second
		// in the list above.
		assertEquals(Arrays.asList("하늘", birth, "0", "3.2", "50"), Arrays.asList(mom.getString("currentBabyName", ""), mom.getString("currentBabyBirthDay", ""),
				mom.getString("currentBabyGender", ""), mom.getString("currentBabyKg", ""), mom.getString("currentBabyHeight", "")));
		// The photo is saved under Momple in shared storage, named after the baby.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Momple/하늘.png").length() > 0);
		// Clearing first is what later sends Intro to Main instead of Join.
		assertFalse(mom.getBoolean("first", true));
		next(join, Main.class);
		assertTrue(join.isFinishing());
	}

	@Test
	public void joinFromSettingSavesABoyAndCloses() {
		// Without isFirst the save finishes without starting any activity, and with no radio
		// clicked the baby is saved with sex "1".
		Join join = start(Join.class, new Intent(context, Join.class));
		type(join, R.id.name, "바다");
		join.findViewById(R.id.ok).performClick();
		assertEquals("1", BabyDAOFactory.create(context).readBaby().get(0).getSex());
		assertEquals("바다", mom.getString("currentBabyName", ""));
		assertNull(shadowOf(join).getNextStartedActivity());
		assertTrue(join.isFinishing());
	}

	@Test
	public void joinRefusesAnEmptyName() {
		Join join = start(Join.class, new Intent(context, Join.class).putExtra("isFirst", true));
		// Whitespace alone counts as an empty name.
		type(join, R.id.name, "  ");
		join.findViewById(R.id.ok).performClick();
		assertEquals(context.getString(R.string.NAME_PLZ), ShadowToast.getTextOfLatestToast());
		assertTrue(BabyDAOFactory.create(context).readBaby().isEmpty());
		assertFalse(join.isFinishing());
	}

	@Test
	public void mainHasEveryTileAndOpensTheSameFromAWidget() {
		// The widget's tap intent, with data "goWidget" and an explicit class; it must show the
		// same tiles as a plain start.
		Intent widget = new Intent(Intent.ACTION_VIEW, Uri.parse("goWidget")).setClassName("com.GalvoNix", "com.GalvoNix.Main");
		for (Intent intent : new Intent[] { new Intent(context, Main.class), widget }) {
			Main main = start(Main.class, intent);
			for (int id : new int[] { R.id.main_care, R.id.report_ic, R.id.growth_ic, R.id.diary_ic, R.id.calendar_ic,
					R.id.diet_ic, R.id.talk_ic, R.id.app_ic, R.id.main_Set, R.id.main_Lock }) {
				TextView tile = (TextView) main.findViewById(id);
				assertTrue(tile.isShown());
				assertTrue(tile.getText().length() > 0);
			}
			// Empty preferences mean the lock is off.
			assertEquals("잠금 꺼짐", ((TextView) main.findViewById(R.id.main_Lock)).getText().toString());
		}
	}

	@Test
	public void lockTileCreatesAndClearsThePassword() {
		Main main = start(Main.class, new Intent(context, Main.class));
		TextView tile = (TextView) main.findViewById(R.id.main_Lock);
		tile.performClick();
		// With the lock off, the tile starts Dialog_Lock_Create for a result.
		Intent create = shadowOf(main).getNextStartedActivityForResult().intent;
		Dialog_Lock_Create creating = start(Dialog_Lock_Create.class, create);
		// The dialog uses the kg and cm ids for the password and its confirmation.
		type(creating, R.id.kg, "1234");
		type(creating, R.id.cm, "1234");
		creating.findViewById(R.id.ok).performClick();
		// A match returns 77 and stores check_Lock 1 and the password as the int 1234.
		assertEquals(77, shadowOf(creating).getResultCode());
		assertEquals(1, mom.getInt("check_Lock", 0));
		assertEquals(1234, mom.getInt("currentPassword", 0));
		// Handing 77 back to Main turns the tile to "잠금 켜짐" with the main_lock background.
		shadowOf(main).receiveResult(create, 77, null);
		assertEquals("잠금 켜짐", tile.getText().toString());
		assertEquals(R.drawable.main_lock, shadowOf(tile.getBackground()).getCreatedFromResId());

		tile.performClick();
		// With the lock on, the same tile starts Dialog_Lock_Undo instead.
		Intent undo = shadowOf(main).getNextStartedActivityForResult().intent;
		Dialog_Lock_Undo undoing = start(Dialog_Lock_Undo.class, undo);
		type(undoing, R.id.kg, "4321");
		undoing.findViewById(R.id.ok).performClick();
		assertEquals(context.getString(R.string.WRONG_PASS), ShadowToast.getTextOfLatestToast());
		assertFalse(undoing.isFinishing());
		type(undoing, R.id.kg, "1234");
		undoing.findViewById(R.id.ok).performClick();
		// Only the stored password returns 78 and resets check_Lock to 0.
		assertEquals(78, shadowOf(undoing).getResultCode());
		assertEquals(0, mom.getInt("check_Lock", 1));
		shadowOf(main).receiveResult(undo, 78, null);
		assertEquals("잠금 꺼짐", tile.getText().toString());
	}

	@Test
	public void lockCreateRefusesDifferentPasswords() {
		Dialog_Lock_Create creating = start(Dialog_Lock_Create.class, new Intent(context, Dialog_Lock_Create.class));
		type(creating, R.id.kg, "1234");
		type(creating, R.id.cm, "1235");
		creating.findViewById(R.id.ok).performClick();
		assertFalse(creating.isFinishing());
		// With a default of 0 this only shows that check_Lock was not set to 1.
		assertEquals(0, mom.getInt("check_Lock", 0));
	}

	@Test
	public void lockedStartGoesThroughDialogLock() {
		// first false together with check_Lock 1 sends Intro to Dialog_Lock instead of Main.
		mom.edit().putBoolean("first", false).putInt("check_Lock", 1).putInt("currentPassword", 1234).commit();
		Intro intro = start(Intro.class, new Intent(context, Intro.class));
		Dialog_Lock lock = start(Dialog_Lock.class, next(intro, Dialog_Lock.class));

		lock.findViewById(R.id.ok).performClick();
		// An empty field toasts ENTER_PASS; a wrong one toasts WRONG_PASS and starts nothing.
		assertEquals(context.getString(R.string.ENTER_PASS), ShadowToast.getTextOfLatestToast());
		type(lock, R.id.kg, "1111");
		lock.findViewById(R.id.ok).performClick();
		assertEquals(context.getString(R.string.WRONG_PASS), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(lock).getNextStartedActivity());

		type(lock, R.id.kg, "1234");
		lock.findViewById(R.id.ok).performClick();
		// The Intro built from Dialog_Lock's intent goes on to Main, even though check_Lock is
		// still 1.
		Intro passed = start(Intro.class, next(lock, Intro.class));
		next(passed, Main.class);
	}
}
