/*
 * Public handle for a house interstitial: load() fetches an ad for the placement through the
 * inventory, and show() starts CpInterstitialActivity and turns its local broadcasts into listener
 * callbacks. The activity loads its own ad for the same placement, so show() does not depend on a
 * prior load(). Every broadcast carries this handle's creation time as a session id, passed in
 * show() and echoed back by dispatchResult, and handleBroadcast drops any other id. The inherited
 * isLoaded flag limits onAdLoaded to one call until it is cleared. The receiver is registered in
 * show() and removed on CLOSE or ERROR.
 */
package com.ralridex.interstitial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.ralridex.AdError;
import com.ralridex.HouseAdInventory;
import com.ralridex.base.GenericAd;
import com.ralridex.entity.Ad;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class InterstitialAd extends GenericAd<InterstitialAdListener, InterstitialAd>
{
    private BroadcastReceiver receiver;
    /**
     * Doubles as the session id sent to the activity and checked on every incoming broadcast.
     */
    private long creationTime;
    private final String logTag = "InterstitialAd";
    public InterstitialAd(Context context, String placement)
    {
        super(context, placement);
        creationTime = System.currentTimeMillis();
    }
    private static IntentFilter buildIntentFilter()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralridex.LOAD");
        filter.addAction("com.ralridex.IMPRESS");
        filter.addAction("com.ralridex.CLICK");
        filter.addAction("com.ralridex.CLOSE");
        filter.addAction("com.ralridex.ERROR");
        return filter;
    }
    /**
     * Static so the activity can send results without a reference to this object; the id lets each
     * receiving handle tell whether the event is its own.
     */
    static void dispatchResult(Context context, long broadcastId, Intent intent)
    {
        intent.putExtra("broadcast", broadcastId);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }
    private void handleBroadcast(Intent intent)
    {
        // Events from another handle's activity use the same actions and must be ignored.
        if (!isSameSession(intent))
        {
            return;
        }
        String strAction = intent.getAction();
        if (TextUtils.isEmpty(strAction))
        {
            return;
        }
        if (listener == null)
        {
            return;
        }
        switch (strAction)
        {
            case "com.ralridex.LOAD":
                // A LOAD arriving after the inventory path already set isLoaded is not reported
                // again.
                if (!isLoaded)
                {
                    listener.onAdLoaded(this);
                    isLoaded = true;
                }
                return;

            case "com.ralridex.CLICK":
                listener.onAdClicked(this);
                return;

            case "com.ralridex.CLOSE":
                listener.onAdDismissed(this);
                // After CLOSE or ERROR the receiver is gone, so show() must be called again to
                // hear more events.
                unregisterReceiver();
                return;

            case "com.ralridex.ERROR":
                String errorMessage = intent.getStringExtra("error_message");
                // Falls back to code 5 when the activity sent no extras, which happens for a blank
                // message.
                int errorCode = intent.getIntExtra("error_code", 5);
                listener.onError(this, new AdError(errorMessage, errorCode));
                unregisterReceiver();
                return;

            case "com.ralridex.IMPRESS":
                listener.onAdImpression(this);
                // Clearing the flag lets the next show()'s LOAD reach the listener again.
                isLoaded = false;
        }
    }
    private void unregisterReceiver()
    {
        try
        {
            // Nothing to remove before the first show() or without a context.
            if (getContext() == null || receiver == null)
            {
                return;
            }
            LocalBroadcastManager.getInstance(getContext().getApplicationContext())
                    .unregisterReceiver(receiver);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    private boolean isSameSession(Intent intent)
    {
        long broadcastId = intent.getLongExtra("broadcast", -1);
        // A missing extra yields -1, which does not match a wall-clock creation time.
        return creationTime == broadcastId;
    }
    @Override
    protected void initHouseAdInventory()
    {
        houseAdInventory = HouseAdInventory.get(getContext()).placement(placement)
                .listener(new HouseAdInventory.Listener() {
                    @Override
                    public void onAdLoaded(Ad ad)
                    {
                        // Repeated deliveries are ignored until load() clears the flag.
                        if (isLoaded)
                        {
                            return;
                        }
                        isLoaded = true;

                        houseAdInventory.logInterAdSuccess();
                        if (null != listener)
                        {
                            listener.onAdLoaded(InterstitialAd.this);
                        }
                    }
                    @Override
                    public void onAdFailToLoad(AdError adError)
                    {
                        if (null != listener)
                        {
                            listener.onError(InterstitialAd.this, adError);
                        }
                    }
                });
    }
    @Override
    public void load()
    {
        isLoaded = false;
        // The inventory is built on the first load and reused afterwards.
        if (null == houseAdInventory)
        {
            initHouseAdInventory();
        }
        houseAdInventory.load();
    }
    public void show()
    {
        // Registers before starting the activity so no broadcast from it arrives unheard. A receiver
        // from an earlier show() is removed first so each event reaches the listener once.
        unregisterReceiver();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                handleBroadcast(intent);
            }
        };
        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).registerReceiver(receiver, buildIntentFilter());

        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context such as the
        // application context.
        Intent intent = new Intent(getContext(), CpInterstitialActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("placement", placement)
                .putExtra("broadcast", creationTime);
        Log.i(logTag, "show: " + placement);
        getContext().startActivity(intent);
    }
}
