/*
 * Shows each FileBean as a row of the item_upload_file layout, with its name, an icon FileUtils
 * picks from the name, and a delete icon unless hideDelete is set. Clicks on the name and on the
 * delete icon are registered as child clicks, so a listener set through
 * setOnItemChildClickListener receives them.
 */
package com.app.jianguyu.jiangxidangjian.common.files;

import android.widget.ImageView;

import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.photo.R;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class UploadFileAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {
    private boolean hideDelete;

    public UploadFileAdapter() {
        super(R.layout.item_upload_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, FileBean item) {
        helper.setText(R.id.tv_file_name, item.getName())
                .setVisible(R.id.iv_delete, !hideDelete)
                .addOnClickListener(R.id.tv_file_name)
                .addOnClickListener(R.id.iv_delete);
        ((ImageView) helper.getView(R.id.iv_file))
                .setImageResource(FileUtils.getFileIcon(item.getName()));
    }

    /**
     * Applies to rows bound after the call; rows already on screen keep their state until they are
     * bound again.
     */
    public void setHideDelete(boolean hideDelete) {
        this.hideDelete = hideDelete;
    }
}
