/*
 * Shows a two-section list for one matter ID, with resolutions first and implementation results
 * second, and lets the user delete entries while edit mode is on. The ID, name and edit flag
 * arrive in the arguments bundle built by newInstance, are read in initView and handed to the
 * adapter. Every load goes through the presenter's getPublicMatterList. Its success callback
 * caches the returned bean and rebuilds the list, so buildListItems always works from the last
 * loaded result. Deletions go from the adapter's listener to the presenter, and a successful
 * delete reloads the whole list instead of removing the row locally.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.PublicMatterBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.PublicMatterListBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.FourPlusTwoContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.adapter.FourDiscussionAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.FourPlusTwoPresenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 两公开
 */

public class TwoOpenFragment extends BaseFragment<FourPlusTwoPresenter> implements  FourPlusTwoContact.PublicMatterDeleteView,FourPlusTwoContact.PublicMatterListView {

    /**
     * Assigned by the generated binding once the layout is inflated, and set back to null on
     * unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Read from the arguments in initView. If the fragment has no arguments it stays null, and the
     * list is then requested with a null ID.
     */
    private String matterId;
    private String matterName;
    /**
     * Controls whether delete controls and the per-section add rows (type 3 items) are shown.
     * setEditMode can change it after the fragment is created.
     */
    private boolean isEdit;

    private FourDiscussionAdapter adapter;
    /**
     * Holds the last successful load. Until the first response it is null, so buildListItems does
     * nothing and hasPublicMatters returns false.
     */
    private PublicMatterListBean matterListBean;


    /**
     * Stores the arguments under the same keys initView reads. Create the fragment this way so
     * that matterId and the edit flag get set.
     */
    public static TwoOpenFragment newInstance(String importantMatterId, String name,boolean isEdit) {
        Bundle bundle = new Bundle();
        bundle.putString("importantMatterId",importantMatterId);
        bundle.putString("name",name);
        bundle.putBoolean("isEdit",isEdit);
        TwoOpenFragment fragment = new TwoOpenFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_two_open;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FourDiscussionAdapter();
        recyclerView.setAdapter(adapter);
        // Only pull-to-refresh is enabled, because each request returns the whole list at once.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::refreshList);
        if (getArguments() != null) {
            matterId = getArguments().getString("importantMatterId");
            matterName = getArguments().getString("name");
            // Defaults to true when the key is missing, so such a bundle shows the delete
            // controls.
            isEdit = getArguments().getBoolean("isEdit",true);
            adapter.setImportantMatterId(matterId);
            adapter.setMatterName(matterName);
            adapter.setShowDelete(isEdit);
        }
        // Only single-record deletion reaches the presenter. The runId and adapter position are
        // passed through to the delete request.
        adapter.setActionListener(new FourDiscussionAdapter.OnDiscussionActionListener() {
            @Override
            public void onRecordDeleted(String runId, int position) {
                mPresenter.deletePublicMatter(runId,position);
            }

            @Override
            public void onMeetingRecordDeleted(String minutesId, String resultId, int i) {

            }
        });
        loadPublicMatters();
    }

    private void refreshList(RefreshLayout refreshlayout) {
        loadPublicMatters();
    }


    public void loadPublicMatters() {
        // Guarded on the presenter. Without one, no request is made and neither callback runs to
        // finish the refresh indicator.
        if(mPresenter != null) {
            mPresenter.getPublicMatterList(matterId);
        }
    }

    /**
     * Reloads each time the fragment resumes, so returning to this screen shows current data.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadPublicMatters();
    }

    /**
     * Returns true only when both the result list and the resolution list have at least one entry;
     * one filled section alone gives false. Once a bean has loaded, both lists are expected to be
     * non-null.
     */
    public boolean hasPublicMatters() {
        if (matterListBean != null) {
            return matterListBean.ssjgList.size() > 0 && matterListBean.jyList.size() > 0;
        }
        return false;
    }

    /**
     * 设置列表的展示模式（能否删除）
     */
    public void setEditMode(boolean isEditMode) {
        // Rebuilds from the cached bean, so the add rows appear or disappear without a network
        // request.
        this.isEdit = isEditMode;
        adapter.setShowDelete(isEditMode);
        buildListItems();
    }

    /**
     * 构建列表项目
     */
    private void buildListItems() {
        if (matterListBean == null) {
            return;
        }
        // For example, with two resolutions, no results and edit mode on, the list has seven
        // items: header, 8, 8, add row tagged 8, header, empty placeholder (2), add row tagged 9.
        List<MultiItemResult> itemList = new ArrayList<>();

        itemList.add(new MultiItemResult(1, "决议公开"));
        if (matterListBean.jyList.size() > 0) {
            for (PublicMatterBean jy : matterListBean.jyList) {
                itemList.add(new MultiItemResult(8, jy));
            }
        } else {
            itemList.add(new MultiItemResult(2, ""));
        }

        // The add row's third argument is the item type used by this section's records (8 here, 9
        // below).
        if(isEdit){
            itemList.add(new MultiItemResult(3, "", 8));
        }

        itemList.add(new MultiItemResult(1, "实施结果公开"));
        if (matterListBean.ssjgList.size() > 0) {
            for (PublicMatterBean jy : matterListBean.ssjgList) {
                itemList.add(new MultiItemResult(9, jy));
            }
        } else {
            itemList.add(new MultiItemResult(2, ""));
        }

        if(isEdit){
            itemList.add(new MultiItemResult(3, "", 9));
        }

        // Replaces the adapter's whole data set with the freshly built flat list.
        adapter.setNewData(itemList);
    }


    /**
     * 获取公开项目列表成功
     *
     * @param matterListBean
     */
    @Override
    public void getPublicMatterListSuc(PublicMatterListBean matterListBean) {
        this.matterListBean = matterListBean;
        buildListItems();
        // The refresh indicator is finished on both a successful and a failed load.
        refreshLayout.finishRefresh();
    }

    @Override
    public void deletePublicMatterSuc(int currentPos) {
        // Reloads the whole list from the server so that it reflects the deletion.
        ToastUtils.showToast(getActivity(), "删除成功");
        loadPublicMatters();
    }

    @Override
    public void deletePublicMatterFail(String msg) {
        // A failed delete leaves the displayed list unchanged.
        ToastUtils.showToast(getActivity(), msg);
    }

    @Override
    public void getPublicMatterListFail(String msg) {
        ToastUtils.showToast(getActivity(), msg);
        refreshLayout.finishRefresh();
    }
}
