/*
 * Lists UnitTree entries by name in a RecyclerView and reports the tapped row's position through a
 * PageSelectListener. The adapter owns its list, and setUnits refills it by copying. bindItem
 * gives the holder the list and position, then attaches a listener that forwards to the one
 * registered with setItemClickListener. The item layout is inflated with the context passed to the
 * constructor.
 */
package com.app.jianguyu.jiangxidangjian.ui.unit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.UnitTree;
import com.app.jianguyu.jiangxidangjian.views.recyclerView.PageSelectListener;

import java.util.ArrayList;
import java.util.List;

public class UnitStructureAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Owned by the adapter and never replaced. getUnits returns this same list, so changes made by
     * callers show up in the adapter.
     */
    private List<UnitTree> units = new ArrayList<>();
    private int depth;
    private PageSelectListener listener;

    /**
     * The click handler reads clickListener only when a click happens, so the listener that
     * bindItem sets after bindData is still the one used.
     */
    public static class UnitStructureViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout itemLayout;
        private TextView nameView;
        private PageSelectListener clickListener;
        public UnitStructureViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_structure);
            itemLayout = itemView.findViewById(R.id.ll_unit_structure_item);
        }

        public void bindData(List<UnitTree> unitTrees, int position) {
            nameView.setText(unitTrees.get(position).getName());
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onPageSelected(position);
                }
            });
        }

        public void setClickListener(PageSelectListener listener) {
            clickListener = listener;
        }
    }

    public UnitStructureAdapter(Context context,int depth) {
        this.context = context;
        this.depth = depth;
    }

    /**
     * Copies the entries into the owned list instead of keeping the caller's list. No change
     * notification is sent to the RecyclerView here.
     */
    public void setUnits(List<UnitTree> units) {
        this.units.clear();
        this.units.addAll(units);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((UnitStructureViewHolder) holder, position);
    }

    public UnitStructureViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.unit_structure_item,parent,false);
        UnitStructureViewHolder holder = new UnitStructureViewHolder(itemView);
        return holder;
    }

    /**
     * The position reported is the one bindData captured. The inner method's parameter hides the
     * outer position and simply relays the value the holder passes.
     */
    public void bindItem(UnitStructureViewHolder holder, final int position) {
        holder.bindData(units,position);
        holder.setClickListener(new PageSelectListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return units.size();
    }

    /**
     * Every tap goes through this listener.
     */
    public void setItemClickListener(PageSelectListener clickListener) {
        listener = clickListener;
    }

    /**
     * Returns the live internal list, not a copy.
     */
    public List<UnitTree> getUnits() {
        return units;
    }
}
