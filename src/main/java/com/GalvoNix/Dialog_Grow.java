/*
 * Lets the user edit one saved growth record. It reads a date, a baby name and a record id from
 * the launching intent, loads that baby's records through the growth DAO, and shows the date on a
 * button that opens a year/month/day wheel picker. Every wheel change runs updateDays, which
 * refits the day wheel to the chosen month and rewrites dateText, dateYYYYMMDD and the button
 * label; those fields and curYear are the state the picker and the OK handler share. On OK the kg
 * and cm fields are checked, the record with the matching id is found in the loaded list, and
 * doUpdateGrowth writes it back with the picked date.
 */
package com.GalvoNix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.GalvoNix.data.Growth;
import com.GalvoNix.data.GrowthDAO;
import com.GalvoNix.data.GrowthDAOFactory;
import com.GalvoNix.utils.StringUtil;
import com.GalvoNix.wheel.OnWheelChangedListener;
import com.GalvoNix.wheel.OnWheelClickedListener;
import com.GalvoNix.wheel.WheelView;
import com.GalvoNix.wheel.adapter.ArrayWheelAdapter;
import com.GalvoNix.wheel.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class Dialog_Grow extends Activity {
	public SharedPreferences mPrefs;

	/**
	 * Both animations are loaded once in onCreate and reused for every open and close of the
	 * picker panel.
	 */
	Animation slideUp_Ani = null;
	Animation slideDown_Ani = null;
	/**
	 * True from the moment the panel starts sliding up until a close starts; the back key uses it
	 * to decide whether to close the panel instead of the screen.
	 */
	boolean isPickerOpened = false;
	/**
	 * Set when the panel opens and cleared only when a back-key close animation ends; closing
	 * through join_ok_btn leaves it set.
	 */
	boolean isPickerRealOpened = false;
	/**
	 * Records for the baby named in the intent, searched by id when OK is pressed.
	 */
	ArrayList<Growth> list = null;
	/**
	 * Chooses how date labels are laid out: 1 gives day, month name, year; any other value,
	 * including the default 0, uses the year-month-day pattern with unit suffixes.
	 */
	int lang = 0;
	
	/**
	 * When the window regains focus while the kg field holds it, the keyboard request is posted
	 * through a Handler so it runs on a later pass of the message loop rather than inside this
	 * callback.
	 */
	public void onWindowFocusChanged( boolean hasFocus ){
		super.onWindowFocusChanged( hasFocus );
		
		Handler h = new Handler();
		if( hasFocus ){
			if( (EditText) findViewById(R.id.kg) == getCurrentFocus() ){
				Message	m = Message.obtain( h, new Runnable() {		
					@Override
					public void run() {
						InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
						inputMethodManager.showSoftInput( (EditText) findViewById(R.id.kg), InputMethodManager.SHOW_IMPLICIT);	
					}
				});
				h.sendMessage(m);
			}
		}
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_common_edit_with_date);		
		mPrefs = getSharedPreferences("mom", MODE_PRIVATE);
		lang = mPrefs.getInt("locale",0);	
		
		/* animation for picker */
		slideUp_Ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
		slideDown_Ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
		
		/* get intent from main_with_grow and load existing data */
		final Intent intent = getIntent();
		String date = intent.getStringExtra("date");
		final String babyName = intent.getStringExtra("babyName");
		final int getId = intent.getIntExtra("getId", 0);
		list = loadData(babyName);
		
		// This first label is replaced after the wheels are built by the one formatted from cal.
		switch(lang) {
		case 1:
			((Button) findViewById(R.id.date)).setText(StringUtil.formatDate("yyyy.MM.dd", date));
			break;
		default:
			((Button) findViewById(R.id.date)).setText(StringUtil.formatDate("yyyy년 MM월 dd일", date));
			break;
		}
		
		// set current day
		Calendar cal = Calendar.getInstance();
		// cal holds the record's date and is the source for the initial wheel positions and the
		// labels written at the end of onCreate.
		cal.setTime(StringUtil.parseDate(date));
		
		// get object of picker
		final WheelView month = (WheelView) findViewById(R.id.month);
		final WheelView year = (WheelView) findViewById(R.id.year);
		final WheelView day = (WheelView) findViewById(R.id.day);
		
		// add listeners to current day
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays(year, month, day);
			}
		};
		
		int curMonth = cal.get(Calendar.MONTH);
		String months[] = new String[] {getString(R.string.JANUARY), getString(R.string.FEBRUARY), getString(R.string.MARCH), getString(R.string.APRIL), getString(R.string.MAY), getString(R.string.JUNE),
				getString(R.string.JULY), getString(R.string.AUGUST), getString(R.string.SEPTEMBER), getString(R.string.OCTOBER), getString(R.string.NOVEMBER), getString(R.string.DECEMBER)};
		// The third argument is the index the adapter highlights, here the record's month.
		month.setViewAdapter(new DateArrayAdapter(this, months, curMonth));
		month.setCurrentItem(curMonth);
		month.addChangingListener(listener);
		
		// set up month picker
        month.addClickingListener(new OnWheelClickedListener() {
            public void onItemClicked(WheelView wheel, int itemIndex) {
                wheel.setCurrentItem(itemIndex, true);
            }
        });
        // Cyclic, so scrolling past December wraps to January.
        month.setCyclic(true);
		
        // set up year picker
		curYear = cal.get(Calendar.YEAR);
        // For the record's year Y the year wheel holds Y-50 up to Y, so index 50 is Y.
        year.setViewAdapter(new DateNumericAdapter(this, curYear - 50, curYear, 50));
        year.setCurrentItem(50);
        year.addChangingListener(listener);
        
        year.addClickingListener(new OnWheelClickedListener() {
            public void onItemClicked(WheelView wheel, int itemIndex) {
                wheel.setCurrentItem(itemIndex, true);
            }
        });
        
        // Gives the day wheel an adapter sized for the record's month; the dateText, dateYYYYMMDD
        // and label this call writes are replaced further down from cal.
        updateDays(year, month, day);
        // The index is the day of the month minus one, so the 15th is index 14.
        day.setCurrentItem(cal.get(Calendar.DAY_OF_MONTH) - 1);
        
        // set up day picker
        int maxDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The adapter is replaced so the highlight marks the record's day; the one updateDays
        // installed highlights today's day instead.
        day.setViewAdapter(new DateNumericAdapter(this, 1, maxDays, cal.get(Calendar.DAY_OF_MONTH) - 1));
        int day_curr = day.getCurrentItem();
        // Clamps the index to the month's length. Example: index 30 in a 30-day month gives
        // min(30, 31) - 1 = 29.
        day.setCurrentItem(Math.min(maxDays, day_curr + 1) - 1, true);
        day.addChangingListener(listener);
        
        day.addClickingListener(new OnWheelClickedListener() {
            public void onItemClicked(WheelView wheel, int itemIndex) {
                wheel.setCurrentItem(itemIndex, true);
            }
        });
        
        day.setCyclic(true);
        
        // get the record's date in "yyyy년 MM월 dd일" format
        String year_str = StringUtil.formatDate("yyyy", cal.getTime()) + getString(R.string.YEAR);
		String month_str = StringUtil.formatDate("MM", cal.getTime()) + getString(R.string.MONTH);
		String day_str = StringUtil.formatDate("dd", cal.getTime()) + getString(R.string.DATE);
		dateText = year_str + " " + month_str + " " + day_str;
		// dateYYYYMMDD is the value OK saves; it stays the record's date unless updateDays runs
		// again.
		dateYYYYMMDD=StringUtil.formatDate("yyyyMMdd", cal.getTime());
				
		switch(lang) {
		case 1:
			((Button) findViewById(R.id.date)).setText(StringUtil.formatDate("d", cal.getTime()) + " " + months[cal.get(Calendar.MONTH)] + " " + StringUtil.formatDate("yyyy", cal.getTime()));
			break;
		default:
			((Button) findViewById(R.id.date)).setText(dateText);
			break;
		}
		
		((Button) findViewById(R.id.date)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				isPickerRealOpened = true;
				((RelativeLayout) findViewById(R.id.rr1)).setVisibility(View.VISIBLE);
				((RelativeLayout) findViewById(R.id.rr1)).startAnimation(slideUp_Ani);
				isPickerOpened = true;
				
				((Button) findViewById(R.id.join_ok_btn)).setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						isPickerOpened = false;
						((RelativeLayout) findViewById(R.id.rr1)).startAnimation(slideDown_Ani);
						
						// 애니메이션이 끝난뒤 layout을 gone시킨다
						slideDown_Ani.setAnimationListener(new Animation.AnimationListener() {
							public void onAnimationEnd(Animation animation) {
								((RelativeLayout) findViewById(R.id.rr1)).setVisibility(View.GONE);
							}
							public void onAnimationRepeat(Animation animation) {}
							public void onAnimationStart(Animation animation) {}
						});
					}
				});
			}
		});
		
        /* destroy this activity */
        ((Button) findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(((EditText) findViewById(R.id.kg)).getWindowToken(), 0);
				
		    	finish();
			}
		});
        
        /* destroy this activity */
        ((Button) findViewById(R.id.x)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(((EditText) findViewById(R.id.kg)).getWindowToken(), 0);
				
		    	finish();
			}
		});
		
		/* confirm the update */
        ((Button) findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				// Both fields must be non-empty; their text is passed on as strings with no
				// further checks.
				if (((EditText) findViewById(R.id.kg)).getText().toString().equals("") || ((EditText) findViewById(R.id.cm)).getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(), getString(R.string.UPDATE_HEIGHT_KG), Toast.LENGTH_SHORT).show();
				} else {
					// Only the record whose id equals the intent's getId is updated; if none
					// matches, nothing is saved and the screen stays open.
					for (int i = 0, cnt = list.size(); i < cnt; i++) {
						Log.i("FUCK", "sadadas : " + list.get(i).getId() + "/////////" + getId);
						if (list.get(i).getId()==getId) {
							// Name, birth and sex are copied from the stored record, so only the
							// date, kg and cm change.
							doUpdateGrowth(list.get(i).getId(), dateYYYYMMDD, list.get(i).getName(), list.get(i).getBirth() , list.get(i).getSex(), ((EditText) findViewById(R.id.kg)).getText().toString(), ((EditText) findViewById(R.id.cm)).getText().toString());
							break;
						}
					}
				}
			}
		});
    }
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Stays false for DEL and ENTER, so those keys are consumed here without reaching the
    	// default handling.
    	boolean result = false;
    	
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back first closes an open picker and consumes the key; isPickerRealOpened is cleared
			// only after the slide-down ends.
			if (isPickerOpened) {
				isPickerOpened = false;
				((RelativeLayout) findViewById(R.id.rr1)).startAnimation(slideDown_Ani);
				slideDown_Ani.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationEnd(Animation animation) {
						((RelativeLayout) findViewById(R.id.rr1)).setVisibility(View.GONE);
						isPickerRealOpened = false;
					}
					public void onAnimationRepeat(Animation animation) {}
					public void onAnimationStart(Animation animation) {}
				});
				
				result = true;
				break;
			} else if (!isPickerRealOpened) {
				finish();
			}
			// falls through to the default handling
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		case KeyEvent.KEYCODE_DEL:
		case KeyEvent.KEYCODE_ENTER:
			break;
		}
		
        return result;
    }
	
	/**
     * month, year, day 바퀴를 고정시키는 함수
     * @param year
     * @param month
     * @param day
     */
    void updateDays(WheelView year, WheelView month, WheelView day) {
        // calendar is today, used only for the highlighted index passed to the new day adapter.
        Calendar calendar = Calendar.getInstance();
        // The month length comes from the chosen year and month, counted from their first day.
        Calendar chosen = new GregorianCalendar(curYear - 50 + year.getCurrentItem(), month.getCurrentItem(), 1);
        
        // Example: February in a non-leap year gives 28, in a leap year 29.
        int maxDays = chosen.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setViewAdapter(new DateNumericAdapter(this, 1, maxDays, calendar.get(Calendar.DAY_OF_MONTH) - 1));
        // Keeps the selected day inside the new month: index 30 (the 31st) moved to a 28-day month
        // gives min(28, 31) = 28, so index 27.
        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);
        
                
        // Starts from now with its year, month and day overwritten from the wheels, so only the
        // date part reaches the strings below.
        Calendar picked = Calendar.getInstance();
        // The record's year - 50 + index, matching the year wheel. Example: index 50 gives the
        // record's year, and index 0 gives fifty years back.
        picked.set(Calendar.YEAR, curYear + year.getCurrentItem() - 50);
        picked.set(Calendar.MONTH, month.getCurrentItem());
        picked.set(Calendar.DAY_OF_MONTH, day.getCurrentItem() + 1);
        
        String year_str = StringUtil.formatDate("yyyy", picked.getTime()) + getString(R.string.YEAR);
		String month_str = StringUtil.formatDate("MM", picked.getTime()) + getString(R.string.MONTH);
		String day_str = StringUtil.formatDate("dd", picked.getTime()) + getString(R.string.DATE);
		dateText = year_str+ " " + month_str + " "+day_str;
		// This is the value the OK handler saves.
		dateYYYYMMDD=StringUtil.formatDate("yyyyMMdd", picked.getTime());

		switch(lang) {
		case 1:
			String[] months = {getString(R.string.JANUARY), getString(R.string.FEBRUARY), getString(R.string.MARCH), getString(R.string.APRIL), getString(R.string.MAY), getString(R.string.JUNE),
					getString(R.string.JULY), getString(R.string.AUGUST), getString(R.string.SEPTEMBER), getString(R.string.OCTOBER), getString(R.string.NOVEMBER), getString(R.string.DECEMBER)};
			((Button) findViewById(R.id.date)).setText(StringUtil.formatDate("d", picked.getTime()) + " " + months[picked.get(Calendar.MONTH)] + " " + StringUtil.formatDate("yyyy", picked.getTime()));
			break;
		default:
			((Button) findViewById(R.id.date)).setText(dateText);
			break;
		}		
    }

    /** 달 바퀴 */
    private class DateArrayAdapter extends ArrayWheelAdapter<String> {
        int currentItem;
        int currentValue;

        public DateArrayAdapter(Context context, String[] items, int current) {
            super(context, items);
            this.currentValue = current;
            setTextSize(16);
        }

        /**
         * Items whose index equals currentValue get the highlight colour; every item gets a
         * sans-serif face.
         */
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (currentItem == currentValue) {
            	view.setTextColor(0xFFCB4E39);
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Stored before super.getItem so configureTextView can compare the index being styled
            // with currentValue.
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }
    
    /** Numeric Wheel adapter. */
    private class DateNumericAdapter extends NumericWheelAdapter {
        // Index of current item
        int currentItem;
        // Index of item to be highlighted
        int currentValue;

        public DateNumericAdapter(Context context, int minValue, int maxValue, int current) {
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

        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }
    
    /**
	 * 성장기록과 함께 저장된 기록 불러오기
	 * @return list
	 */
	public ArrayList<Growth> loadData(String babyName){
		// A new DAO is created on each call; readDate returns this baby's records, which the OK
		// handler later searches by id.
		GrowthDAO growthDAO = GrowthDAOFactory.create(getApplicationContext());
		return growthDAO.readDate(babyName);
	}

	private String dateText;
	private String dateYYYYMMDD;
	/**
	 * Year of the record's date; year wheel index i stands for curYear - 50 + i.
	 */
	private int curYear;
	
	/**
	 * 성장기록 업데이트
	 * @param id
	 * @param date
	 * @param babyName
	 * @param birth
	 * @param sex
	 * @param kg
	 * @param height
	 */
	public void doUpdateGrowth(int id, String date, String babyName, String birth, String sex, String kg, String height) {
		// A fresh Growth is filled in rather than the stored one being edited, and the record's id
		// is passed to update separately.
		Growth growth = new Growth();
		growth.setDate(date);
		growth.setName(babyName);
		growth.setSex(sex);
		growth.setBirth(birth);
		growth.setHeight(height);
		growth.setKg(kg);

		GrowthDAO growthDAO = GrowthDAOFactory.create(getApplicationContext());
		boolean isok = growthDAO.update(id, growth);

		// DB 문제생길 시 에러출력
		if (isok == false) {
			Toast.makeText(getApplicationContext(), "ERROR", Toast.LENGTH_SHORT).show();

			Intent intent = new Intent();
			setResult(77, intent);
			finish();
		} else {
			Intent intent = new Intent();
			setResult(77, intent);
			finish();
		}
	}
}
