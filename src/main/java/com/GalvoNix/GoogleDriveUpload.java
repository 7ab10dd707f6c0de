/*
 * Uploads the app's baby.db database to Google Drive as a new file, which the user places through
 * the Drive creator screen. onCreate fills the a_notice layout, the same one GoogleDriveLoad uses,
 * with an explanation and shows a progress dialog. onConnected hides the dialog once the
 * GoogleDriveActivity client connects and makes the OK button request empty Drive contents.
 * driveContentsUploadCallback fills those contents with the database bytes, gives them a
 * timestamped title and launches the creator, whose result returns in onActivityResult. Files are
 * saved as unknown/unknown, a type that GoogleDriveLoad's opener lists.
 */
package com.GalvoNix;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.GalvoNix.utils.MyProgressDialog;
import com.GalvoNix.utils.StringUtil;
import com.admixer.AdInfo;
import com.admixer.AdMixerManager;
import com.admixer.AdView;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.MetadataChangeSet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class GoogleDriveUpload extends GoogleDriveActivity {
	/**
	 * Ties the creator's result to the matching case in onActivityResult.
	 */
	protected static final int REQUEST_CODE_CREATOR = 1;

	private static final String TAG = "GoogleDriveUpload";
	private MyProgressDialog progressDialog = null;
	/**
	 * Shows at most one dialog at a time; stopProgress dismisses it and resets the field to null
	 * so it can be shown again.
	 */
	private void showProgressDialog() {
		try {
			if (progressDialog == null) {
				progressDialog = MyProgressDialog.show(this, "", "", true, true, null);
			}
		} catch (Exception e) {
		}
	}

	public void stopProgress() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Attaches the banner ad to the ad view in the layout.
	 */
	void addBannerView() {
		AdInfo adInfo = new AdInfo(getString(R.string.admixerCode));
		AdView adView = (AdView)findViewById(R.id.ad);
		adView.setAdInfo(adInfo, this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_notice);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(this.getResources().getColor(R.color.dim_pink));
		}
		AdMixerManager.getInstance().setAdapterDefaultAppCode("adam", "YOUR_ADAM_APP_CODE");
		addBannerView();

		Button submit = (Button)findViewById(R.id.ok);
		// The button has no listener until onConnected sets one, so taps before the connection do
		// nothing.
		submit.setText("저장하기");

		TextView top_txt = (TextView)findViewById(R.id.top_txt);
		top_txt.setText("구글드라이브에 데이터 저장");

		ImageView img_q = (ImageView)findViewById(R.id.img_q);
		img_q.setVisibility(View.GONE);

		TextView txt1 = (TextView)findViewById(R.id.name);

		// The explanation text shown in the name view; it also warns that diary photos kept on the
		// device are not included in the upload.
		String content = "★구글드라이브에 데이터 저장이란?"+"\n\n"+"구글계정을 이용하여 구글드라이브에 데이터를 저장합니다."+"\n\n"+
				"맘플의 모든 기록을 구글드라이브에 보관함으로써 폰을 바꾸거나 분실하더라도, 구글계정만 있으면 언제 어디서나 데이터를 복구할 수 있습니다." +"\n\n"+
				"주기적으로 구글드라이브에 데이터를 저장하신다면 데이터 손실의 위험이 그만큼 줄어듭니다." +"\n\n"+
				"데이터를 복원하시려면 설정으로 가셔서 '구글드라이브에서 데이터 복원'을 클릭해주시면 간단하게 복원할 수 있습니다!"+"\n\n"+ 
				"★ 주의사항"+"\n\n"+"구글드라이브로 데이터를 백업하면 성장일기의 사진들은 저장되지 않습니다. 그러므로 '디바이스 저장공간'의 Momple 폴더의 diray폴더 안에 있는 사진들은 따로 백업을 해두셔야 합니다. ^^";
		txt1.setText(content);

		Button btn_left = (Button)findViewById(R.id.btn_left);
		btn_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View argView)
			{
				finish();
				overridePendingTransition(R.anim.i_slide_in_right, R.anim.i_slide_out_right);
			}

		});


		Button btn_cancel = (Button)findViewById(R.id.cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View argView)
			{
				finish();
				overridePendingTransition(R.anim.i_slide_in_right, R.anim.i_slide_out_right);
			}

		});
		// The dialog stays up until onConnected reports the connection.
		showProgressDialog();
	}
	@Override
	public void onBackPressed() 
	{
		finish();
		overridePendingTransition(R.anim.i_slide_in_right, R.anim.i_slide_out_right);
		super.onBackPressed();
	}
	/**
	 * Called when {@code mGoogleApiClient} is connected.
	 */
	@Override
	public void onConnected(Bundle connectionHint) {
		super.onConnected(connectionHint);
		// The connection is ready, so the dialog is closed and uploads are allowed.
		stopProgress();
		Toast.makeText(getApplicationContext(), "구글드라이브에 접속했습니다.",Toast.LENGTH_SHORT).show();
		Button btn_ok = (Button)findViewById(R.id.ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View argView)
			{
				// Each tap requests fresh empty contents; the actual write happens in
				// driveContentsUploadCallback.
				Drive.DriveApi.newDriveContents(getGoogleApiClient())
				.setResultCallback(driveContentsUploadCallback);
			}
		});
	}





	/**
	 * Handles the result of the Drive file creator.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {

		case REQUEST_CODE_CREATOR:
			// Called after a file is saved to Drive.
			if (resultCode == RESULT_OK) {
				try{
					DriveId driveId = (DriveId) data.getParcelableExtra(
							"response_drive_id");
				}catch(Exception e){}
			}
			// Any other result code from the creator, such as a cancel, is ignored.
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	final ResultCallback<DriveApi.DriveContentsResult> driveContentsUploadCallback =
			new ResultCallback<DriveApi.DriveContentsResult>() {
		@Override
		public void onResult(DriveApi.DriveContentsResult result) {
			// If the contents cannot be created, the user sees a message and no creator screen
			// opens.
			if (!result.getStatus().isSuccess()) {
				Toast.makeText(getApplicationContext(), "구글드라이브에 데이터를 저장하지 못했습니다.", Toast.LENGTH_SHORT).show();
				return;
			}

			File file  = getDatabasePath("baby.db");

			OutputStream outputStream = result.getDriveContents().getOutputStream();

			try {
				FileInputStream fis = new FileInputStream(file);
				// The whole database is buffered in memory and then written to the Drive stream in
				// one call, so memory use grows with the file size.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				int n;
				while (-1 != (n=fis.read(buf)))
					baos.write(buf, 0, n);

				outputStream.write(baos.toByteArray());
				outputStream.close();
				fis.close();
			} catch (FileNotFoundException e) {
				Log.w(TAG, "FileNotFoundException: " + e.getMessage());
				Toast.makeText(getApplicationContext(), "구글드라이브에 데이터를 저장하지 못했습니다.", Toast.LENGTH_SHORT).show();
				return;
			} catch (IOException e1) {
				Log.w(TAG, "Unable to write file contents." + e1.getMessage());
				Toast.makeText(getApplicationContext(), "구글드라이브에 데이터를 저장하지 못했습니다.", Toast.LENGTH_SHORT).show();
				return;
			}

			// The title is baby_ followed by the time as yyyy-MM-dd_HH:mm:ss and .db, so uploads
			// made in different seconds get distinct names.
			MetadataChangeSet changeSet =
					new MetadataChangeSet.Builder()
			.setMimeType("unknown/unknown")
			.setTitle("baby_" + StringUtil.formatDate("yyyy-MM-dd_HH:mm:ss", Calendar.getInstance().getTime())+".db") 
			.build();
			// Builds the creator screen pre-filled with this title, the MIME type and the filled
			// contents.
			IntentSender intentSender = Drive.DriveApi
					.newCreateFileActivityBuilder()
					.setInitialMetadata(changeSet)
					.setInitialDriveContents(result.getDriveContents())
					.build(getGoogleApiClient());
			try {
				// The outcome returns in onActivityResult under REQUEST_CODE_CREATOR; if the
				// intent cannot be sent, the failure is only logged.
				startIntentSenderForResult(
						intentSender, REQUEST_CODE_CREATOR, null, 0, 0, 0);
			} catch (IntentSender.SendIntentException e) {
				Log.w(TAG, "Unable to send intent", e); 
			}
		}
		};

	}
