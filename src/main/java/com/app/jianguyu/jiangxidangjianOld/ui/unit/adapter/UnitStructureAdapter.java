/*
 * Lists the units of a structure view, one clickable row per UnitDataBean. A party id is read from
 * SharedPreferences when the adapter is created and is passed, together with the adapter's type,
 * into every view holder it creates. Those two values decide whether a row shows only the unit
 * name or also the count and the getShuji value. A click travels from the row layout to the
 * holder's listener, then to the adapter's ItemClickListener, which setOnItemClickListener must
 * have set.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.unit.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.unit.UnitStructureBean.UnitDataBean;
import com.app.jianguyu.jiangxidangjianOld.views.recyclerView.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class UnitStructureAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The adapter owns this list. setUnits copies into it, so later changes to the caller's list
     * are not seen.
     */
    private List<UnitDataBean> units = new ArrayList<>();
    private int type;
    private String partyId;
    private ItemClickListener listener;

    public UnitStructureAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        loadPartyId(context);
    }

    /**
     * Replaces the contents but does not call notifyDataSetChanged, so the caller must refresh the
     * view itself.
     */
    public void setUnits(List<UnitDataBean> units) {
        this.units.clear();
        this.units.addAll(units);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindStructureHolder((StructureViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createStructureHolder(viewGroup, i);
    }

    public static class StructureViewHolder extends RecyclerView.ViewHolder {
        private TextView structureText;
        private LinearLayout structureLayout;
        private String partyId;
        private int type;
        private ItemClickListener listener;

        public void setListener(ItemClickListener listener) {
            this.listener = listener;
        }

        public StructureViewHolder(View itemView, String partyId, int type) {
            super(itemView);
            structureText = itemView.findViewById(R.id.tv_structure);
            structureLayout = itemView.findViewById(R.id.ll_unit_structure_item);
            this.partyId = partyId;
            this.type = type;
        }

        /**
         * Outside the name-only case, a unit named "X" with count 5 and getShuji "Y" shows as "X
         * (5)  Y", with two spaces before the getShuji value.
         */
        public void bindUnit(final List<UnitDataBean> units, final int position) {
            // party "A0031D" and type 3 show the unit name only
            if (partyId.equals("A0031D") || type == 3) {
                structureText.setText(units.get(position).getUnit_name());
            } else {
                structureText.setText(units.get(position).getUnit_name() + " (" + units.get(position).getCount() + ")  " + units.get(position).getShuji());
            }
            // The position is captured when the row is bound and handed to whatever listener the
            // holder has when the click happens.
            structureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position);
                }
            });
        }
    }

    /**
     * The holder receives the partyId and type held when it is created, so both are fixed for the
     * adapter's lifetime.
     */
    public StructureViewHolder createStructureHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.oldunit_structure_item, viewGroup, false);
        StructureViewHolder viewHolder = new StructureViewHolder(itemView, partyId, type);
        return viewHolder;
    }

    public void bindStructureHolder(StructureViewHolder viewHolder, int i) {
        viewHolder.bindUnit(units, i);
        // A new forwarding listener is attached on each bind, and it reads the adapter's listener
        // field when the click happens, not when the row is bound.
        viewHolder.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return units.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reads key "pId" from the private "jiangxidangjian" preferences, defaulting to "" and
     * trimming spaces, so an absent id never equals the special id that bindUnit tests for.
     */
    private void loadPartyId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        partyId = preferences.getString("pId", "").trim();
    }

    public List<UnitDataBean> getUnits() {
        return units;
    }
}
