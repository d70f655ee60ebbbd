/*
 * Loads one mail from the server in initView and fills the subject and content views from the JSON
 * result. The phone and token come from the "jiangxidangjian" preferences and the id comes from
 * the intent. A failed request and an unparsable result both end in the same toast.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.mail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.BaseCompatActivity;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.http.response.ResponseParser;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;
import rx.Subscriber;

/**
 * A mail of the inbox, star box or sent box (extra "mailType"), loaded by its "mail_id".
 */
public class InboxMailDetailActivity extends BaseCompatActivity {

    private TextView tvTitle;
    private TextView tvContent;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_inbox_mail_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.tv_mail_subject);
        tvContent = findViewById(R.id.tv_mail_content);
        findViewById(R.id.icon_back).setOnClickListener(v -> finish());
        // Missing preferences fall back to empty strings and a missing mail_id extra falls back to
        // 0; the request is sent in every case.
        SharedPreferences sp = getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        subscribeOn(RetrofitClient.getInstance().getHttpInterface().getMailDetails(sp.getString("userphone", ""),
                sp.getString("token", ""), getIntent().getIntExtra("mail_id", 0)), new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(InboxMailDetailActivity.this, "获取邮件失败，请稍后再试");
            }

            @Override
            public void onNext(ResponseBody body) {
                // The body goes through ResponseParser, and the result text it hands the lambda is
                // what showMail parses.
                ResponseParser.parseResponse(InboxMailDetailActivity.this, body, result -> showMail(result));
            }
        });
    }

    private void showMail(String result) {
        try {
            // optString yields an empty string for an absent key, so only a result that is not a
            // JSON object reaches the catch.
            JSONObject mail = new JSONObject(result);
            tvTitle.setText(mail.optString("mail_title"));
            tvContent.setText(mail.optString("mail_content"));
        } catch (JSONException e) {
            ToastUtils.showToast(this, "获取邮件失败，请稍后再试");
        }
    }
}
