/*
 * Shows a party organisation unit as a header above a paged member list. The header holds an image
 * banner, name, founding date, introduction, address, member count and group list. initView builds
 * the header by hand, adds it to a UnitPeopleAdapter taken from UnitPeopleActivity, and starts two
 * requests: the unit introduction fills the header and getUnitMembers fills the list.
 * Pull-to-refresh resets page to 1 and load-more increments it. Both reuse getUnitMembers, which
 * reads the shared page field to choose between replacing and appending rows and steps page back
 * on failure. Tapping a group opens /old/unitGroup with that group's id and name.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.unit;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjianOld.bean.unit.UnitInfoBean;
import com.app.jianguyu.jiangxidangjianOld.bean.unit.UnitPeopleBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.UnitPeopleActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.other.adapter.LoopPagerAdapter;
import com.app.jianguyu.jiangxidangjianOld.util.FileUtils;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.views.custom.HintTextView;
import com.app.jianguyu.jiangxidangjianOld.views.custom.RollPagerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 单位党组织信息
 */
@Route(path = "/old/unitStatus")
public class UnitStatusActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the member rows and carries the header view, so the header scrolls with the list.
     */
    private UnitPeopleActivity.UnitPeopleAdapter mAdapter;
    RollPagerView rollPagerView;
    ImageView iv_no_img;
    TextView tv_unit_name;
    TextView tv_unit_birth;
    TextView tv_content;
    RelativeLayout rl_site;
    TextView tv_site;
    private String unitId;
    RecyclerView rv_group;
    private GroupAdapter unitGroupAdapter;
    /**
     * Replaced, not filled, when the unit info arrives. The banner adapter copies it when created.
     */
    private List<String> imageUrlList = new ArrayList<>();
    RelativeLayout rl_unit_users;
    TextView tv_member_title;
    private String unitImages;
    /**
     * One-based page number shared by refresh, load-more and the request callbacks.
     */
    private int page = 1;

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_unit_status;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The header is inflated by hand and its views are found with findViewById because they
        // sit outside the bound layout. These fields are ready before either request returns.
        View headerView = View.inflate(this, com.app.jianguyu.jiangxidangjian.R.layout.oldlayout_unit_status_header, null);
        rollPagerView = headerView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.rollPagerView);
        // The banner height is 9/16 of the screen width. For example, 1080 px wide gives 607 px
        // after integer division. The same params are also given to the placeholder image.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getWindowManager().getDefaultDisplay().getWidth() * 9 / 16);
        rollPagerView.setLayoutParams(params);
        iv_no_img = headerView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.iv_no_img);
        iv_no_img.setLayoutParams(params);
        tv_unit_name = headerView.findViewById(com.gtlm.app.comm.R.id.tv_unit_name);
        tv_unit_birth = headerView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_unit_birth);
        tv_content = headerView.findViewById(com.netease.nim.uikit.R.id.tv_content);
        rl_site = headerView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.rl_site);
        tv_site = headerView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_site);
        rl_unit_users = headerView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.rl_unit_users);
        tv_member_title = headerView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_member_title);
        rv_group = headerView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.rv_group);
        // unitId is read from the Intent directly rather than injected. Both requests send it as
        // it is, which is null if the extra is absent.
        unitId = getIntent().getStringExtra("unitId");
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UnitPeopleActivity.UnitPeopleAdapter();
        mAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Restarting at page 1 makes showMembers replace the rows rather than append to
                // them.
                page = 1;
                getUnitMembers();
            }

        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is incremented before the request. onFail decrements it, so the next
                // load-more asks for the same page again.
                page++;
                getUnitMembers();
            }
        });
        // Both requests start here without waiting for each other, and each callback updates only
        // its own views.
        getUnitIntroduceByUnitId();
        getUnitMembers();
    }

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        // A new BannerPagerAdapter is built from the current imageUrlList on each call. The 3000
        // ms play delay is set only when there are two or more images.
        if (rollPagerView != null) {
            rollPagerView.setHintView(new HintTextView(this));
            rollPagerView.setAdapter(new BannerPagerAdapter(rollPagerView, imageUrlList));
            if (imageUrlList.size() > 1) {
                //自动播放时间
                rollPagerView.setPlayDelay(3000);
            }
            rollPagerView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(com.netease.nim.uikit.R.id.img_back)
    void onClick(View view) {
        // The id check matches the back view, which is the only view wired to this method.
        if (view.getId() == com.netease.nim.uikit.R.id.img_back) {
            finish();
        }
    }

    private void getUnitMembers() {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().getUnitMembers(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(), unitId, page), new HttpSubscriber<List<UnitPeopleBean>>(this) {

            @Override
            public void onSuccess(List<UnitPeopleBean> data) {
                showMembers((List<UnitPeopleBean>) data);
            }

            @Override
            public void onFail(Throwable t) {
                // refreshLayout is null once the bindings are cleared, so a late response returns
                // without touching views.
                if (refreshLayout == null) return;
                // A failed first page only ends the refresh. A failed later page, such as page 3,
                // steps back to 2 so that a retry asks for 3 again.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    page--;
                    refreshLayout.finishLoadMore();
                }

            }

            public void showMembers(List<UnitPeopleBean> list) {
                if (refreshLayout == null) return;
                if (page == 1) {
                    // On page 1, a null or empty list keeps the old rows and leaves the member
                    // section's visibility unchanged. The refresh is ended either way.
                    if (list != null && list.size() > 0) {
                        mAdapter.setNewData(list);
                        rl_unit_users.setVisibility(View.VISIBLE);
                    }
                    refreshLayout.finishRefresh();
                } else {
                    // Later pages are appended after the existing rows, and the load-more spinner
                    // is then stopped.
                    mAdapter.addData(list);
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void getUnitIntroduceByUnitId() {
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getUnitIntroduceByUnitId(unitId), new HttpSubscriber<UnitInfoBean>(this) {

            @Override
            public void onSuccess(UnitInfoBean data) {
                showUnitInfo((UnitInfoBean) data);
            }

            @Override
            public void onFail(Throwable t) {
            }

            public void showUnitInfo(UnitInfoBean unitInfoBean) {
                // The count comes from userTotal in the unit info, not from the rows loaded so
                // far.
                tv_member_title.setText("\u515a\u7ec4\u7ec7\u6210\u5458(" + unitInfoBean.getUserTotal() + ")");
                tv_unit_name.setText(unitInfoBean.getUnitName());
                // Each optional field reveals its view only when a value is present. Nothing hides
                // these views again.
                if (StringUtils2.isNotEmpty(unitInfoBean.getIntroduce())) {
                    tv_content.setText(unitInfoBean.getIntroduce());
                    tv_content.setVisibility(View.VISIBLE);
                }
                if (StringUtils2.isNotEmpty(unitInfoBean.getUnitAddress())) {
                    tv_site.setText(unitInfoBean.getUnitAddress());
                    rl_site.setVisibility(View.VISIBLE);
                }

                // A creation date of 0 means none. Otherwise the date is formatted as "yyyy-MM-dd"
                // and followed by a fixed suffix.
                if (unitInfoBean.getUnitCreateDate() != 0) {
                    tv_unit_birth.setText(StringUtils2.formatDate(unitInfoBean.getUnitCreateDate(), "yyyy-MM-dd") + " \u6210\u7acb");
                    tv_unit_birth.setVisibility(View.VISIBLE);
                }

                unitImages = unitInfoBean.getPath();
                if (StringUtils2.isNotEmpty(unitImages)) {
                    // path holds comma-separated URLs, so "a.jpg,b.jpg" gives two slides. A path
                    // made only of commas, such as ",,", splits to an empty array, which is the
                    // case that shows the placeholder below.
                    imageUrlList = Arrays.asList(unitImages.split(","));
                    if (imageUrlList.size() > 0) {
                        rollPagerView.setVisibility(View.VISIBLE);
                        initBanner();
                    } else {
                        iv_no_img.setVisibility(View.VISIBLE);
                    }
                } else {
                    iv_no_img.setVisibility(View.VISIBLE);
                }
                // The group list is built only when groups exist. A click reads the tapped item
                // and passes its groupName and groupId, the same keys UnitGroupActivity injects.
                if (!ContextUtils.isEmpty(unitInfoBean.getUnitGroupInfoList())) {
                    unitGroupAdapter = new GroupAdapter();
                    unitGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/unitGroup").withString("groupName",
                                    ((UnitInfoBean.UnitGroupInfoList)unitGroupAdapter.getItem(position)).getGroupName())
                                    .withLong("groupId",
                                            ((UnitInfoBean.UnitGroupInfoList)unitGroupAdapter.getItem(position)).getGroupId()
                                    ).navigation();
                        }
                    });
                    unitGroupAdapter.setNewData(unitInfoBean.getUnitGroupInfoList());
                    rv_group.setLayoutManager(new LinearLayoutManager(UnitStatusActivity.this));
                    rv_group.setAdapter(unitGroupAdapter);
                }

            }
        });
    }

    /**
     * 轮播图
     */
    private class BannerPagerAdapter extends LoopPagerAdapter {
        /**
         * A private copy of the URLs, so a later reassignment of imageUrlList does not change the
         * slides.
         */
        private List<String> imageUrls = new ArrayList<>();

        public BannerPagerAdapter(RollPagerView viewPager, List<String> data) {
            super(viewPager);
            imageUrls.clear();
            imageUrls.addAll(data);
        }

        @Override
        public View createView(ViewGroup container, final int position) {
            ImageView mImageView = new ImageView(UnitStatusActivity.this);
            mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RequestOptions options = new RequestOptions()
                    .placeholder(com.app.jianguyu.jiangxidangjian.R.drawable.old_unit_state_default);
            Glide.with(UnitStatusActivity.this).load(imageUrls.get(position)).apply(options).into(mImageView);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap previews the full URL list starting at the position that createView
                    // received.
                    FileUtils.previewImages(imageUrls, UnitStatusActivity.this, position);
                }
            });
            return mImageView;
        }

        @Override
        public int getRealCount() {
            // Returns the number of copied URLs, for example 2 for "a.jpg,b.jpg".
            return imageUrls.size();
        }
    }


    /**
     * 党小组
     */
    private class GroupAdapter extends BaseQuickAdapter<UnitInfoBean.UnitGroupInfoList, BaseViewHolder> {

        public GroupAdapter() {
            super(com.app.jianguyu.jiangxidangjian.R.layout.olditem_unit_group);
        }

        @Override
        protected void convert(BaseViewHolder helper, UnitInfoBean.UnitGroupInfoList item) {
            convertGroup(helper, item);

        }


        protected void convertGroup(BaseViewHolder helper, UnitInfoBean.UnitGroupInfoList item) {
            // Group names of 20 or more characters are cut to their first 20 characters and
            // followed by "...", so a 25-character name shows 20 characters plus "..." and a
            // 19-character name shows whole. The member count follows in brackets.
            helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_group, "\u515a\u5c0f\u7ec4\uff1a"
                    + (item.getGroupName().length() >= 20 ? item.getGroupName().substring(0, 20) + "..." : item.getGroupName())
                    + "(" + item.getCountPerson() + ")");
        }
    }

}
