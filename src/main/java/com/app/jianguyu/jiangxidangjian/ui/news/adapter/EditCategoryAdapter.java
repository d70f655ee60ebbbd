/*
 * Drives a draggable grid of news categories in which title rows and category cells share one
 * list. The constructor registers a layout per item type and gives title rows a wider span;
 * binding, view-type lookup and holder creation all read the item type from the list, so the list
 * and the registered types must agree. A shared edit flag changes how every row draws, since the
 * title's button text and the close icons depend on it. Dragging is limited to selected, non-title
 * items past the first two positions, and the first drag outside edit mode switches into edit mode
 * before it starts.
 */
package com.app.jianguyu.jiangxidangjian.ui.news.adapter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.news.BpNewsMenu;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class EditCategoryAdapter extends BaseItemDraggableAdapter<BpNewsMenu, BaseViewHolder> {
    //图层类型设置
    private SparseIntArray layoutIds;
    //当前是否为编辑模式
    private boolean editMode;

    public EditCategoryAdapter(List<BpNewsMenu> data) {
        super(data);
        addLayoutType(0, R.layout.item_category);
        addLayoutType(1, R.layout.item_category_title);
        setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // A title row takes 4 spans and every other item takes 1; the index is an adapter
                // position into mData.
                return mData.get(i).getItemType() == 1 ? 4 : 1;
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BpNewsMenu bpNewsMenu) {
        bindMenu(baseViewHolder, bpNewsMenu);
    }

    protected void bindMenu(BaseViewHolder helper, BpNewsMenu menu) {
        switch (menu.getItemType()) {
            case 1:
                helper.setText(R.id.tv_category, menu.getName());
                // Only the row at position 0 shows the edit/done button and its label follows
                // editMode, so rows must be rebound after editMode changes for the label to
                // update.
                helper.setVisible(R.id.tv_category_edit, helper.getAdapterPosition() == 0);
                helper.setText(R.id.tv_category_edit, editMode ? "完成" : "编辑");
                helper.addOnClickListener(R.id.tv_category_edit);
                break;
            case 0:
                helper.setText(R.id.tv_category_title, menu.getName())
                        .setTextColor(R.id.tv_category_title, mContext.getResources().getColor(menu.isCurrent() && menu.isSelect()
                                ? R.color.bp_color_5b8ef2 : R.color.bp_color_333333));
                // The close icon shows only on selected items while in edit mode, and never at
                // position 1.
                helper.setVisible(R.id.img_category_close, menu.isSelect() && editMode && helper.getAdapterPosition() != 1);
                break;
            default:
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
        // Items that carry no type fall to -255, which has no registered layout.
        return -255;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return this.createBaseViewHolder(parent, this.getLayoutRes(viewType));
    }

    private int getLayoutRes(int viewType) {
        // A type that was never registered yields -404 instead of a real layout resource.
        return this.layoutIds.get(viewType, -404);
    }

    protected void addLayoutType(int type, @LayoutRes int layoutRes) {
        if (this.layoutIds == null) {
            this.layoutIds = new SparseIntArray();
        }

        this.layoutIds.put(type, layoutRes);
    }

    @Override
    public void remove(@IntRange(from = 0) int position) {
        // A null list or an out-of-range position is ignored.
        if (this.mData != null && position >= 0 && position < this.mData.size()) {
            BpNewsMenu item = this.mData.get(position);
            if (item instanceof IExpandable) {
                this.removeSubItems((IExpandable) item, position);
            }

            removeFromParent(item);
            super.remove(position);
        }
    }

    protected void removeSubItems(IExpandable expandable, int positionInAdapter) {
        if (expandable.isExpanded()) {
            List list = expandable.getSubItems();
            if (list != null && list.size() != 0) {
                int subItemSum = list.size();

                for (int i = 0; i < subItemSum; ++i) {
                    // Each removal shifts the next sub-item into positionInAdapter + 1, so
                    // removing that same index subItemSum times clears them all; for an item at 3
                    // with two sub-items, index 4 is removed twice.
                    this.remove(positionInAdapter + 1);
                }

            }
        }
    }

    protected void removeFromParent(BpNewsMenu item) {
        // A negative parent position means the item has no expandable parent, so nothing is
        // detached.
        int parentPosition = getParentPosition(item);
        if (parentPosition >= 0) {
            ((IExpandable) mData.get(parentPosition)).getSubItems().remove(item);
        }
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        int position = getViewHolderPosition(viewHolder);
        final BpNewsMenu item = mData.get(position);
        // Positions 0 and 1, title rows and unselected items are not dragged; for them the list is
        // only redrawn.
        if (position > 1 && item.getItemType() != 1 && item.isSelect()) {
            if (!editMode) {
                editMode = true;
                notifyDataSetChanged();
                // notifyDataSetChanged rebinds the rows, so after a 50 ms delay the holder at that
                // layout position is looked up again and the drag is started on it; if that row is
                // not laid out then, no drag starts.
                getRecyclerView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BaseViewHolder holder = (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(position);
                        if (holder != null) {
                            mItemTouchHelper.startDrag(holder);
                        }
                    }
                }, 50);
            } else {
                super.onItemDragStart(viewHolder);
            }
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int to = getViewHolderPosition(target);
        // A move is refused when the target is in the first two positions, is a title or is
        // unselected, so dragged items stay among the selected categories after the fixed ones.
        if (to <= 1) {
            return;
        }
        BpNewsMenu item = mData.get(to);
        if (item.getItemType() == 1 || !item.isSelect()) {
            return;
        }
        super.onItemDragMoving(source, target);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
