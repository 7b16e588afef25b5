/*
 * Shows one subject's course home tab: a list of class groups with expandable child class types, a
 * card for the last-watched lesson, the learned-hours count, and shortcuts to records, favourites,
 * downloads and live classes. initViews builds the adapter over two parallel lists and wires the
 * click handlers. onResume calls loadData, which asks CoursePresenter for the class list and the
 * top info; the presenter answers through showClassList and showTopInfo. Pull-to-refresh makes the
 * same pair of requests through onRefresh. The continue shortcut plays a downloaded file when it
 * still exists on disk and otherwise falls back to playTopLesson, which checks the lesson's status
 * before streaming.
 */
package com.gartalor.lite.fragment.revision;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.ClassScheduleActivity;
import com.gartalor.lite.activity.MainActivity;
import com.gartalor.lite.activity.ZYCourseCollectionActivity;
import com.gartalor.lite.activity.ZYCourseLectureRecordActivity;
import com.gartalor.lite.activity.ZYCourseListActivity;
import com.gartalor.lite.activity.ZYCourseTypeAvtivity;
import com.gartalor.lite.activity.ZYDownLoadManagerActivity;
import com.gartalor.lite.activity.ZYLoginActivity;
import com.gartalor.lite.adapter.ClassListAdapter;
import com.gartalor.lite.been.ZYChooseClass;
import com.gartalor.lite.api.AppConstants;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.HomeContract2;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.MyExpandableListView;
import com.gartalor.lite.customview.ZYScrollLinearLayoutManager;
import com.gartalor.lite.customview.cardview.ZYCustomCardView;
import com.gartalor.lite.listener.ClickGuard;
import com.gartalor.lite.listener.ChildClickListener;
import com.gartalor.lite.fragment.BaseFragment;
import com.gartalor.lite.presenter.CoursePresenter;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.provider.CourseRecord;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.ToastUtils;

import com.app.hubert.guide.listener.OnPageChangedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the presenter's view and as the refresh layout's listener. The presenter callbacks fill
 * fields that the click handlers read later, so a click before data arrives sees empty lists or a
 * null topInfo.
 */
