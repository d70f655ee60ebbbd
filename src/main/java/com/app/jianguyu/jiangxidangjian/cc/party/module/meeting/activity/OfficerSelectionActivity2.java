/*
 * Routed at /party/OfficerSelection2. It inflates activity_officer_selection2 and, in initView,
 * places a new OfficerSelectionFragment into the fl_root container.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment.OfficerSelectionFragment;
import com.evverio.component.base.BaseActivity;

@Route(path = "/party/OfficerSelection2")
public class OfficerSelectionActivity2 extends BaseActivity {

    @BindView(R.id.fl_root)
    FrameLayout flRoot;

    @Override
    public int setLayoutID() {
        return R.layout.activity_officer_selection2;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        OfficerSelectionFragment fragment = new OfficerSelectionFragment();
        loadRootFragment(R.id.fl_root, fragment);
    }
}
