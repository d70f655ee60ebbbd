/*
 * Connects NewActivityDetailActivity's fields to the views of an inflated layout and sends clicks
 * on many of those views to its single onViewClicked(View) handler. The constructor looks up each
 * view by id in source, casts it to the field's declared type and assigns it to the target. For
 * clickable views it also keeps its own reference and installs a debouncing click listener. unbind
 * reverses this: it clears the target's fields, detaches every listener it installed and drops its
 * references, and it can succeed only once per binding. Every listener passes the clicked view to
 * the same method, so the handler must tell views apart by their id.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.ui.party.view.SatelliteMenu;
import com.evverio.component.view.photo.PhotoContents;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.round.RoundConstraintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewActivityDetailActivity_ViewBinding implements Unbinder {
  /**
   * The target whose fields are filled. unbind sets it to null and uses that as the sign that the
   * binding has already been released.
   */
  private NewActivityDetailActivity activity;

  /**
   * These View references exist only so unbind can remove the click listeners set here. They are
   * either the same objects assigned to the target's fields or, like the back button, views the
   * target never stores.
   */
  private View imgBarRightView;

  private View ivFileView;

  private View tvFileNameView;

  private View tvAllFileView;

  private View tvCompileView;

  private View rclUsersView;

  private View tvSignView;

  private View rlVoteView;

  private View rlReportView;

  private View rlChatView;

  private View tvMeetingRoomView;

  private View tvAllFile1View;

  private View tvRecordEdit0View;

  private View imgBackView;

  private View ivFileInView;

  private View etCommentView;

  private View rlIconSupportView;

  private View rlIconCollectView;

  /**
   * Must run on the UI thread after source holds the inflated layout. If any id is missing, the
   * required-view lookup throws, and the fields assigned before that point stay set.
   */
  @UiThread
  public NewActivityDetailActivity_ViewBinding(NewActivityDetailActivity target, View source) {
    this.activity = target;

    // A reused scratch variable. Each clickable view is first fetched as a plain View, so the same
    // object can be cast into the field, saved for unbind and given a listener.
    View view;
    // The description string is used only in the exception message when the id is absent, naming
    // the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'imgBarRight' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView, again naming the field in the
    // message.
    target.imgBarRight = Utils.castView(view, R.id.img_bar_right, "field 'imgBarRight'", ImageView.class);
    imgBarRightView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once. p0 is the clicked view, which the handler uses to branch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are fetched and cast in one call and are not kept by the
    // binding, because unbind only needs to null the target field.
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tvTags'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_file, "field 'ivFile' and method 'onViewClicked'");
    target.ivFile = Utils.castView(view, R.id.iv_file, "field 'ivFile'", ImageView.class);
    ivFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_file_name, "field 'tvFileName' and method 'onViewClicked'");
    target.tvFileName = Utils.castView(view, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    tvFileNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    target.rlFiles = Utils.findRequiredViewAsType(source, R.id.rl_files, "field 'rlFiles'", RelativeLayout.class);
    target.tvActivityContent = Utils.findRequiredViewAsType(source, R.id.tv_activity_content, "field 'tvActivityContent'", TextView.class);
    target.rvActivityRecord = Utils.findRequiredViewAsType(source, R.id.rv_activity_record, "field 'rvActivityRecord'", RecyclerView.class);
    target.llActivityRecord = Utils.findRequiredViewAsType(source, R.id.ll_activity_record, "field 'llActivityRecord'", LinearLayout.class);
    target.iconThumbUp = Utils.findRequiredViewAsType(source, R.id.icon_thumb_up, "field 'iconThumbUp'", ImageView.class);
    target.iconCollect = Utils.findRequiredViewAsType(source, R.id.icon_collect, "field 'iconCollect'", ImageView.class);
    // Field names are written exactly as declared in the target, including the snake_case ones.
    // Renaming a field in the activity means changing the assignment here too.
    view = Utils.findRequiredView(source, R.id.tv_all_file, "field 'tv_all_file' and method 'onViewClicked'");
    target.tv_all_file = Utils.castView(view, R.id.tv_all_file, "field 'tv_all_file'", TextView.class);
    tvAllFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_compile, "field 'tv_compile' and method 'onViewClicked'");
    target.tv_compile = Utils.castView(view, R.id.tv_compile, "field 'tv_compile'", TextView.class);
    tvCompileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rcl_users, "field 'rcl_users' and method 'onViewClicked'");
    // A layout container, not a button, is made clickable here; a click listener works on any View
    // type.
    target.rcl_users = Utils.castView(view, R.id.rcl_users, "field 'rcl_users'", RoundConstraintLayout.class);
    rclUsersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout is only bound here. Any refresh listener has to be attached by the
    // activity itself.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_activity_record_tags = Utils.findRequiredViewAsType(source, R.id.rv_activity_record_tags, "field 'rv_activity_record_tags'", RecyclerView.class);
    target.satelliteMenu = Utils.findRequiredViewAsType(source, R.id.satelliteMenu, "field 'satelliteMenu'", SatelliteMenu.class);
    target.rl_activity_detail = Utils.findRequiredViewAsType(source, R.id.rl_activity_detail, "field 'rl_activity_detail'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tv_sign' and method 'onViewClicked'");
    target.tv_sign = Utils.castView(view, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vote, "field 'rl_vote' and method 'onViewClicked'");
    target.rl_vote = Utils.castView(view, R.id.rl_vote, "field 'rl_vote'", RelativeLayout.class);
    rlVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_report, "field 'rlReport' and method 'onViewClicked'");
    target.rlReport = Utils.castView(view, R.id.rl_report, "field 'rlReport'", RelativeLayout.class);
    rlReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChatNum = Utils.findRequiredViewAsType(source, R.id.tv_chat_num, "field 'tvChatNum'", TextView.class);
    // The chat row is stored as a plain View with no cast, so any view class in the layout is
    // accepted for chatView.
    view = Utils.findRequiredView(source, R.id.rl_chat, "field 'chatView' and method 'onViewClicked'");
    target.chatView = view;
    rlChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_vote_notice = Utils.findRequiredViewAsType(source, R.id.tv_vote_notice, "field 'tv_vote_notice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_meeting_room, "field 'tv_meeting_room' and method 'onViewClicked'");
    target.tv_meeting_room = Utils.castView(view, R.id.tv_meeting_room, "field 'tv_meeting_room'", TextView.class);
    tvMeetingRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_imgs = Utils.findRequiredViewAsType(source, R.id.rl_imgs, "field 'rl_imgs'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all_file1, "field 'tv_all_file1' and method 'onViewClicked'");
    target.tv_all_file1 = Utils.castView(view, R.id.tv_all_file1, "field 'tv_all_file1'", TextView.class);
    tvAllFile1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id photo_contents differs from the field name pcContainer; only the id has to
    // match the layout.
    target.pcContainer = Utils.findRequiredViewAsType(source, R.id.photo_contents, "field 'pcContainer'", PhotoContents.class);
    target.rv_activity_members = Utils.findRequiredViewAsType(source, R.id.rv_activity_members, "field 'rv_activity_members'", RecyclerView.class);
    target.tv_users = Utils.findRequiredViewAsType(source, R.id.tv_users, "field 'tv_users'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_record_edit0, "field 'tv_record_edit0' and method 'onViewClicked'");
    target.tv_record_edit0 = Utils.castView(view, R.id.tv_record_edit0, "field 'tv_record_edit0'", TextView.class);
    tvRecordEdit0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views only get listeners. The target has no fields for them, so the
    // binding's own references are the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_file_in, "method 'onViewClicked'");
    ivFileInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_comment is bound for clicks only, so tapping it reaches onViewClicked the same way the
    // buttons do; its text is not reached through this binding.
    view = Utils.findRequiredView(source, R.id.et_comment, "method 'onViewClicked'");
    etCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_icon_support, "method 'onViewClicked'");
    rlIconSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_icon_collect, "method 'onViewClicked'");
    rlIconCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewActivityDetailActivity target = this.activity;
    // A second unbind call fails here with a clear message instead of hitting null references
    // further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding counts as released; the local variable keeps the target
    // reachable for the clearing below.
    this.activity = null;

    // Nulling the target's fields lets the old view tree be released. Any field the activity reads
    // after this will be null.
    target.imgBarRight = null;
    target.tvTags = null;
    target.ivHead = null;
    target.tvUnitName = null;
    target.tvTime = null;
    target.tvSite = null;
    target.ivFile = null;
    target.tvFileName = null;
    target.tvFileSize = null;
    target.rlFiles = null;
    target.tvActivityContent = null;
    target.rvActivityRecord = null;
    target.llActivityRecord = null;
    target.iconThumbUp = null;
    target.iconCollect = null;
    target.tv_all_file = null;
    target.tv_compile = null;
    target.rcl_users = null;
    target.refreshLayout = null;
    target.rv_activity_record_tags = null;
    target.satelliteMenu = null;
    target.rl_activity_detail = null;
    target.tv_sign = null;
    target.rl_vote = null;
    target.rlReport = null;
    target.tvChatNum = null;
    target.chatView = null;
    target.tv_vote_notice = null;
    target.tv_meeting_room = null;
    target.rl_imgs = null;
    target.tv_all_file1 = null;
    target.pcContainer = null;
    target.rv_activity_members = null;
    target.tv_users = null;
    target.tv_record_edit0 = null;

    // Listeners are removed too, because each one captures the target parameter and would
    // otherwise keep the activity reachable from the views.
    imgBarRightView.setOnClickListener(null);
    imgBarRightView = null;
    ivFileView.setOnClickListener(null);
    ivFileView = null;
    tvFileNameView.setOnClickListener(null);
    tvFileNameView = null;
    tvAllFileView.setOnClickListener(null);
    tvAllFileView = null;
    tvCompileView.setOnClickListener(null);
    tvCompileView = null;
    rclUsersView.setOnClickListener(null);
    rclUsersView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    rlVoteView.setOnClickListener(null);
    rlVoteView = null;
    rlReportView.setOnClickListener(null);
    rlReportView = null;
    rlChatView.setOnClickListener(null);
    rlChatView = null;
    tvMeetingRoomView.setOnClickListener(null);
    tvMeetingRoomView = null;
    tvAllFile1View.setOnClickListener(null);
    tvAllFile1View = null;
    tvRecordEdit0View.setOnClickListener(null);
    tvRecordEdit0View = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ivFileInView.setOnClickListener(null);
    ivFileInView = null;
    etCommentView.setOnClickListener(null);
    etCommentView = null;
    rlIconSupportView.setOnClickListener(null);
    rlIconSupportView = null;
    rlIconCollectView.setOnClickListener(null);
    rlIconCollectView = null;
  }
}
