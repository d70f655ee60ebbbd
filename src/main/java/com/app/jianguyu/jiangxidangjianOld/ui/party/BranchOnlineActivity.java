package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.party.UnReadCountBean;
import com.app.jianguyu.jiangxidangjianOld.bean.sign.SignInfo;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.DataChangeContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.UnReadCountContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.adapter.PartAffairAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.BranchOnlinePresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.UnReadCountPresenter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.recycler.AbstractGridItemDecoration;
import com.netease.nim.uikit.R;

import java.util.List;

@Route(path = "/old/branchOnline")
public class BranchOnlineActivity extends BaseActivity<BranchOnlinePresenter>
    implements DataChangeContract.DataChangeView, UnReadCountContract.UnReadCountView {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;
    PartAffairAdapter affairAdapter;

    @Autowired
    SignInfo signInfo;

    @Presenter
    UnReadCountPresenter unReadCountPresenter;

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_branch_online;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("支部在线");
        ARouter.getInstance().inject(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        affairAdapter = new PartAffairAdapter();
        affairAdapter.setSignInfo(signInfo);
        recyclerView.setAdapter(affairAdapter);
        recyclerView.addItemDecoration(new AbstractGridItemDecoration() {
            @Override
            public boolean isHeaderType(int viewType) {
                return viewType == 1;
            }

            @Override
            public boolean isSpanningType(int type) {
                return type != 1;
            }

            @Override
            public void applyOffsets(final Rect outRect,
                                     final int position, final int viewType,
                                     final boolean isEdgeHorizontal,
                                     final boolean isEdgeVertical) {
                if (viewType != 1 && isEdgeVertical) {
                    outRect.set(0, DensityUtils.dp2px(BranchOnlineActivity.this, 20f), 0, 0);
                }
            }
        });
        mPresenter.loadBranchOnline();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if ("A0024D".equals(UserSessionManager.getInstance().getPid())) {
            unReadCountPresenter.listUnReadCount("", UnReadCountPresenter.funCode10);
        } else {
            unReadCountPresenter.listUnReadCount("", UnReadCountPresenter.funCode2);
        }
    }

    @OnClick(R.id.img_back)
    public void onBack(View view) {
        finish();
    }

    @Override
    public void notifyDataChanged(List<MultiItemEntity> multiItemEntityList) {
        affairAdapter.setNewData(multiItemEntityList);
    }

    @Override
    public void listUnReadCountSuc(List<UnReadCountBean> data) {
        if (data == null || data.size() == 0) return;
        affairAdapter.setUnreadCounts(data);
    }
}
