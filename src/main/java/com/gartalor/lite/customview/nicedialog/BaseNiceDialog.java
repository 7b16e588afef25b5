/*
 * Subclasses supply a layout id and fill its views. The chained setters only store fields; onStart
 * applies them to the window through initParams each time the dialog starts. The same fields are
 * written to the saved state and read back in onCreate, so the settings survive recreation. show
 * adds the fragment through a transaction with a time-based tag, first removing it if it is
 * already added. Cancel and dismiss are passed on to the optional listener.
 */
package com.gartalor.lite.customview.nicedialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * A DialogFragment that inflates the layout given by intLayoutId() and hands its views to
 * convertView(). Size, margin, dim, gravity, animation and cancel-on-outside are set with the
 * chained setters before show().
 */
public abstract class BaseNiceDialog extends DialogFragment {

    /**
     * These are the Bundle keys for the fields below. onSaveInstanceState and onCreate must use
     * the same key for each field.
     */
    private static final String MARGIN = "margin";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";
    private static final String DIM = "dim_amount";
    private static final String GRAVITY = "gravity";
    private static final String CANCEL = "out_cancel";
    private static final String ANIM = "anim_style";
    private static final String THEME = "window_theme";
    private static final String LAYOUT = "layout_id";

    private int margin;
    /**
     * For width and height, 0 picks the default rule in initParams, -1 and -2 pass through as
     * match parent and wrap content, and other values are dp.
     */
    private int width;
    private int height;
    private float dimAmount = 0.5f;
    private int gravity = Gravity.CENTER;
    private boolean outCancel = true;
    private int animStyle;
    private int windowTheme;
    /**
     * Set from intLayoutId in onCreateView, so a restored value is overwritten each time the view
     * is created.
     */
    protected int layoutId;
    private DialogDismissListener dismissListener;

    public abstract int intLayoutId();

    public abstract void convertView(NiceViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, windowTheme);
        // Fields are restored only when there is saved state; a new instance keeps the values from
        // the setters.
        if (savedInstanceState != null) {
            margin = savedInstanceState.getInt(MARGIN);
            width = savedInstanceState.getInt(WIDTH);
            height = savedInstanceState.getInt(HEIGHT);
            dimAmount = savedInstanceState.getFloat(DIM);
            gravity = savedInstanceState.getInt(GRAVITY);
            outCancel = savedInstanceState.getBoolean(CANCEL);
            animStyle = savedInstanceState.getInt(ANIM);
            windowTheme = savedInstanceState.getInt(THEME);
            layoutId = savedInstanceState.getInt(LAYOUT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutId = intLayoutId();
        View view = inflater.inflate(layoutId, container, false);
        // convertView runs once per view creation, before the view is returned to the fragment, so
        // subclasses bind text and listeners there.
        convertView(NiceViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on each start, so setter changes made while the dialog is shown take effect the
        // next time it starts.
        initParams();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(MARGIN, margin);
        outState.putInt(WIDTH, width);
        outState.putInt(HEIGHT, height);
        outState.putFloat(DIM, dimAmount);
        outState.putInt(GRAVITY, gravity);
        outState.putBoolean(CANCEL, outCancel);
        outState.putInt(ANIM, animStyle);
        outState.putInt(THEME, windowTheme);
        outState.putInt(LAYOUT, layoutId);
    }

    private void initParams() {
        // With no dialog there is no window to size, and the cancel settings are skipped too.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = dimAmount;
            lp.gravity = gravity;
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // width 0: screen width less the margins on both sides; > 0: that many dp
            if (width == 0) {
                // With margin 15 at density 2 on a 1080 px screen, the width is 1080 - 2 * 30 =
                // 1020 px.
                lp.width = dm.widthPixels - 2 * dp2px(margin);
            } else if (width == -1 || width == -2) {
                lp.width = width;
            } else {
                lp.width = dp2px(width);
            }
            if (height == 0) {
                // A height of 0 wraps the content. Positive values are dp, so 200 at density 3 is
                // 600 px.
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else if (height == -1 || height == -2) {
                lp.height = height;
            } else {
                lp.height = dp2px(height);
            }
            if (animStyle != 0) {
                window.setWindowAnimations(android.R.style.Animation_InputMethod);
            }
            // The changed attributes apply only once they are set back on the window.
            window.setAttributes(lp);
        }
        // outCancel controls both cancelling with the back key and cancelling by a touch outside
        // the dialog.
        setCancelable(outCancel);
        getDialog().setCanceledOnTouchOutside(outCancel);
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, plus 0.5 is 8.0, which
        // truncates to 8.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public BaseNiceDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseNiceDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseNiceDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog setCancelOutside(boolean outCancel) {
        return setOutCancel(outCancel);
    }

    /**
     * A style other than 0 slides the dialog in and out from the bottom.
     */
    public BaseNiceDialog setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    /**
     * This sets the animation style, not the dialog theme; setWindowTheme sets the theme.
     */
    public BaseNiceDialog setStyle(int style) {
        return setAnimStyle(style);
    }

    public BaseNiceDialog setDialogType(int type) {
        return setAnimStyle(type);
    }

    public BaseNiceDialog setWindowTheme(int theme) {
        this.windowTheme = theme;
        return this;
    }

    public BaseNiceDialog setOnDismissListener(DialogDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public BaseNiceDialog setOnDialogDismissListener(DialogDismissListener listener) {
        return setOnDismissListener(listener);
    }

    public BaseNiceDialog show(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        // If the fragment is already added, the remove is committed in its own transaction and a
        // new one is started for the add. The dialog is therefore re-added rather than added
        // twice.
        if (isAdded()) {
            ft.remove(this).commitAllowingStateLoss();
            ft = manager.beginTransaction();
        }
        // The tag is the current time in milliseconds, so each show uses a new tag.
        ft.add(this, String.valueOf(System.currentTimeMillis()));
        ft.commitAllowingStateLoss();
        return this;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (dismissListener != null) {
            // The listener hears onCancel here. Android also dismisses a cancelled dialog, so
            // onDismiss follows.
            dismissListener.onCancel();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
