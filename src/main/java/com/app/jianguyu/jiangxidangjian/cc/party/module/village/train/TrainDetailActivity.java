/*
 * Shows one training record at the "/party/TrainDetail" route, identified by an id read from the
 * Intent. initView sets up the collapsing-toolbar colours, the officer form click and a listener
 * for comment counts, then asks the presenter for the record. getTrainDetailSuc stores the record,
 * fills the header and form, and only then builds the pager with a single TrainCommentFragment for
 * that record. The add-comment and edit clicks and the officer click do nothing until the record
 * has arrived. The comment fragment talks back through the "commentCount" and "refreshComment"
 * events.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.train;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.train.TrainBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.TrainContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.TrainPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.AppSession;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.google.android.material.appbar.AppBarLayout;
import com.evverio.component.RequestHelper;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.status.StatusBarUtils;
import com.evverio.component.utils.CollectionUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.viewpager.NoScrollViewPager;

@Route(path = "/party/TrainDetail")
public class TrainDetailActivity extends BaseActivity<TrainPresenter> implements TrainContact.TrainDetailView {

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_branch)
    TextView tvBranch;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;

    @BindView(R.id.formGroup)
    RSFormGroup formGroup;
    @BindView(R.id.tv_edit)
    TextView tvEdit;

    @Autowired
    String id;

    /**
     * The pager adapter receives this array. Element 0 is rewritten when a "commentCount" event
     * arrives, and there is one entry, so one comment tab.
     */
    String[] tabs = {"学习心得"};
    /**
     * Null until getTrainDetailSuc runs; every click handler checks it first.
     */
    private TrainBean trainBean;

    @Override
    public int setLayoutID() {
        return R.layout.activity_train_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        // Hidden until getTrainDetailSuc decides visibility from the record's unit.
        tvEdit.setVisibility(View.GONE);
        final TrainDetailActivity context = this;
        appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset is zero or negative as the bar collapses, hence abs. The style
            // switches at 30% of the scroll range, e.g. a range of 600 switches at an offset of
            // -180.
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() * 0.3) {
                StatusBarUtils.setLightMode(context);
                context.tvTitle.setVisibility(View.VISIBLE);
                context.toolbar.setBackgroundColor(Color.WHITE);
                context.ivBack.setColorFilter(context.getResources().getColor(R.color.bp_color_5b8ef2));
                context.tvEdit.setTextColor(context.getResources().getColor(R.color.bp_color_5b8ef2));
            } else {
                StatusBarUtils.setDarkMode(context);
                context.toolbar.setBackgroundColor(Color.TRANSPARENT);
                context.tvTitle.setVisibility(View.GONE);
                context.ivBack.setColorFilter(Color.WHITE);
                context.tvEdit.setTextColor(context.getResources().getColor(R.color.white));
            }
        });
        formGroup.setOnFormClickListener((key, form, view) -> {
            // Only "officer" is handled. It opens the officer selection route with the record's
            // users, passing isHideSelect and isReturnAllUser as true. It breaks out before the
            // record has loaded.
            switch (key) {
                case "officer":
                    if (context.trainBean == null) break;
                    ARouter.getInstance().build("/party/OfficerSelection").withParcelableArrayList("selectUserList", context.trainBean.users)
                            .withBoolean("isHideSelect", true).withBoolean("isReturnAllUser", true).navigation();
                    break;
            }
        });

        RequestHelper.observeEvent(this, "commentCount", (success, event) -> {
            // event.value is cast to int. Zero or less keeps the plain label, and 5 gives the
            // label followed by "(5)". Binding the strip to the pager again shows the new title.
            context.tabs[0] = (int)event.value <= 0 ? "学习心得" : "学习心得(" + event.value + ")";
            context.tabStrip.setupWithViewPager(context.viewPager);
        });
        viewPager.setWrap(true);

        ivBack.setOnClickListener(v -> context.finish());
        tabStrip.setChildMargin(0);
        tabStrip.setChildPadding(new int[] {0, 0, 0, 0});
        // The result arrives in getTrainDetailSuc or getTrainDetailFail.
        mPresenter.getTrainDetail(id);
    }

    @OnClick({R.id.rtv_add_comment, R.id.tv_edit})
    public void onViewClicked(View view) {
        // Both buttons need trainBean.id, so clicks before the detail loads are ignored.
        if (trainBean != null) {
            if (view.getId() == R.id.rtv_add_comment) {
                final TrainDetailActivity context = this;
                // Opens the add-comment screen for this record with its title, hint and business
                // type. When it returns, a "refreshComment" event is posted whatever isSuccess
                // holds, and TrainCommentFragment reloads on that event.
                RequestHelper.startForResult(this, ARouter.getInstance().build("/party/AddActivityComment")
                        .withString("title", "添加学习心得").withString("hint", "请输入您的学习心得").withInt("businessType", 10150037)
                        .withString("activityId", trainBean.id), (isSuccess, intent) ->
                        RequestHelper.postEvent(context, "refreshComment", true));
            } else if (view.getId() == R.id.tv_edit) {
                // Opens the TrainLaunch route with this record's id.
                RequestHelper.startForResult(this, ARouter.getInstance().build("/party/TrainLaunch").withString("id", trainBean.id), (isSuccess, intent) -> {
                });
            }
        }
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void getTrainDetailSuc(TrainBean trainInfo) {
        this.trainBean = trainInfo;
        // Edit shows only when the session is in party-work mode and the record's unitId equals
        // the session's unit id. A null unitId hides it.
        tvEdit.setVisibility(AppSession.getInstance().isPartyWork() && trainInfo.unitId != null &&
                trainInfo.unitId.equals(AppSession.ensureInstance().getUnitId()) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(trainInfo.unitName)) tvBranch.setText(trainInfo.unitName);
        if (!TextUtils.isEmpty(trainInfo.title)) tvType.setText(trainInfo.title);
        // Time shows only when both ends are present. Each end is cut to its first 16 characters,
        // e.g. a 19-character value keeps indexes 0 to 15. Both strings must therefore be at least
        // 16 characters long.
        if (!TextUtils.isEmpty(trainInfo.startTime) && !TextUtils.isEmpty(trainInfo.endTime))
            tvTime.setText(String.format("%s 至 %s", trainInfo.startTime.substring(0, 16),
                    trainInfo.endTime.substring(0, 16)));
        if (!TextUtils.isEmpty(trainInfo.address)) tvAddress.setText(trainInfo.address);

        formGroup.getForm("period").setYearAndPeriod(trainInfo.year, trainInfo.stage);
        // Concatenating with "" turns classHour into text for the form.
        formGroup.setContent("classHour", "" + trainInfo.classHour);
        if (!TextUtils.isEmpty(trainInfo.content)) formGroup.setContent("content", trainInfo.content);
        if (!TextUtils.isEmpty(trainInfo.result)) formGroup.setContent("result", trainInfo.result);

        // isAll equal to 1 shows the whole-membership label. Otherwise the user count is shown,
        // with 0 for a null or empty list, e.g. 4 users gives "4人".
        formGroup.setContent("officer", trainInfo.isAll == 1 ? "全体党员" :
                (CollectionUtils.isEmpty(trainInfo.users)? 0: trainInfo.users.size()) + "人");
        // Counts files the same way, e.g. no files gives "0项".
        formGroup.setContent("files", (CollectionUtils.isEmpty(trainInfo.files)? 0: trainInfo.files.size()) + "项");
        // The lambda sorts each file by name: image names go under "imgs" and all others under
        // "files".
        formGroup.getForm("files").getFileDelegate().uploadFiles(trainInfo.id, trainInfo.files, fileBean -> FileUtils.isImage(fileBean.getName())? "imgs": "files");

        // Built here rather than in initView because the fragment needs trainInfo.id. getItem
        // ignores position and returns a fresh TrainCommentFragment. The id is placed under "id"
        // in its arguments, which that fragment's injector reads.
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), tabs) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = new TrainCommentFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", trainInfo.id);
                fragment.setArguments(bundle);
                return fragment;
            }
        });
        // Run after setAdapter so the strip takes its tabs from the new adapter.
        tabStrip.setupWithViewPager(viewPager);
    }

    @Override
    public void getTrainDetailFail(String msg) {

    }
}
