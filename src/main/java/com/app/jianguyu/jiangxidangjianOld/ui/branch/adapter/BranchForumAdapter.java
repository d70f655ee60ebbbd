/*
 * Feeds a RecyclerView with branch activity posts. setItems swaps in the list and redraws,
 * onCreateViewHolder inflates a row whose views ForumViewHolder looks up once, and
 * onBindViewHolder fills that row through bindContent and attaches the click listener if there is
 * one. A comma-separated image path string becomes a list shown by a nested ImageGridAdapter in
 * the row's GridView. The listener has to be set before rows are bound, because a bind adds a
 * click handler only when a listener is already present.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.branch.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.branch.BranchActivityBean;
import com.app.jianguyu.jiangxidangjianOld.settings.AppConfig;
import com.app.jianguyu.jiangxidangjianOld.ui.other.adapter.ImageGridAdapter;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.views.custom.RoundImageView;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BranchForumAdapter extends RecyclerView.Adapter<BranchForumAdapter.ForumViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setItems is called; setItems stores the given
     * reference, so callers must pass a non-null list because getItemCount calls size() on it
     * directly.
     */
    private List<BranchActivityBean> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    // 定义一个接口，保存条目点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
        void onItemAction(View view,int pos);
    }

    private OnItemClickListener listener;


    public BranchForumAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Replaces the whole list and redraws every row, with no per-item change notification.
     */
    public void setItems(List<BranchActivityBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ForumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.olditem_branch_forum, parent, false);
        return new ForumViewHolder(itemView);
    }



    @Override
    public void onBindViewHolder(@NonNull final ForumViewHolder holder, final int position) {
        // A non-recyclable holder is not handed to another position, so the image grid adapter and
        // click handler set below stay with this item.
        holder.setIsRecyclable(false);
        bindContent(holder, position);
        // One tap fires both callbacks, onItemClick first and then onItemAction, each given the
        // position captured when the row was bound.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView, position);
                    listener.onItemAction(holder.itemView,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up every row view once, when the holder is created, so each bind only sets values.
     */
    class ForumViewHolder extends RecyclerView.ViewHolder {
        TextView userName;
        TextView activityName;
        TextView activityContent;
        TextView activityType;
        TextView activityTime;
        TextView thumbUpNum;
        TextView commentNum;

        GridView imageGridView;
        //图片

        ImageView thumbUpImage;

        RoundImageView userIcon;

        public ForumViewHolder(View view) {
            super(view);
            userName = (TextView) view.findViewById(R.id.tv_user_name);
            activityName = (TextView) view.findViewById(R.id.tv_activity_name);
            activityContent = (TextView) view.findViewById(R.id.tv_activity_content);
            activityType = (TextView) view.findViewById(R.id.tv_activity_type);
            activityTime = (TextView) view.findViewById(R.id.tv_activity_time);
            thumbUpNum = (TextView) view.findViewById(R.id.tv_num_thumb_up);
            commentNum = (TextView) view.findViewById(R.id.tv_num_comment);
            imageGridView = (GridView) view.findViewById(R.id.icon_gridView);
            thumbUpImage = (ImageView) view.findViewById(R.id.image_thumbup);
            userIcon = (RoundImageView) view.findViewById(R.id.icon_user);
        }
    }

    /**
     * Fills one row from items at position; the position must lie in 0..size-1 or items.get
     * throws.
     */
    private void bindContent(final ForumViewHolder holder, int position) {
        BranchActivityBean bean = items.get(position);

        // Only a non-null, non-empty path string builds an image grid; otherwise the GridView's
        // adapter is left untouched.
        if (items.get(position).getImgPath()!=null&&!items.get(position).getImgPath().isEmpty()){
            // AppConfig.load() runs before isDebug is read, so the raw path string is logged only
            // when that flag is set after loading.
            AppConfig.load();
            if (AppConfig.isDebug)
                Log.e("BranchForum",items.get(position).getImgPath());
            // Example: "a.jpg,b.jpg" gives two entries; String.split drops trailing empty strings,
            // so "a.jpg," gives just one.
            String str[] = items.get(position).getImgPath().split(",");
            List<String> images = new ArrayList<>();
            for (int i = 0; i < str.length; i++) {
                images.add(str[i]);
            }
            AppConfig.load();
            if (AppConfig.isDebug)
                Log.e("BranchForumAdapter","" + images.toString());

            // A new ImageGridAdapter is built on every bind from this row's images and the grid
            // item layout.
            ImageGridAdapter itemAdapter = new ImageGridAdapter(context, images, R.layout.olditem_branch_gridview);
            holder.imageGridView.setAdapter(itemAdapter); //设置gridview的adapter
            itemAdapter.notifyDataSetChanged();//更新gridview适配器
        }

        //活动发起人
        holder.userName.setText(bean.getUser_name());
        //活动名称
        holder.activityName.setText(bean.getActivity_name());
        //活动内容
        holder.activityContent.setText("\t\t\t\t" + bean.getActivity_intr());
        //活动类别
        holder.activityType.setText(bean.getActiveType_name());
        //活动时间
        Date date = new Date(bean.getStart_time());
        // The start time goes into new Date, so it is taken as epoch milliseconds and formatted in
        // the device's default time zone; for example, 0 shows as 1970-01-01 00:00 when that zone
        // is UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateNowStr = sdf.format(date);
        // The support and comment counts below go through String.valueOf so setText receives text.
        holder.activityTime.setText(dateNowStr);
        //点赞数量
        holder.thumbUpNum.setText(String.valueOf(bean.getSupportNum()));
        //评论数量
        holder.commentNum.setText(String.valueOf(bean.getCommentNum()));

        // The avatar is loaded with Glide only when StringUtils2 reports a network connection;
        // offline, the RoundImageView is not updated.
        if (StringUtils2.isNetworkConnected(context)) {
            Glide.with(context).load(bean.getUserImgPath()).into(holder.userIcon);
        }

    }

}
