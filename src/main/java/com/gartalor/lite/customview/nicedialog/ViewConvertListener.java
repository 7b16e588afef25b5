package com.gartalor.lite.customview.nicedialog;

import java.io.Serializable;

/**
 * Fills the views of a NiceDialog once its layout is inflated. Callers override convertView (or
 * convert); it is kept in the dialog's arguments so it survives a re-creation of the dialog.
 */
public abstract class ViewConvertListener implements Serializable {

    private static final long serialVersionUID = 1L;

    protected void convertView(NiceViewHolder holder, BaseNiceDialog dialog) {
        convert(holder, dialog);
    }

    protected void convert(NiceViewHolder holder, BaseNiceDialog dialog) {
    }

    void onConvert(NiceViewHolder holder, BaseNiceDialog dialog) {
        convertView(holder, dialog);
    }
}
