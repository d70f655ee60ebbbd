/*
 * Shows the list of live rooms and opens a room fragment when a room is tapped, created, or passed
 * in by id. During setup it requests the live setting once, which gives the mode handed to every
 * room fragment. On each visible resume it first fills roomInfoMap from the live-room SDK's room
 * list. It then asks the server for page 1 of rooms and hands the page to PagingHelper. After the
 * first page arrives, a room id given to newInstance is loaded and entered as audience. host and
 * activity come from onAttach and must be set before any room is entered.
 */
package com.app.jiangguyu.jiangxidangjian.cc.liteav.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jiangguyu.jiangxidangjian.cc.liteav.R;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.base.LiteavInterface;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.bean.ALiveSetBean;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.bean.RoomBean;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.ui.CreateRoomActivity;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.ui.LiveRoomActivity;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.ui.LiveRoomHost;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.ui.MyLiveRecordActivity;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.request.RequestTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.RequestHelper;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.eventTask.callback.Callback2;
import com.evverio.component.eventTask.exception.FlowException;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.eventTask.runner.SupplierTask;
import com.evverio.component.mvp.RequestParams;
import com.evverio.component.status.StatusBarUtils;
import com.evverio.component.utils.CollectionUtils;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.liteav.demo.lvb.liveroom.IMLVBLiveRoomListener;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.RoomInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.Observable;

/**
 * Module:   LiveRoomListFragment
 * <p>
 * Function: 显示已有的直播间列表
 */
public class LiveRoomListFragment extends BaseFragment {

    /**
     * Sent twice in the list request, once as the call argument and once in the body, together
     * with page.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Assigned in onAttach and re-read lazily in loadRooms; supplies the live-room SDK object and
     * the live user id used when entering rooms.
     */
    private LiveRoomHost host;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ImageView imgAvStart;
    /**
     * Keyed by roomID and rebuilt by fetchRoomMap on every list load.
     */
    Map<String, RoomInfo> roomInfoMap;
    private PagingHelper<RoomBean> pagingHelper;
    private BaseQuickAdapter<RoomBean, BaseViewHolder> adapter;
    private String roomId;
    private Activity activity;
    /**
     * Page number of the latest list request: reset to 1 on refresh and incremented otherwise.
     */
    private int page = 1;
    /**
     * Stays true until the first page is delivered, so loadRoomInfo tries to enter the roomId room
     * at most once per fragment.
     */
    private boolean firstLoad = true;
    /**
     * Overwritten by the live-setting request; a room entered before that request returns gets the
     * default.
     */
    private int liveMode = 1;// 直播设置中的模式值，默认 1

