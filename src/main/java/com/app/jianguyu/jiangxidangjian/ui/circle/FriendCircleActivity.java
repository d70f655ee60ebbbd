/*
 * Shows the circle feed screen, reached through the router path "/base/friendCircle". It hands its
 * root layout to the injected CircleController and wires the title bar's right action to the
 * injected CircleUploadController. A tap opens the upload dialog and a long press publishes text.
 * initView dereferences titleBar, rootView and both controllers, so all four must be set before it
 * runs.
 */
package com.app.jianguyu.jiangxidangjian.ui.circle;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.ui.circle.controller.CircleController;
import com.app.jianguyu.jiangxidangjian.ui.circle.controller.CircleUploadController;
import com.evverio.component.annotation.AutoInject;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.titlebar.CommTitleBar;

@Route(path = "/base/friendCircle")
public class FriendCircleActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.rootView)
    ConstraintLayout rootView;
    @AutoInject
    CircleController circleController;

    @AutoInject
    CircleUploadController circleUploadController;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The title is a fixed literal, not a string resource.
        titleBar.setTitle("红土地");
        titleBar.setTitleBarRightLongClickListener(v -> circleUploadController.publishText());
        // The controller gets the bound root ConstraintLayout, so it works on this screen's own
        // view tree.
        circleController.initView(rootView);
        titleBar.setTitleBarRightListener(v -> circleUploadController.showUploadDialog());
    }


    @Override
    public int setLayoutID() {
        // This layout must contain the titleBar and rootView ids, or the required lookups in the
        // binding class throw.
        return R.layout.activity_cricle;
    }
}
