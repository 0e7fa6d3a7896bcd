/*
 * Robolectric tests that walk the app's start and main screen: launcher to splash to guide to
 * main, the prompt for a newer version and its download, backing up and restoring the database,
 * the missing-storage exit, the footer tabs with back handling, the cache-clearing and share menu
 * entries, and the header photo. One BackendServer is shared by the whole class, and
 * TestDevice.device() prepares the device before each test. shownFragment() drains the main looper
 * and returns the single visible fragment; collectTexts() gathers the shown text for the printout.
 */
package koc.closet.phone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import koc.closet.model.Product;
import koc.closet.utils.ClosetDao;
import koc.closet.utils.StateData;
import koc.common.cache.FileCache;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The start as a user meets it: launcher, splash, guide, main screen with its tabs, menu and header. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StartTest {

	private static BackendServer server;

	@BeforeClass
	public static void startServer() throws IOException {
		server = TestDevice.server();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void device() {
		TestDevice.device();
	}

	/** Prints what the main screen shows: mvn -q test -Dtest=StartTest#launcherSplashGuideMain */
	@Test
	public void launcherSplashGuideMain() throws Exception {
		// The launch intent the package manager resolves for the app, as a launcher would send it.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("koc.closet.phone");
		Activity_Init init = Robolectric.buildActivity(Activity_Init.class, launch).setup().get();
		assertTrue(init.findViewById(R.id.splash_img).isShown());
		// The splash starts nothing right away.
		assertNull(shadowOf(init).getNextStartedActivity());
		// After 1.5 s of looper time, the splash has started the guide and finished itself.
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		Intent guide = shadowOf(init).getNextStartedActivity();
		assertEquals(Activity_Welcome.class.getName(), guide.getComponent().getClassName());
		assertTrue(init.isFinishing());

		Activity_Welcome welcome = Robolectric.buildActivity(Activity_Welcome.class, guide).setup().get();
		ImageView[] dots = welcome.dots;
		// The focused indicator follows the pager's current page.
		assertEquals(R.drawable.page_indicator_focused, shadowOf(dots[0].getBackground()).getCreatedFromResId());
		welcome.viewPager.setCurrentItem(1);
		assertEquals(R.drawable.page_indicator_focused, shadowOf(dots[1].getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.page_indicator, shadowOf(dots[0].getBackground()).getCreatedFromResId());
		welcome.viewPager.setCurrentItem(2);
		// Idling lets the pager attach the last page before its children are searched.
		shadowOf(Looper.getMainLooper()).idle();
		View last = null;
		// The last guide page is found as the one child that has a click listener.
		for (int i = 0; i < welcome.viewPager.getChildCount(); i++)
			if (welcome.viewPager.getChildAt(i).hasOnClickListeners()) last = welcome.viewPager.getChildAt(i);
		last.performClick();
		Intent main = shadowOf(welcome).getNextStartedActivity();
		assertEquals(Activity_Main.class.getName(), main.getComponent().getClassName());
		assertTrue(welcome.isFinishing());

		Activity_Main activity = Robolectric.buildActivity(Activity_Main.class, main).setup().get();
		assertTrue(shownFragment(activity) instanceof MainTabFragment);
		List<String> texts = new ArrayList<>();
		// The search starts at the root view, so the texts of the whole window are collected.
		collectTexts(activity.findViewById(R.id.fragmentContainer).getRootView(), texts);
		System.out.println("Main screen shows: " + texts);
		assertTrue(texts.contains("首页"));
		// the start's task check has come back (its broadcast was sent) and offered nothing newer
		TestDevice.await(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aNewerVersionOnTheServerLeadsFromTheStartToThePromptAndItsOkToTheDownload() throws Exception {
		// this phone reported versionCode 1 before; the server holds 2
		Map<String, Object> device = server.add("devices", "{\"equ_c\": \"5f3a9c\", \"app_vc\": 1}");
		// Building the main screen starts the version check against the server.
		Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
		// The prompt is started asynchronously once the check returns.
		TestDevice.await(() -> shadowOf(main).peekNextStartedActivity() != null);
		server.table("devices").remove(device);
		Intent shown = shadowOf(main).getNextStartedActivity();
		assertEquals("有新版本可以下载。", shown.getStringExtra("Text"));
		Dialog_Prompt prompt = Robolectric.buildActivity(Dialog_Prompt.class, shown).setup().get();
		prompt.findViewById(R.id.btn_right).performClick();
		// The prompt's result is delivered back to the main screen, and its OK starts the
		// download.
		shadowOf(main).receiveResult(shown, shadowOf(prompt).getResultCode(), shadowOf(prompt).getResultIntent());

		File apk = new File(main.getFilesDir(), "download/youyichu.apk");
		TestDevice.await(() -> shadowOf(main).peekNextStartedActivity() != null);
		// The downloaded file matches the server's file byte for byte.
		assertArrayEquals(server.file("youyichu.apk"), Files.readAllBytes(apk.toPath()));
		// The install intent carries the APK MIME type.
		assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
	}

	@Test
	public void pausingTheMainScreenBacksTheDatabaseUpAndAStartWithoutOneRestoresIt() throws Exception {
		// start() returns the app's StateData, which is used as the context below.
		StateData app = TestDevice.start();
		Product clothes = new Product();
		clothes.title = "a1b2";
		// The clothes are stored under the current user, so the user-filtered list counts them.
		clothes.seriesId = app.getUserId();
		assertTrue(ClosetDao.addClothesAndCount(app, clothes));
		// Pausing the main screen writes the backup.
		Robolectric.buildActivity(Activity_Main.class).setup().pause();
		File db = app.getDatabasePath("db_koc_closet");
		File backup = new File(Environment.getExternalStorageDirectory(), "yichuguanjia/db_koc_closet");
		// The backup is a byte-for-byte copy of the database.
		assertArrayEquals(Files.readAllBytes(db.toPath()), Files.readAllBytes(backup.toPath()));

		// the next start finds no database and restores the backup; with one in place it restores nothing
		assertTrue(db.delete());
		// Running onCreate again without a database restores the backup, bringing the stored
		// clothes back.
		app.onCreate();
		assertEquals(1, ClosetDao.getClothesList(app, -1, app.getUserId(), -1).size());
		clothes.title = "c3d4";
		assertTrue(ClosetDao.addClothesAndCount(app, clothes));
		// With the database present, onCreate restores nothing, so the row added after the restore
		// survives and the count is 2.
		app.onCreate();
		assertEquals(2, ClosetDao.getClothesList(app, -1, app.getUserId(), -1).size());
	}

	@Test
	public void noSdCardToastsAndCloses() {
		// Removed external storage makes the splash refuse to start.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Activity_Init init = Robolectric.buildActivity(Activity_Init.class).setup().get();
		assertEquals("未找到SD卡，请检查后再重新使用衣橱管家", ShadowToast.getTextOfLatestToast());
		assertTrue(init.isFinishing());
		assertNull(shadowOf(init).getNextStartedActivity());
	}

	@Test
	public void footerTabsAndBack() {
		Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
		// The tabs and their expected fragments are matched by index.
		int[] tabs = { R.id.tab_home, R.id.tab_clothes, R.id.tab_star, R.id.tab_message, R.id.tab_mine };
		Class<?>[] pages = { MatchFragment.class, WardrobeFragment.class, MainTabFragment.class, ShowcaseFragment.class, Fragment_Main_Star.class };
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			assertEquals(pages[i], shownFragment(main).getClass());
		}
		// The showcase entry on the home page opens the wardrobe page.
		main.findViewById(R.id.ll_maintab_showcase).performClick();
		assertEquals(WardrobeFragment.class, shownFragment(main).getClass());

		// Back from a page other than home returns to home and consumes the key.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(MainTabFragment.class, shownFragment(main).getClass());
		// On home, the first back only shows a toast; the second, at 789, finishes the activity.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出衣橱管家", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void menuClearsImageCacheAndSharesTheApp() throws Exception {
		File dir = new File(new FileCache(RuntimeEnvironment.getApplication()).getDirectory());
		FileOutputStream out = new FileOutputStream(new File(dir, "img"));
		// A 2048-byte file is shown as 2.00K.
		out.write(new byte[2048]);
		out.close();
		Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
		assertEquals("(2.00K)", main.cacheSizeView.getText().toString());

		main.findViewById(R.id.clearLayout).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Confirming the dialog starts the clearing on the main screen's executor.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Shutting the executor down and waiting for it lets the clearing finish; the second idle
		// then applies the resulting UI update.
		main.executor.shutdown();
		assertTrue(main.executor.awaitTermination(30, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, dir.listFiles().length);
		// An empty cache shows no size text at all.
		assertEquals("", main.cacheSizeView.getText().toString());

		// sharing the app sends its text with share.png (copied at the start) to the chooser
		main.findViewById(R.id.shareLayout).performClick();
		// The started activity is a chooser; the actual send intent is in its EXTRA_INTENT.
		Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/jpeg", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("#衣橱管家#"));
	}

	@Test
	public void headerPhotoOpensAccount() {
		Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
		MainTabFragment home = (MainTabFragment) shownFragment(main);
		// The home page's header bar is on screen.
		assertTrue(home.header.topBar.isShown());
		main.findViewById(R.id.relHeader_Photo).performClick();
		assertEquals(Dialog_UserInfo.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	private static Fragment shownFragment(Activity_Main main) {
		// Draining the looper first lets pending fragment transactions commit.
		shadowOf(Looper.getMainLooper()).idle();
		Fragment shown = null;
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f != null && f.isVisible()) {
				// More than one visible fragment fails the test; when none is visible, null is
				// returned.
				assertNull(shown);
				shown = f;
			}
		return shown;
	}

	private static void collectTexts(View v, List<String> out) {
		// Hidden views and their whole subtrees are skipped, and empty texts are left out.
		if (!v.isShown()) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
	}
}
