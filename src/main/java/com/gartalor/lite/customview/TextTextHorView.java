package com.gartalor.lite.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a details list: a grey label on the left (android:text of the layout), the content
 * after it and an optional right-aligned text.
 */
public class TextTextHorView extends LinearLayout {

    private final TextView contentView;
    private final TextView rightView;

    public TextTextHorView(Context context) {
        this(context, null);
    }

    public TextTextHorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setTextColor(0xFF999999);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            titleView.setText(a.getText(0));
            a.recycle();
        }
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        contentView = new TextView(context);
        contentView.setTextColor(0xFF333333);
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        lp.leftMargin = (int) (12 * context.getResources().getDisplayMetrics().density);
        addView(contentView, lp);
        rightView = new TextView(context);
        rightView.setTextColor(0xFF333333);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    public void setTvContentRightText(String text) {
        rightView.setText(text);
    }
}
