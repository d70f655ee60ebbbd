/*
 * Binds a grid of participant rows from one flat list of MultiItemResult: section headers, person
 * cells and branch completion rows, each with its own layout. The single expanded flag is read in
 * convert for every row. Once the caller rebinds the rows after setExpanded, the hideItems rows
 * and the headers' toggle text change together. Header buttons and help icons report taps through
 * the adapter's child-click listener. The adapter itself only decides their text and visibility
 * from each header's tag and count.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.custom.RoundImageView;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Participants of an activity or task: type 1 a section header (its tag says which section), 2 a
 * person, 3 a branch's completion row. Rows tagged "hideItems" show only while expanded.
 */
public class ParticipantDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {

    /**
     * Shared by every bound row. It starts false, so hideItems rows start hidden and headers offer
     * the expand label.
     */
    private boolean expanded;

    public ParticipantDetailAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_participant_detail_title);
        addItemType(2, R.layout.item_participant_detail_person);
        addItemType(3, R.layout.item_participant_detail_party);
        // Person cells take one span and every other row takes five, so up to five persons sit
        // side by side on a line of five spans while headers and branch rows fill it.
        setSpanSizeLookup((GridLayoutManager manager, int position) -> getData().get(position).getItemType() == 2 ? 1 : 5);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Only stores the flag; the caller refreshes the rows. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemResult item) {
        // Only rows whose tag is exactly the string hideItems are affected; the header case never
        // reads this flag.
        boolean hidden = !expanded && "hideItems".equals(item.getTag());
        switch (item.getItemType()) {
            case 1:
                bindTitle(helper, item);
                break;
            case 2:
                // The cast assumes type-2 rows carry a UserItem; other data would throw
                // ClassCastException here.
                UserItem user = (UserItem) item.getData();
                // The flag passed is !hidden, so the person's layout shows unless the row is a
                // hideItems row and the list is collapsed.
                helper.setGone(R.id.rcl_participant_detail_person, !hidden)
                        .setText(R.id.tv_participant_detail_person_name, user.userName);
                ((RoundImageView) helper.getView(R.id.riv_participant_detail_person_icon)).setUserInfo(user.path, user.userName, user.sex != 100352);
                break;
            case 3:
                StatusItem status = (StatusItem) item.getData();
                // Same rule as for persons; tv_out_of_time shows only when the branch's type is 1.
                helper.setGone(R.id.rcl_participant_detail_party, !hidden)
                        .setText(R.id.tv_participant_detail_party_name, status.unitName)
                        .setText(R.id.tv_participant_detail_party_detail, status.userNames)
                        .setGone(R.id.tv_out_of_time, status.type == 1);
                break;
        }
    }

    /** Tags: 1/9 seen, 2/10 not seen, 3 done, 4 not done, 5 signed, 6 not signed, 7 voted, 8 not voted, 11 on leave. */
    private void bindTitle(BaseViewHolder helper, MultiItemResult item) {
        // A type-1 row carries its tag as an Integer and its count as a numeric string; a
        // non-numeric count throws NumberFormatException.
        int tag = (Integer) item.getTag();
        int count = Integer.parseInt((String) item.getData());
        String toggle = expanded ? "收起" : "展开";
        String[] titles = {"", "参与人员已查看该消息(", "参与人员未查看该消息(", "已完成(", "未完成(", "已签到 (", "未签到 (",
                "已投票(", "未投票(", "执行人已查看该消息(", "执行人未查看该消息(", "已请假 ("};
        String button = toggle;
        boolean showButton;
        // Examples: tag 1 with count 12 shows the expand/collapse button, since 12 > 10, while tag
        // 3 with count 2 hides it. Tags 10, 4 and 6 swap in the remind-again, urge and sign-in
        // management labels, shown for any count above zero. Tags 2, 5, 8 and 11 never show a
        // button.
        switch (tag) {
            case 1:
            case 9:
            case 7:
                showButton = count > 10;
                break;
            case 3:
                showButton = count > 2;
                break;
            case 10:
                button = "再次提醒";
                showButton = count > 0;
                break;
            case 4:
                button = "催办";
                showButton = count > 0;
                break;
            case 6:
                button = "签到管理";
                showButton = count > 0;
                break;
            default:
                showButton = false;
                break;
        }
        ((TextView) helper.getView(R.id.tv_participant_detail_title)).setText(tag < titles.length ? titles[tag] + count + ")" : "");
        // The top divider shows on every header except the one at adapter position 0, and the help
        // icon shows only on the done section (tag 3).
        helper.setGone(R.id.divider_top, helper.getAdapterPosition() > 0)
                .setGone(R.id.iv_participant_detail_help, tag == 3)
                .setText(R.id.tv_participant_detail_btn, button)
                .setGone(R.id.tv_participant_detail_btn, showButton)
                .addOnClickListener(R.id.tv_participant_detail_btn)
                .addOnClickListener(R.id.iv_participant_detail_help);
    }

    /** A person: avatar path, name, id and sex code (100352 is female). */
    public static class UserItem {
        public String path;
        public String userName;
        public String userId;
        public int sex;
    }

    /** A branch's completion: type 1 finished late; the names of those who did it. */
    public static class StatusItem {
        public int type;
        public String unitName;
        public String userNames;
    }
}
