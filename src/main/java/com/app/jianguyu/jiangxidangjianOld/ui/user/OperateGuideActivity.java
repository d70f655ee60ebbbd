/*
 * Shows a fixed list of four guide entries, each a title over a video player with a thumbnail.
 * initView sets the bar title, builds the OperateGuideBean list and hands it to GuideItemAdapter,
 * whose convert casts each item and binds it into its row. Leaving through the back button or any
 * other finish call stops every video player.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjianOld.bean.user.OperateGuideBean;
import com.app.jianguyu.jiangxidangjianOld.views.video.NewsVideoPlayer;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter opens this screen by this path string, so callers that navigate by path break if it
 * changes.
 */
@Route(path = "/old/operateGuide")
public class OperateGuideActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private GuideItemAdapter operateGuideAdapter;
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;

    /**
     * The entries are hard-coded here in display order; adding a guide means adding one more bean
     * with a title and two addresses.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("操作指南");
        operateGuideAdapter = new GuideItemAdapter();
        List<OperateGuideBean> data = new ArrayList<>();
        data.add(new OperateGuideBean("功能一：资讯", "http://media-bucket.example/E7EtEbEA3C%40upload_90a05975c5b3364e897f8ac704942723.mp4?Expires=43020012813&OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_OSS_SIGNATURE", "http://media-bucket.example/xRxP7wGsAy%40upload_3b8a1f6385e46010c74ed1195bed374d.png"));
        data.add(new OperateGuideBean("功能二：党务", "http://media-bucket.example/2Qk48inHcy%40upload_c16f3b668f3df34dd55beb64d0938bd6.mp4?Expires=43020012813&OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_OSS_SIGNATURE", "http://media-bucket.example/xxbREMjHG5%40upload_4530c8db8a717b3f0d68b96e51e861ed.png"));
        data.add(new OperateGuideBean("功能三：社交", "http://media-bucket.example/YBEQGci6mY%40upload_4b770829d1f7a5eee33fbb14743ec503.mp4?Expires=43020012813&OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_OSS_SIGNATURE", "http://media-bucket.example/pzfiQSZATm%40upload_2878f179ea8f342c05fb4ecfe18dd5f9.png"));
        data.add(new OperateGuideBean("功能四：我的", "http://media-bucket.example/BWjTENbdia%40upload_76d50922eb714d45cf4fa68929785850.mp4?Expires=43020012813&OSSAccessKeyId=YOUR_OSS_ACCESS_KEY_ID&Signature=YOUR_OSS_SIGNATURE", "http://media-bucket.example/aXsDSA4tdj%40upload_ff4889d577754fd3482e7dad5bfcc27b.png"));
        // The data is set before the adapter is attached, so the first layout pass already has all
        // four rows.
        operateGuideAdapter.setNewData(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(operateGuideAdapter);
    }

    @Override
    public int setLayoutID() {
        // The layout comes from the jiangxidangjian R class, not the imported com.evverio.component.R
        // that the bound ids use.
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_operate_guide;
    }

    @OnClick(com.netease.nim.uikit.R.id.img_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void finish() {
        // super.finish runs first, then releaseAllVideos stops the Jzvd players, so playback ends
        // however the screen was closed.
        super.finish();
        Jzvd.releaseAllVideos();
    }

    /**
     * Declared with the raw BaseQuickAdapter type, so rows arrive as Object and convert has to
     * cast them.
     */
    class GuideItemAdapter extends BaseQuickAdapter {

        public GuideItemAdapter() {
            super(com.app.jianguyu.jiangxidangjian.R.layout.olditem_operate_guide);
        }


        protected void bindItem(final BaseViewHolder helper, OperateGuideBean item) {
            helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_title, item.getTitle());
            NewsVideoPlayer videoPlayer = (NewsVideoPlayer) helper.getView(com.app.jianguyu.jiangxidangjian.R.id.videoPlayer);
            // The player gets the video address and an empty title, with 0 passed through as the
            // third argument; Glide then loads the image address into the player's own thumbnail
            // view using the adapter's context.
            videoPlayer.setUp(item.getUrl(), "", 0);
            Glide.with((Context) mContext).load(item.getImgUrl()).into(videoPlayer.thumbImageView);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            // Any item that is not an OperateGuideBean would throw ClassCastException here.
            bindItem(baseViewHolder, (OperateGuideBean) o);
        }
    }
}
