/*
 * An ArrayAdapter for a spinner of strings that inflates its own layouts. getView draws the closed
 * spinner's item at 13sp in base_text_color. getDropDownView draws each row of the open list at
 * 14sp on white. Both take the text by position from the items array given to the constructor.
 * Both reuse convertView when one is passed, and both need a TextView with id text in their
 * layout.
 */
package com.app.jianguyu.jiangxidangjian.views.listview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;

/**
 * 自定义的内容是文字类型的Spinner适配器
 */
public class TextSpinnerAdapter extends ArrayAdapter<String> {
	private Context context;
	private String[] items;

	public TextSpinnerAdapter(Context context, String[] items) {
		super(context, R.layout.simple_text_spinner_item, items);
		this.context = context;
		this.items = items;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.my_drop_down_item, parent, false);
		}
		// The style is set on every call, not only on inflate, because a recycled row is restyled
		// each time it is bound.
		TextView textView = (TextView) convertView.findViewById(R.id.text);
		textView.setText(items[position]);
		textView.setTextSize(14);
		textView.setTextColor(context.getResources().getColor(R.color.bp_color_333333));
		textView.setBackgroundColor(Color.WHITE);
		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.simple_text_spinner_item, parent, false);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.text);
		textView.setText(items[position]);
		textView.setTextSize(13);
		textView.setTextColor(context.getResources().getColor(R.color.base_text_color));
		return convertView;
	}
}
