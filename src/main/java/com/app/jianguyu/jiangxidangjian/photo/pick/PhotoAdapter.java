/*
 * Binds grid cells for a list of image paths, where the string "-1" stands for the add-photo tile.
 * Remote urls starting with "http" and local file paths are both loaded through Glide with centre
 * crop and a default image on placeholder and error. The delete icon shows only on real photos,
 * and only while the flag is on.
 */
package com.app.jianguyu.jiangxidangjian.photo.pick;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.photo.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter {

  private boolean showDeleteButton;
  private RequestOptions options;

  @Override
  protected void convert(BaseViewHolder helper, Object item) {
    bindItem(helper, (String) item);
  }

  public PhotoAdapter(@Nullable List<String> data, boolean showDeleteButton) {
    super(R.layout.item_photo, data);
    this.showDeleteButton = showDeleteButton;
    options = new RequestOptions()
        .centerCrop()
        .priority(Priority.HIGH)
        .placeholder(R.drawable.ic_img_default)
        .error(R.drawable.ic_img_default)
        .dontAnimate();

  }

  protected void bindItem(BaseViewHolder holder, String url) {
    ImageView imageView = (ImageView) holder.getView(R.id.img_take_photo);
    // The delete click is registered on every cell; PhotoPicker checks the view id to handle it.
    holder.addOnClickListener(R.id.img_delete);
    if ("-1".equals(url)) {
      // Clears any Glide load left on this recycled view, so that load cannot later overwrite the
      // add icon.
      Glide.with(mContext).clear(imageView);
      imageView.setImageResource(R.drawable.ic_photo_add);
      imageView.setScaleType(ImageView.ScaleType.CENTER);
      // The add tile never shows a delete icon, whatever the flag says.
      holder.getView(R.id.img_delete).setVisibility(View.INVISIBLE);
    } else {
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      if (url.startsWith("http")) {
        Glide.with(mContext).load(url).apply(options).into(imageView);
      } else {
        // Any other string is treated as a local file path.
        Glide.with(mContext).load(new File(url)).apply(options).into(imageView);
      }
      holder.getView(R.id.img_delete).setVisibility(showDeleteButton ? View.VISIBLE : View.INVISIBLE);
    }
  }

  public void setShowDeleteButton(boolean showDeleteButton) {
    this.showDeleteButton = showDeleteButton;
    // notifyDataSetChanged rebinds every cell so the new flag reaches the visible delete icons.
    notifyDataSetChanged();
  }
}
