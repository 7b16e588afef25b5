/*
 * Keeps two small integer settings in a private preferences file and turns them into colours,
 * icons and colour filters for single views. Every apply method reads the mode afresh through
 * isDay. A view recoloured after setThemeMode therefore picks up the new mode, while views already
 * coloured keep the old look until their apply method is called again. The many apply methods
 * differ only in which day and night constants they pass to the background, text and icon helpers,
 * and several of them share the same pair. toLetter turns numeric option indexes into letters.
 */
package com.gartalor.lite.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartalor.lite.R;

/**
 * Day/night look and text size of the exam screens. The mode (1 day, 2 night) and the text size
 * (1 small, 2 medium, 3 large) are kept in preferences; the apply methods colour one view for the
 * current mode. Night icons are the "_n" pictures.
 */
public final class ThemeHelper {

    public static final int MODE_DAY = 1;
    public static final int MODE_NIGHT = 2;

    /**
     * These are the file and key names under which the settings persist; changing them loses the
     * choices already stored.
     */
    private static final String PREFS = "exam_theme";
    private static final String KEY_MODE = "theme_mode";
    private static final String KEY_TEXT_SIZE = "text_size";

    private static final int DAY_BG = 0xFFFFFFFF;
    private static final int NIGHT_BG = 0xFF1F1F1F;
    private static final int DAY_PAGE = 0xFFF5F5F5;
    private static final int NIGHT_PAGE = 0xFF2A2A2A;
    private static final int DAY_TEXT = 0xFF333333;
    private static final int NIGHT_TEXT = 0xFF8A8A8A;
    private static final int DAY_SUB_TEXT = 0xFF666464;
    private static final int NIGHT_SUB_TEXT = 0xFF6B6B6B;
    private static final int DAY_LINE = 0xFFEEEEEE;
    private static final int NIGHT_LINE = 0xFF333333;
    private static final int ACCENT = 0xFFF85959;
    private static final int NIGHT_ACCENT = 0xFF9C3B3B;

    private ThemeHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getThemeMode(Context context) {
        // Returns MODE_DAY when nothing has been stored yet.
        return prefs(context).getInt(KEY_MODE, MODE_DAY);
    }

    public static void setThemeMode(Context context, int mode) {
        // apply() writes to disk in the background, but the next read sees the new value at once.
        prefs(context).edit().putInt(KEY_MODE, mode).apply();
    }

    public static boolean isDay(Context context) {
        // Any value other than MODE_NIGHT counts as day, so an unknown stored value such as 0 or 3
        // shows the day look.
        return getThemeMode(context) != MODE_NIGHT;
    }

    public static boolean isDayMode(Context context) {
        return isDay(context);
    }

    public static boolean isDayTheme(Context context) {
        return isDay(context);
    }

    public static int getTextSize(Context context) {
        // Returns 2 when nothing is stored; a stored value is returned as it is.
        return prefs(context).getInt(KEY_TEXT_SIZE, 2);
    }

    public static void setTextSize(Context context, int size) {
        prefs(context).edit().putInt(KEY_TEXT_SIZE, size).apply();
    }

    /**
     * "0".."7" to "A".."H"; anything else is returned as it is.
     */
    public static String toLetter(String index) {
        try {
            // Trims, then parses; any integer from 0 to 25 maps to a letter. For example, " 2 "
            // gives "C" and "25" gives "Z".
            int i = Integer.parseInt(index.trim());
            if (i >= 0 && i < 26) {
                return String.valueOf((char) ('A' + i));
            }
        } catch (NumberFormatException | NullPointerException e) {
            // not an option number
        }
        // Non-numbers and out-of-range numbers come back unchanged, and so does null, because the
        // NullPointerException from trim() is caught.
        return index;
    }

    public static String getOptionLabel(String index) {
        return toLetter(index);
    }

    public static void showCollected(Context context, ImageView view) {
        // Unlike the apply helpers, these two dereference the view without a null check.
        view.setBackgroundResource(isDay(context) ? R.mipmap.icon_collected : R.mipmap.icon_collected_n);
    }

    public static void showUncollected(Context context, ImageView view) {
        view.setBackgroundResource(isDay(context) ? R.mipmap.icon_collect : R.mipmap.icon_collect_n);
    }

    public static void setCollected(Context context, ImageView view) {
        showCollected(context, view);
    }

    public static void setUncollected(Context context, ImageView view) {
        showUncollected(context, view);
    }

    /**
     * Each shared helper ignores a null view, so callers can pass views that may be absent.
     */
    private static void background(Context context, View view, int day, int night) {
        if (view != null) {
            view.setBackgroundColor(isDay(context) ? day : night);
        }
    }

    private static void text(Context context, TextView view, int day, int night) {
        if (view != null) {
            view.setTextColor(isDay(context) ? day : night);
        }
    }

