/*
 * Restores the app's baby.db database from a file the user picks in the Drive opener. onCreate
 * builds the screen and shows a progress dialog. onConnected runs once the GoogleDriveActivity
 * client connects: it opens a file that has already been chosen, or else sets up the OK button to
 * launch the opener. onActivityResult stores the picked DriveId, and when onConnected runs with it
 * set, open() starts the download. The download callback saves the current database as temp.db in
 * the cache and overwrites baby.db with the download. It then checks that the diary and report
 * tables exist, and copies temp.db back when that check or the write fails.
 */
package com.GalvoNix;

import android.annotation.TargetApi;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentSender;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.GalvoNix.data.Diary;
import com.GalvoNix.data.DiaryDAO;
import com.GalvoNix.data.DiaryDAOFactory;
import com.GalvoNix.data.Report;
import com.GalvoNix.data.ReportDAOFactory;
import com.GalvoNix.utils.MyProgressDialog;
import com.GalvoNix.utils.StringUtil;
import com.admixer.AdInfo;
import com.admixer.AdMixerManager;
import com.admixer.AdView;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveId;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Restores the app database from a file picked on Google Drive.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class GoogleDriveLoad extends GoogleDriveActivity {
	/**
	 * Ties the opener's result to the matching case in onActivityResult.
	 */
	private static final int REQUEST_CODE_OPENER = 1;
	/**
	 * Set once baby.db has been rewritten, whether by a restore or by a rollback to the old copy;
	 * back and the left button then finish with result code 7 instead of the default result.
	 */
	boolean isChaneged = false;
	/**
	 * Holds the picked file until open() uses it. onConnected reads it to choose between starting
	 * the download and setting up the OK button.
	 */
	private DriveId mSelectedFileDriveId;
	private MyProgressDialog progressDialog = null;
	/**
	 * Creates the dialog only while the field is null, so repeated calls show one dialog;
	 * stopProgress dismisses it and resets the field to null, so the two calls pair up.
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
	 * Attaches the banner ad to the ad view in the a_notice layout.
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

		// Colours the status bar on Lollipop and later, where setStatusBarColor exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(this.getResources().getColor(R.color.dim_pink));
		}
		AdMixerManager.getInstance().setAdapterDefaultAppCode("adam", "YOUR_ADAM_APP_CODE");
		addBannerView();

		TextView top_txt = (TextView)findViewById(R.id.top_txt);
		top_txt.setText("구글드라이브에서 데이터 복원");

		ImageView img_q = (ImageView)findViewById(R.id.img_q);
		img_q.setVisibility(View.GONE);

		Button btn_left = (Button)findViewById(R.id.btn_left);
		btn_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View argView)
			{
				// Result code 7 is returned only after baby.db has been rewritten; otherwise the
				// screen just closes.
				if(isChaneged)
				{
					Intent returnIntent = new Intent();
					setResult(7,returnIntent);
					finish();
					overridePendingTransition(R.anim.i_slide_in_right, R.anim.i_slide_out_right);
				}
				else
				{
					finish();
					overridePendingTransition(R.anim.i_slide_in_right, R.anim.i_slide_out_right);
				}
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
		// The dialog stays up until onConnected reports the connection or a restore attempt ends.
		showProgressDialog();
	}
	@Override
	public void onBackPressed() 
	{
		if(isChaneged)
		{
			Intent returnIntent = new Intent();
			returnIntent.putExtra("dateOut", "");
			setResult(7,returnIntent);
			finish();
			overridePendingTransition(R.anim.i_slide_in_right, R.anim.i_slide_out_right);
		}
		else
		{
			finish();
			overridePendingTransition(R.anim.i_slide_in_right, R.anim.i_slide_out_right);
		}
		super.onBackPressed();
	}

	/**
	 * Called when {@code mGoogleApiClient} is  connected.
	 */
	@Override
	public void onConnected(Bundle connectionHint) {
		super.onConnected(connectionHint);
		try{
			// A non-null id means a file was picked before this connection, so the download starts
			// at once and the OK button is not set up again.
			if (mSelectedFileDriveId != null) {
				open();
			}else{
				Toast.makeText(getApplicationContext(), "구글드라이브에 접속했습니다.",Toast.LENGTH_SHORT).show();
				stopProgress();
				Button btn_ok = (Button)findViewById(R.id.ok);
				btn_ok.setOnClickListener(new View.OnClickListener() {
					public void onClick(View argView)
					{
						try{
							IntentSender intentSender = Drive.DriveApi
									.newOpenFileActivityBuilder()
									.setMimeType(new String[] {"unknown/unknown","application/octet-stream","application/type"}).build(getGoogleApiClient());
							// The pick comes back in onActivityResult under REQUEST_CODE_OPENER.
							startIntentSenderForResult(intentSender, REQUEST_CODE_OPENER, null,0, 0, 0);
						}catch (IntentSender.SendIntentException e) {}
					}
				});

			}
		}catch(Exception e){}

	}

	/**
	 * Stores the file picked in the Drive opener.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CODE_OPENER:
			if (resultCode == RESULT_OK) {
				try{
					// The id is only stored here; the download waits for onConnected to see it. A
					// cancelled pick leaves the field unchanged.
					mSelectedFileDriveId = (DriveId) data.getParcelableExtra(
							"response_drive_id");
				}catch(Exception e){}
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	/**
	 * Reads the contents of a selected file.
	 */
	private void open() {
		DriveFile.DownloadProgressListener listener = new DriveFile.DownloadProgressListener() {
			@Override
			public void onProgress(long bytesDownloaded, long bytesExpected) {
				int progress = (int) (bytesDownloaded * 100 / bytesExpected);
			}
		};

		// Opens the file read-only; its bytes arrive later in driveContentsCallback.
		Drive.DriveApi.getFile(getGoogleApiClient(), mSelectedFileDriveId)
		.open(getGoogleApiClient(), DriveFile.MODE_READ_ONLY, listener)
		.setResultCallback(driveContentsCallback);
		// Cleared as soon as the request is made, so a later onConnected sets up the button
		// instead of opening the same file again.
		mSelectedFileDriveId = null;
	}

	private ResultCallback<DriveApi.DriveContentsResult> driveContentsCallback =
			new ResultCallback<DriveApi.DriveContentsResult>() {
		@Override
		public void onResult(DriveApi.DriveContentsResult result) {
			if (result.getStatus().isSuccess()) {
				DriveContents contents = result.getDriveContents();

				try { 
					// keep a copy of the current database to put back if the download is not usable
					File ff = getDatabasePath("baby.db");
					File tempDb = new File(GoogleDriveLoad.this.getCacheDir(), "temp.db");
					copyFile(ff, tempDb.getAbsolutePath());

					ContextWrapper cw = new ContextWrapper(GoogleDriveLoad.this);
					// The database directory is created if it is missing, so the new file can be
					// written into it.
					File internalFile = getDatabasePath("baby.db").getParentFile() ;

					if (! internalFile.exists()){
						internalFile.mkdirs();
					}

					File file = new File( internalFile , "baby.db" );
					// Any existing database is replaced by an empty file, so the download is
					// written from zero length.
					if(file.exists())
					{
						try {
							file.delete();
							file.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					InputStream input = contents.getInputStream();
					int size = input.available();

						file.createNewFile();
						OutputStream output = new FileOutputStream(file); 
						byte[] buffer = new byte[1024]; 

						// Copies in 1024-byte chunks until read returns -1; for example, a
						// 2500-byte file is written as 1024, 1024 and 452 bytes.
						while ((size = input.read(buffer)) != -1)
							output.write(buffer, 0, size); 

						input.close();
						output.close(); 

				try{
					// the DAOs below would make the tables in any file, so the download must already hold them
					SQLiteDatabase check = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
					// The query throws if either table is missing, which sends control to the
					// rollback branch; a file whose tables are present but empty still passes.
					try { check.rawQuery("select 1 from diary, report limit 1", null).close(); } finally { check.close(); }
					ArrayList<Diary> data2 = null;

					// Reading today's diary and report rows, with the date formatted as
					// eight-digit yyyyMMdd, opens the restored file through the normal DAOs; an
					// exception here also leads to the rollback.
					data2 = loadData_PicDiary(StringUtil.formatDate("yyyyMMdd", Calendar.getInstance().getTime()));
				    ArrayList<Report> data1 = null;
				    data1 = loadData(StringUtil.formatDate("yyyyMMdd", Calendar.getInstance().getTime()));
					stopProgress();
					// The flag is set before finishing so that a later back press would also
					// report the change.
					isChaneged = true;
					Toast.makeText(GoogleDriveLoad.this, "데이터 복원 성공", Toast.LENGTH_LONG).show();
					
					Intent returnIntent = new Intent();
					setResult(7,returnIntent);
					finish();
					overridePendingTransition(R.anim.i_slide_in_right, R.anim.i_slide_out_right);
				}catch(Exception e){
					// Rollback: the saved copy overwrites the downloaded file, and the backup is
					// then removed.
					copyFile(tempDb, getDatabasePath("baby.db").getPath());
					tempDb.delete();
					try{
						ArrayList<Diary> data2 = null;

						data2 = loadData_PicDiary(StringUtil.formatDate("yyyyMMdd", Calendar.getInstance().getTime()));
					    ArrayList<Report> data1 = null;
					    data1 = loadData(StringUtil.formatDate("yyyyMMdd", Calendar.getInstance().getTime()));
						// The flag is set even here, because baby.db was still rewritten from the
						// backup.
						isChaneged = true;
						stopProgress();
						Toast.makeText(GoogleDriveLoad.this, "맘플의 데이터가 아닙니다.", Toast.LENGTH_LONG).show();
					}catch(Exception e1){
						stopProgress();
						Toast.makeText(GoogleDriveLoad.this, "맘플의 데이터가 훼손되었습니다! 다시 설치해주세요. ㅠㅠ", Toast.LENGTH_LONG).show();
					}
				}
				} catch (Exception e) {
					 e.printStackTrace();
					 // the download or its write failed after the old database was removed: put it back
					 copyFile(new File(getCacheDir(), "temp.db"), getDatabasePath("baby.db").getPath());
					 stopProgress();
					 Toast.makeText(GoogleDriveLoad.this, "데이터 복원 실패", Toast.LENGTH_LONG).show();
				 }

			}
		}
	};
	/**
	 * Returns the Report rows for one yyyyMMdd date from a DAO built on the application context.
	 * Here it serves only as a read that proves the database opens.
	 */
	public ArrayList<Report> loadData(String _yyyymmdd) {

		ArrayList<Report> data = ReportDAOFactory.create(this.getApplicationContext())
				.readDate(_yyyymmdd, "아기", false, false);
		return data;
	}
	/**
	 * Returns the Diary rows for one yyyyMMdd date; it is used the same way as loadData as an open
	 * check.
	 */
	public ArrayList<com.GalvoNix.data.Diary> loadData_PicDiary(String _yyyymmdd) {

		DiaryDAO dao = DiaryDAOFactory.create(this.getApplicationContext());

		ArrayList<Diary>data = dao.readDate(_yyyymmdd);
		return data;
	}

	/**
	 * Overwrites the app database with the baby.db copy in Momple/info on external storage, the
	 * reverse of backUp.
	 */
	public void loadData() {
		File outfile = new File(Environment.getExternalStorageDirectory() + "/Momple/info/", "baby.db");
		readFile(outfile);
		copyFile(outfile, getDatabasePath("baby.db").getPath());

		Toast.makeText(this, "최근 기록을 불러왔습니다.", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Copies the app database to Momple/info on external storage. Each folder is made separately
	 * because mkdir creates only one level, so Momple must exist before Momple/info.
	 */
	public void backUp() {

		File dir = new File (Environment.getExternalStorageDirectory()+"/Momple");
		if (dir == null || !dir.exists() || !dir.isDirectory()) {
			dir.mkdir();
		}

		File dir1 = new File (Environment.getExternalStorageDirectory()+"/Momple/info");
		if (dir1 == null || !dir1.exists() || !dir1.isDirectory()) {
			dir1.mkdir();
		}

		File ff = getDatabasePath("baby.db");
		readFile(ff);

		String strFilePath = Environment.getExternalStorageDirectory()+"/Momple/info/baby.db";

		copyFile(ff, strFilePath);

		Toast.makeText(this,  "기록 저장이 완료되었습니다,", Toast.LENGTH_SHORT).show();
	}

	private void readFile(File file) {
		// 우선 파일여부 및 파일 Exist 여부를 확인
		if (file != null && file.exists()) {
			try {
				FileInputStream fis = new FileInputStream(file);

				byte[] data = new byte[(int) file.length()];

				fis.read(data);

				for (int loop = 0; loop < file.length(); loop++) {
				}

				fis.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Copies file to save_file in 1024-byte chunks, overwriting any existing file, and returns
	 * false without writing when the source is null or does not exist.
	 */
	private boolean copyFile(File file, String save_file) {
		boolean result;
		if (file != null) {
			if (file.exists()) {
				try {
					FileInputStream fis = new FileInputStream(file);
					FileOutputStream newfos = new FileOutputStream(save_file);
					int readcount = 0;

					byte[] buffer = new byte[1024];

					while ((readcount = fis.read(buffer, 0, 1024)) != -1) {
						newfos.write(buffer, 0, readcount);
					}

					newfos.close();
					fis.close();

					result = true;
				} catch (Exception e) {
					e.printStackTrace();
					result = true;
				}
			} else
				result = false;
		} else
			result = false;

		return result;
		}

}
