package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.event.NimLoginEvent;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.chat.MsgNoticeBean;
import com.app.jianguyu.jiangxidangjian.bean.message.Message;
import com.app.jianguyu.jiangxidangjian.bean.message.NoReadMsgNumBean;
import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.constact.ChatContact;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.constact.MessageContact;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.presenter.ChatPresenter;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.SessionHelper;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.storage.DebugConfig;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.AppLogger;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.round.RoundTextView;
import com.netease.nim.uikit.CommunityTools;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述 首页聊天Tab：包含本会话、系统服务通知
 */
public class CommunityTabFragment extends BaseFragment<ChatPresenter> implements View.OnClickListener, ChatContact.View, MessageContact.View {

    /**
     * Item type values carried by MultiItemResult. The adapter registers layouts only for MESSAGE
     * through LIVE, so ANSWER and WENKU have no view type in this list.
     */
    public static final int MESSAGE = 0;//聊天
    public static final int BIRTHDAY = 1;//生日
    public static final int SYS_MESSAGE = 2;//系统通知
    public static final int WORK_NOTIFY = 3;//工作通知
    public static final int LIVE = 4;//直播预告
    public static final int ANSWER = 10;//答题
    public static final int WENKU = 20;//文库

    public String TAG = "COMMUNITABFRAGMENT";

    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rtv_num)
    TextView TvunReadSystemMsg;
    private ChatSYSAdapter mAdapter;
    /**
     * Makes sure recent contacts are requested at most once per fragment instance. Both initData
     * and every login event call getRecentContacts.
     */
    private boolean hasLoadRecentContacts;


    /**
     * The first successful getUnReadCount pass only sets this flag. getAllNoReadMsgNum runs from
     * the second pass on.
     */
    private boolean isInit;
    private RecyclerEmptyHelper mEmptyView;
    private ImageView emptyView;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_home_community;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Without a unit list, a white image is laid over the whole container. Zero width and
        // height with all four edges tied to the parent makes it stretch to fill the container.
        if (!UserSession.getInstance().hasUnitList()) {
            emptyView = new ImageView(getContext());
            ConstraintLayout.LayoutParams layoutParam = new ConstraintLayout.LayoutParams(0, 0);
            layoutParam.width = 0;
            layoutParam.height = 0;
            layoutParam.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParam.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParam.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParam.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            emptyView.setImageResource(R.drawable.bg_chart_empty);
            emptyView.setBackgroundColor(Color.WHITE);
            //拦截点击，避免穿透到下层列表
            emptyView.setOnClickListener(v -> {

            });
            // It is added as the last child, so it draws above the list.
            clContainer.addView(emptyView, layoutParam);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ChatSYSAdapter();
        recyclerView.setAdapter(mAdapter);
        mEmptyView = new RecyclerEmptyHelper.Builder(recyclerView).setLoadingText("暂无消息通知").setNoDataIcon(R.drawable.ic_empty_default).build();


        // One listener serves the three child views of every row: delete, pin and content. They
        // are registered in convert and setMsgItemMuteData.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MultiItemResult result = (MultiItemResult) mAdapter.getItem(position);
            // If there is no item at this position, the click is ignored.
            if (result == null) {
                return;
            }
            int viewId = view.getId();
            if (viewId == R.id.tv_menu_delete) {
                // Case labels match the type constants: 0 MESSAGE, 1 BIRTHDAY, 2 SYS_MESSAGE, 3
                // WORK_NOTIFY, 4 LIVE.
                switch (result.getItemType()) {
                    case 0:
                        RecentContact item = (RecentContact) result.getData();
                        mPresenter.deleteRecentContact(item);
                        mAdapter.getData().remove(position);
                        mAdapter.notifyItemRemoved(position + 1);
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        MsgNoticeBean noticeBean = (MsgNoticeBean) result.getData();
                        String userId = UserSession.getInstance().getUserId();
                        // Work notifications use their own unit id. The other notices are filed
                        // under the user's current unit.
                        String unitId = result.getItemType() == 3 ? noticeBean.getUnitId() : UserSession.getInstance().getUnitId();
                        mAdapter.getData().remove(position);
                        // Delete passes 0 as the first optional setting and leaves the other two
                        // null. Pinning passes only the last one.
                        mPresenter.settingNotifyMessage(userId, unitId, noticeBean.getId(), 0, null, null);
                        break;
                    default:
                        break;
                }
            } else if (viewId == R.id.tv_menu_top) {
                switch (result.getItemType()) {
                    case 0:
                        RecentContact item = (RecentContact) result.getData();
                        // Tag 1 marks a pinned contact. The tag is flipped between 1 and 0 before
                        // the presenter saves it.
                        item.setTag(item.getTag() == 1 ? 0 : 1);
                        mPresenter.topRecentContact(item);
                        mPresenter.notifyDataSetChanged();
                        break;
                    case 1:
                    case 2:
                    case 3:
                        MsgNoticeBean noticeBean = (MsgNoticeBean) result.getData();
                        String userId = UserSession.getInstance().getUserId();
                        String unitId = result.getItemType() == 3 ? noticeBean.getUnitId() : UserSession.getInstance().getUnitId();
                        // The flag is flipped first so the value sent (1 pinned, 0 not) matches
                        // the new state. settingNotifyMessageSuc then reloads the notices.
                        noticeBean.setTop(!noticeBean.isTop());
                        mPresenter.settingNotifyMessage(userId, unitId, noticeBean.getId(), null, null, noticeBean.isTop() ? 1 : 0);
                        break;
                    default:
                        break;
                }
            } else if (viewId == R.id.content) {
                switch (result.getItemType()) {
                    case 0:
                        RecentContact item = (RecentContact) result.getData();
                        // Sessions that are neither P2P nor Team open nothing.
                        if (item.getSessionType() == SessionTypeEnum.P2P) {
                            SessionHelper.startP2PSession(getContext(), item.getContactId());
                        } else if (item.getSessionType() == SessionTypeEnum.Team) {
                            SessionHelper.startTeamSession(getContext(), item.getContactId());
                        }
                        break;
                    case 1:
                        MsgNoticeBean msgNoticeBean1 = (MsgNoticeBean) result.getData();
                        // Unread is cleared locally so the badge shows zero when the row is
                        // rebound. The next loadNotifyMessage brings fresh counts.
                        msgNoticeBean1.setUnread(0);
                        ARouter.getInstance().build("/chat/notifyMsgWeb")
                                .withString("type", "BIRTHDAY")
                                .withBoolean("isDisturb", msgNoticeBean1.isDisturb())
                                .withString("id", msgNoticeBean1.getId())
                                .withString("name", msgNoticeBean1.getName())
                                .navigation();
                        break;
                    case 2:
                        MsgNoticeBean msgNoticeBean2 = (MsgNoticeBean) result.getData();
                        msgNoticeBean2.setUnread(0);
                        ARouter.getInstance().build("/chat/notifyMsgWeb")
                                .withString("type", "SYS_MESSAGE")
                                .withBoolean("isDisturb", msgNoticeBean2.isDisturb())
                                .withString("id", msgNoticeBean2.getId())
                                .withString("name", msgNoticeBean2.getName())
                                .navigation();
                        break;
                    // Work and live notices also pass unitId. Birthday and system notices do not.
                    case 3:
                        MsgNoticeBean msgNoticeBean3 = (MsgNoticeBean) result.getData();
                        msgNoticeBean3.setUnread(0);
                        ARouter.getInstance().build("/chat/notifyMsgWeb")
                                .withString("type", "WORK_NOTIFY")
                                .withBoolean("isDisturb", msgNoticeBean3.isDisturb())
                                .withString("id", msgNoticeBean3.getId())
                                .withString("name", msgNoticeBean3.getName())
                                .withString("unitId", msgNoticeBean3.getUnitId())
                                .navigation();
                        break;
                    case 4:
                        MsgNoticeBean msgNoticeBean4 = (MsgNoticeBean) result.getData();
                        msgNoticeBean4.setUnread(0);
                        ARouter.getInstance().build("/chat/notifyMsgWeb")
                                .withString("type", "LIVE")
                                .withBoolean("isDisturb", msgNoticeBean4.isDisturb())
                                .withString("id", msgNoticeBean4.getId())
                                .withString("name", msgNoticeBean4.getName())
                                .withString("unitId", msgNoticeBean4.getUnitId())
                                .navigation();
                        break;
                    default:
                        break;
                }
            }
        });
        // Pull-to-refresh and load-more are off, so the layout only provides nested scrolling.
        // Reloads come from onSupportVisible.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableNestedScroll(true);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initData() {
        // Notices always load here. Recent contacts load only once the IM client is logged in;
        // otherwise they wait for NimLoginEvent.
        mPresenter.loadNotifyMessage();
        getRecentContacts();
    }

    private void getRecentContacts() {
        if (StatusCode.LOGINED == NIMClient.getStatus()) {
            if (!hasLoadRecentContacts) {
                mPresenter.loadRecentContacts();
                hasLoadRecentContacts = true;
            }
        }
    }

    /**
     * Delivered on the main thread. A login that finishes after initData gets its second chance to
     * load contacts here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNIMLoginEvent(NimLoginEvent info) {
        getRecentContacts();
    }

    @Override
    protected boolean isOpenSwipe() {
        return false;
    }

    /**
     * Each time the tab becomes visible, the unread count and notices are refreshed. Recent
     * contacts are not reloaded here.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        getUnReadCount();
        mPresenter.loadNotifyMessage();
    }

    @OnClick({R.id.iv_add_friend, R.id.iv_search, R.id.tv_title})
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_add_friend) {
            //添加好友
            ARouter.getInstance().build("/chat/addressBook").navigation();
        } else if (vId == R.id.iv_search) {
            //搜索
            ARouter.getInstance().build("/base/searchCommunity").withString("tabType", "message").navigation();
        } else if (vId == R.id.tv_title) {
            // Tapping the title does something only when DebugConfig.isDebug is set.
            if (DebugConfig.isDebug) {
                ARouter.getInstance().build("/base/fileReportGuideActivity").navigation();
            }
        }
    }

    @Override
    public void notifyChatChanged(List<MultiItemResult> list) {
        // An empty list passes null, which clears the rows.
        mEmptyView.showNoData();
        if (list.size() > 0) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.setNewData(null);
        }
    }

    /**
     * The match is by reference, so only the same RecentContact instance held in the list is
     * redrawn. The position counts every row, not just MESSAGE rows.
     */
    @Override
    public void notifyChatChanged(RecentContact item) {
        //查找该item在position
        int position = 0;
        for (MultiItemResult multiItemResult : mAdapter.getData()) {
            if (multiItemResult.getItemType() == MESSAGE) {
                if (multiItemResult.getData() == item) {
                    mAdapter.notifyItemChanged(position + 1);
                    break;
                }
            }
            position++;
        }
    }

    private class ChatSYSAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {

        private ChatSYSAdapter() {
            super(new ArrayList<>());
            addItemType(MESSAGE, R.layout.item_home_chat_chat);
            addItemType(BIRTHDAY, R.layout.item_home_chat_birthday);
            addItemType(SYS_MESSAGE, R.layout.item_home_chat_sys_msg);
            addItemType(WORK_NOTIFY, R.layout.item_home_chat_work_notify);
            // LIVE reuses the work notification layout.
            addItemType(LIVE, R.layout.item_home_chat_work_notify);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemResult item) {

            // Pinned rows get the gray background; all other rows are white.
            int white = mContext.getResources().getColor(R.color.white);
            int gray = mContext.getResources().getColor(R.color.background_gray);
            if (item.getItemType() == MESSAGE) {
                RecentContact msgData = (RecentContact) item.getData();
                String name = UserInfoHelper.getUserTitleName(msgData.getContactId(), msgData.getSessionType());
                // Names over 10 characters are cut. A 12-character name shows its first 10
                // characters followed by "...".
                if (name.length() > 10) {
                    name = name.substring(0, 10) + "...";
                }
                helper.setText(R.id.tv_user_name, name)
                        .setText(R.id.tv_time, DateUtils2.formatSmartDate(msgData.getTime()))
                        .setText(R.id.tv_content, msgData.getContent())
                        .setText(R.id.rtv_num, "" + msgData.getUnreadCount());

                HeadImageView portrait = helper.getView(R.id.civ_portrait);
                ImageView ivNotifyStatus = helper.getView(R.id.iv_notify_status);
                ImageView iv_official = helper.getView(R.id.iv_official);
                RoundTextView muteUnreadText = helper.getView(R.id.rtv_num_p);
                RoundTextView unreadText = helper.getView(R.id.rtv_num);
                boolean isOfficial = false;
                // A P2P chat counts as muted when isNeedMessageNotify is false. Its unread count
                // then moves from rtv_num to rtv_num_p, and zero unread hides both badges.
                if (msgData.getSessionType() == SessionTypeEnum.P2P) {
                    portrait.loadBuddyAvatar(msgData.getContactId(), name);
                    boolean isNeedNotify = NIMClient.getService(FriendService.class).isNeedMessageNotify(msgData.getContactId());
                    ivNotifyStatus.setVisibility(isNeedNotify ? View.GONE : View.VISIBLE);
                    muteUnreadText.setVisibility(isNeedNotify ? View.GONE : View.VISIBLE);
                    if (isNeedNotify) {
                        muteUnreadText.setVisibility(View.GONE);
                        unreadText.setVisibility(msgData.getUnreadCount() != 0 ? View.VISIBLE : View.GONE);
                    } else {
                        unreadText.setVisibility(View.GONE);
                        muteUnreadText.setVisibility(msgData.getUnreadCount() != 0 ? View.VISIBLE : View.GONE);
                    }
                } else {
                    // Team sessions always show the group avatar. Muted teams use rtv_num_p, and
                    // only teams found locally can show the official mark.
                    portrait.setImageResource(com.netease.nim.uikit.R.drawable.nim_avatar_group);
                    Team team = NimUIKit.getTeamProvider().getTeamById(msgData.getContactId());
                    if (team != null) {
                        TeamMessageNotifyTypeEnum type = team.getMessageNotifyType();
                        ivNotifyStatus.setVisibility(TeamMessageNotifyTypeEnum.Mute == type ? View.VISIBLE : View.GONE);
                        isOfficial = CommunityTools.isOfficial(team);
                        if (TeamMessageNotifyTypeEnum.Mute == type) {
                            unreadText.setVisibility(View.GONE);
                            muteUnreadText.setVisibility(msgData.getUnreadCount() != 0 ? View.VISIBLE : View.GONE);

                        } else {
                            muteUnreadText.setVisibility(View.GONE);
                            unreadText.setVisibility(msgData.getUnreadCount() != 0 ? View.VISIBLE : View.GONE);
                        }

                    }
                }
                if (isOfficial) {
                    iv_official.setVisibility(View.VISIBLE);
                } else {
                    iv_official.setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_menu_top, msgData.getTag() == 1 ? "取消置顶" : "置顶");
                helper.setBackgroundColor(R.id.content, msgData.getTag() == 1 ? gray : white);
                helper.addOnClickListener(R.id.tv_menu_delete)
                        .addOnClickListener(R.id.tv_menu_top)
                        .addOnClickListener(R.id.content);
            } else if (item.getItemType() == BIRTHDAY) {
                MsgNoticeBean data = (MsgNoticeBean) item.getData();
                HeadImageView portrait = helper.getView(R.id.civ_portrait);
                portrait.loadIcon(data.getIcon(), HeadImageView.DEFAULT_AVATAR_BIRTHDAY);
                setMsgItemMuteData(data.isDisturb(), helper, data, mContext);
                // latestMsg is parsed as JSON, replacing the raw text set by setMsgItemMuteData.
                // Any parse or lookup failure blanks the content.
                try {
                    org.json.JSONObject msgObj = new org.json.JSONObject(data.getLatestMsg());
                    // Birthday rows show the "content" field.
                    helper.setText(R.id.tv_content, msgObj.getString("content"));
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.setText(R.id.tv_content, "");
                }
            } else if (item.getItemType() == SYS_MESSAGE) {
                MsgNoticeBean data = (MsgNoticeBean) item.getData();
                HeadImageView portrait = helper.getView(R.id.civ_portrait);
                portrait.loadIcon(data.getIcon(), HeadImageView.DEFAULT_AVATAR_SYS_MSG);
                setMsgItemMuteData(data.isDisturb(), helper, data, mContext);
                try {
                    org.json.JSONObject msgObj = new org.json.JSONObject(data.getLatestMsg());
                    // System rows show the "msgTitle" field.
                    helper.setText(R.id.tv_content, msgObj.getString("msgTitle"));
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.setText(R.id.tv_content, "");
                }
            } else if (item.getItemType() == WORK_NOTIFY) {
                MsgNoticeBean data = (MsgNoticeBean) item.getData();
                HeadImageView portrait = helper.getView(R.id.civ_portrait);
                portrait.loadIcon(data.getIcon(), HeadImageView.DEFAULT_AVATAR_WORK_NOTIFY);
                // Work and live rows keep the raw latestMsg text.
                setMsgItemMuteData(data.isDisturb(), helper, data, mContext);
            } else if (item.getItemType() == LIVE) {
                MsgNoticeBean data = (MsgNoticeBean) item.getData();
                HeadImageView portrait = helper.getView(R.id.civ_portrait);
                portrait.loadIcon(data.getIcon(), HeadImageView.DEFAULT_AVATAR_ALIVE_NOTIFY);
                setMsgItemMuteData(data.isDisturb(), helper, data, mContext);
            }
        }
    }

    /**
     * Shared binding for notice rows: name, time of day, raw latest message, unread count, pin
     * label and background, and the three click targets. A disturb flag moves the unread count to
     * rtv_num_p and shows the mute icon. Zero unread hides the badge.
     */
    private void setMsgItemMuteData(boolean isDisturb, BaseViewHolder helper, MsgNoticeBean that, Context mContext) {
        int white = mContext.getResources().getColor(R.color.white);
        int gray = mContext.getResources().getColor(R.color.background_gray);
        helper.addOnClickListener(R.id.tv_menu_delete).addOnClickListener(R.id.tv_menu_top).addOnClickListener(R.id.content);
        helper.setText(R.id.tv_user_name, that.getName())
                .setText(R.id.tv_time, DateUtils2.formatTimeOfDay(that.getCreateTime()))
                .setText(R.id.tv_content, that.getLatestMsg())
                .setText(R.id.rtv_num, "" + that.getUnread());
        helper.setText(R.id.tv_menu_top, that.isTop() ? "取消置顶" : "置顶");
        helper.setBackgroundColor(R.id.content, that.isTop() ? gray : white);
        if (isDisturb) {
            helper.getView(R.id.rtv_num).setVisibility(View.GONE);
            helper.getView(R.id.rtv_num_p).setVisibility(that.getUnread() == 0 ? View.GONE : View.VISIBLE);
            helper.getView(R.id.iv_notify_status).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rtv_num).setVisibility(that.getUnread() == 0 ? View.GONE : View.VISIBLE);
            helper.getView(R.id.rtv_num_p).setVisibility(View.GONE);
            helper.getView(R.id.iv_notify_status).setVisibility(View.GONE);
        }
    }

    /**
     * Runs only after data has loaded and the IM client is logged in. The system message count is
     * a synchronous query.
     */
    protected void getUnReadCount() {
        if (isLoadData) {
            if (StatusCode.LOGINED == NIMClient.getStatus()) {
                int unreadCount = NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountBlock();
                if (unreadCount == 0) {
                    // INVISIBLE rather than GONE, so the badge keeps its space in the layout.
                    TvunReadSystemMsg.setVisibility(View.INVISIBLE);
                } else {
                    TvunReadSystemMsg.setVisibility(View.VISIBLE);
                    TvunReadSystemMsg.setText("" + unreadCount);
                }
                if (isInit) {
                    getAllNoReadMsgNum();
                } else {
                    isInit = true;
                }
            }
        }
    }

    private void getAllNoReadMsgNum() {
    }

    @Override
    public void updateUnReadCount(int count) {
        if (count == 0) {
            TvunReadSystemMsg.setVisibility(View.INVISIBLE);
        } else {
            TvunReadSystemMsg.setVisibility(View.VISIBLE);
            TvunReadSystemMsg.setText("" + count);
        }
    }

    @Override
    public void loadNotifyMessageSuc(List<MsgNoticeBean> list) {
    }

    @Override
    public void settingNotifyMessageSuc() {
        // Reloading after a setting change replaces local flips with the returned notice state.
        mPresenter.loadNotifyMessage();
    }

    @Override
    public void getALLMessageSuc(List<Message> list) {

    }

    @Override
    public void getNoReadMessageSuc(List<Message> list) {

    }

    @Override
    public void getNoReadNumSuc(List<NoReadMsgNumBean> list) {

    }

    @Override
    public void getAllMessageFailed() {

    }

    @Override
    public void getNoReadMessageFailed() {

    }

    @Override
    public void getNoReadNumFailed() {
        // getTag() here is the fragment's tag, not the TAG field.
        AppLogger.logDebug(getTag(), " 获取未读消息数失败");
    }

}
