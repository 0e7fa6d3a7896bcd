package koc.closet.phone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import backend.BackendServer;

import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import koc.closet.utils.ClosetApi;
import koc.closet.utils.StateData;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** What the tests share: a device as the app expects it, the replacement server, waiting for background work, a drag. */
public final class TestDevice {
	private static long time;

	/** An SD card and an ANDROID_ID, which Robolectric lacks; the app (with @LazyApplication(LazyLoad.ON)) starts later. */
	public static void device() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3a9c");
		// a new start of the app registers its device again
		ReflectionHelpers.setStaticField(ClosetApi.class, "registered", false);
		ReflectionHelpers.setStaticField(ClosetApi.class, "deviceId", null);
	}

	/** Starts the app on that device and waits for its start's background work: the photo folders emptied, the server's task check broadcast. */
	public static StateData start() throws InterruptedException {
		device();
		StateData app = (StateData) RuntimeEnvironment.getApplication();
		ThreadPoolExecutor pool = (ThreadPoolExecutor) app.executor;
		await(() -> pool.getCompletedTaskCount() > 0 && !shadowOf(app).getBroadcastIntents().isEmpty());
		return app;
	}

	/** The replacement server on a free loopback port, with the app's requests (koc.server) pointed at it. */
	public static BackendServer server() throws IOException {
		BackendServer server = BackendServer.start(0);
		System.setProperty("koc.server", server.base);
		return server;
	}

	/** Runs the main looper until background work has brought the condition about; fails after 30 s. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); Thread.sleep(10)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the app's pool alone: the main looper stands still, so nothing the pool posts has run yet. */
	public static void settle(BooleanSupplier check) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 30000; !check.getAsBoolean(); Thread.sleep(10))
			assertTrue("timed out", System.currentTimeMillis() < end);
	}

	/** A finger down at from, moved to to and lifted. */
	public static void drag(View view, float from, float to) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			MotionEvent e = MotionEvent.obtain(0, time += 1000, action, 100, action == MotionEvent.ACTION_DOWN ? from : to, 0);
			view.dispatchTouchEvent(e);
			e.recycle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
