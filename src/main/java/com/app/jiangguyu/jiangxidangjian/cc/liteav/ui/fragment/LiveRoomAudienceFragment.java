/*
 * Audience screen of a live room. It reads the room, user ID and popularity from its arguments,
 * loads the gift list, and one second later enters the stream through the host activity's
 * live-room object. On successful entry, joinRoom(true) broadcasts a "join" custom message and
 * reports the join to the server; leaving runs joinRoom(false), then onJoinResult, then exitRoom3,
 * which pops the fragment. Gift and canned-comment lists are fetched on demand into the shared
 * rvGift panel, and a picked item is sent as a "gift" or "normal" custom message. Incoming custom
 * messages are decoded and posted to rvCommit, while the fullScreen, joined and exiting flags
 * steer back-press and exit handling.
 */
package com.app.jiangguyu.jiangxidangjian.cc.liteav.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jiangguyu.jiangxidangjian.cc.liteav.R;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.R2;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.base.LiteavInterface;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.bean.ALiveSetBean;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.bean.GiftBean;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.bean.JoinBean;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.bean.MessageBean;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.bean.RoomBean;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.ui.LiveRoomHost;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.request.RequestTask;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.Component;
import com.evverio.component.eventTask.callback.Callback2;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.eventTask.listener.OnCompleteListener;
import com.evverio.component.mvp.RequestParams;
import com.evverio.component.status.StatusBarUtils;
import com.evverio.component.utils.CollectionUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.RxTimer;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.recycler.DrawableDividerItemDecoration;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.tencent.liteav.demo.lvb.liveroom.IMLVBLiveRoomListener;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.AnchorInfo;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.AudienceInfo;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 房间类-观众
 */
public class LiveRoomAudienceFragment extends BaseLiveRoomFragment {

    @BindView(R2.id.title_bar)
    CommTitleBar titleBar;
    /**
     * Video container that setFullScreen moves between flAv (portrait) and the activity's content
     * frame (full screen), so its parent changes at runtime.
     */
    @BindView(R2.id.cl_video)
    ConstraintLayout clVideo;

    @BindView(R2.id.img_fullScreen)
    ImageView imgFullScreen;
    @BindView(R2.id.img_star1)
    ImageView imgStar1;
    /**
     * Quick-gift button bound to giftList index 1; it is made visible only by the initial gift
     * load.
     */
    @BindView(R2.id.img_star2)
    ImageView imgStar2;
    /**
     * Quick-gift button bound to giftList index 0; it is made visible only by the initial gift
     * load.
     */
    @BindView(R2.id.img_star3)
    ImageView imgStar3;
    @BindView(R2.id.et_input)
    TextView etInput;
    @BindView(R2.id.rl_input)
    RoundLinearLayout rlInput;
    @BindView(R2.id.img_drop)
    ImageView imgDrop;

