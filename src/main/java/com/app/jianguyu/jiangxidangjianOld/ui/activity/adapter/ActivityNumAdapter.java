/*
 * Shows one row per sub-unit with the unit name and its activity total in a RecyclerView. setItems
 * replaces the backing list and redraws every row. Each bound row gets a click handler that
 * reports the row view and position, but only if a listener was set before that row was bound.
 * Rows are inflated from olditem_activity_num and hold their two text views in
 * ActivityNumViewHolder.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.activity.ActivityNumBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Name ActivityNumAdapter
 * @Annotation 子部门活动数目
 */
public class ActivityNumAdapter extends RecyclerView.Adapter<ActivityNumAdapter.ActivityNumViewHolder> {
    private Context context;
    private OnItemClickListener itemClickListener;
    /**
     * The list starts out empty so that getItemCount returns 0 before setItems is called.
     */
    private List<ActivityNumBean> items = new ArrayList<>();

    public ActivityNumAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ActivityNumBean> items) {
        // The caller's list is kept by reference, so passing null makes getItemCount throw.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ActivityNumViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new ActivityNumViewHolder(LayoutInflater.from(context).inflate(R.layout.olditem_activity_num, parent, false));
    }

    @Override
    public void onBindViewHolder(final ActivityNumViewHolder holder, final int position) {
        holder.unitNameView.setText(items.get(position).getUnit_name());
        // Concatenating with an empty string turns the total into text before it is shown.
        holder.totalView.setText("" + items.get(position).getTotal());

        // The listener is checked when a row is bound, so a listener set later only applies to
        // rows bound afterwards.
        if (itemClickListener != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reported position is the one captured at bind time, not looked up at
                    // click time.
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public class ActivityNumViewHolder extends RecyclerView.ViewHolder {
        private TextView unitNameView;
        private TextView totalView;

        public ActivityNumViewHolder(View itemView) {
            super(itemView);
            // The unit-name ID is taken from a different module's R class than the count view.
            unitNameView = (TextView) itemView.findViewById(com.gtlm.app.comm.R.id.tv_unit_name);
            totalView = (TextView) itemView.findViewById(R.id.tv_activity_num);
        }
    }
}
