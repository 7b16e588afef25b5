/*
 * Base for question detail lists that mix two row layouts, one for questions and one for replies.
 * The layout resource id doubles as the view type, so onCreateViewHolder inflates it directly
 * instead of using the -1 layout passed to CommonAdapter. Subclasses fill each row through
 * convertItem.
 */
package com.gartalor.lite.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartalor.lite.R;
import com.gartalor.lite.been.ZYMyQuestion;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;
import com.gartalor.lite.utils.NetworkUtils;

import java.util.ArrayList;

public abstract class QuestionDetailAdapter extends CommonAdapter<ZYMyQuestion.ZYMyQuestionBeen> {
    public QuestionDetailAdapter(Context context, ArrayList<ZYMyQuestion.ZYMyQuestionBeen> dataList) {
        super(context, dataList, -1);
    }

    private View inflateItemView(int viewType, ViewGroup parent) {
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the parent without adding it; RecyclerView attaches it later.
        return mInflater.inflate(viewType, parent, false);
    }

    @Override
    public int getItemViewType(int position) {
        // isReplay 0 picks the question layout and any other value picks the reply layout. When
        // isNotEmpty reports no data, the question layout is returned.
        if (NetworkUtils.isNotEmpty(mDatas)) {
            if (mDatas.get(position).getIsReplay() == 0) {
                //不是回复
                return R.layout.activity_questiondetial_item;
            } else {
                //是回复
                return R.layout.activity_questiondetial_item2;
            }
        } else {
            return R.layout.activity_questiondetial_item;
        }

    }

    @Override
    public void convert(ViewHolder holder, ZYMyQuestion.ZYMyQuestionBeen item, int position) {
        convertItem(holder, item, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflateItemView(viewType, parent));
    }
    protected abstract void convertItem(ViewHolder holder, ZYMyQuestion.ZYMyQuestionBeen item, int position);
}
