/*
 * Shows the home layout and passes every click it receives to HomeMenuController, which chooses
 * what to open from the clicked view.
 */
package com.fennomex.camera.lite.activites;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.fennomex.camera.lite.home.HomeMenuController;
import com.mirorio.makeup.packglo.R;

/**
 * The launcher: the home screen with its tiles and the native-ad card.
 */
public class MenActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_men);
        HomeMenuController.init(this);
    }

    @Override
    public void onClick(View v) {
        // Views the controller does not handle are ignored there, as the home screen test checks.
        HomeMenuController.onClick(this, v);
    }
}
