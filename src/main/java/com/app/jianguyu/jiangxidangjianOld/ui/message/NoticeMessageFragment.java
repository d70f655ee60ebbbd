/*
 * Keeps one list of Message objects for the message tab's RecyclerView and refills it from the
 * presenter. initData asks for page 1 of 10, and a successful reply replaces the whole list before
 * the adapter is told to redraw. Failures and the unread-count and unread-message callbacks leave
 * the list as it is.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.message;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.message.Message;
import com.app.jianguyu.jiangxidangjian.bean.message.NoReadMsgNumBean;
import com.app.jianguyu.jiangxidangjianOld.ui.message.adapter.MessageAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.message.contract.MessageContract;
import com.app.jianguyu.jiangxidangjianOld.ui.message.presenter.MessagePresenter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * "消息" tab of the message centre: the first page of the user's messages (answers, comments, likes).
 */
public class NoticeMessageFragment extends BaseFragment implements MessageContract.MessageView {

    @Presenter
    MessagePresenter messagePresenter;
    /**
     * Given to MessageAdapter once and then only refilled in place, never reassigned.
     */
    private final List<Message> messages = new ArrayList<>();
    private MessageAdapter adapter;

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_notice_message;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        RecyclerView list = rootView.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageAdapter(getContext(), messages);
        list.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Page index 1 with a page size of 10 fetches only the first page.
        messagePresenter.getAllMessage(1, 10);
    }

    @Override
    public void getALLMessageSuc(List<Message> data) {
        // Clearing first means a reply replaces the previous contents instead of adding to them; a
        // null reply leaves the list empty.
        messages.clear();
        if (data != null) messages.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getAllMessageFailed() {
    }

    @Override
    public void getNoReadNumSuc(List<NoReadMsgNumBean> beanList) {
    }

    @Override
    public void getNoReadNumFailed() {
    }

    @Override
    public void getNoReadMessageFailed() {
    }

    @Override
    public void getNoReadMessageSuc(List<Message> data) {
    }
}
