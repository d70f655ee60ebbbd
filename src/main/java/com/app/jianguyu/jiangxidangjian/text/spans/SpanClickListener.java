/*
 * Callback a span implements to react to a click in the given view.
 */
package com.app.jianguyu.jiangxidangjian.text.spans;

import android.view.View;

public interface SpanClickListener  {
    void onClick(View widget);
}
