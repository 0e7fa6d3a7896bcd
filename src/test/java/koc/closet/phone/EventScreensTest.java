/*
 * Exercises the event, brand, series, brand index, home, fashion and web browser screens under
 * Robolectric against the backend server started once for the class, on a tall h2000dp screen so
 * grids lay out many cells (a few tests use h470dp instead). Tests open a screen with an id extra,
 * wait on fields the screen fills from the server, and follow taps by reading the intent the
 * screen started. Several tests hold the server's monitor so that answers wait until a screen or
 * gesture is in place, then check that new data reaches the adapter only later, on the main
 * thread. Tests that change server tables mostly restore them in finally blocks, since the tables
 * are shared by every test here.
 */
package koc.closet.phone;

import static koc.closet.phone.TestDevice.await;
import static koc.closet.phone.TestDevice.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.TextView;

import backend.BackendServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import koc.common.cache.FileCache;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Events, brands, series and the other version's home against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "h2000dp")
public class EventScreensTest {
    /**
     * Shared by all tests; changes that are not undone stay, such as love counts raised by the
     * love tests and the brands added by the brand index test.
     */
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
    public void device() throws Exception {
        // The device state is rebuilt before each test, while the server keeps running for the
        // whole class.
        TestDevice.start();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen that the last tap on from started, which must be of this type. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Consumes the started intent, so each tap can be followed only once, and fails at once if
        // the tap opened another screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Map<String, Object> record(String table, int id) {
        // get() throws if no row has that id; the cast to Number lets the id compare whatever
        // numeric type the server stored.
        return server.table(table).stream().filter(r -> ((Number) r.get("id")).intValue() == id).findFirst().get();
    }

