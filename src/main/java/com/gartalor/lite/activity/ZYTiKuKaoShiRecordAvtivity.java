/*
 * Shows a finished exam paper or a set of collected questions as read-only pages in a ViewPager,
 * and mirrors each question and sub-question into a local record store. That store is then used to
 * look up display numbers, favorite ids and jump targets by question id. The paper arrives through
 * the launch intent and again through the onExamLoaded callback, which queues the record saves on
 * a single-thread executor. For report launches, onExamLoaded also queues a final jump task behind
 * those saves, so the jump's lookup reads rows that already exist. Page selection, the
 * answer-sheet result, the adapter's handler messages and the delete and favorite callbacks all
 * read and write the shared currentPosition, paper and totalCount. onDestroy clears the stored
 * rows for the paper and releases both players.
 */
package com.gartalor.lite.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zhouwei.library.CustomPopWindow;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ZYKaoShiViewPageAdapter;
import com.gartalor.lite.api.AppConstants;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.theme.ThemeHelper;
import com.gartalor.lite.theme.ThemeSwitcher;
import com.gartalor.lite.been.ZYCommonBean;
import com.gartalor.lite.been.ZYShouCan;
import com.gartalor.lite.been.ZYTExamPaperState;
import com.gartalor.lite.been.ZYTiKuKaoShi;
import com.gartalor.lite.been.event.TiKuKaoShiEvent;
import com.gartalor.lite.been.event.UploadErrorEvent;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.contract.CollectContract;
import com.gartalor.lite.contract.ExamErrorContract;
import com.gartalor.lite.contract.ShouCanContract;
import com.gartalor.lite.contract.ImageUploadContract;
import com.gartalor.lite.listener.SafeClickListener;
import com.gartalor.lite.presenter.ErrorPaperPresenter;
import com.gartalor.lite.presenter.ErrorReportPresenter;
import com.gartalor.lite.presenter.ExamPaperPresenter;
import com.gartalor.lite.presenter.ShouCanPresenter;
import com.gartalor.lite.provider.ChoosetikuEntity;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.utils.QuestionUtils;
import com.gartalor.lite.utils.TimeView;
import com.gartalor.lite.utils.ShareHelper;
import com.gartalor.lite.utils.AudioPlayer;
import com.gartalor.lite.utils.ListUtils;
import com.gartalor.lite.utils.Logger;
import com.gartalor.lite.utils.StatusBarUtils;
import com.gartalor.lite.utils.widget.TiKuSwitch;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements four view contracts so that each presenter it creates (paper loading, question
 * deletion, favorites and error reports) can call back into this activity, and every callback
 * updates the same shared fields.
 */
