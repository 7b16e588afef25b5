/*
 * Runs an exam or practice session over one paper of questions. The paper comes from an intent
 * extra, a local paper.txt file or a presenter, and is cut down to wrong questions when asked. It
 * is shown in a ViewPager whose adapter posts numbered Handler messages back to this activity.
 * Each question and each answer is mirrored into a per-question CourseDao record on a single
 * background thread. Page changes, exits and lifecycle pauses flush the adapter's pending choice,
 * text and subjective answers into those records before they are read again. A countdown or
 * count-up timer supplies the time shown and the time reported when the session ends, either as a
 * sticky EventBus event or as intent extras.
 */
package com.gartalor.lite.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.mode.ZyModeReportActivity;
import com.gartalor.lite.adapter.ZYKaoShiViewPageAdapter;
import com.gartalor.lite.adapter.ZYKaoShiXiaoTiViewPageAdapter;
import com.gartalor.lite.theme.ThemeHelper;
import com.gartalor.lite.theme.ThemeSwitcher;
import com.gartalor.lite.been.ZYCommonBean;
import com.gartalor.lite.been.ZYShouCan;
import com.gartalor.lite.been.ZYTExamPaperState;
import com.gartalor.lite.been.ZYTiKuKaoShi;
import com.gartalor.lite.been.ZYTiKuKaoShiImgBeen;
import com.gartalor.lite.been.event.TiKuKaoShiEvent;
import com.gartalor.lite.been.event.UploadErrorEvent;
import com.gartalor.lite.api.AppConstants;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.customview.nicedialog.BaseNiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceViewHolder;
import com.gartalor.lite.customview.nicedialog.ViewConvertListener;
import com.gartalor.lite.contract.CollectContract;
import com.gartalor.lite.contract.ExamErrorContract;
import com.gartalor.lite.contract.ExamQuestionContract;
import com.gartalor.lite.contract.ImageUploadContract;
import com.gartalor.lite.contract.ShouCanContract;
import com.gartalor.lite.contract.imageupload.ImageUploadView;
import com.gartalor.lite.listener.SafeClickListener;
import com.gartalor.lite.presenter.ShouCanPresenter;
import com.gartalor.lite.presenter.ExamQuestionPresenter;
import com.gartalor.lite.presenter.ErrorReportPresenter;
import com.gartalor.lite.presenter.ExamPaperPresenter;
import com.gartalor.lite.presenter.ImageUploadPresenter;
import com.gartalor.lite.presenter.ErrorPaperPresenter;
import com.gartalor.lite.menu.ContextMenuDialogFragment;
import com.gartalor.lite.menu.MenuItemListener;
import com.gartalor.lite.menu.MenuParams;
import com.gartalor.lite.provider.ChoosetikuEntity;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.utils.AudioPlayer;
import com.gartalor.lite.utils.BitmapUtils;
import com.gartalor.lite.utils.ExecutorUtils;
import com.gartalor.lite.utils.FileUtil;
import com.gartalor.lite.utils.LockDialogUtils;
import com.gartalor.lite.utils.Logger;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.QuestionUtil;
import com.gartalor.lite.utils.ShareHelper;
import com.gartalor.lite.utils.StatusBarUtils;
import com.gartalor.lite.utils.StringUtils;
import com.gartalor.lite.utils.TimeView;
import com.gartalor.lite.utils.ToastUtils;
import com.gartalor.lite.utils.widget.TiKuSwitch;

import io.reactivex.functions.Consumer;

import rx.Subscriber;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Acts as the view for several presenters: each presenter built here with this activity as its
 * view reports back through the overridden callbacks below. Several of those callbacks return at
 * once when the activity is finishing, so a late network result cannot touch views that are being
 * torn down.
 */
