/*
 * Each call runs on a new thread that reads the whole body into memory and runs the Parser on that
 * same thread, so a parser may do blocking work such as writing a file. Any exception from the
 * connection, the read or the parser becomes a StoreError. loadItems is the item list request;
 * StoreEventTracker and SolidStoreActivity call get with parsers of their own.
 */
package com.fennomex.camera.lite.store.data.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fennomex.camera.lite.store.data.error.StoreError;
import com.fennomex.camera.lite.store.data.model.StoreItem;
import com.fennomex.camera.lite.store.data.request.callback.StoreDataCallback;
import com.mirorio.makeup.packglo.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Requests to the store server, whose address is the store_server_url setting. The body is read and
 * parsed off the main thread; the result or the failure reaches the callback on the main thread.
 */
public final class StoreRequest {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Turns the raw body into the result type; anything it throws is reported through
     * onLoadFailed.
     */
    public interface Parser<T> {
        T parse(byte[] body) throws Exception;
    }

    private StoreRequest() {
    }

    public static void loadItems(Context context, StoreDataCallback<List<StoreItem>> callback) {
        get(context, "/items", new Parser<List<StoreItem>>() {
            @Override
            public List<StoreItem> parse(byte[] body) throws Exception {
                // Expects a JSON array of objects with id, name and image, e.g.
                // [{"id":3,"name":"Gold","image":"/frames/gold.png"}]; a missing key throws and
                // fails the whole list.
                JSONArray array = new JSONArray(new String(body, "UTF-8"));
                List<StoreItem> items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    items.add(new StoreItem(item.getInt("id"), item.getString("name"), item.getString("image")));
                }
                return items;
            }
        }, callback);
    }

    public static <T> void get(Context context, String path, final Parser<T> parser, final StoreDataCallback<T> callback) {
        // The setting is read on the calling thread, and the path is appended unchanged, e.g.
        // /items.
        final String url = context.getString(R.string.store_server_url) + path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    // Copies 8192-byte chunks until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                    final T data = parser.parse(body.toByteArray());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // fromCache is always false here, since nothing is cached.
                            callback.onDataLoaded(data, false);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoadFailed(new StoreError(url + ": " + e));
                        }
                    });
                }
            }
        }).start();
    }
}
