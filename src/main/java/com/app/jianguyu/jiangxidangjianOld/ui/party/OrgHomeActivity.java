/*
 * Shows the organisation-work home screen as a four-column grid of affair entries, with a title
 * that depends on the session's pid. initView injects the ARouter extras, sets up the grid and
 * adapter, then asks OrgHomePresenter for the entries, which come back through notifyDataChanged.
 * Each onResume asks UnReadCountPresenter for unread counts, which arrive in listUnReadCountSuc
 * and go to the same adapter. Both callbacks write into affairAdapter, so they rely on initView
 * having run first.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.party.UnReadCountBean;
import com.app.jianguyu.jiangxidangjianOld.bean.sign.SignInfo;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.MultiItemListContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.UnReadCountContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.adapter.PartAffairAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.OrgHomePresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.UnReadCountPresenter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.R;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.recycler.AbstractGridItemDecoration;

import java.util.List;

/**
 * @des 组织工作
 */

@Route(path = "/old/orgHome")
public class OrgHomeActivity extends BaseActivity<OrgHomePresenter> implements MultiItemListContract.MultiItemListView, UnReadCountContract.UnReadCountView {
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Filled by ARouter.inject from the "signInfo" extra; it stays null until then, or if the
     * extra is missing.
     */
    @Autowired
    SignInfo signInfo;

    /**
     * Used only for unread counts, next to the mPresenter the base type provides for the grid
     * entries.
     */
    @Presenter
    UnReadCountPresenter unReadCountPresenter;

    PartAffairAdapter affairAdapter;

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_branch_online;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if(UserSessionManager.getInstance().getPid().equals("A0052D")){//pid=A0052D 时,为"党建工作"
            tvBarTitle.setText("党建工作");
        }else{
            tvBarTitle.setText("组织工作");
        }
        // This must run before setSignInfo below, otherwise the adapter receives a null signInfo.
        ARouter.getInstance().inject(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // View type 1 is treated as a group header and every other type as spanning. An item of
        // another type that is flagged last in its group gets 20dp of top spacing, converted to
        // pixels for this screen's density.
        recyclerView.addItemDecoration(new AbstractGridItemDecoration() {
            @Override
            public boolean isHeaderType(int type) {
                return type == 1;
            }

            @Override
            public boolean isSpanningType(int type) {
                return type != 1;
            }

            @Override
            public void applyOffsets(Rect outRect, int position, int type, boolean isFirstInGroup, boolean isLastInGroup) {
                if (type != 1 && isLastInGroup) {
                    outRect.set(0, DensityUtils.dp2px(OrgHomeActivity.this, 20.0F), 0, 0);
                }
            }
        });
        affairAdapter = new PartAffairAdapter();
        affairAdapter.setSignInfo(signInfo);
        recyclerView.setAdapter(affairAdapter);
        // The load is asynchronous, so the grid stays empty until notifyDataChanged delivers the
        // list.
        mPresenter.loadOrgHomeData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen so the badges stay current. Pid "A0024D" uses
        // funCode10 and every other pid uses funCode2. The constant is placed first, so a null pid
        // does not throw here.
        if("A0024D".equals(UserSessionManager.getInstance().getPid())){
            unReadCountPresenter.listUnReadCount("", UnReadCountPresenter.funCode10);
        }else{
            unReadCountPresenter.listUnReadCount("", UnReadCountPresenter.funCode2);
        }
    }

    @OnClick(com.netease.nim.uikit.R.id.img_back)
    public void onBack(View view) {
        finish();
    }

    @Override
    public void notifyDataChanged(List<MultiItemEntity> data) {
        affairAdapter.setNewData(data);
    }

    @Override
    public void listUnReadCountSuc(List<UnReadCountBean> unReadCountBeans) {
        // A null or empty reply keeps whatever counts the adapter already had instead of clearing
        // them.
        if(unReadCountBeans == null || unReadCountBeans.size() == 0){
            return;
        }
        affairAdapter.setUnreadCounts(unReadCountBeans);
    }
}
