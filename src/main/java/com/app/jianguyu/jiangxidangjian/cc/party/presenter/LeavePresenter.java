/*
 * Sends activity leave requests and reads leave lists and details through PartyInterface,
 * reporting each outcome to a LeaveContact view. submitActivityLeave builds a JSON body by hand
 * from its arguments and the current UserSession, adding the chosen next users through
 * getNextUsers. On success it also posts a BlankBeanX event on the default EventBus. The two read
 * methods report failure by calling their success method with null, so those views must accept a
 * null result.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import com.app.jianguyu.jiangxidangjian.event.BlankBeanX;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.NextUsersBean;
import com.app.jianguyu.jiangxidangjian.bean.party.LeaveBean;
import com.app.jianguyu.jiangxidangjian.bean.party.LeaveDetailBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.LeaveContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PartyInterface;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.evverio.component.utils.ContextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeavePresenter extends LeaveContact.Presenter{

    @Override
    public void submitActivityLeave(String id, String leaveId, String leaveReason, List<NextUsersBean> listUser ) {
        // A raw Map is used because the values mix strings and the JSONArray of users;
        // JSONObject(Map) then builds the JSON from those entries.
        Map params = new HashMap();
        params.put("id", id);
        // The leaveId argument is sent under the key meetingId.
        params.put("meetingId", leaveId);
        params.put("userId", UserSession.getInstance().getUserId());
        params.put("businessDesc", leaveReason);
        params.put("unitId", UserSession.getInstance().getUnitId());
        // userVOList is left out, not sent empty, when ContextUtils.isEmpty reports the list
        // empty.
        if(!ContextUtils.isEmpty(listUser)){
            params.put("userVOList", getNextUsers(listUser));
        }
        JSONObject json = new JSONObject(params);
        // The body is posted as application/json text rather than as form fields.
        RequestBody requestBody = RequestBody.create(MediaType
                .parse("application/json"), json.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).submitActivityLeave(requestBody),
                new HttpSubscriber2<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The BlankBeanX event carries no data and is posted before
                        // submitActivityLeaveSuc(true) is called.
                        EventBus.getDefault().post(new BlankBeanX());
                        findView(LeaveContact.SubmitLeaveView.class).submitActivityLeaveSuc(true);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Any failure becomes submitActivityLeaveSuc(false); the Throwable is not
                        // passed on.
                        findView(LeaveContact.SubmitLeaveView.class).submitActivityLeaveSuc(false);
                    }
                });
    }

    @Override
    public void getActivityLeaveUser(int current, int pageSize, String keyword) {
        // current and pageSize go to the server unchanged, so here the caller chooses the page
        // size.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getActivityLeaveUser
                (current,pageSize,keyword),new HttpSubscriber2<BPPageResult<LeaveBean>>() {
            @Override
            public void onSuccess(BPPageResult<LeaveBean> data) {
                findView(LeaveContact.LeaveListView.class).getActivityLeaveUserSuc(data);
            }

            @Override
            public void onFail(Throwable e) {
                // A null argument stands for failure here, delivered through the same method that
                // receives data.
                findView(LeaveContact.LeaveListView.class).getActivityLeaveUserSuc(null);
            }
        });
    }

    @Override
    public void getActivityLeaveDetais(String id) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getActivityLeaveDetais(id)
                ,new HttpSubscriber2<LeaveDetailBean>() {
            @Override
            public void onSuccess(LeaveDetailBean bean) {
                findView(LeaveContact.LeaveDetailView.class).getActivityLeaveDetaisSuc(bean);
            }

            @Override
            public void onFail(Throwable e) {
                findView(LeaveContact.LeaveDetailView.class).getActivityLeaveDetaisSuc(null);
            }
        });
    }

    /**
     * Turns each NextUsersBean into an object holding unitId and userId, keeping list order. If
     * put throws JSONException, the trace is printed and the object is still added, possibly
     * missing fields.
     */
    private JSONArray getNextUsers(List<NextUsersBean> listUser){
        JSONArray array = new JSONArray();
        for (NextUsersBean bean : listUser){
            JSONObject object = new JSONObject();
            try {
                object.put("unitId",bean.getUnitId());
                object.put("userId",bean.getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
        }
        return array;
    }

    /**
     * Keeps the very map reference given to setMap, without copying it; getMap returns null until
     * setMap has been called.
     */
    public static class SerializableMap implements Serializable {
        private Map<String, String> map;
        public Map<String, String> getMap() {
            return this.map;
        }
        public void setMap(Map<String, String> map) {
            this.map = map;
        }
    }
}
