/*
 * Binds the activity's tab strip, pager, associate button and title bar from the source view by
 * id, and routes debounced clicks on the button to the activity's onClick. Unbind nulls those
 * fields, removes the click listener and fails if called a second time.
 */
package com.app.jianguyu.jiangxidangjian.ui.learn;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

public class AssociatedLearningListActivity_ViewBinding implements Unbinder {
  private AssociatedLearningListActivity target;

  private View tvAssociateView;

  @UiThread
  public AssociatedLearningListActivity_ViewBinding(final AssociatedLearningListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The button's view is kept so unbind can detach its listener after the target field is
    // cleared.
    view = Utils.findRequiredView(source, R.id.tv_associate, "field 'tvAssociate' and method 'onClick'");
    target.tvAssociate = Utils.castView(view, R.id.tv_associate, "field 'tvAssociate'", RoundTextView.class);
    tvAssociateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociatedLearningListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabStrip = null;
    target.viewPager = null;
    target.tvAssociate = null;
    target.titleBar = null;

    // Removing the listener stops a late click from calling onClick on the released activity.
    tvAssociateView.setOnClickListener(null);
    tvAssociateView = null;
  }
}
