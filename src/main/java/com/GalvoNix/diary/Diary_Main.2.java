package com.GalvoNix.diary;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.GalvoNix.R;
import com.GalvoNix.data.Report;
import com.GalvoNix.utils.InfinitePagerAdapter;
import com.GalvoNix.utils.InfiniteViewPager;
import com.GalvoNix.utils.StringUtil;
import com.admixer.AdMixerManager;
import java.util.ArrayList;
import java.util.Calendar;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Diary_Main extends FragmentActivity implements OnClickListener {
	
	ArrayList<Report> listContents;
    ArrayList<Report> listContents_plus_1;
    ArrayList<Report> listContents_minus_1;
    
	InfiniteViewPager vp_main;
	int nowPage;
    
	final Calendar calendar = Calendar.getInstance();
	public boolean isTerm = false;
	public boolean isTermS = false;
	
    Animation status_Enter = null;
    Animation status_Exit = null;
    Animation slideUp_Ani = null;
    Animation slideDown_Ani = null;
    String currentBabyName;
    String currentBabyBirthDay;
    boolean isCtegoryLayoutON = false;
    boolean isDeleteMode = false;
    public int lang = 0;
    public boolean isUpdate = false;
    public boolean isNext = false;
    public boolean isPre = false;
    
    CheckBox mAllCheckBox;
    public SharedPreferences mPrefs;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diary_main);
		
		// On API 21+, setStatusBarColor takes effect only when the window draws the system bar
		// backgrounds and the translucent status flag is cleared.
		if (Build.VERSION.SDK_INT >= 21) {
		      Window window = getWindow();
		      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		      window.setStatusBarColor(getResources().getColor(R.color.dim_pink));
		   }
		
		// With no saved value, the locale defaults to 0.
		mPrefs = getSharedPreferences("mom", Context.MODE_PRIVATE);
		lang = mPrefs.getInt("locale", 0);
		
		status_Enter = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.status_bar_enter);
        status_Exit = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.status_bar_exit);
        slideUp_Ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        slideDown_Ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
		
        findViewById(R.id.item_report).setOnClickListener(this);
        findViewById(R.id.item_move).setOnClickListener(this);
        findViewById(R.id.item_baby_change).setOnClickListener(this);
        findViewById(R.id.item_calendar).setOnClickListener(this);
        findViewById(R.id.item_settings).setOnClickListener(this);
        findViewById(R.id.category_background).setOnClickListener(this);
        findViewById(R.id.category_background2).setOnClickListener(this);
        
        ((TextView)findViewById(R.id.top_txt)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Closes the category menu, if open, before setDate runs.
				if(isCtegoryLayoutON) closeMenu();
				setDate();
			}
        });
        
        ((Button)findViewById(R.id.btn_left)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The same button opens the category menu or, when it is already open, closes it.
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
        
        mAllCheckBox = (CheckBox)findViewById(R.id.main_all_check_box);
        // The select-all box only changes from code, as at the reset after a delete, never from a
        // tap.
        mAllCheckBox.setEnabled(false);
        mAllCheckBox.setClickable(false);
        
        Intent getintent = getIntent();
        listContents = getintent.getParcelableArrayListExtra("listContents");
        listContents_plus_1 = getintent.getParcelableArrayListExtra("listContents_plus_1");
        listContents_minus_1 = getintent.getParcelableArrayListExtra("listContents_minus_1");
        
        isTerm = getintent.getBooleanExtra("isTermOn", false);
        isTermS = getintent.getBooleanExtra("isTermSOn", false);
        
        // Brings the term label and checkbox in line with the isTermOn extra.
        if(!isTerm) {
        	((TextView) findViewById(R.id.term_txt_ss)).setText(R.string.TERM);
        	((CheckBox) findViewById(R.id.term_check)).setChecked(false);
        }else {
        	((TextView) findViewById(R.id.term_txt_ss)).setText(getString(R.string.TERM_OFF));
        	((CheckBox) findViewById(R.id.term_check)).setChecked(true);
        }
        
        // With no getDate extra, calendar keeps the time it was created with.
        if(getintent.getStringExtra("getDate")!=null) {
        	calendar.setTime(StringUtil.parseDate(getintent.getStringExtra("getDate")));
            Toast.makeText(getApplicationContext(), "날짜가 이미 있음\n"+StringUtil.formatDate("yyyyMMddHHmmss", calendar.getTime()), Toast.LENGTH_SHORT).show();
        }
        
        boolean isFirst = getintent.getBooleanExtra("isFirst", false);
        currentBabyName = getintent.getStringExtra("babyName");
        currentBabyBirthDay = getintent.getStringExtra("babyBirth");
        
        getConstellation(currentBabyBirthDay);
        
        setTopText();
        setStatus();
        
        // The first-run overlay is shown only when the stored locale is 0. Tapping it hides it.
        if(isFirst) {
        	switch(lang) {
				case 0:
					((RelativeLayout) findViewById(R.id.faq_R)).setVisibility(View.VISIBLE);
		        	
		        	// The Paint only builds the color. Black with alpha 70 gives 0x46000000, a
		        	// translucent dim layer.
		        	Paint paint = new Paint();
		            paint.setColor(Color.BLACK);
		            paint.setAlpha(70);
		            
		        	((RelativeLayout) findViewById(R.id.faq_R)).setBackgroundColor(paint.getColor());
		        	((RelativeLayout) findViewById(R.id.faq_R)).setOnClickListener(new OnClickListener() {		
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
			public void onClick(View v) {
				disableButtons();
				isUpdate = true;
				
				// Only the minute and second are refreshed from the clock. The day and hour of
				// calendar are kept, so the new record lands on the displayed day.
				calendar.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
				calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));
				// The record is created before the list for the same day is reloaded, so the
				// reload includes it. Only this call passes a label string.
				doCreate(StringUtil.formatDate("yyyyMMddHHmmss", calendar.getTime()), 0, currentBabyName, getString(R.string.MOYU));
				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
			}
        });
		
		((RelativeLayout) findViewById(R.id.item_saved_milk)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				disableButtons();
				isUpdate = true;
				
				calendar.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
				calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));
				doCreate(StringUtil.formatDate("yyyyMMddHHmmss", calendar.getTime()), 2, currentBabyName, "");
				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
			}
        });
		
		((RelativeLayout) findViewById(R.id.item_dry_milk)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				disableButtons();
				isUpdate = true;
				
				calendar.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
				calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));
				doCreate(StringUtil.formatDate("yyyyMMddHHmmss", calendar.getTime()), 3, currentBabyName, "");
				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
			}
        });
		
		((RelativeLayout) findViewById(R.id.item_baby_food)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				disableButtons();
				isUpdate = true;
					
				calendar.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
				calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));
				doCreate(StringUtil.formatDate("yyyyMMddHHmmss", calendar.getTime()), 4, currentBabyName, "");
				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
			}
        });
		
		((RelativeLayout) findViewById(R.id.item_pee)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				disableButtons();
				isUpdate = true;
				// These entry types always turn the term view off and reset its label and checkbox
				// to match.
				isTerm = false;
				((TextView) findViewById(R.id.term_txt_ss)).setText(R.string.TERM);
				((CheckBox) findViewById(R.id.term_check)).setChecked(false);
				
				calendar.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
				calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));
				doCreate(StringUtil.formatDate("yyyyMMddHHmmss", calendar.getTime()), 5, currentBabyName, "");
				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
			}
        });
		
		((RelativeLayout) findViewById(R.id.item_etc)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				disableButtons();
				isUpdate = true;
				isTerm = false;
				((TextView) findViewById(R.id.term_txt_ss)).setText(R.string.TERM);
				((CheckBox) findViewById(R.id.term_check)).setChecked(false);
				
				calendar.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
				calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));
				doCreate(StringUtil.formatDate("yyyyMMddHHmmss", calendar.getTime()), 7, currentBabyName, "");
				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
			}
        });
		
		((RelativeLayout) findViewById(R.id.item_drug)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				disableButtons();
				isUpdate = true;
				isTerm = false;
				((TextView) findViewById(R.id.term_txt_ss)).setText(R.string.TERM);
				((CheckBox) findViewById(R.id.term_check)).setChecked(false);
				
				calendar.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
				calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));
				doCreate(StringUtil.formatDate("yyyyMMddHHmmss", calendar.getTime()), 8, currentBabyName, "");
				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
			}
        });
		
		((RelativeLayout) findViewById(R.id.item_sleep)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				disableButtons();
				isUpdate = true;
				
				// Sleep keeps the term view on only while isTermS is set.
				if(!isTermS) {
					isTerm = false;
					((TextView) findViewById(R.id.term_txt_ss)).setText(R.string.TERM);
					((CheckBox) findViewById(R.id.term_check)).setChecked(false);
				}
				
				calendar.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
				calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));
				doCreate(StringUtil.formatDate("yyyyMMddHHmmss", calendar.getTime()), 9, currentBabyName, "");
				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
			}
        });
		
		((RelativeLayout) findViewById(R.id.item_term)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				disableButtons();
					
				// Both branches set isUpdate and close the lower menu before reloading with the
				// new isTerm value.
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
					// Turning the term view off also clears isTermS, so the next sleep entry
					// resets the term view as well.
					isTermS = false;
					
					closeMenu_down();
					((TextView) findViewById(R.id.term_txt_ss)).setText(R.string.TERM);
					((CheckBox) findViewById(R.id.term_check)).setChecked(false);
					loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
				}
				
			}
        });
		
		((Button)findViewById(R.id.btn_right)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(!isDeleteMode) {
					isDeleteMode = true;
					// This runs on a click after onCreate, when pagerSettings has already assigned
					// vp_main. Paging stays off in delete mode, so the day cannot change while
					// entries are being selected.
					vp_main.setPagingDisabled();
					((ImageView)findViewById(R.id.img_del)).setImageResource(R.drawable.icon_delete_nor);
					isUpdate = true;
					loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
				}else {
					// Leaving delete mode deletes the checked entries, then clears the select-all
					// box.
					isDeleteMode = false;
					vp_main.setPagingEnabled();
					((ImageView)findViewById(R.id.img_del)).setImageResource(R.drawable.icon_delete_nor);
					doDeleteAllCheckedList();
					mAllCheckBox.setChecked(false);
				}
			}
        });
		
		// Page Change
		try {
			// vp_main is assigned only inside pagerSettings. The finally block builds the pager
			// whether or not this refresh throws.
			vp_main.getAdapter().notifyDataSetChanged();
		}catch(Exception e){
		}finally {
			pagerSettings();
		}
		
		AdMixerManager.getInstance().setAdapterDefaultAppCode("adam", "YOUR_ADAM_APP_CODE");
        addBannerView();
	}//end onCreate()
	
	public void pagerSettings(){
		FragmentPagerAdapter mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				Fragment fragment = new LayoutFragment();
				Bundle args = new Bundle();

				args.putInt("identifier", position);
				// Each fragment gets the day calendar held when the fragment was created,
				// formatted as yyyyMMdd.
				args.putString("date", StringUtil.formatDate("yyyyMMdd", calendar.getTime()));
				fragment.setArguments(args);
				fragment.setRetainInstance(true);

				return fragment;
			}

			@Override
			public int getCount() {
				// The infinite pager cycles these four fragments, so the day follows the swipe
				// direction. Changing this count also means changing the modulo 4 in
				// onPageSelected and the ±3 checks in pageCheck.
				return 4;
			}
		};
		
		PagerAdapter wrappedAdapter = new InfinitePagerAdapter(mPagerAdapter);
		
		vp_main = (InfiniteViewPager) findViewById(R.id.vp_main);
		vp_main.setAdapter(wrappedAdapter);
		
		// Gives the first onPageSelected a starting position to compare against.
		nowPage = vp_main.getCurrentItem();
	
		vp_main.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// nowPage still holds the previous position here, so it must be compared before it
				// is overwritten. The modulo 4 must match getCount().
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
	 * Maps a page move to a day change. Both arguments are positions taken modulo 4. Moving from
	 * position 7 to 8 gives 3 - 0 = 3, so the day goes forward. Moving from 8 to 7 gives 0 - 3 =
	 * -3, so the day goes back. Any other negative difference goes forward, and any other positive
	 * difference, including 0, goes back.
	 */
	public void pageCheck(int nowPage, int nowPosition) {
		// A difference of 3 means the four-page loop wrapped around
		if(nowPage - nowPosition == 3) nextPage();
		else if(nowPage - nowPosition == -3) prePage();
		else if(nowPage - nowPosition < 0) nextPage();
		else prePage();
	}
	
	public void nextPage(){
		disableButtons();
		isNext = true;
		
		// Calendar carries the change across months and years, so Jan 31 plus one day is Feb 1.
		// The day changes before setTopText and loadList, so both use the new date.
		calendar.add(Calendar.DATE, 1);
		setTopText();
		loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), false, isTerm);
		
	}//end nextPage()
	
	public void prePage(){
		disableButtons();
		isPre = true;
		
		// Going back from the 1st lands on the last day of the previous month.
		calendar.add(Calendar.DATE, - 1);
		setTopText();
		loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), false, isTerm);
	}//end prePage()
	
	/**
	 * Only btn_right is disabled. Each day change and each new entry calls this before reloading
	 * the list.
	 */
	public void disableButtons(){
		((Button)findViewById(R.id.btn_right)).setEnabled(false);
	}

	public void enableButtons(){
		// setStatus runs before btn_right is enabled again.
		setStatus();
		((Button)findViewById(R.id.btn_right)).setEnabled(true);
	}
}
