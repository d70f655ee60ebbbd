/*
 * Lists video tags in a draggable list with one layout, item_video_tag, and limits how they can be
 * reordered. The constructor registers that layout under view type 0, and onCreateDefViewHolder
 * looks it up to build holders. The drag callbacks block dragging the first item, dropping onto
 * the first two positions, and any move that involves the tag named "推荐". A moving flag records
 * that a drag move happened, for the caller to read and reset.
 */
package com.app.jianguyu.jiangxidangjian.ui.study.adapter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.study.VideoTagBean;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UpdateVideoTagAdapter extends BaseItemDraggableAdapter {

    private boolean moving;

    public UpdateVideoTagAdapter(List data) {
        super(data);
        // Must run in the constructor, because onCreateDefViewHolder reads layoutIds and layoutIds
        // is created only here.
        registerLayout(R.layout.item_video_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertVideoTag(helper, (VideoTagBean) item);
    }

    protected void convertVideoTag(BaseViewHolder helper, VideoTagBean item) {
        helper.setText(R.id.tv_video_tag, item.getTagName());
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutRes(viewType));
    }


    /**
     * Only type 0 is registered; any other type falls back to the default value passed to get.
     */
    private int getLayoutRes(int type) {
        return layoutIds.get(type, -404);
    }

    private SparseIntArray layoutIds;

    protected void registerLayout(@LayoutRes int layoutResId) {
        if (layoutIds == null) {
            layoutIds = new SparseIntArray();
        }
        layoutIds.put(0, layoutResId);
    }


    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        int position = getViewHolderPosition(viewHolder);
        // Redraws the list without handing the drag to the base adapter, so the first item stays
        // in place.
        if (position <= 0) {
            //第一项不能拖动
            notifyDataSetChanged();
            return;
        }
        super.onItemDragStart(viewHolder);
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Set before the checks, so even a refused move marks the list as moved. Only setMoving
        // clears it.
        moving = true;
        int fromPosition = getViewHolderPosition(source);
        int toPosition = getViewHolderPosition(target);
        if (toPosition <= 1) {
            //不能移动到前两项的位置
            return;
        }
        //移动对象和被移动对象只要有一个是"推荐" 都不能移动
        VideoTagBean sourceTag = (VideoTagBean) mData.get(fromPosition);
        VideoTagBean targetTag = (VideoTagBean) mData.get(toPosition);
        // Passes the move to the base adapter only when neither tag is "推荐". For example, dragging
        // any tag onto a "推荐" tag at position 3 is ignored.
        if(!targetTag.getTagName().equals("推荐") && !sourceTag.getTagName().equals("推荐")){
            super.onItemDragMoving(source, target);
        }
    }

    public boolean getMoving() {
        return moving;
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
    }
}
