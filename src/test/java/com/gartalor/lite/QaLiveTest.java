package com.gartalor.lite;

import static com.gartalor.lite.AppRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bokecc.livemodule.cclive.ZYCCFullLiveActivity;
import com.bokecc.livemodule.cclive.ZYCCLiveLoginActivity;
import com.gartalor.lite.activity.MainActivity;
import com.gartalor.lite.activity.TencentLiteEnterActivity;
import com.gartalor.lite.activity.ZYFullliveActivity;
import com.gartalor.lite.activity.ZYGeesenRePlayActivity;
import com.gartalor.lite.activity.ZYLoginActivity;
import com.gartalor.lite.activity.ZYSeedingActivity;
import com.gartalor.lite.activity.question.QuestionsCollectActivity;
import com.gartalor.lite.activity.question.ZYQuestionDetailActivity;
import com.gartalor.lite.activity.question.ZYQuestionManagerActivity;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.service.RemindActionService;
import com.gartalor.lite.utils.IntentNavigator;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * J36-J39 (Q&A) and J42-J48 (live): each job through its real screen against the stand-in
 * server and the stand-ins of the live SDKs, which join no room.
 */
@RunWith(RobolectricTestRunner.class)
public class QaLiveTest {

    @Before
    public void start() throws Exception {
        AppRun.startServer();
        AppSettings.setAgreePrivacy(1);
        AppSettings.setFirstIn(false);
    }

    @After
    public void close() {
        AppRun.finish();
    }

    /** Logs the seeded user 13800000001 in through the login screen; returns the main screen. */
    private static MainActivity logIn() {
        signIn();
        return (MainActivity) AppRun.next();
    }

