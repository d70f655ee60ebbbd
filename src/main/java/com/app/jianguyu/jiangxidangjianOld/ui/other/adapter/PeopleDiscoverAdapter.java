/*
 * Shows ranked people in a RecyclerView, one row each with unit name, score, user name and a rank
 * badge. rankPeople supplies the rows. rankNumbers, when it has entries, is read at the same
 * positions to set each badge's text and style. A row tap is passed to the RankClickListener, if
 * one is set, with the row's position.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.user.RankPeopleBean;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PeopleDiscoverAdapter extends RecyclerView.Adapter{
	private List<RankPeopleBean> rankPeople = new ArrayList<>();
	private String tag = "DiscoverAdapter";

	private Context context;
	private int typeDefault = 0;
	private int typeTop = 1;
	/**
	 * Read with the same index as rankPeople. When it is non-empty, it must have at least as many
	 * entries as rankPeople, or get(position) throws IndexOutOfBoundsException.
	 */
	private List<Integer> rankNumbers = new ArrayList<>();


	public PeopleDiscoverAdapter(Context context) {
		this.context = context;
	}

	public RankViewHolder createRankViewHolder(ViewGroup parent, int type) {
		View view;
		RankViewHolder holder;

		// Inflating against the parent with attachToRoot false keeps the item layout's own layout
		// parameters.
		view = LayoutInflater.from(parent.getContext()).inflate(R.layout.oldpeople_discover_item, parent, false);

		holder = new RankViewHolder(view);
		LogUtil.d(tag,"onCreateViewHolder");
		return holder;
	}

	public void bindRankItem(final RankViewHolder holder, final int position) {
		RankPeopleBean rankPeopleBean  = rankPeople.get(position);
		holder.unitName.setText(rankPeopleBean.getUnit_name());
		// Concatenating with "" turns the score into a String before it is shown.
		holder.score.setText(""+rankPeopleBean.getScore());
		holder.userName.setText(rankPeopleBean.getUser_name());
		holder.root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is looked up at tap time, so one set after binding still receives
				// taps.
				if (itemListener != null) {
					itemListener.onItemClick(position);
				}
			}
		});
		// With no rank numbers, the badge is not touched, so a recycled holder keeps the text and
		// style from its previous row.
		if(rankNumbers!=null&&rankNumbers.size()>0){
			holder.rankText.setText(""+ String.valueOf(rankNumbers.get(position)));
			// Ranks above 3 share one shape with green text; 1, 2 and 3 each get their own shape
			// with white text. For example, rank 7 gets old_other_rank_shape and #78b981. A rank
			// of 0 or below changes only the text.
			if(rankNumbers.get(position)>3){
				holder.rankText.setBackgroundResource(R.drawable.old_other_rank_shape);
				holder.rankText.setTextColor(Color.parseColor("#78b981"));
			}else if(rankNumbers.get(position)==1){
				holder.rankText.setBackgroundResource(R.drawable.old_rank_shape);
				holder.rankText.setTextColor(Color.WHITE);
			}else if(rankNumbers.get(position)==2){
				holder.rankText.setBackgroundResource(R.drawable.old_other_rank_yellow_shape);
				holder.rankText.setTextColor(Color.WHITE);
			}
			else if(rankNumbers.get(position)==3){
				holder.rankText.setBackgroundResource(R.drawable.old_other_rank_green_shape);
				holder.rankText.setTextColor(Color.WHITE);
			}
		}

	}

	@Override
	public int getItemCount() {
		return rankPeople == null ? 0 : rankPeople.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindRankItem(((RankViewHolder) holder), position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
		return createRankViewHolder(parent, viewType);
	}
	/**
	 * The views are looked up once, when the row is inflated, and then reused on every bind.
	 */
	static class RankViewHolder extends RecyclerView.ViewHolder {
		View root;
		TextView unitName,score,rankText,userName;

		public RankViewHolder(View root) {
			super(root);
			this.root = root;
			unitName = (TextView) root.findViewById(R.id.party_branch_name);
			score = (TextView) root.findViewById(R.id.activity_count);
			rankText = (TextView) root.findViewById(R.id.tv_rank);
			userName = root.findViewById(R.id.people_name);
		}

	}

	private RankClickListener itemListener;

	public interface RankClickListener {
		void onItemClick(int position);
	}
}
