/*
 * Binds CityInfo items into list rows that show only each city's name.
 */
package com.gartalor.lite.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gartalor.lite.R;
import com.gartalor.lite.been.CityInfo;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;

import java.util.List;

public class AddressAdapter extends CommonAdapter<CityInfo> {

    /**
     * Every row uses dialog_address_item, because the layoutId argument is not passed on; context
     * and data go straight to CommonAdapter.
     */
    public AddressAdapter(Context context, List<CityInfo> data, int layoutId) {
        super(context, data, R.layout.dialog_address_item);
    }

    @Override
    public void convert(ViewHolder holder, CityInfo bean, int position) {
        TextView tvItemAddress = (TextView) holder.getView(R.id.tv_item_address);
        tvItemAddress.setText(bean.getCityName());
    }
}
