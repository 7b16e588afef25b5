/*
 * Hosts a WebView that loads the pages listed in the urlList extra one after another, then routes
 * to the next screen once the page script reports that the last one is done. Page events come in
 * through the WebViewClient, the inner WebChromeHandler and the javaInterface bridge. Several of
 * them are turned into messages for messageHandler, which runs them on the main thread. File
 * inputs on a page open a camera-or-gallery sheet, and the pending WebView callback is held in a
 * field until onActivityResult or a cancel path answers it. A deep link carrying OuterOrderNo is
 * confirmed through AgreementPresenter both at creation and on a new intent.
 */
package com.gartalor.lite.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.customview.ZYSafeCommonDialog;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.customview.nicedialog.BaseNiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceViewHolder;
import com.gartalor.lite.customview.nicedialog.ViewConvertListener;
import com.gartalor.lite.customview.nicedialog.DialogDismissListener;
import com.gartalor.lite.presenter.AgreementPresenter;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.ToastUtils;
import com.gartalor.lite.utils.StatusBarUtils;
import com.gartalor.lite.provider.CourseDao;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议主页
 */
public class ZYAgreementActivity extends AppCompatActivity {
    private static final String TAG = "WebViewDemo";
    /**
     * Appended to the app's files directory in onCreate to form the WebView database and app-cache
     * path, and clearWebCache deletes that same directory, so both places must keep using this
     * constant.
     */
    private static final String WEB_CACHE_DIR = "/webcache";

    // 本地404页面地址
    private static final String ERROR_PAGE_URL = "file:///android_asset/404.html";

    /**
     * messageHandler switches on the literal 100 for this message; the CODE_* constants below are
     * compared against the message's arg1, not its what.
     */
    private static final int MSG_NETWORK_RESULT = 100;
    private static final int CODE_SUCCESS = 100;    // 请求接口请求成功
    private static final int CODE_TIMEOUT = 101;    //请求接口网络错误
    private static final int CODE_API_ERROR = 102; //请求失败，返回错误码
    private static final int CODE_API_ERROR_ALT = 103; //请求失败，返回错误码

    /**
     * web容器
     */
    private LinearLayout webContainer;
    private WebView webView;

    private TextView titleView;
    /**
     * Pending callback for the older openFileChooser entry points, taking a single Uri; set by
     * WebChromeHandler and answered and cleared by onActivityResult or cancelFileChooser.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Pending callback for onShowFileChooser, taking a Uri array; every path that delivers a value
     * to it also sets the field back to null, so the same callback is never answered twice.
     */
    private ValueCallback<Uri[]> fileChooserCallback;
    // 头部
    private RelativeLayout headerFrame;
    private LoadingDialog2 loadingDialog;
    private ProgressBar progressBar;
    /**
     * Page addresses from the urlList extra, shown one at a time; urlIndex selects the current
     * entry and only moves forward, through ShowXieYiAndroid.
     */
    private List<String> urlList;
    /**
     * Taken from the goToPageType extra (default 0); 9 makes jumpToNextPage return a result
     * instead of opening a screen, and any other value is passed on as MainActivity's
     * fragmentType.
     */
    private int pageType;
    /**
     * Read from AppSettings.getUpdateTel() in onCreate; the value "1" sends jumpToNextPage to
     * ZYUpdateUserMobileActivity.
     */
    private String userFlag;
    private boolean isMessageLogon;
    private AgreementPresenter orderHelper;

    /**
     * Kept once built, so showImportantInfoDialog does nothing on later calls; the dialog appears
     * at most once per activity instance even though every page that reaches 100% asks for it.
     */
    private BaseNiceDialog importantInfoDialog;

    /**
     * Package-private so ProgressChromeClient can refresh it on each progress update;
     * onPageStarted checks it before showing the loading dialog, and message 208 uses it to choose
     * between the real page and the error page.
     */
    boolean isNetworkOk = true; //网络状态是否可用