public class ZYCourseHomeItemFragment extends BaseFragment implements HomeContract2.ChooseClassView,
    OnRefreshLoadMoreListener {
  @BindView(R.id.tv_course_home_item_listen_time)
  TextView tvCourseHomeItemListenTime;
  @BindView(R.id.tv_course_home_lasttime_content)
  TextView tvCourseHomeLasttimeContent;
  @BindView(R.id.elv_course_home_list)
  MyExpandableListView elvCourseHomeList;
  @BindView(R.id.mult_course_home_list)
  MultipleStatusView multCourseHomeList;
  @BindView(R.id.cardv_course_home_last_time)
  ZYCustomCardView cardView;
  @BindView(R.id.view_course_home_item_listen_time)
  View viewListenTime;
  @BindView(R.id.srl_course_home_item)
  SmartRefreshLayout mSmartRefreshLayout;
  @BindView(R.id.tv_course_home_live)
  TextView tv_course_home_live;
  @BindView(R.id.rlCourseLive)
  RelativeLayout rlCourseLive;
  @BindView(R.id.ivMsgNotice)
  ImageView ivMsgNotice;
  private Context context;
  /**
   * Group rows in sorted order. Index i here matches index i in classTypeLists. The list is given
   * to the adapter in initViews and again through setGroupData.
   */
  private ArrayList<ZYChooseClass.ResultDataBean.ClassListBean> classList;
  /**
   * Child rows per group: entry i is the class-type list of classList entry i. It is rebuilt
   * together with classList in showClassList, so both click listeners can index it with the same
   * groupPosition.
   */
  private ArrayList<List<ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> classTypeLists;
  private ClassListAdapter adapter;
  /**
   * Last-watched lesson info from the latest showTopInfo. It stays null until a response carries
   * top info, and the continue button does nothing while it is null.
   */
  private ZYChooseClass.ResultDataBean.TopInfoBean topInfo;
  private CoursePresenter presenter;
  /**
   * Read from the "SubjectId" argument in initViews, defaulting to 0. It is sent with every
   * presenter request and compared with AppConstants.CODE_1019 to choose between the schedule and
   * live-course variants of the UI.
   */
  private int subjectId;
  /**
   * 数据是否已经加载过
   */
  private boolean dataLoaded;

  public ZYCourseHomeItemFragment() {
  }

  /**
   * The bundle should carry an int under "SubjectId"; initViews reads it, and a missing key yields
   * 0.
   */
  public static ZYCourseHomeItemFragment newInstance(Bundle bundle) {
    ZYCourseHomeItemFragment fragment = new ZYCourseHomeItemFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Content stays touchable during refresh and load, and load-more is switched off, so only
   * pull-to-refresh fires and the empty onLoadMore is never reached from the gesture.
   */
  private void initRefreshLayout() {
    mSmartRefreshLayout.setDisableContentWhenRefresh(false);
    mSmartRefreshLayout.setDisableContentWhenLoading(false);
    mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
    mSmartRefreshLayout.setOnRefreshListener(this);
    mSmartRefreshLayout.setEnableLoadMore(false);//关闭加载更多
  }

  @Override
  public int getLayoutId() {
    return R.layout.course_home_fragment_item_layout;
  }

  @Override
  public void initViews() {
    // Cached for later intents and toasts; the toast paths check it for null before use.
    context = getContext();
    new ZYScrollLinearLayoutManager(context).setScrollEnabled(true);
    //注入presenter
    presenter = new CoursePresenter(this);
    // getArguments() is assumed non-null, so the fragment must be created through newInstance or
    // otherwise given arguments.
    subjectId = getArguments().getInt("SubjectId", 0);
    classList = new ArrayList<>();
    classTypeLists = new ArrayList<>();
    adapter = new ClassListAdapter(context, classList, classTypeLists);
    elvCourseHomeList.setAdapter(adapter);
    //分组点击事件
    elvCourseHomeList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
      @Override
      public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Only a group with a positive directory id and type 2 opens the topic list and consumes
        // the click. Any other group returns false, so the list expands or collapses it as usual.
        if (classList.get(groupPosition).getDirectoryId() > 0 &&
            classList.get(groupPosition).getType() == 2) {
          //跳转到课程专题列表
          Intent intent = new Intent(context, ZYCourseTypeAvtivity.class);
          intent.putExtra("DirectoryId", classList.get(groupPosition).getExamId());
          startActivity(intent);
          return true;
        }
        return false;
      }
    });
    //子项点击事件
    elvCourseHomeList.setOnChildClickListener(new ChildClickListener() {
      @Override
      public boolean onChildItemClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Both lists are indexed by the same groupPosition, which relies on classTypeLists being
        // built in step with classList.
        ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean classTypeListBean = classTypeLists.get(groupPosition).get(childPosition);
        // A rank from the child's order value is saved in two cases only: for show type 1 when
        // login verification is on, or for show type 2 when the back-rank status is on. Other
        // children leave the settings untouched.
        if (classTypeListBean.getClassShowType() == 1 && AppSettings.isLoginVerifyEnable()) {
          AppSettings.setCourseDetailsLearntRank(classTypeListBean.getPaiXuOrder());
        } else if (classTypeListBean.getClassShowType() == 2 && AppSettings.getCourseDetailsBackRankStatus()) {
          AppSettings.setCourseDetailsBackRank(classTypeListBean.getPaiXuOrder());
        }
        // Type 2 children go to the topic list with the child index. All others open the course
        // list with both group and child positions, so that page can mark the same item, plus the
        // whole group bean as a serializable extra.
        if (classTypeListBean.getType() == 2) {
          //跳转到课程专题列表
          Intent intent = new Intent(context, ZYCourseTypeAvtivity.class);
          intent.putExtra("DirectoryId", classList.get(groupPosition).getExamId());
          intent.putExtra("ChildPosition", childPosition);
          startActivity(intent);
        } else {
          //跳转到课程列表页面
          Intent intent = new Intent(context, ZYCourseListActivity.class);
          intent.putExtra("ClassType", classTypeListBean.getClassType());
          intent.putExtra("Type", 0);
          intent.putExtra("ClassTypeName", classTypeListBean.getClassTypeName());
          intent.putExtra("ChildPosition", childPosition);
          //标识跳转课程列表页 打开对应位置标记 即组标记 + 子标记
          intent.putExtra("GroupPosition", groupPosition);
          intent.putExtra("SubjectId", classList.get(groupPosition).getExamId());
          Bundle bundle = new Bundle();
          bundle.putSerializable("ResultDataBean", classList.get(groupPosition));
          intent.putExtras(bundle);
          startActivity(intent);
        }
        // Returning true for every child click stops the list's default child handling.
        return true;
      }
    });
    //refreshLayout相关设置
    initRefreshLayout();
    //加载重新刷新
    multCourseHomeList.setOnRetryClickListener(new View.OnClickListener() {
      // Retry restarts MainActivity instead of reloading this fragment's data.
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
      }
    });
    //初始化直播课标题
    if (AppConstants.CODE_1019 == subjectId) {
      tv_course_home_live.setText("课程表");
    } else {
      ivMsgNotice.setVisibility(View.GONE);
      tv_course_home_live.setText("直播课程");
    }
  }

  private void playTopLesson(ZYChooseClass.ResultDataBean.TopInfoBean topInfo) {
    // A lesson is playable only when top info and its lesson exist and getIsGuoQi equals "1". Any
    // other case, including a null topInfo, ends in the service-expired toast.
    if (topInfo != null && topInfo.getLessonObj() != null && "1".equals(topInfo.getLessonObj().getIsGuoQi())) {
      ZYChooseClass.ResultDataBean.TopInfoBean.LessonObjBean lessonObj = topInfo.getLessonObj();

      // External lessons need both the flag "1" and a non-empty URL to open in the web page; with
      // an empty URL they fall through to the normal player path.
      if (TextUtils.equals(lessonObj.getIsExternal(), "1") && !TextUtils.isEmpty(lessonObj.getExternalUrl())) {
        //外链跳转播放
        IntentNavigator.startWebActivity(getActivity(), lessonObj.getExternalUrl(), "");
      } else {
        // Without a TsTopUrl the lesson cannot be streamed, so a short toast is shown instead of
        // launching the player.
        if (!TextUtils.isEmpty(lessonObj.getTsTopUrl())) {
          //有播放地址 即 TsTopUrl 不为空
          String midPath, highPath;
          String tsTopUrl = TextUtils.isEmpty(lessonObj.getTsTopUrl()) ? "" : lessonObj.getTsTopUrl();
          // Null or empty high and mid paths are passed to the player as "" rather than null.
          highPath = TextUtils.isEmpty(lessonObj.getHighPath()) ? "" : lessonObj.getHighPath();
          midPath = TextUtils.isEmpty(lessonObj.getMidPath()) ? "" : lessonObj.getMidPath();
          IntentNavigator.startVideoPlayer(getActivity(), highPath, midPath, lessonObj.getPlayPosition(), false, tsTopUrl,
              lessonObj.getLessonName(), lessonObj.getLessonId(), lessonObj.getClassType(),
              lessonObj.getClassId(), lessonObj.getSubjectId(), lessonObj.getShouCangId(),
              lessonObj.getClassTypeName(), lessonObj.getIsAllow(), lessonObj.getESubjectIdName(),
              lessonObj.getListIndex(), lessonObj.getCloseDown(), lessonObj.getEExamId(), -1,
              lessonObj.getEFourColumnID());
        } else {
          if (context != null) {
            Toast.makeText(context.getApplicationContext(), "此课件暂不能观看, 稍候再试",
                Toast.LENGTH_SHORT).show();
          }
        }
      }
    } else {
      if (context != null) {
        ToastUtils.showShort(context.getApplicationContext(), "服务到期，课件无法查看");
      }
    }
  }

  @Override
  public void showLoading() {
    // The full-page loading view is skipped while a pull-to-refresh runs, because the refresh
    // header already shows progress. isAdded guards against calls arriving after the fragment is
    // detached.
    if (mSmartRefreshLayout != null && !mSmartRefreshLayout.isRefreshing() && isAdded()) {
      super.showLoading();
    }
  }

  @Override
  public void hideLoading() {
    // Closes an open refresh header at once, then always hides the base loading view, so one call
    // clears either loading style.
    if (mSmartRefreshLayout != null && mSmartRefreshLayout.isRefreshing() && isAdded()) {
      mSmartRefreshLayout.finishRefresh(0);
    }
    super.hideLoading();
  }

  @Override
  public void showMessage(String message) {
    if (context != null && !TextUtils.isEmpty(message)) {
      ToastUtils.showLong(context.getApplicationContext(), message);
    }
  }

  @Override
  public void showClassList(ZYChooseClass zycc) {
    // Server settings are stored before the list is checked, so they are saved even when the class
    // list is empty. Each site value overwrites the stored one only when non-empty; otherwise the
    // old value is kept. resultData is assumed non-null.
    AppSettings.setCourseRankStatus(zycc.getExpendData());
    ZYChooseClass.ResultDataBean resultData = zycc.getResultData();
    if(!TextUtils.isEmpty(resultData.getSiteBoFangValue())){
      AppSettings.setSiteType(resultData.getSiteBoFangValue());
    }
    if(!TextUtils.isEmpty(resultData.getSiteDownValue())){
      AppSettings.setSiteDownType(resultData.getSiteDownValue());
    }
    if(!TextUtils.isEmpty(resultData.getSiteBoFangProtocol())) {
      AppSettings.setSiteBoFangProtocol(resultData.getSiteBoFangProtocol());
    }
    if(!TextUtils.isEmpty(resultData.getSiteDownProtocol())){
      AppSettings.setSiteDownProtocol(resultData.getSiteDownProtocol());
    }
    if(!TextUtils.isEmpty(resultData.getCloseDown())){
      AppSettings.setCloseDown(resultData.getCloseDown());
    }
    if(!TextUtils.isEmpty(resultData.getSiteBoFangPCDN())) {
      AppSettings.setSiteBoFangPcdn(resultData.getSiteBoFangPCDN());
    }
    if(!TextUtils.isEmpty(resultData.getSiteDownPCDN())){
      AppSettings.setSiteDownPcdn(resultData.getSiteDownPCDN());
    }
    List<ZYChooseClass.ResultDataBean.ClassListBean> classListBeans = resultData.getClassList();
    if (classListBeans != null && classListBeans.size() > 0) {
      multCourseHomeList.showContent();
      // Both lists are cleared before refilling, so a refresh replaces the groups rather than
      // appending to them.
      classList.clear();
      classTypeLists.clear();
      // The cast requires the parsed list to be an ArrayList. Sorting happens in place on the
      // response's own list, using the bean as the comparator.
      ArrayList<ZYChooseClass.ResultDataBean.ClassListBean> sorted = (ArrayList<ZYChooseClass.ResultDataBean.ClassListBean>) classListBeans;
      Collections.sort(sorted, new ZYChooseClass.ResultDataBean.ClassListBean());
      classList.addAll(sorted);
      // Builds the child lists in the sorted order, so entry i matches group i; a group whose
      // class-type list is null adds null here.
      for (int i = 0; i < classList.size(); i++) {
        classTypeLists.add(classList.get(i).getClassTypeList());
      }
      adapter.setGroupData(classList);
      adapter.setChildData(classTypeLists);
      adapter.notifyDataSetChanged();
    } else {
      // A null or empty class list shows the empty state, while the previous rows stay in the
      // adapter behind it.
      multCourseHomeList.showEmpty();
    }
  }

  @Override
  public void showTopInfo(ZYChooseClass zycc) {
    // The card is hidden first and shown again only when the lesson has a stream URL, so a
    // response without one hides a card left from an earlier load.
    cardView.setVisibility(View.GONE);
    if (zycc.getResultData().getTopInfo() != null) {
      topInfo = zycc.getResultData().getTopInfo();
      if (topInfo.getLessonObj() != null && !TextUtils.isEmpty(topInfo.getLessonObj().getTsTopUrl())) {
        tvCourseHomeLasttimeContent.setText(topInfo.getLessonObj().getLessonName());
        cardView.setVisibility(View.VISIBLE);
      }
      tvCourseHomeItemListenTime.setText(String.valueOf(topInfo.getTotalLearnHour()));
    } else {
      // Without top info the hours text resets to "0", but topInfo keeps its previous value for
      // the continue button.
      tvCourseHomeItemListenTime.setText("0");
    }
    //课程表直播课如有，展示未读消息通知
    if(AppConstants.CODE_1019 == subjectId){
      // When top info is missing, the unread icon keeps whatever visibility it already had.
      if(zycc.getResultData() != null && zycc.getResultData().getTopInfo() != null){
        if(zycc.getResultData().getTopInfo().getLiveClassTrue()==1){
          ivMsgNotice.setVisibility(View.VISIBLE);
        }else {
          ivMsgNotice.setVisibility(View.GONE);
        }
      }

    }
  }

  @Override
  public void showToast(String message) {
    // Passes the message and the value 1 to AppSettings.logoutIfLoggedIn rather than showing a
    // toast itself.
    AppSettings.logoutIfLoggedIn(context, message, 1);
  }

  @Override
  public void onResume() {
    super.onResume();
    // presenter is null until initViews runs; in that case dataLoaded stays false, so the next
    // resume tries again.
    if (!dataLoaded) {
      if (presenter != null) {
        loadData();
        dataLoaded = true;
      }
    }
    MobclickAgent.onPageStart("ZYCourseHomeItemFragment");
  }

  @Override
  public void onStop() {
    // Clearing the flag here makes the next onResume after a stop fetch fresh data.
    dataLoaded = false;
    super.onStop();
  }

  @Override
  public void onPause() {
    super.onPause();
    //统计页面结束
    MobclickAgent.onPageEnd("ZYCourseHomeItemFragment");
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  public void loadData() {
    // Without a network nothing is requested and the screen keeps its current state; otherwise the
    // class-list and top-info requests are sent together.
    if (NetworkUtils.isNetworkAvailable(context)) {
      presenter.loadChooseClass(subjectId);
      presenter.loadChooseClassShiChang(subjectId);
    }
  }

  // 下拉刷新加载
  @Override
  public void onRefresh(@NonNull RefreshLayout refreshlayout) {
    // Pull-to-refresh uses loadChooseClassUpdate rather than loadChooseClass. Top info is reloaded the
    // same way in both paths.
    presenter.loadChooseClassUpdate(subjectId);
    presenter.loadChooseClassShiChang(subjectId);
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

  }

  @Override
  protected void onFirstVisible() {

  }

  @Override
  protected void onVisibilityChanged(boolean isVisible) {

  }

  // 显示直播课程的新手引导
  protected void showGuideOverlay() {
    // Does nothing when the fragment is not attached, since the guide is built on this fragment
    // and its views.
    if (!isAdded())
      return;
    // The label, with a show count of 1 and alwaysShow off, keeps the guide to a single showing;
    // its one page highlights the live button with a circle using the schedule guide layout.
    com.app.hubert.guide.NewbieGuide.with(this)
        .setLabel("course_home_live_new")
        .setShowCounts(1)
        .alwaysShow(false)
        .setOnPageChangedListener(new OnPageChangedListener() {
          @Override
          public void onPageChanged(int i) {
          }
        })
        .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
            .addHighLight(rlCourseLive, com.app.hubert.guide.model.HighLight.Shape.CIRCLE, 30)
            .setLayoutRes(R.layout.course_home_guide_class_schedule))
        .show();
  }

  @OnClick({R.id.tv_course_home_offline, R.id.tv_course_home_listen_record, R.id.tv_course_home_collection,
      R.id.tv_course_home_lasttime_continue, R.id.rlCourseLive})
  public void onViewClicked(View view) {
    //过快 防抖 点击事件
    if (clickGuard.isFastClick()) {
      return;
    }
    // With no stored auth key, every shortcut, including continue, opens login for result with
    // request code 3 and stops here.
    if (TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
      Intent intent = new Intent(getActivity(), ZYLoginActivity.class);
      intent.putExtra("goToPageType", 1);
      startActivityForResult(intent, 3);
      getActivity().overridePendingTransition(R.anim.login_activity_open, 0);
      return;
    }
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    switch (view.getId()) {
      case R.id.tv_course_home_listen_record:
        //收听收看记录
        intent.setClass(context, ZYCourseLectureRecordActivity.class);
        bundle.putInt("examId", subjectId);
        intent.putExtras(bundle);
        break;
      case R.id.tv_course_home_collection:
        //收藏
        intent.setClass(context, ZYCourseCollectionActivity.class);
        bundle.putInt("examId", subjectId);
        intent.putExtras(bundle);
        break;
      case R.id.tv_course_home_offline:
        //离线
        intent.setClass(context, ZYDownLoadManagerActivity.class);
        break;
      case R.id.tv_course_home_lasttime_continue:
        //点击播放前一次收听收看
        if (topInfo != null) {
          CourseRecord record = CourseDao.queryByLessonId(context, topInfo.getLessonObj().getLessonId());
          //已下载且有本地路径
          if (record != null && !TextUtils.isEmpty(record.localPath) && record.status == 4) {
            if (new File(record.localPath).exists()) {
              //播放本地链接
              IntentNavigator.startLocalVideoPlayer(context, record, topInfo.getLessonObj().getTsTopUrl(),
                      1, -1, null, -1);
            } else {
              //本地文件不存在，标记为未下载
              CourseDao.markNotDownloaded(context, record.id, record.localPath);
              playTopLesson(topInfo);
            }
          } else {
            //在线播放
            playTopLesson(topInfo);
          }
        }
        break;
      case R.id.rlCourseLive:
        //直播课程
        if (AppConstants.CODE_1019 == subjectId) {
          intent.setClass(context, ClassScheduleActivity.class);
        }else {
          intent.setClass(context, MainActivity.class);
          intent.putExtra("page",2);
        }
        break;
      default:
        break;
    }
    // The continue case plays or toasts by itself and leaves intent empty, so it is the only case
    // that skips startActivity.
    if(view.getId() != R.id.tv_course_home_lasttime_continue){
      startActivity(intent);
    }
  }

  /**
   * Debounce state for onViewClicked. It is initialised with the instance, so it exists before any
   * click arrives.
   */
  ClickGuard clickGuard = new ClickGuard();

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Only the CODE_1019 subject shows the live-course guide when the page becomes visible.
    // subjectId is read in initViews, so a hint delivered earlier is compared against its default
    // of 0.
    if (isVisibleToUser && AppConstants.CODE_1019 == subjectId) {
      showGuideOverlay();
    }
  }

}
