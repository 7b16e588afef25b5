package com.gartalor.lite;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.gartalor.lite.activity.MainActivity;
import com.gartalor.lite.activity.ZYGanXinQuCourseActivity;
import com.gartalor.lite.activity.ZYWelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program under Robolectric the way Android would (the Application from the manifest,
 * then the launcher's intent) against the stand-in server, and walks the first screens as a new
 * user would, printing what each screen shows: welcome and consent, the guide, login with a
 * seeded account, the choice of exam, and the main screen. Not part of the test run; started by
 * the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    private static void show(String step, Activity activity) {
        System.out.println("== " + step + "\n   " + AppRun.screen(activity));
    }

    @Test
    public void run() throws Exception {
        System.out.println("== stand-in server at " + AppRun.startServer());
        ZYWelcomeActivity welcome = AppRun.launch(ZYWelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        show("launcher", welcome);
        ((AlertDialog) AppRun.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idleUntil("the splash", welcome::isFinishing);

        Activity guide = AppRun.next();
        show("guide (first run)", guide);
        ViewPager pages = guide.findViewById(R.id.guide_vp);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        show("guide, last page", guide);
        guide.findViewById(R.id.next).performClick();

        Activity login = AppRun.next();
        show("login", login);
        ((EditText) login.findViewById(R.id.edit_user)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_password)).setText("123456");
        login.findViewById(R.id.checkBox).performClick();
        login.findViewById(R.id.login_button).performClick();
        AppRun.idleUntil("the login answer", login::isFinishing);

        Activity next = AppRun.next();
        if (next instanceof ZYGanXinQuCourseActivity) {
            AppRun.settle();
            show("choose an exam", next);
            return;
        }
        MainActivity main = (MainActivity) next;
        String[] tabs = {"home", "courses", "live", "question bank", "me"};
        for (int page = 0; page < tabs.length; page++) {
            main.showPage(page);
            AppRun.settle();
            show("main screen, " + tabs[page] + " tab", main);
        }
    }
}
