/*
 * Lets a user write a question with text, up to three photos and recorded audio clips, then
 * submits it through a presenter chosen from the fragment arguments. The factory methods fill a
 * Bundle, and the private getters read it back, falling back to 0, false or an empty string when
 * there are no arguments. Those values decide which pickers are shown and which save call runs.
 * Photos are kept twice at the same index, as a Bitmap in bitmaps and as a Base64 map in
 * imageDataList. Submitting goes: commit click, status check, validation, optional audio upload,
 * save call, then a callback that resets the form and posts an EventBus event.
 */
package com.gartalor.lite.fragment.question;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.question.ZYQuestionLookActivity;
import com.gartalor.lite.api.AppConstants;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.EvenBusBeen;
import com.gartalor.lite.been.ZYAskQuestion;
import com.gartalor.lite.been.ZYAskQuestionLabel;
import com.gartalor.lite.been.ZYAskQuestionRecordBeen;
import com.gartalor.lite.been.ZYCommonBean;
import com.gartalor.lite.been.event.QuestionAskEvent;
import com.gartalor.lite.been.event.QuestionCourseEvent;
import com.gartalor.lite.contract.AnswerActionHelper;
import com.gartalor.lite.contract.AskLabelService;
import com.gartalor.lite.contract.AskQuestionContract;
import com.gartalor.lite.contract.QuestionSubmitContract;
import com.gartalor.lite.customview.ClassTypeDialog;
import com.gartalor.lite.customview.ZYAudioRecordView;
import com.gartalor.lite.customview.ZYSafeCommonDialog;
import com.gartalor.lite.customview.nicedialog.BaseNiceDialog;
import com.gartalor.lite.customview.nicedialog.DialogDismissListener;
import com.gartalor.lite.customview.nicedialog.NiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceViewHolder;
import com.gartalor.lite.customview.nicedialog.ViewConvertListener;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;
import com.gartalor.lite.fragment.BaseFragment;
import com.gartalor.lite.photoview.PhotoView;
import com.gartalor.lite.photoview.PhotoViewListeners;
import com.gartalor.lite.presenter.AskQuestionPresenter;
import com.gartalor.lite.presenter.AskQuestionPresenter2;
import com.gartalor.lite.presenter.ClassTypePresenter;
import com.gartalor.lite.presenter.CommonStatusPresenter;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.ResponseChecker;
import com.gartalor.lite.utils.StringUtils;
import com.gartalor.lite.utils.ToastUtils;
import com.gartalor.lite.utils.oss.OssUploader;

import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for several presenters and as the listener for the class-type dialog, the audio
 * recorder and the uploader. Most public methods are therefore callbacks, and the presenters and
 * widgets decide when they run.
 */
