/*
 * Shows the detail of one paired-help record, a list of its help objects, for the record id passed
 * in the launching intent. initData shows a loading state and asks the presenter for the detail;
 * getTwinHelpDetailSuc then fills shared fields that the inner adapter reads for every row. The
 * title-bar action and row taps open the web form and reload the detail on return.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.twinHelp;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.village.TwinHelpDetailBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.TwinHelpContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.TwinHelpPresenter;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.RequestHelper;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.titlebar.CommTitleBar;

@Route(path = "/party/SideTwinHelp")
public class SideTwinHelpActivity extends BaseActivity<TwinHelpPresenter> implements TwinHelpContact.TwinHelpDetailView {
    @BindView(R.id.title)
    CommTitleBar commTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Filled by ARouter injection in initView; it is the key sent to getTwinHelpDetail.
     */
    @Autowired
    String id;
    private SideTwinHelpAdapter adapter;
    private RecyclerEmptyHelper emptyView;
    /**
     * Stored only on a non-empty result; row clicks read its id, and rows exist only after it has
     * been set.
     */
    private TwinHelpDetailBean twinHelpDetail;
    private String itemTitle;
    private String createUserName;
    private String createUnitName;

    @Override
    public int setLayoutID() {
        return R.layout.activity_side_twin_help;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run first so id is set before initData uses it.
        ARouter.getInstance().inject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter = new SideTwinHelpAdapter());
        emptyView = new RecyclerEmptyHelper.Builder(recyclerView.getContext(), recyclerView).build();
        commTitleBar.setTitleBarRightListener(v -> {
            RequestHelper.startForResult(this, ARouter.getInstance()
                            .build("/party/DevelopmentWeb")
                            .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/fc_party/help-in-pairs")
                            .withInt("fullscreen", 2),
                    (result, data) -> {
                        // A new record reloads only when the web page reports a true result, while
                        // returning from a row reloads every time.
                        if (result) {
                            initData();
                        }
                    });
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            TwinHelpDetailBean.ObjectInformationVoListBean item = this.adapter.getItem(position);
            if (item != null) {
                RequestHelper.startForResult(getActivity(), ARouter.getInstance()
                                .build("/party/DevelopmentWeb")
                                .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/fc_party/help-in-pairs?pid=" + twinHelpDetail.id + "&id=" + item.id)
                                .withInt("fullscreen", 2),
                        (result, data) -> {
                            initData();
                        });
            }
        });
    }

    @Override
    public void initData() {
        emptyView.showLoading();
        mPresenter.getTwinHelpDetail(id);
    }

    @Override
    public void getTwinHelpDetailSuc(TwinHelpDetailBean data) {
        // A null detail or an empty object list shows the no-data state, and the stored fields and
        // adapter data are left untouched.
        if (data == null || ContextUtils.isEmpty(data.objectInformationVoList)) {
            emptyView.showNoData();
        } else {
            twinHelpDetail = data;
            // dutySubjectType 0 titles each row with the unit name, and any other value uses the
            // user name.
            itemTitle = twinHelpDetail.dutySubjectType == 0 ? twinHelpDetail.dutyUnitName : twinHelpDetail.dutyUserName;
            createUserName = twinHelpDetail.createUserName;
            createUnitName = twinHelpDetail.createUnitName;
            // The shared fields are set before setNewData, because binding reads them, so
            // reversing the order would show the previous or null values.
            adapter.setNewData(twinHelpDetail.objectInformationVoList);
        }
    }

    /**
     * Non-static so convert can read the activity's itemTitle, createUserName and createUnitName,
     * which are the same for every row.
     */
    public class SideTwinHelpAdapter extends BaseQuickAdapter<TwinHelpDetailBean.ObjectInformationVoListBean, BaseViewHolder> {

        public SideTwinHelpAdapter() {
            super(R.layout.item_side_twin_help_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, TwinHelpDetailBean.ObjectInformationVoListBean item) {
            helper.setText(R.id.tv_no, itemTitle)
                    .setText(R.id.tv_name, "发布人：" + createUserName)
                    .setText(R.id.tv_post, "发布人所在党组织：" + createUnitName)
                    .setText(R.id.tv_company, "帮扶对象：" + (item.pairingObjectType == 0 ? item.communityAreaName : item.pairingObjectType == 1 ? item.gridName : item.houseHolderName))
                    .setText(R.id.tv_time, DateUtils2.reformatDateWithPatterns(item.createAt, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))
                    .setGone(R.id.img_delete, false);
            final int color;
            ((ImageView) helper.getView(R.id.img_msg_status)).setColorFilter(color = (item.recordCount == 0) ? Color.parseColor("#FBAD02") : Color.parseColor("#5B8EF2"));
            helper.setText(R.id.tv_status, "已帮扶" + item.recordCount + "次").setTextColor(R.id.tv_status, color);
        }
    }
}
