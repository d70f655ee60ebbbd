/*
 * Finds a Toolbar in a view tree and gives it a white background drawable and one dark colour on
 * its text and icons. applyToolbarTheme(ViewGroup) searches depth-first for the first Toolbar and,
 * if it finds one, hands it to applyToolbarTheme(Toolbar), which sets the background and walks the
 * toolbar's children. Both overloads return whether a toolbar was themed.
 */
package com.app.jianguyu.jiangxidangjian.util;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.app.jianguyu.jiangxidangjian.R;

public class ToolbarUtils {

    public static boolean applyToolbarTheme(ViewGroup rootView, int... ignoreIds) {
        final Toolbar toolbar = findToolbar(rootView, 0);
        if (toolbar != null) {
            applyToolbarTheme(toolbar, ignoreIds);
        }
        return toolbar != null;
    }

    public static boolean applyToolbarTheme(Toolbar toolbar, int... ignoreIds) {
        if (toolbar != null) {
            toolbar.setBackgroundResource(R.drawable.base_white_toolbar_bg);
            tintTextAndIcons(toolbar, ignoreIds);
            return true;
        }
        return false;
    }

    private static void tintTextAndIcons(ViewGroup root, int... ignoreIds) {
        int count = root.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = root.getChildAt(i);
            boolean skip = false;
            // A child whose id is in ignoreIds keeps its colours, and because it is skipped, it is
            // not descended into either.
            if (ignoreIds != null && ignoreIds.length > 0) {
                for (int ignoreId : ignoreIds) {
                    if (child.getId() == ignoreId) {
                        skip = true;
                        break;
                    }
                }

                if (skip) continue;
            }

            // TextView is tested first, so subclasses such as Button get the text colour; only
            // ViewGroups that are neither TextView nor ImageView are searched recursively.
            if (child instanceof TextView) {
                TextView tv = (TextView) child;
                int menuColor = ContextCompat.getColor(root.getContext(), R.color.bp_color_333333);
                tv.setTextColor(menuColor);
            } else if (child instanceof ImageView) {
                ImageView iv = (ImageView) child;
                int iconColor = ContextCompat.getColor(root.getContext(), R.color.bp_color_333333);

                if (iv.getBackground() != null) {
                    // mutate() gives this view its own drawable state, so tinting its background
                    // does not change other views that share the same drawable.
                    iv.getBackground().mutate().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
                }
                iv.setColorFilter(iconColor);

            } else if (child instanceof ViewGroup) {
                tintTextAndIcons((ViewGroup) child);
            }
        }

    }


    private static Toolbar findToolbar(ViewGroup rootView, int depth) {
        int count = rootView.getChildCount();
        depth += 1;
        // Depth-first search in child order: the first Toolbar met wins, Spinner subtrees are not
        // searched, and the result is null when no Toolbar is found.
        for (int i = 0; i < count; i++) {
            View child = rootView.getChildAt(i);
            if (child instanceof Toolbar) {
                return (Toolbar) child;
            } else if (child instanceof ViewGroup && !(child instanceof Spinner)) {
                Toolbar foundToolbar = findToolbar((ViewGroup) child, depth);
                if (foundToolbar != null) {
                    return foundToolbar;
                }
            }
        }
        return null;
    }
}
