/*
 * Wires a NewUserCenterFragment to the views of its inflated layout and later undoes that wiring.
 * The constructor looks up each view in source by id and stores the typed ones in the fragment's
 * fields. Every clickable view gets a debouncing listener that forwards to the fragment's single
 * onViewClicked(View) handler, and is also kept in a private field so unbind can detach that
 * listener. The constructor runs once per layout and unbind once afterwards; the fragment's bound
 * fields hold views only between those two calls.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.portrait.CircleImageView;

public class NewUserCenterFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private NewUserCenterFragment target;
    /**
     * Each of these 23 fields holds one view that got a click listener in the constructor, kept
     * only so unbind can remove that listener again.
     */
    private android.view.View tvStudyRecordView;
    private android.view.View tvHeartView;
    private android.view.View tvFavView;
    private android.view.View tvQuestionCountView;
    private android.view.View tvChangeVersionView;
    private android.view.View iconUserPortraitView;
    private android.view.View tvHeartCountView;
    private android.view.View tvThoughtView;
    private android.view.View tvSettingTwoCodeView;
    private android.view.View tvSettingMapView;
    private android.view.View tvChangePostView;
    private android.view.View tvSettingHeartToHeartView;
    private android.view.View tvSettingMyOrgView;
    private android.view.View personalCenterView;
    private android.view.View tvGuideView;
    private android.view.View tvSettingView;
    private android.view.View llSignatureView;
    private android.view.View tvSettingFeedBackView;
    private android.view.View tvQuestionView;
    private android.view.View rlNoticeView;
    private android.view.View tvSettingOathView;
    private android.view.View tvFavCountView;
    private android.view.View tvMailView;

    @UiThread
    public NewUserCenterFragment_ViewBinding(final NewUserCenterFragment target, android.view.View source) {
        // Stored first so unbind can later find the fragment whose fields it must clear.
        this.target = target;

        android.view.View view;
        // The pattern repeated below: findRequiredView fails with an exception whose message
        // includes the quoted description when the id is absent, then castView checks the class
        // before the field is set. The one local view variable serves the field, the private field
        // and the listener for the same lookup.
        view = Utils.findRequiredView(source, R.id.icon_user_portrait, "field 'iconUserPortrait' and method 'onViewClicked'");
        target.iconUserPortrait = Utils.castView(view, R.id.icon_user_portrait, "field 'iconUserPortrait'", CircleImageView.class);
        iconUserPortraitView = view;
        // The anonymous listener captures target, so the fragment stays reachable from this view
        // until unbind removes the listener. Butter Knife's debouncing base class ignores further
        // clicks until it re-enables itself on the main thread, so a fast double tap does not call
        // the handler twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                // All 23 listeners call the same method with the clicked view, so any per-view
                // behaviour in onViewClicked has to come from that argument.
                target.onViewClicked(p0);
            }
        });
        // This id and tv_fav come from the com.gtlm.app.comm R class rather than the app's own R,
        // so they resolve against that module's resources.
        target.tvUserName = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        // Field-only bindings like this one get no listener and no private field, so unbind just
        // nulls them on the fragment.
        target.tvUserPartyName = Utils.findRequiredViewAsType(source, R.id.tv_user_party_name, "field 'tvUserPartyName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_fav_count, "field 'tvFavCount' and method 'onViewClicked'");
        target.tvFavCount = Utils.castView(view, R.id.tv_fav_count, "field 'tvFavCount'", TextView.class);
        tvFavCountView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        // If any lookup throws, the constructor stops there: fields and listeners set earlier stay
        // in place, and no binding object exists to undo them.
        view = Utils.findRequiredView(source, R.id.tv_heart, "field 'tvHeart' and method 'onViewClicked'");
        target.tvHeart = Utils.castView(view, R.id.tv_heart, "field 'tvHeart'", TextView.class);
        tvHeartView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_study_record, "field 'tvStudyRecord' and method 'onViewClicked'");
        target.tvStudyRecord = Utils.castView(view, R.id.tv_study_record, "field 'tvStudyRecord'", TextView.class);
        tvStudyRecordView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_thought, "field 'tvThought' and method 'onViewClicked'");
        target.tvThought = Utils.castView(view, R.id.tv_thought, "field 'tvThought'", TextView.class);
        tvThoughtView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
        target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
        tvSettingView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.gtlm.app.comm.R.id.tv_fav, "field 'tvFav' and method 'onViewClicked'");
        target.tvFav = Utils.castView(view, com.gtlm.app.comm.R.id.tv_fav, "field 'tvFav'", TextView.class);
        tvFavView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_question_count, "field 'tvQuestionCount' and method 'onViewClicked'");
        target.tvQuestionCount = Utils.castView(view, R.id.tv_question_count, "field 'tvQuestionCount'", TextView.class);
        tvQuestionCountView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_question, "field 'tvQuestion' and method 'onViewClicked'");
        target.tvQuestion = Utils.castView(view, R.id.tv_question, "field 'tvQuestion'", TextView.class);
        tvQuestionView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_heart_count, "field 'tvHeartCount' and method 'onViewClicked'");
        target.tvHeartCount = Utils.castView(view, R.id.tv_heart_count, "field 'tvHeartCount'", TextView.class);
        tvHeartCountView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        // A run of field-only lookups: findRequiredViewAsType does the lookup and the class check
        // in one call, and these views get no click handling from this binding.
        target.clPersonal = Utils.findRequiredViewAsType(source, R.id.cl_personal, "field 'clPersonal'", ConstraintLayout.class);
        target.tv_notice_num = Utils.findRequiredViewAsType(source, R.id.tv_notice_num, "field 'tv_notice_num'", TextView.class);
        target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
        target.iv_signature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'iv_signature'", ImageView.class);
        // The description uses the fragment's snake_case field name, which is the text that
        // appears in a lookup failure message.
        view = Utils.findRequiredView(source, R.id.tv_mail, "field 'tv_mail' and method 'onViewClicked'");
        target.tv_mail = Utils.castView(view, R.id.tv_mail, "field 'tv_mail'", TextView.class);
        tvMailView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_map, "field 'tvSettingMap' and method 'onViewClicked'");
        target.tvSettingMap = Utils.castView(view, R.id.tv_setting_map, "field 'tvSettingMap'", TextView.class);
        tvSettingMapView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        // vSettingMap is assigned straight from findRequiredView with no cast, so any view class
        // under that id is accepted; vCodeDivider below is handled the same way.
        target.vSettingMap = Utils.findRequiredView(source, R.id.v_setting_map, "field 'vSettingMap'");
        view = Utils.findRequiredView(source, R.id.tv_setting_two_code, "field 'tvSettingTwoCode' and method 'onViewClicked'");
        target.tvSettingTwoCode = Utils.castView(view, R.id.tv_setting_two_code, "field 'tvSettingTwoCode'", TextView.class);
        tvSettingTwoCodeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vCodeDivider = Utils.findRequiredView(source, R.id.v_code_divider, "field 'vCodeDivider'");
        // From here on the views are click targets only: the description names just the method,
        // the fragment gets no field for them, and the private field is the only reference this
        // binding keeps.
        view = Utils.findRequiredView(source, R.id.v_personal_center, "method 'onViewClicked'");
        personalCenterView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_guide, "method 'onViewClicked'");
        tvGuideView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onViewClicked'");
        rlNoticeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_post, "method 'onViewClicked'");
        tvChangePostView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_version, "method 'onViewClicked'");
        tvChangeVersionView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_oath, "method 'onViewClicked'");
        tvSettingOathView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_my_org, "method 'onViewClicked'");
        tvSettingMyOrgView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_heart_to_heart, "method 'onViewClicked'");
        tvSettingHeartToHeartView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_signature, "method 'onViewClicked'");
        llSignatureView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_feed_back, "method 'onViewClicked'");
        tvSettingFeedBackView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reading target into a local and clearing this.target before anything else means a
        // repeated call meets null at the check and throws IllegalStateException instead of
        // clearing twice.
        NewUserCenterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields drops its references to the old view tree; fragment
        // code that reads them after unbind sees null.
        target.iconUserPortrait = null;
        target.tvUserName = null;
        target.tvUserPartyName = null;
        target.tvFavCount = null;
        target.tvHeart = null;
        target.tvStudyRecord = null;
        target.tvThought = null;
        target.tvSetting = null;
        target.tvFav = null;
        target.tvQuestionCount = null;
        target.tvQuestion = null;
        target.tvHeartCount = null;
        target.clPersonal = null;
        target.tv_notice_num = null;
        target.tv_signature = null;
        target.iv_signature = null;
        target.tv_mail = null;
        target.tvSettingMap = null;
        target.vSettingMap = null;
        target.tvSettingTwoCode = null;
        target.vCodeDivider = null;

        // Removing each listener breaks the view-to-fragment reference held by the anonymous
        // listener, then the private field is nulled. Every field set in the constructor is
        // cleared here, so adding a clickable view above needs a matching pair of lines here.
        iconUserPortraitView.setOnClickListener(null);
        iconUserPortraitView = null;
        tvFavCountView.setOnClickListener(null);
        tvFavCountView = null;
        tvHeartView.setOnClickListener(null);
        tvHeartView = null;
        tvStudyRecordView.setOnClickListener(null);
        tvStudyRecordView = null;
        tvThoughtView.setOnClickListener(null);
        tvThoughtView = null;
        tvSettingView.setOnClickListener(null);
        tvSettingView = null;
        tvFavView.setOnClickListener(null);
        tvFavView = null;
        tvQuestionCountView.setOnClickListener(null);
        tvQuestionCountView = null;
        tvQuestionView.setOnClickListener(null);
        tvQuestionView = null;
        tvHeartCountView.setOnClickListener(null);
        tvHeartCountView = null;
        tvMailView.setOnClickListener(null);
        tvMailView = null;
        tvSettingMapView.setOnClickListener(null);
        tvSettingMapView = null;
        tvSettingTwoCodeView.setOnClickListener(null);
        tvSettingTwoCodeView = null;
        personalCenterView.setOnClickListener(null);
        personalCenterView = null;
        tvGuideView.setOnClickListener(null);
        tvGuideView = null;
        rlNoticeView.setOnClickListener(null);
        rlNoticeView = null;
        tvChangePostView.setOnClickListener(null);
        tvChangePostView = null;
        tvChangeVersionView.setOnClickListener(null);
        tvChangeVersionView = null;
        tvSettingOathView.setOnClickListener(null);
        tvSettingOathView = null;
        tvSettingMyOrgView.setOnClickListener(null);
        tvSettingMyOrgView = null;
        tvSettingHeartToHeartView.setOnClickListener(null);
        tvSettingHeartToHeartView = null;
        llSignatureView.setOnClickListener(null);
        llSignatureView = null;
        tvSettingFeedBackView.setOnClickListener(null);
        tvSettingFeedBackView = null;
    }
}
