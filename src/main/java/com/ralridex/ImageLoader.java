/*
 * UrlImageLoader implements this; CpConfiguration.initSdk stores an instance in CrossPromotion.
 */
package com.ralridex;

import android.widget.ImageView;

/**
 * Supplied by the app: shows the placeholder, then the image from the URL.
 */
public interface ImageLoader
{
    void load(String url, int placeholderResId, ImageView view);
}
