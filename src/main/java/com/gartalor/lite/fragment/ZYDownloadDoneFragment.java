/*
 * Lists the user's finished downloads for one exam, one row per subject, through a CursorLoader
 * over DownloadTable that feeds a DownloadedCourseAdapter. setupViews runs from onCreateView after
 * view binding; it reads the arguments, attaches the adapter and the row click handler, starts
 * loader 0 and chooses the hint text above the list. Each loaded cursor is kept in the cursor
 * field so that a row click can read subject_id and subject_name at that position and open
 * ZYCourseDownDetailsManagerActivity. When the hint is shown for a mapped exam id, tapping it
 * opens ZYDownLoadManagerActivity for the mapped id.
 */
package com.gartalor.lite.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYCourseDownDetailsManagerActivity;
import com.gartalor.lite.activity.ZYDownLoadManagerActivity;
import com.gartalor.lite.adapter.DownloadedCourseAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.provider.DownloadTable;
import com.gartalor.lite.provider.CourseDao;

public class ZYDownloadDoneFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>{

    @BindView(R.id.down_list)
    ListView downList;
    @BindView(R.id.tv_down_msg)
    TextView tvDownMsg;
    private Handler handler;
    private Context activity;
    private Unbinder unbinder;
    /**
     * Latest cursor from onLoadFinished, shared with the item click handler; its positions match
     * list positions because the adapter shows the same cursor.
     */
    private Cursor cursor;
    private DownloadedCourseAdapter adapter;
    /**
     * Taken from the "ExamId" argument and 0 when absent; used in the loader's selection and in
     * the hint and click checks.
     */
    private int examId;
    private boolean isOldDoctor;
    @BindView(R.id.course_down_frag_column_multipleStatusView) MultipleStatusView mMultipleStatusView;
    public static ZYDownloadDoneFragment newInstance(Bundle bundle) {
        ZYDownloadDoneFragment downFragment = new ZYDownloadDoneFragment();
        downFragment.setArguments(bundle);
        return downFragment;
    }

    private void setupViews() {
        examId = getArguments().getInt("ExamId");
        isOldDoctor = getArguments().getBoolean("isOldDoctor", false);
        // The adapter starts with no cursor, and rows appear only once onLoadFinished swaps one
        // in. handler is whatever setHandler stored before this point, otherwise null.
        adapter = new DownloadedCourseAdapter(activity, null, handler);
        downList.setAdapter(adapter);
        downList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // moveToPosition returns false for a position outside the cursor, and in that case
                // the click is ignored.
                if (cursor != null && cursor.moveToPosition(i)) {
                    int subjectId = cursor.getInt(cursor.getColumnIndex("subject_id"));
                    String subjectName = cursor.getString(cursor.getColumnIndex("subject_name"));
                    Intent intent = new Intent(ZYDownloadDoneFragment.this.getActivity(),
                            ZYCourseDownDetailsManagerActivity.class);
                    intent.putExtra("SubjectId", subjectId);
                    intent.putExtra("SubjectName", subjectName);
                    ZYDownloadDoneFragment.this.startActivity(intent);
                }
            }
        });
        // Loader 0 calls back into onCreateLoader, which uses examId, so examId has to be read
        // before this line.
        LoaderManager.getInstance(this).initLoader(0, null, ZYDownloadDoneFragment.this);
        // Hint choice: a mapped exam id shows the two-part hint only if the mapped exam has stored
        // records; the old-doctor flag together with a doctor exam id shows the plain detail hint;
        // in every other case the hint is hidden.
        if(AppSettings.isMappedExamId(String.valueOf(examId))){
            Cursor c = CourseDao.queryByExamId(activity, AppSettings.getMappedExamId(examId));
            if (c.getCount() > 0){
                String msg1 = getResources().getString(R.string.download_msg);
                String msg2 = getResources().getString(R.string.download_click_msg);
                SpannableStringBuilder builder = new SpannableStringBuilder(msg1 + msg2);

                // 提示文字后半段标蓝
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.BLUE);
                // The span covers only msg2: with a 10-character msg1 and a 4-character msg2, it
                // runs from index 10 to 14.
                builder.setSpan(blueSpan, msg1.length(), (msg1 + msg2).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                if (tvDownMsg != null && !TextUtils.isEmpty(builder)) {
                    tvDownMsg.setText(builder);
                }
                tvDownMsg.setVisibility(View.VISIBLE);
            }
            if (c != null)
                c.close();
        }else if (isOldDoctor && AppSettings.isDoctorExamId(String.valueOf(examId))) {
            String msg1 = getResources().getString(R.string.downdetail_msg);
            if (tvDownMsg != null && !TextUtils.isEmpty(msg1)) {
                tvDownMsg.setText(msg1);
            }
            tvDownMsg.setVisibility(View.VISIBLE);
        }else {
            tvDownMsg.setVisibility(View.GONE);
        }
    }
    @Override
    @NonNull
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // 通过在条件中闭合括号实现按 subject_id 分组
        String where = "exam_id=" + examId + " and isdown=5 and user='" + AppSettings.getUserGroupId() + "')group by (subject_id";
        return new CursorLoader(getContext(),
                DownloadTable.CONTENT_URI, null, where, null, null);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                             @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.course_down_done_frag_layout, viewGroup, false);
        activity = getActivity();
        unbinder = ButterKnife.bind(this,view);
        setupViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroying loader 0 here ends its callbacks before unbind clears the view fields they
        // use.
        LoaderManager.getInstance(this).destroyLoader(0);
        if (adapter != null) {
            if (adapter.getCursor() != null)
                adapter.getCursor().close();
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }

        unbinder.unbind();
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Releases the adapter's hold on the cursor the loader is resetting.
        adapter.swapCursor(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Must be called before onCreateView for the adapter to receive it, because setupViews passes
     * handler to DownloadedCourseAdapter only once.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    //点击提示文字，跳转至下载管理页面
    @OnClick(R.id.tv_down_msg)
    public void onViewClicked() {
        // Taps do anything only for a mapped exam id; when the doctor hint is showing, a tap
        // returns here.
        if(!AppSettings.isMappedExamId(String.valueOf(examId)))
            return;
        Intent intent = new Intent();
        intent.setClass(activity, ZYDownLoadManagerActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("examId", AppSettings.getMappedExamId(examId));
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // Stored for the item click handler before it goes to the adapter; a null or empty cursor
        // switches the status view to its empty state.
        cursor = data;
        if (cursor != null && cursor.getCount() > 0)
            mMultipleStatusView.showContent(); // 有数据
        else
            mMultipleStatusView.showEmpty(); // 没有数据
        adapter.swapCursor(data);
    }
}
