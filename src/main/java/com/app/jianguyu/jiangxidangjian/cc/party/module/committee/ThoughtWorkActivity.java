/*
 * Shows the activities related to a business record and submits that record's thought-work step.
 * initView injects the route arguments before it builds the helper. The title bar's right action
 * opens the helper's relate flow, and results come back through onActivityResult. The confirm
 * button sends businessId, transitionId and the session's unit id to the presenter, whose success
 * or failure callback closes the loading dialog.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteeContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.CommitteePresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

@Route(path = "/party/ThoughtWork")
public class ThoughtWorkActivity extends BaseActivity<CommitteePresenter> implements CommitteeContact.ThoughtWorkView {

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_confirm_thought_work)
    TextView tvConfirm;


    @Autowired
    String businessId;
    @Autowired
    String transitionId;


    private TextDialogLoading loading;
    private RelatedActivityHelper relatedActivityHelper;


    @Override
    public int setLayoutID() {
        return R.layout.activity_thought_work_party;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before the helper is built, since businessId is passed into its constructor.
        // Without it the helper would receive null.
        ARouter.getInstance().inject(this);
        loading = new TextDialogLoading(this);

        // The helper owns the list and its relate flow. This activity only forwards results to it
        // and asks whether it is empty.
        relatedActivityHelper = new RelatedActivityHelper(this, this, recyclerView,
                businessId, 1, true, "暂无思想政治工作内容，请关联活动或新增活动", "暂无思想政治工作内容");

        titleBar.setTitleBarRightListener(view -> relatedActivityHelper.openRelateActivity());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result without filtering by request code, and the helper decides what
        // applies to it.
        relatedActivityHelper.onActivityResult(requestCode, resultCode, data);
    }
    @OnClick(R.id.tv_confirm_thought_work)
    public void onViewClicked() {
        // Submission is blocked with a toast while nothing is related, so the presenter is never
        // called with an empty list.
        if (relatedActivityHelper.isEmpty()) {
            ToastUtils.showToast(this, "请先关联活动");
            return;
        }
        loading.show();
        // The unit id is read from the current session at click time, not from the route
        // arguments.
        String unitId = BeiPingSession.getInstance().getUnitId();
        mPresenter.modifyThoughtWork(businessId, transitionId, unitId);
    }

    @Override
    public void updateThoughtWorkSuc() {
        // Both outcomes dismiss the loading dialog shown on click. Only success closes the screen,
        // so after a failure the user sees the message and can submit again.
        loading.dismissDelayed();
        ToastUtils.showCenteredToast(this, "提交成功");
        finish();
    }

    @Override
    public void updateThoughtWorkFail(String msg) {
        loading.dismissDelayed();
        ToastUtils.showCenteredToast(this, msg);
    }

}
