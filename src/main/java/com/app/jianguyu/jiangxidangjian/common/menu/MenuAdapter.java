/*
 * Provides a grid adapter for MenuBean items that wires itself to a RecyclerView on construction.
 * It sets visibility, a GridLayoutManager and itself as the adapter, so creating it is enough to
 * show a menu. Taps open the item's URL through MenuRouter. Subclasses supply convert, and
 * loadIcon picks an icon source for each item.
 */
package com.app.jianguyu.jiangxidangjian.common.menu;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.bean.party.MenuBean;
import com.app.jianguyu.jiangxidangjian.presenter.AppMenuPresenter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.utils.ContextUtils;

import java.util.List;

/**
 * 菜单
 */
public abstract class MenuAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {


    public MenuAdapter(RecyclerView recyclerView, int layoutId, @Nullable List<MenuBean> data, int columnCount, boolean isNewPage) {
        // The span count is 1 when the data is empty, and columnCount when one is given. Otherwise it
        // equals the item count, so all items share one row. With 4 items and columnCount 0 the
        // grid has 4 spans.
        this(ContextUtils.isEmpty(data) ? 1 : columnCount != 0 ? columnCount : data.size(), layoutId, recyclerView, data, isNewPage);
    }

    /**
     * A null or empty list hides the RecyclerView, and any other list shows it.
     */
    public MenuAdapter(int spanCount, int layoutId, RecyclerView recyclerView, @Nullable List<MenuBean> data, boolean isNewPage) {
        super(layoutId, data);
        recyclerView.setVisibility(ContextUtils.isEmpty(data) ? View.GONE : View.VISIBLE);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
        recyclerView.setAdapter(this);
        setOnItemClickListener((adapter, view, position) -> onItemClick(isNewPage, adapter, view, position));
    }

    /**
     * A position with no item is ignored. Otherwise the menu URL is opened with an empty title.
     */
    private void onItemClick(boolean isNewPage, BaseQuickAdapter adapter, View view, int position) {
        MenuBean menuBean = getItem(position);
        if (menuBean == null) {
            return;
        }
        MenuRouter.openMenu(mContext, "", menuBean.getUrl(), isNewPage);
    }

    /**
     * An http(s) icon is loaded with Glide, and any other non-empty icon is decoded by
     * stringToBitmap and set only if decoding returns a bitmap. With no icon, a resource is looked
     * up by URL. A result of 0 leaves the ImageView unchanged.
     */
    public void loadIcon(ImageView imageView, MenuBean menuBean) {
        if (!TextUtils.isEmpty(menuBean.getIcon())) {
            if (menuBean.getIcon().startsWith("http://")||menuBean.getIcon().startsWith("https://")) {
                Glide.with(imageView).load(menuBean.getIcon()).into(imageView);
            } else {
                Bitmap bitmap = AppMenuPresenter.stringToBitmap(menuBean.getIcon());
                if (bitmap != null)
                    imageView.setImageBitmap(bitmap);
            }
        } else {
            int res = MenuRouter.getMenuIconRes(menuBean.getUrl());
            if (res != 0) {
                imageView.setImageResource(res);
            }
        }
    }
}
