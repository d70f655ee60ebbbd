/*
 * Runs the broadcaster side of a live room. Once the host activity attaches, it starts the local
 * camera preview and creates a room through the live-room SDK. It then looks up that room's mixed
 * play URL and registers the room with the app server. While live, a timer counts elapsed seconds,
 * custom room messages update viewer and gift tallies, and shared busy flags make a new link-mic
 * or PK request get refused while another is being handled. Closing uploads gift totals and the
 * peak viewer count, exits the SDK room and opens the end screen with the room bean. The host
 * activity must implement LiveRoomHost, because onAttach casts it.
 */
package com.app.jiangguyu.jiangxidangjian.cc.liteav.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jiangguyu.jiangxidangjian.cc.liteav.R;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.base.LiteavInterface;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.bean.GiftBean;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.bean.GiftCountBean;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.bean.JoinBean;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.bean.MessageBean;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.bean.RoomBean;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.ui.LiveEndActivity;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.ui.LiveRoomHost;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.GsonFactory;
import com.app.jianguyu.jiangxidangjian.http.request.RequestTask;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.evverio.component.base.Component;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.eventTask.runner.SupplierTask;
import com.evverio.component.eventTask.callback.Callback2;
import com.evverio.component.eventTask.function.TaskSchedulers;
import com.evverio.component.eventTask.scheduler.MainThreadScheduler;
import com.evverio.component.eventTask.exception.FlowException;
import com.evverio.component.mvp.RequestParams;
import com.evverio.component.status.StatusBarUtils;
import com.evverio.component.utils.CollectionUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.round.RoundLinearLayout;
import com.tencent.liteav.demo.lvb.liveroom.IMLVBLiveRoomListener;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.AnchorInfo;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.AudienceInfo;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.RoomInfo;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;
import rx.Observable;

/**
 * Room events arrive through the overridden callbacks below, such as onAnchorEnter,
 * onRequestJoinAnchor and onRecvRoomCustomMsg. Every SDK call goes through roomController, which
 * is set in onAttach and cleared in onDetach.
 */
public class LiveRoomAnchorFragment extends BaseLiveRoomFragment {
    private static final String TAG = "LiveRoomAnchorFragment";

