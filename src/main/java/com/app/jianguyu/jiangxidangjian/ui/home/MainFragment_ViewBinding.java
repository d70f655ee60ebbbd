/*
 * Copies the root layout and bottom bar views from the inflated source view into MainFragment
 * fields, and reads two action bar heights in pixels. unbind drops the view references but leaves
 * the heights. It can run only once per binding, because the target is cleared first.
 */
package com.app.jianguyu.jiangxidangjian.ui.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.bottom.BottomBar;

public class MainFragment_ViewBinding implements Unbinder {
	private MainFragment target;

	@UiThread
	public MainFragment_ViewBinding(MainFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the ID is missing or the view has a different type,
		// naming the field in the message.
		target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
		target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);

		Context context = source.getContext();
		Resources res = context.getResources();
		// The dimensions are converted to whole pixels once at bind time.
		target.actionBarHeight = res.getDimensionPixelSize(R.dimen.action_bar_height);
		target.simpleActionBarHeight = res.getDimensionPixelSize(R.dimen.simple_action_bar_height);
	}

	@Override
	@CallSuper
	public void unbind() {
		MainFragment target = this.target;
		// A second unbind throws instead of failing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rlRoot = null;
		target.mBottomBar = null;
	}
}
