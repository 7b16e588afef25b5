/*
 * Drives the first login of a user without an exam under Robolectric, with StandInServer
 * answering. loginWithoutExam fills and submits the login form, then waits for the exam chooser
 * and its three-page list. One test picks an exam and commits it. It then checks that choice in
 * the buycourse table, in AppSettings and in the server's user record, walks the main screen's
 * tabs by fragment tag, and opens a replay list. The other test commits with nothing picked. Each
 * test starts with an emptied buycourse table, a started server and the privacy and first-run
 * flags set.
 */
package com.gartalor.lite;

import static com.gartalor.lite.AppRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gartalor.lite.activity.MainActivity;
import com.gartalor.lite.activity.ZYCourseListActivity;
import com.gartalor.lite.activity.ZYGanXinQuCourseActivity;
import com.gartalor.lite.activity.ZYLoginActivity;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.provider.AppDatabaseHelper;
import com.gartalor.lite.provider.CourseDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import standin.StandInServer;

/**
 * J04: after the first login of a user with no exam, the exam of interest is chosen from the
 * stand-in's list, kept in the local database and sent to the server; then the main screen shows
 * the home tab with the stand-in's home data, and each other tab its page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void start() throws Exception {
        // Empties buycourse first so CourseDao sees only what this test commits; a leftover row
        // would break both the singleton-map check and the empty check.
        AppDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("buycourse", null, null);
        AppRun.startServer();
        // Set before any screen is launched, so the login screen starts with these settings
        // already in place.
        AppSettings.setAgreePrivacy(1);
        AppSettings.setFirstIn(false);
    }

    @After
    public void close() {
        // JUnit runs this after every test, failed ones included, so the next test starts from a
        // fresh AppRun state.
        AppRun.finish();
    }

    /** Logs in the seeded user that has no exam yet and returns the exam chooser it leads to. */
    static ZYGanXinQuCourseActivity loginWithoutExam() {
        ZYLoginActivity login = AppRun.launch(ZYLoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.edit_user)).setText("13800000002");
        ((EditText) login.findViewById(R.id.edit_password)).setText("654321");
        // The check box is ticked before the login button is pressed, so the form is submitted
        // with it checked.
        login.findViewById(R.id.checkBox).performClick();
        login.findViewById(R.id.login_button).performClick();
        // The login answer arrives asynchronously, so the loopers idle until a start is queued;
        // peek leaves it in the queue for AppRun.next to take.
        AppRun.idleUntil("the login answer",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity next = AppRun.next();
        assertTrue(AppRun.screen(next), next instanceof ZYGanXinQuCourseActivity);
        // The chooser must be opened with NoType true; a missing extra reads as false and fails
        // here.
        assertTrue(next.getIntent().getBooleanExtra("NoType", false));
        ViewPager pages = next.findViewById(R.id.vpSelect);
        // The rows clicked later exist only after the list arrives, which the pager shows by
        // counting three pages.
        AppRun.idleUntil("the exam list", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        return (ZYGanXinQuCourseActivity) next;
    }

    private static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // A missing text fails with the text and a dump of the screen, not with a
        // NullPointerException.
        assertNotNull(text + " on " + AppRun.screen(activity), view);
        view.performClick();
    }

    /** Clicks the tab and waits until its page shows the text. */
    private static void showsTab(MainActivity main, String tab, String tag, String text) {
        click(main, tab);
        AppRun.idleUntil(tab + " showing " + text, () -> {
            // The page is looked up by tag on every poll, since the fragment may be added only
            // after the click has been processed.
            Fragment page = main.getSupportFragmentManager().findFragmentByTag(tag);
            return page != null && page.isVisible() && AppRun.texts(page.getView()).contains(text);
        });
    }

    @Test
    public void firstLoginChoosesExamThenMainScreenShowsItsTabs() {
        ZYGanXinQuCourseActivity choose = loginWithoutExam();
        ((View) find(choose.getWindow().getDecorView(), "中级会计").getParent()).performClick();
        choose.findViewById(R.id.select_commit).performClick();

        // Committing finishes the chooser; the choice is then expected as type 2 in CourseDao, in
        // AppSettings and on the server.
        assertTrue(choose.isFinishing());
        assertEquals(Collections.singletonMap(2, "中级会计"), CourseDao.queryCourses(choose, 2));
        assertEquals("2", AppSettings.getInterestedCourseId());
        // LikeClass may be stored as a JSON string or a number, so String.valueOf followed by
        // stripping quotes turns either "2" or 2 into 2 before comparing.
        AppRun.idleUntil("the server to store the exam",
                () -> "2".equals(String.valueOf(StandInServer.user("13800000002").get("LikeClass")).replace("\"", "")));

        Activity next = AppRun.next();
        assertTrue(AppRun.screen(next), next instanceof MainActivity);
        MainActivity main = (MainActivity) next;
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("tab_home");
        // The home fragment fills in after its data call returns, so the test waits for a value
        // from that data before checking the exam name.
        AppRun.idleUntil("the home data", () -> AppRun.texts(home.getView()).contains("2026-12-18 10:00:00"));
        assertTrue(AppRun.texts(home.getView()).contains("中级会计"));

        showsTab(main, "课程", "tab_course", "第1讲 存货");
        showsTab(main, "直播", "tab_live", "经济法重点串讲");
        showsTab(main, "题库", "tab_tiku", "中级会计");
        showsTab(main, "我的", "tab_mine", "李同学");
        // After every other tab has been shown, the home fragment must be hidden, not merely
        // covered.
        assertFalse(home.isVisible());

        // The subject's replays open its own lessons.
        showsTab(main, "直播", "tab_live", "直播回放");
        click(main, "直播回放");
        View live = main.getSupportFragmentManager().findFragmentByTag("tab_live").getView();
        // The list view appears only once the replays have loaded, so its presence is awaited
        // before row 0 is opened through HomeCourseTest's helper.
        AppRun.idleUntil("the replays", () -> live.findViewById(R.id.listview) != null);
        Activity replays = HomeCourseTest.openChild(live.findViewById(R.id.listview), 0);
        assertTrue(AppRun.screen(replays), replays instanceof ZYCourseListActivity);
        // The replay screen loads asynchronously; it must come to show a lesson of the chosen
        // subject.
        AppRun.idleUntil("the subject's replays", () -> AppRun.screen(replays).contains("第1讲 存货"));
    }

    @Test
    public void commitWithoutChoiceIsRefused() {
        ZYGanXinQuCourseActivity choose = loginWithoutExam();
        choose.findViewById(R.id.select_commit).performClick();

        // The current toast is the failure message, so a different toast shows up in the report.
        assertTrue(AppRun.toast(), AppRun.toasted("请选择感兴趣课程"));
        // A refused commit leaves the chooser open and stores nothing for type 2.
        assertFalse(choose.isFinishing());
        assertTrue(CourseDao.queryCourses(choose, 2).isEmpty());
    }
}
