/*
 * Fills a grid with one ImageView per URL string, loading each image with Glide. Every getView
 * call inflates the given layout anew. If an ImageItemListener was set before the cell is built,
 * taps and long presses on the image are passed to it with the cell's position.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.app.jianguyu.jiangxidangjian.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter{
	/**
	 * The constructor replaces this with the caller's list, which the adapter then reads directly.
	 */
	private List<String> imageUrls = new ArrayList<String>();
    private Context context;
	@LayoutRes
	int layoutRes;
	LayoutInflater inflater;

	public ImageGridAdapter(Context context, List<String> imageUrls,@LayoutRes int layoutRes) {
        this.context = context;
        this.imageUrls = imageUrls;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = layoutRes;
    }

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return imageUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each cell gets a new view without a parent.
		View view = inflater.inflate(layoutRes,null);
		final ImageView activity_picture = (ImageView) view.findViewById(R.id.item_gridView_branch);//图片
		// The listener is checked when the cell is built. Setting it later only affects cells
		// built after that.
		if(listener!=null){
			activity_picture.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onItemClick(activity_picture,position);
				}
			});
			activity_picture.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					listener.onItemLongClick(activity_picture,position);
					// Returning false leaves the long press unconsumed, so the view's normal click
					// handling can still follow.
					return false;
				}
			});
		}
		// Only the empty string skips loading, which leaves the image as inflated. A null entry is
		// not filtered here and is passed to Glide.
		if(!"".equals(imageUrls.get(position))){
			Glide.with(context).load(imageUrls.get(position)).into(activity_picture);
		}
      
        return view;
    }

	private ImageItemListener listener;

	public void setImageItemListener(ImageItemListener listener) {
		this.listener = listener;
	}

	public interface ImageItemListener{
		void onItemClick(View v, int position);
		void onItemLongClick(View v, int position);
	}
}
