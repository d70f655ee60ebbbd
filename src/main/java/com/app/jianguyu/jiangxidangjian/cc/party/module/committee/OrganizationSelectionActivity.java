/*
 * Shows the session unit's organization tree as an expandable list and returns the unit the user
 * picks to the caller as "unitId" and "unitName" extras with RESULT_OK, whether it is tapped in
 * the list or chosen on the search screen. initView injects the route extras, wires the adapter
 * and asks UnitTreePresenter for the tree and the category counts; the tree arrives in
 * getUnitTreeSuc. When isShowReplace is set, CommitteePresenter also loads per-unit transition
 * states and summary counts. The states are merged into the adapter's transitionStates map and
 * drawn as marks beside unit names, and the counts fill the header tips; otherwise the header is
 * hidden.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.UnitTree;
import com.app.jianguyu.jiangxidangjian.bean.party.UnitBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.UnitCountBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteeContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.CommitteePresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreeContact;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreePresenter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @描述：组织选择
 */

@Route(path = "/party/OrganizationSelection")
public class OrganizationSelectionActivity extends BaseActivity<UnitTreePresenter> implements CommitteeContact.TransitionStatisticsView, CommitteeContact.UnitCountView, UnitTreeContact.UnitTreeView {

    /**
     * Request code for the search screen opened from the title bar; onActivityResult only acts on
     * results carrying this code.
     */
    private final int UNIT_CODE = 1;

