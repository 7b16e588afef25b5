/*
 * Shows a list of exam papers passed in the intent and lets the user queue each one for offline
 * caching. A tap checks the paper's stored status in CourseDao, the user's auth key and free
 * storage. It then marks the paper with status 5 and asks ExamPaperPresenter to load its subject
 * data; the presenter calls back startDownload, which hands the data to the bound
 * ZYTiKuDownloadService. From onResume to onStop a receiver listens for the service's
 * tikudownloaded broadcast and posts REFRESH_WHAT to the handler, which updates the cached-count
 * label and redraws the rows.
 */
package com.gartalor.lite.activity;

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
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYPaper;
import com.gartalor.lite.been.ZYTiKuKaoShi;
import com.gartalor.lite.contract.CollectContract;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.customview.ZYMyRecyclerView;
import com.gartalor.lite.presenter.ExamPaperPresenter;
import com.gartalor.lite.provider.ChoosetikuTypeEntity;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.service.ZYTiKuDownloadService;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.StatusBarUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ZYSelectTiKuDownListAvtivity extends AppCompatActivity implements CollectContract.ExamPaperView {
    /**
     * Message code the receiver posts; the handler matches it to refresh the count and the list.
     */
    public static final int REFRESH_WHAT = 101;
    private Context context;
    @BindView(R.id.select_down_list)
    ZYMyRecyclerView mList;
    @BindView(R.id.no_data_layout)
    LinearLayout noData;
    @BindView(R.id.selete_download_title)
    TextView title;
    /**
     * One Toast is reused, so a new tap replaces the text on screen instead of queuing another
     * toast.
     */
    private Toast toast;
    /**
     * Read from the PaperType extra (default 0) and passed with the subject id when counting
     * cached papers.
     */
    private int paperType;
    private CommonAdapter adapter;
    private LoadingDialog2 loadingDialog;
    private DownloadedReceiver downloadReceiver;
    /**
     * Null until onServiceConnected runs; startDownload calls it without a check.
     */
    private ZYTiKuDownloadService.DownloadBinder binder;

    @BindView(R.id.down_yihuancun)
    TextView yiHuanCunText;
    /**
     * Id of the paper most recently queued by a tap.
     */
    private int paperId;
    /**
     * Created during field initialization on the thread that builds the activity, so refreshes run
     * there and can touch views.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_WHAT:
                    refreshCachedSize();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * 与服务建立连接
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast needs the service's onBind to return a DownloadBinder.
            binder = (ZYTiKuDownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            String name1 = name + "";
        }
    };
    @OnClick(R.id.close_text)
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_text) {
            // Closes with no enter animation and the login_activity_finish exit animation;
            // onKeyDown repeats the same pair for Back.
            finish();
            overridePendingTransition(0, R.anim.login_activity_finish);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added to the application's activity list here and removed again in onDestroy.
        ZYApplication.getInstance().addActivity(this);
        new StatusBarUtils(this).setStatusBarColor(R.color.background_white);
        setContentView(R.layout.activity_select_down_list);
        PushAgent.getInstance(this).onAppStart();
        context = this;
        // Binding must follow setContentView so the ids resolve, and must precede initViews, which
        // uses mList and title.
        ButterKnife.bind(this);
        initViews();
        bindDownloadService();
    }

    //创建列表
    private void setupList(final List<ZYPaper.ResultDataBean> Paper) {
        // Fills the cached-count label before the rows appear.
        refreshCachedSize();
        adapter = new CommonAdapter<ZYPaper.ResultDataBean>(context, R.layout.activity_select_down_item, Paper) {
            @Override
            protected void convert(ViewHolder holder, ZYPaper.ResultDataBean bean, int pos) {
                holder.setText(R.id.select_down_text, bean.getPaperName());
                ImageView hakeImg=holder.getView(R.id.select_down_img);
                // Each row reads its status from CourseDao when bound, so notifyDataSetChanged is
                // enough to show new statuses. An isDown of 5 with a downloadStatus of 4 gives the
                // xznr_ywc icon, any other isDown of 5 gives lb_xz, and every other value shows no
                // icon.
                ChoosetikuTypeEntity paperEntity = CourseDao.queryPaperEntity(mContext, bean.getPaperId());
                if(paperEntity.isDown == 5){
                    if(paperEntity.downloadStatus==4){
                        hakeImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.xznr_ywc));
                    }else {
                        hakeImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.lb_xz));
                    }

                }else {
                    hakeImg.setImageDrawable(null);
                }
            }
        };
        mList.setAdapter(adapter);
        // noData is shown while the list has no rows.
        mList.setEmptyView(noData);
        //item 点击事件
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                String showText;
                // The status is read again from the database on each tap, so the tap sees any
                // change the service or an earlier tap has written.
                ZYPaper.ResultDataBean resultDataBean = Paper.get(position);
                ChoosetikuTypeEntity paperEntity = CourseDao.queryPaperEntity(context, resultDataBean.getPaperId());
                ImageView hakeImg= view.findViewById(R.id.select_down_img);
                if(paperEntity.isDown ==5){
                    if(paperEntity.downloadStatus==4){
                        showText = "该试卷已缓存完成";
                    }else {
                        showText = "该试卷已在缓存列表";
                    }
                }else {
                    // With an empty auth key the paper is not queued, and the user is told to buy
                    // first.
                    if (TextUtils.isEmpty(AppSettings.getUserAuthKey())){
                         showText =  "需要购买后即可下载";
                    }else {//可以下载
                        // Free space is read from the storage the settings select; at 5 or less
                        // the paper is not queued.
                        Boolean externalStorage = AppSettings.isExternalStorage();
                        long availableSize =0;
                        if (!externalStorage){
                            availableSize =NetworkUtils.getInternalAvailableSize();
                        }else {
                            availableSize =NetworkUtils.getExternalAvailableSize();
                        }
                        if (availableSize<=5){//内存不足
                            showText = "内存不足";
                        }else {
                            // Order matters here. The icon switches at once. Status 5 is written
                            // so later binds and taps treat the paper as queued. Then the
                            // presenter loads the subject data, and its startDownload callback
                            // starts the actual download. Example: a paper with isDown 0, an auth
                            // key and 100 free becomes isDown 5, so a second tap shows
                            // '该试卷已在缓存列表'.
                            hakeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.lb_xz));
                            paperId = Paper.get(position).getPaperId();
                            CourseDao.updatePaperStatus(context,paperId,5);
                            // A new presenter is made for each tap, with this activity as its
                            // view, so its results come back through onExamLoaded, showMessage,
                            // hideLoading and onAuthExpired.
                            new ExamPaperPresenter(paperId,ZYSelectTiKuDownListAvtivity.this)
                                    .loadPaperSubject(0,paperId,"","",0);
                            refreshCachedSize();
                            showText = "已添加至缓存列表";
                        }
                    }
                }
                if (toast != null) {
                    toast.setText(showText);
                } else {
                    toast = Toast.makeText(context, showText, Toast.LENGTH_SHORT);
                }
                toast.show();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    //绑定服务
    private void bindDownloadService() {

        Intent intent = new Intent(context, ZYTiKuDownloadService.class);
        // Bound through the application context, so onDestroy must unbind through that same
        // context.
        context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void initViews() {
        loadingDialog = new LoadingDialog2(this);
        title.setText(getResources().getString(R.string.select_down_tiku));
        paperType = getIntent().getIntExtra("PaperType", 0);
        // The Paper extra must hold a serializable list of ResultDataBean; it becomes the
        // adapter's data.
        List<ZYPaper.ResultDataBean> dataBeanList = (ArrayList<ZYPaper.ResultDataBean>) getIntent().getSerializableExtra("Paper");
        mList.setLayoutManager(new LinearLayoutManager(context));
        setupList(dataBeanList);
    }

    @Override
    public void showMessage(String message) {
        // Only the tapped paper's failed load comes here: it leaves the download list again, so a
        // later tap can queue it.
        CourseDao.updatePaperStatus(context, paperId, 0);
        adapter.notifyDataSetChanged();
        // A null or empty message shows nothing.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        loadingDialog.showDialog();
    }

    @Override
    public void hideLoading() {
        // Called from onExamLoaded before the work is handed to the service.
        loadingDialog.hide();
    }

    @Override
    public void onAuthExpired(String message) {
        CourseDao.updatePaperStatus(context, paperId, 0);
        AppSettings.logoutIfLoggedIn(context, message, 2);
    }

    @Override
    public void onDestroy() {
        // Unbinds through the same application context that bindService used.
        context.getApplicationContext().unbindService(serviceConnection);
        ZYApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back acts like the close button: it finishes with the same exit animation and consumes
        // the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.login_activity_finish);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A receiver is registered on resume unless one is already registered, and removed in onStop.
        registerDownloadReceiver();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterDownloadReceiver();
    }


    /**
     * Nothing happens here; the list learns of progress only through the broadcast.
     */
    @Override
    public void onAnswerUploaded(ZYTiKuKaoShi course, int type) {
    }

    public void onDownloadFailed() {
    }


    //开始下载服务
    @Override
    public void onExamLoaded(ZYTiKuKaoShi paperSubjectList, int position) {
        hideLoading();
        // Passes the presenter's loaded paper data and the position to the service through its
        // binder.
        binder.startDownload(position, paperSubjectList);
    }

    private class DownloadedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // Only the service's tikudownloaded action triggers a refresh, which is posted to the
            // handler as REFRESH_WHAT.
            if ("com.gartalor.lite.service.tikudownloaded".equals(intent.getAction())) {
                Message message = new Message();
                message.what = REFRESH_WHAT;
                handler.sendMessage(message);
            }
        }
    }

    //注册广播
    private void registerDownloadReceiver() {
        if (downloadReceiver != null) {
            return;
        }
        downloadReceiver = new DownloadedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gartalor.lite.service.tikudownloaded");
        context.registerReceiver(downloadReceiver, intentFilter);
    }

    //解除广播
    private void unregisterDownloadReceiver() {
        // The null check lets onStop run when no receiver is registered, and clearing the field
        // prevents a second unregister of the same receiver.
        if (downloadReceiver != null) {
            context.unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    //刷新列表后更新数据
    private void refreshCachedSize() {
        // Counts come from CourseDao for the current subject id and paperType; the subject id must
        // be numeric for parseInt. The label shows only the element at index 1, and an empty list
        // leaves it unchanged.
        List<Long> counts = CourseDao.getDownloadCounts(context, Integer.parseInt(AppSettings.getSubjectId()),paperType);
        if(counts.size()>0){
            yiHuanCunText.setText(String.valueOf(counts.get(1)));
        }
    }
}