    private static void signIn() {
        ZYLoginActivity login = AppRun.launch(ZYLoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.edit_user)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_password)).setText("123456");
        login.findViewById(R.id.checkBox).performClick();
        login.findViewById(R.id.login_button).performClick();
        AppRun.idleUntil("the login", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** Starts a screen the way the app's own navigation helper does, from a plain screen. */
    private static Activity open(java.util.function.Consumer<Activity> navigate) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        navigate.accept(Robolectric.buildActivity(Activity.class).setup().get());
        return AppRun.next();
    }

    /** J36: a question typed on the ask tab of an exam question is sent and shows under my questions. */
    @Test
    public void askedQuestionIsSentAndListedAsMine() {
        signIn();
        ZYQuestionManagerActivity manager = (ZYQuestionManagerActivity) open(
                from -> IntentNavigator.openQuestionManager(from, 5, "1", "1", "1", 0));
        ask(manager.getWindow().getDecorView(), "固定资产折旧怎么算？");
        ViewPager pages = manager.findViewById(R.id.question_manager_viewpager);
        AppRun.idleUntil("my questions", () -> pages.getCurrentItem() == 0
                && AppRun.texts(pages).contains("固定资产折旧怎么算？"));
        // A pull up at the list's end asks for the next page and ends
        View list = find(pages, "固定资产折旧怎么算？");
        while (!(list instanceof SmartRefreshLayout)) {
            list = (View) list.getParent();
        }
        SmartRefreshLayout more = (SmartRefreshLayout) list;
        AppRun.pull(more, -300);
        AppRun.idleUntil("the next page", () -> StandInServer.lastRequest("Common.DaYi.GetUserQuestionList").get("PageIndex").getAsInt() == 2);
        AppRun.idleUntil("the load's end", () -> more.getState() == RefreshState.None);
    }

    /**
     * Types the question on the ask page shown in the view and sends it with 提交, which lies inside
     * the window at a width a finger can tap; returns what was sent.
     */
    static JsonObject ask(View shown, String question) {
        ((EditText) shown.findViewById(R.id.question_ask_content)).setText(question);
        View commit = shown.findViewById(R.id.question_ask_commit);
        Rect seen = new Rect();
        assertTrue("提交 at " + seen, commit.isShown() && commit.getGlobalVisibleRect(seen)
                && seen.height() == commit.getHeight() && seen.width() >= 48);
        commit.performClick();
        AppRun.idleUntil("the question to be saved", () -> StandInServer.lastRequest("Common.DaYi.SaveUserQuestion") != null
                && question.equals(StandInServer.lastRequest("Common.DaYi.SaveUserQuestion").get("Content").getAsString()));
        return StandInServer.lastRequest("Common.DaYi.SaveUserQuestion");
    }

    /**
     * J37: my question that a teacher answered (the stand-in's) is opened from my list; liking it
     * and rating the answer reach the server, and the rating shows when the detail reloads.
     */
    @Test
    public void myQuestionDetailIsLikedAndItsAnswerRated() {
        signIn();
        ZYQuestionManagerActivity manager = (ZYQuestionManagerActivity) open(
                from -> from.startActivity(new Intent(from, ZYQuestionManagerActivity.class).putExtra(IntentNavigator.keyExamId, "1")));
        View mine = manager.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = mine.findViewById(R.id.avtivity_myquestion_list);
        AppRun.idleUntil("my questions", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // 我的答疑 lists my questions of every lesson: lesson 2's and lesson 1's come first, the newest.
        String seen = "";
        for (int row = 0; row < 2; row++) {
            list.scrollToPosition(row);
            AppRun.settle();
            seen += AppRun.texts(list);
        }
        assertTrue(seen, seen.contains("会计等式为什么总是平衡的？") && seen.contains("会计的基本职能有哪些？"));
        // It was asked before any other: the last row.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.idleUntil("the answered question", () -> find(mine, "应付账款和预付账款怎么区分？") != null);
        View row = find(mine, "应付账款和预付账款怎么区分？");
        while (row.findViewById(R.id.dayi_brows_content) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.dayi_brows_content).performClick();
        Activity detail = AppRun.next();
        assertTrue(detail instanceof ZYQuestionDetailActivity);
        assertFalse(detail.getIntent().getBooleanExtra("other_question", true));
        // The teacher's answer follows the question: scrolled to.
        RecyclerView replies = detail.findViewById(R.id.avtivity_myquestiondetial_list);
        AppRun.idleUntil("the replies", () -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 2);
        replies.scrollToPosition(1);
        AppRun.idleUntil("the answer", () -> find(detail.getWindow().getDecorView(), "评价") != null);
        assertTrue(AppRun.screen(detail), AppRun.screen(detail).contains("王老师"));

        detail.findViewById(R.id.tvGiveLikeCount).performClick();
        // The server's state "1" (a task done) is told in a dialog.
        AppRun.idleUntil("the like", () -> shownDialog("提问任务已完成") != null);
        assertEquals(1, StandInServer.lastRequest("Common.DaYi.QuestionoPeration").get("TypeId").getAsInt());
        shownDialog("提问任务已完成").dismiss();

        // The detail reloads from the top after each action: scrolled to the answer again.
        AppRun.idleUntil("the answer", () -> {
            replies.scrollToPosition(1);
            return find(detail.getWindow().getDecorView(), "评价") != null;
        });
        click(detail, "评价");
        AlertDialog stars = (AlertDialog) AppRun.dialog();
        ListView items = stars.getListView();
        items.performItemClick(items.getChildAt(3), 3, 3);
        AppRun.idleUntil("the rating", () -> AppRun.toasted("评价成功"));
        assertEquals(4, StandInServer.lastRequest("Common.DaYi.SaveUserQuestionReplyStar").get("ReplyStar").getAsInt());
        AppRun.idleUntil("the kept rating", () -> {
            replies.scrollToPosition(1);
            return find(detail.getWindow().getDecorView(), "已评价") != null;
        });
    }

    private static void findAll(View view, String text, List<View> found) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findAll(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    private static Dialog shownDialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppRun.texts(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    private static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " on " + AppRun.screen(activity), view);
        view.performClick();
    }

    /**
     * J38: a question collected from its detail is listed among my collects and opens; other
     * users' questions list with their names, and a search lists what it finds, a row opening it.
     */
    @Test
    public void collectedQuestionOpensAndSearchIsSent() {
        signIn();
        // My collects are empty at first; a pull to refresh lists the question collected since.
        Activity collect = open(from -> from.startActivity(new Intent(from, QuestionsCollectActivity.class)));
        View mineCollected = ((FragmentActivity) collect).getSupportFragmentManager().getFragments().get(0).getView();
        AppRun.idleUntil("the empty collection", () -> AppRun.texts(mineCollected).contains("暂无数据"));
        ZYQuestionManagerActivity asked = (ZYQuestionManagerActivity) open(
                from -> IntentNavigator.openQuestionManager(from, 5, "1", "1", "1", 0));
        ((EditText) asked.findViewById(R.id.question_ask_content)).setText("固定资产折旧怎么算？");
        asked.findViewById(R.id.question_ask_commit).performClick();
        AppRun.idleUntil("my question", () -> asked.findViewById(R.id.dayi_brows_content) != null
                && AppRun.texts(asked.findViewById(R.id.question_manager_viewpager)).contains("固定资产折旧怎么算？"));
        asked.findViewById(R.id.dayi_brows_content).performClick();
        Activity mine = AppRun.next();
        AppRun.idleUntil("the detail", () -> AppRun.screen(mine).contains("固定资产折旧怎么算？"));
        mine.findViewById(R.id.tvCollectCount).performClick();
        // An earlier test's like (TypeId 1) may be the last operation until the collect arrives.
        AppRun.idleUntil("the collect", () -> StandInServer.lastRequest("Common.DaYi.QuestionoPeration") != null
                && StandInServer.lastRequest("Common.DaYi.QuestionoPeration").get("TypeId").getAsInt() == 2);

        AppRun.pull(mineCollected.findViewById(R.id.srlQuestionCollect), 400);
        AppRun.idleUntil("the collection", () -> find(collect.getWindow().getDecorView(), "固定资产折旧怎么算？") != null);
        View row = find(collect.getWindow().getDecorView(), "固定资产折旧怎么算？");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity detail = AppRun.next();
        assertTrue(detail instanceof ZYQuestionDetailActivity);

        ZYQuestionManagerActivity manager = (ZYQuestionManagerActivity) open(
                from -> from.startActivity(new Intent(from, ZYQuestionManagerActivity.class).putExtra(IntentNavigator.keyExamId, "1")));
        // Other users' questions show with their names; the search finds mine and theirs.
        View others = manager.getSupportFragmentManager().getFragments().get(1).getView();
        ((ViewPager) manager.findViewById(R.id.question_manager_viewpager)).setCurrentItem(1);
        AppRun.idleUntil("the others' questions", () -> AppRun.texts(others).contains("李同学")
                && AppRun.texts(others).contains("固定资产的折旧方法有哪些？"));
        others.findViewById(R.id.llQuestionSearch).performClick();
        AppRun.settle();
        ((EditText) others.findViewById(R.id.et_question_search)).setText("折旧");
        others.findViewById(R.id.tv_question_search).performClick();
        RecyclerView found = others.findViewById(R.id.rv_question_search);
        AppRun.idleUntil("the questions found", () -> found.getChildCount() > 0);
        String seen = AppRun.texts(found);
        // The second row is scrolled to, as on a small screen.
        found.scrollToPosition(1);
        AppRun.settle();
        seen += AppRun.texts(found);
        assertTrue(seen, seen.contains("固定资产的折旧方法有哪些？") && seen.contains("固定资产折旧怎么算？"));
        assertEquals("折旧", StandInServer.lastRequest("Common.DaYi.SearchList").get("TiWenContent").getAsString());
        found.getChildAt(0).performClick();
        assertTrue(AppRun.next() instanceof ZYQuestionDetailActivity);
        ((EditText) others.findViewById(R.id.et_question_search)).setText("区块链");
        others.findViewById(R.id.tv_question_search).performClick();
        AppRun.idleUntil("nothing found", () -> AppRun.texts(others).contains("未找到相关答疑"));
    }

    /** J39: a question asked on the players' online Q&A tab is sent and then listed under mine. */
    @Test
    public void onlineQuestionIsSentAndListed() {
        signIn();
        AppSettings.setVideoPlayerKernel(2);
        String video = AppSettings.getBaseUrl() + "media/course/lesson1/low.m3u8";
        Activity player = open(from -> IntentNavigator.startCoursePlayer(from, video, video, 0, false, video, "第1讲 会计概述",
                1, 1, 1, 1, 0, "精讲班", 1, "初级会计实务", 0, 1, 1, 1, 1));
        player.findViewById(R.id.tv_question_anster_ask).performClick();
        AppRun.settle();
        ((EditText) player.findViewById(R.id.et_sendmessage)).setText("什么是复式记账？");
        player.findViewById(R.id.btn_send).performClick();
        AppRun.idleUntil("the question to be sent",
                () -> StandInServer.lastRequest("AppQuestionOnline.QuestionOnlineAPI.AddZhiJieTiWen") != null);
        JsonObject sent = StandInServer.lastRequest("AppQuestionOnline.QuestionOnlineAPI.AddZhiJieTiWen");
        assertEquals("什么是复式记账？", sent.get("Content").getAsString());
        assertEquals("1", sent.get("LessonId").getAsString());
        AppRun.idleUntil("the ask box to clear", () -> ((EditText) player.findViewById(R.id.et_sendmessage)).length() == 0);
        assertNotNull(shownDialog("提交成功"));
        // The sent question is a row of the ask list, shown under the panel's bar.
        RecyclerView asked = player.findViewById(R.id.ns_quest);
        AppRun.idleUntil("the question in the list", () -> asked.isShown() && AppRun.texts(asked).contains("什么是复式记账？"));

        // My questions of this lesson: the one just asked.
        player.findViewById(R.id.tv_question_anster_my).performClick();
        AppRun.idleUntil("my online questions", () -> {
            RecyclerView mine = player.findViewById(R.id.recy_qa_my);
            return mine != null && mine.getAdapter() != null && mine.getAdapter().getItemCount() == 1;
        });

        // A follow-up on the question just asked goes out with its id and is kept with it.
        RecyclerView mine = player.findViewById(R.id.recy_qa_my);
        AppRun.idleUntil("my question's row", () -> mine.isShown() && mine.getChildCount() > 0 && find(mine.getChildAt(0), "追问") != null);
        // Its answers rated (one star, one request): the stars go out with the question they rate.
        RatingBar stars = (RatingBar) ((ViewGroup) find(mine.getChildAt(0), "追问").getParent()).getChildAt(0);
        stars.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        AppRun.idleUntil("the rating", () -> StandInServer.stored("onlineQuestions", "201").get(0).has("StarCount")
                && "1".equals(StandInServer.stored("onlineQuestions", "201").get(0).get("StarCount").getAsString()));
        find(mine.getChildAt(0), "追问").performClick();
        Dialog input = shownDialog("发送");
        EditText edit = (EditText) findEdit(input.getWindow().getDecorView());
        edit.setText("借贷记账法呢？");
        find(input.getWindow().getDecorView(), "发送").performClick();
        AppRun.idleUntil("the follow-up", () -> StandInServer.lastRequest("AppQuestionOnline.QuestionOnlineAPI.MyQuestionOnlineZhuiWen") != null);
        String id = StandInServer.stored("onlineQuestions", "201").get(0).get("Id").getAsString();
        assertEquals(id, StandInServer.lastRequest("AppQuestionOnline.QuestionOnlineAPI.MyQuestionOnlineZhuiWen").get("QuestionID").getAsString());
        assertEquals("借贷记账法呢？", StandInServer.stored("onlineQuestions", "201").get(0)
                .getAsJsonArray("ZhuiWenList").get(0).getAsJsonObject().get("Content").getAsString());
    }

    private static View findEdit(View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View liveTab(MainActivity main) {
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("tab_live");
        return tab == null ? null : tab.getView();
    }

    /** J42: the live tab lists the user's lives; one for paying students only asks to buy it. */
    @Test
    public void liveTabListsLivesAndExclusiveOneAsksToBuy() {
        MainActivity main = logIn();
        // The tab bar comes last: the home page above it has its own "直播" heading.
        List<View> tabs = new ArrayList<>();
        findAll(main.getWindow().getDecorView(), "直播", tabs);
        tabs.get(tabs.size() - 1).performClick();
        AppRun.idleUntil("the live list", () -> liveTab(main) != null && liveTab(main).findViewById(R.id.live_status_view) != null
                && AppRun.texts(liveTab(main)).contains("考前直播答疑"));
        liveTab(main).findViewById(R.id.live_status_view).performClick();
        AppRun.idleUntil("the notice", () -> AppRun.dialog() != null);
        assertTrue(AppRun.screen(main), AppRun.screen(main).contains("该课程为学员专属直播课"));
        AppRun.dialog().dismiss();
        click(main, "公开直播");
        AppRun.idleUntil("the public lives", () -> shownLives(main, 1) != null
                && AppRun.texts(shownLives(main, 1)).contains("会计要素公开课"));
        // A pull down asks again and ends
        SmartRefreshLayout refresh = shownLives(main, 1).findViewById(R.id.refresh_swipe);
        JsonObject asked = StandInServer.lastRequest("Common.KeCheng.GetUserZhiBo");
        AppRun.pull(refresh, 300);
        AppRun.idleUntil("the list asked again", () -> StandInServer.lastRequest("Common.KeCheng.GetUserZhiBo") != asked);
        AppRun.idleUntil("the refresh's end", () -> refresh.getState() == RefreshState.None);
        // Both lists are loaded: neither tab's loading dialog stays over them
        assertEquals(0, ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && AppRun.texts(d.getWindow().getDecorView()).contains("加载中...")).count());
    }

    /** J47: the home page shows the live activity tab the server turns on; its card opens the live. */
    @Test
    public void homeLiveActivityTabOpensTheLive() {
        MainActivity main = logIn();
        AppRun.idleUntil("the live activity tab", () -> find(main.getWindow().getDecorView(), "518校庆") != null);
        click(main, "518校庆");
        AppRun.idleUntil("the live activity", () -> find(main.getWindow().getDecorView(), "考前冲刺直播") != null);
        main.findViewById(R.id.live_layout).performClick();
        Activity live = AppRun.next();
        assertTrue(AppRun.screen(live), live instanceof ZYFullliveActivity);
        assertEquals("2", live.getIntent().getStringExtra("Num"));
    }

    /** J43: the Gensee stand-in can't connect, and the live screen says so. */
    @Test
    public void gengseeLiveShowsConnectFailed() {
        Intent intent = new Intent().putExtra("Code", "1").putExtra("Domain", "127.0.0.1/media")
                .putExtra("Num", "2").putExtra("ServiceType", "webcast").putExtra("UserName", "13800000001")
                .putExtra("title", "考前直播答疑").putExtra("TableId", "1");
        ZYSeedingActivity live = AppRun.launch(ZYSeedingActivity.class, intent);
        AppRun.idleUntil("the join answer", () -> AppRun.toasted("连接失败"));
        assertTrue(AppRun.screen(live), AppRun.screen(live).contains("考前直播答疑"));
    }

    /** J44: the CC SDK refuses a room it doesn't know, and an address without a room id opens nothing. */
    @Test
    public void ccLiveRefusesUnknownRoomAndBadAddress() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ZYCCLiveLoginActivity login = AppRun.launch(ZYCCLiveLoginActivity.class, new Intent()
                .putExtra("ZhiBoUrl", "http://127.0.0.1/live?roomid=R7&userid=U3")
                .putExtra("UserName", "13800000001").putExtra("psw", "1"));
        AppRun.idleUntil("the login answer", login::isFinishing);
        assertTrue(AppRun.toast(), AppRun.toasted("直播间不存在"));

        AppRun.launch(ZYCCLiveLoginActivity.class, new Intent().putExtra("ZhiBoUrl", "http://127.0.0.1/live"));
        assertTrue(AppRun.toast(), AppRun.toasted("直播地址有误"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** J45: the replay screen joins the recording; the stand-in can't, so the replay button shows. */
    @Test
    public void replayThatCannotJoinOffersReplay() {
        Intent intent = new Intent().putExtra("Code", "1").putExtra("Domain", "127.0.0.1/media")
                .putExtra("Num", "2").putExtra("ServiceType", "1").putExtra("UserName", "13800000001")
                .putExtra("title", "第1讲 会计概述").putExtra("TableId", "1");
        ZYGeesenRePlayActivity replay = AppRun.launch(ZYGeesenRePlayActivity.class, intent);
        View repeat = replay.findViewById(R.id.view_jky_player_repeat_control);
        AppRun.idleUntil("the join answer", () -> repeat.getVisibility() == View.VISIBLE);
        assertTrue(AppRun.screen(replay), AppRun.screen(replay).contains("第1讲 会计概述"));
    }

    /**
     * J46: the small class on the live tab is entered through the signal server, which answers
     * with that room; asking to speak is sent there.
     */
    @Test
    public void tencentLiteRoomEntersAndAsksToSpeak() {
        MainActivity main = logIn();
        List<View> tabs = new ArrayList<>();
        findAll(main.getWindow().getDecorView(), "直播", tabs);
        tabs.get(tabs.size() - 1).performClick();
        AppRun.idleUntil("the small class", () -> liveTab(main) != null && AppRun.texts(liveTab(main)).contains("会计分录互动小班课")
                && find(liveTab(main), main.getString(R.string.str_living)) != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        find(liveTab(main), main.getString(R.string.str_living)).performClick();
        TencentLiteEnterActivity room = (TencentLiteEnterActivity) AppRun.next();
        TextView call = room.findViewById(R.id.tv_tencent_lite_call);
        AppRun.idleUntil("the room", () -> call.getVisibility() == View.VISIBLE);
        assertEquals("会计分录互动小班课", ((TextView) room.findViewById(R.id.tv_tencent_lite_name)).getText().toString());
        assertEquals("直播中", ((TextView) room.findViewById(R.id.tv_tencent_lite_state)).getText().toString());
        call.performClick();
        AppRun.idleUntil("the command answer", () -> "取消连麦".equals(call.getText().toString()));
        assertTrue(AppRun.toast(), AppRun.toasted("已申请连麦，请等待老师同意"));
    }

    /** The list of the live tab's inner page (0 专属, 1 公开, 2 回放) once that page is shown. */
    private static View shownLives(MainActivity main, int page) {
        View tab = liveTab(main);
        ViewPager inner = tab == null ? null : tab.findViewById(R.id.viewpager);
        if (inner == null || inner.getAdapter() == null || inner.getCurrentItem() != page) {
            return null;
        }
        return ((androidx.fragment.app.FragmentStatePagerAdapter) inner.getAdapter()).getItem(page).getView();
    }

    /**
     * J42, J48: "more lives" on the home page opens the public lives; booking one schedules
     * its reminder before the start, whose notification opens the live page; cancelling clears it.
     */
    @Test
    public void bookedLiveIsRemindedUntilCancelled() {
        MainActivity main = logIn();
        AppRun.idleUntil("the home page", () -> main.findViewById(R.id.tvMoreLive) != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.tvMoreLive).performClick();
        MainActivity lives = (MainActivity) AppRun.next();
        AppRun.idleUntil("the public lives", () -> shownLives(lives, 1) != null
                && AppRun.texts(shownLives(lives, 1)).contains("会计要素公开课"));
        find(shownLives(lives, 1), "预约").performClick();
        AppRun.idleUntil("the booking", () -> shownDialog("预约成功") != null);
        assertEquals(1, StandInServer.stored("liveBookings", "201").size());

        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        long hours = (alarm.triggerAtTime - System.currentTimeMillis()) / 3_600_000;
        assertEquals(23, hours);
        Intent remind = shadowOf(alarm.operation).getSavedIntent();
        Robolectric.buildService(RemindActionService.class, remind).create().startCommand(0, 1);
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(notices).getAllNotifications().get(0);
        assertEquals("直播提醒", notice.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("会计要素公开课"));
        Intent opened = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("page", 0));

        shownDialog("预约成功").dismiss();
        AppRun.idleUntil("the booked row", () -> find(shownLives(lives, 1), "取消预约") != null);
        find(shownLives(lives, 1), "取消预约").performClick();
        AppRun.idleUntil("the cancel question", () -> shownDialog("残忍取消") != null);
        find(shownDialog("残忍取消").getWindow().getDecorView(), "残忍取消").performClick();
        AppRun.idleUntil("the cancelling", () -> StandInServer.stored("liveBookings", "201").isEmpty()
                && shadowOf(alarms).getNextScheduledAlarm() == null);
    }

    /**
     * J44: a CC live on the live tab logs the viewer, under the user's own name, into the room of
     * its address, which shows the live.
     */
    @Test
    public void ccLiveFromTheLiveTabLogsIntoItsRoom() {
        HomeCourseTest.logIn("13800000005", "505050");
        MainActivity lives = AppRun.launch(MainActivity.class, new Intent().putExtra("page", 2).putExtra("childpage", 1));
        String living = lives.getString(R.string.str_living);
        AppRun.idleUntil("the public lives", () -> shownLives(lives, 1) != null
                && AppRun.texts(shownLives(lives, 1)).contains("会计要素公开课"));
        // The live now comes second: the list is scrolled to it.
        ((RecyclerView) shownLives(lives, 1).findViewById(R.id.zhibo_list)).scrollToPosition(1);
        AppRun.idleUntil("the live now", () -> find(shownLives(lives, 1), living) != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        find(shownLives(lives, 1), living).performClick();
        Activity login = AppRun.next();
        assertTrue(login instanceof ZYCCLiveLoginActivity);
        assertEquals("13800000005", login.getIntent().getStringExtra("UserName"));
        AppRun.idleUntil("the login answer", login::isFinishing);
        Activity room = AppRun.next();
        assertTrue(room instanceof ZYCCFullLiveActivity);
        AppRun.idleUntil("the room", () -> AppRun.screen(room).contains("报表编制公开课 直播中"));
    }
}
