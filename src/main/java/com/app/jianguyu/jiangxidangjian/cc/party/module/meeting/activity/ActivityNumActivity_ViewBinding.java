/*
 * Connects ActivityNumActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's field, routes clicks on the back and filter icons to OnClick, and routes text
 * changes in the unit-name box to unitNameChanged. unbind reverses this by clearing the fields and
 * detaching the listeners added here, and it may run only once per binding.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityNumActivity_ViewBinding implements Unbinder {
	private ActivityNumActivity target;

	/**
	 * These references let unbind detach exactly the listeners the constructor attached.
	 */
	private View viewImgBack;
	private View viewImgBarRight;
	private View viewEtUnitName;
	private TextWatcher viewEtUnitNameTextWatcher;

	@UiThread public ActivityNumActivity_ViewBinding(final ActivityNumActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType fails with an exception quoting the description string if the id
		// is missing from the layout or the view has another type.
		target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
		view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'img_bar_right' and method 'OnClick'");
		target.img_bar_right = Utils.castView(view, R.id.img_bar_right, "field 'img_bar_right'", ImageView.class);
		viewImgBarRight = view;
		// DebouncingOnClickListener collapses rapid repeated clicks into one before passing the
		// click to OnClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.OnClick(clicked);
			}
		});
		target.tv_bar_right = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tv_bar_right'", TextView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.rv_activity_num = Utils.findRequiredViewAsType(source, R.id.rv_activity_num, "field 'rv_activity_num'", RecyclerView.class);
		target.tv_activity_sum = Utils.findRequiredViewAsType(source, R.id.tv_activity_sum, "field 'tv_activity_sum'", TextView.class);
		view = Utils.findRequiredView(source, R.id.et_unit_name, "field 'et_unit_name' and method 'unitNameChanged'");
		target.et_unit_name = Utils.castView(view, R.id.et_unit_name, "field 'et_unit_name'", EditText.class);
		viewEtUnitName = view;
		// Only onTextChanged forwards to the activity; the before and after callbacks do nothing.
		viewEtUnitNameTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence text, int start, int before, int count) {
				target.unitNameChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence text, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		};
		((TextView) view).addTextChangedListener(viewEtUnitNameTextWatcher);
		// img_back has no field in the activity, only the click handler, so it is kept here alone.
		view = Utils.findRequiredView(source, R.id.img_back, "method 'OnClick'");
		viewImgBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.OnClick(clicked);
			}
		});
	}

	@CallSuper
	@Override public void unbind() {
		ActivityNumActivity target = this.target;
		// A second unbind call throws instead of running again on a binding that is already
		// cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_bar_title = null;
		target.img_bar_right = null;
		target.tv_bar_right = null;
		target.refreshLayout = null;
		target.rv_activity_num = null;
		target.tv_activity_sum = null;
		target.et_unit_name = null;

		// Listeners are removed before the references are dropped, so the views stop calling into
		// the activity after unbind.
		viewImgBarRight.setOnClickListener(null);
		viewImgBarRight = null;
		((TextView) viewEtUnitName).removeTextChangedListener(viewEtUnitNameTextWatcher);
		viewEtUnitNameTextWatcher = null;
		viewEtUnitName = null;
		viewImgBack.setOnClickListener(null);
		viewImgBack = null;
	}
}
