package com.gartalor.lite;

import static com.gartalor.lite.AppRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gartalor.lite.activity.MainActivity;
import com.gartalor.lite.activity.ZYExamTypeTwoAvtivity;
import com.gartalor.lite.activity.ZYGanXinQuCourseActivity;
import com.gartalor.lite.activity.ZYGongKaoZuoTiJiLuActivity;
import com.gartalor.lite.activity.ZYLoginActivity;
import com.gartalor.lite.activity.ZYTiKuErrorActivity;
import com.gartalor.lite.activity.ZYTiKuErrorDetailAvtivity;
import com.gartalor.lite.activity.ZYTiKuGongKaoTestActivity;
import com.gartalor.lite.activity.ZYTiKuKaoShiAvtivity;
import com.gartalor.lite.activity.ZYTiKuKaoShiRecordAvtivity;
import com.gartalor.lite.activity.ZYTiKuKaoShiReportAvtivity;
import com.gartalor.lite.activity.ZYTiKuPaperAvtivity;
import com.gartalor.lite.activity.ZYZuoTiJiLuActivity;
import com.gartalor.lite.activity.mode.ZYModeActivity;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.provider.AppDatabaseHelper;
import com.gartalor.lite.provider.CourseDao;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * J25-J34: the question bank, with the seeded user 13800000001 logged in through the login
 * screen: the tab and its paper lists, taking paper 1 of the stand-in (two choice questions and a
 * subjective one) up to the report the server scores, the practice history and favourites, the
 * wrong-question book, GongKao practice and the mock contest, at the default screen size.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {

    /** Each test starts from an empty local question table and the seeded user logged in. */
    @Before
    public void start() throws Exception {
        AppDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("choosetiku", null, null);
        AppRun.startServer();
        AppSettings.setAgreePrivacy(1);
        AppSettings.setFirstIn(false);
        ZYLoginActivity login = AppRun.launch(ZYLoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.edit_user)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_password)).setText("123456");
        login.findViewById(R.id.checkBox).performClick();
        login.findViewById(R.id.login_button).performClick();
        AppRun.idleUntil("the login", () -> AppSettings.getUserAuthKey() != null && !AppSettings.getUserAuthKey().isEmpty());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    @After
    public void close() throws ReflectiveOperationException {
        AppRun.finish();
        // The screens of a test stay registered on the default bus: the next test gets a new one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The intent IntentNavigator.openPaperExam sends for the stand-in's paper 1. */
    static Intent paperIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZYTiKuKaoShiAvtivity.class);
        intent.putExtra("paperName", "2026年初级会计实务模拟卷（一）");
        intent.putExtra("paperId", 1);
        intent.putExtra("allNum", "3");
        intent.putExtra("paperTypeName", "模拟试卷");
        intent.putExtra("score", "10");
        intent.putExtra("pass", "6");
        intent.putExtra("ExamId", 1);
        intent.putExtra("PaperTypeId", 1);
        intent.putExtra("SubjectId", 1);
        intent.putExtra("time", 0);
        intent.putExtra("parsingType", 1);
        return intent;
    }

    static void tap(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        assertTrue(text + " on " + AppRun.screen(screen), view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an option: the row that holds its text takes the tap. */
    static void pick(Activity screen, String option) {
        View view = find(screen.getWindow().getDecorView(), option);
        assertTrue(option + " on " + AppRun.screen(screen), view != null);
        // Scrolled to, as a person does on a small screen.
        View row = (View) view.getParent();
        row.requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes paper 1 the way a user does: B for the single choice, A, B and D for the multiple
     * choice, the subjective one left open; then the answer card and "交卷" (confirmed). Returns
     * the report screen.
     */
    static Activity answerAndSubmit() {
        return answerAndSubmit(AppRun.launch(ZYTiKuKaoShiAvtivity.class, paperIntent()), "应付账款");
    }

    /** Answers the open exam screen's paper as above, with that option for the single choice, and submits it. */
    static Activity answerAndSubmit(ZYTiKuKaoShiAvtivity exam, String single) {
        return answerAndSubmit(exam, 103, single, "资产", "利润", "所有者权益");
    }

    /**
     * Answers the open exam screen's three-question paper whose last question is lastId: that
     * option for the single choice, those for the multiple choice, the last left open; submits it.
     */
    static Activity answerAndSubmit(ZYTiKuKaoShiAvtivity exam, int lastId, String single, String... multiple) {
        ViewPager pager = exam.findViewById(R.id.kaoshi_viewpage);
        AppRun.idleUntil("the paper", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // The screen keeps the questions in the local database before the answers go there.
        AppRun.idleUntil("the questions kept", () -> CourseDao.exists(exam, lastId));
        pick(exam, single);
        AppRun.idleUntil("the next question", () -> pager.getCurrentItem() == 1);
        for (String option : multiple) {
            pick(exam, option);
        }
        pager.setCurrentItem(2);
        AppRun.settle();
        return handIn(exam);
    }

    /** Opens the answer card of the exam screen and hands in; returns the report screen once the answers are stored. */
    static Activity handIn(ZYTiKuKaoShiAvtivity exam) {
        exam.findViewById(R.id.img_datika).performClick();
        // As on a phone, the exam screen is paused when the card comes up over it.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(exam);
        Activity card = AppRun.next();
        int kept = StandInServer.stored("examRecords", "201").size();
        submitFromCard(card);
        // The report screen sends the answers; they reach the server on their own time.
        Activity report = AppRun.next();
        AppRun.idleUntil("the answers stored", () -> StandInServer.stored("examRecords", "201").size() > kept);
        return report;
    }

    /**
     * Looks the answer card over to its last question, as a person does before handing in (the
     * card asks to confirm once it has shown an unanswered one), then hands in, confirming when asked.
     */
    private static void submitFromCard(Activity card) {
        AppRun.settle();
        RecyclerView list = card.findViewById(R.id.kaoshi_datika_list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.settle();
        card.findViewById(R.id.btn_submit).performClick();
        // It asks to confirm only when a question is left open.
        android.app.Dialog confirm = AppRun.dialog();
        if (confirm != null && find(confirm.getWindow().getDecorView(), "提交") != null) {
            find(confirm.getWindow().getDecorView(), "提交").performClick();
        }
    }

    /** J27, J28, J29: the answers reach the stand-in, whose score the report shows. */
    @Test
    public void examIsAnsweredSubmittedAndReported() {
        Activity report = answerAndSubmit();
        assertTrue(AppRun.screen(report), report instanceof ZYTiKuKaoShiReportAvtivity);
        AppRun.idleUntil("the server's score", () -> AppRun.screen(report).contains("66.67%"));
        TextView myScore = report.findViewById(R.id.kaoshi_report_defen);
        assertEquals("4.0", myScore.getText().toString());
        assertEquals("10.0", ((TextView) report.findViewById(R.id.kaoshi_report_zongfen)).getText().toString());
        List<JsonObject> records = StandInServer.stored("examRecords", "201");
        assertEquals("[{\"SbjId\":101,\"UserAnswer\":\"1\",\"UserScore\":\"\"},"
                + "{\"SbjId\":102,\"UserAnswer\":\"0,1,3\",\"UserScore\":\"\"},"
                + "{\"SbjId\":103,\"UserAnswer\":\"\",\"UserScore\":\"\"}]",
                records.get(0).get("AnswerList").toString());

        // Turning the phone recreates the report; it keeps the answers it sends again.
        String upload = "Android.WangXiao.NewUpLoadExamAnswer";
        JsonObject sent = StandInServer.lastRequest(upload);
        Activity turned = AppRun.recreate(report);
        AppRun.idleUntil("the answers sent again", () -> StandInServer.lastRequest(upload) != sent);
        assertEquals(sent.get("AnswerList"), StandInServer.lastRequest(upload).get("AnswerList"));
        AppRun.idleUntil("the score again", () -> AppRun.screen(turned).contains("66.67%"));
    }

    /** J27: a timed paper left half-way and kept goes on with the time it had left. */
    @Test
    public void keptTimedPaperGoesOnWithTheTimeLeft() {
        ZYTiKuKaoShiAvtivity exam = AppRun.launch(ZYTiKuKaoShiAvtivity.class, paperIntent().putExtra("time", 3600));
        AppRun.idleUntil("the questions kept", () -> CourseDao.exists(exam, 103));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        exam.onBackPressed();
        // Kept, not given up: the right-hand button of the dialog.
        ViewGroup buttons = (ViewGroup) find(AppRun.dialog().getWindow().getDecorView(), "确定").getParent();
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        AppRun.idleUntil("the progress kept", exam::isFinishing);

        ZYTiKuKaoShiAvtivity again = AppRun.launch(ZYTiKuKaoShiAvtivity.class, paperIntent().putExtra("time", 3600));
        String clock = ((TextView) again.findViewById(R.id.kaoshi_time)).getText().toString();
        int left = 0;
        for (String part : clock.split(":")) {
            left = left * 60 + Integer.parseInt(part);
        }
        assertTrue(clock, left <= 3600 - 65);
    }

    /** J31: the submitted paper is listed back in the practice history with its score, and opens. */
    @Test
    public void submittedPaperIsListedInHistory() {
        answerAndSubmit();
        Activity history = AppRun.launch(ZYZuoTiJiLuActivity.class, new Intent());
        ExpandableListView list = history.findViewById(R.id.jilu_list);
        AppRun.idleUntil("the records", () -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() > 0);
        list.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        String time = StandInServer.stored("examRecords", "201").get(0).get("Time").getAsString();
        assertTrue(AppRun.screen(history), AppRun.screen(history).contains("2026年初级会计实务模拟卷（一）\n得分 4.0    " + time));
        // Only the user's own records, under the exam of their papers; the record opens.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        assertEquals(ZYTiKuKaoShiRecordAvtivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Takes paper 1 and opens its stored record for review, as the history's entry does. */
    private static ZYTiKuKaoShiRecordAvtivity reviewSubmittedPaper() {
        answerAndSubmit();
        JsonObject record = StandInServer.stored("examRecords", "201").get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZYTiKuKaoShiRecordAvtivity.class);
        intent.putExtra("isAllRecord", true);
        intent.putExtra("paperTypeName", "模拟试卷");
        intent.putExtra("paperName", "2026年初级会计实务模拟卷（一）");
        intent.putExtra("paperId", 1);
        intent.putExtra("examRecordId", record.get("RecordId").getAsInt());
        intent.putExtra("isReport", 1);
        intent.putExtra("ExamId", 1);
        ZYTiKuKaoShiRecordAvtivity review = AppRun.launch(ZYTiKuKaoShiRecordAvtivity.class, intent);
        AppRun.idleUntil("the record", () -> AppRun.screen(review).contains("下列各项中，属于企业流动负债的是（　）。"));
        return review;
    }

    /** J30: a stored record opens for review; its question is kept and then removed as favourite, which is told. */
    @Test
    public void reviewedQuestionIsFavouredAndRemoved() {
        ZYTiKuKaoShiRecordAvtivity review = reviewSubmittedPaper();
        review.findViewById(R.id.img_collect).performClick();
        AppRun.idleUntil("the favourite", () -> AppRun.toasted("收藏成功"));
        List<JsonObject> favourites = StandInServer.stored("favourites", "201");
        assertEquals(1, favourites.size());
        assertEquals(101, favourites.get(0).get("RelationId").getAsInt());
        assertEquals("2026年初级会计实务模拟卷（一）", favourites.get(0).get("PaperName").getAsString());
        review.findViewById(R.id.img_collect).performClick();
        AppRun.idleUntil("the removal", () -> StandInServer.stored("favourites", "201").isEmpty() && AppRun.toasted("取消收藏成功"));
    }

    /**
     * J25, J26: the question-bank tab lists the subject's paper group and its menu; the group opens
     * its papers, and a paper opens the exam screen for it.
     */
    @Test
    public void questionBankTabLeadsToPapersAndExam() {
        Activity main = AppRun.launch(MainActivity.class, new Intent());
        tap(main, "题库");
        ExpandableListView groups = main.findViewById(R.id.choose_tiku_list);
        // The subject's own group.
        AppRun.idleUntil("the paper groups", () -> groups.getExpandableListAdapter() != null
                && groups.getExpandableListAdapter().getGroupCount() == 1);
        assertTrue(AppRun.screen(main), AppRun.screen(main).contains("初级会计"));
        assertTrue(AppRun.screen(main), AppRun.screen(main).contains("练习记录"));
        groups.performItemClick(groups.getChildAt(0), 0, groups.getItemIdAtPosition(0));
        Activity papers = AppRun.next();
        assertTrue(AppRun.screen(papers), papers instanceof ZYTiKuPaperAvtivity);
        AppRun.idleUntil("the papers", () -> find(papers.getWindow().getDecorView(), "2026年初级会计实务模拟卷（一）") != null);
        View row = (View) find(papers.getWindow().getDecorView(), "2026年初级会计实务模拟卷（一）").getParent();
        row.findViewById(R.id.view_paper_item_bg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent exam = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZYTiKuKaoShiAvtivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(1, exam.getIntExtra("paperId", 0));
        assertEquals("6", exam.getStringExtra("pass"));
    }

    /** J32: a choice answered wrong is listed in the wrong-question book; its entry opens its papers. */
    @Test
    public void wrongQuestionBookOpensErrorPapers() {
        answerAndSubmit(AppRun.launch(ZYTiKuKaoShiAvtivity.class, paperIntent()), "预付账款");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZYTiKuErrorActivity.class);
        intent.putExtra("SubjectId", 1);
        Activity book = AppRun.launch(ZYTiKuErrorActivity.class, intent);
        AppRun.idleUntil("the error list", () -> AppRun.screen(book).contains("错题数：1"));
        assertEquals("101", StandInServer.stored("errors", "201").get(0).get("SbjId").getAsString());
        ((View) find(book.getWindow().getDecorView(), "错题数：1").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity papers = AppRun.next();
        assertTrue(AppRun.screen(papers), papers instanceof ZYExamTypeTwoAvtivity);
        AppRun.idleUntil("the error papers", () -> AppRun.screen(papers).contains("模拟试卷"));
        assertEquals(1, StandInServer.lastRequest("Common.TiKu.GetExamListNew").get("IsErrorList").getAsInt());
    }

    /**
     * J32 from the tab: the menu's 错题本 lists the subject, its paper type opens the wrong papers;
     * 解析 of the second shows its own wrong question with the answer given, and 重做 opens; in
     * 删除试卷 mode, 删除 with nothing ticked asks for a paper first.
     */
    @Test
    public void errorBookDeleteWithNothingTickedWarns() {
        answerAndSubmit(AppRun.launch(ZYTiKuKaoShiAvtivity.class, paperIntent()), "预付账款");
        // Paper 二: its single choice answered wrong, its multiple choice right.
        answerAndSubmit(AppRun.launch(ZYTiKuKaoShiAvtivity.class,
                paperIntent().putExtra("paperName", "2026年初级会计实务模拟卷（二）").putExtra("paperId", 3)),
                303, "财务费用", "购买价款", "入库前的挑选整理费", "运输途中的合理损耗");
        Activity main = AppRun.launch(MainActivity.class, new Intent());
        tap(main, "题库");
        Fragment tiku = ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("tab_tiku");
        AppRun.idleUntil("the menu", () -> find(tiku.getView(), "错题本") != null);
        ((View) find(tiku.getView(), "错题本").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity book = AppRun.next();
        AppRun.idleUntil("the error list", () -> AppRun.screen(book).contains("错题数：2"));
        ((View) find(book.getWindow().getDecorView(), "错题数：2").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity types = AppRun.next();
        AppRun.idleUntil("the paper types", () -> find(types.getWindow().getDecorView(), "模拟试卷") != null);
        ((View) find(types.getWindow().getDecorView(), "模拟试卷").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity papers = AppRun.next();
        assertTrue(AppRun.screen(papers), papers instanceof ZYTiKuErrorDetailAvtivity);
        AppRun.idleUntil("the error papers", () -> AppRun.screen(papers).contains("2026年初级会计实务模拟卷（二）"));
        View row = (View) find(papers.getWindow().getDecorView(), "2026年初级会计实务模拟卷（二）").getParent().getParent();
        find(row, "解析").performClick();
        Activity review = AppRun.next();
        assertTrue(AppRun.screen(review), review instanceof ZYTiKuKaoShiRecordAvtivity);
        AppRun.idleUntil("its own wrong question", () -> AppRun.screen(review).contains("企业为购建固定资产借入的专门借款，在资产达到预定可使用状态前发生的利息应计入（　）。"));
        // Only that one, with the option given (A) marked.
        assertTrue(AppRun.screen(review), find(review.getWindow().getDecorView(), "/1") != null);
        assertTrue(AppRun.screen(review), find(review.getWindow().getDecorView(), "A").isSelected());
        tap(papers, "重做");
        assertEquals(ZYTiKuKaoShiAvtivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        tap(papers, "删除试卷");
        tap(papers, "删除");
        assertTrue(AppRun.screen(papers), AppRun.toasted("请先选择要删除的试卷"));
    }

    /** J33: a GongKao chapter's "做题" has a paper put together and opens it in practice mode. */
    @Test
    public void gongKaoChapterOpensGeneratedPaper() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZYTiKuGongKaoTestActivity.class);
        intent.putExtra("ExamId", 1);
        Activity chapters = AppRun.launch(ZYTiKuGongKaoTestActivity.class, intent);
        AppRun.idleUntil("the chapters", () -> find(chapters.getWindow().getDecorView(), "做题") != null);
        tap(chapters, "做题");
        AppRun.idleUntil("the paper", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent exam = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZYTiKuKaoShiAvtivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(StandInServer.stored("gongKaoPapers", "201").get(0).get("PaperId").getAsInt(), exam.getIntExtra("paperId", 0));
        assertEquals(3, exam.getIntExtra("ZuoTiMoShi", 0));
        assertEquals("1", StandInServer.lastRequest("Common.TiKuGongKao.AutoGeneratedExamPaper").get("ExamId").getAsString());
    }

    /** J34: a contest not begun is booked, shown booked, and the booking cancelled. */
    @Test
    public void mockContestIsBookedAndCancelled() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZYModeActivity.class);
        intent.putExtra("ExamId", 1);
        Activity contest = AppRun.launch(ZYModeActivity.class, intent);
        AppRun.idleUntil("the contest papers", () -> AppRun.screen(contest).contains("预约"));
        tap(contest, "预约");
        AppRun.idleUntil("the booking", () -> AppRun.screen(contest).contains("取消预约"));
        assertEquals("12", StandInServer.stored("contestBookings", "201").get(0).get("PaperId").getAsString());
        // The list's loading dialog came after the notice: look among all shown dialogs.
        android.app.Dialog notice = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && find(d.getWindow().getDecorView(), "预约成功") != null).findFirst().orElse(null);
        assertTrue(AppRun.screen(contest), notice != null);
        find(notice.getWindow().getDecorView(), "好的").performClick();
        tap(contest, "取消预约");
        find(AppRun.dialog().getWindow().getDecorView(), "残忍取消").performClick();
        AppRun.idleUntil("the cancellation", () -> AppRun.toasted("取消成功"));
        AppRun.idleUntil("the paper bookable again", () -> find(contest.getWindow().getDecorView(), "预约") != null);
        assertTrue(StandInServer.stored("contestBookings", "201").isEmpty());
    }

    /** J34: an open contest paper is previewed, answered, and its report and rank come from the answers. */
    @Test
    public void mockContestPaperIsTakenReportedAndRanked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZYModeActivity.class);
        intent.putExtra("ExamId", 1);
        Activity contest = AppRun.launch(ZYModeActivity.class, intent);
        AppRun.idleUntil("the open paper", () -> find(contest.getWindow().getDecorView(), "进入考试") != null);
        tap(contest, "进入考试");
        Activity preview = AppRun.next();
        AppRun.idleUntil("the preview", () -> AppRun.screen(preview).contains("共3题，满分10.0分"));
        preview.findViewById(R.id.tv_mode_text_action).performClick();
        answerAndSubmit((ZYTiKuKaoShiAvtivity) AppRun.next(), "应付账款");
        assertEquals("11", StandInServer.stored("examRecords", "201").get(0).get("PaperId").getAsString());

        Activity again = AppRun.launch(ZYModeActivity.class, intent);
        AppRun.idleUntil("the paper taken", () -> AppRun.screen(again).contains("得分 4.0    排名 1"));
        tap(again, "查看报告");
        Activity report = AppRun.next();
        AppRun.idleUntil("the report", () -> AppRun.screen(report).contains("得分 4.0\n排名 1/1"));
        report.findViewById(R.id.tv_mode_text_action).performClick();
        Activity rank = AppRun.next();
        AppRun.idleUntil("the ranking", () -> AppRun.screen(rank).contains("1. 张同学    4.0")
                && AppRun.screen(rank).contains("我的排名 1/1    得分 4.0"));
    }

    /** J27, J28: the text typed into the written question goes out when the card submits from it. */
    @Test
    public void writtenAnswerIsSentFromTheCard() {
        ZYTiKuKaoShiAvtivity exam = AppRun.launch(ZYTiKuKaoShiAvtivity.class, paperIntent());
        ViewPager pager = exam.findViewById(R.id.kaoshi_viewpage);
        AppRun.idleUntil("the paper", () -> pager.getAdapter().getCount() == 3);
        AppRun.idleUntil("the questions kept", () -> CourseDao.exists(exam, 103));
        pager.setCurrentItem(2);
        AppRun.settle();
        View page = find(exam.getWindow().getDecorView(), "简述会计信息质量要求中的谨慎性要求。");
        while (page.findViewById(R.id.kaoshi_answer_edittext) == null) {
            page = (View) page.getParent();
        }
        EditText answer = page.findViewById(R.id.kaoshi_answer_edittext);
        answer.setText("不高估资产");
        exam.findViewById(R.id.img_datika).performClick();
        // As on a phone, the exam screen is paused when the card comes up over it.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(exam);
        submitFromCard(AppRun.next());
        AppRun.next();
        JsonObject sent = StandInServer.stored("examRecords", "201").get(0).getAsJsonArray("AnswerList").get(2).getAsJsonObject();
        assertEquals("不高估资产", sent.get("UserAnswer").getAsString());
    }

    /**
     * J33 from the start: the exam chooser offers the civil-service exam; its question-bank tab
     * has 考点练习, whose chapter's "做题" opens a paper put together for that exam; once answered it
     * is listed under 练习记录 with its score.
     */
    @Test
    public void gongKaoPracticeIsReachedFromTheExamChooser() {
        Intent choose = new Intent(RuntimeEnvironment.getApplication(), ZYGanXinQuCourseActivity.class).putExtra("NoType", true);
        Activity chooser = AppRun.launch(ZYGanXinQuCourseActivity.class, choose);
        ViewPager pages = chooser.findViewById(R.id.vpSelect);
        AppRun.idleUntil("the exam list", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        pages.setCurrentItem(2);
        AppRun.settle();
        pick(chooser, "公务员");
        chooser.findViewById(R.id.select_commit).performClick();
        Activity main = AppRun.next();
        tap(main, "题库");
        Fragment tiku = ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("tab_tiku");
        AppRun.idleUntil("the exam tabs", () -> find(tiku.getView(), "公务员") != null);
        find(tiku.getView(), "公务员").performClick();
        AppRun.idleUntil("the GongKao menu", () -> find(tiku.getView(), "考点练习") != null);
        ((View) find(tiku.getView(), "考点练习").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity chapters = AppRun.next();
        assertTrue(AppRun.screen(chapters), chapters instanceof ZYTiKuGongKaoTestActivity);
        AppRun.idleUntil("the chapters", () -> find(chapters.getWindow().getDecorView(), "做题") != null);
        tap(chapters, "做题");
        AppRun.idleUntil("the paper", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ZYTiKuKaoShiAvtivity exam = (ZYTiKuKaoShiAvtivity) AppRun.next();
        assertEquals("1424", StandInServer.lastRequest("Common.TiKuGongKao.AutoGeneratedExamPaper").get("ExamId").getAsString());
        // The chapter's own questions, one of each of its sections, answered right.
        ViewPager pager = exam.findViewById(R.id.kaoshi_viewpage);
        AppRun.idleUntil("the chapter's questions", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        AppRun.idleUntil("the questions kept", () -> CourseDao.exists(exam, 1201));
        pick(exam, "坚定不移");
        AppRun.idleUntil("the next question", () -> pager.getCurrentItem() == 1);
        pick(exam, "保护生态环境就是保护生产力");
        AppRun.settle();
        handIn(exam);

        // The practice is listed in the exam's 考点 records (the menu's 练习记录, opened as it does:
        // submitting closed the main screen) with the score of the answers given.
        Activity records = AppRun.launch(ZYGongKaoZuoTiJiLuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZYGongKaoZuoTiJiLuActivity.class).putExtra("SubjectId", 1424));
        AppRun.settle();
        records.findViewById(R.id.rb_kaodian).performClick();
        AppRun.idleUntil("the records", () -> AppRun.screen(records).contains("言语理解与表达")
                && AppRun.screen(records).contains("得分:2.0"));

        // Its paper records (试卷): the finished paper's row opens its report for this exam.
        records.findViewById(R.id.rb_shijuan).performClick();
        RecyclerView rows = records.findViewById(R.id.jilu_list);
        AppRun.idleUntil("the paper records", () -> rows.getChildCount() > 0 && AppRun.texts(rows).contains("已完成"));
        rows.getChildAt(0).performClick();
        assertEquals(1424, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("ExamId", 0));
    }

    /**
     * J30, J36: in the report's 错题解析 a wrong question's 纠错 reports it (the report names no
     * user), not the next wrong one bound beside it, and its 答疑 asks about it; the question is
     * saved with its id.
     */
    @Test
    public void reviewedQuestionIsAskedAbout() {
        Activity report = answerAndSubmit(AppRun.launch(ZYTiKuKaoShiAvtivity.class, paperIntent()), 103, "预付账款", "现金流量");
        AppRun.idleUntil("the server's score", () -> AppRun.screen(report).contains("0.00%"));
        tap(report, "错题解析");
        Activity wrong = AppRun.next();
        AppRun.idleUntil("the wrong question", () -> AppRun.screen(wrong).contains("下列各项中，属于企业流动负债的是（　）。"));
        View page = find(wrong.getWindow().getDecorView(), "下列各项中，属于企业流动负债的是（　）。");
        while (page.findViewById(R.id.btnXuanZeDaYi) == null) {
            page = (View) page.getParent();
        }
        assertTrue(AppRun.screen(wrong), page.findViewById(R.id.llFeedBack).isShown());
        page.findViewById(R.id.llFeedBack).performClick();
        AppRun.idleUntil("the error report", () -> !StandInServer.stored("errorReports", "").isEmpty());
        assertEquals("1", StandInServer.stored("errorReports", "").get(0).get("PaperId").getAsString());
        assertEquals("101", StandInServer.stored("errorReports", "").get(0).get("SbjId").getAsString());
        View ask = page.findViewById(R.id.btnXuanZeDaYi);
        assertTrue(AppRun.screen(wrong), ask.isShown());
        ask.performClick();
        Activity manager = AppRun.next();
        AppRun.settle();
        ((EditText) manager.findViewById(R.id.question_ask_content)).setText("预付账款为什么不是负债？");
        manager.findViewById(R.id.question_ask_commit).performClick();
        AppRun.idleUntil("the question", () -> StandInServer.lastRequest("Common.DaYi.SaveUserQuestion") != null
                && "预付账款为什么不是负债？".equals(StandInServer.lastRequest("Common.DaYi.SaveUserQuestion").get("Content").getAsString()));
        JsonObject sent = StandInServer.lastRequest("Common.DaYi.SaveUserQuestion");
        assertEquals(101, sent.get("SbjId").getAsInt());
    }

    /** With a wrong single choice and a written answer, the card's wrong-only list holds the single choice alone. */
    @Test
    public void writtenAnswerIsNotListedAsWrong() {
        ZYTiKuKaoShiAvtivity exam = AppRun.launch(ZYTiKuKaoShiAvtivity.class, paperIntent());
        ViewPager pager = exam.findViewById(R.id.kaoshi_viewpage);
        AppRun.idleUntil("the paper", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        AppRun.idleUntil("the questions kept", () -> CourseDao.exists(exam, 103));
        pick(exam, "预付账款");
        pager.setCurrentItem(2);
        AppRun.settle();
        View page = find(exam.getWindow().getDecorView(), "简述会计信息质量要求中的谨慎性要求。");
        while (page.findViewById(R.id.kaoshi_answer_edittext) == null) {
            page = (View) page.getParent();
        }
        ((EditText) page.findViewById(R.id.kaoshi_answer_edittext)).setText("不高估资产");
        exam.findViewById(R.id.img_datika).performClick();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(exam);
        AppRun.next();
        AppRun.idleUntil("the answers kept", () -> CourseDao.getWrongIds(exam, 1).contains(101)
                && CourseDao.getQuestionsByPaper(exam, 1, false).get(5).get(0).userAnswer.length() > 0);
        assertEquals("[1]", CourseDao.getQuestionsByPaper(exam, 1, true).keySet().toString());
    }
}
