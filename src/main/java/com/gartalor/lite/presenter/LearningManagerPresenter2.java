/*
 * Drives three learning-service calls for the signed-in user: deleting an appointment, updating an
 * appointment and loading the directory list. Each method starts with the same null guard and
 * loading call, builds a request from the stored credentials plus its own fields and a timestamp,
 * signs it, and sends it through the shared Retrofit client. Replies arrive on the main thread and
 * pass through the same ordered checks (null bean, errCode "100", non-empty errMsg, then null
 * data) before the matching show method receives the typed data.
 */
package com.gartalor.lite.presenter;

import static com.uber.autodispose.AutoDispose.autoDisposable;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYLearningManagerApplyServiceBeen;
import com.gartalor.lite.been.ZYLearningManagerDirectoryInfoBeen;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.LearningManagerContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 個人の学習サービス
 */
public class LearningManagerPresenter2 implements LearningManagerContract.Presenter {
    /**
     * Set once. It must implement LifecycleOwner, because each method casts it to build the
     * disposal scope.
     */
    private LearningManagerContract.View view;

    public LearningManagerPresenter2(LearningManagerContract.View view) {
        this.view = view;
    }


    /**
     * The appointment id is sent as given, with no check for null or empty.
     */
    @Override
    public void deleteApply(String  appointmentId) {
        // With no view, nothing is sent, so no request can finish without a receiver.
        if(view == null) {
            return ;
        }

        view.showLoading();

        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppointmentId", appointmentId);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);

        String req = params.sign(params);

        ApiService client = RetrofitClient.getInstance().create(ApiService.class);
        // Runs on the io pool. updateApply uses a fresh thread instead, but both deliver on the
        // main thread.
        client.fetchLearningManagerApplyStatus("XueGuanShi.XueGuanShiV1.DeleteApplyService", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>>(new ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>>() {
                    @Override
                    public void onFailure(String msg) {
                        view.hideLoading();
                        // A null or empty failure message only hides loading.
                        if(!TextUtils.isEmpty(msg)) {
                            view.showError(msg);
                        }
                    }

                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean bean) {
                        view.hideLoading();
                        if(bean == null) {
                            return ;
                        }
                        // TextUtils.equals tolerates a null errCode, which simply falls through to
                        // the message check.
                        if(TextUtils.equals(bean.getErrCode(),"100")) {
                            view.showErrorCode(bean.getErrMsg());
                            return ;
                        }
                        if(!TextUtils.isEmpty(bean.getErrMsg())) {
                            view.showError(bean.getErrMsg());
                            return ;
                        }
                        // A delete reply with no data ends after hiding loading, so showApply only
                        // ever receives a non-null value.
                        if(bean.getData() == null) {
                            return ;
                        }
                        // The raw bean's data is cast back to the apply type, and data of another
                        // class would throw here.
                        view.showApply((ZYLearningManagerApplyServiceBeen)bean.getData());
                    }
                }));
    }

  /**
   * All seven values are strings sent unchanged, with Type and QuestionType passed through without
   * mapping. The reply is handled as in deleteApply but is reported through showUpdatedApply.
   */
  @Override
  public void updateApply(String questionType,String  appointmentId,String  examId,String  subjectId,String  questionDescribe,String  questionImage,String type) {
    if(view == null) {
      return ;
    }

    view.showLoading();

    RequestParams params = new RequestParams();
    params.put("UserAuthKey", AppSettings.getUserAuthKey());
    params.put("UserTableId", AppSettings.getUserTableId());
    params.put("UserGroupId", AppSettings.getUserGroupId());
    params.put("QuestionType", questionType);
    params.put("AppointmentId", appointmentId);
    params.put("ExamId", examId);
    params.put("SubjectId", subjectId);
    params.put("QuestionDescribe", questionDescribe);
    // Sent as one string field inside the signed request, not as a separate upload part.
    params.put("QuestionImage", questionImage);
    params.put("Type", type);
    params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
    params.put("AppId", 79);

    String req = params.sign(params);

    ApiService client = RetrofitClient.getInstance().create(ApiService.class);
    client.postLearningManagerApply("XueGuanShi.XueGuanShiV1.UpdateApplyService", "1", req)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.newThread())
        .as(autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
        .subscribe(new ResponseObserver<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>>(new ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>>() {
          @Override
          public void onFailure(String msg) {
            view.hideLoading();
            if(!TextUtils.isEmpty(msg)) {
              view.showError(msg);
            }
          }

          @Override
          public void onSuccess(ZYBaseHttpObjectBean bean) {
            view.hideLoading();
            if(bean == null) {
              return ;
            }
            // For example, errCode "100" with errMsg "x" gives showErrorCode("x"), while errCode
            // "0" with an empty errMsg and data present gives showUpdatedApply(data).
            if(TextUtils.equals(bean.getErrCode(),"100")) {
              view.showErrorCode(bean.getErrMsg());
              return ;
            }
            if(!TextUtils.isEmpty(bean.getErrMsg())) {
              view.showError(bean.getErrMsg());
              return ;
            }
            if(bean.getData() == null) {
              return ;
            }
            view.showUpdatedApply((ZYLearningManagerApplyServiceBeen)bean.getData());
          }
        }));
  }

    /**
     * Sends only the credentials, the app id and a timestamp, with no paging parameters.
     */
    @Override
    public void loadDirectories() {
        if(view == null) {
            return ;
        }
        view.showLoading();

        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String req = params.sign(params);

        ApiService client = RetrofitClient.getInstance().create(ApiService.class);
        client.fetchLearningManagerDirectoryList("XueGuanShi.XueGuanShiV1.GetDirectoryInfo", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYBaseHttpObjectBean<List<ZYLearningManagerDirectoryInfoBeen>>>(new ResultCallback<ZYBaseHttpObjectBean<List<ZYLearningManagerDirectoryInfoBeen>>>() {
                    @Override
                    public void onFailure(String msg) {

                        view.hideLoading();
                        // An empty failure message leaves the view with loading hidden and nothing
                        // else.
                        if(!TextUtils.isEmpty(msg)) {

                            view.showError(msg);
                        }
                    }

                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean bean) {
                        view.hideLoading();
                        if(bean == null) {
                            return ;
                        }
                        if(TextUtils.equals(bean.getErrCode(),"100")) {
                            view.showErrorCode(bean.getErrMsg());
                            return;
                        }
                       if(!TextUtils.isEmpty(bean.getErrMsg())) {
                           view.showError(bean.getErrMsg());
                           return;
                       }
                       // Returning here means showDirectories never receives null.
                       if(bean.getData() == null) {
                           return ;
                       }
                        // The cast is unchecked for the element type, so a list holding other
                        // objects would only fail when an element is read as
                        // ZYLearningManagerDirectoryInfoBeen.
                        view.showDirectories((List<ZYLearningManagerDirectoryInfoBeen>)bean.getData());
                    }
                }));
    }
}
