/*
 * Lists one category of a meeting's associated study items for the pager activity. The factory
 * stores the tab index and list in the arguments, and onCreate reads them back. The index picks
 * the labels and which screen an item opens: 0 shows titles and a web page, 1 shows file names and
 * a reader. Items can be deleted when the host activity is editable. A picker result replaces the
 * whole list, and getBeans hands the current list back to the activity.
 */
package com.app.jianguyu.jiangxidangjian.ui.learn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.party.LearningListBean;
import com.app.jianguyu.jiangxidangjian.bean.party.MeetingAssociatedStudyBean;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class AssociatedLearningListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * 0 for the custom list and 1 for the library list, matching the order the activity builds its
     * fragments.
     */
    private int position;
    private ArrayList<MeetingAssociatedStudyBean> beans;
    private LearningFileAdapter adapter;

    public static AssociatedLearningListFragment newInstance(int position, ArrayList<MeetingAssociatedStudyBean> beans) {
        AssociatedLearningListFragment fragment = new AssociatedLearningListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putParcelableArrayList("study_beans", beans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored; on OK the picker's full list under this key replaces the
        // current one.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                beans = data.getParcelableArrayListExtra("meetingAssociatedStudyBeans");
                // The adapter is created in initView, so this relies on the view having been built
                // before any result arrives.
                adapter.setNewData(beans);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, position stays 0 and beans stays null.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            beans = getArguments().getParcelableArrayList("study_beans");
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_associated_learning_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter  = new LearningFileAdapter();
        if (getActivity() != null) {
            // The cast requires the host to be AssociatedLearningListActivity; any other activity
            // throws ClassCastException.
            adapter.setDeletable(((AssociatedLearningListActivity) getActivity()).isCanEdit());
        }
        // Only the library tab labels items by file name and shows a file-type icon.
        adapter.setUseFileName(position == 1);
        recyclerView.setAdapter(adapter);

        adapter.setNewData(beans);
        // Child clicks come only from the delete icon registered in bindItem; the id is rechecked
        // in onDeleteItem.
        adapter.setOnItemChildClickListener((adapter, view, i) -> onDeleteItem(adapter, view, i));
        adapter.setOnItemClickListener((adapter, view, i) -> openItem(adapter, view, i));

        RecyclerEmptyHelper.Builder builder = new RecyclerEmptyHelper.Builder(getActivity(), recyclerView);
        builder.setFullScreen(true).build().showNoData();
    }

    /**
     * Removes the item at index i from beans and redraws the whole list. That removed item is then
     * missing from what getBeans returns when the activity sends its result.
     */
    private void onDeleteItem(BaseQuickAdapter adapter, View view, int i) {
        if (view.getId() == R.id.iv_delete) {
            beans.remove(i);
            this.adapter.notifyDataSetChanged();
        }
    }

    private void openItem(BaseQuickAdapter adapter, View view, int i) {
        // A null entry is skipped rather than opened.
        MeetingAssociatedStudyBean bean = beans.get(i);
        if (bean == null) {
            return;
        }

        // Custom items open the web screen keyed by the item id and title. Library items open the
        // reader with the url, with the file name as title and the id as docid.
        if (position == 0) {
            LearningListBean learningListBean = new LearningListBean();
            learningListBean.setTitle(bean.getTitle());
            learningListBean.setId(bean.getId());
            ARouter.getInstance().build("/base/learningEducationWeb").withString("contentId", learningListBean.getId())
                    .withString("title", learningListBean.getTitle()).withParcelable("learn", learningListBean).navigation();

        } else {
            ARouter.getInstance().build("/base/reader").withString("url", bean.getUrl()).withString("title", bean.getFileName())
                    .withString("docid", bean.getId()).navigation();
        }
    }

    public ArrayList<MeetingAssociatedStudyBean> getBeans() {
        return beans;
    }

    /**
     * Renders each item's row. The deletable and useFileName flags must be set before data is
     * bound, because they are read in every bindItem call.
     */
    private class LearningFileAdapter extends BaseQuickAdapter<MeetingAssociatedStudyBean, BaseViewHolder> {
        private boolean deletable;
        private boolean useFileName;

        LearningFileAdapter() {
            // Starts with an empty list; real data arrives through setNewData.
            super(R.layout.item_common_file, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, MeetingAssociatedStudyBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, MeetingAssociatedStudyBean item) {
            // The label and the icon lookup use the same text, file name or title. setGone shows
            // the file icon only when useFileName is set, and the delete icon only when deletable
            // is set.
            helper.setText(R.id.tv_file_name, useFileName ? item.getFileName() : item.getTitle())
                    .setImageResource(R.id.iv_file, FileUtils.getFileIconRes(FileUtils.getFileType(useFileName ? item.getFileName() : item.getTitle())))
                    .setGone(R.id.iv_file, useFileName)
                    .setGone(R.id.iv_delete, deletable)
                    .addOnClickListener(R.id.iv_delete);
        }

        void setDeletable(boolean deletable) {
            this.deletable = deletable;
        }

        public void setUseFileName(boolean useFileName) {
            this.useFileName = useFileName;
        }
    }
}
