/*
 * Shows the current user's questions and answers for the class playing in the host video activity,
 * and lets the user reply with text and up to three photos. initView builds the list adapter and
 * the presenter, then loads questions by the activity's class id. onQuestionsLoaded turns the
 * result into adapter items, and a successful rating or reply reloads the list. Photos picked from
 * the gallery or camera are held as bitmaps for display and as Base64 strings for upload until a
 * reply succeeds. While the fragment is resumed, a decor-view layout listener moves the bottom
 * input area above the soft keyboard.
 */
package com.gartalor.lite.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYBaseVideoPlayerActivity;
import com.gartalor.lite.adapter.ZYQuestionAnswerMyRecyAdapter;
import com.gartalor.lite.adapter.qa.QuestionAnswerItem;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYCommonBean;
import com.gartalor.lite.been.ZYQuestionAnsterBeen;
import com.gartalor.lite.been.ZYQuestionAnsterListBeen;
import com.gartalor.lite.customview.ImageGalleryDialog;
import com.gartalor.lite.customview.InputDialog;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.customview.PhotoPickerDialog;
import com.gartalor.lite.contract.AnswerActionHelper;
import com.gartalor.lite.contract.QuestionAnswerContract;
import com.gartalor.lite.presenter.CommonStatusPresenter;
import com.gartalor.lite.presenter.QuestionPresenter3;
import com.gartalor.lite.utils.BitmapUtils;
import com.gartalor.lite.utils.CacheUtils;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.ResponseChecker;
import com.gartalor.lite.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionAnsterMyFragment extends Fragment
        implements QuestionAnswerContract.QuestionView, ZYQuestionAnswerMyRecyAdapter.ItemListener, InputDialog.DialogListener, AnswerActionHelper.CommonStatusView {

    /**
     * Name of the file that the camera result is read from, inside NetworkUtils.getPhotoDir(),
     * when request code 3 returns.
     */
    public static final String IMAGE_FILE_NAME = "question.jpg";

    /**
     * Static, so the last measured keyboard height is shared by every instance; it is written only
     * when the keyboard opens.
     */
    public static int keyboardHeight;

    @BindView(R.id.tv_qa_my_close)
    TextView tvQaMyClose;
    @BindView(R.id.recy_qa_my)
    RecyclerView recyQaMy;
    @BindView(R.id.view_qa_my)
    View viewQaMy;
    @BindView(R.id.tv_qa_my_empty)
    TextView tvQaEmpty;

    /**
     * Null until initView runs, which onHiddenChanged checks before it reloads.
     */
    private QuestionPresenter3 presenter;
    CommonStatusPresenter dataLoader;
    private ZYQuestionAnswerMyRecyAdapter adapter;
    /**
     * Base64 copies of picked photos, sent with a reply; cleared on the same events that clear
     * imageData.
     */
    private List<Map<String, String>> imageBase64List;
    /**
     * Picked photos as maps holding a Bitmap under "ImageData", handed to the adapter and the
     * gallery dialog; onPhotoPick stops adding at three.
     */
    private List<Map<String, Object>> imageData;
    private PhotoPickerDialog photoPickerDialog;
    private ImageGalleryDialog imageGalleryDialog;
    /**
     * The width and height the adapter was last given for the photo strip; -1 means no slot has
     * been picked yet, so the first onPhotoPick clears nothing.
     */
    private int photoHeight = -1, photoWidth = -1;
    private LoadingDialog2 loadingDialog;
    private int courseId;
    /**
     * Copy of viewQaMy's layout params, pinned to the parent's bottom; only its bottom margin
     * changes, to the keyboard height or back to padding_huge.
     */
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Last keyboard state acted on, so the layout listener changes margins only when the keyboard
     * opens or closes.
     */
    private boolean keyboardShown = false;
    private View.OnLayoutChangeListener keyboardListener;
    /**
     * Set by showInputDialog and read by onSubmitAnswer.
     */
    private String answerId;
    private InputDialog inputDialog;
    /**
     * Position and size from the last onPageChanged, applied later in onCommonResult.
     */
    private int pageNum;
    private int pageSize;
    View rootView;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own params are not resolved against the
        // container.
        rootView = inflater.inflate(R.layout.fragment_question_answer_my, null);
        // Views must be bound before initView, which reads recyQaMy and viewQaMy.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; they stay null until onCreateView binds again.
        unbinder.unbind();


    }

    /**
     * Set true only when onHiddenChanged reports the fragment shown; onResume clears paused only
     * while this is true.
     */
    protected boolean visible;
    private    boolean paused;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
           if (hidden){
         visible =false;
             }else {
               visible=true;
               // The class id is read again each time the fragment is shown, so the list follows
               // the class the activity is playing now.
               courseId = ((ZYBaseVideoPlayerActivity) getContext()).getClassId();
               // presenter is null before the first onCreateView has run initView.
               if (presenter ==null){
               return;
             }
                         presenter.loadQuestions(String.valueOf(courseId));
                      }
         }

       @Override
       public void onPause() {
         super.onPause();
         // While paused is set, showLoading shows no dialog.
         paused=true;
         MobclickAgent.onPageEnd("QuestionAnsterMyFragment");
         // onResume adds the keyboard listener again.
         if (getActivity() != null) {
             getActivity().getWindow().getDecorView().removeOnLayoutChangeListener(keyboardListener);
         }
       }

    @Override
    public void onResume() {
        super.onResume();
        // paused is cleared only when visible is true, which only onHiddenChanged sets; until then
        // showLoading stays silent after the first pause.
        if (visible && paused){
            paused = false;
        }
        MobclickAgent.onPageStart("QuestionAnsterMyFragment");
        if (getActivity() == null) {
            return;
        }
        // The keyboard is detected by comparing the visible window frame with the decor view's
        // bottom on every layout pass, until onPause removes the listener.
        getActivity().getWindow().getDecorView().addOnLayoutChangeListener(keyboardListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                    int oldRight, int oldBottom) {
                if (getActivity() == null) {
                    return;
                }
                Rect rect = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // the keyboard counts as open when it covers more than a fifth of the view
                boolean keyboardOpen = (double) rect.bottom / bottom < 0.8;
                // For example, a bottom of 2000 and a frame bottom of 1200 give 0.6, so the
                // keyboard counts as open; these two checks skip passes where the state is the
                // same as at the last change.
                if (keyboardOpen && keyboardShown) {
                    return;
                }
                if (!keyboardOpen && !keyboardShown) {
                    return;
                }
                if (keyboardOpen) {
                    // NetworkUtils.useRealScreenHeight() decides between the real screen height
                    // and the usable one.
                    int screenHeight = NetworkUtils.useRealScreenHeight() ? NetworkUtils.getRealScreenHeight(getActivity()) :
                            NetworkUtils.getScreenHeight(getActivity());
                    int statusBarHeight = CacheUtils.getStatusBarHeight(getActivity());
                    // For example, a screen of 2000, a frame bottom of 1200 and a status bar of 60
                    // give 740 pixels of keyboard.
                    keyboardHeight = screenHeight - rect.bottom - statusBarHeight;


                    updateLayoutMargin();

                    keyboardShown = true;
                } else {
                    // On close, the bottom margin goes back to padding_huge.
                    layoutParams.setMargins(0, 0, 0, CacheUtils.getDimensionPixel(getActivity(), R.dimen.padding_huge));
                    viewQaMy.setLayoutParams(layoutParams);
                    keyboardShown = false;
                }
            }
        });
    }

    /**
     * Applies the shared keyboardHeight as viewQaMy's bottom margin; relies on initView having
     * created layoutParams.
     */
    private void updateLayoutMargin() {
        layoutParams.setMargins(0, 0, 0, keyboardHeight);
        viewQaMy.setLayoutParams(layoutParams);
    }

    public void initView() {
        imageData = new ArrayList<>();
        imageBase64List = new ArrayList<>();
        // The cast assumes the host activity is a ZYBaseVideoPlayerActivity and throws
        // ClassCastException otherwise.
        courseId = ((ZYBaseVideoPlayerActivity) getContext()).getClassId();
        presenter = new QuestionPresenter3(this);
        adapter = new ZYQuestionAnswerMyRecyAdapter(getContext());
        adapter.setItemListener(this);
        recyQaMy.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyQaMy.setLayoutManager(layoutManager);
        // Copies the existing params so width and height are kept, then adds bottom alignment.
        layoutParams = new RelativeLayout.LayoutParams(viewQaMy.getLayoutParams());
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        loadingDialog = new LoadingDialog2(getContext());
        presenter.loadQuestions(String.valueOf(courseId));
        dataLoader = new CommonStatusPresenter(this);
    }


    @Override
    public void onQuestionsLoaded(ZYQuestionAnsterListBeen data) {
        // The empty text is shown for a null result, a null list or an empty list.
        if (data!=null&&data.getData()!=null&&data.getData().size()>0){
            List<ZYQuestionAnsterBeen> data1 = data.getData();
            if (data1!=null&& data1.size()>0){
                tvQaEmpty.setVisibility(View.GONE);
                bindAnswers(data1);
            }else {
                tvQaEmpty.setVisibility(View.VISIBLE);
            }

        }else {
            tvQaEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定动态
     */
    private void bindAnswers(List<ZYQuestionAnsterBeen> showBeanLists) {
        // Each question is paired with its getApp_PiPeiList list, in the order received, and the
        // whole list replaces the adapter's items.
        List<QuestionAnswerItem> lists = new ArrayList<>();
        for (int i = 0; i < showBeanLists.size(); i++) {
            ZYQuestionAnsterBeen allQuestionFriendListBean = showBeanLists.get(i);
            List piPeiList = allQuestionFriendListBean.getApp_PiPeiList();
            lists.add(new QuestionAnswerItem(allQuestionFriendListBean, piPeiList));
        }

        adapter.setAnswers(lists);
    }

    @Override
    public void onEvaluateSuccess(ZYQuestionAnsterBeen data) {
        // 刷新问题列表
        if (getContext() != null) {
            ToastUtils.showToast(getContext().getApplicationContext(), R.string.string_qa_eval_m_t);
        }
        // Reloads so the new rating appears in the list.
        presenter.loadQuestions(String.valueOf(courseId));
    }

    @OnClick(R.id.tv_qa_my_close)
    public void onViewClicked() {
        // Finds itself by tag in the parent fragment's child manager, so it must have been added
        // there under "QuestionAnsterMyFragment".
        Fragment fragment = getParentFragment().getChildFragmentManager().findFragmentByTag("QuestionAnsterMyFragment");
        if (fragment.isAdded() && fragment.isVisible()) {
            // commitAllowingStateLoss lets the hide go through even after the activity state has
            // been saved.
            getParentFragment().getChildFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onItemRemoveClick(View view, int index) {
        // Tapping the image view opens the gallery over all picked photos; any other view removes
        // the photo at index, does nothing when index is past the end, and redraws the strip.
        if (view.getId() == R.id.iv_qa_ask_recy) {
            if (imageGalleryDialog == null) {
                imageGalleryDialog = new ImageGalleryDialog(getContext());
            }
            imageGalleryDialog.showBitmaps(imageData);
        } else {
            if (imageData.size() > index) {
                imageData.remove(index);
            }
            adapter.updateImages(imageData, photoWidth, photoHeight);
        }
    }

    @Override
    public void onPraise(String questionId, int id) {
        // The rated question's id comes with its stars.
        presenter.praiseAnswer(questionId, String.valueOf(id));
    }

    @Override
    public void onCommonResult(ZYCommonBean data, int which) {
        // On a successful result, picked photos are dropped and the strip is redrawn with the
        // position and size saved by onPageChanged, which then become photoWidth and photoHeight.
        if (ResponseChecker.isSuccess(data, getContext())) {
            imageData.clear();
            imageBase64List.clear();
            adapter.updateImages(imageData, pageNum, pageSize);
            this.photoWidth = pageNum;
            this.photoHeight = pageSize;
        }
    }


    @Override
    public void onPageChanged(int photoPosition, int photoSize) {
        // The result of this request arrives in onCommonResult, which uses the position and size
        // kept here.
        dataLoader.getData();
        this.pageNum = photoPosition;
        this.pageSize = photoSize;
    }

    @Override
    public void onPhotoPick(int width, int height) {
        // The width marks the slot being picked for: a pick for another width than last time
        // clears the photos held for the old one. For example, photoWidth 2 with width 5 clears,
        // while the first pick, with photoWidth -1, never does.
        if (photoWidth >= 0 && photoWidth != width) {
            imageData.clear();
            imageBase64List.clear();
            adapter.updateImages(imageData, photoWidth, photoHeight);
        }
        this.photoWidth = width;
        this.photoHeight = height;
        // With three photos already held, a toast is shown in place of the picker.
        if (imageData != null && imageData.size() >= 3) {
            if (getContext() != null) {
                ToastUtils.showToast(getContext().getApplicationContext(), R.string.string_dialog_photo_limit);
            }
        } else {
            if (photoPickerDialog == null) {
                // Created once and reused, with this fragment passed in to receive its results.
                photoPickerDialog = new PhotoPickerDialog(getActivity(), this);
            }
            photoPickerDialog.show();
        }
    }

    @Override
    public void showImageChoices(List<String> options) {
        if (imageGalleryDialog == null) {
            imageGalleryDialog = new ImageGalleryDialog(getContext());
        }
        imageGalleryDialog.showUrls(options);
    }

    @Override
    public void showToast(String toastMessage) {
        if (!TextUtils.isEmpty(toastMessage)) {
            // Empty or null messages show nothing.
            ToastUtils.showMessage(getContext(), toastMessage);
        }
    }

    @Override
    public void showLoading() {
        // Skipped while paused; see onResume for when paused is cleared.
        if (!paused) {
            loadingDialog.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showTip(String message) {
        // The message is passed to AppSettings.logoutIfLoggedIn rather than shown here.
        AppSettings.logoutIfLoggedIn(getActivity(), message, 1);
    }

    @Override
    public void showInputDialog(String id) {
        // The id is stored for the reply sent from the dialog. The listener is set again each
        // time, because the dialog instance is reused.
        answerId = id;
        if (inputDialog == null) {
            inputDialog = new InputDialog(getContext());
        }
        inputDialog.setDialogListener(this);
        inputDialog.showDialog();
    }

    @Override
    public void onReplySuccess(ZYQuestionAnsterBeen data) {
        // A sent reply clears the photos held for it, and the reload shows the reply.
        imageData.clear();
        imageBase64List.clear();
        // 添加新的评论也需要刷新评论列表
        presenter.loadQuestions(String.valueOf(courseId));
    }

    @Override
    public void onSubmitAnswer(String content, String answerId) {
        // Empty or null content stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(content)) {
            if (getContext() != null) {
                ToastUtils.showToast(getContext().getApplicationContext(), R.string.string_dialog_edit_m);
            }
            return;
        }
        // Sends the id stored by showInputDialog, together with the Base64 photos.
        presenter.submitAnswer(imageBase64List, content, this.answerId, "1.3.7");

    }

    @Override
    public void onItemUpdated(int width, int height) {
        // Clears photos when the updated item has the width they were picked for, the opposite
        // test to onPhotoPick.
        if (photoWidth >= 0 && photoWidth == width) {
            imageData.clear();
            imageBase64List.clear();
            adapter.updateImages(imageData, photoWidth, photoHeight);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; per the comments below, request 4 is the gallery and 3 is the
        // camera.
        if (resultCode == Activity.RESULT_OK) {
            // 从相册获取图片
            if (requestCode == 4 && data != null) {
                Uri uri = data.getData();
                String imagePath = null;
                Bitmap bitmap = null;
                if (uri != null) {
                    ContentResolver resolver = getActivity().getContentResolver();
                    String[] imageProjection = {
                            MediaStore.Images.Media.DATA
                    };
                    // The first query asks the content uri itself for the file path column.
                    Cursor cursor = resolver.query(uri, imageProjection, null, null, null);
                    // On API level 19 and above the uri path is also tried: its text between the
                    // first and second colon is used as a media _ID, so "/document/image:42"
                    // queries external images with _ID 42.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        String wholeID = uri.getPath();
                        // the uri path is used when the media store has no row for it
                        imagePath = wholeID;
                        if (!TextUtils.isEmpty(wholeID)) {
                            if (wholeID.contains(":")) {
                                String id = wholeID.split(":")[1];
                                cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, MediaStore.Images.Media._ID + "=?", new String[] {
                                        id
                                }, null);
                            }

                        }
                    }
                    // A cursor row overrides the fallback path; without one, imagePath stays the
                    // uri path on API 19 and above, or null below.
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(imageProjection[0]);
                            imagePath = cursor.getString(columnIndex);
                            cursor.close();
                        }

                    }
                    // The file is decoded at full size, then shrunk by BitmapUtils.compress before
                    // it is stored.
                    if (!TextUtils.isEmpty(imagePath)) {
                        // 解析压缩图片
                        Bitmap bitmapFromFile = BitmapFactory.decodeFile(imagePath);
                        bitmap = BitmapUtils.compress(bitmapFromFile);
                    }
                }
                // One photo adds one entry to each list: the bitmap for display and its Base64
                // form for upload.
                if (bitmap != null) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("ImageData", bitmap);
                    imageData.add(item);
                    Map<String, String> itemBase64 = new HashMap<>();
                    itemBase64.put("ImageData", PhotoPickerDialog.toBase64(bitmap));
                    imageBase64List.add(itemBase64);
                    adapter.updateImages(imageData, photoWidth, photoHeight);
                }
            } else if (requestCode == 3) {
                // 通过相机拍照获取图片
                String path = NetworkUtils.getPhotoDir() + "/" + IMAGE_FILE_NAME;
                Bitmap bitmapFromFile = BitmapFactory.decodeFile(path);
                Bitmap bitmap = BitmapUtils.compress(bitmapFromFile);
                // Only a non-null result is added.
                if (bitmap != null) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("ImageData", bitmap);
                    imageData.add(item);
                    Map<String, String> itemBase64 = new HashMap<>();
                    itemBase64.put("ImageData", PhotoPickerDialog.toBase64(bitmap));
                    imageBase64List.add(itemBase64);
                    adapter.updateImages(imageData, photoWidth, photoHeight);
                }
            }
        }
    }
}
