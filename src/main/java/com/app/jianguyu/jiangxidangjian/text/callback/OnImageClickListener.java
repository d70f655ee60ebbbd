package com.app.jianguyu.jiangxidangjian.text.callback;

import java.util.List;

/**
 * A tap on an image of a rich text: all image sources of the text and the tapped one's index.
 */
public interface OnImageClickListener {
    void imageClicked(List<String> imageUrls, int position);
}
