/*
 * A RecyclerView adapter that shows notice messages, one row each from item_notice_message, with a
 * read or unread icon, the trimmed content, the day the message was sent and its type text.
 * onCreateViewHolder and onBindViewHolder hand the work to inflateViewHolder and bindViewHolder,
 * so each row comes out the same whichever entry point is called. setMessages swaps the backing
 * list. A row click reaches the OnNoticeClickListener, if one is set when the row is bound, along
 * with the position the row was bound at.
 */
package com.app.jianguyu.jiangxidangjian.ui.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MessageNoticeAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list so getItemCount returns 0 before setMessages is called.
     */
    private List<NoticeMessage> messages = new ArrayList<>();
    private OnNoticeClickListener listener;

    public MessageNoticeAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later changes the caller makes to it
     * show up here. The list held before is emptied first, unless the same list is passed in
     * again.
     */
    public void setMessages(List<NoticeMessage> messages) {
        if (this.messages != messages) {
            this.messages.clear();
        }
        this.messages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((NoticeViewHolder) holder, position);
    }

    public NoticeViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_notice_message,parent,false);
        return new NoticeViewHolder(itemView);
    }

    /**
     * The click handler captures the position from bind time. A row that moves without being
     * rebound still reports the old index.
     */
    public void bindViewHolder(final NoticeViewHolder holder, final int position) {
        NoticeMessage notice = messages.get(position);
        // The click handler is attached only when a listener is already set at bind time. A row
        // bound before that stays without a handler until it is bound again.
        if(listener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onNoticeClick(holder.itemView,position);
                }
            });
        }
        // Exactly one of the two icons is visible, so a recycled row never shows both.
        if(notice.isHasread()){
            holder.readIcon.setVisibility(View.VISIBLE);
            holder.unreadIcon.setVisibility(View.GONE);
        }else{
            holder.readIcon.setVisibility(View.GONE);
            holder.unreadIcon.setVisibility(View.VISIBLE);
        }
        holder.contentText.setText(notice.getMessageContent().trim());
        // The message time is passed as a boxed Long, which SimpleDateFormat reads as milliseconds
        // since the epoch. The pattern prints year, month and day with no time of day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String date = format.format(new Long(notice.getMessgaeTime()));
        holder.timeText.setText(date);
        String type = notice.getMessageType();
        holder.typeText.setText(type);
    }
    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Looks up every child view once, when the holder is created, so binding a row does no view
     * searches. wholeView and deleteView are public, so code outside the adapter can reach them.
     */
    public class NoticeViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;
        TextView timeText;
        TextView typeText;
        ImageView readIcon;
        ImageView unreadIcon;
        public LinearLayout wholeView;
        public TextView deleteView;
        public NoticeViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.notice_message_content);
            timeText = (TextView) itemView.findViewById(R.id.notice_message_time);
            typeText = (TextView) itemView.findViewById(R.id.notice_message_type);
            readIcon = (ImageView) itemView.findViewById(R.id.iv_message_has_read);
            unreadIcon = (ImageView) itemView.findViewById(R.id.iv_message_not_read);
            wholeView = (LinearLayout) itemView.findViewById(R.id.rl_whole_view);
            deleteView = (TextView) itemView.findViewById(R.id.item_delete);
        }
    }

    /**
     * Gets the bound row's whole item view and its adapter position.
     */
    public interface OnNoticeClickListener{
        void onNoticeClick(View view,int position);
    }
}
