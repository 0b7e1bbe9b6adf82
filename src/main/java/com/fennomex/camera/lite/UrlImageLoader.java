/*
 * Shows an ImageView's placeholder at once, then downloads and decodes the image on a new thread
 * for each call, and posts the bitmap back to the main thread to replace the placeholder.
 */
package com.fennomex.camera.lite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.ralridex.ImageLoader;

import java.io.InputStream;
import java.net.URL;

/**
 * The app's image loader for the ad libraries: the placeholder shows at once, the image from the URL
 * replaces it once downloaded. A failed download keeps the placeholder.
 */
public final class UrlImageLoader implements ImageLoader {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void load(final String url, int placeholderResId, final ImageView view) {
        view.setImageResource(placeholderResId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // decodeStream gives null for data that is not an image; nothing is posted
                    // then, so the placeholder stays.
                    if (bitmap != null) {
                        // Views may only be touched on the main thread, so the bitmap goes through
                        // the main-looper handler.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
