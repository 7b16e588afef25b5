/*
 * Shows and edits the user's profile: nickname and head image. init asks UserProfilePresenter for
 * the profile, and onMineInformation shows it. When the image URL is new, or myicon.png is not in
 * the save directory, onMineInformation downloads the image to that file with a one-off Retrofit
 * built from splitUrl's parts. A new head image passes through startActivityForResult in steps:
 * camera (code 3) or gallery (code 4), then a crop into cropFile (code 16), then decoding,
 * compression, Base64 encoding and a multipart upload. The fields cameraUri, cropUri and
 * headBitmap carry state between these steps, and onBackPressed returns headBitmap to the caller.
 */
package com.gartalor.lite.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.R;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYContacUs;
import com.gartalor.lite.been.ZYMessAgeCountBean;
import com.gartalor.lite.been.ZYMineInformation;
import com.gartalor.lite.been.ZYQianDaoBean;
import com.gartalor.lite.customview.ZYCircleImageView;
import com.gartalor.lite.customview.ZYSafeCommonDialog;
import com.gartalor.lite.customview.nicedialog.BaseNiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceViewHolder;
import com.gartalor.lite.customview.nicedialog.ViewConvertListener;
import com.gartalor.lite.contract.MineContract;
import com.gartalor.lite.net.MultipartBuilder;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.RetrofitClient;
import com.gartalor.lite.presenter.UserProfilePresenter;
import com.gartalor.lite.service.ProgressListener;
import com.gartalor.lite.service.ProgressResponseBody;
import com.gartalor.lite.utils.BitmapUtils;
import com.gartalor.lite.utils.ImageUtils;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.ToastUtils;
import com.gartalor.lite.utils.glide.GlideImageLoader;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/*
 * 用户信息界面
 */
public class UserInfoActivity extends BaseActivity implements MineContract.PersonalView {
    /**
     * The camera writes into this file in NetworkUtils.getSaveDir(), and the crop step then reads
     * it through cameraUri.
     */
    public final String tempFileName = "temp.jpg";
    private UserProfilePresenter presenter;
    @BindView(R.id.ivUserHead)
    ZYCircleImageView ivUserHead;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    //头像
    private Bitmap bitmap;
    //拍照得到的头像Uri
    private Uri cameraUri;
    /**
     * Points at cropFile. It is set when the camera or gallery result arrives and read back when
     * request 16 returns.
     */
    private Uri cropUri;

    /**
     * One fixed path in the external storage root, shared by every crop, so each new crop
     * overwrites the previous one.
     */
    private File cropFile = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");

