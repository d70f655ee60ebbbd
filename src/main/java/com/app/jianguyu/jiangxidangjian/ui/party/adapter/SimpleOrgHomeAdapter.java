/*
 * Shows the editable grid of home-page function tiles. Each type 0 SimpleHomeItem gets an icon
 * chosen by its display name, the name itself and an optional badge. The class keeps its own
 * type-to-layout map, filled by addItemType and read by getDefItemViewType and
 * onCreateDefViewHolder. Dragging works only while edit mode is on. remove also collapses
 * expandable items and detaches items from their parents. Badge counts, quiz state and edit mode
 * are plain fields read at bind time, so callers refresh the list after setting them.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.adapter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.home.SimpleHomeItem;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SimpleOrgHomeAdapter extends BaseItemDraggableAdapter<SimpleHomeItem, BaseViewHolder> {
    private boolean editMode;
    private int unreadCount;
    private int quizCount;
    private boolean quizFinished;
    private int activityCount;
    /**
     * Created lazily by the first addItemType call, which the constructor makes.
     */
    private SparseIntArray layoutTypes;

    @Override
    protected void convert(BaseViewHolder helper, SimpleHomeItem item) {
        bindItem(helper, item);
    }

    public SimpleOrgHomeAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_simple_org_home_function);
    }

    protected void bindItem(BaseViewHolder helper, SimpleHomeItem item) {
        switch (item.getItemType()) {
            case 0:
                //处理数据
                helper
                        .setImageResource(R.id.img_function, getIconRes(item.getName()))
                        .setText(R.id.tv_function_name, item.getName());
                // Badge rules are checked in order and the first match wins; a tile that matches
                // none hides its badge.
                if ("支部交流".equals(item.getName())) {
                    helper.setVisible(R.id.rtv_num, unreadCount > 0);
                    // Unread counts above 99 are capped: 150 shows "99+" and 7 shows "7". At zero
                    // the badge is invisible but keeps its space.
                    helper.setText(R.id.rtv_num, unreadCount > 99 ? "99+" : unreadCount + "");
                } else if (quizCount != 0 && "答题竞赛".equals(item.getName()) && !quizFinished) {
                    helper.setVisible(R.id.rtv_num, true);
                    helper.setText(R.id.rtv_num, "");
                } else if (activityCount != 0 && "组织生活".equals(item.getName())) {
                    helper.setVisible(R.id.rtv_num, true);
                    helper.setText(R.id.rtv_num, activityCount + "");
                } else {
                    helper.setVisible(R.id.rtv_num, false);
                }

                // Edit mode tints the tile background; otherwise the color is set to 0, which is
                // fully transparent.
                if (editMode) {
                    helper.setBackgroundRes(R.id.cl_bg, R.color.bp_color_f5f5f5);
                } else {
                    helper.setBackgroundColor(R.id.cl_bg, 0);
                }
                break;
        }
    }

    /**
     * Maps a tile's display name to its icon. The name must be non-null, since a switch on a null
     * String throws NullPointerException.
     */
    public static int getIconRes(String name) {
        switch (name) {
            case "签到":
                return R.drawable.ic_simple_sign;
            case "学习教育":
                return R.drawable.ic_simple_study;
            case "主题活动":
                return R.drawable.ic_simple_topic;
            case "支部交流":
                return R.drawable.ic_simple_jiaoliu;
            case "组织生活":
                return R.drawable.ic_simple_zuzhi;
            case "正能量活动":
                return R.drawable.ic_simple_volunteer;
            case "关心下一代":
                return R.drawable.ic_simple_caringnext;
            case "连心服务":
                return R.drawable.ic_simple_hearttoheart;
            case "便民来电":
                return R.drawable.la_bmld;
            case "答题竞赛":
                return R.drawable.ic_exam;
            case "建言献策":
                return R.drawable.ic_simple_feedback;
            case "党建地图":
                return R.drawable.ic_simple_map;
            case "党费缴纳":
                return R.drawable.ic_simple_cost;
            case "重点工作":
                return R.drawable.ic_prioritywork_big;
            case "更多":
                return R.drawable.ic_simple_more;
        }
        // Names not listed above fall back to the 'more' icon.
        return R.drawable.ic_simple_more;
    }


    public boolean getEditMode() {
        return editMode;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Items that are not a MultiItemEntity get -255, a type with no registered layout.
        Object item = mData.get(position);
        if (item instanceof MultiItemEntity) {
            return ((MultiItemEntity) item).getItemType();
        } else {
            return -255;
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getItemLayout(viewType));
    }

    private int getItemLayout(int type) {
        // Types that were never registered get the fixed fallback value as their layout id.
        return layoutTypes.get(type, 0xFFFFFE6C);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        if (layoutTypes == null) {
            layoutTypes = new SparseIntArray();
        }
        layoutTypes.put(type, layoutResId);
    }

    @Override
    public void remove(@IntRange(from = 0) int position) {
        // Null data or an out-of-range position is ignored instead of throwing.
        if (mData == null || position < 0 || position >= mData.size()) {
            return;
        }
        SimpleHomeItem item = mData.get(position);
        if (item instanceof IExpandable) {
            // Children are removed first while the parent's position is still valid, because they
            // sit directly after it.
            collapseChildren((IExpandable) item, position);
        }
        // Also drops the item from its parent's sub-item list so the tree and the flat list agree.
        removeFromParent(item);
        super.remove(position);
    }

    /**
     * Removes the sub items of an expanded item.
     */
    protected void collapseChildren(IExpandable item, int position) {
        if (!item.isExpanded()) {
            return;
        }
        List subItems = item.getSubItems();
        if (subItems == null || subItems.size() == 0) {
            return;
        }
        // The count is read once before looping, because each nested remove may also take the
        // child out of this same sub-item list through removeFromParent.
        int subItemCount = subItems.size();
        // After each removal the next child moves up to position + 1, so n removals there clear
        // exactly the n children.
        for (int i = 0; i < subItemCount; i++) {
            //call remove rather than mData.remove
            //so that the sub level data reduction will be notified too
            remove(position + 1);
        }
    }

    /**
     * this item need to be removed in the parent
     */
    protected void removeFromParent(SimpleHomeItem item) {
        int index = getParentPosition(item);
        // A negative index means the item has no parent, so nothing is detached.
        if (index >= 0) {
            ((IExpandable) mData.get(index)).getSubItems().remove(item);
        }
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        // Outside edit mode a drag start only rebinds the list instead of lifting the tile.
        if (editMode) {
            super.onItemDragStart(viewHolder);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Moves are dropped outside edit mode, so tile order can change only while editing.
        if (editMode) {
            super.onItemDragMoving(source, target);
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setActivityCount(int activityCount) {
        this.activityCount = activityCount;
    }

    /**
     * Stores activityId as the quiz marker. A non-zero value with finished false makes bindItem
     * show the quiz badge.
     */
    public void setQuizState(int activityId, boolean finished) {
        quizCount = activityId;
        quizFinished = finished;
    }
}
