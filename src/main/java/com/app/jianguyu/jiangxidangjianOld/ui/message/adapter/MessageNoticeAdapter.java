/*
 * Binds each NoticeMessage to an item_notice_message row. It shows the trimmed content, the
 * message type, the day formatted with 年/月/日 and one of two read-state icons. The list is replaced
 * wholesale through setMessages, and a null list counts as zero rows. Each view holder looks up
 * its views once, when it is created.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.message.adapter;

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

/**
 * Rows of the pushed notices kept on the device: type, content, day and a read or unread mark.
 * The row's whole view and delete button are public for the swipe-to-delete list.
 */
public class MessageNoticeAdapter extends RecyclerView.Adapter<MessageNoticeAdapter.NoticeViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Starts empty so the list shows no rows before the first setMessages call.
     */
    private List<NoticeMessage> messages = new ArrayList<>();

    public MessageNoticeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /** Keeps the caller's list; callers notify the change themselves. */
    public void setMessages(List<NoticeMessage> messages) {
        // null is accepted here, because getItemCount reports 0 rows for it.
        this.messages = messages;
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoticeViewHolder(inflater.inflate(R.layout.item_notice_message, parent, false));
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        NoticeMessage notice = messages.get(position);
        // The read and unread icons are set opposite to each other, so exactly one of the two is
        // visible.
        holder.readIcon.setVisibility(notice.isHasread() ? View.VISIBLE : View.GONE);
        holder.unreadIcon.setVisibility(notice.isHasread() ? View.GONE : View.VISIBLE);
        holder.contentText.setText(notice.getMessageContent().trim());
        // Gives the year, month and day only, with no time of day, using the device's default
        // locale and time zone; a new formatter is made for each bind.
        holder.timeText.setText(new SimpleDateFormat("yyyy年MM月dd日").format(notice.getMessgaeTime()));
        holder.typeText.setText(notice.getMessageType());
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    /**
     * Holds the views found once per inflated row; only wholeView and deleteView are public, for
     * code outside this adapter.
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
            contentText = itemView.findViewById(R.id.notice_message_content);
            timeText = itemView.findViewById(R.id.notice_message_time);
            typeText = itemView.findViewById(R.id.notice_message_type);
            readIcon = itemView.findViewById(R.id.iv_message_has_read);
            unreadIcon = itemView.findViewById(R.id.iv_message_not_read);
            wholeView = itemView.findViewById(R.id.rl_whole_view);
            deleteView = itemView.findViewById(R.id.item_delete);
        }
    }
}
