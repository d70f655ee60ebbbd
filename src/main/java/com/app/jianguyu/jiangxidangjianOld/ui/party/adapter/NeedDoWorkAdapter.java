/*
 * shows work types as a four-column grid in which a title row for each parent type is followed by
 * selectable content cells. The constructor registers both layouts and a span lookup. convert
 * casts each item, and bindEntity fills the row, using the child's select state to choose both the
 * check mark and the icon url. The list passed in is also kept in items.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.work.NeedDoWorkMultiItemEntity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NeedDoWorkAdapter extends BaseMultiItemQuickAdapter {

    private Context context;
    private List<NeedDoWorkMultiItemEntity> items;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindEntity(helper, (NeedDoWorkMultiItemEntity) item);
    }


    public NeedDoWorkAdapter(Context context, List<NeedDoWorkMultiItemEntity> data) {
        super(data);
        this.context = context;
        this.items = data;
        addItemType(1, R.layout.olditem_need_do_work_title);
        addItemType(2, R.layout.olditem_need_do_work_content);

        // content cells take one column, titles span the whole row
        setSpanSizeLookup((gridLayoutManager, position) ->
                ((NeedDoWorkMultiItemEntity) getData().get(position)).getItemType() == 2 ? 1 : 4);
    }

    protected void bindEntity(BaseViewHolder helper, NeedDoWorkMultiItemEntity item) {
        switch (item.getItemType()) {
            case 1:
                // heading and tip depend only on parentType: 1 gets the organization-life heading
                // with the multi-select tip, and any other value gets daily work with the
                // single-select tip
                helper.setText(R.id.tv_title, getParentTypeName(item.getParentType()));
                helper.setText(R.id.tv_message_tips, getParentTypeTip(item.getParentType()));
                break;
            case 2:
                NeedDoWorkMultiItemEntity.ChildMultiItemEntity child = (NeedDoWorkMultiItemEntity.ChildMultiItemEntity) item.getData();
                helper.setText(R.id.tv_title, child.getTypeName());
                ImageView imgTitle = (ImageView) helper.getView(R.id.img_title);
                ImageView layoutRight = (ImageView) helper.getView(R.id.iv_selected);
                // 1 = selected, 0 = selectable, 2 = disabled
                if (1 == (child.isSelect())) {
                    layoutRight.setImageResource(R.drawable.old_need_do_select);
                    layoutRight.setVisibility(View.VISIBLE);
                } else if (child.isSelect() == 0) {
                    layoutRight.setImageResource(R.drawable.old_need_do_unselect);
                    layoutRight.setVisibility(View.VISIBLE);
                } else {
                    layoutRight.setVisibility(View.GONE);
                }
                // disabled cells (state 2) load the disabled icon url; every other state loads the
                // normal one
                if (child.isSelect() == 2) {
                    Glide.with(context).load(child.getIconUrlDisabled()).into(imgTitle);
                } else {
                    Glide.with(context).load(child.getIconUrl()).into(imgTitle);
                }
                break;
        }
    }

    private String getParentTypeName(int parentType) {
        return 1 == parentType ? "组织生活" : "日常工作";
    }

    private String getParentTypeTip(int parentType) {
        return 1 == parentType ? "(可多选)" : "(单选)";
    }

}
