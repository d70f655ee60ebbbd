/*
 * Binds titleBar, refreshLayout and recyclerView of FileMySendActivity from a root view, and
 * requires each one to exist with the expected type. unbind nulls all three fields.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.fileReport;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/*
		我的发起
*/
public class FileMySendActivity_ViewBinding implements Unbinder {
	private FileMySendActivity target;

	@UiThread
	public FileMySendActivity_ViewBinding(FileMySendActivity target, View source) {
		this.target = target;

		target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		FileMySendActivity target = this.target;
		// The first unbind clears target, so calling unbind a second time throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBar = null;
		target.refreshLayout = null;
		target.recyclerView = null;
	}
}
