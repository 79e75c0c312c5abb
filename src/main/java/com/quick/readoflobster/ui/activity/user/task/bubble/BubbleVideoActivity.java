/*
 * Plays one video named in the intent extras: start packs the url and cover into the intent,
 * setupViews reads them back, loads the cover into the player's thumbnail with Glide and starts
 * playback at once, and the player is released whenever the screen pauses.
 */
package com.quick.readoflobster.ui.activity.user.task.bubble;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quick.readoflobster.R;
import com.quick.readoflobster.ui.base.BaseActivity;
import com.quick.readoflobster.widget.GlideApp;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * Plays the video of a bubble or comment full screen, its cover shown until it starts.
 */
public class BubbleVideoActivity extends BaseActivity {

    /**
     * Used directly in setupViews, so it must already be bound when BaseActivity calls that
     * method.
     */
    JzvdStd videoplayer;

    public static void start(Context context, String url, String cover) {
        Intent intent = new Intent(context, BubbleVideoActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("cover", cover);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bubble_video;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        videoplayer.setUp(getIntent().getStringExtra("url"), "", Jzvd.SCREEN_WINDOW_NORMAL);
        GlideApp.with(this).load(getIntent().getStringExtra("cover")).into(videoplayer.thumbImageView);
        videoplayer.startVideo();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled back itself, so the screen stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // setupViews runs only from onCreate, so after this release the video does not restart
        // when the screen resumes.
        Jzvd.releaseAllVideos();
    }
}
