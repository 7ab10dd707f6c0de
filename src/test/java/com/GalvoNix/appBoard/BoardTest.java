/*
 * Robolectric tests for the community board screens, run against StandInServer, which setUp starts
 * and whose stored posts BoardHandler.posts counts. post writes a post over HTTP as another device
 * would. open builds AppBoardNewList and settle waits for its load to be drawn. Each post fills
 * two rows, a header with name and time and then the text, so row 2k+1 holds post k's text.
 */
package com.GalvoNix.appBoard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.text.ClipboardManager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.GalvoNix.Main;
import com.GalvoNix.R;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

import standin.BoardHandler;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {

	/**
	 * The header of a post titled with the stored nickname plus this device's name; such posts are
	 * drawn as this user's own.
	 */
	private static final String ME = "맘 (" + Build.DEVICE + ")";

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		// The nickname the list compares with post titles and the write screen fills in.
		RuntimeEnvironment.getApplication().getSharedPreferences("Diet2", 0).edit().putString("myId2", "맘").commit();
	}

	/** Another user's (or my earlier) post, sent to the board server's write address. */
	private static void post(int board, String title, String text) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://www.appboard.example/appboard/write.php").openConnection();
		c.setDoOutput(true);
		// A form-encoded body; title and description are URL-encoded as UTF-8, so Korean text and
		// parentheses arrive intact.
		c.getOutputStream().write(("board_id=" + board + "&title=" + URLEncoder.encode(title, "UTF-8")
				+ "&description=" + URLEncoder.encode(text, "UTF-8")).getBytes("UTF-8"));
		// Any status other than 200 fails the test; closing the input stream ends the request.
		assertEquals(200, c.getResponseCode());
		c.getInputStream().close();
	}

	/** Lets the load run (its progress dialog closes when the page is drawn). */
	private static void settle() throws InterruptedException {
		// Waits up to 200 rounds of 25 ms while no dialog has been shown yet or the latest one is
		// still open, then gives the looper 300 ms more for posts made after drawing.
		for (int i = 0; i < 200 && (ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().isShowing()); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	private static AppBoardNewList open(Intent intent) throws InterruptedException {
		AppBoardNewList list = Robolectric.buildActivity(AppBoardNewList.class, intent).setup().get();
		settle();
		return list;
	}

	private static LinearLayout rows(AppBoardNewList list) {
		return (LinearLayout) list.findViewById(R.id.appboard_linearView);
	}

	private static String text(LinearLayout rows, int i) {
		// Assumes every row is a TextView.
		return ((TextView) rows.getChildAt(i)).getText().toString();
	}

	@Test
	public void boardShowsStoredPostsPageByPage() throws Exception {
		for (int i = 1; i <= 24; i++)
			post(2020, "이웃" + i + " (폰)", "글 " + i);
		// Posted last, so this one leads the newest-first list.
		post(2020, ME, "내 글 (웃음)");
		AppBoardNewList list = open(new Intent().putExtra("getId", 2020));
		assertEquals("정보공유방", ((TextView) list.findViewById(R.id.top_txt)).getText().toString());
		LinearLayout rows = rows(list);
		// The first page holds PAGE_SIZE posts at two rows each.
		assertEquals(2 * BoardHandler.PAGE_SIZE, rows.getChildCount());
		// newest first: my own post, on the right, its emoticon drawn as a picture
		assertEquals("방금전 | " + ME, text(rows, 0));
		assertEquals(Gravity.RIGHT, ((LinearLayout.LayoutParams) rows.getChildAt(1).getLayoutParams()).gravity);
		Spanned mine = (Spanned) ((TextView) rows.getChildAt(1)).getText();
		// "(웃음)" in the text is drawn as one ImageSpan.
		assertEquals(1, mine.getSpans(0, mine.length(), ImageSpan.class).length);
		assertEquals("이웃24 (폰) | 방금전", text(rows, 2));
		assertEquals("글 24", text(rows, 3));

		ScrollView scroll = (ScrollView) list.findViewById(R.id.appboard_scView);
		// Scrolling to the bottom loads the next page; all 25 posts then give 50 rows, with the
		// oldest, "글 1", at row 49.
		scroll.scrollTo(0, rows.getHeight());
		settle();
		assertEquals(2 * 25, rows.getChildCount());
		assertEquals("글 1", text(rows, 49));

		post(2020, "이웃25 (폰)", "새 글");
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // each load is read at once, drawn when the main thread gets to it
		list.findViewById(R.id.appboard_refresh).performClick();
		// After two quick reloads the list holds exactly one first page, with the new post leading
		// it at row 1.
		list.findViewById(R.id.appboard_refresh).performClick(); // again before the first load is drawn
		settle();
		assertEquals(2 * BoardHandler.PAGE_SIZE, rows.getChildCount());
		assertEquals("새 글", text(rows, 1));
	}

	@Test
	public void searchReloadsWithMatchingPosts() throws Exception {
		post(333, "이웃 (폰)", "분유 추천해요");
		post(333, "이웃 (폰)", "이유식 질문");
		post(333, "이웃 (폰)", "분유 바꿨어요");
		AppBoardNewList list = open(new Intent().putExtra("getId", 333));
		// Three posts give six rows.
		assertEquals(6, rows(list).getChildCount());

		list.findViewById(R.id.btn_search).performClick();
		Intent asked = shadowOf(list).getNextStartedActivity();
		AppBoardSearch search = Robolectric.buildActivity(AppBoardSearch.class, asked).setup().get();
		((EditText) search.findViewById(R.id.appboard_edt_name)).setText("분유");
		search.findViewById(R.id.appboard_btn_search2).performClick();
		assertTrue(search.isFinishing());
		// The search screen returns 78 with the query in searchTxt.
		assertEquals(78, shadowOf(search).getResultCode());
		assertEquals("분유", shadowOf(search).getResultIntent().getStringExtra("searchTxt"));

		// Handing the result back reloads only matching posts: two posts, four rows, newest first.
		shadowOf(list).receiveResult(asked, 78, shadowOf(search).getResultIntent());
		settle();
		LinearLayout rows = rows(list);
		assertEquals(4, rows.getChildCount());
		assertEquals("분유 바꿨어요", text(rows, 1));
		assertEquals("분유 추천해요", text(rows, 3));
	}

	@Test
	public void writtenPostIsStoredAndShownAsMine() throws Exception {
		Main hub = Robolectric.buildActivity(Main.class).setup().get();
		hub.findViewById(R.id.talk_ic).performClick(); // the hub's community tile
		AppBoardNewList list = open(shadowOf(hub).getNextStartedActivity());
		list.findViewById(R.id.btn_right).performClick();
		Intent asked = shadowOf(list).getNextStartedActivity();
		// The tile opens board 2019, and the write intent carries an advertising id other than the
		// "none_idg" default.
		assertEquals(2019, asked.getIntExtra("getId", 0));
		assertNotEquals("none_idg", asked.getStringExtra("advertising_ID"));

		AppBoardWrite write = Robolectric.buildActivity(AppBoardWrite.class, asked).setup().get();
		// The name field is filled in from myId2.
		assertEquals("맘", ((EditText) write.findViewById(R.id.appboard_edt_name)).getText().toString());
		((EditText) write.findViewById(R.id.appboard_edt_name)).setText("새맘");
		// The server's count before writing, so exactly one post must be added.
		int stored = BoardHandler.posts.size();
		write.findViewById(R.id.appboard_btn_write2).performClick();
		// Empty content is refused with a toast, and the screen stays open.
		assertEquals("내용을 입력해주세요.", ShadowToast.getTextOfLatestToast());
		assertFalse(write.isFinishing());

		((EditText) write.findViewById(R.id.appboard_edt_content)).setText("첫 글이에요");
		write.findViewById(R.id.appboard_btn_write2).performClick();
		settle();
		assertTrue(write.isFinishing());
		assertEquals(stored + 1, BoardHandler.posts.size());
		// On success the screen returns 77 with the new nickname and saves it as myId2.
		assertEquals(77, shadowOf(write).getResultCode());
		assertEquals("새맘", shadowOf(write).getResultIntent().getStringExtra("nickName"));
		assertEquals("새맘", write.getSharedPreferences("Diet2", 0).getString("myId2", null));

		// Handing 77 back reloads the list, and the new post shows as this user's, under the new
		// nickname.
		shadowOf(list).receiveResult(asked, 77, shadowOf(write).getResultIntent());
		settle();
		LinearLayout rows = rows(list);
		assertEquals("방금전 | 새맘 (" + Build.DEVICE + ")", text(rows, 0));
		assertEquals("첫 글이에요", text(rows, 1));
	}

	@Test
	public void aDeviceOnTheBanListReadsButCannotWrite() throws Exception {
		// A post on board 1140 naming this device's advertising id stops writing: the board still
		// lists posts, but the write button starts nothing and toasts instead.
		post(1140, "운영자", "차단: " + AdvertisingIdClient.getAdvertisingIdInfo(RuntimeEnvironment.getApplication()).getId());
		post(2019, "이웃 (폰)", "안녕하세요");
		// With no getId extra the list shows board 2019, where "안녕하세요" was posted.
		AppBoardNewList list = open(new Intent());
		assertEquals("안녕하세요", text(rows(list), 1));
		list.findViewById(R.id.btn_right).performClick();
		assertNull(shadowOf(list).getNextStartedActivity());
		assertEquals("글쓰기가 제한된 기기입니다.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void postCanBeCopiedSharedAndDeveloperMailedAndCafeOpened() throws Exception {
		post(2341, "이웃 (폰)", "좋은 분유 정보");
		AppBoardNewList list = open(new Intent().putExtra("getId", 2341));
		assertEquals("분유톡", ((TextView) list.findViewById(R.id.top_txt)).getText().toString());
		TextView bubble = (TextView) rows(list).getChildAt(1);

		bubble.performLongClick();
		// Item 0 of the long-press dialog copies the post text through
		// android.text.ClipboardManager.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("좋은 분유 정보", clipboard.getText().toString());

		bubble.performLongClick();
		// Item 1 starts a chooser that wraps an ACTION_SEND carrying the post text.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		Intent chooser = shadowOf(list).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("좋은 분유 정보", send.getStringExtra(Intent.EXTRA_TEXT));

		// The options-menu item starts a SENDTO mail intent to the developer.
		shadowOf(list).clickMenuItem(R.id.menu_to_dev);
		Intent mail = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:developer@mail.example", mail.getDataString());

		// The picture button starts an ACTION_VIEW intent to a web page.
		list.findViewById(R.id.btn_picture).performClick();
		Intent cafe = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, cafe.getAction());
		assertEquals("m.cafe.naver.com", cafe.getData().getHost());
	}
}
