/*
 * Shows the share dialog as soon as the activity initialises: init takes the "url" extra from the
 * launching intent and hands it, with the live share title, to DialogUtils.showShareDialog. When
 * the dialog's click listener fires, the activity finishes 800 ms later, and pressing back closes
 * it at once.
 */
package com.gartalor.lite.activity.share;

import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gartalor.lite.R;
import com.gartalor.lite.activity.BaseActivity;
import com.gartalor.lite.utils.DialogUtils;

public class ShareActivity extends BaseActivity {
    @Override
    public void init() {
        String url = getIntent().getStringExtra("url");
        DialogUtils.showShareDialog((AppCompatActivity) context, url,
                context.getString(R.string.share_title_live),
                true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The no-argument Handler binds to the looper of the thread running
                        // onClick, so finish runs back on that thread once the 800 ms delay has
                        // passed.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 800);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }
}
