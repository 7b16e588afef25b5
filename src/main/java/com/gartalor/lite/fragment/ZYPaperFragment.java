/*
 * Lists exam papers for one subject and paper type in a paged, pull-to-refresh list and lets the
 * user batch-download the ones they select. Pages come from PaperPresenter2 through one of two
 * loaders, chosen by the "isCommonClass" argument. Results arrive in onPaperListLoaded or
 * onPaperLoaded, are appended to papers, and are copied into the CourseDao store on a single
 * background thread. A download runs downloadSelected, then downloadPaper on that thread, then
 * handler code 104, then ExamPaperPresenter, then onExamLoaded, then the bound download service,
 * after which a reminder strip shows for a few seconds. Loading starts only once the view is built
 * and the page is visible.
 */
package com.gartalor.lite.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYTiKuDownLoadManagerActivity;
import com.gartalor.lite.activity.ZYTiKuPaperAvtivity;
import com.gartalor.lite.adapter.ZYPaperListAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYPaper;
import com.gartalor.lite.been.ZYTExamPaperListByLessonClassBean;
import com.gartalor.lite.been.ZYTiKuKaoShi;
import com.gartalor.lite.contract.CollectContract;
import com.gartalor.lite.contract.PaperDataPresenter;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.RecyclerViewLinearLayoutManager;
import com.gartalor.lite.customview.nicedialog.MyDialog;
import com.gartalor.lite.listener.DownloadStateListener;
import com.gartalor.lite.presenter.ExamPaperPresenter;
import com.gartalor.lite.presenter.PaperPresenter2;
import com.gartalor.lite.provider.ChoosetikuTypeEntity;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.service.ZYTiKuDownloadService;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as the view for both presenters, as the host activity's selection listener and as the
 * adapter's download listener, so all of their callbacks land on this one instance.
 */
