/*
 * Loads the unread messages after a given id and shows them, with loading, empty and failure
 * states. initView builds the list and shows the loading state. initData then reads "lastId" and
 * "type" from the intent and asks the injected MessagePresenter for either the QA or the doc
 * messages. The presenter reports back through getNoReadMessageSuc or getNoReadMessageFailed, and
 * the adapter shares the one messages list.
 */
package com.app.jianguyu.jiangxidangjian.ui.message;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.message.Message;
import com.app.jianguyu.jiangxidangjian.ui.message.adapter.MessageAdapter;
import com.app.jianguyu.jiangxidangjian.ui.message.contract.MessagePresenter2;
import com.app.jianguyu.jiangxidangjian.ui.message.presenter.MessagePresenter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The latest unread messages of the Q&A community ("qa") or the document library ("doc") after
 * the message id lastId, opened from the notice bar of those web pages.
 */
@Route(path = "/base/messageTips")
public class MessageTipsActivity extends BaseActivity implements MessagePresenter2 {

    @Presenter
    MessagePresenter messagePresenter;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place, never replaced.
     */
    private List<Message> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private RecyclerEmptyHelper emptyView;

    @Override
    public int setLayoutID() {
        return R.layout.activity_all_message;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        ((TextView) findViewById(R.id.tv_bar_title)).setText(getString(R.string.message));
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(this, messages);
        recyclerView.setAdapter(adapter);
        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView).build();
        emptyView.showLoading();
    }

    @Override
    public void initData() {
        String lastId = getIntent().getStringExtra("lastId");
        // Any type other than "qa", including a missing one, takes the doc branch.
        if ("qa".equals(getIntent().getStringExtra("type"))) {
            messagePresenter.getQANoReadMessage(lastId);
        } else {
            messagePresenter.getDocNoReadMessage(lastId);
        }
    }

    public void getNoReadMessageSuc(List<Message> list) {
        // Old rows are dropped first, so each result replaces the list instead of appending; a
        // null result leaves it empty and shows the no-data state.
        messages.clear();
        if (list != null) {
            messages.addAll(list);
        }
        adapter.notifyDataSetChanged();
        if (messages.isEmpty()) {
            emptyView.showNoData();
        }
    }

    public void getNoReadMessageFailed() {
        // The failure state takes the place of the loading indicator, and a toast is shown as
        // well.
        emptyView.showFailure();
        ToastUtils.showShortToast(this, "获取消息失败");
    }
}
