/*
 * Lets the user choose who can see a post, open (0) or partial (1), and returns that choice to the
 * caller. The starting value arrives through ARouter injection into publishShowType; if none is
 * passed, the int stays 0. Tapping an option updates the field and the selected state of both
 * labels. The right bar button returns the value under PUBLISH_SHOW_TYPE with RESULT_OK, while
 * back closes without setting a result.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evverio.component.base.BaseActivity;
import com.netease.nim.uikit.R;

@Route(path = "/old/pulishType")
public class PublishTypeActivity extends BaseActivity {

    public static final String PUBLISH_SHOW_TYPE = "publishShowType";

    /**
     * 0 全部可见 1 部分可见
     */
    @Autowired
    int publishShowType;

    @BindView(R.id.img_bar_right)
    TextView imgBarRight;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("谁可以看");
        imgBarRight.setText("确定");
        imgBarRight.setVisibility(View.VISIBLE);
        // Injection runs before setPublishType, so the first highlight reflects the value passed
        // in.
        ARouter.getInstance().inject(this);
        setPublishType();
    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_circle_publish_type;
    }

    /**
     * The bar buttons use the imported uikit R, and the two options use the app's own R.
     */
    @OnClick({R.id.img_back, com.app.jianguyu.jiangxidangjian.R.id.tv_select_open, com.app.jianguyu.jiangxidangjian.R.id.tv_select_private, R.id.img_bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.app.jianguyu.jiangxidangjian.R.id.tv_select_open:
                publishShowType = 0;
                setPublishType();
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.tv_select_private:
                publishShowType = 1;
                setPublishType();
                break;
            case R.id.img_bar_right:
                Intent intent = new Intent();
                intent.putExtra(PUBLISH_SHOW_TYPE, publishShowType);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    private void setPublishType() {
        // Any value other than 0 highlights the private option.
        if (publishShowType == 0) {
            tvSelectOpen.setSelected(true);
            tvSelectPrivate.setSelected(false);

        } else {
            tvSelectOpen.setSelected(false);
            tvSelectPrivate.setSelected(true);
        }
    }

    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_select_open)
    TextView tvSelectOpen;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_select_private)
    TextView tvSelectPrivate;


}
