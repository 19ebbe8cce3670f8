// Stand-in for WaveView's AudioPlayer (com.shuyu:waveview): the listener of an Android MediaPlayer
// that reports to a Handler. When the player is prepared it starts and sends HANDLER_PREPARED
// (obj = duration in ms); at the end it sends HANDLER_COMPLETE, on an error HANDLER_ERROR; while it
// plays, ProgressTask sends HANDLER_CUR_TIME (obj = position in ms). playUrl, pause and stop work
// the MediaPlayer; the fields are open, as callers set them up and drive the player themselves.
package com.shuyu.waveview;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.Timer;

public class AudioPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public static final int HANDLER_CUR_TIME = 1;
    public static final int HANDLER_COMPLETE = 0;
    public static final int HANDLER_PREPARED = 2;
    public static final int HANDLER_ERROR = -28;

    public Handler handler;
    public MediaPlayer mediaPlayer;
    public AudioManager audioManager;
    public Timer timer;

    public AudioPlayer() {
    }

    public AudioPlayer(Context context, Handler handler) {
        this.handler = handler;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Prepares url and polls the progress; 100 when started, -1 when the source was refused. */
    public int playUrl(String url) {
        try {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            timer = new Timer();
            timer.schedule(new ProgressTask(1, this), 0, 10);
            return 100;
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public void pause() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    public void stop() {
        if (timer != null) timer.cancel();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        send(HANDLER_PREPARED, mp.getDuration());
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        send(HANDLER_COMPLETE, 0);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        send(HANDLER_ERROR, what);
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    void send(int what, int value) {
        if (handler == null) return;
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = value;
        handler.sendMessage(msg);
    }
}
