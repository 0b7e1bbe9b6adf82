/*
 * Holds a failure text; StoreRequest sets it to the request URL, a colon and the exception.
 */
package com.fennomex.camera.lite.store.data.error;

/**
 * Why a store request failed.
 */
public class StoreError {
    private final String message;

    public StoreError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
