/*
 * Shows a grid that picks work types: type 1 rows are full-width group headers, and type 2 rows
 * are one-span option cells with an icon and a selection marker. A parent type of 1 gives the
 * multi-select header label and tip, and any other value gives the single-select pair. A child's
 * isSelect value decides both the marker drawable and which icon URL Glide loads.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.work.NeedDoWorkMultiItemEntity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NeedDoWorkAdapter extends BaseMultiItemQuickAdapter<NeedDoWorkMultiItemEntity, BaseViewHolder> {

    /**
     * Context used for the Glide loads in bindItem.
     */
    private Context context;
    private List<NeedDoWorkMultiItemEntity> entities;

    public NeedDoWorkAdapter(Context context,List<NeedDoWorkMultiItemEntity> entities) {
        super(entities);
        this.context = context;
        this.entities = entities;
        // Type 1 is the header layout and type 2 is the option cell layout; the span lookup and
        // bindItem use the same two keys.
        addItemType(1, R.layout.item_need_do_work_title);
        addItemType(2, R.layout.item_need_do_work_content);

        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Option cells take 1 span and headers take 4, so a four-column grid fits four
                // options in a row under a full-width header.
                if (getData().get(i).getItemType() == 2) {
                    return 1;
                } else {
                    return 4;
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, NeedDoWorkMultiItemEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, NeedDoWorkMultiItemEntity item) {
        switch (item.getItemType()) {

            case 1:
                helper.setText(R.id.tv_title, getParentTitle(item.getParentType()));
                helper.setText(R.id.tv_message_tips, getParentTip(item.getParentType()));
                break;
            case 2:
                // Option rows must carry a ChildMultiItemEntity as their data.
                NeedDoWorkMultiItemEntity.ChildMultiItemEntity child = (NeedDoWorkMultiItemEntity.ChildMultiItemEntity) item.getData();
                helper.setText(R.id.tv_title, child.getTypeName());
                ImageView imgTitle = helper.getView(R.id.img_title);
                ImageView imgSelect = helper.getView(R.id.iv_selected);
                // isSelect works as a three-state int: 1 shows the selected drawable, 0 shows the
                // unselected one, and any other value hides the marker.
                if (child.isSelect() == 1){
                    imgSelect.setImageResource(R.drawable.need_do_select);
                    imgSelect.setVisibility(View.VISIBLE);
                }else if (child.isSelect() == 0){
                    imgSelect.setImageResource(R.drawable.need_do_unselect);
                    imgSelect.setVisibility(View.VISIBLE);
                }else {
                    imgSelect.setVisibility(View.GONE);
                }
                // A value of 2 also loads the disabled icon URL; every other value loads the
                // normal icon.
                if (child.isSelect() == 2){
                    Glide.with(context).load(child.getIconUrlDisabled()).into(imgTitle);
                }else {
                    Glide.with(context).load(child.getIconUrl()).into(imgTitle);
                }

                break;
        }
    }

    /**
     * Any parent type other than 1, including 0 or negative values, falls into the second group.
     */
    private String getParentTitle(int parentType) {
        String parentTitle = "";
        if (1 == parentType) {
            parentTitle = "组织生活";
        } else {
            parentTitle = "日常工作";
        }
        return parentTitle;
    }

    /**
     * Gives the tip that pairs with getParentTitle: the multi-select tip for type 1 and the
     * single-select tip otherwise.
     */
    private String getParentTip(int parentType) {
        String parentTip = "";
        if (1 == parentType) {
            parentTip = "(可多选)";
        } else {
            parentTip = "(单选)";
        }
        return parentTip;
    }


}
