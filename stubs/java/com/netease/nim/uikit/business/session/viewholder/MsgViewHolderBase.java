// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.business.session.viewholder): one message row: the
// sender's avatar and name and a bubble whose content a subclass inflates and binds.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    /** The row. */
    protected View view;
    protected IMMessage message;
    /**
     * Never assigned in this stub, so it stays null for subclasses; the UIKit's holder takes it
     * from the row layout.
     */
    protected ProgressBar progressBar;
    private FrameLayout contentContainer;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected void onItemClick() {
    }

    protected int leftBackground() {
        return R.drawable.nim_message_item_left_selector;
    }

    protected int rightBackground() {
        return R.drawable.nim_message_item_right_selector;
    }

    protected boolean isReceivedMessage() {
        return message.getFromAccount() == null || !message.getFromAccount().equals(NimUIKit.getAccount());
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    /** Sizes the given views; width or height 0 leaves that edge as it is. */
    protected void setLayoutParams(int width, int height, View... views) {
        for (View v : views) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp == null) continue;
            if (width > 0) lp.width = width;
            if (height > 0) lp.height = height;
            v.setLayoutParams(lp);
        }
    }

    /** Builds the row and its content; called once per holder by the adapter. */
    public View createView(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.nim_message_item, parent, false);
        contentContainer = view.findViewById(R.id.message_item_content);
        LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        contentContainer.setOnClickListener(v -> onItemClick());
        inflateContentView();
        return view;
    }

    /** Shows one message in the row. */
    public void bindMessage(IMMessage message) {
        this.message = message;
        boolean received = isReceivedMessage();
        HeadImageView left = view.findViewById(R.id.message_item_portrait_left);
        HeadImageView right = view.findViewById(R.id.message_item_portrait_right);
        left.setVisibility(received ? View.VISIBLE : View.GONE);
        right.setVisibility(received ? View.GONE : View.VISIBLE);
        (received ? left : right).loadBuddyAvatar(message.getFromAccount());
        TextView name = view.findViewById(R.id.message_item_nickname);
        name.setText(UserInfoHelper.getUserDisplayNameEx(message.getFromAccount(), "我"));
        LinearLayout body = view.findViewById(R.id.message_item_body);
        body.setGravity(received ? Gravity.START : Gravity.END);
        int bg = received ? leftBackground() : rightBackground();
        if (bg != 0) contentContainer.setBackgroundResource(bg);
        bindContentView();
    }
}