public class ZYPaperFragment extends LazyBaseFragment implements
        PaperDataPresenter.PaperDataView,
        ZYTiKuPaperAvtivity.PaperActivityListener, CollectContract.ExamPaperView,
        ZYPaperListAdapter.DownloadSelectListener {


    /**
     * Reminder strip shown after a paper is queued for download; tapping it hides it and opens the
     * download manager, and the code 103 tick loop hides it otherwise.
     */
    @BindView(R.id.llTiKuRemind)
    LinearLayout llTiKuRemind;

    /**
     * Set in onAttach only when the host implements DownloadStateListener; it stays null
     * otherwise, so notifyHostPosition checks it.
     */
    private DownloadStateListener host;
    private Context context;
    @BindView(R.id.tiku_list_multipleStatusView)
    MultipleStatusView multipleStatusView;
    private Activity activity;
    @BindView(R.id.fragment_course_list)
    RecyclerView mCourseList;
    @BindView(R.id.store_house_ptr_frame_course)
    SmartRefreshLayout freshLayout;
    /**
     * The same list instance is handed to the adapter in createView, so clearing or appending here
     * and then notifying the adapter is what updates the rows.
     */
    private ArrayList<ZYPaper.ResultDataBean> papers;
    /**
     * Ids of listed papers that pass the stored-record check in the load callbacks; select-all
     * works over this list, and ids are removed once they are queued for download.
     */
    private ArrayList<Integer> selectedIds;
    private ZYPaperListAdapter adapter;
    private LoadingDialog2 loadingDialog;
    /**
     * One-based page number; a load result that arrives while it is 1 replaces the list instead of
     * appending to it.
     */
    private int pageIndex;
    private int pageSize;
    private int examId;
    private int subjectId;
    private int paperTypeId;
    private int classType;

    private int paperType;
    private int lessonId;
    private int lastIndex;
    private String examName;
    private String subjectName;
    private String paperTypeName;
    private String isCommonClass;


    private boolean loaded;
    private boolean viewReady;
    private boolean wasPaused;
    private int status;
    private Unbinder unbinder;
    private ExamPaperPresenter downloadManager;
    /**
     * Null until onServiceConnected runs, so onExamLoaded depends on the service having connected
     * first.
     */
    private ZYTiKuDownloadService.DownloadBinder binder;
    private DownloadCompleteReceiver receiver;

    /**
     * A single worker thread, so record saves and download requests run one at a time in the order
     * they were submitted.
     */
    private ExecutorService executor;
    /**
     * One Toast is reused so a burst of messages updates the same toast instead of creating a new
     * one each time.
     */
    private Toast toast;
    private PaperPresenter2 paperLoader;
    /**
     * Counts code 103 ticks; it is reset to 0 when the strip hides, so the next reminder starts
     * counting from zero again.
     */
    private int reminderTicks = 0;

    @BindView(R.id.tvTraffic)
    TextView tvTraffic;

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    // Posted by DownloadCompleteReceiver when the download service reports a
                    // finished download, so rows can redraw their state.
                    adapter.notifyDataSetChanged();
                    break;
                case 102:
                    String message = (String) msg.obj;
                    // The queued-confirmation text posted by onExamLoaded opens the reminder strip
                    // instead of a toast. The visibility check stops a second confirmation from
                    // starting another tick loop while the strip is already showing.
                    if ("已添加至缓存列表".equals(message)) {
                        if (llTiKuRemind != null && llTiKuRemind.getVisibility() != View.VISIBLE) {
                            llTiKuRemind.setVisibility(View.VISIBLE);
                            // The traffic note is only made visible when the device is on a mobile
                            // network at the moment the strip opens.
                            if (NetworkUtils.isMobileNetwork(ZYPaperFragment.this.context)) {
                                tvTraffic.setVisibility(View.VISIBLE);
                            }
                            messageHandler.sendEmptyMessage(103);
                        }
                    } else {
                        // downloadPaper posts an empty message on its success path, so skipping
                        // empty text keeps that from showing a blank toast.
                        if (!TextUtils.isEmpty(message)) {
                            if (toast != null) {
                                toast.setText(message);
                            } else {
                                toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                            }
                            toast.show();
                        }
                    }
                    break;
                case 104:
                    int paperId = msg.arg1;
                    // Asks for the paper's content; the answer comes back through onExamLoaded,
                    // which hands it to the download service.
                    downloadManager.loadPaperSubject(0, paperId, "", "", 0);

                    break;

                case 103:
                    // Trace: the first tick arrives at once (count 1), and the next ones follow at
                    // 1 s intervals (counts 2 to 5). The strip therefore hides about 4 s after it
                    // appears.
                    reminderTicks++;
                    if (reminderTicks >= 5) {
                        reminderTicks = 0;
                        if (llTiKuRemind != null) {
                            llTiKuRemind.setVisibility(View.GONE);
                        }
                        removeMessages(103);
                    } else {
                        Message m = this.obtainMessage(103);
                        sendMessageDelayed(m, 1000);
                    }
                    break;

                case 3:
                    // Open the paper at the clicked position, from local files if already downloaded
                    Bundle ib = msg.getData();
                    if (ib != null) {
                        // The position comes from the adapter's message data and is
                        // bounds-checked, because the list may have been cleared by a refresh
                        // since the click.
                        if (papers != null && papers.size() > ib.getInt("position")) {
                            ZYPaper.ResultDataBean temp = papers
                                    .get(ib.getInt("position"));
                            ChoosetikuTypeEntity localEntity = CourseDao.findByPaperId(context, temp.getPaperId());
                            // Only a stored record with downloadStatus 4 is opened locally, and
                            // only when its paper.txt exists. A null record, any other status or a
                            // missing file falls back to opening the paper over the network.
                            if (localEntity!=null &&localEntity.downloadStatus == 4) {
                                File paperFile = new File(localEntity.localPath + "/paper.txt");
                                if (!paperFile.exists()) {
                                    // When the file is missing, the record's current localPath is
                                    // written back through CourseDao before the paper is opened
                                    // over the network.
                                    CourseDao.updateLocalPath(context, localEntity.serverId, localEntity.localPath);
                                    IntentNavigator.openPaperExam(context, temp, examId, subjectId, paperTypeId);
                                } else
                                    IntentNavigator.openLocalPaperExam(context, localEntity, examId, subjectId, 3);
                            } else
                                IntentNavigator.openPaperExam(context, temp, examId, subjectId, paperTypeId);
                        }
                    }
                    break;
            }
        }

    };

    /**
     * Binds through the application context, so onDestroyView must unbind through that same
     * context and with the same connection object.
     */
    private void bindDownloadService() {
        Intent downloadInent = new Intent(context, ZYTiKuDownloadService.class);
        context.getApplicationContext().bindService(downloadInent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (ZYTiKuDownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            String nameText = name + "";
        }
    };

    /**
     * Runs on the executor thread and touches no views; it only posts messages. It always posts a
     * code 102 message. That message is empty when the request was queued, holds the storage text
     * when the size is 5 or less, and holds the purchase text when there is no auth key.
     */
    private void downloadPaper(int paperId) {
        String message = "";
        if (!TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
            long totalSize = AppSettings.isExternalStorage() ?
                    NetworkUtils.getExternalStorageSize() : NetworkUtils.getInternalStorageSize();
            // The storage figure is read from external or internal storage depending on the user's
            // setting.
            if (totalSize <= 5) {
                message = "内存不足";
            } else {
                Message m = new Message();
                m.what = 104;
                m.arg1 = paperId;
                messageHandler.sendMessage(m);
            }
        } else {
            message = "需要购买后即可下载";
        }

        Message m = new Message();
        m.what = 102;
        m.obj = message;
        messageHandler.sendMessage(m);

    }


    /**
     * Each id is queued separately on the single-thread executor, so the papers are requested one
     * after another in selection order.
     */
    private void downloadSelected() {
        ArrayList<Integer> ids = adapter.getSelectedIds();
        for (int i = 0; i < ids.size(); i++) {
            // Stops queuing as soon as the fragment is detached; ids not yet queued stay in
            // selectedIds.
            if (!isAdded()) return;
            final int id = ids.get(i);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    downloadPaper(id);
                }
            });
        }
        if (activity instanceof ZYTiKuPaperAvtivity) {
            ((ZYTiKuPaperAvtivity) activity).resetSelectionMode();
        }
        // Queued ids are dropped from selectedIds, so a later select-all does not pick them again.
        removeSelectedIds(adapter.getSelectedIds());
        adapter.setSelectMode(false);

    }

    public static ZYPaperFragment newInstance(Bundle params) {
        ZYPaperFragment fragment = new ZYPaperFragment();
        fragment.setArguments(params);
        return fragment;
    }

    /**
     * Also creates loadingDialog, which refreshData reads, so this must run before the first
     * loadDataIfReady call.
     */
    private void initRefreshLayout() {
        loadingDialog = new LoadingDialog2(context);
        freshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshData();
            }
        });

        freshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // Paging advances only when something is already listed; on an empty list, pulling
                // up sends no request and leaves pageIndex where it is.
                if (papers.size() > 0) {
                    pageIndex++;
                    // A value of exactly "1" selects the lesson-based loader; any other value,
                    // including null, uses the question-bank loader with the fixed second argument
                    // 1.
                    if (TextUtils.equals(isCommonClass, "1")) {

                        paperLoader.loadTExamPapers(paperType, lessonId, pageIndex,
                                pageSize, subjectId, classType);

                    } else {
                        paperLoader.loadTikuPapers(paperType, 1, subjectId, classType, pageIndex, pageSize);
                    }
                }


            }
        });
    }

    /**
     * Resets to page 1, so the next result clears papers and selectedIds. No request is sent while
     * the loading dialog reports it is loading.
     */
    private void refreshData() {

        pageIndex = 1;
        lastIndex = -1;
        resetState();
        if (!loadingDialog.isLoading()) {
            if (TextUtils.equals(isCommonClass, "1")) {

                paperLoader.loadTExamPapers(paperType, lessonId, pageIndex,
                        pageSize, subjectId, classType);

            } else {
                paperLoader.loadTikuPapers(paperType, 1, subjectId, classType, pageIndex, pageSize);
            }
        }
    }

    private void resetState() {

    }

    /**
     * Registered each time loadDataIfReady loads and removed in onStop; the receiver field is
     * nulled there, so the unregister call only runs once per registration.
     */
    private void registerDownloadReceiver() {
        receiver = new DownloadCompleteReceiver();
        IntentFilter downloadCompleteFilter = new IntentFilter();
        downloadCompleteFilter.addAction("com.gartalor.lite.service.tikudownloaded");
        context.registerReceiver(receiver, downloadCompleteFilter);
    }

    /**
     * Does nothing until papers has been created in createView. When the list is empty it shows
     * the empty state and stops further load-more.
     */
    private void updateEmptyView() {
        if (papers != null) {
            if (papers.size() == 0) {
                multipleStatusView.showEmpty();
                freshLayout.finishLoadMoreWithNoMoreData();
                freshLayout.finishLoadMore();

                TextView textView = multipleStatusView.findViewById(R.id.no_data_text);
                if (textView!= null){
                    textView.setText(getString(R.string.no_data_tiku));
                }
            } else {
                multipleStatusView.showContent();
            }
            resetState();
            adapter.notifyDataSetChanged();
        }
    }


    private void unregisterDownloadReceiver() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Copies each lesson-based bean into a ZYPaper.ResultDataBean, so the adapter and the
     * open-paper path handle both sources the same way.
     */
    @Override
    public void onPaperListLoaded(ZYTExamPaperListByLessonClassBean paper) {
        if (pageIndex == 1) {
            papers.clear();
            selectedIds.clear();
        }

        if (freshLayout != null) {
            freshLayout.finishLoadMore();
            freshLayout.finishLoadMoreWithNoMoreData();
        }

        if (paper.getResultData().getPaperDataList() != null &&
                paper.getResultData().getPaperDataList().size() > 0) {
            ArrayList<ZYTExamPaperListByLessonClassBean.PaperDataListBean> paperDataListBeans = paper.getResultData().getPaperDataList();
            for (int i = 0; i < paperDataListBeans.size(); i++) {
                // Leaves the loop if the fragment was detached mid-way; the papers added so far
                // stay, but updateEmptyView is not reached.
                if (!isAdded()) return;
                final ZYPaper.ResultDataBean resultBean = new ZYPaper.ResultDataBean();

                int paperId = paperDataListBeans.get(i).getPaperId();
                resultBean.setPaperId(paperId);
                resultBean.setPaperName(paperDataListBeans.get(i).getPaperName());
                // The counts and scores arrive as numbers here, while ResultDataBean stores them
                // as strings.
                resultBean.setTotalCount(String.valueOf(paperDataListBeans.get(i).getTotalCount()));
                resultBean.setTotalScore(String.valueOf(paperDataListBeans.get(i).getTotalScore()));
                resultBean.setPassScore(String.valueOf(paperDataListBeans.get(i).getPassScore()));
                resultBean.setPaperTypeName(paperDataListBeans.get(i).getPaperTypeName());
                resultBean.setPaperId(paperDataListBeans.get(i).getPaperId());
                resultBean.setIsFree(paperDataListBeans.get(i).getIsFree());
                resultBean.setIsGongKai(paperDataListBeans.get(i).getIsGongKai());
                resultBean.setIsKaoShi(paperDataListBeans.get(i).getIsKaoShi());
                resultBean.setIsGuoQi(paperDataListBeans.get(i).getIsGuoQi());
                resultBean.setRId(paperDataListBeans.get(i).getRId());


                papers.add(resultBean);

                // The lookup runs before this paper's save is queued, so it reads whatever record
                // an earlier load left. Only records with isDown other than 5 and extraData other
                // than "0" qualify, and extraData is filled from getIsGuoQi in savePaperRecord.
                ChoosetikuTypeEntity c = CourseDao.findByPaperId(context, paperId);
                if (c.isDown != 5) {
                    if (!TextUtils.equals(c.extraData, "0"))
                        selectedIds.add(paperId);
                }
                // The record is saved on the executor, so the database write does not block the
                // main thread.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        savePaperRecord(resultBean);
                    }
                });
            }
        }
        updateEmptyView();
    }

    /**
     * Shows one of two expiry messages depending on showRemind, and shows nothing if the fragment
     * is no longer attached.
     */
    @Override
    public void showExpireTip(boolean showRemind) {
        if (context == null || !isAdded()) {
            return;
        }

        if (showRemind)
            ToastUtils.showToast(context.getApplicationContext(),
                    getResources().getString(R.string.string_expire_exam_down));
        else
            ToastUtils.showToast(context.getApplicationContext(),
                    getResources().getString(R.string.string_expire_exam));
    }

    /**
     * Called on the executor thread. It merges per-paper fields with this fragment's argument
     * values and adds the user group id, then inserts or updates the row keyed by serverId.
     * extraData takes the paper's getIsGuoQi value, which the selectedIds check reads on later
     * loads.
     */
    public void savePaperRecord(ZYPaper.ResultDataBean paper) {
        ChoosetikuTypeEntity entity = new ChoosetikuTypeEntity();
        entity.serverId = paper.getPaperId();
        entity.subjectId = subjectId;
        entity.examId = examId;
        entity.paperType = paperType;
        entity.isFree = paper.getIsFree();
        entity.isGongkai = paper.getIsGongKai();
        entity.isKaoshi = paper.getIsKaoShi();
        entity.examName = examName;
        entity.paperName = paper.getPaperName();
        entity.paperTypeName = paperTypeName;
        entity.startKaishiTime = paper.getKaoShiStartTime();
        entity.endKaishiTime = paper.getKaoShiEndTime();
        entity.subjectName = subjectName;
        entity.totalScore = paper.getTotalScore();
        entity.passScore = paper.getPassScore();
        entity.isClick = 0;
        entity.extraData = paper.getIsGuoQi();
        entity.user = AppSettings.getUserGroupId();

        // The record time is local time written in the pattern yyyy-MM-dd HH:mm:ss.
        Long nowTime = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        entity.time = formatter.format(new Date(nowTime));
        // Inserts when no row exists for this paper id and updates the existing row otherwise, so
        // repeated loads do not add duplicate rows.
        if (!CourseDao.isPaperSaved(context, entity.serverId))
            entity.insert3(context);
        else entity.updateExam(context);
    }

    /**
     * The beans from this loader are appended as they are, and the save tasks later read them back
     * from the same response list by index.
     */
    @Override
    public void onPaperLoaded(final ZYPaper paper) {
        if (pageIndex == 1) {
            papers.clear();
            selectedIds.clear();
        }
        // An empty or missing result ends load-more and marks that there is no more data. On page
        // 1 the list has just been cleared, so the empty state appears.
        if (paper.getResultData() == null || paper.getResultData().size() == 0) {
            freshLayout.finishLoadMore();
            freshLayout.finishLoadMoreWithNoMoreData();
            updateEmptyView();
        } else {
            papers.addAll(paper.getResultData());
            // The list is redrawn before the per-item lookups, so rows show before the database
            // work starts.
            updateEmptyView();
            for (int i = 0; i < paper.getResultData().size(); i++) {
                if (!isAdded()) return;
                int paperId = paper.getResultData().get(i).getPaperId();
                ChoosetikuTypeEntity c = CourseDao.findByPaperId(context, paperId);
                if (c.isDown != 5) {
                    if (!TextUtils.equals(c.extraData, "0"))
                        selectedIds.add(paperId);
                }
                // The loop index is copied into a final local so the runnable can read the
                // matching item when it runs later.
                final int index = i;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        savePaperRecord(paper.getResultData().get(index));
                    }
                });
            }
        }
    }

    /**
     * Hands the fetched paper to the download service, then posts the confirmation text that opens
     * the reminder strip.
     */
    @Override
    public void onExamLoaded(ZYTiKuKaoShi exam, int examId) {
        hideLoading();
        binder.startDownload(examId, exam);
        Message m = new Message();
        m.what = 102;
        m.obj = "已添加至缓存列表";
        messageHandler.sendMessage(m);
    }

    @Override
    public void onAnswerUploaded(ZYTiKuKaoShi exam, int position) {
    }

    /**
     * Ends both the refresh and load-more spinners and hides the dialog. The layout is
     * null-checked because ButterKnife clears view fields in onDestroyView.
     */
    @Override
    public void hideLoading() {
        if (freshLayout != null) {
            freshLayout.finishRefresh();
            freshLayout.finishLoadMore();
        }

        loadingDialog.hide();
    }

    /**
     * The dialog is skipped while the pull-to-refresh spinner is running, so the two loading
     * indicators never show together.
     */
    @Override
    public void showLoading() {
        if (freshLayout != null && !freshLayout.isRefreshing()) {
            loadingDialog.showDialog();
        }

    }

    @Override
    public void showMessage(String msg) {
    }

    /**
     * Messages are passed to AppSettings.logoutIfLoggedIn with 0 instead of being shown here;
     * onAuthExpired takes the same path.
     */
    @Override
    public void showToast(String msg) {
        AppSettings.logoutIfLoggedIn(context, msg, 0);
    }

    @Override
    public void onAuthExpired(String msg) {
        showToast(msg);
    }

    /**
     * Only the visible page reacts, since sibling pages can share the host activity. Status 1 or 4
     * turns selection mode to status2, status 2 sets select-all over selectedIds to the value of
     * all, and status 5 starts the network check and then the download.
     */
    @Override
    public void onSelectionChanged(int status, boolean status2, boolean all) {
        if (!userVisible) return;
        if (status == 1 || status == 4) {
            adapter.setSelectMode(status2);
            adapter.notifyDataSetChanged();
        } else if (status == 2) {
            adapter.setAllSelected(selectedIds, all);
            adapter.notifyDataSetChanged();
        } else if (status == 5) {
            checkMobileDataAndDownload();
        }
    }

    /**
     * Needs all three conditions. It is called from onCreateView, once the view is built, and from
     * onLazyLoad, once the page becomes visible, so whichever condition comes last triggers the
     * load.
     */
    @Override
    public void loadDataIfReady() {
        if (viewReady && userVisible && !loaded) {
            refreshData();
            registerDownloadReceiver();
        }
    }

    /**
     * Passes the adapter's position report on to the host activity, when it has one.
     */
    @Override
    public void notifyHostPosition(int position) {
        if (host != null)
            host.updateDownloadCount(position);
    }


    /**
     * Only posts code 101, so the adapter itself is refreshed from the handler and not from inside
     * the receiver.
     */
    private class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            if ("com.gartalor.lite.service.tikudownloaded".equals(intent.getAction())) {
                Message m = new Message();
                m.what = 101;
                messageHandler.sendMessage(m);
            }
        }
    }

    /**
     * Binds the views, reads every paper setting from the arguments, wires the adapter to the
     * shared papers list and to the handler, and binds the download service. getArguments must be
     * non-null here, so newInstance is the expected way to create this fragment.
     */
    @Override
    public View createView() {
        rootView = View.inflate(getActivity(), R.layout.fragment_paper_list, null);
        unbinder = ButterKnife.bind(this, rootView);

        context = getContext();
        activity = getActivity();
        // The activity's listener is only pointed here while this page is visible;
        // setUserVisibleHint moves it when the visible page changes.
        if ((activity instanceof ZYTiKuPaperAvtivity) && userVisible) {
            ((ZYTiKuPaperAvtivity) activity).setPaperActivityListener(this);
        }
        paperLoader = new PaperPresenter2(this);

        downloadManager = new ExamPaperPresenter(0, this);
        papers = new ArrayList<>();
        selectedIds = new ArrayList<>();
        examId = getArguments().getInt("ExamId", 0);
        examName = getArguments().getString("ExamName");
        subjectId = getArguments().getInt("SubjectId", 0);
        paperTypeId = getArguments().getInt("PaperTypeId", 0);
        subjectName = getArguments().getString("SubjectName");
        isCommonClass = getArguments().getString("isCommonClass");
        paperTypeName = getArguments().getString("PaperTypeName");
        paperType = getArguments().getInt("PaperType", 0);
        classType = getArguments().getInt("ClassType");
        lessonId = getArguments().getInt("Lessonid", 0);
        adapter = new ZYPaperListAdapter(context, R.layout.fragment_paper_item, papers);
        adapter.setMessageHandler(messageHandler);
        adapter.setOnTikuDownSelectListener(this);

        pageIndex = 1;
        // Each request asks for 10 papers; the page size stays fixed and only pageIndex changes.
        pageSize = 10;
        wasPaused = false;
        mCourseList.setAdapter(adapter);


        mCourseList.setLayoutManager(new RecyclerViewLinearLayoutManager(context));
        bindDownloadService();
        llTiKuRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llTiKuRemind.setVisibility(View.GONE);
                startActivity(new Intent(context, ZYTiKuDownLoadManagerActivity.class));
            }
        });

        return rootView;
    }

    /**
     * Either onAttach overload keeps the host when it implements DownloadStateListener; assigning
     * it twice, if both run, stores the same object.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DownloadStateListener) {
            host = (DownloadStateListener) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DownloadStateListener) {
            host = (DownloadStateListener) activity;
        }
    }

    /**
     * Order matters: createView builds the fields, initRefreshLayout creates the dialog that
     * refreshData reads, and only then is viewReady set and loading tried.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        createView();
        initRefreshLayout();

        viewReady = true;
        loadDataIfReady();

        // The cached root view may still be attached to a previous container
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made here, because a pager can add this fragment again after onDestroy shut the last one
        // down.
        executor = Executors.newFixedThreadPool(1);
    }

    /**
     * Pending reminder ticks are dropped so the handler does not touch the strip after destroy.
     * shutdown stops new work but lets already-queued saves and download requests finish.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageHandler != null)
            messageHandler.removeMessages(103);
        executor.shutdown();
    }

    /**
     * Ends the service binding made in createView and clears viewReady so no load starts without
     * views. After unbind the ButterKnife view fields can be null, which is why other methods
     * null-check them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        context.getApplicationContext().unbindService(serviceConnection);
        viewReady = false;
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        wasPaused = true;
        MobclickAgent.onPageEnd("ZYCourseFragment");
    }

    /**
     * Redraws rows after returning from a pause, since download states may have changed while the
     * page was away.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (wasPaused) {
            adapter.notifyDataSetChanged();
        }
        wasPaused = false;
        MobclickAgent.onPageStart("ZYCourseFragment");
    }


    /**
     * Unregisters before calling super, pairing with the registration made in loadDataIfReady.
     */
    @Override
    public void onStop() {
        unregisterDownloadReceiver();
        super.onStop();
    }

    @Override
    protected void onLazyLoad() {
        loadDataIfReady();
    }

    /**
     * userVisible drives lazy loading through onVisible and onInvisible, and a page that becomes
     * visible makes itself the activity's selection listener.
     */
    @Override
    public void setUserVisibleHint(boolean paramBoolean) {
        super.setUserVisibleHint(paramBoolean);
        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
        if (activity instanceof ZYTiKuPaperAvtivity) {
            if (userVisible)
                ((ZYTiKuPaperAvtivity) activity).setPaperActivityListener(this);

        }
    }

    /**
     * On a mobile network with the wifi-only download setting on, the user must confirm in a
     * dialog first. Without any connection the selection is cancelled and a warning shows.
     * Otherwise the download starts at once.
     */
    private void checkMobileDataAndDownload() {
        if (NetworkUtils.isMobileNetwork(context) && AppSettings.getDownloadWifi()) {

            MyDialog.createDialog("消耗流量提示", "当前为非WIFI环境，继续下载将消耗流量", "暂不下载",
                    "继续下载").setNegativeCallback(new MyDialog.ConfirmCallback() {
                @Override
                public void onClick() {
                    adapter.setSelectMode(false);
                    adapter.notifyDataSetChanged();
                    if (activity instanceof ZYTiKuPaperAvtivity) {
                        ((ZYTiKuPaperAvtivity) activity).resetSelectionMode();
                    }
                }
            }).setPositiveCallback(new MyDialog.ConfirmCallback() {
                @Override
                public void onClick() {
                    // Connectivity is checked again when the user confirms, because the network
                    // may have dropped while the dialog was open.
                    if (NetworkUtils.isNetworkConnected(context)) {
                        downloadSelected();
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.setSelectMode(false);
                        adapter.notifyDataSetChanged();
                        ToastUtils.showWarning(context.getApplicationContext(), "无法连接网络");
                    }


                }
            }).show(getChildFragmentManager());
        } else if (NetworkUtils.isNetworkConnected(context)) {
            downloadSelected();
            adapter.notifyDataSetChanged();
        } else {
            adapter.setSelectMode(false);
            adapter.notifyDataSetChanged();
            if (context != null) {
                ToastUtils.showWarning(context.getApplicationContext(), "无法连接网络");
            }
        }
    }

    /**
     * ids.get(i) is an Integer, so remove takes the remove(Object) overload and drops the first
     * matching value instead of removing by index.
     */
    private void removeSelectedIds(ArrayList<Integer> ids) {
        for (int i = 0; i < ids.size(); i++) {
            selectedIds.remove(ids.get(i));
        }
    }
}
