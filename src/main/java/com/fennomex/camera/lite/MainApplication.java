/*
 * Sets the ads up when the process starts: it keeps the application as a static context, gives
 * AdMatrix options that turn on the CP channel with a UrlImageLoader, and then starts loading
 * rewarded ads.
 */
package com.fennomex.camera.lite;

import android.app.Application;
import android.content.Context;

import com.caldetor.AdMatrix;
import com.caldetor.options.AdMatrixOptions;
import com.fennomex.camera.lite.home.RewardManager;
import com.mirorio.makeup.packglo.BuildConfig;

/**
 * Starts the ad libraries and keeps the application context for code that has no other.
 */
public class MainApplication extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        AdMatrixOptions options = new AdMatrixOptions();
        options.isInitCp = true;
        options.imageLoader = new UrlImageLoader();
        // Stack traces handed to the logger print only in debug builds.
        options.isEnableLogger = BuildConfig.DEBUG;
        AdMatrix.initialize(this, options);
        RewardManager.get(this).loadAds();
    }
}