    /**
     * The last head image set on this screen. onBackPressed sends it back to the caller only when
     * it is non-null.
     */
    private Bitmap headBitmap;
    /**
     * Created lazily by whichever picker runs first.
     */
    RxPermissions permissions;
    @SuppressLint("CheckResult")
    private void showGalleryPicker() {
        if (permissions == null) {
            permissions = new RxPermissions(UserInfoActivity.this);
        }
        // With storage write permission the gallery opens at once. Without it, ZYSafeCommonDialog
        // explains the need first, and the permission is requested only on confirm; cancelling
        // does nothing.
        if (!permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            new ZYSafeCommonDialog(new ZYSafeCommonDialog.ActionCallback() {
                @Override
                public void onConfirm() {
                    permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                //设置数据类型和属性
                                intent.setType("image/*"); //如果是所有格式可以使用"*/*"
                                //跳转到图库选择图片
                                startActivityForResult(intent, 4);
                            } else {
                                // Oups permission denied
                                Toast.makeText(getApplicationContext(), "请开启对应权限", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            }).showDialog(UserInfoActivity.this, ZYSafeCommonDialog.TYPE_STORAGE);

        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            //设置数据类型和属性
            intent.setType("image/*"); //如果是所有格式可以使用"*/*"
            //跳转到图库选择图片
            startActivityForResult(intent, 4);
        }
    }

    /**
     * 打开相机
     */
    @SuppressLint("CheckResult")
    private void showCameraPicker() {
        if (permissions == null) {
            permissions = new RxPermissions(UserInfoActivity.this);
        }
        // Both permissions are required. If either is missing, the confirm path requests both
        // together, and RxPermissions emits true only when all of them are granted.
        if (permissions.isGranted(Manifest.permission.CAMERA) &&
                permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            launchCamera();
        } else {
            new ZYSafeCommonDialog(new ZYSafeCommonDialog.ActionCallback() {
                @Override
                public void onConfirm() {
                    permissions = new RxPermissions(UserInfoActivity.this);
                    permissions.request(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        launchCamera();
                                    } else {
                                        // Oups permission denied
                                        Toast.makeText(getApplicationContext(), "请开启对应权限", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }

                @Override
                public void onCancel() {

                }
            }).showDialog(UserInfoActivity.this, ZYSafeCommonDialog.TYPE_CAMERA);

        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and returns Base64 text. It returns null for a
     * null bitmap or for any exception during encoding.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) return null;
        String result = "";
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            /**
             * 压缩只对保存有效果bitmap还是原来的大小
             */
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            baos.flush();
            baos.close();

            // Reading after close is valid because closing a ByteArrayOutputStream has no effect
            // on its buffer; the second close in finally is harmless for the same reason.
            byte[] bitmapBytes = baos.toByteArray();
            // Base64.DEFAULT inserts line breaks into the output, and that text is sent as-is in
            // the UserImage field.
            result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Sends the Base64 image as a multipart form. The req part carries the auth key and table id
     * only when they are non-empty, but always carries the group id. The call runs on a new thread
     * and reports on the main thread, and AutoDispose ties the subscription to this activity's
     * lifecycle.
     */
    private void uploadUserHead(String str, Bitmap bm) {
        RequestParams requestParams = new RequestParams();
        if (!TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
            requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        }
        if (!TextUtils.isEmpty(AppSettings.getUserTableId())) {
            requestParams.put("UserTableId", AppSettings.getUserTableId());
        }
        requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        final String req = requestParams.encode(requestParams);

        Map<String, okhttp3.RequestBody> map = MultipartBuilder.create()
                .add("method", "Android.Users.SaveUserHeadImage")
                .add("v", "1")
                .add("UserImage", str)
                .add("req", req)
                .build();

        RetrofitClient.getRetrofit().create(ApiService.class)
                .saveUserHeadImage(map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(UserInfoActivity.this)))
                .subscribe(new Observer<ZYMineInformation>() {
                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(ZYMineInformation s) {
                        // On success the image view, headBitmap and the stored image URI are
                        // updated from the uploaded bitmap and cropUri.
                        Toast.makeText(getApplicationContext(), "上传成功", Toast.LENGTH_SHORT).show();

                        ivUserHead.setImageBitmap(bm);
                        headBitmap = bm;
                        AppSettings.setUserUpdateImage(cropUri.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure leaves the view unchanged and hides the loading dialog.
                        Toast.makeText(getApplicationContext(), "上传失败", Toast.LENGTH_SHORT).show();
                        hideLoading();
                        e.printStackTrace();
                        if (e instanceof HttpException) {     //HTTP错误
                            int code = ((HttpException) e).code();

                        } else if (e instanceof ConnectException) {   //连接错误

                        } else if (e instanceof SocketTimeoutException) {   //网络超时
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    private void showPhotoDialog() {
        // Opens a bottom sheet from take_photo_dialog. Take starts the camera flow, Photo starts
        // the gallery flow, and Cancel only closes the sheet; each button dismisses with state
        // loss allowed.
        NiceDialog.newInstance().setLayoutId(R.layout.take_photo_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(NiceViewHolder holder, BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.tvTake, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showCameraPicker();
                                dialog.dismissAllowingStateLoss();
                            }
                        });
                        holder.setOnClickListener(R.id.tvPhoto, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showGalleryPicker();
                                dialog.dismissAllowingStateLoss();
                            }
                        });
                        holder.setOnClickListener(R.id.btnCancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismissAllowingStateLoss();
                            }
                        });
                    }
                })
                .setDialogType(1)
                .setCancelOutside(true)
                .setGravity(Gravity.BOTTOM)
                .setMargin(10)
                .show(getSupportFragmentManager());
    }


    private void launchCamera() {
        File temp = new File(NetworkUtils.getSaveDir(), tempFileName);
        cameraUri = Uri.fromFile(temp);
        if (Build.VERSION.SDK_INT >= 24) {
            cameraUri = FileProvider.getUriForFile(context, "com.gartalor.lite.fileProvider", temp);
        }
        // Request code 3 is what onActivityResult matches as a camera result.
        ImageUtils.takePhoto(this, cameraUri, 3);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void init() {
        // The result arrives in onMineInformation.
        presenter = new UserProfilePresenter(this);
        presenter.loadUserInfo();
    }

    protected List<String> splitUrl(String url) {
        List<String> list = new ArrayList<>();
        int index = url.indexOf("://");
        String res = "";
        if (index != -1) {
            res = url.substring(0, index + "://".length());
            url = url.substring(index + "://".length());
        }
        index = url.indexOf("/");
        String headUrl = "";
        String endUrl = "";
        if (index != -1) {
            headUrl = res + url.substring(0, index + 1);
            endUrl = url.substring(index + 1);

            list.add(headUrl);
            list.add(endUrl);
        }
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 4 && data != null) {//查找图库
                if (data.getData() != null) {

                    cropUri = Uri.fromFile(cropFile);
                    // The picked content URI is turned into a file path, and from Android N on it
                    // is wrapped again in a FileProvider URI before being handed to the crop app.
                    Uri uri = Uri.parse(ImageUtils.getPath(this, data.getData()));

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(
                                UserInfoActivity.this, "com.gartalor.lite.fileProvider", new File(uri.getPath()));
                    }
                    // The last argument, 16, is the request code matched below as the cropped
                    // result; the crop output goes to cropUri.
                    ImageUtils.cropImage(this, uri, cropUri, 1, 1, 480, 480, 16);
                }

            } else if (requestCode == 3) {//使用相机
                cropUri = Uri.fromFile(cropFile);
                ImageUtils.cropImage(this, cameraUri, cropUri, 1, 1, 480, 480, 16);
            } else if (requestCode == 16) {//裁剪后的图片

                // Decodes the crop output, compresses it and uploads it. headBitmap and the stored
                // URI are set right away here, before the upload result arrives.
                bitmap = ImageUtils.decodeUriAsBitmap(cropUri, context);
                if (bitmap != null) {
                    bitmap = BitmapUtils.compressBitmap(bitmap);
                    String str = bitmapToBase64(bitmap);
                    uploadUserHead(str, bitmap);
                    headBitmap = bitmap;
                    AppSettings.setUserUpdateImage(cropUri.toString());
                }
            } else if (requestCode == 9) {
                // Request 9 returns from the nickname editor; the label changes only when a
                // "NickName" extra is present.
                String NickName = data.getStringExtra("NickName");
                if (tvNickName != null && NickName != null) {
                    ToastUtils.show(getApplicationContext(), "编辑成功");
                    tvNickName.setText(NickName);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Without a new head image no result is set, so the caller gets the default result.
        if (headBitmap != null) {
            Intent intent = new Intent();
            intent.putExtra("bitmap", headBitmap);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @OnClick({R.id.rlPerHead, R.id.rlNickName, R.id.ivBack})
    public void onClick(View view) {
        // Any click that is not one of the two rows is the back icon and is handled as a back
        // press.
        if (view.getId() == R.id.rlPerHead) {
            showPhotoDialog();
        } else if (view.getId() == R.id.rlNickName) {
            Intent intent = new Intent(context, AlterUserNickNameActivity.class);
            intent.putExtra("NickName", tvNickName.getText().toString());
            // Passes the current nickname so the editor can show it. Request code 9 is matched in
            // onActivityResult.
            startActivityForResult(intent, 9);
        } else {
            onBackPressed();
        }

    }

    /**
     * list must come from splitUrl: index 0 is the base URL and index 1 is the path to fetch. The
     * client wraps each response body in ProgressResponseBody, whose listener here ignores
     * progress.
     */
    public void downloadHeadImage(List<String> list, final String icon) {
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(list.get(0))
                .client(new OkHttpClient.Builder().addNetworkInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        final okhttp3.Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), new ProgressListener() {

                            @Override
                            public void onProgress(final long currentBytes, final long contentLength, boolean done) {

                            }
                        })).build();
                    }
                }).build())
                .build();
        retrofit.create(ApiService.class)
                .downloadFile(list.get(1))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A missing body leaves whatever Glide already loaded in
                        // onMineInformation.
                        if (response.body() == null) return;
                        // onMineInformation checks for this same file name to skip a repeat download; the
                        // two names must stay equal.
                        File pictureFile = new File(NetworkUtils.getSaveDir(), "/" + "myicon.png");
                        try (InputStream inputStream = response.body().byteStream();
                             FileOutputStream outputStream = new FileOutputStream(pictureFile);
                             BufferedInputStream in = new BufferedInputStream(inputStream)) {
                            byte[] buffer = new byte[1024];
                            int len;
                            // Copies the body to myicon.png in 1024-byte chunks.
                            while ((len = in.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, len);
                                outputStream.flush();
                            }
                            outputStream.close();
                            inputStream.close();
                            in.close();
                            // The saved file is decoded and replaces the image Glide loaded
                            // earlier.
                            Bitmap bitmap = BitmapFactory.decodeFile(pictureFile.toString());
                            if (null != ivUserHead)
                                ivUserHead.setImageBitmap(bitmap);
                            hideLoading();
                        } catch (Exception e) {
                            // The partial file is removed so onMineInformation won't treat it as cached.
                            // The image then falls back to loading the URL through Glide.
                            if (pictureFile.exists()) {
                                pictureFile.delete();
                            }
                            if (null != ivUserHead) {
                                Glide.with(context).load(icon).error(R.drawable.person_center_face_default).into(ivUserHead);
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure only hides the loading dialog; the image Glide loaded
                        // stays.
                        hideLoading();
                    }
                });
    }

    @Override
    public void onMineInformation(ZYMineInformation information) {
        if (!TextUtils.isEmpty(information.getInformation().getNickName())) {
            tvNickName.setText(information.getInformation().getNickName());
        }
        if (!TextUtils.isEmpty(information.getInformation().getHeadImageUrl())) {
            String icon = information.getInformation().getHeadImageUrl();
            GlideImageLoader.loadImage(context, icon, ivUserHead);
            if (icon.equals(AppSettings.getMineIcon())) {
                File pictureFile = new File(NetworkUtils.getSaveDir(), "/" + "myicon.png");
                if (pictureFile.exists()) {
                    hideLoading();
                } else {
                    List<String> list = splitUrl(icon);
                    if (list.size() > 0) {
                        AppSettings.setMineIcon(icon);
                        downloadHeadImage(list, icon);
                    }
                }
            } else {
                List<String> list = splitUrl(icon);
                if (list.size() > 0) {
                    AppSettings.setMineIcon(icon);
                    downloadHeadImage(list, icon);
                }
            }
        } else {
            ivUserHead.setImageDrawable(getResources().getDrawable(R.drawable.person_center_face_default));
        }
    }

    @Override
    public void onContactUsLoaded(ZYContacUs contactUs) {

    }

    @Override
    public void goToPage(String page) {
        // Hands the page and the value 3 to AppSettings.logoutIfLoggedIn.
        AppSettings.logoutIfLoggedIn(this, page, 3);
    }

    @Override
    public void onQianDaoResult(ZYQianDaoBean bean) {

    }

    @Override
    public void onMessageCount(ZYMessAgeCountBean bean) {

    }
}
