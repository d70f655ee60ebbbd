/*
 * Banner hint that shows the current banner's title and, when there are several banners, a
 * one-based position such as "2/4". setup inflates the hint layout, aligned to the right, and must
 * run before setCurrent, which fills both text views.
 */
package com.app.jianguyu.jiangxidangjian.views.rollPage;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.bean.news.NewsBannerBean;
import com.app.jianguyu.jiangxidangjian.photo.R;

import java.util.List;

public class NewsHintView extends LinearLayout implements HintView {

    private Context context;

    private TextView titleView;
    private TextView hintView;
    private List<NewsBannerBean.CarouselListBean> bannerList;
    private int count;

    public NewsHintView(Context context, List<NewsBannerBean.CarouselListBean> bannerList) {
        super(context);
        this.context = context;
        this.bannerList = bannerList;
    }

    @Override
    public void setup(int count, int align) {
        removeAllViews();
        this.count = count;

        setGravity(Gravity.RIGHT);

        View view = View.inflate(getContext(), R.layout.hint_view_news, null);
        titleView = view.findViewById(R.id.tv_title);
        hintView = view.findViewById(R.id.tv_hint);

        addView(view);
    }

    @Override
    public void setCurrent(int current) {
        // A single banner shows only its title, with no counter.
        if (count > 1) {
            hintView.setText((current + 1) + "/" + count);
        }
        // The banner list must have an entry at every index passed in as current.
        titleView.setText(bannerList.get(current).title);
    }

}
