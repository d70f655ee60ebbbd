/*
 * Feeds a looping image pager with banner entries, one inflated image view per entry. The
 * constructor stores the list and starts the pager, and it sets a play delay only when there is
 * more than one banner. Each view loads the banner image only when its URL passes the validity
 * check, and only then gets a click handler that routes the banner's target URL.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.party.PartAffairBean;
import com.app.jianguyu.jiangxidangjianOld.ui.other.adapter.LoopPagerAdapter;
import com.app.jianguyu.jiangxidangjianOld.util.DeepLinkRouter;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.views.custom.RollPagerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.evverio.component.utils.ContextUtils;

import java.util.List;

public class PartBannerAdapter extends LoopPagerAdapter {
    private Context context;
    private List<PartAffairBean.BannerBean> banners;

    public PartBannerAdapter(Context context, RollPagerView mViewPage, List<PartAffairBean.BannerBean> banners) {
        super(mViewPage);
        this.context = context;
        this.banners = banners;

        // Playback is started for every list, but the delay is set only when the size check below
        // passes, so a single banner gets no interval.
        mViewPage.startPlay();
        // 位数小于2 不轮播
        if (!ContextUtils.isEmpty(banners) && banners.size() > 1) {
            // With two or more banners, for example three, the pager is given a 3000 ms interval.
            mViewPage.setPlayDelay(3000);// 设置自动播放间隔毫秒数
        }
    }

    @Override
    public int getRealCount() {
        // Reports the true entry count to the looping base class, and needs a non-null list.
        return banners.size();
    }

    @Override
    public View createView(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.olditem_roll_data2, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_roll_data);

        // The position is used directly as a list index, so it must lie between 0 and size minus
        // 1.
        PartAffairBean.BannerBean banner = banners.get(position);
        // An invalid image URL falls back to the placeholder drawable and gets no click listener,
        // so the banner cannot be tapped.
        if (StringUtils2.isValidUrl(banner.getBannerUrl())) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_part_banner)
                    .error(R.drawable.ic_part_banner)
                    .fitCenter()
                    .priority(Priority.HIGH);
            Glide.with(context).load(banner.getBannerUrl()).apply(options).into(imageView);
            imageView.setOnClickListener(view1 -> openBannerTarget(banner, view1));
        } else {
            imageView.setImageResource(R.drawable.ic_part_banner);
        }
        return view;
    }

    private static void openBannerTarget(PartAffairBean.BannerBean banner, View v) {
        // Routing happens only for a valid target URL; otherwise a tap does nothing.
        if (StringUtils2.isValidUrl(banner.getTargetUrl())) {
            DeepLinkRouter.routeUrl(banner.getTargetUrl());
        }
    }
}
