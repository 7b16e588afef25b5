/*
 * Shows a list of teachers in a horizontally paged RecyclerView and lets the user rate one of them
 * in a bottom dialog, optionally with a written problem and up to three photos. init builds the
 * list and asks ClassTeacherPresenter for teachers, which come back through showTeacherList.
 * Tapping a card calls onEvaluateClick, which builds the dialog in showEvaluateDialog. Photos come
 * from the camera or the gallery through startActivityForResult, and onActivityResult adds each
 * one to two parallel lists: bitmaps for the grid and Base64 strings for upload. Submitting hands
 * the ratings, remark and images to the presenter, and its answer arrives in onEvaluateResult.
 */
package com.gartalor.lite.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.BanZhuRenEvaluateAdapter;
import com.gartalor.lite.adapter.HeadMasterAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYMyBanZhuRenBean;
import com.gartalor.lite.been.ZYMyBanZhuRenIfo;
import com.gartalor.lite.been.ZYTeacherEvaluateBean;
import com.gartalor.lite.contract.BanZhuRenPresenter;
import com.gartalor.lite.customview.ActionSheetDialog;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.ZYSafeCommonDialog;
import com.gartalor.lite.customview.snaphelper.PageSnapHelper;
import com.gartalor.lite.photoview.PhotoView;
import com.gartalor.lite.photoview.PhotoViewListeners;
import com.gartalor.lite.presenter.ClassTeacherPresenter;
import com.gartalor.lite.utils.BitmapUtils;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view callback (teacher list, toast, evaluation result, openLink) and as
 * the adapter's click listener for each teacher card. The layout comes from getLayoutId and setup
 * runs in init.
 */
public class ZYMyBanZhuRenActivity extends BaseActivity implements BanZhuRenPresenter.ClassTeacherView, HeadMasterAdapter.HeadMasterClickListener {
    private RecyclerView teacherRecycler;
    private TextView tipView;
    /**
     * The same list instance is handed to HeadMasterAdapter in init, so showTeacherList refills it
     * in place rather than replacing it. Assigning a new list here would cut the adapter off from
     * the data.
     */
    private List<ZYMyBanZhuRenIfo> teacherList;
    private HeadMasterAdapter teacherAdapter;
    private MultipleStatusView statusView;
    /**
     * Configured in init but only attached to the RecyclerView once a non-empty teacher list
     * arrives.
     */
    private PageSnapHelper snapHelper;
    /**
     * Created in init with this activity as its view. It both loads the teacher list and submits
     * evaluations.
     */
    private ClassTeacherPresenter evaluatePresenter;
    /**
     * 评价弹窗
     */
    private Dialog evaluateDialog;
    /**
     * Root of the evaluation dialog. It is rebuilt on every showEvaluateDialog call, so the view
     * fields below always point at the most recently opened dialog.
     */
    private View evaluateView;
    /**
     * 班主任名字
     */
    private TextView teacherNameView;
    /**
     * 评价列表
     */
    private ListView evaluateList;
    /**
     * 提交评价
     */
    private Button submitButton;
    /**
     * 评价类型
     */
    private int attitudeRating, noticeRating, problemRating;
    /**
     * 评价内容
     */
    private String remark;
    /**
     * 是否评价完成
     */
    private TextView resultView;

    /** 输入框*/
    private EditText questionEditText;
    /**问题图片布局*/
    private RelativeLayout questionLayout;
    /** 问题图片*/
    private GridView imageGrid;
    /**图片显示列表*/
    private List<Map<String,Object>> imageItems;
    /**base64图片*/
    private List<Map<String,String>> imageBase64List;
    /**图片名字的集合*/
    private List<String> imageNames;
    /**
     * Last decoded photo. onActivityResult adds it to the grid only when it is non-null.
     */
    private Bitmap iconBitmap;
    /**
     * Fixed file name inside NetworkUtils.getPhotoDir(). launchCamera writes to it and
     * onActivityResult reads it back, so each capture replaces the previous file.
     */
    public final String photoFileName = "bzyquestion.jpg";// 照片名称

