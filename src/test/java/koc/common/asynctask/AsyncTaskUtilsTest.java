/*
 * Checks which thread each AsyncTaskUtils step runs on, and what a throwing call hands to the
 * callback. Every step appends to one shared list, and await runs the main looper so the callback
 * can run there.
 */
package koc.common.asynctask;

import static koc.closet.phone.TestDevice.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
    /**
     * Synchronized, since the call step appends from a pool thread while the test reads on the
     * main thread.
     */
    private final List<Object> steps = Collections.synchronizedList(new ArrayList<Object>());

    private boolean onMain() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Test
    public void earliestOnMainFirstThenCallOffMainThenCallbackOnMain() throws Exception {
        AsyncTaskUtils.execute(() -> steps.add("earliest " + onMain()),
                () -> { steps.add("call " + onMain()); return "done"; },
                result -> steps.add("callback " + result + " " + onMain()));
        // The earliest step runs at once on the caller's thread, before execute returns.
        assertEquals("earliest true", steps.get(0));
        await(() -> steps.size() == 3);
        assertEquals(Arrays.asList("earliest true", "call false", "callback done true"), steps);
    }

    @Test
    public void throwingCallGivesNullToCallback() throws Exception {
        // The call throws a checked JSONException; the callback still runs, with null.
        AsyncTaskUtils.doAsync(() -> { }, () -> { throw new JSONException("no flag"); }, result -> steps.add(result));
        await(() -> steps.size() == 1);
        assertNull(steps.get(0));
    }
}
