package com.gartalor.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.gartalor.lite.activity.MainActivity;
import com.gartalor.lite.activity.ZYGanXinQuCourseActivity;
import com.gartalor.lite.activity.ZYLoginActivity;
import com.gartalor.lite.activity.ZYMessageLoginActivity;
import com.gartalor.lite.activity.ZYRegisterActivity;
import com.gartalor.lite.activity.ZYZhaoHuiPasswordActivity;
import com.gartalor.lite.api.AppSettings;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import standin.StandInServer;

/**
 * J05, J06, J09 and J10: logging in with a password or an SMS code, registering and resetting a
 * forgotten password, each through its real screen against the stand-in server; and the error
 * paths they rest on (a wrong password, an empty field).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void start() throws Exception {
        AppRun.startServer();
    }

    @After
    public void close() {
        // Lets answers still in flight reach this test's screens before closing them; otherwise
        // they would run while the next test's application is being built.
        AppRun.finish();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps a view and lets the main thread run (the bound buttons ignore a tap until it has). */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ZYLoginActivity openLogin() {
        return AppRun.launch(ZYLoginActivity.class, new Intent());
    }

    /** Types the account into the login screen, agrees to the terms and taps "log in". */
    private static void logIn(ZYLoginActivity login, String user, String password) {
        type(login, R.id.edit_user, user);
        type(login, R.id.edit_password, password);
        // The terms box is only tapped when unselected, so calling logIn again on the same screen,
        // as emptyFieldsAreRefusedBeforeAnyRequest and the register and reset tests do, keeps it
        // agreed instead of toggling it off.
        if (!login.findViewById(R.id.checkBox).isSelected()) {
            click(login, R.id.checkBox);
        }
        click(login, R.id.login_button);
    }

    private static void waitForLogin() {
        // A non-empty auth key is the sign that the login answer was processed and stored.
        AppRun.idleUntil("the login to finish", () -> AppSettings.getUserAuthKey() != null
                && !AppSettings.getUserAuthKey().isEmpty());
    }

    @Test
    public void passwordLoginStoresSessionAndOpensMain() {
        ZYLoginActivity login = openLogin();
        logIn(login, "13800000001", "123456");
        waitForLogin();
        assertEquals("201", AppSettings.getUserGroupId());
        assertEquals("101", AppSettings.getUserTableId());
        assertTrue(AppRun.toast(), AppRun.toasted("登录成功"));
        assertTrue(AppRun.next() instanceof MainActivity);
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        ZYLoginActivity login = openLogin();
        logIn(login, "13800000001", "wrong1");
        // A refused password changes no setting, so the server's message as a toast is the only
        // thing to wait for.
        AppRun.idleUntil("the server's answer", () -> AppRun.toasted("密码错误"));
        assertFalse(login.isFinishing());
        assertTrue(AppSettings.getUserAuthKey() == null || AppSettings.getUserAuthKey().isEmpty());
        // Null here means no screen was started, so the user stayed on the login screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() throws Exception {
        ZYLoginActivity login = openLogin();
        // The stand-in prints each request it gets.
        ByteArrayOutputStream requests = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(requests, true, "UTF-8"));
        try {
            logIn(login, "13800000001", "");
            assertTrue(AppRun.toast(), AppRun.toasted("请输入密码"));
            logIn(login, "", "123456");
            assertTrue(AppRun.toast(), AppRun.toasted("请输入手机号"));
            AppRun.settle();
        } finally {
            // Restored in finally so a failed assertion does not leave the runner's output
            // captured.
            System.setOut(out);
        }
        // No "[standin]" line means neither refused attempt reached the server.
        assertFalse(requests.toString("UTF-8").contains("[standin]"));
        assertTrue(AppSettings.getUserAuthKey() == null || AppSettings.getUserAuthKey().isEmpty());
    }

    @Test
    public void smsCodeLoginLogsIn() {
        Intent intent = new Intent().putExtra("userMobile", "13800000002");
        ZYMessageLoginActivity screen = AppRun.launch(ZYMessageLoginActivity.class, intent);
        click(screen, R.id.button_get_yanzhengma);
        AppRun.idleUntil("the code to be sent", () -> AppRun.toast() != null
                && StandInServer.smsCode("13800000002") != null);
        type(screen, R.id.edit_password, StandInServer.smsCode("13800000002"));
        // A fresh SMS screen starts with the terms unagreed, so one tap agrees.
        click(screen, R.id.checkBox);
        click(screen, R.id.login_button);
        waitForLogin();
        assertEquals("202", AppSettings.getUserGroupId());
        assertTrue(AppRun.next() instanceof ZYGanXinQuCourseActivity);
    }

    @Test
    public void registerThenLogInWithTheNewAccount() {
        ZYLoginActivity login = openLogin();
        ZYRegisterActivity register = fillRegistration(login, "13900000009");
        click(register, R.id.register_button);
        // Registering asks for the course of interest first; the choice comes back as the picker sends it.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZYGanXinQuCourseActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(register).receiveResult(picker, 101, new Intent().putExtra("DirID", 1).putExtra("DirName", "初级会计"));
        // The register screen finishing marks the registration done; the login screen opened first
        // is still open beneath it and is reused at once.
        AppRun.idleUntil("the registration", register::isFinishing);
        assertTrue(AppRun.toast(), AppRun.toasted("注册成功"));

        logIn(login, "13900000009", "abc123");
        waitForLogin();
        assertTrue(AppRun.next() instanceof ZYGanXinQuCourseActivity);
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        ZYLoginActivity login = openLogin();
        click(login, R.id.zhaohui_password);
        ZYZhaoHuiPasswordActivity reset = (ZYZhaoHuiPasswordActivity) AppRun.next();
        type(reset, R.id.edit_phonenumber, "13800000003");
        click(reset, R.id.btn_get_yanzhengma);
        // The send-code button is hidden once the code has gone out, which makes its hiding the
        // signal to read the code.
        AppRun.idleUntil("the code to be sent", () -> !reset.findViewById(R.id.btn_get_yanzhengma).isShown());
        type(reset, R.id.find_password_yanzhengma, StandInServer.smsCode("13800000003"));
        type(reset, R.id.input_new_password, "new2pass");
        click(reset, R.id.step_two_confirm_btn);
        AppRun.idleUntil("the reset", reset::isFinishing);
        assertTrue(AppRun.toasted("密码修改成功"));

        logIn(login, "13800000003", "new2pass");
        waitForLogin();
        assertEquals("203", AppSettings.getUserGroupId());
    }

    /** A weak password logs in no one: its dialog leads to the SMS login with the number. */
    @Test
    public void weakPasswordLeadsToSmsLogin() {
        ZYLoginActivity login = openLogin();
        // Per the method comment, a weak password logs no one in: waiting on the dialog text
        // checks the weak-password path was taken rather than a plain refusal.
        logIn(login, "13800000006", "8888");
        AppRun.idleUntil("the weak-password dialog", () -> AppRun.dialog() != null
                && AppRun.screen(login).contains("您的密码过于简单，请修改密码或使用短信验证登录"));
        // The dialog's confirm button is tapped directly, then the looper is run so the SMS screen
        // it starts is queued.
        AppRun.dialog().findViewById(R.id.tv_course_down_dialog_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Activity next = AppRun.next();
        assertTrue(AppRun.screen(next), next instanceof ZYMessageLoginActivity);
        // The number typed at login travels in the "userMobile" extra, the same one
        // smsCodeLoginLogsIn sets by hand.
        assertEquals("13800000006", next.getIntent().getStringExtra("userMobile"));
        assertTrue(AppSettings.getUserAuthKey() == null || AppSettings.getUserAuthKey().isEmpty());
    }

    /** When the server cannot be reached as the registration goes out, the screen says so. */
    @Test
    public void registerWithTheServerDownSaysSo() throws Exception {
        ZYLoginActivity login = openLogin();
        ZYRegisterActivity register = fillRegistration(login, "13900000008");
        // Port 0 makes the system pick a free port; try-with-resources closes the socket, so the
        // base URL names a port where nothing listens and the connection fails.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            AppSettings.setBaseUrl("http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
        click(register, R.id.register_button);
        // The registration request only goes out after the course choice, so the picker still has
        // to answer.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(register).receiveResult(picker, 101, new Intent().putExtra("DirID", 1).putExtra("DirName", "初级会计"));
        AppRun.idleUntil("the failure shown", () -> AppRun.toasted("网络连接失败，请检查网络"));
        // A failed request leaves the register screen open.
        assertFalse(register.isFinishing());
    }

    /** Opens the register screen from the login screen and fills it in, with the code sent. */
    private static ZYRegisterActivity fillRegistration(ZYLoginActivity login, String mobile) {
        click(login, R.id.register_button);
        ZYRegisterActivity register = (ZYRegisterActivity) AppRun.next();
        type(register, R.id.regist_shoujihao, mobile);
        click(register, R.id.register_send_yanzhenma_but);
        AppRun.idleUntil("the code to be sent", () -> AppRun.toast() != null);
        type(register, R.id.register_input_yanzhenma, StandInServer.smsCode(mobile));
        type(register, R.id.register_input_password, "abc123");
        // The register screen's terms box starts unagreed, so a single tap agrees.
        click(register, R.id.checkBox);
        return register;
    }
}
