/*
 * Lists recent conversations from the NIM message service, with the total unread count in a badge.
 * One method, loadRecentContacts, reloads the list on every resume and on pull-to-refresh, and
 * also ends the refresh animation. Tapping a row picks the team or one-to-one starter in
 * SessionHelper by the conversation's session type. The header buttons route by path to the search
 * and add-friend screens.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.nim.session.SessionHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.status.StatusView;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The older community screen: recent conversations with the unread total, search (typed or by
 * voice) and adding a friend. A row opens its one-to-one or team chat.
 */
@Route(path = "/old/community")
public class CommunityActivity extends BaseActivity {

    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.img_voice)
    ImageView imgVoice;
    /**
     * Badge for the unread total, hidden when the total is zero.
     */
    @BindView(R.id.rtv_num)
    TextView TvUnReadMsg;
    @BindView(com.netease.nim.uikit.R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.status_view)
    StatusView statusView;

    /**
     * Rows are the SDK's RecentContact objects, and the adapter's data is replaced, not merged, on
     * each load.
     */
    private BaseQuickAdapter<RecentContact, BaseViewHolder> adapter;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_community;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Uses the platform's two-line row. The title is the user or team name resolved from the
        // contact id and session type, and the subtitle is the last message's content.
        adapter = new BaseQuickAdapter<RecentContact, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder helper, RecentContact item) {
                helper.setText(android.R.id.text1, UserInfoHelper.getUserTitleName(item.getContactId(), item.getSessionType()))
                        .setText(android.R.id.text2, item.getContent());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                RecentContact contact = adapter.getItem(position);
                // getItem gives null for a position outside the data, so the tap is ignored then.
                if (contact == null) return;
                // Any session type other than Team opens as a one-to-one chat.
                if (contact.getSessionType() == SessionTypeEnum.Team) {
                    SessionHelper.startTeamSession(CommunityActivity.this, contact.getContactId());
                } else {
                    SessionHelper.startP2PSession(CommunityActivity.this, contact.getContactId());
                }
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                loadRecentContacts();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from a chat shows its new last message and unread count.
        loadRecentContacts();
    }

    private void loadRecentContacts() {
        MsgService msgService = NIMClient.getService(MsgService.class);
        // The list is returned directly rather than through a callback, so the read happens on the
        // main thread.
        adapter.setNewData(msgService.queryRecentContactsBlock());
        int unread = msgService.getTotalUnreadCount();
        TvUnReadMsg.setText(String.valueOf(unread));
        // For example, 0 unread hides the badge, while 3 shows "3".
        TvUnReadMsg.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // Called on every load, including from onResume, so a pull-to-refresh always ends after
        // the reload.
        refreshLayout.finishRefresh();
    }

    @OnClick({R.id.img_voice, R.id.tv_search, R.id.tv_add_friend})
    public void onClick(View view) {
        int id = view.getId();
        // One handler serves three buttons, told apart by view id.
        if (id == R.id.img_voice) {
            // type 1 starts the search screen with voice input.
            ARouter.getInstance().build("/old/searchCommunity").withInt("type", 1).navigation();
        } else if (id == R.id.tv_search) {
            ARouter.getInstance().build("/old/searchCommunity").navigation();
        } else if (id == R.id.tv_add_friend) {
            ARouter.getInstance().build("/old/searchFriend").navigation();
        }
    }

    @OnClick(com.netease.nim.uikit.R.id.img_back)
    public void onViewClicked() {
        // The back button closes the screen without setting a result.
        finish();
    }
}
