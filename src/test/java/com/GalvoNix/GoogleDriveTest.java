/*
 * Checks the screens that back up baby.db to Google Drive and restore it, through the Play
 * services Drive API under Robolectric. Here the Drive contents end up as files in a gms-drive
 * folder under the app's files directory, so the tests can read them or plant them. tapOkAndAnswer
 * runs the shared sequence: tap ok, check that the IntentSender request started, run the started
 * step as an activity and take its result. restore adds the GoogleDriveLoad lifecycle on top. Each
 * test then inspects the toasts, the diary table and whether the screen is finishing.
 */
package com.GalvoNix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.GalvoNix.data.BabyDAOFactory;
import com.GalvoNix.data.Diary;
import com.GalvoNix.data.DiaryDAO;
import com.GalvoNix.data.DiaryDAOFactory;
import com.google.android.gms.drive.DrivePickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GoogleDriveTest {
	private Context context;
	/**
	 * Reads the diary table directly, to see whether a restore kept its rows or replaced them.
	 */
	private DiaryDAO diaries;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		BabyDAOFactory.create(context).readBaby(); // the baby helper makes baby.db's tables, as at the start
		diaries = DiaryDAOFactory.create(context);
		Diary diary = new Diary();
		diary.setDate("20240105");
		diary.setContent("첫 걸음");
		diary.setImage("");
		diaries.create(diary);
	}

	/** Taps the screen's ok, lets the Drive stand-in answer the step it started, and returns its result. */
	private Intent tapOkAndAnswer(Activity activity) {
		activity.findViewById(R.id.ok).performClick();
		ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
		// Request code 1 is also the code restore passes back to onActivityResult, so the two must
		// match.
		assertEquals(1, request.requestCode);
		// The step is taken from the application's queue of started activities, not from the
		// screen's queue.
		Intent step = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Only create() runs: the step activity already holds its result after creation, as the
		// next line checks.
		Activity picker = Robolectric.buildActivity(DrivePickerActivity.class, step).create().get();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		return shadowOf(picker).getResultIntent();
	}

	/** Restores the newest Drive file through GoogleDriveLoad, as the user picks it. */
	private GoogleDriveLoad restore() {
		ActivityController<GoogleDriveLoad> controller = Robolectric.buildActivity(GoogleDriveLoad.class, new Intent(context, GoogleDriveLoad.class)).setup();
		GoogleDriveLoad load = controller.get();
		Intent picked = tapOkAndAnswer(load);
		// The result is delivered between pause and resume, which is how Android hands a result to
		// an activity that was covered by another.
		controller.pause();
		load.onActivityResult(1, Activity.RESULT_OK, picked);
		controller.resume();
		return load;
	}

	@Test
	public void backupThenRestoreBringsBackTheRecords() throws Exception {
		GoogleDriveUpload upload = Robolectric.buildActivity(GoogleDriveUpload.class, new Intent(context, GoogleDriveUpload.class)).setup().get();
		assertEquals("구글드라이브에 접속했습니다.", ShadowToast.getTextOfLatestToast());
		tapOkAndAnswer(upload);
		File[] saved = new File(context.getFilesDir(), "gms-drive").listFiles();
		assertEquals(1, saved.length);
		// The saved name carries a timestamp with dashes in the date and colons between hours,
		// minutes and seconds.
		assertTrue(saved[0].getName(), saved[0].getName().matches("baby_\\d{4}-\\d\\d-\\d\\d_\\d\\d:\\d\\d:\\d\\d\\.db"));
		// The backup is a byte-for-byte copy of the live database file.
		assertArrayEquals(Files.readAllBytes(context.getDatabasePath("baby.db").toPath()), Files.readAllBytes(saved[0].toPath()));

		// With the table emptied, the "첫 걸음" row can only come back from the backup.
		diaries.deleteAll();
		GoogleDriveLoad load = restore();
		assertEquals("데이터 복원 성공", ShadowToast.getTextOfLatestToast());
		assertTrue(load.isFinishing());
		// A successful restore finishes the screen with result code 7 for its caller.
		assertEquals(7, shadowOf(load).getResultCode());
		assertEquals("첫 걸음", diaries.readAll("DESC").get(0).getContent());
	}

	@Test
	public void uploadThatCannotSaveSaysSoAndOpensNoCreator() throws Exception {
		File folder = new File(context.getFilesDir(), "gms-drive");
		assertTrue(folder.createNewFile()); // no folder for new Drive contents: they can't be made
		GoogleDriveUpload upload = Robolectric.buildActivity(GoogleDriveUpload.class, new Intent(context, GoogleDriveUpload.class)).setup().get();
		upload.findViewById(R.id.ok).performClick();
		assertEquals("구글드라이브에 데이터를 저장하지 못했습니다.", ShadowToast.getTextOfLatestToast());
		// With the folder blocked, the failure toast shows and no Drive request is started.
		assertNull(shadowOf(upload).getLastIntentSenderRequest());

		assertTrue(folder.delete());
		// With the folder free but no baby.db left, the upload still fails rather than offering an
		// empty file.
		assertTrue(context.getDatabasePath("baby.db").delete());
		ShadowToast.reset();
		upload.findViewById(R.id.ok).performClick();
		assertEquals("구글드라이브에 데이터를 저장하지 못했습니다.", ShadowToast.getTextOfLatestToast());
		assertNull("no empty backup is offered", shadowOf(upload).getLastIntentSenderRequest());
	}

	@Test
	public void restoreRefusesAFileThatIsNotTheAppsDataAndKeepsTheRecords() throws Exception {
		File folder = new File(context.getFilesDir(), "gms-drive");
		folder.mkdirs();
		// A valid SQLite file without the app's tables, planted as the only Drive file so that
		// restore picks it.
		SQLiteDatabase other = SQLiteDatabase.openOrCreateDatabase(new File(folder, "notes.db"), null);
		other.execSQL("create table notes (text)");
		other.close();
		GoogleDriveLoad load = restore();
		assertEquals("맘플의 데이터가 아닙니다.", ShadowToast.getTextOfLatestToast());
		// A refused file leaves the screen open and the diary row in place.
		assertFalse(load.isFinishing());
		assertEquals("첫 걸음", diaries.readAll("DESC").get(0).getContent());
	}
}
