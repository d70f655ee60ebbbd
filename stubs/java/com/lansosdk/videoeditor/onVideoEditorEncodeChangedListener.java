// Stand-in for LanSoEditor SDK (com.lansosdk.videoeditor): told when an edit changes between
// hardware and software encoding.
package com.lansosdk.videoeditor;

public interface onVideoEditorEncodeChangedListener {
    void onChanged(VideoEditor v, boolean isHardEncode);
}
