/*
 * Runs the real app on the JVM under Robolectric against a local StoreServer, then prints what the
 * home screen shows. The server's port is read from the app's own store_server_url string, so the
 * server listens where the app will connect. After MenActivity is built, the test waits about two
 * seconds for background work before it walks the window's view tree. The finally block stops the
 * server even if building the activity or printing throws.
 */
package com.fennomex.camera.lite;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennomex.camera.lite.activites.MenActivity;
import com.mirorio.makeup.packglo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import storeserver.StoreServer;

/**
 * The start command (README): plays the host's part. Starts the store server stand-in, lets
 * Robolectric create MainApplication from the manifest, opens MenActivity and prints the home
 * screen's visible views. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Only the port is taken from the URL; android.net.Uri gives -1 here if the URL names no
        // explicit port.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.store_server_url)).getPort();
        StoreServer server = StoreServer.start(port, new File("stubs/store-server/data"));
        try {
            MenActivity activity = Robolectric.buildActivity(MenActivity.class).setup().get();
            // Twenty rounds of a 100 ms sleep followed by a main-looper idle give background
            // requests about two seconds to answer. Idling alone would not wait for other threads;
            // sleeping alone would never run the callbacks they post to the main looper.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("Home screen of " + activity.getString(R.string.app_name) + ":");
            print(activity.getWindow().getDecorView(), "");
            System.out.println("Store reports received: " + server.reports);
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth-first, adding two spaces of indent per level. A view that isn't VISIBLE
     * returns before the recursion, so all of its children are skipped too.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with no positive id (View.NO_ID is -1) print no line of their own, but their
        // children are still walked below.
        if (view.getId() > 0) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            try {
                // If the entry name can't be resolved, only this view's line is dropped; the walk
                // still goes on into its children.
                System.out.println(indent + view.getResources().getResourceEntryName(view.getId())
                        + " (" + view.getClass().getSimpleName() + ")" + text);
            } catch (Exception ignored) {
                // an id from outside the app's resources
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
