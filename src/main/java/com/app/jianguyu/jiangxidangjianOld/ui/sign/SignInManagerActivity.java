/*
 * Shows, in a five-column grid, the people on an activity's list who have not signed in, and lets
 * the user pick them one at a time or all at once before submitting them as signed in. initView
 * reads the "activityId" intent extra, shows a spinner and asks the presenter for the list. The
 * presenter answers through showSignInList, showError or onSubmitSuccess. The results list is the
 * same instance the adapter draws from, so each change to an item's selected flag is followed by
 * notifyDataSetChanged. allChecked mirrors the select-all icon and is kept in step by both the
 * header click and single item clicks.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.adapter.SignInManagerAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.contract.SignInManagerContract;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.presenter.SignInManagerPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 签到管理 (名单中未签到的,手动点击签到)
 */
public class SignInManagerActivity extends BaseActivity implements SignInManagerContract.SignInManagerView , BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_icon_choice)
    TextView tviconChoice;
    @BindView(R.id.ll_signin_manager_title)
    TextView llSigninTitle;
    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bt_signin_commit)
    Button btSignCommit;

    @Presenter
    SignInManagerPresenter presenter;

    private SignInManagerAdapter adapter;

    /**
     * Shared with the adapter and only appended to, never replaced. Every entry's getData() is
     * cast to SignInPersonItem throughout this class, so an entry holding any other type would
     * throw ClassCastException.
     */
    private List<MultiItemResult> results;
    /**
     * True only while every item is selected; drives the select-all icon and the adapter's edit
     * mode.
     */
    private boolean allChecked = false;
    /**
     * Read once in initView and reused on submit; it is null if the intent carries no "activityId"
     * extra.
     */
    private String activityId;

    public KProgressHUD progressHud;


    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_signin_manager;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Five people per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this,5));
        // Pull-to-refresh and load-more are both off, so the list is loaded exactly once, from
        // initView.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        results = new ArrayList<>();
        // Built here but shown later; it is dismissed by showSignInList or showError, and being
        // cancellable the user can also close it by pressing back.
        progressHud = KProgressHUD.create(this)
                .setWindowColor(Color.TRANSPARENT)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        adapter = new SignInManagerAdapter(results);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // The spinner is shown before the request so a fast reply from the presenter can dismiss
        // it.
        progressHud.show();
        activityId = getIntent().getStringExtra("activityId");
        presenter.getNoSignInList(activityId);
    }


    /**
     * 选择,取消,签到
     */
    @OnClick({R.id.tv_back, R.id.tv_icon_choice, R.id.bt_signin_commit})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                //返回
                finish();
                break;
            case R.id.tv_icon_choice:
                //选择
                if (!allChecked) {
                    //全选状态
                    allChecked = true;
                    // Blue background with white text marks the submit button as having something
                    // selected; grey with help_color marks it as empty.
                    btSignCommit.setBackgroundColor(getResources().getColor(com.gtlm.app.comm.R.color.color_ff0097ee));
                    btSignCommit.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.white));
                    tviconChoice.setSelected(true);
                    for (MultiItemResult result : results) {
                        ((SignInManagerAdapter.SignInPersonItem)result.getData()).selected = true;
                    }
                }else {
                    //取消全选状态
                    allChecked = false;
                    btSignCommit.setBackgroundColor(getResources().getColor(com.gtlm.app.comm.R.color.color_cccccc));
                    btSignCommit.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.help_color));
                    tviconChoice.setSelected(false);
                    for (MultiItemResult result : results) {
                        ((SignInManagerAdapter.SignInPersonItem)result.getData()).selected = false;
                    }
                }
                // The adapter gets the new select-all state, and the full redraw shows every
                // item's changed flag.
                adapter.setEditMode(allChecked);
                adapter.notifyDataSetChanged();
                break;
            case R.id.bt_signin_commit:
                //签到提交
                StringBuffer stringBuffer = new StringBuffer();
                for (MultiItemResult result : results) {
                    SignInManagerAdapter.SignInPersonItem personItem = (SignInManagerAdapter.SignInPersonItem)result.getData();
                    if (personItem.selected) {
                        stringBuffer.append(personItem.userId);
                        stringBuffer.append(",");
                    }
                }
                // The second argument is passed as null.
                presenter.sign(activityId,null , stringBuffer.toString());
                break;

        }
    }

    @Override
    public void showSignInList(List<MultiItemResult> multiItemResults) {
        progressHud.dismiss();
        // Appends rather than replaces, so a second call would list people twice. The title counts
        // the whole list, e.g. 7 entries give "未签到(7)".
        results.addAll(multiItemResults);
        llSigninTitle.setText(String.format(Locale.getDefault(),"未签到(%d)", results.size()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtils.show(this,"签到成功");
        // The screen closes after the toast, so nothing here refreshes the list.
        finish();
    }

    @Override
    public void showError(String errorMsg) {
        // Used for both load and submit failures; the list and selections stay as they were.
        progressHud.dismiss();
        ToastUtils.show(this, errorMsg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicking toggles that person's selected flag and then recomputes the button colour and
        // the select-all state.
        SignInManagerAdapter.SignInPersonItem item = (SignInManagerAdapter.SignInPersonItem)results.get(position).getData();
        if (item.selected) {
            item.selected = false;
            // Deselecting any one person means not everyone is selected, so select-all is cleared
            // at once.
            allChecked = false;
            tviconChoice.setSelected(false);
            this.adapter.setEditMode(allChecked);
            //判断是否都未选
            boolean anySelected = false;
            // The button is greyed only when no one is left selected; if others remain it keeps
            // its active colours.
            for (MultiItemResult result : results) {
                if (((SignInManagerAdapter.SignInPersonItem)result.getData()).selected) {
                    anySelected = true;
                    break;
                }
            }
            if (!anySelected) {
                //没有选中的
                btSignCommit.setBackgroundColor(getResources().getColor(com.gtlm.app.comm.R.color.color_cccccc));
                btSignCommit.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.help_color));
            }
        }else {
            item.selected = true;
            btSignCommit.setBackgroundColor(getResources().getColor(com.gtlm.app.comm.R.color.color_ff0097ee));
            btSignCommit.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.white));
            //判断是否全选
            boolean anyUnselected = false;
            // Select-all is turned on only when this click leaves nobody unselected. For example,
            // with 3 people and 2 already selected, selecting the third sets allChecked.
            for (MultiItemResult result : results) {
                if (!((SignInManagerAdapter.SignInPersonItem)result.getData()).selected) {
                    anyUnselected = true;
                    break;
                }
            }
            if (!anyUnselected) {
                allChecked = true;
                tviconChoice.setSelected(true);
                this.adapter.setEditMode(allChecked);
            }
        }
        // One full redraw covers both the toggled item and any change to edit mode.
        this.adapter.notifyDataSetChanged();
    }
}
