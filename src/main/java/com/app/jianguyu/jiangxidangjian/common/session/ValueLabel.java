package com.app.jianguyu.jiangxidangjian.common.session;

/**
 * An enum code and the label shown for it.
 */
public class ValueLabel {

    public final int value;
    public final String label;

    public ValueLabel(int value, String label) {
        this.value = value;
        this.label = label;
    }
}
