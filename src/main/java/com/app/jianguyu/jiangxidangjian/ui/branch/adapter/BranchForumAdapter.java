/*
 * Shows a list of branch activity posts in a RecyclerView. Each row gets the poster's name and
 * avatar, the activity name, intro, type, start time, support and comment counts, and an image
 * grid built from a comma-separated path string. setItems swaps in the list and redraws every row.
 * The click listener is read when a row is bound, so it should be set before the rows bind; rows
 * bound earlier get no click handler until they are bound again.
 */
package com.app.jianguyu.jiangxidangjian.ui.branch.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.branch.BranchActivityBean;
import com.app.jianguyu.jiangxidangjianOld.ui.other.adapter.ImageGridAdapter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.views.custom.RoundImageView;
import com.bumptech.glide.Glide;
import com.evverio.component.storage.DebugConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BranchForumAdapter extends RecyclerView.Adapter<BranchForumAdapter.ForumViewHolder> {
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setItems is called.
     */
    private List<BranchActivityBean> items = new ArrayList<>();

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

        void onItemChildClick(View view, int position);
    }

    /**
     * Stays null until setOnItemClickListener is called; onBindViewHolder checks for null before
     * wiring a row's click.
     */
    private OnItemClickListener listener;
    private LayoutInflater inflater;

    public BranchForumAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Keeps the caller's list reference rather than a copy, then tells RecyclerView that every row
     * may have changed.
     */
    public void setItems(List<BranchActivityBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ForumViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View inflate = inflater.inflate(R.layout.item_branch_forum, viewGroup, false);
        ForumViewHolder forumViewHolder = new ForumViewHolder(inflate);
        return forumViewHolder;
    }

    @Override
    public void onBindViewHolder(final ForumViewHolder holder, final int position) {
        // Marks the holder so RecyclerView will not put it back in its pool for reuse.
        holder.setIsRecyclable(false);
        bindData(holder, position);
        // The listener present at bind time is captured, so setting one later only affects rows
        // bound after that.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the row fires both callbacks in turn, with the whole row view and
                    // the position captured at bind time.
                    listener.onItemClick(holder.itemView, position);
                    listener.onItemChildClick(holder.itemView, position);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up each child view once when the holder is created, so binding does not search the
     * layout again.
     */
    class ForumViewHolder extends RecyclerView.ViewHolder {
        TextView userName;
        TextView activityName;
        TextView activityContent;
        TextView activityType;
        TextView activityTime;
        TextView thumbUpNum;
        TextView commentNum;
        GridView iconGridView;
        ImageView thumbUpImage;
        RoundImageView userIcon;

        public ForumViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.tv_user_name);
            activityName = itemView.findViewById(R.id.tv_activity_name);
            activityContent = itemView.findViewById(R.id.tv_activity_content);
            activityType = itemView.findViewById(R.id.tv_activity_type);
            activityTime = itemView.findViewById(R.id.tv_activity_time);
            thumbUpNum = itemView.findViewById(R.id.tv_num_thumb_up);
            commentNum = itemView.findViewById(R.id.tv_num_comment);
            iconGridView = itemView.findViewById(R.id.icon_gridView);
            thumbUpImage = itemView.findViewById(R.id.image_thumbup);
            userIcon = itemView.findViewById(R.id.icon_user);
        }
    }

    /**
     * Fills one row from items.get(position); the grid is only set up when the image path string
     * is non-null and non-empty.
     */
    private void bindData(ForumViewHolder holder, int position) {
        BranchActivityBean bean = items.get(position);


        if (items.get(position).getImgPath() != null) {
            //设置图片适配器
            if (!items.get(position).getImgPath().isEmpty()) {
                DebugConfig.init();

                if (DebugConfig.debugEnabled) {
                    Log.e("BranchForum", items.get(position).getImgPath());
                }
                // For example, "a.jpg,b.jpg" gives two entries; String.split drops trailing empty
                // strings, so "a.jpg," gives only one.
                String[] imgPath = items.get(position).getImgPath().split(",");
                List<String> List = new ArrayList<>();
                for (int m = 0; m < imgPath.length; m++) {
                    List.add(imgPath[m]);
                }
                DebugConfig.init();

                if (DebugConfig.debugEnabled) {
                    Log.e("BranchForumAdapter", List.toString());
                }
                // A new grid adapter is made on every bind, using the item_branch_gridview cell
                // layout.
                ImageGridAdapter adapter = new ImageGridAdapter(context, List, R.layout.item_branch_gridview);
                holder.iconGridView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            }
        }


        holder.userName.setText(bean.getUser_name());
        holder.activityName.setText(bean.getActivity_name());
        // Four tab characters are placed before the intro text to indent it.
        holder.activityContent.setText("\t\t\t\t" + bean.getActivity_intr());
        holder.activityType.setText(bean.getActiveType_name());
        // start_time is read as epoch milliseconds and is formatted in the device's default time
        // zone as, for example, "2020-05-01 14:30".
        long start_time = bean.getStart_time();
        Date reg_date = new Date(start_time);
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(reg_date);
        holder.activityTime.setText(date);
        // String.valueOf turns the counts into text, so TextView.setText(int) never treats them as
        // resource ids.
        holder.thumbUpNum.setText(String.valueOf(bean.getSupportNum()));
        holder.commentNum.setText(String.valueOf(bean.getCommentNum()));

        // 加载用户头像
        if (AppUtils.isAppInForeground(context)) {
            // The avatar is loaded only when AppUtils.isAppInForeground returns true; otherwise
            // the image view keeps whatever it already showed.
            Glide.with(context).load(bean.getUserImgPath()).into(holder.userIcon);
        }

    }

}
