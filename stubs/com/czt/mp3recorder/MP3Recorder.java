// Stand-in for MP3Recorder (com.czt.mp3recorder:library), which records the microphone to an MP3
// file through LAME. The stand-in records no sound: between start() and stop() it writes silent
// MPEG-1 Layer III frames (44.1 kHz, mono, 128 kbit/s) for the time spent recording (pauses
// excluded, at least one second), so stop() leaves a short valid MP3 file of silence.
// The error handler gets message ERROR_TYPE (22) if the file cannot be written, as the real
// recorder reports a microphone it cannot open.
package com.czt.mp3recorder;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {
    public static final int ERROR_TYPE = 22;

    private static final int FRAME_BYTES = 417;           // 144 * 128000 / 44100, no padding
    private static final double FRAME_MILLIS = 1152 * 1000.0 / 44100;
    private static final long MIN_MILLIS = 1000;

    private final File recordFile;
    private Handler errorHandler;
    private volatile boolean recording;
    private volatile boolean pause;
    private long activeMillis;
    private long resumedAtNanos;

    public MP3Recorder(File recordFile) {
        this.recordFile = recordFile;
    }

    public void setErrorHandler(Handler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public synchronized void start() throws IOException {
        if (recording) return;
        File dir = recordFile.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            sendError();
            throw new IOException("cannot create " + dir);
        }
        try (FileOutputStream out = new FileOutputStream(recordFile)) {
            out.flush(); // the file exists from the start, empty until stop()
        } catch (IOException e) {
            sendError();
            throw e;
        }
        recording = true;
        pause = false;
        activeMillis = 0;
        resumedAtNanos = System.nanoTime();
    }

    public synchronized void stop() {
        if (!recording) return;
        if (!pause) activeMillis += (System.nanoTime() - resumedAtNanos) / 1_000_000;
        recording = false;
        pause = false;
        long millis = Math.max(MIN_MILLIS, activeMillis);
        int frames = (int) Math.ceil(millis / FRAME_MILLIS);
        try (FileOutputStream out = new FileOutputStream(recordFile)) {
            byte[] frame = silentFrame();
            for (int i = 0; i < frames; i++) out.write(frame);
        } catch (IOException e) {
            sendError();
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public synchronized void setPause(boolean pause) {
        if (!recording || this.pause == pause) {
            this.pause = pause && recording;
            return;
        }
        if (pause) {
            activeMillis += (System.nanoTime() - resumedAtNanos) / 1_000_000;
        } else {
            resumedAtNanos = System.nanoTime();
        }
        this.pause = pause;
    }

    public boolean isPause() {
        return pause;
    }

    private void sendError() {
        if (errorHandler != null) errorHandler.sendEmptyMessage(ERROR_TYPE);
    }

    // One MPEG-1 Layer III frame: header FF FB 90 C4 (128 kbit/s, 44.1 kHz, mono), then zeroed
    // side information and main data, which decodes to silence.
    private static byte[] silentFrame() {
        byte[] frame = new byte[FRAME_BYTES];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0xC4;
        return frame;
    }
}
