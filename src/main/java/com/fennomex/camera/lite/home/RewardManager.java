/*
 * Manages one rewarded video ad and a stored preference flag that decides whether a reward needs
 * an ad. show grants the reward at once and sets the flag when the flag is unset or no ad is
 * loaded. When the flag is set and an ad is ready, show opens a confirmation dialog instead.
 * Watching the ad to the reward clears the flag and grants the reward through the listener from
 * the latest show call. The ad reloads after each close, and the host must forward resume, pause
 * and destroy calls.
 */
package com.fennomex.camera.lite.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elavkonfig.glob.ElavConfApp;
import com.elavkonfig.glob.ElavConfNode;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class RewardManager implements RewardedVideoAdListener {
    /**
     * Shared instance built on the first get call. The context from that first call is kept, and
     * contexts from later calls are ignored.
     */
    private static RewardManager instance;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Replaced on every show call, so only the most recent caller gets the reward from a watched
     * ad.
     */
    private OnRewardListener listener;
    /**
     * Used for the preference flag and for lifecycle calls to the ad. Passing the application
     * context keeps an activity from being held by the shared instance.
     */
    private Context context;

    public RewardManager(Context context) {
        this.context = context;
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
    }

    public static RewardManager get(Context context) {
        if (instance == null) {
            instance = new RewardManager(context);
        }
        return instance;
    }

    public void loadAds() {
        if (mRewardedVideoAd != null) {
            ElavConfNode configNode = ElavConfApp.get().getNode1();
            // The flag defaults to true. A null ad unit id from config is passed on as an empty
            // string.
            boolean isLive = configNode.getBool("gad_rw_download_image_live_live", true);
            if (isLive) {
                String id = configNode.getEString("gad_rw_download_image");
                mRewardedVideoAd.loadAd(TextUtils.isEmpty(id) ? "" : id, new AdRequest.Builder().build());
            }
        }
    }

    public void show(Context context, OnRewardListener listener) {
        this.listener = listener;
        // Example trace: the flag starts false, so the first call grants the reward and sets it
        // true. The next call with a loaded ad opens the dialog. If the user picks later, the flag
        // stays true and no reward is given.
        if (isShowReward() && mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            showDialogReward(context);
        } else {
            Log.i("RewardManager", "onRewarded");
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("sw_rw_ad", true).apply();
            if (listener != null) {
                listener.onRewarded();
            }
        }
    }

    private boolean isShowReward() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sw_rw_ad", false);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.i("RewardManager", "onRewardedVideoAdLoaded");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.i("RewardManager", "onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.i("RewardManager", "onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.i("RewardManager", "onRewardedVideoAdClosed");
        // Starts loading the next ad, so a later show may find one ready.
        loadAds();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The listener runs before the flag is cleared. The next show will then grant at once
        // again.
        if (listener != null) {
            listener.onRewarded();
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("sw_rw_ad", false).apply();
        Log.i("RewardManager", "onRewarded");
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.i("RewardManager", "onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Log.i("RewardManager", "onRewardedVideoAdFailedToLoad " + errorCode);
    }

    @Override
    public void onRewardedVideoCompleted() {
        Log.i("RewardManager", "onRewardedVideoCompleted");
    }

    public void onResume() {
        if (mRewardedVideoAd != null)
            mRewardedVideoAd.resume(context);
    }

    public void onPause() {
        if (mRewardedVideoAd != null)
            mRewardedVideoAd.pause(context);
    }

    public void onDestroy() {
        if (mRewardedVideoAd != null)
            mRewardedVideoAd.destroy(context);
    }

    /**
     * Runs only for an activity that is not finishing or destroyed. In any other case nothing is
     * shown and the listener is not called.
     */
    private void showDialogReward(final Context context) {
        if (context instanceof Activity) {
            try {
                Activity act = (Activity) context;
                if (act.isFinishing() || act.isDestroyed())
                    return;

                String pkName = context.getPackageName();
                final Dialog dialog = new Dialog(context);
                View root = LayoutInflater.from(context)
                        .inflate(context.getResources().getIdentifier("rw_dl_message", "layout", pkName), null, false);
                root.findViewById(context.getResources().getIdentifier("reward_watch_now", "id", pkName)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The ad may have been consumed or gone stale since show checked it. If
                        // so, the dialog just closes without a reward.
                        if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
                            mRewardedVideoAd.show();
                        }
                        dialog.dismiss();
                    }
                });
                root.findViewById(context.getResources().getIdentifier("reward_watch_late", "id", pkName)).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                // requestWindowFeature must come before setContentView, or Android throws. The
                // cancel flag means only the two buttons close the dialog.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(root);
                dialog.setCancelable(false);
                dialog.create();
                dialog.show();
                // The size is set after show so the dialog window fills the screen.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("RewardManager", "Show rate dialog error!");
            }
        }
    }

    /**
     * Called once per granted reward: either right away from show, or from the ad SDK's reward
     * callback.
     */
    public interface OnRewardListener {
        void onRewarded();
    }
}
