/*
 * Plays sound through one shared static MediaPlayer, so only one player is held at a time.
 * StartPlay stops and releases the current player before creating a new one from a raw resource.
 * StopPlay and ResetPlay release the player and clear the field. After that, StartNetPlay does
 * nothing until a new player is set.
 */
package com.quick.readoflobster.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Toast;

public class MediaPlayerUtil {

    public static MediaPlayer mMediaPlayer;

    public static void StartPlay(int sound, Context context) {
        //播放一段raw音频
        StopPlay();
        // MediaPlayer.create prepares the player from the resource id, so start can be called
        // straight away.
        mMediaPlayer = MediaPlayer.create(context, sound);
        mMediaPlayer.start();
    }

    //停止播放
    public static void StopPlay() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            // The field is cleared so later calls see no player and skip it instead of touching a
            // released one.
            mMediaPlayer = null;
        } else {
            Log.i("TAG", "正常返回");
        }

    }

    public static void StartNetPlay() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }

    }

    public static void ResetPlay(Context context) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    Toast.makeText(context, "播放失败", Toast.LENGTH_SHORT).show();
                    return false;
                }
            });
            mMediaPlayer = null;

        }
    }


}
