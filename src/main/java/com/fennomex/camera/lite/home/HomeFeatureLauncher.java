/*
 * Starts the system image picker or camera for the home tiles and tags each start with its own
 * request code, so a result can be told apart. A Context that is not an Activity gets a plain
 * start in a new task instead. The class also holds a store callback that only writes the answer
 * to the log.
 */
package com.fennomex.camera.lite.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

import com.fennomex.camera.lite.store.data.error.StoreError;
import com.fennomex.camera.lite.store.data.request.callback.StoreDataCallback;

/**
 * Starts the host's camera and image picker for the home tiles; the editors that take their result
 * are not part of this code.
 */
public final class HomeFeatureLauncher {
    /**
     * The four codes must stay distinct; the home screen test expects four different ones.
     */
    public static final int REQUEST_CUT_PHOTO = 101;
    public static final int REQUEST_FACE_CHANGE = 102;
    public static final int REQUEST_PHOTO_EDITOR = 103;
    public static final int REQUEST_CAMERA = 104;

    /**
     * Receives the store server's answer to a tracked event.
     */
    public static final StoreDataCallback<String> storeCallback = new StoreDataCallback<String>() {
        @Override
        public void onDataLoaded(String answer, boolean fromCache) {
            Log.i("HomeFeatureLauncher", "Store report answered: " + answer);
        }

        @Override
        public void onLoadFailed(StoreError storeError) {
            Log.i("HomeFeatureLauncher", "Store report failed: " + storeError.getMessage());
        }
    };

    private HomeFeatureLauncher() {
    }

    public static void openCutPhoto(Context context) {
        pickImage(context, REQUEST_CUT_PHOTO);
    }

    public static void openFaceChange(Context context) {
        pickImage(context, REQUEST_FACE_CHANGE);
    }

    public static void openPhotoEditor(Context context) {
        pickImage(context, REQUEST_PHOTO_EDITOR);
    }

    public static void openCamera(Context context) {
        start(context, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    private static void pickImage(Context context, int requestCode) {
        start(context, new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }

    private static void start(Context context, Intent intent, int requestCode) {
        // Only an Activity can receive a result, so only it uses startActivityForResult; the
        // request code comes back to that activity's onActivityResult.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // A non-Activity context can start an activity only with FLAG_ACTIVITY_NEW_TASK; the
            // request code is dropped here, so no result comes back.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
