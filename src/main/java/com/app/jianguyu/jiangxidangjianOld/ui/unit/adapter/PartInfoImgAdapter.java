/*
 * Shows ImageFileBean entries as image cells. A cell with a non-empty path is loaded with Glide
 * and center-cropped, and a delete icon can be shown on each cell. The showDelete field is read on
 * every bind, so all cells bound after it changes follow the new value.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.unit.adapter;

import android.widget.ImageView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.other.ImageFileBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PartInfoImgAdapter extends BaseQuickAdapter<ImageFileBean, BaseViewHolder> {

    private boolean showDelete;

    protected PartInfoImgAdapter() {
        super(0);
    }

    @Override protected void convert(BaseViewHolder baseViewHolder, ImageFileBean imageFileBean) {
        bindImage(baseViewHolder, imageFileBean);
    }

    protected void bindImage(BaseViewHolder holder, ImageFileBean imageFileBean) {
        ImageView view = holder.getView(R.id.item_gridView_branch);
        // An empty path skips the Glide load, so any load and image the recycled view still holds
        // are cleared instead.
        if (!"".equals(imageFileBean.getPath())) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(imageFileBean.getPath()).into(view);
        } else {
            Glide.with(mContext).clear(view);
            view.setImageDrawable(null);
        }
        // Visibility is set on every bind so a recycled cell follows the current showDelete. The
        // click listener is registered only while the icon is shown, and those clicks arrive
        // through the base adapter's child-click callback.
        holder.setVisible(R.id.img_delete, showDelete);
        if (showDelete) {
            holder.addOnClickListener(R.id.img_delete);
        }
    }
}
