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
public class Diary_Main extends FragmentActivity implements OnClickListener {
	
	/**
	 * Holds the most recently opened dialog so it can be reached outside this method.
	 */
	public Dialog mDialog;
	public int mHour;
	public int mMinute;
	/**
	 * The day whose list is reloaded after a save or delete. It is separate from the record's own
	 * time in moyuCal.
	 */
	final Calendar calendar = Calendar.getInstance();
	public boolean isTerm = false;
	/**
	 * Minutes for category 0; millilitres for categories 2 and 3.
	 */
	int suyuTime = 0;
	/**
	 * Duration or amount suffix that is saved with the record. It is rebuilt every time suyuTime
	 * changes.
	 */
	String stime = "";
	String sunit = "";
	public int lang = 0;
	public boolean isUpdate = false;

	/** 모유 */
	Calendar moyuCal = Calendar.getInstance();
	boolean isRightMoyu = false;
	boolean isLeftMoyu = false;

	/**
	 * Opens the edit dialog for one feeding record. Category 0 gets the breast-milk layout and
	 * every other category the formula layout. Saving or deleting writes through the adapter's row
	 * at position and then reloads the day in calendar.
	 */
	public void moyu(final Report _m, final int category, final Calendar getTimes, final Diary_Main_Adapter adapter, final int position){

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		switch(category){
		case 0: dialog.setContentView(R.layout.dialog_care_moyu); break;
		default: dialog.setContentView(R.layout.dialog_care_dry_milk); break;
		}
		// Both flags are fields, so they must be cleared here; otherwise a previous dialog's
		// choice would carry over.
		mDialog = dialog;

		isRightMoyu = false;
		isLeftMoyu = false;

		Date getTime = StringUtil.parseDate(_m.getDate());
		// A fresh instance each call, so the arrow buttons of an older dialog never move this
		// record's time.
		moyuCal = Calendar.getInstance();
		moyuCal.setTime(getTime);
		mHour = moyuCal.get(Calendar.HOUR_OF_DAY);
		mMinute = moyuCal.get(Calendar.MINUTE);
		suyuTime = _m.getAmount();
		
		((EditText)dialog.findViewById(R.id.memo)).setText(_m.getMemo());
		// At most one of these branches matches. Any other etc value keeps both sides unchecked
		// and leaves the layout's own title.
		if(_m.getEtc().equals(getString(R.string.LEFT_MOYU))){
			isLeftMoyu = true;
			((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_on);
			((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_off);
			((TextView)dialog.findViewById(R.id.title)).setText(getString(R.string.LEFT_MOYU)); 
		}
		if(_m.getEtc().equals(getString(R.string.RIGHT_MOYU))){
			isRightMoyu = true;
			((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_off);
			((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_on);
			((TextView)dialog.findViewById(R.id.title)).setText(getString(R.string.RIGHT_MOYU));
		}
		if(_m.getEtc().equals(getString(R.string.BOTH_MOYU))){
			isLeftMoyu = true;
			isRightMoyu = true;
			((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_on);
			((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_on);
			((TextView)dialog.findViewById(R.id.title)).setText(getString(R.string.BOTH_MOYU));
		}
		if(_m.getEtc().equals(getString(R.string.MOYU))){
			isLeftMoyu = false;
			isRightMoyu = false;
			((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_off);
			((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_off);
			((TextView)dialog.findViewById(R.id.title)).setText(getString(R.string.MOYU));
		}
		// An empty etc is treated the same as plain MOYU. Exceptions from this check are
		// swallowed.
		try{ if(_m.getEtc().length() == 0){
			isLeftMoyu = false;
			isRightMoyu = false;
			((Button)dialog.findViewById(R.id.chk_b1)).setBackgroundResource(R.drawable.check_box_off);
			((Button)dialog.findViewById(R.id.chk_b2)).setBackgroundResource(R.drawable.check_box_off);
			((TextView)dialog.findViewById(R.id.title)).setText(getString(R.string.MOYU));
		}
		}catch(Exception e){}
		
		switch(category){
		case 0: // 모유
			((Button)dialog.findViewById(R.id.minute)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					clickKcal(dialog, 0);
				}
			});
			((Button)dialog.findViewById(R.id.minute)).setText(suyuTime+getString(R.string.MINUTE));
			((TextView)dialog.findViewById(R.id.text_suyu)).setText(getString(R.string.SUYU_TIMES));
			sunit = getString(R.string.MINUTE_UNTIL);
			((Button)dialog.findViewById(R.id.radio_left)).setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// DOWN previews the toggled box, UP commits the toggle, and CANCEL restores
					// the box from the flag. Returning false lets the button keep handling the
					// touch.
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
					return false;
				}
			});
			((Button)dialog.findViewById(R.id.radio_right)).setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Same preview, commit and restore cycle as the left side, for the right
					// checkbox.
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
		case 1:

			break;
		case 2: // 유축
			((Button)dialog.findViewById(R.id.minute)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					clickKcal(dialog, 2);
				}
			});
			sunit = "ml";
			((Button)dialog.findViewById(R.id.all_eat)).setVisibility(View.GONE);
			// A stored amount of 0 starts the picker at 60 ml.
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
		
		switch(lang){
		case 1: // en
			((Button)dialog.findViewById(R.id.time)).setText(StringUtil.formatDate("HH:mm", moyuCal.getTime()));
			stime = " ("+suyuTime+sunit+")";
			break;
		default: // kr
			((Button)dialog.findViewById(R.id.time)).setText(StringUtil.formatDate("M월 d일 HH시 mm분", moyuCal.getTime()));
			// Korean text splits minutes into hours, e.g. 135 minutes shows as " (2시간 15" plus the
			// unit and ")". Amounts in ml are never split.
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
			break;
		}
		
		((Button)dialog.findViewById(R.id.time)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the activity's dialog 5 so the time can be picked directly.
				showDialog(5);
			}
		});
		
		((Button)dialog.findViewById(R.id.arrow_left_time)).setOnTouchListener(new RepeatListener(500, 20, new OnClickListener() {
			@Override public void onClick(View view) {
				// Calendar carries over, so stepping back from 00:00 lands on 23:59 of the
				// previous day.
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
				switch(category){
				case 0:
					// Wraps downward: at 0 the value jumps to 120 and then drops to 119 minutes.
					// For ml it jumps to 400 and drops to 399. The right arrow has no upper bound.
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

				// stime must follow every change to suyuTime, because the save sends stime as it
				// stands.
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
				// Writes into the caller's Calendar, so the caller sees the start time chosen
				// here.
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
				
				// Duration runs from the chosen start to now, truncated to whole minutes. A start
				// of 10:00 and a current time of 10:25:50 give 25. A start later than now gives a
				// negative value.
				long diff = Calendar.getInstance().getTimeInMillis() - getTimes.getTimeInMillis();
				long diffMinutes = diff / (1000 * 60) ;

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
				// Marks that the stored data changed before the list is reloaded.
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
				// This only shows a warning, and only for category 0. The update below runs in
				// every case.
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
				
				isUpdate = true;
				// The record keeps its id and name from the adapter row. Time is stored as
				// yyyyMMddHHmmss from moyuCal.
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
				// Reloads the list for the day in calendar, not for the day of the edited record's
				// time.
				loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
				
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
}
