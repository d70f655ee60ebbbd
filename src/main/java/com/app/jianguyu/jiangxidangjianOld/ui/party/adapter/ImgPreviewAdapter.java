/*
 * single-layout adapter that treats each item as an image url string and loads it with Glide into
 * the row's iv_img view, using the context given to the constructor.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.app.jianguyu.jiangxidangjian.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ImgPreviewAdapter extends BaseQuickAdapter {

    private Context context;

    public ImgPreviewAdapter(Context context) {
        super(R.layout.olditem_img_preview);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        loadImage(helper, (String) item);
    }

    protected void loadImage(BaseViewHolder helper, String item) {
        Glide.with(context).load(item).into((ImageView) helper.getView(R.id.iv_img));
    }


}
