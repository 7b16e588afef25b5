package com.gartalor.lite.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Grid of text choices (columns, types, question counts) of which one is selected: the
 * selected one is drawn red, the others grey.
 */
public class SelectableTextAdapter extends BaseAdapter {

    private final Context context;
    private List<String> data;
    private int selectedPosition;

    public SelectableTextAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<String> data) {
        this.data = data;
        this.selectedPosition = 0;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setText(data.get(position));
        boolean selected = position == selectedPosition;
        view.setTextColor(selected ? 0xFFF85959 : 0xFF666464);
        view.setBackgroundColor(selected ? 0xFFFFEEEE : 0xFFF5F5F5);
        return view;
    }
}
