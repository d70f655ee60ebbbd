/*
 * Runs a search screen for organisation-life activities, with one "全部" tab followed by one tab per
 * activity tag, each page a NewOrganizeLifeFragment. The tag list comes from the "activityTagList"
 * intent extra, or from a network request when that extra is absent, and both paths end in
 * initActivityTab. A search can start from the confirm button, the keyboard search or Enter key,
 * or the box becoming empty. Each search pushes the box text into every NewOrganizeLifeFragment
 * the fragment manager holds, and pages created later read the same text from their "searchKey"
 * argument.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.activity.ActivityTagBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.http.response.ResponseParser;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.netease.nim.uikit.common.util.sys.WindowUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Subscriber;

/**
 * 党组织生活 搜索页 页签
 */
@Route(path = "/old/searchActivity")
public class SearchActivityActivity extends BaseActivity {

    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.tv_search_confirm)
    TextView tvSearchConfirm;
    @BindView(R.id.iv_clear_search)
    ImageView iv_clear_search;
    @BindView(com.netease.nim.uikit.R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.pager)
    ViewPager viewPager;

    /**
     * Tags in tab order: tag i sits on tab i + 1 because tab 0 is the "all" page. The intent extra
     * or a parsed response replaces the whole list.
     */
    private List<ActivityTagBean> activityTagList = new ArrayList<>();
    private List<NewOrganizeLifeFragment> fragments = new ArrayList<>();

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Null when the screen is opened without the extra, and that sends initView to the network
        // fetch further down.
        activityTagList = (List<ActivityTagBean>) getIntent().getSerializableExtra("activityTagList");

        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Covers both the soft keyboard's search action and a hardware Enter key. The
                // event is null for a plain IME action, so it is checked before reading its key
                // code.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    // Goes through the confirm-button branch, so the empty-keyword toast also
                    // applies to keyboard searches.
                    onViewClicked(tvSearchConfirm);

                    return true;
                }
                return false;
            }
        });

        if (activityTagList == null) {
            getActivityTypeTag();
        } else {
            initActivityTab();
        }
    }

    @OnTextChanged(R.id.tv_search)
    void onTextChanged() {
        // Unlike the confirm branch, this check does not trim. "  " therefore shows the clear
        // icon, while "" hides it and runs search() with an empty key, which resets every page's
        // keyword.
        if (!tvSearch.getText().toString().equals("")) {
            iv_clear_search.setVisibility(View.VISIBLE);
        } else {
            iv_clear_search.setVisibility(View.GONE);
            search();
        }
    }

    @OnClick({R.id.icon_back, R.id.iv_clear_search, R.id.tv_search_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.iv_clear_search:
                // Setting "" fires onTextChanged, which runs the empty-key search, so clearing
                // also resets the results.
                tvSearch.setText("");
                break;
            case R.id.tv_search_confirm:
                // Only the emptiness test is trimmed; search() passes the raw text, so " abc "
                // reaches the fragments with its spaces.
                if (tvSearch.getText().toString().trim().equals("")) {
                    ToastUtils.showToast(this, "搜索关键词不得为空");
                    return;
                }

                search();

                break;
        }
    }

    /**
     * Hides the keyboard, then copies the current box text into each NewOrganizeLifeFragment
     * attached to this activity's fragment manager.
     */
    private void search() {
        WindowUtil.hideInputMethod(SearchActivityActivity.this);
        fragments.clear();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof NewOrganizeLifeFragment) {
                fragments.add((NewOrganizeLifeFragment) f);
            }
        }
        for (NewOrganizeLifeFragment f:fragments) {
            f.setSearchKey(tvSearch.getText().toString());
        }
    }

    private void initActivityTab() {

        // One slot more than there are tags. For example, 3 tags give 4 titles: "全部" at 0 and the
        // tag names at 1 to 3.
        String[] titles = new String[activityTagList.size() + 1];
        titles[0] = "全部";
        for (int i = 1; i < titles.length; i++) {
            titles[i] = activityTagList.get(i - 1).getName();
        }

        viewPager.setAdapter(new BaseFragmentStatePagerAdapter(getSupportFragmentManager(), titles) {

            @Override
            public Fragment getItem(int position) {
                // Position 0 gets isAllActivity; any position p > 0 gets the id of
                // activityTagList[p - 1]. Every page gets type 2 and the box text at creation
                // time.
                NewOrganizeLifeFragment organizeLifeFragment = new NewOrganizeLifeFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                if (position == 0) {
                    bundle.putBoolean("isAllActivity", true);
                } else {
                    bundle.putInt("tagId", activityTagList.get(position - 1).getId());
                }

                bundle.putString("searchKey",tvSearch.getText().toString());
                organizeLifeFragment.setArguments(bundle);
                // Each getItem call appends here; search() rebuilds the list from the fragment manager.
                fragments.add(organizeLifeFragment);
                return organizeLifeFragment;
            }
        });

        // Runs after the adapter is set, so the tab strip can read the adapter's titles.
        tabStrip.setupWithViewPager(viewPager);
        tabStrip.setChildMargin(DensityUtils.dp2px(this, 20.0F));
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_search_activity;
    }


    /**
     * Requests the tag list using the session's phone, token and unit id. On success it parses the
     * "typeList" array and builds the tabs. A network failure shows a toast; a parse exception is
     * only printed, and no tabs are built.
     */
    private void getActivityTypeTag() {

        subscribeOn(RetrofitClient.getInstance().getHttpInterface().getActivityTypeTag(
                UserSessionManager.getInstance().getUserPhone(),
                UserSessionManager.getInstance().getToken(),
                UserSessionManager.getInstance().getUnitId()
        ), new Subscriber() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showToast(SearchActivityActivity.this, "加载失败，请稍后重试");
            }

            @Override
            public void onNext(Object response) {
                handleResponse((ResponseBody) response);
            }

            public void handleResponse(ResponseBody response) {

                ResponseParser.parseResponseWithTag("getActivityTypeTag", SearchActivityActivity.this, response, new ResponseParser.ResponseCallback() {

                    @Override
                    public void success(String data) {

                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            Gson gson = new Gson();
                            // Replaces the null list with the parsed tags before initActivityTab
                            // reads it.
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
}
