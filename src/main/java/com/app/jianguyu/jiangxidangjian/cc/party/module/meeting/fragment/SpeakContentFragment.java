/*
 * Lets the user fill in one text entry for each meeting topic, from a list passed in through the
 * fragment arguments. Each row shows the topic and an editable box, and a TextWatcher writes every
 * edit straight back into that row's bean. Other code reads the edited beans through
 * getSpeakBeans, which only works once initView has built the adapter.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.bean.party.MeetingRecordTopicSpeakBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容填报
 */

public class SpeakContentFragment extends BaseFragment<PartyPresenter> {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    ArrayList<MeetingRecordTopicSpeakBean> speakBeans;
    private SpeakContentAdapter adapter;

    /**
     * 数据传递
     */
    public static SpeakContentFragment newInstance(ArrayList<MeetingRecordTopicSpeakBean> meetingRecordTopicSpeakBeans) {
        SpeakContentFragment fragment = new SpeakContentFragment();
        Bundle args = new Bundle();
        // The key must match the one read in initView; the beans must be Parcelable to travel in
        // the Bundle.
        args.putParcelableArrayList("meetingRecordTopicSpeakBeans", meetingRecordTopicSpeakBeans);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_speak_content;
    }

    @Override
    public void initView(@Nullable final Bundle savedInstanceState) {
        // Without arguments no adapter is created, and getSpeakBeans would then have nothing to
        // read.
        if (getArguments() != null) {
            speakBeans = getArguments().getParcelableArrayList("meetingRecordTopicSpeakBeans");
            adapter = new SpeakContentAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            adapter.setNewData(speakBeans);
        }
    }

    /**
     * 获取界面内容
     */
    public List<MeetingRecordTopicSpeakBean> getSpeakBeans() {

        // Returns the adapter's own list, whose beans already hold the typed text because each
        // watcher updates item.content on every change.
        return adapter.getData();
    }

    public class SpeakContentAdapter extends BaseQuickAdapter<MeetingRecordTopicSpeakBean, BaseViewHolder> {

        public SpeakContentAdapter() {
            super(R.layout.item_meeting_speak);
        }

        @Override
        protected void convert(BaseViewHolder helper, MeetingRecordTopicSpeakBean item) {

            bindSpeakItem(helper, item);
        }

        /**
         * 绑定布局
         */
        protected void bindSpeakItem(BaseViewHolder helper, MeetingRecordTopicSpeakBean item) {
            EditText editText = helper.getView(R.id.tv_content);
            // a recycled view still carries the watcher of its previous item
            Object oldWatcher = editText.getTag(R.id.tv_content);
            if (oldWatcher instanceof TextWatcher) {
                // Removed before setText so that loading the new item's text does not write it
                // into the previous item's bean.
                editText.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            helper.setText(R.id.tv_content, item.content)
                    .setText(R.id.tv_topicContent, item.topicContent);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Trimmed length over 500 means the raw text has at least 501 chars, so
                    // substring(0, 500) cannot fail. For example, pasting 520 characters keeps the
                    // first 500 and moves the cursor to the end. setText runs this watcher again,
                    // but that time the text passes the check.
                    if (s.toString().trim().length() > 500) {
                        editText.setText(s.toString().substring(0, 500));
                        editText.setSelection(500);
                        ToastUtils.showToast(mContext,"您最多能输入500个字");
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Fires after the truncating setText too, so the bean stores the cut text, not
                    // the overlong one.
                    item.content = s.toString();
                }
            };
            // Added only after setText, so showing the stored text does not count as an edit.
            editText.addTextChangedListener(watcher);
            editText.setTag(R.id.tv_content, watcher);
        }
    }
}
