package com.gartalor.lite.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid of the player's setting panel. updateMode chooses what it lists (the player's menu modes:
 * 8 settings, 9 close timer, 7 speed, 14 play order, 6 quality, 10 share) and which entry is
 * marked; a tap tells the ItemClickListener the position. While previewing (trial), only the
 * close timer and the speed of the settings can be used.
 */
public class ZYVideoCenterAdapter extends RecyclerView.Adapter<ZYVideoCenterAdapter.Holder> {

    private static final int MODE_PLAY_TYPE = 6;
    private static final int MODE_SPEED = 7;
    private static final int MODE_SETTINGS = 8;
    private static final int MODE_CLOSE_TIME = 9;
    private static final int MODE_SHARE = 10;
    private static final int MODE_PLAY_MODEL = 14;

    private static final String[] SPEEDS = {"0.8X", "1.0X", "1.25X", "1.5X", "2.0X"};
    private static final String[] CLOSE_TIMES = {"不开启", "播放完毕", "30分钟", "60分钟"};
    private static final String[] PLAY_MODELS = {"顺序播放", "单集循环", "列表循环"};
    private static final String[] PLAY_TYPES = {"超清", "高清", "标清"};
    private static final String[] SHARES = {"QQ", "QQ空间", "微信", "朋友圈"};

    /**
     * Told the tapped position in the current list.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private String[] items = new String[0];
    private int mode = MODE_SETTINGS;
    private int selected = -1;
    private int speedIndex = 1;
    private boolean portrait = true;
    private boolean preview;
    private ItemClickListener listener;

    public ZYVideoCenterAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setSpeedIndex(int speedIndex) {
        this.speedIndex = speedIndex;
        if (mode == MODE_SPEED) {
            selected = speedIndex;
            notifyDataSetChanged();
        }
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
        notifyDataSetChanged();
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
        notifyDataSetChanged();
    }

    /**
     * Shows the list of the mode with the entry at selected marked. For the settings, a
     * downloaded video offers the play order instead of sharing.
     */
    public void updateMode(int mode, int selected, boolean isDownloaded) {
        this.mode = mode;
        this.selected = selected;
        switch (mode) {
            case MODE_SETTINGS:
                items = isDownloaded
                        ? new String[]{"定时关闭", "倍速播放", "音频播放", "小窗播放", "循环方式", "课程评价"}
                        : new String[]{"定时关闭", "倍速播放", "音频播放", "小窗播放", "分享", "课程评价", "循环方式"};
                this.selected = -1;
                break;
            case MODE_CLOSE_TIME:
                items = CLOSE_TIMES;
                break;
            case MODE_SPEED:
                items = SPEEDS;
                this.selected = speedIndex;
                break;
            case MODE_PLAY_MODEL:
                items = PLAY_MODELS;
                break;
            case MODE_PLAY_TYPE:
                items = PLAY_TYPES;
                break;
            case MODE_SHARE:
                items = SHARES;
                this.selected = -1;
                break;
            default:
                items = new String[0];
                break;
        }
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad / 2, pad, pad / 2, pad);
        text.setGravity(Gravity.CENTER);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final int index = position;
        holder.text.setText(items[position]);
        holder.text.setTextSize(portrait ? 13 : 15);
        boolean enabled = !(preview && mode == MODE_SETTINGS && position > 1);
        holder.text.setEnabled(enabled);
        holder.text.setTextColor(!enabled ? 0xFF888888 : position == selected ? 0xFFF85959 : 0xFFFFFFFF);
        holder.text.setOnClickListener(v -> {
            if (v.isEnabled() && listener != null) {
                listener.onItemClick(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}
