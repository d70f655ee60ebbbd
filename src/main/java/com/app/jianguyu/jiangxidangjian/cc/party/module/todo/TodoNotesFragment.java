/*
 * Shows a paged list of reminder notes for the signed-in user, with pull-to-refresh and load-more.
 * initView first injects year, month and isAll from the arguments. It then wires the list and
 * paging helper and makes the first request. The presenter answers through getNotesSuc or
 * getNotesFail, which pass the result to the helper. Each row shows the note text under fixed
 * labels, and tapping any row opens the same to-do screen.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.todo;

import android.os.Bundle;
import android.util.SparseArray;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.TodoNotesBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.TodoContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.TodoPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.EnumConstant;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Refresh;
import com.evverio.component.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

@Route(path = "/party/TodoNotesFragment")
public class TodoNotesFragment extends BaseFragment<TodoPresenter> implements TodoContact.TodoNotesView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds the paging state and the empty placeholder; created in initView after the adapter is
     * attached.
     */
    @Refresh
    PagingHelper<TodoNotesBean> refreshHelper;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ActivityAdapter mAdapter;
    @Autowired
    boolean isAll;//为true时按year、month查询，否则年月传0
    @Autowired
    int year;//年，查某月时用到
    @Autowired
    int month;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_organize_life_child;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before getData, which reads isAll, year and month.
        ARouter.getInstance().inject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Refresh reloads with animation; load-more fetches without it.
        refreshLayout.setOnRefreshListener(refreshLayout -> getData(true));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> getData(false));
        mAdapter = new ActivityAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped row's note is not passed, so every row leads to the same screen.
            ARouter.getInstance().build("/party/NeedDo")
                .navigation();
        });
        refreshHelper = new PagingHelper<>(refreshLayout, recyclerView, mAdapter);
        refreshHelper.getPlaceholder()
            .getEmptyConfig()
            .setEmptyImage(R.drawable.ic_empty_file)
            .setEmptyText("暂无组织生活");
        // Reset before the first request so the helper starts from its initial state.
        refreshHelper.resetState();
        getData(true);
    }

    private void getData(boolean showAnim) {
        if (isAll) {
            // The user id is read from the session on each call.
            mPresenter.getNotes(showAnim, year, month, BeiPingSession.getInstance().getUserId());
        } else {
            mPresenter.getNotes(showAnim, 0, 0, BeiPingSession.getInstance().getUserId());
        }
    }

    @Override
    public void getNotesSuc(boolean showAnim, List<TodoNotesBean> data, boolean hasNext) {
        refreshHelper.setData(showAnim, data, hasNext);
    }


    @Override
    public void getNotesFail(boolean showAnim) {
        // Reports the failure with an empty message.
        refreshHelper.onFail(showAnim, "");
    }
    @Override
    protected boolean isLazyLoad() {
        // Asks the base class for lazy loading.
        return true;
    }
    public static class ActivityAdapter extends BaseQuickAdapter<TodoNotesBean, BaseViewHolder> {
        public ActivityAdapter() {
            super(R.layout.item_organize_life_activity);
        }

        SparseArray<String> statusNames = EnumConstant.getStatusNames();

        /**
         * Only the note text comes from the item. The title and status label are fixed, the unit
         * name comes from the session, the time is blank and the selection checkbox is hidden. The
         * status image is tinted with the same colour as the status text.
         */
        protected void bindNote(BaseViewHolder holder, TodoNotesBean data) {
            int color = ContextCompat.getColor(mContext, R.color.bp_color_fbad02);
            holder.setGone(R.id.cb_select, false)
                .setText(R.id.tv_activity_status, "系统提醒")
                .setText(R.id.tv_message_content, data.notes)
                .setText(R.id.tv_message_title, "三会一课智能提醒")
                .setTextColor(R.id.tv_activity_status, color)
                .setText(R.id.tv_unit_name, "待办支部："+BeiPingSession.getInstance().getUnitName())
                .setText(R.id.tv_activity_time, "");
            ImageView imgStatus = holder.getView(R.id.img_msg_status);
            imgStatus.setColorFilter(color);

        }

        @Override
        protected void convert(BaseViewHolder helper, TodoNotesBean item) {
            bindNote(helper, item);
        }
    }
}
