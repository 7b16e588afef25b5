/*
 * Shows the question-bank screen for one exam: initViews reads ExamId and ExamName from the
 * arguments, builds an expandable list of papers and their sub-types, a horizontal menu whose
 * scroll position is mirrored on a seek bar, and a banner of contest papers. Data is requested
 * through ChooseClassPresenter and ExamPresenter on the first resume after a stop and again on
 * pull-to-refresh. Results come back through the view callbacks, which clear and refill the list
 * fields that the adapters and banner already hold, then notify them.
 * AppConstants.isSpecialStatusCode(examId) decides, for the whole life of the fragment, which pair
 * of lists and which loader calls are used. Clicks on groups, children, menu items and banner
 * pages are routed to other activities through intent extras.
 */
package com.gartalor.lite.fragment.exam;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.MainActivity;
import com.gartalor.lite.activity.ZYExamTypeTwoAvtivity;
import com.gartalor.lite.activity.ZYGongKaoZuoTiJiLuActivity;
import com.gartalor.lite.activity.ZYLoginActivity;
import com.gartalor.lite.activity.ZYTiKuDownLoadManagerActivity;
import com.gartalor.lite.activity.ZYTiKuErrorActivity;
import com.gartalor.lite.activity.ZYTiKuGongKaoTestActivity;
import com.gartalor.lite.activity.ZYTiKuKaoShiAvtivity;
import com.gartalor.lite.activity.ZYTiKuPaperAvtivity;
import com.gartalor.lite.activity.ZYZuoTiJiLuActivity;
import com.gartalor.lite.activity.mode.ZYModeActivity;
import com.gartalor.lite.adapter.TiKuExpandableAdapter;
import com.gartalor.lite.adapter.SelectableTextAdapter;
import com.gartalor.lite.api.AppConstants;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.BaseResponse;
import com.gartalor.lite.been.TiKuMenuBean;
import com.gartalor.lite.been.ZYChooseClass;
import com.gartalor.lite.been.ZYChooseTiKu;
import com.gartalor.lite.been.ZYCommonClassBean;
import com.gartalor.lite.been.ZYModeBean;
import com.gartalor.lite.been.ZYZhuanLian;
import com.gartalor.lite.contract.ExamContract;
import com.gartalor.lite.contract.ModePresenter;
import com.gartalor.lite.contract.TiKuListPresenter;
import com.gartalor.lite.customview.CustomRecyclerView;
import com.gartalor.lite.customview.MyExpandableListView;
import com.gartalor.lite.customview.ZYMyGridView;
import com.gartalor.lite.customview.ZYPtrClassicListHeader;
import com.gartalor.lite.customview.ZYScrollLinearLayoutManager;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.listener.ChildClickListener;
import com.gartalor.lite.fragment.BaseFragment;
import com.gartalor.lite.presenter.ChooseClassPresenter;
import com.gartalor.lite.presenter.v2.ExamPresenter;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.provider.CourseRecord;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.ToastUtils;
import com.youth.banner.Banner;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import com.app.hubert.guide.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 题库界面
 */

public class ZYTiKuTypeFragment extends BaseFragment implements ModePresenter.ModeView, TiKuListPresenter.TiKuListView, ExamContract.ZhuanLianView {
    /**
     * Its adapter is built in initViews on one of two list pairs, picked by exam id, and is never
     * swapped afterwards.
     */
    @BindView(R.id.choose_tiku_list)
    MyExpandableListView choosetikuList;
    /**
     * Set as the list's empty view in the loaded callbacks, so it shows whenever the adapter has
     * no groups.
     */
    @BindView(R.id.no_data_layout)
    LinearLayout noData;
    @BindView(R.id.to_bug_but)
    Button bugBut;
    @BindView(R.id.no_data_text)
    TextView noDataTextView;
    /**
     * Its refreshing state decides whether showLoading opens the dialog and whether hideLoading
     * has a refresh to finish.
     */
    @BindView(R.id.refresh_swipe)
    SmartRefreshLayout freshLayout;
    /**
     * Filled through setStyledText with the total count, starting at "0" until data arrives.
     */
    @BindView(R.id.tiku_kaoshi_count_text)
    TextView tikuKSCount;
    /**
     * Filled through setStyledText with the right percentage, starting at "0%".
     */
    @BindView(R.id.tiku_shichang_text)
    TextView zhengqueLvView;
    @BindView(R.id.tiku_last_play)
    TextView tikuLastPlay;
    @BindView(R.id.tiku_last_time)
    TextView tikuLastTime;
    /**
     * Made visible only when the loaded top info has isKaoShi equal to 1; it is never hidden again
     * here. Clicks reach onClick.
     */
    @BindView(R.id.tiku_last_play_layout)
    RelativeLayout lastPlayLy;
    /**
     * Horizontal menu row built in initMenu; tiKuSeekBar below acts as its scroll indicator.
     */
    @BindView(R.id.rvTiKu)
    CustomRecyclerView rvTiKu;
    @BindView(R.id.tiKuSeekBar)
    SeekBar tiKuSeekBar;
    @BindView(R.id.modeBanner)
    Banner modeBanner;

