/*
 * Screen that lists activity counts per branch unit from a paged server query, with a total-count
 * header, a month filter chosen in a dialog and a unit-name search. initView wires the list,
 * pull-to-refresh, load-more, the search key and the dialog; loadActivityList and loadTotalCount
 * then fetch data, parse the JSON on the main thread and hand the results to the Handler, which
 * fills the adapter (what 0) or the total text (what 1). selectedDate, in year-month form, is
 * shared by both queries and by the detail screen, and is sent as null when no month is chosen.
 * Tapping a row opens ActivityStatisticsActivity for that unit.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.activity.ActivityNumBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.http.response.ResponseParser;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.adapter.ActivityNumAdapter;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjian.views.custom.PickTimeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.KeyboardUtils;
import com.evverio.component.view.empty.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * description:各支部活动统计
 */

public class ActivityNumActivity extends BaseActivity implements PickTimeView.OnSelectedChangeListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_activity_num)
    RecyclerView rv_activity_num;
    private EmptyView loadingHelper;
    /**
     * Reset to 1 by every refresh and increased by one before each load-more request.
     */
    private int pageNumber = 1;//分页查询的页码
    /**
     * Holds only the rows of the latest response; each load replaces it.
     */
    private List<ActivityNumBean> activityRows = new ArrayList<>();//网络申请返回的原始数据
    /**
     * Rows of every page loaded since the last refresh; the adapter and the item click handler
     * both index into this list.
     */
    private List<ActivityNumBean> displayedRows = new ArrayList<>();//分页后的data列表
    private ActivityNumAdapter adapter;
    private AlertDialog.Builder dateDialog;
    /**
     * Month-level format with a four-digit year and a two-digit month; both queries receive the
     * month in this form.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
    private String selectedDate;//当前被选中的日期
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(com.netease.nim.uikit.R.id.img_bar_right)
    ImageView img_bar_right;
    private LinearLayout pickerLayout;
    private PickTimeView pickTimeView;
    @BindView(R.id.tv_activity_sum)
    TextView tv_activity_sum;
    @BindView(R.id.et_unit_name)
    EditText et_unit_name;
    @BindView(R.id.tv_bar_right)
    TextView tv_bar_right;
    private View dialogView;
    /**
     * Stops the same dialog from being shown twice while it is already open.
     */
    private boolean dialogShowing;//日期选择器是否在展示

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_num;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tv_bar_title.setText("各支部活动统计");
        img_bar_right.setImageResource(R.drawable.old_ic_filter);
        img_bar_right.setVisibility(View.VISIBLE);
        // The empty/loading view is attached over refreshLayout and switches between loading,
        // no-data and hidden.
        loadingHelper = new EmptyView.Builder(refreshLayout).build();
        // Both requests finish asynchronously on the main thread; their results go through the
        // Handler, which checks that the adapter exists before using it.
        loadActivityList(true);
        loadTotalCount();
        adapter = new ActivityNumAdapter(this);
        adapter.setOnItemClickListener(new ActivityNumAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ActivityNumActivity.this, ActivityStatisticsActivity.class);
                // position indexes displayedRows, the same list last pushed to the adapter.
                intent.putExtra("unit_id", displayedRows.get(position).getUnit_id());
                intent.putExtra("unit_name", displayedRows.get(position).getUnit_name());
                intent.putExtra("acNum", displayedRows.get(position).getTotal());
                // The last total that loadTotalCount stored; 0 until that response arrives.
                intent.putExtra("activitySum", activitySum);
                intent.putExtra("date", selectedDate);
                startActivity(intent);
            }
        });
        rv_activity_num.setLayoutManager(new LinearLayoutManager(this));
        rv_activity_num.setAdapter(adapter);
        loadingHelper.ensureLoading();
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadActivityList(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is increased before the request, so the next 15 rows are fetched
                // and appended.
                pageNumber += 1;
                loadActivityList(false);
            }
        });

        // Only builds the dialog; it is shown later by showPicker.
        showDateDialog();
        et_unit_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Triggers on the keyboard's search action or a hardware Enter; returning true
                // consumes the key so nothing else handles it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //执行搜索时要做的东西
                    loadingHelper.ensureLoading();
                    // A search is a refresh: it restarts at page 1 with the typed unit name.
                    loadActivityList(true);
                    KeyboardUtils.hideSoftInput(ActivityNumActivity.this);
                    return true;
                }
                return false;
            }
        });


    }

    private void showDateDialog() {
        // Not cancelable, so only the two buttons close it. Each button removes dialogView from
        // its parent, because the builder reuses that same view for the next dialog and a view can
        // have only one parent.
        dateDialog = new AlertDialog.Builder(this).setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On confirm, the chosen month replaces the filter icon in the title bar,
                        // and both the list and the total are reloaded for that month.
                        if (tv_bar_right != null) {
                            tv_bar_right.setText(selectedDate);
                            tv_bar_right.setVisibility(View.VISIBLE);
                            img_bar_right.setVisibility(View.GONE);
                            loadActivityList(true);
                            loadTotalCount();
                        }
                        ((ViewGroup) dialogView.getParent()).removeView(dialogView);
                        dialogShowing = false;
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A visible month label means a month filter is applied; cancelling clears
                        // it, reloads both queries without a month and restores the filter icon.
                        if (tv_bar_right != null && tv_bar_right.getVisibility() == View.VISIBLE) {//清除已选时间
                            selectedDate = null;
                            loadActivityList(true);
                            loadTotalCount();
                            tv_bar_right.setVisibility(View.GONE);
                            img_bar_right.setVisibility(View.VISIBLE);
                        }
                        selectedDate = null; // a date not confirmed is not kept
                        ((ViewGroup) dialogView.getParent()).removeView(dialogView);
                        dialogShowing = false;
                    }
                })
                .setIcon(StringUtils2.getDialogIcon());
        // Inflated once and reused by every dialog that the builder shows.
        dialogView = LayoutInflater.from(this).inflate(R.layout.olddialog_roll_select, null);
        pickerLayout = dialogView.findViewById(R.id.Main_pvLayout);
        pickTimeView = dialogView.findViewById(R.id.pickDate);
        pickTimeView.setViewType(1);
        pickTimeView.setHideDay(true);
        pickTimeView.setOnSelectedChangeListener(this);
        dateDialog.setView(dialogView);
    }

    @Override
    public void onSelectedChange(PickTimeView view, long timestamp) {
        // Every scroll in the picker overwrites selectedDate even before confirm, which is why
        // cancel clears it.
        selectedDate = dateFormat.format(timestamp);
    }

    @OnClick({com.netease.nim.uikit.R.id.img_back, com.netease.nim.uikit.R.id.img_bar_right, R.id.tv_bar_right})
    void OnClick(View view) {
        // Back closes the screen; the filter icon and the month label both open the picker.
        switch (view.getId()) {
            case com.netease.nim.uikit.R.id.img_back:
                finish();
                break;
            case com.netease.nim.uikit.R.id.img_bar_right:
            case R.id.tv_bar_right:
                showPicker(pickTimeView);
                break;
        }
    }

    private void showPicker(View v) {
        if (!dialogShowing) {
            // With no month chosen, the picker is moved to now and selectedDate is preset to the
            // current month, so confirming without scrolling applies the current month.
            if (selectedDate == null) {
                pickTimeView.setTimeMillis(System.currentTimeMillis());
                selectedDate = dateFormat.format(new Date(System.currentTimeMillis()));
            }

            dateDialog.show();
            dialogShowing = true;
        }
        // Hides every child of the picker layout and then shows only the view passed in.
        for (int i = 0; i < pickerLayout.getChildCount(); i++) {
            View child = pickerLayout.getChildAt(i);
            child.setVisibility(View.GONE);
        }
        v.setVisibility(View.VISIBLE);
    }

    private void loadActivityList(final boolean refresh) {
        if (refresh) {
            pageNumber = 1;
        }
        // Requests 15 rows per page, filtered by the selected month and the search text.
        RetrofitClient.getInstance().getHttpInterface()
                .getAcTotalV3(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(), pageNumber, 15, selectedDate, et_unit_name.getText().toString())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object obj) {
                        handleResponse((ResponseBody) obj);
                    }

                    private void handleResponse(ResponseBody body) {
                        ResponseParser.parseResponseWithTag("getAcTotalV3", ActivityNumActivity.this, body, new ResponseParser.ResponseCallback() {
                            @Override
                            public void success(String body) {

                                try {
                                    org.json.JSONObject obj = new org.json.JSONObject(body);
                                    Gson gson = new Gson();
                                    // Parses the "rows" array of this page into a fresh list.
                                    activityRows = gson.fromJson(obj.getJSONArray("rows").toString(), new TypeToken<List<ActivityNumBean>>() {
                                    }.getType());
                                    // On refresh, an empty page shows the no-data view and hides
                                    // the list; displayedRows is cleared before the new page is
                                    // added.
                                    if (refresh) {
                                        if (ContextUtils.isEmpty(activityRows)) {
                                            loadingHelper.showNoData();
                                            refreshLayout.setVisibility(View.GONE);
                                        } else {
                                            refreshLayout.setVisibility(View.VISIBLE);
                                            loadingHelper.hideEmptyView();
                                        }
                                        displayedRows.clear();
                                    }
                                    // Load-more appends to the existing rows; the Handler then
                                    // passes the whole list to the adapter.
                                    displayedRows.addAll(activityRows);
                                    handler.sendEmptyMessage(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Guards against the bound view being gone; both finish calls run so that
                        // whichever gesture started the request stops its spinner.
                        if (refreshLayout != null) {
                            loadingHelper.hideIfLoading();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (refreshLayout != null) {
                            loadingHelper.hideIfLoading();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Message 0 refreshes the list from displayedRows, and message 1 shows activitySum.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (adapter != null)
                        adapter.setItems(displayedRows);
                    break;
                case 1:
                    if (tv_activity_sum != null)
                        tv_activity_sum.setText(activitySum + "");
                    break;
            }
        }
    };
    private int activitySum;

    private void loadTotalCount() {
        RetrofitClient.getInstance().getHttpInterface()
                .getAcTotalNumV3(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(), selectedDate, null)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object obj) {
                        handleResponse((ResponseBody) obj);
                    }

                    private void handleResponse(ResponseBody body) {
                        ResponseParser.parseResponseWithTag("getAcTotalNumV3", ActivityNumActivity.this, body, new ResponseParser.ResponseCallback() {
                            @Override
                            public void success(String body) {

                                try {
                                    org.json.JSONObject obj = new org.json.JSONObject(body);
                                    // Reads the overall count from the "actotal" field of the
                                    // response.
                                    activitySum = obj.getInt("actotal");
                                    handler.sendEmptyMessage(1);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable error) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending list or total messages so none run after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
