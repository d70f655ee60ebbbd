/*
 * Connects ActivityRecordChildFragment's annotated fields and click handler to the views of a
 * given root. The constructor looks up each required view and writes it into the fragment's
 * fields. Seven of those views also get a debouncing click listener that forwards to
 * onViewClicked, and they are kept here so unbind can detach the listeners. unbind nulls every
 * field and listener, and it may run only once, because a second call finds no target and throws.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.photo.PhotoContents;

/**
 * One instance serves one fragment view; it holds the fragment only until unbind.
 */
public class ActivityRecordChildFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * cleared.
   */
  private ActivityRecordChildFragment target;

  /**
   * Each clickable view is stored separately so unbind can remove its listener after the
   * fragment's own field has been nulled.
   */
  private View viewMemberNum;

  private View viewLeaderNum;

  private View viewAppSignNum;

  private View viewOfflineSignNum;

  private View viewAbsentNum;

  private View viewAppLeaveNum;

  private View viewActivityImage;

  /**
   * Must run on the UI thread. A view that is missing from source makes the required lookup fail
   * at bind time rather than leaving a null field.
   */
  @UiThread
  public ActivityRecordChildFragment_ViewBinding(final ActivityRecordChildFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up first, cast second, and then given a
    // listener.
    View view;
    // The description string names the field for the lookup's error message when the view is
    // absent.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_host = Utils.findRequiredViewAsType(source, R.id.tv_host, "field 'tv_host'", TextView.class);
    target.tv_noter = Utils.findRequiredViewAsType(source, R.id.tv_noter, "field 'tv_noter'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_stop_time = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tv_stop_time'", TextView.class);
    target.tv_site = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tv_site'", TextView.class);
    // Clickable views are fetched untyped and then cast, so the view can also be kept in its own
    // field for unbind.
    view = Utils.findRequiredView(source, R.id.tv_member_num, "field 'tv_member_num' and method 'onViewClicked'");
    target.tv_member_num = Utils.castView(view, R.id.tv_member_num, "field 'tv_member_num'", TextView.class);
    viewMemberNum = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a fast
    // double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same pattern repeats for each clickable view, and every listener goes to the same
    // onViewClicked, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_leader_num, "field 'tv_leader_num' and method 'onViewClicked'");
    target.tv_leader_num = Utils.castView(view, R.id.tv_leader_num, "field 'tv_leader_num'", TextView.class);
    viewLeaderNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_app_sign_num, "field 'tv_app_sign_num' and method 'onViewClicked'");
    target.tv_app_sign_num = Utils.castView(view, R.id.tv_app_sign_num, "field 'tv_app_sign_num'", TextView.class);
    viewAppSignNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline_sign_num, "field 'tv_offline_sign_num' and method 'onViewClicked'");
    target.tv_offline_sign_num = Utils.castView(view, R.id.tv_offline_sign_num, "field 'tv_offline_sign_num'", TextView.class);
    viewOfflineSignNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_absent_num, "field 'tv_absent_num' and method 'onViewClicked'");
    target.tv_absent_num = Utils.castView(view, R.id.tv_absent_num, "field 'tv_absent_num'", TextView.class);
    viewAbsentNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_app_leave_num, "field 'tv_app_leave_num' and method 'onViewClicked'");
    target.tv_app_leave_num = Utils.castView(view, R.id.tv_app_leave_num, "field 'tv_app_leave_num'", TextView.class);
    viewAppLeaveNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are fetched and cast in one step.
    target.rv_topic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rv_topic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_activity, "field 'iv_activity' and method 'onViewClicked'");
    target.iv_activity = Utils.castView(view, R.id.iv_activity, "field 'iv_activity'", ImageView.class);
    viewActivityImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name differs from the view id, as the message text shows.
    target.postContents = Utils.findRequiredViewAsType(source, R.id.photo_activity, "field 'postContents'", PhotoContents.class);
    target.rv_file = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rv_file'", RecyclerView.class);
    target.tv_approval_opinion = Utils.findRequiredViewAsType(source, R.id.tv_approval_opinion, "field 'tv_approval_opinion'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tvShhTip = Utils.findRequiredViewAsType(source, R.id.tv_shh_tip, "field 'tvShhTip'", TextView.class);
    // Kept as a plain View, so no cast is needed.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
  }

  /**
   * Must run before the view is destroyed, and only once: the null check throws on a repeat call.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityRecordChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target first, so a failure later in this method still leaves the object marked as
    // unbound.
    this.target = null;

    // Nulls every bound field so the fragment holds no views after its view is gone.
    target.tv_title = null;
    target.tv_type = null;
    target.tv_host = null;
    target.tv_noter = null;
    target.tv_start_time = null;
    target.tv_stop_time = null;
    target.tv_site = null;
    target.tv_member_num = null;
    target.tv_leader_num = null;
    target.tv_app_sign_num = null;
    target.tv_offline_sign_num = null;
    target.tv_absent_num = null;
    target.tv_app_leave_num = null;
    target.rv_topic = null;
    target.iv_activity = null;
    target.postContents = null;
    target.rv_file = null;
    target.tv_approval_opinion = null;
    target.tv12 = null;
    target.tv13 = null;
    target.iv_state = null;
    target.tv11 = null;
    target.tvShhTip = null;
    target.vDivider = null;

    // Detaches each stored listener before dropping the reference, so the view no longer calls
    // back into the fragment.
    viewMemberNum.setOnClickListener(null);
    viewMemberNum = null;
    viewLeaderNum.setOnClickListener(null);
    viewLeaderNum = null;
    viewAppSignNum.setOnClickListener(null);
    viewAppSignNum = null;
    viewOfflineSignNum.setOnClickListener(null);
    viewOfflineSignNum = null;
    viewAbsentNum.setOnClickListener(null);
    viewAbsentNum = null;
    viewAppLeaveNum.setOnClickListener(null);
    viewAppLeaveNum = null;
    viewActivityImage.setOnClickListener(null);
    viewActivityImage = null;
  }
}
