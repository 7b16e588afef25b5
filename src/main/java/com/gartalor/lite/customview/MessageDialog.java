/*
 * Builds a rounded white prompt dialog entirely in code and exposes it through chained setters.
 * builder creates every view and a new Dialog. Each setter first runs ensureBuilt, so setters work
 * even if builder was never called. The setters change the views in place, which matters because
 * build shows the dialog before they run. Rows set to GONE take no space, so an empty title,
 * message or tip, or an unset button, simply drops out. show adds a default "确定" button when none
 * is set, then opens the dialog unless its activity is finishing.
 */
package com.gartalor.lite.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Prompt dialog: title, message, an optional red tip line and up to two buttons. Built with
 * chained setters after builder()/build(); each button runs its listener and closes the dialog.
 * The left/negative button sits on the left, the right/positive one on the right.
 */
public class MessageDialog {

    private final Context context;
    /**
     * Stays null until builder runs; isShowing and dismiss treat null as not shown.
     */
    private Dialog dialog;
    private TextView titleView;
    private TextView messageView;
    private TextView tipView;
    private TextView negativeButton;
    private TextView positiveButton;
    /**
     * A one-pixel line between the two buttons, shown only while both are visible.
     */
    private View buttonDivider;

    public MessageDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call replaces every view and the dialog, so texts and listeners set before a second
     * call are lost.
     */
    public MessageDialog builder() {
        float density = context.getResources().getDisplayMetrics().density;
        // This is 16 dp of padding; at density 3.0 that is 48 px.
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, 0);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(0xFF333333);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(pad, pad, pad, pad);
        messageView.setVisibility(View.GONE);
        root.addView(messageView);

        tipView = new TextView(context);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tipView.setTextColor(0xFFF85959);
        tipView.setGravity(Gravity.CENTER);
        tipView.setPadding(pad, 0, pad, pad);
        tipView.setVisibility(View.GONE);
        root.addView(tipView);

