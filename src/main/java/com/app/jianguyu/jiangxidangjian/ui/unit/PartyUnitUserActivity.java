/*
 * Loads the members of an organization unit and, optionally, a second contact set fetched by ID
 * list. It merges them into one shared Contact list and shows them in a searchable, checkable
 * list. On confirm, the selection goes to the chat component, a group-creation screen, the caller
 * or an EventBus event, depending on the "type" extra. initView can start two asynchronous loads;
 * hasFreContacts and the shared isEndLoad flag make the later one normally call setAdapter.
 * setAdapter builds the adapter, then loadContacts converts the contacts into SortModel rows with
 * index letters and spell tokens, applies preselection, and only then attaches listeners that rely
 * on the adapter.
 */
package com.app.jianguyu.jiangxidangjian.ui.unit;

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
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.UserDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.contacts.CharacterParser;
import com.app.jianguyu.jiangxidangjian.bean.contacts.Contact;
import com.app.jianguyu.jiangxidangjian.bean.contacts.SortModel;
import com.app.jianguyu.jiangxidangjian.bean.contacts.SortToken;
import com.app.jianguyu.jiangxidangjian.bean.unit.FreContacts;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.unit.UnitContact;
import com.app.jianguyu.jiangxidangjian.common.unit.UnitPresenter;
import com.app.jianguyu.jiangxidangjian.event.SortedContacts;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.unit.adapter.UnitUserAdapter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.billy.cc.core.component.CC;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registered under this ARouter path so other modules can open the screen by route instead of by
 * class.
 */
@Route(path = "/base/PartyUnitUser")
public class PartyUnitUserActivity extends BaseActivity<UnitPresenter> {

    @BindView(R.id.btn_selectAll)
    Button btn_selectAll;
    /**
     * These views are looked up in initView with findViewById rather than bound by annotation.
     */
    EditText etSearch;// 输入搜索
    ImageView ivClearText;
    Context mContext;

    ListView mListView;// 联系人listview
    /**
     * Filled by loadContacts; serves as the grouped full list and as the source every search
     * filters.
     */
    private List<SortModel> mAllContactsList;// 存放所有联系人
    private CharacterParser characterParser;
    private UnitUserAdapter adapter;
    private Intent mIntent;
    private boolean isOnlyPartyWorker;
    private boolean showPhone;

    /**
     * Comes from the user session for types 311 and 66, otherwise from the "unitID" intent extra.
     */
    private String unitID = "";
    /**
     * Comma-separated IDs; a non-empty value turns on the second load and is sent with "##"
     * separators.
     */
    private String freUnitID;
    /**
     * Shared by both loaders: unit members are appended, friend accounts and the second set are
     * inserted at the front, and loadContacts reads it in order.
     */
    private List<Contact> list = new ArrayList<>();
    private TextDialogLoading dialogLoading;
    private int type = -1;
    private String selectedUserId = "";

    /**
     * Message 0 refreshes the selected-count label, e.g. "3人"; setAdapter posts it, and the
     * adapter receives this handler too.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (!justforlook) {
                    tv_user_num.setText(adapter.selectedCount() + "人");
                }
            }
        }
    };
    private String TAG = "TEST";
    /**
     * True when a second contact source was requested, so the unit loader must not render alone.
     */
    private boolean hasFreContacts = false;
    /**
     * Set by whichever loader finishes first; the loader that finds it already true renders the
     * list.
     */
    private boolean isEndLoad = false;
    /**
     * Set to false in initView; when true, the count label and checkboxes are skipped.
     */
    private boolean justforlook;
    /**
     * Searched as text for "userId,unitId" pairs to preselect existing members.
     */
    private String selMemList;

