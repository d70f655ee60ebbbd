/*
 * Shows the first page of the user's received mails in a list, with a view for the empty state.
 * initView wires the back button and the adapter, then starts loadReceiveMails. That method sends
 * the stored phone and token on an IO thread and handles the reply on the main thread. The reply's
 * "rows" array becomes the adapter's data, and the empty view appears when no mail was parsed or
 * when the request failed.
 */
package com.app.jianguyu.jiangxidangjian.ui.mail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.BaseCompatActivity;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.http.response.ResponseHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import rx.Subscriber;

/**
 * 邮箱: the received mails, opened from the mail tab of the message centre.
 */
public class MailActivity extends BaseCompatActivity {

    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    private View emptyView;

    @Override
    public int setLayoutID() {
        return R.layout.activity_mail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.icon_back).setOnClickListener(v -> finish());
        // Looked up before loadReceiveMails runs, because both the error callback and the success
        // callback change its visibility.
        emptyView = findViewById(R.id.tv_mail_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_mail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_mail) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // optString gives an empty string for a missing key, so a mail without a title or
                // content shows blank text instead of throwing.
                helper.setText(R.id.tv_mail_subject, item.optString("mail_title"))
                        .setText(R.id.tv_mail_content, item.optString("mail_content"));
            }
        };
        recyclerView.setAdapter(adapter);
        loadReceiveMails();
    }

    // First page of the inbox, 10 mails from offset 0.
    private void loadReceiveMails() {
        // Missing keys fall back to empty strings, and the request is still sent with them.
        SharedPreferences sp = getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        ApiClient.getInstance().getHttpInterface().getReceiveMailList(sp.getString("userphone", ""), sp.getString("token", ""), 0, 10)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list keeps whatever it already held, and only the empty
                        // view is shown.
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        ResponseHelper.handleResponse(MailActivity.this, body, result -> {
                            List<JSONObject> mails = new ArrayList<>();
                            // A JSONException stops parsing but keeps the mails added so far. If
                            // "rows" is missing, nothing is shown. If the third entry is not an
                            // object, the first two still appear.
                            try {
                                JSONArray rows = new JSONObject(result).getJSONArray("rows");
                                for (int i = 0; i < rows.length(); i++) {
                                    mails.add(rows.getJSONObject(i));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Replaces the adapter's data and must come before the empty-view
                            // check that reads the same list.
                            adapter.setNewData(mails);
                            emptyView.setVisibility(mails.isEmpty() ? View.VISIBLE : View.GONE);
                        });
                    }
                });
    }
}
