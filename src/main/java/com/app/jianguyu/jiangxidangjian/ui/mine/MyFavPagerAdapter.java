/*
 * Supplies one MyFavTypeFragment per favourites tag to the activity's pager and tracks the
 * fragment currently shown. Each new fragment receives the tag id and the activity's edit state as
 * arguments, and getCurrentFragment pushes the latest edit state into the shown fragment before
 * returning it.
 */
package com.app.jianguyu.jiangxidangjian.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.app.jianguyu.jiangxidangjian.bean.activity.ActivityTagBean;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;

import java.util.List;

public class MyFavPagerAdapter extends BaseFragmentStatePagerAdapter {
    /**
     * Updated by setPrimaryItem; null until the pager first shows a page.
     */
    private MyFavTypeFragment currentFragment;
    private List<ActivityTagBean> tagList;
    private Activity activity;
    /**
     * Only a scratch copy of the activity's edit state, read fresh on each call.
     */
    private boolean editState;
    /**
     * The activity passed in must be a MyFavActivity, because getItem and getCurrentFragment cast
     * it.
     */
    MyFavPagerAdapter(Activity activity, List<ActivityTagBean> tagList, FragmentManager fm, String... titles) {
        super(fm, titles);
        this.tagList = tagList;
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // A fragment created later, such as after swiping to an unvisited tab, starts in whatever
        // edit state the activity has at that moment.
        editState = ((MyFavActivity) activity).isEditState();
        MyFavTypeFragment fragment = new MyFavTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tagId", tagList.get(position).getId());
        bundle.putBoolean("state", editState);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Returns the shown fragment after syncing its edit state, so callers can refresh it straight
     * away.
     */
    public MyFavTypeFragment getCurrentFragment() {
        editState = ((MyFavActivity) activity).isEditState();
        if (currentFragment!=null){
        currentFragment.setEditState(editState);}
        return currentFragment;
    }
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager only ever holds fragments from getItem, so this cast holds.
        currentFragment = (MyFavTypeFragment) object;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
