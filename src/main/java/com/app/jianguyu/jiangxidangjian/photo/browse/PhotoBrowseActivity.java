/*
 * Shows a list of picture URLs in a pager, one full-screen ImageView per page, with a dot
 * indicator tracking the current page. Every start variant ends in start(Context,
 * PhotoBrowseInfo), which drops a null or unavailable info and passes it as a parcelable extra.
 * initView reads it back and finishes when it is missing or unavailable. The page listener keeps
 * currentPosition in step with the pager, and the save button hands the URL at that position to
 * the presenter, which answers through saveSuc or saveFail.
 */
package com.app.jianguyu.jiangxidangjian.photo.browse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.jianguyu.jiangxidangjian.photo.R;
import com.bumptech.glide.Glide;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.CircleIndicator;
import com.evverio.component.view.viewpager.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图查看：左右滑动浏览，点图片关闭，右上角保存当前图片
 */
public class PhotoBrowseActivity extends BaseActivity<PhotoBrowerPresenter> implements PhotoBrowseContract.SaveView {
    /**
     * Extra key under which the PhotoBrowseInfo travels from start to initView.
     */
    private static final String KEY_INFO = "photoinfo";

    HackyViewPager photoViewpager;
    View blackBackground;
    CircleIndicator dotIndicator;
    private PhotoBrowseInfo browseInfo;
    /**
     * Index of the page on screen; the save button reads the URL at this index.
     */
    private int currentPosition;

    public static void start(Context context, PhotoBrowseInfo info) {
        if (context == null || info == null || !info.isAvailable()) {
            return;
        }
        Intent intent = new Intent(context, PhotoBrowseActivity.class);
        intent.putExtra(KEY_INFO, info);
        // Starting an activity from a non-Activity context needs NEW_TASK, or startActivity
        // throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context, PhotoBrowseInfo info) {
        start(context, info);
    }

    // type: the page's own kind of list (1 from H5); every kind opens the same way
    public static void start(Context context, List<String> urls, int index, int type) {
        start(context, PhotoBrowseInfo.create(urls, index));
    }

    public static void startWithImages(Context context, List<String> urls, int index, int type) {
        start(context, urls, index, type);
    }

    // one picture, opened from its thumbnail
    public static void start(Context context, ImageView thumbnail, String url) {
        // A single URL, with the thumbnail's on-screen rect added only when the thumbnail has a
        // drawable.
        List<String> urls = new ArrayList<>();
        urls.add(url);
        List<Rect> rects = new ArrayList<>();
        Rect rect = getImageRect(thumbnail);
        if (rect != null) {
            rects.add(rect);
        }
        start(context, PhotoBrowseInfo.create(urls, rects, 0));
    }

    /**
     * 图片在屏幕上显示的区域，没有图片时返回 null
     */
    public static Rect getImageRect(ImageView imageView) {
        if (imageView == null || imageView.getDrawable() == null) {
            return null;
        }
        // Example: a visible rect at (0,100) with a matrix translation of 10,20, a scale of 2 and
        // a 100x50 drawable gives left 10, top 120, right 10+100*2=210 and bottom 120+50*2=220.
        Drawable drawable = imageView.getDrawable();
        Rect rect = new Rect();
        imageView.getGlobalVisibleRect(rect);
        Rect bounds = drawable.getBounds();
        float[] values = new float[9];
        Matrix matrix = imageView.getImageMatrix();
        if (matrix != null) {
            matrix.getValues(values);
        }
        // In a 3x3 matrix, indexes 2 and 5 are the x and y translation, and indexes 0 and 4 are
        // the x and y scale.
        rect.left += (int) values[2];
        rect.top += (int) values[5];
        // A zero scale, as in an unfilled values array, counts as 1, so the size is the drawable's
        // own.
        rect.right = (int) (rect.left + bounds.width() * (values[0] == 0 ? 1 : values[0]));
        rect.bottom = (int) (rect.top + bounds.height() * (values[4] == 0 ? 1 : values[4]));
        return rect;
    }

    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.img_bar_right && browseInfo != null) {
            // Both flags go to the presenter as false; the result comes back through saveSuc or
            // saveFail.
            mPresenter.save(browseInfo.getUrls().get(currentPosition), false, false);
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_photo_browse;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        browseInfo = getIntent().getParcelableExtra(KEY_INFO);
        // Returns here so nothing below runs on a missing info.
        if (browseInfo == null || !browseInfo.isAvailable()) {
            finish();
            return;
        }
        currentPosition = browseInfo.getIndex();
        dotIndicator.init(browseInfo.getCount(), currentPosition);
        photoViewpager.setAdapter(new PhotoPagerAdapter());
        photoViewpager.setLocked(browseInfo.getCount() == 1);
        photoViewpager.setCurrentItem(currentPosition);
        photoViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                dotIndicator.setCurrentPosition(position);
            }
        });
    }

    @Override
    public void saveSuc(String filePath, boolean isNetwork, boolean isWeChat) {
        ToastUtils.show(this, "图片已保存到" + filePath);
    }

    @Override
    public void saveFail(boolean isWeChat, boolean isNetwork) {
        ToastUtils.show(this, "图片保存失败");
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return browseInfo.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Tapping any picture closes the viewer.
            imageView.setOnClickListener(v -> finish());
            Glide.with(container.getContext()).load(browseInfo.getUrls().get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The ImageView is both the page view and its key, which isViewFromObject compares by
            // identity.
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
