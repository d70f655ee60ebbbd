/*
 * Hosts two tab pages in a ViewPager, each a fragment fetched by route and given the same seven
 * values this activity received through its intent. initView first injects those values, then
 * builds both fragments, attaches the adapter and tab strip, and picks the starting tab from
 * monthPeriod. The selected page index is tracked in currentPosition so that activity results can
 * be forwarded to that page's fragment. Leaving through either the title bar's left button or the
 * back path returns RESULT_OK with the applyFinish flag.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/party/ElectionDelayedApply")
public class ElectionDelayedApplyActivity extends BaseActivity {
  @BindView(R.id.titleBar)

  CommTitleBar titleBar;
  @BindView(R.id.tabStrip)

  DachshundTabLayout tabStrip;
  @BindView(R.id.viewPager)

  ViewPager viewPager;


  @Autowired
  String unitId;
  @Autowired
  String transId;
  @Autowired
  String businessId;
  @Autowired
  String unitName;
  @Autowired
  String monthPeriod;
  @Autowired
  String reason;
  @Autowired
  boolean isUpdate;

  /**
   * Index of the selected page in baseFragments. It starts at 0 to match the pager's default page.
   */
  public int currentPosition = 0;

  private List<Fragment> baseFragments = Collections.synchronizedList(new ArrayList<Fragment>());

  boolean applyFinish ;

  @Override
  public int setLayoutID() {
    return R.layout.activity_election_delayed_apply_party;
  }


  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    // Must run before the routes below are built, or every extra passed on to the fragments would
    // still be null.
    ARouter.getInstance().inject(this);

    Fragment fragment1 = (Fragment) ARouter.getInstance().build("/party/ElectionAdvanceApplyFragment")
        .withString("unitId", unitId)
        .withString("transId", transId)
        .withString("businessId", businessId)
        .withString("monthPeriod", monthPeriod)
        .withString("reason", reason)
        .withBoolean("isUpdate", isUpdate)
        .withString("unitName", unitName)
        .navigation();
    // Page order is fixed by insertion order: index 0 is this fragment and index 1 is the next
    // one, matching the order of the title array.
    baseFragments.add(fragment1);

    Fragment fragment2 = (Fragment) ARouter.getInstance().build("/party/ElectionDelayedApplyFragment")
        .withString("unitId", unitId)
        .withString("transId", transId)
        .withString("businessId", businessId)
        .withString("monthPeriod", monthPeriod)
        .withString("reason", reason)
        .withBoolean("isUpdate", isUpdate)
        .withString("unitName", unitName)
        .navigation();
    baseFragments.add(fragment2);

    String[] title = {"提前换届", "延期换届"};
    viewPager.setAdapter(new BaseFragmentStatePagerAdapter(getSupportFragmentManager(), title) {
      @Override
      public Fragment getItem(int position) {
        // Returns the already built instances rather than creating new ones, so a pager position
        // maps directly to an index in baseFragments.
        return baseFragments.get(position);
      }
    });
    tabStrip.setupWithViewPager(viewPager);

    // Registered before setCurrentItem below, so that selecting page 1 at start also updates
    // currentPosition.
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        currentPosition = position;
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    titleBar.setTitleBarLeftListener(v -> {
      Intent intent = new Intent();
      intent.putExtra("applyFinish",applyFinish);
      ElectionDelayedApplyActivity.this.setResult(Activity.RESULT_OK, intent);
      finish();
    });
    // For example, monthPeriod "6" opens page 1, while null, an empty string or "0" opens page 0.
    if (!TextUtils.isEmpty(monthPeriod) && Integer.parseInt(monthPeriod) > 0) {
      viewPager.setCurrentItem(1);
    } else {
      viewPager.setCurrentItem(0);
    }

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the fragment on the currently selected page receives the result.
    baseFragments.get(currentPosition).onActivityResult(requestCode, resultCode, data);
  }


  @Override
  public void onBackPressedSupport() {
    super.onBackPressedSupport();
    Intent intent = new Intent();
    intent.putExtra("applyFinish",applyFinish);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }
}
