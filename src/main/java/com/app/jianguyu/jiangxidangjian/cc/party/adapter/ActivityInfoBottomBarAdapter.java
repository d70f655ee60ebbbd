/*
 * Renders each entry of an activity's bottom bar from a MultiItemResult whose data is the label
 * text and whose item type picks the icon. A label passed to addRedPoint shows a red dot until
 * removeRedPoint takes it out, and both calls redraw the whole list. Type 6 entries may carry an
 * unread count after a semicolon, which is shown as a badge capped at "99+".
 */
package com.app.jianguyu.jiangxidangjian.cc.party.adapter;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw BaseQuickAdapter, so convert casts each item and every item in the data list must be a
 * MultiItemResult<String>.
 */
public class ActivityInfoBottomBarAdapter extends BaseQuickAdapter {

    /**
     * Labels that currently show a red dot, matched by equals against each item's data; the list
     * can hold the same label more than once.
     */
    private List<String> redPointItems = new ArrayList<>();

    public ActivityInfoBottomBarAdapter() {
        super(R.layout.item_activity_bottom_bar);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MultiItemResult<String>) item);
    }

    protected void bindItem(BaseViewHolder holder, MultiItemResult<String> itemResult) {

        // The label-based icon set in this chain is replaced on the next statement, so the item
        // type, not the label, decides the icon that is finally shown.
        holder.setText(R.id.tv_name, itemResult.getData())
                .setImageResource(R.id.tv_title, iconForLabel(itemResult.getData()))
                .setVisible(R.id.tv_red_point, redPointItems.contains(itemResult.getData()));

        holder.setImageResource(R.id.tv_title, iconForType(itemResult.getItemType()));
        if (itemResult.getItemType() == 6) {
            // Data such as "Chat;12" splits into the name "Chat" and the count "12". The limit of
            // -1 keeps a trailing empty field, so "Chat;" yields an empty count that hides the
            // badge rather than a one-element array that would fail at strs[1].
            if (itemResult.getData().contains(";")) {
                String strs[] = itemResult.getData().split(";", -1);
                holder.setText(R.id.tv_name, strs[0]);
                String count = strs[1];
                if (count.isEmpty()) {
                    holder.setVisible(R.id.tv_num_tip, false);
                } else if (Integer.valueOf(count) > 99) {
                    holder.setVisible(R.id.tv_num_tip, true).setText(R.id.tv_num_tip, "99+");
                } else {
                    holder.setVisible(R.id.tv_num_tip, true).setText(R.id.tv_num_tip, count);
                }

            } else {
                // The badge is hidden explicitly because a recycled row may still show the badge
                // from an earlier type 6 entry.
                holder.setVisible(R.id.tv_num_tip, false);
                holder.setText(R.id.tv_name, itemResult.getData());
            }

        } else {
            // Same reset for every type other than 6, for the same recycling reason.
            holder.setVisible(R.id.tv_num_tip, false);
            holder.setText(R.id.tv_name, itemResult.getData());
        }



    }

    /**
     * No duplicate check, and remove drops one occurrence, so a label added twice needs two
     * removeRedPoint calls before its dot goes away.
     */
    public void addRedPoint(String label) {
        redPointItems.add(label);
        notifyDataSetChanged();
    }

    /**
     * The contains check skips the full-list refresh when the label has no dot.
     */
    public void removeRedPoint(String label) {
        if(redPointItems.contains(label)) {
            redPointItems.remove(label);
            notifyDataSetChanged();
        }
    }

    /**
     * Maps item types 0 to 7 to their icons; any other type falls back to the same icon as type 0.
     */
    private int iconForType(int type) {
        switch (type) {
            case 0:
                return R.drawable.ic_activity_examine;       // 查看
            case 1:
                return R.drawable.ic_activity_attachment;  // 附件
            case 2:
                return R.drawable.ic_activity_check_in;      // 签到
            case 3:
                return R.drawable.ic_activity_vote_result;    // 投票结果
            case 4:
                return R.drawable.ic_activity_vote2;                // 投票
            case 5:
                return R.drawable.ic_activity_report2;           // 上报材料
            case 6:
                return R.drawable.ic_activity_group_chat2;      // 会议群聊室
            case 7:
                return R.drawable.ic_activity_speak;            // 发言内容
            default:
                return R.drawable.ic_activity_examine;
        }
    }

    /**
     * Same icons keyed by label text, with unknown labels getting the fallback icon; a null label
     * throws NullPointerException in the string switch.
     */
    private int iconForLabel(String label) {
        switch (label) {
            case "查看":
                return R.drawable.ic_activity_examine;
            case "附件":
                return R.drawable.ic_activity_attachment;
            case "签到":
                return R.drawable.ic_activity_check_in;
            case "投票结果":
                return R.drawable.ic_activity_vote_result;
            case "投票":
                return R.drawable.ic_activity_vote2;
            case "上报材料":
                return R.drawable.ic_activity_report2;
            case "会议群聊室":
                return R.drawable.ic_activity_group_chat2;
            case "发言内容":
                return R.drawable.ic_activity_speak;
            default:
                return R.drawable.ic_activity_examine;
        }
    }
}
