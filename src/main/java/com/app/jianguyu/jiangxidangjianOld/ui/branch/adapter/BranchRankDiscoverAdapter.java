/*
 * Shows a ranked list of people with unit name, person name and score, plus an optional rank badge
 * taken from a separate parallel list. setItems and setRanks each replace their list and redraw.
 * Ranks are matched to items by position, so a non-empty ranks list needs at least as many entries
 * as items. A tap reports the bound position to the listener, if one is set.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.branch.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.user.RankPeopleBean;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BranchRankDiscoverAdapter extends RecyclerView.Adapter<BranchRankDiscoverAdapter.RankViewHolder> {
	private List<RankPeopleBean> items = new ArrayList<>();
	
	private String tag = "DiscoverAdapter";
	private int titleType = 0;
	private int itemType = 1;

	/**
	 * Parallel to items: ranks.get(i) is the rank shown for items.get(i).
	 */
	private List<Integer> ranks = new ArrayList<>();

	private Context context;

	public interface OnRankItemClickListener{
		void onItemClick(int items);
	}

	private OnRankItemClickListener listener;

	public BranchRankDiscoverAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<RankPeopleBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * A null or empty list leaves the rank text and badge unchanged on every bind.
	 */
	public void setRanks(List<Integer> ranks) {
		this.ranks = ranks;
		notifyDataSetChanged();
	}

	public void setOnRankItemClickListener(OnRankItemClickListener listener) {
		this.listener = listener;
	}

	@NonNull
	@Override
	public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.oldpeople_discover_item, parent, false);
		RankViewHolder holder = new RankViewHolder(view);
		LogUtil.debug(tag,"onCreateViewHolder");
		return holder;
	}


	@Override
	public void onBindViewHolder(final RankViewHolder holder, final int position) {
		final RankPeopleBean bean = items.get(position);
		holder.unitText.setText(bean.getUnit_name());
		// Appending "" turns the score into a String before it reaches setText.
		holder.scoreText.setText(bean.getScore() + "");
		holder.nameText.setText(bean.getUser_name());


		// The listener is checked at tap time rather than at bind time, so a listener set after
		// binding still gets clicks with the bound position.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(position);
				}
			}
		});

		if (ranks != null && ranks.size() > 0) {
			holder.rankText.setText(ranks.get(position) + "");
			// Ranks above 3 get old_other_rank_shape with #78b981 text; ranks 1, 2 and 3 each get
			// their own drawable with white text, so rank 2, for example, takes
			// old_other_rank_yellow_shape. A rank of 0 or below matches no branch and keeps the
			// badge's existing styling.
			if (ranks.get(position) > 3) {
				holder.rankText.setBackgroundResource(R.drawable.old_other_rank_shape);
				holder.rankText.setTextColor(Color.parseColor("#78b981"));
			} else if (ranks.get(position) == 1) {
				holder.rankText.setBackgroundResource(R.drawable.old_rank_shape);
				holder.rankText.setTextColor(Color.WHITE);
			} else if (ranks.get(position) == 2) {
				holder.rankText.setBackgroundResource(R.drawable.old_other_rank_yellow_shape);
				holder.rankText.setTextColor(Color.WHITE);
			} else if (ranks.get(position) == 3) {
				holder.rankText.setBackgroundResource(R.drawable.old_other_rank_green_shape);
				holder.rankText.setTextColor(Color.WHITE);
			}

		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows, so onBindViewHolder is never asked for an item.
		return items == null ? 0 : items.size();
	}

	/**
	 * Holds the four text views found once per row; its itemView field hides the one from
	 * RecyclerView.ViewHolder but is assigned the same view.
	 */
	static class RankViewHolder extends RecyclerView.ViewHolder {
		View itemView;
		private TextView unitText;
		private TextView scoreText;
		private TextView rankText;
		private TextView nameText;


		public RankViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			unitText = itemView.findViewById(R.id.party_branch_name);
			scoreText = itemView.findViewById(R.id.activity_count);
			rankText = itemView.findViewById(R.id.tv_rank);
			nameText = itemView.findViewById(R.id.people_name);

		}
	}

}
