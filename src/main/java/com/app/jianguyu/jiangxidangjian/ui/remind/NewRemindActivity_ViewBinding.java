/*
 * Binds the views of NewRemindActivity from a source view into the activity's fields, and gives
 * six of them debounced click listeners that all call the same target.onViewClicked, so the
 * activity tells clicks apart by the view it receives. The constructor binds everything at once,
 * and unbind reverses it: it clears every field and detaches every listener. Unbind may run only
 * once; a second call throws.
 */
package com.app.jianguyu.jiangxidangjian.ui.remind;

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
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.titlebar.CommTitleBar;

public class NewRemindActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as already cleared.
     */
    private NewRemindActivity target;

    /**
     * Clickable views are kept here so that unbind can remove their listeners after the activity's
     * own fields have been nulled.
     */
    private View playView;
    private View peopleView;
    private View waySmsView;
    private View wayPushView;
    private View wordView;
    private View audioView;

    @UiThread
    public NewRemindActivity_ViewBinding(final NewRemindActivity target, View source) {
        this.target = target;

        target.commTitleBar = Utils.findRequiredViewAsType(source, R.id.commTitleBar, "field 'commTitleBar'", CommTitleBar.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.rtvRecordingMark = Utils.findRequiredViewAsType(source, R.id.rtv_recording_mark, "field 'rtvRecordingMark'", RoundTextView.class);
        target.tvRecordingTime = Utils.findRequiredViewAsType(source, R.id.tv_recording_time, "field 'tvRecordingTime'", TextView.class);
        target.rllRecording = Utils.findRequiredViewAsType(source, R.id.rll_recording, "field 'rllRecording'", RoundLinearLayout.class);
        // Looked up and cast in two steps because the untyped view is also stored and given a
        // listener.
        View ivPlay = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(ivPlay, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        playView = ivPlay;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // calls onViewClicked only once.
        ivPlay.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so the single handler can tell which of the six
                // views was tapped.
                target.onViewClicked(p0);

            }
        });
        // The playback progress views below are bound only as fields and get no listeners.
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.sbPlay = Utils.findRequiredViewAsType(source, R.id.sb_play, "field 'sbPlay'", SeekBar.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.rllPlay = Utils.findRequiredViewAsType(source, R.id.rll_play, "field 'rllPlay'", RoundLinearLayout.class);
        // People selector; it shares onViewClicked with the other clickable views.
        View tvPeople = Utils.findRequiredView(source, R.id.tv_people, "field 'tvPeople' and method 'onViewClicked'");
        target.tvPeople = Utils.castView(tvPeople, R.id.tv_people, "field 'tvPeople'", TextView.class);
        peopleView = tvPeople;
        tvPeople.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);

            }
        });
        // The SMS and push delivery options are bound the same way, each with its own listener.
        View tvWaySms = Utils.findRequiredView(source, R.id.tv_way_sms, "field 'tvWaySms' and method 'onViewClicked'");
        target.tvWaySms = Utils.castView(tvWaySms, R.id.tv_way_sms, "field 'tvWaySms'", TextView.class);
        waySmsView = tvWaySms;
        tvWaySms.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);

            }
        });
        View tvWayPush = Utils.findRequiredView(source, R.id.tv_way_push, "field 'tvWayPush' and method 'onViewClicked'");
        target.tvWayPush = Utils.castView(tvWayPush, R.id.tv_way_push, "field 'tvWayPush'", TextView.class);
        wayPushView = tvWayPush;
        tvWayPush.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);

            }
        });
        // The text and audio mode toggles follow the same pattern as the views above.
        View tvWord = Utils.findRequiredView(source, R.id.tv_word, "field 'tvWord' and method 'onViewClicked'");
        target.tvWord = Utils.castView(tvWord, R.id.tv_word, "field 'tvWord'", TextView.class);
        wordView = tvWord;
        tvWord.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);

            }
        });
        View tvAudio = Utils.findRequiredView(source, R.id.tv_audio, "field 'tvAudio' and method 'onViewClicked'");
        target.tvAudio = Utils.castView(tvAudio, R.id.tv_audio, "field 'tvAudio'", TextView.class);
        audioView = tvAudio;
        tvAudio.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);

            }
        });
        // The recording controls are bound as fields only; any touch handling for them is set
        // elsewhere.
        target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", AudioMessageRecordButton.class);
        target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
        target.clRecord = Utils.findRequiredViewAsType(source, R.id.cl_record, "field 'clRecord'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the field be cleared while the old target is still at hand to null its
        // views.
        NewRemindActivity target = this.target;
        if (target == null) {
            // Guards against a second unbind, which would otherwise fail on the already-nulled
            // click views below.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to views of the old layout.
        target.commTitleBar = null;
        target.etContent = null;
        target.rtvRecordingMark = null;
        target.tvRecordingTime = null;
        target.rllRecording = null;
        target.ivPlay = null;
        target.tvProgress = null;
        target.sbPlay = null;
        target.tvDuration = null;
        target.rllPlay = null;
        target.tvPeople = null;
        target.tvWaySms = null;
        target.tvWayPush = null;
        target.tvWord = null;
        target.tvAudio = null;
        target.ivRecord = null;
        target.tvRecord = null;
        target.clRecord = null;
        // Removing each listener breaks the link from the view to the listener, which holds the
        // activity as target.
        playView.setOnClickListener(null);
        playView = null;
        peopleView.setOnClickListener(null);
        peopleView = null;
        waySmsView.setOnClickListener(null);
        waySmsView = null;
        wayPushView.setOnClickListener(null);
        wayPushView = null;
        wordView.setOnClickListener(null);
        wordView = null;
        audioView.setOnClickListener(null);
        audioView = null;
    }
}
