/*
 * Screen that lists the baby and parent values passed in its starting intent and offers two
 * buttons: one closes it, the other opens AppBoardNewList. It reads only the intent's extras and
 * keeps no state of its own.
 */
package com.GalvoNix.drymilk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.GalvoNix.R;
import com.GalvoNix.appBoard.AppBoardNewList;

/**
 * The formula section's screen after registration: it shows the values Dry_Start registered and
 * opens the formula board (분유톡, board 2341).
 */
public class Dry_List extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.dry_milk_list);

		// String concatenation shows any missing extra as the text null, and a momGender other
		// than exactly "M", null included, shows 엄마.
		Intent intent = getIntent();
		((TextView) findViewById(R.id.content)).setText("아기 : " + intent.getStringExtra("currentBabyName")
				+ " (" + intent.getStringExtra("currentBabyBirthDay") + ")\n"
				+ "성별 : " + ("M".equals(intent.getStringExtra("momGender")) ? "아빠" : "엄마") + "\n"
				+ "나이 : " + intent.getStringExtra("momAge") + "\n"
				+ "지역 : " + intent.getStringExtra("momLocal") + "\n"
				+ "회원번호 : " + intent.getStringExtra("momId"));

		((Button) findViewById(R.id.btn_left))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						Dry_List.this.finish();
					}
				});

		((Button) findViewById(R.id.talk))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(Dry_List.this, AppBoardNewList.class);
						// Passed as an int extra, so the receiving screen has to read it as an
						// int.
						intent.putExtra("getId", 2341);
						startActivity(intent);
					}
				});
	}
}
