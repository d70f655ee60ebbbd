/*
 * Renders a mixed list of rows for one matter and turns taps on them into navigation or delete
 * requests. Each row is a MultiItemResult whose item type picks the layout in the constructor and
 * the branch in convertItem, onItemClick and onItemChildClick. Types 1 to 3 are title, empty and
 * add rows, 4 and 6 hold VaUaMeetingBean, 5 and 7 hold MeetingDiscussListBean, and 8 and 9 hold
 * PublicMatterBean. For an add row, its tag picks which flow starts. Rows are never removed here:
 * the delete pop-up hands the record id and position to the listener.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.MeetingDiscussListBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.PublicMatterBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.VaUaMeetingBean;
import com.app.jianguyu.jiangxidangjian.common.session.EnumConstant;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPBottomDialog;
import com.app.jianguyu.jiangxidangjian.views.pop.BasePopWindow;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.apmem.tools.layouts.FlowLayout;

public class FourDiscussionAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Receives delete requests; while it is null, tapping delete in the pop-up only dismisses the
     * pop-up.
     */
    private OnDiscussionActionListener listener;
    /**
     * Sent as the "name" extra when tags 8 and 9 open the add screen; null until setMatterName is
     * called.
     */
    private String matterName;//事由
    /**
     * Sent as an extra by every add flow that uses ARouter extras (tags 5, 7, 8 and 9), so it
     * should be set before add rows are tapped.
     */
    private String importantMatterId;//事由主键
    /**
     * Controls whether the delete icon is visible on every record row; defaults to shown.
     */
    private boolean showDelete = true;
    /**
     * Looked up by procedure code in convertItem to build the status label of meeting rows.
     */
    SparseArray<String> procedureNames = EnumConstant.getStatusNames();//状态名称

    /**
     * Entry point from the base adapter; every item is cast to MultiItemResult, so the data list
     * may hold only that type.
     */
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (MultiItemResult)item);
    }

    /**
     * The list starts empty. Types 4 to 7 share one layout and 8 and 9 share another, so
     * convertItem must set or hide the parts that differ per type. Type 2 has a layout but no
     * branch in convertItem, so its row shows the layout as it is.
     */
    public FourDiscussionAdapter() {
        super(new ArrayList());
        this.addItemType(1, R.layout.item_four_plus_two_title);
        this.addItemType(2, R.layout.item_four_plus_two_empty);
        this.addItemType(3, R.layout.item_four_plus_two_add);

        this.addItemType(8, R.layout.item_four_plus_two_public);
        this.addItemType(9, R.layout.item_four_plus_two_public);

        this.addItemType(5, R.layout.item_four_plus_four_discuss);
        this.addItemType(7, R.layout.item_four_plus_four_discuss);

        this.addItemType(4, R.layout.item_four_plus_four_discuss);
        this.addItemType(6, R.layout.item_four_plus_four_discuss);
        // Child clicks fire only for views registered with addOnClickListener in convertItem,
        // which are ll_add and iv_delete.
        setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    public void setActionListener(OnDiscussionActionListener listener) {
        this.listener = listener;
    }


    public void setImportantMatterId(String importantMatterId) {
        this.importantMatterId = importantMatterId;
    }

    public void setMatterName(String matterName) {
        this.matterName = matterName;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    /**
     * For add rows, the view's id is not checked, since ll_add is the only child registered there.
     * For record rows, only the delete icon opens a pop-up, and each type gets its own delete
     * action because the ids come from different beans.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemResult result = (MultiItemResult) getItem(position);
        if (result == null) return;
        switch (result.getItemType()) {
            case 3:
                // The tag must be a boxed Integer. Tags outside 4 to 9 fall through every branch
                // and do nothing.
                int tag = (int) result.getTag();
                if (tag == 4) {//支委会
                    // Opens a two-option bottom sheet; the index of the chosen option goes to
                    // onAddCommitteeSelected.
                    new BPBottomDialog.Builder(mContext, Arrays.asList("", "关联已有支委会"))
                            .setOnItemClickListener((adapter1, sv, pos) -> onAddCommitteeSelected(adapter1, sv, pos))
                            .build().show();

                } else if (tag == 5) {
                    // Tags 5 and 7 open the same add screen directly and differ only in buType.
                    ARouter.getInstance().build("/party/VillageDiscussionAdd").withInt("buType", 201601)
                            .withString("importantMatterId", importantMatterId)
                            .navigation();
                } else if (tag == 6){//党员大会
                    // Same two-option pattern as tag 4, but the choice is handled by
                    // onAddMeetingSelected.
                    new BPBottomDialog.Builder(mContext, Arrays.asList("新增党员大会", "关联已有大会"))
                            .setOnItemClickListener((adapter1, sv, pos) -> onAddMeetingSelected(adapter1, sv, pos))
                            .build().show();
                }  else if (tag == 7){
                    ARouter.getInstance().build("/party/VillageDiscussionAdd").withInt("buType", 201602)
                            .withString("importantMatterId", importantMatterId)
                            .navigation();
                }  else if (tag == 8){
                    // Tags 8 and 9 open the public-matter add screen and differ only in subType;
                    // these subType values match the ones onItemClick uses for rows of types 8 and
                    // 9.
                    ARouter.getInstance().build("/party/TwoOpenAdd").withString("importantMatterId", importantMatterId)
                            .withString("name", matterName).withInt("subType", 201711).navigation();

                } else if (tag == 9){
                    ARouter.getInstance().build("/party/TwoOpenAdd").withString("importantMatterId", importantMatterId)
                            .withString("name", matterName).withInt("subType", 201712).navigation();
                }
                break;
            case 5:
            case 7:
                if (view.getId() == R.id.iv_delete) {
                    // A new pop-up is built on each tap and toggled at the delete icon, shifted
                    // 80dp to the left; dp2px turns dp into pixels for the screen density.
                    BasePopWindow popWindow = new BasePopWindow(((Activity) mContext), R.layout.popupwindow_delete);
                    popWindow.getViewHolder().getView(R.id.tv_pop_delete).setOnClickListener(v -> deleteDiscussion(result, position, popWindow, v));
                    popWindow.toggle(view, -DensityUtils.dp2px(mContext, 80.0F), 0);
                }
                break;
            case 4://关联支委会
                if (view.getId() == R.id.iv_delete) {
                    BasePopWindow popWindow = new BasePopWindow(((Activity) mContext), R.layout.popupwindow_delete);
                    popWindow.getViewHolder().getView(R.id.tv_pop_delete).setOnClickListener(v -> deleteOrganizeLife(result, position, popWindow, v));
                    popWindow.toggle(view, -DensityUtils.dp2px(mContext, 80.0F), 0);
                }
                break;
            case 6://关联大会
                if (view.getId() == R.id.iv_delete) {
                    BasePopWindow popWindow = new BasePopWindow(((Activity) mContext), R.layout.popupwindow_delete);
                    popWindow.getViewHolder().getView(R.id.tv_pop_delete).setOnClickListener(v -> deleteRelatedMeeting(result, position, popWindow, v));
                    popWindow.toggle(view, -DensityUtils.dp2px(mContext, 80.0F), 0);
                }
                break;
            case 8:
            case 9:
                if (view.getId() == R.id.iv_delete) {
                    BasePopWindow popWindow = new BasePopWindow(((Activity) mContext), R.layout.popupwindow_delete);
                    popWindow.getViewHolder().getView(R.id.tv_pop_delete).setOnClickListener(v -> deletePublicMatter(result, position, popWindow, v));
                    popWindow.toggle(view, -DensityUtils.dp2px(mContext, 80.0F), 0);
                }
                break;
        }


    }

    /**
     * position is the index of the chosen sheet option. Both routes start for a result through the
     * context, which must be an Activity. The hosting activity tells the outcomes apart in
     * onActivityResult by request code: 771 for creating and 769 for relating.
     */
    private void onAddCommitteeSelected(BaseQuickAdapter adapter, View view, int position) {
        switch (position) {
            case 0:
                ARouter.getInstance().build("/party/CreateOrganizeLife")
                        .withString("funCodes", "")
                        .withBoolean("fromFourDiscussion", true)
                        .withString("funNames", "")
                        .navigation((Activity)mContext, 771);
                break;
            case 1://关联支委会
                // activityType 151102 here versus 151101 in onAddMeetingSelected is the only
                // difference between the two relate routes.
                ARouter.getInstance().build("/party/RelateActivity")
                            .withInt("activityType", 151102)
                            .navigation((Activity)mContext, 769);
                break;
        }
    }

    /**
     * Mirrors onAddCommitteeSelected with request codes 772 for creating and 770 for relating.
     */
    private void onAddMeetingSelected(BaseQuickAdapter adapter, View view, int position) {
        switch (position) {
            case 0://新增党员大会
                ARouter.getInstance().build("/party/CreateOrganizeLife")
                        .withString("funCodes", "")
                        .withBoolean("fromFourDiscussion", true)
                        .withString("funNames", "")
                        .navigation((Activity)mContext, 772);
                break;
            case 1://关联已有大会
                ARouter.getInstance().build("/party/RelateActivity")
                        .withInt("activityType", 151101)
                        .navigation((Activity)mContext, 770);
                break;
        }
    }

    /**
     * Passes only the record id and the clicked position to the listener, so the caller must
     * remove the row or refresh the list. The pop-up is dismissed whether or not a listener is
     * set.
     */
    private void deletePublicMatter(MultiItemResult result, int position, BasePopWindow popWindow, View v) {
        if (listener != null) {
            PublicMatterBean publicMatterBean = (PublicMatterBean) result.getData();
            listener.onRecordDeleted(publicMatterBean.id, position);
        }
        popWindow.dismiss();
    }

    private void deleteDiscussion(MultiItemResult result, int position, BasePopWindow popWindow, View v) {
        if (listener != null) {
            MeetingDiscussListBean discussRecord = (MeetingDiscussListBean) result.getData();
            listener.onRecordDeleted(discussRecord.id, position);
        }
        popWindow.dismiss();
    }

    private void deleteRelatedMeeting(MultiItemResult result, int position, BasePopWindow popWindow, View v) {
        if (listener != null) {
            VaUaMeetingBean relatedMeeting = (VaUaMeetingBean) result.getData();
            // Meeting rows send meetingId with a from-type string, "201604" for type 6 rows and
            // "201603" for type 4 rows, so one listener method can tell the two kinds apart.
            listener.onMeetingRecordDeleted(relatedMeeting.meetingId, "201604", position);
        }
        popWindow.dismiss();
    }

    private void deleteOrganizeLife(MultiItemResult result, int position, BasePopWindow popWindow, View v) {
        if (listener != null) {
            VaUaMeetingBean relatedMeeting = (VaUaMeetingBean) result.getData();
            listener.onMeetingRecordDeleted(relatedMeeting.meetingId, "201603", position);
        }
        popWindow.dismiss();
    }

    /**
     * Types 1 to 3 have no branch, so tapping a title, empty or add row does nothing here.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemResult result = (MultiItemResult) getItem(position);
        if (result == null) return;
        switch (result.getItemType()) {
            case 4: //支委会
            case 6: //党员大会
                VaUaMeetingBean meetingBean = (VaUaMeetingBean) result.getData();
                ARouter.getInstance().build("/party/OrganizeLifeDetail")
                        .withString("meetingId", meetingBean.meetingId)
                        .navigation();
                break;
            case 5:
            case 7:
                MeetingDiscussListBean discussRecord = (MeetingDiscussListBean) result.getData();
                ARouter.getInstance().build("/party/VillageDiscussionDetail").withString("id", discussRecord.id)
                        .withInt("buType", Integer.parseInt(discussRecord.buType))
                        .navigation();
                break;
            case 8:
                // Types 8 and 9 open the same detail screen and differ only in subType.
                PublicMatterBean publicMatterBean = (PublicMatterBean) result.getData();
                ARouter.getInstance().build("/party/TwoOpenDetail").withString("id", publicMatterBean.id)
                        .withInt("subType", 201711)
                        .navigation();
                break;
            case 9:
                PublicMatterBean publicMatterBean1 = (PublicMatterBean) result.getData();
                ARouter.getInstance().build("/party/TwoOpenDetail").withString("id", publicMatterBean1.id)
                        .withInt("subType", 201712)
                        .navigation();
                break;
        }
    }


    /**
     * Rows are recycled, so every value that can differ between rows of a shared layout is set
     * each time, including the delete icon's visibility.
     */
    protected void convertItem(BaseViewHolder helper, MultiItemResult result) {

        switch (result.getItemType()) {
            case 1:
                // Title rows carry a String as their data.
                helper.setText(R.id.title, (String) result.getData());
                break;
            case 3:
                // Registering ll_add is what lets taps on add rows reach case 3 of
                // onItemChildClick.
                helper.addOnClickListener(R.id.ll_add);
                break;
            case 4:
            case 6:
                VaUaMeetingBean relatedMeeting = (VaUaMeetingBean) result.getData();
                // Status and procedure codes arrive as strings and must be numeric. The color is
                // chosen from the status: 151007 gives bp_color_5b8ef2, 151003 gives
                // bp_color_30c617, and any other status gives bp_color_fbad02.
                int statusCode = Integer.parseInt(relatedMeeting.status);
                int color = ContextCompat.getColor(mContext, statusCode== 151007 ? R.color.bp_color_5b8ef2:
                        statusCode== 151003 ? R.color.bp_color_30c617: R.color.bp_color_fbad02);
                int pocedureCode = Integer.parseInt(relatedMeeting.procedureCode);
                String statusIcon = procedureNames.get(pocedureCode);
                // A status of 151001 replaces the label with the name stored for 151611, whatever
                // procedureCode holds. A code with no entry in the SparseArray yields null, which
                // the string concatenation below shows as "(null)".
                statusIcon = 151001 == statusCode ? procedureNames.get(151611) : statusIcon;

                // The label appears in parentheses. The same color tints both the status text and
                // the status icon, and ll_status is shown because types 5 and 7 hide it in the
                // shared layout.
                helper.setText(R.id.tv_name, relatedMeeting.title)
                        .setText(R.id.tv_activity_status, (statusCode== 151007 ? "" : statusCode== 151003 ? "" : "") + "("+statusIcon+")")
                        .setTextColor(R.id.tv_activity_status, color)
                        .setText(R.id.tv_address, relatedMeeting.unitName)
                        .setVisible(R.id.iv_delete, showDelete)
                        .addOnClickListener(R.id.iv_delete)
                        .setVisible(R.id.ll_status, true)
                        .setText(R.id.tv_time, DateUtils2.reformatDateString(relatedMeeting.startTime, "")
                                + "" + DateUtils2.reformatDateString(relatedMeeting.endTime, ""));
                ((ImageView)helper.getView(R.id.img_msg_status)).setColorFilter(color);
                FlowLayout fly = helper.getView(R.id.fly);
                // The holder is reused, so tags from an earlier row are cleared before this row's
                // tags are added.
                fly.removeAllViews();
                // Each comma-separated part becomes one tag view; for example, a value with three
                // parts yields three tags.
                String[] strs = relatedMeeting.typeCodeName.split(",");

                for (String str : strs) {
                    View view = View.inflate(mContext, R.layout.item_organize_life_draftbox_type, null);
                    TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
                    tv_type.setText(str);
                    fly.addView(view);
                }

                break;
            case 5:
            case 7:
                MeetingDiscussListBean discussRecord = (MeetingDiscussListBean) result.getData();
                // ll_status is set gone because types 4 and 6 show it in the same layout.
                helper.setText(R.id.tv_name, discussRecord.title)

                        .setVisible(R.id.iv_delete, showDelete)
                        .setGone(R.id.ll_status, false)
                        .addOnClickListener(R.id.iv_delete)
                        .setText(R.id.tv_time, DateUtils2.reformatDateString(discussRecord.startTime, "")
                                + "" + DateUtils2.reformatDateString(discussRecord.endTime, ""));
                FlowLayout flowLayout2 = helper.getView(R.id.fly);
                flowLayout2.removeAllViews();
                // Unlike meeting rows, typeCodeName is shown as a single tag without splitting.
                View view2 = View.inflate(mContext, R.layout.item_organize_life_draftbox_type, null);
                TextView tv_type2 = (TextView) view2.findViewById(R.id.tv_type);
                tv_type2.setText(discussRecord.typeCodeName);
                flowLayout2.addView(view2);

                // Type 5 shows the unit and village on two lines, while type 7 shows only the
                // village.
                if (result.getItemType() == 5) {
                    helper.setText(R.id.tv_address, discussRecord.unitName+"\n"+ discussRecord.villageName);
                } else {
                    helper.setText(R.id.tv_address, discussRecord.villageName);
                }

                break;
            case 8:
            case 9:
                PublicMatterBean publicMatterBean = (PublicMatterBean) result.getData();
                // The content is parsed as HTML and shown as plain text. An empty address shows as
                // blank, otherwise every "##" is removed. The converted public form has its commas
                // removed.
                helper.setText(R.id.tv_name, publicMatterBean.name)
                        .setText(R.id.tv_content, Html.fromHtml(publicMatterBean.content).toString())
                        .setText(R.id.tv_address, TextUtils.isEmpty(publicMatterBean.address) ? "" : publicMatterBean.address.replace("##", ""))
                        .setText(R.id.tv_public_form, PublicMatterBean.convertPublicForm(publicMatterBean.publicForm).replace(",", ""))
                        .setVisible(R.id.iv_delete, showDelete)
                        .addOnClickListener(R.id.iv_delete)
                        .setText(R.id.tv_time, DateUtils2.reformatDateString(publicMatterBean.startTime, "")
                                + "" + DateUtils2.reformatDateString(publicMatterBean.endTime, ""));
                break;
        }
    }

    /**
     * onRecordDeleted serves discussion and public-matter rows. onMeetingRecordDeleted serves
     * linked meeting rows and carries the from-type string.
     */
    public interface OnDiscussionActionListener {
        void onRecordDeleted(String id, int position);

        void onMeetingRecordDeleted(String id, String fromType, int position);
    }
}
