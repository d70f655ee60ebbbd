/*
 * Shows the member list of one organisation unit, with a horizontal breadcrumb of unit names above
 * it and a button to create an official group chat. initView injects the route extras, sets the
 * title by type, builds both lists and loads page 1. Pull-to-refresh resets page to 1 and
 * load-more advances it, and getUnitMembers uses page to choose between replacing and appending
 * rows. Tapping a member opens a one-to-one chat. The isNeedCurrentUnitGroupCreate flag comes from
 * the launch extras, is cleared after a successful create, and is handed back to the caller
 * through finish.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.unit.UnitPeopleBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.nim.session.SessionHelper;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.adapter.UnitNameAdapter;
import com.app.jianguyu.jiangxidangjianOld.util.ClickUtils;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.views.custom.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.round.RoundLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 组织架构
 */
@Route(path = "/old/unitPeople")
public class UnitPeopleActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.ll_search)
    RoundLinearLayout llSearch;
    @BindView(R.id.recyclerView_unit_names)
    RecyclerView recyclerViewUnitNames;
    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_create_group)
    LinearLayout ll_create_group;
    @Autowired
    int type;// 1 = 上级党委 2 = 下级支部 其他 = 组织架构
    @Autowired
    String unitId;
    @Autowired
    String unitName;
    @Autowired
    boolean isNeedCurrentUnitGroupCreate;
    @Autowired
    String fromType;
    private UnitPeopleAdapter mAdapter;
    /**
     * Next page to request, starting at 1. It is advanced before a load-more call and stepped back
     * if that call fails.
     */
    private int page = 1;
    private UnitNameAdapter unitNameAdapter;
    ArrayList<String> unitNameList;//单位名称路径
    private TextDialogLoading createOrEditDialog;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_unit_people;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before the type, fromType and unitName checks below, because they read the
        // injected fields.
        ARouter.getInstance().inject(this);
        if (type == 1) {
            tvBarTitle.setText("上级党委");
        } else if (type == 2) {
            tvBarTitle.setText("下级支部");
        } else {
            if ("address".equals(fromType)) ll_create_group.setVisibility(View.VISIBLE);
            tvBarTitle.setText("组织架构");
            // When the group already exists, the button is greyed out at once. It stays clickable
            // and then only shows a toast.
            if (!isNeedCurrentUnitGroupCreate) {
                setCreatedGroupState();
            }
        }

        // Breadcrumb carried over from the screen that opened this one, or a fresh list when none
        // was passed.
        unitNameList = getIntent().getStringArrayListExtra("unitNameList");

        if (unitNameList == null) {
            unitNameList = new ArrayList<>();
        }
        // A non-empty unitName becomes the last breadcrumb entry, so ["A", "B"] plus "C" becomes
        // ["A", "B", "C"].
        if (!unitName.equals("")) {
            unitNameList.add(unitName);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewUnitNames.setLayoutManager(layoutManager);
        unitNameAdapter = new UnitNameAdapter(unitNameList);
        recyclerViewUnitNames.setAdapter(unitNameAdapter);
        // Scrolls so the last entry, the current unit, is in view.
        recyclerViewUnitNames.scrollToPosition(unitNameList.size() - 1);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UnitPeopleAdapter();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's member supplies the user id that the chat is opened with.
                SessionHelper.startP2PSession(UnitPeopleActivity.this, mAdapter.getItem(position).getUserId());
            }
        });

        recyclerView.setAdapter(mAdapter);
        // The first load runs while page is still 1, so its result replaces the adapter's data.
        getUnitMembers();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getUnitMembers();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getUnitMembers();
            }
        });

        createOrEditDialog = new TextDialogLoading(this, false);
        createOrEditDialog.setMessage("努力提交中...");
    }

    /**
     * Only the colour changes. The click handler still decides what to do from
     * isNeedCurrentUnitGroupCreate.
     */
    private void setCreatedGroupState() {
        ll_create_group.setBackgroundColor(Color.parseColor("#CCCCCC"));
    }


    @OnClick({R.id.img_back, R.id.ll_search, R.id.ll_create_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_create_group:
                // Returns early on a repeated fast tap, as judged by ClickUtils, so that rapid
                // taps do not send duplicate create requests.
                if (ClickUtils.isFastClick()) return;
                if (isNeedCurrentUnitGroupCreate) {
                    createOfficialGroup();
                } else {
                    ToastUtils.show(this, "官方群聊已创建！");
                }
                break;
            case R.id.ll_search:
                ARouter.getInstance().build("/old/searchCommunity").navigation();
                break;

        }
    }


    /**
     * Shows the progress dialog and posts the create request. Both outcomes dismiss the dialog,
     * and only success greys the button and clears the flag.
     */
    private void createOfficialGroup() {
        createOrEditDialog.show();
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().createOfficialGroup(), new HttpSubscriber<String>(this) {
            @Override
            public void onSuccess(String result) {
                createOrEditDialog.dismissDelayed();
                setCreatedGroupState();
                ToastUtils.show(UnitPeopleActivity.this,"创建成功！\n您可返回聊天页面查看");
                // Clearing the flag makes later taps show the already-created toast. It is also
                // the value that finish reports back.
                isNeedCurrentUnitGroupCreate = false;
            }

            @Override
            public void onFail(Throwable e) {
                createOrEditDialog.dismissDelayed();
            }
        });
    }

    /**
     * Fetches one page of members of unitId, using the session's phone and token. On page 1 the
     * result replaces the list and ends the refresh; on later pages it is appended and ends the
     * load-more.
     */
    private void getUnitMembers() {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().getUnitMembers(UserSessionManager.getInstance().getUserPhone(),
                UserSessionManager.getInstance().getToken(), unitId, page), new HttpSubscriber<List<UnitPeopleBean>>(this) {
            @Override
            public void onSuccess(List<UnitPeopleBean> result) {
                if (page == 1) {
                    mAdapter.setNewData(result);
                    refreshLayout.finishRefresh();
                } else {
                    mAdapter.addData(result);
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFail(Throwable e) {
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    // Undoes the page++ from onLoadMore, so the next load-more asks for the same
                    // page again.
                    page--;
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Sets RESULT_OK with the current flag on every finish, including the back icon, so the caller
     * can update its own create-group state.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("isNeedCurrentUnitGroupCreate", isNeedCurrentUnitGroupCreate);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    public static class UnitPeopleAdapter extends BaseQuickAdapter<UnitPeopleBean, BaseViewHolder> {
        /**
         * Month in the range 1 to 12. Calendar.MONTH is 0-based, so March gives 2 + 1 = 3. It is
         * read once, when the adapter is built.
         */
        int currentMonth;

        public UnitPeopleAdapter() {
            super(R.layout.olditem_unit_people);
            currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        }

        @Override
        protected void convert(BaseViewHolder helper, UnitPeopleBean item) {
            bindUserItem(helper, item);
        }

        protected void bindUserItem(BaseViewHolder helper, UnitPeopleBean item) {

            helper.setText(R.id.tv_user_name, item.getUserName()).
                    setText(R.id.tv_user_position, item.getPositonName().equals("0") ? "" : item.getPositonName().replaceAll(",", "\n"));
            RoundImageView civ_head = helper.getView(R.id.icon_user_head);
            // The third argument is true when getUserSex() is 0.
            civ_head.setUserInfo(item.getImg(), item.getUserName(), item.getUserSex() == 0);
            // The length check of more than 10 keeps substring(8, 10) in range. For a value shaped
            // yyyy-MM-dd..., characters 5–6 are the month and 8–9 the day, so a month field of 03
            // parses to 3 and the text reads month/day.
            if (StringUtils2.isNotEmpty(item.getBirthDay()) && item.getBirthDay().length() > 10) {
                // 本月生日显示标记
                if (Integer.parseInt(item.getBirthDay().substring(5, 7)) == currentMonth)
                    helper.getView(R.id.iv_user_birth).setVisibility(View.VISIBLE);
                else
                    helper.getView(R.id.iv_user_birth).setVisibility(View.INVISIBLE);
                helper.setText(R.id.tv_user_birth, item.getBirthDay().substring(5, 7) + "/" + item.getBirthDay().substring(8, 10));
            } else {
                // Empty or short values hide the mark and clear the text. Both must be reset
                // because rows are reused.
                helper.getView(R.id.iv_user_birth).setVisibility(View.INVISIBLE);
                helper.setText(R.id.tv_user_birth, "");
            }
        }

    }
}
