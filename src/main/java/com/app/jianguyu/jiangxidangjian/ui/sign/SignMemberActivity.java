/*
 * Runs the member sign-in screen. It shows today's date, loads a SignCalendarFragment into
 * fl_container, and signs in on resume when the static SignPresenter.isSign() reports not signed.
 * onResume and the re-locate button both request a location. The isOnlyLocation flag, which they
 * set before the request, decides whether locationSuc then calls signPresenter.sign(true). The
 * activity is itself the location, sign-result and calendar-month listener, so all of those
 * callbacks land here. Button text and toasts follow isSign() rather than a local flag.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.sign.SignInfo;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.LocationContact;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.LocationPresenter;
import com.app.jianguyu.jiangxidangjian.ui.sign.contact.SignContact;
import com.app.jianguyu.jiangxidangjian.ui.sign.presenter.CalendarSelectListener;
import com.app.jianguyu.jiangxidangjian.ui.sign.presenter.SignPresenter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Calendar;
import java.util.Locale;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 成员签到显示页面
 */

@Route(path = "/base/signMember")
public class SignMemberActivity extends BaseActivity<SignPresenter> implements LocationContact.LocationView, SignContact.SignResultView, CalendarSelectListener {

    @BindView(R.id.rtv_sign)
    TextView rtvSign;

    /**
     * Filled from the intent by ARouter.inject in initView. When it is null or empty, the layout's
     * own title is kept.
     */
    @Autowired
    String title;

    @BindView(R.id.tv_sign_date)
    TextView tvSignDate;

    @BindView(R.id.tv_sign_has)
    TextView tvSignHas;

    @BindView(R.id.tv_sign_no)
    TextView tvSignNo;


    @BindView(R.id.tv_location)
    TextView tvLocation;

    @BindView(R.id.img_switch)
    TextView tvSwitch;

    @BindView(R.id.img_allow_down)
    View imgAllowDown;

    @BindView(R.id.tv_rest_location)
    TextView tvRestLocation;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.sign_refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;

    @Presenter
    SignPresenter signPresenter;

    @Presenter
    LocationPresenter locationPresenter;
    /**
     * When true, the next location result only refreshes and does not sign. The re-locate button
     * sets it, and onResume clears it.
     */
    private boolean isOnlyLocation;

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_sign_member;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(title)) {
            tvBarTitle.setText(title);
        }
        setSignDate();
        // The month switcher is hidden, but setSignDate and call still write its text.
        tvSwitch.setVisibility(View.GONE);
        imgAllowDown.setVisibility(View.GONE);

        // Passing this makes month changes in the fragment reach call(). whiteBackground is set
        // before the fragment is loaded.
        SignCalendarFragment calendarFragment = SignCalendarFragment.newInstanceOfCurrentUser(false,this);
        calendarFragment.whiteBackground = true;
        loadRootFragment(R.id.fl_container, calendarFragment);


        // Reads the presenter's static sign state, so a member already signed in today sees "已签到"
        // at once.
        if (SignPresenter.isSign()) {
            rtvSign.setText("已签到");
        } else {
            rtvSign.setText("签到");
        }
    }

    private void setSignDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        tvSignDate.setText(String.format(Locale.getDefault(), "%d年%d月%d日", year, month, day));
        // For example, month 3 gives "3月".
        updateSwitchText(month + "月");
    }

    public void updateSwitchText(String string) {
        // tvSwitch becomes null once the bindings are cleared, so a late call does nothing.
        if (tvSwitch != null) {
            tvSwitch.setText(string);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // With more than one fragment, only the top one is popped. With exactly one and party-work
        // mode, recoverySaveState runs. Otherwise the activity finishes; for example, a single
        // calendar fragment outside party-work mode finishes the activity.
        if (getEffectiveFragments().size() > 1) {
            pop();
        } else if (getEffectiveFragments().size() == 1 && BeiPingSession.getInstance().isPartyWork()) {
            recoverySaveState();
        } else {
            this.finish();
        }
    }

    /**
     * Pops the fragment, then rewrites the date and month label to today.
     */
    private void recoverySaveState() {
        pop();
        setSignDate();

    }

    @OnClick({R.id.img_back, R.id.rtv_sign, R.id.tv_rest_location, R.id.img_switch,R.id.img_allow_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.rtv_sign:
                //判断查看是否已经签到过了
                if (SignPresenter.isSign()) {
                    ToastUtils.showToast(this, "你已经签到过了");
                } else {
                    signPresenter.sign(true);
                }
                break;

            case R.id.img_switch:
            case R.id.img_allow_down:
                // Works as a toggle: with no fragment a fresh calendar is loaded, otherwise the
                // top fragment is popped.
                if (getTopFragment() == null) {
                    loadRootFragment(R.id.fl_container, SignCalendarFragment.newInstanceOfCurrentUser(false,this));
                } else {
                    ((BaseFragment) getTopFragment()).pop();
                }
                break;

            case R.id.tv_rest_location:
                isOnlyLocation = true;
                locationPresenter.getLocation();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume while unsigned requests a location, and a successful location leads to an
        // automatic sign.
        if (!SignPresenter.isSign()) {
            isOnlyLocation = false;
            locationPresenter.getLocation();
        }
    }

    @Override
    public void locationSuc(AMapLocation location) {
        //查看是否只是定位一次
        if (!isOnlyLocation) {
            //成员签到
            signPresenter.sign(true);
        }
    }


    @Override
    public void locationFailure(String errorMessage) {
        //定位失败
        ToastUtils.showToast(this, "定位失败，请重试");
    }

    @Override
    public void signSuc(SignInfo info) {
        // Checks isSign() again, so the button text matches the presenter's state rather than just
        // the fact that the callback fired.
        if (SignPresenter.isSign()) {
            rtvSign.setText("已签到");
            ToastUtils.showToast(this, "签到成功");
        } else {
            rtvSign.setText("签到");
        }
    }

    @Override
    public void signFail(String errorMessage) {
        ToastUtils.showToast(this, errorMessage);
    }

    @Override
    public void call(int currentYear, int currentMonth) {
        // Only the month is shown; currentYear is unused.
        tvSwitch.setText(String.format(Locale.getDefault(), "%d月", currentMonth));
    }
}
