package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView's CustomListener: wires up the custom top layout.
 */
public interface CustomListener {
    void customLayout(View v);
}
