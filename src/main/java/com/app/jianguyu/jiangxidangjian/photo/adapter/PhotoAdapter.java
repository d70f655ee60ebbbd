/*
 * Feeds a photo grid with image views and Glide loads, working from its own copy of a URL list.
 * bindView loads each URL center-cropped with the shared options. When the element type is 9 and
 * there is exactly one image, it goes to showImage instead, which loads a bitmap into a custom
 * target that resizes the view. Those targets are kept per view in pendingTargets so a later bind
 * of the same view can clear them.
 */
package com.app.jianguyu.jiangxidangjian.photo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.app.jianguyu.jiangxidangjian.photo.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evverio.component.view.photo.adapter.PhotoContentsBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoAdapter extends PhotoContentsBaseAdapter {
    private List<String> images;
    private Context context;
    private int elementType;
    private RequestOptions options;
    /**
     * Maps a recycled view to the custom target last started on it; an entry is only removed when
     * that view is bound again.
     */
    private final Map<ImageView, SimpleTarget> pendingTargets = new HashMap<>();

    public PhotoAdapter(Context context, List<String> images, int elementType) {
        this.context = context;
        // The list is copied, so later edits to the caller's list don't show until updateData is
        // called; a null list gives an empty grid.
        this.images = new ArrayList<>();
        if (images != null) {
            this.images.addAll(images);
        }
        this.elementType = elementType;
        options = defaultOptions();
    }

    @Override
    public ImageView createView(ImageView convertView, ViewGroup parent, int viewType) {
        // A recycled view comes back as it is, keeping any bounds and scale type that an earlier
        // showImage set.
        if (convertView == null) {
            convertView = new ImageView(context);
            convertView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public void bindView(int pos, @NonNull ImageView convertView) {
        String url = images.get(pos);
        // a single-image load still running for this view must not land on the new binding
        Glide.with(context).clear(pendingTargets.remove(convertView));
        // a lone image of element type 9 is sized to its own aspect ratio
        if (elementType == 9 && getCount() == 1) {
            showImage(convertView, url);
        } else {
            Glide.with(context).load(url).apply(options).into(convertView);
        }
    }

    private void showImage(@NonNull final ImageView convertView, String url) {
        convertView.setAdjustViewBounds(true);
        convertView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The default drawable covers the view until the bitmap arrives, hiding whatever the
        // recycled view showed before.
        convertView.setImageResource(R.drawable.ic_img_default);
        SimpleTarget target = new SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, Transition transition) {
                applyBitmap(((Bitmap) resource), transition);
            }

            public void applyBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
                int imageWidth = resource.getHeight();
                int imageHeight = resource.getWidth();
                ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                if (imageWidth > imageHeight) {
                    layoutParams.width = convertView.getMinimumWidth();
                    layoutParams.height = layoutParams.width * imageWidth / imageHeight;
                } else {
                    layoutParams.height = convertView.getMinimumHeight();
                    layoutParams.width = layoutParams.height * imageHeight / imageWidth;
                }
                convertView.setLayoutParams(layoutParams);
                convertView.setImageBitmap(resource);
            }
        };
        // The target is registered before the load starts, so a rebind can clear it while it is
        // still in flight.
        pendingTargets.put(convertView, target);
        Glide.with(context).asBitmap().load(url).apply(defaultOptions()).into(target);
    }

    public void updateData(List<String> images, int elementType) {
        this.elementType = elementType;
        this.images.clear();
        // Unlike the constructor, this has no null check, so the list must be non-null.
        this.images.addAll(images);
        // Both the type and the list are set before the notification, so the rebind sees the new
        // single-image rule.
        notifyDataChanged();
    }

    public static RequestOptions defaultOptions() {
        // Each call builds a new object: the default drawable as placeholder and on error, center
        // crop, and high priority.
        return new RequestOptions()
                .placeholder(R.drawable.ic_img_default)
                .centerCrop()
                .error(R.drawable.ic_img_default)
                .priority(Priority.HIGH);
    }
}
