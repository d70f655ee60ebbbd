/*
 * Hosts the village list screen reached through the "/party/villageList" route. initView injects
 * area and from. It hands them to a VillageListFragment as arguments, with area wrapped in a
 * one-element list, and loads that fragment as root in fl_container. A "navPosition" event
 * listener trims the fragment stack back to a given index. Tapping the search bar loads a
 * VillageSearchFragment over android.R.id.content, scoped to the session's unit id.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageSentiment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.AreaBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.area.AreaPresenter;
import com.evverio.component.RequestHelper;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path ="/party/villageList")
public class VillageListActivity extends BaseActivity {
    @Autowired
    AreaBean area;
    @Autowired
    String from;


    @Override
    public int setLayoutID() {
        return R.layout.activity_village_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        VillageListFragment villageFragment = new VillageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        // The fragment takes a list of areas, so the single injected area is wrapped in a list of
        // one.
        ArrayList<AreaBean> areas = new ArrayList<>(1);
        areas.add(area);
        bundle.putParcelableArrayList("area", areas);
        villageFragment.setArguments(bundle);
        loadRootFragment(R.id.fl_container, villageFragment);

        // pop every fragment above the navigated position
        VillageListActivity activity= this;
        RequestHelper.observeEvent(getActivity(), "navPosition", (flag, event) -> {
            List<BaseFragment> fragments = activity.getEffectiveFragments();
            if (ContextUtils.isEmpty(fragments)) return;
            // Pops from the top of the stack down to index value+1. For example, with 4 fragments
            // and value 1, indexes 3 and 2 are popped, leaving 0 and 1. The event value must be an
            // Integer, or the cast throws.
            for (int i = fragments.size() - 1; i >= ((Integer) event.value).intValue() + 1; i--) {
                fragments.get(i).pop();
            }
        });
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        BaseFragment<AreaPresenter> searchFragment = new VillageSearchFragment();
        Bundle bundle = new Bundle();
        // Search is scoped to the session's unit id, not to the injected area.
        bundle.putString("unitId", UserSession.ensureInstance().getUnitId());
        bundle.putString("from", from);
        searchFragment.setArguments(bundle);
        loadRootFragment(android.R.id.content, searchFragment);
    }
}
