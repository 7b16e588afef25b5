/*
 * Sends a head-teacher evaluation and loads the list of head teachers for the view it is built
 * with. Both calls follow the same path: show loading, fill a RequestParams with a fixed app id
 * and the stored user fields from AppSettings, serialize it into a req string, and call ApiService
 * through RetrofitClient. Results are delivered on the main thread to a ResultCallback, which
 * hides loading and then routes errCode "100" to openLink, other error messages to showToast, and
 * the rest to the view's result method. The view must also be a LifecycleOwner, because both calls
 * cast it to scope the subscription.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYMyBanZhuRenIfo;
import com.gartalor.lite.been.ZYTeacherEvaluateBean;
import com.gartalor.lite.contract.BanZhuRenPresenter;
import com.gartalor.lite.contract.HeadTeacherContract;
import com.gartalor.lite.net.MultipartBuilder;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;

/**
 * Holds only the view and keeps no request state between calls, so submitEvaluation and
 * loadBanZhuRenList can be called in any order.
 */
public class ClassTeacherPresenter implements HeadTeacherContract.ClassTeacherContract {
    private BanZhuRenPresenter.ClassTeacherView view;

    public ClassTeacherPresenter(BanZhuRenPresenter.ClassTeacherView view) {
        this.view = view;
    }

    /**
     * Builds a multipart body from method, v and req, then adds one field per image. ImgName must
     * have at least as many entries as list, because entry k of ImgName names the field that
     * carries list.get(k).get("ImageData"). For two images, ImgCount is 2 and two image fields
     * follow; an empty list sends ImgCount 0 and no image fields.
     */
    @Override
    public void submitEvaluation(List<String> ImgName,
                  List<Map<String, String>> list,
                  String headTeacherId,
                  String userName,
                  int service,
                  int notice,
                  int process,
                  String getContent
    ) {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("HeadTeacherId", headTeacherId);
        params.putString("UserName", userName);
        params.putInt("AppId", 79);
        params.putInt("Service", service);
        params.putInt("Notice", notice);
        params.putInt("Process", process);
        params.putString("Content", getContent);
        // ImgCount is taken from list, not ImgName, so it matches the number of image fields the
        // loop below adds.
        params.putInt("ImgCount", list.size());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        String req = params.toJson(params);
        MultipartBuilder multipartBuilder = MultipartBuilder.newBuilder()
                .add("method", "Android.WangXiao.BanZhuRenPingJia")
                .add("v", "1")
                .add("req", req);
        for (int k = 0; k < list.size(); k++) {
            multipartBuilder.add(ImgName.get(k), list.get(k).get("ImageData"));

        }
        // observeOn(mainThread) runs every callback on the UI thread, and subscribeOn(newThread)
        // puts the network call on a fresh thread wherever it sits in the chain. AutoDispose
        // disposes the subscription at the view's matching lifecycle end event, so no callback
        // reaches a finished view.
        Map map = multipartBuilder.build();
        ((ObservableSubscribeProxy) RetrofitClient.getRetrofit().create(ApiService.class)
                .evaluateBanZhuRen(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view))))
                .subscribe(new ResponseObserver<ZYTeacherEvaluateBean>(new ResultCallback<ZYTeacherEvaluateBean>() {


                    // A transport or parsing failure hides loading and shows the message;
                    // onEvaluateResult is not called.
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showToast(message);
                    }

                    // A null bean shows a fixed failure message. An errMsg counts as an error only
                    // when errCode is not "0", so a message with code "0" still reaches
                    // onEvaluateResult.
                    @Override
                    public void onSuccess(ZYTeacherEvaluateBean bean) {
                        view.hideLoading();
                        if (bean == null) {
                            view.showToast("加载失败");
                        } else if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                            view.openLink(bean.getErrMsg());
                        } else if (!TextUtils.isEmpty(bean.getErrMsg()) && !"0".equals(bean.getErrCode())) {
                            view.showToast(bean.getErrMsg());
                        } else {
                            view.onEvaluateResult(bean);
                        }
                    }
                }));
    }

    /**
     * Asks for the head teachers of the stored user. Unlike submitEvaluation, it passes method, v
     * and req as separate arguments rather than a multipart map, and it adds UserTableId and a
     * millisecond TimeStamp.
     */
    @Override
    public void loadBanZhuRenList() {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String req = params.toJson(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchMyBanZhuRenList("Common.Users.GetBanZhuRenList", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYBaseHttpObjectBean<List<ZYMyBanZhuRenIfo>>>(new ResultCallback<ZYBaseHttpObjectBean<List<ZYMyBanZhuRenIfo>>>() {
                    // After the toast, the list is cleared with showTeacherList(null), so the view
                    // must accept a null list.
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showToast(message);
                        view.showTeacherList(null);
                    }

                    // Routing matches submitEvaluation but there is no null check on the response.
                    // An error message with errCode other than "0" also sends null to
                    // showTeacherList; otherwise getData() is passed through as it is.
                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean<List<ZYMyBanZhuRenIfo>> listZYBaseHttpObjectBean) {
                        view.hideLoading();
                        if (listZYBaseHttpObjectBean.getErrCode() != null && listZYBaseHttpObjectBean.getErrCode().equals("100")) {
                            view.openLink(listZYBaseHttpObjectBean.getErrMsg());
                        } else if (!TextUtils.isEmpty(listZYBaseHttpObjectBean.getErrMsg()) && !"0".equals(listZYBaseHttpObjectBean.getErrCode())) {
                            view.showToast(listZYBaseHttpObjectBean.getErrMsg());
                            view.showTeacherList(null);
                        } else {
                            view.showTeacherList(listZYBaseHttpObjectBean.getData());
                        }
                    }
                }));
    }
}
