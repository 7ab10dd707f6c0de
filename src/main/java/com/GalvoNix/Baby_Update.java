/*
 * Loads the baby whose name matches the currentBabyName pref, fills the form from her record and
 * photo file, and binds three wheels to her birth date. Wheel changes re-fit the day wheel and
 * refresh the date label. The picture button fetches an image that stays in memory until save.
 * save writes the baby row and carries her care and growth rows over on a rename. It then rewrites
 * the currentBaby* prefs and writes, moves or keeps the photo file before finishing.
 */
package com.GalvoNix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.GalvoNix.data.Baby;
import com.GalvoNix.data.BabyDAO;
import com.GalvoNix.data.BabyDAOFactory;
import com.GalvoNix.data.Growth;
import com.GalvoNix.data.GrowthDAO;
import com.GalvoNix.data.GrowthDAOFactory;
import com.GalvoNix.data.Report;
import com.GalvoNix.data.ReportDAO;
import com.GalvoNix.data.ReportDAOFactory;
import com.GalvoNix.utils.StringUtil;
import com.GalvoNix.wheel.OnWheelChangedListener;
import com.GalvoNix.wheel.WheelView;
import com.GalvoNix.wheel.adapter.NumericWheelAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;

/**
 * Edits the current baby (mom.currentBabyName): name, sex, birth date, weight, height and photo
 * (/Momple/<name>.png on external storage); saving updates the baby row, her care and growth rows
 * on a new name, and the currentBaby* prefs.
 */
public class Baby_Update extends Activity {
	/**
	 * Request code that onActivityResult matches; any other request is ignored there.
	 */
	private static final int REQUEST_PICTURE = 1;
	/**
	 * Width of the year wheel, which runs from firstYear up to firstYear + 20.
	 */
	private static final int YEARS = 20;

