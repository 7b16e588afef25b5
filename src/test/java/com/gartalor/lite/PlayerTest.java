package com.gartalor.lite;

import static com.gartalor.lite.AppRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.player.IPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.gartalor.lite.activity.MainActivity;
import com.gartalor.lite.activity.ZYCourseListActivity;
import com.gartalor.lite.activity.ZYCourseVideoPlayerActivity;
import com.gartalor.lite.activity.ZYLoginActivity;
import com.gartalor.lite.activity.ZYPlayerKernelSwitchActivity;
import com.gartalor.lite.activity.ZYm3u8PlayerDetailsActivity;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.fragment.ZYCourseDetailFragment;
import com.gartalor.lite.service.InPictureService;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.zytv.danmaku.ijk.media.view.VideoPlayView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lzf.easyfloat.EasyFloat;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * J17-J20: a lesson of the course list played in the player the kernel setting picks, switched to
 * the other kernel and to another play line, evaluated, and moved into a floating window and back;
 * J36: the players' lesson question panel.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Before
    public void start() throws Exception {
        AppRun.startServer();
        AppSettings.setAgreePrivacy(1);
        AppSettings.setFirstIn(false);
        AppSettings.setFirstCourseDetails(false);
    }

    /** The players opened: destroyed after the test, so that their save timers stop. */
    private static final List<ActivityController<? extends Activity>> players = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<? extends Activity> player : players) {
            player.pause().stop().destroy();
        }
        players.clear();
        AppRun.finish();
    }

    /** Logs in the seeded user, opens the course tab and its first class type: the course list. */
    private static ZYCourseListActivity openCourseList() {
        ZYLoginActivity login = AppRun.launch(ZYLoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.edit_user)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_password)).setText("123456");
        login.findViewById(R.id.checkBox).performClick();
        login.findViewById(R.id.login_button).performClick();
        AppRun.idleUntil("the login", login::isFinishing);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        MainActivity main = AppRun.launch(MainActivity.class, new Intent());
        find(main.getWindow().getDecorView(), "课程").performClick();
        AppRun.idleUntil("the class list", () -> {
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag("tab_course");
            return tab != null && tab.getView() != null && tab.getView().findViewById(R.id.elv_course_home_list) != null
                    && ((ExpandableListView) tab.getView().findViewById(R.id.elv_course_home_list)).getExpandableListAdapter().getGroupCount() > 0;
        });
        ExpandableListView classes = main.getSupportFragmentManager().findFragmentByTag("tab_course").getView()
                .findViewById(R.id.elv_course_home_list);
        classes.expandGroup(0);
        AppRun.settle();
        int flat = classes.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        classes.performItemClick(classes.getChildAt(flat - classes.getFirstVisiblePosition()), flat, 0);
        Activity next = AppRun.next();
        assertTrue(AppRun.screen(next), next instanceof ZYCourseListActivity);
        return (ZYCourseListActivity) next;
    }

    /** Opens the player screen that was started last, kept to be destroyed after the test. */
    @SuppressWarnings("unchecked")
    private static Activity nextPlayer() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<? extends Activity> player = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        players.add(player);
        return player.get();
    }

    /** Taps the first lesson of the list and returns the player screen it starts. */
    private static Activity playFirstLesson(ZYCourseListActivity list) throws Exception {
        return playLesson(list, 0);
    }

    /** Scrolls to the lesson in that row of the list, taps it and returns the player screen it starts. */
    private static Activity playLesson(ZYCourseListActivity list, int row) throws Exception {
        // Looked up while waiting: the class pages' lists join the screen as their answers come.
        AppRun.idleUntil("the lessons", () -> list.findViewById(R.id.rl_course_category_list) != null
                && ((RecyclerView) list.findViewById(R.id.rl_course_category_list)).getChildCount() > 0);
        RecyclerView lessons = list.findViewById(R.id.rl_course_category_list);
        lessons.scrollToPosition(row);
        AppRun.idleUntil("the lesson's row", () -> lessons.findViewHolderForAdapterPosition(row) != null);
        lessons.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.view_course_list_item_bg).performClick();
        AppRun.idleUntil("a player", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextPlayer();
    }

    @Test
    public void lessonPlaysInThePlayerTheKernelSettingPicks() throws Exception {
        AppSettings.setVideoPlayerKernel(2);
        Activity player = playFirstLesson(openCourseList());
        assertTrue(AppRun.screen(player), player instanceof ZYCourseVideoPlayerActivity);
        AliyunVodPlayerView view = player.findViewById(R.id.course_video_palyer_view);
        AppRun.idleUntil("playing", () -> view.getPlayerState() == IPlayer.started);
        assertTrue(view.getUrl(), view.getUrl().endsWith("/media/course/lesson1/low.m3u8"));
        // Its 答疑 tab opens the lesson's question panel, where a question is asked on the lesson.
        openQuestions(player, 1);
        askOnPanel(player, 1);
    }

    /** Another lesson plays from its own address, and a first 收藏 of it adds it to the user's favourites. */
    @Test
    public void anotherLessonPlaysItsOwnAddressAndIsCollected() throws Exception {
        AppSettings.setVideoPlayerKernel(2);
        Activity player = playLesson(openCourseList(), 1);
        AliyunVodPlayerView view = player.findViewById(R.id.course_video_palyer_view);
        AppRun.idleUntil("playing", () -> view.getPlayerState() == IPlayer.started);
        assertTrue(view.getUrl(), view.getUrl().endsWith("/media/course/lesson2/low.m3u8"));
        player.findViewById(R.id.kecheng_collect_layout).performClick();
        AppRun.idleUntil("the favourite", () -> StandInServer.stored("lessonFavourites", "201").stream()
                .anyMatch(f -> f.get("RelationId").getAsString().equals("2")));
    }

    @Test
    public void kernelSwitchOpensTheM3u8PlayerWhoseLineCanBeChanged() throws Exception {
        AppSettings.setVideoPlayerKernel(2);
        ZYPlayerKernelSwitchActivity kernel = AppRun.launch(ZYPlayerKernelSwitchActivity.class, new Intent());
        kernel.findViewById(R.id.lin_player_kernel_normal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        kernel.findViewById(R.id.tv_player_kernel_switch).performClick();
        assertEquals(1, AppSettings.getVideoPlayerKernel());

        Activity player = playFirstLesson(openCourseList());
        assertTrue(AppRun.screen(player), player instanceof ZYm3u8PlayerDetailsActivity);
        VideoPlayView view = player.findViewById(R.id.view_m3u8_player);
        waitPlaying(view);
        assertTrue(view.getUrl(), view.getUrl().endsWith("/media/course/lesson1/low.m3u8"));
        // The cast overlay's 退出投屏 shows only while casting.
        assertFalse(AppRun.texts(view), AppRun.texts(view).contains("退出投屏"));

        player.findViewById(R.id.ll_video_change_resource).performClick();
        player.findViewById(R.id.view_jky_player_tv_line_two).performClick();
        AppRun.idleUntil("playing on line 2", () -> view.getUrl().endsWith("/media/line2/course/lesson1/low.m3u8") && view.isPlaying());

        // The lesson tab under the player lists the lessons; a row switches to its lesson.
        tapLesson(player, 1);
        AppRun.idleUntil("lesson 2", () -> view.getUrl().contains("/course/lesson2/"));
    }

    /** Taps the row of the player's lesson tab, which must be laid out on the screen. */
    private static void tapLesson(Activity player, int row) {
        AppRun.idleUntil("the lesson rows", () -> ((RecyclerView) player.findViewById(R.id.course_detail_list)).getChildCount() > row);
        ((RecyclerView) player.findViewById(R.id.course_detail_list)).getChildAt(row).findViewById(R.id.course_detail_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The player's 答疑 opens the lesson's question panel with my questions of that lesson, where a
     * question is asked, again after it was closed and another lesson chosen.
     */
    @Test
    public void questionPanelListsTheLessonsQuestionsEachTimeItOpens() throws Exception {
        VideoPlayView view = playInM3u8Player();
        Activity player = (Activity) view.getContext();
        openQuestions(player, 1);
        askOnPanel(player, 1);
        player.findViewById(R.id.ivQuestionClose).performClick();
        tapLesson(player, 1);
        AppRun.idleUntil("lesson 2", () -> view.getUrl().endsWith("/media/course/lesson2/low.m3u8"));
        openQuestions(player, 2);
    }

    /** My questions asked on lesson 1 and on lesson 2 (the data's). */
    private static final String[] LESSON_QUESTIONS = {"会计的基本职能有哪些？", "会计等式为什么总是平衡的？"};

    /**
     * Taps 答疑 under the player and waits until its panel shows my questions, asked for the lesson:
     * the lesson's own and not the other lesson's, a row whole within the list.
     */
    private static void openQuestions(Activity player, int lesson) {
        View tab = find(player.findViewById(R.id.m3u8_media_indicator), "答疑");
        while (!(tab instanceof TabLayout.TabView)) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        View panel = player.findViewById(R.id.vpQuestionBase);
        AppRun.idleUntil("my questions of lesson " + lesson, () -> {
            RecyclerView mine = panel.findViewById(R.id.avtivity_myquestion_list);
            return mine != null && mine.isShown() && mine.getChildCount() > 0
                    && StandInServer.lastRequest("Common.DaYi.GetUserQuestionList").get("LessonId").getAsInt() == lesson;
        });
        RecyclerView mine = panel.findViewById(R.id.avtivity_myquestion_list);
        AppRun.idleUntil("lesson " + lesson + "'s question", () -> AppRun.texts(mine).contains(LESSON_QUESTIONS[lesson - 1]));
        assertFalse(AppRun.texts(mine), AppRun.texts(mine).contains(LESSON_QUESTIONS[2 - lesson]));
        // A row is whole on the screen, inside the list, not cut by its bottom.
        View row = mine.getChildAt(0);
        Rect shown = new Rect();
        assertTrue(AppRun.texts(panel), row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight());
    }

    /** On the panel's 提问 page a question is sent with 提交, asked on the lesson. */
    private static void askOnPanel(Activity player, int lesson) {
        ViewPager pages = player.findViewById(R.id.vpQuestionBase);
        find(player.findViewById(R.id.slQuestionBase), "提问").performClick();
        // The pager scrolls to the page frame by frame, as drawing would move it.
        AppRun.idleUntil("the 提问 page", () -> {
            pages.computeScroll();
            return pages.getCurrentItem() == 2 && pages.getScrollX() == 2 * pages.getWidth();
        });
        assertEquals(lesson, QaLiveTest.ask(pages, "借方和贷方怎么记？").get("LessonId").getAsInt());
    }

    /** Plays the first lesson in the m3u8 player (kernel setting 1) and waits until it plays. */
    private static VideoPlayView playInM3u8Player() throws Exception {
        AppSettings.setVideoPlayerKernel(1);
        Activity player = playFirstLesson(openCourseList());
        VideoPlayView view = player.findViewById(R.id.view_m3u8_player);
        waitPlaying(view);
        return view;
    }

    /**
     * Waits until the view plays, going on past the "not on Wi-Fi" prompt and the prompt to go on
     * from the saved position (which holds the lesson until 播放 is tapped) as a person would.
     */
    private static void waitPlaying(VideoPlayView view) {
        AppRun.idleUntil("playing", () -> {
            if (view.findViewById(R.id.llNoWifi).getVisibility() == View.VISIBLE) {
                view.findViewById(R.id.tvNoWifi).performClick();
            }
            if (view.findViewById(R.id.player_continue_layout).getVisibility() == View.VISIBLE) {
                view.findViewById(R.id.view_jky_player_center_play).performClick();
            }
            return view.isPlaying();
        });
    }

    /** Opens the player's settings menu and taps the entry. */
    private static void menu(VideoPlayView view, String entry) {
        menu(view, R.id.video_setting_view, entry);
    }

    /** Opens the menu of the player's button and taps the entry. */
    private static void menu(VideoPlayView view, int button, String entry) {
        view.findViewById(button).performClick();
        AppRun.settle();
        // The menu grid sits below the 200dp player: lay it out to reach its entries.
        RecyclerView grid = view.findViewById(R.id.video_center_gridview);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 1000);
        View item = find(grid, entry);
        assertNotNull(entry + " in " + AppRun.texts(grid), item);
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lessonAndCoursewareAreEvaluatedFromThePlayer() throws Exception {
        VideoPlayView view = playInM3u8Player();
        menu(view, "课程评价");
        Dialog dialog = AppRun.dialog();
        assertNotNull(dialog);
        ListView teacher = dialog.findViewById(R.id.class_teachers_list);
        AppRun.settle();
        RatingBar learning = (RatingBar) ((ViewGroup) teacher.getChildAt(1)).getChildAt(0);
        for (int star = 0; star < 4; star++) {
            learning.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        // A row left alone shows no stars, as it is sent.
        RatingBar difficulty = (RatingBar) ((ViewGroup) teacher.getChildAt(2)).getChildAt(1);
        assertEquals(0, difficulty.getRating(), 0);
        // A photo from the gallery, then a pick whose picture cannot be read: one photo beside the cover.
        Activity player = (Activity) view.getContext();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GridView photos = dialog.findViewById(R.id.class_teachers_question_gridview);
        for (Uri picked : new Uri[]{Uri.fromFile(picture), Uri.parse("content://media")}) {
            photos.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            photos.layout(0, 0, 1000, 1000);
            photos.performItemClick(null, 0, 0);
            find(AppRun.dialog().getWindow().getDecorView(), "从手机相册中选择").performClick();
            shadowOf(player).receiveResult(shadowOf(player).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        }
        assertEquals(2, photos.getAdapter().getCount());
        dialog.findViewById(R.id.class_submit).performClick();

        AppRun.idleUntil("the courseware evaluation", () -> StandInServer.stored("coursewareRatings", "201").size() == 1);
        JsonObject teacherRating = StandInServer.stored("teacherRatings", "201").get(0);
        assertEquals(1, teacherRating.get("CoursewareId").getAsInt());
        assertEquals(4, teacherRating.get("Learning").getAsInt());
        assertEquals(0, teacherRating.get("Difficulty").getAsInt());
        assertEquals(1, StandInServer.stored("coursewareRatings", "201").get(0).get("CoursewareId").getAsInt());
        AppRun.idleUntil("the dialog to close", () -> !dialog.isShowing());
    }

    /**
     * Creates and binds the floating window service a player started last (each start and bind of
     * it is recorded); returns the window's player.
     */
    private static <T extends View> T floatingPlayer(Class<T> type) throws Exception {
        Intent started = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (InPictureService.class.getName().equals(next.getComponent().getClassName())) {
                started = next;
            }
        }
        assertNotNull("InPictureService was not started", started);
        InPictureService service = Robolectric.buildService(InPictureService.class, started).create().get();
        service.onBind(started);
        assertTrue(EasyFloat.isAppFloatShow());
        T floating = null;
        for (View root : floatingWindows()) {
            if (type.isInstance(root)) {
                floating = type.cast(root);
            }
        }
        assertNotNull(floating);
        return floating;
    }

    @Test
    public void playerGoesIntoAFloatingWindowAndBack() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        VideoPlayView view = playInM3u8Player();
        Activity player = (Activity) view.getContext();
        // Switched to lesson 2 in the player's list first: the window plays that lesson.
        tapLesson(player, 1);
        AppRun.idleUntil("lesson 2", () -> view.getUrl().endsWith("/media/course/lesson2/low.m3u8"));
        menu(view, "小窗播放");
        assertTrue(player.isFinishing());
        VideoPlayView floating = floatingPlayer(VideoPlayView.class);
        AppRun.settle();
        assertTrue(floating.getUrl(), floating.getUrl().endsWith("/media/course/lesson2/low.m3u8"));
        int position = floating.getCurrentPosition();
        // It goes on from lesson 2's own position (12 s in the data), not where lesson 1 was left (120 s).
        assertTrue(String.valueOf(position), position >= 12_000 && position < 120_000);
        AppRun.idleUntil("the floating window to play", () -> floating.getCurrentPosition() > position);
        int watched = floating.getCurrentPosition();

        // Back to the page with no network: it opens where the window had got to.
        android.net.ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        floating.findViewById(R.id.ijk_picture_out_picture_img).performClick();
        shadowOf(network).setActiveNetworkInfo(connected);
        Activity back = nextPlayer();
        assertTrue(AppRun.screen(back), back instanceof ZYm3u8PlayerDetailsActivity);
        assertEquals("course/lesson2", back.getIntent().getStringExtra(IntentNavigator.keyStrVideoPath));
        assertEquals(2, back.getIntent().getIntExtra(IntentNavigator.keyLessonId, 0));
        int opened = back.getIntent().getIntExtra(IntentNavigator.keyCurrPosition, 0);
        assertTrue(opened + " < " + watched, opened >= watched);

        // The Aliyun kernel, with the settings' automatic small window on: leaving the player with
        // the home key moves the lesson into the window.
        AppSettings.setVideoPlayerKernel(2);
        AppSettings.setSmallPictureOpen(true);
        Activity aliyun = playFirstLesson(openCourseList());
        AliyunVodPlayerView shown = aliyun.findViewById(R.id.course_video_palyer_view);
        AppRun.idleUntil("playing", () -> shown.getPlayerState() == IPlayer.started);
        // Switched to lesson 2 first: the window plays the lesson shown.
        tapLesson(aliyun, 1);
        AppRun.idleUntil("lesson 2", () -> shown.getUrl().endsWith("/media/course/lesson2/low.m3u8"));
        players.get(players.size() - 1).userLeaving();
        assertTrue(aliyun.isFinishing());
        AliyunVodPlayerView window = floatingPlayer(AliyunVodPlayerView.class);
        AppRun.idleUntil("the floating window to play", () -> window.getPlayerState() == IPlayer.started);
        assertTrue(window.getUrl(), window.getUrl().endsWith("/media/course/lesson2/low.m3u8"));
    }

    @SuppressWarnings("unchecked")
    private static List<View> floatingWindows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(instance));
    }

    /** Each load-more of the player's catalogue asks for the page after the one asked last. */
    @Test
    public void catalogueLoadMoreAsksForTheNextPageEachTime() throws Exception {
        AppSettings.setVideoPlayerKernel(2);
        ZYCourseVideoPlayerActivity player = (ZYCourseVideoPlayerActivity) playFirstLesson(openCourseList());
        String method = "Android.WangXiaoV2.GetLessonListByLessonId";
        AppRun.idleUntil("the catalogue", () -> StandInServer.lastRequest(method) != null && !StandInServer.answering());
        ZYCourseDetailFragment catalogue = null;
        for (Fragment fragment : player.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ZYCourseDetailFragment) {
                catalogue = (ZYCourseDetailFragment) fragment;
            }
        }
        assertNotNull(catalogue);
        SmartRefreshLayout refresh = catalogue.getView().findViewById(R.id.srl_course_detail);
        for (int page = 2; page <= 3; page++) {
            JsonObject before = StandInServer.lastRequest(method);
            catalogue.onLoadMore(refresh);
            AppRun.idleUntil("page " + page, () -> StandInServer.lastRequest(method) != before && !StandInServer.answering());
            assertEquals(page, StandInServer.lastRequest(method).get("PageIndex").getAsInt());
        }
    }

    /** 超清 and back to 标清 in the m3u8 player: the lesson's standard address plays again. */
    @Test
    public void standardQualityPlaysTheStandardAddressAgain() throws Exception {
        VideoPlayView view = playInM3u8Player();
        String standard = view.getUrl();
        menu(view, R.id.app_video_play_type, "超清");
        AppRun.idleUntil("the 超清 address", () -> !view.getUrl().equals(standard));
        menu(view, R.id.app_video_play_type, "标清");
        AppRun.idleUntil("the 标清 address", () -> view.getUrl().equals(standard));
    }
}
