/*
 * Shows a ranked list of people in a RecyclerView: unit name, score, name and a rank badge. The
 * badge text and style come from rankList, which is matched to items by position, with rankStart
 * added to the displayed number. When rankList is empty, the badge is left as the layout defines
 * it. Row taps report only the position, to an optional listener.
 */
package com.app.jianguyu.jiangxidangjian.ui.branch.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.user.RankPeopleBean;
import com.evverio.component.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class BranchRankDiscoverAdapter extends RecyclerView.Adapter<BranchRankDiscoverAdapter.RankViewHolder> {
    private List<RankPeopleBean> items = new ArrayList<>();
    private String tag = "DiscoverAdapter";
    /**
     * Added to each rank before display. With rankStart 10 and a rank of 2, the badge reads "12",
     * but it is still styled as second place.
     */
    private int rankStart = 0;
    private int rankStep =1;
    private Context context;

    public interface OnRankClickListener {
        void onItemClick(int position);

    }

    private OnRankClickListener listener;
    /**
     * Read by the same index as items, so when it is non-empty it must hold at least as many
     * entries as items.
     */
    private List<Integer> rankList = new ArrayList<>();

    public BranchRankDiscoverAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent's context, not the stored one, and does not attach to the
        // parent.
        RankViewHolder rankViewHolder = new RankViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.people_discover_item, viewGroup, false));
        AppLogger.logError(tag, "onCreateViewHolder");
        return rankViewHolder;
    }

    @Override
    public void onBindViewHolder(RankViewHolder rankViewHolder, int i) {
        //获取人员
        RankPeopleBean bean = items.get(i);
        // 设置人员属性
        rankViewHolder.unitName.setText(bean.getUnit_name());
        // Appending "" makes the score a string, so setText does not read it as a resource id.
        rankViewHolder.scoreText.setText(bean.getScore() + "");
        rankViewHolder.peopleName.setText(bean.getUser_name());
        // The listener field is read at tap time, so it may be set after binding; the position is
        // the one captured here.
        rankViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(i);
                }
            }
        });


        if (rankList != null && rankList.size() > 0) {

            rankViewHolder.rankText.setText(rankStart + rankList.get(i) + "");//设置排名
            // Ranks above 3 share one shape and a green text colour. Ranks 1, 2 and 3 each get
            // their own shape with white text. A rank of 0 or less matches no branch and keeps its
            // earlier styling.
            if (rankList.get(i) > 3) {
                rankViewHolder.rankText.setBackgroundResource(R.drawable.other_rank_shape);
                rankViewHolder.rankText.setTextColor(Color.parseColor("#78b981"));
            } else {
                if (rankList.get(i) == 1) {
                    rankViewHolder.rankText.setBackgroundResource(R.drawable.rank_shape);
                    rankViewHolder.rankText.setTextColor(Color.WHITE);
                } else if (rankList.get(i) == 2) {
                    rankViewHolder.rankText.setBackgroundResource(R.drawable.other_rank_yellow_shape);
                    rankViewHolder.rankText.setTextColor(Color.WHITE);
                } else if (rankList.get(i) == 3) {
                    rankViewHolder.rankText.setBackgroundResource(R.drawable.other_rank_green_shape);
                    rankViewHolder.rankText.setTextColor(Color.WHITE);

                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // Guards against a null list so the adapter reports zero rows.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    // 员工组建
    static class RankViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shadows ViewHolder.itemView but holds the same view passed to the constructor.
         */
        View itemView;
        TextView unitName;
        TextView scoreText;
        TextView rankText;
        TextView peopleName;

        // 初始化 人员排行组建
        public RankViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            unitName = itemView.findViewById(R.id.party_branch_name);
            scoreText = itemView.findViewById(R.id.activity_count);
            rankText = itemView.findViewById(R.id.tv_rank);
            peopleName = itemView.findViewById(R.id.people_name);
        }
    }
}
