/*
 * Single-method callback that hands two int sign values, village first, then town, to a listener.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign.presenter;

public interface SignPositionCallback {
    void call(int villageSign, int townSign);
}
