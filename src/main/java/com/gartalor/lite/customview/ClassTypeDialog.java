/*
 * Shows a bottom sheet of question types and tracks one chosen id. setData copies the list, and
 * showDialog builds the dialog once and reuses it. refresh rebuilds one text row per type whenever
 * the data, the selection or the dialog's showing changes. A tap stores the type's id, redraws so
 * only rows with that id turn red, and reports the id and name to the listener. The dialog stays
 * open after a tap.
 */
package com.gartalor.lite.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gartalor.lite.been.ZYAskQuestionLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom list of question types for a new question; a tap marks the type and tells the listener
 * its id and name. reset() clears the mark.
 */
public class ClassTypeDialog {

    /**
     * Told the chosen type: its id and name.
     */
    public interface ClickListener {
        void onTypeSelected(int selection, String classType);
    }

    private final Context context;
    /**
     * This is the class's own copy of the types; setData replaces its contents rather than keeping
     * the caller's list.
     */
    private final List<ZYAskQuestionLabel.ZYAskQuestionLabelBeen> types = new ArrayList<>();
    private ClickListener clickListener;
    private Dialog dialog;
    private LinearLayout list;
    /**
     * reset restores -1 as the "nothing chosen" value. A row turns red only when its type id
     * equals this field.
     */
    private int selectedId = -1;

    public ClassTypeDialog(Context context) {
        this.context = context;
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public void setData(List<ZYAskQuestionLabel.ZYAskQuestionLabelBeen> data) {
        types.clear();
        if (data != null) {
            types.addAll(data);
        }
        // Before the first showDialog, list is null, so refresh returns early and the rows are
        // built when the dialog opens.
        refresh();
    }

    public void reset() {
        selectedId = -1;
        refresh();
    }

    public void showDialog() {
        // The dialog and its views are made on the first call only. Later calls reuse them and
        // keep the current selection.
        if (dialog == null) {
            list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(Color.WHITE);
            ScrollView scroll = new ScrollView(context);
            scroll.addView(list);
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(scroll);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
        }
        refresh();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void hide() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void refresh() {
        if (list == null) {
            return;
        }
        list.removeAllViews();
        // This is 14 dp in pixels; at density 3.0 it gives 42 px on each side of a row.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        for (final ZYAskQuestionLabel.ZYAskQuestionLabelBeen type : types) {
            TextView row = new TextView(context);
            row.setText(type.getTiWenTypeName());
            row.setGravity(Gravity.CENTER);
            row.setPadding(pad, pad, pad, pad);
            row.setTextColor(type.getTiWenTypeId() == selectedId ? 0xFFF85959 : 0xFF333333);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is stored before refresh so that the redraw already shows this row in
                    // red.
                    selectedId = type.getTiWenTypeId();
                    refresh();
                    if (clickListener != null) {
                        clickListener.onTypeSelected(type.getTiWenTypeId(), type.getTiWenTypeName());
                    }
                }
            });
            list.addView(row);
        }
    }
}
