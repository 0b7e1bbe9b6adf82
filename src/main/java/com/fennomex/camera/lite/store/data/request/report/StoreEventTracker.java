/*
 * Sends one store event as a GET of a report path built from four numbers, and passes the server's
 * reply to the callback as UTF-8 text.
 */
package com.fennomex.camera.lite.store.data.request.report;

import android.content.Context;

import com.fennomex.camera.lite.store.data.request.StoreRequest;
import com.fennomex.camera.lite.store.data.request.callback.StoreDataCallback;

/**
 * Reports store events to the store server; the callback gets the server's answer.
 */
public final class StoreEventTracker {
    public static final StoreEventTracker instance = new StoreEventTracker();

    private StoreEventTracker() {
    }

    public void track(Context context, int event, int itemId, int action, int value, StoreDataCallback<String> callback) {
        // Only ints go into the query, so nothing needs encoding; e.g. event 1, item 5, action 2
        // and value 0 give /report?event=1&item=5&action=2&value=0.
        String path = "/report?event=" + event + "&item=" + itemId + "&action=" + action + "&value=" + value;
        StoreRequest.get(context, path, new StoreRequest.Parser<String>() {
            @Override
            public String parse(byte[] body) throws Exception {
                return new String(body, "UTF-8");
            }
        }, callback);
    }
}
