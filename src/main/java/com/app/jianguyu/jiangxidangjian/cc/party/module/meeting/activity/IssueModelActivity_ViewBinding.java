/*
 * Connects IssueModelActivity's annotated fields and handlers to the inflated layout. The
 * constructor finds each view by id and assigns it, a TextWatcher forwards every text change to
 * onSearch, and a click listener forwards create-button clicks to onViewClicked. unbind detaches
 * those listeners and clears the fields, and it may run only once after construction.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IssueModelActivity_ViewBinding implements Unbinder {
  private IssueModelActivity target;

  /**
   * Kept so unbind can remove the watcher from the same view it was added to.
   */
  private View viewSearchInput;

  private TextWatcher searchInputWatcher;

  private View viewIssueCreate;

  @UiThread
  public IssueModelActivity_ViewBinding(final IssueModelActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws IllegalStateException naming the field when the id is absent
    // from the layout.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    view = Utils.findRequiredView(source, R.id.et_issue_search_input, "field 'etIssueSearchInput' and method 'onSearch'");
    target.etIssueSearchInput = Utils.castView(view, R.id.et_issue_search_input, "field 'etIssueSearchInput'", EditText.class);
    viewSearchInput = view;
    // Only onTextChanged does any work, so onSearch runs once per edit, including programmatic
    // setText calls such as clearSearch.
    searchInputWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onSearch();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchInputWatcher);
    view = Utils.findRequiredView(source, R.id.tv_issue_create, "field 'tvIssueCreate' and method 'onViewClicked'");
    target.tvIssueCreate = Utils.castView(view, R.id.tv_issue_create, "field 'tvIssueCreate'", TextView.class);
    viewIssueCreate = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a rapid double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_issue_list, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcvIssueList = Utils.findRequiredViewAsType(source, R.id.rcv_issue_list, "field 'rcvIssueList'", RecyclerView.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueModelActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etIssueSearchInput = null;
    target.tvIssueCreate = null;
    target.smartRefreshLayout = null;
    target.rcvIssueList = null;
    target.imgClear = null;

    ((TextView) viewSearchInput).removeTextChangedListener(searchInputWatcher);
    searchInputWatcher = null;
    viewSearchInput = null;

    viewIssueCreate.setOnClickListener(null);
    viewIssueCreate = null;
  }
}
