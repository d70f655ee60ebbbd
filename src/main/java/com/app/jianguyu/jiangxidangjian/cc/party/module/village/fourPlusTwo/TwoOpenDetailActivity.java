/*
 * Read-only detail page for one disclosure item, reached at /party/TwoOpenDetail with the item id
 * and subType. initView records a view of the item through lookPublicMatter once. onResume reloads
 * the details every time the page returns to the front, so changes saved from the edit screen show
 * up. The loaded bean fills the header texts and content, and it also gates the two bottom-bar
 * tabs and the edit button, which pass its id on to their screens.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.PublicMatterDetailBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.FourPlusTwoContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.FourPlusTwoPresenter;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

//四议两公开的 -- 决议公开 和 实施结果公开的详情页面
@Route(path = "/party/TwoOpenDetail")
public class TwoOpenDetailActivity extends BaseActivity<FourPlusTwoPresenter> implements FourPlusTwoContact.PublicMatterDetailView {

    @BindView(R.id.bottomBar)
    BottomWorkflowBar bottomBar;
    @BindView(R.id.rsFormGroup)
    RSFormGroup rsFormGroup;
    @Autowired
    String id;
    @Autowired
    int subType;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_branch)
    TextView tv_branch;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    private PublicMatterDetailBean detailBean;


    @Override
    public int setLayoutID() {
        return R.layout.activity_two_open_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);

        // Loading more is turned off, since the page shows a single item.
        refreshLayout.setEnableLoadMore(false);
        bottomBar
                .setTabs(new BottomWorkflowBar.Tab("公开事项查看情况",
                        "look",
                        view -> {
                                // Taps before the details arrive, or after an empty reply, do
                                // nothing because detailBean is still null.
                                if (detailBean == null) return;
                                ARouter.getInstance()
                                        .build("/party/TwoOpenLookList")
                                        .withString("publicMatterId", detailBean.id)
                                        .navigation();
                        })
                        , new BottomWorkflowBar.Tab("发表意见",
                                "opinion",
                                view -> {
                                        if (detailBean == null) return;
                                        ARouter.getInstance()
                                                .build("/party/SendOpinion")
                                                .withString("publicMatterId", detailBean.id)
                                                .navigation();
                                }));
        tv_edit.setOnClickListener(v -> {
            if (detailBean == null) return;
            // Opens the form in edit mode with the same subType and this item's id. This page
            // finishes only once the route has arrived, so a failed navigation leaves it open.
            ARouter.getInstance().build("/party/TwoOpenAdd").withBoolean("isEdit", true).withInt("subType",subType)
                    .withString("publicMatterId", detailBean.id).navigation(this, new NavCallback() {

                @Override
                public void onArrival(Postcard postcard) {
                    TwoOpenDetailActivity.this.finish();
                }

            });

        });

        iv_back.setOnClickListener(v -> {
            finish();
        });

        // This runs once per creation, whereas the detail request runs on every onResume.
        mPresenter.lookPublicMatter(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped when the id extra was absent, so no request is sent without an id.
        if (!TextUtils.isEmpty(id)) {
            mPresenter.getPublicMatterDetail(id);
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getPublicMatterDetailSuc(PublicMatterDetailBean bean) {
        // Assigned before the null check, so an empty reply also clears any earlier bean and
        // disables the tabs and the edit button.
        this.detailBean = bean;
        if (bean == null) return;
        // The header label depends only on the subType passed in, not on the loaded item: 201711
        // gives the first label and any other value the second.
        tv_name.setText(subType==201711?"决议公开":"实施结果公开");
        tv_content.setText(bean.name);
        tv_branch.setText(bean.createByUnit);
        // Both stored times are reformatted to minute precision and joined with ' 至 ' into a
        // single range string.
        tv_time.setText(DateUtils2.reformatDateString(bean.startTime, "yyyy-MM-dd HH:mm") + " 至 " + DateUtils2.reformatDateString(bean.endTime, "yyyy-MM-dd HH:mm"));

        rsFormGroup.getForm("content").setContent(bean.content);
        rsFormGroup.getForm("files").getFileDelegate().loadBusinessFiles(bean.busId);
    }

    @Override
    public void getPublicMatterDetailFail(String msg) {

    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
