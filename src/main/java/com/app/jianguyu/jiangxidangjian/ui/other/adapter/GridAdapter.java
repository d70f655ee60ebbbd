/*
 * Adapts a list of activity types to a grid, painting the cell at selectedPosition in highlight
 * colors and every other cell in gray. A tap on a cell is passed to the OnItemSelectListener with
 * that cell's view, parent and position. setSelectedPosition stores a new index and calls
 * notifyDataSetChanged, so every cell is rebuilt with the new colors.
 */
package com.app.jianguyu.jiangxidangjian.ui.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.activity.ActivityTypeBean;

import java.util.List;

/**
 * Grid of activity types with one highlighted item; item 0 until setSelectedPosition.
 */
public class GridAdapter extends BaseAdapter {
    private final List<ActivityTypeBean> types;
    private final LayoutInflater inflater;
    private final int layoutRes;
    /**
     * An index outside 0..getCount()-1 leaves no cell highlighted.
     */
    private int selectedPosition = 0;
    private OnItemSelectListener listener;

    public GridAdapter(Context context, List<ActivityTypeBean> types, @LayoutRes int layoutRes) {
        this.types = types;
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not reused, so each cell's
        // listener and colors are always set anew.
        View view = inflater.inflate(layoutRes, parent, false);
        TextView selectView = view.findViewById(R.id.item_gridView_select);
        selectView.setText(types.get(position).getActiveType_name());
        // A tap only reports; the listener moves the highlight.
        selectView.setOnClickListener(v -> listener.onItemSelected(selectView, parent, position));
        // E.g. with selectedPosition 2, cell 2 gets the first color of each pair below and all
        // other cells get the second.
        boolean selected = selectedPosition == position;
        selectView.setBackgroundColor(Color.parseColor(selected ? "#EDF7FD" : "#f5f5f5"));
        selectView.setTextColor(Color.parseColor(selected ? "#E83D33" : "#999999"));
        return view;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public interface OnItemSelectListener {
        void onItemSelected(TextView selectView, ViewGroup parent, int position);
    }
}
