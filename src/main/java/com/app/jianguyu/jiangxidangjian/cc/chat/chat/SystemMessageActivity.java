/*
 * Shows the new-friends screen: incoming friend-verification system messages and recommended
 * friends in one list, with a search header on top. initView wires the adapter and listeners, then
 * asks the presenter for data. The presenter answers through notifyDataChanged, which merges and
 * groups both lists, and through notifyMessage, which redraws one changed message row. Row buttons
 * update the row at once and hand the message or friend to the presenter to agree or to send a
 * request. Launched with isAll set, the screen loads only messages and skips recommendations.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.chat.FriendBean;
import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.app.jianguyu.jiangxidangjian.cc.chat.R2;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.constact.ChatMessageContact;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.presenter.ChatMessagePresenter;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.main.helper.MessageHelper;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 新的好友：系统验证消息与推荐好友列表
 */
@Route(path = "/chat/systemMessage")
public class SystemMessageActivity extends BaseActivity<ChatMessagePresenter> implements ChatMessageContact.View {

    /**
     * Filled from the launch intent by ARouter.inject in initView. The MORE row opens this screen
     * with it set to true.
     */
    @Autowired
    boolean isAll;

    @BindView(R2.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.img_bar_right)
    ImageView imgBarRight;

    /**
     * Item types for MessageAdapter. Their values also serve as sort keys in notifyDataChanged, so
     * this numeric order puts message rows before friend rows. MESSAGE and FRIEND share one row
     * layout.
     */
    public static final int MESSAGE = 1;

    public static final int FRIEND = 2;

    public static final int TITLE = 3;


    public static final int MORE = 4;

    private Context mContext;
    private MessageAdapter messageAdapter;


    /**
     * 启动页面
     */
    public static void start(Context context) {
        start(context, null, true);
    }

