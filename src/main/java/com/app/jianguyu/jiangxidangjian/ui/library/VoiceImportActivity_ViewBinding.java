/*
 * Binds the voice import screen's views to fields of VoiceImportActivity and routes their events
 * to it through ButterKnife's Unbinder contract. The constructor looks up each required view in
 * the source view and stores it on the activity or in a private field. It then attaches listeners:
 * text changes in et_voice call OnTvSaveChanged, and clicks on tv_save, tv_close and iv_voice all
 * go to the one onClick method. unbind reverses this and may run only once, after which the
 * activity's bound fields are null.
 */
package com.app.jianguyu.jiangxidangjian.ui.library;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class VoiceImportActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private VoiceImportActivity target;
    private View etVoiceView;
    /**
     * Kept so unbind can remove exactly this watcher from et_voice.
     */
    private TextWatcher voiceTextWatcher;
    private View tvSaveView;
    private View tvCloseView;
    private View ivVoiceView;

    @UiThread
    public VoiceImportActivity_ViewBinding(VoiceImportActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView fails with the given description if the id is absent, so a layout
        // without et_voice stops binding here.
        view = Utils.findRequiredView(source, R.id.et_voice, "field 'et_voice' and method 'OnTvSaveChanged'");
        target.et_voice = Utils.castView(view, R.id.et_voice, "field 'et_voice'", EditText.class);
        etVoiceView = view;
        voiceTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit as the text changes; the before and after hooks are left
                // empty.
                target.OnTvSaveChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(voiceTextWatcher);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
        target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
        tvSaveView = view;
        // The debouncing listener absorbs rapid repeated clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_close and iv_voice have no activity field; only their views are kept here so unbind
        // can detach the listeners.
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
        tvCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice, "method 'onClick'");
        ivVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        VoiceImportActivity target = this.target;
        // A second call throws, because the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.et_voice = null;
        target.tv_tip = null;
        target.tv_save = null;
        ((TextView) this.etVoiceView).removeTextChangedListener(this.voiceTextWatcher);
        voiceTextWatcher = null;
        etVoiceView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        tvCloseView.setOnClickListener(null);
        tvCloseView = null;
        ivVoiceView.setOnClickListener(null);
        ivVoiceView = null;
    }
}
