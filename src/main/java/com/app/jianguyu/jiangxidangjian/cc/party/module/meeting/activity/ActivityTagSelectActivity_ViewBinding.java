/*
 * Looks up the title bar, tag list and text box for ActivityTagSelectActivity and stores them in
 * its fields, failing at bind time if an id is missing or has the wrong type. unbind clears those
 * fields; a second call throws because the target reference has already been dropped. No listeners
 * are attached, so there is nothing else to undo.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class ActivityTagSelectActivity_ViewBinding implements Unbinder {
	private ActivityTagSelectActivity target;

	@UiThread
	public ActivityTagSelectActivity_ViewBinding(ActivityTagSelectActivity target, View source) {
		this.target = target;

		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommTitleBar.class);
		target.rcvHasTag = Utils.findRequiredViewAsType(source, R.id.rcv_has_tag, "field 'rcvHasTag'", RecyclerView.class);
		target.etTagAdd = Utils.findRequiredViewAsType(source, R.id.et_tag_add, "field 'etTagAdd'", EditText.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ActivityTagSelectActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.rcvHasTag = null;
		target.etTagAdd = null;
	}
}
