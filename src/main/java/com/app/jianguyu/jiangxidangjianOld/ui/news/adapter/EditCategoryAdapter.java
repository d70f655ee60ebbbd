/*
 * Drives a draggable grid of news categories that mixes header rows (item type 1) with category
 * chips (item type 0). The constructor registers a layout for each type and gives headers a span
 * size of 4 and chips a span size of 1. The editMode flag controls the close icons on chips and
 * the header's "完成"/"编辑" label. Drags are limited to selected chips after position 1. The first
 * such drag outside edit mode switches edit mode on, redraws the list, and then restarts the drag.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.news.adapter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.news.Category;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class EditCategoryAdapter extends BaseItemDraggableAdapter<Category, BaseViewHolder> {

    /**
     * Maps a view type to its layout. It is created lazily by setLayoutResId, so the constructor
     * must register both types before any holder is created.
     */
    private SparseIntArray layoutResIds;

    /**
     * Only setEditMode and the first valid drag change this flag. setEditMode does not refresh the
     * list, so the caller must notify the adapter for the icons and label to update.
     */
    private boolean editMode;

    public EditCategoryAdapter(List<Category> data) {
        super(data);
        setLayoutResId(0, R.layout.olditem_category);
        setLayoutResId(1, R.layout.olditem_category_title);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // For example, a header returns 4 and so takes four spans, while each chip returns
                // 1 and takes a single span.
                if (((Category) mData.get(i)).getItemType() == 1)
                    return 4;
                return 1;
            }
        });
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Category o) {
        convertCategory(baseViewHolder, o);
    }

    protected void convertCategory(BaseViewHolder helper, Category data) {
        switch (data.getItemType()) {
            case 0:
                helper.setText(R.id.tv_category_title, data.getName())
                        .setTextColor(R.id.tv_category_title,
                                mContext.getResources().getColor(
                                        data.isCurrent() && data.isSelect() ? com.gtlm.app.comm.R.color.newPrimary_color : com.gtlm.app.comm.R.color.title_color
                                ));
                // The close icon appears only on selected chips in edit mode, and never on the
                // chip at adapter position 1, so that chip cannot be removed through it.
                helper.setVisible(R.id.img_category_close, data.isSelect() && editMode && helper.getAdapterPosition() != 1);
                break;
            case 1:
                helper.setText(R.id.tv_category, data.getName());
                // Only the header at adapter position 0 shows the edit toggle. addOnClickListener
                // routes its taps to the adapter's child-click listener.
                helper.setVisible(R.id.tv_category_edit, helper.getAdapterPosition() == 0);
                helper.setText(R.id.tv_category_edit, editMode ? "完成" : "编辑");
                helper.addOnClickListener(R.id.tv_category_edit);
                break;
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    protected int getDefItemViewType(int position) {
        Object item = mData.get(position);
        if (item instanceof MultiItemEntity) {
            return ((MultiItemEntity) item).getItemType();
        }
        // Items that do not implement MultiItemEntity get this type. No layout is registered for
        // it, so getLayoutResId falls back to -404.
        return -0xff;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutResId(viewType));
    }

    private int getLayoutResId(int viewType) {
        // A view type that was never registered returns -404 instead of a layout id.
        return layoutResIds.get(viewType, -404);
    }

    protected void setLayoutResId(int viewType, @LayoutRes int layoutResId) {
        if (layoutResIds == null) {
            layoutResIds = new SparseIntArray();
        }
        layoutResIds.put(viewType, layoutResId);
    }

    @Override
    public void remove(@IntRange(from = 0) int position) {
        // A null list or an out-of-range position is ignored silently rather than throwing.
        if (mData == null || position < 0 || position >= mData.size()) {
            return;
        }
        Category category = (Category) mData.get(position);
        //合并删除子项
        if (category instanceof IExpandable) {
            // The children of an expanded item are removed before the item itself. Each child sits
            // at position + 1 as the list shifts. For example, with a parent at 5 and three
            // children, remove(6) runs three times.
            removeSubItems((IExpandable) category, position);
        }
        // Detaches the category from its parent's sub-item list, so the parent stops listing it,
        // before the base class removes it from the data.
        removeFromParent(category);
        super.remove(position);
    }

    protected void removeSubItems(IExpandable expandable, int position) {
        if (expandable.isExpanded()) {
            List<MultiItemEntity> subItems = expandable.getSubItems();
            if (subItems == null || subItems.size() == 0) {
                return;
            }
            int count = subItems.size();
            for (int i = 0; i < count; i++) {
                remove(position + 1);
            }
        }
    }

    protected void removeFromParent(Category category) {
        int parentPos = getParentPosition(category);
        if (parentPos >= 0) {
            IExpandable parent = (IExpandable) mData.get(parentPos);
            parent.getSubItems().remove(category);
        }
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        int position = getViewHolderPosition(viewHolder);
        Category category = (Category) mData.get(position);
        // A drag continues only for a selected chip past position 1. Any other item triggers a
        // full refresh and no drag.
        if (!(position > 1 && category.getItemType() != 1 && category.isSelect())) {
            notifyDataSetChanged();
            return;
        }
        // notifyDataSetChanged rebinds the rows, so the drag is restarted 50 ms later on whatever
        // holder is then at the same layout position. If no holder is found there, the drag is
        // dropped.
        if (!editMode) {
            editMode = true;
            notifyDataSetChanged();
            // restart the drag once the list has been redrawn in edit mode
            getRecyclerView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseViewHolder newHolder = (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(position);
                    if (newHolder != null) {
                        mItemTouchHelper.startDrag(newHolder);
                    }
                }
            }, 50);
        } else {
            // Once in edit mode, the drag is handed to the base draggable logic unchanged.
            super.onItemDragStart(viewHolder);
        }

    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int to = getViewHolderPosition(target);
        // Moves onto position 0 or 1 are refused, which keeps the first header and the first chip
        // in place.
        if (to <= 1) {
            return;
        }
        Category toData = (Category) mData.get(to);
        // A swap happens only when the target is a selected chip. This stops dragged chips from
        // crossing headers or entering unselected chips.
        if (toData.getItemType() != 1 && toData.isSelect()) {
            super.onItemDragMoving(source, target);
        }
    }


    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
