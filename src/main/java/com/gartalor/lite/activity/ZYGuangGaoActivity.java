/*
 * Shows the page named by the "url" extra in a WebView, with boolean extras choosing the header
 * style, a result on back, a reload on pause and calls to reportBuryingPoint. Several callbacks
 * post message codes to the handler: WebViewClient errors and blank=1 links, received titles, the
 * retry button and init itself. The handler then loads the target or error page, reloads, sets the
 * title, hides the loading dialog or opens another instance of this activity. The shared
 * networkAvailable flag is written in init, on retry and on every progress update, and decides in
 * code 208 between the real page and the error page. Page script reaches H5JsMent as
 * injectedObject to launch a mini program or share an image.
 */
package com.gartalor.lite.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.gartalor.lite.R;
import com.gartalor.lite.been.AppletBean;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.analytics.AnalyticsEvent;
import com.gartalor.lite.analytics.AnalyticsReporter;
import com.gartalor.lite.analytics.DeviceInfo;
import com.gartalor.lite.utils.ShareHelper;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.ToastUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ZYGuangGaoActivity extends BaseActivity {
    /**
     * Extra keys read at click time by the share icon, whose URL, title and text go to
     * ShareHelper.shareWebPage.
     */
    public static String SHARE_URL_KEY = "shareUrl";
    public static String SHARE_TITLE_KEY = "shareTitle";
    public static String SHARE_CONTENT_KEY = "shareContent";

    private static final String TAG = "WebViewDemo";
    /**
     * Appended to getFilesDir() as the WebView database and app cache path in init, and deleted
     * again by clearWebCache.
     */
    private static final String WEBCACHE_DIR_NAME = "/webcache";

    /**
     * 错误页
     */
    private static final String ERROR_PAGE_URL = "file:///android_asset/404.html";

    /**
     * Values for msg.arg1 of message 100; both of these are 100, so only ARG_NORMAL can be the
     * case label and arg1 100 just hides the dialog.
     */
    private static final int ARG_NORMAL = 100;
    private static final int ARG_DISMISS = 100;

    /**
     * 网络超时
     */
    private static final int ARG_TIMEOUT = 101;

    private static final int ARG_JSON_ERROR = 102;
    private static final int ARG_SERVER_ERROR = 103;

    protected WebView webView;
    protected RelativeLayout headerFrame;
    protected Group titleTwoGroup;
    /**
     * Written by init, the retry button and NetworkAwareChromeClient on each progress update; read
     * by code 208 and by onPageStarted.
     */
    protected boolean networkAvailable = true;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Hides the dialog first, then arg1 picks an optional toast; any other arg1 only
                // hides it.
                case 100:
                    loadingDialog.hide();
                    switch (msg.arg1) {
                        case ARG_NORMAL:
                            break;
                        case ARG_TIMEOUT:
                            Toast.makeText(getApplicationContext(), R.string.network_timeout, Toast.LENGTH_SHORT).show();
                            break;
                        case ARG_JSON_ERROR:
                            try {
                                // Shows errMsg only when Result is false and errCode is exactly 1,
                                // so {"Result":false,"errCode":2} shows nothing; unparseable text
                                // or an absent key throws JSONException, which is only logged.
                                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                                boolean result = jsonObject.getBoolean("Result");
                                if (!result && jsonObject.getInt("errCode") == 1) {
                                    Toast.makeText(getApplicationContext(), jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case ARG_SERVER_ERROR:
                            try {
                                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                                boolean result = jsonObject.getBoolean("Result");
                                if (!result && jsonObject.getInt("errCode") == 1) {
                                    Toast.makeText(getApplicationContext(), jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                // 201 replaces this screen: the new instance loads msg.obj and this one finishes,
                // while 200 keeps this screen underneath.
                case 201:
                    Intent intent = new Intent(ZYGuangGaoActivity.this, ZYGuangGaoActivity.class);
                    intent.putExtra("url", msg.obj.toString());
                    startActivity(intent);
                    finish();
                    break;
                case 200:
                    Intent intent2 = new Intent(ZYGuangGaoActivity.this, ZYGuangGaoActivity.class);
                    intent2.putExtra("url", msg.obj.toString());
                    startActivity(intent2);
                    break;
                // The title sent from onReceivedTitle in msg.obj is not used; the header always
                // shows the "title" extra, and an empty extra leaves the header text unchanged.
                case 2:
                    String title = getIntent().getStringExtra("title");
                    if (!TextUtils.isEmpty(title)) {
                        headerTitleView.setText(title);
                        titleTwoView.setText(title);
                    }
                    break;
                case 202:
                    finish();
                    break;
                // Clearing first also clears WebView history, so back has fewer pages to step
                // through after this reload.
                case 203:
                    clearWebCache();
                    webView.reload();
                    break;
                case 205:
                    loadingDialog.hide();
                    break;
                case 206:
                    webView.reload();
                    break;
                case 208:
                    // Offline, the hidden-title layout shows the status view's error state and the
                    // normal layout loads the error asset. Online it loads url, which holds the
                    // last link followed in shouldOverrideUrlLoading, so a retry returns there.
                    if (!networkAvailable) {
                        if (hiddenTitle) {
                            statusView.showError();
                        } else {
                            webView.loadUrl(ERROR_PAGE_URL);
                            if (webView != null && !TextUtils.isEmpty(webView.getUrl()) && !webView.getUrl().startsWith(ERROR_PAGE_URL)) {
                                webView.loadUrl(ERROR_PAGE_URL);
                            }
                        }
                    } else {
                        // 网络可用，加载目标页
                        webView.loadUrl(url);
                    }
                    break;
                // A blank getUrl, meaning nothing has loaded yet, also skips the jump.
                case 404:
                    // 当前不在错误页时跳转到错误页
                    if (webView != null && !TextUtils.isEmpty(webView.getUrl()) && !webView.getUrl().startsWith(ERROR_PAGE_URL)) {
                        webView.loadUrl(ERROR_PAGE_URL);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * From isHiddenTitle: selects the compact title group and makes load failures show
     * statusView's error state instead of the error page.
     */
    private boolean hiddenTitle;
    private boolean weekInfoEnabled;
    private TextView titleTwoView;
    private ImageView closeTwoView;
    private boolean setResultOnBack;
    private MultipleStatusView statusView;
    private TextView titleRightView;
    private TextView weekInfoView;
    private View weekInfoMask;
    /**
     * From isNeedReload, default true, so the page reloads on every pause unless the caller passes
     * false or weekInfoEnabled is set.
     */
    private boolean needReload;
    private boolean needBuryingPoint;

    /**
     * Set by the generated ZYGuangGaoActivity_ViewBinding rather than in init.
     */
    @BindView(R.id.ivShare)
    ImageView ivShare;
    /**
     * A non-empty value shows the send button and makes the back button and back key return it via
     * finishWithSelectId.
     */
    private String selectId;
    private int agreementType;

    /**
     * Also locks the screen to portrait, as a side effect of supplying the layout.
     */
    @Override
    public int getLayoutResId() {
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return R.layout.activity_home_guangao_layout;
    }

    private String url = "";

    /**
     * Wires views, flags, WebView settings, clients and the script bridge, then posts 208. Because
     * 208 is queued rather than run, clearWebCache near the end of init still runs before the
     * first page load.
     */
    @Override
    @SuppressLint({"JavascriptInterface"})
    public void init() {
        selectId = getIntent().getStringExtra("selectId");
        agreementType = getIntent().getIntExtra("agreement_type", 0);
        webView = findViewById(R.id.wv_guangaoweb);
        headerTitleView = findViewById(R.id.heardTitle);
        progressBar = findViewById(R.id.myProgressBar);
        btnSend = findViewById(R.id.btn_web_course_agreement_send);
        backImageView = findViewById(R.id.back_img);
        webView.setBackgroundColor(0);
        headerFrame = findViewById(R.id.heardFrame);
        titleTwoGroup = findViewById(R.id.groupTitleTwo);
        titleTwoView = findViewById(R.id.tvTitleTwo);
        closeTwoView = findViewById(R.id.ivCloseTwo);
        statusView = findViewById(R.id.mult_ad);
        titleRightView = findViewById(R.id.tvTitleRight);
        weekInfoView = findViewById(R.id.tv_week_info);
        weekInfoMask = findViewById(R.id.view_week_info);
        loadingDialog = new LoadingDialog2(this);
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-checks the network before showing content so that 208 picks the real page
                // only if the device is back online.
                networkAvailable = NetworkUtils.isNetworkAvailable(ZYGuangGaoActivity.this);
                statusView.showContent();
                handler.sendEmptyMessage(208);
            }
        });
        if (getIntent() != null) {
            setResultOnBack = getIntent().getBooleanExtra("setResult", false);
            needBuryingPoint = getIntent().getBooleanExtra("isNeedBuryingPoint", false);
            hiddenTitle = getIntent().getBooleanExtra("isHiddenTitle", false);
            weekInfoEnabled = getIntent().getBooleanExtra("isWeek", false);
            needReload = getIntent().getBooleanExtra("isNeedReload", true);
        }
        if (hiddenTitle) {
            headerFrame.setVisibility(View.GONE);
            titleTwoGroup.setVisibility(View.VISIBLE);
        } else {
            headerFrame.setVisibility(View.VISIBLE);
            titleTwoGroup.setVisibility(View.GONE);
        }
        titleRightView.setVisibility(weekInfoEnabled ? View.VISIBLE : View.GONE);
        // Finishes directly, so WebView history is not walked back; replaced by finishWithSelectId
        // when selectId is set.
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setResultOnBack) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
        // Calls onBackPressed directly, which does not pass through onKeyDown, so this also closes
        // without stepping back through WebView history.
        closeTwoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setResultOnBack) {
                    setResult(RESULT_OK);
                }
                onBackPressed();
            }
        });
        titleRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weekInfoView.getVisibility() != View.VISIBLE) {
                    weekInfoMask.setVisibility(View.VISIBLE);
                    weekInfoView.setVisibility(View.VISIBLE);
                } else {
                    weekInfoView.setVisibility(View.GONE);
                    weekInfoMask.setVisibility(View.GONE);
                }
            }
        });
        weekInfoMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weekInfoView.getVisibility() == View.VISIBLE) {
                    weekInfoView.setVisibility(View.GONE);
                    weekInfoMask.setVisibility(View.GONE);
                }
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The same directory holds the database and app cache, and clearWebCache deletes it.
        String webCachePath = getFilesDir().getAbsolutePath() + WEBCACHE_DIR_NAME;
        webSettings.setDatabasePath(webCachePath);
        webSettings.setAppCachePath(webCachePath);
        webSettings.setAppCacheEnabled(true);
        // Images stay blocked until onPageFinished lifts the block; it is not set again for later
        // pages.
        webSettings.setBlockNetworkImage(true);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 10);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // NetworkAwareChromeClient extends WebViewChromeClient, so progress bar, alert and title
        // handling apply along with the network flag update.
        webView.setWebChromeClient(new NetworkAwareChromeClient(this));
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadingDialog != null) {
                    loadingDialog.hide();
                }
                view.getSettings().setBlockNetworkImage(false);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The dialog only appears while online and not already showing, so offline
                // error-page loads run without it.
                if (webView != null && networkAvailable && loadingDialog != null && !loadingDialog.isLoading()) {
                    loadingDialog.showLoading();
                }
                webView.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The hidden-title layout shows its own error state; otherwise 404 is posted so
                // the error page loads from the handler.
                if (hiddenTitle) {
                    statusView.showError();
                } else {
                    statusView.showContent();
                    handler.sendEmptyMessage(404);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // indexOf must be above 0, so a URL beginning with blank=1 is loaded in place; a
                // match opens the URL in a new instance via 200 and leaves url unchanged.
                if (url.indexOf("blank=1") > 0) {
                    Message message = new Message();
                    message.what = 200;
                    message.obj = url;
                    handler.sendMessage(message);
                } else {
                    // url is updated before the scheme checks, so code 208 later loads this link
                    // even when it was handed to another app.
                    ZYGuangGaoActivity.this.url = url;
                    // These two schemes are passed to another app; if startActivity throws, for
                    // example when no app can handle it, returning false lets the WebView try the
                    // URL itself.
                    if (!TextUtils.isEmpty(ZYGuangGaoActivity.this.url) && ZYGuangGaoActivity.this.url.startsWith("mqqopensdkapi://bizAgent/qm/qr?url=http")) {
                        try {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(ZYGuangGaoActivity.this.url));
                            startActivity(intent);
                        } catch (Exception e) {
                            return false;
                        }
                    } else if (!TextUtils.isEmpty(ZYGuangGaoActivity.this.url) && ZYGuangGaoActivity.this.url.startsWith("alipays://platformapi/startapp")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ZYGuangGaoActivity.this.url));
                            startActivity(intent);
                        } catch (Exception e) {
                            return false;
                        }
                    } else {
                        // Other links load in this WebView, and returning true stops it from also
                        // loading them by default.
                        view.loadUrl(ZYGuangGaoActivity.this.url);
                    }
                }
                return true;
            }
        });
        // Only the @JavascriptInterface methods of H5JsMent are callable from page script, through
        // the injectedObject name.
        webView.addJavascriptInterface(new H5JsMent(), "injectedObject");
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
        }
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
        } else {
            url = "https://" + url;
        }
        networkAvailable = NetworkUtils.isNetworkAvailable(this);
        if (!networkAvailable) {
            ToastUtils.show(context, "暂无网络，请稍后重试");
        }
        handler.sendEmptyMessage(208);

        // The share icon shows only when the title extra equals this exact string.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            if (TextUtils.equals(getIntent().getStringExtra("title"), "消息详情")) {
                ivShare.setVisibility(View.VISIBLE);
                ivShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareHelper shareHelper = new ShareHelper(context);
                        shareHelper.shareWebPage(context,
                                getIntent().getStringExtra(SHARE_URL_KEY),
                                getIntent().getStringExtra(SHARE_TITLE_KEY),
                                getIntent().getStringExtra(SHARE_CONTENT_KEY));
                    }
                });
            }
        }


        //清除webView缓存
        clearWebCache();
        // selectId mode also replaces the back button listener, so setResultOnBack is ignored
        // there and finishWithSelectId returns selectId.
        if (TextUtils.isEmpty(selectId)) {
            btnSend.setVisibility(View.GONE);
        } else {
            btnSend.setVisibility(View.VISIBLE);
            btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(ZYGuangGaoActivity.this, ZYMineCourseAgreementMailboxActivity.class)
                            .putExtra("selectNum", 1)
                            .putExtra("selectAll", false)
                            .putExtra("selectId", selectId + "")
                            .putExtra("agreement_type", agreementType));
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });
            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishWithSelectId();
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        if (needBuryingPoint) {
            reportBuryingPoint("common_ad_type", "2");
        }
    }

    /**
     * Back first walks WebView history; with none left, selectId mode finishes with its result and
     * returns false, while setResult mode sets RESULT_OK and lets super handle the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !TextUtils.isEmpty(selectId)) {
            finishWithSelectId();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && setResultOnBack) {
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (needBuryingPoint) {
            reportBuryingPoint("common_ad_type", "2");
        }
        // Reloads on every pause unless weekInfoEnabled is set or needReload is false; a failed
        // reload is only logged.
        if (webView != null && !weekInfoEnabled) {
            if (needReload) {
                try {
                    webView.reload();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needBuryingPoint) {
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Called from page script on a WebView background thread, so UI work has to be posted to the
     * main thread.
     */
    private class H5JsMent {
        /**
         * Parses operators as an AppletBean; malformed JSON returns silently, and a null bean or
         * empty appletId launches nothing, with Gson giving null for null or empty input.
         */
        @JavascriptInterface
        public void JsPullApplet(String operators) {
            Gson gson = new Gson();
            AppletBean appletBean;
            try {
                appletBean = gson.fromJson(operators, AppletBean.class);
            } catch (JsonParseException e) {
                return;
            }
            if (appletBean != null && NetworkUtils.isNotEmpty(appletBean.getAppletId())) {
                IntentNavigator.launchMiniProgram(context, appletBean.getAppletId(), appletBean.getAppletPath());
            }
        }

        /**
         * Expects {"imgCode":"prefix,base64"}, as in a data URI, and decodes the second
         * comma-separated part; only JSONException is caught, so imgCode must be a string holding
         * a comma and valid Base64.
         */
        @JavascriptInterface
        public void shareH5App(String shareInfo) {
            try {
                JSONObject jsonObject = new JSONObject(shareInfo);
                String imgCode = (String) jsonObject.get("imgCode");
                String[] arr = imgCode.split(",");
                final byte[] imageBytes = Base64.decode(arr[1], Base64.NO_WRAP);

                // 收集埋点数据
                AnalyticsEvent analyticsEvent = new AnalyticsEvent("D1002_h5_annual_repor_share",
                        "D1002_h5_annual_repor_share",
                        DeviceInfo.getInfo());
                analyticsEvent.params.put("common_ad_type", "2");
                AnalyticsReporter.report(analyticsEvent);

                ShareHelper shareHelper = new ShareHelper(context);
                runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The activity may finish before the posted runnable runs, so the
                                // share is skipped then.
                                if (isFinishing()) {
                                    return;
                                }
                                shareHelper.shareImage(context, imageBytes);
                            }
                        }
                );
            } catch (JSONException e) {
            }
        }
    }

    private ProgressBar progressBar;
    private TextView headerTitleView;
    private LoadingDialog2 loadingDialog;
    private Button btnSend;

    class WebViewChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                                            long totalQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the size the page estimates; for example, 5 MB estimated gives a 10 MB
            // quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            result.confirm();
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            String info = "onJsConfirm " + message;
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            String info = "onJsPrompt " + url;
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is set GONE; the switch to VISIBLE only applies from INVISIBLE, so
            // after a first full load later progress just sets the value.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (View.INVISIBLE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            handler.obtainMessage(2, title).sendToTarget();

        }
    }

    //清除webView缓存
    public void clearWebCache() {
        // Clears the WebView's cache, history and form data and the two named databases; any
        // failure is logged and directory cleanup still runs.
        try {
            //清理Webview缓存数据
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //WebView 缓存文件
        File appCacheDir = new File(getFilesDir().getAbsolutePath() + WEBCACHE_DIR_NAME);
        File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
        //删除webview 缓存目录
        if (webviewCacheDir.exists()) {
            deleteRecursively(webviewCacheDir);
        }
        //删除webview 缓存 缓存目录
        if (appCacheDir.exists()) {
            deleteRecursively(appCacheDir);
        }
    }

    /**
     * 递归删除 文件/文件夹
     */
    public void deleteRecursively(File fileOrDirectory) {
        String info = "delete file path=" + fileOrDirectory.getAbsolutePath();
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isFile()) {
                fileOrDirectory.delete();
            } else if (fileOrDirectory.isDirectory()) {
                File[] childFile = fileOrDirectory.listFiles();
                // Children go first because File.delete removes a directory only when it is empty;
                // the delete below then removes this entry, file or directory.
                for (File child : childFile) {
                    deleteRecursively(child);
                }
            }
            fileOrDirectory.delete();
        } else {
            String missingInfo = "delete file no exists " + fileOrDirectory.getAbsolutePath();
        }
    }


    ImageView backImageView;

    /**
     * Returns RESULT_OK with selectId as an extra, then finishes; used by the back button and back
     * key in selectId mode.
     */
    public void finishWithSelectId() {
        setResult(RESULT_OK, new Intent().putExtra("selectId", selectId));
        finish();
    }

}
