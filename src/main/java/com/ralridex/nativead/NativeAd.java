/*
 * Loads a native ad from the house inventory for one placement and reports the outcome to a
 * NativeAdListener. The inventory is built on the first load and reused after that; its success
 * callback stores the ad, sets isLoaded and logs success. Views passed to registerInteractionViews
 * become click targets that report the click, log it and open the store page for the loaded ad,
 * and unregisterInteractionViews removes them.
 */
package com.ralridex.nativead;

import android.content.Context;
import android.view.View;

import com.ralridex.AdError;
import com.ralridex.HouseAdInventory;
import com.ralridex.base.GenericAd;
import com.ralridex.entity.Ad;
import com.ralridex.helper.Util;

import java.util.ArrayList;
import java.util.List;

public class NativeAd extends GenericAd<NativeAdListener, NativeAd> {
    private Ad loadedAd;
    private List<View> interactionViews = new ArrayList<>();

    public NativeAd(Context context, String placement) {
        super(context, placement);
    }

    public Ad getAd() {
        return loadedAd;
    }

    @Override
    protected void initHouseAdInventory() {
        houseAdInventory = HouseAdInventory.get(getContext())
                .placement(placement).listener(new HouseAdInventory.Listener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (ad != null) {
                            // Tags the ad with its source; for placement "home" the medium becomes
                            // "nt_home".
                            ad.setUtmMedium(String.format("nt_%s", placement));
                        }
                        // The success path runs even when ad is null, so loadedAd can be null
                        // while isLoaded is true.
                        houseAdInventory.logNativeAdSuccess();
                        isLoaded = true;
                        loadedAd = ad;
                        if (listener != null) listener.onAdLoaded(NativeAd.this);
                    }

                    @Override
                    public void onAdFailToLoad(AdError error) {
                        houseAdInventory.logNativeAdError();
                        if (listener != null) listener.onError(NativeAd.this, error);
                    }
                });
    }

    @Override
    public void load() {
        // Cleared first so that isLoaded stays false until this load's success callback runs.
        isLoaded = false;
        if (houseAdInventory == null) {
            initHouseAdInventory();
        }
        houseAdInventory.load();
    }

    public void registerInteractionViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener hears about every click, but with no loaded ad nothing is
                        // logged and the store is not opened.
                        if (listener != null) listener.onAdClicked(NativeAd.this);
                        if (loadedAd == null) {
                            return;
                        }
                        houseAdInventory.logNativeAdClick();
                        Util.openMarket(getContext(), loadedAd);
                    }
                });
                // Remembered so unregisterInteractionViews can clear the click listener;
                // registering the same view twice adds it twice.
                interactionViews.add(view);
            }
        }
    }

    public void unregisterInteractionViews() {
        for (View view : interactionViews) {
            view.setOnClickListener(null);
        }
        interactionViews.clear();
    }
}
