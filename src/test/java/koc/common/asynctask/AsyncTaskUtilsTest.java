package koc.common.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsyncTaskUtilsTest {
    private final List<Object> steps = Collections.synchronizedList(new ArrayList<Object>());

    private boolean onMain() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private void idleUntil(int count) throws InterruptedException {
        for(long end = System.currentTimeMillis() + 5000; steps.size() < count && System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void earliestOnMainFirstThenCallOffMainThenCallbackOnMain() throws Exception {
        AsyncTaskUtils.execute(() -> steps.add("earliest " + onMain()),
                () -> { steps.add("call " + onMain()); return "done"; },
                result -> steps.add("callback " + result + " " + onMain()));
        assertEquals("earliest true", steps.get(0));
        idleUntil(3);
        assertEquals(Arrays.asList("earliest true", "call false", "callback done true"), steps);
    }

    @Test
    public void throwingCallGivesNullToCallback() throws Exception {
        AsyncTaskUtils.doAsync(() -> { }, () -> { throw new JSONException("no flag"); }, result -> steps.add(result));
        idleUntil(1);
        assertEquals(1, steps.size());
        assertNull(steps.get(0));
    }
}
