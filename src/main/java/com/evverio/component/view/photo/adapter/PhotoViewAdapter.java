/*
 * Concrete hooks for PhotoContentsBaseAdapter under other names: createView passes straight
 * through to createImageView, bindView to displayImage, and notifyDataSetChanged to
 * notifyDataChanged, which rebuilds the attached grid or does nothing before attach.
 */
package com.evverio.component.view.photo.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * PhotoContents adapter in create/display form.
 */
public abstract class PhotoViewAdapter extends PhotoContentsBaseAdapter {

    public abstract ImageView createImageView(ImageView view, ViewGroup parent, int position);

    public abstract void displayImage(int position, @NonNull ImageView view);

    @Override
    public ImageView createView(ImageView convertView, ViewGroup parent, int position) {
        return createImageView(convertView, parent, position);
    }

    @Override
    public void bindView(int position, @NonNull ImageView convertView) {
        displayImage(position, convertView);
    }

    public void notifyDataSetChanged() {
        notifyDataChanged();
    }
}
