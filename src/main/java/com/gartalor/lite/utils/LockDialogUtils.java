/*
 * Shows a modal "paused" alert that only its single button can close; the button dismisses the
 * dialog first and then calls the listener, so the listener's code runs with the dialog already
 * gone.
 */
package com.gartalor.lite.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The pause of an exam: a dialog that stays until the student chooses to go on.
 */
public class LockDialogUtils {

    public interface OnUnlockListener {
        void onUnlock();
    }

    private final Context context;

    public LockDialogUtils(Context context) {
        this.context = context;
    }

    public void showLockDialog(final OnUnlockListener listener) {
        // Not cancelable, so the back key and taps outside do nothing and the exam stays paused
        // until the button is pressed; a null listener simply closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("休息一下")
                .setMessage("答题已暂停，点击继续答题")
                .setCancelable(false)
                .setPositiveButton("继续答题", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onUnlock();
                        }
                    }
                })
                .show();
    }
}
