/*
 * Shows tabs whose titles and image URLs come from parallel arrays, loading each image through
 * GlideImageLoader into the home_tab_new_item layout. The tapped position goes to the listener,
 * with SafeClickListener wrapping each tap.
 */
package com.gartalor.lite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartalor.lite.R;
import com.gartalor.lite.listener.SafeClickListener;
import com.gartalor.lite.utils.glide.GlideImageLoader;

public class HomeTabNewAdapter extends RecyclerView.Adapter<HomeTabNewAdapter.Holder> {
    Context context;
    String[] titles;
    String[] imageUrls;

    public HomeTabNewAdapter(String[] titles, String[] imageUrls, Context context) {
        this.titles = titles;
        this.imageUrls = imageUrls;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count comes from titles alone, so imageUrls needs at least as many entries.
        return titles != null ? titles.length : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        GlideImageLoader.loadImage(context, imageUrls[position], holder.icon);
        holder.title.setText(titles[position]);
        holder.itemView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The position sent is the one bound to this view, fixed when the listener was set
                // during binding.
                if(listener!=null) listener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout parameters declared on the item's root
        // view.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_tab_new_item, null));
    }

    public class Holder extends RecyclerView.ViewHolder{

        ImageView icon;
        TextView title;
        TextView badge;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageview);
            title = itemView.findViewById(R.id.textview);
            badge = itemView.findViewById(R.id.tv_unread_msg);
        }
    }

    /**
     * Null until set; taps are ignored until then.
     */
    private HomeTabItemClickListener listener;

    public void setOnItemClickListener(HomeTabItemClickListener listener) {
        this.listener = listener;
    }

    public interface HomeTabItemClickListener {
        void onItemClick(int position);
    }
}
