/*
 * Exercises the cross-promotion InterstitialAd and CpInterstitialActivity against the app's house
 * ad inventory. Every listener callback is appended to events as a short string, so the tests
 * assert the exact order and count of callbacks. The show helper creates an ad, calls show() the
 * given number of times, takes the next activity intent started from the application and launches
 * it through a controller. The controller is kept in a field so a test can destroy the activity.
 * Time is moved with idleFor on the main looper, which fires the close countdown and the
 * screenshot carousel.
 */
package com.ralridex;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirorio.makeup.packglo.R;
import com.ralridex.interstitial.CpInterstitialActivity;
import com.ralridex.interstitial.InterstitialAd;
import com.ralridex.interstitial.InterstitialAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.viewpager.widget.ViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest
{
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private final InterstitialAdListener recorder = new InterstitialAdListener()
    {
        @Override
        public void onAdDismissed(InterstitialAd ad)
        {
            events.add("dismissed");
        }
        @Override
        public void onAdLoaded(InterstitialAd ad)
        {
            events.add("loaded");
        }
        @Override
        public void onError(InterstitialAd ad, AdError error)
        {
            events.add("error " + error.getErrorCode());
        }
        @Override
        public void onAdClicked(InterstitialAd ad)
        {
            events.add("clicked");
        }
        @Override
        public void onAdImpression(InterstitialAd ad)
        {
            events.add("impression");
        }
    };

    private ActivityController<CpInterstitialActivity> controller;

    /**
     * getNextStartedActivity returns the earliest start queued on the application, so only one
     * activity is launched even when shows is above 1.
     */
    private CpInterstitialActivity show(String placement, int shows)
    {
        InterstitialAd ad = new InterstitialAd(app, placement);
        ad.setListener(recorder);
        for (int i = 0; i < shows; i++)
        {
            ad.show();
        }
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(CpInterstitialActivity.class, intent).setup();
        // Idling runs work posted during setup before the caller looks at the views or the events.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void loadReportsTheHouseAdOrAnErrorForAPlacementWithout()
    {
        // inter_home has a house ad and reports loaded; inter_nowhere has none and reports error
        // code 3. No looper idle comes before the assertion, so load reports synchronously.
        for (String placement : new String[] {"inter_home", "inter_nowhere"})
        {
            InterstitialAd ad = new InterstitialAd(app, placement);
            ad.setListener(recorder);
            ad.load();
        }
        assertEquals(Arrays.asList("loaded", "error 3"), events);
        // The inventory's log call reaches the AdMatrix logger's analytics event.
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics"))
        {
            // All six fields of the success event for inter_home's house ad must appear on one log
            // line; any single matching line sets logged.
            logged |= item.msg.startsWith("ads ") && item.msg.contains("type=it") && item.msg.contains("channel=cp")
                    && item.msg.contains("name=inter_home") && item.msg.contains("event=success") && item.msg.contains("id=cp_collage_01");
        }
        assertTrue(logged);
    }

    @Test
    public void styleOneCountsDownBeforeItCanBeClosed()
    {
        // A second show() before the ad closes must not report each event twice.
        CpInterstitialActivity activity = show("inter_home", 2);
        assertEquals("Photo Collage: free, no sign-up", ((TextView) activity.findViewById(R.id.tv_interaction)).getText().toString());
        assertEquals("Install", ((TextView) activity.findViewById(R.id.tv_cta)).getText().toString());
        View close = activity.findViewById(R.id.iv_close);
        // The close button starts hidden; style one reveals it only when the countdown ends.
        assertEquals(View.GONE, close.getVisibility());

        // Back is ignored while the countdown runs, so the activity is not finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // Advancing the main looper by 6100 ms is enough for the countdown to end and show the
        // close button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // show() was called twice, yet loaded, impression and dismissed each appear once. There is
        // no clicked, since only the close button was used.
        assertEquals(Arrays.asList("loaded", "impression", "dismissed"), events);
    }

    @Test
    public void destroyingTheActivityStopsTheCountdown()
    {
        View close = show("inter_home", 1).findViewById(R.id.iv_close);
        // Destroying the activity must remove the pending countdown callbacks. Otherwise advancing
        // 6.1 s would make the close button visible on the destroyed activity.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));
        assertEquals(View.GONE, close.getVisibility());
    }

    @Test
    public void styleTwoShowsTheListingWithCarouselAndOpensTheStore()
    {
        // inter_result is served in style two: a listing with a screenshot pager and a row of
        // dots.
        CpInterstitialActivity activity = show("inter_result", 1);
        assertEquals("Beauty Filters", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Get it free", ((TextView) activity.findViewById(R.id.tv_cta)).getText().toString());
        // Theme 1: the dark background.
        assertEquals(0xFF212121, ((ColorDrawable) activity.findViewById(R.id.layout_inter).getBackground()).getColor());

        ViewPager pager = activity.findViewById(R.id.vp_screenshots);
        LinearLayout dots = activity.findViewById(R.id.layout_indicator);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        // Dot 1 is selected at the start, so the pager opens on page 1, not page 0.
        assertTrue(dots.getChildAt(1).isSelected());
        // The first auto-scroll moves on from the page shown first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // After one 3.5 s step the carousel has moved on one page, from 1 to 2.
        assertEquals(2, pager.getCurrentItem());

        // A manual page change moves the selection: dot 3 turns on and dot 1 turns off.
        pager.setCurrentItem(3);
        assertTrue(dots.getChildAt(3).isSelected());
        assertFalse(dots.getChildAt(1).isSelected());
        // The carousel wraps around 3.5 s after the last page change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // Page 3 is the last of the 4 pages, so the next automatic step lands on 0 and selects dot
        // 0.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(dots.getChildAt(0).isSelected());

        activity.findViewById(R.id.tv_cta).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(app).getNextStartedActivity();
        // The referrer's utm_source is the app's package and its utm_medium is "nt_" plus the
        // placement. The pair is URL-encoded as a single referrer value.
        assertEquals("market://details?id=com.mirorio.beauty.filters&referrer="
                + Uri.encode("utm_source=com.mirorio.makeup.packglo&utm_medium=nt_inter_result"), market.getDataString());
        // The call-to-action click adds clicked after loaded and impression. No dismissed has been
        // reported by the time the store intent is checked.
        assertEquals(Arrays.asList("loaded", "impression", "clicked"), events);
    }
}
