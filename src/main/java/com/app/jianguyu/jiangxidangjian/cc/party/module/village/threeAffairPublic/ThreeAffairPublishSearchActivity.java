/*
 * Runs a keyword search over published affair records, showing paged results with the matched
 * keyword highlighted and a short list of past keywords. initView asks fourPlusTwoPresenter for
 * the area id, sets up both lists and wires the search box. searchByKey sends the request through
 * mPresenter, and the answer returns through getThreePublicListSuc or getThreePublicListFail.
 * Those callbacks stop the refresh or load-more spinner and fill the adapter. The area id fills
 * areaId asynchronously, so a search made before it arrives sends the empty string. requestKey
 * keeps the keyword of the last first-page search so load-more pages reuse it, and searchKey,
 * which drives highlighting, changes only when a page returns rows.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.UcInfoAreaBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.UcInfoAreaParams;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.threeAffairPublic.ThreeAffairPublicListBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.FourPlusTwoContact;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.ThreeAffairPublicContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.FourPlusTwoPresenter;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.ThreeAffairPublicPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.KeyboardUtils;
import com.evverio.component.utils.SearchHistoryUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;
import java.util.List;

@Route(path = "/party/ThreeAffairPublicSearch")
public class ThreeAffairPublishSearchActivity extends BaseActivity<ThreeAffairPublicPresenter>
        implements FourPlusTwoContact.FourPlusTwoView, ThreeAffairPublicContact.ThreePublicListView{
    /**
     * The generated ThreeAffairPublishSearchActivity_ViewBinding assigns these views from the
     * layout ids, and its unbind sets them back to null.
     */
    @BindView(R2.id.back)
    ImageView back;
    @BindView(R2.id.et_search_key)
    EditText etSearchKey;
    @BindView(R2.id.tv_search)
    TextView ivSearch;
    @BindView(R2.id.iv_clear_search_key)
    ImageView ivClearSearchKey;
    @BindView(R2.id.ll_title)
    LinearLayout llTitle;
    @BindView(R2.id.divider)
    View divider;
    @BindView(R2.id.rcv_public_search_result)
    RecyclerView rcvPublicSearchResult;
    @BindView(R2.id.sr_refresh)
    SmartRefreshLayout srRefresh;
    @BindView(R2.id.img_clear_all)
    ImageView imgClearAll;
    @BindView(R2.id.rcv_search_history)
    RecyclerView rcvSearchHistory;
    @BindView(R2.id.ll_history)
    LinearLayout llHistory;
    /**
     * Used only for the area lookup, whose results come back through ucInfoAreaSuc and
     * ucInfoAreaFail because the activity implements FourPlusTwoView.
     */
    @Presenter
    FourPlusTwoPresenter fourPlusTwoPresenter;

    private RecyclerEmptyHelper emptyView;
    private BaseQuickAdapter searchHistoryAdapter;
    private Context mContext;
    private BaseQuickAdapter adapter;
    /**
     * The full stored keyword history. SearchHistoryUtils changes it in place and writes it under
     * PUCLIC_SEARCH_HISTORY.
     */
    private List<String> historyList = new LinkedList<>();
    /**
     * At most the first five entries of historyList, which are what the history panel shows. When
     * it comes from subList it is a view backed by historyList, not a copy.
     */
    private List<String> temphistoryList = new LinkedList<>();
    private static final String PUCLIC_SEARCH_HISTORY = "public_search_history";
    /**
     * The keyword used for title highlighting. It is set from requestKey only when a page returns
     * rows, so a search with no results leaves the previous keyword highlighted.
     */
    private String searchKey;
    /**
     * The keyword of the last non-empty first-page search. Load-more pages ask for it rather than
     * the current box text.
     */
    private String requestKey;
    private int type;//公开类型
    private String areaId = ""; //地区id
    private int isMeCreate = 1;//查询的是否是我创建的

    @Override
    public int setLayoutID() {
        return R.layout.activity_three_affair_publish_search;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        mContext = this;
        //请求地区id
        UcInfoAreaParams areaParams = new UcInfoAreaParams();
        // The request is asynchronous; areaId stays "" until ucInfoAreaSuc supplies a code.
        areaParams.unitId = UserSession.getInstance().getUnitId();
        fourPlusTwoPresenter.ucInfoArea(areaParams);
        //公示列表
        rcvPublicSearchResult.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ThreeAffairPublicListBean, BaseViewHolder>(R.layout.item_three_affair_publish_list) {
            @Override
            protected void convert(BaseViewHolder helper, ThreeAffairPublicListBean item) {
                bindPublishItem(helper, item);
            }

            protected void bindPublishItem(BaseViewHolder helper, ThreeAffairPublicListBean item) {
                // Type and status arrive as strings and must be numeric, or parseInt throws
                // NumberFormatException while the row is bound.
                int typeCode = Integer.parseInt(item.getType());
                // Any type code other than the party or country codes falls through to the
                // financial colour, and to the financial label below.
                int typeColor = getResources().getColor(
                        typeCode == ThreeAffairPublicListWebActivity.PARTY_AFFAIR ? R.color.color_affair_party :
                                typeCode == ThreeAffairPublicListWebActivity.COUNTRY_AFFAIR ? R.color.color_affair_country : R.color.color_affair_financial);
                int statusCode = Integer.parseInt(item.getStatusCode());
                int statusColor = getResources().getColor(
                        statusCode == ThreeAffairPublicListWebActivity.PUBLIC_ING ? R.color.bp_color_5b8ef2 :
                                statusCode == ThreeAffairPublicListWebActivity.PUBLIC_WAITING ? R.color.bp_color_fbad02 : R.color.bp_color_67d554);
                String publicTypeName = typeCode == ThreeAffairPublicListWebActivity.PARTY_AFFAIR ? "党务公开" :
                        typeCode == ThreeAffairPublicListWebActivity.COUNTRY_AFFAIR ? "村务公开" : "财务公开";
                ((RoundTextView) helper.getView(R.id.tv_public_type)).getDelegate().setBackgroundColor(typeColor);
                helper.setText(R.id.tv_public_type, publicTypeName)
                        .setTextColor(R.id.tv_public_type, typeColor);
                //标题中高亮搜索关键字
                String name = item.getName();
                TextView titleView = (TextView) helper.getView(R.id.tv_public_title);
                if (!TextUtils.isEmpty(name)) {
                    // Only the first occurrence is highlighted. For example, name "road repair
                    // notice" with searchKey "repair" gives start 5 and end 11, which colours
                    // characters 5 to 10.
                    int start = name.indexOf(searchKey);
                    if (start != -1) {
                        int end = searchKey.length() + start;
                        SpannableString highlighted = new SpannableString(name);
                        highlighted.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bp_color_5b8ef2)),
                                start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        titleView.setText(highlighted);
                    } else {
                        titleView.setText(name);
                    }
                } else {
                    titleView.setText("");
                }
                helper.setText(R.id.tv_public_content, item.getContent())
                        .setTextColor(R.id.tv_publish_status, statusColor)
                        .setText(R.id.tv_publish_status, statusCode == ThreeAffairPublicListWebActivity.PUBLIC_ING ? "发布中" :
                                statusCode == ThreeAffairPublicListWebActivity.PUBLIC_WAITING ? "待发布" : "已下架")
                        .setText(R.id.tv_publisher_name, item.getCreateByName())
                        .setText(R.id.tv_publish_org, item.getCreateByUnit())
                        .setText(R.id.tv_publish_time, item.getCreateAt().length() > 16 ? item.getCreateAt().substring(0, 16) : item.getCreateAt())
                        .setGone(R.id.tv_more_action,false);
                ((ImageView) helper.getView(R.id.iv_publish_status)).setColorFilter(statusColor);
            }
        };
        // Opens the detail screen, passing only the record id.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ThreeAffairPublicListBean bean = (ThreeAffairPublicListBean) adapter1.getData().get(position);
            ARouter.getInstance().build("/party/ThreeAffairPublicDetail")
                    .withString("id", bean.getId())
                    .navigation();
        });
        rcvPublicSearchResult.setAdapter(adapter);
        emptyView = new RecyclerEmptyHelper.Builder(this,rcvPublicSearchResult).setLoadingText("暂无相关公开记录").build();
        // Shows the no-data state before any search has run.
        emptyView.showNoData();
        // Pull-to-refresh hides the history panel and reruns the first page with whatever is in
        // the search box.
        srRefresh.setOnRefreshListener(refreshLayout -> {
            llHistory.setVisibility(View.GONE);
            searchByKey(true);
        });
        // Loads the next page for requestKey, not for the current box text.
        srRefresh.setOnLoadMoreListener(refreshLayout -> searchByKey(false));
        //搜索历史
        rcvSearchHistory.setLayoutManager(new LinearLayoutManager(this));
        searchHistoryAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_public_search_history) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                bindHistoryItem(helper, item);
            }

            protected void bindHistoryItem(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_title, item)
                        .addOnClickListener(R.id.iv_clear);
            }
        };
        // Tapping a history entry copies it into the box, puts the cursor at the end and starts a
        // fresh first-page search.
        searchHistoryAdapter.setOnItemClickListener((adapter1, view, position) -> {
            String key = (String) adapter1.getData().get(position);
            SearchHistoryUtils.addItem(mContext, historyList, PUCLIC_SEARCH_HISTORY, key);
            etSearchKey.setText(key);
            etSearchKey.setSelection(key.length());
            llHistory.setVisibility(View.GONE);
            searchByKey(true);
        });
        searchHistoryAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (R.id.iv_clear == view.getId()) {
                //这里要注意判断  仅有一个元素时候 clear
                SearchHistoryUtils.removeItemAt(mContext, historyList, PUCLIC_SEARCH_HISTORY, position);
                if (!ContextUtils.isEmpty(historyList)) {
                    llHistory.setVisibility(View.VISIBLE);
                    temphistoryList = historyList.size() > 5 ? historyList.subList(0, 5) : historyList;
                    searchHistoryAdapter.setNewData(temphistoryList);
                }else{
                    historyList = new LinkedList<>();
                    llHistory.setVisibility(View.GONE);
                }
            }
        });
        rcvSearchHistory.setAdapter(searchHistoryAdapter);
        // An empty load is replaced by a fresh LinkedList, so later add and remove calls always
        // have a list to work on.
        historyList = SearchHistoryUtils.loadList(this, PUCLIC_SEARCH_HISTORY);
        if (!ContextUtils.isEmpty(historyList)) {
            llHistory.setVisibility(View.VISIBLE);
            temphistoryList = historyList.size() > 5 ? historyList.subList(0, 5) : historyList;
            searchHistoryAdapter.setNewData(temphistoryList);
        }else{
            historyList = new LinkedList<>();
            llHistory.setVisibility(View.GONE);
        }

        etSearchKey.setImeOptions(EditorInfo.IME_ACTION_SEARCH);//设置软键盘的回车键为搜索
        etSearchKey.setInputType(InputType.TYPE_CLASS_TEXT);
        etSearchKey.setMaxLines(1);
        // The keyboard's search key starts a first-page search; returning true consumes the
        // action.
        etSearchKey.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchByKey(true);
                return true;
            }
            return false;
        });
        etSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing hides the history panel. Clearing the box does not show it again.
                if (!TextUtils.isEmpty(etSearchKey.getText().toString())) {
                    llHistory.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A refresh reads the box, stores the key as requestKey and adds it to history; a load-more
     * reuses requestKey. For example, a search for "well" followed by editing the box to "road"
     * and scrolling still loads more "well" results. An empty key sends no request: it stops the
     * spinner and shows a toast. The keyboard is hidden in both cases.
     */
    private void searchByKey(boolean refresh) {
        String key = refresh ? etSearchKey.getText().toString() : requestKey;
        if (!TextUtils.isEmpty(key)) {
            if (refresh) {
                requestKey = key;
                SearchHistoryUtils.addItem(mContext, historyList, PUCLIC_SEARCH_HISTORY, key);
            }
            // isMeCreate is 1, and areaId may still be "" if the area lookup has not answered yet.
            mPresenter.requestThreePublicList(refresh, type, areaId,key, isMeCreate);
        } else {
            if (refresh) {
                srRefresh.finishRefresh();
            } else {
                srRefresh.finishLoadMore();
            }
            ToastUtils.showShortToast(mContext, "搜索关键字不能为空");
        }
        KeyboardUtils.hideKeyboard(this);
    }

    /**
     * The binding's debounced listeners dispatch these clicks, and the view id picks the action.
     */
    @OnClick({R2.id.back, R2.id.iv_clear_search_key, R2.id.tv_search,R2.id.img_clear_all})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.iv_clear_search_key) {
            etSearchKey.setText("");
        } else if (id == R.id.tv_search) {
            searchByKey(true);
        } else if (id == R.id.img_clear_all) {
            // Empties the stored history and the in-memory list, then hides the panel.
            SearchHistoryUtils.clearList(mContext, historyList, PUCLIC_SEARCH_HISTORY);
            llHistory.setVisibility(View.GONE);
        }
    }

    /**
     * The matching spinner is stopped first, so it ends whatever the list holds. Non-empty rows
     * replace the data on a refresh or are appended on load-more. An empty first page shows the
     * no-data view; an empty later page only shows a toast saying there is no more.
     */
    @Override
    public void getThreePublicListSuc(boolean refresh, List<ThreeAffairPublicListBean> list) {
        if(refresh){
            srRefresh.finishRefresh();
        }else{
            srRefresh.finishLoadMore();
        }
        if(!ContextUtils.isEmpty(list)){
            // searchKey is updated before the data is set, so the rows bound next highlight the
            // new keyword.
            searchKey = requestKey;
            if(refresh){
                adapter.setNewData(list);
            }else {
                adapter.addData(list);
            }
        }else {
            if(refresh){
                emptyView.showNoData();
            }else{
                ToastUtils.showShortToast(mContext,"没有更多数据了");
            }
        }
    }

    /**
     * Refresh and load-more failures both stop their spinner and show the failure view with the
     * message passed in.
     */
    @Override
    public void getThreePublicListFail(boolean refresh, String msg) {
        if(refresh){
            srRefresh.finishRefresh();
        }else{
            srRefresh.finishLoadMore();
        }
        emptyView.getBuilder().setFailureText(msg);
        emptyView.showFailure();
    }

    @Override
    public void ucInfoAreaSuc(List<UcInfoAreaBean> list) {
        if(!ContextUtils.isEmpty(list)){
            // Only the first area's code is used. An empty list leaves areaId unchanged and is
            // only logged.
            areaId = list.get(0).code;
            Log.d("AREA_TAG", "获取区域Id成功" + areaId);
        }else{
            Log.d("AREA_TAG", "获取区域Id失败");
        }
    }

    @Override
    public void ucInfoAreaFail(String msg) {
        // The failure is only logged, so searches keep sending the current areaId.
        Log.d("AREA_TAG", "获取区域Id失败" + msg);
    }

}
