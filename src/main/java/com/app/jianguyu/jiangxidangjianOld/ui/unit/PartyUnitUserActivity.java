/*
 * Shows the members of a party unit as a searchable, selectable contact list and hands the chosen
 * members to the flow named by the caller's type extra. onCreate reads the extras, then fetches
 * the unit's users and, when freUnitID is given, a second list of resident contacts. Both results
 * land in the shared list, and isEndLoad makes whichever response arrives second build the
 * adapter. setAdapter turns list into SortModel entries through loadContacts, which also
 * preselects members and only then attaches the search and click listeners. confirm reads the
 * adapter's selection and creates or extends a NIM team, opens or returns to the group-creation
 * screen, or posts a MemberSelectEvent, then closes the activity.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.unit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.collection.ArraySet;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.contacts.CharacterParser;
import com.app.jianguyu.jiangxidangjian.bean.contacts.Contact;
import com.app.jianguyu.jiangxidangjian.bean.contacts.SortModel;
import com.app.jianguyu.jiangxidangjian.bean.contacts.SortToken;
import com.app.jianguyu.jiangxidangjian.bean.unit.FreContacts;
import com.app.jianguyu.jiangxidangjian.common.session.BaseCompatActivity;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.event.MemberSelectEvent;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.team.MyCreateGroupActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.adapter.UnitUserAdapter;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.evverio.component.utils.DensityUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Reachable through ARouter at this path; each behaviour choice below depends on the intent extras
 * read in onCreate.
 */
@Route(path = "/old/PartyUnitUser")
public class PartyUnitUserActivity extends BaseCompatActivity {


    @BindView(R.id.btn_selectAll)
    Button btn_selectAll;
    /**
     * Cancellable spinner shown while contacts load; the load callbacks dismiss it.
     */
    private KProgressHUD progress;

    /**
     * 是否只显示党员
     */
    private boolean isOnlyPartyWorker;

    /**
     * 所在组织id
     */
    private String unitID = "";

    /**
     * 加载到的联系人
     */
    private List<Contact> list = new ArrayList<>();

    /**
     * 全部联系人的排序模型
     */
    private List<SortModel> mAllContactsList;

    @BindView(R.id.tv_user_num)
    TextView tv_user_num;
    @BindView(R.id.tv_search_error)
    TextView tv_search_error;

    private UnitUserAdapter adapter;

    ImageView ivClearText;
    EditText etSearch;
    ListView mListView;


