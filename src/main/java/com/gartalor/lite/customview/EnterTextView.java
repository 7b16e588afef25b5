package com.gartalor.lite.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text of a settings row, with a ">" after it that tells the row opens another screen.
 */
public class EnterTextView extends AppCompatTextView {

    public EnterTextView(Context context) {
        super(context);
    }

    public EnterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text == null ? null : text + "  >", type);
    }
}
