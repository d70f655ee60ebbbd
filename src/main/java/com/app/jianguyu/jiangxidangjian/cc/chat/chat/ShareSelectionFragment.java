/*
 * Shows a list of chat targets for sharing content and passes the chosen targets to
 * SharePresenter. The arguments pick one of three levels: level 1 lists recent contacts, level 2
 * lists teams, and level 3 lists contacts grouped by letter. Headers in levels 1 and 3 start a
 * deeper level on the same fragment stack. The presenter loads and searches the data, then calls
 * back through the ShareContact.View methods, which replace the data in mAdapter; the rest of the
 * class works only through that one adapter. In levels 1 and 3 the right bar button switches
 * between tap-to-share and a multi-select mode, whose picked data indexes are kept in selectSet.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.chat.CardBean;
import com.app.jianguyu.jiangxidangjian.bean.contacts.Contact;
import com.app.jianguyu.jiangxidangjian.bean.unit.MemberBean;
import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.app.jianguyu.jiangxidangjian.cc.chat.R2;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.constact.ShareContact;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.presenter.SharePresenter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShareSelectionFragment extends BaseFragment<SharePresenter> implements ShareContact.View {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R2.id.img_bar_right)
    TextView imgBarRight;
    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    @BindView(R2.id.ll_search)
    View searchView;
    @BindView(R2.id.img_back)
    ImageView imgBack;
    @BindView(R2.id.tv_back)
    TextView tvBack;

    /**
     * Starts in the loading state and is switched to no-data or failure by the presenter
     * callbacks.
     */
    private RecyclerEmptyHelper emptyView;
    private boolean isSelectMode;//是否多选模式
    private boolean isSingleSelectMode;//是否单选模式，单选模式下不能多选
    /**
     * Whichever of the three level adapters initView built; the callbacks, selection toggling and
     * the final share all go through this reference.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * 1, 2 or 3 from the arguments; any value other than 1 or 2 is treated as level 3.
     */
    private int level;
    /**
     * Holds data indexes, not adapter positions: the row at adapter position p shows as checked
     * when p - 1 is in the set.
     */
    private Set<Integer> selectSet;//已选择的联系人索引集合

    //层级，普通模式是一级，选择(各个)群分享是二级，选择联系人分享是三级
    public static ShareSelectionFragment newInstance(int level, boolean isSingleSelectMode) {
        // Level and mode are stored in the arguments Bundle, so initView can read them back
        // whenever the view is built.
        Bundle bundle = new Bundle();
        bundle.putInt("level", level);
        bundle.putBoolean("isSingleSelectMode", isSingleSelectMode);
        ShareSelectionFragment fragment = new ShareSelectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isOpenSwipe() {
        return false;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_share_selection;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Expects arguments to be present, which holds for instances made through newInstance.
        level = getArguments().getInt("level");
        isSingleSelectMode = getArguments().getBoolean("isSingleSelectMode", false);
        selectSet = new HashSet<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (level == 1) {
            tvBarTitle.setText("选择一个聊天");
            // In single-select mode the multi-select button is hidden, so a tap always shares
            // right away.
            imgBarRight.setVisibility(isSingleSelectMode ? View.INVISIBLE : View.VISIBLE);
            setRecentContactAdapter();
        } else if (level == 2) {
            // Level 2 has no search bar, and its back control is shown as text instead of the
            // icon.
            searchView.setVisibility(View.GONE);
            tvBarTitle.setText("选择群聊");
            tvBack.setVisibility(View.VISIBLE);
            imgBack.setVisibility(View.INVISIBLE);
            setTeamAdapter();
        } else {
            imgBarRight.setVisibility(isSingleSelectMode ? View.INVISIBLE : View.VISIBLE);
            tvBarTitle.setText("选择联系人");
            setPartMemberAdapter();
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole current text of the field, so every keystroke searches with the
                // full query.
                String searchString = etSearch.getText().toString();
                if (!TextUtils.isEmpty(searchString)) {
                    tvSearch.setVisibility(View.INVISIBLE);
                } else {
                    tvSearch.setVisibility(View.VISIBLE);
                }
                //列表内容将变化，已选择的索引不再有效
                selectSet.clear();
                // The label is refreshed to the cleared count only when it is currently showing
                // the counter.
                if (isSelectMode) {
                    imgBarRight.setText("完成(" + selectSet.size() + ")");
                }
                // Results come back through searchRecentContactSuc, searchPartMemberSuc or
                // searchEmpty.
                mPresenter.search(searchString);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        RecyclerEmptyHelper.Builder builder = new RecyclerEmptyHelper.Builder(getContext(), recyclerView);
        // The empty-state message matches the level chosen above.
        String emptyMsg = level == 1 ? "暂无最近联系人" : level == 2 ? "您没有加入任何一个群组" : "找不到好友";
        emptyView = builder.setLoadingText(emptyMsg).build();
        // The list stays in the loading state until one of the load callbacks replaces it.
        emptyView.showLoading();
    }

    private void setRecentContactAdapter() {
        BaseQuickAdapter<RecentContact, BaseViewHolder> recentContactAdapter = new BaseQuickAdapter<RecentContact, BaseViewHolder>(R.layout.item_share_content) {
            @Override
            protected void convert(BaseViewHolder helper, RecentContact item) {
                // Resolves a display title for both person and team sessions.
                String name = UserInfoHelper.getUserTitleName(item.getContactId(), item.getSessionType());
                helper.setText(R.id.tv_user_name, name);
                // The check mark is shown only in multi-select mode.
                helper.setGone(R.id.img_share_check, isSelectMode);
                //减去头部所占的位置
                int index = helper.getAdapterPosition() - 1;
                // The header takes adapter position 0, so a row at adapter position 3 is data
                // index 2 and is checked when 2 is in selectSet.
                helper.getView(R.id.img_share_check).setSelected(selectSet.contains(index));
                HeadImageView civ_portrait = helper.getView(R.id.civ_portrait);
                // Team sessions get a fixed group avatar; person sessions load the buddy's avatar
                // by account.
                if (item.getSessionType() == SessionTypeEnum.Team) {
                    civ_portrait.setImageResource(com.netease.nim.uikit.R.drawable.nim_avatar_group);
                } else {
                    civ_portrait.loadBuddyAvatar(item.getContactId());
                }
            }
        };
        View view = View.inflate(getContext(), R.layout.layout_head_share, null);
        view.findViewById(R.id.tv_new_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the contact list (level 3) in the same single or multi mode.
                start(ShareSelectionFragment.newInstance(3, isSingleSelectMode));
            }
        });
        recentContactAdapter.addHeaderView(view);
        recyclerView.setAdapter(recentContactAdapter);
        recentContactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position given by the adapter here is a data index that excludes the header,
                // which matches how selectSet stores entries.
                if (isSelectMode) {
                    handleShareStatus(position);
                } else {
                    List<RecentContact> contacts = recentContactAdapter.getData();
                    RecentContact item = contacts.get(position);
                    String id = item.getContactId();
                    // The boolean passed to share marks a team target: false for person sessions,
                    // true otherwise.
                    if (item.getSessionType() == SessionTypeEnum.P2P) {
                        //发送点对点消息
                        mPresenter.share(id, false);
                    } else {
                        //发送群聊消息
                        mPresenter.share(id, true);
                    }
                }
            }
        });
        //刷新数据时添加Header和EMPTYVIEW
        recentContactAdapter.setHeaderAndEmpty(true);
        // Assigned before the load starts, so the callback writes its data into this adapter.
        mAdapter = recentContactAdapter;
        mPresenter.getRecentContact();
    }

    private void setTeamAdapter() {
        BaseQuickAdapter<Team, BaseViewHolder> teamsAdapter = new BaseQuickAdapter<Team, BaseViewHolder>(R.layout.item_share_content) {
            @Override
            protected void convert(BaseViewHolder helper, Team item) {
                String name = item.getName();
                helper.setText(R.id.tv_user_name, name);
                HeadImageView civ_portrait = helper.getView(R.id.civ_portrait);
                // Level 2 never shows a check mark, because it has no multi-select mode.
                helper.setGone(R.id.img_share_check, false);
                civ_portrait.loadTeamIconByTeam(item);
            }
        };
        recyclerView.setAdapter(teamsAdapter);
        teamsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap shares to the tapped team at once.
                Team team = (Team) teamsAdapter.getItem(position);
                mPresenter.share(team.getId(), true);
            }
        });

        mAdapter = teamsAdapter;
        mPresenter.queryTeamList();
    }


    private void setPartMemberAdapter() {
        ContactAdapter contactAdapter = new ContactAdapter(new ArrayList<>());
        // The group-chat entry is only offered when multi-select is allowed; in single-select mode
        // the list has no header.
        if (!isSingleSelectMode) {
            View view = View.inflate(getContext(), R.layout.layout_head_share, null);
            // The header layout is reused here with only the entry row; its letter text is hidden.
            view.findViewById(R.id.tv_current).setVisibility(View.GONE);
            TextView textView = view.findViewById(R.id.tv_new_chat);
            textView.setText("选择一个群");
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    start(ShareSelectionFragment.newInstance(2, isSingleSelectMode));
                }
            });
            contactAdapter.addHeaderView(view);
        }
        contactAdapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(contactAdapter);
        contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items can be members (type 0), letter headings (type 1) or plain accounts (type
                // 2).
                MultiItemEntity item = (MultiItemEntity) contactAdapter.getItem(position);
                int type = item.getItemType();
                // Only members and accounts are share targets, so taps on letter headings do
                // nothing.
                if (type == 0 || type == 2) {
                    if (isSelectMode) {
                        handleShareStatus(position);
                    } else if (item instanceof MemberBean) {
                        MemberBean bean = (MemberBean) item;
                        String id = bean.getId();
                        if (getActivity() != null) {
                            // Before sharing, the card held by the host activity gets the member's
                            // name; this cast expects ShareSelectionActivity as the host.
                            CardBean card = ((ShareSelectionActivity) getActivity()).card;
                            if (card != null) {
                                card.setName(bean.getName());
                            }
                        }

                        //发送点对点消息
                        mPresenter.share(id, false);
                    } else {
                        // Account items carry the account id in their data.
                        MultiItemResult result = (MultiItemResult) item;
                        String id = result.getData().toString();
                        //发送点对点消息
                        mPresenter.share(id, false);
                    }
                }
            }
        });
        mAdapter = contactAdapter;
        mPresenter.queryPartList();
    }


    /**
     * Toggles one data index in the selection, then redraws that row at position + 1 to skip the
     * header; for example, data index 2 redraws adapter row 3, which convert maps back to index 2.
     */
    private void handleShareStatus(int position) {
        if (selectSet.contains(position)) {
            selectSet.remove(position);
            mAdapter.notifyItemChanged(position + 1);
        } else {
            selectSet.add(position);
            mAdapter.notifyItemChanged(position + 1);
        }
        // The counter always shows the current selection size.
        imgBarRight.setText("完成(" + selectSet.size() + ")");
    }

    /**
     * The first tap enters multi-select mode; later taps share to everything selected, or warn
     * when nothing is selected.
     */
    @OnClick(R2.id.img_bar_right)
    public void onClick(View view) {
        if (!isSelectMode) {
            view.setSelected(true);
            isSelectMode = true;
            // Every row is rebound so that the check marks appear.
            mAdapter.notifyDataSetChanged();
            imgBarRight.setText("完成(" + selectSet.size() + ")");
            tvBack.setVisibility(View.VISIBLE);
            imgBack.setVisibility(View.INVISIBLE);
        } else {
            if (selectSet.size() == 0) {
                ToastUtils.showToast(getContext(), "请选择分享的好友");
            } else {
                List accounts = new ArrayList<>();
                List<Boolean> isTeams = new ArrayList<>();
                // Walks the data in list order, so accounts and isTeams come out as parallel lists
                // in list order rather than in the order the items were tapped.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (selectSet.contains(i)) {
                        Object obj = mAdapter.getData().get(i);
                        // Recent contacts report team or person from their session type; the other
                        // item kinds are always sent as person targets.
                        if (obj instanceof RecentContact) {
                            RecentContact item = (RecentContact) obj;
                            accounts.add(item.getContactId());
                            if (item.getSessionType() == SessionTypeEnum.Team) {
                                isTeams.add(true);
                            } else {
                                isTeams.add(false);
                            }
                        } else if (obj instanceof Contact) {
                            Contact contact = (Contact) obj;
                            accounts.add(contact.getUser_id());
                            isTeams.add(false);
                        } else if (obj instanceof MultiItemResult) {
                            MultiItemResult result = (MultiItemResult) obj;
                            accounts.add(result.getData());
                            isTeams.add(false);
                        }
                    }
                }
                // After handing the batch to the presenter, the host activity is closed.
                mPresenter.share(accounts, isTeams);
                getActivity().finish();
            }
        }
    }

    @OnClick({R2.id.img_back, R2.id.tv_back})
    public void back() {
        // In levels 1 and 3, back first leaves multi-select mode; otherwise it closes the activity
        // at level 1 or in single-select mode, and pops at level 3 in multi-capable mode. Level 2
        // always pops.
        if (level == 1 || level == 3) {
            if (isSelectMode) {
                // Goes through onBackPressedSupport so that the toolbar and the system back key
                // reset the mode the same way.
                onBackPressedSupport();
            } else {
                //一级界面或单选模式下直接关闭界面
                if (level == 1 || isSingleSelectMode) {
                    getActivity().finish();
                } else {
                    pop();
                }
            }
        } else {
            pop();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        if (level == 1 || level == 3) {
            if (!isSelectMode) {
                return super.onBackPressedSupport();
            } else {
                isSelectMode = false;
                mAdapter.notifyDataSetChanged();
                // The selection is emptied and the button label returns to the multi-select
                // prompt.
                selectSet.clear();
                imgBarRight.setText("多选");
                tvBack.setVisibility(View.INVISIBLE);
                imgBack.setVisibility(View.VISIBLE);
                return true;
            }
        } else {
            return super.onBackPressedSupport();
        }
    }

    @Override
    public void getRecentContactSuc(List<RecentContact> list) {
        // An empty or null result shows the no-data state, and the data is still replaced so that
        // old rows are dropped.
        if (list == null || list.size() == 0) {
            emptyView.showNoData();
        }
        mAdapter.setNewData(list);
    }

    @Override
    public void getTeamsSuc(List<Team> list) {
        if (list == null || list.size() == 0) {
            emptyView.showNoData();
        }
        mAdapter.setNewData(list);
    }

    @Override
    public void getPartMembersSuc(List<MultiItemEntity> list) {
        if (list == null || list.size() == 0) {
            emptyView.showNoData();
        }
        mAdapter.setNewData(list);
    }

    @Override
    public void getPartMembersFailure() {
        emptyView.showFailure();
    }

    @Override
    public void searchRecentContactSuc(List<RecentContact> list) {
        // Search results replace the list without changing the empty-state view.
        mAdapter.setNewData(list);
    }

    @Override
    public void searchPartMemberSuc(List<MultiItemEntity> list) {
        mAdapter.setNewData(list);
    }

    @Override
    public void searchEmpty() {
        // Empties the adapter's own list in place, then redraws it and shows the no-data state.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        emptyView.showNoData();
    }

    /**
     * A multi-type adapter for the level 3 list: type 0 and type 2 rows use the item layout, and
     * type 1 letter rows reuse the header layout.
     */
    public class ContactAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        public ContactAdapter(List<MultiItemEntity> data) {
            super(data);
            //0：成员，1：字母分组，2：联系人账号
            addItemType(0, R.layout.item_share_content);
            addItemType(1, R.layout.layout_head_share);
            addItemType(2, R.layout.item_share_content);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            // Members are shown by user name and avatar, with the same check-mark rule and index
            // offset as the recent-contact rows.
            if (item.getItemType() == 0) {
                MemberBean bean = (MemberBean) item;
                helper.setText(R.id.tv_user_name, bean.getUserName());
                HeadImageView headImageView = helper.getView(R.id.civ_portrait);
                headImageView.loadBuddyAvatar(bean.getId());
                helper.setGone(R.id.img_share_check, isSelectMode);
                int index = helper.getAdapterPosition() - 1;
                helper.getView(R.id.img_share_check).setSelected(selectSet.contains(index));
            } else if (item.getItemType() == 2) {
                // Account items look up their display name and avatar from the account id string.
                MultiItemResult result = (MultiItemResult) item;
                String id = (String) result.getData();
                String name = UserInfoHelper.getUserName(id);
                helper.setText(R.id.tv_user_name, name);
                HeadImageView headImageView = helper.getView(R.id.civ_portrait);
                headImageView.loadBuddyAvatar(id);
                helper.setGone(R.id.img_share_check, isSelectMode);
                int index = helper.getAdapterPosition() - 1;
                helper.getView(R.id.img_share_check).setSelected(selectSet.contains(index));
            } else {
                // Letter rows hide the entry row and show only the group letter.
                SharePresenter.ContactsLetter letter = (SharePresenter.ContactsLetter) item;
                helper.setGone(R.id.tv_new_chat, false)
                        .setText(R.id.tv_current, letter.getLetter());
            }
        }
    }
}
