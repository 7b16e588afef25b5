/*
 * Each constructor calls init, which installs one OnCheckedChangeListener. That listener forwards
 * each change to both optional listeners in turn. setState raises a flag around setChecked so the
 * listener returns early for changes made in code. Calling setOnCheckedChangeListener from outside
 * replaces the forwarder and silences both listeners.
 */
package com.gartalor.lite.utils.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The day/night switch in the question bank's menu. setState sets it without telling the
 * listener; a tap tells it the new state. setDay colours the switch for the day or night theme.
 */
public class TiKuSwitch extends SwitchCompat {

    public interface OnSwitchChangeListener {
        void onSwitch(boolean check);
    }

    public interface OnSwitchChangedListener {
        void onSwitchChanged(boolean checked);
    }

    private OnSwitchChangeListener changeListener;
    private OnSwitchChangedListener changedListener;
    private boolean settingState;

    public TiKuSwitch(Context context) {
        super(context);
        init();
    }

    public TiKuSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TiKuSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Notification is skipped while setState runs, so restoring a state in code does
                // not look like a tap.
                if (settingState) {
                    return;
                }
                if (changeListener != null) {
                    changeListener.onSwitch(isChecked);
                }
                if (changedListener != null) {
                    changedListener.onSwitchChanged(isChecked);
                }
            }
        });
    }

    public void setState(boolean checked) {
        settingState = true;
        // setChecked runs the checked-change listener synchronously, so a flag set before and
        // cleared after covers the callback. Setting the value the switch already has triggers no
        // callback.
        setChecked(checked);
        settingState = false;
    }

    public void setDay(boolean day) {
        // Only the text colour changes: dark grey for day, light grey for night.
        setTextColor(day ? Color.DKGRAY : Color.LTGRAY);
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
        this.changeListener = listener;
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        this.changedListener = listener;
    }
}
