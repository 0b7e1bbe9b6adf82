// Stand-in for the Google Mobile Ads SDK: holds a native ad's image asset.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public final class NativeAd {
    private NativeAd() {
    }

    public static final class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
