/*
 * Abstract listener whose click and impression callbacks do nothing, so subclasses override them
 * only when needed.
 */
package com.ralridex.nativead;

import com.ralridex.base.GenericAdListener;

public abstract class NativeAdListener implements GenericAdListener<NativeAd> {

    @Override
    public void onAdClicked(NativeAd ad) {

    }

    @Override
    public void onAdImpression(NativeAd ad) {

    }
}
