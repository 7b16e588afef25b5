/*
 * Binds the handout list rows and manages a multi-select download mode. Each row reads its
 * highlight, download and click state from CourseDao under an id formed by joining the handout id
 * and the class id. selectedIds is shared across all rows and survives rebinding, and every change
 * to it reports the new count to the listener. Tapping a row toggles its checkbox in select mode,
 * or else posts message 104 to the handler. setHandler must be called before that tap happens.
 */
package com.gartalor.lite.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartalor.lite.R;
import com.gartalor.lite.been.HandoutDataBeen;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.provider.HandoutRecord;
import com.gartalor.lite.utils.ClickGuard;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

// 讲义列表页使用的adapter
public class ZYHandoutDataListAdapter extends CommonAdapter<HandoutDataBeen> {

    private boolean selectMode;
    /**
     * Holds the combined ids built in convert, so each checkbox's selected state is restored from
     * this list when its row is rebound.
     */
    private ArrayList<Long> selectedIds = new ArrayList<>();
    private SelectCountListener selectListener;
    private Handler handler;

    /**
     * Replaces the whole selection, such as select-all or clear-all. The list is always cleared
     * and refilled from the argument only when isSelect is true, then the listener is given the
     * new size.
     */
    public void updateSelection(ArrayList<Long> selectedIds, boolean isSelect) {
        this.selectedIds.clear();
        if (isSelect) {
            this.selectedIds.addAll(selectedIds);
        }
        if (selectListener != null) {
            selectListener.onSelectCountChanged(this.selectedIds.size());
        }
    }

    /**
     * Turning select mode on or off both drop every selection and report a count of 0.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        selectedIds.clear();
        if (selectListener != null) {
            selectListener.onSelectCountChanged(this.selectedIds.size());
        }
    }

    public void setOnHandoutDownSelectListener(SelectCountListener selectListener) {
        this.selectListener = selectListener;
    }

    public ZYHandoutDataListAdapter(Context context, int layoutId, List list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder view, HandoutDataBeen t, int position) {
        TextView textTitle = (TextView) view.getView(R.id.tv_handout_list_item_title);
        final ImageView checkBox = view.getView(R.id.ck_handout_list_item);
        View viewBg = view.getView(R.id.view_handout_list_item_bg);
        textTitle.setText(t.getHandoutName());
        // The id is built by string concatenation, not by addition. For example, handout "12" and
        // class 3 give "123", which parses to 123. A result that is not a valid long makes
        // Long.parseLong throw NumberFormatException.
        final long id = Long.parseLong(t.getHandoutID() + String.valueOf(t.getClassID()));
        boolean isRed = CourseDao.isHighlighted(mContext, id);
        if (isRed) {
            textTitle.setTextColor(mContext.getResources().getColor(R.color.color_red_F85959));
        } else {
            textTitle.setTextColor(mContext.getResources().getColor(R.color.text_gray_2));
        }
        final HandoutRecord record = CourseDao.getRecord(mContext, id);
        if (record.isDown == 5) {
            //如果是下载完成状态
            view.getView(R.id.tv_handout_down).setVisibility(View.VISIBLE);
        } else {
            view.getView(R.id.tv_handout_down).setVisibility(View.INVISIBLE);
        }
        // This runs after the highlight check, so the title color that remains comes from
        // record.isClick.
        if (record.isClick == 1) {
            //点击过
            textTitle.setTextColor(0xff999999);
        } else {
            textTitle.setTextColor(0xff242323);
        }
        if (selectMode && record.isDown != 5) {
            //选择下载, 已经下载完成的不能够显示选择框
            checkBox.setVisibility(View.VISIBLE);
        } else {
            //不显示选择框
            checkBox.setVisibility(View.GONE);
        }
        // The tag carries this row's id for the click listener below to add to or remove from
        // selectedIds.
        checkBox.setTag(id);
        if (selectedIds.contains(id)) {
            checkBox.setSelected(true);
        } else {
            checkBox.setSelected(false);
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contains checks keep the list free of duplicates and skip removing an absent
                // id. On those early returns the listener is not called, because the count has not
                // changed.
                if (!checkBox.isSelected()) {
                    checkBox.setSelected(true);
                    if (selectedIds.contains(checkBox.getTag())) {
                        return;
                    }
                    selectedIds.add((Long) checkBox.getTag());
                } else {
                    checkBox.setSelected(false);
                    if (!selectedIds.contains(checkBox.getTag())) {
                        return;
                    }
                    // The cast to Long selects List.remove(Object), which removes by value; an
                    // unboxed long would go to remove(int index).
                    selectedIds.remove((Long) checkBox.getTag());
                }

                if (selectListener != null) {
                    selectListener.onSelectCountChanged(selectedIds.size());
                }
            }
        });

        viewBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.canClick()) {
                    return;
                }
                // This uses the same condition that decides whether the checkbox is visible, so
                // tapping the row acts like tapping a shown checkbox. Rows whose download is
                // finished fall through to open the handout.
                if (selectMode && record.isDown != 5) {
                    checkBox.performClick();
                } else {
                    // The message carries the row position, record.localPath as
                    // "handout_webview_url" and record.serverId as "lm_appointment_id" to whoever
                    // created the handler.
                    Message msg = handler.obtainMessage();
                    msg.what = 104;
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putString("handout_webview_url", record.localPath);
                    bundle.putLong("lm_appointment_id", record.serverId);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Returns the adapter's own list, so changes the caller makes to it change the selection
     * directly.
     */
    public ArrayList<Long> getSelectedIds() {
        return selectedIds;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public interface SelectCountListener {
        void onSelectCountChanged(int count);
    }
}
