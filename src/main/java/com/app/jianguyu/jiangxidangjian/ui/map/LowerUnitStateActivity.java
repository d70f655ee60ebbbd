/*
 * Shows, as swipeable tabs, the state of lower-level units for one month, with one tab per
 * category. On start it sets the month to the one before today and asks EnumPresenter for the
 * categories. getEnumSuc turns the reply into parallel title and code arrays, and initTabData
 * builds one LowerUnitStateFragment per code. Choosing a month in SelectDateDialog rewrites
 * tvConfirm and rebuilds every tab, so tvConfirm's text is the shared state that carries the month
 * to the fragments.
 */
package com.app.jianguyu.jiangxidangjian.ui.map;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.EnumBean;
import com.app.jianguyu.jiangxidangjian.enum_.EnumContact;
import com.app.jianguyu.jiangxidangjian.enum_.EnumPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.other.adapter.ViewPageFragmentAdapter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;
import com.app.jianguyu.jiangxidangjian.views.dialog.SelectDateDialog;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Other screens open this activity through this ARouter path.
 */
@Route(path = "/base/lowerUnitState")
public class LowerUnitStateActivity extends BaseActivity implements EnumContact.EnumView ,
        SelectDateDialog.OnDateSelectedListener{
    @Presenter
    EnumPresenter enumPresenter;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.pager_tabstrip)
    PagerSlidingTabStrip pagerTabstrip;
    @BindView(R.id.pager)
    ViewPager pager;
    private SelectDateDialog selectStartDialog;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * getEnumSuc fills titles and typeCodes together, and their indexes line up: tab i shows
     * titles[i] and loads data for typeCodes[i].
     */
    private String[] titles;
    private String[] typeCodes;
    private ViewPageFragmentAdapter mTabsAdapter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_lower_unit_state;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("下级组织情况");
        initTimeDialog();
        // The categories arrive later in getEnumSuc. Until then typeCodes stays null and no tabs
        // exist.
        enumPresenter.getEnumByParentId("151100");

    }

    // Defaults the selected month to the previous month
    private void initTimeDialog() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.add rolls the year back when needed, so in January the default becomes December
        // of the previous year.
        calendar.add(Calendar.MONTH, -1);
        Date lastMonth = calendar.getTime();
        tvConfirm.setText(AppUtils.formatDate(lastMonth,"yyyy-MM"));

        // The dialog opens on the same previous month that tvConfirm shows and reports the user's
        // choice through onSelectDate.
        selectStartDialog = new SelectDateDialog(this, AppUtils.toMillis(lastMonth), 1, 1);
        selectStartDialog.setListener(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                selectStartDialog.show();
                break;
        }
    }

    @Override
    public void onSelectDate(long millseconds) {
        // The label is set before the rebuild because initTabData reads the month from tvConfirm's
        // text, in this yyyy-MM form.
        tvConfirm.setText(AppUtils.formatTime(millseconds,"yyyy-MM"));
        initTabData();
    }

    private void initTabData() {
        // If a date is picked before the categories load, only the label changes. getEnumSuc
        // builds the tabs later using that month.
        if (typeCodes == null) {
            return;
        }
        fragments.clear();
        // On every rebuild after the first, the earlier adapter's removeAll runs before a new
        // adapter replaces it.
        if(mTabsAdapter!=null) {
            mTabsAdapter.removeAll();
        }
        for(String code:typeCodes){
            LowerUnitStateFragment lowerUnitStateFragment=LowerUnitStateFragment.newInstance(code,tvConfirm.getText().toString());
            fragments.add(lowerUnitStateFragment);
        }
        // The offscreen limit equals the tab count, so every page stays alive once created and is
        // not rebuilt when the user swipes back.
        pager.setOffscreenPageLimit(typeCodes.length);
        mTabsAdapter = new ViewPageFragmentAdapter(
                this.getSupportFragmentManager(), pagerTabstrip, pager, fragments);
        pagerTabstrip.setSlidingRatio(0.4f);
        pagerTabstrip.setAllowWidthFull(false);
        mTabsAdapter.addAllTab(titles);
    }

    @Override
    public void getEnumSuc(String parentId, List<EnumBean> list) {
        // When ContextUtils.isEmpty reports the list empty, the earlier arrays and any existing
        // tabs are left as they were.
        if(ContextUtils.isEmpty(list)){
            return;
        }
        titles=new String[list.size()];
        typeCodes=new String[list.size()];
        for(int i=0;i<list.size();i++){
            titles[i]=list.get(i).getName();
            typeCodes[i]=list.get(i).getId();
        }
        initTabData();
    }

    @Override
    public void getEnumFail(String parentId, String msg) {

    }
}
