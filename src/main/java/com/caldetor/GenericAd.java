/*
 * Base class for ads from the caldetor networks: it holds the ad unit id, an enabled flag, a typed
 * listener and the channel, and subclasses supply load. The context is held only through a
 * WeakReference, so an ad does not keep an Activity alive, and getContext can return null once it
 * has been collected.
 */
package com.caldetor;

import android.content.Context;

import com.caldetor.options.GenericAdListener;

import java.lang.ref.WeakReference;

public abstract class GenericAd<T extends GenericAdListener> {
    protected WeakReference<Context> weakReference;
    protected String adUnitId;
    protected boolean isEnabled;
    protected T listener;
    /**
     * Not set by either constructor; stays null until setChannel is called.
     */
    protected Channel channel;

    /**
     * Ads built this way start enabled.
     */
    protected GenericAd(Context context, String adUnitId, T listener) {
        this(context, adUnitId, true, listener);
    }

    protected GenericAd(Context context, String adUnitId, boolean isEnabled, T listener) {
        weakReference = new WeakReference<>(context);
        this.adUnitId = adUnitId;
        this.isEnabled = isEnabled;
        this.listener = listener;
    }

    public abstract void load();

    protected Context getContext() {
        return weakReference.get();
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public T getListener() {
        return listener;
    }

    public void setListener(T listener) {
        this.listener = listener;
    }

    /**
     * Clears only the listener, so no callbacks reach it afterwards; the other fields are kept.
     */
    public void destroy() {
        listener = null;
    }
}
