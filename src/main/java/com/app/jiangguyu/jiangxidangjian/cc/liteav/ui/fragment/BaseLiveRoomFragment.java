/*
 * Keeps one lazily created chat adapter per fragment and feeds it chat, gift and join/leave
 * entries, each drawn by its item type in a RecyclerView. postMessage moves to the main thread
 * through a main-looper Handler before appending, while appendGift and appendJoin append on the
 * calling thread. Every append adds a row to the end of the list and scrolls to it. The adapter's
 * dark flag, set through setMessageDark, picks the body text color for all rows.
 */
package com.app.jiangguyu.jiangxidangjian.cc.liteav.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jiangguyu.jiangxidangjian.cc.liteav.R;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.bean.GiftBean;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.bean.JoinBean;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.bean.MessageBean;
import com.app.jianguyu.jiangxidangjian.http.GsonFactory;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.mvp.Unsubscribable;
import com.tencent.liteav.demo.lvb.liveroom.IMLVBLiveRoomListener;

import java.util.ArrayList;

/**
 * Base fragment for live rooms; shows chat, gift and join messages in a RecyclerView.
 *
 * @param <P> presenter
 */
public abstract class BaseLiveRoomFragment<P extends Unsubscribable> extends BaseFragment<P> implements IMLVBLiveRoomListener {

    /**
     * Bound to the main looper, so posted work runs on the UI thread, where RecyclerView and
     * adapter changes must happen; getHandler hands out this same queue.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private ChatMessageAdapter adapter;
    public Gson gson = GsonFactory.createGson();

    /**
     * Setting the adapter again and notifying makes every existing row rebind with the new text
     * color, not only rows added later.
     */
    public void setMessageDark(RecyclerView rvCommit, boolean dark) {
        if (adapter == null) {
            adapter = new ChatMessageAdapter();
        }
        adapter.dark = dark;
        rvCommit.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void postMessage(RecyclerView rvCommit, MessageBean messageBean) {
        // Lets callbacks that arrive off the UI thread queue a chat line; posts run in order, so
        // lines appear in the order they were posted.
        handler.post(() -> {
            appendMessage(rvCommit, messageBean);
        });
    }

    private void appendMessage(RecyclerView rvCommit, MessageBean messageBean) {
        if (adapter == null) {
            adapter = new ChatMessageAdapter();
        }
        // Attaches only when the list has no adapter yet, so a list already bound through
        // setMessageDark is left as it is.
        if (rvCommit.getAdapter() == null) {
            rvCommit.setAdapter(adapter);
        }
        adapter.addData(messageBean);
        // addData has just added one row, so the count is at least 1 and the target index is never
        // negative.
        rvCommit.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Each row must implement MultiItemEntity and report a type code that matches its class (0
     * MessageBean, 1 GiftBean, 2 JoinBean); a mismatched pair throws ClassCastException in
     * convertItem.
     */
    public static class ChatMessageAdapter extends BaseMultiItemQuickAdapter {

        private boolean dark;

        public ChatMessageAdapter() {
            super(new ArrayList<>());
            // 0: chat message, 1: gift, 2: join/leave
            addItemType(0, R.layout.rtcroom_chatview_item_simple);
            addItemType(1, R.layout.rtcroom_chatview_item_custom);
            // Join/leave rows reuse the plain chat layout, so both kinds render into tv_title.
            addItemType(2, R.layout.rtcroom_chatview_item_simple);
        }

        protected void convertItem(BaseViewHolder helper, MultiItemEntity item) {

            switch (item.getItemType()) {
                case 0:
                    MessageBean messageBean = (MessageBean) item;
                    TextView tv_title2 = ((TextView) helper.getView(R.id.tv_title));
                    // Dark mode draws the body in dark grey and otherwise in white; the name
                    // prefix keeps its fixed orange font color.
                    tv_title2.setTextColor(mContext.getResources().getColor(dark ? R.color.bp_color_333333 : R.color.white));
                    // Both parts are HTML-escaped before they go into the markup, so user text
                    // shows literally; with userName "A", an empty unitName and message "hi", the
                    // prefix is "A - : " and the body is "hi", while a null message shows as
                    // "null".
                    tv_title2.setText(Html.fromHtml(String.format("<font color='#FBAD02'>%s</font>%s", TextUtils.htmlEncode(messageBean.userName + " - " + (TextUtils.isEmpty(messageBean.unitName) ? "" : messageBean.unitName) + ": "), TextUtils.htmlEncode(String.valueOf(messageBean.message)))));
                    break;
                case 1:
                    GiftBean giftBean = (GiftBean) item;
                    helper.setText(R.id.tv_name, giftBean.userName + " - " + (TextUtils.isEmpty(giftBean.unitName) ? "" : giftBean.unitName) + ": ")
                            .setText(R.id.tv_info, giftBean.giftMessage)
                            .setTextColor(R.id.tv_info, mContext.getResources().getColor(dark ? R.color.bp_color_333333 : R.color.white));
                    ImageView ivCover = helper.getView(R.id.img_msg);
                    Glide.with(mContext).load(giftBean.giftPath).into(ivCover);
                    break;
                case 2:
                    JoinBean joinBean = (JoinBean) item;
                    TextView tv_title = ((TextView) helper.getView(R.id.tv_title));
                    tv_title.setTextColor(mContext.getResources().getColor(dark ? R.color.bp_color_333333 : R.color.white));
                    // Only join == 1 shows "entered the live room"; any other value shows "left
                    // the live room".
                    tv_title.setText(Html.fromHtml(String.format("<font color='#FBAD02'>%s</font>%s", TextUtils.htmlEncode(joinBean.userName + " - " + (TextUtils.isEmpty(joinBean.unitName) ? "" : joinBean.unitName) + ": "), joinBean.join == 1 ? "进入了直播间" : "退出了直播间")));
                    break;
                default:
                    break;
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // The raw adapter passes items untyped, so they are cast here and then dispatched on
            // getItemType.
            convertItem(helper, (MultiItemEntity) item);
        }

    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Touches the RecyclerView directly, so it must be called on the UI thread; it sets the
     * adapter only when it creates one.
     */
    public void appendGift(RecyclerView rvCommit, GiftBean cgb) {
        if (adapter == null) {
            adapter = new ChatMessageAdapter();
            rvCommit.setAdapter(adapter);
        }
        adapter.addData(cgb);
        rvCommit.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    public void appendJoin(RecyclerView rvCommit, JoinBean joinBean) {
        if (adapter == null) {
            adapter = new ChatMessageAdapter();
            rvCommit.setAdapter(adapter);
        }
        adapter.addData(joinBean);
        rvCommit.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

}
