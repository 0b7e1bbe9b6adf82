/*
 * Sends diagnostic events to Firebase Analytics when that library is present, and writes short
 * lines to Logcat. Every string-based overload ends in log(String, Bundle), which stamps the
 * bundle with the current time and calls FirebaseAnalytics.getInstance(context).logEvent by
 * reflection, so the host app need not bundle Firebase. Exceptions go a separate way: they are
 * printed only when AdMatrix is initialized and its options enable logging.
 */
package com.caldetor;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AdMatrixLogger {
    private static final String TAG = "AdMatrixLogger";

    public static final String TYPE = "type";
    public static final String CHANNEL = "channel";
    public static final String NAME = "name";
    public static final String EVENT = "event";
    public static final String ID = "id";
    public static final String MESSAGE = "message";

    private static volatile AdMatrixLogger instance;
    private Context context;

    private AdMatrixLogger(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static AdMatrixLogger getInstance(Context context) {
        if (instance == null) {
            instance = new AdMatrixLogger(context);
        }
        return instance;
    }

    public void log(String event) {
        log(event, "");
    }

    public void log(Exception exception) {
        // Before AdMatrix.initialize runs, getInstance is null, so exceptions are silently dropped
        // here.
        if (AdMatrix.getInstance() != null && AdMatrix.getInstance().getOptions().isEnableLogger) {
            exception.printStackTrace();
        }
    }

    /**
     * With event "load" and message "timeout", Logcat shows "load | timeout" and the bundle
     * carries message "timeout"; with an empty or null message only "load" is logged and the
     * bundle has no message key.
     */
    public void log(String event, String message) {
        Bundle bundle = new Bundle();
        String msg = event;
        if (!TextUtils.isEmpty(message)) {
            msg += " | " + message;
            bundle.putString(MESSAGE, message);
        }
        Log.i(TAG, msg);
        log(event, bundle);
    }

    public void log(String type, String channel, String name, String event, String id) {
        log(type, channel, name, event, id, "");
    }

    /**
     * Each ad event is sent under the one event name Constant.ADS, with the ad's details carried
     * as bundle fields.
     */
    public void log(String type, String channel, String name, String event, String id, String detail) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(TYPE, type);
            bundle.putString(CHANNEL, channel);
            bundle.putString(NAME, name);
            bundle.putString(EVENT, event);
            bundle.putString(ID, id);
            bundle.putString(MESSAGE, detail);

            log(Constant.ADS, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The caller's bundle is changed in place by adding time_long and time_string. If Firebase is
     * not on the classpath, Class.forName throws and the event is only printed.
     */
    public void log(String event, Bundle bundle) {
        try {
            long time = System.currentTimeMillis();
            bundle.putLong("time_long", time);
            // Uses the device's default locale, so digits in time_string can differ between
            // devices.
            bundle.putString("time_string", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time)));

            Class<?> faClazz = Class.forName("com.google.firebase.analytics.FirebaseAnalytics");
            Object fa = faClazz.getMethod("getInstance", Context.class).invoke(null, context);
            Method logEvent = faClazz.getDeclaredMethod("logEvent", String.class, Bundle.class);
            logEvent.invoke(fa, event, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
