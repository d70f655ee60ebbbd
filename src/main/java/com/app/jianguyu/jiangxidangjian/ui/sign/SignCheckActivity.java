/*
 * Lists the members of a unit who have or have not signed in on one day, with paging, a date
 * picker and a unit-tree picker shown in an overlay container. Routing supplies year, month, day,
 * the unit and the isSign and isSelf flags. initView fills any gaps from the session, connects
 * refresh and load-more to getUnitSignPersons, and subscribes to the unit-picker events; initData
 * then clears the list and requests the first page. Changing the date or the unit updates the
 * fields and calls initData again, so each request reads the current year, month, day and unitId.
 * The title bar's right button opens the reminder page; it is hidden for signed lists, and for
 * unsigned lists it follows the unit's category.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.UnitDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.UnitTree;
import com.app.jianguyu.jiangxidangjian.bean.sign.SignUser;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreeContact;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreeFragment;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreePresenter;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.app.jianguyu.jiangxidangjian.ui.sign.contact.SignContact;
import com.app.jianguyu.jiangxidangjian.ui.sign.presenter.SignPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.RequestHelper;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/base/signCheck")
public class SignCheckActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_selected_unit_name)
    TextView tvSelectedUnitName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * Month is 1-based throughout: the date picker stores Calendar.MONTH + 1, and initData prints
     * the value as it is.
     */
    @Autowired
    int year;
    @Autowired
    int month;
    @Autowired
    int day;
    @Autowired
    String unitId;
    @Autowired
    String unitName;
    @Autowired
    boolean isSign;//是否已签到
    @Autowired
    boolean isSelf;//是否自查

    private Adapter mAdapter;
    /**
     * Keeps the list's paging state; initData resets it before every new first-page request.
     */
    PagingHelper<SignUser> refreshHelper;

    @Presenter
    UnitTreePresenter unitTreePresenter;
    @Presenter
    SignPresenter signPresenter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_sign_check;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // This must run first, because every later step reads the injected fields.
        ARouter.getInstance().inject(this);
        titleBar.setTitle(isSign ? "已签到" : "未签到");
        // The lambda reads unitId and unitName when the button is tapped, so the reminder page
        // gets the unit selected at that time.
        titleBar.setTitleBarRightListener(v -> ARouter.getInstance()
                .build("/base/newRemind")
                .withString("unitId", unitId)
                .withString("unitName", unitName)
                .withInt("businessType", 2)
                .navigation());

        // Self-check mode hides the unit-picker label.
        tvSelectedUnitName.setVisibility(isSelf ? View.GONE : View.VISIBLE);

        // A null or empty routed unitId is replaced by the session unit before the category
        // lookup.
        unitId = TextUtils.isEmpty(unitId) ? UserSession.getInstance().getUnitId() : unitId;
        if (isSign) {
            titleBar.setRightShow(false);
        } else {
            getUnitInfo(unitId);
        }
        unitName = TextUtils.isEmpty(unitName) ? UserSession.getInstance().getUnitName() : unitName;

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new Adapter();
        recyclerView.setAdapter(mAdapter);
        refreshHelper = new PagingHelper<>(refreshLayout, recyclerView, mAdapter);
        // Refresh passes true and load-more passes false to getUnitSignPersons. That flag goes to
        // the presenter and back to refreshHelper.setData.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(layout -> getUnitSignPersons(true));
        refreshLayout.setOnLoadMoreListener(layout -> getUnitSignPersons(false));

        // Opens the personal sign page for the tapped person. No isSj flag is passed from here.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SignUser signUser = mAdapter.getItem(position);
            if (signUser != null) {
                ARouter.getInstance()
                        .build("/base/personalSign")
                        .withString("userId", signUser.userId)
                        .withString("userName", signUser.name)
                        .withString("unitId", signUser.unitId)
                        .withString("unitName", signUser.unitName)
                        .navigation();
            }
        });

        //选择单位
        RequestHelper.observeEvent(getActivity(), "selectUnitTree", (flag, unitTreeResult) -> {
            // Closes every fragment in the picker container and clears the label's selected state
            // before applying the choice.
            popAll();

            if (unitTreeResult != null && unitTreeResult.value != null) {
                // A selection with an empty unit id only closes the picker and changes nothing
                // else.
                if (!TextUtils.isEmpty(((UnitTree) unitTreeResult.value).getUnitId())) {
                    unitId = ((UnitTree) unitTreeResult.value).getUnitId();
                    unitName = ((UnitTree) unitTreeResult.value).getName();
                    if (!isSign) {
                        getUnitInfo(unitId);
                    }
                    initData();
                }
            }
        });
        //返回到哪一层
        RequestHelper.observeEvent(getActivity(), "navUnitPosition", (flag, result) -> {
            List<BaseFragment> list = getEffectiveFragments();
            if (!ContextUtils.isEmpty(list)) {
                // result.value is the index of the tree level to return to, and every fragment
                // above it is popped from the top down. For example, with 3 levels and a value of
                // 0, indices 2 and 1 are popped and index 0 stays.
                for (int i = list.size() - 1; i >= (Integer) result.value + 1; i--) {
                    list.get(i).pop();
                }
            }
            // A value of -1 pops every level, restores the session unit and reloads the list.
            if ((Integer) result.value + 1 == 0) {//选择自己单位
                tvSelectedUnitName.setSelected(false);
                unitId = UserSession.getInstance().getUnitId();
                unitName = UserSession.getInstance().getUnitName();
                if (!isSign) {
                    getUnitInfo(unitId);
                }
                initData();
            }
        });

        if (!isSelf) {
            // Outside self-check mode, a simulated tap on the label opens the unit picker at once.
            tvSelectedUnitName.performClick();
        }
    }

    /**
     * 仅类别为 10000143 的单位显示右侧按钮
     */
    private void getUnitInfo(String unitId) {
        unitTreePresenter.view(()
                -> unitTreePresenter.getUnitInfo(unitId), new UnitTreeContact.UnitDetailView() {
            @Override
            public void showUnitDetail(UnitDetailBean unitDetailBean) {
                // A null detail or a failed request also hides the right button.
                if (unitDetailBean != null) {
                    titleBar.setRightShow(10000143 == unitDetailBean.category);
                } else {
                    titleBar.setRightShow(false);
                }
            }

            @Override
            public void onUnitDetailFail(String msg) {
                Log.d("SignCheckActivity", "getUnitInfoFail: 获取组织信息失败");
                titleBar.setRightShow(false);
            }
        });
    }


    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Fragments in the picker container switch without an animation.
        return new DefaultNoAnimator();
    }

    //选择单位全部弹入栈前出栈
    private void popAll() {
        List<BaseFragment> list = getEffectiveFragments();
        if (!ContextUtils.isEmpty(list)) {
            // Pops from the top of the stack down to index 0.
            for (int i = list.size() - 1; i >= 0; i--) {
                list.get(i).pop();
            }
        }
        tvSelectedUnitName.setSelected(false);
    }

    @Override
    public void initData() {
        // Clears the rows and the count before the new request, so rows for the previous date or
        // unit do not stay on screen.
        mAdapter.setNewData(new ArrayList<>(0));
        tvTime.setSelected(true);
        // Pads month and day with a zero when they are below 10; for example, month 3 and day 15
        // print as 03 and 15.
        tvTime.setText(String.format(Locale.getDefault(), "%d-%s-%s", year, month >= 10 ? month : "0" + month, day >= 10 ? day : "0" + day));

        refreshHelper.resetState();
        tvSelectedUnitName.setText(unitName);
        tvCount.setText("");
        getUnitSignPersons(true);
    }

    /**
     * 显示单位人员签到情况
     */
    private void getUnitSignPersons(boolean isRefresh) {
        // isSign is sent as status 1 when set and 2 otherwise. unitId, year, month and day are
        // read when the request is made.
        signPresenter.view(() -> signPresenter.getUnitSignList(isRefresh, isSign ? 1 : 2, unitId, year, month, day, false), new SignContact.SignStatusView() {
            @Override
            public void showUserSigns(boolean isRefresh, int total, List<SignUser> userSigns, boolean isHasNext) {
                refreshHelper.setData(isRefresh, userSigns, isHasNext);
                // total comes from the presenter and is separate from the number of rows loaded so
                // far.
                tvCount.setText(String.format(isSign ? "%s人已签到" : "%s人未签到", total));
            }

            @Override
            public void showLoading(boolean isRefresh) {
                refreshHelper.onFail(isRefresh, "");
            }
        });
    }

    @OnClick({R.id.tv_selected_unit_name, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_selected_unit_name:
                // The label's selected state toggles the picker. The first tap opens the tree with
                // the session unit as its root, and the next tap pops it.
                if (!view.isSelected()) {
                    view.setSelected(true);
                    //选择单位自己单位居
                    UnitTree unitTree = new UnitTree();
                    unitTree.setName(UserSession.getInstance().getUnitName());
                    unitTree.setId(UserSession.getInstance().getUnitId());
                    loadRootFragment(R.id.fl_container, UnitTreeFragment.newInstance(Arrays.asList(unitTree)));
                } else {
                    view.setSelected(false);
                    pop();
                }
                break;
            case R.id.tv_time:
                // tvTime stays deselected while the picker is open, and initData selects it again
                // after a date is chosen.
                tvTime.setSelected(false);
                TimePickerDialog.show(this, 1, (date, v) -> {
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    year = c.get(Calendar.YEAR);
                    // Calendar.MONTH is 0-based, so 1 is added to keep month 1-based.
                    month = c.get(Calendar.MONTH) + 1;
                    day = c.get(Calendar.DAY_OF_MONTH);
                    initData();
                });
                break;
        }
    }

    public static class Adapter extends BaseQuickAdapter<SignUser, BaseViewHolder> {

        public Adapter() {
            super(R.layout.item_officer_sel_simple_personal);
        }

        @Override
        protected void convert(BaseViewHolder helper, SignUser item) {
            bindUser(helper, item);
        }

        protected void bindUser(BaseViewHolder helper, SignUser user) {
            // Hides the check mark in this reused layout and shows an empty post when postId is
            // empty.
            helper.setGone(R.id.img_check, false)
                    .setText(R.id.tv_name, user.name)
                    .setText(R.id.tv_post, TextUtils.isEmpty(user.postId) ? "" : user.postId);

            CircleImageView imgIcon = helper.getView(R.id.civ_photo);
            // Any sex value other than 男, null included, is passed to the portrait as not male.
            boolean isMale = "男".equals(user.sex);
            imgIcon.setUserInfo(user.icon, user.name, isMale);
        }
    }
}
