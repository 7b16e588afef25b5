/*
 * Builds a vertical pair of views in code: an image above a grey text. Their content comes later
 * through setEmptyPic and setEmptyText.
 */
package com.gartalor.lite.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Placeholder for an empty list: a picture above a grey line of text.
 */
public class EmptyView extends LinearLayout {

    private final ImageView picView;
    private final TextView textView;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Centers both children within whatever size the parent gives this view.
        setGravity(Gravity.CENTER);
        picView = new ImageView(context);
        // Both children wrap their content, so a picture with no image set takes no height.
        addView(picView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setTextColor(0xFF999999);
        textView.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Sets a 12 dp gap between the picture and the text; at density 2.0 that is 24 px.
        lp.topMargin = (int) (12 * context.getResources().getDisplayMetrics().density);
        addView(textView, lp);
    }

    public void setEmptyText(String text) {
        textView.setText(text);
    }

    public void setEmptyPic(int resId) {
        picView.setImageResource(resId);
    }
}
