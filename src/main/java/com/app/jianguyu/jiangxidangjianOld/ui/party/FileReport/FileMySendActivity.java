/*
 * Shows the "我发起的" screen with its confirm button hidden, and the back button closes it.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gtlm.app.comm.R;
import com.evverio.component.base.BaseActivity;

@Route(path = "/old/fileMySendActivity")
public class FileMySendActivity extends BaseActivity {


    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_title)
    TextView tvTitle;

    @Override
    public int setLayoutID() {
        // The layout comes from a different R class than the bound ids, so changing one does not
        // change the other.
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_file_my_send;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("我发起的");
        // Only the title and the confirm button's visibility are set up here; nothing is loaded.
        tvConfirm.setVisibility(View.GONE);

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


}
