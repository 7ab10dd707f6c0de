/*
 * Lets the user set a numeric lock password by typing it twice, through either the ok button or
 * the keyboard's done action on the confirm field. Both paths run the same checks in the same
 * order: password empty, confirm empty, then equality of the two values parsed as ints. On a match
 * it stores the number under currentPassword, sets check_Lock to 1 in the private "mom"
 * preferences, returns result code 77 and finishes. Otherwise it shows a toast and stays open,
 * while close and x finish without setting a result.
 */
package com.GalvoNix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Dialog_Lock_Create extends Activity implements View.OnClickListener{
	/**
	 * Same "mom" preferences file that Dialog_Lock_Undo reads the stored password from.
	 */
	private SharedPreferences mPrefs;
	int check_Lock, currentPassword;
	/**
	 * The password field and its repeat entry; only their parsed int values are compared.
	 */
	EditText lock_edit_pass, lock_edit_confirm;
	
	 @Override
     public void onWindowFocusChanged (boolean hasFocus) {
		 super.onWindowFocusChanged(hasFocus);
	      Handler mHandler = new Handler();
	      
	      // Acts only when the password field holds focus. The keyboard request is queued on a
	      // Handler tied to this (UI) thread, so it runs after the focus change has been handled
	      // rather than inside it.
	      if(hasFocus && lock_edit_pass == getCurrentFocus()){

	        Message m = Message.obtain(mHandler, new Runnable() {
	          public void run() {
	            InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	            mgr.showSoftInput(lock_edit_pass, InputMethodManager.SHOW_IMPLICIT);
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
	        setContentView(R.layout.dialog_common_edit);
	        mPrefs=getSharedPreferences("mom", MODE_PRIVATE);
	        
	        check_Lock = mPrefs.getInt("check_Lock", 0);
	        currentPassword = mPrefs.getInt("currentPassword", 0);
	        
	        lock_edit_pass = (EditText)findViewById(R.id.kg);
	        lock_edit_confirm = (EditText)findViewById(R.id.cm);

	        // One transformation instance masks both fields.
	        PasswordTransformationMethod passwdtm = new PasswordTransformationMethod();
	        lock_edit_pass.setTransformationMethod(passwdtm);
	        lock_edit_confirm.setTransformationMethod(passwdtm);
	        
	        lock_edit_pass.setHint(getString(R.string.ENTER_PASS));
	        lock_edit_confirm.setHint(getString(R.string.ENTER_PASS_RE));
	        ((TextView)findViewById(R.id.title)).setText(getString(R.string.CREATE_PASS));
		    ((TextView)findViewById(R.id.content)).setText(getString(R.string.CREATE_PASS_DETAIL));
	        ((Button)findViewById(R.id.ok)).setText(getString(R.string.CREATE));
	        
	        // All three buttons go to onClick, which dispatches on the view id.
	        findViewById(R.id.ok).setOnClickListener(this);
		    findViewById(R.id.close).setOnClickListener(this);
		    findViewById(R.id.x).setOnClickListener(this);

	        lock_edit_confirm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						// Any other editor action skips the checks and just returns false.
						if(actionId==EditorInfo.IME_ACTION_DONE ){
							if(lock_edit_pass.getText().toString().equals(""))
							{
								Toast toast = Toast.makeText(getApplicationContext(),
										getString(R.string.ENTER_PASS), Toast.LENGTH_SHORT);
								toast.show();
							}
							else if(lock_edit_confirm.getText().toString().equals(""))
							{
								Toast toast = Toast.makeText(getApplicationContext(),
										getString(R.string.ENTER_PASS_CONFIRM_RE), Toast.LENGTH_SHORT);
								toast.show();
							}
							else if(Integer.parseInt(lock_edit_pass.getText().toString())==Integer.parseInt(lock_edit_confirm.getText().toString())){
								
								// Reached only when both entries parse to the same int, so "0012"
								// and "12" count as a match and 12 is what gets stored.
								SharedPreferences.Editor editor_lock = mPrefs.edit();
								editor_lock.putInt("currentPassword", Integer.parseInt(lock_edit_pass.getText().toString()));
								editor_lock.putInt("check_Lock", 1);
								// commit writes synchronously, so the new values are on disk
								// before the caller receives result 77.
								editor_lock.commit();
								Toast toast = Toast.makeText(getApplicationContext(),
										getString(R.string.BE_CREATED), Toast.LENGTH_SHORT);
								toast.show();
								Intent intent = new Intent();
							    // Code 77 differs from the 78 that Dialog_Lock_Undo sets.
							    setResult(77, intent);
							    finish();
							   }	
							else
							{
								Toast toast = Toast.makeText(getApplicationContext(),
										getString(R.string.DIFFERENT_PASS), Toast.LENGTH_SHORT);
								toast.show();
							}
						}
						
						   // Returning false leaves the action unconsumed, so the editor's default
						   // done handling still runs.
						   return false;
					}
				});
	        
	    }
	    
		@Override
		public void onClick(View v) { switch(v.getId()){
		case R.id.ok:
			// Same check order as the done-action path, but the messages here are literal text
			// instead of string resources.
			if(lock_edit_pass.getText().toString().equals(""))
			{
				Toast toast = Toast.makeText(getApplicationContext(),
						"비밀번호를 입력해주세요!", Toast.LENGTH_SHORT);
				toast.show();
			}
			else if(lock_edit_confirm.getText().toString().equals(""))
			{
				Toast toast = Toast.makeText(getApplicationContext(),
						"비밀번호 확인란에 다시 한번 입력해주세요!", Toast.LENGTH_SHORT);
				toast.show();
			}
			else if(Integer.parseInt(lock_edit_pass.getText().toString())==Integer.parseInt(lock_edit_confirm.getText().toString())){
				//hide keypad
				InputMethodManager imm= (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				// Uses the confirm field's window token to hide the keyboard before the activity
				// finishes.
				imm.hideSoftInputFromWindow( lock_edit_confirm.getWindowToken(), 0);
				
				
				SharedPreferences.Editor editor_lock = mPrefs.edit();
				editor_lock.putInt("currentPassword", Integer.parseInt(lock_edit_pass.getText().toString()));
				editor_lock.putInt("check_Lock", 1);
				editor_lock.commit();
				Toast toast = Toast.makeText(getApplicationContext(),
						"비밀번호가 생성되었습니다.\n다음 부터는 비밀번호를 입력해야 들어올 수 있도록 변경됩니다.", Toast.LENGTH_SHORT);
				toast.show();
				Intent intent = new Intent();
			    setResult(77, intent);
			    finish();
			   }	
			else
			{
				Toast toast = Toast.makeText(getApplicationContext(),
						"비밀번호가 서로 틀립니다.", Toast.LENGTH_SHORT);
				toast.show();
			}
			break;
		// With no setResult call, the caller gets the activity's default canceled result.
		case R.id.close:
		case R.id.x:
			finish();
			break;
		 }
		}
}
