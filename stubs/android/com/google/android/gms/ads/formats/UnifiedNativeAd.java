// Stand-in for the Google Mobile Ads SDK: a loaded native ad's assets; a click goes to its loader's AdListener.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

public final class UnifiedNativeAd {
    private final String headline;
    private final String callToAction;
    private final NativeAd.Image icon;
    private final AdListener adListener;

    public UnifiedNativeAd(String headline, String callToAction, NativeAd.Image icon, AdListener adListener) {
        this.headline = headline;
        this.callToAction = callToAction;
        this.icon = icon;
        this.adListener = adListener;
    }

    public String getHeadline() {
        return headline;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public void destroy() {
        // A test ad holds nothing to release.
    }

    void performClick() {
        adListener.onAdClicked();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
