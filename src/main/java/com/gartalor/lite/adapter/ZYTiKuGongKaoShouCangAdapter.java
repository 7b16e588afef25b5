package com.gartalor.lite.adapter;

import android.content.Context;

import com.gartalor.lite.R;
import com.gartalor.lite.been.ZYTiKuShouCan;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;

import java.util.List;

/**
 * Collected papers of the civil-service question bank: paper name and paper type per row
 * (layout activity_tiku_shoucang_child_item); a tap goes to the item click listener.
 */
public class ZYTiKuGongKaoShouCangAdapter extends CommonAdapter<ZYTiKuShouCan.ResultDataBean.RecordListBean> {

    public ZYTiKuGongKaoShouCangAdapter(Context context, List<ZYTiKuShouCan.ResultDataBean.RecordListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, ZYTiKuShouCan.ResultDataBean.RecordListBean item, int position) {
        holder.setText(R.id.tv_shoucang_paper_name, item.getPaperName());
        holder.setText(R.id.tv_shoucang_paper_type, item.getPaperTypeName());
    }
}
