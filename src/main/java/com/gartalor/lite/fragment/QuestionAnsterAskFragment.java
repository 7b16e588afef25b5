/*
 * Runs the ask-a-question panel: a chat-style list that starts with a robot prompt, plus a
 * composer where the user types text and attaches up to three images before sending through
 * QuestionPresenter2. Each picked image is kept twice, as a Bitmap in imageDataList for thumbnails
 * and previews and as base64 text in base64ImageList for submission, and both lists must stay
 * index-aligned. On a successful submit the callback appends the user's entry to the shared items
 * list and clears the composer. A layout listener on the window's decor view detects the soft
 * keyboard and moves the bottom bar by the measured KEYBOARD_HEIGHT. onCreateView binds the views
 * before initView builds the lists, and initAdapters relies on those lists already existing.
 */
package com.gartalor.lite.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYBaseVideoPlayerActivity;
import com.gartalor.lite.adapter.ZYQAAImgRecyAdapter;
import com.gartalor.lite.adapter.ZYQuestionAnswerAskRecyAdapter;
import com.gartalor.lite.adapter.qa.QaUserAdapter;
import com.gartalor.lite.adapter.qa.RobotAskItem;
import com.gartalor.lite.been.ZYQuestionAnsterBeen;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.customview.baseadapter.BaseAdapterItem;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.customview.face.FaceRelativeLayout;
import com.gartalor.lite.customview.ImageGalleryDialog;
import com.gartalor.lite.customview.PhotoPickerDialog;
import com.gartalor.lite.contract.QuestionSubmitHelper;
import com.gartalor.lite.presenter.QuestionPresenter2;
import com.gartalor.lite.utils.BitmapUtils;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.CacheUtils;
import com.gartalor.lite.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the listener for the face panel, the image strip adapter, presenter results and image
 * taps inside user entries, so all of those callbacks arrive here.
 */
