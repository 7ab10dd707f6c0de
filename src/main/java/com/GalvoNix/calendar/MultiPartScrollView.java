/*
 * Pages horizontally through numbered parts while keeping only three views. build() asks the
 * LayoutCreator for the parts currentNo-1, currentNo and currentNo+1, and place() shifts them
 * sideways by the drag offset. A finished swipe calls move(), which rotates the view array and
 * redraws only the view that came round to the far side. Building waits until both the creator and
 * a non-zero size exist, whichever of the two arrives last.
 */
package com.GalvoNix.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Horizontal pager of numbered parts (the month calendar's months): it keeps the part shown and
 * its two neighbours, built by a LayoutCreator, and a swipe past a quarter of the width moves one
 * part, redrawing the part that comes round for the new neighbour.
 */
public class MultiPartScrollView extends FrameLayout {

	/**
	 * Builds and redraws the parts; part numbers count from 0, the part shown first.
	 */
	public interface LayoutCreator {
		void setDimens(int width, int height);

		/**
		 * Called before the views rotate, while currentNo still holds oldNo.
		 */
		void onBeforeChange(int oldNo, int destNo);

		/**
		 * Called after the rotation and redraw, with currentNo already equal to destNo.
		 */
		void onChange(int oldNo, int destNo);

		View createLayout(int no);

		void redrawLayout(View layout, int no);

		void restoreLayout(View layout);

		void cloneLayout(View layoutFrom, View layoutTo);
	}

	/**
	 * Stays null until setLayoutCreator; until then build() does nothing and parts stays empty.
	 */
	LayoutCreator layoutCreator = null;
	/** Left neighbour, part shown, right neighbour. */
	View[] parts = new View[3];
	/**
	 * Number of the part in the middle slot; it can go negative when paging backward from 0.
	 */
	int currentNo = 0;
	float downX;
	/**
	 * Live horizontal drag distance in pixels; it is added to every part's position and reset to 0
	 * after a page change or a snap-back.
	 */
	float offset = 0;
	/**
	 * Smallest finger movement, in pixels, before a drag steals the touch from the children.
	 */
	int touchSlop;

	public MultiPartScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setLayoutCreator(LayoutCreator layoutCreator) {
		this.layoutCreator = layoutCreator;
		build();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		build();
	}

	/**
	 * Discards all three views and builds fresh ones, so a size change or a new creator redraws
	 * everything at the current part number.
	 */
	void build() {
		if (layoutCreator == null || getWidth() == 0 || getHeight() == 0) return;
		removeAllViews();
		layoutCreator.setDimens(getWidth(), getHeight());
		for (int i = 0; i < 3; i++) {
			// Slot i holds part currentNo+i-1; e.g. with currentNo 0 the slots hold parts -1, 0
			// and 1.
			parts[i] = layoutCreator.createLayout(currentNo + i - 1);
			// Built while this view is laid out, after measuring: measured here for the same pass.
			parts[i].measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
			addView(parts[i]);
		}
		place();
	}

	void place() {
		for (int i = 0; i < 3; i++) {
			// With width 1080 and offset -200, the slots sit at -1280, -200 and 880, so dragging
			// left reveals the right neighbour.
			if (parts[i] != null) parts[i].setTranslationX((i - 1) * getWidth() + offset);
		}
	}

	/**
	 * Moves by step parts (1 forward, -1 back).
	 */
	public void move(int step) {
		// Nothing has been built yet, so there is nothing to move.
		if (parts[1] == null) return;
		int oldNo = currentNo;
		int destNo = currentNo + step;
		layoutCreator.onBeforeChange(oldNo, destNo);
		// The leaving middle part is restored before it becomes a neighbour.
		layoutCreator.restoreLayout(parts[1]);
		View recycled;
		if (step > 0) {
			recycled = parts[0];
			parts[0] = parts[1];
			parts[1] = parts[2];
			parts[2] = recycled;
		} else {
			recycled = parts[2];
			parts[2] = parts[1];
			parts[1] = parts[0];
			parts[0] = recycled;
		}
		currentNo = destNo;
		// The recycled view now lies beyond the new middle; e.g. currentNo 5 and step 1 give
		// destNo 6, and the recycled view is redrawn as part 7.
		layoutCreator.redrawLayout(recycled, destNo + step);
		offset = 0;
		place();
		layoutCreator.onChange(oldNo, destNo);
	}

	/**
	 * Redraws the three parts from their data, e.g. after the day list changed an entry.
	 */
	public void redraw() {
		for (int i = 0; i < 3; i++) {
			// Each slot is redrawn with the same number formula that build() uses, so currentNo
			// does not change.
			if (parts[i] != null) layoutCreator.redrawLayout(parts[i], currentNo + i - 1);
		}
		invalidate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Remembers the start here too, because once the drag is intercepted onTouchEvent may
			// never see this DOWN.
			downX = ev.getX();
			return false;
		case MotionEvent.ACTION_MOVE:
			// Taps go to the children; a horizontal move past the touch slop takes the rest of the
			// gesture.
			return Math.abs(ev.getX() - downX) > touchSlop;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			offset = ev.getX() - downX;
			place();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float dx = ev.getX() - downX;
			// A quarter of the width is the threshold, e.g. 270 px when the width is 1080; swiping
			// left moves forward and swiping right moves back.
			if (dx < -getWidth() / 4f) {
				move(1);
			} else if (dx > getWidth() / 4f) {
				move(-1);
			} else {
				// A shorter drag snaps back to the current part.
				offset = 0;
				place();
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
