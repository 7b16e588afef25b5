package com.gartalor.lite.listener;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Child click listener for the expandable lists. Screens override onChildItemClick, or
 * onChildClicked, which onChildItemClick hands the click to; with neither the click is not
 * handled.
 */
public abstract class ChildClickListener implements ExpandableListView.OnChildClickListener {

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return onChildItemClick(parent, v, groupPosition, childPosition, id);
    }

    public boolean onChildItemClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return onChildClicked(parent, v, groupPosition, childPosition, id);
    }

    protected boolean onChildClicked(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }
}
