/*
 * Attaches the views and listeners of SelectTaskSiteActivity from a root view and detaches them
 * again in unbind. tv_city, et_site_detail and icon_back each get a touch listener that calls
 * onTouchSome, and confirm_site gets a click listener that calls setconfirm_site. sh and
 * mViewPager are only assigned to fields. Each view that has a listener is also kept in a field of
 * its own so that unbind can remove that listener later.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.custom.MyViewPager;

public class SelectTaskSiteActivity_ViewBinding implements Unbinder {
    private SelectTaskSiteActivity target;

    private View tvCityView;
    private View etSiteDetailView;
    private View confirmSiteView;
    private View iconBackView;

    /**
     * The lint warning is suppressed because the touch listeners hand events to onTouchSome
     * without calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public SelectTaskSiteActivity_ViewBinding(SelectTaskSiteActivity target, View source) {
        this.target = target;

        View view;
        // With ButterKnife's findRequiredView, a layout that lacks this id fails at bind time
        // rather than leaving the field null. The description string names both the field and the
        // method, which is used in that failure message.
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onTouchSome'");
        target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
        tvCityView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchSome(v, event);
            }
        });
        target.sh = Utils.findRequiredViewAsType(source, R.id.sh, "field 'sh'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_site_detail, "field 'et_site_detail' and method 'onTouchSome'");
        target.et_site_detail = Utils.castView(view, R.id.et_site_detail, "field 'et_site_detail'", AutoCompleteTextView.class);
        etSiteDetailView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchSome(v, event);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_main, "field 'mViewPager'", MyViewPager.class);
        view = Utils.findRequiredView(source, R.id.confirm_site, "method 'setconfirm_site'");
        confirmSiteView = view;
        // A debouncing listener ignores a click that comes too soon after one that was just
        // handled, so a quick double tap posts the confirm event once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setconfirm_site();
            }
        });
        // icon_back is not stored on the activity; it is only held here so its touch listener can
        // be removed.
        view = Utils.findRequiredView(source, R.id.icon_back, "method 'onTouchSome'");
        iconBackView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchSome(v, event);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectTaskSiteActivity target = this.target;
        // Unbinding works only once; a second call throws, because target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_city = null;
        target.sh = null;
        target.et_site_detail = null;
        target.mViewPager = null;

        // Removing the listeners breaks the link from each view back to the activity through the
        // anonymous listeners.
        tvCityView.setOnTouchListener(null);
        tvCityView = null;
        etSiteDetailView.setOnTouchListener(null);
        etSiteDetailView = null;
        confirmSiteView.setOnClickListener(null);
        confirmSiteView = null;
        iconBackView.setOnTouchListener(null);
        iconBackView = null;
    }
}
