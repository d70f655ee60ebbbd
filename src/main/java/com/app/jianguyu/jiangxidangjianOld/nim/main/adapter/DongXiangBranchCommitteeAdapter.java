/*
 * Binds a list of Contact records to a RecyclerView, one row per contact showing its user name,
 * unit name and mobile number. setData replaces the backing list. Each holder looks up its three
 * text views once, when its row view is created, so binding only sets the text.
 */
package com.app.jianguyu.jiangxidangjianOld.nim.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.contacts.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * The committee members: name, unit and mobile number of each.
 */
public class DongXiangBranchCommitteeAdapter extends RecyclerView.Adapter<DongXiangBranchCommitteeAdapter.Holder> {

    private final Context context;
    private List<Contact> data = new ArrayList<>();

    public DongXiangBranchCommitteeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Contact> data) {
        // Null becomes an empty list, so getItemCount and onBindViewHolder never see null. No
        // change notification is sent here, so the caller has to refresh the adapter after setting
        // data.
        this.data = data == null ? new ArrayList<>() : data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since the RecyclerView adds the row view itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.olditem_committee_member, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Contact contact = data.get(position);
        holder.name.setText(contact.getUser_name());
        holder.unit.setText(contact.getUnit_name());
        holder.mobile.setText(contact.getMobile_number());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView unit;
        final TextView mobile;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_member_name);
            unit = itemView.findViewById(R.id.tv_member_unit);
            mobile = itemView.findViewById(R.id.tv_member_mobile);
        }
    }
}
