/*
 * Shows the locally stored push notices in a swipe-to-delete list with pull-to-refresh and
 * load-more, and both gestures simply reload the whole list from AppUtils.loadNotices after 1.5
 * seconds. initView reads the signed-in phone from preferences, builds the per-user preference
 * name, loads and reverses the notices, and wires up the list. Tapping a notice routes by its
 * type, cancels its system notification and marks it read, while deleting one removes it. Both
 * edits go through saveNotices, which writes the list as JSON and refreshes the launcher badge,
 * and then a NoticeCome event is posted on the EventBus.
 */
package com.app.jianguyu.jiangxidangjian.ui.message;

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

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeCome;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeMessage;
import com.app.jianguyu.jiangxidangjian.ui.message.adapter.MessageNoticeAdapter;
import com.app.jianguyu.jiangxidangjian.ui.task.ToDoDetailActivity;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjianOld.views.custom.ItemRemoveRecyclerView;
import com.app.jianguyu.jiangxidangjian.views.recyclerView.CustomSGLayoutManager;
import com.google.gson.Gson;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.AppLogger;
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

public class PushMessageFragment extends BaseFragment {

    /**
     * The host activity, set in initView. It is used for system services, preferences and intents,
     * so initView must run while the fragment is attached.
     */
    private Context context;

    @BindView(R.id.rcy_push_message)
    ItemRemoveRecyclerView recyclerView;

