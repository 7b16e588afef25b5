/*
 * A CursorLoader reads the course-table rows for this page's subject, class type and user group,
 * and onLoadFinished copies each row into a Lesson in the lessons list that the adapter draws. A
 * row click either toggles the lesson's id in selected while in delete mode, or opens a completed
 * lesson's record in the player. The host activity switches delete mode, selects all or deletes
 * through onOperation; this page passes itself to the host's setOperationListener whenever it
 * becomes visible. Selection counts and a running-download flag go out on the default EventBus as
 * CourseDownSelectEvent, and a delete restarts the loader so the list is read again from the
 * table.
 */
package com.gartalor.lite.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;

import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYCourseDownDetailsManagerActivity;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.CourseDownSelectEvent;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.provider.CourseEntity;
import com.gartalor.lite.provider.CourseRecord;
import com.gartalor.lite.provider.DownloadTable;
import com.gartalor.lite.utils.IntentNavigator;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The downloaded and downloading lessons of one class type of a subject (arguments SubjectId,
 * ClassType), kept up to date from the course table. A finished lesson plays from its local
 * copy; in the host's delete mode lessons are picked and deleted with their files.
 */
public class ZYDownDetailFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        ZYCourseDownDetailsManagerActivity.OperationListener {

    @BindView(R.id.recy_down_detail)
    RecyclerView recyDownDetail;
    @BindView(R.id.tv_down_detail_empty)
    TextView tvEmpty;

    /**
     * Cleared and refilled in place by onLoadFinished and never reassigned, because the adapter
     * was built over this same list object.
     */
    private final List<Lesson> lessons = new ArrayList<>();
    /**
     * Holds the lesson ids picked in delete mode. As a set it never counts an id twice, and its
     * size is the count that the selection events report.
     */
    private final Set<Integer> selected = new HashSet<>();
    private CommonAdapter<Lesson> adapter;
    /**
     * Set by every onOperation call and read by convert and onLessonClick, so after
     * notifyDataSetChanged a row's checkbox and the meaning of its click change together.
     */
    private boolean deleteMode;

    // One row of the course table as this list shows it
    static class Lesson {
        int lessonId;
        String name;
        int status;
        long done;
        long total;
        String localPath;
    }

    public static ZYDownDetailFragment newInstance(Bundle bundle) {
        ZYDownDetailFragment fragment = new ZYDownDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_down_detail;
    }

    @Override
    public void initViews() {
        adapter = new CommonAdapter<Lesson>(context, R.layout.item_down_detail, lessons) {
            @Override
            protected void convert(ViewHolder holder, final Lesson item, int position) {
                holder.setText(R.id.tv_down_detail_name, item.name);
                holder.setText(R.id.tv_down_detail_state, stateText(item));
                CheckBox checkBox = holder.getView(R.id.cb_down_detail);
                checkBox.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
                // Rows are reused, so the visibility and the checked state are both set on every
                // bind.
                checkBox.setChecked(selected.contains(item.lessonId));
                holder.getConvertView().setOnClickListener(v -> onLessonClick(item));
            }
        };
        recyDownDetail.setLayoutManager(new LinearLayoutManager(context));
        recyDownDetail.setAdapter(adapter);
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    private static String stateText(Lesson item) {
        if (item.status == CourseEntity.STATUS_COMPLETED) {
            return "已下载";
        } else if (item.status == CourseEntity.STATUS_RUNNING) {
            // Gives an integer percent from longs: 250 done of 1000 total gives 25. A total of 0
            // or less shows the running text without a percent, which avoids dividing by zero.
            return item.total > 0 ? "下载中 " + (item.done * 100 / item.total) + "%" : "下载中";
        } else if (item.status == CourseEntity.STATUS_PAUSED) {
            return "已暂停";
        } else if (item.status == CourseEntity.STATUS_FAILED) {
            return "下载失败";
        }
        // Any other status value shows as waiting, whether it is a known status or not.
        return "等待下载";
    }

    private void onLessonClick(Lesson item) {
        if (deleteMode) {
            // remove returns false when the id was not selected, so one call toggles it. Starting
            // from {3}, clicking lesson 3 gives {} and clicking lesson 5 gives {3, 5}.
            if (!selected.remove(item.lessonId)) {
                selected.add(item.lessonId);
            }
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new CourseDownSelectEvent(selected.size(), false));
        } else if (item.status == CourseEntity.STATUS_COMPLETED) {
            // Outside delete mode only completed lessons respond, and a click does nothing when no
            // record is found for the id.
            CourseRecord record = CourseDao.getCourseRecord(context, item.lessonId);
            if (record != null) {
                IntentNavigator.startCoursePlayerFromRecord(context, record, record.tsTopUrl, 1, 1, null, -1);
            }
        }
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        // Only in that host does the page pass itself to setOperationListener, and it does so each
        // time it becomes visible.
        if (isVisibleToUser && getActivity() instanceof ZYCourseDownDetailsManagerActivity) {
            ((ZYCourseDownDetailsManagerActivity) getActivity()).setOperationListener(this);
        }
    }

