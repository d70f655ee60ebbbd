/*
 * Binds the activity's annotated views and click handlers. The constructor looks up each required
 * view by id and stores it in the activity's fields. It also attaches debounced click listeners on
 * the back and confirm views, and both forward to OnClick. unbind nulls those fields, detaches the
 * listeners and releases the target.
 */
package com.app.jianguyu.jiangxidangjian.ui.unit;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class PartyUnitUserActivity_ViewBinding implements Unbinder {
	private PartyUnitUserActivity target;

	private View viewImgBack;
	private View viewConfirm;

	@UiThread
	public PartyUnitUserActivity_ViewBinding(final PartyUnitUserActivity target, View source) {
		this.target = target;

		View view;
		// A missing view or a view of the wrong type fails here with an exception naming the
		// field.
		target.btn_selectAll = Utils.findRequiredViewAsType(source, R.id.btn_selectAll, "field 'btn_selectAll'", Button.class);
		target.tv_user_num = Utils.findRequiredViewAsType(source, R.id.tv_user_num, "field 'tv_user_num'", TextView.class);
		target.tv_search_error = Utils.findRequiredViewAsType(source, R.id.tv_search_error, "field 'tv_search_error'", TextView.class);
		target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.img_back, "method 'OnClick'");
		viewImgBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
		viewConfirm = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		PartyUnitUserActivity target = this.target;
		// The target is nulled on the first call, so a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.btn_selectAll = null;
		target.tv_user_num = null;
		target.tv_search_error = null;
		target.tvBarTitle = null;

		viewImgBack.setOnClickListener(null);
		viewImgBack = null;
		viewConfirm.setOnClickListener(null);
		viewConfirm = null;
	}
}
