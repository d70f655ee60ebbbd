// Stand-in for LanSoEditor SDK (com.lansosdk.videoeditor): cuts a video without re-encoding,
// copying its tracks from the key frame at or before the start with MediaExtractor/MediaMuxer.
package com.lansosdk.videoeditor;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.nio.ByteBuffer;

public class VideoEditor {
    private onVideoEditorProgressListener progressListener;
    /**
     * The encode listener is stored but never called, since this stub copies samples without
     * encoding them.
     */
    private onVideoEditorEncodeChangedListener encodeChangedListener;

    public void setOnProgessListener(onVideoEditorProgressListener listener) {
        progressListener = listener;
    }

    public void setOnEncodeChangedListener(onVideoEditorEncodeChangedListener listener) {
        encodeChangedListener = listener;
    }

    /** Returns the new file's path, or null when the cut failed. */
    public String executeCutVideo(String videoPath, float startSecond, float durationSecond) {
        File out = new File(LanSoEditor.outputDir(), "cut_" + System.currentTimeMillis() + ".mp4");
        long startUs = (long) (startSecond * 1_000_000L);
        long endUs = startUs + (long) (durationSecond * 1_000_000L);
        MediaExtractor ex = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            ex.setDataSource(videoPath);
            muxer = new MediaMuxer(out.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int n = ex.getTrackCount();
            int[] map = new int[n];
            int maxSize = 1 << 20;
            for (int i = 0; i < n; i++) {
                MediaFormat f = ex.getTrackFormat(i);
                if (f.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) maxSize = Math.max(maxSize, f.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                ex.selectTrack(i);
                map[i] = muxer.addTrack(f);
            }
            muxer.start();
            ex.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            long firstUs = -1;
            ByteBuffer buf = ByteBuffer.allocate(maxSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int lastPercent = -1;
            while (true) {
                info.size = ex.readSampleData(buf, 0);
                long t = ex.getSampleTime();
                if (info.size < 0 || t > endUs) break;
                if (firstUs < 0) firstUs = t;
                info.offset = 0;
                info.presentationTimeUs = t - firstUs;
                info.flags = (ex.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(map[ex.getSampleTrackIndex()], buf, info);
                int percent = endUs > startUs ? (int) Math.min(100, (t - startUs) * 100 / (endUs - startUs)) : 100;
                if (percent != lastPercent && progressListener != null) progressListener.onProgress(this, Math.max(0, percent));
                lastPercent = percent;
                ex.advance();
            }
            muxer.stop();
            return firstUs < 0 ? null : out.getPath();
        } catch (Exception e) {
            out.delete();
            return null;
        } finally {
            ex.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (RuntimeException ignored) {
                }
            }
        }
    }
}
