/*
 * Shows a study ranking list in a RecyclerView with one row layout. setData replaces the list and
 * redraws it. onCreateViewHolder and onBindViewHolder hand off to createRankViewHolder and
 * bindRankViewHolder, which inflate item_study_rank and fill in unit name, duration, person name
 * and rank. Ranks 1 to 3 show a medal image in place of the number.
 */
package com.app.jianguyu.jiangxidangjian.ui.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.study.StudyRankBean;

import java.util.ArrayList;
import java.util.List;

public class StudyRankAdapter extends RecyclerView.Adapter {

    private String tag = "DiscoverAdapter";

    private Context context;
    /**
     * Starts empty so getItemCount works before setData. setData may replace it with null, which
     * getItemCount counts as zero.
     */
    private List<StudyRankBean> rankList = new ArrayList<>();

    private OnItemClickListener itemClickListener;

    public StudyRankAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show only
     * after another notify call.
     */
    public void setData(List<StudyRankBean> studyRankBeanList) {
        rankList = studyRankBeanList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRankViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createRankViewHolder.
        bindRankViewHolder((RankViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        return rankList == null ? 0 : rankList.size();
    }

    public RankViewHolder createRankViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_study_rank, parent, false);
        return new RankViewHolder(view);
    }

    public void bindRankViewHolder(RankViewHolder holder, final int position) {
        StudyRankBean studyRankBean = rankList.get(position);
        holder.unitNameView.setText(studyRankBean.getUnit_name());
        holder.durationView.setText((double) (studyRankBean.getTime()/60)+"");
        holder.peopleNameView.setText(studyRankBean.getUser_name());
        // The row listener is attached only when itemClickListener is set, and it reports the
        // position captured at bind time.
        if(itemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position);
                }
            });
        }
        holder.rankView.setText(studyRankBean.getRank()+"");
        // Ranks above 3 show the number text. Ranks 1 to 3 hide it and show the matching medal;
        // for example, rank 2 loads rank2 into iv_rank and hides tv_rank. Both views' visibility
        // is set on each bind because recycled rows keep the previous row's state.
        if (studyRankBean.getRank() > 3) {
            holder.rankView.setVisibility(View.VISIBLE);
            holder.rankIconView.setVisibility(View.GONE);
        }else if (studyRankBean.getRank()==1){
            holder.rankIconView.setImageResource(R.mipmap.rank1);
            holder.rankView.setVisibility(View.GONE);
            holder.rankIconView.setVisibility(View.VISIBLE);
        }else if (studyRankBean.getRank()==2){
            holder.rankIconView.setImageResource(R.mipmap.rank2);
            holder.rankView.setVisibility(View.GONE);
            holder.rankIconView.setVisibility(View.VISIBLE);
        }else if (studyRankBean.getRank()==3){
            holder.rankIconView.setImageResource(R.mipmap.rank3);
            holder.rankView.setVisibility(View.GONE);
            holder.rankIconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches the row's child views once, so binding skips repeated findViewById lookups.
     */
    static class RankViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView unitNameView, rankView, durationView, peopleNameView;
        ImageView rankIconView;

        public RankViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            unitNameView = itemView.findViewById(R.id.party_branch_name);
            durationView = itemView.findViewById(R.id.activity_count);
            rankView = itemView.findViewById(R.id.tv_rank);
            peopleNameView = itemView.findViewById(R.id.people_name);
            rankIconView = itemView.findViewById(R.id.iv_rank);
        }
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }


}
