// Stand-in for the LiteAV live-room demo module (com.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoom):
// no room service here. Rooms live in this process (created, listed, entered, left); video goes
// through the LiteAV pusher and player (stand-ins, com.tencent.rtmp), to the address of the setting
// "live.server" (default rtmp://localhost/live/) + room id. Other members, link-mic and PK need a second
// device: messages reach no one else and requests about peers are answered as having none.
package com.tencent.liteav.demo.lvb.liveroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.AnchorInfo;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.RoomInfo;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class MLVBLiveRoom {
    private static final Map<String, RoomInfo> ROOMS = new ConcurrentHashMap<>();
    private static MLVBLiveRoom instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private IMLVBLiveRoomListener listener;
    private TXLivePusher pusher;
    private TXLivePlayer player;
    private String roomId;
    private boolean anchor;

    private MLVBLiveRoom(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        if (instance == null) instance = new MLVBLiveRoom(context);
        return instance;
    }

    public void setListener(IMLVBLiveRoomListener listener) {
        this.listener = listener;
    }

    public TXLivePusher getPusher() {
        return pusher;
    }

    public TXLivePlayer getPlayer() {
        return player;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        if (pusher == null) {
            pusher = new TXLivePusher(context);
            pusher.setConfig(new TXLivePushConfig());
            pusher.setPushListener(new ITXLivePushListener() {
                @Override
                public void onPushEvent(int event, Bundle param) {
                    report(event, param);
                }

                @Override
                public void onNetStatus(Bundle status) {
                }
            });
        }
        TXLivePushConfig config = pusher.getConfig();
        config.setFrontCamera(frontCamera);
        pusher.setConfig(config);
        pusher.startCameraPreview(view);
    }

    public void stopLocalPreview() {
        if (pusher != null) pusher.stopCameraPreview(true);
    }

    public void setCameraMuteImage(Bitmap bitmap) {
        if (pusher == null) return;
        TXLivePushConfig config = pusher.getConfig();
        config.setPauseImg(bitmap);
        pusher.setConfig(config);
    }

    public void setBeautyStyle(int style, int beauty, int whiteness, int ruddiness) {
        if (pusher != null) pusher.setBeautyFilter(style, beauty, whiteness, ruddiness);
    }

    public void muteLocalAudio(boolean mute) {
        if (pusher != null) pusher.setMute(mute);
    }

    public void switchCamera() {
        if (pusher != null) pusher.switchCamera();
    }

    /** The anchor's room; its play address is its push address. */
    public void createRoom(String userId, String roomName, IMLVBLiveRoomListener.CreateRoomCallback cb) {
        if (pusher == null) {
            main.post(() -> cb.onError(-1, "请先打开摄像头预览"));
            return;
        }
        RoomInfo room = new RoomInfo();
        room.roomID = UUID.randomUUID().toString().replace("-", "");
        room.mixedPlayURL = System.getProperty("live.server", "rtmp://localhost/live/") + room.roomID;
        roomId = room.roomID;
        anchor = true;
        ROOMS.put(room.roomID, room);
        pusher.startPusher(room.mixedPlayURL);
        main.post(() -> cb.onSuccess(room.roomID, room.mixedPlayURL));
    }

    public void getRoomList(int index, int count, IMLVBLiveRoomListener.GetRoomListCallback cb) {
        ArrayList<RoomInfo> all = new ArrayList<>(ROOMS.values());
        ArrayList<RoomInfo> page = new ArrayList<>(all.subList(Math.min(index, all.size()), Math.min(index + count, all.size())));
        main.post(() -> cb.onSuccess(page));
    }

    public void enterRoom(String roomId, String playUrl, TXCloudVideoView view, IMLVBLiveRoomListener.EnterRoomCallback cb) {
        RoomInfo room = ROOMS.get(String.valueOf(roomId));
        if (room == null) {
            main.post(() -> cb.onError(-5, "room not found"));
            return;
        }
        roomId = room.roomID;
        anchor = false;
        player = new TXLivePlayer(context);
        player.setPlayerView(view);
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                report(event, param);
            }

            @Override
            public void onNetStatus(Bundle status) {
            }
        });
        String url = playUrl == null || playUrl.isEmpty() ? room.mixedPlayURL : playUrl;
        player.startPlay(url, url.startsWith("rtmp") ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP : TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        main.post(cb::onSuccess);
    }

    /** An anchor leaving ends the room. */
    public void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback cb) {
        if (pusher != null) pusher.stopPusher();
        if (player != null) player.stopPlay(true);
        if (anchor && roomId != null) ROOMS.remove(roomId);
        roomId = null;
        anchor = false;
        if (cb != null) main.post(cb::onSuccess);
    }

    public void sendRoomCustomMsg(String cmd, String message, IMLVBLiveRoomListener.SendRoomCustomMsgCallback cb) {
        if (roomId == null) {
            main.post(() -> cb.onError(-1, "not in a room"));
            return;
        }
        main.post(cb::onSuccess);
    }

    public void startRemoteView(AnchorInfo anchorInfo, TXCloudVideoView view, IMLVBLiveRoomListener.PlayCallback cb) {
        main.post(() -> cb.onError(-1, "no link-mic peer"));
    }

    /**
     * Empty body in this stub, unlike the real class, which stops the remote player for that
     * anchor; here startRemoteView never starts one.
     */
    public void stopRemoteView(AnchorInfo anchorInfo) {
    }

    /**
     * Empty body in this stub, unlike the real class, which sends a kick-out notice to the linked
     * anchor and stops its remote view.
     */
    public void kickoutJoinAnchor(String userId) {
    }

    /**
     * Empty body in this stub, unlike the real class, which sends the answer to the user who asked
     * to join.
     */
    public void responseJoinAnchor(String userId, boolean agree, String reason) {
    }

    /**
     * Empty body in this stub, unlike the real class, which sends the PK answer back to the anchor
     * who asked.
     */
    public void responseRoomPK(String userId, boolean agree, String reason) {
    }

    public void quitJoinAnchor(IMLVBLiveRoomListener.QuitAnchorCallback cb) {
        main.post(cb::onSuccess);
    }

    /** Negative SDK events are errors of the room. */
    private void report(int event, Bundle param) {
        IMLVBLiveRoomListener l = listener;
        if (event < 0 && l != null) main.post(() -> l.onError(event, param.getString(TXLiveConstants.EVT_DESCRIPTION), param));
    }
}
