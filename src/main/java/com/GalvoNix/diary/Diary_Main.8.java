package com.GalvoNix.diary;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.GalvoNix.R;
import com.GalvoNix.utils.StringUtil;
import com.GalvoNix.wheel.adapter.ArrayWheelAdapter;
import com.GalvoNix.wheel.adapter.NumericWheelAdapter;
import java.util.Calendar;
import java.util.Date;

/**
 * The picker dialogs share mHour/mMinute; each time listener stores the picked time there before
 * calling its handler, so the handlers always read the latest pick.
 */
@SuppressWarnings("deprecation")
@TargetApi(21)
public class Diary_Main extends FragmentActivity implements OnClickListener {
	final Calendar calendar = Calendar.getInstance();
	public Dialog mDialog;
	public boolean isTerm = false, isTermS = false;
	public int mHour, mMinute, mHour2, mMinute2;
	String stime = "";
	String sunit = "";
	int suyuTime = 0;
	public boolean isUpdate = false;
	Animation slideUp_Ani = null;
	Animation slideDown_Ani = null;
	
	/**
	 * Wheel adapter that draws the entry whose index equals the given current value in the
	 * highlight color, at text size 16.
	 */
	public class DateArrayAdapter extends ArrayWheelAdapter<String> {
		int currentItem;
		int currentValue;

		public DateArrayAdapter(Context context, String[] items, int current) {
			super(context, items);
			this.currentValue = current;
			int size = 16;
			setTextSize(size);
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
			// Recorded before super.getItem so that configureTextView, which compares currentItem
			// with currentValue, sees the index being drawn.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	/**
	 * Numeric counterpart of DateArrayAdapter with the same highlight rule.
	 */
	public class DateNumericAdapter extends NumericWheelAdapter {
		int currentItem;
		int currentValue;

		public DateNumericAdapter(Context context, int minValue, int maxValue, int current) {
			super(context, minValue, maxValue);
			this.currentValue = current;
			int size = 16;
			setTextSize(size);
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
			// Same ordering as DateArrayAdapter.getItem: set the index first, then build the view.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	Calendar sleepEndCal = Calendar.getInstance();
	public TimePickerDialog.OnTimeSetListener peeTimeListener = new TimePickerDialog.OnTimeSetListener() {
		
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			mHour = hourOfDay;
			mMinute = minute;
			peeTime();
		}
	};
	
	public TimePickerDialog.OnTimeSetListener etcTimeListener = new TimePickerDialog.OnTimeSetListener() {
		
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			mHour = hourOfDay;
			mMinute = minute;
			etcTime();
		}
	};
	
	public TimePickerDialog.OnTimeSetListener euTimeListener = new TimePickerDialog.OnTimeSetListener() {
		
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			mHour = hourOfDay;
			mMinute = minute;
			euTime();
		}
	};
	RelativeLayout food_Picker_Kcal = null;

	int slideFlag = 2;
	

