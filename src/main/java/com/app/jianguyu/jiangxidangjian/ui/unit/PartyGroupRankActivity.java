/*
 * Reads the user's phone and token from shared preferences, fetches a ranking of units over HTTP
 * and shows it in a RecyclerView. The request runs on the io scheduler and is observed on the main
 * thread. On success ResponseHelper hands over the body, Gson turns its "units" array into groups,
 * and an empty handler message 0 builds the adapter. A progress HUD is shown once the request has
 * started and is dismissed on completion or error.
 */
package com.app.jianguyu.jiangxidangjian.ui.unit;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.party.PartyGroupBean;
import com.app.jianguyu.jiangxidangjian.common.session.BaseCompatActivity;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.http.response.ResponseHelper;
import com.app.jianguyu.jiangxidangjian.ui.unit.adapter.PartyRankAdapter;
import com.evverio.component.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class PartyGroupRankActivity extends BaseCompatActivity {

    private RecyclerView recyclerView;

    private PartyRankAdapter adapter;
    private String token, userPhone;
    private KProgressHUD progressHud;
    private List<PartyGroupBean> groups = new ArrayList<>();
    private String tag = "DiscoverFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loadGroupRanks, which sends userPhone and token with the request;
        // missing preferences give empty strings.
        loadUserPrefs();
        progressHud = KProgressHUD.create(this)
                .setWindowColor(Color.TRANSPARENT)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        recyclerView = (RecyclerView) findViewById(R.id.rv_discover);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        loadGroupRanks();
        // Results are delivered on the main thread after onCreate returns, so the HUD is shown
        // before any dismiss can run.
        progressHud.show();
    }


    @Override
    public int setLayoutID() {
        return R.layout.activity_party_group_rank;
    }

    @OnClick({R.id.icon_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
        }
    }

    private void loadGroupRanks() {
        ApiClient.getInstance().getHttpInterface().getUnitChildrenUserKindNum(userPhone, token)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onNext(Object HttpResultBean) {
                // onNext receives the raw response and casts it to ResponseBody before parsing.
                handleUnitResponse((ResponseBody) HttpResultBean);
            }

            @Override
            public void onCompleted() {
                // The dismiss is skipped while the activity is finishing.
                if (!isFinishing())
                    progressHud.dismiss();
            }

            @Override
            public void onError(Throwable LocalThrowable) {
                if (!isFinishing())
                    progressHud.dismiss();
                ToastUtils.showToast(PartyGroupRankActivity.this, "获取数据失败");
            }

            public void handleUnitResponse(ResponseBody responseBody) {
                ResponseHelper.handleResponse(PartyGroupRankActivity.this, responseBody, new ResponseHelper.ResponseCallback() {
                    @Override
                    public void success(String response) {
                        try {
                            // If parsing throws JSONException, groups keeps its earlier value
                            // (empty at first) and the message is still sent, so an adapter is
                            // built anyway.
                            JSONObject obb = new JSONObject(response);
                            Gson gson = new Gson();
                            groups = gson.fromJson(obb.getJSONArray("units").toString(),
                                    new TypeToken<List<PartyGroupBean>>() {
                                    }.getType());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(0);
                    }
                });
            }
        });
    }

    /**
     * Created with no looper argument during field setup on the main thread, so handleMessage runs
     * on the UI thread and may touch recyclerView.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message paramMessage) {
            super.handleMessage(paramMessage);
            if (paramMessage.what == 0) {
                adapter = new PartyRankAdapter(groups, PartyGroupRankActivity.this);
                recyclerView.setAdapter(adapter);
            }
        }
    };

    private void loadUserPrefs() {
        SharedPreferences preferences = this.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        userPhone = preferences.getString("userphone", "");
        token = preferences.getString("token", "");
    }
}
