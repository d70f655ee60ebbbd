package com.app.jianguyu.jiangxidangjian.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class JiangTouVoteStateFragment_ViewBinding implements Unbinder {
  private JiangTouVoteStateFragment target;

  @UiThread
  public JiangTouVoteStateFragment_ViewBinding(JiangTouVoteStateFragment target, View source) {
    this.target = target;

    // Each lookup throws and names the field if the id is absent from the inflated view or if the
    // view has another type.
    target.tvVotedNum = Utils.findRequiredViewAsType(source, R.id.tv_voted_num, "field 'tvVotedNum'", TextView.class);
    target.rvVoted = Utils.findRequiredViewAsType(source, R.id.rv_voted, "field 'rvVoted'", RecyclerView.class);
    target.tvUnvoteNum = Utils.findRequiredViewAsType(source, R.id.tv_unvote_num, "field 'tvUnvoteNum'", TextView.class);
    target.rvUnvote = Utils.findRequiredViewAsType(source, R.id.rv_unvote, "field 'rvUnvote'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiangTouVoteStateFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVotedNum = null;
    target.rvVoted = null;
    target.tvUnvoteNum = null;
    target.rvUnvote = null;
  }
}
