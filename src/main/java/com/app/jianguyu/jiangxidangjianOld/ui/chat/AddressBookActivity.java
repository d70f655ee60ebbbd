/*
 * Runs the address-book screen: a header of entry points for the user's unit, with a multi-type
 * list of contacts and friend suggestions below it. initView builds the header and adapter, then
 * asks AddressBookPresenter for the list, which it hands back through notifyDataChanged. When the
 * user's post type is non-zero it also requests official group chats, answered by
 * listOfficialGroupChatSuccess. The isNeedCurrentUnitGroupCreate flag is shared state: that
 * callback, an event bus event and the unit-people screen's result all write it, and it is passed
 * back to that screen when the organization entry is opened.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.event.KeyedHistory;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.chat.FriendBean;
import com.app.jianguyu.jiangxidangjianOld.bean.chat.GroupChatBean;
import com.app.jianguyu.jiangxidangjianOld.bean.unit.UnitLevelBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.nim.main.activity.TeamListActivity;
import com.app.jianguyu.jiangxidangjianOld.nim.session.SessionHelper;
import com.app.jianguyu.jiangxidangjianOld.ui.branch.BranchCommitteeActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.constact.OfficialGroupChatContact;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.presenter.AddressBookPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.PartyUnitInfoActivity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guideview.GuideBuilder;
import com.guideview.LightType;
import com.guideview.component.GuideComponent;
import com.evverio.component.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.SpUtils;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.SystemMessageService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/old/addressBook")
public class AddressBookActivity extends BaseActivity<AddressBookPresenter> implements View.OnClickListener,
        OfficialGroupChatContact.OfficialGroupChatView {
    /**
     * Item-type codes carried by each MultiItemResult. ContactAdapter maps each code to a row
     * layout, and the item click listener switches on them; TITLE and LETTER rows have no click
     * behaviour.
     */
    public static final int TITLE = 1;
    public static final int ADD_FRIEND = 2;
    public static final int LETTER = 3;
    public static final int CONTACT = 4;

    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * True when the current unit appears to have no official group chat yet. It defaults to false
     * and is last written by whichever of listOfficialGroupChatSuccess, onUpdateGroupEvent or
     * onActivityResult ran most recently.
     */
    private boolean isNeedCurrentUnitGroupCreate;

    /**
     * Unread system-message badge in the header, refreshed on every onResume.
     */
    TextView TvunReadSystemMsg;

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_address_book;
    }

    /**
     * Header views are assigned in initView; judgeUpAndDownUnit, notifyDataChanged and showGuide
     * all read them, so initView must have run first.
     */
    View headView;
    TextView tv_contacts_down;
    ImageView iv_contacts_up, iv_contacts_down;
    View view_contacts_up, view_contacts_down;
    TextView tv_contacts_organization;
    TextView tv_contacts_leader;
    TextView tv_contacts_up;
    TextView tv_party_information;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("通讯录");

        // Inflated with no parent because the adapter attaches it as its header view below.
        headView = View.inflate(this, com.app.jianguyu.jiangxidangjian.R.layout.oldhead_address_book, null);
        TextView tvC = headView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_contacts_company);
        tvC.setText(UserSessionManager.getInstance().getUnitName());
        headView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_contacts_organization).setOnClickListener(this);
        tv_contacts_organization = headView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_contacts_organization);
        tv_contacts_leader = headView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_contacts_leader);
        tv_contacts_leader.setOnClickListener(this);
        tv_contacts_up = headView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_contacts_up);
        TvunReadSystemMsg = headView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.rtv_num);
        tv_contacts_up.setOnClickListener(this);
        iv_contacts_up = headView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.iv_contacts_up);
        view_contacts_up = headView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.view_contacts_up);
        view_contacts_down = headView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.view_contacts_down);
        tv_contacts_down = headView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_contacts_down);
        tv_contacts_down.setOnClickListener(this);
        iv_contacts_down = headView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.iv_contacts_down);
        tv_party_information = headView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_party_information);
        tv_party_information.setOnClickListener(this);
        headView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_contacts_addfriendx).setOnClickListener(this);
        headView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_contacts_groupchat).setOnClickListener(this);
        // Starts only after every up/down view is assigned, because the success callback changes
        // their visibility.
        judgeUpAndDownUnit();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        contactAdapter = new ContactAdapter();
        contactAdapter.addHeaderView(headView);
        recyclerView.setAdapter(contactAdapter);

        contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // CONTACT rows carry a user id String and open a one-to-one chat. ADD_FRIEND rows
                // carry a FriendBean and open that user's personal centre. Any other type does
                // nothing.
                MultiItemResult result = (MultiItemResult) adapter.getItem(position);
                int itemType = result.getItemType();
                switch (itemType) {
                    case CONTACT:
                        SessionHelper.startP2PSession(AddressBookActivity.this, ((String) result.getData()));
                        break;
                    case ADD_FRIEND:
                        FriendBean friend = (FriendBean) result.getData();
                        ARouter.getInstance().build("/old/personalCenter").withString("userId", friend.getUserId()).navigation();
                        break;
                }
            }
        });

        contactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemResult result = (MultiItemResult) adapter.getItem(position);
                int id = view.getId();
                // Only the add button of an ADD_FRIEND row is handled. It is hidden and the row's
                // tip shows the sent text before the presenter sends the request. bindItem
                // restores both views, so this state lasts only until the row is bound again.
                if (id == com.app.jianguyu.jiangxidangjian.R.id.tv_agree) {
                    int itemType = result.getItemType();
                    if (itemType == ADD_FRIEND) {
                        FriendBean friend = (FriendBean) result.getData();
                        view.setVisibility(View.GONE);
                        TextView tvTip = ((View) view.getParent()).findViewById(com.netease.nim.uikit.R.id.tv_tip);
                        tvTip.setVisibility(View.VISIBLE);
                        tvTip.setText("已发送");
                        mPresenter.addFriend(friend);
                    }
                }
            }
        });

        // The presenter answers through notifyDataChanged. With post type 0 the official group
        // list is never requested, so the flag stays false unless an event or the unit-people
        // result changes it.
        mPresenter.loadFriend();

        if (UserSessionManager.getInstance().getPostType() != 0) {
            mPresenter.listOfficialGroupChat();
        }

    }

    /**
     * Sends the session's phone, token and unit id to ask whether the unit has upper and lower
     * units. Any non-zero hasUpper or hasDown reveals the matching text, arrow and divider; on
     * failure the views are left as they are.
     */
    private void judgeUpAndDownUnit() {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().judgeUpAndDownUnit(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(), UserSessionManager.getInstance().getUnitId()), new HttpSubscriber<UnitLevelBean>(this) {

            @Override
            public void onSuccess(UnitLevelBean o) {
                applyUnitLevel((UnitLevelBean) o);
            }
            private void applyUnitLevel(UnitLevelBean result) {
                if (!(result.getHasUpper() == 0)) {
                    tv_contacts_up.setVisibility(View.VISIBLE);
                    iv_contacts_up.setVisibility(View.VISIBLE);
                    view_contacts_up.setVisibility(View.VISIBLE);
                }
                if (!(result.getHasDown() == 0)) {
                    view_contacts_down.setVisibility(View.VISIBLE);
                    tv_contacts_down.setVisibility(View.VISIBLE);
                    iv_contacts_down.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    /**
     * Bound through the generated binding; closes the screen from the back button.
     */
    @OnClick(com.netease.nim.uikit.R.id.img_back)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.netease.nim.uikit.R.id.img_back) {
            finish();
        }
    }

    /**
     * Opens the search screen from the search bar.
     */
    @OnClick(com.app.jianguyu.jiangxidangjian.R.id.ll_search)
    public void onViewClicked() {
        ARouter.getInstance().build("/old/searchCommunity").navigation();
    }

    private ContactAdapter contactAdapter;

    /**
     * The header title depends on whether the presenter reports any friends, and setNewData
     * replaces the whole list rather than appending to it.
     */
    @Override
    public void notifyDataChanged(List<MultiItemResult> list) {
        TextView tvTitle = headView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_address_title);
        tvTitle.setText(mPresenter.isHasFriend() ? "常用联系和好友" : "你还没有好友，你可能想要认识");
        contactAdapter.setNewData(list);
    }

    /**
     * Dispatches clicks from the header entries registered in initView.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case com.app.jianguyu.jiangxidangjian.R.id.tv_contacts_organization:

                // Opens the unit-people screen for the current unit, passing the flag, fromType
                // "address", type 0 and a breadcrumb list that starts with this screen's title.
                // Request code 1 lets onActivityResult read the updated flag back.
                ArrayList<String> titleList = new ArrayList<String>();
                titleList.add("通讯录");
                ARouter.getInstance().build("/old/unitPeople").withString("unitName", UserSessionManager.getInstance().getUnitName())
                        .withString("unitId", UserSessionManager.getInstance().getUnitId()).withBoolean("isNeedCurrentUnitGroupCreate", isNeedCurrentUnitGroupCreate)
                        .withString("fromType", "address").withInt("type", 0).withStringArrayList("unitNameList", titleList)
                        .navigation(this, 1);
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.tv_contacts_leader:
                startActivity(new Intent(this, BranchCommitteeActivity.class));
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.tv_contacts_groupchat:
                TeamListActivity.start(this, 131074);
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.tv_contacts_addfriendx:
                SystemMessageActivity.start(this);
                break;
            // The up and down entries open the same unit-structure route, with type 1 and type 2
            // respectively.
            case com.app.jianguyu.jiangxidangjian.R.id.tv_contacts_up:
                ARouter.getInstance().build("/old/unitStructure").withInt("type", 1).navigation();
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.tv_contacts_down:
                ARouter.getInstance().build("/old/unitStructure").withInt("type", 2).navigation();
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.tv_party_information:
                startActivity(new Intent(this, PartyUnitInfoActivity.class));
                break;


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with RESULT_OK is handled. The flag takes the returned extra, or false if
        // the extra is absent.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    isNeedCurrentUnitGroupCreate = data.getBooleanExtra("isNeedCurrentUnitGroupCreate", false);
                }
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGroupEvent(KeyedHistory event) {
        // Only sequence 0 sets the flag; other sequences are ignored. Delivery happens on the main
        // thread.
        if (event.getSequence() == 0) {
            isNeedCurrentUnitGroupCreate = true;
        }
    }

    @Override
    public void listOfficialGroupChatSuccess(List<GroupChatBean> list) {
        // A null list leaves the flag unchanged.
        if (list == null) {
            return;
        }
        // The flag starts true and is cleared if any group's unit id equals the session unit id.
        // For example, with unit "A" and groups for "B" then "A", the loop stops at the second
        // group with the flag false. An empty list leaves it true.
        isNeedCurrentUnitGroupCreate = true;
        for (GroupChatBean groupChatBean : list) {
            if (UserSessionManager.getInstance().getUnitId().equals(groupChatBean.getUnitId())) {
                isNeedCurrentUnitGroupCreate = false;
                break;
            }
        }
        // The first-visit preference is keyed by phone number and defaults to true. It is written
        // false right after this check whether or not the guide showed, so the guide can appear
        // only on that phone's first successful group-list response.
        if (isNeedCurrentUnitGroupCreate && SpUtils.getBoolean2(this, "isFirstInAddress" + UserSessionManager.getInstance().getUserPhone(), true)) {
            showGuide();
        }
        SpUtils.putValue(this, "isFirstInAddress" + UserSessionManager.getInstance().getUserPhone(), false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so the badge reflects messages handled on the system-message
        // screen. INVISIBLE keeps the badge's space, and a non-zero count is formatted in the
        // default locale.
        int unreadCount = NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountBlock();
        if (unreadCount == 0) {
            TvunReadSystemMsg.setVisibility(View.INVISIBLE);
        } else {
            TvunReadSystemMsg.setVisibility(View.VISIBLE);
            TvunReadSystemMsg.setText(String.format(Locale.getDefault(), "%d", unreadCount));
        }

    }

    /**
     * Inflated against the decor view only for layout parameters; attachToRoot is false and
     * GuideComponent hosts it. The overlay highlights the organization entry with a rectangle.
     */
    private void showGuide() {
        View inflate = LayoutInflater.from(this).inflate(com.app.jianguyu.jiangxidangjian.R.layout.oldlayout_decor_create_group, (ViewGroup) getWindow().getDecorView(), false);
        new GuideBuilder(this).addHighlight(tv_contacts_organization, new GuideComponent(inflate)).setLightType(LightType.Rectangle).build().show();
    }

    /**
     * Static, so it holds no reference to the activity. Each item type gets one layout, and
     * convert delegates all binding to bindItem.
     */
    private static class ContactAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {
        @Override
        protected void convert(BaseViewHolder helper, MultiItemResult item) {
            bindItem(helper, item);
        }

        public ContactAdapter() {
            // Starts empty; rows arrive only through setNewData.
            super(new ArrayList<MultiItemResult>());
            addItemType(TITLE, com.app.jianguyu.jiangxidangjian.R.layout.olditem_search_title);
            addItemType(ADD_FRIEND, com.app.jianguyu.jiangxidangjian.R.layout.olditem_system_message);
            addItemType(CONTACT, com.app.jianguyu.jiangxidangjian.R.layout.olditem_share_content);
            addItemType(LETTER, com.app.jianguyu.jiangxidangjian.R.layout.oldlayout_head_share);

        }

        protected void bindItem(BaseViewHolder helper, MultiItemResult item) {
            switch (item.getItemType()) {

                case TITLE:
                    String title = (String) item.getData();
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_title, title);
                    break;
                // For a friend suggestion, a type of 0 shows a fixed label in the content line;
                // any other type shows the unit name.
                case ADD_FRIEND:
                    FriendBean friend = (FriendBean) item.getData();
                    HeadImageView imageView = helper.getView(com.app.jianguyu.jiangxidangjian.R.id.civ_portrait);
                    imageView.loadBuddyAvatar(friend.getUserId(), friend.getUserName());
                    helper.setText(com.gtlm.app.comm.R.id.tv_user_name, friend.getUserName());
                    helper.setText(com.netease.nim.uikit.R.id.tv_content, friend.getType() == 0 ? "问答达人" : friend.getUnitName());
                    // Resets the tip and the add button, undoing the state that onItemChildClick
                    // sets when a row is recycled or rebound.
                    helper.setGone(com.netease.nim.uikit.R.id.tv_tip, false);

                    helper.setVisible(com.app.jianguyu.jiangxidangjian.R.id.tv_agree, true).setText(com.app.jianguyu.jiangxidangjian.R.id.tv_agree, "添加");
                    // Without this registration, onItemChildClick never fires for the add button.
                    helper.addOnClickListener(com.app.jianguyu.jiangxidangjian.R.id.tv_agree);
                    break;
                case CONTACT:
                    // The display name comes from UserInfoHelper using the user id, so a contact
                    // row stores only the id. The selection check icon from the shared layout is
                    // hidden here.
                    String userId = (String) item.getData();
                    String displayName = UserInfoHelper.getUserDisplayName(userId);
                    helper.setText(com.gtlm.app.comm.R.id.tv_user_name, displayName);
                    HeadImageView portrait = helper.getView(com.app.jianguyu.jiangxidangjian.R.id.civ_portrait);
                    portrait.loadBuddyAvatar(userId, displayName);
                    helper.setGone(com.app.jianguyu.jiangxidangjian.R.id.img_share_check, false);
                    break;
                case LETTER:
                    // Reuses a header layout, hiding its new-chat view and showing only the
                    // letter.
                    String letter = (String) item.getData();
                    helper.setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_new_chat, false).setText(com.gtlm.app.comm.R.id.tv_current, letter);
                    break;
            }

        }

    }

}
