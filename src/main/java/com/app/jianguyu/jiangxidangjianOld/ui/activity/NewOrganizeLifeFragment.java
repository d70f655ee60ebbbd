/*
 * Shows one page of organization activities in a refreshable list, loaded five at a time from the
 * unit activity list endpoint. Its arguments, read in onCreate, fix the type, the tag or
 * all-activities mode, and optional year-month, unit and search filters. initView wires
 * pull-to-refresh and load-more to loadActivities and starts the first load. pageIndex is the
 * shared cursor: refresh and setSearchKey reset it to 1 and replace the list, load-more increments
 * it and appends, and a failed load-more steps it back.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.activity.ActivityItemBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.event.ActivityEvent;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.http.response.ResponseParser;
import com.app.jianguyu.jiangxidangjianOld.util.DateUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.R;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class NewOrganizeLifeFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private RecyclerEmptyHelper statusView;

    private ActivityAdapter adapter;

    /**
     * The page number sent with each request, starting at 1. After a failed load-more it returns
     * to the last page that loaded, so the next attempt asks for the same page again.
     */
    private int pageIndex = 1;
    private int tagId;
    private boolean allActivity;
    private int type = 2;
    private String yearMonth;
    private String unitId;
    private String searchKey;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required: getArguments() returns null when none were set, and the next
        // line would then throw. Absent keys read as 0, false or null. The activity's pager
        // supplies only type plus either isAllActivity or tagId, so the all page gets tagId 0 and
        // the three string filters stay null there.
        Bundle arguments = getArguments();
        tagId = arguments.getInt("tagId");
        type = arguments.getInt("type");
        allActivity = arguments.getBoolean("isAllActivity");
        yearMonth = arguments.getString("yearMonth");
        unitId =arguments.getString("unitId");
        searchKey =arguments.getString("searchKey");
    }

    public static class ActivityAdapter extends BaseQuickAdapter<ActivityItemBean, BaseViewHolder> {
        public ActivityAdapter() {
            super(com.app.jianguyu.jiangxidangjian.R.layout.olditem_new_activity);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityItemBean item) {
            bindItem(helper, item);

        }

        protected void bindItem(BaseViewHolder helper, ActivityItemBean item) {
            // State 0 maps to blue and "即将开始", state 1 to red and "进行中", and any other value to
            // grey and "已结束". The same colour tints both the status text and the status icon.
            int statusColor = Color.parseColor(item.getActivityState() == 0 ? "#0097EE" : item.getActivityState() == 1 ? "#FF3254" : "#999999");
            helper.setText(com.gtlm.app.comm.R.id.tv_message_title, item.getTagNames());
            helper.setText(com.gtlm.app.comm.R.id.tv_message_content, item.getActivity_intr())
                    .setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_is_new, item.getIsRead() == 0)
                    .setText(com.gtlm.app.comm.R.id.tv_activity_time, DateUtils2.formatDate(item.getStart_time(), "yyyy-MM-dd"))
                    .setText(com.gtlm.app.comm.R.id.tv_activity_status, item.getActivityState() == 0 ? "即将开始" : item.getActivityState() == 1 ? "进行中" : "已结束")
                    .setTextColor(com.gtlm.app.comm.R.id.tv_activity_status, statusColor)
                    .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_comment_num, item.getCommentNum() + "")
                    .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_star_num, item.getSupportNum() + "")
                    .setText(com.gtlm.app.comm.R.id.tv_unit_name, item.getUnitName());

            ((ImageView) helper.getView(com.gtlm.app.comm.R.id.img_msg_status)).setColorFilter(statusColor);
        }

    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldfragment_answer;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 and, through refresh = true, replaces the list
                // instead of appending to it.
                pageIndex = 1;
                loadActivities(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page advances before the request is sent; on failure, onError or the parse
                // handler steps it back.
                pageIndex++;
                loadActivities(false);
            }
        });
        adapter = new ActivityAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The event carries "ac" and the id as a string, while the detail route receives
                // the id as an int.
                EventBus.getDefault().post(new ActivityEvent("ac",adapter.getItem(i).getActivity_id()+""));
                ARouter.getInstance().build("/old/activityDetail")
                        .withInt("activityId", adapter.getItem(i).getActivity_id())
                        .navigation();
                // Marks only the local item as read and redraws that row, so its new marker
                // updates without a reload.
                adapter.getItem(i).setIsRead(1);
                adapter.notifyItemChanged(i);
            }
        });

        statusView = new RecyclerEmptyHelper.Builder(getContext(), recyclerView)
                .setNoDataIcon(com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_empty)
                .setLoadingText("暂无活动")
                .build();
        pageIndex = 1;
        statusView.showLoading();
        loadActivities(true);
    }

    /**
     * Must be called after initView, because it uses statusView. It restarts at page 1 and
     * replaces the list with results for the new key.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        pageIndex = 1;
        statusView.showLoading();
        loadActivities(true);
    }

    /**
     * Chooses the request overload by allActivity: the all page omits tagId and a tag page sends
     * it. Every request asks for pageIndex with a page size of 5, plus the fragment's type,
     * year-month, unit and search key. It runs on the io scheduler and delivers results on the
     * main thread.
     */
    private void loadActivities(final boolean refresh) {

        String phone = UserSessionManager.getInstance().getUserPhone();
        String token = UserSessionManager.getInstance().getToken();
        (allActivity
                ? RetrofitClient.getInstance().getHttpInterface().getUnitActivityListByAcTypeV3(phone, token, yearMonth, unitId, pageIndex, 5, type,searchKey)
                : RetrofitClient.getInstance().getHttpInterface().getUnitActivityListByAcTypeV3(phone, token, yearMonth, unitId, pageIndex, 5, type, tagId,searchKey))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // refreshLayout is null once the bindings are cleared, so a response that
                        // arrives after the view is gone skips the indicators.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a failed load-more rolls the page back; after a failed refresh
                        // pageIndex is already 1.
                        if (!refresh) {
                            pageIndex--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        handleResponse(response);
                    }

                    private void handleResponse(ResponseBody response) {
                        ResponseParser.parseResponseWithTag("活动列表", getActivity(), response, new ResponseParser.ResponseCallback() {
                            @Override
                            public void success(String text) {
                                try {
                                    org.json.JSONObject jsonObject = new org.json.JSONObject(text);
                                    Gson gson = new Gson();
                                    // The response's "datamap" array becomes this page's items. A
                                    // missing key or malformed JSON lands in the catch below.
                                    List<ActivityItemBean> activityList = gson.fromJson(jsonObject.getJSONArray("datamap").toString(), new TypeToken<List<ActivityItemBean>>() {
                                    }.getType());
                                    if (refresh) {
                                        adapter.setNewData(activityList);
                                    } else {
                                        adapter.addData(activityList);
                                    }
                                    // Empty view when nothing is listed, footer when a further page came back empty
                                    if (adapter.getData().size() == 0) {
                                        statusView.showNoData();
                                    }else {
                                        // With 5 rows shown and a load-more returning [], the size
                                        // stays 5 and the empty footer appears. A refresh
                                        // returning [] leaves the size at 0 and shows the no-data
                                        // view instead.
                                        if(activityList.size()==0) {
                                            statusView.showFooterEmpty();
                                        }
                                    }
                                } catch (Exception e) {
                                    // A parse failure is treated like a failed load-more: the list
                                    // is left as it was, and the next load-more retries the same
                                    // page.
                                    if (!refresh) {
                                        pageIndex--;
                                    }
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
    }


}
