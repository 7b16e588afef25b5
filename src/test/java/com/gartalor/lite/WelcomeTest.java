/*
 * Each test first sets up AppSettings and, for logged-in runs, a buycourse row, then launches
 * ZYWelcomeActivity with a main or view Intent. It follows the Intents that screen starts through
 * AppRun.next or the application shadow. The consent dialog is answered through answerConsent,
 * which idles the main looper so the answer's effects are visible at once. No server is started
 * here, and close() calls AppRun.finish after each test.
 */
package com.gartalor.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.gartalor.lite.activity.GuidePageActivity;
import com.gartalor.lite.activity.MainActivity;
import com.gartalor.lite.activity.ZYLoginActivity;
import com.gartalor.lite.activity.ZYWelcomeActivity;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.provider.AppDatabaseHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * J01 and J02: the launcher asks for privacy consent, sends the first run to the guide and later
 * runs to login or the main screen; a deep link's type picks the main screen's page.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @After
    public void close() {
        AppRun.finish();
    }

    /**
     * Fails with a clear message when no dialog is showing, then presses the given button and runs
     * what it posted.
     */
    private static void answerConsent(int button) {
        AlertDialog consent = (AlertDialog) AppRun.dialog();
        assertNotNull("consent dialog", consent);
        consent.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRunAgreedShowsGuideThenLogin() {
        // Nothing is set beforehand, so this is a first run without consent and the consent dialog
        // shows.
        ZYWelcomeActivity welcome = AppRun.launch(ZYWelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        answerConsent(DialogInterface.BUTTON_POSITIVE);
        AppRun.idleUntil("the splash to end", welcome::isFinishing);
        // Agreeing stores 1 and clears the first-run flag before the guide opens.
        assertEquals(1, AppSettings.getAgreePrivacy());
        assertFalse(AppSettings.isFirstIn());

        Activity guide = AppRun.next();
        assertTrue(guide instanceof GuidePageActivity);
        ViewPager pages = guide.findViewById(R.id.guide_vp);
        // The next button stays hidden until the last guide page is reached; setting the page
        // without animation shows it at once.
        assertEquals(View.GONE, guide.findViewById(R.id.next).getVisibility());
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.next).getVisibility());
        guide.findViewById(R.id.next).performClick();
        assertTrue(AppRun.next() instanceof ZYLoginActivity);
    }

    @Test
    public void refusingTwiceClosesWithoutConsent() {
        ZYWelcomeActivity welcome = AppRun.launch(ZYWelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        // A single refusal is not final: a second dialog follows, and only the second refusal
        // closes the screen with consent still 0.
        answerConsent(DialogInterface.BUTTON_NEGATIVE);
        answerConsent(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(welcome.isFinishing());
        assertEquals(0, AppSettings.getAgreePrivacy());
    }

    @Test
    public void laterRunWithoutLoginGoesToLogin() {
        // Consent is given and the first run is past, but there is no auth key, so the splash
        // leads straight to login.
        AppSettings.setAgreePrivacy(1);
        AppSettings.setFirstIn(false);
        ZYWelcomeActivity welcome = AppRun.launch(ZYWelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        AppRun.idleUntil("the splash to end", welcome::isFinishing);
        assertTrue(AppRun.next() instanceof ZYLoginActivity);
    }

    /** A logged-in user with an exam category chosen, as after an earlier run. */
    private static void loggedIn() {
        // Stores exam 1 under user "7", matching the group id set here, so the app finds an exam
        // chosen for this user.
        AppSettings.setAgreePrivacy(1);
        AppSettings.setFirstIn(false);
        AppSettings.setUserAuthKey("key");
        AppSettings.setUserGroupId("7");
        ContentValues exam = new ContentValues();
        exam.put("ExamId", 1);
        exam.put("ExamName", "exam");
        exam.put("type", 2);
        exam.put("user", "7");
        AppDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("buycourse", null, exam);
    }

    @Test
    public void deepLinkOfLoggedInUserOpensMainOnItsPage() {
        loggedIn();
        // type=3 in the link reaches MainActivity as the string extra schType.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("gartalor://lite?type=3"));
        ZYWelcomeActivity welcome = AppRun.launch(ZYWelcomeActivity.class, link);
        AppRun.idleUntil("the splash to end", welcome::isFinishing);
        Activity main = AppRun.next();
        assertTrue(main instanceof MainActivity);
        assertEquals("3", main.getIntent().getStringExtra("schType"));
    }

    /** J01: with the main screen running, a link reaches it and switches it to the link's page. */
    @Test
    public void deepLinkReachesTheRunningMainScreen() {
        loggedIn();
        MainActivity main = AppRun.launch(MainActivity.class, new Intent());
        // A running task with MainActivity as both base and top makes the activity manager report
        // the main screen as running.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = main.getComponentName();
        task.topActivity = main.getComponentName();
        ActivityManager manager = (ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(task));
        // Clearing the queue leaves only what the welcome screen starts to be read below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("gartalor://lite?type=2"));
        ZYWelcomeActivity welcome = AppRun.launch(ZYWelcomeActivity.class, link);
        AppRun.idleUntil("the splash to end", welcome::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is single-task: the system hands the intent to the running one.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, next);
        shadowOf(Looper.getMainLooper()).idle();
        // The page from the link, type=2, becomes the current page of the existing main screen.
        assertEquals(2, main.getCurrentPage());
    }
}
