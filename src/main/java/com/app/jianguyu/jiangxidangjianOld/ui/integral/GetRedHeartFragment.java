/*
 * Shows the user's red-heart tasks in one list, split into an online and an offline section, each
 * headed by a title row. onCreateView builds the view, adapter and empty-state helper only once
 * and keeps the root view for later creations, but every creation reloads the list, and so does
 * pull-to-refresh. loadTaskList fetches the task result on the io scheduler, then on the main
 * thread fills the adapter or shows the no-data or failure state, and ends the refresh. Tapping
 * the state label of an unfinished task opens the screen where that task is done, chosen by its
 * task code.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.integral;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.integral.IntegralTaskBean;
import com.app.jianguyu.jiangxidangjianOld.bean.integral.IntergralTaskResult;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjianOld.util.DensityUtil2;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetRedHeartFragment extends Fragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * binding is the latest ButterKnife binding and is released in onDestroyView; firstBinding
     * holds the one made on the first inflation.
     */
    Unbinder binding,firstBinding;
    private GetRedHeartAdapter adapter;
    private RecyclerEmptyHelper statusLayout;
    /**
     * Kept across view destruction, so a returning fragment reuses the same view tree instead of
     * inflating a new one.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and wires everything. Later calls reuse rootView, adapter
        // and statusLayout as they are.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.oldfragment_heart_detail, container, false);
            firstBinding = ButterKnife.bind(this,rootView);
            adapter  = new GetRedHeartAdapter(new ArrayList<MultiItemEntity>());
            // Only the state label of task rows reports child clicks, because the adapter calls
            // addOnClickListener for that view alone.
            adapter.setOnItemChildClickListener(this::onItemChildClick);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            statusLayout = new RecyclerEmptyHelper.Builder(getContext(), recyclerView)
                    .setNoDataIcon(R.mipmap.old_no_data)
                    .setLoadingText("无记录")
                    .setFullScreen(false)
                    .build();
            // Load-more is turned off because the whole list arrives in one response, with no
            // paging.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    loadTaskList();
                }
            });
        }
        // Runs on every onCreateView, so coming back to the fragment always fetches the list
        // again.
        loadTaskList();

        // Binding on every call restores the view fields after onDestroyView's unbind set them to
        // null, since the same root view is reused.
        binding = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Acts only on the state label. The cast to IntegralTaskBean holds because title rows register
     * no child click.
     */
    private void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
        if(view.getId() == R.id.tv_task_state){
            IntegralTaskBean bean = (IntegralTaskBean) adapter.getItem(position);
            if(bean != null){
                // State 0 marks an unfinished task, the only case that leads anywhere. A task code
                // not listed in the switch does nothing.
                if(bean.getState() == 0){
                    //去领取
                    switch (bean.getTaskCode()){
                        case "APP_LLNEWSZX":
                            Intent intent = new Intent(getContext(), MainActivity.class);
                            intent.putExtra("move_to_position", 0);
                            startActivity(intent);
                            break;
                        case "APP_STUDYEDU":
                            ARouter.getInstance().build("/old/studyEducation").navigation();
                            break;
                        case "APP_XX_JYXC":
                            ARouter.getInstance().build("/old/suggest")
                                    .withInt("position",0)
                                    .navigation();
                            break;
                        // The question task and the answer task open the same Q&A web page, whose
                        // address is RetrofitClient.baseUrl plus "qa/index".
                        case "APP_SQ_QUESTION"://发布问题
                        case "APP_SQ_ANSWER": //回答问题
                            ARouter.getInstance().build("/old/answerWeb")
                            .withBoolean("autoAddInfo",true)
                            .withString("url", RetrofitClient.baseUrl +"qa/index")
                            .withString("title","问答社区").navigation();
                            break;
                    }

                }
            }
        }
    }

    /**
     * The loading state is shown first. Success replaces it with the list or with the no-data
     * state, and failure replaces it with the failure state.
     */
    public void loadTaskList() {
        statusLayout.showLoading();
        RetrofitClient.getInstance().getHttpInterface().getIntegralTaskList(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<IntergralTaskResult>(getActivity()) {
                    @Override
                    public void onSuccess(IntergralTaskResult things) {
                        showTasks(things);
                    }

                    @Override
                    public void onCompleted() {
                        // refreshLayout is null once onDestroyView has unbound the views, so
                        // callbacks that arrive after the view is gone return early.
                        if(refreshLayout == null){
                            return;
                        }
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if(refreshLayout == null){
                            return;
                        }
                        refreshLayout.finishRefresh();
                        statusLayout.showFailure();
                    }

                    // When both lists are null or empty, the no-data state is shown. Otherwise the
                    // online section comes first, and each non-null list gets a title row followed
                    // by its tasks, so an empty but non-null list still shows its title. Example:
                    // on holds 2 tasks and off is null, giving 3 rows: the online title and those
                    // 2 tasks.
                    public void showTasks(IntergralTaskResult ishes){
                        if(refreshLayout == null){
                            return;
                        }
                        List<IntegralTaskBean> off = ishes.getOfftask();
                        List<IntegralTaskBean> on = ishes.getOntask();
                        if((off == null || off.size() == 0)
                              &&  (on == null || on.size() == 0)){
                                statusLayout.showNoData();
                        }else {
                            List<MultiItemEntity> entities = new ArrayList<>();
                            if(on != null){
                                entities.add(new IntergralTaskResult.IntegralTaskTitle("线上",R.drawable.old_ic_online));
                                entities.addAll(on);
                            }
                            if(off != null){
                                entities.add(new IntergralTaskResult.IntegralTaskTitle("线下",R.drawable.old_ic_offline));
                                entities.addAll(off);
                            }

                            // setNewData replaces the whole list, so repeated refreshes never
                            // duplicate rows.
                            adapter.setNewData(entities);
                        }

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    /**
     * Item type 0 is a task row and type 1 a section title. Each entity's getItemType selects
     * which layout is used.
     */
    public static class GetRedHeartAdapter extends BaseMultiItemQuickAdapter{

        /**
         * The raw-typed base class passes each item as Object, so it is cast to MultiItemEntity
         * before switching on its type.
         */
        @Override
        protected void convert(BaseViewHolder helper, Object item) {

            convertEntity(helper, (MultiItemEntity) item);
        }

        public GetRedHeartAdapter(List data) {
            super(data);
            addItemType(0, R.layout.olditem_get_heart);
            addItemType(1, R.layout.olditem_get_heart_title);

        }

        protected void convertEntity(BaseViewHolder helper, MultiItemEntity item) {
           switch (item.getItemType()){
               //显示任务
               case 0:
                   IntegralTaskBean bean = (IntegralTaskBean) item;
                   int padding = 0;
                   // Tasks in state -1 hide the state label and get 50 dp of left padding on the
                   // score. Other states get zero padding, which has to be set every time because
                   // rows are recycled.
                   if(bean.getState() == -1){
                        padding = (int) DensityUtil2.dpToPx(mContext,50.0F);
                   }
                   helper.getView(R.id.tv_task_score).setPadding(padding,0,0,0);
                   // State 0 reads as unfinished; any other state reads as finished.
                   helper.setText(R.id.tv_task_name,bean.getTaskName())
                         .setText(R.id.tv_task_score,bean.getScore() + "")
                         .setText(R.id.tv_task_state,bean.getState() == 0 ? "未完成":"已完成")
                         .addOnClickListener(R.id.tv_task_state);
                   // The label's selected flag is set for every state other than 0.
                   helper.getView(R.id.tv_task_state).setSelected(bean.getState() != 0);
                   helper.setVisible(R.id.tv_task_state,bean.getState() != -1);
                   break;
               //显示title
               case 1:
                   IntergralTaskResult.IntegralTaskTitle title = (IntergralTaskResult.IntegralTaskTitle) item;
                   helper.setText(R.id.tv_task_name,title.title);
                   // Bounds are set to the drawable's minimum size because setCompoundDrawables
                   // draws nothing for a drawable that has no bounds.
                   Drawable drawable = mContext.getResources().getDrawable(title.getDrawIcon());
                   drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                   ((TextView) helper.getView(R.id.tv_task_name)).setCompoundDrawables(drawable, null, null, null);
                   break;
               default:
                   break;
           }

        }
    }
}
