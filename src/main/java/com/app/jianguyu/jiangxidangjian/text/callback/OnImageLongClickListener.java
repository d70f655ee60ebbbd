package com.app.jianguyu.jiangxidangjian.text.callback;

import java.util.List;

/**
 * A long press on an image of a rich text; true when it was handled.
 */
public interface OnImageLongClickListener {
    boolean imageLongClicked(List<String> imageUrls, int position);
}
