/*
 * Shows one list that mixes NIM system verification messages, recommended friends, section titles
 * and "more" rows, and lets the user accept requests, send friend requests, open profiles or
 * delete messages. At startup the routed isAll flag decides whether the presenter runs
 * loadMessages(true) alone or loadMessages(false) plus the friend recommendation load. The list is
 * filled only when notifyDataChanged is called: it merges the rows, orders them by type group and
 * hands them to MessageAdapter. Row clicks are dispatched by item type, and notifyMesssage redraws
 * the single row that holds a given message object. The system message unread count is reset when
 * the screen resumes and again when it stops.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.chat.FriendBean;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.main.helper.MessageHelper;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.constact.SystemMessageContact;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.presenter.ChatMessagePresenter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Route(path = "/old/systemMessage")
public class SystemMessageActivity extends BaseActivity<ChatMessagePresenter> implements SystemMessageContact.SystemMessageView {
    /**
     * These item type codes are used by MultiItemResult.getItemType and by the adapter's layout
     * mapping. Their numeric values also drive the group ordering in notifyDataChanged.
     */
    public static final int MESSAGE = 1;
    public static final int FRIEND = 2;
    public static final int TITLE = 3;
    public static final int MORE = 4;

    @BindView(R.id.img_bar_right)
    ImageView imgBarRight;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MessageAdapter messageAdapter;
    private Context mContext;
    /**
     * Set by ARouter injection in initView from the "isAll" intent extra; the MORE row reopens
     * this screen with it set to true.
     */
    @Autowired
    boolean isAll;

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldsystem_notification_message_activity;

    }

    /**
     * Opens the screen with no extras and with CLEAR_TOP, so injection finds no extra and isAll
     * keeps Java's default of false.
     */
    public static void start(Context context) {
        start(context, null, true);
    }

    /**
     * SINGLE_TOP is always added, so an instance already on top is reused instead of stacked.
     * withNewTask only adds CLEAR_TOP, which finishes activities above an existing instance; no
     * NEW_TASK flag is set.
     */
    public static void start(Context context, Intent extras, boolean withNewTask) {
        Intent intent = new Intent();
        intent.setClass(context, SystemMessageActivity.class);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (withNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }


        // Caller extras are merged into the intent, which is the only way isAll reaches this
        // screen through start.
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // mContext must be assigned before addHeaderView, which inflates the header with it.
        mContext = this;
        tvBarTitle.setText("新的好友");
        // Injection must run before the isAll check at the end of this method; otherwise that
        // check would always see false.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before addHeaderView, which attaches the header to it.
        messageAdapter = new MessageAdapter();
        recyclerView.setAdapter(messageAdapter);
        addHeaderView();
        // Pull-to-refresh and load-more gestures are both turned off here, though
        // notifyDataChanged still calls finishRefresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter subtracts the header count before calling this listener, so position
                // indexes getData() directly.
                MultiItemResult multiItemResult = (MultiItemResult) messageAdapter.getData().get(position);
                if (view.getId() == com.app.jianguyu.jiangxidangjian.R.id.tv_agree) {
                    if (multiItemResult.getItemType() == MESSAGE) {
                        SystemMessage message = (SystemMessage) multiItemResult.getData();
                        // The button is hidden and the tip shows a sending text at once, before
                        // the presenter reports a result. The tip is found through the button's
                        // parent, so tv_tip must be a sibling of tv_agree in the row layout.
                        view.setVisibility(View.GONE);
                        View parent = (View) view.getParent();
                        TextView viewById = parent.findViewById(R.id.tv_tip);
                        viewById.setVisibility(View.VISIBLE);
                        viewById.setText(com.app.jianguyu.jiangxidangjian.R.string.team_apply_sending);
                        mPresenter.onAgree(message);
                    } else if (multiItemResult.getItemType() == FRIEND) {
                        // Friend rows get the same immediate swap, but the tip shows a fixed sent
                        // label and the presenter's addFriend is called instead.
                        FriendBean message = (FriendBean) multiItemResult.getData();
                        view.setVisibility(View.GONE);
                        View parent = (View) view.getParent();
                        TextView viewById = parent.findViewById(R.id.tv_tip);
                        viewById.setVisibility(View.VISIBLE);
                        viewById.setText("已发送");
                        mPresenter.addFriend(message);
                    }
                }
            }
        });
        messageAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemResult multiItemResult = (MultiItemResult) messageAdapter.getData().get(position);
                // Only message rows offer deletion. Long presses on other rows are still consumed,
                // because true is returned for every row.
                if (multiItemResult.getItemType() == MESSAGE) {
                    SystemMessage message = (SystemMessage) multiItemResult.getData();
                    showLongClickMenu(message, position);
                }
                return true;
            }
        });
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemResult multiItemResult = (MultiItemResult) messageAdapter.getData().get(position);
                // FRIEND opens the profile route for that user's id. MORE opens this same route
                // with isAll set to true; because it goes through ARouter and not start, none of
                // start's flags apply. MESSAGE and TITLE rows ignore plain clicks.
                switch (multiItemResult.getItemType()) {
                    case FRIEND:
                        FriendBean friendBean = (FriendBean) multiItemResult.getData();
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/personalCenter")
                                .withString("userId", friendBean.getUserId())
                                .navigation();

                        break;
                    case MORE:
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/systemMessage")
                                .withBoolean("isAll", true)
                                .navigation();
                        break;
                    default:
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // This reloads the non-isAll data set whatever isAll is. The list is cleared at
                // once, so old rows disappear until notifyDataChanged refills it.
                mPresenter.loadMessages(false);
                mPresenter.loadRecommendFriend();
                messageAdapter.getData().clear();
                messageAdapter.notifyDataSetChanged();
            }
        });
        // Neither branch fills the list directly; rows appear only when notifyDataChanged is
        // called.
        if (isAll) {
            mPresenter.loadMessages(true);
        } else {
            mPresenter.loadMessages(false);
            mPresenter.loadRecommendFriend();
        }

    }

    /**
     * The header takes adapter position 0 and opens the friend search route when tapped. It shifts
     * every data row's adapter position by one, which is why notifyMesssage adds the header count.
     */
    private void addHeaderView() {
        View header = LayoutInflater.from(mContext).inflate(com.app.jianguyu.jiangxidangjian.R.layout.oldadd_friend_header, null);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/searchFriend").navigation();
            }
        });
        messageAdapter.addHeaderView(header);
    }

    /**
     * position is the data index from the long-click listener; it is passed on unchanged to
     * adapter.remove.
     */
    private void showLongClickMenu(final SystemMessage message, final int position) {
        CustomAlertDialog alertDialog = new CustomAlertDialog(this);
        alertDialog.setTitle(com.app.jianguyu.jiangxidangjian.R.string.delete_tip);
        alertDialog.addItem(getString(com.app.jianguyu.jiangxidangjian.R.string.delete_system_message), new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                deleteSystemMessage(message, position);
            }
        });
        alertDialog.show();
    }

    /**
     * 删除消息
     */

    private void deleteSystemMessage(SystemMessage message, int position) {
        // The message is deleted from local storage by its id, then its row is removed, then a
        // success toast is shown.
        NIMClient.getService(SystemMessageService.class).deleteSystemMessage(message.getMessageId());
        // remove takes a data index and accounts for the header itself.
        messageAdapter.remove(position);
        Toast.makeText(this, com.app.jianguyu.jiangxidangjian.R.string.delete_success, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }


    @Override
    public void notifyDataChanged(List<MultiItemResult> messages, List<MultiItemResult> friends) {
        // Messages come first and friends second in this combined list, and a null list is
        // skipped. setNewData then replaces all earlier rows.
        List<MultiItemResult> multiItemResults = new ArrayList<>();
        if (messages != null) {
            multiItemResults.addAll(messages);
        }
        if (friends != null) {
            multiItemResults.addAll(friends);

        }
        // Each row's sort key is its parentType, or its own itemType when parentType is 0.
        // Collections.sort is stable, so rows with equal keys keep their combined order. For
        // example, a TITLE row with parentType 2 sorts with the FRIEND rows (key 2) and stays
        // ahead of any that were added after it, while a MESSAGE row (key 1) sorts ahead of all of
        // them.
        Collections.sort(multiItemResults, new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                return compareByType((MultiItemResult) a, (MultiItemResult) b);
            }

            public int compareByType(MultiItemResult a, MultiItemResult b) {
                int parentTypeA = a.getParentType() == 0 ? a.getItemType() : a.getParentType();
                int parentTypeB = b.getParentType() == 0 ? b.getItemType() : b.getParentType();
                return parentTypeA - parentTypeB;
            }
        });

        messageAdapter.setNewData(multiItemResults);
        refreshLayout.finishRefresh();
    }

    @Override
    public void notifyMesssage(SystemMessage message) {
        // Finds the row whose data is this exact SystemMessage object, compared by identity and
        // not equals. If no row holds that object, nothing is redrawn.
        int position = 0;
        for (Object item : messageAdapter.getData()) {
            MultiItemResult multiItemResult = (MultiItemResult) item;
            if (multiItemResult.getItemType() == MESSAGE && multiItemResult.getData() == message) {
                // adapter positions include the header view
                messageAdapter.notifyItemChanged(position + messageAdapter.getHeaderLayoutCount());
                break;
            }
            // The counter advances for every row, message or not, so position always equals the
            // data index.
            position++;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the count again on stop also covers messages that arrived while the screen was
        // visible.
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
    }

    /**
     * MESSAGE and FRIEND rows share one row layout and differ only in how they are bound. TITLE
     * and MORE rows use the search title and search more layouts.
     */
    public static class MessageAdapter extends BaseMultiItemQuickAdapter {


        public MessageAdapter() {
            // The adapter starts empty; rows are supplied later through setNewData.
            super(new ArrayList());
            addItemType(MESSAGE, com.app.jianguyu.jiangxidangjian.R.layout.olditem_system_message);
            addItemType(FRIEND, com.app.jianguyu.jiangxidangjian.R.layout.olditem_system_message);
            addItemType(TITLE, com.app.jianguyu.jiangxidangjian.R.layout.olditem_search_title);
            addItemType(MORE, com.app.jianguyu.jiangxidangjian.R.layout.olditem_search_more);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            bindItem(baseViewHolder, (MultiItemResult) o);
        }

        /**
         * Rows are recycled between messages and friends that share one layout, so each of these
         * two branches sets the visibility of both tv_agree and tv_tip explicitly.
         */
        protected void bindItem(BaseViewHolder baseViewHolder, MultiItemResult multiItemResult) {
            switch (multiItemResult.getItemType()) {
                case MESSAGE:
                    SystemMessage message = (SystemMessage) multiItemResult.getData();
                    HeadImageView headImageView = (HeadImageView) baseViewHolder.getView(com.app.jianguyu.jiangxidangjian.R.id.civ_portrait);
                    headImageView.loadBuddyAvatar(message.getFromAccount());
                    baseViewHolder.setText(com.gtlm.app.comm.R.id.tv_user_name, UserInfoHelper.getUserDisplayNameEx(message.getFromAccount(), "我"));
                    baseViewHolder.setText(R.id.tv_content, MessageHelper.getVerifyNotificationText(message));
                    // setGone(id, true) shows a view and false hides it. A message that needs no
                    // action shows neither the agree button nor the tip.
                    if (!MessageHelper.isVerifyMessageNeedDeal(message)) {
                        baseViewHolder.setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_agree, false)
                                .setGone(R.id.tv_tip, false);

                    } else {
                        baseViewHolder.setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_agree, true)
                                .setGone(R.id.tv_tip, true);
                        // An untouched request (status init) shows only the agree button. Any
                        // other status shows only the tip, filled with the outcome text.
                        if (message.getStatus() == SystemMessageStatus.init) {
                            baseViewHolder.setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_agree, true)
                                    .setGone(R.id.tv_tip, false);
                        } else {
                            baseViewHolder.setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_agree, false)
                                    .setGone(R.id.tv_tip, true);
                            baseViewHolder.setText(R.id.tv_tip, MessageHelper.getVerifyNotificationDealResult(message));
                        }
                        // The agree click is registered only for actionable messages; it feeds the
                        // child-click listener set up in initView.
                        baseViewHolder.addOnClickListener(com.app.jianguyu.jiangxidangjian.R.id.tv_agree);
                    }
                    break;
                case FRIEND:
                    FriendBean friendBean = (FriendBean) multiItemResult.getData();
                    HeadImageView headImg = (HeadImageView) baseViewHolder.getView(com.app.jianguyu.jiangxidangjian.R.id.civ_portrait);
                    headImg.setUserInfo(friendBean.getImgPath(), friendBean.getUserName(), friendBean.getSex() == 0);
                    baseViewHolder.setText(com.gtlm.app.comm.R.id.tv_user_name, friendBean.getUserName());
                    // When getType() returns 0, a fixed label is shown instead of the unit name.
                    baseViewHolder.setText(R.id.tv_content, friendBean.getType() == 0 ? "问答达人" : friendBean.getUnitName());
                    baseViewHolder.setGone(R.id.tv_tip, false);
                    // Binding a friend row always restores the button, relabels it "添加" and hides
                    // the tip. A row tapped earlier therefore shows the button again when it is
                    // rebound.
                    baseViewHolder.setVisible(com.app.jianguyu.jiangxidangjian.R.id.tv_agree, true)
                            .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_agree, "添加");
                    baseViewHolder.addOnClickListener(com.app.jianguyu.jiangxidangjian.R.id.tv_agree);
                    break;
                case TITLE:
                    baseViewHolder.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_title, (String) multiItemResult.getData());
                    break;
                case MORE:
                    // MORE rows prefix the stored text, so data "X" renders as "查看更多X".
                    baseViewHolder.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_title, "查看更多" + ((String) multiItemResult.getData()));
                    break;
            }


        }
    }


}
