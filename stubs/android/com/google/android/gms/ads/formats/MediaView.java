// Stand-in for the Google Mobile Ads SDK: the box a native ad's media goes in.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
