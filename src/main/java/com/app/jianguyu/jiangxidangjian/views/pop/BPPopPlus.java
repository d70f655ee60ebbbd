/*
 * Builds a popup menu from Items, each shown as a TextView row with an optional left icon and with
 * divider lines between rows. The gravity value picks the background, and the layout is wrapped in
 * a BasePopWindow. createItem and create are the entry points; the constructor is private. A row
 * click goes through notifyItemClick to the OnItemClickListener with the item and its index.
 * showAt and dismiss pass through to the window.
 */
package com.app.jianguyu.jiangxidangjian.views.pop;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gtlm.app.comm.R;
import com.evverio.component.utils.DensityUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collection;

/**
 * 通用弹窗
 */
public class BPPopPlus<T> {

    BasePopWindow popup;
    @Gravity
    private int gravity;
    /**
     * 内边距
     */
    int padding;

    private OnItemClickListener<T> listener;

    /**
     * An iconRes of 0 means no icon, as the constructor checks.
     */
    public static <T> Item<T> createItem(T value, String text) {
        return createItem(value, text, 0);
    }

    public static <T> Item<T> createItem(T value, String text, int iconRes) {
        Item<T> item = new Item<>();
        item.value = value;
        item.text = text;
        item.iconRes = iconRes;
        return item;
    }

    public static <T> BPPopPlus create(Activity activity, @Gravity int gravity, Collection<Item<T>> items, OnItemClickListener<T> listener) {
        // Converts the collection to an array in its iteration order, which sets each item's
        // position, and passes no dismiss listener. The return type is the raw BPPopPlus.
        return create(activity, gravity, null, listener, items.toArray(new Item[0]));
    }

    public static <T> BPPopPlus<T> create(Activity activity, @Gravity int gravity, PopupWindow.OnDismissListener onDismissListener, OnItemClickListener<T> listener, Item<T>... items) {
        return new BPPopPlus<>(activity, gravity, onDismissListener, listener, items);
    }

    private BPPopPlus(Activity activity, @Gravity int gravity, PopupWindow.OnDismissListener onDismissListener, OnItemClickListener<T> listener, Item<T>... items) {
        this.listener = listener;
        this.gravity = gravity;
        // 内容
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        LinearLayout contentView = (LinearLayout) inflater.inflate(R.layout.pop_bp_plus,
                null);
        // At density 3, 10dp is 30px: rows get 42px at the sides (1.4x) and 30px above and below,
        // and icons sit 21px (0.7x) from the text.
        padding = DensityUtils.dpToPx(activity, 10);
        for (int i = 0; i < items.length; i++) {
            final Item<T> item = items[i];
            TextView textView = new TextView(activity);
            textView.setTextSize(14);
            textView.setText(item.text);
            textView.setTextColor(activity.getResources().getColor(R.color.bp_color_333333));
            textView.setPadding((int) (padding * 1.4), padding, (int) (padding * 1.4), padding);
            if (item.iconRes != 0) {
                textView.setCompoundDrawablePadding((int) (padding * 0.7));
                Drawable drawable = activity.getResources().getDrawable(item.iconRes);
                // Bounds are set here because setCompoundDrawables, unlike the intrinsic-bounds
                // variant, draws only within a drawable's existing bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
            }
            // Without a listener, the rows are not clickable.
            if (this.listener != null) {
                final int finalI = i;
                textView.setOnClickListener(view -> notifyItemClick(item, finalI, view));
            }
            contentView.addView(textView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            // A divider goes after every row but the last, so n items produce n − 1 one-pixel
            // lines.
            if (i != items.length - 1) {
                // 非最后一项，下面加水平线
                View lineView = new View(activity);
                lineView.setBackgroundColor(activity.getResources().getColor(R.color.bp_color_e5e5e5));
                contentView.addView(lineView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }

        }
        // 设置背景
        switch (gravity) {
            case 0:
                contentView.setBackgroundResource(R.drawable.more_report_window_right);
                break;
            case 1:
                contentView.setBackgroundResource(R.drawable.more_report_window_left);
                break;
            case 2:
                contentView.setBackgroundResource(R.drawable.more_report_window_center);
                break;
        }
        popup = new BasePopWindow(activity, contentView, -2, -2);
        if (onDismissListener != null) {
            popup.setOnDismissListener(onDismissListener);
        }
    }

    private void notifyItemClick(Item<T> item, int position, View parent) {
        // parent is the clicked row's TextView, and position is its index in the items array.
        listener.onItemClick(this, item, parent, position);
    }

    public void showAt(View view, int offsetX, int offsetY) {
        if (popup != null) {
            popup.toggle(view, offsetX, offsetY);
        }
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Gravity {
    }

    public static class Item<T> {
        public T value;
        public String text;
        public int iconRes;
    }

    public interface OnItemClickListener<T> {
        /**
         * 弹窗中的按钮被点击
         */
        void onItemClick(BPPopPlus<T> pop, Item<T> item, View parent, int position);
    }

}
