/*
 * Connects NewActivityDetailActivity's view fields to views in its layout and sends clicks on
 * eighteen views to the activity's single onViewClicked method. The constructor finds each view by
 * id and stores it in the matching activity field. For each clickable view it also keeps a private
 * copy here, so unbind can later remove that view's listener. Ids come from the uikit R, the app's
 * R and the comm R, and the layout must contain a view for every one of them. unbind nulls each
 * bound field and detaches each listener, and it can run only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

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

import com.app.jianguyu.jiangxidangjianOld.ui.party.view.SatelliteMenu;
import com.evverio.component.view.photo.PhotoContents;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.round.RoundConstraintLayout;
import com.netease.nim.uikit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewActivityDetailActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind clears it; a null value means the bindings were already
   * cleared.
   */
  private NewActivityDetailActivity target;

  /**
   * Each private View field below holds a clicked view only so unbind can call
   * setOnClickListener(null) on it. Five of them, for img_back, iv_file_in, et_comment,
   * rl_icon_support and rl_icon_collect, have no matching field on the activity.
   */
  private View viewImgBarRight;

  private View viewIvFile;

  private View viewTvFileName;

  private View viewTvAllFile;

  private View viewTvCompile;

  private View viewRclUsers;

  private View viewTvSign;

  private View viewRlVote;

  private View viewRlReport;

  private View viewRlChat;

  private View viewTvMeetingRoom;

  private View viewTvAllFile1;

  private View viewTvRecordEdit0;

  private View viewImgBack;

  private View viewIvFileIn;

  private View viewEtComment;

  private View viewRlIconSupport;

  private View viewRlIconCollect;

  @UiThread
  public NewActivityDetailActivity_ViewBinding(final NewActivityDetailActivity target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click source, findRequiredView fetches it once and
    // castView then checks its type. The message names both uses for the error raised when the id
    // is absent.
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'imgBarRight' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, and names imgBarRight in that error.
    target.imgBarRight = Utils.castView(view, R.id.img_bar_right, "field 'imgBarRight'", ImageView.class);
    viewImgBarRight = view;
    // Every listener here calls the same onViewClicked with the clicked view, so the activity
    // tells the views apart by id. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only fields use findRequiredViewAsType, which looks up the view and checks its type
    // in one step. No private copy is kept for them because they have no listener to remove later.
    target.tvTags = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_tags, "field 'tvTags'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    // tv_unit_name, iv_file and tv_file_name come from the comm R, while most other ids come from
    // the app's R.
    target.tvUnitName = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
    // tv_time, like img_bar_right and img_back, uses the uikit R imported at the top.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_site, "field 'tvSite'", TextView.class);
    view = Utils.findRequiredView(source, com.gtlm.app.comm.R.id.iv_file, "field 'ivFile' and method 'onViewClicked'");
    target.ivFile = Utils.castView(view, com.gtlm.app.comm.R.id.iv_file, "field 'ivFile'", ImageView.class);
    viewIvFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gtlm.app.comm.R.id.tv_file_name, "field 'tvFileName' and method 'onViewClicked'");
    target.tvFileName = Utils.castView(view, com.gtlm.app.comm.R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    viewTvFileName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFileSize = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    target.rlFiles = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rl_files, "field 'rlFiles'", RelativeLayout.class);
    target.tvActivityContent = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_activity_content, "field 'tvActivityContent'", TextView.class);
    target.rvActivityRecord = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rv_activity_record, "field 'rvActivityRecord'", RecyclerView.class);
    target.llActivityRecord = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_activity_record, "field 'llActivityRecord'", LinearLayout.class);
    target.iconThumbUp = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.icon_thumb_up, "field 'iconThumbUp'", ImageView.class);
    target.iconCollect = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.icon_collect, "field 'iconCollect'", ImageView.class);
    // tv_all_file and tv_all_file1 are separate views, and each gets its own field, listener and
    // private copy.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_all_file, "field 'tv_all_file' and method 'onViewClicked'");
    target.tv_all_file = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_all_file, "field 'tv_all_file'", TextView.class);
    viewTvAllFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_compile, "field 'tv_compile' and method 'onViewClicked'");
    target.tv_compile = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_compile, "field 'tv_compile'", TextView.class);
    viewTvCompile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rcl_users is a RoundConstraintLayout, so the whole container is one click target.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rcl_users, "field 'rcl_users' and method 'onViewClicked'");
    target.rcl_users = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.rcl_users, "field 'rcl_users'", RoundConstraintLayout.class);
    viewRclUsers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // refreshLayout, the lists and satelliteMenu get no listener here; the activity sets them up
    // itself.
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_activity_record_tags = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rv_activity_record_tags, "field 'rv_activity_record_tags'", RecyclerView.class);
    target.satelliteMenu = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.satelliteMenu, "field 'satelliteMenu'", SatelliteMenu.class);
    target.rl_activity_detail = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rl_activity_detail, "field 'rl_activity_detail'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_sign, "field 'tv_sign' and method 'onViewClicked'");
    target.tv_sign = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_sign, "field 'tv_sign'", TextView.class);
    viewTvSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rl_vote, "field 'rl_vote' and method 'onViewClicked'");
    target.rl_vote = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.rl_vote, "field 'rl_vote'", RelativeLayout.class);
    viewRlVote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rl_report, "field 'rlReport' and method 'onViewClicked'");
    target.rlReport = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.rl_report, "field 'rlReport'", RelativeLayout.class);
    viewRlReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChatNum = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_chat_num, "field 'tvChatNum'", TextView.class);
    // rl_chat is stored as a plain View in chatView, so no castView step is needed, because
    // findRequiredView already returns a View.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rl_chat, "field 'chatView' and method 'onViewClicked'");
    target.chatView = view;
    viewRlChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_vote_notice = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_vote_notice, "field 'tv_vote_notice'", TextView.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_meeting_room, "field 'tv_meeting_room' and method 'onViewClicked'");
    target.tv_meeting_room = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_meeting_room, "field 'tv_meeting_room'", TextView.class);
    viewTvMeetingRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_imgs = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rl_imgs, "field 'rl_imgs'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_all_file1, "field 'tv_all_file1' and method 'onViewClicked'");
    target.tv_all_file1 = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_all_file1, "field 'tv_all_file1'", TextView.class);
    viewTvAllFile1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id photo_contents is bound to a field named pcContainer, so the id and the field name
    // differ here.
    target.pcContainer = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.photo_contents, "field 'pcContainer'", PhotoContents.class);
    target.rv_activity_members = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rv_activity_members, "field 'rv_activity_members'", RecyclerView.class);
    target.tv_users = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_users, "field 'tv_users'", TextView.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_record_edit0, "field 'tv_record_edit0' and method 'onViewClicked'");
    target.tv_record_edit0 = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_record_edit0, "field 'tv_record_edit0'", TextView.class);
    viewTvRecordEdit0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, the views are bound for clicks only. The activity gets no field for them, so
    // the private copy is the only reference this binding keeps.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.iv_file_in, "method 'onViewClicked'");
    viewIvFileIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // et_comment also gets a click listener, so a tap on the comment field reaches onViewClicked
    // as well.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.et_comment, "method 'onViewClicked'");
    viewEtComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rl_icon_support, "method 'onViewClicked'");
    viewRlIconSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_icon_collect is the last of the eighteen click sources; a new one needs its own private
    // field, listener and clearing lines in unbind.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rl_icon_collect, "method 'onViewClicked'");
    viewRlIconCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor. After the guard, it nulls each bound activity field and removes the
   * listener from each stored clickable view. This releases the views and the anonymous listeners
   * that capture target.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewActivityDetailActivity target = this.target;
    // Calling unbind twice throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the other steps, so a repeated call stops at the guard even if a
    // later step throws.
    this.target = null;

    // All 35 activity fields set in the constructor are nulled here, including chatView and the
    // display-only ones; each new field binding needs a matching line.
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

    // Listeners are removed through the private copies, because five clicked views have no
    // activity field and the others were just nulled on target.
    viewImgBarRight.setOnClickListener(null);
    viewImgBarRight = null;
    viewIvFile.setOnClickListener(null);
    viewIvFile = null;
    viewTvFileName.setOnClickListener(null);
    viewTvFileName = null;
    viewTvAllFile.setOnClickListener(null);
    viewTvAllFile = null;
    viewTvCompile.setOnClickListener(null);
    viewTvCompile = null;
    viewRclUsers.setOnClickListener(null);
    viewRclUsers = null;
    viewTvSign.setOnClickListener(null);
    viewTvSign = null;
    viewRlVote.setOnClickListener(null);
    viewRlVote = null;
    viewRlReport.setOnClickListener(null);
    viewRlReport = null;
    viewRlChat.setOnClickListener(null);
    viewRlChat = null;
    viewTvMeetingRoom.setOnClickListener(null);
    viewTvMeetingRoom = null;
    viewTvAllFile1.setOnClickListener(null);
    viewTvAllFile1 = null;
    viewTvRecordEdit0.setOnClickListener(null);
    viewTvRecordEdit0 = null;
    // img_back's listener is reachable only through viewImgBack, since the activity never held
    // that view.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvFileIn.setOnClickListener(null);
    viewIvFileIn = null;
    viewEtComment.setOnClickListener(null);
    viewEtComment = null;
    viewRlIconSupport.setOnClickListener(null);
    viewRlIconSupport = null;
    // Once this last listener and its copy are cleared, neither this binding nor any bound view
    // still refers to target.
    viewRlIconCollect.setOnClickListener(null);
    viewRlIconCollect = null;
  }
}
