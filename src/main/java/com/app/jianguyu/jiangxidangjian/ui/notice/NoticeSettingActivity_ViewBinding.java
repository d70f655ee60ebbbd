/*
 * Connects NoticeSettingActivity's layout to its fields and click handler. The constructor looks
 * up each required view by id and casts it to the field's type. For the three switches and the
 * member-selection row it also installs a debounced click listener that forwards to the activity's
 * Onclick, and it keeps those four views in fields so unbind can detach the listeners. unbind
 * nulls every bound field on the activity, removes the listeners, and may run only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.notice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.kyleduo.switchbutton.SwitchButton;

public class NoticeSettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set to null in unbind, which is how a second unbind is
     * detected.
     */
    private NoticeSettingActivity target;

    /**
     * Views that got click listeners, kept so unbind can remove them; the other bound views get no
     * listener, so nothing needs detaching for them.
     */
    private View viewAppInner;

    private View viewAppJoin;

    private View viewSmsNotice;

    private View viewSelectMember;

    @UiThread
    public NoticeSettingActivity_ViewBinding(final NoticeSettingActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener: it is found first as a
        // plain View, then cast.
        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
        target.tvSettingNum_1 = Utils.findRequiredViewAsType(source, R.id.tv_setting_num1_txt, "field 'tvSettingNum_1'", TextView.class);
        target.tvSettingNum_2 = Utils.findRequiredViewAsType(source, R.id.tv_setting_num2_txt, "field 'tvSettingNum_2'", TextView.class);
        // The description text goes into the exception thrown when the id is missing or the view
        // is not a SwitchButton.
        view = Utils.findRequiredView(source, R.id.switch_app_inner, "field 'appInnerSwitchButton' and method 'Onclick'");
        target.appInnerSwitchButton = Utils.castView(view, R.id.switch_app_inner, "field 'appInnerSwitchButton'", SwitchButton.class);
        viewAppInner = view;
        // The debounced listener ignores a quick repeat click; Onclick has no case for this id, so
        // the switch's checked-change listener does the real work.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Onclick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_sms_notice, "field 'smsSwitchButton' and method 'Onclick'");
        target.smsSwitchButton = Utils.castView(view, R.id.switch_sms_notice, "field 'smsSwitchButton'", SwitchButton.class);
        viewSmsNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Onclick(clicked);
            }
        });
        // The push switch gets no click listener; its state is read only when saving in mode "1".
        target.switch_jpush_notice = Utils.findRequiredViewAsType(source, R.id.switch_jpush_notice, "field 'switch_jpush_notice'", SwitchButton.class);
        target.rlAppInnerLayout = Utils.findRequiredViewAsType(source, R.id.app_inner_layout, "field 'rlAppInnerLayout'", RelativeLayout.class);
        // Bound as a plain View, so no cast is needed.
        target.lineView = Utils.findRequiredView(source, R.id.app_inner_line_view, "field 'lineView'");
        view = Utils.findRequiredView(source, R.id.switch_app_join, "field 'appJoinSwitchButton' and method 'Onclick'");
        target.appJoinSwitchButton = Utils.castView(view, R.id.switch_app_join, "field 'appJoinSwitchButton'", SwitchButton.class);
        viewAppJoin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Onclick(clicked);
            }
        });
        target.appJoinLayout = Utils.findRequiredViewAsType(source, R.id.app_join_layout, "field 'appJoinLayout'", RelativeLayout.class);
        target.rl_push = Utils.findRequiredViewAsType(source, R.id.rl_push, "field 'rl_push'", RelativeLayout.class);
        target.tv_select_users_tip = Utils.findRequiredViewAsType(source, R.id.tv_select_users_tip, "field 'tv_select_users_tip'", TextView.class);
        target.ll_select_member = Utils.findRequiredViewAsType(source, R.id.ll_select_member, "field 'll_select_member'", LinearLayout.class);
        target.tvSelectMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_select_member_num, "field 'tvSelectMemberNum'", TextView.class);
        target.tvSelectedMemberShow = Utils.findRequiredViewAsType(source, R.id.tv_selected_member_show, "field 'tvSelectedMemberShow'", TextView.class);
        target.tv_select_member_please = Utils.findRequiredViewAsType(source, R.id.tv_select_member_please, "field 'tv_select_member_please'", TextView.class);
        // The member row is the one bound view whose click Onclick acts on; it opens the member
        // picker.
        view = Utils.findRequiredView(source, R.id.rl_select_member, "field 'rl_select_member' and method 'Onclick'");
        target.rl_select_member = Utils.castView(view, R.id.rl_select_member, "field 'rl_select_member'", RelativeLayout.class);
        viewSelectMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Onclick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeSettingActivity target = this.target;
        // A second call throws instead of doing nothing, because target was set to null on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvSettingNum_1 = null;
        target.tvSettingNum_2 = null;
        target.appInnerSwitchButton = null;
        target.smsSwitchButton = null;
        target.switch_jpush_notice = null;
        target.rlAppInnerLayout = null;
        target.lineView = null;
        target.appJoinSwitchButton = null;
        target.appJoinLayout = null;
        target.rl_push = null;
        target.tv_select_users_tip = null;
        target.ll_select_member = null;
        target.tvSelectMemberNum = null;
        target.tvSelectedMemberShow = null;
        target.tv_select_member_please = null;
        target.rl_select_member = null;

        // Removing the listeners stops these views from keeping a path back to the activity
        // through the anonymous listeners.
        viewAppInner.setOnClickListener(null);
        viewAppInner = null;
        viewSmsNotice.setOnClickListener(null);
        viewSmsNotice = null;
        viewAppJoin.setOnClickListener(null);
        viewAppJoin = null;
        viewSelectMember.setOnClickListener(null);
        viewSelectMember = null;
    }
}
