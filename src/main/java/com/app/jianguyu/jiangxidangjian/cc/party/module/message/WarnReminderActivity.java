/*
 * Shows a warning reminder's text. The activity reads the routed "query" string, builds an RSMap
 * from it and puts its "content" entry into the single text view.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.message;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.RSMap;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.evverio.component.base.BaseActivity;

@Route(path = "/party/WarningReminder")
public class WarnReminderActivity extends BaseActivity {

    @Autowired
    String query;

    @BindView(R2.id.tv_content)
    TextView tvContent;

    @Override
    public int setLayoutID() {
        return R.layout.activity_warn_reminder;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection has to come first, because query is read on the next line and stays unset
        // until inject runs.
        ARouter.getInstance().inject(this);
        RSMap.Build build = RSMap.create(query).with();
        // Only the "content" key is shown, and any other keys in the query are ignored.
        tvContent.setText(build.getString("content"));
    }
}
