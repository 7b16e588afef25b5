package com.gartalor.lite.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

/**
 * Base of the expandable lists whose rows are single texts built in code: a bold group row and an
 * indented child row, both selectable.
 */
public abstract class TextRowExpandableAdapter extends BaseExpandableListAdapter {

    protected final Context context;

    protected TextRowExpandableAdapter(Context context) {
        this.context = context;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    protected TextView row(View convertView, int leftDp, boolean group) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        view.setPadding((int) (leftDp * density), (int) (14 * density), (int) (16 * density), (int) (14 * density));
        view.setTextColor(group ? 0xFF333333 : 0xFF666464);
        view.setTextSize(group ? 16 : 14);
        view.setTypeface(group ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return view;
    }
}