public class ZYAskQuestionFragment extends BaseFragment implements
        View.OnClickListener, AskQuestionContract.AskQuestionView, AskLabelService.ClassTypeView,
        ClassTypeDialog.ClickListener, OssUploader.OssResultListener, ZYAudioRecordView.RecordListener,
        AnswerActionHelper.CommonStatusView,
        QuestionSubmitContract.SubmitView, AskQuestionContract.View {
    @BindView(R.id.rvQuestionImg) RecyclerView rvQuestionImg;
    @BindView(R.id.question_ask_selectType) TextView question_ask_selectType;
    /**
     * Question text input; validateInput rejects an empty value, and every submit path sends its
     * text at the moment the submit runnable executes.
     */
    @BindView(R.id.question_ask_content) EditText getQuestionAskContent;
    @BindView(R.id.question_type_selectType) TextView question_type_selectType;
    @BindView(R.id.audio_record_view) ZYAudioRecordView audio_record_view;
    /**
     * Add-photo button; hidden once three images are held and shown again when a deletion drops
     * the count below three.
     */
    @BindView(R.id.cardQuestionTakePhoto) CardView cardQuestionTakePhoto;
    @BindView(R.id.ivGif) ImageView ivGif;
    @BindView(R.id.ask_question_audio) TextView askQuestionTitle;
    @BindView(R.id.lin_ask_question_audio) LinearLayout llQuestionTitle;
    /**
     * Made visible only when an SBJ_ID argument is present; a click opens ZYQuestionLookActivity
     * for that id.
     */
    @BindView(R.id.tvCheckTheItem) TextView tvCheckTheItem;
    /**
     * Created in initView; onClick recreates it if the field is ever null before showing it.
     */
    private ClassTypeDialog classTypeDialog;
    private Map<Integer, TextView> tipViews;

    /**
     * Thumbnails bound by photoAdapter; kept index-aligned with imageDataList, so every add or
     * remove touches both lists.
     */
    ArrayList<Bitmap> bitmaps;

    private AskQuestionPresenter askQuestionPresenter;
    /**
     * One single-key map per image, key "ImageData" mapped to the Base64 JPEG from
     * encodeBitmapToBase64.
     */
    List<Map<String, String>> imageDataList;
    /**
     * Field names sent alongside imageDataList; rebuilt on every submit so its size matches the
     * current image count.
     */
    private List<String> imageNames;
    /**
     * Object names for the audio upload, built from each recording's time; parallel to
     * recordFilePaths, one entry per recording.
     */
    private ArrayList<String> recordTimes;
    /**
     * Local file paths under the storage path's askQuestionAudio folder, in the same order as
     * recordTimes.
     */
    private ArrayList<String> recordFilePaths;
    private OssUploader ossUploader;
    private ArrayList<ZYAskQuestionRecordBeen> recordBeens;
    /**
     * First picker column; subjectList and subjectThirdLists are indexed in step with it, so entry
     * i of each belongs to exam i.
     */
    private List<ZYAskQuestion.ZYAskQuestionBeen> examList;
    private ArrayList<ArrayList<ZYAskQuestion.ZYAskQuestionSubjectBeen>> subjectList;
    /**
     * Third picker column: subjectThirdLists.get(i).get(j) lists the four-level entries of subject
     * j in exam i, and may be empty.
     */
    private ArrayList<ArrayList<ArrayList<ZYAskQuestion.ZYAskQuestionSubjectThirdBean>>> subjectThirdLists;
    CommonStatusPresenter presenter;
    private List<ZYAskQuestionLabel.ZYAskQuestionLabelBeen> questionTypeList;
    /**
     * -1 means no question type chosen yet; validateInput blocks a free-mode submit until
     * onTypeSelected sets it.
     */
    private int questionTypeId = -1;
    /**
     * Both stay -1 until the user confirms a choice in the picker; only the free-mode save call
     * reads them.
     */
    private int selectedExamId = -1;
    private int selectedSubjectId = -1;
    com.bigkoo.pickerview.view.OptionsPickerView pickerView;
    /**
     * Created lazily by whichever permission method runs first, then reused by the others.
     */
    RxPermissions rxPermissions;


    /**
     * Bundle.getInt returns 0 for a missing key, and the catch covers arguments being null, so 0
     * means "no question id" in every mode check.
     */
    private int getQuestionId() {
        try {
            return getArguments().getInt(IntentNavigator.QUESTION_ID);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A non-zero value selects the exam mode: pickers hidden, tvCheckTheItem shown, and the save
     * call sends the exam, subject and four ids from the arguments.
     */
    private int getSbjId() {
        try {
            return getArguments().getInt(IntentNavigator.SBJ_ID);
        } catch (Exception e) {
            return 0;
        }
    }

    private int getExamId() {
        try {
            return getArguments().getInt(IntentNavigator.EXAM_ID);
        } catch (Exception e) {
            return 0;
        }
    }

    private int getSubjectId() {
        try {
            return getArguments().getInt(IntentNavigator.SUBJECT_ID);
        } catch (Exception e) {
            return 0;
        }
    }

    private int getFourId() {
        try {
            return getArguments().getInt(IntentNavigator.FOUR_ID);
        } catch (Exception e) {
            return 0;
        }
    }

    private int getClassId() {
        try {
            return getArguments().getInt(IntentNavigator.CLASS_ID);
        } catch (Exception e) {
            return 0;
        }
    }

    private boolean isLive() {
        try {
            return getArguments().getBoolean(IntentNavigator.IS_LIVE);
        } catch (Exception e) {
            return false;
        }
    }

    private int getLessonId() {
        try {
            return getArguments().getInt(IntentNavigator.LESSON_ID);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A missing key yields null from Bundle.getString; the empty string is returned only when the
     * arguments themselves are null.
     */
    private String getLessonName() {
        try {
            return getArguments().getString(IntentNavigator.LESSON_NAME);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Unlike the other getters, the two defaults differ: a missing key gives 0 from getInt, while
     * null arguments give 1 through the catch.
     */
    private int getParsingType() {
        try {
            return getArguments().getInt("parsingType");
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Starts at 0, becomes -1 when the picker choice has no four-level entry or the form is reset,
     * and is sent as the four id only in free mode.
     */
    private int selectedFourId = 0;
    public final String photoFileName = "question.jpg";

    /**
     * Bottom sheet with camera, gallery and cancel actions. Each action dismisses the sheet before
     * starting its flow, so the permission dialog or external activity is not stacked over it.
     */
    private void showPhotoDialog() {
        NiceDialog.init().setLayoutId(R.layout.question_ti_ku_dialog_photo).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convert(NiceViewHolder holder, final BaseNiceDialog dialog) {
                holder.getView(R.id.tvTakePhoto).setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onClick(View v) {
                        dialog.dismissAllowingStateLoss();
                        openCameraWithPermission();
                    }
                });
                holder.setOnClickListener(R.id.tvSelectPhoto, new View.OnClickListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onClick(View v) {
                        dialog.dismissAllowingStateLoss();
                        openGalleryWithPermission();
                    }
                });
                holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissAllowingStateLoss();
                    }
                });
            }
        }).setOutCancel(true).setMargin(10)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(1)
                .show(getChildFragmentManager());
    }

    /**
     * Compresses at JPEG quality 100 into memory and Base64-encodes the bytes. Base64.DEFAULT
     * wraps the output with line breaks. Returns null if compression or encoding throws, since the
     * catch leaves imageEncoded unset.
     */
    public static String encodeBitmapToBase64(Bitmap image) {
        String imageEncoded = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            baos.flush();
            baos.close();
            imageEncoded = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
        } finally {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return imageEncoded;
    }

    CommonAdapter<Bitmap> photoAdapter;

    /**
     * Horizontal strip of thumbnails. The adapter keeps a reference to the bitmaps list, so the
     * rest of the class mutates that same list and calls notifyDataSetChanged rather than
     * assigning a new one.
     */
    private void initImageAdapter() {
        rvQuestionImg.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new CommonAdapter<Bitmap>(context, bitmaps,
                R.layout.question_item_img_item) {
            @Override
            public void convert(ViewHolder holder, Bitmap item, final int position) {
                ImageView ivQuestionImg = (ImageView) holder.getView(R.id.ivQuestionImg);
                ivQuestionImg.setImageBitmap(item);
                ivQuestionImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position bound here becomes the starting page of the full-screen
                        // preview.
                        showPhotoPreview(position);
                    }
                });
            }
        };
        rvQuestionImg.setAdapter(photoAdapter);
    }

    /**
     * Converts the nested exam, subject and four data into the three parallel column lists that
     * the picker needs. For example, an exam with two subjects, one having three four-level
     * entries and one having none, adds one subject list of size 2 and one third-level list
     * holding lists of sizes 3 and 0.
     */
    private void parseExamList(ZYAskQuestion being) {
        if (being.getExamList() != null) {
            examList = being.getExamList();
            // Cleared first so a repeated load does not append a second copy after the first;
            // examList itself is replaced outright.
            subjectList.clear();
            subjectThirdLists.clear();
            for (int i = 0; i < being.getExamList().size(); i++) {
                ArrayList<ZYAskQuestion.ZYAskQuestionSubjectBeen> zyAskQuestionSubjectBeen = new ArrayList<>();
                ArrayList<ArrayList<ZYAskQuestion.ZYAskQuestionSubjectThirdBean>> zyAskQuestionSubjectThirdBeans = new ArrayList<>();
                for (int j = 0; j < being.getExamList().get(i).getSubjectList().size(); j++) {
                    String subjectName = being.getExamList().get(i).getSubjectList().get(j).getSubjectName();
                    int subjectId = being.getExamList().get(i).getSubjectList().get(j).getSubjectId();
                    zyAskQuestionSubjectBeen.add(new ZYAskQuestion.ZYAskQuestionSubjectBeen(subjectId, subjectName));

                    ArrayList<ZYAskQuestion.ZYAskQuestionSubjectThirdBean> zyAskQuestionSTBList = new ArrayList<ZYAskQuestion.ZYAskQuestionSubjectThirdBean>();
                    for (int k = 0; k < being.getExamList().get(i).getSubjectList().get(j).getFourList().size(); k++) {
                        String fourName = being.getExamList().get(i).getSubjectList().get(j).getFourList().get(k).getFourName();
                        int fourId = being.getExamList().get(i).getSubjectList().get(j).getFourList().get(k).getFourId();
                        zyAskQuestionSTBList.add(new ZYAskQuestion.ZYAskQuestionSubjectThirdBean(fourId, fourName));
                        // Set as soon as any subject has a four-level entry, which switches
                        // showPickerDialog to three columns.
                        hasFourLevel = true;
                    }
                    // Added even when empty, so the third-level index j always lines up with
                    // subject index j.
                    zyAskQuestionSubjectThirdBeans.add(zyAskQuestionSTBList);
                }
                subjectThirdLists.add(zyAskQuestionSubjectThirdBeans);
                subjectList.add(zyAskQuestionSubjectBeen);
            }
        }
    }

    /**
     * Page shown in the preview banner, updated from its scroll callback and used as the index to
     * delete.
     */
    int currentPhotoIndex = 0;

    /**
     * Full-screen pager over the attached images with tap-to-close and a delete button on each
     * page. The activity window is switched to full screen while the dialog is open and switched
     * back on tap, when the last image is deleted, and on cancel or dismiss.
     */
    private void showPhotoPreview(final int position) {
        NiceDialog.init().setLayoutId(R.layout.common_photo_dialog).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convert(NiceViewHolder holder, final BaseNiceDialog dialog) {
                setWindowFullscreen(true);
                final Banner banner = (Banner) holder.getView(R.id.bannerPhotoDialog);
                banner.setImageLoader(new ImageLoaderInterface() {
                    @Override
                    public View createImageView(Context context) {
                        return View.inflate(context, R.layout.question_image_item, null);
                    }

                    @Override
                    public void displayImage(final Context context, Object path, View view) {
                        PhotoView photoView = view.findViewById(R.id.photoView);
                        Glide.with(context).load(path).into(photoView);
                        photoView.setOnPhotoTapListener(new PhotoViewListeners.OnPhotoTapListener() {
                            @Override
                            public void onPhotoTap(View view, float x, float y) {
                                dialog.dismissAllowingStateLoss();
                                setWindowFullscreen(false);
                            }
                        });
                        view.findViewById(R.id.ivDelete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Removes the same index from both lists to keep them aligned;
                                    // deleting the second of three images removes index 1 from
                                    // each and leaves two.
                                    bitmaps.remove(currentPhotoIndex);
                                    imageDataList.remove(currentPhotoIndex);
                                    // With images left, the banner is rebuilt from the shortened
                                    // list; with none, the dialog closes and the window leaves
                                    // full screen.
                                    if (!NetworkUtils.isListEmpty(bitmaps)) {
                                        banner.releaseBanner().setImages(bitmaps).start();
                                        banner.startAutoPlay();

                                    } else {
                                        setWindowFullscreen(false);
                                        dialog.dismissAllowingStateLoss();
                                    }
                                    // After deleting the third image the banner is moved to page
                                    // 2.
                                    if (currentPhotoIndex == 2) {
                                        banner.setCurrentItem(2);
                                    }
                                    ToastUtils.showWarning(context.getApplicationContext(), "删除成功");
                                    photoAdapter.notifyDataSetChanged();
                                    // Dropping below three images restores the add-photo button
                                    // that onActivityResult hid.
                                    if (bitmaps != null && bitmaps.size() < 3) {
                                        if (cardQuestionTakePhoto != null) {
                                            cardQuestionTakePhoto.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    }

                    @Override
                    public void displayDefaultImage(Context context, ImageView imageView) {
                    }
                });
                banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // Taken from onPageScrolled, which reports the leftmost visible page
                        // during a drag as well as after a page settles.
                        currentPhotoIndex = position;
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                banner.releaseBanner().setImages(bitmaps).start();
                banner.startAutoPlay();
                // The page index passed is the adapter position plus one, so tapping thumbnail 0
                // requests item 1.
                banner.setCurrentItem(position + 1);
                // The isAdded guard skips window changes once the fragment has been detached while
                // the dialog was still up.
                dialog.setOnDismissListener(new DialogDismissListener() {
                    @Override
                    public void onCancel() {
                        if (!isAdded()){
                            return;
                        }
                        setWindowFullscreen(false);
                    }

                    @Override
                    public void onDismiss() {
                        if (!isAdded()){
                            return;
                        }
                        setWindowFullscreen(false);
                    }
                });
            }
        }).setWindowTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                .setWidth(-2)
                .setDimAmount(1f).show(getChildFragmentManager());
    }

    /**
     * Asks a camera app to write a full-size photo to question.jpg in the storage path. Result
     * code 3 is handled in onActivityResult, which decodes that same file.
     */
    private void openCamera() {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intentCamera.putExtra("return-data", false);
        File photoFile = new File(NetworkUtils.getStoragePath(), "question.jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context,
                    "com.gartalor.lite" + ".fileProvider", photoFile));
        } else {
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }
        intentCamera.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intentCamera.putExtra("noFaceDetection", true);
        startActivityForResult(intentCamera, 3);
    }


    /**
     * Saves a question without an existing question id. The work is posted to the UI thread so the
     * EditText is read there, whichever thread delivered the upload result. imageUrls holds the
     * comma-joined uploaded object keys, or "" when there was no audio.
     */
    private void submitWithRemoteImages(final String imageUrls) {
        imageNames.clear();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Names are 1-based: two images give ImageList_1 and ImageList_2.
                for (int i = 1; i <= imageDataList.size(); i++) {
                    imageNames.add("ImageList_" + i);
                }
                // Branch order matches the mode checks elsewhere: exam arguments first, then
                // in-course lessons, then the user's picker and type choices.
                if (getSbjId() != 0) {
                    askQuestionPresenter.saveQuestion(imageNames, imageDataList, getExamId(),
                            getSubjectId(), getFourId(), askMode, "",
                            getQuestionAskContent.getText().toString(), imageUrls, getSbjId());
                } else if (isCourseIn()) {
                    // The lesson save call passes a different constant pair depending on isLive(),
                    // plus the class, lesson name and lesson id from the arguments.
                    int subjectId = getSubjectId();
                    askQuestionPresenter.saveQuestionWithLesson(imageNames, imageDataList, getExamId(), subjectId, 0,
                            isLive() ? 12 : 2, "", getQuestionAskContent.getText().toString(), imageUrls,
                            0, getClassId(), isLive() ? 12 : 6, getLessonName(), getLessonId());
                } else {
                    askQuestionPresenter.saveQuestion(imageNames, imageDataList, selectedExamId, selectedSubjectId,
                            selectedFourId, questionTypeId, "", getQuestionAskContent
                                    .getText().toString(), imageUrls, 0);
                }
            }
        });
    }

    /**
     * Used when a question id was supplied; a fresh AskQuestionPresenter2 is built per call with
     * the current image names, image data and text, and it reports back through this fragment.
     */
    private void submitWithRemoteImagesNoCourse(final String imageUrls) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imageNames.clear();
                for (int i = 1; i <= imageDataList.size(); i++) {
                    imageNames.add("ImageList_" + i);
                }
                new AskQuestionPresenter2(imageNames, imageDataList, getQuestionId(),
                        "", getQuestionAskContent.getText().toString(), ZYAskQuestionFragment
                        .this).submitQuestion(imageUrls);
            }
        });
    }


    /**
     * Runs after the status check and before any upload. Text is always required. The category and
     * question-type checks apply only in free mode, meaning no question id, no SBJ_ID and not
     * in-course, because only that mode shows those pickers.
     */
    private boolean validateInput() {
        if (context == null) {
            return false;
        }
        if (getQuestionAskContent.getText().toString().equals("")) {
            ToastUtils.show(context.getApplicationContext(), "请选择问题描述");
            return false;
        }
        if (getQuestionId() == 0 && getSbjId() == 0 && !isCourseIn()) {
            // The category label still showing the unselected prompt string means the picker was
            // never confirmed.
            if (question_ask_selectType.getText().toString().equals(getResources()
                    .getString(R.string.dayi_ask_question_classtype_select))) {
                ToastUtils.show(context.getApplicationContext(), "请选择课程分类");
                return false;
            }
            if (questionTypeId == -1) {
                ToastUtils.show(context.getApplicationContext(), "请选择问题类型");
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the system content picker for images, first asking for storage permission behind an
     * explanatory dialog if it is not granted. On denial a toast is shown and nothing opens.
     */
    @SuppressLint("CheckResult")
    private void openGalleryWithPermission() {
        if (rxPermissions == null) rxPermissions = new RxPermissions(this);
        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new ZYSafeCommonDialog(new ZYSafeCommonDialog.ActionCallback() {
                @Override
                public void onConfirm() {
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                        intent.setType("image/*");
                                        // Request code 4 is the gallery branch of
                                        // onActivityResult.
                                        startActivityForResult(intent, 4);
                                    } else {
                                        if (context != null) {
                                            ToastUtils.show(context.getApplicationContext(), "请开启对应权限");
                                        }
                                    }
                                }
                            });
                }

                @Override
                public void onCancel() {
                }
            }).show(getActivity(), ZYSafeCommonDialog.STORAGE_PERMISSION_TYPE);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, 4);
        }
    }

    /**
     * Starts recording once both microphone and storage permission are granted: shows the
     * recording GIF, then sends the start event to the recorder view. With RxPermissions, a
     * request for several permissions emits a single true only when all are granted.
     */
    @SuppressLint("CheckResult")
    private void startRecordWithPermission() {
        if (rxPermissions == null) rxPermissions = new RxPermissions(this);
        if (!rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO) || !rxPermissions
                .isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new ZYSafeCommonDialog(new ZYSafeCommonDialog.ActionCallback() {
                @Override
                public void onConfirm() {
                    rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest
                            .permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                // Skipped if the view is already unbound, for example when the
                                // grant result arrives after the fragment view has gone.
                                if (ivGif != null) {
                                    ivGif.setVisibility(View.VISIBLE);
                                    Glide.with(context).asGif().load(R.drawable.question_recording)
                                            .into(ivGif);
                                    audio_record_view.onEvent(new EvenBusBeen(6));
                                }
                            } else {
                                if (context != null) {
                                    ToastUtils.show(context.getApplicationContext(), "请开启对应权限");
                                }
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            }).show(getActivity(), ZYSafeCommonDialog.AUDIO_PERMISSION_TYPE);
        } else {
            if (ivGif != null) {
                ivGif.setVisibility(View.VISIBLE);
                Glide.with(context).asGif().load(R.drawable.question_recording).into(ivGif);
                audio_record_view.onEvent(new EvenBusBeen(6));
            }
        }
    }

    /**
     * Builds the collections, dialog, adapter and uploader, and starts the class-type load. The
     * collections must exist before initImageAdapter, which captures the bitmaps list.
     */
    private void initView() {
        presenter = new CommonStatusPresenter(this);
        audio_record_view.setRecordListener(this);
        getQuestionAskContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 输入框内容可滚动时，阻止父布局拦截滑动
                if (getQuestionAskContent.canScrollVertically(1)
                        || getQuestionAskContent.canScrollVertically(-1)) {
                    // Returning false below leaves normal EditText handling intact; the parent is
                    // released again on ACTION_UP so other gestures work after the drag.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        bitmaps = new ArrayList<>();
        imageDataList = new ArrayList<>();
        tipViews = new ArrayMap<>();
        imageNames = new ArrayList<>();
        examList = new ArrayList<>();
        subjectList = new ArrayList<>();
        subjectThirdLists = new ArrayList<>();
        questionTypeList = new ArrayList<>();
        classTypeDialog = new ClassTypeDialog(context);
        classTypeDialog.setClickListener(this);
        // The result arrives in onLabelsLoaded and fills questionTypeList for the type dialog.
        new ClassTypePresenter(this).loadClassTypes();
        recordTimes = new ArrayList<>();
        recordFilePaths = new ArrayList<>();
        recordBeens = new ArrayList<>();
        initImageAdapter();
        // The uploader is constructed off the main thread; onCommonResult reads the field when the
        // user submits with recordings.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ossUploader = new OssUploader();
                ossUploader.setOnOssResultListener(ZYAskQuestionFragment.this);
            }
        }).start();
        // In question, exam or in-course mode the category and type rows are hidden, matching the
        // checks that validateInput skips.
        if (getQuestionId() != 0 || getSbjId() != 0 || isCourseIn()) {
            askQuestionTitle.setVisibility(View.GONE);
            llQuestionTitle.setVisibility(View.GONE);
            if (getSbjId() != 0) {
                tvCheckTheItem.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_askquestion_layout;
    }

    /**
     * Same pattern as the gallery path, but needs camera and storage permission together before
     * openCamera runs.
     */
    @SuppressLint("CheckResult")
    private void openCameraWithPermission() {
        if (rxPermissions == null) rxPermissions = new RxPermissions(this);
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA) || !rxPermissions
                .isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new ZYSafeCommonDialog(new ZYSafeCommonDialog.ActionCallback() {
                @Override
                public void onConfirm() {
                    rxPermissions.request(Manifest.permission.CAMERA, Manifest
                            .permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                openCamera();
                            } else {
                                if (context != null) {
                                    ToastUtils.show(context.getApplicationContext(), "请开启对应权限");
                                }
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            }).show(getActivity(), ZYSafeCommonDialog.CAMERA_PERMISSION_TYPE);
        }
        else {
            openCamera();
        }
    }
    /**
     * Returns the form to its empty state after a submit succeeds or fails. It clears the labels,
     * text, type id, recordings, dialog selection and images. Each bitmap is recycled before the
     * list is cleared, so no cleared entry still holds pixel memory.
     */
    private void resetForm() {
        question_ask_selectType.setText("请选择");
        getQuestionAskContent.setText("");
        question_type_selectType.setText("请选择");
        questionTypeId = -1;
        selectedFourId = -1;
        if (audio_record_view != null) {
            audio_record_view.release();
            audio_record_view.clearRecords();
        }
        if (classTypeDialog != null) {
            classTypeDialog.reset();
        }
        for (int i = 0; i < bitmaps.size(); i++) {
            final int position = i;
            // The Runnable is invoked directly with run(), so recycling happens inline on the
            // calling thread before bitmaps.clear().
            new Runnable() {
                @Override
                public void run() {
                    Bitmap bm = bitmaps.get(position);
                    if (!bm.isRecycled()) {
                        bm.recycle();
                    }
                }
            }.run();
        }
        bitmaps.clear();
        imageDataList.clear();
        // Notified after clearing so the strip drops the recycled bitmaps instead of drawing them.
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Adds or removes FLAG_FULLSCREEN through the window attributes and toggles
     * FLAG_LAYOUT_NO_LIMITS; it does nothing when the fragment has no activity.
     */
    final void setWindowFullscreen(boolean isFullscreen) {
        if (getActivity() == null) {
            return;
        }
        if (isFullscreen) {
            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Decodes at half width and half height: inSampleSize 2 turns a 4000×3000 photo into a
     * 2000×1500 bitmap, a quarter of the pixels. decodeFile returns null for a missing or
     * unreadable file, and both callers check for that.
     */
    private Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Question mode: only QUESTION_ID is set, so submissions go through AskQuestionPresenter2.
     */
    public static ZYAskQuestionFragment newInstanceByQuestion(int questionId) {
        Bundle args = new Bundle();
        ZYAskQuestionFragment fragment = new ZYAskQuestionFragment();
        args.putInt(IntentNavigator.QUESTION_ID, questionId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Exam mode: a non-zero sbjId selects it, and parsingType is forwarded when opening the item
     * view.
     */
    public static ZYAskQuestionFragment newInstanceByExam(int sbjId, int examId, int
            subjectId, int fourId, int parsingType) {
        Bundle args = new Bundle();
        ZYAskQuestionFragment fragment = new ZYAskQuestionFragment();
        args.putInt(IntentNavigator.SBJ_ID, sbjId);
        args.putInt(IntentNavigator.EXAM_ID, examId);
        args.putInt(IntentNavigator.SUBJECT_ID, subjectId);
        args.putInt(IntentNavigator.FOUR_ID, fourId);
        args.putInt("parsingType", parsingType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lesson mode when isCourseIn is true; the other ids feed saveQuestionWithLesson.
     */
    public static ZYAskQuestionFragment newInstanceFull(int examId, int subjectId, int
            classId, int lessonId, boolean isLive, String lessonName, boolean isCourseIn, int
                                                                fourId) {
        Bundle args = new Bundle();
        ZYAskQuestionFragment fragment = new ZYAskQuestionFragment();
        args.putInt(IntentNavigator.EXAM_ID, examId);
        args.putInt(IntentNavigator.SUBJECT_ID, subjectId);
        args.putInt(IntentNavigator.CLASS_ID, classId);
        args.putBoolean(IntentNavigator.IS_LIVE, isLive);//是直播还是课程
        args.putString(IntentNavigator.LESSON_NAME, lessonName);
        args.putInt(IntentNavigator.LESSON_ID, lessonId);
        args.putBoolean(IntentNavigator.IS_COURSE_IN, isCourseIn);//是课程内提问
        args.putInt(IntentNavigator.FOUR_ID, fourId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Question mode inside a course; isCourseIn decides which event onSubmitFailed posts.
     */
    public static ZYAskQuestionFragment newInstanceByQuestionCourse(int questionId, boolean
            isCourseIn) {
        Bundle args = new Bundle();
        ZYAskQuestionFragment fragment = new ZYAskQuestionFragment();
        args.putInt(IntentNavigator.QUESTION_ID, questionId);
        args.putBoolean(IntentNavigator.IS_COURSE_IN, isCourseIn);//是课程内提问
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isCourseIn() {
        try {
            return getArguments().getBoolean(IntentNavigator.IS_COURSE_IN);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Shows any server message, clears the form and posts QuestionAskEvent(1) for listeners
     * elsewhere.
     */
    @Override
    public void onSubmitSuccess(ZYAskQuestion askQuestion) {
        if (!TextUtils.isEmpty(askQuestion.geterrMsg()) && context != null) {
            ToastUtils.show(context.getApplicationContext(), askQuestion.geterrMsg());
        }
        resetForm();
        EventBus.getDefault().post(new QuestionAskEvent(1));
    }

    /**
     * Only start type 5 triggers the permission check and recording start; other values are
     * ignored here.
     */
    @Override
    public void onRecordStart(int startType) {
        if (startType == 5) {
            startRecordWithPermission();
        }
    }

    @Override
    public void onRecordStop() {
        if (ivGif != null) {
            ivGif.setVisibility(View.GONE);
        }
    }

    /**
     * Submits with an empty image-URL string, routed by whether a question id is present.
     */
    @Override
    public void onSubmitWithoutImages() {
        if (getQuestionId() == 0) {
            submitWithRemoteImages("");
        } else {
            submitWithRemoteImagesNoCourse("");
        }
    }

    /**
     * Second step of submit, reached after presenter.getData(). Nothing happens unless the status
     * response passes ResponseChecker and the input validates. With recordings, the files go to
     * the uploader and onUploadSuccess continues the submit. Without recordings, the save runs at
     * once with no URLs.
     */
    @Override
    public void onCommonResult(ZYCommonBean data, int status) {
        if (ResponseChecker.check(data, context) && validateInput()) {
            showLoading();
            recordBeens = audio_record_view.getRecordBeens();
            if (recordBeens != null && recordBeens.size() > 0) {
                // Defensive re-creation in case the lists were never built; both are cleared so a
                // retried submit does not carry the previous attempt's entries.
                if (recordTimes == null) {
                    recordTimes = new ArrayList<>();
                }
                if (recordFilePaths == null) {
                    recordFilePaths = new ArrayList<>();
                }
                recordTimes.clear();
                recordFilePaths.clear();
                for (ZYAskQuestionRecordBeen r : recordBeens) {
                    recordTimes.add(AppConstants.buildOssFileName(r.getRecordTime()));
                    recordFilePaths.add(NetworkUtils.getStoragePath() + File.separator +
                            "askQuestionAudio" + File.separator + r.getRecordFilePath());
                }
                // Uploads every recording under its built name to the named bucket; the result
                // comes back through onUploadSuccess or onOssError.
                ossUploader.upload("hangzhou-dayiluyin", recordTimes, recordFilePaths);
            } else {
                if (getQuestionId() == 0) {
                    submitWithRemoteImages("");
                } else {
                    submitWithRemoteImagesNoCourse("");
                }
            }
        }
    }

    /**
     * Result of loadClassList; only fills the picker data, so the picker appears on the user's
     * next tap.
     */
    @Override
    public void onExamListLoaded(ZYAskQuestion askQuestionBeen) {
        parseExamList(askQuestionBeen);
    }


    @Override
    public void showMessage(String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            ToastUtils.show(context.getApplicationContext(), message);
        }
    }

    /**
     * Callback from ClassTypeDialog: stores the chosen type id, shows its label when non-empty and
     * closes the dialog.
     */
    @Override
    public void onTypeSelected(int selection, String classType) {
        questionTypeId = selection;
        if (!TextUtils.isEmpty(classType)) {
            question_type_selectType.setText(classType);
        }
        if (classTypeDialog != null && classTypeDialog.isShowing()) {
            classTypeDialog.hide();
        }
    }

    @Override
    public void showTip(String message) {
        onNeedLogin(message);
    }

    /**
     * Logs out only when a user auth key is stored, so a tip while logged out does nothing.
     */
    @Override
    public void onNeedLogin(String message) {
        if (!TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
            AppSettings.logoutIfLoggedIn(context, message, 3);
        }
    }

    /**
     * Replaces the list with the server's type list, which onClick later hands to the dialog.
     */
    @Override
    public void onLabelsLoaded(ZYAskQuestionLabel label) {
        if (questionTypeList == null) {
            questionTypeList = new ArrayList<>();
        }
        questionTypeList = label.getTiWenTypeList();
    }

    @Override
    public void initViews() {
        initView();
    }

    /**
     * Builds the category picker with a custom header whose confirm button returns the wheel
     * positions. It uses three columns when any four-level data exists and two otherwise.
     * Exceptions during building are swallowed, so a failure simply shows nothing.
     */
    public void showPickerDialog() {
        try {
            pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    try {
                        String name = "";
                        // Example: options (1, 0, 2) with a non-empty third list shows the third
                        // four-level entry of subject 0 in exam 1 and stores its id; an empty list
                        // falls back to the subject name with selectedFourId -1.
                        if (hasFourLevel && subjectThirdLists.get(options1).get(options2) != null &&
                                !subjectThirdLists.get(options1).get(options2).isEmpty()) {
                            name = subjectThirdLists.get(options1).get(options2).get(options3)
                                    .getFourName();
                            question_ask_selectType.setText("" + name);
                            selectedFourId = subjectThirdLists.get(options1).get(options2).get(options3)
                                    .getFourId();
                        } else {
                            name = subjectList.get(options1).get(options2).getSubjectName();
                            question_ask_selectType.setText("" + name);
                            selectedFourId = -1;
                        }
                        // Exam and subject ids are taken from examList itself, whose indices match
                        // the picker columns built by parseExamList.
                        selectedExamId = examList.get(options1).getExamId();
                        selectedSubjectId = examList.get(options1).getSubjectList().get
                                (options2).getSubjectId();
                    } catch (Exception e) {
                    }
                }
            }).setLayoutRes(R.layout.picker_item, new com.bigkoo.pickerview.listener.CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView ivCancel = v.findViewById(R.id.tvCancel);
                    TextView tvConfirm = v.findViewById(R.id.tvConfirm);
                    TextView tvTitle = v.findViewById(R.id.tvTitle);
                    tvTitle.setText("选择课程分类");
                    tvConfirm.setTextColor(0xFFF85959);
                    ivCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pickerView.dismiss();
                        }
                    });
                    tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData hands the current wheel positions to onOptionsSelect
                            // before the picker closes.
                            pickerView.returnData();
                            pickerView.dismiss();
                        }
                    });
                }
            }).setTitleText("选择课程分类").setLineSpacingMultiplier(2.4f).setOutSideCancelable(false).setTitleBgColor(0xFFFFFFFF)
                    .setDividerColor(Color.parseColor("#f6f6f6")).setTextColorCenter(Color.parseColor("#242323")).setContentTextSize(15)
                    .setItemVisibleCount(7).setCyclic(false, false, false).build();
            if (hasFourLevel) {
                pickerView.setPicker(examList, subjectList, subjectThirdLists);
            } else {
                pickerView.setPicker(examList, subjectList);
            }
            pickerView.show();
        } catch (Exception e) {
        }
    }


    /**
     * Handles both image sources and, for either, appends the bitmap and its Base64 map at the
     * same index. Once three images are held the add button is hidden.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == getActivity().RESULT_OK) {
            if (requestCode == 4 && data != null) {
                Uri dataToImage = data.getData();
                Bitmap bitmap = null;
                if (dataToImage != null) {
                    ContentResolver contentResolver = context.getContentResolver();
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    Cursor c = contentResolver.query(dataToImage, filePathColumns, null, null,
                            null);
                    String imagePath = null;
                    // On KitKat and later a picker URI path such as ".../image:42" is split at ':'
                    // and the part after it, 42, is used as the _ID to look up the file path in
                    // the external images table.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        imagePath = dataToImage.getPath();
                        if (!TextUtils.isEmpty(imagePath) && imagePath.contains(":")) {
                            String wholeID = imagePath.split(":")[1];
                            if (c != null) {
                                c.close();
                            }
                            c = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    filePathColumns, MediaStore.Images.Media._ID + "=?", new String[]
                                            {wholeID}, null);
                        }
                    }
                    // Takes the DATA column from whichever cursor is current; the cursor is closed
                    // whether or not it has a row.
                    if (c != null && c.moveToFirst()) {
                        imagePath = c.getString(c.getColumnIndex(filePathColumns[0]));
                        c.close();
                    } else if (c != null) {
                        c.close();
                    }
                    if (!TextUtils.isEmpty(imagePath)) {
                        bitmap = decodeSampledBitmap(imagePath);
                    }
                }
                // No bitmap, from a null URI, no path or a failed decode, leaves both lists
                // unchanged.
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                    Map<String, String> dataMap = new HashMap<>();
                    dataMap.put("ImageData", encodeBitmapToBase64(bitmap));
                    imageDataList.add(dataMap);
                    photoAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == 3) {
                // Reads the file openCamera told the camera app to write.
                Bitmap bitmap = decodeSampledBitmap(NetworkUtils.getStoragePath() + "/question.jpg");
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                    Map<String, String> dataMap = new HashMap<>();
                    dataMap.put("ImageData", encodeBitmapToBase64(bitmap));
                    imageDataList.add(dataMap);
                    photoAdapter.notifyDataSetChanged();
                }
            }
            // Checked after any successful result, so a third image hides the add-photo card.
            if (bitmaps != null && bitmaps.size() >= 3) {
                if (cardQuestionTakePhoto != null) {
                    cardQuestionTakePhoto.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * ButterKnife routes clicks on these five views to this method.
     */
    @OnClick({R.id.cardQuestionTakePhoto, R.id.question_type_selectType, R.id.question_ask_selectType, R.id.question_ask_commit, R.id.tvCheckTheItem})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardQuestionTakePhoto:
                // Blocks a fourth image even if the card is still visible.
                if (bitmaps != null && bitmaps.size() >= 3) {
                    ToastUtils.showWarning(context.getApplicationContext(), "最多添加3张图片");
                    break;
                }
                showPhotoDialog();
                break;
            case R.id.question_type_selectType:
                if (classTypeDialog == null) {
                    classTypeDialog = new ClassTypeDialog(getContext());
                    classTypeDialog.setClickListener(this);
                }
                classTypeDialog.showDialog();
                // The type list is set after the dialog is shown, from whatever onLabelsLoaded
                // last stored.
                classTypeDialog.setData(questionTypeList);
                break;
            case R.id.question_ask_selectType:
                // With no exam data yet, the tap only reloads the list; the user taps again once
                // onExamListLoaded has filled it.
                if (examList != null && examList.size() > 0) {
                    showPickerDialog();
                } else {
                    askQuestionPresenter.loadClassList();
                }
                break;
            case R.id.question_ask_commit:
                // Starts the submit chain; the result arrives in onCommonResult.
                presenter.getData();
                break;
            case R.id.tvCheckTheItem:
                Intent intent = new Intent(context, ZYQuestionLookActivity.class);
                intent.putExtra(IntentNavigator.SBJ_ID, getSbjId());
                intent.putExtra("parsingType", getParsingType());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_bottom_in, 0);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Releases the recorder while the bound view still exists, before super.onDestroyView tears
     * the view down.
     */
    @Override
    public void onDestroyView() {
        if (audio_record_view != null) {
            audio_record_view.release();
        }
        super.onDestroyView();
    }

    /**
     * Resets any recording in progress when the page is paused, paired with the page timing end
     * for analytics.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZYAskQuestionFragment");
        if (audio_record_view != null) {
            audio_record_view.reset();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYAskQuestionFragment");

    }

    /**
     * In-course mode reports the end of asking with the question id; other modes post
     * QuestionAskEvent(-1). The form is cleared in both cases.
     */
    @Override
    public void onSubmitFailed(ZYAskQuestion askQuestion) {
        if (isCourseIn()) {
            EventBus.getDefault().post(new QuestionCourseEvent(false, getQuestionId(),
                    QuestionCourseEvent.QUESTION_ASK_END));
        } else {
            EventBus.getDefault().post(new QuestionAskEvent(-1));
        }
        resetForm();
    }

    /**
     * Creates the main presenter and starts the exam list load, which reaches parseExamList
     * through onExamListLoaded.
     */
    @Override
    protected void initPresenter() {
        super.initPresenter();
        askQuestionPresenter = new AskQuestionPresenter(this);
        askQuestionPresenter.loadClassList();
    }

    /**
     * Sent as the question type only in the exam-mode save call.
     */
    private int askMode = 1;

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Hiding the page resets the recorder just as onPause does.
        if (!visible && audio_record_view != null) {
            audio_record_view.reset();
        }
    }


    /**
     * Joins the uploaded object keys with commas, for example "a,b" for two recordings, and
     * continues the submit in the same mode split as onCommonResult.
     */
    @Override
    public void onUploadSuccess(List<String> objectKeys) {
        if (getQuestionId() == 0) {
            submitWithRemoteImages(StringUtils.join(objectKeys, ","));
        } else {
            submitWithRemoteImagesNoCourse(StringUtils.join(objectKeys, ","));
        }
    }

    @Override
    public void onUploadProgress(String message) {

    }

    /**
     * Closes the loading state opened in onCommonResult and shows the uploader's error; the form
     * is kept as it was.
     */
    @Override
    public void onOssError(String error) {
        hideLoading();
        showError(error);
    }
    /**
     * Only parseExamList sets it, to true, so once any load contains four-level data the picker
     * keeps using three columns.
     */
    private boolean hasFourLevel = false;//课程分类是否有第三级
}
