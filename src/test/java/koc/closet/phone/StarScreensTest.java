/*
 * End-to-end Robolectric tests for the star tab, star content details (likes, comments, comment
 * paging, sharing), the star page with its event paging, topic pages, the letter-indexed star list
 * and the feedback form. Each test runs against a fresh BackendServer that it seeds through
 * server.add and inspects through server.table. Screens are built through setup() by open(),
 * next() takes the activity a screen started and checks its class, and content() opens a content's
 * detail and waits for its grid. Some tests take the server's monitor while they act, so the reply
 * is applied in a later step; settle and await then observe the before and after states.
 */
package koc.closet.phone;

import static koc.closet.phone.TestDevice.await;
import static koc.closet.phone.TestDevice.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import java.net.URLEncoder;
import java.util.Map;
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

/** The star tab, the content, star, star index and topic screens and the feedback form, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StarScreensTest {
	private BackendServer server;
	/**
	 * Set by starTab or by the feedback test.
	 */
	private Activity_Main main;

	@Before
	public void setUp() throws Exception {
		server = TestDevice.server();
		TestDevice.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() carries the activity through create, start and resume before returning it.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Intent next(Activity from, Class<?> type) {
		// This pops the next started intent; the assertion fails when it targets another class.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static int icon(ImageView view) {
		// The resource id the image's drawable was built from, so icons can be compared by
		// resource.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	private Activity_StarContentInfo content(int id) throws Exception {
		Activity_StarContentInfo info = open(Activity_StarContentInfo.class,
				new Intent().putExtra("json", new JSONObject().put("id", id).put("picurl", "pic/content1.jpg").toString()));
		await(() -> info.gridAdapter != null);
		return info;
	}

	/** The main screen with its star tab (the fifth) chosen. */
	private Fragment_Main_Star starTab() {
		main = Robolectric.buildActivity(Activity_Main.class).setup().get();
		// tab_mine selects the Fragment_Main_Star page, the fifth footer tab.
		main.findViewById(R.id.tab_mine).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Idling first lets the fragment transaction commit, so the container holds the star
		// fragment.
		return (Fragment_Main_Star) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
	}

	private void post(Activity_StarContentInfo info, String text) {
		info.commentEdit.setText(text);
		// The add button is clicked while the comment field is the activity's current focus.
		shadowOf(info).setCurrentFocus(info.commentEdit);
		info.findViewById(R.id.btnCommentAdd).performClick();
	}

	@Test
	public void theTabShowsContentsAndBannerAndOpensThem() throws Exception {
		Fragment_Main_Star star = starTab();
		// The contents, the banner adapter and the selected banner page load separately, so the
		// test waits for all three.
		await(() -> star.starList.size() == 5 && star.headerAdapter != null && star.selectedView != null);
		// Newest first: the highest id, 5, is at index 0.
		assertEquals(5, ((JSONObject) star.starList.get(0)).getInt("id"));
		assertEquals(2, star.viewPager.getAdapter().getCount());
		assertEquals(View.GONE, star.emptyView.getVisibility());

		// behind the pull-to-refresh header and the banner, position 3 is the second content
		star.listView.performItemClick(null, 3, 0);
		// Position 3 maps to id 4, the second content.
		Intent detail = next(main, Activity_StarContentInfo.class);
		assertEquals(4, new JSONObject(detail.getStringExtra("json")).getInt("id"));
		Activity_StarContentInfo info = open(Activity_StarContentInfo.class, detail);
		await(() -> info.gridAdapter != null);
		// The detail grid shows the content's two items.
		assertEquals(2, info.gridView.getAdapter().getCount());
		assertEquals("林夏", info.titleText.getText().toString());

		// the first banner item is a topic class
		star.selectedView.findViewById(R.id.ivSpecial).performClick();
		Activity_StarSpecial special = open(Activity_StarSpecial.class, next(main, Activity_StarSpecial.class));
		// The topic screen sets finished once its content list has loaded.
		await(() -> special.finished);
		assertEquals(3, special.list.size());
		assertEquals("早春专题", ((TextView) special.findViewById(R.id.txtTitle)).getText().toString());
		((ListView) special.findViewById(R.id.listTopicContent)).performItemClick(null, 1, 0);
		// Row 1 of the topic list is its first content, id 5.
		assertEquals(5, new JSONObject(next(special, Activity_StarContentInfo.class).getStringExtra("json")).getInt("id"));
	}

	@Test
	public void aPullBringsNewerContentsFirst() throws Exception {
		Fragment_Main_Star star = starTab();
		// The test waits for the first load to finish so the pull is not ignored while a load is
		// running.
		await(() -> star.starList.size() == 5 && !star.loading);
		// The new content receives the next id, 6.
		server.add("contents", "{\"name\":\"new\",\"pic\":\"content2\",\"starid\":1,\"love\":0,\"classid\":0,\"items\":[]}");
		// a pull on the tiles past the refresh header
		int[][] pull = { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, 20 }, { MotionEvent.ACTION_MOVE, 40 + Module_PLA.headerHeight },
				{ MotionEvent.ACTION_UP, 40 + Module_PLA.headerHeight } };
		// the server answers once the finger is up; the newer content joins the list only on the main thread
		synchronized (server) {
			// Each event's time is its offset, and y = 250 + offset, so the finger moves down by
			// 40 + headerHeight, past the header's height.
			for (int[] step : pull)
				star.listView.dispatchTouchEvent(MotionEvent.obtain(0, step[1], step[0], 100, 250 + step[1], 0));
		}
		// The app's background executor, polled to see when the fetch has finished.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) star.state.executor;
		settle(() -> star.lastVisible == 6 && pool.getActiveCount() == 0);
		// The worker has finished and lastVisible reads 6, but the list still holds 5, which shows
		// the fetched row is added in a later main-thread step.
		assertEquals(5, star.starList.size());
		await(() -> star.starList.size() == 6);
		assertEquals(6, ((JSONObject) star.starList.get(0)).getInt("id"));
	}

	@Test
	public void aLikeCountsOnceAndStaysRed() throws Exception {
		Activity_StarContentInfo info = content(1);
		// The seeded content starts with one like.
		assertEquals("1", info.likeCount.getText().toString());
		info.likeIcon.performClick();
		await(() -> info.liked);
		assertEquals("2", info.likeCount.getText().toString());
		assertEquals(R.drawable.icon_heart_red, icon(info.likeIcon));
		// The like reaches the server, where the content's love count is now 2.
		assertEquals(2, ((Number) server.table("contents").get(0).get("love")).intValue());

		Activity_StarContentInfo again = content(1);
		assertEquals("2", again.likeCount.getText().toString());
		assertEquals(R.drawable.icon_heart_red, icon(again.likeIcon));
		// A reopened, already-liked content shows the count and the red heart, and performClick
		// returns false because no click listener is attached.
		assertFalse(again.likeIcon.performClick());
	}

	@Test
	public void aPostedCommentIsListedFirstWithItsEmotion() throws Exception {
		// One existing comment for content 1, so the list starts with a single row.
		server.add("comments", "{\"cid\":1,\"comment\":\"old\",\"emotion\":1,\"adddate\":\"2014-05-01\"}");
		Activity_StarContentInfo info = content(1);
		await(() -> info.commentsData.size() == 1);
		// Whitespace-only text is refused with a toast and nothing is sent, so the server still
		// has one comment.
		post(info, "  ");
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.table("comments").size());

		// One click switches the emotion icon from good to bad.
		info.emotionIcon.performClick();
		assertEquals(R.drawable.icon_emotion_bad, icon(info.emotionIcon));
		post(info, "好看 hi");
		await(() -> info.commentsData.size() == 2);
		// Row 0 is the new comment, because new comments are put first.
		View row = info.commentList.getAdapter().getView(0, null, info.commentList);
		assertEquals("好看 hi", ((TextView) row.findViewById(R.id.star_comment_item_title)).getText().toString());
		assertEquals(R.drawable.icon_emotion_bad, icon((ImageView) row.findViewById(R.id.star_comment_item_icon)));
		assertEquals("", info.commentEdit.getText().toString());
		// After a post, the field is cleared and the emotion resets to good.
		assertEquals(R.drawable.icon_emotion_good, icon(info.emotionIcon));
		Map<String, Object> stored = server.table("comments").get(1);
		// The comment text is stored URL-encoded, and the bad emotion as -1.
		assertEquals(URLEncoder.encode("好看 hi", "UTF-8"), stored.get("comment"));
		assertEquals(-1, ((Number) stored.get("emotion")).intValue());
	}

	@Test
	public void scrollingToTheEndLoadsTheNextCommentPageOnce() throws Exception {
		// Twelve comments make one full page of 10 plus a second page of 2.
		for (int i = 1; i <= 12; i++)
			server.add("comments", "{\"cid\":1,\"comment\":\"c" + i + "\",\"emotion\":1,\"adddate\":\"2014-05-01\"}");
		Activity_StarContentInfo info = content(1);
		await(() -> !info.requesting);
		assertEquals(10, info.commentList.getCount());
		// Robolectric never shows the window to its view root, which then never draws and so never
		// reports scrolls; a device's window manager does this.
		info.scrollView.getViewRootImpl().dispatchAppVisibility(true);

		synchronized (server) {
			// Dragging far past the end scrolls the view to the bottom, which triggers the next
			// page.
			TestDevice.drag(info.scrollView, 5000, 0);
		}
		// the page joins the list only on the main thread
		settle(() -> info.commentPage == 3 && !info.requesting);
		assertEquals(10, info.commentsData.size());
		await(() -> info.commentList.getCount() == 12);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < 12; i++)
			shown.append(((TextView) info.commentList.getAdapter().getView(i, null, info.commentList)
					.findViewById(R.id.star_comment_item_title)).getText()).append(' ');
		// The comments appear newest first, from c12 down to c1.
		assertEquals("c12 c11 c10 c9 c8 c7 c6 c5 c4 c3 c2 c1 ", shown.toString());

		ThreadPoolExecutor pool = (ThreadPoolExecutor) info.app.executor;
		// The task count is taken before the second drag, so any new request would change it.
		long tasks = pool.getTaskCount();
		TestDevice.drag(info.scrollView, 5000, 0);
		// The view is scrolled to the bottom: scrollY plus the view height equals the content
		// height.
		assertEquals(info.scrollView.getChildAt(0).getHeight(), info.scrollView.getScrollY() + info.scrollView.getHeight());
		// Reaching the end again after the last page schedules no further request.
		assertEquals(tasks, pool.getTaskCount());
	}

	@Test
	public void anItemSharesItsOwnRowAndAReusedRowShowsItsOwnPrice() throws Exception {
		Activity_StarContentInfo info = content(1);
		// Row 0 is built first, then row 1 separately, so the share click below must use row 0's
		// own item.
		View first = info.gridView.getAdapter().getView(0, null, info.gridView);
		info.gridView.getAdapter().getView(1, null, info.gridView);
		first.findViewById(R.id.brand_detail_item_container).performClick();
		Intent chooser = shadowOf(info).getNextStartedActivity();
		assertEquals("同款林夏的白衬衫", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		// the first row (99元) reused for the second item, which has no price
		info.gridView.getAdapter().getView(1, first, info.gridView);
		// A reused row has to clear the old price when the new item has none.
		assertEquals("", ((TextView) first.findViewById(R.id.brand_item_subtitle)).getText().toString());
	}

	@Test
	public void aCommentOrLikeThatCannotBeSentLeavesTheScreenUsable() throws Exception {
		Activity_StarContentInfo info = content(1);
		// the server cannot be reached: the dialog closes and the comment stays for another try
		System.setProperty("koc.server", "http://127.0.0.1:1");
		post(info, "好看");
		// The progress dialog is cleared once the failed request returns.
		await(() -> info.progressDialog4 == null);
		assertEquals("好看", info.commentEdit.getText().toString());

		// offline, a like says so
		shadowOf((ConnectivityManager) info.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		info.likeIcon.performClick();
		await(() -> "无法访问到网络，请稍候再试".equals(ShadowToast.getTextOfLatestToast()));
		// An offline like leaves the liked state unset.
		assertFalse(info.liked);
	}

	@Test
	public void theStarAvatarOpensItsEventsPageByPage() throws Exception {
		// Eight extra events push the star's events past one page of 10.
		for (int i = 0; i < 8; i++)
			server.add("events", "{\"name\":\"more\",\"pic\":\"look1\",\"starid\":1,\"when\":\"2014\",\"what\":\"w\",\"love\":0,\"clothes\":[]}");
		Activity_StarContentInfo info = content(1);
		info.starImage.performClick();
		Activity_Star star = open(Activity_Star.class, next(info, Activity_Star.class));
		// The list adapter and the star's name arrive asynchronously.
		await(() -> star.list.getAdapter() != null && star.nameText.length() > 0);
		assertEquals("林夏", star.header.titleText.getText().toString());
		assertEquals(10, star.jsonItems.length());

		synchronized (server) {
			// Selecting the last row requests the next page while the server's monitor is held.
			star.list.setSelection(star.list.getCount() - 1);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// the page joins the list only on the main thread
		settle(() -> star.page == 3 && !star.hasMore);
		assertEquals(10, star.jsonItems.length());
		// The second page brings two more events, 12 in all.
		await(() -> star.jsonItems.length() == 12);
		// loading stays true after the last page has arrived.
		assertTrue(star.loading);
		star.list.performItemClick(null, 1, 0);
		assertEquals(20, next(star, Activity_Event.class).getIntExtra("id", -1));
	}

	@Test
	public void anUnknownStarToastsAndCloses() throws Exception {
		// The server has no star with id 99, so the load fails.
		Activity_Star star = open(Activity_Star.class, new Intent().putExtra("id", 99));
		await(star::isFinishing);
		assertEquals("获取最新数据时发生错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theStarIndexGroupsByLetterAndTheBarJumps() throws Exception {
		// Adds stars N to X, one per letter, on top of the seeded ones.
		for (char c = 'N'; c < 'Y'; c++)
			server.add("stars", "{\"name\":\"" + c + "\",\"letter\":\"" + c + "\",\"pic\":\"star1\",\"desc\":\"\"}");
		Activity_StarList index = open(Activity_StarList.class, new Intent());
		await(() -> index.listView.getAdapter() != null);
		// Stars are grouped under their letters, which are listed in order with no duplicates.
		assertEquals("[L, M, N, O, P, Q, R, S, T, U, V, W, X, Z]", index.list.toString());
		// The highest star id seen is saved in the default preferences.
		assertEquals(14, PreferenceManager.getDefaultSharedPreferences(index).getInt("StarList_MaxStarID", -1));

		Module_LetterBar bar = (Module_LetterBar) index.findViewById(R.id.letter_bar);
		// The middle of the letter slot at index 13 on the bar.
		float y = bar.getHeight() * 13.5f / Module_LetterBar.LETTERS.length;
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("M", index.titleText.getText().toString());
		assertEquals(View.VISIBLE, index.titleText.getVisibility());
		// The jump makes the M group, list position 1, the first visible row.
		assertEquals(1, index.listView.getFirstVisiblePosition());

		View group = index.adapter.getView(1, null, index.listView);
		// The first name in the M group's grid opens star 2.
		View name = ((GridView) group.findViewById(R.id.item_star_group_grid)).getAdapter().getView(0, null, null);
		name.findViewById(R.id.item_star_item_name).performClick();
		assertEquals(2, next(index, Activity_Star.class).getIntExtra("id", -1));
	}

	@Test
	public void feedbackSentShowsTheToastAndReachesTheServer() throws Exception {
		main = Robolectric.buildActivity(Activity_Main.class).setup().get();
		// The commend entry on the main screen opens the feedback form.
		main.findViewById(R.id.commendLayout).performClick();
		Activity_Commend commend = open(Activity_Commend.class, next(main, Activity_Commend.class));
		commend.commentInput.setText("好用");
		shadowOf(commend).setCurrentFocus(commend.commentInput);
		commend.findViewById(R.id.post_reply_post).performClick();
		// A successful post finishes the form.
		await(commend::isFinishing);
		assertEquals("提交成功，谢谢提交", ShadowToast.getTextOfLatestToast());
		// The feedback reaches the server URL-encoded, under the commend field.
		assertEquals(URLEncoder.encode("好用", "UTF-8"), server.table("feedback").get(0).get("commend"));
	}
}
