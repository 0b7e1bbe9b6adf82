/*
 * Binds the home screen's six menu views to the hosting activity as click listener and routes each
 * click to a feature launcher, the frame store or a message center opened by reflection. View ids
 * are resolved from resource names at runtime, so the layout must define every name used here.
 * init also starts a store item load with a new instance as callback, and the first item returned
 * is reported to the event tracker.
 */
package com.fennomex.camera.lite.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.activites.MenActivity;
import com.fennomex.camera.lite.store.activity.SolidStoreActivity;
import com.fennomex.camera.lite.store.data.error.StoreError;
import com.fennomex.camera.lite.store.data.model.StoreItem;
import com.fennomex.camera.lite.store.data.request.StoreRequest;
import com.fennomex.camera.lite.store.data.request.callback.StoreDataCallback;
import com.fennomex.camera.lite.store.data.request.report.StoreEventTracker;

import java.lang.reflect.Method;
import java.util.List;

public final class HomeMenuController implements StoreDataCallback<List<StoreItem>> {
    HomeMenuController() {
    }

    /**
     * Each looked-up view is used at once, so the activity's layout must already be set and
     * contain all six ids. The activity itself becomes the listener for every item.
     */
    public static void init(MenActivity activity) {
        findViewById(activity, "itemCutPhoto4").setOnClickListener(activity);
        findViewById(activity, "itemFaceChange4").setOnClickListener(activity);
        findViewById(activity, "itemPhotoEditor4").setOnClickListener(activity);
        findViewById(activity, "itemCamera4").setOnClickListener(activity);
        findViewById(activity, "itemFrameStore4").setOnClickListener(activity);
        findViewById(activity, "ivSettings4").setOnClickListener(activity);
        StoreRequest.loadItems(activity, new HomeMenuController());
    }

    private static int getId(Context context, String id) {
        return context.getResources().getIdentifier(id, "id", context.getPackageName());
    }

    private static View findViewById(Activity context, String id) {
        return context.findViewById(getId(context, id));
    }

    /**
     * Ids are resolved again on each call and compared in order. A view that matches none of the
     * six names falls through and does nothing.
     */
    public static void onClick(Context context, View v) {
        if (v.getId() == getId(context, "itemCutPhoto4")) {
            HomeFeatureLauncher.openCutPhoto(context);
        } else if (v.getId() == getId(context, "itemFaceChange4")) {
            HomeFeatureLauncher.openFaceChange(context);
        } else if (v.getId() == getId(context, "itemPhotoEditor4")) {
            HomeFeatureLauncher.openPhotoEditor(context);
        } else if (v.getId() == getId(context, "itemCamera4")) {
            HomeFeatureLauncher.openCamera(context);
        } else if (v.getId() == getId(context, "itemFrameStore4")) {
            SolidStoreActivity.start(context, "home_page");
        } else if (v.getId() == getId(context, "ivSettings4")) {
            // The message center is opened through reflection
            try {
                Class<?> centerServiceClass = Class.forName("com.elav.message.MessageCenter");
                Method openMessage = centerServiceClass.getMethod("open", Context.class);
                openMessage.invoke(null, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDataLoaded(List<StoreItem> storeItems, boolean fromCache) {
        if (storeItems != null && !storeItems.isEmpty()) {
            StoreItem item = storeItems.get(0);
            StoreEventTracker.instance.track(MainApplication.getContext(), 6, item.getId(), 7, 0, HomeFeatureLauncher.storeCallback);
        }
    }

    @Override
    public void onLoadFailed(StoreError storeError) {

    }
}