    @BindView(R2.id.img_close)
    ImageView imgClose;
    @BindView(R2.id.tv_roomName)
    TextView tvRoomName;
    @BindView(R2.id.tv_roomOrg)
    TextView tvRoomOrg;
    @BindView(R2.id.videoView_fullScreen)
    TXCloudVideoView videoViewFullScreen;
    @BindView(R2.id.rv_commit)
    RecyclerView rvCommit;
    /**
     * Second message list, shown only in full-screen mode; rvCommit is the one that receives
     * posted messages.
     */
    @BindView(R2.id.rv_commit2)
    RecyclerView rvCommit2;
    /**
     * Shared panel that shows either the gift grid or the comment list; its layout manager,
     * adapter and divider are swapped on each open.
     */
    @BindView(R2.id.rv_gift)
    RecyclerView rvGift;
    @BindView(R2.id.tv_errorTip)
    TextView tvErrorTip;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.tv_count2)
    TextView tvCount2;
    @BindView(R2.id.fl_count2)
    RoundLinearLayout flCount2;

    /**
     * Portrait-mode holder for clVideo; full-screen mode empties it and portrait mode refills it.
     */
    @BindView(R2.id.fl_av)
    FrameLayout flAv;

    private TextDialogLoading loadingDialog;


    private RoomBean roomBean;

    /**
     * Cached results of the first successful fetch; a null or empty list makes the next panel open
     * fetch again.
     */
    private List<ALiveSetBean> commentList, giftList;
    /**
     * Host activity cast in onAttach; it is cleared in onDetach, so live-room calls only work
     * while attached.
     */
    private LiveRoomHost roomManager;
    private Activity activity;
    /**
     * Running viewer count: it starts from roomBean.joinCount and moves by popularity on each join
     * or leave.
     */
    private int audienceCount = 1;


    /**
     * The bundle keys "room", "userID" and "popularity" must match those read in initView.
     */
    public static LiveRoomAudienceFragment newInstance(RoomBean roomBean, String userID,int popularity) {
        LiveRoomAudienceFragment fragment = new LiveRoomAudienceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("room", roomBean);
        bundle.putString("userID", userID);
        bundle.putInt("popularity",popularity);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int setLayoutID() {
        return R.layout.fragment_live_room_audience;
    }

    /**
     * Amount added to or subtracted from audienceCount per join or leave event; it is read from
     * the arguments.
     */
    private int popularity = 1;

    @Override
    public void initView(@Nullable Bundle states) {
        loadingDialog = new TextDialogLoading(getContext());
        // Keeps the display awake while the stream plays.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle bundle = getArguments();
        roomBean = bundle.getParcelable("room");
        String userID = bundle.getString("userID");
         popularity = bundle.getInt("popularity");
        // Without a room or user ID the method stops here, so no lists are set up, no gifts are
        // loaded and the room is never entered.
        if (userID == null || roomBean == null) {
            return;
        }
        audienceCount = roomBean.joinCount;
        rvCommit.setLayoutManager(new LinearLayoutManager(getContext()));
        setMessageDark(rvCommit, true);

        tvRoomName.setText(roomBean.roomName);
        tvRoomOrg.setText(roomBean.unitName);

        LiveRoomAudienceFragment self;

        self = this;
        titleBar.setTitleBarLeftListener((v) -> onBackClicked(v));
        // A null view tells onGiftListLoaded to fill only the quick-gift buttons rather than open
        // the grid.
        loadGiftList(null);
        // Room entry is deferred 1000 ms on the main thread; the timer value passed to
        // enterLiveRoom is ignored.
        RxTimer.delayOnMain(1000, this, (time) -> self.enterLiveRoom(time));
    }

    private void onBackClicked(View v) {
        onBackPressedSupport();
    }

    private void enterLiveRoom(Long time) {

        // Plays the room's stream (txRoomId plus url) into videoViewFullScreen; any entry error is
        // shown as the "ended" tip, and success hides the tip and reports the join.
        roomManager.getLiveRoom().enterRoom(roomBean.txRoomId, roomBean.url, videoViewFullScreen, new IMLVBLiveRoomListener.EnterRoomCallback() {
            @Override
            public void onError(int errCode, String errMsg) {
                ToastUtils.showCenteredToast(getContext(), "本场直播已结束");
                tvErrorTip.setText("本场直播已结束");
                tvErrorTip.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess() {
                tvErrorTip.setVisibility(View.GONE);
                joinRoom(true);
            }
        });
    }

    /**
     * star1 opens or closes the full gift panel, star2 and star3 send gifts 1 and 0 directly (the
     * same items whose images were loaded), and img_close only leaves full screen.
     */
    @OnClick({R2.id.img_fullScreen, R2.id.img_star1, R2.id.img_star2, R2.id.img_star3, R2.id.rl_input, R2.id.img_close})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.img_fullScreen) {
            setFullScreen(!fullScreen);
        } else if (id == R.id.img_star1) {
            toggleGiftPanel(view);
        } else if (id == R.id.img_star2) {
            ALiveSetBean ase = giftList.get(1);
            sendGiftMessage(ase.id, ase.name, ase.sysFile != null ? ase.sysFile.getPath() : "");
        } else if (id == R.id.img_star3) {
            ALiveSetBean ase = giftList.get(0);
            sendGiftMessage(ase.id, ase.name, ase.sysFile != null ? ase.sysFile.getPath() : "");
        } else if (id == R.id.rl_input) {
            toggleCommentPanel(view);
        } else if (id == R.id.img_close) {
            setFullScreen(false);
        }
    }

    @Override
    public void onError(int i, String s, Bundle bundle) {
        // Player errors have no module name, so an empty string is passed.
        onRoomError("", i, s);
    }


    /**
     * Changes orientation, then reparents clVideo: full screen adds it to the content frame at
     * MATCH_PARENT size, and portrait removes it from whichever parent holds it and puts it back
     * into flAv. The overlay controls and system-UI flags switch with it, and both branches pass
     * the same render-mode value.
     */
    private void setFullScreen(boolean full) {

        getActivity().setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (getActivity() != null) {
            fullScreen = full;
            if (full) {
                flAv.removeAllViews();
                ((FrameLayout) activity.findViewById(android.R.id.content)).addView(clVideo, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // A fresh layout manager is set on every entry to full screen.
                rvCommit2.setLayoutManager(new LinearLayoutManager(getContext()));
                setMessageDark(rvCommit2, false);
                rvCommit2.setVisibility(View.VISIBLE);

                flCount2.setVisibility(View.VISIBLE);
                imgClose.setVisibility(View.VISIBLE);
                imgFullScreen.setVisibility(View.INVISIBLE);
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

                roomManager.getLiveRoom().getPlayer().setRenderMode(1);
            } else {
                ((FrameLayout) clVideo.getParent()).removeView(clVideo);
                flAv.addView(clVideo, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));


                setMessageDark(rvCommit, true);
                rvCommit2.setVisibility(View.GONE);
                flCount2.setVisibility(View.GONE);
                imgClose.setVisibility(View.INVISIBLE);
                imgFullScreen.setVisibility(View.VISIBLE);
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                StatusBarUtils.setStatusBarDark(getActivity(), true);

                roomManager.getLiveRoom().getPlayer().setRenderMode(1);
            }
        }
    }

    /**
     * The clicked view's selected state serves as the open/closed flag. Opening sets a 4-column
     * grid, then fetches the gifts if none are cached, otherwise shows the cached list.
     */
    private void toggleGiftPanel(View view) {
        view.setSelected(!view.isSelected());
        if (!view.isSelected()) {
            rvGift.setVisibility(View.GONE);
        } else {
            rvGift.setVisibility(View.VISIBLE);
            rvGift.setLayoutManager(new GridLayoutManager(getContext(), 4));
            if (CollectionUtils.isCollectionEmpty(giftList)) {
                loadGiftList(view);
            } else {
                showGiftGrid(view, giftList);
            }
        }
    }

    /**
     * Requests page 1 with up to 200 items of type 2 for the user's unit. The records are
     * extracted by deliverGiftRecords and passed with the originating view to onGiftListLoaded;
     * exceptions are caught and the flow is started with retry().
     */
    private void loadGiftList(View view) {
        LiveRoomAudienceFragment self;

        self = this;
        Flow.create("", new RequestTask<Void, BPPageResult<ALiveSetBean>>(this) {
                    @Override
                    public Observable<ResponseBody> buildRequest(Flow flow, Void param) {
                        return createService(LiteavInterface.class)
                                .getAliveSet(1, 200,
                                        RequestParams.create().put("page", "1").put("pageSize", 200).put("type", 2)
                                                .put("unitId", UserSession.getInstance().getUnitId()).build());
                    }
                })
                .<List>then(LiveRoomAudienceFragment::deliverGiftRecords)
                .onResult((flow, datas) -> self.onGiftListLoaded(view, flow, datas))
                .catchException()
                .retry();
    }

    /**
     * Passes only the page's record list on to the next flow step.
     */
    private static void deliverGiftRecords(Flow f, BPPageResult pageResult, Callback2 callback2) {
        callback2.onSuccess(pageResult.getRecords());
    }

    /**
     * giftList is replaced on every load. With a null view (the load from initView), the two quick
     * buttons are filled only when more than three gifts exist; with 4 gifts, for example, item 0
     * goes on star3 and item 1 on star2. With a view, the grid opens.
     */
    private void onGiftListLoaded(View view, Flow flow, List datas) {
        giftList = datas;
        if (view == null) {
            if (!ContextUtils.isEmpty(giftList) && giftList.size() > 3) {
                String gift1 = giftList.get(0).sysFile != null ? giftList.get(0).sysFile.getPath() : "";
                String gift2 = giftList.get(1).sysFile != null ? giftList.get(1).sysFile.getPath() : "";
                imgStar3.setVisibility(View.VISIBLE);
                imgStar2.setVisibility(View.VISIBLE);
                Glide.with(this).load(gift1).into(imgStar3);
                Glide.with(this).load(gift2).into(imgStar2);
            }
        } else {
            showGiftGrid(view, datas);
        }
    }

    /**
     * A new adapter is built on every open. Exactly one leftover decoration (the comment divider)
     * is removed so the grid has no dividers.
     */
    private void showGiftGrid(View view, List<ALiveSetBean> datas) {
        BaseQuickAdapter<ALiveSetBean, BaseViewHolder> giftAdapter = new BaseQuickAdapter<ALiveSetBean, BaseViewHolder>(R.layout.item_live_gift, datas) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ALiveSetBean info) {
                bindGift(baseViewHolder, info);
            }

            protected void bindGift(BaseViewHolder item, ALiveSetBean info) {
                item.setText(R.id.tv_gift, info.name);
                Glide.with(mContext).load(info.sysFile == null ? "" : info.sysFile.getPath()).into((ImageView) item.getView(R.id.img_gift));
            }
        };

        rvGift.setAdapter(giftAdapter);
        if (rvGift.getItemDecorationCount() == 1) {
            rvGift.removeItemDecorationAt(0);
        }


        giftAdapter.setOnItemClickListener((adapter, view1, position) -> onGiftClicked(giftAdapter, view, adapter, view1, position));
    }

    /**
     * Items without a name are ignored. After sending, the panel hides and the star1 view is
     * deselected so the next tap reopens it.
     */
    private void onGiftClicked(BaseQuickAdapter<ALiveSetBean, BaseViewHolder> giftAdapter, View view, BaseQuickAdapter<?, ?> adapter, View view1, int position) {
        ALiveSetBean aLiveSetBean = giftAdapter.getItem(position);
        if (aLiveSetBean != null && !TextUtils.isEmpty(aLiveSetBean.name)) {
            sendGiftMessage(aLiveSetBean.id, aLiveSetBean.name, aLiveSetBean.sysFile != null ? aLiveSetBean.sysFile.getPath() : "");
            rvGift.setVisibility(View.GONE);
            view.setSelected(false);
        }
    }

    /**
     * Same toggle pattern as the gift panel, on rvGift with a vertical list. imgDrop at 180
     * degrees marks the panel open and 0 marks it closed. Comments use type 1 and are fetched only
     * when none are cached.
     */
    private void toggleCommentPanel(View view) {
        LiveRoomAudienceFragment self;
        view.setSelected(!view.isSelected());
        if (!view.isSelected()) {
            rvGift.setVisibility(View.GONE);
            imgDrop.setRotation(0);
        } else {
            imgDrop.setRotation(180);
            rvGift.setLayoutManager(new LinearLayoutManager(getContext()));
            if (CollectionUtils.isCollectionEmpty(commentList)) {
                self = this;
                Flow.create("", new RequestTask<Void, BPPageResult<ALiveSetBean>>(this) {
                            @Override
                            public Observable<ResponseBody> buildRequest(Flow flow, Void param) {
                                return createService(LiteavInterface.class)
                                        .getAliveSet(1, 200,
                                                RequestParams.create().put("page", "1").put("pageSize", 200).put("type", 1)
                                                        .put("unitId", UserSession.getInstance().getUnitId()).build());
                            }
                        })
                        .<List>then(LiveRoomAudienceFragment::deliverCommentRecords)
                        .onResult((flow, datas) -> self.onCommentListLoaded(flow, datas))
                        .retry();
            } else {
                showCommentList(commentList);
            }
        }
    }

    /**
     * Passes only the page's record list on to the next flow step.
     */
    private static void deliverCommentRecords(Flow f, BPPageResult bpPageResult, Callback2 callback2) {
        callback2.onSuccess(bpPageResult.getRecords());
    }

    /**
     * Caches the fetched comments so later opens skip the request.
     */
    private void onCommentListLoaded(Flow flow, List datas) {
        commentList = datas;
        showCommentList(datas);
    }

    /**
     * Each row's root view is used directly as a TextView. A divider is added only when none
     * exists, so repeated opens do not stack dividers.
     */
    private void showCommentList(List<ALiveSetBean> datas) {
        BaseQuickAdapter<ALiveSetBean, BaseViewHolder> commentAdapter = new BaseQuickAdapter<ALiveSetBean, BaseViewHolder>(R.layout.item_room_comment, datas) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ALiveSetBean info) {
                bindComment(baseViewHolder, info);
            }

            protected void bindComment(BaseViewHolder item, ALiveSetBean info) {
                ((TextView) (item.itemView)).setText(info.name);
            }
        };

        rvGift.setVisibility(View.VISIBLE);
        rvGift.setAdapter(commentAdapter);
        if (rvGift.getItemDecorationCount() == 0) {
            rvGift.addItemDecoration(new DrawableDividerItemDecoration(getActivity(), R.drawable.comment_item_decoration));
        }
        commentAdapter.setOnItemClickListener((adapter, view, position) -> onCommentClicked(commentAdapter, adapter, view, position));
    }

    /**
     * Sends the chosen comment text, then closes the panel and resets the arrow and the input's
     * selected state.
     */
    private void onCommentClicked(BaseQuickAdapter<ALiveSetBean, BaseViewHolder> commentAdapter, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ALiveSetBean aLiveSetBean = commentAdapter.getItem(position);
        if (aLiveSetBean != null && !TextUtils.isEmpty(aLiveSetBean.name)) {
            sendTextMessage(aLiveSetBean.name);
            rvGift.setVisibility(View.GONE);
            imgDrop.setRotation(0);
            rlInput.setSelected(false);
        }
    }

    /**
     * Shows the loading dialog and broadcasts the join or leave message, independent of the server
     * request. It then posts roomId, userId, unitId and isJoin (1 or 0). The result goes to
     * onJoinResult, and onComplete hides the loading dialog.
     */
    public void joinRoom(boolean join) {
        LiveRoomAudienceFragment self;
        loadingDialog.show();
        loadingDialog.setMessage(join ? "" : "");
        sendJoinMessage(join);
        self = this;
        Flow.create(new RequestTask<Void, String>(this) {
                    @Override
                    public Observable<ResponseBody> buildRequest(Flow flow, Void param) {
                        return createService(LiteavInterface.class)
                                .joinOrLeave(RequestParams.create().put("roomId", LiveRoomAudienceFragment.this.roomBean.id)
                                        .put("userId", UserSession.getInstance().getUserId())
                                        .put("unitId", UserSession.getInstance().getUnitId())
                                        .put("isJoin", join ? 1 : 0).build());
                    }
                })
                .catchException()
                .onResult((flow, strings) -> self.onJoinResult(join, flow, strings))
                .catchException()
                .onComplete((OnCompleteListener) flow -> self.dismissLoading(flow))
                .retry();
    }

    /**
     * A confirmed leave starts the room exit. A confirmed join sets joined, which makes later back
     * presses ask before leaving.
     */
    private void onJoinResult(boolean join, Flow flow, String strings) {
        if (!join) {
            exitRoom3();
        } else {
            joined = true;
        }
    }

    private void dismissLoading(Flow flow) {
        loadingDialog.dismissDelayed();
    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {
    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {
    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String s) {
    }

    @Override
    public void onKickoutJoinAnchor() {
    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {
    }

    /**
     * Shows the "ended" tip and a dialog naming the room (empty when roomBean is null). Confirming
     * it leaves through joinRoom(false).
     */
    @Override
    public void onRoomDestroy(String roomId) {
        LiveRoomAudienceFragment self;
        tvErrorTip.setText("本场直播已结束");
        tvErrorTip.setVisibility(View.VISIBLE);
        Context context = getContext();
        Object[] objs = new Object[1];
        objs[0] = roomBean != null ? roomBean.roomName : "";
        String msg = String.format("直播课堂%s已结束", objs);
        self = this;
        new BPCenterDialog.Builder(context, 3, msg)
                .setLeftText("")
                .setLeftListener(self::onRoomEndConfirmed)
                .build()
                .showImmersive(getActivity());
    }

    /**
     * Leaves through the server call, whose result triggers exitRoom3, then closes the dialog.
     */
    private void onRoomEndConfirmed(BaseDialog dialog, View v) {
        joinRoom(false);
        dialog.dismiss();
    }

    /**
     * Restores portrait and leaves the live room without a callback, so the fragment stays on
     * screen showing a tip chosen by the error code.
     */
    private void onRoomError(String module, int errorCode, String errorMsg) {
        setFullScreen(false);
        roomManager.getLiveRoom().exitRoom(null);
        if (errorCode == -5) {
            tvErrorTip.setText("");
            tvErrorTip.setVisibility(View.VISIBLE);
        } else if (errorCode == 10036) {
            tvErrorTip.setText("创建聊天室数量超过限额错误");
            tvErrorTip.setVisibility(View.VISIBLE);
        } else {
            tvErrorTip.setText("本场直播已结束");
            tvErrorTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRecvRoomTextMsg(String roomId, String userId, String userName, String userAvatar, String text) {
    }

    /**
     * The first switch maps the message type to an index through its hash code, and each case
     * confirms the match with equals because different strings can share a hash. Unknown types
     * leave index at -1 and are ignored.
     */
    @Override
    public void onRecvRoomCustomMsg(String roomId, String userId, String userName, String userAvatar, String type, String msg) {
        int index = -1;
        switch (type.hashCode()) {
            case -1039745817:
                if (type.equals("normal")) {
                    index = 0;
                    break;
                }
                break;
            case 3172656:
                if (type.equals("gift")) {
                    index = 1;
                    break;
                }
                break;
            case 3267882:
                if (type.equals("join")) {
                    index = 2;
                    break;
                }
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
                MessageBean messageBean = gson.fromJson(msg, MessageBean.class);
                postMessage(rvCommit, messageBean);
                return;
            case 1:
                GiftBean giftBean = gson.fromJson(msg, GiftBean.class);
                appendGift(rvCommit, giftBean);
                return;
            case 2:
                JoinBean joinBean = gson.fromJson(msg, JoinBean.class);
                // A join value of 1 counts as a join; any other value counts as a leave.
                updateAudienceCount(joinBean.join == 1);
                appendJoin(rvCommit, joinBean);
                return;
            default:
                return;
        }
    }

    /**
     * True while clVideo sits in the activity's content frame; back press and exit check it first.
     */
    private boolean fullScreen;

    /**
     * The message is posted locally only after the send succeeds; a failure shows a dialog
     * instead.
     */
    private void sendTextMessage(String message) {
        MessageBean messageBean = MessageBean.create(message);
        roomManager.getLiveRoom().sendRoomCustomMsg("normal", gson.toJson(messageBean), new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
            @Override
            public void onSuccess() {
                LiveRoomAudienceFragment self = LiveRoomAudienceFragment.this;
                self.postMessage(self.rvCommit, messageBean);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                LiveRoomAudienceFragment self = LiveRoomAudienceFragment.this;
                new BPCenterDialog.Builder(self.getContext(), 3, "发送消息失败")
                        .setLeftText("").setLeftListener(LiveRoomAudienceFragment::dismissOnConfirm).build().showImmersive(LiveRoomAudienceFragment.this.getActivity());
            }
        });
    }

    private static void dismissOnConfirm(BaseDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * The gift is appended to rvCommit only after the send succeeds; a failure shows the same
     * dialog as text messages.
     */
    private void sendGiftMessage(String gid, String name, String gpath) {
        final GiftBean giftBean = GiftBean.create(gid, name, gpath);
        roomManager.getLiveRoom().sendRoomCustomMsg("gift", gson.toJson(giftBean), new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
            @Override
            public void onSuccess() {
                LiveRoomAudienceFragment self = LiveRoomAudienceFragment.this;
                self.appendGift(self.rvCommit, giftBean);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                LiveRoomAudienceFragment self = LiveRoomAudienceFragment.this;
                new BPCenterDialog.Builder(self.getContext(), 3, "发送消息失败")
                        .setLeftText("").setLeftListener(LiveRoomAudienceFragment::dismissOnConfirm).build().showImmersive(LiveRoomAudienceFragment.this.getActivity());
            }
        });
    }

    /**
     * Order matters: full screen is left first, nothing happens while an exit is in progress, a
     * joined viewer must confirm, and anyone else exits directly. It always returns true, so the
     * press is consumed.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (fullScreen) {
            setFullScreen(false);
        } else if (!exiting) {
            if (joined) {
                LiveRoomAudienceFragment self = this;
                new BPCenterDialog.Builder(getContext(), 4, "")
                        .setRightListener(self::onExitConfirmed)
                        .build()
                        .showImmersive(getActivity());
            } else {
                exitRoom3();
            }
        }
        return true;
    }

    /**
     * exiting is checked again because the dialog can be confirmed after an exit has already
     * started.
     */
    private void onExitConfirmed(BaseDialog dialog, View v) {
        if (!exiting) {
            joinRoom(false);
        }
        dialog.dismiss();
    }

    /**
     * On success, the viewer's own join or leave is shown and counted here, because the viewer's
     * message does not come back through onRecvRoomCustomMsg in this code. Send errors are
     * ignored.
     */
    private void sendJoinMessage(final boolean join) {
        final JoinBean joinBean = JoinBean.create(join ? 1 : 0);
        roomManager.getLiveRoom().sendRoomCustomMsg("join", gson.toJson(joinBean), new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
            @Override
            public void onSuccess() {
                LiveRoomAudienceFragment self = LiveRoomAudienceFragment.this;
                self.appendJoin(self.rvCommit, joinBean);
                LiveRoomAudienceFragment.this.updateAudienceCount(join);
            }

            @Override
            public void onError(int errCode, String errMsg) {
            }
        });
    }

    @Override
    public void onWarning(int i, String s, Bundle bundle) {
    }

    /**
     * The host context must implement LiveRoomHost, or this cast throws.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        roomManager = (LiveRoomHost) context;
    }

    /**
     * Same setup as the Context overload, for callers that attach with an Activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        roomManager = (LiveRoomHost) activity;
    }

    /**
     * Sets exiting before the null check, so later back presses do nothing even when no host is
     * attached. The fragment is popped whether the exit succeeds or fails.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void exitRoom3() {
        if (fullScreen) {
            setFullScreen(false);
        }
        exiting = true;
        if (roomManager == null) {
            return;
        }
        roomManager.getLiveRoom().exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
            @Override
            public void onSuccess() {
                LiveRoomAudienceFragment.this.pop();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ToastUtils.showCenteredToast(Component.getContext(), "退出房间失败" + errMsg);
                LiveRoomAudienceFragment.this.pop();
            }
        });
    }

    /**
     * With popularity 3 and audienceCount 10, for example, a join gives 13 and a leave gives 7.
     * Both count labels are updated together.
     */
    private void updateAudienceCount(boolean join) {
        if (join) audienceCount += popularity;
        else audienceCount -= popularity;
        tvCount.setText(String.format(Locale.getDefault(),"",audienceCount));
        tvCount2.setText(String.format(Locale.getDefault(),"",audienceCount));
    }


    /**
     * Set once an exit begins and never cleared; it guards back press and exit confirmation
     * against starting a second exit.
     */
    private volatile boolean exiting;
    /**
     * Set only after the server confirms a join; it decides whether back press asks before
     * leaving.
     */
    private boolean joined;

    /**
     * Stops preview on the live room and restores the system UI flags hidden by full screen.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        roomManager.getLiveRoom().stopLocalPreview();
        if (getActivity() != null) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    @Override
    public void onDetach() {
        // Drops the host references so no live-room call is made after detach.
        super.onDetach();
        activity = null;
        roomManager = null;
    }

    @Override
    public void onDebugLog(String s) {
    }
}
