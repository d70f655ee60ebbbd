/*
 * Joins the click and long click callbacks into one type for a span to implement.
 */
package com.app.jianguyu.jiangxidangjian.text.spans;

public interface ClickableSpanListener extends SpanClickListener, SpanLongClickListener {
}
