/*
 * Shows a full-screen splash advert for about three seconds, then opens MainActivity. initView
 * picks the picture: a cached ad.jpg under the app storage path when an ad URL is also stored,
 * otherwise a bundled welcome image. initData starts a one-second countdown on the handler.
 * countdownTask lowers countdown and calls goMain when it reaches zero, and the skip button calls
 * goMain at once. The overridden startActivity finishes this screen after every one-argument
 * launch, and onDestroy drops any pending tick.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.ad;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.AdInfoBean;
import com.app.jianguyu.jiangxidangjian.db.AdInfoBeanDao;
import com.app.jianguyu.jiangxidangjian.db.DbManager;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjianOld.util.DeepLinkRouter;
import com.app.jianguyu.jiangxidangjianOld.util.AdManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.SpUtils;

import java.io.File;

import org.greenrobot.greendao.query.QueryBuilder;

public class AdActivity extends BaseActivity {
    @BindView(R.id.ll_left_zone)
    LinearLayout llLeftZone;
    @BindView(R.id.tv_left_second)
    TextView tvLeftSecond;
    @BindView(R.id.tv_skip_button)
    TextView tvSkipButton;
    @BindView(R.id.iv_ad_image)
    ImageView ivAdImage;

    /**
     * Seconds left on screen. Starting at 3, the label shows 3, then 2, then 1, and the third tick
     * opens the main page about three seconds after initData.
     */
    private int countdown = 3;

    // 主线程Handler用于定时操作
    Handler handler = new Handler();

    private AdInfoBeanDao adInfoBeanDao = DbManager.getInstance().getAdInfoBeanDao();
    private QueryBuilder<AdInfoBean> adInfoQueryBuilder = adInfoBeanDao.queryBuilder();

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        // Both branches use this path: the ad branch loads it and the fallback branch deletes it.
        File imgFile = new File(RetrofitClient.getStoragePath(this), "ad.jpg");
        final String adUrl = SpUtils.getStringOrDefault(this, "adUrl", "");

        final String adTargetUrl = SpUtils.getStringOrDefault(this, "adTargetUrl", "");
        //判断是否存在图片
        if (imgFile.exists() && !"".equals(adUrl)) {
            final RequestOptions options = new RequestOptions().centerCrop();

            Glide.with(this)
                    .load(imgFile)
                    .apply(options)
                    .into(ivAdImage);

            // Recorded only in this branch, never when the fallback welcome image is shown.
            AdManager.recordAdShown(this);

            ivAdImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // adTargetUrl was read once in initView and is captured here, so an empty
                    // stored value is still passed to the router.
                    DeepLinkRouter.startMainAndRoute(AdActivity.this, adTargetUrl);

                }
            });
        } else {
            final RequestOptions options = new RequestOptions().centerCrop();

            Glide.with(this)
                    .load(R.mipmap.welcome_second)
                    .apply(options)
                    .into(ivAdImage);
            // When the file exists but adUrl is empty, this removes it; when the file is absent,
            // File.delete only returns false.
            imgFile.delete();
        }

    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_ad;
    }

    @Override
    public void initData() {
        llLeftZone.setVisibility(View.VISIBLE);
        tvLeftSecond.setText("剩余" + countdown + "秒");
        // The first tick runs one second after the initial text is set, so the label never shows
        // 0.
        handler.postDelayed(countdownTask, 1000);
    }

    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdown--;
            // Using <= instead of == means a start value of zero or below still leads to the main
            // page on the first tick instead of counting down forever.
            if (countdown <= 0) {
                goMain();
            } else {
                tvLeftSecond.setText("剩余" + countdown + "秒");
                // Reposts itself only while time remains, so the chain of ticks stops once goMain
                // is called.
                handler.postDelayed(this, 1000);
            }
        }
    };


    @Override
    protected void onDestroy() {
        // remove callbacks 防止 AdActivity 已销毁仍执行定时任务
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 跳转主页面
     */
    private void goMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent) {
        // Delegates to the two-argument overload, which this class does not override, so there is
        // no recursion. finish removes the splash from the back stack, and
        // overridePendingTransition(0, 0) turns off the switch animation.
        startActivity(intent, new Bundle());
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @OnClick(R.id.tv_skip_button)
    public void onViewClicked(View view) {
        // Only the skip button is wired to this method, so any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.tv_skip_button:
                goMain();
                break;
        }
    }
}
