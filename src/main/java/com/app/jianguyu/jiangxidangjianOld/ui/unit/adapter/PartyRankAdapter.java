/*
 * Shows a ranked list of party groups, one row per PartyGroupBean, with the unit name, the
 * getDyNum count and a rank badge. The constructor numbers the rows once from the list it is
 * given, and onCreateViewHolder and onBindViewHolder hand their work to createRankHolder and
 * bindRankHolder. A row click reports the bound position to an OnItemClickListener, but only when
 * one is set.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.unit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.party.PartyGroupBean;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PartyRankAdapter extends RecyclerView.Adapter {
    private List<PartyGroupBean> parties;
    private OnItemClickListener listener;
    private int startRank=0;
    private int rankStep=1;
    /**
     * Rank numbers for each position, built once in the constructor. A list of four parties gives
     * [1, 2, 3, 4].
     */
    private List<Integer> rankList = new ArrayList<>();
    private Context context;
    private int currentRank;
    private String tag="DiscoverAdapter";

    static class RankViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView nameView;
        TextView countView;
        TextView rankView;

        public RankViewHolder(View itemView) {
            super(itemView);

            root = itemView;
            nameView = itemView.findViewById(R.id.party_branch_name);
            countView = itemView.findViewById(R.id.activity_count);
            rankView = itemView.findViewById(R.id.tv_rank);
        }
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindRankHolder((RankViewHolder) viewHolder, i);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createRankHolder(viewGroup, i);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * For a null or empty list the method returns before the loop, so rankList stays empty and the
     * rank badges are not touched at bind time. Both branches of the loop store i+1, so rankList
     * ends as 1..n in list order.
     */
    public PartyRankAdapter(List<PartyGroupBean> parties, Context context) {
        this.parties = parties;
        this.context = context;
        if (parties == null || parties.size() < 1) {
            return;
        }
        for (int i = 0; i <parties.size() ; i++) {
            if (i >= 1) {
                currentRank = i+1;
                rankList.add(currentRank);
            }else {
                currentRank = i+1;
                rankList.add(currentRank);
            }
        }
    }
    
    public RankViewHolder createRankHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.olddiscover_item, parent, false);

        RankViewHolder vh = new RankViewHolder(itemView);
        LogUtil.d(tag, "onCreateViewHolder");
        return vh;
    }

    public void bindRankHolder(final RankViewHolder holder, final int position) {

        PartyGroupBean party = parties.get(position);

        holder.nameView.setText(party.getUnit_name());
        holder.countView.setText(""+(party.getDyNum()));
        // The clicked position is the one captured at bind time. The listener is read when the
        // click happens, so a listener set after binding is still reached.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        // Every branch sets both the background and the text colour, so a recycled row never keeps
        // another rank's look. Ranks 1, 2 and 3 get white text on their own shapes, and rank 5,
        // for example, takes the first branch with the #78b981 text colour.
        if (rankList != null && rankList.size() > 0) {
            holder.rankView.setText(rankList.get(position)+"");
            if (rankList.get(position) > 3) {
                holder.rankView.setBackgroundResource(R.drawable.old_other_rank_shape);
                holder.rankView.setTextColor(Color.parseColor("#78b981"));
            } else if (rankList.get(position) == 1) {
                holder.rankView.setTextColor(Color.WHITE);
                holder.rankView.setBackgroundResource(R.drawable.old_rank_shape);
            } else if (rankList.get(position) == 2) {
                holder.rankView.setTextColor(Color.WHITE);
                holder.rankView.setBackgroundResource(R.drawable.old_other_rank_yellow_shape);
            } else if (rankList.get(position) == 3) {
                holder.rankView.setTextColor(Color.WHITE);
                holder.rankView.setBackgroundResource(R.drawable.old_other_rank_green_shape);
            }
        }
    }

    @Override
    public int getItemCount() {
        return null == parties ? 0 : parties.size();
    }

}
