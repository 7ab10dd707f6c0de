/*
 * Shows one day's entries on a dialog-style screen. Calendar events for the day come first, then
 * diary entries, or a single placeholder row when there are no entries. onCreate and reload both
 * fetch events through loadDataH and diary rows through loadDataDate, then add rows to
 * Schedule_Dialog_List_layout through drawLayout and drawListItem. Tapping an event from calendars
 * 1 to 6 opens it in a calendar app. Tapping a diary row loads that day and its two neighbours on
 * a background task and hands the three lists to Pic_Diary_Main. Any reload sets isEdit, so
 * closing afterwards returns RESULT_FIRST_USER with the day as dateOut.
 */
package com.GalvoNix.calendar;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.GalvoNix.R;
import com.GalvoNix.data.Diary;
import com.GalvoNix.data.DiaryDAO;
import com.GalvoNix.data.DiaryDAOFactory;
import com.GalvoNix.data.ScheduleDAO;
import com.GalvoNix.diary.Pic_Diary_Main;
import com.GalvoNix.utils.BitmapHelper;
import com.GalvoNix.utils.RecycleUtils;
import com.GalvoNix.utils.StringUtil;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Schedules_Dialog_List extends BaseActivity implements
		OnClickListener {

	ViewAnimator animator;

	/**
	 * Counter stamped as the tag of each event row. Each build adds two per event (one in each
	 * event pass) and one per diary row, and reload never resets it, so tags keep rising across
	 * rebuilds.
	 */
	int tagCount = 0;

	/**
	 * Diary rows for the day before, the day after and the day itself. readData_PicDiary fills
	 * them on the background thread, and onPostExecute reads them to build the Pic_Diary_Main
	 * intent.
	 */
	ArrayList<Diary> listContents_minus_1_D;
	ArrayList<Diary> listContents_plus_1_D;
	ArrayList<Diary> listContents_D;

	private SharedPreferences myPrefs;

	static double staticKcal = 0;

	List<Event> listOfHoliday;

	List<Diary> listOfInfo;

	Button btnCancel;

	LinearLayout Schedule_Dialog_List_layout = null;

	/**
	 * Day string from the "date" extra; the header, both data loads and the returned dateOut are
	 * all derived from it.
	 */
	String getdate;

	/**
	 * Task created by loadList_PicDiary; each call replaces the previous reference with a new
	 * task.
	 */
	private AsyncTask<String, Void, Void> mTask = null;

	Animation slideUp_Ani, slideDown_Ani, slideInLeft, slideOutLeft,
			slideInRight, slideOutRight;

	RelativeLayout food_Picker_Count, food_Picker, food_Picker_Kcal;

	RelativeLayout exercise_Picker_When, exercise_Picker_Times,
			exercise_Picker_Kcal;

	int slideFlag = 2;

	double kcal = 0;

	int food_times, exercise_time, pluskcal = 0, count = 1, ex_times;

	float kg = 0;

	ScrollView sc;

	private boolean scrolling = false;

	double exerciseOriginalKcal;

	String getKcal, uunit;

	/**
	 * Only a BitmapDrawable background is changed, and it is tiled in both directions; a null
	 * background or any other drawable type is left as it is.
	 */
	public static void fixBackgroundRepeat(View view) {
		Drawable bg = view.getBackground();
		if (bg != null) {
			if (bg instanceof BitmapDrawable) {
				BitmapDrawable bmp = (BitmapDrawable) bg;
				bmp.mutate(); // make sure that we aren't sharing state anymore
				bmp.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Walks the whole view tree from the decor view through RecycleUtils before the activity
		// is torn down, then asks for a garbage collection.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());

		System.gc();
		super.onDestroy();

	}

	/**
	 * Becomes true once reload has run. From then on, closing by either button or Back reports
	 * RESULT_FIRST_USER so the caller refreshes that day.
	 */
	private boolean isEdit = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.schedule_list);

		// Private preferences file "mom"; only the stored "kg" value is read from it here.
		myPrefs = getSharedPreferences("mom", MODE_PRIVATE);

		// Read from mPrefs, not myPrefs, and passed on to Pic_Diary_Main as the
		// "currentBabyBirthDay" extra.
		currentBabyBirthDay = mPrefs.getString("currentBabyBirthDay", "");
		kg = myPrefs.getFloat("kg", 0);
		slideUp_Ani = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_up);
		slideDown_Ani = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_down);

		Intent intent = getIntent();
		getdate = intent.getStringExtra("date");

		Log.i("FUCK", "getdate : " + getdate);
		String[] monthlyArray;
		// A lang value of 1 builds the header as "day month-name year" from string resources; any
		// other value uses the Korean year-month-day pattern.
		switch (lang) {
		case 1:
			Calendar cal_monthly = Calendar.getInstance();
			cal_monthly.setTime(StringUtil.parseDate(getdate));

			// Indexed by Calendar.MONTH, which counts from 0, so month 0 picks JANUARY and month
			// 11 picks DECEMBER.
			monthlyArray = new String[] { getString(R.string.JANUARY),
					getString(R.string.FEBRUARY),
					getString(R.string.MARCH), getString(R.string.APRIL),
					getString(R.string.MAY), getString(R.string.JUNE),
					getString(R.string.JULY), getString(R.string.AUGUST),
					getString(R.string.SEPTEMBER),
					getString(R.string.OCTOBER),
					getString(R.string.NOVEMBER),
					getString(R.string.DECEMBER) };

			((TextView) findViewById(R.id.top_txt)).setText(StringUtil
					.formatDate("d", getdate)
					+ " "
					+ monthlyArray[cal_monthly.get(Calendar.MONTH)]
					+ " "
					+ StringUtil.formatDate("yyyy", cal_monthly.getTime()));

			break;

		default:
			((TextView) findViewById(R.id.top_txt)).setText(StringUtil
					.formatDate("yyyy년 MM월 dd일", getdate));
			break;
		}

		btnCancel = (Button) findViewById(R.id.close);

		Schedule_Dialog_List_layout = (LinearLayout) findViewById(R.id.Schedule_Dialog_List_layout);

		sc = (ScrollView) findViewById(R.id.sc);

		findViewById(R.id.x).setOnClickListener(this);
		btnCancel.setOnClickListener(this);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Rows are added in a fixed order: all-day events, then timed events, then diary entries.
		// The order of the layout children follows this sequence.
		listOfHoliday = loadDataH();
		listOfInfo = loadDataDate(getdate);

		final int countAllDayHolyday = listOfHoliday.size();

		for (int i = 0; i < countAllDayHolyday; i++) {
			tagCount++;

			Date st = new Date(listOfHoliday.get(i).getStartMillis());
			Date en = new Date(listOfHoliday.get(i).getEndMillis());

			// An all-day event whose end falls on the shown day (compared as yyyyMMdd integers) is
			// not drawn; every other all-day event is.
			if (listOfHoliday.get(i).getAllDay() == 1) {
				if (Integer.parseInt(StringUtil.formatDate("yyyyMMdd", getdate)) == Integer
						.parseInt(StringUtil.formatDate("yyyyMMdd", en))) {
				} else {
					drawLayout("holiday", listOfHoliday.get(i).getTitle(), st,
							en, listOfHoliday.get(i).getCalendat_id(),
							listOfHoliday.get(i).getColor(), listOfHoliday
									.get(i).get_id(), listOfHoliday.get(i)
									.getAllDay());
				}
			}
		}

		// Second pass over the same list draws only timed events, so they always appear below the
		// all-day ones.
		final int countNotAllDayHolyday = listOfHoliday.size();

		for (int i = 0; i < countNotAllDayHolyday; i++) {
			tagCount++;

			Date st = new Date(listOfHoliday.get(i).getStartMillis());
			Date en = new Date(listOfHoliday.get(i).getEndMillis());

			if (listOfHoliday.get(i).getAllDay() != 1) {

				drawLayout("holiday", listOfHoliday.get(i).getTitle(), st, en,
						listOfHoliday.get(i).getCalendat_id(), listOfHoliday
								.get(i).getColor(), listOfHoliday.get(i)
								.get_id(), listOfHoliday.get(i).getAllDay());

			}
		}

		Log.i("FUCK", "listOfInfo : " + listOfInfo);

		int getInfoSize = listOfInfo.size();

		for (int i = 0; i < getInfoSize; i++) {
			tagCount++;
			drawListItem(false, listOfInfo.get(i).getId(), listOfInfo.get(i)
					.getDate(), listOfInfo.get(i).getContent(), listOfInfo
					.get(i).getSubject(), listOfInfo.get(i).getImage(),
					listOfInfo.get(i).getWeather(), listOfInfo.get(i)
							.getFeelings());
			Log.i("FUCK", "listOfInfo.get(i).getName(), : "
					+ listOfInfo.get(i).getContent());
		}

		// With no diary rows, one placeholder row is drawn. Its empty strings and id 0 are never
		// used as data.
		if (getInfoSize == 0) {
			drawListItem(true, 0, "", "", "", "", "", "");
		}
	}

	/**
	 * Inflates one schedule_item row, fills it according to type, and appends it to the list
	 * layout. Only "holiday" and "schedule" are handled; any other type inflates a row that is
	 * never added.
	 */
	public void drawLayout(String type, String title, Date timeStart,
			Date timeEnd, int getCalendar_Id, final int getColorId,
			final int get_Id, final int allDay) {

		final View itemView = LayoutInflater
				.from(this).inflate(R.layout.schedule_item,
						null);

		// For events, the title color is 0xff000000 plus getColorId, which gives full alpha to an
		// RGB value: 0x3366CC becomes 0xFF3366CC.
		if (type.equals("holiday")) {

			((TextView) itemView.findViewById(R.id.schedule_item_title))
					.setText(title);

			if (allDay == 1) {

				((TextView) itemView.findViewById(R.id.schedule_item_date))
						.setText(getString(R.string.ALLDAY));

			} else {
				((TextView) itemView.findViewById(R.id.schedule_item_date))
						.setText(StringUtil.formatDate("HH:mm", timeStart));
			}

			((TextView) itemView.findViewById(R.id.schedule_item_title))
					.setTextColor(0xff000000 + getColorId);

			Schedule_Dialog_List_layout.addView(itemView);

			// The tag is the current tagCount, so rows drawn later carry larger tags.
			itemView.setTag(tagCount);
		}

		if (type.equals("holiday")) {

			// Only events with a calendar id from 1 to 6 get a click handler; rows for other
			// calendars do nothing when tapped.
			if (getCalendar_Id == 1 || getCalendar_Id == 3
					|| getCalendar_Id == 6 || getCalendar_Id == 4
					|| getCalendar_Id == 5 || getCalendar_Id == 2) {

				((RelativeLayout) itemView
						.findViewById(R.id.schedule_item_RelativeLayout))
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

								itemView.getTag();

								Intent event = new Intent(
										"android.intent.action.VIEW");

								int eventId = get_Id;

								Uri eventUri = ContentUris.withAppendedId(
										Uri.parse("content://com.android.calendar/events"),
										eventId);
								event.setData(eventUri);
								// NEW_TASK lets the viewer start in its own task, and
								// RESET_TASK_IF_NEEDED brings that task to a fresh state if it
								// already exists.
								event.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

								// Open the tapped event; without an app for it, try the calendar apps of several vendors in turn
								Intent launchIntent = new Intent();
								// Each fallback reuses launchIntent with only the component
								// changed. If none of the targets exists, the last catch is empty
								// and the tap does nothing.
								try {
									startActivity(event);
								} catch (ActivityNotFoundException e0) {
								try {
									launchIntent
											.setClassName(
													"com.android.calendar",
													"com.android.calendar.LaunchActivity");
									startActivity(launchIntent);
								} catch (ActivityNotFoundException e) {
									try {
										launchIntent
												.setClassName(
														"com.android.calendar",
														"com.android.calendar.CalendarTabActivity");
										startActivity(launchIntent);
									} catch (ActivityNotFoundException e1) {
										try {
											launchIntent
													.setClassName(
															"com.google.android.calendar",
															"com.android.calendar.LaunchActivity");
											startActivity(launchIntent);
										} catch (ActivityNotFoundException e2) {
											try {
												launchIntent
														.setClassName(
																"com.htc.calendar",
																"com.htc.calendar.LaunchActivity");
												startActivity(launchIntent);
											} catch (ActivityNotFoundException e3) {
												try {
													launchIntent
															.setClassName(
																	"com.sonyericsson.calendar",
																	"com.sonyericsson.calendar.monthview.MonthViewActivity");
													startActivity(launchIntent);
												} catch (ActivityNotFoundException e4) {

												}
											}
										}
									}
								}
								}

							}
						});
			}

		}

		// "schedule" rows have the same layout as event rows, but their color comes from a small
		// palette instead of the raw value.
		if (type.equals("schedule")) {

			((TextView) itemView.findViewById(R.id.schedule_item_title))
					.setText(title);

			if (allDay == 1) {

				((TextView) itemView.findViewById(R.id.schedule_item_date))
						.setText(R.string.ALLDAY);

			} else {
				((TextView) itemView.findViewById(R.id.schedule_item_date))
						.setText(StringUtil.formatDate("HH:mm", timeStart));
			}

			// Color ids 0, 1 and 2 select blue, orange and green titles; any other id keeps the
			// layout's default text color.
			switch (getColorId) {
			case 0:
				((TextView) itemView.findViewById(R.id.schedule_item_title))
						.setTextColor(0xff6b80cf);
				break;
			case 1:
				((TextView) itemView.findViewById(R.id.schedule_item_title))
						.setTextColor(0xffdb6521);
				break;
			case 2:
				((TextView) itemView.findViewById(R.id.schedule_item_title))
						.setTextColor(0xff8ecc0a);
				break;

			default:
				break;
			}
			Schedule_Dialog_List_layout.addView(itemView);

			itemView.setTag(tagCount);

		}

		if (type.equals("schedule")) {

			((RelativeLayout) itemView
					.findViewById(R.id.schedule_item_RelativeLayout))
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							itemView.getTag();

						}
					});
		}

	}

	String currentBabyBirthDay = "";

	@Override
	public void onClick(View v) {
		// The close button and the x view behave the same. After an edit, dateOut is getdate
		// reformatted as yyyyMMdd.
		switch (v.getId()) {
		case R.id.close:
			if (isEdit) {
				Intent intent = new Intent();
				intent.putExtra("dateOut", StringUtil.formatDate("yyyyMMdd",
						getdate));
				setResult(RESULT_FIRST_USER, intent);
				finish();
			} else {
				finish();
			}

			break;
		case R.id.x:
			if (isEdit) {
				Intent intent = new Intent();
				intent.putExtra("dateOut", StringUtil.formatDate("yyyyMMdd",
						getdate));
				setResult(RESULT_FIRST_USER, intent);
				finish();
			} else {
				finish();
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Reads every diary row stored for the given date through the DAO factory. An empty list leads
	 * onCreate and reload to draw the placeholder.
	 */
	public List<Diary> loadDataDate(String date) {

		DiaryDAO dao = DiaryDAOFactory.create(getApplicationContext());

		List<Diary> list = dao.readDate(date);

		Log.i("FUCK", "list : " + list.size());

		return list;
	}

	/**
	 * Start is the shown day plus 23 hours 59 minutes; end is the same day at the time
	 * toDateFromYYYYMMDD returns. Both are passed to readHoliDay in that order.
	 */
	public List<Event> loadDataH() {

		Date st = StringUtil.toDateFromYYYYMMDD(getdate);
		st.setHours(st.getHours() + 23);
		st.setMinutes(st.getMinutes() + 59);

		Date en = StringUtil.toDateFromYYYYMMDD(getdate);

		ScheduleDAO dao = createScheduleDAO();
		List<Event> list_holydays = dao.readHoliDay(st, en);

		Log.i("FUCK", "list_holydays : " + list_holydays.size());

		return list_holydays;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// RESULT_FIRST_USER passes the child's dateOut up to this screen's caller and closes. Code
		// 2 reloads using the child's dateOut, and code 3 reloads the current day.
		switch (resultCode) {
		case RESULT_FIRST_USER:

			Intent outintent = new Intent();
			// This branch needs a non-null result intent, because calling getStringExtra on null
			// would throw.
			outintent.putExtra("dateOut", intent.getStringExtra("dateOut"));
			setResult(RESULT_FIRST_USER, outintent);
			overridePendingTransition(R.anim.fade_200, R.anim.hold_200);
			finish();

			break;

		case 2:

			reload(intent.getStringExtra("dateOut"));

			break;

		case 3:

			reload(getdate);

			break;

		default:
			break;
		}
	}

	/**
	 * Appends one diary row. With isZero set, it becomes the "no diary" placeholder; otherwise it
	 * shows the content, a thumbnail and a delete button. The row's tag is the diary _id.
	 */
	public void drawListItem(boolean isZero, final int _id, String date,
			String name, final String subject, final String image,
			String getWeather, String getFeelings) {

		final View itemView = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.history_search_result_items, null);

		((TextView) itemView.findViewById(R.id.history_search_result_name))
				.setText(name);

		// The placeholder hides the image and delete button and centers the NO_DIARY text. Tapping
		// it still opens the picture diary for the shown day.
		if (isZero) {
			((ImageView) itemView.findViewById(R.id.image))
					.setVisibility(View.GONE);
			((Button) itemView.findViewById(R.id.history_search_result_del))
					.setVisibility(View.GONE);

			((TextView) itemView.findViewById(R.id.history_search_result_name))
					.setGravity(Gravity.CENTER);

			((TextView) itemView.findViewById(R.id.history_search_result_name))
					.setText(getString(R.string.NO_DIARY));

			((RelativeLayout) itemView
					.findViewById(R.id.history_item_parent_layout))
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							loadList_PicDiary(getdate);

						}
					});

			Schedule_Dialog_List_layout.addView(itemView);

			itemView.setTag(_id);

		} else {

			// Empty content shows ONLY_PIC; this may be replaced below by NO_CONTENT if no image
			// is found either.
			if (name.length() == 0) {
				((TextView) itemView
						.findViewById(R.id.history_search_result_name))
						.setText(getString(R.string.ONLY_PIC));
			}

			try {

				// Pictures are at <external storage>/Momple/diary/<image>.png, else .jpg.
				File imageFile = new File(
						Environment.getExternalStorageDirectory()
								.getAbsolutePath() + "/Momple/diary/" + image
								+ ".png");
				// The .png file is preferred, and .jpg is tried only when no .png exists.
				if (imageFile.exists() == false) {
					imageFile = new File(Environment.getExternalStorageDirectory()
							.getAbsolutePath() + "/Momple/diary/" + image + ".jpg");
				}
				// With neither file present, the text icon is shown, and empty content becomes
				// NO_CONTENT.
				if (imageFile.exists() == false) {
					((ImageView) itemView.findViewById(R.id.image))
							.setBackgroundResource(R.drawable.icon_txt);

					if (name.length() == 0) {
						((TextView) itemView
								.findViewById(R.id.history_search_result_name))
								.setText(getString(R.string.NO_CONTENT));
					}

				} else {
					// The thumbnail is decoded at a 200 by 200 target to keep the bitmap small.
					Bitmap getBitmap = BitmapHelper.decodeFile(imageFile, 200,
							200, true);

					((ImageView) itemView.findViewById(R.id.image))
							.setImageBitmap(getBitmap);
				}

			} catch (Exception e) {
				((ImageView) itemView.findViewById(R.id.image))
						.setBackgroundResource(R.drawable.icon_txt);

				// Any exception while locating or decoding the picture falls back to the same text
				// icon and NO_CONTENT handling as a missing file.
				if (name.length() == 0) {
					((TextView) itemView
							.findViewById(R.id.history_search_result_name))
							.setText(getString(R.string.NO_CONTENT));
				}
			}

			((Button) itemView.findViewById(R.id.history_search_result_del))
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							// Deletes the row by id, then rebuilds the whole list. The rebuild
							// also sets isEdit, so the caller is told to refresh on close.
							doDelete(_id);

							reload(getdate);

						}
					});

			((RelativeLayout) itemView
					.findViewById(R.id.history_item_parent_layout))
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Opens the picture diary for the shown day as a whole, whichever
							// entry was tapped.
							loadList_PicDiary(getdate);
						}
					});

			Schedule_Dialog_List_layout.addView(itemView);

			itemView.setTag(_id);
		}
	}

	public ArrayList<Diary> loadData_PicDiary(String date) {

		DiaryDAO dao = DiaryDAOFactory.create(getApplicationContext());

		ArrayList<Diary> list = dao.readDate(date);

		return list;
	}

	/**
	 * Fills the three list fields for the given day and the days directly after and before it,
	 * using Calendar.add so month and year boundaries roll over.
	 */
	private boolean readData_PicDiary(String loadingDate) {
		listContents_D = loadData_PicDiary(loadingDate);

		Calendar fCal = Calendar.getInstance();
		fCal.setTime(StringUtil.parseDate(loadingDate));
		fCal.add(Calendar.DATE, 1);

		listContents_plus_1_D = loadData_PicDiary(StringUtil.formatDate(
				"yyyyMMdd", fCal.getTime()));

		Calendar pCal = Calendar.getInstance();
		pCal.setTime(StringUtil.parseDate(loadingDate));
		pCal.add(Calendar.DATE, -1);

		listContents_minus_1_D = loadData_PicDiary(StringUtil.formatDate(
				"yyyyMMdd", pCal.getTime()));
		// Returning false clears flag_read in doInBackground, so the polling loop ends after this
		// single read.
		return false;
	}

	/**
	 * Shows a progress dialog, reads three days of diary rows off the main thread, then starts
	 * Pic_Diary_Main with them for a result with request code 0.
	 */
	private void loadList_PicDiary(final String date) {

		try {
			mTask = new AsyncTask<String, Void, Void>() {

				private boolean isCanceled = false;
				private boolean flag_read = true;

				@Override
				protected void onPreExecute() {
					showProgressDialog();
					isCanceled = false;
				}

				@Override
				protected Void doInBackground(String... data) {

					long sum = 0;
					// Trace: on the first pass sum is 0, so the read runs and returns false. sum
					// becomes 1, the thread sleeps 100 ms, and the loop exits because flag_read is
					// now false.
					while (flag_read) {
						if (sum == 0 && !isCanceled) {
							flag_read = readData_PicDiary(data[0]);
						}
						sum++;
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					stopProgress();
					try {

						Intent intent = new Intent(getApplicationContext(),
								Pic_Diary_Main.class);

						intent.putParcelableArrayListExtra("listContents",
								listContents_D);
						intent.putParcelableArrayListExtra("listContents_plus_1",
								listContents_plus_1_D);
						intent.putParcelableArrayListExtra("listContents_minus_1",
								listContents_minus_1_D);

						intent.putExtra("currentBabyBirthDay",
								currentBabyBirthDay);
						intent.putExtra("getDate", getdate);

						// CLEAR_TOP removes activities above an existing Pic_Diary_Main instead of
						// stacking a second copy.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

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

				@Override
				protected void onCancelled() {
					stopProgress();
					mTask.cancel(true);

					this.flag_read = false;
					this.isCanceled = true;
				}
			};
			mTask.execute(date);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Builds a Diary from the given fields and updates row _id with it; a false result from the
	 * DAO shows an "ERROR" toast.
	 */
	public void doUpdate(int _id, String date,String content, String subject, String image,
			String weather, String feelings) {

		Diary info = new Diary();

		info.setSubject(subject);
		info.setContent(content);
		info.setImage(image);

		info.setWeather(weather);
		info.setFeelings(feelings);

		info.setDate(date);

		DiaryDAO dao = DiaryDAOFactory.create(getApplicationContext());
		boolean isok = dao.update(_id, info);

		if (!isok) {
			Toast.makeText(getApplicationContext(), "ERROR", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * A failed delete shows "ERROR". A successful one shows an English confirmation when lang is 1
	 * and Korean text otherwise.
	 */
	void doDelete(int id) {
		DiaryDAO dao = DiaryDAOFactory.create(getApplicationContext());
		boolean isok = dao.delete(id);
		if (!isok) {
			Toast.makeText(getApplicationContext(), "ERROR", Toast.LENGTH_SHORT)
					.show();
		} else {
			switch (lang) {
			case 1:
				Toast.makeText(getApplicationContext(), "Deleted.",
						Toast.LENGTH_SHORT).show();
				break;

			default:
				Toast.makeText(getApplicationContext(), "삭제되었습니다.",
						Toast.LENGTH_SHORT).show();
				break;
			}

		}
	}

	/**
	 * Rebuilds the list for getdate with the same passes and order as onCreate, and marks the
	 * screen as edited.
	 */
	public void reload(final String date) {

		isEdit = true;

		Log.i("FUCK", "date : " + date);

		// Existing rows must be cleared first, or every reload would append a second copy of each
		// row.
		Schedule_Dialog_List_layout.removeAllViews();

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		listOfHoliday = loadDataH();
		listOfInfo = loadDataDate(getdate);

		final int countAllDayHolyday = listOfHoliday.size();

		for (int i = 0; i < countAllDayHolyday; i++) {
			tagCount++;

			Date st = new Date(listOfHoliday.get(i).getStartMillis());
			Date en = new Date(listOfHoliday.get(i).getEndMillis());

			if (listOfHoliday.get(i).getAllDay() == 1) {
				if (Integer.parseInt(StringUtil.formatDate("yyyyMMdd", getdate)) == Integer
						.parseInt(StringUtil.formatDate("yyyyMMdd", en))) {
				} else {
					drawLayout("holiday", listOfHoliday.get(i).getTitle(), st,
							en, listOfHoliday.get(i).getCalendat_id(),
							listOfHoliday.get(i).getColor(), listOfHoliday
									.get(i).get_id(), listOfHoliday.get(i)
									.getAllDay());
				}
			}
		}

		final int countNotAllDayHolyday = listOfHoliday.size();

		for (int i = 0; i < countNotAllDayHolyday; i++) {
			tagCount++;

			Date st = new Date(listOfHoliday.get(i).getStartMillis());
			Date en = new Date(listOfHoliday.get(i).getEndMillis());

			if (listOfHoliday.get(i).getAllDay() != 1) {

				drawLayout("holiday", listOfHoliday.get(i).getTitle(), st, en,
						listOfHoliday.get(i).getCalendat_id(), listOfHoliday
								.get(i).getColor(), listOfHoliday.get(i)
								.get_id(), listOfHoliday.get(i).getAllDay());

			}
		}

		int getInfoSize = listOfInfo.size();

		for (int i = 0; i < getInfoSize; i++) {
			tagCount++;
			drawListItem(false, listOfInfo.get(i).getId(), listOfInfo.get(i)
					.getDate(), listOfInfo.get(i).getContent(), listOfInfo
					.get(i).getSubject(), listOfInfo.get(i).getImage(),
					listOfInfo.get(i).getWeather(), listOfInfo.get(i)
							.getFeelings());
		}

		if (getInfoSize == 0) {
			drawListItem(true, 0, "", "", "", "", "", "");
		}
	}

	/**
	 * Back follows the same rule as the close buttons: after an edit, the caller receives dateOut
	 * so it can refresh that day.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (isEdit) {
				Intent intent = new Intent();
				intent.putExtra("dateOut", StringUtil.formatDate("yyyyMMdd",
						getdate));
				setResult(RESULT_FIRST_USER, intent);
				finish();
			} else {
				finish();
			}
			break;

		}

		return super.onKeyDown(keyCode, event);
	}

}
