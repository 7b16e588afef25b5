/*
 * Builds a bottom-anchored dialog in code. builder() must run first, because it creates the Dialog
 * that setCancelable, setCanceledOnTouchOutside and show use; before that, dialog is null.
 * setTitle and addSheetItem only record values. show() then lays out the optional title, one 48dp
 * row per item in the order added, and a fixed cancel row.
 */
package com.gartalor.lite.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with an optional title, a list of items and a cancel row. Tapping an item closes
 * the sheet and tells its listener the item's 1-based index.
 */
public class ActionSheetDialog {

    /**
     * Text colour of an item.
     */
    public enum ActionSheetColor {
        /**
         * ARGB values with full alpha. An item added with a null colour falls back to Blue in
         * show().
         */
        Blue(0xFF037BFF), Red(0xFFFD4A2E), Gray(0xFF666666);

        private final int color;

        ActionSheetColor(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    /**
     * Told the 1-based index of the tapped item. Callers override one of the two methods.
     */
    public interface OnActionClickListener {
        /**
         * Both default methods run on each tap, onClick first, so an implementation that overrides
         * both is called twice.
         */
        default void onClick(int which) {
        }

        default void onActionClick(int which) {
        }
    }

    private static class SheetItem {
        final String name;
        final ActionSheetColor color;
        final OnActionClickListener listener;

        SheetItem(String name, ActionSheetColor color, OnActionClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    private final Context context;
    private Dialog dialog;
    private String title;
    /**
     * Kept in insertion order; list position i becomes index i + 1 for the listener.
     */
    private final List<SheetItem> items = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new Dialog, so any settings already applied to the earlier one are lost.
     */
    public ActionSheetDialog builder() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, ActionSheetColor color, OnActionClickListener listener) {
        items.add(new SheetItem(name, color, listener));
        return this;
    }

    /**
     * Builds a fresh view tree on each call, so items added after an earlier show() appear the
     * next time.
     */
    public void show() {
        float density = context.getResources().getDisplayMetrics().density;
        // Converts 48dp to pixels; at density 3.0 a row is 144 px, and the int cast truncates any
        // fraction.
        int rowHeight = (int) (48 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF2F2F2);
        // A null or empty title gets no row, so the first item sits at the top.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = row(title, 0xFF999999);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
        }
        for (int i = 0; i < items.size(); i++) {
            final SheetItem item = items.get(i);
            // Captured per iteration so each handler reports its own position; the first item
            // added reports 1.
            final int which = i + 1;
            TextView itemView = row(item.name, item.color == null ? ActionSheetColor.Blue.getColor() : item.color.getColor());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.listener != null) {
                        item.listener.onClick(which);
                        item.listener.onActionClick(which);
                    }
                    // Dismisses even when the item has no listener, so every row closes the sheet.
                    dialog.dismiss();
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight);
            // A 1px gap lets the grey root background show through as a divider.
            lp.topMargin = 1;
            root.addView(itemView, lp);
        }
        TextView cancel = row("取消", 0xFF333333);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight);
        // An 8dp gap, 24 px at density 3.0, separates the cancel row from the items.
        lp.topMargin = (int) (8 * density);
        root.addView(cancel, lp);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent background and full-width attributes leave only the sheet's rows
            // visible, spanning the screen width.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attrs);
        }
        dialog.show();
    }

    private TextView row(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }
}
