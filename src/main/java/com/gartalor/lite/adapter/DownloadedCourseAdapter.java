package com.gartalor.lite.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

/**
 * Finished downloads of an exam, one row per subject (the cursor's subject_name). Each new cursor
 * also asks the download manager screen (message 0x208 on its handler) to refresh its storage
 * bar.
 */
public class DownloadedCourseAdapter extends CursorAdapter {

    private static final int MSG_REFRESH_STORAGE = 0x208;
    private final Handler handler;

    public DownloadedCourseAdapter(Context context, Cursor cursor, Handler handler) {
        super(context, cursor, 0);
        this.handler = handler;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        TextView view = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        view.setPadding((int) (16 * density), (int) (16 * density), (int) (16 * density), (int) (16 * density));
        view.setTextColor(0xFF333333);
        view.setTextSize(15);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view).setText(cursor.getString(cursor.getColumnIndex("subject_name")));
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        Cursor old = super.swapCursor(newCursor);
        if (handler != null && newCursor != null) {
            handler.sendEmptyMessage(MSG_REFRESH_STORAGE);
        }
        return old;
    }
}
