/*
 * Shows the circle feed inside a fragment by passing its root view to the injected
 * CircleController. Back-press handling is left to that same controller.
 */
package com.app.jianguyu.jiangxidangjian.ui.circle;

import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.ui.circle.controller.CircleController;
import com.evverio.component.annotation.AutoInject;
import com.evverio.component.base.BaseFragment;

public class FriendCircleFragment extends BaseFragment {
    @BindView(R.id.et_comment)
    EditText etComment;

    @AutoInject
    CircleController circleController;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // rootView is not declared here; it comes from the BaseFragment superclass.
        circleController.initView(rootView);
    }
    @Override
    public int setLayoutID() {
        return R.layout.fragment_cricle;
    }

    @Override
    public boolean onBackPressedSupport() {
        // The controller's boolean is returned unchanged; the fragment adds no back handling of
        // its own.
        return circleController.onBackPressedSupport();
    }
}
