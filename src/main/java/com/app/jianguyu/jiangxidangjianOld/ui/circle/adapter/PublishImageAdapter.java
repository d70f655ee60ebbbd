/*
 * Drives the grid of picked media on a publish screen, appending an add tile after the items while
 * fewer than maxSize are held. The add tile forwards taps to the OnAddClickListener given at
 * construction. Each media tile shows its file from the cut, compressed or original path, with a
 * duration badge for audio and type-2 media, and removes itself when its delete button is tapped.
 * Removal edits the list held from setMedia in place, and OnDeleteListener then reports the new
 * size.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishImageAdapter extends RecyclerView.Adapter {

    private List<LocalMedia> media = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;
    /**
     * Upper bound on media tiles; the add tile disappears once this many are held.
     */
    private int maxSize = 9;

    private OnAddClickListener addListener;
    protected OnItemClickListener onItemClickListener;
    protected OnDeleteListener onItemDeleteListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageViewHolder(parent, viewType);
    }


    public PublishImageAdapter(Context context, OnAddClickListener addListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addListener = addListener;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so deletions here change it. No notify is
     * sent, so the caller must refresh the view.
     */
    public void setMedia(List<LocalMedia> media) {
        if (media != null) {
            this.media = media;
        } else {
            this.media = new ArrayList<>();
        }
    }

    public List<LocalMedia> getMedia() {
        return media;
    }

    /**
     * Adds one extra slot for the add tile while below maxSize. Example: maxSize 9 with 3 items
     * gives 4 rows with the add tile at index 3; with 9 items it gives 9 rows and no add tile.
     */
    @Override
    public int getItemCount() {
        if (media.size() < maxSize) {
            return media.size() + 1;
        } else {
            return media.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the add tile and type 2 a media tile; both use the same layout.
        if (isAddItem(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    public ImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.oldgv_filter_image, parent, false);
        ImageViewHolder holder = new ImageViewHolder(view);
        return holder;
    }

    /**
     * The add tile is always the slot right after the last item.
     */
    private boolean isAddItem(int position) {
        boolean isAddItem = position == media.size();
        return isAddItem;
    }

    public void bindViewHolder(final ImageViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            holder.image.setImageResource(R.drawable.old_addimg_1x);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addListener.onAddClick();
                }
            });
            holder.deleteButton.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the current position at click time, since earlier removals can shift
                    // rows after this holder was bound.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        media.remove(position);
                        notifyItemRemoved(position);
                        // A full list had no add tile; it comes back after the last item.
                        if (media.size() == maxSize - 1) {
                            notifyItemInserted(media.size());
                        }
                        // Rebinds the rows from the removed index on, so their positions and
                        // contents match the shortened list.
                        notifyItemRangeChanged(position, media.size());

                        if (onItemDeleteListener != null) {
                            // Reports the removed index and the count left.
                            onItemDeleteListener.onItemDeleted(position, media.size());
                        }
                    }
                }
            });
            final LocalMedia image = media.get(position);
            int mimeType = com.luck.picture.lib.config.PictureMimeType.getMimeType(image.getMimeType());
            String path = "";
            // A cut-only item uses the cut file, any compressed item uses the compressed file, and
            // everything else uses the original path.
            if (image.isCut() && !image.isCompressed()) {
                // 裁剪过
                path = image.getCutPath();
            } else if (image.isCompressed() || (image.isCut() && image.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = image.getCompressPath();
            } else {
                // 原图
                path = image.getPath();
            }

            if (image.isCompressed()) {
                Log.i("compress image result:", new File(image.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", image.getCompressPath());
            }
            Log.i("原图地址::", image.getPath());

            int pictureType = com.luck.picture.lib.config.PictureMimeType.getMimeType(image.getMimeType());
            if (image.isCut()) {
                Log.i("裁剪地址::", image.getCutPath());
            }

            // Replaces the earlier VISIBLE: the delete button is hidden for type 2. The duration
            // text shows for type 2 and, just below, for audio.
            holder.deleteButton.setVisibility(pictureType != 2 ? View.VISIBLE : View.INVISIBLE);
            long duration = image.getDuration();
            holder.durationText.setVisibility(pictureType == 2 ? View.VISIBLE : View.GONE);
            if (mimeType == com.luck.picture.lib.config.PictureMimeType.ofAudio()) {
                holder.durationText.setVisibility(View.VISIBLE);
                // Audio gets an audio icon beside its duration. Every other type gets the video
                // icon, though it is visible only for type 2.
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.picture_audio);
                holder.durationText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.video_icon);
                holder.durationText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            holder.durationText.setText(DateUtils.formatDurationTime(duration));

            // Audio shows a fixed placeholder instead of loading the file.
            if (mimeType == com.luck.picture.lib.config.PictureMimeType.ofAudio()) {
                holder.image.setImageResource(R.drawable.audio_placeholder);
            } else {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(com.gtlm.app.comm.R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);    // 磁盘缓存
                Glide.with(holder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(holder.image);
            }

            // Item clicks are wired only if a listener was set before this row was bound; rows
            // bound earlier keep no handler until they are rebound.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        onItemClickListener.onItemClick(position, v);
                    }
                });
            }

        }

    }

    /**
     * Holds the thumbnail, delete button and duration text from the tile layout.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        LinearLayout deleteButton;
        TextView durationText;

        public ImageViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.fiv);
            deleteButton = (LinearLayout) view.findViewById(R.id.ll_del);
            durationText = (TextView) view.findViewById(com.gtlm.app.comm.R.id.tv_duration);
        }
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.onItemClickListener = l;
    }

    public void setOnItemDeleteListener(OnDeleteListener listener) {
        onItemDeleteListener = listener;
    }

    public interface OnDeleteListener {
        /**
         * adapterPosition is the removed index, and size is the number of media items left.
         */
        void onItemDeleted(int adapterPosition, int size);
    }


    public interface OnItemClickListener {

        void onItemClick(int position, View v);

    }
}
