/*
 * Generated view binding for the learn record fragment: the constructor looks up each of the four
 * views by id and assigns it to the matching field, and unbind clears them again. Lookup throws at
 * bind time if a view is missing or has the wrong type.
 */
package com.app.jianguyu.jiangxidangjian.ui.study;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.ui.map.MarkerLineChart;
import com.evverio.component.view.portrait.CircleImageView;

public class LearnRecordFragment_ViewBinding implements Unbinder {
    private LearnRecordFragment target;

    @UiThread
    public LearnRecordFragment_ViewBinding(LearnRecordFragment target, View source) {
        this.target = target;

        // The quoted field name only appears in the exception message when lookup fails.
        target.tv_browse_news_time = Utils.findRequiredViewAsType(source, R.id.tv_browse_news_time, "field 'tv_browse_news_time'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.icon_user_portrait, "field 'imageView'", CircleImageView.class);
        target.tv_series_days = Utils.findRequiredViewAsType(source, R.id.building_material_count, "field 'tv_series_days'", TextView.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", MarkerLineChart.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LearnRecordFragment target = this.target;
        // Unbind may run once; a second call throws because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these is what makes the fragment's late profile callback return early.
        target.tv_browse_news_time = null;
        target.imageView = null;
        target.tv_series_days = null;
        target.lineChart = null;
    }
}