    @BindView(R.id.srf_push_message)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.icon_message_empty)
    ImageView iconMessageEmpty;

    @BindView(R.id.rl_message_empty)
    RelativeLayout rlMessageEmpty;

    /**
     * Backs the adapter and the click positions. Each reload replaces it wholesale and passes the
     * new list to setMessages, so a clicked position indexes the list currently shown.
     */
    private List<NoticeMessage> noticeList = new ArrayList<>();
    private List<NoticeMessage> emptyList = new ArrayList<>();
    private MessageNoticeAdapter adapter;

    private String userPhone;
    private String sharedPrefsName = "";
    private String token;
    /**
     * Reused buffer that saveNotices refills with this list's entries, reorders if needed and
     * serialises. updateBadge counts from it, so it must be filled before the badge is updated.
     */
    private List<NoticeMessage> cachedNotices = new ArrayList<>();
    private NotificationManager notificationManager;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_push_message;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        context = getActivity();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        loadPreferences();
        // Must come after loadPreferences, because userPhone is only set there. An empty phone
        // leaves just the prefix.
        sharedPrefsName = "jxdangjian_notice_" + userPhone;
        noticeList = AppUtils.loadNotices(context);
        // Reversed for display. saveNotices turns the list back whenever its first entry's time is
        // later than its second's.
        if (noticeList!=null&&noticeList.size()>0){
            Collections.reverse(noticeList);
        }

        CustomSGLayoutManager layoutManager = new CustomSGLayoutManager(1, 1);
        layoutManager.setScale(0.55);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setflingScale(0.5);

        ColorDividerItemDecoration dividerItemDecoration = new ColorDividerItemDecoration(Color.parseColor("#d6d6d6"), DensityUtils.dp2px(context, .5f), DensityUtils.dp2px(context, 0), 0);
        dividerItemDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new MessageNoticeAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(new ItemRemoveRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (noticeList.get(position).getMessageType().equals("活动")) {
                    ARouter.getInstance().build("/base/activityDetail").withInt("activityId", noticeList.get(position).getMessageID()).navigation();
                } else if (noticeList.get(position).getMessageType().equals("任务") && !TextUtils.isEmpty(String.valueOf(noticeList.get(position).getReceiveUnitId())) && !"null".equals(String.valueOf(noticeList.get(position).getReceiveUnitId()))) {
                    Intent intent = new Intent(context, ToDoDetailActivity.class);
                    intent.putExtra("workTaskId", String.valueOf(noticeList.get(position).getMessageId1()));
                    intent.putExtra("unitId", String.valueOf(noticeList.get(position).getReceiveUnitId()));
                    // The task type code is always 1 for tasks opened from a notice.
                    intent.putExtra("workTaskTypeCode", 1);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                // Removes the matching tray notification by its stored id, so it disappears
                // together with the read mark.
                if (notificationManager != null) {
                    notificationManager.cancel(noticeList.get(position).getNotifactionId());
                }
                //点击即为已读
                noticeList.get(position).setHasread(true);
                adapter.notifyDataSetChanged();
                adapter.notifyItemChanged(position);
                // Persisting here keeps the stored read flags and the badge count in step with the
                // list. The event then tells subscribers that the notices changed.
                saveNotices(noticeList);
                EventBus.getDefault().post(new NoticeCome(true));
            }

            @Override
            public void onDeleteClick(int position) {
                removeNotice(position);
            }
        });
        // This decides the empty state only at startup; afterwards refresh and saveNotices set it.
        if (noticeList.size() < 1) {
            rlMessageEmpty.setVisibility(View.VISIBLE);
        } else {
            rlMessageEmpty.setVisibility(View.GONE);
        }
        adapter.setMessages(noticeList);
        adapter.notifyDataSetChanged();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // The empty view is hidden while reloading and shown again only if the reload
                // comes back empty.
                rlMessageEmpty.setVisibility(View.GONE);
                // The Handler is created on the UI thread, so the reload runs there after 1500 ms.
                // finishRefresh then stops the refresh indicator.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        noticeList = AppUtils.loadNotices(context);
                        if (noticeList!=null&&noticeList.size()>0){
                            Collections.reverse(noticeList);
                        }else{
                            rlMessageEmpty.setVisibility(View.VISIBLE);
                        }
                        adapter.setMessages(noticeList);
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                    }
                }, 1500);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more has no paging: it reloads the same full list and leaves the empty view
                // as it is.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        noticeList = AppUtils.loadNotices(context);
                        if (noticeList!=null&&noticeList.size()>0){
                            Collections.reverse(noticeList);
                        }
                        adapter.setMessages(noticeList);
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore();
                    }
                }, 1500);
            }
        });
    }


    /**
     * Both values default to empty strings when absent from the "jiangxidangjian" preferences.
     */
    private void loadPreferences() {
        SharedPreferences prefs = context.getSharedPreferences("jiangxidangjian",
                Context.MODE_PRIVATE);
        userPhone = prefs.getString("userphone", "");
        token = prefs.getString("token", "");
    }

    /**
     * Copies the list, reorders it, writes it as JSON under key "notice" in the per-user
     * preferences, then updates the badge. The write uses apply, so it happens asynchronously.
     */
    private void saveNotices(List<NoticeMessage> message) {
        if (cachedNotices != null) {
            cachedNotices.clear();
            cachedNotices.addAll(message);
            // Only lists of two or more entries are checked. For example, times 300, 200, 100 are
            // stored as 100, 200, 300, while 100, 200, 300 is stored unchanged.
            if (cachedNotices != null && cachedNotices.size() > 0 && cachedNotices.size() > 1) {
                if (cachedNotices.get(0).getMessgaeTime() > cachedNotices.get(1).getMessgaeTime()) {
                    Collections.reverse(cachedNotices);
                }
            }
            // Deleting the last notice leaves the buffer empty, which shows the empty view.
            if (cachedNotices != null && cachedNotices.size() == 0) {
                rlMessageEmpty.setVisibility(View.VISIBLE);
            }
            SharedPreferences.Editor editor = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE).edit();
            editor.putString("notice", new Gson().toJson(cachedNotices));
            editor.apply();
            updateBadge();
        }
    }

    /**
     * Badge equals unread notices: 5 stored with 2 read gives 3, and an empty list gives 0. The
     * whole update is skipped when AppUtils.isXiaomi() returns true.
     */
    private void updateBadge() {

        int count = 0;

        if (!AppUtils.isXiaomi()) {
            if (cachedNotices.size() > 0) {
                count = cachedNotices.size();
                for (NoticeMessage notice : cachedNotices) {
                    if (notice.isHasread()) {
                        count--;
                    }
                }
            }
            AppLogger.logError("NoticeActivity", "设置app角标");
            ShortcutBadger.applyCount(context, count);
        }
    }

    /**
     * The position is the adapter row, which equals the index in noticeList because the adapter
     * was given that same list.
     */
    private void removeNotice(int position) {
        noticeList.remove(position);
        adapter.notifyDataSetChanged();
        adapter.notifyItemRemoved(position);
        saveNotices(noticeList);
        EventBus.getDefault().post(new NoticeCome(true));
    }
}
