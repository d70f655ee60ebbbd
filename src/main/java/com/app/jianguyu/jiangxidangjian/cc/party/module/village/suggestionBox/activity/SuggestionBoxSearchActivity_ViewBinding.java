/*
 * Butter Knife binding for SuggestionBoxSearchActivity: the constructor looks up seven views by
 * id, including both recycler views, the refresh layout and the search box, and assigns them to
 * the activity's fields; unbind sets every one back to null.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.activity;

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

public class SuggestionBoxSearchActivity_ViewBinding implements Unbinder {
  private SuggestionBoxSearchActivity target;

  @UiThread
  public SuggestionBoxSearchActivity_ViewBinding(SuggestionBoxSearchActivity target, View source) {
    this.target = target;

    // Each lookup fails with its field description if the layout lacks the id or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    target.recyclerView_search = Utils.findRequiredViewAsType(source, R.id.recyclerView_search, "field 'recyclerView_search'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionBoxSearchActivity target = this.target;
    // A repeated unbind throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.recyclerView = null;
    target.iv_back = null;
    target.tv_search = null;
    target.refreshLayout = null;
    target.et_search = null;
    target.iv_clear = null;
    target.recyclerView_search = null;
  }
}