    /**
     * SINGLE_TOP is always set, so an instance already on top of the task receives the intent
     * instead of a new one being created. CLEAR_TOP is added only when clearTop is true, and the
     * one-argument start always asks for it.
     */
    public static void start(Context context, Intent extras, boolean clearTop) {
        Intent intent = new Intent();
        intent.setClass(context, SystemMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (clearTop) {
            // 如果Task栈中存在A Activity的实例，那么系统就不会创建新的实例进行重用，而是将位于A Activity上面的intent全部移除
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }


    @Override
    public int setLayoutID() {
        return R.layout.system_notification_message_activity;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mContext = this;
        tvBarTitle.setText("新的好友");
        // Must run before the isAll branch at the end of this method, or the intent's value would
        // not yet be in the field.
        ARouter.getInstance().inject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new MessageAdapter();
        recyclerView.setAdapter(messageAdapter);
        addHeaderView();
        // Pull-to-refresh and load-more are both turned off, so the refresh listener below is not
        // started by a user pull.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemResult multiItemResult = messageAdapter.getData().get(position);
                // convert registers child clicks only for tv_agree, so this check picks out the
                // agree/add button.
                if (view.getId() == R.id.tv_agree) {
                    if (multiItemResult.getItemType() == MESSAGE) {
                        SystemMessage message = (SystemMessage) multiItemResult.getData();
                        // The row changes at once: the button is hidden and its sibling tv_tip
                        // shows a result text, independent of the presenter call. A later rebind
                        // redraws the row through convert. For MESSAGE rows that reads the message
                        // status, and for FRIEND rows it shows the add button again.
                        view.setVisibility(View.GONE);
                        View parent = (View) view.getParent();
                        TextView tv = parent.findViewById(R.id.tv_tip);
                        tv.setVisibility(View.VISIBLE);
                        tv.setText("验证通过");
                        mPresenter.onAgree(message);
                    } else if (multiItemResult.getItemType() == FRIEND) {
                        FriendBean friendBean = (FriendBean) multiItemResult.getData();
                        view.setVisibility(View.GONE);
                        View parent = (View) view.getParent();
                        TextView tv = parent.findViewById(R.id.tv_tip);
                        tv.setVisibility(View.VISIBLE);
                        tv.setText("已发送");
                        mPresenter.addFriend(friendBean);
                    }
                }
            }
        });
        // Long press offers deletion only for MESSAGE rows. Returning true consumes the press for
        // every row type.
        messageAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            MultiItemResult multiItemResult = messageAdapter.getData().get(position);
            if (multiItemResult.getItemType() == MESSAGE) {
                showLongClickMenu((SystemMessage) multiItemResult.getData(), position);
            }
            return true;
        });
        // MORE reopens this route with isAll true to show the full message list. FRIEND opens that
        // user's profile by userId. MESSAGE and TITLE rows ignore a plain tap.
        messageAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemResult multiItemResult = messageAdapter.getData().get(position);
            if (multiItemResult.getItemType() == MORE) {
                ARouter.getInstance().build("/chat/systemMessage")
                        .withBoolean("isAll", true)
                        .navigation();
            } else if (multiItemResult.getItemType() == FRIEND) {
                FriendBean friendBean = (FriendBean) multiItemResult.getData();
                ARouter.getInstance().build("/base/personalCenter")
                        .withString("userId", friendBean.getUserId())
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation();
            }
        });
        // Asks for both lists again and empties the current list. notifyDataChanged later refills
        // it and calls finishRefresh.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            //刷新
            mPresenter.loadMessages(false);
            mPresenter.loadRecommendFriend();
            messageAdapter.getData().clear();
            messageAdapter.notifyDataSetChanged();
        });
        // isAll true loads messages with true and no recommendations. Otherwise it loads messages
        // with false plus recommended friends.
        if (isAll) {
            mPresenter.loadMessages(true);
        } else {
            mPresenter.loadMessages(false);
            mPresenter.loadRecommendFriend();
        }
    }

    /**
     * The header opens the friend search screen. As a header it sits above all data rows, which is
     * why notifyMessage starts counting at the header count.
     */
    private void addHeaderView() {
        View header = LayoutInflater.from(mContext).inflate(R.layout.add_friend_header, null);
        header.setOnClickListener(v -> {
            ARouter.getInstance().build("/chat/searchFriend").navigation();
        });
        messageAdapter.addHeaderView(header);
    }

    private void showLongClickMenu(final SystemMessage systemMessage, int position) {
        CustomAlertDialog alertDialog = new CustomAlertDialog(this);
        alertDialog.setTitle(R.string.delete_tip);
        alertDialog.addItem(getString(R.string.delete_system_message),
                () -> deleteSystemMessage(systemMessage, position));
        alertDialog.show();
    }

    /**
     * Deletes the message on the NIM service by its id and removes the long-pressed row locally
     * without reloading the list.
     */
    private void deleteSystemMessage(SystemMessage systemMessage, int position) {
        NIMClient.getService(SystemMessageService.class).deleteSystemMessage(systemMessage.getMessageId());
        messageAdapter.remove(position);
        Toast.makeText(this, R.string.delete_success, Toast.LENGTH_SHORT).show();
    }


    /**
     * The view binding attaches this to img_back through a debounced listener.
     */
    @OnClick(R2.id.img_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }

    /**
     * Merges both lists, skipping a null one, then sorts by group. The comparator's parameters are
     * named in reverse, so it computes key(first) − key(second) and sorts ascending. The key is
     * parentType when nonzero, otherwise itemType. Example: a TITLE row (type 3) with parentType 2
     * gets key 2 and sorts with FRIEND rows, after MESSAGE rows with key 1. Collections.sort is
     * stable, so rows with equal keys keep their added order, with messages before friends.
     */
    @Override
    public void notifyDataChanged(List<MultiItemResult> messageList, List<MultiItemResult> friendList) {
        List<MultiItemResult> list=new ArrayList<>();
        if (messageList!=null){
            list.addAll(messageList);
        }
        if (friendList!=null){
            list.addAll(friendList);
        }
        Collections.sort(list, (o2, o1) -> {
            int result;
            int type1 = o1.getParentType()==0?o1.getItemType():o1.getParentType();
            int type2 = o2.getParentType()==0?o2.getItemType():o2.getParentType();
            result = type2 - type1;
            return result;
        });
        messageAdapter.setNewData(list);
        // Ends any refresh state started by the refresh listener.
        refreshLayout.finishRefresh();
    }

    @Override
    public void notifyMessage(SystemMessage message) {
        // Adapter positions count the header, so the index starts at the header count. With one
        // header, the third data item is position 2 + 1 = 3. Rows are matched with ==, so only the
        // same SystemMessage instance is redrawn.
        int index = messageAdapter.getHeaderLayoutCount();
        for (MultiItemResult multiItemResult : messageAdapter.getData()) {
            if (multiItemResult.getItemType() == MESSAGE && multiItemResult.getData() == message) {
                messageAdapter.notifyItemChanged(index);
                break;
            }
            index++;
        }
    }

    /**
     * Picks each row's layout by its MultiItemResult item type and casts the payload per type:
     * SystemMessage, FriendBean or String.
     */
    public static class MessageAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {


        public MessageAdapter() {
            super(new ArrayList<>());
            addItemType(MESSAGE, R.layout.item_system_message);
            addItemType(FRIEND, R.layout.item_system_message);
            addItemType(TITLE, R.layout.item_search_title);
            addItemType(MORE, R.layout.item_search_more);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemResult item) {
            switch (item.getItemType()) {
                case MESSAGE:
                    SystemMessage message = (SystemMessage) item.getData();
                    ((HeadImageView) helper.getView(R.id.civ_portrait)).loadBuddyAvatar(message.getFromAccount());
                    helper.setText(R.id.tv_user_name, UserInfoHelper.getUserDisplayNameEx(message.getFromAccount(),"我"));
                    helper.setText(R.id.tv_content, MessageHelper.getVerifyNotificationText(message));
                    // In this adapter, setGone(id, flag) treats flag as "visible", so false hides
                    // the view. Messages that need no handling show neither button nor tip. For
                    // the others, status init shows the agree button, and any other status hides
                    // it and shows the handling result in tv_tip. Only these rows get tv_agree
                    // click events.
                    if (!MessageHelper.isVerifyMessageNeedDeal(message)) {
                        helper.setGone(R.id.tv_agree, false).setGone(R.id.tv_tip, false);
                    } else {
                        helper.setGone(R.id.tv_agree, true).setGone(R.id.tv_tip, true);
                        if (message.getStatus() == SystemMessageStatus.init) {
                            helper.setGone(R.id.tv_agree, true).setGone(R.id.tv_tip, false);
                        } else {
                            helper.setGone(R.id.tv_agree, false).setGone(R.id.tv_tip, true);
                            helper.setText(R.id.tv_tip, MessageHelper.getVerifyNotificationDealResult(message));
                        }
                        helper.addOnClickListener(R.id.tv_agree);
                    }
                    break;
                case FRIEND:
                    FriendBean friendBean = (FriendBean) item.getData();
                    ((HeadImageView) helper.getView(R.id.civ_portrait)).setUserInfo(friendBean.getImgPath(), friendBean.getUserName(), friendBean.getSex()==0);
                    helper.setText(R.id.tv_user_name, friendBean.getUserName());
                    helper.setText(R.id.tv_content, friendBean.getType()==0?"问答达人":friendBean.getUnitName());
                    helper.setGone(R.id.tv_tip,false);
                    helper.setVisible(R.id.tv_agree,true).setText(R.id.tv_agree, "添加");
                    helper.addOnClickListener(R.id.tv_agree);
                    break;
                case TITLE:
                    String text = (String) item.getData();
                    helper.setText(R.id.tv_title, text);
                    break;
                // MORE carries a String that is appended to the "查看更多" label.
                case MORE:
                    String total = (String) item.getData();
                    helper.setText(R.id.tv_title, "查看更多" + total);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unread count is reset both here and in onStop, so messages that arrive while the
        // screen is open are also cleared when it stops.
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
    }

    @Override
    protected void onStop() {
        super.onStop();
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
    }
}
