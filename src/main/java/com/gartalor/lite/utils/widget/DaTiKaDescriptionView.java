package com.gartalor.lite.utils.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The heading of the answer sheet and of the exam report: the paper type and the paper name.
 * Papers entered from the mock exam (type 1) are marked as such; on the report (report true) the
 * paper name comes first.
 */
public class DaTiKaDescriptionView extends LinearLayout {

    private final TextView typeView;
    private final TextView nameView;

    public DaTiKaDescriptionView(Context context) {
        this(context, null);
    }

    public DaTiKaDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        typeView = new TextView(context);
        nameView = new TextView(context);
        nameView.setTextSize(16);
        addView(typeView);
        addView(nameView);
    }

    public void setDescription(int tikuType, String paperTypeName, String paperName, boolean report) {
        String type = TextUtils.isEmpty(paperTypeName) ? "" : paperTypeName;
        if (tikuType == 1) {
            type = TextUtils.isEmpty(type) ? "模拟考试" : "模拟考试 · " + type;
        }
        typeView.setText(type);
        nameView.setText(paperName == null ? "" : paperName);
        if (report) {
            removeAllViews();
            addView(nameView);
            addView(typeView);
        }
    }

    public void setTitleInfo(int tikuType, String paperTypeName, String paperName, boolean report) {
        setDescription(tikuType, paperTypeName, paperName, report);
    }
}
