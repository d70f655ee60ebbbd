/*
 * Renders the peer's reply to a call notice as a plain text bubble. It uses the same text layout
 * and view id as MsgViewHolderCall but a different prefix.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.viewholder;

import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.CallReplyAttachment;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * The peer's reply to a call-robot notice.
 */
public class MsgViewHolderCallReply extends MsgViewHolderBase {
    private TextView body;

    public MsgViewHolderCallReply(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        body = findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        // Only messages whose attachment is a CallReplyAttachment may reach this holder, or the
        // cast fails with a ClassCastException.
        CallReplyAttachment attachment = (CallReplyAttachment) message.getAttachment();
        body.setText("[回执] " + attachment.getContent());
    }
}
