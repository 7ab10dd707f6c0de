/*
 * Records a baby's care events one day at a time and lets them be edited. The add buttons write a
 * record stamped with the displayed day and the clock time through doCreate. loadList then reads
 * that day and the two days beside it from the report DAO into three list fields and, when asked,
 * makes the four-slot pager rebuild. LayoutFragment.onCreateView turns those lists into adapters,
 * choosing each slot's day from isUpdate, isNext, isPre and the first slot it builds. Tapping a
 * row opens the editor for its category, whose buttons go through doUpdate or doDelete and reload.
 * setStatus summarises whatever listContents holds, so enableButtons runs it after every reload.
 */
package com.GalvoNix.diary;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.GalvoNix.R;
import com.GalvoNix.Report_Main;
import com.GalvoNix.Setting;
import com.GalvoNix.calendar.Schedules_Month;
import com.GalvoNix.data.Baby;
import com.GalvoNix.data.BabyDAO;
import com.GalvoNix.data.BabyDAOFactory;
import com.GalvoNix.data.Report;
import com.GalvoNix.data.ReportDAO;
import com.GalvoNix.data.ReportDAOFactory;
import com.GalvoNix.utils.InfinitePagerAdapter;
import com.GalvoNix.utils.InfiniteViewPager;
import com.GalvoNix.utils.MyProgressDialog;
import com.GalvoNix.utils.RepeatListener;
import com.GalvoNix.utils.ScrollInterfacedListView;
import com.GalvoNix.utils.SelectableRoundedImageView;
import com.GalvoNix.utils.StringUtil;
import com.GalvoNix.wheel.OnWheelChangedListener;
import com.GalvoNix.wheel.OnWheelClickedListener;
import com.GalvoNix.wheel.WheelView;
import com.GalvoNix.wheel.adapter.ArrayWheelAdapter;
import com.GalvoNix.wheel.adapter.NumericWheelAdapter;
import com.admixer.AdMixerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Main diary screen. It shows the current baby's status summary and handles the menu items for
 * moving the date, the calendar, the report, changing the baby and settings.
 * Lint is told this class targets Lollipop; the annotation adds no runtime version check.
 * The picker dialogs share mHour/mMinute; each time listener stores the picked time there before
 * calling its handler, so the handlers always read the latest pick.
 */
