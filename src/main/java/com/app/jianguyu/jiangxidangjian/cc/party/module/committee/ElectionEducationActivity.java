/*
 * Lets the user link activities to an election education record and then confirm it. initView
 * injects businessId and transitionId and gives the list to a RelatedActivityHelper, which shows
 * linked items. The title bar's right action opens the linking page, and its result returns to the
 * helper through onActivityResult. The confirm button shows only while at least one item is
 * linked. Confirming sends both ids plus the session's unit id to the presenter, which replies
 * through the success or failure callback.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteeContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.CommitteePresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

@Route(path = "/party/ElectionEducation")
public class ElectionEducationActivity extends BaseActivity<CommitteePresenter> implements CommitteeContact.ElectionEducationView {


    @Autowired
    String businessId;
    @Autowired
    String transitionId;
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_confirm_election_education)
    TextView tvConfirm;

    private RelatedActivityHelper relatedActivityHelper;
    private TextDialogLoading loading;

    @Override
    public int setLayoutID() {
        return R.layout.activity_election_education;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must come before the helper is built, because the helper receives businessId here.
        ARouter.getInstance().inject(this);
        loading = new TextDialogLoading(this);
        relatedActivityHelper = new RelatedActivityHelper(this, this, recyclerView, businessId, 1,
                true, "暂无选举教育内容，请关联活动或新增活动", "暂无选举教育说明", true);

        titleBar.setTitleBarRightListener(v -> {
            relatedActivityHelper.openRelateActivity();
        });

        relatedActivityHelper.setRelateCountListener(count -> {
            // A count of 0 hides the button, so a record with nothing linked cannot be confirmed.
            tvConfirm.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        });
    }

    @OnClick(R.id.tv_confirm_election_education)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_confirm_election_education) {
            String unitId = UserSession.getInstance().getUnitId();
            // The dialog shown here is dismissed in both presenter callbacks.
            loading.show();
            mPresenter.modifyElectionEducation(businessId, transitionId, unitId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper exists by now because initView runs before any result can return.
        relatedActivityHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void updateElectionEducationSuc() {
        loading.dismissDelayed();
        ToastUtils.showCenteredToast(this, "提交成功");
        // Success closes the screen; on failure the user stays with the message the presenter
        // passed in.
        finish();
    }

    @Override
    public void updateElectionEducationFail(String msg) {
        loading.dismissDelayed();
        ToastUtils.showCenteredToast(this, msg);
    }
}
