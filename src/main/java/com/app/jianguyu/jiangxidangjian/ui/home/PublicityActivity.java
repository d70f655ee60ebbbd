/*
 * Shows a full-screen paged walkthrough of images, then closes when the start button is tapped.
 * The image addresses come from the config entry "promote_wizard" as one comma-separated string.
 * initView requests that entry and sets up a horizontal row of dots. When the config arrives, the
 * callback fills imgList, hands it to the dot adapter and builds the pager, which shows each
 * address in its own PublicityFragment. The page-change listener and the dot adapter share
 * currentPosition, so the dot for the visible page is highlighted.
 */
package com.app.jianguyu.jiangxidangjian.ui.home;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.config.ConfigPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter2;
import com.evverio.component.callback.Callback2;
import com.evverio.component.view.round.RoundTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/base/publicity")
public class PublicityActivity extends BaseActivity<ConfigPresenter> {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rv_column)
    RecyclerView rv_column;
    /**
     * Image addresses in page order, filled once from the config string; its size sets both the
     * page count and the dot count.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Index of the selected page, written by the page listener and read by PointAdapter; it starts
     * at 0, so the first dot is highlighted before any swipe.
     */
    private int currentPosition;
    private PointAdapter pointAdapter;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mPresenter.getConfig("promote_wizard", new Callback2<String>() {
            @Override
            public void exec(boolean status, String data) {
                if (status) {
                    // For example, "a.png,b.png" gives two entries, so two pages and two dots;
                    // String.split drops trailing empty entries, so "a.png," still gives one.
                    String[] dataArr = data.split(",");
                    PublicityActivity.this.imgList.addAll(Arrays.asList(dataArr));
                    pointAdapter.setNewData(imgList);
                    // The pager adapter is only built here, after the images exist, so the pager
                    // stays empty until the config succeeds.
                    initPage();
                }
            }
        });
        pointAdapter = new PointAdapter();
        rv_column.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rv_column.setAdapter(pointAdapter);
    }

    private void initPage() {
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter2<String>(getSupportFragmentManager(), imgList) {
            private CharSequence getBlankTitle(String url) {
                return "";
            }

            protected Fragment getPageFragment(int id, String url) {
                // Looks the address up by position in imgList rather than using the url argument.
                return PublicityFragment.newInstance(imgList.get(id));
            }

            @Override
            public CharSequence getPositionTitle(String object) {
                return getBlankTitle(object);
            }

            @Override
            public Fragment getItem(int id, String s) {
                return getPageFragment(id, s);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Rebinding every dot recolours them all, because each dot compares its own
                // position with the new currentPosition.
                pointAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_publicity;
    }

    @OnClick(R.id.tv_start)
    void onClickStart() {
        finish();
    }

    /**
     * One dot per image address; the item string itself is not shown, only its position matters
     * for the colour.
     */
    private class PointAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private PointAdapter() {
            super(R.layout.item_publicity_point);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            setPointColor(helper, item);
        }

        protected void setPointColor(BaseViewHolder helper, String item) {
            RoundTextView roundTextView = helper.getView(R.id.tv_point);
            // The dot whose adapter position equals currentPosition gets the 5b8ef2 colour and all
            // others get the cccccc colour; with three images and page 1 selected, only the middle
            // dot uses the first colour.
            roundTextView.getDelegate().setBackgroundColor(helper.getPosition() == currentPosition ?
                    mContext.getResources().getColor(R.color.bp_color_5b8ef2) :
                    mContext.getResources().getColor(R.color.bp_color_cccccc));
        }
    }
}
