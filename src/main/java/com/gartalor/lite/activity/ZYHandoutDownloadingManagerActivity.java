/*
 * Lists the current user's handouts that are still downloading, lets the user resume downloads
 * over mobile data, and lets them select and delete items in an edit mode. init wires a
 * RecyclerView adapter, starts a CursorLoader over HandoutContract.CONTENT_URI and binds the
 * download service. Each load result in onLoadFinished replaces the adapter's cursor, switches
 * between the empty and content views, and closes the delete waiting dialog once the deletions
 * have caught up. Selection state, the storage bar and the dialog come from the base activity, and
 * the adapter reports back through onSelectionChanged, onStatusChanged and onHandoutClick.
 */
package com.gartalor.lite.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.HandoutDownManagerAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.provider.HandoutContract;
import com.gartalor.lite.utils.ExecutorUtils;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.ToastUtils;

/**
 * 下载中讲义
 */
public class ZYHandoutDownloadingManagerActivity extends ZYHandoutBaseDownManagerActivity implements HandoutDownManagerAdapter.HandoutItemListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Toggles edit mode when tapped; exitEditMode puts its text back to the edit label.
     */
    @BindView(R.id.tv_handout_downloading_delete_edit)
    TextView tvHandoutDownDelete;

    @BindView(R.id.handout_downloading_manager_multipleStatusView)
    MultipleStatusView mMultipleStatusView;

    @BindView(R.id.llRemind)
    LinearLayout llRemind;//流量下载提示

    @BindView(R.id.group_handout_downloading_select_delete)
    Group groupDownSelectDelete;
    @BindView(R.id.iv_handout_downloading_select_all)
    ImageView ivDownSelectAll;
    @BindView(R.id.download_selectAll_text)
    TextView tvDownSelectAll;
    @BindView(R.id.tv_handout_downloading_delete)
    TextView tvDownDelete;

    @BindView(R.id.handout_downloading_progress_layout)
    ProgressBar handoutDownProgress;
    @BindView(R.id.progress_text)
    TextView progressText;

    @BindView(R.id.recy_handout_downloading)
    RecyclerView recyHandoutDown;

    @BindView(R.id.srl_handout_downloading_list)
    SmartRefreshLayout mSmartRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.handout_downloading_manager_activity;
    }

    @Override
    public void onStatusChanged(int status) {
        // The hint is toggled only while the application-wide started flag is false. Once the user
        // taps llRemind the flag is set, and the hint is never shown again by this method.
        if(!ZYApplication.getInstance().isStarted()) {
            // status 0 shows the mobile-data download hint
            if (status == 0) {
                llRemind.setVisibility(View.VISIBLE);
            } else {
                llRemind.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSelectionChanged(int selectedCount, boolean isRemove) {
        if (isRemove) {
            // Removals are counted, and the storage bar is refreshed only on every tenth one.
            // Removals 1 to 9 change nothing; the tenth resets the counter to 0 and recomputes
            // usage.
            refreshCounter++;
            if (refreshCounter == 10) {
                refreshCounter = 0;
                updateStorageProgress(handoutDownProgress, progressText);
            }
        } else {
            // Any other change only updates the selected count shown on the delete and select-all
            // views.
            updateSelectCount(selectedCount, tvDownDelete, tvDownSelectAll, ivDownSelectAll);
        }
    }

    @Override
    public void onHandoutClick(long id, String handoutId, String handoutPath, String fileType) {
        // A click does nothing until the loader has delivered a cursor. Without a network
        // connection, only a toast is shown.
        if (cursor != null) {
            if (!NetworkUtils.isNetworkConnected(context)) {
                ToastUtils.showToast(context, "暂无网络，请稍后重试");
                return;
            }
            stopDownload(id, true);
        }
    }

    @Override
    protected void exitEditMode() {
        // Hides the select/delete group and returns the select-all and delete views to the
        // unselected icon and fixed grey colour, so the next enterEditMode starts from the same
        // look. The base implementation runs last.
        groupDownSelectDelete.setVisibility(View.GONE);
        tvDownSelectAll.setTextColor(0xFFA8A5A5);
        tvDownSelectAll.setText(getResources().getString(R.string.select_all));
        ivDownSelectAll.setImageResource(R.mipmap.course_down_un_select);
        tvDownDelete.setTextColor(0xFFA8A5A5);
        tvDownDelete.setText(getResources().getString(R.string.handout_down_delete_commit));
        tvHandoutDownDelete.setText(getResources().getString(R.string.handout_down_edit_str));
        super.exitEditMode();
    }

    @Override
    public void init() {
        // Base setup runs first. The adapter is built with the current cursor, which may still be
        // null, and gets real rows when onLoadFinished calls updateCursor.
        super.init();
        registerNetReceiver();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyHandoutDown.setLayoutManager(manager);
        adapter = new HandoutDownManagerAdapter(ZYHandoutDownloadingManagerActivity.this, cursor, 0);
        adapter.setOnHandoutDownItemClickListener(this);
        recyHandoutDown.setAdapter(adapter);
        adapter.setSelectionMode(false);
        // Loader id 0 leads to onCreateLoader below, and its results arrive in onLoadFinished.
        LoaderManager.getInstance(this).initLoader(0, null, this);
        updateStorageProgress(handoutDownProgress, progressText);
        bindDownloadService();
    }

    @OnClick({R.id.llRemind, R.id.handout_downloading_back, R.id.view_handout_downloading_select, R.id.tv_handout_downloading_delete, R.id.tv_handout_downloading_delete_edit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llRemind:
                // Accepting mobile-data downloads hides the hint and sets the application flag
                // that onStatusChanged checks. It then asks the download service to resume.
                llRemind.setVisibility(View.GONE);
                ToastUtils.showTip(getApplicationContext(), "正在使用流量下载");
                ZYApplication.getInstance().setStarted(true);
                binder.resumeDownloads();
                break;
            case R.id.handout_downloading_back:
                onBackPressed();
                break;
            case R.id.tv_handout_downloading_delete_edit:
                if (editMode) {
                    exitEditMode();
                } else {
                    enterEditMode(groupDownSelectDelete, tvDownSelectAll, ivDownSelectAll, tvDownDelete, tvHandoutDownDelete);
                }
                break;
            case R.id.view_handout_downloading_select:
                // Select-all works as a toggle. The adapter receives the shared selectedIds set
                // together with the new flag.
                allSelected = !allSelected;
                updateSelectAllView(tvDownSelectAll, ivDownSelectAll);
                adapter.setSelectedIds(selectedIds, allSelected);
                break;
            case R.id.tv_handout_downloading_delete:
                showDeleteConfirmDialog();
                break;
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        String[] projection = {
                "_id",
                "server_id",
                "handout_name",
                "handout_id",
                "handout_type",
                "download_status",
                "download_size",
                "total_size",
                "local_path"};
        // Rows are limited to the current user group, with is_down 5 and any download_status
        // except 4. The user value is passed as a bound argument rather than built into the
        // string; a null sort order leaves ordering to the provider.
        String sel = "is_down=5 and download_status!=4 and user=?";
        String[] selArgs = {String.valueOf(AppSettings.getUserGroupId())};
        //读取数据库
        return new CursorLoader(this, HandoutContract.CONTENT_URI, projection, sel, selArgs, null);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        adapter.updateCursor(null);
        //移除等待框
        if (deleteDialog != null && deleteDialog.isDialogShowing()) deleteDialog.dismissDialog();
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor c) {
        this.cursor = c;
        //移除等待框
        if (finishedCount >= totalCount || adapter.getItemCount() == 0) {
            if (deleteDialog != null && deleteDialog.isDialogShowing()) {
                deleteDialog.dismissDialog();
                ToastUtils.showToast(context, "删除成功");
            }
        }
        // The whole result arrives in one cursor, so load-more is ended and marked as having no
        // further data.
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        if (cursor != null && cursor.getCount() == 0) {
            mMultipleStatusView.showEmpty();
            // An empty list also hides the mobile-data hint through status 1.
            onStatusChanged(1);
        } else mMultipleStatusView.showContent();

        selectedIds.clear();
        if (cursor != null && cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);//移动光标
                long serverId = cursor.getLong(cursor.getColumnIndex("server_id"));
                selectedIds.add(serverId);
            }
        }
        // The adapter gets the new cursor last, after the dialog, status views and selection ids
        // have been handled.
        adapter.updateCursor(cursor);
    }

    //在该界面返回键实现退出编辑模式
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In edit mode, Back only leaves edit mode; returning true consumes the key so the
        // activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && editMode) {
            exitEditMode();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets currentId to 0 and unbinds the service through the application context. It then
        // unregisters the network receiver and shuts down the executor.
        currentId = 0L;
        context.getApplicationContext().unbindService(serviceConnection);
        unregisterNetReceiver();
        ExecutorUtils.shutdown(executor);
    }
}
