/*
 * Shows an AlertDialog list whose labels come from the formatter, and reports the chosen index and
 * its item to the listener.
 */
package com.app.jianguyu.jiangxidangjian.pick;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

/**
 * 从列表里选一项的对话框；文字默认用 toString，可用 setFormatter 改
 */
public class ItemPicker<T> {
    private boolean multiSelect;
    /**
     * Uses String.valueOf, so a null item shows as "null".
     */
    private Formatter<T> formatter = String::valueOf;

    public interface Formatter<T> {
        String format(T item);
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int position, T item);
    }

    // only single choice is offered; a picked item closes the dialog
    public ItemPicker<T> setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        return this;
    }

    /**
     * A null formatter fails in show when the labels are built.
     */
    public ItemPicker<T> setFormatter(Formatter<T> formatter) {
        this.formatter = formatter;
        return this;
    }

    public void show(Context context, List<T> items, OnItemPickListener<T> listener) {
        if (items == null || items.isEmpty()) {
            // An empty or null list shows no dialog and never calls the listener.
            return;
        }
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < items.size(); i++) {
            labels[i] = formatter.format(items.get(i));
        }
        new AlertDialog.Builder(context)
                .setItems(labels, (dialog, which) -> {
                    if (listener != null) {
                        // which is the index in labels, which matches items because both are
                        // filled in the same order.
                        listener.onItemPicked(which, items.get(which));
                    }
                })
                .show();
    }
}
