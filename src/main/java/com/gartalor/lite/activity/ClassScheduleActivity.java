/*
 * Shows a month calendar of live classes and recorded lessons and opens the one the user picks.
 * Each load asks the presenter for the month starting on its first day. The reply in
 * onScheduleLoaded merges the live and lesson lists, collects the days that have entries and
 * rebuilds the calendar cells through fillCalendar, which also rewrites the year and month fields.
 * Tapping a day of the shown month filters the stored entries into the list below. Tapping a
 * filler day or picking a month from the popup changes the month and loads again. A tapped list
 * entry is sent by openLive to a replay, a recorded video or a live room, chosen by its status and
 * type fields.
 */
package com.gartalor.lite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.vodplayerview.view.recyclerview.ViewHolder;
import com.aliyun.vodplayerview.view.recyclerview.adapter.CommonAdapter;
import com.aliyun.vodplayerview.view.recyclerview.adapter.OnItemClickListener;
import com.bokecc.livemodule.cclive.ZYCCLiveLoginActivity;
import com.example.zhouwei.library.CustomPopWindow;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.MyLiveDateAdapter;
import com.gartalor.lite.api.AppConstants;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ClassScheduleBean;
import com.gartalor.lite.been.LiveListBean;
import com.gartalor.lite.been.MyLiveDateBean;
import com.gartalor.lite.listener.ClickGuard;
import com.gartalor.lite.contract.ClassScheduleContract;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.presenter.LiveClassSchedulePresenter;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ClassScheduleActivity extends BaseActivity implements ClassScheduleContract.ClassScheduleView {
    @BindView(R.id.rvCalendar)
    RecyclerView rvCalendar;
    @BindView(R.id.ivDownUp)
    ImageView ivDownUp;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.rvLiveList)
    RecyclerView rvLiveList;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    /**
     * Calendar cells in grid order: filler days of the previous month (state 0), the days of the
     * shown month (state 1), then filler days of the next month (state 2). After fillCalendar
     * runs, the count is a multiple of seven.
     */
    private ArrayList<MyLiveDateBean> dates;
    private MyLiveDateAdapter calendarAdapter;
    /**
     * Year and month of the calendar being shown. Here month runs 1 to 12, unlike
     * java.util.Calendar's 0-based month, so callers of fillCalendar pass month - 1.
     */
    private int year;
    private int month;
    private CommonAdapter<LiveListBean> liveAdapter;
    private ArrayList<Integer> monthOptions;
    private LiveClassSchedulePresenter schedulePresenter;
    /**
     * Backing list of the live list adapter: the whole month right after a load, or one day's
     * entries after a day is tapped.
     */
    private ArrayList<LiveListBean> displayedLives;
    /**
     * Distinct day-of-month numbers that have at least one entry; fillCalendar marks those cells.
     */
    private ArrayList<Integer> lessonDays;
    /**
     * Every entry of the last successful load, kept so a day tap can re-filter without a new
     * request.
     */
    private ArrayList<LiveListBean> allLives;
    ClickGuard clickGuard = new ClickGuard();

    /**
     * Requests the schedule for year and month with no zero padding, so month 3 gives a date
     * ending in "-3-01". It empties the shown list until the reply arrives. liveAdapter must
     * already exist, which is why init calls setupLiveList before initCurrentMonth.
     */
    private void loadSchedule() {
        if (schedulePresenter == null) {
            schedulePresenter = new LiveClassSchedulePresenter(this);
        }
        schedulePresenter.loadClassSchedule(AppConstants.CODE_1019 + "", year + "-" + month + "-01");
        displayedLives.clear();
        liveAdapter.notifyDataSetChanged();
    }

    /**
     * Starts on the current month; Calendar.MONTH is 0-based, so 1 is added to match the 1-based
     * month field.
     */
    private void initCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        loadSchedule();
    }

    private void bindCalendarClicks() {
        calendarAdapter.setOnItemClickListener((item, position) -> onCalendarItemClick(item, position));
    }

    /**
     * Handles a calendar tap by the cell's state. A filler cell moves one month back or forward,
     * wrapping the year at January and December, and reloads. A cell of the shown month becomes
     * the only selected cell, and the list is refilled from allLives.
     */
    private void onCalendarItemClick(Object item, int position) {
        int i;
        MyLiveDateBean dateBean = (MyLiveDateBean) item;
        if (dateBean.getDateState() == 0) { //点击上个月补位的日期
            if (month == 1) {
                year--;
                month = 12;
            } else {
                month--;
            }
            loadSchedule();
        } else if (dateBean.getDateState() == 2) { //点击下个月补位的日期
            if (month == 12) {
                year++;
                month = 1;
            } else {
                month++;
            }
            loadSchedule();
        } else { //本月的日期
            for (i = 0; i < dates.size(); i++) {
                dates.get(i).setClickState(false);
            }
            dates.get(position).setClickState(true);
            calendarAdapter.notifyDataSetChanged();
            displayedLives.clear();
            for (i = 0; i < allLives.size(); i++) {
                // Only the day-of-month of the start time is compared with the cell's date number;
                // month and year are not checked.
                if (NetworkUtils.getDayOfMonth(allLives.get(i).getStartTime()) == dates.get(position).getDate()) {
                    displayedLives.add(allLives.get(i));
                }
            }
            liveAdapter.notifyDataSetChanged();
            // An empty day switches the status view to its empty state instead of leaving a blank
            // list.
            if (NetworkUtils.isNotEmpty(displayedLives)) {
                multipleStatusView.showContent();
            } else {
                multipleStatusView.showEmpty();
            }
        }
    }


    /**
     * Rebuilds the dates cells for a month given 0-based, or for the current month when year is 0,
     * which is the first load while dates is still empty. It resets the year and month fields to
     * the 1-based month shown and updates the title. It adds one cell per day, marking the days
     * found in lessonDays. It then pads the front back to Sunday and the end up to Saturday with
     * filler cells.
     */
    private void fillCalendar(int year, int month, ArrayList<Integer> lessonDays) {
        // The schedule reply can arrive after the activity has started finishing; drawing is
        // skipped then.
        if (ClassScheduleActivity.this.isFinishing())
            return;
        Calendar mCalendar;
        int i;
        boolean firstLoad = year == 0;
        if (year == 0) {
            mCalendar = Calendar.getInstance();
            mCalendar.set(Calendar.DATE, 1);
        } else {
            mCalendar = Calendar.getInstance();
            // clear() resets every field, so the calendar holds just the given year, the month and
            // day 1.
            mCalendar.clear();
            mCalendar.set(year, month, 1);
        }
        // Year and month are read back from the calendar with month made 1-based, so
        // fillCalendar(y, 2, ...) shows month 3.
        year = mCalendar.get(Calendar.YEAR);
        month = mCalendar.get(Calendar.MONTH) + 1;
        if (tvDate != null) {
            tvDate.setText(String.format(context.getResources().getString(R.string.live_date_pas), year + "", month + ""));
        }
        this.month = month;
        this.year = year;
        int maxDate;
        // DAY_OF_WEEK of the 1st, from 1 (Sunday) to 7 (Saturday); after the decrement below it is
        // the number of leading filler cells.
        maxDate = mCalendar.get(Calendar.DAY_OF_WEEK);
        int monthLength = getDaysInMonth(year, month);    //获取当月的最大日期数
        if (!firstLoad) {    //首次加载时不用清空list

            dates.clear();
        }
        // Cells start in state 1. A day listed in lessonDays also gets live state 1.
        for (i = 0; i < getDaysInMonth(year, month); i++) {
            MyLiveDateBean dateBean;
            if (lessonDays != null) {
                dateBean = new MyLiveDateBean(i + 1, 1);
                for (int m = 0; m < lessonDays.size(); m++) {
                    if ((i + 1) == lessonDays.get(m)) {
                        dateBean.setDateLiveState(1);
                        break;
                    }
                }
            } else {
                dateBean = new MyLiveDateBean(i + 1, 1);
            }
            dates.add(dateBean);

        }
        maxDate--;       //获取本月第一天是星期几（这个月第一天的前面有x个日期）
        if (maxDate != 0) {    //处理日历第一周前面的日期
            mCalendar.add(Calendar.DATE, -maxDate);//回退到第一周中上个月的第一天
            int firstDate = mCalendar.get(Calendar.DAY_OF_MONTH);
            // Example: if the 1st is a Wednesday (DAY_OF_WEEK 4), maxDate is 3. Stepping back
            // three days after a 30-day month lands on the 28th, so cells 28, 29 and 30 are
            // inserted at the front in that order.
            for (i = 0; i < maxDate; i++) {
                MyLiveDateBean dateBean = new MyLiveDateBean(i + firstDate, 0);
                dates.add(i, dateBean);
            }
        }
        mCalendar.clear();
        mCalendar.set(year, month - 1, monthLength);//month-1是因为month多增了一个月
        int lastWeekLength = 7 - mCalendar.get(Calendar.DAY_OF_WEEK); //获取日历最后一周所占用的空间
        // Example: a last day on Thursday (DAY_OF_WEEK 5) leaves 2 cells, numbered 1 and 2 with
        // state 2; a month ending on Saturday gets none.
        if (lastWeekLength != 0) {
            for (i = 0; i < lastWeekLength; i++) {
                MyLiveDateBean dateBean = new MyLiveDateBean(i + 1, 2);
                dates.add(dateBean);
            }
        }
        if (calendarAdapter != null) {
            calendarAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets up the list under the calendar on displayedLives. Recorded lessons show the lesson name
     * with the time hidden. Live classes show the class name and the start and end times joined by
     * a hyphen. A tap hands the entry to openLive.
     */
    private void setupLiveList() {
        rvLiveList.setLayoutManager(new LinearLayoutManager(context));
        liveAdapter = new CommonAdapter<LiveListBean>(context, displayedLives, R.layout.class_schedule_live_item) {
            @Override
            public void bindData(ViewHolder holder, LiveListBean item, int position) {
                if (!item.isRecord()) {
                    holder.setText(R.id.tvLiveContent, item.getLiveClassName());
                    holder.setText(R.id.tvLiveTime, NetworkUtils.formatHourMinute(item.getStartTime()) + "-" + NetworkUtils.formatHourMinute(item.getEndTime()));
                    holder.getView(R.id.tvLiveTime).setVisibility(View.VISIBLE);
                } else {
                    holder.setText(R.id.tvLiveContent, item.getLessonName());
                    holder.getView(R.id.tvLiveTime).setVisibility(View.GONE);
                }
            }
        };
        rvLiveList.setAdapter(liveAdapter);
        liveAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                openLive((LiveListBean) item);
            }
        });
    }

    /**
     * Shows a popup of months 1 to 12 under the arrow icon, offset by -230 and 50 pixels. Closing
     * the popup by any route turns the arrow back to 0 degrees, undoing the 180 degree turn made
     * in onClick.
     */
    private void showMonthPicker() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.class_schedule_pop, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.rvPop);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        CommonAdapter<Integer> monthAdapter = new CommonAdapter<Integer>(context, monthOptions, R.layout.class_schedule_pop_item) {
            @Override
            public void bindData(ViewHolder holder, Integer item, int position) {
                holder.setText(R.id.tvPopMonth, item + "");
            }
        };
        recyclerView.setAdapter(monthAdapter);
        CustomPopWindow pop = new CustomPopWindow.PopupWindowBuilder(context).setView(contentView).create();
        pop.showAsDropDown(ivDownUp, -230, 50);
        pop.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivDownUp.animate().setDuration(500L).rotation(0.0F).start();
            }
        });
        monthAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                // Items are the Integer values 1 to 12, matching the 1-based month field; the year
                // is kept as it is.
                month = (int) item;
                loadSchedule();
                pop.dissmiss();
            }
        });
    }

    /**
     * 打开直播
     */
    private void openLive(LiveListBean liveInfoBean) {
        // An entry with live state "1" only gets a dialog whose button does nothing more, and no
        // page opens.
        if (TextUtils.equals(liveInfoBean.getLiveState(), "1")) {
            new MessageDialog(context).builder().setTitle("温馨提示")
                    .setMsg("该课程为学员专属直播课，\n请购买课程后查看哦~")
                    .setPositiveButton("好的", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).show(true);
            return;
        }
        //如果支持回放，则进入回放页面，根据回放的类型，进入不同的回放提供方
        if (TextUtils.equals(liveInfoBean.getHFStatus(), "1")) {
            // Replays are dispatched on HFType "1", "2" or "3"; any other value opens nothing.
            if (TextUtils.equals(liveInfoBean.getHFType(), "1")) {  //跳转至盖斯回放
                Intent intent = new Intent(context, ZYGeesenRePlayActivity.class);
                intent.putExtra("Code", liveInfoBean.getHFToken());
                intent.putExtra("Domain", liveInfoBean.getHFDomain());
                intent.putExtra("Num", liveInfoBean.getHFNum());
                intent.putExtra("ServiceType", liveInfoBean.getHFServiceType());
                intent.putExtra("UserName", AppSettings.getMineName());
                intent.putExtra("title", liveInfoBean.getLessonName());
                //直播的课程ID
                intent.putExtra("TableId", liveInfoBean.getLessonId());
                startActivity(intent);
            } else if (TextUtils.equals(liveInfoBean.getHFType(), "2")) { //跳转至CC回放
                Intent intent = new Intent(context, ZYCCLiveLoginActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ZhiBoUrl", liveInfoBean.getHFUrl());
                bundle.putString("UserName", AppSettings.getMineName());
                bundle.putString("psw", liveInfoBean.getHFToken());
                // The same login activity serves live type "4" below. Here it gets the replay URL,
                // the replay token and isHuiFang "1" instead of the live code and URL.
                bundle.putString("isHuiFang", "1");
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (TextUtils.equals(liveInfoBean.getHFType(), "3")) {
                IntentNavigator.startReplayPlayer(this, "", "", liveInfoBean.getPlayPosition(), false,
                        liveInfoBean.getHFUrl(), liveInfoBean.getLessonName(), liveInfoBean.getLessonId(), liveInfoBean.getClassType(),
                        liveInfoBean.getClassId(), liveInfoBean.getSubjectId(), liveInfoBean.getShouCangId(), liveInfoBean.getClassTypeName(),
                        liveInfoBean.getIsAllow(), liveInfoBean.getESubjectIdName(), 0, liveInfoBean.getCloseDown(), liveInfoBean.getEExamId(), 1, liveInfoBean.getEFourColumnID(), true);
            }
        } else {
            //①.如果这个课程本来就是一个回放,就直接进入回放
            //②.如果这个课程存在直播开始时间,并且当前的时间已经超过了开始时间,并且没有超过结束时间,那么进入直播,否则课程还没开始,或者课程已经结束.
            if (liveInfoBean.isRecord()) {
                // A recorded lesson opens only when it has a tsTopUrl; without one the tap does
                // nothing. The ternaries turn null or empty paths into empty strings before they
                // are passed on.
                if (!TextUtils.isEmpty(liveInfoBean.getTsTopUrl())) {
                    String tsTopUrl = TextUtils.isEmpty(liveInfoBean.getTsTopUrl()) ? "" : liveInfoBean.getTsTopUrl();
                    String highPath = TextUtils.isEmpty(liveInfoBean.getHighPath()) ? "" : liveInfoBean.getHighPath();
                    String midPath = TextUtils.isEmpty(liveInfoBean.getMidPath()) ? "" : liveInfoBean.getMidPath();
                    IntentNavigator.startVideoPlayer(context, highPath, midPath, liveInfoBean.getPlayPosition(),
                            false, tsTopUrl, liveInfoBean.getLessonName(), liveInfoBean.getLessonId(), liveInfoBean.getClassType(), liveInfoBean.getClassId(),
                            liveInfoBean.getSubjectId(), liveInfoBean.getShouCangId(), liveInfoBean.getClassTypeName(), liveInfoBean.getIsAllow(),
                            liveInfoBean.getESubjectIdName(), 0, liveInfoBean.getCloseDown(), liveInfoBean.getEExamId(), 1, liveInfoBean.getEFourColumnID());
                }
            } else {
                //直播还没开始,跳不进去
                if (!NetworkUtils.isTimeReached(liveInfoBean.getStartTime())) {
                    Toast.makeText(context, "直播尚未开始", Toast.LENGTH_SHORT).show();
                    return;
                }
                //如果直播已经结束了,也是跳不进去的.
                if (NetworkUtils.isTimeOver(liveInfoBean.getEndTime())) {
                    Toast.makeText(context, "直播已结束", Toast.LENGTH_SHORT).show();
                    return;
                }
                //根据直播的类型,分别跳转到不同的直播
                if (TextUtils.equals(liveInfoBean.getTypeLiveId(), "6")) {
                    // Type "6" goes through IntentNavigator with the viewer info from settings,
                    // type "4" uses the CC login activity, and every other type opens
                    // ZYSeedingActivity.
                    IntentNavigator.startCcLive(context, liveInfoBean.getUserName(), liveInfoBean.getNewZhiBoId(), liveInfoBean.getNewSign(), AppSettings.getViewerInfo());
                } else if (TextUtils.equals(liveInfoBean.getTypeLiveId(), "4")) {
                    Intent intent = new Intent(context, ZYCCLiveLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("psw", liveInfoBean.getCode());
                    String userName = liveInfoBean.getUserName();
                    // An empty user name on the entry falls back to the nickname from settings.
                    bundle.putString("UserName", TextUtils.isEmpty(userName) ? AppSettings.getNickName() : userName);
                    bundle.putString("ZhiBoUrl", liveInfoBean.getZhiBoUrl());
                    bundle.putString("TableId", liveInfoBean.getTableId());
                    bundle.putString("title", liveInfoBean.getLiveClassName());
                    bundle.putString("LiveShareUrl", liveInfoBean.getLiveShareUrl());
                    // isGongKai is true only when the live type name is exactly "免费"; calling
                    // equals on the literal also gives false for a null name.
                    bundle.putBoolean("isGongKai", "免费".equals(liveInfoBean.getLiveTypeName()));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ZYSeedingActivity.class);
                    intent.putExtra("Code", liveInfoBean.getCode());
                    intent.putExtra("Domain", liveInfoBean.getDomain());
                    intent.putExtra("Num", liveInfoBean.getNum());
                    intent.putExtra("ServiceType", liveInfoBean.getServiceType());
                    intent.putExtra("UserName", liveInfoBean.getUserName());
                    intent.putExtra("title", liveInfoBean.getLiveClassName());
                    intent.putExtra("TableId", liveInfoBean.getTableId());
                    intent.putExtra("LiveShareUrl", liveInfoBean.getLiveShareUrl());
                    intent.putExtra("isGongKai", "免费".equals(liveInfoBean.getLiveTypeName()));
                    startActivity(intent);
                }
            }
        }
    }


    /**
     * Handles the presenter's reply by putting live classes and class lessons into displayedLives.
     * Lessons are flagged as recorded, and their live time is copied into the start time, so day
     * matching treats both kinds the same. With entries, allLives and lessonDays are rebuilt and
     * the calendar is redrawn with markers. With no entries or no result data, allLives is emptied
     * and the calendar is drawn unmarked.
     */
    @Override
    public void onScheduleLoaded(ClassScheduleBean liveInfo) {

        if (liveInfo != null && liveInfo.getResultData() != null) {
            displayedLives.clear();
            ClassScheduleBean.ResultDataBean resultData = liveInfo.getResultData();
            if (NetworkUtils.isNotEmpty(resultData.getZhiBoList())) {
                displayedLives.addAll(resultData.getZhiBoList());
            }
            if (NetworkUtils.isNotEmpty(resultData.getClassLessonList())) {
                List<LiveListBean> classLessonList = resultData.getClassLessonList();
                for (int i = 0; i < classLessonList.size(); i++) {
                    classLessonList.get(i).setRecord(true);
                    classLessonList.get(i).setStartTime(classLessonList.get(i).getLiveTime());
                }
                displayedLives.addAll(classLessonList);
            }
            if (NetworkUtils.isNotEmpty(displayedLives)) {
                lessonDays.clear();
                allLives.clear();
                allLives.addAll(displayedLives);
                int day;
                for (int i = 0; i < displayedLives.size(); i++) {
                    // Day 0 from getDayOfMonth is not recorded as a lesson day, and each day
                    // number is added once.
                    day = NetworkUtils.getDayOfMonth(displayedLives.get(i).getStartTime());
                    if (day != 0 && !lessonDays.contains(NetworkUtils.getDayOfMonth(displayedLives.get(i).getStartTime()))) {
                        lessonDays.add(NetworkUtils.getDayOfMonth(displayedLives.get(i).getStartTime()));
                    }
                }

                // A non-empty dates means a month is already drawn, so the 1-based month field is
                // turned back into Calendar's 0-based month. Otherwise year 0 makes fillCalendar
                // build the current month.
                if (NetworkUtils.isNotEmpty(dates)) {
                    fillCalendar(year, month - 1, lessonDays);
                } else {
                    fillCalendar(0, 0, lessonDays);
                }
            } else {
                allLives.clear();
                if (NetworkUtils.isNotEmpty(dates)) {
                    fillCalendar(year, month - 1, null);
                } else {
                    fillCalendar(0, 0, null);
                }
            }
        } else {
            // Without result data the calendar is drawn with no markers.
            allLives.clear();
            if (NetworkUtils.isNotEmpty(dates)) {
                fillCalendar(year, month - 1, null);
            } else {
                fillCalendar(0, 0, null);
            }
        }
    }


    /**
     * After the base class handles the error, the calendar is still drawn without markers. It
     * shows the month already drawn or, if none is drawn yet, the current month.
     */
    @Override
    public void onRequestFailed(String error) {
        super.onRequestFailed(error);
        if (NetworkUtils.isNotEmpty(dates)) {
            fillCalendar(year, month - 1, null);
        } else {
            fillCalendar(0, 0, null);
        }
    }

    //根据年份和月份获得该月的最大日期数
    public int getDaysInMonth(int year, int month) {
        // Takes a 1-based month: day 0 of Calendar's 0-based month m is the last day of the month
        // before it, which is 1-based month m. For example, (year, 2) sets day 0 of March and
        // returns 28 or 29.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 0);
        return calendar.get(Calendar.DATE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_shedule;
    }

    /**
     * Creates the shared lists before the adapters that take them as backing lists, and fills the
     * month choices 1 to 12. It sets up the list adapter and click handling before the first load,
     * because loadSchedule refreshes liveAdapter.
     */
    @Override
    public void init() {
        dates = new ArrayList<>();
        monthOptions = new ArrayList<>();
        displayedLives = new ArrayList<>();
        lessonDays = new ArrayList<>();
        allLives = new ArrayList<>();
        // Seven columns give one week per row starting on Sunday, matching the padding in
        // fillCalendar.
        rvCalendar.setLayoutManager(new GridLayoutManager(context, 7));
        calendarAdapter = new MyLiveDateAdapter(context, dates, R.layout.class_schedule_item);
        rvCalendar.setAdapter(calendarAdapter);
        for (int k = 0; k < 12; k++) {
            monthOptions.add(k + 1);
        }
        setupLiveList();
        bindCalendarClicks();
        initCurrentMonth();
    }


    /**
     * Taps that clickGuard reports as too fast are dropped. The arrow and the date label both turn
     * the arrow 180 degrees over 500 ms and open the month popup.
     */
    @OnClick({R.id.ivDownUp, R.id.tvDate, R.id.ivBack})
    public void onClick(View view) {
        if (clickGuard.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivDownUp:
            case R.id.tvDate:
                ivDownUp.animate().setDuration(500L).rotation(180.0F).start();
                showMonthPicker();
                break;
        }
    }
}
