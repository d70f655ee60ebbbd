/*
 * Keeps a list of ViewPageInfo tabs, the PagerSlidingTabStrip's tab views and the ViewPager's
 * pages in step. Both constructors make this the pager's adapter and bind the strip to the pager.
 * Each add or remove changes mTabs and the strip at the same index and then calls
 * notifyDataSetChanged. Pages come from the given fragments list when there is one; otherwise each
 * page is created from its tab's class and arguments.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.other.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.other.ViewPageInfo;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;

import java.util.ArrayList;

@SuppressLint("Recycle")
public class ViewPageFragmentAdapter extends FragmentStatePagerAdapter {
	private final ArrayList<ViewPageInfo> mTabs = new ArrayList<ViewPageInfo>();
	private final Context mContext;
	protected PagerSlidingTabStrip mPagerStrip;
	private final ViewPager mViewPager;
	private ArrayList<Fragment> fragments;

	public ViewPageFragmentAdapter(FragmentManager fm, PagerSlidingTabStrip pagerStrip, ViewPager viewPager) {
		super(fm);

		mContext = viewPager.getContext();
		this.mPagerStrip = pagerStrip;
		this.mViewPager = viewPager;
		this.mViewPager.setAdapter(this);
		this.mPagerStrip.setViewPager(mViewPager);
	}

	/**
	 * With a fragments list, getItem reads pages by index from that list, but getCount still comes
	 * from mTabs. Tabs must therefore be added so that their count and order match the list.
	 */
	public ViewPageFragmentAdapter(FragmentManager fm, PagerSlidingTabStrip pagerStrip, ViewPager viewPager,ArrayList<Fragment> fragments) {
		super(fm);

		mContext = viewPager.getContext();
		this.mPagerStrip = pagerStrip;
		this.mViewPager = viewPager;
		this.mViewPager.setAdapter(this);
		this.mPagerStrip.setViewPager(mViewPager);
		this.fragments = fragments;
	}

	/**
	 * 根据传递进来的参数创建子Fragment
	 *
	 * @param title 标题
	 * @param tag   关键字
	 * @param clss  Fragment的类对象
	 * @param args  Fragment的参数
	 */
	public void addTab(String title, String tag, Class<?> clss, Bundle args) {
		addFragment(new ViewPageInfo(title, tag, clss, args));
	}

	/**
	 * 根据给定的title创建一系列的Fragment
	 */
	public void addAllTab(String[] titles) {
		for (String tmpTitle : titles) {
			// Tabs made here carry only a title. getItem creates a page from a tab's clss only
			// when no fragments list was given.
			addFragment(new ViewPageInfo(tmpTitle));
		}
	}

	/**
	 * 根据不同的情况创建Fragment
	 */
	private void addFragment(ViewPageInfo tabInfo) {
		if (tabInfo == null) {
			return;
		}

		// Each tab view is inflated without a parent and handed to the strip. This keeps the
		// strip's tab views in the same order as mTabs.
		View tabView = LayoutInflater.from(mContext).inflate(R.layout.oldbase_viewpage_fragment_tab_item, null, false);
		((TextView) tabView.findViewById(R.id.tab_title)).setText(tabInfo.title);
		mPagerStrip.addTabView(tabView);
		mTabs.add(tabInfo);
		// Each call to addFragment notifies once, so addAllTab with n titles notifies n times.
		notifyDataSetChanged();
	}

	/**
	 * 如果没有意外的话， 默认移除最前面的Fragment
	 */
	public void remove() {
		remove(0);
	}

	/**
	 * 移除客户指定位置的Fragment
	 *
	 * @param index 要移除Fragment的下标
	 */
	public void remove(int index) {
		if (mTabs.isEmpty()) {
			return;
		}

		// Out-of-range indexes are clamped instead of throwing. With 3 tabs, -2 becomes 0 and 7
		// becomes 2.
		index = index < 0 ? 0 : index;
		index = index >= mTabs.size() ? mTabs.size() - 1 : index;
		mTabs.remove(index);
		// The strip view is removed at the same index, keeping it aligned with mTabs. The
		// fragments list, if any, loses the same index too.
		if (fragments != null) {
			fragments.remove(index);
		}
		mPagerStrip.removeTabViews(index, 1);
		notifyDataSetChanged();
	}

	/**
	 * 移除所有子控件
	 */
	public void removeAll() {
		if (mTabs.isEmpty()) {
			return;
		}

		// Only the strip's views and mTabs are cleared. The fragments list, if any, is left
		// unchanged, and getCount becomes 0 from mTabs.
		mPagerStrip.removeAllTabViews();
		mTabs.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mTabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		if(fragments==null){
			ViewPageInfo tabInfo = mTabs.get(position);
			// A new Fragment of the tab's class is created with the tab's arguments each time the
			// pager asks for this position.
			return Fragment.instantiate(mContext, tabInfo.clss.getName(), tabInfo.args);
		}else{
			return fragments.get(position);
		}

	}

	@Override
	public CharSequence getPageTitle(int position) {
		ViewPageInfo tabInfo = mTabs.get(position);
		return tabInfo.title;
	}

	/**
	 * 针对NotifyDataSetChange这个函数， 解析返回POSITION_NONE来让Item消失
	 */
	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}
}
