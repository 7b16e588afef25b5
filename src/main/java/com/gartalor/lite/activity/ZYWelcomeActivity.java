/*
 * Acts as the launch screen: it clears the course database, asks for privacy consent through
 * UpdateDialog, then waits for an 800 ms animation and routes onward. It goes to the guide page on
 * first launch and to login when no auth key or group id is stored. It goes to the course choice
 * screen when no courses are stored, and to MainActivity with the link's type when opened from a
 * URI that has a type parameter. Otherwise it opens MainActivity with push extras. onNewIntent
 * handles links that arrive while the screen already exists.
 */
package com.gartalor.lite.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.commonsdk.UMConfigure;
import com.gartalor.lite.R;
import com.gartalor.lite.api.AppConstants;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.customview.UpdateDialog;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.update.UpdateManager;
import com.gartalor.lite.utils.Logger;
import com.gartalor.lite.utils.NetworkUtils;

public class ZYWelcomeActivity extends AppCompatActivity implements UpdateDialog.UpdateCallback {

    private ImageView splashImage;
    private String body;
    /**
     * Passed to MainActivity as the isPush extra, alongside body.
     */
    private Boolean isPush = false;
    /**
     * Kept so onDestroy can stop it and detach its listener.
     */
    private ValueAnimator splashAnimator;

