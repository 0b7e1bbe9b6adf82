/*
 * Checks the cross-promotion NativeAd end to end. Loading inter_home fills the ad synchronously,
 * and a registered view's click opens a market link in a new task. After
 * unregisterInteractionViews, the same click does nothing. Callbacks are recorded in a list, so
 * the last assertion pins their order and shows that error was never reported.
 */
package com.ralridex;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ralridex.nativead.NativeAd;
import com.ralridex.nativead.NativeAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest
{
    @Test
    public void registeredViewsOpenTheStorePageUntilUnregistered()
    {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> events = new ArrayList<>();
        NativeAd ad = new NativeAd(app, "inter_home");
        ad.setListener(new NativeAdListener()
        {
            @Override
            public void onAdLoaded(NativeAd ad)
            {
                events.add("loaded");
            }
            @Override
            public void onError(NativeAd ad, AdError error)
            {
                events.add("error");
            }
            @Override
            public void onAdClicked(NativeAd ad)
            {
                events.add("clicked");
            }
        });
        ad.load();
        // No looper idle is needed: load has filled the ad before it returns, with utm_medium set
        // to "nt_" plus the placement name.
        assertEquals("nt_inter_home", ad.getAd().getUtmMedium());

        View view = new View(app);
        ad.registerInteractionViews(view);
        view.performClick();
        Intent market = shadowOf(app).getNextStartedActivity();
        // The referrer value is percent-encoded, with = as %3D and & as %26, so it stays one query
        // parameter of the market link.
        assertEquals("market://details?id=com.mirorio.photo.collage"
                + "&referrer=utm_source%3Dcom.mirorio.makeup.packglo%26utm_medium%3Dnt_inter_home", market.getDataString());
        // Started from the application, so in a new task.
        assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        ad.unregisterInteractionViews();
        view.performClick();
        // After unregistering, the click starts nothing and reports nothing, so the events end at
        // the first click.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(Arrays.asList("loaded", "clicked"), events);
    }
}
