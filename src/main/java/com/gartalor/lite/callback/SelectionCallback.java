package com.gartalor.lite.callback;

public interface SelectionCallback {
    void onSelected(int position);
}
