/*
 * Lets the user search a unit's members by name, tick candidates on or off, and return the ticked
 * set to the caller. The selection is read from the Intent's "selectUserList" extra into a map
 * keyed by user id. This map is shared with the list adapter, so each row's tick state is read
 * from it when the row binds. Typing in the search box asks the presenter for matches. The results
 * arrive in getCandidateUserSuc or getCandidateUserFail. Tapping next returns the map's values as
 * "selectUserList" with RESULT_OK.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.UnitContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.UnitPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.portrait.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/party/SearchCandidate")
public class SearchCandidateActivity extends BaseActivity<UnitPresenter> implements UnitContact.CandidateUserView {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R2.id.tv_search)
    EditText tvSearch;
    @BindView(R2.id.tv_search_cancel)
    TextView tvCancel;
    @BindView(R2.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R2.id.tv_select_member)
    TextView tvSelectMember;
    @BindView(R2.id.tv_next)
    TextView tvNext;
    /**
     * Filled by ARouter.inject in initView. It is passed unchanged to every presenter search.
     */
    @Autowired
    String unitId;//组织ID
    private ContentAdapter contentAdapter;
    /**
     * Maps user id to the bean. Putting the same id twice keeps a single entry, so duplicates in
     * the incoming list collapse into one.
     */
    private ArrayMap<String, SelectUserBean> userArrayMap; //已选择的人员
    private RecyclerEmptyHelper emptyView;


    @Override
    public int setLayoutID() {
        return R.layout.activity_search_candidate;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before unitId is read below, or the searches would be sent with a null unit id.
        ARouter.getInstance().inject(this);
        userArrayMap = new ArrayMap<>();
        ArrayList<SelectUserBean> selectUserList = getIntent().getParcelableArrayListExtra("selectUserList");
        if (!ContextUtils.isEmpty(selectUserList)) {
            for (SelectUserBean bean : selectUserList) {
                userArrayMap.put(bean.getUserId(), bean);
            }
        }
        tvTitle.setText("搜索候选人");
        tvConfirm.setVisibility(View.GONE);
        contentAdapter = new ContentAdapter(userArrayMap);
        // Tapping a row flips its membership in the map. Only that row is redrawn, and the count
        // label is refreshed.
        contentAdapter.setOnItemClickListener((adapter, view, position) -> {
            SelectUserBean selectUserBean = contentAdapter.getData().get(position);
            if (userArrayMap.containsKey(selectUserBean.getUserId())) {
                userArrayMap.remove(selectUserBean.getUserId());
            } else {
                userArrayMap.put(selectUserBean.getUserId(), selectUserBean);
            }
            contentAdapter.notifyItemChanged(position);
            setSelectMemberText();
        });
        // An empty search box sends no query, so clearing the text leaves the last results on
        // screen.
        com.jakewharton.rxbinding.widget.RxTextView.textChanges(tvSearch).subscribe(charSequence -> {
            String key = tvSearch.getText().toString();
            if (!TextUtils.isEmpty(key)) {
                emptyView.showLoading();
                mPresenter.findUnitUserByName(unitId, key);
            }
        });
        recyclerContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerContent.setAdapter(contentAdapter);
        // Built after the search subscription, so the first search waits until this exists. The
        // loading and failure messages are the same text.
        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerContent)
                .setNoDataIcon(R.drawable.ic_empty_file)
                .setLoadingText("该组织暂无人员")
                .setFailureText("该组织暂无人员")
                .build();
        emptyView.showLoading();
        setSelectMemberText();
        // The first load uses an empty name, which fetches the unit's members before the user
        // types anything.
        mPresenter.findUnitUserByName(unitId, "");
    }

    private void setSelectMemberText() {
        // With 3 users selected, this shows "已选择3人" with the "3" in the blue color. With none
        // selected, it shows "已选择0人" with the "0" in grey.
        tvSelectMember.setText(getDisplayInfo(userArrayMap.size() + "", userArrayMap.size() > 0 ? getResources().getColor(R.color.bp_color_5b8ef2) : getResources().getColor(R.color.bp_color_666666)));
    }

    private SpannableStringBuilder getDisplayInfo(String num, int color) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        SpannableString one = new SpannableString("已选择" + num + "人");
        // The span starts at index 3, just after the three-character prefix, and covers
        // num.length() characters. For example, "12" colors indices 3 and 4.
        one.setSpan(new ForegroundColorSpan(color), 3, 3 + num.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        style.append(one);
        return style;
    }


    /**
     * The back key leaves without setting a result. The cancel id only clears the search box, and
     * that text change runs through the search listener above.
     */
    @OnClick({R2.id.iv_back, R2.id.tv_cancel, R2.id.tv_next})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressedSupport();
        } else if (id == R.id.tv_cancel) {
            tvSearch.setText("");
        } else if (id == R.id.tv_next) {
            // The list is copied from the map's values, so the result holds one entry per user id.
            ArrayList<SelectUserBean> selectUserList = new ArrayList<>(userArrayMap.values());
            Intent data = new Intent();
            data.putParcelableArrayListExtra("selectUserList", selectUserList);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }


    /**
     * ========================内部类=======================
     */
    private class ContentAdapter extends BaseQuickAdapter<SelectUserBean, BaseViewHolder> {
        /**
         * This is the same map object as the activity's userArrayMap, not a copy, so toggles in
         * the activity show up the next time a row binds.
         */
        private Map<String, SelectUserBean> userMap;

        @Override
        protected void convert(BaseViewHolder helper, SelectUserBean item) {
            bindUser(helper, item);
        }

        ContentAdapter(Map<String, SelectUserBean> userMap) {
            super(R.layout.item_candidate_person);
            this.userMap = userMap;
        }

        /**
         * The iv_choose view is selected exactly when the user's id is in the shared map.
         */
        protected void bindUser(BaseViewHolder helper, SelectUserBean user) {
            helper.setText(R.id.tv_name, user.getUserName())
                    .setVisible(R.id.tv_post, true)
                    .getView(R.id.iv_choose).setSelected(userMap.containsKey(user.getUserId()));
            CircleImageView imageView = helper.getView(R.id.iv_photo);
            // The third argument is false only when getUserSex() returns 100352.
            imageView.loadAvatar(user.getUserHeadUrl(), user.getUserName(), user.getUserSex() != 100352, true);
        }
    }

    @Override
    public void getCandidateUserSuc(List<SelectUserBean> dataList) {
        // Replaces the whole list with the latest search result instead of appending to it.
        contentAdapter.setNewData(dataList);
    }

    @Override
    public void getCandidateUserFail() {
        // Shows the failure state, which uses the same text as the loading state.
        emptyView.showFailure();
    }
}
