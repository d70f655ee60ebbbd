/*
 * Shows organization units grouped under pinyin initials so the user can pick one, which is
 * returned to the caller under "fromOrganize". On start it injects selectId, shows a loading view
 * and asks the presenter for the unit tree. getUnitTreeSuc flattens the tree, tags every unit with
 * a letter, sorts by tag and inserts a header row before each new tag; the result is stored in
 * results. Typing in the search box filters results by name or tag and shows the matching units
 * without headers, and empty text restores the full list. Tapping a unit checks it, unchecks every
 * other unit and finishes with RESULT_OK.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.UnitTree;
import com.app.jianguyu.jiangxidangjian.bean.contacts.CharacterParser;
import com.app.jianguyu.jiangxidangjian.bean.contacts.PinyinComparator;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreeContact;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreePresenter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.empty.RecyclerEmptyHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;

@Route(path = "/party/OrganizeSelection")
public class OrganizeSelectionActivity extends BaseActivity<UnitTreePresenter> implements UnitTreeContact.UnitTreeView {

    @Autowired
    String selectId;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ivClearText)
    ImageView ivClearText;
    @BindView(R.id.ll_search_zone)
    LinearLayout llSearchZone;
    @BindView(R.id.rcv_organize)
    RecyclerView rcvOrganize;
    @BindView(R.id.tv_search_error)
    TextView tvSearchError;

    String chReg="[\\u4E00-\\u9FA5]+";   //所有在中文或者中文字符
    /**
     * Holds the latest search matches; it is cleared and refilled on each non-empty query.
     */
    private List<UnitTree> searchResultList = new ArrayList<>();
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser = new CharacterParser();
    /**
     * 根据拼音来排列RecyclerView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    /**
     * Row view types: LETTER_TYPE is a pinyin header row and UNIT_TYPE a selectable unit row.
     * ActivityAdapter maps each type to its own layout.
     */
    private static final int LETTER_TYPE = 1;
    private static final int UNIT_TYPE = 2;
    private RecyclerEmptyHelper emptyView;
    /**
     * The full display list, with header rows interleaved with unit rows in tag order. It stays
     * null until the first successful load, and search and the text watcher both check for that.
     */
    private List<MultiItemResult> results;
    private List<UnitTree> unitTrees;
    private ActivityAdapter mAdapter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_organize_selection;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("选择组织");
        // Fills selectId before the load starts, because getUnitTreeSuc and the search handler
        // compare unit ids against it.
        ARouter.getInstance().inject(this);
        // There is no confirm step, because tapping a unit finishes the screen directly.
        tvConfirm.setVisibility(View.GONE);
        rcvOrganize.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ActivityAdapter();
        rcvOrganize.setAdapter(mAdapter);
        // Taps on header rows fall through, since only UNIT_TYPE rows are handled.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemResult result = (MultiItemResult) adapter.getData().get(position);
            if (result.getItemType() == UNIT_TYPE) {
                UnitTree branch = (UnitTree) result.getData();
                branch.setCheck(!branch.isCheck());
                if (branch.isCheck()) {
                    // Enforces single selection over the full results list. This also covers
                    // search mode, because the search rows wrap the same UnitTree objects.
                    for (int i = 0; i < results.size(); i++) {
                        // Identity comparison skips the tapped unit itself.
                        if (results.get(i).getData() == branch)
                            continue;
                        MultiItemResult tmpItem = results.get(i);
                        if (tmpItem.getItemType() == UNIT_TYPE) {
                            UnitTree unitTree = (UnitTree) tmpItem.getData();
                            unitTree.setCheck(false);
                        }
                    }
                }
                // Redraws the rows so the check icons match, including when the tap only unchecks
                // a unit and the screen stays open.
                mAdapter.notifyDataSetChanged();
                // Only a newly checked unit ends the screen. Tapping an already checked unit
                // unchecks it and leaves the activity open with nothing selected.
                if (branch.isCheck()) {
                    Intent intent = new Intent();
                    //选择完成后
                    Intent intentResult = new Intent();
                    intentResult.putExtra("fromOrganize", branch);
                    setResult(RESULT_OK, intentResult);
                    finish();
                }
            }
        });
        emptyView = new RecyclerEmptyHelper.Builder(this, rcvOrganize)
                .setNoDataIcon(R.drawable.ic_empty_file)
                .setLoadingText("暂无组织")
                .setFullScreen(false)
                .build();
        // The loading view stays up until the presenter calls getUnitTreeSuc, getUnitTreeEmpty or
        // getUnitTreeFail.
        emptyView.showLoading();
        mPresenter.getBenchAndSubUnit();
        pinyinComparator = new PinyinComparator();
        initListener();


    }

    private void initListener() {
        // Clearing the text fires afterTextChanged with an empty string, which restores the full
        // grouped list.
        ivClearText.setOnClickListener(view -> etSearch.setText(""));
        //根据输入框输入值的改变来过滤搜索
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String filterStr = etSearch.getText().toString();
                // Non-empty text filters the list. Empty text hides the error message and shows
                // results again.
                if (filterStr.length() > 0) {
                    ivClearText.setVisibility(View.VISIBLE);
                    // search returns an empty list while results is null, so before the first load
                    // a query only reveals the clear icon.
                    List<UnitTree> mSortList = search(filterStr);
                    if (results != null && results.size() > 0) {
                        searchResultList.clear();
                        searchResultList.addAll(mSortList);
                        // Check marks on the matches are reset from selectId, so the unit passed
                        // in at launch shows as checked. These are the shared objects, so the
                        // reset carries back to the full list.
                        for (UnitTree unitTree : searchResultList) {
                            if (unitTree.getId().equals(selectId)) {
                                unitTree.setCheck(true);
                            } else {
                                unitTree.setCheck(false);
                            }
                        }
                        // Matches are shown as plain unit rows with freshly computed tags and no
                        // header rows.
                        if (searchResultList != null && searchResultList.size() > 0) {
                            tvSearchError.setVisibility(View.GONE);
                            List<MultiItemResult> tmpResults = new ArrayList<>();
                            for (UnitTree branch : searchResultList) {
                                String tag = getSortLetter(branch.getName());
                                MultiItemResult result = new MultiItemResult(UNIT_TYPE, branch, tag);
                                tmpResults.add(result);
                            }
                            mAdapter.setNewData(tmpResults);
                        } else {
                            // With no match the list is emptied and the message quotes the query.
                            mAdapter.setNewData(new ArrayList<>());
                            tvSearchError.setText("找不到关于“" + filterStr + "”的组织");
                            tvSearchError.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    tvSearchError.setVisibility(View.GONE);
                    // Restores the full list with its header rows.
                    mAdapter.setNewData(results);
                }
            }
        });
    }

    /**
     * Collects the unit rows from results that match keyword, in list order and without
     * duplicates. It returns an empty list if nothing is loaded.
     */
    private List<UnitTree> search(String keyword) {
        List<UnitTree> mSortList = new ArrayList<>();
        // nothing loaded yet
        if (results == null) {
            return mSortList;
        }
        // A query starting with a digit, '/' or '+' (for example "12") is matched case-sensitively
        // against names only.
        if (keyword.matches("^([0-9]|[/+]).*")) {//如果开头是数字和加号
            keyword.replaceAll("\\-|\\s", "");
            for (MultiItemResult result : results) {
                if (result.getItemType() == UNIT_TYPE) {
                    UnitTree fileList = (UnitTree) result.getData();
                    if (fileList.getName() != null) {
                        if (fileList.getName().contains(keyword) && !mSortList.contains(fileList)) {
                            mSortList.add(fileList);
                        }
                    }
                }
            }
        } else {
            // Other queries match the name case-insensitively, or else the unit's tag letter. A
            // one-letter query such as "b" therefore returns every unit under tag "B" as well as
            // any unit whose name contains "b".
            for (MultiItemResult result : results) {
                if (result.getItemType() == UNIT_TYPE) {
                    UnitTree fileList = (UnitTree) result.getData();
                    if (fileList.getName() != null) {
                        if (fileList.getName().toLowerCase(Locale.CHINESE).contains(keyword.toLowerCase(Locale.CHINESE))  ) {
                            if(!mSortList.contains(fileList))
                                mSortList.add(fileList);
                        } else if (result.getTag().toString().toLowerCase(Locale.CHINESE).replace(" ", "").contains(keyword.toLowerCase(Locale.CHINESE))) {
                            if(!mSortList.contains(fileList))
                                mSortList.add(fileList);
                        }

                    }
                }
            }
        }
        return mSortList;
    }

    /**
     * Back closes the screen without setting a result, so the caller sees RESULT_CANCELED.
     */
    @OnClick({R.id.iv_back, R.id.ivClearText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ivClearText:
                etSearch.setText("");
                break;
        }
    }

    /**
     * Builds the grouped list inside an Observable passed to subscribeOn. The subscriber hands the
     * finished list to the adapter, and any error switches the empty view to its failure state.
     */
    @Override
    public void getUnitTreeSuc(int code, List<UnitTree> unitSubs) {
        emptyView.clear();
        subscribeOn(Observable.create(emitter -> {
            List<MultiItemResult> tmpResult = new ArrayList<>();
            // Called back for each unit handleTree yields from the tree. Each unit gets its tag,
            // and the unit whose id equals selectId is pre-checked.
            mPresenter.handleTree(unitSubs, unit -> {
                String tag = getSortLetter(unit.getName());
                if (selectId.equals(unit.getId())) {
                    unit.setCheck(true);
                }
                MultiItemResult result = new MultiItemResult(UNIT_TYPE, unit, tag);
                tmpResult.add(result);
            });
            // Orders "@" before all tags and "#" after all tags, and the rest alphabetically. For
            // example, tags #, B, A sort to A, B, #.
            Collections.sort(tmpResult, (m, n) -> {
                String m_tag = (String) m.getTag();
                String n_tag = (String) n.getTag();
                if (m_tag.equals(n_tag)) {
                    return 0;
                } else if (m_tag.equals("@") || n_tag.equals("#")) {
                    return -1;
                } else if (m_tag.equals("#") || n_tag.equals("@")) {
                    return 1;
                } else {
                    return m_tag.compareTo(n_tag);
                }
            });
            // A fresh list replaces any earlier results.
            results = new ArrayList<>();
            String last_tag = null;
            for (MultiItemResult result : tmpResult) {
                String tag = (String) result.getTag();
                // Because the rows are sorted, each tag gets exactly one header. For example,
                // units tagged A, A, B become [A header, unit, unit, B header, unit].
                if (last_tag == null || !last_tag.equals(tag)) {
                    MultiItemResult letter = new MultiItemResult(LETTER_TYPE, tag, tag);
                    results.add(letter);
                }
                results.add(result);
                last_tag = tag;
            }
            emitter.onNext(results);
        }), new Subscriber<List<MultiItemResult>>() {
            @Override
            public void onNext(List<MultiItemResult> data) {
                mAdapter.setNewData(data);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                emptyView.showFailure();
            }
        });
    }


    /**
     * Takes the first character of the pinyin spelling from characterParser and uppercases it. Any
     * letter A to Z becomes the tag, while a null name or any other first character gives "#".
     */
    private String getSortLetter(String name) {
        String tag;
        if (name == null) {
            tag = "#";
        } else {
            String sortString = characterParser.getSelling(name).substring(0, 1).toUpperCase(Locale.CHINESE);
            if (sortString.matches("[A-Z]")) {
                tag = sortString.toUpperCase(Locale.CHINESE);
            } else {
                tag = "#";
            }
        }
        return tag;
    }

    /**
     * An empty tree shows the no-data view in place of the loading view.
     */
    @Override
    public void getUnitTreeEmpty() {
        emptyView.clear();
        emptyView.showNoData();
    }

    @Override
    public void getUnitTreeFail() {
        emptyView.showFailure();
    }

    /**
     * Two-type adapter: LETTER_TYPE rows display the tag letter, and UNIT_TYPE rows display the
     * unit name and a choose icon.
     */
    public static class ActivityAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {

        public ActivityAdapter() {
            super(new ArrayList<>(1));
            addItemType(UNIT_TYPE, R.layout.item_select_branch);
            addItemType(LETTER_TYPE, R.layout.item_select_branch_letter);
        }

        @Override
        protected void convert(BaseViewHolder holder, MultiItemResult result) {
            switch (result.getItemType()) {
                case LETTER_TYPE:
                    String letter = (String) result.getTag();
                    holder.setText(R.id.tv_first_letter, letter);
                    break;
                case UNIT_TYPE:
                    UnitTree branch = (UnitTree) result.getData();
                    // The choose icon's selected state mirrors isCheck, so it reflects the current
                    // selection whenever the row is redrawn.
                    holder.setGone(R.id.iv_choose, true)
                            .setText(R.id.tv_branch, branch.getName());
                    ((ImageView) holder.getView(R.id.iv_choose)).setSelected(branch.isCheck());
                    break;
            }
        }
    }
}
