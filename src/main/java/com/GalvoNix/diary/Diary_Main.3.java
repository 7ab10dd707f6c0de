package com.GalvoNix.diary;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.GalvoNix.R;
import com.GalvoNix.data.Report;
import com.GalvoNix.data.ReportDAO;
import com.GalvoNix.data.ReportDAOFactory;
import com.GalvoNix.utils.InfiniteViewPager;
import com.GalvoNix.utils.ScrollInterfacedListView;
import com.GalvoNix.utils.StringUtil;
import com.GalvoNix.wheel.OnWheelChangedListener;
import com.GalvoNix.wheel.OnWheelClickedListener;
import com.GalvoNix.wheel.WheelView;
import com.GalvoNix.wheel.adapter.ArrayWheelAdapter;
import com.GalvoNix.wheel.adapter.NumericWheelAdapter;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Lint is told this class targets Lollipop; the annotation adds no runtime version check.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Diary_Main extends FragmentActivity implements OnClickListener{

	ArrayList<Report> listContents;
	ArrayList<Report> listContents_plus_1;
	ArrayList<Report> listContents_minus_1;

	Diary_Main_Adapter adapterCurrent;
	InfiniteViewPager vp_main;
	
	final Calendar calendar = Calendar.getInstance();
	
	public boolean isTerm = false;
	public boolean isTermS = false;
	String currentBabyName;
	
	public String birth;
	public String birthYYYYMMDD;
	
	String stime = "";
	String sunit = "";

	Animation status_Enter = null;
	Animation status_Exit = null;
	Animation slideDown_Ani = null;
	
	boolean isCtegoryLayoutON = false;
	boolean isDeleteMode = false;
	
	public int lang = 0;
	public boolean isUpdate = false;

	CheckBox mAllCheckBox;

	ArrayList<Integer> getCheckedList;
	Diary_Main_Adapter getCheckedAdapter;
	
	/*
	 * WheelDate_Picker
	 */
	public class DateNumericAdapter extends NumericWheelAdapter {
		// Index of current item
		int currentItem;
		// Index of item to be highlighted
		int currentValue;

		/**
		 * current is the wheel index drawn in the highlight colour, not a value in
		 * minValue..maxValue.
		 */
		public DateNumericAdapter(Context context, int minValue, int maxValue,
				int current) {
			super(context, minValue, maxValue);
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
			// The index is recorded before delegating, so configureTextView, if reached during
			// this call, compares the item being drawn with currentValue.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	public class DateArrayAdapter extends ArrayWheelAdapter<String> {
		// Index of current item
		int currentItem;
		// Index of item to be highlighted
		int currentValue;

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
	 * Binds the adapter, empty view and click handlers to the page's list. Category 0 to 3 open
	 * moyu with that category, 5 and 6 share pee, 7 and 8 share etcTime, 4 is eu and 9 is
	 * sleepTime. Any other category ignores the click.
	 */
	public void onitemClick(View v, final Diary_Main_Adapter ad, final int iden, final Calendar cal, final int allCheckFlag){
		
		((ScrollInterfacedListView) v.findViewById(R.id.listView)).setAdapter(ad);
		((ScrollInterfacedListView) v.findViewById(R.id.listView)).setEmptyView(v.findViewById(R.id.empty_list_view));
		((ScrollInterfacedListView) v.findViewById(R.id.listView)).setOnItemClickListener(
				new android.widget.AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
					Report row = (Report)parent.getItemAtPosition(position);
					if( !isDeleteMode ){
						// The edit handlers start with empty stime and sunit rather than values
						// left over from the previous row.
						stime = "";
						sunit = "";
						
						Calendar getTimes = Calendar.getInstance();
						getTimes.setTime(StringUtil.parseDate(ad.getDay(position).toString()));
						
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
						// In delete mode a click only marks the row. The checked list and its
						// adapter are kept for doDeleteAllCheckedList.
						ad.setChecked(position);
						ad.notifyDataSetChanged();
						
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
					final Dialog dialog = new Dialog(Diary_Main.this);
			        
			        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

					dialog.setContentView(R.layout.dialog_common_notice);
					
			        Button ok = (Button) dialog.findViewById(R.id.ok);
			        ok.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							isUpdate = true;
							// A long press deletes that one row whether or not delete mode is on,
							// then reloads the date held in calendar.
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
					return true;
				}
			});
	}
	
	/**
	 * getCheckedList and getCheckedAdapter stay null until a row is marked in delete mode. The
	 * NullPointerException that follows is caught, and the list is still reloaded. The toast
	 * appears only when at least one row was deleted: lang 1 shows English, any other value
	 * Korean.
	 */
	public void doDeleteAllCheckedList(){
		isUpdate = true;
		try {
			for (int i = 0; i < getCheckedList.size(); i++) {
				doDelete(getCheckedAdapter.getId(getCheckedList.get(i)));
			}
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
	 * Calls setChecked for each index from 0 to count-1 and redraws after each one. With count 0
	 * the stored checked list and adapter are left as they were.
	 */
	public void allCheckItems(Diary_Main_Adapter ad, int count){
		for (int i = 0; i < count; i++) {
			ad.setChecked(i);
			ad.notifyDataSetChanged();
			
			getCheckedList = ad.getChecked();
			getCheckedAdapter = ad;
		}
	}
	
	/**
	 * Work is posted 50 ms later on a Handler tied to the calling thread, so this must be called
	 * from a thread with a Looper. Only the main-day list uses date. The next and previous days
	 * are taken from the calendar field, so calendar must already hold the same day, as the date
	 * picker's OK button ensures.
	 */
	public void loadList(final String date, final boolean Update, final boolean term){
		
		final Handler han = new Handler();
		
		han.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				listContents = loadData(date, currentBabyName, term, isTermS);

				final Calendar fCal = Calendar.getInstance();
				fCal.setTime(calendar.getTime());
				fCal.add(Calendar.DATE, +1);
				final Calendar pCal = Calendar.getInstance();
				pCal.setTime(calendar.getTime());
				pCal.add(Calendar.DATE, -1);
				// The day after and the day before are loaded so the neighbouring pages of the
				// infinite pager have data.
				listContents_plus_1 = loadData(StringUtil.formatDate("yyyyMMdd", fCal.getTime()), currentBabyName, term, isTermS);
				listContents_minus_1 = loadData(StringUtil.formatDate("yyyyMMdd", pCal.getTime()), currentBabyName, term, isTermS);
				
				try {
					if(!isDeleteMode){
						// The left button opens or closes the category menu outside delete mode.
						// In delete mode it toggles the all-check box and marks every row.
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
					
					if(Update){
						vp_main.getAdapter().notifyDataSetChanged();
					}
					
				} catch (Exception e){
					return;
				} finally {
					enableButtons();
				}
			}
		}, 50);
		
	}
	
	/*
	 * DB
	 */
	public ArrayList<Report> loadData(String date, String babyName, boolean term, boolean termS) {
		ReportDAO dao = ReportDAOFactory.create( getApplicationContext() );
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
		info.setAmount(0);
		info.setMemo("");
		info.setStime("");
		info.setEtime("");
		info.setName(name);
		info.setEtc(etc);
		
		ReportDAO dao = ReportDAOFactory.create( getApplicationContext() );
		int id = dao.create(info);
		
		// A negative id from create is treated as failure.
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
		// Rebuilds the day wheel for the chosen month and sets the highlighted entry to today's
		// day index.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR)
				+ year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		day.setViewAdapter(new DateNumericAdapter(this, 1, maxDays, calendar
				.get(Calendar.DAY_OF_MONTH) - 1));
		// Keeps the day inside the new month. For example, index 30 (day 31) moved to a 30-day
		// month gives curDay 30, which is index 29.
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);

		
		// The year wheel holds 25 years with the current year at index 12, so index - 12 is the
		// offset from this year. Index 0 is twelve years back.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR,
				cal.getTime().getYear() + 1900
						+ year.getCurrentItem() - 12);
		cal.set(Calendar.MONTH, month.getCurrentItem());
		cal.set(Calendar.DAY_OF_MONTH, day.getCurrentItem() + 1);
		
		String yearForStr = StringUtil.formatDate("yyyy", cal.getTime()) + getString(R.string.YEAR);
		String monthForStr = StringUtil.formatDate("MM", cal.getTime()) + getString(R.string.MONTH);
		String dateForStr = StringUtil.formatDate("dd", cal.getTime()) + getString(R.string.DATE);

		birth = yearForStr + monthForStr + dateForStr;
		// Also carries the current hour, minute and second, because cal came from getInstance and
		// only year, month and day were changed.
		birthYYYYMMDD = StringUtil.formatDate("yyyyMMddHHmmss", cal.getTime());
	}
	
	public void setTopText(){
		
		switch (lang) {
		case 0:
			String dayOfWeek = null;
			final Calendar calDayOfWeek = Calendar.getInstance();
			calDayOfWeek.setTime(calendar.getTime());
			// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
			switch (calDayOfWeek.get(Calendar.DAY_OF_WEEK)) {
			case 1:
				dayOfWeek = "(일)";
				break;
			case 2:
				dayOfWeek = "(월)";
				break;
			case 3:
				dayOfWeek = "(화)";
				break;
			case 4:
				dayOfWeek = "(수)";
				break;
			case 5:
				dayOfWeek = "(목)";
				break;
			case 6:
				dayOfWeek = "(금)";
				break;
			case 7:
				dayOfWeek = "(토)";
				break;
				
			default:
				break;
			}
			((TextView)findViewById(R.id.top_txt)).setText(StringUtil.formatDate("yyyy년 M월 d일", calendar.getTime())+" "+dayOfWeek);
			break;
		case 1:	// English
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
	
	
	public void setDate() {
		final Dialog dialog = new Dialog(Diary_Main.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		dialog.setContentView(R.layout.date_picker_layout);
		
		((TextView)dialog.findViewById(R.id.txt_year)).setText(getString(R.string.YEAR));
		((TextView)dialog.findViewById(R.id.txt_month)).setText(getString(R.string.MONTH));
		((TextView)dialog.findViewById(R.id.txt_day)).setText(getString(R.string.DATE));

		// The English wheels use month words and bare numbers, so the unit labels are blanked.
		switch (lang) {
		case 1:	// English
			((TextView)dialog.findViewById(R.id.txt_year)).setText("");
			((TextView)dialog.findViewById(R.id.txt_month)).setText("");
			((TextView)dialog.findViewById(R.id.txt_day)).setText("");
			break;

		default:
			break;
		}
		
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

		month.setViewAdapter(new DateArrayAdapter(this, months_big, curMonth));
		month.setCurrentItem(curMonth);
		month.addChangingListener(listener);
		month.addClickingListener(new OnWheelClickedListener() {
			public void onItemClicked(WheelView wheel, int itemIndex) {
				wheel.setCurrentItem(itemIndex, true);
			}
		});
		month.setCyclic(true);

		
		// year
		int curYear = calendar_Pic.get(Calendar.YEAR);
		// The range is curYear-12..curYear+12, so index 12 is the current year. This centre index
		// must stay equal to the -12 offset in updateDays.
		year.setViewAdapter(new DateNumericAdapter(this, curYear - 12, curYear + 12, 12));
		year.setCurrentItem(12);
		year.addChangingListener(listener);
		year.addClickingListener(new OnWheelClickedListener() {
			public void onItemClicked(WheelView wheel, int itemIndex) {
				wheel.setCurrentItem(itemIndex, true);
			}
		});

		// day
		updateDays(year, month, day);
		// updateDays has already set an adapter. The day is then moved to today, and the adapter
		// is rebuilt from today's month before the value is clamped.
		day.setCurrentItem(calendar_Pic.get(Calendar.DAY_OF_MONTH) - 1);
		int maxDays = calendar_Pic.getActualMaximum(Calendar.DAY_OF_MONTH);
		day.setViewAdapter(new DateNumericAdapter(this, 1, maxDays,
				calendar_Pic.get(Calendar.DAY_OF_MONTH) - 1));
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);

		day.addChangingListener(listener);
		day.addClickingListener(new OnWheelClickedListener() {
			public void onItemClicked(WheelView wheel, int itemIndex) {
				wheel.setCurrentItem(itemIndex, true);
			}
		});
		day.setCyclic(true);

		// setTime
		String yearForStr = StringUtil.formatDate("yyyy", Calendar.getInstance().getTime()) + getString(R.string.YEAR);
		String monthForStr = StringUtil.formatDate("MM", Calendar.getInstance().getTime()) + getString(R.string.MONTH);
		String dateForStr = StringUtil.formatDate("dd", Calendar.getInstance().getTime()) + getString(R.string.DATE);
		birth = yearForStr + monthForStr + dateForStr;
		birthYYYYMMDD = StringUtil.formatDate("yyyyMMddHHmmss", Calendar.getInstance().getTime());
		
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
				isUpdate = true;
				// calendar is set before loadList runs, because loadList reads calendar for the
				// neighbouring days.
				calendar.setTime(StringUtil.parseDate(birthYYYYMMDD));
				loadList(StringUtil.formatDate("yyyyMMdd", StringUtil.parseDate(birthYYYYMMDD)), true, isTerm);
				setTopText();
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}

	/**
	 * The background hides at once, while the menu layout hides only when the exit animation ends.
	 */
	public void closeMenu(){
		isCtegoryLayoutON = false;
		findViewById(R.id.category_layout).startAnimation(status_Exit);
		
		findViewById(R.id.category_background).setVisibility(View.GONE);
		// The listener is attached after startAnimation. It replaces any earlier listener on the
		// shared status_Exit animation.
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
	 * When the slide-down ends, the panel is hidden and the handle is shown again so the panel can
	 * be reopened.
	 */
	public void closeMenu_down(){
		findViewById(R.id.category_layout_down).startAnimation(slideDown_Ani);
		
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
	
}
