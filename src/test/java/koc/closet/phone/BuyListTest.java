package koc.closet.phone;

import static koc.closet.phone.TestDevice.await;
import static koc.closet.phone.TestDevice.drag;
import static koc.closet.phone.TestDevice.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/** The buy list (the discount button's screen), a buy item's pictures and the buy web page, on the replacement server's 30 buy items. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class BuyListTest {
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = TestDevice.server();
		TestDevice.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static int id(List items, int i) {
		return ((JSONObject) items.get(i)).optInt("id");
	}

	@Test
	public void listPagesOlderPullsNewerAndOpensItemPicturesAndTheirPage() throws Exception {
		Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
		main.findViewById(R.id.ll_maintab_discount).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		final Activity_Buy buy = Robolectric.buildActivity(Activity_Buy.class, open).setup().get();
		assertEquals("购时尚", buy.header.titleText.getText().toString());
		await(() -> buy.listView.getAdapter() != null && buy.items.size() == 20);
		assertEquals(30, id(buy.items, 0));
		assertEquals(11, id(buy.items, 19));

		// pushing past the end loads the older 10, then nothing more
		for (int i = 0; i < 30 && buy.items.size() < 30; i++) {
			drag(buy.listView, 350, 50);
			await(() -> !buy.loading);
		}
		assertEquals(30, buy.items.size());
		assertEquals(1, id(buy.items, 29));
		drag(buy.listView, 350, 50);
		await(() -> !buy.loading);
		drag(buy.listView, 350, 50);
		await(() -> !buy.loading);
		assertEquals(30, buy.items.size());

		// the go-top button shows past row 3 and brings the list back; a pull there gets the newer item
		assertEquals(View.VISIBLE, buy.emptyView.getVisibility());
		buy.emptyView.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, buy.emptyView.getVisibility());
		server.add("buy", "{\"id\":31,\"pic\":\"look2\",\"items\":[{\"pic\":\"cloth1\",\"link\":\"http://www.example.com/buy/31/1\"},"
				+ "{\"pic\":\"cloth2\",\"link\":\"http://www.example.com/buy/31/2\"}]}");
		// the server answers once the finger is up; the newer item joins the list only on the main thread
		synchronized (server) {
			drag(buy.listView, 50, 400);
		}
		ThreadPoolExecutor pool = (ThreadPoolExecutor) buy.app.executor;
		settle(() -> buy.total == 31 && pool.getActiveCount() == 0);
		assertEquals(30, buy.items.size());
		await(() -> buy.items.size() == 31);
		assertEquals(31, id(buy.items, 0));

		// a cell (position 1: the refresh header is 0) opens the item's pictures
		buy.listView.performItemClick(null, 1, 0);
		open = shadowOf(buy).getNextStartedActivity();
		assertEquals(Activity_BuyItem.class.getName(), open.getComponent().getClassName());
		final Activity_BuyItem item = Robolectric.buildActivity(Activity_BuyItem.class, open).setup().get();
		await(() -> item.listView.getAdapter() != null && item.items.size() == 2);
		assertEquals(View.GONE, item.footerView.getVisibility());

		// a picture opens the buy web page for its link
		item.listView.performItemClick(null, 2, 1);
		open = shadowOf(item).getNextStartedActivity();
		assertEquals("http://www.example.com/buy/31/2", open.getStringExtra("Url"));
		Activity_CommodityBuy page = Robolectric.buildActivity(Activity_CommodityBuy.class, open).setup().get();
		assertEquals("http://www.example.com/buy/31/2", shadowOf(page.webView).getLastLoadedUrl());
	}

	@Test
	public void anItemWithoutIdIsRefused() {
		Intent intent = new Intent().putExtra("json", "{\"picurl\":\"x.jpg\"}");
		Activity_BuyItem item = Robolectric.buildActivity(Activity_BuyItem.class, intent).setup().get();
		assertTrue(item.isFinishing());
		assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(item).getNextStartedActivity());
	}
}