    /**
     * Cached in initViews; null before that, which showToast checks for.
     */
    private Context context;
    private Activity activity;
    private Unbinder unbinder;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    private ChooseClassPresenter typePresenter;
    private TiKuExpandableAdapter expandAdapter;
    /**
     * Read by onClick for the last-play layout; while it is null that click does nothing.
     */
    private ZYChooseClass.ResultDataBean.TopInfoBean topInfo;
    /**
     * Cleared by both list callbacks once their data has arrived.
     */
    private boolean isLoading;
    /**
     * lanmuIndex, typeIndex and questionCountIndex hold the current picks in the practice dialog;
     * they are reset to 0 each time the dialog opens.
     */
    private int examId, lanmuIndex, questionCountIndex, typeIndex;
    private String examName;
    /**
     * Parallel to chooseTiKuTypes: entry i of that list is the child list of paper i. The adapter
     * holds these same instances, so they are cleared and refilled in place rather than replaced.
     */
    private ArrayList<ZYChooseTiKu.ResultDataBean.PaperListBean> chooseTiKuPapers;
    private ArrayList<List<ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean>> chooseTiKuTypes;
    /**
     * Parallel to commonClassTypeLists in the same way, used only when the exam id passes
     * isSpecialStatusCode.
     */
    private ArrayList<ZYCommonClassBean.ResultDataBean.PaperListBean> commonPaperList; //通用课随堂测试
    private ArrayList<List<ZYCommonClassBean.ResultDataBean.ClassTypelBean>> commonClassTypeLists; //通用课随堂测试
    private LoadingDialog2 loadingDialog;
    /**
     * dataRequested stops onResume from requesting twice; onStop clears it so the next resume
     * reloads.
     */
    private boolean isPending, dataRequested;
    private ExamPresenter examPresenter;
    /**
     * Index i here matches index i of menuNames; initMenu pairs them by position.
     */
    private int[] menuIconRes = new int[]{
            R.drawable.ti_ku_kaodian_ic,
            R.drawable.ti_ku_mode_ic,
            R.drawable.ti_ku_error_ic,
            R.drawable.ti_ku_record_ic,
            R.drawable.ti_ku_donwnload_ic};
    private String[] menuNames = new String[]{"考点练习", "模考大赛", "错题本", "练习记录", "离线题库" };


    /**
     * The bundle is expected to carry an int "ExamId" and a string "ExamName", which initViews
     * reads; a missing id falls back to 0.
     */
    public static ZYTiKuTypeFragment newInstance(Bundle bundle) {
        ZYTiKuTypeFragment fragment = new ZYTiKuTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_tikutype;
    }

    @Override
    protected void onPageReady() {}

