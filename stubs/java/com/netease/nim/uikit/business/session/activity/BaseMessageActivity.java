// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.business.session.activity): the chat screen of one
// conversation (intent extra "account": the peer or team id, "customization": extra input actions): title bar,
// the conversation's history, the input panel; sent messages are added to the list.
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseMessageActivity extends AppCompatActivity {
    protected String sessionId;
    protected SessionCustomization customization;
    private final List<IMMessage> items = new ArrayList<>();
    private BaseMultiItemFetchLoadAdapter adapter;
    private RecyclerView listView;
    private InputPanel inputPanel;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    protected abstract SessionTypeEnum getSessionType();

    protected int getContentViewId() {
        return R.layout.nim_message_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // The "anchor" extra that NimUIKit.startChatting can set is never read, so the list always
        // opens at the newest message.
        sessionId = getIntent().getStringExtra("account");
        customization = (SessionCustomization) getIntent().getSerializableExtra("customization");
        View back = findViewById(R.id.img_back);
        if (back != null) back.setOnClickListener(v -> finish());
        listView = findView(R.id.messageListView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // History is read once here and no receive observer is registered, so messages that arrive
        // while the screen is open appear only after it is reopened; the UIKit adds incoming
        // messages as they arrive.
        items.addAll(NIMClient.getService(MsgService.class).queryMessageListBlock(sessionId, getSessionType()));
        adapter = new BaseMultiItemFetchLoadAdapter(items);
        listView.setAdapter(adapter);
        listView.scrollToPosition(Math.max(items.size() - 1, 0));
        List<BaseAction> actions = customization != null && customization.actions != null ? customization.actions : new ArrayList<>();
        inputPanel = new InputPanel(new Container(this, sessionId, getSessionType()), getWindow().getDecorView(), actions);
        setTitle(UserInfoHelper.getUserTitleName(sessionId, getSessionType()));
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, getSessionType());
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TextView titleView = findViewById(R.id.tv_bar_title);
        if (titleView != null) titleView.setText(title);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public InputPanel getInputPanel() {
        return inputPanel;
    }

    private void addItem(IMMessage message) {
        items.add(message);
        adapter.notifyItemInserted(items.size() - 1);
        listView.scrollToPosition(items.size() - 1);
    }

    /** Sends the message and adds it to the list; the row is redrawn when the send ends. */
    public boolean sendMessage(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                int i = items.indexOf(message);
                if (i >= 0) adapter.notifyItemChanged(i);
            }
        });
        addItem(message);
        return true;
    }

    public void showKeyboard(boolean isShow) {
        View edit = findViewById(R.id.editTextMessage);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || edit == null) return;
        if (isShow) {
            edit.requestFocus();
            imm.showSoftInput(edit, 0);
        } else {
            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        }
    }

    /** Runs the request on the io scheduler and delivers it on the main thread; it is cancelled with the screen. */
    protected <T> void subscribeOn(Observable<T> observable, Subscriber<T> subscriber) {
        subscriptions.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) inputPanel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
