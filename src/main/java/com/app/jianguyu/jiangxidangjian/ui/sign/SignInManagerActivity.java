/*
 * Loads the participants of one activity, whose id comes from the "activityId" intent extra, into
 * a five-column grid and submits the ids of the checked ones through the presenter. The presenter
 * answers through showSignList and addSignResult. Checked state lives on each BpActivitySignBean,
 * and allChecked, tviconChoice's selected state and the adapter's check-all flag are updated
 * together on each click path. The commit button's colours show whether anything is checked: blue
 * with white text when at least one item is, grey otherwise. initView shows the progress HUD
 * before requesting the list, and showSignList closes it.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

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
import com.app.jianguyu.jiangxidangjian.bean.activity.BpActivitySignBean;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.BpParticipantContact;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.BpParticipantPresenter;
import com.app.jianguyu.jiangxidangjian.ui.sign.adapter.SignInManagerAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.base.BaseActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SignInManagerActivity extends BaseActivity<BpParticipantPresenter> implements BpParticipantContact.SignAddView,
        BpParticipantContact.SignListView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tv_icon_choice)
    TextView tviconChoice;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ll_signin_manager_title)
    TextView llSigninTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bt_signin_commit)
    Button btSignCommit;
    public KProgressHUD progressHud;
    private SignInManagerAdapter adapter;
    /**
     * Mirrors tviconChoice.isSelected() and the adapter's check-all flag; the select-all click and
     * onItemClick keep all three in step.
     */
    private boolean allChecked = false;


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Five participants per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        // Refresh and load-more are both off, so the list is fetched once from initView and
        // nothing reloads it.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // The HUD is cancellable, so the user can dismiss it before the list arrives; otherwise
        // showSignList dismisses it.
        progressHud = KProgressHUD.create(this)
                .setWindowColor(Color.TRANSPARENT)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        adapter = new SignInManagerAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        progressHud.show();
        // Null when the extra is absent; it is passed to the presenter as is.
        String activityId = getIntent().getStringExtra("activityId");
        mPresenter.getSignList(activityId, 0);
    }

    @OnClick(value = {R.id.tv_icon_choice, R.id.tv_back, R.id.bt_signin_commit})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_icon_choice:
                // Select-all marks or clears every loaded bean in place and recolours the commit
                // button to match.
                if (!allChecked) {
                    allChecked = true;
                    btSignCommit.setBackgroundColor(getResources().getColor(R.color.color_ff0097ee));
                    btSignCommit.setTextColor(getResources().getColor(R.color.white));
                    tviconChoice.setSelected(true);
                    for (BpActivitySignBean b : adapter.getData()) {
                        b.setCheck(true);
                    }
                } else {
                    allChecked = false;
                    btSignCommit.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
                    btSignCommit.setTextColor(getResources().getColor(R.color.color_999));
                    tviconChoice.setSelected(false);
                    for (BpActivitySignBean b : adapter.getData()) {
                        b.setCheck(false);
                    }
                }
                // The beans were changed in place, so the grid must be told to redraw or visible
                // cells keep their old check marks.
                adapter.setCheckAll(allChecked);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.bt_signin_commit:
                // Ids are collected in list order from checked beans only; with none checked an
                // empty list is still sent.
                ArrayList<String> commitList = new ArrayList<>();
                for (BpActivitySignBean b : adapter.getData()) {
                    if (b.isCheck()) {
                        commitList.add(b.getId());
                    }
                }
                mPresenter.addSignList(commitList);
                break;
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_signin_manager;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The listener's adapter parameter shadows the field, hence this.adapter; position indexes
        // straight into its data.
        BpActivitySignBean bean = this.adapter.getData().get(position);
        if (bean.isCheck()) {
            bean.setCheck(false);
            // Unchecking any single item always turns select-all off.
            allChecked = false;
            tviconChoice.setSelected(false);
            {
                this.adapter.setCheckAll(allChecked);
                // Despite its name, iscancleAll ends true when at least one item is still checked.
                // The button goes grey only when none remain: with 3 items and 2 checked,
                // unchecking one leaves 1 checked and the button stays blue.
                boolean iscancleAll = false;
                for (BpActivitySignBean b : this.adapter.getData()) {
                    if (b.isCheck()) {
                        iscancleAll = true;
                        break;
                    }
                }
                if (!iscancleAll) {
                    btSignCommit.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
                    btSignCommit.setTextColor(getResources().getColor(R.color.color_999));
                }
            }
        } else {
            bean.setCheck(true);
            btSignCommit.setBackgroundColor(getResources().getColor(R.color.color_ff0097ee));
            btSignCommit.setTextColor(getResources().getColor(R.color.white));
            // isSelectAll ends true if any item is still unchecked. Checking the last unchecked
            // item of 4 leaves it false, so select-all turns on.
            boolean isSelectAll = false;
            for (BpActivitySignBean b : this.adapter.getData()) {
                if (!b.isCheck()) {
                    isSelectAll = true;
                    break;
                }
            }
            if (!isSelectAll) {
                allChecked = true;
                tviconChoice.setSelected(true);
                this.adapter.setCheckAll(allChecked);
            }
        }
        this.adapter.notifyDataSetChanged();

    }

    @Override
    public void showSignList(List<BpActivitySignBean> participantList) {
        // Dismissed before the null check so the HUD also closes when the list is null.
        progressHud.dismiss();
        if (participantList != null) {
            // With 12 participants the title reads "未签到(12)"; on a null list the title keeps its
            // previous text.
            llSigninTitle.setText(String.format(Locale.getDefault(),"未签到(%d)", participantList.size()));
        }
        adapter.setNewData(participantList);
    }

    @Override
    public void addSignResult(Boolean success) {
        // On success the caller gets RESULT_OK and the screen closes; on false it stays open.
        if (success) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void addSignError(String msg) {

    }
}
