/*
 * Connects the views of an EditActivityRecordFragment layout to that fragment's fields and routes
 * their events back to its methods. The constructor looks up each required view in the source view
 * and casts it onto the matching target field. It then attaches one of two listeners: a text
 * watcher that calls a per-field change method on every edit, or a debouncing click listener that
 * calls the shared onViewClicked. It keeps its own references to every view that got a listener,
 * and to each watcher, so unbind can detach exactly those listeners. unbind is meant to run once
 * after construction; a second call throws because the target is already cleared.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class EditActivityRecordFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets this to null, and that null is also how a
   * repeated unbind is detected.
   */
  private EditActivityRecordFragment target;

  /**
   * Each view and watcher pair is kept only so unbind can remove that same watcher instance,
   * because removeTextChangedListener needs the exact object that was added.
   */
  private View titleView;
  private TextWatcher titleWatcher;
  private View hostView;
  private TextWatcher hostWatcher;
  private View noterView;
  private TextWatcher noterWatcher;
  /**
   * Click-only views keep no listener object, since unbind clears them by setting a null click
   * listener.
   */
  private View startTimeView;
  private View stopTimeView;
  private View siteView;
  private TextWatcher siteWatcher;
  private View memberNumView;
  private View leaderNumView;
  private View appSignNumView;
  private View offlineSignNumView;
  private View absentNumView;
  private View appLeaveNumView;
  private View addTopicView;
  private View addFileView;

  /**
   * Runs on the UI thread. findRequiredView throws if an id is missing from source, so the layout
   * must contain every view named here. The description strings only appear in those error
   * messages.
   */
  @UiThread
  public EditActivityRecordFragment_ViewBinding(final EditActivityRecordFragment target, View source) {
    this.target = target;

    // Reused for each lookup that also needs a listener. Views bound only to a field go through
    // findRequiredViewAsType instead.
    View view;
    view = Utils.findRequiredView(source, R.id.et_title, "field 'et_title' and method 'onEtTitleChange'");
    target.et_title = Utils.castView(view, R.id.et_title, "field 'et_title'", EditText.class);
    titleView = view;
    // Only onTextChanged forwards to the fragment, and it fires on every edit, including a setText
    // from code. The fragment's change method therefore also runs when code fills the field.
    titleWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEtTitleChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(titleWatcher);
    // tv_type is bound as a field only, with no listener, so unbind just nulls it.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_host, "field 'et_host' and method 'onEtHostChange'");
    target.et_host = Utils.castView(view, R.id.et_host, "field 'et_host'", EditText.class);
    hostView = view;
    hostWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEtHostChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(hostWatcher);
    view = Utils.findRequiredView(source, R.id.et_noter, "field 'et_noter' and method 'onEtNoterChange'");
    target.et_noter = Utils.castView(view, R.id.et_noter, "field 'et_noter'", EditText.class);
    noterView = view;
    noterWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEtNoterChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(noterWatcher);
    // DebouncingOnClickListener drops a click that follows right after another, so a rapid double
    // tap reaches onViewClicked only once.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onViewClicked'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All click targets share onViewClicked and pass the clicked view, so the fragment must
        // tell them apart by view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop_time, "field 'tv_stop_time' and method 'onViewClicked'");
    target.tv_stop_time = Utils.castView(view, R.id.tv_stop_time, "field 'tv_stop_time'", TextView.class);
    stopTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_site, "field 'et_site' and method 'onEtSiteChange'");
    target.et_site = Utils.castView(view, R.id.et_site, "field 'et_site'", EditText.class);
    siteView = view;
    siteWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEtSiteChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(siteWatcher);
    view = Utils.findRequiredView(source, R.id.tv_member_num, "field 'tv_member_num' and method 'onViewClicked'");
    target.tv_member_num = Utils.castView(view, R.id.tv_member_num, "field 'tv_member_num'", TextView.class);
    memberNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leader_num, "field 'tv_leader_num' and method 'onViewClicked'");
    target.tv_leader_num = Utils.castView(view, R.id.tv_leader_num, "field 'tv_leader_num'", TextView.class);
    leaderNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_app_sign_num, "field 'tv_app_sign_num' and method 'onViewClicked'");
    target.tv_app_sign_num = Utils.castView(view, R.id.tv_app_sign_num, "field 'tv_app_sign_num'", TextView.class);
    appSignNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline_sign_num, "field 'tv_offline_sign_num' and method 'onViewClicked'");
    target.tv_offline_sign_num = Utils.castView(view, R.id.tv_offline_sign_num, "field 'tv_offline_sign_num'", TextView.class);
    offlineSignNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_absent_num, "field 'tv_absent_num' and method 'onViewClicked'");
    target.tv_absent_num = Utils.castView(view, R.id.tv_absent_num, "field 'tv_absent_num'", TextView.class);
    absentNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_app_leave_num, "field 'tv_app_leave_num' and method 'onViewClicked'");
    target.tv_app_leave_num = Utils.castView(view, R.id.tv_app_leave_num, "field 'tv_app_leave_num'", TextView.class);
    appLeaveNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three lists are only assigned here. Their adapters and contents are left to the
    // fragment.
    target.rv_topic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rv_topic'", RecyclerView.class);
    target.rv_photos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rv_photos'", RecyclerView.class);
    target.rv_file = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rv_file'", RecyclerView.class);
    // tv_add_topic and tv_add_file have no target field, so only the references kept here can
    // reach them to clear their listeners.
    view = Utils.findRequiredView(source, R.id.tv_add_topic, "method 'onViewClicked'");
    addTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_file, "method 'onViewClicked'");
    addFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclass overrides must call this so the fragment's fields and listeners are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local first lets the field be nulled at once, so a second unbind fails at the
    // check instead of clearing things twice.
    EditActivityRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the fragment holding no view references after unbinding.
    target.et_title = null;
    target.tv_type = null;
    target.et_host = null;
    target.et_noter = null;
    target.tv_start_time = null;
    target.tv_stop_time = null;
    target.et_site = null;
    target.tv_member_num = null;
    target.tv_leader_num = null;
    target.tv_app_sign_num = null;
    target.tv_offline_sign_num = null;
    target.tv_absent_num = null;
    target.tv_app_leave_num = null;
    target.rv_topic = null;
    target.rv_photos = null;
    target.rv_file = null;

    ((TextView)titleView).removeTextChangedListener(titleWatcher);
    // Nulled only after the removal above, which needs this exact watcher instance.
    titleWatcher = null;
    titleView = null;
    ((TextView)hostView).removeTextChangedListener(hostWatcher);
    hostWatcher = null;
    hostView = null;
    ((TextView)noterView).removeTextChangedListener(noterWatcher);
    noterWatcher = null;
    noterView = null;
    // A null click listener detaches the debouncing listener, which captured the fragment as
    // target.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    stopTimeView.setOnClickListener(null);
    stopTimeView = null;
    ((TextView)siteView).removeTextChangedListener(siteWatcher);
    siteWatcher = null;
    siteView = null;
    memberNumView.setOnClickListener(null);
    memberNumView = null;
    leaderNumView.setOnClickListener(null);
    leaderNumView = null;
    appSignNumView.setOnClickListener(null);
    appSignNumView = null;
    offlineSignNumView.setOnClickListener(null);
    offlineSignNumView = null;
    absentNumView.setOnClickListener(null);
    absentNumView = null;
    appLeaveNumView.setOnClickListener(null);
    appLeaveNumView = null;
    addTopicView.setOnClickListener(null);
    addTopicView = null;
    addFileView.setOnClickListener(null);
    addFileView = null;
  }
}
