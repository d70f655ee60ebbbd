/*
 * Supplies image views to an ImageGridLayout and loads URLs into them. getImageView reuses the
 * given view or builds a center-cropped one, and displayImage then loads the URL at that position.
 * A lone image when maxCount is 9 goes through loadImage, which sizes the view to the bitmap's
 * aspect ratio; every other case uses the shared center-crop options. pendingTargets links each
 * view to its running single-image load so a rebind can cancel it.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.app.jianguyu.jiangxidangjian.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evverio.component.view.photo.ImageGridLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends ImageGridLayout.Adapter {

    private Context context;

    private List<String> images;

    private int maxCount;

    private RequestOptions options;

    /**
     * Maps a view to the single-image Bitmap target still loading into it, so a rebind can cancel
     * that load before starting another.
     */
    private final Map<ImageView, SimpleTarget<Bitmap>> pendingTargets = new HashMap<>();

    public ImageGridAdapter(Context context, List<String> images, int maxCount) {
        this.context = context;
        // A private copy, so later changes to the caller's list do not reach the grid; a null list
        // gives an empty grid.
        this.images = new ArrayList<>();
        if (images != null) {
            this.images.addAll(images);
        }
        this.maxCount = maxCount;
        options = defaultOptions();
    }

    @Override
    public ImageView getImageView(ImageView convertView, ViewGroup parent, int position) {
        ImageView iv = convertView;
        if (iv == null) {
            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        return iv;
    }

    @Override
    public void displayImage(int position, @NonNull ImageView imageView) {
        String image = images.get(position);
        // a single-image load still running for this view must not land on the new binding
        Glide.with(context).clear(pendingTargets.remove(imageView));
        // Only one image with maxCount 9 gets the aspect-sized load. For example, two images, or
        // one image with maxCount 4, use the shared center-crop options.
        if (maxCount == 9 && getCount() == 1){
            loadImage(imageView,image);
        }else{
            Glide.with(context)
                    .load(image)
                    .apply(options)
                    .into(imageView);
        }
    }

    private void loadImage(@NonNull ImageView imageView, String url){
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.drawable.oldbg_avatar_default);
        // Sizes the view from the bitmap. A portrait bitmap keeps the view's minimum width and
        // scales the height; otherwise the minimum height is kept. Example: a 400 by 800 bitmap
        // with minimum width 200 gives a 200 by 400 view.
        SimpleTarget<Bitmap> bitmapSimpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition){
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                if(height > width){
                    layoutParams.width = imageView.getMinimumWidth();
                    layoutParams.height = layoutParams.width * height / width;
                }else{
                    layoutParams.height = imageView.getMinimumHeight();
                    layoutParams.width = layoutParams.height * width / height;
                }
                imageView.setLayoutParams(layoutParams);
                imageView.setImageBitmap(bitmap);
            }
        };
        // Recorded before the load starts so displayImage can clear it if the view is rebound
        // first.
        pendingTargets.put(imageView, bitmapSimpleTarget);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(defaultOptions())
                .into(bitmapSimpleTarget);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    /**
     * Replaces the content and the limit together, then redraws; images must not be null, since
     * addAll reads it directly.
     */
    public void setImages(List<String> images, int count) {
        maxCount = count;
        this.images.clear();
        this.images.addAll(images);
        notifyDataSetChanged();
    }

    public static RequestOptions defaultOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.oldbg_avatar_default)
                .centerCrop()
                .error(R.drawable.oldbg_avatar_default)
                .priority(Priority.HIGH);
    }

}