	/**
	 * Ids 0, 1, 3, 4, 5, 6 and 9 each build a dialog; any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		final Calendar c = Calendar.getInstance();
		Date curD = null;
		switch (id) {
		case 0:// 아기수면 시작
	        // 0 and 1 start from separate fields (mHour/mMinute and mHour2/mMinute2), so the start
	        // and end sleep times keep their own defaults.
	        dialog = new TimePickerDialog(this,sleepStimeListener, mHour, mMinute, false);
	        return dialog;
		case 1:// 아기수면 끝
	        dialog = new TimePickerDialog(this,sleepEtimeListener, mHour2, mMinute2, false);
	        return dialog;
		case 3:
	        dialog = new TimePickerDialog(this,etcTimeListener, mHour, mMinute, false);
	        return dialog;
		case 4:// 소변 사용자 지정
	        dialog = new TimePickerDialog(this,peeTimeListener, mHour, mMinute, false);
		    return dialog;
		case 5:// 모유 사용자 지정
	        dialog = new TimePickerDialog(this,moyuTimeListener, mHour, mMinute, false);
		    return dialog;
		case 6:
	        dialog = new TimePickerDialog(this,euTimeListener, mHour, mMinute, false);
		    return dialog;
	    case 9:
            // The date picker opens on the day already stored in sleepEndCal.
            curD = sleepEndCal.getTime();
            if (curD == null) {
            	curD = new Date();
            }
    		c.setTime(curD);
    		dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// Only year, month and day are replaced, so the time of day already in sleepEndCal
				// is kept. monthOfYear is zero-based, matching Calendar.MONTH.
				sleepEndCal.set(Calendar.YEAR, year);
				sleepEndCal.set(Calendar.MONTH, monthOfYear);
				sleepEndCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				// Assumes mDialog is showing a layout that holds R.id.edate.
				Button btn = (Button)mDialog.findViewById(R.id.edate);
				btn.setText(StringUtil.formatDate("yyyy년 M월 d일", sleepEndCal.getTime()));

			}

		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		    return dialog;
		}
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
		final EditText calc_return = (EditText) dialog
				.findViewById(R.id.edit_kcal);
		calc_return.setText("");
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
						calc_return.append("00");
					}
				});
		((Button) dialog.findViewById(R.id.calc_reset))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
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
						food_Picker_Kcal.startAnimation(slideDown_Ani);
						slideDown_Ani.setAnimationListener(new AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {}
							@Override
							public void onAnimationRepeat(Animation animation) {}
							@Override
							public void onAnimationEnd(Animation animation) {
								// slideFlag is 1 while the keypad panel is shown and 2 once the
								// slide-down ends and the panel is gone.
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
						// An empty field shows a toast and leaves the panel open.
						if (calc_return.getText().toString().length() == 0) {
							Toast.makeText(getApplicationContext(),
									"수유량을 입력해주세요!", Toast.LENGTH_SHORT).show();
						} else {
							try {
								// Leading zeros are dropped ("007" becomes 7). More digits than an
								// int holds, e.g. "9999999999", makes parseInt throw; the catch
								// shows a toast and returns, so the panel stays open.
								suyuTime = Integer.parseInt(calc_return.getText()
										.toString());
								// stime uses the current sunit, whatever the category.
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
							// The panel slides away only after the value has been parsed and
							// shown.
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
						Editable edit = calc_return.getText();
						int st = edit.length();
						// Removes the last digit; with one digit or none the field is simply
						// cleared.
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
					// Same behavior as calc_ok: same checks, same result on the minute button.
					@Override
					public void onClick(View v) {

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

		// 0 is View.VISIBLE; the panel is made visible before the slide-up starts so the animation
		// can be seen.
		food_Picker_Kcal.setVisibility(0);
		food_Picker_Kcal.startAnimation(slideUp_Ani);
		slideFlag = 1;
	}

	// 콜백들..
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode; only result 7 is handled.
		switch (resultCode) {
		case 7:
			isTerm = data.getBooleanExtra("isTermOn", false);
			isTermS = data.getBooleanExtra("isTermSOn", false);
			disableButtons();
			isUpdate = true;
			// The list is reloaded only when the returned isTerm differs from the checkbox. If
			// they already match, nothing is reloaded, although disableButtons has run and
			// isUpdate has been set.
			if (isTerm && !((CheckBox) findViewById(R.id.term_check)).isChecked()) {
				((TextView)findViewById(R.id.term_txt_ss)).setText(getString(R.string.TERM_OFF));
				((CheckBox) findViewById(R.id.term_check)).setChecked(true);
				// The list key is the current calendar date as an eight-digit yyyyMMdd string.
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
	public void getConstellation(String babyBirth) {
		final Calendar c = Calendar.getInstance();
		c.setTime(StringUtil.parseDate(babyBirth));

		int monthBirth = c.get(Calendar.MONTH);
		int dayBirth = c.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, so 1 is added to match the case labels.
		switch (monthBirth + 1) {
		case 1:
			// dayBirth is always at least 1, so only the upper bound decides.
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
			// From December 25 on, the result wraps to star_goat, the same image as early January.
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

	/**
	 * Reads "identifier" from its arguments in both onCreate and onResume. If reading it throws,
	 * for example when no arguments were set, the host activity is finished.
	 */
	public class LayoutFragment extends Fragment {
		public int identifier;

		@Override
		public void onResume() {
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
				identifier = getArguments().getInt("identifier");
			} catch (Exception e) {
				finish();
			}
		}
	}
	
	
	@Override
	public void onBackPressed() {
		// finish comes first so that the slide transition below applies to this activity's exit.
		finish();
		overridePendingTransition(R.anim.i_slide_in_left, R.anim.i_slide_out_left);
		super.onBackPressed();
	}
}
