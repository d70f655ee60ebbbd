/*
 * A training list screen that holds one or two tabs, each a TrainListFragment page. Users whose
 * session reports party work get both the "组织发起的" and "我参与的" tabs, a visible tab strip, an add
 * button that opens the launch form, and a separate search icon. Other users get only the "我参与的"
 * tab, a hidden strip, and a right button that searches. Each page receives unitId, unitName and a
 * self flag through its arguments. Search lays a TrainSearchFragment over the whole content area,
 * scoped to the current tab, and the nested Adapter draws the rows both fragments share.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.train;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.train.TrainBean;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.TrainPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.util.text.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.RequestHelper;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

@Route(path = "/party/TrainList")
public class TrainListActivity extends BaseActivity<TrainPresenter> {
    /**
     * Tab titles that double as keys: getItem and search compare against SELF to decide the self
     * flag.
     */
    public static final String ORG = "组织发起的";
    public static final String SELF = "我参与的";
    @BindView(R.id.commTitleBar)
    CommTitleBar titleBar;
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.divider)
    View divider;
    @Autowired
    String title;
    @Autowired
    String unitId;
    @Autowired
    String unitName;

    /**
     * Tab titles in page order. The index equals the ViewPager position, so titles[position] tells
     * which tab a page belongs to.
     */
    private String[] titles;

    @Override
    public int setLayoutID() {
        return R.layout.activity_train_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before the title, unitId and unitName checks below, which read the injected
        // extras.
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        } else {
            titleBar.setTitle("集中培训");
        }
        // Example: a user without party work gets {SELF}, so position 0 is the self tab and the
        // tab strip is hidden below.
        titles = UserSession.ensureInstance().isPartyWork()?new String[]{ORG, SELF}:new String[]{SELF};
        // Null or empty extras fall back to the session's unit.
        unitId = TextUtils.isEmpty(unitId) ? UserSession.ensureInstance().getUnitId() : unitId;
        unitName = TextUtils.isEmpty(unitName) ? UserSession.ensureInstance().getUnitName() : unitName;
        titleBar.setRightDrawable(UserSession.ensureInstance().isPartyWork() ? R.drawable.ic_activity_add : R.drawable.ic_search_blue);
        titleBar.setTitleBarRightListener(v -> {
            if (UserSession.ensureInstance().isPartyWork()) {
                // Builds the launch route without an id, so the form opens as a new record.
                RequestHelper.startForResult(TrainListActivity.this, ARouter.getInstance().build("/party/TrainLaunch"), (resultCode, data) -> {

                });
            } else {
                search();
            }
        });
        if (UserSession.ensureInstance().isPartyWork()) {
            titleBar.addIconButton(R.drawable.ic_search_blue, v -> {
                search();
            });
        }
        // getItem builds a fresh fragment per position from the fields as they are when it runs.
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles) {
            @Override
            public Fragment getItem(int position) {
                BaseFragment<TrainPresenter> fragment = new TrainListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("unitId", unitId);
                bundle.putString("unitName", unitName);
                // self is true only on the "我参与的" tab.
                bundle.putBoolean("self", titles[position].equals(SELF));
                fragment.setArguments(bundle);
                return fragment;
            }
        });
        ContextUtils.setVisibility(UserSession.ensureInstance().isPartyWork()?View.VISIBLE:View.GONE, tabStrip, divider);
        tabStrip.setupWithViewPager(viewPager);
    }

    private void search() {
        BaseFragment<TrainPresenter> fragment = new TrainSearchFragment();
        Bundle bnd = new Bundle();
        bnd.putString("unitId", unitId);
        // The search scope follows the visible tab: searching on the SELF page passes self true,
        // otherwise false.
        bnd.putBoolean("self", titles[viewPager.getCurrentItem()].equals(SELF));
        fragment.setArguments(bnd);
        // Loaded into android.R.id.content, so the search fragment covers the whole activity, tabs
        // included.
        loadRootFragment(android.R.id.content, fragment);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Fragments loaded by this activity appear and leave without animation.
        return new DefaultNoAnimator();
    }

    public static class Adapter extends BaseQuickAdapter<TrainBean, BaseViewHolder> {
        /**
         * When empty, titles appear as plain text; otherwise bindTrain highlights each occurrence
         * in the title.
         */
        public String keyword = "";

        public Adapter() {
            super(R.layout.item_train);
        }

        @Override
        protected void convert(BaseViewHolder helper, TrainBean item) {
            bindTrain(helper, item);
        }

        /**
         * "未开始" and "已结束" each get their own colour, and any other state uses the same colour as
         * the keyword highlight. The chosen colour tints both the status text and the status icon.
         */
        protected void bindTrain(BaseViewHolder helper, TrainBean item) {
            int color = ContextCompat.getColor(mContext, "未开始".equals(item.state) ? R.color.bp_color_fbad02 :
                    ("已结束".equals(item.state) ? R.color.bp_color_30c617 : R.color.bp_color_5b8ef2));
            // setGone receives a visibility flag, so the title view shows only when the title is
            // non-empty. The time row joins start and end, each reformatted to month, day and
            // minutes.
            helper.setText(R.id.tv_activity_status, item.state)
                    .setText(R.id.tv_message_content, TextUtils.isEmpty(keyword) ? item.title : SpanUtils.highlightKeywords(mContext, mContext.getResources().getColor(R.color.bp_color_5b8ef2), item.title, keyword))
                    .setGone(R.id.tv_message_content, !TextUtils.isEmpty(item.title))
                    .setTextColor(R.id.tv_activity_status, color)
                    .setText(R.id.tv_unit_name, item.unitName)
                    .setText(R.id.tv_activity_time, DateUtils2.convertDateFormat(item.startTime, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm") + "-" + DateUtils2.convertDateFormat(item.endTime, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm"))
                    .<ImageView>getView(R.id.img_msg_status).setColorFilter(color);
        }
    }
}
