/*
 * Shows a web page in RSWebView under the title 会议室 and lets the page ask the app to read text
 * aloud. ARouter opens the activity by the path /old/meetingRoom and injects the url extra, which
 * initView then loads. Page requests reach invoke, which passes the text to the presenter's
 * startSpeech. finish stops speech before the activity closes.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.ui.activity.presenter.SpeechPresenter;
import com.app.jianguyu.jiangxidangjianOld.views.webview.RSWebView;
import com.evverio.component.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/old/meetingRoom")
public class MeetingRoomActivity extends BaseActivity<SpeechPresenter> implements RSWebView.OnWebPageListener {

    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rsWebView)
    RSWebView rsWebView;

    @Autowired
    String url;
    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_meeting_room;
    }

    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tv_bar_title;
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        tv_bar_title.setText("会议室");
        // Injection must come before loadUrl; otherwise url is still null when the page loads.
        ARouter.getInstance().inject(this);
        // The listener is registered before loading, so calls from the first page already reach
        // this activity.
        rsWebView.setOnWebProcessListener(this);
        rsWebView.loadUrl(url);

    }


    @Override
    public boolean onIntercept(String url) {
        // Always returns false, so this activity intercepts no URL.
        return false;
    }

    /**
     * Other actions, and this action without a "text" key, are ignored; a getString failure
     * surfaces as the JSONException this method declares.
     */
    @Override
    public void invoke(String action, JSONObject data, JSONObject home, String callbackId) throws JSONException {
        // Page asks the app to read the meeting text aloud
        if ("app.act.playAudioOfMeeting".equals(action) && data.has("text")) {
            mPresenter.startSpeech(data.getString("text"));
        }
    }
    @OnClick({R.id.img_back})
    void onClick(View view) {
        int id = view.getId();
        // Only the back button's id leads to finish; a click from any other id does nothing.
        if (id == com.netease.nim.uikit.R.id.img_back) {
            finish();
        }

    }
    @Override
    public void finish() {
        // Speech stops on every path that goes through finish, including the back button handler,
        // so reading does not go on after the page closes.
        mPresenter.stopSpeech();
        super.finish();
    }


}
