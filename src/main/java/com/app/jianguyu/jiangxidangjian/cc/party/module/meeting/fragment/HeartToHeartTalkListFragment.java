/*
 * Lists the heart-to-heart talk records attached to a meeting event and shows the workflow actions
 * allowed for that event. newInstance packs the event and its workflow into arguments and onCreate
 * reads them back. initView then builds a non-scrolling list, decides which bottom buttons appear,
 * and asks the presenter for the records, which come back through getMeetingInfoPageSuc. The
 * approval button opens a shared approval screen with request code 1001, and a successful result
 * leaves the host page. The withdraw button asks for confirmation and passes the recall to the
 * host, which is cast to EventMeetingActivity.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.EventMeetingInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.TextViewCallback;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.ViewProvider;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.round.RoundLinearLayout;

public class HeartToHeartTalkListFragment extends BaseFragment<PartyPresenter>
        implements PartyContact.MeetingInfoPageView, ViewProvider, TextViewCallback {

    /**
     * These fields are filled by the companion binding class once the layout is inflated, and are
     * set back to null by its unbind.
     */
    @BindView(R.id.tv_talk_title)
    TextView tvTalkTitle;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rll_bottom_button)
    RoundLinearLayout rllBottomButton;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_approval)
    TextView tvApproval;
    @BindView(R.id.tv_shh_tip)
    TextView tvShhTip;


    /**
     * Created in initView; the records from the presenter replace its data.
     */
    private TalkRecordAdapter adapter;
    /**
     * When null, updateBottomButtons shows neither the tip nor the approval button, and clicking
     * approval does nothing.
     */
    private WorkFlowBean workFlow;
    private EventMeetingInfoBean eventMeetingInfo;

    /**
     * The keys "records" and "eventMeetingInfo" must match the ones onCreate reads.
     */
    public static HeartToHeartTalkListFragment newInstance(EventMeetingInfoBean bean, WorkFlowBean records) {
        Bundle args = new Bundle();
        HeartToHeartTalkListFragment fragment = new HeartToHeartTalkListFragment();
        args.putParcelable("records", records);
        args.putParcelable("eventMeetingInfo", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null. initView and updateBottomButtons read
        // eventMeetingInfo, so they expect a fragment built through newInstance.
        if (getArguments() != null) {
            eventMeetingInfo = getArguments().getParcelable("eventMeetingInfo");
            workFlow = getArguments().getParcelable("records");
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_heart_to_heart_talk_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Vertical scrolling is turned off for this list, so the list itself never scrolls.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new TalkRecordAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the fragment's typed adapter, the same object as the
                // callback's raw adapter, and its id is passed to the detail page as "meetingId".
                ARouter.getInstance()
                        .build("/party/OrganizeLifeDetail")
                        .withString("meetingId", HeartToHeartTalkListFragment.this.adapter.getData().get(position).getId())
                        .navigation(getActivity());
            }
        });
        recyclerView.setAdapter(adapter);

        // Buttons are chosen from the arguments alone, before any records arrive.
        updateBottomButtons(workFlow);

        mPresenter.getHeartTalkMeetingRecord(eventMeetingInfo.getId());

    }

    /**
     * With a workflow present, procedure code "151615" shows the tip and "151616" shows the
     * approval button, each along with the bar; other codes show neither. The recall check below
     * runs for "151616" even when workFlow is null.
     */
    private void updateBottomButtons(WorkFlowBean workFlow) {
        if (workFlow != null){
            if ("151615".equals(eventMeetingInfo.getProcedureCode())){
                tvShhTip.setVisibility(View.VISIBLE);
                rllBottomButton.setVisibility(View.VISIBLE);
            }else if ("151616".equals(eventMeetingInfo.getProcedureCode())){
                tvApproval.setVisibility(View.VISIBLE);
                rllBottomButton.setVisibility(View.VISIBLE);
            }
        }
        // The host reports through the showWithdraw callback whether a recall is allowed.
        if ("151616".equals(eventMeetingInfo.getProcedureCode()) && getActivity() != null){
            ((EventMeetingActivity)getActivity()).checkRecall(this::showWithdraw);
        }
    }

    /**
     * Only ever shows the bar and the withdraw button; false leaves their visibility as it is.
     */
    private void showWithdraw(boolean show){
        if (show){
            rllBottomButton.setVisibility(View.VISIBLE);
            tvWithdraw.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lets the host reach the bottom button bar.
     */
    @Override
    public View getBottomView() {
        return rllBottomButton;
    }

    /**
     * Hides any text view the host passes in.
     */
    @Override
    public void accept(TextView textView) {
        textView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 is the request code used when opening the approval screen; only a confirmed result
        // makes the host go back.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (getActivity() != null) {
                ((EventMeetingActivity)getActivity()).onBackPressedSupport();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_withdraw, R.id.tv_approval})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_withdraw) {
            if (getActivity() != null) {
                // The left button only closes the dialog; the right one closes it and starts the
                // recall.
                new BPCenterDialog.Builder(getActivity(),0, "撤回后，您可在党建后台系统重新修改内容再次提交，" +
                        "确认撤回？")
                        .setTitle("撤回确认")
                        .setLeftText("取消")
                        .setRightText("确定")
                        .setLeftListener(HeartToHeartTalkListFragment::dismissDialog)
                        .setRightListener(this::onRecallConfirmed)
                        .build().show();
            }
        } else if (id == R.id.tv_approval) {
            // The event's pc and askSuperior values go to the approval screen as "pc" and "mq".
            if (workFlow != null){
                ARouter.getInstance().build("/party/CommonApproval").withParcelable("records", workFlow).withString("title","会前准备审批")
                        .withBoolean("skipSelection",true).withInt("pc", eventMeetingInfo.getPc())
                        .withInt("mq", eventMeetingInfo.getAskSuperior())
                        .withBoolean("showCommonOpinion", true).navigation(getActivity(), 1001);
            }
        }
    }

    private static void dismissDialog(BaseDialog dialog, View view){
        dialog.dismiss();
    }

    /**
     * The dialog is dismissed before the host runs the recall.
     */
    private void onRecallConfirmed(BaseDialog dialog, View view) {
        dialog.dismiss();
        ((EventMeetingActivity)getActivity()).recallWorkflow();
    }

    @Override
    public void getMeetingInfoPageSuc(BPPageResult<EventMeetingInfoBean> bpPageResult) {
        // A null page is ignored. Any other page replaces the adapter data, but the title and list
        // are shown, and the empty text hidden, only when the records are not empty; otherwise
        // their visibility is left unchanged.
        if (bpPageResult != null){
            adapter.setNewData(bpPageResult.getRecords());
            if (!ContextUtils.isEmpty(bpPageResult.getRecords())){
                tvTalkTitle.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    private class TalkRecordAdapter extends BaseQuickAdapter<EventMeetingInfoBean, BaseViewHolder>{

        public TalkRecordAdapter() {
            super(R.layout.item_activity_heart_talk);
        }

        @Override
        protected void convert(BaseViewHolder helper, EventMeetingInfoBean item) {
            bindItem(helper, item);
        }

        /**
         * Status "151007" gives the label 进行中, "151003" gives 已结束, and any other value gives 未开始.
         * The same status sets the color of both the label and the icon tint. The content is
         * parsed as HTML, the unit name is shown only when it is not empty, and the time shows the
         * first 16 characters of the end time.
         */
        protected void bindItem(BaseViewHolder helper, EventMeetingInfoBean item) {
            helper.setText(R.id.tv_message_title, item.getTitle())
                    .setText(R.id.tv_message_content,Html.fromHtml(item.getContent()))
                    .setText(R.id.tv_unit_name, item.getUnitName())
                    .setGone(R.id.tv_unit_name,!TextUtils.isEmpty(item.getUnitName()))
                    .setText(R.id.tv_activity_status, "151007".equals(item.getStatus())?"进行中"
                            :("151003".equals(item.getStatus())?"已结束":"未开始"))
                    .setTextColor(R.id.tv_activity_status,ContextCompat.getColor(mContext, getStatusColorRes(item.getStatus())))
                    .setText(R.id.tv_activity_time, item.getEndTime().substring(0,16));
            ((ImageView)helper.getView(R.id.img_msg_status)).setColorFilter(ContextCompat.getColor(mContext,getStatusColorRes(item.getStatus())));
        }

        /**
         * The hash narrows the match and equals confirms it, because different strings can share a
         * hash. "151007" gives index 0 and the first color, "151003" gives index 1 and the second;
         * any other value, for example "151000", keeps -1 and falls to the default color.
         */
        int getStatusColorRes(String status) {
            int statusIndex = -1;
            switch (status.hashCode()) {
                case 1453282438:
                    if (status.equals("151003")) {
                        statusIndex = 1;
                    }
                    break;
                case 1453282442:
                    if (status.equals("151007")) {
                        statusIndex = 0;
                    }
                    break;
            }
            switch (statusIndex) {
                case 0:
                    return R.color.bp_color_5b8ef2;
                case 1:
                    return R.color.bp_color_30c617;
                default:
                    return R.color.bp_color_fbad02;
            }
        }
    }
}
