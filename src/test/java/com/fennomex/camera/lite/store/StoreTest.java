/*
 * Runs the home screen and the store against a local StoreServer that serves a data folder. It
 * checks the reports the app sends, the store list, an image download, the app's image loader and
 * the failure paths. Network answers come back through the main looper, so waitUntil polls the
 * condition, sleeping and idling the looper up to 40 times (about two seconds). waitUntil returns
 * silently when time runs out, and the assertion after it is what fails. After each test the
 * server is stopped unless the test already stopped it and set the field to null.
 */
package com.fennomex.camera.lite.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.fennomex.camera.lite.activites.MenActivity;
import com.fennomex.camera.lite.store.activity.SolidStoreActivity;
import com.mirorio.makeup.packglo.R;
import com.ralridex.CrossPromotion;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import storeserver.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StoreServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void homeReportsTheFirstItemAndTheStoreDownloadsARewardedImage() throws Exception {
        startServer(new File("stubs/store-server/data"));
        Robolectric.buildActivity(MenActivity.class).setup();
        // The home screen logs under HomeFeatureLauncher once the server answers its report, so a
        // first entry there means the round trip has finished.
        waitUntil(() -> !ShadowLog.getLogsForTag("HomeFeatureLauncher").isEmpty());
        // Exactly one report was received, for the first item; the server keeps each report's
        // query string in arrival order.
        assertEquals(Collections.singletonList("event=6&item=1&action=7&value=0"), server.reports);
        assertEquals("Store report answered: recorded 1", ShadowLog.getLogsForTag("HomeFeatureLauncher").get(0).msg);

        SolidStoreActivity store = Robolectric.buildActivity(SolidStoreActivity.class).setup().get();
        // The store's content view is the ListView itself, the only child of android.R.id.content.
        ListView list = (ListView) ((ViewGroup) store.findViewById(android.R.id.content)).getChildAt(0);
        waitUntil(() -> list.getAdapter() != null);
        // There are two items from the data folder; the adapter item at position 1, the second
        // one, is its title.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Flower frame", list.getAdapter().getItem(1));
        // Clicking the second item saves its image as frame2.png in the app's files dir, then
        // toasts the saved name.
        shadowOf(list).performItemClick(1);
        File image = new File(store.getFilesDir(), "frame2.png");
        waitUntil(image::exists);
        assertTrue(Files.readAllBytes(image.toPath()).length > 0);
        assertEquals("Saved frame2.png", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAppImageLoaderShowsThePlaceholderThenTheDownloadedImage() throws Exception {
        startServer(new File("stubs/store-server/data"));
        final ImageView view = new ImageView(app);
        CrossPromotion.get().getImageLoader().load(app.getString(R.string.store_server_url) + "/images/frame1.png",
                R.drawable.home_settings, view);
        // The placeholder is set before load returns; its 48 px intrinsic width tells it apart
        // from the 64 px downloaded image.
        assertEquals(48, view.getDrawable().getIntrinsicWidth());
        waitUntil(() -> view.getDrawable().getIntrinsicWidth() == 64);
        assertEquals(64, view.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void anEmptyListIsNotReportedAndAServerDownLeavesTheStoreEmpty() throws Exception {
        File empty = Files.createTempDirectory("store").toFile();
        Files.write(new File(empty, "items.json").toPath(), "[]".getBytes());
        startServer(empty);
        Robolectric.buildActivity(MenActivity.class).setup();
        // The condition is never true, so this waits the full 40 rounds, giving the home screen
        // time to send a report it must not send for an empty list.
        waitUntil(() -> false);
        assertTrue(server.reports.isEmpty());

        // Setting the field to null keeps @After from stopping the server a second time. With no
        // server, the store's list request fails and shows store_load_failed.
        server.stop();
        server = null;
        Robolectric.buildActivity(SolidStoreActivity.class).setup();
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(app.getString(R.string.store_load_failed), ShadowToast.getTextOfLatestToast());
    }

    private void startServer(File data) throws Exception {
        server = StoreServer.start(Uri.parse(app.getString(R.string.store_server_url)).getPort(), data);
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each sleep, so one that is already true returns without
        // sleeping or idling.
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
