/*
 * Shows tabs from parallel titles and icons arrays, inflating either the new or the standard item
 * layout, and passes the tapped position to the listener through SafeClickListener. Badge text
 * appears only on the last tab; setBadgeText replaces it and redraws every tab.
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
import com.gartalor.lite.listener.SafeClickListener;

public class HomeTabAdapter extends RecyclerView.Adapter<HomeTabAdapter.Holder> {
    String[] titles;
    int[] icons;
    boolean useNewLayout;
    private String badgeText;

    public HomeTabAdapter(String[] titles, int[] icons, boolean useNewLayout, String badgeText) {
        this.titles = titles;
        this.icons = icons;
        this.useNewLayout = useNewLayout;
        this.badgeText = badgeText;
    }

    @Override
    public int getItemCount() {
        // The count comes from titles alone, so icons needs at least as many entries or binding
        // throws ArrayIndexOutOfBoundsException.
        return titles != null ? titles.length : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        holder.icon.setImageResource(icons[position]);
        holder.title.setText(titles[position]);
        // With five titles and badge "3", only position 4 shows "3"; the other tabs, or all of
        // them when the text is null or empty, hide the badge but keep its space.
        if(position == getItemCount() - 1 && !TextUtils.isEmpty(badgeText)) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setText(badgeText);
        } else {
            holder.badge.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if(listener!=null) listener.onItemClick2(position);
            }
        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(useNewLayout) {
            // Inflating with a null parent drops the layout parameters declared on the item's root
            // view.
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_tab_new_item, null));
        }
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_tab_item, null));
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

    public void setBadgeText(String text) {
        this.badgeText = text;
        notifyDataSetChanged();
    }

    /**
     * Null until set; taps are ignored until then.
     */
    private HomeTabItemClickListener listener;

    public void setOnItemClickListener(HomeTabItemClickListener listener) {
        this.listener = listener;
    }

    public interface HomeTabItemClickListener {
        void onItemClick2(int position);
    }
}
