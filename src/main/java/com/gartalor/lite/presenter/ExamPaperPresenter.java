/*
 * Fetches, reloads and uploads exam paper data for an answer-sheet view. Each request method shows
 * loading, builds RequestParams from the stored user fields in AppSettings plus method-specific
 * ids, picks a server method name, and sends the request through ApiService. Results are delivered
 * on the main thread and disposed with the view's lifecycle. Every success handler hides loading,
 * then checks errCode "100" (onAuthExpired), then any non-empty errMsg (showMessage), and only
 * then non-null questions (onExamLoaded or onAnswerUploaded). The constructor fields, together
 * with examId, supply what uploadAnswer and the record loaders send.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYTiKuKaoShi;
import com.gartalor.lite.contract.CollectContract;
import com.gartalor.lite.net.MultipartBuilder;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import org.json.JSONArray;

/**
 * The view must also be a LifecycleOwner, because each request casts it to scope the subscription.
 */
public class ExamPaperPresenter implements CollectContract.ExamPaperContract {

    private CollectContract.ExamPaperView view;
    private CollectContract.ExamPaperModel model;
    /**
     * startTime and stopTime are sent as given in uploadAnswer's StartTime and StopTime; they are
     * fixed at construction and no setter changes them.
     */
    private String startTime;
    private String stopTime;
    /**
     * examId is read by loadExamRecord, loadCollectedPaper and uploadAnswer, and read again inside
     * their success callbacks when the response arrives, so setExamId can change it in between.
     */
    private int examId;
    //答题数组
    private JSONArray answerList;
    //二级id
    private int secondCategoryId;
    //三级id
    private int thirdCategoryId;
    //四级id
    private int fourthCategoryId;

    /**
     * Constructor for answer upload: it fixes the times, the answer array and the three category
     * ids that uploadAnswer sends as ErJiId, SanJiId and SiJiId.
     */
    public ExamPaperPresenter(String startTime,
                              String stopTime,
                              int examId,
                              JSONArray answerList,
                              int secondCategoryId,
                              int thirdCategoryId,
                              int fourthCategoryId,
                              CollectContract.ExamPaperView view) {
        this.view = view;
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.examId = examId;
        this.answerList = answerList;
        this.secondCategoryId = secondCategoryId;
        this.thirdCategoryId = thirdCategoryId;
        this.fourthCategoryId = fourthCategoryId;
    }

    /**
     * Load-only constructor: the times and answerList stay null and the category ids stay 0, and
     * uploadAnswer reads them as they are.
     */
    public ExamPaperPresenter(int examId,
                              CollectContract.ExamPaperView view) {
        this.view = view;
        this.examId = examId;

    }

