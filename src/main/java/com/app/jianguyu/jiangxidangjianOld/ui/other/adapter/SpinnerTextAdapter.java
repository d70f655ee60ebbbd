/*
 * Adapts a fixed String array to a Spinner. Both the closed view and the dropdown rows show the
 * item at 18sp in the title colour, and dropdown rows also get a white background. Each method
 * reuses convertView when one is passed in and inflates the matching platform layout otherwise.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gtlm.app.comm.R;

public class SpinnerTextAdapter extends ArrayAdapter<String> {

    private Context context;
    private String[] items;

    public SpinnerTextAdapter(Context context, String[] items) {
        // The same array is passed to ArrayAdapter, so getCount and getItem come from the
        // superclass and match the indexes used below.
        super(context, android.R.layout.simple_spinner_item, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; only a missing one is inflated.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(items[position]);
        // setTextSize without a unit uses scaled pixels, so the text follows the user's font size
        // setting.
        textView.setTextSize(18);
        textView.setTextColor(context.getResources().getColor(R.color.title_color));
        // Only dropdown rows set a white background. The closed view keeps the layout's own
        // background.
        textView.setBackgroundColor(Color.WHITE);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(items[position]);
        textView.setTextSize(18);
        textView.setTextColor(context.getResources().getColor(R.color.title_color));
        return convertView;
    }
}