    /**
     * Created in an instance initializer, so it exists before onCreate runs. Message 0 is the only
     * case handled: it rewrites the selected-count label from the adapter. setAdapter sends it
     * once after building the list, and the adapter also receives this handler in its constructor.
     */
    public Handler handler;
    {
        // 刷新已选人数
        handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Skipped in browse-only mode and once the view binding has set
                        // tv_user_num back to null.
                        if (!justforlook && tv_user_num != null) {
                            int selected_count = adapter.getSelectedCount();
                            tv_user_num.setText(selected_count + "人");

                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }
    //是否只能浏览选择,不能选择人员
    private boolean justforlook;

    private CharacterParser characterParser;

    private String TAG = "TEST";
    /**
     * 常驻group
     */
    private String freUnitID;
    /**
     * 是否有常驻组织
     */
    private boolean hasFreContacts = false;
    /**
     * Join flag for the two requests: the first callback to finish only sets it, and the second
     * sees it true and builds the adapter. Without freUnitID, the user-list success path does not
     * read it.
     */
    private boolean isEndLoad = false;
    Context mContext;
    private Intent mIntent;
    /**
     * Mode code from the caller: 31 creates a team, 311 adds to an existing team, 65 and 67 open
     * MyCreateGroupActivity, 66 returns the selection as a result, and any other value posts a
     * MemberSelectEvent. Codes 65, 66 and 67 also merge NIM friends into the list.
     */
    private int type = -1;
    /**
     * Read only for type 67, where this user is added to the list if absent and preselected.
     */
    private String selectedUserId = "";
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        justforlook = false;
        // initView has to run first, because addHeadView and the load callbacks use the mListView
        // and mAllContactsList it creates.
        initView();

        mContext = getApplicationContext();
        mIntent = getIntent();
        String title = getIntent().getStringExtra("title");
        tvBarTitle.setText(TextUtils.isEmpty(title) ? "联系人" : title);
        isOnlyPartyWorker = mIntent.getBooleanExtra("isOnlyPartyWorker", false);
        showPhone = mIntent.getBooleanExtra("is_show_phone", false);

        type = mIntent.getIntExtra("type", -1);
        // For type 311 the user's own unit is listed, and freUnitID stays null, so no
        // resident-contact request is made.
        if (type == 311) {
            unitID = UserSessionManager.getInstance().getUnitId();
        } else {
            unitID = mIntent.getStringExtra("unitID");
            freUnitID = mIntent.getStringExtra("freUnitID");
        }
        if (type == 67) {
            selectedUserId = getIntent().getStringExtra("selectedUserId");
        }
        // Text that loadContacts searches for "userId,unitId" pairs to preselect members.
        selMemList = getIntent().getStringExtra("selMemList");
        addHeadView();
        // With resident contacts, both requests run and the adapter waits for both; otherwise the
        // user list alone builds it. Commas in freUnitID are sent as "##", so "a,b" becomes
        // "a##b".
        if (!TextUtils.isEmpty(freUnitID)) {
            hasFreContacts = true;
            getUnitUserList(unitID);
            getFreUnitUserList(freUnitID.replaceAll(",", "##"));
        } else {
            hasFreContacts = false;
            getUnitUserList(unitID);
        }

        progress = KProgressHUD.create(this)
                .setWindowColor(Color.TRANSPARENT)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        progress.show();
        if (!justforlook) {
            // 选择时初始化
            initSelectView();
        }
    }

