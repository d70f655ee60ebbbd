package com.app.jianguyu.jiangxidangjian.cc.party.module.todo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.BpTodoBean;
import com.app.jianguyu.jiangxidangjian.bean.BpTodoUserBean;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.todo.BPTodoContact;
import com.app.jianguyu.jiangxidangjian.common.todo.BPTodoPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.portrait.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/party/Coprocessor")
public class CoprocessorActivity extends BaseActivity<BPTodoPresenter> implements BPTodoContact.GetTodoUserView {
    @BindView(R.id.tv_message_title)
    TextView tvMessageTitle;
    @BindView(R.id.tv_message_content)
    TextView tvMessageContent;
    @BindView(R.id.img_msg_status)
    ImageView imgMsgStatus;
    @BindView(R.id.tv_activity_status)
    TextView tvActivityStatus;
    @BindView(R.id.tv_activity_unit)
    TextView tvActivityUnit;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CoprocessorAdapter coprocessorAdapter;
    @Autowired
    BpTodoBean todoBean;

    @Override
    public int setLayoutID() {
        return R.layout.activity_coprocessor;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        // Load-more is turned off because each request returns the whole user list, which
        // setNewData then puts in place of the old one.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        coprocessorAdapter = new CoprocessorAdapter();
        // Reacts only to the remind button, which convertUser registers as a clickable child of
        // each row.
        coprocessorAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_remind) {
                BpTodoUserBean todoUserBean = coprocessorAdapter.getItem(position);
                if (todoUserBean == null) return;
                SelectUserBean selectUserBean = new SelectUserBean();
                selectUserBean.setUserName(todoUserBean.getUserName());
                selectUserBean.setUserId(todoUserBean.getUserId());
                selectUserBean.setSex(100351);
                selectUserBean.setIcon(todoUserBean.getIcon());
                selectUserBean.setUnitName(todoUserBean.getUnitName());
                selectUserBean.setUnitId(todoUserBean.getUnitId());
                selectUserBean.setSelected(true);
                // Opens the reminder screen with this one user already selected and selection
                // turned off, and passes the to-do's id and title as the task.
                ARouter.getInstance().build("/base/newRemind").withBoolean("disableSelect", true).withString("taskId", todoBean.getId()).withString("testName", todoBean.getTitle()).withSerializable("userBeans", new ArrayList<>(Collections.singletonList(selectUserBean))).withInt("businessType", 4).navigation();
            }
        });
        recyclerView.setAdapter(coprocessorAdapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // With no to-do to query, the refresh is ended at once so the spinner does not stay on
            // screen.
            if (todoBean == null) {
                refreshLayout.finishRefresh();
                return;
            }
            mPresenter.getTodoUser(todoBean.getId());
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // Without a to-do the header stays blank and no user request is sent.
        if (todoBean == null) return;
        tvMessageTitle.setText(todoBean.getTitle());
        tvMessageContent.setText(todoBean.getContent());
        tvMessageContent.setVisibility(TextUtils.isEmpty(todoBean.getContent()) ? View.GONE : View.VISIBLE);
        // Both times are parsed from the yyyy-MM-dd HH:mm:ss form and shown as MM月dd日 HH:mm. An
        // end time is appended after a hyphen only when present, so a start alone shows a single
        // stamp.
        tvActivityTime.setText(AppUtils.formatTime(AppUtils.parseToMillis(todoBean.getStartTime(), "yyyy-MM-dd HH:mm:ss"), "MM月dd日 HH:mm") + (TextUtils.isEmpty(todoBean.getEndTime()) ? "" : ("-" + AppUtils.formatTime(AppUtils.parseToMillis(todoBean.getEndTime(), "yyyy-MM-dd HH:mm:ss"), "MM月dd日 HH:mm"))));
        tvActivityStatus.setText(todoBean.getStateName());
        // The same state colour is applied to the status text and, below, as a tint on the status
        // icon.
        tvActivityStatus.setTextColor(getStatusColor(this, todoBean.getBusinessState()));
        tvActivityTime.setVisibility(TextUtils.isEmpty(todoBean.getStartTime()) ? View.GONE : View.VISIBLE);
        tvActivityUnit.setText(todoBean.getStartUnitName());
        imgMsgStatus.setColorFilter(getStatusColor(this, todoBean.getBusinessState()));
        mPresenter.getTodoUser(todoBean.getId());
    }

    // Maps a business state code to its status color
    private int getStatusColor(Context context, int businessState) {
        // Four state codes have their own colours. Any other code, including 0, falls back to the
        // same blue as 151007.
        switch (businessState) {
            case 151003:
                return ContextCompat.getColor(context, R.color.bp_color_30c617);
            case 151007:
                return ContextCompat.getColor(context, R.color.bp_color_5b8ef2);
            case 151010:
                return ContextCompat.getColor(context, R.color.bp_color_fbad02);
            case 151012:
                return ContextCompat.getColor(context, R.color.bp_color_f7534f);
            default:
                return ContextCompat.getColor(context, R.color.bp_color_5b8ef2);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getTodoUserSuc(List<BpTodoUserBean> list) {
        // Covers both the first load from initData and later pulls, since both call the presenter
        // the same way.
        refreshLayout.finishRefresh();
        coprocessorAdapter.setNewData(list);
        // A null or empty list leaves the tip text as it was, while the adapter is still cleared.
        if (!ContextUtils.isEmpty(list)) {
            tvTip.setText("该条待办共有" + list.size() + "位协同处理人");
        }
    }

    /**
     * Static, so it holds no reference to the activity. Clicks reach the activity only through the
     * child-click listener set in initView.
     */
    private static class CoprocessorAdapter extends BaseQuickAdapter<BpTodoUserBean, BaseViewHolder> {
        CoprocessorAdapter() {
            super(R.layout.item_activity_coprocessor);
        }

        @Override
        protected void convert(BaseViewHolder helper, BpTodoUserBean item) {
            convertUser(helper, item);
        }

        protected void convertUser(BaseViewHolder helper, BpTodoUserBean item) {
            // The name gets a " (我)" suffix when the row's userId equals the session's user id.
            helper.setText(R.id.tv_name, item.getUserName() + (BeiPingSession.ensureInstance().getUserId().equals(item.getUserId()) ? " (我)" : ""))
                    .setText(R.id.tv_post, item.getPostName())
                    .setText(R.id.tv_branch, item.getUnitName())
                    .setGone(R.id.tv_remind, item.isShowPress() && !BeiPingSession.ensureInstance().getUserId().equals(item.getUserId()))
                    .addOnClickListener(R.id.tv_remind);
            CircleImageView imageView = helper.getView(R.id.iv_photo);
            imageView.setUserInfo(item.getIcon(), item.getUserName(), true);
        }

    }
}
