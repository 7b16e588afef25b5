/*
 * Drives the app under Robolectric through the taps a user makes to download lessons, handouts and
 * papers, then checks the database rows, the screens that list the downloads and that each opened
 * file exists on disk. Each test logs in through HomeCourseTest, reaches a list screen, and calls
 * downloadAll to enter download mode, select every row and start. Because downloads finish
 * asynchronously, the tests poll with count inside AppRun.idleUntil instead of asserting at once.
 * The start method prepares the server, network and settings before each test, and close tears
 * AppRun down afterwards.
 */
package com.gartalor.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartalor.lite.activity.MainActivity;
import com.gartalor.lite.activity.ZYCourseDownDetailsManagerActivity;
import com.gartalor.lite.activity.ZYCourseListActivity;
import com.gartalor.lite.activity.ZYDownLoadManagerActivity;
import com.gartalor.lite.activity.ZYHandoutDownManagerActivity;
import com.gartalor.lite.activity.ZYHandoutReaderViewActivity;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.provider.AppDatabaseHelper;
import com.gartalor.lite.utils.IntentNavigator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * J35, J40, J41: two papers, two lessons and two handouts downloaded from the screens a person
 * uses, then found where the app lists them and opened from disk.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Before
    public void start() throws Exception {
        AppRun.startServer();
        // Puts the device on Wi-Fi before any screen can start a download.
        AppRun.onWifi();
        AppSettings.setAgreePrivacy(1);
        AppSettings.setFirstIn(false);
        AppSettings.setFirstCourseDetails(false);
    }

    @After
    public void close() {
        AppRun.finish();
    }

    /** The course tab's first class type: its lesson list, with its rows laid out. */
    private static ZYCourseListActivity courseList(View course) {
        // Waits for the class groups, because expanding or clicking an empty adapter would fail.
        ExpandableListView classes = course.findViewById(R.id.elv_course_home_list);
        AppRun.idleUntil("the classes", () -> classes.getExpandableListAdapter().getGroupCount() > 0);
        classes.expandGroup(0);
        // Settles after expanding so the group's child rows are laid out before they are looked
        // up.
        AppRun.settle();
        // Gives the flat index of group 0's first child. With group 0 expanded, the header is at 0
        // and the child at 1. getChildAt counts from the first visible row, so subtracting
        // getFirstVisiblePosition turns 1 into child view 1 when the list is unscrolled.
        int position = classes.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        classes.performItemClick(classes.getChildAt(position - classes.getFirstVisiblePosition()), position, 0);
        // The cast holds only if a class type opens the lesson list screen; otherwise it throws
        // ClassCastException.
        ZYCourseListActivity list = (ZYCourseListActivity) AppRun.next();
        // Waits until the lesson RecyclerView has laid out rows, so callers can read getChildAt(0)
        // straight away.
        AppRun.idleUntil("the lesson rows", () -> list.findViewById(R.id.rl_course_category_list) != null
                && ((RecyclerView) list.findViewById(R.id.rl_course_category_list)).getChildCount() > 0);
        return list;
    }

    /** The screen's download mode, 全选, then 下载, a tap at a time. */
    private static void downloadAll(Activity screen) {
        screen.findViewById(R.id.course_down_view).performClick();
        // Settles between taps so each click's mode or selection change is applied before the next
        // button is pressed.
        AppRun.settle();
        screen.findViewById(R.id.download_selectAll).performClick();
        AppRun.settle();
        // Returns right after starting the download; callers must poll for completion.
        screen.findViewById(R.id.download_view).performClick();
    }

    /**
     * Returns only the number of rows the query matches, which is why the callers' queries select
     * * and read nothing else.
     */
    private static int count(String sql) {
        Cursor c = AppDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null);
        try {
            return c.getCount();
        } finally {
            // Closes the cursor in finally, so it is released even when getCount throws.
            c.close();
        }
    }

    /**
     * J40: the lessons chosen in the list's select mode download, but for the one closed to
     * downloads, are listed offline and play from disk.
     */
    @Test
    public void lessonsDownloadAndPlayFromDisk() {
        MainActivity main = HomeCourseTest.logIn("13800000001", "123456");
        View course = HomeCourseTest.page(main, "课程", "tab_course");
        ZYCourseListActivity list = courseList(course);
        downloadAll(list);
        AppRun.settle();
        // Waits for exactly two lesson rows that carry both status values the test checks, so a
        // third download would stop this wait from passing.
        AppRun.idleUntil("two lessons downloaded",
                () -> count("select * from chooseclass where isdown=5 and download_status=4") == 2);
        // The lesson with server_id 2 must have no row with that isdown value.
        assertEquals(0, count("select * from chooseclass where server_id=2 and isdown=5"));
        // Each plays from its local playlist, which the player is handed as the high-quality path
        assertEquals(2, count("select * from chooseclass where data2=local_path and local_path like '%.m3u8'"));

        course.findViewById(R.id.tv_course_home_offline).performClick();
        // AppRun.next returns the activity the click started; the instanceof check reports the
        // actual screen if it differs.
        Activity manager = AppRun.next();
        assertTrue(AppRun.screen(manager), manager instanceof ZYDownLoadManagerActivity);
        ListView exams = manager.findViewById(R.id.down_list);
        AppRun.idleUntil("the downloaded subjects", () -> exams.getAdapter() != null && exams.getAdapter().getCount() > 0);
        // Clicks position 0 with a null view, which opens the first downloaded subject.
        exams.performItemClick(null, 0, 0);
        Activity details = AppRun.next();
        assertTrue(AppRun.screen(details), details instanceof ZYCourseDownDetailsManagerActivity);
        RecyclerView lessons = details.findViewById(R.id.recy_down_detail);
        // Waits for the 已下载 label as well as the items, because tap asserts the text is found
        // before clicking.
        AppRun.idleUntil("the downloaded lessons", () -> lessons != null && lessons.getAdapter() != null
                && lessons.getAdapter().getItemCount() > 0 && AppRun.find(lessons, "已下载") != null);
        HomeCourseTest.tap(lessons, "已下载");
        Activity player = AppRun.next();
        String path = player.getIntent().getStringExtra(IntentNavigator.keyStrVideoPath);
        // The player's path extra must name an existing file, with the path as the failure
        // message.
        assertTrue(path, new File(path).isFile());

        // Back on the class's lesson list, a downloaded lesson is marked 已下载, the one closed to downloads not
        list.findViewById(R.id.course_list_back).performClick();
        // Reopens the lesson list from the course tab, because the back tap closed the earlier
        // list.
        RecyclerView rows = courseList(course).findViewById(R.id.rl_course_category_list);
        // Each row's texts are compared as one joined list; the second row has no 已下载 entry.
        assertEquals("[第1讲 会计概述, 已下载]", AppRun.texts(rows.getChildAt(0)));
        assertEquals("[第2讲 会计要素与会计等式]", AppRun.texts(rows.getChildAt(1)));
        // Listing the lessons again keeps the downloaded ones on their local playlists
        AppRun.settle();
        assertEquals(2, count("select * from chooseclass where data2=local_path and local_path like '%.m3u8'"));
    }

    /** J41: two handouts chosen in the list's handout mode download, are listed in 我的讲义 and open from disk. */
    @Test
    public void handoutsDownloadAndOpenFromMyHandouts() {
        ZYCourseListActivity list = courseList(HomeCourseTest.page(HomeCourseTest.logIn("13800000001", "123456"), "课程", "tab_course"));
        SmartRefreshLayout refresh = list.findViewById(R.id.srl_course_list);
        // Waits until the refresh layout is idle before opening the switch dialog.
        AppRun.idleUntil("the lesson list to settle", () -> refresh.getState() == RefreshState.None);
        list.findViewById(R.id.course_switch_view).performClick();
        AppRun.idleUntil("the switch dialog", () -> AppRun.dialog() != null);
        // Picks the handout option in the shown switch dialog to change the list to handouts.
        AppRun.dialog().findViewById(R.id.view_switch_handout).performClick();
        AppRun.idleUntil("the handouts", () -> AppRun.find(list.getWindow().getDecorView(), "第1讲 会计概述讲义") != null);
        downloadAll(list);
        AppRun.idleUntil("two handouts downloaded",
                () -> count("select * from handoutdb where is_down=5 and download_status=4") == 2);

        list.findViewById(R.id.vRemindHandout).performClick();
        Activity mine = AppRun.next();
        assertTrue(AppRun.screen(mine), mine instanceof ZYHandoutDownManagerActivity);
        RecyclerView handouts = mine.findViewById(R.id.recy_handout_down);
        // Requires both adapter items and at least one laid-out child, since getChildAt(0) is read
        // next.
        AppRun.idleUntil("the downloaded handouts", () -> handouts.getAdapter() != null
                && handouts.getAdapter().getItemCount() == 2 && handouts.getChildCount() > 0);
        handouts.getChildAt(0).findViewById(R.id.view_handout_down_item_bg).performClick();
        Activity reader = AppRun.next();
        assertTrue(AppRun.screen(reader), reader instanceof ZYHandoutReaderViewActivity);
        // The reader receives the file path in its extras; the assertion checks that it is a file
        // on disk.
        String path = reader.getIntent().getExtras().getString("handout_webview_url");
        assertTrue(path, new File(path).isFile());
        // Without the X5 core a phone fetches at run time, the TBS reader hands the file to another app
        assertEquals("第1讲 会计概述讲义", ((TextView) reader.findViewById(R.id.handout_look_title)).getText().toString());
        // Reads the next intent the shadow application recorded. It must be a view intent for a
        // PDF.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // Requires a content URI under the app's file provider, where \d+ accepts any numeric
        // folder before handout.pdf.
        assertTrue(view.getData().toString(), view.getData().toString().matches(
                "content://com\\.gartalor\\.lite\\.fileProvider/files/download/\\d+/handout\\.pdf"));
    }

    /** J35: two papers chosen in the papers screen's download mode download and open offline. */
    @Test
    public void papersDownloadAndOpenOffline() {
        View tiku = HomeCourseTest.page(HomeCourseTest.logIn("13800000001", "123456"), "题库", "tab_tiku");
        ExpandableListView groups = tiku.findViewById(R.id.choose_tiku_list);
        AppRun.idleUntil("the paper groups", () -> groups.getExpandableListAdapter() != null
                && groups.getExpandableListAdapter().getGroupCount() > 0);
        // Clicks group row 0 with its own item id to open that group's papers.
        groups.performItemClick(groups.getChildAt(0), 0, groups.getItemIdAtPosition(0));
        Activity papers = AppRun.next();
        RecyclerView rows = papers.findViewById(R.id.fragment_course_list);
        // Exactly two papers must be shown before downloading, matching the two rows the next wait
        // expects.
        AppRun.idleUntil("the papers", () -> rows.getChildCount() == 2);
        downloadAll(papers);
        AppRun.idleUntil("two papers downloaded",
                () -> count("select * from choosetikuType where isdown=5 and download_status=4") == 2);
        // Waits for the second row's downloaded badge so its click takes the offline path.
        AppRun.idleUntil("the downloaded badges", () -> rows.getChildCount() == 2
                && rows.getChildAt(1).findViewById(R.id.tv_paper_down).getVisibility() == View.VISIBLE);
        rows.getChildAt(1).findViewById(R.id.view_paper_item_bg).performClick();
        AppRun.settle();
        Activity exam = AppRun.next();
        // The exam screen must be told to load locally; then the question text must appear on
        // screen.
        assertTrue(exam.getIntent().getBooleanExtra("isLocal", false));
        AppRun.idleUntil("the paper read from disk", () -> AppRun.screen(exam).contains("企业为购建固定资产借入的专门借款"));
    }
}
