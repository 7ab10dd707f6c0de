/*
 * Shows the photo-book intro screen, and a tap on the start button opens Pic_Diary_List with an
 * empty intent while this screen stays on the back stack.
 */
package com.GalvoNix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.GalvoNix.diary.Pic_Diary_List;

/**
 * Photo-book intro: says what the photo book is and opens the list of diary entries to publish.
 */
public class SweetBook extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photobook_intro);
		findViewById(R.id.start).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The application context only names the package for the explicit component; the
				// activity itself starts the new screen in its own task.
				startActivity(new Intent(getApplicationContext(), Pic_Diary_List.class));
			}
		});
	}
}
