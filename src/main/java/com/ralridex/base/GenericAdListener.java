/*
 * Each callback receives the ad it concerns; onError also gets the AdError.
 */
package com.ralridex.base;

import com.ralridex.AdError;

/**
 * Results of one ad of type A.
 */
public interface GenericAdListener<A>
{
    void onAdLoaded(A ad);
    void onError(A ad, AdError error);
    void onAdClicked(A ad);
    void onAdImpression(A ad);
}
