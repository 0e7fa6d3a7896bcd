package koc.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

import koc.closet.model.ShowInfo;
import koc.closet.utils.ClosetDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LiteDBHelperTest {

    @Test
    public void parameterisedQueryFindsItsRow() {
        // the app's start makes the tables on a device with an SD card and an ANDROID_ID
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3a9c");
        Context context = RuntimeEnvironment.getApplication();
        for(String guid : new String[] { "g1", "g2" }) {
            ShowInfo show = new ShowInfo();
            show.guid = guid;
            show.picPath = "/show/" + guid;
            show.userId = 5;
            ClosetDao.addShow(context, show);
        }

        ShowInfo found = ClosetDao.getShowByGuid(context, "g2");
        assertEquals("/show/g2", found.picPath);
        assertEquals(5, found.userId);
        assertNull(ClosetDao.getShowByGuid(context, "g3"));
    }
}
