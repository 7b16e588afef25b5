package com.gartalor.lite.customview;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text shown collapsed to a few lines, ending in "...全文" when it is longer; a tap runs the
 * click listener set with setOnClick.
 */
public class ExpandTextView extends AppCompatTextView {

    private static final int MAX_LINES = 3;
    private static final String MORE = "...全文";
    private int width;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The pixel width the text is laid out in, used to find where to cut it.
     */
    public void initWidth(int width) {
        this.width = width;
    }

    public void setCloseText(CharSequence text) {
        if (text == null) {
            text = "";
        }
        if (width <= 0) {
            setMaxLines(MAX_LINES);
            setText(text);
            return;
        }
        StaticLayout layout = new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        if (layout.getLineCount() <= MAX_LINES) {
            setText(text);
            return;
        }
        int end = layout.getLineEnd(MAX_LINES - 1);
        int cut = Math.max(0, end - MORE.length() - 1);
        setText(text.subSequence(0, cut) + MORE);
    }

    public void setOnClick(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