    /**
     * Last address loaded or requested; shouldOverrideUrlLoading overwrites it with every
     * intercepted link that is not a blank=1 link, and message 208 loads whatever it holds.
     */
    private String currentUrl = "";

    private int urlIndex = 0;

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @SuppressLint({"SetTextI18n", "HandlerLeak"})
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Network result: arg1 carries one of the CODE_* values and obj the raw JSON text;
                // CODE_SUCCESS only hides the loading dialog.
                case 100://网络请求结果
                    loadingDialog.hide();
                    int resultCode = msg.arg1;
                    if (resultCode == CODE_TIMEOUT) {
                        Toast.makeText(ZYAgreementActivity.this, R.string.network_timeout, Toast.LENGTH_SHORT).show();
                    } else if (resultCode == CODE_API_ERROR) {
                        // A toast appears only when the JSON has Result false and errCode 1; other
                        // combinations are dropped, and a missing key throws JSONException, which
                        // is only logged.
                        try {
                            JSONObject result = new JSONObject(msg.obj.toString());
                            if (!result.getBoolean("Result") && result.getInt("errCode") == 1) {
                                Toast.makeText(ZYAgreementActivity.this, result.getString("errMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (resultCode == CODE_API_ERROR_ALT) {
                        try {
                            JSONObject result = new JSONObject(msg.obj.toString());
                            if (!result.getBoolean("Result") && result.getInt("errCode") == 1) {
                                Toast.makeText(ZYAgreementActivity.this, result.getString("errMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Title from onReceivedTitle is set first; a non-empty title extra in the current
                // intent then replaces it, so the extra always wins.
                case 2:
                    titleView.setText(msg.obj.toString());
                    String title = getIntent().getStringExtra("title");
                    if (!TextUtils.isEmpty(title)) {
                        titleView.setText(title);
                    }
                    break;
                // Opens the address in obj in a fresh instance of this activity under the url
                // extra and leaves the current one on the back stack; 201 does the same but
                // finishes the current instance.
                case 200:
                    Intent intent = new Intent(ZYAgreementActivity.this, ZYAgreementActivity.class);
                    intent.putExtra("url", msg.obj.toString());
                    ZYAgreementActivity.this.startActivity(intent);
                    break;
                case 201:
                    Intent intent1 = new Intent(ZYAgreementActivity.this, ZYAgreementActivity.class);
                    intent1.putExtra("url", msg.obj.toString());
                    startActivity(intent1);
                    finish();
                    break;
                case 202://结束
                    finish();
                    break;
                case 203://刷新
                    // The cache is wiped before reload so the page is fetched again rather than
                    // served from the WebView cache.
                    clearWebCache();
                    webView.reload();
                    break;
                case 404:
                    // 当前不是404页面时加载404页面
                    if (!webView.getUrl().startsWith(ERROR_PAGE_URL)) {
                        webView.loadUrl(ERROR_PAGE_URL);
                    }

                    break;
                case 205:
                    loadingDialog.hide();

                    break;
                case 206:
                    //重试
                    webView.reload();

                    break;
                // Initial load, sent from onCreate: it returns early when the activity is
                // finishing or onDestroy has already released webView. With network down it shows
                // the error page unless the WebView already shows it or has no URL yet, in which
                // case nothing is loaded; otherwise it loads currentUrl.
                case 208:
                    if (ZYAgreementActivity.this.isFinishing() || webView == null) {
                        return;
                    }

                    if (!isNetworkOk) {
                        if (!TextUtils.isEmpty(webView.getUrl())
                                && !webView.getUrl().startsWith(ERROR_PAGE_URL)) {
                            webView.loadUrl(ERROR_PAGE_URL);
                        }
                    } else {
                        webView.loadUrl(currentUrl);
                    }
                    break;
            }
        }
    };


    /**
     * 判断支付宝是否安装
     */
    private boolean isAlipayInstalled() {
        PackageManager pm = this.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("alipays://");
        intent.setData(uri);
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (list != null && list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断文件是否存在
     *
     * @param path 目录
     * @param name 文件名
     */
    public static boolean fileExists(String path, String name) {
        // Any exception while building or checking the File, such as a null name, yields false;
        // otherwise the result is exactly File.exists().
        boolean status;
        try {
            File file = new File(path, name);
            status = file.exists();
        } catch (Exception e) {
            return false;
        }

        if (!status) {
            return false;
        }

        return true;
    }

    /**
     * 判断某个activity是否处于Running
     *
     * @param activityClass
     */
    public static boolean isActivityRunning(@NonNull Context context, Class<?> activityClass) {
        // Resolves the class to its component, then scans at most the 10 running tasks that
        // ActivityManager returns. It is true only if one of them has that component as its base
        // activity, so an activity stacked above another base in a task is not found.
        Intent intent = new Intent(context, activityClass);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        if (componentName != null) {
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (final ActivityManager.RunningTaskInfo taskInfo : activityManager.getRunningTasks(10))
                if (taskInfo.baseActivity.equals(componentName)) return true;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(Intent data) {
        // Builds the array for fileChooserCallback: a multi-select ClipData fills one slot per
        // item, but a non-null data string then replaces it with a single Uri. An intent carrying
        // both a 3-item clip and a data string therefore yields one Uri, and a null intent
        // delivers null. Callers must ensure fileChooserCallback is set.
        Uri[] datas = null;
        if (data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                datas = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    datas[i] = item.getUri();
                }
            }
            if (dataString != null) {
                datas = new Uri[]{Uri.parse(dataString)};
            }
        }
        fileChooserCallback.onReceiveValue(datas);
        fileChooserCallback = null;
    }

    private void showPhotoPickDialog() {
        // Bottom sheet offering camera or gallery. The pending WebView callback stays set while
        // the sheet is open, and the two pick buttons dismiss it without answering, leaving that
        // to onActivityResult or to the permission paths.
        NiceDialog.init()
                .setLayoutId(R.layout.question_ti_ku_dialog_photo)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(NiceViewHolder holder, BaseNiceDialog dialog) {
                        holder.getView(R.id.tvTakePhoto).setOnClickListener(new View.OnClickListener() {
                            @SuppressLint("CheckResult")
                            @Override
                            public void onClick(View v) {
                                dialog.dismissAllowingStateLoss();
                                openCamera();
                            }
                        });

                        holder.setOnClickListener(R.id.tvSelectPhoto, new View.OnClickListener() {
                            @SuppressLint("CheckResult")
                            @Override
                            public void onClick(View v) {
                                dialog.dismissAllowingStateLoss();
                                openGallery();
                            }
                        });

                        // The cancel button and the dialog's onCancel both answer the pending
                        // callback with null, so the page's file input is released.
                        holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelFileChooser();
                                dialog.dismissAllowingStateLoss();
                            }
                        });

                        dialog.setOnDismissListener(new DialogDismissListener() {
                            @Override
                            public void onCancel() {
                                cancelFileChooser();
                            }

                            // onDismiss does nothing, so a dismissal after choosing camera or
                            // gallery leaves the callback pending for the chosen picker.
                            @Override
                            public void onDismiss() {

                            }
                        });

                    }
                })
                .setCancelOutside(true)
                .setDimAmount(10)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(1)
                .show(getSupportFragmentManager());

    }

    private void showExitDialog(String title, String content) {
        // Non-cancelable message whose single button has a listener that does nothing itself.
        new MessageDialog(ZYAgreementActivity.this)
                .builder()
                .setCancelable(false)
                .setMessage(content)
                .setPositiveButton("好的", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })

                .setPositiveButtonBackground(R.drawable.ripple_button_shape_red_b)
                .show(true);

    }

    /**
     * Builds and shows the dialog only on the first call; afterwards importantInfoDialog is
     * non-null and the method returns without showing it again, even after it was closed.
     */
    final void showImportantInfoDialog() {
        if (importantInfoDialog == null) {
            importantInfoDialog = NiceDialog.init()
                    .setLayoutId(R.layout.dialog_layout_important_info)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(NiceViewHolder holder, final BaseNiceDialog dialog) {
                            TextView tvContent = (TextView) holder.getView(R.id.tv_important_info_center);

                            // Colors character ranges 18–27 and 32–48 of the layout's text. The
                            // offsets are tied to that text, so a string shorter than 48
                            // characters makes setSpan throw IndexOutOfBoundsException, and
                            // reworded text colors the wrong words.
                            SpannableStringBuilder builder = new SpannableStringBuilder(tvContent.getText().toString());
                            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#4BA2F7"));
                            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#4BA2F7"));
                            builder.setSpan(redSpan, 18, 18 + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(blueSpan, 32, 32 + 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            tvContent.setText(builder);

                            final Button closeButton = (Button) holder.getView(R.id.btn_close);
                            // 5.5 s with 1 s ticks: the first tick comes right at start with about
                            // 5500 ms left and shows 5, then 4, 3, 2 and 1. The last tick, near
                            // 500 ms, is skipped by the >= 1000 check so 0 is never shown, and
                            // onFinish enables and restyles the button.
                            new CountDownTimer(5500, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    closeButton.setEnabled(false);
                                    if (millisUntilFinished >= 1000) {
                                        closeButton.setText("" + millisUntilFinished / 1000 + "秒后可关闭");
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    closeButton.setEnabled(true);
                                    closeButton.setText("关闭");
                                    closeButton.setTextColor(Color.parseColor("#ffffffff"));
                                    closeButton.setBackgroundResource(R.drawable.bg_dialog_layout_important_info_bottom_close_enable);
                                }
                            }.start();

                            // The button stays disabled until the countdown's onFinish, so this
                            // dismissal can only run after roughly 5.5 seconds.
                            holder.setOnClickListener(R.id.btn_close, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismissAllowingStateLoss();
                                }
                            });

                        }
                    })
                    .setCancelOutside(false)
                    .setDimAmount(28)
                    .setWidth(320);
            importantInfoDialog.show(getSupportFragmentManager());
        }
    }

