package com.evverio.component.view.photo.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.evverio.component.view.photo.PhotoContents;

/**
 * Adapter of a PhotoContents grid: one ImageView per photo.
 */
public abstract class PhotoContentsBaseAdapter {
    private PhotoContents owner;

    /**
     * Returns convertView when given, else a new ImageView.
     */
    public abstract ImageView createView(ImageView convertView, ViewGroup parent, int position);

    public abstract void bindView(int position, @NonNull ImageView convertView);

    public abstract int getCount();

    public void attach(PhotoContents owner) {
        this.owner = owner;
    }

    /**
     * Rebuilds the grid that shows this adapter.
     */
    public void notifyDataChanged() {
        if (owner != null) {
            owner.notifyDataChanged();
        }
    }
}
