/*
 * A BaseNiceDialog whose layout id and view-filling code come from the caller instead of a
 * subclass. convertView hands the inflated layout to the ViewConvertListener. The listener is
 * dropped when the view is destroyed, and a dialog restored from saved state without it closes
 * itself in onCreate.
 */
package com.gartalor.lite.customview.nicedialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * BaseNiceDialog for a given layout and a ViewConvertListener that fills it:
 * NiceDialog.init().setLayoutId(...).setConvertListener(...).setWidth(...).show(fm).
 */
public class NiceDialog extends BaseNiceDialog {

    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    public static NiceDialog newInstance() {
        return new NiceDialog();
    }

    public static NiceDialog create() {
        return new NiceDialog();
    }

    @Override
    public int intLayoutId() {
        // Returns the inherited layoutId as setLayoutId last wrote it.
        return layoutId;
    }

    @Override
    public void convertView(NiceViewHolder holder, BaseNiceDialog dialog) {
        if (convertListener != null) {
            convertListener.onConvert(holder, dialog);
        }
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    /**
     * A dialog re-created by the system has lost the caller's listener, so it closes.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is non-null only on re-creation, and the listener field is not saved,
        // so it is null there. dismissAllowingStateLoss does not throw when the state is already
        // saved.
        if (savedInstanceState != null && convertListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, convertView does nothing until a new listener is set.
        convertListener = null;
    }
}
