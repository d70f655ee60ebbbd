/*
 * Fills a map marker with a layout chosen by a level value, a type code and a count. Levels below
 * 3 show a count with a type icon: levels 1 and 2 add an address on a rounded background tinted by
 * type, while level 0 and below switch between single-item and multi-item images. Level 3 shows
 * the address in place of the count, and levels above 3 use a selected layout with only images.
 * Each call inflates a new layout into this view, so rendering twice adds a second set of
 * children.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.round.RoundConstraintLayout;

public class ClusterView extends ConstraintLayout {
    /**
     * Only the context constructor exists, so the view can only be created in code and not from
     * XML.
     */
    public ClusterView(Context context) {
        super(context);
    }

    /**
     * level chooses the layout. type 0, 1 and 2 pick matching colours and images; any other type
     * keeps the layout's defaults and adds no count icon. count is read only at levels below 3,
     * and address only at levels 1 to 3.
     */
    public void renderCluster(int level, int type, int count, String address) {
        if (level < 3) {
            TextView tvNum;
            if (level > 0) {
                // Inflating with this as the root attaches the layout and returns this view, so
                // the lookups below search the newly added children.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.olditem_map_cluster_with_address, this);
                TextView tvAddress = view.findViewById(R.id.tv_address);
                tvNum = view.findViewById(R.id.tv_num);
                // Counts up to 9999 are shown in full; 10000 and above show a fixed string
                // resource instead.
                if (count < 10000) {
                    tvNum.setText(String.valueOf(count));
                } else {
                    tvNum.setText(R.string.num_more_than_10000);
                }
                RoundConstraintLayout rcl = view.findViewById(R.id.rcl);
                tvAddress.setText(address);
                // Only the rounded container's background colour depends on type here. The count
                // icon is set in the shared switch further down.
                switch (type) {
                    case 0:
                        rcl.getDelegate().setBackgroundColor(Color.parseColor("#FD4C4C"));
                        break;
                    case 1:
                        rcl.getDelegate().setBackgroundColor(Color.parseColor("#4C8FFD"));
                        break;
                    case 2:
                        rcl.getDelegate().setBackgroundColor(Color.parseColor("#FD824C"));
                        break;
                }
            } else {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.olditem_map_cluster, this);
                ImageView ivIcon = view.findViewById(R.id.iv_bg);
                tvNum = view.findViewById(R.id.tv_num);
                // A count of 1 or less leaves the layout's own text in place. Counts from 2 to 99
                // show the number, and 100 or more show a fixed string resource.
                if (count > 1) {
                    if (count < 100) {
                        tvNum.setText(String.valueOf(count));
                    } else {
                        tvNum.setText(R.string.num_more_than_100);
                    }
                }
                switch (type) {
                    case 0:
                        if (count > 1) {
                            ivIcon.setImageResource(R.drawable.old_ic_item_map_red_b);
                        } else {
                            // With no number shown for a single item, the gap between the icon and
                            // the text is set to zero.
                            tvNum.setCompoundDrawablePadding(0);
                            ivIcon.setImageResource(R.drawable.old_ic_item_map_red_a);
                        }
                        break;
                    case 1:
                        if (count > 1) {
                            ivIcon.setImageResource(R.drawable.old_ic_item_map_blue_b);
                        } else {
                            tvNum.setCompoundDrawablePadding(0);
                            ivIcon.setImageResource(R.drawable.old_ic_item_map_blue_a);
                        }
                        break;
                    case 2:
                        if (count > 1) {
                            ivIcon.setImageResource(R.drawable.old_ic_item_map_orange_b);
                        } else {
                            tvNum.setCompoundDrawablePadding(0);
                            ivIcon.setImageResource(R.drawable.old_ic_item_map_orange_a);
                        }
                        break;
                }
            }
            // Shared by all levels below 3: puts a type icon to the left of the count text.
            switch (type) {
                case 0:
                    Drawable drawable0 = getResources().getDrawable(R.drawable.oldmap_party_mini);
                    // setCompoundDrawables draws a drawable within the bounds already set on it.
                    // The bounds are therefore set to its minimum size first; otherwise the icon
                    // would have zero size.
                    drawable0.setBounds(0, 0, drawable0.getMinimumWidth(), drawable0.getMinimumHeight());
                    tvNum.setCompoundDrawables(drawable0, null, null, null);
                    break;
                case 1:
                    Drawable drawable1 = getResources().getDrawable(R.drawable.oldmap_service_mini);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    tvNum.setCompoundDrawables(drawable1, null, null, null);
                    break;
                case 2:
                    Drawable drawable2 = getResources().getDrawable(R.drawable.oldmap_man_mini);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    tvNum.setCompoundDrawables(drawable2, null, null, null);
                    break;
            }
        } else if (level == 3) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.olditem_map_cluster, this);
            ImageView ivIcon = view.findViewById(R.id.iv_bg);
            TextView tvNum = view.findViewById(R.id.tv_num);
            // At level 3 the address takes the count's place at 14sp, and no type icon is added to
            // the text.
            tvNum.setText(address);
            tvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            switch (type) {
                case 0:
                    ivIcon.setImageResource(R.drawable.old_ic_item_map_red_a);
                    break;
                case 1:
                    ivIcon.setImageResource(R.drawable.old_ic_item_map_blue_a);
                    break;
                case 2:
                    ivIcon.setImageResource(R.drawable.old_ic_item_map_orange_a);
                    break;
            }
        } else {
            // Every level above 3 uses the selected layout, which shows only a background and a
            // type image and ignores count and address.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.olditem_map_cluster_selected, this);
            ImageView ivType = view.findViewById(R.id.iv_type);
            ImageView ivBg = view.findViewById(R.id.iv_bg);
            switch (type) {
                case 0:
                    ivBg.setImageResource(R.drawable.old_ic_item_map_red_selected);
                    ivType.setImageResource(R.drawable.oldmap_party_mini);
                    break;
                case 1:
                    ivBg.setImageResource(R.drawable.old_ic_item_map_blue_selected);
                    ivType.setImageResource(R.drawable.oldmap_service_mini);
                    break;
                case 2:
                    ivBg.setImageResource(R.drawable.old_ic_item_map_orange_selected);
                    ivType.setImageResource(R.drawable.oldmap_man_mini);
                    break;
            }
        }

    }
}
