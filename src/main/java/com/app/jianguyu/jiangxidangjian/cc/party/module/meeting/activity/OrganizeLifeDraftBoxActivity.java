/*
 * Lists the user's meeting drafts in a paged, pull-to-refresh list and lets the user pick and
 * delete them. The presenter loads pages, and PagingHelper ties the refresh layout, list and
 * ActivityAdapter together. The selection state is shared between selectedNum and each item's
 * isSelected flag. The row click handler keeps the two in step, and both are reset on refresh and
 * after a successful delete. The confirm button first turns on select mode, then asks for
 * confirmation and posts the selected ids for deletion.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.party.MeetingBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PartyInterface;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.MeetingPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.EnumConstant;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.evverio.component.annotation.Refresh;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Draft box screen. Unless it is opened in select mode, the first tap on the confirm button turns
 * select mode on, and the next tap deletes the selected drafts.
 */
@Route(path = "/party/DraftBox")
public class OrganizeLifeDraftBoxActivity extends BaseActivity<MeetingPresenter> {


    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R2.id.rcv_draft_list)
    RecyclerView rcvDraftList;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Counts the rows whose isSelected is true. deleteMeetingList sizes its id array from this
     * count, so the count must follow every toggle and be zeroed whenever the list is reloaded or
     * pruned.
     */
    private int selectedNum;
    private ActivityAdapter mAdapter;

    @Refresh
    PagingHelper<MeetingBean> refreshHelper;

    /**
     * Filled from the isSelectMode intent extra by the injection call in initView. When it is
     * true, the screen opens with checkboxes already shown.
     */
    @Autowired
    boolean isSelectMode;
    private TextDialogLoading textDialogLoading;

    @Override
    public int setLayoutID() {
        return R.layout.activity_bp_draft_box;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must run before the adapter is built, because the adapter copies isSelectMode
        // at construction.
        ARouter.getInstance().inject(this);
        rcvDraftList.setLayoutManager(new LinearLayoutManager(this));

        // A refresh reloads the first page and drops the old items together with their selections,
        // so the counter starts again at zero.
        refreshLayout.setOnRefreshListener(r -> {
            selectedNum = 0;
            mPresenter.queryMeetingList(true, "","151001","");
        });
        // Loading more passes false as the first argument and otherwise the same arguments as a
        // refresh.
        refreshLayout.setOnLoadMoreListener(l -> mPresenter.queryMeetingList(false, "","151001",""));

        mAdapter = new ActivityAdapter(isSelectMode);

        rcvDraftList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // In select mode, a tap flips the item's flag, redraws only that row so its checkbox
            // follows, and moves selectedNum up or down by one.
            if (isSelectMode) {
                MeetingBean item = mAdapter.getItem(position);
                if (item != null) {
                    item.isSelected = !item.isSelected;
                    mAdapter.notifyItemChanged(position);

                    if (item.isSelected) {
                        selectedNum++;
                    } else {
                        selectedNum--;
                    }
                }
            } else {
                //跳转到发起活动页面
                ARouter.getInstance().build("/party/CreateOrganizeLife").withString("meetingId", mAdapter.getData().get(position).getId()).withBoolean("formDraft", true).navigation(this);
            }
        });

        // The helper is built only after the adapter exists, because it takes the adapter. Its
        // placeholder then gets the empty-list image and text.
        refreshHelper = new PagingHelper<>(refreshLayout, rcvDraftList, mAdapter);

        refreshHelper.getPlaceholder().emptyState().setEmptyImage(R.drawable.ic_empty_default).setEmptyText("暂无草稿");

        refreshHelper.resetState();

        mPresenter.queryMeetingList(true, "","151001","");

    }


    /**
     * Binds one draft per row. selectMode decides whether the checkbox shows, and procedureNames
     * maps a procedure code to the label that follows the fallback status text.
     */
    public class ActivityAdapter extends BaseQuickAdapter<MeetingBean, BaseViewHolder> {
        boolean selectMode;//是否是选择模式
        SparseArray<String> procedureNames;

        public ActivityAdapter(boolean selectMode) {
            super(R.layout.item_organize_life_draftbox);
            this.selectMode = selectMode;
            procedureNames = EnumConstant.getStatusNames();
        }

        /**
         * Redraws every bound row so the checkboxes appear at once, not only on rows bound later.
         */
        void enableSelectMode() {
            selectMode = true;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, MeetingBean item) {

            // Status 151007 and status 151003 each get their own colour, and any other status gets
            // the third. The same colour tints both the status text and the status icon.
            int statusColor = ContextCompat.getColor(mContext, item.getStatus() == 151007 ? R.color.bp_color_5b8ef2 :
                    item.getStatus() == 151003 ? R.color.bp_color_30c617 : R.color.bp_color_fbad02);

            // setGone shows the checkbox only in select mode. Because + binds tighter than ?:, the
            // bracketed procedure name is appended only in the last branch. A draft with status
            // 151007 or 151003 shows a bare label, and any other status shows the third label plus
            // the procedure name. Both times are converted from full timestamps to month, day,
            // hour and minute and joined by a dash. The title row is hidden when the title is
            // empty.
            helper.setGone(R.id.cb_select, selectMode)
                    .setText(R.id.tv_activity_status, item.getStatus() == 151007 ? "进行中" : item.getStatus() == 151003 ? "已结束" : "未开始" + "(" + procedureNames.get(item.getProcedureCode()) + ")")
                    .setTextColor(R.id.tv_activity_status, statusColor)
                    .setText(R.id.tv_unit_name, item.getUnitName())
                    .setText(R.id.tv_activity_time, DateUtils2.convertDateFormat(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm")
                            + "-" + DateUtils2.convertDateFormat(item.getEndTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm"))
                    .setText(R.id.tv_message_content, item.getTitle())
                    .setGone(R.id.tv_message_content, !TextUtils.isEmpty(item.getTitle()));

            ImageView img = helper.getView(R.id.img_msg_status);
            img.setColorFilter(statusColor);

            CheckBox cbSelect = helper.getView(R.id.cb_select);
            // The checkbox ignores touches so that a tap reaches the row's item click listener,
            // which owns the toggle. The checkbox only mirrors isSelected.
            cbSelect.setClickable(false);
            cbSelect.setChecked(item.isSelected);


            FlowLayout fly = helper.getView(R.id.fly);
            // Rows are recycled, so old tags are cleared before adding one tag view per
            // comma-separated piece of the type name; for example, "a,b" gives two tags.
            fly.removeAllViews();
            String type = item.getTypeCodeName();
            String[] split = type.split(",");
            for (String s : split) {
                View inflate = View.inflate(OrganizeLifeDraftBoxActivity.this, R.layout.item_organize_life_draftbox_type, null);
                TextView viewById = inflate.findViewById(R.id.tv_type);
                viewById.setText(s);
                fly.addView(inflate);
            }
        }
    }

    /**
     * A two-step button. The first tap outside select mode only enables selection and relabels the
     * button. Later taps ask for confirmation and delete on approval.
     */
    @OnClick(R2.id.tv_confirm)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_confirm) {
            if (isSelectMode) {
                //删除
                new BPCenterDialog.Builder(getActivity(), 2, "确定删除选中的草稿？")
                        .setTitle("提示")
                        .setLeftText("取消")
                        .setRightText("确定")
                        .setLeftListener((dialog, which) -> dialog.dismiss())
                        .setRightListener((dialog, which) -> {
                            deleteMeetingList();
                            dialog.dismiss();
                        })
                        .build().show();
            } else {
                //进入选择模式
                tvConfirm.setText("删除");
                // The activity flag steers the row click handler and the adapter flag steers the
                // checkboxes, so both are switched together.
                isSelectMode = true;
                mAdapter.enableSelectMode();
            }
        }
    }

    /**
     * Returns at once when nothing is selected. Otherwise it shows a loading dialog, collects the
     * selected ids in list order and posts them as a JSON array together with the current user id.
     */
    public void deleteMeetingList() {
        if (selectedNum <= 0) {
            return;
        }

        if (textDialogLoading == null) {
            textDialogLoading = new TextDialogLoading(this);
        }
        textDialogLoading.showLoading();

        // The array holds exactly selectedNum ids, and the loop stops once the last slot is
        // filled. Example: with selectedNum 2 and rows A (selected), B, C (selected), D. A fills
        // slot 0 and j becomes 1, B is skipped, C fills slot 1, and since j equals 1 the loop
        // breaks without reaching D.
        String[] params = new String[selectedNum];
        int j = 0;
        for (MeetingBean item : mAdapter.getData()) {
            if (item.isSelected) {
                params[j] = item.getId();
                if (j == selectedNum - 1) {
                    break;
                } else {
                    j++;
                }
            }
        }

        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                .deleteMeetingList(UserSession.getInstance().getUserId(), RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params))), new HttpSubscriber2<Boolean>() {

            @Override
            public void onSuccess(Boolean response) {
                removeSelectedItems(response);
            }

            void removeSelectedItems(Boolean response) {
                // Walking backwards keeps the indices of rows not yet visited valid while rows are
                // removed.
                for (int i = mAdapter.getData().size() - 1; i >= 0; i--) {
                    if (mAdapter.getItem(i).isSelected) {
                        mAdapter.remove(i);
                    }
                }

                // Every selected row is gone, so the counter restarts at zero while select mode
                // stays on.
                selectedNum = 0;

                mAdapter.notifyDataSetChanged();

                textDialogLoading.hideLoading();

                ToastUtils.showLongToastDefault(OrganizeLifeDraftBoxActivity.this, "删除成功");
            }

            @Override
            public void onFail(Throwable ex) {
                // On failure, the loading dialog closes and the selections and counter are left as
                // they were, so the user can retry.
                textDialogLoading.hideLoading();
                ToastUtils.showLongToastDefault(OrganizeLifeDraftBoxActivity.this, "删除失败");
            }

        });
    }
}
