/*
 * Builds, entirely in code, a vertical stack of a hidden item column above one main button, and
 * rebuilds the item views from the inner Builder's settings. Builder is a non-static inner class,
 * so its setters reach the menu directly. setMainIcon and setItemIcons redraw at once, while the
 * open state and the column's visibility change only through toggle. Item taps close the column
 * first, then call whichever listener is stored at that moment.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A floating menu button: tapping it opens a column of item icons above it, tapping again closes
 * them. Each item view has its icon resource as id, and a tap on an item closes the menu and
 * reports the view and its position.
 */
public class SatelliteMenu extends LinearLayout {

    public interface MenuItemClickListener {
        void onMenuItemClick(View view, int index);
    }

    /**
     * One builder per menu; getmBuilder returns this same instance every time.
     */
    private final Builder mBuilder = new Builder();
    private final LinearLayout itemLayout;
    private final ImageView menuView;
    private boolean open;

    public SatelliteMenu(Context context) {
        this(context, null);
    }

    public SatelliteMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(VERTICAL);
        itemLayout.setVisibility(GONE);
        // Added before the main button, so in the vertical layout the items appear above it.
        addView(itemLayout);
        menuView = new ImageView(context);
        menuView.setOnClickListener(v -> toggle());
        addView(menuView);
    }

    public Builder getmBuilder() {
        return mBuilder;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Flips the open flag and the column's visibility together. rebuild touches neither, so a
     * rebuild while open keeps the column shown.
     */
    public void toggle() {
        open = !open;
        itemLayout.setVisibility(open ? VISIBLE : GONE);
    }

    private void rebuild() {
        // An icon of 0 means none was set, and the main button then keeps its current image.
        if (mBuilder.menuIcon != 0) menuView.setImageResource(mBuilder.menuIcon);
        // All item views are dropped and recreated, so a new icon list fully replaces the old one.
        itemLayout.removeAllViews();
        for (int i = 0; i < mBuilder.itemIcons.size(); i++) {
            final int position = i;
            ImageView item = new ImageView(getContext());
            // The icon resource doubles as the view id, so two equal icons give two views with the
            // same id.
            item.setId(mBuilder.itemIcons.get(i));
            item.setImageResource(mBuilder.itemIcons.get(i));
            item.setOnClickListener(v -> {
                toggle();
                // The listener is read at tap time, so one set after build still applies. position
                // is the icon's index in the list.
                if (mBuilder.listener != null) mBuilder.listener.onMenuItemClick(v, position);
            });
            itemLayout.addView(item);
        }
    }

    public class Builder {
        private int menuIcon;
        private List<Integer> itemIcons = new ArrayList<>();
        private MenuItemClickListener listener;

        public Builder setMainIcon(int menuIcon) {
            this.menuIcon = menuIcon;
            rebuild();
            return this;
        }

        public Builder setItemIcons(List<Integer> itemIcons) {
            // Stores the caller's list object itself. It must not be null, because rebuild reads
            // its size.
            this.itemIcons = itemIcons;
            rebuild();
            return this;
        }

        public Builder setOnMenuItemClickListener(MenuItemClickListener listener) {
            this.listener = listener;
            // Does not rebuild, since item views look up the listener only when tapped.
            return this;
        }

        public SatelliteMenu build() {
            rebuild();
            return SatelliteMenu.this;
        }
    }
}
