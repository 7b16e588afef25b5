/*
 * Adds the bar to the given content view once, skipping repeat calls and views that cannot hold
 * children, until dismiss clears it.
 */
package com.bokecc.livemodule.floatwindow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the CC live module's FloatWindowController: instead of a system float window it
 * lays a small bar over the screen's content; tapping it tells the callback to exit.
 */
public class FloatWindowController {
    private final Context context;
    private FloatWindowCallback callback;
    private View floatView;

    public FloatWindowController(Context context) {
        this.context = context;
    }

    public void setCallback(FloatWindowCallback callback) {
        this.callback = callback;
    }

    public void show(View contentView) {
        if (floatView != null || !(contentView instanceof ViewGroup)) {
            return;
        }
        TextView bar = new TextView(context);
        bar.setText("直播小窗 · 点击退出");
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(0xcc000000);
        bar.setPadding(24, 16, 24, 16);
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onExit();
                }
            }
        });
        floatView = bar;
        ((ViewGroup) contentView).addView(bar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void dismiss() {
        if (floatView != null && floatView.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        floatView = null;
    }

    public interface FloatWindowCallback {
        void onExit();
    }
}
