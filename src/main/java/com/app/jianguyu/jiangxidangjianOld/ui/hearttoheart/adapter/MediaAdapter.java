package com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;

import com.app.jianguyu.jiangxidangjianOld.ui.circle.adapter.PublishImageAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The picked pictures of a form, with the "add" cell: the publish grid under the names the
 * feedback and heart-to-heart forms use.
 */
public class MediaAdapter extends PublishImageAdapter {

    public MediaAdapter(Context context, OnAddClickListener addListener) {
        super(context, addListener);
    }

    public List<LocalMedia> getData() {
        return getMedia();
    }

    public void setData(List<LocalMedia> media) {
        setMedia(media);
    }

    public void setSelectMax(int max) {
        setMaxSize(max);
    }

    private boolean editMode = true;

    /** Out of edit mode the pictures are only shown: no add tile, no delete buttons. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public int getItemCount() {
        return editMode ? super.getItemCount() : getMedia().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (!editMode) {
            holder.itemView.findViewById(R.id.ll_del).setVisibility(View.GONE);
        }
    }
}
