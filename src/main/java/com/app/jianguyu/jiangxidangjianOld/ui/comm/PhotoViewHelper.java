/*
 * Shows a list of image paths in a PhotoContents grid through an ImageGridAdapter. A tap opens
 * PhotoBrowseActivity at the tapped image, passing the grid's drawable bounds.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.comm;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.app.jianguyu.jiangxidangjianOld.bean.cricle.PhotoBrowseInfo;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.adapter.ImageGridAdapter;
import com.evverio.component.view.photo.PhotoContents;

import java.util.List;

/**
 * 浏览图片
 */
public class PhotoViewHelper {

    /**
     * 展示照片
     */
    public static void showPhotos(final Context context, PhotoContents contents, final List<String> imgs, int position) {
        contents.setElementType(position);
        // An adapter already attached is updated in place with the new images and position instead
        // of being replaced.
        if (contents.getAdapter() == null) {
            contents.setAdapter(new ImageGridAdapter(contents.getContext(), imgs, position));
        } else {
            ((ImageGridAdapter) contents.getAdapter()).setImages(imgs, position);
        }
        contents.setmOnItemClickListener((ImageView imageView, int index) -> browsePhoto(imgs, contents, context, imageView, index));
    }

    private static void browsePhoto(List imgs, PhotoContents contents, Context context, ImageView imageView,
                                    int index) {
        // The context is cast to Activity, so showPhotos must be given an Activity context.
        PhotoBrowseInfo browseInfo = PhotoBrowseInfo.create(imgs, contents.getContentViewsDrawableRects(), index);
        PhotoBrowseActivity.startWithInfo((Activity) context, browseInfo);
    }
}