public class ZYTiKuKaoShiAvtivity extends AppCompatActivity implements MenuItemListener,
        CollectContract.ExamPaperView, ShouCanContract.ShouCanView,
        ExamErrorContract.View, ImageUploadView, ExamQuestionContract.ExamQuestionView,
        ImageUploadContract.ErrorPaperView {
    /**
     * Used as placeholder text for dialogs, buttons and toasts, and returned by joinIds for an
     * empty list.
     */
    public static final String EMPTY = "";
    //试卷ID
    private int paperId;
    private String score;
    private int pass;
    //当前大题位置
    private int currentIndex;
    private boolean autoSubmit;
    RxPermissions rxPermissions;
    //是否是错题记录
    private boolean isErrorRecord;
    private ImageUploadPresenter imageUploadPresenter;
    /**
     * Id of the subjective question whose answer the adapter holds. Handler cases 2, 9 and 10 set
     * it, and saveSubjectiveAnswer passes it back to the adapter.
     */
    private int subjectiveId;
    private ErrorPaperPresenter removePresenter;
    //题目流水号
    private int serial;
    /**
     * Together with imageSubjectId this says where uploaded image URLs belong: a blankId of zero
     * or less means a subjective answer, a positive one a fill-in blank. Both are reset to 0 once
     * showUploadResult has merged a result.
     */
    private int blankId;
    /**
     * 0 is a normal timed attempt; 1 filters the paper to wrong questions and puts the adapter in
     * test mode; 2 stops initData from restoring the saved last index.
     */
    private int isWrong;
    private int imageSubjectId;
    //是否从答题卡跳过来
    private int isReport;
    /**
     * Compared with "1": when equal, saveQuestion and saveSubQuestion copy the server-side user
     * answers into the local records.
     */
    private String isSave;
    private int reportSubjectId;
    private String examRecordId;
    private String paperTypeName;
    private String lastQuestionIndex;
    /**
     * 1 selects the mode flow: the mode report screens, saveModePaper, the persisted mode index, a
     * different exit dialog, and no timer lock.
     */
    private int typeTiku;
    /**
     * Its time zone is set to GMT+0 in initData, so a Date built from a duration in milliseconds
     * formats as elapsed time with no local offset.
     */
    private SimpleDateFormat timeFormat;
    /**
     * 1 makes onPaperLoaded find wrong questions by comparing answers and scores; any other value
     * uses the wrong ids stored by CourseDao.
     */
    private int typeReport;
    private MenuParams menuParams;
    /**
     * Index of the visible sub-question inside a composite question. Page changes reset it to 0,
     * and handler case 4 updates it.
     */
    private int subIndex;
    /**
     * Defaults to 1 when the intent has no value; it is forwarded unchanged to the adapter and to
     * the answer card.
     */
    private int parsingType;
    private int typeId;
    private int typeRelationId;
    /**
     * Timestamp file name of the last camera capture in the image directory. It is read back when
     * result code 3 arrives.
     */
    private String photoName;
    private String typeSubjectId;
    /**
     * Question id sent with a delete request. showExamPaperState removes the question with this id
     * from the paper.
     */
    private int deleteSbjId;
    private int recordCount;
    private int subjectId;
    /**
     * Set by handler cases 6 and 7. It tells updateImageGrid whether the picked image belongs to a
     * sub-question page shown by subPageAdapter.
     */
    private boolean photoForSub;
    private int paperTypeId;
    private ZYKaoShiXiaoTiViewPageAdapter subPageAdapter;
    private TextView collectText;
    private LoadingDialog2 loadingDialog;
    private ImageView collectImage;
    /**
     * Paused on every page change and on onPause, told the new page index, and released in
     * onDestroy.
     */
    private AudioPlayer answerTracker;
    private int examId;
    private CustomPopWindow menuPopup;
    private ShouCanPresenter collectPresenter;
    private Builder guideBuilder;
    /**
     * 3 selects the wrong-question paths: the favorite type, the record loader, the error removal
     * call, and ending through finishExam instead of uploading.
     */
    private int answerMode;
    /**
     * Id of the question or first sub-question currently on screen. It is set by scrolling and by
     * handler case 4.
     */
    private int visibleSbjId;
    @BindView(R.id.delete_tv)
    TextView delete_tv;
    /**
     * Wall-clock milliseconds when the count-up timer started. For untimed papers, elapsed time is
     * now minus this value.
     */
    private long startTime;
    //是否显示答案解析
    private boolean showAnalysis;
    /**
     * Page index last reported by onPageSelected. The menu, refresh and removal code use it
     * instead of currentIndex.
     */
    private int pagePosition;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_datika)
    ImageView imgDatika;
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    private String paperType;
    //提示框
    MessageDialog askDialog;
    @BindView(R.id.kaoshi_count)
    TextView kaoshiCountText;
    @BindView(R.id.layout_kaoshi_count)
    RelativeLayout kaoshiLayout;
    @BindView(R.id.kaoshi_num)
    TextView kaoshiNumText;
    @BindView(R.id.kaoshi_time)
    TimeView kaoshiTImeText;
    @BindView(R.id.kaoshi_viewpage)
    ViewPager kaoshiViewPage;
    //试卷名称
    private String paperName;
    ErrorReportPresenter reportPresenter;
    @BindView(R.id.ll_num)
    LinearLayout llNum;
    private int extraCount;
    @BindView(R.id.img_collect)
    ImageView mImgCollect;
    //题目总数
    private int totalCount;
    /**
     * Seconds the countdown starts from. 0 means untimed, so the view counts up instead.
     */
    private float remainTime;
    /**
     * Full exam duration in seconds from the intent. finishExam and onTimeUp derive reported times
     * from it.
     */
    private int examTime;
    @BindView(R.id.kaoshi_paper_name)
    TextView paperNameText;
    private Controller guideController;
    private Context context;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    //状态栏
    private StatusBarUtils statusBar;
    //当前试卷
    private ZYTiKuKaoShi paper;
    @BindView(R.id.title2)
    LinearLayout title2;
    @BindView(R.id.layout_kaoshi_topbar2)
    Toolbar toolbar;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tvSlideTips)
    TextView tvSlideTips;
    private ZYKaoShiViewPageAdapter adapter;
    private FragmentManager fragmentManager;
    //弹出菜单
    private ContextMenuDialogFragment contextMenu;
    private int rId;
    private final String blankValue;
    public final int tickWhat;
    //计时的秒数
    public int tickCount;
    private boolean inited;
    /**
     * A single thread, so record saves run one at a time in the order they were submitted. That
     * order keeps serial numbers in question order.
     */
    private ExecutorService executor;
    //是否是动态组卷
    private boolean isDynamic;
    @SuppressLint("HandlerLeak")
    private Handler handler;
    private boolean stateFlag;
    /**
     * Questions actually shown. After wrong-question filtering it is also set as the paper's
     * question list.
     */
    private List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> questionList;
    /**
     * Stops the answer card from opening again and again while the user keeps pulling past the
     * last page; onResume re-arms it.
     */
    boolean canAutoAdvance;
    ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Fields are set in the constructor because the Handler and the page listener are anonymous
     * classes that use this instance's state.
     */
    public ZYTiKuKaoShiAvtivity() {
        blankValue = "";
        tickWhat = 1000;
        tickCount = 0;
        inited = false;
        executor = Executors.newFixedThreadPool(1);
        isDynamic = false;
        // The no-argument Handler binds to the looper of the constructing thread. Activities are
        // built on the main thread, so every case below runs on the UI thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                int what = message.what;
                boolean fromSub = false;
                // Code 1000 is the one-second tick. Every other code is posted by the page
                // adapter, which receives this handler in initData.
                if (what != 1000) {
                    switch (what) {
                        case 1:
                            // Case 1: with analysis hidden, moves on to the next question. With
                            // analysis shown, it stays on the page and commits the pending choice,
                            // so the page redraws with its result.
                            if (!showAnalysis) {
                                nextQuestion();
                                break;
                            }
                            if (adapter.getMultiAnswerMap().size() > 0) {
                                saveChoiceAnswer(adapter.getMultiAnswerMap());
                                adapter.clearAnswers();
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        // Case 2: arg1 1 hands the adapter a choice map, arg1 2 a text map. arg2
                        // becomes the subjective id, and the adapter switches to showing analysis.
                        case 2: {
                            int type = message.arg1;
                            if (type == 1) {
                                adapter.setMultiAnswerMap((Map) message.obj);
                            } else if (type == 2) {
                                adapter.setTextMap((Map) message.obj);
                            }
                            subjectiveId = message.arg2;
                            adapter.setShowAnalysis(true);
                            break;
                        }
                        // Case 3: moves the given sub-question pager forward, with arg1 passed to
                        // the adapter.
                        case 3:
                            adapter.nextSubPage((ViewPager) message.obj, message.arg1);
                            break;
                        // Case 4: a sub-question became visible. arg1 is its id and sets the
                        // number in the header, arg2 is its index within the composite.
                        case 4: {
                            visibleSbjId = message.arg1;
                            int number = CourseDao.getQuestionNumber(context, message.arg1);
                            if (examId == AppConstants.SPECIAL_EXAM_ID) {
                                kaoshiCountText.setText(String.valueOf(number) + "");
                            } else {
                                String debugText = "==" + number;
                                kaoshiCountText.setText(String.valueOf(number));
                            }
                            Logger.debug("", "" + number);
                            subIndex = message.arg2;
                            break;
                        }
                        // Case 5: reads and parses paper.txt synchronously on the main thread,
                        // unlike getPaperData, which reads on a worker thread.
                        case 5: {
                            String result = FileUtil.readText(CourseDao.getPaperDir(context, paperId) + "/paper.txt");
                            ZYTiKuKaoShi localPaper = new Gson().fromJson(result, ZYTiKuKaoShi.class);
                            onPaperLoaded(localPaper);
                            hideLoading();
                            break;
                        }
                        // Cases 6 and 7: fromSub is always false here, so photoForSub is true only
                        // when arg1 is 1. obj is the sub-page adapter that the picked image goes
                        // to.
                        case 6:
                        case 7: {
                            photoForSub = message.arg1 == 1 ? true : fromSub;
                            subPageAdapter = (ZYKaoShiXiaoTiViewPageAdapter) message.obj;
                            showPhotoDialog();
                            break;
                        }
                        case 8:
                            ToastUtils.showRes(getApplicationContext(), R.string.string_dialog_photo_limit);
                            break;
                        // Case 9: a non-zero arg2 is a subjective id, and the URLs go to the
                        // adapter for submission. Otherwise the comma-joined URLs are stored for
                        // question arg1.
                        case 9:
                            if (message.arg2 != 0) {
                                adapter.setImageUrls((List) message.obj);
                                subjectiveId = message.arg2;
                                adapter.submitAnswer(message.arg2, message.arg1, currentIndex);
                                break;
                            }
                            saveImageAnswer(message.arg1, StringUtils.join((List) message.obj, ","));
                            break;
                        // Case 10: same as case 9, but without a subjective id it stores against
                        // the current page's question.
                        case 10: {
                            if (message.arg2 != 0) {
                                adapter.setImageUrls((List) message.obj);
                                subjectiveId = message.arg2;
                                adapter.submitAnswer(message.arg2, -1, currentIndex);
                                break;
                            }
                            saveImageAnswer(currentSubjectId(), StringUtils.join((List) message.obj, ","));
                            break;
                        }
                        // Case 11: obj is a comma-separated list of image paths. arg1 and arg2 are
                        // remembered so showUploadResult knows where the URLs go; an empty or null
                        // list is ignored.
                        case 11: {
                            Object obj = message.obj;
                            if (obj != null && !TextUtils.isEmpty((String) obj)) {
                                imageSubjectId = message.arg1;
                                blankId = message.arg2;
                                uploadImages(StringUtils.split((String) message.obj, ","));
                                break;
                            }
                            return;
                        }
                        // Case 12: deletes the current page's question on the server. The answer
                        // arrives in showExamPaperState.
                        case 12:
                            if (paper != null && paper.getQuestions().size() > 0) {
                                deleteSbjId = paper.getQuestions().get(currentIndex).getSbjId();
                                if (removePresenter == null) {
                                    removePresenter = new ErrorPaperPresenter(ZYTiKuKaoShiAvtivity.this);
                                }
                                removePresenter.deleteExamPaper("" + paperId, "" + rId, "" + deleteSbjId);
                            }
                            break;
                        case 13:
                            adapter.notifyDataSetChanged();
                            break;
                        // Case 14 saves the pending choice without clearing it, unlike case 1 and
                        // page changes.
                        case 14:
                            if (adapter.getMultiAnswerMap().size() > 0) {
                                saveChoiceAnswer(adapter.getMultiAnswerMap());
                            }
                            break;
                        case 15:
                            adapter.refreshMultiAnswers();
                            break;
                        // Case 16: marks the current sub-question's multiple-choice area visible
                        // when subIndex is in range, then re-binds the subjects at subIndex either
                        // way.
                        case 16:
                            if (questionList.get(pagePosition).getSbjSubContentList() != null
                                    && questionList.get(pagePosition).getSbjSubContentList().size() > subIndex) {
                                questionList.get(pagePosition).getSbjSubContentList().get(subIndex)
                                        .setMuliteChoiceVisible(true);
                            }
                            adapter.replaceSubjects(questionList, subIndex);
                            break;
                        default:
                            break;
                    }
                } else {
                    // 每秒计时一次
                    tickCount++;
                    // Removing queued ticks before re-posting keeps at most one tick pending.
                    // After 300 ticks, about five minutes, the prompt shows and the count restarts
                    // from 0.
                    removeMessages(1000);
                    sendMessageDelayed(obtainMessage(1000), 1000L);
                    // The prompt only appears while analysis is on or in wrong-question mode.
                    if (tickCount >= 300 && (AppSettings.isShowAnalysis() || isWrong != 0)) {
                        showAskTeacherDialog();
                        tickCount = 0;
                    }
                }
            }
        };
        stateFlag = false;
        questionList = new ArrayList<>();
        canAutoAdvance = true;
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            // True while the scroll state is 1, which is ViewPager.SCROLL_STATE_DRAGGING.
            boolean dragging;
            // Whether the selected page is the last one. It is set on every selection, and also
            // while scrolling on page 0 so that a one-page paper counts as last at once.
            boolean atLast;

            @Override
            public void onPageScrollStateChanged(int state) {
                dragging = state == 1;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Tracks the id of the visible question, or of its first sub-question for a
                // composite. Any exception, such as the paper not yet being loaded, leaves the
                // last value in place.
                try {
                    if (paper != null && paper.getQuestions() != null
                            && paper.getQuestions().size() > pagePosition
                            && NetworkUtils.isNotEmpty(paper.getQuestions().get(pagePosition).getSbjSubContentList())) {
                        visibleSbjId = paper.getQuestions().get(pagePosition).getSbjSubContentList().get(0).getSbjId();
                    } else {
                        visibleSbjId = paper.getQuestions().get(pagePosition).getSbjId();
                    }
                } catch (Exception e) {
                }
                if (position == 0) {
                    atLast = position == adapter.getCount() - 1;
                }
                if (isWrong == 0) {
                    // 最后一页继续左滑时打开答题卡
                    if (canAutoAdvance && atLast && dragging && positionOffsetPixels == 0) {
                        canAutoAdvance = false;
                        openAnswerCard();
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Order matters here. Indexes and audio are updated first, then pending answers
                // are saved while they still belong to the page being left, and only then is
                // currentIndex moved to the new page.
                subIndex = 0;
                atLast = position == adapter.getCount() - 1;
                pagePosition = position;
                adapter.setCurrentIndex(pagePosition, true);
                if (answerTracker != null) {
                    answerTracker.pause();
                    answerTracker.setPage(position);
                }
                ZYTiKuKaoShi.ZYTiKuKaoShiBean selected = paper.getQuestions().get(position);
                // The first-enter dialog is only offered on composite questions, and only until
                // its button clears the setting.
                if (selected.getSbjSubContentList().size() > 0 && AppSettings.isFirstEnter()) {
                    showFirstEnterDialog();
                }
                // Types 2 and 4 get the multiple-choice guide. Other types get the radio guide,
                // but only when the paper's first question is type 1 or 3. Neither guide shows in
                // error-record mode.
                if (selected.getSbjType() != 2 && selected.getSbjType() != 4) {
                    if ((paper.getQuestions().get(0).getSbjType() == 1
                            || paper.getQuestions().get(0).getSbjType() == 3) && !isErrorRecord) {
                        showRadioGuide();
                    }
                } else if (!isErrorRecord) {
                    showMultipleChoiceGuide();
                }
                adapter.resetSubIndex();
                // Only one of the pending choice or text maps is saved per page change, choice
                // first. The subjective answer is checked on its own right after.
                if (adapter.getMultiAnswerMap().size() > 0) {
                    saveChoiceAnswer(adapter.getMultiAnswerMap());
                    adapter.clearAnswers();
                } else if (adapter.getTextMap().size() > 0) {
                    saveTextAnswer(adapter.getTextMap());
                    adapter.clearAnswers();
                }
                saveSubjectiveAnswer();
                int number = CourseDao.getQuestionNumber(context, selected.getSbjId());
                int specialExamId = AppConstants.SPECIAL_EXAM_ID;
                if (examId == specialExamId) {
                    kaoshiCountText.setText(number + "");
                } else {
                    String debugText = "==" + number;
                    kaoshiCountText.setText(String.valueOf(number));
                }
                Logger.debug("", "" + number);
                String totalText = "/" + String.valueOf(totalCount);
                // A backward move onto a composite with more than one sub-question opens its last
                // sub-question. The number shown is first number + count - 1; for example, number
                // 5 with 3 sub-questions shows 7.
                if (currentIndex > position && selected.getSbjSubContentList() != null
                        && selected.getSbjSubContentList().size() > 1) {
                    adapter.setSubPage(position, selected.getSbjSubContentList().size());
                    if (examId == specialExamId) {
                        kaoshiCountText.setText(selected.getSbjSubContentList().size() + number - 1 + "");
                    } else {
                        kaoshiCountText.setText(String.valueOf(selected.getSbjSubContentList().size() + number - 1));
                    }
                    adapter.updateHeader(position,
                            String.valueOf(number + selected.getSbjSubContentList().size() - 1), totalText);
                } else {
                    adapter.updateHeader(position, String.valueOf(number), totalText);
                    Logger.debug("", "" + String.valueOf(number));
                }
                currentIndex = position;
                delete_tv.setVisibility(View.GONE);
                // The delete button shows only for the deletable exam id and a question whose
                // isActive is "1", and it then targets that question.
                if (examId == AppConstants.DELETABLE_EXAM_ID && TextUtils.equals("1", selected.getIsActive())) {
                    delete_tv.setVisibility(View.VISIBLE);
                    deleteSbjId = selected.getSbjId();
                }
                updateQuestionHeader(position);
                // In error-record mode the top-bar collect icon follows the stored favorite id of
                // the newly selected question.
                if (isErrorRecord) {
                    if (CourseDao.getRecord(context, currentSubjectId()).shoucangId > 0) {
                        ThemeHelper.showCollected(context, mImgCollect);
                    } else {
                        ThemeHelper.showUncollected(context, mImgCollect);
                    }
                }
            }
        };
    }

    //把选项序号用分隔符拼接
    public static String joinIds(List<Integer> list, String separator) {
        // Joins each value followed by the separator, then cuts off the final separator. For
        // example, [1, 3] with "," builds "1,3," and returns "1,3".
        if (list.isEmpty()) {
            return EMPTY;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            stringBuffer.append(String.valueOf(list.get(i)));
            stringBuffer.append(separator);
        }
        return stringBuffer.substring(0, stringBuffer.length() - separator.length());
    }

    /**
     * 读取本地保存的试卷数据
     */
    private void getPaperData() {
        try {
            final Handler mainHandler = new Handler();
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        if (paper != null) {
                            onPaperLoaded(paper);
                        }
                    } else {
                        return;
                    }
                    hideLoading();
                }
            };

            // paper is assigned on the worker thread. The runnable is posted only after that
            // assignment, so it sees the parsed paper unless the activity is finishing.
            Thread myThread = new Thread() {
                public void run() {
                    String result = FileUtil.readText(CourseDao.getPaperDir(context, paperId) + "/paper.txt");
                    paper = new Gson().fromJson(result, ZYTiKuKaoShi.class);
                    mainHandler.post(runnable);
                }
            };
            if (!isFinishing()) {
                myThread.start();
            }
        } catch (Exception e) {
            // Only errors in setting up or starting the thread land here; a failure inside the
            // thread's run is not caught by this block.
            e.getStackTrace();
        }
    }

    /**
     * Stores comma-joined image URLs in the record's extraData0. It only updates a record that
     * already exists; a question never saved gets no row.
     */
    public void saveImageAnswer(int sbjId, String content) {
        ChoosetikuEntity ta = new ChoosetikuEntity();
        ta.serverId = sbjId;
        ta.extraData0 = content;
        if (CourseDao.exists(context, sbjId)) {
            ta.updateExtraData(context);
        }
    }


    public void saveTextAnswer(Map<Integer, String> map) {
        // The loop only advances to the last entry, so only that one answer is stored. A null
        // answer is stored as an empty string.
        Iterator<Map.Entry<Integer, String>> it = map.entrySet().iterator();
        Map.Entry<Integer, String> entry = null;
        while (it.hasNext()) {
            entry = it.next();
        }
        if (entry == null) {
            return;
        }
        int key = entry.getKey();
        ChoosetikuEntity choosetikuEntity = new ChoosetikuEntity();
        choosetikuEntity.serverId = key;
        if (entry.getValue() == null) {
            choosetikuEntity.userAnswer = "";
        } else {
            choosetikuEntity.userAnswer = entry.getValue();
        }
        if (CourseDao.exists(context, choosetikuEntity.serverId)) {
            choosetikuEntity.updateUserAnswer(context);
        }
    }


    /**
     * Stores one multiple-choice answer as sorted, comma-joined option indexes keyed by question
     * id. In error-record mode it can also trigger the one-time remove-error guide.
     */
    public void saveChoiceAnswer(Map<String, List<Integer>> map) {
        Iterator<Map.Entry<String, List<Integer>>> it = map.entrySet().iterator();
        Map.Entry<String, List<Integer>> entry = null;
        while (it.hasNext()) {
            entry = it.next();
        }
        if (entry == null) {
            return;
        }
        // The map key must be a numeric question id; a non-numeric key throws
        // NumberFormatException.
        int key = Integer.parseInt(entry.getKey());
        List<Integer> selectId = map.get(entry.getKey());
        // Sorts the list held in the map in place, so the adapter's map also ends up sorted. For
        // example, a selection of [3, 1] is stored as "1,3".
        Collections.sort(selectId, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1.compareTo(o2);
            }
        });
        String s = joinIds(selectId, ",");
        ChoosetikuEntity choosetikuEntity = new ChoosetikuEntity();
        choosetikuEntity.serverId = key;
        choosetikuEntity.userAnswer = s;
        if (TextUtils.isEmpty(s)) {
            // An empty selection is stored as "-1", the same marker saveQuestion writes for an
            // unanswered objective question.
            choosetikuEntity.userAnswer = "-1";
        }
        if (CourseDao.exists(context, choosetikuEntity.serverId)) {
            choosetikuEntity.updateUserAnswer(context);
        }

        // The guide shows when the first selected option, turned into a letter, equals the
        // question's stored answer. The setting is then cleared so the guide never repeats.
        if (AppSettings.isRemoveErrorGuide() && isErrorRecord) {
            if (paper != null && NetworkUtils.isNotEmpty(paper.getQuestions())) {
                for (int i1 = 0; i1 < paper.getQuestions().size(); i1++) {
                    if (key == paper.getQuestions().get(i1).getSbjId()) {
                        if (NetworkUtils.isNotEmpty(selectId)) {
                            String alp = ThemeHelper.toLetter("" + selectId.get(0));
                            if (alp.equals(paper.getQuestions().get(i1).getAnswer())) {
                                showRemoveErrorGuide();
                                AppSettings.setRemoveErrorGuide(false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新界面的Layout
     *
     * @param isDay
     */
    private void applyTheme(boolean isDay) {
        // The icon shows as collected only when the current question's record has a positive
        // favorite id.
        if (paper != null && paper.getQuestions().size() > 0
                && CourseDao.getRecord(context, currentSubjectId()).shoucangId > 0) {
            ThemeHelper.showCollected(this, mImgCollect);
        } else {
            ThemeHelper.showUncollected(this, mImgCollect);
        }
        if (isDay) {
            imgDatika.setBackground(context.getResources().getDrawable(R.mipmap.icon_sheet));
            imgMenu.setBackground(context.getResources().getDrawable(R.mipmap.icon_more));
            imgBack.setBackground(context.getResources().getDrawable(R.mipmap.icon_return));
            Drawable countdownImage = getResources().getDrawable(R.mipmap.icon_timer);
            //这一步必须要做,否则不会显示.
            countdownImage.setBounds(0, 0, countdownImage.getMinimumWidth(), countdownImage.getMinimumHeight());
            kaoshiTImeText.setCompoundDrawables(null, countdownImage, null, null);
            kaoshiTImeText.setTextColor(getResources().getColor(R.color.ti_ku_title_color_day));

            //toolbar
            toolbar.setBackgroundColor(0xFFFFFFFF);
            kaoshiNumText.setTextColor(getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            kaoshiCountText.setTextColor(getResources().getColor(R.color.ti_ku_title_color_day));

            //底部进度栏
            kaoshiLayout.setBackgroundColor(context.getResources().getColor(R.color.ti_ku_content_bg_color_day));
            paperNameText.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_day));
            tvSlideTips.setTextColor(context.getResources().getColor(R.color.ti_ku_left_slide_color_day));
        } else {
            imgDatika.setBackground(context.getResources().getDrawable(R.mipmap.icon_sheet_n));
            imgMenu.setBackground(context.getResources().getDrawable(R.mipmap.icon_more_n));
            imgBack.setBackground(context.getResources().getDrawable(R.mipmap.icon_return_n));
            Drawable countdownImage = getResources().getDrawable(R.mipmap.icon_timer_n);
            //这一步必须要做,否则不会显示.
            countdownImage.setBounds(0, 0, countdownImage.getMinimumWidth(), countdownImage.getMinimumHeight());
            kaoshiTImeText.setCompoundDrawables(null, countdownImage, null, null);
            kaoshiTImeText.setTextColor(getResources().getColor(R.color.text_gray_6));
            //toolbar
            toolbar.setBackgroundColor(Color.parseColor(""));
            kaoshiNumText.setTextColor(getResources().getColor(R.color.text_gray_6));
            kaoshiCountText.setTextColor(Color.parseColor(""));
            //底部进度栏
            kaoshiLayout.setBackgroundColor(context.getResources().getColor(R.color.ti_ku_content_bg_color_night));
            paperNameText.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_night));
            tvSlideTips.setTextColor(context.getResources().getColor(R.color.ti_ku_left_slide_color_night));
        }

    }

    @Override
    public void onExamLoaded(ZYTiKuKaoShi mPaper, int receivedPaperId) {
        if (isFinishing()) {
            return;
        }
        onPaperLoaded(mPaper);
    }

    @Override
    public void onExamQuestionsLoaded(ZYTiKuKaoShi mPaper) {
        if (isFinishing()) {
            return;
        }
        onPaperLoaded(mPaper);
    }


    /**
     * Only the right button acts, ending the exam through finishExam; the left one just closes the
     * dialog.
     */
    private void showFinishDialog(String beCompleted) {
        new MessageDialog(context).builder()
                .setMsg(beCompleted)
                .setLeftButton(EMPTY, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .setRightButton(EMPTY, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finishExam();
                    }
                })
                .show(true);
    }

    /**
     * 展示试卷数据
     *
     * @param mPaper
     */
    public void onPaperLoaded(final ZYTiKuKaoShi mPaper) {
        if (isFinishing()) {
            return;
        }
        // paper is replaced first, so currentSubjectId, the page listener and the menu all read
        // the newly loaded questions.
        paper = mPaper;
        if (isErrorRecord) {
            if (mPaper != null && mPaper.getQuestions() != null && mPaper.getQuestions().size() > 0
                    && mPaper.getQuestions().get(0).getShouCangId() > 0) {
                ThemeHelper.showCollected(context, mImgCollect);
            } else {
                ThemeHelper.showUncollected(context, mImgCollect);
            }
        }

        // Each load records a new start time in AppSettings in the pattern shown.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss");
        long time = System.currentTimeMillis();
        String current = sdf.format(new Date(time));
        AppSettings.setStartTime(current);
        List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> data;
        if (isWrong == 1) { // 有错题
            data = new ArrayList<>();
            // typeReport 1 decides wrongness from the answers inside the paper. Objective types 1
            // to 4 are kept when the user answer differs from the correct one; a subjective
            // question is kept only when both score and answer are non-empty and the score is not
            // "0".
            if (typeReport == 1) {
                for (int i = 0; i < mPaper.getQuestions().size(); i++) {
                    ZYTiKuKaoShi.ZYTiKuKaoShiBean taskB = mPaper.getQuestions().get(i);
                    if (taskB.getSbjSubContentList().size() == 0) {
                        if (taskB.getSbjType() <= 4) {
                            // 普通题型 正确答案跟我的答案不一样
                            if (!taskB.getAnswer().equals(taskB.getUserAnswer())) {
                                data.add(mPaper.getQuestions().get(i));
                            }

                        } else {
                            // 主观题
                            String userScore = taskB.getUserScore();
                            if (!TextUtils.isEmpty(userScore) && !TextUtils.isEmpty(taskB.getAnswer())) {
                                if (!userScore.equals("0")) {
                                    data.add(mPaper.getQuestions().get(i));
                                }
                            }
                        }
                    } else {
                        // For a composite, the sub-question list of the same bean is replaced by
                        // the filtered list. The parent is kept only if at least one sub-question
                        // survives.
                        List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> ta = new ArrayList<>();
                        for (int n = 0; n < taskB.getSbjSubContentList().size(); n++) {

                            ZYTiKuKaoShi.ZYTiKuKaoShiBean tb = taskB.getSbjSubContentList().get(n);
                            if (tb.getSbjType() <= 4) {
                                // 普通题型 正确答案跟我的答案不一样
                                if (!tb.getAnswer().equals(tb.getUserAnswer())) {
                                    ta.add(tb);
                                }
                            } else {
                                // 主观题
                                String userScore = tb.getUserScore();
                                if (!TextUtils.isEmpty(userScore) && !TextUtils.isEmpty(tb.getAnswer())) {
                                    if (!userScore.equals("0")) {
                                        ta.add(tb);
                                    }
                                }
                            }
                        }
                        if (ta.size() > 0) {
                            taskB.setSbjSubContentList(ta);
                            data.add(taskB);
                        }
                    }
                }
            } else {
                // Any other typeReport uses the wrong ids CourseDao holds for this paper, for
                // plain questions and sub-questions alike.
                ArrayList<Integer> integers = CourseDao.getWrongIds(context, paperId);
                for (int i = 0; i < mPaper.getQuestions().size(); i++) {
                    ZYTiKuKaoShi.ZYTiKuKaoShiBean taskB = mPaper.getQuestions().get(i);
                    if (taskB.getSbjSubContentList().size() == 0) {
                        if (integers.contains(taskB.getSbjId())) {
                            data.add(taskB);
                        }
                    } else {
                        List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> ta = new ArrayList<>();
                        for (int n = 0; n < taskB.getSbjSubContentList().size(); n++) {
                            ZYTiKuKaoShi.ZYTiKuKaoShiBean tb = taskB.getSbjSubContentList().get(n);
                            if (integers.contains(tb.getSbjId())) {
                                ta.add(tb);
                            }
                        }
                        if (ta.size() > 0) {
                            taskB.setSbjSubContentList(ta);
                            data.add(taskB);
                        }
                    }
                }
            }
        } else {
            data = mPaper.getQuestions();
        }
        questionList = data;
        adapter.setTestMode(isWrong == 0 ? false : true);
        // The paper's own list is replaced, so every later index lookup, header and delete works
        // on the filtered list.
        mPaper.setQuestions(questionList);
        adapter.setSubjects(questionList);
        hideLoading();
        // 当前有多少道题.
        totalCount = data.size();
        // Each question is saved on the executor in order. For example, plain A gets serial 1;
        // composite B with three sub-questions gets serial 2 and its sub-questions 2, 3 and 4; the
        // next question C gets 5.
        for (int i = 0; i < data.size(); i++) {
            if (isFinishing()) {
                return;
            }
            final ZYTiKuKaoShi.ZYTiKuKaoShiBean item = data.get(i);
            final int finalIndex = i;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    serial++;
                    saveQuestion(item, finalIndex + 1, serial);
                }
            });
            // Worked count: three questions where one has four sub-questions give 3 - 1 + 4 = 6.
            if (item.getSbjSubContentList().size() > 0) {
                totalCount = totalCount - 1;
                totalCount = totalCount + item.getSbjSubContentList().size();
                final List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> sbjSubContentList = item.getSbjSubContentList();

                for (int k = 0; k < sbjSubContentList.size(); k++) {
                    if (isFinishing()) {
                        return;
                    }
                    final int finalK = k;
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            ZYTiKuKaoShi.ZYTiKuKaoShiBean tb = sbjSubContentList.get(finalK);
                            // The first sub-question does not increment serial, so it shares its
                            // parent's number. The parent task always runs first because the
                            // single thread keeps submission order.
                            if (finalK != 0) {
                                serial++;
                            }
                            saveSubQuestion(tb, finalK + 1, serial, item.getSbjId());
                        }
                    });
                }
            }
        }

        String q = "/" + String.valueOf(totalCount);
        // The special exam id leaves the current number blank; other papers start at "1".
        if (examId == AppConstants.SPECIAL_EXAM_ID) {
            kaoshiNumText.setText(q + "");
            kaoshiCountText.setText("");
        } else {
            kaoshiNumText.setText(q);
            kaoshiCountText.setText("1");
        }

        delete_tv.setVisibility(View.GONE);
        if (examId == AppConstants.DELETABLE_EXAM_ID) {
            if (mPaper != null && NetworkUtils.isNotEmpty(mPaper.getQuestions())) {
                if (mPaper.getQuestions().size() > 0) {
                    if (TextUtils.equals("1", mPaper.getQuestions().get(0).getIsActive())) {
                        delete_tv.setVisibility(View.VISIBLE);
                        deleteSbjId = mPaper.getQuestions().get(0).getSbjId();
                    }
                }
            }
        }
        // The delete listener reads deleteSbjId when clicked, so it follows whatever question the
        // page listener last marked.
        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (removePresenter == null) {
                    removePresenter = new ErrorPaperPresenter(ZYTiKuKaoShiAvtivity.this);
                }
                removePresenter.deleteExamPaper("" + paperId, "" + rId, "" + deleteSbjId);

            }
        });
        updateQuestionHeader(currentIndex);
        // Restores the page chosen in initData. onPageSelected does the per-page work when this
        // changes the page.
        kaoshiViewPage.setCurrentItem(currentIndex);

        // Jumping from the answer report: the stored currentIndex is one-based. For a
        // sub-question, the page comes from the record found by this record's paperId field, and
        // the sub-page from the record's own index.
        if (isReport == 1) {
            if (reportSubjectId > 0) {
                ChoosetikuEntity choosetikuEntity = CourseDao.getRecord(context, reportSubjectId);
                if (choosetikuEntity.isXiaoti == 0) {//大题
                    currentIndex = Integer.valueOf(choosetikuEntity.currentIndex) - 1;
                    kaoshiViewPage.setCurrentItem(currentIndex);
                } else {//小题
                    int currentXiaoti = Integer.valueOf(choosetikuEntity.currentIndex) - 1;
                    currentIndex = Integer.valueOf(CourseDao.getRecord(context, choosetikuEntity.paperId).currentIndex) - 1;
                    kaoshiViewPage.setCurrentItem(currentIndex);
                    adapter.setSubPage(currentIndex, currentXiaoti);
                }
            }
        }
        if (mPaper != null && mPaper.getQuestions() != null) {
            if (mPaper.getQuestions().size() > 0) {
                adapter.updateHeaderWithDelete(0, "1", q, mPaper.getQuestions().get(0).getIsActive());
            }
        }
        //保存为最后一次做此张试卷，考试模式
        CourseDao.setLastPaper(context, 1, paperId);

        // The guide chain starts only outside error-record mode and only when typeTiku is 1.
        if (!isErrorRecord && typeTiku == 1) { // 用于做引导页面
            showNumGuide();
        }
    }

    @Override
    public void showUploadResult(ZYTiKuKaoShiImgBeen zyTiKuKaoShiImgBeen) {
        if (isFinishing()) {
            return;
        }

        // Acts only when at least one URL came back and either blankId or imageSubjectId is
        // positive.
        if (zyTiKuKaoShiImgBeen != null && zyTiKuKaoShiImgBeen.getResultData() != null && zyTiKuKaoShiImgBeen.getResultData().size() > 0 && !(blankId <= 0 && imageSubjectId <= 0)) {
            //拼接上次保存的结果和这次上传的结果
            StringBuilder sb = new StringBuilder();
            String last;
            if (blankId <= 0) { //主观题上传图片
                last = CourseDao.getImageAnswer(this, imageSubjectId);
            } else { //填空题上传图片
                last = CourseDao.getBlankImageAnswer(this, blankId, imageSubjectId);
            }
            // Keeps earlier URLs but drops empty entries and local /storage/emulated/ paths,
            // because those are the files this upload replaced. For example,
            // "a,/storage/emulated/0/x.jpg" plus new ["b","c"] becomes "a,b,c".
            List<String> lastResultList = StringUtils.split(last, ",");
            for (int z = 0; z < lastResultList.size(); z++) {
                if (!TextUtils.isEmpty(lastResultList.get(z)) && !lastResultList.get(z).contains("/storage/emulated/")) {
                    sb.append(lastResultList.get(z));
                    sb.append(",");
                }
            }

            // New URLs are comma-joined with no separator after the last one.
            for (int k = 0; k < zyTiKuKaoShiImgBeen.getResultData().size(); k++) {
                if (k < (zyTiKuKaoShiImgBeen.getResultData().size() - 1)) {
                    if (!TextUtils.isEmpty(zyTiKuKaoShiImgBeen.getResultData().get(k))) {
                        sb.append(zyTiKuKaoShiImgBeen.getResultData().get(k));
                        sb.append(",");
                    }
                } else {
                    if (!TextUtils.isEmpty(zyTiKuKaoShiImgBeen.getResultData().get(k))) {
                        sb.append(zyTiKuKaoShiImgBeen.getResultData().get(k));
                    }
                }
            }

            if (blankId <= 0) { //主观题上传图片
                saveImageAnswer(imageSubjectId, sb.toString());
            } else { //填空题上传图片
                adapter.setBlankImages(imageSubjectId, blankId, sb.toString());
            }
            // Reset so a repeated callback with no new request does not append again.
            blankId = imageSubjectId = 0;
        }
    }

    @Override
    public void showRemoveResult(ZYShouCan ctzq) { // 取消收藏
        if (isFinishing()) {
            return;
        }
        // Clearing the stored favorite id makes the next tap on collect add the question again
        // instead of removing it.
        CourseDao.setCollectId(context, currentSubjectId(), 0);
        ToastUtils.showLong(getApplicationContext(), ctzq.geterrMsg());

        if (isErrorRecord) { // 错题库界面
            ThemeHelper.showUncollected(context, mImgCollect);
        } else {
            if (collectImage != null) {
                if (ThemeHelper.isDay(context)) {
                    collectImage.setBackground(getResources().getDrawable(R.mipmap.icon_collect));
                } else {
                    collectImage.setBackground(getResources().getDrawable(R.mipmap.icon_collect_n));
                }
            }
        }
        if (collectText != null) {
            collectText.setText("");
        }
    }

    @Override
    public void showFavoriteResult(ZYShouCan ctzq) { // 收藏
        if (isFinishing()) {
            return;
        }
        // Storing the id the server returned lets the next tap remove this favorite by that id.
        CourseDao.setCollectId(context, currentSubjectId(), ctzq.getShouCanDate().getShouCangId());
        ToastUtils.showLong(getApplicationContext(), ctzq.getShouCanDate().getMessage());
        if (isErrorRecord) { // 错题库界面
            ThemeHelper.showCollected(context, mImgCollect);
        } else {
            if (collectImage != null) {
                if (ThemeHelper.isDay(context)) {
                    collectImage.setBackground(getResources().getDrawable(R.mipmap.icon_collected));
                } else {
                    collectImage.setBackground(getResources().getDrawable(R.mipmap.icon_collected_n));
                }
            }
        }
        if (collectText != null) {
            collectText.setText("");
        }
    }

    @Override
    public void onAnswerUploaded(ZYTiKuKaoShi savedPaper, int savedPaperId) {
        // Called after submitProgress has uploaded. The index and remaining seconds, truncated to
        // int, are saved so the next attempt resumes at the same place.
        AppSettings.setLastIndex(savedPaperId, currentIndex);
        AppSettings.setSavedTime(savedPaperId, (int) timeLeft());
        Long tsLong = System.currentTimeMillis();
        String ts = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(tsLong));
        CourseDao.setPaperTime(context, savedPaperId, ts);
        finish();
    }

    private int currentSubjectId() {
        // Returns 0 when no paper is loaded or currentIndex is past the end of the list.
        if (paper != null && paper.getQuestions().size() > currentIndex) {
            return paper.getQuestions().get(currentIndex).getSbjId();
        }
        return 0;
    }

    @Override
    public void onMenuItemClick(View key, int position) {
        // Positions shift with isDynamic: dynamic papers use 1 for share and 2 for theme; others
        // use 1 for favorite, 2 for share, 3 for error report and 4 for theme.
        if (position == 1) {
            if (isDynamic) {
                share();
            } else {
                ShouCanPresenter ctzqA = new ShouCanPresenter(this);
                int id = CourseDao.getRecord(context, currentSubjectId()).shoucangId;
                // A positive stored id means the question is already a favorite, so the tap
                // removes it; otherwise it adds it, typed by answerMode 3 or else 1.
                if (id > 0) {
                    ctzqA.removeFavorite(id);
                } else {
                    if (answerMode == 3) { // 错题
                        ctzqA.addFavorite(currentSubjectId(), paperId, answerMode);
                    } else {
                        ctzqA.addFavorite(currentSubjectId(), paperId, 1);
                    }
                }
            }
        } else if (position == 2) {
            if (isDynamic) {
                // Theme mode 1 is day, so the switch goes to the other theme.
                if (ThemeHelper.getThemeMode(context) == 1) {
                    ThemeSwitcher.switchToNight(this, R.style.NightTheme);
                } else {
                    ThemeSwitcher.switchToDay(this, R.style.DayTheme);
                }
            } else {

                share();
            }
        } else if (position == 3) {
            new ErrorReportPresenter(this).reportError(paperId, currentSubjectId());
        } else if (position == 4) {
            if (ThemeHelper.getThemeMode(context) == 1) {
                ThemeSwitcher.switchToNight(this, R.style.NightTheme);
            } else {
                ThemeSwitcher.switchToDay(this, R.style.DayTheme);
            }
        }
    }

    private void share() {
        ShareHelper shareUtil = new ShareHelper(this);
        shareUtil.share(context);
    }

    /**
     * Reads the intent, restores progress and time, starts the timer, builds the adapter and
     * starts loading. It needs the ButterKnife views bound first, and onPaperLoaded needs the
     * adapter created here.
     */
    private void initData() {

        loadingDialog = new LoadingDialog2(this);
        autoSubmit = false;
        timeFormat = new SimpleDateFormat("", Locale.getDefault());
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        Intent intent = getIntent();

        paperId = intent.getIntExtra("paperId", 0);

        rId = intent.getIntExtra("", 0);

        // An empty or missing score becomes "0", so the later Double.valueOf calls get a number.
        if (TextUtils.isEmpty(score = intent
                .getStringExtra("score"))) {
            score = "0";
        }
        answerMode = intent.getIntExtra("", 0);
        // A missing or non-numeric pass extra leaves pass at 0; Integer.valueOf throws
        // NumberFormatException for null as well.
        try {
            pass = Integer.valueOf(intent.getStringExtra("pass"));
        } catch (NumberFormatException e) {
            pass = 0;
        }
        typeReport = intent.getIntExtra("typeReport", 0);
        typeTiku = intent.getIntExtra("", 0);
        paperType = intent.getStringExtra("paperType");

        paperName = intent.getStringExtra("paperName");
        paperTypeName = intent.getStringExtra("paperTypeName");
        isWrong = intent.getIntExtra("isWrong", 0);
        isReport = intent.getIntExtra("isReport", 0);
        reportSubjectId = intent.getIntExtra("", 0);

        // 动态组卷
        typeId = intent
                .getIntExtra("TypeId", 0);
        typeRelationId = intent
                .getIntExtra("TypeRelationId", 0);
        typeSubjectId = intent.getStringExtra("typeSubjectId");
        recordCount = intent.getIntExtra("RecordCount", 0);

        examId = getIntent().getIntExtra("ExamId", 0);
        subjectId = getIntent().getIntExtra("SubjectId", 0);
        paperTypeId = getIntent().getIntExtra("PaperTypeId", 0);
        paper = (ZYTiKuKaoShi) intent
                .getSerializableExtra("");
        isErrorRecord = intent.getBooleanExtra("isErrorRecord", false);
        parsingType = intent.getIntExtra("parsingType", 1);
        isSave = getIntent().getStringExtra("IsSave");
        examRecordId = getIntent().getStringExtra("ExamRecordId");
        lastQuestionIndex = getIntent().getStringExtra("LastQuestionIndex");

        paperNameText.setText(paperTypeName);

        // 判断是否是动态组卷
        isDynamic = typeId > 0 ? typeRelationId > 0 ? true : false : false;
        // Index priority, from lowest to highest: the saved last index (skipped when isWrong is
        // 2), then the one-based "currentIndex" extra, then LastQuestionIndex, which is taken as
        // is and becomes 0 when not numeric.
        if (isWrong != 2) {
            currentIndex = AppSettings.getLastIndex(paperId);
        }

        if (!TextUtils.isEmpty(lastQuestionIndex)) {
            try {
                currentIndex = Integer.valueOf(lastQuestionIndex);
            } catch (NumberFormatException e) {
                currentIndex = 0;
            }
        } else {
            int jump = intent.getIntExtra("currentIndex", -1);
            if (jump >= 1) {
                // The extra is one-based; for example, a value of 3 opens page index 2.
                currentIndex = jump - 1;
            }
        }
        try {
            examTime = intent.getIntExtra("time", 0);
            remainTime = examTime;
        } catch (Exception e) {

        }
        // Mode papers may carry the time as a float, read when the int read gave nothing.
        if (typeTiku == 1) {
            if (remainTime <= 0) {
                remainTime = intent.getFloatExtra("time",
                        0.0f);
            }
        }
        // A time saved by an earlier exit overrides the intent time, except in error-record and
        // mode sessions.
        if (AppSettings.getSavedTime(paperId).intValue() > 0 && !isErrorRecord && typeTiku != 1) {
            remainTime = Float.valueOf(AppSettings.getSavedTime
                    (paperId).intValue());
        }

        //计时
        if (isWrong == 0 && !isErrorRecord) {
            // The timer runs only for normal attempts: a countdown from remainTime when positive,
            // otherwise a count-up.
            if (remainTime > 0) {
                kaoshiTImeText.setVisibility(View.VISIBLE);
                try {
                    kaoshiTImeText.startCountDown(remainTime,
                            0, 1);
                } catch (Exception e) {

                }
                kaoshiTImeText.setOnFinishListener(new TimeView.TimeListener() {
                    @Override
                    public void onRemain(int remain) {
                        new MessageDialog(ZYTiKuKaoShiAvtivity.this.context).builder()
                                .setTitle("")
                                .setMsg("距离考试结束还剩15分钟，请检查是否有漏答的试题，加油哦~")
                                .setRightButton("", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                })
                                .show(true);
                    }

                    @Override
                    public void onFinish() {
                        new MessageDialog(ZYTiKuKaoShiAvtivity.this.context).builder()
                                .setTitle("")
                                .setMsg("考试已结束，相信自己你是最棒的，快交卷查看成绩吧~")
                                .setRightButton("", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ZYTiKuKaoShiAvtivity.this.onTimeUp();
                                    }
                                })
                                .setCancelable(false)
                                .show(true);
                    }
                });
            } else {
                kaoshiTImeText.setVisibility(View.VISIBLE);
                kaoshiTImeText.startCountUp(0);
                // Marks the start of the count-up, so untimed sessions can report elapsed
                // wall-clock time.
                startTime = System.currentTimeMillis();
            }
        }
        answerTracker = new AudioPlayer(this);
        if (isErrorRecord) {
            adapter = new ZYKaoShiViewPageAdapter(context, null, paperId, answerTracker,
                    examId, isSave,
                    typeTiku, typeReport, true, parsingType);
            mImgCollect.setVisibility(View.VISIBLE);
            // Error-record sessions always open with analysis shown, overriding the false that
            // onCreate stored.
            AppSettings.setShowAnalysis(true);
            showAnalysis = true;
            ThemeHelper.showUncollected(this, mImgCollect);
            mImgCollect.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The presenter is created once on first use, then reused for later taps.
                    if (collectPresenter == null) {
                        collectPresenter = new ShouCanPresenter(ZYTiKuKaoShiAvtivity.this);
                    }
                    int id = CourseDao.getRecord(context, currentSubjectId()).shoucangId;
                    if (id > 0) {
                        collectPresenter.removeFavorite(id);
                    } else {
                        if (answerMode == 3) { // 错题
                            collectPresenter.addFavorite(currentSubjectId(), paperId, answerMode);
                        } else {
                            collectPresenter.addFavorite(currentSubjectId(), paperId, 1);
                        }
                    }
                }
            });
        } else {
            adapter = new ZYKaoShiViewPageAdapter(context, null, paperId, answerTracker,
                    examId, isSave,
                    typeTiku, typeReport, false, parsingType);
        }

        // The handler is given to the adapter before the pager uses it, so pages can post messages
        // from their first binding.
        adapter.setHandler(handler);
        adapter.setLocked(false);
        // Keeps one page on each side alive.
        kaoshiViewPage.setOffscreenPageLimit(1);
        kaoshiViewPage.setAdapter(adapter);
        kaoshiViewPage.addOnPageChangeListener(pageChangeListener);

        ThemeHelper.applyBackground(this, kaoshiViewPage);

        applyTheme(ThemeHelper.isDay(context));
        boolean isOffLine = intent
                .getBooleanExtra("isLocal", false);
        adapter.setLocalMode(isOffLine);
        // Offline mode reads paper.txt on a worker thread. Otherwise a paper passed in the intent
        // is shown at once, or a presenter loads one and calls back through onExamQuestionsLoaded
        // or onExamLoaded.
        if (isOffLine) {
            showLoading();
            getPaperData();
        } else {
            if (paper != null) {
                onPaperLoaded(paper);
            } else {
                if (isDynamic) {
                    new ExamQuestionPresenter(this).loadExamQuestions(typeId, typeRelationId, recordCount, typeSubjectId);
                } else {
                    ExamPaperPresenter paperPresenter = new ExamPaperPresenter(paperId, this);
                    if (isErrorRecord) {
                        // The error-record load with answerMode 3 uses loadGongKaoRecord; every
                        // other non-dynamic case uses loadPaperSubject.
                        if (answerMode == 3) { // 错题
                            paperPresenter.loadGongKaoRecord(rId, paperId, isSave, examRecordId, answerMode);
                        } else {
                            paperPresenter.loadPaperSubject(rId, paperId, isSave, examRecordId, answerMode);
                        }
                    } else {
                        paperPresenter.loadPaperSubject(rId, paperId, isSave, examRecordId, answerMode);
                    }
                }
            }
        }

        imgMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuPopup(true);
            }
        });

        imgDatika.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                ZYTiKuKaoShiAvtivity.this.openAnswerCard();
            }
        });

        // Tapping the timer pauses it and shows the lock dialog, except in mode sessions.
        kaoshiTImeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (typeTiku != 1) {
                    kaoshiTImeText.pause();
                    showLockDialog();
                }
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExit();
            }
        });

        // Mode sessions on normal attempts record this paper as the current mode paper.
        if (typeTiku == 1) {
            if (isWrong == 0) {
                AppSettings.saveModePaper(paperId, examId, paperName);
            }
        }

    }

    private void showLockDialog() {
        new LockDialogUtils(context).showLockDialog(new LockDialogUtils.OnUnlockListener() {
            @Override
            public void onUnlock() {
                // On unlock, a timed paper resumes its countdown from the seconds already spent,
                // and an untimed one restarts counting up from them.
                if (ZYTiKuKaoShiAvtivity.this.remainTime > 0) {
                    try {
                        ZYTiKuKaoShiAvtivity.this.kaoshiTImeText.resumeCountDown(
                                ZYTiKuKaoShiAvtivity.this.kaoshiTImeText.getSpendTimes());
                    } catch (Exception e) {

                    }
                } else {
                    ZYTiKuKaoShiAvtivity.this.kaoshiTImeText.startCountUp(
                            ZYTiKuKaoShiAvtivity.this.kaoshiTImeText.getSpendTimes());
                }
            }
        });
    }

    /**
     * Builds the local record for one top-level question and inserts it, or updates it when a
     * record with this id already exists. It runs on the executor thread.
     */
    public void saveQuestion(ZYTiKuKaoShi.ZYTiKuKaoShiBean color, int inde, int serialC) {
        // 准备用户记录对象
        ChoosetikuEntity choosetikuEntity = new ChoosetikuEntity();
        choosetikuEntity.serverId = color.getSbjId();
        // AppSettings' subject id must be numeric, or parseInt throws and the record is not saved.
        choosetikuEntity.subjectId = Integer.parseInt(AppSettings.getSubjectId());
        choosetikuEntity.paperId = paperId;
        choosetikuEntity.subjectType = color.getSbjType();
        choosetikuEntity.shoucangId = color.getShouCangId();
        // Stores the remaining seconds at load time, truncated to int.
        choosetikuEntity.practiceTime = (int) remainTime;
        choosetikuEntity.currentIndex = inde;
        choosetikuEntity.currentTimu = serialC;
        choosetikuEntity.subjectName = color.getSbjTypeName();
        choosetikuEntity.subjectTypeName = color.getSbjTypeName();
        // Objective types 1 to 4 store server answers as sorted option indexes, or "-1" when there
        // is nothing to restore. Subjective types store the raw text, or an empty string.
        if (color.getSbjType() <= 4) {
            if (TextUtils.equals(isSave, "1") && !TextUtils.isEmpty(color.getUserAnswer())) {
                choosetikuEntity.userAnswer = toOptionIndexes(color.getUserAnswer());
                choosetikuEntity.extraData0 = joinImageUrls(color.getUserAnswerImageList());
            } else {
                choosetikuEntity.userAnswer = "-1";
            }
        } else {
            if (TextUtils.equals(isSave, "1") && !TextUtils.isEmpty(color.getUserAnswer())) {
                choosetikuEntity.userAnswer = color.getUserAnswer();
            } else {
                choosetikuEntity.userAnswer = "";
            }
        }

        choosetikuEntity.timuAnswer = color.getAnswer();
        choosetikuEntity.score = color.getScore();
        // 是否为小题
        choosetikuEntity.isXiaoti = 0;
        choosetikuEntity.user = AppSettings.getUser();
        // 如果表中已经有值了，执行更新操作
        if (CourseDao.exists(context, color.getSbjId())) {
            choosetikuEntity.updateRecord(context);
        } else {
            choosetikuEntity.insert(context);
        }
    }

    private String toOptionIndexes(String userAnswer) {
        // split("") yields single characters. The isEmpty check skips any empty piece.
        List<String> strings = Arrays.asList(userAnswer
                .split(""));
        List<Integer> intList = new ArrayList<Integer>();
        for (String str : strings) {
            if (!TextUtils.isEmpty(str)) {
                try {
                    // A character whose mapped value is not a number is dropped. When nothing is
                    // left, "-1" marks the question as unanswered.
                    intList.add(Integer.valueOf(AppConstants.letterToIndex(str)));
                } catch (NumberFormatException e) {

                }
            }

        }
        if (intList.size() > 0) {
            //对结果进行排序
            Collections.sort(intList, new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    return o1.compareTo(o2);
                }
            });
            return joinIds(intList, ",");
        } else {
            return "-1";
        }
    }

    private String joinImageUrls(List<ZYTiKuKaoShi.UserAnswerImageBeen> userAnswerImageList) {
        // Skips empty URLs. Only non-last items get a trailing comma, so a list of ["a", "b"]
        // gives "a,b".
        if (userAnswerImageList != null && userAnswerImageList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < userAnswerImageList.size(); i++) {
                if (i < (userAnswerImageList.size() - 1)) {
                    if (!TextUtils.isEmpty(userAnswerImageList.get(i).getImageUrl())) {
                        sb.append(userAnswerImageList.get(i).getImageUrl());
                        sb.append(",");
                    }
                } else {
                    if (!TextUtils.isEmpty(userAnswerImageList.get(i).getImageUrl())) {
                        sb.append(userAnswerImageList.get(i).getImageUrl());
                    }
                }
            }
            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * 小题
     *
     * @param color      题目
     * @param inde       位置
     * @param rightInder 题号
     * @param pid        父id
     */
    public void saveSubQuestion(final ZYTiKuKaoShi.ZYTiKuKaoShiBean color, final int inde, final int rightInder, final int pid) {
        ChoosetikuEntity choosetikuEntity = new ChoosetikuEntity();
        // Same record as saveQuestion, but parentId links it to its composite and isXiaoti is 1.
        // That link is what onActivityResult follows to find the parent's page.
        choosetikuEntity.parentId = pid;
        choosetikuEntity.serverId = color.getSbjId();
        choosetikuEntity.subjectId = Integer.parseInt(AppSettings.getSubjectId());
        choosetikuEntity.paperId = paperId;
        choosetikuEntity.subjectType = color.getSbjType();
        choosetikuEntity.practiceTime = (int) remainTime;
        choosetikuEntity.currentIndex = inde;
        choosetikuEntity.currentTimu = rightInder;
        // Unlike saveQuestion, the name comes from AppSettings and no favorite id is copied.
        choosetikuEntity.subjectName = AppSettings.getSubjectName();
        if (color.getSbjType() <= 4) {
            if (TextUtils.equals(isSave, "1") && !TextUtils.isEmpty(color.getUserAnswer())) {
                choosetikuEntity.userAnswer = toOptionIndexes(color.getUserAnswer());
                choosetikuEntity.extraData0 = joinImageUrls(color.getUserAnswerImageList());
            } else {
                choosetikuEntity.userAnswer = "-1";
            }
        } else {
            if (TextUtils.equals(isSave, "1") && !TextUtils.isEmpty(color.getUserAnswer())) {
                choosetikuEntity.userAnswer = color.getUserAnswer();
            } else {
                choosetikuEntity.userAnswer = "";
            }
        }

        choosetikuEntity.timuAnswer = color.getAnswer();
        choosetikuEntity.score = color.getScore();
        // 是否为小题
        choosetikuEntity
                .isXiaoti = 1;
        choosetikuEntity.user = AppSettings.getUser();
        if (CourseDao.exists(context, color.getSbjId())) {
            choosetikuEntity.updateRecord(context);
        } else {
            choosetikuEntity.insert(context);
        }
    }

    /**
     * 打开答题卡
     */
    private void openAnswerCard() {
        Intent intent = new Intent(this, ZYTiKuKaoShiDaTiKaAvtivity.class);
        // The answer card reads this event, so everything it needs about the paper, its mode and
        // its timing is set before posting.
        TiKuKaoShiEvent tikuKaoShiEvent = new TiKuKaoShiEvent();
        tikuKaoShiEvent.setTypeTiku(typeTiku);
        tikuKaoShiEvent.setParsingType(parsingType);
        tikuKaoShiEvent.setZuoTiMoShi(answerMode);
        tikuKaoShiEvent.setShowSubmit(isWrong);
        tikuKaoShiEvent.setTiKuKaoShi(paper);
        tikuKaoShiEvent.setWrong(isWrong == 1 ? true : false);
        tikuKaoShiEvent.setPaperName(paperName);
        tikuKaoShiEvent.setPaperId(paperId);
        tikuKaoShiEvent.setPaperTypeName(paperTypeName);
        if (isWrong == 0) {
            Date date;
            // Untimed papers report wall-clock time since startTime; timed ones report the view's
            // spent seconds times 1000.
            if (examTime == 0 && remainTime == 0) {
                date = new Date(System.currentTimeMillis() - startTime);
            } else {
                date = new Date(kaoshiTImeText.getSpendTime() * 1000);
            }
            tikuKaoShiEvent.setAllNum(totalCount);
            tikuKaoShiEvent.setTime(timeFormat.format(date));

            tikuKaoShiEvent.setExamId(examId);
            tikuKaoShiEvent.setSubjectId(subjectId);
            tikuKaoShiEvent.setPaperTypeId(paperTypeId);
            tikuKaoShiEvent.setLocation(EMPTY);
            // Dynamic papers are marked as not committable and carry their type ids instead of
            // rId, paper type, score and pass.
            tikuKaoShiEvent.setNotCanCommit(isDynamic);
            if (isDynamic) {
                tikuKaoShiEvent.setTypeId(typeId);
                tikuKaoShiEvent.setTypeRelationId(typeRelationId);
                tikuKaoShiEvent.setTypeSubjectId(typeSubjectId);
                tikuKaoShiEvent.setRecordCount(recordCount);
            } else {

                tikuKaoShiEvent.setrId(rId);
                tikuKaoShiEvent.setPaperType(paperType);
                try {
                    if (TextUtils.isEmpty(score)) {
                        score = "0";
                    }
                    tikuKaoShiEvent.setScore(Double
                            .valueOf(score));
                } catch (NumberFormatException e) {
                    tikuKaoShiEvent.setScore(0.0d);

                }
                tikuKaoShiEvent.setPass(pass);
                tikuKaoShiEvent.setErrorRecord(isErrorRecord);
            }
        } else {
            tikuKaoShiEvent.setKaoShi(true);
        }
        // Posted as sticky, so the answer card receives it when it registers after starting.
        EventBus.getDefault().postSticky(tikuKaoShiEvent);
        // Request code 1; the card answers with result code 2 and a question id, handled in
        // onActivityResult.
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.login_activity_open, 0);
    }

    @Override
    public void showError(String message) {
        // The loading dialog is hidden even when there is no message to show.
        hideLoading();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showLoading() {

        loadingDialog.show();

    }

    @Override
    public void onAuthExpired(String msg) {
        // All four session and token failures below route here with the same argument 2.
        AppSettings.handleTip(context, msg, 2);
    }

    @Override
    public void onTokenInvalid(String msg) {
        onAuthExpired(msg);
    }

    @Override
    public void handleLoginExpired(String msg) {
        onAuthExpired(msg);
    }

    @Override
    public void showErrorDialog(String msg) {
        onAuthExpired(msg);
    }

    @Override
    public void showMessage(String msg) {
        showError(msg);
    }

    /***
     * 删除题目请求成功后结果返回
     *
     * @param state
     */
    @Override
    public void showExamPaperState(ZYTExamPaperState state) {
        if (state != null) {
            Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG).show();
            List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> data;
            // Removes the deleted question from the paper's list, then rebuilds the wrong-question
            // view when isWrong is 1.
            int isCurrentId = deleteSbjId;
            List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> questions = paper.getQuestions();

            for (int i = 0; i < questions.size(); i++) {
                if (isCurrentId == questions.get(i).getSbjId()) {
                    paper.getQuestions().remove(i);
                }
            }
            if (isWrong == 1) { // 有错题
                data = new ArrayList<>();
                ArrayList<Integer> integers = CourseDao.getWrongIds(context, paperId);
                for (int i = 0; i < paper.getQuestions().size(); i++) {
                    ZYTiKuKaoShi.ZYTiKuKaoShiBean taskB = paper.getQuestions().get(i);
                    if (taskB.getSbjSubContentList().size() == 0) {
                        if (integers.contains(taskB.getSbjId())) {
                            data.add(taskB);
                        }
                    } else {
                        List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> ta = new ArrayList<>();
                        for (int n = 0; n < taskB.getSbjSubContentList().size(); n++) {
                            ZYTiKuKaoShi.ZYTiKuKaoShiBean tb = taskB.getSbjSubContentList().get(n);
                            if (integers.contains(tb.getSbjId())) {
                                ta.add(tb);
                            }
                        }
                        if (ta.size() > 0) {
                            taskB.setSbjSubContentList(ta);
                            data.add(taskB);
                        }
                    }
                }
            } else {
                data = paper.getQuestions();
            }

            adapter.notifyDataSetChanged();

            hideLoading();
            // 当前有多少道题.
            totalCount = data.size();
            // serial is reset before every question is saved again, so the numbering restarts at 1
            // for the shorter paper.
            serial = 0;
            for (int i = 0; i < data.size(); i++) {
                if (isFinishing()) {
                    return;
                }
                final ZYTiKuKaoShi.ZYTiKuKaoShiBean item = data.get(i);
                final int finalIndex = i;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        serial++;
                        saveQuestion(item, finalIndex + 1, serial);
                    }
                });
                if (item.getSbjSubContentList().size() > 0) {
                    totalCount = totalCount - 1;
                    totalCount = totalCount + item.getSbjSubContentList().size();
                    final List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> sbjSubContentList = item.getSbjSubContentList();
                    for (int k = 0; k < sbjSubContentList.size(); k++) {
                        if (isFinishing()) {
                            return;
                        }
                        final int finalK = k;
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                ZYTiKuKaoShi.ZYTiKuKaoShiBean tb = sbjSubContentList.get(finalK);
                                if (finalK != 0) {
                                    serial++;
                                }
                                saveSubQuestion(tb, finalK + 1, serial, item.getSbjId());
                            }
                        });
                    }
                }
            }

            // With no questions left the activity closes.
            if (totalCount == 0) {
                finish();
                return;
            }
            String q = "/" + String.valueOf(totalCount);
            kaoshiNumText.setText(q);
            delete_tv.setVisibility(View.GONE);
            // The delete button and deleteSbjId move to whichever question now sits at
            // currentIndex.
            if (TextUtils.equals("1", paper.getQuestions().get(currentIndex).getIsActive())) {
                delete_tv.setVisibility(View.VISIBLE);
            }
            deleteSbjId = paper.getQuestions().get(currentIndex).getSbjId();
        }
    }

    @Override
    public void showDeleteResult(ZYCommonBean result) {
        // Only the exact string "true" counts as success; the page is then dropped locally by
        // refreshAfterRemove.
        if (result.getResult().equals("true")) {
            ToastUtils.show(context, EMPTY);
            refreshAfterRemove();
        } else {
            ToastUtils.show(context, result.geterrMsg());
        }
    }

    /**
     * 更新当前题目的题型栏
     */
    private void updateQuestionHeader(int pos) {
        // Does nothing for an index outside the paper, such as -1 or a position past the end.
        if (paper != null && paper.getQuestions() != null && paper.getQuestions().size() > pos && pos >= 0) {
            ZYTiKuKaoShi.ZYTiKuKaoShiBean content = paper.getQuestions().get(pos);
            paperNameText.setText(content.getSbjTypeName());
            // Composite questions hide the bottom bar. Types 1 and 3 show it without the slide
            // tip. Other types show the tip outside error-record mode and hide the whole bar
            // inside it.
            if (content.getSbjSubContentList().size() > 0) {
                kaoshiLayout.setVisibility(View.GONE);
            } else {
                if (content.getSbjType() == 1
                        || content.getSbjType() == 3) {
                    kaoshiLayout.setVisibility(View.VISIBLE);
                    tvSlideTips.setVisibility(View.GONE);
                } else {
                    if (!isErrorRecord) {
                        kaoshiLayout.setVisibility(View.VISIBLE);
                        tvSlideTips.setVisibility(View.VISIBLE);
                    } else {
                        kaoshiLayout.setVisibility(View.GONE);
                        tvSlideTips.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Views are rebuilt after a configuration change. The sub-question index is read before
        // the data-set refresh, so the same sub-page can be restored afterwards.
        adapter.clearViews();
        final int index = adapter.getSubIndex();
        adapter.notifyDataSetChanged();
        adapter.setCurrentIndex(currentIndex, false);
        adapter.setSubPage(currentIndex, index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZYApplication.getInstance().addActivity(this);
        ZYApplication.getInstance().addStackActivityAlt(this);
        context = this;
        statusBar = new StatusBarUtils(this);
        statusBar.setColor(R.color.text_gray_3);
        // Registers for EventBus before content is set; onDestroy unregisters.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_kaoshi_layout);
        // Analysis starts hidden. initData later turns it on for error-record sessions.
        AppSettings.setShowAnalysis(false);
        PushAgent.getInstance(this).onAppStart();
        // Views must be bound before initData, because initData reads and wires them.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void onBackPressed() {
        // An open context menu is closed first, so the back action only leaves the page when no
        // menu is showing.
        if (contextMenu != null && contextMenu.isAdded()) {
            contextMenu.dismiss();
        } else {
            onExit();
        }
    }

    /**
     * 退出答题页面
     */
    private void onExit() {
        // Mode sessions on normal attempts ask first, and leaving there opens the mode report
        // through finishExam. Other mode sessions just close.
        if (typeTiku == 1) {
            if (isWrong == 0) {
                MessageDialog messageDialog;
                if (ThemeHelper.isDay(context)) {
                    messageDialog = new MessageDialog(context).builder().setDimAmount(1.0f);
                } else {
                    messageDialog = new MessageDialog(context).builder().setDimAmount(0.6f);
                }
                messageDialog.setTitle("确定退出吗？")
                        .setMsg("中途退出，将视为考试结束，答题成绩以提交数据为准，确定要退出吗？")
                        .setLeftButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finishExam();

                            }
                        })
                        .setRightButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show(true);
            } else {
                finish();
            }
        } else {
            // Error-record exits always delete the local paper records. They leave at once when
            // the paper is empty or every question is answered, and otherwise only after
            // confirmation.
            if (isErrorRecord) { // 错题记录
                if (paper == null || paper.getQuestions() == null || paper.getQuestions().size()
                        <= 0) {
                    if (paperId > 0) {
                        CourseDao.deletePaper(context, paperId);
                    }
                    finish();
                    return;
                }
                // Questions are grouped by QuestionUtil, and the groups are checked together for
                // completeness.
                Map<String, ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean>> stringArrayListMap = QuestionUtil.groupQuestions(paper);
                List<ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean>> newList = new ArrayList<>();

                for (Map.Entry<String, ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean>> entry : stringArrayListMap.entrySet()) {
                    if (entry == null) {
                        CourseDao.deletePaper(context, paperId);
                        finish();
                        return;
                    }
                    newList.add(entry.getValue());
                }
                if (QuestionUtil.isAllAnswered(context, newList)) {
                    CourseDao.deletePaper(context, paperId);
                    finish();
                } else {
                    MessageDialog messageDialog;
                    if (ThemeHelper.isDay(context)) {
                        messageDialog = new MessageDialog(context).builder().setDimAmount(1.0f);
                    } else {
                        messageDialog = new MessageDialog(context).builder().setDimAmount(0.6f);
                    }

                    messageDialog
                            .setTitle(EMPTY)
                            .setMsg("还没做完，确定退出吗？")
                            .setLeftButton(EMPTY, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setTip(EMPTY)
                            .setRightButton(EMPTY, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CourseDao.deletePaper(context, paperId);
                                    finish();
                                }
                            })
                            .show(true);
                }
            } else {
                // Normal attempts with a real paper id get a two-way choice; other cases just
                // close.
                if (isWrong == 0 && paperId > 0) {
                    MessageDialog messageDialog;
                    if (ThemeHelper.isDay(context)) {
                        messageDialog = new MessageDialog(context).builder().setDimAmount(1.0f);
                    } else {
                        messageDialog = new MessageDialog(context).builder().setDimAmount(0.6f);
                    }
                    if (answerMode == 3) {
                        messageDialog.setMsg("确定要结束答题么？")
                                .setLeftButton("", new View.OnClickListener() {
                                    // Discards local progress: the records, the saved index, the
                                    // saved time and the paper time.
                                    @Override
                                    public void onClick(View v) {
                                        CourseDao.deletePaper(context, paperId);
                                        AppSettings.setLastIndex(paperId, 0);
                                        AppSettings.setSavedTime(paperId, 0);
                                        CourseDao.setPaperTime(context, paperId, EMPTY);
                                        finish();
                                    }
                                })
                                .setRightButton("", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // With answerMode 3 the keep option ends through the
                                        // report flow instead of uploading.
                                        finishExam();
                                    }
                                })
                                .show(true);
                    } else {
                        messageDialog.setMsg("确定要结束答题么？")
                                .setLeftButton("", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CourseDao.deletePaper(context, paperId);
                                        AppSettings.setLastIndex(paperId, 0);
                                        AppSettings.setSavedTime(paperId, 0);
                                        CourseDao.setPaperTime(context, paperId, EMPTY);
                                        finish();
                                    }
                                })
                                .setRightButton("", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Offline, progress is kept only on the device. For
                                        // example, 2100 seconds left are stored with the current
                                        // index, so the next attempt resumes there.
                                        if (!NetworkUtils.isNetworkConnected(context)) {
                                            //无网络时先在本地保存做题记录
                                            AppSettings.setLastIndex(paperId, currentIndex);
                                            AppSettings.setSavedTime(paperId, (int) timeLeft());

                                            Long tsLong = System.currentTimeMillis();
                                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                            String ts = simpleDateFormat.format(new Date(tsLong));
                                            CourseDao.setPaperTime(context, paperId, ts);
                                            finish();
                                            return;
                                        }
                                        // Online, the answers are uploaded. onAnswerUploaded then
                                        // saves the index and time and closes the activity.
                                        submitProgress();
                                    }
                                })
                                .show(true);
                    }
                } else {
                    // paperId 0 on a normal attempt still calls deletePaper before closing.
                    if (paperId == 0 && isWrong == 0) {
                        CourseDao.deletePaper(context, paperId);
                    }
                    finish();
                }
            }
        }
    }

    /**
     * 弹出菜单
     *
     * @param isTitle
     */
    private void showMenuPopup(boolean isTitle) {

        View view = LayoutInflater.from(this).inflate(R.layout.dati_menu_pop, null);

        // isTitle false makes the popup untouchable; that is how showMenuGuide and
        // showRemoveErrorGuide show it under a guide overlay.
        menuPopup = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setTouchable(isTitle)
                .create();
        // From API 19 the popup is offset left of the menu icon by its own width plus 10 pixels
        // and 70 pixels down, with end gravity.
        if (Build.VERSION.SDK_INT >= 19) {
            menuPopup.showAsDropDown(imgMenu, -menuPopup.getWidth() - 10, 70, Gravity.END);
        } else {
            menuPopup.showAsDropDown(imgMenu);
        }

        final LinearLayout llPOP = view.findViewById(R.id.ll_pop);

        final Switch tbAnalysisDay = view.findViewById(R.id.tb_analysis_day);
        final Switch tbAnalysisNight = view.findViewById(R.id.tb_analysis_night);
        final TiKuSwitch tikuSwitch = view.findViewById(R.id.tiku_switch);

        final LinearLayout ll_textsize = view.findViewById(R.id.ll_textsize);
        final TextView tv_size1 = view.findViewById(R.id.tv_size1);
        final TextView tv_size2 = view.findViewById(R.id.tv_size2);
        final TextView tv_size3 = view.findViewById(R.id.tv_size3);
        final ImageView ivRemoveError = view.findViewById(R.id.ivRemoveError);
        final TextView tvRemoveError = view.findViewById(R.id.tvRemoveError);

        // collectImage is bound only outside error-record mode, where the collect row stays in the
        // menu.
        if (!isErrorRecord) {
            collectImage = view.findViewById(R.id.img_collect);
        } else {
            view.findViewById(R.id.ll_collect).setVisibility(View.GONE);
        }

        collectText = view.findViewById(R.id.tv_collect);
        final ImageView img_share = view.findViewById(R.id.img_share);
        final TextView tv_share = view.findViewById(R.id.tv_share);
        final TextView tv_jiexi = view.findViewById(R.id.tv_jiexi);

        //夜间模式开关
        tikuSwitch.setState(ThemeHelper.isDay(context) ? false : true);
        // The analysis row is hidden in wrong-question mode, in mode sessions and in error-record
        // sessions.
        if (isWrong != 0 || typeTiku == 1) {
            view.findViewById(R.id.ll_jiexi).setVisibility(View.GONE);
        }
        if (isErrorRecord) {
            view.findViewById(R.id.ll_jiexi).setVisibility(View.GONE);
            view.findViewById(R.id.llRemoveError).setVisibility(View.VISIBLE);
            view.findViewById(R.id.llRemoveError).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (paper != null && NetworkUtils.isNotEmpty(paper.getQuestions())) {
                        if (paper.getQuestions().size() > pagePosition) {
                            // Removing one sub-question removes the whole composite, so composites
                            // ask for confirmation first; plain questions are removed at once.
                            if (paper.getQuestions().get(pagePosition).getSbjSubContentList().size() > 0) {
                                MessageDialog messageDialog;
                                if (ThemeHelper.isDay(context)) {
                                    messageDialog = new MessageDialog(context).builder().setDimAmount(1.0f);
                                } else {
                                    messageDialog = new MessageDialog(context).builder().setDimAmount(0.6f);
                                }
                                messageDialog
                                        .setTitle(EMPTY)
                                        .setMsg("" + paper.getQuestions().get(pagePosition).getSbjTypeName() + "题型下的其中一个小题，移除后则整道大题下的所有试题均被删除，建议您全部掌握后，再移除该道大题")
                                        .setLeftButton(EMPTY, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (paper.getQuestions().size() >= pagePosition) {
                                                    ZYTiKuKaoShi.ZYTiKuKaoShiBean taskB = paper.getQuestions().get(pagePosition);
                                                    if (removePresenter == null) {
                                                        removePresenter = new ErrorPaperPresenter(ZYTiKuKaoShiAvtivity.this);
                                                    }
                                                    // answerMode 3 removes by question id alone; other
                                                    // modes also send rId.
                                                    if (answerMode == 3) {
                                                        removePresenter.deleteErrorSubject(taskB.getSbjId());
                                                    } else {
                                                        removePresenter.deleteErrorRecord("" + rId, "" + taskB.getSbjId());
                                                    }
                                                }
                                            }
                                        })
                                        .setTip(EMPTY)
                                        .setRightButton(EMPTY, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        })
                                        .show(true);
                            } else {
                                if (paper.getQuestions().size() >= pagePosition) {
                                    ZYTiKuKaoShi.ZYTiKuKaoShiBean taskB = paper.getQuestions().get(pagePosition);
                                    if (removePresenter == null) {
                                        removePresenter = new ErrorPaperPresenter(ZYTiKuKaoShiAvtivity.this);
                                    }
                                    if (answerMode == 3) {
                                        removePresenter.deleteErrorSubject(taskB.getSbjId());
                                    } else {
                                        removePresenter.deleteErrorRecord("" + rId, "" + taskB.getSbjId());
                                    }
                                }
                            }
                        }
                    } else {
                        showEmpty();
                    }
                    // The popup closes after the removal request, whether or not one was sent.
                    if (menuPopup != null) {
                        menuPopup.dissmiss();
                    }
                }
            });
        }


        // The day and night switches are separate views; only the one matching the current theme
        // is visible.
        if (ThemeHelper.isDay(context)) {
            tbAnalysisDay.setVisibility(View.VISIBLE);
            tbAnalysisNight.setVisibility(View.GONE);
        } else {
            tbAnalysisDay.setVisibility(View.GONE);
            tbAnalysisNight.setVisibility(View.VISIBLE);
        }

        applyMenuTheme(llPOP, tikuSwitch, ll_textsize, img_share, tv_share, tv_jiexi, tbAnalysisDay, tbAnalysisNight, tv_size1, tv_size2, tv_size3, tvRemoveError);
        ThemeHelper.applyRemoveErrorIcon(context, ivRemoveError);
        tikuSwitch.setOnSwitchChangeListener(new TiKuSwitch.OnSwitchChangeListener() {
            @Override
            public void onSwitch(boolean check) {
                ZYTiKuKaoShiAvtivity activity = ZYTiKuKaoShiAvtivity.this;
                // Checked means night, which is theme mode 2. The menu, the page chrome, the
                // status bar, the pages and the background are all restyled in that order.
                if (check) {
                    ThemeHelper.setThemeMode(activity.context, 2);
                    ThemeHelper.applyRemoveErrorIcon(activity.context, ivRemoveError);
                    activity.applyMenuTheme(llPOP, tikuSwitch, ll_textsize, img_share, tv_share, tv_jiexi, tbAnalysisDay, tbAnalysisNight, tv_size1, tv_size2, tv_size3, tvRemoveError);
                    activity.applyTheme(false);
                } else {
                    ThemeHelper.setThemeMode(activity.context, 1);
                    ThemeHelper.applyRemoveErrorIcon(activity.context, ivRemoveError);
                    activity.applyMenuTheme(llPOP, tikuSwitch, ll_textsize, img_share, tv_share, tv_jiexi, tbAnalysisDay, tbAnalysisNight, tv_size1, tv_size2, tv_size3, tvRemoveError);
                    activity.applyTheme(true);
                }
                ThemeSwitcher.refreshStatusBar(activity);
                activity.refreshPages();
                ThemeHelper.applyBackground(activity, activity.kaoshiViewPage);
            }
        });

        // Text sizes 1 to 3 are stored in ThemeHelper; the chosen label is highlighted and the
        // pages are redrawn.
        tv_size1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeHelper.setTextSize(context, 1);
                highlightTextSize(tv_size1, tv_size2, tv_size3);
                refreshPages();
            }
        });
        tv_size2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeHelper.setTextSize(context, 2);
                highlightTextSize(tv_size2, tv_size1, tv_size3);
                refreshPages();
            }
        });
        tv_size3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeHelper.setTextSize(context, 3);
                highlightTextSize(tv_size3, tv_size1, tv_size2);
                refreshPages();
            }
        });

        //设置是否显示答案
        if (AppSettings.isShowAnalysis()) {
            // Both switches start from the stored setting, so either one shows the right state
            // after a theme change.
            tbAnalysisDay.setChecked(true);
            tbAnalysisNight.setChecked(true);
        } else {
            tbAnalysisDay.setChecked(false);
            tbAnalysisNight.setChecked(false);
        }

        // The collect row shows only outside mode sessions and error-record mode. In mode sessions
        // the share row is hidden too.
        if (typeTiku != 1 && !isErrorRecord) {
            try {
                if (paper != null && paper.getQuestions().size() > 0
                        && CourseDao.getRecord(context, currentSubjectId()).shoucangId > 0) {
                    if (ThemeHelper.isDay(context)) {
                        collectImage.setBackground(getResources().getDrawable(R.mipmap.icon_collected));
                    } else {
                        collectImage.setBackground(getResources().getDrawable(R.mipmap.icon_collected_n));
                    }
                    collectText.setText(EMPTY);
                } else {
                    if (ThemeHelper.isDay(context)) {
                        collectImage.setBackground(getResources().getDrawable(R.mipmap.icon_collect));
                    } else {
                        collectImage.setBackground(getResources().getDrawable(R.mipmap.icon_collect_n));
                    }
                    collectText.setText(EMPTY);
                }
            } catch (Exception e) {

            }
        } else {
            view.findViewById(R.id.ll_collect).setVisibility(View.GONE);
            if (!isErrorRecord) {
                view.findViewById(R.id.ll_share).setVisibility(View.GONE);
            }
        }
        tbAnalysisDay.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each switch sets the other to the same value. CompoundButton only calls its
                // listener on a real change, so the pair settles after one round.
                showAnalysis = b;
                AppSettings.setShowAnalysis(b);
                tbAnalysisNight.setChecked(b);
                refreshPages();
            }
        });

        tbAnalysisNight.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                showAnalysis = b;
                AppSettings.setShowAnalysis(b);
                tbAnalysisDay.setChecked(b);
                refreshPages();
            }
        });

        //收藏
        view.findViewById(R.id.ll_collect).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same add-or-remove toggle as the top-bar icon, based on the stored favorite id.
                if (collectPresenter == null) {
                    collectPresenter = new ShouCanPresenter(ZYTiKuKaoShiAvtivity.this);
                }
                int id = CourseDao.getRecord(context, currentSubjectId()).shoucangId;
                if (id > 0) {
                    collectPresenter.removeFavorite(id);
                } else {
                    if (answerMode == 3) { // 错题
                        collectPresenter.addFavorite(currentSubjectId(), paperId, answerMode);
                    } else {
                        collectPresenter.addFavorite(currentSubjectId(), paperId, 1);
                    }
                }
            }
        });

        view.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                share();
            }
        });
    }

    /**
     * 答题界面字号选项的高亮
     *
     * @param mTextView 选中的字号
     * @param view2
     * @param view3
     */
    private void highlightTextSize(TextView mTextView, TextView view2, TextView view3) {

        // The selected size gets the title color, and the other two the normal color, for the
        // current theme.
        if (ThemeHelper.isDay(context)) {
            mTextView.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_day));
            view2.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            view3.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
        } else {

            mTextView.setTextColor(context.getResources().getColor(R.color.color_font_grey));
            view2.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_night));
            view3.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_night));
        }
    }

    /**
     * 答题页面弹出菜单的日夜间样式
     */
    private void applyMenuTheme(LinearLayout llPOP, TiKuSwitch tikuSwitch, LinearLayout
            view, ImageView view1, TextView
                            title2, TextView tv_jiexi, Switch tbAnalysisDay, Switch
                            tbAnalysisNight, TextView tv_size1, TextView tv_size2, TextView tv_size3,
                    TextView tvRemoveError) {
        // Colors every popup element for the theme, then highlights the stored text size 1, 2 or
        // 3.
        if (ThemeHelper.isDay(context)) {
            tikuSwitch.setDay(true);
            tbAnalysisDay.setVisibility(View.VISIBLE);
            tbAnalysisNight.setVisibility(View.GONE);
            llPOP.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_10_stroke_white));
            try {
                // The collect icon is skipped in mode sessions, and any failure, such as
                // collectImage being unbound in error-record mode, is ignored.
                if (typeTiku != 1) {
                    if (CourseDao.getRecord(context, currentSubjectId()).shoucangId > 0) {
                        collectImage.setBackground(context.getResources().getDrawable(R.mipmap.icon_collected));
                    } else {
                        collectImage.setBackground(context.getResources().getDrawable(R.mipmap.icon_collect));
                    }
                }
            } catch (Exception e) {

            }

            collectText.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            view1.setBackground(context.getResources().getDrawable(R.mipmap.icon_share));
            title2.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            tvRemoveError.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            view.setBackgroundColor(Color.parseColor(EMPTY));
            tv_jiexi.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            tv_size1.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            tv_size2.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            tv_size3.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            if (1 == ThemeHelper.getTextSize(context)) {
                tv_size1.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_day));
            } else if (2 == ThemeHelper.getTextSize(context)) {
                tv_size2.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_day));
            } else if (3 == ThemeHelper.getTextSize(context)) {
                tv_size3.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_day));
            }
        } else {
            tikuSwitch.setDay(false);
            tbAnalysisDay.setVisibility(View.GONE);
            tbAnalysisNight.setVisibility(View.VISIBLE);
            llPOP.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_10_bg_1f1f1f));
            try {
                if (typeTiku != 1) {
                    if (CourseDao.getRecord(context, currentSubjectId()).shoucangId > 0) {
                        collectImage.setBackground(context.getResources().getDrawable(R.mipmap.icon_collected));
                    } else {
                        collectImage.setBackground(context.getResources().getDrawable(R.mipmap.icon_collect));
                    }
                }
            } catch (Exception e) {

            }

            collectText.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_night));
            view1.setBackground(context.getResources().getDrawable(R.mipmap.icon_share_n));
            title2.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_night));
            tvRemoveError.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_night));
            view.setBackgroundColor(Color.parseColor(EMPTY));
            tv_jiexi.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_night));
            tv_size1.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_night));
            tv_size2.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_night));
            tv_size3.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_night));
            if (1 == ThemeHelper.getTextSize(context)) {
                tv_size1.setTextColor(context.getResources().getColor(R.color.color_font_grey));
            } else if (2 == ThemeHelper.getTextSize(context)) {
                tv_size2.setTextColor(context.getResources().getColor(R.color.color_font_grey));
            } else if (3 == ThemeHelper.getTextSize(context)) {
                tv_size3.setTextColor(context.getResources().getColor(R.color.color_font_grey));
            }
        }
    }

    /**
     * 提示向老师提问的弹框
     */
    private void showAskTeacherDialog() {

        // Dismissing the previous dialog first keeps at most one prompt on screen as ticks keep
        // arriving.
        MessageDialog lastDialog = askDialog;
        if (lastDialog != null) {
            lastDialog.dismiss();
        }
        askDialog = new MessageDialog(context).builder();
        askDialog.setTitle("对试题还有疑问？\n点击按钮，快向老师提问吧")
                .setLeftButton(EMPTY, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        askDialog.dismiss();

                    }
                })
                .setRightButton(EMPTY, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        askDialog.dismiss();
                    }
                })
                .setCancelable(true)
                .show(true);

    }

    private void showFirstEnterDialog() {
        //第一次进入题库的引导页
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        View dialogView = getLayoutInflater().inflate(R.layout.first_enter_tiku_layout, null);
        ImageView tiku_first_but = dialogView.findViewById(R.id.tiku_first_but);
        dialog.setContentView(dialogView);
        // Not cancellable, so only its button closes it and clears the first-enter flag.
        dialog.setCancelable(false);
        dialog.show();

        tiku_first_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AppSettings.setFirstEnter(false);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from request 1 is the answer card choosing a question. Its record's
        // one-based index gives the page; for a sub-question, the parent record gives the page and
        // its own index the sub-page.
        if (resultCode == 2) {
            if (requestCode == 1) {
                int currentId = data.getIntExtra("", -1);
                ChoosetikuEntity offOtherTask = CourseDao.getRecord(context, currentId);
                if (offOtherTask.isXiaoti == 0) {//大题
                    currentIndex = Integer.valueOf(offOtherTask.currentIndex) - 1;
                    kaoshiViewPage.setCurrentItem(currentIndex);
                } else {//小题
                    int currentXiaoti = Integer.valueOf(offOtherTask.currentIndex) - 1;
                    currentIndex = Integer.valueOf(CourseDao.getRecord(context, offOtherTask.parentId).currentIndex) - 1;
                    kaoshiViewPage.setCurrentItem(currentIndex);
                    adapter.setSubPage(currentIndex, currentXiaoti);
                }
            }
        } else if (resultCode == RESULT_OK) {

            // Result OK carries an image from the album (request 4) or the camera (request 3). The
            // path is handed to the current page's image grid.
            String imagePath = null;

            if (requestCode == 4 && data != null) { // 打开相册
                Uri uri = data.getData();
                if (uri != null) {
                    ContentResolver contentResolver = context.getContentResolver();
                    String[] medias = {MediaStore.Images.Media.DATA};
                    Cursor cursor = contentResolver.query(uri, medias, null, null, null);
                    // On API 19 and above, a URI path with a colon has the part after it passed as
                    // a selection argument when querying external images for the file path.
                    if (Build.VERSION.SDK_INT > 18 && requestCode == 4) {
                        imagePath = uri.getPath();
                        if (!TextUtils.isEmpty(imagePath) && imagePath.contains(":")) {
                            String imageId = imagePath.split(":")[1];
                            cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, medias, EMPTY, new String[]{imageId}, null);
                        }
                    }
                    // The file path is read from the DATA column of the first row. The cursor is
                    // closed only when a row was found.
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            imagePath = cursor.getString(cursor.getColumnIndex(medias[0]));
                            cursor.close();
                        }
                    }
                }
            } else if (requestCode == 3 && !TextUtils.isEmpty(photoName)) { //照相
                // Camera results come from the file named photoName in the image directory,
                // processed by BitmapUtils.
                imagePath = BitmapUtils.processImage(NetworkUtils.getImageDir() + File.separator + photoName);
            }
            if (!TextUtils.isEmpty(imagePath)) {
                adapter.updateImageGrid(currentIndex, imagePath, photoForSub, subPageAdapter);
            }
        } else {
            // Any other result code is passed to the share SDK for its callbacks.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showPhotoDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.ti_ku_dialog_photo)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(NiceViewHolder viewHolder, final BaseNiceDialog dialog) {
                        ThemeHelper.applyDialogBackground(ZYTiKuKaoShiAvtivity.this.context, viewHolder.getView(R.id.llPhotoBG));
                        viewHolder.getView(R.id.tvTakePhoto).setOnClickListener(new View.OnClickListener() {
                            @SuppressLint("CheckResult")
                            @Override
                            public void onClick(View v) {
                                //拍摄
                                rxPermissions = new RxPermissions(ZYTiKuKaoShiAvtivity.this);
                                // Taking a photo needs the camera and storage permissions; the
                                // dialog closes only when both are granted.
                                rxPermissions.request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {

                                    @Override
                                    public void accept(Boolean granted) throws Exception {
                                        if (granted) {
                                            ZYTiKuKaoShiAvtivity.this.takePhoto();
                                            dialog.dismissAllowingStateLoss();
                                        } else {
                                            ToastUtils.show(ZYTiKuKaoShiAvtivity.this.context, "请开启对应权限");
                                        }
                                    }
                                });


                            }
                        });
                        viewHolder.setOnClickListener(R.id.tvSelectPhoto, new View.OnClickListener() {
                            @SuppressLint("CheckResult")
                            @Override
                            public void onClick(View v) {
                                //相册
                                rxPermissions = new RxPermissions(ZYTiKuKaoShiAvtivity.this);
                                // Picking from the album needs only the storage permission, and
                                // starts a GET_CONTENT pick for images with request 4.
                                rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {

                                    @Override
                                    public void accept(Boolean granted) throws Exception {

                                        if (granted) {
                                            Intent album = new Intent(Intent.ACTION_GET_CONTENT);
                                            album.setType("image/*");
                                            ZYTiKuKaoShiAvtivity.this.startActivityForResult(album, 4);
                                            dialog.dismiss();
                                        } else {
                                            ToastUtils.show(ZYTiKuKaoShiAvtivity.this.context, "请开启对应权限");
                                        }
                                    }
                                });
                                // The dialog is closed right after the permission request starts,
                                // whatever the answer.
                                dialog.dismiss();
                            }
                        });

                        viewHolder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setMargin(10)
                .setGravity(Gravity.BOTTOM)
                .setStyle(1)
                .show(getSupportFragmentManager());

    }

    private void takePhoto() {

        // 拍摄
        Intent tuxiang = new Intent("android.media.action.IMAGE_CAPTURE");
        tuxiang.putExtra("return-data", false);
        // The current time in milliseconds names the output file, and onActivityResult reads the
        // same name back.
        photoName = System.currentTimeMillis() + EMPTY;
        File out = new File(NetworkUtils.getImageDir(), photoName);
        if (Build.VERSION.SDK_INT >= 24) {
            tuxiang.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, "com.gartalor.lite.fileProvider", out));
        } else {
            tuxiang.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        }
        tuxiang.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        tuxiang.putExtra("noFaceDetection", true);

        // Request code 3 is handled as a camera result in onActivityResult.
        startActivityForResult(tuxiang, 3);
    }

    /**
     * 考试时间结束
     */
    private void onTimeUp() {
        kaoshiTImeText.setText("");
        // When time is up, the full exam duration is reported; for example, examTime 3600 gives a
        // Date of 3,600,000 ms, which formats in GMT as one hour.
        Date date = new Date(examTime * 1000);
        if (typeTiku == 1) {
            openModeTimeUpReport(date);
        } else {
            openTimeUpReport(date);
        }
    }

    private void openReport(Date date) {
        // Sends the paper and its timing as a sticky event to the report screen, then closes this
        // activity.
        Intent intent = new Intent(this, ZYTiKuKaoShiReportAvtivity.class);
        TiKuKaoShiEvent event = new TiKuKaoShiEvent();
        event.setTiKuKaoShi(paper);
        event.setAllNum(totalCount);
        event.setTime(timeFormat.format(date));
        event.setExamId(examId);
        event.setSubjectId(subjectId);
        event.setPaperTypeId(paperTypeId);
        event.setLocation("");
        event.setZuoTiMoShi(answerMode);
        event.setPaperTypeName(paperTypeName);
        event.setPaperName(paperName);
        // Dynamic papers send their type ids; other papers send paper id, rId, type, score, pass
        // and the error-record flag.
        if (isDynamic) {
            event.setTypeId(typeId);
            event.setTypeRelationId(typeRelationId);
            event.setTypeSubjectId(typeSubjectId);
            event.setRecordCount(recordCount);
        } else {
            event.setPaperId(paperId);
            event.setrId(rId);
            event.setPaperType(paperType);
            try {
                if (TextUtils.isEmpty(score)) {
                    score = "0";
                }
                event.setScore(Double.valueOf(score));
            } catch (NumberFormatException e) {
                event.setScore(0.0);
            }
            event.setPass(pass);
            event.setErrorRecord(isErrorRecord);
        }
        EventBus.getDefault().postSticky(event);
        startActivity(intent);
        finish();
    }

    private void openTimeUpReport(Date date) {
        // Time-up report for non-mode sessions. It carries no paper object and no dynamic ids.
        Intent intent = new Intent(this, ZYTiKuKaoShiReportAvtivity.class);
        TiKuKaoShiEvent event = new TiKuKaoShiEvent();
        event.setPaperId(paperId);
        event.setrId(rId);
        event.setPaperType(paperType);
        event.setPaperName(paperName);
        event.setAllNum(totalCount);
        event.setTime(timeFormat.format(date));
        event.setLocation("");
        try {
            if (TextUtils.isEmpty(score)) {
                score = "0";
            }
            event.setScore(Double.valueOf(score));
        } catch (NumberFormatException e) {
            event.setScore(0.0);
        }
        event.setPass(pass);
        event.setExamId(examId);
        EventBus.getDefault().postSticky(event);
        startActivity(intent);
        finish();
    }

    private void openModeReport(Date date) {
        Intent intent = new Intent(this, ZyModeReportActivity.class);
        // Mode settings are reset before the mode report opens; this report gets intent extras
        // instead of a sticky event.
        AppSettings.resetMode();
        intent.putExtra("allNum", totalCount);
        intent.putExtra("time", timeFormat.format(date));
        intent.putExtra("ExamId", examId);
        intent.putExtra("SubjectId", subjectId);
        intent.putExtra("PaperTypeId", paperTypeId);
        intent.putExtra("location", "");
        intent.putExtra("", answerMode);
        if (isDynamic) {
            intent.putExtra("TypeId", typeId);
            intent.putExtra("TypeRelationId", typeRelationId);
            intent.putExtra("typeSubjectId", typeSubjectId);
            intent.putExtra("RecordCount", recordCount);
            intent.putExtra("paperName", paperName);
            intent.putExtra("paperTypeName", paperTypeName);
        } else {
            intent.putExtra("paperId", paperId);
            intent.putExtra("", rId);
            intent.putExtra("paperType", paperType);
            intent.putExtra("paperName", paperName);
            intent.putExtra("paperTypeName", paperTypeName);
            try {
                if (TextUtils.isEmpty(score)) {
                    score = "0";
                }
                // The score extra is a double when it parses and an int 0 when it does not.
                intent.putExtra("score", Double.valueOf(score));
            } catch (NumberFormatException e) {
                intent.putExtra("score", 0);
            }
            intent.putExtra("pass", pass);
            intent.putExtra("isErrorRecord", isErrorRecord);
        }
        startActivity(intent);
        finish();
    }

    private void openModeTimeUpReport(Date date) {
        // Time-up counterpart for mode sessions, with the same score fallback.
        Intent intent = new Intent(this, ZyModeReportActivity.class);
        intent.putExtra("paperId", paperId);
        intent.putExtra("", rId);
        intent.putExtra("paperType", paperType);
        intent.putExtra("paperName", paperName);
        intent.putExtra("allNum", totalCount);
        intent.putExtra("time", timeFormat.format(date));
        intent.putExtra("location", "");
        try {
            if (TextUtils.isEmpty(score)) {
                score = "0";
            }
            intent.putExtra("score", Double.valueOf(score));
        } catch (NumberFormatException e) {
            intent.putExtra("score", 0);
        }
        intent.putExtra("pass", pass);
        intent.putExtra("ExamId", examId);
        startActivity(intent);
        finish();
    }

    /**
     * Seconds left on a timed paper: remainTime is what the clock started from, less what it has
     * counted since. An untimed paper (remainTime 0) keeps 0.
     */
    private float timeLeft() {
        // For example, a countdown from 3000 seconds with 600 spent returns 2400.
        return remainTime > 0 ? remainTime - kaoshiTImeText.getSpendTimes() : remainTime;
    }

    /**
     * 结束答题并打开报告页
     */
    private void finishExam() {
        Date date;
        // Untimed sessions report wall-clock time since startTime.
        if (examTime == 0 && remainTime == 0.0F) {
            date = new Date(System.currentTimeMillis() - startTime);
        } else {
            // Elapsed = examTime - timeLeft. For example, examTime 3600 with a saved 2400 and 300
            // spent this session leaves 2100, so 1500 seconds are reported, earlier sessions
            // included.
            date = new Date((long) ((examTime - timeLeft()) * 1000.0F));
        }
        if (typeTiku == 1) {
            openModeReport(date);
        } else {
            openReport(date);
        }
    }

    /**
     * 跳到下一题，最后一题时弹出结束提示
     */
    private void nextQuestion() {
        if (paper != null && paper.getQuestions() != null && paper.getQuestions().size() > 0) {
            if (paper != null && paper.getQuestions() != null) {
                // Advances one page while a later page exists; mode sessions on normal attempts
                // persist the new index.
                if (paper.getQuestions().size() - 1 > currentIndex) {
                    currentIndex = currentIndex + 1;
                    kaoshiViewPage.setCurrentItem(currentIndex);
                    if (typeTiku == 1 && isWrong == 0) {
                        AppSettings.setModeIndex(currentIndex);
                    }
                    return;
                }
            }
            // On the last page the finish dialog is shown instead of advancing.
            showFinishDialog("");
        } else {
            // When no paper is loaded, totalCount bounds the move instead of the question list.
            if (currentIndex < totalCount - 1) {
                currentIndex = currentIndex + 1;
                kaoshiViewPage.setCurrentItem(currentIndex);
                if (typeTiku == 1 && isWrong == 0) {
                    AppSettings.setModeIndex(currentIndex);
                }
            } else {
                showFinishDialog("");
            }
        }
    }

    private Bitmap decodeSampled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 提交做题记录
     */
    private void submitProgress() {
        // Flushes pending choice, text and subjective answers into the records before the answers
        // are read back as JSON.
        if (adapter.getMultiAnswerMap().size() > 0) {
            saveChoiceAnswer(adapter.getMultiAnswerMap());
        } else if (adapter.getTextMap().size() > 0) {
            saveTextAnswer(adapter.getTextMap());
        }
        saveSubjectiveAnswer();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss");
        long time = System.currentTimeMillis();
        String reportTime = sdf.format(new Date(time));
        // The upload body is built from the local records of this paper, not from the paper
        // object.
        JSONArray jsonArray = CourseDao.getAnswerJson(context, paperId);

        // When paperTypeId is 0, subjectId is sent in its place.
        if (!(paperTypeId == 0)) {
            new ExamPaperPresenter(AppSettings.getUserKey(), reportTime, paperId, jsonArray, examId, paperTypeId,
                    subjectId, this).uploadAnswer("",
                    "1", "" + currentIndex, "" + rId, answerMode);
        } else {
            new ExamPaperPresenter(AppSettings.getUserKey(), reportTime, paperId, jsonArray, examId, subjectId, subjectId,
                    this).uploadAnswer("", "1",
                    "" + currentIndex, "" + rId, answerMode);
        }
    }

    /**
     * 设置变化后刷新题目页面
     */
    private void refreshPages() {
        // Redraws the pages after a setting changes. Composites also re-bind their sub-question
        // pager at subIndex, so the same sub-question stays in view.
        adapter.setCurrentIndex(pagePosition, false);
        if (paper != null && paper.getQuestions().get(pagePosition).getSbjSubContentList() != null
                && paper.getQuestions().get(pagePosition).getSbjSubContentList().size() > 0) {
            adapter.notifyDataSetChanged();
            adapter.reloadSubAdapter(subIndex);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void refreshAfterRemove() {
        if (paper != null && paper.getQuestions() != null && paper.getQuestions().size() > 0) {
            // Drops the question on the current page from the local list.
            paper.getQuestions().remove(pagePosition);
            adapter.notifyDataSetChanged();
            if (paper != null && NetworkUtils.isNotEmpty(paper.getQuestions())) {
                totalCount = paper.getQuestions().size();
                // serial restarts, so all remaining questions are saved again with numbers counted
                // from 1.
                serial = 0;
                for (int i = 0; i < paper.getQuestions().size(); i++) {
                    if (isFinishing()) {
                        return;
                    }
                    final ZYTiKuKaoShi.ZYTiKuKaoShiBean item = paper.getQuestions().get(i);
                    final int finalIndex = i;
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            serial++;
                            saveQuestion(item, finalIndex + 1, serial);
                        }
                    });
                    if (item.getSbjSubContentList().size() > 0) {
                        totalCount = totalCount - 1;
                        totalCount = totalCount + item.getSbjSubContentList().size();

                        final List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> sbjSubContentList = item.getSbjSubContentList();

                        for (int k = 0; k < sbjSubContentList.size(); k++) {
                            if (isFinishing()) {
                                return;
                            }
                            final int finalK = k;
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    ZYTiKuKaoShi.ZYTiKuKaoShiBean tb = sbjSubContentList.get(finalK);
                                    if (finalK != 0) {
                                        serial++;
                                    }
                                    saveSubQuestion(tb, finalK + 1, serial, item.getSbjId());
                                }
                            });
                        }
                    }
                }
                String q = "/" + String.valueOf(totalCount);
                if (examId == AppConstants.SPECIAL_EXAM_ID) {
                    kaoshiNumText.setText(q + "");
                    if (paper != null && NetworkUtils.isNotEmpty(paper.getQuestions())) {
                        // For the special exam id, past the first page and before the last, the
                        // current number is the sum of sub-question counts on earlier pages plus
                        // one. For example, earlier pages with 0 and 3 sub-questions show 4.
                        if (paper.getQuestions().size() > pagePosition + 1 && pagePosition != 0) {
                            int count = 0;
                            for (int i1 = 0; i1 < pagePosition; i1++) {
                                count = count + paper.getQuestions().get(i1).getSbjSubContentList().size();
                            }
                            kaoshiCountText.setText((count + 1) + "");
                        }
                    }
                } else {
                    kaoshiNumText.setText(q);
                }
            } else {
                // With no questions left, the empty view replaces the pager.
                showEmpty();
            }
        }
    }

    private void showEmpty() {
        // Hides the pager, the top-bar icons and the bottom bar, and shows zero counts. Night
        // theme also swaps the empty-state image.
        ThemeHelper.applyBackground(context, rlEmpty);
        rlEmpty.setVisibility(View.VISIBLE);
        kaoshiViewPage.setVisibility(View.GONE);
        imgDatika.setVisibility(View.GONE);
        mImgCollect.setVisibility(View.GONE);
        imgMenu.setVisibility(View.GONE);

        kaoshiLayout.setVisibility(View.GONE);
        kaoshiNumText.setText("/0");
        kaoshiCountText.setText("0");
        if (!ThemeHelper.isDay(context)) {
            Drawable img = getResources().getDrawable(R.drawable.common_empty_ic_new_night);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            tvEmpty.setCompoundDrawables(null, img, null, null);
        }
    }


    /**
     * 保存主观题的作答
     */
    private void saveSubjectiveAnswer() {
        // Runs only when the adapter reports a submitted subjective answer. The answer is read
        // back from the record after the adapter saves it, then written through saveTextAnswer,
        // and the analysis is hidden again.
        if (adapter.isSubmitted()) {
            adapter.saveSubAnswers(subjectiveId);
            Map<Integer, String> map = new HashMap<>();
            map.put(subjectiveId, CourseDao.getUserAnswer(context, subjectiveId));
            saveTextAnswer(map);
            adapter.setShowAnalysis(false);
        }
    }

    /**
     * 压缩本地图片并上传
     *
     * @param decodeStream 图片路径
     */
    private void uploadImages(List<String> decodeStream) {
        //只上传本地存储中的图片
        final List<String> paths = new ArrayList<>();
        // Only local files under /storage/emulated/ are uploaded; URLs that are already remote are
        // left out.
        for (int i = 0; i < decodeStream.size(); i++) {
            if (decodeStream.get(i).contains("/storage/emulated/")) {
                paths.add(decodeStream.get(i));
            }
        }


        // Decoding, compressing and Base64-encoding run on a new thread; the upload starts on the
        // main thread, and its result comes back through showUploadResult.
        rx.Observable.create(new rx.Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                List<String> stringList = new ArrayList<>();
                for (String path : paths) {
                    Bitmap bitmap = BitmapUtils.compress(BitmapFactory.decodeFile(path));
                    stringList.add(BitmapUtils.toBase64(bitmap));
                    // Each bitmap is recycled right after it is encoded, so at most one decoded
                    // image is held at a time.
                    bitmap.recycle();
                }
                subscriber.onNext(stringList);
                subscriber.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {

                    }


                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<String> list) {
                        ZYTiKuKaoShiAvtivity activity = ZYTiKuKaoShiAvtivity.this;
                        // The upload presenter is created once, on the first upload, then reused.
                        if (activity.imageUploadPresenter == null) {
                            activity.imageUploadPresenter = new ImageUploadPresenter(activity);
                        }
                        activity.imageUploadPresenter.uploadImages(list);

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upLoadErrorTitle(UploadErrorEvent uploadErrorEvent) {
        if (reportPresenter == null) {
            reportPresenter = new ErrorReportPresenter(this);
        }

        reportPresenter.reportError(paperId, uploadErrorEvent.sbjD);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and handled by onExit directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Wrong-question sessions get the answer-card menu; others get the exam menu.
        if (isWrong > 0) {
            inflater.inflate(R.menu.menu_datika, menu);
        } else {
            inflater.inflate(R.menu.menu_kaoshi, menu);
        }
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Re-arms the answer-card auto-open, for example after returning from the card.
        canAutoAdvance = true;
    }


    @Override
    protected void onPause() {

        super.onPause();
        // Saves pending answers while the activity leaves the foreground, so they are in the
        // records even if the process is later killed.
        if (adapter.getMultiAnswerMap().size() > 0) {
            saveChoiceAnswer(adapter.getMultiAnswerMap());
            adapter.clearAnswers();
        } else if (adapter.getTextMap().size() > 0) {
            saveTextAnswer(adapter.getTextMap());
            adapter.clearAnswers();
        }
        saveSubjectiveAnswer();

        MobclickAgent.onPause(this);
        if (answerTracker != null) {
            answerTracker.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Removed from the app's activity lists before super.onDestroy. Then the player, the
        // executor and the audio are released and EventBus is unregistered.
        ZYApplication.getInstance().removeActivity(this);
        ZYApplication.getInstance().removeStackActivity(this);
        super.onDestroy();
        if (adapter != null) {
            adapter.releasePlayer();
        }
        ExecutorUtils.shutdown(executor);

        if (answerTracker != null) {
            answerTracker.release();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    protected void onStop() {

        super.onStop();

    }

    private void showNumGuide() {
        // First step of the guide chain, shown once for this label; removing it starts the time
        // guide.
        com.app.hubert.guide.NewbieGuide.with(this)
                .setLabel("tiku_guide_num")
                .setShowCounts(1)
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(llNum, com.app.hubert.guide.model.HighLight.Shape.CIRCLE, 30)
                        .setLayoutRes(R.layout.tiku_guide_num)
                )
                .setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                    @Override
                    public void onRemoved(Controller controller) {
                        ZYTiKuKaoShiAvtivity.this.showTimeGuide();
                    }

                    @Override
                    public void onShowed(Controller controller) {

                    }
                })
                .show();
    }

    private void showTimeGuide() {
        // Second step; removing it starts the answer-card guide.
        com.app.hubert.guide.NewbieGuide.with(this)
                .setLabel("tiku_guide_time")
                .setShowCounts(1)
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(kaoshiTImeText, com.app.hubert.guide.model.HighLight.Shape.CIRCLE, 10)
                        .setLayoutRes(R.layout.tiku_guide_time)
                )
                .setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                    @Override
                    public void onRemoved(Controller controller) {
                        ZYTiKuKaoShiAvtivity.this.showAnswerCardGuide();
                    }

                    @Override
                    public void onShowed(Controller controller) {

                    }
                })
                .show();
    }

    private void showAnswerCardGuide() {
        // Third step; outside error-record mode, removing it starts the menu guide.
        com.app.hubert.guide.NewbieGuide.with(this)
                .setLabel("tiku_guide_datika")
                .setShowCounts(1)
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(imgDatika, com.app.hubert.guide.model.HighLight.Shape.CIRCLE, 50)
                        .setLayoutRes(R.layout.tiku_guide_datika)
                )
                .setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                    @Override
                    public void onRemoved(Controller controller) {
                        if (!ZYTiKuKaoShiAvtivity.this.isErrorRecord) {
                            ZYTiKuKaoShiAvtivity.this.showMenuGuide();
                        }
                    }

                    @Override
                    public void onShowed(Controller controller) {

                    }
                })
                .show();
    }

    private void showMenuGuide() {
        // Opens the menu popup untouchable under the overlay. Removing the guide shows the radio
        // guide when the first question is type 1 or 3.
        showMenuPopup(false);

        guideBuilder = com.app.hubert.guide.NewbieGuide.with(this);
        guideBuilder
                .setLabel("tiku_guide_menu")
                .setShowCounts(1)
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(imgMenu, com.app.hubert.guide.model.HighLight.Shape.CIRCLE, 30)
                        .setLayoutRes(R.layout.tiku_guide_menu)
                )
                .setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                    @Override
                    public void onRemoved(Controller controller) {
                        ZYTiKuKaoShi currentPaper = ZYTiKuKaoShiAvtivity.this.paper;
                        if (currentPaper != null && NetworkUtils.isNotEmpty(currentPaper.getQuestions())) {
                            ZYTiKuKaoShi.ZYTiKuKaoShiBean bean = currentPaper.getQuestions().get(0);
                            if (bean.getSbjType() == 1 || bean.getSbjType() == 3) {
                                ZYTiKuKaoShiAvtivity.this.showRadioGuide();
                            }
                        }

                    }

                    @Override
                    public void onShowed(Controller controller) {

                    }
                })
                .show();
    }

    private void showRemoveErrorGuide() {
        showMenuPopup(false);

        guideBuilder = com.app.hubert.guide.NewbieGuide.with(this);
        // Unlike the other guides, this one uses alwaysShow; saveChoiceAnswer clears the setting
        // that triggers it, so it runs once.
        guideBuilder
                .setLabel("tiku_guide_menu_Error")
                .alwaysShow(true)
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(imgMenu, com.app.hubert.guide.model.HighLight.Shape.CIRCLE, 30)
                        .setLayoutRes(R.layout.tiku_guide_menu_remove_error)
                )
                .setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {

                    }
                })
                .show();
    }

    private void showRadioGuide() {
        // Highlights an empty rectangle, so the guide layout carries the hint with no view cut
        // out.
        com.app.hubert.guide.NewbieGuide.with(this)
                .setLabel("tiku_guide_radio")
                .setShowCounts(1)
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(new RectF(0.0F, 0.0F, 0.0F, 0.0F), com.app.hubert.guide.model.HighLight.Shape.CIRCLE, 30)
                        .setLayoutRes(R.layout.tiku_guide_radio)
                )
                .setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {

                    }
                })
                .show();
    }

    private void showMultipleChoiceGuide() {
        // Same empty highlight as the radio guide, with the multiple-choice layout; shown once for
        // its label.
        com.app.hubert.guide.NewbieGuide.with(this)
                .setLabel("tiku_guide_multiple_choice")
                .setShowCounts(1)
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(new RectF(0.0F, 0.0F, 0.0F, 0.0F), com.app.hubert.guide.model.HighLight.Shape.CIRCLE, 30)
                        .setLayoutRes(R.layout.tiku_guide_multiple_choice)
                )
                .setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {

                    }
                })
                .show();
    }
}
