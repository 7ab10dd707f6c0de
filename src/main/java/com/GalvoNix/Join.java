/*
 * Reads the birth date from three wheels, and every wheel change runs updateDays, which keeps
 * birthYYYYMMDD and the setBirth label in step. Tapping setBirth slides up the rr1 panel holding
 * the wheels, and join_ok_btn hides it again. The photo button picks a gallery image and keeps it
 * in memory. save creates the Baby row, writes the photo if there is one, stores the currentBaby*
 * prefs and clears "first", and opens Main only when isFirst is set.
 */
package com.GalvoNix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.GalvoNix.data.Baby;
import com.GalvoNix.data.BabyDAOFactory;
import com.GalvoNix.utils.StringUtil;
import com.GalvoNix.wheel.OnWheelChangedListener;
import com.GalvoNix.wheel.WheelView;
import com.GalvoNix.wheel.adapter.NumericWheelAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;

/**
 * Registers a baby: name, sex ("1" boy, "0" girl), birth date (yyyyMMdd, picked on the year/month/day
 * wheels), weight, height and an optional photo saved as Momple/<name>.png. The new baby becomes the
 * current one. Intro starts it with "isFirst" = true and then it goes on to Main; started from
 * Setting it saves and closes.
 */
public class Join extends Activity implements View.OnClickListener {
	/**
	 * Request code for the gallery pick, checked in onActivityResult.
	 */
	static final int PICK_PHOTO = 1;

	public SharedPreferences mPrefs;
	boolean isFirst;
	/**
	 * Stays null until a pick decodes; save writes a file only when it is set.
	 */
	Bitmap photo = null;
	/**
	 * The date updateDays last computed, which save stores as the birth.
	 */
	String birthYYYYMMDD;
	Animation slideUp_Ani = null;
	WheelView year, month, day;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.join);
		mPrefs = getSharedPreferences("mom", MODE_PRIVATE);
		isFirst = getIntent().getBooleanExtra("isFirst", false);

		slideUp_Ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

		// The year wheel holds this year - 50 up to this year, so index 50 is this year.
		Calendar cal = Calendar.getInstance();
		year = (WheelView) findViewById(R.id.year);
		month = (WheelView) findViewById(R.id.month);
		day = (WheelView) findViewById(R.id.day);
		year.setViewAdapter(new NumericWheelAdapter(this, cal.get(Calendar.YEAR) - 50, cal.get(Calendar.YEAR)));
		year.setCurrentItem(50);
		month.setViewAdapter(new NumericWheelAdapter(this, 1, 12));
		// MONTH is 0-based, which matches the wheel's index over 1 to 12.
		month.setCurrentItem(cal.get(Calendar.MONTH));
		month.setCyclic(true);
		day.setCyclic(true);
		updateDays();
		day.setCurrentItem(cal.get(Calendar.DAY_OF_MONTH) - 1);
		// The first updateDays sizes the day wheel so that today's day can be selected; this
		// second call recomputes birthYYYYMMDD and the label from that day, because the listeners
		// are attached only below.
		updateDays();

		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays();
			}
		};
		year.addChangingListener(listener);
		month.addChangingListener(listener);
		day.addChangingListener(listener);

		findViewById(R.id.setBirth).setOnClickListener(this);
		findViewById(R.id.join_ok_btn).setOnClickListener(this);
		findViewById(R.id.baby_img_btn).setOnClickListener(this);
		findViewById(R.id.ok).setOnClickListener(this);
	}

	/** Fits the day wheel to the chosen month and shows the chosen date on setBirth. */
	void updateDays() {
		Calendar cal = Calendar.getInstance();
		// Day 1 keeps the calendar inside the chosen month while its length is read; today's day
		// could otherwise push a short month into the next one.
		cal.set(cal.get(Calendar.YEAR) - 50 + year.getCurrentItem(), month.getCurrentItem(), 1);
		int maxDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Clamps the 1-based day: the 31st followed by a switch to February of a non-leap year
		// gives 28.
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setViewAdapter(new NumericWheelAdapter(this, 1, maxDays));
		day.setCurrentItem(curDay - 1);
		cal.set(Calendar.DAY_OF_MONTH, curDay);

		// Kept in step on every change, so save never has to read the wheels.
		birthYYYYMMDD = StringUtil.formatDate("yyyyMMdd", cal.getTime());
		((Button) findViewById(R.id.setBirth)).setText(StringUtil.formatDate("yyyy. MM. dd", cal.getTime()));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setBirth:
			findViewById(R.id.rr1).setVisibility(View.VISIBLE);
			findViewById(R.id.rr1).startAnimation(slideUp_Ani);
			break;
		case R.id.join_ok_btn:
			findViewById(R.id.rr1).setVisibility(View.GONE);
			break;
		case R.id.baby_img_btn:
			// Picks from the shared image store; the result comes back through onActivityResult.
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
			break;
		case R.id.ok:
			save();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancels and empty results leave any earlier photo as it was.
		if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				// decodeStream gives null for content it cannot decode, which leaves photo null,
				// so save writes no file.
				photo = BitmapFactory.decodeStream(in);
				in.close();
				((ImageView) findViewById(R.id.baby_img)).setImageBitmap(photo);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	void save() {
		String name = ((EditText) findViewById(R.id.name)).getText().toString().trim();
		// The name is trimmed and required; weight and height are saved as typed, possibly empty.
		if (name.equals("")) {
			Toast.makeText(getApplicationContext(), getString(R.string.NAME_PLZ), Toast.LENGTH_SHORT).show();
			return;
		}

		Baby baby = new Baby();
		baby.setName(name);
		baby.setSex(((RadioButton) findViewById(R.id.radio_man)).isChecked() ? "1" : "0");
		baby.setBirth(birthYYYYMMDD);
		baby.setKg(((EditText) findViewById(R.id.kg)).getText().toString());
		baby.setHeight(((EditText) findViewById(R.id.cm)).getText().toString());
		// Stored before the photo and the prefs; a failed photo write below is only logged, and
		// the baby stays saved.
		BabyDAOFactory.create(this).create(baby);

		if (photo != null) {
			// The file takes the baby's name, which Baby_Update also uses to find, replace and
			// move it.
			File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Momple");
			folder.mkdirs();
			try {
				FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"));
				photo.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Makes the new baby current, since Main and the other screens read the name, birth day,
		// sex, weight and height from these keys; the same commit sets "first" to false.
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putString("currentBabyName", baby.getName());
		editor.putString("currentBabyBirthDay", baby.getBirth());
		editor.putString("currentBabyGender", baby.getSex());
		editor.putString("currentBabyKg", baby.getKg());
		editor.putString("currentBabyHeight", baby.getHeight());
		editor.putBoolean("first", false);
		editor.commit();

		// Only the first-run path goes on to Main, passing isFirst so the hub can forward it to
		// the care log; otherwise finish just returns to the caller.
		if (isFirst) {
			startActivity(new Intent(this, Main.class).putExtra("isFirst", true));
		}
		finish();
	}
}
