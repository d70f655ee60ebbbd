/*
 * Wraps PhotoContentsBaseAdapter in a nested Adapter whose hooks stand in for the base ones:
 * createView passes the convert view straight to getImageView, and bindView passes the position
 * and view to displayImage; the outer class only holds this Adapter.
 */
package com.evverio.component.view.photo;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.evverio.component.view.photo.adapter.PhotoContentsBaseAdapter;

/**
 * Grid of images; its Adapter feeds a PhotoContents.
 */
public class ImageGridLayout {

    public abstract static class Adapter extends PhotoContentsBaseAdapter {

        public abstract ImageView getImageView(ImageView convertView, ViewGroup parent, int position);

        public abstract void displayImage(int position, @NonNull ImageView imageView);

        @Override
        public ImageView createView(ImageView convertView, ViewGroup parent, int position) {
            return getImageView(convertView, parent, position);
        }

        @Override
        public void bindView(int position, @NonNull ImageView convertView) {
            displayImage(position, convertView);
        }

        /**
         * Same call as notifyDataChanged, so it rebuilds the attached grid and does nothing before
         * the adapter is attached.
         */
        public void notifyDataSetChanged() {
            notifyDataChanged();
        }
    }
}
