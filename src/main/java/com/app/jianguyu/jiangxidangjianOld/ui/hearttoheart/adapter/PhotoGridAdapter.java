/*
 * Feeds a post's photo urls to an ImageGridLayout. The grid asks getCount for the number of cells,
 * getImageView for a view per cell, and displayImage to load the url at that position with Glide.
 * setData replaces the list and asks the grid to redraw.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.app.jianguyu.jiangxidangjianOld.ui.circle.adapter.ImageGridAdapter;
import com.bumptech.glide.Glide;
import com.evverio.component.view.photo.ImageGridLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Photos of a post in a PhotoContents grid, loaded from their urls.
 */
public class PhotoGridAdapter extends ImageGridLayout.Adapter {

    private final Context context;
    /**
     * The adapter keeps its own list, so later changes to the caller's list do not show until
     * setData is called.
     */
    private final List<String> photos = new ArrayList<>();

    /**
     * A null list gives an empty grid.
     */
    public PhotoGridAdapter(Context context, List<String> photos) {
        this.context = context;
        if (photos != null) {
            this.photos.addAll(photos);
        }
    }

    /** Replaces the photos (the list is copied) and redraws. */
    public void setData(List<String> photos) {
        this.photos.clear();
        if (photos != null) {
            this.photos.addAll(photos);
        }
        notifyDataSetChanged();
    }

    @Override
    public ImageView getImageView(ImageView convertView, ViewGroup parent, int position) {
        // A reused view keeps its earlier scale type. Only newly made views have center crop set
        // here.
        ImageView iv = convertView;
        if (iv == null) {
            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        return iv;
    }

    @Override
    public void displayImage(int position, @NonNull ImageView imageView) {
        // position must be below getCount(), or the list lookup throws.
        Glide.with(context).load(photos.get(position)).apply(ImageGridAdapter.defaultOptions()).into(imageView);
    }

    @Override
    public int getCount() {
        return photos.size();
    }
}
