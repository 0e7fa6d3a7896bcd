package koc.closet.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.os.Environment;
import android.provider.Settings;

import backend.BackendServer;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;

import koc.common.utils.EscapeUtils;
import koc.common.utils.ImageUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowEnvironment;

/** The app's request classes against the replacement server (stubs/backend), which koc.server points them at. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ServerRequestTest {
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = BackendServer.start(0);
        System.setProperty("koc.server", server.base);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static StateData app() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a device has an ANDROID_ID; Robolectric starts without one
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        return (StateData) RuntimeEnvironment.getApplication();
    }

    private static ContentValues values(Object... kv) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < kv.length; i += 2) {
            values.put((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return values;
    }

    @Test
    public void aLikeRaisesTheCountTheNextDetailShowsOnce() {
        StateData app = app();
        String detail = "http://203.0.113.10:9999/cgi/clothes.php";
        int before = ReportApi.getValues(app, detail, values("id", 3)).optJSONObject("data").optJSONObject("clothes").optInt("love");
        for (int i = 0; i < 2; i++) {
            assertEquals(0, ReportApi.postValues(app, "http://203.0.113.10:9999/cgi/love.php", values("t", 2, "id", 3)).optInt("flag"));
        }
        assertEquals(before + 1, ReportApi.getValues(app, detail, values("id", 3)).optJSONObject("data").optJSONObject("clothes").optInt("love"));
    }

    @Test
    public void aPostedCommentIsListedFirst() throws Exception {
        for (String text : new String[] { "first", "好看 hi" }) {
            ContentValues comment = values("cid", 2, "emotion", -1, "comment", URLEncoder.encode(text, "UTF-8"), "app", "closet", "mid", -1);
            assertEquals("0", MultipartHttp.postMultipart("http://203.0.113.10/interface/addcomment.php", 50, 30, comment).getString("flag"));
        }
        JSONArray list = MultipartHttp.postMultipart("http://203.0.113.10/interface/getcommentlist.php", 50, 30, values("cid", 2, "p", 1, "mid", -1))
                .getJSONArray("data");
        assertEquals(2, list.length());
        // read the way CommentAdapter reads it
        assertEquals("好看 hi", new String(URLDecoder.decode(list.getJSONObject(0).getString("comment"), "iso8859-1").getBytes("iso8859-1"), "UTF-8"));
        assertEquals(-1, list.getJSONObject(0).getInt("emotion"));
    }

    @Test
    public void eventPagesFollowEachOtherAndAShortPageEndsTheList() {
        StateData app = app();
        String events = "http://203.0.113.10:9999/cgi/eventList.php";
        JSONArray first = ReportApi.postValues(app, events, values("max", -1, "p", 1, "bid", -1)).optJSONArray("data");
        JSONArray second = ReportApi.postValues(app, events, values("max", first.optJSONObject(0).optInt("id"), "p", 2, "bid", -1)).optJSONArray("data");
        assertEquals(10, first.length());
        assertTrue(second.length() > 0 && second.length() < 10);
        assertTrue(second.optJSONObject(0).optInt("id") < first.optJSONObject(9).optInt("id"));
    }

    @Test
    public void anUploadedClothesRecordWithItsPictureComesBackInAFullSync() throws Exception {
        StateData app = app();
        byte[] picture = { (byte) 0xff, (byte) 0xd8, 1, 2, 3 };
        File file = new File(app.getFilesDir(), "shirt.jpg");
        Files.write(file.toPath(), picture);
        assertTrue(ClosetApi.registerEquipment(app, 5));
        assertEquals("0", ClosetApi.manageClothes(app, 1, 2, "2014-05-01 10:00:00.000", "c-guid", "p-guid", true, "白衬衫").getString("flag"));
        assertEquals("0", ClosetApi.addClothesPic(app, "2014-05-01 10:00:00.000", "c-guid", "p-guid", file.getPath()).getString("flag"));

        JSONObject full = ClosetApi.getSyncList(app, 1);
        assertEquals(2, full.getInt("count"));
        JSONObject clothes = full.getJSONArray("clothes").getJSONObject(0);
        assertEquals("白衬衫", EscapeUtils.unescape(clothes.getString("Remark")));
        assertEquals("20140501100000", clothes.getString("Create_Date"));
        assertEquals(5, clothes.getInt("User_ID"));
        JSONObject pic = full.getJSONArray("clothes_pic").getJSONObject(0);
        assertEquals("c-guid", pic.getString("Clothes_GUID"));
        assertArrayEquals(picture, ImageUtils.downloadBytes(EscapeUtils.unescape(pic.getString("Pic_URL"))));
        // the device that sent them has nothing new to fetch
        assertEquals(0, ClosetApi.getSyncList(app, 0).getInt("count"));
    }
}
