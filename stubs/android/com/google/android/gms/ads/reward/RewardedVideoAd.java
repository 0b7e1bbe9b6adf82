// Stand-in for the Google Mobile Ads SDK: a rewarded video that loads on the main thread (code 1 for an empty ad unit id) and plays through at once.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final String adUnitId, AdRequest request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loaded = !TextUtils.isEmpty(adUnitId);
                if (loaded) {
                    listener.onRewardedVideoAdLoaded();
                } else {
                    // 1: invalid request.
                    listener.onRewardedVideoAdFailedToLoad(1);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * All callbacks run at once, in order, before show returns. The real ad opens a full-screen
     * video and reports these callbacks later, as the user watches and closes it.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new RewardItem());
        listener.onRewardedVideoAdClosed();
    }

    public void resume(Context context) {
    }

    public void pause(Context context) {
    }

    public void destroy(Context context) {
        mainHandler.removeCallbacksAndMessages(null);
        loaded = false;
    }
}
