/*
 * Lets the user pick organisations from a unit list and from custom groups, then returns the
 * chosen ids and names to the caller as result extras. onCreate reads any incoming selection from
 * the intent, builds the list header and starts two requests. The unit-list response posts message
 * 2 to handler, which creates the ContactsSortAdapter and runs buildSortModels, and only that path
 * wires the search, side-bar and row-click listeners. Selections are kept in two parallel id/name
 * list pairs, one for units and one for custom groups. The static counters on ContactsSortAdapter
 * feed the count label that handler message 0 redraws, and confirm joins the lists into strings
 * and finishes with RESULT_OK.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.unit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.contacts.CharacterParser;
import com.app.jianguyu.jiangxidangjian.bean.contacts.PinyinComparator;
import com.app.jianguyu.jiangxidangjian.bean.contacts.SideBar;
import com.app.jianguyu.jiangxidangjian.bean.contacts.SortModel;
import com.app.jianguyu.jiangxidangjian.bean.contacts.SortToken;
import com.app.jianguyu.jiangxidangjianOld.bean.unit.FreContactGroup;
import com.app.jianguyu.jiangxidangjian.bean.unit.UnitBean;
import com.app.jianguyu.jiangxidangjian.common.session.BaseCompatActivity;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.settings.AppConfig;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.adapter.ContactsSortAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.adapter.FreContactsAdapter;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class PartyContactActivity extends BaseCompatActivity{

    private String TAG = "PartyContactActivity";

    private TextView unitNameView, allTextView;
    private CheckBox myUnitCheckBox, allCheckBox;
    private FreContactsAdapter freContactsAdapter;
    private RecyclerView freContactRecycler;
    private LinearLayout myUnitLayout, allLayout;

    /**
     * selUnitNames arrives as space-separated names and selFreUnitIds as comma-separated ids, the
     * same separators submitResult uses when it joins the selection back up.
     */
    private String oriUnitName, oriUnitId, selUnitId = "", selUnitName = "", selUnitNames;
    private String selFreUnitIds, selFreUnitNames;
    private List<String> selUnitNameList;
    /**
     * selectedUnitIds and selectedUnitNames are parallel: submitResult reads the name at each id's
     * index, so every add or remove has to touch both lists at the same position.
     */
    private List<String> selectedUnitIds = new ArrayList<>();
    private List<String> selectedUnitNames = new ArrayList<>();
    /**
     * Same pairing for custom groups: selFreUnitIdList holds group ids as strings and
     * selFreUnitNameList holds the names in matching order.
     */
    private List<String> selFreUnitIdList = new ArrayList<>();
    private List<String> selFreUnitNameList = new ArrayList<>();
    /**
     * Full custom-group list from the server. It stays null until a non-empty response arrives,
     * and the search code relies on that to know whether the group adapter exists.
     */
    private List<FreContactGroup.ListBean> freContactGroups;
    EditText searchEditText;
    ImageView clearTextView;
    private List<UnitBean> unitList = new ArrayList<>();
    /**
     * Starts true, so with no incoming selection at all the own unit counts as chosen; onCreate
     * may clear it.
     */
    private boolean myUnitSelected = true; // 我的支部是否选择中
    private boolean allSelected; // 全部组织是否都选择中
    /**
     * Subset of freContactGroups whose names contain the current search text; it holds the same
     * objects, added from freContactGroups.
     */
    private List<FreContactGroup.ListBean> filteredFreGroups = new ArrayList<>();
    @BindView(R.id.btn_checkSelection)
    TextView btn_checkSelection;
    @BindView(R.id.btn_selectAll1)
    Button btn_selectAll1;
    @BindView(R.id.lv_contacts)
    ListView mListView;
    @BindView(R.id.tv_search_error)
    TextView tv_search_error;
    @BindView(R.id.tv_unit_num)
    TextView tv_unit_num;
    /**
     * selType picks the header wording and the scope of the unit-list request: "upSelf", "all", or
     * anything else for the lower-level wording.
     */
    private String userPhone, token, selType;
    /**
     * Rows shown in the ListView: every unit whose name differs from the own unit, filled by
     * buildSortModels and sorted with pinyinComparator.
     */
    private List<SortModel> sortModels; // 实际的data
    private ContactsSortAdapter contactsAdapter;
    private CharacterParser characterParser;
    private SideBar sideBar;
    private PinyinComparator pinyinComparator;
    private View headerView;
    // 是否只读，只读时adapter不显示CheckBox
    private boolean isReadOnly;
    /**
     * Read from the "selectType" extra; a value of 4 skips loading custom groups.
     */
    private int selectMode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read first because initViews and setupHeader branch on selType.
        selType = getIntent().getStringExtra("selType");
        selectMode = getIntent().getIntExtra("selectType", 0);
        oriUnitId = getIntent().getStringExtra("oriUnitID");
        oriUnitName = getIntent().getStringExtra("oriUnitName");
        selUnitNames = getIntent().getStringExtra("selUnitNames");
        selFreUnitIds = getIntent().getStringExtra("selFreUnitIds");
        selFreUnitNames = getIntent().getStringExtra("selFreUnitNames");
        isReadOnly = false;
        initViews();
        // Must run before setupHeader and loadUnitList, since it fills oriUnitName, oriUnitId and
        // the phone and token that both of them use.
        loadPreferences();
        if (StringUtils2.isNotEmpty(selUnitNames)) {
            // Arrays.asList gives a fixed-size list that is only used for contains checks; with no
            // extra it stays null.
            selUnitNameList = Arrays.asList(selUnitNames.split(" "));
        }

        // 判断我的支部是否选中
        if (StringUtils2.isNotEmpty(selFreUnitNames)) {
            // When custom groups were passed in, an empty or missing unit selection sets
            // myUnitSelected to false; otherwise it follows whether the own unit's name is in the
            // list.
            if (selUnitNameList != null && selUnitNameList.size() > 0) {
                if (selUnitNameList.contains(oriUnitName)) {
                    // 说明，我的支部选中了
                    myUnitSelected = true;
                } else {
                    // 说明我的支部没有被选中
                    myUnitSelected = false;
                }
            } else {
                // 没有选中我的支部
                myUnitSelected = false;
            }
        } else {
            // Without custom groups, an empty or missing unit selection leaves the default true,
            // so the own unit starts selected.
            if (selUnitNameList != null && selUnitNameList.size() > 0) {
                if (selUnitNameList.contains(oriUnitName)) {
                    // 说明，我的支部选中了
                    myUnitSelected = true;
                } else {
                    // 说明我的支部没有被选中
                    myUnitSelected = false;
                }
            }
        }

        // Must come before loadFreContactGroups, whose callbacks use freContactRecycler, which is
        // found inside this header.
        setupHeader(selType);
        if (selectMode != 4) {
            // 加载自定义组织
            loadFreContactGroups();
        }
        // 加载组织列表
        loadUnitList();

        // isReadOnly is set to false above, so this reset always runs. It runs before the load
        // callbacks, which AndroidSchedulers.mainThread delivers after onCreate returns, so their
        // counter increments start from zero.
        if (!isReadOnly) { // 如果进入页面是读写状态，需要把选中的数量全体清0
            resetSelectedCount();
        }

    }

    /**
     * Binds the custom groups to the header RecyclerView, toggles a group on each tap, and
     * pre-checks the groups whose ids appear in selFreUnitIds.
     */
    private void setupFreContacts(final List<FreContactGroup.ListBean> dataSource) {
        freContactsAdapter = new FreContactsAdapter(dataSource);

        freContactRecycler.setLayoutManager(new LinearLayoutManager(this));

        freContactRecycler.setAdapter(freContactsAdapter);

        // Only the custom-group counter is zeroed here; mSelectedNum keeps whatever unit count it
        // already holds.
        ContactsSortAdapter.freContactSelectedNum = 0;

        freContactsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current data rather than dataSource, so during a search the
                // tap toggles the filtered objects, which are the same instances as in
                // freContactGroups.
                List data = freContactsAdapter.getData();
                if (((FreContactGroup.ListBean) data.get(position)).isChecked()) {
                    ((FreContactGroup.ListBean) data.get(position)).setChecked(false);
                    // Both counters move together so that updateAllCheckBox can subtract the group
                    // count from the total.
                    ContactsSortAdapter.mSelectedNum--;
                    ContactsSortAdapter.freContactSelectedNum--;

                    // 移除
                    selFreUnitIdList.remove(((FreContactGroup.ListBean) data.get(position)).getGroupId() + "");
                    selFreUnitNameList.remove(((FreContactGroup.ListBean) data.get(position)).getGroupName());
                } else {
                    ((FreContactGroup.ListBean) data.get(position)).setChecked(true);
                    ContactsSortAdapter.mSelectedNum++;
                    ContactsSortAdapter.freContactSelectedNum++;

                    // 加入
                    selFreUnitIdList.add(((FreContactGroup.ListBean) data.get(position)).getGroupId() + "");
                    selFreUnitNameList.add(((FreContactGroup.ListBean) data.get(position)).getGroupName());
                }
                // 更新此position对应的view
                freContactsAdapter.notifyItemChanged(position);
                // Message 0 redraws the selected-count label.
                handler.sendEmptyMessage(0);

            }
        });
        // Pre-check from the incoming ids: for "12,30", each group whose id is 12 or 30 is checked
        // and both counters rise by one per match. The contains checks keep the id and name lists
        // free of repeats.
        if (!TextUtils.isEmpty(selFreUnitIds)) {
            //已选的自定义群组拆分成id数组
            String[] selfreidarr = selFreUnitIds.split(",");
            for (int i = 0; i < selfreidarr.length; i++) {
                for (int j = 0; j < dataSource.size(); j++) {
                    if (selfreidarr[i].equals(dataSource.get(j).getGroupId() + "")) {
                        //已选中的自定义组织，改变mSelectedNum和freContactSelectedNum
                        dataSource.get(j).setChecked(true);
                        ContactsSortAdapter.mSelectedNum++;
                        ContactsSortAdapter.freContactSelectedNum++;
                        if (!selFreUnitIdList.contains(dataSource.get(j).getGroupId() + "")) {
                            selFreUnitIdList.add("" + dataSource.get(j).getGroupId());
                        }
                        if (!selFreUnitNameList.contains(dataSource.get(j).getGroupName())) {
                            selFreUnitNameList.add(dataSource.get(j).getGroupName());
                        }
                    }
                }
            }
        }
    }

    private void setupHeader(String selType) {
        // If a header is already attached and more than one unit exists, the all-units row is just
        // shown again; otherwise a fresh header is inflated and wired.
        if (mListView.getHeaderViewsCount() == 1 && headerView != null) {
            if (unitList != null && unitList.size() > 1) {
                allLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
        headerView = LayoutInflater.from(this).inflate(R.layout.oldhead_units, null);
        mListView.addHeaderView(headerView);
        myUnitLayout = (LinearLayout) headerView.findViewById(R.id.ll_choice_my_unit);
        allLayout = (LinearLayout) headerView.findViewById(R.id.ll_choice_all);
        allTextView = (TextView) headerView.findViewById(R.id.tv_choice_all);
        freContactRecycler = (RecyclerView) headerView.findViewById(R.id.rcv_fre_contact);

        // 如果是”只含上级“，allLayout 从界面上消失
        if ("upSelf".equals(selType)) {
            allLayout.setVisibility(View.GONE);
            allTextView.setText("上级组织");
        } else if ("all".equals(selType)) {
            allLayout.setVisibility(View.VISIBLE);
            allTextView.setText("全部组织");
        } else {
            // 下级
            allLayout.setVisibility(View.VISIBLE);
            allTextView.setText("下级组织");
        }

        myUnitCheckBox = (CheckBox) headerView.findViewById(R.id.cb_choice_my_unit);
        allCheckBox = (CheckBox) headerView.findViewById(R.id.cb_choice_all);
        unitNameView = (TextView) headerView.findViewById(com.gtlm.app.comm.R.id.tv_unit_name);
        unitNameView.setText(oriUnitName);

        // The checkbox states mirror myUnitSelected and allSelected as computed so far.
        if (myUnitSelected) {

            myUnitCheckBox.setChecked(true);
        } else {
            myUnitCheckBox.setChecked(false);

        }

        if (allSelected) {
            allCheckBox.setChecked(true);
        } else {
            allCheckBox.setChecked(false);
        }

        // Toggles the own unit, which is not a row in the list. Its id and name are added to the
        // unit selection only if the id is absent.
        myUnitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myUnitSelected) {

                    myUnitSelected = false;
                    myUnitCheckBox.setChecked(false);
                    selectedUnitIds.remove(oriUnitId);
                    selectedUnitNames.remove(oriUnitName);
                } else {

                    myUnitSelected = true;
                    myUnitCheckBox.setChecked(true);
                    if (!selectedUnitIds.contains(oriUnitId)) {
                        selectedUnitIds.add(oriUnitId);
                        selectedUnitNames.add(oriUnitName);
                    }
                }

                handler.sendEmptyMessage(0);
            }
        });

        // Rebuilds the unit selection from scratch on every tap: it clears both lists, re-adds the
        // own unit if chosen, then either adds every other unit or leaves them all out.
        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清空 selectedUnitIds 和 selectedUnitNames
                selectedUnitIds.removeAll(selectedUnitIds);
                selectedUnitNames.removeAll(selectedUnitNames);
                if (allSelected) {
                    allSelected = false;
                    allCheckBox.setChecked(false);
                } else {
                    allSelected = true;
                    allCheckBox.setChecked(true);
                }

                if (myUnitSelected) {
                    selectedUnitIds.add(oriUnitId);
                    selectedUnitNames.add(oriUnitName);
                }

                // 加上上级或下一级
                List<SortModel> selectedList = contactsAdapter.getSelectUsers();
                LogUtil.d(TAG, "selectedList: " + selectedList.size() + " unitList:" + unitList.size() + " unitIdList:" + selectedUnitIds.size());
                // The own unit is not among the rows, so unit count minus one means every row is
                // already selected. With 5 units and 4 rows selected, the tap leaves only the own
                // unit; otherwise the 4 other units are added.
                if (selectedList.size() == unitList.size() - 1) {
                    // 已经全部选中了，再点，就全部取消
                } else {
                    for (int i = 0; i < unitList.size(); i++) {
                        if (!unitList.get(i).getUnit_name().equals(oriUnitName)) {
                            selectedUnitIds.add(unitList.get(i).getUnit_id());
                            selectedUnitNames.add(unitList.get(i).getUnit_name());
                        }
                    }
                }

                LogUtil.d(TAG, "unitIdList:" + selectedUnitIds.size());
                // The adapter's row checks are toggled apart from the id and name lists rebuilt
                // above.
                contactsAdapter.toggleAllChecked();
                contactsAdapter.notifyDataSetChanged();
            }
        });


        // Refreshes the count label once the header checkboxes are set.
        handler.sendEmptyMessage(0);
    }

    /**
     * Reads the saved phone and token, empty if absent, and falls back to the session's unit name
     * and id when the intent supplied none.
     */
    private void loadPreferences() {
        SharedPreferences sharedPreferences = getSharedPreferences(
                "jiangxidangjian", Context.MODE_PRIVATE);
        userPhone = sharedPreferences.getString("userphone", "");
        token = sharedPreferences.getString("token", "");

        if (!StringUtils2.isNotEmpty(oriUnitName)) {
            oriUnitName = UserSessionManager.getInstance().getUnitName();
        }

        if (!StringUtils2.isNotEmpty(oriUnitId)) {
            oriUnitId = UserSessionManager.getInstance().getUnitId();
        }
    }

    /**
     * Wires the clear button, search, keyboard detection, side-bar jumps and row clicks. It is
     * called at the end of buildSortModels, so none of these react until the unit list has been
     * handled.
     */
    private void bindListeners() {
        clearTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText("");
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchString = searchEditText.getText().toString();

                tv_search_error.setVisibility(View.GONE);

                // Non-empty text filters both the unit rows and the groups; empty text restores
                // the full lists and the header rows.
                if (searchString.length() > 0) {
                    clearTextView.setVisibility(View.VISIBLE);
                    List<SortModel> serarchUsers = filterUsers(searchString);
                    // 有自定义组织数据时，及时更新筛选结果
                    if (freContactGroups != null && freContactGroups.size() > 0) {
                        filteredFreGroups.clear();
                        for (FreContactGroup.ListBean freContactGroup : freContactGroups) {
                            if (freContactGroup.getGroupName().contains(searchString)) {
                                filteredFreGroups.add(freContactGroup);
                            }
                        }

                        // 此时searchString没有被清空，继续在上一次的选中的条件下，筛选自定义组织
                        restoreFreChecked();

                        freContactsAdapter.setNewData(filteredFreGroups);


                    }

                    //以下是已存在支部列表中的搜索
                    if (!oriUnitName.contains(searchString)) {
                        myUnitLayout.setVisibility(View.GONE);
                        if (serarchUsers.size() == 0 && filteredFreGroups.size() == 0) {
                            tv_search_error.setText("找不到关于“" + searchString + "”的组织");
                            tv_search_error.setVisibility(View.VISIBLE);
                        }
                    }

                    // The all-units row stays hidden while any search text is present.
                    allLayout.setVisibility(View.GONE);

                    contactsAdapter.updateListView(serarchUsers);

                } else {

                    myUnitLayout.setVisibility(View.VISIBLE);

                    //还原全部自定义组织
                    restoreFreChecked();
                    // Null-guarded because the groups may never have loaded, or selectMode 4
                    // skipped them.
                    if (freContactsAdapter != null) {
                        freContactsAdapter.setNewData(freContactGroups);
                    }
                    clearTextView.setVisibility(View.INVISIBLE);
                    // 此时如果是上级，屏蔽下级按钮
                    if (unitList != null && unitList.size() > 1) {
                        if (!"upSelf".equals(selType)) {
                            allLayout.setVisibility(View.VISIBLE);
                        } else {
                            allLayout.setVisibility(View.GONE);
                        }
                    }

                    contactsAdapter.updateListView(sortModels);
                }
                // Scrolls back to the top after every text change.
                mListView.setSelection(0);
            }
        });
        // Hides the side bar while the soft keyboard is up.
        KeyboardListener keyboardListener = new KeyboardListener();
        keyboardListener.setWindow(getWindow());
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = contactsAdapter.getPositionForSection(s.charAt(0));
                // -1 means no row starts with that letter, so the list does not move.
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Views without a ContactsViewHolder tag, such as the header, are ignored.
                final ContactsSortAdapter.ContactsViewHolder contactsViewHolder = (ContactsSortAdapter.ContactsViewHolder) view.getTag();
                if (contactsViewHolder == null) {
                    return;
                }
                contactsViewHolder.checkBox.performClick();

                // Position includes the single header view, so list position 1 is adapter item 0.
                int selectedPos = position - 1; // 减去列表头部

                contactsAdapter.toggleChecked(selectedPos);
                LogUtil.d("aa", "position:" + selectedPos);
                // After the toggle, a selected row adds its id and name to the unit selection, and
                // a cleared row removes them.
                if (contactsAdapter.isSelected(contactsAdapter.getItem(selectedPos))) {
                    updateAllCheckBox();
                    selectedUnitIds.add(contactsAdapter.getItem(selectedPos).getUser_id());
                    selectedUnitNames.add(contactsAdapter.getItem(selectedPos).getUser_name());
                } else {
                    updateAllCheckBox();
                    // The id's index is removed from both lists, so ids and names stay paired.
                    int index = selectedUnitIds.indexOf(contactsAdapter.getItem(selectedPos).getUser_id());
                    if (index >= 0) {
                        selectedUnitIds.remove(index);
                        selectedUnitNames.remove(index);
                    }
                }

            }
        });
    }

    /**
     * Copies each filtered group's checked flag onto the first full-list group with the same name,
     * so checks survive switching between filtered and full data. It does nothing before the
     * groups load.
     */
    private void restoreFreChecked() {
        if (freContactGroups!=null && freContactGroups.size() > 0) {
            for (FreContactGroup.ListBean filterGroup : filteredFreGroups) {
                for (FreContactGroup.ListBean origGroup : freContactGroups) {
                    if (origGroup.getGroupName().equals(filterGroup.getGroupName())) {
                        origGroup.setChecked(filterGroup.isChecked());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Selected unit rows are the total selection minus the custom groups. The all box is checked
     * when that equals the row count, which is unitList size minus the own unit: 5 units with
     * mSelectedNum 6 and freContactSelectedNum 2 give 4 == 4, so it is checked.
     */
    private void updateAllCheckBox() {
        boolean allSelected = ContactsSortAdapter.mSelectedNum - ContactsSortAdapter.freContactSelectedNum == unitList.size() - 1;
        this.allSelected = allSelected;

        // allCheckBox is null until setupHeader has inflated the header.
        if (allCheckBox != null) {
            allCheckBox.setChecked(allSelected);
        }
    }

    private void initViews() {
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        // The side bar is hidden for "upSelf" and shown for every other selType.
        sideBar.setVisibility("upSelf".equals(selType) ? View.GONE : View.VISIBLE);
        clearTextView = (ImageView) findViewById(R.id.ivClearText);
        searchEditText = (EditText) findViewById(R.id.et_search);

        characterParser = CharacterParser.getInstance();

        // sortModels is created here, before handler message 2 hands it to the adapter.
        sortModels = new ArrayList<>();

        pinyinComparator = new PinyinComparator();

    }

    @OnClick({com.gtlm.app.comm.R.id.back, com.gtlm.app.comm.R.id.tv_confirm})
    void OnClick(View view) {
        switch (view.getId()) {
            case com.gtlm.app.comm.R.id.back:
                // 模拟物理键返回
                onBackPressed();
                break;
            // Confirm hands the selection back through submitResult.
            case com.gtlm.app.comm.R.id.tv_confirm:
                submitResult();

                break;
        }
    }

    /**
     * Joins the parallel lists: each id gets a comma and the last one is cut off, while names keep
     * a trailing space. Ids [3, 7] with names [A, B] give "3,7" and "A B ", and an empty selection
     * sends empty strings.
     */
    private void submitResult() {
        Intent addIntent = new Intent();
        // 提交选中的组织
        if (selectedUnitIds.size() > 0) {
            StringBuilder sb_selectIds = new StringBuilder();
            StringBuilder sb_selectedUnitNames = new StringBuilder();
            for (int i = 0; i < selectedUnitIds.size(); i++) {
                sb_selectIds.append(selectedUnitIds.get(i) + ",");
                sb_selectedUnitNames.append(selectedUnitNames.get(i) + " ");
            }
            String s_selectIds = sb_selectIds.toString();
            selUnitId = s_selectIds.substring(0, s_selectIds.length() - 1);
            selUnitName = sb_selectedUnitNames.toString();

            addIntent.putExtra("selunitID", selUnitId);
            addIntent.putExtra("selunitName", selUnitName);
        } else {
            // 没有选择组织，传空
            addIntent.putExtra("selunitID", "");
            addIntent.putExtra("selunitName", "");
        }

        // 提交选中的自定义组织
        if (selFreUnitIdList.size() > 0) {
            StringBuilder sb_selectFreIds = new StringBuilder();
            StringBuilder sb_selectFreNames = new StringBuilder();
            for (int i = 0; i < selFreUnitIdList.size(); i++) {

                sb_selectFreIds.append(selFreUnitIdList.get(i) + ",");
                sb_selectFreNames.append(selFreUnitNameList.get(i) + " ");
            }
            String s_selectFreIds = sb_selectFreIds.toString();
            String selFreUnitId = s_selectFreIds.substring(0, s_selectFreIds.length() - 1);
            String selFreUnitName = sb_selectFreNames.toString();
            addIntent.putExtra("selFreUnitID", selFreUnitId);
            addIntent.putExtra("selFreUnitName", selFreUnitName);
        } else {
            addIntent.putExtra("selFreUnitID", "");
            addIntent.putExtra("selFreUnitName", "");
        }

        // The result keys are "selunitID", "selunitName", "selFreUnitID" and "selFreUnitName".
        setResult(RESULT_OK, addIntent);
        finish();
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_party_contacts;
    }

    //加载自定义分组
    private void loadFreContactGroups() {
        RetrofitClient.getInstance().getHttpInterface().getFreContactGroup()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<FreContactGroup>(this, "result") {
                    @Override
                    public void onSuccess(FreContactGroup response) {
                        showFreContactGroups((FreContactGroup) response);
                    }

                    @Override
                    public void onFail(Throwable ex) {
                        // On failure, or on an empty list, the group strip is hidden and
                        // freContactGroups stays null.
                        freContactRecycler.setVisibility(View.GONE);
                    }

                    public void showFreContactGroups(FreContactGroup freContactGroup) {
                        if (freContactGroup != null && freContactGroup.getList() != null && freContactGroup.getList().size() > 0) {
                            freContactRecycler.setVisibility(View.VISIBLE);
                            freContactGroups = freContactGroup.getList();
                            setupFreContacts(freContactGroups);

                        } else {
                            freContactRecycler.setVisibility(View.GONE);
                        }
                    }
                });

    }

    /**
     * Requests the units for oriUnitId, scoped by selType and sent with the saved phone and token,
     * then parses the raw JSON body by hand.
     */
    public void loadUnitList() {
        RetrofitClient.getInstance().getHttpInterface().getUnitList(userPhone,
                token, oriUnitId, selType)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onUnitListFailed();
                    }

                    @Override
                    public void onNext(Object o) {
                        parseUnitList((ResponseBody) o);
                    }

                    public void parseUnitList(ResponseBody body) {
                        try {
                            String jsonData = body.string();
                            AppConfig.getInstance();
                            if (AppConfig.DEBUG_MODE) {
                                Log.e(TAG, "raw data:" + jsonData);
                            }
                            org.json.JSONObject jsonObject = new org.json.JSONObject(jsonData);
                            Boolean isOK = Boolean.valueOf(jsonObject.getBoolean("STATUS"));
                            // Only a body whose STATUS is true moves on to parsing and message 2.
                            if (isOK) {
                                Gson gs = new Gson();

                                // 解析组织列表
                                unitList = gs.fromJson(jsonObject.getJSONArray("unitList").toString(),
                                        new TypeToken<List<UnitBean>>() {
                                        }.getType());

                                // More than one unit means there is something besides the own unit
                                // to bulk-select; "upSelf" still hides that row.
                                if (allLayout != null && unitList!=null && unitList.size() > 1) {
                                    // 显示下级和全部组织选择按钮
                                    if ("upSelf".equals(selType)) {
                                        allLayout.setVisibility(View.GONE);
                                    } else {
                                        allLayout.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    allLayout.setVisibility(View.GONE);
                                }
                                // Message 2 builds the adapter and rows on the handler's thread.
                                handler.sendEmptyMessage(2);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            // Read or parse errors show a toast and still send message 2, so the
                            // list is built from whatever unitList holds at that point.
                            onUnitListFailed();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onUnitListFailed();
                        }
                    }
                });
    }

    private void onUnitListFailed() {
        Toast.makeText(this, "组织列表加载失败", Toast.LENGTH_SHORT).show();
        handler.sendEmptyMessage(2);
    }

    /**
     * Turns each unit into a SortModel, works out its index letter and pinyin token, applies the
     * incoming selection and keeps the own unit out of the rows. Then it sorts the rows, refreshes
     * the count and binds the listeners.
     */
    private void buildSortModels() {
        for (int i = 0; i < unitList.size(); i++) {
            UnitBean unit = unitList.get(i);
            String id = unit.getUnit_id();
            String name = unit.getUnit_name();
            // The unit's index in unitList, as a string, fills the third SortModel argument.
            String phone = i + "";

            SortModel sortModel = new SortModel(name, id, phone);

            String sortLetter = getSortLetter(name);
            // Null, "#" and empty all end up as "#", the bucket for names that do not start with
            // A–Z.
            if (sortLetter == null) {
                sortLetter = "#";
            } else if (sortLetter.equals("#")) {
                sortLetter = "#";
            }
            if (sortLetter.equals("")) {
                sortLetter = "#";
            }

            sortModel.sortLetters = sortLetter;
            sortModel.sortToken = toSortToken(characterParser.getSortKey(name));

            // 传入的已选组织设为选中
            if (selUnitNameList != null && selUnitNameList.size() > 0 && selUnitNameList.contains(name) ) {
                if (!name.equals(oriUnitName)) {
                    contactsAdapter.setSelected(sortModel);
                }
                selectedUnitIds.add(id);
                selectedUnitNames.add(name);
            }

            // 我的支部不加入列表
            if (!name.equals(oriUnitName)) {
                sortModels.add(sortModel);
            } else {
                //没有传入任何已选组织时，默认选中本支部
                if (TextUtils.isEmpty(selFreUnitIds) && TextUtils.isEmpty(selUnitNames)) {
                    selectedUnitIds.add(id);
                    selectedUnitNames.add(name);
                }

            }


        }

        //刷新
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 根据a-z进行排序源数据
                Collections.sort(sortModels, pinyinComparator);
                contactsAdapter.updateListView(sortModels);

            }
        });
        // Updates the count label and the all box after the selections have been applied.
        if (handler != null) {
            handler.sendEmptyMessage(0);
            updateAllCheckBox();
        }


        // Listeners are bound only now, after the rows exist.
        bindListeners();
    }

    /**
     * Takes the first letter of the pinyin spelling in upper case. Anything outside A–Z, such as a
     * digit, maps to "#", and null input also gives "#".
     */
    private String getSortLetter(String sortStr) {
        if (sortStr == null) {
            return "#";
        }

        String SortString = characterParser.getSelling(sortStr).substring(0, 1)
                .toUpperCase(Locale.CHINESE);
        if (SortString.matches("[A-Z]")) {
            return SortString.toUpperCase(Locale.CHINESE);
        } else {
            return "#";
        }

    }

    /**
     * Message 0 redraws the count label. Message 2 creates the adapter over sortModels and then
     * fills it through buildSortModels.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (!isReadOnly && tv_unit_num!=null) {
                        if (myUnitSelected) {
                            // mSelectedNum counts the selected rows and custom groups. The own
                            // unit is not a row, so one is added when it is chosen: 3 plus 1 shows
                            // "4个支部".
                            tv_unit_num.setText(ContactsSortAdapter.mSelectedNum + 1 + "个支部");
                        } else {
                            tv_unit_num.setText(ContactsSortAdapter.mSelectedNum + "个支部");
                        }
                    }
                    break;
                case 2:
                    if (mListView != null) {
                        // A new adapter is built each time; it shares the sortModels list that
                        // buildSortModels then fills.
                        contactsAdapter = new ContactsSortAdapter(PartyContactActivity.this,
                                sortModels, handler);
                        if (!isReadOnly) {
                            // 如果不是只读状态(正常选择)，可显示checkBox
                            contactsAdapter.showCheckBox();
                        }
                        mListView.setAdapter(contactsAdapter);

                        buildSortModels();
                    }
                    break;
            }
        }
    };
    /**
     * Regex matching runs of Chinese characters
     */
    String chineseRegex = "[\\u4E00-\\u9FA5]+";

    /**
     * Returns the rows from sortModels that match the search text, without repeats. Text starting
     * with a digit, '/' or '+' is matched as a number: hyphens and whitespace are stripped, so
     * "138-00 1" becomes "138001", which is compared with simpleNumber, while the raw text is
     * compared with the name. Other text is matched case-insensitively against the name, the
     * space-free sortKey and both pinyin spellings.
     */
    private List<SortModel> filterUsers(String s) {

        List<SortModel> filteredSortModels = new ArrayList<>();

        if (s.matches("^([0-9]|[/+]).*")) {
            String simpleNumber = s.replaceAll("\\-|\\s", "");
            for (SortModel sortModel : sortModels) {

                String name = sortModel.getUser_name();
                if (name == null) {

                } else if (sortModel.simpleNumber != null
                        && sortModel.simpleNumber.contains(simpleNumber) || name.contains(s)) {
                    if (!filteredSortModels.contains(sortModel))
                        filteredSortModels.add(sortModel);
                }
            }
        } else {
            for (SortModel sortModel : sortModels) {

                String name = sortModel.getUser_name();
                if (name == null) {

                } else if (name.toLowerCase(Locale.CHINESE).contains(s.toLowerCase(Locale.CHINESE))
                        || sortModel.sortKey.toLowerCase(Locale.CHINESE).replace(" ", "")
                        .contains(s.toLowerCase(Locale.CHINESE))
                        || sortModel.sortToken.simpleSpell.toLowerCase(Locale.CHINESE)
                        .contains(s.toLowerCase(Locale.CHINESE))
                        || sortModel.sortToken.wholeSpell.toLowerCase(Locale.CHINESE)
                        .contains(s.toLowerCase(Locale.CHINESE))) {

                    if (!filteredSortModels.contains(sortModel)) {

                        filteredSortModels.add(sortModel);
                    }
                }

            }
        }
        return filteredSortModels;
    }

    /**
     * Splitting the space-free key on runs of Chinese characters keeps only the other segments.
     * For "ZHANG张SAN三", the parts ZHANG and SAN append "ZS" to simpleSpell and "ZHANGSAN" to
     * wholeSpell. Null or empty input leaves the new token untouched.
     */
    public SortToken toSortToken(String sortString) {
        SortToken sortToken = new SortToken();

        if (sortString != null && sortString.length() > 0) {
            String tempString = sortString;
            tempString = tempString.replace(" ", "");
            String[] strChineseFirst = tempString.split(chineseRegex);

            for (String s : strChineseFirst) {
                if (s.length() > 0) {
                    sortToken.simpleSpell += s.charAt(0);
                    sortToken.wholeSpell += s;
                }
            }
        }
        return sortToken;
    }

    /**
     * Infers keyboard visibility from layout changes and calls setSideBarVisible only when the
     * state flips. setWindow must be called before the listener is registered.
     */
    class KeyboardListener implements
            ViewTreeObserver.OnGlobalLayoutListener {
        private boolean keyboardShown = false;
        private Window window;

        public void setWindow(Window window) {
            this.window = window;
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            View decorView = window.getDecorView();
            decorView.getWindowVisibleDisplayFrame(r);

            int height = window.getWindowManager().getDefaultDisplay().getHeight();
            int keypadHeight = height - r.height();
            // The keyboard counts as shown when it takes more than a sixth of the display height:
            // with height 1920 and a visible frame of 1100, 820 > 320.
            boolean isKeyboardShown = keypadHeight > height / 6;
            // Only a change of state triggers the side-bar update.
            if (Boolean.compare(isKeyboardShown, keyboardShown) != 0) {
                setSideBarVisible(isKeyboardShown);
            }
            keyboardShown = isKeyboardShown;
        }

    }

    /**
     * The counters are static on ContactsSortAdapter, so they keep values from earlier instances
     * until they are zeroed here.
     */
    private void resetSelectedCount() {
        ContactsSortAdapter.mSelectedNum = 0;
        ContactsSortAdapter.freContactSelectedNum = 0;
    }

    /**
     * The side bar hides while the keyboard is up. Afterwards "upSelf" keeps it hidden, matching
     * initViews.
     */
    private void setSideBarVisible(boolean isKeyboardShown) {
        if (isKeyboardShown)
            sideBar.setVisibility(View.GONE);
        else
            sideBar.setVisibility("upSelf".equals(selType) ? View.GONE : View.VISIBLE);
    }

}
