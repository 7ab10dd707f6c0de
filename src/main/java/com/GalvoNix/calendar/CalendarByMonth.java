/*
 * Draws a month calendar as pages for a scrolling container, with each page a plain View whose
 * background bitmap is painted once and then patched cell by cell. The bitmap holds a weekday
 * header row and a 6×7 grid of 42 days, and each cell shows the day number, a lunar date, holiday
 * strips and diary strips. A CalendarInfo stored as each view's tag holds that page's month, its
 * grid date range, per-cell event and diary lists, and the selected cell. Touch coordinates map to
 * a cell index: the first tap highlights the cell and a second tap on it opens a schedule list for
 * that date. setDimens must run before any page is created or drawn, because every drawing and
 * hit-test step reads the units it builds.
 */
package com.GalvoNix.calendar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.GalvoNix.R;
import com.GalvoNix.data.Diary;
import com.GalvoNix.data.ScheduleDAO;
import com.GalvoNix.utils.DateUtil;
import com.GalvoNix.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CalendarByMonth implements ICalendarUI {

	/**
	 * Static, so each new constructor call replaces it for every instance; views, drawables and
	 * intents created by LayoutCreator all use whichever activity was set last.
	 */
	static BaseActivity activity = null;

	/**
	 * Stays null until setDimens runs; draw, drawDay and calcNoFromPoint all dereference it.
	 */
	CalendarUnits units = null;

	Date dateInitial = null;
	Date dateToday = null;

	int calendarWidth = 0;
	int calendarHeight = 0;

	/**
	 * Month offset of the page now shown, counted from dateInitial; it changes only through
	 * changeIndex.
	 */
	int monthIndex = 0;

	/**
	 * When true, column 0 is Sunday; otherwise column 0 is Monday and Sunday sits in column 6.
	 */
	boolean isFirstDaySunday = false;

	LayoutCreator layoutCreator = null;

	OnDateChangeListener dateChangeListener = null;

	float deviceFactor = 1.0f;

	public CalendarByMonth(BaseActivity activity, Date dateInitial,
			boolean isFirstDaySunday, float deviceFactor) {
		CalendarByMonth.activity = activity;

		this.dateInitial = dateInitial;
		dateToday = new Date();
		this.isFirstDaySunday = isFirstDaySunday;
		layoutCreator = new LayoutCreator(this);

		this.deviceFactor = deviceFactor;
	}

	public void setDimens(int calendarWidth, int calendarHeight) {
		this.calendarWidth = calendarWidth;
		this.calendarHeight = calendarHeight;

		units = new CalendarUnits(activity.getResources(), calendarWidth,
				calendarHeight, deviceFactor);
	}

	public LayoutCreator getLayoutCreator() {
		return layoutCreator;
	}

	/**
	 * The listener fires only on a real change, so repeated onChange calls with the same
	 * destination produce a single callback.
	 */
	void changeIndex(int no) {
		if (monthIndex != no) {
			monthIndex = no;

			if (dateChangeListener != null) {
				dateChangeListener.onDateChange(this, getCurrentDate());
			}
		}
	}

	@Override
	public Date getCurrentDate() {
		// The day is set to 1 before the months are added, so the result is always the first of
		// the target month. Adding a month to January 31 directly would clamp to the end of
		// February, but this way it gives February 1. The time of day comes from dateInitial.
		Calendar c = Calendar.getInstance();
		c.setTime(dateInitial);

		c.set(Calendar.DATE, 1);
		c.add(Calendar.MONTH, monthIndex);

		return c.getTime();
	}

	@Override
	public void setOnDateChangeListener(OnDateChangeListener listener) {
		this.dateChangeListener = listener;
	}

	@Override
	public OnDateChangeListener getOnDateChangeListener() {
		return dateChangeListener;
	}

	// ///////////////////////////////////////////////////////////////////////
	// 내부 유틸
	static class CalendarInfo {

		CalendarByMonth calendarByMonth = null;

		private Date baseDate = null;
		private Date firstDate = null;
		private Date lastDate = null;

		/**
		 * -1 means no cell is selected; otherwise the value is a grid index from 0 to 41.
		 */
		private int selectedNo = -1;

		/**
		 * Keys are grid cell indices, so one diary can appear in several cells' lists.
		 */
		private HashMap<Integer, List<Diary>> infoFinder = new HashMap<Integer, List<Diary>>();

		private HashMap<Integer, List<Event>> holyDayFinder = new HashMap<Integer, List<Event>>();

		public CalendarInfo(CalendarByMonth calendarByMonth, int no) {
			this.calendarByMonth = calendarByMonth;

			setBaseDate(no);
		}

		/**
		 * The grid starts on the week's first column. DAY_OF_WEEK runs 1 for Sunday to 7 for
		 * Saturday, and in Monday-first mode it is remapped so Monday is 1 and Sunday is 7. The
		 * calendar then steps back dw-1 days. Example: a month starting on Wednesday gives dw 4,
		 * stepping back 3 days to a Sunday in Sunday-first mode, or dw 3, stepping back 2 days to
		 * a Monday in Monday-first mode. lastDate is 41 days later, which covers exactly 42 cells.
		 */
		private void setBaseDate(int no) {
			Calendar c = Calendar.getInstance();
			c.setTime(calendarByMonth.dateInitial);

			c.set(Calendar.DATE, 1);
			if (no != 0) {
				c.add(Calendar.MONTH, no);
			}

			baseDate = c.getTime();

			int dw = c.get(Calendar.DAY_OF_WEEK);
			if (calendarByMonth.isFirstDaySunday == false) {
				if (dw == Calendar.SUNDAY) {
					dw = 7;
				} else {
					dw--;
				}
			}
			c.add(Calendar.DATE, -(dw - 1));
			firstDate = c.getTime();

			c.add(Calendar.DATE, 41);
			lastDate = c.getTime();
		}

		public Date getBaseDate() {
			return baseDate;
		}

		public Date getFirstDateOfCalendar() {
			return firstDate;
		}

		public Date getLastDateOfCalendar() {
			return lastDate;
		}

		public Date getToday() {
			return calendarByMonth.dateToday;
		}

		public int getSelectedNo() {
			return selectedNo;
		}

		public void setSelected(int selectedNo) {
			this.selectedNo = selectedNo;
		}

		public void clearSelected() {
			selectedNo = -1;
		}

		public Calendar getSelectedDate() {
			return getDateForNo(selectedNo);
		}

		/**
		 * Builds a new Calendar each call, so callers may change the result; index 7 is the same
		 * column one row below index 0.
		 */
		public Calendar getDateForNo(int no) {
			Calendar c = Calendar.getInstance();
			c.setTime(firstDate);
			c.add(Calendar.DATE, no);
			return c;
		}

		public List<Event> getHolyDays(int no){
			return holyDayFinder.get(no);
		}
		
		public List<Diary> getInfos(int no) {
			return infoFinder.get(no);
		}

		/**
		 * Start and end are parsed from the same date string, so each diary spans one day. They
		 * are clamped to the grid range and turned into cell offsets from firstDate with dateDiff,
		 * and the diary is appended to every cell from start to end inclusive.
		 */
		public void addInfo(List<Diary> list) {
			DateUtil dateUtil = DateUtil.getInstance();

			for (Diary diary : list) {
				Date dts = StringUtil.parseDate(diary.getDate());
				Date dte = StringUtil.parseDate(diary.getDate());

				if (dts.getTime() < firstDate.getTime()) {
					dts = firstDate;
				}
				if (dte.getTime() > lastDate.getTime()) {
					dte = lastDate;
				}

				int startIndex = dateUtil.dateDiff(dts, firstDate);
				int endIndex = startIndex + dateUtil.dateDiff(dte, dts);

				for (int i = startIndex; i <= endIndex; i++) {
					List<Diary> listDay = infoFinder.get(i);
					if (listDay == null) {
						listDay = new ArrayList<Diary>();
						infoFinder.put(i, listDay);
					}

					listDay.add(diary);
				}
			}
		}
		
		/**
		 * Events span their start and end millis, clamped to the grid. An all-day event (value 1)
		 * ends one cell earlier than a timed one (value 0), so a span whose end is exactly one day
		 * after its start fills one cell instead of two. Other values keep the timed computation.
		 */
		public void addHolyDay(List<Event> list) {
			DateUtil dateUtil = DateUtil.getInstance();

			for (Event event : list) {
				long begin = event.getStartMillis();
				long end = event.getEndMillis();
				Date dts = new Date(begin);
				Date dte = new Date(end);

				if (dts.getTime() < firstDate.getTime()) {
					dts = firstDate;
				}
				if (dte.getTime() > lastDate.getTime()) {
					dte = lastDate;
				}

				int startIndex = dateUtil.dateDiff(dts, firstDate);
				int endIndex = startIndex + dateUtil.dateDiff(dte, dts);

				switch (event.getAllDay()) {
				case 0: // 비 하루종일 일때
					endIndex = startIndex + dateUtil.dateDiff(dte, dts);
					break;
				case 1: // 하루종일일때
					endIndex = startIndex + dateUtil.dateDiff(dte, dts) - 1 ;
					break;
				}

				for (int i = startIndex; i <= endIndex; i++) {
					List<Event> listDay = holyDayFinder.get(i);
					if (listDay == null) {
						listDay = new ArrayList<Event>();
						holyDayFinder.put(i, listDay);
					}

					listDay.add(event);
				}
			}
		}
		
	}

	// ///////////////////////////////////////////////////////////////////////

	public static class LayoutCreator implements
			com.GalvoNix.calendar.MultiPartScrollView.LayoutCreator {

		CalendarByMonth base = null;

		private LayoutCreator(CalendarByMonth base) {
			this.base = base;
		}

		@Override
		public void setDimens(int calendarWidth, int calendarHeight) {
			base.setDimens(calendarWidth, calendarHeight);
		}

		@Override
		public void onBeforeChange(int oldNo, int destNo) {
		}

		@Override
		public void onChange(int oldNo, int destNo) {
			// Page switches update monthIndex, and through changeIndex the date-change listener.
			base.changeIndex(destNo);
		}

		@Override
		public View createLayout(int no) {
			// Order matters here: the CalendarInfo is filled and set as the tag before draw,
			// because draw reads the tag. Touch handling reacts only to ACTION_DOWN and consumes
			// it only when the point lands on a day cell. Taps on the header or outside the grid
			// return false, so the event is not consumed here.
			View view = new View(activity);
			view.setLayoutParams(new FrameLayout.LayoutParams(
					base.calendarWidth, base.calendarHeight));
			Log.i("INFO", "W/H=" + base.calendarWidth + "/" + base.calendarHeight);
			CalendarInfo calendarInfo = new CalendarInfo(base, no);

			loadData(calendarInfo);
			
			view.setTag(calendarInfo);
			draw(view);
			view.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						int no = calcNoFromPoint((int) event.getX(),
								(int) event.getY());
						if (no >= 0) {
							dayClick(v, no);
							return true;
						}
					}

					return false;
				}
			});

			return view;
		}

		@Override
		public void redrawLayout(View layout, int no) {
			// Reuses the view but replaces its tag with a freshly loaded CalendarInfo, so any
			// selection is dropped, and then repaints a new bitmap for page no.
			CalendarInfo calendarInfo = new CalendarInfo(base, no);
			
			loadData(calendarInfo);
			
			
			layout.setTag(calendarInfo);
			draw(layout, no);
		}

		@Override
		public void restoreLayout(View view) {
			// Only the highlight is removed; the rest of the bitmap is left as drawn.
			clearSelected(view);
		}

		@Override
		public void cloneLayout(View layoutFrom, View layoutTo) {
			Log.i("INFO",
					"baseDate from = "
							+ StringUtil.format(((CalendarInfo) layoutFrom
									.getTag()).getBaseDate()));
			Log.i("INFO",
					"baseDate to = "
							+ StringUtil.format(((CalendarInfo) layoutTo
									.getTag()).getBaseDate()));

			// Both views then share one drawable and one CalendarInfo, so later selection drawing
			// on either view paints the bitmap the other view also shows.
			layoutTo.setBackgroundDrawable(layoutFrom.getBackground());
			layoutTo.setTag(layoutFrom.getTag());
		}

		/**
		 * Repaints only the selected cell in its normal state directly onto the background bitmap,
		 * avoiding a full redraw; postInvalidate then schedules the screen update.
		 */
		void clearSelected(View view) {
			CalendarInfo calendarInfo = (CalendarInfo) view.getTag();
			if (calendarInfo.getSelectedNo() >= 0) {
				Canvas canvas = new Canvas(
						((BitmapDrawable) view.getBackground()).getBitmap());
				drawDay(calendarInfo, canvas, calendarInfo.getSelectedNo(),
						false);
				calendarInfo.clearSelected();
				view.postInvalidate();
			}
		}

		/**
		 * A tap on a new cell first repaints the old highlight as normal and then paints the new
		 * cell selected. A repeat tap on the already selected cell launches Schedules_Dialog_List
		 * with that date formatted as yyyyMMdd, using request code 0.
		 */
		void dayClick(View view, int selectedNo) {
			CalendarInfo calendarInfo = (CalendarInfo) view.getTag();

			int oldSelectedNo = calendarInfo.getSelectedNo();
			if (oldSelectedNo != selectedNo) {
				Canvas canvas = new Canvas(
						((BitmapDrawable) view.getBackground()).getBitmap());
				if (oldSelectedNo >= 0) {
					drawDay(calendarInfo, canvas, oldSelectedNo, false);
				}
				drawDay(calendarInfo, canvas, selectedNo, true);

				view.postInvalidate();

				calendarInfo.setSelected(selectedNo);
			} else {
				// 선택 한번더 클릭했을 경우 이벤트 싸이드를 진행시켜 주자.
				Intent intent = new Intent(activity,
						Schedules_Dialog_List.class);
				intent.putExtra("date", StringUtil.formatDate("yyyyMMdd",
						calendarInfo.getSelectedDate().getTime()));
				activity.startActivityForResult(intent, 0);
			}
		}

		void draw(View view, int no) {
			CalendarInfo calendarInfo = (CalendarInfo) view.getTag();
			// Recomputes the tag's base and grid dates for page no before the full repaint.
			calendarInfo.setBaseDate(no);

			draw(view);
		}

		/**
		 * Allocates a new ARGB_8888 bitmap at the units size on every call, paints the header and
		 * all 42 cells in unselected state, and installs it as the view background.
		 */
		void draw(View view) {
			CalendarInfo calendarInfo = (CalendarInfo) view.getTag();

			CalendarUnits units = base.units;

			Bitmap bm = Bitmap.createBitmap(units.width, units.height,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bm);

			drawWeekday(canvas);
			for (int i = 0; i < 6 * 7; i++) {
				drawDay(calendarInfo, canvas, i, false);
			}

			BitmapDrawable bd = new BitmapDrawable(bm);

			view.setBackgroundDrawable(bd);
		}

		// ///////////////////////////////////////////////////////////////////////
		// 서브
		// 위치 계산

		public int calcNoFromPoint(int x, int y) {
			// The Sunday column is wider by dayBoxWidthSunday minus dayBoxWidth. In Sunday-first
			// mode that extra width is subtracted before dividing. Example: with widths 100 and
			// 120, x=250 gives (250-20)/100 = column 2. In Monday-first mode the wide Sunday
			// column is last, so x past six normal widths is clamped to column 6. The header
			// returns -1, as does any y beyond the sixth row. Row 2, column 3 gives index 17.
			CalendarUnits units = base.units;

			int xpos, ypos;

			if (base.isFirstDaySunday) {
				xpos = (x - (units.dayBoxWidthSunday - units.dayBoxWidth))
						/ units.dayBoxWidth;
				if (xpos < 0) {
					xpos = 0;
				}
			} else {
				xpos = x / units.dayBoxWidth;
				if (xpos > 6) {
					xpos = 6;
				}
			}

			if (y < units.weekdayBoxHeight) {
				return -1;
			}

			ypos = (y - units.weekdayBoxHeight) / units.dayBoxHeight;

			if (xpos < 0 || xpos > 6 || ypos < 0 || ypos > 5) {
				return -1;
			}
			else{
				return ypos * 7 + xpos;

			}
		}

		/**
		 * Inverse of calcNoFromPoint: the column is no%7 and the row is no/7, with the wider box
		 * placed first or last depending on the week start. Example: in Sunday-first mode with
		 * widths 100 and 120, no=9 is column 2, row 1, giving left 220 and width 100. With
		 * isForWeekday the box is placed in the header row instead, and the row is ignored.
		 */
		public void calcDayArea(int no, Rect rect, boolean isForWeekday) {
			CalendarUnits units = base.units;

			int nox = (no % 7);
			int noy = (no / 7);

			int left, width;
			if (base.isFirstDaySunday) {
				left = (nox == 0 ? 0 : units.dayBoxWidth * nox
						+ (units.dayBoxWidthSunday - units.dayBoxWidth));
				width = nox == 0 ? units.dayBoxWidthSunday : units.dayBoxWidth;
			} else {
				left = units.dayBoxWidth * nox;
				width = nox == 6 ? units.dayBoxWidthSunday : units.dayBoxWidth;
			}

			int top, height;
			if (isForWeekday) {
				top = 0;
				height = units.weekdayBoxHeight;
			} else {
				top = units.weekdayBoxHeight + units.dayBoxHeight * noy;
				height = units.dayBoxHeight;
			}

			rect.set(left, top, left + width, top + height);
		}

		// ///////////////////////////////////////////////////////////////////////
		// 그리기

		void drawWeekday(Canvas canvas) {
			// Column i shows label i in Sunday-first mode. In Monday-first mode it shows label
			// i+1, with column 6 wrapping to label 0, and the weekend colours move to columns 5
			// and 6. Text is centred using its measured bounds, whose left and top offsets are
			// subtracted because drawText positions from the baseline.
			CalendarUnits units = base.units;

			Paint pBgNormal = units.getPaintForRect(
					units.colorBgWeekdayNormal, true);
			Paint pBgSunday = units.getPaintForRect(units.colorBgWeekdaySunday,
					true);
			Paint pBgSaturday = units.getPaintForRect(
					units.colorBgWeekdaySaturday, true);
			Paint pBorder = units.getPaintForLine(units.colorBorder);
			Paint pTextNormal = units.getPaintForText(CalendarUnits.TEXTTYPE_WEEKDAY,
					units.textSizeWeekday, units.colorWeekdayNormal);
			Paint pTextSunday = units.getPaintForText(CalendarUnits.TEXTTYPE_WEEKDAY,
					units.textSizeWeekday, units.colorWeekdaySunday);
			Paint pTextSaturday = units.getPaintForText(CalendarUnits.TEXTTYPE_WEEKDAY,
					units.textSizeWeekday, units.colorWeekdaySaturday);

			Rect bounds = new Rect();
			Rect boxrect = new Rect();
			String[] weekdaytext = new String[] { "일", "월", "화", "수", "목", "금",
					"토" };
			for (int i = 0; i < 7; i++) {
				String text;
				Paint pText;
				Paint pBg;
				if (base.isFirstDaySunday) {
					text = weekdaytext[i];
					pText = i == 0 ? pTextSunday : (i == 6 ? pTextSaturday
							: pTextNormal);
					pBg = i == 0 ? pBgSunday : (i == 6 ? pBgSaturday
							: pBgNormal);
				} else {
					text = weekdaytext[(i < 6 ? i + 1 : 0)];
					pText = i == 6 ? pTextSunday : (i == 5 ? pTextSaturday
							: pTextNormal);
					pBg = i == 6 ? pBgSunday : (i == 5 ? pBgSaturday
							: pBgNormal);
				}

				pText.getTextBounds(text, 0, text.length(), bounds);
				calcDayArea(i, boxrect, true);
				canvas.drawRect(boxrect, pBg);

				float cx = (boxrect.width() - bounds.width()) / 2;
				float cy = (boxrect.height() - bounds.height()) / 2;

				canvas.drawText(text, boxrect.left + cx - bounds.left,
						boxrect.top + cy - bounds.top, pText);
				canvas.drawLine(boxrect.right - 1, boxrect.top,
						boxrect.right - 1, boxrect.bottom, pBorder);
			}

			// boxrect still holds the last header box here, so this line runs along the bottom
			// edge of the header.
			canvas.drawLine(0, boxrect.bottom - 1, units.width,
					boxrect.bottom - 1, pBorder);
		}

		Rect drawDay(CalendarInfo info, Canvas canvas, int no, boolean isOn) {
			// cix picks index 1 of each colour pair when the cell is selected, otherwise index 0.
			// Background priority is today, then other month, then normal. Font priority is other
			// month, then today, then Sunday, then Saturday, then normal. isDayToday requires the
			// date to be in the page's own month.
			Calendar date = info.getDateForNo(no);

			Calendar ctoday = Calendar.getInstance();
			ctoday.setTime(info.getToday());

			Calendar cbaseDate = Calendar.getInstance();
			cbaseDate.setTime(info.getBaseDate());

			boolean isOtherMonth = cbaseDate.get(Calendar.MONTH) != date.get(Calendar.MONTH);

			boolean isDayToday = isOtherMonth == false
					&& ctoday.get(Calendar.YEAR) == date.get(Calendar.YEAR)
					&& ctoday.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR);

			int cix = isOn ? 1 : 0;

			CalendarUnits units = base.units;

			Rect rect = new Rect();
			calcDayArea(no, rect, false);

			// 배경색
			int bgColor;
			if (isDayToday) {
				bgColor = units.colorBgToday[cix];
			} else if (isOtherMonth) {
				bgColor = units.colorBgOtherMonth[cix];
			} else {
				bgColor = units.colorBgNormal[cix];
			}

			// 글자색
			int dayFontColor, lunarFontColor;
			boolean isSunday = date.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
			boolean isSaturday = date.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY;

			if (isOtherMonth) {
				if (isSunday) {
					dayFontColor = units.colorDayOtherMonthSunday[cix];
					lunarFontColor = units.colorLunarOtherMonthSunday[cix];
				} else if (isSaturday) {
					dayFontColor = units.colorDayOtherMonthSaturday[cix];
					lunarFontColor = units.colorLunarOtherMonthSaturday[cix];
				} else {
					dayFontColor = units.colorDayOtherMonthNormal[cix];
					lunarFontColor = units.colorLunarOtherMonthNormal[cix];
				}
			} else if (isDayToday) {
				dayFontColor = units.colorDayToday[cix];
				lunarFontColor = units.colorLunarToday[cix];
			} else if (isSunday) {
				dayFontColor = units.colorDaySunday[cix];
				lunarFontColor = units.colorLunarSunday[cix];
			} else if (isSaturday) {
				dayFontColor = units.colorDaySaturday[cix];
				lunarFontColor = units.colorLunarSaturday[cix];
			} else {
				dayFontColor = units.colorDayNormal[cix];
				lunarFontColor = units.colorLunarNormal[cix];
			}

			if (isOn) {
				Paint pFill = units.getPaintForRect(bgColor, true);
				// The fill stops one pixel short of the right and bottom edges, where the border
				// lines sit, so a selected cell keeps the borders painted earlier.
				canvas.drawRect(rect.left, rect.top, rect.right - 1,
						rect.bottom - 1, pFill);
			} else {

				Paint pFill = units.getPaintForRect(bgColor, true);
				canvas.drawRect(rect.left, rect.top, rect.right - 1,
						rect.bottom - 1, pFill);

				Paint pBorder = units.getPaintForLine(units.colorBorder);
				canvas.drawLine(rect.right - 1, rect.top, rect.right - 1,
						rect.bottom, pBorder);
				canvas.drawLine(rect.left, rect.bottom - 1, rect.right,
						rect.bottom - 1, pBorder);
			}

			// 공휴일/오늘일정
			List<Event> holydays = info.getHolyDays(no);
			List<Diary> infos = info.getInfos(no);

			// 일자. 공휴일일 경우는 빨간색으로 한다.
			Paint fontDay = units.getPaintForText(CalendarUnits.TEXTTYPE_NUMBER,
					units.textSizeDay, dayFontColor);

			Date lunar29Date = date.getTime();
			// date.getTime() returns a new Date, so pushing it 24 hours forward looks at the next
			// day without moving the cell's own date.
			lunar29Date.setHours(lunar29Date.getHours()+24);
			Calendar lunar29Cal = Calendar.getInstance();
			lunar29Cal.setTime(lunar29Date);

			// These lunar month-day pairs, and the day before lunar 1/1 (12/29 or 12/30), draw the day
			// number in the Sunday colour. The string's characters 4–5 are the lunar month and 6–7 the day.
			if( Lunar2Solar.s2l(lunar29Cal).substring(4).contains("0101") 
					|| Lunar2Solar.s2l(date).substring(4).contains("0101")
					|| Lunar2Solar.s2l(date).substring(4).contains("0102")
					|| Lunar2Solar.s2l(date).substring(4).contains("0814")
					|| Lunar2Solar.s2l(date).substring(4).contains("0815")
					|| Lunar2Solar.s2l(date).substring(4).contains("0816")){
				
				fontDay = units.getPaintForText(CalendarUnits.TEXTTYPE_NUMBER,
						units.textSizeDay, isOtherMonth?units.colorDayOtherMonthSunday[cix]:units.colorDaySunday[cix]);
			}
			// Any holiday event whose calendar id equals 2 also switches the day number to the
			// Sunday colour; the first match is enough.
			if(holydays != null && holydays.size()>0){
				for(Event event:holydays){
					if(event.getCalendat_id() == 2){
						fontDay = units.getPaintForText(CalendarUnits.TEXTTYPE_NUMBER,
								units.textSizeDay, isOtherMonth?units.colorDayOtherMonthSunday[cix]:units.colorDaySunday[cix]);
						break;
					}
				}	
			}

			Rect bounds = new Rect();
			String daytext = String.valueOf(date.get(Calendar.DAY_OF_MONTH));
			fontDay.getTextBounds(daytext, 0, daytext.length(), bounds);
			// The day number is drawn at the cell's top-left corner, offset by padding, with the
			// glyph box rather than the baseline aligned to it.
			canvas.drawText(daytext, rect.left - bounds.left + units.paddingX,
					rect.top - bounds.top + units.paddingY, fontDay);

			int dayTextHeight = bounds.height();

			// 음력
			String s = Lunar2Solar.s2l(date);
			// The lunar month comes from characters 4 to 6 and the day from characters 6 to 8.
			int lmonth = StringUtil.toInt(s.substring(4, 6));
			int lday = StringUtil.toInt(s.substring(6, 8));

			// A lunar label appears on lunar day 1 and every fifth day (5, 10 … 30), and on every
			// day while the cell is selected. Example: lunar month 3, day 15 prints "3.15",
			// right-aligned and centred on the day number's height.
			if (lday == 1 
					|| lday % 5 == 0) {
				Paint fontLunar = units.getPaintForText(
						CalendarUnits.TEXTTYPE_NUMBER, units.textSizeLunar,
						lunarFontColor);
				String lunartext = lmonth + "." + lday;
				fontLunar.getTextBounds(lunartext, 0, lunartext.length(),
						bounds);
				canvas.drawText(lunartext,
						rect.right - bounds.width() - bounds.left
								- units.paddingX, rect.top - bounds.top
								+ units.paddingY
								+ (dayTextHeight - bounds.height()) / 2,
						fontLunar);				
			}
			else if (isOn) {
				Paint fontLunar = units.getPaintForText(
						CalendarUnits.TEXTTYPE_NUMBER, units.textSizeLunar,
						lunarFontColor);
				String lunartext = lmonth + "." + lday;
				fontLunar.getTextBounds(lunartext, 0, lunartext.length(),
						bounds);
				canvas.drawText(lunartext,
						rect.right - bounds.width() - bounds.left
								- units.paddingX, rect.top - bounds.top
								+ units.paddingY
								+ (dayTextHeight - bounds.height()) / 2,
						fontLunar);
			}

			// Running vertical offset inside the cell: holiday strips stack from eventStartY, and
			// diary strips continue below them, each eventHeight tall.
			int cy = units.eventStartY;
			float esz;


			if (holydays != null && holydays.size() > 0) {
				// Clipping to the cell keeps strips that run past it from painting over
				// neighbouring cells.
				canvas.save(Canvas.CLIP_SAVE_FLAG);
				canvas.clipRect(rect.left + 0, rect.top + 0, rect.right - 1
						+ 0, rect.bottom - 1 + 0);

				esz = units.textSizeEvent;
				for (Event event : holydays) {

					String eventName = event.getTitle();
					int color = event.getColor();
					Paint pBg = units.getPaintForRect(color, true);
					Paint pText = units.getPaintForText(
							CalendarUnits.TEXTTYPE_EVENT, esz, -1);
					try {
						// A yellow event background gets a different text colour; every other
						// colour gets -1, which is opaque white. A failure while measuring is
						// ignored, and bounds then keeps its previous values.
						switch(color){
						case Color.YELLOW:
							pText = units.getPaintForText(
									CalendarUnits.TEXTTYPE_EVENT, esz, -3511659);
							break;
						default:
							pText = units.getPaintForText(
									CalendarUnits.TEXTTYPE_EVENT, esz, -1);
						}
						pText.getTextBounds(eventName, 0, eventName.length(),
								bounds);	
					}
					catch(Exception e) {

					}


					canvas.drawRect(rect.left, rect.top + cy, rect.right - 1,
							rect.top + cy + units.eventHeight, pBg);
					canvas.drawText(eventName, rect.left + units.paddingX
							- bounds.left,
							rect.top + cy
									+ (units.eventHeight - bounds.height())
									/ 2f - bounds.top, pText);

					cy += units.eventHeight;

					if (cy >= rect.bottom) {
						break;
					}
				}

				canvas.restore();
			}

			if (infos != null && infos.size() > 0) {
				canvas.save(Canvas.CLIP_SAVE_FLAG);
				canvas.clipRect(rect.left + 0, rect.top + 0, rect.right - 1
						+ 0, rect.bottom - 1 + 0);

				esz = units.textSizeEvent;
				for (Diary diary : infos) {
					String eventName = diary.getContent();
					if(eventName.length() == 0){
						eventName = "무제";
					}
				
					
					// The gallery icon is drawn only when a .png or .jpg file named after the
					// diary's image exists in the Momple/diary folder of external storage; any
					// exception while checking counts as text-only.
					boolean isOnlyText = false;
					try{
						if(new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Momple/diary/"+diary.getImage()+".png").exists() == false
							&& new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Momple/diary/"+diary.getImage()+".jpg").exists() == false){
							isOnlyText=true;	
						}
					}catch(Exception e){
						isOnlyText= true;
					}

					// Every diary strip uses the same fixed background colour, unlike holidays,
					// which use each event's own colour.
					Paint pBg = units.getPaintForRect(0xffe892c1, true);
					Paint pText = units.getPaintForText(
							CalendarUnits.TEXTTYPE_EVENT, esz, -1);

					pText.getTextBounds(eventName, 0, eventName.length(),
							bounds);

					canvas.drawRect(rect.left, rect.top + cy, rect.right - 1,
							rect.top + cy + units.eventHeight, pBg);

					if(isOnlyText == false){
						canvas.drawBitmap(((BitmapDrawable)(activity.getResources().getDrawable(R.drawable.icon_gallery_s))).getBitmap(),
								rect.left + units.paddingX
								- bounds.left,
								rect.top + cy
										+ (units.eventHeight - bounds.height())
										/ 2f - bounds.top, null);

					}


					canvas.drawText(eventName, rect.left + units.paddingX
							- bounds.left,
							rect.top + cy
									+ (units.eventHeight - bounds.height())
									/ 2f - bounds.top, pText);

					cy += units.eventHeight;

					if (cy >= rect.bottom) {
						break;
					}
				}

				canvas.restore();
			}
			
			// The today outline is skipped for a selected cell. Four nested rectangles are drawn,
			// each inset one more pixel, with alpha 255, 171, 87 and 3 for i 0 to 3, while the RGB
			// from colorBorderC is kept by the mask above.
			if (isDayToday && !isOn) {
				// 오늘 테두리: 같은 색으로 안쪽으로 갈수록 투명도를 높여 그린다.
				int color = units.colorBorderC;
				long colorT = (color & 0x00ffffff);

				for (int i = 0; i < 4; i++) {
					color = (int) ((256 - i * 84 - 1) * 0x01000000 + colorT);
					Log.i("INFO", "color=" + String.format("%x", color));

					Paint pLine = units.getPaintForRect(color, false);
					canvas.drawRect(rect.left + i, rect.top + i, rect.right - 2
							- i, rect.bottom - 2 - i, pLine);
				}
			}

			return rect;
		}

		/**
		 * Holidays are read for exactly the grid's date range, while diaries are read from the
		 * grid start with a null end. Both are indexed into the CalendarInfo before the page is
		 * drawn.
		 */
		private void loadData(CalendarInfo info) {
			Date calendarDateStart = info.getFirstDateOfCalendar();
			Date calendarDateEnd = info.getLastDateOfCalendar();

			ScheduleDAO dao = activity.createScheduleDAO();
			List<Event> eventList = dao.readHoliDay(calendarDateStart,calendarDateEnd);

			
			List<Diary> infoList = activity.createDiaryDAO().readDateDiary(calendarDateStart, null);

			
			info.addHolyDay(eventList);
			info.addInfo(infoList);

			
			for (int i = 0; i < infoList.size(); i++) {
				infoList.get(i).getContent();
			}
		}

		// ///////////////////////////////////////////////////////////////////////
	}

}
