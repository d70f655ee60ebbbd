/*
 * Shows a personal-card message as a text bubble with the card owner's user name. A tap routes to
 * the personal-center page for the card's account.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.viewholder;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.CardAttachment;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * A personal card: the card owner's name; a tap opens their personal page.
 */
public class MsgViewHolderCard extends MsgViewHolderBase {
    private TextView body;

    public MsgViewHolderCard(BaseMultiItemFetchLoadAdapter adapter) {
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
        CardAttachment attachment = (CardAttachment) message.getAttachment();
        // Only the name is shown. The account stays hidden and is used only by onItemClick.
        body.setText("[个人名片] " + attachment.getUserName());
    }

    @Override
    protected void onItemClick() {
        CardAttachment attachment = (CardAttachment) message.getAttachment();
        // The account read from the card is sent as userId. If the payload had no account, it is
        // null here.
        ARouter.getInstance().build("/base/personalCenter").withString("userId", attachment.getAccount()).navigation();
    }
}
