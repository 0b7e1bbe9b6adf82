/*
 * Drives RewardManager.show through the rewarded video ad on the test classpath. loaded() builds a
 * manager, starts its load and idles the main looper, so the posted load result arrives before any
 * show call. The sw_rw_ad preference decides whether show grants the reward directly or first asks
 * through a dialog, and the tests follow that flag across successive calls. The ad unit id comes
 * from the gad_rw_download_image system property, which is cleared after each test.
 */
package com.fennomex.camera.lite.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.mirorio.makeup.packglo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each test builds its own RewardManager on its own Activity: the process-wide instance keeps the
 * context of whichever test's Application created it first.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardManagerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    private int rewards;
    private final RewardManager.OnRewardListener listener = new RewardManager.OnRewardListener() {
        @Override
        public void onRewarded() {
            rewards++;
        }
    };

    @After
    public void clearConfig() {
        System.clearProperty("gad_rw_download_image");
    }

    private RewardManager loaded() {
        RewardManager manager = new RewardManager(activity);
        manager.loadAds();
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    @Test
    public void firstShowRewardsThenDialogOffersTheVideo() {
        System.setProperty("gad_rw_download_image", "reward-unit");
        RewardManager manager = loaded();

        // First show: the reward is given at once with no dialog, and sw_rw_ad becomes true, so
        // the next show asks first.
        manager.show(activity, listener);
        assertEquals(1, rewards);
        assertTrue(prefs.getBoolean("sw_rw_ad", false));
        assertNull(ShadowDialog.getLatestDialog());

        manager.show(activity, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // "Watch later" closes the dialog with no reward and leaves the flag set, so a later show
        // asks again.
        dialog.findViewById(R.id.reward_watch_late).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, rewards);
        assertTrue(prefs.getBoolean("sw_rw_ad", false));

        manager.show(activity, listener);
        dialog = ShadowDialog.getLatestDialog();
        // "Watch now" plays the video, whose callbacks all run before show returns. That is why
        // the count is already 2 on the next line and the flag is back to false.
        dialog.findViewById(R.id.reward_watch_now).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, rewards);
        assertFalse(prefs.getBoolean("sw_rw_ad", true));
    }

    @Test
    public void unsetIdFailsTheLoadAndShowRewardsAtOnce() {
        // The flag is already set here, but no property is set, so the unit id is empty. The load
        // then fails with code 1, and show rewards at once without any dialog.
        prefs.edit().putBoolean("sw_rw_ad", true).commit();
        RewardManager manager = loaded();

        manager.show(activity, listener);
        assertEquals(1, rewards);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
