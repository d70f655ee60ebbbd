/*
 * Renders a grid of participation details from MultiItemResult rows of four kinds: section titles,
 * person cells, party branch rows and a footer. Person cells take one grid span and every other
 * row takes five, so people sit side by side under full-width rows. One expanded flag drives the
 * title toggle labels, the footer label and whether rows tagged hideItems are shown, so the owner
 * flips it with setExpanded and then rebinds. Title rows carry an Integer tag that picks their
 * wording and a numeric String count that decides whether the action button appears. Clicks on
 * that button and on the help icon go to the adapter's child-click listener.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.adapter;

import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.party.ParticipantPersons;
import com.app.jianguyu.jiangxidangjian.bean.party.PartyBranch;
import com.app.jianguyu.jiangxidangjian.views.custom.RoundImageView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ParticipantDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {

    /**
     * Shared by every row type; a change has no visible effect until the rows are bound again.
     */
    private boolean expanded = false;

    @Override
    protected void convert(BaseViewHolder helper, MultiItemResult item) {
        bindItem(helper, item);
    }

    public boolean getExpanded() {
        return expanded;
    }

    /**
     * Only stores the flag; labels and hidden rows update on the next bind.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public ParticipantDetailAdapter(List data) {
        super(data);
        // Item types map to layouts: 1 section title, 2 person, 3 party branch, 4 footer.
        addItemType(1, R.layout.item_participant_detail_title);
        addItemType(2, R.layout.item_participant_detail_person);
        addItemType(3, R.layout.item_participant_detail_party);
        addItemType(4,R.layout.item_participant_detail_more);
        setSpanSizeLookup((gridLayoutManager, position) -> getSpanSize(gridLayoutManager, position));
    }

    /**
     * Type 2 returns 1 and every other type returns 5. In a grid of five spans this puts five
     * people on one line, e.g. person rows at positions 1 to 5 share the line under a title at
     * position 0.
     */
    private int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        if (getData().get(position).getItemType() == 2) {
            return 1;
        } else {
            return 5;
        }
    }

    protected void bindItem(BaseViewHolder helper, MultiItemResult item) {

        switch (item.getItemType()) {
            case 1://题目
                // The help icon starts hidden on each bind and only tag 3 turns it back on; the
                // top divider shows on every title except the one at position 0.
                helper.setGone(R.id.iv_participant_detail_help, false);
                helper.setGone(R.id.divider_top, helper.getAdapterPosition() > 0);
                TextView textView = helper.getView(R.id.tv_participant_detail_title);
                // The tag picks the wording. For every tag except 5, 8 and 11 the data must be a
                // String of digits, since Integer.parseInt throws on anything else.
                switch ((Integer) item.getTag()) {
                    case 1: //参与人员已查看
                    case 9: //执行人员已查看
                        if ((Integer) item.getTag() == 1) {
                            textView.setText("参与人员已查看该消息(" + item.getData() + ")");
                        } else {
                            textView.setText("执行人已查看该消息(" + item.getData() + ")");
                        }

                        // The toggle label follows the shared flag: '收起' when expanded, '展开'
                        // otherwise.
                        if (expanded) {
                            helper.setText(R.id.tv_participant_detail_btn, "收起");
                        } else {
                            helper.setText(R.id.tv_participant_detail_btn, "展开");
                        }
                        // The toggle is offered only above ten viewers: a count of "12" shows the
                        // button, "10" hides it.
                        if (Integer.parseInt((String) item.getData()) > 10) {
                            helper.setGone(R.id.tv_participant_detail_btn, true);
                        } else {
                            helper.setGone(R.id.tv_participant_detail_btn, false);
                        }
                        break;
                    case 2: //参与人员未查看
                    case 10: //执行人员未查看
                        if ((Integer) item.getTag() == 2) {
                            textView.setText("参与人员未查看该消息(" + item.getData() + ")");
                        } else {
                            textView.setText("执行人未查看该消息(" + item.getData() + ")");
                        }

                        // Both tags set the remind label, but the button shows only for tag 10
                        // with a count above zero; tag 2 always hides it.
                        helper.setText(R.id.tv_participant_detail_btn, "再次提醒");
                        if (Integer.parseInt((String) item.getData()) > 0 && ((Integer) item.getTag()) == 10) {
                            helper.setGone(R.id.tv_participant_detail_btn, true);
                        } else {
                            helper.setGone(R.id.tv_participant_detail_btn, false);
                        }
                        break;
                    case 3: //已完成
                        helper.setGone(R.id.iv_participant_detail_help, true);
                        if (expanded) {
                            helper.setText(R.id.tv_participant_detail_btn, "收起");
                        } else {
                            helper.setText(R.id.tv_participant_detail_btn, "展开");
                        }
                        textView.setText("已完成(" + item.getData() + ")");
                        // Completed rows use a lower threshold: a count of 3 or more shows the
                        // toggle.
                        if (Integer.parseInt((String) item.getData()) > 2) {
                            helper.setGone(R.id.tv_participant_detail_btn, true);
                        } else {
                            helper.setGone(R.id.tv_participant_detail_btn, false);
                        }
                        break;
                    case 4: //未完成
                        textView.setText("未完成(" + item.getData() + ")");
                        helper.setText(R.id.tv_participant_detail_btn, "催办");
                        // The urge button shows only while at least one item is unfinished.
                        if (Integer.parseInt((String) item.getData()) > 0) {
                            helper.setGone(R.id.tv_participant_detail_btn, true);
                        } else {
                            helper.setGone(R.id.tv_participant_detail_btn, false);
                        }
                        break;
                    case 5://已签到
                        Log.e("TAG_SIGNED", textView.getText() + "");
                        textView.setText("已签到 (" + item.getData() + ")");
                        helper.setGone(R.id.tv_participant_detail_btn, false);
                        break;
                    case 6://未签到
                        textView.setText("未签到 (" + item.getData() + ")");
                        helper.setText(R.id.tv_participant_detail_btn, "签到管理");
                        // Sign-in management shows only while at least one person has not signed
                        // in.
                        if (Integer.parseInt((String) item.getData()) > 0) {
                            helper.setGone(R.id.tv_participant_detail_btn, true);
                        } else {
                            helper.setGone(R.id.tv_participant_detail_btn, false);
                        }
                        break;
                    case 7://已投票
                        textView.setText("已投票(" + item.getData() + ")");
                        if (expanded) {
                            helper.setText(R.id.tv_participant_detail_btn, "收起");
                        } else {
                            helper.setText(R.id.tv_participant_detail_btn, "展开");
                        }
                        // Voted rows reuse the ten-person threshold of the viewed rows.
                        if (Integer.parseInt((String) item.getData()) > 10) {
                            helper.setGone(R.id.tv_participant_detail_btn, true);
                        } else {
                            helper.setGone(R.id.tv_participant_detail_btn, false);
                        }
                        break;
                    case 8://未投票
                        textView.setText("未投票(" + item.getData() + ")");
                        helper.setGone(R.id.tv_participant_detail_btn, false);
                        break;
                    case 11://已请假
                        textView.setText("已请假 (" + item.getData() + ")");
                        helper.setGone(R.id.tv_participant_detail_btn, false);
                        break;
                }

                // Both child views are registered on every title bind, whether or not they are
                // visible.
                helper.addOnClickListener(R.id.tv_participant_detail_btn)
                        .addOnClickListener(R.id.iv_participant_detail_help);

                break;
            case 2://人员
                RoundImageView avatar = (RoundImageView) helper.getView(R.id.riv_participant_detail_person_icon);
                // Rows tagged hideItems stay hidden until expanded; person rows without that tag
                // always show.
                if (!expanded && "hideItems".equals(item.getTag())) {
                    helper.setGone(R.id.rcl_participant_detail_person, false);
                } else {
                    helper.setGone(R.id.rcl_participant_detail_person, true);
                }

                // Type 2 data must be a ParticipantPersons; its icon, name and sex feed the
                // avatar.
                ParticipantPersons participantPersons = (ParticipantPersons) item.getData();
                helper.setText(R.id.tv_participant_detail_person_name, participantPersons.name);
                avatar.setUserInfo(participantPersons.icon, participantPersons.name, participantPersons.sex == 100352 ? false : true);
                break;
            case 3://党支部
                helper.setText(R.id.tv_participant_detail_party_name, ((PartyBranch) item.getData()).unitName);
                helper.setText(R.id.tv_participant_detail_party_detail, ((PartyBranch) item.getData()).userList);

                // The out-of-time label shows only when completionType equals 1.
                if (((PartyBranch) item.getData()).completionType == 1) {
                    helper.setGone(R.id.tv_out_of_time, true);
                } else {
                    helper.setGone(R.id.tv_out_of_time, false);
                }

                // Branch rows follow the same hideItems rule as person rows.
                if (!expanded && "hideItems".equals(item.getTag())) {
                    helper.setGone(R.id.rcl_participant_detail_party, false);
                } else {
                    helper.setGone(R.id.rcl_participant_detail_party, true);
                }
                break;
            case 4:
                // The footer reads '查看全部' while collapsed and '收起' once expanded.
                if (expanded) {
                    helper.setText(R.id.tv_title, "收起");
                } else {
                    helper.setText(R.id.tv_title, "查看全部");
                }
                break;
        }
    }
}
