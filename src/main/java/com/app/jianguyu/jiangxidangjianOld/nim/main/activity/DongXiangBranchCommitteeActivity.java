/*
 * Shows one unit's contacts in a list that can be collapsed and expanded. onCreate first reads the
 * phone and token from the "jiangxidangjian" preferences, then attaches a vertical layout manager
 * and the adapter, and then loads contacts. The contacts come from the cached JSON under
 * "myContacts" if there is any; otherwise they come from the getUnitUserList request. Both paths
 * assign the shared list field and then send message 1 to the handler, which hands that list to
 * the adapter. Tapping ll_new3 shows or hides the list, and icon_back closes the screen.
 */
package com.app.jianguyu.jiangxidangjianOld.nim.main.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.contacts.Contact;
import com.app.jianguyu.jiangxidangjian.common.session.BaseCompatActivity;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.http.response.ResponseParser;
import com.app.jianguyu.jiangxidangjianOld.nim.main.adapter.DongXiangBranchCommitteeAdapter;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class DongXiangBranchCommitteeActivity extends BaseCompatActivity {

    @BindView(R.id.recyclerView_sheng)
    RecyclerView recyclerView_sheng;

    private DongXiangBranchCommitteeAdapter adapter;
    private List<Contact> list = new ArrayList<>();
    private SharedPreferences sp;
    private String userphone;
    private String token;
    /**
     * Only index 2 is ever read or written; it records whether the list is shown. Because it
     * starts true, the first tap on ll_new3 hides the list.
     */
    private boolean[] isRecyclerViewVisable = {false, false, true};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before getMyContacts, because it assigns sp; without it the cache read
        // would throw a NullPointerException.
        getPhoneandToken();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView_sheng.setLayoutManager(manager);
        adapter = new DongXiangBranchCommitteeAdapter(this);
        recyclerView_sheng.setAdapter(adapter);
        getMyContacts();
    }

    private void getMyContacts() {
        String myContacts = sp.getString("myContacts", null);
        // 从缓存（string）转成bean对象
        list = new Gson().fromJson(myContacts, new TypeToken<List<Contact>>() {
        }.getType());
        // A cached "[]" parses to an empty list rather than null, so the request is skipped and
        // the adapter is given an empty list.
        if (list == null) {
            // 调取借口Contact
            getUnitUserList();
        } else {
            handler.sendEmptyMessage(1);
        }

    }

    /**
     * The no-argument Handler posts to the looper of the thread that built the activity, which is
     * the UI thread. Only what == 1 is acted on, and the adapter then receives whatever list the
     * field holds at that moment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                adapter.setData(list);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_dong_xiang_branch_committee;
    }

    @OnClick({R.id.icon_back, R.id.ll_new3})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.ll_new3:
                // The flag and the visibility are flipped together so that each tap reverses the
                // previous state.
                if (isRecyclerViewVisable[2]) {
                    // 不展开
                    recyclerView_sheng.setVisibility(View.GONE);
                    isRecyclerViewVisable[2] = false;
                } else {
                    recyclerView_sheng.setVisibility(View.VISIBLE);
                    isRecyclerViewVisable[2] = true;
                }
                break;
        }
    }


    public void getUnitUserList() {

        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the adapter and toast calls below happen on the UI thread.
        RetrofitClient.getInstance().getHttpInterface().getUnitUserList(userphone, token).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // ResponseParser passes the body text to success; the list field is replaced only
                // from inside that callback.
                ResponseParser.parseResponse(DongXiangBranchCommitteeActivity.this, responseBody, new ResponseParser.ResponseCallback() {
                    @Override
                    public void success(String responseText) {
                        try {
                            Gson gson = new Gson();
                            org.json.JSONObject jsonObject = new org.json.JSONObject(responseText);
                            list = gson.fromJson(jsonObject.getJSONArray("datamap").toString(),
                                    new TypeToken<List<Contact>>() {
                                    }.getType());

                            // On an empty result only a toast is shown and no message is sent, so
                            // the adapter is not told about the change.
                            if (list == null || list.size() == 0) {
                                ToastUtils.showToast(DongXiangBranchCommitteeActivity.this, "该组织下暂没有成员");
                            } else {
                                handler.sendEmptyMessage(1);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void getPhoneandToken() {
        sp = getSharedPreferences("jiangxidangjian", MODE_PRIVATE);
        // An empty string is used when a key is missing, so the request is still sent, with blank
        // values.
        userphone = sp.getString("userphone", "");
        token = sp.getString("token", "");
    }
}