    private void launchCamera() {
        // The capture is written to upload.jpg in NetworkUtils' cache directory; onActivityResult
        // (request code 3) falls back to that file when the camera returns no Uri.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("return-data", false);
        File file = new File(NetworkUtils.getCacheDirPath(), "upload.jpg");
        if (Build.VERSION.SDK_INT >= 24) {
            Uri uri = FileProvider.getUriForFile(ZYAgreementActivity.this, "com.gartalor.lite.fileProvider", file);
            intent.putExtra("output", uri);
        } else {
            intent.putExtra("output", Uri.fromFile(file));
        }
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 3);

    }

    /**
     * Created lazily by openGallery or openCamera and reused for all later permission checks.
     */
    RxPermissions rxPermissions;

    private void jumpToNextPage() {
        // With no stored courses it opens ZYGanXinQuCourseActivity and keeps this activity alive.
        // Otherwise it finishes this activity and either returns result code 4 (pageType 9), opens
        // ZYUpdateUserMobileActivity (userFlag "1"), or opens MainActivity with pageType as
        // fragmentType.
        if (CourseDao.getCourseList(ZYAgreementActivity.this).size() == 0) {
            Intent intent = new Intent(ZYAgreementActivity.this, ZYGanXinQuCourseActivity.class);
            intent.putExtra("isMessageLogon", isMessageLogon);
            intent.putExtra("NoType", true);
            startActivity(intent);
        } else {
            if (pageType == 9) {
                setResult(4, new Intent(ZYAgreementActivity.this, ZYCourseVideoPlayerActivity.class));
                finish();
                overridePendingTransition(0, R.anim.activity_finish_out);
            } else {
                if (TextUtils.equals(userFlag, "1")) {
                    Intent intent = new Intent(ZYAgreementActivity.this, ZYUpdateUserMobileActivity.class);
                    intent.putExtra("isLogin", true);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(ZYAgreementActivity.this, MainActivity.class);
                    intent.putExtra("fragmentType", pageType);
                    intent.putExtra("isMessageLogon", isMessageLogon);
                    startActivity(intent);
                    finish();
                }

            }
        }
    }

    /**
     * 开启相册
     */
    @SuppressLint("CheckResult")
    private void openGallery() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // Without storage permission an explanation dialog comes first, and only its confirm
        // button triggers the system request. A grant opens the image picker with request code 4,
        // while a denial or a cancel answers the pending callback with null so the page is not
        // left waiting.
        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ZYSafeCommonDialog safeCommonDialog = new ZYSafeCommonDialog(new ZYSafeCommonDialog.ActionCallback() {
                @Override
                public void onConfirm() {
                    rxPermissions
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                        intent.setType("image/*");
                                        startActivityForResult(intent, 4);
                                    } else if (!isFinishing()) {
                                        cancelFileChooser();
                                        ToastUtils.showToast(getApplicationContext(), "请开启对应权限");
                                    }
                                }
                            });
                }

                @Override
                public void onCancel() {
                    cancelFileChooser();
                }
            });
            safeCommonDialog.show(this, ZYSafeCommonDialog.STORAGE_TYPE);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, 4);
        }
    }

    /**
     * 开启相机
     */
    @SuppressLint("CheckResult")
    private void openCamera() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // The camera path needs both CAMERA and WRITE_EXTERNAL_STORAGE; if either is missing the
        // same confirm-then-request flow runs, and RxPermissions emits true only when every
        // requested permission is granted.
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA) || !rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ZYSafeCommonDialog safeCommonDialog = new ZYSafeCommonDialog(new ZYSafeCommonDialog.ActionCallback() {
                @Override
                public void onConfirm() {
                    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        launchCamera();
                                    } else if (!isFinishing()) {
                                        cancelFileChooser();
                                        ToastUtils.showToast(getApplicationContext(), "请开启对应权限");
                                    }
                                }
                            });
                }

                @Override
                public void onCancel() {
                    cancelFileChooser();
                }
            });
            safeCommonDialog.show(this, ZYSafeCommonDialog.CAMERA_TYPE);
        } else {
            launchCamera();
        }
    }

    /**
     * 取消h5文件选择器
     */
    private void cancelFileChooser() {
        // Answers whichever callback is pending with null and clears it; with nothing pending, or
        // on a second call, it does nothing.
        if (fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(null);
            fileChooserCallback = null;
        }
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
    }

    /**
     * 清空缓存目录..
     */
    public void deleteFileRecursive(File path) {

        // Depth-first delete: directory contents go before the directory itself because
        // File.delete fails on a non-empty directory; a missing path is left alone.
        String deleteMessage = "delete file path=" + path.getAbsolutePath();

        if (path.exists()) {

            if (path.isFile()) {
                path.delete();
            } else if (path.isDirectory()) {
                File[] files = path.listFiles();
                for (File file : files) {
                    deleteFileRecursive(file);
                }
            }
            path.delete();
        } else {
            String missingMessage = "delete file no exists " + path.getAbsolutePath();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results that arrive with no pending WebView callback are ignored.
        if (uploadCallback == null && fileChooserCallback == null) {
            return;
        }
        // Any non-OK result, such as backing out of the camera or picker, answers the pending
        // callback with null.
        if (resultCode != Activity.RESULT_OK) {
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
                fileChooserCallback = null;
            }
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // Request code 4 is the gallery pick from openGallery. The array callback gets the
            // whole intent so a multi-select survives, while the single-Uri callback gets only
            // getData.
            if (requestCode == 4 && intent != null) {
                Uri result = intent == null ? null : intent.getData();
                if (fileChooserCallback != null) {
                    handleFileChooserResult(intent);
                } else if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(result);
                    uploadCallback = null;
                }
            } else if (requestCode == 3) {
                // Request code 3 is the camera from launchCamera. The returned data Uri wins, then
                // the upload.jpg file it was told to write; if neither exists, a toast is shown
                // and the callback is cancelled.
                Uri result = null;
                if (intent != null && intent.getData() != null) {
                    result = intent.getData();    // 自带相机返回的Uri
                }
                if (result == null && fileExists(NetworkUtils.getCacheDirPath(), "upload.jpg")) {
                    result = Uri.fromFile(new File(NetworkUtils.getCacheDirPath(), "upload.jpg"));    // 返回的Uri为空时使用拍照保存的文件
                }
                if (result == null) {
                    ToastUtils.showShort(getApplicationContext(), "拍照获取失败请重新选择");
                    cancelFileChooser();
                    return;
                }
                if (fileChooserCallback != null) {
                    Uri uris = result;
                    fileChooserCallback.onReceiveValue(new Uri[]{uris});
                    fileChooserCallback = null;
                } else if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(result);
                    uploadCallback = null;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_webview_layout);
        new StatusBarUtils(this).setStatusBarBackground(R.drawable.activity_title_bg);

        // The WebView is built in code and added to this container; onDestroy later removes it
        // from this parent before destroying it.
        webContainer = findViewById(R.id.lin_webview_root);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        webView = new WebView(this);
        webView.setLayoutParams(layoutParams);
        webView.setFitsSystemWindows(true);
        webContainer.addView(webView);

        titleView = findViewById(R.id.heardTitle);
        progressBar = findViewById(R.id.myProgressBar);
        headerFrame = findViewById(R.id.heardFrame);
        // The header stays hidden, but page titles are still written to titleView through message
        // 2.
        headerFrame.setVisibility(View.GONE);
        webView.setBackgroundColor(0); // 设置背景色
        this.loadingDialog = new LoadingDialog2(this);
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (getIntent() != null) {
            Intent intent = getIntent();
            // Opened from a link whose query has OuterOrderNo: the order number is confirmed
            // through AgreementPresenter, and the same intent, data included, is re-targeted at
            // MainActivity and started in a new task. This activity then carries on loading its
            // own pages.
            Uri schemeUri = getIntent().getData();
            if (null != schemeUri) {
                String queryString = schemeUri.getQueryParameter("OuterOrderNo");
                if (!TextUtils.isEmpty(queryString)) {
                    orderHelper = new AgreementPresenter(null);
                    orderHelper.confirmAgreement(queryString);
                    if (isActivityRunning(this, MainActivity.class)) {
                        intent.setClass(this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        intent.setClass(this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            }
        }
        // Sets the AppSettings agreement flag to true; ShowXieYiAndroid resets it to false once
        // the last page in urlList is passed.
        AppSettings.setAgreement(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);

        // JavaScript 支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);

        webSettings.setDefaultTextEncodingName("utf-8");

        // 启用内置缩放机制（设为true后，需要setDisplayZoomControls(false)来屏蔽缩放控件）
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染优先级
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 开启文档结构存储支持
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // 设置存储的路径，APP中的files目录
        String cacheDirPath = getFilesDir().getAbsolutePath() + WEB_CACHE_DIR;
        // Database and app-cache storage share the files/webcache directory that clearWebCache
        // later deletes.
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setAppCachePath(cacheDirPath);
        // 开启缓存机制
        webSettings.setAppCacheEnabled(true);

        // 设置图片加载
        webSettings.setBlockNetworkImage(true);
        // 设置缓存最大空间
        webSettings.setAppCacheMaxSize(10 * 1024 * 1024L);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        // 自适应
        webSettings.setLoadWithOverviewMode(true);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // ProgressChromeClient adds the network check and the one-time notice dialog on top of
        // WebChromeHandler.
        webView.setWebChromeClient(new ProgressChromeClient(this));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadingDialog != null) {
                    loadingDialog.hide();
                }
                WebSettings webSettings = view.getSettings();
                // Lifts the network-image block set in onCreate, so the page's images only start
                // loading after the document has finished.
                webSettings.setBlockNetworkImage(false);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The loading dialog is shown only while the network is reported up, and never
                // twice; onPageFinished or message 205 hides it.
                if (isNetworkOk) {
                    if (loadingDialog != null && !isFinishing() && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Every error reported here swaps in the local error page through message 404.
                messageHandler.sendEmptyMessage(404);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Links containing blank=1 after the first character open in a new instance of
                // this activity via message 200; the current page stays and currentUrl is left
                // unchanged.
                if (url.indexOf("blank=1") > 0) {
                    Message m = new Message();
                    m.what = 200;
                    m.obj = url;
                    messageHandler.sendMessage(m);
                } else {
                    currentUrl = url;
                    // External app schemes are handed to the system. If starting the intent
                    // throws, for example because no activity can take it, the method returns
                    // false and the WebView tries the address itself.
                    if (!TextUtils.isEmpty(currentUrl) && currentUrl.startsWith("mqqopensdkapi://bizAgent/qm/qr?url=http")) {
                        try {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(currentUrl));
                            startActivity(intent);
                        } catch (Exception e) {
                            return false;
                        }
                        return true;
                    }

                    if (!TextUtils.isEmpty(currentUrl) && currentUrl.startsWith("alipays://platformapi/startapp")) {
                        try {
                            Intent intent = (new Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl)));
                            startActivity(intent);
                        } catch (Exception e) {
                            return false;
                        }
                        return true;
                    }


                    // Any other link is loaded in this same WebView and the method returns true,
                    // so ordinary navigation stays inside this screen.
                    view.loadUrl(currentUrl);
                }
                return true;
            }

        });

        userFlag = AppSettings.getUpdateTel();
        if (getIntent() != null) {
            pageType = getIntent().getIntExtra("goToPageType", 0);
            isMessageLogon = getIntent().getBooleanExtra("isMessageLogon", false);
        }

        // Exposes AgreeMent to page scripts as window.javaInterface; its one annotated method,
        // ShowXieYiAndroid, is what pages call.
        webView.addJavascriptInterface(new AgreeMent(), "javaInterface");

        urlList = new ArrayList<>();
        urlList = getIntent().getStringArrayListExtra("urlList");

        if (urlList != null && urlList.size() > 0) {
            currentUrl = urlList.get(urlIndex);
            if (!currentUrl.startsWith("http") && !currentUrl.startsWith("https")) {
                currentUrl = "https://" + currentUrl;
            }
            // Network state is sampled here because ProgressChromeClient has not reported any
            // progress yet; message 208 then decides between currentUrl and the error page.
            isNetworkOk = NetworkUtils.isNetworkAvailable(this);
            messageHandler.sendEmptyMessage(208);
        } else {
            jumpToNextPage();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // 如果先调用 destroy() 后 再 loadDataWithBaseURL(), 会报错
            // 可以先加载一个空的数据，然后再调用 destroy()
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // 清除历史记录
            webView.clearHistory();
            // 防止内存泄漏
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Nulling the field lets message 208 see that the WebView is already gone.
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed and shows a message from the string resources instead,
        // so back never closes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            showExitDialog("", getResources().getString(R.string.string_dialog_agreement_m));
            return true;

        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls, such as the title lookup in message 2, see this
        // new intent. Unlike onCreate, a new OuterOrderNo here is only confirmed and not forwarded
        // to MainActivity.
        setIntent(intent);
        if (null == intent) {
            return;
        }
        if (getIntent() != null) {
            Uri schemeUri = getIntent().getData();
            if (null == schemeUri) {
                return;
            }
            String queryString = schemeUri.getQueryParameter("OuterOrderNo");
            if (!TextUtils.isEmpty(queryString)) {
                new AgreementPresenter(null).confirmAgreement(queryString);
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 清除WebView缓存
     */
    public void clearWebCache() {
        // 清理Webview缓存数据
        try {
            // Clears the WebView's cache, history and form data and deletes two WebView database
            // files; failures are only logged, so the directory cleanup below still runs.
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            this.deleteDatabase("webview.db");
            this.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // WebView 缓存文件
        File appCacheDir = new File(getFilesDir().getAbsolutePath() + WEB_CACHE_DIR);
        // Removes both on-disk folders: webviewCache under the cache directory, and the webcache
        // folder that onCreate set as the database and app-cache path.
        File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
        // 删除webview 缓存目录
        if (webviewCacheDir.exists()) {
            deleteFileRecursive(webviewCacheDir);
        }
        // 删除webview 缓存 缓存目录
        if (appCacheDir.exists()) {
            deleteFileRecursive(appCacheDir);
        }
    }

    /**
     * Bridge object exposed to page scripts; its method is called on a WebView background thread,
     * not the main thread, which is why the page load below is posted with runOnUiThread.
     */
    private class AgreeMent {
        @JavascriptInterface
        public void ShowXieYiAndroid(String url) {
            // An empty argument means the current page is done: urlIndex advances, and once it
            // reaches the end of urlList the flag is cleared and routing runs. With two URLs, the
            // first call moves to index 1 and loads the second; the next call makes it 2, which
            // equals the size, so jumpToNextPage runs. Later entries load as stored, without the
            // prefix added to the first.
            if (TextUtils.isEmpty(url)) {

                urlIndex = urlIndex + 1;

                if (urlList == null || urlList.size() <= urlIndex) {
                    AppSettings.setAgreement(false);
                    jumpToNextPage();
                    return;
                }

                currentUrl = urlList.get(urlIndex);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(currentUrl);
                    }
                });

            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                //如果支付宝APP可用，通过APP访问授权页，否则通过浏览器
                if (isAlipayInstalled()) {
                    intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url)));
                } else {
                    intent.setData(Uri.parse("https://m.alipay.com"));
                }
                startActivity(intent);

            }
        }
    }

    /**
     * Non-static inner class, so it can reach the activity's fields. The openFileChooser overloads
     * are not overrides; older WebView versions look them up by name, while onShowFileChooser
     * serves newer ones.
     */
    class WebChromeHandler extends WebChromeClient {
        // 旧版WebView的文件选择回调
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadCallback = valueCallback;
            showPhotoPickDialog();
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            uploadCallback = valueCallback;
            showPhotoPickDialog();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadCallback = valueCallback;
            showPhotoPickDialog();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
            // The callback is stored before the sheet is shown, so every path out of the sheet can
            // answer it; returning true keeps it pending until then.
            fileChooserCallback = callback;
            showPhotoPickDialog();
            return true;
        }

        /**
         * 数据库存储超出配额时，将配额改为估计大小的2倍
         *
         * @param quotaUpdater
         */
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
                                            long estimatedDatabaseSize, long totalQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            // 更改 onExceededQuota 值， 2 倍存储量
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, android.webkit.JsResult result) {
            // 不要使用webView.loadUrl("JavaScript:alert()")的方式来触发弹框，Android无法捕获该弹框
            result.confirm();
            // The alert is confirmed at once so the script continues, and its text is shown as a
            // short toast rather than a dialog.
            Toast.makeText(ZYAgreementActivity.this, message, Toast.LENGTH_SHORT).show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            String confirmMessage = "onJsConfirm " + message;
            // Confirm and prompt keep the default WebView handling.
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            String promptMessage = "onJsPrompt " + url;
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides. Any lower value shows it again if hidden and sets its level,
            // so a new load after a finished one brings the bar back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (View.GONE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                }
                progressBar.setProgress(newProgress);//设置进度值
            }

            // This runs before ProgressChromeClient's own checks, because that subclass calls
            // super first.
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles are routed through messageHandler as message 2 so that the intent's title
            // extra can override them there.
            messageHandler.obtainMessage(2, title).sendToTarget();
        }
    }
}
