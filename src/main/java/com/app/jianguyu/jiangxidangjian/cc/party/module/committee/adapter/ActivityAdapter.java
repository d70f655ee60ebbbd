/*
 * Binds each meeting into one list row: a status label and colour, praise and comment counts for
 * some procedure codes, the title, the type names with "##" turned into ",", the branch name and
 * the start time reformatted from yyyy-MM-dd HH:mm:ss to MM月dd日 HH:mm. convert only forwards to
 * the protected bindMeeting, which does all the work. procedureNames, loaded once in the
 * constructor, gives a fallback name for a meeting that has no process name.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.app.jianguyu.jiangxidangjian.bean.party.MeetingBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.common.session.EnumConstant;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.utils.DateUtils2;

public class ActivityAdapter extends BaseQuickAdapter<MeetingBean, BaseViewHolder> {
    /**
     * Fixed at construction; passed straight to setGone, so true shows cb_select and false removes
     * it from the layout.
     */
    boolean showSelect;
    /**
     * Procedure code to name table, read only for a meeting that has not started and whose process
     * name is empty.
     */
    SparseArray<String> procedureNames;

    public ActivityAdapter(boolean showSelect) {
        super(R.layout.item_organize_life_activity);
        this.showSelect = showSelect;
        procedureNames = EnumConstant.getStatusNames();
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingBean item) {
        bindMeeting(helper, item);
    }

    protected void bindMeeting(BaseViewHolder helper, MeetingBean item) {
        // One status test drives both the colour and the label: 151007 gives bp_color_5b8ef2 and
        // 进行中, 151003 gives bp_color_30c617 and 已结束, and any other status gives bp_color_fbad02
        // and 未开始(name). The resolved colour tints both tv_activity_status and img_msg_status.
        int colorResId = ContextCompat.getColor(mContext, item.getStatus() == 151007
                ? R.color.bp_color_5b8ef2
                : (item.getStatus() == 151003 ? R.color.bp_color_30c617 : R.color.bp_color_fbad02));
        int stateCode = item.getProcedureCode();
        // Counts appear only for these six procedure codes.
        if (stateCode == 151606 || stateCode == 151607 || stateCode == 151608 || stateCode == 151003 || stateCode == 151610 || stateCode == 151613) {
            helper.setGone(R.id.tv_star_num, true).setVisible(R.id.tv_comment_num, true);
            // An empty or null count is shown as "0".
            helper.setText(R.id.tv_star_num, TextUtils.isEmpty(item.getPraiseCount()) ? "0" : item.getPraiseCount())
                    .setText(R.id.tv_comment_num, TextUtils.isEmpty(item.getCommentCount()) ? "0" : item.getCommentCount());
        } else {
            // tv_star_num becomes GONE, but tv_comment_num only becomes INVISIBLE and keeps its
            // space in the row.
            helper.setGone(R.id.tv_star_num, false).setVisible(R.id.tv_comment_num, false);
        }
        ((ImageView) helper.setGone(R.id.cb_select, showSelect)
                .setText(R.id.tv_activity_status, item.getStatus() == 151007 ? "进行中" : (item.getStatus() == 151003 ? "已结束"
                        : "未开始(" + (TextUtils.isEmpty(item.getProcessName()) ? procedureNames.get(item.getProcedureCode())
                        : item.getProcessName()) + ")"))
                .setText(R.id.tv_message_content, item.getTitle())
                .setText(R.id.tv_message_title, TextUtils.isEmpty(item.getTypeCodeName()) ? "" : item.getTypeCodeName().replace("##", ","))
                .setTextColor(R.id.tv_activity_status, colorResId)
                .setText(R.id.tv_unit_name, "发起支部：" + item.getUnitName())
                .setText(R.id.tv_activity_time, DateUtils2.convertDateFormat(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm"))
                .getView(R.id.img_msg_status)).setColorFilter(colorResId);
    }
}
