/*
 * Builds a screen with a horizontal breadcrumb strip and a vertical list of typed rows, and fills
 * both with fixed entries made in initView. The list adapter's item types decide the row layout,
 * how a row is bound, where dividers are drawn and what a tap does. Tapping a row of type 2, 3, 4
 * or 5 flips its selected flag and rebinds that row. Tapping a type 6 row pushes another instance
 * of this fragment. The back arrow pops the fragment stack, or finishes the activity when at most
 * one entry is left.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.recycler.DrawableDividerItemDecoration;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OfficerSelectionFragment extends BaseFragment {
    @BindView(R2.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.rv_title)
    RecyclerView rvTitle;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Adapter for the breadcrumb strip; each crumb is styled by whether it sits at the last
     * adapter position.
     */
    private NavAdapter navAdapter;
    /**
     * The divider decoration reads this field each time it draws, so it has to be assigned before
     * the decoration is added.
     */
    private GroupAdapter groupAdapter;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_officer_selection;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitleBarLeftListener(this::onBackClicked);

        rvTitle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        navAdapter = new NavAdapter();
        rvTitle.setAdapter(navAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        groupAdapter = new GroupAdapter();
        recyclerView.setAdapter(groupAdapter);
        // Dividers depend on the item types of the row and the row after it, so they are worked
        // out per position rather than drawn everywhere.
        recyclerView.addItemDecoration(new DrawableDividerItemDecoration(getContext(), R.drawable.bg_recycler_item_decoration) {
            @Override
            protected boolean shouldDrawDividerAt(int position) {
                // This branch runs only when a next row exists; the last row takes the else
                // branch.
                if (groupAdapter.getItemCount() > position + 1) {
                    MultiItemResult itemResult = groupAdapter.getItem(position);
                    MultiItemResult nextResult = groupAdapter.getItem(position + 1);

                    if (itemResult != null && nextResult != null) {
                        // A divider goes below a row when either the row or the next one is of
                        // type 6, 1 or 3. For example, there is none between two type 4 rows, but
                        // there is one between a type 4 row and a type 3 row.
                        return itemResult.getItemType() == 6 ||
                                itemResult.getItemType() == 1 ||
                                itemResult.getItemType() == 3 ||
                                nextResult.getItemType() == 6 ||
                                nextResult.getItemType() == 1 ||
                                nextResult.getItemType() == 3;
                    }
                } else {
                    return true;
                }
                // This is reached when either item is null, and a divider is drawn in that case.
                return true;
            }

            @Override
            public boolean shouldDrawLast() {
                return true;
            }

            @Override
            public boolean shouldDrawFirst() {
                return true;
            }
        });

        // Six crumbs of type 7. Type 7 appears only here; the list adapter registers no layout for
        // it.
        navAdapter.setNewData(Arrays.asList(new MultiItemResult(7, " A产品规划部党总支分组1"),
                new MultiItemResult(7, " A产品规划部党总支分组2"),
                new MultiItemResult(7, " A产品规划部党总支分组3"),
                new MultiItemResult(7, " A产品规划部党总支分组4"),
                new MultiItemResult(7, " A产品规划部党总支分组5"),
                new MultiItemResult(7, " A产品规划部党总支分组6")));

        // Builds 30 rows, five each of types 1 to 6 in ascending order: positions 0–4 are type 1
        // and positions 25–29 are type 6.
        List<MultiItemResult> multiItemResults = new ArrayList<>();
        for (int i = 1; i < 7; i++) {
            for (int j = 0; j < 5; j++) {
                multiItemResults.add(new MultiItemResult(i, ""));
            }
        }

        // Scrolls the strip to the last crumb, which bindNavItem styles as the current one.
        rvTitle.scrollToPosition(navAdapter.getItemCount() - 1);

        groupAdapter.setNewData(multiItemResults);
        groupAdapter.setOnItemClickListener(this::onItemClicked);
    }

    /**
     * When the fragment is detached from its activity, nothing happens.
     */
    private void onBackClicked(View view) {
        if (getActivity() != null) {
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                pop();
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * Only the row's type decides the action; types 1 and 7 and any unknown type fall through to
     * default and do nothing.
     */
    private void onItemClicked(BaseQuickAdapter quickAdapter, View view, int position) {
        MultiItemResult multiItemResult = groupAdapter.getItem(position);

        if (multiItemResult == null) {
            return;
        }

        switch (multiItemResult.getItemType()) {
            case 4:
                multiItemResult.setSelect(!multiItemResult.isSelect());
                // notifyItemChanged makes bindGroupItem run again, so the itemView's selected
                // state follows the flipped flag.
                groupAdapter.notifyItemChanged(position);
                break;
            case 3:
                multiItemResult.setSelect(!multiItemResult.isSelect());
                groupAdapter.notifyItemChanged(position);
                break;
            case 2:
                multiItemResult.setSelect(!multiItemResult.isSelect());
                groupAdapter.notifyItemChanged(position);
                break;
            case 6:
                // The new instance gets no arguments, so initView builds the same crumbs and rows
                // again.
                start(new OfficerSelectionFragment());
                break;
            case 5:
                multiItemResult.setSelect(!multiItemResult.isSelect());
                groupAdapter.notifyItemChanged(position);
                break;
            default:
                break;
        }
    }

    private static class NavAdapter extends BaseQuickAdapter<MultiItemResult, BaseViewHolder> {
        public NavAdapter() {
            super(R.layout.item_officer_sel_nav);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemResult item) {
            bindNavItem(helper, item);
        }

        protected void bindNavItem(BaseViewHolder helper, MultiItemResult<String> item) {
            // The last crumb gets the 333333 color and the opposite img_drop visibility to every
            // earlier crumb. Both choices use the adapter position compared with getItemCount() -
            // 1.
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(helper.getAdapterPosition() == getItemCount() - 1 ? R.color.bp_color_333333 : R.color.bp_color_5b8ef2));
            helper.setGone(R.id.img_drop, helper.getAdapterPosition() != getItemCount() - 1);
            helper.setText(R.id.tv_name, item.getData());
        }
    }

    /**
     * Types 1 and 2 share one layout and differ only in how img_check is shown. Types 3 to 6 each
     * have their own layout.
     */
    private static class GroupAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {
        public GroupAdapter() {
            super(new ArrayList<>());
            addItemType(1, R.layout.item_officer_sel_group);
            addItemType(2, R.layout.item_officer_sel_group);
            addItemType(3, R.layout.item_officer_sel_check_all);
            addItemType(4, R.layout.item_officer_sel_simple_personal);
            addItemType(5, R.layout.item_officer_sel_personal);
            addItemType(6, R.layout.item_officer_sel_title);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemResult item) {
            bindGroupItem(helper, item);
        }

        protected void bindGroupItem(BaseViewHolder helper, MultiItemResult item) {
            // Types 2, 3, 4 and 5 mirror isSelect onto itemView.setSelected, so the layout's
            // selected-state drawables show the choice. Type 6 gets no binding.
            switch (item.getItemType()) {
                case 4:
                case 5:
                    helper.itemView.setSelected(item.isSelect());
                    break;
                case 1:
                    helper.setGone(R.id.img_check, false);
                    break;
                case 2:
                    helper.setGone(R.id.img_check, true);
                    helper.itemView.setSelected(item.isSelect());
                    break;
                case 3:
                    helper.itemView.setSelected(item.isSelect());
                    break;
                default:
                    break;
            }
        }
    }
}
