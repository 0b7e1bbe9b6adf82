/*
 * Hands the app's image loader to the CrossPromotion singleton, which keeps it for the process;
 * this class is never instantiated.
 */
package com.caldetor.channel.cp;

import com.ralridex.CrossPromotion;
import com.ralridex.ImageLoader;

/**
 * CP channel entry point, reached by AdMatrix through reflection (see Constant).
 */
public final class CpConfiguration {
    private CpConfiguration() {
    }

    public static void initSdk(ImageLoader imageLoader) {
        CrossPromotion.get().setImageLoader(imageLoader);
    }
}
