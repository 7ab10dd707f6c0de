/*
 * Walks the app screen by screen. Each pass builds the activity named by the last started intent,
 * runs the main looper for a second, prints what it shows, and then takes the next intent that
 * screen started. Registering on Join and the tap list are used only when a screen started nothing
 * by itself. The loop ends on the first screen that starts no activity after all of these.
 */
package com.GalvoNix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

/**
 * The start command (see README.md): starts the manifest's launcher activity under Robolectric as
 * Android would, follows each screen it opens and prints it (activity and visible texts). With
 * -Dbaby=NAME it registers a baby of that name on Join, as a user would, and follows on; with
 * -Dtap=ID,ID... it taps the views of those ids, in turn, while a screen opens nothing else; ID@X:Y
 * taps at that fraction of the view's width and height (for views that draw their own cells).
 * It plays the phone the app is made for: a Korean one (the ko qualifier) with shared storage mounted.
 * Not a test of its own: surefire runs it only when asked for by name (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko")
public class StartApp {

	@Test
	public void start() throws Exception {
		// Set before any activity is built, so every storage-state check made during setup already
		// sees shared storage as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Called before the first screen is built, so it is already running when any screen
		// starts.
		standin.StandInServer.start();
		Context app = RuntimeEnvironment.getApplication();
		// This is null when the manifest has no launcher activity; then the loop never runs and
		// nothing is printed.
		Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		String baby = System.getProperty("baby", "");
		// With no property, "".split(",") gives one empty entry, so the tap loop stops at once;
		// "a,,b" taps "a" and then stops at the empty entry.
		String[] taps = System.getProperty("tap", "").split(",");
		// Kept across screens, so each tap is used once over the whole run; taps left over when
		// one tap opens a screen go on to the next screen.
		int tap = 0;
		while (next != null) {
			// An intent without a component throws NullPointerException here, and a class that is
			// not an Activity makes asSubclass throw ClassCastException.
			Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			// Moves the looper clock on one second, so messages posted with a delay of up to a
			// second run before the screen is printed.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			System.out.println("== " + screen.getClass().getName());
			print(screen.getWindow().getDecorView());
			// Takes the first started intent off the shadow's queue; any further ones stay for
			// later calls.
			next = shadowOf(screen).getNextStartedActivity();
			// Only reached on a Join screen that started nothing on its own, and only when a baby
			// name was given.
			if (next == null && screen instanceof Join && !baby.isEmpty()) {
				System.out.println("-- registering " + baby);
				((EditText) screen.findViewById(R.id.name)).setText(baby);
				screen.findViewById(R.id.ok).performClick();
				next = shadowOf(screen).getNextStartedActivity();
			}
			// Taps go on against the same screen until one starts an activity, the list runs out
			// or an empty entry is met.
			while (next == null && tap < taps.length && !taps[tap].isEmpty()) {
				System.out.println("-- tapping " + taps[tap]);
				String[] at = taps[tap++].split("@");
				View view = screen.findViewById(screen.getResources().getIdentifier(at[0], "id", app.getPackageName()));
				if (at.length == 1) view.performClick();
				else touch(view, Float.parseFloat(at[1].split(":")[0]) * view.getWidth(), Float.parseFloat(at[1].split(":")[1]) * view.getHeight());
				// Up to 20 rounds of 50 ms real sleep plus 100 ms of looper time give a tap about
				// 1 s of wall time and 2 s of looper time to start something.
				for (int i = 0; i < 20 && next == null; i++) {
					Thread.sleep(50); // a tap may hand its work to a background task first
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
					next = shadowOf(screen).getNextStartedActivity();
				}
			}
		}
	}

	/** A finger's tap at (x, y) of the view, for views that draw their own cells. */
	private static void touch(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// The down and up events share the down time t and the up is stamped 50 ms later, so the
		// pair reads as a short press at one point.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static void print(View view) {
		// isShown is false when the view or any ancestor is hidden, so returning here skips the
		// whole hidden subtree.
		if (!view.isShown()) return;
		// EditText and Button extend TextView, so typed text and labels print too; an empty field
		// prints its hint in brackets, and one with neither prints nothing.
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			if (text.getText().length() > 0) System.out.println("   " + text.getText());
			else if (text.getHint() != null) System.out.println("   [" + text.getHint() + "]");
		}
		// Children print depth-first, in child order, after the parent's own text.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
		}
	}
}
