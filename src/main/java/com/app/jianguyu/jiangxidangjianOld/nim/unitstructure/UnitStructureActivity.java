/*
 * Shows one organisation unit's child units and its members, lets the user drill into child units,
 * jump back through a breadcrumb bar, search both lists, and open a chat or the dialer for a
 * member. unitIds and unitNames act as a navigation stack, and getData always loads the unit id
 * passed to it. On success, getData pushes a clicked child's name, refills the unit header list,
 * and rebuilds the member list through loadUserListUI, initFriendList and updateFriendsList.
 * isClickList marks an id that was pushed before its request, so an error or an empty result can
 * pop it again. isFirst is sent as 0 while only the root id is on the stack, and becomes 1 after
 * any parsed response.
 */
package com.app.jianguyu.jiangxidangjianOld.nim.unitstructure;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.unit.UnitStructureBean;
import com.app.jianguyu.jiangxidangjian.common.session.BaseCompatActivity;
import com.app.jianguyu.jiangxidangjianOld.http.response.ResponseParser;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.nim.session.SessionHelper;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.UnitStatusActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.adapter.UnitNameAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.adapter.UnitStructureAdapter;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.views.recyclerView.ItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.evverio.component.view.empty.EmptyView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class UnitStructureActivity extends BaseCompatActivity {


    @BindView(R.id.recyclerView_unit_Names)
    RecyclerView recyclerView_unit_Names;

    @BindView(R.id.tv_unit_title)
    TextView tv_unit_title;

    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    private EmptyView emptyView;
    private PinyinComparator mPinyinComparator;
    private FriendListAdapter mFriendListAdapter;
    private CharacterParser mCharacterParser;
    private EditText mSearchEditText;
    private List<Friend> mFilteredFriendList;
    /**
     * Full sorted member list for the current unit. The same object is handed to
     * FriendListAdapter, and updateFriendsList clears and refills it in place.
     */
    private List<Friend> mFriendList = new ArrayList<>();
    private ListView mListView;
    private UnitStructureAdapter adpter;
    /**
     * Built by loadUserListUI from the latest response. It leaves out the logged-in phone number
     * and entries without a user id.
     */
    private List<Friend> mFromSeverFriendList = new ArrayList<>();
    /**
     * Stack of unit ids from the root to the current unit. The last entry is the unit shown, or
     * the one being loaded after a child click.
     */
    private List<String> unitIds = new ArrayList<>();
    /**
     * Breadcrumb labels in step with unitIds. A clicked child's name is appended only after its
     * data loads successfully.
     */
    private List<String> unitNames = new ArrayList<>();
    private String userphone;//手机号
    private String unitId;
    private String unitName;
    /**
     * Index of the last clicked child in the adapter's current units. The success path reads that
     * child's name from it.
     */
    private int mPosition;
    private UnitStructureBean bean;
    /**
     * Read from the intent with a default of 1. A value of 1 shows the search bar and enables the
     * no-data view. A value of 3 opens UnitStatusActivity when the response lacks a list.
     */
    private int type;

    /**
     * Unfiltered child units of the current unit. searchUnitList below holds the subset matching
     * the search text.
     */
    private List<UnitStructureBean.UnitDataBean> unitDataBeen = new ArrayList<>();
    private List<UnitStructureBean.UnitDataBean> searchUnitList = new ArrayList<>();
    private List<UnitStructureBean.UserDataBean> mUserDataBeen = new ArrayList<>();
    private UnitNameAdapter unitNameAdapter;
    private boolean isClickList;
    private int isFirst; //是否查询用户列表 默认0不查询
    private TextView tvStructureTitle;
    private String title;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_unit_structure;

    }

       /**
     * ---------------boolean标志位

     *     1.isClickList，判断是否是点击adapter进项的跳转操作


     * ----------------接口标志

     *     1.isFirst   用来标记，在打开页面的时候
     *     仅仅查询当前组织下的下一级组织，不用查询该组织下人员列表  ：默认0，不查询用户列表
     *     查一遍数据后，全部设置isFirst=1；必须查询用户列表
     *
     */


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getLoginInfo must run before unitName is used to seed the title and unitNames.
        super.onCreate(savedInstanceState);
        getLoginInfo();
        mCharacterParser = CharacterParser.getInstance();

        mPinyinComparator = PinyinComparator.getInstance();
        // The intent's unit id seeds unitIds and the stored unitName seeds unitNames, so both
        // stacks start at size one.
        unitId = getIntent().getStringExtra("unitId");
        type = getIntent().getIntExtra("type", 1);

        if(type==1){
            ll_search.setVisibility(View.VISIBLE);
        }
        unitIds.add(unitId);
        tv_unit_title.setText(unitName);
        // The adapter is given mFriendList itself, so later in-place changes to that list are what
        // it displays.
        mFriendListAdapter = new FriendListAdapter(this, mFriendList);

        unitNames.add(unitName);
        initView();
        // Built after initView because mListView is assigned there.
        emptyView = new EmptyView.Builder(mListView)
                .setNoDataIcon(R.drawable.old_ic_empty)
                .setNoDataText("您没有下级支部").build();
        emptyView.ensureLoading();
        // With only the root on the stack, this first request sends isFirst as 0.
        getData(unitId);


    }

    private void initView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_unit_Names.setLayoutManager(layoutManager);
        unitNameAdapter = new UnitNameAdapter(unitNames);
        recyclerView_unit_Names.setAdapter(unitNameAdapter);
        //监听点击事件
        unitNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // i counts the breadcrumb entries after the tapped one. For names [A,B,C], tapping
                // position 0 gives i=2 and pops C and B from both stacks. Tapping position 2 gives
                // 0 and does nothing.
                int i = unitNames.size() - position - 1;
                if (i <= 0) {
                    return;
                }
                while (i > 0) {
                    unitNames.remove(unitNames.size() - 1);
                    unitIds.remove(unitIds.size()-1);
                    i--;
                }
                mSearchEditText.setHint("搜索:" +unitNames.get(unitNames.size()-1));
                unitNameAdapter.notifyDataSetChanged();
                // isClickList stays false here, so the reload will not append a name to the
                // breadcrumb.
                String clickUnitId = unitIds.get(unitIds.size()-1);
                getData(clickUnitId);
            }
        });

        //返回按钮
        findViewById(com.netease.nim.uikit.R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        tvStructureTitle = (TextView) findViewById(com.netease.nim.uikit.R.id.tv_bar_title);
        title = getIntent().getStringExtra("title");
        tvStructureTitle.setText(title);

        View headerView = View.inflate(getApplicationContext(), R.layout.oldunit_structure_header, null);
        RecyclerView re_unit_structure = (RecyclerView) headerView.findViewById(R.id.re_unit_structure);
        re_unit_structure.setLayoutManager(new LinearLayoutManager(this));
        adpter = new UnitStructureAdapter(getApplicationContext(), type);
        re_unit_structure.setAdapter(adpter);


        adpter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                emptyView.ensureLoading();
                // position indexes the adapter's current units, which may be the filtered search
                // list rather than unitDataBeen.
                String unit_id = adpter.getUnits().get(position).getUnit_id();

                // The id is pushed before the request. onError, the empty-result branch, or the
                // no-data branch pops it again.
                unitIds.add(unit_id);
                mPosition = position;
                isClickList = true;
                getData(unit_id);

            }
        });
        mSearchEditText = (EditText) findViewById(R.id.search);
        mSearchEditText.setHint("搜索:" +unitName);
        mListView = (ListView) findViewById(R.id.listview);
        mListView.addHeaderView(headerView);

        //组织名title点击事件，查看组织信息
        tv_unit_title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // lastSize is non-negative whenever unitIds holds an entry, so the status page
                // opens for the current unit. The else branch runs only with an empty stack.
                int lastSize = (unitIds.size() - 1);

                Intent intent = new Intent(UnitStructureActivity.this, UnitStatusActivity.class);
                if (lastSize >= 0) {
                    intent.putExtra("unitId", unitIds.get(lastSize));
                    startActivity(intent);

                }else {
                    if (tv_unit_title.getText().toString().equals(unitName)) {
                        intent.putExtra("unitId",unitId);
                        startActivity(intent);
                    }

                }

            }
        });

    }


    /**
     * Called on every successful load, so it re-registers both listeners, sets the adapter on the
     * list again and resets mFilteredFriendList.
     */
    private void initFriendList() {
        //联系人列表点击事件
        mFriendListAdapter.setOnItemClicklistener(new FriendListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Friend friend) {

                try {

                    LogUtil.d("longtime", "执行00");
                    LogUtil.d("aa", "UserId:" + friend.getUserId());
                    // Opens a one-to-one chat keyed by the member's user id. Any exception is
                    // printed and the tap otherwise ignored.
                    SessionHelper.startP2PSession(UnitStructureActivity.this, friend.getUserId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //Friendlist长按事件
        mFriendListAdapter.setOnItemLongClicklistener(new FriendListAdapter.OnItemLongClicklistener() {
            @Override
            public void onItemLongClick(Friend friend) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(UnitStructureActivity.this);
                alertDialog.setTitle(friend.getName());
                // Both this message and the dial intent below use getUserId as the number.
                alertDialog.setMessage("电话号码:" + friend.getUserId());
                alertDialog.setIcon(StringUtils2.getDialogIcon());
                alertDialog.setPositiveButton("拨打电话", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 用intent启动拨打电话
                        Intent returnIt = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + friend.getUserId()));
                        // NEW_TASK lets the dial activity start as its own task.
                        returnIt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(returnIt);
                    }
                });
                alertDialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.create().show();

            }
        });

        mListView.setAdapter(mFriendListAdapter);
        mFilteredFriendList = new ArrayList<>();
    }

    private void updateFriendsList(List<Friend> mFriendList) {
        // The parameter shadows the field, so this.mFriendList is the adapter-backed list.
        // hadFriends records whether it held entries before the refill.
        boolean hadFriends = false;
        if (this.mFriendList != null && this.mFriendList.size() > 0) {
            this.mFriendList.clear();
            hadFriends = true;
        }
        if (this.mFriendList != null)
            this.mFriendList.addAll(mFriendList);

        if (this.mFriendList != null && this.mFriendList.size() > 0) {
            // Sorts by the letters string, with "@" first and "#" last as PinyinComparator
            // defines.
            Collections.sort(this.mFriendList, mPinyinComparator);
        }
        if (hadFriends) {
            mFriendListAdapter.updateListView(this.mFriendList);
        } else {
            mFriendListAdapter.updateListView(this.mFriendList);
            // The search watcher is attached only on this branch, where the list was empty before
            // the refill.
            mSearchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke filters members and child units with the same text.
                    filterData(s.toString());
                    //过滤unit
                    updateUnitData(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }

    }

    //过滤单位信息
    private void updateUnitData(String string) {

        // searchUnitList is reused across calls, so it is cleared first. Matching is a plain
        // substring test on the unit name; for example, "ab" matches "xaby".
        searchUnitList.clear();
        if (!string.equals("")) {
            for (UnitStructureBean.UnitDataBean unitDataBean : unitDataBeen) {

                if (unitDataBean.getUnit_name().contains(string)) {
                    searchUnitList.add(unitDataBean);
                }
            }
            adpter.setUnits(searchUnitList);

        } else {
            // Empty text restores the full child unit list.
            adpter.setUnits(unitDataBeen);

        }
        adpter.notifyDataSetChanged();
    }

    //过滤搜索到的信息
    private void filterData(String filterStr) {
        List<Friend> filterDateList = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(filterStr)) {
                // The empty-filter case uses mFriendList itself, so the sort below reorders that
                // shared list in place.
                filterDateList = mFriendList;
            } else {
                filterDateList.clear();

                for (Friend friend : mFriendList) {
                    String name = friend.getName();
                    String displayName = friend.getDisplayName();

                    if (!TextUtils.isEmpty(displayName)) {
                        // A member matches if the name contains the text or its spelling from
                        // mCharacterParser starts with it. The display name is checked the same
                        // way when it is non-empty.
                        if (name.contains(filterStr) || mCharacterParser.getSpelling(name).startsWith(filterStr)
                                || displayName.contains(filterStr) || mCharacterParser.getSpelling(displayName).startsWith(filterStr)) {
                            filterDateList.add(friend);
                        }
                    } else {
                        if (name.contains(filterStr) || mCharacterParser.getSpelling(name).startsWith(filterStr)) {
                            filterDateList.add(friend);
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Collections.sort(filterDateList, mPinyinComparator);
        // mFilteredFriendList is appended to here and is reset only in initFriendList.
        mFilteredFriendList.addAll(filterDateList);
        mFriendListAdapter.updateListView(filterDateList);
    }

    /**
     * Reads the stored phone, which defaults to null, and the unit name, which defaults to "",
     * from the "jiangxidangjian" preferences.
     */
    private void getLoginInfo(){
        SharedPreferences preferences = this.getSharedPreferences("jiangxidangjian", MODE_PRIVATE);
        userphone = preferences.getString("userphone", null);
        unitName = preferences.getString("unitName", "");

    }

    public void getData(String unitId){
        // Token and phone are read again for each request. Here the phone defaults to "" instead
        // of null.
        SharedPreferences mSharedPreferences = this.getSharedPreferences("jiangxidangjian", MODE_PRIVATE);
        String token = mSharedPreferences.getString("token", "");
        String userphone = mSharedPreferences.getString("userphone", "");
        // isFirst is forced to 0 only at the root. Deeper requests keep its last value, which a
        // successful parse sets to 1.
        if(unitIds.size()==1){
            isFirst = 0;
        }
        // The request runs on the io scheduler and its callbacks run on the main thread, so views
        // can be touched directly in them.
        RetrofitClient.getInstance().getHttpInterface().getUnitStructure(userphone,token,unitId,type,isFirst)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

                if (!isFinishing()&&emptyView!=null) {
                    emptyView.hideIfLoading();
                }

            }

            @Override
            public void onError(Throwable e) {

                // Pops the id pushed by a child click, so the stack again ends at the unit still
                // on screen.
                if (isClickList) {
                    unitIds.remove(unitIds.size() - 1);
                    isClickList = false;
                }
                if (!isFinishing()&&emptyView!=null) {
                    emptyView.hideIfLoading();
                    ToastUtils.showToast(getApplicationContext(), "数据加载有误");
                }

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                // Hides the loading view before parsing, whatever the result.
                emptyView.hideIfLoading();
                ResponseParser.parseResponse(UnitStructureActivity.this, responseBody, new ResponseParser.ResponseCallback() {
                    @Override
                    public void success(String result) {

                        mUserDataBeen.clear();
                        isFirst = 1;
                        Gson gson = new Gson();
                        bean = gson.fromJson(result, UnitStructureBean.class);

                       // The parsing below runs only once tvStructureTitle, assigned in initView,
                       // is non-null.
                       if(tvStructureTitle!=null) {
                        //获取到空的数据
                        if ((bean.getUserData() == null || bean.getUserData().size() == 0)
                                && (bean.getUnitData() == null || bean.getUnitData().size() == 0)
                                && type == 1 && emptyView != null) {
                            // The no-data view is used only for type 1. This branch pops the
                            // clicked id and returns early, skipping the flag reset at the end.
                            emptyView.showNoData();
                            if (isClickList) {
                                unitIds.remove(unitIds.size() - 1);
                                isClickList = false;
                            }
                            return;
                        }
                        if (emptyView != null) {
                            emptyView.hideEmptyView();
                        }


                        //组织单位下还有用户或者还有组织
                        if (bean.getUnitData() != null && (bean.getUnitData().size() > 0 || bean.getUserData() != null&&bean.getUserData().size()>0)) {

                            // Reached when unit data is non-null and either list has entries.
                            // Pushing the clicked name only here keeps unitNames in step with
                            // unitIds.
                            if (isClickList == true) {
                            mSearchEditText.setHint("搜索:" +adpter.getUnits().get(mPosition).getUnit_name());
                                unitNames.add(adpter.getUnits().get(mPosition).getUnit_name());
                                unitNameAdapter.notifyDataSetChanged();
                                recyclerView_unit_Names.scrollToPosition(unitNames.size()-1);

                            }

                            // The count in brackets is the number of child units only; for
                            // example, three children give "Name(3)".
                            tv_unit_title.setText(unitNames.get(unitNames.size() - 1) + "(" + bean.getUnitData().size() + ")");

                            // Copies into unitDataBeen so the adapter and the search filter keep
                            // working on the same list object.
                            unitDataBeen.clear();
                            unitDataBeen.addAll(bean.getUnitData());

                            adpter.setUnits(unitDataBeen);
                            adpter.notifyDataSetChanged();
                            if (bean.getUserData() != null) {
                                mUserDataBeen = bean.getUserData();
                            }

                            loadUserListUI();

                        } else {
                            //当前组织单位下没有成员，相当于空数据，移除最后点击的一条数据
                           try {
                               // Pops the last id whether or not it came from a click. The catch
                               // covers an empty stack.
                               unitIds.remove(unitIds.size() - 1);

                           }catch (Exception e){
                               e.printStackTrace();
                           }

                            // For type 3, a response missing either list opens the status page for
                            // the root unitId from the intent.
                            if(type==3){
                                if(bean.getUnitData()==null||bean.getUserData()==null){
                                    Intent intent = new Intent(UnitStructureActivity.this, UnitStatusActivity.class);
                                    intent.putExtra("unitId",unitId);
                                    startActivity(intent);
                                }
                            }
                        }
                       }
                        // Clears the click flag so a later breadcrumb or back reload does not
                        // append a name.
                        isClickList = false;

                    }

                });

            }
        });

    }


    private void loadUserListUI() {

        // Rebuilt from mUserDataBeen on each call, so members from an earlier unit do not carry
        // over.
        mFromSeverFriendList.clear();
        for (UnitStructureBean.UserDataBean userDataBean : mUserDataBeen) {
            // Leaves out the logged-in user by matching the mobile number against the stored
            // phone.
            if (userDataBean.getMobile_number().equals(userphone)) {
                continue;
            }
            String icon = "";
            // The icon is the trimmed value, or "" when blank, and is then parsed into a Uri.
            if (!TextUtils.isEmpty(userDataBean.getUserIcon().trim())) {
                icon = userDataBean.getUserIcon().trim();
            }
            Uri parse = Uri.parse(icon);
            if (userDataBean.getUser_id() == null || userDataBean.getUser_id().equals("")) {
                continue;
            }

            // joinTime is parsed with Long.valueOf. The letters set next, the spelling of the
            // trimmed name, are what PinyinComparator sorts on.
            Friend friend = new Friend(userDataBean.getUser_id(), userDataBean.getUser_name(), parse, null, null, userDataBean.getMobile_number(), null, null, CharacterParser.getInstance().getSpelling(userDataBean.getUser_name()), CharacterParser.getInstance().getSpelling(userDataBean.getUser_name()), Long.valueOf(userDataBean.getJoinTime()));
            friend.setLetters(mCharacterParser.getSpelling(userDataBean.getUser_name().trim()));
            mFromSeverFriendList.add(friend);

        }
        // initFriendList sets the adapter on the list first, then updateFriendsList fills and
        // sorts the shared list.
        initFriendList();
        updateFriendsList(mFromSeverFriendList);
        mFriendListAdapter.notifyDataSetChanged();
        mFriendListAdapter.updateListView(mFriendList);

    }

    @Override
    public void onBackPressedSupport() {
        back();

    }

    /**
     * With ids [R,A,B], back pops B from both stacks and reloads A. With only the root left it
     * finishes the activity. A name is removed only while more than one remains, so the root label
     * stays.
     */
    private void back() {
        if (unitIds.size() > 1) {
            emptyView.hideIfLoading();
            if (unitNames.size() >1 ){
                unitNames.remove(unitNames.size()-1);
                String tvTitle = unitNames.get(unitNames.size()-1);
                mSearchEditText.setHint("搜索:" +tvTitle);
            }
            unitNameAdapter.notifyDataSetChanged();
            unitIds.remove(unitIds.size() - 1);
            String lastClick = unitIds.get(unitIds.size() - 1);
            getData(lastClick);

        } else
           finish();

    }
}
