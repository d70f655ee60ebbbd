/*
 * Hosts a sign-in calendar for one user and unit, and hands all calendar and list behaviour to the
 * injected SignCalendarController. The factory methods set userId, unitId, readOnly and the
 * selection callback on a new instance. The public flags hasTopPadding, whiteBackground and
 * isSelectMode must be set before the view is built, because setLayoutID and initView read them at
 * that point. In select mode the fragment waits for an originSignSelectDate event, closes itself
 * and passes the chosen value to its activity as signSelectDate; the back key also just closes it.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.ui.sign.presenter.CalendarSelectListener;
import com.app.jianguyu.jiangxidangjian.ui.sign.presenter.SignCalendarController;
import com.evverio.component.RequestHelper;
import com.evverio.component.annotation.AutoInject;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.lifecycle.Result2;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.calendarview.CalendarView;

public class SignCalendarFragment extends BaseFragment {
    @AutoInject
    SignCalendarController calendarController;

    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_sign_date)
    TextView tvSignDate;

    private String userId;
    private String unitId;
    private boolean readOnly;
    public boolean hasTopPadding;
    public boolean whiteBackground;
    public boolean isSelectMode;//是否选择模式

    private CalendarSelectListener callback;

    /**
     * Assigns the values directly to the new instance's fields; the callback is passed to the
     * controller exactly as given.
     */
    public static SignCalendarFragment newInstance(String userId, String unitId, boolean readOnly, CalendarSelectListener callback) {
        SignCalendarFragment fragment = new SignCalendarFragment();
        fragment.userId = userId;
        fragment.unitId = unitId;
        fragment.readOnly = readOnly;
        fragment.callback = callback;
        return fragment;
    }

    /**
     * 当前登录用户
     */
    public static SignCalendarFragment newInstanceOfCurrentUser(boolean readOnly, CalendarSelectListener callback) {
        // Reads the session's current user and unit ids at the moment of the call.
        return newInstance(UserSession.getInstance().getUserId()
                , UserSession.getInstance().getUnitId()
                , readOnly
                , callback);
    }


    @Override
    public int setLayoutID() {
        // isSelectMode chooses between the two layouts, so it must be set before the view is
        // created.
        return isSelectMode ? R.layout.fragment_select_calendar : R.layout.fragment_sign_calendar;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (hasTopPadding && getContext() != null) {
            // Adds 24dp of top padding, converted to pixels for the device density.
            rootView.setPadding(0, DensityUtils.dp2px(getContext(), 24.0F), 0, 0);
        }
        if (whiteBackground) {
            rootView.setBackgroundColor(Color.WHITE);
        }
        calendarController.init(rootView, userId, unitId, readOnly, isSelectMode, callback);

        RequestHelper.observeFragmentEvent(this, "originSignSelectDate", this::onSelectDateResult);
    }

    private void onSelectDateResult(boolean flag, Result2 result) {
        // Outside select mode this event is ignored.
        if (isSelectMode) {
            pop();
            // result.value is passed on unchanged as the activity-level signSelectDate event.
            RequestHelper.postEvent(getActivity(), "signSelectDate", result.value);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // In select mode back closes only this fragment and consumes the press.
        if (isSelectMode) {
            pop();
            return true;
        }
        return super.onBackPressedSupport();
    }
}
