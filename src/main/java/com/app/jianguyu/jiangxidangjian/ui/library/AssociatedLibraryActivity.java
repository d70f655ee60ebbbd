/*
 * Lets the user search library documents, tick some as associated study material, and return the
 * ticked list to the caller. The list passed in seeds a set of selected ids, and each tick click
 * keeps that set and the list in step. Searches go through the presenter page by page. Results
 * arrive in searchDocumentListSuc, which replaces the adapter data for page 1 and appends it for
 * later pages. Favourite toggles go through a separate like/collection presenter, and confirm
 * returns the list as the activity result.
 */
package com.app.jianguyu.jiangxidangjian.ui.library;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.LikeCollectionBean;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.lib.LibTagBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.SearchLibBean;
import com.app.jianguyu.jiangxidangjian.bean.party.MeetingAssociatedStudyBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionContact;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionPresenter;
import com.app.jianguyu.jiangxidangjian.pick.PickUtils.DateFormatter;
import com.app.jianguyu.jiangxidangjian.ui.library.contact.AssociatedLibraryContact;
import com.app.jianguyu.jiangxidangjian.ui.library.presenter.AssociatedLibraryPresenter;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.SpanUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Route(path = "/base/AssociatedLibrary")
public class AssociatedLibraryActivity extends BaseActivity<AssociatedLibraryPresenter> implements AssociatedLibraryContact.AssociatedLibraryView{
    /**
     * The number of documents requested per page for every search, refresh and load-more call.
     */
    private static final int PAGE_SIZE = 20;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private TextDialogLoading mLoading;
    /**
     * The 1-based page number of the next request. Refresh and each text change reset it to 1, and
     * load-more increments it before requesting.
     */
    private int page = 1;
    SearchResultAdapter searchAdapter;
    @Presenter
    LikeCollectionPresenter likeCollectionPresenter;
    @Autowired
    ArrayList<MeetingAssociatedStudyBean> meetingAssociatedStudyBeans;
    /**
     * Ids of the ticked documents, kept in step with meetingAssociatedStudyBeans. The adapter
     * reads this set to draw each row's check state.
     */
    private Set<String> selected = new HashSet<>();

    @Override
    public int setLayoutID() {
        return R.layout.activity_associated_library;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // A named reference to the activity, used by the lambdas and anonymous callbacks below to
        // reach its fields.
        AssociatedLibraryActivity activity = this;
        // Injection has to run before meetingAssociatedStudyBeans is read below; until then the
        // field has not been filled from the intent.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        // The field is null when the activity is opened without the extra, so an empty list is
        // substituted and the code below can add to it.
        if(meetingAssociatedStudyBeans==null){
            meetingAssociatedStudyBeans = new ArrayList<>();
        }
        // Seeds the tick set from the incoming items, so they show as ticked; duplicate ids
        // collapse into one entry.
        for(MeetingAssociatedStudyBean item:meetingAssociatedStudyBeans){
            selected.add(item.getId());
        }
        mLoading = new TextDialogLoading(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchResultAdapter(this);
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemResult multiItemResult = (MultiItemResult) searchAdapter.getItem(position);
            // Only file rows (type 1) open the reader; taps on the header banner (type 0) do
            // nothing.
            if (multiItemResult!=null&&multiItemResult.getItemType() == 1) {
                SearchLibBean data = (SearchLibBean)multiItemResult.getData();
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/base/reader")
                        .withString("url", data.getUrl())
                        .withString("title", data.getFileName())
                        .withString("docid", data.getId())
                        .navigation();
            }
        });

        searchAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            MultiItemResult multiItemResult = (MultiItemResult) searchAdapter.getItem(position);
            if(multiItemResult!=null){
                SearchLibBean data = (SearchLibBean)multiItemResult.getData();
                if (view.getId() == R.id.iv_check) {
                    // Unticking removes the id from the set and the first list entry with the same
                    // id. The break stops iteration right after the removal, so the loop never
                    // continues over the modified list.
                    if(activity.selected.contains(data.getId())){
                        activity.selected.remove(data.getId());
                        for (MeetingAssociatedStudyBean item:activity.meetingAssociatedStudyBeans) {
                            if (item.getId().equals(data.getId())){
                                activity.meetingAssociatedStudyBeans.remove(item);
                                break;
                            }
                        }
                    }else {
                        // Ticking adds the id and builds a new associated bean from the search
                        // result's id, name, url, create time and category names.
                        activity.selected.add(data.getId());
                        MeetingAssociatedStudyBean meetingAssociatedStudyBean = new MeetingAssociatedStudyBean();
                        meetingAssociatedStudyBean.setId(data.getId());
                        meetingAssociatedStudyBean.setFileName(data.getFileName());
                        meetingAssociatedStudyBean.setUrl(data.getUrl());
                        meetingAssociatedStudyBean.setCreateTime(data.getCreateTime());
                        meetingAssociatedStudyBean.setCategoryNames(data.getCategoryNames());
                        activity.meetingAssociatedStudyBeans.add(meetingAssociatedStudyBean);

                    }
                    // Redraws every row, because check states are taken from the selected set at
                    // bind time.
                    activity.searchAdapter.notifyDataSetChanged();
                }
                else if (view.getId() == R.id.tv_file_fav) {
                    // The current collect flag decides between removing and adding the favourite,
                    // and both calls pass the same operation type code. The flag changes only when
                    // the callback reports status true, and then only that row is redrawn.
                    if (data.isCollectFlag()) {
                        likeCollectionPresenter.view(()->{
                            likeCollectionPresenter.deleteOperation(data.getId(), UserSession.getInstance().getUserId(), 10150018);
                        }, new LikeCollectionContact.LikeCollectionView() {
                            @Override
                            public void addOperationSuc(int type, boolean status) {

                            }

                            @Override
                            public void deleteOperationSuc(int type, boolean status) {
                                if (status) {
                                    data.setCollectFlag(false);
                                    activity.searchAdapter.notifyItemChanged(position);
                                }
                            }

                            @Override
                            public void queryOperationSuc(LikeCollectionBean likeCollectionBean) {

                            }
                        });

                    } else {
                        likeCollectionPresenter.view(()->{
                            // The add request carries the current time formatted as yyyy-MM-dd
                            // HH:mm:ss.
                            likeCollectionPresenter.addOperation(data.getId(), UserSession.getInstance().getUserId(), 10150018, DateFormatter.formatCurrentTime("yyyy-MM-dd HH:mm:ss"));
                        }, new LikeCollectionContact.LikeCollectionView() {
                            @Override
                            public void addOperationSuc(int type, boolean status) {
                                if (status) {
                                    data.setCollectFlag(true);
                                    activity.searchAdapter.notifyItemChanged(position);
                                }
                            }

                            @Override
                            public void deleteOperationSuc(int type, boolean status) {

                            }

                            @Override
                            public void queryOperationSuc(LikeCollectionBean likeCollectionBean) {

                            }
                        });
                    }
                }
            }

        });
        recyclerView.setAdapter(searchAdapter);
        // Pull-to-refresh restarts at page 1 with the current search text.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            activity.page = 1;
            mPresenter.searchDocumentList(page, PAGE_SIZE, etSearch.getText().toString());
        });
        // Load-more moves to the next page with the current search text; searchDocumentListSuc
        // appends those results.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            activity.page += 1;
            mPresenter.searchDocumentList(page, PAGE_SIZE, etSearch.getText().toString());
        });

        // Sets up the empty-state view for the list before the first results arrive.
        new RecyclerEmptyHelper.Builder(this, recyclerView).build().showNoData();
        // The loading dialog is dismissed in searchDocumentListSuc once the first search returns.
        mLoading.show();
        mPresenter.searchDocumentList(page, PAGE_SIZE, etSearch.getText().toString());
    }

    @OnTextChanged(R.id.et_search)
    void onTextChanged() {
        // The clear icon shows only while the search box has text.
        imgClear.setVisibility(TextUtils.isEmpty(etSearch.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
        // Every text change starts over at page 1 and updates the adapter's keyword before
        // requesting, so the new rows are highlighted with the current text.
        page = 1;
        searchAdapter.setKeyword(etSearch.getText().toString());
        mPresenter.searchDocumentList(page, PAGE_SIZE, etSearch.getText().toString());
    }

    @OnClick({R.id.img_back, R.id.tv_confirm, R.id.img_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                // Clearing the text fires onTextChanged, which hides the clear icon and reloads
                // the unfiltered first page.
                etSearch.setText("");
                break;
            case R.id.tv_confirm:
                Intent intent = new Intent();
                // Returns the list as modified by tick clicks, including untouched entries that
                // were passed in.
                intent.putParcelableArrayListExtra("meetingAssociatedStudyBeans",meetingAssociatedStudyBeans);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.img_back:
                onBackPressedSupport();
                break;
        }
    }

    @Override
    public void searchDocumentListSuc(BPPageResult<SearchLibBean> resultPageResult) {
        // Both the refresh and load-more indicators are stopped, since the shown code does not
        // track which one started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        mLoading.dismissDelayed();
        if (resultPageResult != null) {
            List<MultiItemResult> list = new ArrayList<>();
            if (!ContextUtils.isEmpty(resultPageResult.getRecords())) {
                for (SearchLibBean libBean : resultPageResult.getRecords()) {
                    list.add(new MultiItemResult(1, libBean));
                }
            }
            // Page 1 replaces the list and any later page is appended. For example, an empty
            // keyword with 20 records gives 21 rows: the banner at index 0, then 20 files. Page 2
            // appends its 20 file rows with no banner.
            if (resultPageResult.getCurrent() == 1) {
                // header banner only when not searching
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    list.add(0, new MultiItemResult(0, ""));
                }
                searchAdapter.setNewData(list);
            } else {
                searchAdapter.addData(list);
            }
        } else {
            // A null result clears the list.
            searchAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void getLibTagSuc(List<LibTagBean> libTagBeans) {

    }

    /**
     * Renders the search results as two row types, a header banner and a library file row, and
     * reads tick state from the enclosing activity.
     */
    class SearchResultAdapter extends BaseMultiItemQuickAdapter {
        private AssociatedLibraryActivity activity;
        private String keyword = "";

        SearchResultAdapter(AssociatedLibraryActivity activity) {
            super(new ArrayList<>());
            this.activity=activity;

            // 0: header banner, 1: library file
            addItemType(0, R.layout.item_search_headerview);
            // Type 0 is the header banner and type 1 is a library file row; these match the item
            // types that searchDocumentListSuc builds.
            addItemType(1, R.layout.item_associated_search_lib);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertSearchItem(helper, (MultiItemResult) item);
        }

        protected void convertSearchItem(BaseViewHolder helper, MultiItemResult item) {
            // The color used to highlight keyword matches in file titles.
            int highlightColor = ContextCompat.getColor(mContext, R.color.bp_color_5b8ef2);
            switch (item.getItemType()) {
                case 0:
                    helper.setImageResource(R.id.iv_head,  R.drawable.ic_associated_library_banner);
                    break;

                case 1:
                    SearchLibBean data = (SearchLibBean) item.getData();

                    // The title highlights every match of the current keyword. The file icon comes
                    // from the type read off the file name. The check and favourite views get
                    // click listeners that feed the activity's child-click handler, and the check
                    // is drawn as selected when its id is in the activity's set.
                    helper.setText(R.id.tv_file_title, SpanUtils.highlightAll(highlightColor, data.getFileName(), keyword))
                            .setText(R.id.tv_file_read_count, data.getReadCount() + "人阅读")
                            .setVisible(R.id.iv_check, true)
                            .addOnClickListener(R.id.iv_check)
                            .setImageResource(R.id.img_file_type, FileUtils.getFileIconRes(FileUtils.getFileType(data.getFileName())))
                            .addOnClickListener(R.id.tv_file_fav)
                            .getView(R.id.iv_check).setSelected(activity.getSelected().contains(data.getId()));

                    // The favourite view's selected state mirrors the document's collect flag,
                    // which the callbacks above update.
                    helper.getView(R.id.tv_file_fav).setSelected(data.isCollectFlag());
                    break;
            }
        }

        /**
         * The new keyword takes effect only when rows are next bound; onTextChanged sets it before
         * the search it triggers.
         */
        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }

    /**
     * Gives the adapter live access to the tick set, so rows always reflect its current contents.
     */
    public Set<String> getSelected(){
        return selected;
    }

}
