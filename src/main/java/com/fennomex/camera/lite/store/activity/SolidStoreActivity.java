/*
 * Lists the store's items by name, fetched with StoreRequest.loadItems when the screen is created.
 * Tapping an item shows a rewarded ad through RewardManager, and only its onRewarded callback
 * starts the download of that item's image. StoreRequest.get fetches the image and the parser
 * writes it into the app's files directory. A failed load or download ends in a toast. The
 * activity forwards its resume, pause and destroy steps to the shared RewardManager.
 */
package com.fennomex.camera.lite.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.fennomex.camera.lite.home.RewardManager;
import com.fennomex.camera.lite.store.data.error.StoreError;
import com.fennomex.camera.lite.store.data.model.StoreItem;
import com.fennomex.camera.lite.store.data.request.StoreRequest;
import com.fennomex.camera.lite.store.data.request.callback.StoreDataCallback;
import com.mirorio.makeup.packglo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The frame store: lists the store's items; a tapped item's image is downloaded into the app's files
 * once the rewarded gate grants it.
 */
public class SolidStoreActivity extends Activity {
    public static void start(Context context, String from) {
        // The from extra names the caller; the home screen passes home_page.
        Intent intent = new Intent(context, SolidStoreActivity.class).putExtra("from", from);
        // A non-Activity context can start the screen only in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ListView listView = new ListView(this);
        setContentView(listView);
        StoreRequest.loadItems(this, new StoreDataCallback<List<StoreItem>>() {
            @Override
            public void onDataLoaded(final List<StoreItem> items, boolean fromCache) {
                // Names are added in the order of items, so a row's position indexes the same
                // StoreItem in items.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(SolidStoreActivity.this, android.R.layout.simple_list_item_1);
                for (StoreItem item : items) {
                    adapter.add(item.getName());
                }
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        // The tap only opens the rewarded gate; if onRewarded is never called,
                        // nothing is downloaded.
                        RewardManager.get(SolidStoreActivity.this).show(SolidStoreActivity.this, new RewardManager.OnRewardListener() {
                            @Override
                            public void onRewarded() {
                                download(items.get(position));
                            }
                        });
                    }
                });
            }

            @Override
            public void onLoadFailed(StoreError storeError) {
                // The list stays empty when the items fail to load.
                Toast.makeText(SolidStoreActivity.this, R.string.store_load_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void download(StoreItem item) {
        // The file keeps the last segment of the image path, e.g. /frames/gold.png is saved as
        // gold.png in the files directory.
        final File file = new File(getFilesDir(), new File(item.getImage()).getName());
        StoreRequest.get(this, item.getImage(), new StoreRequest.Parser<File>() {
            @Override
            public File parse(byte[] body) throws Exception {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(body);
                }
                return file;
            }
        }, new StoreDataCallback<File>() {
            @Override
            public void onDataLoaded(File saved, boolean fromCache) {
                Toast.makeText(SolidStoreActivity.this, getString(R.string.store_saved, saved.getName()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadFailed(StoreError storeError) {
                Toast.makeText(SolidStoreActivity.this, R.string.store_download_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the rewarded ads follow this screen's resume, pause and destroy.
        RewardManager.get(this).onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        RewardManager.get(this).onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RewardManager.get(this).onDestroy();
    }
}
