/*
 * Shows sign-in counts for one chosen day and, for some units, a paged list of who signed.
 * initView wires the list, the refresh callbacks and a date-selection event. initData then asks
 * the presenter for counts, and its callback decides whether to show the count card or to load the
 * list through loadSignList and fetchUnitSignList. The year, month and day fields are shared by
 * every request and by the navigation in onViewClicked, so a new date takes effect by changing
 * them and calling initData.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.sign.SignUser;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.ui.sign.contact.SignContact;
import com.app.jianguyu.jiangxidangjian.ui.sign.presenter.SignPresenter;
import com.evverio.component.RequestHelper;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.lifecycle.Result2;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.round.RoundConstraintLayout;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * @Description 签到信息
 */
public class SignOverviewFragment extends BaseFragment {
    /**
     * Filled from the arguments key "isSJ" during ARouter injection. When true, the second row
     * shows first-secretary figures and the list layout is always used.
     */
    @Autowired
    boolean isSJ;
    @BindView(R.id.rtv_has_sign)
    RoundTextView rtvHasSign;
    @BindView(R.id.tv_has_sign)
    TextView tvHasSign;
    @BindView(R.id.tv_un_has_sign)
    TextView tvUnHasSign;
    @BindView(R.id.cl_has_sign)
    RoundConstraintLayout clHasSign;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.rtv_has_sign2)
    RoundTextView rtvHasSign2;
    @BindView(R.id.tv_has_sign2)
    TextView tvHasSign2;
    @BindView(R.id.tv_un_has_sign2)
    TextView tvUnHasSign2;
    @BindView(R.id.cl_has_sign2)
    RoundConstraintLayout clHasSign2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_sign_date)
    TextView tvSignDate;
    @BindView(R.id.tv_sign_unit)
    TextView tvSignUnit;
    /**
     * Filled from the arguments key "unitId". Only the count request uses it; the list request
     * reads the unit id from BeiPingSession instead.
     */
    @Autowired
    String unitId;
    @Presenter
    SignPresenter presenter;
    /**
     * Combines the refresh layout, the list and the adapter, and receives each list result from
     * loadSignList's callbacks.
     */
    PagingHelper<MultiItemResult> listLoader;
    private SignAdapter adapter;
    /**
     * Selected day. Month is kept 1-based here, since initView adds 1 to Calendar.MONTH.
     */
    private int year;
    private int month;
    private int day;
    private TextDialogLoading loadingDialog;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_sign_overview;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must run before isSJ is read a few lines below; otherwise the unit label and
        // the padding would use the default false.
        ARouter.getInstance().inject(this);
        loadingDialog = new TextDialogLoading(getContext());
        Calendar instance = Calendar.getInstance();
        year = instance.get(Calendar.YEAR);
        month = instance.get(Calendar.MONTH) + 1;
        day = instance.get(Calendar.DAY_OF_MONTH);
        tvSignUnit.setText(isSJ ? "第一书记签到情况" : BeiPingSession.getInstance().getUnitName());
        adapter = new SignAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        listLoader = new PagingHelper<>(refreshLayout,
                recyclerView, adapter);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // Each "signSelectDate" event carries a calendar pick in result.value and reloads the
        // screen for that day.
        RequestHelper.observeFragmentEvent(this, "signSelectDate", this::onSignDateSelected);
        if (isSJ) {
            tvSignDate.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Pull-to-refresh redoes the count request, whose callback reloads the list when the list
     * layout applies.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        initData();
    }

    /**
     * Load-more passes false, unlike the true passed from initData's callback; that flag goes on
     * to getUnitSignList.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        loadSignList(false);
    }

    private void onSignDateSelected(boolean isUi, Result2 result) {
        // result.value is cast to the calendar-view Calendar, so the event must carry that type or
        // the cast throws ClassCastException. The picked day replaces the stored one before
        // initData, so both requests and later navigation use it.
        com.evverio.component.view.calendarview.Calendar value =
                (com.evverio.component.view.calendarview.Calendar) result.value;
//        当前这一天的签到信息
        year = value.getYear();
        month = value.getMonth();
        day = value.getDay();
        initData();
    }

    @Override
    public void initData() {
        loadingDialog.show();
        // Month and day are zero-padded by hand: month 3 and day 5 become "03" and "05", while 11
        // and 12 stay as they are. Each ternary yields either an Integer or a String, and %s
        // prints both.
        tvSignDate.setText(String.format(Locale.getDefault(),
                "%d-%s-%s", year, month >= 10 ? month : "0" + month, day >= 10?day:"0"+day));
        // presenter.view receives loadSignCount and a SignListView. showSignList and showMessage
        // below are where the count result and errors arrive, and each closes the loading dialog.
        presenter.view(this::loadSignCount, new SignContact.SignListView() {
            @Override
            public void showSignList(String sjHasSigned, String sjUnSigned,
                                     String ddHasSigned, String ddUnsigned, boolean isBbhClsz) {
                loadingDialog.dismissDelayed();
//                第一书记签到情况，党组织签到情况
//                当前选中的日期user的签到情况
                if (isSJ) {
                    tvHasSign2.setText(sjHasSigned);
                    tvUnHasSign2.setText(sjUnSigned);
                } else {
                    tvHasSign2.setText(ddHasSigned);
                    tvUnHasSign2.setText(ddUnsigned);
                }
                // List layout: the first card is hidden, rtvHasSign2 is emptied and shrunk to 8dp,
                // the list and divider appear, and the first list request is made with true.
                // Otherwise the first card shows and the list stays hidden with no list request;
                // for example, isSJ false with isBbhClsz false takes this path.
                if (isBbhClsz || isSJ) {
                    tvHasSign.setText(sjHasSigned);
                    tvUnHasSign.setText(sjUnSigned);
                    clHasSign.setVisibility(View.GONE);

                    rtvHasSign2.setText("");
                    ViewGroup.LayoutParams params = rtvHasSign2.getLayoutParams();
                    params.height = DensityUtils.dp2px(getContext(), 8.0F);

                    rtvHasSign2.setLayoutParams(params);
                    recyclerView.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    loadSignList(true);
                } else {
                    tvHasSign.setText(sjHasSigned);
                    tvUnHasSign.setText(sjUnSigned);
                    clHasSign.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
            }

            @Override
            public void showMessage(String message) {
                // On failure the first card is hidden and the dialog is closed. The second row and
                // the list keep their previous state.
                clHasSign.setVisibility(View.GONE);
                loadingDialog.dismissDelayed();
            }
        });
    }

    /**
     * Counts use the routed unitId plus the selected date and isSJ.
     */
    private void loadSignCount() {
        presenter.countContainSubUnitSign(unitId, year, month, day, isSJ);
    }

    // 当前这天的所有签到信息
    private void loadSignList(boolean isLoading) {
        // isLoading is passed unchanged to fetchUnitSignList, where it is named isLoadMore.
        presenter.view(() -> fetchUnitSignList(isLoading), new SignContact.SignStatusView() {
            @Override
            public void showUserSigns(boolean arrangeUserContacts, int sjHasSignedCount, List<SignUser> persons, boolean isHasMore) {
                // Each SignUser becomes a MultiItemResult of type 1 tagged "requestSignData". A
                // null or empty persons list still calls setData with an empty list, so listLoader
                // always gets arrangeUserContacts and isHasMore.
                List<MultiItemResult> list = new ArrayList<>();
                if (!ContextUtils.isEmpty(persons)) {
                    for (SignUser person : persons) {
                        list.add(new MultiItemResult(1, person, "requestSignData"));
                    }
                }
                listLoader.setData(arrangeUserContacts, list, isHasMore);
            }

            @Override
            public void showLoading(boolean isLoading) {
                // Loading reports go to listLoader.onFail with an empty message.
                listLoader.onFail(isLoading, "");
            }
        });
    }

    private void fetchUnitSignList(boolean isLoadMore) {
        // Uses the session's unit id, not the unitId field, plus the selected date and isSJ.
        presenter.getUnitSignList(isLoadMore, BeiPingSession.getInstance().getUnitId(), year, month, day, isSJ);
    }

    @OnClick({
            R.id.tv_has_sign,
            R.id.tv_has_sign2,
            R.id.tv_has_sign_name,
            R.id.tv_has_sign2_name,
            R.id.tv_un_has_sign,
            R.id.tv_un_has_sign2,
            R.id.tv_un_has_sign_name,
            R.id.tv_un_has_sign2_name,
    })
    public void onViewClicked(View view) {
        // Every branch opens /base/signCheck for the selected date. The has_sign views send isSign
        // true and the un_has_sign views send false. First-row views send isSelf false, and
        // second-row views send isSelf as !isSJ. Example: with isSJ false, tapping tv_un_has_sign2
        // sends isSign false and isSelf true.
        switch (view.getId()) {
            case R.id.tv_has_sign_name:
            case R.id.tv_has_sign:
                ARouter.getInstance().build("/base/signCheck")
                        .withInt("year", year)
                        .withInt("month", month)
                        .withInt("day", day)
                        .withBoolean("isSign", true)
                        .withBoolean("isSelf", false)
                        .navigation();
                break;
            case R.id.tv_has_sign2_name:
            case R.id.tv_has_sign2:
                ARouter.getInstance().build("/base/signCheck")
                        .withInt("year", year)
                        .withInt("month", month)
                        .withInt("day", day)
                        .withBoolean("isSign", true)
                        .withBoolean("isSelf", !isSJ)
                        .navigation();
                break;
            case R.id.tv_un_has_sign_name:
            case R.id.tv_un_has_sign:
                ARouter.getInstance().build("/base/signCheck")
                        .withInt("year", year)
                        .withInt("month", month)
                        .withInt("day", day)
                        .withBoolean("isSign", false)
                        .withBoolean("isSelf", false)
                        .navigation();
                break;
            case R.id.tv_un_has_sign2_name:
            case R.id.tv_un_has_sign2:
                ARouter.getInstance().build("/base/signCheck")
                        .withInt("year", year)
                        .withInt("month", month)
                        .withInt("day", day)
                        .withBoolean("isSign", false)
                        .withBoolean("isSelf", !isSJ)
                        .navigation();
                break;
        }
    }
}
