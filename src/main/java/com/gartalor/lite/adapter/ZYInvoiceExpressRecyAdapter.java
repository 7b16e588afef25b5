/*
 * Draws express tracking steps as a vertical timeline, with the list order deciding each node's
 * look. Index 0 gets the first icon, index 1 the second, and every later index the third. The
 * connecting lines are colored so that the first two nodes are joined in a different color from
 * the rest, and the last node's bottom line is hidden. Each row also splits its time string at
 * spaces into two labels.
 */
package com.gartalor.lite.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartalor.lite.R;
import com.gartalor.lite.been.ZYInvoiceExpressBean;

import java.util.List;

public class ZYInvoiceExpressRecyAdapter extends RecyclerView.Adapter<ZYInvoiceExpressRecyAdapter.ExpressViewHolder> {

    /**
     * Index 0 is drawn as the top, first node of the timeline, so callers must supply the steps in
     * display order.
     */
    private List<ZYInvoiceExpressBean.ZYInvoiceExpressItemBean> items;

    public ZYInvoiceExpressRecyAdapter(List<ZYInvoiceExpressBean.ZYInvoiceExpressItemBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ExpressViewHolder holder, int position) {
        if (items != null && items.size() > position && items.get(position) != null){
            ZYInvoiceExpressBean.ZYInvoiceExpressItemBean item = items.get(position);

            // The top line of node 0 is hidden and its bottom line is 0xFFF20011. Node 1's top
            // line uses the same color, so the link between the first two nodes is drawn in one
            // color. From index 2 on, the lines are 0xFF666666 and the text is 0xFF999999.
            if (position == 0){
//                第一个节点
                holder.statusIcon.setImageResource(R.drawable.ic_invoice_express_one);
                holder.topLine.setVisibility(View.INVISIBLE);
                holder.bottomLine.setBackgroundColor(0xFFF20011);
                holder.contentView.setTextColor(0xFF333333);
            }else if (position == 1){
//                第二个节点
                holder.statusIcon.setImageResource(R.drawable.ic_invoice_express_two);
                holder.topLine.setVisibility(View.VISIBLE);
                holder.topLine.setBackgroundColor(0xFFF20011);
                holder.bottomLine.setBackgroundColor(0xFF666666);
                holder.contentView.setTextColor(0xFF333333);
            }else{
                holder.statusIcon.setImageResource(R.drawable.ic_invoice_express_three);
                holder.topLine.setVisibility(View.VISIBLE);
                holder.topLine.setBackgroundColor(0xFF666666);
                holder.bottomLine.setBackgroundColor(0xFF666666);
                holder.contentView.setTextColor(0xFF999999);
            }
            
            // This runs after the position branches, so the last row always hides its bottom line.
            // In a one-item list, index 0 therefore hides both lines.
            if (position == items.size() - 1){
//                第最后一个的底线 需要隐藏
                holder.bottomLine.setVisibility(View.INVISIBLE);
            }else
                holder.bottomLine.setVisibility(View.VISIBLE);

//            设置内容
            if (!TextUtils.isEmpty(item.getContext())){
//                快递信息
                holder.contentView.setText(item.getContext());
            }else
                holder.contentView.setText("--");

            // The time is split on single spaces: "A B" shows "A" and "B". A value with no space
            // shows itself and "--". Anything after a second space is not shown.
            if (!TextUtils.isEmpty(item.getTime())){
//                时间
                String[] times = item.getTime().split(" ");
                if (times.length > 1){
                    holder.firstTimeView.setText(times[0]);
                    holder.endTimeView.setText(times[1]);
                }else {
                    holder.firstTimeView.setText(times[0]);
                    holder.endTimeView.setText("--");
                }
            }else {
                holder.firstTimeView.setText("--");
                holder.endTimeView.setText("--");
            }
        }
    }

    @NonNull
    @Override
    public ExpressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExpressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recy_invoice_express_item,parent,false));
    }

    /**
     * Caches the timeline views of one row: the two time labels, the status icon, the two
     * connecting lines and the content text.
     */
    class ExpressViewHolder extends RecyclerView.ViewHolder {

        TextView firstTimeView;
        TextView endTimeView;
        ImageView statusIcon;
        View bottomLine;
        View topLine;
        TextView contentView;

        public ExpressViewHolder(View itemView) {
            super(itemView);

            firstTimeView = itemView.findViewById(R.id.tv_time_first);
            endTimeView = itemView.findViewById(R.id.tv_time_end);
            statusIcon = itemView.findViewById(R.id.iv_invoice_express_stat);
            bottomLine = itemView.findViewById(R.id.v_line_bot);
            topLine = itemView.findViewById(R.id.v_line_top);
            contentView = itemView.findViewById(R.id.tv_invoice_express_content);
        }
    }

    /**
     * Replaces the list reference and redraws all rows, since each node's look depends on its
     * index and on the list size.
     */
    public void setItems(List<ZYInvoiceExpressBean.ZYInvoiceExpressItemBean> items){

        this.items = items;
        notifyDataSetChanged();
    }
}
