/*
 * Adds onAdDismissed, called when the ad screen sends CLOSE.
 */
package com.ralridex.interstitial;

import com.ralridex.base.GenericAdListener;

public interface InterstitialAdListener extends GenericAdListener<InterstitialAd>
{
    void onAdDismissed(InterstitialAd ad);
}
