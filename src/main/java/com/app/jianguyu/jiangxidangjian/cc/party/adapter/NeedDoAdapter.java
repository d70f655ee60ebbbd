/*
 * Builds a grid of selectable work types grouped under section titles. Items of type 1 use the
 * title layout and items of type 2 use the content layout. The span lookup and bindItem both
 * branch on getItemType, so each entity's type decides both its width and how it is bound. Glide
 * loads icons with the context given to the constructor.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.NeedDoMultiItemEntity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我要做的事
 */

public class NeedDoAdapter extends BaseMultiItemQuickAdapter {

    private List<NeedDoMultiItemEntity> entities;
    private Context context;

    public NeedDoAdapter(Context context, List<NeedDoMultiItemEntity> data) {
        super(data);
        this.context = context;
        this.entities = data;
        // These type numbers must match what NeedDoMultiItemEntity.getItemType returns, since an
        // unregistered type has no layout mapped.
        addItemType(1, R.layout.item_need_do_title);
        addItemType(2, R.layout.item_need_do_content);
        // content items take one column, titles span the whole row
        setSpanSizeLookup((gridLayoutManager, i) -> {
            if (((NeedDoMultiItemEntity) getData().get(i)).getItemType() == 2) {
                return 1;
            } else {
                return 4;
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindItem(baseViewHolder, (NeedDoMultiItemEntity) o);
    }

    protected void bindItem(BaseViewHolder holder, NeedDoMultiItemEntity item) {
        switch (item.getItemType()) {
            case 1:
                // A parentType of 1 gives 组织生活 with the hint (可多选), meaning multi-select; any
                // other value gives 日常工作 with (单选), meaning single select.
                holder.setText(R.id.tv_title, getParentTypeTitle(item.getParentType()));
                holder.setText(R.id.tv_message_tips, getParentTypeHint(item.getParentType()));
                // v2 shows on every title row except the one at adapter position 0.
                holder.setGone(R.id.v2, holder.getAdapterPosition() != 0);
                break;
            case 2:
                NeedDoMultiItemEntity.ChildMultiItemEntity entity = (NeedDoMultiItemEntity.ChildMultiItemEntity) item.getData();
                holder.setText(R.id.tv_title, entity.getTypeName());
                ImageView imageView = holder.getView(R.id.img_title);
                ImageView iv_selected = holder.getView(R.id.iv_selected);

                // isSelect works as a three-way state: 1 shows the chosen mark, 0 shows the
                // unselected mark, and any other value hides the mark.
                if (1 == entity.isSelect()) {
                    iv_selected.setImageResource(R.drawable.ic_choose_select);
                    iv_selected.setVisibility(View.VISIBLE);
                } else if (entity.isSelect() == 0) {
                    iv_selected.setImageResource(R.drawable.need_do_unselect);
                    iv_selected.setVisibility(View.VISIBLE);
                } else {
                    iv_selected.setVisibility(View.GONE);
                }
                // Only the value 2 swaps in the disabled icon, so a value of 3, for example, hides
                // the mark but still loads the normal icon.
                if (entity.isSelect() == 2) {
                    Glide.with(context)
                            .load(entity.getIconUrlDisabled())
                            .into(imageView);
                } else {
                    Glide.with(context)
                            .load(entity.getIconUrl())
                            .into(imageView);
                }
            default:
                break;
        }
    }

    private String getParentTypeTitle(int parentType) {

        return (1 == parentType) ? "组织生活" : "日常工作";
    }

    private String getParentTypeHint(int parentType) {

        return (1 == parentType) ? "(可多选)" : "(单选)";
    }
}
