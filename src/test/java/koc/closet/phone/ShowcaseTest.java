/*
 * End-to-end Robolectric tests for the showcase tab, the collocation detail screen, a part's
 * commodity dialog, the list of similar products, and the buy web page. Each test gets a fresh
 * BackendServer from TestDevice.server(), seeds or changes its tables through server.add, and
 * stops it in tearDown. Work loaded in the background is waited on with TestDevice.await, and
 * scrolls and pulls are simulated with TestDevice.drag. Two tests make the network unreachable
 * instead: one through the koc.server system property, the other by clearing the active network
 * info.
 */
package koc.closet.phone;

import static koc.closet.phone.TestDevice.await;
import static koc.closet.phone.TestDevice.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.TextView;

import backend.BackendServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import koc.closet.model.Outfit;
import koc.closet.utils.ClosetDao;
import koc.common.cache.FileCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/** The showcase tab, an outfit's details and parts, similar products and the buy web page, on the replacement server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ShowcaseTest {
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		// The server is created before TestDevice.start(), and every test depends on both.
		server = TestDevice.server();
		TestDevice.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void tabListsNewestFirstWithBannerPullsNewerAndOpensDetail() throws Exception {
		Activity_Main host = Robolectric.buildActivity(Activity_Main.class).setup().get();
		// The tab_message button selects the ShowcaseFragment, as the footer-tab test in StartTest
		// also checks.
		host.findViewById(R.id.tab_message).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShowcaseFragment shown = null;
		// Only a visible ShowcaseFragment counts, since the fragment manager can also hold hidden
		// ones.
		for (Object f : host.getSupportFragmentManager().getFragments())
			if (f instanceof ShowcaseFragment && ((ShowcaseFragment) f).isVisible()) shown = (ShowcaseFragment) f;
		final ShowcaseFragment tab = shown;
		// The adapter and the three seeded outfits arrive asynchronously, so the test waits for
		// both before asserting.
		await(() -> tab.listView.getAdapter() != null && tab.items.size() == 3);
		// Newest first: id 3 heads the list and id 1 ends it.
		assertEquals(3, ((Outfit) tab.items.get(0)).id);
		assertEquals(1, ((Outfit) tab.items.get(2)).id);
		// Child 0 of the list is the pull-to-refresh header, so child 1 is the first outfit row.
		assertEquals("约会", ((TextView) tab.listView.getChildAt(1).findViewById(R.id.text_collocation_brand)).getText().toString());
		assertEquals(View.GONE, tab.emptyView.getVisibility());

		// the banner in the footer, at the end of the list (nothing older there): two promos, a dot each;
		// it turns every 4 s, and a page opens its promo's page
		drag(tab.listView, 400, 20);
		// Reaching the end shows the footer banner; the empty view must stay hidden because the
		// list still has its three items.
		await(() -> tab.emptyView.getVisibility() == View.GONE);
		assertEquals(3, tab.items.size());
		assertEquals(2, tab.carouselAdapter.getCount());
		assertEquals(2, tab.dots.length);
		assertTrue(tab.pager.getChildAt(0).getWidth() > 0 && tab.pager.getChildAt(0).getHeight() > 0);
		// Advancing the looper by 4 s fires the carousel's timer once, moving from page 0 to page
		// 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(1, tab.pager.getCurrentItem());
		assertEquals(1, tab.selectedIndex);
		Set<String> urls = new HashSet<String>();
		// Each banner page is clicked and the Url extra of the activity it starts is collected; a
		// set makes the check independent of page order.
		for (int i = 0; i < tab.pager.getChildCount(); i++) {
			tab.pager.getChildAt(i).findViewById(R.id.img_favorite).performClick();
			urls.add(shadowOf(host).getNextStartedActivity().getStringExtra("Url"));
		}
		assertEquals(new HashSet<String>(Arrays.asList("http://www.example.com/week", "http://www.example.com/new")), urls);

		// a pull brings a collocation posted since
		server.add("collocations", "{\"id\":4,\"guid\":\"coll-0004\",\"user_id\":1,\"pic\":\"coll2\",\"gender\":1,\"parts\":[1,3],"
				+ "\"remark\":\"新品\",\"love\":1,\"date\":\"2014-05-07 10:00:00\"}");
		// One drag may not be enough to enter REFRESHING, so it retries up to five times and stops
		// as soon as the state is reached.
		for (int i = 0; i < 5 && tab.listView.state != PlaState.REFRESHING; i++)
			drag(tab.listView, 50, 400);
		await(() -> tab.items.size() == 4);
		// The outfit's name field holds the collocation's guid.
		assertEquals("coll-0004", ((Outfit) tab.items.get(0)).name);

		// an item opens its detail by GUID
		tab.listView.performItemClick(null, 1, 0);
		// Position 1 is the first row after the refresh header, which is the collocation just
		// pulled in.
		Intent open = shadowOf(host).getNextStartedActivity();
		assertEquals(Activity_CollocationInfo.class.getName(), open.getComponent().getClassName());
		assertEquals("coll-0004", open.getStringExtra("GUID"));
	}

	@Test
	public void detailShowsPartsWhosDialogBuysAndListsSimilarPageByPage() throws Exception {
		// Adds 26 commodities, ids 100 to 125, all of type 2, so the similar list later has more
		// than one page.
		for (int id = 100; id <= 125; id++)
			server.add("commodities", "{\"id\":" + id + ",\"ptype\":2,\"rtype\":1,\"price\":\"99\",\"title\":\"裙" + id + "\",\"pic\":\"goods2\","
					+ "\"url\":\"http://www.example.com/goods/" + id + "\",\"rid\":\"tb" + id + "\"}");
		server.add("collocations", "{\"id\":9,\"guid\":\"coll-0009\",\"user_id\":1,\"pic\":\"coll2\",\"gender\":1,\"parts\":[125,3],"
				+ "\"remark\":\"裙装\",\"love\":1,\"date\":\"2014-05-07 10:00:00\"}");
		// the list row the tab stored
		Outfit row = new Outfit();
		// This mirrors how a list row stores a collocation: name holds the GUID, and the cover's
		// name and URL sit in color and material.
		row.name = "coll-0009";
		row.id = 9;
		row.color = "coll2";
		row.material = server.base + "/pic/coll2.jpg";
		row.price = 1.2f;
		row.path = "23";
		row.season = "裙装";
		row.createTime = "2014-05-07 10:00:00";
		// The detail screen looks the collocation up by GUID, so the row must be stored locally
		// first.
		assertTrue(ClosetDao.addCollocation(RuntimeEnvironment.getApplication(), row));

		final Activity_CollocationInfo info = Robolectric.buildActivity(Activity_CollocationInfo.class,
				new Intent().putExtra("GUID", "coll-0009")).setup().get();
		await(() -> info.gridView.getAdapter() != null && info.coverView.getDrawable() != null);
		// The stored createTime is shown in a localized date-and-hour format.
		assertEquals("2014年05月07日10点 发布", ((TextView) info.findViewById(2131034207)).getText().toString());
		assertEquals(2, info.gridView.getAdapter().getCount());
		// the cached cover goes to "add clothes" and to the share dialog
		String cached = new FileCache(info).getFilePath(info.collocation.picUrl);
		info.header.searchIcon.performClick();
		assertEquals(cached, shadowOf(info).getNextStartedActivity().getStringExtra("PicPath"));
		info.findViewById(2131034204).performClick();
		assertEquals(cached, shadowOf(info).getNextStartedActivity().getStringExtra("SharePicPath"));

		// a part opens its dialog, whose "buy" opens the web page of its url
		info.gridView.performItemClick(null, 0, 0);
		// The dialog is built from the intent the detail screen started, which carries the chosen
		// part.
		Dialog_CommodityInfo dialog = Robolectric.buildActivity(Dialog_CommodityInfo.class, shadowOf(info).getNextStartedActivity()).setup().get();
		assertEquals("裙125", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		dialog.findViewById(R.id.bottom_buy).performClick();
		assertEquals("http://www.example.com/goods/125", shadowOf(dialog).getNextStartedActivity().getStringExtra("Url"));

		// "similar" lists the products of its type, 20 a page, the rest at the bottom
		dialog.findViewById(R.id.buy).performClick();
		final Activity_CommodityList similar = Robolectric.buildActivity(Activity_CommodityList.class, shadowOf(dialog).getNextStartedActivity()).setup().get();
		// The first request returns a page of 20.
		await(() -> similar.products.size() == 20);
		GridView grid = (GridView) similar.findViewById(R.id.gv_product);
		// It drags at most 20 times, and stops once a second page is loading or has already
		// changed the count.
		for (int i = 0; i < 20 && similar.products.size() == 20 && !similar.loadingInProgress; i++)
			drag(grid, 400, 20);
		await(() -> similar.noMoreData);
		// The second page holds the rest, and after it noMoreData is set.
		assertEquals(28, similar.products.size());
	}

	@Test
	public void offlineUncachedDetailSaysSoAndCloses() throws Exception {
		Outfit row = new Outfit();
		// There is no cover URL on this row, so nothing is cached to fall back on.
		row.name = "coll-0001";
		row.id = 1;
		row.createTime = "2014-05-01 09:30:00";
		ClosetDao.addCollocation(RuntimeEnvironment.getApplication(), row);
		// offline: nothing answers
		System.setProperty("koc.server", "http://127.0.0.1:1");
		final Activity_CollocationInfo info = Robolectric.buildActivity(Activity_CollocationInfo.class,
				new Intent().putExtra("GUID", "coll-0001")).setup().get();
		await(() -> info.isFinishing());
		assertEquals("下载搭配数据出错，请连接网络...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void otherVersionListShowsServerCollocationsNewestFirst() throws Exception {
		final Activity_Collocation list = Robolectric.buildActivity(Activity_Collocation.class,
				new Intent().putExtra("Title", "搭配")).setup().get();
		// The list loads from the server asynchronously; the newest collocation, id 3, comes
		// first.
		await(() -> list.listView.getAdapter() != null && list.collocations.size() == 3);
		assertEquals(3, ((Outfit) list.collocations.get(0)).id);
		// the first row starts its hour with a date header
		View header = list.listView.getChildAt(1).findViewById(R.id.layout_clothes_header);
		assertEquals(View.VISIBLE, header.getVisibility());
		assertEquals("06", ((TextView) header.findViewById(R.id.text_clothes_day)).getText().toString());
		// kept for the next start
		assertEquals(3, ClosetDao.getCollocationList(list, 30, -1).size());
		// Position 3 is the third row past the header, which is the oldest collocation.
		list.listView.performItemClick(null, 3, 2);
		assertEquals("coll-0001", shadowOf(list).getNextStartedActivity().getStringExtra("GUID"));
	}

	@Test
	public void webPageHandsApkOnKeepsTaobaoLinksAndCloses() {
		Activity_CommodityBuy page = Robolectric.buildActivity(Activity_CommodityBuy.class,
				new Intent().putExtra("Url", "http://www.example.com/goods/1")).setup().get();
		// The client is taken from the shadow so URL handling can be driven directly.
		WebViewClient client = shadowOf(page.webView).getWebViewClient();
		// A .apk link is not loaded in the page; it is handed on as an ACTION_VIEW intent.
		assertTrue(client.shouldOverrideUrlLoading(page.webView, "http://www.example.com/app.apk"));
		Intent view = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.example.com/app.apk", view.getDataString());
		// without the Taobao app its link is neither opened nor loaded
		assertTrue(client.shouldOverrideUrlLoading(page.webView, "taobao://a.m.taobao.com?itemId=7"));
		// No activity was started for the app-scheme link, because nothing can handle it here.
		assertEquals(null, shadowOf(page).getNextStartedActivity());
		// The clicked view closes the page.
		page.findViewById(2131034216).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void similarOfflineSaysSoAndStopsLoading() {
		// No active network makes the connectivity check report offline before any request is
		// made.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		Activity_CommodityList similar = Robolectric.buildActivity(Activity_CommodityList.class,
				new Intent().putExtra("CurID", 125).putExtra("type", 2)).setup().get();
		// Idling lets the posted toast and the loading-bar update run.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("无法访问到网络，请稍候再试", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, similar.loadingBar.getVisibility());
		// Nothing was fetched, so the product list stays empty.
		assertEquals(0, similar.products.size());
	}
}
