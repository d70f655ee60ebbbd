/*
 * Connects the activity's annotated view fields to the views of an inflated layout and routes
 * clicks on four views to onViewClicked. The constructor finds each required id in source, checks
 * it against the field's type and stores it on the target. The three clickable fields and the back
 * button also get a DebouncingOnClickListener, and their views are kept here. unbind reverses all
 * of this: it clears the fields and removes the listeners, and it can succeed only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private PersonalCenterActivity target;

  /**
   * These view references exist only so that unbind can remove their click listeners later.
   */
  private View ivRightView;

  private View sendMsgView;

  private View addFriendView;

  private View ivBackView;

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: findRequiredView fetches it, castView checks its
    // type, and the listener is attached to that same instance.
    View view;
    // Throws if source lacks the id or the view has another type; the quoted text names the field
    // in that error.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvBarTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'imgBarRight' and method 'onViewClicked'");
    target.imgBarRight = Utils.castView(view, R.id.iv_right, "field 'imgBarRight'", ImageView.class);
    ivRightView = view;
    // Drops clicks that come in quick succession, so a double tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrgan = Utils.findRequiredViewAsType(source, R.id.tv_organ, "field 'tvOrgan'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_send_msg, "field 'tvSendMsg' and method 'onViewClicked'");
    target.tvSendMsg = Utils.castView(view, R.id.rtv_send_msg, "field 'tvSendMsg'", TextView.class);
    sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pagerTabstrip = Utils.findRequiredViewAsType(source, R.id.pager_tabstrip, "field 'pagerTabstrip'", DachshundTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.civPortrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civPortrait'", CircleImageView.class);
    target.tvUpOrgan = Utils.findRequiredViewAsType(source, R.id.tv_up_organ, "field 'tvUpOrgan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_add_friend, "field 'rtvAddFriend' and method 'onViewClicked'");
    target.rtvAddFriend = Utils.castView(view, R.id.rtv_add_friend, "field 'rtvAddFriend'", RoundTextView.class);
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button has no field, so only its click is bound, and its view is never cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.tvConfirm = null;
    target.imgBarRight = null;
    target.tvName = null;
    target.tvOrgan = null;
    target.tvPhone = null;
    target.tvSendMsg = null;
    target.pagerTabstrip = null;
    target.pager = null;
    target.civPortrait = null;
    target.tvUpOrgan = null;
    target.rtvAddFriend = null;

    // Removes each listener before dropping the view, so a view that is still retained no longer
    // points back at the activity.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
