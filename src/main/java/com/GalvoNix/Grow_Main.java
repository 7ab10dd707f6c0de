/*
 * Reads the current baby's name from the mom prefs once in onCreate and lists her growth rows
 * through Grow_Adapter. loadList rereads every row from GrowthDAO each time it runs: at start,
 * after a save in the add dialog, and when the detail screen returns result 77. A row tap hands
 * that row's date, name and id to Dialog_Grow.
 */
package com.GalvoNix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.GalvoNix.data.Growth;
import com.GalvoNix.data.GrowthDAOFactory;
import com.GalvoNix.utils.StringUtil;

import java.util.Calendar;

/**
 * The current baby's growth records, newest first, opened from the hub's growth tile. A new
 * measurement is added from the dialog_grow_init dialog; a tapped row is edited in Dialog_Grow,
 * whose result 77 reloads the list.
 */
public class Grow_Main extends Activity {
	SharedPreferences mPrefs;
	Grow_Adapter adapter;
	String currentBabyName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.growup_main);
		mPrefs = getSharedPreferences("mom", MODE_PRIVATE);
		currentBabyName = mPrefs.getString("currentBabyName", "");
		((TextView) findViewById(R.id.baby_name)).setText(currentBabyName);

		// The birth day from the prefs goes to the adapter together with the rows it will show.
		adapter = new Grow_Adapter(this, mPrefs.getString("currentBabyBirthDay", ""));
		ListView list = (ListView) findViewById(R.id.grow_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(Grow_Main.this, Dialog_Grow.class);
				intent.putExtra("date", adapter.getDate(position));
				intent.putExtra("babyName", adapter.getName(position));
				intent.putExtra("getId", adapter.getId(position));
				// Request code 77; onActivityResult checks only the result code.
				startActivityForResult(intent, 77);
			}
		});

		findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showAddDialog();
			}
		});

		loadList();
	}

	void loadList() {
		adapter.loadData(GrowthDAOFactory.create(getApplicationContext()).readDate(currentBabyName));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result 77 reloads; any other result, a cancel included, keeps the list as shown.
		if (resultCode == 77) {
			loadList();
		}
	}

	/** Asks for today's weight and height and stores them for the current baby. */
	void showAddDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_grow_init);

		dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String kg = ((EditText) dialog.findViewById(R.id.kg)).getText().toString();
				String cm = ((EditText) dialog.findViewById(R.id.cm)).getText().toString();
				// Both fields are required; the text is stored untrimmed, so a lone space passes
				// this check.
				if (kg.equals("") || cm.equals("")) {
					Toast.makeText(getApplicationContext(), getString(R.string.GROWTH_REQUIRE_HEIGHT_AND_KG), Toast.LENGTH_SHORT).show();
					return;
				}
				Growth growth = new Growth();
				// Dated today as yyyyMMdd, with the sex and birth day copied from the prefs so
				// that the row carries them itself.
				growth.setDate(StringUtil.formatDate("yyyyMMdd", Calendar.getInstance().getTime()));
				growth.setName(currentBabyName);
				growth.setSex(mPrefs.getString("currentBabyGender", "0"));
				growth.setBirth(mPrefs.getString("currentBabyBirthDay", ""));
				growth.setKg(kg);
				growth.setHeight(cm);
				// Stored before the dismiss and the reload, so the refreshed list already includes
				// the new row.
				GrowthDAOFactory.create(getApplicationContext()).create(growth);
				dialog.dismiss();
				loadList();
			}
		});
		dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
