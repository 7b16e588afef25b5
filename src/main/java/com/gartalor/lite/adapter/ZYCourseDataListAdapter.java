package com.gartalor.lite.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartalor.lite.R;
import com.gartalor.lite.been.ZYCourse;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.provider.CourseRecord;
import com.gartalor.lite.utils.ClickGuard;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

// 课程列表页使用的adapter
public class ZYCourseDataListAdapter extends CommonAdapter<ZYCourse.ResultDataBean.LessonListBean> {

    private static final int MSG_TOAST = 102;
    private static final int MSG_OPEN_LESSON = 103;

    private boolean selectMode;
    private boolean expired;
    private final ArrayList<Integer> selectedIds = new ArrayList<>();
    private final ArrayList<Integer> selectedCloseDowns = new ArrayList<>();
    private final ArrayList<Integer> selectedIsAllows = new ArrayList<>();
    private OnCourseDownSelectListener selectListener;
    private Handler handler;

    public ZYCourseDataListAdapter(Context context, int layoutId, List<ZYCourse.ResultDataBean.LessonListBean> list) {
        super(context, layoutId, list);
    }

    /**
     * With selectAll, the selection becomes exactly the given lessons (ids with their CloseDown and
     * IsAllow values, in step); otherwise it becomes empty. The listener gets the new count.
     */
    public void updateSelection(ArrayList<Integer> lessonIds, ArrayList<Integer> closeDowns, ArrayList<Integer> isAllows, boolean selectAll) {
        clearSelection();
        if (selectAll) {
            selectedIds.addAll(lessonIds);
            selectedCloseDowns.addAll(closeDowns);
            selectedIsAllows.addAll(isAllows);
        }
        notifyCount();
    }

    /**
     * Switching mode either way drops the whole selection and reports a count of 0.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        clearSelection();
        notifyCount();
    }

    /**
     * An expired class cannot be downloaded: rows then show no check box, and tapping one in
     * select mode only shows a toast.
     */
    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setOnCourseDownSelectListener(OnCourseDownSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * The live lists, in step with each other.
     */
    public ArrayList<Integer> getSelectedIds() {
        return selectedIds;
    }

    public ArrayList<Integer> getSelectedCloseDowns() {
        return selectedCloseDowns;
    }

    public ArrayList<Integer> getSelectedIsAllows() {
        return selectedIsAllows;
    }

    private void clearSelection() {
        selectedIds.clear();
        selectedCloseDowns.clear();
        selectedIsAllows.clear();
    }

    private void notifyCount() {
        if (selectListener != null) {
            selectListener.onCourseCountChanged(selectedIds.size());
        }
    }

    @Override
    protected void convert(ViewHolder view, final ZYCourse.ResultDataBean.LessonListBean lesson, final int position) {
        TextView textTitle = view.getView(R.id.tv_course_list_item_title);
        final ImageView checkBox = view.getView(R.id.ck_course_list_item);
        View viewBg = view.getView(R.id.view_course_list_item_bg);
        textTitle.setText(lesson.getLessonName());
        // Lessons already learnt are grey.
        textTitle.setTextColor(lesson.getIsHaveLearned() == 1 ? 0xff999999 : 0xff242323);
        CourseRecord record = CourseDao.getCourseRecord(mContext, lesson.getLessonId());
        // status 4 means the download is finished
        final boolean downloaded = record != null && record.status == 4;
        view.getView(R.id.tv_course_down).setVisibility(downloaded ? View.VISIBLE : View.INVISIBLE);
        checkBox.setVisibility(selectMode && !downloaded && !expired ? View.VISIBLE : View.GONE);
        final Integer lessonId = lesson.getLessonId();
        checkBox.setSelected(selectedIds.contains(lessonId));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = selectedIds.indexOf(lessonId);
                if (index < 0) {
                    checkBox.setSelected(true);
                    selectedIds.add(lessonId);
                    selectedCloseDowns.add(lesson.getCloseDown());
                    selectedIsAllows.add(lesson.getIsAllow());
                } else {
                    checkBox.setSelected(false);
                    selectedIds.remove(index);
                    selectedCloseDowns.remove(index);
                    selectedIsAllows.remove(index);
                }
                notifyCount();
            }
        });
        viewBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.canClick() || handler == null) {
                    return;
                }
                if (selectMode && !downloaded) {
                    if (expired) {
                        handler.sendMessage(handler.obtainMessage(MSG_TOAST, "课程已过期，无法下载"));
                    } else {
                        checkBox.performClick();
                    }
                    return;
                }
                // Message 103 with the position opens the lesson.
                Message msg = handler.obtainMessage(MSG_OPEN_LESSON);
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Told how many lessons are selected for download.
     */
    public interface OnCourseDownSelectListener {
        void onCourseCountChanged(int count);
    }
}
