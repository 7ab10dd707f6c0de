/*
 * Shows and edits a diary one day at a time: the day held in calendar is drawn on one page of a
 * four-page pager ring, with the previous and next days on the pages beside it, each filled by
 * doLoad from listContents, listContents_minus_1 or listContents_plus_1. A swipe reaches
 * pageCheck, which moves calendar by one day and starts loadList, whose background task reloads
 * all three lists through the DAO. The date picker, the save, photo and delete items and the back
 * key also write or reload and then rebuild the pages. The flags isUpdate, isNext and isPre, set
 * before a reload, tell LayoutFragment.onCreateView which list each page it builds should show.
 * Text, weather and mood edited on a page land in the shared diary_* fields, which the save paths
 * write with doCreate or doUpdate for the date in calendar.
 */
package com.GalvoNix.diary;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.GalvoNix.R;
import com.GalvoNix.Setting;
import com.GalvoNix.SweetBook;
import com.GalvoNix.calendar.Schedules_Month;
import com.GalvoNix.data.Diary;
import com.GalvoNix.data.DiaryDAO;
import com.GalvoNix.data.DiaryDAOFactory;
import com.GalvoNix.utils.InfinitePagerAdapter;
import com.GalvoNix.utils.InfiniteViewPager;
import com.GalvoNix.utils.MyProgressDialog;
import com.GalvoNix.utils.StringUtil;
import com.GalvoNix.wheel.OnWheelChangedListener;
import com.GalvoNix.wheel.OnWheelClickedListener;
import com.GalvoNix.wheel.WheelView;
import com.GalvoNix.wheel.adapter.ArrayWheelAdapter;
import com.GalvoNix.wheel.adapter.NumericWheelAdapter;
import com.admixer.AdInfo;
import com.admixer.AdMixerManager;
import com.admixer.AdView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Besides hosting the pager, the activity is the click listener for every menu item, dispatching
 * in onClick by view id, and the listener for text-to-speech start-up.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Pic_Diary_Main extends FragmentActivity implements OnInitListener, OnClickListener {

	/**
	 * The day being shown and edited. Every load, save, delete and header text works from this
	 * date, and nextPage and prePage move it by exactly one day.
	 */
	Calendar calendar = Calendar.getInstance();
	InfiniteViewPager vp_main;
	/**
	 * Entries for the day in calendar and for the days after and before it. They are filled first
	 * from intent extras, then replaced by readData on the loader's background thread after each
	 * reload.
	 */
	ArrayList<Diary> listContents;
	ArrayList<Diary> listContents_plus_1;
	ArrayList<Diary> listContents_minus_1;
	
	Cursor cursor;
	/**
	 * Base name of the day's image file, reset by doLoad to the yyyyMMdd form of calendar. A photo
	 * saved for a day is therefore named after that day, and doDelete finds the file by the same
	 * name.
	 */
	String diary_img_name;
	/**
	 * Editing state of the current day: the text comes from the editor's watcher, the weather and
	 * mood codes from the icon buttons, and the save paths write these three fields exactly as
	 * they stand.
	 */
	String diary_content="";
	String diary_weather = "0";
	String diary_mood="0";
	/**
	 * Set by typing and by a confirmed delete. It decides whether back saves the text and whether
	 * the activity returns result code 3.
	 */
	boolean isChanged = false;
	/**
	 * True from a swipe until the next page view is built at the end of onCreateView. While it is
	 * true, back does nothing unless the menu is open.
	 */
	boolean isBackDisabled = false;
	TextToSpeech _tts;
	boolean _ttsActive = false;
	Animation status_Enter = null;
	Animation status_Exit = null;
	/**
	 * Tracks the slide-in menu; several handlers close the menu first when this is set, before
	 * doing their own work.
	 */
	boolean isCtegoryLayoutON = false;
	/**
	 * Raw pager position of the selected page, not reduced mod 4; onPageSelected reduces both it
	 * and the new position before comparing.
	 */
	int nowPage;
	/**
	 * Birth date in yyyyMMdd form, the base for the D+ day count in setTopText.
	 */
	String currentBabyBirthDay = "";
	String diary_subject;
	/**
	 * Id of the entry that an update or delete targets; each save path sets it to the id of the
	 * last entry loaded for the date.
	 */
	int diary_id;
	
	public static final int PICK_FROM_ALBUM = 0;
	public static final String TEMP_PHOTO_FILE = "temp.jpg"; // 임시 파일 이름 
	/**
	 * How many years the picker's year wheel reaches on either side of the current year; wheel
	 * index YEAR_COUNT stands for this year.
	 */
	public static final int YEAR_COUNT=12;
	public Uri mImageCaptureUri;
	public String pickedDateText;
	public String pickedDate;
	public SharedPreferences mPrefs;
	/**
	 * The most recent loader task; each loadList call replaces it with a new one.
	 */
	public AsyncTask<String, Void, Void> mTask = null; // AsyncTask Instance
	public MyProgressDialog progressDialog = null; // Progress Dialog Instance
	/**
	 * Language choice read from the preferences key "locale": 1 picks English toasts and header
	 * text, other values the defaults, and 0 is used when the key is unset.
	 */
	public int lang = 0;

	/**
	 * Creates the dialog only when none is showing, so overlapping loads share one dialog.
	 * stopProgress dismisses it and clears the field so the next call can make another.
	 */
	public void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = MyProgressDialog.show(this, "", "", true, true, null);
		}
	}
	
	public void stopProgress() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {}
	}
	
	void addBannerView() {
		// Binds the banner view in the layout to the ad code held in resources; onCreate calls
		// this last, after the default adapter code is set.
		AdInfo adInfo = new AdInfo(getString(R.string.admixerCode));
		AdView adView = (AdView) findViewById(R.id.ad);
		adView.setAdInfo(adInfo, this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Speech is stopped whenever the screen leaves the foreground; the engine itself is kept
		// until onDestroy.
		try {
			if(_tts != null){
				_tts.stop();
				_ttsActive = false;
			}
		} catch (Exception e) {}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new engine is made on every resume, so item_read has an engine once onResume has run.
		_tts = new TextToSpeech(getApplicationContext(), this);
	}
	
	public void onInit(int status) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the engine made by the last onResume and clears the field.
		try{
			if(_tts != null){
				_tts.shutdown();
				_tts = null;
			}
		} catch (Exception e) {}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The pages are inner fragments that the system can't make again, so the pager builds them
		// anew, from the day this screen was opened on (vp_main keeps no state of its own).
		super.onCreate(null);
		setContentView(R.layout.pic_diary_main);
		// The "mom" preferences file holds the language choice that every text-picking switch
		// below reads.
		mPrefs = getSharedPreferences("mom", MODE_PRIVATE);
		lang=mPrefs.getInt("locale", 0);
		
		// Colours the status bar on API 21 and later; translucency is cleared so that the colour
		// shows.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.dim_pink));
		}
		// Loaded once and reused by every open and close of the menu.
		status_Enter = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.status_bar_enter);
		status_Exit = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.status_bar_exit);
		// All of these menu items go to this class's onClick, which dispatches on the view id.
		findViewById(R.id.item_save).setOnClickListener(this);
		findViewById(R.id.item_move).setOnClickListener(this);
		findViewById(R.id.item_pic).setOnClickListener(this);
		findViewById(R.id.item_calendar).setOnClickListener(this);
		findViewById(R.id.item_del).setOnClickListener(this);
		findViewById(R.id.item_read).setOnClickListener(this);
		findViewById(R.id.item_share).setOnClickListener(this);
		findViewById(R.id.item_publish).setOnClickListener(this);
		findViewById(R.id.item_settings).setOnClickListener(this);
		findViewById(R.id.category_background).setOnClickListener(this);
		((TextView) findViewById(R.id.top_txt)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Tapping the date header closes the menu if it is open, then opens the date
				// picker.
				if (isCtegoryLayoutON) {
					closeMenu();
				}
				setDate();
			}
		});
		((Button) findViewById(R.id.btn_left)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the keyboard of curEdt, the editor on the most recently built page, before
				// the menu slides in; a second press closes the menu instead.
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(curEdt.getWindowToken(), 0);
				if (!isCtegoryLayoutON) {
					isCtegoryLayoutON = true;
					findViewById(R.id.category_layout).setVisibility(View.VISIBLE);
					findViewById(R.id.category_layout).startAnimation(status_Enter);
					findViewById(R.id.category_background).setVisibility(View.VISIBLE);
				} else {
					closeMenu();
				}
			}
		});
		((ImageView) findViewById(R.id.img_menu)).setVisibility(View.VISIBLE);
		((ImageView) findViewById(R.id.img_del)).setVisibility(View.VISIBLE);
		((ImageView) findViewById(R.id.img_menu)).setImageResource(R.drawable.icon_menu_h_nor);
		((ImageView) findViewById(R.id.img_del)).setImageResource(R.drawable.icon_calendar_nor);

		// The three lists come from the launching screen, so the first pages can be drawn before
		// any load has run.
		Intent getintent = getIntent();
		listContents = getintent.getParcelableArrayListExtra("listContents");
		listContents_plus_1 = getintent.getParcelableArrayListExtra("listContents_plus_1");
		listContents_minus_1 = getintent.getParcelableArrayListExtra("listContents_minus_1");
		try {
			// The birth date falls back to today when reading the extra throws.
			currentBabyBirthDay = getintent.getStringExtra("currentBabyBirthDay");
		} catch (Exception e) {
			currentBabyBirthDay = StringUtil.formatDate("yyyyMMdd", Calendar.getInstance().getTime());
		}
		// When the getDate extra is present it sets the first day shown; without it calendar stays
		// at the current time.
		if (getintent.getStringExtra("getDate") != null) calendar.setTime(StringUtil.parseDate(getintent.getStringExtra("getDate")));
		boolean isFirst = getintent.getBooleanExtra("isFirst", false);
		// Runs after calendar and the birth date are set, since both feed the header text.
		setTopText();
		// The help overlay appears on first launch only when lang is 0. Black at alpha 70 of 255
		// dims the page behind it, and a tap hides it.
		if (isFirst) {
			switch (lang) {
			case 0:
				((RelativeLayout) findViewById(R.id.faq_R)).setVisibility(View.VISIBLE);
				Paint paint = new Paint();
				paint.setColor(Color.BLACK);
				paint.setAlpha(70);
				((RelativeLayout) findViewById(R.id.faq_R)).setBackgroundColor(paint.getColor());
				((RelativeLayout) findViewById(R.id.faq_R)).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						((RelativeLayout) findViewById(R.id.faq_R)).setVisibility(View.GONE);
					}
				});
				break;
			}

		}
		((Button) findViewById(R.id.btn_right)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The right button opens the month schedule at the shown date, passing the Date as
				// a serializable extra.
				if (isCtegoryLayoutON) {
					closeMenu();
				}
				Intent intent = new Intent(getApplicationContext(), Schedules_Month.class);
				intent.putExtra("date", calendar.getTime());
				startActivity(intent);
			}
		});
		// On a fresh activity vp_main has not been assigned yet, so this call throws and the catch
		// absorbs it; the finally block builds the pager in every case.
		try {
			vp_main.getAdapter().notifyDataSetChanged();
		} catch (Exception e) {
		} finally {
			pagerSettings();
		}
		// Sets the default app code for the ad library's adam adapter before the banner is bound.
		AdMixerManager.getInstance().setAdapterDefaultAppCode("adam", "YOUR_ADAM_APP_CODE");
		addBannerView();
	}

	/**
	 * Slot of the first page built during an update pass. icounter latches it, so later pages in
	 * the same pass are placed relative to it.
	 */
	int firstIdentifier;
	/**
	 * One pager page. It is an inner, non-static class, so it reads and changes the activity's
	 * fields directly. identifier is its slot, 0 to 3, in the four-page ring.
	 */
	public class LayoutFragment extends Fragment {
		public int identifier;
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Arguments are set by the adapter's getItem, so identifier equals the adapter
			// position, 0 to 3.
			identifier = getArguments().getInt("identifier");
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View v = null;
			// Update pass, used after a date pick, save, delete or photo, when the visible pages
			// must be rebuilt for new lists. The first page built fixes the layout: its slot shows
			// the current day, the next slot (mod 4) the next day, and the slot before it the
			// previous day. For example, with firstIdentifier 3, slot 0 shows the next day and
			// slot 2 the previous day.
			if (isUpdate) {
				if(icounter==0){
					firstIdentifier = identifier;
					icounter=1;
				}
				// A slot two away from firstIdentifier matches no inner case, so v stays null for
				// it.
				switch (firstIdentifier) {
				case 0:
					switch (identifier) {
					case 0:
						v = inflater.inflate(R.layout.pic_pager1, container, false);
						doLoad(listContents, v, calendar.getTime());
						break;
					case 1:
						v = inflater.inflate(R.layout.pic_pager1, container, false);
						Calendar nCal = Calendar.getInstance();
						nCal.setTime(calendar.getTime());
						nCal.add(Calendar.DATE, 1);
						doLoad(listContents_plus_1, v, nCal.getTime());
						// Building the next-day page ends the pass: isUpdate and the latch are
						// cleared, so any page built later goes through the paging branch.
						isUpdate = false;
						icounter=0;
						break;
					case 3:
						v = inflater.inflate(R.layout.pic_pager1, container, false);
						Calendar fCal = Calendar.getInstance();
						fCal.setTime(calendar.getTime());
						fCal.add(Calendar.DATE, -1);
						doLoad(listContents_minus_1, v, fCal.getTime());
						break;
					}
					break;
				case 1:
					switch (identifier) {
					case 0:
						v = inflater.inflate(R.layout.pic_pager1, container, false);
						Calendar fCal = Calendar.getInstance();
						fCal.setTime(calendar.getTime());
						fCal.add(Calendar.DATE, -1);
						doLoad(listContents_minus_1, v, fCal.getTime());
						break;
					case 1:
						v = inflater.inflate(R.layout.pic_pager1, container, false);
						doLoad(listContents, v, calendar.getTime());
						break;
					case 2:
						v = inflater.inflate(R.layout.pic_pager1, container, false);
						Calendar nCal = Calendar.getInstance();
						nCal.setTime(calendar.getTime());
						nCal.add(Calendar.DATE, 1);
						doLoad(listContents_plus_1, v, nCal.getTime());
						isUpdate = false;
						icounter=0;
						break;
					}
					break;
				case 2:
					switch (identifier) {
					case 1:
						v = inflater.inflate(R.layout.pic_pager1, container, false);
						Calendar fCal = Calendar.getInstance();
						fCal.setTime(calendar.getTime());
						fCal.add(Calendar.DATE, -1);
						doLoad(listContents_minus_1, v, fCal.getTime());
						break;
					case 2:
						v = inflater.inflate(R.layout.pic_pager1, container, false);
						doLoad(listContents, v, calendar.getTime());
						break;
					case 3:
						v = inflater.inflate(R.layout.pic_pager1, container, false);
						Calendar nCal = Calendar.getInstance();
						nCal.setTime(calendar.getTime());
						nCal.add(Calendar.DATE, 1);
						doLoad(listContents_plus_1, v, nCal.getTime());
						isUpdate = false;
						icounter=0;
						break;
					}
					break;
				case 3:
					switch (identifier) {
					case 0:
						v = inflater.inflate(R.layout.pic_pager1, container, false);
						Calendar nCal = Calendar.getInstance();
						nCal.setTime(calendar.getTime());
						nCal.add(Calendar.DATE, 1);
						doLoad(listContents_plus_1, v, nCal.getTime());
						isUpdate = false;
						icounter=0;
						break;
					case 2:
						v = inflater.inflate(R.layout.pic_pager1, container, false);
						Calendar fCal = Calendar.getInstance();
						fCal.setTime(calendar.getTime());
						fCal.add(Calendar.DATE, -1);
						doLoad(listContents_minus_1, v, fCal.getTime());
						break;
					case 3:
						v = inflater.inflate(R.layout.pic_pager1, container, false);
						doLoad(listContents, v, calendar.getTime());
						break;
					}
					break;
				}
			} else {
				// Paging branch, used after a swipe. pagingFirstIdentifier latches the first slot
				// built since the latch was last reset. isNext or isPre forces the page to the
				// slot after or before that one; isPre wins if both are set, because it is
				// assigned last. Otherwise the slot's own identifier is used. Dates come from
				// calendar, which nextPage or prePage has already moved.
				if(pagingCounter==0){
					pagingFirstIdentifier = identifier;
					pagingCounter=1;
				}
				int pagingNumber;
				switch(pagingFirstIdentifier){
				case 0:
					pagingNumber = identifier;
					// Example: with slot 0 latched, a forward swipe gives pagingNumber 1, which
					// shows listContents_plus_1 for the day after calendar.
					if(isNext){pagingNumber = 1;}
					if(isPre){pagingNumber = 3;}
					switch (pagingNumber) {
					case 0:
						v = inflater.inflate(R.layout.pic_pager1, container, false);
						doLoad(listContents, v, calendar.getTime());
						break;
					case 1:
						v = inflater.inflate(R.layout.pic_pager1, container, false);
						Calendar nCal = Calendar.getInstance();
						nCal.setTime(calendar.getTime());
						nCal.add(Calendar.DATE, 1);
						doLoad(listContents_plus_1, v, nCal.getTime());
						// Only the forward case resets the paging latch; the backward case clears
						// isPre alone.
						pagingCounter=0;
						isNext = false;
						break;
					case 3:
						v = inflater.inflate(R.layout.pic_pager1, container, false);
						Calendar fCal = Calendar.getInstance();
						fCal.setTime(calendar.getTime());
						fCal.add(Calendar.DATE, -1);
						doLoad(listContents_minus_1, v, fCal.getTime());
						isPre= false;
						break;
					}
					break;
				case 1:
					pagingNumber = identifier;
					if(isNext){pagingNumber = 2;}
					if(isPre){pagingNumber = 0;}
					switch (pagingNumber) {
					case 0:
						v = inflater.inflate(R.layout.pic_pager1, container, false);
						Calendar fCal = Calendar.getInstance();
						fCal.setTime(calendar.getTime());
						fCal.add(Calendar.DATE, -1);
						doLoad(listContents_minus_1, v, fCal.getTime());
						isPre = false;
						break;
					case 1:
						v = inflater.inflate(R.layout.pic_pager1, container, false);
						doLoad(listContents, v, calendar.getTime());
						break;
					case 2:
						v = inflater.inflate(R.layout.pic_pager1, container, false);
						Calendar nCal = Calendar.getInstance();
						nCal.setTime(calendar.getTime());
						nCal.add(Calendar.DATE, 1);
						doLoad(listContents_plus_1, v, nCal.getTime());
						pagingCounter=0;
						isNext = false;
						break;
					}
					break;
				case 2:
					pagingNumber = identifier;
					if(isNext){pagingNumber = 3;}
					if(isPre){pagingNumber = 1;}
					switch (pagingNumber) {
					case 1:
						v = inflater.inflate(R.layout.pic_pager1, container, false);
						Calendar fCal = Calendar.getInstance();
						fCal.setTime(calendar.getTime());
						fCal.add(Calendar.DATE, -1);
						doLoad(listContents_minus_1, v, fCal.getTime());
						isPre = false;
						break;
					case 2:
						v = inflater.inflate(R.layout.pic_pager1, container, false);
						doLoad(listContents, v, calendar.getTime());
						break;
					case 3:
						v = inflater.inflate(R.layout.pic_pager1, container, false);
						Calendar nCal = Calendar.getInstance();
						nCal.setTime(calendar.getTime());
						nCal.add(Calendar.DATE, 1);
						doLoad(listContents_plus_1, v, nCal.getTime());
						pagingCounter=0;
						isNext = false;
						break;
					}
					break;
				case 3:
					pagingNumber = identifier;
					// Slot 3 wraps around: its next slot is 0 and its previous slot is 2.
					if(isNext){pagingNumber = 0;}
					if(isPre){pagingNumber = 2;}
					switch (pagingNumber) {
					case 0:
						v = inflater.inflate(R.layout.pic_pager1, container, false);
						Calendar nCal = Calendar.getInstance();
						nCal.setTime(calendar.getTime());
						nCal.add(Calendar.DATE, 1);
						doLoad(listContents_plus_1, v, nCal.getTime());
						pagingCounter=0;
						isNext = false;
						break;
					case 2:
						v = inflater.inflate(R.layout.pic_pager1, container, false);
						Calendar fCal = Calendar.getInstance();
						fCal.setTime(calendar.getTime());
						fCal.add(Calendar.DATE, -1);
						doLoad(listContents_minus_1, v, fCal.getTime());
						isPre = false;
						break;
					case 3:
						v = inflater.inflate(R.layout.pic_pager1, container, false);
						doLoad(listContents, v, calendar.getTime());
						break;
					}
					break;
				}
			}
			
			// A page view now exists, so back is honoured again.
			isBackDisabled = false;
			return v;
		}

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putBoolean("dummy", true);
		}
	}
	
	/**
	 * Builds a four-page adapter and wraps it in InfinitePagerAdapter so the ring can be swiped
	 * without end; pager positions are reduced mod 4 to find the slot.
	 */
	public void pagerSettings() {
		PagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			int[] colours = new int[] {
				Color.CYAN,
				Color.GRAY,
				Color.RED,
				Color.BLUE
			};
			@Override
			public int getCount() {
				// Four entries give getCount 4, so slots run from 0 to 3.
				return colours.length;
			}

			@Override
			public android.support.v4.app.Fragment getItem(int position) {
				Fragment fragment = new LayoutFragment();
				Bundle args = new Bundle();
				args.putInt("colour", colours[position]);
				args.putInt("identifier", position);
				args.putString("date", StringUtil.formatDate("yyyyMMdd", calendar.getTime()));
				fragment.setArguments(args);
				// A retained fragment keeps its instance across configuration changes.
				fragment.setRetainInstance(true);
				return fragment;
			}
		};

		PagerAdapter wrappedAdapter = new InfinitePagerAdapter(adapter);
		vp_main = (InfiniteViewPager) findViewById(R.id.vp_main);
		// The pager does not save its own position, matching onCreate passing null to super.
		vp_main.setSaveEnabled(false);
		vp_main.setAdapter(wrappedAdapter);
		// The starting position is recorded so that the first swipe can be compared with it.
		nowPage = vp_main.getCurrentItem();
		vp_main.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}

			@Override
			public void onPageSelected(int position) {
				// Both positions are reduced mod 4 so pageCheck compares slots; nowPage is updated
				// afterwards, so the next swipe is compared with this one.
				pageCheck(nowPage % 4, position % 4);
				nowPage = position;
			}
		});
	}
	
	int icounter = 0;
	/**
	 * Decides the direction from two slots, 0 to 3. A difference of 3 is a forward wrap (slot 3 to
	 * 0) and -3 a backward wrap (0 to 3); otherwise a rising slot means forward. Example: 3 to 0
	 * gives 3, so nextPage; 1 to 2 gives -1, also nextPage; 2 to 1 gives 1, so prePage.
	 */
	public void pageCheck(int nowPage, int nowPosition) {
		if (nowPage - nowPosition == 3) {
			nextPage();
		} else if (nowPage - nowPosition == -3) {
			prePage();
		} else {
			if (nowPage - nowPosition < 0) {
				nextPage();
			} else {
				prePage();
			}
		}
	}
	/**
	 * Latch for the paging branch of onCreateView, as firstIdentifier and icounter are for the
	 * update branch.
	 */
	int pagingFirstIdentifier;
	int pagingCounter = 0;
	public boolean isFirst = true;
	/**
	 * isUpdate selects the update branch of onCreateView; isNext and isPre tell the paging branch
	 * which neighbour to build. The page that uses each flag clears it.
	 */
	public boolean isUpdate = false;
	public boolean isNext = false;
	public boolean isPre = false;
	
	/**
	 * Moves one day forward and reloads without notifying the adapter (Update is false); the
	 * pager's own page creation picks up isNext. isBackDisabled stays set until that page is
	 * built.
	 */
	public void nextPage() {
		isBackDisabled = true;
		isNext = true;
		calendar.add(Calendar.DATE, 1);
		setTopText();
		loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), false);
	}

	/**
	 * Mirror of nextPage, moving one day back and setting isPre.
	 */
	public void prePage() {
		isBackDisabled = true;
		isPre = true;
		calendar.add(Calendar.DATE, -1);
		setTopText();
		loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), false);
	}

	/**
	 * Reads the day's lists on a background thread, with the progress dialog shown over the read.
	 * When Update is true, it then asks the adapter to refresh so the pages are rebuilt through
	 * the update branch.
	 */
	public void loadList(final String date, final boolean Update) {
		try {
			mTask = new AsyncTask<String, Void, Void>() {
				public boolean flag_read = true;
				public boolean isCanceled = false;

				protected void onPreExecute() {
					showProgressDialog();
					isCanceled = false;
				}

				protected Void doInBackground(String... data) {
					readData(data[0]);
					return null;
				}

				protected void onPostExecute(Void result) {
					stopProgress();
					try {
						// Swipes pass false here, because the pager creates the new page itself.
						if (Update) vp_main.getAdapter().notifyDataSetChanged();
					} catch (Exception e) {}
					mTask.cancel(true);
					this.cancel(true);
				}

				// On cancel the dialog is removed and the flags record that the read did not
				// complete.
				protected void onCancelled() {
					stopProgress();
					mTask.cancel(true);
					flag_read = false;
					isCanceled = true;
				}

			};
			mTask.execute(date);
		} catch (Exception e) {
			// Any failure to start the task shows a generic toast.
			Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Decodes an image at reduced size. The first pass reads only the dimensions; then the sample
	 * size doubles while both halved sides stay at least 400 pixels. Example: 3000 by 2000 halves
	 * to 1500 by 1000, then to 750 by 500, then stops because 375 is below 400, so the scale is 4.
	 * Returns null when the file is missing.
	 */
	public Bitmap decodeFile(File f) {
		Bitmap b = null;

		// Decode image size
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(f);
			BitmapFactory.decodeStream(fis, null, o);

			int REQUIRED_SIZE = 400;

			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// The scale stays a power of two, the kind of value inSampleSize works in.
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			// A fresh stream is opened, because the bounds pass has already read through the first
			// one.
			fis = new FileInputStream(f);
			b = BitmapFactory.decodeStream(fis, null, o2);
		} catch (FileNotFoundException e) {

		}

		return b;
	}

	/**
	 * Editor on the most recently built page; btn_left hides the keyboard through its window
	 * token.
	 */
	EditText curEdt;
	/**
	 * Picked image waiting to be stored. onActivityResult sets it, and the next doLoad of the
	 * current day consumes it and clears it.
	 */
	Bitmap photo = null;
	
	/**
	 * Fills one page view with the entries for pageDate. It resets the diary_* fields first, then
	 * sets them from listContents, the current day's list, rather than from listContent. After
	 * building a neighbour page they therefore still describe the day held in calendar. When
	 * several entries share a date, each overwrites the view in turn and the last one stays
	 * visible.
	 */
	public void doLoad(ArrayList<Diary> listContent, View v, Date pageDate) {
		// Every page, neighbours included, sets the image name to the current day, so saves and
		// deletes after any page build target the current day's file.
		diary_img_name = StringUtil.formatDate("yyyyMMdd", calendar.getTime());
		diary_content = "";
		diary_weather = "0";
		diary_mood ="0";
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A new editor is made in code for each page; it is added to the layout only after the
        // entry text has been set.
        final EditText ee_diary = new EditText(getApplicationContext());
        curEdt = ee_diary;
        ee_diary.setGravity(Gravity.TOP);
        ee_diary.setBackgroundResource(R.drawable.letter_background);
        ee_diary.setTextColor(0xff434343);
        ee_diary.setTextSize(20);
        ee_diary.setLineSpacing(6, 1);
        ee_diary.setPadding(0, 0, 0, 10);
        ee_diary.setLayoutParams(params);
        int listSize;

		boolean skipThisTurn = false;
		RelativeLayout.LayoutParams paramV = null;
		ImageView imageView = null;
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// The image area is a square as wide as the screen.
		paramV = new RelativeLayout.LayoutParams(displayMetrics.widthPixels, displayMetrics.widthPixels);
		paramV.addRule(RelativeLayout.CENTER_HORIZONTAL);
		imageView = new ImageView(getApplicationContext());
		// Only the current day's page takes a pending photo; neighbour pages skip this block.
		if(StringUtil.formatDate("yyyyMMdd", calendar.getTime()).equals(StringUtil.formatDate("yyyyMMdd", pageDate))){
			if (photo == null) {
				imageView.setImageBitmap(null);
			} else {
				diary_img_name = StringUtil.formatDate("yyyyMMdd", calendar.getTime());
				try {
					// The photo is written as the yyyyMMdd name plus .jpg in the diary folder: the
					// name diary_img_name holds and that a later load looks up for this day.
					saveImageExternalStorage("", photo, diary_img_name+ ".jpg");
				} catch (IOException e) {
					e.printStackTrace();
				}
				imageView.setImageBitmap(photo);
				imageView.setLayoutParams(paramV);
				((RelativeLayout) v.findViewById(R.id.pic_frame)).addView(imageView);
				((RelativeLayout) v.findViewById(R.id.pic_frame)).setVisibility(View.VISIBLE);
			    // skipThisTurn stops the loop below from replacing the new photo with the stored
			    // image.
			    skipThisTurn = true;
			    photo = null;
			}
		}
		
		final Button sun = (Button) v.findViewById(R.id.weather_sun);
		final Button sun_cloud = (Button) v.findViewById(R.id.weather_sun_cloud);
		final Button cloud = (Button) v.findViewById(R.id.weather_cloud);
		final Button rain = (Button) v.findViewById(R.id.weather_rain);
		final Button snow = (Button) v.findViewById(R.id.weather_snow);
		final TextView weatherTxt = (TextView)v.findViewById(R.id.weather_txt);
		final Button smile = (Button) v.findViewById(R.id.mood_smile);
		final Button laugh = (Button) v.findViewById(R.id.mood_laugh);
		final Button sorrow = (Button) v.findViewById(R.id.mood_sorrow);
		final Button angry = (Button) v.findViewById(R.id.mood_angry);
		final Button surprise = (Button) v.findViewById(R.id.mood_surprise);
		final TextView moodTxt = (TextView)v.findViewById(R.id.mood_txt);
		
		
		// With an empty list the loop body never runs, so the page shows empty text and the
		// buttons keep their layout defaults.
		listSize = listContent.size();
		for (int i = 0; i < listSize; i++) {
			ee_diary.setText(listContent.get(i).getContent());
			// Weather and feelings are stored as numeric strings; an empty one counts as 0, as the
			// save paths store it. Codes 0 to 4 each select one icon and dim the rest. Any other
			// value leaves the buttons as they were.
			switch (listContent.get(i).getWeather().equals("") ? 0 : Integer.parseInt(listContent.get(i).getWeather())) {
			case 0:
				sun.setBackgroundResource(R.drawable.weather_sun);
				sun_cloud.setBackgroundResource(R.drawable.weather_sun_cloud_disabled);
				cloud.setBackgroundResource(R.drawable.weather_cloud_disabled);
				rain.setBackgroundResource(R.drawable.weather_rain_disabled);
				snow.setBackgroundResource(R.drawable.weather_snow_disabled);
				weatherTxt.setText(getString(R.string.WEATHER_GOOD));
				break;
			case 1:
				sun.setBackgroundResource(R.drawable.weather_sun_disabled);
				sun_cloud.setBackgroundResource(R.drawable.weather_sun_cloud);
				cloud.setBackgroundResource(R.drawable.weather_cloud_disabled);
				rain.setBackgroundResource(R.drawable.weather_rain_disabled);
				snow.setBackgroundResource(R.drawable.weather_snow_disabled);
				weatherTxt.setText(getString(R.string.WEATHER_CLOUDY));
				break;
			case 2:
				sun.setBackgroundResource(R.drawable.weather_sun_disabled);
				sun_cloud.setBackgroundResource(R.drawable.weather_sun_cloud_disabled);
				cloud.setBackgroundResource(R.drawable.weather_cloud);
				rain.setBackgroundResource(R.drawable.weather_rain_disabled);
				snow.setBackgroundResource(R.drawable.weather_snow_disabled);
				weatherTxt.setText(getString(R.string.WEATHER_CLOUDY));
				break;
			case 3:
				sun.setBackgroundResource(R.drawable.weather_sun_disabled);
				sun_cloud.setBackgroundResource(R.drawable.weather_sun_cloud_disabled);
				cloud.setBackgroundResource(R.drawable.weather_cloud_disabled);
				rain.setBackgroundResource(R.drawable.weather_rain);
				snow.setBackgroundResource(R.drawable.weather_snow_disabled);
				weatherTxt.setText(getString(R.string.WEATHER_RAINY));
				break;
			case 4:
				sun.setBackgroundResource(R.drawable.weather_sun_disabled);
				sun_cloud.setBackgroundResource(R.drawable.weather_sun_cloud_disabled);
				cloud.setBackgroundResource(R.drawable.weather_cloud_disabled);
				rain.setBackgroundResource(R.drawable.weather_rain_disabled);
				snow.setBackgroundResource(R.drawable.weather_snow);
				weatherTxt.setText(getString(R.string.WEATHER_SNOWY));
				break;
			}
			
			switch (listContent.get(i).getFeelings().equals("") ? 0 : Integer.parseInt(listContent.get(i).getFeelings())) {
			case 0:
				smile.setBackgroundResource(R.drawable.emo_smile);
				laugh.setBackgroundResource(R.drawable.emo_laugh_disabled);
				sorrow.setBackgroundResource(R.drawable.emo_sorrow_disabled);
				angry.setBackgroundResource(R.drawable.emo_angry2_disabled);
				surprise.setBackgroundResource(R.drawable.emo_shit_disabled);
				moodTxt.setText(getString(R.string.MOOD_NORMAL));
				break;
			case 1:
				smile.setBackgroundResource(R.drawable.emo_smile_disabled);
				laugh.setBackgroundResource(R.drawable.emo_laugh);
				sorrow.setBackgroundResource(R.drawable.emo_sorrow_disabled);
				angry.setBackgroundResource(R.drawable.emo_angry2_disabled);
				surprise.setBackgroundResource(R.drawable.emo_shit_disabled);
				moodTxt.setText(getString(R.string.MOOD_GOOD));
				break;
			case 2:
				smile.setBackgroundResource(R.drawable.emo_smile_disabled);
				laugh.setBackgroundResource(R.drawable.emo_laugh_disabled);
				sorrow.setBackgroundResource(R.drawable.emo_sorrow);
				angry.setBackgroundResource(R.drawable.emo_angry2_disabled);
				surprise.setBackgroundResource(R.drawable.emo_shit_disabled);
				moodTxt.setText(getString(R.string.MOOD_SAD));
				break;
			case 3:
				smile.setBackgroundResource(R.drawable.emo_smile_disabled);
				laugh.setBackgroundResource(R.drawable.emo_laugh_disabled);
				sorrow.setBackgroundResource(R.drawable.emo_sorrow_disabled);
				angry.setBackgroundResource(R.drawable.emo_angry2);
				surprise.setBackgroundResource(R.drawable.emo_shit_disabled);
				moodTxt.setText(getString(R.string.MOOD_ANGRY));
				break;
			case 4:
				smile.setBackgroundResource(R.drawable.emo_smile_disabled);
				laugh.setBackgroundResource(R.drawable.emo_laugh_disabled);
				sorrow.setBackgroundResource(R.drawable.emo_sorrow_disabled);
				angry.setBackgroundResource(R.drawable.emo_angry2_disabled);
				surprise.setBackgroundResource(R.drawable.emo_shit);
				moodTxt.setText(getString(R.string.MOOD_GLOOM));
				break;
			}
			if (listContent.get(i).getImage()!=null && !skipThisTurn) {
				try {
					// The stored image name is tried with .png first, and with .jpg when that file
					// is absent.
					File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Momple/diary/"+ listContent.get(i).getImage() + ".png");
					if(!root.exists()){
						root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Momple/diary/"+ listContent.get(i).getImage() + ".jpg");
					}
					Bitmap getBitmap = decodeFile(root);

					imageView.setImageBitmap(getBitmap);
					imageView.setLayoutParams(paramV);
					((RelativeLayout) v.findViewById(R.id.pic_frame)).addView(imageView);
					// The frame is shown only when decoding gave a bitmap; a missing file leaves
					// the view attached but the frame's visibility unchanged.
					if(getBitmap!=null){
						((RelativeLayout) v.findViewById(R.id.pic_frame)).setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {}
			}
		}
		
		// When a date has several entries, these fields hold the first entry while the page shows
		// the last one.
		if (listContents.size() > 0) {
			diary_content = listContents.get(0).getContent();
			diary_weather = listContents.get(0).getWeather();
			diary_mood = listContents.get(0).getFeelings();
		}
		// An empty stored code becomes "0", so a later save writes "0" rather than an empty
		// string.
		if(diary_weather.equals("")){
			diary_weather = "0";
		}
		if(diary_mood.equals("")){
			diary_mood = "0";
		}
		
		// Each button writes its code to the shared field and redraws the set with the icons the
		// load switch uses for that code: sun 0, sun_cloud 1, cloud 2, rain 3, snow 4.
		sun.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				diary_weather = "0";
				sun.setBackgroundResource(R.drawable.weather_sun);
				sun_cloud.setBackgroundResource(R.drawable.weather_sun_cloud_disabled);
				cloud.setBackgroundResource(R.drawable.weather_cloud_disabled);
				rain.setBackgroundResource(R.drawable.weather_rain_disabled);
				snow.setBackgroundResource(R.drawable.weather_snow_disabled);
				weatherTxt.setText(getString(R.string.WEATHER_GOOD));
			}
		});
		
		sun_cloud.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				diary_weather = "1";
				sun.setBackgroundResource(R.drawable.weather_sun_disabled);
				sun_cloud.setBackgroundResource(R.drawable.weather_sun_cloud);
				cloud.setBackgroundResource(R.drawable.weather_cloud_disabled);
				rain.setBackgroundResource(R.drawable.weather_rain_disabled);
				snow.setBackgroundResource(R.drawable.weather_snow_disabled);
				weatherTxt.setText(getString(R.string.WEATHER_CLOUDY));
			}
		});
		
		cloud.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				diary_weather = "2";
				sun.setBackgroundResource(R.drawable.weather_sun_disabled);
				sun_cloud.setBackgroundResource(R.drawable.weather_sun_cloud_disabled);
				cloud.setBackgroundResource(R.drawable.weather_cloud);
				rain.setBackgroundResource(R.drawable.weather_rain_disabled);
				snow.setBackgroundResource(R.drawable.weather_snow_disabled);
				weatherTxt.setText(getString(R.string.WEATHER_CLOUDY));
			}
		});
		
		rain.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				diary_weather = "3";
				sun.setBackgroundResource(R.drawable.weather_sun_disabled);
				sun_cloud.setBackgroundResource(R.drawable.weather_sun_cloud_disabled);
				cloud.setBackgroundResource(R.drawable.weather_cloud_disabled);
				rain.setBackgroundResource(R.drawable.weather_rain);
				snow.setBackgroundResource(R.drawable.weather_snow_disabled);
				weatherTxt.setText(getString(R.string.WEATHER_RAINY));
			}
		});
		
		snow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				diary_weather = "4";
				sun.setBackgroundResource(R.drawable.weather_sun_disabled);
				sun_cloud.setBackgroundResource(R.drawable.weather_sun_cloud_disabled);
				cloud.setBackgroundResource(R.drawable.weather_cloud_disabled);
				rain.setBackgroundResource(R.drawable.weather_rain_disabled);
				snow.setBackgroundResource(R.drawable.weather_snow);
				weatherTxt.setText(getString(R.string.WEATHER_SNOWY));
			}
		});
		
		// Mood codes follow the same scheme: smile 0, laugh 1, sorrow 2, angry 3, surprise 4.
		smile.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				diary_mood ="0";
				smile.setBackgroundResource(R.drawable.emo_smile);
				laugh.setBackgroundResource(R.drawable.emo_laugh_disabled);
				sorrow.setBackgroundResource(R.drawable.emo_sorrow_disabled);
				angry.setBackgroundResource(R.drawable.emo_angry2_disabled);
				surprise.setBackgroundResource(R.drawable.emo_shit_disabled);
				moodTxt.setText(getString(R.string.MOOD_NORMAL));
			}
		});
		
		laugh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				diary_mood = "1";
				smile.setBackgroundResource(R.drawable.emo_smile_disabled);
				laugh.setBackgroundResource(R.drawable.emo_laugh);
				sorrow.setBackgroundResource(R.drawable.emo_sorrow_disabled);
				angry.setBackgroundResource(R.drawable.emo_angry2_disabled);
				surprise.setBackgroundResource(R.drawable.emo_shit_disabled);
				moodTxt.setText(getString(R.string.MOOD_GOOD));
			}
		});
		
		sorrow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				diary_mood = "2";
				smile.setBackgroundResource(R.drawable.emo_smile_disabled);
				laugh.setBackgroundResource(R.drawable.emo_laugh_disabled);
				sorrow.setBackgroundResource(R.drawable.emo_sorrow);
				angry.setBackgroundResource(R.drawable.emo_angry2_disabled);
				surprise.setBackgroundResource(R.drawable.emo_shit_disabled);
				moodTxt.setText(getString(R.string.MOOD_SAD));
			}
		});
		
		angry.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				diary_mood = "3";
				smile.setBackgroundResource(R.drawable.emo_smile_disabled);
				laugh.setBackgroundResource(R.drawable.emo_laugh_disabled);
				sorrow.setBackgroundResource(R.drawable.emo_sorrow_disabled);
				angry.setBackgroundResource(R.drawable.emo_angry2);
				surprise.setBackgroundResource(R.drawable.emo_shit_disabled);
				moodTxt.setText(getString(R.string.MOOD_ANGRY));
			}
		});
		
		surprise.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				diary_mood = "4";
				smile.setBackgroundResource(R.drawable.emo_smile_disabled);
				laugh.setBackgroundResource(R.drawable.emo_laugh_disabled);
				sorrow.setBackgroundResource(R.drawable.emo_sorrow_disabled);
				angry.setBackgroundResource(R.drawable.emo_angry2_disabled);
				surprise.setBackgroundResource(R.drawable.emo_shit);
				moodTxt.setText(getString(R.string.MOOD_GLOOM));
			}
		});
		
		((RelativeLayout) v.findViewById(R.id.edit_layout)).addView(ee_diary);
		
		// The watcher is added after the text was set, so loading an entry does not count as an
		// edit. Any typing copies the whole text into diary_content and sets isChanged.
		ee_diary.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				diary_content = ee_diary.getText().toString();
				isChanged = true;
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

	}
	
	/**
	 * Runs on the loader's background thread. The first list uses the date argument; the other two
	 * are the days after and before calendar, and every caller in this class sets calendar to that
	 * date first. Returns false in every case.
	 */
	public boolean readData(String date) {
		listContents = this.loadData(date);
		Calendar fCal = Calendar.getInstance();
		fCal.setTime(calendar.getTime());
		fCal.add(Calendar.DATE, 1);
		listContents_plus_1 = this.loadData(StringUtil.formatDate("yyyyMMdd", fCal.getTime()));
		Calendar pCal = Calendar.getInstance();
		pCal.setTime(calendar.getTime());
		pCal.add(Calendar.DATE, -1);
		listContents_minus_1 = this.loadData(StringUtil.formatDate("yyyyMMdd", pCal.getTime()));
		return false;
	}

	public ArrayList<Diary> loadData(String date) {
		// A DAO is made through the factory on each call; readDate gives the entries stored for
		// one yyyyMMdd date.
		DiaryDAO dao = DiaryDAOFactory.create(getApplicationContext());
		ArrayList<Diary> list = dao.readDate(date);

		return list;
	}

	/**
	 * Inserts one entry; a negative id from the DAO means failure. lang 1 gets an English toast,
	 * and every other value gets the default one.
	 */
	public void doCreate(String date, String content, String subject, String image, String weather, String feelings) {
		Diary info = new Diary();
		info.setSubject(subject);
		info.setContent(content);
		info.setImage(image);
		info.setWeather(weather);
		info.setFeelings(feelings);
		info.setDate(date);
		DiaryDAO dao = DiaryDAOFactory.create(getApplicationContext());
		int id = dao.create(info);

		if (id < 0) {
			Toast.makeText(getApplicationContext(), "ERROR", Toast.LENGTH_SHORT).show();
		} else {
			switch (lang) {
			case 1:
				Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(getApplicationContext(), "저장됨", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}

	/**
	 * Overwrites entry _id with all six values; a false result from the DAO shows the error toast.
	 */
	public void doUpdate(int _id, String date, String content, String subject, String image, String weather, String feelings) {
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
			Toast.makeText(getApplicationContext(), "ERROR", Toast.LENGTH_SHORT).show();
		} else {
			switch (lang) {
			case 1:
				Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(getApplicationContext(), "저장됨", Toast.LENGTH_SHORT).show();
				break;
			}
		}

	}

	/**
	 * Removes entry id, then the day's image file named by diary_img_name, trying .png and then
	 * .jpg. A failure to delete the file is ignored; the toast reflects only the DAO result.
	 */
	void doDelete(int id) {
		DiaryDAO dao = DiaryDAOFactory.create(getApplicationContext());
		boolean isok = dao.delete(id);
		try {
			File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Momple/diary", diary_img_name + ".png");
			if(!file.exists()){
				file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Momple/diary/", diary_img_name + ".jpg");
			}
			file.delete();
		} catch(Exception e){}

		if (!isok) {
			Toast.makeText(getApplicationContext(), "ERROR", Toast.LENGTH_SHORT).show();
		} else {
			switch (lang) {
			case 1:
				Toast.makeText(getApplicationContext(), "Deleted.", Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(getApplicationContext(), "삭제되었습니다.", Toast.LENGTH_SHORT).show();
				break;
			}
		}
		
	}
	/**
	 * Called on every wheel change. It rebuilds the day wheel for the month shown and clamps the
	 * day, so moving from day 31 to a 30-day month leaves day 30. It then turns the wheel indices
	 * into a date. pickedDateText gets the display text and pickedDate gets the date that the OK
	 * button jumps to.
	 */
	void updateDays(WheelView year, WheelView month, WheelView day) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem());
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The highlighted day index is today's day of the month minus one.
		day.setViewAdapter(new DateNumericAdapter(this, 1, maxDays, calendar.get(Calendar.DAY_OF_MONTH) - 1));
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);

		Calendar cal = Calendar.getInstance();
		// Date.getYear counts from 1900, so this gives the current year plus the wheel index minus
		// YEAR_COUNT. Example: index 12 gives this year, index 0 gives twelve years back, and
		// index 24 gives twelve years ahead.
		cal.set(Calendar.YEAR, (1900 + cal.getTime().getYear() + year.getCurrentItem() - YEAR_COUNT));
		cal.set(Calendar.MONTH, (month.getCurrentItem()));
		// Day wheel index 0 stands for day 1 of the month.
		cal.set(Calendar.DAY_OF_MONTH, day.getCurrentItem() + 1);
		String yearForStr = "";
		String monthForStr = "";
		String dateForStr = "";
		yearForStr = StringUtil.formatDate("yyyy", cal.getTime()) + getString(R.string.YEAR);
		monthForStr = StringUtil.formatDate("MM", cal.getTime()) + getString(R.string.MONTH);
		dateForStr = StringUtil.formatDate("dd", cal.getTime()) + getString(R.string.DATE);
		pickedDateText = yearForStr + monthForStr + dateForStr;
		pickedDate = StringUtil.formatDate("yyyyMMdd", cal.getTime());

    }
	
	/**
	 * Rewrites the header for calendar in the style lang selects; lang 0 adds a weekday label and
	 * a day count from the birth date.
	 */
	public void setTopText() {
		long dayDiff;
		Calendar babyBirthCalendar = Calendar.getInstance();
		babyBirthCalendar.setTime(StringUtil.parseDate(currentBabyBirthDay));
		// Whole days between the birth date and calendar, with integer division truncating.
		// Example: 10.5 days later gives 10, shown as D+11, so the birth date itself counts as day
		// 1.
		dayDiff = (calendar.getTimeInMillis() - babyBirthCalendar.getTimeInMillis())/1000/(24*60*60);
		
		switch (lang) {
		case 0:
			String dayOfWeek = null;
			Calendar calDayOfWeek = Calendar.getInstance();
			calDayOfWeek.setTime(calendar.getTime());
			switch (calDayOfWeek.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.SUNDAY: dayOfWeek = "(일)"; break;
			case Calendar.MONDAY: dayOfWeek = "(월)"; break;
			case Calendar.TUESDAY: dayOfWeek = "(화)"; break;
			case Calendar.WEDNESDAY: dayOfWeek = "(수)"; break;
			case Calendar.THURSDAY: dayOfWeek = "(목)"; break;
			case Calendar.FRIDAY: dayOfWeek = "(금)"; break;
			case Calendar.SATURDAY: dayOfWeek = "(토)"; break;
			}
			// The count appears only from the day after the birth date; on that date or before it,
			// only the date and weekday are shown.
			if(dayDiff + 1 > 1){
				((TextView) findViewById(R.id.top_txt)).setText(StringUtil.formatDate("yyyy년 M월 d일", calendar.getTime()) + " "
					+ dayOfWeek + " " + "D+" + (dayDiff+1));
			} else {
				((TextView) findViewById(R.id.top_txt)).setText(StringUtil.formatDate("yyyy년 M월 d일", calendar.getTime()) + " "
						+ dayOfWeek);
			}
			break;
		// lang 1 shows the day, the month name and the year. This case and the default case hide
		// the publish item; lang 0 leaves it as it is.
		case 1:
			String[] months = new String[] {
					getString(R.string.JANUARY),
					getString(R.string.FEBRUARY),
					getString(R.string.MARCH),
					getString(R.string.APRIL),
					getString(R.string.MAY),
					getString(R.string.JUNE),
					getString(R.string.JULY),
					getString(R.string.AUGUST),
					getString(R.string.SEPTEMBER),
					getString(R.string.OCTOBER),
					getString(R.string.NOVEMBER),
					getString(R.string.DECEMBER)
			};
			((TextView) findViewById(R.id.top_txt)).setText(StringUtil.formatDate("d", calendar.getTime()) + " " + months[calendar.get(Calendar.MONTH)] +" " +
					StringUtil.formatDate("yyyy", calendar.getTime()));
			
			((RelativeLayout) findViewById(R.id.item_publish)).setVisibility(View.GONE);
			break;
		default:
			((TextView) findViewById(R.id.top_txt)).setText(StringUtil.formatDate("yyyy年 MM月 dd日", calendar.getTime()));
			
			((RelativeLayout) findViewById(R.id.item_publish)).setVisibility(View.GONE);
			break;
		}		
	}
	/**
	 * Opens the three-wheel picker starting on today, not on the day shown. Any wheel change
	 * recomputes pickedDate through updateDays, and OK jumps to that date.
	 */
	public void setDate() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.date_picker_layout);
		((TextView) dialog.findViewById(R.id.txt_year)).setText(getString(R.string.YEAR));
		((TextView) dialog.findViewById(R.id.txt_month)).setText(getString(R.string.MONTH));
		((TextView) dialog.findViewById(R.id.txt_day)).setText(getString(R.string.DATE));
		switch (lang) {
		// lang 1 shows no unit labels beside the wheels.
		case 1:
			((TextView) dialog.findViewById(R.id.txt_year)).setText("");
			((TextView) dialog.findViewById(R.id.txt_month)).setText("");
			((TextView) dialog.findViewById(R.id.txt_day)).setText("");
			break;
		default:break;
		}
		// initialize controls
		Calendar calendar_Pic = Calendar.getInstance();
		final WheelView month = (WheelView) dialog.findViewById(R.id.month);
		final WheelView year = (WheelView) dialog.findViewById(R.id.year);
		final WheelView day = (WheelView) dialog.findViewById(R.id.day);
		// One listener serves all three wheels, so every change recomputes the days and the picked
		// date.
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays(year, month, day);
			}
		};

		// month
		int curMonth = calendar_Pic.get(Calendar.MONTH);
		String months[] = new String[] {
			getString(R.string.JANUARY),
			getString(R.string.FEBRUARY),
			getString(R.string.MARCH),
			getString(R.string.APRIL),
			getString(R.string.MAY), 
			getString(R.string.JUNE),
			getString(R.string.JULY), 
			getString(R.string.AUGUST),
			getString(R.string.SEPTEMBER),
			getString(R.string.OCTOBER),
			getString(R.string.NOVEMBER),
			getString(R.string.DECEMBER)
		};
		month.setViewAdapter(new DateArrayAdapter(this, months, curMonth));
		month.setCurrentItem(curMonth);
		month.addChangingListener(listener);
		month.addClickingListener(new OnWheelClickedListener() {
			public void onItemClicked(WheelView wheel, int itemIndex) {
				wheel.setCurrentItem(itemIndex, true);
			}
		});
		// The month wheel wraps from December to January; the year wheel does not wrap.
		month.setCyclic(true);

		// year
		int curYear = calendar_Pic.get(Calendar.YEAR);
		// Years run from YEAR_COUNT before this year to YEAR_COUNT after it; index YEAR_COUNT,
		// this year, is both highlighted and selected.
		year.setViewAdapter(new DateNumericAdapter(this, curYear - YEAR_COUNT, curYear + YEAR_COUNT, YEAR_COUNT));
		year.setCurrentItem(YEAR_COUNT);
		year.addChangingListener(listener);
		year.addClickingListener(new OnWheelClickedListener() {
			public void onItemClicked(WheelView wheel, int itemIndex) {
				wheel.setCurrentItem(itemIndex, true);
			}
		});

		// The day wheel has no listener yet, so setting it here and just below does not call
		// updateDays again.
		updateDays(year, month, day);
		day.setCurrentItem(calendar_Pic.get(Calendar.DAY_OF_MONTH) - 1);
		int maxDays = calendar_Pic.getActualMaximum(Calendar.DAY_OF_MONTH);
		day.setViewAdapter(new DateNumericAdapter(this, 1, maxDays, calendar_Pic.get(Calendar.DAY_OF_MONTH) - 1));
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
		day.addChangingListener(listener);
		day.addClickingListener(new OnWheelClickedListener() {
			public void onItemClicked(WheelView wheel, int itemIndex) {
				wheel.setCurrentItem(itemIndex, true);
			}
		});
		day.setCyclic(true);
		String yearForStr = "";
		String monthForStr = "";
		String dateForStr = "";
		yearForStr = StringUtil.formatDate("yyyy", Calendar.getInstance().getTime()) + getString(R.string.YEAR);
		monthForStr = StringUtil.formatDate("MM", Calendar.getInstance().getTime()) + getString(R.string.MONTH);
		dateForStr = StringUtil.formatDate("dd", Calendar.getInstance().getTime()) + getString(R.string.DATE);
		// Defaults to today, so pressing OK without moving a wheel jumps to today.
		pickedDateText = yearForStr + monthForStr + dateForStr;
		pickedDate = StringUtil.formatDate("yyyyMMdd", Calendar.getInstance().getTime());

		((Button) dialog.findViewById(R.id.x)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		((Button) dialog.findViewById(R.id.close)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// isUpdate makes the rebuilt pages use the update branch; calendar is set before
				// loadList because readData takes the neighbour dates from it.
				isUpdate = true;
				calendar.setTime(StringUtil.parseDate(pickedDate));
				loadList(pickedDate, true);
				setTopText();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled; cancelled picks leave photo unchanged.
		if (resultCode != RESULT_OK) return;

		switch (requestCode) {
			case PICK_FROM_ALBUM:
				mImageCaptureUri = (data != null) ? data.getData() : null;
				if ((resultCode == RESULT_OK) && (data != null)) {
						// The picker was told to write its cropped output to the temp file, so the
						// image is read from there rather than from the returned Uri.
						String filePath=Environment.getExternalStorageDirectory()+"/"+TEMP_PHOTO_FILE;
						System.out.println( "path" + filePath);
						// The file is decoded at full size here; doLoad saves and shows it on the
						// next rebuild of the current page.
						photo = BitmapFactory.decodeFile(filePath); 
						isUpdate = true;
						loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true);
				}
				break;
		}
	}
	
	/**
	 * Returns the file path of a media Uri from the MediaStore DATA column of the first row, or
	 * null when the query gives no cursor. managedQuery ties the cursor to this activity.
	 */
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		String s = null;
		cursor = managedQuery(uri, projection, null, null, null);

		if (cursor != null) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			s = cursor.getString(column_index);
		}
		return s;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the picked image Uri across activity recreation; onRestoreInstanceState parses it
		// back.
		if ( null != mImageCaptureUri ) {
			outState.putString("cameraImageUri", mImageCaptureUri.toString());
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState.containsKey("cameraImageUri")) {
			mImageCaptureUri = Uri.parse(savedInstanceState.getString("cameraImageUri"));
		}
	}
	
	/**
	 * Creates the base folder and its two subfolders one level at a time, because mkdir makes only
	 * the last level. Then it writes the image as JPEG at quality 80. Write errors are swallowed
	 * and true is returned in every case.
	 */
	public static boolean saveImageExternalStorage(String info, Bitmap image, String imageName) throws IOException {
		File root = new File(Environment.getExternalStorageDirectory() + "/Momple");
		if ( ! root.exists() || ! root.isDirectory())
			root.mkdir();
		File root2 = new File(Environment.getExternalStorageDirectory() + "/Momple/info");
		if ( ! root2.exists() || ! root2.isDirectory())
			root2.mkdir();
		File root3 = new File(Environment.getExternalStorageDirectory() + "/Momple/diary");
		if ( ! root3.exists() || ! root3.isDirectory())
			root3.mkdir();
		// Save to ExternalStorage
		try {
			// info is appended to the folder path; doLoad passes an empty string, so the file
			// lands directly in the diary folder.
			File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Momple/diary" + info, imageName);
			file.createNewFile();
			BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
			image.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
			out.close();
		} catch (Exception e) {}
		
		return true;
	}
	
	// The adapter for the years and months
	public class DateArrayAdapter extends ArrayWheelAdapter<String> {
		// Index of current item
		int currentItem;
		// Index of item to be highlighted
		int currentValue;

		/**
		 * Constructor
		 */
		public DateArrayAdapter(Context context, String[] items, int current) {
			// current is the index drawn in the highlight colour; a text size of 16 applies to
			// every item.
			super(context, items);
			this.currentValue = current;
			setTextSize(16);
		}

		/**
		 * Colours the item whose index getItem last recorded when that index equals the
		 * highlighted one.
		 */
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (currentItem == currentValue) {
				view.setTextColor(0xFFCB4E39);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Recorded before super.getItem builds the view, so a configureTextView call made
			// during that build sees this item's index.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}
	
	public class DateNumericAdapter extends NumericWheelAdapter {
		// Index of current item
		int currentItem;
		// Index of item to be highlighted
		int currentValue;

		/**
		 * Constructor
		 */
		public DateNumericAdapter(Context context, int minValue, int maxValue, int current) {
			// Same highlighting scheme as DateArrayAdapter, for numeric ranges such as years and
			// days.
			super(context, minValue, maxValue);
			this.currentValue = current;
			setTextSize(16);
		}

		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (currentItem == currentValue) {
				view.setTextColor(0xFFCB4E39);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Recorded before the view is built, as in DateArrayAdapter.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}
	
	/**
	 * Menu dispatch by view id; each item closes the menu first.
	 */
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.category_background:
			closeMenu();
			break;
		case R.id.item_del:			
			closeMenu();
			final Dialog dialogD = new Dialog(this);
            dialogD.requestWindowFeature(Window.FEATURE_NO_TITLE);

	        dialogD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	        dialogD.setContentView(R.layout.dialog_common_notice);
			
	        ((Button) dialogD.findViewById(R.id.ok)).setOnClickListener(new OnClickListener() {
	    		@Override
	    		public void onClick(View v) {
					// Delete confirmed: isChanged is set and diary_content cleared, so a later
					// back returns result 3 without saving. The day's entry is deleted, then the
					// pages are rebuilt.
					dialogD.dismiss();
					isUpdate = true;
					isChanged = true;
					diary_content="";
					ArrayList<Diary> listD = loadData(StringUtil.formatDate("yyyyMMdd", calendar.getTime()));
					int listSizeD = listD.size();
					for (int i = 0; i < listSizeD; i++) {
						// Ends with the id of the last entry listed for the date.
						diary_id = listD.get(i).getId();
					}
					if (listSizeD > 0) {
						doDelete(diary_id);
					}
					loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true);
	    		}
	    	});
	    	((Button) dialogD.findViewById(R.id.close)).setOnClickListener(new OnClickListener() {
	    		@Override
	    		public void onClick(View v) {
	    			dialogD.dismiss();
	    		}
	    	});
			((Button) dialogD.findViewById(R.id.x)).setOnClickListener(new OnClickListener() {
	    		@Override
	    		public void onClick(View v) {
	    			dialogD.dismiss();
	    		}
	    	});
	    	dialogD.show();
			break;
		case R.id.item_move:
			closeMenu();
	    	setDate();
			break;
		case R.id.item_pic:
			closeMenu();
			// Saves the current text first, so the day has an entry whose image name is the date
			// before a photo is picked.
			isUpdate = true;
			ArrayList<Diary> list = loadData(StringUtil.formatDate("yyyyMMdd", calendar.getTime()));
			int listSize = list.size();
			for (int i = 0; i < listSize; i++) {
				diary_id = list.get(i).getId();
			}
			if (listSize > 0) {
				doUpdate(diary_id, StringUtil.formatDate("yyyyMMdd", calendar.getTime()), diary_content, "", diary_img_name, diary_weather, diary_mood);
			} else {
				doCreate(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), diary_content, "", diary_img_name, diary_weather, diary_mood);
			}
			loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true);
			
			// Asks a gallery app to pick and crop a square image into the temp file;
			// onActivityResult collects it under PICK_FROM_ALBUM.
			Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI); 
			intent.setType("image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1); 
			intent.putExtra("scale", true); 
			intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri()); 
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); 
			startActivityForResult(intent, PICK_FROM_ALBUM);
			break;
		case R.id.item_calendar:
			closeMenu();
			Intent intent2 = new Intent(getApplicationContext(), Schedules_Month.class);
			intent2.putExtra("date", calendar.getTime());
			startActivity(intent2);
			break;
		case R.id.item_read:
			closeMenu();
			// Reads the current text aloud in the device locale; QUEUE_FLUSH drops anything still
			// being spoken.
			_tts.setLanguage(Locale.getDefault());
			_ttsActive = true;
			_tts.speak(diary_content, TextToSpeech.QUEUE_FLUSH, null);
			break;
		case R.id.item_settings:
			closeMenu();
			Intent intent4 = new Intent(getApplicationContext(), Setting.class);
			startActivity(intent4);
			break;
		case R.id.item_save:
			closeMenu();
			// Same save as the photo item: the last entry for the date is updated if one exists,
			// otherwise one is created, and then the pages are rebuilt.
			isUpdate = true;
			ArrayList<Diary> list2 = loadData(StringUtil.formatDate("yyyyMMdd", calendar.getTime()));
			int listSize2 = list2.size();
			for (int i = 0; i < listSize2; i++) {
				diary_id = list2.get(i).getId();
			}
			if (listSize2 > 0) {
				doUpdate(diary_id, StringUtil.formatDate("yyyyMMdd", calendar.getTime()), diary_content, "", diary_img_name, diary_weather, diary_mood);
			} else {
				doCreate(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), diary_content, "", diary_img_name, diary_weather, diary_mood);
			}
			loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true);
			break;
		case R.id.item_share:
			closeMenu();
			// Shares only the text, as plain text, through the system chooser.
			Intent intent5 = new Intent(Intent.ACTION_SEND);
			intent5.setType("text/plain");
			intent5.putExtra(Intent.EXTRA_TEXT, diary_content);
			startActivity(Intent.createChooser(intent5, getString(R.string.SHARE)));
			break;
		case R.id.item_publish:
			closeMenu();
			Intent intent6 = new Intent(getApplicationContext(), SweetBook.class);
			startActivity(intent6);
			break;
		}
		
	}
	/**
	 * The background is hidden at once, but the menu itself is hidden only when the exit animation
	 * ends, so the slide-out stays visible.
	 */
	public void closeMenu() {
		isCtegoryLayoutON = false;
		findViewById(R.id.category_layout).startAnimation(status_Exit);
		findViewById(R.id.category_background).setVisibility(View.GONE);
		status_Exit.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				findViewById(R.id.category_layout).setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}

		});

	}
	
	/**
	 * Back first closes an open menu. Otherwise, unless a swipe is still building its page, it
	 * saves changed non-empty text as the save item does and finishes; result code 3 tells the
	 * caller the diary changed.
	 */
	public void onBackPressed() {
		if (isCtegoryLayoutON) {
			closeMenu();
		} else if(!isBackDisabled){
			// Empty text is never saved here, even when it has changed.
			if ((!diary_content.equals("") && isChanged)){
				isUpdate = true;
				ArrayList<Diary> list = loadData(StringUtil.formatDate("yyyyMMdd", calendar.getTime()));
				int listSize = list.size();
				for (int i = 0; i < listSize; i++) {
					diary_id = list.get(i).getId();
				}
				if (listSize > 0) {
					doUpdate(diary_id, StringUtil.formatDate("yyyyMMdd", calendar.getTime()), diary_content, "", diary_img_name, diary_weather, diary_mood);
				} else {
					doCreate(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), diary_content, "", diary_img_name, diary_weather, diary_mood);
				}
				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true);
			}
			if (isChanged) {
				Intent intent = new Intent();
				setResult(3, intent);
				finish();
				overridePendingTransition(R.anim.i_slide_in_left, R.anim.i_slide_out_left);
			} else {
				finish();
				overridePendingTransition(R.anim.i_slide_in_left, R.anim.i_slide_out_left);
			}
			super.onBackPressed();
		}
	}

	/**
	 * File Uri of the temp image, which the picker writes its cropped output into.
	 */
	public Uri getTempUri() {
		return Uri.fromFile(getTempFile());
	}

	/**
	 * Creates the empty temp file at the storage root when storage is mounted, so the picker has a
	 * file to write into; creation errors are ignored, and null is returned when storage is not
	 * mounted.
	 */
	public File getTempFile() {
		if (isSDCARDMOUNTED()) {
			File f = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE);
			try { 
				f.createNewFile(); 
			} catch(IOException e) {}
			return f; 
		}
		return null;
	}
	
	public boolean isSDCARDMOUNTED() {
		// True only when the external storage state equals MEDIA_MOUNTED.
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED))
			return true;
		return false;
	}
}
