/*
 * Binds a PartyFeeReminderActivity to the views of an already inflated layout using ButterKnife
 * helpers. The constructor looks up each view by id in the source view, casts it to the declared
 * type and stores it in the activity's fields. It also attaches click listeners to six of those
 * views. Those six views are also kept in this object's own fields so that unbind can later detach
 * their listeners. The constructor runs first and unbind may succeed only once; afterwards the
 * activity's bound fields are all null.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.custom.AudioMessageRecordButton;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

public class PartyFeeReminderActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the activity's fields; it becomes null after unbind, which is
   * how a repeated call is detected.
   */
  private PartyFeeReminderActivity target;

  /**
   * Kept apart from the activity's field because unbind nulls that field first but still needs the
   * view to remove its click listener.
   */
  private View ivPlayView;

  private View tvPeopleView;

  private View tvWordView;

  private View tvAudioView;

  private View tvWaySmsView;

  private View tvWayPushView;

  /**
   * Must run on the UI thread. Each lookup throws if the id is missing from source or the view has
   * a different type, naming the field in the message. So a layout lacking any of these ids fails
   * at bind time rather than with a later NullPointerException.
   */
  @UiThread
    public PartyFeeReminderActivity_ViewBinding(final PartyFeeReminderActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: fetched once untyped, cast for the activity field, then
    // given its listener.
    View view;
    target.commTitleBar = Utils.findRequiredViewAsType(source, R.id.commTitleBar, "field 'commTitleBar'", CommTitleBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvRecordingTime = Utils.findRequiredViewAsType(source, R.id.tv_recording_time, "field 'tvRecordingTime'", TextView.class);
    target.rllRecording = Utils.findRequiredViewAsType(source, R.id.rll_recording, "field 'rllRecording'", RoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    // The debouncing listener ignores a click that arrives before the main thread's next loop turn
    // after an accepted click, so a fast double tap does not call the handler twice. The anonymous
    // class captures target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.sbPlay = Utils.findRequiredViewAsType(source, R.id.sb_play, "field 'sbPlay'", SeekBar.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.rllPlay = Utils.findRequiredViewAsType(source, R.id.rll_play, "field 'rllPlay'", RoundLinearLayout.class);
    // All six clickable views call the same onViewClicked, so that handler receives each of them
    // and only the passed view tells them apart.
    view = Utils.findRequiredView(source, R.id.tv_people, "field 'tvPeople' and method 'onViewClicked'");
    target.tvPeople = Utils.castView(view, R.id.tv_people, "field 'tvPeople'", TextView.class);
    tvPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_word, "field 'tvWord' and method 'onViewClicked'");
    target.tvWord = Utils.castView(view, R.id.tv_word, "field 'tvWord'", TextView.class);
    tvWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audio, "field 'tvAudio' and method 'onViewClicked'");
    target.tvAudio = Utils.castView(view, R.id.tv_audio, "field 'tvAudio'", TextView.class);
    tvAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ivRecord, tvRecord and clRecord are only looked up and cast; this binding attaches no
    // listener to them.
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", AudioMessageRecordButton.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    target.clRecord = Utils.findRequiredViewAsType(source, R.id.cl_record, "field 'clRecord'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_way_sms, "field 'tvWaySms' and method 'onViewClicked'");
    target.tvWaySms = Utils.castView(view, R.id.tv_way_sms, "field 'tvWaySms'", TextView.class);
    tvWaySmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_way_push, "field 'tvWayPush' and method 'onViewClicked'");
    target.tvWayPush = Utils.castView(view, R.id.tv_way_push, "field 'tvWayPush'", TextView.class);
    tvWayPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyFeeReminderActivity target = this.target;
    // A second call fails here instead of dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's references are cleared; the views themselves are untouched apart from
    // the listeners below.
    target.commTitleBar = null;
    target.etContent = null;
    target.tvRecordingTime = null;
    target.rllRecording = null;
    target.ivPlay = null;
    target.tvProgress = null;
    target.sbPlay = null;
    target.tvDuration = null;
    target.rllPlay = null;
    target.tvPeople = null;
    target.tvWord = null;
    target.tvAudio = null;
    target.ivRecord = null;
    target.tvRecord = null;
    target.clRecord = null;
    target.tvWaySms = null;
    target.tvWayPush = null;

    // Removing each listener drops its captured reference to the activity, so views that outlive
    // the activity do not keep it reachable.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    tvPeopleView.setOnClickListener(null);
    tvPeopleView = null;
    tvWordView.setOnClickListener(null);
    tvWordView = null;
    tvAudioView.setOnClickListener(null);
    tvAudioView = null;
    tvWaySmsView.setOnClickListener(null);
    tvWaySmsView = null;
    tvWayPushView.setOnClickListener(null);
    tvWayPushView = null;
  }
}
