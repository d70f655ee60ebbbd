/*
 * Supplies DialogPlus content by placing a given view inside the dialog_view layout, with header
 * and footer containers around it and key events forwarded to a listener that DialogPlus sets when
 * showing. createView must run before addHeaderView or addFooterView, since it finds those
 * containers, and before getView when a custom layout replaces the view.
 */
package com.evverio.component.view.dialogplus;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;

import com.evverio.component.R;

/**
 * View Holder
 */
public class ViewDialogHolder implements DialogHolder {

    private View contentView;
    /**
     * -1 means the view passed to the constructor is used.
     */
    private int customLayoutRes = -1;
    private int backgroundRes;

    private OnKeyListener keyListener;
    private ViewGroup headerContainer;
    private ViewGroup footerContainer;

    public ViewDialogHolder(View view) {
        this.contentView = view;
    }

    @Override
    public void addHeaderView(View view) {
        if (view == null) {
            return;
        }
        // headerContainer stays null until createView has run.
        headerContainer.addView(view);
    }

    @Override
    public void addFooterView(View view) {
        if (view == null) {
            return;
        }
        footerContainer.addView(view);
    }

    @Override
    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.dialog_view, parent, false);
        ViewGroup viewContainer = (ViewGroup) view.findViewById(R.id.view_container);
        // Uses the value from setBackgroundRes, so that call has to come first.
        viewContainer.setBackgroundResource(backgroundRes);
        //转发按键监听
        viewContainer.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyListener == null) {
                    // A key event arriving before setOnKeyListener throws here; DialogPlus sets
                    // the listener in showView.
                    throw new NullPointerException("keyListener should not be null");
                }
                return keyListener.onKey(v, keyCode, event);
            }
        });
        //增加自定义的View
        addCustomView(inflater, parent, viewContainer);
        //获取上下两个View容器
        headerContainer = (ViewGroup) view.findViewById(R.id.header_container);
        footerContainer = (ViewGroup) view.findViewById(R.id.footer_container);
        return view;
    }

    /**
     * 添加自定义View
     */
    private void addCustomView(LayoutInflater inflater, ViewGroup parent, ViewGroup viewContainer) {
        if (customLayoutRes != -1) {
            contentView = inflater.inflate(customLayoutRes, parent, false);
        } else { //可能已经设置好View了
            // A view attached elsewhere is removed first, since addView fails for a child that
            // already has a parent.
            ViewGroup contentParent = (ViewGroup) contentView.getParent();
            if (contentParent != null) {
                contentParent.removeView(contentView);
            }
        }
        viewContainer.addView(contentView);
    }

    @Override
    public void setOnKeyListener(OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public View getView() {
        return contentView;
    }
}