    @Override
    protected void onFirstVisible() {
        onVisibilityChanged(true);
    }

    // 1 delete mode on/off, 2 select all on/off, 3 delete the selected lessons
    @Override
    public void onOperation(int actionID, boolean isDeleteMode, boolean isSelectAll) {
        deleteMode = isDeleteMode;
        if (actionID == 1) {
            // Turning delete mode on or off drops any earlier selection.
            selected.clear();
        } else if (actionID == 2) {
            selected.clear();
            if (isSelectAll) {
                for (Lesson lesson : lessons) {
                    selected.add(lesson.lessonId);
                }
            }
        } else if (actionID == 3) {
            for (Lesson lesson : lessons) {
                if (selected.contains(lesson.lessonId)) {
                    // The delete passes the lesson's folder, not the file: "/x/y/a.mp4" gives
                    // "/x/y". A null path passes an empty string.
                    String path = lesson.localPath == null ? "" : new File(lesson.localPath).getParent();
                    CourseDao.deleteRecord(context, lesson.lessonId, path);
                }
            }
            selected.clear();
            if (getActivity() instanceof ZYCourseDownDetailsManagerActivity) {
                ((ZYCourseDownDetailsManagerActivity) getActivity()).exitEditMode();
            }
            // The host leaves edit mode and the loader runs its query again, so deleted rows
            // disappear from the list once onLoadFinished runs.
            deleteMode = false;
            LoaderManager.getInstance(this).restartLoader(0, null, this);
        }
        // Runs for every action id, unknown ones included, so the checkboxes redraw and the posted
        // count matches selected, which is 0 after a delete.
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new CourseDownSelectEvent(selected.size(), false));
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Without arguments getInt returns 0 for both keys, so the query asks for subject 0 and
        // class type 0.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        return new CursorLoader(context, DownloadTable.CONTENT_URI, null,
                "subject_id=? and class_type=? and isdown=5 and user=?",
                new String[]{String.valueOf(arguments.getInt("SubjectId")), String.valueOf(arguments.getInt("ClassType")),
                        AppSettings.getUserGroupId()}, "order_id asc");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        // A null cursor skips the loop, which leaves the list empty and shows the empty text.
        lessons.clear();
        boolean downloading = false;
        while (cursor != null && cursor.moveToNext()) {
            Lesson lesson = new Lesson();
            // getColumnIndexOrThrow throws IllegalArgumentException when the table lacks any of
            // these columns.
            lesson.lessonId = cursor.getInt(cursor.getColumnIndexOrThrow("server_id"));
            lesson.name = cursor.getString(cursor.getColumnIndexOrThrow("lesson_name"));
            lesson.status = cursor.getInt(cursor.getColumnIndexOrThrow("download_status"));
            lesson.done = cursor.getLong(cursor.getColumnIndexOrThrow("download_size"));
            lesson.total = cursor.getLong(cursor.getColumnIndexOrThrow("total_size"));
            lesson.localPath = cursor.getString(cursor.getColumnIndexOrThrow("local_path"));
            // Stays true once any row is running, and a single running row is enough to post the
            // event below.
            downloading |= lesson.status == CourseEntity.STATUS_RUNNING;
            lessons.add(lesson);
        }
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(lessons.isEmpty() ? View.VISIBLE : View.GONE);
        if (downloading) {
            EventBus.getDefault().post(new CourseDownSelectEvent(0, true));
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        lessons.clear();
    }
}