    @BindView(R.id.tv_zuzhi)
    TextView tvZuzhi;
    @BindView(R.id.tv_dangwei)
    TextView tvDangwei;
    @BindView(R.id.tv_dangzongzhi)
    TextView tvDangzongzhi;
    @BindView(R.id.tv_dangzhibu)
    TextView tvDangzhibu;
    @BindView(R.id.tv_dangxiaozu)
    TextView tvDangxiaozu;
    @BindView(R.id.tv_replace_tip)
    TextView tvReplaceTip;
    @BindView(R.id.tv_replace_tip2)
    TextView tvReplaceTip2;
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.appbar_layout)
    View headView;

    /**
     * Defaults to false. It decides whether transition states and unit counts are requested and
     * whether the header stays visible.
     */
    @Autowired
    boolean isShowReplace;
    /**
     * Defaults to true; when false, the title bar's right (search) button is hidden at the end of
     * initView.
     */
    @Autowired
    boolean isShowSearch = true;

    Adapter mAdapter;
    /**
     * Second presenter next to mPresenter (UnitTreePresenter); it serves the transition-state and
     * unit-count requests.
     */
    @Presenter
    CommitteePresenter committeePresenter;

    private RecyclerEmptyHelper emptyView;

    @Override
    public int setLayoutID() {
        return R.layout.activity_organization_selection;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before isShowReplace and isShowSearch are read further down, or their defaults
        // would be used instead of the route extras.
        ARouter.getInstance().inject(this);

        mAdapter = new Adapter(this);
        // Only unit rows (item type 1) return a result; tapping a person row (type 0) does
        // nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            UnitTree unit = mAdapter.getData().get(position);
            if (unit.getItemType() == 1) {
                Intent intent = new Intent();
                intent.putExtra("unitId", unit.getId());
                intent.putExtra("unitName", unit.getName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Drop-arrow clicks toggle expansion of unit rows, except rows at depth 0, which are never
        // toggled.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.img_drop) {
                UnitTree unit = mAdapter.getData().get(position);
                if (unit.getItemType() == 1) {
                    if (unit.getDepth() != 0) {
                        if (unit.isExpanded()) {
                            mAdapter.collapse(position, true);
                        } else {
                            List<UnitTree> nodes = unit.getNodes();
                            if (nodes != null && nodes.size() > 0) {
                                String[] unitIds = new String[nodes.size()];
                                for (int i = 0; i < nodes.size(); i++) {
                                    unitIds[i] = nodes.get(i).getUnitId();
                                }
                                // States for the children are requested before the expand call, so
                                // their marks appear once getTransitionStateSuc merges them and
                                // redraws the list.
                                if (isShowReplace) {
                                    committeePresenter.getTransitionState(unitIds);
                                }
                            }
                            // Expands even when the node list is null or empty.
                            mAdapter.expand(position, true);

                        }
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The list stays in the loading state until getUnitTreeEmpty or getUnitTreeFail switches
        // it; the loading and failure texts are the same.
        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView)
                .setNoDataIcon(R.drawable.ic_empty_file)
                .setLoadingText("找不到相关组织")
                .setFailureText("找不到相关组织")
                .build();
        emptyView.showLoading();

        // The tree comes back through getUnitTreeSuc, getUnitTreeEmpty or getUnitTreeFail.
        mPresenter.getBenchAndSubUnit();

        // Category counts for the session unit fill the header from the map keys "sl", "dw", "dzz"
        // and "dzb"; tvDangxiaozu is not set here.
        mPresenter.view(() -> mPresenter.getUnitCategoryCount(BeiPingSession.getInstance().getUnitId()),
                (UnitTreeContact.UnitCategoryCountView) map -> {
                    tvZuzhi.setText(map.get("sl"));
                    tvDangwei.setText(map.get("dw"));
                    tvDangzongzhi.setText(map.get("dzz"));
                    tvDangzhibu.setText(map.get("dzb"));
                });
        // Opens the search screen scoped to the session unit; the chosen unit comes back through
        // onActivityResult with UNIT_CODE.
        titleBar.setTitleBarRightListener(v -> {
            ARouter.getInstance().build("/party/OrganizationSelect")
                    .withString("unitId", BeiPingSession.getInstance().getUnitId())
                    .withString("title", "搜索组织").navigation(OrganizationSelectionActivity.this, UNIT_CODE);
        });
        // Without isShowReplace, the whole appbar header is hidden and no unit counts are
        // requested.
        if (isShowReplace) {
            committeePresenter.unitCount(BeiPingSession.getInstance().getUnitId());
        } else {
            headView.setVisibility(View.GONE);
        }

        if(!isShowSearch){
            titleBar.setRightShow(false);
        }
    }

    @Override
    public void getUnitTreeSuc(int depth, List<UnitTree> list) {
        // rootDepth is set before setNewData because bindUnit compares each row's depth with it
        // while the new rows are drawn.
        mAdapter.rootDepth = depth;
        mAdapter.setNewData(list);
        // Only the top-level ids are requested here; children get their states when a row is
        // expanded.
        if (isShowReplace) {
            String[] ids = new String[list.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = list.get(i).getUnitId();
            }
            committeePresenter.getTransitionState(ids);
        }
    }

    @Override
    public void getUnitTreeEmpty() {
        emptyView.showNoData();
    }

    @Override
    public void getUnitTreeFail() {
        emptyView.showFailure();
    }

    @Override
    public void getTransitionStateSuc(Map<String, Integer> map) {
        // Entries are merged rather than replaced, so states fetched for earlier expansions are
        // kept; a full redraw then shows the new marks.
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            mAdapter.transitionStates.put(entry.getKey(), entry.getValue());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getTransitionStatisticsSuc(Map<String, Integer> map) {
        // Each count segment is left out when its key is missing. For example, total 5, dw 2 and
        // no dzb give "待换届组织共有5个,其中党委2个,".
        tvReplaceTip.setText(String.format(Locale.getDefault(), "待换届组织共有%d个,%s%s",
                map.get("total")
                , map.get("dw") == null ? "" : "其中党委" + map.get("dw") + "个,"
                , map.get("dzb") == null ? "" : "党支部" + map.get("dzb") + "个"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen returns a UnitBean under "unit"; its id and name are passed on with
        // the same extras as a row tap, so the caller gets the same result either way.
        if (requestCode == UNIT_CODE && resultCode == RESULT_OK && data != null) {
            UnitBean unitBean = data.getParcelableExtra("unit");
            Intent intent = new Intent();
            intent.putExtra("unitId", unitBean.getId());
            intent.putExtra("unitName", unitBean.getName());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void unitCountSuc(UnitCountBean bean) {
        if (bean.getTodo() != null) {
            String total = bean.getTodo().getTotal();
            String dw = bean.getTodo().getDw();
            String dzb = bean.getTodo().getDzb();
            tvReplaceTip.setText(String.format(Locale.getDefault(), "待换届组织共有%s个,"
                                                                   + "其中党委%s个,"
                                                                   + "党支部%s个",
                    TextUtils.isEmpty(total) ? "0" : total,
                    TextUtils.isEmpty(dw) ? "0" : dw,
                    TextUtils.isEmpty(dzb) ? "0" : dzb));
            // The total is parsed with Integer.valueOf, so it must be a numeric string once an
            // empty one is mapped to "0".
            if (Integer.valueOf(TextUtils.isEmpty(total) ? "0" : total) <= 0) {
                tvReplaceTip.setVisibility(View.GONE);
            }
        } else {
            tvReplaceTip.setVisibility(View.GONE);
        }
        if (bean.getDelay() != null) {
            String total = bean.getDelay().getTotal();
            String dw = bean.getDelay().getDw();
            String dzb = bean.getDelay().getDzb();
            tvReplaceTip2.setText(String.format(Locale.getDefault(), "逾期组织共有%s个,"
                                                                    + "其中党委%s个,"
                                                                    + "党支部%s个",
                    TextUtils.isEmpty(total) ? "0" : total,
                    TextUtils.isEmpty(dw) ? "0" : dw,
                    TextUtils.isEmpty(dzb) ? "0" : dzb));
            if (Integer.valueOf(TextUtils.isEmpty(total) ? "0" : total) <= 0) {
                tvReplaceTip2.setVisibility(View.GONE);
            }
        } else {
            tvReplaceTip2.setVisibility(View.GONE);
        }
    }

    public void unitCountFail() {

    }

    /**
     * Multi-type adapter over UnitTree rows: type 1 uses the expandable unit layout and type 0 the
     * person layout.
     */
    public class Adapter extends BaseMultiItemQuickAdapter<UnitTree, BaseViewHolder> {

        private Drawable overdueMark;
        private Drawable replaceMark;

        private Drawable circlePoint;

        /**
         * Depth of the top-level rows, set by getUnitTreeSuc; rows at this depth get the branch
         * icon and the bottom arrow.
         */
        public int rootDepth = 0;
        /**
         * Maps a unit id to its transition state: 1 shows replaceMark, 2 circlePoint and 3
         * overdueMark; any other or missing value shows no mark.
         */
        public Map<String, Integer> transitionStates = new HashMap<>();

        /**
         * The three marks are loaded once. Their bounds are set to their minimum size because
         * setCompoundDrawables draws with the bounds a drawable already has.
         */
        public Adapter(Context context) {
            super(new ArrayList<>());
            addItemType(1, R.layout.item_expandable_unit); //单位布局
            addItemType(0, R.layout.item_expanded_person); //人员布局

            overdueMark = context.getResources().getDrawable(R.drawable.ic_committee_overdue_mark);
            overdueMark.setBounds(0, 0, overdueMark.getMinimumWidth(), overdueMark.getMinimumHeight());
            replaceMark = context.getResources().getDrawable(R.drawable.ic_committee_replace_mark);
            replaceMark.setBounds(0, 0, replaceMark.getMinimumWidth(), replaceMark.getMinimumHeight());
            circlePoint = context.getResources().getDrawable(R.drawable.ic_committee_circle_point);
            circlePoint.setBounds(0, 0, circlePoint.getMinimumWidth(), circlePoint.getMinimumHeight());
        }

        @Override
        protected void convert(BaseViewHolder helper, UnitTree item) {
            bindUnit(helper, item);
        }

        protected void bindUnit(BaseViewHolder helper, UnitTree item) {
            int depth = item.getRealDepth();
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            // Indents by real depth, 10dp per level (depth 2 gives 20dp in pixels). It is reset on
            // every bind because holders are reused across rows.
            lp.setMargins(depth * DensityUtils.dp2px(mContext, 10.0F), 0, 0, 0);
            helper.itemView.setLayoutParams(lp);
            if (item.getItemType() == 1) {
                ImageView img_drop = helper.getView(R.id.img_drop);
                TextView tv = helper.getView(R.id.tv_branch);
                // The arrow shows only for units that have child nodes.
                img_drop.setVisibility(ContextUtils.isEmpty(item.getNodes()) ? View.GONE : View.VISIBLE);
                helper.setText(R.id.tv_branch, item.getName());

                Drawable compoundDrawable = null;

                // Starts at 0, so a unit with no entry in transitionStates gets no mark.
                Integer state = 0;
                if (transitionStates != null) {
                    Integer tmpState = transitionStates.get(item.getId());
                    if (tmpState != null) {
                        state = tmpState;
                    }
                }

                if (state == 1) {
                    compoundDrawable = replaceMark;
                } else if (state == 2) {
                    compoundDrawable = circlePoint;
                } else if (state == 3) {
                    compoundDrawable = overdueMark;
                }

                // Root rows show the branch icon on the left and the state mark on the right;
                // deeper rows show only the mark.
                if (item.getDepth() == rootDepth) {
                    img_drop.setImageResource(R.drawable.ic_committee_drop_bottom);
                    Drawable bitmap = mContext.getResources().getDrawable(R.drawable.ic_committee_dangzhibu2);
                    bitmap.setBounds(0, 0, bitmap.getMinimumWidth(), bitmap.getMinimumHeight());
                    tv.setCompoundDrawables(bitmap, null, compoundDrawable, null);
                } else {
                    img_drop.setImageResource(R.drawable.ic_expanded);
                    tv.setCompoundDrawables(null, null, compoundDrawable, null);
                }
                // An expanded row's arrow is unrotated, and a collapsed one is turned 180 degrees.
                if (item.isExpanded()) {
                    img_drop.setRotation(0);
                } else {
                    img_drop.setRotation(180);
                }
                // Registers the arrow so clicks reach the child-click listener set in initView.
                helper.addOnClickListener(R.id.img_drop);
            } else if (item.getItemType() == 0) {
                // Person rows show the choose icon, and its selected state follows isCheck.
                helper.setGone(R.id.iv_choose, false);
                helper.setText(R.id.tv_name, item.getName());
                helper.getView(R.id.iv_choose).setSelected(item.isCheck());
            }
        }
    }
}
