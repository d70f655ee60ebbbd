/*
 * Shows a ranked list of party groups in a RecyclerView. The constructor precomputes one rank per
 * group, and bindItem fills each row's name, count and rank badge from the group and rank at the
 * same position. Ranks 1 to 3 get their own white-text badges, and higher ranks share a green-text
 * badge. Tapping a row passes its position to the RankClickListener when one is set.
 */
package com.app.jianguyu.jiangxidangjian.ui.unit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.party.PartyGroupBean;
import com.evverio.component.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class PartyRankAdapter extends RecyclerView.Adapter {
    private Context context;
    private int currentRank;
    /**
     * Used only as the log tag when view holders are created.
     */
    private String tag = "DiscoverAdapter";
    private RankClickListener listener;
    /**
     * Holds one rank per group, indexed by adapter position; it is filled once in the constructor.
     */
    private List<Integer> rankList = new ArrayList<>();
    private int firstRank = 0;
    private int rankStep = 1;
    private List<PartyGroupBean> groups;

    static class RankViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView nameView;
        TextView countView;
        TextView rankView;

        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = itemView.findViewById(R.id.party_branch_name);
            countView = itemView.findViewById(R.id.activity_count);
            rankView = itemView.findViewById(R.id.tv_rank);
        }
    }


    public interface RankClickListener {
        void onRankClick(int index);
    }

    /**
     * With null or empty groups, rankList stays empty, getItemCount returns 0 for null, and
     * bindItem then skips the badge. Both loop branches assign i + 1, so three groups give
     * rankList [1, 2, 3].
     */
    public PartyRankAdapter(List<PartyGroupBean> groups, Context context) {
        this.groups = groups;
        this.context = context;
        if (null == groups || groups.size() < 1) {
            return;
        }
        for (int i = 0; i < groups.size(); i++) {

            if (i >= 1) {
                currentRank  = i + 1;
                rankList.add(currentRank);
            } else {
                // 第一个人排名默认为1
                currentRank  = i + 1;
                rankList.add(currentRank);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Inflates discover_item with attachToRoot false because RecyclerView attaches the row itself,
     * and logs each holder creation under tag.
     */
    public  RankViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discover_item, parent, false);
        RankViewHolder holder = new RankViewHolder(view);
        AppLogger.logError(tag, "onCreateViewHolder");
        return holder;
    }


    /**
     * The click listener captures the position passed to this bind, and that position is what
     * reaches onRankClick.
     */
    public void bindItem(RankViewHolder holder, int position) {
        PartyGroupBean group = groups.get(position);
        holder.nameView.setText(group.getUnit_name());
        holder.countView.setText(group.getDyNum() + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onRankClick(position);
                }
            }
        });

        // The rank is read from rankList at the same index as the group. For example, rank 5 gets
        // other_rank_shape with #78b981 text, rank 2 gets the yellow shape with white text, and
        // rank 1 gets rank_shape.
        if (null != rankList && rankList.size() > 0) {
            holder.rankView.setText(rankList.get(position) + "");
            //排名前三与其余名次区分显示
            if (rankList.get(position) > 3) {
                holder.rankView.setBackgroundResource(R.drawable.other_rank_shape);
                holder.rankView.setTextColor(Color.parseColor("#78b981"));

            } else if (rankList.get(position) == 1) {
                  holder.rankView.setTextColor(Color.WHITE);
                holder.rankView.setBackgroundResource(R.drawable.rank_shape);
            } else if (rankList.get(position) == 2) {
                holder.rankView.setTextColor(Color.WHITE);
                holder.rankView.setBackgroundResource(R.drawable.other_rank_yellow_shape);
            } else if (rankList.get(position) == 3) {
                holder.rankView.setTextColor(Color.WHITE);
                holder.rankView.setBackgroundResource(R.drawable.other_rank_green_shape);
            }
        }


    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because every holder is created by createItemHolder.
        bindItem((RankViewHolder) viewHolder, i);
    }


    @Override
    public int getItemCount() {
        return null == groups ? 0 : groups.size();
    }
}
