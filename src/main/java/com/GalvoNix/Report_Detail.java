/*
 * Shows one day's records of a single category for the baby named in the launching intent, with a
 * summary total, a date header and day-by-day navigation. onCreate reads the intent extras and
 * preferences, wires the menu and navigation buttons, writes the header and calls loadDay. loadDay
 * fetches that category's records through ReportDAO, adds them into the day-total fields, fills
 * the list and writes the summary. Each day step zeroes the totals with initialize, moves getDate
 * by one day, rewrites the header and reloads. A menu item relaunches this activity with a new
 * category code, and tapping a list row runs loadList, which reads the whole day and its two
 * neighbours in the background and then opens Diary_Main with them.
 */
package com.GalvoNix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.GalvoNix.data.Baby;
import com.GalvoNix.data.BabyDAO;
import com.GalvoNix.data.BabyDAOFactory;
import com.GalvoNix.data.Report;
import com.GalvoNix.data.ReportDAO;
import com.GalvoNix.data.ReportDAOFactory;
import com.GalvoNix.diary.Diary_Main;
import com.GalvoNix.utils.MyProgressDialog;
import com.GalvoNix.utils.StringUtil;
import com.admixer.AdInfo;
import com.admixer.AdMixerManager;
import com.admixer.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * All screen state lives in instance fields, and the click handlers read getDate, category and the
 * totals at click time, so these fields must stay in step with what the screen shows.
 */
public class Report_Detail extends Activity {

	/**
	 * Category codes that the menu and header handle are 0, 2, 3, 4, 5, 7 and 9. loadDay also
	 * adds code 1 into the same totals as code 0.
	 */
	int category = 0;

	/**
	 * Slide-in and slide-out animations for the category menu, loaded once in onCreate; closeMenu
	 * attaches its end listener to status_Exit.
	 */
	Animation status_Enter = null;
	Animation status_Exit = null;

	/**
	 * True while the category menu is shown; the right button toggles on it, and closeMenu is the
	 * only place that clears it.
	 */
	boolean isCtegoryLayoutON = false;

	/**
	 * Created once in onCreate and refilled by every loadDay call, so the list always shows the
	 * most recently loaded day.
	 */
	private Report_Detail_Adapter listAdapter = null;

	public SharedPreferences mPrefs;

	/**
	 * Read from the "locale" preference; 1 selects the numeric header, and every other value
	 * selects the category-labelled one.
	 */
	int lang = 0;
	/**
	 * Day totals. loadDay only ever adds to them, so they must be zeroed through initialize()
	 * before each new day is loaded. Moyu and sleep amounts are shown as minutes; pMoyu, dry and
	 * eu amounts are shown as ml.
	 */
	int MoyuCount = 0;
	long MoyuAmount = 0;
	int pMoyuCount = 0;
	long pMoyuAmount = 0;

	int euCount = 0;
	long euAmount = 0;
	int dryCount = 0;
	long dryAmount = 0;

	int peeCount = 0;
	int poopCount = 0;

	int sleepCount = 0;
	long sleepAmount = 0;

	int etcCount = 0;

	/**
	 * Copied from the preferences in onCreate and passed to the whole-day read and on to
	 * Diary_Main; the per-category read used by loadDay does not take it.
	 */
	boolean isTermOn = false;

	/**
	 * Both values come from the launching intent. The name is the key for every report read, and
	 * the menu items and loadList pass name and birthday on to the screens they open.
	 */
	String currentBabyName;
	String currentBabyBirthDay;

	/**
	 * Day currently shown. It is parsed from the "getDate" extra and then moved one day at a time
	 * by the navigation buttons; the header, loadDay, the menu items and the row click all read
	 * it, so it must be updated before any of them runs.
	 */
	Date getDate;

	/**
	 * Must run before every loadDay call after the first. Otherwise the new day's figures are
	 * added on top of the previous day's.
	 */
	private void initialize() {
		MoyuCount = 0;
		MoyuAmount = 0;
		pMoyuCount = 0;
		pMoyuAmount = 0;

		euCount = 0;
		euAmount = 0;
		dryCount = 0;
		dryAmount = 0;

		peeCount = 0;
		poopCount = 0;

		sleepCount = 0;
		sleepAmount = 0;

		etcCount = 0;
	}