public class ZYTiKuKaoShiRecordAvtivity extends AppCompatActivity implements CollectContract.ExamPaperView, ImageUploadContract.ErrorPaperView, ShouCanContract.ShouCanView, ExamErrorContract.View {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.img_datika)
    ImageView imgDatika;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.layout_kaoshi_topbar2)
    Toolbar toolbar;
    @BindView(R.id.title2)
    LinearLayout title2;
    @BindView(R.id.kaoshi_num)
    TextView kaoshiNumText;
    @BindView(R.id.kaoshi_count)
    TextView kaoshiCountText;
    @BindView(R.id.kaoshi_time)
    TimeView kaoshiTImeText;
    @BindView(R.id.kaoshi_viewpage)
    ViewPager kaoshiViewPage;
    @BindView(R.id.tvSlideTips)
    TextView tvSlideTips;
    /**
     * Holds the question pages; it gets its list through setSubjects and the timerHandler through
     * setHandler, so pages can post messages back to this activity.
     */
    private ZYKaoShiViewPageAdapter pageAdapter;
    @BindView(R.id.layout_kaoshi_count)
    RelativeLayout kaoshiLayout;
    @BindView(R.id.kaoshi_paper_name)
    TextView paperNameText;
    @BindView(R.id.delete_tv)
    TextView delete_tv;
    /**
     * Index into paper.getQuestions() of the page on screen, so a group question counts as one
     * position. It is used by getCurrentQuestionId, deletion, favorites and the handler.
     */
    private int currentPosition;
    /**
     * Read from the intent and passed unchanged to the presenter load calls in initView.
     */
    private int startPosition;
    private int score;
    private int passScore;
    /**
     * Key for the stored records, favorites, deletion and error reports; onDestroy clears the
     * stored rows by this id.
     */
    private int paperId;
    /**
     * Set from the intent in initView and replaced in onExamLoaded only when allRecordMode is
     * true.
     */
    private ZYTiKuKaoShi paper;
    private int examId;
    private String paperTypeName;
    private String paperName;
    private int doneCount;
    private int kaoshiTime;
    private int errorCount;
    private int currentSbjId;
    private boolean shouCangMode;
    /**
     * When true, onExamLoaded installs the loaded result as paper and hands it to the adapter;
     * otherwise the intent's paper stays in use.
     */
    private boolean allRecordMode;
    /**
     * Stored record id to open after loading; the jump only runs when reportFlag is 1 and this id
     * is above 0.
     */
    private int targetRecordId;
    /**
     * A value of 0 lets initView hand the intent's paper to the adapter at once; a value of 1
     * defers that to onExamLoaded, which also performs the jump.
     */
    private int reportFlag;
    private SimpleDateFormat dateFormat;
    private Context context;
    private boolean loaded = false;
    private CustomPopWindow menuPopup;
    private StatusBarUtils statusBar;
    private LoadingDialog2 loadingDialog;
    private ExamPaperPresenter examPaperPresenter;
    private AudioPlayer answerSheet;
    private TextView collectMenuText;
    MessageDialog questionDialog;
    ShouCanPresenter collectHelper;
    /**
     * Flattened question count: each top-level question counts once, except a group question,
     * which counts as its number of sub-questions. For example, three questions where the second
     * has four sub-questions give 3 - 1 + 4 = 6.
     */
    private int totalCount;
    private String eSubjectId;
    /**
     * Question id sent with a delete request; showExamPaperState removes the matching question
     * from paper once the server confirms.
     */
    private int currentDeleteSbjId;
    private String sourceId;
    private ErrorPaperPresenter deleteHelper;
    /**
     * A value of 1 loads only wrong answers and, after a delete, re-saves only questions whose ids
     * are in the stored wrong list.
     */
    private int wrongMode;
    private int parsingType;
    ErrorReportPresenter errorUploader;
    private final String emptyKey = "";
    /**
     * Matches the message code that the timerHandler treats as a one-second tick.
     */
    public final int timerTickMessage = 1000;
    /**
     * Raised by one on each tick message; when it reaches 300 the question dialog appears and the
     * counter returns to 0.
     */
    public int elapsedSeconds = 0;//刷题未操作时间计数
    /**
     * A single worker thread, so queued save tasks run one at a time in the order they were
     * submitted. The report jump in onExamLoaded depends on this ordering, and currentIndex is
     * advanced inside these tasks.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);


    /**
     * Sets the collect icon from the stored favorite id of the current question, then swaps icons
     * and colors for day or night. The timer drawable gets its bounds before setCompoundDrawables,
     * as the existing note requires.
     */
    private void refreshTheme(boolean isDay) {
        if (paper != null && paper.getQuestions().size() > 0 && CourseDao.getEntity(context, getCurrentQuestionId()).shoucangId > 0) {
            ThemeHelper.setCollected(this, imgCollect);
        } else {
            ThemeHelper.setUncollected(this, imgCollect);
        }
        if (isDay) {
            imgDatika.setBackground(context.getResources().getDrawable(R.mipmap.icon_sheet));
            imgMenu.setBackground(context.getResources().getDrawable(R.mipmap.icon_more));
            imgBack.setBackground(context.getResources().getDrawable(R.mipmap.icon_return));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_timer);
            // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示。
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            kaoshiTImeText.setCompoundDrawables(null, drawable, null, null);
            kaoshiTImeText.setTextColor(getResources().getColor(R.color.ti_ku_title_color_day));
            toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
            kaoshiNumText.setTextColor(getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            kaoshiCountText.setTextColor(getResources().getColor(R.color.ti_ku_title_color_day));
            kaoshiLayout.setBackgroundColor(context.getResources().getColor(R.color.ti_ku_content_bg_color_day));
            paperNameText.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_day));
            tvSlideTips.setTextColor(context.getResources().getColor(R.color.ti_ku_left_slide_color_day));
        } else {
            imgDatika.setBackground(context.getResources().getDrawable(R.mipmap.icon_sheet_n));
            imgMenu.setBackground(context.getResources().getDrawable(R.mipmap.icon_more_n));
            imgBack.setBackground(context.getResources().getDrawable(R.mipmap.icon_return_n));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_timer_n);
            // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示。
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            kaoshiTImeText.setCompoundDrawables(null, drawable, null, null);
            kaoshiTImeText.setTextColor(getResources().getColor(R.color.text_gray_6));
            toolbar.setBackgroundColor(Color.parseColor(""));
            kaoshiNumText.setTextColor(getResources().getColor(R.color.text_gray_6));
            kaoshiCountText.setTextColor(Color.parseColor(""));
            kaoshiLayout.setBackgroundColor(context.getResources().getColor(R.color.ti_ku_content_bg_color_night));
            paperNameText.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_night));
            tvSlideTips.setTextColor(context.getResources().getColor(R.color.ti_ku_left_slide_color_night));
        }
    }

    /**
     * Returns the server id of the top-level question at currentPosition, or 0 when no paper or no
     * questions are loaded. For a group question this is the parent's id, not the id of the
     * sub-question shown.
     */
    private int getCurrentQuestionId() {
        int subjectId = 0;
        if (paper != null && paper.getQuestions().size() > 0) {
            subjectId = paper.getQuestions().get(currentPosition).getSbjId();
            Logger.debug("", currentPosition + "");
            Logger.debug("", subjectId + "");
        }
        return subjectId;
    }

    /**
     * Writes one top-level question to the store. number is its 1-based position in the paper and
     * index is the running flattened index, and the row is inserted or updated by server id so
     * reloading the same paper does not add rows.
     */
    private void saveQuestion(ZYTiKuKaoShi.ZYTiKuKaoShiBean bean, int number, int index) {
        ChoosetikuEntity entity = new ChoosetikuEntity();
        entity.serverId = bean.getSbjId();
        entity.subjectId = Integer.parseInt(AppSettings.getSubjectId());
        entity.paperId = paperId;
        entity.subjectType = bean.getSbjType();
        entity.shoucangId = bean.getShouCangId();
        entity.practiceTime = kaoshiTime;
        entity.currentTimu = number;
        entity.currentIndex = index;
        entity.subjectName = bean.getSbjTypeName();
        entity.subjectTypeName = bean.getSbjTypeName();
        // Question types 4 and below start with the user answer "-1"; higher types start with an
        // empty string.
        if (bean.getSbjType() <= 4) {
            entity.userAnswer = "-1";
        } else {
            entity.userAnswer = "";
        }
        entity.timuAnswer = bean.getAnswer();
        entity.score = bean.getScore();
        // isXiaoti 0 marks a top-level row; the jump code in onExamLoaded and onActivityResult
        // branches on this flag.
        entity.isXiaoti = 0;
        entity.user = AppSettings.getUser();
        if (!CourseDao.hasQuestion(context, bean.getSbjId())) {
            entity.insert(context);
        } else {
            entity.updateRecord(context);
        }
    }

    /**
     * Writes one sub-question to the store, linked to its group through parentId, which is the
     * parent's server id. Unlike saveQuestion, the subject name comes from AppSettings instead of
     * the bean.
     */
    private void saveSubQuestion(ZYTiKuKaoShi.ZYTiKuKaoShiBean bean, int number, int index, int parentId) {
        ChoosetikuEntity entity = new ChoosetikuEntity();
        entity.parentId = parentId;
        entity.serverId = bean.getSbjId();
        entity.subjectId = Integer.parseInt(AppSettings.getSubjectId());
        entity.paperId = paperId;
        entity.subjectType = bean.getSbjType();
        entity.practiceTime = kaoshiTime;
        entity.currentTimu = number;
        entity.currentIndex = index;
        entity.subjectName = AppSettings.getSubjectName();
        if (bean.getSbjType() <= 4) {
            entity.userAnswer = "-1";
        } else {
            entity.userAnswer = "";
        }
        entity.timuAnswer = bean.getAnswer();
        entity.score = bean.getScore();
        // isXiaoti 1 tells the jump code to find the page through the parent row and the sub-page
        // through this row's currentTimu.
        entity.isXiaoti = 1;
        entity.user = AppSettings.getUser();
        if (!CourseDao.hasSubQuestion(context, bean.getSbjId())) {
            entity.insert(context);
        } else {
            entity.updateRecord(context);
        }
    }

    /**
     * Triggered by handler message 1 from the pages; it moves one page forward and stops once
     * currentPosition reaches totalCount - 1.
     */
    private void nextPage() {
        int i = currentPosition;
        if (i < totalCount - 1) {
            currentPosition = i + 1;
            kaoshiViewPage.setCurrentItem(currentPosition);
        }
    }

    /**
     * Shows the question's type name and hides the count bar for group questions. In theme mode 2
     * it also switches the status bar color to match the visible bar.
     */
    private void updateTitleBar(int position) {
        if (paper != null) {
            ZYTiKuKaoShi.ZYTiKuKaoShiBean question = paper.getQuestions().get(position);
            paperNameText.setText(question.getSbjTypeName());
            if (question.getSbjSubContentList().size() > 0) {
                kaoshiLayout.setVisibility(View.GONE);
                if (2 == ThemeHelper.getThemeMode(context)) {
                    statusBar.setStatusBarColor(R.color.text_gray_3);
                }
            } else {
                kaoshiLayout.setVisibility(View.VISIBLE);
                if (2 == ThemeHelper.getThemeMode(context)) {
                    statusBar.setStatusBarColor(R.color.night_kaoshi_bg);
                }
            }
        }
    }

    /**
     * Recolors every popup view for day or night and highlights the size option that matches the
     * stored text size 1, 2 or 3; any other stored value highlights none. It writes to
     * collectMenuText, so that field must be assigned before the call.
     */
    private void applyMenuTheme(LinearLayout llPop, TiKuSwitch tiKuSwitch, LinearLayout llTextSize, ImageView imgShare, TextView tvShare, TextView tvJiexi, TextView tvSize1, TextView tvSize2, TextView tvSize3) {
        if (ThemeHelper.isDayMode(context)) {
            tiKuSwitch.setDay(true);
            llPop.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_10_stroke_white));
            collectMenuText.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            imgShare.setBackground(context.getResources().getDrawable(R.mipmap.icon_share));
            tvShare.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            llTextSize.setBackgroundColor(Color.parseColor(""));
            tvJiexi.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            tvSize1.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            tvSize2.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            tvSize3.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            if (1 == ThemeHelper.getTextSize(context)) {
                tvSize1.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_day));
            } else if (2 == ThemeHelper.getTextSize(context)) {
                tvSize2.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_day));
            } else if (3 == ThemeHelper.getTextSize(context)) {
                tvSize3.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_day));
            }

        } else {
            tiKuSwitch.setDay(false);
            llPop.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_10_bg_1f1f1f));
            collectMenuText.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_night));
            imgShare.setBackground(context.getResources().getDrawable(R.mipmap.icon_share_n));
            tvShare.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_night));
            llTextSize.setBackgroundColor(Color.parseColor(""));
            tvJiexi.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_night));
            tvSize1.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_night));
            tvSize3.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_night));
            tvSize2.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_night));
            if (1 == ThemeHelper.getTextSize(context)) {
                tvSize1.setTextColor(context.getResources().getColor(R.color.color_font_grey));
            } else if (2 == ThemeHelper.getTextSize(context)) {
                tvSize2.setTextColor(context.getResources().getColor(R.color.color_font_grey));
            } else if (3 == ThemeHelper.getTextSize(context)) {
                tvSize3.setTextColor(context.getResources().getColor(R.color.color_font_grey));
            }
        }
    }

    /**
     * Gives the first view the selected color and resets the other two, in day or night colors
     * according to the current mode.
     */
    private void highlightTextSize(TextView selected, TextView other, TextView another) {
        if (ThemeHelper.isDayMode(context)) {
            selected.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_day));
            other.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            another.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
        } else {
            selected.setTextColor(context.getResources().getColor(R.color.color_font_grey));
            other.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_night));
            another.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_night));
        }
    }

    /**
     * Opens the answer sheet in analysis mode with this paper, sent as a sticky event. It uses
     * request code 1, which onActivityResult pairs with result code 2 to jump to a chosen
     * question.
     */
    private void openAnswerSheet() {
        Intent intent = new Intent(this, ZYTiKuKaoShiDaTiKaAvtivity.class);
        TiKuKaoShiEvent tiKuKaoShiEvent = new TiKuKaoShiEvent();
        tiKuKaoShiEvent.setJieXi(true);
        tiKuKaoShiEvent.setWrong(false);
        tiKuKaoShiEvent.setPaperName(paperName);
        tiKuKaoShiEvent.setPaperId(paperId);
        tiKuKaoShiEvent.setAllNum(totalCount);
        tiKuKaoShiEvent.setKaoshiTime(kaoshiTime);
        tiKuKaoShiEvent.setTime("");
        tiKuKaoShiEvent.setPaperTypeName(paperTypeName);
        tiKuKaoShiEvent.setScore(score);
        tiKuKaoShiEvent.setPass(passScore);
        tiKuKaoShiEvent.setTiKuKaoShi(paper);
        tiKuKaoShiEvent.setShowSubmit(1);
        // Posted as sticky so the answer-sheet screen can still receive it when it registers after
        // starting.
        EventBus.getDefault().postSticky(tiKuKaoShiEvent);
        startActivityForResult(intent, 1);
    }

    /**
     * Dismisses any earlier dialog before building a new one, so repeated timer triggers never
     * leave two dialogs open. Both buttons only close the dialog.
     */
    private void showDoubtDialog() {
        MessageDialog messageDialog = questionDialog;
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        questionDialog = new MessageDialog(context).builder();
        questionDialog.setMsg("对试题还有疑问？\n点击按钮，快向老师提问吧").setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                questionDialog.dismiss();
            }
        }).setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                questionDialog.dismiss();
            }
        }).setCancelable(true).show(true);
    }

    /**
     * Builds a new popup on every menu tap. It wires the night-mode switch, the three text-size
     * options, a hidden favorite row and the share row, and all listeners capture the popup's
     * views as finals.
     */
    private void showMenuPopup() {
        View popView = LayoutInflater.from(this).inflate(R.layout.dati_menu_pop, null);
        menuPopup = new CustomPopWindow.PopupWindowBuilder(this).setView(popView).create();
        // The gravity overload of showAsDropDown exists from API 19; older devices get the plain
        // anchored drop-down.
        if (Build.VERSION.SDK_INT >= 19) {
            menuPopup.showAsDropDown(imgMenu, -menuPopup.getWidth() - 10, 70, Gravity.END);
        } else {
            menuPopup.showAsDropDown(imgMenu);
        }
        final LinearLayout llPop = popView.findViewById(R.id.ll_pop);
        final TiKuSwitch tiKuSwitch = popView.findViewById(R.id.tiku_switch);
        final LinearLayout llTextSize = popView.findViewById(R.id.ll_textsize);
        final TextView tvSize1 = popView.findViewById(R.id.tv_size1);
        final TextView tvSize2 = popView.findViewById(R.id.tv_size2);
        final TextView tvSize3 = popView.findViewById(R.id.tv_size3);
        // Assigned here, before applyMenuTheme runs, because applyMenuTheme colors this view.
        collectMenuText = popView.findViewById(R.id.tv_collect);
        final ImageView imgShare = popView.findViewById(R.id.img_share);
        final TextView tvShare = popView.findViewById(R.id.tv_share);
        final TextView tvJiexi = popView.findViewById(R.id.tv_jiexi);
        final LinearLayout llJiexi = popView.findViewById(R.id.ll_jiexi);
        // The analysis row is hidden in this record view.
        llJiexi.setVisibility(View.GONE);
        // The switch is checked in night mode, matching the listener below, where checked stores
        // theme mode 2.
        tiKuSwitch.setChecked(!ThemeHelper.isDayMode(context));
        applyMenuTheme(llPop, tiKuSwitch, llTextSize, imgShare, tvShare, tvJiexi, tvSize1, tvSize2, tvSize3);
        tiKuSwitch.setOnSwitchChangedListener(new TiKuSwitch.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(boolean checked) {
                if (checked) {
                    ThemeHelper.setThemeMode(context, 2);
                    applyMenuTheme(llPop, tiKuSwitch, llTextSize, imgShare, tvShare, tvJiexi, tvSize1, tvSize2, tvSize3);
                    refreshTheme(false);
                } else {
                    ThemeHelper.setThemeMode(context, 1);
                    applyMenuTheme(llPop, tiKuSwitch, llTextSize, imgShare, tvShare, tvJiexi, tvSize1, tvSize2, tvSize3);
                    refreshTheme(true);
                }
                ThemeSwitcher.applyTheme(ZYTiKuKaoShiRecordAvtivity.this);
                refreshPages();
                ThemeHelper.applyViewPagerTheme(ZYTiKuKaoShiRecordAvtivity.this, kaoshiViewPage);
            }
        });

        // Each size option stores its size 1 to 3, highlights itself and redraws the pages so
        // question text uses the new size.
        tvSize1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThemeHelper.setTextSize(context, 1);
                highlightTextSize(tvSize1, tvSize2, tvSize3);
                pageAdapter.notifyDataSetChanged();
            }
        });
        tvSize2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThemeHelper.setTextSize(context, 2);
                highlightTextSize(tvSize2, tvSize1, tvSize3);
                pageAdapter.notifyDataSetChanged();
            }
        });
        tvSize3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThemeHelper.setTextSize(context, 3);
                highlightTextSize(tvSize3, tvSize1, tvSize2);
                pageAdapter.notifyDataSetChanged();
            }
        });
        // The favorite row is hidden, so its listener cannot be reached; favorites are toggled
        // through imgCollect instead.
        popView.findViewById(R.id.ll_collect).setVisibility(View.GONE);
        popView.findViewById(R.id.ll_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShouCanPresenter shouCanPresenter = new ShouCanPresenter(ZYTiKuKaoShiRecordAvtivity.this);
                int i = CourseDao.getEntity(context, getCurrentQuestionId()).shoucangId;
                if (i > 0) {
                    shouCanPresenter.removeFavorite(i);
                } else {
                    shouCanPresenter.addFavorite(getCurrentQuestionId(), paperId, 1);
                }
            }
        });
        //监听事件
        popView.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
    }

    private void refreshPages() {
        pageAdapter.notifyDataSetChanged();
    }

    /**
     * Dispatches on message.what: 1 goes to the next page, 4 shows the stored number of the
     * question id in arg1, 12 deletes the current question, and 1000 is the idle tick. Any other
     * code is ignored, and the pages reach this handler through the adapter.
     */
    @SuppressLint({"HandlerLeak"})
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            int i = message.what;
            if (i != 1) {
                if (i != 4) {
                    if (i != 12) {
                        if (i == 1000) {
                            elapsedSeconds++;
                            // Removing pending ticks before scheduling the next keeps at most one
                            // tick queued, so the count rises about once per second.
                            removeMessages(1000);
                            sendMessageDelayed(obtainMessage(1000), 1000L);
                            // 300 ticks at 1000 ms apart is about five minutes, after which the
                            // dialog appears and the counter starts again from 0.
                            if (elapsedSeconds >= 300) {
                                showDoubtDialog();
                                elapsedSeconds = 0;
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (paper != null && paper.getQuestions().size() > 0) {
                        // Deletes the top-level question at currentPosition, creating the
                        // presenter on first use, the same way the delete button does.
                        currentDeleteSbjId = paper.getQuestions().get(currentPosition).getSbjId();
                        if (deleteHelper == null) {
                            deleteHelper = new ErrorPaperPresenter(ZYTiKuKaoShiRecordAvtivity.this);
                        }
                        deleteHelper.deleteExamPaper(paperId + "", sourceId, currentDeleteSbjId + "");
                        return;
                    } else {
                        return;
                    }
                }
                // arg1 carries a question id; its display number comes from the stored rows, so it
                // is correct only after that question's save task has run.
                currentSbjId = message.arg1;
                int questionNumber = CourseDao.getQuestionNumber(context, message.arg1);
                Logger.debug("", questionNumber + "");
                kaoshiCountText.setText(questionNumber + "");
                String str = "/" + String.valueOf(totalCount);
                return;
            }
            nextPage();
        }
    };

    private void share() {
        new ShareHelper(this).share(context);
    }


    /**
     * Running flattened index written into each saved row. It is advanced only inside executor
     * tasks and is reset to 0 on the main thread before showExamPaperState re-saves.
     */
    private int currentIndex;

    /**
     * Main load callback. It sets the collect icon from the first question, computes the flattened
     * totalCount and queues a save task per question and sub-question. In allRecordMode it
     * installs the result as paper, and for report launches it queues a jump behind the saves.
     */
    @Override
    public void onExamLoaded(ZYTiKuKaoShi result, int flag) {
        if (result != null && result.getQuestions() != null && result.getQuestions().size() != 0) {
            if (result.getQuestions().get(0).getShouCangId() > 0) {
                ThemeHelper.setCollected(this.context, imgCollect);
            } else {
                ThemeHelper.setUncollected(this.context, imgCollect);
            }
            List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> questions = result.getQuestions();
            totalCount = questions.size();
            result.setQuestions(questions);
            if (result != null && result.getQuestions() != null && result.getQuestions().size() != 0) {
                eSubjectId = result.getQuestions().get(0).getESubjectID();
                for (int i = 0; i < result.getQuestions().size(); i++) {
                    // Stops queuing once the activity is finishing; questions after this point are
                    // then never saved.
                    if (isFinishing()) {
                        return;
                    }
                    ZYTiKuKaoShi.ZYTiKuKaoShiBean question = result.getQuestions().get(i);
                    int finalIndexOfQuestion = i;
                    // Runs on the worker thread: advances currentIndex and saves the question with
                    // its 1-based paper position.
                    this.executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            currentIndex += 1;
                            saveQuestion(question, finalIndexOfQuestion + 1, currentIndex);
                        }
                    });
                    if (question.getSbjSubContentList().size() > 0) {
                        // A group question replaces its single count with its sub-question count;
                        // for example, totalCount 5 with a 3-part group becomes 5 - 1 + 3 = 7.
                        totalCount = (totalCount - 1) + question.getSbjSubContentList().size();
                        final List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> sbjSubContentList = question.getSbjSubContentList();
                        for (int j = 0; j < sbjSubContentList.size(); j++) {
                            if (isFinishing()) {
                                return;
                            }
                            int finalJ = j;
                            this.executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    ZYTiKuKaoShi.ZYTiKuKaoShiBean subQuestion = sbjSubContentList.get(finalJ);
                                    // The first sub-question reuses the index its parent's task
                                    // just took, and later ones advance it. For example, if the
                                    // parent is saved with index 3, its three sub-questions get 3,
                                    // 4 and 5, and the next top-level question gets 6.
                                    if (finalJ != 0) {
                                        currentIndex += 1;
                                    }
                                    // Stores the parent's server id as parentId, which the jump
                                    // code later passes to CourseDao.getEntity.
                                    saveSubQuestion(subQuestion, finalJ + 1, currentIndex, question.getSbjId());
                                }
                            });
                        }
                    }
                }
                if (allRecordMode) {
                    paper = result;
                    pageAdapter.setSubjects(result.getQuestions());
                    String str = "/" + String.valueOf(totalCount);
                    // EXAM_HIDE_INDEX shows only "/total" with an empty current number; other
                    // exams start the counter at 1.
                    if (examId == AppConstants.EXAM_HIDE_INDEX) {
                        kaoshiNumText.setText(str + "");
                        kaoshiCountText.setText("");
                    } else {
                        kaoshiNumText.setText(str);
                        kaoshiCountText.setText("1");
                    }
                    delete_tv.setVisibility(View.GONE);
                    // The delete button is shown only for EXAM_DELETABLE exams whose first
                    // question has isActive "1", and that question becomes the delete target.
                    if (examId == AppConstants.EXAM_DELETABLE && TextUtils.equals("1", result.getQuestions().get(0).getIsActive())) {
                        delete_tv.setVisibility(View.VISIBLE);
                        currentDeleteSbjId = result.getQuestions().get(0).getSbjId();
                    }
                    pageAdapter.updateHeaderWithDelete(0, "1", str, result.getQuestions().get(0).getIsActive());
                }
                // Hides the count bar when the page at currentPosition is a group question,
                // mirroring what onPageSelected does on later page changes.
                if (paper != null && paper.getQuestions().size() > 0 && paper.getQuestions().get(currentPosition).getSbjSubContentList().size() > 0) {
                    kaoshiLayout.setVisibility(View.GONE);
                } else {
                    kaoshiLayout.setVisibility(View.VISIBLE);
                }

                // jump to the question the report points at, once the executor has saved the
                // questions queued above (it runs one task at a time, in order)
                if (reportFlag == 1 && targetRecordId > 0) {
                    // Report launches skip setSubjects in initView, so the list is handed to the
                    // adapter here before jumping.
                    pageAdapter.setSubjects(paper.getQuestions());
                    // Because the executor runs one task at a time, this task starts only after
                    // all save tasks queued above have finished; it then moves to the UI thread to
                    // change pages.
                    this.executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ChoosetikuEntity entity = CourseDao.getEntity(context, targetRecordId);
                                    // A top-level row's currentTimu is its 1-based position, so
                                    // the page is currentTimu - 1. For a sub-question, the parent
                                    // row gives the page and the row's own currentTimu - 1 gives
                                    // the sub-page; for example, parent currentTimu 5 and own
                                    // currentTimu 2 give page 4, sub-page 1.
                                    if (entity.isXiaoti == 0) {
                                        currentPosition = entity.currentTimu - 1;
                                        kaoshiViewPage.setCurrentItem(currentPosition);
                                    } else {
                                        int currentXiaoti = entity.currentTimu - 1;
                                        currentPosition = CourseDao.getEntity(context, entity.parentId).currentTimu - 1;
                                        kaoshiViewPage.setCurrentItem(currentPosition);
                                        pageAdapter.setSubPage(currentPosition, currentXiaoti);
                                    }
                                }
                            });
                        }
                    });
                }
                // The title starts with the first question's type name; onPageSelected updates it
                // afterwards.
                if (paper != null && paper.getQuestions().size() > 0) {
                    paperNameText.setText(paper.getQuestions().get(0).getSbjTypeName());
                }
            }
        }
    }

    public void onExamPaperLoaded(ZYTiKuKaoShi result, int flag) {
    }

    @Override
    public void showDeleteResult(ZYCommonBean bean) {
    }

    /**
     * Called after a delete succeeds. It removes the deleted question from paper, re-saves the
     * remaining questions with fresh indices, recounts totalCount and refreshes the delete button
     * for the current page.
     */
    @Override
    public void showExamPaperState(ZYTExamPaperState state) {
        if (state != null) {
            Toast.makeText(this, "", Toast.LENGTH_LONG).show();
            List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> arrayList = new ArrayList<>();
            List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> questions = paper.getQuestions();
            // Removes the top-level entries whose id equals currentDeleteSbjId, redrawing the
            // pages after each removal.
            for (int i = 0; i < questions.size(); i++) {
                if (currentDeleteSbjId == questions.get(i).getSbjId()) {
                    paper.getQuestions().remove(i);
                    pageAdapter.notifyDataSetChanged();
                }
            }
            // In wrong mode only questions whose ids are in the stored wrong list are re-saved. A
            // group keeps only its wrong sub-questions, and setSbjSubContentList changes that
            // group inside paper as well.
            if (wrongMode == 1) {
                ArrayList<Integer> wrongIds = CourseDao.getWrongSbjIds(context, paperId);
                for (int i = 0; i < paper.getQuestions().size(); i++) {
                    ZYTiKuKaoShi.ZYTiKuKaoShiBean question = paper.getQuestions().get(i);
                    if (question.getSbjSubContentList().size() == 0) {
                        if (wrongIds.contains(question.getSbjId())) {
                            arrayList.add(question);
                        }
                    } else {
                        List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> arrayList2 = new ArrayList<>();
                        for (int j = 0; j < question.getSbjSubContentList().size(); j++) {
                            ZYTiKuKaoShi.ZYTiKuKaoShiBean subQuestion = question.getSbjSubContentList().get(j);
                            if (wrongIds.contains(subQuestion.getSbjId())) {
                                arrayList2.add(subQuestion);
                            }
                        }
                        if (arrayList2.size() > 0) {
                            question.setSbjSubContentList(arrayList2);
                            arrayList.add(question);
                        }
                    }
                }
            } else {
                // Outside wrong mode the list to re-save is paper's own list.
                arrayList = paper.getQuestions();
            }
            pageAdapter.notifyDataSetChanged();
            totalCount = paper.getQuestions().size();
            // Reset so the re-saved rows get flattened indices starting again from 1.
            currentIndex = 0;
            for (int k = 0; k < arrayList.size(); k++) {
                if (isFinishing()) {
                    return;
                }
                final ZYTiKuKaoShi.ZYTiKuKaoShiBean question = arrayList.get(k);
                int finalK = k;
                this.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        currentIndex += 1;
                        saveQuestion(question, finalK + 1, currentIndex);
                    }
                });
                if (question.getSbjSubContentList().size() > 0) {
                    final List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> sbjSubContentList2 = question.getSbjSubContentList();
                    for (int l = 0; l < sbjSubContentList2.size(); l++) {
                        if (isFinishing()) {
                            return;
                        }
                        int finalL = l;
                        this.executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                ZYTiKuKaoShi.ZYTiKuKaoShiBean subQuestion = sbjSubContentList2.get(finalL);
                                if (finalL != 0) {
                                    currentIndex += 1;
                                }
                                saveSubQuestion(subQuestion, finalL + 1, currentIndex, question.getSbjId());
                            }
                        });
                    }
                }
            }
            // totalCount is recounted from paper itself, not from the wrong-only list saved above.
            for (int k3 = 0; k3 < paper.getQuestions().size(); k3++) {
                ZYTiKuKaoShi.ZYTiKuKaoShiBean item = paper.getQuestions().get(k3);
                if (item.getSbjSubContentList().size() > 0) {
                    totalCount = (totalCount - 1) + item.getSbjSubContentList().size();
                }
            }
            // Closes the screen when no questions are left after the delete.
            if (totalCount == 0) {
                finish();
                return;
            }
            String str = "/" + String.valueOf(totalCount);
            kaoshiNumText.setText(str);
            delete_tv.setVisibility(View.GONE);
            // The delete button follows the isActive flag of the question at currentPosition, and
            // that question becomes the next delete target.
            if (TextUtils.equals("1", paper.getQuestions().get(currentPosition).getIsActive())) {
                delete_tv.setVisibility(View.VISIBLE);
            }
            currentDeleteSbjId = paper.getQuestions().get(currentPosition).getSbjId();
        }
    }

    /**
     * Marks the current question as collected and stores the favorite id returned by the server.
     * The next tap on imgCollect then sees an id above 0 and removes the favorite.
     */
    @Override
    public void showFavoriteResult(ZYShouCan shouCan) {
        ThemeHelper.setCollected(context, imgCollect);
        CourseDao.updateShouCangId(context, getCurrentQuestionId(), shouCan.getShouCanDate().getShouCangId());
        Toast.makeText(context, shouCan.getShouCanDate().getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Empty or null messages are dropped; showMessage also routes here.
     */
    @Override
    public void showError(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showLoading() {
        loadingDialog.showDialog();
    }

    /**
     * Passes the message to AppSettings with code 2; handleLoginExpired and showErrorDialog both
     * route through here.
     */
    @Override
    public void onAuthExpired(String str) {
        AppSettings.handleServerMessage(context, str, 2);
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

    @Override
    public void onAnswerUploaded(ZYTiKuKaoShi result, int flag) {
    }

    /**
     * Sets the stored favorite id of the current question to 0, so the next tap on imgCollect adds
     * it again.
     */
    @Override
    public void showRemoveResult(ZYShouCan shouCan) {
        ThemeHelper.setUncollected(context, imgCollect);
        CourseDao.updateShouCangId(context, getCurrentQuestionId(), 0);
        Toast.makeText(context, shouCan.geterrMsg(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the launch extras, builds the adapter in result and locked mode and computes
     * totalCount from the intent's paper. It then wires the buttons and starts loading. It needs
     * the ButterKnife-bound views and the context field, which onCreate sets before calling it.
     */
    protected void initView() {
        imgCollect.setVisibility(View.VISIBLE);
        loadingDialog = new LoadingDialog2(this);
        loaded = false;
        paper = (ZYTiKuKaoShi) getIntent().getSerializableExtra("");
        targetRecordId = getIntent().getIntExtra("", 0);
        reportFlag = getIntent().getIntExtra("isReport", 0);
        shouCangMode = getIntent().getBooleanExtra("isShouCang", false);
        allRecordMode = getIntent().getBooleanExtra("isAllRecord", false);
        paperId = getIntent().getIntExtra("paperId", 0);
        sourceId = getIntent().getStringExtra("");
        int intExtra = getIntent().getIntExtra("examRecordId", 0);
        paperName = getIntent().getStringExtra("paperName");
        paperTypeName = getIntent().getStringExtra("paperTypeName");
        examId = getIntent().getIntExtra("ExamId", 0);
        wrongMode = getIntent().getIntExtra("isWrong", 0);
        parsingType = getIntent().getIntExtra("parsingType", 1);
        startPosition = getIntent().getIntExtra("", 0);
        paperNameText.setText(paperTypeName);
        answerSheet = new AudioPlayer(this);
        // Uses the context field, which must already be set; onCreate assigns it before initView
        // runs.
        pageAdapter = new ZYKaoShiViewPageAdapter(context, null, paperId, answerSheet, examId, "", 0, 0, false, parsingType);
        pageAdapter.setResultMode(true);
        pageAdapter.setLocked(true);
        // Gives the pages this activity's handler, so they can send messages 1, 4, 12 and 1000.
        pageAdapter.setHandler(timerHandler);
        kaoshiViewPage.setOffscreenPageLimit(1);
        kaoshiViewPage.setAdapter(pageAdapter);
        kaoshiViewPage.addOnPageChangeListener(pageChangeListener);
        refreshTheme(ThemeHelper.isDayMode(context));
        ThemeHelper.applyViewPagerTheme(this, kaoshiViewPage);
        ThemeHelper.setUncollected(this, imgCollect);
        // Computes the same flattened count as onExamLoaded, so the counter is correct before the
        // server result arrives.
        if (paper != null && paper.getQuestions() != null) {
            totalCount = paper.getQuestions().size();
            for (int i = 0; i < paper.getQuestions().size(); i++) {
                ZYTiKuKaoShi.ZYTiKuKaoShiBean question = paper.getQuestions().get(i);
                if (question.getSbjSubContentList().size() > 0) {
                    totalCount = (totalCount - 1) + question.getSbjSubContentList().size();
                }
            }
            String str = "/" + String.valueOf(totalCount);
            if (examId == AppConstants.EXAM_HIDE_INDEX) {
                kaoshiNumText.setText(str + "");
                kaoshiCountText.setText("");
            } else {
                kaoshiNumText.setText(str);
                kaoshiCountText.setText("1");
            }
            delete_tv.setVisibility(View.GONE);
            if (examId == AppConstants.EXAM_DELETABLE && TextUtils.equals("1", paper.getQuestions().get(0).getIsActive())) {
                delete_tv.setVisibility(View.VISIBLE);
                currentDeleteSbjId = paper.getQuestions().get(0).getSbjId();
            }

            // Report launches do not hand over the list here; onExamLoaded does it just before
            // jumping.
            if (reportFlag == 0) {
                pageAdapter.setSubjects(paper.getQuestions());
            }
        }

        imgMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenuPopup();
            }
        });

        // The answer-sheet button uses SafeClickListener, unlike the other buttons, which use
        // plain click listeners.
        imgDatika.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                openAnswerSheet();

            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteHelper == null) {
                    deleteHelper = new ErrorPaperPresenter(ZYTiKuKaoShiRecordAvtivity.this);
                }
                deleteHelper.deleteExamPaper(paperId + "", sourceId, currentDeleteSbjId + "");
            }
        });

        // Creates the favorites presenter on first tap and reuses it afterwards.
        imgCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (collectHelper == null) {
                    collectHelper = new ShouCanPresenter(ZYTiKuKaoShiRecordAvtivity.this);
                }
                // Decides the action from the stored favorite id of the current top-level
                // question: above 0 removes that favorite, otherwise adds the question with this
                // paperId and type 1.
                int i = CourseDao.getEntity(context, getCurrentQuestionId()).shoucangId;
                if (i > 0) {
                    collectHelper.removeFavorite(i);
                } else {
                    collectHelper.addFavorite(getCurrentQuestionId(), paperId, 1);
                }
            }
        });
        kaoshiViewPage.setPadding(0, 0, 0, 0);
        // The integer extra "IsShouCang" chooses the favorites load keyed by paperId; otherwise
        // the record load is keyed by examRecordId. This extra is separate from the boolean
        // "isShouCang" read above.
        if (getIntent().getIntExtra("IsShouCang", 0) == 1) {
            examPaperPresenter = new ExamPaperPresenter(paperId, this);
            examPaperPresenter.loadCollectedPaper(startPosition);
        } else {
            examPaperPresenter = new ExamPaperPresenter(intExtra, this);
            // Passes true only when wrongMode is 1, so the record load fetches only wrong answers.
            examPaperPresenter.loadExamRecord(paperId, wrongMode == 1 ? true : false, startPosition);
        }
    }

    /**
     * Keeps the counter, collect icon, delete button and title in step with the page shown.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        // Runs during a swipe, while currentPosition still points at the page being left. It sets
        // currentSbjId to that page's first sub-question, or to the question itself when it has
        // none.
        @Override
        public void onPageScrolled(int position, float f, int i2) {
            if (ListUtils.isNotEmpty(paper.getQuestions().get(currentPosition).getSbjSubContentList())) {
                currentSbjId = paper.getQuestions().get(currentPosition).getSbjSubContentList().get(0).getSbjId();
            } else {
                currentSbjId = paper.getQuestions().get(currentPosition).getSbjId();
            }
        }

        // Pauses the audio and moves it to the new page, shows the stored number of the selected
        // question, and handles entering a group question backwards.
        @Override
        public void onPageSelected(int i) {
            if (answerSheet != null) {
                answerSheet.pause();
                answerSheet.setPosition(i);
            }
            ZYTiKuKaoShi.ZYTiKuKaoShiBean bean = paper.getQuestions().get(i);
            int kn = CourseDao.getQuestionNumber(context, bean.getSbjId());
            if (examId == AppConstants.EXAM_HIDE_INDEX) {
                kaoshiCountText.setText(kn + "");
            } else
                kaoshiCountText.setText(kn + "");
            kaoshiCountText.setText(kn + "");
            // When swiping back (the old currentPosition is greater than i) into a group with more
            // than one part, the adapter opens its last sub-page and the counter shows the last
            // part's number. For example, number 7 with 3 parts gives 7 + 3 - 1 = 9.
            if (currentPosition > i && paper.getQuestions().get(i).getSbjSubContentList() != null && paper.getQuestions().get(i).getSbjSubContentList().size() > 1) {
                pageAdapter.setSubPage(i, paper.getQuestions().get(i).getSbjSubContentList().size());
                if (examId == AppConstants.EXAM_HIDE_INDEX) {
                    kaoshiCountText.setText(kn + paper.getQuestions().get(i).getSbjSubContentList().size() - 1 + "");
                } else
                    kaoshiCountText.setText(kn + paper.getQuestions().get(i).getSbjSubContentList().size() - 1 + "");
            }
            // Updated only after the backward check, because that check needs the previous page
            // index.
            currentPosition = i;

            // The collect icon follows the stored favorite id of the newly selected question.
            if (CourseDao.getEntity(context, getCurrentQuestionId()).shoucangId > 0) {
                ThemeHelper.setCollected(context, imgCollect);
            } else {
                ThemeHelper.setUncollected(context, imgCollect);
            }
            delete_tv.setVisibility(View.GONE);
            // The delete button appears only for EXAM_DELETABLE exams when the selected question
            // has isActive "1", and that question becomes the delete target.
            if (examId == AppConstants.EXAM_DELETABLE && TextUtils.equals("1", bean.getIsActive())) {
                delete_tv.setVisibility(View.VISIBLE);
                currentDeleteSbjId = bean.getSbjId();
            }
            if (paper != null) {
                paperNameText.setText(bean.getSbjTypeName());
                if (paper.getQuestions().size() > 0 && paper.getQuestions().get(i).getSbjSubContentList().size() > 0) {
                    kaoshiLayout.setVisibility(View.GONE);
                } else {
                    kaoshiLayout.setVisibility(View.VISIBLE);
                }
                // Repeats the count-bar visibility rule and also sets the night-mode status bar
                // color for the new page.
                updateTitleBar(currentPosition);
            }
        }
    };

    /**
     * Order matters here: the layout is set, context and status bar are assigned and views are
     * bound before initView uses them, and EventBus registration comes last.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaoshi_layout);
        ZYApplication.getInstance().addActivity(this);
        ZYApplication.getInstance().addStackActivityAlt(this);
        context = this;
        statusBar = new StatusBarUtils(this);
        statusBar.setStatusBarColor(R.color.text_gray_3);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        initView();
        QuestionUtils.init(context);
        EventBus.getDefault().register(this);
    }

    /**
     * Saves the position, elapsed time and a timestamp for the paper, then rebuilds the pages and
     * restores both the page and the sub-page so the reader keeps their place.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppSettings.savePosition(paperId, currentPosition);
        AppSettings.saveTime(paperId, kaoshiTime);
        Long now = System.currentTimeMillis();
        CourseDao.updatePaperTime(context, paperId, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now.longValue())));
        pageAdapter.clearViews();
        // The sub-page index is read before the redraw, so it can be restored with setSubPage
        // afterwards.
        int subPosition = pageAdapter.getSubIndex();
        pageAdapter.notifyDataSetChanged();
        pageAdapter.setCurrentIndex(currentPosition, false);
        pageAdapter.setSubPage(currentPosition, subPosition);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Clears the stored rows for this paper, so the local copy exists only while this screen does.
     * It also removes all pending handler messages, which stops the one-second tick loop.
     */
    @Override
    protected void onDestroy() {
        CourseDao.clearPaper(context, paperId);
        ZYApplication.getInstance().removeActivity(this);
        ZYApplication.getInstance().removeStackActivity(this);
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        if (pageAdapter != null) {
            pageAdapter.releasePlayer();
        }
        if (answerSheet != null) {
            answerSheet.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Delivered on the main thread. It reports the question id carried by the event against this
     * paper, creating the presenter on first use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upLoadErrorTitle(UploadErrorEvent uploadErrorEvent) {
        if (errorUploader == null) {
            errorUploader = new ErrorReportPresenter(this);
        }
        errorUploader.reportError(paperId, uploadErrorEvent.sbjD);
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (null != answerSheet) {
            answerSheet.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    /**
     * The answer sheet returns result code 2 with a record id for request code 1. The jump then
     * follows the same top-level versus sub-question rule as the report jump in onExamLoaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == 2 && requestCode == 1) {
            int recordId = intent.getIntExtra("", -1);
            ChoosetikuEntity entity = CourseDao.getEntity(context, recordId);
            if (entity.isXiaoti == 0) { //大题跳转
                currentPosition = entity.currentTimu - 1;
                kaoshiViewPage.setCurrentItem(currentPosition);
            } else {
                // For a sub-question, the parent row's position selects the page and this row's
                // currentTimu - 1 selects the sub-page inside it.
                int currentXiaoti = entity.currentTimu - 1;
                currentPosition = CourseDao.getEntity(context, entity.parentId).currentTimu - 1;
                kaoshiViewPage.setCurrentItem(currentPosition);
                pageAdapter.setSubPage(currentPosition, currentXiaoti);

            }
        }
    }

}
