package com.app.jianguyu.jiangxidangjianOld.ui.message;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.notice.NoticeCome;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeMessage;
import com.app.jianguyu.jiangxidangjianOld.ui.message.adapter.MessageNoticeAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.task.ToDoDetailActivity;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.views.custom.ItemRemoveRecyclerView;
import com.app.jianguyu.jiangxidangjianOld.views.recyclerView.CustomSGLayoutManager;
import com.google.gson.Gson;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.recycler.ColorDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送消息
 *
 * @description:消息列表
 */
public class PushMessageFragment extends BaseFragment {


    private String userPhone;//当前登录用户名
    private String token;
    //展示通知相关
    private List<NoticeMessage> noticeList = new ArrayList<>();
    private NotificationManager notificationManager;

    private MessageNoticeAdapter noticeAdapter;
    private Context context;
    /**
     * Empty until initView builds it from the user phone; updateNotices writes to the preferences
     * file of this name, so it must not run before initView.
     */
    private String noticeCacheName = "";

    private List<NoticeMessage> pendingList = new ArrayList<>();

    /**
     * Separate copy used for saving, so the reordering in updateNotices never changes the order of
     * noticeList, which the adapter shows.
     */
    private List<NoticeMessage> displayList = new ArrayList<>(); //保存到本地的通知列表
    @BindView(R.id.rcy_push_message)
    ItemRemoveRecyclerView recyclerView;
    @BindView(R.id.srf_push_message)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.icon_message_empty)
    ImageView iconMessageEmpty;
    @BindView(R.id.rl_message_empty)
    RelativeLayout rlMessageEmpty;

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_push_message;
    }

    /**
     * Loads the saved notices, wires the list, and sets up refresh and load-more, which both
     * reload the whole saved list.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        context = getActivity();
        notificationManager = (NotificationManager) (context.getSystemService(Context.NOTIFICATION_SERVICE));
        // Must run before noticeCacheName is built, or the name ends in "null" instead of the
        // phone.
        loadUserPrefs();
        noticeCacheName = "jxdangjian_notice_" + userPhone;
        noticeList = StringUtils2.loadNotices(context);
        if (null != noticeList && noticeList.size() > 0) {
            // updateNotices saves oldest first, so reversing puts the newest notice at the top.
            Collections.reverse(noticeList);
        }

        // A one-column staggered grid behaves as a plain vertical list.
        CustomSGLayoutManager sgLayoutManager = new CustomSGLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        sgLayoutManager.setScrollFactor(0.55);

        //列表布局
        recyclerView.setLayoutManager(sgLayoutManager);
        recyclerView.setflingScale(0.5);
        ColorDividerItemDecoration itemDecoration =
                new ColorDividerItemDecoration(Color.parseColor("#d6d6d6"), DensityUtils.dp2px(context, 0.5f), DensityUtils.dp2px(context, 0f), 0);
        // Also draws a divider under the last row.
        itemDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(itemDecoration);


        noticeAdapter = new MessageNoticeAdapter(context);
        recyclerView.setAdapter(noticeAdapter);
        // Positions index noticeList directly, so the adapter must always hold the same list that
        // setMessages was given.
        recyclerView.setOnItemClickListener(new ItemRemoveRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Only "活动" and "任务" notices open a page; every type is still marked read and its
                // notification cancelled.
                if (noticeList.get(position).getMessageType().equals("活动")) {
                    ARouter.getInstance().build("/old/activityDetail")
                            .withInt("activityId", noticeList.get(position).getMessageID())
                            .navigation();
                } else if (noticeList.get(position).getMessageType().equals("任务") && !TextUtils.isEmpty(String.valueOf(noticeList.get(position).getReceiveUnitId())) && !"null".equals(String.valueOf(noticeList.get(position).getReceiveUnitId()))) {
                    Intent intent = new Intent(context, ToDoDetailActivity.class);
                    intent.putExtra("taskID", String.valueOf(noticeList.get(position).getMessageId1()));
                    intent.putExtra("userUnitId", String.valueOf(noticeList.get(position).getReceiveUnitId()));
                    intent.putExtra("fromType", "消息列表");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                // Removes the matching system notification so the tray agrees with the read state.
                if (notificationManager != null) {
                    notificationManager.cancel(noticeList.get(position).getNotifactionId());
                }
                // Marks the notice read, then saves the list, and updateNotices recounts the
                // badge.
                noticeList.get(position).setHasread(true);
                noticeAdapter.notifyDataSetChanged();
                noticeAdapter.notifyItemChanged(position);
                updateNotices(noticeList);

                EventBus.getDefault().post(new NoticeCome(true));

            }

            @Override
            public void onDeleteClick(int position) {
                removeNotice(position);
            }
        });


        // The empty view follows the loaded list; an empty list shows it.
        if (noticeList.size() < 1) {
            rlMessageEmpty.setVisibility(View.VISIBLE);
        }else {
            rlMessageEmpty.setVisibility(View.GONE);
        }
        noticeAdapter.setMessages(noticeList);
        noticeAdapter.notifyDataSetChanged();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Hidden at once and shown again only if the reload comes back null or empty.
                rlMessageEmpty.setVisibility(View.GONE);
                // Handler() uses the looper of the thread running this callback, and the reload
                // waits a fixed 1500 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Replacing noticeList and then calling setMessages keeps click positions
                        // matched to what the adapter shows.
                        noticeList = StringUtils2.loadNotices(context);
                        if (null != noticeList && noticeList.size() > 0) {
                            Collections.reverse(noticeList);
                        } else {
                            rlMessageEmpty.setVisibility(View.VISIBLE);
                        }
                        noticeAdapter.setMessages(noticeList);
                        noticeAdapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();

                    }
                }, 1500);
            }
        });
        // There is no paging: load-more reloads the same full list as refresh.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        noticeList = StringUtils2.loadNotices(context);
                        if (null != noticeList && noticeList.size() > 0) {
                            Collections.reverse(noticeList);
                        }
                        noticeAdapter.setMessages(noticeList);
                        noticeAdapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore();
                    }
                }, 1500);
            }
        });
    }


    /**
     * Reads login data from the "jiangxidangjian" preferences; missing keys come back as "".
     */
    private void loadUserPrefs() {
        //加载用户信息
        SharedPreferences preferences = context.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        userPhone = preferences.getString("userphone", "");
        token = preferences.getString("token", "");
    }

    /**
     * Saves notices oldest first as JSON under "notice", updates the empty view and recounts the
     * badge.
     */
    private void updateNotices(List<NoticeMessage> messageList) {
        if (null != displayList) {
            displayList.clear();
            displayList.addAll(messageList);
            // Only the first two times are compared, so this holds only when the list is already
            // sorted one way. For example, times 30, 20, 10 become 10, 20, 30.
            if (null != displayList && displayList.size() > 0 && displayList.size() > 1) {
                if (displayList.get(0).getMessgaeTime() > displayList.get(1).getMessgaeTime()) {
                    Collections.reverse(displayList);
                }
            }

            // This shows the empty view but never hides it.
            if (displayList != null && displayList.size() == 0) {
                rlMessageEmpty.setVisibility(View.VISIBLE);
            }
            //本地保存通知信息
            SharedPreferences.Editor editor = context.getSharedPreferences(noticeCacheName, Context.MODE_PRIVATE).edit();
            editor.putString("notice", new Gson().toJson(displayList));
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
            updateBadge();
        }
    }

    /**
     * 更新app角标
     */
    private void updateBadge() {

        if (!StringUtils2.isBadgeUnsupported()) {

            int unread = 0;
            // Unread count is the total minus the read notices. For example, 5 notices with 2 read
            // gives 3, and an empty list gives 0.
            if (displayList.size() > 0) {
                unread = displayList.size();
                for (NoticeMessage mesage : displayList) {
                    if (mesage.isHasread()) {
                        unread--;
                    }
                }

            }
            LogUtil.d("NoticeActivity", "设置app角标");
            //角标上显示通知未读数量
            ShortcutBadger.applyCount(context, unread);
        }
    }

    /**
     * location must be a valid index into noticeList; the shrunken list is then saved and the
     * badge recounted.
     */
    private void removeNotice(int location) {
        noticeList.remove(location);
        noticeAdapter.notifyDataSetChanged();
        noticeAdapter.notifyItemRemoved(location);
        updateNotices(noticeList);

        EventBus.getDefault().post(new NoticeCome(true));
    }


}
