/*
 * Lists file names as plain strings in a RecyclerView, one row per name, each with a delete
 * control. addItem and removeItem change only the backing list, so the caller must send the
 * matching RecyclerView notify call afterwards. A tap on a row's delete control calls onItemClick
 * and then onItemDelete, both with the position captured when that row was bound.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;

import java.util.ArrayList;
import java.util.List;

public class FileUploadListAdapter extends RecyclerView.Adapter {
	/**
	 * 文件名称
	 */
	private List<String> items = new ArrayList<String>();
	private String tag = "SubmitHeartNotesAdapter";

	private Context context;
	private ClipDrawable clipDrawable;

	public FileUploadListAdapter(Context context) {
		this.context = context;
		clipDrawable = new ClipDrawable(new ColorDrawable(Color.RED),
				Gravity.LEFT, ClipDrawable.HORIZONTAL);
	}

	/**
	 * Appends to the end of the list but does not notify the RecyclerView. The new row appears
	 * only after the caller calls notifyItemInserted or notifyDataSetChanged.
	 */
	public void addItem(String item) {
		items.add(item);
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside 0..size-1. Like addItem, it sends no
	 * notify call.
	 */
	public void removeItem(int index) {
		items.remove(index);
	}

	/**
	 * Inflating with a null root means the layout parameters on the item layout's root element are
	 * not applied.
	 */
	public FileViewHolder createItemViewHolder(ViewGroup parent, int type) {
		return new FileViewHolder(
				LayoutInflater.from(context).inflate(
						R.layout.olditem_file_upload, null,
						false));
	}

	public void bindItem(final FileViewHolder holder, final int position) {
		holder.nameText.setText(items.get(position));
		// The click handler is attached only if a listener is already set at bind time. A listener
		// set later affects only rows bound after that.
		if (itemListener != null) {
			holder.deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is fixed at bind time. After removeItem, rows must be rebound
					// before the reported positions match items again.
					itemListener.onItemClick(holder.deleteButton, position);
					itemListener.onItemDelete(holder.deleteButton, position);
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return items != null ? items.size() : 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem(((FileViewHolder) holder), position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	public class FileViewHolder extends  RecyclerView.ViewHolder {
		private TextView nameText;
		public LinearLayout deleteButton;

		public FileViewHolder(View view) {
			super(view);

			nameText = view.findViewById(com.gtlm.app.comm.R.id.tv_file_name);
			deleteButton = view.findViewById(R.id.ll_delete);
		}
	}


	private ItemClickListener itemListener;

	public void setItemListener(ItemClickListener listener) {
		this.itemListener = listener;
	}

	public interface ItemClickListener {
		public void onItemClick(View view, int position);

		public void onItemDelete(View view, int position);
	}
}
