/*
 * Adds an input-panel action that packages the current chat account and its display name as a
 * card, then opens a share-selection screen through ARouter with the card passed as a serializable
 * extra.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.action;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.chat.CardBean;
import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.evverio.component.storage.SharedStorage;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

/**
 * 名片
 */
public class CardAction extends BaseAction {

    public CardAction() {
        super(R.drawable.message_plus_card_normal, R.string.input_panel_card);
    }

    @Override
    public void onClick() {
        CardBean cardBean = new CardBean(getAccount(), UserInfoHelper.getUserName(getAccount()), "");
        // The stored flag sp_bp_entry chooses between the two routes. When the flag has never been
        // stored it defaults to true, so the /chat route is taken.
        if (SharedStorage.getInstance().getBooleanOr("sp_bp_entry", true)) {
            ARouter.getInstance().build("/chat/shareSelection").withSerializable("card", cardBean).navigation();
        } else {
            ARouter.getInstance().build("/old/shareSelection").withSerializable("card", cardBean).navigation();
        }
    }
}
