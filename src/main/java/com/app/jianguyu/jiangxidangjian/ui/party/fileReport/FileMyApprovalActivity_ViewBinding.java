/*
 * Binds the activity's four view fields from a root view and clears them again on unbind. The
 * constructor looks up each id with Utils.findRequired…, which throws if a view is missing or has
 * the wrong type. Unbind may run only once per binding.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.fileReport;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;
import com.evverio.component.view.titlebar.CommTitleBar;

/*
		我的审批
*/
public class FileMyApprovalActivity_ViewBinding implements Unbinder {
	private FileMyApprovalActivity target;

	@UiThread
	public FileMyApprovalActivity_ViewBinding(FileMyApprovalActivity target, View source) {
		this.target = target;

		target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
		target.pagerTabstrip = Utils.findRequiredViewAsType(source, R.id.pager_tabstrip, "field 'pagerTabstrip'", PagerSlidingTabStrip.class);
		target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
		target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		FileMyApprovalActivity target = this.target;
		// The first unbind sets target to null, so a second call fails here instead of clearing
		// the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBar = null;
		target.pagerTabstrip = null;
		target.divider = null;
		target.pager = null;
	}
}
