package com.gartalor.lite.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gartalor.lite.analytics.AnalyticsEvent;
import com.gartalor.lite.analytics.AnalyticsReporter;
import com.gartalor.lite.analytics.DeviceInfo;
import com.gartalor.lite.customview.LoadingDialog2;

import butterknife.ButterKnife;

/**
 * Base of most screens: sets the layout from getLayoutId() (or getLayoutResId()), binds the
 * ButterKnife fields, then calls init(). context, mContext and activity are this screen.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected Context mContext;
    protected Activity activity;
    protected LoadingDialog2 loadingDialog;
    // When the screen was first shown, for the time reported by reportBuryingPoint
    protected long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        activity = this;
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        ButterKnife.bind(this);
        init();
    }

    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    public void init() {
    }

    public Context getContext() {
        return this;
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this);
        }
        loadingDialog.showLoading();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    public void showMessage(String message) {
        if (message != null && !message.isEmpty()) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showError(String message) {
        showMessage(message);
    }

    // A request failed: its message is shown.
    public void onRequestFailed(String message) {
        showError(message);
    }

    // Stores an analytics event for this screen with the given parameter and the time spent since
    // startTime, then starts the time again.
    protected void reportBuryingPoint(String key, String value) {
        String page = getClass().getSimpleName();
        AnalyticsEvent event = new AnalyticsEvent(page, page, DeviceInfo.getInfo());
        event.params.put(key, value);
        if (startTime > 0) {
            event.params.put("duration", String.valueOf((System.currentTimeMillis() - startTime) / 1000));
        }
        AnalyticsReporter.report(event);
        startTime = 0;
    }
}