    @Test
    public void anEventOpensFromAStarsTimelineWithItsClothes() throws Exception {
        Activity_Star star = open(Activity_Star.class, new Intent().putExtra("id", 1));
        // A count above 1 means at least one event row has loaded below the header at position 0.
        await(() -> star.list.getCount() > 1);
        // the newest of 林夏's events (10, with clothes 2 and 5) sits below the header
        star.list.performItemClick(null, 1, 0);
        Activity_Event event = follow(star, Activity_Event.class);
        await(() -> event.gridView.getChildCount() > 2);

        assertEquals("林夏", event.header.titleText.getText().toString());
        assertEquals("发布会", event.placeView.getText().toString());
        // The adapter holds the event's two clothes, while the grid's child 1 is the first clothes
        // cell.
        assertEquals(2, event.adapter.getCount());
        assertEquals("Alba 2014春夏", text(event.gridView.getChildAt(1), R.id.one_event_clothes_text));

        // a clothes tile opens that clothes, marked as reached from an event
        event.gridView.performItemClick(event.gridView.getChildAt(1), 1, 0);
        Activity_Clothes clothes = follow(event, Activity_Clothes.class);
        // showEvent is set from the extra the event screen puts on its intent.
        assertTrue(clothes.showEvent);
        await(() -> clothes.itemArray != null);
        assertEquals("Alba 2014春夏", clothes.header.titleText.getText().toString());
        assertEquals("6", clothes.loveCountText.getText().toString());
        // a second tap while the first is on its way counts for nothing
        clothes.loveIcon.performClick();
        clothes.loveIcon.performClick();
        ThreadPoolExecutor pool = (ThreadPoolExecutor) clothes.app.executor;
        // Waits until loading is set and the pool has neither running nor queued tasks, so any
        // request from either tap has finished; the count then rising from 6 to 7, on screen and
        // on the server, shows that one tap was counted.
        await(() -> clothes.loading && pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        assertEquals("7", clothes.loveCountText.getText().toString());
        assertEquals(7, ((Number) record("clothes", 2).get("love")).intValue());
    }

    @Test
    public void loveRaisesTheCountOnceAndStaysRed() throws Exception {
        Activity_Event event = open(Activity_Event.class, new Intent().putExtra("id", 3));
        await(() -> event.clothes != null);
        assertEquals("3", event.loveCountView.getText().toString());

        event.loveIcon.performClick();
        // The second tap happens only once the first has set isLoading, so it hits the in-flight
        // case.
        await(() -> event.isLoading);
        event.loveIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4", event.loveCountView.getText().toString());
        assertEquals(Color.RED, event.loveIcon.getCurrentTextColor());
        assertEquals(4, ((Number) record("events", 3).get("love")).intValue());

        // A fresh screen for the same event reads the count and the red colour back, so both
        // outlive the first screen.
        Activity_Event again = open(Activity_Event.class, new Intent().putExtra("id", 3));
        await(() -> again.clothes != null);
        assertEquals("4", again.loveCountView.getText().toString());
        assertEquals(Color.RED, again.loveIcon.getCurrentTextColor());
    }

    @Test
    public void anEventTheServerLacksShowsTheErrorAndCloses() throws Exception {
        Activity_Event event = open(Activity_Event.class, new Intent().putExtra("id", 999));
        // Both conditions are awaited together because the toast and the finish come from the
        // failed load, not from the open call.
        await(() -> event.isFinishing() && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("获取信息时发生错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBrandLogoOpensTheBrandPageWithItsSections() throws Exception {
        Activity_Event event = open(Activity_Event.class, new Intent().putExtra("id", 10));
        await(() -> event.gridView.getChildCount() > 2);
        // clothes 2 of Alba's 2014春夏
        event.gridView.getChildAt(1).findViewById(R.id.event_item_logo).performClick();
        Activity_Brand brand = follow(event, Activity_Brand.class);
        await(() -> brand.secondGridView.getChildCount() > 1);

        assertEquals("Alba", brand.titleView.getText().toString());
        // pictures: Alba's clothes 1, 2, 3, 8; events with them; series 2013秋冬 (male) and 2014春夏
        assertEquals(4, brand.sectionOneGrid.getCount());
        assertEquals(View.VISIBLE, brand.sectionTwoLayout.getVisibility());
        assertTrue(brand.gridView.getCount() > 0);
        View spring = brand.secondGridView.getChildAt(1);
        assertEquals("2014春夏", text(spring, R.id.textview_list_item_brand));
        // The spring series is female, so only the woman icon of its cell is visible.
        assertEquals(View.VISIBLE, spring.findViewById(R.id.icontextview_list_item_brand_woman).getVisibility());
        assertEquals(View.GONE, spring.findViewById(R.id.icontextview_list_item_brand_man).getVisibility());
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnGenderAndPromo() throws Exception {
        // event 1 holds clothes 1, with a promo, and 4, without
        Activity_Event event = open(Activity_Event.class, new Intent().putExtra("id", 1));
        await(() -> event.clothes != null);
        // Passing the view built for position 0 as convertView forces reuse: row 0's promo layout
        // must be hidden again when that view is rebound to position 1, which has no promo.
        View clothes = event.adapter.getView(1, event.adapter.getView(0, null, event.gridView), event.gridView);
        assertEquals(View.GONE, clothes.findViewById(R.id.event_rel_layout).getVisibility());

        // Alba's series: 2013秋冬 (male), then 2014春夏 (female)
        Activity_Brand brand = open(Activity_Brand.class, new Intent().putExtra("id", 1));
        await(() -> brand.seriesArray != null);
        // Same reuse for series: the view first bound to the male 2013秋冬 must show only the woman
        // icon once rebound to 2014春夏.
        View spring = brand.secondGridAdapter.getView(1, brand.secondGridAdapter.getView(0, null, brand.secondGridView), brand.secondGridView);
        assertEquals(View.VISIBLE, spring.findViewById(R.id.icontextview_list_item_brand_woman).getVisibility());
        assertEquals(View.GONE, spring.findViewById(R.id.icontextview_list_item_brand_man).getVisibility());

        // in the series list a series of no gender comes first, then 2013秋冬 and 2014春夏
        Map<String, Object> none = server.add("series", "{\"bid\":1,\"year\":2015,\"name\":\"春夏\",\"gender\":0,\"pic\":\"look3\"}");
        try {
            Activity_BrandSeriesList list = open(Activity_BrandSeriesList.class, new Intent().putExtra("brand_id", 1));
            await(() -> list.gridView.getAdapter() != null);
            View cell = list.adapter.getView(0, null, list.gridView);
            assertEquals(View.GONE, cell.findViewById(R.id.gender_brand_series).getVisibility());
            // Rebinding the gender-less cell to position 1 must make its gender view visible
            // again.
            TextView gender = (TextView) list.adapter.getView(1, cell, list.gridView).findViewById(R.id.gender_brand_series);
            assertEquals(View.VISIBLE, gender.getVisibility());
            list.adapter.getView(2, cell, list.gridView);
            // Position 2, 2014春夏, bound into the same reused cell, must set the gender view to
            // this colour rather than keep the one from position 1.
            assertEquals(0xFFE0467A, gender.getCurrentTextColor());
        } finally {
            server.table("series").remove(none);
        }
    }

    @Test
    public void theSeriesListsNextPageJoinsItOnTheMainThread() throws Exception {
        List<Map<String, Object>> added = new ArrayList<>();
        // Ten more series for brand 4 give a first page that fills the screen and makes the list
        // ask for the next.
        for (int i = 0; i < 10; i++)
            added.add(server.add("series", "{\"bid\":4,\"year\":2012,\"name\":\"s" + i + "\",\"gender\":1,\"pic\":\"look1\"}"));
        try {
            // the server answers each page once the screen is up
            Activity_BrandSeriesList list;
            synchronized (server) {
                list = open(Activity_BrandSeriesList.class, new Intent().putExtra("brand_id", 4));
            }
            // settle waits until the first page's request is done and the page counter moved on;
            // the list must have found no more pages yet.
            settle(() -> list.page == 2 && !list.hasMore);
            // the first page, all on the screen, asks for the second
            synchronized (server) {
                // The lock is held while the first page is laid out, so the second page's request
                // starts but is not answered until the block ends.
                await(() -> list.gridView.getChildCount() == 10);
            }
            settle(() -> list.page == 3 && !list.hasMore);
            // Right after settle the adapter still holds the ten first-page series, though page 3
            // is recorded; the extra row shows up in the grid only once the main thread applies
            // it.
            assertEquals(10, list.adapter.getCount());
            await(() -> list.gridView.getCount() == 11);
        } finally {
            server.table("series").removeAll(added);
        }
    }

    @Test
    public void aPromoWithoutColoursShowsNoColourSquares() throws Exception {
        Map<String, Object> plain = server.add("clothes", "{\"sid\":5,\"pic\":\"cloth4\",\"love\":0,\"promo_url\":\"\","
                + "\"promo\":[{\"pic\":\"look1\",\"spic\":\"cloth1\",\"color\":\"\",\"sname\":\"同款推荐\",\"linkUrl\":\"http://www.example.com/promo/9\"}]}");
        try {
            // The server assigns the new row's id, so it is read back from the returned map.
            Activity_Clothes clothes = open(Activity_Clothes.class, new Intent().putExtra("id", ((Number) plain.get("id")).intValue()));
            await(() -> clothes.gridView.getChildCount() > 1);
            // An empty colour string must produce a colour bar with no squares.
            assertEquals(0, ((ViewGroup) clothes.gridView.getChildAt(1).findViewById(R.id.color_bar)).getChildCount());

            // A pager over the new clothes and clothes 1, opened at position 0, so the first page
            // is the colourless promo one.
            String pictures = "[{\"id\":" + plain.get("id") + "},{\"id\":1}]";
            View page = firstPage(open(Activity_ClothesSeries.class, new Intent().putExtra("clothes", pictures).putExtra("position", 0)));
            ViewGroup promos = (ViewGroup) page.findViewById(R.id.grid_promoClothes);
            await(() -> promos.getChildCount() > 0);
            assertEquals(0, ((ViewGroup) promos.getChildAt(0).findViewById(R.id.ci_color_container)).getChildCount());
        } finally {
            server.table("clothes").remove(plain);
        }
    }

    @Test
    public void aRowOfTheBrandsEventsIsAsTallAsItsTallestCell() throws Exception {
        Activity_Brand brand = open(Activity_Brand.class, new Intent().putExtra("id", 1));
        ViewGroup grid = brand.gridView;
        // Waits for all ten children and for no pending layout, so the positions read below are
        // final.
        await(() -> grid.getChildCount() == 10 && !grid.isLayoutRequested());
        // the first row holds events 11, 10 and 9, of which 10 is the tallest; the next row starts below it
        assertTrue(grid.getChildAt(1).getBottom() > grid.getChildAt(2).getBottom());
        for (int i = 3; i < 6; i++) {
            assertEquals(grid.getChildAt(1).getBottom(), grid.getChildAt(i).getTop());
        }
        // event 1, alone in the last row, ends the grid
        assertEquals(grid.getChildAt(9).getBottom() + brand.gridView.getListPaddingBottom(), grid.getHeight());
    }

    @Test
    public void anArrowOpensTheSeriesListASeriesItsPageACellThePagerOnThatPicture() throws Exception {
        Activity_Brand brand = open(Activity_Brand.class, new Intent().putExtra("id", 1));
        await(() -> brand.seriesArray != null);
        // The arrow beside the series section opens the full series list of this brand.
        brand.secondGridButton.performClick();
        Activity_BrandSeriesList list = follow(brand, Activity_BrandSeriesList.class);
        await(() -> list.gridView.getChildCount() > 1);
        assertEquals("2013秋冬", text(list.gridView.getChildAt(0), R.id.label_brand_series));

        list.gridView.performItemClick(list.gridView.getChildAt(0), 0, 0);
        Activity_BrandSeries series = follow(list, Activity_BrandSeries.class);
        await(() -> series.gridView.getChildCount() > 2);
        assertEquals("Alba", series.header.titleText.getText().toString());
        // The title text begins with a space before the series name.
        assertEquals(" 2013秋冬", series.titleView.getText().toString());

        // the second picture (clothes 8) below the header
        series.gridView.performItemClick(series.gridView.getChildAt(2), 2, 0);
        Activity_ClothesSeries pager = follow(series, Activity_ClothesSeries.class);
        // Grid position 2 with the header at position 0 opens the pager at index 1.
        assertEquals(1, pager.pager.getCurrentItem());
        assertEquals("Alba 2013秋冬", pager.header.titleText.getText().toString());
        await(() -> pager.itemList.get(1) != null);
        assertEquals(8, ((org.json.JSONObject) pager.itemList.get(1)).optJSONObject("clothes").optInt("id"));
    }

    /** The first picture, bound: its answer may come before its view, so swipe to the next picture and back. */
    private static View firstPage(Activity_ClothesSeries series) throws InterruptedException {
        // Waits for page 0's data before and after the swipe, so returning to page 0 rebinds its
        // view with that data.
        await(() -> series.itemList.get(0) != null);
        series.pager.setCurrentItem(1);
        await(() -> series.itemList.get(1) != null);
        series.pager.setCurrentItem(0);
        // A non-empty love count shows that the view now found by id 0 has been bound.
        await(() -> !text(series.pager.findViewById(0), R.id.text_clothes_love).isEmpty());
        return series.pager.findViewById(0);
    }

    @Test
    public void aSeriesPictureIsLovedOnceAndStaysRed() throws Exception {
        Activity_BrandSeries series = open(Activity_BrandSeries.class, new Intent().putExtra("id", 1));
        await(() -> series.gridView.getChildCount() > 1);
        series.gridView.performItemClick(series.gridView.getChildAt(1), 1, 0);
        Intent toPager = shadowOf(series).getNextStartedActivity();
        View page = firstPage(open(Activity_ClothesSeries.class, toPager));
        assertEquals("3", text(page, R.id.text_clothes_love));
        assertEquals("明星", text(page, R.id.head_clashes));

        page.findViewById(R.id.glyph_clothes_love).performClick();
        await(() -> text(page, R.id.text_clothes_love).equals("4"));
        // The second tap is expected to count for nothing: the reopened pager still reads 4, in
        // red.
        page.findViewById(R.id.glyph_clothes_love).performClick();
        View again = firstPage(open(Activity_ClothesSeries.class, toPager));
        assertEquals("4", text(again, R.id.text_clothes_love));
        assertEquals(Color.RED, ((TextView) again.findViewById(R.id.glyph_clothes_love)).getCurrentTextColor());
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void theBrandIndexGroupsBrandsByLetterAndTheBarJumps() throws Exception {
        // Ten brands, D through M, are added and not removed, so the index covers A to M.
        for (char letter = 'D'; letter <= 'M'; letter++) {
            server.add("brands", "{\"name\":\"" + letter + "ora\",\"letter\":\"" + letter + "\",\"commend\":0}");
        }
        Activity_BrandList index = open(Activity_BrandList.class, new Intent());
        await(() -> index.listView.getChildCount() > 2);
        assertEquals(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M"), index.letterList);
        View a = index.listView.getChildAt(0);
        assertEquals("A", text(a, R.id.tvLetter));
        ViewGroup names = (ViewGroup) a.findViewById(R.id.lvSubStar);
        // The two A brands: the first shows its subtitle, the second hides it.
        assertEquals(2, names.getChildCount());
        assertEquals("Alba", text(names.getChildAt(0), R.id.titleView));
        assertEquals(View.VISIBLE, names.getChildAt(0).findViewById(R.id.subtitleView).getVisibility());
        assertEquals(View.GONE, names.getChildAt(1).findViewById(R.id.subtitleView).getVisibility());

        // a finger on "F" shows it large and brings its row to the top; on release it hides
        View bar = index.findViewById(R.id.letter_bar);
        // A point 6.5/27 of the bar's height down; the test expects it to select F, the sixth
        // letter, and scroll row 5 (A is row 0) to the top.
        float y = bar.getHeight() * 6.5f / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("F", index.titleView.getText().toString());
        assertEquals(View.VISIBLE, index.titleView.getVisibility());
        await(() -> index.listView.getFirstVisiblePosition() == 5);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        // After the finger lifts the large letter hides once 150 ms of main-looper time have
        // passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(View.GONE, index.titleView.getVisibility());

        // a name opens its brand
        names.getChildAt(1).findViewById(R.id.titleView).performClick();
        Intent brand = shadowOf(index).getNextStartedActivity();
        assertEquals(Activity_Brand.class.getName(), brand.getComponent().getClassName());
        assertEquals(2, brand.getIntExtra("id", 0));
    }

    @Test
    public void theHomePageLinkOpensTheBrowserAndThePictureArrowIsNoRoute() throws Exception {
        Activity_Brand brand = open(Activity_Brand.class, new Intent().putExtra("id", 3));
        await(() -> brand.seriesArray != null);
        // The header opens the brand's home page in the in-app browser.
        brand.headerLayout.performClick();
        Activity_WebBrowser browser = follow(brand, Activity_WebBrowser.class);
        assertEquals("http://www.example.com/bruma", shadowOf(browser.webView).getLastLoadedUrl());

        // the pictures' arrow asks for type 11, which no route serves
        brand.sectionOneIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无效参数", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(brand).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void homeStartedDirectlyShowsTheServersEventsAndSlides() throws Exception {
        Activity_Home home = open(Activity_Home.class, new Intent());
        await(() -> home.slideAdapter != null && home.gridView.getChildCount() > 2);
        // Ten events on the first page; grid child 1 is the first event cell.
        assertEquals(10, home.adapter.getCount());
        assertEquals("街拍 12", text(home.gridView.getChildAt(1), R.id.label0));
        assertEquals(2, home.slideAdapter.getCount());
        assertEquals(View.VISIBLE, home.slideContainer.getVisibility());

        // the first slide leads to event 12, as does the first cell
        home.viewPager.findViewWithTag(0).performClick();
        assertEquals(12, shadowOf(home).getNextStartedActivity().getIntExtra("id", 0));
        // Grid position 2 opens event 11, the event after event 12 at position 1.
        home.gridView.performItemClick(home.gridView.getChildAt(2), 2, 0);
        Intent event = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_Event.class.getName(), event.getComponent().getClassName());
        assertEquals(11, event.getIntExtra("id", 0));

        // the fire button opens the overlay, whose brand button opens the brand index
        home.header.flagView.performClick();
        Activity_Fire fire = follow(home, Activity_Fire.class);
        fire.findViewById(R.id.click_layout_voucher).performClick();
        assertEquals(Activity_BrandList.class.getName(), shadowOf(fire).getNextStartedActivity().getComponent().getClassName());
        // The overlay finishes itself after starting the brand index.
        assertTrue(fire.isFinishing());
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void withoutSlidesHomeHidesTheBannerAndTheGridsEndBringsTheLastPage() throws Exception {
        // Copies the slides so they can be put back, since clearing the table empties the shared
        // list itself.
        List<Map<String, Object>> slides = new ArrayList<>(server.table("slides"));
        server.table("slides").clear();
        try {
            Activity_Home home = open(Activity_Home.class, new Intent());
            await(() -> home.gridView.getChildCount() > 2);
            assertEquals(View.GONE, home.slideContainer.getVisibility());
            // a drag to the grid's end asks for page 2; the server answers once the finger is up
            synchronized (server) {
                // A drag from y 400 to -4000 in 100-pixel steps scrolls the grid to its end; the
                // looper is idled inside the lock so the page request goes out while the answer is
                // still held.
                home.gridView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
                for (int y = 380; y > -4000; y -= 100) {
                    home.gridView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y, 0));
                }
                home.gridView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, -4000, 0));
                shadowOf(Looper.getMainLooper()).idle();
            }
            // it joins the list only on the main thread
            settle(() -> home.page == 3 && !home.isRefreshing);
            // Right after settle the adapter still has 10 events though page 3 is recorded; the
            // grid later counts 13 views, with 街拍 1 at adapter index 11.
            assertEquals(10, home.adapter.getCount());
            await(() -> home.gridView.getCount() == 13);
            assertEquals("街拍 1", ((org.json.JSONObject) home.adapter.getItem(11)).optString("name"));
        } finally {
            // Restored in finally, so later tests see the slides even if this one fails.
            server.table("slides").addAll(slides);
        }
    }

    @Test
    public void theEventsArrowOpensTheBrandsEventsInPlaceOfTheCachedList() throws Exception {
        // A cached event list with one event, 99 named "旧", which the fashion screen shows before
        // its first page arrives.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Event_List", "[{\"id\":99,\"name\":\"旧\",\"pic\":\"\",\"ratio\":1}]").commit();
        Activity_Brand brand = open(Activity_Brand.class, new Intent().putExtra("id", 1));
        await(() -> brand.seriesArray != null);
        brand.gridButton.performClick();
        Activity_Fashion fashion;
        // the server answers once the screen is up; the cached list stays until the main thread swaps the first page in
        synchronized (server) {
            fashion = follow(brand, Activity_Fashion.class);
        }
        // The events arrow passes the brand's id to the fashion screen.
        assertEquals(1, fashion.brandId);
        settle(() -> fashion.page == 2 && !fashion.isRefreshing);
        // After the first page is fetched the adapter still holds only the cached event.
        assertEquals(1, fashion.adapter.getCount());
        assertEquals("旧", text(fashion.gridView.getChildAt(0), R.id.txt_name));
        // the ten events holding Alba's clothes 1, 2, 3 or 8, newest first, in place of the cached one
        await(() -> fashion.gridView.getCount() == 10);
        assertEquals("街拍 11", text(fashion.gridView.getChildAt(0), R.id.txt_name));
    }

    @Test
    public void aVanishedShopItemIsReportedAndTheBrowserCloses() throws Exception {
        // A shop item URL carrying id 4242.
        String item = "http://h5.m.taobao.com/awp/core/detail.htm?id=4242";
        Activity_WebBrowser browser = open(Activity_WebBrowser.class, new Intent().putExtra("Url", item));
        WebViewClient client = shadowOf(browser.webView).getWebViewClient();
        // the item page gives its id; the shop's "no such item" page sends it to the server
        client.shouldOverrideUrlLoading(browser.webView, item);
        client.shouldOverrideUrlLoading(browser.webView, "http://h5.m.taobao.com/noitem.htm");
        await(() -> !server.table("reports").isEmpty());
        // The reported id arrives as the string "4242".
        assertEquals("4242", server.table("reports").get(0).get("id"));
        client.onPageFinished(browser.webView, "http://h5.m.taobao.com/noitem.htm");
        // Finishing the "no such item" page closes the browser.
        assertTrue(browser.isFinishing());
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void theHomeMenuShowsTheCacheSizeAndClearsIt() throws Exception {
        File cached = new File(new FileCache(RuntimeEnvironment.getApplication()).getDirectory(), "42");
        cached.getParentFile().mkdirs();
        // 2048 bytes in the cache directory; the size label shows them as 2048 / 1024 = "(2.00K)".
        Files.write(cached.toPath(), new byte[2048]);
        Activity_Home home = open(Activity_Home.class, new Intent());
        assertEquals("(2.00K)", home.cacheSizeView.getText().toString());

        home.header.rightButton.performClick();
        assertTrue(home.slidingMenu.isMenuShowing());
        home.findViewById(R.id.clearLayout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        // Once the cache is empty the size label shows nothing at all.
        assertEquals("", home.cacheSizeView.getText().toString());
        assertFalse(home.slidingMenu.isMenuShowing());
    }
}
