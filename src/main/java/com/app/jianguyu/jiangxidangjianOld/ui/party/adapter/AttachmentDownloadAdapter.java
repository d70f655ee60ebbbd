/*
 * shows downloadable attachments as title rows (type 2) heading groups of file rows (type 1), and
 * lets the user tick files in edit mode for a bulk action. setItems fills the base adapter's list
 * and rebuilds fileItems, the pool of tickable rows. selectAll, toggleSelection and isAllSelected
 * work on selectedItems, which relies on MultiItemResult's equals and hashCode. bindItem reads
 * both sets and editMode on each bind, so every mutator except setEditMode calls a notify method
 * to redraw.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.adapter;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.ImageView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.util.FileUtils;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.views.custom.RoundImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AttachmentDownloadAdapter extends BaseMultiItemQuickAdapter {

    /**
     * rows currently ticked; emptied by selectAll(false) and by leaving edit mode
     */
    private Set<MultiItemResult> selectedItems;
    /**
     * every type-1 row of the current data, rebuilt on each setItems call; selectAll copies it and
     * isAllSelected checks against it
     */
    private Set<MultiItemResult> fileItems;
    private boolean editMode = false;

    public static class FileInfo {
        public String fileName;
        public String fileSize;
        public String fileUrl;
    }

    public static class TitleInfo {
        public String iconUrl;
        public String title;
        public long time;
    }

    /**
     * type 1 gets the file-row layout and type 2 the title-row layout; no other type gets a layout
     * here
     */
    public AttachmentDownloadAdapter(List data) {
        super(data);
        addItemType(1, R.layout.olditem_attachment_download_file);
        addItemType(2, R.layout.olditem_attachment_download_title);
        selectedItems = new HashSet<>();
        fileItems = new HashSet<>();
    }
    private NotificationManager notificationManager;
    private SharedPreferences preferences;

    /**
     * fetches the notification service and a private preferences file named jiangxidangjian from
     * the given context; both fields stay null until this runs
     */
    public void initServices(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        preferences = context.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
    }

    /**
     * only sets the flag and, on leaving edit mode, drops the selection; visible rows keep their
     * old checkbox state until the caller triggers a rebind
     */
    public void setEditMode(boolean b) {
        editMode = b;
        if (!editMode) {
            selectedItems.clear();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MultiItemResult) item);
    }

    /**
     * clears and refills the adapter's own list in place, so the base adapter keeps the same list
     * reference; selectedItems is left alone, so a ticked item equal to one in the new list stays
     * ticked
     */
    public void setItems(List<MultiItemResult> list) {
        List<MultiItemResult> dataList = getData();
        dataList.clear();
        dataList.addAll(list);
        fileItems.clear();
        // only file rows can be selected
        for (MultiItemResult it : list) {
            if (1 == it.getItemType()) {
                fileItems.add(it);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * with no file rows, containsAll on an empty set returns true, so an empty list reports
     * everything selected
     */
    public boolean isAllSelected() {
        return selectedItems.containsAll(fileItems);
    }

    public void selectAll(boolean b) {
        if (b) {
            selectedItems.addAll(fileItems);
        } else {
            selectedItems.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * flips the tick for the row at this position and redraws only that row, e.g. a first tap on
     * an unticked file adds it and a second tap removes it
     */
    public void toggleSelection(int position) {
        MultiItemResult item = (MultiItemResult) getItem(position);
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            selectedItems.add(item);
        }
        notifyItemChanged(position);
    }

    protected void bindItem(BaseViewHolder helper, MultiItemResult item) {
        switch (item.getItemType()) {
            case 1:
                // the checkbox is shown only in edit mode, but its selected state is still set
                // below, so it is already correct when edit mode turns on
                if (editMode) {
                    helper.setVisible(R.id.iv_attachment_item_checkboxes, true);
                } else {
                    helper.setVisible(R.id.iv_attachment_item_checkboxes, false);
                }
                ImageView imageView = (ImageView) helper.getView(R.id.iv_attachment_item_checkboxes);
                if (selectedItems.contains(item)) {
                    imageView.setSelected(true);
                } else {
                    imageView.setSelected(false);
                }
                FileInfo fileInfo = (FileInfo) item.getData();
                helper.setText(R.id.tv_attachment_item_file_name, fileInfo.fileName);
                // the size string is a byte count: "0.4", null or an invalid value all show 1B,
                // while "2048.7" is cut to 2048 and formatted by FileUtils.formatSize
                if (fileInfo.fileSize != null && StringUtils2.isValid(fileInfo.fileSize)) {
                    if (Double.parseDouble(fileInfo.fileSize) < 1) {
                        helper.setText(R.id.tv_attachment_item_file_size, "1B");
                    } else {
                        helper.setText(R.id.tv_attachment_item_file_size, FileUtils.formatSize((long) Double.parseDouble(fileInfo.fileSize)));
                    }
                } else {
                    helper.setText(R.id.tv_attachment_item_file_size, "1B");
                }
                // the file icon is picked from the file name, not from the url
                helper.setImageResource(R.id.iv_attachment_item_file_icon, FileUtils.getFileIcon(fileInfo.fileName));
                return;
            case 2:
                // a no_name title row hides icon, title and time and skips binding; other rows
                // turn icon and title back on, which recycled views need after showing a no_name
                // row
                if ("no_name".equals(item.getTag())) {
                    helper.setGone(R.id.iv_attachment_item_person_icon, false);
                    helper.setGone(R.id.tv_attachment_item_title, false);
                    helper.setGone(R.id.tv_attachment_item_time, false);
                    return;
                } else {
                    helper.setGone(R.id.iv_attachment_item_person_icon, true);
                    helper.setGone(R.id.tv_attachment_item_title, true);
                }
                TitleInfo titleInfo = (TitleInfo) item.getData();
                ImageView iconView = (RoundImageView) helper.getView(R.id.iv_attachment_item_person_icon);
                // the image loads only when mContext passes the StringUtils2 check and a url is
                // present; otherwise the recycled view keeps its previous image
                if (StringUtils2.isValid(mContext) && !TextUtils.isEmpty(titleInfo.iconUrl)) {
                    Glide.with(mContext).load(titleInfo.iconUrl).into(iconView);
                }

                helper.setText(R.id.tv_attachment_item_title, titleInfo.title);
                // a time of 0 means none, so the time view is hidden; any other value is shown as
                // yyyy-MM-dd HH:mm:ss through TimeUtil
                if (titleInfo.time != 0) {
                    helper.setGone(R.id.tv_attachment_item_time, true);
                    helper.setText(R.id.tv_attachment_item_time, TimeUtil.getDateTimeString(titleInfo.time, "yyyy-MM-dd HH:mm:ss"));
                } else {
                    helper.setGone(R.id.tv_attachment_item_time, false);
                }
                return;
            default:
                return;
        }
    }
}
