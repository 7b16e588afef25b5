package com.gartalor.lite.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartalor.lite.R;
import com.gartalor.lite.been.ZYPaper;
import com.gartalor.lite.provider.ChoosetikuTypeEntity;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.utils.ClickGuard;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

// 试卷列表页使用的adapter
public class ZYPaperListAdapter extends CommonAdapter<ZYPaper.ResultDataBean> {

    private static final int MSG_OPEN_PAPER = 3;

    private boolean selectMode;
    private final ArrayList<Integer> selectedIds = new ArrayList<>();
    private DownloadSelectListener selectListener;
    private Handler messageHandler;

    public ZYPaperListAdapter(Context context, int layoutId, List<ZYPaper.ResultDataBean> list) {
        super(context, layoutId, list);
    }

    public void setMessageHandler(Handler handler) {
        this.messageHandler = handler;
    }

    public void setOnTikuDownSelectListener(DownloadSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Switching mode either way drops the whole selection and reports a count of 0.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        selectedIds.clear();
        notifyCount();
    }

    /**
     * With all, the selection becomes exactly the given paper ids; otherwise it becomes empty.
     */
    public void setAllSelected(ArrayList<Integer> ids, boolean all) {
        selectedIds.clear();
        if (all) {
            selectedIds.addAll(ids);
        }
        notifyCount();
    }

    /**
     * The live list of the selected paper ids.
     */
    public ArrayList<Integer> getSelectedIds() {
        return selectedIds;
    }

    private void notifyCount() {
        if (selectListener != null) {
            selectListener.notifyHostPosition(selectedIds.size());
        }
    }

    @Override
    protected void convert(ViewHolder view, final ZYPaper.ResultDataBean paper, final int position) {
        TextView textTitle = view.getView(R.id.tv_paper_item_title);
        final ImageView checkBox = view.getView(R.id.ck_paper_item);
        View viewBg = view.getView(R.id.view_paper_item_bg);
        textTitle.setText(paper.getPaperName());
        ChoosetikuTypeEntity entity = CourseDao.findByPaperId(mContext, paper.getPaperId());
        // isDown 5 means the paper is downloaded
        final boolean downloaded = entity != null && entity.isDown == 5;
        // IsGuoQi "0" marks a paper whose class has expired: it cannot be downloaded
        final boolean expired = "0".equals(paper.getIsGuoQi());
        view.getView(R.id.tv_paper_down).setVisibility(downloaded ? View.VISIBLE : View.INVISIBLE);
        checkBox.setVisibility(selectMode && !downloaded ? View.VISIBLE : View.GONE);
        final Integer paperId = paper.getPaperId();
        checkBox.setSelected(selectedIds.contains(paperId));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expired) {
                    if (selectListener != null) {
                        selectListener.showExpireTip(true);
                    }
                    return;
                }
                if (selectedIds.contains(paperId)) {
                    checkBox.setSelected(false);
                    selectedIds.remove(paperId);
                } else {
                    checkBox.setSelected(true);
                    selectedIds.add(paperId);
                }
                notifyCount();
            }
        });
        viewBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.canClick()) {
                    return;
                }
                if (selectMode && !downloaded) {
                    checkBox.performClick();
                    return;
                }
                if (expired) {
                    if (selectListener != null) {
                        selectListener.showExpireTip(false);
                    }
                    return;
                }
                if (messageHandler != null) {
                    // Message 3 with the position opens the paper.
                    Message msg = messageHandler.obtainMessage(MSG_OPEN_PAPER);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    msg.setData(bundle);
                    messageHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Told how many papers are selected for download, and when an expired paper is tapped
     * (showRemind true while choosing downloads).
     */
    public interface DownloadSelectListener {
        void notifyHostPosition(int count);

        void showExpireTip(boolean showRemind);
    }
}
