/*
 * Shows the opinion collection step of a meeting: a list of member opinions loaded through the
 * presenter, plus a bottom bar of actions. Which actions appear depends on the meeting's procedure
 * code ("151603", "151604" or another), on whether a workflow record was passed in, and on whether
 * the current user is in the loaded list. Starting a collection routes to a user selection screen
 * with request 1003, and the picked users are sent back to the presenter. Approval routes with
 * request 1001. Withdraw, recall checks, workflow completion and going back all go through the
 * host activity, which is cast to EventMeetingActivity. Each presenter success callback dismisses
 * the loading dialog and goes back.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.NextUsersBean;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.bean.party.OpinionCollectBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.app.jianguyu.jiangxidangjian.cc.party.adapter.MembersOpinionAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.EventMeetingInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.ViewProvider;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.TextViewCallback;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.recycler.FullyLinearLayoutManager;
import com.evverio.component.view.round.RoundLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OpinionCollectionFragment extends BaseFragment<PartyPresenter>
    implements PartyContact.OpinionExpressView, PartyContact.OpinionView, ViewProvider,
    TextViewCallback {
  @BindView(R2.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R2.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R2.id.et_opinion)
  EditText etOpinion;
  @BindView(R2.id.rll_bottom_button)
  RoundLinearLayout rllBottomButton;
  @BindView(R2.id.tv_express_opinion)
  TextView tvExpressOpinion;
  @BindView(R2.id.tv_withdraw)
  TextView tvWithdraw;
  @BindView(R2.id.tv_express_general_opinion)
  TextView tvExpressGeneralOpinion;
  @BindView(R2.id.tv_approval_comments)
  TextView tvApprovalComments;
  @BindView(R2.id.tv_approval_general_opinion)
  TextView tvApprovalGeneralOpinion;
  @BindView(R2.id.ll_approval_comments)
  LinearLayout llApprovalComments;

  private MembersOpinionAdapter opinionAdapter;
  @BindView(R2.id.tv_empty)
  TextView tvEmpty;

  /**
   * Read from the arguments in onCreate and then used without a null check, so the fragment must
   * be built through newInstance with a non-null bean.
   */
  private EventMeetingInfoBean meetingInfo;
  @BindView(R2.id.tv_start_opinion)
  TextView tvStartOpinion;
  @BindView(R2.id.tv_general_opinion)
  TextView tvGeneralOpinion;
  @BindView(R2.id.tv_collection_end)
  TextView tvCollectionEnd;
  @BindView(R2.id.ll_general_opinion)
  ConstraintLayout llGeneralOpinion;
  @BindView(R2.id.ll_all_opinion)
  LinearLayout llAllOpinion;
  /**
   * Can be null. When it is, the approval, general opinion and start-collection actions are never
   * shown.
   */
  private WorkFlowBean workFlow;
  /**
   * Created in initView; onActivityResult and the presenter callbacks show and dismiss it.
   */
  private TextDialogLoading loadingDialog;

  public static OpinionCollectionFragment newInstance(EventMeetingInfoBean bean,
      WorkFlowBean workFlow) {
    Bundle args = new Bundle();
    // These keys must match the ones onCreate reads back.
    args.putParcelable("eventMeetingInfo", bean);
    args.putParcelable("records", workFlow);
    OpinionCollectionFragment fragment = new OpinionCollectionFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      meetingInfo = getArguments().getParcelable("eventMeetingInfo");
      workFlow = getArguments().getParcelable("records");
    }
  }

  @Override
  public int setLayoutID() {
    return R.layout.fragment_opinion_collection;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request 1001 comes from the approval screen; on success the host activity goes back.
    if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
      if (getActivity() != null) {
        ((EventMeetingActivity) getActivity()).onBackPressedSupport();
      }
    } else if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
      // The dialog is shown before the result is checked. It is dismissed either in
      // addOpinionPersonListSuc or in the empty-selection branch below.
      loadingDialog.setMessage("正在处理...");
      loadingDialog.show();
      ArrayList<SelectUserBean> selectUserList =
          data != null ? data.getParcelableArrayListExtra("selectUserList") : null;

      // Each picked user is reduced to its userId and unitId, and all of them go in one call. For
      // example, three picked users become three NextUsersBean entries in one request.
      if (selectUserList != null && selectUserList.size() > 0) {
        List<NextUsersBean> nextUsers = new ArrayList<>();
        for (SelectUserBean bean : selectUserList) {
          NextUsersBean usersBean = new NextUsersBean();
          usersBean.setUserId(bean.getUserId());
          usersBean.setUnitId(bean.getUnitId());
          nextUsers.add(usersBean);
        }
        mPresenter.addOpinionPersonList(meetingInfo.getId(), meetingInfo.getUnitId(), nextUsers);
      } else {
        // A cancelled or empty selection dismisses the dialog and shows a toast; nothing is
        // submitted.
        loadingDialog.dismissDelayed();
        ToastUtils.showLongToastDefault(getActivity(), "未选择意见收集对象");
      }
    }
    // The superclass sees every result, including the ones handled above.
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    loadingDialog = new TextDialogLoading(getActivity());
    // Both refresh and load-more are off, so the list is loaded only once, from initView.
    refreshLayout.setEnableRefresh(false);
    refreshLayout.setEnableLoadMore(false);
    opinionAdapter = new MembersOpinionAdapter();
    recyclerView.setLayoutManager(new FullyLinearLayoutManager(getContext()));
    recyclerView.setAdapter(opinionAdapter);

    // The bottom bar and the input start hidden. Later code only ever sets views to VISIBLE and
    // never hides them again.
    rllBottomButton.setVisibility(View.GONE);
    etOpinion.setVisibility(View.GONE);
    llAllOpinion.setVisibility(View.VISIBLE);

    showWorkFlowState(workFlow);

    // The fallback text is written into the bean itself, so later reads of the comprehensive
    // opinion also see it.
    if (TextUtils.isEmpty(meetingInfo.getComprehensiveOpinion())) {
      meetingInfo.setComprehensiveOpinion("无综合意见");
    }
    tvGeneralOpinion.setText(meetingInfo.getComprehensiveOpinion());

    // For any procedure code other than 151603 and 151604, the general opinion and the collection
    // end marker are shown. For 151604 the general opinion is shown only from showWorkFlowState,
    // and only when a workflow record exists.
    if (!"151603".equals(meetingInfo.getProcedureCode()) && !"151604".equals(
        meetingInfo.getProcedureCode())) {
      llGeneralOpinion.setVisibility(View.VISIBLE);
      tvCollectionEnd.setVisibility(View.VISIBLE);
    }
    // The result arrives in getOpinionListSuc, which sets up the remaining buttons.
    mPresenter.getOpinionList(meetingInfo.getId());
  }

  private void showWorkFlowState(WorkFlowBean workFlowBean) {
    if (workFlowBean != null) {
      if ("151604".equals(meetingInfo.getProcedureCode())) {
        llGeneralOpinion.setVisibility(View.VISIBLE);
        rllBottomButton.setVisibility(View.VISIBLE);
        tvApprovalGeneralOpinion.setVisibility(View.VISIBLE);
      }
    }
    // The recall check runs for 151604 whether or not a workflow record exists. Its answer arrives
    // later through showWithdraw.
    if ("151604".equals(meetingInfo.getProcedureCode())) {
      if (getActivity() != null) {
        ((EventMeetingActivity) getActivity()).checkRecall(this::showWithdraw);
      }
    }
  }

  private void showWithdraw(boolean canRecall) {
    if (canRecall) {
      rllBottomButton.setVisibility(View.VISIBLE);
      tvWithdraw.setVisibility(View.VISIBLE);
    }
  }

  @Override public View getBottomView() {
    return rllBottomButton;
  }

  @OnClick({
      R2.id.tv_withdraw,
      R2.id.tv_approval_general_opinion, R2.id.tv_express_general_opinion,
      R2.id.tv_express_opinion, R2.id.tv_start_opinion
  }) public void onViewClicked(View view) {
    int id = view.getId();
    // This check is a separate if, so after it the else-if chain below runs too, but no other
    // branch matches this id.
    if (id == R.id.tv_express_general_opinion) {
      if (TextUtils.isEmpty(etOpinion.getText().toString())) {
        if (getActivity() != null) {
          ToastUtils.showLongToastDefault(getActivity(), "请输入综合意见");
        }
        return;
      }
      // On success the presenter calls expressComprehensiveOpinionSuc, which completes the
      // workflow through the activity.
      mPresenter.expressComprehensiveOpinion(meetingInfo.getId(), etOpinion.getText().toString(),
          null);
    }
    if (id == R.id.tv_withdraw) {
      if (getActivity() != null) {
        ((EventMeetingActivity) getActivity()).recallWorkflow();
      }
    } else if (id == R.id.tv_start_opinion) {
      if (getActivity() != null) {
        // Request code 1003 sends the picked users back to onActivityResult.
        ARouter.getInstance()
            .build("/party/OfficerSelection")
            .withString("unitId",meetingInfo.getUnitId())
            .withBoolean("isSelectSub", true)
            .withString("title", "意见收集对象")
            .navigation(getActivity(), 1003);
      }
    } else if (id == R.id.tv_express_opinion) {
      if (TextUtils.isEmpty(etOpinion.getText().toString())) {
        if (getActivity() != null) {
          ToastUtils.showLongToastDefault(getActivity(), "请输入意见");
        }
        return;
      }
      // The opinion is saved under the current session user's id.
      mPresenter.updateOpinion(meetingInfo.getId(), UserSession.getInstance().getUserId(),
          etOpinion.getText().toString());
    } else if (id == R.id.tv_approval_general_opinion) {
      if (workFlow != null) {
        EventMeetingActivity activity = (EventMeetingActivity) getActivity();
        ARouter.getInstance()
            .build("/party/CommonApproval")
            .withParcelable("records", workFlow)
            .withString("title", "审批综合意见")
            .withBoolean("skipSelection", true)
            .withInt("pc", meetingInfo.getPc())
            .withBoolean("showCommonOpinion",
                activity != null && ("SHYK".equals(activity.getGroupCode()) || "SHH".equals(
                    activity.getGroupCode())))
            .navigation(getActivity(), 1001);
      }
    }
  }

  /**
   * When the save fails or the fragment is detached, nothing happens.
   */
  @Override public void expressComprehensiveOpinionSuc(boolean suc) {
    if (suc && getActivity() != null) {
      ((EventMeetingActivity) getActivity()).completeWorkflow("");
    }
  }

  /**
   * Hides any TextView the caller passes in.
   */
  @Override public void accept(TextView textView) {
    textView.setVisibility(View.GONE);
  }

  /**
   * For 151603 with a non-empty list, a workflow record shows the input and the general opinion
   * button. The current user being in the list shows the input and the personal opinion button.
   * For 151603 with an empty list and a workflow record, only the start button is shown. Other
   * codes change no buttons here.
   */
  @Override public void getOpinionListSuc(BPPageResult<OpinionCollectBean> response) {
    if (getActivity() == null) {
      return;
    }
    List<OpinionCollectBean> beanList = new ArrayList<>();
    if (response != null && !ContextUtils.isEmpty(response.getRecords())) {
      beanList.addAll(response.getRecords());

      boolean contain = false;
      for (OpinionCollectBean bean : response.getRecords()) {
        // Stops at the first record whose userId equals the session user's id.
        if (bean.getUserId().equals(UserSession.getInstance().getUserId())) {
          contain = true;
          break;
        }
      }
      if ("151603".equals(meetingInfo.getProcedureCode())) {
        if (workFlow != null) {
          etOpinion.setVisibility(View.VISIBLE);
          rllBottomButton.setVisibility(View.VISIBLE);
          tvExpressGeneralOpinion.setVisibility(View.VISIBLE);
        }
        if (contain) {
          rllBottomButton.setVisibility(View.VISIBLE);
          tvExpressOpinion.setVisibility(View.VISIBLE);
          etOpinion.setVisibility(View.VISIBLE);
        }
      }
    } else {
      if ("151603".equals(meetingInfo.getProcedureCode())) {
        if (workFlow != null) {
          tvStartOpinion.setVisibility(View.VISIBLE);
          rllBottomButton.setVisibility(View.VISIBLE);
        }
      }
    }
    // The empty view shows exactly when no records came back, including when the response is null.
    tvEmpty.setVisibility(beanList.size() > 0 ? View.GONE : View.VISIBLE);
    opinionAdapter.setNewData(beanList);
  }

  /**
   * Going back happens only on success; on failure the dialog closes and the screen stays.
   */
  @Override public void addOpinionPersonListSuc(boolean suc) {
    loadingDialog.dismissDelayed();
    if (suc && getActivity() != null) {
      ((EventMeetingActivity) getActivity()).onBackPressedSupport();
    }
  }

  @Override public void updateOpinionSuc(boolean suc) {
    loadingDialog.dismissDelayed();
    if(suc && getActivity() != null) {
      ((EventMeetingActivity) getActivity()).onBackPressedSupport();
    }
  }
}
