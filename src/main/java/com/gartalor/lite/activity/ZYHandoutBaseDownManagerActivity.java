/*
 * Provides the shared logic for screens that manage downloaded handouts: selection and edit-mode
 * state, background deletion of records and their files, a storage usage bar, a network-change
 * receiver, and control of download tasks through a bound service. Subclasses supply the layout,
 * adapter, cursor and views, and pass their views into the helper methods here. Deletion runs on a
 * three-thread pool. The totalCount and finishedCount pair lets the subclass tell when a delete
 * batch is done. Service calls go through binder, which stays null until the service connects, so
 * calls that check it do nothing before then.
 */
package com.gartalor.lite.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.loader.app.LoaderManager;

import com.gartalor.lite.R;
import com.gartalor.lite.adapter.HandoutDownManagerAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.customview.nicedialog.BaseNiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceViewHolder;
import com.gartalor.lite.customview.nicedialog.ViewConvertListener;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.provider.HandoutRecord;
import com.gartalor.lite.service.ZYHandoutDownloadService;
import com.gartalor.lite.utils.FileUtil;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.NetworkUtils2;
import com.gartalor.lite.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class ZYHandoutBaseDownManagerActivity extends BaseActivity {

    /**
     * Rows currently shown; the subclass assigns it from each loader result, and onDestroy closes
     * it.
     */
    protected Cursor cursor;
    /**
     * Server ids of all loaded rows, refilled by the subclass on every load; its size is the
     * target updateSelectCount compares against to decide whether everything is selected.
     */
    protected ArrayList<Long> selectedIds;
    /**
     * Number of ids in the current delete batch, set by deleteSelected.
     */
    protected int totalCount;
    /**
     * Incremented once per deleted record by worker threads; the subclass closes the delete dialog
     * once it reaches totalCount.
     */
    protected int finishedCount;
    /**
     * Counts loader results so the subclass refreshes the storage bar only on every tenth load.
     */
    protected int refreshCounter = 0;
    protected boolean allSelected = false;
    protected boolean editMode = false;

    protected HandoutDownManagerAdapter adapter;
    protected MessageDialog deleteDialog;
    private MessageDialog memoryDialog;

    /**
     * Delete tasks run here, at most three at a time; onDestroy shuts the pool down.
     */
    protected ExecutorService executor = Executors.newFixedThreadPool(3);
    private NetChangeReceiver netChangeReceiver;
    /**
     * Id of the task most recently paused or started from this screen.
     */
    protected long currentId;

    /**
     * Stores the service's binder when binding completes. Binding is asynchronous, so binder stays
     * null for a while after bindDownloadService.
     */
    protected ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (ZYHandoutDownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            String text = "" + name;
        }
    };
    protected ZYHandoutDownloadService.DownloadBinder binder;

    @Override
    public int getLayoutId() {
        // The base returns 0; a concrete screen must return its own layout.
        return 0;
    }

    @Override
    public void init() {

        deleteDialog = new MessageDialog(mContext);
        deleteDialog.builder().setTitle("删除").setMessage("删除中...").setCancelable(false);

        // Shows the data-usage toast once at start-up when the mobile-network check is true and
        // AppSettings.getDownloadWifi() is false.
        if (NetworkUtils.isMobileNetwork(mContext) && !AppSettings.getDownloadWifi()) {
            ToastUtils.showToast(getApplicationContext(), "正在使用流量下载");
        }

        // Created here so the list exists before any loader result arrives; both counters start at
        // zero for the first delete batch.
        selectedIds = new ArrayList<>();
        totalCount = 0;
        finishedCount = 0;
    }

    /**
     * Reacts to connectivity broadcasts. Moving onto network types 2, 3 or 4 pauses the running
     * task, while types 0 and 1 only redraw the list.
     */
    public class NetChangeReceiver extends BroadcastReceiver {
        /**
         * Type seen on the previous broadcast, starting at 0. The pause runs only when the type
         * changes: going from 1 to 3 pauses once, and a second broadcast with type 3 is skipped
         * because lastNetType is already 3.
         */
        private int lastNetType = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtils2.getNetworkType(ZYHandoutBaseDownManagerActivity.this) == 3
                    || NetworkUtils2.getNetworkType(ZYHandoutBaseDownManagerActivity.this) == 2
                    || NetworkUtils2.getNetworkType(ZYHandoutBaseDownManagerActivity.this) == 4 ) {//2g、3g、4g
                if (lastNetType != NetworkUtils2.getNetworkType(ZYHandoutBaseDownManagerActivity.this)) {
                    if (adapter != null) {
                        if (cursor != null && cursor.moveToFirst()) {
                            if (binder != null)
                                currentId = binder.getRunningId().intValue();
                            if (currentId > 0) {
                                binder.pauseTask(currentId);
                                // The paused id then goes through stopDownload, which rereads its
                                // record and either stops it or starts it, depending on its
                                // status.
                                stopDownload(currentId, false);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (NetworkUtils2.getNetworkType(ZYHandoutBaseDownManagerActivity.this) == 1
                    || NetworkUtils2.getNetworkType(ZYHandoutBaseDownManagerActivity.this) == 0) {//wifi,other
                if (adapter != null) {
                    if (cursor != null && cursor.moveToFirst()) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            // Recorded after every broadcast, whichever branch ran.
            lastNetType = NetworkUtils2.getNetworkType(ZYHandoutBaseDownManagerActivity.this);
        }
    }

    /**
     * Registers at most one receiver; calling this again while registered does nothing.
     */
    protected void registerNetReceiver() {
        if (netChangeReceiver == null) {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            netChangeReceiver = new NetChangeReceiver();
            registerReceiver(netChangeReceiver, filter);
        }
    }


    protected void unregisterNetReceiver() {
        if (netChangeReceiver != null) {
            unregisterReceiver(netChangeReceiver);
            // Cleared so that a later registerNetReceiver call can register again.
            netChangeReceiver = null;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loader id 0 is the one the subclass starts in init.
        LoaderManager.getInstance(this).destroyLoader(0);
        if (adapter != null && adapter.getCursor() != null) {
            // After a load, the adapter's cursor and the cursor field can be the same object; both
            // references are closed.
            adapter.getCursor().close();
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        // shutdown lets already queued delete tasks finish, but later execute calls throw
        // RejectedExecutionException, which deleteSelected catches.
        executor.shutdown();
    }


    /**
     * Shows the count on the delete button and sets allSelected when count equals the number of
     * loaded ids. For example, 4 selected out of 4 rows switches the select-all control to its
     * cancel state, while 3 out of 4 leaves it unselected.
     */
    protected void updateSelectCount(int count, TextView tvDownDelete, TextView tvDownSelectAll, ImageView
            ivDownSelectAll) {
        if (count > 0) {
            tvDownDelete.setTextColor( 0xFFF85959);
            tvDownDelete.setText(getResources().getString(R.string.handout_down_delete_commit) + "(" + count + ")");
        } else {
            tvDownDelete.setTextColor( 0xFFA8A5A5);
            tvDownDelete.setText(getResources().getString(R.string.handout_down_delete_commit));
        }

        allSelected = count == selectedIds.size() ? true : false;
        updateSelectAllView(tvDownSelectAll, ivDownSelectAll);
    }

    protected void updateSelectAllView(TextView tvDownSelectAll, ImageView ivDownSelectAll) {
        if (allSelected) {
            tvDownSelectAll.setText(getResources().getString(R.string.cancel_select_all));
            tvDownSelectAll.setTextColor( 0xFFF85959);
            ivDownSelectAll.setImageResource(R.mipmap.course_down_select);
        } else {
            tvDownSelectAll.setText(getResources().getString(R.string.select_all));
            tvDownSelectAll.setTextColor( 0xFFA8A5A5);
            ivDownSelectAll.setImageResource(R.mipmap.course_down_un_select);
        }
    }


    /**
     * Shows the selection bar, resets every control to its unselected look and puts the adapter
     * into selection mode; exitEditMode clears the flags again.
     */
    protected void enterEditMode(Group groupDownSelectDelete, TextView tvDownSelectAll, ImageView ivDownSelectAll,
                                 TextView tvDownDelete, TextView tvHandoutDownDelete) {
        editMode = true;
        allSelected = false;
        groupDownSelectDelete.setVisibility(View.VISIBLE);
        tvDownSelectAll.setTextColor( 0xFFA8A5A5);
        tvDownSelectAll.setText(getResources().getString(R.string.select_all));
        ivDownSelectAll.setImageResource(R.mipmap.course_down_un_select);
        tvDownDelete.setTextColor( 0xFFA8A5A5);
        tvDownDelete.setText(getResources().getString(R.string.course_down_details_delete_commit));
        tvHandoutDownDelete.setText(getResources().getString(R.string.handout_down_edit_cancel_str));

        if (adapter != null) {
            adapter.setSelectionMode(true);
        }
    }

    protected void exitEditMode() {
        editMode = false;
        allSelected = false;
        if (adapter != null) {
            adapter.setSelectionMode(false);
        }
    }

    /**
     * Deletes each id the adapter reports as selected. Each id becomes a pool task that looks up
     * the record, cancels its service task if the service is connected, removes its files and then
     * its database row. The dialog opens only for a non-empty batch, and the subclass closes it
     * when later loads show the batch is finished.
     */
    public void deleteSelected() {

        //执行删除
        //求出待删除的任务id
        final ArrayList<Long> ids = adapter.getSelectedIds();
        totalCount = ids.size();

        if (totalCount > 0) {
            deleteDialog.showDialog(true);
        }

        for (final long id :
                ids) {

            // If the screen is closing, the remaining ids are not queued and edit mode is left as
            // it is; tasks already queued still run.
            if (isFinishing()) {
                return;
            }

            //线程池执行
            try {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The lookup runs on the worker thread together with the file and database
                        // work, not on the UI thread.
                        final HandoutRecord record = CourseDao.queryHandoutRecord(mContext,id);
                        if (binder != null) {
                            binder.cancelTask(id);
                        }
                        /**
                         * 在不同路径分别用不同方法执行
                         */
                        deleteDownloadTask(record);

                    }
                });
            } catch (RejectedExecutionException e) {
                // A task rejected after the pool has shut down is skipped and never counts toward
                // finishedCount.
                e.printStackTrace();
            }
        }
        // Selection mode ends right after the tasks are queued, without waiting for them to
        // finish.
        exitEditMode();
        adapter.setSelectionMode(false);
    }

    /**
     * Runs on a pool thread. When localPath is non-empty and ends with handoutType, its parent
     * folder is removed: with type "T", the path ".../h1/notes.T" removes ".../h1". Any other path
     * is removed on its own. A null or empty path skips file removal, but the record is still
     * counted and deleted.
     */
    private void deleteDownloadTask(HandoutRecord record) {
        if (record.localPath != null && record.localPath.length() > 0) {
            if (record.localPath.endsWith(record.handoutType)) {
                File fileToDelete = new File(record.localPath);
                FileUtil.deleteRecursively(fileToDelete.getParentFile());//连同所在文件夹删除
            } else {
                File fileToDelete = new File(record.localPath);
                FileUtil.deleteRecursively(fileToDelete);//仅删除该文件
            }
        }
        // Several pool threads can increment this at once, so the update holds the activity's
        // monitor.
        synchronized (this) {
            finishedCount += 1;
        }
        //数据库删除
        CourseDao.removeHandoutRecord(mContext,record.serverId,record.localPath);
    }

    /**
     * Shows a modal confirm dialog with no dimming that a tap outside cannot dismiss. Confirm
     * dismisses it and calls deleteSelected; cancel only dismisses it. Both buttons do nothing
     * once the activity is finishing.
     */
    protected void showDeleteConfirmDialog() {
        //add delete dialog
        NiceDialog.init()
                .setLayoutId(R.layout.course_down_tip_dialog_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(NiceViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setText(R.id.tv_course_down_dialog_title, getResources().getString(R.string.handout_down_delete_tip));
                        holder.setText(R.id.tv_course_down_dialog_content, getResources().getString(R.string
                                .handout_down_delete_content));
                        holder.setOnClickListener(R.id.tv_course_down_dialog_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ZYHandoutBaseDownManagerActivity.this.isFinishing()) return;
                                dialog.dismissAllowingStateLoss();
                            }
                        });
                        holder.setOnClickListener(R.id.tv_course_down_dialog_sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ZYHandoutBaseDownManagerActivity.this.isFinishing()) return;
                                dialog.dismissAllowingStateLoss();

                                deleteSelected();
                            }
                        });

                    }
                })
                .setDimAmount(0)
                .setOutCancel(false)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .show(getSupportFragmentManager());
    }

    protected void updateStorageProgress(ProgressBar progressBar, TextView progressText) {
        if (isFinishing()) return;
        long total, available;
        String storage;
        // Internal or external sizes and the matching summary text are chosen by the AppSettings
        // storage flag.
        if (!AppSettings.isExternalStorage()) {
            total = NetworkUtils.getInternalTotalSize();
            available = NetworkUtils.getInternalAvailableSize();
            storage = AppSettings.getStorageSummary();
        } else {
            total = NetworkUtils.getExternalTotalSize();
            available = NetworkUtils.getExternalAvailableSize();
            storage = AppSettings.getStorageInfo();
        }

        // Used space as a percent: total 64000 and available 16000 give 48000*100/64000 = 75. A
        // total of zero or less shows 0 instead of dividing by zero.
        int progress = total > 0 ? (int) ((total - available) * 100 / total) : 0;
        progressBar.setProgress(progress);
        progressText.setText(storage);

        // At 5 or less of whatever unit the size helpers return, a warning dialog appears. It is
        // built once and later shown again only if it is hidden.
        if (available <= 5) {
            if (isFinishing()) {
                return;
            }
            if (memoryDialog == null) {
                memoryDialog = new MessageDialog(ZYHandoutBaseDownManagerActivity.this).builder();
                memoryDialog.setTitle("内存不足").setMessage("内存不足，请清理内存").setNegativeButton("取消",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).showDialog(true);
            } else {
                if (!memoryDialog.isShowing()) {
                    memoryDialog.showDialog(true);
                }
            }
        }
    }

    /**
     * Binds through the application context; binder is filled in later by serviceConnection.
     */
    protected void bindDownloadService() {
        Intent intent1 = new Intent(mContext, ZYHandoutDownloadService.class);
        mContext.getApplicationContext().bindService(intent1, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * @param downloadId
     * @param pauseCurrent 是否停止当前任务
     */
    protected void stopDownload(long downloadId, boolean pauseCurrent) {

        // Does nothing when the service is not connected. A record with status 1 is stopped and
        // its status written as 2. Any other status starts the task, first pausing the running one
        // when pauseCurrent is true, and records downloadId as currentId.
        final HandoutRecord record = CourseDao.queryHandoutRecord(mContext,downloadId);
        if (binder != null ) {
            if (record.downloadStatus == 1) {
                binder.stopTask(downloadId);
                CourseDao.updateHandoutStatus(mContext,downloadId,2);
            } else {
                if (pauseCurrent) {
                    currentId = binder.getRunningId().intValue();
                    if (currentId > 0) {
                        binder.pauseTask(currentId);
                    }
                }

                binder.startTask(downloadId);
                currentId = downloadId;
            }
        }
    }


}
