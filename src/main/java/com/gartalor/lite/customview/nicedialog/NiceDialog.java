package com.gartalor.lite.customview.nicedialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * BaseNiceDialog for a given layout and a ViewConvertListener that fills it:
 * NiceDialog.init().setLayoutId(...).setConvertListener(...).setWidth(...).show(fm).
 */
public class NiceDialog extends BaseNiceDialog {

    private static final String LISTENER = "listener";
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            convertListener = (ViewConvertListener) savedInstanceState.getSerializable(LISTENER);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(LISTENER, convertListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        convertListener = null;
    }
}
