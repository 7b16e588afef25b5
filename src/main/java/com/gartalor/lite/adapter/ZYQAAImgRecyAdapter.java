package com.gartalor.lite.adapter;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartalor.lite.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Strip of the pictures picked for a question (maps holding the bitmap under "ImageData"). Tapping
 * a picture (view iv_qa_ask_recy) or its "×" tells the listener the view and the position; the
 * listener tells the two apart by the view's id.
 */
public class ZYQAAImgRecyAdapter extends RecyclerView.Adapter<ZYQAAImgRecyAdapter.Holder> {

    /**
     * Told of a tap on a picture or on its remove mark.
     */
    public interface ImageAdapterListener {
        void onImageRemoved(View view, int position);
    }

    private final ImageAdapterListener listener;
    private List<Map<String, Object>> data = new ArrayList<>();

    public ZYQAAImgRecyAdapter(ImageAdapterListener listener) {
        this.listener = listener;
    }

    public void setData(List<Map<String, Object>> data) {
        this.data = data == null ? new ArrayList<Map<String, Object>>() : data;
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView remove;

        Holder(FrameLayout cell, ImageView image, TextView remove) {
            super(cell);
            this.image = image;
            this.remove = remove;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        int size = (int) (72 * density);
        FrameLayout cell = new FrameLayout(parent.getContext());
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.rightMargin = (int) (8 * density);
        cell.setLayoutParams(lp);
        ImageView image = new ImageView(parent.getContext());
        image.setId(R.id.iv_qa_ask_recy);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(size, size));
        TextView remove = new TextView(parent.getContext());
        remove.setText("×");
        remove.setTextColor(0xFFFFFFFF);
        remove.setBackgroundColor(0x99000000);
        remove.setGravity(Gravity.CENTER);
        int mark = (int) (20 * density);
        cell.addView(remove, new FrameLayout.LayoutParams(mark, mark, Gravity.END | Gravity.TOP));
        return new Holder(cell, image, remove);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        Object bitmap = data.get(position).get("ImageData");
        if (bitmap instanceof Bitmap) {
            holder.image.setImageBitmap((Bitmap) bitmap);
        } else {
            holder.image.setImageDrawable(null);
        }
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos >= 0 && listener != null) {
                    listener.onImageRemoved(v, pos);
                }
            }
        };
        holder.image.setOnClickListener(click);
        holder.remove.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
