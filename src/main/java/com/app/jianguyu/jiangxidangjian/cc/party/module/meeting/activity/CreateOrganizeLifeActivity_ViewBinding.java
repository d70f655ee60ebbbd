/*
 * Connects the layout views of CreateOrganizeLifeActivity to its fields and routes taps on fifteen
 * of those views to its single onViewClicked handler. The constructor looks up each view by
 * resource id in the given root, casts it to the field's type and stores it on the activity. For
 * clickable views it also keeps its own reference so the listener can be removed later. unbind
 * reverses both steps and may run only once, after which the binding holds no activity. Every
 * lookup is required, so a layout missing any of these ids fails at construction instead of
 * leaving a null field.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.avator.FlowLayout;

/**
 *  组织生活
 */

public class CreateOrganizeLifeActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. The constructor sets it and unbind clears it; unbind uses null
     * here to detect a second call.
     */
    private CreateOrganizeLifeActivity target;

    /**
     * Clickable views are held here, apart from the activity's fields, so unbind can still detach
     * their listeners after the activity's own references have been nulled.
     */
    private View ivBackView;
    private View tvConfirmView;
    private View tvFromOrgSelectView;
    private View tvIssueSelectView;
    private View tvContentEditView;
    private View tvFileSelectView;
    private View tvJoinPeopleSelectView;
    private View tvAttendanceSelectView;
    private View tvStartTimeView;
    private View tvEndTimeView;
    private View ivSignSwitchView;
    private View ivPlaceSelectView;
    private View tvMoreSettingSetView;
    private View tvSelectTagView;
    /**
     * The only clickable view with no matching activity field, so this reference is the only
     * handle unbind has for removing its listener.
     */
    private View tvStudyEditView;

    /**
     * Must run on the main thread because it reads the view tree and sets listeners. source must
     * be a root whose hierarchy contains every id used below.
     */
    @UiThread
    public CreateOrganizeLifeActivity_ViewBinding(final CreateOrganizeLifeActivity target, View source) {
        // Stored first so the listeners below and a later unbind can reach the activity.
        this.target = target;

        // Reused for each clickable view. It carries the uncast result of findRequiredView into
        // castView, into the matching holder field and into setOnClickListener.
        View view;
        // The description string only feeds the IllegalStateException message thrown when the id
        // is absent or the view has another type, naming the field involved.
        target.flJoinPeople = Utils.findRequiredViewAsType(source, R.id.fl_join_people, "field 'flJoinPeople'", FlowLayout.class);
        target.flAttendancePeople = Utils.findRequiredViewAsType(source, R.id.fl_attendance_people, "field 'flAttendancePeople'", FlowLayout.class);
        // Clickable views take two steps instead of findRequiredViewAsType because the same uncast
        // View is needed both for the typed field and for attaching the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap calls onViewClicked once. Every listener here calls that
        // same method with the tapped view, so the handler must tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvCancel and tvTitle are bound as fields only. No listener is attached here, so taps on
        // them never reach onViewClicked through this class.
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvFromOrgTip = Utils.findRequiredViewAsType(source, R.id.tv_from_org_tip, "field 'tvFromOrgTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_from_org_select, "field 'tvFromOrgSelect' and method 'onViewClicked'");
        target.tvFromOrgSelect = Utils.castView(view, R.id.tv_from_org_select, "field 'tvFromOrgSelect'", TextView.class);
        tvFromOrgSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etTopicInput = Utils.findRequiredViewAsType(source, R.id.et_topic_input, "field 'etTopicInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_issue_select, "field 'tvIssueSelect' and method 'onViewClicked'");
        target.tvIssueSelect = Utils.castView(view, R.id.tv_issue_select, "field 'tvIssueSelect'", TextView.class);
        tvIssueSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The RecyclerViews are only located and stored. Adapters and layout managers are not set
        // here.
        target.rcvIssueShow = Utils.findRequiredViewAsType(source, R.id.rcv_issue_show, "field 'rcvIssueShow'", RecyclerView.class);
        target.rcvStudyShow = Utils.findRequiredViewAsType(source, R.id.rcv_study_show, "field 'rcvStudyShow'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_content_edit, "field 'tvContentEdit' and method 'onViewClicked'");
        target.tvContentEdit = Utils.castView(view, R.id.tv_content_edit, "field 'tvContentEdit'", TextView.class);
        tvContentEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rtContent = Utils.findRequiredViewAsType(source, R.id.rt_content, "field 'rtContent'", TextView.class);
        // Bound as a plain View with no cast, so any widget type at this id is accepted.
        target.contentDivider = Utils.findRequiredView(source, R.id.v_content_divider, "field 'contentDivider'");
        view = Utils.findRequiredView(source, R.id.tv_file_select, "field 'tvFileSelect' and method 'onViewClicked'");
        target.tvFileSelect = Utils.castView(view, R.id.tv_file_select, "field 'tvFileSelect'", TextView.class);
        tvFileSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rcvFileShow = Utils.findRequiredViewAsType(source, R.id.rcv_file_show, "field 'rcvFileShow'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_join_people_select, "field 'tvJoinPeopleSelect' and method 'onViewClicked'");
        target.tvJoinPeopleSelect = Utils.castView(view, R.id.tv_join_people_select, "field 'tvJoinPeopleSelect'", TextView.class);
        tvJoinPeopleSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_attendance_select, "field 'tvAttendanceSelect' and method 'onViewClicked'");
        target.tvAttendanceSelect = Utils.castView(view, R.id.tv_attendance_select, "field 'tvAttendanceSelect'", TextView.class);
        tvAttendanceSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The start and end time views both route to the shared handler, which must branch on the
        // view id to know which time is being picked.
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        tvStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        tvEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The place text field gets no listener, while the ivPlaceSelect icon bound just below is
        // clickable.
        target.etPlaceSelect = Utils.findRequiredViewAsType(source, R.id.et_place_select, "field 'etPlaceSelect'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_sign_switch, "field 'ivSignSwitch' and method 'onViewClicked'");
        target.ivSignSwitch = Utils.castView(view, R.id.iv_sign_switch, "field 'ivSignSwitch'", ImageView.class);
        ivSignSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_place_select, "field 'ivPlaceSelect' and method 'onViewClicked'");
        target.ivPlaceSelect = Utils.castView(view, R.id.iv_place_select, "field 'ivPlaceSelect'", ImageView.class);
        ivPlaceSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_setting_set, "field 'tvMoreSettingSet' and method 'onViewClicked'");
        target.tvMoreSettingSet = Utils.castView(view, R.id.tv_more_setting_set, "field 'tvMoreSettingSet'", TextView.class);
        tvMoreSettingSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // If the widget at this id is not a LinearLayout, the lookup throws at bind time.
        target.llActivityTag = Utils.findRequiredViewAsType(source, R.id.ll_activity_tag, "field 'llActivityTag'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select_tag, "field 'tvSelectTag' and method 'onViewClicked'");
        target.tvSelectTag = Utils.castView(view, R.id.tv_select_tag, "field 'tvSelectTag'", TextView.class);
        tvSelectTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rcvTagShow = Utils.findRequiredViewAsType(source, R.id.rcv_tag_show, "field 'rcvTagShow'", RecyclerView.class);
        // The description names only the method because this view is wired for clicks but never
        // stored on the activity.
        view = Utils.findRequiredView(source, R.id.tv_study_edit, "method 'onViewClicked'");
        tvStudyEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A second call throws IllegalStateException. The target is cleared before anything else, so
     * that check still holds if a later step throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is
        // nulled.
        CreateOrganizeLifeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the view tree be released while the activity
        // object lives on. Code that reads these fields after unbind sees null.
        target.flJoinPeople = null;
        target.flAttendancePeople = null;
        target.ivBack = null;
        target.tvCancel = null;
        target.tvTitle = null;
        target.tvConfirm = null;
        target.tvType = null;
        target.tvFromOrgTip = null;
        target.tvFromOrgSelect = null;
        target.etTopicInput = null;
        target.tvIssueSelect = null;
        target.rcvIssueShow = null;
        target.rcvStudyShow = null;
        target.tvContentEdit = null;
        target.rtContent = null;
        target.contentDivider = null;
        target.tvFileSelect = null;
        target.rcvFileShow = null;
        target.tvJoinPeopleSelect = null;
        target.tvAttendanceSelect = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.etPlaceSelect = null;
        target.ivSignSwitch = null;
        target.ivPlaceSelect = null;
        target.tvMoreSettingSet = null;
        target.llActivityTag = null;
        target.tvSelectTag = null;
        target.rcvTagShow = null;

        // Each listener captures the activity, so removing it breaks the view-to-activity
        // reference before the held view is dropped. Within each pair the field must still be
        // non-null when setOnClickListener runs, which is why the listener is cleared first.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        tvFromOrgSelectView.setOnClickListener(null);
        tvFromOrgSelectView = null;
        tvIssueSelectView.setOnClickListener(null);
        tvIssueSelectView = null;
        tvContentEditView.setOnClickListener(null);
        tvContentEditView = null;
        tvFileSelectView.setOnClickListener(null);
        tvFileSelectView = null;
        tvJoinPeopleSelectView.setOnClickListener(null);
        tvJoinPeopleSelectView = null;
        tvAttendanceSelectView.setOnClickListener(null);
        tvAttendanceSelectView = null;
        tvStartTimeView.setOnClickListener(null);
        tvStartTimeView = null;
        tvEndTimeView.setOnClickListener(null);
        tvEndTimeView = null;
        ivSignSwitchView.setOnClickListener(null);
        ivSignSwitchView = null;
        ivPlaceSelectView.setOnClickListener(null);
        ivPlaceSelectView = null;
        tvMoreSettingSetView.setOnClickListener(null);
        tvMoreSettingSetView = null;
        tvSelectTagView.setOnClickListener(null);
        tvSelectTagView = null;
        // This view is reachable only through the binding's own field, so this is the only place
        // its listener can be detached.
        tvStudyEditView.setOnClickListener(null);
        tvStudyEditView = null;
    }
}
