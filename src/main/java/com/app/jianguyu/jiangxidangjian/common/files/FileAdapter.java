/*
 * Binds FileBean items to the item_file_party row: the name, an icon chosen from the name's file
 * extension, and a delete button. Clicks on that button go to the adapter's child click listener,
 * and the button is shown only in edit mode.
 */
package com.app.jianguyu.jiangxidangjian.common.files;

import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.photo.R;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class FileAdapter extends BaseQuickAdapter<FileBean,BaseViewHolder> {


    /**
     * Changed through setEditable, which redraws every row so all delete buttons appear or hide at
     * once.
     */
    private boolean editable;
    public FileAdapter() {
        super(R.layout.item_file_party, new ArrayList<>());

    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        bindFileItem(helper,item);
    }

    protected void bindFileItem(BaseViewHolder holder, FileBean item) {
        holder.setText(R.id.tv_file_name, item.getName())
                .setVisible(R.id.iv_delete,editable)
                .addOnClickListener(R.id.iv_delete)
                .setImageResource(R.id.iv_file, FileUtils.getFileIcon(FileUtils.getFileExtension(item.getName())));
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }
}
