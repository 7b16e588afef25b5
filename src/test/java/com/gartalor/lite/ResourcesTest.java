package com.gartalor.lite;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;

import com.gartalor.lite.utils.ContextHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout of the app (the files in src/main/res/layout; R.layout also holds the libraries'
 * layouts) inflates with the app theme: each view class it names exists and takes the layout's
 * attributes. Failures are listed one a line with the root cause.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void everyLayoutInflates() throws IllegalAccessException {
        File layoutDir = findLayoutDir();
        // Some views read the settings store, which ZYApplication opens at start (not run here).
        ContextHelper.init(ApplicationProvider.getApplicationContext());
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            if (!new File(layoutDir, field.getName() + ".xml").exists()) {
                continue;
            }
            count++;
            FrameLayout parent = new FrameLayout(context);
            try {
                inflater.inflate(field.getInt(null), parent, true);
            } catch (Exception | LinkageError e) {
                Throwable cause = e;
                while (cause.getCause() != null && cause.getCause() != cause) {
                    cause = cause.getCause();
                }
                failures.add(field.getName() + ": " + cause);
            }
        }
        for (String failure : failures) {
            System.out.println("LAYOUT FAILS " + failure);
        }
        System.out.println("layouts inflated: " + (count - failures.size()) + " of " + count);
        assertTrue("no app layouts found in " + layoutDir, count > 0);
        assertTrue(failures.size() + " layouts do not inflate:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** src/main/res/layout, looked for from the working folder (the app module or the root) up. */
    private static File findLayoutDir() {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File layouts = new File(dir, "src/main/res/layout");
            if (layouts.isDirectory()) {
                return layouts;
            }
            dir = dir.getParentFile();
        }
        throw new IllegalStateException("src/main/res/layout not found above " + System.getProperty("user.dir"));
    }
}
