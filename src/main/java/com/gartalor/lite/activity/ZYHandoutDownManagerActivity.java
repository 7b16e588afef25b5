/*
 * Lists the current user group's handout rows that match a fixed status filter, loaded from a
 * content provider through a CursorLoader, and builds on the base screen's selection, delete and
 * storage helpers. Each load result replaces the cursor and refills the id list used for
 * select-all. It also closes the delete dialog once the batch has finished, updates the
 * in-progress card from download counts, and picks the empty or content view. A header button
 * toggles edit mode, and deletion goes through the confirm dialog into the base deleteSelected.
 * Tapping a row opens the reader and updates that handout's flag.
 */
package com.gartalor.lite.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.gartalor.lite.customview.cardview.ZYCustomCardView;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.provider.HandoutContract;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.ToastUtils;

import java.util.List;

public class ZYHandoutDownManagerActivity extends ZYHandoutBaseDownManagerActivity implements
        HandoutDownManagerAdapter.HandoutItemListener,
        LoaderManager.LoaderCallbacks<Cursor> {

    @BindView(R.id.srl_handout_down_list)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recy_handout_down)
    RecyclerView recyHandoutDown;
    @BindView(R.id.tv_course_down_delete)
    TextView tvDownDelete;
    @BindView(R.id.iv_course_down_select_all)
    ImageView ivDownSelectAll;
    @BindView(R.id.download_selectAll_text)
    TextView tvDownSelectAll;
    @BindView(R.id.group_course_down_select_delete)
    Group groupDownSelectDelete;


    @BindView(R.id.progress_handout_downloading)
    ProgressBar progressHandoutDownloading;
    @BindView(R.id.cardv_const_handout_downloading)
    ZYCustomCardView mCustomCardView;
    @BindView(R.id.tv_handout_down_progress_num)
    TextView tvHandoutDownProgressNum;

    @BindView(R.id.course_handout_down_progress_layout)
    ProgressBar handoutDownProgress;
    @BindView(R.id.progress_text)
    TextView progressText;

    @BindView(R.id.course_handout_down_manager_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.tv_handout_down_delete)
    TextView tvHandoutDownDelete;


    @Override
    public int getLayoutId() {
        return R.layout.handout_down_manager_activity;
    }

    @Override
    public void init() {
        // Runs first so that selectedIds and the counters exist before the loader can deliver
        // rows.
        super.init();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyHandoutDown.setLayoutManager(layoutManager);
        // Built with whatever the cursor field holds now; rows arrive later through onLoadFinished
        // and swapCursor.
        adapter = new HandoutDownManagerAdapter(this, cursor, 0);
        adapter.setOnHandoutDownItemClickListener(this);
        recyHandoutDown.setAdapter(adapter);
        adapter.setSelectionMode(false);

        // Loader id 0 must match the id the base onDestroy destroys.
        LoaderManager.getInstance(this).initLoader(0, null, this);

        updateStorageProgress(handoutDownProgress, progressText);

    }

    @OnClick({R.id.handout_down_back,R.id.tv_course_down_delete, R.id.tv_handout_down_delete, R.id.view_handout_downloading, R
            .id.view_course_down_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.handout_down_back:
                onBackPressed();
                break;
            //删除
            case R.id.tv_course_down_delete:

                showDeleteConfirmDialog();
                break;
            case R.id.view_handout_downloading:
                IntentNavigator.openHandoutDownloading(this);
                break;
            case R.id.view_course_down_select:

                // Selects or clears every row at once by passing the adapter the full id list that
                // is refilled on each load.
                allSelected = !allSelected;
                updateSelectAllView(tvDownSelectAll, ivDownSelectAll);
                adapter.setSelectedIds(selectedIds, allSelected);
                break;
            case R.id.tv_handout_down_delete:
                // The same header button enters or leaves edit mode, depending on editMode.
                if (editMode) {
                    exitEditMode();
                } else {
                    enterEditMode(groupDownSelectDelete, tvDownSelectAll, ivDownSelectAll, tvDownDelete, tvHandoutDownDelete);
                }

                break;
            default:
                break;
        }
    }

    /**
     * @param selectedItemCount 选中数量
     * @param allSelected 是否达到全选
     */
    @Override
    public void onSelectionChanged(int selectedItemCount, boolean allSelected) {
        // The adapter's allSelected argument is ignored; updateSelectCount recomputes it by
        // comparing the count with selectedIds.
        updateSelectCount(selectedItemCount, tvDownDelete, tvDownSelectAll, ivDownSelectAll);
    }

    @Override
    protected void exitEditMode() {
        // Resets this screen's views first; the base then clears the flags and the adapter's
        // selection mode.
        groupDownSelectDelete.setVisibility(View.GONE);
        tvDownSelectAll.setTextColor( 0xFFA8A5A5);
        tvDownSelectAll.setText(getResources().getString(R.string.select_all));
        ivDownSelectAll.setImageResource(R.mipmap.course_down_un_select);
        tvDownDelete.setTextColor( 0xFFA8A5A5);
        tvDownDelete.setText(getResources().getString(R.string.handout_down_delete_commit));
        tvHandoutDownDelete.setText(getResources().getString(R.string.handout_down_edit_str));

        super.exitEditMode();
    }

    @Override
    @NonNull
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // server_id is the column the loop in onLoadFinished reads into selectedIds.
        String[] projection = {"_id", "server_id", "handout_name", "handout_type", "handout_id",
                "download_status", "local_path"};

        // Both status values in the filter are fixed; only the user group id is passed as a bound
        // argument.
        String selection = "is_down=5 and download_status=4 and user=?";
        String[] selectionArgs = {String.valueOf(AppSettings.getUserGroupId())};
        return new CursorLoader(this, HandoutContract.CONTENT_URI, projection, selection, selectionArgs, null);

    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // The old cursor is released when the loader resets, and an open delete dialog is closed
        // along with it.
        adapter.swapCursor(null);
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        cursor = data;

        // Closes the dialog with a success toast once every queued delete has counted itself (for
        // example, totalCount 3 and finishedCount 3). It also closes when the adapter, still
        // holding the previous cursor at this point, has no rows.
        if (finishedCount >= totalCount||adapter.getItemCount()==0) {
            if (deleteDialog != null && deleteDialog.isShowing()) {
                deleteDialog.dismiss();
                ToastUtils.showToast(getApplicationContext(), "删除成功");

            }
        }

        // Load-more is ended and marked as having no more data, because every row comes from a
        // single query.
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();


        // The list is cleared and refilled on every load, so it always matches the current rows.
        selectedIds.clear();
        // Walks every row by position and collects its server_id, so selectedIds.size() equals
        // cursor.getCount().
        if (cursor != null && cursor.moveToFirst()) {
            for (int index = 0; index < cursor.getCount(); index++) {
                cursor.moveToPosition(index);
                long id = cursor.getLong(cursor.getColumnIndex("server_id"));
                selectedIds.add(id);
            }
        }

        // Swapped in after the ids are gathered, so the adapter and selectedIds describe the same
        // rows.
        adapter.swapCursor(cursor);


        /**
         * 下载进度
         */
        List<Long> mLongs = CourseDao.queryDownloadCounts(mContext);
        String string = mContext.getResources().getString(R.string.handout_downloading_num);
        // The two counts are used as first minus second for the label and second over first for
        // the bar. For example, 10 and 7 show 3 and set the progress to 70.
        String downloadIng = String.format(string, String.valueOf(mLongs.get(0) - mLongs.get(1)));
        tvHandoutDownProgressNum.setText(downloadIng);

        // The card is shown whenever the counts differ and hidden only when they are equal and
        // non-zero. When the first count is 0, the bar is reset but the card's visibility is left
        // unchanged.
        if (mLongs.get(0) - mLongs.get(1) != 0 && mCustomCardView.getVisibility() != View.VISIBLE) {
            mCustomCardView.setVisibility(View.VISIBLE);
        }

        if (mLongs.get(0) == 0) {
            progressHandoutDownloading.setProgress(0);
        } else {
            if (mLongs.get(0).longValue() == mLongs.get(1).longValue()) {
                if (mCustomCardView.getVisibility() != View.GONE)
                    mCustomCardView.setVisibility(View.GONE);
            } else {
                progressHandoutDownloading.setProgress((int) ((double) mLongs.get(1) / (double) mLongs.get(0) * 100));
            }
        }

        // 列表为空且没有下载任务时显示空视图
        if (cursor!=null&&cursor.getCount()==0&&(mLongs.get(0))==0)
            mMultipleStatusView.showEmpty();
        else
            mMultipleStatusView.showContent();

        // Storage figures are refreshed on every tenth load rather than on each one.
        refreshCounter++;
        if (refreshCounter == 10) {
            refreshCounter = 0;
            updateStorageProgress(handoutDownProgress, progressText);
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while editing only leaves edit mode and consumes the key; otherwise normal back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            if (editMode)
                exitEditMode();
            else {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onHandoutClick(long id, String handoutTitle,
                               String handoutUrl, String handoutType) {

        // The reader gets the title, url, type and server id through the bundle; after launching
        // it, the handout's flag is written as 1 in the database.
        Bundle bundle = new Bundle();
        bundle.putString("handout_webview_title",handoutTitle);
        bundle.putString("handout_webview_url", handoutUrl);
        bundle.putString("handout_webview_type",handoutType);
        bundle.putLong("handout_server_id",id);
        IntentNavigator.openHandoutReaderFromActivity(this,bundle);
        CourseDao.updateHandoutFlag(mContext,1,id);
    }

    @Override
    public void onStatusChanged(int status) {
    }
}
