/*
 * Binds each question record to a row with only its title and time, a shorter form of the row
 * QuestionByCollectAdapter fills from the same record type.
 */
package com.gartalor.lite.adapter.question;

import android.content.Context;

import com.gartalor.lite.R;
import com.gartalor.lite.been.QuestionCollectBean;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;

import java.util.ArrayList;

public class QuestionMyCollectAdapter extends CommonAdapter<QuestionCollectBean.ResultDataBean> {
    public QuestionMyCollectAdapter(Context context, ArrayList<QuestionCollectBean.ResultDataBean> dataList,
                                    int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, QuestionCollectBean.ResultDataBean item, int position) {

        // There is no null check on item, so every entry in the list must be non-null.
        holder.setText(R.id.tvTitle, item.getTitle());
        holder.setText(R.id.tvTime, item.getTime());

    }
}
