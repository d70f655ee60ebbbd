package com.app.jianguyu.jiangxidangjian.ui.other.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner adapter over a plain array of strings.
 */
public class StringSpinnerAdapter extends ArrayAdapter<String> {

    public StringSpinnerAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_spinner_item, items);
    }
}
