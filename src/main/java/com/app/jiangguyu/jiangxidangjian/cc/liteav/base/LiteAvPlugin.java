/*
 * Routes component calls by action name: four actions open screens, and "LiveCount" fetches a
 * number from the aliveCount endpoint and replies with it under "count". MyLive, LivePlayer and
 * CameraPusher send a success result at once and fall through to return false. LiveRoom and
 * LiveCount return true because their result is not sent directly in this method. An action name
 * not listed here sends no result and returns false.
 */
package com.app.jiangguyu.jiangxidangjian.cc.liteav.base;

import android.content.Intent;

import com.app.jiangguyu.jiangxidangjian.cc.liteav.ui.LiveRoomActivity;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.ui.MyLiveRecordActivity;
import com.app.jianguyu.jiangxidangjian.http.request.RequestTask;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponent;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.mvp.RequestParams;
import com.evverio.component.mvp.controller.ControllerActivity;
import com.tencent.liteav.demo.lvb.camerapush.CameraPusherActivity;
import com.tencent.liteav.demo.lvb.liveplayer.LivePlayerActivity;

import okhttp3.ResponseBody;

import rx.Observable;

public class LiteAvPlugin implements IComponent {
    @Override
    public boolean onCall(final CC cc) {
        switch (cc.getActionName()) {
            case "MyLive":
                CCUtil.navigateTo(cc, MyLiveRecordActivity.class);
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            case "LiveRoom":
                Intent intent = CCUtil.createNavigateIntent(cc, LiveRoomActivity.class);
                // A missing "id" parameter becomes an empty string, not null.
                intent.putExtra("id", (String) cc.getParamItem("id", ""));
                // The call id travels with the intent and no result is sent here, so the branch
                // returns true instead of breaking to return false.
                intent.putExtra("cc_extra_call_id", cc.getCallId());
                cc.getContext().startActivity(intent);
                return true;
            case "LiveCount":
                // Without a context there is nothing to build the request on, so a count of 0 is
                // replied at once.
                if (cc.getContext() != null) {
                    // The context must be a ControllerActivity; any other type makes this cast
                    // throw.
                    ControllerActivity context = (ControllerActivity) cc.getContext();
                    // The reply is sent from the request's result step, which is why this
                    // branch returns true.
                    Flow.create(new RequestTask<Void, Integer>(context) {
                        @Override
                        public Observable<ResponseBody> buildRequest(Flow flow, Void input) {
                            return createService(LiteavInterface.class).aliveCount(RequestParams.emptyBody());
                        }
                    }).onResult((flow, integer) ->
                            replyLiveCount(cc, flow, integer))
                            .retry();
                } else {
                    CC.sendCCResult(cc.getCallId(), CCResult.success().addData("count", 0));
                }
                return true;
            case "LivePlayer":
                Intent udp = CCUtil.createNavigateIntent(cc, LivePlayerActivity.class);
                udp.putExtra("TYPE", 2);
                cc.getContext().startActivity(udp);
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
            case "CameraPusher":
                Intent tcp = CCUtil.createNavigateIntent(cc, CameraPusherActivity.class);
                tcp.putExtra("TYPE", 0);
                cc.getContext().startActivity(tcp);
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                break;
        }
        return false;
    }

    /**
     * Sends the server's count under the same "count" key that the no-context branch fills with 0.
     */
    private static void replyLiveCount(CC cc, Flow flow, Integer integer) {
        CC.sendCCResult(cc.getCallId(), CCResult.success().addData("count", integer));
    }

    @Override
    public String getName() {
        // The name by which CC identifies this component.
        return "LiteAvPlugin";
    }
}
