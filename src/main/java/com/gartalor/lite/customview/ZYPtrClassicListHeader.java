package com.gartalor.lite.customview;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

/**
 * Pull-to-refresh header for the record lists: arrow, "pull / release / refreshing" text and the
 * time of the last refresh.
 */
public class ZYPtrClassicListHeader extends PtrClassicDefaultHeader {

    public ZYPtrClassicListHeader(Context context) {
        super(context);
    }

    public ZYPtrClassicListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