    private void initApp() {
        // initApp is called from onCreate on the main thread, so the clear runs at once, before
        // the dialog; any failure is ignored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    CourseDao.clearDatabase(ZYWelcomeActivity.this);
                } catch (Exception ignored) {
                }
            }
        });
        showUpdateDialog(1);
    }

    private void showUpdateDialog(int step) {
        // Consent already stored (a value above 0) skips the dialog entirely.
        if (AppSettings.getAgreePrivacy() > 0) {
            navigateNext();
        } else {
            UpdateDialog dialog = new UpdateDialog(this, this);
            // The dialog answers through onUpdateResult with the same step.
            dialog.check(step);
        }
    }

    private void navigateNext() {
        // Read once before the delay; the first-launch branch clears it afterwards.
        final boolean firstIn = AppSettings.isFirstIn();
        // The animator only supplies an 800 ms delay; all routing happens in onAnimationEnd.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        splashAnimator = animator;
        animator.setDuration(800);
        animator.setRepeatCount(0);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (firstIn) {
                    AppSettings.setFirstIn(false);
                    // On first launch the analytics SDK is set up here, before the guide page
                    // opens.
                    UMConfigure.init(ZYWelcomeActivity.this, AppConstants.UMENG_APP_KEY, AppConstants.UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, AppConstants.UMENG_SECRET);
                    Intent intent = new Intent(ZYWelcomeActivity.this, GuidePageActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    // Either missing credential sends the user to login.
                    if (TextUtils.isEmpty(AppSettings.getUserAuthKey()) || TextUtils.isEmpty(AppSettings.getUserGroupId())) {
                        intent.setClass(ZYWelcomeActivity.this, ZYLoginActivity.class);
                    } else {
                        // With no stored courses, the course choice screen opens with NoType set.
                        if (CourseDao.queryCourses(ZYWelcomeActivity.this).size() == 0) {
                            intent.setClass(ZYWelcomeActivity.this, ZYGanXinQuCourseActivity.class);
                            intent.putExtra("NoType", true);
                        } else {
                            if (getIntent() != null) {
                                Intent intentS = getIntent();
                                Uri uri = getIntent().getData();       //获取intent里的Uri路径数据
                                // A link with a non-empty type query parameter is forwarded: the
                                // launching intent itself, which keeps its data, is retargeted to
                                // MainActivity with schType added. Both branches of the running
                                // check do the same thing.
                                if (uri != null) {      //当路径数据不为空时，在这里添加处理逻辑...。
                                    String schType = uri.getQueryParameter("type");
                                    Logger.log("ZYWelcomeActivity", schType + "3");
                                    if (!TextUtils.isEmpty(schType)) {
                                        boolean b = NetworkUtils.isActivityRunning(ZYWelcomeActivity.this, MainActivity.class);
                                        if (b) {
                                            Logger.log("ZYWelcomeActivity", schType + "4");
                                            intentS.setClass(ZYWelcomeActivity.this, MainActivity.class);
                                            intentS.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intentS.putExtra("schType", schType);
                                            startActivity(intentS);
                                            overridePendingTransition(0, R.anim.activity_finish_out);
                                            finish();
                                            return;
                                        } else {
                                            Logger.log("ZYWelcomeActivity", schType + "5");
                                            intentS.setClass(ZYWelcomeActivity.this, MainActivity.class);
                                            intentS.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intentS.putExtra("schType", schType);
                                            startActivity(intentS);
                                            overridePendingTransition(0, R.anim.activity_finish_out);
                                            finish();
                                            return;
                                        }
                                    }
                                }
                            }

                            // Plain launch: MainActivity receives isPush and body.
                            intent.setClass(ZYWelcomeActivity.this, MainActivity.class);
                            intent.putExtra("isPush", isPush);
                            intent.putExtra("body", body);
                        }
                    }
                    startActivity(intent);
                    overridePendingTransition(0, R.anim.activity_finish_out);
                    finish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setTarget(splashImage);
        animator.start();

    }

    @Override
    public void onUpdateResult(boolean checked, int step) {
        // Step 1 is the consent prompt and step 2 the follow-up after a refusal. Example: refuse
        // at step 1 and step 2 is shown; accept there and step 1 shows again; accept that, and
        // consent is stored as 1, services start and routing begins. Refusing at step 2 closes the
        // screen.
        if (step == 1) {
            if (checked) {
                AppSettings.setAgreePrivacy(1);
                ZYApplication.getInstance().initServices();
                UpdateManager.getInstance().reset();
                navigateNext();
            } else {
                showUpdateDialog(2);
            }
        } else {
            if (checked) {
                showUpdateDialog(1);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        int staring = getIntent().getFlags();
        // When an existing task is only brought forward and carries no URI, this new instance
        // closes at once; with a URI it stays so the link can be routed.
        if ((staring & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Uri uri = getIntent().getData();       //获取intent里的Uri路径数据
            if (uri == null) {
                finish();
                return;
            }
        }
        splashImage = findViewById(R.id.splash_loading_item);
        ((ImageView) findViewById(R.id.splash_bg_ic)).setImageResource(R.drawable.zhongyewx_img);
        initApp();
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed before cancel because cancel also delivers onAnimationEnd, which
        // would otherwise route from a destroyed activity.
        if (splashImage != null) splashImage.clearAnimation();
        if (splashAnimator != null) {
            splashAnimator.removeAllListeners();
            splashAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is reported as not handled, and the default back handling in super is skipped.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent from here on.
        setIntent(intent);
        if (intent == null || getIntent() == null) return;
        Uri uri = getIntent().getData();       //获取intent里的Uri路径数据
        if (uri == null) return;
        // Links are acted on only once consent is given and both credentials are stored; otherwise
        // the intent is just stored.
        if (AppSettings.getAgreePrivacy() <= 0 || TextUtils.isEmpty(AppSettings.getUserAuthKey()) || TextUtils.isEmpty(AppSettings.getUserGroupId())) return;
        String schType = uri.getQueryParameter("type");
        Logger.log("ZYWelcomeActivity", schType);
        if (!TextUtils.isEmpty(schType)) {
            boolean b = NetworkUtils.isActivityRunning(ZYWelcomeActivity.this, MainActivity.class);
            if (b) {
                Logger.log("ZYWelcomeActivity", schType + "1");
                // The new intent is retargeted to MainActivity with isPush, body and schType, and
                // then this screen finishes; both branches do the same.
                intent.setClass(ZYWelcomeActivity.this, MainActivity.class);
                intent.putExtra("isPush", isPush);
                intent.putExtra("body", body);
                intent.putExtra("schType", schType);
                startActivity(intent);
                overridePendingTransition(0, R.anim.activity_finish_out);
                finish();
            } else {
                Logger.log("ZYWelcomeActivity", schType + "2");
                intent.setClass(ZYWelcomeActivity.this, MainActivity.class);
                intent.putExtra("isPush", isPush);
                intent.putExtra("body", body);
                intent.putExtra("schType", schType);
                startActivity(intent);
                overridePendingTransition(0, R.anim.activity_finish_out);
                finish();
            }
        }
    }
}
