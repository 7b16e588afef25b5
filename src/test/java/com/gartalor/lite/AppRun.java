package com.gartalor.lite;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.provider.AppDatabaseHelper;
import com.gartalor.lite.service.ZYDownloadService;
import com.gartalor.lite.service.ZYHandoutDownloadService;
import com.gartalor.lite.service.ZYTiKuDownloadService;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Runs the app the way Android would, under Robolectric: the stand-in server on a free port with
 * the base-URL setting pointed at it, each screen built from the intent the previous one started,
 * and the main looper run until what a step waits for has come (server answers arrive on other
 * threads and are handed to the main thread).
 */
public final class AppRun {

    private static int port;
    /** The screens started through launch() and next(), closed when the next test starts. */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private AppRun() {
    }

    /**
     * Starts the stand-in server once and points the app's base URLs at it (the other hosts'
     * settings fall back to the base URL).
     */
    public static String startServer() throws IOException {
        closeScreens();
        phoneRetrofitPlatform();
        if (port == 0) {
            port = StandInServer.start(0);
        }
        phoneConditions();
        String url = "http://127.0.0.1:" + port + "/";
        AppSettings.setBaseUrl(url);
        AppSettings.setBaseOssAudioUrl(url);
        AppSettings.setBaseOssStsUrl(url);
        AppSettings.setBaseOtherUrl(url);
        return url;
    }

    /**
     * On a phone Retrofit hands enqueue callbacks to the main thread; it picks that platform when
     * the VM calls itself Dalvik, which it reads once, when its Platform class is first loaded.
     */
    private static void phoneRetrofitPlatform() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppRun.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * What a phone gives the app and Robolectric does not by itself: free space on the files
     * folders, the download services handing their binder to whoever binds them (one running
     * instance each), and the network announced to them by the connectivity broadcast.
     */
    private static void phoneConditions() {
        Application app = RuntimeEnvironment.getApplication();
        for (File dir : new File[]{app.getFilesDir(), app.getExternalFilesDir(null)}) {
            ShadowStatFs.registerStats(dir, 1 << 20, 1 << 19, 1 << 19);
        }
        Class<?>[] services = {ZYDownloadService.class, ZYHandoutDownloadService.class, ZYTiKuDownloadService.class};
        for (Class<?> type : services) {
            @SuppressWarnings("unchecked")
            Service service = Robolectric.buildService((Class<? extends Service>) type).create().get();
            Intent intent = new Intent(app, type);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new ComponentName(app, type), service.onBind(intent));
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Puts the phone on a Wi-Fi network and announces it, as the system does on joining one. The
     * other tests keep Robolectric's mobile network, which the players' prompts are written for.
     */
    public static void onWifi() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        enableBoundButtons();
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Recreates an open screen as a configuration change (a turn of the phone) does; returns the new one. */
    public static Activity recreate(Activity screen) {
        for (ActivityController<? extends Activity> controller : opened) {
            if (controller.get() == screen) {
                return controller.recreate().get();
            }
        }
        throw new AssertionError("not opened here: " + screen);
    }

    /**
     * Closes the screens an earlier test left open, so that their timers (players' progress
     * saves, the home carousel) stop instead of running into the next test.
     */
    private static void closeScreens() {
        for (ActivityController<? extends Activity> screen : opened) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or destroyed by the test itself
            }
        }
        opened.clear();
        // The app's database helper keeps, in a static field, the files of the test that first
        // opened it: each test starts from its own empty database, as a new install does.
        AppDatabaseHelper.closeDatabase();
        try {
            Field instance = AppDatabaseHelper.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            // FileProvider likewise keeps the folders of the test that first shared a file
            Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A tap on a ButterKnife-bound button disables them all until the main looper runs the
     * re-enable it posted; a test that ended before that left them disabled for the next one.
     */
    private static void enableBoundButtons() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // The app-wide double-tap guard likewise drops a tap within half a second of the last
            // one, which a person's pace on a new screen never hits but a test's does.
            Field lastTap = com.gartalor.lite.utils.ClickGuard.class.getDeclaredField("lastClickTime");
            lastTap.setAccessible(true);
            lastTap.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that was started last, created and shown; fails when none was started. */
    @SuppressWarnings("unchecked")
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            fail("no screen was started");
        }
        try {
            Class<? extends Activity> screen =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(screen, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, and lets time pass, until the condition holds (at most 30 s). */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Ends a test: the answers still on their way reach the screens while this test's Android is
     * up, then the screens are closed. An answer handed to the main thread after the test would
     * run while Robolectric sets up the next one, before its application exists.
     */
    public static void finish() {
        long end = System.currentTimeMillis() + 5000;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = port != 0 && StandInServer.answering() ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        closeScreens();
    }

    /** Runs the main looper for a second, so that the answers to a screen's requests are shown. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether this test showed the text as a toast, whatever toast a closed screen showed after it. */
    public static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    /** Drags a finger from the view's middle by dy pixels (down when positive) in fifteen moves, then lifts it. */
    public static void pull(View view, int dy) {
        long time = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 15; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + i * 16, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 15f, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 256, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The shown view whose text, trimmed, is exactly the text, or null. */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What a person sees: the screen's name, then its shown texts, and those of an open dialog. */
    public static String screen(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append(": ").append(texts);
        Dialog dialog = dialog();
        if (dialog != null && dialog.getWindow() != null) {
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            out.append("  dialog: ").append(dialogTexts);
        }
        return out.toString();
    }

    public static String texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts.toString();
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = ((EditText) view).getHint();
            }
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
