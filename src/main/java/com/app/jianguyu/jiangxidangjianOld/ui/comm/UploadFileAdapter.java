/*
 * Renders UploadFileBean rows with an icon chosen from the file name, the name itself and a
 * formatted size. Taps on the name and the delete icon go to the item-child click listener, and
 * the delete icon is shown only when not read-only.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.comm;

import android.widget.ImageView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;
import com.app.jianguyu.jiangxidangjianOld.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class UploadFileAdapter extends BaseQuickAdapter {
    /**
     * Read at bind time only, so a change affects rows bound after it.
     */
    private boolean readOnly;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFile(helper, (UploadFileBean) item);
    }

    public UploadFileAdapter() {
        super(R.layout.olditem_upload_file);
    }

    protected void bindFile(BaseViewHolder helper, UploadFileBean item) {
        ((ImageView) helper.getView(com.gtlm.app.comm.R.id.iv_file)).setImageResource(FileUtils.getFileIconRes(item.getName()));
        // The size is cast to long before formatting, so any fractional part is dropped.
        helper.setText(com.gtlm.app.comm.R.id.tv_file_name, item.getName())
                .setText(R.id.tv_file_size, FileUtils.formatFileSize((long) item.getFileSize()))
                .setVisible(com.gtlm.app.comm.R.id.iv_delete, !readOnly)
                .addOnClickListener(com.gtlm.app.comm.R.id.tv_file_name)
                .addOnClickListener(com.gtlm.app.comm.R.id.iv_delete);
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
