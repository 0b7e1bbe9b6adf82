/*
 * Checks ResultMessageView's native ad card under Robolectric, with config values read from JVM
 * system properties. The ad load is posted to the main looper, so each test idles the looper
 * before it checks what was bound. The card starts GONE and becomes VISIBLE only once an ad
 * arrives. After each test the gad_nt_result_live property is cleared, so a false flag can't carry
 * over into the next test.
 */
package com.fennomex.camera.lite.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultMessageViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void clearConfig() {
        System.clearProperty("gad_nt_result_live");
    }

    @Test
    public void cardStaysHiddenUntilBoundThenReloadsAfterClick() {
        ResultMessageView view = new ResultMessageView(activity);
        assertEquals(View.GONE, view.getVisibility());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view.getVisibility());
        // The AdLoader on the test classpath builds the headline as "Test ad: " plus the requested
        // unit id, so this assertion pins the unit id the view asks for.
        assertEquals("Test ad: ca-app-pub-0000000000000000/0000000000", view.mNativeTitle.getText().toString());
        assertEquals("Install", view.mNativeCTA.getText().toString());
        View firstAdView = view.mLayoutRootAd.getChildAt(0);

        // The call-to-action's click listener was set by setNativeAd and reaches the loader's
        // AdListener.onAdClicked. After that click the view is expected to load and bind a fresh
        // ad.
        view.mNativeCTA.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The new ad replaces the old ad view instead of stacking a second one.
        assertEquals(1, view.mLayoutRootAd.getChildCount());
        assertNotSame(firstAdView, view.mLayoutRootAd.getChildAt(0));
        // The one remaining child must be the parent of the content layout, so the content now
        // sits in the new ad container.
        assertEquals(view.mLayoutContentAd.getParent(), view.mLayoutRootAd.getChildAt(0));
    }

    @Test
    public void remoteFlagOffMakesNoRequest() {
        System.setProperty("gad_nt_result_live", "false");
        ResultMessageView view = new ResultMessageView(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // With the flag off, the view never creates a loader, and the card never leaves GONE.
        assertNull(view.admobAdLoader);
        assertEquals(View.GONE, view.getVisibility());
    }
}