    /**
     * Add Head view At head, Must Invoke before set ListAdapter
     */
    private void addHeadView() {

        View headerView = new View(this);
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 10)));
        headerView.setBackgroundColor(Color.WHITE);
        // A 10dp white spacer row sits above the first contact.
        mListView.addHeaderView(headerView);
    }

    /**
     * Called only from loadContacts, once an adapter exists, because each listener here
     * dereferences adapter.
     */
    private void initListener() {
        ivClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty query restores the full list with unit headers. Any text hides the
                // headers and shows the matches, or the not-found message when none match.
                // setSelection(0) returns to the top after every change.
                String query = etSearch.getText().toString();
                if ("".equals(query)) {
                    ivClearText.setVisibility(View.INVISIBLE);
                    adapter.hideUnitHeaders = false;
                } else {
                    ivClearText.setVisibility(View.VISIBLE);
                    adapter.hideUnitHeaders = true;
                }
                tv_search_error.setVisibility(View.GONE);
                if (query.length() > 0) {
                    List<SortModel> search = search(query);
                    if (search.size() == 0) {
                        tv_search_error.setText("找不到关于“" + query + "”的人员");
                        tv_search_error.setVisibility(View.VISIBLE);
                    }
                    adapter.setModels(search);
                } else {
                    adapter.setModels(mAllContactsList);
                }
                mListView.setSelection(0);
            }
        });
        // Row checks go through toggleSelect; the onUncheck callback is left empty.
        adapter.setUserClickListener(new UnitUserAdapter.UserClickListener() {
            @Override
            public void onCheck(View view, int position) {
                adapter.toggleSelect(position);
            }

            @Override
            public void onUncheck(View view, int position) {

            }
        });
        // Checking a unit header selects or clears that unit's members through the adapter, then
        // redraws every row.
        adapter.setUnitClickListener(new UnitUserAdapter.UnitClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onUnitCheckChanged(View view, int position, boolean isChecked) {
                adapter.toggleUnitSelectAll(position, view);
                adapter.notifyDataSetChanged();
            }
        });

    }

    private void initView() {
        // 搜索框
        ivClearText = (ImageView) findViewById(R.id.ivClearText);
        etSearch = (EditText) findViewById(R.id.et_search);
        mListView = (ListView) findViewById(R.id.lv_contacts);

        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        mAllContactsList = new ArrayList<>();
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_party_unit_user;
    }

    /**
     * The two ids come from other modules' resource classes; the view binding routes both clicks
     * here.
     */
    @OnClick({com.netease.nim.uikit.R.id.img_back, com.gtlm.app.comm.R.id.tv_confirm})
    void OnClick(View view) {
        switch (view.getId()) {
            case com.netease.nim.uikit.R.id.img_back:

                onBackPressed();
                break;
            case com.gtlm.app.comm.R.id.tv_confirm:
                confirm();
                break;
        }
    }

    /**
     * 确定选择的成员
     */
    private void confirm() {
        // adapter stays null until a load callback builds it (it is never built when the unit has
        // no members), and in that case an empty selection is passed on.
        List<SortModel> selContactsList = adapter == null ? new ArrayList<SortModel>() : adapter.getSelected();

        if (type == 31) {
            createNormalTeam(selContactsList);
        } else if (type == 311) {
            addUsersToNormalTeam(selContactsList);
        } else if (type == 65 || type == 67) {
            ArrayList<String> members = new ArrayList<>();
            ArrayList<String> userIds = new ArrayList<>();
            for (int i = 0; i < selContactsList.size(); i++) {
                members.add(selContactsList.get(i).getMobile_number());
                userIds.add(selContactsList.get(i).getUser_id());
            }

            Intent intent = new Intent(this, MyCreateGroupActivity.class);
            intent.putStringArrayListExtra("members", (ArrayList<String>) members);
            intent.putStringArrayListExtra("userIds", (ArrayList<String>) userIds);
            startActivity(intent);
        } else if (type == 66) {
            ArrayList<String> members = new ArrayList<>();
            ArrayList<String> userIds = new ArrayList<>();
            for (int i = 0; i < selContactsList.size(); i++) {
                members.add(selContactsList.get(i).getMobile_number());
                userIds.add(selContactsList.get(i).getUser_id());
            }

            Intent intent = new Intent();
            intent.putStringArrayListExtra("members", (ArrayList<String>) members);
            intent.putStringArrayListExtra("userIds", (ArrayList<String>) userIds);
            setResult(Activity.RESULT_OK, intent);
        } else {
            EventBus.getDefault().post(new MemberSelectEvent(type, selContactsList));
        }

        // The activity finishes right after dispatching; the team calls for 31 and 311 report
        // their outcome later by toast.
        this.finish();
    }

    // 初始化选择视图
    private void initSelectView() {

    }

    /**
     * Sends the session phone and token, with 1 as the last argument when only party members are
     * wanted and 2 otherwise.
     */
    public void getUnitUserList(String UnitId) {

        RetrofitClient.getInstance().getHttpInterface().getUserList(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(), UnitId, isOnlyPartyWorker ? 1 : 2)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<Contact>>(this, "userList") {
                    @Override
                    public void onSuccess(List<Contact> result) {
                        handleUserList((List<Contact>) result);
                    }

                    @Override
                    public void onCompleted() {
                        if (progress != null) {
                            progress.dismiss();
                        }
                    }

                    private void handleUserList(List<Contact> userList) {
                        list.addAll(userList);

                        // For types 65, 66 and 67, NIM friend accounts not already among the
                        // unit's users are put at the top as placeholder contacts made from the
                        // display name and account id. Type 67 first ensures selectedUserId is
                        // among those accounts. Example: friends [a, b] with b already in the unit
                        // gives list [a, ...unit users].
                        if (type == 66 || type == 65 || type == 67) {
                            List<String> accounts = NIMClient.getService(FriendService.class).getFriendAccounts();

                            if (type == 67 && !accounts.contains(selectedUserId))
                                accounts.add(0, selectedUserId);

                            if (accounts.size() > 0) {
                                List<String> tempAccounts = new ArrayList<>();
                                tempAccounts.addAll(accounts);

                                // tempAccounts starts as a copy of accounts and loses each account
                                // that matches a listed user id, leaving only the missing ones.
                                for (int i = 0; i < accounts.size(); i++) {
                                    for (Contact con : list) {
                                        if (accounts.get(i).equals(con.getUser_id())) {
                                            tempAccounts.remove(accounts.get(i));
                                            break;
                                        }
                                    }
                                }

                                if (tempAccounts.size() > 0) {
                                    List<Contact> cts = new ArrayList<>();
                                    for (String ac : tempAccounts) {
                                        cts.add(new Contact(UserInfoHelper.getUserName(ac), ac));
                                    }

                                    list.addAll(0, cts);
                                }
                            }
                        }

                        // Without a resident list, this response alone decides: an empty list only
                        // shows a toast and no adapter is built, otherwise the adapter is built
                        // now. With a resident list, it builds only if the other response already
                        // finished.
                        if (!hasFreContacts) {
                            if (list == null || list.size() == 0) {
                                ToastUtils.showToast(PartyUnitUserActivity.this, "该组织下暂没有成员");
                            } else {
                                setAdapter();
                            }
                        } else if (isEndLoad) {
                            setAdapter();
                        }
                        isEndLoad = true;
                    }

                    @Override
                    public void onFail(Throwable e) {
                        Log.d(TAG, "onFail: " + e.getMessage());
                        if (progress != null) {
                            progress.dismiss();
                        }
                        // On failure the adapter is still built from whatever list holds, without
                        // checking isEndLoad.
                        setAdapter();
                        isEndLoad = true;
                    }
                });
    }

    // 初始化常驻人员数据
    private void getFreUnitUserList(String unitID) {
        RetrofitClient.getInstance().getHttpInterface().getFreContacts(unitID)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<FreContacts>(this, "result") {
                    @Override
                    public void onSuccess(FreContacts result) {
                        handleFreContacts((FreContacts) result);
                    }

                    @Override
                    public void onCompleted() {
                        progress.dismiss();
                    }

                    private void handleFreContacts(FreContacts result) {
                        if (result != null && result.getList() != null && result.getList().size() > 0) {
                            List<FreContacts.ListBean> cts = result.getList();
                            if (cts.size() > 0) {
                                List<Contact> fcs = new ArrayList<>();

                                for (FreContacts.ListBean bean : cts) {
                                    Contact contact = new Contact();
                                    contact.setUser_name(bean.getUserName());
                                    contact.setUser_id(bean.getUserId());
                                    contact.setUnit_name(bean.getGroupName());
                                    contact.setUnit_id(bean.getUnitId());
                                    contact.setMobile_number(bean.getUserPhone());
                                    fcs.add(contact);
                                }

                                // Prepended, so resident contacts come before the unit's users
                                // whichever response arrives first.
                                list.addAll(0, fcs);
                            }

                        }

                        if (isEndLoad) {
                            setAdapter();
                        }
                        isEndLoad = true;
                    }

                    @Override
                    public void onFail(Throwable e) {
                        Log.d(TAG, "onFail: " + e.getMessage());
                        progress.dismiss();
                        // If nothing is loaded yet, a toast is shown even while the user list is
                        // still pending; that pending response then builds the adapter because
                        // isEndLoad is set below.
                        if (list == null || list.size() == 0) {
                            ToastUtils.showToast(PartyUnitUserActivity.this, "该组织下暂没有成员");
                        } else if (isEndLoad) {
                            setAdapter();
                        }
                        isEndLoad = true;
                    }
                });
    }

    /**
     * Converts list into mAllContactsList one to one, passing each contact's index as a string
     * (the third contact gets "2"). adapter must already exist, since preselection goes through
     * it.
     */
    private void loadContacts() {
        for (int i = 0; i < list.size(); i++) {
            Contact curUser = list.get(i);
            String userName = curUser.getUser_name();
            String userID = curUser.getUser_id();
            String userUnitID = curUser.getUnit_id();
            String unitName = curUser.getUnit_name();
            SortModel contacts = new SortModel(userName, userID, i + "", curUser.getMobile_number(), userUnitID, unitName);
            // Any result that is not a letter is stored as "#".
            String sortLetter = getSortLetter(userName);
            if (sortLetter == null)
                sortLetter = "#";
            else if (sortLetter.equals("#"))
                sortLetter = "#";
            else if (sortLetter.equals("")) {
                sortLetter = "#";
            }

            contacts.sortLetters = sortLetter;

            // The sort key from CharacterParser is split into the spellings that search matches
            // against.
            SortToken st = parseSortKey(characterParser.getSortKey(userName));
            contacts.sortToken = st;

            // Type 67 preselects the user the screen was opened for.
            if (type == 67 && userID.equals(selectedUserId)) {
                adapter.selectModel(contacts);
            }

            // A plain contains test on selMemList: user u1 of unit 9 is preselected when the text
            // contains "u1,9".
            if (StringUtils2.isNotEmpty(selMemList) && selMemList.contains(userID + "," + userUnitID)) {
                adapter.selectModel(contacts);
            }

            mAllContactsList.add(contacts);
        }
        initListener();
    }

    /**
     * Takes the first character of CharacterParser's spelling of the name and upper-cases it. It
     * is returned only if it is A to Z, so a spelling starting "li" gives "L" and one starting
     * with "3" gives "#". A null name or an empty spelling also gives "#".
     */
    private String getSortLetter(String userName) {
        if (userName == null) {
            return "#";
        }
        String pinyin = characterParser.getSelling(userName);
        if (pinyin.length() == 0) {
            return "#";
        }
        String Pinyin = pinyin.substring(0, 1).toUpperCase(Locale.CHINESE);
        // 正则表达式，判断首字母是否是英文字母
        if (Pinyin.matches("[A-Z]")) {
            return Pinyin.toUpperCase(Locale.CHINESE);
        } else {
            return "#";
        }
    }

    /**
     * Applies the same rule to a trimmed sort key, except that a null or blank key yields null
     * instead of "#".
     */
    private String getSortLetterBySortKey(String sortKey) {
        if (sortKey == null || "".equals(sortKey.trim())) {
            return null;
        }
        String Pinyin = sortKey.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
        // 正则表达式，判断首字母是否是英文字母
        if (Pinyin.matches("[A-Z]")) {
            return Pinyin.toUpperCase(Locale.CHINESE);
        } else {
            return "#";
        }
    }

    // 搜索
    private List<SortModel> search(String str) {

        List<SortModel> filterList = new ArrayList<>(); // 过滤后的list
        Set<String> filterIDSet = new ArraySet<>();
        // 是数字或 +号等，表示用电话号码过滤
        if (str.matches("^([0-9]|[/+]).*")) {
            String numberStr = str.replaceAll("\\-|\\s", "");
            for (SortModel sortModel : mAllContactsList) {
                if (sortModel.getUser_name() != null) {
                    if ((sortModel.simpleNumber != null && sortModel.simpleNumber.contains(numberStr))//手机号
                            || sortModel.getUser_name().contains(str)//姓名
                            ) {
                        // This branch drops duplicates by SortModel equality; the other branch
                        // drops them by user id through filterIDSet.
                        if (!filterList.contains(sortModel)) {
                            filterList.add(sortModel);
                        }
                    }
                }
            }
        } else {
            for (SortModel sortModel : mAllContactsList) {
                String name = sortModel.getUser_name();
                if (name != null) {
                    if (name.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE))//姓名匹配
                            // 排序键匹配
                            || sortModel.sortKey.toLowerCase(Locale.CHINESE).replace(" ", "").contains(str.toLowerCase(Locale.CHINESE))
                            // 简拼匹配
                            || sortModel.sortToken.simpleSpell.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE))
                            // 全拼匹配
                            || sortModel.sortToken.wholeSpell.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE))
                            ) {
                        if (!filterIDSet.contains(sortModel.getUser_id())) {
                            filterList.add(sortModel);
                            filterIDSet.add(sortModel.getUser_id());
                        }
                    }
                }
            }
        }

        return filterList;
    }

    /**
     * 中文正则
     */
    String chReg = "[\\u4E00-\\u9FA5]+";

    /**
     * 解析联系人排序属性
     */
    public SortToken parseSortKey(String name) {
        // Spaces are removed and the key is split on runs of Chinese characters. Each remaining
        // piece adds its first letter to simpleSpell and the whole piece to wholeSpell. For "zhang
        // 张 san 三" the pieces are "zhang" and "san", which append "zs" and "zhangsan". A null or
        // empty key returns the token unchanged.
        SortToken token = new SortToken();
        if (name != null && name.length() > 0) {
            name = name.replace(" ", "");
            String[] split = name.split(chReg);
            for (String s : split) {
                if (s.length() > 0) {
                    token.simpleSpell += s.charAt(0);
                    token.wholeSpell += s;
                }
            }
        }
        return token;
    }

    // 创建普通群
    private void createNormalTeam(List<SortModel> members) {
        // Creates a NIM normal team with a fixed name and introduction, lists members by user id
        // and skips empty ids. The outcome is only reported by toast.
        TeamTypeEnum teamType = TeamTypeEnum.Normal;
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "三会一课");
        fields.put(TeamFieldEnum.Introduce, "三会一课");
        List<String> tempList = new ArrayList<>();

        for (SortModel cont : members) {
            if (StringUtils2.isNotEmpty(cont.getUser_id()))
                tempList.add(cont.getUser_id());
        }

        NIMClient.getService(TeamService.class).createTeam(fields, teamType, "", tempList)
                .setCallback(new RequestCallback<CreateTeamResult>() {
                    @Override
                    public void onSuccess(CreateTeamResult createTeamResult) {
                        handleCreateResult(createTeamResult);
                    }

                    private void handleCreateResult(CreateTeamResult result) {
                        ToastUtils.showToast(PartyUnitUserActivity.this, "创建成功");
                    }

                    @Override
                    public void onFailed(int code) {
                        ToastUtils.showToast(PartyUnitUserActivity.this, "创建失败  错误码：" + code);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        ToastUtils.showToast(PartyUnitUserActivity.this, "创建失败");
                    }
                });

    }

    // 添加群成员
    private void addUsersToNormalTeam(List<SortModel> members) {

        // The target team comes from the teamId extra. Members are passed by mobile number, and
        // empty numbers are skipped.
        String teamId = mIntent.getStringExtra("teamId");

        List<String> tempList = new ArrayList<>();

        for (SortModel cont : members) {
            if (StringUtils2.isNotEmpty(cont.getMobile_number()))
                tempList.add(cont.getMobile_number());
        }

        NIMClient.getService(TeamService.class).addMembers(teamId, tempList).setCallback(new RequestCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                handleAddResult(result);
            }

            private void handleAddResult(List<String> results) {
                ToastUtils.showToast(PartyUnitUserActivity.this, "添加成功");
            }

            @Override
            public void onFailed(int code) {
                ToastUtils.showToast(PartyUnitUserActivity.this, "添加失败  错误码：" + code);
            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    /**
     * The adapter receives mAllContactsList before loadContacts fills it, and the header view must
     * already be added. Message 0 then shows the count of preselected members.
     */
    private void setAdapter() {
        adapter = new UnitUserAdapter(this, mAllContactsList, handler, list, type, showPhone);
        if (!justforlook) {
            adapter.showCheckboxes();
        }
        loadContacts();
        mListView.setAdapter(adapter);
        handler.sendEmptyMessage(0);
    }

    /**
     * Read from the is_show_phone extra and passed to the adapter.
     */
    private boolean showPhone;
    private String selMemList;

}
