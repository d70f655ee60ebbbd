/*
 * Connects FourPlusTwoSearchActivity's annotated view fields to views found under a root view, and
 * later releases them. The constructor looks up each id in source with findRequiredViewAsType,
 * which throws if a view is missing or of the wrong type, so the layout must contain all seven
 * ids. unbind nulls the same fields and the stored target. A second unbind call therefore finds
 * target null and throws IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FourPlusTwoSearchActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only between binding and unbind; null marks that bindings are cleared.
     */
    private FourPlusTwoSearchActivity target;

    @UiThread
    public FourPlusTwoSearchActivity_ViewBinding(FourPlusTwoSearchActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        // recyclerView_search holds the history list, while recyclerView holds results inside
        // refreshLayout.
        target.recyclerView_search =  Utils.findRequiredViewAsType(source, R.id.recyclerView_search, "field 'recyclerView_search'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FourPlusTwoSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated unbind fails at the check above.
        this.target = null;

        target.recyclerView = null;
        target.iv_back = null;
        target.tv_search = null;
        target.refreshLayout = null;
        target.et_search = null;
        target.iv_clear = null;
        target.recyclerView_search = null;
    }
}
