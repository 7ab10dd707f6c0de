/*
 * Clears the lock once the user types the stored password, reusing the two-field edit layout with
 * the confirm field hidden. The expected value is read once in onCreate from currentPassword in
 * the "mom" preferences, and it defaults to 0 when none was stored. The ok button and the keyboard
 * done action run the same checks. An empty entry or a mismatch vibrates for one second, shakes
 * the R.id.rr layout and shows a toast. A match writes check_Lock as 0, returns result code 78 and
 * finishes, leaving the stored currentPassword in place.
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

public class Dialog_Lock_Undo extends Activity implements View.OnClickListener{
	private SharedPreferences mPrefs;
	int check_Lock, currentPassword;
	EditText lock_edit;
	/**
	 * Loaded once in onCreate and replayed on every failed attempt.
	 */
	Animation shake;
	
	 @Override
     public void onWindowFocusChanged (boolean hasFocus) {
		 super.onWindowFocusChanged(hasFocus);
	      Handler mHandler = new Handler();
	      
	      // Acts only when the password field holds focus, and queues the keyboard request on a
	      // UI-thread Handler so it runs after the focus change completes.
	      if(hasFocus && lock_edit == getCurrentFocus()){

	        Message m = Message.obtain(mHandler, new Runnable() {
	          public void run() {
	            InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	            mgr.showSoftInput(lock_edit, InputMethodManager.SHOW_IMPLICIT);
	          }
	        });
	        mHandler.sendMessage(m);
	      }
	    }
	 @Override
		protected void onDestroy() {
		 System.gc();
			super.onDestroy();
		}
	 /** Called when the activity is first created. */
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // The layout Dialog_Lock_Create also uses; its second field R.id.cm is hidden below
	        // because only one entry is needed here.
	        setContentView(R.layout.dialog_common_edit);
	        shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
	        mPrefs=getSharedPreferences("mom", MODE_PRIVATE);
	        
	        check_Lock = mPrefs.getInt("check_Lock", 0);
	        // Fixed for this activity's lifetime. With no saved password it is 0, so typing "0" or
	        // "00" matches.
	        currentPassword = mPrefs.getInt("currentPassword", 0);
	        
	        lock_edit = (EditText)findViewById(R.id.kg);
	        lock_edit.setHint(getString(R.string.ENTER_PASS));
	        ((EditText)findViewById(R.id.cm)).setVisibility(View.GONE);
	        // Masks the single visible entry field.
	        PasswordTransformationMethod passwdtm = new PasswordTransformationMethod();
	        ((EditText)findViewById(R.id.kg)).setTransformationMethod(passwdtm);
	        
	        ((TextView)findViewById(R.id.title)).setText(getString(R.string.CLEAR_PASS));
		    ((TextView)findViewById(R.id.content)).setText("* " + getString(R.string.ENTER_PASS));
	        ((Button)findViewById(R.id.ok)).setText(getString(R.string.OK));
	        
	        findViewById(R.id.ok).setOnClickListener(this);
		    findViewById(R.id.close).setOnClickListener(this);
		    findViewById(R.id.x).setOnClickListener(this);
	        
	        lock_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						// Other editor actions skip the checks and fall through to return false.
						if(actionId==EditorInfo.IME_ACTION_DONE ){
						if(lock_edit.getText().toString().equals(""))
						{
							Vibrator v_d = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			            	// The argument is in milliseconds, so the device vibrates for one
			            	// second.
			            	v_d.vibrate(1000);
			        		LinearLayout holder = (LinearLayout)findViewById(R.id.rr);
			        		holder.startAnimation(shake);
							Toast toast = Toast.makeText(getApplicationContext(),
									getString(R.string.ENTER_PASS), Toast.LENGTH_SHORT);
							toast.show();
						}
						
						else if(Integer.parseInt(lock_edit.getText().toString())==currentPassword){
							// Reached on a parsed match, so a stored 12 is matched by both "12"
							// and "0012".
							Toast toast = Toast.makeText(getApplicationContext(),
									getString(R.string.BE_CLEAR), Toast.LENGTH_SHORT);
							toast.show();
							SharedPreferences.Editor editor_lock = mPrefs.edit();
							// Only the flag is reset; currentPassword stays in the preferences.
							editor_lock.putInt("check_Lock", 0);
							editor_lock.commit();
							Intent intent = new Intent();
						    // Code 78 differs from the 77 that Dialog_Lock_Create sets.
						    setResult(78, intent);
							finish();
						
						   }	
						else
						{
							Vibrator v_d = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			            	v_d.vibrate(1000);
			        		LinearLayout holder = (LinearLayout)findViewById(R.id.rr);
			        		holder.startAnimation(shake);
							Toast toast = Toast.makeText(getApplicationContext(),
									getString(R.string.WRONG_PASS), Toast.LENGTH_SHORT);
							toast.show();
						}

					}
					// Returning false leaves the action unconsumed, so the default done handling
					// still runs.
					return false;
				}});
	    }
	    
		@Override
		public void onClick(View v) { switch(v.getId()){
		case R.id.ok:
			// The empty check runs before parsing, so a blank field never reaches
			// Integer.parseInt.
			if(lock_edit.getText().toString().equals(""))
			{
				Vibrator v_d = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            	v_d.vibrate(1000);
        		LinearLayout holder = (LinearLayout)findViewById(R.id.rr);
        		holder.startAnimation(shake);
				Toast toast = Toast.makeText(getApplicationContext(),
						getString(R.string.ENTER_PASS), Toast.LENGTH_SHORT);
				toast.show();
			}
			else if(Integer.parseInt(lock_edit.getText().toString())==currentPassword){
				//hide keypad
				InputMethodManager imm= (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				// Hides the keyboard using the entry field's window token before finishing.
				imm.hideSoftInputFromWindow( lock_edit.getWindowToken(), 0);
				
				
				Toast toast = Toast.makeText(getApplicationContext(),
						getString(R.string.BE_CLEAR), Toast.LENGTH_SHORT);
				toast.show();
				SharedPreferences.Editor editor_lock = mPrefs.edit();
				editor_lock.putInt("check_Lock", 0);
				// commit writes synchronously, so check_Lock is 0 on disk before the caller gets
				// result 78.
				editor_lock.commit();
				Intent intent = new Intent();
			    setResult(78, intent);
				finish();
			
			   }	
			else
			{
				Vibrator v_d = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            	v_d.vibrate(1000);
        		LinearLayout holder = (LinearLayout)findViewById(R.id.rr);
        		holder.startAnimation(shake);
				Toast toast = Toast.makeText(getApplicationContext(),
						getString(R.string.WRONG_PASS), Toast.LENGTH_SHORT);
				toast.show();
			}
			break;
		// Both close buttons finish without setResult, so the caller sees a canceled result and
		// the lock stays as it was.
		case R.id.close:
		case R.id.x:
			finish();
			break;
		 }
		}
}
