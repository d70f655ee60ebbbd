/*
 * Screen for the party member suggestion box, reached by route; it shows an optional routed title
 * and opens the search screen from the title bar's right button.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.titlebar.CommTitleBar;

/**
 * 党员意见箱
 */
@Route(path = "/party/SuggestionBoxPartyMember")
public class SuggestionBoxPartyMemberActivity extends BaseActivity {


    @BindView(R.id.title)
    CommTitleBar commTitleBar;
    @Autowired
    String title;


    @Override
    public int setLayoutID() {
        return R.layout.activity_suggestion_box_party_member;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before the title check, because it is what fills title from the intent extras.
        ARouter.getInstance().inject(this);
        // An empty or absent title keeps whatever title the layout already sets.
        if (!TextUtils.isEmpty(title)) {
            commTitleBar.setTitle(title);
        }
        // The search screen is opened without a searchType extra, so it falls back to its default.
        commTitleBar.setTitleBarRightListener(v ->
                ARouter.getInstance().build("/party/SuggestionBoxSearch").navigation());

    }


}
