/*
 * Connects PartyContactActivity's annotated view fields to the views found in a source view, and
 * clears them again. The constructor looks up each id with findRequiredViewAsType, which fails
 * when a view is missing or has a different type. unbind nulls the target first, so a second call
 * throws IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.ui.unit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.contacts.SideBar;

public class PartyContactActivity_ViewBinding implements Unbinder {
  private PartyContactActivity target;

  @UiThread
  public PartyContactActivity_ViewBinding(PartyContactActivity target, View source) {
    this.target = target;

    target.tv_unit_num = Utils.findRequiredViewAsType(source, R.id.tv_unit_num, "field 'tv_unit_num'", TextView.class);
    target.tv_search_error = Utils.findRequiredViewAsType(source, R.id.tv_search_error, "field 'tv_search_error'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_contacts, "field 'mListView'", ListView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClearText = Utils.findRequiredViewAsType(source, R.id.iv_clearText, "field 'ivClearText'", ImageView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", SideBar.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm_choose, "field 'tv_confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyContactActivity target = this.target;
    // The target is cleared before the fields, which makes unbind usable only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_unit_num = null;
    target.tv_search_error = null;
    target.mListView = null;
    target.etSearch = null;
    target.ivClearText = null;
    target.sideBar = null;
    target.tv_confirm = null;
  }
}
