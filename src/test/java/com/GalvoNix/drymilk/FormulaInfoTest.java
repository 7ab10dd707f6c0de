/*
 * Robolectric tests for the formula-info registration flow. setUp writes the current baby to the
 * "mom" prefs, clicks the hub's formula tile and builds Dry_Start from the Intent that tile sends.
 * register() fills in the form with touches and clicks, then polls the main looper until the
 * activity finishes or a toast appears, because the request completes off the main thread. The
 * server started in setUp records each registration in MomRegistHandler.moms, and the tests match
 * that list's size against the id saved in prefs and passed on to Dry_List.
 */
package com.GalvoNix.drymilk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.GalvoNix.Main;
import com.GalvoNix.R;
import com.GalvoNix.appBoard.AppBoardNewList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.MomRegistHandler;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FormulaInfoTest {

	/**
	 * Built in setUp from the hub's Intent, so its baby extras come from the prefs written just
	 * before.
	 */
	private Dry_Start start;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		// The hub's formula tile sends the current baby from the prefs that Join writes.
		RuntimeEnvironment.getApplication().getSharedPreferences("mom", 0).edit()
				.putString("currentBabyName", "하늘").putString("currentBabyBirthDay", "20240105").commit();
		Main hub = Robolectric.buildActivity(Main.class).setup().get();
		hub.findViewById(R.id.diet_ic).performClick();
		start = Robolectric.buildActivity(Dry_Start.class, shadowOf(hub).getNextStartedActivity()).setup().get();
	}

	private void touch(int id) {
		View v = start.findViewById(id);
		// A down and an up event are sent rather than performClick, for views that react to raw
		// touches.
		v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** Fills in the form as a user would (father, 33, 부산) and waits for the screen it opens. */
	private Intent register() throws InterruptedException {
		touch(R.id.radio_man);
		((EditText) start.findViewById(R.id.age)).setText("33");
		start.findViewById(R.id.local).performClick();
		Dialog regions = ShadowDialog.getLatestDialog();
		regions.findViewById(R.id.local_busan).performClick();
		// Picking a region closes the region dialog.
		assertFalse(regions.isShowing());
		start.findViewById(R.id.start).performClick();
		// Polls for up to 200 rounds of 25 ms. It stops early on success, when the activity
		// finishes, or on failure, when any toast is shown.
		for (int i = 0; i < 200 && !start.isFinishing() && ShadowToast.shownToastCount() == 0; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Null when the activity started nothing.
		return shadowOf(start).getNextStartedActivity();
	}

	@Test
	public void registrationStoresTheAssignedIdAndOpensTheList() throws Exception {
		Intent list = register();
		// The last recorded registration is the one this test just sent.
		Map<String, String> sent = MomRegistHandler.moms.get(MomRegistHandler.moms.size() - 1);
		assertEquals("부산", sent.get("area"));
		assertEquals("M", sent.get("sex"));
		assertEquals("33", sent.get("age"));
		SharedPreferences mom = start.getSharedPreferences("mom", 0);
		// The assigned id equals the number of registrations recorded, so the newest gets the
		// list's size.
		String id = String.valueOf(MomRegistHandler.moms.size());
		assertEquals(id, mom.getString("momId", null));
		assertEquals("33", mom.getString("momAge", null));
		assertEquals("부산", mom.getString("momLocal", null));
		assertEquals("M", mom.getString("momGender", null));
		assertEquals(Dry_List.class.getName(), list.getComponent().getClassName());
		assertEquals("하늘", list.getStringExtra("currentBabyName"));
		assertEquals("20240105", list.getStringExtra("currentBabyBirthDay"));
		assertEquals(id, list.getStringExtra("momId"));
		assertEquals("부산", list.getStringExtra("momLocal"));
	}

	@Test
	public void unreachableServerSavesNothingAndStaysForAnotherTry() throws Exception {
		String port = System.getProperty("http.proxyPort");
		// Port 1 for the HTTP proxy is how this test makes the server unreachable; the finally
		// block restores the old value for later tests.
		System.setProperty("http.proxyPort", "1");
		try {
			assertNull(register());
			assertFalse(start.isFinishing());
			// A failed registration leaves no momId in the prefs.
			assertNull(start.getSharedPreferences("mom", 0).getString("momId", null));
			assertEquals("서버에 연결하지 못했습니다. 잠시 후 다시 시도해주세요.", ShadowToast.getTextOfLatestToast());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void faqOpensAndCloses() {
		start.findViewById(R.id.btn_right).performClick();
		Dialog faq = ShadowDialog.getLatestDialog();
		assertTrue(faq.isShowing());
		assertEquals(start.getString(R.string.FAQ), ((TextView) faq.findViewById(R.id.subject)).getText().toString());
		faq.findViewById(R.id.close).performClick();
		assertFalse(faq.isShowing());
	}

	@Test
	public void listShowsTheRegistrationAndOpensTheFormulaBoard() throws Exception {
		Dry_List list = Robolectric.buildActivity(Dry_List.class, register()).setup().get();
		String shown = ((TextView) list.findViewById(R.id.content)).getText().toString();
		// The list text includes every registered value, with gender M shown as a word, not a
		// letter.
		for (String value : new String[] { "하늘", "20240105", "33", "부산", "아빠", String.valueOf(MomRegistHandler.moms.size()) })
			assertTrue(shown, shown.contains(value));
		list.findViewById(R.id.talk).performClick();
		Intent board = shadowOf(list).getNextStartedActivity();
		// The talk button opens the formula board.
		assertEquals(AppBoardNewList.class.getName(), board.getComponent().getClassName());
		assertEquals(2341, board.getIntExtra("getId", 0));
	}
}
