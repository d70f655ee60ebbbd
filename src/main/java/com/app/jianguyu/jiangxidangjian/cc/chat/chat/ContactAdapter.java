/*
 * Renders a mixed contact list for a RecyclerView, where each MultiItemResult's item type picks
 * both the row layout and how its payload is read. The constructor registers one layout per type,
 * and convert later casts the payload to match: a String for section titles and index letters, a
 * FriendBean for friend suggestions, and an account id String for contacts. The caller must pair
 * each type with the matching payload, or the cast fails at bind time.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.chat.FriendBean;
import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.ArrayList;

/**
 * Item type codes double as layout keys; a MultiItemResult whose type is not registered here has
 * no layout to inflate.
 */
public class ContactAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {

    public static final int TITLE = 1;
    public static final int ADD_FRIEND = 2;
    public static final int LETTER = 3;
    public static final int CONTACT = 4;

    public ContactAdapter() {
        super(new ArrayList<>());
        addItemType(TITLE, R.layout.item_search_title);
        addItemType(ADD_FRIEND, R.layout.item_system_message);
        addItemType(CONTACT, R.layout.item_share_content);
        addItemType(LETTER, R.layout.layout_head_share);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemResult item) {
        switch (item.getItemType()) {
            case TITLE:
                String title = (String) item.getData();
                helper.setText(R.id.tv_title, title);
                break;
            // Reuses the system-message row layout: its tip is hidden, and its agree button is
            // shown as an add button and registered as a child click, so the host handles the tap
            // through the adapter's child-click listener.
            case ADD_FRIEND:
                FriendBean bean = (FriendBean) item.getData();
                HeadImageView headIcon = helper.getView(R.id.civ_portrait);
                headIcon.loadBuddyAvatar(bean.getUserId(), bean.getUserName());
                helper.setText(R.id.tv_user_name, bean.getUserName());
                // Users of type 0 get a fixed label in place of a unit name; any other type shows
                // the user's unit name.
                helper.setText(R.id.tv_content,bean.getType() == 0?"问答达人":bean.getUnitName());
                helper.setGone(R.id.tv_tip, false);
                helper.setVisible(R.id.tv_agree, true).setText(R.id.tv_agree, "添加");
                helper.addOnClickListener(R.id.tv_agree);
                break;
            case LETTER:
                String currentLetter = (String) item.getData();
                helper.setGone(R.id.tv_new_chat, false).setText(R.id.tv_current, currentLetter);
                break;
            // Only an account id is stored, so the nickname and avatar are resolved through
            // UserInfoHelper each time the row binds.
            case CONTACT:
                String accid = (String) item.getData();
                String nick = UserInfoHelper.getUserDisplayName(accid);
                helper.setText(R.id.tv_user_name, nick);
                HeadImageView icon = helper.getView(R.id.civ_portrait);
                icon.loadBuddyAvatar(accid,nick);
                helper.setGone(R.id.img_share_check, false);
                break;

        }
    }
}
