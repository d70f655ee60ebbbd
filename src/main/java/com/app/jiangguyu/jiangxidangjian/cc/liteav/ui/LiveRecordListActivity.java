/*
 * Shows a paged list of past live sessions, fetched 20 at a time, with pull-to-refresh and
 * load-more from SmartRefreshLayout. Each row shows the room name, its start time cut to minutes,
 * an optional end time, and a nested three-column grid of the gifts it received. loadRecords sends
 * the request for one page and hands results or failures to a PagingHelper, together with the
 * refresh flag and whether the last page has been reached. The page field moves only after a
 * success.
 */
package com.app.jiangguyu.jiangxidangjian.cc.liteav.ui;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jiangguyu.jiangxidangjian.cc.liteav.R;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.R2;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.base.LiteavInterface;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.bean.GiftCountBean;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.bean.RoomBean;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.http.request.RequestTask;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.eventTask.exception.FlowException;
import com.evverio.component.mvp.RequestParams;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.view.recycler.DrawableDividerItemDecoration;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 课堂记录列表
 */
public class LiveRecordListActivity extends BaseActivity {
    /**
     * Number of the last page loaded. It is reset to 1 on refresh and moved forward by one on
     * a successful load more.
     */
    private int page=1;
    @BindView(R2.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PagingHelper<RoomBean> pageHelper;

    @Override
    public int setLayoutID() {
        return R.layout.activity_live_record_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("直播记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<RoomBean, BaseViewHolder> adapter=new BaseQuickAdapter<RoomBean, BaseViewHolder>(R.layout.item_live_record) {
            @Override
            protected void convert(BaseViewHolder helper, RoomBean item) {
                convertRoom(helper,item);
            }
            protected void convertRoom(BaseViewHolder holder, RoomBean bean){
                // Both times are converted from "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd HH:mm", which
                // drops the seconds. " 至 " and the end time are appended only when endTime is
                // non-null, so an unfinished session shows its start time alone.
                holder.setText(R.id.tv_live_name,bean.roomName)
                        .setText(R.id.tv_live_time,DateUtils2.convertDateFormat(bean.startTime,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm")
                                +(bean.endTime!=null?" 至 "+DateUtils2.convertDateFormat(bean.endTime,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm"):""));

                // Row views are recycled, so this nested list may already have an adapter from an
                // earlier row.
                RecyclerView recyclerView=(RecyclerView)holder.getView(R.id.rv_gift);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
                // The gift adapter is created only the first time this view is bound. Later binds
                // only swap in the new row's gift list through setNewData.
                if(recyclerView.getAdapter()==null){
                    BaseQuickAdapter<GiftCountBean, BaseViewHolder> adapter=new BaseQuickAdapter<GiftCountBean, BaseViewHolder>(R.layout.item_gift_result) {
                        @Override
                        protected void convert(BaseViewHolder helper, GiftCountBean item) {
                            convertGift(helper,item);
                        }

                        protected void convertGift(BaseViewHolder holder, GiftCountBean bean){
                            Glide.with(mContext).load(bean.giftPath).into((ImageView) holder.getView(R.id.img_gift));
                            // Each gift cell shows the count prefixed with "X", for example "X5"
                            // for a giftCount of 5, and no name.
                            holder.setText(R.id.tv_count,"X"+bean.giftCount)
                                    .setVisible(R.id.tv_count,true);

                        }
                    };
                    recyclerView.setAdapter(adapter);
                }
                ((BaseQuickAdapter)recyclerView.getAdapter()).setNewData(bean.giftCounts);
            }
        };
        recyclerView.addItemDecoration(new DrawableDividerItemDecoration(this,R.drawable.bg_recycler_item_decoration));
        // Both gestures lead to loadRecords: a refresh asks for page 1, and load-more asks for the
        // next page.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        recyclerView.setAdapter(adapter);
        // The helper takes the refresh layout, the list and the adapter, so it can both replace or
        // append rows and end the refresh or load-more state.
        pageHelper = new PagingHelper<>(refreshLayout, recyclerView, adapter);
        pageHelper.getPlaceholder().getBuilder()
                .setLoadingText("暂无直播")
                .setFailureText("获取直播失败")
                .build();
        // The helper state is reset and page 1 is requested as a refresh when the screen opens.
        pageHelper.resetState();
        loadRecords(true);
    }
    private void onRefresh(RefreshLayout refresh) {
        loadRecords(true);
    }
    private void onLoadMore(RefreshLayout refresh) {
        loadRecords(false);
    }
    public void loadRecords (boolean isRefresh) {
        LiveRecordListActivity activity = this;
        // The requested page: 1 for a refresh, otherwise one past the last page loaded.
        final int requestPage = isRefresh ? 1 : page + 1;
        // Page and pageSize 20 are passed both as call arguments and inside the request body.
        Flow.create("获取我的直播列表", new RequestTask<Void, BPPageResult<RoomBean>>(this) {
            @Override
            public Observable<ResponseBody> buildRequest(Flow flow, Void data) {
                return createService(LiteavInterface.class).myListPage(requestPage, 20, RequestParams.create().put("page", requestPage)
                        .put("pageSize", 20).toRequestBody());
            }
        }).onResult((flow, newsBean) -> {
                    // page changes only here, on success. If loading page 2 fails, page stays 1
                    // and the next load-more asks for page 2 again.
                    page = requestPage;
                    activity.onRecordsLoaded(isRefresh, flow, newsBean);
                })
                .onFail((flow, e) -> activity.onRecordsFailed(isRefresh, flow, e)).retry();
    }
    private void onRecordsLoaded(boolean isRefresh, Flow flow, BPPageResult newsBean) {
        // The last page is reached when pages <= current. For example, pages 3 with current 3
        // gives true, which stops further load-more, and pages 0 with current 1 also gives true.
        pageHelper.setData(isRefresh, newsBean.getRecords(), newsBean.getPages() <= newsBean.getCurrent());
    }
    private void onRecordsFailed(boolean isRefresh, Flow flow, FlowException e) {
        // The exception message and the refresh flag go to the helper, which shows the failure.
        pageHelper.onFail(isRefresh, e.getMessage());
    }
}
