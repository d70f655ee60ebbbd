/*
 * Shows the opinion stage of an event meeting: each member's opinion in a list, the masses opinion
 * and the comprehensive opinion, plus bottom buttons for approval and withdrawal. onCreate reads
 * the arguments written by newInstance. initView then sets visibility from the meeting's procedure
 * code and asks the presenter for the opinion list. That reply, in getOpinionListSuc, fills the
 * adapter and the unfilled-user list. Edits happen in an OpinionPost screen opened with request
 * code 1005, and onActivityResult writes the returned text back into eventMeetingInfo, the adapter
 * row and unfilledUsers. Calls to the host cast getActivity() to EventMeetingActivity.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.bean.party.OpinionCollectBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.adapter.MembersOpinionAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.EventMeetingInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.TextViewCallback;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.ViewProvider;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.recycler.FullyLinearLayoutManager;
import com.evverio.component.view.round.RoundLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见汇总
 */
public class OpinionCollectionGDFragment extends BaseFragment<PartyPresenter>
        implements PartyContact.OpinionView, PartyContact.OpinionExpressView, ViewProvider, TextViewCallback {

    @BindView(R.id.tv_shh_tip)
    TextView tvShhTip;
    @BindView(R.id.ll_rejection_grounds)
    LinearLayout llRejectionGrounds;
    @BindView(R.id.tv_rejection_grounds)
    TextView tvRejectionGrounds;
    @BindView(R.id.tv_public_opinion)
    TextView tvPublicOpinion;
    @BindView(R.id.tv_public_opinion_submit)
    TextView tvPublicOpinionSubmit;
    @BindView(R.id.tv_general_opinion)
    TextView tvGeneralOpinion;
    @BindView(R.id.tv_general_opinion_submit)
    TextView tvGeneralOpinionSubmit;
    @BindView(R.id.tv_opinions_title)
    TextView tvOpinionsTitle;
    @BindView(R.id.tv_opinions_submit)
    TextView tvOpinionsSubmit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.v_opinions)
    View vOpinions;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.cl_opinions)
    ConstraintLayout clOpinions;
    @BindView(R.id.rll_bottom_button)
    RoundLinearLayout rllBottomButton;
    @BindView(R.id.tv_approval)
    TextView tvApproval;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;

    /**
     * Meeting record taken from the arguments. Its procedure code chooses the display branch, and
     * onActivityResult edits its two opinion texts in place.
     */
    private EventMeetingInfoBean eventMeetingInfo;
    /**
     * Workflow record taken from the arguments. When it is null, the tip and approval buttons stay
     * hidden and tapping tv_approval does nothing.
     */
    private WorkFlowBean workFlow;
    private MembersOpinionAdapter opinionAdapter;
    /**
     * The current user's own opinion. It is set from their row in getOpinionListSuc and from a
     * 1005 result, and is passed as the starting content when that opinion is edited. It can
     * become null if the row holds none.
     */
    private String personalOpinion = "";
    /**
     * Members whose opinion is empty, rebuilt on each list load. Its size gives the count in the
     * title, and the whole list is sent to the reminder screen.
     */
    private ArrayList<SelectUserBean> unfilledUsers = new ArrayList<>();

    /**
     * These keys must match the ones read in onCreate; the workflow travels under "records".
     */
    public static OpinionCollectionGDFragment newInstance(EventMeetingInfoBean eventMeetingInfo, WorkFlowBean workFlow) {
        OpinionCollectionGDFragment fragment = new OpinionCollectionGDFragment();
        Bundle args = new Bundle();
        args.putParcelable("eventMeetingInfo", eventMeetingInfo);
        args.putParcelable("records", workFlow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and initView dereferences eventMeetingInfo
        // without a check, so the fragment has to be created through newInstance.
        if (getArguments() != null) {
            eventMeetingInfo = getArguments().getParcelable("eventMeetingInfo");
            workFlow = getArguments().getParcelable("records");
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_opinion_collection_gd;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1001 is the approval screen opened from tv_approval,
        // and on success the host is left through its back handling. The cast assumes the host is
        // EventMeetingActivity.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (getActivity() != null) {
                ((EventMeetingActivity) getActivity()).onBackPressedSupport();
            }
        } else if (requestCode == 1005 && resultCode == Activity.RESULT_OK && data != null) {
            // The result extras are checked in this order, and only the first one present is
            // applied: personal, then masses, then comprehensive.
            if (data.hasExtra("personalOpinion")) {
                personalOpinion = data.getStringExtra("personalOpinion");
                // Updates the current user's row in place so the list shows the edit without a
                // reload. This relies on the adapter already holding the loaded list.
                for (OpinionCollectBean datum : opinionAdapter.getData()) {
                    if (datum.getUserId().equals(UserSession.getInstance().getUserId())) {
                        datum.setMeetingOpinion(personalOpinion);
                        break;
                    }
                }
                tvOpinionsSubmit.setText(TextUtils.isEmpty(personalOpinion) ? "个人意见待填写" : "个人意见编辑");
                opinionAdapter.notifyDataSetChanged();
                // The title shows a count only when unfilledUsers is non-empty and the user has
                // the starting role, so the list is pruned only in that case. The user is removed
                // even if the returned text is empty.
                if (!"意见列表".equals(tvOpinionsTitle.getText().toString())) {
                    int position = -1;
                    for (int i = 0; i < unfilledUsers.size(); i++) {
                        if (unfilledUsers.get(i).getUserId().equals(UserSession.getInstance().getUserId())) {
                            position = i;
                            break;
                        }
                    }
                    // For example, with 3 unfilled members including the user, removing the user
                    // leaves 2 and the title becomes "意见列表(2人未填)". At 0, refreshOpinionTitle falls
                    // back to the plain title.
                    if (position >= 0) {
                        unfilledUsers.remove(position);
                        refreshOpinionTitle();
                    }
                }
            } else if (data.hasExtra("theMassesOpinion")) {
                eventMeetingInfo.setTheMassesOpinion(data.getStringExtra("theMassesOpinion"));
                // An empty returned text hides the body and labels the submit "待填写"; non-empty
                // text shows the body and blanks the label.
                tvPublicOpinion.setVisibility(TextUtils.isEmpty(eventMeetingInfo.getTheMassesOpinion()) ? View.GONE : View.VISIBLE);
                tvPublicOpinionSubmit.setText(TextUtils.isEmpty(eventMeetingInfo.getTheMassesOpinion()) ? "待填写" : "");
                tvPublicOpinion.setText(eventMeetingInfo.getTheMassesOpinion());
            } else if (data.hasExtra("comprehensiveOpinion")) {
                eventMeetingInfo.setComprehensiveOpinion(data.getStringExtra("comprehensiveOpinion"));
                // Same empty versus non-empty handling as the masses opinion above, applied to the
                // comprehensive opinion views.
                tvGeneralOpinion.setVisibility(TextUtils.isEmpty(eventMeetingInfo.getComprehensiveOpinion()) ? View.GONE : View.VISIBLE);
                tvGeneralOpinionSubmit.setText(TextUtils.isEmpty(eventMeetingInfo.getComprehensiveOpinion()) ? "待填写" : "");
                tvGeneralOpinion.setText(eventMeetingInfo.getComprehensiveOpinion());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        opinionAdapter = new MembersOpinionAdapter();
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        recyclerView.setAdapter(opinionAdapter);

        // Hidden first, so that only updateBottomButtons or the later recall callback can reveal
        // the bar.
        rllBottomButton.setVisibility(View.GONE);
        updateBottomButtons(workFlow);
        // Outside procedure 151615 the opinions are read-only: the submit labels are hidden, and
        // empty texts get placeholder wording.
        if (!"151615".equals(eventMeetingInfo.getProcedureCode())) {
            tvGeneralOpinionSubmit.setVisibility(View.GONE);
            tvPublicOpinionSubmit.setVisibility(View.GONE);
            if (TextUtils.isEmpty(eventMeetingInfo.getTheMassesOpinion())) {
                eventMeetingInfo.setTheMassesOpinion("无群众意见");
            }
            if (TextUtils.isEmpty(eventMeetingInfo.getComprehensiveOpinion())) {
                eventMeetingInfo.setComprehensiveOpinion("无综合意见");
            }
        } else if ("151615".equals(eventMeetingInfo.getProcedureCode())) {
            EventMeetingActivity eventMeetingActivity = (EventMeetingActivity) getActivity();
            // Only a party worker of the starting unit, or the start assignee, sees the submit
            // labels. Here they are shown with their status text but disabled.
            if (eventMeetingActivity != null && ((eventMeetingActivity.isStartUnit() && UserSession.getInstance().isPartyWork()) || eventMeetingActivity.isStartAssignee())) {
                tvPublicOpinionSubmit.setText(TextUtils.isEmpty(eventMeetingInfo.getTheMassesOpinion()) ? "待填写" : "");
                tvGeneralOpinionSubmit.setText(TextUtils.isEmpty(eventMeetingInfo.getComprehensiveOpinion()) ? "待填写" : "");

                tvGeneralOpinionSubmit.setVisibility(View.VISIBLE);
                tvPublicOpinionSubmit.setVisibility(View.VISIBLE);
                tvPublicOpinionSubmit.setEnabled(false);
                tvGeneralOpinionSubmit.setEnabled(false);
            }
        }

        // This runs after the placeholders are filled in, so outside 151615 both bodies are always
        // visible. Inside 151615, an empty opinion hides its body.
        tvPublicOpinion.setVisibility(TextUtils.isEmpty(eventMeetingInfo.getTheMassesOpinion()) ? View.GONE : View.VISIBLE);
        tvGeneralOpinion.setVisibility(TextUtils.isEmpty(eventMeetingInfo.getComprehensiveOpinion()) ? View.GONE : View.VISIBLE);

        tvPublicOpinion.setText(eventMeetingInfo.getTheMassesOpinion());
        tvGeneralOpinion.setText(eventMeetingInfo.getComprehensiveOpinion());
        // The reply arrives in getOpinionListSuc, which fills the list and the title.
        mPresenter.getOpinionList(eventMeetingInfo.getId());
    }

    /**
     * When a workflow exists, reveals the tip for procedure 151615 or the approval button for
     * 151616. For 151616 it also asks the host whether recall is allowed, whatever the workflow,
     * and that answer reaches showWithdrawButton later.
     */
    private void updateBottomButtons(WorkFlowBean workFlow) {
        if (workFlow != null) {
            if ("151615".equals(eventMeetingInfo.getProcedureCode())) {
                tvShhTip.setVisibility(View.VISIBLE);
                rllBottomButton.setVisibility(View.VISIBLE);
            } else if ("151616".equals(eventMeetingInfo.getProcedureCode())) {
                tvApproval.setVisibility(View.VISIBLE);
                rllBottomButton.setVisibility(View.VISIBLE);
            }
        }
        if ("151616".equals(eventMeetingInfo.getProcedureCode())) {
            if (getActivity() != null) {
                ((EventMeetingActivity) getActivity()).checkRecall(this::showWithdrawButton);
            }
        }
    }

    /**
     * Only ever reveals. A false answer leaves the bar as it is, so a bar already shown for
     * approval stays visible.
     */
    private void showWithdrawButton(boolean show) {
        if (show) {
            rllBottomButton.setVisibility(View.VISIBLE);
            tvWithdraw.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands the bottom bar to the host through ViewProvider.
     */
    @Override
    public View getBottomView() {
        return rllBottomButton;
    }

    /**
     * Approval opens with request code 1001. Every OpinionPost opens with 1005, and its type (0
     * personal, 1 masses, 2 comprehensive) is paired with the matching current content. Both
     * results come back to onActivityResult.
     */
    @OnClick({R.id.tv_withdraw, R.id.tv_approval, R.id.tv_opinions_submit, R.id.tv_public_opinion_submit, R.id.tv_general_opinion_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_withdraw) {
            if (getActivity() != null) {
                new BPCenterDialog.Builder(getActivity(), 0, "撤回后，您可在党建后台系统重新修改内容再次提交，确认撤回？")
                        .setTitle("撤回确认")
                        .setLeftText("取消")
                        .setRightText("确定")
                        .setLeftListener((dialog, view1) -> dismissDialog(dialog, view1))
                        .setRightListener((dialog, view1) -> recallAndDismiss(dialog, view1))
                        .build().show();
            }
        } else if (id == R.id.tv_approval) {
            if (workFlow != null) {
                // pc and mq are copied from the meeting record, with mq carrying its askSuperior
                // value. The approval screen's result is handled in onActivityResult as 1001.
                ARouter.getInstance().build("/party/CommonApproval").withParcelable("records", workFlow).withString("title", "会前准备审批")
                        .withBoolean("skipSelection", true).withInt("pc", eventMeetingInfo.getPc()).withInt("mq", eventMeetingInfo.getAskSuperior())
                        .withBoolean("showCommonOpinion", true).navigation(getActivity(), 1001);
            }
        } else if (id == R.id.tv_opinions_submit) {
            ARouter.getInstance().build("/party/OpinionPost").withString("buId", eventMeetingInfo.getId())
                    .withInt("type", 0).withString("content", personalOpinion).navigation(getActivity(), 1005);
        } else if (id == R.id.tv_public_opinion_submit) {
            ARouter.getInstance().build("/party/OpinionPost").withString("buId", eventMeetingInfo.getId())
                    .withInt("type", 1).withString("content", eventMeetingInfo.getTheMassesOpinion()).navigation(getActivity(), 1005);
        } else if (id == R.id.tv_general_opinion_submit) {
            ARouter.getInstance().build("/party/OpinionPost").withString("buId", eventMeetingInfo.getId())
                    .withInt("type", 2).withString("content", eventMeetingInfo.getComprehensiveOpinion()).navigation(getActivity(), 1005);
        }
    }

    private static void dismissDialog(BaseDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Closes the dialog, then hands the recall to the host activity. getActivity() is cast without
     * a null check here.
     */
    private void recallAndDismiss(BaseDialog dialog, View view) {
        dialog.dismiss();
        ((EventMeetingActivity) getActivity()).recallWorkflow();
    }

    /**
     * TextViewCallback hook: hides whichever TextView the caller passes in.
     */
    @Override
    public void accept(TextView textView) {
        textView.setVisibility(View.GONE);
    }

    @Override
    public void getOpinionListSuc(BPPageResult<OpinionCollectBean> result) {
        // Ignores a reply that arrives after the fragment has been detached.
        if (getActivity() == null) return;
        boolean needSubmit = false;
        boolean personalSubmitted = false;
        List<OpinionCollectBean> datas = new ArrayList<>();
        unfilledUsers.clear();
        // A null or empty result still reaches setNewData with an empty list, which clears the
        // adapter. The title and the personal submit control are then left unchanged.
        if (result != null && !ContextUtils.isEmpty(result.getRecords())) {
            datas.addAll(result.getRecords());
            for (OpinionCollectBean datum : result.getRecords()) {
                // needSubmit records that the current user is one of the listed members;
                // personalSubmitted records that their opinion is non-empty.
                if (datum.getUserId().equals(UserSession.getInstance().getUserId())) {
                    needSubmit = true;
                    personalOpinion = datum.getMeetingOpinion();
                    if (!TextUtils.isEmpty(datum.getMeetingOpinion())) {
                        personalSubmitted = true;
                    }
                }
                // Every member with an empty opinion, the current user included, is copied into a
                // SelectUserBean for the reminder screen.
                if (TextUtils.isEmpty(datum.getMeetingOpinion())) {
                    SelectUserBean selectUserBean = new SelectUserBean();
                    selectUserBean.setUserName(datum.getUserName());
                    selectUserBean.setUserId(datum.getUserId());
                    selectUserBean.setUnitName(datum.getUnitName());
                    selectUserBean.setUnitId(datum.getUnitId());
                    unfilledUsers.add(selectUserBean);
                }
            }
            if ("151615".equals(eventMeetingInfo.getProcedureCode())) {
                // The personal submit control appears only while the comprehensive opinion is
                // still empty. Once that opinion is filled, the control is not revealed.
                if (needSubmit && TextUtils.isEmpty(eventMeetingInfo.getComprehensiveOpinion())) {
                    tvOpinionsSubmit.setVisibility(View.VISIBLE);
                    vOpinions.setVisibility(View.VISIBLE);
                    vDivider.setVisibility(View.VISIBLE);
                    if (personalSubmitted) {
                        tvOpinionsSubmit.setText("个人意见编辑");
                    } else {
                        tvOpinionsSubmit.setText("个人意见待填写");
                    }
                }
                refreshOpinionTitle();
            }
        }
        opinionAdapter.setNewData(datas);
    }

    /**
     * Chooses between a plain title and a title carrying a clickable count of unfilled members.
     * The count appears only when members remain and the user has the starting role.
     */
    private void refreshOpinionTitle() {
        EventMeetingActivity eventMeetingActivity = (EventMeetingActivity) getActivity();
        if (!ContextUtils.isEmpty(unfilledUsers) && eventMeetingActivity != null
                && ((eventMeetingActivity.isStartUnit() && UserSession.getInstance().isPartyWork()) || eventMeetingActivity.isStartAssignee())) {
            // With 3 unfilled members the text is "意见列表(3人未填)", 10 characters long. Both spans
            // start at index 4, just after the four-character title, so only "(3人未填)" is small and
            // clickable.
            String temp = "意见列表" + "(" + unfilledUsers.size() + "人未填)";
            SpannableString spannableString = new SpannableString(temp);
            // With dip set to true, the size 12 is in density-independent pixels, not raw pixels.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
            spannableString.setSpan(sizeSpan, 4, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Reads unfilledUsers at click time, so removals made later in
                    // onActivityResult are already reflected when the reminder opens.
                    ARouter.getInstance().build("/party/SyllabusRemind").withParcelableArrayList("selectUserList", unfilledUsers).navigation(getActivity());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#5B8EF2"));
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickableSpan, 4, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Without LinkMovementMethod, the ClickableSpan would receive no taps.
            tvOpinionsTitle.setMovementMethod(LinkMovementMethod.getInstance());
            tvOpinionsTitle.setText(spannableString);
        } else {
            // Setting plain text drops the spans; the movement method set in the other branch
            // stays on the view.
            tvOpinionsTitle.setText("意见列表");
        }
    }

    /**
     * This callback and the two below do nothing in this fragment.
     */
    @Override
    public void updateOpinionSuc(boolean result) {

    }

    @Override
    public void addOpinionPersonListSuc(boolean result) {

    }

    @Override
    public void expressComprehensiveOpinionSuc(boolean result) {

    }
}
