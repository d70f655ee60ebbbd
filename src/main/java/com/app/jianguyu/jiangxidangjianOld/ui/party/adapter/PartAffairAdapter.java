/*
 * builds a grid of party-affairs shortcuts. Type-1 rows are section titles spanning the row, and
 * types 2, 3 and 4 share one module layout for OrginBean, StudyBean and OtherBean items. One click
 * listener, set in the constructor, turns a tap into navigation, mostly through ARouter paths with
 * a few activities started directly; for type 4 the target depends on the item's function code.
 * The caller supplies state through setSignInfo, passed on to the sign-member screen, and
 * setUnreadCounts, whose totals bindItem shows as badges on type-4 cells.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.adapter;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.branch.BranchResultBean;
import com.app.jianguyu.jiangxidangjian.bean.party.UnReadCountBean;
import com.app.jianguyu.jiangxidangjianOld.bean.sign.SignInfo;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.nim.unitstructure.UnitStructureActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.branch.UnitRankActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.plugin.dahua.PhoneRecordPlugin;
import com.app.jianguyu.jiangxidangjianOld.ui.task.MineTaskActivity;
import com.app.jianguyu.jiangxidangjianOld.util.IconResolver;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartAffairAdapter extends BaseMultiItemQuickAdapter {

    /**
     * function code mapped to the unread total from the last setUnreadCounts call; only type-4
     * cells read it
     */
    Map<String, Integer> unreadCounts = new HashMap<>();
    /**
     * sign-in details handed to the sign-member screen; stays null until setSignInfo is called,
     * and is passed as it is either way
     */
    SignInfo signInfo;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MultiItemEntity) item);
    }


    /**
     * starts with an empty list that the caller fills later; types 2, 3 and 4 share a layout and
     * differ only in binding and click handling
     */
    public PartAffairAdapter() {
        super(new ArrayList(0));
        addItemType(1, R.layout.olditem_branch_title);
        addItemType(4, R.layout.olditem_party_affair_moudle);

        addItemType(3, R.layout.olditem_party_affair_moudle);
        addItemType(2, R.layout.olditem_party_affair_moudle);

        // titles span the whole row of four columns
        setSpanSizeLookup((gridLayoutManager, position) ->
                ((MultiItemEntity) getData().get(position)).getItemType() == 1 ? 4 : 1);

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity item = (MultiItemEntity) getItem(position);
                // title rows (type 1) match no case, so tapping them does nothing
                switch (item.getItemType()) {
                    case 2:
                        // types 2 to 4 are the beans themselves and are cast directly, unlike
                        // title rows, which are MultiItemResult wrappers
                        BranchResultBean.OrginBean orginBean = (BranchResultBean.OrginBean) item;
                        // opens the organize-life screen filtered by the bean's tagId
                        ARouter.getInstance().build("/old/newOrganizeLife")
                                .withInt("tagId", orginBean.getTagId()).navigation();
                        break;
                    case 3:
                        BranchResultBean.StudyBean studyBean = (BranchResultBean.StudyBean) item;
                        // study items pass their channel code as funCode along with their id
                        ARouter.getInstance().build("/old/leanEducation")
                                .withString("funCode", studyBean.getChannelCode())
                                .withString("id", studyBean.getId())
                                .navigation();
                        break;
                    case 4:
                        BranchResultBean.OtherBean otherBean = (BranchResultBean.OtherBean) item;
                        // CARECHILDREN, THEMEEDUACT, VOLUNTEER and ORGINLIVE_FUN all open the same
                        // organize-life screen as type 2 with the item's tagId; unknown codes show
                        // a toast and go nowhere
                        switch (otherBean.getFunCode()) {
                            case "HEARTTOHEART":
                                ARouter.getInstance().build("/old/heartToHeartList").navigation();
                                break;
                            case "STFILEREPORT":
                                ARouter.getInstance().build("/old/fileReportGuideActivity").navigation();
                                break;
                            case "CARECHILDREN":
                                ARouter.getInstance().build("/old/newOrganizeLife")
                                        .withInt("tagId", otherBean.getTagId()).navigation();
                                break;
                            case "THEMEEDUACT":
                                ARouter.getInstance().build("/old/newOrganizeLife")
                                        .withInt("tagId", otherBean.getTagId()).navigation();
                                break;
                            case "VOLUNTEER":
                                ARouter.getInstance().build("/old/newOrganizeLife")
                                        .withInt("tagId", otherBean.getTagId()).navigation();
                                break;
                            case "PARTYCOAST":
                                // users with a post get the post payment screen; the rest get the
                                // plain payment screen titled with the function name
                                if (UserSessionManager.getInstance().hasPost()) {
                                    ARouter.getInstance().build("/old/paymentWithPost").navigation();
                                } else {
                                    ARouter.getInstance().build("/old/payment")
                                            .withString("title", otherBean.getFunName()).navigation();
                                }
                                break;
                            case "PARTYJYXC":
                                ARouter.getInstance().build("/old/suggest")
                                        .withInt("tagId", otherBean.getTagId()).navigation();
                                break;
                            // both sign-in codes open the same member sign screen with the stored
                            // signInfo
                            case "QIANDAOMANA":
                            case "QIANDAOOPER":
                                ARouter.getInstance().build("/old/signMember")
                                        .withParcelable("signInfo", signInfo).navigation();
                                break;
                            // the street-stall web screen gets a fixed title rather than the
                            // function name
                            case "GFBMBT":
                                ARouter.getInstance().build("/old/pitchWeb")
                                        .withString("title", "便民摆摊").navigation();
                                break;
                            case "PRIORITYWORK":
                                ARouter.getInstance().build("/old/focusWork")
                                        .navigation();
                                break;
                            case "LA_BMLD":
                                // the plugin opens its screen with the activity resolved from the
                                // tapped view; then the item's own count is zeroed and only this
                                // cell is redrawn, so the badge hides unless unreadCounts holds a
                                // positive LA_BMLD total
                                PhoneRecordPlugin.openRecordActivity(ContextUtils.getActivity(view.getContext()));
                                otherBean.setCount(0);
                                notifyItemChanged(position);
                                break;
                            case "DANGMAP":
                                ARouter.getInstance().build("/old/map").navigation();
                                break;
                            case "WORKTASK":
                                // WORKTASK and BXGANCHAO start their activities with explicit
                                // intents from the adapter context instead of a route
                                mContext.startActivity(new Intent(mContext, MineTaskActivity.class));
                                break;
                            case "ORGINSTRUCTURE":
                                // the structure screen receives the session's unit id, type 3 and
                                // the function name as its title
                                Intent intent = new Intent(mContext, UnitStructureActivity.class);
                                intent.putExtra("unitId", UserSessionManager.getInstance().getUnitId());
                                intent.putExtra("type", 3);
                                intent.putExtra("title", otherBean.getFunName());
                                mContext.startActivity(intent);
                                break;
                            case "PARTYNOTICE":
                                // isMine false opens the general notice list rather than the
                                // user's own
                                ARouter.getInstance().build("/old/noticeList")
                                        .withBoolean("isMine", false).navigation();
                                break;
                            case "PARTYMEMBERMANA":
                                ARouter.getInstance().build("/old/memberManager").navigation();
                                break;
                            case "PARTYBIRTH":
                                ARouter.getInstance().build("/old/birthDay")
                                        .navigation();
                                break;
                            case "HJXUANJU":
                                ARouter.getInstance().build("/old/replacement")
                                        .navigation();
                                break;
                            case "ORGINLIVE_FUN":
                                ARouter.getInstance().build("/old/newOrganizeLife")
                                        .withInt("tagId", otherBean.getTagId()).navigation();
                                break;
                            case "BXGANCHAO":
                                mContext.startActivity(new Intent(mContext, UnitRankActivity.class));
                                break;
                            case "EXAMINATION":
                                ARouter.getInstance().build("/old/exam").navigation();
                                break;
                            default:
                                ToastUtils.show(mContext,"功能开发中，敬请期待");
                        }
                        break;
                }
            }
        });


    }

    protected void bindItem(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 1:
                // title rows carry their text as the data of a MultiItemResult
                helper.setText(R.id.tv_title, (String) ((MultiItemResult) item).getData());
                break;
            case 2:
                BranchResultBean.OrginBean orginBean = (BranchResultBean.OrginBean) item;
                helper.setText(R.id.tv_title, orginBean.getFunName());
                // the icon comes from the function code, while study cells at 453 use their
                // channel code instead
                helper.setImageResource(R.id.img_title, IconResolver.getIconResId(mContext, orginBean.getFunCode()));
                break;
            case 3:
                BranchResultBean.StudyBean studyBean = (BranchResultBean.StudyBean) item;
                helper.setText(R.id.tv_title, studyBean.getName());
                helper.setImageResource(R.id.img_title, IconResolver.getIconResId(mContext, studyBean.getChannelCode()));
                break;
            case 4:
                BranchResultBean.OtherBean otherBean = (BranchResultBean.OtherBean) item;
                helper.setText(R.id.tv_title, otherBean.getFunName());
                // worked badge count: an item count of 3 with no unread entry shows 3; an unread
                // total of 120 for that code replaces it and shows 99+; if neither is above 0 the
                // badge is hidden
                int count = 0;
                if (otherBean.getCount() > 0) {
                    count = otherBean.getCount();
                }
                // a positive unread count from the server overrides the item's own count
                if (unreadCounts.containsKey(otherBean.getFunCode()) && unreadCounts.get(otherBean.getFunCode()) > 0) {
                    count = unreadCounts.get(otherBean.getFunCode());
                }
                if (count > 0) {
                    helper.setVisible(R.id.rtv_count, true)
                            .setText(R.id.rtv_count, count > 99 ? "99+" : count + "");
                } else {
                    helper.setVisible(R.id.rtv_count, false);
                }
                helper.setImageResource(R.id.img_title, IconResolver.getIconResId(mContext, otherBean.getFunCode()));
                break;
        }

    }


    /**
     * no redraw; the value is read only when a sign-in cell is tapped
     */
    public void setSignInfo(SignInfo info) {
        this.signInfo = info;
    }

    /**
     * replaces all counts with the new list, and a repeated function code keeps its last total;
     * the grid redraws only when the new map is non-empty, so an empty list clears the map without
     * a redraw
     */
    public void setUnreadCounts(List<UnReadCountBean> unreadList) {
        unreadCounts.clear();
        for (UnReadCountBean bean : unreadList) {
            unreadCounts.put(bean.getFunCode(), bean.getTotal());
        }
        if (unreadCounts.size() != 0) {
            notifyDataSetChanged();
        }
    }
}
