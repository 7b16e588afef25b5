package com.gartalor.lite.customview.nicedialog;

/**
 * Fills the views of a NiceDialog once its layout is inflated. Callers override convertView (or
 * convert).
 */
public abstract class ViewConvertListener {

    protected void convertView(NiceViewHolder holder, BaseNiceDialog dialog) {
        convert(holder, dialog);
    }

    protected void convert(NiceViewHolder holder, BaseNiceDialog dialog) {
    }

    void onConvert(NiceViewHolder holder, BaseNiceDialog dialog) {
        convertView(holder, dialog);
    }
}
