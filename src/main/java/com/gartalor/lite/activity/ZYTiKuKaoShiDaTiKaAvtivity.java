/*
 * Shows an answer sheet: question numbers are grouped into one titled grid per question type, each
 * cell is colored as unanswered, answered, right or wrong, and tapping a cell returns that
 * question's id to the caller with result code 2 and closes the screen. All input arrives through
 * a sticky TiKuKaoShiEvent handled in onEvent. When the event carries question data, onEvent calls
 * showQuestionGroups and the handler groups the questions on the main loop; when it does not,
 * onEvent falls back to per-paper rows read through CourseDao and calls showAnswerGroups.
 * QuestionGridAdapter clears the shared canSubmit flag whenever it draws an unanswered cell, and
 * the submit button reads that flag to decide whether to ask for confirmation. Submitting closes
 * the stacked activities and forwards the copied event fields to a report screen, as intent extras
 * or as a new sticky event depending on tikuType.
 */
package com.gartalor.lite.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.mode.ZyModeReportActivity;
import com.gartalor.lite.theme.ThemeHelper;
import com.gartalor.lite.been.ZYTiKuKaoShi;
import com.gartalor.lite.been.event.TiKuKaoShiEvent;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.customview.ZYMyGridView;
import com.gartalor.lite.customview.ZYMyRecyclerView;
import com.gartalor.lite.provider.ChoosetikuEntity;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.utils.widget.DaTiKaDescriptionView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZYTiKuKaoShiDaTiKaAvtivity extends AppCompatActivity {

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they are null until then,
     * and onEvent writes to them.
     */
    @BindView(R.id.body)
    LinearLayout body;
    @BindView(R.id.title_view)
    DaTiKaDescriptionView titltView;
    @BindView(R.id.rlALl)
    RelativeLayout rlALl;
    @BindView(R.id.top_rl)
    RelativeLayout topRl;
    @BindView(R.id.ig_titile)
    ImageView igTitle;
    @BindView(R.id.dtk_back)
    ImageView backImage;
    @BindView(R.id.dtk_title)
    TextView titleText;
    @BindView(R.id.kaoshi_datika_list)
    ZYMyRecyclerView datikaListView;
    Context context;
    /**
     * Question data from the event. When it is null, onEvent builds the grid from database rows
     * instead. In the event-based submit path it is forwarded as-is to the report screen.
     */
    private ZYTiKuKaoShi examData;
    private CommonAdapter typeAdapter;
    /**
     * Backing list of typeAdapter, with one inner list per question type. showQuestionGroups
     * creates it empty and handler message 1 fills it later, so the adapter must exist before that
     * message runs.
     */
    private List<ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean>> groupedQuestions;
    private int allNum;
    private String time;
    private int examId;
    private int subjectId;
    private int paperTypeId;
    private String location;
    private int answerMode;
    /**
     * Starts true and is only ever set to false, by QuestionGridAdapter.getView when it draws an
     * unanswered cell. Cells that have not been drawn do not affect it, so its value depends on
     * which grids have been bound when submit is tapped.
     */
    boolean canSubmit = true;
    /**
     * Chooses which id set is forwarded on submit: true sends the type, relation and record-count
     * ids, false sends the paper id, record id, score, pass and error-record values.
     */
    private boolean notCanCommit;
    private int typeId;
    private int typeRelationId;
    private String typeSubjectId;
    private int recordCount;
    private int rId;
    private String paperType;
    private double score;
    private int pass;
    private boolean errorRecord;
    /**
     * Set from event.isJieXi(). In getView it switches grading to the answer stored on the
     * question bean itself.
     */
    private boolean isParsing;
    private boolean isExam;
    /**
     * Created without a looper argument in a field initializer, so it runs on the main thread.
     * Message 1 therefore does its grouping on the UI thread after onEvent returns, and it chains
     * into message 2 unless it meets a null entry.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Appends one list per type, in the order the types first appear. This is the
                    // same list object that typeAdapter holds, so rows appear only after the
                    // notify in message 2.
                    for (Map.Entry<String, ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean>> entry : groupQuestionsByType(examData).entrySet()) {
                        if (entry == null) {
                            // A null entry ends handling without sending message 2, so the adapter
                            // is never notified of any groups already added.
                            return;
                        }
                        groupedQuestions.add(entry.getValue());
                    }
                    handler.sendEmptyMessage(2);
                    break;
                case 2:
                    typeAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Numbers every question 1-based by its position in the full list, then buckets the questions
     * by type name, keeping types in the order they first appear. Example: types A, B, A give A →
     * [question 1, question 3] and B → [question 2]. Names are compared with TextUtils.equals, so
     * questions with a null type name share one group under a null key. Each group is non-empty,
     * because each name was taken from at least one question.
     */
    private Map<String, ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean>> groupQuestionsByType(ZYTiKuKaoShi data) {
        Map<String, ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean>> typeQuesMap = new LinkedHashMap<>();
        Map<String, String> typeNameMap = new LinkedHashMap<>();
        // First pass: the LinkedHashMap acts as an ordered set of distinct type names, since
        // putting a repeated name keeps its first position.
        for (int i = 0; i < data.getQuestions().size(); i++) {
            ZYTiKuKaoShi.ZYTiKuKaoShiBean tmpBean = data.getQuestions().get(i);
            tmpBean.setcurrentTiMu(i + 1);
            typeNameMap.put(tmpBean.getSbjTypeName(), tmpBean.getSbjTypeName());
        }
        for (Map.Entry<String, String> entry : typeNameMap.entrySet()) {
            ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean> tmpByType = new ArrayList<>();
            // The second pass rescans all questions for each type, so its cost grows with types
            // times questions. Null beans are skipped here.
            for (int j = 0; j < data.getQuestions().size(); j++) {
                ZYTiKuKaoShi.ZYTiKuKaoShiBean tmpBean = data.getQuestions().get(j);
                if (tmpBean == null || entry == null) {
                    continue;
                }
                if (TextUtils.equals(tmpBean.getSbjTypeName(), entry.getValue())) {
                    tmpByType.add(tmpBean);
                }
            }
            typeQuesMap.put(entry.getValue(), tmpByType);
        }
        return typeQuesMap;
    }

    /**
     * Set as datikaListView's empty view, which happens only in the database-row path.
     */
    @BindView(R.id.no_data_layout)
    LinearLayout noData;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * A value of 1 selects the mode report screen on submit. In getView it also grades from the
     * bean's own answer when one is present. Other values use the event-based report and the
     * stored database answers.
     */
    private int tikuType;
    private int parsingType;
    private boolean isDayTheme;

    /**
     * Closes with the same exit animation as the back-key handler.
     */
    @OnClick({R.id.dtk_back})
    public void onClick(View v) {
        finish();
        overridePendingTransition(0, R.anim.login_activity_finish);
    }
    /**
     * A new one is created in every onEvent call. It is shown only when question data is present,
     * and QuestionGridAdapter hides it once a grid draws its last cell.
     */
    private LoadingDialog2 loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added to both application activity lists here and removed from both in onDestroy, which
        // keeps the two calls paired.
        ZYApplication.getInstance().addActivity(this);
        ZYApplication.getInstance().addStackActivityAlt(this);
        setContentView(R.layout.activity_kaoshi_datika_layout);
        context = this;
        // Binding must come before EventBus registration: a sticky event that is already posted is
        // delivered during register on this main thread, and onEvent writes to the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // applyTheme runs after this value is set, and the adapters also read it to pick the day
        // or night drawables and colors.
        isDayTheme = ThemeHelper.isDayTheme(context);
        if (isDayTheme) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.ti_ku_content_bg_color_night)
                    .fitsSystemWindows(true)
                    .init();
        }
        PushAgent.getInstance(this).onAppStart();
        applyTheme();
    }

    @Override
    protected void onDestroy() {
        ZYApplication.getInstance().removeActivity(this);
        ZYApplication.getInstance().removeStackActivity(this);
        super.onDestroy();
        // The guard is needed because openReportWithEvent may already have unregistered before
        // finishing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Declared sticky, so an event posted before this activity registered is still delivered on
     * registration. It runs on the main thread because it touches views. Every field it copies is
     * later forwarded by openReportWithEvent or openModeReport.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(TiKuKaoShiEvent event) {
        // A fresh dialog is made for each event; in the database-row path it is never shown.
        loadingDialog = new LoadingDialog2(this);
        String pTypeName = event.getPaperTypeName();
        String sbjSetName = event.getPaperName();
        int paperId = event.getPaperId();
        boolean isErrorTopic = event.isWrong();
        isParsing = event.isJieXi();
        answerMode = event.getZuoTiMoShi();
        examData = event.getTiKuKaoShi();
        isExam = event.isKaoShi();
        tikuType = event.getTypeTiku(); //判断题库进入还是模拟考试模式进入
        titltView.setDescription(tikuType,pTypeName, sbjSetName, false);
        parsingType = event.getParsingType();
        datikaListView.setLayoutManager(new LinearLayoutManager(context));
        datikaListView.setItemAnimator(new DefaultItemAnimator());
        // This query runs on every event, even though its result is used only when examData is
        // null.
        Map<Integer, ArrayList<ChoosetikuEntity>> paperAnswer = CourseDao.getQuestionsByPaper(context,
                paperId, isErrorTopic);
        // Question data takes precedence over database rows. When examData is null and the map is
        // empty, no adapter or empty view is set.
        if (examData != null) {
            loadingDialog.showLoading();
            // showQuestionGroups must run before message 1 is handled, because it creates the list
            // and the adapter that the handler fills and notifies.
            showQuestionGroups();
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        } else if (paperAnswer.size() > 0) {
            showAnswerGroups(paperAnswer);
        }

        // A value of 0 allows submitting, and only then are the report fields copied. With any
        // other value they keep their previous or default values.
        if (event.getShowSubmit() == 0) {
            btnSubmit.setVisibility(View.VISIBLE);
            allNum = event.getAllNum();
            time = event.getTime();
            examId = event.getExamId();
            subjectId = event.getSubjectId();
            paperTypeId = event.getPaperTypeId();
            location = event.getLocation();
            notCanCommit = event.isNotCanCommit();
            typeId = event.getTypeId();
            typeRelationId = event.getTypeRelationId();
            typeSubjectId = event.getTypeSubjectId();
            recordCount = event.getRecordCount();
            errorRecord = event.isErrorRecord();
            rId = event.getrId();
            paperType = event.getPaperType();
            score = event.getScore();
            pass = event.getPass();
            // Error-record mode hides the button again after the fields have been copied.
            if (errorRecord) {
                btnSubmit.setVisibility(View.GONE);//错题状态不允许提交
            }
        } else {
            btnSubmit.setVisibility(View.GONE);//如果传入非0则不显示btnSubmit
        }

        // The listener captures the paper names and id from this event, so a later event replaces
        // it with its own values.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹窗提示是否交卷
                if (canSubmit) {
                    submitToReport(sbjSetName, pTypeName, paperId);
                } else {
                    // Dialog opacity follows the theme: full in day mode and 0.6 at night. Only
                    // the positive button submits; the negative button's handler is empty.
                    MessageDialog dialog;
                    if (ThemeHelper.isDayTheme(context)) {
                        dialog = new MessageDialog(context).build().setDialogAlpha(1);
                    } else {
                        dialog = new MessageDialog(context).build().setDialogAlpha(0.6f);
                    }
                    dialog.setTitle("确定提交试卷吗？").setMessage("试题还没有完成，确定提交吗？").setPositiveButton("提交", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitToReport(sbjSetName, pTypeName, paperId);
                        }
                    }).setButtonTextColor("#666666").setNegativeButton("继续答题", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).showDialog(true);
                }
            }
        });
    }

    //点击提交按钮后跳转到报告界面
    final private void submitToReport(String sbjSetName, String pTypeName, int paperId) {
        // Closes the application's stacked activities first, then opens a report and finishes this
        // screen. A tikuType of 1 goes to the mode report through intent extras; any other value
        // goes through a sticky event.
        ZYApplication.getInstance().finishStackActivities();
        if (tikuType == 1) {
            openModeReport(sbjSetName, pTypeName, paperId);
        } else { openReportWithEvent(sbjSetName, pTypeName, paperId); }
    }

    /**
     * The night theme recolors the background, title, list and submit button. The day theme only
     * swaps the close icon and leaves the layout's own colors.
     */
    private void applyTheme() {
        if (!isDayTheme) {
            rlALl.setBackgroundColor(context.getResources().getColor(R.color.ti_ku_datika_bg_night));
            body.setBackgroundColor(context.getResources().getColor(R.color.ti_ku_datika_bg_night));
            backImage.setImageResource(R.drawable.ic_qa_close_night);
            titleText.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_night));
            datikaListView.setBackgroundColor(Color.parseColor("#0E0E0F"));
            btnSubmit.setBackground(context.getResources().getDrawable(R.drawable.tiku_datika_submit_bg_n));
            btnSubmit.setTextColor(context.getResources().getColor(R.color.ti_ku_8F8F8F));
        } else {
            backImage.setImageResource(R.drawable.ic_qa_close);
        }
    }

    /**
     * Copies the answer-sheet state, including parsingType and the question data, into a new
     * TiKuKaoShiEvent for the report screen. notCanCommit decides which id set is included.
     */
    private void openReportWithEvent(String sbjSetName, String pTypeName, int paperId) {
        TiKuKaoShiEvent event = new TiKuKaoShiEvent();
        Intent intent = new Intent(context, ZYTiKuKaoShiReportAvtivity.class);
        event.setParsingType(parsingType);
        event.setTiKuKaoShi(examData);
        event.setAllNum(allNum);
        event.setTime(time);
        event.setExamId(examId);
        event.setSubjectId(subjectId);
        event.setPaperTypeId(paperTypeId);
        event.setLocation(location);
        event.setZuoTiMoShi(answerMode);
        if (notCanCommit) {
            event.setTypeId(typeId);
            event.setTypeRelationId(typeRelationId);
            event.setTypeSubjectId(typeSubjectId);
            event.setRecordCount(recordCount);
            event.setPaperName(sbjSetName);
            event.setPaperTypeName(pTypeName);
        } else {
            event.setPaperId(paperId);
            event.setrId(rId);
            event.setPaperType(paperType);
            event.setPaperName(sbjSetName);
            event.setPaperTypeName(pTypeName);
            event.setScore(score);
            event.setPass(pass);
            event.setErrorRecord(errorRecord);
        }
        // Unregisters first because this class subscribes to the same sticky event type. Posting
        // while still registered would deliver the report event back into onEvent and rebind this
        // screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Posted before startActivity, so the event is already stored when the report activity is
        // created.
        EventBus.getDefault().postSticky(event);
        startActivity(intent);
        finish();
    }

    /**
     * Sends the same fields as openReportWithEvent, except parsingType and the question data, as
     * intent extras. The key strings, including their mixed capitalization, are what the receiving
     * screen has to look up.
     */
    private void openModeReport(String sbjSetName, String pTypeName, int paperId) {
        Intent intent = new Intent(context, ZyModeReportActivity.class);
        intent.putExtra("allNum", allNum);
        intent.putExtra("time", time);
        intent.putExtra("ExamId", examId);
        intent.putExtra("SubjectId", subjectId);
        intent.putExtra("PaperTypeId", paperTypeId);
        intent.putExtra("location", location);
        intent.putExtra("ZuoTiMoShi", answerMode);
        if (notCanCommit) {
            intent.putExtra("TypeId", typeId);
            intent.putExtra("TypeRelationId", typeRelationId);
            intent.putExtra("typeSubjectId", typeSubjectId);
            intent.putExtra("RecordCount", recordCount);
            intent.putExtra("paperName", sbjSetName);
            intent.putExtra("paperTypeName", pTypeName);
        } else {
            intent.putExtra("paperId", paperId);
            intent.putExtra("rId", rId);
            intent.putExtra("paperType", paperType);
            intent.putExtra("paperName", sbjSetName);
            intent.putExtra("paperTypeName", pTypeName);

            intent.putExtra("score", score);
            intent.putExtra("pass", pass);
            intent.putExtra("isErrorRecord", errorRecord);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that it uses the custom exit animation instead of the default
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.login_activity_finish);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics pause here and the resume below form a pair across the two lifecycle
        // callbacks.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Database-row path: builds one grid per map entry, in the map's iteration order. The
     * parameter shadows the examData field. A cell click returns the row's serverId, and the
     * adapter is wrapped in LoadMoreWrapper with noData as the empty view.
     */
    public void showAnswerGroups(Map<Integer, ArrayList<ChoosetikuEntity>> examData) {
        Iterator<Map.Entry<Integer, ArrayList<ChoosetikuEntity>>> data = examData.entrySet().iterator();
        List<ArrayList<ChoosetikuEntity>> groupedData = new ArrayList<>();
        while (data.hasNext()) {
            Map.Entry<Integer, ArrayList<ChoosetikuEntity>> entry = data.next();
            // A null entry abandons the whole method, so no adapter is set.
            if (entry == null) {
                return;
            }
            groupedData.add(entry.getValue());
        }
        CommonAdapter groupsAdapter = new CommonAdapter<ArrayList<ChoosetikuEntity>>(context, R.layout.activity_kaoshi_datika_item, groupedData) {
            @Override
            protected void convert(ViewHolder holder, final ArrayList<ChoosetikuEntity> subjectList, int position) {
                TextView title = (TextView) holder.getView(R.id.datika_type_text);
                // Empty groups leave the title and grid unbound, because the title comes from the
                // first row.
                if (subjectList.size() == 0) return;

                title.setText(subjectList.get(0).subjectTypeName);
                AnswerGridAdapter gridAdapter = new AnswerGridAdapter(subjectList);
                ZYMyGridView gridView = (ZYMyGridView) holder.getView(R.id.datika_gridview);
                gridView.setAdapter(gridAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(ZYTiKuKaoShiDaTiKaAvtivity.this, ZYTiKuKaoShiAvtivity.class);
                        TextView answerTextView = view.findViewById(R.id.datika_gridview_answer);
                        // The position indexes the same list that was given to AnswerGridAdapter,
                        // so the returned id belongs to the tapped cell.
                        intent.putExtra("datika_sbjId", subjectList.get(position).serverId);
                        setResult(2, intent);
                        finish();
                        overridePendingTransition(0, R.anim.login_activity_finish);
                    }
                });
            }
        };
        LoadMoreWrapper conactAdapter = new LoadMoreWrapper(groupsAdapter);
        datikaListView.setAdapter(conactAdapter);
        datikaListView.setEmptyView(noData);
    }

    //点击题号可回到当前选题
    public void showQuestionGroups() {
        // Binds an initially empty list to the RecyclerView. Rows appear when handler message 1
        // fills the list and message 2 notifies the adapter.
        groupedQuestions = new ArrayList<>();
        typeAdapter = new CommonAdapter<ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean>>(context, R.layout.activity_kaoshi_datika_item, groupedQuestions) {
            @Override
            protected void convert(ViewHolder holder, final ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean> subjectList, int position) {
                TextView title = (TextView) holder.getView(R.id.datika_type_text);
                // Index 0 exists because each group from groupQuestionsByType holds at least one
                // question.
                title.setText(subjectList.get(0).getSbjTypeName());
                if (!isDayTheme) {
                    title.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_night));
                }
                ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean> toShowList = new ArrayList<>();
                boolean needTransfer = false;
                // If any question in the group has sub-questions, the grid shows only the
                // flattened sub-questions of all such questions, and questions without
                // sub-questions are left out. Example: a group [q1 with none, q2 with s1 and s2]
                // shows cells for s1 and s2 only.
                for (int i = 0; i < subjectList.size(); i++) {
                    ZYTiKuKaoShi.ZYTiKuKaoShiBean tiBean = subjectList.get(i);
                    if (tiBean.getSbjSubContentList().size() > 0) {
                        toShowList.addAll(tiBean.getSbjSubContentList());
                        needTransfer = true;
                    }
                }
                QuestionGridAdapter gridAdapter;
                if (!needTransfer) {
                    gridAdapter = new QuestionGridAdapter(subjectList);
                } else {
                    gridAdapter = new QuestionGridAdapter(true, toShowList);
                }
                ZYMyGridView gridView = (ZYMyGridView) holder.getView(R.id.datika_gridview);
                gridView.setAdapter(gridAdapter);
                final boolean finalNeedTransfer = needTransfer;
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(ZYTiKuKaoShiDaTiKaAvtivity.this, ZYTiKuKaoShiAvtivity.class);
                        TextView answerTextView = view.findViewById(R.id.datika_gridview_answer);
                        // Maps the position into whichever list the adapter was built from, so the
                        // returned sbjId matches the tapped cell.
                        intent.putExtra("datika_sbjId", finalNeedTransfer ? toShowList.get(position).getSbjId() : subjectList.get(position).getSbjId());
                        setResult(2, intent);
                        finish();
                        overridePendingTransition(0, R.anim.login_activity_finish);
                    }
                });
            }
        };
        datikaListView.setAdapter(typeAdapter);
    }

    /**
     * Grid adapter for question-data cells. Only one of its two lists is set, chosen by useSubset.
     * Its getView both colors each cell and updates canSubmit.
     */
    private class QuestionGridAdapter extends BaseAdapter {
        private ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean> questions;
        private ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean> subsetQuestions;
        private LayoutInflater inflater;
        private boolean useSubset = false;

        private QuestionGridAdapter(ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean> questionData) {
            if (questionData != null) {
                questions = questionData;
            } else {
                questions = new ArrayList<>();
            }
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Called with true for sub-question lists. The questions list stays unset here, so the
         * flag passed in must match the list that is used.
         */
        private QuestionGridAdapter(boolean subset, ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean> subsetData) {
            if (subsetData != null) {
                subsetQuestions = subsetData;
            } else {
                subsetQuestions = new ArrayList<>();
            }
            this.useSubset = subset;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return useSubset ? subsetQuestions.size() : questions.size();
        }

        @Override
        public Object getItem(int position) {
            if (useSubset) {
                return subsetQuestions.get(position);
            } else {
                return questions.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Computes a status for each cell: -1 not answered, 0 answered but not graded, 1 correct,
         * 2 wrong. It then sizes, labels and colors the cell. The label number comes from
         * CourseDao.getQuestionNumber, not from the bean's position. In parsing mode, or when
         * tikuType is 1 and the bean has an answer, the bean's userAnswer is compared with
         * getAnswer(); otherwise the stored database row decides.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_kaoshi_datika_gridview_item, null);
            }
            TextView textView = convertView.findViewById(R.id.datika_gridview_answer);
            int numberDraw;
            int sbjStatus;
            if (useSubset) {
                ZYTiKuKaoShi.ZYTiKuKaoShiBean mBean = subsetQuestions.get(position);
                numberDraw = CourseDao.getQuestionNumber(context, mBean.getSbjId());
                // In the sub-question branch, parsing mode ignores isExam, unlike the question
                // branch below.
                if (isParsing) { //解析
                    if (TextUtils.isEmpty(mBean.getUserAnswer())) {
                        canSubmit = false;
                        sbjStatus = -1;
                    } else if (mBean.getSbjType() <= 4) { //如果是选择题
                        if (mBean.getUserAnswer().equals("未作答")) {
                            sbjStatus = -1;
                        } else {
                            if (!mBean.getUserAnswer().equals(mBean.getAnswer())) {
                                sbjStatus = 2;
                            } else {
                                sbjStatus = 1;
                            }
                        }
                    } else {
                        //填空题 或计算题
                        if (mBean.getUserAnswer().equals("未作答")) {
                            sbjStatus = -1;
                        } else {
                            sbjStatus = 1;
                        }
                    }
                } else {
                    if ((tikuType== 1) && !TextUtils.isEmpty(mBean.getUserAnswer())) {
                        if (mBean.getSbjType() <= 4) {

                            if (mBean.getUserAnswer().equals("未作答")) {
                                sbjStatus = -1;
                            } else {
                                if (!mBean.getUserAnswer().equals(mBean.getAnswer())) {
                                    sbjStatus = 2;
                                } else {
                                    sbjStatus = 1;
                                }
                            }

                        } else {
                            //填空题 或计算题
                            if (mBean.getUserAnswer().equals("未作答")) {
                                sbjStatus = -1;
                            } else {
                                sbjStatus = 1;
                            }
                        }
                    } else {
                        // The stored row decides whether the question is answered. A type up to 4
                        // counts as answered when its userAnswer is non-null and not "-1"; a
                        // higher type counts when userAnswer is non-empty. Because && binds before
                        // ||, the null check applies only to the first case.
                        ChoosetikuEntity allData = CourseDao.getChoosetikuBySubject(context, mBean.getSbjId());
                        boolean userFull = (allData.subjectType <= 4) && !TextUtils.equals(allData.userAnswer, "-1");
                        boolean userTopicFull = (allData.subjectType > 4) && !TextUtils.isEmpty(allData.userAnswer);
                        if ((allData.userAnswer != null) && userFull || userTopicFull) {
                            // Outside exam mode an answered cell is only marked as answered (0).
                            // In exam mode, a bean marked "未作答" or a stored "-1" gives -1.
                            // Otherwise a type up to 4 is compared against timuAnswer after
                            // CourseDao.convertAnswer, and a higher type counts as correct.
                            if (isExam) { //做题
                                //选题是否和做题答案一致
                                if (TextUtils.equals(mBean.getUserAnswer(), "未作答") || allData.userAnswer.equals("-1")) {
                                    sbjStatus = -1;
                                } else if ((allData.subjectType <= 4) && TextUtils.equals(CourseDao.convertAnswer(allData.userAnswer, false), allData.timuAnswer) || userTopicFull) {
                                    sbjStatus = 1;
                                } else {
                                    sbjStatus = 2;
                                }
                            } else { sbjStatus = 0; }
                        } else {
                            // An unanswered cell blocks direct submit for the rest of this
                            // screen's life.
                            canSubmit = false;
                            sbjStatus = -1;
                        }
                    }
                }
            } else {
                numberDraw = CourseDao.getQuestionNumber(context, questions.get(position).getSbjId());
                // Here the parsing grading applies only when not in exam mode. A choice question
                // with an empty correct answer is marked wrong.
                if (isParsing && !isExam) { //解析
                    if (TextUtils.isEmpty(questions.get(position).getUserAnswer())) {
                        canSubmit = false;
                        sbjStatus = -1;
                    } else if (questions.get(position).getSbjType() <= 4) {
                        if (TextUtils.isEmpty(questions.get(position).getAnswer()) || !questions.get(position).getUserAnswer().equals(questions.get(position).getAnswer())) {
                            sbjStatus = 2;
                        } else {
                            sbjStatus = 1;
                        }
                    } else {
                        //填空题 或计算题
                        if (questions.get(position).getUserAnswer().equals("未作答")) { //未作答
                            sbjStatus = -1;
                        } else {
                            sbjStatus = 1;
                        }
                    }
                } else {
                    if ((tikuType== 1) && !TextUtils.isEmpty(questions.get(position).getUserAnswer())) {
                        if (TextUtils.isEmpty(questions.get(position).getUserAnswer())) {
                            canSubmit = false;
                            sbjStatus = -1;
                        } else if (questions.get(position).getSbjType() <= 4) {
                            if (TextUtils.isEmpty(questions.get(position).getAnswer()) || !questions.get(position).getUserAnswer().equals(questions.get(position).getAnswer())) {
                                sbjStatus = 2;
                            } else {
                                sbjStatus = 1;
                            }
                        } else {
                            //填空题 或计算题
                            if (questions.get(position).getUserAnswer().equals("未作答")) {
                                sbjStatus = -1;
                            } else {
                                sbjStatus = 1;
                            }
                        }
                    } else {
                        // Uses the same stored-row rules as the sub-question branch, except that
                        // the exam check does not look for the "未作答" marker on the bean, so any
                        // answered higher type is marked correct.
                        ChoosetikuEntity allData = CourseDao.getChoosetikuBySubject(context, questions.get(position).getSbjId());
                        boolean userFull = (allData.subjectType <= 4) && !TextUtils.equals(allData.userAnswer, "-1");
                        boolean userTopicFull = (allData.subjectType > 4) && !TextUtils.isEmpty(allData.userAnswer);
                        if ((allData.userAnswer != null) && userFull || userTopicFull) {
                            if (isExam) { //做题
                                //选题是否和做题答案一致
                                if ((allData.subjectType <= 4) && TextUtils.equals(CourseDao.convertAnswer(allData.userAnswer, false), allData.timuAnswer) || userTopicFull) {
                                    sbjStatus = 1;
                                } else {
                                    sbjStatus = 2;
                                }
                            } else {
                                sbjStatus = 0;
                            }
                        } else {
                            canSubmit = false;
                            sbjStatus = -1;
                        }
                    }
                }
            }
            // Shrinks the font as the number grows: 7 gets 14sp, 42 gets 13sp and 105 gets 12sp.
            if (numberDraw < 10) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else if (numberDraw < 100) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
            textView.setText(String.valueOf(numberDraw));
            int bgRes = 0, txtColor = 0;
            // Each status has its own day and night drawable. At night every status uses the same
            // text color.
            switch (sbjStatus) {
                case -1:
                    if (isDayTheme) {
                        bgRes = R.drawable.datika_tihao_shape;
                        txtColor = context.getResources().getColor(R.color.ti_ku_title_color_day);
                    } else {
                        bgRes = R.drawable.datika_tihao_shape_n;
                        txtColor = context.getResources().getColor(R.color.ti_ku_datika_choice_night);
                    }
                    break;
                case 0: //已答未批
                    if (isDayTheme) {
                        bgRes = R.drawable.datika_tihao_yida_shape;
                        txtColor = context.getResources().getColor(R.color.background_white);
                    } else {
                        bgRes = R.drawable.datika_tihao_yida_shape_n;
                        txtColor = context.getResources().getColor(R.color.ti_ku_datika_choice_night);
                    }
                    break;
                case 1:
                    if (isDayTheme) {
                        bgRes = R.drawable.datika_tihao_right_shape;
                        txtColor = context.getResources().getColor(R.color.background_white);
                    } else {
                        bgRes = R.drawable.datika_tihao_right_shape_n;
                        txtColor = context.getResources().getColor(R.color.ti_ku_datika_choice_night);
                    }
                    break;
                case 2:
                    if (isDayTheme) {
                        bgRes = R.drawable.datika_tihao_wrong_shape;
                        txtColor = context.getResources().getColor(R.color.background_white);
                    } else {
                        bgRes = R.drawable.datika_tihao_wrong_shape_n;
                        txtColor = context.getResources().getColor(R.color.ti_ku_datika_choice_night);
                    }
                    break;
            }
            textView.setBackgroundResource(bgRes);
            textView.setTextColor(txtColor);
            // The first grid to draw its last cell hides the loading dialog, so the dialog can
            // close before later type groups are bound. Redraws call hide again.
            if (position == getCount() - 1) {
                //关闭加载框
                if (loadingDialog != null) {
                    loadingDialog.hide();
                }
            }
            return convertView;
        }
    }

    /**
     * Grid adapter for database rows. It shows currentTimu and only separates answered from
     * unanswered, with no grading and no night colors.
     */
    private class AnswerGridAdapter extends BaseAdapter {
        private ArrayList<ChoosetikuEntity> answers;
        private LayoutInflater inflater;

        private AnswerGridAdapter(ArrayList<ChoosetikuEntity> answerData) {
            this.answers = answerData;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return answers.size();
        }

        @Override
        public Object getItem(int position) {
            return answers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_kaoshi_datika_gridview_item, null);
            }
            TextView textView = convertView.findViewById(R.id.datika_gridview_answer);

            textView.setText("" + answers.get(position).currentTimu);
            // A cell counts as answered when it is a type up to 4 whose userAnswer is not "-1", or
            // a higher type with a non-empty userAnswer. This is the same "-1" that
            // QuestionGridAdapter treats as unanswered.
            if (answers.get(position).subjectType <= 4 && !answers.get(position).userAnswer.equals("-1")
                    || (answers.get(position).subjectType > 4 && !answers.get(position).userAnswer.equals(""))) {
                textView.setBackgroundResource(R.drawable.datika_tihao_yida_shape);
                textView.setTextColor(context.getResources().getColor(R.color.background_white));
            } else {
                textView.setBackgroundResource(R.drawable.datika_tihao_shape);
                textView.setTextColor(context.getResources().getColor(R.color.text_gray_9));
            }

            return convertView;
        }
    }
}
