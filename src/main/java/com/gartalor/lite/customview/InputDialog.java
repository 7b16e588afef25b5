/*
 * Builds a fresh bottom dialog on each showDialog call. The dialog holds an edit box that takes
 * the row's spare width and a send button. Send passes the trimmed text and the stored answerId to
 * the listener, then dismisses. Nothing of the dialog is kept between calls.
 */
package com.gartalor.lite.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Bottom input bar for a reply: a text box and a send button. Send hands the text to the
 * listener and closes the bar.
 */
public class InputDialog {

    /**
     * Receives the typed reply.
     */
    public interface DialogListener {
        /**
         * content arrives already trimmed and can be an empty string; an empty send is still
         * delivered.
         */
        void onSubmitAnswer(String content, String answerId);
    }

    private final Context context;
    private DialogListener listener;
    private String answerId;

    public InputDialog(Context context) {
        this.context = context;
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.WHITE);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        final EditText edit = new EditText(context);
        edit.setHint("请输入回复内容");
        // Width 0 with weight 1 lets the box fill all the space the button leaves.
        bar.addView(edit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        bar.addView(send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSubmitAnswer(edit.getText().toString().trim(), answerId);
                }
                // The dialog closes after every send, whether or not a listener is set.
                dialog.dismiss();
            }
        });
        dialog.setContentView(bar);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the white bar visible, stretched to full
            // width at the bottom.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            // Asks for the keyboard to open with the dialog. requestFocus after show puts the
            // cursor in the box.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        dialog.show();
        edit.requestFocus();
    }
}
