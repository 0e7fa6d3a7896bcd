/*
 * Robolectric tests walk the outfit screens end to end: composing an outfit, listing it, viewing
 * its pieces, deleting it, wearing it and sharing it. Each test seeds clothes rows and outfit rows
 * through ClosetDao, with small PNG files written through FileStorage. It then opens activities
 * with hand-built intents, clicks their views and checks database rows, files, view state and
 * started intents. Activity results are never routed automatically, so the helpers pause the
 * caller, open the started activity and pass its result code and intent back with receiveResult.
 */
package koc.closet.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import koc.closet.model.ClothesInfo;
import koc.closet.model.MatchInfo;
import koc.closet.model.Product;
import koc.closet.model.ShowInfo;
import koc.closet.utils.ClosetDao;
import koc.closet.utils.FileStorage;
import koc.closet.utils.StateData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MatchTest {

    /**
     * Shared state returned by TestDevice.start for each test; it serves as the ClosetDao context
     * and supplies the user id, the pickMode flag and the matchList that Activity_MatchInfo is
     * opened against.
     */
    private StateData app;

    @Before
    public void startApp() throws Exception {
        app = TestDevice.start();
        // Running paused AsyncTasks inline on the calling thread means their work has finished
        // before the next assertion reads the database or views.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so posted work such as grid loading is done
        // before views are inspected.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A clothes item with its one photo, as Activity_ClothesAdd leaves it. */
    private String clothes(int classId, int subId) throws Exception {
        // The random GUID names the picture folder and is also stored as the product title, which
        // is how tapClothes later finds the item.
        String guid = UUID.randomUUID().toString();
        File pic = new File(FileStorage.getPicDir(guid), "0");
        pic.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(pic)) {
            // An 8x8 PNG keeps the photo file non-empty, so code that loads or copies it gets a
            // real bitmap.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Product p = new Product();
        p.title = guid;
        p.id = classId;
        p.brandId = subId;
        p.imageUrl = "";
        p.thumbUrl = guid + "-0";
        p.seriesId = app.getUserId();
        assertTrue(ClosetDao.addClothesAndCount(app, p));
        ClothesInfo c = new ClothesInfo();
        // picGuid repeats thumbUrl (GUID plus "-0"), which ties the picture row to the product's
        // thumbnail.
        c.picGuid = p.thumbUrl;
        c.clothesGuid = guid;
        c.picPath = pic.getPath();
        c.userId = app.getUserId();
        assertTrue(ClosetDao.addClothesPic(app, c));
        return guid;
    }

    /**
     * setup() takes the activity through create, start and resume; the idle that follows lets any
     * work it posted finish.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the item with this GUID in the clothes list. */
    private static void tapClothes(Activity_ClothesList list, String guid) {
        GridView grid = list.findViewById(R.id.gv_clothes);
        // Items are matched by title, and the click passes the child at the same index together
        // with position i and id i.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (guid.equals(((Product) grid.getAdapter().getItem(i)).title)) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                return;
            }
        }
        // Fails the test when the GUID is not in the adapter, for example if the list was opened
        // for another Class_ID.
        throw new AssertionError("not listed: " + guid);
    }

    /** Taps a slot of the composer, picks the clothes in the list it opens and hands the pick back. */
    private void pick(ActivityController<Activity_MatchAdd> add, int slotView, int classId, String guid) {
        // The slot must start the list for result with request code 907, Class_ID set to the
        // slot's clothes class, and app.pickMode turned on while the pick is in progress.
        add.get().findViewById(slotView).performClick();
        IntentForResult request = shadowOf(add.get()).getNextStartedActivityForResult();
        assertEquals(907, request.requestCode);
        assertEquals(classId, request.intent.getIntExtra("Class_ID", -1));
        assertTrue(app.pickMode);
        // The composer is paused for as long as the list is in front, as it would be on a device.
        add.pause();
        Activity_ClothesList list = open(Activity_ClothesList.class, request.intent);
        tapClothes(list, guid);
        assertTrue(list.isFinishing());
        // The list's own result code and intent are delivered to the composer as its reply; after
        // resume, pickMode must be off again.
        shadowOf(add.get()).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        add.resume();
        assertFalse(app.pickMode);
    }

    private static int background(Activity activity, int id) {
        // The cast requires a plain colour background; any other drawable makes it throw
        // ClassCastException.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void composeViewAndDeleteAnOutfitFromTheMatchTab() throws Exception {
        // Coat has class 1 with sub-class 101 and trousers class 3 with sub-class -1; classes 1
        // and 3 match the slots picked below.
        String coat = clothes(1, 101), trousers = clothes(3, -1);
        ActivityController<Activity_Main> main = Robolectric.buildActivity(Activity_Main.class).setup();
        main.get().findViewById(R.id.tab_home).performClick();
        idle();
        // With no outfits saved, the empty-state view is what starts the composer.
        main.get().findViewById(R.id.ll_match_empty).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        main.pause();
        ActivityController<Activity_MatchAdd> add = Robolectric.buildActivity(Activity_MatchAdd.class, next).setup();
        pick(add, R.id.matchadd_add_layout_2, 1, coat);
        pick(add, R.id.matchadd_add_layout_3, 3, trousers);
        // The header's edit icon saves the outfit, and the composer finishes once the save
        // succeeds.
        add.get().header.editIcon.performClick();
        assertTrue(add.get().isFinishing());
        MatchInfo saved = (MatchInfo) ClosetDao.getMatchList(app, -1, app.getUserId()).get(0);
        // clothesContent is JSON that maps each slot name to the chosen clothes GUID.
        assertTrue(saved.clothesContent.contains("\"Trousers\":\"" + trousers + "\""));
        File picture = new File(saved.picPath);
        assertTrue(picture.length() > 0);
        // Saving also records a sync entry, looked up by 3 and the outfit GUID, and its syncMode
        // must be 1.
        assertEquals(1, ClosetDao.getSyncRecord(null, app, 3, saved.guid).syncMode);

        // The composer is torn down before main resumes, so the grid reloads and now lists the
        // single saved outfit.
        add.pause().stop().destroy();
        main.resume();
        idle();
        GridView grid = main.get().findViewById(R.id.gridview_match);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        next = shadowOf(main.get()).getNextStartedActivity();
        main.pause();
        ActivityController<Activity_MatchInfo> info = Robolectric.buildActivity(Activity_MatchInfo.class, next).setup();
        Activity_MatchInfo screen = info.get();
        // Two pieces give three pager pages here, and the coat sits at index 1 of infoItems.
        assertEquals(3, ((ViewPager) screen.findViewById(R.id.matchinfo_view_pager)).getAdapter().getCount());
        assertEquals(coat, ((Product) screen.infoItems.get(1)).title);

        // Deleting asks for confirmation through Dialog_Prompt; its right button confirms, and
        // once that result is passed back the screen finishes and the outfit picture file is gone.
        screen.findViewById(R.id.matchinfo_footbar_delete).performClick();
        IntentForResult confirm = shadowOf(screen).getNextStartedActivityForResult();
        Dialog_Prompt prompt = open(Dialog_Prompt.class, confirm.intent);
        prompt.findViewById(R.id.btn_right).performClick();
        shadowOf(screen).receiveResult(confirm.intent, shadowOf(prompt).getResultCode(), shadowOf(prompt).getResultIntent());
        assertTrue(screen.isFinishing());
        assertFalse(picture.exists());
        info.pause().stop().destroy();
        main.resume();
        idle();
        // With the only outfit deleted, the match tab shows its empty state again.
        assertTrue(shown(main.get(), R.id.ll_match_empty));
    }

    @Test
    public void savingBeforeAnyPieceIsPickedOnlyWarns() {
        Activity_MatchAdd add = open(Activity_MatchAdd.class, new Intent());
        // Saving with every slot empty only shows the warning toast, and the composer stays open.
        add.header.editIcon.performClick();
        assertEquals("请先选择要搭配的衣物", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void styleTwoSwapsTheTrousersSlotForTheShortSkirt() {
        Activity_MatchAdd add = open(Activity_MatchAdd.class, new Intent());
        // Choosing style 2 hides the trousers slot (layout 3) and shows the short skirt slot
        // (layout 4); the chosen style button takes the highlight colour and the style 1 button
        // returns to white.
        add.findViewById(R.id.Matchadd_HeadBar_MatchModel_imgbtn_2_1).performClick();
        assertFalse(shown(add, R.id.matchadd_add_layout_3));
        assertTrue(shown(add, R.id.matchadd_add_layout_4));
        assertEquals(Color.parseColor("#ff5a54"), background(add, R.id.Matchadd_HeadBar_MatchModel_imgbtn_2_1));
        assertEquals(Color.WHITE, background(add, R.id.Matchadd_HeadBar_MatchModel_imgbtn_1_1));
    }

    @Test
    public void addToOutfitFromACoatsDetailPutsTheCoatInItsSlot() throws Exception {
        String coat = clothes(1, 101);
        // The list is opened for class 1; tapping the coat opens its detail screen, whose match
        // action starts the composer.
        Activity_ClothesList list = open(Activity_ClothesList.class, new Intent().putExtra("Class_ID", 1));
        tapClothes(list, coat);
        Activity_ClothesInfo detail = open(Activity_ClothesInfo.class, shadowOf(list).getNextStartedActivity());
        detail.findViewById(R.id.linOperateMatch).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(Activity_MatchAdd.class.getName(), next.getComponent().getClassName());

        Activity_MatchAdd add = open(Activity_MatchAdd.class, next);
        // Started from a coat, the composer uses layout mode 1 and puts the coat at slotItems
        // index 1. Slot 2 shows the picked piece in place of its add button, and slot 3 is still
        // offered.
        assertEquals(1, add.layoutMode);
        assertEquals(coat, ((Product) add.slotItems.get(1)).title);
        assertTrue(shown(add, R.id.matchadd_picked_layout_2));
        assertFalse(shown(add, R.id.matchadd_add_layout_2));
        assertTrue(shown(add, R.id.matchadd_add_layout_3));
    }

    /** An outfit saved with a row of its own and a picture file, as the composer saves it. */
    private MatchInfo outfit(int type, String content) throws Exception {
        MatchInfo m = new MatchInfo();
        m.guid = UUID.randomUUID().toString();
        m.type = type;
        m.clothesContent = content;
        // saveBitmap returns the stored picture path, which becomes picPath just as the composer
        // sets it.
        m.picPath = FileStorage.saveBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), m.guid);
        m.userId = app.getUserId();
        assertTrue(ClosetDao.addMatchWithSync(app, m));
        return m;
    }

    @Test
    public void pagesAndTabsSkipPiecesThatNoLongerExist() throws Exception {
        String coat = clothes(1, 101), shoes = clothes(4, -1);
        // style 2: coat and short skirt; the short skirt was deleted since
        outfit(2, "{\"Skirt\":\"\",\"Coat\":\"" + coat + "\",\"ShortSkirt\":\"" + UUID.randomUUID()
                + "\",\"Trousers\":\"\",\"Shoes\":\"" + shoes + "\",\"Bag\":\"\",\"ACC\":\"\"}");
        // Activity_MatchInfo reads its outfit from app.matchList at the PositionID extra, so the
        // list is loaded before the screen opens.
        app.matchList = ClosetDao.getMatchList(app, -1, app.getUserId());
        Activity_MatchInfo screen = open(Activity_MatchInfo.class, new Intent().putExtra("PositionID", 0));
        LinearLayout tabs = screen.findViewById(R.id.matchinfo_slots_layout);
        // The content names coat, shoes and a short skirt GUID with no row, so only coat and shoes
        // get tabs. That gives three tabs: child 0, the coat's Item2 layout and the shoes' Item8
        // layout, with shoes at infoItems index 2.
        assertEquals(3, screen.slotCount);
        assertEquals(3, tabs.getChildCount());
        assertEquals(R.id.matchinfo_Item2_layout, tabs.getChildAt(1).getId());
        assertEquals(R.id.matchinfo_Item8_layout, tabs.getChildAt(2).getId());
        assertEquals(shoes, ((Product) screen.infoItems.get(2)).title);

        // Tapping the third tab moves the pager to page 2, highlights the slot7 tab image and
        // turns the slot1 image white.
        tabs.getChildAt(2).performClick();
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.matchinfo_view_pager)).getCurrentItem());
        assertEquals(Color.parseColor("#ff5a54"), background(screen, R.id.matchinfo_slot7_tab_img));
        assertEquals(Color.WHITE, background(screen, R.id.matchinfo_slot1_tab_img));
    }

    @Test
    public void otherVersionsMatchScreenListsAndOpensOutfitsWhichCanBeWornAndShared() throws Exception {
        // A style 3 outfit holding only a skirt (class 2, sub-class 201); the info screen gives it
        // a slotCount of 2.
        outfit(3, "{\"Skirt\":\"" + clothes(2, 201) + "\",\"Coat\":\"\",\"ShortSkirt\":\"\",\"Trousers\":\"\",\"Shoes\":\"\",\"Bag\":\"\",\"ACC\":\"\"}");
        Activity_Match match = open(Activity_Match.class, new Intent());
        GridView grid = match.findViewById(R.id.matchGrid);
        assertEquals(1, grid.getAdapter().getCount());
        assertFalse(shown(match, R.id.emptyHint));

        // Tapping grid position 0 starts Activity_MatchInfo with PositionID 0.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent next = shadowOf(match).getNextStartedActivity();
        assertEquals(Activity_MatchInfo.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("PositionID", -1));
        Activity_MatchInfo screen = open(Activity_MatchInfo.class, next);
        assertEquals(2, screen.slotCount);
        // wear it: the outfit picture becomes a show; share: the share dialog gets the picture
        screen.findViewById(R.id.matchinfo_footbar_wearit).performClick();
        ShowInfo show = (ShowInfo) ClosetDao.getShowList(app, -1, app.getUserId()).get(0);
        assertTrue(new File(show.picPath).length() > 0 && show.picPath.startsWith(FileStorage.getShowDir()));
        screen.findViewById(R.id.matchinfo_footbar_fav).performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Dialog_Share.class.getName(), next.getComponent().getClassName());
        assertEquals(((MatchInfo) app.matchList.get(0)).picPath, next.getStringExtra("SharePicPath"));

        match.header.addIcon.performClick();
        assertEquals(Activity_MatchAdd.class.getName(), shadowOf(match).getNextStartedActivity().getComponent().getClassName());
    }
}
