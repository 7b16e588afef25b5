package com.gartalor.lite.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartalor.lite.customview.baseadapter.BaseAdapterItem;
import com.gartalor.lite.customview.baseadapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The question chat: assistant and user rows (BaseAdapterItem), inflated from the layout of their
 * kind and filled by the item itself.
 */
public class ZYQuestionAnswerAskRecyAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<BaseAdapterItem> items = new ArrayList<>();

    /**
     * Shows these rows (the list is kept, not copied) and redraws.
     */
    public void setData(List<BaseAdapterItem> items) {
        this.items = items == null ? new ArrayList<BaseAdapterItem>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // rows of one view type share a layout: take it from the first row of that type
        int layoutId = 0;
        for (BaseAdapterItem item : items) {
            if (item.getViewType() == viewType) {
                layoutId = item.getLayoutId();
                break;
            }
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        items.get(position).bind(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
