/*
 * Shows a study-time leaderboard, ten rows per page, and a card with the current user's own rank,
 * filtered by period and, for users with post type 1 or 2, by unit. onCreateView reads credentials
 * from shared preferences, then wires the spinners and the load-more listener. A spinner change
 * resets page to 1 and reloads both the list and the own-rank card, while load-more increments
 * page and appends. Requests run on an io scheduler and deliver on the main thread, where results
 * are stored in rankList or myRank and a Handler message (0 or 1) pushes them into the adapter or
 * the card views. After onDestroy unbinds, the view fields are null, so late callbacks check them
 * before use.
 */
package com.app.jianguyu.jiangxidangjian.ui.study;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.study.StudyRankBean;
import com.app.jianguyu.jiangxidangjian.bean.unit.UnitBean;
import com.app.jianguyu.jiangxidangjian.bean.user.UserCenterInfoBean;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.http.response.ResponseHelper;
import com.app.jianguyu.jiangxidangjian.ui.other.adapter.StringSpinnerAdapter;
import com.app.jianguyu.jiangxidangjian.ui.study.adapter.StudyRankAdapter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.storage.DebugConfig;
import com.evverio.component.utils.AppLogger;
import com.evverio.component.view.portrait.CircleImageView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class StudyRankFragment extends Fragment {

    @BindView(R.id.spinner_rank) Spinner spinner_rank;
    @BindView(R.id.spinner_units) Spinner spinner_units;

    @BindView(R.id.ll_my_study) LinearLayout ll_my_study;
    @BindView(R.id.tv_user_name) TextView tv_user_name;
    @BindView(R.id.tv_unit_name) TextView tv_unit_name;
    @BindView(R.id.tv_rank) TextView tv_rank;
    @BindView(R.id.tv_study_time) TextView tv_study_time;

    @BindView(R.id.icon_user_portrait)
    CircleImageView imageView;

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.rv_discover)
    RecyclerView rv_discover;
    private StudyRankAdapter studyRankAdapter;

    //排名类型，页码
    private int page = 1;
    /**
     * Set from the rank spinner position in reverse order: position 0 gives 3, 1 gives 2, 2 gives
     * 1, so rankOptions and these codes must stay aligned.
     */
    private int rankStatus = 3;//排名类型：3本月，2本季度，1本年
    private String[] rankOptions = {"本月","本季度","本年"};
    private ArrayAdapter<String> rankSpinnerAdapter,unitSpinnerAdapter;

    private String token,userPhone;
    /**
     * A null unitId means the unfiltered request overloads are used. savedUnitId is the user's own
     * unit from preferences, and the own-rank card is reloaded only when unitId is null or equals
     * it.
     */
    private String unitId,savedUnitId;

    /**
     * Filled by loadUnits. Spinner position p maps to units.get(p - 1), because position 0 is the
     * all-units entry.
     */
    private List<UnitBean> units = new ArrayList<UnitBean>();
    private String[] unitNames;
    private List<String> unitNameList = new ArrayList<String>();

    /**
     * Holds every row loaded so far. It is replaced on page 1 and extended on later pages.
     * pageRankList only holds the most recent non-first page before it is appended.
     */
    private List<StudyRankBean> rankList = new ArrayList<StudyRankBean>();
    private StudyRankBean myRank;
    private List<StudyRankBean> pageRankList = new ArrayList<StudyRankBean>();

    /**
     * Values 1 and 2 enable the unit spinner and unit loading; any other value pins unitId to the
     * saved unit.
     */
    private int postType;
    private Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study_rank, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Preferences are read before the rank spinner is wired so that token, phone and unitId
        // are set when its initial selection event fires and triggers the first loadRankList and
        // loadMyRank.
        loadPreferences();
        setupRankSpinner();

        loadUserInfo();
        // Load-more increments page before requesting, so the request asks for the next page and
        // the result is appended to rankList.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                loadRankList();
            }
        });
        // Pull-to-refresh is off, so page goes back to 1 only through the two spinner listeners.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setNestedScrollingEnabled(false);

        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(getActivity());
        rv_discover.setLayoutManager(linearlayoutManager);
        rv_discover.setNestedScrollingEnabled(false);
        studyRankAdapter = new StudyRankAdapter(getActivity());
        rv_discover.setAdapter(studyRankAdapter);

        return view;
    }

    /**
     * Fetches the unit list. When STATUS is true, it rebuilds the spinner entries as an all-units
     * label at index 0, followed by each unit name in server order. When STATUS is false, or on a
     * read or JSON error, the unit spinner keeps no adapter.
     */
    public void loadUnits() {
        Observable<ResponseBody> observable = ApiClient.getInstance().getHttpInterface()
                .getUnitList(userPhone, token);
        observable.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onResponse((ResponseBody) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    public void onResponse(ResponseBody response){
                        try {
                            // The body is read once here. The raw text is logged only when
                            // DebugConfig is enabled after init.
                            String result = response.string();
                            DebugConfig.init();
                            if (DebugConfig.enabled) {
                                Log.e("getUnitList", "getUnitList:"+result);
                            }
                            JSONObject jsonObject = new JSONObject(result);
                            Boolean status = jsonObject.getBoolean("STATUS");

                            if(status){
                                Gson gson = new Gson();
                                // units is replaced wholesale, so spinner positions always index
                                // the latest list.
                                units = gson.fromJson(jsonObject.getJSONArray("unitList").toString(), new TypeToken<List<UnitBean>>(){}.getType());
                                unitNameList.clear();
                                unitNameList.add("所有支部");
                                for(UnitBean unit : units){
                                    unitNameList.add(unit.getUnit_name());
                                }
                                unitNames = new String[unitNameList.size()];
                                unitNameList.toArray(unitNames);
                                unitSpinnerAdapter = new StringSpinnerAdapter(getActivity(),unitNames);
                                unitSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner_units.setAdapter(unitSpinnerAdapter);
                                // The listener is attached after the adapter. Its first event is
                                // swallowed by skipInitialSelect.
                                spinner_units.setOnItemSelectedListener(new UnitSpinnerListener());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });

    }



    /**
     * Requests one page of 10 rows for the current rankStatus and page. The overload without a
     * unit is used when unitId is null.
     */
    private void loadRankList(){
        AppLogger.logError("getLearnTime","unitId:"+unitId+" status:"+rankStatus+" getDataPage:"+page);

        Observable<ResponseBody> observable = null;

        if(unitId == null) {
            observable = ApiClient.getInstance().getHttpInterface().getLearnTimeRankByUnit(userPhone, token, rankStatus, page, 10);
        } else {
            observable = ApiClient.getInstance().getHttpInterface().getLearnTimeRankByUnit(userPhone, token, unitId, rankStatus, page, 10);
        }
        observable.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onResponse((ResponseBody) o);
                    }

                    @Override
                    public void onCompleted() {
                        // Both completion and error end the load-more indicator. The null check
                        // covers callbacks arriving after unbind has cleared refreshLayout.
                        if(refreshLayout != null) refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(refreshLayout != null) refreshLayout.finishLoadmore();
                    }

                    @SuppressWarnings("unchecked")
                    public void onResponse(ResponseBody response) {
                        // The success callback receives the body as a string, and its learnRank
                        // array is parsed into beans.
                        ResponseHelper.handleResponse(getActivity(), response, new ResponseHelper.ResponseCallback() {
                            @Override
                            public void success(String result){
                                try {
                                    Gson gson = new Gson();
                                    JSONObject jsonObject = new JSONObject(result);

                                    // Page 1 replaces the list, and later pages append to it. For
                                    // example, page 1 with 10 rows and then load-more page 2 with
                                    // 10 rows leaves rankList with 20 rows, which are all handed
                                    // to the adapter.
                                    if(page == 1){
                                        rankList.clear();

                                        rankList = gson.fromJson(jsonObject.getJSONArray("learnRank").toString(), new TypeToken<List<StudyRankBean>>(){}.getType());
                                        
                                    } else {
                                        pageRankList.clear();

                                        pageRankList = gson.fromJson(jsonObject.getJSONArray("learnRank").toString(), new TypeToken<List<StudyRankBean>>(){}.getType());
                                        rankList.addAll(pageRankList);
                                    }
                                    // Message 0 makes the handler pass the whole accumulated list
                                    // to the adapter.
                                    handler.sendEmptyMessage(0);
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Fetches the user's own rank for the same period and unit filter. It parses the result object
     * into myRank and signals the handler with message 1. Errors are ignored, so the card stays
     * hidden.
     */
    private void loadMyRank(){
        Observable<ResponseBody> observable = null;

        if(unitId == null) {
            observable = ApiClient.getInstance().getHttpInterface().getLearnTimeRankOwnId(userPhone, token, rankStatus);
        } else {
            observable = ApiClient.getInstance().getHttpInterface().getLearnTimeRankOwnId(userPhone, token, unitId, rankStatus);
        }
        observable.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onResponse((ResponseBody) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @SuppressWarnings("unchecked")
                    public void onResponse(ResponseBody response) {
                        ResponseHelper.handleResponse(getActivity(), response, new ResponseHelper.ResponseCallback() {
                            @Override
                            public void success(String result){
                                try {
                                    Gson gson = new Gson();
                                    JSONObject jsonObject = new JSONObject(result);
                                    myRank = gson.fromJson(jsonObject.getJSONObject("result").toString(), StudyRankBean.class);
                                    handler.sendEmptyMessage(1);
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Applies parsed results on the main thread. Message 0 refreshes the list, and message 1 fills
     * the own-rank card.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    studyRankAdapter.setData(rankList);
                    break;
                case 1:
                    // Skipped when there is no rank or the views were already unbound.
                    if(myRank != null && tv_user_name != null) {
                        tv_user_name.setText(myRank.getUser_name());
                        tv_unit_name.setText(myRank.getUnit_name());
                        tv_rank.setText(""+myRank.getRank());
                        double hour = (double) (myRank.getTime()/60);
                        tv_study_time.setText(""+hour);
                        // The card becomes visible only here. Both spinner listeners hide it
                        // before reloading, so it never shows data from a previous filter.
                        ll_my_study.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * Shows the locally stored photo at once if one exists, then asks the user component
     * asynchronously for profile data, which arrives on the main thread.
     */
    private void loadUserInfo() {
        Bitmap bitmap = AppUtils.loadUserPhoto(getActivity());
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }

        //获取用户中心信息
        CC.obtainBuilder("ComponentUser")
                .setContext(getActivity())
                .setActionName("getUserCenterInfo")
                .build()
                .callAsyncCallbackOnMainThread((cc, result)
                        -> onUserInfoResult(cc, result));
    }

    /**
     * Returns early once the views are unbound. On success it sets the icon and the name, falling
     * back to "群众" when the name is empty, and passes whether getSex() differs from 100352. On
     * failure the portrait stays as it was.
     */
    private void onUserInfoResult(CC cc, CCResult result) {

        if (imageView == null) {
            return;
        }

        if (result.isSuccess()) {
            UserCenterInfoBean userCenterInfoBean = (UserCenterInfoBean) result.getDataItem("userCenterInfo");
            imageView.setUserInfo(
                    userCenterInfoBean.getIcon(),
                    TextUtils.isEmpty(userCenterInfoBean.getName()) ? "群众" : userCenterInfoBean.getName(),
                    100352 != userCenterInfoBean.getSex());
        }
    }

    private void setupRankSpinner() {
        rankSpinnerAdapter = new StringSpinnerAdapter(getActivity(),rankOptions);
        rankSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_rank.setAdapter(rankSpinnerAdapter);
        spinner_rank.setOnItemSelectedListener(new RankSpinnerListener());
    }

    /**
     * Reads phone, token, post type and saved unit id. Missing keys yield empty strings, 0 and
     * null.
     */
    private void loadPreferences(){
        SharedPreferences prefs = getActivity().getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        userPhone = prefs.getString("userphone", "");
        token = prefs.getString("token", "");
        postType = prefs.getInt("postType", 0);
        savedUnitId = prefs.getString("UnitId",null);

        // For post type 1 or 2, unitId stays null (all units) and the unit spinner is shown. For
        // any other post type, unitId is fixed to the saved unit, which may itself be null.
        if(postType == 2 || postType == 1){
            loadUnits();
            spinner_units.setVisibility(View.VISIBLE);
        } else {
            unitId = savedUnitId;
        }
    }

    /**
     * Only the unit spinner uses this flag. Its first event selects position 0, the same
     * unfiltered state unitId already has, while the rank spinner's initial event already performs
     * the first load, so handling it would repeat that load.
     */
    private boolean skipInitialSelect = true;
    //支部筛选，首次选中事件不加载
    class UnitSpinnerListener implements AdapterView.OnItemSelectedListener{

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            page = 1;
            if(!skipInitialSelect) {
                // Position 0 clears the filter, and other positions shift by one into units. For
                // example, position 3 selects units.get(2).
                if(position!=0){
                    unitId = units.get(position-1).getUnit_id();
                } else {
                    unitId = null;
                }

                loadRankList();
                if(ll_my_study != null)
                    ll_my_study.setVisibility (View.GONE);
                // The own-rank card is reloaded only for the unfiltered view or the user's own
                // unit. For any other unit it stays hidden.
                if(unitId == null || unitId.equals(savedUnitId))
                    loadMyRank();

            } else {
                skipInitialSelect = false;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    }


    //排名周期筛选
    class RankSpinnerListener implements AdapterView.OnItemSelectedListener{

        /**
         * Maps the chosen period to its code, then reloads page 1 and, under the same unit rule as
         * the unit listener, the own-rank card.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            page = 1;
            if(position==0){
                rankStatus = 3;
            } else if(position==1){
                rankStatus = 2;
            } else if(position==2){
                rankStatus = 1;
            }

            loadRankList();
            if(ll_my_study != null)
                ll_my_study.setVisibility (View.GONE);
            if(unitId == null || unitId.equals(savedUnitId))
                loadMyRank();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    }
    /**
     * Pending handler messages are dropped so that queued 0 or 1 messages do not touch views. The
     * unbind is then skipped when the unbinder is ButterKnife's EMPTY instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        //资源回收
        handler.removeCallbacksAndMessages(null);
        if(unbinder != Unbinder.EMPTY) unbinder.unbind();
    }

}
