/*
 * Hosts a three-page tab screen below a header that shows the user's score, a sign-in icon and a
 * progress image. The first page is a task fragment, and the other two are IntegralFragment pages
 * built from server URLs that carry the stored access token. loadUserInfo posts the user id and,
 * on success, stores the returned info, updates the header, and passes the score to the second
 * page. It runs after the tabs are built, on each ToggleState event from the event bus, and when a
 * result with request code 3 comes back. Tapping the sign icon opens a dialog whose button
 * completes the "APP_DAYQD" task; the outcome returns as a ToggleState event, which shows a toast
 * and reloads the data.
 */
package com.app.jianguyu.jiangxidangjian.ui.integral;

import android.annotation.SuppressLint;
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
import com.app.jianguyu.jiangxidangjian.bean.integral.RedHeartOperatorBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.NewIntegralTask;
import com.app.jianguyu.jiangxidangjian.event.ToggleState;
import com.app.jianguyu.jiangxidangjian.http.HttpInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegralActivity extends BaseActivity {
    @BindView(R.id.tv_integral_point)
    TextView tvIntegralPoint;//积分
    @BindView(R.id.img_integral_sign)
    ImageView imgIntegralSign;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.iv_changzheng)
    ImageView iv_changzheng;
    /**
     * Stays null until the first successful load; the click handlers check it before using it.
     */
    private RedHeartOperatorBean.UserInfo userInfo;
    /**
     * Kept so that applyUserInfo can push the score into this page.
     */
    private IntegralFragment integralFragment;
    /**
     * Kept so that a successful task event can reload its task list.
     */
    private GetRedHeartFragment redHeartFragment;
    /**
     * The desc text from the user info. It picks the progress image and is passed as the title of
     * the web page opened from that image.
     */
    private String location;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        //需要将实现隐藏，等请求接口后再显示
        imgIntegralSign.setVisibility(View.INVISIBLE);
        initTabs();
    }

    private void initTabs() {
        // Array positions must match the order of the integral_heart_title strings, since the
        // adapter returns fragments[position] for each tab title.
        Fragment[] fragments = new Fragment[3];
        fragments[0] = redHeartFragment = new GetRedHeartFragment();
        fragments[1] = integralFragment = IntegralFragment.newInstance(getScoreUrl());
        fragments[2] = IntegralFragment.newInstance(getHelpUrl());
        // A limit of 3 with three pages keeps every page alive while the user swipes between tabs.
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
        // Called only after the fragments exist, because applyUserInfo calls
        // integralFragment.setStock.
        loadUserInfo();
    }

    /**
     * Appends a path and the stored access_token as a query value to the Retrofit base URL;
     * getHelpUrl follows the same pattern.
     */
    private String getScoreUrl() {
        return HttpRetrofit.getInstance().getBaseUrl()+"app/score/mall/?token="+ SharedStorage.getInstance().getString("access_token");
    }
    private String getHelpUrl() {
        return HttpRetrofit.getInstance().getBaseUrl()+"app/score/longmarch-help/?token="+ SharedStorage.getInstance().getString("access_token");
    }

    public void loadUserInfo() {
        Map<String, Object> datasMap = new HashMap<>();
        datasMap.put("userId", BeiPingSession.getInstance().getUserId());
        org.json.JSONObject jsonObject = new org.json.JSONObject(datasMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(HttpInterface.class)
                .getIntegralUserinfo(requestBody), new HttpSubscriber2<RedHeartOperatorBean.UserInfo>() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(RedHeartOperatorBean.UserInfo object) {
                applyUserInfo(object);
            }

            @SuppressLint("SetTextI18n")
            void applyUserInfo(RedHeartOperatorBean.UserInfo object) {
                if (object != null) {
                    userInfo = object;
                    // The score is shown with "个" appended, so a score of 12 displays as "12个".
                    tvIntegralPoint.setText(object.getScore() + "个");
                    location = object.getDesc();
                    updateChangzhengIcon();
                    // The sign icon shows only when getIsSign is 1 and NewIntegralTask still lists
                    // the "APP_DAYQD" task; otherwise it stays invisible, as set in initView.
                    if (userInfo.getIsSign() == 1 && NewIntegralTask.getInstance().hasTask("APP_DAYQD")) {
                        imgIntegralSign.setVisibility(View.VISIBLE);
                    } else {
                        imgIntegralSign.setVisibility(View.INVISIBLE);
                    }
                    integralFragment.setStock(object.getScore());
                }
            }

            // Failures are ignored, so the header keeps whatever it showed before.
            @Override
            public void onFail(Throwable e) {
            }
        });

    }

    /**
     * Maps each of the fourteen known desc texts to its drawable. Any other text falls to default
     * and leaves the current image in place.
     */
    private void updateChangzhengIcon() {
        switch (location) {
            case "始发于都":
                iv_changzheng.setImageResource(R.drawable.heart_yudu);
                break;
            case "始发瑞金":
                iv_changzheng.setImageResource(R.drawable.heart_ruijin);
                break;
            case "血战湘江":
                iv_changzheng.setImageResource(R.drawable.heart_xiangjiang);
                break;
            case "遵义会议":
                iv_changzheng.setImageResource(R.drawable.heart_zunyi);
                break;
            case "四渡赤水":
                iv_changzheng.setImageResource(R.drawable.heart_chishui);
                break;
            case "巧渡金沙江":
                iv_changzheng.setImageResource(R.drawable.heart_jinshajiang);
                break;
            case "强渡大渡河":
                iv_changzheng.setImageResource(R.drawable.heart_daduhe);
                break;
            case "飞夺泸定桥":
                iv_changzheng.setImageResource(R.drawable.heart_ludingqian);
                break;
            case "爬雪山":
                iv_changzheng.setImageResource(R.drawable.heart_xueshan);
                break;
            case "懋功会师":
                iv_changzheng.setImageResource(R.drawable.heart_maogong);
                break;
            case "过草地":
                iv_changzheng.setImageResource(R.drawable.heart_caodi);
                break;
            case "激战腊子口":
                iv_changzheng.setImageResource(R.drawable.heart_lazikou);
                break;
            case "大会师":
                iv_changzheng.setImageResource(R.drawable.heart_huishi);
                break;
            case "抵达延安":
                iv_changzheng.setImageResource(R.drawable.heart_yanan);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_integral_point, R.id.img_integral_sign,R.id.iv_changzheng})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_integral_point:
                // Before the first successful load, a tap on the score does nothing.
                if(userInfo==null){
                    return;
                }
                // Opens the detail screen with the current score, total score and user name as
                // extras.
                Intent intent = new Intent(this, HeartDetailActivity.class);
                intent.putExtra("score",userInfo.getScore());
                intent.putExtra("totalScore",userInfo.getTotalScore());
                intent.putExtra("userName",userInfo.getUserName());
                startActivity(intent);
                break;
            case R.id.img_integral_sign:
                // Checks getSignState, which is separate from the getIsSign value that controls
                // the icon's visibility; missing info is treated as already signed.
                if(userInfo==null || userInfo.getSignState()==1){
                    ToastUtils.showToast(this,"您已经签到过了");
                    return;
                }
                showSignDialog();
                break;
            case R.id.iv_changzheng:
                // location is sent both as the title query value and as the second argument to
                // IntegralWebActivity.start, together with the access token.
                IntegralWebActivity.start(this, HttpRetrofit.getInstance().getBaseUrl() + "app/score/longmarch/?title=" + location + "&token=" + SharedStorage.getInstance().getString("access_token"), location);
                break;
        }
    }

    private void showSignDialog() {
        @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.dialog_integral_sign, null);
        BaseDialog dialog = new BaseDialog.Builder(this).setContentView(view)
                .setFullHeight(false).setFullWidth(true).build();
        // Both listeners capture the same dialog instance, so either button closes it.
        view.findViewById(R.id.img_sign_close).setOnClickListener(v -> dismissDialog(dialog, v));
        view.findViewById(R.id.img_sign).setOnClickListener(v -> signIn(dialog, v));
        dialog.show();
    }

    private static void dismissDialog(BaseDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Only starts the task and closes the dialog; the success or failure message comes later
     * through onIntegralEvent.
     */
    private static void signIn(BaseDialog dialog, View v) {
        NewIntegralTask.getInstance().completeTask("APP_DAYQD");
        dialog.dismiss();
    }

    /**
     * Delivered on the main thread. An enabled state only reloads the user info. A selected state
     * counts as success and reloads both the info and the task list. Any other state shows a
     * failure toast, but only for the "APP_DAYQD" task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntegralEvent(ToggleState state) {
        if (state.isEnabled()) {
            loadUserInfo();
        } else {
            if (state.isSelected()) {
                if ("APP_DAYQD".equals(state.getTitle())) {
                    // Marks the user as signed locally at once, before the reload below replaces
                    // userInfo.
                    userInfo.setIsSign(1);
                    ToastUtils.showToast(this, "签到成功");
                }
                loadUserInfo();
                redHeartFragment.loadIntegralTasks();
            } else {
                if ("APP_DAYQD".equals(state.getTitle())) {
                    ToastUtils.showToast(this, "签到失败");
                }
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 triggers a reload; other results are ignored.
        if(requestCode==3){
            loadUserInfo();
        }
    }

    @OnClick(R.id.icon_back)
    public void back(){
        finish();
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    /**
     * Returning true opts the activity into event bus delivery, which onIntegralEvent relies on.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_integral;
    }
}
