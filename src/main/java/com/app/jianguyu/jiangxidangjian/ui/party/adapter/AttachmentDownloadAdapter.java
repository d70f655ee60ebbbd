/*
 * Shows attachments grouped under sender headers: title rows show a sender's avatar, name and send
 * time, and file rows show a file name, a type icon and a checkbox. setFileList refills the
 * backing list and rebuilds the set of file items. convert hands each row to bindItem, which picks
 * the binding by item type. Title rows carry a SenderInfo and file rows carry a FileBean.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.pick.utils.DateFormatter;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.view.portrait.CircleImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AttachmentDownloadAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {

    /**
     * Item type keys registered with a layout in the constructor; each item's getItemType must
     * return one of them.
     */
    private static final int ITEM_FILE = 1;
    private static final int ITEM_TITLE = 2;
    /**
     * Tag that marks a title row with no sender; such a row hides avatar, name and time and never
     * reads its data.
     */
    private static final String NO_NAME = "no_name";

    /**
     * When true, file rows show their checkbox; rows change only when they are rebound.
     */
    private boolean editMode = false;
    /**
     * Rows whose checkbox is drawn selected; lookup relies on the items' equals and hashCode.
     */
    private Set<MultiItemResult> selectedItems;
    /**
     * Holds only the file-type rows from the last setFileList call, never title rows.
     */
    private Set<MultiItemResult> fileItems;

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(BaseViewHolder helper, MultiItemResult item) {
        bindItem(helper, item);
    }

    public AttachmentDownloadAdapter(List<MultiItemResult> data) {
        super(data);
        addItemType(ITEM_FILE, R.layout.item_attachment_download_file);
        addItemType(ITEM_TITLE, R.layout.item_attachment_download_title);
        selectedItems = new HashSet<>();
        fileItems = new HashSet<>();
    }

    /**
     * Clears and refills the list returned by getData in place, then collects the type-1 items
     * into fileItems.
     */
    public void setFileList(List<MultiItemResult> data) {
        List<MultiItemResult> items = getData();
        items.clear();
        items.addAll(data);
        fileItems.clear();
        for (MultiItemResult result : data) {
            if (ITEM_FILE == result.getItemType()) {
                fileItems.add(result);
            }
        }
        // A full refresh is used because both the row count and the row types may change.
        notifyDataSetChanged();
    }

    protected void bindItem(BaseViewHolder helper, MultiItemResult item) {
        switch (item.getItemType()) {

            case ITEM_TITLE:
                // setGone(id, false) hides a view; the break skips the SenderInfo cast, so a
                // NO_NAME row may carry any data.
                if (NO_NAME.equals(item.getTag())) {
                    helper.setGone(R.id.iv_attachment_item_person_icon, false);
                    helper.setGone(R.id.tv_attachment_item_title, false);
                    helper.setGone(R.id.tv_attachment_item_time, false);
                    break;
                }
                helper.setGone(R.id.iv_attachment_item_person_icon, true);
                helper.setGone(R.id.tv_attachment_item_title, true);
                SenderInfo sender = (SenderInfo) item.getData();
                CircleImageView icon = helper.getView(R.id.iv_attachment_item_person_icon);
                // A null or empty name falls back to a fixed label; the last argument is true
                // unless userType equals 100352.
                icon.setUserInfo(sender.userId, TextUtils.isEmpty(sender.userName) ? "群众" : sender.userName,
                                 100352 != sender.userType);
                helper.setText(R.id.tv_attachment_item_title, sender.userName);
                // A time of 0 hides the time view; any other value is formatted with the pattern
                // yyyy-MM-dd HH:mm.
                if (sender.time != 0) {
                    helper.setGone(R.id.tv_attachment_item_time, true);
                    helper.setText(R.id.tv_attachment_item_time, DateFormatter.format(sender.time, "yyyy-MM-dd HH:mm"));
                } else {
                    helper.setGone(R.id.tv_attachment_item_time, false);
                }
                break;
            case ITEM_FILE:
                // setVisible(false) makes the checkbox invisible but keeps its space, so file
                // names do not shift when editMode changes.
                if (editMode) {
                    helper.setVisible(R.id.iv_attachment_item_checkboxes, true);
                } else {
                    helper.setVisible(R.id.iv_attachment_item_checkboxes, false);
                }
                ImageView checkBox = helper.getView(R.id.iv_attachment_item_checkboxes);
                // Selection is set in both directions on every bind because a recycled view keeps
                // the state of the row it showed before.
                if (selectedItems.contains(item)) {
                    checkBox.setSelected(true);
                } else {
                    checkBox.setSelected(false);
                }
                FileBean attachment = (FileBean) item.getData();
                helper.setText(R.id.tv_attachment_item_file_name, attachment.getName());
                // The icon is picked from the file type worked out from the file name.
                helper.setImageResource(R.id.iv_attachment_item_file_icon, FileUtils.getFileIcon(FileUtils.getFileType(attachment.getName())));
                break;
        }
    }

    /**
     * Data carried by a title row; userType and time drive the avatar flag and the time view.
     */
    public static class SenderInfo {
        public String userId;
        public String userName;
        public int userType;
        public long time;
    }
}
