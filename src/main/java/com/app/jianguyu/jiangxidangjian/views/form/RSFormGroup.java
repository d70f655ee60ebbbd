/*
 * Collects the tagged RSForm views under this LinearLayout into a tag-keyed map, so callers can
 * get, fill, retitle, make clickable and validate forms by tag. The map is filled lazily: each
 * public tag-based method calls ensureCollected first, which walks the view tree once. Forms added
 * to the layout after that first call are not seen. Setters return the group so calls can be
 * chained.
 */
package com.app.jianguyu.jiangxidangjian.views.form;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

/**
 * 表单汇总
 */
public class RSFormGroup extends LinearLayout {

    /**
     * Set after the first walk so ensureCollected scans the tree at most once; calling
     * collectForms directly does not change it.
     */
    private boolean formsLoaded = false;
    private ArrayMap<String, RSForm> forms;

    public RSFormGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.forms = new ArrayMap<>();
    }

    public RSFormGroup(Context context) {
        this(context, null);
    }

    public RSFormGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void ensureCollected() {
        if (!formsLoaded) {
            collectForms(this);
            formsLoaded = true;
        }
    }

    /**
     * Depth-first walk. A matched RSForm is stored and its own children are not searched; any
     * other ViewGroup is searched recursively. Forms whose tag is null or empty are skipped. When
     * two forms share a tag, the one met later replaces the earlier.
     */
    public void collectForms(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof RSForm) {
                RSForm rsForm = (RSForm) childAt;
                if (!TextUtils.isEmpty(rsForm.getFormTag())) {
                    forms.put(rsForm.getFormTag(), rsForm);
                }
            }
            else if (childAt instanceof ViewGroup) {
                collectForms((ViewGroup) childAt);
            }
        }
    }

    public RSForm getForm(String formTag) {
        ensureCollected();
        return forms.get(formTag);
    }

    public RSFormGroup setContent(String formTag, CharSequence content) {
        ensureCollected();
        RSForm rsForm = forms.get(formTag);
        if (rsForm != null) {
            rsForm.setContent(content);
        }
        return this;
    }

    public String getContent(String formTag) {
        ensureCollected();
        RSForm rsForm = forms.get(formTag);
        // Unknown tags give an empty string here, while getForm returns null.
        return rsForm != null ? rsForm.getContent() : "";
    }

    public RSFormGroup setTitle(String formTag, CharSequence title) {
        ensureCollected();
        RSForm rsForm = forms.get(formTag);
        if (rsForm != null) {
            rsForm.setTitle(title);
        }
        return this;
    }

    public void setOnFormClickListener(final OnFormClickListener listener) {
        ensureCollected();
        // A null listener changes nothing, so listeners set earlier stay attached.
        if (listener != null) {
            for (final RSForm form : forms.values()) {
                // 只有类型 1 和 0 的表单可点击
                if (form.getFormType() == 1 || form.getFormType() == 0) {
                    form.setOnClickListener(view -> dispatchClick(listener, form, view));
                }
            }
        }
    }

    private static void dispatchClick(OnFormClickListener listener, RSForm form, View view) {
        // The form's content view must be a TextView, since it is cast before being handed to the
        // listener.
        listener.onClick(form.getFormTag(), form, (TextView) form.getContentView());
    }

    public boolean validate() {
        ensureCollected();
        // Returns false at the first invalid form and true when no forms were collected. Forms are
        // checked in the map's order, not the layout's.
        for (RSForm form : forms.values()) {
            if (!form.isValid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 表单按钮点击监听
     */
    public interface OnFormClickListener {
        void onClick(String formTag, RSForm form, TextView contentView);
    }
}
