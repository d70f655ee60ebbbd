/*
 * Shows a list of members found by keyword and lets the user tick or untick them against a
 * selection owned by the hosting OfficerSelectionProxyActivity. Each search posts the keyword and
 * the session's unit id, and the reply replaces the list rows. Rows read the activity's shared id
 * set to draw their tick, and clicks change that set directly. Members ticked here are also kept
 * in a local ordered set, which is handed back to the activity once, when the fragment detaches.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.bean.unit.MemberBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OfficerSelectionProxyActivity;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.oss.STSInterface;
import com.app.jianguyu.jiangxidangjian.http.request.RequestTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.mvp.RequestParams;
import com.evverio.component.view.portrait.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import rx.Observable;

public class SearchOfficerFragment extends BaseFragment {

    @BindView(2131428013)
    RecyclerView rcvList;
    @BindView(2131428043)
    SmartRefreshLayout refreshLayout;

    private BaseQuickAdapter<MemberBean, BaseViewHolder> adapter;
    OfficerSelectionProxyActivity proxyActivity;
    /**
     * Members ticked or unticked in this screen, kept in click order; duplicate handling depends
     * on MemberBean's equality.
     */
    private Set<MemberBean> searchUsers = new LinkedHashSet<>();
    /**
     * Last keyword passed to search, kept so initView can run a search that was requested before
     * the view existed.
     */
    private String keyword;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_duty_report;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The cast assumes this fragment is only hosted by OfficerSelectionProxyActivity; any
        // other host throws ClassCastException here.
        proxyActivity = (OfficerSelectionProxyActivity) getActivity();
        rootView.setBackgroundColor(getResources().getColor(R.color.white));
        // Pull-to-refresh is switched off because rows only change through search.
        refreshLayout.setEnableRefresh(false);
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<MemberBean, BaseViewHolder>(R.layout.item_expanded_person) {
            @Override
            protected void convert(BaseViewHolder helper, MemberBean item) {

                bindMember(helper, item);


            }

            protected void bindMember(BaseViewHolder helper, MemberBean item) {
                helper.setText(R.id.tv_name, item.getName())
                        .setVisible(R.id.iv_choose, true);
                CircleImageView view = helper.getView(R.id.iv_photo);
                view.setPortrait(item.getIcon(), item.getName(), item.getSex() != 100352, true);

                // proxyActivity is nulled in onDetach, after which rows are drawn without reading
                // the selection.
                if (proxyActivity != null) {
                    Set selectUserIdSet = proxyActivity.getSelectUserIdSet();
                    helper.getView(R.id.iv_choose).setSelected(selectUserIdSet.contains(item.getId()));
                }

            }
        };
        rcvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> toggleSelection(adapter, view, position));
        //加载数据
        search(keyword);

    }

    /**
     * 选择、取消选择
     */
    private void toggleSelection(BaseQuickAdapter adapter, View view, int position) {
        // A null item (position out of the data range) is ignored rather than toggled.
        MemberBean item = (MemberBean) adapter.getItem(position);
        if (item == null) {
            return;
        }
        if (proxyActivity == null) {
            return;
        }
        Set selectUserIdSet = proxyActivity.getSelectUserIdSet();
        // The activity's id set is the single source of truth for ticks, so it is changed first
        // and searchUsers mirrors the same change.
        if (selectUserIdSet.contains(item.getId())) {
            selectUserIdSet.remove(item.getId());
            searchUsers.remove(item);
        } else {
            selectUserIdSet.add(item.getId());
            searchUsers.add(item);
        }
        // Redraws every row so each tick icon re-reads the updated id set.
        adapter.notifyDataSetChanged();
    }

    /**
     * 查找
     */
    public void search(String keyword) {
        // Stored before the checks, so a call that returns early is repeated by initView with the
        // same keyword.
        this.keyword = keyword;
        // A null or empty keyword sends no request and leaves the current rows unchanged.
        if (getActivity() == null || TextUtils.isEmpty(keyword)) {
            return;
        }
        Flow.create(new RequestTask<Void, List<MemberBean>>(this) {
            @Override
            public Observable<ResponseBody> buildRequest(Flow flow, Void input) {
                STSInterface stsInterface = createService(STSInterface.class);
                return stsInterface.getMembers(RequestParams.create()
                        .put("keyword", keyword)
                        .put("parentUnitId", BeiPingSession.ensureInstance().getUnitId())
                        .toRequestBody());

            }
        })
                .onResult(this::showResults)
                .bindLifecycle(this)
                .retry();
    }

    private void showResults(Flow flow, List<MemberBean> memberBeans) {
        // Replaces, not appends, the rows with the latest result.
        adapter.setNewData(memberBeans);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns true so the back press only pops this fragment and goes no further.
        pop();
        return true;
    }


    @Override
    public void onDetach() {
        if (proxyActivity != null) {
            // Must run while proxyActivity is still set, before it is cleared, so the ticked
            // members reach the activity exactly once.
            proxyActivity.addSearchUser(searchUsers);
            proxyActivity = null;
        }

        super.onDetach();
    }


}