        View line = new View(context);
        line.setBackgroundColor(0xFFEEEEEE);
        // Adds a full-width 1 px rule above the button row.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = button();
        positiveButton = button();
        // The positive button's text is red, while button() leaves the negative one dark grey.
        positiveButton.setTextColor(0xFFF85959);
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(0xFFEEEEEE);
        buttonDivider.setVisibility(View.GONE);
        // Both buttons have width 0 and weight 1. Two visible buttons split the row evenly, and a
        // lone visible one takes the whole row because the other is GONE.
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        root.addView(buttons);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // Sets the window to 80% of the screen width; a 1080 px screen gives 864 px.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setAttributes(lp);
        }
        return this;
    }

    /**
     * Builds the dialog and shows it at once; the chained setters then fill it in, and a later
     * show() keeps it shown.
     */
    public MessageDialog build() {
        builder();
        // Shows the dialog at once unless the context is an Activity that is finishing; any other
        // context is always shown.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return this;
    }

    /**
     * Builds and shows the dialog (same as build()).
     */
    public MessageDialog setStyle() {
        return build();
    }

    private TextView button() {
        TextView button = new TextView(context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(0xFF333333);
        button.setGravity(Gravity.CENTER);
        // Starts as GONE, so a button appears only after one of the bind setters runs.
        button.setVisibility(View.GONE);
        return button;
    }

    /**
     * Builds lazily, so setters and show can be used without calling builder() first.
     */
    private void ensureBuilt() {
        if (dialog == null) {
            builder();
        }
    }

    public MessageDialog setTitle(String title) {
        ensureBuilt();
        titleView.setText(title);
        // TextUtils.isEmpty treats null and "" alike and hides the row; any other text shows it.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public MessageDialog setMsg(String msg) {
        ensureBuilt();
        messageView.setText(msg);
        messageView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        return this;
    }

    public MessageDialog setMessage(String message) {
        return setMsg(message);
    }

    public MessageDialog setTip(String tip) {
        ensureBuilt();
        tipView.setText(tip);
        tipView.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        return this;
    }

    public MessageDialog setMessageColor(String color) {
        ensureBuilt();
        // Color.parseColor accepts strings such as "#RRGGBB" or colour names, and throws
        // IllegalArgumentException for anything else.
        messageView.setTextColor(Color.parseColor(color));
        return this;
    }

    public MessageDialog setPositiveButton(String text, final View.OnClickListener listener) {
        ensureBuilt();
        bindButton(positiveButton, text, listener);
        return this;
    }

    public MessageDialog setNegativeButton(String text, final View.OnClickListener listener) {
        ensureBuilt();
        bindButton(negativeButton, text, listener);
        return this;
    }

    public MessageDialog setLeftButton(String text, View.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    public MessageDialog setRightButton(String text, View.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    private void bindButton(TextView button, String text, final View.OnClickListener listener) {
        // Null or empty text falls back to "确定". The button becomes visible even when no listener
        // is given.
        button.setText(TextUtils.isEmpty(text) ? "确定" : text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // dismiss runs after the listener, so every button closes the dialog whatever its
                // listener does.
                dismiss();
            }
        });
        // This is rechecked on every bind. For example, after binding only the positive button the
        // divider stays GONE, and binding the negative one as well turns it on.
        boolean both = negativeButton.getVisibility() == View.VISIBLE && positiveButton.getVisibility() == View.VISIBLE;
        buttonDivider.setVisibility(both ? View.VISIBLE : View.GONE);
    }

    /**
     * Text colour of the negative (left) button.
     */
    public MessageDialog setButtonTextColor(String color) {
        return setNegativeButtonColor(color);
    }

    public MessageDialog setNegativeButtonColor(String color) {
        ensureBuilt();
        negativeButton.setTextColor(Color.parseColor(color));
        return this;
    }

    public MessageDialog setPositiveButtonBackground(int resId) {
        ensureBuilt();
        positiveButton.setBackgroundResource(resId);
        // The text colour is set to white whenever a background resource is applied here.
        positiveButton.setTextColor(Color.WHITE);
        return this;
    }

    public MessageDialog setCancelable(boolean cancelable) {
        ensureBuilt();
        // Controls whether the back key may cancel the dialog.
        dialog.setCancelable(cancelable);
        return this;
    }

    public MessageDialog setCanceledOnTouchOutside(boolean cancel) {
        ensureBuilt();
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public MessageDialog setDimAmount(float amount) {
        ensureBuilt();
        if (dialog.getWindow() != null) {
            // Sets how strongly the screen behind the window is dimmed, from 0 (none) to 1 (fully
            // dark).
            dialog.getWindow().setDimAmount(amount);
        }
        return this;
    }

    public MessageDialog setDialogAlpha(float alpha) {
        ensureBuilt();
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Sets the transparency of the whole dialog window, including its content.
            lp.alpha = alpha;
            dialog.getWindow().setAttributes(lp);
        }
        return this;
    }

    /**
     * Shows the dialog; with a single button set, it fills the row. The flag tells whether a tap
     * outside closes it.
     */
    public void show(boolean cancelOnTouchOutside) {
        ensureBuilt();
        // Sets the outside-tap rule just before showing, replacing any earlier
        // setCanceledOnTouchOutside value.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        show();
    }

    public void show() {
        ensureBuilt();
        // This is the same finishing-activity check as in build; here it also prevents the default
        // button from being added.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // With neither button visible the dialog would have no button to close it, so a default
        // "确定" positive button is added that only dismisses.
        if (negativeButton.getVisibility() != View.VISIBLE && positiveButton.getVisibility() != View.VISIBLE) {
            setPositiveButton("确定", null);
        }
        dialog.show();
    }

    public void showDialog(boolean cancelOnTouchOutside) {
        show(cancelOnTouchOutside);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public boolean isDialogShowing() {
        return isShowing();
    }

    public void dismissDialog() {
        dismiss();
    }

    public void dismiss() {
        // Does nothing when the dialog is not built or not shown.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
