/*
 * Opens the Play Store page of a promoted app, with a referrer built from this app and the ad.
 */
package com.ralridex.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralridex.entity.Ad;

public final class Util
{
    /**
     * Opens the promoted app's store page. The referrer names this app as source and the ad's utm
     * medium, e.g. "utm_source=com.example&utm_medium=nt_home", url-encoded.
     */
    public static void openMarket(Context context, Ad ad)
    {
        // ad must be non-null; a utmMedium that was never set is written as the text null.
        String referrer = "utm_source=" + context.getPackageName() + "&utm_medium=" + ad.getUtmMedium();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + ad.getPackageName() + "&referrer=" + Uri.encode(referrer)));
        // A non-Activity context can start an activity only in a new task.
        if (!(context instanceof Activity))
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
