/*
 * Binds a URL list to a PhotoContents grid and opens a full-screen browser when an item is tapped.
 * show reuses the grid's existing adapter, which must then be a PhotoAdapter. It also rebinds the
 * click listener on each call, so taps use the latest list.
 */
package com.app.jianguyu.jiangxidangjian.photo.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseInfo;
import com.evverio.component.view.photo.PhotoContents;

import java.util.List;

public class PhotoDisplayHelper {
    public static void show(Context context, PhotoContents photoContents, List<String> list, int elementType) {
        photoContents.setElementType(elementType);
        if (photoContents.getAdapter() == null) {
            photoContents.setAdapter(new PhotoAdapter(photoContents.getContext(), list, elementType));
        } else {
            ((PhotoAdapter) photoContents.getAdapter()).updateData(list, elementType);
        }

        photoContents.setmOnItemClickListener((imageView, postion) -> openBrowser(list, photoContents, context, imageView, postion));
    }


    private static void openBrowser(List list, PhotoContents photoContents, Context context, ImageView imageView, int postion) {
        // The browse info combines the list, the grid's drawable rects and the tapped position.
        PhotoBrowseInfo photoBrowseInfo = PhotoBrowseInfo.create(list, photoContents.getContentViewsDrawableRects(), postion);
        // The context given to show must be an Activity, or this cast throws.
        PhotoBrowseActivity.start(((Activity) context), photoBrowseInfo);
    }
}
