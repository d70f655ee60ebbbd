/*
 * Lists the meeting records linked to one important matter in four titled sections, and lets
 * records be added or deleted while editing is on. loadAllData asks the presenter for four lists,
 * keyed by the type codes 201601 to 201604. The success callbacks store each list in its own
 * field, and buildAdapterItems turns the four fields into one flat list of header, record, empty
 * and add rows. Deletes and new links go through the presenter, and their success callbacks fetch
 * all four lists again. The matter id, name and edit flag come from the arguments that newInstance
 * sets.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.party.MeetingBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.MeetingDiscussListBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.VaUaMeetingBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.FourPlusTwoContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.adapter.FourDiscussionAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.FourPlusTwoPresenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.CollectionUtils;
import com.evverio.component.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One presenter reports list, delete and save results back through the five view contracts
 * implemented here.
 */
public class FourDiscussionFragment extends BaseFragment<FourPlusTwoPresenter>
        implements FourPlusTwoContact.ImportantMatterDeleteView, FourPlusTwoContact.DeleteMeetingDiscussView,
        FourPlusTwoContact.MeetingDiscussListView, FourPlusTwoContact.VaUaMeetingView, FourPlusTwoContact.DeleteVaUaMeetingView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private FourDiscussionAdapter adapter;
    private String importantMatterId;
    private boolean isEdit;
    private List<MeetingDiscussListBean> committeeDiscussList;
    private List<MeetingDiscussListBean> villagerDiscussList;
    private List<VaUaMeetingBean> partyProposalList;
    private List<VaUaMeetingBean> partyMemberMeetingList;

    /**
     * Counts finished meeting-discuss requests, successes and failures alike, since the last
     * rebuild.
     */
    private AtomicInteger pendingRequests = new AtomicInteger(0);

    /**
     * Packs the matter id, display name and edit flag into the arguments that initView reads.
     */
    public static FourDiscussionFragment newInstance(String importantMatterId, String name, boolean isEdit) {
        Bundle bundle = new Bundle();

        bundle.putString("importantMatterId", importantMatterId);
        bundle.putString("name", name);
        bundle.putBoolean("isEdit", isEdit);

        FourDiscussionFragment fragment = new FourDiscussionFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_four_discussion;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FourDiscussionAdapter();
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh fetches all four lists again. Load-more is turned off because each list
        // is fetched whole.
        refreshLayout.setOnRefreshListener(this::onPullRefresh);
        refreshLayout.setEnableLoadMore(false);

        if (getArguments() != null) {
            importantMatterId = getArguments().getString("importantMatterId");
            String matterName = getArguments().getString("name");
            // Edit mode is on when the flag is absent from the arguments. When there are no
            // arguments at all, isEdit stays false.
            isEdit = getArguments().getBoolean("isEdit", true);
            adapter.setMatterName(matterName);
            adapter.setImportantMatterId(importantMatterId);
            adapter.setShowDelete(isEdit);
        }

        adapter.setActionListener(new FourDiscussionAdapter.OnDiscussionActionListener() {
            @Override
            public void onRecordDeleted(String id, int position) {
                mPresenter.deleteMeetingDiscuss(id);
            }

            @Override
            public void onMeetingRecordDeleted(String meetingId, String type, int position) {
                // Integer.parseInt throws NumberFormatException if the adapter passes a type that
                // is not numeric.
                mPresenter.deleteVaUaMeeting(importantMatterId, meetingId, Integer.parseInt(type));
            }
        });

        // Loads here on creation, and onResume calls loadAllData again after this.
        loadAllData();
    }

    private void onPullRefresh(RefreshLayout refreshLayout) {
        loadAllData();
    }

    @Override
    public void onResume() {
        super.onResume();

        loadAllData();
    }

    /**
     * 是否编辑模式
     */
    public void setEditMode(boolean isEdit) {
        // Rebuilds from the lists already held, so switching edit mode shows or hides the add rows
        // without a new request.
        this.isEdit = isEdit;
        adapter.setShowDelete(isEdit);
        buildAdapterItems();
    }

    private void onLoadCompleted() {
        // Only the second completion finishes the refresh indicator and resets the counter to 0.
        // Earlier completions return without rebuilding.
        pendingRequests.addAndGet(1);
        if (pendingRequests.get() < 2) {
            return;
        }

        refreshLayout.finishRefresh();
        pendingRequests.set(0);

        buildAdapterItems();
    }

    /**
     * Each section is built the same way. First comes a header row (type 1) with the title. Then
     * come its records (types 4 to 7, one per section), or a single empty row (type 2) if the list
     * is null or empty. In edit mode only, an add row (type 3) follows, carrying that section's
     * record type. For example, with editing on, two proposals and the other lists empty: 1+2+1
     * rows for the first section plus 3 rows each for the other three gives 13 rows.
     */
    private void buildAdapterItems() {
        List<MultiItemResult> items = new ArrayList<>();

        items.add(new MultiItemResult(1, "党支部提议"));
        if (!CollectionUtils.isEmpty(partyProposalList)) {
            for (VaUaMeetingBean bean : partyProposalList) {
                items.add(new MultiItemResult(4, bean));
            }
        } else {
            items.add(new MultiItemResult(2, ""));
        }
        if (isEdit) {
            items.add(new MultiItemResult(3, "", 4));
        }

        items.add(new MultiItemResult(1, "村“两委”商议"));
        if (!CollectionUtils.isEmpty(committeeDiscussList)) {
            for (MeetingDiscussListBean bean : committeeDiscussList) {
                // Writes the section title into each committee bean before it becomes a type 5
                // row.
                bean.typeCodeName = "村“两委”商议";
                items.add(new MultiItemResult(5, bean));
            }
        } else {
            items.add(new MultiItemResult(2, ""));
        }
        if (isEdit) {
            items.add(new MultiItemResult(3, "", 5));
        }

        items.add(new MultiItemResult(1, "党员大会审议"));
        if (!CollectionUtils.isEmpty(partyMemberMeetingList)) {
            for (VaUaMeetingBean bean : partyMemberMeetingList) {
                items.add(new MultiItemResult(6, bean));
            }
        } else {
            items.add(new MultiItemResult(2, ""));
        }
        if (isEdit) {
            items.add(new MultiItemResult(3, "", 6));
        }

        items.add(new MultiItemResult(1, "村民或村民代表大会决议"));
        if (!CollectionUtils.isEmpty(villagerDiscussList)) {
            for (MeetingDiscussListBean bean : villagerDiscussList) {
                bean.typeCodeName = "村民或村民代表大会决议";
                items.add(new MultiItemResult(7, bean));
            }
        } else {
            items.add(new MultiItemResult(2, ""));
        }
        if (isEdit) {
            items.add(new MultiItemResult(3, "", 7));
        }

        // Replaces the adapter's whole data set each time, with nothing merged.
        adapter.setNewData(items);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results with no Intent are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            MeetingBean bean = data.getParcelableExtra("RELATE_ACTIVITY");
            String id = data.getStringExtra("meetingId");

            // Codes 769 and 771 link a meeting under type 201603, and 770 and 772 under 201604.
            // Codes 769 and 770 take the id from the parcelable MeetingBean extra, while 771 and
            // 772 take it from the meetingId string extra.
            if (requestCode == 769) {
                //党支部提议
                mPresenter.saveVaUaMeeting(importantMatterId, bean.getId(), 201603);
            } else if (requestCode == 770) {
                //党员大会审议
                mPresenter.saveVaUaMeeting(importantMatterId, bean.getId(), 201604);
            } else if (requestCode == 771) {
                //党支部提议
                mPresenter.saveVaUaMeeting(importantMatterId, id, 201603);
            } else if (requestCode == 772) {
                //党员大会审议
                mPresenter.saveVaUaMeeting(importantMatterId, id, 201604);
            }
        }
    }

    public void loadAllData() {
        // Returns without sending any request when no presenter is set.
        if (mPresenter == null) {
            return;
        }

        // All four requests use the same matter id. Results for 201601 and 201602 come back
        // through getMeetingDiscussListSuc, and results for 201603 and 201604 through
        // getVaUaMeetingSuc.
        mPresenter.getMeetingDiscussList(importantMatterId, 201601);
        mPresenter.getMeetingDiscussList(importantMatterId, 201602);
        mPresenter.getVaUaMeeting(importantMatterId, 201603);
        mPresenter.getVaUaMeeting(importantMatterId, 201604);
    }

    /**
     * 获取会议记录
     */
    @Override
    public void getMeetingDiscussListSuc(List<MeetingDiscussListBean> result, int type) {
        // Any type other than 201601 is stored as the villager list.
        if (type == 201601) {
            committeeDiscussList = result;
        } else {
            villagerDiscussList = result;
        }

        onLoadCompleted();
    }

    @Override
    public void getMeetingDiscussListFail(String fail) {
        // A failure still counts toward onLoadCompleted, so the refresh indicator can finish even
        // when a request fails.
        ToastUtils.showToast(getActivity(), fail);
        onLoadCompleted();
    }

    /**
     * 删除要点事项记录
     */
    @Override
    public void deleteImportantMatterSuc() {
        // After a delete, the four lists are fetched again rather than edited in place.
        loadAllData();
    }

    @Override
    public void deleteImportantMatterFail(String fail) {
        ToastUtils.showToast(getActivity(), fail);
    }

    @Override
    public void deleteVaUaMeetingSuc() {
        ToastUtils.showToast(getActivity(), "关联完成");
        loadAllData();
    }

    @Override
    public void deleteVaUaMeetingFail(String fail) {
        ToastUtils.showToast(getActivity(), fail);
    }

    /**
     * 获取党支部提议和党员大会审议
     */
    @Override
    public void getVaUaMeetingSuc(List<VaUaMeetingBean> result, int type) {
        // Any type other than 201603 is stored as the party member meeting list. This callback
        // rebuilds the rows right away instead of going through onLoadCompleted.
        if (type == 201603) {
            partyProposalList = result;
        } else {
            partyMemberMeetingList = result;
        }

        buildAdapterItems();
    }

    @Override
    public void getVaUaMeetingFail(String fail) {

    }

    /**
     * 删除会议记录
     */
    @Override
    public void deleteMeetingDiscussSuc() {
        loadAllData();
        ToastUtils.showToast(getActivity(), "删除成功");
    }

    @Override
    public void deleteMeetingDiscussFail(String fail) {
        ToastUtils.showToast(getActivity(), fail);
    }
}
