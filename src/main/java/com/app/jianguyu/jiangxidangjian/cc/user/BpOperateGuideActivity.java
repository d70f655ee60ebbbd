/*
 * Shows a list of guide videos. initView sets up a RecyclerView whose rows carry a title and a
 * video player with a thumbnail. It then asks the config presenter for the "lmhy_guide" entry,
 * parses its JSON array into beans with Gson and hands them to the adapter. finish releases every
 * Jzvd player so playback stops when the screen closes.
 */
package com.app.jianguyu.jiangxidangjian.cc.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.user.bean.BpOperateGuideBean;
import com.app.jianguyu.jiangxidangjian.common.config.ConfigPresenter;
import com.app.jianguyu.jiangxidangjian.video.NewsVideoPlayer;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.DimenUtils;

import java.util.List;

/**
 * Description 操作指导
 */
@Route(path = "/user/BpOperateGuide")
public class BpOperateGuideActivity extends BaseActivity {
    /**
     * Filled in by BpOperateGuideActivity_ViewBinding from the layout.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @Presenter
    ConfigPresenter configPresenter;

    private BaseQuickAdapter<BpOperateGuideBean, BaseViewHolder> adapter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_bp_operate_guide;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {


        // convert runs each time a row is bound, including reused row views, so the player is
        // reconfigured and given the new item's video and thumbnail on every bind.
        adapter = new BaseQuickAdapter<BpOperateGuideBean, BaseViewHolder>(R.layout.item_operate_guide) {

            @Override
            protected void convert(BaseViewHolder helper, BpOperateGuideBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, BpOperateGuideBean item) {
                helper.setText(R.id.tv_title, item.title);
                NewsVideoPlayer video = helper.getView(R.id.videoPlayer);
                video.fullscreenButton.setVisibility(View.GONE);
                video.totalTimeTextView.setPadding(0, 0, (int) DimenUtils.dpToPxFloat(mContext, 14), 0);
                video.setUp(item.videoPath, "", 0);
                // Glide loads item.url into video.thumbImageView. The request is tied to mContext's lifecycle.
                Glide.with(mContext).load(item.url).into(video.thumbImageView);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        configPresenter.getConfig("lmhy_guide", (success, result) -> {
            // The list is filled only when the call succeeds with a non-empty result; otherwise it
            // stays empty. Gson expects a JSON array of BpOperateGuideBean objects.
            if (success) {
                if (!TextUtils.isEmpty(result)) {
                    List<BpOperateGuideBean> bean = new Gson().fromJson(result, (new TypeToken<List<BpOperateGuideBean>>() {
                    }.getType()));
                    adapter.setNewData(bean);
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so any player still going is stopped whenever the screen closes
        // through finish.
        Jzvd.releaseAllVideos();
    }
}
