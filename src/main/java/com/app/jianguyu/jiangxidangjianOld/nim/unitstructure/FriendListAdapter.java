/*
 * Backs a list view with a list of Friend, showing each member's name in a reused or newly
 * inflated row. The whole list can be swapped through updateListView. The click and long-click
 * listeners are read only when a row is touched, so they can be set before or after the rows are
 * drawn.
 */
package com.app.jianguyu.jiangxidangjianOld.nim.unitstructure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;

import java.util.List;

/**
 * The unit's members by name; a tap and a long press go to their listeners.
 */
public class FriendListAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(Friend friend);
    }

    public interface OnItemLongClicklistener {
        void onItemLongClick(Friend friend);
    }

    private final Context context;
    private List<Friend> friends;
    private OnItemClickListener clickListener;
    private OnItemLongClicklistener longClickListener;

    public FriendListAdapter(Context context, List<Friend> friends) {
        this.context = context;
        this.friends = friends;
    }

    /**
     * The list is kept by reference, so later changes to the passed list show on the next redraw.
     */
    public void updateListView(List<Friend> friends) {
        this.friends = friends;
        notifyDataSetChanged();
    }

    public void setOnItemClicklistener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemLongClicklistener(OnItemLongClicklistener listener) {
        longClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return friends == null ? 0 : friends.size();
    }

    @Override
    public Friend getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.olditem_friend, parent, false);
        Friend friend = getItem(position);
        ((TextView) view.findViewById(R.id.tv_friend_name)).setText(friend.getName());
        // Listeners are set again on each bind; otherwise a recycled row would still point at the
        // friend it showed before.
        view.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onItemClick(friend);
        });
        view.setOnLongClickListener(v -> {
            if (longClickListener != null) longClickListener.onItemLongClick(friend);
            // Returning false when no long-click listener is set leaves the long press unconsumed.
            return longClickListener != null;
        });
        return view;
    }
}
