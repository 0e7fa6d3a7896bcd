/*
 * Checks what the app's start does on a Robolectric device: it seeds the database, fills the
 * Settings2 fields from the device, copies the share image to the card and empties the files
 * folder. A second test starts the app with an old data folder next to the new one and expects it
 * to come up anyway.
 */
package koc.closet.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.util.List;

import koc.closet.model.ClothesItem;
import koc.closet.phone.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StateDataTest {

    @Test
    public void startCreatesTheDatabaseFillsSettingsCopiesTheShareImageAndEmptiesFiles() throws Exception {
        // device() comes first so the card is mounted before the stale file is written under the
        // files dir.
        TestDevice.device();
        File stale = new File(FileStorage.getFilesDir(), "stale.jpg");
        stale.getParentFile().mkdirs();
        assertTrue(stale.createNewFile());
        // start() returns once the pool has finished a task and a broadcast went out; by then the
        // stale file must be gone.
        StateData app = TestDevice.start();

        // upgradeDatabase seeded the seven top classes and the one unbound user row
        List classes = ClosetDao.getClassList(app, 1, -1);
        assertEquals(7, classes.size());
        assertEquals("上衣", ((ClothesItem) classes.get(0)).name);
        assertEquals(-1, app.getUserId());

        assertTrue(Settings2.screenWidth > 0 && Settings2.screenHeight > 0);
        assertEquals(app.screenWidth, Settings2.screenWidth);
        assertEquals(1, Settings2.clientType);
        // Equals the ANDROID_ID that TestDevice.device() put in Settings.Secure.
        assertEquals("5f3a9c", Settings2.deviceIdentity);
        // CacheCleaner, on the app's pool
        assertTrue(new File(Environment.getExternalStorageDirectory(), "yichuguanjia/share.png").length() > 0);
        assertFalse(stale.exists());
    }

    @Test
    public void anOldDataFolderThatCannotMoveStillLetsTheAppStart() throws Exception {
        TestDevice.device();
        File card = Environment.getExternalStorageDirectory();
        assertTrue(new File(card, "koc.closet").mkdirs());
        // Both folders exist before the start, and the old one is still there afterwards.
        assertTrue(new File(card, "yichuguanjia/files").mkdirs());
        StateData app = TestDevice.start();

        assertEquals(7, ClosetDao.getClassList(app, 1, -1).size());
        assertTrue(new File(card, "koc.closet").exists());
    }
}
