/*
 * Shows each ActivityTypeBean's name in a RoundTextView and highlights one selected position.
 * getView builds each cell, sets its text, passes taps to the ItemClickListener, and styles the
 * cell by comparing its position with selectedPosition. The listener decides on a tap whether to
 * call setSelectedPosition, which stores the new index and redraws every cell. setItemListener
 * must be called before any cell is tapped, because onClick calls the listener with no null check.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.activity.ActivityTypeBean;
import com.evverio.component.view.round.RoundTextView;

import java.util.List;

public class ActivityTypeAdapter extends BaseAdapter {
    private Context context;
    private List<ActivityTypeBean> activityTypes;
    LayoutInflater inflater;
    @LayoutRes
    int layoutRes;
    private boolean enabled = true;
    /**
     * Starts at 0, so the first item is highlighted until setSelectedPosition is called. An index
     * outside 0..count-1 leaves every cell unhighlighted.
     */
    private int selectedPosition = 0;

    public ActivityTypeAdapter(Context context, List<ActivityTypeBean> activityTypes,@LayoutRes int layoutRes) {
        this.context = context;
        this.activityTypes = activityTypes;
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
    }

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getCount() {
        return activityTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return activityTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,final ViewGroup parent) {

        // convertView is not reused. Each call inflates a fresh layout with no parent.
        View view = inflater.inflate(layoutRes,null);
        final RoundTextView selectView = (RoundTextView) view.findViewById(R.id.item_gridView_select);
        selectView.setText(activityTypes.get(position).getActiveType_name());
        selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and parent are captured when the cell is built. The adapter does not
                // change the selection itself on a tap.
                itemListener.onItemSelected(selectView,parent,position);
            }
        });
        // The selected cell gets a light fill, a primary-colour stroke and primary-colour text.
        // Every other cell gets a grey fill, a transparent stroke and grey text.
        if(selectedPosition==position){
            selectView.getDelegate().setBackgroundColor(Color.parseColor("#EDF7FD"));
            selectView.getDelegate().setStrokeColor(ContextCompat.getColor(context, com.gtlm.app.comm.R.color.newPrimary_color));
            selectView.setTextColor(ContextCompat.getColor(context,com.gtlm.app.comm.R.color.newPrimary_color));
        }else{
            selectView.getDelegate().setBackgroundColor(Color.parseColor("#f5f5f5"));
            selectView.getDelegate().setStrokeColor(ContextCompat.getColor(context, android.R.color.transparent));
            selectView.setTextColor(ContextCompat.getColor(context,com.gtlm.app.comm.R.color.color_grey_999999));
        }

        return view;
    }

    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
        // notifyDataSetChanged makes the host view call getView again for visible cells. This
        // swaps the old highlight for the new one.
        notifyDataSetChanged();
    }

    private ItemClickListener itemListener;

    public interface ItemClickListener {
        public void onItemSelected(TextView selectView, ViewGroup parent,final int position);
    }
}