    @BindView(R.id.tv_duration)
    TextView tvDuration;
    private Button startLinkMicButton;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_item_mic)
    TextView tvItemMic;
    @BindView(R.id.tv_item_record)
    TextView tvItemRecord;

    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_item_rotate)
    TextView tvItemRotate;
    @BindView(R.id.fl_record)
    RoundLinearLayout flRecord;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.tv_item_camera)
    TextView tvItemCamera;
    @BindView(R.id.rv_commit)
    RecyclerView rvCommit;
    @BindView(R.id.video_view_full_screen)
    TXCloudVideoView videoViewFullScreen;
    private Button linkMicButton;
    @BindView(R.id.tv_item_switch)
    TextView tvItemSwitch;

    /**
     * onActivityCreated reads these arguments back under the same keys. popularity is the amount
     * that each join or leave message adds to or subtracts from the viewer count.
     */
    public static LiveRoomAnchorFragment newInstance(RoomBean room, String userId, int popularity) {
        LiveRoomAnchorFragment fragment = new LiveRoomAnchorFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("room", room);
        bundle.putString("userID", userId);
        bundle.putBoolean("createRoom", true);
        bundle.putInt("popularity", popularity);
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Holds the anchors currently linked in. onAnchorEnter adds an anchor only if no entry has a
     * userID equal to it ignoring case, and onRequestJoinAnchor refuses new requests once the list
     * holds 3 entries.
     */
    private List<AnchorInfo> linkMicAnchors = new ArrayList<>();
    private AnchorInfo pkAnchor;

    /**
     * Holds the pool of remote video cells. findVideoSlot binds a user to a cell, and
     * releaseVideoSlot or releaseAllVideoSlots unbinds it.
     */
    private List<VideoSlot> videoSlots = new ArrayList<>();

    private String userId;

    /**
     * The timer thread increments this value once per second. exitRoom2 formats it into
     * roomBean.timeStatistics.
     */
    private long durationSeconds;
    private Timer durationTimer;

    private boolean landscape;

    /**
     * These values and the beauty levels below are passed to setBeautyStyle once, just before the
     * room is created.
     */
    private int filterLevel = 0;
    private int beautyStyle = 0;


    //美颜
    private int beautyLevel = 5;
    private int whitenessLevel = 3;
    private int ruddyLevel = 2;

    /**
     * Stays true in this class. It makes idle video cells show their join button, and it makes a
     * failed remote play kick the anchor out.
     */
    private boolean createRoomFlag = true;
    private Activity activity;
    private TextDialogLoading loadingDialog;
    private Toast toast;
    private Timer toastTimer;
    private LiveRoomHost roomController;
    private RoomBean roomBean;
    private boolean micMuted = false;


    /**
     * The flags below are read and written only in handler-posted runnables and dialog click
     * listeners. They decide whether a new join or PK request is refused.
     */
    private boolean handlingJoinRequest = false;
    private boolean hasLinkMicAnchors = false;
    private boolean linkMicStarting = false;
    private boolean handlingPkRequest = false;
    private boolean pkInProgress = false;

    private String emptyText = "";
    /**
     * viewerCount starts at 1 and moves by popularity on each join message. maxViewerCount is its
     * running peak, which is sent to the server and to the end screen.
     */
    private int viewerCount = 1;
    private int maxViewerCount = 1;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_live_room_anchor;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        loadingDialog = new TextDialogLoading(getContext());
        rvCommit.setLayoutManager(new LinearLayoutManager(getContext()));
        // Timer(true) runs its thread as a daemon, so the timer thread does not keep the process
        // alive. The first tick comes after 1000 ms and then every 1000 ms.
        durationTimer = new Timer(true);
        durationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The counter is incremented and formatted on the timer thread. Only the setText
                // call is posted to the main handler, because views must be touched on the main
                // thread.
                durationSeconds++;
                final String duration = formatDuration(durationSeconds);
                getHandler().post(() -> showDuration(duration)
                );
            }

            private void showDuration(String duration) {
                // a tick posted just before onDestroyView cancels the timer arrives after the views are unbound
                if (tvDuration != null) tvDuration.setText(duration);
            }
        }, 1000, 1000);
    }

    @OnClick({R.id.img_close, R.id.tv_item_mic, R.id.tv_item_camera, R.id.tv_item_switch, R.id.tv_item_rotate, R.id.tv_item_record})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.img_close) {
            onBackPressedSupport();
        } else if (id == R.id.tv_item_mic) {
            // The mute state is kept in a field so the same value is applied again if preview
            // setup runs in onActivityCreated.
            micMuted = !micMuted;
            roomController.getLiveRoom().muteLocalAudio(micMuted);
            view.setSelected(!view.isSelected());
            ((TextView) view).setText(view.isSelected() ? "" : "");
        } else if (id == R.id.tv_item_camera) {
            view.setSelected(!view.isSelected());
            ((TextView) view).setText(view.isSelected() ? "" : "");
            // The selected state means the camera is off, so selecting the button pauses the
            // pusher and clearing it resumes pushing.
            if (view.isSelected()) {
                roomController.getLiveRoom().getPusher().pausePusher();
            } else {
                roomController.getLiveRoom().getPusher().resumePusher();
            }
        } else if (id == R.id.tv_item_switch) {
            if (roomController != null)
                roomController.getLiveRoom().switchCamera();

        } else if (id == R.id.tv_item_rotate) {

            view.setSelected(!view.isSelected());
            landscape = view.isSelected();
            setLandscape(!landscape);
            ((TextView) view).setText(view.isSelected() ? "" : "");
        } else if (id == R.id.tv_item_record) {
            ((TextView) view).setText(view.isSelected() ? "" : "");
        }
    }

    /**
     * The parameter chooses only the pusher's home orientation; both branches keep portrait render
     * rotation. The activity's requested orientation follows the landscape field instead of the
     * parameter. Returns early when no pusher exists or the fragment is detached.
     */
    public void setLandscape(boolean landscape) {
        TXLivePusher pusher = roomController.getLiveRoom().getPusher();
        if (pusher == null) {
            return;
        }
        if (getActivity() == null) return;
        TXLivePushConfig config = pusher.getConfig();
        if (landscape) {
            config.setHomeOrientation(TXLiveConstants.VIDEO_ANGLE_HOME_DOWN);
            pusher.setConfig(config);
            pusher.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            roomController.getLiveRoom().getPlayer();
        } else {
            config.setHomeOrientation(TXLiveConstants.VIDEO_ANGLE_HOME_RIGHT);
            pusher.setConfig(config);
            pusher.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        }
        getActivity().setRequestedOrientation(!this.landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Splits the total into hours, minutes and seconds, and prefixes "0" to any part below 10. For
     * example, 3725 seconds gives hour 1, minute 2 and second 5, passed on as "01", "02" and "05".
     */
    private static String formatDuration(long seconds) {
        int second = (int) (seconds % 60);
        int minute = (int) (seconds / 60 % 60);
        int hour = (int) (seconds / 3600 % 60);
        return String.format("", hour > 9 ? hour : "0" + hour, minute > 9 ? minute : "0" + minute, second > 9 ? second : "0" + second);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the screen on for the whole broadcast.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle args = getArguments();
        roomBean = args.getParcelable("room");
        userId = args.getString("userID");
        popularity = args.getInt("popularity");

        // Stops before any preview or room creation when no user ID was passed.
        if (userId == null || (!createRoomFlag && roomBean == null)) {
            return;
        }
        // The preview, mute image, beauty style and mic state are all applied before createRoom is
        // called.
        roomController.getLiveRoom().startLocalPreview(true, videoViewFullScreen);
        roomController.getLiveRoom().setCameraMuteImage(BitmapFactory.decodeResource(getResources(), R.drawable.pause_publish));
        roomController.getLiveRoom().setBeautyStyle(beautyStyle, beautyLevel, whitenessLevel, ruddyLevel);
        roomController.getLiveRoom().muteLocalAudio(micMuted);

        loadingDialog.setMessage("正在创建直播房间...");
        loadingDialog.show();

        // The loading dialog stays up through this call. It is dismissed only on error here, or
        // when the syncRoomInfo flow completes.
        roomController.getLiveRoom().createRoom(UserSession.ensureInstance().getUserId(), roomBean.roomName, new IMLVBLiveRoomListener.CreateRoomCallback() {
            @Override
            public void onSuccess(String roomId, String url) {
                // Stores the SDK room ID and the URL returned for it on roomBean, which
                // syncRoomInfo and the server request then read.
                roomBean.txRoomId = roomId;
                roomBean.url = url;
                syncRoomInfo();

            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                loadingDialog.dismissDelayed();
                ToastUtils.showCenteredToast(Component.getContext(),"");
            }
        });


    }

    /**
     * Runs queryRoomUrl on the io scheduler to obtain the mixed play URL. The RequestTask then
     * posts the whole roomBean as JSON, with url already replaced by that URL; the task's own
     * String input is not used in the request. The server reply is stored as roomBean.id, and
     * completion dismisses the loading dialog.
     */
    private void syncRoomInfo() {
        Flow.create("", (SupplierTask<String>) this::queryRoomUrl)
                .setScheduler(TaskSchedulers.io())
                .then(new RequestTask<String, String>(this) {
                    @Override
                    public Observable<ResponseBody> buildRequest(Flow flow, String input) {
                        return createService(LiteavInterface.class)
                                .start(RequestParams.toJsonBody(roomBean));
                    }
                })
                .onResult(this::saveRoomId)
                .onComplete(this::dismissLoading)
                .retry();
    }

    private void queryRoomUrl(Flow flow, Callback2 callback) {
        // Requests room entries starting at index 0, at most 400 of them.
        roomController.getLiveRoom().getRoomList(0, 400, new IMLVBLiveRoomListener.GetRoomListCallback() {
            @Override
            public void onError(int errorCode, String errorInfo) {
                callback.onFailure(errorInfo);
            }

            @Override
            public void onSuccess(ArrayList<RoomInfo> roomInfoList) {
                CollectionUtils.forEachIndexed(roomInfoList, this::matchRoom);
            }

            // Only a room whose roomID equals roomBean.txRoomId completes the callback. Its
            // mixedPlayURL is written into roomBean.url and also passed on as the flow's value.
            private void matchRoom(RoomInfo info, int position) {
                if (info.roomID.equals(roomBean.txRoomId)) {
                    roomBean.url = info.mixedPlayURL;
                    callback.onSuccess(info.mixedPlayURL);
                }
            }
        });
    }

    /**
     * stopLiveRoom later sends this server-assigned ID to identify the room being closed.
     */
    private void saveRoomId(Flow flow, String json) {
        roomBean.id = json;
    }


    private void dismissLoading(Flow flow) {
        loadingDialog.dismissDelayed();
    }

    /**
     * Holds one remote-video cell: its render view, join button, loading overlay and the ID of the
     * user bound to it. inUse marks the cell as taken for findVideoSlot.
     */
    private class VideoSlot {
        TXCloudVideoView renderView;
        Button joinButton;
        String userId;
        boolean inUse;

        FrameLayout loadingContainer;
        ImageView loadingImage;

        /**
         * The cast requires R.drawable.linkmic_loading to be an animation drawable. The join
         * button is hidden while loading is shown.
         */
        public void showLoading() {
            joinButton.setVisibility(View.INVISIBLE);
            loadingContainer.setVisibility(View.VISIBLE);
            loadingImage.setVisibility(View.VISIBLE);
            loadingImage.setImageResource(R.drawable.linkmic_loading);
            AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
            animationDrawable.start();
        }

        /**
         * Shows the join button only when isAnchorCreate is true, and stops the loading animation
         * if a drawable is set.
         */
        public void showIdle(boolean isAnchorCreate) {
            joinButton.setVisibility(isAnchorCreate ? View.VISIBLE : View.GONE);
            loadingContainer.setVisibility(View.GONE);
            loadingImage.setVisibility(View.GONE);
            AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
            if (animationDrawable != null) animationDrawable.stop();
        }

        /**
         * Deactivating hides the render view and also resets the cell to idle with its join button
         * gone.
         */
        private void setActive(boolean active) {
            renderView.setVisibility(active ? View.VISIBLE : View.GONE);
            if (!active) showIdle(false);
            inUse = active;
        }
    }

    /**
     * Gift totals are collected on the io scheduler, and results are handled on the main thread.
     * The end request sends the room's server ID, a closed flag, the peak audience, the current
     * local time and the gift list. Success and failure both lead to exitRoom2, so the room is
     * left even when the upload fails.
     */
    private void stopLiveRoom() {
        loadingDialog.setMessage("正在关闭直播...");
        loadingDialog.show();
        Flow.create("", (SupplierTask<List<GiftCountBean>>) this::collectGiftStats)
                .setSchedulers(TaskSchedulers.io(), MainThreadScheduler.get())
                .thenNamed("上传关闭房间记录", new RequestTask<List<GiftCountBean>, String>(this) {
                    @Override
                    public Observable<ResponseBody> buildRequest(Flow flow, List<GiftCountBean> input) {
                        return createService(LiteavInterface.class)
                                .end(RequestParams.create()
                                        .put("", roomBean.id)
                                        .put("isClosed", 1)
                                        .put("audienceCount", maxViewerCount)
                                        .put("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()))
                                        .put("aliveRoomGiftVoList", input)
                                        .toRequestBody());
                    }
                })
                .onResult(this::exitAfterStop)
                .onFail(this::exitAfterError)
                .onComplete(this::dismissLoadingOnStop)
                .retry();
    }

    /**
     * giftCountMap counts gift messages by giftId. giftBeanMap keeps the latest bean received for
     * each giftId, from which the name and image path are taken.
     */
    private HashMap<String, Integer> giftCountMap = new HashMap<>();
    private HashMap<String, GiftBean> giftBeanMap = new HashMap<>();

    /**
     * Builds one GiftCountBean per gift ID. For example, gifts "a", "a", "b" produce a count of 2
     * for "a" and 1 for "b", in HashMap order. Name and path are filled in only when a bean was
     * recorded for that ID. The list and the peak viewer count are also stored on roomBean, which
     * the end screen receives.
     */
    private void collectGiftStats(Flow flow, Callback2 callback2) {
        Iterator<Map.Entry<String, Integer>> iterator = giftCountMap.entrySet().iterator();
        List<GiftCountBean> giftCountList = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            GiftCountBean countBean = new GiftCountBean();
            countBean.giftCount = entry.getValue();
            countBean.giftId = entry.getKey();
            GiftBean giftBean = giftBeanMap.get(countBean.giftId);
            if (giftBean != null) {
                countBean.giftPath = giftBean.giftPath;
                countBean.giftName = giftBean.giftName;
            }
            giftCountList.add(countBean);
        }
        roomBean.joinCount = maxViewerCount;
        roomBean.giftCounts = giftCountList;
        callback2.onSuccess(giftCountList);
    }

    /**
     * Both the result and the failure handler end in exitRoom2.
     */
    private void exitAfterStop(Flow flow, String result) {
        exitRoom2();
    }

    private void exitAfterError(Flow flow, FlowException ex) {
        exitRoom2();
    }

    private void dismissLoadingOnStop(Flow flow) {
        loadingDialog.dismissDelayed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further ticks, so no new durations are posted after the views are
        // released.
        if (durationTimer != null) durationTimer.cancel();
        if (getActivity() != null) {
            //离开房间退出全屏显示
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            StatusBarUtils.setLightMode(getActivity(), true);

        }

        // The slots refer to views from this view hierarchy, so they are dropped together with it.
        videoSlots.clear();

        roomController.getLiveRoom().stopLocalPreview();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseAllVideoSlots();
    }

    @Override
    public void onDetach() {
        // Cancels pending toasts and drops the activity and controller references. exitRoom2
        // checks roomController for null because it may run after this point.
        super.onDetach();
        StatusBarUtils.exitFullScreen(getActivity());
        cancelTimers();
        this.activity = null;
        this.roomController = null;
    }


    @Override
    public boolean onBackPressedSupport() {
        new BPCenterDialog.Builder(getContext(), 4, "")
                .setRightListener(this::confirmStop)
                .build()
                .showImmersive(getActivity());

        return true;
    }

    private void confirmStop(BaseDialog dialog, View view) {
        // Starts the close flow before dismissing the confirmation dialog.
        stopLiveRoom();
        dialog.dismiss();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void exitRoom2() {
        if (landscape && getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (roomController != null) {
            roomController.getLiveRoom().exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
                @Override
                public void onSuccess() {
                    ToastUtils.showCenteredToast(Component.getContext(), "\u9000\u51fa\u623f\u95f4\u6210\u529f");
                }

                @Override
                public void onError(int errCode, String errInfo) {
                    ToastUtils.showCenteredToast(Component.getContext(), "\u9000\u51fa\u623f\u95f4\u5931\u8d25" + errInfo);
                }
            });
        }
        releaseAllVideoSlots();
        pop();
        // These values are set after pop() but before the bean is put into the intent, so
        // LiveEndActivity receives the final duration and peak viewer count.
        roomBean.timeStatistics = formatDuration(durationSeconds);
        roomBean.joinCount = maxViewerCount;
        Intent intent = new Intent(getActivity(), LiveEndActivity.class);
        intent.putExtra("room", roomBean);
        startActivity(intent);
    }

    private void showError(String title, int code, String msg) {
        // Leaves the SDK room at once with no callback. The dialog then offers a path to the full
        // close flow.
        roomController.getLiveRoom().exitRoom(null);
        // The code is appended in brackets; for example, message "x" with code 7 becomes "x[7]".
        String errorInfo = msg + "[" + code + "]";
        Spanned message;

        if (code == -5) {
            StringBuilder errorInfoBuilder = new StringBuilder(errorInfo);
            errorInfoBuilder.append("");
            // The link span covers exactly the text appended between the two length readings, so
            // its range follows whatever is appended there.
            int start = errorInfoBuilder.length();
            errorInfoBuilder.append("");
            int end = errorInfoBuilder.length();
            message = new SpannableStringBuilder(errorInfoBuilder.toString());
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("https://cloud.tencent.com/document/product/454/34750");
                    intent.setData(content_url);
                    startActivity(intent);
                }
            };
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFF0000FF);
            ((SpannableStringBuilder) message).setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((SpannableStringBuilder) message).setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else if (code == 10036) {
            String msg1 = "\u60a8\u5f53\u524d\u4f7f\u7528\u7684\u4e91\u901a\u8baf\u8d26\u53f7\u672a\u5f00\u901a\u97f3\u89c6\u9891\u804a\u5929\u5ba4\u529f\u80fd\uff0c\u521b\u5efa\u804a\u5929\u5ba4\u6570\u91cf\u8d85\u8fc7\u9650\u989d\uff0c\u8bf7\u524d\u5f80\u817e\u8baf\u4e91\u5b98\u7f51\u5f00\u901a\u3010IM\u97f3\u89c6\u9891\u804a\u5929\u5ba4\u3011";
            SpannableStringBuilder builder = new SpannableStringBuilder(msg1);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("https://buy.cloud.tencent.com/avc");
                    intent.setData(content_url);
                    startActivity(intent);
                }
            };
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFF0000FF);
            // These offsets are fixed positions within msg1, so they must be adjusted if that text
            // changes.
            builder.setSpan(foregroundColorSpan, 46, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(clickableSpan, 46, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            message = builder;

        } else {
            message = new SpannableStringBuilder(errorInfo);
        }


        final TextView content = new TextView(activity);
        // ClickableSpan receives taps only when the TextView uses a link movement method.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(message);
        content.setPadding(20, 0, 20, 0);

        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(content)
                .setNegativeButton("", this::onErrorAcknowledged)
                .show();
    }

    private void onErrorAcknowledged(DialogInterface dialog, int which) {
        // Frees the video cells, then runs the close flow, which ends in exitRoom2.
        releaseAllVideoSlots();
        stopLiveRoom();
    }

    @Override
    public void onError(int errorCode, String errorMessage, Bundle extraInfo) {
        // Every SDK error is shown in the error dialog and can lead to closing the room.
        showError("", errorCode, errorMessage);
    }

    @Override
    public void onWarning(int warningCode, String warningMessage, Bundle extraInfo) {
    }

    @Override
    public void onDebugLog(String logInfo) {
    }

    @Override
    public void onRoomDestroy(String roomId) {
    }

    @Override
    public void onAnchorEnter(final AnchorInfo anchor) {
        // Events without an anchor or user ID are ignored.
        if (null == anchor || null == anchor.userID) {
            return;
        }
        if (pkInProgress) {
            roomController.getLiveRoom().kickoutJoinAnchor(anchor.userID);
        }
        // Reuses the cell already bound to this user, or claims the first free one. If every cell
        // is held by other users, the event is ignored.
        final VideoSlot videoSlot = findVideoSlot(anchor.userID);
        if (videoSlot == null) {
            return;
        }

        if (linkMicAnchors != null) {
            boolean isExist = false;
            for (AnchorInfo eachAnchor : linkMicAnchors) {
                if (anchor.userID.equalsIgnoreCase(eachAnchor.userID)) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist)
                linkMicAnchors.add(anchor);
        }

        // The loading animation runs until the remote stream begins. A play error is handled as if
        // the anchor had left, and the anchor is also kicked out.
        videoSlot.showLoading();
        roomController.getLiveRoom().startRemoteView(anchor, videoSlot.renderView, new IMLVBLiveRoomListener.PlayCallback() {
            @Override
            public void onBegin() {
                videoSlot.showIdle(createRoomFlag);
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                onAnchorExit(anchor);
                if (createRoomFlag) {
                    roomController.getLiveRoom().kickoutJoinAnchor(anchor.userID);
                }
            }

            @Override
            public void onEvent(int event, Bundle extraInfo) {

            }
        });
        // While any anchor is linked, the link-mic button is disabled and showPkDialog refuses PK
        // requests.
        if (linkMicAnchors != null && linkMicAnchors.size() > 0) {
            hasLinkMicAnchors = true;
            linkMicButton.setEnabled(false);
        }
    }

    @Override
    public void onAnchorExit(AnchorInfo anchor) {
        if (linkMicAnchors != null) {
            for (AnchorInfo eachAnchor : linkMicAnchors) {
                if (anchor.userID.equalsIgnoreCase(eachAnchor.userID)) {
                    // The loop breaks right after removing the entry, so the for-each iterator is
                    // not advanced after the list changes.
                    linkMicAnchors.remove(eachAnchor);
                    break;
                }
            }
        }
        roomController.getLiveRoom().stopRemoteView(anchor);
        releaseVideoSlot(anchor.userID);

        // When the last linked anchor leaves, PK requests are accepted again and the link-mic
        // button is enabled.
        if (linkMicAnchors != null && linkMicAnchors.size() == 0) {
            hasLinkMicAnchors = false;
            if (linkMicButton != null) linkMicButton.setEnabled(true);
        }
    }

    @Override
    public void onAudienceEnter(AudienceInfo audience) {
    }

    @Override
    public void onAudienceExit(AudienceInfo audience) {
    }

    @Override
    public void onRequestJoinAnchor(final AnchorInfo anchor, String reason) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setCancelable(true)
                .setTitle("")
                .setMessage(anchor.userName + "\u5411\u60a8\u53d1\u8d77\u8fde\u9ea6\u8bf7\u6c42")
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        roomController.getLiveRoom().responseJoinAnchor(anchor.userID, true, "");
                        dialog.dismiss();
                        handlingJoinRequest = false;
                    }

                })
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        roomController.getLiveRoom().responseJoinAnchor(anchor.userID, false, "\u4e3b\u64ad\u62d2\u7edd\u4e86\u60a8\u7684\u8fde\u9ea6\u8bf7\u6c42");
                        dialog.dismiss();
                        handlingJoinRequest = false;
                    }
                });

        getHandler().post(new Runnable() {
            @Override
            public void run() {

                // The busy checks run on the main handler, in the same place where the flags are
                // changed. A request is refused while a PK is pending or running, or while another
                // join request is open.
                if (handlingPkRequest || pkInProgress) {
                    roomController.getLiveRoom().responseJoinAnchor(anchor.userID, false, "\u8bf7\u7a0d\u540e\uff0c\u4e3b\u64ad\u6b63\u5728\u5904\u7406\u5176\u5b83\u4eba\u7684PK\u8bf7\u6c42");
                    return;
                }
                if (handlingJoinRequest) {
                    roomController.getLiveRoom().responseJoinAnchor(anchor.userID, false, "\u8bf7\u7a0d\u540e\uff0c\u4e3b\u64ad\u6b63\u5728\u5904\u7406\u5176\u5b83\u4eba\u7684\u8fde\u9ea6\u8bf7\u6c42");
                    return;
                }

                // Refuses the request once 3 anchors are already linked.
                if (linkMicAnchors.size() >= 3) {
                    roomController.getLiveRoom().responseJoinAnchor(anchor.userID, false, "\u4e3b\u64ad\u7aef\u8fde\u9ea6\u4eba\u6570\u8d85\u8fc7\u6700\u5927\u9650\u5236");
                } else {
                    final AlertDialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    handlingJoinRequest = true;

                    // After 10000 ms the dialog is closed and the flag is cleared, even if nobody
                    // pressed a button; in that case no reply is sent from here.
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            handlingJoinRequest = false;
                        }
                    }, 10000);
                }
            }
        });
    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchor) {
    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchor) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setCancelable(true)
                .setTitle("")
                .setMessage(anchor.userName + "\u5411\u60a8\u53d1\u8d77PK\u8bf7\u6c42")
                .setPositiveButton("", (dialog, whichButton) -> {
                    dialog.dismiss();
                    pkAnchor = anchor;
                    roomController.getLiveRoom().responseRoomPK(anchor.userID, true, "");
                })
                .setNegativeButton("", (dialog, whichButton) -> {
                    dialog.dismiss();
                    roomController.getLiveRoom().responseRoomPK(anchor.userID, false, "\u4e3b\u64ad\u62d2\u7edd\u4e86\u60a8\u7684PK\u8bf7\u6c42");
                    handlingPkRequest = false;
                });
        getHandler().post(() -> showPkDialog(anchor, builder));
    }

    private void showPkDialog(AnchorInfo anchor, AlertDialog.Builder builder) {
        // Refuses the request while a join dialog is open or any anchor is linked, and also while
        // another PK is pending or running. The refusal text differs between these two cases.
        if (handlingJoinRequest || hasLinkMicAnchors) {
            roomController.getLiveRoom().responseRoomPK(anchor.userID, false, "\u8bf7\u7a0d\u540e\uff0c\u4e3b\u64ad\u6b63\u5728\u5904\u7406\u5176\u5b83\u4eba\u7684\u8fde\u9ea6\u8bf7\u6c42");

            return;
        }
        if (handlingPkRequest || pkInProgress) {
            roomController.getLiveRoom().responseRoomPK(anchor.userID, false, "\u8bf7\u7a0d\u540e\uff0c\u4e3b\u64ad\u6b63\u5728\u5904\u7406\u5176\u5b83\u4eba\u7684PK\u8bf7\u6c42");

            return;
        }
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        handlingPkRequest = true;

        // The dialog is closed after 10000 ms even if it was already answered; dismissPkDialog
        // then clears the flag.
        getHandler().postDelayed(() -> dismissPkDialog(dialog), 10000);
    }

    private void dismissPkDialog(AlertDialog dialog) {
        dialog.dismiss();
        handlingPkRequest = false;
    }

    /**
     * Overwritten from the fragment arguments in onActivityCreated.
     */
    private int popularity = 1;

    @Override
    public void onRecvRoomTextMsg(String roomId, String userId, String userName, String userAvatar, String message) {

    }

    @Override
    public void onRecvRoomCustomMsg(String roomId, String userId, String userName, String userAvatar, String cmd, String message) {
        // Dispatches on the custom command; any other command is ignored. In a "join" message,
        // join == 1 counts as entering and any other value as leaving. Each "gift" message adds 1
        // to that gift ID's count; for example, three gifts with the same ID give a count of 3.
        switch (cmd) {
            case "join":
                JoinBean bean = gson.fromJson(message, JoinBean.class);
                updateViewerCount(bean.join == 1);
                appendJoin(rvCommit, bean);
                break;
            case "normal":
                MessageBean messageBean = GsonFactory.createGson().fromJson(message, MessageBean.class);
                postMessage(rvCommit, messageBean);
                break;
            case "gift":
                GiftBean giftBean = GsonFactory.createGson().fromJson(message, GiftBean.class);
                String giftId = giftBean.giftId;

                giftBeanMap.put(giftId, giftBean);
                Integer giftCount = giftCountMap.get(giftId);
                if (giftCount != null) {
                    giftCountMap.put(giftId, giftCount + 1);
                } else {
                    giftCountMap.put(giftBean.giftId, 1);
                }

                appendGift(rvCommit, giftBean);
                break;
        }
    }


    /**
     * Clears the link-mic flags, resets the start button, frees this user's own cell and stops the
     * local preview before quitting the link. Both quit callbacks do nothing.
     */
    private void stopLinkMic() {
        hasLinkMicAnchors = false;
        linkMicStarting = false;
        startLinkMicButton.setEnabled(true);
        startLinkMicButton.setBackgroundResource(R.drawable.linkmic_start);
        releaseVideoSlot(userId);
        roomController.getLiveRoom().stopLocalPreview();
        roomController.getLiveRoom().quitJoinAnchor(new IMLVBLiveRoomListener.QuitAnchorCallback() {
            @Override
            public void onError(int errorCode, String errorInfo) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    @Override
    public void onKickoutJoinAnchor() {
        stopLinkMic();
    }

    private void cancelTimers() {
        // Cancels and clears the pending toast and its timer so neither fires after detach.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (toastTimer != null) {
            toastTimer.cancel();
            toastTimer = null;
        }
    }

    /**
     * Scans the cells in list order and returns the first one that is either free, which is then
     * claimed for userId, or already bound to userId. Returns null for a null userId or when every
     * cell is held by other users. For example, with cells [A, free, B], a request for C claims
     * the second cell.
     */
    public synchronized VideoSlot findVideoSlot(String userId) {
        if (userId == null) {
            return null;
        }
        for (VideoSlot videoSlot : videoSlots) {
            if (!videoSlot.inUse) {
                videoSlot.setActive(true);
                videoSlot.userId = userId;
                return videoSlot;
            } else {
                if (videoSlot.userId != null && videoSlot.userId.equals(userId)) {
                    videoSlot.setActive(true);
                    return videoSlot;
                }
            }
        }
        return null;
    }

    /**
     * Frees every cell bound to the given user; a null or unknown user matches none.
     */
    public synchronized void releaseVideoSlot(String userId) {
        for (VideoSlot videoSlot : videoSlots) {
            if (videoSlot.userId != null && videoSlot.userId.equals(userId)) {
                videoSlot.userId = null;
                videoSlot.setActive(false);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement LiveRoomHost.
        this.activity = (Activity) context;
        roomController = (LiveRoomHost) context;


        //全屏显示
        StatusBarUtils.enterFullScreen(getActivity());
        if (getActivity() != null) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    public synchronized void releaseAllVideoSlots() {
        // Unbinds and deactivates every cell regardless of its user.
        for (VideoSlot videoSlot : videoSlots) {
            videoSlot.userId = null;
            videoSlot.setActive(false);
        }
    }

    private void updateViewerCount(boolean push) {

        // The peak only rises. For example, with popularity 2: the count starts at 1, a join makes
        // it 3 and the peak 3, and a leave brings it back to 1 while the peak stays 3.
        if (push) {
            viewerCount += popularity;
            if (viewerCount > maxViewerCount) {
                maxViewerCount = viewerCount;
            }
        } else {
            viewerCount -= popularity;
        }
        tvCount.setText(String.format(Locale.getDefault(), "", viewerCount));
    }

    // deprecated methods
    @Override
    public void onAttach(Activity activity) {
        // The androidx Fragment.onAttach(Context) calls this method when the host is an activity,
        // so these assignments and full-screen flags are applied again after the Context version.
        super.onAttach(activity);

        this.activity = activity;
        roomController = (LiveRoomHost) activity;


        //全屏显示
        StatusBarUtils.enterFullScreen(getActivity());
        if (getActivity() != null) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }


    }
}
