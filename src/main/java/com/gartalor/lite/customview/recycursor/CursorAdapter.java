package com.gartalor.lite.customview.recycursor;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter over the rows of a Cursor: one item per row, filled in convert() with the
 * cursor moved to that row. swapCursor replaces the rows (and returns the old cursor unclosed).
 */
public abstract class CursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    private Cursor cursor;
    private boolean dataValid;
    private int rowIdColumn;
    private final ContentObserver contentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public boolean deliverSelfNotifications() {
            return true;
        }

        @Override
        public void onChange(boolean selfChange) {
            onContentChanged();
        }
    };
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataValid = false;
            notifyDataSetChanged();
        }
    };

    public CursorAdapter(Context context, Cursor cursor, int flags) {
        this.context = context;
        this.cursor = cursor;
        this.dataValid = cursor != null;
        this.rowIdColumn = dataValid ? cursor.getColumnIndex("_id") : -1;
        if (cursor != null) {
            cursor.registerDataSetObserver(observer);
            cursor.registerContentObserver(contentObserver);
        }
        setHasStableIds(rowIdColumn >= 0);
    }

    /**
     * Called when the rows behind the cursor change; redraws the list. Subclasses that wait for a
     * new cursor instead override it.
     */
    protected void onContentChanged() {
        notifyDataSetChanged();
    }

    public abstract void convert(VH holder, Cursor cursor);

    public Cursor getCursor() {
        return cursor;
    }

    @Override
    public int getItemCount() {
        return dataValid && cursor != null ? cursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        if (dataValid && cursor != null && rowIdColumn >= 0 && cursor.moveToPosition(position)) {
            return cursor.getLong(rowIdColumn);
        }
        return RecyclerView.NO_ID;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (!dataValid || cursor == null || !cursor.moveToPosition(position)) {
            return;
        }
        convert(holder, cursor);
    }

    public Cursor swapCursor(Cursor newCursor) {
        if (newCursor == cursor) {
            return null;
        }
        Cursor old = cursor;
        if (old != null) {
            old.unregisterDataSetObserver(observer);
            old.unregisterContentObserver(contentObserver);
        }
        cursor = newCursor;
        if (cursor != null) {
            cursor.registerDataSetObserver(observer);
            cursor.registerContentObserver(contentObserver);
            rowIdColumn = cursor.getColumnIndex("_id");
            dataValid = true;
        } else {
            rowIdColumn = -1;
            dataValid = false;
        }
        notifyDataSetChanged();
        return old;
    }

    /**
     * Shows the rows of the new cursor (the old one is left open for its loader).
     */
    public void updateCursor(Cursor newCursor) {
        swapCursor(newCursor);
    }
}
