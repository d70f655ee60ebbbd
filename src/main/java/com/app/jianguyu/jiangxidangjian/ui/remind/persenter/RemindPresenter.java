/*
 * Posts four kinds of reminder requests through OfficeInterface. Each method packs its arguments
 * into a map, wraps the map in a JSONObject, and posts the JSON text as an application/json body.
 * The request is passed to subscribeOn together with a HttpSubscriber2<String>. A failure reports
 * false and a success reports true to the matching view type that findView returns; when findView
 * yields no view, nothing is reported. The methods share no state, so they can be called in any
 * order.
 */
package com.app.jianguyu.jiangxidangjian.ui.remind.persenter;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.remind.contact.RemindContact;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemindPresenter extends RemindContact.Presenter {

    /**
     * Builds the unpaid reminder. payMonth is sent under the key yearMonth and msgContent under
     * content, so the body keys differ from the parameter names.
     */
    @Override
    public void sendMessageToUnPayed(String sendType, String payMonth, JSONArray userList, String msgContent, String fileId) {
        Map<String, Object> params = new HashMap<>();
        params.put("sendType", sendType);
        params.put("yearMonth", payMonth);
        params.put("content", msgContent);
        // TextUtils.isEmpty is true for both null and "", so an empty fileId is left out of the
        // body rather than sent blank. The same rule guards fileId and voiceContent in the other
        // methods.
        if(!TextUtils.isEmpty(fileId)){
            params.put("fileId", fileId);
        }
        // The JSONArray is stored as a map value, so it is serialized as a nested JSON array
        // rather than as a quoted string.
        params.put("userList", userList);
        JSONObject object = new JSONObject(params);

        // OkHttp encodes the JSON text as UTF-8 because the media type names no charset.
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .sendMessageToUnPayed(RequestBody.create(MediaType.parse("application/json"), object.toString())), new HttpSubscriber2<String>() {
            @Override
            public void onSuccess(String o) {
                // The callback casts the payload to String, so a success value of any other type throws
                // ClassCastException here.
                onSent(o);
            }

            @Override
            public void onFail(Throwable throwable) {
                // findView is called twice. The null check skips reporting when no view of this
                // type is found, which avoids a NullPointerException.
                if (findView(RemindContact.UnPayedView.class) != null){
                    findView(RemindContact.UnPayedView.class).sendMessageToUnPayedSuc(false);
                }
            }

            // Called only from onSuccess. The payload text is never inspected, so any successful
            // response, even an empty string, is reported as sent.
            public void onSent(String msg) {
                if (findView(RemindContact.UnPayedView.class) != null){
                    findView(RemindContact.UnPayedView.class).sendMessageToUnPayedSuc(true);
                }
            }
        });
    }

    /**
     * Builds the unsigned reminder: type goes under remindType and the text under msg. userList is
     * always put into the body, while fileId is optional.
     */
    @Override
    public void sendMessageToUnSign(String type, JSONArray userList, String msg, String fileId) {

        Map<String, Object> params = new HashMap<>();
        params.put("remindType", type);
        params.put("msg", msg);
        params.put("userList", userList);
        if(!TextUtils.isEmpty(fileId)){
            params.put("fileId", fileId);
        }
        JSONObject object = new JSONObject(params);

        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .sendMessageToUnSign(RequestBody.create(MediaType.parse("application/json"), object.toString())), new HttpSubscriber2<String>() {
            @Override
            public void onSuccess(String o) {
                onSent(o);
            }

            @Override
            public void onFail(Throwable throwable) {
                if (findView(RemindContact.UnSignView.class) != null){
                    findView(RemindContact.UnSignView.class).sendMessageToUnSignSuc(false);
                }
            }

            public void onSent(String msg) {
                if (findView(RemindContact.UnSignView.class) != null){
                    findView(RemindContact.UnSignView.class).sendMessageToUnSignSuc(true);
                }
            }
        });
    }

    /**
     * Builds the untested reminder for task tastId, which is sent under the key testId.
     */
    @Override
    public void sendMessageToUnTest(String tastId, String unTestRemindType, String msgContent, int isAll, JSONArray users, String fileId) {

        Map<String, Object> params = new HashMap<>();
        params.put("noticeType", unTestRemindType);
        params.put("messageContent", msgContent);

        // 1：选中全部，0选中部分
        if (isAll == 1){
            params.put("isAll", 1);
        }else {
            // Every isAll other than 1, such as 2 or -1, falls through to here and is sent as 0.
            params.put("isAll", 0);
        }

        params.put("users", users);
        // 任务id
        params.put("testId", tastId);
        if(!TextUtils.isEmpty(fileId)){
            params.put("fileId", fileId);
        }
        JSONObject object = new JSONObject(params);

        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .sendMessageToUnTest(RequestBody.create(MediaType.parse("application/json"), object.toString())), new HttpSubscriber2<String>() {
            @Override
            public void onSuccess(String o) {
                onSent(o);
            }

            @Override
            public void onFail(Throwable throwable) {
                if (findView(RemindContact.UnTestView.class) != null){
                    findView(RemindContact.UnTestView.class).sendMessageToUnTestSuc(false);
                }
            }

            public void onSent(String msg) {
                if (findView(RemindContact.UnTestView.class) != null){
                    findView(RemindContact.UnTestView.class).sendMessageToUnTestSuc(true);
                }
            }
        });
    }

    /**
     * All five text and id arguments are put into the map unconditionally. Only voiceContent is
     * skipped when empty.
     */
    @Override
    public void sendMessageToTodo(String msgContent, String unitId, String userId, String taskId, String pushType, String voiceContent) {

        Map<String, Object> params = new HashMap<>();
        params.put("msg", msgContent);
        params.put("unitId", unitId);
        params.put("userId", userId);
        params.put("taskId", taskId);
        params.put("pushType", pushType);
        if(!TextUtils.isEmpty(voiceContent)){
            params.put("voiceContent", voiceContent);
        }

        JSONObject object = new JSONObject(params);
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .sendMessageToTodo(RequestBody.create(MediaType.parse("application/json"), object.toString())), new HttpSubscriber2<String>() {
            @Override
            public void onSuccess(String o) {
                onSent(o);
            }

            @Override
            public void onFail(Throwable throwable) {
                if (findView(RemindContact.TodoView.class) != null){
                    findView(RemindContact.TodoView.class).sendMessageToTodoSuc(false);
                }
            }

            public void onSent(String msg) {
                if (findView(RemindContact.TodoView.class) != null){
                    findView(RemindContact.TodoView.class).sendMessageToTodoSuc(true);
                }
            }
        });

    }


}
