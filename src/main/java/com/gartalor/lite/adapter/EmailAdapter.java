/*
 * Lists strings as clickable rows whose text is the current prefix followed by the item. A tap
 * hands that same joined text and the row position to the listener set through setOnMyClick.
 */
package com.gartalor.lite.adapter;

import android.content.Context;
import android.view.View;

import com.gartalor.lite.R;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;
import com.gartalor.lite.customview.recyclerview.adapter.OnItemClickListener2;

import java.util.ArrayList;

public class EmailAdapter extends CommonAdapter<String> {

    private String prefix = "";
    private OnItemClickListener2<String> itemClickListener;

    public EmailAdapter(Context context, ArrayList<String> list, int viewId) {
        super(context, list, viewId);
    }

    @Override
    public void convert(ViewHolder holder, final String item, final int position) {
        holder.setText(R.id.tv_recy_pop_content, prefix + item);

        holder.setOnClickListener(R.id.tv_recy_pop_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemClickListener is read without a null check, so setOnMyClick must be called
                // before any row can be tapped.
                itemClickListener.onItemClick(prefix + item, position);
            }
        });

    }

    /**
     * Rebinds every row so the new prefix shows at once; with prefix "ab" and item "cd" the row
     * reads, and the listener receives, "abcd".
     */
    public void setPrefix(String prefix){
        this.prefix = prefix;
        notifyDataSetChanged();
    }

    public void setOnMyClick(OnItemClickListener2<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
