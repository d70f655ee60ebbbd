/*
 * Long click callback. ClickableImageSpan returns its listener's answer here, or false.
 */
package com.app.jianguyu.jiangxidangjian.text.spans;

import android.view.View;

public  interface SpanLongClickListener {
    boolean onLongClick(View v);
}
