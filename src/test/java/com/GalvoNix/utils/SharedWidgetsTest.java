package com.GalvoNix.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.GalvoNix.wheel.OnWheelChangedListener;
import com.GalvoNix.wheel.OnWheelClickedListener;
import com.GalvoNix.wheel.WheelView;
import com.GalvoNix.wheel.adapter.NumericWheelAdapter;

@RunWith(RobolectricTestRunner.class)
public class SharedWidgetsTest {
	static int views;

	public static class Page extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
			views++;
			return new TextView(getActivity());
		}
	}

	@Test
	public void infinitePagerRepeatsFourFragmentsBothWaysAndRebuildsThem() {
		final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		InfiniteViewPager pager = new InfiniteViewPager(activity, null);
		pager.setId(0x7f0a0001);
		activity.setContentView(pager);
		pager.setAdapter(new InfinitePagerAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return new Page();
			}

			@Override
			public int getCount() {
				return 4;
			}
		}));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, pager.getCurrentItem() % 4);
		assertTrue(pager.getCurrentItem() > 100);
		int start = pager.getCurrentItem();
		for (int position : new int[] { start + 1, start + 2, start + 1, start, start - 1, start - 2 }) {
			pager.setCurrentItem(position, false);
			shadowOf(Looper.getMainLooper()).idle();
			for (int p = position - 1; p <= position + 1; p++) {
				Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + (p % 4));
				assertTrue("page " + p, page.isAdded() && !page.isDetached() && page.getView() != null);
			}
		}
		int before = views;
		pager.getAdapter().notifyDataSetChanged();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before + 3, views);
	}

	@Test
	public void wheelTellsChangesAndTaps() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		WheelView wheel = new WheelView(activity, null);
		wheel.setViewAdapter(new NumericWheelAdapter(activity, 1, 31));
		final List<String> seen = new ArrayList<String>();
		wheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView w, int oldValue, int newValue) {
				seen.add(oldValue + ">" + newValue);
			}
		});
		wheel.addClickingListener(new OnWheelClickedListener() {
			public void onItemClicked(WheelView w, int itemIndex) {
				seen.add("tap" + itemIndex);
				w.setCurrentItem(itemIndex, true);
			}
		});
		wheel.setCurrentItem(5);
		wheel.setCurrentItem(5, true);
		wheel.setCurrentItem(40);
		assertEquals(5, wheel.getCurrentItem());
		wheel.setCyclic(true);
		wheel.setCurrentItem(-1, true);
		assertEquals(30, wheel.getCurrentItem());

		wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
		wheel.layout(0, 0, 200, 500);
		long now = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 400, 0));
		assertEquals(0, seen.indexOf("0>5"));
		assertEquals(1, seen.indexOf("5>30"));
		assertTrue(seen.toString(), seen.get(2).startsWith("tap") && !seen.get(2).equals("tap30"));
		assertEquals(seen.get(2).substring(3), "" + wheel.getCurrentItem());
	}
}
