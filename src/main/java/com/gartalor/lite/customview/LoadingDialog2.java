/*
 * Builds a dark translucent box with a spinner and a text line, all in code. Every open call
 * funnels into the overridden show, and hide is routed to dismiss. The two status methods both
 * report isShowing.
 */
package com.gartalor.lite.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress dialog with a "加载中..." line, shown during server calls. show/showLoading/showDialog
 * open it unless it is open already or its activity is finishing; hide closes it.
 */
public class LoadingDialog2 extends Dialog {

    private final Context context;

    public LoadingDialog2(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        // Alpha 0xCC is about 80% opaque black behind the spinner and text.
        layout.setBackgroundColor(0xCC000000);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        layout.addView(text);
        setContentView(layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        // A second show leaves the single open dialog in place.
        if (isShowing()) {
            return;
        }
        // This check is skipped for a context that is not an Activity. For an Activity that is
        // finishing, its window is going away, so show does nothing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        super.show();
    }

    public void showLoading() {
        show();
    }

    public void showDialog() {
        show();
    }

    /**
     * Closes the dialog (unlike Dialog.hide, which only hides its window).
     */
    @Override
    public void hide() {
        // The guard makes hide do nothing when the dialog is not open.
        if (isShowing()) {
            dismiss();
        }
    }

    public boolean isLoading() {
        return isShowing();
    }

    public boolean isLoadingShown() {
        return isShowing();
    }
}
