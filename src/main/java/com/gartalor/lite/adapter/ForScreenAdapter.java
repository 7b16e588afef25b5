/*
 * Lists LelinkServiceInfo entries from the Lelink browse API, putting each entry's name into
 * tvForScreenName.
 */
package com.gartalor.lite.adapter;

import android.content.Context;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;

import java.util.ArrayList;

public class ForScreenAdapter extends CommonAdapter<LelinkServiceInfo> {

    public ForScreenAdapter(Context context, ArrayList<LelinkServiceInfo> data, int layoutId) {
        // layoutId is passed straight to CommonAdapter, so the caller picks the row layout, which
        // must contain tvForScreenName.
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, LelinkServiceInfo item,int position) {
        holder.setText(R.id.tvForScreenName,item.getName());
    }
}