public class QuestionAnsterAskFragment extends Fragment implements FaceRelativeLayout.FaceListener, ZYQAAImgRecyAdapter.ImageAdapterListener, QuestionSubmitHelper.QuestionSubmitCallback, QaUserAdapter.ImageClickListener {
    /**
     * Fixed file name under NetworkUtils.getImageDir(); the requestCode 3 branch of
     * onActivityResult decodes this file.
     */
    public static final String QUESTION_IMAGE_FILE_NAME = "question.jpg";
    /**
     * Static, so every instance shares it; stays 0 until the layout listener has measured the
     * keyboard once, and is then used as the bottom margin in showFaceLayout and passed to
     * faceRelativeLayout.
     */
    public static int KEYBOARD_HEIGHT = 0;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.et_sendmessage)
    EditText etSendmessage;
    @BindView(R.id.vp_contains)
    ViewPager vpContains;
    @BindView(R.id.iv_image)
    LinearLayout ivImage;
    @BindView(R.id.ll_facechoose)
    RelativeLayout llFacechoose;
    @BindView(R.id.FaceRelativeLayout)
    FaceRelativeLayout faceRelativeLayout;
    @BindView(R.id.view_qa_my)
    View viewQaMy;
    @BindView(R.id.ns_quest)
    RecyclerView nsQuest;
    @BindView(R.id.btn_img_qa_a)
    ImageButton btnImgQaA;
    @BindView(R.id.btn_face_qa_a)
    ImageButton btnFaceQaA;
    @BindView(R.id.recy_img_face)
    RelativeLayout recyImgFace;
    @BindView(R.id.recy_qa_ask_img)
    RecyclerView recyQaAskImg;
    @BindView(R.id.view_d_qa_ask)
    View viewDQaAsk;
    @BindView(R.id.view_qa_ask)
    View viewQaAsk;
    View rootView;
    Unbinder unbinder;
    private QuestionPresenter2 presenter;
    private RelativeLayout.LayoutParams bottomLayoutParams;
    private List<BaseAdapterItem> items;
    private ZYQuestionAnswerAskRecyAdapter questionAdapter;
    private int classId;
    private int videoId;
    private String videoCode;
    /**
     * Last known keyboard and face-panel states; the layout listener and onFaceVisibilityChanged
     * compare against them so they only act on a change of state.
     */
    private boolean keyboardVisible = false, faceVisible = false;
    private PhotoPickerDialog photoDialog;
    /**
     * Bitmaps for display, one map per image under the key "ImageData"; entry i matches entry i of
     * base64ImageList.
     */
    private List<Map<String, Object>> imageDataList;
    /**
     * Base64 copies sent by submitQuestion; only ever appended or removed together with
     * imageDataList.
     */
    private List<Map<String, String>> base64ImageList;
    private ZYQAAImgRecyAdapter imageAdapter;
    private ImageGalleryDialog imagePreviewDialog;
    /**
     * True between onCreateView and onDestroyView, so the reset in onHiddenChanged and the re-init
     * in setUserVisibleHint never touch unbound views.
     */
    private boolean viewCreated;
    private boolean isLive;
    private View.OnLayoutChangeListener layoutChangeListener;

    /**
     * Needs items to be non-null already, which is why initView creates the lists before calling
     * this.
     */
    private void initAdapters() {
        imageAdapter = new ZYQAAImgRecyAdapter(QuestionAnsterAskFragment.this);
        recyQaAskImg.setAdapter(imageAdapter);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyQaAskImg.setLayoutManager(llm);

        questionAdapter = new ZYQuestionAnswerAskRecyAdapter();
        nsQuest.setAdapter(questionAdapter);
        nsQuest.setLayoutManager(new LinearLayoutManager(getContext()));
        ((DefaultItemAnimator) nsQuest.getItemAnimator()).setSupportsChangeAnimations(false);
        RobotAskItem robotQa = new RobotAskItem(getContext(), getResources().getString(R.string.string_qa_robot_ask_c), false);
        robotQa.setBottomVisible(false);
        // Adding at index items.size() appends, so the robot prompt is always the first row of a
        // fresh conversation.
        items.add(items.size(), robotQa);
        questionAdapter.setData(items);

        etSendmessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Switches the send button between its active style and its grey style depending
                // on whether the field holds any character; whitespace alone still counts as
                // non-empty here.
                boolean isNotEmpty = etSendmessage.getText().length() > 0;

                if (isNotEmpty) {
                    btnSend.setBackground(getResources().getDrawable(R.drawable.ripple_button_shape_red));
                    btnSend.setTextColor(Color.WHITE);
                } else {
                    btnSend.setBackground(getResources().getDrawable(R.drawable.ripple_tr_bg));
                    btnSend.setTextColor(Color.parseColor("#999999"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Keeps the same items list but gives it to a brand-new adapter, so the list view starts over
     * with just the robot prompt. Pending images and typed text are dropped as well.
     */
    private void resetQuestion() {
        if (items != null) {
            items.clear();
        }

        if (imageDataList != null) {
            imageDataList.clear();
        }

        if (base64ImageList != null) {
            base64ImageList.clear();
        }

        questionAdapter = new ZYQuestionAnswerAskRecyAdapter();
        nsQuest.setAdapter(questionAdapter);

        RobotAskItem robotQa = new RobotAskItem(getContext(), getResources().getString(R.string.string_qa_robot_ask_c), false);
        robotQa.setBottomVisible(false);
        items.add(items.size(), robotQa);
        questionAdapter.setData(items);

        etSendmessage.setText("");

        setImageAreaVisible(false);
    }

    /**
     * Shows or hides the thumbnail strip and its divider, and swaps the composer background
     * between two rounded drawables to match.
     */
    private void setImageAreaVisible(boolean value) {
        if (value) {
            recyQaAskImg.setVisibility(View.VISIBLE);
            viewDQaAsk.setVisibility(View.VISIBLE);
            viewQaAsk.setBackground(getResources().getDrawable(R.drawable.bg_circle_10_gray));
        } else {
            recyQaAskImg.setVisibility(View.GONE);
            viewDQaAsk.setVisibility(View.GONE);
            viewQaAsk.setBackground(getResources().getDrawable(R.drawable.bg_circle_90_gray));
        }
    }

    /**
     * Hides the emoji chooser and lifts the bottom bar by KEYBOARD_HEIGHT so it sits above the
     * keyboard area.
     */
    private void showFaceLayout() {
        llFacechoose.setVisibility(View.GONE);
        recyImgFace.setVisibility(View.VISIBLE);
        bottomLayoutParams.setMargins(0, 0, 0, KEYBOARD_HEIGHT);
        viewQaMy.setLayoutParams(bottomLayoutParams);
    }

    /**
     * Builds a non-cancelable message dialog whose only button does nothing beyond its default
     * handling.
     */
    private void showDialog(String title, String message) {
        new MessageDialog(getActivity())
                .setStyle()
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("好的", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                    }
                })
                .setPositiveButtonBackground(R.drawable.ripple_button_shape_red_b)

                .setCanceledOnTouchOutside(true);
    }

    /**
     * toggleSoftInput flips the current keyboard state instead of setting it, so callers only call
     * this when they know the keyboard is in the opposite state. The rootView check skips it
     * before the view exists.
     */
    private void toggleKeyboard() {
        if (rootView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onImageDataClick(@NonNull View view, List<Map<String, Object>> model) {
        // The preview dialog is created lazily and shared by all three image callbacks.
        if (imagePreviewDialog == null) {
            imagePreviewDialog = new ImageGalleryDialog(getContext());
        }

        imagePreviewDialog.showImageData(model);
    }

    @Override
    public void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        ToastUtils.showText(getContext(), message);
    }

    /**
     * If the panel opens while the keyboard is up, the toggle hides the keyboard. If the panel
     * closes while the keyboard is down, the toggle brings the keyboard back, focus returns to the
     * text field, and the image/face area is hidden.
     */
    @Override
    public void onFaceVisibilityChanged(boolean visible) {
        faceVisible = visible;

        if (visible && keyboardVisible) {
            toggleKeyboard();
        } else if (!visible && !keyboardVisible) {
            toggleKeyboard();
            etSendmessage.requestFocus();
            recyImgFace.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        // Passes the message to AppSettings.logoutIfLoggedIn with code 1 instead of showing it.
        AppSettings.logoutIfLoggedIn(getActivity(), message, 1);
    }

    @Override
    public void onImagePathClick(@NonNull View view, List<String> model) {
        if (imagePreviewDialog == null) {
            imagePreviewDialog = new ImageGalleryDialog(getContext());
        }

        imagePreviewDialog.showImagePaths(model);
    }

    /**
     * The view id decides the action: tapping the thumbnail itself previews all pending images,
     * while any other view removes the image at position. For example, with 3 images, removing
     * position 1 leaves 2 in each list. Removing the last one hides the strip.
     */
    @Override
    public void onImageRemoved(View view, int position) {
        if (view.getId() == R.id.iv_qa_ask_recy) {
            if (imagePreviewDialog == null) {
                imagePreviewDialog = new ImageGalleryDialog(getContext());
            }

            imagePreviewDialog.showImageData(imageDataList);
        } else {
            // Each list is bounds-checked on its own so that a size mismatch cannot throw an index
            // error.
            if (imageDataList.size() > position) {
                imageDataList.remove(position);
            }

            // 同步移除待提交的图片数据
            if (base64ImageList.size() > position) {
                base64ImageList.remove(position);
            }

            if (imageDataList.size() <= 0) {
                setImageAreaVisible(false);
            }

            imageAdapter.setData(imageDataList);
        }
    }

    /**
     * Requires the host activity to be a ZYBaseVideoPlayerActivity, otherwise the casts throw. The
     * intent extras default to 0 and false. Because the lists are recreated, any pending images
     * are discarded each time this runs.
     */
    public void initView() {
        classId = getActivity().getIntent().getIntExtra("ClassId", 0);
        isLive = getActivity().getIntent().getBooleanExtra("isLive", false);
        videoId = ((ZYBaseVideoPlayerActivity) getContext()).getClassId();
        videoCode = ((ZYBaseVideoPlayerActivity) getContext()).getClassName();

        items = new ArrayList<>();
        imageDataList = new ArrayList<>();
        base64ImageList = new ArrayList<>();

        faceRelativeLayout.setListener(this);
        // Copies the bar's current layout params so its width and height are kept, then pins it to
        // the parent's bottom so margin changes move it.
        bottomLayoutParams = new RelativeLayout.LayoutParams(viewQaMy.getLayoutParams());
        bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        presenter = new QuestionPresenter2(this);

        initAdapters();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // This branch expects a content Uri in the result intent and first queries that Uri for
        // the DATA column.
        if (requestCode == 4 && data != null) {
            Uri uri = data.getData();
            Bitmap bmp = null;

            if (uri != null) {
                ContentResolver resolver = getActivity().getContentResolver();
                String column = MediaStore.Images.ImageColumns.DATA;
                String[] projection = {column};
                Cursor cursor = resolver.query(uri, projection, null, null, null);
                String imagePath = null;

                // 根据安卓版本（4.4以上为新版本）获取图片路径
                if (Build.VERSION.SDK_INT > 18) {
                    imagePath = uri.getPath();

                    if (!TextUtils.isEmpty(imagePath) && imagePath.contains(":")) {
                        String imgId = imagePath.split(":")[1];
                        String selection = MediaStore.Images.ImageColumns._ID + "=?";
                        String[] selectionArgs = {imgId};

                        if (cursor != null) {
                            cursor.close();
                        }
                        cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
                    }
                }

                // Whichever cursor was last assigned supplies the file path. If it is empty or
                // null, imagePath keeps the raw Uri path on newer API levels, or stays null on
                // older ones.
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(projection[0]);
                        imagePath = cursor.getString(index);
                    }
                    cursor.close();
                }

                if (!TextUtils.isEmpty(imagePath)) {
                    // Decodes the whole file at full size and then corrects its rotation before
                    // display and encoding.
                    bmp = BitmapFactory.decodeFile(imagePath);
                    // 修正图片旋转角度
                    bmp = BitmapUtils.fixOrientation(bmp);
                }
            }

            // Appending to both lists in the same step keeps them index-aligned for later removal
            // and submission.
            if (bmp != null) {
                // 设置图片数据显示，并保存图片数据到集合，准备提交数据
                Map<String, Object> imageInfo = new HashMap<>();
                imageInfo.put("ImageData", bmp);
                imageDataList.add(imageInfo);
                Map<String, String> base64Info = new HashMap<>();
                base64Info.put("ImageData", PhotoPickerDialog.toBase64(bmp));
                base64ImageList.add(base64Info);
                setImageAreaVisible(true);
                imageAdapter.setData(imageDataList);
            }
        } else if (requestCode == 3) {
            // 修正图片旋转角度
            Bitmap bmp = BitmapUtils.fixOrientation(BitmapFactory.decodeFile(NetworkUtils.getImageDir() + "/" + QUESTION_IMAGE_FILE_NAME));

            if (bmp != null) {
                // 设置图片数据显示，并保存图片数据到集合，准备提交数据
                Map<String, Object> imageInfo = new HashMap<>();
                imageInfo.put("ImageData", bmp);
                imageDataList.add(imageInfo);
                Map<String, String> base64Info = new HashMap<>();
                base64Info.put("ImageData", PhotoPickerDialog.toBase64(bmp));
                base64ImageList.add(base64Info);
                setImageAreaVisible(true);
                imageAdapter.setData(imageDataList);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent, so the layout root's own layout params are not applied against
        // a container.
        rootView = inflater.inflate(R.layout.fragment_question_answer_ask, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Set before initView so that anything checking it during setup sees the view as created.
        viewCreated = true;

        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Clears every bound view reference. Callbacks that arrive after this and touch views
        // would hit null fields.
        unbinder.unbind();
    }

    /**
     * Each time the panel is shown again, the conversation is reset and videoId and videoCode are
     * re-read from the activity, so the next submit uses the activity's current values.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden && viewCreated) {
            resetQuestion();
        }

        if (!hidden) {
            videoId = ((ZYBaseVideoPlayerActivity) getContext()).getClassId();
            videoCode = ((ZYBaseVideoPlayerActivity) getContext()).getClassName();
        }
    }

    /**
     * Registers a new decor-view layout listener each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() == null) {
            return;
        }

        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (getActivity() == null) {
                    return;
                }
                Rect r = new Rect();

                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                // 比例小于0.80判定为键盘可见
                boolean isShowKeyboard = ((double) r.bottom / bottom) < 0.8;

                // Only a change from hidden to shown, or from shown to hidden, gets past these two
                // returns.
                if (isShowKeyboard && keyboardVisible) {
                    return;
                }

                if (!isShowKeyboard && !keyboardVisible) {
                    return;
                }

                if (isShowKeyboard) {
                    int safeAreaHeight = 0;

                    // 屏幕高度减去可见区域底部与导航栏高度，即为键盘高度
                    if (NetworkUtils.hasNavigationBar()) {
                        int screenHeight = NetworkUtils.getRealScreenHeight(getActivity());
                        int navHeight = CacheUtils.getNavigationBarHeight(getActivity());
                        safeAreaHeight = screenHeight - r.bottom - navHeight;
                    } else {
                        int screenHeight = NetworkUtils.getScreenHeight(getActivity());
                        safeAreaHeight = screenHeight - r.bottom - CacheUtils.getNavigationBarHeight(getActivity());
                    }

                    KEYBOARD_HEIGHT = safeAreaHeight;

                    showFaceLayout();
                    keyboardVisible = true;
                    faceRelativeLayout.setSoftKeyboardHeight(KEYBOARD_HEIGHT);
                } else {
                    // When the keyboard goes away, the bar drops back to the padding_huge margin.
                    // The image/face area stays only if the face panel is open.
                    bottomLayoutParams.setMargins(0, 0, 0, CacheUtils.getDimenPixels(getActivity(), R.dimen.padding_huge));
                    viewQaMy.setLayoutParams(bottomLayoutParams);
                    if (!faceVisible) {
                        recyImgFace.setVisibility(View.GONE);
                    }
                    keyboardVisible = false;
                    etSendmessage.clearFocus();
                }

                // Keeps the newest row in view. The index is at least 0 because the robot prompt
                // is always present.
                nsQuest.scrollToPosition(questionAdapter.getItemCount() - 1);
            }
        };
        getActivity().getWindow().getDecorView().addOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (getActivity() != null && layoutChangeListener != null) {
            getActivity().getWindow().getDecorView().removeOnLayoutChangeListener(layoutChangeListener);
        }
        layoutChangeListener = null;
    }

    @OnClick({R.id.btn_send, R.id.et_sendmessage, R.id.tv_qa_close, R.id.btn_img_qa_a})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // Trimmed text must be non-empty; images alone cannot be sent.
                if (TextUtils.isEmpty(etSendmessage.getText().toString().trim())) {
                    showDialog("提示", getResources().getString(R.string.string_dialog_edit_m));
                    return;
                }

                // Sends the base64 list, the trimmed text, videoId, classId, "12" or "6" depending
                // on isLive, videoCode and "1.3.7". The result comes back through
                // onQuestionSubmitted or showToast/showMessage.
                presenter.submitQuestion(
                        base64ImageList,    // 图片
                        etSendmessage.getText().toString().trim(),  // 文字
                        String.valueOf(videoId),
                        String.valueOf(classId),
                        isLive ? "12" : "6",
                        videoCode,
                        "1.3.7");
                break;
            case R.id.tv_qa_close:
                // Finds this panel by tag in the parent's child manager and hides it instead of
                // removing it, so the next show triggers onHiddenChanged(false) and a reset.
                // commitAllowingStateLoss lets this run even after state has been saved.
                Fragment qaFragment = getParentFragment().getChildFragmentManager().findFragmentByTag("QuestionAnsterAskFragment");

                if (qaFragment.isAdded() && qaFragment.isVisible()) {
                    getParentFragment().getChildFragmentManager().beginTransaction()
                            .hide(qaFragment)
                            .commitAllowingStateLoss();
                }
                break;
            case R.id.et_sendmessage:
                faceVisible = false;
                toggleKeyboard();
                break;
            case R.id.btn_img_qa_a:
                // At most three images. The limit is checked before the picker dialog opens.
                if (imageDataList != null && imageDataList.size() >= 3) {
                    if (getContext() != null) {
                        ToastUtils.showTextRes(getContext().getApplicationContext(), R.string.string_dialog_photo_limit);
                    }
                    return;
                }

                if (photoDialog == null) {
                    photoDialog = new PhotoPickerDialog(getActivity(), this);
                }

                photoDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the text field before it is cleared below; changing that order would post an empty
     * entry.
     */
    @Override
    public void onQuestionSubmitted(ZYQuestionAnsterBeen response) {
        QaUserAdapter userQa = new QaUserAdapter(AppSettings.getMineName(), etSendmessage.getText().toString().trim());
        userQa.setUseCustomTime(true);
        userQa.setBottomVisible(true);
        userQa.setClickListener(getContext(), this);

        if (imageDataList != null && imageDataList.size() > 0) {
            // Copies the bitmaps into a new list because imageDataList is cleared a few lines
            // later, and the entry must keep its own images.
            List<Map<String, Object>> imageSetList = new ArrayList<>();
            imageSetList.addAll(imageDataList);
            userQa.setImageData(getContext(), imageSetList);
        }

        items.add(items.size(), userQa);
        questionAdapter.setData(items);

        etSendmessage.setText("");

        imageDataList.clear();
        base64ImageList.clear();
        imageAdapter.notifyDataSetChanged();

        setImageAreaVisible(false);

        if (faceVisible) {
            recyImgFace.setVisibility(View.GONE);
            llFacechoose.setVisibility(View.GONE);
        }

        // SNAP_TO_END lines up the bottom of the new entry with the bottom of the list.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_END;
            }
        };

        smoothScroller.setTargetPosition(questionAdapter.getItemCount() - 1);
        nsQuest.getLayoutManager().startSmoothScroll(smoothScroller);

        showDialog("提交成功", getResources().getString(R.string.string_dialog_commit_m));
    }

    /**
     * Re-runs the whole setup when the fragment becomes visible after its view exists. This
     * recreates the lists and adapters and starts a fresh conversation with a new robot prompt.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && viewCreated) {
            initView();
        }
    }

    /**
     * Left empty on purpose: opening or closing the panel needs no extra action here.
     */
    @Override
    public void onPanelShown() {

    }

    @Override
    public void onPanelDismissed() {
    }
}
