/*
 * Binds the photo grid cells. Each String item is either a photo source or the "-1" marker, and
 * every cell is a third of the screen width less a 30dp gap. Photos load through Glide with
 * center-crop and a visible delete button. The marker shows a centred add icon with the delete
 * button hidden.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.comm;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;

import java.io.File;
import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter {
    /**
     * Cell width in pixels. 0 means not yet measured, so the first bind computes it and later
     * binds reuse it.
     */
    private int itemWidth = 0;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPhoto(helper, (String) item);
    }

    public PhotoAdapter(@Nullable List data) {
        super(R.layout.olditem_photo, data);
    }

    protected void bindPhoto(BaseViewHolder helper, String item) {
        ImageView photoView = helper.getView(R.id.img_take_photo);
        helper.addOnClickListener(R.id.img_delete);
        ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
        if (itemWidth == 0) {
            Point screenSize = DensityUtils.getScreenSize(ContextUtils.getActivity(mContext));
            int horizontalGap = DensityUtils.dp2px(mContext, 30.0F);
            // For example, a 1080px-wide screen at density 3 gives 30dp = 90px, so each cell is
            // (1080 - 90) / 3 = 330px.
            itemWidth = (screenSize.x - horizontalGap) / 3;
        }
        params.width = itemWidth;
        helper.itemView.setLayoutParams(params);

        // "-1" marks the trailing "add" item
        if ("-1".equals(item)) {
            // A recycled view may still have a photo request pending, and clearing it stops that
            // load from replacing the add icon.
            Glide.with(mContext).clear(photoView);
            photoView.setImageResource(R.drawable.old_ic_add);
            photoView.setScaleType(ImageView.ScaleType.CENTER);
            helper.getView(R.id.img_delete).setVisibility(View.INVISIBLE);

        } else {
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Items starting with "http" are loaded as URLs, and anything else is taken as a local
            // file path.
            if (item.startsWith("http")) {
                Glide.with(mContext).load(item).into(photoView);
            } else {
                Glide.with(mContext).load(new File(item)).into(photoView);
            }
            helper.getView(R.id.img_delete).setVisibility(View.VISIBLE);
        }
    }
}
