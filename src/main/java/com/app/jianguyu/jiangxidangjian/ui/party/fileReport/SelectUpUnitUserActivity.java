/*
 * Lets the user pick people from a two-level list of units and their members, then returns the
 * picked set as a "selectUserList" parcelable list in the activity result. Startup reads any
 * earlier selection from the intent and fetches a config value. On success it asks the suggest
 * presenter for the unit list, which arrives in unitListSuc. A unit's members are fetched the
 * first time its row is tapped, and later taps open or close the unit. Tapping a member flips its
 * selection flag. selectedUserIds holds the ids of both incoming and newly picked users, and it
 * drives both the pre-checking of loaded members and the filtering on confirm.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.fileReport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.MemberRequestBean;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.unit.BpUnitBean;
import com.app.jianguyu.jiangxidangjian.bean.unit.MemberBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.config.ConfigPresenter;
import com.app.jianguyu.jiangxidangjian.common.unit.MembersPresenter;
import com.app.jianguyu.jiangxidangjian.ui.suggest.constact.BpSuggestContact;
import com.app.jianguyu.jiangxidangjian.ui.suggest.presenter.BpSuggestPresenter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.portrait.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户选择上级单位用户Activity
 */
public class SelectUpUnitUserActivity extends BaseActivity implements BpSuggestContact.UnitListView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Presenter
    BpSuggestPresenter bpSuggestPresenter;
    private SelectUpUnitUserAdapter adapter;
    @Presenter
    ConfigPresenter configPresenter;
    @Presenter
    MembersPresenter membersPresenter;
    /**
     * Members switched on in this screen, in the order tapped; on confirm each becomes a new
     * SelectUserBean entry unless its id is already kept.
     */
    private ArrayList<MemberBean> selectedMembers = new ArrayList<>();//点击的人员
    /**
     * Seeded from the incoming list in initView, so users who arrive pre-selected show as checked
     * when their unit's members load.
     */
    private List<String> selectedUserIds = new ArrayList<>();//选中的联系人
    private ArrayList<SelectUserBean> selectUserList;//选中的联系人list
    private TextDialogLoading loadingDialog;

    @Override
    public int setLayoutID() {
        return R.layout.activity_select_up_unit_user;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        selectUserList = getIntent().getParcelableArrayListExtra("selectUserList");
        if (ContextUtils.isEmpty(selectUserList)) {
            selectUserList = new ArrayList<>();
        } else {
            for (SelectUserBean item : selectUserList) {
                selectedUserIds.add(item.getUserId());
            }
        }
        // The unit list request waits for the config call; if status is false nothing is requested
        // and the list stays empty.
        configPresenter.getConfig("jxst_stopUnit", (status, data) -> loadUnits(status, data));
        loadingDialog = new TextDialogLoading(this);
        adapter = new SelectUpUnitUserAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void loadUnits(boolean status, String data) {
        if (status) {
            bpSuggestPresenter.getUnitList(BeiPingSession.getInstance().getUnitId()
                    , data, 100512);
        }
    }

    private void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Positions index the adapter's flat data, which includes the member rows of expanded
        // units, so here position is the tapped unit row itself.
        MultiItemEntity item = this.adapter.getData().get(position);
        if (item.getItemType() == 1) {
            //点击了分支,加载他们分支下的人员,展开或合闭
            BpUnitBean bean = (BpUnitBean) item;
            // A null or empty memberList means the members have not been fetched. A unit whose
            // fetch returned nothing keeps an empty list, so each tap on it fetches again.
            if (ContextUtils.isEmpty(bean.memberList)) {
                loadingDialog.show();
                MemberRequestBean requestBean = new MemberRequestBean();
                requestBean.setUnitId(bean.getId());
                membersPresenter.getMembers(requestBean, data -> onMembersLoaded(bean, position, data));
            } else {
                if (bean.isExpanded()) {
                    this.adapter.collapse(position, true);
                } else {
                    this.adapter.expand(position, true);
                }
            }
        } else {
            //只能点击人员树状结构的子节点
            MemberBean bean = (MemberBean) item;
            // Toggled in place; the contains check stops a second copy from entering both lists,
            // and the same id is removed from both when the member is unchecked.
            bean.isSeleced = !bean.isSeleced;
            if (bean.isSeleced) {
                if (!selectedMembers.contains(bean)) {
                    selectedMembers.add(bean);
                    selectedUserIds.add(bean.getId());
                }
            } else {
                selectedMembers.remove(bean);
                selectedUserIds.remove(bean.getId());
            }
            // The check mark is drawn from isSeleced in bindItem, so the row must be rebound after
            // the flag changes.
            this.adapter.notifyItemChanged(position);
        }
    }

    private void onMembersLoaded(BpUnitBean bean, int position, List<MemberBean> data) {
        loadingDialog.dismissDelayed();
        if (!ContextUtils.isEmpty(data)) {
            for (MemberBean item : data) {
                // Members whose ids are already selected, for example users passed in through the
                // intent, start checked. unitId is stamped on each member so it can be copied into
                // the result.
                if (selectedUserIds.contains(item.getId())) {
                    item.isSeleced = true;
                }
                item.unitId = bean.getId();
            }
            bean.memberList = data;
            adapter.notifyDataSetChanged();
            // A unit that was expanded when its fetch began is collapsed, and otherwise it is
            // opened.
            if (bean.isExpanded()) {
                adapter.collapse(position, true);
            } else {
                adapter.expand(position, true);
            }
        }
    }

    /**
     * 点击了确定
     */
    @OnClick(R.id.rl_right)
    void onComfirmClick() {
        //先对原始数据删减
        for (int i = selectUserList.size() - 1; i >= 0; i--) {
            // The loop walks backwards so that remove(i) only shifts entries it has already
            // visited. With three entries where indexes 0 and 2 were unchecked, index 2 is removed
            // first and then index 0, and index 1 stays valid. Incoming entries whose id is no
            // longer in selectedUserIds were unchecked by the user and are dropped.
            if (!selectedUserIds.contains(selectUserList.get(i).getUserId())) {
                selectUserList.remove(i);
            }
        }
        // Only members still selected are appended; entries kept from the incoming list were
        // already filtered above and are not appended again.
        List<String> keptUserIds = new ArrayList<>();
        for (SelectUserBean kept : selectUserList) {
            keptUserIds.add(kept.getUserId());
        }
        for (MemberBean item : selectedMembers) {
            // A member whose id is already in the kept list is skipped, so the result holds one
            // entry per id. For example, a pre-selected member that is unchecked and then checked
            // again re-enters selectedMembers, but its incoming entry already covers it.
            if (item.isSeleced && !keptUserIds.contains(item.getId())) {
                SelectUserBean selectUserBean = new SelectUserBean();
                selectUserBean.setUserName(item.getName());
                selectUserBean.setUserId(item.getId());
                selectUserBean.setUnitId(item.unitId);
                selectUserList.add(selectUserBean);
            }
        }
        Intent intent = new Intent();
        // The result uses the same key the list was read from, so a caller can pass the returned
        // list straight back in next time.
        intent.putParcelableArrayListExtra("selectUserList", selectUserList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void unitListSuc(List<BpUnitBean> data) {
        // A null or empty result leaves the current rows in place; unitListFail does nothing
        // either.
        if (!ContextUtils.isEmpty(data)) {
            // Copied into a MultiItemEntity list because setNewData takes the adapter's item type.
            ArrayList<MultiItemEntity> list = new ArrayList<>(data);
            adapter.setNewData(list);
        }
    }

    @Override
    public void unitListFail() {

    }

    public class SelectUpUnitUserAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        public SelectUpUnitUserAdapter() {
            super(new ArrayList<>());
            // Type 1 rows are units and type 0 rows are members, and both onItemClick and bindItem
            // branch on these same two values.
            addItemType(1, R.layout.item_select_up_unit);
            addItemType(0, R.layout.item_select_up_user);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            bindItem(helper, item);
        }

        protected void bindItem(@NonNull BaseViewHolder helper, MultiItemEntity item) {
            switch (item.getItemType()) {
                case 1:
                    BpUnitBean bean = (BpUnitBean) item;
                    // The branch label's selected state is set from the unit's expanded state, so
                    // it is refreshed whenever the row is rebound after an expand or collapse.
                    helper.setText(R.id.tv_branch, bean.getName()).getView(R.id.tv_branch).setSelected(bean.isExpanded());
                    break;
                case 0:
                    MemberBean memberBean = (MemberBean) item;
                    helper.setText(R.id.tv_name, memberBean.getName());
                    CircleImageView imageView = (CircleImageView) helper.getView(R.id.iv_photo);
                    imageView.setUserInfo(memberBean.getIcon(), memberBean.getName(), memberBean.getSex() != 100352);
                    // The check mark follows isSeleced, which onItemClick flips before it calls
                    // notifyItemChanged.
                    helper.getView(R.id.iv_choose).setSelected(memberBean.isSeleced);
                    break;
                default:
                    break;
            }
        }
    }
}
