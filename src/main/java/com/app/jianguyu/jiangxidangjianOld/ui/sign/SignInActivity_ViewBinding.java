/*
 * Connects SignInActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's bound fields, and attaches click listeners that call setSignIn and setExit.
 * unbind undoes this: it clears the fields and listeners and drops the target reference. A second
 * unbind throws.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.app.jianguyu.jiangxidangjian.R;

public class SignInActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private SignInActivity target;

    private View viewSignIn;
    private View viewSignExit;

    @UiThread
    public SignInActivity_ViewBinding(final SignInActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given type;
        // the quoted text names the field in the error.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.smap, "field 'mapView'", MapView.class);
        target.tv_sign_time_run = Utils.findRequiredViewAsType(source, R.id.tv_sign_time_run, "field 'tv_sign_time_run'", TextView.class);
        target.tv_sign_in_btn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_btn, "field 'tv_sign_in_btn'", TextView.class);
        target.tv_sign_time = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tv_sign_time'", TextView.class);
        target.tv_sign_name = Utils.findRequiredViewAsType(source, R.id.tv_sign_name, "field 'tv_sign_name'", TextView.class);
        target.tv_activity_site = Utils.findRequiredViewAsType(source, R.id.tv_activity_site, "field 'tv_activity_site'", TextView.class);
        // rl_sign is both a field and a click target, so it is found once, cast for the field, and
        // reused for the listener.
        view = Utils.findRequiredView(source, R.id.rl_sign, "field 'rl_sign' and method 'setSignIn'");
        target.rl_sign = Utils.castView(view, R.id.rl_sign, "field 'rl_sign'", RelativeLayout.class);
        viewSignIn = view;
        // The debouncing listener drops repeat clicks that come before the previous click has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setSignIn();
            }
        });
        // tv_sign_exit has no field; it is looked up only to attach the exit listener.
        view = Utils.findRequiredView(source, R.id.tv_sign_exit, "method 'setExit'");
        viewSignExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignInActivity target = this.target;
        // Called twice, this throws on the second call, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.tv_sign_time_run = null;
        target.tv_sign_in_btn = null;
        target.tv_sign_time = null;
        target.tv_sign_name = null;
        target.tv_activity_site = null;
        target.rl_sign = null;

        // Removing the listeners stops the views from keeping a reference to the activity.
        viewSignIn.setOnClickListener(null);
        viewSignIn = null;
        viewSignExit.setOnClickListener(null);
        viewSignExit = null;
    }
}
