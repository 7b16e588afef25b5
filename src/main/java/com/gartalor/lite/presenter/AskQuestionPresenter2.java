/*
 * Sends a follow-up to an existing question as a multipart upload. The constructor captures the
 * question id, title, text and the two image lists. submitQuestion signs these together with the
 * user's credentials, the image count and the audio count, then adds the signed string plus one
 * part per image, and posts the map through the shared Retrofit client. On the main thread the
 * reply is sorted into a need-login call, an error message or onSubmitSuccess.
 */
package com.gartalor.lite.presenter;

import static com.uber.autodispose.AutoDispose.autoDisposable;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAskQuestion;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.AskQuestionContract;
import com.gartalor.lite.net.MultipartBuilder;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AskQuestionPresenter2 implements AskQuestionContract.Presenter {
    private AskQuestionContract.View view;

    private int questionId;

    private String title;

    private String content;

    private AskQuestionContract.AskQuestionApi callback;

    /**
     * Parallel to images: entry i names the part that carries images.get(i).
     */
    private List<String> imageNames;

    /**
     * Each map must hold its payload under "ImageData". The list size becomes ImgCount in the
     * signed request.
     */
    private List<Map<String, String>> images;

    public AskQuestionPresenter2(List<String> imageNames,List<Map<String, String>> images ,int questionId, String title, String content,  AskQuestionContract.View view) {
        this.view = view;
        this.imageNames = imageNames;
        this.images = images;
        this.questionId = questionId;
        this.title = title;
        this.content = content;
    }

    /**
     * images must not be null, because its size is read before anything is sent. imageNames must
     * have at least images.size() entries, or get(i) throws.
     */
    @Override
    public void submitQuestion(String audioCount) {

          RequestParams params = new RequestParams();
          params.put("UserAuthKey", AppSettings.getUserAuthKey());
          params.put("UserTableId", AppSettings.getUserTableId());
          params.put("UserGroupId", AppSettings.getUserGroupId());
          params.put("QId",this.questionId);
          params.put("QTitle",this.title);
          params.put("Content",this.content);
          // ImgCount is the list size, so with three images the signed string says 3 and three
          // image parts follow.
          params.put("ImgCount",this.images.size());
          params.put("audioCount", audioCount);
          params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
          params.put("AppId", 79);

          String req = params.sign(params);


          // The method name and version go in as plain parts beside req, rather than as call
          // arguments as in the other requests.
          MultipartBuilder multipartBuilder = MultipartBuilder.create()
              .addPart("method", "Common.DaYi.UserAppendQuestion")
              .addPart("v", "1")
                  .addPart("req",req);



          // one multipart field per image, named by the matching entry of imageNames
          for (int i = 0; i < images.size();i++) {

              multipartBuilder.addPart(imageNames.get(i), images.get(i).get("ImageData"));
          }

          // build() returns the part map that is handed to uploadAskQuestion.
          Map map = multipartBuilder.build();

        ((com.uber.autodispose.ObservableSubscribeProxy) RetrofitClient.getInstance().create(ApiService.class).uploadAskQuestion(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view))))
                .subscribe(new ResponseObserver<ZYAskQuestion>(new ResultCallback<ZYAskQuestion>() {
                    // A transport failure hides loading and passes msg on as it is, even when it
                    // is empty.
                    @Override
                    public void onFailure(String msg) {
                        //加载任务失败
                        view.hideLoading();
                        view.showError(msg);

                    }

                    @Override
                    public void onSuccess(ZYAskQuestion t) {
                        view.hideLoading();
                        // errCode "100" wins over every other case. Otherwise a non-empty errMsg
                        // counts as an error only when errCode is not "0", so errCode "0" with
                        // errMsg "ok" still reaches onSubmitSuccess.
                        if (t.geterrCode() != null && t.geterrCode().equals("100")) {
                            view.onNeedLogin(t.geterrMsg());

                        }
                        else if (t.geterrMsg() != null && !TextUtils.isEmpty(t.geterrMsg()) && !"0".equals(t.geterrCode())) {
                            view.showError(t.geterrMsg());

                        }
                        else {
                            view.onSubmitSuccess(t);
                        }
                    }
                }));
    }

}