    /**
     * 图片转Base64
     */
    public static String bitmapToBase64(Bitmap bitmap)   {
        // Returns null for a null bitmap or when compression or encoding throws. Otherwise it
        // returns the JPEG bytes at quality 100, encoded with Base64.DEFAULT, which wraps the
        // output with newline characters.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray
                // still returns the compressed bytes after this close.
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (Exception e)   {
            return null;
        }   finally {
            try {
                if (baos != null)   {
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
     * Created lazily by both permission paths, so the gallery and camera flows share one
     * RxPermissions instance.
     */
    RxPermissions permissionRequester;

    @SuppressLint("CheckResult")
    private void pickImageFromGallery() {
        // 弹窗询问启动
        if (permissionRequester == null) {
            permissionRequester = new RxPermissions(this);
        }

        // When storage access is missing, an explanation dialog is shown first and the system
        // request is made only if the user confirms. Cancelling leaves everything unchanged.
        if (!permissionRequester.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new ZYSafeCommonDialog(new ZYSafeCommonDialog.ActionCallback() {
                @Override
                public void onConfirm() {
                    permissionRequester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");
                                // Request code 4 marks a gallery pick when the result reaches
                                // onActivityResult.
                                startActivityForResult(intent, 4);
                            } else {
                                Toast.makeText(ZYMyBanZhuRenActivity.this, "请开启对应权限", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            }).show(this, ZYSafeCommonDialog.STORAGE_PERMISSION_TYPE);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, 4);
        }

    }

    @SuppressLint("CheckResult")
    private void openCameraWithPermission() {
        // 弹窗询问启动
        if (permissionRequester == null) {
            permissionRequester = new RxPermissions(this);
        }
        // If either permission is missing, the dialog is shown. RxPermissions emits a single true
        // only when every requested permission is granted, so the camera starts only with both.
        if (!permissionRequester.isGranted(Manifest.permission.CAMERA) || !permissionRequester.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 弹窗询问启动
            new ZYSafeCommonDialog(new ZYSafeCommonDialog.ActionCallback() {
                @Override
                public void onConfirm() {
                    permissionRequester.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean allowed) throws Exception {
                            if (allowed) {
                                launchCamera();
                            } else {
                                Toast.makeText(ZYMyBanZhuRenActivity.this, "请开启对应权限", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            }).show(this, ZYSafeCommonDialog.CAMERA_PERMISSION_TYPE);
        } else {
            launchCamera();
        }
    }

    /**
     * Starts the launcher activity of the named package in a new task. If that app is not
     * installed, startActivity throws ActivityNotFoundException and a toast is shown instead.
     */
    private void openWeChat() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens the bitmap in a full-screen dialog holding a PhotoView. A tap on the photo closes the
     * dialog unless the activity is already finishing.
     */
    private void showFullScreenImage(Bitmap bitmap) {
        //创建一个无标题fullscreen的Dialog style
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        //创建showimage对象
        PhotoView showimage = new PhotoView(this);
        //设置showimage的LayoutParams
        showimage.setLayoutParams(new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //填充图片数据
        showimage.setImageBitmap(bitmap);
        //dialog设置你自己的View
        dialog.setContentView(showimage);
        //dialog显示数据加载出来
        dialog.show();
        //图片单击
        showimage.setOnPhotoTapListener(new PhotoViewListeners.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                if (isFinishing()) return;
                dialog.dismiss();
            }
        });
    }
    /**
     * Bottom sheet with two choices, camera and gallery. Each choice goes through its own
     * permission check before any picker is launched.
     */
    private void showImageSourceDialog() {
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.ActionSheetColor.Blue, new ActionSheetDialog.OnActionClickListener() {
                    @Override
                    @SuppressLint("CheckResult")
                    public void onActionClick(int which) {
                        openCameraWithPermission();
                    }
                })
                .addSheetItem("从手机相册中选择", ActionSheetDialog.ActionSheetColor.Blue, new ActionSheetDialog.OnActionClickListener() {
                    @Override
                    @SuppressLint("CheckResult")
                    public void onActionClick(int which) {
                        pickImageFromGallery();
                    }
                })
                .show();
    }
    /**
     * Asks the camera app to write the full-size photo to the fixed file instead of returning a
     * thumbnail. The result arrives with request code 3.
     */
    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 启动拍照
        intent.putExtra("return-data", false);
        File file = new File(NetworkUtils.getPhotoDir(), photoFileName);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(ZYMyBanZhuRenActivity.this, "com.gartalor.lite.fileProvider",
                            file));
        }
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 3);// CAMERA请求码

    }
    /**
     * When true and photos exist, the next grid tap only hides the delete badges and resets this
     * flag, instead of opening or picking an image.
     */
    private boolean suppressSelectionClick = false;

    /**
     * Back button bound through ButterKnife. It simply finishes the activity.
     */
    @OnClick(R.id.mine_banzhuren_back)
    public void onClick(View v) {
        if (R.id.mine_banzhuren_back == v.getId()) {
            finish();
        }
    }
    /**
     * 展示弹窗
     *
     * @param bzrBean 班主任信息
     */
    public void showEvaluateDialog(ZYMyBanZhuRenIfo bzrBean) {
        // A null teacher opens nothing. All three ratings and the remark are reset to zero and
        // empty each time the dialog opens, so a new dialog never carries values from an earlier
        // one.
        if (bzrBean == null) return;
        evaluateDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        evaluateView = LayoutInflater.from(this).inflate(R.layout.dialog_banzhuren_evaluate_layout, null);
        noticeRating = 0;
        attitudeRating = 0;
        problemRating = 0;
        remark = "";

        ImageView closeBtn = evaluateView.findViewById(R.id.banzhuren_close);
        teacherNameView = evaluateView.findViewById(R.id.banzhuren_name);
        if (TextUtils.isEmpty(bzrBean.getName())) {
            teacherNameView.setText("***");
        } else {
            teacherNameView.setText(bzrBean.getName());
        }
        evaluateList = evaluateView.findViewById(R.id.banzhuren_list);
        submitButton = evaluateView.findViewById(R.id.banzhuren_submit);
        resultView = evaluateView.findViewById(R.id.evaluate_win);
        resultView.setVisibility(View.GONE);
        //初始化list
        List<ZYMyBanZhuRenBean> list = new ArrayList<>();
        // Builds four rows for BanZhuRenEvaluateAdapter with types 0 to 3. The type 1 row gets no
        // name here, and only types 1, 2 and 3 are mapped to ratings in the listener below.
        for (int i = 0; i < 4; i++) {
            ZYMyBanZhuRenBean evaluate = new ZYMyBanZhuRenBean();
            if (0 == i) {
                evaluate.setName("服务态度:");
                evaluate.setType(0);
            }
            if (1 == i) {
                evaluate.setType(1);
            }
            if (2 == i) {
                evaluate.setName("及时通知学习考试信息:");
                evaluate.setType(2);
            }
            if (3 == i) {
                evaluate.setName("问题处理及时到位:");
                evaluate.setType(3);
            }
            list.add(evaluate);
        }
        BanZhuRenEvaluateAdapter adapter = new BanZhuRenEvaluateAdapter(ZYMyBanZhuRenActivity.this, list);
        evaluateList.setAdapter(adapter);
        // Each change stores the rating for its type. The question box and photo grid are then
        // shown whenever any of the three ratings equals 1. Example: attitude 3, notice 1, problem
        // 3 shows them; changing notice to 2 hides them again.
        adapter.setOnRatingChangeListener(new BanZhuRenEvaluateAdapter.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(int rating, int type) {
                if (type == 1) attitudeRating = rating;
                if (type == 2) noticeRating = rating;
                if (type == 3) problemRating = rating;
                if (attitudeRating == 1 || noticeRating == 1 || problemRating == 1) {
                    questionLayout.setVisibility(View.VISIBLE);
                    imageGrid.setVisibility(View.VISIBLE);
                } else {
                    questionLayout.setVisibility(View.GONE);
                    imageGrid.setVisibility(View.GONE);
                }
            }
        });
        // The rating listener and the submit handler read these fields, so they are assigned here,
        // before the dialog is shown.
        questionEditText = evaluateView.findViewById(R.id.banzhuren_edtext);
        questionLayout = evaluateView.findViewById(R.id.banzhuren_rela_edtext);
        imageGrid = evaluateView.findViewById(R.id.banzhuren_question_gridview);
        questionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the text at 200 characters. The check uses the trimmed length, but the cut
                // keeps the first 200 raw characters. Setting the text fires this watcher again;
                // it then sees at most 200 trimmed characters and does nothing, so there is no
                // loop.
                if (s.toString().trim().length() > 200) {
                    questionEditText.setText(s.toString().substring(0, 200));
                    questionEditText.setSelection(200);
                    Toast.makeText(ZYMyBanZhuRenActivity.this, "请输入200字以内!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFinishing()) return;
                if (evaluateDialog != null) {
                    evaluateDialog.dismiss();
                }
            }
        });
        //初始化gridview
        imageItems = new ArrayList<>();
        // Three parallel collections. imageItems holds the grid cells: index 0 is always the add
        // button and each index i of 1 or more is a photo. imageBase64List holds the encoding of
        // photo i at index i − 1. imageNames is filled on submit with one key per encoded image.
        imageBase64List = new ArrayList<>();
        imageNames = new ArrayList<>();
        //获取图片资源
        Map<String, Object> map = new HashMap<>();

        // Slot 0 holds a drawable resource id, which SimpleAdapter's default binding sets on the
        // ImageView. Later slots hold Bitmaps, which the binder below handles.
        map.put("ImageData", R.drawable.tianjia_anniu);
        imageItems.add(map);

        //准备SimpleAdapter参数
        SimpleAdapter simpleAdapter = new SimpleAdapter(ZYMyBanZhuRenActivity.this,
                imageItems,
                R.layout.item_fragment_myquestion_phoneview,
                new String[]{"ImageData"},
                new int[]{R.id.question_imageView});

        // Returning false for non-Bitmap data lets SimpleAdapter fall back to its own binding,
        // which is how the add-button resource id in slot 0 still displays.
        simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                if ((view instanceof ImageView) & (data instanceof Bitmap)) {
                    ImageView imageView = (ImageView) view;
                    Bitmap bitmap = (Bitmap) data;
                    imageView.setImageBitmap(bitmap);
                    return true;
                } else {
                    return false;
                }
            }
        });
        imageGrid.setAdapter(simpleAdapter);
        // A tap on slot 0 picks a photo, and a tap on any other slot shows that photo full screen.
        // Every tap also reveals the delete badge on all photo cells and keeps it hidden on the
        // add button.
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //删除当前图片
                parent.getChildAt(position).findViewById(R.id.clear_image_but).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //将最新的一张图片的角标隐藏
                        parent.getChildAt(imageItems.size() - 1).findViewById(R.id.clear_image_but).setVisibility(View.GONE);
                        imageBase64List.remove(position - 1);
                        imageItems.remove(position);
                        imageGrid.invalidateViews();
                    }
                });
                // Shows the delete badge on every cell except the add button at index 0.
                for (int childView = 0; childView < parent.getCount(); childView++) {
                    if (childView != 0) {
                        parent.getChildAt(childView).findViewById(R.id.clear_image_but).setVisibility(View.VISIBLE);
                    } else {
                        parent.getChildAt(childView).findViewById(R.id.clear_image_but).setVisibility(View.GONE);
                    }
                }
                //当删除图片时，点击空白界面，就将 删除显示给变成默认状态，此判断写在点击事件中
                if (suppressSelectionClick && imageBase64List.size() != 0) {
                    for (int childView = 0; childView < parent.getCount(); childView++) {
                        if (childView != 0) {
                            parent.getChildAt(childView).findViewById(R.id.clear_image_but).setVisibility(View.GONE);
                        }
                    }
                    suppressSelectionClick = false;
                } else if (position == 0) { // 第一个按钮用作选择图片按钮
                    // Four items means the add button plus three photos, which is the most
                    // allowed.
                    if (imageItems.size() == 4) {
                        Toast.makeText(ZYMyBanZhuRenActivity.this, "照片不能超过3张", Toast.LENGTH_LONG).show();
                    } else {
                        showImageSourceDialog();
                    }

                } else {
                    Map<String, Object> imgInfo = imageItems.get(position);
                    Bitmap bitmap = (Bitmap) imgInfo.get("ImageData");
                    showFullScreenImage(bitmap);
                }
            }
        });
        //提交
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting needs at least one non-zero rating. If the question box is visible,
                // its text must have at least 5 characters and becomes the remark. Otherwise the
                // remark stays empty, as reset when the dialog opened. Example: attitude 3 and
                // notice 1 with the text "abc" shows the 5-character toast and sends nothing.
                if (attitudeRating == 0 && noticeRating == 0 && problemRating == 0) {
                    Toast.makeText(ZYMyBanZhuRenActivity.this, "请进行评价!", Toast.LENGTH_LONG).show();
                } else {
                    if (questionLayout.getVisibility() == View.VISIBLE) {
                        remark = questionEditText.getText().toString();
                        if (questionEditText.getText().toString().length() < 5) {
                            Toast.makeText(ZYMyBanZhuRenActivity.this, "请输入5个字以上!", Toast.LENGTH_LONG).show();
                        } else {
                            //获取imageList
                            imageNames.clear();
                            for (int imageNumber = 1; imageNumber <= imageBase64List.size(); imageNumber++) {
                                imageNames.add("ImageList_" + imageNumber);
                            }
                            // The answer comes back asynchronously through onEvaluateResult, which
                            // closes the dialog on success.
                            evaluatePresenter.submitEvaluation(imageNames, imageBase64List, bzrBean.getBanZhuRenUserGroupId(), bzrBean.getName(), attitudeRating, noticeRating, problemRating, remark);
                        }
                    } else if (attitudeRating != 1 && noticeRating != 1 && problemRating != 1) {
                        imageNames.clear();
                        for (int imageNumber = 1; imageNumber <= imageBase64List.size(); imageNumber++) {
                            imageNames.add("ImageList_" + imageNumber);
                        }
                        evaluatePresenter.submitEvaluation(imageNames, imageBase64List, bzrBean.getBanZhuRenUserGroupId(), bzrBean.getName(), attitudeRating, noticeRating, problemRating, remark);
                    }
                }
            }
        });
        // Content is set before show. The width is forced to the full display width after show, so
        // the bottom-anchored sheet spans the screen.
        evaluateDialog.setContentView(evaluateView);
        Window dialogWindow = evaluateDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        evaluateDialog.show();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = evaluateDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();    //宽度设置
        evaluateDialog.getWindow().setAttributes(p);     //设置生效
    }

    @Override
    public void onEvaluateResult(ZYTeacherEvaluateBean teacherEvaluateBean) {
        // Only the exact strings "true" and "false" are handled; any other result leaves the
        // dialog and views unchanged. On success the completion view is shown, and the dialog is
        // dismissed and its reference dropped. On failure the dialog stays open and the server
        // message appears in a toast.
        if (isFinishing()) return;
        if (TextUtils.equals(teacherEvaluateBean.getResult(), "true")) {
            if (resultView != null)
                resultView.setVisibility(View.VISIBLE);
            if (evaluateDialog != null) {
                evaluateDialog.dismiss();
                evaluateDialog = null;
            }
        } else if (TextUtils.equals(teacherEvaluateBean.getResult(), "false")) {
            if (resultView != null)
                resultView.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), teacherEvaluateBean.geterrMsg(), Toast.LENGTH_LONG).show();
        }

    }
    @Override
    public void showTeacherList(List<ZYMyBanZhuRenIfo> teacherBeans) {
        // A null or empty result shows the empty state and returns early, so the previously
        // displayed list stays in teacherList.
        if (teacherBeans == null || teacherBeans.size() <= 0) {
            statusView.showEmpty();
            return;
        }
        if (teacherList != null) {
            teacherList.clear();
        }
        // Switches to content before filling the shared list and notifying the adapter, so the
        // RecyclerView redraws with the new teachers.
        statusView.showContent();
        teacherList.addAll(teacherBeans);
        teacherAdapter.notifyDataSetChanged();
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(teacherRecycler);
        }
        // The hint is shown only when there is more than one teacher to page through. INVISIBLE
        // keeps its space in the layout.
        tipView.setVisibility(teacherList.size() > 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showToast(String errMsg) {
        // Does nothing when the activity is finishing or the message is empty. The application
        // context is passed to ToastUtils, so the toast does not reference the activity.
        if (isFinishing() || TextUtils.isEmpty(errMsg)) return;
        ToastUtils.show(ZYMyBanZhuRenActivity.this.getApplicationContext(), errMsg);
    }

    @Override
    public void openLink(String errMsg) {
        // Forwards the presenter's message, with the value 4, to AppSettings.logoutIfLoggedIn.
        AppSettings.logoutIfLoggedIn(this, errMsg, 4);
    }

    @Override
    public void onEvaluateClick(ZYMyBanZhuRenIfo teacherBean) {
        // A null card item only shows a toast. Otherwise the evaluation dialog opens for that
        // teacher.
        if (teacherBean == null) {
            showToast(getResources().getString(R.string.str_teacher_no));
            return;
        }
        showEvaluateDialog(teacherBean);
    }

    @Override
    public void onWeChatClick(String wxNumber) {
        // A non-empty id is copied to the clipboard, confirmed with a toast, and followed by a
        // prompt; only the positive button calls openWeChat. An empty id shows a different toast
        // and copies nothing.
        if (!TextUtils.isEmpty(wxNumber)) {
            //获取系统剪切板
            ClipboardManager clipboard = (ClipboardManager) ZYMyBanZhuRenActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);

            //创建剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
            ClipData clip = ClipData.newPlainText("Label", wxNumber);

            //把数据集设置（复制）到剪贴板
            clipboard.setPrimaryClip(clip);
            Toast.makeText(ZYMyBanZhuRenActivity.this, R.string.str_copy_weixin_success, Toast.LENGTH_SHORT).show();
            new MessageDialog(this).builder().setTitle("打开微信").setMsg("是否前往微信").setNegativeButton("否", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).setPositiveButton("是", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWeChat();
                }
            }).show(true);
        } else
            Toast.makeText(ZYMyBanZhuRenActivity.this.getApplicationContext(), R.string.str_please_conn_kefu_weixin, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mybanzhuren_ifo;
    }

    @Override
    public void init() {
        // Runs once the layout is set. It binds the views, styles the status bar, wires a
        // horizontal RecyclerView to HeadMasterAdapter with this activity as click listener, and
        // finally asks the presenter for teachers.
        teacherRecycler = findViewById(R.id.recyTeacher);
        tipView = findViewById(R.id.tvTip);
        statusView = findViewById(R.id.multTeacher);

        ImmersionBar.with(this).keyboardEnable(true).statusBarColor(R.color.transparent)//状态栏透明
                .statusBarDarkFont(false)
                .navigationBarColor(ImmersionBar.isSupportNavigationIconDark() ? R.color.white : R.color.color_black).fitsSystemWindows(false).init();

        PushAgent.getInstance(this).onAppStart();

        teacherList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        teacherRecycler.setLayoutManager(linearLayoutManager);
        teacherAdapter = new HeadMasterAdapter(this, teacherList, R.layout.head_master_adapter_layout);
        teacherAdapter.setmOnHeadMasterClickListener(this);
        teacherRecycler.setAdapter(teacherAdapter);

        // The helper starts at position 0, with 1 dp of padding and 8 dp of margin converted to
        // pixels.
        snapHelper = new PageSnapHelper();
        snapHelper.setFirstItemPosition(0);
        snapHelper.setPagePadding(NetworkUtils.dp2px(mContext, 1.0F));
        snapHelper.setPageMargin(NetworkUtils.dp2px(mContext, 8.0F));
        evaluatePresenter = new ClassTeacherPresenter(this);
        // Must run last: showTeacherList uses teacherList, teacherAdapter and snapHelper, all of
        // which are created above.
        evaluatePresenter.loadBanZhuRenList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled picker or camera adds nothing.
        String imgPath = null;

        if (resultCode == RESULT_OK) {
            //获取照片路径
            //直接从相册获取
            if (requestCode == 4 && data != null) {
                // Request code 4 is a gallery pick. The image's file path is looked up through the
                // media store, then decoded.
                Uri uri = data.getData();
                iconBitmap = null;
                if (uri != null) {
                    ContentResolver resolver = getContentResolver();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    //好像是android多媒体数据库的封装接口，具体的看Android文档
                    Cursor cursor = resolver.query(uri, proj, null, null, null);
                    // On API levels above 18, a Uri path containing a colon, such as x:42, is
                    // split. The part after the first colon is used as an _ID in the external
                    // images table, and that query replaces the first one.
                    if (Build.VERSION.SDK_INT > 18) {
                        imgPath = uri.getPath();
                        if (!TextUtils.isEmpty(imgPath) && imgPath.contains(":")) {
                            String imgNumber = imgPath.split(":")[1];
                            if (cursor != null) cursor.close();
                            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, MediaStore.Images.ImageColumns._ID + "=?", new String[]{imgNumber}, null);
                        }
                    }
                    //将cursor指针移至第一个元素
                    if (cursor != null && cursor.moveToFirst()) {

                        //这个是获得用户选择的图片的索引值
                        int column_index = cursor.getColumnIndex(proj[0]);
                        //最后根据索引值获取图片路径
                        imgPath = cursor.getString(column_index);
                    }
                    if (cursor != null) cursor.close();
                    // Gallery images go through BitmapUtils.compressImage after decoding. The
                    // camera path below uses the decoded bitmap without that step.
                    if (!TextUtils.isEmpty(imgPath)) {
                        iconBitmap = BitmapFactory.decodeFile(imgPath);
                        iconBitmap = BitmapUtils.compressImage(iconBitmap);//在这里返回压缩后的图片
                    }
                }
                // The bitmap and its Base64 form are appended together, so grid index i and
                // encoding index i − 1 stay aligned. invalidateViews redraws the grid with the new
                // cell.
                if (iconBitmap != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("ImageData", iconBitmap);
                    imageItems.add(map);
                    Map<String, String> base64 = new HashMap<>();
                    base64.put("ImageData", bitmapToBase64(iconBitmap));
                    imageBase64List.add(base64);
                    imageGrid.invalidateViews();
                }
            } else if (requestCode == 3) {
                // Reads the fixed capture file written by launchCamera. The path goes through
                // BitmapUtils.getImagePath before decoding, and a failed decode adds nothing.
                String fileUrl = NetworkUtils.getPhotoDir() + "/" + photoFileName;
                imgPath = BitmapUtils.getImagePath(fileUrl);
                iconBitmap = BitmapFactory.decodeFile(imgPath);
                if (iconBitmap != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("ImageData", iconBitmap);
                    imageItems.add(map);
                    Map<String, String> base64 = new HashMap<>();
                    base64.put("ImageData", bitmapToBase64(iconBitmap));
                    imageBase64List.add(base64);
                    imageGrid.invalidateViews();
                }
            }
        }

    }
    @Override
    public void onPause() {
        super.onPause();
        // Reports the pause to MobclickAgent. It is paired with the onResume call below so that
        // each visible period of this screen is counted.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the resume to MobclickAgent after the superclass call, matching the onPause
        // report.
        MobclickAgent.onResume(this);
    }
}
