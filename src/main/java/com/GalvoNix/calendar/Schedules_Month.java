/*
 * Shows the month calendar. It builds a CalendarByMonth from the start date, the week-start
 * setting and the screen density, then hands that object's LayoutCreator to the
 * MultiPartScrollView, which asks it for the month views. Whenever the calendar reports a new
 * current month, the top title is rewritten. A result from a day screen that changed something
 * makes the pager redraw its months.
 */
package com.GalvoNix.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.GalvoNix.R;
import com.GalvoNix.utils.StringUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * The month calendar: hosts CalendarByMonth in a MultiPartScrollView, one month a part, starting
 * at the month of the extra "date" (a java.util.Date; today when absent). Setting's
 * "isCalStartMonDay" starts the weeks on Monday.
 */
public class Schedules_Month extends BaseActivity {

	CalendarByMonth calendarByMonth;
	MultiPartScrollView scrollView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.month);

		Date date = (Date) getIntent().getSerializableExtra("date");
		if (date == null) {
			date = new Date();
		}
		// The flag is the inverse of the preference, so the constructor receives true when weeks
		// start on Sunday.
		calendarByMonth = new CalendarByMonth(this, date, !mPrefs.getBoolean("isCalStartMonDay", false),
				getResources().getDisplayMetrics().density);
		// Keeps the title in step with paging; the first title is set just below, because the
		// listener only fires on changes.
		calendarByMonth.setOnDateChangeListener(new ICalendarUI.OnDateChangeListener() {
			@Override
			public void onDateChange(ICalendarUI calendarUI, Date currentDate) {
				setTopText(currentDate);
			}
		});
		setTopText(calendarByMonth.getCurrentDate());

		scrollView = (MultiPartScrollView) findViewById(R.id.part_inner);
		// Building waits in the view until it has a size, so setting the creator during onCreate
		// is enough.
		scrollView.setLayoutCreator(calendarByMonth.getLayoutCreator());
	}

	void setTopText(Date month) {
		String text;
		// lang comes from BaseActivity; only 1 picks month names from string resources, and every
		// other value uses the pattern below.
		switch (lang) {
		case 1:
			Calendar c = Calendar.getInstance();
			c.setTime(month);
			String[] months = new String[] { getString(R.string.JANUARY), getString(R.string.FEBRUARY),
					getString(R.string.MARCH), getString(R.string.APRIL), getString(R.string.MAY),
					getString(R.string.JUNE), getString(R.string.JULY), getString(R.string.AUGUST),
					getString(R.string.SEPTEMBER), getString(R.string.OCTOBER),
					getString(R.string.NOVEMBER), getString(R.string.DECEMBER) };
			// Calendar.MONTH is zero-based and matches the array index, e.g. MARCH is index 2.
			text = months[c.get(Calendar.MONTH)] + " " + StringUtil.formatDate("yyyy", month);
			break;
		default:
			// e.g. March 2021 becomes "2021년 3월".
			text = StringUtil.formatDate("yyyy년 M월", month);
			break;
		}
		((TextView) findViewById(R.id.top_txt)).setText(text);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The day list answers RESULT_FIRST_USER when it changed an entry.
		if (resultCode == RESULT_FIRST_USER) {
			// Redraws the three month views in place without changing the shown month.
			scrollView.redraw();
		}
	}
}
