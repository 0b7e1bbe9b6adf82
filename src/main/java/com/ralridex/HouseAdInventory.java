/*
 * Each get call builds a new inventory, which is set up through placement and listener before
 * load. load reads and parses the whole data file again on every call, on the caller's thread, and
 * takes the placement's object. It reports either an Ad or an AdError to the listener before it
 * returns. The log methods send ad events to AdMatrixLogger with the CP channel name, the
 * placement and the id of the last loaded ad.
 */
package com.ralridex;

import android.content.Context;

import com.caldetor.AdMatrixLogger;
import com.caldetor.Channel;
import com.caldetor.Constant;
import com.ralridex.entity.Ad;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Serves the house ad of one placement from the data file the app ships, res/raw/cp_house_ads.json:
 * one object keyed by placement. The result is reported synchronously from load().
 */
public final class HouseAdInventory
{
    private final Context context;
    private String placement;
    private Listener listener;
    /**
     * The last loaded ad; its id goes into the logs, "" before a load succeeds.
     */
    private Ad ad;

    private HouseAdInventory(Context context)
    {
        this.context = context;
    }
    public static HouseAdInventory get(Context context)
    {
        // No instance is shared, so the placement, the listener and the loaded ad belong to this
        // caller alone.
        return new HouseAdInventory(context);
    }
    public HouseAdInventory placement(String placement)
    {
        this.placement = placement;
        return this;
    }
    public HouseAdInventory listener(Listener listener)
    {
        this.listener = listener;
        return this;
    }
    public void load()
    {
        JSONObject json;
        try
        {
            // optJSONObject gives null when the placement key is missing or its value is not an
            // object, e.g. a file with only inter_home asked for nt_home.
            json = new JSONObject(readData()).optJSONObject(placement);
        }
        catch (Exception e)
        {
            // A missing or malformed data file.
            listener.onAdFailToLoad(new AdError("House ads unreadable: " + e.getMessage(), 2));
            return;
        }
        if (json == null)
        {
            // Code 3 keeps a missing placement apart from an unreadable file, which gets code 2.
            listener.onAdFailToLoad(new AdError("No house ad for placement " + placement, 3));
            return;
        }
        ad = new Ad(json);
        listener.onAdLoaded(ad);
    }
    private String readData() throws Exception
    {
        // getIdentifier gives 0 when the app ships no such raw file; openRawResource then throws,
        // and load reports that with code 2.
        int resId = context.getResources().getIdentifier("cp_house_ads", "raw", context.getPackageName());
        try (InputStream in = context.getResources().openRawResource(resId))
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; )
            {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
    private void log(String type, String event)
    {
        AdMatrixLogger.getInstance(context.getApplicationContext())
                .log(type, Channel.CP.getName(), placement, event, ad == null ? "" : ad.getId());
    }
    public void logInterAdSuccess()
    {
        log(Constant.INTERSTITIAL, "success");
    }
    public void logInterAdClick()
    {
        log(Constant.INTERSTITIAL, "click");
    }
    public void logInterAdError()
    {
        log(Constant.INTERSTITIAL, "error");
    }
    public void logInterAdImpress()
    {
        log(Constant.INTERSTITIAL, "impress");
    }
    public void logNativeAdSuccess()
    {
        log(Constant.NATIVE, "success");
    }
    public void logNativeAdError()
    {
        log(Constant.NATIVE, "error");
    }
    public void logNativeAdClick()
    {
        log(Constant.NATIVE, "click");
    }

    public interface Listener
    {
        void onAdLoaded(Ad ad);
        void onAdFailToLoad(AdError e);
    }
}
