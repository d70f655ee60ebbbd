/*
 * Shows an area breadcrumb above a two-page pager, with a statistics page and a list page, and
 * keeps the pages filtered by the deepest chosen area. initView builds the breadcrumb row and the
 * pager, then asks the presenter for the area of the user's unit, and ucInfoAreaSuc seeds the
 * trail with it. addArea pushes a deeper area and re-queries the list page. Tapping an earlier
 * crumb trims the trail back to that crumb and re-queries both pages. The click handler, bindArea
 * and addArea all read and change the same areas list, and each treats its last entry as the
 * active area.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.UcInfoAreaBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.UcInfoAreaParams;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.suggestionBox.SuggestionBoxStatisticsBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.FourPlusTwoContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.FourPlusTwoPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentStatePagerAdapter2;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.round.RoundTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 集中领导
 */
public class SuggestionBoxLeadFragment extends BaseFragment implements FourPlusTwoContact.FourPlusTwoView {

    /**
     * Receives the ucInfoArea request made in initView; this class implements the view callbacks
     * ucInfoAreaSuc and ucInfoAreaFail.
     */
    @Presenter
    FourPlusTwoPresenter presenter;
    @BindView(R2.id.rv_area_name)
    RecyclerView rv_area_name;
    @BindView(R2.id.tv_title_left)
    RoundTextView tv_title_left;
    @BindView(R2.id.tv_title_right)
    RoundTextView tv_title_right;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    /**
     * Null until getItem builds the page or findRestoredPages finds it, so each use below is
     * preceded by a call to findRestoredPages.
     */
    private SuggestionBoxListFragment listFragment;
    private SuggestionBoxStatisticsFragment statisticsFragment;
    private AreaNameAdapter areaNameAdapter;
    /**
     * Breadcrumb trail with the root first; its last entry is the area the pages are filtered by,
     * and it is the one bindArea draws without an arrow. The adapter is handed this list, and each
     * change to it here is followed by notifyDataSetChanged.
     */
    private List<SuggestionBoxStatisticsBean> areas = new ArrayList<>();



