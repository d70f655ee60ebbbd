// Stand-in for LanSoEditor SDK (com.lansosdk.videoeditor): progress of an edit, 0-100.
package com.lansosdk.videoeditor;

public interface onVideoEditorProgressListener {
    void onProgress(VideoEditor v, int percent);
}
