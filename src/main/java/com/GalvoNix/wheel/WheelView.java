/*
 * Custom View that draws its adapter's item views itself instead of hosting them as children,
 * stacking them around currentItem and shifting them by scrollingOffset. Drags call doScroll,
 * flings start the Scroller, and taps hit-test a row. computeScroll feeds Scroller deltas either
 * through doScroll (a fling, which turns items) or straight into the offset (a slide to rest), and
 * a finished fling calls settle. Every current-item change passes through changeCurrent.
 */
package com.GalvoNix.wheel;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.GalvoNix.wheel.adapter.AbstractWheelTextAdapter;

/**
 * Vertical wheel picker. The adapter's item views are drawn in a column with the current item
 * centred. Dragging moves the column and changes the current item as items pass the centre, a fling
 * keeps it turning, and on release it settles on the nearest item. A tap on an item tells the
 * clicking listeners; each change of the current item tells the changing listeners (old, new).
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;

	private AbstractWheelTextAdapter viewAdapter;
	private int currentItem = 0;
	private boolean cyclic = false;
	/** Pixels the column is moved down from its rest position; kept within one item height. */
	private int scrollingOffset = 0;
	private int itemHeight = 0;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

	private final GestureDetector gestureDetector;
	private final Scroller scroller;
	private int lastScrollY;
	/** True while the scroller runs a fling (which turns items), false while it only settles the offset. */
	private boolean flinging;

	/**
	 * Only passed to the adapter as the parent argument; items are never attached to it here, and
	 * WheelView lays them out and draws them by hand.
	 */
	private final FrameLayout itemParent;
	private final List<View> itemCache = new ArrayList<View>();
	private final Paint centerPaint = new Paint();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemParent = new FrameLayout(context);
		scroller = new Scroller(context);
		centerPaint.setColor(0x22CB4E39);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Stops any running fling or slide so the finger catches the wheel where it is,
				// and keeps a scrolling parent from taking over the drag.
				scroller.forceFinished(true);
				if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is old minus new, so a downward drag turns into a positive offset that
				// brings earlier items to the centre.
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				flinging = true;
				lastScrollY = 0;
				// Starts from 0 with near-unbounded limits; computeScroll turns each change of
				// getCurrY into a doScroll delta, and lastScrollY is reset so the first delta
				// counts from 0.
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
				invalidate();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				int h = getItemHeight();
				// Example: a 200 px view, 40 px items, offset 0, tap at y 185: (185 − 100) / 40 =
				// 2.125 rounds to 2, so current + 2. The tap reports the item but leaves the
				// current item unchanged.
				int index = currentItem + Math.round((e.getY() - getHeight() / 2f - scrollingOffset) / h);
				index = validIndex(index);
				if (index >= 0) {
					// Listener lists are copied first, so a callback can add listeners without
					// breaking the loop.
					for (OnWheelClickedListener l : new ArrayList<OnWheelClickedListener>(clickingListeners)) l.onItemClicked(WheelView.this, index);
				}
				return true;
			}
		});
		// With long press off, a finger held still and then dragged still produces scroll events.
		gestureDetector.setIsLongpressEnabled(false);
	}

	public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		// Clearing the cached height and views makes the next measure and draw use the new
		// adapter's items; currentItem is kept.
		itemHeight = 0;
		itemCache.clear();
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Makes index the current item (wrapped on a cyclic wheel, ignored out of range otherwise) and
	 * tells the changing listeners. Animated, the column then slides to it from the old item's side.
	 */
	public void setCurrentItem(int index, boolean animated) {
		int count = itemsCount();
		if (count == 0) return;
		index = validIndex(index);
		if (index < 0 || index == currentItem) return;
		int shift = index - currentItem;
		// Cyclic wheels go the short way round: with 10 items, from 1 to 9 the shift of 8 exceeds
		// 5 and becomes −2.
		if (cyclic && Math.abs(shift) > count / 2) shift += shift > 0 ? -count : count;
		scroller.forceFinished(true);
		// The animated slide is one item height whatever the distance, and listeners hear of the
		// change before it starts.
		scrollingOffset = animated ? Integer.signum(shift) * getItemHeight() : 0;
		changeCurrent(index);
		slideToRest();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	private int itemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	/** index wrapped on a cyclic wheel; -1 when it is outside the items of a plain one. */
	private int validIndex(int index) {
		int count = itemsCount();
		if (count == 0) return -1;
		if (cyclic) return ((index % count) + count) % count;
		return index >= 0 && index < count ? index : -1;
	}

	private void changeCurrent(int index) {
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners)) l.onChanged(this, old, index);
	}

	private int getItemHeight() {
		// Measures item 0 once; the value stays cached until setViewAdapter clears it.
		if (itemHeight == 0 && itemsCount() > 0) {
			View item = viewAdapter.getItem(0, null, itemParent);
			item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			itemHeight = item.getMeasuredHeight();
		}
		if (itemHeight > 0) return itemHeight;
		// Fallback before an adapter or for a zero-height item: a fifth of the view, at least 1,
		// so callers dividing by it never divide by zero.
		return Math.max(1, getHeight() / VISIBLE_ITEMS);
	}

	/** Moves the column by delta pixels, turning the current item each time an item passes the centre. */
	private void doScroll(int delta) {
		int count = itemsCount();
		if (count == 0) return;
		int h = getItemHeight();
		scrollingOffset += delta;
		// Division truncates toward zero, so whole items passed become steps and the remainder
		// keeps its sign. With 40 px items, offset 30 plus 25 is 55: one step, current − 1, offset
		// 15; −55 gives current + 1 and offset −15.
		int steps = scrollingOffset / h;
		int pos = currentItem - steps;
		scrollingOffset -= steps * h;
		if (cyclic) {
			pos = validIndex(pos);
		} else {
			// A plain wheel clamps to its ends and zeroes the offset there, so the column cannot
			// be dragged past the first or last item.
			if (pos < 0 || pos > count - 1) scrollingOffset = 0;
			pos = Math.max(0, Math.min(count - 1, pos));
			if ((pos == 0 && scrollingOffset > 0) || (pos == count - 1 && scrollingOffset < 0)) scrollingOffset = 0;
		}
		if (pos != currentItem) changeCurrent(pos);
		invalidate();
	}

	/** Takes the item nearest the centre as current and slides the column to rest on it. */
	private void settle() {
		int h = getItemHeight();
		// More than half an item off rounds to the neighbour: with 40 px items, offset 25 exceeds
		// 20, so the previous item becomes current and the offset becomes −15 before sliding to 0.
		int dir = scrollingOffset > h / 2 ? -1 : scrollingOffset < -h / 2 ? 1 : 0;
		int pos = dir == 0 ? -1 : validIndex(currentItem + dir);
		if (pos >= 0) {
			scrollingOffset += dir * h;
			changeCurrent(pos);
		}
		slideToRest();
	}

	/** Slides the column from its offset back to rest, without turning items. */
	private void slideToRest() {
		if (scrollingOffset != 0) {
			flinging = false;
			lastScrollY = 0;
			scroller.startScroll(0, 0, 0, -scrollingOffset, 300);
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns true even when disabled or empty, so touches never fall through to views behind
		// the wheel.
		if (!isEnabled() || itemsCount() == 0) return true;
		gestureDetector.onTouchEvent(event);
		int action = event.getActionMasked();
		// The detector runs first, so a fling started by this UP leaves the scroller running and
		// settle waits until computeScroll sees the fling end.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) settle();
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.isFinished()) return;
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			int delta = y - lastScrollY;
			lastScrollY = y;
			if (flinging) doScroll(delta);
			else scrollingOffset += delta;
			if (!scroller.isFinished()) {
				postInvalidateOnAnimation();
				return;
			}
		}
		if (flinging) {
			flinging = false;
			settle();
		} else {
			// A finished slide ends exactly at rest, dropping any pixel the stepwise deltas left
			// over.
			scrollingOffset = 0;
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		// Width is the widest of at most the first 60 items, bounding the cost on long lists.
		for (int i = 0; i < Math.min(itemsCount(), 60); i++) {
			View item = viewAdapter.getItem(i, null, itemParent);
			item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			width = Math.max(width, item.getMeasuredWidth());
		}
		width += getPaddingLeft() + getPaddingRight();
		int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = itemsCount();
		if (count == 0) return;
		int h = getItemHeight();
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		float centerY = getHeight() / 2f;
		canvas.drawRect(0, centerY - h / 2f, getWidth(), centerY + h / 2f, centerPaint);
		// Rows drawn on each side: a 200 px view with 40 px items gives 200 / 40 / 2 + 2 = 4, so 9
		// rows; the spare rows cover items shifted in by an offset of up to one item.
		int half = getHeight() / h / 2 + 2;
		for (int k = -half; k <= half; k++) {
			int index = validIndex(currentItem + k);
			if (index < 0) continue;
			int slot = k + half;
			while (itemCache.size() <= slot) itemCache.add(null);
			View item = viewAdapter.getItem(index, itemCache.get(slot), itemParent);
			itemCache.set(slot, item);
			item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
			item.layout(0, 0, width, h);
			canvas.save();
			canvas.translate(getPaddingLeft(), centerY - h / 2f + k * h + scrollingOffset);
			item.draw(canvas);
			canvas.restore();
		}
	}
}
