/*
 * Lets the user pick where to share something, at one of three levels given in the arguments: 1
 * lists recent chats, 2 lists joined teams, and any other value lists contacts. initView builds
 * the matching adapter and asks SharePresenter for data, which comes back through the
 * RecentTeamView callbacks. A tap in normal mode shares at once through mPresenter.share with a
 * team flag. The bar button turns on multi-select, where taps toggle entries in selectedPositions
 * and a second press shares them all and finishes the activity. Header links open this fragment
 * again at level 3 or 2 via start.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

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

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.chat.CardBean;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.contacts.Contact;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.constact.RecentTeamContact;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.presenter.SharePresenter;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.base.BaseFragment;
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

public class ShareSelectionFragment extends BaseFragment<SharePresenter> implements RecentTeamContact.RecentTeamView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    /**
     * Declared as a TextView and used as a text button. It switches into multi-select and then
     * shows the selected count as "完成(n)".
     */
    @BindView(R.id.img_bar_right)
    TextView imgBarRight;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * Search bar container, hidden only at level 2.
     */
    @BindView(R.id.ll_search)
    View searchView;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    private RecyclerEmptyHelper statusView;
    /**
     * Holds whichever adapter the setup method built. It is raw-typed so the callbacks can pass
     * recent contacts, teams or contact entities to setNewData.
     */
    private BaseQuickAdapter adapter;
    /**
     * Read from the arguments: 1 means recent chats, 2 means teams, and anything else means
     * contacts.
     */
    private int level;
    /**
     * When true, the bar button is invisible at levels 1 and 3 and the contacts list gets no
     * header. Multi-select cannot then be entered from the bar.
     */
    private boolean singleSelectMode;
    private boolean multiSelectMode;
    /**
     * Data indices of the checked rows, not counting the header row. They are cleared when new
     * search data arrives or multi-select is left.
     */
    private Set<Integer> selectedPositions;

    /**
     * The argument keys written here are the ones initView reads back. The fragment must be
     * created this way because initView dereferences getArguments() directly.
     */
    public static ShareSelectionFragment newInstance(int level, boolean singleSelectMode) {
        Bundle args = new Bundle();
        args.putInt("level", level);
        args.putBoolean("isSingleSelectMode", singleSelectMode);
        ShareSelectionFragment fragment = new ShareSelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_share_selection;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        level = getArguments().getInt("level");
        singleSelectMode = getArguments().getBoolean("isSingleSelectMode", false);
        selectedPositions = new HashSet<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (level == 1) {//初始状态
            tvBarTitle.setText("选择一个聊天");
            imgBarRight.setVisibility(singleSelectMode ? View.INVISIBLE : View.VISIBLE);
            setupRecentContacts();
        } else if (level == 2) {//选择群组
            searchView.setVisibility(View.GONE);
            tvBarTitle.setText("选择群聊");
            tvBack.setVisibility(View.VISIBLE);
            imgBack.setVisibility(View.INVISIBLE);
            setupTeams();
        } else {
            imgBarRight.setVisibility(singleSelectMode ? View.INVISIBLE : View.VISIBLE);
            tvBarTitle.setText("选择联系人");
            setupContacts();
        }
        // Each keystroke toggles the hint and sends the full current text to the presenter,
        // including an empty string once the field is cleared.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String search = etSearch.getText().toString();
                if (!TextUtils.isEmpty(search)) {
                    tvSearch.setVisibility(View.INVISIBLE);
                } else {
                    tvSearch.setVisibility(View.VISIBLE);
                }
                mPresenter.search(search);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Built after the adapter is attached. It shows loading until a callback switches it to
        // empty or error.
        statusView = new RecyclerEmptyHelper.Builder(getContext(), recyclerView)
                .setEmptyText(level == 1 ? "暂无最近联系人" : level == 2 ? "您没有加入任何一个群组" : "找不到好友").build();
        statusView.showLoading();
    }

    /**
     * Single-item adapter for recent sessions, with one header row that opens the contact picker.
     */
    private void setupRecentContacts() {
        BaseQuickAdapter<RecentContact, BaseViewHolder> adapter = new BaseQuickAdapter<RecentContact, BaseViewHolder>(R.layout.olditem_share_content) {
            @Override
            protected void convert(BaseViewHolder helper, RecentContact item) {
                bindRecent(helper, item);
            }

            protected void bindRecent(BaseViewHolder helper, RecentContact recent) {
                helper.setText(R.id.tv_user_name, UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType()));
                // The check icon is visible only while multi-select is on; otherwise it is gone.
                helper.setGone(R.id.img_share_check, multiSelectMode);
                // Converts the adapter row to a data index by removing the one header. For
                // example, the first recent chat at adapter position 1 maps to index 0 in
                // selectedPositions.
                int position = helper.getAdapterPosition() - 1;
                helper.getView(R.id.img_share_check).setSelected(selectedPositions.contains(position));
                HeadImageView civ_portrait = helper.getView(R.id.civ_portrait);
                // Team sessions get the fixed group drawable; every other session type loads the
                // avatar by contact id.
                if (recent.getSessionType() == SessionTypeEnum.Team) {
                    civ_portrait.setImageResource(R.drawable.nim_avatar_group);
                } else {
                    civ_portrait.loadBuddyAvatar(recent.getContactId());
                }
            }
        };
        //添加最近联系人列表头部
        View headView = View.inflate(getContext(), R.layout.oldlayout_head_share, null);
        ((View) headView.findViewById(R.id.tv_new_chat)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the contacts level and keeps the current single-select setting.
                start(ShareSelectionFragment.newInstance(3, singleSelectMode));
            }
        });
        adapter.addHeaderView(headView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (multiSelectMode) {
                    toggleSelection(position);
                } else {
                    // Reads the field rather than the callback's adapter. The field is assigned
                    // further down in this method, before any tap can arrive.
                    RecentContact item = (RecentContact) ShareSelectionFragment.this.adapter.getData().get(position);
                    String sessionId = item.getContactId();
                    // Only P2P sessions are shared as a person; every other session type is shared
                    // with the team flag set.
                    if (item.getSessionType() == SessionTypeEnum.P2P) {
                        mPresenter.share(sessionId, false);
                    } else {
                        mPresenter.share(sessionId, true);
                    }
                }
            }
        });
        // Keeps the header visible even when the empty view is shown.
        adapter.setHeaderAndEmpty(true);
        this.adapter = adapter;
        mPresenter.getRecentContact();
    }

    /**
     * Team list with no header, and the check icon is always gone, so a tap always shares straight
     * to that team.
     */
    private void setupTeams() {
        BaseQuickAdapter<Team, BaseViewHolder> adapter = new BaseQuickAdapter<Team, BaseViewHolder>(R.layout.olditem_share_content) {
            @Override
            protected void convert(BaseViewHolder helper, Team item) {
                bindTeam(helper, item);
            }

            protected void bindTeam(BaseViewHolder helper, Team team) {
                helper.setText(R.id.tv_user_name, team.getName());
                HeadImageView civ_portrait = helper.getView(R.id.civ_portrait);
                helper.setGone(R.id.img_share_check, false);
                civ_portrait.loadTeamIconByTeam(team);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Team item = (Team) adapter.getItem(position);
                mPresenter.share(item.getId(), true);
            }
        });
        this.adapter = adapter;
        mPresenter.queryTeamList();
    }

    private void setupContacts() {
        // Contacts use the multi-type adapter, starting empty until queryPartList answers.
        BaseQuickAdapter<MultiItemEntity, BaseViewHolder> adapter = new ShareSelectionFragment.ContactAdapter(new ArrayList<>());
        if (!singleSelectMode) {
            //添加头部
            View headView = View.inflate(getContext(), R.layout.oldlayout_head_share, null);
            ((View) headView.findViewById(R.id.tv_current)).setVisibility(View.GONE);
            TextView tvNewChat = headView.findViewById(R.id.tv_new_chat);
            tvNewChat.setText("选择一个群");
            tvNewChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the team picker at level 2.
                    start(ShareSelectionFragment.newInstance(2, singleSelectMode));
                }
            });
            adapter.addHeaderView(headView);
        }
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);
        // The lambda passes both the outer adapter and the callback's adapter. Only the first is
        // used to read the item.
        adapter.setOnItemClickListener((adapter1, view, position) -> onContactItemClick(adapter, adapter1, view, position));
        this.adapter = adapter;
        mPresenter.queryPartList();
    }

    /**
     * Acts only on item types 0 (Contact) and 2 (MultiItemResult); type 1 section rows do nothing.
     */
    private void onContactItemClick(BaseQuickAdapter adapter, BaseQuickAdapter adapter1, View view, int position) {
        MultiItemEntity entity = (MultiItemEntity) adapter.getItem(position);
        if (entity.getItemType() == 0 || entity.getItemType() == 2) {
            if (multiSelectMode) {
                toggleSelection(position);
            } else {
                String imAccid;
                String userPosition = null;
                String userName;
                // A Contact shares its user_id, and its role_name becomes the card content. The
                // MultiItemResult branch leaves userPosition null, so the card content is set to
                // null there.
                if (entity instanceof Contact) {
                    Contact contact = (Contact) entity;
                    imAccid = contact.getUser_id();
                    userName = contact.getUser_name();
                    mPresenter.share(imAccid, false);
                    userPosition = contact.getRole_name();//名片内容使用role_name
                } else {
                    MultiItemResult multiItemResult = (MultiItemResult) entity;
                    userName = UserInfoHelper.getUserName(multiItemResult.getData().toString());
                    mPresenter.share(multiItemResult.getData().toString(), false);
                }
                // Fills the business card held by the host. The host must be a
                // ShareSelectionActivity, or this cast throws.
                if (getActivity() != null) {
                    CardBean cardBean = ((ShareSelectionActivity) getActivity()).card;
                    if (cardBean != null) {
                        cardBean.setName(userName);
                        cardBean.setContent(userPosition);
                    }
                }
            }
        }
    }

    /**
     * position is a data index. The refresh adds 1 to reach the row behind the header. For
     * example, tapping data index 2 twice adds it and then removes it, and the label goes "完成(1)"
     * then "完成(0)".
     */
    private void toggleSelection(int position) {
        //列表带一个头部，刷新位置需加1
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position);
            adapter.notifyItemChanged(position + 1);
        } else {
            selectedPositions.add(position);
            adapter.notifyItemChanged(position + 1);
        }
        imgBarRight.setText("完成(" + selectedPositions.size() + ")");
    }

    @OnClick(R.id.img_bar_right)
    public void onClick(View view) {
        // First press: enters multi-select and rebinds every row so the check icons appear. The
        // back icon is swapped for the text back, which back() then routes to leaving
        // multi-select.
        if (!multiSelectMode) {
            view.setSelected(true);
            multiSelectMode = true;
            adapter.notifyDataSetChanged();
            imgBarRight.setText("完成(" + selectedPositions.size() + ")");
            tvBack.setVisibility(View.VISIBLE);
            imgBack.setVisibility(View.INVISIBLE);
        } else {
            // With nothing selected, this only shows a toast and stays in multi-select.
            if (selectedPositions.size() == 0){
                ToastUtils.showToast(getContext(), "请选择分享的好友");
                return;
            }
            // Walks the data in order and appends an id and a team flag for each selected index,
            // so both lists stay aligned. For example, the selection {0,2} over [team A, person B,
            // person C] gives ids [A, C] and flags [true, false]. The activity finishes right
            // after the share call.
            List accIds = new ArrayList<>();
            List<Boolean> teamFlags = new ArrayList<>();
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (selectedPositions.contains(i)) {
                    Object object = adapter.getData().get(i);
                    if (object instanceof RecentContact) {
                        RecentContact contact = (RecentContact) object;
                        accIds.add(contact.getContactId());
                        teamFlags.add(contact.getSessionType() == SessionTypeEnum.Team);
                    } else if (object instanceof Contact) {
                        accIds.add(((Contact) object).getUser_id());
                        teamFlags.add(false);
                    } else if (object instanceof MultiItemResult) {
                        // The MultiItemResult payload goes into the raw list as it is.
                        accIds.add(((MultiItemResult) object).getData());
                        teamFlags.add(false);
                    }
                }
            }
            mPresenter.share(accIds, teamFlags);
            getActivity().finish();
        }
    }

    @Override
    protected boolean isOpenSwipe() {
        return false;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Only levels 1 and 3 in multi-select are intercepted; everything else uses the default
        // back handling.
        if ((level!=1&&level!=3)||!multiSelectMode){
            return super.onBackPressedSupport();
        }
        // Leaves multi-select: the selection is dropped, the label goes back to "多选" and the icon
        // back arrow returns.
        multiSelectMode = false;
        adapter.notifyDataSetChanged();
        selectedPositions.clear();
        imgBarRight.setText("多选");
        tvBack.setVisibility(View.INVISIBLE);
        imgBack.setVisibility(View.VISIBLE);
        return true;
    }

    @OnClick({R.id.img_back, R.id.tv_back})
    public void back() {
        // In multi-select this just leaves that mode. Otherwise level 1, or level 3 in
        // single-select mode, finishes the activity. Level 3 in normal mode, which was pushed from
        // level 1, and level 2 both pop back.
        if (level == 1||level==3) {
            if (multiSelectMode){
                onBackPressedSupport();
            }else if (level == 1||singleSelectMode){
                getActivity().finish();
            }else {
                pop();
            }
        } else {
            pop();
        }
    }

    @Override
    public void showRecentContacts(List<RecentContact> items) {
        // An empty or null list shows the empty view, but the list is still handed to the adapter.
        if (items == null || items.size() == 0) {
            statusView.showEmpty();
        }
        adapter.setNewData(items);
    }

    @Override
    public void showTeams(List<Team> teamItems) {
        if (teamItems == null || teamItems.size() == 0) {
            statusView.showEmpty();
        }
        adapter.setNewData(teamItems);
    }

    @Override
    public void showFriendItems(List<MultiItemEntity> friendItems) {
        if (friendItems == null || friendItems.size() == 0) {
            statusView.showEmpty();
        }
        adapter.setNewData(friendItems);
    }

    /**
     * Shows the error state and leaves the list unchanged.
     */
    @Override
    public void clearRecent() {
        statusView.showError();
    }

    /**
     * Selection is reset because the old indices no longer refer to the same rows once the data is
     * replaced.
     */
    @Override
    public void showRecentChats(List<RecentContact> recentItems) {
        clearSelection();
        adapter.setNewData(recentItems);
    }

    @Override
    public void showTeamItems(List<MultiItemEntity> groupItems) {
        clearSelection();
        // Replaces the data in the same way as showRecentChats, after resetting the selection and
        // count.
        adapter.setNewData(groupItems);
    }

    private void clearSelection() {
        selectedPositions.clear();
        if (multiSelectMode) {
            imgBarRight.setText("完成(0)");
        }
    }

    @Override
    public void clearTeams() {
        // Empties the adapter's own list in place, then redraws and shows the empty view.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        statusView.showEmpty();
    }

    //通讯录展示adapter
    public class ContactAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        /**
         * Type 0 rows are Contact entries, type 2 rows are MultiItemResult entries holding an
         * account string, and type 1 rows are letter section headers that reuse the header layout.
         */
        public ContactAdapter(List<MultiItemEntity> data) {
            super(data);
            //注册各类型item的布局
            addItemType(0, R.layout.olditem_share_content);
            addItemType(1, R.layout.oldlayout_head_share);
            addItemType(2, R.layout.olditem_share_content);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, MultiItemEntity entity) {
            if (entity.getItemType() == 0) {
                Contact contact = (Contact) entity;
                helper.setText(R.id.tv_user_name, contact.getUser_name());
                HeadImageView civ_portrait = helper.getView(R.id.civ_portrait);
                civ_portrait.loadBuddyAvatar(contact.getUser_id());
                helper.setGone(R.id.img_share_check, multiSelectMode);
                // Same header offset as the recent list: the adapter row minus 1 gives the data
                // index.
                int position = helper.getAdapterPosition() - 1;
                helper.getView(R.id.img_share_check).setSelected(selectedPositions.contains(position));
            } else if (entity.getItemType() == 2) {
                MultiItemResult result = (MultiItemResult) entity;
                // The payload is cast to String and used both for the name lookup and for the
                // avatar.
                String imAccid = (String) (result.getData());
                String userName = UserInfoHelper.getUserName(imAccid);
                helper.setText(R.id.tv_user_name, userName);
                HeadImageView civ_portrait = helper.getView(R.id.civ_portrait);
                civ_portrait.loadBuddyAvatar(imAccid);
                helper.setGone(R.id.img_share_check, multiSelectMode);
                int position = helper.getAdapterPosition() - 1;
                helper.getView(R.id.img_share_check).setSelected(selectedPositions.contains(position));
            } else {
                // Section rows hide the link and show the letter in tv_current.
                SharePresenter.SectionHeader header = (SharePresenter.SectionHeader) entity;
                helper.setGone(R.id.tv_new_chat, false)
                        .setText(R.id.tv_current, header.getLetter());
            }
        }
    }
}
