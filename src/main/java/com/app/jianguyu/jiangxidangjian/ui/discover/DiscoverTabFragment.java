/*
 * Shows the discover tab: a list of recommended answers and library documents under a header that
 * holds two menu rows. initView first injects url, then builds the adapter with the header and
 * wires the per-item pin and open actions. Last, it passes url and both header recyclers to
 * menuController. initData asks the presenter for both kinds of item, and the presenter hands the
 * merged list back through notifyChatChanged, which replaces the adapter data. On each item, a
 * data tag of 1 marks it as pinned, and the item's select flag hides its badge once it has been
 * opened.
 */
package com.app.jianguyu.jiangxidangjian.ui.discover;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.answer.AnswerBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.LibRecommendBean;
import com.app.jianguyu.jiangxidangjian.bean.party.MenuBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.menu.MenuController;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.ui.discover.mvp.DiscoverContract;
import com.app.jianguyu.jiangxidangjian.ui.discover.mvp.DiscoverPresenter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.AutoInject;
import com.evverio.component.annotation.RsInterfaceDescribe;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.SpUtils;
import com.evverio.component.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Discover标签
 */
@RsInterfaceDescribe(extra = 155174, name = "ADFloatToast")
public class DiscoverTabFragment extends BaseFragment<DiscoverPresenter> implements DiscoverContract.DiscoverView, View.OnClickListener {
    /**
     * Filled by DiscoverTabFragment_ViewBinding, which throws if the layout lacks this id.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;

    /**
     * Must be set before initView, which calls init on it unconditionally.
     */
    @AutoInject
    MenuController menuController;
    /**
     * Set by the ARouter inject call at the start of initView, so it is only valid after that
     * call; it is then passed to menuController.init.
     */
    @Autowired
    String url;

    //消息类型
    public static final int MESSAGE = 0, ANSWER = 1, WENKU = 2;
    private DiscoverAdapter mAdapter;

    public String TAG = "COMMUNITABFRAGMENT";
    /**
     * Both live inside the inflated list header, not in the fragment layout, and menuController
     * fills them.
     */
    RecyclerView topRecycler, shopRecycler;

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_home_discover;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Has to run before menuController.init below reads url.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new DiscoverAdapter();
        // Inflated with no parent, so the two menu recyclers must be looked up on headerView
        // rather than on the fragment's root.
        View headerView = View.inflate(getContext(), R.layout.layout_community_header, null);
        topRecycler = headerView.findViewById(R.id.topRecycler);

        shopRecycler = headerView.findViewById(R.id.shopRecycler);

        mAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MultiItemResult result = (MultiItemResult) mAdapter.getItem(position);
            // Ignores clicks on a null item or when the fragment has no context.
            if (result == null || getContext() == null) return;
            if (view.getId() == R.id.tv_menu_top) {
                switch (result.getItemType()) {
                    case ANSWER:
                        AnswerBean logInfo = ((AnswerBean) result.getData());
                        // Flips the pin flag: a tag of 1 becomes 0, and any other value becomes 1.
                        // For example, 0 becomes 1, which bindItem draws with the gray background
                        // and the "取消置顶" label.
                        logInfo.setTag(logInfo.getTag() == 1 ? 0 : 1);
                        //加入置顶
                        mPresenter.topAwnswer();
                        break;
                    case WENKU:
                        LibRecommendBean.LibBean libBean = ((LibRecommendBean.LibBean) result.getData());
                        libBean.setTag(libBean.getTag() == 1 ? 0 : 1);
                        //加入置顶表
                        mPresenter.topLibRecommend();
                        break;
                }
                //刷新列表
                mPresenter.notifyDataSetChanged();
            } else if (view.getId() == R.id.content) {
                switch (result.getItemType()) {
                    case ANSWER:
                        // Without a unit list the click only shows a toast, so the item is neither
                        // opened nor marked as read.
                        if (!BeiPingSession.getInstance().hasUnitList()) {
                            ToastUtils.showToast(getContext(), "暂无权限");
                            return;
                        }
                        AnswerBean bean = ((AnswerBean) result.getData());
                        // The detail URL is the base URL, then "app/qa/detail?questionId=", then
                        // the answer id. For example, id 42 ends in "questionId=42".
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/base/answerWeb")
                                .withBoolean("autoAddInfo", true)
                                .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/qa/detail?questionId=" + bean.getId())
                                .withString("title", "问题详情")
                                .navigation();
                        // Marking the item selected makes bindItem hide its rtv_num badge. The id
                        // is also saved to preferences under "communityAnswerId".
                        result.setSelect(true);
                        SpUtils.putValue(getContext(), "communityAnswerId", bean.getId());
                        // The click position counts data items only, while the header view takes
                        // adapter position 0, so the item's row is at position + 1.
                        mAdapter.notifyItemChanged(position + 1);
                        break;
                    case WENKU:
                        if (!BeiPingSession.getInstance().hasUnitList()) {
                            ToastUtils.showToast(getContext(), "暂无权限");
                            return;
                        }

                        LibRecommendBean.LibBean libBean = ((LibRecommendBean.LibBean) result.getData());
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/base/reader")
                                .withString("url", libBean.getUrl())
                                .withString("title", libBean.getFileName())
                                .withString("docid", libBean.getId())
                                .navigation();
                        result.setSelect(true);
                        // Same read-marking as for answers, stored under "communityDocId".
                        SpUtils.putValue(getContext(), "communityDocId", libBean.getId());
                        mAdapter.notifyItemChanged(position + 1);
                        break;
                }
            }
        });
        //关闭下拉刷新与加载更多
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Lets the list scroll inside the refresh layout even though refresh and load-more are
        // both switched off.
        refreshLayout.setEnableNestedScroll(true);


        // Sets up two menu sections. The "TOP" section binds a name and an icon into topRecycler
        // and is given four listed items. The "SHOPPING" section binds only a banner image into
        // shopRecycler and is given one item.
        menuController.init(url, false, MenuController.create(topRecycler, "TOP", R.layout.item_menu_discover_top, 0, (adapter, viewHolder, bean) -> {
            viewHolder.setText(R.id.tv_name, bean.getName());
            adapter.loadIcon((ImageView) viewHolder.getView(R.id.iv1), bean);
        }).withItems(MenuBean.create("红土地", "FIRENDCIRCLE"), MenuBean.create("问答社区", "COMMUNITY"), MenuBean.create("党建智库", "LIBRARY"), MenuBean.create("红梅恋语", "LOVE")), MenuController.create(shopRecycler, "SHOPPING", R.layout.item_menu_discover_shop, 1, (adapter, viewHolder, bean) -> adapter.loadIcon((ImageView) viewHolder.getView(R.id.img_shop_banner), bean)).withItems(MenuBean.create("扶贫商城", "HELPSHOP")));
    }


    @Override
    public void initData() {
        // The two loads run independently; their results reach the list only through
        // notifyChatChanged.
        mPresenter.loadRecommendAnswer();
        mPresenter.loadRecommendLib();
    }

    /**
     * Reached through the debounced listeners that DiscoverTabFragment_ViewBinding installs on
     * these two views.
     */
    @OnClick({R.id.img_voice, R.id.tv_search})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_voice:
                // img_voice opens the search-more page with type 1, while tv_search opens the
                // plain search page with tabType "discover".
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/base/searchCommunityMore").withInt("type", 1).navigation();
                break;
            case R.id.tv_search:
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/base/searchCommunity").withString("tabType", "discover").navigation();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the whole list rather than appending, so each call must pass the full merged set.
     */
    @Override
    public void notifyChatChanged(List<MultiItemResult> listBeans) {
        //刷新列表
        mAdapter.setNewData(listBeans);
    }


    /**
     * 社区动态Adapter
     */
    private static class DiscoverAdapter extends BaseMultiItemQuickAdapter {
        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (MultiItemResult) item);
        }

        /**
         * Starts with an empty list; both item types share one layout and differ only in what
         * bindItem writes.
         */
        private DiscoverAdapter() {
            super(new ArrayList<>());
            addItemType(ANSWER, R.layout.item_message_discover);
            addItemType(WENKU, R.layout.item_message_discover);
        }

        protected void bindItem(BaseViewHolder helper, MultiItemResult item) {
            // Unpinned rows get colorWhite and pinned rows (tag 1) get colorDark.
            int colorWhite = mContext.getResources().getColor(R.color.white);
            int colorDark = mContext.getResources().getColor(R.color.background_gray);
            switch (item.getItemType()) {
                case ANSWER:
                    AnswerBean askAnswerBean = (AnswerBean) item.getData();
                    // When an answer has an empty createTime, its time reads "刚刚"; library items
                    // in the branch below pass createTime straight to the formatter with no such
                    // fallback.
                    helper.setText(R.id.tv_user_name, "利民问答（官方账号）")
                            .setText(R.id.tv_time, TextUtils.isEmpty(askAnswerBean.getCreateTime()) ? "刚刚" : DateUtils2.formatDurationFromString(askAnswerBean.getCreateTime()))
                            .setText(R.id.tv_content, askAnswerBean.getQuestion())
                            .setVisible(R.id.rtv_num, !item.isSelect());
                    helper.setText(R.id.tv_menu_top, askAnswerBean.getTag() == 1 ? "取消置顶" : "置顶");
                    helper.setBackgroundColor(R.id.content, askAnswerBean.getTag() == 1 ? colorDark : colorWhite);
                    helper.setImageResource(R.id.civ_portrait, R.drawable.ic_message_answer);
                    // Registering both child ids is what routes taps on them to the listener set
                    // in initView.
                    helper.addOnClickListener(R.id.tv_menu_top);
                    helper.addOnClickListener(R.id.content);
                    break;
                case WENKU:

                    LibRecommendBean.LibBean libBean = (LibRecommendBean.LibBean) item.getData();
                    helper.setText(R.id.tv_user_name, "党建智库")
                            .setText(R.id.tv_time, DateUtils2.formatDurationFromString(libBean.getCreateTime()))
                            .setText(R.id.tv_content, libBean.getFileName())
                            .setVisible(R.id.rtv_num, !item.isSelect());
                    helper.setImageResource(R.id.civ_portrait, R.drawable.ic_message_library);
                    helper.setText(R.id.tv_menu_top, libBean.getTag() == 1 ? "取消置顶" : "置顶");
                    helper.setBackgroundColor(R.id.content, libBean.getTag() == 1 ? colorDark : colorWhite);
                    helper.addOnClickListener(R.id.tv_menu_top);
                    helper.addOnClickListener(R.id.content);
                    break;
                default:
                    break;
            }
        }
    }
}
