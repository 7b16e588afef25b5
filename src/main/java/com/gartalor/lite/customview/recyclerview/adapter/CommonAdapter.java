/*
 * Adapts a List to a RecyclerView where every row inflates the same layout into a ViewHolder.
 * onBindViewHolder takes the item at the position and, when a listener is set, attaches a click
 * handler that reports the item under the row at click time. It then passes both to the subclass's
 * convert. The list is held by reference, so changes to it show only after the caller notifies the
 * adapter.
 */
package com.gartalor.lite.customview.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartalor.lite.customview.recyclerview.ViewHolder;

import java.util.List;

/**
 * RecyclerView adapter for lists whose items all use one layout. Subclasses fill an item in
 * convert(); a click on an item goes to the listener set with setOnItemClickListener.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;
    protected LayoutInflater mInflater;
    /** The same context, list and inflater, under the names some subclasses use. */
    protected Context context;
    protected List<T> datas;
    protected LayoutInflater inflater;
    private OnItemClickListener2 onItemClickListener;

    /**
     * Both field sets point at the same objects; reassigning one name later does not update the
     * other.
     */
    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.context = context;
        this.mDatas = datas;
        this.datas = datas;
        this.mLayoutId = layoutId;
        this.mInflater = LayoutInflater.from(context);
        this.inflater = mInflater;
    }

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this(context, datas, layoutId);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item itself, while parent still
        // supplies the layout params.
        View itemView = mInflater.inflate(mLayoutId, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder returns a ViewHolder; a subclass that
        // overrides it must keep returning one.
        final ViewHolder holder = (ViewHolder) viewHolder;
        final T item = mDatas.get(position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read on click rather than captured at bind, since inserts or
                    // removals can shift it. A negative value means the row has left the adapter,
                    // and the click is dropped.
                    int pos = holder.getBindingAdapterPosition();
                    if (pos >= 0 && onItemClickListener != null) {
                        onItemClickListener.onItemClick(mDatas.get(pos), pos);
                    }
                }
            });
        }
        convert(holder, item, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder never calls get on it.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.onItemClickListener = listener;
    }

    protected abstract void convert(ViewHolder holder, T item, int position);
}
