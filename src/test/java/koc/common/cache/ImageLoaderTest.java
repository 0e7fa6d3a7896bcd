/*
 * Checks ImageLoader against a local HttpServer that serves one PNG and counts requests. The
 * download must fill the view, hide the progress bar, size the view to the picture's aspect and
 * leave the exact bytes in the FileCache file for that URL. Later loads of the same URL must come
 * from memory while scrolling, or from the cached file, without a second request.
 */
package koc.common.cache;

import static koc.closet.phone.TestDevice.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private static ImageView newView(Activity activity, FrameLayout root) {
        ImageView view = new ImageView(activity);
        // Each view starts 100x200, so a height change shows the loader's resizing.
        root.addView(view, new FrameLayout.LayoutParams(100, 200));
        return view;
    }

    @Test
    public void downloadFillsViewDiskCacheUnderUrlAndMemoryCache() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40x20 PNG; its bytes are the body of every response and the expected disk cache
        // content.
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] bytes = png.toByteArray();
        AtomicInteger requests = new AtomicInteger();
        // Port 0 asks for a free loopback port; the handler answers every path the same way.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout root = new FrameLayout(activity);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/pic/a.png";
            ImageView view = newView(activity, root);
            ProgressBar progress = new ProgressBar(activity);
            progress.setVisibility(View.GONE);
            // while the list scrolls no work starts
            new ImageLoader(activity).loadImage(true, url, view, 4, progress, true, -1, -1, true, -1);
            // The progress bar stays hidden and the view stays empty.
            assertEquals(View.GONE, progress.getVisibility());
            assertNull(view.getDrawable());

            // Shown 100 wide with the progress bar, which must be visible until the image arrives.
            new ImageLoader(activity).displayImage(true, url, view, 4, progress, false, -1, -1, true, 100);
            assertEquals(View.VISIBLE, progress.getVisibility());
            await(() -> view.getDrawable() != null);
            assertEquals(View.GONE, progress.getVisibility());
            // 40x20 shown 100 wide keeps its aspect
            assertEquals(50, view.getLayoutParams().height);
            // The disk cache file for the URL holds exactly the served bytes.
            assertArrayEquals(bytes, Files.readAllBytes(new FileCache(activity).getCacheFile(url).toPath()));

            ImageView scrolling = newView(activity, root);
            new ImageLoader(activity).loadImage(true, url, scrolling, 4, null, true, -1, -1, true, -1);
            // The drawable is set during the call itself, with no waiting.
            assertNotNull(scrolling.getDrawable());

            ImageView local = newView(activity, root);
            // The first argument false loads a local path, here the cache file for the URL.
            new ImageLoader(activity).loadImage(false, new FileCache(activity).getFilePath(url), local, 4, null, false, -1, -1, true, -1);
            await(() -> local.getDrawable() != null);
            // one download: the scrolling view came from memory, the local one from its file
            assertEquals(1, requests.get());
        }
        finally {
            // Stopped in finally so a failing assertion does not leave the server running.
            server.stop(0);
        }
    }
}
