/*
 * Shows a screen that inflates the incentive video layout and keeps its loading view; the pause
 * and resume hooks only call through to the platform.
 */
package com.quick.readoflobster.ui.activity.user.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.MyLoadingView;

public class IncentiveVideoActivity extends AppCompatActivity {
    private static final String TAG = IncentiveVideoActivity.class.getSimpleName();
    private boolean mHasShowDownloadActive = false;

    MyLoadingView loadingView;


    /**
     * Uses a plain explicit Intent with no extras, so a caller passing a non-Activity Context must
     * be able to start an activity from it.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, IncentiveVideoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incentive_video);
        loadingView = (MyLoadingView) findViewById(R.id.loading_view);

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
