/*
 * Receives the overlay's title and time views together with the remaining seconds to display.
 */
package com.app.jianguyu.jiangxidangjian.video;

import android.widget.TextView;

public interface CountDownCallback {
    void onCountDown(TextView title, TextView time, long secondes);
}
