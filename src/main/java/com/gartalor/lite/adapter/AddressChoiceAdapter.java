/*
 * Binds CityInfo items into selectable rows that show the city name, in red when the item is
 * checked and gray otherwise, with an extra icon on some rows.
 */
package com.gartalor.lite.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gartalor.lite.R;
import com.gartalor.lite.been.CityInfo;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;

import java.util.List;

public class AddressChoiceAdapter extends CommonAdapter<CityInfo> {

    public AddressChoiceAdapter(Context context, List<CityInfo> data, int layoutId) {
        // Rows always use dialog_address_item_choice, whatever layoutId is passed.
        super(context, data, R.layout.dialog_address_item_choice);
    }

    @Override
    public void convert(ViewHolder holder, CityInfo data, int id) {
        TextView tvItem = (TextView) holder.getView(R.id.tv_item_address_choice);
        tvItem.setText(data.getCityName());
        if(data.isChecked())
            tvItem.setTextColor(context.getResources().getColor(R.color.color_red_F85959));
        else
            tvItem.setTextColor(context.getResources().getColor(R.color.text_gray_2));
        // The icon is visible only when getTableId() is -1; a table id of 7, for example, hides
        // it.
        holder.setVisible(R.id.iv_item_address_choice,data.getTableId() == -1);

    }
}
