// Stand-in for LanSoEditor SDK (com.lansosdk.videoeditor): probes a media file with the system's
// MediaExtractor.
package com.lansosdk.videoeditor;

import android.media.MediaExtractor;
import android.media.MediaFormat;

public class MediaInfo {
    private final String filePath;

    public MediaInfo(String filePath) {
        this.filePath = filePath;
    }

    /** True when the file has a video track that could be read. */
    public boolean prepare() {
        MediaExtractor ex = new MediaExtractor();
        try {
            ex.setDataSource(filePath);
            for (int i = 0; i < ex.getTrackCount(); i++) {
                MediaFormat f = ex.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/")) return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        } finally {
            ex.release();
        }
    }
}
