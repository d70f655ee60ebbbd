/*
 * Butter Knife binding for the unit info screen: the constructor looks up each required view by
 * id, stores it in the activity's field, and throws when a view is missing or has the wrong type.
 * The confirm, address, edit and back views forward clicks to onViewClicked through
 * DebouncingOnClickListener, which ignores repeated clicks that arrive in quick succession. unbind
 * clears the fields and the listeners, and it can be called only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.unit;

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

import com.app.jianguyu.jiangxidangjian.R;

public class PartyUnitInfoActivity_ViewBinding implements Unbinder {
    private PartyUnitInfoActivity target;

    /**
     * The clickable views are kept here only so unbind can detach their listeners.
     */
    private View viewBack;
    private View viewSelectAddress;

    private View viewEdit;

    private View viewConfirm;

    @UiThread
    public PartyUnitInfoActivity_ViewBinding(final PartyUnitInfoActivity target, View source) {
        this.target = target;

        View view;
        target.etUnitName = Utils.findRequiredViewAsType(source, R.id.et_unit_name, "field 'etUnitName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.etDoorplate = Utils.findRequiredViewAsType(source, R.id.et_doorplate, "field 'etDoorplate'", EditText.class);
        target.etProfile = Utils.findRequiredViewAsType(source, R.id.et_profile, "field 'etProfile'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
        // Views that are both a field and a click target are first found as plain View, so a
        // listener can be attached, and then cast for the field.
        view = Utils.findRequiredView(source, com.gtlm.app.comm.R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, com.gtlm.app.comm.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_address, "field 'llSelectAddress' and method 'onViewClicked'");
        target.llSelectAddress = Utils.castView(view, R.id.ll_select_address, "field 'llSelectAddress'", LinearLayout.class);
        viewSelectAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        viewEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back view has no field; it is looked up only so a click listener can be attached.
        view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PartyUnitInfoActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws here instead of repeating
        // the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to views from the layout.
        target.etUnitName = null;
        target.tvAddress = null;
        target.etDoorplate = null;
        target.etProfile = null;
        target.recyclerView = null;
        target.tvPhoto = null;
        target.tvConfirm = null;
        target.llSelectAddress = null;
        target.ivArrow = null;
        target.tvEdit = null;

        // Listeners are removed so the views no longer hold callbacks into the activity.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewSelectAddress.setOnClickListener(null);
        viewSelectAddress = null;
        viewEdit.setOnClickListener(null);
        viewEdit = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
