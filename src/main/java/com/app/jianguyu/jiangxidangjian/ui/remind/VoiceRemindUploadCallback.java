/*
 * Completes a voice reminder once its audio upload succeeds. It keeps the way code, formatted end
 * date and receiver JSON fixed when send was tapped. It then calls the activity's presenter for
 * the current businessType, adding the uploaded files as JSON. The message text, testId, type and
 * taskId are read from the activity only when the upload finishes.
 */
package com.app.jianguyu.jiangxidangjian.ui.remind;

import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.google.gson.Gson;
import com.evverio.component.utils.ToastUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class VoiceRemindUploadCallback implements FileTransferHelper.UploadResultCallback {
    final NewRemindActivity activity;
    final String msgType;
    final String endDateText;
    final JSONArray userList;

    VoiceRemindUploadCallback(NewRemindActivity activity, String msgType, String endDateText, JSONArray userList) {
        this.activity = activity;
        this.msgType = msgType;
        this.endDateText = endDateText;
        this.userList = userList;
    }

    @Override
    public void onUploadSucceeded(List<FileBean> files) {
        // Shown again for the send itself. The activity's *Suc callbacks dismiss it.
        activity.mLoading.show();

        // The whole uploaded file list is serialized with Gson and passed where the text path
        // passes null.
        String json = new Gson().toJson(files);

        if (activity.businessType == 1) {
            //向未缴纳的人发提醒
            activity.mPresenter.sendMessageToUnPayed(msgType, endDateText, userList, activity.etContent.getText().toString(),json);
        } else if (activity.businessType == 2) {
            //向未签到的人发提醒
            activity.mPresenter.sendMessageToUnSign(msgType, userList, activity.etContent.getText().toString(),json);
        } else if (activity.businessType == 3) {
            //未参加考试的发提醒
            activity.mPresenter.sendMessageToUnTest(activity.testId, msgType, activity.etContent.getText().toString(), activity.type, userList,json);
        }else if(activity.businessType == NewRemindActivity.TODO){
            // userList holds only the selected users, so its first entry is the first selected one.
            JSONObject first = userList.optJSONObject(0);
            activity.mPresenter.sendMessageToTodo(activity.etContent.getText().toString(), (String) first.opt("unitId"), (String) first.opt("userId"), activity.taskId, msgType,json);
        }
    }

    @Override
    public void onUploadFailed() {
        // Nothing is sent. The recording is kept, so the user can tap send again.
        ToastUtils.showLongToastDefault(activity, "语音文件上传失败");
    }
}