	SharedPreferences mPrefs;
	Baby baby;
	/**
	 * Picked image not yet written to disk; it stays null until a pick decodes, and save writes a
	 * file only when it is set.
	 */
	Bitmap newPicture;
	WheelView year, month, day;
	/**
	 * Year at wheel index 0; birthText and updateDays add the year wheel's index to it.
	 */
	int firstYear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baby_update);
		mPrefs = getSharedPreferences("mom", MODE_PRIVATE);
		String currentBabyName = mPrefs.getString("currentBabyName", "");
		// Scans every baby; if two share the name, the last match wins.
		for (Baby b : BabyDAOFactory.create(getApplicationContext()).readBaby()) {
			if (b.getName().equals(currentBabyName)) baby = b;
		}
		// With no match (for example an empty pref), the screen closes before any view is filled,
		// so the code below can rely on baby being set.
		if (baby == null) {
			finish();
			return;
		}

		((EditText) findViewById(R.id.name)).setText(baby.getName());
		((EditText) findViewById(R.id.kg)).setText(baby.getKg());
		((EditText) findViewById(R.id.cm)).setText(baby.getHeight());
		((RadioButton) findViewById(baby.getSex().equals("1") ? R.id.radio_man : R.id.radio_girl)).setChecked(true);
		Bitmap picture = BitmapFactory.decodeFile(pictureFile(baby.getName()).getPath());
		if (picture != null) ((ImageView) findViewById(R.id.baby_img)).setImageBitmap(picture);

		// Starts at today and takes the stored yyyyMMdd date only when it has at least 8
		// characters; "20150307" sets year 2015, month index 2 and day 7.
		Calendar birth = Calendar.getInstance();
		firstYear = birth.get(Calendar.YEAR) - YEARS;
		if (baby.getBirth() != null && baby.getBirth().length() >= 8) {
			birth.set(Integer.parseInt(baby.getBirth().substring(0, 4)), Integer.parseInt(baby.getBirth().substring(4, 6)) - 1, Integer.parseInt(baby.getBirth().substring(6, 8)));
		}
		year = (WheelView) findViewById(R.id.year);
		month = (WheelView) findViewById(R.id.month);
		day = (WheelView) findViewById(R.id.day);
		year.setViewAdapter(new NumericWheelAdapter(this, firstYear, firstYear + YEARS));
		month.setViewAdapter(new NumericWheelAdapter(this, 1, 12));
		month.setCyclic(true);
		// The index is the offset from firstYear: a 2015 birth with firstYear 2005 selects item
		// 10.
		year.setCurrentItem(birth.get(Calendar.YEAR) - firstYear);
		month.setCurrentItem(birth.get(Calendar.MONTH));
		// The day adapter must be sized for the selected month before the day is set, or a day
		// beyond the default range could not be chosen.
		updateDays();
		day.setCurrentItem(birth.get(Calendar.DAY_OF_MONTH) - 1);
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Only a year or month change alters the month's length, so the day wheel's own
				// moves skip the re-fit.
				if (wheel != day) updateDays();
				((TextView) findViewById(R.id.setBirth)).setText(StringUtil.formatDate("yyyy. MM. dd", birthText()));
			}
		};
		year.addChangingListener(listener);
		month.addChangingListener(listener);
		day.addChangingListener(listener);
		((TextView) findViewById(R.id.setBirth)).setText(StringUtil.formatDate("yyyy. MM. dd", birthText()));

		((Button) findViewById(R.id.baby_img_btn)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, REQUEST_PICTURE);
			}
		});

		((Button) findViewById(R.id.join_ok_btn)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				save();
			}
		});
	}

	/** Keeps the day wheel within the chosen month's length. */
	void updateDays() {
		Calendar calendar = Calendar.getInstance();
		// Day 1 keeps the calendar inside the chosen month while its length is read.
		calendar.set(firstYear + year.getCurrentItem(), month.getCurrentItem(), 1);
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Clamps the kept index to the new length: day 31 (index 30) moved into a 30-day month
		// becomes index 29.
		int current = Math.min(day.getCurrentItem(), maxDays - 1);
		day.setViewAdapter(new NumericWheelAdapter(this, 1, maxDays));
		day.setCurrentItem(current);
	}

	String birthText() {
		// Turns the wheel indexes back into yyyyMMdd: year index 10 with firstYear 2005, month
		// index 2 and day index 6 give "20150307".
		return String.format("%04d%02d%02d", firstYear + year.getCurrentItem(), month.getCurrentItem() + 1, day.getCurrentItem() + 1);
	}

	static File pictureFile(String name) {
		// Join uses the same folder and naming, so a photo is found by the baby's name alone and
		// has to move when she is renamed.
		return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Momple", name + ".png");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other requests, cancels and empty results are dropped, and any earlier pick stays in
		// place.
		if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			Bitmap picked = BitmapFactory.decodeStream(in);
			in.close();
			// Content that does not decode leaves the earlier picture and newPicture untouched.
			if (picked != null) {
				newPicture = picked;
				((ImageView) findViewById(R.id.baby_img)).setImageBitmap(picked);
			}
		} catch (Exception e) {
			// A failure to open or decode is only logged; the screen keeps its current picture.
			e.printStackTrace();
		}
	}

	void save() {
		String name = ((EditText) findViewById(R.id.name)).getText().toString().trim();
		// An empty name is refused before anything changes; weight and height are stored as typed,
		// even when empty.
		if (name.length() == 0) {
			Toast.makeText(this, getString(R.string.NAME_PLZ), Toast.LENGTH_SHORT).show();
			return;
		}
		// Kept before setName, because the old name is what finds the care rows, the growth rows
		// and the old photo file.
		String oldName = baby.getName();
		baby.setName(name);
		baby.setSex(((RadioButton) findViewById(R.id.radio_man)).isChecked() ? "1" : "0");
		baby.setBirth(birthText());
		baby.setKg(((EditText) findViewById(R.id.kg)).getText().toString().trim());
		baby.setHeight(((EditText) findViewById(R.id.cm)).getText().toString().trim());
		BabyDAO dao = BabyDAOFactory.create(getApplicationContext());
		// The row is addressed by id, so the new name can replace the old one inside it.
		dao.update(baby.getId(), baby);
		if (!oldName.equals(name)) {
			// care and growth rows are keyed by the baby's name: they follow her to the new one
			ReportDAO reportDAO = ReportDAOFactory.create(getApplicationContext());
			for (Report report : reportDAO.readAll(oldName)) {
				report.setName(name);
				reportDAO.update(report.getId(), report);
			}
			GrowthDAO growthDAO = GrowthDAOFactory.create(getApplicationContext());
			for (Growth growth : growthDAO.readDate(oldName)) {
				growth.setName(name);
				growthDAO.update(growth.getId(), growth);
			}
		}

		// Other screens read the current baby from these keys, so they are rewritten to match the
		// saved record; commit writes them synchronously.
		SharedPreferences.Editor prefsEditor = mPrefs.edit();
		prefsEditor.putString("currentBabyName", baby.getName());
		prefsEditor.putString("currentBabyBirthDay", baby.getBirth());
		prefsEditor.putString("currentBabyKg", baby.getKg());
		prefsEditor.putString("currentBabyHeight", baby.getHeight());
		prefsEditor.putString("currentBabyGender", baby.getSex());
		prefsEditor.commit();

		// With a new pick, the file is written under the new name; without one, a rename moves the
		// existing file.
		File oldPicture = pictureFile(oldName);
		File picture = pictureFile(name);
		if (newPicture != null) {
			try {
				picture.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(picture);
				newPicture.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
				// The old file is deleted only after the new one is written, so a failed write
				// skips the delete and keeps the old photo.
				if (!oldName.equals(name)) oldPicture.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (!oldName.equals(name)) {
			// With no pick and no rename, the photo file is left as it is.
			oldPicture.renameTo(picture);
		}
		Toast.makeText(this, getString(R.string.UPDATE_BABY), Toast.LENGTH_SHORT).show();
		finish();
	}
}
