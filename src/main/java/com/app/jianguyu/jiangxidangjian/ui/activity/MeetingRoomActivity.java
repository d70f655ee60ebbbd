package com.app.jianguyu.jiangxidangjian.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.ui.activity.presenter.SpeechPresenter;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.evverio.component.base.BaseActivity;

import org.json.JSONException;

@Route(path = "/base/meetingRoom")
public class MeetingRoomActivity extends BaseActivity<SpeechPresenter> implements RSWebView.OnWebProcessListener {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.rsWebView)
    RSWebView rsWebView;

    @Autowired
    String url;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tv_bar_title.setText("会议室");
        // Must come before loadUrl, which would otherwise get the field's null default.
        ARouter.getInstance().inject(this);
        rsWebView.setOnWebProcessListener(this);
        rsWebView.loadUrl(url);
    }

    @Override
    public boolean onIntercept(String url) {
        return false;
    }

    @Override
    public void invoke(JsMessage jsMessage) throws JSONException {
        // The page asks the app to read the given text aloud
        if ("app.act.playAudioOfMeeting".equals(jsMessage.handlerName)) {
            // Messages with another handler name, or without a "text" key, do nothing.
            if (jsMessage.data.has("text")) {
                String text = jsMessage.data.getString("text");
                mPresenter.startSpeech(text);
            }
        }
    }

    @OnClick({R.id.img_back})
    void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_meeting_room;
    }

    @Override
    public void finish() {
        // Runs on every finish path, such as the back icon, so speech stops before the activity
        // closes.
        mPresenter.stopSpeech();
        super.finish();
    }
}
