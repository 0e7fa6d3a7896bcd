package koc.closet.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.provider.Settings;

import java.util.List;

import koc.closet.model.ClothesItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StateDataTest {

    @Test
    public void startCreatesTheDatabaseAndFillsSettings() {
        // a device as the app expects it: an SD card and an ANDROID_ID (Robolectric has neither)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3a9c");
        StateData app = (StateData) RuntimeEnvironment.getApplication();

        // upgradeDatabase seeded the seven top classes and the one unbound user row
        List classes = ClosetDao.getClassList(app, 1, -1);
        assertEquals(7, classes.size());
        assertEquals("上衣", ((ClothesItem) classes.get(0)).name);
        assertEquals(-1, app.getUserId());

        assertTrue(Settings2.screenWidth > 0 && Settings2.screenHeight > 0);
        assertEquals(app.screenWidth, Settings2.screenWidth);
        assertEquals(1, Settings2.clientType);
        assertEquals("5f3a9c", Settings2.deviceIdentity);
    }
}
