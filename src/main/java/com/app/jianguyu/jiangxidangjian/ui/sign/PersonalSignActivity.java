/*
 * Shows a sign-in calendar for one user and is reached by the /base/personalSign route. initView
 * first injects the route extras and fills missing ids from the current session. It then hands the
 * sign container, both ids and the isSj flag to the calendar controller. With isSj set, the screen
 * shows a fixed title plus the user's name and unit; otherwise the user name becomes the title.
 * Once the controller reports its data loaded, the scroll view returns to the top.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.ui.sign.presenter.SignCalendarController;
import com.app.jianguyu.jiangxidangjian.ui.sign.presenter.SignPresenter;
import com.evverio.component.annotation.AutoInject;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.RxTimer;

@Route(path = "/base/personalSign")
public class PersonalSignActivity extends BaseActivity<SignPresenter> {

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.ll_sign)
    View llSign;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @AutoInject
    SignCalendarController calendarController;

    /**
     * These route fields are filled by the ARouter injection in initView, so they hold only
     * defaults before that call.
     */
    @Autowired
    boolean isSj;
    @Autowired
    String userId;
    @Autowired
    String unitId;
    @Autowired
    String userName;
    @Autowired
    String unitName;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        // Must run before the checks below, because they read the injected fields.
        ARouter.getInstance().inject(this);
        // A missing or empty id extra falls back to the session's unit or user id; a missing unit name stays empty.
        if (TextUtils.isEmpty(unitId))
            unitId =UserSession.getInstance().getUnitId();
        if (TextUtils.isEmpty(unitName))
            unitName ="";

        if (TextUtils.isEmpty(userId))
            userId =UserSession.getInstance().getUserId();

        // The controller receives the ids after the fallback, so an id is empty here only if the
        // session's id is empty too.
        calendarController.init(llSign, userId, unitId, isSj);

        if (isSj) {
            tvBarTitle.setText("驻村干部签到");
            tvName.setText(userName);
            // The fallback above keeps unitName from being null, and the format puts it before a
            // fixed suffix, so an empty unit shows just the suffix.
            tvUnit.setText(String.format("%s第一书记", TextUtils.isEmpty(unitName) ? "" : unitName));
            tvName.setVisibility(View.VISIBLE);
            tvUnit.setVisibility(View.VISIBLE);
        } else {
            tvBarTitle.setText(userName);
        }

        PersonalSignActivity activity = this;
        // once the calendar data is loaded, scroll back to the top shortly afterwards
        calendarController.setReqDataFinish((success, monthList) -> {
            // The scroll waits 50 ms on the main thread. The null check covers the case where
            // unbind cleared the view before the timer fires.
            RxTimer.delayOnMain(50, activity, aLong -> {
                if (scrollView != null)
                    scrollView.scrollTo(0, 0);
            });
        });

    }


    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {

        // Only the back image is bound to this handler, so any other id does nothing.
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_personal_sign;
    }
}
