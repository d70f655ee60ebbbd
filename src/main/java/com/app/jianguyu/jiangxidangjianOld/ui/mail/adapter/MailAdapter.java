/*
 * Shows a list of MailBeans in a RecyclerView, one olditem_mail row each, with the mail's title
 * and content. The list is replaced through setData, which does not notify the view, and the row
 * count is simply the list's size. Tap and long tap on a row go to one optional listener, with the
 * row's adapter position at the time of the tap.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.mail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.mail.MailBean;

import java.util.ArrayList;
import java.util.List;

/** The mails of one mailbox: subject and the start of the text; taps go to the listener. */
public class MailAdapter extends RecyclerView.Adapter<MailAdapter.MailHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final LayoutInflater inflater;
    /**
     * Starts empty, so the list shows no rows before setData.
     */
    private List<MailBean> mails = new ArrayList<>();
    private OnItemClickListener listener;

    public MailAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /** Keeps the given list itself; the caller redraws. */
    public void setData(List<MailBean> mails) {
        // Null becomes a fresh empty list, so getItemCount never sees null.
        this.mails = mails == null ? new ArrayList<>() : mails;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MailHolder(inflater.inflate(R.layout.olditem_mail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MailHolder holder, int position) {
        MailBean mail = mails.get(position);
        holder.subject.setText(mail.getMail_title());
        holder.content.setText(mail.getMail_content());
        // Listeners are set on every bind, replacing those of a recycled holder.
        // getAdapterPosition is read at tap time, so it reflects moves since binding and is
        // RecyclerView.NO_POSITION for a row being removed.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) listener.onItemLongClick(v, holder.getAdapterPosition());
            // Returning true consumes the long press, so it is not followed by a click; this holds
            // even when no listener is set.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return mails.size();
    }

    static class MailHolder extends RecyclerView.ViewHolder {
        final TextView subject;
        final TextView content;

        MailHolder(View itemView) {
            super(itemView);
            subject = itemView.findViewById(R.id.tv_mail_subject);
            content = itemView.findViewById(R.id.tv_mail_content);
        }
    }
}
