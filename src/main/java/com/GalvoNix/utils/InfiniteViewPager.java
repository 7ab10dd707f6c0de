/*
 * ViewPager subclass that jumps to an InfinitePagerAdapter's middle position whenever one is set,
 * and can ignore touch input through a flag.
 */
package com.GalvoNix.utils;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for an InfinitePagerAdapter: a new adapter starts at its start position, so pages can be
 * swiped both ways. setPagingDisabled blocks swiping until setPagingEnabled.
 */
public class InfiniteViewPager extends ViewPager {
	private boolean pagingEnabled = true;

	public InfiniteViewPager(Context context) {
		super(context);
	}

	public InfiniteViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		if (adapter instanceof InfinitePagerAdapter) {
			// Without smooth scrolling, so the jump is not animated across thousands of pages.
			setCurrentItem(((InfinitePagerAdapter) adapter).getStartPosition(), false);
		}
	}

	public void setPagingDisabled() {
		pagingEnabled = false;
	}

	public void setPagingEnabled() {
		pagingEnabled = true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While disabled the super call is skipped, so ViewPager never sees the gesture and the
		// event is left unconsumed for children and parents.
		return pagingEnabled && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return pagingEnabled && super.onTouchEvent(event);
	}
}
