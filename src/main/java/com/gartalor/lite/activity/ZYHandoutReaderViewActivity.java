/*
 * Shows a handout inside the activity, downloading it first when there is no finished local copy.
 * init reads the intent extras and adds a TbsReaderView to the content container. It then either
 * calls openFile directly or goes through downloadFile, whose success callback stores the local
 * path with CourseDao and opens the file on the UI thread. The loading flag, filePath and the
 * status view are shared across these paths: loading blocks a second download while one is
 * running, and openFile does nothing until filePath is set. The status view's retry click repeats
 * the download for handouts that have a server id.
 */
package com.gartalor.lite.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.TbsReaderView;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.download.DownloadManager;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.provider.HandoutRecord;
import com.gartalor.lite.utils.FileUtils;
import com.gartalor.lite.utils.Logger;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.ToastUtils;

import java.io.File;

public class ZYHandoutReaderViewActivity extends BaseActivity {
    @BindView(R.id.handout_look_title)    TextView handoutTitle;
    @BindView(R.id.handout_content)       LinearLayout handoutWeb;
    @BindView(R.id.handout_multipleStatusView)    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.myProgressBar)             SeekBar seekBar;
    TbsReaderView tbsReaderView;

    private String title, fileType, downloadUrl, filePath;
    private long serverId;
    /**
     * Only logs each action the reader view reports; initReaderView passes it to the TbsReaderView
     * constructor.
     */
    TbsReaderView.ReaderCallback readerCallback = new TbsReaderView.ReaderCallback() {
        @Override
        public void onCallBackAction(Integer actionType, Object args1, Object args2) {
            Logger.log("打开讲义日志", actionType + "------" + args1 + "------" + args2);
        }
    };

    /**
     * Checks run in order: supported type, no download already running, network available. Each
     * failed check shows a status and a toast and returns without changing loading. serverSize is
     * handed straight to DownloadManager, and every call in this class passes 0.
     */
    private void downloadFile(String downloadUrl, String localPath, final long serverId, final String title, final String fileType, long serverSize){
        if(!FileUtils.isSupportedType(fileType)){
            mMultipleStatusView.showError();
            ToastUtils.show(getApplicationContext(),"当前讲义类型不支持直接查看");
            return;
        }
        if (loading) {
            ToastUtils.show(getApplicationContext(), "正在加载中...");
            return;
        }

        if (!NetworkUtils.isNetworkConnected(mContext)) {
            mMultipleStatusView.showNoNetwork();
            ToastUtils.show(getApplicationContext(), "无法连接网络");
            return;
        }
        // Set before the download starts, so repeated taps or retries hit the "loading" toast
        // until onSuccess or onFailure clears it.
        loading = true;
        seekBar.setVisibility(View.VISIBLE);
        // The file name is title + "." + fileType, so title "Ch1" with type "pdf" is saved as
        // Ch1.pdf inside this directory; onSuccess rebuilds the same path from file.
        final File file = NetworkUtils.getDownloadDir(mContext,localPath,String.valueOf(serverId));
        String fileDir = file.getAbsolutePath()+File.separator;
        DownloadManager.getInstance().download(downloadUrl, fileDir, title + "." + fileType, serverSize, new DownloadManager.DownloadCallback() {
            @Override
            public void onSuccess() {
                // A finishing activity returns here without saving the path, and loading stays
                // true.
                if (isFinishing()){
                    return;
                }
                filePath = file.getAbsolutePath()+File.separator+title+"."+fileType;
                // status 4 marks the handout as fully downloaded
                CourseDao.updateHandoutFile(mContext,serverId,filePath,4);
                loading = false;
                // The progress bar and openFile are reached through runOnUiThread, so this
                // callback does not depend on which thread calls it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seekBar != null) {
                            seekBar.setVisibility(View.GONE);
                        }
                        openFile();
                    }
                });
            }

            @Override
            public void onProgress(int progress, long current, long total) {
                // seekBar becomes null when the bindings are cleared, so it is checked before
                // every use.
                if (seekBar != null) {
                    seekBar.setProgress(progress);
                }
            }

            @Override
            public void onFailure() {
                if (isFinishing()){
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seekBar != null) {
                            seekBar.setVisibility(View.GONE);
                        }
                        if (mMultipleStatusView != null){
                            mMultipleStatusView.showNoNetwork();
                        }
                    }
                });
                // Cleared after the UI work is posted, which lets a retry start a new download.
                loading = false;
            }
        });
    }

    /**
     * True from the start of a download until its success or failure callback runs.
     */
    private boolean loading = false;

    /**
     * If there are no extras, every field keeps its default; serverId stays 0, so init skips the
     * database and calls openFile directly.
     */
    private void readArguments() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            title = bundle.getString("handout_webview_title");
            fileType = bundle.getString("handout_webview_type");
            downloadUrl = bundle.getString("handout_webview_down_url");
            serverId = bundle.getLong("handout_server_id");
            filePath = bundle.getString("handout_webview_url");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.handout_reader_acty_layout;
    }

    private void initReaderView(){
        tbsReaderView = new TbsReaderView(this, readerCallback);
        handoutWeb.addView(tbsReaderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns silently when there is no path, the activity is finishing, or the status view is
     * unbound. The reader gets the file's parent directory as its temp path.
     */
    private void openFile(){
        if (TextUtils.isEmpty(filePath)){
            return;
        }
        if (isFinishing()){
            return;
        }
        if (mMultipleStatusView == null){
            return;
        }
        mMultipleStatusView.showContent();
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", new File(filePath).getParent());
        // If preOpen rejects the type, FileUtils tries another app, and the error view is shown
        // only if that also fails.
        if (tbsReaderView.preOpen(fileType, false)) {
            tbsReaderView.openFile(bundle);
        } else {
            if(!FileUtils.openWithOtherApp(filePath,ZYHandoutReaderViewActivity.this)) {
                mMultipleStatusView.showError();
            }
        }
    }

    @Override
    public void init() {
        readArguments();
        initReaderView();
        handoutTitle.setText(title);
        // For a server handout, the stored record decides the branch: an empty path, a missing
        // file or a status other than 4 (the value written after a download) starts a download,
        // otherwise the file opens. With serverId 0 or less, the path from the intent is opened as
        // is.
        if (serverId > 0){
            HandoutRecord record = CourseDao.getHandout(mContext,serverId);
            filePath = record.localPath;
            if (TextUtils.isEmpty(filePath) || !(new File(filePath).exists()) || record.downloadStatus != 4){
                downloadFile(downloadUrl, filePath, serverId, title, fileType, 0);
            }else{
                openFile();
            }
        }else {
            openFile();
        }

        // Retry clicks are ignored unless serverId is positive.
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serverId > 0) {
                    downloadFile(downloadUrl, filePath, serverId, title, fileType, 0);
                }
            }
        });
    }

    @OnClick({R.id.handout_look_back})
    public void onClick(View view) {
        if (view.getId() == R.id.handout_look_back){
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tbsReaderView!=null){
            tbsReaderView.onStop();
        }
        // Cancels every download held by the shared DownloadManager instance, not only the one
        // this screen started.
        DownloadManager.getInstance().cancelAll();
    }
}
