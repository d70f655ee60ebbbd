/*
 * Renders a call notice as a plain text bubble, reusing the kit's text layout and showing the
 * attachment's content after a fixed prefix.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.viewholder;

import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.CallAttachment;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * A notice sent by the call robot.
 */
public class MsgViewHolderCall extends MsgViewHolderBase {
    private TextView body;

    public MsgViewHolderCall(BaseMultiItemFetchLoadAdapter adapter) {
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
        // The cast requires that this holder is used only for messages carrying a CallAttachment.
        // A null content is shown as the word null through string concatenation.
        CallAttachment attachment = (CallAttachment) message.getAttachment();
        body.setText("[通知] " + attachment.getContent());
    }
}
