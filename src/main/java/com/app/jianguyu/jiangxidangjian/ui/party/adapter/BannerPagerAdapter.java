/*
 * Feeds a looping, auto-scrolling banner. The constructor prepares the RollPagerView and turns on
 * timed play only when there are at least two carousel items. createView builds one page per real
 * item and loads its image with Glide. A tap on a page that has an image hands that item's link to
 * LinkRouter. The item list is held by reference and getRealCount reports its size, so the page
 * count follows that list.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.news.NewsBannerBean;
import com.app.jianguyu.jiangxidangjian.common.ad.LinkRouter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.views.rollPage.LoopPagerAdapter;
import com.app.jianguyu.jiangxidangjian.views.rollPage.RollPagerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.evverio.component.utils.ContextUtils;

import java.util.List;

public class BannerPagerAdapter extends LoopPagerAdapter {

    private Context context;
    private List<NewsBannerBean.CarouselListBean> carouselItems;

    public BannerPagerAdapter(Context context, RollPagerView viewPager,
                              List<NewsBannerBean.CarouselListBean> carouselItems) {
        super(viewPager);
        this.context = context;
        this.carouselItems = carouselItems;
        viewPager.prepare();
        // Auto-play is set only for two or more items; with none or one, this constructor gives
        // the pager no play delay.
        if (!ContextUtils.isEmpty(carouselItems) && carouselItems.size() > 1) {
            viewPager.setPlayDelay(3000);
        }
    }

    @Override
    public View createView(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.item_roll_data2, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_roll_data);
        // position indexes carouselItems directly, so it must lie below getRealCount.
        final NewsBannerBean.CarouselListBean bean = carouselItems.get(position);
        if (AppUtils.isNotBlank(bean.image)) {
            // The same default banner drawable is shown while loading and after a failed load.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_part_banner)
                    .error(R.drawable.ic_part_banner)
                    .fitCenter()
                    .priority(Priority.HIGH);
            Glide.with(context)
                    .load(bean.image)
                    .apply(options)
                    .into(iv);
            // Only pages with an image become clickable, and openLink then ignores blank links.
            iv.setOnClickListener(view1 -> {
                openLink(bean, view1);
            });
        } else {
            // With no image the page shows the default banner and gets no click listener.
            iv.setImageResource(R.drawable.ic_part_banner);
        }
        return view;
    }

    private static void openLink(NewsBannerBean.CarouselListBean bean, View view) {
        if (AppUtils.isNotBlank(bean.link)) {
            LinkRouter.openLink(bean.link);
        }
    }

    @Override
    public int getRealCount() {
        return carouselItems.size();
    }
}
