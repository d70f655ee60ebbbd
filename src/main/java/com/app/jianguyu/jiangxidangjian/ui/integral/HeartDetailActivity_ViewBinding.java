/*
 * Binds the activity's five view fields by id and routes clicks on the back icon to its onClick
 * through a debouncing listener. The back view is held in a field so that unbind can remove the
 * listener. unbind then nulls every bound field, and it throws if called twice.
 */
package com.app.jianguyu.jiangxidangjian.ui.integral;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

public class HeartDetailActivity_ViewBinding implements Unbinder
{
    private HeartDetailActivity target;
    private View backView;

    @UiThread
    public HeartDetailActivity_ViewBinding(HeartDetailActivity target, View source)
    {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        target.tvMyHeart = Utils.findRequiredViewAsType(source, R.id.tv_my_heart, "field 'tvMyHeart'", TextView.class);
        target.tvTotalHeart = Utils.findRequiredViewAsType(source, R.id.tv_total_heart, "field 'tvTotalHeart'", TextView.class);
        target.tvUsedHeart = Utils.findRequiredViewAsType(source, R.id.tv_used_heart, "field 'tvUsedHeart'", TextView.class);
        target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
        // The description names the method this view feeds, so a missing back view fails with a
        // message pointing at onClick.
        this.backView = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a rapid double tap calls onClick once.
        backView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        HeartDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.tvMyHeart = null;
        target.tvTotalHeart = null;
        target.tvUsedHeart = null;
        target.tabStrip = null;

        // Removing the listener releases the anonymous class that holds the activity before the
        // view reference is dropped.
        backView.setOnClickListener(null);
        backView = null;
    }
}
