/*
 * Lets the user write an opinion and submit it for the workflow item named by the injected id,
 * through WorkflowPresenter.completeWorkflow. The presenter answers in completeWorkflowSuc. On
 * success that returns RESULT_OK and finishes. On failure it only shows a toast and stays, so the
 * text can be sent again.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.NextWorkflowBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowContact;
import com.app.jianguyu.jiangxidangjian.workflow.WorkflowPresenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.List;

/**
 * 发表意见
 */
@Route(path = "/party/PublishSuggest")
public class SuggestActivity extends BaseActivity<WorkflowPresenter> implements
        WorkflowContact.WorkflowActionView {

    @BindView(R.id.et_content)
    EditText etContent;

    @Autowired
    String id;

    @Autowired
    String title;

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;

    @Override
    public int setLayoutID() {
        return R.layout.activity_repalce_suggest;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection has to come first so title holds the extra. Without a title the title bar
        // keeps its layout default.
        ARouter.getInstance().inject(this);
        if(!TextUtils.isEmpty(title))
            titleBar.setTitle(title);
    }

    @OnClick(R.id.rtv_confirm)
    public void onViewClicked() {
        // The text is not trimmed, so input made only of spaces passes the empty check.
        String context = etContent.getText().toString();
        if (TextUtils.isEmpty(context)) {
            ToastUtils.showCenteredToast(this, "意见不能为空");
            return;
        }

        // Sends the workflow id, a fixed code and the entered text, with the last three arguments
        // left null.
        mPresenter.completeWorkflow(id, "100390", context, null, null, null);
    }


    /**
     * This screen only calls completeWorkflow, so this callback and startWorkflowSuc have nothing
     * to do.
     */
    @Override
    public void getNextWorkflowSuc(List<NextWorkflowBean> beans) {

    }

    @Override
    public void startWorkflowSuc(boolean isSuc) {

    }

    @Override
    public void completeWorkflowSuc(boolean isSuc) {
        if (isSuc) {
            ToastUtils.showCenteredToast(SuggestActivity.this, "发表意见成功");
            // The empty intent only signals success; the caller gets no data back.
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            ToastUtils.showCenteredToast(SuggestActivity.this, "发表意见失败");
        }
    }
}
