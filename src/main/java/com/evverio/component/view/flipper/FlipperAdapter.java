/*
 * Feeds an adapter view from a list. getView inflates layoutRes only when no view is offered for
 * reuse, then hands the view to convert through a new BaseViewHolder and routes its tap to
 * onItemClick. Item ids are simply the positions.
 */
package com.evverio.component.view.flipper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of an AdapterViewFlipper: each item is the layout bound by convert; a tap calls
 * onItemClick.
 */
public abstract class FlipperAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int layoutRes;
    private final List<T> data;

    public FlipperAdapter(Context context, int layoutRes, List<T> data) {
        this.context = context;
        this.layoutRes = layoutRes;
        // A null list becomes an empty one; a given list is kept, not copied, so later edits to it
        // are what the adapter shows.
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    protected void onItemClick(FlipperAdapter adapter, T item) {
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        }
        T item = getItem(position);
        convert(new BaseViewHolder(convertView), item);
        // Set again on every bind because a reused view would otherwise report the item it showed
        // before.
        convertView.setOnClickListener(v -> onItemClick(this, item));
        return convertView;
    }
}
