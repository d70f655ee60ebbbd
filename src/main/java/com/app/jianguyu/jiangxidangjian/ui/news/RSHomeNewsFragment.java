/*
 * Shows a tabbed news home screen whose tabs come from a remote menu list. initView asks the
 * presenter for the menu at the "url" argument, and getAppMenuSuc or getAppMenuFail then fill the
 * pager or show an empty state. initFragments keeps only the menu entries that getFragment can
 * turn into a page, so the titles, the pages and urlMap all share one index. Bus events carrying a
 * url then switch to the page for that url, and selecting a page toggles the search and circle
 * icons.
 */
package com.app.jianguyu.jiangxidangjian.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.event.MessageHolder;
import com.app.jianguyu.jiangxidangjian.bean.party.MenuBean;
import com.app.jianguyu.jiangxidangjian.contact.AppMenuContact;
import com.app.jianguyu.jiangxidangjian.presenter.AppMenuPresenter;
import com.app.jianguyu.jiangxidangjian.ui.circle.FriendCircleFragment;
import com.app.jianguyu.jiangxidangjian.ui.circle.controller.CircleUploadController;
import com.app.jianguyu.jiangxidangjian.ui.learn.CustomStudyFragment;
import com.app.jianguyu.jiangxidangjian.ui.learn.FCCustomStudyFragment;
import com.app.jianguyu.jiangxidangjian.ui.learn.StudyEducationFragmentLeft;
import com.evverio.component.annotation.AutoInject;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.annotation.RsInterfaceDescribe;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.status.StatusView;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.empty.EmptyView;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RsInterfaceDescribe(extra = 0x25e25,name = "ADFloatToast")
public class RSHomeNewsFragment extends BaseFragment implements AppMenuContact.AppMenuView {
    @BindView(R.id.status_view)
    StatusView statusView;
    @BindView(R.id.ll_top)
    ConstraintLayout llTop;
    @BindView(R.id.tab_news_home)
    DachshundTabLayout tabNewsHome;
    @BindView(R.id.vp_news_Home)
    ViewPager vpNewsHome;
    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_circle)
    ImageView ivCircle;

    /**
     * Tab titles, built from the kept menu entries in the same order as fragments.
     */
    private String[] titles;
    private List<BaseFragment> fragments;
    @Presenter
    AppMenuPresenter appMenuPresenter;
    /**
     * Maps a menu url to its page index in fragments. It is filled by initFragments and read by
     * movePosition.
     */
    private Map<String, Integer> urlMap = new HashMap<>();

    @AutoInject
    CircleUploadController uploadController;
    private EmptyView emptyView;

    public RSHomeNewsFragment() {
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Without arguments no request is made, and emptyView stays null.
        if (getArguments() != null) {
            String url = getArguments().getString("url");
            // The empty view wraps the pager. Its button and its retry action both repeat the same
            // menu request.
            emptyView = new EmptyView.Builder(vpNewsHome)
                    .setNoDataText("暂无数据")
                    .setShowButton(true)
                    .setButtonText("刷新")
                    .setButtonListener(v -> appMenuPresenter.getAppMenu(url))
                    .setRetryListener((v) -> appMenuPresenter.getAppMenu(url))
                    .build();
            // Loading is shown before the request so that a successful reply can clear it with
            // hideIfLoading.
            emptyView.showLoading();
            appMenuPresenter.getAppMenu(url);
            // A long press publishes text, while a plain tap (onViewClicked) opens the upload
            // dialog.
            ivCircle.setOnLongClickListener(v -> {
                uploadController.publishText();
                // Returning true reports the long press as handled, so the click does not also run.
                return true;
            });
        }


    }


    /**
     * Drops entries with no matching page and records each kept url against its new index.
     * Example: [NEWS, unknown, CIRCLE] gives pages [news, circle], urlMap {newsUrl: 0, circleUrl:
     * 1} and the returned list [NEWS, CIRCLE]. A repeated url keeps the later index.
     */
    private List<MenuBean> initFragments(List<MenuBean> menuBeanList) {
        List<MenuBean> result = new ArrayList<>();
        fragments = new ArrayList<>();
        for (int i = 0; i < menuBeanList.size(); i++) {
            BaseFragment fragment = getFragment(menuBeanList.get(i));
            if (fragment != null) {
                urlMap.put(menuBeanList.get(i).getUrl(), fragments.size());
                fragments.add(fragment);
                result.add(menuBeanList.get(i));
            }
        }
        return result;
    }


    /**
     * The first matching "STUDYPAGE" code wins. Codes not listed here give null, and initFragments
     * skips that entry.
     */
    private BaseFragment getFragment(MenuBean menuBean) {
        if (menuBean.equal("STUDYPAGE", "NEWS")) {
            return RSNewsFragment.newInstance(menuBean.getChildren(), "");
        } else if (menuBean.equal("STUDYPAGE", "EDUCATION")) {
            StudyEducationFragmentLeft fragmentLeft = new StudyEducationFragmentLeft();
            Bundle bundle = new Bundle();
            fragmentLeft.setArguments(bundle);
            bundle.putLong("channelId", 0);
            return fragmentLeft;
        } else if (menuBean.equal("STUDYPAGE", "SPECIAL")) {
            CustomStudyFragment fragmentLeft = new CustomStudyFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("channelId", 0);
            fragmentLeft.setArguments(bundle);
            return fragmentLeft;
        } else if (menuBean.equal("STUDYPAGE", "CIRCLE")) {
            return new FriendCircleFragment();
        } else if (menuBean.equal("STUDYPAGE", "GDSPECIAL")) {
            CustomStudyFragment fragmentLeft = new CustomStudyFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("channelId", 0);
            bundle.putString("from", "GDSPECIAL");
            fragmentLeft.setArguments(bundle);
            return fragmentLeft;
        } else if (menuBean.equal("STUDYPAGE", "SHJS")) {
            FCCustomStudyFragment fragmentLeft = new FCCustomStudyFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("channelId", 0);
            fragmentLeft.setArguments(bundle);
            return fragmentLeft;
        }
        return null;
    }


    /**
     * Both icons are bound here by the generated binding class.
     */
    @OnClick({R.id.iv_search, R.id.iv_circle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(getActivity(), SearchNewsActivity.class));
                break;
            case R.id.iv_circle:
                uploadController.showUploadDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void getAppMenuSuc(List<MenuBean> menuBeanList) {
        // The callback can arrive after the fragment has left its activity. The adapter below
        // needs this fragment's child manager, so the result is ignored then.
        if (getActivity() != null) {
            if (!ContextUtils.isEmpty(menuBeanList)) {
                emptyView.hideIfLoading();
                List<String> textList = new ArrayList<>();
                // Titles come from the filtered list, not the raw one, so tab labels line up with
                // the pages.
                List<MenuBean> finalMenuBeanList = initFragments(menuBeanList);
                for (MenuBean t : finalMenuBeanList) {
                    textList.add(t.getName());
                }
                titles = textList.toArray(new String[textList.size()]);
                // Keeps up to two pages on each side of the current one alive while swiping.
                vpNewsHome.setOffscreenPageLimit(2);
                // The child fragment manager is used because the pages are nested inside this
                // fragment. getItem reads the fragments list rebuilt just above.
                vpNewsHome.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), titles) {

                    @Override
                    public Fragment getItem(int position) {
                        return fragments.get(position);
                    }
                });
                ViewPager.SimpleOnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Needed when no menu entry matched a page. The list is then empty and
                        // get(position) would throw.
                        if (!ContextUtils.isEmpty(finalMenuBeanList)) {
                            MenuBean data = finalMenuBeanList.get(position);
                            // The search icon appears only on the NEWS page, and the circle icon
                            // only on the CIRCLE page.
                            ivSearch.setVisibility(data.equal("STUDYPAGE", "NEWS") ?
                                    View.VISIBLE : View.GONE);
                            ivCircle.setVisibility(data.equal("STUDYPAGE",
                                    "CIRCLE") ?
                                    View.VISIBLE : View.GONE);
                            super.onPageSelected(position);
                        }
                    }
                };
                vpNewsHome.addOnPageChangeListener(listener);
                tabNewsHome.setupWithViewPager(vpNewsHome);
                // ViewPager does not report selection of its first page, so the call is made by
                // hand to set the icons for page 0.
                listener.onPageSelected(0);
            } else {
                // An empty or null list from the server shows the no-data state with its refresh
                // button.
                emptyView.showNoData();
            }
        }
    }

    @Override
    public void getAppMenuFail(String message) {
        emptyView.showFailure();
    }

    /**
     * Runs on the main thread because it changes the pager. A message that matches no known url is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void movePosition(MessageHolder holder) {
        if (urlMap.containsKey(holder.getMessage())) {
            vpNewsHome.setCurrentItem(urlMap.get(holder.getMessage()));
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_rs_news_home;
    }

    @Override
    protected boolean useEventBus() {
        // Opts this fragment into bus delivery so movePosition receives MessageHolder events.
        return true;
    }
}
