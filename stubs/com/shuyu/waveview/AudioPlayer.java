// Stand-in for WaveView's AudioPlayer (com.shuyu:waveview), a MediaPlayer wrapper that reports
// to a Handler. The stand-in plays no sound but reports as a player would, on the main thread:
//   playUrl(url) -> HANDLER_PREPARED (obj = duration in ms), then HANDLER_CUR_TIME (obj =
//   position in ms) every 500 ms, then HANDLER_COMPLETE at the end; an empty url gives
//   HANDLER_ERROR.
// The duration is read from a local MP3 file (path or file:// URL, from its first frame header
// and size); for anything else it is 5 seconds. pause() stops the clock, stop() resets it.
package com.shuyu.waveview;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class AudioPlayer {
    public static final int HANDLER_CUR_TIME = 1;
    public static final int HANDLER_COMPLETE = 0;
    public static final int HANDLER_PREPARED = 2;
    public static final int HANDLER_ERROR = -28;

    private static final long TICK_MILLIS = 500;
    private static final int DEFAULT_DURATION = 5000;

    private final Handler handler;
    private final Handler clock = new Handler(Looper.getMainLooper());
    private String url;
    private int duration;
    private int position;
    private boolean playing;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            position = (int) Math.min(duration, position + TICK_MILLIS);
            send(HANDLER_CUR_TIME, position);
            if (position >= duration) {
                playing = false;
                send(HANDLER_COMPLETE, position);
            } else {
                clock.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    public AudioPlayer(Context context, Handler handler) {
        this.handler = handler;
    }

    public int playUrl(String url) {
        clock.removeCallbacks(tick);
        this.url = url;
        position = 0;
        if (url == null || url.isEmpty()) {
            playing = false;
            send(HANDLER_ERROR, 0);
            return 0;
        }
        duration = durationOf(url);
        playing = true;
        send(HANDLER_PREPARED, duration);
        clock.postDelayed(tick, TICK_MILLIS);
        return duration;
    }

    public void pause() {
        playing = false;
        clock.removeCallbacks(tick);
    }

    public void stop() {
        playing = false;
        position = 0;
        clock.removeCallbacks(tick);
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getUrl() {
        return url;
    }

    private void send(int what, int value) {
        if (handler == null) return;
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = value;
        handler.sendMessage(msg);
    }

    private static final int[] BITRATES_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};

    private static int durationOf(String url) {
        File file = null;
        if (url.startsWith("file:")) {
            String path = Uri.parse(url).getPath();
            if (path != null) file = new File(path);
        } else if (url.startsWith("/")) {
            file = new File(url);
        }
        if (file == null || !file.isFile()) return DEFAULT_DURATION;
        byte[] header = new byte[4];
        try (FileInputStream in = new FileInputStream(file)) {
            if (in.read(header) != 4) return DEFAULT_DURATION;
        } catch (IOException e) {
            return DEFAULT_DURATION;
        }
        // MPEG-1 Layer III frame sync: 11 set bits, version bits 11, layer bits 01
        if ((header[0] & 0xFF) != 0xFF || (header[1] & 0xFE) != 0xFA) return DEFAULT_DURATION;
        int kbps = BITRATES_KBPS[(header[2] >> 4) & 0x0F];
        if (kbps == 0) return DEFAULT_DURATION;
        return (int) Math.max(1, file.length() * 8 / kbps);
    }
}
