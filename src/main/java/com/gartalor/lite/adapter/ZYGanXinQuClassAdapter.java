package com.gartalor.lite.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartalor.lite.been.ZYChooseClass;

import java.util.List;

/**
 * Exams to choose from on the interest screen, one name per cell.
 */
public class ZYGanXinQuClassAdapter extends BaseAdapter {

    private final Context context;
    private final List<ZYChooseClass.ResultDataBean.ClassListBean> list;

    public ZYGanXinQuClassAdapter(Context context, List<ZYChooseClass.ResultDataBean.ClassListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF333333);
        view.setText(list.get(position).getExamName());
        return view;
    }
}
