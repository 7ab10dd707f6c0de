/*
 * Lets the user post a text to an app board. The board id and an advertising id come from the
 * launching intent, and the nickname field is prefilled from preferences. The write button runs
 * write() on an AsyncTask off the main thread. The post-execute step runs back on the main thread:
 * it dismisses the progress dialog, then either shows a failure toast or saves the nickname and
 * finishes with a result. The left button finishes without setting a result.
 */
package com.GalvoNix.appBoard;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.GalvoNix.R;
import com.GalvoNix.utils.MyProgressDialog;
import com.GalvoNix.utils.StringUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Writes a post to the board getId: the nickname (kept in prefs Diet2/myId2) and the text go to
 * write.php beside load.php; on success it returns 77 with nickName so that the list reloads.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AppBoardWrite extends Activity implements View.OnClickListener {

	/**
	 * Falls back to 2019 when the caller passes no "getId" extra; it is sent unencoded as
	 * board_id.
	 */
	int getBoardId;
	/**
	 * May be null when the extra is absent; write() then sends the text "null", because
	 * String.valueOf turns a null object into that word.
	 */
	String advertising_ID;
	private SharedPreferences myPrefs;
	private MyProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appboard_write);

		// Colours the status bar itself, which needs the system-bar-background flag and no
		// translucent status; the guard keeps older devices away from setStatusBarColor.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(this.getResources().getColor(R.color.dim_pink));
		}

		Intent intent = getIntent();
		getBoardId = intent.getIntExtra("getId", 2019);
		advertising_ID = intent.getStringExtra("advertising_ID");

		// The same preference file is written back in onPostExecute, so the last nickname that
		// posted successfully is remembered.
		myPrefs = getSharedPreferences("Diet2", MODE_PRIVATE);
		((EditText) findViewById(R.id.appboard_edt_name)).setText(myPrefs.getString("myId2", ""));

		findViewById(R.id.btn_left).setOnClickListener(this);
		findViewById(R.id.appboard_btn_write2).setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.appboard_btn_write2:
			// Both fields are trimmed; only empty content blocks the post, and an empty nickname
			// is allowed.
			final String nickName = ((EditText) findViewById(R.id.appboard_edt_name)).getText().toString().trim();
			final String content = ((EditText) findViewById(R.id.appboard_edt_content)).getText().toString().trim();
			if (content.equals("")) {
				Toast.makeText(this, "내용을 입력해주세요.", Toast.LENGTH_SHORT).show();
				break;
			}
			// The nickName and content finals are captured by the task; the dialog field is shared
			// between onPreExecute and onPostExecute.
			new AsyncTask<Void, Void, Boolean>() {
				@Override
				protected void onPreExecute() {
					progressDialog = MyProgressDialog.show(AppBoardWrite.this, "", "", true, false, null);
				}

				@Override
				protected Boolean doInBackground(Void... params) {
					// The board title is the nickname with the device code name appended, e.g.
					// "mom" on device "walleye" becomes "mom (walleye)".
					return write(nickName + " (" + Build.DEVICE + ")", content);
				}

				@Override
				protected void onPostExecute(Boolean ok) {
					// Dismissed first, so the dialog closes whether or not the post succeeded.
					progressDialog.dismiss();
					if (!ok) {
						Toast.makeText(AppBoardWrite.this, "글을 올리지 못했습니다.", Toast.LENGTH_SHORT).show();
						return;
					}
					// Only the bare nickname, without the device suffix, is stored and returned;
					// commit writes synchronously.
					myPrefs.edit().putString("myId2", nickName).commit();
					Intent data = new Intent();
					data.putExtra("nickName", nickName);
					// 77 is the result code the calling list checks in order to reload.
					setResult(77, data);
					finish();
				}
			}.execute();
			break;
		default:
			break;
		}
	}

	/** Posts one item to write.php; true when the server answers that it stored it. */
	private boolean write(String title, String description) {
		// Every failure, including a network error, a timeout or an encoding error, ends in the
		// catch and returns false.
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL("http://www.appboard.example/appboard/write.php").openConnection();
			// Only connecting is limited to 5 seconds; reading the answer uses the default
			// timeout.
			conn.setConnectTimeout(5000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			// Form body with title, description and advertising id URL-encoded by StringUtil,
			// encoded as UTF-8 bytes.
			out.write(("board_id=" + getBoardId + "&title=" + StringUtil.urlEncode(title) + "&description="
					+ StringUtil.urlEncode(description) + "&advertising_id=" + StringUtil.urlEncode(String.valueOf(advertising_ID)))
					.getBytes("UTF-8"));
			out.close();
			// Any status other than 200 counts as failure without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return false;
			BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			// Only the first line of the answer is read; success means that line contains
			// code="ok".
			String body = br.readLine();
			br.close();
			conn.disconnect();
			return body != null && body.contains("code=\"ok\"");
		} catch (Exception e) {
			return false;
		}
	}
}
