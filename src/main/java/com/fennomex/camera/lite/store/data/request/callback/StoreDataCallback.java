/*
 * StoreRequest.get calls one of these for each request, on the main thread, and always passes
 * fromCache as false.
 */
package com.fennomex.camera.lite.store.data.request.callback;

import com.fennomex.camera.lite.store.data.error.StoreError;

/**
 * Receives a store request's result on the main thread.
 */
public interface StoreDataCallback<T> {
    void onDataLoaded(T data, boolean fromCache);

    void onLoadFailed(StoreError storeError);
}
