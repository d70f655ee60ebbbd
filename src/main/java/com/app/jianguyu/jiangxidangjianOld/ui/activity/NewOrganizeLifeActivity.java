/*
 * Shows a tabbed list of organization activities. After injecting the requested tagId from the
 * intent, it asks the server for the unit's activity tags, turns the "typeList" array into
 * activityTagList and rebuilds a ViewPager with an "all" page followed by one page per tag. Each
 * page is a NewOrganizeLifeFragment whose arguments carry type 2 and either the all flag or that
 * tag's id. Once the pager is built, a short delay on the main thread moves it to the page whose
 * tag matches tagId. A new intent to a running instance repeats the injection and the whole
 * reload.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.activity.ActivityTagBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.http.response.ResponseParser;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.views.custom.ActionPopupMenu;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.RxTimer;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.netease.nim.uikit.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.functions.Action1;
import rx.Subscriber;

@Route(path = "/old/newOrganizeLife")
public class NewOrganizeLifeActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.img_bar_right)
    ImageView imgBarRight;


    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_new_organize_life;
    }

    /**
     * Set from the "tagId" int extra by the router injection in initView and onNewIntent. If the
     * extra is absent, the field keeps its current value (0 on a new instance).
     */
    @Autowired
    int tagId;

    /**
     * Replaced wholesale by each successful tag response. Page titles and fragment arguments are
     * read from it by position, with pager page p mapping to element p - 1.
     */
    public ArrayList<ActivityTagBean> activityTagList = new ArrayList<>();

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("组织生活");
        // Injection runs before the tag request so that tagId is already set when the response
        // builds the tabs and picks the starting page.
        ARouter.getInstance().inject(this);
        // The menu button is shown only when the session reports a post; INVISIBLE rather than
        // GONE keeps its space in the bar.
        imgBarRight.setVisibility(UserSessionManager.getInstance().hasPost() ? View.VISIBLE : View.INVISIBLE);
        getActivityTypeTag();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps the new intent and reads its tagId, then reloads the tags and rebuilds the pager.
        setIntent(intent);
        // The injector reads getIntent(), so it sees the new extra only because setIntent ran
        // first; if the new intent has no extra, the previous tagId stays in place.
        ARouter.getInstance().inject(this);
        getActivityTypeTag();
    }

    /**
     * Both bar buttons route here. The right one opens an ActionPopupMenu anchored to itself.
     */
    @OnClick({R.id.img_back, R.id.img_bar_right})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_bar_right:
                new ActionPopupMenu(this).show(imgBarRight);
                break;
        }
    }

    /**
     * Sends the session's phone, token and unit id. A failed request only shows a toast and leaves
     * the current pager as it is. Response text that cannot be parsed, or that lacks "typeList",
     * is printed, and the tabs are not rebuilt.
     */
    private void getActivityTypeTag() {
        subscribeOn(RetrofitClient.getInstance().getHttpInterface().getActivityTypeTag(UserSessionManager.getInstance().getUserPhone(),
                        UserSessionManager.getInstance().getToken(),
                        UserSessionManager.getInstance().getUnitId())
                , new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(NewOrganizeLifeActivity.this, "加载失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        handleResponse(response);
                    }

                    private void handleResponse(ResponseBody response) {
                        ResponseParser.parseResponseWithTag("getActivityTypeTag", NewOrganizeLifeActivity.this, response, new ResponseParser.ResponseCallback() {
                            @Override
                            public void success(String text) {
                                try {
                                    org.json.JSONObject jsonObject = new org.json.JSONObject(text);
                                    Gson gson = new Gson();
                                    activityTagList = gson.fromJson(jsonObject.getJSONArray("typeList").toString(), new TypeToken<List<ActivityTagBean>>() {
                                    }.getType());
                                    initActivityTab();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Titles have length n + 1 with "全部" first. For tags [(id 7, "A"), (id 9, "B")] and tagId 9,
     * the titles are ["全部", "A", "B"] and index becomes 2. A tagId of 0, or one matching no tag,
     * keeps index 0; if two tags share the id, the later one wins.
     */
    private void initActivityTab() {
        String[] arrTitle = new String[activityTagList.size() + 1];
        arrTitle[0] = "全部";
        for (int i = 1; i < arrTitle.length; i++) {
            arrTitle[i] = activityTagList.get(i - 1).getName();
        }

        int index = 0;
        for (int i = 1; i < arrTitle.length; i++) {
            int id = activityTagList.get(i - 1).getId();
            if (tagId == id) {
                index = i;
            }
        }

        // getItem builds a new fragment on every call, so a page the state adapter recreates gets
        // arguments computed from the current activityTagList.
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter(getSupportFragmentManager(), arrTitle) {
            @Override
            public Fragment getItem(int position) {
                NewOrganizeLifeFragment fragment = new NewOrganizeLifeFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);

                if (position == 0) {
                    bundle.putBoolean("isAllActivity", true);
                } else {
                    bundle.putInt("tagId", activityTagList.get(position - 1).getId());
                }

                fragment.setArguments(bundle);
                return fragment;
            }
        });
        tabStrip.setupWithViewPager(viewPager);
        tabStrip.setChildMargin(DensityUtils.dp2px(this, 20.0F));

        // Switch to the requested tag's page once the pager is set up
        int finalIndex = index;
        RxTimer.delayOnMain(80, this, new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // Passing false jumps straight to the page without the scroll animation.
                viewPager.setCurrentItem(finalIndex,false);
            }
        });
    }
}
