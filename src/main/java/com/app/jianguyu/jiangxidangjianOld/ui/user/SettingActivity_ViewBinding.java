/*
 * Connects a SettingActivity to the views of its layout and sends clicks from seven views into one
 * handler, setSetting(View), which must tell the views apart itself. The constructor looks up each
 * required view by id and stores six of them in the activity's fields. It also keeps its own
 * reference to each clickable view so that unbind() can detach their listeners later. unbind()
 * works once after construction and throws if it is called again.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind(); setting it to null marks the binding as cleared.
     */
    private SettingActivity target;

    /**
     * These fields keep the clickable views so their listeners can be removed in unbind(); the
     * activity has no field for the notice, back and privacy views.
     */
    private View viewSettingExit;

    private View viewModifyPassword;

    private View viewCheckVersion;

    private View viewAboutUs;

    private View viewSettingNotice;

    private View viewImgBack;

    private View viewPrivacy;

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_setting_exit, "field 'tv_setting_exit' and method 'setSetting'");
        target.tv_setting_exit = Utils.castView(view, R.id.tv_setting_exit, "field 'tv_setting_exit'", TextView.class);
        viewSettingExit = view;
        // The debouncing listener lets one click through and drops rapid repeats, so a double tap
        // does not run setSetting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setSetting(v);
            }
        });
        // The notice switch and the bar title are found with a type check, but no listener is set
        // for them here.
        target.switch_notice_app = Utils.findRequiredViewAsType(source, R.id.switch_notice_app, "field 'switch_notice_app'", SwitchButton.class);
        // The title and back-button ids come from the chat UI kit's resources, so the layout must
        // include that kit's title bar.
        target.tvBarTitle = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.modifyPassword, "field 'modifyPassword' and method 'setSetting'");
        target.modifyPassword = Utils.castView(view, R.id.modifyPassword, "field 'modifyPassword'", TextView.class);
        viewModifyPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setSetting(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkVersion, "field 'checkVersion' and method 'setSetting'");
        target.checkVersion = Utils.castView(view, R.id.checkVersion, "field 'checkVersion'", TextView.class);
        viewCheckVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setSetting(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_us, "field 'aboutUs' and method 'setSetting'");
        target.aboutUs = Utils.castView(view, R.id.about_us, "field 'aboutUs'", TextView.class);
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setSetting(v);
            }
        });
        // From here on the views are bound for clicks only and have no activity field.
        view = Utils.findRequiredView(source, R.id.tv_setting_notice, "method 'setSetting'");
        viewSettingNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setSetting(v);
            }
        });
        view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_back, "method 'setSetting'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setSetting(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'setSetting'");
        viewPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setSetting(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second call finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_setting_exit = null;
        target.switch_notice_app = null;
        target.tvBarTitle = null;
        target.modifyPassword = null;
        target.checkVersion = null;
        target.aboutUs = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures the activity.
        viewSettingExit.setOnClickListener(null);
        viewSettingExit = null;
        viewModifyPassword.setOnClickListener(null);
        viewModifyPassword = null;
        viewCheckVersion.setOnClickListener(null);
        viewCheckVersion = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
        viewSettingNotice.setOnClickListener(null);
        viewSettingNotice = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewPrivacy.setOnClickListener(null);
        viewPrivacy = null;
    }
}
