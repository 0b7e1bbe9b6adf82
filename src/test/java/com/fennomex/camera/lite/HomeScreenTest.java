/*
 * Drives the real home screen with Robolectric, clicking its views and reading the intents and
 * toasts they produce. It checks each tile's route through HomeMenuController, and it checks that
 * screens started without an Activity carry FLAG_ACTIVITY_NEW_TASK.
 */
package com.fennomex.camera.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.MediaStore;

import com.fennomex.camera.lite.activites.MenActivity;
import com.fennomex.camera.lite.home.HomeMenuController;
import com.fennomex.camera.lite.store.activity.SolidStoreActivity;
import com.mirorio.makeup.packglo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Test
    public void eachTileIsRoutedAndOtherViewsAreIgnored() {
        MenActivity activity = Robolectric.buildActivity(MenActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        Set<Integer> requestCodes = new HashSet<>();
        // The three picker tiles all use ACTION_PICK; only their request codes tell them apart.
        for (int tile : new int[] {R.id.itemCutPhoto4, R.id.itemFaceChange4, R.id.itemPhotoEditor4}) {
            activity.findViewById(tile).performClick();
            ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
            requestCodes.add(picker.requestCode);
        }
        activity.findViewById(R.id.itemCamera4).performClick();
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        requestCodes.add(camera.requestCode);
        // Four distinct codes, so no two tiles share one.
        assertEquals(4, requestCodes.size());
        // Picker and camera starts are also recorded as plain starts; clearing them makes the
        // store the next plain start.
        shadow.clearNextStartedActivities();

        activity.findViewById(R.id.itemFrameStore4).performClick();
        Intent store = shadow.getNextStartedActivity();
        assertEquals(SolidStoreActivity.class.getName(), store.getComponent().getClassName());
        // The home screen opens the store with home_page as its from extra.
        assertEquals("home_page", store.getStringExtra("from"));

        activity.findViewById(R.id.ivSettings4).performClick();
        // The settings icon only shows a toast.
        assertEquals("Message center", ShadowToast.getTextOfLatestToast());

        // Called directly with a view that is not a tile: no activity starts, and the toast count
        // stays at the one from settings.
        HomeMenuController.onClick(activity, activity.findViewById(R.id.result_message_view));
        assertNull(shadow.getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void withoutAnActivityTheScreensStartInANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        MenActivity activity = Robolectric.buildActivity(MenActivity.class).setup().get();
        // With the application context, both the camera tile and the store start take their
        // non-Activity branch.
        HomeMenuController.onClick(app, activity.findViewById(R.id.itemCamera4));
        SolidStoreActivity.start(app, "home_page");
        // Two intents are recorded, the camera's and then the store's, and each must carry
        // FLAG_ACTIVITY_NEW_TASK.
        for (int i = 0; i < 2; i++) {
            assertTrue((shadowOf(app).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
    }
}
