/*
 * Keeps one shared recorder that captures 16-bit mono PCM at 16 kHz. startRecord opens an
 * AudioRecord and starts a worker thread. The worker copies samples into the raw file while the
 * volatile flag is set. stopRecord clears the flag and joins the worker, so the raw file is closed
 * before the AudioRecord is released. It then writes a 44-byte WAV header followed by the raw
 * bytes. A start while recording, or a stop while idle, returns at once.
 */
package com.app.jianguyu.jiangxidangjian.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Records the microphone as 16 kHz mono PCM into RawAudio.raw and, when stopped, writes
 * FinalAudio.wav beside it (both in getAudioDir).
 */
public final class AudioRecorder {

    private static final int RATE = 16000;
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static AudioRecorder instance;
    /**
     * Volatile so the worker thread sees the false written by stopRecord and leaves its loop.
     */
    private volatile boolean recording;
    private AudioRecord audioRecord;
    private Thread worker;
    private File rawFile;
    private File wavFile;

    private AudioRecorder() {
    }

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    public static String getAudioDir(Context context) {
        // Lives under the app's external files directory; mkdirs runs only when the folder is
        // missing, and its result is not checked.
        File dir = new File(context.getExternalFilesDir(null), "audio");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    public boolean isRecording() {
        return recording;
    }

    public void startRecord(Context context) {
        // A second start is ignored, so the files and AudioRecord of the first start stay in use.
        if (recording) return;
        String dir = getAudioDir(context);
        rawFile = new File(dir, "RawAudio.raw");
        wavFile = new File(dir, "FinalAudio.wav");
        // At least 2048 bytes, or the platform minimum if that is larger; the worker reads with
        // the same size.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 2048);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        audioRecord.startRecording();
        // Set before the thread starts so the loop's first check passes.
        recording = true;
        worker = new Thread(() -> writeRaw(bufferSize));
        worker.start();
    }

    public void startRecording(Context context) {
        startRecord(context);
    }

    private void writeRaw(int bufferSize) {
        byte[] buffer = new byte[bufferSize];
        // Opening the stream truncates the raw file, so each recording starts from an empty file.
        try (OutputStream out = new FileOutputStream(rawFile)) {
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                // Only positive counts are written; zero or negative results are skipped, and the
                // loop keeps going until the flag clears.
                if (read > 0) out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Stops, then turns the raw recording into the wav file. */
    public void stopRecord() {
        if (!recording) return;
        recording = false;
        try {
            // Join waits for the loop to end and the raw stream to close before stop and release.
            // If interrupted, the interrupt flag is restored and shutdown continues.
            worker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
        try {
            writeWav(rawFile, wavFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stopRecording() {
        stopRecord();
    }

    private static void writeWav(File raw, File wav) throws IOException {
        // Length fields come from the raw size. 32000 bytes (one second) gives a RIFF size of
        // 32036 and a data size of 32000.
        long dataLen = raw.length();
        // 16000 samples per second times 2 bytes per sample is 32000 bytes per second.
        int byteRate = RATE * 2;
        byte[] h = new byte[44];
        // Unset header bytes stay zero, so the single bytes written at 20, 22, 32 and 34 are the
        // low halves of little-endian 16-bit fields.
        System.arraycopy("RIFF".getBytes(), 0, h, 0, 4);
        // 36 is the 44-byte header minus the 8 bytes of the RIFF tag and this size field.
        putInt(h, 4, (int) (dataLen + 36));
        System.arraycopy("WAVEfmt ".getBytes(), 0, h, 8, 8);
        putInt(h, 16, 16);
        h[20] = 1; // PCM
        h[22] = 1; // mono
        putInt(h, 24, RATE);
        putInt(h, 28, byteRate);
        h[32] = 2; // block align
        h[34] = 16; // bits per sample
        System.arraycopy("data".getBytes(), 0, h, 36, 4);
        putInt(h, 40, (int) dataLen);
        try (InputStream in = new FileInputStream(raw); OutputStream out = new FileOutputStream(wav)) {
            out.write(h);
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        }
    }

    /**
     * Writes little-endian, low byte first: 16000 (0x3E80) becomes 0x80, 0x3E, 0, 0.
     */
    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }
}