@SuppressWarnings("deprecation")
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Diary_Main extends FragmentActivity implements View.OnClickListener {
	/**
	 * Dialog ids that the edit dialogs' time buttons pass to showDialog and that onCreateDialog
	 * switches on. The sleep dialog uses 0, 1 and 9 for its start time, end time and end date. The
	 * etc, pee, feeding and food dialogs use 3, 4, 5 and 6.
	 */
	static final int TIME_DRUG_TIME = 2;
	static final int TIME_ETC_TIME = 3;
	static final int TIME_EU_TIME = 6;
	static final int TIME_MOYU_TIME = 5;
	static final int TIME_PEE_TIME = 4;
	static final int TIME_SLEEP_EDATE = 9;
	static final int TIME_SLEEP_ETIME = 1;
	static final int TIME_SLEEP_STIME = 0;
	/**
	 * Year wheel offset shared by setDate and updateDays. Changing it changes both the wheel's
	 * range and the index that both methods treat as the current year.
	 */
	public static final int YEAR_COUNT = 12;
	/**
	 * Adapters of the current-day, next-day and previous-day pages. LayoutFragment.onCreateView
	 * replaces one of them each time it builds a page, and the select-all button in delete mode
	 * works on adapterCurrent.
	 */
	Diary_Main_Adapter adapterCurrent;
	Diary_Main_Adapter adapterNext;
	Diary_Main_Adapter adapterPre;
	/**
	 * Filled by loadData_Baby in setStatus and when the baby-change dialog opens. drawView's click
	 * handler searches it by name to copy the chosen baby's details into preferences.
	 */
	ArrayList<Baby> babyList;
	/**
	 * The picked date as year, month and day text, each followed by its unit string. setDate and
	 * updateDays set it together with pickedDate.
	 */
	public String pickedDateText;
	/**
	 * The picked date in yyyyMMddHHmmss form. The date dialog's OK button parses it into calendar,
	 * so it has to stay in that form.
	 */
	public String pickedDate;
	/**
	 * Birthday of the current baby. It comes from the starting intent or the baby-change dialog
	 * and feeds showConstellation, setStatus and the report screen's extras.
	 */
	String currentBabyBirthDay;
	/**
	 * Name of the current baby. Every DB read and write uses it as the key, and so does the photo
	 * file path.
	 */
	String currentBabyName;
	/**
	 * Slot number of the first page built in an update round of onCreateView. The other slots'
	 * roles are counted from it.
	 */
	int firstIdentifier;
	/**
	 * Adapter whose row positions getCheckedList holds. Row taps in delete mode and allCheckItems
	 * set both fields together, so the positions and the adapter they index always come from the
	 * same page.
	 */
	Diary_Main_Adapter getCheckedAdapter;
	/**
	 * Checked row positions for the next bulk delete. It stays null until the first check, and
	 * doDeleteAllCheckedList catches the resulting NullPointerException and just reloads.
	 */
	ArrayList<Integer> getCheckedList;
	/**
	 * Records of the displayed day. It comes from the intent at start and is replaced on each
	 * loadList run; setStatus reads only this list.
	 */
	ArrayList<Report> listContents;
	/**
	 * Records of the day before calendar, loaded with the same filters. The previous-day page
	 * shows it, and the current-day adapter gets it as its extra list.
	 */
	ArrayList<Report> listContents_minus_1;
	/**
	 * Records of the day after calendar. The next-day page shows it.
	 */
	ArrayList<Report> listContents_plus_1;
	/**
	 * Select-all box, visible only in delete mode. It is disabled and not clickable, so its state
	 * changes only through the left-button handler that loadList installs in delete mode.
	 */
	CheckBox mAllCheckBox;
	/**
	 * The record dialog opened most recently. The time-picker callbacks (sleepStime, peeTime and
	 * the rest) find their button through this field, so a picker result always lands in the
	 * latest dialog.
	 */
	public Dialog mDialog;
	/**
	 * Hour and minute that seed the time pickers and receive their results. Each edit dialog sets
	 * them from the record's own time when it opens.
	 */
	public int mHour;
	/**
	 * Hour and minute for the sleep end-time picker only. The end time can then differ from the
	 * start time held in mHour/mMinute.
	 */
	public int mHour2;
	public int mMinute;
	public int mMinute2;
	/**
	 * The private preferences file "mom". Its "locale" key sets lang, and a baby change writes the
	 * chosen baby's name, birthday, weight, height and gender into it.
	 */
	public SharedPreferences mPrefs;
	/**
	 * Raw pager position before the latest page change. onPageSelected reduces it and the new
	 * position modulo 4 and compares them in pageCheck.
	 */
	int nowPage;
	/**
	 * Slot number of the first page built in a paging round, the round that runs when isUpdate is
	 * false. Like firstIdentifier, it anchors the roles of the other slots.
	 */
	int pagingFirstIdentifier;
	/**
	 * Assigned only in pagerSettings, so it is null until onCreate reaches that call.
	 */
	InfiniteViewPager vp_main;
	/**
	 * The date the screen is showing, that of the current-day page. It is passed to the report as
	 * yyyyMMdd, and its day's list is reloaded after a save, delete or baby change. A record's own
	 * time is kept apart (moyuCal and the like), and the other pages work on copies, so they never
	 * shift this instance.
	 * This is a single final instance, so onResume moves its time forward rather than replacing
	 * it.
	 */
	final Calendar calendar;
	/**
	 * Term filter flag passed to ReportDAO.readDate for every list. item_term and the settings
	 * result toggle it, and the pee, etc and drug add buttons clear it.
	 */
	public boolean isTerm;
	/**
	 * Second term flag passed to readDate. It comes from the intent or the settings result, and
	 * the sleep add button clears isTerm only while this flag is false.
	 */
	public boolean isTermS;
	/**
	 * Amount being edited in the open record dialog. It is in minutes for breast feeding (category
	 * 0) and in millilitres for the other feeding and food categories, and is saved as the
	 * record's amount.
	 */
	int suyuTime;
	/**
	 * Amount label that is saved in the record's stime column, for example " (60ml)". Each row tap
	 * resets it to empty before an editor opens.
	 */
	String stime;
	/**
	 * Unit suffix used when stime is built: the minute string for breast feeding, "ml" otherwise.
	 */
	String sunit;
	/**
	 * Menu animations loaded once in onCreate. closeMenu, closeMenu_down and clickKcal attach a
	 * new listener to the shared instance each time they start it, replacing the earlier one.
	 */
	Animation status_Enter;
	Animation status_Exit;
	Animation slideUp_Ani;
	Animation slideDown_Ani;
	/**
	 * True while the top category menu is open. The left button and the top date text read it to
	 * decide between opening and closing the menu.
	 */
	boolean isCtegoryLayoutON;
	/**
	 * While true, row taps toggle check marks instead of opening editors, the pager does not page,
	 * and new adapters are built in delete mode. The right button sets and clears it.
	 */
	boolean isDeleteMode;
	/**
	 * Photo of the current baby, decoded by setStatus. It is null when the file is absent or
	 * cannot be decoded, and then the photo button is shown instead.
	 */
	public Bitmap bmImg;
	/**
	 * Any value other than 1 takes the Korean branches, because every lang switch puts Korean
	 * under default.
	 */
	// 0-한글, 1-영문
	public int lang;
	/**
	 * The one progress dialog that may be showing. It is null when none is showing.
	 */
	public MyProgressDialog progressDialog;
	/**
	 * Set in onStop and cleared by onResume after its reload, so only a return from the stopped
	 * state reloads.
	 */
	boolean onStop;
	/**
	 * isUpdate selects the update round in onCreateView. Only building the next-day page clears it
	 * there.
	 */
	public boolean isFirst, isUpdate;
	/**
	 * Set by nextPage so that the paging round of onCreateView gives the next page built the
	 * next-day role. The next-day branch clears it once that page exists.
	 */
	public boolean isNext;
	/**
	 * Set by prePage so that the paging round gives the next page built the previous-day role. The
	 * previous-day branch clears it.
	 */
	public boolean isPre;
	/**
	 * 0 means the next update-round page starts a round and records its slot in firstIdentifier.
	 * It becomes 1 for the rest of the round and goes back to 0 when the next-day page is built.
	 */
	int icounter;
	/**
	 * Same round marker for paging rounds, paired with pagingFirstIdentifier. Building the
	 * next-day page resets it; building the previous-day page does not.
	 */
	int pagingCounter;
	/** 모유 */
	Calendar moyuCal;
	/**
	 * Right-side mark of the open feeding dialog. Together with isLeftMoyu it selects the label
	 * the OK button stores in the record's etc column.
	 */
	boolean isRightMoyu;
	boolean isLeftMoyu;
	/**
	 * Editable time of the open food record. Its arrows, the euTime callback and the OK button all
	 * use this one instance.
	 */
	Calendar euCal;
	/**
	 * Editable time of the open pee or poop record, set from the row when pee opens.
	 */
	Calendar peeCal;
	/**
	 * Marks of the open pee dialog. Its OK button turns the pair into the label stored in the
	 * record's etime column.
	 */
	boolean isPoop;
	boolean isPee;
	/**
	 * Editable time of the open etc or drug record.
	 */
	Calendar etcCal;
	/**
	 * Start and end of the open sleep record. They are created once and reused; sleepTime resets
	 * them with setTime each time it opens.
	 */
	Calendar sleepStartCal;
	Calendar sleepEndCal;
	/**
	 * Time picker callbacks built once in the constructor and handed to the pickers in
	 * onCreateDialog.
	 */
	public TimePickerDialog.OnTimeSetListener sleepStimeListener;
	public TimePickerDialog.OnTimeSetListener sleepEtimeListener;
	public TimePickerDialog.OnTimeSetListener peeTimeListener;
	public TimePickerDialog.OnTimeSetListener etcTimeListener;
	public TimePickerDialog.OnTimeSetListener moyuTimeListener;
	public TimePickerDialog.OnTimeSetListener euTimeListener;
	/**
	 * Keypad panel of the dialog that clickKcal last opened. Its cancel and OK buttons slide this
	 * panel down.
	 */
	RelativeLayout food_Picker_Kcal;
	/**
	 * 1 after clickKcal shows the keypad panel, 2 once a slide-down has hidden it.
	 */
	int slideFlag;

	/**
	 * All fields get their start values here rather than at their declarations, and the six picker
	 * callbacks are built here once for the whole activity.
	 */
	public Diary_Main() {
		calendar = Calendar.getInstance();
		isTerm = false;
		isTermS = false;
		suyuTime = 0;
		stime = "";
		sunit = "";
		status_Enter = null;
		status_Exit = null;
		slideUp_Ani = null;
		slideDown_Ani = null;
		isCtegoryLayoutON = false;
		isDeleteMode = false;
		bmImg = null;
		lang = 0;
		progressDialog = null;
		onStop = false;
		isFirst = true;
		isUpdate = false;
		isNext = false;
		isPre = false;
		icounter = 0;
		pagingCounter = 0;
		moyuCal = Calendar.getInstance();
		isRightMoyu = false;
		isLeftMoyu = false;
		euCal = Calendar.getInstance();
		peeCal = Calendar.getInstance();
		isPoop = false;
		isPee = false;
		etcCal = Calendar.getInstance();
		sleepStartCal = Calendar.getInstance();
		sleepEndCal = Calendar.getInstance();
		sleepStimeListener = new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				mHour = hourOfDay;
				mMinute = minute;

				sleepStime();
			}
		};
		// Writes mHour2/mMinute2, which sleepEtime reads, and leaves mHour/mMinute of the start
		// picker as they were.
		sleepEtimeListener = new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				mHour2 = hourOfDay;
				mMinute2 = minute;
				sleepEtime();
			}
		};
		peeTimeListener = new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				mHour = hourOfDay;
				mMinute = minute;
				peeTime();
			}
		};
		etcTimeListener = new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				mHour = hourOfDay;
				mMinute = minute;
				etcTime();
			}
		};
		moyuTimeListener = new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				mHour = hourOfDay;
				mMinute = minute;
				moyuTime();
			}
		};
		euTimeListener = new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				mHour = hourOfDay;
				mMinute = minute;
				euTime();
			}
		};
		food_Picker_Kcal = null;
		slideFlag = 2;
	}

	/**
	 * Shows at most one progress dialog at a time. A call while one is showing does nothing,
	 * because the field is not null.
	 */
	public void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = MyProgressDialog.show(Diary_Main.this, "", "", true, true, null);
		}
	}

	/**
	 * Dismisses the progress dialog and clears the field so the next showProgressDialog can create
	 * a new one. Any exception from dismiss is swallowed, leaving the field as it was.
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
	 * Reads the ad code from a string resource and gives it to the banner view in the layout. It
	 * has to run after setContentView, which creates that view.
	 */
	void addBannerView() {
		com.admixer.AdInfo adInfo = new com.admixer.AdInfo(
				getString(R.string.admixerCode));
		com.admixer.AdView mAdView = (com.admixer.AdView) findViewById(R.id.ad);
		mAdView.setAdInfo(adInfo, Diary_Main.this);
	}

	@Override
	protected void onStop() {
		// The flag is set so onResume can tell a return from a first start.
		onStop = true;
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(  Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(  Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		// Returning after onStop: refresh the header and reload today's list
		if (onStop) {
			// The day shown is moved to now, so after any return from another screen the diary
			// shows today, even if another day was on screen before.
			calendar.setTime(Calendar.getInstance().getTime());
			setTopText();
			onStop = false;

			// Update is true, so the reload also makes the pager rebuild its pages for the new
			// day.
			loadList(
					StringUtil.formatDate("yyyyMMdd", calendar.getTime()),
					true, isTerm);

		}

		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The pages are inner fragments that the system can't make again, so the pager builds them anew.
		super.onCreate(null);
		// Every findViewById call below depends on this layout being set first.
		setContentView(R.layout.diary_main);
		
		// The status bar colour is set only on Lollipop and later, where these window calls exist.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		      Window window = getWindow();
		      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		      window.setStatusBarColor(getResources().getColor(R.color.dim_pink));
		   }
		
		// lang takes the stored locale code; without one it is 0, the Korean branches.
		mPrefs = getSharedPreferences("mom", Context.MODE_PRIVATE);
		lang = mPrefs.getInt("locale", 0);
		
		// The four animations are loaded once and reused by every menu and keypad open and close.
		status_Enter = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.status_bar_enter);
        status_Exit = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.status_bar_exit);
        slideUp_Ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        slideDown_Ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
		
        // These five menu items and the two dimmed backgrounds all go to onClick(View), which
        // switches on the view id.
        findViewById(R.id.item_report).setOnClickListener(this);
        findViewById(R.id.item_move).setOnClickListener(this);
        findViewById(R.id.item_baby_change).setOnClickListener(this);
        findViewById(R.id.item_calendar).setOnClickListener(this);
        findViewById(R.id.item_settings).setOnClickListener(this);
        findViewById(R.id.category_background).setOnClickListener(this);
        findViewById(R.id.category_background2).setOnClickListener(this);
        
        ((TextView)findViewById(R.id.top_txt)).setOnClickListener(new OnClickListener() {
			// Tapping the date heading closes the category menu if it is open, then opens the
			// wheel date dialog.
			public void onClick(View v) {
				if(isCtegoryLayoutON) closeMenu();
				setDate();
			}
        });
        
        ((Button)findViewById(R.id.btn_left)).setOnClickListener(new OnClickListener() {
			// Toggles the category menu. This listener is replaced the first time loadList runs,
			// by one that does the same outside delete mode and selects all rows inside it.
			public void onClick(View v) {
				if(!isCtegoryLayoutON) {
					isCtegoryLayoutON = true;
					findViewById(R.id.category_layout).setVisibility(View.VISIBLE);
					findViewById(R.id.category_layout).startAnimation(status_Enter);
					findViewById(R.id.category_background).setVisibility(View.VISIBLE);
				}else {
					closeMenu();
				}
			}
        });
        
        ((ImageView)findViewById(R.id.handle)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Opens the lower category panel with its backdrop and hides the handle;
				// closeMenu_down shows the handle again when its slide-down ends.
				findViewById(R.id.category_layout_down).setVisibility(View.VISIBLE);
				findViewById(R.id.category_layout_down).startAnimation(slideUp_Ani);
				findViewById(R.id.category_background2).setVisibility(View.VISIBLE);
				((ImageView)findViewById(R.id.handle)).setVisibility(View.GONE);
			}
        });

        ((ImageView)findViewById(R.id.handle2)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				closeMenu_down();
			}
        });
        
        ((ImageView)findViewById(R.id.img_menu)).setVisibility(View.VISIBLE);
        ((ImageView)findViewById(R.id.img_del)).setVisibility(View.VISIBLE);
        
        ((ImageView)findViewById(R.id.img_menu)).setImageResource(R.drawable.icon_menu_h_nor);
        
        // The box only shows state. It is never the touch target, so taps reach the left button
        // handler instead.
        mAllCheckBox = (CheckBox)findViewById(R.id.main_all_check_box);
        mAllCheckBox.setEnabled(false);
        mAllCheckBox.setClickable(false);
        
        // The three day lists arrive as parcelable extras. They are what setStatus and the first
        // page build use before any loadList.
        Intent getintent = getIntent();
        listContents = getintent.getParcelableArrayListExtra("listContents");
        listContents_plus_1 = getintent.getParcelableArrayListExtra("listContents_plus_1");
        listContents_minus_1 = getintent.getParcelableArrayListExtra("listContents_minus_1");
        
        // Both term flags default to false. The label and the box below are set to match isTerm
        // before any list loads.
        isTerm = getintent.getBooleanExtra("isTermOn", false);
        isTermS = getintent.getBooleanExtra("isTermSOn", false);
        
        if(!isTerm) {
        	((TextView) findViewById(R.id.term_txt_ss)).setText(R.string.TERM);
        	((CheckBox) findViewById(R.id.term_check)).setChecked(false);
        }else {
        	((TextView) findViewById(R.id.term_txt_ss)).setText(getString(R.string.TERM_OFF));
        	((CheckBox) findViewById(R.id.term_check)).setChecked(true);
        }
        
        // With a getDate extra the screen opens on that day instead of today, and a toast shows
        // the parsed value in yyyyMMddHHmmss form.
        if(getintent.getStringExtra("getDate")!=null) {
        	calendar.setTime(StringUtil.parseDate(getintent.getStringExtra("getDate")));
            Toast.makeText(getApplicationContext(), "날짜가 이미 있음\n"+StringUtil.formatDate("yyyyMMddHHmmss", calendar.getTime()), Toast.LENGTH_SHORT).show();
        }
        
        // isFirst defaults to false. It is passed on to the report screen from onClick(View).
        isFirst = getintent.getBooleanExtra("isFirst", false);
        currentBabyName = getintent.getStringExtra("babyName");
        currentBabyBirthDay = getintent.getStringExtra("babyBirth");
        
        // The birthday sets the background image first; setTopText then needs calendar as set
        // above, and setStatus needs listContents from the intent.
        showConstellation(currentBabyBirthDay);
        
        setTopText();
        setStatus();
        
        if(isFirst) {
        	// Only lang 0 shows the first-run overlay; every other value skips it.
        	switch(lang) {
				case 0:
					((RelativeLayout) findViewById(R.id.faq_R)).setVisibility(View.VISIBLE);
		        	
		        	// The Paint only builds the colour: black with alpha 70 of 255, about 27
		        	// percent opaque. getColor returns it as an ARGB int for the background.
		        	Paint paint = new Paint();
		            paint.setColor(Color.BLACK);
		            paint.setAlpha(70);
		            
		        	((RelativeLayout) findViewById(R.id.faq_R)).setBackgroundColor(paint.getColor());
		        	((RelativeLayout) findViewById(R.id.faq_R)).setOnClickListener(new OnClickListener() {		
		    			// Any tap on the overlay hides it for the rest of this screen.
		    			public void onClick(View v) {
		    				((RelativeLayout) findViewById(R.id.faq_R)).setVisibility(View.GONE);
		    			}
		        	});
		        	break;
				default:
					break;
			}
        }
		
		((RelativeLayout) findViewById(R.id.item_left_milk)).setOnClickListener(new OnClickListener() {
			// Each add button follows one path: the delete button is disabled, isUpdate selects
			// the update round in onCreateView, the record is written for the displayed day at the
			// current clock time, and the three lists reload.
			public void onClick(View v) {
				// The delete button stays disabled until loadList's delayed run calls
				// enableButtons.
				disableButtons();
				isUpdate = true;
				
				// Only the time of day is refreshed from the clock. The day of calendar is
				// kept, so the new record lands on the displayed day.
				calendar.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
				calendar.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
				calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));
				// Category 0 gets the MOYU label as etc, the same label the feeding editor and
				// setStatus compare against.
				doCreate(StringUtil.formatDate("yyyyMMddHHmmss", calendar.getTime()), 0, currentBabyName, getString(R.string.MOYU));
				// Update is true, so the pager rebuilds and the new record appears on the
				// current-day page.
				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
			}
        });
		
		((RelativeLayout) findViewById(R.id.item_saved_milk)).setOnClickListener(new OnClickListener() {
			// Category 2 with an empty etc. The feeding editor later defaults its amount to 60 ml
			// while the stored amount is 0.
			public void onClick(View v) {
				disableButtons();
				isUpdate = true;
				
				calendar.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
				calendar.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
				calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));
				doCreate(StringUtil.formatDate("yyyyMMddHHmmss", calendar.getTime()), 2, currentBabyName, "");
				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
			}
        });
		
		((RelativeLayout) findViewById(R.id.item_dry_milk)).setOnClickListener(new OnClickListener() {
			// Category 3 with an empty etc, edited later by the same feeding editor as category 2.
			public void onClick(View v) {
				disableButtons();
				isUpdate = true;
				
				calendar.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
				calendar.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
				calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));
				doCreate(StringUtil.formatDate("yyyyMMddHHmmss", calendar.getTime()), 3, currentBabyName, "");
				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
			}
        });
		
		((RelativeLayout) findViewById(R.id.item_baby_food)).setOnClickListener(new OnClickListener() {
			// Category 4, edited later by eu, which takes the food name from etc and defaults the
			// amount to 60 ml.
			public void onClick(View v) {
				disableButtons();
				isUpdate = true;
					
				calendar.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
				calendar.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
				calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));
				doCreate(StringUtil.formatDate("yyyyMMddHHmmss", calendar.getTime()), 4, currentBabyName, "");
				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
			}
        });
		
		((RelativeLayout) findViewById(R.id.item_pee)).setOnClickListener(new OnClickListener() {
			// Category 5. The pee, etc and drug buttons also switch the term filter off and reset
			// its label and box before the reload.
			public void onClick(View v) {
				disableButtons();
				isUpdate = true;
				// Cleared before loadList so the reload below reads with the term filter off.
				isTerm = false;
				((TextView) findViewById(R.id.term_txt_ss)).setText(R.string.TERM);
				((CheckBox) findViewById(R.id.term_check)).setChecked(false);
				
				calendar.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
				calendar.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
				calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));
				doCreate(StringUtil.formatDate("yyyyMMddHHmmss", calendar.getTime()), 5, currentBabyName, "");
				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
			}
        });
		
		((RelativeLayout) findViewById(R.id.item_etc)).setOnClickListener(new OnClickListener() {
			// Category 7, edited later by etcTime with the ETC title.
			public void onClick(View v) {
				disableButtons();
				isUpdate = true;
				isTerm = false;
				((TextView) findViewById(R.id.term_txt_ss)).setText(R.string.TERM);
				((CheckBox) findViewById(R.id.term_check)).setChecked(false);
				
				calendar.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
				calendar.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
				calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));
				doCreate(StringUtil.formatDate("yyyyMMddHHmmss", calendar.getTime()), 7, currentBabyName, "");
				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
			}
        });
		
		((RelativeLayout) findViewById(R.id.item_drug)).setOnClickListener(new OnClickListener() {
			// Category 8, edited later by etcTime with the DRUG title and drug-name hint.
			public void onClick(View v) {
				disableButtons();
				isUpdate = true;
				isTerm = false;
				((TextView) findViewById(R.id.term_txt_ss)).setText(R.string.TERM);
				((CheckBox) findViewById(R.id.term_check)).setChecked(false);
				
				calendar.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
				calendar.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
				calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));
				doCreate(StringUtil.formatDate("yyyyMMddHHmmss", calendar.getTime()), 8, currentBabyName, "");
				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
			}
        });
		
		((RelativeLayout) findViewById(R.id.item_sleep)).setOnClickListener(new OnClickListener() {
			// Category 9, edited later by sleepTime. It is created with an empty end time, which
			// setStatus reads as sleep still going on.
			public void onClick(View v) {
				disableButtons();
				isUpdate = true;
				
				// The term filter is switched off only when isTermS is false; with isTermS set, a
				// sleep record keeps the current filter.
				if(!isTermS) {
					isTerm = false;
					((TextView) findViewById(R.id.term_txt_ss)).setText(R.string.TERM);
					((CheckBox) findViewById(R.id.term_check)).setChecked(false);
				}
				
				calendar.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
				calendar.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
				calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));
				doCreate(StringUtil.formatDate("yyyyMMddHHmmss", calendar.getTime()), 9, currentBabyName, "");
				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
			}
        });
		
		((RelativeLayout) findViewById(R.id.item_term)).setOnClickListener(new OnClickListener() {
			// Toggles the term filter, closes the lower panel and reloads with the new value.
			// Switching it off also clears isTermS.
			public void onClick(View v) {
				// Both branches reload, and the reload re-enables the delete button.
				disableButtons();
					
				if(!isTerm) {
					isUpdate = true;
					isTerm = true;
					
					((TextView) findViewById(R.id.term_txt_ss)).setText(getString(R.string.TERM_OFF));
					((CheckBox) findViewById(R.id.term_check)).setChecked(true);
					
					closeMenu_down();
					loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
				}else {
					isUpdate = true;
					isTerm = false;
					isTermS = false;
					
					closeMenu_down();
					((TextView) findViewById(R.id.term_txt_ss)).setText(R.string.TERM);
					((CheckBox) findViewById(R.id.term_check)).setChecked(false);
					loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
				}
				
			}
        });
		
		((Button)findViewById(R.id.btn_right)).setOnClickListener(new OnClickListener() {
			// The first tap enters delete mode and reloads, so new adapters are built in delete
			// mode and the select-all box shows. The second tap leaves delete mode, deletes the
			// checked rows and unchecks the select-all box.
			public void onClick(View v) {
				if(!isDeleteMode) {
					isDeleteMode = true;
					// Paging is off while rows are being checked and back on before the delete
					// runs.
					vp_main.setPagingDisabled();
					((ImageView)findViewById(R.id.img_del)).setImageResource(R.drawable.icon_delete_nor);
					// Update is true, so the pages are rebuilt with adapters in delete mode.
					isUpdate = true;
					loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
				}else {
					isDeleteMode = false;
					vp_main.setPagingEnabled();
					((ImageView)findViewById(R.id.img_del)).setImageResource(R.drawable.icon_delete_nor);
					// doDeleteAllCheckedList reloads on its own, so this branch needs no loadList.
					doDeleteAllCheckedList();
					mAllCheckBox.setChecked(false);
				}
			}
        });
		
		// Page Change
		try {
			// vp_main has not been assigned yet on first creation, so this call runs only if the
			// field already holds a pager. pagerSettings in finally runs whether or not it throws.
			vp_main.getAdapter().notifyDataSetChanged();
		}catch(Exception e){
		}finally {
			pagerSettings();
		}
		
		// Sets the default app code for one ad adapter before the banner is configured.
		AdMixerManager.getInstance().setAdapterDefaultAppCode("adam", "YOUR_ADAM_APP_CODE");
        addBannerView();
	}//end onCreate()
	
	/**
	 * Builds four page fragments and sets them, wrapped in InfinitePagerAdapter, on the pager.
	 * Positions handed to onPageSelected can exceed 3, which is why the listener reduces them
	 * modulo 4. Which day a slot shows is decided in LayoutFragment.onCreateView, not here.
	 */
	public void pagerSettings(){
		FragmentPagerAdapter mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				// Each fragment gets its slot number 0 to 3 as "identifier"; onCreateView switches
				// on it.
				Fragment fragment = new LayoutFragment();
				Bundle args = new Bundle();

				args.putInt("identifier", position);
				args.putString("date", StringUtil.formatDate("yyyyMMdd", calendar.getTime()));
				fragment.setArguments(args);
				fragment.setRetainInstance(true);

				return fragment;
			}

			@Override
			public int getCount() {
				// Four slots, the count that pageCheck's modulo 4 and onCreateView's slot switches
				// both assume.
				return 4;
			}
		};
		
		PagerAdapter wrappedAdapter = new InfinitePagerAdapter(mPagerAdapter);
		
		vp_main = (InfiniteViewPager) findViewById(R.id.vp_main);
		vp_main.setAdapter(wrappedAdapter);
		
		// The starting position becomes the reference for the first page change.
		nowPage = vp_main.getCurrentItem();
	
		vp_main.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Both positions are reduced to slots 0 to 3 before comparison, while nowPage
				// keeps the raw position for the next change.
				pageCheck(nowPage%4, position%4);
				nowPage = position;
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		
	}//end pagerSettings()

	/**
	 * Chooses the direction from two slot numbers. From slot 3 to slot 0 gives 3, so next; 0 to 3
	 * gives -3, so previous; 1 to 2 gives -1, so next; 2 to 1 gives 1, so previous. A difference
	 * of 0 also falls through to prePage.
	 */
	public void pageCheck(int nowPage, int nowPosition) {
		// A difference of 3 means the four-page loop wrapped around
		if(nowPage - nowPosition == 3) nextPage();
		else if(nowPage - nowPosition == -3) prePage();
		else if(nowPage - nowPosition < 0) nextPage();
		else prePage();
	}
	
	/**
	 * Moves the shared day forward one and refreshes the heading before the delayed reload. Update
	 * is false because the pager has already moved; isNext steers the paging round in
	 * onCreateView.
	 */
	public void nextPage(){
		disableButtons();
		isNext = true;
		
		// Calendar.add rolls across month and year ends, so Jan 31 moves to Feb 1.
		calendar.add(Calendar.DATE, 1);
		setTopText();
		loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), false, isTerm);
		
	}//end nextPage()
	
	/**
	 * Mirror of nextPage: moves the day back one, sets isPre for the paging round and reloads
	 * without rebuilding the pager.
	 */
	public void prePage(){
		disableButtons();
		isPre = true;
		
		calendar.add(Calendar.DATE, - 1);
		setTopText();
		loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), false, isTerm);
	}//end prePage()
	
	/**
	 * Only the delete-mode button is disabled, so it cannot be pressed while a reload is pending.
	 */
	public void disableButtons(){
		((Button)findViewById(R.id.btn_right)).setEnabled(false);
	}

	/**
	 * Refreshes the status summary from the newly loaded listContents, then allows delete mode
	 * again.
	 */
	public void enableButtons(){
		setStatus();
		((Button)findViewById(R.id.btn_right)).setEnabled(true);
	}

	/*
	 * WheelDate_Picker
	 */
	public class DateNumericAdapter extends NumericWheelAdapter {
		// Index of current item
		int currentItem;
		// Index of item to be highlighted
		int currentValue;

		/**
		 * current is the index to highlight, 0-based from minValue. For a year wheel starting
		 * twelve years back, index 12 is this year.
		 */
		public DateNumericAdapter(Context context, int minValue, int maxValue,
				int current) {
			super(context, minValue, maxValue);
			this.currentValue = current;
			// Items are drawn at text size 16.
			setTextSize(16);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			// currentItem holds the index from the latest getItem call. The item with the
			// highlighted index is drawn in an opaque highlight colour, every item in sans-serif.
			if (currentItem == currentValue) {
				view.setTextColor(0xFFCB4E39);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// The index is stored before delegating, so configureTextView can compare it with the
			// highlighted index.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	/**
	 * String version of DateNumericAdapter for the month wheel, highlighting the item whose index
	 * equals current in the same way.
	 */
	public class DateArrayAdapter extends ArrayWheelAdapter<String> {
		// Index of current item
		int currentItem;
		// Index of item to be highlighted
		int currentValue;

		/**
		 * current is a 0-based index into items, for example the current month index from
		 * Calendar.MONTH.
		 */
		public DateArrayAdapter(Context context, String[] items, int current) {
			super(context, items);
			this.currentValue = current;
			setTextSize(16);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (currentItem == currentValue) {
				view.setTextColor(0xFFCB4E39);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}
	
	/**
	 * Sets up one page's list view: the adapter and empty view, a row tap that either opens the
	 * editor for the row's category or toggles the row's check in delete mode, and a long press
	 * that asks before deleting.
	 */
	public void onitemClick(View v, final Diary_Main_Adapter ad, final int iden, final Calendar cal, final int allCheckFlag){
		
		((ScrollInterfacedListView) v.findViewById(R.id.listView)).setAdapter(ad);
		((ScrollInterfacedListView) v.findViewById(R.id.listView)).setEmptyView(v.findViewById(R.id.empty_list_view));
		((ScrollInterfacedListView) v.findViewById(R.id.listView)).setOnItemClickListener(
				new android.widget.AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
					// The tapped row's Report is what the editors read their starting values from.
					Report row = (Report)parent.getItemAtPosition(position);
					if( !isDeleteMode ){
						// The label pieces are reset so a value from an earlier dialog cannot be
						// saved into this record.
						stime = "";
						sunit = "";
						
						// getTimes holds the row's date. Only the feeding editor uses it, and its
						// all_eat button overwrites it.
						Calendar getTimes = Calendar.getInstance();
						getTimes.setTime(StringUtil.parseDate(ad.getDay(position).toString()));
						
						// Category codes: 0 to 3 open the feeding editor, 4 food, 5 and 6 pee and
						// poop, 7 and 8 etc and drug, 9 sleep. Any other code opens nothing.
						switch (ad.getCategory(position)) {
						case 0:
							moyu(row, 0, getTimes, ad, position);
							break;
						case 1:
							moyu(row, 1, getTimes, ad, position);
							break;
						case 2:
							moyu(row, 2, getTimes, ad, position);
							break;
						case 3:
							moyu(row, 3, getTimes, ad, position);
							break;
						case 4:
							eu(row, ad, position);
							break;
						case 5:
							pee(row, ad, position);
							break;
						case 6:
							pee(row, ad, position);
							break;
						case 7:
							etcTime(row, ad, position);
							break;
						case 8:
							etcTime(row, ad, position);
							break;
						case 9:
							sleepTime(row, ad, position);
							break;
						default:
							break;
						}
						
					} else {
						// Delete mode toggles this row's check and redraws the list so the mark
						// shows at once.
						ad.setChecked(position);
						ad.notifyDataSetChanged();
						
						// The stored list and adapter follow the page tapped last, so a later bulk
						// delete uses only that page's checks.
						getCheckedList = ad.getChecked();
						getCheckedAdapter = ad;
					}
				}
			});
		((ScrollInterfacedListView) v.findViewById(R.id.listView)).setOnItemLongClickListener(
				new android.widget.AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> adapt,
						View cview, final int position, long id) {
					// Confirmation dialog for a single delete. OK deletes the row's record and
					// reloads; close and x only dismiss.
					final Dialog dialog = new Dialog(Diary_Main.this);
			        
			        // The title bar is removed and the window made transparent, so only the
			        // layout's own background shows.
			        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

					dialog.setContentView(R.layout.dialog_common_notice);
					
			        Button ok = (Button) dialog.findViewById(R.id.ok);
			        ok.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							isUpdate = true;
							// getId(position) gives the id that doDelete passes to the DAO, so
							// exactly that record is removed.
							doDelete(ad.getId(position));
							loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
						}
				    });
			        Button close = (Button) dialog.findViewById(R.id.close);
			        close.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
				    });
			        Button x = (Button) dialog.findViewById(R.id.x);
			        x.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
				    });
			        
			        dialog.show();
					// Returning true consumes the long press, so the same touch does not also fire
					// the row tap.
					return true;
				}
			});
	}
	
	/**
	 * Deletes every checked position of the stored adapter, shows a toast when at least one was
	 * checked, and reloads. With no check yet, getCheckedList is null; the NullPointerException is
	 * caught and the method just reloads.
	 */
	public void doDeleteAllCheckedList(){
		// Set before the loop so the reload below rebuilds the pages.
		isUpdate = true;
		try {
			// Ids are read from getCheckedAdapter, the adapter the positions came from.
			for (int i = 0; i < getCheckedList.size(); i++) {
				doDelete(getCheckedAdapter.getId(getCheckedList.get(i)));
			}
			// With an empty checked list nothing is deleted and no toast shows, but the list still
			// reloads.
			if(getCheckedList.size() > 0){
				switch (lang) {
				case 1:
					Toast.makeText(getApplicationContext(), "Deleted.", Toast.LENGTH_SHORT).show();
					break;
				default:
					Toast.makeText(getApplicationContext(), "삭제되었습니다.", Toast.LENGTH_SHORT).show();
					break;
				}
			}
			loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
			
		} catch (NullPointerException e) {
			loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
		}
	}

	
	/**
	 * Sets each row from 0 to count-1 to the select-all box's state and redraws after each one.
	 * With count 0 the stored checked list and adapter are left as they were.
	 */
	public void allCheckItems(Diary_Main_Adapter ad, int count){
		for (int i = 0; i < count; i++) {
			// isCheckedConfrim is indexed by row position, so count must not exceed its length.
			// loadList passes adapterCurrent.getCount().
			ad.isCheckedConfrim[i] = mAllCheckBox.isChecked();
			ad.notifyDataSetChanged();
			
			// The stored list and adapter are refreshed on each pass, so after the loop they match
			// the final state.
			getCheckedList = ad.getChecked();
			getCheckedAdapter = ad;
		}
	}
	
	/**
	 * Reloads the three day lists and refreshes the page controls 50 ms after the call. date picks
	 * the day whose list goes into listContents. Update true makes the pager rebuild its pages;
	 * term is the isTerm value to read with.
	 */
	public void loadList(final String date, final boolean Update, final boolean term){
		
		// The Handler uses the calling thread's looper. All callers here are UI callbacks, so the
		// reload runs on the UI thread.
		final Handler han = new Handler();
		
		han.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// listContents uses the date argument, while the two neighbour lists below are
				// derived from calendar. Callers pass calendar's own day, which keeps the three in
				// step.
				listContents = loadData(date, currentBabyName, term, isTermS);

				// Copies of calendar are shifted so the shared day is not touched. On Jan 31, fCal
				// becomes Feb 1 and pCal Jan 30.
				final Calendar fCal = Calendar.getInstance();
				fCal.setTime(calendar.getTime());
				fCal.add(Calendar.DATE, +1);
				final Calendar pCal = Calendar.getInstance();
				pCal.setTime(calendar.getTime());
				pCal.add(Calendar.DATE, -1);
				listContents_plus_1 = loadData(StringUtil.formatDate("yyyyMMdd", fCal.getTime()), currentBabyName, term, isTermS);
				listContents_minus_1 = loadData(StringUtil.formatDate("yyyyMMdd", pCal.getTime()), currentBabyName, term, isTermS);
				
				// The left button's listener is set again on every reload, because its job depends
				// on delete mode.
				try {
					if(!isDeleteMode){
						// Outside delete mode the left button toggles the category menu, as the
						// onCreate listener does.
						mAllCheckBox.setVisibility(View.GONE);
						((Button)Diary_Main.this.findViewById(R.id.btn_left)).setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if( !isCtegoryLayoutON){
									isCtegoryLayoutON = true;
						        	findViewById(R.id.category_layout).setVisibility(View.VISIBLE);
									findViewById(R.id.category_layout).startAnimation(status_Enter);	
									findViewById(R.id.category_background).setVisibility(View.VISIBLE);
								} else {
									closeMenu();
								}
							}
						});
					} else {
						// In delete mode the left button flips the select-all box and applies its
						// new state to every row of the current-day page.
						mAllCheckBox.setVisibility(View.VISIBLE);
						((Button)Diary_Main.this.findViewById(R.id.btn_left)).setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if(mAllCheckBox.isChecked()){
									mAllCheckBox.setChecked(false);
								} else {
									mAllCheckBox.setChecked(true);
								}
								allCheckItems(adapterCurrent, adapterCurrent.getCount());
							}
						});
					}
					
					// Only when asked does the pager rebuild; paging reloads pass false because
					// the pager has already moved.
					if(Update){
						vp_main.getAdapter().notifyDataSetChanged();
					}
					
				} catch (Exception e){
					// On any exception the rest of the block is skipped, but finally still runs.
					return;
				} finally {
					// Runs in every case, which re-enables the delete button and refreshes the
					// status text from the new listContents.
					enableButtons();
				}
			}
		}, 50);
		
	}
	
	/*
	 * DB
	 */
	public ArrayList<Report> loadData(String date, String babyName, boolean term, boolean termS) {
		// A DAO is made for each read, and the application context is passed to its factory.
		ReportDAO dao = ReportDAOFactory.create( getApplicationContext() );
		// The day string is yyyyMMdd. The two term flags go through unchanged as filters.
		ArrayList<Report> list = dao.readDate(date, babyName, term, termS);
		
		return list;
	}
	
	/**
	 * DB에 입력합니다.
	 */
	public void doCreate(String date, int category, String name, String etc){
		Report info = new Report();
		info.setDate(date);
		info.setCategory(category);
		// Amount 0 is what the feeding and food editors treat as unset, replacing it with 60 ml.
		info.setAmount(0);
		info.setMemo("");
		info.setStime("");
		info.setEtime("");
		info.setName(name);
		info.setEtc(etc);
		
		ReportDAO dao = ReportDAOFactory.create( getApplicationContext() );
		// create returns the new id; a negative id is taken as failure.
		int id = dao.create(info);
		
		// Only a toast reports the failure; callers reload as usual.
		if ( id < 0 ){
			Toast.makeText(getApplicationContext(), "ERROR", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * DB를 갱신합니다.
	 */
	public void doUpdate(int _id, String date, int category, int amount, String name, String memo, String etc, String stime, String etime){
		Report info = new Report();
		info.setDate(date);
		info.setCategory(category);
		info.setAmount(amount);
		info.setMemo(memo);
		info.setStime(stime);
		info.setEtime(etime);
		info.setName(name);
		info.setEtc(etc);

		ReportDAO dao = ReportDAOFactory.create( getApplicationContext() );
		// A false result from update shows the error toast; callers still reload.
		boolean isok = dao.update(_id,info);
		
		if ( isok == false ){
			Toast.makeText(getApplicationContext(), "ERROR", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * DB를 삭제 합니다.
	 */
	void doDelete(int id){
		ReportDAO dao = ReportDAOFactory.create( getApplicationContext() );
		
		dao.delete(id);
	}
	
	/*
	 * Setting
	 */
	/**
	 * Updates day wheel. Sets max days according to month and year
	 */
	void updateDays(WheelView year, WheelView month, WheelView day) {
		// A fresh calendar is used; the field of the same name is hidden in this method and stays
		// untouched.
		Calendar calendar = Calendar.getInstance();
		// Day 1 first, so that a month shorter than today's day of month does not roll over.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR)
				+ year.getCurrentItem());
		// Month index 0 to 11 comes straight from the month wheel, which lists January first.
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		// For month index 1 this gives 28 or 29, for index 3 it gives 30.
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The new adapter highlights today's day of month, whatever month is selected.
		day.setViewAdapter(new DateNumericAdapter(this, 1, maxDays, Calendar.getInstance()
				.get(Calendar.DAY_OF_MONTH) - 1));
		// Keeps the selected day inside the new month. With day 31 selected and a 30-day month
		// chosen, curDay is 30 and the wheel moves to index 29.
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);

		
		// The year wheel holds 25 years with the current year at index YEAR_COUNT, so index -
		// YEAR_COUNT is the offset from this year. Index 0 is twelve years back.
		Calendar cal = Calendar.getInstance();
		// Date.getYear counts from 1900, so 1900 is added back before the wheel offset is applied.
		cal.set(Calendar.YEAR,
				cal.getTime().getYear() + 1900
						+ year.getCurrentItem() - YEAR_COUNT);
		cal.set(Calendar.MONTH, month.getCurrentItem());
		// Day index 0 is the 1st of the month, hence the +1.
		cal.set(Calendar.DAY_OF_MONTH, day.getCurrentItem() + 1);
		
		// Each part carries its unit string; the English setup of setDate clears the wheel's unit
		// labels, not these strings.
		String yearForStr = StringUtil.formatDate("yyyy", cal.getTime()) + getString(R.string.YEAR);
		String monthForStr = StringUtil.formatDate("MM", cal.getTime()) + getString(R.string.MONTH);
		String dateForStr = StringUtil.formatDate("dd", cal.getTime()) + getString(R.string.DATE);

		pickedDateText = yearForStr + monthForStr + dateForStr;
		// cal started as now, so pickedDate keeps the current clock time on the picked day.
		pickedDate = StringUtil.formatDate("yyyyMMddHHmmss", cal.getTime());
	}
	
	/**
	 * Writes the date heading from calendar. lang 0 gives a Korean date with a weekday in
	 * brackets, lang 1 gives day, month name and year, and any other value a third pattern with
	 * its own unit characters.
	 */
	public void setTopText(){
		
		switch (lang) {
		case 0:
			String dayOfWeek = null;
			// The weekday is read from a copy of calendar.
			final Calendar calDayOfWeek = Calendar.getInstance();
			calDayOfWeek.setTime(calendar.getTime());
			// Any weekday outside the seven cases would leave dayOfWeek null, and "null" would
			// then be shown.
			switch (calDayOfWeek.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.SUNDAY:
				dayOfWeek = "(일)";
				break;
			case Calendar.MONDAY:
				dayOfWeek = "(월)";
				break;
			case Calendar.TUESDAY:
				dayOfWeek = "(화)";
				break;
			case Calendar.WEDNESDAY:
				dayOfWeek = "(수)";
				break;
			case Calendar.THURSDAY:
				dayOfWeek = "(목)";
				break;
			case Calendar.FRIDAY:
				dayOfWeek = "(금)";
				break;
			case Calendar.SATURDAY:
				dayOfWeek = "(토)";
				break;
				
			default:
				break;
			}
			((TextView)findViewById(R.id.top_txt)).setText(StringUtil.formatDate("yyyy년 M월 d일", calendar.getTime())+" "+dayOfWeek);
			break;
		case 1:	// English
			// Month names come from resources in January-to-December order, so Calendar.MONTH 0 to
			// 11 indexes them directly.
			String[] months = {
					getString(R.string.JANUARY), getString(R.string.FEBRUARY), getString(R.string.MARCH), 
					getString(R.string.APRIL), getString(R.string.MAY), getString(R.string.JUNE), 
					getString(R.string.JULY), getString(R.string.AUGUST), getString(R.string.SEPTEMBER), 
					getString(R.string.OCTOBER), getString(R.string.NOVEMBER), getString(R.string.DECEMBER)};
			((TextView)findViewById(R.id.top_txt)).setText(StringUtil.formatDate("d", calendar.getTime())+" "+
			months[calendar.get(Calendar.MONTH)]+" "+StringUtil.formatDate("yyyy", calendar.getTime()));
			break;

		default:
			((TextView)findViewById(R.id.top_txt)).setText(StringUtil.formatDate("yyyy年 MM月 dd日", calendar.getTime()));
			break;
		}
		
	}
	
	
	/**
	 * Opens a three-wheel date dialog that starts at today, not at the displayed day. Any wheel
	 * change calls updateDays, which recomputes pickedDate, and OK moves calendar there and
	 * reloads.
	 */
	public void setDate() {
		final Dialog dialog = new Dialog(Diary_Main.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// The layout supplies the three wheels and the x, close and ok buttons found below.
		dialog.setContentView(R.layout.date_picker_layout);
		
		((TextView)dialog.findViewById(R.id.txt_year)).setText(getString(R.string.YEAR));
		((TextView)dialog.findViewById(R.id.txt_month)).setText(getString(R.string.MONTH));
		((TextView)dialog.findViewById(R.id.txt_day)).setText(getString(R.string.DATE));

		switch (lang) {
		// English clears the wheel's unit labels.
		case 1:	// English
			((TextView)dialog.findViewById(R.id.txt_year)).setText("");
			((TextView)dialog.findViewById(R.id.txt_month)).setText("");
			((TextView)dialog.findViewById(R.id.txt_day)).setText("");
			break;

		default:
			break;
		}
		
		// calendar_Pic is now; it sets the wheels' starting month, year and day.
		final Calendar calendar_Pic = Calendar.getInstance();
		final WheelView month = (WheelView) dialog.findViewById(R.id.month);
		final WheelView year = (WheelView) dialog.findViewById(R.id.year);
		final WheelView day = (WheelView) dialog.findViewById(R.id.day);
		
		// month
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays(year, month, day);
			}
		};
		
		int curMonth = calendar_Pic.get(Calendar.MONTH);
		String months_big[] = new String[] { getString(R.string.JANUARY), getString(R.string.FEBRUARY),
				getString(R.string.MARCH), getString(R.string.APRIL), getString(R.string.MAY), getString(R.string.JUNE),
				getString(R.string.JULY), getString(R.string.AUGUST), getString(R.string.SEPTEMBER), getString(R.string.OCTOBER),
				getString(R.string.NOVEMBER), getString(R.string.DECEMBER) };

		// The current month is highlighted and selected.
		month.setViewAdapter(new DateArrayAdapter(this, months_big, curMonth));
		month.setCurrentItem(curMonth);
		// The listener is added after setCurrentItem, so setting the start month does not call
		// updateDays.
		month.addChangingListener(listener);
		// Tapping an item scrolls the wheel to it, which in turn fires the changing listener.
		month.addClickingListener(new OnWheelClickedListener() {
			public void onItemClicked(WheelView wheel, int itemIndex) {
				wheel.setCurrentItem(itemIndex, true);
			}
		});
		// The month wheel wraps from December back to January.
		month.setCyclic(true);

		
		// year
		int curYear = calendar_Pic.get(Calendar.YEAR);
		// The range is YEAR_COUNT years either side of curYear, so index YEAR_COUNT is the current
		// year, the same offset updateDays takes off.
		year.setViewAdapter(new DateNumericAdapter(this, curYear - YEAR_COUNT, curYear + YEAR_COUNT, YEAR_COUNT));
		// Index YEAR_COUNT is the current year.
		year.setCurrentItem(YEAR_COUNT);
		year.addChangingListener(listener);
		year.addClickingListener(new OnWheelClickedListener() {
			public void onItemClicked(WheelView wheel, int itemIndex) {
				wheel.setCurrentItem(itemIndex, true);
			}
		});

		// day
		updateDays(year, month, day);
		// The day wheel starts at today's day, index day - 1.
		day.setCurrentItem(calendar_Pic.get(Calendar.DAY_OF_MONTH) - 1);
		// The range is today's month length, matching the month wheel's starting selection.
		int maxDays = calendar_Pic.getActualMaximum(Calendar.DAY_OF_MONTH);
		day.setViewAdapter(new DateNumericAdapter(this, 1, maxDays,
				calendar_Pic.get(Calendar.DAY_OF_MONTH) - 1));
		// Clamps the selection into the range, as updateDays does.
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);

		// The day listener is added last, after the day wheel has been set up.
		day.addChangingListener(listener);
		day.addClickingListener(new OnWheelClickedListener() {
			public void onItemClicked(WheelView wheel, int itemIndex) {
				wheel.setCurrentItem(itemIndex, true);
			}
		});
		// The day wheel wraps from the last day back to the 1st.
		day.setCyclic(true);

		// setTime
		String yearForStr = StringUtil.formatDate("yyyy", Calendar.getInstance().getTime()) + getString(R.string.YEAR);
		String monthForStr = StringUtil.formatDate("MM", Calendar.getInstance().getTime()) + getString(R.string.MONTH);
		String dateForStr = StringUtil.formatDate("dd", Calendar.getInstance().getTime()) + getString(R.string.DATE);
		pickedDateText = yearForStr + monthForStr + dateForStr;
		pickedDate = StringUtil.formatDate("yyyyMMddHHmmss", Calendar.getInstance().getTime());
		
		Button x = (Button) dialog.findViewById(R.id.x);
		x.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		Button close = (Button) dialog.findViewById(R.id.close);
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		Button ok = (Button) dialog.findViewById(R.id.ok);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// isUpdate selects the update round, so the rebuilt pages show the new day.
				isUpdate = true;
				// calendar takes the picked day and the time of day stored in pickedDate.
				calendar.setTime(StringUtil.parseDate(pickedDate));
				// The list date is re-parsed from pickedDate, which gives the same day as
				// calendar.
				loadList(StringUtil.formatDate("yyyyMMdd", StringUtil.parseDate(pickedDate)), true, isTerm);
				setTopText();
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}

	/**
	 * Slides the category menu out, hides its backdrop at once and hides the menu itself when the
	 * animation ends.
	 */
	public void closeMenu(){
		isCtegoryLayoutON = false;
		// The layout stays visible during the exit animation and is set to GONE in onAnimationEnd.
		findViewById(R.id.category_layout).startAnimation(status_Exit);
		
		findViewById(R.id.category_background).setVisibility(View.GONE);
		// setAnimationListener replaces any listener left on the shared status_Exit.
		status_Exit.setAnimationListener(new AnimationListener() {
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
	 * Slides the lower panel down, hides its backdrop at once, and when the animation ends hides
	 * the panel and shows the handle again.
	 */
	public void closeMenu_down(){
		findViewById(R.id.category_layout_down).startAnimation(slideDown_Ani);
		
		// slideDown_Ani is shared with the keypad in clickKcal, so its listener is replaced here
		// before each use.
		findViewById(R.id.category_background2).setVisibility(View.GONE);
		slideDown_Ani.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				findViewById(R.id.category_layout_down).setVisibility(View.GONE);
				((ImageView)findViewById(R.id.handle)).setVisibility(View.VISIBLE);
			}
		});
	}

    @Override
    public void onClick(View v) {
        Intent intent;
        // Handles the menu items and the two backdrops set up in onCreate.
        switch (v.getId()) {
            case R.id.category_background:
                closeMenu();
                break;

            // Closes the menu, then opens the date dialog.
            case R.id.item_move:
                closeMenu();
                setDate();
                break;

            // Opens the month calendar. FLAG_ACTIVITY_CLEAR_TOP makes an existing instance of that
            // screen in the back stack come forward, with the activities above it finished.
            case R.id.item_calendar:
                closeMenu();

                intent = new Intent(getApplicationContext(),Schedules_Month.class);
                //인텐트 플래그 설정
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                //인텐트 이동
                startActivity(intent);
                break;


            case R.id.category_background2:
                closeMenu_down();
                break;

            // Opens the report for the displayed day. It takes the three loaded lists, the baby's
            // name and birthday and isFirst; the menu is not closed first.
            case R.id.item_report :
                intent = new Intent(getApplicationContext(),Report_Main.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The report gets the day as yyyyMMdd.
                intent.putExtra("getDate", StringUtil.formatDate("yyyyMMdd", calendar.getTime()));
                intent.putParcelableArrayListExtra("listContents", listContents);
                intent.putParcelableArrayListExtra("listContents_plus_1", listContents_plus_1);
                intent.putParcelableArrayListExtra("listContents_minus_1", listContents_minus_1);
                intent.putExtra("babyName", currentBabyName);
                intent.putExtra("babyBirth", currentBabyBirthDay);
                intent.putExtra("isFirst", isFirst);
                startActivity(intent);
                break;

            // Lists every baby from the DB as a row in a dialog; tapping a row makes that baby
            // current.
            case R.id.item_baby_change :
                closeMenu();
                final Dialog dialog = new Dialog(Diary_Main.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_common_none_bottom);
                TextView title = (TextView) dialog.findViewById(R.id.title);
                title.setText(R.string.BABY_CHANGE);

                int count = 0;
                // The list is reloaded here, so babies added elsewhere appear.
                babyList = loadData_Baby();// 아기 데이터 로딩
                count = babyList.size();
                // One row per baby, in the order the DAO returned them.
                for(int i = 0 ; i < count ; i++) drawView(dialog, (LinearLayout)dialog.findViewById(R.id.dialog_layout), babyList.get(i).getName(), babyList.get(i).getBirth(), babyList.get(i).getId());

                ((Button) dialog.findViewById(R.id.close)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;


            // Opens settings for a result; onActivityResult acts on result code 7.
            case R.id.item_settings:
                closeMenu();

                intent = new Intent(getApplicationContext(),Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 0);

                break;

        }
    }
    /**
     * Reads all babies through a DAO made for the call.
     */
    public ArrayList<Baby> loadData_Baby() {
        BabyDAO daoB = BabyDAOFactory.create(getApplicationContext());
        ArrayList<Baby> listB = daoB.readBaby();
        return listB;
    }

    /**
     * Inflates one baby row with name and photo, adds it to linear, and sets the row tap that
     * switches the current baby to name and birth.
     */
    public void drawView(final Dialog dialog, LinearLayout linear, final String name, final String birth, int id){

        View myView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_item, null);
        (((TextView)myView.findViewById(R.id.txt_name))).setText(name);

        // The photo is looked up at <external storage>/<app folder>/<name>.png. The row keeps its
        // default image when decoding returns null.
        Bitmap bm = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"Momple"+"/"+name+".png");
        if(bm != null){
            (((SelectableRoundedImageView)myView.findViewById(R.id.img_view1))).setImageBitmap(bm);
            (((SelectableRoundedImageView)myView.findViewById(R.id.img_view1))).setOval(true);
        }


        ((RelativeLayout)myView.findViewById(R.id.dialog_item_layout)).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog closes first, then the current baby changes.
                dialog.dismiss();
                // The new name and birthday are used by setStatus and by every later DB call.
                currentBabyBirthDay = birth;
                currentBabyName = name;

                try {
                    // Main-screen photo: without the file the photo button shows, otherwise the
                    // decoded photo is shown as an oval.
                    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"Momple"+"/"+name+".png");
                    if (!file.exists()) {
                        (((SelectableRoundedImageView)findViewById(R.id.baby_img))).setVisibility(View.GONE);
                        (((Button)findViewById(R.id.baby_img_btn))).setVisibility(View.VISIBLE);
                    } else {
                        (((Button)findViewById(R.id.baby_img_btn))).setVisibility(View.GONE);
                        Bitmap bm = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"Momple"+"/"+name+".png");
                        (((SelectableRoundedImageView)findViewById(R.id.baby_img))).setVisibility(View.VISIBLE);
                        (((SelectableRoundedImageView)findViewById(R.id.baby_img))).setImageBitmap(bm);
                        (((SelectableRoundedImageView)findViewById(R.id.baby_img))).setOval(true);
                    }

                } catch (Exception e) {
                }


                // The first baby with the same name supplies the saved details; with no match,
                // preferences are not written.
                int count = babyList.size();

                for(int i = 0 ; i < count ; i++) {

                    if(babyList.get(i).getName().equals(name)) {
                        // Name, birthday, weight, height and gender go under the keys that start
                        // with "currentBaby".
                        SharedPreferences.Editor editor = mPrefs.edit();
                        editor.putString("currentBabyName", currentBabyName);
                        editor.putString("currentBabyBirthDay", babyList.get(i).getBirth());
                        editor.putString("currentBabyKg", babyList.get(i).getKg());
                        editor.putString("currentBabyHeight", babyList.get(i).getHeight());
                        editor.putString("currentBabyGender", babyList.get(i).getSex());
                        // commit writes synchronously before the toast and reload.
                        editor.commit();
                        break;
                    }
                }

                // Any lang other than 1 shows the Korean message with the baby's name.
                switch (lang) {
                    default:
                        Toast.makeText(getApplicationContext(), "돌보는 아기를 " + name + "로(으로) 바꿨습니다.", Toast.LENGTH_SHORT).show();
                        break;

                    case 1:
                        Toast.makeText(getApplicationContext(), "Changed.", Toast.LENGTH_SHORT).show();
                        break;

                }

                // Reloads with the new baby's name; enableButtons then runs setStatus, which shows
                // the new baby.
                isUpdate = true;
                loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);


            }
        });
        linear.addView(myView);
    }

    /**
     * Returns a new 54 by 54 ARGB bitmap showing bm scaled to fill it; bm itself is left as it
     * was.
     */
    public Bitmap imgResize(Bitmap bm) {
        int width=54;
        int height=54;
        Bitmap newbm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newbm);
        // bm is drawn unscaled at the top-left corner first.
        cv.drawBitmap(bm, 0, 0, null); // 0,0 좌표에 출력

        // 이미지 크기 조절
        int nWidth = bm.getWidth();
        int nHeight = bm.getHeight();
        Rect rectSrc = new Rect(0, 0, nWidth, nHeight);
        Rect rectDest = new Rect(0, 0, width, height);
        // Draws the whole source scaled into 54 by 54 over the first draw. A 108 by 108 source is
        // halved.
        cv.drawBitmap(bm, rectSrc, rectDest, null);
        return newbm;
    }

    /**
     * Returns a copy of bitmap with corners rounded by a radius of pixel pixels, outside the shape
     * transparent; the source is not changed.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixel) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        // Only the mask's shape matters here; its colour is opaque, so SRC_IN keeps the source at
        // full strength inside it.
        int color = 0xff424242;
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        float roundPx = pixel;

        paint.setAntiAlias(true);
        // Clears the canvas to fully transparent, so the corners outside the shape stay
        // transparent.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // The rounded rectangle becomes the mask for the next draw.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps source pixels only where the mask was drawn, which cuts off the corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return result;
    }

    /**
     * Builds the status text for the current baby. It loads the photo, works out whole days since
     * birth, takes the first record of each group in listContents order, turns its time into
     * minutes ago and writes the text in the lang layout.
     */
    public void setStatus(){

        // babyList is refreshed here as well, so it is current before any baby-change tap.
        babyList = loadData_Baby();

        // The photo is decoded at each call; with no file the button shows instead.
        bmImg = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"Momple"+"/"+currentBabyName+".png");
        if(bmImg != null){
            (((Button)findViewById(R.id.baby_img_btn))).setVisibility(View.GONE);
            (((SelectableRoundedImageView)findViewById(R.id.baby_img))).setImageBitmap(bmImg);
            (((SelectableRoundedImageView)findViewById(R.id.baby_img))).setOval(true);
        }
        else (((Button)findViewById(R.id.baby_img_btn))).setVisibility(View.VISIBLE);


        java.util.Calendar cal = java.util.Calendar.getInstance();//이거는 내장 클래스임. 별도 클래스를 만든게 아님
        cal.setTime(StringUtil.parseDate(currentBabyBirthDay));

        java.util.Calendar cal2 = java.util.Calendar.getInstance();//오늘 날짜

        // Both times are in milliseconds, birth from the stored birthday and the end from the
        // clock now.
        long calDate = cal.getTimeInMillis();// 시작타임
        long calDate2 = cal2.getTimeInMillis();// 끝타임

        // Elapsed seconds since birth; the English age in months is derived from it further down.
        long calDateDays = (calDate2- calDate) / 1000; // 초로 계산된 것.
        // Whole days, truncated: 45 days and 10 hours gives 45.
        long days = calDateDays / (60*60*24); // Day로 계산

        Log.i("INFO", "종료날짜와 시작날짜의 차 : " + days);

        //////////////////// 상태 정보

        int last_act=10, last_ettc=10, last_sleep=10;
        // Empty strings mean no record found. The no-history texts further down are chosen by
        // testing for empty.
        String last="", etc="", sleep="", pee="";
        String last_moyu="", last_pee="";
        String last_act_time="", etc_time="", sleep_time="", pee_time="";
        // True when the latest sleep record has no end time yet.
        boolean isSeepStart = false;

        // Only the first match of each group counts, so the result depends on the order in which
        // the DAO returned the records.
        int count= listContents.size();
        for (int i = 0; i < count; i++) {
            // Pee and poop records keep their label in etime, the field the pee editor writes, and
            // their time in date.
            if (listContents.get(i).getCategory() == 5|| listContents.get(i).getCategory() == 6) {
                last_pee = listContents.get(i).getEtime();
                pee_time = listContents.get(i).getDate();
                break;
            }
        }

        for (int i = 0; i < count; i++) {
            // Etc and drug records: the category alone picks the label; date gives the time.
            if (listContents.get(i).getCategory() == 7 || listContents.get(i).getCategory() == 8) {
                last_ettc = listContents.get(i).getCategory();
                etc_time = listContents.get(i).getDate();
                break;
            }
        }

        // For sleep, an empty or null end time means the baby is still asleep, so the start time
        // is used and the start label shown; otherwise the end time and the end label.
        for (int i = 0; i < count; i++) {
            if (listContents.get(i).getCategory() == 9) {
                last_sleep = listContents.get(i).getCategory();

                if(listContents.get(i).getEtime() == null || listContents.get(i).getEtime().equals("")){
                    sleep_time = listContents.get(i).getDate();
                    isSeepStart = true;
                }else{
                    sleep_time = listContents.get(i).getEtime();
                    isSeepStart = false;
                }
                break;
            }
        }

        for (int i = 0; i < count; i++) {
            // Feeding and food records, categories 0 to 4. The etc label is kept for the breast
            // feeding test below.
            if (listContents.get(i).getCategory() == 0||listContents.get(i).getCategory() == 1||listContents.get(i).getCategory() == 2||listContents.get(i).getCategory() == 3||listContents.get(i).getCategory() == 4) {

                last_act = listContents.get(i).getCategory();
                last_act_time = listContents.get(i).getDate();

                last_moyu = listContents.get(i).getEtc();
                break;
            }
        }


        // The stored labels are compared as literals; a record with an empty label still shows the
        // diaper text.
        if(last_pee.equals("소변"))pee = "<b>"+getString(R.string.PEE)+"</b>";
        if(last_pee.equals("대변"))pee = "<b>"+getString(R.string.POOP)+"</b>";
        if(last_pee.equals("대소변"))pee = "<b>"+getString(R.string.PEEPOOP)+"</b>";
        if(last_pee.equals("") && !pee_time.equals(""))pee = "<b>"+getString(R.string.DIAPER)+"</b>";


        // Breast feeding shows its own label only when it equals one of the four feeding strings.
        if(last_moyu.equals(getString(R.string.LEFT_MOYU))) last = "<b>"+last_moyu+"</b>";
        if(last_moyu.equals(getString(R.string.RIGHT_MOYU))) last = "<b>"+last_moyu+"</b>";
        if(last_moyu.equals(getString(R.string.BOTH_MOYU))) last = "<b>"+last_moyu+"</b>";
        if(last_moyu.equals(getString(R.string.MOYU))) last = "<b>"+last_moyu+"</b>";


        // Categories 2, 3 and 4 replace that label with a fixed one, so their etc value is not
        // shown here.
        switch (last_act) {
            case 2:
                last = "<b>"+getString(R.string.SAVED_MOYU)+"</b>";
                break;
            case 3:
                last = "<b>"+getString(R.string.DRY_MILK)+"</b>";
                break;
            case 4:
                last = "<b>"+getString(R.string.EU)+"</b>";
                break;
        }

        switch (last_ettc) {
            case 7:
                etc = "<b>"+getString(R.string.ETC)+"</b>";
                break;
            case 8:
                etc = "<b>"+getString(R.string.DRUG)+"</b>";
                break;
        }

        // last_sleep is 9 only when a sleep record exists; otherwise sleep stays empty.
        switch (last_sleep) {
            case 9:
                if(isSeepStart) sleep = "<b>"+getString(R.string.SLEEP_START_TIMES)+"</b>";
                else sleep = "<b>"+getString(R.string.SLEEP_END)+"</b>";
                break;
        }


        // Minutes since each group's time. If parsing fails the exception is caught and the value
        // stays 0, but then the group's text is empty and the no-history string is shown instead.
        long last_act_time_l=0, etc_time_l=0, sleep_time_l=0, pee_time_l=0;
        try{
            java.util.Calendar cal_t = java.util.Calendar.getInstance();
            cal_t.setTime(StringUtil.parseDate(last_act_time));
            java.util.Calendar cal2_t = java.util.Calendar.getInstance();//오늘 날짜
            // Seconds, then whole minutes: 2 hours 15 minutes 40 seconds ago gives 135.
            last_act_time_l = (cal2_t.getTimeInMillis() - cal_t.getTimeInMillis()) / 1000;
            last_act_time_l = (last_act_time_l / 60);

        }catch(Exception e){
        }
        try{
            java.util.Calendar cal_t = java.util.Calendar.getInstance();
            cal_t.setTime(StringUtil.parseDate(sleep_time));
            java.util.Calendar cal2_t = java.util.Calendar.getInstance();//오늘 날짜
            sleep_time_l = (cal2_t.getTimeInMillis() - cal_t.getTimeInMillis()) / 1000;
            sleep_time_l = (sleep_time_l / 60);
        }catch(Exception e){
        }
        try{
            java.util.Calendar cal_t = java.util.Calendar.getInstance();
            cal_t.setTime(StringUtil.parseDate(pee_time));
            java.util.Calendar cal2_t = java.util.Calendar.getInstance();//오늘 날짜
            pee_time_l = (cal2_t.getTimeInMillis() - cal_t.getTimeInMillis()) / 1000;
            pee_time_l = (pee_time_l / 60);
        }catch(Exception e){
        }
        try{
            java.util.Calendar cal_t = java.util.Calendar.getInstance();
            cal_t.setTime(StringUtil.parseDate(etc_time));
            java.util.Calendar cal2_t = java.util.Calendar.getInstance();//오늘 날짜
            etc_time_l = (cal2_t.getTimeInMillis() - cal_t.getTimeInMillis()) / 1000;
            etc_time_l = (etc_time_l / 60);
        }catch(Exception e){
        }



        //기타정보
        if(etc.equals("")) etc = getString(R.string.NO_ETC_HISTORY);
        else{

            // Less than 2 minutes shows the "just" text in the highlight colour; a negative value,
            // from a future time, counts as just as well.
            if(etc_time_l < 2) etc = "<font color=#e91e63>"+getString(R.string.JUST)+" </font>"+etc;
            else{
                switch (lang) {
                    default:
                        // Korean layout splits the minutes: 135 gives 2 hours and 15 minutes, 45
                        // gives only "45" with the minutes-ago string.
                        int hhh = (int) etc_time_l/60;
                        int mmm = (int) etc_time_l%60;
                        if(hhh == 0) etc = etc_time_l+getString(R.string.MINUTE_AGO)+" "+etc;
                        else etc = hhh+"시간 "+mmm+"분전"+" "+etc;
                        break;

                    // English shows total minutes only, for example 135.
                    case 1:
                        etc = etc_time_l+getString(R.string.MINUTE_AGO)+" "+etc;
                        break;
                }
            }
        }

        //수면정보
        if(sleep.equals("")) sleep = getString(R.string.NO_SLEEP_HISTORY);
        else{

            // The sleep, pee and feeding lines below follow the same rules as the etc line.
            if(sleep_time_l < 2) sleep = "<font color=#e91e63>"+getString(R.string.JUST)+" </font>"+sleep;
            else{
                switch (lang) {
                    default:
                        int hhh = (int) sleep_time_l/60;
                        int mmm = (int) sleep_time_l%60;
                        if(hhh == 0) sleep = sleep_time_l+getString(R.string.MINUTE_AGO)+" "+sleep;
                        else sleep = hhh+"시간 "+mmm+"분전"+" "+sleep;
                        break;

                    case 1:
                        sleep = sleep_time_l+getString(R.string.MINUTE_AGO)+" "+sleep;
                        break;
                }
            }
        }

        //배변정보
        if(pee.equals("")) pee = getString(R.string.NO_PEE_POO);
        else{

            if(pee_time_l < 2) pee = "<font color=#e91e63>"+getString(R.string.JUST)+" </font>"+pee;
            else {
                switch (lang) {
                    default:

                        int hhh = (int) pee_time_l/60;
                        int mmm = (int) pee_time_l%60;
                        if(hhh == 0) pee = pee_time_l+getString(R.string.MINUTE_AGO)+" "+pee;
                        else pee = hhh+"시간 "+mmm+"분전"+" "+pee;
                        break;

                    case 1:
                        pee = pee_time_l+getString(R.string.MINUTE_AGO)+" "+pee;
                        break;
                }
            }
        }

        //수유정보
        if(last.equals("")) last = getString(R.string.NO_HISTORY);
        else{
            if(last_act_time_l < 2) last = "<font color=#e91e63>"+getString(R.string.JUST)+" </font>"+last;
            else{
                switch (lang) {
                    default:

                        int hhh = (int) last_act_time_l/60;
                        int mmm = (int) last_act_time_l%60;
                        if(hhh == 0) last = last_act_time_l+getString(R.string.MINUTE_AGO)+" "+last;
                        else last = hhh+"시간 "+mmm+"분전"+" "+last;
                        break;

                    case 1:
                        last = last_act_time_l+getString(R.string.MINUTE_AGO)+" "+last;
                        break;
                }
            }
        }


        // Korean layout: name, birth month and day, then the feeding, diaper, etc and sleep lines.
        switch (lang) {
            default:
                int age_remain_day = (int) ((days+1) - (calDateDays / (60*60*24*30)) * 30);
                (((TextView)findViewById(R.id.status_txt))).setText(Html.fromHtml("<b>"+currentBabyName+"</b>"+"("+StringUtil.formatDate("MM월 dd일생", currentBabyBirthDay)+")"+"<br><br><br>"
                        +last+"<br>"+pee+"<br>"+etc+"<br>"+sleep
                ));
                break;

            // English layout: name, birth day and month, age in days and in 30-day months, then
            // three lines without sleep. For 45 whole days it shows 46 days and 1 month, since 45
            // × 86400 / 2592000 = 1.
            case 1:

                java.util.Calendar calEn = java.util.Calendar.getInstance();
                calEn.setTime(StringUtil.parseDate(currentBabyBirthDay));
                // Month names in January-to-December order, indexed by Calendar.MONTH.
                String[] month = new String[12];
                month[0] = getString(R.string.JANUARY);
                month[1] = getString(R.string.FEBRUARY);
                month[2] = getString(R.string.MARCH);
                month[3] = getString(R.string.APRIL);
                month[4] = getString(R.string.MAY);
                month[5] = getString(R.string.JUNE);
                month[6] = getString(R.string.JULY);
                month[7] = getString(R.string.AUGUST);
                month[8] = getString(R.string.SEPTEMBER);
                month[9] = getString(R.string.OCTOBER);
                month[10] = getString(R.string.NOVEMBER);
                month[11] = getString(R.string.DECEMBER);
                (((TextView)findViewById(R.id.status_txt))).setText(Html.fromHtml("<b>"+currentBabyName+"</b>"+" (born on "+StringUtil.formatDate("d", calEn.getTime())+" "+month[calEn.get(java.util.Calendar.MONTH)]+")"+"<br>"
                        +"<br>"+(days + 1)+"days"+" ("+(calDateDays / (60*60*24*30))+"months)"+" of birth"+"<br><br>"
                        +last+"<br>"+pee+"<br>"+etc
                ));
                break;
        }



    }

	/**
	 * Editor for feeding records. category 0 uses the breast feeding layout with minutes and
	 * left/right marks; 2 and 3 use the bottle layout in millilitres; 1 uses the bottle layout
	 * with no setup of its own. Arrows change the time and amount, and OK writes back through
	 * doUpdate.
	 */
	public void moyu(final Report row, final int category, final Calendar getTimes, final Diary_Main_Adapter adapter, final int position){

		// The activity is the context, so the dialog runs on this screen's window.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		switch(category){
		case 0: dialog.setContentView(R.layout.dialog_care_moyu); break;
		default: dialog.setContentView(R.layout.dialog_care_dry_milk); break;
		}
		// Stored so the TIME_MOYU_TIME picker callback can reach this dialog's time button.
		mDialog = dialog;

		// Both marks reset before reading the label, so marks from an earlier dialog do not carry
		// over.
		isRightMoyu = false;
		isLeftMoyu = false;

		// moyuCal gets the record's own date and time, and the picker fields take its hour and
		// minute.
		Date getTime = StringUtil.parseDate(row.getDate());
		moyuCal = Calendar.getInstance();
		moyuCal.setTime(getTime);
		mHour = moyuCal.get(Calendar.HOUR_OF_DAY);
		mMinute = moyuCal.get(Calendar.MINUTE);
		// The stored amount; for the bottle categories 0 is replaced with 60 further down.
		suyuTime = row.getAmount();
		
		((EditText)dialog.findViewById(R.id.memo)).setText(row.getMemo());
		// The etc label sets the marks and the title: left only, right only, both, or neither for
		// the plain MOYU label.
		if(row.getEtc().equals(getString(R.string.LEFT_MOYU))){
			isLeftMoyu = true;
			((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_on);
			((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_off);
			((TextView)dialog.findViewById(R.id.title)).setText(getString(R.string.LEFT_MOYU)); 
		}
		if(row.getEtc().equals(getString(R.string.RIGHT_MOYU))){
			isRightMoyu = true;
			((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_off);
			((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_on);
			((TextView)dialog.findViewById(R.id.title)).setText(getString(R.string.RIGHT_MOYU));
		}
		if(row.getEtc().equals(getString(R.string.BOTH_MOYU))){
			isLeftMoyu = true;
			isRightMoyu = true;
			((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_on);
			((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_on);
			((TextView)dialog.findViewById(R.id.title)).setText(getString(R.string.BOTH_MOYU));
		}
		if(row.getEtc().equals(getString(R.string.MOYU))){
			isLeftMoyu = false;
			isRightMoyu = false;
			((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_off);
			((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_off);
			((TextView)dialog.findViewById(R.id.title)).setText(getString(R.string.MOYU));
		}
		// An empty label is treated like the plain label: no marks, MOYU title.
		try{ if(row.getEtc().length() == 0){
			isLeftMoyu = false;
			isRightMoyu = false;
			((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_off);
			((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_off);
			((TextView)dialog.findViewById(R.id.title)).setText(getString(R.string.MOYU));
		}
		}catch(Exception e){}
		
		// Per-category setup of the amount button, its unit and its title.
		switch(category){
		case 0: // 모유
			((Button)dialog.findViewById(R.id.minute)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The amount button opens the keypad; 0 makes the keypad show minutes.
					clickKcal(dialog, 0);
				}
			});
			((Button)dialog.findViewById(R.id.minute)).setText(suyuTime+getString(R.string.MINUTE));
			((TextView)dialog.findViewById(R.id.text_suyu)).setText(getString(R.string.SUYU_TIMES));
			// Minutes unit for stime.
			sunit = getString(R.string.MINUTE_UNTIL);
			((Button)dialog.findViewById(R.id.radio_left)).setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Press shows the state a release would set; release flips isLeftMoyu; cancel
					// restores the drawn state from the flag.
					if(event.getAction() == MotionEvent.ACTION_DOWN){
						if(isLeftMoyu)((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_off);
						else		((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_on);
					} else if(event.getAction() == MotionEvent.ACTION_UP){
						if(isLeftMoyu){
							isLeftMoyu = false;
							((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_off);
						} else {
							isLeftMoyu = true;
							((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_on);	
						}
					} else if(event.getAction() == MotionEvent.ACTION_CANCEL){
						if(isLeftMoyu)((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_on);
						else		((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_off);
					}
					// Returning false lets the button also handle the touch as usual.
					return false;
				}
			});
			((Button)dialog.findViewById(R.id.radio_right)).setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_DOWN){
						if(isRightMoyu)((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_off);
						else		((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_on);
					} else if(event.getAction() == MotionEvent.ACTION_UP){
						if(isRightMoyu){
							isRightMoyu = false;
							((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_off);	
						} else {
							isRightMoyu = true;
							((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_on);
						}
					} else if(event.getAction() == MotionEvent.ACTION_CANCEL){
						if(isRightMoyu)((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_on);
						else		((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_off);
					}
					return false;
				}
			});
			break;
		// Category 1 has no amount, title or unit setup.
		case 1:

			break;
		case 2: // 유축
			((Button)dialog.findViewById(R.id.minute)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					clickKcal(dialog, 2);
				}
			});
			// Millilitre unit, with the finished-eating button hidden because it only applies to
			// timed feeding.
			sunit = "ml";
			((Button)dialog.findViewById(R.id.all_eat)).setVisibility(View.GONE);
			// An unset amount of 0 starts at 60 ml.
			if(suyuTime == 0) suyuTime = 60;
			((TextView)dialog.findViewById(R.id.title)).setText(getString(R.string.SAVED_MOYU));
			((Button)dialog.findViewById(R.id.minute)).setText(suyuTime+""+sunit);
			((TextView)dialog.findViewById(R.id.text_suyu)).setText(getString(R.string.SUYU_AMOUNT));
			break;
		case 3: // 분유
			((Button)dialog.findViewById(R.id.minute)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					clickKcal(dialog, 3);
				}
			});
			sunit = "ml";
			((Button)dialog.findViewById(R.id.all_eat)).setVisibility(View.GONE);
			if(suyuTime == 0) suyuTime = 60;
			((TextView)dialog.findViewById(R.id.title)).setText(getString(R.string.DRY_MILK));
			((Button)dialog.findViewById(R.id.minute)).setText(suyuTime+""+sunit);
			((TextView)dialog.findViewById(R.id.text_suyu)).setText(getString(R.string.SUYU_AMOUNT));
			break;
		}
		
		// Shows the time and builds the starting stime in the lang layout: time only for English,
		// month, day and time for Korean.
		switch(lang){
		case 1: // en
			((Button)dialog.findViewById(R.id.time)).setText(StringUtil.formatDate("HH:mm", moyuCal.getTime()));
			// English stime: amount and unit in brackets, for example " (15" plus the minute unit
			// and ")".
			stime = " ("+suyuTime+sunit+")";
			break;
		default: // kr
			((Button)dialog.findViewById(R.id.time)).setText(StringUtil.formatDate("M월 d일 HH시 mm분", moyuCal.getTime()));
			// hhh and mmm split the amount in minutes: 75 gives 1 and 15.
			int hhh = suyuTime / 60;
			int mmm = suyuTime % 60;
			switch(lang){
			case 1: // en
				stime = " <font color=#e91e63>("+suyuTime+sunit+")</font>";
				break;
			default: // kr
				// Korean stime uses the hours form only for breast feeding of 60 minutes or more;
				// 45 minutes, or any bottle amount, gives the plain form.
				if(hhh == 0 || category == 2 || category == 3) stime = " ("+suyuTime+sunit+")";
				else stime = " ("+hhh+"시간 "+mmm+sunit+")";
				break;
			}
			break;
		}
		
		((Button)dialog.findViewById(R.id.time)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the activity's feeding time picker so the time can be picked directly.
				showDialog(TIME_MOYU_TIME);
			}
		});
		
		((Button)dialog.findViewById(R.id.arrow_left_time)).setOnTouchListener(new RepeatListener(500, 20, new OnClickListener() {
			@Override public void onClick(View view) {
				// Moves moyuCal back one minute; Calendar.add rolls across hour and day, so 00:00
				// becomes 23:59 of the day before.
				moyuCal.add(Calendar.MINUTE, -1);
				switch(lang){
				case 1: // en
					((Button)dialog.findViewById(R.id.time)).setText(StringUtil.formatDate("HH:mm", moyuCal.getTime()));
					break;
				default: // kr
					((Button)dialog.findViewById(R.id.time)).setText(StringUtil.formatDate("M월 d일 HH시 mm분", moyuCal.getTime()));
					break;
				}
			}
		}));
		((Button)dialog.findViewById(R.id.arrow_right_time)).setOnTouchListener(new RepeatListener(500, 20, new OnClickListener() {
			@Override public void onClick(View view) {
				// Moves moyuCal forward one minute, rolling over the same way.
				moyuCal.add(Calendar.MINUTE, 1);
				switch(lang){
				case 1: // en
					((Button)dialog.findViewById(R.id.time)).setText(StringUtil.formatDate("HH:mm", moyuCal.getTime()));
					break;
				default: // kr
					((Button)dialog.findViewById(R.id.time)).setText(StringUtil.formatDate("M월 d일 HH시 mm분", moyuCal.getTime()));
					break;
				}
			}
		}));
		
		((Button)dialog.findViewById(R.id.arrow_left)).setOnTouchListener(new RepeatListener(500, 20, new OnClickListener() {
			@Override public void onClick(View view) {
				// Decreasing wraps at the bottom: for minutes, 0 jumps to 120 and then drops to
				// 119; for millilitres, 0 jumps to 400 and drops to 399. The decrease never goes
				// below 0.
				switch(category){
				case 0:
					if(suyuTime <= 0) suyuTime = 120;
					suyuTime--;
					((Button)dialog.findViewById(R.id.minute)).setText(suyuTime+getString(R.string.MINUTE));
				break;
				case 1:
					if(suyuTime <= 0) suyuTime = 120;
					suyuTime--;
					((Button)dialog.findViewById(R.id.minute)).setText(suyuTime+getString(R.string.MINUTE));
				break;
				default:
					if(suyuTime <= 0) suyuTime = 400;
					suyuTime--;
					((Button)dialog.findViewById(R.id.minute)).setText(suyuTime+"ml");
					break;
				}

				// stime is rebuilt after each step, so OK saves the shown amount.
				int hhh = suyuTime / 60;
				int mmm = suyuTime % 60;
				switch(lang){
				case 1: // en
					stime = " <font color=#e91e63>("+suyuTime+sunit+")</font>";
					break;
				default: // kr
					if(hhh == 0 || category == 2 || category == 3) stime = " ("+suyuTime+sunit+")";
					else stime = " ("+hhh+"시간 "+mmm+sunit+")";
					break;
				}
				
			}
		}));
		
		
		((Button)dialog.findViewById(R.id.arrow_right)).setOnTouchListener(new RepeatListener(500, 20, new OnClickListener() {
			@Override public void onClick(View view) {
				switch(category){
				case 0:
					// Increasing has no upper limit here.
					suyuTime++;
					((Button)dialog.findViewById(R.id.minute)).setText(suyuTime+getString(R.string.MINUTE));
				break;
				case 1:
					suyuTime++;
					((Button)dialog.findViewById(R.id.minute)).setText(suyuTime+getString(R.string.MINUTE));
					break;
				default:
					suyuTime++;
					((Button)dialog.findViewById(R.id.minute)).setText(suyuTime+"ml");
					break;
				}
				
				int hhh = suyuTime / 60;
				int mmm = suyuTime % 60;
				switch(lang){
				case 1: // en
					stime = " <font color=#e91e63>("+suyuTime+sunit+")</font>";
					break;
				default: // kr
					if(hhh == 0 || category == 2 || category == 3) stime = " ("+suyuTime+sunit+")";
					else stime = " ("+hhh+"시간 "+mmm+sunit+")";
					break;
				}
			}
		}));

		((Button)dialog.findViewById(R.id.all_eat)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Start of feeding becomes the dialog's time and the end is now; getTimes is
				// overwritten so the difference below uses the dialog's time.
				getTimes.setTime(moyuCal.getTime());

				switch(lang){
				case 1: // en
					Toast.makeText(getApplicationContext(), 
							"☆start time : "+StringUtil.formatDate("HH:mm", moyuCal.getTime())+"\n"+
							"♡end time : "+StringUtil.formatDate("HH:mm", Calendar.getInstance().getTime())
							, Toast.LENGTH_SHORT).show();
					break;
				default: // kr
					Toast.makeText(getApplicationContext(), 
							"☆먹기 시작한 시간 : "+StringUtil.formatDate("M월 d일 HH시 mm분", moyuCal.getTime())+"\n"+
							"♡다 먹은 시간 : "+StringUtil.formatDate("M월 d일 HH시 mm분", Calendar.getInstance().getTime())
							, Toast.LENGTH_SHORT).show();
					break;
				}
				
				// Whole minutes from the start to now: from 14:05 to 14:47:30 gives 42. A start in
				// the future gives a negative value.
				long diff = Calendar.getInstance().getTimeInMillis() - getTimes.getTimeInMillis();
				long diffMinutes = diff / (1000 * 60) ;

				// The result becomes the amount, with stime rebuilt in the same way the arrows do
				// it.
				suyuTime = (int)diffMinutes;

				int hhh = suyuTime / 60;
				int mmm = suyuTime % 60;
				switch(lang){
				case 1: // en
					stime = " ("+suyuTime+sunit+")";
					break;
				default: // kr
					if(hhh == 0 || category == 2 || category == 3) stime = " ("+suyuTime+sunit+")";
					else stime = " ("+hhh+"시간 "+mmm+sunit+")";
					break;
				}

				((Button)dialog.findViewById(R.id.minute)).setText(""+diffMinutes+getString(R.string.MINUTE));
			}
		});
		((Button)dialog.findViewById(R.id.q)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), getString(R.string.ARROW_COUNT)+getString(R.string.EAT_THIS_TIME_HINT), Toast.LENGTH_LONG).show();
			}
		});
		((Button)dialog.findViewById(R.id.qt)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), getString(R.string.ARROW_COUNT)+getString(R.string.EAT_THIS_TIME_HINT), Toast.LENGTH_LONG).show();
			}
		});
		((Button)dialog.findViewById(R.id.x)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		((Button)dialog.findViewById(R.id.close)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		((Button)dialog.findViewById(R.id.delete)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deletes by the row's id and reloads the current day before dismissing.
				isUpdate = true;
				doDelete(adapter.getId(position));
				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
				
				dialog.dismiss();
				
				switch(lang){
				case 1: // en
					Toast.makeText(getApplicationContext(), "Deleted.", Toast.LENGTH_SHORT).show();
					break;
				default: // kr
					Toast.makeText(getApplicationContext(), "삭제되었습니다.", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		});
		((Button)dialog.findViewById(R.id.ok)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no side marked the message is only shown; the save below still runs.
				if(!isLeftMoyu && !isRightMoyu){
					switch(lang){
					case 1: // en
						if(category == 0)	Toast.makeText(getApplicationContext(), "None Check!", Toast.LENGTH_SHORT).show();
						break;
					default: // kr
						if(category == 0)	Toast.makeText(getApplicationContext(), "최소 둘중 한쪽은 체크해주세요.", Toast.LENGTH_SHORT).show();
						break;
					}
				}
				
				// All fields are written from the dialog: moyuCal as yyyyMMddHHmmss, suyuTime as
				// amount, the memo text, stime, and an empty etime.
				isUpdate = true;
				// The label follows the marks for category 0: right only, left only, both, or the
				// plain MOYU label when none; every other category stores an empty label.
				doUpdate(adapter.getId(position)
						, StringUtil.formatDate("yyyyMMddHHmmss", moyuCal.getTime())
						, category
						, suyuTime
						, adapter.getName(position).toString()
						, ( (EditText)dialog.findViewById(R.id.memo)).getText().toString()
						, isRightMoyu && !isLeftMoyu && category == 0 ? getString(R.string.RIGHT_MOYU) :
							isLeftMoyu && !isRightMoyu && category == 0 ? getString(R.string.LEFT_MOYU) :
								isLeftMoyu && isRightMoyu && category == 0 ? getString(R.string.BOTH_MOYU) :
									!isLeftMoyu && !isRightMoyu && category == 0 ? getString(R.string.MOYU) :
										""
										, stime
										, ""
						);
				// Reloads the displayed day, not the record's own day, so a record moved to
				// another date drops off this page.
				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
				
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}

	/**
	 * Editor for food records (category 4). It edits the time, amount in millilitres, food name
	 * and memo, and saves through doUpdate.
	 */
	public void eu(Report row, final Diary_Main_Adapter ad, final int position){
		final Dialog dialog;
		Date getTime;

		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_care_eu);
		mDialog = dialog;
		
		// euCal gets the record's time; the picker fields take its hour and minute.
		getTime = StringUtil.parseDate(row.getDate());
		euCal = Calendar.getInstance();
		euCal.setTime(getTime);
		mHour = euCal.get(Calendar.HOUR_OF_DAY);
		mMinute = euCal.get(Calendar.MINUTE);

		// Millilitre unit; an unset amount of 0 starts at 60.
		sunit = "ml";
		suyuTime = row.getAmount();
		if(suyuTime ==0){
			suyuTime = 60;
		}

		((TextView)dialog.findViewById(R.id.title)).setText(getString(R.string.EU));
		
		((Button)dialog.findViewById(R.id.minute)).setText(suyuTime+"ml");
		((Button)dialog.findViewById(R.id.minute)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickKcal(dialog, 4);
			}
		});

		((TextView)dialog.findViewById(R.id.text_suyu)).setText(getString(R.string.SUYU_AMOUNT));
		
		((EditText)dialog.findViewById(R.id.eu_name)).setText(row.getEtc());
		((EditText)dialog.findViewById(R.id.memo)).setText(row.getMemo());

		// The starting stime differs by lang only in its spacing; the arrows later rebuild it with
		// a single space.
		switch(lang){
		default:
			((Button)dialog.findViewById(R.id.time)).setText(StringUtil.formatDate("M월 d일 HH시 mm분",euCal.getTime()));
			stime = "  (" + suyuTime + sunit + ")";
			break;
		case 1:
			((Button)dialog.findViewById(R.id.time)).setText(StringUtil.formatDate("HH:mm",euCal.getTime()));
			stime = " (" + suyuTime + sunit + ")";
			break;
		}

		((Button)dialog.findViewById(R.id.time)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each record dialog asks for its own time picker id.
				showDialog(TIME_EU_TIME);
			}
		});

		((Button)dialog.findViewById(R.id.arrow_left_time)).setOnTouchListener(	new RepeatListener(500, 20, new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Moves the food time one minute either way, with Calendar.add handling hour and
				// day rollover.
				euCal.add(Calendar.MINUTE, -1);
				switch(lang){
				default:
					((Button)dialog.findViewById(R.id.time)).setText(StringUtil.formatDate("M월 d일 HH시 mm분",euCal.getTime()));
					break;
				case 1:
					((Button)dialog.findViewById(R.id.time)).setText(StringUtil.formatDate("HH:mm",euCal.getTime()));
					break;
				}
			}
		}));
		((Button)dialog.findViewById(R.id.arrow_right_time)).setOnTouchListener(	new RepeatListener(500, 20, new OnClickListener() {
			@Override
			public void onClick(View view) {
				euCal.add(Calendar.MINUTE, 1);
				switch(lang){
				default:
					((Button)dialog.findViewById(R.id.time)).setText(StringUtil.formatDate("M월 d일 HH시 mm분",euCal.getTime()));
					break;
				case 1:
					((Button)dialog.findViewById(R.id.time)).setText(StringUtil.formatDate("HH:mm",euCal.getTime()));
					break;
				}
			}
		}));
		// amount wraps around within 0..400 ml
		((Button)dialog.findViewById(R.id.arrow_left)).setOnTouchListener(	new RepeatListener(500, 20, new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Going down from 1 gives 0, and the next step jumps to 400 and shows 399.
				if(suyuTime <=0) suyuTime = 400;
				suyuTime--;
				((Button)dialog.findViewById(R.id.minute)).setText(suyuTime+"ml");
				
				switch(lang){
				default:
					stime = " (" + suyuTime + sunit + ")";
					break;
				case 1:
					stime = " (" + suyuTime + sunit + ")";
					break;
				}
			}
		}));
		((Button)dialog.findViewById(R.id.arrow_right)).setOnTouchListener(	new RepeatListener(500, 20, new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Going up from 400 resets to 0 and shows 1, so the value stays within 0 to 400.
				if(suyuTime >=400) suyuTime = 0;
				suyuTime++;
				((Button)dialog.findViewById(R.id.minute)).setText(suyuTime+"ml");
				
				switch(lang){
				default:
					stime = " (" + suyuTime + sunit + ")";
					break;
				case 1:
					stime = " (" + suyuTime + sunit + ")";
					break;
				}
			}
		}));
		((Button)dialog.findViewById(R.id.q_eu)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), getString(R.string.ENTER_EU_NAME), Toast.LENGTH_LONG).show();
			}
		});
		((Button)dialog.findViewById(R.id.q)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), getString(R.string.ARROW_COUNT), Toast.LENGTH_LONG).show();
			}
		});
		((Button)dialog.findViewById(R.id.qt)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), getString(R.string.ARROW_COUNT), Toast.LENGTH_LONG).show();
			}
		});
		((Button)dialog.findViewById(R.id.x)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		((Button)dialog.findViewById(R.id.close)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		((Button)dialog.findViewById(R.id.delete)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isUpdate = true;
				doDelete(ad.getId(position));

				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);

				dialog.dismiss();
				switch(lang){
				default:
					Toast.makeText(getApplicationContext(), "삭제되었습니다.", Toast.LENGTH_SHORT).show();
					break;
				case 1:
					Toast.makeText(getApplicationContext(), "Deleted.", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		});
		((Button)dialog.findViewById(R.id.ok)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saves the food name as etc and stime as the amount label; the category comes
				// from the adapter row, and etime is emptied.
				isUpdate = true;
				doUpdate(ad.getId(position), StringUtil.formatDate("yyyyMMddHHmmss",euCal.getTime()), 
						ad.getCategory(position), suyuTime, ad.getName(position).toString(), 
						((EditText)dialog.findViewById(R.id.memo)).getText().toString(), 
						((EditText)dialog.findViewById(R.id.eu_name)).getText().toString(), stime, "");

				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);

				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Editor for pee and poop records (categories 5 and 6). It edits the time, the two marks and
	 * the memo; the label built from the marks is saved in etime.
	 */
	public void pee(Report row, final Diary_Main_Adapter ad, final int position){
		final Dialog dialog;
		Date getTime;

		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_care_pee);
		mDialog = dialog;
		
		getTime = StringUtil.parseDate(row.getDate());
		// peeCal gets the record's time. The time shows on the minute button, which also opens the
		// picker.
		peeCal = Calendar.getInstance();
		peeCal.setTime(getTime);
		mHour = peeCal.get(Calendar.HOUR_OF_DAY);
		mMinute = peeCal.get(Calendar.MINUTE);
		
		switch(lang){
		default:  
			((Button)dialog.findViewById(R.id.minute)).setText(StringUtil.formatDate("M월 d일 HH시 mm분",peeCal.getTime()));
			break;
		case 1: 
			((Button)dialog.findViewById(R.id.minute)).setText(StringUtil.formatDate("HH:mm",peeCal.getTime()));
			break;
		}

		((TextView)dialog.findViewById(R.id.memo)).setText(row.getMemo());

		// The stored etime label sets the title and marks: pee only, poop only, the combined label
		// in either lang's form, or none when empty.
		if(row.getEtime().equals(getString(R.string.PEE))){
			((TextView)dialog.findViewById(R.id.title)).setText(getString(R.string.PEE));
			isPee = true;
			isPoop = false;
		}
		if(row.getEtime().equals(getString(R.string.POOP))){
			((TextView)dialog.findViewById(R.id.title)).setText(getString(R.string.POOP));
			isPee = false;
			isPoop = true;
		}
		
		// The combined label is compared in both forms whatever lang is, so records saved under
		// either setting load.
		if(row.getEtime().equals("대소변") || row.getEtime().equals("Pee & Poo")){
			switch(lang){
			default: 
				((TextView)dialog.findViewById(R.id.title)).setText("대소변");
				break;
				
			case 1: 
				((TextView)dialog.findViewById(R.id.title)).setText("Pee & Poo");
				break;
			}
			
			isPee = true;
			isPoop = true;
		}
		
		try{
			if(row.getEtime().length()==0){
				((TextView)dialog.findViewById(R.id.title)).setText(getString(R.string.DIAPER));
				isPee = false;
				isPoop = false;
			}
		}catch(Exception e){}

		// The check images are drawn from the flags once all label tests are done.
		if(isPee) 	((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_on);
		else		((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_off);

		if(isPoop) 	((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_on);
		else		((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_off);

		((Button)dialog.findViewById(R.id.radio_pee)).setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Same press, release and cancel handling as the feeding marks, here for pee.
				if(event.getAction() == MotionEvent.ACTION_DOWN)		{
					if(isPee) 	((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_off);
					else		((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_on);
				}
				else if(event.getAction() == MotionEvent.ACTION_UP){
					if(isPee){
						isPee = false;
						((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_off);
					}
					else{
						isPee = true;
						((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_on);
					}
				}
				else if(event.getAction() == MotionEvent.ACTION_CANCEL){
					if(isPee) 	((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_on);
					else		((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_off);
				}
				// Returning false keeps the button's own touch handling.
				return false;
			}
		});

		((Button)dialog.findViewById(R.id.radio_poop)).setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN)		{
					if(isPoop) 	((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_off);
					else		((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_on);
				}
				else if(event.getAction() == MotionEvent.ACTION_UP){
					if(isPoop){
						isPoop = false;
						((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_off);
					}
					else{
						isPoop = true;
						((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_on);
					}
				}
				else if(event.getAction() == MotionEvent.ACTION_CANCEL){
					if(isPoop) 	((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_on);
					else		((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_off);
				}
				return false;
			}
		});
		((Button)dialog.findViewById(R.id.minute)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the pee time picker, which starts from mHour/mMinute.
				showDialog(TIME_PEE_TIME);
			}
		});
		((Button)dialog.findViewById(R.id.arrow_left)).setOnTouchListener(	new RepeatListener(500, 20, new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Moves the time one minute either way, with Calendar.add handling hour and day
				// rollover.
				peeCal.add(Calendar.MINUTE, -1);
				switch(lang){
				default:	((Button)dialog.findViewById(R.id.minute)).setText(StringUtil.formatDate("M월 d일 HH시 mm분",peeCal.getTime()));	break;
				case 1:		((Button)dialog.findViewById(R.id.minute)).setText(StringUtil.formatDate("HH:mm",peeCal.getTime()));				break;
				}
			}
		}));

		((Button)dialog.findViewById(R.id.arrow_right)).setOnTouchListener(	new RepeatListener(500, 20, new OnClickListener() {
			@Override
			public void onClick(View view) {
				peeCal.add(Calendar.MINUTE, 1);
				switch(lang){
				default:	((Button)dialog.findViewById(R.id.minute)).setText(StringUtil.formatDate("M월 d일 HH시 mm분",peeCal.getTime()));	break;
				case 1:		((Button)dialog.findViewById(R.id.minute)).setText(StringUtil.formatDate("HH:mm",peeCal.getTime()));				break;
				}
			}
		}));

		((Button)dialog.findViewById(R.id.q)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), getString(R.string.ARROW_COUNT), Toast.LENGTH_LONG).show();
			}
		});
		((Button)dialog.findViewById(R.id.x)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		((Button)dialog.findViewById(R.id.close)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		((Button)dialog.findViewById(R.id.delete)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isUpdate = true;
				doDelete(ad.getId(position));

				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
				
				dialog.dismiss();
				switch(lang){
				default:
					Toast.makeText(getApplicationContext(), "삭제되었습니다.", Toast.LENGTH_SHORT).show();
					break;
				case 1:
					Toast.makeText(getApplicationContext(), "Deleted.", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		});
		((Button)dialog.findViewById(R.id.ok)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String d = "";
				// With neither mark set only a message is shown; the record is still saved, with
				// an empty label.
				if(isPee==false && isPoop==false){
					switch(lang){
					default: Toast.makeText(getApplicationContext(), "소변과 대변 중 둘 중에 하나는 체크하셔야 합니다", Toast.LENGTH_SHORT).show();			break;
					case 1:	Toast.makeText(getApplicationContext(), "None Check!", Toast.LENGTH_SHORT).show();									break;
					}
				}
				
				// Label from the marks: pee only, poop only, or the combined form of the current
				// lang.
				if(isPee && isPoop==false) d = getString(R.string.PEE);
				if(isPee==false && isPoop) d = getString(R.string.POOP);
				if(isPee && isPoop){
					switch(lang){
					default: d = "대소변";		break;
					case 1: d = "Pee & Poo";	break;
					}
				}
				isUpdate = true;
				// The amount and its label are the row's own; this dialog never changes them.
				doUpdate(ad.getId(position), StringUtil.formatDate("yyyyMMddHHmmss",peeCal.getTime()), 
						ad.getCategory(position), row.getAmount(), ad.getName(position).toString(), 
						((EditText)dialog.findViewById(R.id.memo)).getText().toString(), "", row.getStime(), d);

				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
				
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Editor for etc and drug records (categories 7 and 8). It edits the time, name and memo; the
	 * title and name hint come from the category.
	 */
	public void etcTime(final Report row, final Diary_Main_Adapter ad,
                        final int position) {
		// The dialog is built on this activity so it belongs to this screen's window.
		final Dialog dialog = new Dialog(Diary_Main.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background lets only the layout's own background show.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_care_drug_etc);
        mDialog = dialog;
        // Category 7 keeps the layout's hint, category 8 gets the drug-name hint; any other
        // category keeps the layout's title.
        switch (row.getCategory()) {
        case 7:
            ((TextView) dialog.findViewById(R.id.title)).setText(getString(R.string.ETC));
            break;
        case 8:
            ((TextView) dialog.findViewById(R.id.title)).setText(getString(R.string.DRUG));
            ((EditText) dialog.findViewById(R.id.etc_name)).setHint(getString(R.string.ENTER_DRUG_NAME));
            break;
        default:
            break;
        }
        ((EditText) dialog.findViewById(R.id.etc_name)).setText(row.getEtc());
		// etcCal gets the record's time; the picker fields take its hour and minute.
		Date getTime = StringUtil.parseDate(row.getDate());

		etcCal = Calendar.getInstance();
		etcCal.setTime(getTime);
		mHour = etcCal.get(Calendar.HOUR_OF_DAY);
		mMinute = etcCal.get(Calendar.MINUTE);
		((Button) dialog.findViewById(R.id.minute))
				.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						// Opens the etc time picker, which etcTime applies to etcCal.
						showDialog(TIME_ETC_TIME);
					}
				});
		
		switch (lang) {
		case 1:
			((Button) dialog.findViewById(R.id.minute)).setText(StringUtil
					.formatDate("HH:mm", etcCal.getTime()));
			break;

		default:
            ((Button) dialog.findViewById(R.id.minute)).setText(StringUtil
					.formatDate("M월 d일 HH시 mm분", etcCal.getTime()));
			break;
		}
		((TextView) dialog.findViewById(R.id.memo)).setText(row.getMemo());

		((Button) dialog.findViewById(R.id.arrow_left))
                .setOnTouchListener(new RepeatListener(500, 20, new OnClickListener() {
                    public void onClick(View view) {

                        // Moves the time one minute either way, with Calendar.add handling hour
                        // and day rollover.
                        etcCal.add(Calendar.MINUTE, -1);
                        switch (lang) {
                        case 1:
                            ((Button) dialog.findViewById(R.id.minute))
                                    .setText(StringUtil.formatDate("HH:mm", etcCal.getTime()));
                            break;

                        default:
                            ((Button) dialog.findViewById(R.id.minute))
                                    .setText(StringUtil.formatDate("M월 d일 HH시 mm분",
                                            etcCal.getTime()));
                            break;
                        }
                    }
                }));

		((Button) dialog.findViewById(R.id.arrow_right))
                .setOnTouchListener(new RepeatListener(500, 20, new OnClickListener() {
                    public void onClick(View view) {
                        etcCal.add(Calendar.MINUTE, 1);
                        switch (lang) {
                        case 1:
                            ((Button) dialog.findViewById(R.id.minute))
                                    .setText(StringUtil.formatDate("HH:mm", etcCal.getTime()));
                            break;

                        default:
                            ((Button) dialog.findViewById(R.id.minute))
                                    .setText(StringUtil.formatDate("M월 d일 HH시 mm분",
                                            etcCal.getTime()));
                            break;
                        }
                    }
                }));

        ((Button) dialog.findViewById(R.id.q))
                .setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.ARROW_COUNT),
                                Toast.LENGTH_LONG).show();
                    }
                });

		((Button) dialog.findViewById(R.id.x))
				.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

		((Button) dialog.findViewById(R.id.close))
				.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

		((Button) dialog.findViewById(R.id.delete))
				.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
                        isUpdate = true;
						// Deletes by the row's id, reloads the displayed day, then dismisses and
						// confirms with a toast.
						doDelete(ad.getId(position));
						loadList(StringUtil.formatDate("yyyyMMdd",
                                calendar.getTime()), true, isTerm);
						dialog.dismiss();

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
				});

		((Button) dialog.findViewById(R.id.ok))
				.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
                        isUpdate = true;
                        // The time is stored as yyyyMMddHHmmss, including the date etcCal may have
                        // rolled to. For example, Mar 3 14:05:00 becomes "20xx0303140500".
                        // The row's own amount and its label are kept.
                        doUpdate(ad.getId(position), StringUtil.formatDate("yyyyMMddHHmmss", etcCal.getTime()),
                                ad.getCategory(position), row.getAmount(), ad.getName(position).toString(),
                                ((EditText)dialog.findViewById(R.id.memo)).getText().toString(),
                                ((EditText)dialog.findViewById(R.id.etc_name)).getText().toString(), row.getStime(), "");
						loadList(StringUtil.formatDate("yyyyMMdd",
                                calendar.getTime()), true, isTerm);
                        dialog.dismiss();
					}
				});

		dialog.show();
		
	}

	/**
	 * Editor for sleep records (category 9). It edits start time, end time, end date and memo. The
	 * record's date holds the start; etime holds the end as yyyyMMddHHmmss, empty while asleep.
	 */
	public void sleepTime(final Report row, final Diary_Main_Adapter ad, final int position) {
		final Dialog dialog = new Dialog(Diary_Main.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_care_sleep);
        mDialog = dialog;
        ((TextView) dialog.findViewById(R.id.title)).setText(getString(R.string.SLEEP));
		// The start comes from the record's date.
		Date getTime = StringUtil.parseDate(row.getDate());

		Date eTime = null;
		// An empty etime leaves eTime null, and then the end starts equal to the start.
		if (row.getEtime().length() > 0) {
			eTime = StringUtil.parseDate(row.getEtime());
		}

		sleepStartCal.setTime(getTime);

		// mHour2/mMinute2 seed the end-time picker from the end, or from the start when there is
		// no end.
		if (eTime != null) {
			sleepEndCal.setTime(eTime);
			mHour2 = sleepEndCal.get(Calendar.HOUR_OF_DAY);
			mMinute2 = sleepEndCal.get(Calendar.MINUTE);
		} else {
			sleepEndCal.setTime(getTime);
			mHour2 = sleepEndCal.get(Calendar.HOUR_OF_DAY);
			mMinute2 = sleepEndCal.get(Calendar.MINUTE);
		}

		// mHour/mMinute seed the start-time picker.
		mHour = sleepStartCal.get(Calendar.HOUR_OF_DAY);
		mMinute = sleepStartCal.get(Calendar.MINUTE);

        /*
        기상
         */
        ((Button) dialog.findViewById(R.id.wake_up))
                .setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // The wake-up button sets the end to now, shows both times in a toast and
                        // writes the end time and date onto their buttons.
                        sleepEndCal.setTime(Calendar.getInstance().getTime());
                        switch (lang) {
                            case 1:
                                Toast.makeText(getApplicationContext(), "☆Time to sleep : "
                                        + StringUtil.formatDate("HH:mm", sleepStartCal.getTime())
                                        + "\n♡Time to wake up : "
                                        + StringUtil.formatDate("HH:mm", sleepEndCal.getTime()),
                                        Toast.LENGTH_SHORT).show();
                                break;

                            default:
                                Toast.makeText(getApplicationContext(), "☆잠이 든 시간 : "
                                        + StringUtil.formatDate("M월 d일 HH시 mm분", sleepStartCal.getTime())
                                        + "\n♡일어난 시간 : "
                                        + StringUtil.formatDate("M월 d일 HH시 mm분", sleepEndCal.getTime()),
                                        Toast.LENGTH_SHORT).show();
                                break;
                        }
                        switch (lang) {
                            case 1:
                                ((Button) dialog.findViewById(R.id.etime))
                                        .setText(StringUtil.formatDate("HH:mm", sleepEndCal.getTime()));
                                ((Button) dialog.findViewById(R.id.edate))
                                        .setText(StringUtil.formatDate("yyyy년 M월 d일", sleepEndCal.getTime()));
                                break;

                            default:
                                ((Button) dialog.findViewById(R.id.etime))
                                        .setText(StringUtil.formatDate("HH시 mm분", sleepEndCal.getTime()));
                                ((Button) dialog.findViewById(R.id.edate))
                                        .setText(StringUtil.formatDate("yyyy년 M월 d일", sleepEndCal.getTime()));
                                break;
                        }

                    }
                });
		
		// The end buttons are filled only when the record has an end; otherwise they keep the
		// layout's text, which OK tests below.
		switch (lang) {
		case 1:
			((Button)dialog.findViewById(R.id.stime)).setText(StringUtil.formatDate("HH:mm", sleepStartCal.getTime()));
			if(eTime != null){
                ((Button) dialog.findViewById(R.id.etime)).setText(StringUtil.formatDate("HH:mm",
                        sleepEndCal.getTime()));
                ((Button) dialog.findViewById(R.id.edate)).setText(StringUtil.formatDate("yyyy년 M월 d일",
                        sleepEndCal.getTime()));
			}
				
			break;

		default:
			((Button)dialog.findViewById(R.id.stime)).setText(StringUtil.formatDate("HH시 mm분", sleepStartCal.getTime()));
			if(eTime != null){
                ((Button) dialog.findViewById(R.id.etime)).setText(StringUtil.formatDate("HH시 mm분",
                        sleepEndCal.getTime()));
                ((Button) dialog.findViewById(R.id.edate)).setText(StringUtil.formatDate("yyyy년 M월 d일",
                        sleepEndCal.getTime()));
			}
			break;
		}

		((TextView) dialog.findViewById(R.id.memo)).setText(row.getMemo());

		((Button) dialog.findViewById(R.id.stime))
				.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						// Start time, end time and end date each open their own picker through a
						// separate dialog id.
						showDialog(TIME_SLEEP_STIME);
					}
				});

		((Button) dialog.findViewById(R.id.etime))
				.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						showDialog(TIME_SLEEP_ETIME);
					}
				});
		((Button) dialog.findViewById(R.id.edate))
				.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						showDialog(TIME_SLEEP_EDATE);
					}
				});

		((Button) dialog.findViewById(R.id.arrow_left))
                .setOnTouchListener(new RepeatListener(500, 20, new OnClickListener() {
                    public void onClick(View view) {

                        // The first arrow pair moves the start by one minute, rolling hour and day
                        // as Calendar.add does.
                        sleepStartCal.add(Calendar.MINUTE, -1);
                        switch (lang) {
                            case 1:
                                ((TextView) dialog.findViewById(R.id.stime))
                                        .setText(StringUtil.formatDate("HH:mm",
                                                sleepStartCal.getTime()));
                                break;

                            default:
                                ((TextView) dialog.findViewById(R.id.stime))
                                        .setText(StringUtil.formatDate("HH시 mm분",
                                                sleepStartCal.getTime()));
                                break;
                        }

                    }
                }));

		((Button) dialog.findViewById(R.id.arrow_right))
                .setOnTouchListener(new RepeatListener(500, 20, new OnClickListener() {
                    public void onClick(View view) {

                        sleepStartCal.add(Calendar.MINUTE, 1);
                        switch (lang) {
                            case 1:
                                ((TextView) dialog.findViewById(R.id.stime))
                                        .setText(StringUtil.formatDate("HH:mm",
                                                sleepStartCal.getTime()));
                                break;

                            default:
                                ((TextView) dialog.findViewById(R.id.stime))
                                        .setText(StringUtil.formatDate("HH시 mm분",
                                                sleepStartCal.getTime()));
                                break;
                        }

                    }
                }));

		((Button) dialog.findViewById(R.id.arrow_left2))
                .setOnTouchListener(new RepeatListener(500, 20, new OnClickListener() {
                    public void onClick(View view) {

                        // The second pair moves the end by one minute; the end date button is not
                        // rewritten even when the day rolls.
                        sleepEndCal.add(Calendar.MINUTE, -1);
                        switch (lang) {
                            case 1:
                                ((TextView) dialog.findViewById(R.id.etime))
                                        .setText(StringUtil.formatDate("HH:mm",
                                                sleepEndCal.getTime()));
                                break;

                            default:
                                ((TextView) dialog.findViewById(R.id.etime))
                                        .setText(StringUtil.formatDate("HH시 mm분",
                                                sleepEndCal.getTime()));
                                break;
                        }

                    }
                }));

		((Button) dialog.findViewById(R.id.arrow_right2))
                .setOnTouchListener(new RepeatListener(500, 20, new OnClickListener() {
                    public void onClick(View view) {

                        sleepEndCal.add(Calendar.MINUTE, 1);
                        switch (lang) {
                            case 1:
                                ((TextView) dialog.findViewById(R.id.etime))
                                        .setText(StringUtil.formatDate("HH:mm",
                                                sleepEndCal.getTime()));
                                break;

                            default:
                                ((TextView) dialog.findViewById(R.id.etime))
                                        .setText(StringUtil.formatDate("HH시 mm분",
                                                sleepEndCal.getTime()));
                                break;
                        }

                    }
                }));

        ((Button) dialog.findViewById(R.id.arrow_left3))
                .setOnTouchListener(new RepeatListener(500, 20, new OnClickListener() {
                    public void onClick(View view) {

                        // The third pair moves the end by whole days, keeping its time of day.
                        sleepEndCal.add(Calendar.DATE, -1);
                        switch (lang) {
                            case 1:
                                ((Button) dialog.findViewById(R.id.edate))
                                        .setText(StringUtil.formatDate("yyyy.MM.dd",
                                                sleepEndCal.getTime()));
                                break;

                            default:
                                ((Button) dialog.findViewById(R.id.edate))
                                        .setText(StringUtil.formatDate("yyyy년 M월 d일",
                                                sleepEndCal.getTime()));
                                break;
                        }

                    }
                }));

        ((Button) dialog.findViewById(R.id.arrow_right3))
                .setOnTouchListener(new RepeatListener(500, 20, new OnClickListener() {
                    public void onClick(View view) {

                        sleepEndCal.add(Calendar.DATE, 1);
                        switch (lang) {
                            case 1:
                                ((Button) dialog.findViewById(R.id.edate))
                                        .setText(StringUtil.formatDate("yyyy.MM.dd",
                                                sleepEndCal.getTime()));
                                break;

                            default:
                                ((Button) dialog.findViewById(R.id.edate))
                                        .setText(StringUtil.formatDate("yyyy년 M월 d일",
                                                sleepEndCal.getTime()));
                                break;
                        }

                    }
                }));

        ((Button) dialog.findViewById(R.id.q_s))
                .setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.ARROW_COUNT),
                                Toast.LENGTH_LONG).show();
                    }
                });

        ((Button) dialog.findViewById(R.id.q))
                .setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.ARROW_COUNT),
                                Toast.LENGTH_LONG).show();
                    }
                });

		((Button) dialog.findViewById(R.id.x))
				.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

		((Button) dialog.findViewById(R.id.close))
				.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

        ((Button) dialog.findViewById(R.id.delete))
                .setOnClickListener(new Button.OnClickListener() {
                    public void onClick(View v) {
                        isUpdate = true;
                        doDelete(ad.getId(position));
                        loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
                        dialog.dismiss();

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
                });

		((Button) dialog.findViewById(R.id.ok))
				.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
                        // Saves the start as the record date and keeps the row's amount and stime.
                        // The end is saved empty while its button still reads "-", otherwise as
                        // yyyyMMddHHmmss.
                        isUpdate = true;
                        doUpdate(ad.getId(position), StringUtil.formatDate("yyyyMMddHHmmss", sleepStartCal.getTime()),
                                ad.getCategory(position), row.getAmount(), ad.getName(position).toString(),
                                ((EditText) dialog.findViewById(R.id.memo)).getText().toString(), "",
                                row.getStime(), ((Button)dialog.findViewById(R.id.etime)).getText().toString().equals("-") ? ""
                                        : StringUtil.formatDate("yyyyMMddHHmmss", sleepEndCal.getTime()));
						// Reloads the displayed day, so a start moved to another day drops off
						// this page.
						loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
						dialog.dismiss();
					}
				});

		dialog.show();

	}

	/**
	 * Applies the picked hour and minute to the start and leaves its date as it was. A start at
	 * 23:50 picked as 01:10 becomes 01:10 on the same day, 22 hours 40 minutes earlier.
	 */
	public void sleepStime() {
		// Seconds are kept, so a start at 13:05:40 picked as 13:20 stays at 13:20:40.
		sleepStartCal.set(Calendar.HOUR_OF_DAY, mHour);
		sleepStartCal.set(Calendar.MINUTE, mMinute);
		switch (lang) {
		case 1:
			((Button) mDialog.findViewById(R.id.stime)).setText(StringUtil.formatDate("HH:mm",
                    sleepStartCal.getTime()));
			break;

		default:
			((Button) mDialog.findViewById(R.id.stime)).setText(StringUtil.formatDate("HH시 mm분",
                    sleepStartCal.getTime()));
			break;
		}
	}

	/**
	 * Applies mHour2/mMinute2 to the end time on the end's current date; the end date is changed
	 * only by its own picker or arrows.
	 */
	public void sleepEtime() {
		sleepEndCal.set(Calendar.HOUR_OF_DAY, mHour2);
		sleepEndCal.set(Calendar.MINUTE, mMinute2);
		switch (lang) {
		case 1:
			((Button) mDialog.findViewById(R.id.etime)).setText(StringUtil.formatDate("HH:mm",
                    sleepEndCal.getTime()));
			break;

		default:
			((Button) mDialog.findViewById(R.id.etime)).setText(StringUtil.formatDate("HH시 mm분", sleepEndCal.getTime()));
			break;
		}
	}

	/**
	 * Applies the picked time to peeCal on its current date and shows it on the pee dialog's
	 * minute button.
	 */
	public void peeTime() {
		peeCal.set(Calendar.HOUR_OF_DAY, mHour);
		peeCal.set(Calendar.MINUTE, mMinute);
		switch (lang) {
		case 1:
			((Button) mDialog.findViewById(R.id.minute)).setText(StringUtil.formatDate("HH:mm",
                    peeCal.getTime()));
			break;

		default:
			((Button) mDialog.findViewById(R.id.minute)).setText(StringUtil.formatDate("M월 d일 HH시 mm분",
                    peeCal.getTime()));
			break;
		}
	}

	/**
	 * Same for etcCal and the etc dialog's minute button.
	 */
	public void etcTime() {
		etcCal.set(Calendar.HOUR_OF_DAY, mHour);
		etcCal.set(Calendar.MINUTE, mMinute);
		switch (lang) {
        case 1:
			((Button) mDialog.findViewById(R.id.minute)).setText(StringUtil.formatDate("HH:mm",
                    etcCal.getTime()));
			break;

		default:
			((Button) mDialog.findViewById(R.id.minute)).setText(StringUtil.formatDate("M월 d일 HH시 mm분",
                    etcCal.getTime()));
			break;
		}
	}

	/**
	 * Same for moyuCal and the feeding dialog's time button.
	 */
	public void moyuTime() {
		moyuCal.set(Calendar.HOUR_OF_DAY, mHour);
		moyuCal.set(Calendar.MINUTE, mMinute);
		switch (lang) {
		case 1:
			((Button) mDialog.findViewById(R.id.time)).setText(StringUtil.formatDate("HH:mm",
                    moyuCal.getTime()));
			break;

		default:
			((Button) mDialog.findViewById(R.id.time)).setText(StringUtil.formatDate("M월 d일 HH시 mm분",
                    moyuCal.getTime()));
			break;
		}
	}

	/**
	 * Same for euCal and the food dialog's time button.
	 */
	public void euTime() {
		euCal.set(Calendar.HOUR_OF_DAY, mHour);
		euCal.set(Calendar.MINUTE, mMinute);
		switch (lang) {
		case 1:
			((Button) mDialog.findViewById(R.id.time)).setText(StringUtil.formatDate("HH:mm",
                    euCal.getTime()));
			break;

		default:
			((Button) mDialog.findViewById(R.id.time)).setText(StringUtil.formatDate("M월 d일 HH시 mm분",
                    euCal.getTime()));
			break;
		}
	}

	/**
	 * Each TIME_ id but TIME_DRUG_TIME builds a dialog; any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// The Activity calls this only the first time an id is shown and reuses the dialog after
		// that, so each picker starts from the fields' values at that first showing.
		Dialog dialog = null;
		// c is used only for the end-date picker's starting date.
		final Calendar c = Calendar.getInstance();
		Date curD = null;
		switch (id) {
		case TIME_SLEEP_STIME:// 아기수면 시작
	        // The sleep start and end pickers start from separate fields (mHour/mMinute and
	        // mHour2/mMinute2), so the start and end sleep times keep their own defaults.
	        dialog = new TimePickerDialog(this,sleepStimeListener, mHour, mMinute, false);
	        return dialog;
		case TIME_SLEEP_ETIME:// 아기수면 끝
	        // The end-time picker opens from mHour2/mMinute2, set from the record's end or start.
	        dialog = new TimePickerDialog(this,sleepEtimeListener, mHour2, mMinute2, false);
	        return dialog;
		case TIME_ETC_TIME:
	        dialog = new TimePickerDialog(this,etcTimeListener, mHour, mMinute, false);
	        return dialog;
		case TIME_PEE_TIME:// 소변 사용자 지정
	        dialog = new TimePickerDialog(this,peeTimeListener, mHour, mMinute, false);
		    return dialog;
		case TIME_MOYU_TIME:// 모유 사용자 지정
	        dialog = new TimePickerDialog(this,moyuTimeListener, mHour, mMinute, false);
		    return dialog;
		case TIME_EU_TIME:
	        dialog = new TimePickerDialog(this,euTimeListener, mHour, mMinute, false);
		    return dialog;
	    case TIME_SLEEP_EDATE:
            // The date picker starts at the current end date.
            curD = sleepEndCal.getTime();
            if (curD == null) {
            	curD = new Date();
            }
    		c.setTime(curD);
    		// The date callback writes year, month and day into the end and keeps its time of day,
    		// then shows the date on the end-date button of mDialog.
    		dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				sleepEndCal.set(Calendar.YEAR, year);
				sleepEndCal.set(Calendar.MONTH, monthOfYear);
				sleepEndCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				Button btn = (Button)mDialog.findViewById(R.id.edate);
				btn.setText(StringUtil.formatDate("yyyy년 M월 d일", sleepEndCal.getTime()));

			}

		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		    return dialog;
		}
		// Any other id, TIME_DRUG_TIME included, creates no dialog.
		return null;
	}


	

	/**
	 * 계산기
	 * 
	 * @param dialog
	 *            참조할 다이얼로그
	 * @param category
	 *            0이면 분 단위, 그 외에는 ml 단위로 표시.
	 */
	public void clickKcal(final Dialog dialog, final int category) {
		// Shows the dialog's keypad panel and connects its keys. Digits append to the edit field;
		// both OK buttons parse it as an int into suyuTime, rebuild stime and write the amount on
		// the dialog's minute button. The keys are connected again on every call.
		final EditText calc_return = (EditText) dialog
				.findViewById(R.id.edit_kcal);
		// The field is cleared, so each opening starts with no digits.
		calc_return.setText("");
		// The panel is remembered so the cancel and OK handlers can slide it out.
		food_Picker_Kcal = (RelativeLayout) dialog
				.findViewById(R.id.food_Picker_Kcal);

		((Button) dialog.findViewById(R.id.calc1))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						calc_return.append("1");
					}
				});
		((Button) dialog.findViewById(R.id.calc2))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						calc_return.append("2");
					}
				});
		((Button) dialog.findViewById(R.id.calc3))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						calc_return.append("3");
					}
				});
		((Button) dialog.findViewById(R.id.calc4))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						calc_return.append("4");
					}
				});
		((Button) dialog.findViewById(R.id.calc5))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						calc_return.append("5");
					}
				});
		((Button) dialog.findViewById(R.id.calc6))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						calc_return.append("6");
					}
				});
		((Button) dialog.findViewById(R.id.calc7))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						calc_return.append("7");
					}
				});
		((Button) dialog.findViewById(R.id.calc8))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						calc_return.append("8");
					}
				});
		((Button) dialog.findViewById(R.id.calc9))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						calc_return.append("9");
					}
				});
		((Button) dialog.findViewById(R.id.calc0))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						calc_return.append("0");
					}
				});
		((Button) dialog.findViewById(R.id.calc00))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The double-zero key appends two digits in one tap: "12" becomes "1200".
						calc_return.append("00");
					}
				});
		((Button) dialog.findViewById(R.id.calc_reset))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reset empties the whole entry.
						calc_return.setText("");
					}
				});
		((Button) dialog.findViewById(R.id.calc_dot))
				.setVisibility(View.INVISIBLE);
		((Button) dialog.findViewById(R.id.calc_dot))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
		((Button) dialog.findViewById(R.id.calc_cancel))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Cancel slides the panel out without changing the amount.
						food_Picker_Kcal.startAnimation(slideDown_Ani);
						slideDown_Ani.setAnimationListener(new AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {}
							@Override
							public void onAnimationRepeat(Animation animation) {}
							@Override
							public void onAnimationEnd(Animation animation) {
								// slideFlag 2 and GONE are set when the slide-down ends.
								slideFlag = 2;
								food_Picker_Kcal.setVisibility(View.GONE);			    				
							}
						});
					}
				});
		((Button) dialog.findViewById(R.id.calc_ok))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// An empty entry shows a message and keeps the panel open.
						if (calc_return.getText().toString().length() == 0) {
							Toast.makeText(getApplicationContext(),
									"수유량을 입력해주세요!", Toast.LENGTH_SHORT).show();
						} else {
							try {
								// Integer.parseInt takes only whole numbers within int range:
								// "1200" gives 1200, while a 10-digit entry such as "9999999999"
								// throws and is reported.
								suyuTime = Integer.parseInt(calc_return.getText()
										.toString());
								// stime here is the plain " (amount unit)" form in every lang, for
								// example " (120ml)".
								stime = " (" + suyuTime + sunit + ")";

								// category 0 labels the amount in minutes; any other value labels
								// it in ml.
								switch (category) {
								case 0:
									((Button) dialog.findViewById(R.id.minute))
											.setText(suyuTime
													+ getString(R.string.MINUTE));
									break;
								default:
									((Button) dialog.findViewById(R.id.minute))
											.setText(suyuTime + "ml");
									break;
								}

							} catch (Exception e) {
								Toast.makeText(getApplicationContext(),
										"제대로된 수치를 입력해주세요!", Toast.LENGTH_SHORT).show();

								// On a bad number the panel stays open and the amount is
								// unchanged.
								return;
							}
							food_Picker_Kcal.startAnimation(slideDown_Ani);
							slideDown_Ani.setAnimationListener(new AnimationListener() {
								@Override
								public void onAnimationStart(Animation animation) {}
								@Override
								public void onAnimationRepeat(Animation animation) {}
								@Override
								public void onAnimationEnd(Animation animation) {
									slideFlag = 2;
									food_Picker_Kcal.setVisibility(View.GONE);			    				
								}
							});
						}
					}
				});
		((Button) dialog.findViewById(R.id.calc_del))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Removes the last digit; with one digit or none the entry becomes empty.
						Editable edit = calc_return.getText();
						int st = edit.length();
						if (st > 1) {
							edit.delete(st - 1, st);
							calc_return.setText(edit);
						} else if (st <= 1) {
							calc_return.setText("");
						}
					}
				});

		((Button) dialog.findViewById(R.id.food_wheel_ok_btn_Kcal))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						// Second OK button; it does the same as calc_ok.
						if (calc_return.getText().toString().length() == 0) {
							Toast.makeText(getApplicationContext(),
									"수유량을 입력해주세요!", Toast.LENGTH_SHORT).show();
						} else {
							try {
								suyuTime = Integer.parseInt(calc_return.getText()
										.toString());
								stime = " (" + suyuTime + sunit + ")";

								switch (category) {
								case 0:
									((Button) dialog.findViewById(R.id.minute))
											.setText(suyuTime
													+ getString(R.string.MINUTE));
									break;
								default:
									((Button) dialog.findViewById(R.id.minute))
											.setText(suyuTime + "ml");
									break;
								}

							} catch (Exception e) {
								Toast.makeText(getApplicationContext(),
										"제대로된 수치를 입력해주세요!", Toast.LENGTH_SHORT).show();
								return;
							}
							food_Picker_Kcal.startAnimation(slideDown_Ani);
							slideDown_Ani.setAnimationListener(new AnimationListener() {
								@Override
								public void onAnimationStart(Animation animation) {}
								@Override
								public void onAnimationRepeat(Animation animation) {}
								@Override
								public void onAnimationEnd(Animation animation) {
									slideFlag = 2;
									food_Picker_Kcal.setVisibility(View.GONE);			    				
								}
							});
						}

					}
				});

		// The panel is made visible before the slide-up starts so the animation can be seen.
		food_Picker_Kcal.setVisibility(View.VISIBLE);
		food_Picker_Kcal.startAnimation(slideUp_Ani);
		// 1 marks the panel as shown.
		slideFlag = 1;
	}

	// 콜백들..
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 7 is handled, the code onClick(View) expects from settings.
		switch (resultCode) {
		case 7:
			// Both term flags come from the returned intent; the defaults are false.
			isTerm = data.getBooleanExtra("isTermOn", false);
			isTermS = data.getBooleanExtra("isTermSOn", false);
			disableButtons();
			isUpdate = true;
			// Reloads only when the returned isTerm differs from the box; the label and box are
			// updated to match first.
			if (isTerm && !((CheckBox) findViewById(R.id.term_check)).isChecked()) {
				((TextView)findViewById(R.id.term_txt_ss)).setText(getString(R.string.TERM_OFF));
				((CheckBox) findViewById(R.id.term_check)).setChecked(true);
				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
			} else if (!isTerm && ((CheckBox) findViewById(R.id.term_check)).isChecked()) {
				((TextView)findViewById(R.id.term_txt_ss)).setText(R.string.TERM);

				((CheckBox) findViewById(R.id.term_check)).setChecked(false);
				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
			}
			break;
		}
	}

	/**
	 * 아기의 별자리를 가져옴
	 * */
	@SuppressWarnings("deprecation")
	public void showConstellation(String babyBirth) {
		// Picks the star_background image from the baby's birth month and day.
		final Calendar c = Calendar.getInstance();
		c.setTime(StringUtil.parseDate(babyBirth));

		// Calendar.MONTH is 0-based, hence the +1 in the switch.
		int monthBirth = c.get(Calendar.MONTH);
		int dayBirth = c.get(Calendar.DAY_OF_MONTH);
		switch (monthBirth + 1) {
		case 1:
			// Every month splits at a cutoff day into two images, and the second is the next
			// month's first, December wrapping to January. For the 25th of March the day exceeds
			// 20, so the second image is used. dayBirth >= 1 holds for every valid day, so only
			// the cutoff decides.
			if (dayBirth >= 1 && dayBirth <= 19) {
				((ImageView) findViewById(R.id.star_background))
						.setBackgroundResource(R.drawable.star_goat);
			} else {
				((ImageView) findViewById(R.id.star_background))
						.setBackgroundResource(R.drawable.star_water);
			}
			break;
		case 2:
			if (dayBirth >= 1 && dayBirth <= 18) {
				((ImageView) findViewById(R.id.star_background))
						.setBackgroundResource(R.drawable.star_water);
			} else {
				((ImageView) findViewById(R.id.star_background))
						.setBackgroundResource(R.drawable.star_fish);
			}
			break;
		case 3:
			if (dayBirth >= 1 && dayBirth <= 20) {
				((ImageView) findViewById(R.id.star_background))
						.setBackgroundResource(R.drawable.star_fish);
			} else {
				((ImageView) findViewById(R.id.star_background))
						.setBackgroundResource(R.drawable.star_lamb);
			}
			break;
		case 4:
			if (dayBirth >= 1 && dayBirth <= 19) {
				((ImageView) findViewById(R.id.star_background))
						.setBackgroundResource(R.drawable.star_lamb);
			} else {
				((ImageView) findViewById(R.id.star_background))
						.setBackgroundResource(R.drawable.star_cow);
			}
			break;
		case 5:
			if (dayBirth >= 1 && dayBirth <= 20) {
				((ImageView) findViewById(R.id.star_background))
						.setBackgroundResource(R.drawable.star_cow);
			} else {
				((ImageView) findViewById(R.id.star_background))
						.setBackgroundResource(R.drawable.star_twin);
			}
			break;
		case 6:
			if (dayBirth >= 1 && dayBirth <= 21) {
				((ImageView) findViewById(R.id.star_background))
						.setBackgroundResource(R.drawable.star_twin);
			} else {
				((ImageView) findViewById(R.id.star_background))
						.setBackgroundResource(R.drawable.star_crab);
			}
			break;
		case 7:
			if (dayBirth >= 1 && dayBirth <= 22) {
				((ImageView) findViewById(R.id.star_background))
						.setBackgroundResource(R.drawable.star_crab);
			} else {
				((ImageView) findViewById(R.id.star_background))
						.setBackgroundResource(R.drawable.star_lion);
			}
			break;
		case 8:
			if (dayBirth >= 1 && dayBirth <= 22) {
				((ImageView) findViewById(R.id.star_background))
						.setBackgroundResource(R.drawable.star_lion);
			} else {
				((ImageView) findViewById(R.id.star_background))
						.setBackgroundResource(R.drawable.star_girl);
			}
			break;
		case 9:
			if (dayBirth >= 1 && dayBirth <= 23) {
				((ImageView) findViewById(R.id.star_background))
						.setBackgroundResource(R.drawable.star_girl);
			} else {
				((ImageView) findViewById(R.id.star_background))
						.setBackgroundResource(R.drawable.star_balance);
			}
			break;
		case 10:
			if (dayBirth >= 1 && dayBirth <= 22) {
				((ImageView) findViewById(R.id.star_background))
						.setBackgroundResource(R.drawable.star_balance);
			} else {
				((ImageView) findViewById(R.id.star_background))
						.setBackgroundResource(R.drawable.star_scorpion);
			}
			break;
		case 11:
			if (dayBirth >= 1 && dayBirth <= 22) {
				((ImageView) findViewById(R.id.star_background))
						.setBackgroundResource(R.drawable.star_scorpion);
			} else {
				((ImageView) findViewById(R.id.star_background))
						.setBackgroundResource(R.drawable.star_archer);
			}
			break;
		case 12:
			if (dayBirth >= 1 && dayBirth <= 24) {
				((ImageView) findViewById(R.id.star_background))
						.setBackgroundResource(R.drawable.star_archer);
			} else {
				((ImageView) findViewById(R.id.star_background))
						.setBackgroundResource(R.drawable.star_goat);
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The slide animation applies to this closing because it is set right after finish.
		finish();
		overridePendingTransition(R.anim.i_slide_in_left, R.anim.i_slide_out_left);
		super.onBackPressed();
	}

    /**
     * Page fragment defined as an inner class of the activity. It reads and replaces the
     * activity's lists, adapters, flags and counters, so every page shares one set of that state.
     * identifier must be set before the view is created and is expected to be 0 to 3.
     *
     * Reads "identifier" from its arguments in both onCreate and onResume. If reading it throws,
     * for example when no arguments were set, the host activity is finished.
     */
    public class LayoutFragment extends Fragment{
        /**
         * Slot number from the arguments: 0 to 3.
         */
        public int identifier;

		@Override
		public void onResume() {
			// Reads the slot again on resume, with the same finish on failure as onCreate.
			try {
				identifier = getArguments().getInt("identifier");
			} catch (Exception e) {
				finish();
			}
			super.onResume();
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			try {
				// Any failure reading the arguments finishes the whole activity.
				identifier = getArguments().getInt("identifier");
			} catch (Exception e) {
				finish();
			}
		}

        // Pages rotate through four slots: relative to the first slot built,
        // the following slot shows the next day and the preceding slot the previous day.
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 final Bundle savedInstanceState) {

            // The slot opposite the round's first slot gets no view; v stays null for it.
            View v = null;

            // Update round, after an add, edit, delete, baby change, date pick or term change. The
            // page built with the next-day role clears isUpdate and icounter, so building that
            // page ends the round.
            if (isUpdate) {
                // The first page of a round records its slot; roles are counted from that slot.
                if (icounter == 0) {
                    firstIdentifier = identifier;
                    icounter = 1;
                }
                // With firstIdentifier 0: slot 0 shows the current day, slot 1 the next, slot 3
                // the previous, and slot 2 nothing. The other cases shift these roles by the first
                // slot.
                switch (firstIdentifier) {
                    case 0 :
                        switch (identifier) {
                            case 0 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                // Each adapter also gets the list of the day before its own day;
                                // the previous-day adapter gets null, because that list is not
                                // loaded.
                                adapterCurrent = new Diary_Main_Adapter(getApplicationContext(), listContents, isDeleteMode, isTerm, listContents_minus_1);
                                adapterCurrent.loadData(listContents);
                                // calendar itself is passed for the current day; the neighbour
                                // pages get shifted copies.
                                onitemClick(v, adapterCurrent, identifier, calendar, 0);
                                break;
                            case 1 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar nCal;
                                nCal = Calendar.getInstance();
                                nCal.setTime(calendar.getTime());
                                nCal.add(Calendar.DATE, 1);
                                adapterNext = new Diary_Main_Adapter(getApplicationContext(), listContents_plus_1, isDeleteMode, isTerm, listContents);
                                adapterNext.loadData(listContents_plus_1);

                                // Clearing these here makes the following pages use the paging
                                // round.
                                isUpdate=false;
                                icounter = 0;

                                onitemClick(v, adapterNext, identifier, nCal, 0);
                                break;
                            case 2 :
                                break;
                            case 3 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar fCal;
                                fCal = Calendar.getInstance();
                                fCal.setTime(calendar.getTime());
                                fCal.add(Calendar.DATE, -1);
                                adapterPre = new Diary_Main_Adapter(getApplicationContext(), listContents_minus_1, isDeleteMode, isTerm, null);
                                adapterPre.loadData(listContents_minus_1);
                                onitemClick(v, adapterPre, identifier, fCal, 0);
                                break;
                        }
                        break;
                    case 1 :
                        switch (identifier) {
                            case 0 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar fCal;
                                fCal = Calendar.getInstance();
                                fCal.setTime(calendar.getTime());
                                fCal.add(Calendar.DATE, -1);
                                adapterPre = new Diary_Main_Adapter(getApplicationContext(), listContents_minus_1, isDeleteMode, isTerm, null);
                                adapterPre.loadData(listContents_minus_1);
                                onitemClick(v, adapterPre, identifier, fCal, 0);
                                break;
                            case 1 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                adapterCurrent = new Diary_Main_Adapter(getApplicationContext(), listContents, isDeleteMode, isTerm, listContents_minus_1);
                                adapterCurrent.loadData(listContents);
                                onitemClick(v, adapterCurrent, identifier, calendar, 0);
                                break;
                            case 2 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar nCal;
                                nCal = Calendar.getInstance();
                                nCal.setTime(calendar.getTime());
                                nCal.add(Calendar.DATE, 1);
                                adapterNext = new Diary_Main_Adapter(getApplicationContext(), listContents_plus_1, isDeleteMode, isTerm, listContents);
                                adapterNext.loadData(listContents_plus_1);

                                isUpdate=false;
                                icounter = 0;

                                onitemClick(v, adapterNext, identifier, nCal, 0);
                                break;
                            case 3 :
                                break;
                        }
                        break;
                    case 2 :
                        switch (identifier) {
                            case 0 :
                                break;
                            case 1 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar fCal;
                                fCal = Calendar.getInstance();
                                fCal.setTime(calendar.getTime());
                                fCal.add(Calendar.DATE, -1);
                                adapterPre = new Diary_Main_Adapter(getApplicationContext(), listContents_minus_1, isDeleteMode, isTerm, null);
                                adapterPre.loadData(listContents_minus_1);
                                onitemClick(v, adapterPre, identifier, fCal, 0);
                                break;
                            case 2 :
                                Log.i("GODK", "현재 날짜 호출 : 222222222" + StringUtil.formatDate("yyyy-MM-dd", calendar.getTime()));
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                adapterCurrent = new Diary_Main_Adapter(getApplicationContext(), listContents, isDeleteMode, isTerm, listContents_minus_1);
                                adapterCurrent.loadData(listContents);
                                onitemClick(v, adapterCurrent, identifier, calendar, 0);
                                break;
                            case 3 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar nCal;
                                nCal = Calendar.getInstance();
                                nCal.setTime(calendar.getTime());
                                nCal.add(Calendar.DATE, 1);
                                adapterNext = new Diary_Main_Adapter(getApplicationContext(), listContents_plus_1, isDeleteMode, isTerm, listContents);
                                adapterNext.loadData(listContents_plus_1);

                                isUpdate=false;
                                icounter = 0;

                                onitemClick(v, adapterNext, identifier, nCal, 0);
                                break;
                        }
                        break;
                    case 3 :
                        switch (identifier) {
                            case 0 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar nCal;
                                nCal = Calendar.getInstance();
                                nCal.setTime(calendar.getTime());
                                nCal.add(Calendar.DATE, 1);
                                adapterNext = new Diary_Main_Adapter(getApplicationContext(), listContents_plus_1, isDeleteMode, isTerm, listContents);
                                adapterNext.loadData(listContents_plus_1);

                                isUpdate=false;
                                icounter = 0;

                                onitemClick(v, adapterNext, identifier, nCal, 0);
                                break;
                            case 1 :
                                break;
                            case 2 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar fCal;
                                fCal = Calendar.getInstance();
                                fCal.setTime(calendar.getTime());
                                fCal.add(Calendar.DATE, -1);
                                adapterPre = new Diary_Main_Adapter(getApplicationContext(), listContents_minus_1, isDeleteMode, isTerm, null);
                                adapterPre.loadData(listContents_minus_1);
                                onitemClick(v, adapterPre, identifier, fCal, 0);
                                break;
                            case 3 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                adapterCurrent = new Diary_Main_Adapter(getApplicationContext(), listContents, isDeleteMode, isTerm, listContents_minus_1);
                                adapterCurrent.loadData(listContents);
                                onitemClick(v, adapterCurrent, identifier, calendar, 0);
                                break;
                        }
                        break;
                }
            } else {
                // Paging round, after a swipe. isNext or isPre overrides the slot so the page
                // built next takes the new neighbour's role.
                if (pagingCounter == 0) {
                    pagingFirstIdentifier = identifier;
                    pagingCounter = 1;
                }
                switch (pagingFirstIdentifier) {
                    case 0 :
                        // With first slot 0, isNext forces role 1, the next day, and isPre role 3,
                        // the previous day. If both are set, isPre wins, since it is tested last.
                        int pagingNumber_0 = identifier;
                        if (isNext) {
                            pagingNumber_0 = 1;
                        }
                        if (isPre) {
                            pagingNumber_0 = 3;
                        }
                        switch (pagingNumber_0) {
                            case 0 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                adapterCurrent = new Diary_Main_Adapter(getApplicationContext(), listContents, isDeleteMode, isTerm, listContents_minus_1);
                                adapterCurrent.loadData(listContents);
                                onitemClick(v, adapterCurrent, identifier, calendar, 2);
                                break;
                            case 1 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar nCal;
                                nCal = Calendar.getInstance();
                                nCal.setTime(calendar.getTime());
                                nCal.add(Calendar.DATE, 1);
                                adapterNext = new Diary_Main_Adapter(getApplicationContext(), listContents_plus_1, isDeleteMode, isTerm, listContents);
                                adapterNext.loadData(listContents_plus_1);

                                // Building the next-day page resets the round marker and clears
                                // isNext.
                                pagingCounter = 0;
                                onitemClick(v, adapterNext, identifier, nCal, 2);
                                isNext = false;
                                break;
                            case 2 :
                                break;
                            case 3 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar fCal;
                                fCal = Calendar.getInstance();
                                fCal.setTime(calendar.getTime());
                                fCal.add(Calendar.DATE, -1);
                                adapterPre = new Diary_Main_Adapter(getApplicationContext(), listContents_minus_1, isDeleteMode, isTerm, null);
                                adapterPre.loadData(listContents_minus_1);
                                onitemClick(v, adapterPre, identifier, fCal, 2);
                                // Building the previous-day page clears isPre but leaves
                                // pagingCounter at 1, so the round goes on.
                                isPre = false;
                                break;
                        }
                        break;
                    case 1 :
                        // With first slot 1, next maps to slot 2 and previous to slot 0: one after
                        // and one before the first slot, modulo 4.
                        int pagingNumber_1 = identifier;
                        if (isNext) {
                            pagingNumber_1 = 2;
                        }
                        if (isPre) {
                            pagingNumber_1 = 0;
                        }
                        switch (pagingNumber_1) {
                            case 0 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar fCal;
                                fCal = Calendar.getInstance();
                                fCal.setTime(calendar.getTime());
                                fCal.add(Calendar.DATE, -1);
                                adapterPre = new Diary_Main_Adapter(getApplicationContext(), listContents_minus_1, isDeleteMode, isTerm, null);
                                adapterPre.loadData(listContents_minus_1);
                                onitemClick(v, adapterPre, identifier, fCal, 2);
                                isPre = false;
                                break;
                            case 1 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                adapterCurrent = new Diary_Main_Adapter(getApplicationContext(), listContents, isDeleteMode, isTerm, listContents_minus_1);
                                adapterCurrent.loadData(listContents);
                                onitemClick(v, adapterCurrent, identifier, calendar, 2);
                                break;
                            case 2 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar nCal;
                                nCal = Calendar.getInstance();
                                nCal.setTime(calendar.getTime());
                                nCal.add(Calendar.DATE, 1);
                                adapterNext = new Diary_Main_Adapter(getApplicationContext(), listContents_plus_1, isDeleteMode, isTerm, listContents);
                                adapterNext.loadData(listContents_plus_1);

                                pagingCounter = 0;
                                onitemClick(v, adapterNext, identifier, nCal, 2);
                                isNext = false;
                                break;
                            case 3 :
                                break;
                        }
                        break;
                    case 2 :
                        // With first slot 2, next maps to slot 3 and previous to slot 1.
                        int pagingNumber_2 = identifier;
                        if (isNext) {
                            pagingNumber_2 = 3;
                        }
                        if (isPre) {
                            pagingNumber_2 = 1;
                        }
                        switch (pagingNumber_2) {
                            case 0 :
                                break;
                            case 1 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar fCal;
                                fCal = Calendar.getInstance();
                                fCal.setTime(calendar.getTime());
                                fCal.add(Calendar.DATE, -1);
                                adapterPre = new Diary_Main_Adapter(getApplicationContext(), listContents_minus_1, isDeleteMode, isTerm, null);
                                adapterPre.loadData(listContents_minus_1);
                                onitemClick(v, adapterPre, identifier, fCal, 2);
                                isPre = false;
                                break;
                            case 2 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                adapterCurrent = new Diary_Main_Adapter(getApplicationContext(), listContents, isDeleteMode, isTerm, listContents_minus_1);
                                adapterCurrent.loadData(listContents);
                                onitemClick(v, adapterCurrent, identifier, calendar, 2);
                                break;
                            case 3 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar nCal;
                                nCal = Calendar.getInstance();
                                nCal.setTime(calendar.getTime());
                                nCal.add(Calendar.DATE, 1);
                                adapterNext = new Diary_Main_Adapter(getApplicationContext(), listContents_plus_1, isDeleteMode, isTerm, listContents);
                                adapterNext.loadData(listContents_plus_1);

                                pagingCounter = 0;
                                onitemClick(v, adapterNext, identifier, nCal, 2);
                                isNext = false;
                                break;
                        }
                        break;
                    case 3 :
                        // With first slot 3, next wraps to slot 0 and previous maps to slot 2.
                        int pagingNumber_3 = identifier;
                        if (isNext) {
                            pagingNumber_3 = 0;
                        }
                        if (isPre) {
                            pagingNumber_3 = 2;
                        }
                        switch (pagingNumber_3) {
                            case 0 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar nCal;
                                nCal = Calendar.getInstance();
                                nCal.setTime(calendar.getTime());
                                nCal.add(Calendar.DATE, 1);
                                adapterNext = new Diary_Main_Adapter(getApplicationContext(), listContents_plus_1, isDeleteMode, isTerm, listContents);
                                adapterNext.loadData(listContents_plus_1);

                                pagingCounter = 0;
                                onitemClick(v, adapterNext, identifier, nCal, 2);
                                isNext = false;
                                break;
                            case 1 :
                                break;
                            case 2 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar fCal;
                                fCal = Calendar.getInstance();
                                fCal.setTime(calendar.getTime());
                                fCal.add(Calendar.DATE, -1);
                                adapterPre = new Diary_Main_Adapter(getApplicationContext(), listContents_minus_1, isDeleteMode, isTerm, null);
                                adapterPre.loadData(listContents_minus_1);
                                onitemClick(v, adapterPre, identifier, fCal, 2);
                                isPre = false;
                                break;
                            case 3 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                adapterCurrent = new Diary_Main_Adapter(getApplicationContext(), listContents, isDeleteMode, isTerm, listContents_minus_1);
                                adapterCurrent.loadData(listContents);
                                onitemClick(v, adapterCurrent, identifier, calendar, 2);
                                break;
                        }
                        break;
                }
            }

            // null for the slot opposite the first one, as in the update round.
            return v;
        }
        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);

            outState.putBoolean("dummy", true);

        }

    }
}
