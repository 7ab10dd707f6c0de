/*
 * Lists every diary entry in ascending order with check boxes so the user can pick entries and
 * export them as a photobook for an external app. Tapping a row updates the checked positions in
 * getCheckedList and getCheckedAdapter, which the export task later reads off the UI thread. A
 * long press opens that day's diary instead. Publishing asks for confirmation and checks that the
 * target package is installed. It then runs an AsyncTask that writes publish.xml and JPEG copies
 * of the referenced images into an import folder on external storage, and finally launches the
 * target app. Opening a day goes through a second AsyncTask that loads that date and the days on
 * either side before starting Pic_Diary_Main.
 */
package com.GalvoNix.diary;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.GalvoNix.R;
import com.GalvoNix.data.Diary;
import com.GalvoNix.data.DiaryDAO;
import com.GalvoNix.data.DiaryDAOFactory;
import com.GalvoNix.utils.MyProgressDialog;
import com.GalvoNix.utils.StringUtil;
import com.admixer.AdInfo;
import com.admixer.AdMixerManager;
import com.admixer.AdView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * The annotation lets the Lollipop-only status bar calls compile; onCreate still guards them with
 * a runtime SDK check.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Pic_Diary_List extends Activity {

	/**
	 * Adapter for the current list, replaced on every reload, so the listeners read this field
	 * instead of keeping their own copy.
	 */
	Pic_Diary_List_Adapter adapterCurrent;
	CheckBox mAllCheckBox;

	/**
	 * Positions of checked rows as returned by the adapter; null until the first tap or select-all
	 * after a reload, which the publish button treats as nothing selected.
	 */
	ArrayList<Integer> getCheckedList;
	/**
	 * Adapter that the positions in getCheckedList index into; the export reads each entry's date,
	 * text, weather, mood and picture name through it.
	 */
	Pic_Diary_List_Adapter getCheckedAdapter;

	/**
	 * Kept in a field so the dialog's cancel button and onPostExecute can cancel the running
	 * export.
	 */
	private AsyncTask<Integer, String, Integer> appTask = null;
	private ProgressDialog mDlg;
	/**
	 * Written by the export's background work and read in onPostExecute; errorDate holds the date
	 * of the entry whose text could not be read.
	 */
	boolean errorInBackground = false;
	String errorDate = null;

	/**
	 * Private preferences file holding the current child's name, birthday and gender, read once in
	 * onCreate.
	 */
	public SharedPreferences mPrefs;
	String currentBabyName;
	String currentBabyBirthDay;
	String currentBabyKg;
	String currentBabyHeight;
	String currentBabyGender;


	/**
	 * Creates the spinner only when none is recorded, so repeated calls do not stack dialogs;
	 * stopProgress clears the field so the next call can create a new one.
	 */
	public void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = MyProgressDialog.show(Pic_Diary_List.this, "", "",
					true, true, null);
		}
	}

	/**
	 * Any exception from dismiss is ignored, and in that case the field is not cleared.
	 */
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
	 * Binds the banner view from the layout to the ad code kept in string resources.
	 */
	void addBannerView() {
		AdInfo adInfo = new AdInfo(getString(R.string.admixerCode));
		AdView adView = (AdView) findViewById(R.id.ad);
		adView.setAdInfo(adInfo, this);
	}

	/**
	 * Re-reads all diaries in ascending order and installs a fresh adapter, so earlier check marks
	 * are lost. getCheckedList is reset to null and the select-all box is cleared to match. The
	 * empty view shows when the query returns no rows.
	 */
	void reload() {
		lstDiary = loadData_PicDiary("ASC");
		adapterCurrent = new Pic_Diary_List_Adapter(getApplicationContext(), lstDiary);
		adapterCurrent.loadData(lstDiary);
		((ListView) findViewById(R.id.listView)).setAdapter(adapterCurrent);
		((ListView) findViewById(R.id.listView)).setEmptyView(findViewById(R.id.empty_list_view));	
		getCheckedList = null;
		((TextView) findViewById(R.id.top_txt)).setText("포토북 출판");
		mAllCheckBox.setChecked(false);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, whatever the request code: any activity started for a
		// result that finishes with code 3 makes the list reload.
		switch (resultCode) {
		case 3:

			reload();
			break;

		}
	}
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pic_diary_list);
        // Colouring the status bar needs API 21, hence the runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dim_pink));
        }
		
	     AdMixerManager.getInstance().setAdapterDefaultAppCode("adam", "YOUR_ADAM_APP_CODE");
		addBannerView();

		// Defaults are an empty name and birthday and gender "0", which the export turns into the
		// non-"1" gender label.
		mPrefs = getSharedPreferences("mom", MODE_PRIVATE);

		currentBabyName = mPrefs.getString("currentBabyName", "");
		currentBabyBirthDay = mPrefs.getString("currentBabyBirthDay", "");
		currentBabyGender = mPrefs.getString("currentBabyGender", "0");		
		
		((TextView) findViewById(R.id.top_txt)).setText("포토북 출판");

		mAllCheckBox = (CheckBox) findViewById(R.id.main_all_check_box);
		mAllCheckBox.setVisibility(View.VISIBLE);
		
		((TextView) findViewById(R.id.top_txt)).post(new Runnable() {
			@Override
			public void run() {
				new Thread(new Runnable() { //쓰레드 시작 코드
					@Override
					public void run() {

						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								reload();

								((ListView) findViewById(R.id.listView)).setOnItemClickListener(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(AdapterView<?> parent,
											View itemClicked, int position, long id) {

										// Updates the tapped row's check state, then reads back
										// the whole checked list so the title count and the
										// select-all box match the adapter. For example, with 2 of
										// 5 rows checked the title shows 2 and the box stays
										// unchecked.
										adapterCurrent.setChecked(position);
										adapterCurrent.notifyDataSetChanged();

										getCheckedList = adapterCurrent.getChecked();
										getCheckedAdapter = adapterCurrent;

										((TextView) findViewById(R.id.top_txt)).setText("포토북 출판 ("+ getCheckedList.size()+ "개 선택)");
										mAllCheckBox.setChecked(getCheckedList.size() == adapterCurrent.getCount());
									}
								});

								((ListView) findViewById(R.id.listView))
								.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

									@Override
									public boolean onItemLongClick(
											AdapterView<?> parent,
											View itemClicked, int position, long id) {

										// Shows the row's date and, on Yes, opens that day's diary
										// through loadList_PicDiary. Returning true consumes the
										// long press, so the click listener does not also change
										// the check state.
										final Diary row = (Diary) parent.getItemAtPosition(position);
										new AlertDialog.Builder(Pic_Diary_List.this)
										.setTitle(StringUtil.formatDate("yyyy년 M월 d일", row.getDate()))
										.setMessage(StringUtil
												.formatDate("yyyy년 M월 d일",
														row.getDate())
														+ "의 일기를 자세히 봅니다.")
												.setPositiveButton(getString(R.string.YES),
														new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int whichButton) {
														loadList_PicDiary(row.getDate());
													}
												})
												.setNegativeButton(getString(R.string.NO),
														new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int whichButton) {
														return;
													}
												}).show();
										return true;
									}
								});

								// Select-all switches between all and none based on the current
								// checked count (see allCheckItems).
								mAllCheckBox
								.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										allCheckItems(adapterCurrent,
												adapterCurrent.getCount());
									}
								});
								
								((Button) findViewById(R.id.btn_right)).setText("출판");
								((Button) findViewById(R.id.btn_right)).setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										try {
											// getCheckedList is null until the first tap after a
											// reload, so size() throws and the catch asks the user
											// to pick entries; an empty list gets its own message.
											if(getCheckedList.size() == 0) {
												Toast.makeText(getApplicationContext(), "선택한 일기가 하나도 없군요~", Toast.LENGTH_SHORT).show();
												return;
											}
										} catch (Exception e) {
											Toast.makeText(getApplicationContext(), "일기를 선택해주세요~", Toast.LENGTH_SHORT).show();
											return;
										}
										doPublish();
										mAllCheckBox.setChecked(getCheckedList.size() == adapterCurrent.getCount());
									}
								});
							}
						});
					}
				}).start();
			}
		});
	}


	/**
	 * Shows the instructions first, and only the positive button goes on. It runs the export when
	 * the target package is found; otherwise it opens that package's store page.
	 */
	public void doPublish() {
		
		new AlertDialog.Builder(this)
		.setTitle("포토북 출판하기")
		.setMessage("안녕하세요 ^0^ 포토북 마법사를 시작합니다~.\n\n☆ 사진이나 글은 포토북 마법사 어플에서도 수정이 가능하니까 거기서 수정하셔도 됩니다.\n\n☆ '출판하기' 버튼을 누르시기 전에 스마트폰 용량이 가득 차 있지 않은지 확인하시고 눌러주세요. ^^\n\n※ '포토북마법사' 어플로 넘어가서 아무런 알림창이 뜨지 않는다면 뒤로가기 해서 다시 맘플로 돌아오신 후 재시도 해주세요~")
		.setPositiveButton("출판하기",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int whichButton) {
				
				if(isInstalledApp(getApplicationContext(),"com.sweetbook.photowizard")){
					load();
				} else {
					Toast.makeText(getApplicationContext(), "먼저 포토북마법사를 설치해주셔야 합니다!\n설치 후 포토북마법사를 실행하지 마시고 반드시 맘플로 돌아와서 다시 출판해주세요!", Toast.LENGTH_LONG).show();
					Intent i = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.sweetbook.photowizard"));
					startActivity(i);
				}
			}
		}).setNegativeButton(getString(R.string.NO),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int whichButton) {
				return;
			}
		}).show();
	}

	private void load() {
		
		try {
			// The task takes the number of checked entries as its only parameter. It reports
			// progress as string arrays whose first element says whether they set the maximum or
			// the current step.
			appTask = new AsyncTask<Integer, String, Integer>() {

				// Set by the dialog's cancel button on the UI thread and polled by the background
				// loop before each entry.
				boolean isCancel = false;

				@Override
				protected void onPreExecute() {
					Toast.makeText(getApplicationContext(), "출판 작업을 시작합니다 맘님^^ 일기가 많은 경우 최대 5분 이상 걸릴 수 있답니다. 조금만 기다려주세요~", Toast.LENGTH_SHORT).show();
					// The error fields are shared with earlier runs, so they are reset before each
					// export.
					errorInBackground = false;
					errorDate = "";
					mDlg = new ProgressDialog(Pic_Diary_List.this);
					mDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					mDlg.setMessage("압축을 시작합니다.");
					// Back and outside touches cannot close the dialog, so its cancel button is
					// the only way out. That button also cancels the task, so AsyncTask calls
					// onCancelled instead of onPostExecute.
					mDlg.setCancelable(false);
					mDlg.setButton(ProgressDialog.BUTTON_POSITIVE, "취소", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Toast.makeText(getBaseContext(), "취소되었습니다.", Toast.LENGTH_SHORT).show();
							isCancel = true;
							mDlg.cancel();
							appTask.cancel(true);
						}
					});
					mDlg.show();
				}

				@Override
				protected Integer doInBackground(Integer... params) {
					final int taskCnt = params[0];
					// Sets the dialog's maximum to the entry count before any work starts.
					publishProgress("max", Integer.toString(taskCnt));

					if (!isCancel) {
						// mkdir creates only the last path segment, so the three folders are made
						// parent first.
						File root = new File(Environment.getExternalStorageDirectory() + "/sweetbook");
						if (!root.exists() || !root.isDirectory()) {
							root.mkdir();
						}

						File root1 = new File(Environment.getExternalStorageDirectory() + "/sweetbook/import");
						if (!root1.exists() || !root1.isDirectory()) {
							root1.mkdir();
						}
						File root2 = new File(Environment.getExternalStorageDirectory() + "/sweetbook/import/momple");
						if (!root2.exists() || !root2.isDirectory()) {
							root2.mkdir();
						}

						// A failure to create or open the file is only logged, and the code
						// carries on.
						File newxmlfile = new File(Environment.getExternalStorageDirectory()+"/sweetbook/import/momple/publish.xml");
						try{newxmlfile.createNewFile();}
						catch(IOException e){Log.e("IOException", "exception in createNewFile() method");}
						FileOutputStream fileos = null;
						try{fileos = new FileOutputStream(newxmlfile);}
						catch(FileNotFoundException e){Log.e("FileNotFoundException", "can't create FileOutputStream");}
						XmlSerializer serializer = Xml.newSerializer();        
						try {
							serializer.setOutput(fileos, "UTF-8");
							serializer.startDocument(null, null);
							serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
							// PhotoBook holds BookInfo (title, author, cover photo) and
							// ContentList. The first Content in ContentList is a profile page with
							// LayoutID 2, followed by one LayoutID 3 page per checked entry.
							serializer.startTag(null, "PhotoBook");
							serializer.startTag(null, "BookInfo");

							serializer.startTag(null, "Title"); 
							serializer.text (currentBabyName+"의 육아일기"); 
							serializer.endTag(null, "Title");

							serializer.startTag(null, "Author"); 
							serializer.text (currentBabyName+"맘"); 
							serializer.endTag(null, "Author");

							serializer.startTag(null, "PhotoList");

							serializer.startTag(null, "Photo"); 
							// Looks for the child's picture as .png first and falls back to the
							// .jpg path. If the file decodes, it is re-encoded as a JPEG copy in
							// the import folder. The XML names the .jpg copy whether or not a
							// picture was found.
							File imgFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Momple/" + currentBabyName+".png");
							String uri = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Momple/" + currentBabyName+".png";
							if(!imgFile.exists()) {
								uri = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Momple/" + currentBabyName+".jpg";
							}

							Bitmap myBitmap = BitmapFactory.decodeFile(uri);	
							if (myBitmap != null) {
								saveImageExternalStorage("", myBitmap, currentBabyName+".jpg");
							}

							serializer.text(currentBabyName+".jpg"); 
							serializer.endTag(null, "Photo");

							serializer.endTag(null, "PhotoList");

							serializer.endTag(null, "BookInfo");

							serializer.startTag(null, "ContentList");

							serializer.startTag(null, "Content");

							serializer.attribute(null, "LayoutID", "2");

							serializer.startTag(null, "TextList");

							serializer.startTag(null, "Text"); 
							serializer.text("이름 : "+currentBabyName); 
							serializer.endTag(null, "Text");

							serializer.startTag(null, "Text"); 
							serializer.text("생일 : "+StringUtil.formatDate("yyyy년 M월 d일", currentBabyBirthDay)); 
							serializer.endTag(null, "Text");
							
							serializer.startTag(null, "Text"); 
							
							// Only gender "1" picks the second label; "0" and any other stored
							// value keep the first.
							String gender = "공주님";
							
							if (currentBabyGender.equals("1")) {
								gender = "왕자님";
							}
							
							serializer.text("성별 : "+ gender); 
							serializer.endTag(null, "Text");

							serializer.endTag(null, "TextList");

							serializer.startTag(null, "PhotoList");

							serializer.startTag(null, "Photo"); 

							// Same picture lookup and copy as for the cover photo, this time for
							// the profile page.
							File imgFile2 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Momple/" + currentBabyName+".png");
							String uri2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Momple/" + currentBabyName+".png";
							if(!imgFile2.exists()) {
								uri2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Momple/" + currentBabyName+".jpg";
							}

							Bitmap myBitmap2 = BitmapFactory.decodeFile(uri2);	

							if (myBitmap2 != null) {
								saveImageExternalStorage("", myBitmap2, currentBabyName+".jpg");
							}

							serializer.text(currentBabyName+".jpg"); 
							serializer.endTag(null, "Photo");

							serializer.endTag(null, "PhotoList");

							serializer.endTag(null, "Content");

							try {
								// Each position in getCheckedList indexes getCheckedAdapter. For
								// example, positions [0, 3] produce two Content pages, for rows 0
								// and 3, in the order the list holds them.
								int lstSize = getCheckedList.size();
								for (int i = 0; i < lstSize; i++) {
									// Checked once per entry, so a cancel takes effect before the
									// next entry; the document is left unfinished and the target
									// app is not launched.
									if (isCancel)
										return null;

									serializer.startTag(null, "Content");
									serializer.attribute(null, "LayoutID", "3");
									serializer.startTag(null, "TextList");

									serializer.startTag(null, "Text"); 
									serializer.text( StringUtil.formatDate("yyyy. M. d", getCheckedAdapter.getDay(getCheckedList.get(i).intValue()).toString()) );
									serializer.endTag(null, "Text");

									serializer.startTag(null, "Text"); 

									String result = "";

									try { 
										// Removes two emoji and swaps two others for plain symbols
										// before writing. Any failure while reading the text
										// records that entry's date and ends the task, and
										// onPostExecute then shows the error dialog.
										result = getCheckedAdapter.getContent(getCheckedList.get(i).intValue()).toString().replaceAll("😢", "").replaceAll("💕","♡").replaceAll("🎶", "♪").replaceAll("😧", "");

										serializer.text(result); 

									} catch (Exception e) {		
										errorInBackground = true;
										errorDate = getCheckedAdapter.getDay(getCheckedList.get(i).intValue()).toString();
										return null;
									}
									serializer.endTag(null, "Text");

									String diary_weather = "맑음";

									// Weather codes 0–4 map to labels; any other number keeps 맑음,
									// and an empty code counts as 0. Other text throws
									// NumberFormatException, which the outer catch reports.
									switch(getCheckedAdapter.getWeather(getCheckedList.get(i).intValue()).toString().equals("") ? 0 : Integer.parseInt(getCheckedAdapter.getWeather(getCheckedList.get(i).intValue()).toString())) {
									case 0:
										diary_weather = "맑음";
										break;
									case 1:
										diary_weather = "해구름";
										break;
									case 2:
										diary_weather = "구름";
										break;
									case 3:
										diary_weather = "비옴";
										break;
									case 4:
										diary_weather = "눈옴";
										break;
									}

									serializer.startTag(null, "Text");
									serializer.text(diary_weather); 
									serializer.endTag(null, "Text");

									String diary_mood = "보통";

									// Mood codes are parsed like the weather codes above, with the
									// first label as the fallback.
									switch(getCheckedAdapter.getFeeling(getCheckedList.get(i).intValue()).toString().equals("") ? 0 : Integer.parseInt(getCheckedAdapter.getFeeling(getCheckedList.get(i).intValue()).toString())) {
									case 0:
										diary_mood = "보통";
										break;
									case 1:
										diary_mood = "좋음";
										break;
									case 2:
										diary_mood = "슬픔";
										break;
									case 3:
										diary_mood = "화남";
										break;
									case 4:
										diary_mood = "놀람";
										break;
									}

									serializer.startTag(null, "Text");
									serializer.text(diary_mood); 
									serializer.endTag(null, "Text");

									serializer.endTag(null, "TextList");

									serializer.startTag(null, "PhotoList");

									serializer.startTag(null, "Photo"); 
									// The picture name plus .jpg is written even when the entry
									// has no picture, which gives just ".jpg". The second Photo
									// element is written empty for every entry.
									serializer.text(getCheckedAdapter.getPic(getCheckedList.get(i).intValue()).toString()+".jpg"); 
									serializer.endTag(null, "Photo");

									serializer.startTag(null, "Photo"); 
									serializer.text(""); 
									serializer.endTag(null, "Photo");

									serializer.endTag(null, "PhotoList");

									serializer.endTag(null, "Content");
									try {
										// The image copy runs only for a non-empty picture name,
										// trying .png then .jpg as above. An IOException skips
										// that copy and the loop goes on.
										if (!getCheckedAdapter.getPic(getCheckedList.get(i).intValue()).toString().equals("")) {
											File imgFile3 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Momple/diary/"+ getCheckedAdapter.getPic(getCheckedList.get(i).intValue()).toString()+".png");
											String uri3 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Momple/diary/"+ getCheckedAdapter.getPic(getCheckedList.get(i).intValue()).toString()+".png";
											if(!imgFile3.exists()) {
												uri3 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Momple/diary/"+ getCheckedAdapter.getPic(getCheckedList.get(i).intValue()).toString()+".jpg";
											}

											Bitmap myBitmap3 = BitmapFactory.decodeFile(uri3);
											if (myBitmap3 != null) {
												saveImageExternalStorage("", myBitmap3, getCheckedAdapter.getPic(getCheckedList.get(i).intValue()).toString()+".jpg");
											}
										}
									} catch (IOException e) {							
									}
									// Moves the bar to index i and shows the entry's date in the
									// message.
									publishProgress("progress", Integer.toString(i),"소중한 "+StringUtil.formatDate("yyyy년 M월 d일", getCheckedAdapter.getDay(getCheckedList.get(i).intValue()).toString())+"의 일기 압축중..");	
								}
							} catch(NullPointerException e) {}

							// Reached only without a cancel. It closes the open elements, flushes
							// and closes the file, then opens the target package's launcher
							// activity by explicit component with an appName extra.
							if (!isCancel) {
								serializer.endTag(null, "ContentList");          
								serializer.endTag(null, "PhotoBook");
								serializer.endDocument();
								serializer.flush();
								fileos.close();

								ComponentName componentName = new ComponentName("com.sweetbook.photowizard", "com.sweetbook.photowizard.MainActivity");

								Intent intent = new Intent(Intent.ACTION_MAIN);
								intent.putExtra("appName","momple");
								intent.addCategory(Intent.CATEGORY_LAUNCHER);
								intent.setComponent(componentName);
								startActivity(intent);
							}

						} catch (Exception e) {          
							Log.e("Exception","error occurred while creating xml file");
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(getApplicationContext(), "포토북 파일을 만들지 못했습니다.", Toast.LENGTH_SHORT).show();
								}
							});
						}
					}

					return null;
				}

				@Override
				protected void onProgressUpdate(String... progress) {
					// The first element selects the update: "progress" carries the step index and
					// a message, and "max" carries the total.
					if (progress[0].equals("progress")) {
						mDlg.setProgress(Integer.parseInt(progress[1]));
						mDlg.setMessage(progress[2]);
					} else if (progress[0].equals("max")) {
						mDlg.setMax(Integer.parseInt(progress[1]));
					}
				}

				@Override
				protected void onPostExecute(Integer result) {
					// The error dialog's edit button opens the failed date with loadList_PicDiary;
					// the close and x buttons only dismiss it.
					if (errorInBackground) {

						final Dialog dialog = new Dialog(Pic_Diary_List.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						dialog.setContentView(R.layout.dialog_common_notice);

						((TextView) dialog.findViewById(R.id.title)).setText("에러");
						((TextView) dialog.findViewById(R.id.content)).setText("앗, "+StringUtil.formatDate("yyyy년 M월 d일", errorDate)+" 일기에 에러가 있었네요~\n혹시 해당 날짜의 일기에 특수문자가 들어가 있다면 삭제해주세요!");

						((Button) dialog.findViewById(R.id.close)).setText("닫기");
						((Button) dialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();		
							}
						});

						((Button) dialog.findViewById(R.id.ok)).setText("수정");
						((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								loadList_PicDiary(errorDate);
								dialog.dismiss();			
							}
						});
						((Button) dialog.findViewById(R.id.x)).setOnClickListener(new View.OnClickListener() {


							@Override
							public void onClick(View v) {
								dialog.dismiss();			

							}
						});

						dialog.show();
					}
					// The progress dialog is dismissed whether or not an error was recorded.
					mDlg.dismiss();
					appTask.cancel(true);
					cancel(true);

				}
			};
			// If getCheckedList is null here, size() throws and the outer catch drops the call
			// without starting the task.
			int lstSize = getCheckedList.size();
			appTask.execute(lstSize);

		} catch (Exception e) {}
	}

	ArrayList<Diary> lstDiary = null;

	/**
	 * Uses the checked count to decide the direction: with 3 of 5 rows checked, every row gets
	 * checked; with 5 of 5, all are cleared. Both branches refresh the list, re-point
	 * getCheckedList and getCheckedAdapter at this adapter, and then update the title count.
	 */
	public void allCheckItems(Pic_Diary_List_Adapter ad, int count) {

		getCheckedList = ad.getChecked();
		if (getCheckedList.size() < count) {
			ad.setAllChecked(true);
			ad.notifyDataSetChanged();

			getCheckedList = ad.getChecked();
			getCheckedAdapter = ad;
		} else {
			ad.setAllChecked(false);
			ad.notifyDataSetChanged();

			getCheckedList = ad.getChecked();
			getCheckedAdapter = ad;
		}
		((TextView) findViewById(R.id.top_txt)).setText("포토북 출판 ("
				+ getCheckedList.size() + "개 선택)");
	}

	/**
	 * Each call creates a DAO from the application context and passes order straight to readAll;
	 * reload passes "ASC".
	 */
	public ArrayList<Diary> loadData_PicDiary(String order) {

		DiaryDAO dao = DiaryDAOFactory.create(getApplicationContext());

		ArrayList<Diary> list = dao.readAll(order);
		return list;
	}

	/**
	 * Same pattern, returning only the entries for one date.
	 */
	public ArrayList<Diary> loadData_PicDiaryDate(String date) {

		DiaryDAO dao = DiaryDAOFactory.create(getApplicationContext());

		ArrayList<Diary> list = dao.readDate(date);
		return list;
	}

	/**
	 * The three lists hold the chosen day and the days after and before it. readData_PicDiary
	 * fills them, and loadList_PicDiary passes them on to Pic_Diary_Main.
	 */
	public AsyncTask<String, Void, Void> mTask = null;
	ArrayList<Diary> listContents_D, listContents_plus_1_D,
	listContents_minus_1_D;
	public MyProgressDialog progressDialog = null;

	/**
	 * Writes the bitmap as a quality-100 JPEG into the import folder, appending info to the folder
	 * path; callers pass "". Write errors are swallowed, and the result is true whether or not the
	 * write succeeded.
	 */
	public static boolean saveImageExternalStorage(String info, Bitmap image, String imageName) throws IOException
	{
		File root = new File(Environment.getExternalStorageDirectory()+"/sweetbook/import/momple" );
		if( !root.exists() || !root.isDirectory() ){
			root.mkdir();
		}
		try {
			File file =new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/sweetbook/import/momple"+ info,imageName);
			file.createNewFile();
			BufferedOutputStream out=new BufferedOutputStream(new FileOutputStream(file));

			image.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();

		} catch (Exception e) {
		}
		return true;
	}

	/**
	 * Scans the full installed-application list and stops at the first exact package-name match.
	 */
	public static boolean isInstalledApp(Context context, String packageName) {	
		final PackageManager pm = context.getPackageManager();
		List<ApplicationInfo> appList = pm.getInstalledApplications(PackageManager.GET_META_DATA);
		boolean isInstalled = false;

		for (ApplicationInfo appInfo : appList) {
			if(appInfo.packageName.equals(packageName)){
				isInstalled = true;
				break; 
			}
		}
		return isInstalled; 
	}

	/**
	 * Loads the given date plus the next and previous calendar days, formatting the shifted dates
	 * as yyyyMMdd. Calendar rolls the last day of a month into the first of the next. The false
	 * result ends the polling loop in loadList_PicDiary.
	 */
	public boolean readData_PicDiary(String date) {

		listContents_D = loadData_PicDiaryDate(date);

		Calendar fCal = Calendar.getInstance();
		fCal.setTime(StringUtil.parseDate(date));
		fCal.add(Calendar.DAY_OF_MONTH, 1);
		listContents_plus_1_D = loadData_PicDiaryDate(com.GalvoNix.utils.StringUtil
				.formatDate("yyyyMMdd", fCal.getTime()));

		Calendar pCal = Calendar.getInstance();
		pCal.setTime(StringUtil.parseDate(date));
		pCal.add(Calendar.DAY_OF_MONTH, -1);

		listContents_minus_1_D = loadData_PicDiaryDate(com.GalvoNix.utils.StringUtil
				.formatDate("yyyyMMdd", pCal.getTime()));

		return false;
	}

	/**
	 * Runs readData_PicDiary off the UI thread behind the spinner, then starts Pic_Diary_Main for
	 * a result with the three lists, the date and the birthday.
	 */
	public void loadList_PicDiary(final String date) {
		try {
			mTask = new AsyncTask<String, Void, Void>() {
				public boolean isCanceled = false;
				public boolean flag_read = true;

				@Override
				protected void onPreExecute() {
					showProgressDialog();
					isCanceled = false;
				}

				protected Void doInBackground(String... data) {

					// flag_read starts true and readData_PicDiary returns false, so the loop makes
					// one pass: it reads at sum 0, sleeps 100 ms and exits.
					for (long sum = 0; flag_read; sum++) {

						// 사용자가 백버튼 눌러서 취소시킨 뒤에 다시 실행 시키지 않도록.
						if (sum == 0 && !isCanceled) {
							flag_read = readData_PicDiary(data[0]);
						}

						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					return null;
				}

				// 읽기 작업이 다 끝나고 나서 UI를 업데이트 하는 부분.
				@Override
				protected void onPostExecute(Void result) {
					stopProgress();
					try {

						Intent intent = new Intent(getApplicationContext(),
								Pic_Diary_Main.class);
						intent.putParcelableArrayListExtra("listContents", listContents_D);
						intent.putParcelableArrayListExtra(
								"listContents_plus_1", listContents_plus_1_D);

						intent.putParcelableArrayListExtra(
								"listContents_minus_1", listContents_minus_1_D);

						intent.putExtra("isFirst", false);
						intent.putExtra("getDate", date);
						intent.putExtra("currentBabyBirthDay", currentBabyBirthDay);
						// Request code 0 is not checked on return; onActivityResult acts on result
						// code 3 only.
						startActivityForResult(intent, 0);

					} catch (Exception e) {
						StringWriter sw = new StringWriter();
						e.printStackTrace(new PrintWriter(sw));
						String exceptionAsStrting = sw.toString();
						Log.e("INFO", exceptionAsStrting);
					}

					mTask.cancel(true);
					cancel(true);
				}

				// 백버튼을 눌러 읽기작업을 취소한 경우.
				@Override
				protected void onCancelled() {
					// Clears the spinner and sets both flags so the loop stops and no read starts.
					stopProgress();
					mTask.cancel(true);
					flag_read = false;
					isCanceled = true;
				}

			};
			mTask.execute(date);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "에러", Toast.LENGTH_SHORT)
			.show();
		}
	}

}
