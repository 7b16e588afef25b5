/*
 * Shows the invoice history as a RecyclerView list. Each row turns type and status codes into
 * Chinese labels, shows the amount negative and in a different color for refunded statuses, and
 * shows the reason link only for rejected invoices. The watch button, and the reason link on
 * rejected rows, both pass the row's bean to the listener set through setOnClickListener. That
 * field is read at click time, so the listener can be set after binding.
 */
package com.gartalor.lite.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartalor.lite.R;
import com.gartalor.lite.been.ZYInvoiceElecHistoryBean;

import java.util.List;

public class ZYInvoiceElecHistoryAdapter extends RecyclerView.Adapter<ZYInvoiceElecHistoryAdapter.InvoiceViewHolder> {

    private Context context;
    private List<ZYInvoiceElecHistoryBean.InvoiceResultData.ZYInvoiceElecHistoryItemBean> items;
    private InvoiceClickListener listener;

    public ZYInvoiceElecHistoryAdapter(Context context, List<ZYInvoiceElecHistoryBean.InvoiceResultData.ZYInvoiceElecHistoryItemBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the list can be created before data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceViewHolder holder, int position) {
        // Guards against a null list, a position past the end and a null item. When the guard
        // fails, the holder keeps whatever it showed before.
        if (items != null && items.size() > position && items.get(position) != null){
            ZYInvoiceElecHistoryBean.InvoiceResultData.ZYInvoiceElecHistoryItemBean invoiceBean = items.get(position);

            // 时间
            if (!TextUtils.isEmpty(invoiceBean.getCreateDate())){
                holder.timeView.setText(invoiceBean.getCreateDate());
            }else
                holder.timeView.setText("--");
            // 类型
            if (TextUtils.equals(invoiceBean.getFaPiaoLeiXing(), "3")){
                holder.typeView.setText("增值税专用发票（纸质）");
            }else if (TextUtils.equals(invoiceBean.getFaPiaoLeiXing(),"5")){
                holder.typeView.setText("增值税普通发票（纸质）");
            }else if (TextUtils.equals(invoiceBean.getFaPiaoLeiXing(),"4")){
                holder.typeView.setText("增值税普通发票（电子发票）");
            }else
                holder.typeView.setText("--");
            // 状态
            if (TextUtils.equals(invoiceBean.getStatus(),"1")){
                holder.stateView.setText("待开票");
            }else if (TextUtils.equals(invoiceBean.getStatus(),"2")){
                holder.stateView.setText("已开票");
            }else if (TextUtils.equals(invoiceBean.getStatus(),"5")){
                holder.stateView.setText("已退票");
            }else if (TextUtils.equals(invoiceBean.getStatus(),"7")){
                holder.stateView.setText("已退票");
            }else if (TextUtils.equals(invoiceBean.getStatus(),"6")){
                holder.stateView.setText("部分冲红");
            }else if (TextUtils.equals(invoiceBean.getStatus(),"4")){
                // 发票驳回
                holder.stateView.setText("被驳回");
                // Only status "4" rows get a click listener on the reason link, and it sends the
                // same callback as the watch button.
                holder.reasonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onInvoiceClick(invoiceBean);
                        }
                    }
                });
            }
            else
                holder.stateView.setText("待开票");
            // 金额
            if (TextUtils.equals(invoiceBean.getStatus(),"7")||TextUtils.equals(invoiceBean.getStatus(),"5")) {

                if (!TextUtils.isEmpty(invoiceBean.getInvoicePrice())) {
                    holder.moneyView.setTextColor(0xFF59A8F8);
                    holder.moneyView.setText("-" + invoiceBean.getInvoicePrice());
                } else
                    holder.moneyView.setText("--");
            } else {
                holder.moneyView.setTextColor(0xFFF85959);
                if (!TextUtils.isEmpty(invoiceBean.getInvoicePrice())) {
                    holder.moneyView.setText(invoiceBean.getInvoicePrice());
                } else
                    holder.moneyView.setText("--");
            }
            // The reason link is shown only for status "4", which matches the only case where it
            // gets a click listener.
            if (TextUtils.equals(invoiceBean.getStatus(),"4")){
                holder.reasonView.setVisibility(View.VISIBLE);
            }else
                holder.reasonView.setVisibility(View.GONE);

            // 点击查看按钮
            holder.watchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The watch button passes the bean for every status; only the listener decides
                    // what to do with it.
                    if (listener != null) {
                        listener.onInvoiceClick(invoiceBean);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public InvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent but not attached (false), so it takes the parent's
        // layout params and RecyclerView attaches it itself.
        return new InvoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recy_invoice_history_item,parent,false));
    }

    /**
     * Looks up the six row views once per holder so that binding does not search the view tree
     * again.
     */
    class InvoiceViewHolder extends RecyclerView.ViewHolder {

        TextView timeView;
        TextView typeView;
        TextView stateView;
        TextView moneyView;
        TextView watchButton;
        TextView reasonView;

        public InvoiceViewHolder(View itemView) {
            super(itemView);

            stateView = itemView.findViewById(R.id.tvInvoiceState);
            timeView = itemView.findViewById(R.id.tv_invoice_time);
            typeView = itemView.findViewById(R.id.tv_invoice_type);
            moneyView = itemView.findViewById(R.id.tv_invoice_money);
            watchButton = itemView.findViewById(R.id.btn_watch_invoice);
            reasonView = itemView.findViewById(R.id.lookReason);
        }
    }

    public interface InvoiceClickListener {

        void onInvoiceClick(
                ZYInvoiceElecHistoryBean.InvoiceResultData.ZYInvoiceElecHistoryItemBean item
        );
    }

    public void setOnClickListener(InvoiceClickListener listener){

        this.listener = listener;
    }
}
