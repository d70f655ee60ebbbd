/*
 * Shows the current user's integral tasks in a pull-to-refresh list, and lets the state button of
 * an unfinished task open the page where that task can be done. loadIntegralTasks posts the user
 * id as a JSON body. On success the list is rebuilt as one title row followed by the tasks. It
 * runs on creation, on pull-to-refresh and whenever a ToggleState event arrives enabled. The
 * nested adapter draws the two row types, and only task rows register the click that
 * onTaskChildClick handles.
 */
package com.app.jianguyu.jiangxidangjian.ui.integral;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.event.ToggleState;
import com.app.jianguyu.jiangxidangjian.bean.integral.IntegralTaskBean;
import com.app.jianguyu.jiangxidangjian.bean.integral.IntergralTaskResult;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjian.util.DensityUtil2;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GetRedHeartFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private GetRedHeartAdapter adapter;
    private RecyclerEmptyHelper statusLayout;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_heart_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        adapter = new GetRedHeartAdapter(new ArrayList<>());
        adapter.setOnItemChildClickListener(this::onTaskChildClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // The helper switches the list between loading and no-data states. loadIntegralTasks shows
        // loading, and both response callbacks show no-data.
        statusLayout = new RecyclerEmptyHelper.Builder(getContext(), recyclerView)
                .setLoadingText("无记录")
                .build();

        // Only pull-to-refresh is used. The request sends no paging values and the whole list
        // comes in one response, so load-more stays off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        loadIntegralTasks();
    }

    //处理任务点击事件
    private void onTaskChildClick(BaseQuickAdapter adapter, View view, int pos) {
        // Only the state button is handled. The click parameter named adapter shadows the field,
        // so the item is read through this.adapter. The cast holds because only task rows (type 0)
        // add this click listener.
        switch (view.getId()) {
            case R.id.tv_task_state:
                IntegralTaskBean task = (IntegralTaskBean) this.adapter.getItem(pos);
                // Tasks with a non-zero state do nothing. State 0 is the same value the adapter
                // shows as unfinished.
                if (task == null || task.getState() != 0)
                    return;
                String code = task.getTaskCode();
                // Two codes jump to a main-page tab, and the two question-and-answer codes share
                // the Q&A web page. Any other code does nothing.
                switch (code) {
                    case "APP_LLNEWSZX":
                        openMainPage("STUDYPAGE.NEWS");
                        break;
                    case "APP_STUDYEDU":
                        openMainPage("STUDYPAGE.EDUCATION");
                        break;
                    case "APP_SQ_QUESTION":
                    case "APP_SQ_ANSWER":
                         // The page address is the API base URL plus app/qa/, so it follows
                         // whichever server HttpRetrofit is set to.
                         ARouter.getInstance().build("/base/answerWeb")
                                        .withBoolean("autoAddInfo", true)
                                        .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/qa/")
                                        .withString("title", "问答社区").navigation();
                        break;
                }
                break;
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadIntegralTasks();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntegralEvent(ToggleState toggleState) {
        // Disabled toggle events are ignored; enabled ones reload the list.
        if (toggleState.isEnabled()) {
            loadIntegralTasks();
        }
    }

    private void openMainPage(String position) {
        // Starts MainActivity with the tab key carried in the move_to_position extra.
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra("move_to_position", position);
        startActivity(intent);
    }

    void loadIntegralTasks() {
        statusLayout.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserSession.getInstance().getUserId());
        // Produces a body of the form {"userId": id} from the session's user id.
        JSONObject js = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), js.toString());
        subscribeOn(HttpRetrofit.getInstance().getService(HttpInterface.class).getIntegralTaskList(body), new HttpSubscriber2<List<IntegralTaskBean>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(List<IntegralTaskBean> data) {
                onTasksLoaded(data);

            }

            @Override
            public void onFail(Throwable e) {
                // The null checks cover a response that arrives after the views were unbound, when
                // the binding has set these fields to null.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (statusLayout != null) {
                    statusLayout.showNoData();
                }
            }

            @SuppressLint("SetTextI18n")
            public void onTasksLoaded(List<IntegralTaskBean> tasks) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // No-data is shown first. A non-empty result then replaces the adapter's data,
                // while a result that ContextUtils.isEmpty reports as empty leaves the previous
                // rows in place.
                statusLayout.showNoData();
                if (!ContextUtils.isEmpty(tasks)) {
                    List<MultiItemEntity> source = new ArrayList<>();
                    // The title row goes first, so the tasks appear under a single online heading
                    // with its icon.
                    source.add(new IntergralTaskResult.IntegralTaskTitle("线上", R.drawable.ic_online));
                    source.addAll(tasks);
                    adapter.setNewData(source);
                }
            }
        });
    }


    public static class GetRedHeartAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        GetRedHeartAdapter(List<MultiItemEntity> data) {
            super(data);
            // Item type 0 is a task row and type 1 is the title row. The value returned by
            // getItemType picks the layout.
            addItemType(0, R.layout.item_get_heart);
            addItemType(1, R.layout.item_get_heart_title);
        }

        @Override
        protected void convert(BaseViewHolder holder, MultiItemEntity item) {
            convertItem(holder, item);
        }

        protected void convertItem(BaseViewHolder holder, MultiItemEntity item) {
            switch (item.getItemType()) {
                case 0:
                    IntegralTaskBean task = (IntegralTaskBean) item;
                    // A state of -1 hides the button (see below) and pads the score 50dp from the
                    // left instead; every other state gets no padding.
                    holder.getView(R.id.tv_task_score).setPadding(task.getState() != -1 ? 0 : DensityUtil2.dp2px(mContext, 50.0F), 0, 0, 0);
                    holder.setText(R.id.tv_task_name, task.getTaskName())
                            .setText(R.id.tv_task_score, task.getScore())
                            .setText(R.id.tv_task_state, task.getState() == 0 ? "未完成" : "已完成")
                            .addOnClickListener(R.id.tv_task_state)
                            .setTextColor(R.id.tv_task_state, task.getState() == 0 ? mContext.getResources().getColor(R.color.bp_color_5b8ef2) : Color.WHITE);
                    RoundTextView roundTextView = holder.getView(R.id.tv_task_state);
                    roundTextView.getDelegate().setBackgroundColor(task.getState() == 0 ? Color.WHITE : mContext.getResources().getColor(R.color.bp_color_e5e5e5));
                    roundTextView.getDelegate()
                            .setStrokeColor(task.getState() == 0 ? mContext.getResources().getColor(R.color.bp_color_5b8ef2) : mContext.getResources().getColor(R.color.bp_color_e5e5e5));
                    holder.setVisible(R.id.tv_task_state, task.getState() != -1);
                    break;
                case 1:
                    IntergralTaskResult.IntegralTaskTitle title = (IntergralTaskResult.IntegralTaskTitle) item;
                    holder.setText(R.id.tv_task_name, title.title);
                    Drawable drawable = mContext.getResources().getDrawable(title.getDrawIcon());
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first. Without bounds the icon would not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    ((TextView) holder.getView(R.id.tv_task_name)).setCompoundDrawables(drawable, null, null, null);
                    break;
            }
        }
    }
}
