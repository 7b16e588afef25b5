/*
 * Binds rows of a handout download cursor into items with a title, a progress bar with byte
 * counts, a state label and icon, and a checkbox. convert derives each row's look from
 * download_status, the current network state and the Wi-Fi-only download setting, and reports to
 * one HandoutItemListener. Selection lives in selectedIds, keyed by server_id; setSelectionMode
 * and setSelectedIds change it from outside and redraw all rows, while checkbox taps change it row
 * by row.
 */
package com.gartalor.lite.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYApplication;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.customview.recycursor.CursorAdapter;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.SpeedUtils;

import java.util.ArrayList;

public class HandoutDownManagerAdapter extends CursorAdapter<HandoutDownManagerAdapter.HandoutViewHolder> {

    private HandoutItemListener listener;

    private boolean selectionMode;
    /**
     * A row's checkbox is drawn selected when its id is in this list, so the selection survives
     * rebinding and view recycling.
     */
    private ArrayList<Long> selectedIds = new ArrayList<>();
    private boolean hasLoaded = false;

    /**
     * Returns the adapter's own list rather than a copy, so changes the caller makes alter what
     * convert draws.
     */
    public ArrayList<Long> getSelectedIds() {
        return selectedIds;
    }

    public HandoutDownManagerAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
    }

    @Override
    public void convert(HandoutViewHolder holder, Cursor cursor) {
        // Column indices are looked up by name on each bind, so the cursor must carry all of these
        // columns.
        final String handoutName = cursor.getString(cursor.getColumnIndex("handout_name"));
        holder.title.setText(handoutName);
        final long handoutId = cursor.getLong(cursor.getColumnIndex("server_id"));
        int state = cursor.getInt(cursor.getColumnIndex("download_status"));
        final String handoutUrl = cursor.getString(cursor.getColumnIndex("local_path"));
        String handoutType = cursor.getString(cursor.getColumnIndex("handout_type"));
        // Status 4 hides the whole progress group and shows the download icon; every other status
        // goes through the progress branch below.
        if (state == 4) {
            holder.stateGroup.setVisibility(View.GONE);
            holder.downloadIcon.setVisibility(View.VISIBLE);
        } else {
            // progress in percent of downloaded bytes over total bytes
            long downSize = cursor.getLong(cursor.getColumnIndex("download_size"));
            long totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));
            holder.downloadIcon.setVisibility(View.INVISIBLE);
            // Multiplying before dividing, in long arithmetic, keeps partial progress from
            // truncating to zero: 512 of 2048 bytes gives 51200 / 2048 = 25, and a total of 0
            // gives 0 instead of dividing by zero.
            int finish = totalSize == 0 ? 0 : (int) (downSize * 100 / totalSize);
            holder.stateGroup.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(finish);
            // Speed text and label colour are reset first so a recycled view does not keep a
            // downloading row's values; only status 1 overwrites them.
            holder.speedText.setText("0Kb/s");
            holder.stateText.setTextColor(0xffA8A5A5);
            holder.storageText.setText(String.format(context.getResources().getString(R.string.course_down_details_progress), NetworkUtils.formatSize(downSize), NetworkUtils.formatSize(totalSize)));
            // Having no network at all takes precedence over the Wi-Fi wait, which takes
            // precedence over the per-status labels.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                holder.stateText.setText(context.getResources().getString(R.string.down_details_offline));
                holder.stateIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.course_down_state_net_fail));
                holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.course_down_progress_gray_bg));
            } else if (!NetworkUtils.isWifiConnected(context) && AppSettings.getDownloadWifi() && !ZYApplication.getInstance().isStarted()) {
                holder.stateText.setText(context.getResources().getString(R.string.down_details_wait));
                holder.stateIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.course_down_state_waiting));
                holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.course_down_progress_gray_bg));
                if(listener!=null) listener.onStatusChanged(0);
            } else {
                if (state == 1) {
                    holder.stateText.setText(context.getResources().getString(R.string.down_details_ing));
                    holder.stateIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.course_down_state_downloading));
                    holder.speedText.setText(SpeedUtils.getCurrentSpeed());
                    holder.stateText.setTextColor(0xfff85959);
                    holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.course_down_progress_bg));
                   // Sent with fromCursor true because it comes from binding a downloading row,
                   // not from a user action; it carries the current selection count.
                   if(listener!=null) listener.onSelectionChanged(selectedIds == null ? 0 : selectedIds.size(), true);
                } else if (state == 3) {
                    holder.stateText.setText(context.getResources().getString(R.string.down_details_wait));
                    holder.stateIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.course_down_state_waiting));
                    holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.course_down_progress_gray_bg));
                } else {
                    holder.stateText.setText(context.getResources().getString(R.string.down_details_pause));
                    holder.stateIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.course_down_state_pause));
                    holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.course_down_progress_gray_bg));
                }
            }
        }

        // Runs on every bind, whatever the status, and sends status 1 whenever mobile data is not
        // connected or the Wi-Fi-only setting is off.
        if(!NetworkUtils.isMobileConnected(context) || !AppSettings.getDownloadWifi()) {
            if(listener!=null) listener.onStatusChanged(1);
        }

        if(selectionMode)
            holder.checkBox.setVisibility(View.VISIBLE);
        else
            holder.checkBox.setVisibility(View.GONE);

        // The tag carries the row's id into the click listener, so a tap acts on the id most
        // recently bound to this view.
        holder.checkBox.setTag(handoutId);
        if(selectedIds.contains(handoutId))
            holder.checkBox.setSelected(true);
        else
            holder.checkBox.setSelected(false);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.checkBox.isSelected()) {
                    holder.checkBox.setSelected(false);
                       // getTag() returns Object, so this calls ArrayList.remove(Object) and
                       // removes the id by value, not an element by index.
                       selectedIds.remove(holder.checkBox.getTag());
                } else {
                    holder.checkBox.setSelected(true);
                    // Returns before notifying when the id is already present, so the list never
                    // holds duplicates.
                    if(selectedIds.contains(holder.checkBox.getTag())) return;
                    selectedIds.add((Long) holder.checkBox.getTag());
                }
                if(listener!=null) listener.onSelectionChanged(selectedIds == null ? 0 : selectedIds.size(), false);
            }
        });

        holder.itemBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode a tap anywhere on the row toggles its checkbox through the
                // same listener; otherwise it opens the handout with its id, name, local_path and
                // type.
                if(selectionMode) {
                    holder.checkBox.performClick();
                } else {
                    if(listener!=null) listener.onHandoutClick(handoutId, handoutName, handoutUrl, handoutType);
                }
            }
        });
    }

    public void setOnHandoutDownItemClickListener(HandoutDownManagerAdapter.HandoutItemListener listener) {
        this.listener = listener;
    }

    public static class HandoutViewHolder extends RecyclerView.ViewHolder {
        private ImageView checkBox;
        private View itemBackground;
        ImageView downloadIcon;
        private TextView title;
        Group stateGroup;
        TextView storageText;
        TextView speedText;
        TextView stateText;
        ImageView stateIcon;
        ProgressBar progressBar;

        public HandoutViewHolder(@NonNull View itemView) {
            super(itemView);
            downloadIcon = itemView.findViewById(R.id.tv_handout_down);
            checkBox = itemView.findViewById(R.id.ck_handout_down_item);
            itemBackground = itemView.findViewById(R.id.view_handout_down_item_bg);
            title = itemView.findViewById(R.id.tv_handout_down_title);
            stateGroup = itemView.findViewById(R.id.group_handout_down_state);
            storageText = itemView.findViewById(R.id.tv_handout_down_details_download_storage);
            speedText = itemView.findViewById(R.id.tv_handout_down_details_download_net);
            stateText = itemView.findViewById(R.id.tv_handout_down_details_state);
            stateIcon = itemView.findViewById(R.id.iv_handout_down_details_state);
            progressBar = itemView.findViewById(R.id.progress_handout_down_details_download);
        }
    }

    @Override
    @NonNull
    public HandoutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View handoutItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.handout_down_manager_item, parent, false);
        HandoutViewHolder handoutViewHolder = new HandoutViewHolder(handoutItem);
        handoutItem.setTag(handoutViewHolder);
        return handoutViewHolder;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Clears the selection and, only when all is true, refills it from ids, so with all false it
     * ends empty. In both cases the listener gets the new count and every row is redrawn.
     */
    public void setSelectedIds(ArrayList<Long> ids, boolean all) {
        selectedIds.clear();
        if(all) {
            selectedIds.addAll(ids);
        }
        if(listener!=null) listener.onSelectionChanged(selectedIds == null ? 0 : selectedIds.size(), false);
        notifyDataSetChanged();
    }

    /**
     * Switching mode in either direction drops the selection and redraws the rows so their
     * checkboxes appear or hide; unlike setSelectedIds, it does not notify the listener.
     */
    public void setSelectionMode(boolean selection) {
        this.selectionMode = selection;
        selectedIds.clear();
        notifyDataSetChanged();
    }

    public interface HandoutItemListener {
        /**
         * convert sends 0 when a row is held waiting for Wi-Fi, and 1 when mobile data is off or
         * the Wi-Fi-only setting is off.
         */
        void onStatusChanged(int state);
        /**
         * num is the count of selected ids; fromCursor is true only when raised while binding a
         * downloading row.
         */
        void onSelectionChanged(int num, boolean fromCursor);
        void onHandoutClick(long id, String name, String url, String type);
    }

    /**
     * The empty body replaces the base class's own handling of this callback, so content-change
     * notifications trigger nothing here.
     */
    @Override
    protected void onContentChanged() {
    }

}
