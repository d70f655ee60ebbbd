/*
 * Runs the secretary sign-in screen. It shows today's date and the configured sign address, then
 * gets a location through LocationPresenter before enabling the sign button. Tapping sign runs a
 * fresh location, and a usable address is passed to SignPresenter.SJSign. The result arrives in
 * signSuc or signFail, which close the shared loading dialog and re-enable the button. Between
 * location(), the click handler and those callbacks, the button stays disabled while work is
 * pending, and lastSignTime blocks a second sign for 60 seconds after a success.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.sign.SignInfo;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.LocationContact;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.LocationPresenter;
import com.app.jianguyu.jiangxidangjian.ui.sign.contact.SignContact;
import com.app.jianguyu.jiangxidangjian.ui.sign.presenter.SignCalendarController;
import com.app.jianguyu.jiangxidangjian.ui.sign.presenter.SignPresenter;
import com.evverio.component.annotation.AutoInject;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.util.Calendar;
import java.util.Locale;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 书记签到页面
 */

@Route(path = "/base/signSJManager")
public class SignManagerSJActivity extends BaseActivity implements SignContact.SignResultView {

    @BindView(R.id.rtv_sign)
    TextView rtvSign;

    @BindView(R.id.tv_sign_date_now)
    TextView tvSignDate;

    @BindView(R.id.tv_location)
    TextView tvLocation;

    @BindView(R.id.tv_rest_location)
    TextView tvRestLocation;

    @BindView(R.id.cl_sign)
    View signView;

    @BindView(R.id.tv_sign_address)
    TextView tvSignAddress;

    @BindView(R.id.tv_sign_address_name)
    TextView tvSignAddressName;

    @Presenter
    SignPresenter signPresenter;
    @Presenter
    LocationPresenter locationPresenter;
    @AutoInject
    SignCalendarController calendarController;

    private int year; //当前年份
    private int month; //当前月份
    private int day;//当前几号

    /**
     * Starts at 0, so the first tap always passes the 60-second check. Only signSuc sets it, so a
     * failed sign starts no wait.
     */
    private long lastSignTime = 0; //上一次签到的时间

    private TextDialogLoading loading;

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_sj_sign;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        loading = new TextDialogLoading(this);

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the +1 makes January show as 1.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        tvSignDate.setText(String.format(Locale.getDefault(), "%d年%d月%d日", year, month, day));
        rtvSign.setText("签到");

        // 设置初始时的定位
        this.location(false);
        // The month-change listener is empty, so changing the calendar month here updates nothing
        // else on this screen.
        calendarController.init(signView, true, (selectedYear, selectedMonth) -> {
        });
        // If the request fails or the map has no "signAddress" key, the address and its label are
        // both hidden, not left blank.
        signPresenter.getSecretarySignRule((success, map) -> {
            if (success && map.containsKey("signAddress")) {
                tvSignAddress.setText(map.get("signAddress"));
            } else {
                tvSignAddress.setVisibility(View.GONE);
                tvSignAddressName.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Disables the sign button and shows the loading dialog until a location callback arrives.
     * With needSign true the dialog stays open into the sign request and is closed by signSuc or
     * signFail. With false, it is closed as soon as the address is shown.
     */
    private void location(boolean needSign) {
        loading.setMessage("定位中...");
        loading.show();
        rtvSign.setEnabled(false);
        // A new listener is passed on each call, and it captures that call's needSign, so a plain
        // refresh and a sign request never share a flag.
        locationPresenter.view(() -> locationPresenter.getLocation(), new LocationContact.LocationView() {
            @Override
            public void locationSuc(AMapLocation location) {
                // An empty address goes through locationFailure, so the button is re-enabled and
                // the dialog dismissed as on any other failure.
                if (TextUtils.isEmpty(location.getAddress())) {
                    locationFailure("定位失败,请重新定位");
                    return;
                }
                tvLocation.setText(location.getAddress());
                if (needSign) {
                    // Stays disabled during the sign request; signSuc or signFail turns it back
                    // on.
                    rtvSign.setEnabled(false);
                    loading.setMessage("签到中...");
                    signPresenter.SJSign(location, true);
                } else {
                    rtvSign.setEnabled(true);
                    loading.dismissDelayed();
                }
            }

            @Override
            public void locationFailure(String errorMessage) {
                loading.dismissDelayed();
                rtvSign.setEnabled(true);
                ToastUtils.showToast(SignManagerSJActivity.this.getActivity(), errorMessage);
            }
        });
    }

    @OnClick({R.id.img_back, R.id.rtv_sign, R.id.tv_rest_location, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.rtv_sign:
                // The limit is 60 * 1000 = 60000 ms. For example, a tap 30 s after a success gives
                // 30000, which is not greater than 60000, so the toast shows. A tap at exactly
                // 60000 ms is also refused because the test is strictly greater.
                if ((System.currentTimeMillis() - lastSignTime) > 60 * 1000) {
                    location(true);
                } else {
                    ToastUtils.showToast(this, "你刚刚签到过了，请不要频繁签到");
                }
                break;

            case R.id.tv_rest_location:
                location(false);
                break;
            case R.id.tv_rule:
                ARouter.getInstance().build("/base/sjSignRule").navigation();
                break;
        }
    }

    @Override
    public void signSuc(SignInfo info) {
        loading.dismissDelayed();
        ToastUtils.showToast(this, "签到成功");
        // Starts the 60-second wait checked in onViewClicked.
        lastSignTime = System.currentTimeMillis();
        rtvSign.setEnabled(true);
        //签到用书记的签到数据控制器
        calendarController.scrollNow();
    }

    @Override
    public void signFail(String errorMessage) {
        // lastSignTime is left unchanged, so the user can retry at once.
        rtvSign.setEnabled(true);
        loading.dismissDelayed();
        ToastUtils.showToast(this, errorMessage);
    }


}
