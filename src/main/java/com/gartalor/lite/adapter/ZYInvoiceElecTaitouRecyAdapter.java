/*
 * Shows the invoice title choices as a drop-down list. The row at selectedPosition shows the check
 * icon and the text_gray_3 color, and all other rows use text_gray_6 with the icon hidden. Tapping
 * a row's text passes that row's title to the listener given to the constructor, until
 * clearListener removes it.
 */
package com.gartalor.lite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartalor.lite.R;
import com.gartalor.lite.been.InvoiceShuiHaoItemBeen;

import java.util.List;

public class ZYInvoiceElecTaitouRecyAdapter extends RecyclerView.Adapter {

    private List<InvoiceShuiHaoItemBeen> items;
    private Context context;
    private TitleSelectListener listener;
    /**
     * -1 matches no adapter position, so at first no row is marked.
     */
    private int selectedPosition = -1;

    public ZYInvoiceElecTaitouRecyAdapter(List<InvoiceShuiHaoItemBeen> items, Context context, TitleSelectListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Does not call notify, so the new mark appears only when the rows are rebound, for example
     * through setItems or a notify call made by the caller.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setItems(List<InvoiceShuiHaoItemBeen> items){
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * After this, taps do nothing, because the click handler checks for null.
     */
    public void clearListener() {
        if (this.listener == null) return;
        this.listener = null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // An empty or null list binds nothing.
        if (items != null && items.size() > 0) {
            if (position == selectedPosition) {
//            选中后，要把对应index item的 字体颜色 和勾选图标 给变更了有颜色 反之
                ((ZYInvoiceElecTaitouRecyAdapter.TitleViewHolder) holder).getContentView()
                        .setTextColor(context.getResources().getColor(R.color.text_gray_3));
                ((ZYInvoiceElecTaitouRecyAdapter.TitleViewHolder) holder).getSelectIcon().setVisibility(View.VISIBLE);
            } else {
                ((ZYInvoiceElecTaitouRecyAdapter.TitleViewHolder) holder).getContentView()
                        .setTextColor(context.getResources().getColor(R.color.text_gray_6));
                ((ZYInvoiceElecTaitouRecyAdapter.TitleViewHolder) holder).getSelectIcon().setVisibility(View.INVISIBLE);
            }
            ((ZYInvoiceElecTaitouRecyAdapter.TitleViewHolder) holder).getContentView().setText(items.get(position).getFaPiaoTaiTou());
            ((ZYInvoiceElecTaitouRecyAdapter.TitleViewHolder) holder).getContentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title is read from the current items at click time through the captured
                    // position, and the second argument is the constant 0.
                    if (listener != null) {
                        listener.onTitleSelected(items.get(position).getFaPiaoTaiTou(), 0);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same drop-down item layout, and viewType is not used.
        return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_drop_down_recy, parent, false));
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView contentView;
        ImageView selectIcon;

        public TitleViewHolder(View itemView) {
            super(itemView);

            contentView = itemView.findViewById(R.id.tv_recy_pop_content);
            selectIcon = itemView.findViewById(R.id.itv_recy_pop_select);
        }

        public ImageView getSelectIcon() {
            return selectIcon;
        }

        public TextView getContentView() {

            return contentView;
        }
    }

    /**
     * The owner passes this in the constructor, and this adapter's clicks call only
     * onTitleSelected.
     */
    public interface TitleSelectListener {

        void onTitleSelected(String title, int position);

        void onCancel();
    }
}
