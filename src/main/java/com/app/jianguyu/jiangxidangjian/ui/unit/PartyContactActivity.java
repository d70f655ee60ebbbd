/*
 * Lets the user pick several units from a list sorted and indexed by pinyin, then returns the
 * chosen ids and names to the caller as result extras. initView builds the adapter and listeners,
 * then reads a config value and, when the callback reports true, asks mPresenter for the unit
 * list. unitListSuc stores the units and bindData turns each one into a SortModel with an index
 * letter and spelling tokens, sorts them and shows them. Row clicks keep selectedIds and
 * selectedNames paired by index, the search box filters sortModelList through searchUnits, and the
 * confirm button joins both lists into the result.
 */
package com.app.jianguyu.jiangxidangjian.ui.unit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.contacts.CharacterParser;
import com.app.jianguyu.jiangxidangjian.bean.contacts.PinyinComparator;
import com.app.jianguyu.jiangxidangjian.bean.contacts.SideBar;
import com.app.jianguyu.jiangxidangjian.bean.contacts.SortModel;
import com.app.jianguyu.jiangxidangjian.bean.contacts.SortToken;
import com.app.jianguyu.jiangxidangjian.bean.unit.BpUnitBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.config.ConfigPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.adapter.ContactsSortAdapter;
import com.app.jianguyu.jiangxidangjian.ui.suggest.constact.BpSuggestContact;
import com.app.jianguyu.jiangxidangjian.ui.suggest.presenter.BpSuggestPresenter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PartyContactActivity extends BaseActivity<BpSuggestPresenter> implements BpSuggestContact.UnitListView {

    @BindView(R.id.tv_unit_num)
    TextView tv_unit_num;
    @BindView(R.id.tv_search_error)
    TextView tv_search_error;
    @BindView(R.id.lv_contacts)
    ListView mListView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clearText)
    ImageView ivClearText;
    @BindView(R.id.sidebar)
    SideBar sideBar;
    @BindView(R.id.tv_confirm_choose)
    TextView tv_confirm;

    /**
     * Holds every loaded unit; searches build new lists from it, so it stays the unfiltered source
     * that an empty search box restores.
     */
    private List<SortModel> sortModelList;//根据拼音排序的列表
    private ContactsSortAdapter adapter;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private List<BpUnitBean> unitList = new ArrayList<>();
    /**
     * selectedIds and selectedNames are parallel: entry i of each belongs to the same unit, so
     * every add or remove must touch both at the same index.
     */
    private List<String> selectedIds = new ArrayList<>();
    private List<String> selectedNames = new ArrayList<>();
    /**
     * Matches runs of CJK ideographs from U+4E00 to U+9FA5; buildSortToken splits on it so only
     * the non-Chinese segments feed the spelling tokens.
     */
    String chineseRegex = "[\\u4E00-\\u9FA5]+";
    @Presenter
    ConfigPresenter configPresenter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_party_contacts;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        characterParser = CharacterParser.getInstance();
        sortModelList = new ArrayList<>();
        pinyinComparator = new PinyinComparator();
        adapter = new ContactsSortAdapter(this, sortModelList, new Handler());
        adapter.showCheckBox();
        mListView.setAdapter(adapter);
        // The list is requested only when the callback's first argument is true, with the config
        // value passed on to getUnitList; otherwise nothing loads and the list stays empty.
        configPresenter.getConfig("jxst_stopUnit", (key, value) -> {
            if (key) {
                mPresenter.getUnitList(BeiPingSession.getInstance().getUnitId(),value,100511);
            }
        });
        // getPositionForSection returns -1 when no entry has that letter, and the list then keeps
        // its current scroll position.
        sideBar.setOnTouchingLetterChangedListener(s -> {
            //该字母首次出现的位置
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                mListView.setSelection(position);
            }
        });
        // position indexes the adapter's current list, which may be a filtered search result, so
        // the unit is always read back through adapter.getItem(position).
        mListView.setOnItemClickListener((parent, view, position, id) -> {// 这里要利用adapter.getItem(position)来获取当前position所对应的对象
            ContactsSortAdapter.ContactsViewHolder viewHolder = (ContactsSortAdapter.ContactsViewHolder) view.getTag();
            viewHolder.checkBox.performClick();
            adapter.toggleChecked(position);
            // After the toggle, the adapter's selection state decides whether the unit is appended
            // to the parallel lists or taken out of them.
            if (adapter.isSelected(adapter.getItem(position))) {
                selectedIds.add(adapter.getItem(position).getUser_id());
                selectedNames.add(adapter.getItem(position).getUser_name());
            } else {
                // The id's index is removed from both lists, so ids and names stay paired.
                int index = selectedIds.indexOf(adapter.getItem(position).getUser_id());
                if (index >= 0) {
                    selectedIds.remove(index);
                    selectedNames.remove(index);
                }
            }
            // The counter reflects selectedNames, which the click handler keeps the same length as
            // selectedIds.
            tv_unit_num.setText(selectedNames.size() + "个支部");
        });
        // The result is always RESULT_OK; with no selection both extras are empty strings.
        tv_confirm.setOnClickListener(view -> {
            Intent intent = new Intent();
            if (selectedIds.size() > 0) {
                StringBuilder ids = new StringBuilder();
                StringBuilder names = new StringBuilder();
                for (int i = 0; i < selectedIds.size(); i++) {
                    ids.append(selectedIds.get(i));
                    ids.append(",");
                    names.append(selectedNames.get(i));
                    names.append(" ");
                }
                // Drops the trailing comma: ids "12" and "34" build "12,34," and become "12,34".
                // Names keep their trailing space, giving "A B ".
                ids = new StringBuilder(ids.substring(0, ids.length() - 1));
                intent.putExtra("selunitID", ids.toString());
                intent.putExtra("selunitName", names.toString());
            } else {
                intent.putExtra("selunitID", "");
                intent.putExtra("selunitName", "");
            }
            setResult(RESULT_OK, intent);
            finish();
        });
        // Clearing the text fires afterTextChanged with an empty string, which puts the full list
        // back.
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
                String searchText = etSearch.getText().toString();
                // The error hint is hidden on every change and shown again only when a non-empty
                // query finds nothing.
                tv_search_error.setVisibility(View.GONE);
                if (searchText.length() > 0) {
                    ivClearText.setVisibility(View.VISIBLE);
                    List<SortModel> listsearch = searchUnits(searchText);
                    if (listsearch.size() > 0) {
                        tv_search_error.setVisibility(View.GONE);
                    } else {
                        tv_search_error.setText("找不到关于“" + searchText + "”的组织");
                        tv_search_error.setVisibility(View.VISIBLE);
                    }
                    // The adapter gets the new filtered list, while sortModelList itself is left
                    // untouched.
                    adapter.updateListView(listsearch);
                } else {
                    adapter.updateListView(sortModelList);
                }
                // Jumps back to the top after every change so the first match is visible.
                mListView.setSelection(0);
            }
        });
    }

    @Override
    public void unitListSuc(List<BpUnitBean> data) {
        unitList = data;
        bindData();
    }

    @Override
    public void unitListFail() {

    }

    /**
     * 按名称、号码或拼音搜索
     *
     * @param query 用于搜索的关键字
     * @return 匹配的集合
     */
    private List<SortModel> searchUnits(String query) {
        // Builds a fresh list from sortModelList, adding each model whose name is non-null and
        // that matches the query.
        List<SortModel> mSortList = new ArrayList<>();
        // A query starting with a digit, '/' or '+' counts as a number: dashes and whitespace are
        // stripped, so "+86 123-4" becomes "+861234" and is matched against simpleNumber, while
        // the raw query is still tried against the name.
        if (query.matches("^([0-9]|[/+]).*")) {
            String numSearch = query.replaceAll("\\-|\\s", "");
            for (SortModel sortModel : sortModelList) {
                if (sortModel.getUser_name() != null &&
                        (sortModel.simpleNumber != null && sortModel.simpleNumber.contains(numSearch)
                                || sortModel.getUser_name().contains(query))) {
                    if (!mSortList.contains(sortModel))
                        mSortList.add(sortModel);
                }
            }
        } else {
//汉字，字母，拼音
            for (SortModel sortModel : sortModelList) {
                // Text queries match case-insensitively against the name, the sort key with spaces
                // removed, the short spelling or the whole spelling, so typing "DZ" finds an entry
                // whose simpleSpell contains "dz".
                if (sortModel.getUser_name() != null &&
                        ((sortModel.getUser_name().toLowerCase(Locale.CHINESE)).contains(query.toLowerCase(Locale.CHINESE))
                                || (sortModel.sortKey.toLowerCase(Locale.CHINESE)).replace(" ", "").contains(query.toLowerCase(Locale.CHINESE))
                                || sortModel.sortToken.simpleSpell.toLowerCase(Locale.CHINESE).contains(query.toLowerCase(Locale.CHINESE))
                                || sortModel.sortToken.wholeSpell.toLowerCase(Locale.CHINESE).contains(query.toLowerCase(Locale.CHINESE)))) {
                    if (!mSortList.contains(sortModel))
                        mSortList.add(sortModel);
                }
            }
        }
        return mSortList;
    }

    /**
     * Each unit's position in unitList is passed to SortModel as a string, its index letter and
     * tokens are attached, and the models are sorted with pinyinComparator before the adapter sees
     * them.
     */
    private void bindData() {
        for (int i = 0; i < unitList.size(); i++) {
            BpUnitBean searchBeanChildren = unitList.get(i);
            String unitName = searchBeanChildren.getName();
            String unitId = searchBeanChildren.getId();
            SortModel sortModel = new SortModel(unitName, unitId, i + "");
            String pinyin = getSortLetter(unitName);
            // getSortLetter returns only "#" or a single uppercase letter, so all three branches
            // just fold null, "#" and empty into "#".
            if (pinyin == null) {
                pinyin = "#";
            } else if (pinyin.equals("#")) {
                pinyin = "#";
            } else if (pinyin.equals("")) {
                pinyin = "#";
            }
            sortModel.sortLetters = pinyin;
            sortModel.sortToken = buildSortToken(characterParser.getSortKey(unitName));//封装全拼和简拼
            sortModelList.add(sortModel);
        }
        // 根据a-z进行排序源数据
        Collections.sort(sortModelList, pinyinComparator);
        adapter.updateListView(sortModelList);
    }

    /**
     * Takes the first character of getSelling(name) in upper case and keeps it only if it is A to
     * Z; a name whose spelling begins with a digit or other symbol gets "#", and a null name also
     * gets "#".
     */
    private String getSortLetter(String name) {
        String sortLetter = "#";
        if (name == null) {
            return sortLetter;
        }
        String pinyin = characterParser.getSelling(name);
        String sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINESE);
        if (sortString.matches("[A-Z]")) {
            sortLetter = sortString.toUpperCase(Locale.CHINESE);
        }
        return sortLetter;
    }

    /**
     * Removes spaces, then splits on Chinese runs; each segment adds its first character to
     * simpleSpell and its whole text to wholeSpell. For "dang中jian" the segments are "dang" and
     * "jian", so simpleSpell gains "dj" and wholeSpell gains "dangjian". Null or empty input
     * returns an untouched SortToken.
     */
    public SortToken buildSortToken(String pinyin) {
        SortToken sortToken = new SortToken();
        if (pinyin == null || pinyin.length() <= 0)
            return sortToken;
        pinyin = pinyin.replace(" ", "");
        String[] pinyins = pinyin.split(chineseRegex);
        for (String currentPy : pinyins) {
            if (currentPy.length() <= 0) {
                continue;
            }
            sortToken.simpleSpell += currentPy.charAt(0);
            sortToken.wholeSpell += currentPy;
        }
        return sortToken;
    }

}
