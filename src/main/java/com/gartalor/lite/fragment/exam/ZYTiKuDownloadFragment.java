/*
 * Lists the subjects that CourseDao reports for one exam id, rebuilding the list on every resume
 * so returning from a subject's papers shows current data. A row click starts
 * ZYTiKuDownDetailAvtivity with that row's subject and exam ids as extras. The host supplies a
 * Handler through setHandler, and each resume sends it REFRESH_WHAT.
 */
package com.gartalor.lite.fragment.exam;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYTiKuDownDetailAvtivity;
import com.gartalor.lite.activity.ZYTiKuDownLoadManagerActivity;
import com.gartalor.lite.fragment.BaseFragment;
import com.gartalor.lite.provider.ChoosetikuTypeEntity;
import com.gartalor.lite.provider.CourseDao;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One exam tab of the question bank downloads (argument ExamId): the subjects with downloaded
 * papers; a subject opens its papers. Each time it shows again it asks the host, through the
 * handler, to refresh the storage bar, as papers may have been deleted meanwhile.
 */
public class ZYTiKuDownloadFragment extends BaseFragment {

    @BindView(R.id.recy_tiku_download)
    RecyclerView recyTikuDownload;
    @BindView(R.id.tv_tiku_download_empty)
    TextView tvEmpty;

    private final List<ChoosetikuTypeEntity> subjects = new ArrayList<>();
    private CommonAdapter<ChoosetikuTypeEntity> adapter;
    /**
     * Set by the host and may be null. Without it, resumes still reload the list but send no
     * message.
     */
    private Handler handler;

    public static ZYTiKuDownloadFragment newInstance(Bundle bundle) {
        ZYTiKuDownloadFragment fragment = new ZYTiKuDownloadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must be called before a resume for that resume's refresh message to be sent.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    private int getExamId() {
        return getArguments() == null ? 0 : getArguments().getInt("ExamId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tiku_download;
    }

    @Override
    public void initViews() {
        adapter = new CommonAdapter<ChoosetikuTypeEntity>(context, R.layout.item_tiku_download, subjects) {
            @Override
            protected void convert(ViewHolder holder, final ChoosetikuTypeEntity item, int position) {
                holder.setText(R.id.tv_tiku_download_name, item.subjectName);
                holder.getConvertView().setOnClickListener(v -> {
                    Intent intent = new Intent(context, ZYTiKuDownDetailAvtivity.class);
                    // The ids come from the clicked row, not from this fragment's own ExamId
                    // argument.
                    intent.putExtra("SubjectId", item.subjectId);
                    intent.putExtra("ExamId", item.examId);
                    startActivity(intent);
                });
            }
        };
        recyTikuDownload.setLayoutManager(new LinearLayoutManager(context));
        recyTikuDownload.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading happens in onResume, which relies on initViews having built the adapter first.
        // It runs again after returning from the detail screen, and clearing first keeps rows from
        // doubling.
        subjects.clear();
        // A fragment without arguments queries exam id 0.
        subjects.addAll(CourseDao.queryChildExams(context, getExamId()));
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(subjects.isEmpty() ? View.VISIBLE : View.GONE);
        if (handler != null) {
            handler.sendEmptyMessage(ZYTiKuDownLoadManagerActivity.REFRESH_WHAT);
        }
    }
}
