// Stand-in for the Google Mobile Ads SDK: loads a test native ad on the main thread, or fails with code 1 for an empty ad unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoader {
    private final String adUnitId;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    private final AdListener adListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    /**
     * The ad is built locally from the unit id, with no network request; the real loader fetches
     * an ad from the ad server. The result is posted to the main looper, so callers must idle it
     * before the listeners run.
     */
    public void loadAd(AdRequest request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    // 1: invalid request.
                    adListener.onAdFailedToLoad(1);
                    return;
                }
                UnifiedNativeAd ad = new UnifiedNativeAd("Test ad: " + adUnitId, "Install",
                        new NativeAd.Image(new ColorDrawable(0xFF2E7D32)), adListener);
                nativeListener.onUnifiedNativeAdLoaded(ad);
                adListener.onAdLoaded();
            }
        });
    }

    public static final class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