	/**
	 * Attaches the banner ad; it looks up R.id.ad, so it must run after setContentView.
	 */
	void addBannerView() {
		AdInfo adInfo = new AdInfo(getString(R.string.admixerCode));
		AdView adView = (AdView) findViewById(R.id.ad);
		adView.setAdInfo(adInfo, this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.detail_report_detail_main);
		AdMixerManager.getInstance().setAdapterDefaultAppCode("adam",
				"YOUR_ADAM_APP_CODE");
		addBannerView();

		status_Enter = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.status_bar_enter);
		status_Exit = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.status_bar_exit);

		babyList = loadData_Baby();

		// Locale 1 gets a plain numeric date header, and every other value
		// gets the labelled header.
		mPrefs = getSharedPreferences("mom", MODE_PRIVATE);
		lang = mPrefs.getInt("locale", 0);

		Intent getintent = getIntent();

		currentBabyName = getintent.getStringExtra("babyName");
		currentBabyBirthDay = getintent.getStringExtra("currentBabyBirthDay");

		// Defaults to 0 when the extra is absent, so a launch without a category shows code 0.
		category = getintent.getIntExtra("category", 0);

		// The menu items below pass the date back in yyyyMMdd form.
		getDate = StringUtil.parseDate(getintent.getStringExtra("getDate"));

		isTermOn = mPrefs.getBoolean("isTermOn", false);

		listAdapter = new Report_Detail_Adapter(getApplicationContext());

		((Button) findViewById(R.id.btn_right)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Toggle: the first click slides the menu in and shows the background behind it; a
				// second click goes through closeMenu.
				if (!isCtegoryLayoutON) {
					isCtegoryLayoutON = true;
					findViewById(R.id.category_layout)
							.setVisibility(View.VISIBLE);
					findViewById(R.id.category_layout).startAnimation(
							status_Enter);
					findViewById(R.id.category_background).setVisibility(
							View.VISIBLE);
				} else {
					closeMenu();
				}

			}
		});

		((RelativeLayout) findViewById(R.id.category_background))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Tapping the background outside the menu closes it, the same as a second
						// click on the right button.
						closeMenu();

					}
				});

		((RelativeLayout) findViewById(R.id.item_moyu))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Relaunches this activity for the same day and baby with code 0.
						// CLEAR_TOP clears any activities above an existing Report_Detail instance
						// in the task.
						Intent intent = new Intent(getApplicationContext(),
								Report_Detail.class);
						intent.putExtra("category", 0);
						intent.putExtra("getDate",
								StringUtil.formatDate("yyyyMMdd", getDate));
						intent.putExtra("babyName", currentBabyName);
						intent.putExtra("currentBabyBirthDay", currentBabyBirthDay);

						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				});

		((RelativeLayout) findViewById(R.id.item_saved_milk))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Same relaunch with code 2; only the category extra differs among the
						// menu items.
						Intent intent = new Intent(getApplicationContext(),
								Report_Detail.class);
						intent.putExtra("category", 2);
						intent.putExtra("getDate",
								StringUtil.formatDate("yyyyMMdd", getDate));
						intent.putExtra("babyName", currentBabyName);
						intent.putExtra("currentBabyBirthDay", currentBabyBirthDay);

						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				});

		((RelativeLayout) findViewById(R.id.item_dry_milk))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Same relaunch with code 3.
						Intent intent = new Intent(getApplicationContext(),
								Report_Detail.class);
						intent.putExtra("category", 3);
						intent.putExtra("getDate",
								StringUtil.formatDate("yyyyMMdd", getDate));
						intent.putExtra("babyName", currentBabyName);
						intent.putExtra("currentBabyBirthDay", currentBabyBirthDay);

						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				});

		((RelativeLayout) findViewById(R.id.item_eu))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Same relaunch with code 4.
						Intent intent = new Intent(getApplicationContext(),
								Report_Detail.class);
						intent.putExtra("category", 4);
						intent.putExtra("getDate",
								StringUtil.formatDate("yyyyMMdd", getDate));
						intent.putExtra("babyName", currentBabyName);
						intent.putExtra("currentBabyBirthDay", currentBabyBirthDay);

						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				});

		((RelativeLayout) findViewById(R.id.item_poo))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Same relaunch with code 5.
						Intent intent = new Intent(getApplicationContext(),
								Report_Detail.class);
						intent.putExtra("category", 5);
						intent.putExtra("getDate",
								StringUtil.formatDate("yyyyMMdd", getDate));
						intent.putExtra("babyName", currentBabyName);
						intent.putExtra("currentBabyBirthDay", currentBabyBirthDay);

						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				});

		((RelativeLayout) findViewById(R.id.item_sleep))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Same relaunch with code 9. No menu item launches code 7, which only the
						// header and summary switches handle.
						Intent intent = new Intent(getApplicationContext(),
								Report_Detail.class);
						intent.putExtra("category", 9);
						intent.putExtra("getDate",
								StringUtil.formatDate("yyyyMMdd", getDate));
						intent.putExtra("babyName", currentBabyName);
						intent.putExtra("currentBabyBirthDay", currentBabyBirthDay);

						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				});

		// Writes the header for the starting date. Locale 1 ignores the category; otherwise the
		// date pattern carries a literal label for each category code, and any other code leaves
		// the header text as the layout sets it.
		switch (lang) {

		case 1: {
			((TextView) findViewById(R.id.report_top_txt))
					.setText(StringUtil.formatDate("yyyy-MM-dd", getDate));

			break;
		}

		default: {
			switch (category) {
			case 0: {
				((TextView) findViewById(R.id.report_top_txt))
						.setText(StringUtil.formatDate("yyyy년 MM월 dd일 모유",
								getDate));
				break;
			}
			case 2: {
				((TextView) findViewById(R.id.report_top_txt))
						.setText(StringUtil.formatDate("yyyy년 MM월 dd일 유축",
								getDate));
				break;
			}
			case 3: {
				((TextView) findViewById(R.id.report_top_txt))
						.setText(StringUtil.formatDate("yyyy년 MM월 dd일 분유",
								getDate));
				break;
			}
			case 4: {
				((TextView) findViewById(R.id.report_top_txt))
						.setText(StringUtil.formatDate("yyyy년 MM월 dd일 이유식",
								getDate));
				break;
			}
			case 5: {
				((TextView) findViewById(R.id.report_top_txt))
						.setText(StringUtil.formatDate("yyyy년 MM월 dd일 기저귀",
								getDate));
				break;
			}
			case 7: {
				((TextView) findViewById(R.id.report_top_txt))
						.setText(StringUtil.formatDate("yyyy년 MM월 dd일 기타",
								getDate));
				break;
			}
			case 9: {
				((TextView) findViewById(R.id.report_top_txt))
						.setText(StringUtil.formatDate("yyyy년 MM월 dd일 수면",
								getDate));
				break;
			}
			default: {

			}
			}
			break;
		}
		}

		// The first load needs no initialize because the totals start at zero on a fresh instance.
		loadDay(getDate);

		((Button) findViewById(R.id.btn_left))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Report_Detail.this.finish();

					}
				});

		((ImageButton) findViewById(R.id.report_btn_go_pre))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Totals are zeroed before anything else because loadDay only adds to
						// them; without this the new day would be summed onto the old one.
						initialize();
						Calendar cal = Calendar.getInstance();
						cal.setTime(getDate);
						// Calendar.add rolls over month and year ends, so stepping back from the
						// first day of a month lands on the last day of the previous month.
						cal.add(Calendar.DATE, -1);

						// The field is set before the header and loadDay, which both read the new
						// day, and before any later row click.
						getDate = cal.getTime();
						Log.i("FUCK",
								"DATE- : "
										+ StringUtil.formatDate("yyyyMMdd",
												cal.getTime()));
						// Same header logic as in onCreate, fed with the new date.
						switch (lang) {
						case 1: {
							((TextView) findViewById(R.id.report_top_txt)).setText(StringUtil.formatDate(
									"yyyy-MM-dd", cal.getTime()));
							break;
						}
						default: {
							switch (category) {
							case 0: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 모유",
												cal.getTime()));
								break;
							}
							case 2: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 유축",
												cal.getTime()));
								break;
							}
							case 3: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 분유",
												cal.getTime()));
								break;
							}
							case 4: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 이유식",
												cal.getTime()));
								break;
							}
							case 5: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 기저귀",
												cal.getTime()));
								break;
							}
							case 7: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 기타",
												cal.getTime()));
								break;
							}
							case 9: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 수면",
												cal.getTime()));
								break;
							}
							default: {

							}
							}
							break;
						}
						}
						loadDay(getDate);
					}
				});

		((ImageButton) findViewById(R.id.left))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// A second back button with the same steps as report_btn_go_pre; a change
						// to one must be made to both.
						initialize();
						Calendar cal = Calendar.getInstance();
						cal.setTime(getDate);
						cal.add(Calendar.DATE, -1);

						getDate = cal.getTime();
						Log.i("FUCK",
								"DATE- : "
										+ StringUtil.formatDate("yyyyMMdd",
												cal.getTime()));
						switch (lang) {
						case 1: {
							((TextView) findViewById(R.id.report_top_txt)).setText(StringUtil.formatDate(
									"yyyy-MM-dd", cal.getTime()));
							break;
						}
						default: {
							switch (category) {
							case 0: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 모유",
												cal.getTime()));
								break;
							}
							case 2: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 유축",
												cal.getTime()));
								break;
							}
							case 3: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 분유",
												cal.getTime()));
								break;
							}
							case 4: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 이유식",
												cal.getTime()));
								break;
							}
							case 5: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 기저귀",
												cal.getTime()));
								break;
							}
							case 7: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 기타",
												cal.getTime()));
								break;
							}
							case 9: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 수면",
												cal.getTime()));
								break;
							}
							default: {

							}
							}
							break;
						}
						}
						loadDay(getDate);
					}
				});

		((ImageButton) findViewById(R.id.report_btn_go_next))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Forward step: the same sequence as the back buttons, adding one day
						// instead of subtracting.
						initialize();
						Calendar cal = Calendar.getInstance();
						cal.setTime(getDate);
						cal.add(Calendar.DATE, 1);

						getDate = cal.getTime();

						switch (lang) {
						case 1: {
							((TextView) findViewById(R.id.report_top_txt)).setText(StringUtil.formatDate(
									"yyyy-MM-dd", cal.getTime()));
							break;
						}
						default: {
							switch (category) {
							case 0: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 모유",
												cal.getTime()));
								break;
							}
							case 2: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 유축",
												cal.getTime()));
								break;
							}
							case 3: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 분유",
												cal.getTime()));
								break;
							}
							case 4: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 이유식",
												cal.getTime()));
								break;
							}
							case 5: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 기저귀",
												cal.getTime()));
								break;
							}
							case 7: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 기타",
												cal.getTime()));
								break;
							}
							case 9: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 수면",
												cal.getTime()));
								break;
							}
							default: {

							}
							}
							break;
						}
						}

						loadDay(getDate);
					}
				});

		((ImageButton) findViewById(R.id.right))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// A second forward button that copies report_btn_go_next.
						initialize();
						Calendar cal = Calendar.getInstance();
						cal.setTime(getDate);
						cal.add(Calendar.DATE, 1);

						getDate = cal.getTime();
						switch (lang) {
						case 1: {
							((TextView) findViewById(R.id.report_top_txt)).setText(StringUtil.formatDate(
									"yyyy-MM-dd", cal.getTime()));
							break;
						}
						default: {

							switch (category) {
							case 0: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 모유",
												cal.getTime()));
								break;
							}
							case 2: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 유축",
												cal.getTime()));
								break;
							}
							case 3: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 분유",
												cal.getTime()));
								break;
							}
							case 4: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 이유식",
												cal.getTime()));
								break;
							}
							case 5: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 기저귀",
												cal.getTime()));
								break;
							}
							case 7: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 기타",
												cal.getTime()));
								break;
							}
							case 9: {
								((TextView) findViewById(R.id.report_top_txt))
										.setText(StringUtil.formatDate(
												"yyyy년 MM월 dd일 수면",
												cal.getTime()));
								break;
							}
							default: {

							}
							}
							break;
						}
						}

						loadDay(getDate);

					}
				});
	}

	/**
	 * Fetches only the current category's records for the given date, sorts each record into the
	 * totals, shows the records in the list and writes the summary. It reads the category field
	 * rather than a parameter, and for codes 0 and 9 it returns right after writing result1.
	 */
	private void loadDay(Date date) {

		// readDateDetail receives the date as yyyyMMdd plus the baby name and the category code.
		List<Report> lst = loadData(date, category);

		int lstSize = lst.size();

		for (int i = 0; i < lstSize; i++) {
			// Each record is totalled by its own code, not the screen's. Codes 0 and 1 share the
			// Moyu totals, and a record of code 5 or any unlisted code adds to none of these
			// totals.
			switch (lst.get(i).getCategory()) {
			case 0: {
				MoyuCount++;
				MoyuAmount += lst.get(i).getAmount();
				break;
			}
			case 1: {
				MoyuCount++;
				MoyuAmount += lst.get(i).getAmount();
				break;
			}
			case 2: {
				pMoyuCount++;
				pMoyuAmount += lst.get(i).getAmount();
				break;
			}
			case 3: {
				dryCount++;
				dryAmount += lst.get(i).getAmount();
				break;
			}
			case 4: {
				euCount++;
				euAmount += lst.get(i).getAmount();
				break;
			}
			// Only a count is kept for code 7; its amount is not summed.
			case 7: {
				etcCount++;
				break;
			}
			case 9: {
				sleepCount++;
				// Sleep length is the end time minus the start time, in minutes. getDate gives the
				// start and getEtime the end, and StringUtil.parseDate parses both.
				Calendar c1 = Calendar.getInstance();
				Calendar c2 = Calendar.getInstance();

				c1.setTime(StringUtil.parseDate(lst.get(i).getDate()));
				// A record with an empty end time still counts in sleepCount but adds no minutes.
				if (lst.get(i).getEtime().length() > 0) {
					c2.setTime(StringUtil.parseDate(lst.get(i).getEtime()));
					// Integer division truncates: 5,400,000 ms gives 90 minutes, and so does
					// 5,459,000 ms.
					sleepAmount += (c2.getTimeInMillis() - c1.getTimeInMillis())
							/ 1000 / 60;
				}
				break;
			}
			}

			// Apart from the category switch, the end-time text is also matched against three
			// fixed labels. The third label raises both the pee and poop counts, so one record can
			// add one to each.
			if (lst.get(i).getEtime().equals("소변")) {
				peeCount++;
			}
			if (lst.get(i).getEtime().equals("대변")) {
				poopCount++;
			}
			if (lst.get(i).getEtime().equals("대소변")) {
				peeCount++;
				poopCount++;
			}

		}
		// The adapter gets the same list, so the rows shown and the totals come from one read.
		listAdapter.loadData(lst);
		((ListView)findViewById(R.id.report_list)).setAdapter(listAdapter);

		((ListView)findViewById(R.id.report_list)).setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {
				// The row's position is not used: any row opens the diary for getDate as it is at
				// click time, formatted to the second.
				loadList(StringUtil.formatDate("yyyyMMddHHmmss",getDate));
			}
		});

		// Summary for the screen's category. Every code except 5 hides the two extra rows; code 5
		// keeps them and writes the pee and poop counts into result1 and result2.
		switch (category) {
		case 0: {
			((TextView) findViewById(R.id.top1_txt)).setText(getString(R.string.SUYU_TIMES));

			((LinearLayout) findViewById(R.id.diappear_top)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.diappear_bottom)).setVisibility(View.GONE);

			// The minutes are split into hours and remainder: 135 gives h1 = 2 and m1 = 15, shown
			// as 2, HOUR3, a space, 15, MINUTE.
			int h1 = (int) MoyuAmount / 60;
			int m1 = (int) MoyuAmount % 60;

			switch (h1) {
			// Under an hour only the minute figure is shown, so 45 gives 45 followed by MINUTE.
			case 0: {
				((TextView) findViewById(R.id.result1)).setText(String.valueOf(MoyuAmount) + getString(R.string.MINUTE));
				return;
			}
			default: {

				((TextView) findViewById(R.id.result1)).setText(String.valueOf(h1) + getString(R.string.HOUR3)
						+ " " + String.valueOf(m1) + getString(R.string.MINUTE));
				return;

			}
			}
		}
		// Codes 2, 3 and 4 show their amount with a literal ml suffix under the same SUYU_AMOUNT
		// label.
		case 2: {
			((TextView) findViewById(R.id.top1_txt)).setText(getString(R.string.SUYU_AMOUNT));
			((LinearLayout) findViewById(R.id.diappear_top)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.diappear_bottom)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.result1)).setText(String.valueOf(pMoyuAmount) + "ml");

			break;
		}
		case 3: {
			((TextView) findViewById(R.id.top1_txt)).setText(getString(R.string.SUYU_AMOUNT));

			((LinearLayout) findViewById(R.id.diappear_top)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.diappear_bottom)).setVisibility(View.GONE);

			((TextView) findViewById(R.id.result1)).setText(String.valueOf(dryAmount) + "ml");

			break;
		}
		case 4: {
			((TextView) findViewById(R.id.top1_txt)).setText(getString(R.string.SUYU_AMOUNT));

			((LinearLayout) findViewById(R.id.diappear_top)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.diappear_bottom)).setVisibility(View.GONE);

			((TextView) findViewById(R.id.result1)).setText(String.valueOf(euAmount) + "ml");

			break;
		}
		// The layout's own labels stay in place for code 5; only the two counts are written.
		case 5: {

			((TextView) findViewById(R.id.result1)).setText(
					String.valueOf(peeCount) + getString(R.string.TIMES));
			((TextView) findViewById(R.id.result2)).setText(
					String.valueOf(poopCount) + getString(R.string.TIMES));

			break;
		}
		case 7: {
			((LinearLayout) findViewById(R.id.diappear_top)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.diappear_bottom)).setVisibility(View.GONE);

			((TextView) findViewById(R.id.top1_txt)).setText(getString(R.string.CONTENT));
			((TextView) findViewById(R.id.result1)).setText(
					String.valueOf(etcCount) + getString(R.string.TIMES));

			break;
		}
		// This is the only code that relabels top0_txt.
		case 9: {

			((TextView) findViewById(R.id.top0_txt)).setText(getString(R.string.SLEEP_START_TIMES));
			((TextView) findViewById(R.id.top1_txt)).setText(getString(R.string.SLEEP_TIMES));

			((LinearLayout) findViewById(R.id.diappear_top)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.diappear_bottom)).setVisibility(View.GONE);

			// Same hour and minute split as code 0, applied to the summed sleep minutes.
			int h = (int) sleepAmount / 60;
			int m = (int) sleepAmount % 60;

			switch (h) {
			case 0: {
				((TextView) findViewById(R.id.result1)).setText(String.valueOf(sleepAmount) + getString(R.string.MINUTE));
				return;
			}
			default: {

				((TextView) findViewById(R.id.result1)).setText(String.valueOf(h) + getString(R.string.HOUR3)
						+ " " + String.valueOf(m) + getString(R.string.MINUTE));
				return;

			}
			}
		}
		// Unknown codes leave the summary views as the layout sets them.
		default: {

		}
		}

	}

	/**
	 * Creates the dialog only when none is held, so repeated calls leave a single dialog.
	 */
	public void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = MyProgressDialog.show(this, "", "", true, true,
					null);
		}
	}

	/**
	 * Dismisses the dialog and clears the field so the next showProgressDialog builds a fresh one;
	 * exceptions from dismiss are swallowed.
	 */
	public void stopProgress() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			// ignore
		}
	}

	/**
	 * The running diary load; each loadList call replaces it.
	 */
	public AsyncTask<String, Void, Void> mTask = null;
	public MyProgressDialog progressDialog = null;
	/**
	 * Filled by readData on the background thread and read in onPostExecute on the UI thread;
	 * AsyncTask makes those writes visible there.
	 */
	ArrayList<Report> listContents = null;
	ArrayList<Report> listContents_plus_1 = null;
	ArrayList<Report> listContents_minus_1 = null;

	/**
	 * Reads the whole day for date and the days one after and one before, storing each result in
	 * its field. The day itself goes through the yyyyMMdd formatter, and the neighbours are found
	 * by parsing the string with StringUtil.parseDate and shifting it by a day.
	 */
	public boolean readData(String date) {
		listContents = loadData(StringUtil.formatDate("yyyyMMdd", date));

		Calendar fCal = Calendar.getInstance();
		fCal.setTime(StringUtil.parseDate(date));
		// Calendar.add moves across month and year ends here too.
		fCal.add(Calendar.DATE, 1);
		listContents_plus_1 = loadData(StringUtil.formatDate("yyyyMMdd",
				fCal.getTime()));

		Calendar pCal = Calendar.getInstance();
		pCal.setTime(StringUtil.parseDate(date));
		pCal.add(Calendar.DATE, -1);
		listContents_minus_1 = loadData(StringUtil.formatDate("yyyyMMdd",
				pCal.getTime()));

		return false;
	}

	/**
	 * Whole-day read for the diary. It passes the term flag, unlike the per-category read used by
	 * loadDay.
	 */
	public ArrayList<Report> loadData(String date) {

		ReportDAO dao = ReportDAOFactory.create(getApplicationContext());
		ArrayList<Report> list = dao.readDate(date, currentBabyName, isTermOn,
				false);
		return list;
	}

	// Loads the day and its neighbours in the background, then opens the diary
	public void loadList(String date) {

		// An exception thrown while building or starting the task shows a short toast instead of
		// propagating.
		try {
			mTask = new AsyncTask<String, Void, Void>() {
				@Override
				protected void onPreExecute() {
					// Runs on the UI thread before the read, so the dialog covers the whole
					// background load.
					showProgressDialog();
				}

				@Override
				protected Void doInBackground(String... data) {
					// The argument is the yyyyMMddHHmmss string from the row click.
					readData(data[0]);
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					// The dialog is closed before the launch, and a failure while building or
					// starting the diary intent is swallowed.
					stopProgress();
					try {
						Intent intent = new Intent(getApplicationContext(),
								Diary_Main.class);
						intent.putParcelableArrayListExtra("listContents",
								listContents);
						intent.putParcelableArrayListExtra(
								"listContents_plus_1", listContents_plus_1);
						intent.putParcelableArrayListExtra(
								"listContents_minus_1", listContents_minus_1);

						intent.putExtra("babyName", currentBabyName);
						intent.putExtra("babyBirth", currentBabyBirthDay);

						intent.putExtra("isFirst", false);

						Log.i("FUCK", "이케 : " + StringUtil.formatDate("yyyyMMddHHmmss",getDate) );
						// The date sent on is formatted from getDate again, not taken from the
						// task's input string; the two match unless getDate changed during the
						// load.
						intent.putExtra("getDate",
								StringUtil.formatDate("yyyyMMddHHmmss",getDate));

						intent.putExtra("isTermOn", isTermOn);
						
						startActivity(intent);

					} catch (Exception e) {
					}
					mTask.cancel(true);
					cancel(true);
				}

				@Override
				protected void onCancelled() {
					// When the task is cancelled, onPostExecute is skipped, so no diary is opened
					// and only the dialog is closed.
					stopProgress();
					mTask.cancel(true);
				}
			};
			// The single argument reaches doInBackground as data[0].
			mTask.execute(date);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "에러", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * The menu stays visible while the exit animation plays, and the listener hides it when the
	 * animation ends. The background goes at once, so it stops catching taps during the animation.
	 */
	private void closeMenu() {
		isCtegoryLayoutON = false;
		findViewById(R.id.category_layout).startAnimation(status_Exit);
		findViewById(R.id.category_background).setVisibility(View.GONE);
		status_Exit.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				findViewById(R.id.category_layout).setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Per-category read used by loadDay. Unlike the whole-day read, it takes the category and not
	 * the term flag.
	 */
	public List<Report> loadData(Date date, int category) {

		ReportDAO dao = ReportDAOFactory.create(getApplicationContext());
		List<Report> list = dao.readDateDetail(
				StringUtil.formatDate("yyyyMMdd", date), currentBabyName,
				category);
		return list;
	}

	ArrayList<Baby> babyList;

	/**
	 * Reads the babies through BabyDAO; onCreate calls it once.
	 */
	public ArrayList<Baby> loadData_Baby() {

		BabyDAO dao = BabyDAOFactory.create(getApplicationContext());
		ArrayList<Baby> list = dao.readBaby();
		return list;
	}

}
