/*
 * Lists the live sessions of one kind for one exam and lets the user book, cancel or join them.
 * liveMode and the exam id come from the arguments in initViews. loadData asks a LivePresenter
 * built around this fragment, and the fragment, as its HomeExtraView, receives back the list,
 * booking results, toasts and loading state. A row click goes to enterLive and the booking button
 * to handleBooking. A LiveEvent of type 2 reloads the list.
 */
package com.gartalor.lite.fragment.live;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bokecc.livemodule.cclive.ZYCCLiveLoginActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYSeedingActivity;
import com.gartalor.lite.adapter.LiveAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.OnItemCheckListener;
import com.gartalor.lite.been.LiveListBean;
import com.gartalor.lite.been.YuYueResultBean;
import com.gartalor.lite.been.ZYZhiBo;
import com.gartalor.lite.been.event.LiveEvent;
import com.gartalor.lite.contract.HomeExtraContract;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.ZYMyRecyclerView;
import com.gartalor.lite.customview.recyclerview.adapter.OnItemClickListener2;
import com.gartalor.lite.fragment.BaseFragment;
import com.gartalor.lite.presenter.LivePresenter;
import com.gartalor.lite.service.RemindActionService;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZYMyZhiBoFragment extends BaseFragment implements HomeExtraContract.HomeExtraView {
    @BindView(R.id.zhibo_list)
    ZYMyRecyclerView mList;
    @BindView(R.id.refresh_swipe)
    SmartRefreshLayout freshLayout;
    /**
     * Shared with LiveAdapter by reference: onLiveListLoaded refills this same list in place and
     * then notifies the adapter.
     */
    private ArrayList<LiveListBean> liveList;
    private LiveAdapter adapter;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    private LivePresenter presenter;
    private LoadingDialog2 loadingView;
    private ZYZhiBo zhiBoInfo;
    /**
     * Set after the first load in onResume and cleared in onStop, so the list reloads once per
     * start, not on every resume.
     */
    private boolean loaded;
    /**
     * Copied from the IsGOngKai argument. A value of 1 lets the list load without a user session
     * and labels every row with the first type name; any other value requires a session.
     */
    private int liveMode;
    private PendingIntent alarmIntent;
    private AlarmManager alarmManager;
    /** The row last booked or cancelled, whose reminder the answer sets. */
    private LiveListBean bookingLive;
    /**
     * True from initViews until the first list arrives, which keeps loadMoreIfVisible from showing
     * the loading dialog during the initial load.
     */
    private boolean isLoading;
    private  int examId;
    public static final  String EXAM_ID_KEY="key_exam_id";

    @Override
    public void onLiveListLoaded(ZYZhiBo zhibo) {
        isLoading = false;
        zhiBoInfo = zhibo;
        List<LiveListBean> list = zhibo.getResultData();
        // A null or empty result only switches the status view to empty; liveList and the adapter
        // keep whatever rows they already held.
        if (list != null && list.size() > 0) {
            liveList.clear();
            for (int i = 0; i < list.size(); i++) {
                if (liveMode == 1) {
                    list.get(i).setLiveTypeName("免费");
                } else {
                    list.get(i).setLiveTypeName("专属");
                }
            }
            liveList.addAll(list);
            adapter.notifyDataSetChanged();
            showContent();
        } else {
            showEmpty();
        }
    }

    /**
     * 取消订阅
     */
    private void showCancelBookingDialog(LiveListBean bean) {
        new MessageDialog(context).build()
                .setTitle("温馨提示")
                .setMessage("好可惜呀~\n您将会错过一场精彩的直播哦~")
                .setPositiveButton("残忍取消", new View.OnClickListener() {
                    public void onClick(View v) {
                        // Confirming sends flag "1" for this row, the counterpart of the "0" that
                        // handleBooking sends when booking.
                        presenter.signUpLive(bean.getTableId(), "1");
                    }
                })
                .setNegativeButton("不取消", new View.OnClickListener() {
                    public void onClick(View v) {
                    }
                })
                .setMessageColor("#666666")
                .setCancelable(true);
    }

    @Override
    public void showToast(String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            ToastUtils.show(context.getApplicationContext(), msg);
        }
    }


    @Override
    public void hideLoading() {
        // finishRefresh is called only while a pull refresh is running and the fragment is still
        // attached.
        if (freshLayout != null && freshLayout.isRefreshing() && isAdded()) {
            freshLayout.finishRefresh();
        }
        if (freshLayout != null) {
            // This runs on every hide, so the footer is marked as having no more data after each
            // load.
            freshLayout.finishLoadMoreWithNoMoreData();
        }
        loadingView.hide();
        // The presenter's showLoading is BaseFragment's, whose dialog goes here too
        super.hideLoading();
    }

    public void loadMoreIfVisible() {
        if (getUserVisibleHint() && freshLayout != null && !freshLayout.isRefreshing()) {
            if (!isLoading) {
                loadingView.show();
            }
        }
    }

    @Override
    public void handleLogout(String msg) {
        AppSettings.setUserTip(context, msg, 1);
    }

    @Override
    public void onBookingResult(YuYueResultBean jsonObject) {
        // Booking and cancelling both reload the list so each row's booking state is redrawn.
        // LiveEvent(0) notifies other subscribers; this fragment's own refreshLive ignores it
        // because it reacts only to type 2.
        loadData();
        EventBus.getDefault().post(new LiveEvent(0));
        // The outcome is told apart by exact message text. Only these two messages give feedback;
        // any other message just reloads.
        if (TextUtils.equals(jsonObject.getErrMsg(), "报名成功")) {
            setRemind(bookingLive, true);
            showBookingSuccessDialog();
        } else if (TextUtils.equals(jsonObject.getErrMsg(), "取消成功")) {
            setRemind(bookingLive, false);
            Toast.makeText(context, context.getResources().getString(R.string.str_zhibo_quxiao_yuyue), 0).show();
        }
    }

    /**
     * Schedules RemindActionService ten minutes before the booked live starts, or cancels it.
     */
    private void setRemind(LiveListBean bean, boolean booked) {
        if (bean == null || context == null) {
            return;
        }
        Intent intent = new Intent(context, RemindActionService.class)
                .putExtra("title", getString(R.string.live_remind_title))
                .putExtra("contentText", getString(R.string.live_remind_text, bean.getLiveClassName(),
                        NetworkUtils.formatTime(bean.getStartTime())));
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmIntent = PendingIntent.getService(context, String.valueOf(bean.getTableId()).hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (booked) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, NetworkUtils.parseTime(bean.getStartTime()) - 10 * 60 * 1000L, alarmIntent);
        } else {
            alarmManager.cancel(alarmIntent);
        }
    }

    /**
     * 展示预约成功
     */
    private void showBookingSuccessDialog() {
        new MessageDialog(context).build()
                .setTitle("预约成功")
                .setMessage("恭喜您~直播开始前会通知您， \n请及时观看哦~")
                .setNegativeButton("好的", new View.OnClickListener() {
                    public void onClick(View v) {
                    }
                })
                .setCancelable(true);
    }

    @Override
    public void initViews() {
        isLoading = true;
        Bundle arguments = getArguments();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Missing keys fall back to mode 0 and exam id 3. The Bundle itself is read without a null
        // check, so the fragment must be created with arguments, as newInstance does.
        liveMode = arguments.getInt("IsGOngKai", 0);
        examId=arguments.getInt(EXAM_ID_KEY,3);//默认考试id
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mList.setLayoutManager(manager);
        liveList = new ArrayList<>();
        adapter = new LiveAdapter(context, liveList, R.layout.fragment_myzhibo_item);
        mList.setAdapter(adapter);
        // initRefresh also creates loadingView, so it must run before any presenter callback that
        // shows or hides the dialog.
        initRefresh();
        adapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(Object item, int position) {
                enterLive((LiveListBean) item);
            }
        });

        adapter.setClickListener(new OnItemCheckListener() {
            @Override
            public void onItemCheck(Object item, Boolean isBooking, int position) {
                // The row's check callback splits on isBooking: true goes to the booking flow and
                // false to joining, the same as a plain row click.
                if (isBooking) {
                    handleBooking((LiveListBean) item);
                } else {
                    enterLive((LiveListBean) item);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_myzhibo_layout;
    }

    private void initRefresh() {
        loadingView = new LoadingDialog2(context);
        freshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    private void loadData() {
        if (NetworkUtils.isNetworkConnected(context)) {
            if (presenter == null) presenter = new LivePresenter(this);
            // Without a user session only mode 1 may load. Other modes end any refresh spinner and
            // show the empty view without calling the presenter.
            if (!AppSettings.hasUserSession() && liveMode != 1) {
                hideLoading();
                showEmpty();
                return;
            }
            // The presenter is created lazily on the first connected load and then reused; examId
            // is 3 when none was passed.
            presenter.loadUserLives(liveMode,examId);
        } else {
            // When offline, nothing is requested: the user gets a toast and the empty view.
            showToast(getString(R.string.str_no_network));
            showEmpty();
        }
    }

    private void showEmpty() {
        multipleStatusView.showEmpty();
    }

    private void showContent() {
        multipleStatusView.showContent();
    }


    /**
     * 处理预约事件
     */
    private void handleBooking(final LiveListBean bean) {
        bookingLive = bean;
        // A liveState of "1" blocks both booking and joining with the same notice dialog, and it
        // is checked before any booking state.
        if (TextUtils.equals(bean.getLiveState(), "1")) {
            new MessageDialog(context).build()
                    .setTitle("温馨提示")
                    .setMessage("该课程为学员专属直播课，\n请购买课程后查看哦~")
                    .setNegativeButton("好的", new View.OnClickListener() {
                        public void onClick(View v) {
                        }
                    })
                    .setCancelable(true);
            return;
        }
        // A yuYueState of "1" books directly with flag "0", "2" asks for confirmation before
        // cancelling, and any other state does nothing.
        if (TextUtils.equals("1", bean.getYuYueState())) {
            presenter.signUpLive(bean.getTableId(), "0");
        } else if (TextUtils.equals("2", bean.getYuYueState())) {
            showCancelBookingDialog(bean);
        }
    }

    private void enterLive(LiveListBean bean) {
        if (TextUtils.equals(bean.getLiveState(), "1")) {
            new MessageDialog(context).build()
                    .setTitle("温馨提示")
                    .setMessage("该课程为学员专属直播课，\n请购买课程后查看哦~")
                    .setNegativeButton("好的", new View.OnClickListener() {
                        public void onClick(View v) {
                        }
                    })
                    .setCancelable(true);
        } else {
            // The start time is checked before the end time, so a session that has not started
            // reports that first even if its end time has passed.
            if (!NetworkUtils.isStarted(bean.getStartTime()))
                Toast.makeText(context, "直播尚未开始", Toast.LENGTH_SHORT).show();
            else if (NetworkUtils.isEnded(bean.getEndTime()))
                Toast.makeText(context, "直播已结束", Toast.LENGTH_SHORT).show();
            else {
                // The player is chosen by typeLiveId: "6" goes through IntentNavigator with the
                // session id and signature, "4" opens ZYCCLiveLoginActivity, and every other value
                // opens ZYSeedingActivity.
                if (TextUtils.equals(bean.getTypeLiveId(), "6")) {
                    IntentNavigator.openTencentLiteEnter(context, bean.getUserName(), bean.getNewZhiBoId(),
                            bean.getNewSign(), AppSettings.getUserGroupId());
                } else if (TextUtils.equals(bean.getTypeLiveId(), "4")) {
                    Intent intent = new Intent(context, ZYCCLiveLoginActivity.class);
                    Bundle data = new Bundle();
                    data.putString("psw", bean.getCode());
                    String userName = bean.getUserName();
                    // A null or empty user name on the row falls back to the account name kept in
                    // AppSettings.
                    data.putString("UserName", TextUtils.isEmpty(userName) ? AppSettings.getUserName() :
                            userName);
                    data.putString("ZhiBoUrl", bean.getZhiBoUrl());
                    data.putString("TableId", bean.getTableId());
                    data.putString("title", bean.getLiveClassName());
                    intent.putExtras(data);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ZYSeedingActivity.class);
                    intent.putExtra("Code", bean.getCode());
                    intent.putExtra("Domain", bean.getDomain());
                    intent.putExtra("Num", bean.getNum());
                    intent.putExtra("ServiceType", bean.getServiceType());
                    String userName = bean.getUserName();
                    intent.putExtra("UserName", TextUtils.isEmpty(userName) ? AppSettings.getUserName() :
                            userName);
                    intent.putExtra("title", bean.getLiveClassName());
                    intent.putExtra("TableId", bean.getTableId());
                    startActivity(intent);
                }
            }
        }

    }


    public static ZYMyZhiBoFragment newInstance(Bundle bundle) {
        ZYMyZhiBoFragment zbFragment = new ZYMyZhiBoFragment();
        zbFragment.setArguments(bundle);
        return zbFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZYMyZhiBoFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, the first resume loads and sets loaded; pausing and resuming without
        // stopping skips the load; after onStop clears the flag, the next resume loads again.
        if (!loaded) {
            loadData();
            loaded = true;
        }
        MobclickAgent.onPageStart("ZYMyZhiBoFragment");
    }

    @Override
    public void onStop() {
        loaded = false;
        super.onStop();
    }

    @Override
    protected void lazyLoad() {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLive(LiveEvent event) {
        // Only type 2 reloads. The type 0 event posted by onBookingResult is ignored, which keeps
        // a booking from reloading the list twice.
        if (event.type == 2) {
            loadData();
        }
    }
}