    /**
     * initView reads roomId back from the arguments with the same key, so the two keys must stay
     * equal.
     */
    public static LiveRoomListFragment newInstance(String roomId) {
        Bundle args = new Bundle();
        args.putString("", roomId);
        LiveRoomListFragment fragment = new LiveRoomListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_live_room_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The instance must come from newInstance, because getArguments() returns null when no
        // bundle was set.
        roomId = getArguments().getString("");
        roomInfoMap = new HashMap<>();
        imgAvStart = rootView.findViewById(R.id.img_av_start);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        CommTitleBar commTitleBar = rootView.findViewById(R.id.titleBar);
        commTitleBar.setTitle("");
        commTitleBar.setRightShow(false);

        commTitleBar.setTitleBarRightListener(v -> openLiveRecord(v));
        imgAvStart.setOnClickListener(v -> openCreateRoom(v));
        // 下拉刷新
        refreshLayout.setEnableRefresh(true);
        // 上拉加载-关闭
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(v -> onRefresh(v));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<RoomBean, BaseViewHolder>(R.layout.item_av_room) {

            @Override
            protected void convert(BaseViewHolder helper, RoomBean item) {
                bindRoom(helper, item);
            }

            protected void bindRoom(BaseViewHolder holder, RoomBean bean) {
                // With a numeric joinCount, + runs left to right, so the count and 1 are added
                // before the string is appended; 4 is shown as 5.
                holder.setText(R.id.tv_room_name, bean.roomName)
                        .setText(R.id.tv_room_org, bean.unitName)
                        .setText(R.id.tv_room_count, bean.joinCount + 1 + "");
                // The placeholder shows while the cover loads, and the same drawable shows if the
                // load fails.
                Glide.with(mContext)
                        .load(bean.sysFile != null ? bean.sysFile.getPath() : "")
                        .apply(new RequestOptions()
                                .error(R.drawable.bg_default_room)
                                .placeholder(R.drawable.bg_default_room))
                        .into((ImageView) holder.getView(R.id.img_room));
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // From here on, list data, empty state and refresh completion go through pagingHelper
        // rather than straight to the adapter.
        pagingHelper = new PagingHelper<>(refreshLayout, recyclerView, adapter);
        pagingHelper.getPlaceholder().useDefaultImage().setEmptyText("暂无直播课堂").setEmptyEnabled(true).setHintText("");
        // The create button is shown only when UserSession reports party-work rights.
        imgAvStart.setVisibility(UserSession.ensureInstance().isPartyWork() ? View.VISIBLE : View.GONE);

        // 先请求直播设置，取得进入直播间时使用的模式值
        Flow.create("", new RequestTask<Void, BPPageResult<ALiveSetBean>>(this) {
            @Override
            public Observable<ResponseBody> buildRequest(Flow flow, Void aVoid) {
                // Asks for a single record on the first page; onAliveSetLoaded reads only that
                // first record.
                return createService(LiteavInterface.class).getAliveSet(1, 1, RequestParams.create()
                        .put("page", "1")
                        .put("pageSize", 1)
                        .put("type", 3)
                        .put("unitId", UserSession.ensureInstance().getUnitId())
                        .toRequestBody());
            }
        }).onResult((flow, result) -> onAliveSetLoaded(flow, result))
                .onFail((flow, exception) -> onAliveSetFailed(flow, exception))
                .retry();
    }

    private void openLiveRecord(View view) {
        startActivity(new Intent(getContext(), MyLiveRecordActivity.class));
    }

    private void openCreateRoom(View view) {
        createRoom();
    }

    private void onRefresh(RefreshLayout v) {
        loadRooms(true);
    }

    private void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        // Reads from the fragment's adapter field rather than the listener argument; the null
        // check skips positions without an item.
        RoomBean roomBean = adapter.getItem(position);
        if (roomBean != null) {
            enterRoom(roomBean, host.getLiveUserId(), false);
        }
    }

    private void onAliveSetLoaded(Flow flow, BPPageResult result) {
        if (!CollectionUtils.isCollectionEmpty(result.getRecords())) {
            ALiveSetBean bean = (ALiveSetBean) result.getRecords().get(0);
            // The setting's value must be decimal text, because Integer.parseInt turns it into the
            // mode.
            liveMode = Integer.parseInt(bean.value);
        }
    }

    private void onAliveSetFailed(Flow flow, FlowException e) {
        // On failure the mode returns to the default 1, so rooms can still be entered.
        liveMode = 1;
    }

    /**
     * Runs after every successful page, but firstLoad is cleared on the first call even when
     * roomId is empty, so the room is never looked up again after that.
     */
    private void loadRoomInfo() {
        //第一次加载成功后，进入直播间
        if (firstLoad) {
            if (!TextUtils.isEmpty(roomId)) {
                Flow.create(new RequestTask<Void, RoomBean>(this) {
                    @Override
                    public Observable<ResponseBody> buildRequest(Flow flow, Void aVoid) {
                        return createService(LiteavInterface.class).getRoomInfo(RequestParams.create().put("", roomId).toRequestBody());
                    }
                }).onResult((flow, result) -> onRoomLoaded(flow, result)).catchException().retry();
            }
        }
        firstLoad = false;
    }

    private void onRoomLoaded(Flow flow, RoomBean roomBean) {
        // A room opened by id is entered as audience, the same way as a tap on the list.
        enterRoom(roomBean, host.getLiveUserId(), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, including a return from a room or from
        // CreateRoomActivity.
        loadRooms(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 创建讲谈，开启直播
     */
    private void createRoom() {
        // The result comes back through the RequestHelper callback instead of onActivityResult.
        RequestHelper.startForResultWithIntent(getActivity(), new Intent(getContext(), CreateRoomActivity.class), (success, data) -> onCreateRoomResult(success, data));
    }

    private void onCreateRoomResult(boolean success, Intent data) {
        // If there is no live user id, the result is dropped even when creation succeeded.
        if (host.getLiveUserId() != null) {
            if (success) {
                // On success, data is expected to carry the new RoomBean under "room".
                RoomBean roomInfo = data.getParcelableExtra("room");
                enterRoom(roomInfo, host.getLiveUserId(), true);
            }
        }
    }

    /**
     * 进入房间
     *
     * @param roomBean 房间信息
     * @param userId   用户id
     * @param isAnchor 是否该房主，开启或加入
     */
    private void enterRoom(RoomBean roomBean, String userId, boolean isAnchor) {
        // This is a static flag shared by all instances. It is set before the fragment starts, so
        // it always reflects the most recent entry.
        LiveRoomActivity.isAnchor = isAnchor;
        // runOnUiThread posts the switch to the main thread, or runs it at once when the caller is
        // already there.
        activity.runOnUiThread(() -> startRoomFragment(isAnchor, roomBean, userId));
    }

    private void startRoomFragment(boolean isAnchor, RoomBean roomInfo, String userId) {
        if (isAnchor) {
            // The anchor and audience fragments receive liveMode as it stands at the moment of
            // entry.
            start(LiveRoomAnchorFragment.newInstance(roomInfo, userId, liveMode));
        } else {
            start(LiveRoomAudienceFragment.newInstance(roomInfo, userId, liveMode));
        }
    }

    /**
     * 加载直播间列表
     *
     * @param refresh 是否刷新
     */
    public void loadRooms(boolean refresh) {
        // Falls back to the current activity when onAttach has not set host; with no activity,
        // nothing loads.
        if (host == null) {
            host = (LiveRoomHost) this.getActivity();
            if (host == null) {
                return;
            }
        }
        // A fragment that is hidden or has no attached view skips the load entirely.
        if (!isVisible()) {
            return;
        }
        // Paging state is reset before each request.
        pagingHelper.resetState();
        // This is a two-step chain. The SDK room list fills roomInfoMap first, then its map is
        // passed to the server request, which builds its body from page and PAGE_SIZE.
        Flow.create((SupplierTask<Map<String, RoomInfo>>) (flow, callback) -> fetchRoomMap(flow, callback))
                .then(new RequestTask<Map<String, RoomInfo>, BPPageResult<RoomBean>>(this) {
                    @Override
                    public Observable<ResponseBody> buildRequest(Flow flow, Map<String, RoomInfo> stringRoomInfoMap) {
                        // Every call in this class passes refresh=true, so page becomes 1; a call
                        // with false after page 2 would request page 3.
                        if (refresh) {
                            page = 1;
                        } else {
                            page++;
                        }
                        return createService(LiteavInterface.class).watchList(page, PAGE_SIZE, RequestParams.create()
                                .put("page", page)
                                .put("pageSize", PAGE_SIZE)
                                .toRequestBody());
                    }
                }).onResult((flow, result) -> deliverPage(refresh, flow, result))
                .onFail((flow, exception) -> onPageFailed(refresh, flow, exception))
                .retry();
    }

    private void fetchRoomMap(Flow flow, Callback2 callback) {
        host.getLiveRoom().getRoomList(0, 400, new IMLVBLiveRoomListener.GetRoomListCallback() {
            @Override
            public void onError(int errorCode, final String errorMsg) {
                // The SDK error text is reported to the flow through the callback.
                callback.onFailure(errorMsg);
            }

            @Override
            public void onSuccess(ArrayList<RoomInfo> roomInfoList) {
                // The map is cleared first so rooms missing from the new list do not remain from
                // an earlier load.
                roomInfoMap.clear();
                CollectionUtils.forEachIndexed(roomInfoList, (room, index) -> putRoom(room, index));
                callback.onSuccess(roomInfoMap);
            }

            private void putRoom(RoomInfo room, int index) {
                // When two rooms share a roomID, the later one in the list replaces the earlier.
                RoomInfo previous = roomInfoMap.put(room.roomID, room);
            }
        });
    }

    private void deliverPage(boolean refresh, Flow flow, BPPageResult result) {
        // The third argument marks the last page. For example, pages=3 with current=3 gives true,
        // current=2 gives false, and pages=0 gives true.
        pagingHelper.setData(refresh, result.getRecords(), result.getPages() <= result.getCurrent());
        loadRoomInfo();
    }

    private void onPageFailed(boolean refresh, Flow flow, FlowException exception) {
        // The failure message goes to pagingHelper together with the refresh flag of the request
        // that failed.
        pagingHelper.onFail(refresh, exception.getMessage());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity that implements LiveRoomHost; otherwise these casts
        // throw ClassCastException.
        host = (LiveRoomHost) context;
        activity = (Activity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On androidx this runs from inside onAttach(Context) through super, so both overloads
        // assign the same values.
        host = (LiveRoomHost) activity;
        this.activity = activity;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The status bar is set again each time this fragment becomes visible.
        StatusBarUtils.setStatusBar(getActivity(), true);
    }
}
