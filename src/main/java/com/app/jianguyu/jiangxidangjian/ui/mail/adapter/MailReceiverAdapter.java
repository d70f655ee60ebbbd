/*
 * Adapts a list of SortModel receivers for a grid. Each user name is bound into a recycled cell,
 * and a tap on the cell's remove mark is forwarded to the registered listener together with the
 * cell's views and its position. The owner keeps the list, so it must change the list and refresh
 * the grid itself.
 */
package com.app.jianguyu.jiangxidangjian.ui.mail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.contacts.SortModel;

import java.util.List;

/**
 * Grid cells of the chosen mail receivers, each with the name and a remove mark. At most maxShow
 * cells are shown. Removing is left to the OnRemoveListener.
 */
public class MailReceiverAdapter extends BaseAdapter {

    public interface OnRemoveListener {
        void onRemove(TextView textView, ViewGroup viewGroup, int position);
    }

    private final Context context;
    private final int layoutId;
    private final int maxShow;
    private List<SortModel> data;
    private OnRemoveListener onRemoveListener;

    public MailReceiverAdapter(Context context, List<SortModel> data, int layoutId, int maxShow) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
        this.maxShow = maxShow;
    }

    /**
     * Only swaps the list reference; the grid redraws after notifyDataSetChanged is called.
     */
    public void setData(List<SortModel> data) {
        this.data = data;
    }

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    @Override
    public int getCount() {
        // Caps the cells at maxShow: 12 receivers with maxShow 8 give 8 cells, and a null list
        // gives none.
        return data == null ? 0 : Math.min(data.size(), maxShow);
    }

    @Override
    public SortModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv_receiver_name);
        ViewGroup cell = convertView.findViewById(R.id.ll_receiver);
        name.setText(getItem(position).getUser_name());
        // Set again on every bind, so a recycled cell reports the position it now shows. The
        // listener is read at tap time, so one set later still applies.
        convertView.findViewById(R.id.tv_receiver_remove).setOnClickListener(v -> {
            if (onRemoveListener != null) onRemoveListener.onRemove(name, cell, position);
        });
        return convertView;
    }
}
