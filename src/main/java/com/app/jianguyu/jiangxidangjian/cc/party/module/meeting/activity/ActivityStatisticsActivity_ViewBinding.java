/*
 * Looks up the four views ActivityStatisticsActivity uses and stores them in its fields; a missing
 * id or a wrong view type fails at bind time. unbind clears those fields and, because it drops its
 * target first, throws if it is called again. No listeners are attached here, since the title
 * bar's click handling is set in the activity itself.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class ActivityStatisticsActivity_ViewBinding implements Unbinder {
	private ActivityStatisticsActivity target;

	@UiThread
	public ActivityStatisticsActivity_ViewBinding(ActivityStatisticsActivity target, View source) {
		this.target = target;

		target.tv_unit_name = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tv_unit_name'", TextView.class);
		target.tv_activity_num = Utils.findRequiredViewAsType(source, R.id.tv_activity_num, "field 'tv_activity_num'", TextView.class);
		target.tv_activity_sum = Utils.findRequiredViewAsType(source, R.id.tv_activity_sum, "field 'tv_activity_sum'", TextView.class);
		target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ActivityStatisticsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_unit_name = null;
		target.tv_activity_num = null;
		target.tv_activity_sum = null;
		target.titleBar = null;
	}
}
