/*
 * Shows the summary screen for a finished live session, built from a RoomBean passed in the intent
 * under "room". The peak viewer count and the time statistics go into text views. The gifts
 * received go into a three-column grid, where each cell shows the gift's image, name and count. An
 * empty-state helper is attached to the grid and set to its no-data state before the gift list is
 * handed to the adapter.
 */
package com.app.jiangguyu.jiangxidangjian.cc.liteav.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jiangguyu.jiangxidangjian.cc.liteav.R;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.R2;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.bean.GiftCountBean;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.bean.RoomBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.Locale;

/**
 * 直播结束
 */
public class LiveEndActivity extends BaseActivity {

    @BindView(R2.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.tv_statistics)
    TextView tvStatistics;
    @BindView(R2.id.rvGift)
    RecyclerView rvGift;

    RoomBean roomBean;

    RecyclerEmptyHelper emptyView;
    @Override
    public int setLayoutID() {
        return R.layout.activity_live_end;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("直播课堂");
        // getParcelableExtra returns null when the intent has no "room" extra, and the following
        // lines read fields from it without a check, so the caller has to supply this extra.
        roomBean=getIntent().getParcelableExtra("room");
        // The %d output follows the device locale, so a joinCount of 128 is shown as the label
        // followed by 128 in local digits.
        tvCount.setText(String.format(Locale.getDefault(),"最高观看人数：%d",roomBean.joinCount));
        tvTime.setText(roomBean.timeStatistics);
        rvGift.setLayoutManager(new GridLayoutManager(this,3));
        BaseQuickAdapter<GiftCountBean, BaseViewHolder> adapter=new BaseQuickAdapter<GiftCountBean, BaseViewHolder>(R.layout.item_live_gift) {
            @Override
            protected void convert(BaseViewHolder helper, GiftCountBean item) {
                convertGift(helper,item);
            }

            protected void convertGift(BaseViewHolder holder, GiftCountBean bean){
                // mContext is the adapter's own context, and Glide loads giftPath into the cell's
                // image view.
                Glide.with(mContext).load(bean.giftPath).into((ImageView) holder.getView(R.id.img_gift));
                // Appending "" turns the numeric count into text for setText, and the count view
                // is then made visible.
                holder.setText(R.id.tv_gift,bean.giftName)
                        .setText(R.id.tv_count,bean.giftCount+"")
                        .setVisible(R.id.tv_count,true);

            }
        };
        rvGift.setAdapter(adapter);
        emptyView=new RecyclerEmptyHelper.Builder(rvGift)
                .setNoDataIcon(R.drawable.ic_empty_encourage)
                .setLoadingText("很可惜，本场直播未获得礼物，继续加油！")
                .build();
        emptyView.showNoData();
        // setNewData replaces the adapter's whole list with the room's gift counts.
        adapter.setNewData(roomBean.giftCounts);
    }
}