    private static void icon(Context context, ImageView view) {
        if (view != null) {
            if (isDay(context)) {
                view.clearColorFilter();
            } else {
                // At night the icon is tinted with this colour drawn over its own pixels, and
                // SRC_ATOP leaves transparent areas untouched. By day any earlier filter is
                // cleared, so switching back restores the icon.
                view.setColorFilter(0x80000000, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    public static void applyBackground(Context context, View view) {
        background(context, view, DAY_BG, NIGHT_BG);
    }

    public static void applyViewPagerTheme(Context context, View view) {
        background(context, view, DAY_BG, NIGHT_BG);
    }

    public static void applyPageTheme(Context context, View view) {
        background(context, view, DAY_BG, NIGHT_BG);
    }

    public static void applyDynamicLayoutTheme(Context context, View view) {
        background(context, view, DAY_BG, NIGHT_BG);
    }

    public static void applyDialogBackground(Context context, View view) {
        // Mixes pairs: the dialog takes the normal day background but the night page colour.
        background(context, view, DAY_BG, NIGHT_PAGE);
    }

    public static void applyAnswerTableTheme(Context context, View view) {
        background(context, view, DAY_PAGE, NIGHT_PAGE);
    }

    public static void applyParsingLayoutTheme(Context context, View view) {
        background(context, view, DAY_PAGE, NIGHT_PAGE);
    }

    public static void applyMoveBarPortraitTheme(Context context, View view) {
        background(context, view, DAY_PAGE, NIGHT_PAGE);
    }

    public static void applyMoveBarLandscapeTheme(Context context, View view) {
        background(context, view, DAY_PAGE, NIGHT_PAGE);
    }

    public static void applyDividerTheme(Context context, View view) {
        background(context, view, DAY_LINE, NIGHT_LINE);
    }

    public static void applyTitleTheme(Context context, TextView view) {
        text(context, view, DAY_TEXT, NIGHT_TEXT);
    }

    public static void applyContentTextTheme(Context context, TextView view) {
        text(context, view, DAY_TEXT, NIGHT_TEXT);
    }

    public static void applyAnswerTextTheme(Context context, TextView view) {
        text(context, view, DAY_TEXT, NIGHT_TEXT);
    }

    public static void applyMyAnswerTextTheme(Context context, TextView view) {
        text(context, view, DAY_TEXT, NIGHT_TEXT);
    }

    public static void applyFeedbackTextTheme(Context context, TextView view) {
        text(context, view, DAY_SUB_TEXT, NIGHT_SUB_TEXT);
    }

    public static void applyParsingTextTheme(Context context, TextView view) {
        text(context, view, DAY_SUB_TEXT, NIGHT_SUB_TEXT);
    }

    public static void applyScoreTitleTheme(Context context, TextView view) {
        text(context, view, DAY_TEXT, NIGHT_TEXT);
    }

    public static void applyScoreTextTheme(Context context, TextView view) {
        text(context, view, ACCENT, NIGHT_ACCENT);
    }

    public static void applyActionButtonTheme(Context context, TextView view) {
        text(context, view, ACCENT, NIGHT_ACCENT);
    }

    public static void applyEditTextTheme(Context context, TextView view) {
        text(context, view, DAY_TEXT, NIGHT_TEXT);
        // Sets both the text colour and the background on the same view.
        background(context, view, DAY_PAGE, NIGHT_PAGE);
    }

    public static void applySubmitButtonBackground(Context context, View view) {
        background(context, view, ACCENT, NIGHT_ACCENT);
    }

    public static void applySubmitButtonTextTheme(Context context, TextView view) {
        // The day text colour here is written inline rather than taken from a constant.
        text(context, view, 0xFFFFFFFF, NIGHT_TEXT);
    }

    public static void applyImageTheme(Context context, ImageView view) {
        icon(context, view);
    }

    public static void applyFeedbackIconTheme(Context context, ImageView view) {
        icon(context, view);
    }

    public static void applyParsingIconTheme(Context context, ImageView view) {
        icon(context, view);
    }

    public static void applyExpandedArrowTheme(Context context, ImageView view) {
        icon(context, view);
        if (view != null) {
            // The rotation is set in both modes; only the tint depends on the mode.
            view.setRotation(180);
        }
    }

    public static void applyCollapsedArrowTheme(Context context, ImageView view) {
        icon(context, view);
        if (view != null) {
            view.setRotation(0);
        }
    }

    public static void applyMoveTipsTheme(Context context, ImageView view) {
        icon(context, view);
    }

    public static void applyAddImageTheme(Context context, ImageView view) {
        icon(context, view);
    }

    public static void applyRemoveErrorIcon(Context context, ImageView view) {
        icon(context, view);
    }

    public static void applyPlayButtonTheme(Context context, View layout, ImageView icon) {
        // The layout gets the page background and the icon gets the night filter; either may be
        // null.
        background(context, layout, DAY_PAGE, NIGHT_PAGE);
        icon(context, icon);
    }
}
