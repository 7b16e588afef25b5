package com.gartalor.lite.customview.nicedialog;

/**
 * Told when a NiceDialog is cancelled (back key or touch outside) and when it is dismissed.
 */
public interface DialogDismissListener {
    void onCancel();

    void onDismiss();
}
