/*
 * Touch listener that clicks on press and then repeats through a main-looper Handler: the repeat
 * Runnable reposts itself while downView is set, and UP or CANCEL clears downView and removes the
 * pending post.
 */
package com.GalvoNix.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;

/**
 * Touch listener for a button that repeats while held: it clicks once on press, again after
 * initialInterval ms, then every normalInterval ms until the finger is lifted.
 */
public class RepeatListener implements OnTouchListener {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final int initialInterval;
	private final int normalInterval;
	private final OnClickListener clickListener;
	private View downView;

	private final Runnable repeat = new Runnable() {
		@Override
		public void run() {
			if (downView == null) return;
			// Posts the next run before clicking, so a slow click does not shift the schedule;
			// with 400 and 100, clicks fall at 0, 400, 500, 600 ms.
			handler.postDelayed(this, normalInterval);
			clickListener.onClick(downView);
		}
	};

	public RepeatListener(int initialInterval, int normalInterval, OnClickListener clickListener) {
		this.initialInterval = initialInterval;
		this.normalInterval = normalInterval;
		this.clickListener = clickListener;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Drops any pending repeat, so a second press never runs two chains at once.
			handler.removeCallbacks(repeat);
			downView = view;
			view.setPressed(true);
			handler.postDelayed(repeat, initialInterval);
			clickListener.onClick(view);
			// Consuming DOWN is what lets the later UP or CANCEL reach this listener; sliding off
			// the view does not stop the repeat.
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			handler.removeCallbacks(repeat);
			view.setPressed(false);
			downView = null;
			return true;
		}
		return false;
	}
}
