/*
 * Feeds a photo viewer from a list of image URLs, loading each page into an ImageView with Glide
 * and one shared set of request options.
 */
package com.app.jianguyu.jiangxidangjian.ui.hearttoheart.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.app.jianguyu.jiangxidangjian.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.evverio.component.view.photo.adapter.PhotoViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhotoListAdapter extends PhotoViewAdapter {
    private Context context;
    private List<String> urls;
    private RequestOptions options;

    /**
     * Copies the given list so later changes to the caller's list do not affect the pages; a null
     * list gives zero pages.
     */
    public PhotoListAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = new ArrayList<>();
        if (urls != null) this.urls.addAll(urls);
        options = defaultOptions();
    }

    @Override
    public ImageView createImageView(ImageView view, ViewGroup parent, int position) {
        // Reuses the view passed back when there is one; only newly created views get centre-crop
        // scaling set here.
        if (view == null) {
            view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        return view;
    }

    @Override
    public void displayImage(int position, @NonNull ImageView view) {
        String url = urls.get(position);
        Glide.with(context).load(url).apply(options).into(view);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    /**
     * Replaces the contents in place and then notifies, so the viewer reads the new size through
     * getCount.
     */
    public void replaceUrls(List<String> urls) {
        this.urls.clear();
        this.urls.addAll(urls);
        notifyDataSetChanged();
    }

    /**
     * Placeholder and error use the same drawable; being static, other code can build the same
     * options.
     */
    public static RequestOptions defaultOptions() {
        return new RequestOptions().placeholder(R.drawable.ic_img_default)
                .error(R.drawable.ic_img_default)
                .centerCrop()
                .priority(Priority.HIGH);
    }
}
