package com.GalvoNix.diary;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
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

@TargetApi(21)
public class Diary_Main extends FragmentActivity implements OnClickListener{

    public Dialog mDialog;
    public int mHour;
    public int mHour2;
    public int mMinute;
    public int mMinute2;
    /**
     * calendar is the day whose list is reloaded after every save or delete.
     */
    final Calendar calendar = Calendar.getInstance();
    public boolean isTerm = false;
    int suyuTime = 0;
    String stime = "";
    /**
     * 1 selects English text and short formats. Any other value selects Korean.
     */
    public int lang = 0;
    public boolean isUpdate = false;
    Calendar moyuCal = Calendar.getInstance();
    Calendar euCal = Calendar.getInstance();
    Calendar peeCal = Calendar.getInstance();
    Calendar etcCal = Calendar.getInstance();

    Calendar sleepStartCal = Calendar.getInstance();
    Calendar sleepEndCal = Calendar.getInstance();

	public void etcTime(final Report row, final Diary_Main_Adapter ad,
                        final int position) {
		final Dialog dialog = new Dialog(Diary_Main.this);
		// The no-title feature must be requested before setContentView, or the window rejects it.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A colour of 0 is fully transparent, so only the layout's own background shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(R.layout.dialog_care_drug_etc);
        // The no-argument setters below write into whichever dialog was opened last. Opening
        // another dialog redirects them, so mDialog must be assigned before any picker can fire.
        mDialog = dialog;
        // Category 7 gets the ETC title. Category 8 gets the DRUG title and a drug-name hint. Any
        // other category keeps the layout's own title.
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
		Date getTime = StringUtil.parseDate(row.getDate());

		// This is a fresh instance, so an earlier dialog's handlers that still hold the old etcCal
		// reference no longer affect this one.
		etcCal = Calendar.getInstance();
		etcCal.setTime(getTime);
		// mHour/mMinute are seeded from the row so that etcTime() reproduces the stored time
		// unless they change first.
		mHour = etcCal.get(Calendar.HOUR_OF_DAY);
		mMinute = etcCal.get(Calendar.MINUTE);
		((Button) dialog.findViewById(R.id.minute))
				.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						showDialog(3);
					}
				});
		
		// lang 1 shows only HH:mm. Every other value uses the Korean month, day, hour and minute
		// format.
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

                        // Calendar.add carries into larger fields. For example, 00:00 minus one
                        // minute becomes 23:59 of the previous day. With lang 1 only HH:mm is
                        // shown, so the date change is not visible, but the saved value still
                        // carries it.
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
                        // isUpdate is raised before the change so anything reading it afterwards
                        // sees that the list was modified.
                        isUpdate = true;
						// position is captured when the dialog opens, so it must still index the
						// same row in the adapter when this is pressed. The list is reloaded right
						// after, which may shift positions.
						doDelete(ad.getId(position));
						// The list is reloaded for the day held in calendar, with isTerm passed
						// through, so the change appears before the dialog closes.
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
                        // suyuTime and stime are passed through from the activity fields
                        // unchanged.
                        doUpdate(ad.getId(position), StringUtil.formatDate("yyyyMMddHHmmss", etcCal.getTime()),
                                ad.getCategory(position), suyuTime, ad.getName(position).toString(),
                                ((EditText)dialog.findViewById(R.id.memo)).getText().toString(),
                                ((EditText)dialog.findViewById(R.id.etc_name)).getText().toString(), stime, "");
						loadList(StringUtil.formatDate("yyyyMMdd",
                                calendar.getTime()), true, isTerm);
                        dialog.dismiss();
					}
				});

		dialog.show();
		
	}

	public void sleepTime(final Report row, final Diary_Main_Adapter ad, final int position) {
		final Dialog dialog = new Dialog(Diary_Main.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(R.layout.dialog_care_sleep);
        mDialog = dialog;
        ((TextView) dialog.findViewById(R.id.title)).setText(getString(R.string.SLEEP));
		Date getTime = StringUtil.parseDate(row.getDate());

		Date eTime = null;
		// An empty end-time string means no end time yet. A null would throw here rather than be
		// treated as empty.
		if (row.getEtime().length() > 0) {
			eTime = StringUtil.parseDate(row.getEtime());
		}

		// setTime replaces every field, so the reused calendar carries nothing over from a
		// previous dialog.
		sleepStartCal.setTime(getTime);

		if (eTime != null) {
			sleepEndCal.setTime(eTime);
			mHour2 = sleepEndCal.get(Calendar.HOUR_OF_DAY);
			mMinute2 = sleepEndCal.get(Calendar.MINUTE);
		} else {
			sleepEndCal.setTime(getTime);
			mHour2 = sleepEndCal.get(Calendar.HOUR_OF_DAY);
			mMinute2 = sleepEndCal.get(Calendar.MINUTE);
		}

		mHour = sleepStartCal.get(Calendar.HOUR_OF_DAY);
		mMinute = sleepStartCal.get(Calendar.MINUTE);

        /*
        기상
         */
        ((Button) dialog.findViewById(R.id.wake_up))
                .setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // Sets the end to the current moment, date included, then shows both times
                        // and refreshes the end time and date buttons.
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
		
		switch (lang) {
		case 1:
			((Button)dialog.findViewById(R.id.stime)).setText(StringUtil.formatDate("HH:mm", sleepStartCal.getTime()));
			// The end time and date buttons are filled only when the row has an end time. This is
			// also what lets the save step detect "-".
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
						showDialog(0);
					}
				});

		((Button) dialog.findViewById(R.id.etime))
				.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						showDialog(1);
					}
				});
		((Button) dialog.findViewById(R.id.edate))
				.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						showDialog(9);
					}
				});

		((Button) dialog.findViewById(R.id.arrow_left))
                .setOnTouchListener(new RepeatListener(500, 20, new OnClickListener() {
                    public void onClick(View view) {

                        // Each firing moves the start by one minute. Because it can cross
                        // midnight, the start date can change without being shown.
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

                        // Each firing moves the end by one minute and can cross midnight the same
                        // way.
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

                        // Moves the end by whole days while keeping the time of day. The start
                        // date is never shifted here.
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
                        isUpdate = true;
                        // The end time is saved only when the etime button no longer shows "-".
                        // That button's text is set only when the row already had an end time,
                        // wake_up was pressed, an end-minute arrow fired, or sleepEtime() ran.
                        // Otherwise "" is stored even though sleepEndCal holds a value.
                        doUpdate(ad.getId(position), StringUtil.formatDate("yyyyMMddHHmmss", sleepStartCal.getTime()),
                                ad.getCategory(position), suyuTime, ad.getName(position).toString(),
                                ((EditText) dialog.findViewById(R.id.memo)).getText().toString(), "",
                                stime, ((Button)dialog.findViewById(R.id.etime)).getText().toString().equals("-") ? ""
                                        : StringUtil.formatDate("yyyyMMddHHmmss", sleepEndCal.getTime()));
						loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);
						dialog.dismiss();
					}
				});

		dialog.show();

	}

	/**
	 * Copies mHour/mMinute into the start calendar and keeps its date. For example, a start of Mar
	 * 3 23:10 with mHour=1 and mMinute=5 becomes Mar 3 01:05, not Mar 4. The stime button must
	 * exist in mDialog.
	 */
	public void sleepStime() {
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
	 * Same as sleepStime() for the end time, using mHour2/mMinute2. The date part of sleepEndCal
	 * is changed only by the day arrows and wake_up.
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
	 * Copies mHour/mMinute into peeCal and keeps its date. It needs a minute button in mDialog and
	 * sets no date from any row.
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
	 * This setter keeps etcCal's date and changes only the hour and minute. It writes to the
	 * minute button of the last opened dialog.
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
	 * Writes to the time button of mDialog, so the last opened dialog must have one.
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
	 * Same as moyuTime() but for euCal. Both use the shared mHour/mMinute, so only the dialog
	 * opened last gets a meaningful value.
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

}
