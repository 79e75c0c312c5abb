/*
 * Extends the standard player so that six of its state callbacks reach one optional listener. Each
 * override runs the player's own handling first and calls the listener only afterwards, so the
 * listener sees the player already in its new state. With no listener set, the player behaves
 * exactly as the base player does.
 */
package com.quick.readoflobster.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The app's video player (JiaoZi's standard player), which tells a listener when playback starts.
 */
public class VideoPlayer extends JzvdStd {

    /** Told how playback goes: started, paused, fullscreen, failed, completed, left fullscreen. */
    public interface OnStateListener {
        void onVideoPlay();

        void onVideoPause();

        void onVideoFullscreen();

        void onVideoError();

        void onVideoCompelate();

        void onBackPress();
    }

    /**
     * Read at each callback, so it may be set or cleared at any time.
     */
    private OnStateListener onStateListener;

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateListener(OnStateListener listener) {
        this.onStateListener = listener;
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (onStateListener != null) {
            onStateListener.onVideoPlay();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (onStateListener != null) {
            onStateListener.onVideoPause();
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (onStateListener != null) {
            onStateListener.onVideoError();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (onStateListener != null) {
            onStateListener.onVideoCompelate();
        }
    }

    @Override
    public void startWindowFullscreen() {
        // Reported only after the fullscreen window has been opened.
        super.startWindowFullscreen();
        if (onStateListener != null) {
            onStateListener.onVideoFullscreen();
        }
    }

    @Override
    public void playOnThisJzvd() {
        super.playOnThisJzvd();
        // Fires after the player moves playback back onto this view, and the listener receives it
        // as onBackPress.
        if (onStateListener != null) {
            onStateListener.onBackPress();
        }
    }
}
