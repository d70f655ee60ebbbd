/*
 * Hosts the points screen. It has a three-page pager (a task fragment, a score mall web page and a
 * heart help web page), a sign-in image, a score label and a stage image. loadUserInfo fetches the
 * user's points record and caches it in userInfo and heartCity; the click handler and the event
 * handler later read these fields. OperationEvent messages from the event bus trigger refetches of
 * the record and of the task list, and a result with request code 3 also refetches the record.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.ui.integral.IntegralFragment;
import com.app.jianguyu.jiangxidangjian.ui.integral.IntegralWebActivity;
import com.app.jianguyu.jiangxidangjianOld.bean.integral.RedHeartOperatorBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.event.OperationEvent;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IntegralActivity extends BaseActivity {
    @BindView(R.id.img_integral_sign)
    ImageView imgIntegralSign;
    @BindView(com.netease.nim.uikit.R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_changzheng)
    ImageView iv_changzheng;
    /**
     * Pager page 1; bindUserInfo pushes each fetched score into it.
     */
    private IntegralFragment integralFragment;
    /**
     * Pager page 0; its task list is reloaded after a successful non-reload operation event.
     */
    private GetRedHeartFragment heartFragment;
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    /**
     * Last fetched points record. It is null until the first loadUserInfo succeeds, and onClick
     * and onIntegralEvent read it.
     */
    private RedHeartOperatorBean.UserInfo userInfo;
    @BindView(R.id.tv_integral_point)
    TextView tvIntegralPoint;

    /**
     * Stage name taken from the record's desc; it selects the stage image and the heart map title.
     */
    private String heartCity;


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Stays hidden until bindUserInfo decides whether sign-in should be offered.
        imgIntegralSign.setVisibility(View.INVISIBLE);
        initTabs();
    }


    private void initTabs() {
        // The array order must match the titles from integral_heart_title, because getItem indexes
        // the array by pager position.
        Fragment[] fragments = new Fragment[3];
        heartFragment = new GetRedHeartFragment();
        fragments[0] = heartFragment;
        integralFragment = IntegralFragment.newInstance(buildScoreMallUrl());
        fragments[1] = integralFragment;
        fragments[2] = IntegralFragment.newInstance(buildHeartHelpUrl());

        // With three pages and a limit of 3, no page is destroyed when the user swipes between
        // them.
        mViewPager.setOffscreenPageLimit(3);
        String[] titles = getResources().getStringArray(R.array.integral_heart_title);
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles) {

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        });
        tabStrip.setupWithViewPager(mViewPager);
        mViewPager.setVisibility(View.VISIBLE);
        // The record is fetched only after the pages exist, because bindUserInfo calls
        // integralFragment.updateScore.
        loadUserInfo();
    }

    @OnClick(R.id.icon_back)
    public void back() {
        this.finish();
    }

    private String buildScoreMallUrl() {
        // Builds BASE_URL plus score/mall/ with phone, uuid (the session token), unitid and userid
        // query parameters for the web page on tab 1.
        return RetrofitClient.BASE_URL +
                "score/mall/?phone=" + UserSessionManager.getInstance().getUserPhone()
                + "&uuid=" + UserSessionManager.getInstance().getToken()
                + "&unitid=" + UserSessionManager.getInstance().getUnitId()
                + "&userid=" + UserSessionManager.getInstance().getUserId();
    }

    private String buildHeartHelpUrl() {
        UserSessionManager instance = UserSessionManager.getInstance();
        // The tab 2 page receives only the phone and the token as userPhonenumber and uuid.
        return RetrofitClient.BASE_URL+"score/heart-help?userPhonenumber="
                +instance.getUserPhone()+
                "&uuid="+instance.getToken();
    }

    public void loadUserInfo() {
        RetrofitClient.getInstance().getHttpInterface()
                .getIntegralUserinfo(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RedHeartOperatorBean.UserInfo>(this) {
                    @Override
                    public void onSuccess(RedHeartOperatorBean.UserInfo data) {
                        bindUserInfo((RedHeartOperatorBean.UserInfo) data);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // On failure this screen changes nothing, so any previously bound values stay
                    // on screen.
                    @Override
                    public void onFail(Throwable t) {

                    }

                    public void bindUserInfo(RedHeartOperatorBean.UserInfo userInfo) {
                        IntegralActivity.this.userInfo = userInfo;
                        // The score is shown with the 个 suffix; for example, 120 becomes "120个".
                        tvIntegralPoint.setText(userInfo.getScore() + "个");
                        heartCity = userInfo.getDesc();
                        updateCityImage();
                        // The sign image is shown only when isSign is 1 and the session reports
                        // action APP_DAYQD as done; every other combination hides it.
                        if (userInfo.getIsSign() == 1
                                && UserSessionManager.getInstance().isIntegralDone("APP_DAYQD")) {
                            imgIntegralSign.setVisibility(View.VISIBLE);
                        } else {
                            imgIntegralSign.setVisibility(View.INVISIBLE);
                        }
                        integralFragment.updateScore(userInfo.getScore());
                    }
                });
    }

    private void updateCityImage() {
        // Maps a stage name to its drawable; an unknown name leaves the current image as it is.
        // heartCity must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (heartCity) {
            case "始发瑞金":
                iv_changzheng.setImageResource(R.drawable.old_heart_ruijin);
                break;
            case "血战湘江":
                iv_changzheng.setImageResource(R.drawable.old_heart_xiangjiang);
                break;
            case "遵义会议":
                iv_changzheng.setImageResource(R.drawable.old_heart_zunyi);
                break;
            case "四渡赤水":
                iv_changzheng.setImageResource(R.drawable.old_heart_chishui);
                break;
            case "巧渡金沙江":
                iv_changzheng.setImageResource(R.drawable.old_heart_jinshajiang);
                break;
            case "强渡大渡河":
                iv_changzheng.setImageResource(R.drawable.old_heart_daduhe);
                break;
            case "飞夺泸定桥":
                iv_changzheng.setImageResource(R.drawable.old_heart_ludingqian);
                break;
            case "爬雪山":
                iv_changzheng.setImageResource(R.drawable.old_heart_xueshan);
                break;
            case "懋功会师":
                iv_changzheng.setImageResource(R.drawable.old_heart_maogong);
                break;
            case "过草地":
                iv_changzheng.setImageResource(R.drawable.old_heart_caodi);

                break;
            case "激战腊子口":
                iv_changzheng.setImageResource(R.drawable.old_heart_lazikou);
                break;
            case "大会师":
                iv_changzheng.setImageResource(R.drawable.old_heart_huishi);
                break;
            case "抵达延安":
                iv_changzheng.setImageResource(R.drawable.old_heart_yanan);
                break;
            default:
        }
    }


    @OnClick({R.id.img_integral_sign, R.id.iv_changzheng, R.id.tv_integral_point})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_integral_sign:
                // The dialog opens only when a record is loaded and signState is not 1. If no
                // record is loaded yet, the already-signed toast is shown instead.
                if (userInfo != null && userInfo.getSignState() != 1) {
                    showSignDialog();
                } else {
                    ToastUtils.showToast(this, "您已经签到过了");
                }
                break;

            case R.id.iv_changzheng:
                // The stage 始发瑞金 is passed to the map page as 始发于都, both in the title parameter
                // and as the activity title; every other stage name goes through unchanged.
                IntegralWebActivity.start(this, RetrofitClient.BASE_URL+"score/heart-map/?title="+("始发瑞金".equals(heartCity)?"始发于都":heartCity)+"&userPhonenumber="
                        + UserSessionManager.getInstance().getUserPhone() + "&uuid=" + UserSessionManager.getInstance().getToken(), "始发瑞金".equals(heartCity) ? "始发于都" : heartCity);
                break;
            case R.id.tv_integral_point:
                // Does nothing until a record is loaded; then it opens the detail screen with
                // score, totalScore and userName extras.
                if (userInfo != null) {
                    Intent intent = new Intent(this, HeartDetailActivity.class);
                    intent.putExtra("score", userInfo.getScore());
                    intent.putExtra("totalScore", userInfo.getTotalScore());
                    intent.putExtra("userName", userInfo.getUserName());
                    startActivity(intent);
                }
                break;
        }

    }

    private void showSignDialog() {
        // The sign dialog uses olddialog_integral_sign and is full width but not full height.
        View content = View.inflate(this, R.layout.olddialog_integral_sign, null);
        final BaseDialog dialog = new BaseDialog.Builder(this)
                .setContentView2(content)
                .setFullHeight(false)
                .setFullWidth(true)
                .build();
        content.findViewById(R.id.img_sign_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        content.findViewById(R.id.img_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the APP_DAYQD action through the session manager and closes the dialog;
                // onIntegralEvent shows the success or failure toast for that action.
                UserSessionManager.getInstance().addIntegralAction("APP_DAYQD");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntegralEvent(OperationEvent event) {
        // A reload event only refetches the record. A successful non-reload event refetches both
        // the record and the task list, and a failed one only toasts when it is a sign-in.
        if (!event.isReload()) {
            if (event.isSuccess()) {
                if ("APP_DAYQD".equals(event.getAction())) {
                    // Marks the cached record as signed at once, before the refetch below returns.
                    userInfo.setIsSign(1);
                    ToastUtils.showToast(this, "签到成功");
                }
                loadUserInfo();
                heartFragment.loadTaskList();
            } else {
                if ("APP_DAYQD".equals(event.getAction())) {
                    ToastUtils.showToast(this, "签到失败");
                }
            }
        } else {
            loadUserInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 triggers a refetch; other results are ignored.
        if (requestCode == 3) {
            loadUserInfo();
        }
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_integral;
    }

    @Override
    protected boolean useEventBus() {
        // Returning true asks BaseActivity to use the event bus, which onIntegralEvent needs in
        // order to receive OperationEvent on the main thread.
        return true;
    }
}
