/*
 * Adapts a list of LocalMedia to grid cells inflated from item_media_grid. The picked items fill
 * positions 0 to size minus 1, and while below the cap one extra last position shows the add
 * image. Deleting removes the item from the shared list and notifies the RecyclerView itself.
 */
package com.app.jianguyu.jiangxidangjian.ui.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picked images or video, followed by an add cell while fewer than maxCount are
 * picked. Each picked cell has a delete mark; the add cell calls OnAddPicClickListener.
 */
public class MediaGridAdapter extends RecyclerView.Adapter<MediaGridAdapter.Holder> {

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context context;
    private final OnAddPicClickListener addListener;
    private OnItemClickListener itemClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Cap on picked items; at or above it the add cell is hidden.
     */
    private int maxCount = 9;

    public MediaGridAdapter(Context context, OnAddPicClickListener addListener) {
        this.context = context;
        this.addListener = addListener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /** The list is kept, not copied: deleting a cell removes it from the caller's list too. */
    public void setData(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private boolean isAddCell(int position) {
        // True only when below the cap, since only then is the count size plus 1. For example,
        // with 3 picked and a cap of 9, positions 0 to 2 are media and position 3 is the add cell.
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        // With 9 picked and a cap of 9, the count is 9 and no add cell shows.
        return list.size() < maxCount ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_media_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Holders are recycled, so each branch sets the visibility and click listeners it relies
        // on.
        if (isAddCell(position)) {
            holder.image.setImageResource(R.drawable.ic_photo_add);
            holder.delete.setVisibility(View.GONE);
            holder.duration.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> addListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // The compressed file is shown when one was made.
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        Glide.with(context).load(path).into(holder.image);
        // The duration in milliseconds is cut to whole seconds. For example, 125000 ms gives 125
        // s, shown as "02:05"; anything under 1000 ms hides the label.
        long seconds = media.getDuration() / 1000;
        holder.duration.setVisibility(seconds > 0 ? View.VISIBLE : View.GONE);
        holder.duration.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            // The position is read at tap time, because the bound position goes stale after
            // earlier deletes; -1 or an out-of-range index is ignored.
            int index = holder.getAdapterPosition();
            if (index < 0 || index >= list.size()) return;
            list.remove(index);
            notifyItemRemoved(index);
            // Rebinds the cells after the removed one, plus the add cell. For example, deleting
            // index 1 of 3 leaves 2 items and refreshes positions 1 and 2.
            notifyItemRangeChanged(index, list.size() + 1 - index);
        });
        holder.itemView.setOnClickListener(v -> {
            // The item click listener is optional; without one, taps on picked cells do nothing.
            if (itemClickListener != null) itemClickListener.onItemClick(holder.getAdapterPosition(), v);
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView duration;
        final TextView delete;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_media);
            duration = itemView.findViewById(R.id.tv_media_duration);
            delete = itemView.findViewById(R.id.tv_media_delete);
        }
    }
}
