package com.gartalor.lite.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * TextView whose text starts with a small picture (a live-state tag) followed by the text; a
 * picture id of 0 shows the text alone.
 */
public class MySpanTextView extends AppCompatTextView {

    public MySpanTextView(Context context) {
        super(context);
    }

    public MySpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpanText(int drawableRes, String text) {
        SpannableString span = new SpannableString("  " + (text == null ? "" : text));
        Drawable drawable = drawableRes == 0 ? null : ContextCompat.getDrawable(getContext(), drawableRes);
        if (drawable != null) {
            int height = (int) getTextSize();
            int width = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight() : height;
            drawable.setBounds(0, 0, width, height);
            span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(span);
    }
}
