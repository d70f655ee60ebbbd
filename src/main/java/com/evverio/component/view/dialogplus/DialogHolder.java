package com.evverio.component.view.dialogplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Content of a DialogPlus: creates its view and takes header, footer and key listener.
 */
public interface DialogHolder {
    void addHeaderView(View view);

    void addFooterView(View view);

    void setBackgroundRes(int backgroundRes);

    View createView(LayoutInflater inflater, ViewGroup parent);

    void setOnKeyListener(View.OnKeyListener keyListener);

    View getView();
}
