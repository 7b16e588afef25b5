/*
 * Each test starts from the login, main or a directly launched screen, drives it with the type and
 * click helpers, and asserts on what StandInServer recorded: SMS codes, a user's devices and open
 * id, pending agreement orders and PC QR states. click idles the main looper after each press, so
 * synchronous follow-ups have already run. Network answers are instead awaited with
 * AppRun.idleUntil. The next screen is read through AppRun.next or the application shadow's
 * started-activity queue, which some tests clear so that earlier starts are not taken for the
 * expected one.
 */
package com.gartalor.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gartalor.lite.activity.MainActivity;
import com.gartalor.lite.activity.ZYAgreementActivity;
import com.gartalor.lite.activity.ZYBindPhoneActivity;
import com.gartalor.lite.activity.ZYDialogActivity;
import com.gartalor.lite.activity.ZYGuangGaoActivity;
import com.gartalor.lite.activity.ZYLoginActivity;
import com.gartalor.lite.activity.ZYLoginVerificationActivity;
import com.gartalor.lite.activity.ZYLoginVerificationDeviceActivity;
import com.gartalor.lite.activity.ZYMineCourseAgreementActivity;
import com.gartalor.lite.activity.qrcodelogin.QrCodeLoginActivity;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.utils.DeviceIdUtil;
import com.google.gson.JsonElement;
import com.umeng.socialize.UMShareAPI;
import com.yzq.testzxing.zxing.android.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/**
 * J03, J07, J08, J11 and J12: the agreement links of the login screen, WeChat quick login with
 * phone binding, new-device verification and the device list, the course-agreement gate, and
 * QR-code login of the PC, each from the screen its caller starts, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Base URL returned by startServer, kept to build the page URLs the agreement links must
     * carry.
     */
    private String server;

    @Before
    public void start() throws Exception {
        server = AppRun.startServer();
        AppSettings.setAgreePrivacy(1);
        AppSettings.setFirstIn(false);
    }

    @After
    public void close() {
        AppRun.finish();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Idling the main looper after the press runs the work the click posted, so assertions right
     * after it see its effects.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ticks the checkbox before returning, so each caller only fills fields and presses a button.
     */
    private static ZYLoginActivity loginScreen() {
        ZYLoginActivity login = AppRun.launch(ZYLoginActivity.class, new Intent());
        click(login, R.id.checkBox);
        return login;
    }

    /** Logs in with a password from the login screen, as a user would, and waits for the session. */
    private static void passwordLogin(String phone, String password) {
        ZYLoginActivity login = loginScreen();
        type(login, R.id.edit_user, phone);
        type(login, R.id.edit_password, password);
        click(login, R.id.login_button);
        // A non-empty auth key is the only thing awaited; callers that need the following screen
        // must read it themselves.
        AppRun.idleUntil("the login", () -> !AppSettings.getUserAuthKey().isEmpty());
    }

    /** Waits for the screen to tell the code was sent, then reads it as the phone would show it. */
    private static String smsCodeSent(String mobile) {
        // The toast text is taken from the app's own string resource, so the wait keeps matching
        // if the wording changes. The code is read only after the toast, when StandInServer has
        // recorded it.
        String sent = RuntimeEnvironment.getApplication().getString(R.string.str_code_send_success);
        AppRun.idleUntil("the SMS code for " + mobile, () -> AppRun.toasted(sent));
        return StandInServer.smsCode(mobile);
    }

    /**
     * Returns the DeviceId of each entry in the user's Devices array in array order, so callers
     * can compare against an ordered List.
     */
    private static List<String> deviceIds(String user) {
        List<String> ids = new ArrayList<>();
        for (JsonElement d : StandInServer.user(user).getAsJsonArray("Devices")) {
            ids.add(d.getAsJsonObject().get("DeviceId").getAsString());
        }
        return ids;
    }

    /**
     * index counts the ClickableSpans in the order getSpans returns them; the test below uses 0
     * for the privacy link and 1 for the user agreement.
     */
    private static void clickLink(TextView text, int index) {
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[index].onClick(text);
    }

    @Test
    public void agreementLinksOpenPrivacyPolicyAndUserAgreement() {
        // Pointing the other base URL at the server makes the expected page URLs server plus
        // privacy.html and agreement.html.
        AppSettings.setBaseOtherUrl(server);
        ZYLoginActivity login = AppRun.launch(ZYLoginActivity.class, new Intent());
        TextView links = login.findViewById(R.id.tv_agreement);

        clickLink(links, 0);
        Activity privacy = AppRun.next();
        assertTrue(privacy instanceof ZYGuangGaoActivity);
        assertEquals("隐私政策", privacy.getIntent().getStringExtra("title"));
        assertEquals(server + "privacy.html", privacy.getIntent().getStringExtra("url"));
        // The WebView loads after the screen starts, so the test waits for the shadow's last
        // loaded URL.
        AppRun.idleUntil("the privacy page", () -> (server + "privacy.html").equals(
                shadowOf(findWebView(privacy)).getLastLoadedUrl()));
        WebView page = findWebView(privacy);
        // A page title is fed in through the chrome client by hand, and the screen must still show
        // the title passed in the Intent rather than the page's own.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "privacy");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRun.screen(privacy), AppRun.screen(privacy).contains("隐私政策"));

        // The same links view is clicked again, so the second link works while the first page is
        // still open.
        clickLink(links, 1);
        Activity agreement = AppRun.next();
        assertEquals("用户协议", agreement.getIntent().getStringExtra("title"));
        assertEquals(server + "agreement.html", agreement.getIntent().getStringExtra("url"));
    }

    /**
     * Searches the decor view depth-first and returns the first WebView found; the test fails if
     * there is none.
     */
    private static WebView findWebView(Activity screen) {
        List<View> found = new ArrayList<>();
        collectWebViews(screen.getWindow().getDecorView(), found);
        assertFalse("a WebView on " + screen, found.isEmpty());
        return (WebView) found.get(0);
    }

    /**
     * A WebView's own children are never searched, because the WebView branch comes first even
     * though a WebView is also a ViewGroup.
     */
    private static void collectWebViews(View view, List<View> found) {
        if (view instanceof WebView) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWebViews(group.getChildAt(i), found);
            }
        }
    }

    @Test
    public void weChatQuickLoginBindsPhoneThenLogsInByWeChat() {
        ZYLoginActivity login = loginScreen();
        // Without a package named com.tencent.mm installed, the button only shows the install hint
        // and starts nothing.
        click(login, R.id.login_weixin);
        assertTrue(AppRun.toast(), AppRun.toasted("请先安装微信"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // With the package installed but no profile set through setNextPlatformInfo, the click
        // neither finishes the screen nor starts another one.
        click(login, R.id.login_weixin);
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "wx-open-0002");
        profile.put("name", "微信用户");
        profile.put("iconurl", "");
        // The profile set here is used by the next WeChat click. Its openid is not yet bound to
        // any user, so that login leads to the binding screen instead of a session.
        UMShareAPI.setNextPlatformInfo(profile);
        click(login, R.id.login_weixin);
        AppRun.idleUntil("the binding screen",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity bind = AppRun.next();
        assertTrue(bind instanceof ZYBindPhoneActivity);
        assertTrue(AppRun.screen(bind).contains("微信用户"));

        type(bind, R.id.edit_phonenumber, "13800000002");
        click(bind, R.id.btn_get_yanzhengma);
        String code = smsCodeSent("13800000002");
        // Picks a code certain to differ from the one sent: 000000, or 111111 when 000000 is the
        // real code.
        type(bind, R.id.find_password_yanzhengma, "000000".equals(code) ? "111111" : "000000");
        click(bind, R.id.step_two_confirm_btn);
        AppRun.idleUntil("the wrong code refused", () -> AppRun.toasted("验证码错误"));
        // A refused code stores no session.
        assertTrue(AppSettings.getUserAuthKey().isEmpty());

        type(bind, R.id.find_password_yanzhengma, code);
        click(bind, R.id.step_two_confirm_btn);
        AppRun.idleUntil("the login after binding", () -> !AppSettings.getUserAuthKey().isEmpty());
        // Binding writes the WeChat open id onto the phone's user in StandInServer.
        assertEquals("wx-open-0002", StandInServer.user("13800000002").get("OpenId").getAsString());
        assertNotNull(AppRun.next());

        // The bound WeChat now logs in at once.
        AppSettings.setUserAuthKey("");
        // The cleared auth key takes the place of a logout. A fresh login screen with the same
        // profile must now get a session without any binding step.
        ZYLoginActivity again = loginScreen();
        UMShareAPI.setNextPlatformInfo(profile);
        click(again, R.id.login_weixin);
        AppRun.idleUntil("the WeChat login", () -> !AppSettings.getUserAuthKey().isEmpty());
        // The group id shows which account the WeChat login returned, the one bound above.
        assertEquals("202", AppSettings.getUserGroupId());
    }

    @Test
    public void unknownDeviceIsVerifiedAndDeviceListRemovesOne() {
        ZYLoginActivity login = loginScreen();
        type(login, R.id.edit_user, "13800000011");
        type(login, R.id.edit_password, "111111");
        // This account's password login is answered with a device check, not a session, so the
        // test waits for a started activity.
        click(login, R.id.login_button);
        AppRun.idleUntil("the device check",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity dialog = AppRun.next();
        assertTrue(dialog instanceof ZYDialogActivity);
        assertTrue(AppSettings.getUserAuthKey().isEmpty());
        RecyclerView devices = dialog.findViewById(R.id.recy_dialog_device_list);
        // The dialog lists the account's two registered devices.
        assertEquals(2, devices.getAdapter().getItemCount());
        assertTrue(AppRun.screen(dialog), AppRun.screen(dialog).contains("华为平板"));

        // Confirming with no device selected is refused with a toast and leaves the dialog open.
        click(dialog, R.id.tv_verification_sure);
        assertTrue(AppRun.toast(), AppRun.toasted("请选择要删除的设备"));
        // Clicking the first row's type view selects that device for removal.
        devices.getChildAt(0).findViewById(R.id.tv_lv_device_item_type).performClick();
        click(dialog, R.id.tv_verification_sure);
        Activity verify = AppRun.next();
        assertTrue(verify instanceof ZYLoginVerificationActivity);
        // The phone number is carried over from the login screen.
        assertEquals("13800000011", ((EditText) verify.findViewById(R.id.edit_lv_phone)).getText().toString());

        click(verify, R.id.tv_lv_verify);
        type(verify, R.id.edit_lv_verify_code, smsCodeSent("13800000011"));
        click(verify, R.id.login_lv_button);
        // After verification the device list must be phone-0011 followed by this device's id. So
        // the selected device was replaced by the one logging in, while the other kept its place.
        String here = DeviceIdUtil.getUniqueDeviceId(verify);
        AppRun.idleUntil("the device swap", () -> deviceIds("13800000011").equals(List.of("phone-0011", here)));
        AppRun.idleUntil("the next screen",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertFalse(AppSettings.getUserAuthKey().isEmpty());

        // Launched directly with the new session to list the same account's devices.
        Activity list = AppRun.launch(ZYLoginVerificationDeviceActivity.class, new Intent());
        AppRun.idleUntil("the device list", () -> AppRun.screen(list).contains("小米手机"));
        assertTrue(AppRun.screen(list), AppRun.screen(list).contains("当前设备"));
        RecyclerView rows = list.findViewById(R.id.recy_lv_device_list);
        // The first row is now phone-0011. Its removal is confirmed through a dialog fragment
        // rather than a button on the activity, hence clickDialogButton.
        rows.getChildAt(0).findViewById(R.id.tv_lv_device_item_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickDialogButton(list, R.id.tv_verification_sure);
        // Only this device remains, and the list must reload without the removed one.
        AppRun.idleUntil("the removal", () -> deviceIds("13800000011").equals(List.of(here)));
        AppRun.idleUntil("the list reloaded", () -> !AppRun.screen(list).contains("小米手机"));
    }

    /**
     * Searches the activity's fragments for a DialogFragment whose view holds the button, skipping
     * fragments without a view. When none matches, the error reports the screen's texts.
     */
    private static void clickDialogButton(Activity screen, int id) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null
                    && f.getView().findViewById(id) != null) {
                f.getView().findViewById(id).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no dialog with that button on " + AppRun.screen(screen));
    }

    /** The texts of J63's 已签署 page once it has loaded (its rows or 暂无协议内容). */
    private static String signedAgreements() {
        // Reads page 2 of the agreement_type pager through OrdersTest.page. The wait accepts
        // either the empty text or a row label, since the page is null or blank until the list
        // arrives.
        ZYMineCourseAgreementActivity screen = AppRun.launch(ZYMineCourseAgreementActivity.class, new Intent());
        AppRun.idleUntil("the signed agreements", () -> OrdersTest.page(screen, "agreement_type", 2) != null
                && AppRun.texts(OrdersTest.page(screen, "agreement_type", 2)).matches(".*(暂无协议内容|协议名称：).*"));
        return AppRun.texts(OrdersTest.page(screen, "agreement_type", 2));
    }

    @Test
    public void unsignedCourseAgreementIsShownAndSigningLetsTheUserOn() {
        passwordLogin("13800000012", "121212");
        // J63: the agreement still to be signed is not among the signed ones until it is signed.
        String signed = signedAgreements();
        assertFalse(signed, signed.contains("课程服务协议"));
        // Clearing the queue right before the launch keeps earlier starts from being mistaken for
        // the gate.
        Intent mainIntent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragmentType", 0);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppRun.launch(MainActivity.class, mainIntent);
        // Waits until the first queued start is ZYAgreementActivity, opened by the main screen
        // once it learns of the unsigned agreement.
        AppRun.idleUntil("the agreement gate", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(ZYAgreementActivity.class.getName());
        });
        Intent gate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ArrayList<String> urls = gate.getStringArrayListExtra("urlList");
        // The first URL carries the pending order number XY1001 as OuterOrderNo.
        assertTrue(urls.get(0), urls.get(0).endsWith("OuterOrderNo=XY1001"));
        // Built from the gate Intent with its controller kept, so a new Intent can be delivered to
        // the same page later.
        ActivityController<ZYAgreementActivity> controller = Robolectric.buildActivity(ZYAgreementActivity.class, gate).setup();
        ZYAgreementActivity page = controller.get();
        assertEquals(urls.get(0), shadowOf(findWebView(page)).getLastLoadedUrl());

        // Back does not get past an unsigned agreement.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The key press is consumed and the page stays open even after queued work runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());

        // Signing ends in the app's link with the signed order, then the page lets the user on.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("gartalor://xieyi?OuterOrderNo=XY1001")));
        // Handling the link reports the signature, after which StandInServer no longer holds the
        // user's pending XieYiOrderNo.
        AppRun.idleUntil("the signature to reach the stand-in",
                () -> !StandInServer.user("13800000012").has("XieYiOrderNo"));
        // The page's JavaScript bridge is called by reflection, as the web page would call it;
        // setAccessible covers a bridge class that is not public.
        Object bridge = shadowOf(findWebView(page)).getJavascriptInterface("javaInterface");
        try {
            Method showXieYi = bridge.getClass().getMethod("ShowXieYiAndroid", String.class);
            showXieYi.setAccessible(true);
            showXieYi.invoke(bridge, "");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The bridge call must lead on to another screen.
        assertNotNull(AppRun.next());
        signed = signedAgreements();
        // The signed page now lists the course agreement after its name label.
        assertTrue(signed, signed.contains("协议名称：, 课程服务协议"));
    }

    @Test
    public void scannedQrCodeLogsThePcIn() {
        passwordLogin("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // fragmentType 4 opens the page that holds the scan entry.
        MainActivity main = AppRun.launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragmentType", 4));
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared again after the main screen starts, so only what the scan click starts is left
        // to read.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.personal_zxing_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The scanner is started for a result. Its Intent both builds CaptureActivity and routes
        // the result back to main.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Sets the text the scanner returns: a QrCodeLogin key with the PC's random number.
        CaptureActivity.setNextResult("{\"Key\":\"QrCodeLogin\",\"RandomNumber\":\"pc-4711\"}");
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // Hands the camera's result code and Intent to main as the system would on its return.
        shadowOf(main).receiveResult(scan, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        Activity confirm = AppRun.next();
        assertTrue(confirm instanceof QrCodeLoginActivity);
        click(confirm, R.id.tvQrLoginSure);
        // Confirming records the PC's code in StandInServer. Status 1 and group 201, the group of
        // the account logged in above, show the PC was given this session.
        AppRun.idleUntil("the PC login state", () -> StandInServer.pcQrCode("pc-4711") != null);
        assertEquals("1", StandInServer.pcQrCode("pc-4711").get("Status").getAsString());
        assertEquals("201", StandInServer.pcQrCode("pc-4711").get("UserGroupId").getAsString());
        AppRun.idleUntil("the confirm screen to close", confirm::isFinishing);
    }
}
