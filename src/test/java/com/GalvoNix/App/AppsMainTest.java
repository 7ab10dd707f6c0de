/*
 * Robolectric tests for the apps list screen opened from the hub's apps tile. Entries are posted
 * as form data before the screen opens, AsyncTask work runs inline, and the package manager shadow
 * fakes which apps are installed and launchable. The tests check each row's name, detail, rank
 * label, ribbon and icon, where a tap leads in each install state, and that a failed fetch leaves
 * the list empty.
 */
package com.GalvoNix.App;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.GalvoNix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppsMainTest {
	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		// Runs each AsyncTask's background work directly on the calling thread, so loading
		// finishes during setup.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private static void addApp(String... fields) throws Exception {
		StringBuilder form = new StringBuilder();
		// fields come in name, value pairs, so their count must be even; ("type", "B", "rank",
		// "1") gives type=B&rank=1, each value URL-encoded as UTF-8.
		for (int i = 0; i < fields.length; i += 2) form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		HttpURLConnection conn = (HttpURLConnection) new URL("http://applist.example/entry/json").openConnection();
		conn.setDoOutput(true);
		try (OutputStream out = conn.getOutputStream()) {
			out.write(form.toString().getBytes("UTF-8"));
		}
		assertEquals(200, conn.getResponseCode());
		conn.getInputStream().close();
	}

	private static ListView openAppsList() {
		// as the hub's apps tile opens it
		com.GalvoNix.Main main = Robolectric.buildActivity(com.GalvoNix.Main.class).setup().get();
		main.findViewById(R.id.app_ic).performClick();
		// Building Apps_Main from the intent Main actually started keeps its extras as in the app.
		Apps_Main activity = Robolectric.buildActivity(Apps_Main.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Runs UI work posted while the list loaded, so the adapter is in place on return.
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) activity.findViewById(R.id.list);
	}

	@Test
	public void listsTheServersAppsWithIconAndRibbonAndOpensTheAppOrItsMarketPage() throws Exception {
		File icon = new File(RuntimeEnvironment.getApplication().getCacheDir(), "icon.png");
		try (FileOutputStream out = new FileOutputStream(icon)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Only this entry is type B with an icon; the other two are type X with no image.
		addApp("name", "가계부", "detail", "돈 관리", "package", "com.example.money", "imgUrl", "file://" + icon.getPath(), "type", "B", "rank", "1");
		addApp("name", "일기장", "detail", "하루 기록", "package", "com.example.diary", "imgUrl", "", "type", "X", "rank", "2");
		addApp("name", "위젯", "detail", "홈 화면", "package", "com.example.widget", "imgUrl", "", "type", "X", "rank", "3");
		for (String pkg : new String[] { "com.example.diary", "com.example.widget" }) {
			PackageInfo installed = new PackageInfo();
			installed.packageName = pkg;
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		}
		// Only the diary package gets a launcher match, so the widget is installed but cannot be
		// launched.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.diary");
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = "com.example.diary";
		launcher.activityInfo.name = "com.example.diary.Main";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launch, launcher);

		ListView list = openAppsList();
		assertTrue(list.getAdapter().getCount() >= 3);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("가계부", ((TextView) row.findViewById(R.id.text)).getText().toString());
		assertEquals("돈 관리", ((TextView) row.findViewById(R.id.detail)).getText().toString());
		assertEquals("1위", ((TextView) row.findViewById(R.id.rank)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.ribbon)).getDrawable());
		ImageView image = (ImageView) row.findViewById(R.id.image);
		// The icon arrives asynchronously: polls up to 100 times, 50 ms apart (about 5 s), idling
		// the main looper each time to deliver it.
		for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull("icon loaded", image.getDrawable());
		// Row 1 reuses row 0's view as convertView, so this checks that a type X row clears the
		// ribbon a type B row had set.
		assertNull(((ImageView) list.getAdapter().getView(1, row, list).findViewById(R.id.ribbon)).getDrawable());

		// Not installed: the tap opens the package's market details page.
		list.performItemClick(null, 0, 0);
		Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.example.money", market.getDataString());
		// Installed with a launcher: the tap starts an intent for that package.
		list.performItemClick(null, 1, 1);
		assertEquals("com.example.diary", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getPackage());
		list.performItemClick(null, 2, 2); // installed, but without a launcher screen
		assertEquals("market://details?id=com.example.widget", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}

	@Test
	public void anUnreachableServerGivesAnEmptyList() throws Exception {
		String port = System.getProperty("http.proxyPort");
		// The socket closes at the end of the try, freeing its port, so the proxy port points
		// where nothing listens and the fetch fails.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			ListView list = openAppsList();
			assertTrue(list.getAdapter() == null || list.getAdapter().getCount() == 0);
		} finally {
			// Restored in finally so a failed assertion does not leave the proxy port broken for
			// later tests.
			System.setProperty("http.proxyPort", port);
		}
	}
}
