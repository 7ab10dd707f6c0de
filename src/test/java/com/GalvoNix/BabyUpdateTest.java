/*
 * Drives the baby edit screen under Robolectric, against the real data layer and the "mom" shared
 * preferences. setUp stores one baby, marks her as current in the preferences, and writes her
 * photo under her name into a folder on external storage. The screen reads this state when it
 * opens. The first test changes every field and the photo, saves, then checks that the record, the
 * preferences, the photo file name and her care and growth rows all follow. The second test checks
 * that a blank name stops the save.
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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.GalvoNix.data.Baby;
import com.GalvoNix.data.BabyDAO;
import com.GalvoNix.data.BabyDAOFactory;
import com.GalvoNix.data.Growth;
import com.GalvoNix.data.GrowthDAOFactory;
import com.GalvoNix.data.Report;
import com.GalvoNix.data.ReportDAOFactory;
import com.GalvoNix.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BabyUpdateTest {
	private Context context;
	private BabyDAO babies;
	/**
	 * Row id returned by create, used to read the same record back after the screen has saved.
	 */
	private int id;

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		babies = BabyDAOFactory.create(context);
		Baby baby = new Baby();
		baby.setName("하늘");
		baby.setSex("1");
		baby.setBirth("20240105");
		baby.setKg("3.2");
		baby.setHeight("50");
		id = babies.create(baby);
		context.getSharedPreferences("mom", Context.MODE_PRIVATE).edit().putString("currentBabyName", "하늘")
				.putString("currentBabyBirthDay", "20240105").putString("currentBabyGender", "1").commit();
		// The photo is keyed by the baby's name, so a rename must move this file; the old-name
		// check in the first test needs it to exist beforehand.
		File photo = new File(Environment.getExternalStorageDirectory(), "Momple/하늘.png");
		photo.getParentFile().mkdirs();
		writePng(photo);
	}

	/**
	 * Writes a real 4x4 PNG so the file decodes as an image, both for the stored photo and for the
	 * one the picker hands back.
	 */
	private static void writePng(File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private Baby_Update open() {
		// setup() runs create, start and resume, so the returned screen has already loaded the
		// current baby.
		return Robolectric.buildActivity(Baby_Update.class, new Intent(context, Baby_Update.class)).setup().get();
	}

	@Test
	public void editsTheCurrentBabyAndItsPrefsAndPhoto() throws Exception {
		Baby_Update update = open();
		assertEquals("3.2", ((EditText) update.findViewById(R.id.kg)).getText().toString());
		// The stored 20240105 is shown with dots and a zero-padded month and day.
		assertEquals("2024. 01. 05", ((TextView) update.findViewById(R.id.setBirth)).getText().toString());
		((EditText) update.findViewById(R.id.name)).setText("바다");
		((RadioButton) update.findViewById(R.id.radio_girl)).setChecked(true);
		((WheelView) update.findViewById(R.id.month)).setCurrentItem(1);
		((WheelView) update.findViewById(R.id.day)).setCurrentItem(28);
		((EditText) update.findViewById(R.id.kg)).setText("4.1");
		((EditText) update.findViewById(R.id.cm)).setText("55");
		// The photo button starts a content picker for a result; the test answers it with a file
		// URI from the cache directory.
		update.findViewById(R.id.baby_img_btn).performClick();
		Intent pick = shadowOf(update).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File picked = new File(context.getCacheDir(), "picked.png");
		writePng(picked);
		shadowOf(update).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		// A care row and a growth row saved under the old name before saving, so the rename can be
		// checked to carry them over.
		Report feeding = new Report();
		feeding.setName("하늘");
		feeding.setDate("20240301080000");
		ReportDAOFactory.create(context).create(feeding);
		Growth growth = new Growth();
		growth.setName("하늘");
		growth.setDate("20240301");
		GrowthDAOFactory.create(context).create(growth);
		update.findViewById(R.id.join_ok_btn).performClick();

		Baby baby = babies.read(id);
		assertEquals("바다", baby.getName());
		assertEquals("0", baby.getSex());
		assertEquals("20240229", baby.getBirth()); // 2024 is a leap year: the 29th stays
		assertEquals("4.1", baby.getKg());
		assertEquals("55", baby.getHeight());
		SharedPreferences mom = context.getSharedPreferences("mom", Context.MODE_PRIVATE);
		assertEquals("바다", mom.getString("currentBabyName", ""));
		assertEquals("20240229", mom.getString("currentBabyBirthDay", ""));
		assertEquals("0", mom.getString("currentBabyGender", ""));
		// setUp never put kg or height in the preferences, so these two values can only come from
		// the save.
		assertEquals("4.1", mom.getString("currentBabyKg", ""));
		assertEquals("55", mom.getString("currentBabyHeight", ""));
		// The photo is renamed, not copied: the new name's file exists and the old one is gone.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Momple/바다.png").isFile());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Momple/하늘.png").exists());
		assertTrue(update.isFinishing());
		// her care and growth rows follow her to the new name
		assertEquals(1, ReportDAOFactory.create(context).readDate("20240301", "바다", false, false).size());
		assertEquals(1, GrowthDAOFactory.create(context).readDate("바다").size());
		// readAll on the old name finds nothing, so no row is left behind under it.
		assertTrue(ReportDAOFactory.create(context).readAll("하늘").isEmpty());
	}

	@Test
	public void anEmptyNameIsRefused() {
		Baby_Update update = open();
		((EditText) update.findViewById(R.id.name)).setText("  ");
		update.findViewById(R.id.join_ok_btn).performClick();
		assertEquals(context.getString(R.string.NAME_PLZ), ShadowToast.getTextOfLatestToast());
		// A refused save keeps the screen open.
		assertFalse(update.isFinishing());
		assertEquals("하늘", babies.read(id).getName());
	}
}
