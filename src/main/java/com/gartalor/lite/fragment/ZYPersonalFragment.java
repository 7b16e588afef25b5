/*
 * Shows the user's personal-center page: nickname, avatar, two counters, a grid of five shortcuts
 * and many rows that open other activities. It also reacts to the results delivered to it through
 * the MineContract and UserDataContract view callbacks. initViews has to run first, because it
 * sets the context, the loading dialog and, through initView, the adapter and presenter that later
 * callbacks and onResume depend on. On the first resume after each stop, a logged-in user's info
 * and unread message count are requested. onMineInformation then fills the views and, when the
 * avatar URL changed or the cached file is missing, splits the URL and downloads it into a local
 * myicon.png that initView reads on the next creation. Taps pass a ClickGuard and a login-token
 * check before they open activities, start the camera scanner or send the sign-in request, and
 * onActivityResult handles scanner and UserInfoActivity results by request code.
 */
package com.gartalor.lite.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.MainActivity;
import com.gartalor.lite.activity.UserInfoActivity;
import com.gartalor.lite.activity.ZYAddressManagerActivity;
import com.gartalor.lite.activity.ZYDaiJinQuanManagerActivity;
import com.gartalor.lite.activity.ZYDownLoadManagerActivity;
import com.gartalor.lite.activity.ZYFeedBackActivity;
import com.gartalor.lite.activity.ZYHandoutDownManagerActivity;
import com.gartalor.lite.activity.ZYInvoiceElecHistoryActivity;
import com.gartalor.lite.activity.ZYLoginActivity;
import com.gartalor.lite.activity.ZYMineCourseAgreementActivity;
import com.gartalor.lite.activity.ZYMyBanZhuRenActivity;
import com.gartalor.lite.activity.ZYNewsListActivity;
import com.gartalor.lite.activity.ZYSettingActivity;
import com.gartalor.lite.activity.ZYUpdatePasswordActivity;
import com.gartalor.lite.activity.ZYUpdateUserMobileActivity;
import com.gartalor.lite.activity.coupons.MyCouponsActivity;
import com.gartalor.lite.activity.order.OrderInvoiceManagerActivity;
import com.gartalor.lite.activity.order.OrderManagerActivity;
import com.gartalor.lite.activity.question.QuestionsCollectActivity;
import com.gartalor.lite.activity.question.QuestionsWonPraiseActivity;
import com.gartalor.lite.activity.question.ZYQuestionManagerActivity;
import com.gartalor.lite.adapter.HomeTabAdapter;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.EaseIMCurrentUser;
import com.gartalor.lite.been.EaseIMTeacherBeen;
import com.gartalor.lite.been.EaseIMUserBeen;
import com.gartalor.lite.been.QrCodeLoginBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYContacUs;
import com.gartalor.lite.been.ZYMessAgeCountBean;
import com.gartalor.lite.been.ZYMineInformation;
import com.gartalor.lite.been.ZYQianDaoBean;
import com.gartalor.lite.listener.ClickGuard;
import com.gartalor.lite.contract.MineContract;
import com.gartalor.lite.contract.UserDataContract;
import com.gartalor.lite.customview.EnterTextView;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.customview.ZYCircleImageView;
import com.gartalor.lite.customview.ZYSafeCommonDialog;
import com.gartalor.lite.customview.nicedialog.BaseNiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceViewHolder;
import com.gartalor.lite.customview.nicedialog.ViewConvertListener;
import com.gartalor.lite.presenter.UserProfilePresenter;
import com.gartalor.lite.service.ProgressListener;
import com.gartalor.lite.service.ProgressResponseBody;
import com.gartalor.lite.utils.ImageUtils;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.Logger;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.ToastUtils;
import com.gartalor.lite.utils.glide.ImageLoader;
import com.yzq.testzxing.zxing.android.CaptureActivity;

