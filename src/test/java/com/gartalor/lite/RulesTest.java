/*
 * Each test runs under Robolectric against the server that AppRun.startServer starts in start().
 * Consent is given and the first-run flag is cleared first, so launched screens skip the welcome
 * flow. The buycourse table is emptied first, so the course map asserted after login holds only
 * what that login stored. Tests drive real screens through the login and assertLoadFailsWith
 * helpers and wait on conditions with AppRun.idleUntil. They then read back AppSettings, the
 * toasts, the next started Intent and the request StandInServer recorded, and close() calls
 * AppRun.finish after each test.
 */
package com.gartalor.lite;

import static com.gartalor.lite.AppRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import com.gartalor.lite.activity.ZYGanXinQuCourseActivity;
import com.gartalor.lite.activity.ZYLoginActivity;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.provider.AppDatabaseHelper;
import com.gartalor.lite.provider.CourseDao;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import standin.StandInServer;

/**
 * The rules the account jobs rest on: what logging in stores in AppSettings and the local
 * database, what logging out clears and how a "login expired" answer (errCode "100") leads to it,
 * the login request as the server receives it, the wrong-password message, and ResponseObserver
 * turning a dead port, an HTTP error and an unparsable body into a message the user can read.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        AppDatabaseHelper.getInstance(app).getWritableDatabase().delete("buycourse", null, null);
        AppRun.startServer();
        AppSettings.setAgreePrivacy(1);
        AppSettings.setFirstIn(false);
    }

    @After
    public void close() {
        AppRun.finish();
    }

    /**
     * Fills both fields and ticks the checkbox before pressing login. The activity is returned at
     * once, before any answer arrives, so callers must wait for the result themselves.
     */
    private static ZYLoginActivity login(String user, String password) {
        ZYLoginActivity login = AppRun.launch(ZYLoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.edit_user)).setText(user);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.checkBox).performClick();
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    /**
     * getNextStartedActivity consumes the Intent it returns, so a second call sees only screens
     * started after it. When nothing new was started it returns null, which the logout test relies
     * on.
     */
    private Intent nextScreen() {
        return shadowOf(app).getNextStartedActivity();
    }

    // ---- AppSettings' login state

    @Test
    public void loginStoresTheSessionAndTheBoughtExam() {
        ZYLoginActivity login = login("13800000001", "123456");
        // The login screen finishing is the sign that a successful answer was handled; the session
        // fields are checked only after it.
        AppRun.idleUntil("the login answer", login::isFinishing);

        // Only the auth key's length is fixed, 32 characters, since its value is not set by the
        // test.
        assertEquals(32, AppSettings.getUserAuthKey().length());
        assertEquals("101", AppSettings.getUserTableId());
        assertEquals("201", AppSettings.getUserGroupId());
        assertEquals("1", AppSettings.getChildExamId());
        assertEquals("1", AppSettings.getGouMai());
        assertEquals("13800000001", AppSettings.getMobile());
        // The bought exam is also written to the local database: CourseDao.queryCourses for this
        // activity with 1 must hold exactly exam id 1.
        assertEquals(Collections.singletonMap(1, "会计职称"), CourseDao.queryCourses(login, 1));
    }

    @Test
    public void logoutClearsTheSessionOnceAndOpensLogin() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AppSettings.setUserAuthKey("key");
        AppSettings.setUserTableId("101");
        AppSettings.setUserGroupId("201");
        AppSettings.setNikeName("张同学");
        AppSettings.setMobile("13800000001");

        // The 2 passed here comes back as the goToPageType extra of the login Intent checked
        // below.
        AppSettings.logoutIfLoggedIn(screen, "请重新登录", 2);
        assertEquals("", AppSettings.getUserAuthKey());
        assertEquals("", AppSettings.getUserTableId());
        assertEquals("", AppSettings.getUserGroupId());
        assertEquals("", AppSettings.getNikeName());
        assertEquals("", AppSettings.getMobile());
        assertTrue(AppRun.toast(), AppRun.toasted("请重新登录"));
        Intent next = nextScreen();
        assertEquals(ZYLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("goToPageType", 0));

        // With the session already empty, a second call must do nothing: no new screen and no
        // toast. That is the "once" in the test name.
        AppSettings.logoutIfLoggedIn(screen, "again", 2);
        assertNull(nextScreen());
        assertFalse(AppRun.toasted("again"));
    }

    @Test
    public void expiredLoginAnswerLogsOut() {
        // This key is meant to draw the expired-login answer. The test never logs in, so these
        // three fields are the whole session.
        AppSettings.setUserAuthKey("expired");
        AppSettings.setUserTableId("102");
        AppSettings.setUserGroupId("202");
        ZYGanXinQuCourseActivity choose = AppRun.launch(ZYGanXinQuCourseActivity.class, new Intent());
        // The exam list arrives from the server, so the test waits until a view with that text
        // exists before clicking its parent row.
        AppRun.idleUntil("the exam list", () -> find(choose.getWindow().getDecorView(), "初级会计") != null);
        ((View) find(choose.getWindow().getDecorView(), "初级会计").getParent()).performClick();
        // Committing the choice sends the request whose expired-login answer should trigger the
        // logout.
        choose.findViewById(R.id.select_commit).performClick();

        // The logout happens after the answer arrives, so the test polls for the cleared auth key
        // instead of checking right after the click.
        AppRun.idleUntil("the logout", () -> AppSettings.getUserAuthKey().isEmpty());
        assertTrue(AppRun.toast(), AppRun.toasted("登录已过期，请重新登录"));
        Intent next = nextScreen();
        assertEquals(ZYLoginActivity.class.getName(), next.getComponent().getClassName());
        // Here the page type is 3, while the explicit logout above passed 2, so the expired-login
        // path sets its own page type.
        assertEquals(3, next.getIntExtra("goToPageType", 0));
    }

    // ---- the login request and the error codes

    @Test
    public void loginRequestArrivesAsTypedAndWrongPasswordIsShown() {
        // The password holds +, &, =, a space, % and a quote, all of which form or URL encoding
        // could alter, so equality at the server shows it arrived unchanged.
        String password = "1+2&3=4 %5\"";
        ZYLoginActivity login = login("13800000001", password);
        AppRun.idleUntil("the wrong-password message", () -> AppRun.toasted("密码错误"));

        // lastRequest gives the JSON body that StandInServer recorded for the latest call to this
        // method.
        JsonObject req = StandInServer.lastRequest("Android.WangXiaoV2.Login");
        assertEquals("13800000001", req.get("UserName").getAsString());
        assertEquals(password, req.get("Password").getAsString());
        assertTrue(req.get("AppId").getAsJsonPrimitive().isNumber());
        // AppId must arrive as a JSON number, not a quoted string, and equal 79.
        assertEquals(79, req.get("AppId").getAsInt());
        // Thirteen digits is the length of a current timestamp in milliseconds.
        assertTrue(req.get("TimeStamp").getAsString().matches("\\d{13}"));
        // Modal is a brace-wrapped string of key=value device fields. Only containment is checked,
        // so order and separators may vary, and versionName and versionCode are checked for
        // presence only.
        String modal = req.get("Modal").getAsString();
        assertTrue(modal, modal.startsWith("{") && modal.endsWith("}"));
        for (String entry : new String[]{"MODEL=" + Build.MODEL, "SDK_INT=" + Build.VERSION.SDK_INT,
                "PRODUCT=" + Build.PRODUCT, "MANUFACTURER=" + Build.MANUFACTURER, "FINGERPRINT=" + Build.FINGERPRINT,
                "versionName=", "versionCode="}) {
            assertTrue(modal + " has " + entry, modal.contains(entry));
        }
        // A refused login leaves the screen open and stores no session.
        assertFalse(login.isFinishing());
        assertEquals("", AppSettings.getUserAuthKey());
    }

    // ---- ResponseObserver: failures reach the screen as a readable message

    @Test
    public void failedCallsShowAReadableMessage() throws Exception {
        // Binding port 0 and closing the socket yields a port nothing listens on, so the first
        // load fails to connect.
        int deadPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        AppSettings.setBaseUrl("http://127.0.0.1:" + deadPort + "/");
        assertLoadFailsWith("网络连接失败，请检查网络");

        // One local server serves both HTTP failures: paths under /error/ get status 500 with a
        // text body, and every other path gets a 200 whose body is not JSON.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            boolean error = exchange.getRequestURI().getPath().startsWith("/error/");
            byte[] body = (error ? "failed" : "not json").getBytes(StandardCharsets.UTF_8);
            // Passing the body length makes the response a fixed-length one that matches the bytes
            // written next.
            exchange.sendResponseHeaders(error ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        broken.start();
        try {
            String url = "http://127.0.0.1:" + broken.getAddress().getPort() + "/";
            // Adding error/ to the base URL makes every request path start with /error/, so each
            // call gets the 500.
            AppSettings.setBaseUrl(url + "error/");
            assertLoadFailsWith("服务器错误(500)");
            AppSettings.setBaseUrl(url);
            assertLoadFailsWith("数据解析错误");
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            broken.stop(0);
        }
    }

    /**
     * Launches the exam-choice screen, which starts loading its list on launch, and waits for the
     * given toast. It then checks that the pager never got an adapter, so a failed load shows no
     * pages.
     */
    private static void assertLoadFailsWith(String message) {
        ZYGanXinQuCourseActivity choose = AppRun.launch(ZYGanXinQuCourseActivity.class, new Intent());
        AppRun.idleUntil(message, () -> AppRun.toasted(message));
        assertNull(((androidx.viewpager.widget.ViewPager) choose.findViewById(R.id.vpSelect)).getAdapter());
    }
}
