/*
 * Builds a two-button confirm dialog from four strings kept in the fragment's arguments. The
 * static factories put the strings into a Bundle, the chained setters store callbacks in fields,
 * and onCreateDialog reads the Bundle back and wires each button to its callback and then its
 * listener. After the system re-creates the fragment the strings are still there, but the
 * callbacks and listeners are plain fields and come back null, so the buttons only close the
 * dialog.
 */
package com.gartalor.lite.customview.nicedialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Confirm dialog with a title, a message and two buttons (negative, positive). Each button runs
 * its callback and closes the dialog.
 */
public class MyDialog extends DialogFragment {

    /**
     * Bundle keys written by newInstance and read back by onCreateDialog.
     */
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String NEGATIVE = "negative";
    private static final String POSITIVE = "positive";

    /**
     * Set only through the chained setters and read on a button click; any of the four may stay
     * null and is then skipped.
     */
    private ConfirmCallback negativeCallback;
    private ConfirmCallback positiveCallback;
    private Runnable cancelListener;
    private Runnable confirmListener;

    /**
     * Button callback. Callers override one of the two methods.
     */
    public interface ConfirmCallback {
        /**
         * Both methods do nothing by default, and each button calls both, onClick first, so
         * overriding either one is enough.
         */
        default void onClick() {
        }

        default void onConfirm() {
        }
    }

    /**
     * Arguments are used instead of constructor fields so the strings outlive a re-creation of the
     * fragment; any of the four may be null.
     */
    public static MyDialog newInstance(String title, String message, String negative, String positive) {
        MyDialog dialog = new MyDialog();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(NEGATIVE, negative);
        args.putString(POSITIVE, positive);
        dialog.setArguments(args);
        return dialog;
    }

    public static MyDialog createDialog(String title, String message, String negative, String positive) {
        return newInstance(title, message, negative, positive);
    }

    public MyDialog setNegativeCallback(ConfirmCallback callback) {
        this.negativeCallback = callback;
        return this;
    }

    public MyDialog setPositiveCallback(ConfirmCallback callback) {
        this.positiveCallback = callback;
        return this;
    }

    public MyDialog setNegativeListener(ConfirmCallback callback) {
        return setNegativeCallback(callback);
    }

    public MyDialog setPositiveListener(ConfirmCallback callback) {
        return setPositiveCallback(callback);
    }

    public MyDialog setCancelListener(Runnable listener) {
        this.cancelListener = listener;
        return this;
    }

    public MyDialog setConfirmListener(Runnable listener) {
        this.confirmListener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, "MyDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A dialog built with the bare constructor has no arguments; the empty Bundle makes every
        // getString below return null instead of failing on a null Bundle.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(TITLE))
                .setMessage(args.getString(MESSAGE))
                .setNegativeButton(args.getString(NEGATIVE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Negative click order: callback onClick, then onConfirm, then the cancel
                        // listener. AlertDialog closes the dialog itself after this listener
                        // returns.
                        if (negativeCallback != null) {
                            negativeCallback.onClick();
                            negativeCallback.onConfirm();
                        }
                        if (cancelListener != null) {
                            cancelListener.run();
                        }
                    }
                })
                .setPositiveButton(args.getString(POSITIVE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same order as the negative button, ending with the confirm listener.
                        if (positiveCallback != null) {
                            positiveCallback.onClick();
                            positiveCallback.onConfirm();
                        }
                        if (confirmListener != null) {
                            confirmListener.run();
                        }
                    }
                })
                .create();
    }
}
