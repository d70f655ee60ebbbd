/*
 * Supplies MyFavTypeFragment pages for MyFavActivity's pager, one per tag, and tracks the page the
 * pager treats as primary. Each new page gets its tag's id under "tagId" and the activity's
 * current edit state under "state" as arguments. getCurrentFragment re-reads the edit state and
 * hands it to the primary page, so the activity can switch modes without recreating fragments.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.app.jianguyu.jiangxidangjian.bean.activity.ActivityTagBean;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;

import java.util.List;

public class MyFavPagerAdapter extends BaseFragmentStatePagerAdapter {
    private List<ActivityTagBean> tagList;
    /**
     * Set in setPrimaryItem. It stays null until the pager first reports a primary page, so
     * callers check for null.
     */
    private MyFavTypeFragment primaryFragment;
    private Activity activity;
    private boolean editState;

    MyFavPagerAdapter(Activity activity, List<ActivityTagBean> tagList, FragmentManager fm, String... titles) {
        super(fm, titles);
        this.tagList = tagList;
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // A page built later starts in whatever mode the activity is in at that moment.
        editState = ((MyFavActivity) activity).isEditState();
        MyFavTypeFragment favTypeFragment = new MyFavTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tagId", tagList.get(position).getId());
        bundle.putBoolean("state", editState);
        favTypeFragment.setArguments(bundle);
        return favTypeFragment;
    }

    public MyFavTypeFragment getCurrentFragment() {
        editState = ((MyFavActivity)activity).isEditState();
        if (primaryFragment != null) {
            primaryFragment.setEditState(editState);
        }
        return primaryFragment;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast holds because getItem only returns MyFavTypeFragment.
        primaryFragment = (MyFavTypeFragment) object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

}
