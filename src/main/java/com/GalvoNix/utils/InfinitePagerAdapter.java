/*
 * PagerAdapter decorator that maps each large virtual position onto the wrapped adapter's real
 * position and forwards every other call unchanged. InfiniteViewPager.setAdapter reads
 * getStartPosition so the pager begins in the middle of the range.
 */
package com.GalvoNix.utils;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Repeats the pages of a wrapped adapter without end both ways: position p shows the wrapped page
 * p % realCount. InfiniteViewPager starts it in the middle, at a multiple of realCount, so that the
 * first page shown is the wrapped page 0. notifyDataSetChanged rebuilds every page shown.
 */
public class InfinitePagerAdapter extends PagerAdapter {
	/** Turns of the wrapped pages on each side of the start. */
	private static final int TURNS = 1000;

	private final PagerAdapter adapter;

	public InfinitePagerAdapter(PagerAdapter adapter) {
		this.adapter = adapter;
	}

	public int getRealCount() {
		return adapter.getCount();
	}

	/** The position the pager starts at: the wrapped page 0, TURNS turns from either end. */
	public int getStartPosition() {
		return getRealCount() * TURNS;
	}

	@Override
	public int getCount() {
		// Example: 3 real pages give 6000 positions and a start of 3000, leaving 3000 swipes
		// either way before an end.
		return getRealCount() * TURNS * 2;
	}

	private int real(int position) {
		// With 3 real pages, 3000 maps to 0, 3001 to 1 and 2999 to 2; pager positions are never
		// negative, so the remainder is always a valid index.
		return position % getRealCount();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return adapter.instantiateItem(container, real(position));
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		adapter.destroyItem(container, real(position), object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		adapter.setPrimaryItem(container, real(position), object);
	}

	@Override
	public void startUpdate(ViewGroup container) {
		adapter.startUpdate(container);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		adapter.finishUpdate(container);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return adapter.isViewFromObject(view, object);
	}

	@Override
	public int getItemPosition(Object object) {
		// Reporting no object as unchanged makes the pager destroy and re-create each live page on
		// a data change, through the wrapped adapter's destroyItem and instantiateItem.
		return POSITION_NONE;
	}

	@Override
	public float getPageWidth(int position) {
		return adapter.getPageWidth(real(position));
	}

	@Override
	public Parcelable saveState() {
		return adapter.saveState();
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		adapter.restoreState(state, loader);
	}
}
