/*
 * Drives the app's dialog screens (prompt, share, account, sync, about) and the background sync
 * service under Robolectric, against the backend server that TestDevice.server() starts once for
 * the whole class. Each test begins from TestDevice.start() with Wi-Fi connected and the
 * FileProvider cache cleared. Helpers write a signed-in user 5 and clothes with a picture straight
 * through ClosetDao, open activities fully set up, and answer Dialog_Prompt screens by handing the
 * prompt's result back to the screen that opened it. The sync tests then compare the local sync
 * queue with the rows and files the server holds, and delete and rebuild the database to act as a
 * second phone.
 */
package koc.closet.phone;

import static koc.closet.phone.TestDevice.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import koc.closet.model.ClothesInfo;
import koc.closet.model.MatchInfo;
import koc.closet.model.UserInfo;
import koc.closet.model.Product;
import koc.closet.model.ShowInfo;
import koc.closet.utils.ClosetApi;
import koc.closet.utils.ClosetDao;
import koc.closet.utils.FileStorage;
import koc.closet.utils.StateData;
import koc.closet.utils.SyncService;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Prompt, share sheet, account dialog, sync, background sync, update and about, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class DialogsTest {
    private static BackendServer server;
    /**
     * The application state from TestDevice.start(), replaced before each test; it serves as the
     * Context for ClosetDao and holds the user and auto-sync state the tests read back.
     */
    private StateData app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestDevice.server();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void start() throws Exception {
        // start() must run first because network() reads the ConnectivityManager from the app set
        // here.
        app = TestDevice.start();
        network(ConnectivityManager.TYPE_WIFI);
        // each test has storage of its own, the file provider keeps the first one's
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /**
     * A negative type leaves no active network at all, which the sync and sign-in screens report
     * by toast; any other type becomes a connected network of that type, e.g. TYPE_MOBILE makes
     * Dialog_Sync ask before using mobile data.
     */
    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The User_Info row a sign-in of user 5 leaves (registerEquipment, then saveUser). */
    private void login() {
        // The equipment row is written before saveUser, then refreshUserInfo makes app reload the
        // stored user, so getUserId() returns 5 for later helpers such as addClothes.
        ClosetDao.updateUserEquipment(app, 5, -1, null);
        UserInfo user = new UserInfo();
        user.id = 5;
        user.nickName = "小五";
        ClosetDao.saveUser(app, user);
        app.refreshUserInfo();
        // registered is a static field of ClosetApi, so it would otherwise keep its value from an
        // earlier test in the same JVM.
        ReflectionHelpers.setStaticField(ClosetApi.class, "registered", false);
    }

    /** A clothes with one picture, stored as the add screen's SaveClothesTask stores it. */
    private Product addClothes(String picture) throws Exception {
        // The fields carry values other than their names suggest: title is the clothes' guid
        // (records() and getClothesByGuid look it up by it), imageUrl holds the note text "备注"
        // that the download test checks, thumbUrl is the picture's guid, and seriesId is the
        // owner's user id.
        Product clothes = new Product();
        clothes.title = UUID.randomUUID().toString();
        clothes.id = 1;
        clothes.imageUrl = "备注";
        clothes.thumbUrl = UUID.randomUUID().toString();
        clothes.seriesId = app.getUserId();
        assertTrue(ClosetDao.addClothesAndCount(app, clothes));
        // The picture is saved as a file named "1" in the clothes' own picture directory; the sync
        // test later reads the same path to compare its bytes with the copy on the server.
        File file = new File(FileStorage.getPicDir(clothes.title), "1");
        file.getParentFile().mkdirs();
        // Files.copy fails if the target already exists; the random title gives each call a
        // directory of its own.
        Files.copy(new File("stubs/backend/pic/" + picture + ".png").toPath(), file.toPath());
        ClothesInfo pic = new ClothesInfo();
        pic.picGuid = clothes.thumbUrl;
        pic.picPath = file.getPath();
        pic.clothesGuid = clothes.title;
        pic.userId = clothes.seriesId;
        // Two calls to addClothes leave four entries in the sync queue, as the sync-up test
        // asserts, so the clothes row and its picture row are each queued.
        ClosetDao.addClothesPics(app, Collections.singletonList(pic));
        return clothes;
    }

    /**
     * setup() runs the activity through create, start and resume until it is visible, so its views
     * exist and any loading it starts on creation is already under way.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * type selects the direction, "up" or "down", which each sync test passes in.
     */
    private static Intent sync(String type) {
        return new Intent(RuntimeEnvironment.getApplication(), Dialog_Sync.class).putExtra("type", type);
    }

    /** Answers the prompt that the activity opened with the button of that id, as the user does. */
    private static void answer(Activity caller, int button) {
        // getNextStartedActivity consumes the intent, so the prompt must be the next screen the
        // caller started and each prompt can be answered only once.
        Intent shown = shadowOf(caller).getNextStartedActivity();
        Dialog_Prompt prompt = open(Dialog_Prompt.class, shown);
        prompt.findViewById(button).performClick();
        assertTrue(prompt.isFinishing());
        // Hands the prompt's result code and intent to the caller's onActivityResult, which is how
        // the caller learns which button was pressed.
        shadowOf(caller).receiveResult(shown, shadowOf(prompt).getResultCode(), shadowOf(prompt).getResultIntent());
    }

    private static List<Map<String, Object>> records(String table, String guid) {
        // Copies the table before filtering, so removeIf never changes the list the server keeps;
        // a row without Clothes_GUID is dropped because guid.equals(null) is false.
        List<Map<String, Object>> rows = new ArrayList<>(server.table(table));
        rows.removeIf(r -> !guid.equals(r.get("Clothes_GUID")));
        return rows;
    }

    @Test
    public void promptEnterIsOkCancelIsCanceledBackIs912() {
        // An empty Title is passed; the assertions cover only the message and button texts.
        Intent intent = new Intent(app, Dialog_Prompt.class).putExtra("Text", "确认要删除吗？").putExtra("Title", "");
        Dialog_Prompt prompt = open(Dialog_Prompt.class, intent);
        assertEquals("确认要删除吗？", ((TextView) prompt.findViewById(R.id.text)).getText().toString());
        assertEquals("确定", ((TextView) prompt.findViewById(R.id.btn_right)).getText().toString());
        prompt.findViewById(R.id.btn_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(prompt).getResultCode());

        // putExtra returns the same intent object, so CancelText stays set on intent and is also
        // present for the third prompt opened below.
        prompt = open(Dialog_Prompt.class, intent.putExtra("CancelText", "完整同步"));
        assertEquals("完整同步", ((TextView) prompt.findViewById(R.id.btn_left)).getText().toString());
        prompt.findViewById(R.id.btn_left).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(prompt).getResultCode());

        prompt = open(Dialog_Prompt.class, intent);
        // A tap on the prompt itself only shows a hint toast and keeps the prompt open; the back
        // key then ends it with result code 912 instead of RESULT_CANCELED.
        prompt.findViewById(R.id.prompt_mode).performClick();
        assertEquals("提示：点击窗口外部关闭窗口！", ShadowToast.getTextOfLatestToast());
        assertFalse(prompt.isFinishing());
        prompt.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(912, shadowOf(prompt).getResultCode());
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void shareOtherSendsTextAndPictureToTheChooserWeChatNeedsTheApp() throws Exception {
        // The source picture lives in the app's external files directory; the share screen writes
        // a copy named SharePic.jpg under external storage, and the assertions below compare the
        // bytes of both files.
        File picture = new File(app.getExternalFilesDir(null), "look.png");
        Files.copy(new File("stubs/backend/pic/look1.png").toPath(), picture.toPath());
        Intent intent = new Intent(app, Dialog_Share.class).putExtra("ShareTitle", "我的搭配").putExtra("ShareDescription", "好看")
                .putExtra("SharePicPath", picture.getPath());

        Dialog_Share share = open(Dialog_Share.class, intent);
        // The package that installWeChat registers is absent in this test, so this button only
        // shows a toast and the share screen stays open.
        share.findViewById(R.id.btnShareWeChatFriend).performClick();
        assertEquals("您还没有安装微信!", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isFinishing());

        share.findViewById(R.id.btnShareQzone).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is built as "#" + title + "#" + description: "我的搭配" and "好看" give
        // "#我的搭配#好看".
        assertEquals("#我的搭配#好看", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("SharePic.jpg", stream.getLastPathSegment());
        assertArrayEquals(Files.readAllBytes(picture.toPath()),
                Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "yichuguanjia/SharePic.jpg").toPath()));
        assertTrue(share.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded as a device decodes them
    public void sharesGoOutWithoutAPictureWithAnEmptyOneAndWithOneOfThumbnailSize() throws Exception {
        // The share buttons below reach their send path only with this package present; the
        // assertions then cover only that each share screen finishes.
        installWeChat();
        // A zero-byte file named .png: decoding it gives no picture, yet the share must still
        // finish like the one with a valid thumbnail-sized picture.
        File empty = new File(app.getExternalFilesDir(null), "empty.png");
        assertTrue(empty.createNewFile());
        File small = new File(app.getExternalFilesDir(null), "small.png");
        thumbnail(small);
        Intent web = new Intent(app, Dialog_Share.class).putExtra("ShareTitle", "衣橱管家").putExtra("ShareWebUrl", "http://www.download.example/d");
        // The same intent, carrying a web URL and no picture, is sent through two different share
        // buttons, one share screen each.
        for (int button : new int[] { R.id.btnShareWeibo, R.id.btnShareWeChatMoments }) {
            Dialog_Share share = open(Dialog_Share.class, web);
            share.findViewById(button).performClick();
            assertTrue(share.isFinishing());
        }
        for (File picture : new File[] { empty, small }) {
            Dialog_Share share = open(Dialog_Share.class, new Intent(app, Dialog_Share.class).putExtra("ShareTitle", "衣橱管家").putExtra("SharePicPath", picture.getPath()));
            share.findViewById(R.id.btnShareWeChatMoments).performClick();
            assertTrue(share.isFinishing());
        }

        // the about dialog's WeChat link, with the app's share picture of thumbnail size
        thumbnail(new File(Environment.getExternalStorageDirectory(), "yichuguanjia/share.png"));
        Dialog_About about = open(Dialog_About.class, new Intent(app, Dialog_About.class));
        about.findViewById(R.id.layout_wechat).performClick();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /**
     * Registering a PackageInfo under this name with the shadow package manager makes the package
     * look installed to code that asks the PackageManager for it.
     */
    private void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    /** A picture already of the 100 x 100 a WeChat thumbnail has. */
    private static void thumbnail(File file) throws Exception {
        // The parent directory may not exist yet, e.g. the yichuguanjia folder under external
        // storage.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect; the file decodes back
            // to 100 x 100 pixels.
            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void qqSignInEndsInTheUnavailableMessageOfflineItAsksForANetwork() {
        Dialog_UserInfo dialog = open(Dialog_UserInfo.class, new Intent(app, Dialog_UserInfo.class));
        // Without a stored user the dialog shows its logged-out container with the sign-in
        // buttons.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.container_login).getVisibility());
        dialog.findViewById(R.id.rl_login).performClick();
        // The sign-in result is posted to the main looper, so it is idled before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("QQ sign-in is not available here"));

        // With no active network this second sign-in button stops at the "connect a network" toast
        // before any request is made.
        network(-1);
        dialog.findViewById(R.id.sina_login).performClick();
        assertEquals("请连接网络...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQqAnswerSignsInThroughTheServerAndShowsTheLoggedInView() throws Exception {
        Dialog_UserInfo dialog = open(Dialog_UserInfo.class, new Intent(app, Dialog_UserInfo.class));
        // the answer the QQ SDK gives a signed-in user
        new QqLoginListener(dialog).onComplete(new JSONObject("{ret:'0', openid:'qq-5', access_token:'tk', expires_in:'7200'}"));
        await(() -> dialog.findViewById(R.id.container_logout).getVisibility() == View.VISIBLE);
        String name = ((TextView) dialog.findViewById(R.id.name)).getText().toString();
        // The greeting uses the name the server returned, so it is compared with the name label
        // rather than with a fixed string.
        assertEquals(name + " 欢迎回来", ShadowToast.getTextOfLatestToast());
        assertEquals(name, ((TextView) dialog.findViewById(R.id.status_qq_name)).getText().toString());
        // A positive id shows that the server's user was saved to the local database.
        assertTrue(ClosetDao.getUser(app).id > 0);
    }

    @Test
    public void user5SeesNicknameTheToggleFlipsAutoSyncLogoutLeavesTheLoggedInView() throws Exception {
        login();
        Dialog_UserInfo dialog = open(Dialog_UserInfo.class, new Intent(app, Dialog_UserInfo.class));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.container_logout).getVisibility());
        assertEquals("小五", ((TextView) dialog.findViewById(R.id.name)).getText().toString());
        assertEquals("未绑定", ((TextView) dialog.findViewById(R.id.status_qq_name)).getText().toString());
        // A user stored by saveUser starts with auto-sync on (1); each tap on state_icon flips it,
        // and the test waits until both the database row and app agree.
        assertEquals(1, ClosetDao.getUser(app).autoSync);

        dialog.findViewById(R.id.state_icon).performClick();
        await(() -> ClosetDao.getUser(app).autoSync == 0 && app.getAutoSync() == 0);
        dialog.findViewById(R.id.state_icon).performClick();
        await(() -> ClosetDao.getUser(app).autoSync == 1);

        dialog.findViewById(R.id.logout).performClick();
        await(() -> dialog.findViewById(R.id.container_login).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dialog.findViewById(R.id.container_logout).getVisibility());
        // Logout sets the stored user's id to -1, the value sync reports as "User_ID -1" when
        // nobody is signed in.
        assertEquals(-1, ClosetDao.getUser(app).id);
    }

    @Test
    public void syncUpSendsTwoClothesAFullSyncDownBringsThemBackWithTheirPictures() throws Exception {
        login();
        Product[] clothes = { addClothes("cloth1"), addClothes("cloth2") };
        // Four queue entries for user 5: a clothes row and a picture row for each of the two
        // clothes.
        assertEquals(4, ClosetDao.getSyncList(app, -1, 5).size());

        Dialog_UserInfo dialog = open(Dialog_UserInfo.class, new Intent(app, Dialog_UserInfo.class));
        dialog.findViewById(R.id.sync_up).performClick();
        Dialog_Sync up = open(Dialog_Sync.class, shadowOf(dialog).getNextStartedActivity());
        await(up::isFinishing);
        assertEquals("同步数据完成", ShadowToast.getTextOfLatestToast());
        // A successful upload removes every entry from the queue.
        assertEquals(0, ClosetDao.getSyncList(app, -1, 5).size());
        for (Product c : clothes) {
            assertEquals(1, records("sync_clothes", c.title).size());
            Map<String, Object> pic = records("sync_clothes_pic", c.title).get(0);
            // _pic in the server's picture row names the file the server stored, which must match
            // the local picture byte for byte.
            assertArrayEquals(Files.readAllBytes(new File(FileStorage.getPicDir(c.title), "1").toPath()), server.file((String) pic.get("_pic")));
        }

        // the app on a new phone: a fresh database, no pictures, user 5 signed in
        assertTrue(app.deleteDatabase("db_koc_closet"));
        for (Product c : clothes) {
            new File(FileStorage.getPicDir(c.title), "1").delete();
        }
        // The schema is rebuilt before login() writes the User_Info row into it.
        ClosetDao.upgradeDatabase(app);
        login();
        assertEquals(null, ClosetDao.getClothesByGuid(app, clothes[0].title));

        Dialog_Sync down = open(Dialog_Sync.class, sync("down"));
        // The left button is the one labelled "完整同步" (full sync); the right one is the incremental
        // sync used in the next test.
        answer(down, R.id.btn_left); // 完整同步
        await(down::isFinishing);
        assertEquals("同步数据完成", ShadowToast.getTextOfLatestToast());
        for (Product c : clothes) {
            Product back = ClosetDao.getClothesByGuid(app, c.title);
            assertEquals("备注", back.imageUrl);
            assertEquals(5, back.seriesId);
            // After a download createTime holds the path of the fetched picture, so a non-empty
            // file at that path shows the picture came back.
            assertTrue(new File(back.createTime).length() > 0);
        }
        assertTrue(app.clothesChanged && app.closetChanged);
    }

    @Test
    public void picturesThatFailToDownloadComeAgainOnTheNextSync() throws Exception {
        login();
        Product clothes = addClothes("cloth2");
        File look = new File(app.getCacheDir(), "look.png");
        Files.copy(new File("stubs/backend/pic/look1.png").toPath(), look.toPath());
        MatchInfo match = new MatchInfo();
        match.guid = UUID.randomUUID().toString();
        match.type = 1;
        match.clothesContent = "";
        ShowInfo show = new ShowInfo();
        show.guid = UUID.randomUUID().toString();
        // The match and the show share one picture file, and both belong to user 5, so all three
        // kinds of picture are queued for upload.
        match.picPath = show.picPath = look.getPath();
        match.userId = show.userId = 5;
        assertTrue(ClosetDao.addMatchWithSync(app, match) && ClosetDao.addShowWithSync(app, show));
        Dialog_Sync up = open(Dialog_Sync.class, sync("up"));
        await(up::isFinishing);

        // user 5 on a second phone, while the server cannot hand out the pictures
        assertTrue(app.deleteDatabase("db_koc_closet"));
        ClosetDao.upgradeDatabase(app);
        // The second phone gets a different identity; ClosetApi keeps its deviceId in a static
        // field, which is reset so it is not carried over from the first phone.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("94styleIdentity", "phone-2").commit();
        ReflectionHelpers.setStaticField(ClosetApi.class, "deviceId", null);
        login();
        // Identity keys are needed because the rows are maps whose equals and hashCode depend on
        // their contents, which change when _pic is replaced below; each row's original _pic is
        // kept as its value for the restore.
        Map<Map<String, Object>, Object> pictures = new IdentityHashMap<>();
        for (String table : new String[] { "sync_clothes_pic", "sync_match", "sync_show" })
            for (Map<String, Object> r : server.table(table))
                pictures.put(r, r.put("_pic", "upload/missing.jpg"));
        Dialog_Sync down = open(Dialog_Sync.class, sync("down"));
        answer(down, R.id.btn_right); // 增量同步
        await(down::isFinishing);
        // A failed download leaves the picture row with an empty path rather than skipping the
        // row.
        assertEquals("", ClosetDao.getClothesPicByGuid(app, clothes.thumbUrl).picPath);

        // With the original file names restored, a second incremental sync must fetch all three
        // pictures that failed before.
        pictures.forEach((r, pic) -> r.put("_pic", pic));
        down = open(Dialog_Sync.class, sync("down"));
        answer(down, R.id.btn_right);
        await(down::isFinishing);
        for (String path : new String[] { ClosetDao.getClothesPicByGuid(app, clothes.thumbUrl).picPath,
                ClosetDao.getMatchByGuid(app, match.guid).picPath, ClosetDao.getShowByGuid(app, show.guid).picPath })
            assertTrue(path, new File(path).length() > 0);
    }

    @Test
    public void syncRulesOfflineLoggedOutMobileAndClose() throws Exception {
        // Offline, the sync screen finishes at once with a toast and opens no prompt.
        network(-1);
        Dialog_Sync offline = open(Dialog_Sync.class, sync("up"));
        assertEquals("请连接网络再进行同步操作...", ShadowToast.getTextOfLatestToast());
        assertTrue(offline.isFinishing());

        network(ConnectivityManager.TYPE_MOBILE);
        Dialog_Sync up = open(Dialog_Sync.class, sync("up"));
        // On mobile data the right button agrees to sync anyway; with no user signed in the upload
        // ends in the error toast for user id -1.
        answer(up, R.id.btn_right); // use mobile data
        await(up::isFinishing);
        assertEquals("同步时出现错误，请重试(User_ID -1)", ShadowToast.getTextOfLatestToast());

        Dialog_Sync down = open(Dialog_Sync.class, sync("down"));
        answer(down, R.id.btn_left); // stay on Wi-Fi only
        assertTrue(down.isFinishing());

        network(ConnectivityManager.TYPE_WIFI);
        down = open(Dialog_Sync.class, sync("down"));
        // Consumes the sync-mode prompt so that answer() below picks up the close confirmation
        // started by progress_close instead.
        shadowOf(down).getNextStartedActivity(); // the mode prompt
        down.findViewById(R.id.progress_close).performClick();
        answer(down, R.id.btn_right); // 确认要终止同步，退出吗？
        assertTrue(down.isFinishing());
    }

    @Test
    public void aQueuedUploadFailsFiveTimesThenLeavesTheQueue() throws Exception {
        login();
        Product clothes = addClothes("cloth3");
        // the picture is gone, so its upload fails
        new File(FileStorage.getPicDir(clothes.title), "1").delete();
        // Trace: the first run uploads the clothes row and leaves only the picture entry; that
        // entry is still queued after runs one to five and gone after the sixth.
        for (int i = 1; i <= 6; i++) {
            Dialog_Sync up = open(Dialog_Sync.class, sync("up"));
            await(up::isFinishing);
            List<?> queue = ClosetDao.getSyncList(app, -1, 5);
            assertEquals(i <= 5 ? 1 : 0, queue.size());
        }
        assertEquals(1, records("sync_clothes", clothes.title).size());
        // The server never received the picture row, so the entry left the queue without being
        // uploaded.
        assertTrue(records("sync_clothes_pic", clothes.title).isEmpty());
    }

    @Test
    public void theServiceUploadsTheQueueInTheBackgroundWithAutoSyncOn() throws Exception {
        login();
        Product clothes = addClothes("cloth4");
        // the main screen starts the service; the host creates it
        Intent started = shadowOf(open(Activity_Main.class, new Intent(app, Activity_Main.class))).getNextStartedService();
        ServiceController<SyncService> service = Robolectric.buildService(SyncService.class, started).create();
        await(() -> ClosetDao.getSyncList(app, -1, 5).isEmpty());
        // Destroying the service ends its work once the queue is empty, before the next test.
        service.destroy();
        assertEquals(1, records("sync_clothes_pic", clothes.title).size());
    }

    @Test
    public void aboutShowsTheVersionAndOpensWebsiteMarketAndChooser() throws Exception {
        Dialog_About about = open(Dialog_About.class, new Intent(app, Dialog_About.class));
        // The about screen shows the app's version name after "当前版本 V".
        assertEquals("当前版本 V1.0", ((TextView) about.findViewById(R.id.bottom)).getText().toString());
        about.findViewById(R.id.layout_website).performClick();
        assertEquals(Uri.parse("http://www.download.example/d"), shadowOf(about).getNextStartedActivity().getData());
        about.findViewById(R.id.layout_rate).performClick();
        assertEquals(Uri.parse("market://details?id=koc.closet.phone"), shadowOf(about).getNextStartedActivity().getData());

        about.findViewById(R.id.layout_share).performClick();
        Intent send = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // read() returns -1 only at the end of the stream, so a value of 0 or more shows that the
        // shared content URI resolves to a file with at least one byte; this relies on the
        // FileProvider cache cleared in start().
        assertTrue(app.getContentResolver().openInputStream(stream).read() >= 0);
    }
}