    @Override
    public int setLayoutID() {
        return R.layout.activity_party_unit_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.img_back, R.id.tv_confirm})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }

    /**
     * Adds a 10dp white spacer as a list header; it is added in initView, before any setAdapter
     * call.
     */
    private void addHeadView() {
        View view = new View(this);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 10.0F)));
        view.setBackgroundColor(Color.WHITE);
        mListView.addHeaderView(view);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        justforlook = false;
        ivClearText = (ImageView) findViewById(R.id.ivClearText);
        etSearch = (EditText) findViewById(R.id.et_search);
        mListView = (ListView) findViewById(R.id.lv_contacts);

        characterParser = CharacterParser.getInstance();

        mAllContactsList = new ArrayList<>();
        mContext = getApplicationContext();
        mIntent = getIntent();

        String title = getIntent().getStringExtra("title");
        // Falls back to "联系人" when no title extra is passed.
        tvBarTitle.setText(TextUtils.isEmpty(title) ? "联系人" : title);

        isOnlyPartyWorker = mIntent.getBooleanExtra("isOnlyPartyWorker", false);
        showPhone = mIntent.getBooleanExtra("is_show_phone", false);
        type = mIntent.getIntExtra("type", -1);
        //type 为 311 或 66 时使用会话中的组织id
        if (type == 311 || type == 66) {
            unitID = UserSession.getInstance().getUnitId();
        } else {
            unitID = mIntent.getStringExtra("unitID");
            freUnitID = mIntent.getStringExtra("freUnitID");
        }
        //type 为 67 时默认选中传入的人员
        if (type == 67) {
            selectedUserId = getIntent().getStringExtra("selectedUserId");
        }
        selMemList = getIntent().getStringExtra("selMemList");

        addHeadView();
        // With a second source, both requests run concurrently, e.g. freUnitID "a,b" is requested
        // as "a##b".
        if (!TextUtils.isEmpty(freUnitID)) {
            hasFreContacts = true;
            getUnitUserList(unitID);
            getFreUnitUserList(freUnitID.replaceAll(",", "##"));
        } else {
            hasFreContacts = false;
            getUnitUserList(unitID);
        }
        dialogLoading = new TextDialogLoading(this);
        // The dialog is dismissed by the load callbacks via dismissDelayed.
        dialogLoading.show();
        if (!justforlook) {
            initSelectView();
        }
    }

    private void initListener() {
        ivClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty key restores the grouped full list; any text switches the adapter to a
                // flat list of matches.
                String key = etSearch.getText().toString();
                if ("".equals(key)) {
                    ivClearText.setVisibility(View.INVISIBLE);
                    adapter.flatList = false;
                } else {
                    ivClearText.setVisibility(View.VISIBLE);
                    adapter.flatList = true;
                }

                tv_search_error.setVisibility(View.GONE);
                List<SortModel> searchResult = new ArrayList<>();
                if (key.length() > 0) {
                    searchResult = search(key);
                    // A search with zero matches shows a message naming the key and leaves the
                    // list empty.
                    if (searchResult.size() == 0) {
                        tv_search_error.setText("找不到关于“" + key + "”的人员");
                        tv_search_error.setVisibility(View.VISIBLE);
                    }
                    adapter.setModels(searchResult);
                } else {
                    adapter.setModels(mAllContactsList);
                }
                // Jumps back to the top after each filter change so results start visible.
                mListView.setSelection(0);
            }
        });
        adapter.setSelectListener(new UnitUserAdapter.UnitSelectListener() {
            @Override
            public void onUnitClick(View view, int position) {
                // A row tap toggles that position's selection inside the adapter.
                adapter.toggleSelection(position);
            }

            @Override
            public void onUnitCheck(View view, int position) {

            }
        });
        adapter.setCheckListener(new UnitUserAdapter.UnitCheckListener() {
            @Override
            public void onItemClick(View view, int posTion) {
            }

            @Override
            public void onItemCheck(View view, int posTion, boolean checked) {
                // A unit checkbox toggles selection for that unit's row, then redraws the whole
                // list.
                adapter.toggleUnitSelection(posTion, view);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @BindView(R.id.tv_user_num)
    TextView tv_user_num;
    @BindView(R.id.tv_search_error)
    TextView tv_search_error;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;

    private void confirm() {
        // Before any load has rendered, the adapter is still null and the selection counts as
        // empty.
        List<SortModel> selectedModels = adapter == null ? new ArrayList<SortModel>() : adapter.getSelectedModels();

        // Dispatch by type: 31 creates a team, 311 adds to an existing team, 65 and 67 open group
        // creation, 66 returns the selection and any other type posts a SortedContacts event.
        if (type == 31) {//创建群
            createNormalTeam(selectedModels);
        } else if (type == 311) {//已有群，添加人员
            addUsersToNormalTeam(selectedModels);
        } else if (type == 65 || type == 67) {
            //跳转建群页面
            ArrayList<String> userMobile = new ArrayList<>();
            ArrayList<String> unitIds = new ArrayList<>();
            for (int i = 0; i < selectedModels.size(); i++) {
                userMobile.add(selectedModels.get(i).getMobile_number());
                unitIds.add(selectedModels.get(i).getUser_id());
            }
            ARouter.getInstance()
                    .build("/chat/CreateGroupActivity")
                    .withStringArrayList("members", userMobile)
                    .withStringArrayList("userIds", unitIds)
                    .navigation();
        } else if (type == 66) {//返回选中人员
            ArrayList<String> userMobile = new ArrayList<>();
            ArrayList<String> userIds = new ArrayList<>();
            for (int i = 0; i < selectedModels.size(); i++) {
                userMobile.add(selectedModels.get(i).getMobile_number());
                userIds.add(selectedModels.get(i).getUser_id());
            }
            Intent data = new Intent();
            data.putStringArrayListExtra("members", userMobile);
            data.putStringArrayListExtra("userIds", userIds);
            // Only type 66 sets a result for the caller; every branch then finishes the activity.
            setResult(RESULT_OK, data);
        } else {

            EventBus.getDefault().post(new SortedContacts(type, selectedModels));
        }
        finish();
    }

    /**
     * Fetches unit members through the presenter and maps each one to a Contact, with the user id
     * taken from accid and unit fields only when partyUnit exists. For types 65, 66 and 67 it also
     * asks the chat component for friend accounts and prepends those not already present, each
     * named by a separate chat call.
     */
    public void getUnitUserList(String unit_id) {

        mPresenter.view(() -> mPresenter.getUnitPersons(unit_id, true), new UnitContact.UnitPersonsView() {
            @Override
            public void showPersons(List<UserDetailBean> users) {
                ArrayList<Contact> contacts = new ArrayList<>();


                for (UserDetailBean bean : users) {
                    Contact contact = new Contact();
                    contact.setUser_id("" + bean.accid);
                    contact.setUser_name(bean.name);
                    if (bean.partyUnit != null) {
                        contact.setUnit_name(bean.partyUnit.name);
                        contact.setUnit_id(bean.partyUnit.id);
                    }
                    contacts.add(contact);

                }

                dialogLoading.dismissDelayed();


                list.addAll(contacts);
                //获取好友账号，并添加到列表中
                if (type == 66 || type == 65 || type == 67) {
                    List<String> friendAccounts = (List<String>) CC.obtainBuilder("ComponentChat")
                            .setActionName("getFriendAccounts").build().call().getDataItem("friendAccounts");
                    if (friendAccounts == null) {
                        friendAccounts = new ArrayList<>();
                    }
                    // For type 67 the preselected user is added at the front so it can be shown
                    // and ticked even when it is not a friend.
                    if (type == 67 && !friendAccounts.contains(selectedUserId)) {
                        //selectedUserId 不在列表中时添加进去
                        friendAccounts.add(0, selectedUserId);
                    }
                    if (friendAccounts.size() > 0) {
                        // Removals go to a copy so the loop over friendAccounts is not disturbed;
                        // the first matching contact removes that account and stops the inner
                        // scan.
                        List<String> tempList = new ArrayList<>();
                        tempList.addAll(friendAccounts);
                        for (int i = 0; i < friendAccounts.size(); i++) {
                            for (Contact contact : list) {
                                if (friendAccounts.get(i) != null && friendAccounts.get(i).equals(contact.getUser_id())) {
                                    //去重，去掉已在列表中的人员
                                    tempList.remove(friendAccounts.get(i));
                                    break;
                                }
                            }
                        }
                        if (tempList.size() > 0) {
                            List<Contact> recentContacts = new ArrayList<>();
                            for (String fa : tempList) {
                                String userName = (String) CC.obtainBuilder("ComponentChat")
                                        .setActionName("getCommentUserName").addParam("friend", fa).build().call().getDataItem("userName");

                                recentContacts.add(new Contact(userName, fa));
                            }
                            //头部插入，使其在最上方显示
                            list.addAll(0, recentContacts);
                        }
                    }
                }
                // Alone, the loader toasts on an empty result or renders; with a second source, it
                // renders only if that source already finished.
                if (!hasFreContacts) {
                    if (list == null || list.size() == 0) {
                        ToastUtils.showLongToastDefault(PartyUnitUserActivity.this, "该组织下暂没有成员");
                    } else {
                        setAdapter();
                    }
                } else {
                    if (isEndLoad) {
                        setAdapter();
                    }
                }
                // Marks this load done so the other loader knows to render.
                isEndLoad = true;
            }

            @Override
            public void onPersonsFail(String msg) {
                dialogLoading.dismissDelayed();
                // A failure still renders whatever the shared list already holds.
                setAdapter();
                isEndLoad = true;
            }
        });
    }

    private void getFreUnitUserList(String ids) {
        // The request runs on an IO thread, and its callbacks run on the main thread where views
        // are touched.
        ApiClient.getInstance().getHttpInterface().getFreContacts(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber2<FreContacts>("result") {
                    @Override
                    public void onSuccess(FreContacts freContacts) {
                        handleContacts(freContacts);
                    }

                    @Override
                    public void onCompleted() {
                        dialogLoading.dismissDelayed();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        Log.d(TAG, "onFail: " + e.getMessage());
                        dialogLoading.dismissDelayed();
                        // On failure an empty list gives the same toast; otherwise the list is
                        // rendered only if the unit load already finished.
                        if (list == null || list.size() == 0) {
                            ToastUtils.showLongToastDefault(PartyUnitUserActivity.this, "该组织下暂没有成员");
                        } else {
                            if (isEndLoad) {
                                setAdapter();
                            }
                        }
                        isEndLoad = true;
                    }

                    // Maps each returned entry to a Contact, including its phone number, and
                    // inserts the batch at the front so it appears above the unit members; it
                    // renders if the unit load already finished.
                    public void handleContacts(FreContacts freContacts) {
                        if (freContacts != null && freContacts.getList() != null && freContacts.getList().size() > 0) {
                            List<FreContacts.ListBean> listBeans = freContacts.getList();
                            if (listBeans.size() > 0) {
                                List<Contact> freList = new ArrayList<>();
                                for (FreContacts.ListBean bean : listBeans) {
                                    Contact contact = new Contact();
                                    contact.setUser_name(bean.getUserName());
                                    contact.setUser_id(bean.getUserId());
                                    contact.setUnit_name(bean.getGroupName());
                                    contact.setUnit_id(bean.getUnitId());
                                    contact.setMobile_number(bean.getUserPhone());
                                    freList.add(contact);
                                }
                                list.addAll(0, freList);
                            }
                        }
                        if (isEndLoad) {
                            setAdapter();
                        }
                        isEndLoad = true;
                    }
                });
    }

    /**
     * 加载联系人
     */
    private void loadContacts() {
        // Each Contact becomes a SortModel whose third argument is its list index as text, e.g.
        // "0", "1".
        for (int i = 0; i < list.size(); i++) {
            Contact newContact = list.get(i);
            String name = newContact.getUser_name();
            String uid = newContact.getUser_id();
            String unitid = newContact.getUnit_id();
            String unitname = newContact.getUnit_name();
            SortModel contact = new SortModel(name, uid, i + "", newContact.getMobile_number(), unitid, unitname);
            //取name拼音的大写首字母
            String letter = getSortLetter(name);

            // A null or empty letter is normalised to "#", which groups such names under "#".
            if (letter == null) {
                letter = "#";
            } else {
                if (letter.equals("#")) {
                    letter = "#";
                } else if (letter.equals("")) {
                    letter = "#";
                }
            }
            contact.sortLetters = letter;
            contact.sortToken = parseSortKey(characterParser.getSortKey(name));
            //将selectedUserId默认选中
            if (type == 67 && uid.equals(selectedUserId)) {
                // For type 67, the contact whose id equals selectedUserId is ticked before
                // display.
                adapter.selectModel(contact);
            }
            //默认选中已存在成员
            if (AppUtils.isNotBlank(selMemList)) {
                // A plain text containment test: user 12 in unit 3 is preselected when selMemList
                // contains "12,3".
                if (selMemList.contains(uid + "," + unitid)) {
                    adapter.selectModel(contact);
                }
            }
            // Every contact is kept whether or not it was preselected.
            mAllContactsList.add(contact);
        }
        //设置监听
        initListener();
    }

    /**
     * 获取联系人首先字母
     */
    private String getSortLetter(String name) {
        // Null or empty names get "#".
        if (name == null || name.length() == 0) {
            return "#";
        }

        // Takes the first character of the spelling from characterParser and uppercases it; only
        // A–Z is kept as a group letter, so a spelling starting "zhang" yields "Z" and one
        // starting with a digit yields "#".
        String leter = characterParser.getSelling(name).substring(0, 1).toUpperCase(Locale.CHINESE);
        // 正则表达式，判断首字母是否是英文字母
        String reg = "[A-Z]";
        return leter.matches(reg) ? leter.toUpperCase(Locale.CHINESE) : "#";
    }

    // 根据sortkey获取首字母
    private String getSortLetterBySortKey(String sortKey) {
        // Same rule applied to a trimmed sort key, but a null or blank key gives null instead of
        // "#".
        if (sortKey == null || "".equals(sortKey.trim())) {
            return null;
        }

        String leter = sortKey.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
        // 正则表达式，判断首字母是否是英文字母
        String reg = "[A-Z]";
        return leter.matches(reg) ? leter.toUpperCase(Locale.CHINESE) : "#";
    }

    /**
     * 根据输入框中的值来过滤数据
     */
    private List<SortModel> search(String filterStr) {
        // Filters mAllContactsList in one of two modes chosen by the first character of the input.
        List<SortModel> searchResult = new ArrayList<>();

        Set<String> uidSet = new ArraySet<>();

        // Input starting with a digit, "/" or "+" is treated as a number: hyphens and spaces are
        // stripped, e.g. "138-1234" becomes "1381234". It then matches simpleNumber or the raw
        // text in the name, and duplicates are skipped by list equality.
        if (filterStr.matches("^([0-9]|[/+]).*")) {
            String number = filterStr.replaceAll("\\-|\\s", "");
            for (SortModel model : mAllContactsList) {
                if (model.getUser_name() == null) {
                    continue;
                }
                if ((model.simpleNumber != null && model.simpleNumber.contains(number)) ||
                        model.getUser_name().contains(filterStr)) {
                    if (!searchResult.contains(model))
                        searchResult.add(model);
                }
            }
        } else {
            // Other input matches case-insensitively against the name, the sort key without
            // spaces, the initials or the full spelling. For example, "zs" matches a simpleSpell
            // of "ZS"; only the first model for each user id is kept.
            for (SortModel model : mAllContactsList) {
                if (model.getUser_name() == null) {
                    continue;
                }
                if ((model.getUser_name().toLowerCase(Locale.CHINESE).contains(filterStr.toLowerCase(Locale.CHINESE))) ||//包含名字
                        (model.sortKey.toLowerCase(Locale.CHINESE).replace(" ", "").contains(filterStr.toLowerCase(Locale
                                .CHINESE))) ||//包含全拼
                        (model.sortToken.simpleSpell.toLowerCase(Locale.CHINESE).contains(filterStr.toLowerCase(Locale.CHINESE)))
                        || (model.sortToken.wholeSpell.toLowerCase(Locale.CHINESE).contains(filterStr.toLowerCase(Locale
                        .CHINESE)))) {
                    if (!uidSet.contains(model.getUser_id())) {
                        searchResult.add(model);
                        uidSet.add(model.getUser_id());
                    }
                }
            }
        }

        return searchResult;
    }

    /**
     * Matches runs of CJK Unified Ideographs from U+4E00 to U+9FA5.
     */
    String chReg = "[\\u4E00-\\u9FA5]+";

    /**
     * Removes spaces and splits the sort key on the Chinese runs, so the remaining pieces are
     * Latin spellings. For a key like "ZHANG 张 SAN 三", the pieces are "ZHANG" and "SAN". Their
     * first letters are appended to simpleSpell ("ZS"), and the whole pieces to wholeSpell
     * ("ZHANGSAN"). A null or empty key leaves the token as constructed.
     */
    public SortToken parseSortKey(String sortKey) {
        SortToken token = new SortToken();
        if (sortKey != null && sortKey.length() > 0) {
            String[] parts = sortKey.replace(" ", "").split(chReg);
            for (String part : parts) {
                if (part.length() > 0) {
                    token.simpleSpell += part.charAt(0);
                    token.wholeSpell += part;
                }
            }
        }
        return token;
    }

    private void initSelectView() {
    }

    private void createNormalTeam(List<SortModel> selectedModels) {
        // The chat component receives the full selected models and handles team creation itself.
        CC.obtainBuilder("ComponentChat")
                .setActionName("createNormalTeam").addParam("selectedList", selectedModels).build().call();
    }

    private void addUsersToNormalTeam(List<SortModel> selectedModels) {
        // The target team comes from the "teamId" extra; only non-blank mobile numbers are sent as
        // accounts.
        String teamId = mIntent.getStringExtra("teamId");
        List<String> accounts = new ArrayList<>();
        for (SortModel m : selectedModels) {
            if (AppUtils.isNotBlank(m.getMobile_number())) accounts.add(m.getMobile_number());
        }

        CC.obtainBuilder("ComponentChat")
                .setActionName("addUsersToNormalTeam")
                .addParam("teamId", teamId)
                .addParam("accounts", accounts)
                .build().call();
    }

    private void setAdapter() {
        // Creates a new adapter over mAllContactsList and the shared list; loadContacts must run
        // after this because it preselects through the adapter.
        adapter = new UnitUserAdapter(this, mAllContactsList, handler, list, type, showPhone);
        if (!justforlook) {
            adapter.enableCheckBoxes();
        }

        loadContacts();
        mListView.setAdapter(adapter);
        // Posts the count refresh once the list and preselection are in place.
        handler.sendEmptyMessage(0);
    }
}
