/*
 * Shows, for one notice, how many people have viewed it or have not, grouped by unit, and lets the
 * user send a reminder about the unviewed notice. initView reads the notice id and type that
 * newInstance stored, then loadReadPersons fills UnitAdapter with the units. The first tap on a
 * unit name loads that unit's users into a nested UserAdapter, and later taps only expand or
 * collapse it. The expanded and loaded flags live on each unit bean and the per-row user adapters
 * live in userAdapters, so recycled rows redraw in the same state. The push and message toggles
 * fold into remindType, which sendRemind sends.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.notice.NoticeStateUnitBean;
import com.app.jianguyu.jiangxidangjianOld.bean.notice.NoticeStateUserBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.views.custom.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeStateFragment extends BaseFragment {

    @BindView(R.id.tv_read_num)
    TextView tvReadNum;
    @BindView(R.id.rv_unit)
    RecyclerView rvUnit;
    @BindView(R.id.tv_choice_message)
    TextView tvChoiceMessage;
    @BindView(R.id.tv_choice_push)
    TextView tvChoicePush;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.cl_remind)
    ConstraintLayout clRemind;

    /**
     * Kept in step with the two toggles by updateRemindType; it starts at 1 because initView
     * pre-selects only the push toggle.
     */
    private int remindType = 1;     //0:未选择 1:推送提醒 2:消息提醒 3:推送和消息提醒
    /**
     * One user adapter per unit row, keyed by the row's adapter position, so a rebound row gets
     * back the adapter that already holds its loaded users instead of an empty one.
     */
    private Map<Integer, UserAdapter> userAdapters = new HashMap<>();
    private String noticeId;
    private UnitAdapter unitAdapter;
    /**
     * Lets the first unit of a viewed-notice list open itself on its first bind only; it is
     * cleared after that one simulated click.
     */
    private boolean autoExpandFirst = true;
    private TextDialogLoading loadingDialog;
    private int noticeType;     //1:已查看 2:未查看

    /**
     * Packs the view type (1 viewed, 2 not viewed) and the notice id into the arguments, and
     * initView reads both keys back.
     */
    public static NoticeStateFragment newInstance(int type, String noticeId) {
        NoticeStateFragment fragment = new NoticeStateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("noticeId", noticeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the arguments and attaches the unit adapter before any data arrives. It also creates
     * the loading dialog shared by reminders and unit loads, then starts the first request.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        noticeId = bundle.getString("noticeId");
        noticeType = bundle.getInt("type");
        rvUnit.setLayoutManager(new LinearLayoutManager(getContext()));
        unitAdapter = new UnitAdapter();
        rvUnit.setAdapter(unitAdapter);
        loadingDialog = new TextDialogLoading(getActivity());

        loadReadPersons();
        // Matches the initial remindType of 1, so a reminder sent without touching the toggles
        // goes out as push only.
        tvChoicePush.setSelected(true);
    }

    /**
     * Requests the unit breakdown for this notice and type; the header and unit list are written
     * only on success.
     */
    private void loadReadPersons() {
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getNoticeReadPersonList(noticeId, noticeType), new HttpSubscriber<NoticeStateUnitBean>(getActivity()) {
            @Override
            public void onSuccess(NoticeStateUnitBean o) {
                bindStats((NoticeStateUnitBean) o);
            }

            // A failed request leaves the header and the list untouched.
            @Override
            public void onFail(Throwable throwable) {

            }

            public void bindStats(NoticeStateUnitBean unitBean) {
                if (unitBean != null) {
                    // For example, readCount 5 with type 1 gives 共5人已查看, and with type 2 gives
                    // 共5人未查看.
                    tvReadNum.setText("共" + unitBean.readCount + "人" + (noticeType == 1?"已":"未") + "查看");
                    if (!ContextUtils.isEmpty(unitBean.list)) {
                        unitAdapter.setNewData(unitBean.list);
                        // The reminder panel is made visible only for the not-viewed list, and
                        // only when that list has units.
                        if (noticeType == 2) {
                            clRemind.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Each toggle flips its own selection and recomputes remindType; the remind button sends with
     * the current combination.
     */
    @OnClick({R.id.tv_choice_message, R.id.tv_choice_push, R.id.tv_remind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choice_message:
                tvChoiceMessage.setSelected(!tvChoiceMessage.isSelected());
                updateRemindType();
                break;
            case R.id.tv_choice_push:
                tvChoicePush.setSelected(!tvChoicePush.isSelected());
                updateRemindType();
                break;
            case R.id.tv_remind:
                // With neither toggle selected, a hint is shown and no request or loading dialog
                // starts.
                if (remindType == 0) {
                    ToastUtils.showLongToastDefault(getContext(),"请选择提醒方式");
                    return;
                }
                loadingDialog.showLoading();
                sendRemind();
                break;
        }
    }

    /**
     * Maps the two toggle states to a code: push and message both on gives 3, push alone 1,
     * message alone 2, neither 0.
     */
    private void updateRemindType() {
        if (tvChoicePush.isSelected() && tvChoiceMessage.isSelected()) {
            remindType = 3;
        } else if (tvChoicePush.isSelected()) {
            remindType = 1;
        } else if (tvChoiceMessage.isSelected()) {
            remindType = 2;
        } else {
            remindType = 0;
        }
    }

    /**
     * Sends the reminder for this notice with the chosen code. The loading dialog opened by
     * onViewClicked is dismissed on both success and failure, but only success shows the
     * confirmation.
     */
    private void sendRemind() {
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().sendNoticeRemind(noticeId, remindType), new HttpSubscriber<NoticeStateUnitBean>(getActivity()) {
            @Override
            public void onSuccess(NoticeStateUnitBean o) {
                onRemindSent((NoticeStateUnitBean) o);
            }

            @Override
            public void onFail(Throwable throwable) {
                loadingDialog.dismissDelayed();
            }

            public void onRemindSent(NoticeStateUnitBean unitBean) {
                loadingDialog.dismissDelayed();
                ToastUtils.showLongToastDefault(getActivity(), "提醒成功");
            }
        });
    }

    /**
     * Lists the units; each row holds a nested list of that unit's users, hidden until the unit
     * name is tapped.
     */
    private class UnitAdapter extends BaseQuickAdapter<NoticeStateUnitBean.ListBean, BaseViewHolder> {

        UnitAdapter() {
            super(R.layout.olditem_notice_state_unit);
        }

        @Override
        protected void convert(BaseViewHolder holder, NoticeStateUnitBean.ListBean unit) {
            bindUnit(holder, unit);
        }


        /**
         * Binds the title, the nested list and the click handling, then redraws the expanded state
         * from the bean, because a recycled row keeps whatever visibility the previous unit left.
         */
        protected void bindUnit(BaseViewHolder holder, NoticeStateUnitBean.ListBean unit) {
            TextView tvUnitName = (TextView) holder.getView(com.gtlm.app.comm.R.id.tv_unit_name);
            // The title is the unit name with its count in full-width parentheses, so name A with
            // count 3 gives A（3）.
            holder.setText(com.gtlm.app.comm.R.id.tv_unit_name, unit.unitName + "（" + unit.count + "）");
            RecyclerView rvUser = (RecyclerView) holder.getView(R.id.rv_user);
            rvUser.setNestedScrollingEnabled(false);
            rvUser.setLayoutManager(new LinearLayoutManager(getActivity()));
            UserAdapter adapter;
            // Reusing by position keeps the users loaded earlier for this row; a new adapter
            // starts empty until loadUsers fills it.
            if (userAdapters.containsKey(holder.getPosition())) {
                adapter = userAdapters.get(holder.getPosition());
            } else {
                adapter = new UserAdapter();
                userAdapters.put(holder.getPosition(), adapter);
            }

            rvUser.setAdapter(adapter);
            // The listener captures this bind's unit, views and adapter, so a tap acts on the unit
            // the row currently shows.
            tvUnitName.setOnClickListener(view -> onUnitClick(unit, rvUser, tvUnitName, adapter, view));

            if (unit.isExpand) {
                tvUnitName.setSelected(true);
                rvUser.setVisibility(View.VISIBLE);
            } else {
                tvUnitName.setSelected(false);
                rvUser.setVisibility(View.GONE);
            }
            //已读公告展开用户列表
            if (noticeType == 1 && autoExpandFirst && holder.getPosition() == 0) {
                // The simulated click runs onUnitClick, which fetches users while the unit's data
                // is not yet loaded.
                tvUnitName.performClick();
                autoExpandFirst = false;
            }
        }

        /**
         * Once users are loaded, a tap only flips visibility, selected state and isExpand
         * together. Before that, a tap fetches instead, and the row opens when the fetch returns
         * data.
         */
        private void onUnitClick(NoticeStateUnitBean.ListBean unit, RecyclerView rvUser, TextView tvUnitName, UserAdapter adapter, View view) {
            if (unit.isDataOK) {
                //已展开 则收起
                if (unit.isExpand) {
                    rvUser.setVisibility(View.GONE);
                    tvUnitName.setSelected(false);
                    unit.isExpand = false;
                } else {
                    rvUser.setVisibility(View.VISIBLE);
                    tvUnitName.setSelected(true);
                    unit.isExpand = true;
                }
            } else {

                loadUsers(unit.unitId, adapter, rvUser, tvUnitName, unit);
            }
        }

        /**
         * Fetches one unit's users for this notice and type behind the loading dialog, which is
         * dismissed on both success and failure.
         */
        private void loadUsers(String unitId, UserAdapter adapter, RecyclerView rvUser, TextView tvUnitName, NoticeStateUnitBean.ListBean unit) {
            loadingDialog.showLoading();
            subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getNoticeUserInfoByUnitId(noticeId, noticeType, unitId), new HttpSubscriber<List<NoticeStateUserBean>>(getActivity()) {
                @Override
                public void onSuccess(List<NoticeStateUserBean> o) {
                    bindUsers((List<NoticeStateUserBean>) o);
                }

                @Override
                public void onFail(Throwable throwable) {
                    loadingDialog.dismissDelayed();
                }

                public void bindUsers(List<NoticeStateUserBean> users) {
                    loadingDialog.dismissDelayed();
                    // An empty result leaves isDataOK false and the row closed, so the next tap
                    // fetches again.
                    if (!ContextUtils.isEmpty(users)) {
                        rvUser.setVisibility(View.VISIBLE);
                        adapter.setNewData(users);
                        tvUnitName.setSelected(true);
                        unit.isDataOK = true;
                        unit.isExpand = true;
                    }
                }
            });
        }

    }

    /**
     * Builds one row per user in an expanded unit, showing the name and the avatar.
     */
    private class UserAdapter extends BaseQuickAdapter<NoticeStateUserBean, BaseViewHolder> {

        UserAdapter() {
            super(R.layout.olditem_notice_state_user);
        }

        @Override
        protected void convert(BaseViewHolder holder, NoticeStateUserBean data) {
            bindUser(holder, data);
        }

        protected void bindUser(BaseViewHolder helper, NoticeStateUserBean item) {
            // 用户姓名
            helper.setText(com.gtlm.app.comm.R.id.tv_user_name, item.userName);

            // 用户头像
            RoundImageView headImg = (RoundImageView) helper.getView(R.id.clv_head);
            headImg.setUserInfo(item.userIcon, item.userName, true);
        }

    }

    /**
     * Returns the layout resource for this fragment to BaseFragment.
     */
    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_notice_state;
    }

}
