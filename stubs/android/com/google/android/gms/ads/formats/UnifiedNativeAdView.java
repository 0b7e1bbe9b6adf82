// Stand-in for the Google Mobile Ads SDK: the native ad's container; setNativeAd makes the registered asset views report clicks.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    private View mediaView;
    private View headlineView;
    private View callToActionView;
    private View iconView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    /**
     * Only clicks reach the loader's AdListener here; the Google SDK's view also records
     * impressions, which this stub never does.
     */
    public void setNativeAd(final UnifiedNativeAd ad) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.performClick();
            }
        };
        for (View asset : new View[]{mediaView, headlineView, callToActionView, iconView}) {
            if (asset != null) {
                asset.setOnClickListener(click);
            }
        }
    }
}