    /**
     * Loads one exam record. ExamRecordId comes from the examId field, while PaperId is filled
     * from the zuoTiMoShi argument. CuoTiTypeId 1 is added only when fromCuo is true.
     */
    @Override
    public void loadExamRecord(final int zuoTiMoShi, final boolean fromCuo ,final int type) {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("ExamRecordId", examId);
        params.putInt("PaperId", zuoTiMoShi);
        if (fromCuo) {
            params.putInt("CuoTiTypeId", 1);
        }
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        // type picks the server method. A value of 3 selects the shared
        // Common.TiKuGongKao.GetUserExamRecordData method with Type 0; any other value selects the
        // Android.WangXiao record method and sends no Type. loadCollectedPaper uses the same
        // shared method with Type 2 and loadGongKaoRecord with Type 1, so Type is what tells these
        // three requests apart there.
        String method ;
        if (type==3){
            params.putInt("Type", 0);
            method = "Common.TiKuGongKao.GetUserExamRecordData";
        }else {
            method ="Android.WangXiao.GetUserExamRecordData";
        }
        String req = params.toJson(params);//序列化
        //获取数据
        RetrofitClient
                .getRetrofit().create(ApiService.class)
                .getTiKuKaoShi(method, "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYTiKuKaoShi>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showMessage(message);
                    }

                    // errCode "100" goes to onAuthExpired even if a message is also present. A
                    // response with no error but null questions triggers no view call after
                    // hideLoading. The exam is reported with examId as it stands when the response
                    // arrives.
                    @Override
                    public void onSuccess(ZYTiKuKaoShi ti) {
                        view.hideLoading();
                        if (ti.geterrCode() != null && ti.geterrCode().equals("100")) {
                            view.onAuthExpired(ti.geterrMsg());
                        } else if (ti.geterrMsg() != null && !(TextUtils.isEmpty(ti.geterrMsg()))) {
                            view.showMessage(ti.geterrMsg());
                        } else if (ti.getQuestions() != null) {
                            view.onExamLoaded(ti, examId);
                        }
                    }
                }));
    }

    /**
     * Loads the collected questions of a paper, sending examId as PaperId. A type of 3 uses the
     * shared method with Type 2; other values use Android.WangXiao.GetShouCangPaperQuestionList.
     * Unlike loadExamRecord, no TimeStamp is sent.
     */
    @Override
    public void loadCollectedPaper(int type) {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("PaperId", examId);
        params.putInt("AppId", 79);
        String method ;
        if (type==3){
            params.putInt("Type", 2);
            method = "Common.TiKuGongKao.GetUserExamRecordData";
        }else {
            method ="Android.WangXiao.GetShouCangPaperQuestionList";
        }
        String req = params.toJson(params);//序列化
        RetrofitClient.getRetrofit().create(ApiService.class).getTiKuKaoShi(method, "1", req).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view))).subscribe(new ResponseObserver<>(new ResultCallback<ZYTiKuKaoShi>() {
            @Override
            public void onFailure(String message) {
                view.hideLoading();
                view.showMessage(message);
            }

            // Routing is the same as in loadExamRecord, and examId is again read at response time.
            @Override
            public void onSuccess(ZYTiKuKaoShi ti) {
                view.hideLoading();
                if (ti.geterrCode() != null && ti.geterrCode().equals("100")) {
                    view.onAuthExpired(ti.geterrMsg());
                } else if (ti.geterrMsg() != null && !(TextUtils.isEmpty(ti.geterrMsg()))) {
                    view.showMessage(ti.geterrMsg());
                } else if (ti.getQuestions() != null) {
                    view.onExamLoaded(ti, examId);
                }
            }
        }));
    }

    /**
     * Uploads the answer sheet. The answer content comes from the constructor fields (times,
     * answerList, category ids) and from examId. The arguments add only the mode, the save flag,
     * the last question index, changeNum (sent as Address) and rId.
     */
    @Override
    public void uploadAnswer(String changeNum, String isSave, String lastQuestionIndex, String rId, int zuoTiMoShi) {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putInt("ZuoTiMoShi", zuoTiMoShi);//作答模式
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("PaperId", examId);
        params.putString("StartTime", startTime);
        params.putString("StopTime", stopTime);
        params.putJsonArray("AnswerList", answerList);
        params.putString("IsSave", isSave);
        params.putString("LastQuestionIndex", lastQuestionIndex);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        params.putInt("ErJiId", secondCategoryId);
        params.putInt("SanJiId", thirdCategoryId);
        params.putInt("SiJiId", fourthCategoryId);
        params.putString("Address", changeNum);
        String method;
        // rId chooses the endpoint. A non-empty value other than "0", such as "12", adds RId "12"
        // and uses Android.Product.UpLoadErrorSubjectAnswer. Null, "" or "0" use
        // Android.WangXiao.NewUpLoadExamAnswer with no RId field.
        if (!TextUtils.isEmpty(rId) && !TextUtils.equals(rId, "0")) {
            params.putString("RId", rId);
            method = "Android.Product.UpLoadErrorSubjectAnswer";
        } else {
            method = "Android.WangXiao.NewUpLoadExamAnswer";
        }
        String req = params.toJson(params);
        // Unlike the loaders, the upload goes out as a multipart map holding method, v and req.
        Map map = MultipartBuilder.newBuilder()
                .add("method", method)
                .add("v", "1")
                .add("req", req)
                .build();
        ((ObservableSubscribeProxy) RetrofitClient.getRetrofit().create(ApiService.class)
                .uploadExamAnswer(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view))))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYTiKuKaoShi>() {
                    // When isSave is "1", a failure leaves the loading indicator showing and only
                    // displays the message; any other isSave value hides loading first.
                    @Override
                    public void onFailure(String message) {
                        if (!TextUtils.equals(isSave, "1")) {
                            view.hideLoading();
                        }
                        view.showMessage(message);
                    }

                    // On success, loading is hidden whatever isSave is. A clean response with
                    // questions goes to onAnswerUploaded rather than onExamLoaded.
                    @Override
                    public void onSuccess(ZYTiKuKaoShi ti) {
                        view.hideLoading();
                        if (ti.geterrCode() != null && ti.geterrCode().equals("100")) {
                            view.onAuthExpired(ti.geterrMsg());
                        } else if (ti.geterrMsg() != null && !(TextUtils.isEmpty(ti.geterrMsg()))) {
                            view.showMessage(ti.geterrMsg());
                        } else if (ti.getQuestions() != null) {
                            view.onAnswerUploaded(ti, examId);
                        }
                    }
                }));
    }


    /**
     * Loads a paper's questions by explicit ids rather than the examId field, so it works with the
     * load-only constructor without setExamId. Auth fields are added only when a stored auth key
     * exists, and IsSave and ExamRecordId only when non-empty; rId, paperId and zuoTiMoShi are
     * always sent.
     */
    @Override
    public void loadPaperSubject(int rId, final int paperId, final String isSave, final String examRecordId, int zuoTiMoShi) {
        view.showLoading();
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
            params.putString("UserAuthKey", AppSettings.getUserAuthKey());
            params.putString("UserTableId", AppSettings.getUserTableId());
            params.putString("UserGroupId", AppSettings.getUserGroupId());
        }
        if (!TextUtils.isEmpty(isSave)) {
            params.putString("IsSave", isSave);
        }
        if (!TextUtils.isEmpty(examRecordId)) {
            params.putString("ExamRecordId", examRecordId);
        }
        params.putInt("ZuoTiMoShi", zuoTiMoShi);
        params.putInt("PaperId", paperId);
        params.putInt("RId", rId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);

        String req = params.toJson(params);
        String method = "Android.WangXiao.GetTExamPaperSubjectData";
        RetrofitClient.getRetrofit().create(ApiService.class).getTiKuKaoShi(method, "1", req).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) this.view))).subscribe(new ResponseObserver<>(new ResultCallback<ZYTiKuKaoShi>() {
            @Override
            public void onFailure(String message) {
                view.hideLoading();
                view.showMessage(message);
            }

            // The exam is reported with the final paperId argument, not with examId.
            @Override
            public void onSuccess(ZYTiKuKaoShi ti) {
                view.hideLoading();
                if (ti.geterrCode() != null && ti.geterrCode().equals("100")) {
                    view.onAuthExpired(ti.geterrMsg());
                } else if (ti.geterrMsg() != null && !(TextUtils.isEmpty(ti.geterrMsg()))) {
                    view.showMessage(ti.geterrMsg());
                } else if (ti.getQuestions() != null) {
                    view.onExamLoaded(ti, paperId);
                }
            }
        }));
    }

    /**
     * Builds the same request as loadPaperSubject plus Type 1, and sends it to the shared
     * Common.TiKuGongKao.GetUserExamRecordData method.
     */
    @Override
    public void loadGongKaoRecord(int rId, final int paperId, final String isSave, final String examRecordId, int zuoTiMoShi) {
        view.showLoading();
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
            params.putString("UserAuthKey", AppSettings.getUserAuthKey());
            params.putString("UserTableId", AppSettings.getUserTableId());
            params.putString("UserGroupId", AppSettings.getUserGroupId());
        }
        if (!TextUtils.isEmpty(isSave)) {
            params.putString("IsSave", isSave);
        }
        if (!TextUtils.isEmpty(examRecordId)) {
            params.putString("ExamRecordId", examRecordId);
        }
        params.putInt("ZuoTiMoShi", zuoTiMoShi);
        params.putInt("PaperId", paperId);
        params.putInt("RId", rId);
        params.putInt("Type",1);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);

        String req = params.toJson(params);
        String method = "Common.TiKuGongKao.GetUserExamRecordData";
        RetrofitClient.getRetrofit().create(ApiService.class).getTiKuKaoShi(method, "1", req).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) this.view))).subscribe(new ResponseObserver<>(new ResultCallback<ZYTiKuKaoShi>() {
            @Override
            public void onFailure(String message) {
                view.hideLoading();
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ZYTiKuKaoShi ti) {
                view.hideLoading();
                if (ti.geterrCode() != null && ti.geterrCode().equals("100")) {
                    view.onAuthExpired(ti.geterrMsg());
                } else if (ti.geterrMsg() != null && !(TextUtils.isEmpty(ti.geterrMsg()))) {
                    view.showMessage(ti.geterrMsg());
                } else if (ti.getQuestions() != null) {
                    view.onExamLoaded(ti, paperId);
                }
            }
        }));
    }

    /**
     * Changes the id sent as ExamRecordId or PaperId by the next loadExamRecord,
     * loadCollectedPaper or uploadAnswer, and the id that their pending callbacks report.
     */
    public void setExamId(int id) {
        examId = id;
    }
}
