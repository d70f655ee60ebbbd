/*
 * Shows the active filters as a list of text labels and switches three companion views to match.
 * bindFilterData keeps the first set of views it receives, then builds at most one label per
 * filter. A date filter gives its start and end joined by 至, and a multiple-choice filter gives
 * its first selected tag other than 全部. The labels become the adapter's data, and the views are
 * hidden when there are none. clearFilters resets the same filter items in place.
 */
package com.app.jianguyu.jiangxidangjian.views;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.photo.R;
import com.app.jianguyu.jiangxidangjian.ui.FilterFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterViewAdapter extends BaseQuickAdapter {
    private TextView tipView;
    private RecyclerView recyclerView;
    private ImageView imageView;
    private List<String> filterLabels = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTitle(helper, (String) item);
    }

    public FilterViewAdapter() {
        super(R.layout.item_filter_view);
    }

    protected void bindTitle(BaseViewHolder helper, String title) {
        helper.setText(R.id.tv_title, title);
    }

    public void bindFilterData(ArrayList<FilterFragment.FilterItem> filterData, TextView tipView, RecyclerView recyclerView, ImageView imageView) {
        // The views are captured only while imageView is still null; later calls keep the first
        // set and ignore these arguments.
        if (this.imageView == null) {
            this.imageView = imageView;
            this.recyclerView = recyclerView;
            this.tipView = tipView;
        }
        // When ContextUtils.isEmpty reports no filters, the views are hidden and the adapter's
        // current labels are left in place.
        if (ContextUtils.isEmpty(filterData)) {
            setViewsVisible(false);
        } else {
            // The labels are rebuilt from scratch on every call.
            filterLabels.clear();
            for (FilterFragment.FilterItem item : filterData) {
                if ("date".equals(item.formTag)) {
                    if (TextUtils.isEmpty(item.startTime) && TextUtils.isEmpty(item.endTime)) {
                        continue;
                    }
                    // Example: a start time alone gives the start text, an end time alone gives
                    // the end text, and both give start 至 end.
                    StringBuilder sb = new StringBuilder();
                    if (!TextUtils.isEmpty(item.startTime)) {
                        sb.append(item.startTime);
                    }
                    if (!TextUtils.isEmpty(item.endTime)) {
                        if (!TextUtils.isEmpty(item.startTime)) {
                            sb.append(" 至 ");
                        }
                        sb.append(item.endTime);
                    }
                    filterLabels.add(sb.toString());
                } else if (item.multipleChoiceData != null) {
                    for (MultiItemResult mtr : item.multipleChoiceData) {
                        // Only the first selected tag counts, and a selected 全部 is skipped. A list
                        // whose only selection is 全部 therefore adds no label.
                        if (mtr.isSelect() && !"全部".equals(mtr.getTag())) {
                            filterLabels.add(String.valueOf(mtr.getTag()));
                            break;
                        }
                    }
                }
            }
            setViewsVisible(!ContextUtils.isEmpty(filterLabels));
            setNewData(filterLabels);
        }
    }

    public void clearFilters(ArrayList<FilterFragment.FilterItem> filterData) {
        if (ContextUtils.isEmpty(filterData)) return;
        for (FilterFragment.FilterItem item : filterData) {
            if ("date".equals(item.formTag)) {
                // Date filters get empty strings, which bindFilterData then skips.
                item.startTime = item.endTime = "";
            } else if (item.multipleChoiceData != null) {
                for (MultiItemResult mtr : item.multipleChoiceData) {
                    // Only the first selected choice in each list is cleared, because the loop
                    // stops there.
                    if (mtr.isSelect()) {
                        mtr.setSelect(false);
                        break;
                    }
                }
            }
        }
    }

    public void setViewsVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so hidden views give up their layout space. The method
        // needs bindFilterData to have stored the views first.
        int newVisibility = visible ? View.VISIBLE : View.GONE;
        tipView.setVisibility(newVisibility);
        recyclerView.setVisibility(newVisibility);
        imageView.setVisibility(newVisibility);
    }
}
