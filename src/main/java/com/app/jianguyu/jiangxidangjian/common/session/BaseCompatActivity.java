/*
 * Base activity that reapplies the toolbar theme whenever a layout is set: setContentView inflates
 * through the parent, then passes the window's decor view to ToolbarUtils.applyToolbarTheme, whose
 * boolean result is discarded.
 */
package com.app.jianguyu.jiangxidangjian.common.session;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.util.ToolbarUtils;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.mvp.BasePresenter;

public abstract class BaseCompatActivity<P extends BasePresenter> extends BaseActivity<P> {

    protected boolean changedToolBarColor() {
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        return ToolbarUtils.applyToolbarTheme(rootView);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        changedToolBarColor();
    }

    /**
     * Empty override, so subclasses need not implement initView.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

}
