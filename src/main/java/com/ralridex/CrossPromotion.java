/*
 * Eagerly created singleton that holds the ImageLoader set by CpConfiguration.initSdk;
 * getImageLoader returns null until then, and a later set replaces the earlier loader.
 */
package com.ralridex;

/**
 * Process-wide SDK state: the app's image loader, set once at start.
 */
public final class CrossPromotion
{
    private static final CrossPromotion instance = new CrossPromotion();
    private ImageLoader imageLoader;

    private CrossPromotion()
    {
    }
    public static CrossPromotion get()
    {
        return instance;
    }
    public ImageLoader getImageLoader()
    {
        return imageLoader;
    }
    public void setImageLoader(ImageLoader imageLoader)
    {
        this.imageLoader = imageLoader;
    }
}
