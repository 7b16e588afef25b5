package com.gartalor.lite;

import static com.gartalor.lite.AppRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gartalor.lite.activity.ClassScheduleActivity;
import com.gartalor.lite.activity.MainActivity;
import com.gartalor.lite.activity.ZYCourseCollectionActivity;
import com.gartalor.lite.activity.ZYCourseLectureRecordActivity;
import com.gartalor.lite.activity.ZYCourseListActivity;
import com.gartalor.lite.activity.ZYCourseTypeAvtivity;
import com.gartalor.lite.activity.ZYCourseVideoPlayerActivity;
import com.gartalor.lite.activity.ZYGuangGaoActivity;
import com.gartalor.lite.activity.ZYLoginActivity;
import com.gartalor.lite.activity.ZYNewsListActivity;
import com.gartalor.lite.activity.ZYShiTingActivity;
import com.gartalor.lite.activity.ZYm3u8PlayerDetailsActivity;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ClassScheduleBean;
import com.gartalor.lite.provider.AppDatabaseHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * J13-J16 and J21-J24: a logged-in user on the main screen browses the home tab (its lists from
 * the stand-in), opens an ad's web page, the messages, the course catalogue, the trial lessons,
 * the course favourites, the listening records and the live class schedule, each through the
 * tab or button the screens wire.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCourseTest {

    @Before
    public void start() throws Exception {
        AppDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("buycourse", null, null);
        AppRun.startServer();
        AppSettings.setAgreePrivacy(1);
        AppSettings.setFirstIn(false);
    }

    @After
    public void close() {
        AppRun.finish();
    }

    /** Logs in through the login screen and returns the main screen it opens. */
    static MainActivity logIn(String user, String password) {
        ZYLoginActivity login = AppRun.launch(ZYLoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.edit_user)).setText(user);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.checkBox).performClick();
        login.findViewById(R.id.login_button).performClick();
        AppRun.idleUntil("the login answer",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity next = AppRun.next();
        assertTrue(AppRun.screen(next), next instanceof MainActivity);
        return (MainActivity) next;
    }

    /** Taps the shown text: the click goes to the nearest view that listens for it. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text + " in " + AppRun.texts(root), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View page(MainActivity main, String tab, String tag) {
        tap(main.getWindow().getDecorView(), tab);
        AppRun.idleUntil(tab + " page", () -> {
            Fragment page = main.getSupportFragmentManager().findFragmentByTag(tag);
            return page != null && page.isVisible();
        });
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Waits until the screen shows the text. */
    private static void shows(Activity screen, String text) {
        AppRun.idleUntil(AppRun.screen(screen) + " to show " + text,
                () -> find(screen.getWindow().getDecorView(), text) != null);
    }

    private static View home(MainActivity main) {
        View home = main.getSupportFragmentManager().findFragmentByTag("tab_home").getView();
        AppRun.idleUntil("the home data", () -> find(home, "免费试听") != null);
        return home;
    }

    /** J13: the home tab shows the stand-in's entry grid, lives, recommended courses and countdown. */
    @Test
    public void homeShowsTheServersHomeData() {
        MainActivity main = logIn("13800000001", "123456");
        View home = home(main);
        AppRun.idleUntil("the home lists", () -> find(home, "考前直播答疑") != null
                && find(home, "【初级会计全程班】初级会计") != null && find(home, "2026-12-18 10:00:00") != null);
        assertNotNull(find(home, "报考指南"));
        // The exam's rows alone, each with a name, not a field name
        assertFalse(AppRun.texts(home), AppRun.texts(home).matches(".*(中级会计全程班|Package|ESubjectId|LiveType).*"));
        assertEquals("1", StandInServer.lastRequest("Common.KeCheng.GetShouYeData").get("ExamId").getAsString());
    }

    /** J14: an ad in the home strip opens its page in the web screen, titled as the ad. */
    @Test
    public void homeAdOpensItsWebPage() {
        MainActivity main = logIn("13800000001", "123456");
        View home = home(main);
        // Looked up anew each time: the tab's pages are built again when the live page arrives.
        AppRun.idleUntil("the ads",
                () -> ((RecyclerView) home.findViewById(R.id.home_ad_recyclerview)).getChildCount() > 0);
        ((RecyclerView) home.findViewById(R.id.home_ad_recyclerview)).getChildAt(0).performClick();

        Activity web = AppRun.next();
        assertTrue(AppRun.screen(web), web instanceof ZYGuangGaoActivity);
        assertEquals("初级会计考试报名通知", web.getIntent().getStringExtra("title"));
        String url = AppSettings.getBaseUrl() + "guide.html";
        WebView page = web.findViewById(R.id.wv_guangaoweb);
        AppRun.idleUntil("the page to load", () -> url.equals(shadowOf(page).getLastLoadedUrl()));
    }

    /** J14: the home banner opens the screen it names, the waist ad its web page. */
    @Test
    public void homeBannerAndWaistAdOpenTheirTargets() {
        MainActivity main = logIn("13800000001", "123456");
        AppRun.idleUntil("the waist ad", () -> home(main).findViewById(R.id.rlBannerAd).isShown()
                && ((java.util.List<?>) bannerViews(home(main))).size() > 2);
        ((View) ((java.util.List<?>) bannerViews(home(main))).get(2)).performClick();
        Activity trial = AppRun.next();
        assertTrue(AppRun.screen(trial), trial instanceof ZYShiTingActivity);

        home(main).findViewById(R.id.rlBannerAd).performClick();
        Activity web = AppRun.next();
        assertTrue(AppRun.screen(web), web instanceof ZYGuangGaoActivity);
        WebView page = web.findViewById(R.id.wv_guangaoweb);
        String url = AppSettings.getBaseUrl() + "guide.html";
        AppRun.idleUntil("the page to load", () -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith(url));
    }

    /** The carousel's item views (the first and last are the wrap-around copies). */
    private static Object bannerViews(View home) {
        try {
            java.lang.reflect.Field views = com.youth.banner.Banner.class.getDeclaredField("imageViews");
            views.setAccessible(true);
            return views.get(home.findViewById(R.id.banner));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** J14: the weekly report's popup opens the report at one well-formed address. */
    @Test
    public void weeklyReportOpensAtOneAddress() {
        logIn("13800000005", "505050");
        AppRun.idleUntil("the weekly report", () -> weeklyReport() != null);
        weeklyReport().performClick();
        Activity web = AppRun.next();
        assertEquals("学习周报", web.getIntent().getStringExtra("title"));
        assertEquals(AppSettings.getBaseUrl() + "report.html?UserGroupId=205&UserAuthKey=" + AppSettings.getUserAuthKey(),
                web.getIntent().getStringExtra("url"));
    }

    private static View weeklyReport() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ImageView image = dialog.isShowing() ? dialog.findViewById(R.id.iv_annual_report) : null;
            if (image != null && shadowOf(image.getDrawable()).getCreatedFromResId() == R.mipmap.week_report_dialog_bg) {
                return image;
            }
        }
        return null;
    }

    /** J15: "消息" on the me tab lists the user's notices; a tapped one opens its page and is read. */
    @Test
    public void messagesOpenFromTheMeTab() {
        MainActivity main = logIn("13800000001", "123456");
        tap(page(main, "我的", "tab_mine"), "消息");

        Activity news = AppRun.next();
        assertTrue(AppRun.screen(news), news instanceof ZYNewsListActivity);
        shows(news, "2026年初级会计报名通知");
        shows(news, "元旦直播课安排");
        assertNull(find(news.getWindow().getDecorView(), "暂无消息"));
        tap(news.getWindow().getDecorView(), "元旦直播课安排");

        Activity web = AppRun.next();
        assertTrue(AppRun.screen(web), web instanceof ZYGuangGaoActivity);
        assertEquals(AppSettings.getBaseUrl() + "report.html?GroupId=201", web.getIntent().getStringExtra("url"));
        AppRun.idleUntil("the notice marked read", () -> StandInServer.stored("noticesRead", "201").stream()
                .anyMatch(read -> read.get("TableId").getAsString().equals("2")));
    }

    /** J16: the course tab lists the exam's classes; a class type opens its class list. */
    @Test
    public void courseTabOpensAClassList() {
        MainActivity main = logIn("13800000001", "123456");
        View course = page(main, "课程", "tab_course");
        Activity list = openChild(course.findViewById(R.id.elv_course_home_list), 0);
        assertTrue(AppRun.screen(list), list instanceof ZYCourseListActivity);
        assertEquals("精讲班", list.getIntent().getStringExtra("ClassTypeName"));
        shows(list, "初级会计精讲班");
        assertEquals(1, StandInServer.lastRequest("Android.WangXiaoV2.GetClassLessonListNewOne").get("SubjectId").getAsInt());

        // The lesson rows are laid out at the default screen size, two shown whole, and a row opens the player.
        AppRun.idleUntil("the lesson rows", () -> list.findViewById(R.id.rl_course_category_list) != null
                && ((RecyclerView) list.findViewById(R.id.rl_course_category_list)).getChildCount() > 0);
        RecyclerView lessons = list.findViewById(R.id.rl_course_category_list);
        SmartRefreshLayout refresh = list.findViewById(R.id.srl_course_list);
        AppRun.idleUntil("the lesson list to settle", () -> refresh.getState() == RefreshState.None);
        assertTrue(AppRun.texts(lessons), lessons.getChildCount() > 1);
        for (int row = 0; row < 2; row++) {
            android.graphics.Rect shown = new android.graphics.Rect();
            View lesson = lessons.getChildAt(row);
            assertTrue(AppRun.texts(lessons), lesson.getGlobalVisibleRect(shown) && shown.height() == lesson.getHeight());
        }
        lessons.getChildAt(0).findViewById(R.id.view_course_list_item_bg).performClick();
        AppRun.idleUntil("a player", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity player = AppRun.next();
        assertTrue(AppRun.screen(player), player instanceof ZYCourseVideoPlayerActivity || player instanceof ZYm3u8PlayerDetailsActivity);
    }

    /** The screen the first group's child opens, once the list has its groups. */
    static Activity openChild(ExpandableListView classes, int child) {
        AppRun.idleUntil("the classes", () -> classes.getExpandableListAdapter().getGroupCount() > 0);
        classes.expandGroup(0);
        AppRun.settle();
        int position = classes.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, child));
        classes.performItemClick(classes.getChildAt(position - classes.getFirstVisiblePosition()), position, 0);
        return AppRun.next();
    }

    /**
     * J16: for a new user who chose 初级会计, 习题班 (a topic list) lists that subject's exercise
     * classes; one opens its lessons.
     */
    @Test
    public void exerciseClassesOpenAsTopics() {
        Activity choose = MainScreenTest.loginWithoutExam();
        ((View) find(choose.getWindow().getDecorView(), "初级会计").getParent()).performClick();
        choose.findViewById(R.id.select_commit).performClick();
        View course = page((MainActivity) AppRun.next(), "课程", "tab_course");
        Activity topics = openChild(course.findViewById(R.id.elv_course_home_list), 1);
        assertTrue(AppRun.screen(topics), topics instanceof ZYCourseTypeAvtivity);
        shows(topics, "初级会计习题班");
        assertEquals(1, StandInServer.lastRequest("Android.WangXiaoV2.GetClassList").get("SubjectId").getAsInt());
        tap(topics.getWindow().getDecorView(), "初级会计习题班");
        Activity list = AppRun.next();
        assertTrue(AppRun.screen(list), list instanceof ZYCourseListActivity);
        shows(list, "第1讲 习题精讲");
    }

    /** J21: "免费试听" on the home grid opens the exam's trial lessons; a lesson plays as a trial. */
    @Test
    public void trialLessonsOpenFromTheHomeGrid() {
        MainActivity main = logIn("13800000001", "123456");
        tap(home(main), "免费试听");

        Activity trial = AppRun.next();
        assertTrue(AppRun.screen(trial), trial instanceof ZYShiTingActivity);
        assertEquals(1, trial.getIntent().getIntExtra("ExamId", 0));
        shows(trial, "王老师");
        RecyclerView lessons = trial.findViewById(R.id.shiting_list);
        AppRun.idleUntil("the trial lessons", () -> lessons.getChildCount() > 0);
        // A trial row, its teacher's picture loaded, is whole in its list at the default screen size
        AppRun.idleUntil("the teacher's picture", () -> !lessons.getChildAt(0).isLayoutRequested()
                && ((ImageView) lessons.getChildAt(0).findViewById(R.id.ivTeacherImg)).getDrawable() != null);
        assertTrue(AppRun.texts(lessons), lessons.getChildAt(0).getBottom() <= lessons.getHeight());
        lessons.getChildAt(0).performClick();

        Activity player = AppRun.next();
        assertTrue(AppRun.screen(player), player instanceof ZYCourseVideoPlayerActivity);
        // A trial lesson's catalogue has no favourite, download or learnt buttons.
        View catalogue = player.findViewById(R.id.player_lanmu_layout);
        AppRun.idleUntil("the catalogue", () -> catalogue.getVisibility() == View.GONE);
    }

    /** J22: "课程收藏" on the course tab opens the favourites of the exam. */
    @Test
    public void favouritesOpenFromTheCourseTab() {
        MainActivity main = logIn("13800000001", "123456");
        View course = page(main, "课程", "tab_course");
        course.findViewById(R.id.tv_course_home_collection).performClick();

        Activity favourites = AppRun.next();
        assertTrue(AppRun.screen(favourites), favourites instanceof ZYCourseCollectionActivity);
        shows(favourites, "第1讲 会计概述");
        assertEquals(1, StandInServer.lastRequest("Android.WangXiaoV2.GetKeChengShouCangList").get("ExamId").getAsInt());
    }

    /** J23: "听课记录" on the course tab opens the listening records of the exam. */
    @Test
    public void listeningRecordsOpenFromTheCourseTab() {
        MainActivity main = logIn("13800000001", "123456");
        View course = page(main, "课程", "tab_course");
        course.findViewById(R.id.tv_course_home_listen_record).performClick();

        Activity records = AppRun.next();
        assertTrue(AppRun.screen(records), records instanceof ZYCourseLectureRecordActivity);
        shows(records, "第1讲 会计概述");
        assertEquals(1, StandInServer.lastRequest("Android.WangXiaoV2.GetLearnRecord").get("ExamId").getAsInt());
    }

    /**
     * J24: for the common-class exam the course tab's "课程表" opens the month's live classes.
     */
    @Test
    public void liveScheduleOpensForTheCommonClassExam() {
        MainActivity main = logIn("13800000019", "191919");
        // The home's pages are built again when the live page's answer comes: no loading dialog
        // of the first ones stays over the home.
        home(main);
        AppRun.idleUntil("the live page", () -> StandInServer.lastRequest("Android.WangXiao.MyKeChengZhiBo") != null);
        AppRun.settle();
        assertFalse(ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && AppRun.texts(d.getWindow().getDecorView()).contains("加载中...")));
        View course = page(main, "课程", "tab_course");
        assertEquals("课程表", ((TextView) course.findViewById(R.id.tv_course_home_live)).getText().toString());
        course.findViewById(R.id.rlCourseLive).performClick();

        Activity schedule = AppRun.next();
        assertTrue(AppRun.screen(schedule), schedule instanceof ClassScheduleActivity);
        shows(schedule, "公共课直播：时政热点");
        assertEquals("1019", StandInServer.lastRequest("Common.KeCheng.GetLiveClassSchedule").get("ExamId").getAsString());
    }

    /** The course tab's buttons ask a user who is not logged in to log in first. */
    @Test
    public void courseButtonsAskForALoginFirst() {
        MainActivity main = AppRun.launch(MainActivity.class, new Intent().putExtra("page", 1));
        View course = main.getSupportFragmentManager().findFragmentByTag("tab_course").getView();
        course.findViewById(R.id.tv_course_home_collection).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZYLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("goToPageType", 0));
    }

    /** For an ordinary exam the course tab's "直播课程" switches to the live tab, not the schedule. */
    @Test
    public void ordinaryExamsLiveCoursesOpenTheLiveTab() {
        MainActivity main = logIn("13800000001", "123456");
        View course = page(main, "课程", "tab_course");
        assertEquals("直播课程", ((TextView) course.findViewById(R.id.tv_course_home_live)).getText().toString());
        course.findViewById(R.id.rlCourseLive).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("page", 0));
    }

    /** An answer without result data redraws the shown month once, not a second month of days. */
    @Test
    public void scheduleWithoutDataKeepsOneMonthOfDays() {
        logIn("13800000019", "191919");
        ClassScheduleActivity schedule = AppRun.launch(ClassScheduleActivity.class, new Intent());
        shows(schedule, "公共课直播：时政热点");
        RecyclerView calendar = schedule.findViewById(R.id.rvCalendar);
        int days = calendar.getAdapter().getItemCount();
        schedule.onScheduleLoaded(new ClassScheduleBean());
        assertEquals(days, calendar.getAdapter().getItemCount());
    }
}
