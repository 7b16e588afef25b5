/*
 * Drives the personal-centre screens end to end under Robolectric against StandInServer, checking
 * both what each screen shows and what the server's records hold afterwards. Most tests log in
 * through the login screen with their own account, launch the screen under test, and act on it
 * through the shared helpers. `click` and `clickInDialog` tap a view and then run the main looper.
 * `find` locates views by their text. `nextIntent` takes the next started activity's intent, which
 * the test then launches itself with `AppRun.launch`. When a screen returns a result, the test
 * hands it back to its caller with `receiveResult`, so every step between screens is done by the
 * test.
 */
package com.gartalor.lite;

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
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.gartalor.lite.activity.AlterUserNickNameActivity;
import com.gartalor.lite.activity.MainActivity;
import com.gartalor.lite.activity.UserInfoActivity;
import com.gartalor.lite.activity.ZYAddressManagerActivity;
import com.gartalor.lite.activity.ZYAppVersionActivity;
import com.gartalor.lite.activity.ZYCancelAccountVerifycationActivity;
import com.gartalor.lite.activity.ZYFeedBackActivity;
import com.gartalor.lite.activity.ZYInsertAddressActivity;
import com.gartalor.lite.activity.ZYLoginActivity;
import com.gartalor.lite.activity.ZYMyBanZhuRenActivity;
import com.gartalor.lite.activity.ZYPlayerKernelSwitchActivity;
import com.gartalor.lite.activity.ZYSettingActivity;
import com.gartalor.lite.activity.ZYSystemPermissionActivity;
import com.gartalor.lite.activity.ZYUpdatePasswordActivity;
import com.gartalor.lite.activity.ZYUpdateUserMobileActivity;
import com.gartalor.lite.activity.share.ShareActivity;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYLearningManagerApplyServiceBeen;
import com.gartalor.lite.been.ZYLearningManagerBannerBeen;
import com.gartalor.lite.been.ZYLearningManagerTimeBeen;
import com.gartalor.lite.contract.LearningManagerContract;
import com.gartalor.lite.presenter.LearningManagerPresenter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * J49-J58: the personal centre. The "me" page, the profile (nickname, avatar), the settings,
 * changing the password and the mobile number, cancelling the account, feedback, the head
 * teacher, the delivery addresses and sharing, each from the screen its caller starts, against
 * the stand-in server, with users of their own so that what one test changes no other one reads.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    /**
     * Before each test the server is started and the privacy-agreement and first-start settings
     * are set, so every test begins from the same app settings.
     */
    @Before
    public void start() throws Exception {
        AppRun.startServer();
        AppSettings.setAgreePrivacy(1);
        AppSettings.setFirstIn(false);
    }

    /**
     * Runs after every test, pass or fail, so the next test's `start` begins from `AppRun`'s
     * finished state.
     */
    @After
    public void close() {
        AppRun.finish();
    }

    /** Logs in through the login screen and leaves the screen it leads to unopened. */
    private static void logIn(String user, String password) {
        ZYLoginActivity login = AppRun.launch(ZYLoginActivity.class, new Intent());
        type(login, R.id.edit_user, user);
        type(login, R.id.edit_password, password);
        // The check box is ticked before the login button is tapped; the login itself is only
        // confirmed by the wait on the next line.
        login.findViewById(R.id.checkBox).performClick();
        login.findViewById(R.id.login_button).performClick();
        // A non-empty user auth key is the sign the login finished. The test waits for it rather
        // than for a screen.
        AppRun.idleUntil("the login", () -> !AppSettings.getUserAuthKey().isEmpty());
        // The login starts a screen of its own. Clearing the queue of started activities keeps
        // that intent from being the one a later `nextIntent` call takes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Idling the main looper after the tap runs whatever the click posted, such as a dialog being
     * shown or an activity being started, before the test's next step reads the result.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last shown view with the text (a dialog's button comes after a title of the same text). */
    private static View find(View view, String text) {
        // A view that is not VISIBLE is pruned with its whole subtree, so text inside a hidden or
        // gone container is never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only `TextView`s (buttons included) are compared, and only on their exact full text; a
        // partial match does not count.
        View found = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = find(((ViewGroup) view).getChildAt(i), text);
                if (child != null) {
                    found = child;
                }
            }
        }
        return found;
    }

    /** Taps the shown view with the text in the open dialog. */
    private static void clickInDialog(String text) {
        // Fails at once with the text being looked for when no dialog is open, rather than
        // throwing a null-pointer error further down.
        Dialog dialog = AppRun.dialog();
        assertNotNull("no dialog to tap " + text, dialog);
        View view = find(dialog.getWindow().getDecorView(), text);
        // The failure message lists every text in the dialog, so a wrong or renamed label can be
        // seen from the test report alone.
        assertNotNull(text + " in " + AppRun.texts(dialog.getWindow().getDecorView()), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextIntent() {
        // Robolectric removes the intent from the queue as it returns it, so each call yields the
        // next screen started after the previous call.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    private static String sms(String mobile) {
        // The code exists on the server only after the screen's send request arrives, so the wait
        // ends once `StandInServer` holds a code for that number; the code is then read again and
        // typed in.
        AppRun.idleUntil("the code for " + mobile, () -> StandInServer.smsCode(mobile) != null);
        return StandInServer.smsCode(mobile);
    }

    @Test
    public void mePageShowsProfileSignsInAndCountsMessages() {
        logIn("13800000020", "202020");
        MainActivity main = AppRun.launch(MainActivity.class, new Intent().putExtra("page", 4));
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("tab_mine");
        String nickName = StandInServer.user("13800000020").get("NickName").getAsString();
        AppRun.idleUntil("the profile", () -> AppRun.texts(me.getView()).contains(nickName));
        AppRun.idleUntil("the message dot", () -> me.getView().findViewById(R.id.ivMsgNotice).isShown());

        // After a successful sign-in the button is hidden; the screen's text must then contain the
        // success message with the voucher amount.
        me.getView().findViewById(R.id.qiandao_but).performClick();
        AppRun.idleUntil("the sign-in", () -> !me.getView().findViewById(R.id.qiandao_but).isShown());
        assertTrue(AppRun.screen(main), AppRun.screen(main).contains("签到成功，获得2.00元代金券"));

        // The avatar the profile names is downloaded and shown (the stand-in's 8 x 8 picture).
        android.widget.ImageView head = me.getView().findViewById(R.id.personal_head_img);
        // The picture in the profile head counts as downloaded only once the drawable is a bitmap
        // 8 pixels wide, the size of the server's picture; a placeholder of another size fails the
        // check.
        AppRun.idleUntil("the avatar", () -> head.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 8);
        // The avatar file is checked only after the pending work settles, since the image may be
        // written after it is shown.
        AppRun.settle();
        assertTrue(new File(com.gartalor.lite.utils.NetworkUtils.getImagePath(), "myicon.png").exists());
    }

    @Test
    public void nicknameIsSavedAndAvatarUploaded() throws Exception {
        logIn("13800000020", "202020");
        UserInfoActivity info = AppRun.launch(UserInfoActivity.class, new Intent());
        String nickName = StandInServer.user("13800000020").get("NickName").getAsString();
        AppRun.idleUntil("the profile", () -> AppRun.texts(info.getWindow().getDecorView()).contains(nickName));

        // Tapping the nickname row starts the editor. Its intent is taken and launched by the
        // test, and the same intent is used below to deliver the result.
        click(info, R.id.rlNickName);
        Intent edit = nextIntent();
        AlterUserNickNameActivity alter = (AlterUserNickNameActivity) AppRun.launch(AlterUserNickNameActivity.class, edit);
        assertEquals(nickName, ((EditText) alter.findViewById(R.id.et_alter_nick_name)).getText().toString());
        type(alter, R.id.et_alter_nick_name, "小孙");
        click(alter, R.id.tv_alter_nick_name_save);
        // The editor finishes only after the save succeeds, so `isFinishing` marks the end of the
        // request; the server record is checked after it.
        AppRun.idleUntil("the nickname to be saved", alter::isFinishing);
        assertEquals("小孙", StandInServer.user("13800000020").get("NickName").getAsString());
        // The editor's result intent is handed back to the info screen by hand, and the screen
        // then shows the new name from that result.
        shadowOf(info).receiveResult(edit, Activity.RESULT_OK, shadowOf(alter).getResultIntent());
        assertEquals("小孙", ((TextView) info.findViewById(R.id.tvNickName)).getText().toString());

        // The photo: taken with the camera, then cropped to the file the screen reads back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permissions are granted before the head row is tapped, so choosing "拍照" goes straight to
        // the camera intent.
        click(info, R.id.rlPerHead);
        AppRun.settle();
        clickInDialog("拍照");
        Intent camera = nextIntent();
        // A successful camera result makes the screen start the crop step; that crop intent is the
        // next one taken.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent crop = nextIntent();
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // The cropped photo is written to external storage as a 40 by 40 JPEG before the crop
        // result is delivered, because the screen reads that file back to upload it.
        try (FileOutputStream out = new FileOutputStream(new File(
                Environment.getExternalStorageDirectory(), "crop_photo.jpg"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        AppRun.idleUntil("the upload", () -> AppRun.toasted("上传成功"));
        // The upload is confirmed on the server side by the stored head image URL ending in the
        // path the server assigns.
        assertTrue(StandInServer.user("13800000020").get("HeadImageUrl").getAsString().endsWith("/media/head/120.png"));
    }

    @Test
    public void settingsKeepTheSwitchesClearCacheAndLogOut() {
        logIn("13800000020", "202020");
        ZYSettingActivity settings = AppRun.launch(ZYSettingActivity.class, new Intent());
        // The domain label must show "正式站" when the screen opens.
        assertEquals("正式站", ((TextView) settings.findViewById(R.id.yuming_text)).getText().toString());
        // Both switches are read before tapping, and the test expects each setting to be flipped,
        // so it passes whatever the starting values were.
        boolean push = AppSettings.getPushEnabled();
        boolean playWifi = AppSettings.getPlayWifi();
        click(settings, R.id.pushButton);
        click(settings, R.id.play_togglebutton);
        assertEquals(!push, AppSettings.getPushEnabled());
        assertEquals(!playWifi, AppSettings.getPlayWifi());

        // Each step lets the previous one's work settle before the next tap, so a toast or dialog
        // from one step is not read by the next.
        AppRun.settle();
        click(settings, R.id.clear_cache_layout);
        // Clearing the cache needs the confirmation dialog; the success toast appears only after
        // "确认" is tapped.
        clickInDialog("确认");
        assertTrue(AppRun.toast(), AppRun.toasted("清除缓存成功"));

        AppRun.settle();
        click(settings, R.id.rel_setting_player_kernel_switch);
        assertTrue(AppRun.next() instanceof ZYPlayerKernelSwitchActivity);

        AppRun.settle();
        click(settings, R.id.setting_update_app_layout);
        assertTrue(AppRun.next() instanceof ZYAppVersionActivity);

        AppRun.settle();
        click(settings, R.id.exitLogin_layout);
        // Logging out, confirmed in its dialog, empties the auth key and starts the login screen.
        clickInDialog("退出登录");
        assertEquals("", AppSettings.getUserAuthKey());
        assertTrue(AppRun.next() instanceof ZYLoginActivity);
    }

    @Test
    public void passwordChangeNeedsTheOldOneThenLogsOut() {
        logIn("13800000021", "202020");
        ZYUpdatePasswordActivity screen = AppRun.launch(ZYUpdatePasswordActivity.class, new Intent());
        type(screen, R.id.et_update_password_old, "wrong1");
        type(screen, R.id.et_update_password_new, "newpw1");
        type(screen, R.id.et_update_password_confirm, "newpw1");
        click(screen, R.id.btn_update_password_commit);
        // A wrong old password is refused with a toast, and the server's record must keep the
        // original password.
        AppRun.idleUntil("the refusal", () -> AppRun.toasted("原密码错误"));
        assertEquals("202020", StandInServer.user("13800000021").get("Password").getAsString());

        AppRun.settle();
        // Only the old-password field is retyped; the new and confirm fields keep "newpw1" from
        // the first attempt.
        type(screen, R.id.et_update_password_old, "202020");
        click(screen, R.id.btn_update_password_commit);
        AppRun.idleUntil("the change", () -> "newpw1".equals(StandInServer.user("13800000021").get("Password").getAsString()));
        // After a successful change the app logs the user out, so the auth key empties and the
        // login screen follows.
        AppRun.idleUntil("the logout", () -> AppSettings.getUserAuthKey().isEmpty());
        assertTrue(AppRun.next() instanceof ZYLoginActivity);
    }

    @Test
    public void mobileChangeChecksTheOldNumberThenStoresTheNewOne() {
        logIn("13800000022", "202020");
        ZYUpdateUserMobileActivity screen = AppRun.launch(ZYUpdateUserMobileActivity.class, new Intent());
        // The change runs in two stages on one screen. It opens with the current number filled in,
        // which must be verified by SMS first.
        assertEquals("13800000022", ((TextView) screen.findViewById(R.id.user_new_mobile)).getText().toString());
        click(screen, R.id.mobile_send_yanzhenma_but);
        type(screen, R.id.update_user_mobile_yanzhenma, sms("13800000022"));
        click(screen, R.id.update_user_mobile_button);
        // The field being cleared is what marks the end of the first stage; the new number is then
        // typed into the same field.
        AppRun.idleUntil("the old number checked",
                () -> ((TextView) screen.findViewById(R.id.user_new_mobile)).getText().length() == 0);

        type(screen, R.id.user_new_mobile, "13900000022");
        click(screen, R.id.mobile_send_yanzhenma_but);
        type(screen, R.id.update_user_mobile_yanzhenma, sms("13900000022"));
        click(screen, R.id.update_user_mobile_button);
        // The server holds a record under the new number once the second code is accepted.
        AppRun.idleUntil("the new number stored",
                () -> StandInServer.user("13900000022") != null);
        AppRun.idleUntil("the logout", () -> AppSettings.getUserAuthKey().isEmpty());
        // The new number logs in to the same account.
        Activity login = AppRun.next();
        assertTrue(login instanceof ZYLoginActivity);
        type(login, R.id.edit_user, "13900000022");
        type(login, R.id.edit_password, "202020");
        login.findViewById(R.id.checkBox).performClick();
        login.findViewById(R.id.login_button).performClick();
        AppRun.idleUntil("the login with the new number", () -> !AppSettings.getUserAuthKey().isEmpty());
        // Logging in with the new number and the old password must give group id "222"; this check
        // is the test's evidence that the new number reached the same account.
        assertEquals("222", AppSettings.getUserGroupId());
    }

    @Test
    public void accountIsCancelledFromSystemPermissionsAfterTheSmsCheck() {
        logIn("13800000023", "202020");
        // The cancellation is reached from the system-permission list, not from the settings.
        ZYSystemPermissionActivity permissions = AppRun.launch(ZYSystemPermissionActivity.class, new Intent());
        RecyclerView rows = permissions.findViewById(R.id.recy_system_permission_content);
        // Tapping a row's text runs the account check, whose confirmation leads to cancelling.
        find(rows, "允许兴为教育极速版访问存储权限").performClick();
        // Tapping the row's text runs a security check whose passing message appears on the
        // screen; its "确定" then starts the verification screen.
        AppRun.idleUntil("the account check", () -> AppRun.screen(permissions).contains("账号安全检测已通过"));
        clickInDialog("确定");
        ZYCancelAccountVerifycationActivity cancel = (ZYCancelAccountVerifycationActivity) AppRun.next();
        // The verification screen opens with the account's own number filled in, so only the SMS
        // code has to be typed.
        assertEquals("13800000023", ((EditText) cancel.findViewById(R.id.edit_lv_phone)).getText().toString());
        click(cancel, R.id.tv_lv_verify);
        type(cancel, R.id.edit_lv_verify_code, sms("13800000023"));
        click(cancel, R.id.login_lv_button);
        // Cancelling removes the user from the server, and the app then logs out and returns to
        // the login screen.
        AppRun.idleUntil("the account to go", () -> StandInServer.user("13800000023") == null);
        AppRun.idleUntil("the logout", () -> AppSettings.getUserAuthKey().isEmpty());
        assertTrue(AppRun.next() instanceof ZYLoginActivity);
    }

    @Test
    public void feedbackIsSentAndClosesTheForm() {
        logIn("13800000020", "202020");
        MainActivity main = AppRun.launch(MainActivity.class, new Intent().putExtra("page", 4));
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("tab_mine");
        // The wait covers both the fragment's view existing and the "意见反馈" row being drawn, since
        // `find` on a null view would fail.
        AppRun.idleUntil("the me page", () -> me.getView() != null && find(me.getView(), "意见反馈") != null);
        // The row may lie below the fold, so it is scrolled into view and checked before the tap.
        Intent opened = reachAndTap(find(me.getView(), "意见反馈"));
        assertEquals(ZYFeedBackActivity.class.getName(), opened.getComponent().getClassName());
        ZYFeedBackActivity screen = AppRun.launch(ZYFeedBackActivity.class, opened);
        // Submitting an empty form only shows a toast and starts no request.
        click(screen, R.id.button_commit);
        assertTrue(AppRun.toast(), AppRun.toasted("请先输入反馈内容!"));
        // The text is typed with spaces around it, and the server stores it with those spaces
        // trimmed.
        type(screen, R.id.input_feedback_edittext, "  视频有时卡顿  ");
        click(screen, R.id.button_commit);
        AppRun.idleUntil("the feedback to be sent", screen::isFinishing);
        // Feedback is stored under the logged-in user's group id; the first entry is the one this
        // test sent.
        assertEquals("视频有时卡顿", StandInServer.stored("feedback", AppSettings.getUserGroupId()).get(0).get("ContentYiJian").getAsString());
    }

    @Test
    public void headTeachersAreListedAndEvaluated() {
        logIn("13800000020", "202020");
        ZYMyBanZhuRenActivity screen = AppRun.launch(ZYMyBanZhuRenActivity.class, new Intent());
        RecyclerView teachers = screen.findViewById(R.id.recyTeacher);
        // The adapter is read only once it exists; the list counts as loaded when it holds exactly
        // two teachers.
        AppRun.idleUntil("the teachers", () -> teachers.getAdapter() != null && teachers.getAdapter().getItemCount() == 2);
        AppRun.settle();
        assertTrue(AppRun.screen(screen), AppRun.texts(teachers).contains("王老师"));
        // The first card's texts, in their order on screen, must read as name, subject, phone
        // label, phone, QQ label, QQ, WeChat label, WeChat id.
        assertTrue(AppRun.texts(teachers), AppRun.texts(teachers).contains("王老师, 初级会计, 电话, 13910010001, QQ, 2850010001, 微信, wang_kuaiji"));
        // The card fits its list: the QR code, inside the frame whose tap is the WeChat tap, and
        // 评价班主任 are shown whole within the list.
        View card = teachers.getChildAt(0);
        View code = card.findViewById(R.id.banzhuren_erweima_imageview);
        View evaluation = card.findViewById(R.id.tvEvalHeadMaster);
        // Each view counts as whole only when its visible rectangle is as tall as the view and
        // lies inside the list. The QR code must also lie inside its tappable frame.
        Rect list = new Rect(), frame = new Rect(), qr = new Rect(), eval = new Rect();
        teachers.getGlobalVisibleRect(list);
        card.findViewById(R.id.rl_erweima_imageview).getGlobalVisibleRect(frame);
        assertTrue(qr + " in " + frame + " in " + list, code.getGlobalVisibleRect(qr) && qr.height() == code.getHeight()
                && list.contains(qr) && frame.contains(qr));
        assertTrue(eval + " in " + list, evaluation.getGlobalVisibleRect(eval) && eval.height() == evaluation.getHeight()
                && list.contains(eval));

        // Four stars for the attitude, none for the rest, and no remark needed below one star.
        teachers.getChildAt(0).findViewById(R.id.tvEvalHeadMaster).performClick();
        AppRun.idleUntil("the evaluation", () -> AppRun.dialog() != null);
        Dialog evaluate = AppRun.dialog();
        ListView rows = evaluate.findViewById(R.id.banzhuren_list);
        AppRun.idleUntil("the rating rows", () -> rows.getChildCount() == 4);
        // The second row of the rating list, at index 1, holds the RatingBar the submitted record
        // names "Service"; the other rows are left at zero.
        RatingBar attitude = (RatingBar) ((ViewGroup) rows.getChildAt(1)).getChildAt(0);
        // Each right-arrow key press raises the bar by one step, so four presses give the four
        // stars asserted as Service below.
        for (int star = 0; star < 4; star++) {
            attitude.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        evaluate.findViewById(R.id.banzhuren_submit).performClick();
        AppRun.idleUntil("the evaluation sent", () -> !evaluate.isShowing());
        // The rating is stored under the user's group id; the first record must name teacher 1,
        // four stars for Service and zero for Notice.
        JsonObject sent = StandInServer.stored("headTeacherRatings", AppSettings.getUserGroupId()).get(0);
        assertEquals("1", sent.get("HeadTeacherId").getAsString());
        assertEquals(4, sent.get("Service").getAsInt());
        assertEquals(0, sent.get("Notice").getAsInt());
    }

    @Test
    public void addressesAreAddedListedEditedAndDeleted() {
        logIn("13800000020", "202020");
        ZYAddressManagerActivity list = AppRun.launch(ZYAddressManagerActivity.class, new Intent());
        // The account starts with no address, so the list first shows its empty message.
        AppRun.idleUntil("the empty list", () -> AppRun.screen(list).contains("暂无收货地址"));

        click(list, R.id.tv_address_manager_add);
        Intent add = nextIntent();
        ZYInsertAddressActivity insert = AppRun.launch(ZYInsertAddressActivity.class, add);
        type(insert, R.id.insert_username_text, "孙收货");
        type(insert, R.id.insert_usermobile_text, "13700000020");
        type(insert, R.id.insert_user_address_text, "和平路1号");
        // The city tap is repeated while no dialog is open. A loading dialog may appear first, so
        // the wait ends only when the open dialog contains "确定", which marks the region picker.
        AppRun.idleUntil("the regions", () -> {
            if (AppRun.dialog() == null) {
                click(insert, R.id.tvSelectCity);
            }
            // The loading dialog may come first; the regions' picker is the one with 确定.
            return AppRun.dialog() != null && AppRun.texts(AppRun.dialog().getWindow().getDecorView()).contains("确定");
        });
        // Confirming the picker's default choice sets the region; the editor later shows it as
        // "北京市东城区".
        clickInDialog("确定");
        click(insert, R.id.insert_address_but);
        AppRun.idleUntil("the address to be saved", insert::isFinishing);
        // The editor's finish is passed back to the list with result code 2, after which the list
        // reloads and shows the new address.
        shadowOf(list).receiveResult(add, 2, new Intent());
        AppRun.idleUntil("the address listed", () -> AppRun.screen(list).contains("和平路1号"));
        assertTrue(AppRun.screen(list).contains("孙收货"));
        assertFalse(AppRun.screen(list).contains("暂无收货地址"));

        // "编辑" opens the same insert screen, filled with the saved address.
        find(list.getWindow().getDecorView(), "编辑").performClick();
        Intent edit = nextIntent();
        ZYInsertAddressActivity editor = AppRun.launch(ZYInsertAddressActivity.class, edit);
        assertEquals("孙收货", ((EditText) editor.findViewById(R.id.insert_username_text)).getText().toString());
        assertEquals("北京市东城区", ((TextView) editor.findViewById(R.id.tvProvince)).getText().toString());
        type(editor, R.id.insert_user_address_text, "和平路2号");
        click(editor, R.id.insert_address_but);
        AppRun.idleUntil("the address to be changed", editor::isFinishing);
        // The same result code is delivered after the edit; the list must then show only the
        // changed street.
        shadowOf(list).receiveResult(edit, 2, new Intent());
        AppRun.idleUntil("the changed address", () -> AppRun.screen(list).contains("和平路2号"));
        assertFalse(AppRun.screen(list).contains("和平路1号"));

        // Deleting the only address brings back the empty message.
        find(list.getWindow().getDecorView(), "删除").performClick();
        AppRun.idleUntil("the address deleted", () -> AppRun.screen(list).contains("暂无收货地址"));
    }

    /** J69: the learning manager's free appointment times reach its presenter's view (no screen of the app shows them). */
    @Test
    public void learningManagerAppointmentTimesReachTheView() {
        logIn("13800000002", "654321");
        // Implements the presenter's view interface and is also its own lifecycle owner. The
        // callbacks for data, errors and invalid tokens are all recorded in `shown`, so a
        // failure's message appears in the assertion text.
        class TimesView implements LearningManagerContract.LearningManagerView, LifecycleOwner {
            final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
            final List<Object> shown = new ArrayList<>();
            public Lifecycle getLifecycle() { return lifecycle; }
            public void onAppointmentTimeLoaded(ZYLearningManagerTimeBeen data) { shown.add(data); }
            public void showError(String message) { shown.add(message); }
            public void onTokenInvalid(String errMsg) { shown.add(errMsg); }
            public void hideLoading() { }
            public void showLoading() { }
            public void onBannersLoaded(List<ZYLearningManagerBannerBeen> data) { }
            public void onAuthorizationLoaded(String data) { }
            public void onApplyServiceSubmitted(ZYLearningManagerApplyServiceBeen data) { }
            public void onApplyServiceDeleted(ZYLearningManagerApplyServiceBeen data) { }
        }
        TimesView view = new TimesView();
        // The lifecycle is moved to RESUMED before the presenter is made and asked to load, so the
        // view it receives reports an active owner.
        view.lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        new LearningManagerPresenter(view).loadAppointmentTime();
        AppRun.idleUntil("the appointment times", () -> !view.shown.isEmpty());
        // Any first callback ends the wait; only the appointment-time bean passes, and an error
        // string or token message is printed instead.
        assertTrue(view.shown.toString(), view.shown.get(0) instanceof ZYLearningManagerTimeBeen);
    }

    @Test
    public void shareSendsTheLinkToTheShareSheet() {
        // No login is needed. The share screen opens showing only its dialog, which shares the URL
        // given in the extra.
        ShareActivity share = AppRun.launch(ShareActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1/live/1"));
        clickInDialog("分享");
        Intent chooser = nextIntent();
        // The app starts a system chooser that wraps the send intent; the shared text must contain
        // the URL.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("http://127.0.0.1/live/1"));
        AppRun.settle();
        assertTrue(share.isFinishing());

        // 取消 closes the share screen as well, which shows nothing but the dialog.
        ShareActivity cancelled = AppRun.launch(ShareActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1/live/1"));
        clickInDialog("取消");
        AppRun.idleUntil("the share screen to close", cancelled::isFinishing);
    }

    /** Signing in is once a day: the me page opened again shows no sign-in button. */
    @Test
    public void signInIsOncePerDay() {
        logIn("13800000007", "707070");
        MainActivity main = AppRun.launch(MainActivity.class, new Intent().putExtra("page", 4));
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("tab_mine");
        AppRun.idleUntil("the sign-in button", () -> me.getView().findViewById(R.id.qiandao_but).isShown());
        // The page asks for the profile more than once as it opens: a person taps once it has settled.
        AppRun.settle();
        me.getView().findViewById(R.id.qiandao_but).performClick();
        AppRun.idleUntil("the sign-in", () -> !me.getView().findViewById(R.id.qiandao_but).isShown());

        // A second main screen loads the profile afresh from the server. Once it has settled, the
        // button must stay hidden and the account must hold 2 points from the one sign-in.
        MainActivity again = AppRun.launch(MainActivity.class, new Intent().putExtra("page", 4));
        Fragment meAgain = again.getSupportFragmentManager().findFragmentByTag("tab_mine");
        AppRun.idleUntil("the profile", () -> AppRun.texts(meAgain.getView()).contains("陈同学"));
        AppRun.settle();
        assertFalse(meAgain.getView().findViewById(R.id.qiandao_but).isShown());
        assertEquals(2, StandInServer.user("13800000007").get("Points").getAsInt());
    }

    /** Scrolls the me page to the view, checks it is then on screen and taps it; returns the screen it starts. */
    private static Intent reachAndTap(View view) {
        // Asking for the view's whole rectangle to be on screen scrolls its scrolling parents
        // immediately, without animation.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        AppRun.settle();
        android.graphics.Rect shown = new android.graphics.Rect();
        // The view must be fully visible, with its visible height equal to its height; a partly
        // scrolled-in row fails here.
        assertTrue("off screen: " + view, view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight());
        // A row's label often has no click listener of its own, so the tap goes to the nearest
        // ancestor that has one. The loop stops at the root if none does.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return nextIntent();
    }

    /** J61/J63/J64/J66: the me page's grid and its rows are reached at the default screen size and open their screens. */
    @Test
    public void mePageRowsAreReachedAndOpenTheirScreens() {
        logIn("13800000021", "202020");
        MainActivity main = AppRun.launch(MainActivity.class, new Intent().putExtra("page", 4));
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("tab_mine");
        // The grid counts as ready when exactly five items are laid out; its first item must open
        // the order manager.
        AppRun.idleUntil("the grid", () -> ((RecyclerView) me.getView().findViewById(R.id.mine_recyclerview)).getChildCount() == 5);
        RecyclerView grid = me.getView().findViewById(R.id.mine_recyclerview);
        assertEquals("com.gartalor.lite.activity.order.OrderManagerActivity", reachAndTap(grid.getChildAt(0)).getComponent().getClassName());
        // Each pair is a row's label and its screen's class name below
        // `com.gartalor.lite.activity`; a label missing from the page fails before any tap.
        String[][] rows = {{"开具发票", "order.OrderInvoiceManagerActivity"}, {"发票管理", "ZYInvoiceElecHistoryActivity"},
                {"优惠券", "coupons.MyCouponsActivity"}, {"课程协议", "ZYMineCourseAgreementActivity"}};
        for (String[] row : rows) {
            View label = find(me.getView(), row[0]);
            assertNotNull(row[0], label);
            assertEquals(row[0], "com.gartalor.lite.activity." + row[1], reachAndTap(label).getComponent().getClassName());
        }
    }
}