    @Override
    public int setLayoutID() {
        return R.layout.fragment_suggestion_box_lead;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Horizontal, so the crumbs read left to right from root to active area.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        areaNameAdapter = new AreaNameAdapter();
        areaNameAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Tapping the last crumb does nothing; any other tap cuts the trail back to the tapped
            // crumb. Example: trail [A, B, C, D] and a tap on B at position 1: D, then C, are
            // removed from the end, and the loop stops at B, leaving [A, B]. With duplicate ids it
            // stops at the last matching entry. A crumb exists only for an entry in areas, so
            // areas is not empty here.
            if(!areas.get(areas.size()-1).areaId.equals(areas.get(position).areaId)) {
                for (int i = areas.size() - 1; i >= 0; i--) {
                    if (areas.get(i).areaId.equals(areas.get(position).areaId)) {
                        break;
                    } else {
                        areas.remove(areas.get(i));
                    }
                }
                // Redraws so that the new last crumb loses its arrow and takes the dark text
                // colour.
                areaNameAdapter.notifyDataSetChanged();
                // listFragment and statisticsFragment are assigned when the pager creates its
                // pages, or looked up among the restored child fragments.
                findRestoredPages();
                // Both pages are re-filtered by the new last area here, while addArea re-queries
                // only the list page.
                listFragment.search(areas.get(areas.size()-1).areaId);
                statisticsFragment.filterByArea(areas.get(areas.size()-1).areaId);
            }
        });
        areaNameAdapter.setNewData(areas);
        rv_area_name.setLayoutManager(linearLayoutManager);
        rv_area_name.setAdapter(areaNameAdapter);
        setupViewPager();
        // Requests the area of the logged-in user's unit; ucInfoAreaSuc turns the result into the
        // root crumb.
        UcInfoAreaParams params = new UcInfoAreaParams();
        params.unitId = UserSession.getInstance().getUnitId();
        presenter.ucInfoArea(params);
    }

    /**
     * Breadcrumb adapter whose items are the SuggestionBoxStatisticsBean entries of areas, cast in
     * convert.
     */
    public class AreaNameAdapter extends BaseQuickAdapter {
        AreaNameAdapter() {
            super(R.layout.item_breadcrumb);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindArea(helper, (SuggestionBoxStatisticsBean) item);
        }

        /**
         * 绑定item
         */
        protected void bindArea(BaseViewHolder helper, SuggestionBoxStatisticsBean item) {
            TextView tv_areaName = helper.getView(R.id.tv_areaName);
            tv_areaName.setText(item.areaName);
            // The active crumb, the last one in areas, gets dark text and no icon; each earlier
            // crumb gets blue text with a right arrow after it.
            if(areas.get(areas.size()-1).areaId.equals(item.areaId)){
                tv_areaName.setTextColor(getResources().getColor(R.color.bp_color_333333));
                tv_areaName.setCompoundDrawables(null, null, null, null);
            }else {
                tv_areaName.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
                Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_right);
                // setCompoundDrawables needs the drawable to have bounds already, so they are set
                // to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_areaName.setCompoundDrawables(null, null, drawable, null);
            }
        }

    }

    /**
     * 统计和列表切换viewPager
     */
    private void setupViewPager() {
        // The two entries fix the page count at two and serve as the page titles.
        List<String> titles = new ArrayList<>();
        titles.add("1");
        titles.add("2");
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recolours the title buttons after the page changes, whether by swipe or through
                // onClick.
                updateTitleColors();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter2<String>(getChildFragmentManager(), titles) {
            @Override
            public Fragment getItem(int position, String s) {
                // Page 0 is the statistics page and page 1 is the list page; each build stores the
                // new instance in its field so that later area filters can reach it.
                if (position == 0) {
                    statisticsFragment = new SuggestionBoxStatisticsFragment();
                    return statisticsFragment;
                } else {
                    listFragment = new SuggestionBoxListFragment();
                    Bundle b = new Bundle();
                    // searchType 3 overrides the list fragment's default of 2; no replyStatus is
                    // passed, so the list reads it as 0.
                    b.putInt("searchType", 3);
                    listFragment.setArguments(b);
                    return listFragment;
                }
            }

            @Override
            public CharSequence getPositionTitle(String s) {
                return s;
            }
        });
    }

    /**
     * 增加地区筛选
     */
    public void addArea(SuggestionBoxStatisticsBean s) {
        // The breadcrumb row is made visible once a deeper area is added.
        rv_area_name.setVisibility(View.VISIBLE);
        areas.add(s);
        areaNameAdapter.notifyDataSetChanged();
        // Only the list page is re-queried with the new area id; the statistics page is filtered
        // only when a crumb is tapped.
        findRestoredPages();
        listFragment.search(s.areaId);
    }

    /**
     * Picks up pages the pager restored without calling getItem.
     */
    private void findRestoredPages() {
        // A field is filled only while it is still null, so a reference already set by getItem is
        // kept.
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (listFragment == null && f instanceof SuggestionBoxListFragment) {
                listFragment = (SuggestionBoxListFragment) f;
            } else if (statisticsFragment == null && f instanceof SuggestionBoxStatisticsFragment) {
                statisticsFragment = (SuggestionBoxStatisticsFragment) f;
            }
        }
    }

    @OnClick({R2.id.tv_title_left, R2.id.tv_title_right})
    void onClick(View view) {
        // The left title shows page 0 and the right title shows page 1, and the pager's listener
        // then recolours both buttons; a button that reports itself selected does not move the
        // pager.
        int id = view.getId();
        if (id == R.id.tv_title_left) {
            if (!tv_title_left.isSelected()) {
                viewPager.setCurrentItem(0);
            }
        } else if (id == R.id.tv_title_right) {
            if (!tv_title_right.isSelected()) {
                viewPager.setCurrentItem(1);
            }
        }
    }

    /**
     * 更新标题按钮的颜色
     */
    private void updateTitleColors() {
        // The button for the current page is filled #5b8ef2 with white text, and the other button
        // is white with #5b8ef2 text.
        if (viewPager.getCurrentItem() == 0) {
            tv_title_left.getDelegate().setBackgroundColor(Color.parseColor("#5b8ef2"));
            tv_title_right.getDelegate().setBackgroundColor(Color.WHITE);
            tv_title_left.setTextColor(Color.WHITE);
            tv_title_right.setTextColor(Color.parseColor("#5b8ef2"));
        } else {
            tv_title_left.getDelegate().setBackgroundColor(Color.WHITE);
            tv_title_right.getDelegate().setBackgroundColor(Color.parseColor("#5b8ef2"));
            tv_title_left.setTextColor(Color.parseColor("#5b8ef2"));
            tv_title_right.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void ucInfoAreaSuc(List<UcInfoAreaBean> list) {
        // An empty result adds nothing. Otherwise only the first returned area becomes a crumb,
        // keyed by its id and labelled with its areaName.
        if(!ContextUtils.isEmpty(list)){
            UcInfoAreaBean bean = list.get(0);
            SuggestionBoxStatisticsBean s = new SuggestionBoxStatisticsBean();
            s.areaId = bean.id;
            s.areaName = bean.areaName;
            areas.add(s);
        }
    }

    @Override
    public void ucInfoAreaFail(String msg) {

    }
}