    /**
     * Builds the menu: exams passing isSpecialCode get all five entries, others skip entry 0, so
     * the row has five or four items. The click handler counts positions from the end of the list
     * so that both layouts map to the same screens.
     */
    private void initMenu() {
        // With no padding and no thumb offset, seek-bar progress 0 and max sit at the very ends of
        // the track, matching the list's scroll extremes.
        tiKuSeekBar.setPadding(0, 0, 0, 0);
        tiKuSeekBar.setThumbOffset(0);

        List<TiKuMenuBean> tiKuMenuBeans = new ArrayList<>();
        if(AppConstants.isSpecialCode(examId)){
            for (int i = 0; i < 5; i++) {
                tiKuMenuBeans.add(new TiKuMenuBean(menuNames[i], menuIconRes[i]));
            }
        }else {
            for (int i = 1; i < 5; i++) {
                tiKuMenuBeans.add(new TiKuMenuBean(menuNames[i], menuIconRes[i]));
            }
        }

        // The bar only reflects scrolling; disabling it keeps the user from dragging it out of
        // step with the list.
        tiKuSeekBar.setEnabled(false);

        rvTiKu.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        MultiItemTypeAdapter adapter =
            new CommonAdapter<TiKuMenuBean>(context, R.layout.ti_ku_menu_item, tiKuMenuBeans) {
                @Override
                protected void convert(ViewHolder holder, TiKuMenuBean menuBean, int position) {
                    ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                    // Sizes each item so three fit across the screen after 40dp of margin.
                    // Example: a 1080px-wide screen at density 3 gives 40dp = 120px, so (1080 -
                    // 120) / 3 = 320px per item.
                    layoutParams.width = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp2px(mContext, 40)) / 3;
                    holder.itemView.setLayoutParams(layoutParams);
                    holder.setText(R.id.tvMenu, menuBean.getMenuName());
                    holder.setImageResource(R.id.ivMenu, menuBean.getMenuSrc());
                }
            };
        rvTiKu.setAdapter(adapter);
        rvTiKu.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The largest scroll offset is range minus extent; using it as the bar's max makes
                // progress equal the offset. Example: range 1600 and extent 960 give max 640, so a
                // fully scrolled row fills the bar.
                int horizontalExtent = rvTiKu.computeHorizontalScrollExtent();
                int horizontalRange = rvTiKu.computeHorizontalScrollRange();
                int horizontalOffset = rvTiKu.computeHorizontalScrollOffset();
                tiKuSeekBar.setMax(horizontalRange - horizontalExtent);
                // RecyclerView reports dx of 0 after a layout pass rather than a user scroll, and
                // the bar is then reset to the start.
                if (dx == 0) {
                    tiKuSeekBar.setProgress(0);
                } else {
                    tiKuSeekBar.setProgress(horizontalOffset);
                }
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A click arriving after the fragment is detached would have no activity to start
                // from, so it is dropped.
                if (!isAdded()) {
                    return;
                }
                // A negative position means the holder is no longer bound to an item.
                if(position < 0){
                    return;
                }
                // Without an auth key the user is sent to login with request code 3 instead of the
                // chosen screen.
                if (TextUtils.isEmpty(AppSettings.getUserAuthKey()) && view.getId() != R.id.to_bug_but) {
                    Intent intent = new Intent(getActivity(), ZYLoginActivity.class);
                    intent.putExtra("goToPageType", 1);
                    startActivityForResult(intent, 3);
                    if(getActivity() != null) {
                        getActivity().overridePendingTransition(R.anim.login_activity_open, 0);
                    }
                } else {
                    Intent intent = new Intent();
                    // Positions are counted from the end. With five items: 4 offline, 3 records, 2
                    // error book, 1 contests, 0 the final branch. With four items: 3, 2, 1, 0 map
                    // to offline, records, error book and contests, so the final branch is reached
                    // only in the five-item layout.
                    if (position == tiKuMenuBeans.size() - 1) { //离线题库
                        intent.setClass(context, ZYTiKuDownLoadManagerActivity.class);
                        startActivity(intent);
                    }else if(position == tiKuMenuBeans.size() - 2){ //练习记录
                        // isSpecialCode exams use a separate records screen that also needs the
                        // exam id as SubjectId.
                        if(AppConstants.isSpecialCode(examId)){
                            intent.setClass(context, ZYGongKaoZuoTiJiLuActivity.class);
                            intent.putExtra("SubjectId",examId); //考试Id
                            startActivity(intent);
                        }else {
                            intent.setClass(context, ZYZuoTiJiLuActivity.class);
                            startActivity(intent);
                        }
                    } else if(position == tiKuMenuBeans.size() - 3) { //错题本
                        intent.setClass(context, ZYTiKuErrorActivity.class);
                        intent.putExtra("SubjectId",examId); //考试Id
                        // isSpecialStatusCode is tested first, so an id passing both checks gets
                        // "1"; ids passing neither send no isCommonClass extra.
                        if(AppConstants.isSpecialStatusCode(examId)) {
                            intent.putExtra("isCommonClass", "1");
                        }else if(AppConstants.isSpecialCode(examId)) {
                            intent.putExtra("isCommonClass", "2");
                        }
                        startActivity(intent);
                    } else if(position == tiKuMenuBeans.size() - 4) { //模考大赛
                        intent.setClass(context, ZYModeActivity.class);
                        intent.putExtra("ExamId",examId); //考试Id
                        startActivity(intent);
                    } else { //考点练习
                        intent.setClass(context, ZYTiKuGongKaoTestActivity.class);
                        intent.putExtra("ExamId",examId); //考试ID
                        startActivity(intent);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        initBanner();
    }
    /**
     * Banner data: banner position i is index i here. showPaperList refills it and puts report
     * entries in front of contest entries.
     */
    List<ZYModeBean.ResultDataBean.PaperListBean> modePapers;
    /**
     * Wires the banner's renderer and click routing; the page content itself arrives later through
     * showPaperList.
     */
    private void initBanner(){
        modeBanner.setImageLoader(new ModeBannerHolder());
        modeBanner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(final int position) {
                // The click position indexes modePapers directly, so this list must be the same
                // one handed to the banner.
                if (NetworkUtils.isListNotEmpty(modePapers)) {
                    final ZYModeBean.ResultDataBean.PaperListBean listBean = modePapers.get(position);
                    // A non-empty type marks an entry that showPaperList built from the report
                    // list; those open the report instead of the exam.
                    if (!TextUtils.isEmpty(listBean.getType())) { //模考报告
                        IntentNavigator.openModeReport(context, listBean.getPaperId(), listBean.getRId(), listBean.getPaperName());
                        return;
                    }
                    // A non-zero value is a limit in minutes after the start time for joining; 0
                    // means no limit, handled in the outer else.
                    if (listBean.getKaoShiShiJianXianZhi() != 0) {  //是否限制时间参加 0:不限制
                        // Inside the joining window an earlier attempt ("1") gets a retake prompt;
                        // otherwise the result of NetworkUtils.compareTime decides between the
                        // timed paper and the contest list.
                        if(NetworkUtils.isWithinExamTime(listBean.getStratTime(), listBean.getKaoShiShiJianXianZhi())){
                            if ("1".equals(listBean.getIsTrue())) { //是否参加过模拟考试
                                MessageDialog dialog = new MessageDialog(context);
                                dialog.builder().setTitle("温馨提示").setMsg("您已参加该挑战了，要重新挑战吗？ 重新挑战的成绩不计入排名~").setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).setPositiveButton("再次挑战", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        IntentNavigator.openTopicTime(context, examId, String.valueOf(listBean.getPaperId()));
                                    }
                                }).show(true);
                            } else {
                                // Only a compareTime result of 1 opens the paper; any other result
                                // falls back to the contest list for this exam.
                                if (NetworkUtils.compareTime(listBean.getStratTime(), listBean.getEndTime(), "") == 1) {
                                    IntentNavigator.openTopicTime(context, examId, String.valueOf(listBean.getPaperId()));
                                } else { //跳转到列表界面
                                    IntentNavigator.openModeExam(context, examId);
                                }
                            }
                        } else {
                            // Outside the window the dialog reports the limit in minutes taken
                            // from the same field.
                            MessageDialog dialog = new MessageDialog(context);
                            dialog.builder().setTitle("温馨提示").setMsg("很抱歉~\n大赛已经开始" + listBean.getKaoShiShiJianXianZhi() + "分钟,无法进入考试,您可以等考试结束后进行补考~")
                                .setPositiveButton("好的", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show(true);
                        }

                    } else {
                        // Without a time limit only compareTime gates entry; an earlier attempt
                        // still triggers the retake prompt.
                        if (NetworkUtils.compareTime(listBean.getStratTime(), listBean.getEndTime(), "") == 1) {
                            if ("1".equals(listBean.getIsTrue())) { //是否参加过模拟考试
                                MessageDialog dialog = new MessageDialog(context);
                                dialog.builder().setTitle("温馨提示").setMsg("您已参加该挑战了，要重新挑战吗？ 重新挑战的成绩不计入排名~").setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).setPositiveButton("再次挑战", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        IntentNavigator.openTopicTime(context, examId, String.valueOf(listBean.getPaperId()));
                                    }
                                }).show(true);
                            } else {
                                IntentNavigator.openTopicTime(context, examId, String.valueOf(listBean.getPaperId()));
                            }
                        } else {
                            IntentNavigator.openModeExam(context, examId);

                        }
                    }

                }
            }
        });

    }

    /**
     * Sets up pull-to-refresh. The refresh path calls loadChooseClassUpdate or loadChooseExamList,
     * while the first load in requestExamData uses loadChooseClass or loadChooseExamListNew; the
     * contest list is reloaded either way.
     */
    private void initRefresh() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        final ZYPtrClassicListHeader header = new ZYPtrClassicListHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        // Converts 15dp to pixels with rounding: at density 2.75, 15 * 2.75 + 0.5 = 41.75,
        // truncated to 41px.
        int padding = (int) (15 * density + 0.5f);
        header.setPadding(0, padding, 0, padding);
        freshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if(AppConstants.isSpecialStatusCode(examId)){
                    typePresenter.loadChooseClassUpdate(examId);
                }else {
                    typePresenter.loadChooseExamList(examId);
                }
                examPresenter.loadExamList(""+examId, true);
            }
        });
    }

    /**
     * Must run before onResume requests data and before any callback arrives: it creates the
     * presenters, the list instances and the adapter that every later method relies on.
     */
    @Override
    public void initViews() {
        context = getContext();
        activity = getActivity();
        loadingDialog = new LoadingDialog2(context);
        // getArguments() is assumed non-null, so the fragment should be created through
        // newInstance.
        examId = getArguments().getInt("ExamId",0);
        examName = getArguments().getString("ExamName");
        ZYScrollLinearLayoutManager linearLayoutManager = new ZYScrollLinearLayoutManager(context);
        linearLayoutManager.setScrollEnabled(false);
        typePresenter = new ChooseClassPresenter(this);
        examPresenter = new ExamPresenter(this);
        chooseTiKuPapers = new ArrayList<>();
        chooseTiKuTypes = new ArrayList<>();
        modePapers = new ArrayList<>();
        commonPaperList = new ArrayList<>();
        commonClassTypeLists = new ArrayList<>();
        // The adapter is bound once to either the common-class pair or the paper pair; the loaded
        // callbacks later fill whichever pair matches this same test.
        if(AppConstants.isSpecialStatusCode(examId)){
            expandAdapter = new TiKuExpandableAdapter(context, commonPaperList, commonClassTypeLists, examId);
        }else {
            expandAdapter = new TiKuExpandableAdapter(context, chooseTiKuPapers, chooseTiKuTypes);
        }
        choosetikuList.setAdapter(expandAdapter);
        // Returning false from this listener lets ExpandableListView still expand or collapse the
        // group after any navigation.
        choosetikuList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                Intent intent = new Intent();
                intent.putExtra("ExamId", examId);
                intent.putExtra("ExamName", examName);
                // A common-class group opens the type-two screen only when its first class type
                // has type 2; any other group just expands.
                if(AppConstants.isSpecialStatusCode(examId)) {
                    ZYCommonClassBean.ResultDataBean.PaperListBean paperListBean = commonPaperList.get(groupPosition);
                    if (paperListBean.getClassTypeList() != null
                            && paperListBean.getClassTypeList().size() > 0
                            && paperListBean.getClassTypeList().get(0).getType() == 2) {
                        intent.setClass(context, ZYExamTypeTwoAvtivity.class);
                        intent.putExtra("PaperType", commonPaperList.get(groupPosition).getDirectoryId());
                        startActivity(intent);
                    }
                }else {
                    ZYChooseTiKu.ResultDataBean.PaperListBean paperListBean = chooseTiKuPapers.get(groupPosition);
                    // Type 1 opens the paper screen with the whole paper list and the group index.
                    // Type 2 opens the type-two screen only when the group has no children; every
                    // other group just expands.
                    if (paperListBean.getType() == 1) { //套一
                        intent.setClass(context, ZYTiKuPaperAvtivity.class);
                        intent.putExtra("ResultDataBean", chooseTiKuPapers);
                        intent.putExtra("GroupPosition", groupPosition);
                        startActivity(intent);
                    } else if (paperListBean.getType() == 2 && paperListBean.getTExamPaperTypeList().size() == 0) {
                        intent.setClass(context, ZYExamTypeTwoAvtivity.class);
                        intent.putExtra("PaperType", chooseTiKuPapers.get(groupPosition).getDirectoryId());

                        startActivity(intent);
                    }
                }
                return false;
            }
        });

        // Returns true, so the child click is consumed and the list does no default handling.
        choosetikuList.setOnChildClickListener(new ChildClickListener() {
            @Override
            protected boolean onChildClicked(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if(AppConstants.isSpecialStatusCode(examId)) { //走通用课随堂测试
                    ZYCommonClassBean.ResultDataBean.ClassTypelBean classTypelBean = commonClassTypeLists.get(groupPosition).get(childPosition);
                    ZYCommonClassBean.ResultDataBean.PaperListBean paperListBean = commonPaperList.get(groupPosition);
                    Intent intent = new Intent();
                    intent.putExtra("ExamId", examId);
                    intent.putExtra("ExamName", examName);
                    // Type 1 opens the paper screen with the group's class list and child index;
                    // any other type opens the type-two screen with the group's child list plus
                    // the ids and names of the clicked child.
                    if (classTypelBean.getType() == 1) { //1套一 其他套二
                        ArrayList<ZYCommonClassBean.ResultDataBean.ClassTypelBean> list = (ArrayList<ZYCommonClassBean.ResultDataBean.ClassTypelBean>) paperListBean.getClassTypeList();
                        intent.setClass(context, ZYTiKuPaperAvtivity.class);
                        intent.putExtra("isCommonClass", "1");
                        intent.putExtra("Type", classTypelBean.getType());
                        intent.putExtra("ResultDataBean", list);
                        intent.putExtra("ChildPosition", childPosition); //子列表索引
                        intent.putExtra("ClassType", classTypelBean.getClassType());
                        intent.putExtra("GroupPosition", groupPosition); //父列表索引
                        intent.putExtra("Lessonid", list.get(childPosition).getLessonid()); //课件id
                        intent.putExtra("SubjectId", paperListBean.getExamId()); //考试Id
                        intent.putExtra("SubjectName", paperListBean.getExamName()); //考试名称
                    } else {
                        intent.setClass(context, ZYExamTypeTwoAvtivity.class);
                        intent.putExtra("isCommonClass", "1");
                        intent.putExtra("Type",classTypelBean.getType());
                        intent.putExtra("ChildList", (ArrayList<ZYCommonClassBean.ResultDataBean.ClassTypelBean>)commonClassTypeLists.get(groupPosition)); //子列表的课程类型
                        intent.putExtra("ChildPosition", childPosition); //子列表索引
                        intent.putExtra("SubjectId", classTypelBean.getDirectoryId()); //类型Id
                        intent.putExtra("PaperType", commonClassTypeLists.get(groupPosition).get(childPosition).getDirectoryId()); //类型Id
                        intent.putExtra("paperTypeName", commonClassTypeLists.get(groupPosition).get(childPosition).getClassTypeName()); //类型名称
                        intent.putExtra("SubjectName", commonClassTypeLists.get(groupPosition).get(childPosition).getDirectoryName()); //父类型名称
                    }
                    startActivity(intent);
                }else { //考试类
                    ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean typeListBean = chooseTiKuTypes.get(groupPosition).get(childPosition);
                    Intent intent = new Intent();
                    intent.putExtra("ExamId", examId);
                    intent.putExtra("ExamName", examName);
                    // For type 1 the paper screen gets a filtered list: a paper is kept when it
                    // has children and either its own type or its first child's type is not 2.
                    // index counts the dropped papers that sit before the clicked group, so
                    // groupPosition - index is the group's place in the filtered list.
                    if (typeListBean.getType() == 1) { //1套一 其他套二
                        ArrayList<ZYChooseTiKu.ResultDataBean.PaperListBean> list = new ArrayList<>();
                        int index = 0;
                        // Example: papers [A with no children, B type 1, C type 1] with a click in
                        // group 2. A is dropped and index becomes 1, while B and C are kept. The
                        // list is [B, C] and the position sent is 2 - 1 = 1, which is C.
                        for (int i = 0; i < chooseTiKuPapers.size(); i++) {
                            ZYChooseTiKu.ResultDataBean.PaperListBean paperListBean = chooseTiKuPapers.get(i);
                            if (paperListBean.getTExamPaperTypeList() == null || paperListBean.getTExamPaperTypeList().size() <= 0) {
                                if (i > groupPosition) {
                                    continue;
                                } else {
                                    index++;
                                }
                            } else {
                                ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean typeListBean1 = paperListBean.getTExamPaperTypeList().get(0);
                                if (paperListBean.getType() != 2 || typeListBean1.getType() != 2) {
                                    list.add(paperListBean);
                                } else {
                                    if (groupPosition <= i) {
                                        continue;
                                    }
                                    index++;
                                }
                            }

                        }

                        intent.setClass(context, ZYTiKuPaperAvtivity.class);
                        intent.putExtra("ResultDataBean", list);
                        intent.putExtra("ResultDataBean", list);
                        intent.putExtra("ChildPosition", childPosition); //子列表索引
                        intent.putExtra("GroupPosition", groupPosition - index); //父列表索引
                        intent.putExtra("ExamId", examId);
                    } else {
                        // Other types open the type-two screen with this group's child list and
                        // the group's directory id.
                        intent.setClass(context, ZYExamTypeTwoAvtivity.class);
                        intent.putExtra("ChildList", (ArrayList<ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean>) chooseTiKuTypes.get(groupPosition)); //子列表的题型
                        intent.putExtra("ChildPosition", childPosition); //子列表索引
                        intent.putExtra("ExamId", examId); //考试ID
                        intent.putExtra("PaperType", chooseTiKuPapers.get(groupPosition).getDirectoryId()); //类型Id
                        intent.putExtra("paperTypeName", chooseTiKuTypes.get(groupPosition).get(childPosition).getPaperTypeName()); //类型名称
                    }
                    startActivity(intent);
                }
                return true;
            }
        });
        // Initial placeholders before data arrives; the last 4 and 3 characters of the formatted
        // strings are left unstyled.
        setStyledText(tikuKSCount, context.getString(R.string.tiku_kaoshi_count), "0", 4);
        setStyledText(zhengqueLvView, context.getString(R.string.tiku_zhengquelv), "0%", 3);

        // initMenu also calls initBanner, so the banner listener is in place before showPaperList
        // can fill it.
        initRefresh();
        initMenu();
    }

    /**
     * Renders one banner page from a PaperListBean. Being static, it holds no reference to the
     * fragment.
     */
    private static class ModeBannerHolder implements com.youth.banner.loader.ImageLoaderInterface<View> {

        @Override
        public View createImageView(Context context) {
            return View.inflate(context, R.layout.mode_banner_item, null);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void displayImage(Context context, Object data, View view) {
            ZYModeBean.ResultDataBean.PaperListBean modeBean =
                (ZYModeBean.ResultDataBean.PaperListBean)data;
            LinearLayout llModeBannerAll = view.findViewById(R.id.llModeBannerAll);
            LinearLayout llModeTitle = view.findViewById(R.id.llModeTitle);
            TextView tvModeBannerTitle = view.findViewById(R.id.tvModeBannerTitle);
            TextView tvModeBannerRTime = view.findViewById(R.id.tvModeBannerRTime);
            tvModeBannerRTime.setText(modeBean.getStratTime() + "-" + modeBean.getEndTime());

            // An empty type means a contest entry, shown with its title and grey time text. Report
            // entries built in showPaperList hide the title and use white time text on a different
            // background.
            if (TextUtils.isEmpty(modeBean.getType())) {
                llModeBannerAll.setBackgroundResource(R.drawable.mode_my_banner_bg);
                llModeTitle.setVisibility(View.VISIBLE);
                tvModeBannerTitle.setVisibility(View.VISIBLE);
                tvModeBannerRTime.setTextColor(0xff999999);
                tvModeBannerTitle.setText(modeBean.getPaperName());
            } else {
                llModeBannerAll.setBackgroundResource(R.drawable.mode_my_report_card_ic);
                llModeTitle.setVisibility(View.INVISIBLE);
                tvModeBannerTitle.setVisibility(View.INVISIBLE);
                tvModeBannerRTime.setTextColor(0xffffffff);
            }
        }

        @Override
        public void displayDefaultImage(Context context, ImageView imageView) {
        }
    }

    /**
     * Formats the resource with content, then applies a large size and the accent colour to every
     * character except the last lastIndex. Example: a 12-character result with lastIndex 4 styles
     * characters 0–7 and leaves 8–11 unchanged. lastIndex must not exceed the text length, or
     * setSpan receives a negative end and throws.
     */
    public void setStyledText(TextView textView,  String stringResource, String content, int lastIndex) {
        String strText = String.format(stringResource, content);
        int textSize1, color1;
        textSize1 = this.context.getResources().getDimensionPixelSize(R.dimen.text_size_huge_more);
        color1 = this.context.getResources().getColor(R.color.colorPrimaryDark_start);
        SpannableString spannedString = new SpannableString(strText);
        spannedString.setSpan(
            new AbsoluteSizeSpan(textSize1),
            0,
            spannedString.length() - lastIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannedString.setSpan(
            new ForegroundColorSpan(color1), 0,
            spannedString.length() - lastIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        textView.setText(spannedString);
    }

    // 展示转练弹框
    private void showZhuanLianDialog(final ZYZhuanLian zhuanLian) {
        // Builds the topic-practice dialog from three grids: columns, question types of the chosen
        // column, and question count. The picks are kept in the index fields, and the start button
        // turns them into an exam launch.
        boolean isOneItem = true;
        // Resetting the indices here keeps picks from an earlier dialog from carrying over.
        lanmuIndex = questionCountIndex = typeIndex = 0;
        final Dialog resultDialog = new Dialog(context);
        resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view2 = LayoutInflater.from(context).inflate(R.layout.zhuanlian_layout, null);
        LinearLayout zhuanlianLayout = view2.findViewById(R.id.zhuanlian_layout);

        GridView lanmuGridview = view2.findViewById(R.id.lanmu_gridview);
        GridView questionTypeGridview = view2.findViewById(R.id.zhuanlian_gridview);

        List<String> lanmuList = new ArrayList<>();
        List<List<String>> typelists = new ArrayList<>();

        // typelists.get(i) holds the type names for column i, so both lists share the column
        // index.
        List<ZYZhuanLian.ResultDataBean> resultDataBeans = zhuanLian.getResultData();
        for (int i = 0; i < resultDataBeans.size(); i++) {
            List<String> typelist = new ArrayList<>();
            lanmuList.add(resultDataBeans.get(i).getName());
            List<ZYZhuanLian.ResultDataBean.TypeKeBean> typeKeBeans = resultDataBeans.get(i).getTypeKe();
            for (int j = 0; j < typeKeBeans.size(); j++) {
                typelist.add(typeKeBeans.get(j).getShiTiTypeName());
            }
            typelists.add(typelist);
        }
        // With no columns the column and type grids get no adapters, and the start button does
        // nothing because resultData is empty.
        if (typelists.size() > 0) {
            final SelectableTextAdapter typeadapter = new SelectableTextAdapter(context, typelists.get(lanmuIndex));
            questionTypeGridview.setAdapter(typeadapter);
            questionTypeGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    typeadapter.setSelectedPosition(arg2);
                    typeIndex = arg2;
                }
            });
            final SelectableTextAdapter lanmuadapter = new SelectableTextAdapter(context, lanmuList);
            lanmuGridview.setAdapter(lanmuadapter);
            // A first column with an empty name means there are no real columns: the column grid
            // is hidden and the dialog uses the shorter height below.
            isOneItem = lanmuList.size() > 0 && TextUtils.isEmpty(lanmuList.get(0));
            if (isOneItem) {
                lanmuGridview.setVisibility(View.GONE);
            } else {
                lanmuGridview.setVisibility(View.VISIBLE);
            }
            // Switching column resets typeIndex to 0 and swaps the type grid's data, so typeIndex
            // always refers to an entry in the current column.
            lanmuGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    lanmuadapter.setSelectedPosition(arg2);
                    lanmuIndex = arg2;
                    typeIndex = 0;
                    // 切换栏目后刷新题型列表
                    typeadapter.setData(typelists.get(lanmuIndex));
                    typeadapter.notifyDataSetChanged();
                }
            });
        }
        // 题数
        List<String> questionCount = new ArrayList<>();
        // Parallel to the labels above: index 0, 1 and 2 map to 1, 5 and 10 questions.
        final List<Integer> questionCountInt = new ArrayList<>();
        questionCount.add("1题");
        questionCount.add("5题");
        questionCount.add("10题");
        questionCountInt.add(1);
        questionCountInt.add(5);
        questionCountInt.add(10);

        ZYMyGridView tishuGridview = view2.findViewById(R.id.tishu_gridview);
        final SelectableTextAdapter lanmuadapter2 = new SelectableTextAdapter(context, questionCount);
        tishuGridview.setAdapter(lanmuadapter2);
        tishuGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                lanmuadapter2.setSelectedPosition(arg2);
                questionCountIndex = arg2;
            }
        });

        // 开始转练btn
        Button zhuanlianBtn = view2.findViewById(R.id.zhuanlian_but);
        zhuanlianBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current lanmuIndex and typeIndex at click time, so the last picks made
                // in the grids are used.
                if (zhuanLian.getResultData().size() > 0) {
                    Intent intent = new Intent(getActivity(), ZYTiKuKaoShiAvtivity.class);
                    // 进入考试页面
                    ZYZhuanLian.ResultDataBean.TypeKeBean typeKeBean = zhuanLian.getResultData().get(lanmuIndex).getTypeKe().get(typeIndex);
                    intent.putExtra("TypeId", typeKeBean.getTypeId());
                    intent.putExtra("TypeRelationId", typeKeBean.getTypeRelationId());
                    intent.putExtra("ShiTiTypeName", typeKeBean.getShiTiTypeName());
                    intent.putExtra("paperTypeName", "专");
                    intent.putExtra("paperName", "题型专练");
                    // Example: with the "5题" pick, questionCountIndex is 1 and RecordCount is 5.
                    intent.putExtra("RecordCount", questionCountInt.get(questionCountIndex));
                    intent.putExtra("typeSubjectId", zhuanLian.getResultData().get(lanmuIndex).getId());
                    intent.putExtra("ExamId", examId);
                    startActivity(intent);
                    resultDialog.dismiss();
                }
            }
        });

        // Content is set before show(); the window size is set after it.
        resultDialog.setContentView(view2);
        resultDialog.setCancelable(true);
        resultDialog.show();

        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        if (resultDialog.getWindow() != null) {
            WindowManager.LayoutParams lp = resultDialog.getWindow().getAttributes();
            // 设置宽高
            if (isOneItem) {
                // Example: a display 1920px high gives 960px for the single-column layout or
                // 1280px otherwise; the width always matches the display.
                lp.height = display.getHeight() / 2;
            } else {
                lp.height = 2 * display.getHeight() / 3;
            }
            lp.width = display.getWidth();
            resultDialog.getWindow().setAttributes(lp);
        }
    }

    /**
     * Errors are handed to AppSettings.logoutIfLoggedIn together with the message; nothing else is
     * shown from here.
     */
    @Override
    public void onError(String msg) {
        AppSettings.logoutIfLoggedIn(context,msg, 2);
    }

    /**
     * Skips messages that arrive before initViews has set the context, and empty messages; the
     * application context is used for the toast.
     */
    @Override
    public void showToast(String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.show(context.getApplicationContext(), msg);
    }

    /**
     * The dialog is skipped during a pull-to-refresh so that only one loading indicator shows; it
     * also needs the views bound and the fragment attached.
     */
    @Override
    public void showLoading() {
        if(freshLayout != null && !freshLayout.isRefreshing() && isAdded()) {
            loadingDialog.showLoading();
        }
    }

    /**
     * Ends an active pull-to-refresh and always hides the dialog, so it covers both ways a load
     * can start.
     */
    @Override
    public void hideLoading() {
        if(freshLayout != null && freshLayout.isRefreshing() && isAdded()) {
            freshLayout.finishRefresh();
        }
        loadingDialog.hide();
    }

    /**
     * Handles the last-play row and the buy button. Without an auth key every view except the buy
     * button is sent to login with request code 3.
     */
    @OnClick({R.id.tiku_last_play_layout, R.id.to_bug_but})
    public void onClick(View v) {
        if (TextUtils.isEmpty(AppSettings.getUserAuthKey()) && v.getId() != R.id.to_bug_but) {
            Intent intent = new Intent(getActivity(), ZYLoginActivity.class);
            intent.putExtra("goToPageType", 1);
            startActivityForResult(intent, 3);
            getActivity().overridePendingTransition(R.anim.login_activity_open, 0);
            return;
        }
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tiku_last_play_layout:
                if(topInfo != null) {
                    CourseRecord courseRecord = CourseDao.queryByLessonId
                        (context, topInfo.getLessonObj().getLessonId());
                    // A record with a local path and download state 4 plays from the device;
                    // anything else streams through playLessonVideo.
                    if (courseRecord != null && !TextUtils.isEmpty(courseRecord.localPath)
                        && courseRecord.downloadState == 4) {
                        IntentNavigator.playLocalCourse(context, courseRecord, topInfo.getLessonObj().getTsTopUrl(),
                            1, -1, null, -1);

                    } else {
                        playLessonVideo(topInfo);
                    }
                }
                break;
            // The buy button needs no login and simply opens MainActivity.
            case R.id.to_bug_but:
                startActivity(new Intent(getActivity(), MainActivity.class));
                break;

        }
    }

    /**
     * Streams the lesson only when it has a tsTopUrl; empty high and mid paths are passed on as
     * "". Without the URL a toast is shown instead.
     */
    private void playLessonVideo(ZYChooseClass.ResultDataBean.TopInfoBean lastClassInfo) {
        ZYChooseClass.ResultDataBean.TopInfoBean.LessonObjBean lessonObjBean = lastClassInfo.getLessonObj();
        if (!TextUtils.isEmpty(lessonObjBean.getTsTopUrl())) {
            String uri = TextUtils.isEmpty(lessonObjBean.getTsTopUrl())?"":lessonObjBean.getTsTopUrl();
            String highPath = TextUtils.isEmpty(lessonObjBean.getHighPath())?"":lessonObjBean.getHighPath();
            String midPath = TextUtils.isEmpty(lessonObjBean.getMidPath())?"":lessonObjBean.getMidPath();
            IntentNavigator.startCoursePlayer(getActivity(), highPath, midPath,
                lessonObjBean.getPlayPosition(), false, uri, lessonObjBean.getLessonName(),
                lessonObjBean.getLessonId(),lessonObjBean.getClassType(), lessonObjBean.getClassId(),
                lessonObjBean.getSubjectId(), lessonObjBean.getShouCangId(), lessonObjBean.getClassTypeName(),
                -1, lessonObjBean.getESubjectIdName(), -1, -1,
                lessonObjBean.getEExamId(), -1, lessonObjBean.getEFourColumnID());

        }else {
            Toast.makeText(context,"此课件暂不能观看, 稍候再试",Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Ends the analytics page opened by onPageStart in onResume, so the two calls stay paired.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZYTiKuTypeFragment");
    }

    /**
     * Without a network nothing is requested and nothing is shown, yet onResume still marks the
     * data as requested. Common-class exams load through loadChooseClass, others through
     * loadChooseExamListNew, and the contest list is loaded in both cases.
     */
    public void requestExamData() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            if(AppConstants.isSpecialStatusCode(examId)){
                typePresenter.loadChooseClass(examId);  //通用课
            }else {
                typePresenter.loadChooseExamListNew(examId); //考试
            }
            examPresenter.loadExamList(""+examId, true);
        }
    }

    /**
     * The typePresenter check means nothing is requested before initViews has run.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!dataRequested && typePresenter != null) {
            requestExamData();
            dataRequested = true;
        }
        MobclickAgent.onPageStart("ZYTiKuTypeFragment");
    }

    /**
     * Cleared before super.onStop so that the next onResume fetches fresh data.
     */
    @Override
    public void onStop() {
        dataRequested = false;
        super.onStop();
    }

    /**
     * Failed requests are ignored here.
     */
    @Override
    public void onRequestFailed(BaseResponse response, String errorMessage) {

    }

    /**
     * Each loaded result opens a new practice dialog built from it.
     */
    @Override
    public void onZhuanLianLoaded(ZYZhuanLian zhuanLian) {
        showZhuanLianDialog(zhuanLian);
    }

    /**
     * Fills the header stats and, when isKaoShi is 1, the last-play row. It then refills the
     * common-class lists in place, one child list per class at the same index, and pushes them to
     * the adapter.
     */
    @Override
    public void onCommonClassLoaded(ZYCommonClassBean bean) {
        isLoading = false;
        if (bean.getResultData().getTopInfo() != null) {
            ZYCommonClassBean.ResultDataBean.TopInfoBean topInfoBean = bean.getResultData().getTopInfo();
            setStyledText(tikuKSCount, context.getString(R.string.tiku_kaoshi_count), String.valueOf(topInfoBean.getTotalCount()), 4);
            setStyledText(zhengqueLvView, context.getString(R.string.tiku_zhengquelv), String.valueOf(topInfoBean.getRightPercent()) + "%", 3);
            if (bean.getResultData().getTopInfo().getIsKaoShi() == 1) {
                if(tikuLastPlay != null){
                    tikuLastPlay.setText(String.valueOf(topInfoBean.getLastExamPaper()));
                }
                if(tikuLastTime != null){
                    tikuLastTime.setText(topInfoBean.getExamTime());
                }
                lastPlayLy.setVisibility(View.VISIBLE);
            }
        }
        // The empty view is attached only after data arrives, so noData stays hidden during the
        // first load.
        if(choosetikuList != null) {
            choosetikuList.setEmptyView(noData);
        }
        commonPaperList.clear();
        commonClassTypeLists.clear();
        commonPaperList.addAll(bean.getResultData().getClassList());
        for (int i = 0; i < commonPaperList.size(); i++) {
            commonClassTypeLists.add(commonPaperList.get(i).getClassTypeList());
        }
        expandAdapter.setClassList(commonPaperList);
        expandAdapter.setClassTypeList(commonClassTypeLists);
        expandAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the header stats and last-play row, sets the empty-state text, and refills the paper
     * lists in place, one child list per paper at the same index, before notifying the adapter.
     */
    @Override
    public void onChooseTiKuLoaded(ZYChooseTiKu list) {
        isLoading = false;
        if (list.getResultData().getTopInfo() != null) {
            ZYChooseTiKu.ResultDataBean.TopInfoBean topInfoBean = list.getResultData().getTopInfo();
            setStyledText(tikuKSCount, context.getString(R.string.tiku_kaoshi_count), String.valueOf(topInfoBean.getTotalCount()), 4);
            setStyledText(zhengqueLvView, context.getString(R.string.tiku_zhengquelv), String.valueOf(topInfoBean.getRightPercent()) + "%", 3);
            if (list.getResultData().getTopInfo().getIsKaoShi() == 1) {
                tikuLastPlay.setText(String.valueOf(topInfoBean.getLastExamPaper()));
                tikuLastTime.setText(topInfoBean.getExamTime());
                lastPlayLy.setVisibility(View.VISIBLE);
            }
        }
        SpannableString spannableString = new SpannableString(context.getString(R.string.no_data_choosetiku));
        // These two exam ids use the alternative empty-state text resource; every other id uses
        // the default one.
        if(examId == 1427 || examId == 1424) {
            spannableString = new SpannableString(context.getString(R.string.no_data_choosetiku_buy));
        }
        // Enlarges the first 4 characters, so the chosen text must be at least 4 characters long.
        spannableString.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.text_size_large)),0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        noDataTextView.setText(spannableString);
        bugBut.setVisibility(View.GONE);
        choosetikuList.setEmptyView(noData);

        chooseTiKuPapers.clear();
        chooseTiKuTypes.clear();
        chooseTiKuPapers.addAll(list.getResultData().getPaperList());
        for (int i = 0; i < chooseTiKuPapers.size(); i++) { //子类型数据
            chooseTiKuTypes.add(chooseTiKuPapers.get(i).getTExamPaperTypeList());
        }
        expandAdapter.setPaperList(chooseTiKuPapers);
        expandAdapter.setPaperTypeList(chooseTiKuTypes);
        expandAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSignUpExam(BaseResponse baseResponse, String type) {
        // This screen only lists the contests; signing up is done on the contest screen
    }

    /**
     * Shows the banner when either contests or reports exist; otherwise it hides the banner and
     * leaves modePapers untouched.
     */
    @Override
    public void showPaperList(ZYModeBean.ResultDataBean resultDataBean) {
        if (NetworkUtils.isListNotEmpty(resultDataBean.getPaperList()) || NetworkUtils.isListNotEmpty(resultDataBean.getPaperBaoGaoList())) {
            modePapers.clear();
            modePapers.addAll(resultDataBean.getPaperList());
            //添加报告数据到banner中
            if (NetworkUtils.isListNotEmpty(resultDataBean.getPaperBaoGaoList())) {
                List<ZYModeBean.ResultDataBean.PaperBaoGaoListBean> baoGaoListBeans = resultDataBean.getPaperBaoGaoList();
                for (int i = 0; i < baoGaoListBeans.size(); i++) {
                    // Each report is copied into a PaperListBean; setting type "1" is what
                    // ModeBannerHolder and the banner click use to tell it apart from a contest.
                    ZYModeBean.ResultDataBean.PaperListBean bean = new ZYModeBean.ResultDataBean.PaperListBean();
                    ZYModeBean.ResultDataBean.PaperBaoGaoListBean listBean = baoGaoListBeans.get(i);
                    bean.setEndTime(listBean.getEndTime());
                    bean.setStratTime(listBean.getStratTime());
                    bean.setPaperId(listBean.getPaperId());
                    bean.setRId(listBean.getRId());
                    bean.setType("1");
                    // Inserting at 0 puts reports ahead of contests in reverse order: reports [R1,
                    // R2] and contests [P1] give [R2, R1, P1].
                    modePapers.add(0, bean);
                }
            }
            // The banner is given the same modePapers instance that the click handler indexes.
            modeBanner.setImages(modePapers).start();
            modeBanner.startAutoPlay();
            modeBanner.setVisibility(View.VISIBLE);
        } else {
            modeBanner.setVisibility(View.GONE);
        }
    }
}
