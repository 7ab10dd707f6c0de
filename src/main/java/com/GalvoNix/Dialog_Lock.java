/*
 * Asks for a numeric password before the app continues. The entry is masked, the keyboard is
 * shown, and both the keyboard's Done action and the OK button compare the parsed number with the
 * integer stored under currentPassword in the mom preferences. A match starts Intro with the extra
 * pass set to 1 and closes this screen; an empty or wrong entry vibrates for one second, shakes
 * the layout and shows a toast. It reuses the shared edit-dialog layout, hiding the second field
 * and retitling the first.
 */
package com.GalvoNix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Dialog_Lock extends Activity implements View.OnClickListener {
	// current 비밀번호
	int currentPassword;
	
	/* How to check out password [utility variable] */
	int check_Lock;
    private SharedPreferences myPrefs;
    
    /* if error occurs */
    Animation shake = null;
    
	/**
	 * The kg field of the shared layout, used here as the password field.
	 */
	EditText lock_edit = null;
	
	/**
	 * Posting through a Handler shows the keyboard on a later pass of the message loop, once the
	 * password field has regained focus.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		Handler h = new Handler();
		if (hasFocus) {
			if (lock_edit == getCurrentFocus()) {
				Message m = Message.obtain(h, new Runnable() {
					public void run() {
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(lock_edit, InputMethodManager.SHOW_IMPLICIT);
					}
				});

				h.sendMessage(m);
			}
		}
	}
	
	protected void onDestroy() {
		// Requests a garbage collection before the normal teardown runs.
		System.gc();
		
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.dialog_common_edit);
		
		shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
		
		myPrefs = getSharedPreferences("mom", MODE_PRIVATE);
		check_Lock = myPrefs.getInt("check_Lock", 0);
        // Defaults to 0 when no password has been stored.
        currentPassword = myPrefs.getInt("currentPassword", 0);		
		
		lock_edit = (EditText) findViewById(R.id.kg);
		lock_edit.setHint(getString(R.string.ENTER_PASS));
		((EditText) findViewById(R.id.cm)).setVisibility(View.GONE);
		
		((TextView) findViewById(R.id.title)).setText(getString(R.string.PASSWORD));
		((TextView) findViewById(R.id.content)).setText("* " + getString(R.string.ENTER_PASS));
		((Button) findViewById(R.id.ok)).setText(getString(R.string.OK));
				
		// The field's own id has no case in onClick, so tapping it reaches none of the branches.
		lock_edit.setOnClickListener(this);
		
		// 비밀번호 텍스트를 검은 방점으로 변경
		PasswordTransformationMethod passwdtm = new PasswordTransformationMethod();
        lock_edit.setTransformationMethod(passwdtm);
        
		findViewById(R.id.ok).setOnClickListener(this);
		findViewById(R.id.close).setOnClickListener(this);
		findViewById(R.id.x).setOnClickListener(this);

		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Forced, so the keyboard appears without the user first tapping the field.
		inputMethodManager.showSoftInput(lock_edit, InputMethodManager.SHOW_FORCED);
		
		lock_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					if(lock_edit.getText().toString().equals("")) {
						((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(1000);
						((LinearLayout) findViewById(R.id.rr)).startAnimation(shake);
						
						Toast.makeText(getApplicationContext(), getString(R.string.ENTER_PASS), Toast.LENGTH_SHORT).show();
					} else {
						/* 문제 없다면 비밀번호가 일치하는지 확인 */
						if(Integer.parseInt(lock_edit.getText().toString()) ==  currentPassword) {
							Intent intent = new Intent(getApplicationContext(),Intro.class);
							intent.putExtra("pass", 1);
							startActivity(intent);
							finish();
						} else {
							((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(1000);
							((LinearLayout) findViewById(R.id.rr)).startAnimation(shake);
							
							Toast.makeText(getApplicationContext(), getString(R.string.WRONG_PASS), Toast.LENGTH_SHORT).show();
						}
					}
				}
				
				// Returning false leaves the Done action to the editor's default handling as well.
				return false;
			}
		});
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok:
			if(lock_edit.getText().toString().equals("")) {
				((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(1000);
				((LinearLayout) findViewById(R.id.rr)).startAnimation(shake);
				
				Toast.makeText(getApplicationContext(), getString(R.string.ENTER_PASS), Toast.LENGTH_SHORT).show();
				return;
			} else {
				/* 문제 없다면 비밀번호가 일치하는지 확인 */
				if(Integer.parseInt(lock_edit.getText().toString()) ==  currentPassword) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(lock_edit.getWindowToken(), 0);
					
					Intent intent = new Intent(getApplicationContext(),Intro.class);
					intent.putExtra("pass", 1);
					startActivity(intent);
					finish();
				} else {
					((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(1000);
					((LinearLayout) findViewById(R.id.rr)).startAnimation(shake);
					
					Toast.makeText(getApplicationContext(), getString(R.string.WRONG_PASS), Toast.LENGTH_SHORT).show();
					return;
				}
			}
			break;
		// Close and x both finish this screen without starting Intro.
		case R.id.close:
			finish();
			break;
		case R.id.x:
			finish();
			break;
		}
	}
}