import io.reactivex.functions.Consumer;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ZYPersonalFragment extends BaseFragment
        implements View.OnClickListener,
        MineContract.PersonalView,
        HomeTabAdapter.HomeTabItemClickListener, UserDataContract.UserDataView {

    /**
     * ButterKnife fills these views from the layout returned by getLayoutId, so they can only be
     * used once the view is bound.
     */
    @BindView(R.id.user_nickname_view)
    TextView mNickNameView;
    @BindView(R.id.personal_contact_us_layout)
    RelativeLayout personalContactUsLayout;
    @BindView(R.id.tvQuestionCollect)
    TextView tvQuestionCollect;
    @BindView(R.id.tvWonPraise)
    TextView tvWonPraise;
    @BindView(R.id.mine_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ivMsgNotice)
    ImageView ivMsgNotice;
    @BindView(R.id.personal_head_img)
    ZYCircleImageView headImg;
    private HomeTabAdapter adapter;
    /**
     * Filled by onContactUsLoaded; while they are empty, the contact dialog falls back to default
     * string resources.
     */
    private String servicePhone;
    private String contactTips;

    private Context context;
    private UserProfilePresenter presenter;
    /**
     * Set once onResume has requested data in the current start cycle, and cleared by onStop.
     * Returning from another activity therefore reloads, while a pause and resume without a stop
     * does not.
     */
    private boolean resumeHandled;

    /**
     * Kept in a field so the confirm callback of the camera rationale dialog can make its request
     * through the same instance.
     */
    RxPermissions permissions;
    /**
     * Holds the avatar decoded in initView or onActivityResult so that onDestroyView can recycle
     * it; the bitmap decoded in the download callback is a local and is not stored here.
     */
    private Bitmap headBitmap;

    private RelativeLayout personalContainer;


    /**
     * Builds the bottom sheet from the two contact fields as they stand when the dialog converts
     * its view. If the presenter's answer hasn't arrived yet, the default phone and text are
     * shown.
     */
    private void showContactUsDialog() {
        // The dialog is shown through the activity's support fragment manager, so nothing happens
        // while the fragment is detached.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // A margin of 0 and bottom gravity make the dialog sit along the bottom edge of the
        // screen.
        NiceDialog.init()
                .setLayoutId(R.layout.dialg_contact_us_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final NiceViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setText(R.id.tv_service_phone,
                                TextUtils.isEmpty(servicePhone) ?
                                        getResources().getString(R.string.str_service_phone_default) : servicePhone);
                        ((EnterTextView) holder.getView(R.id.contact_us_content)).setText(
                                TextUtils.isEmpty(contactTips) ? getResources().getString(R.string.str_contact_us) : contactTips
                        );
                        holder.setOnClickListener(R.id.contact_us_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Allowing state loss keeps a cancel tap from throwing after the
                                // activity has saved its state.
                                dialog.dismissAllowingStateLoss();
                            }
                        });
                    }
                }).setMargin(0)
                .setGravity(Gravity.BOTTOM)
                .show(getActivity().getSupportFragmentManager());
    }

    private List<String> urlList;
    /**
     * Builds the shortcut grid, creates the presenter and shows either the logged-out placeholder
     * or the cached nickname and avatar. It relies on context already being set by initViews.
     */
    private void initView() {
        HomeTabAdapter.HomeTabItemClickListener listener = this;
        String[] mineItem;
        mineItem = context.getResources().getStringArray(R.array.mine_tab_array);
        // The order here must match mine_tab_array, and onItemClick2 switches on the same
        // positions (0 is orders, 4 is the MainActivity tab).
        int[] mineIcon = {
                R.drawable.my_order_ic,
                R.drawable.my_da_yi_ic,
                R.drawable.my_teacher_ic,
                R.drawable.my_down_class_ic,
                R.drawable.my_live_ic
        };

        adapter = new HomeTabAdapter(
                mineItem,
                mineIcon,
                false,
                "");
        adapter.setOnItemClickListener(listener);
        // Three columns, so the five shortcuts lay out as a row of 3 and a row of 2.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // The presenter exists only from here on; onResume, setUserVisibleHint and the sign-in tap
        // all check it for null.
        presenter = new UserProfilePresenter(this);
        // With no login token, the placeholder avatar is shown and tapping the nickname opens
        // login.
        if (TextUtils.isEmpty(AppSettings.getLoginToken())) {
            ZYCircleImageView headImage = headImg;
            ImageLoader.with(context)
                    .load(Integer.valueOf(R.drawable.wd_touxiang))
                    .into(headImage);
            mNickNameView.setText(getResources().getString(R.string.strNotLogin));
            mNickNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ZYLoginActivity.class);
                    intent.putExtra("goToPageType", 3);
                    // Request code 3 is also used by onClick, onItemClick2 and goToPage;
                    // onActivityResult has no branch for it.
                    startActivityForResult(intent, 3);
                    getActivity().overridePendingTransition(R.anim.login_activity_open, 0);
                }
            });
        } else {
            // The same myicon.png under the image path is written by downloadHeadImage and checked
            // by onMineInformation, so a previous download is reused here without any network
            // call.
            String headImagePath = NetworkUtils.getImagePath() + "/myicon.png";
            // The nickname comes from the value onMineInformation last saved; if it is empty, the
            // layout's own text stays.
            if (!TextUtils.isEmpty(AppSettings.getNickName())) {
                mNickNameView.setText(AppSettings.getNickName());
            }
            File headFile = new File(headImagePath);
            // Without a cached file, the default face is shown until onMineInformation triggers a
            // download.
            if (headFile.exists()) {
                try {
                    headBitmap = BitmapFactory.decodeFile(headImagePath);
                    headImg.setImageBitmap(headBitmap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                headImg.setImageDrawable(getResources().getDrawable(R.drawable.person_center_face_default));
            }
        }
    }

    /**
     * Reads the bounds first, then decodes at inSampleSize 2, which halves each side. For example,
     * an 800×600 file decodes to 400×300, a quarter of the pixels.
     */
    private Bitmap decodeSampledBitmap(String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Opens the QR scanner with request code 5, which onActivityResult handles. On Android 6.0 and
     * later, the camera permission is checked first.
     */
    private void launchScanner(final Intent intent) {
        //android6.0以后 获取运行时权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //申请相机调用权限
            permissions = new RxPermissions(this);
            // When the camera isn't granted yet, an explanatory dialog is shown, and the system
            // request is made only after the user confirms.
            boolean isGranted = permissions.isGranted(Manifest.permission.CAMERA);
            if (!isGranted) {
                new ZYSafeCommonDialog(new ZYSafeCommonDialog.ActionCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        permissions.request(Manifest.permission.CAMERA)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean isGranted) throws Exception {
                                        // The scanner starts only when the request emits true;
                                        // otherwise a short toast is shown.
                                        if (isGranted) {
                                            Intent intent = new Intent(context, CaptureActivity.class);
                                            startActivityForResult(intent, 5);
                                        } else {
                                            Toast.makeText(context, "请开启对应权限", Toast.LENGTH_SHORT)
                                                    .show();
                                        }

                                    }
                                });
                    }
                }).showDialog(getActivity(), ZYSafeCommonDialog.TYPE_CAMERA);
            } else {
                // Even when the camera is already granted, the request still goes through
                // RxPermissions, so both branches start the scanner from the same callback shape.
                permissions.request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isGranted) throws Exception {
                                if (isGranted) {
                                    Intent intent = new Intent(context, CaptureActivity.class);
                                    startActivityForResult(intent, 5);
                                } else {
                                    Toast.makeText(context, "请开启对应权限", Toast.LENGTH_SHORT)
                                            .show();
                                }

                            }
                        });
            }
        } else {
            // Below Android 6.0 there is no runtime check, and the intent passed in is reused with
            // the scanner as its target.
            intent.setClass(context, CaptureActivity.class);
            startActivityForResult(intent, 5);
        }
    }

    private Dialog qianDaoDialog;

    private int msgCount;

    /**
     * Shows the success dialog with the amount taken from the result. It is kept in qianDaoDialog
     * so that the tap handler, the delayed dismiss in onQianDaoResult and onPause can all close
     * it.
     */
    private void showQianDaoSuccessDialog(double count) {
        qianDaoDialog = new Dialog(context, R.style.AlertDialogStyle);
        qianDaoDialog.setContentView(R.layout.success_qiandao_layout);
        View rootView = qianDaoDialog.findViewById(R.id.qiandao_success_layout);
        TextView dialog_msg = qianDaoDialog.findViewById(R.id.qiandao_daijinquan_textview);
        // count is a double, so the format string in this resource must take a floating-point
        // argument.
        dialog_msg.setText(String.format(getString(R.string.qiandao_success_daijinquan_tips), count));
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qianDaoDialog != null) {
                    qianDaoDialog.dismiss();
                }
            }
        });
        qianDaoDialog.show();
    }

    public final String tempImageName = "temp.jpg";
    ClickGuard clickGuard = new ClickGuard();

    /**
     * Fetches the avatar from urlList[0] as base and urlList[1] as path (the two parts produced by
     * splitUrl), writes it over myicon.png and shows it. If saving fails, it falls back to loading
     * headImageUrl directly.
     */
    public void downloadHeadImage(List<String> urlList, final String headImageUrl) {

        // Progress is reported through this listener but is not acted on.
        ProgressListener progressListener = new ProgressListener() {

            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done) {
            }
        };
        // A network interceptor wraps each response body in a ProgressResponseBody so reads go
        // through the listener above.
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        okhttp3.Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                                .build();
                    }
                })
                .build();


        // Retrofit requires a base URL that ends in "/", which is why splitUrl keeps the slash
        // after the host in the first element.
        ApiService downloadService = new Retrofit.Builder()
                .baseUrl(urlList.get(0))
                .client(client)
                .build()
                .create(ApiService.class);
        downloadService
                .fetchByPath(urlList.get(1))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                        // Retrofit leaves the body null for non-success responses. In that case
                        // the existing avatar stays, and the loading dialog is not hidden here.
                        if (response.body() == null) {
                            return;
                        }
                        // Always writes the same file name, replacing any earlier avatar, so that
                        // initView and onMineInformation find it at a fixed path.
                        File headImage = new File(NetworkUtils.getImagePath(), "/myicon.png");
                        FileOutputStream fos = null;
                        BufferedInputStream bis = null;
                        try {
                            InputStream is = response.body().byteStream();
                            fos = new FileOutputStream(headImage);
                            bis = new BufferedInputStream(is);
                            // Copies in 1024-byte chunks until read returns -1 at end of stream.
                            byte[] buffer = new byte[1024];
                            int len;
                            while ((len = bis.read(buffer)) != -1) {
                                fos.write(buffer, 0, len);
                                fos.flush();
                            }
                            // The streams are closed before decoding so the file is complete on
                            // disk. Closing them again in finally goes through closeQuietly, which
                            // tolerates this.
                            fos.close();
                            is.close();
                            bis.close();
                            Bitmap headBitmap = BitmapFactory.decodeFile(headImage.toString());
                            if (headImg != null) {
                                headImg.setImageBitmap(headBitmap);
                            }
                            hideLoading();
                        } catch (Exception ex) {
                            // A partial file is deleted; otherwise onMineInformation would see it
                            // exist with a matching URL and skip any later download.
                            if (headImage.exists()) {
                                headImage.delete();
                            }
                            if (headImg != null) {
                                ZYCircleImageView headImage2 = headImg;
                                // The fallback loads straight from the full URL and shows the
                                // default face if that also fails.
                                ImageLoader.with(context)
                                        .load(headImageUrl)
                                        .error(R.drawable.person_center_face_default)
                                        .into(headImage2);
                            }
                            ex.printStackTrace();
                        } finally {
                            closeQuietly(fos);
                            closeQuietly(bis);
                            closeQuietly(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        hideLoading();
                    }
                });
    }

    /**
     * Closes a possibly null resource and swallows IOException, so cleanup in a finally block
     * can't throw over the original outcome.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void onContactUsLoaded(ZYContacUs contacUs) {
        servicePhone = contacUs.getResultData()
                .getTouSuDianHua();
        contactTips = contacUs.getResultData()
                .getTiShi();
    }

    /**
     * Interface callbacks this screen doesn't act on.
     */
    @Override
    public void onBaseResult(ZYBaseHttpObjectBean result) {

    }

    @Override
    public void onTeacherInfo(EaseIMTeacherBeen bean) {

    }

    @Override
    public void onCurrentUser(ZYBaseHttpObjectBean<EaseIMCurrentUser> bean) {

    }

    @Override
    public void onUserList(List<EaseIMUserBeen> usersBeenList) {

    }

    /**
     * Data is requested from onResume and setUserVisibleHint instead of this hook.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void showToast(String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            ToastUtils.show(context.getApplicationContext(), message);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && isAdded()) {
            loadingDialog.hide();
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null && isAdded()) {
            loadingDialog.showLoading();
        }
    }

    private LoadingDialog2 loadingDialog;

    @Override
    public void goToPage(String page) {
        AppSettings.toLoginPage(context, page, 3);
    }

    @Override
    public void onItemClick2(int pos) {
        if (TextUtils.isEmpty(AppSettings.getLoginToken())) {
            Intent intent = new Intent(getActivity(), ZYLoginActivity.class);
            intent.putExtra("goToPageType", 3);
            startActivityForResult(intent, 3);
            getActivity().overridePendingTransition(R.anim.login_activity_open, 0);
            return;
        }
        Intent intent = new Intent();
        switch (pos) {
            case 0:
                intent.setClass(context, OrderManagerActivity.class);
                context.startActivity(intent);
                break;
            case 1:
                //我的答疑
                intent.putExtra(IntentNavigator.keyExamId, AppSettings.getExamId());
                intent.setClass(context, ZYQuestionManagerActivity.class);
                context.startActivity(intent);

                break;
            case 2:
                //我的班主任
                intent.setClass(context, ZYMyBanZhuRenActivity.class);
                context.startActivity(intent);
                break;
            case 3:
                //我的下载
                intent.setClass(context, ZYDownLoadManagerActivity.class);
                context.startActivity(intent);
                break;

            case 4:
                //我的直播
                intent.setClass(context, MainActivity.class);
                // The extras page 2 and childpage 1 are handed to MainActivity with this intent.
                intent.putExtra("page", 2);
                intent.putExtra("childpage", 1);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onQianDaoResult(final ZYQianDaoBean bean) {
        if (bean.getResult().equals("false")) {
            Toast.makeText(context, bean.getErrMsg(), Toast.LENGTH_SHORT).show();
        } else {

            showQianDaoSuccessDialog(bean.getResultData().getCount());
            // Hides the button straight away, matching what onMineInformation does when the server
            // reports a non-zero flag.
            qiandaoBut.setVisibility(View.GONE);
            // The Handler is bound to the main thread's looper, and the dialog closes itself after
            // 2000 ms unless tapped or paused first.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (qianDaoDialog != null) {
                        qianDaoDialog.dismiss();
                    }
                }
            }, 2000);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    public void initViews() {
        context = getActivity();
        loadingDialog = new LoadingDialog2(context);
        initView();
    }

    @Override
    public void onMessageCount(ZYMessAgeCountBean bean) {
        msgCount = bean.getResultData();
        if (msgCount > 0) {
            ivMsgNotice.setVisibility(View.VISIBLE);
        } else {
            ivMsgNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5) {
            if (data != null) {
                // The scanner returns its text in the "codedContent" extra; with no data or empty
                // text, nothing happens.
                String content = data.getStringExtra("codedContent");
                if (!TextUtils.isEmpty(content)) {
                    Logger.debug("扫码输出结果：", content);
                    // Plain web links are opened directly and skip the JSON check below.
                    if (content.startsWith("http://") || content.startsWith("https://")) {
                        IntentNavigator.openAdUrlWithGroup(getActivity(), content);
                        return;
                    }
                    try {
                        Gson gson = new Gson();
                        // Other content is read as JSON, and only a key equal to "QrCodeLogin"
                        // opens the QR login flow with the code's random number.
                        QrCodeLoginBeen loginBeen = gson.fromJson(content, QrCodeLoginBeen.class);
                        if (loginBeen != null && !TextUtils.isEmpty(loginBeen.getKey())) {
                            if (TextUtils.equals(loginBeen.getKey(), "QrCodeLogin")) {
                                IntentNavigator.openQrCodeLogin(getActivity(), loginBeen.getRandomNumber());
                            }
                        }
                    } catch (JsonSyntaxException ex) {
                        //内容不是有效的JSON，忽略
                    }
                }
            }
        } else if (requestCode == 99) {
            // UserInfoActivity is expected to leave the chosen image URI in settings; if it is
            // empty, the current avatar stays.
            if (!TextUtils.isEmpty(AppSettings.getHeadImageUri())) {
                final Uri uri = Uri.parse(AppSettings.getHeadImageUri());
                headBitmap = ImageUtils.getBitmapFromUri(uri, context);
                headImg.setImageBitmap(headBitmap);
                // The stored URI is cleared so a later result with code 99 doesn't apply the same
                // image again.
                AppSettings.setHeadImageUri("");
            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    @OnClick({R.id.tvMsg, R.id.personal_password_layout, R.id.qiandao_but, R.id.personal_settings_layout,
            R.id.personal_daijinquan_layout, R.id.personal_kaipiao_layout,
            R.id.personal_invoice_layout, R.id.personal_handout_layout,
            R.id.personal_address_layout, R.id.personal_coupons_layout,
            R.id.personal_zxing_text, R.id.personal_contact_us_layout, R.id.personal_feedback_layout, R.id.rl_personal_phone,
            R.id.rl_personal_agreement, R.id.llCollect, R.id.llPraise, R.id.personal_head_img})
    public void onClick(View v) {
        // Repeated taps within the guard's window are dropped before any navigation.
        if (clickGuard.isFastClick()) {
            return;
        }
        // Without a login token, only the scanner and settings stay reachable; every other tap
        // opens login with request code 3.
        if (TextUtils.isEmpty(AppSettings.getLoginToken()) &&
                (v.getId() != R.id.personal_zxing_text &&
                        v.getId() != R.id.personal_settings_layout)) {
            Intent intent = new Intent(getActivity(), ZYLoginActivity.class);
            intent.putExtra("goToPageType", 3);
            startActivityForResult(intent, 3);
            getActivity().overridePendingTransition(R.anim.login_activity_open, 0);
            return;
        }
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.llCollect:
                intent.setClass(context, QuestionsCollectActivity.class);
                break;
            case R.id.llPraise:
                intent.setClass(context, QuestionsWonPraiseActivity.class);
                break;
            case R.id.personal_password_layout://修改密码
                intent.setClass(context, ZYUpdatePasswordActivity.class);
                break;
            case R.id.personal_settings_layout:
                intent.setClass(context, ZYSettingActivity.class);
                break;
            case R.id.personal_daijinquan_layout://我的代金券
                intent.setClass(context, ZYDaiJinQuanManagerActivity.class);
                break;
            case R.id.personal_kaipiao_layout://我的开票

                intent.setClass(context, ZYInvoiceElecHistoryActivity.class);

                break;
            case R.id.personal_invoice_layout://我的发票
                //跳转到发票列表
                intent.setClass(context, OrderInvoiceManagerActivity.class);

                break;
            case R.id.personal_handout_layout://我的讲义
                intent.setClass(context, ZYHandoutDownManagerActivity.class);
                break;
            case R.id.personal_address_layout://收货地址

                intent.setClass(context, ZYAddressManagerActivity.class);

                break;
            case R.id.personal_zxing_text://扫一扫
                // The scanner manages its own start and permission flow, so this returns before
                // the shared start below.
                launchScanner(intent);
                return;
            case R.id.qiandao_but://签到
                // Sign-in only calls the presenter; the result comes back through onQianDaoResult.
                if (presenter != null) {
                    presenter.signIn();
                }

                break;
            case R.id.personal_coupons_layout://我的优惠券
                intent.setClass(context, MyCouponsActivity.class);
                break;
            case R.id.personal_contact_us_layout://联系我们
                // Requests fresh contact data and opens the dialog straight away, so a first
                // opening may show the defaults.
                presenter.loadContactUs();
                showContactUsDialog();
                break;
            case R.id.personal_feedback_layout: //意见反馈
                intent.setClass(context, ZYFeedBackActivity.class);
                break;
            case R.id.personal_head_img:
                // Started for a result with code 99 so that onActivityResult can apply a newly
                // chosen avatar.
                startActivityForResult(new Intent(context, UserInfoActivity.class), 99);
                break;
            case R.id.rl_personal_agreement: //我的课程协议
                intent.setClass(context, ZYMineCourseAgreementActivity.class);
                break;
            case R.id.rl_personal_phone: //修改手机号码
                intent.setClass(context, ZYUpdateUserMobileActivity.class);
                break;
            case R.id.tvMsg: //消息
                intent.setClass(context, ZYNewsListActivity.class);
                break;

        }
        // Ids whose cases start their own flow or set no target class are excluded here. An intent
        // with no class would not resolve to any activity.
        if (v.getId() != R.id.qiandao_but &&
                v.getId() != R.id.qiandao_success_layout &&
                v.getId() != R.id.personal_zxing_text &&
                v.getId() != R.id.personal_contact_us_layout &&
                v.getId() != R.id.personal_head_img) {
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (headBitmap != null) {
            headBitmap.recycle();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (qianDaoDialog != null) {
            qianDaoDialog.dismiss();
        }
        MobclickAgent.onPageEnd("ZYPersonalFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!resumeHandled) {
            // When logged in but offline, the views keep their current content. When the token is
            // missing or the presenter isn't ready, the logged-out placeholder is shown.
            if (presenter != null && !TextUtils.isEmpty(AppSettings.getLoginToken())) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    presenter.loadUserInfo();
                    presenter.loadMessageCount();
                }
            } else {
                mNickNameView.setText(R.string.strNotLogin);
                headImg.setImageResource(R.drawable.wd_touxiang);
            }
            resumeHandled = true;
        }
        MobclickAgent.onPageStart("ZYPersonalFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        resumeHandled = false;
    }

    @BindView(R.id.llCollect)
    LinearLayout llCollect;
    @BindView(R.id.llPraise)
    LinearLayout llPraise;
    @BindView(R.id.qiandao_but)
    View qiandaoBut;

    @Override
    public void onMineInformation(ZYMineInformation information) {
        if (information != null) {
            if (information.getInformation() != null) {

                // A flag of 0 shows the sign-in button; any other value hides it.
                if (information.getInformation().getIsQianDao() == 0) {
                    qiandaoBut.setVisibility(View.VISIBLE);
                } else {
                    qiandaoBut.setVisibility(View.GONE);
                }
                String mobile = information.getInformation().getMobile();
                if (!TextUtils.isEmpty(mobile)) {
                    AppSettings.setMobile(mobile);
                }
                // Counters are only overwritten when a value is present, so missing fields keep
                // the previous text.
                if (NetworkUtils.isNotEmpty(information.getInformation().getQuestionHuoZanCount())) {
                    tvWonPraise.setText(information.getInformation().getQuestionHuoZanCount());
                }
                if (NetworkUtils.isNotEmpty(information.getInformation().getQuestionShouCangCount())) {
                    tvQuestionCollect.setText(information.getInformation().getQuestionShouCangCount());
                }

                mNickNameView.setText(information.getInformation().getNickName());
                // The saved nickname and user name are what initView shows the next time the view
                // is built before the server answers.
                AppSettings.setNickName(information.getInformation().getNickName());
                AppSettings.setUserName(information.getInformation()
                        .getUserName());
                if (!TextUtils.isEmpty(information.getInformation()
                        .getHeadImageUrl())) {
                    String headImage = information.getInformation().getHeadImageUrl();
                    // When the URL matches the saved one and the cached file exists, no download
                    // is made and only the loading dialog is hidden.
                    if (headImage.equals(AppSettings.getHeadImageUrl())
                            && new File(NetworkUtils.getImagePath(), "/myicon.png").exists()) {
                        hideLoading();
                    } else {
                        // splitUrl can return an empty list, for a URL with a scheme but no "/"
                        // after the host; then nothing is saved or downloaded.
                        List<String> urlList = splitUrl(headImage);
                        if (urlList.size() > 0) {
                            // The URL is saved before the download finishes; a failed save deletes
                            // the file, so the next profile load still downloads again.
                            AppSettings.setHeadImageUrl(headImage);
                            downloadHeadImage(urlList, headImage);
                        }
                    }
                } else {
                    // With no avatar URL on the server, the default face replaces whatever was
                    // shown.
                    ZYCircleImageView headImage3 = headImg;
                    headImage3.setImageDrawable(getResources().getDrawable(R.drawable.person_center_face_default));
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && presenter != null && NetworkUtils.isNetworkAvailable(context)) {
            presenter.loadMessageCount();
        }
    }

    protected List<String> splitUrl(String url) {
        List<String> list = new ArrayList<>();
        // Anything not starting with "http" is treated as a path on the app's base URL, so
        // "img/a.png" gives the configured base URL and "img/a.png".
        if (!url.startsWith("http")) {
            list.add(AppSettings.getBaseUrl());
            list.add(url);
        } else {
            String schedule = "";
            // The scheme including "://" is moved into the base first, so the "/" search below
            // finds the end of the host and not a slash inside "://".
            int endIndex = url.indexOf("://");
            if (endIndex != -1) {
                schedule = url.substring(0, endIndex + 3);
                url = url.substring(endIndex + 3);
            }
            int index = url.indexOf("/");
            // Without a "/" after the host, nothing is added and the caller receives an empty
            // list.
            if (index != -1) {
                schedule += url.substring(0, index + 1);
                url = url.substring(index + 1);

                list.add(schedule);
                list.add(url);
            }
        }
        return list;
    }

}
