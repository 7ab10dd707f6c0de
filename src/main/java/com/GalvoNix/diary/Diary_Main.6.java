package com.GalvoNix.diary;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.GalvoNix.R;
import com.GalvoNix.data.Report;
import com.GalvoNix.utils.RepeatListener;
import com.GalvoNix.utils.StringUtil;
import java.util.Calendar;
import java.util.Date;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Diary_Main extends FragmentActivity implements OnClickListener{
	/**
	 * This holds only the dialog opened most recently. Opening eu or pee replaces it.
	 */
	public Dialog mDialog;
	public int mHour;
	public int mMinute;

	/**
	 * This is the day whose list is reloaded after a delete or save. Neither dialog changes it.
	 */
	final Calendar calendar = Calendar.getInstance();
	public boolean isTerm=false;

	int suyuTime=0;
	String stime="", sunit="";

	public int lang=0;
	public boolean isUpdate = false;

	Calendar euCal = Calendar.getInstance();
	Calendar peeCal = Calendar.getInstance();
	boolean isPoop = false;
	boolean isPee = false;
	public void eu(Report row, final Diary_Main_Adapter ad, final int position){
		final Dialog dialog;
		Date getTime;

		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_care_eu);
		mDialog = dialog;
		
		getTime = StringUtil.parseDate(row.getDate());
		// This is a fresh instance for each dialog. The arrow listeners read the field, not a
		// local, so they always adjust the calendar of the dialog opened last.
		euCal = Calendar.getInstance();
		euCal.setTime(getTime);
		// mHour and mMinute are seeded from the record's time each time a dialog opens, before the
		// time picker can be requested.
		mHour = euCal.get(Calendar.HOUR_OF_DAY);
		mMinute = euCal.get(Calendar.MINUTE);

		sunit = "ml";
		suyuTime = row.getAmount();
		// A stored amount of 0 opens the dialog at 60 ml. Saving without touching the arrows then
		// stores 60.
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

		// Any lang other than 1 takes the Korean format with month and day. With lang 1 only HH:mm
		// is shown, so the date is not visible.
		switch(lang){
		default:
			((Button)dialog.findViewById(R.id.time)).setText(StringUtil.formatDate("M월 d일 HH시 mm분",euCal.getTime()));
			// stime is built here, when the dialog opens, so that saving without using the arrows
			// still passes an amount label.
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
				// Picker id 6 belongs to the eu dialog. The pee dialog requests id 4 for its own
				// time button.
				showDialog(6);
			}
		});

		((Button)dialog.findViewById(R.id.arrow_left_time)).setOnTouchListener(	new RepeatListener(500, 20, new OnClickListener() {
			@Override
			public void onClick(View view) {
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
				// Pressing left at 0 jumps to 400 and then decrements, so the value shown is 399,
				// not 400. From 1 it goes to 0, so 0 is reachable this way and 400 is not.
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
				// Pressing right at 400 resets to 0 and then increments, so the value shown is 1.
				// From 399 it goes to 400, so 400 is reachable this way and 0 is not.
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

				// The list is reloaded for the activity's calendar day, not for euCal. The list
				// stays on the day being viewed even if the edited time was moved past midnight.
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
				isUpdate = true;
				// The time is stored to the second, so 14:05 is saved ending in "140500". The
				// amount text stime goes in as a separate argument.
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

	public void pee(Report row, final Diary_Main_Adapter ad, final int position){
		final Dialog dialog;
		Date getTime;

		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_care_pee);
		mDialog = dialog;
		
		getTime = StringUtil.parseDate(row.getDate());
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

		// isPee and isPoop are fields. When etime is not empty and matches none of the labels
		// checked below, both keep the values left by the previous pee dialog.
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
		
		// The combined label is compared with both the Korean and the English literal, so a record
		// saved under either language setting is recognised.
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
			// This check runs last, so an empty etime always ends as diaper with both boxes
			// unchecked, whatever the earlier checks set.
			if(row.getEtime().length()==0){
				((TextView)dialog.findViewById(R.id.title)).setText(getString(R.string.DIAPER));
				isPee = false;
				isPoop = false;
			}
		}catch(Exception e){}

		if(isPee) 	((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_on);
		else		((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_off);

		if(isPoop) 	((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_on);
		else		((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_off);

		((Button)dialog.findViewById(R.id.radio_pee)).setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// On press the box shows the toggled state as a preview. Release commits the
				// toggle, and cancel restores the box to the current flag.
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
					if(isPee) 	((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_off);
					else		((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_on);
				}
				// Returning false leaves the event unconsumed, so the button still gets its own
				// touch handling.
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
					if(isPoop) 	((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_off);
					else		((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_on);
				}
				return false;
			}
		});
		((Button)dialog.findViewById(R.id.minute)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(4);
			}
		});
		((Button)dialog.findViewById(R.id.arrow_left)).setOnTouchListener(	new RepeatListener(500, 20, new OnClickListener() {
			@Override
			public void onClick(View view) {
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
				// The warning does not stop the save. With neither box checked, d stays empty and
				// the record is stored with an empty etime, which reopens as diaper.
				if(isPee==false && isPoop==false){
					switch(lang){
					default: Toast.makeText(getApplicationContext(), "소변과 대변 중 둘 중에 하나는 체크하셔야 합니다", Toast.LENGTH_SHORT).show();			break;
					case 1:	Toast.makeText(getApplicationContext(), "None Check!", Toast.LENGTH_SHORT).show();									break;
					}
				}
				
				if(isPee && isPoop==false) d = getString(R.string.PEE);
				if(isPee==false && isPoop) d = getString(R.string.POOP);
				if(isPee && isPoop){
					switch(lang){
					default: d = "대소변";		break;
					case 1: d = "Pee & Poo";	break;
					}
				}
				isUpdate = true;
				// suyuTime and stime are the fields last set by the eu dialog, or 0 and "" if it
				// has not been opened. This dialog never changes them.
				doUpdate(ad.getId(position), StringUtil.formatDate("yyyyMMddHHmmss",peeCal.getTime()), 
						ad.getCategory(position), suyuTime, ad.getName(position).toString(), 
						((EditText)dialog.findViewById(R.id.memo)).getText().toString(), "", stime, d);

				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
				
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
}
