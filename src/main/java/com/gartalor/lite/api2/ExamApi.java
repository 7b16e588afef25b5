/*
 * Loads exam paper questions and exam records, and uploads an answer sheet, each as one signed
 * request whose reply goes to a ResultCallback<ZYTiKuKaoShi>. Optional inputs are added only when
 * present, so the request lacks the key rather than carrying an empty one. The upload picks its
 * endpoint from r_id and sends the signed string as multipart parts instead of plain call
 * arguments.
 */
package com.gartalor.lite.api2;

import android.text.TextUtils;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYTiKuKaoShi;
import com.gartalor.lite.contract.CollectContract;
import com.gartalor.lite.net.MultipartBuilder;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONArray;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Exam paper calls; all of them subscribe with Schedulers.newThread(), and every field has to be put before sign
 * because req is fixed once built.
 */
public class ExamApi implements CollectContract.ExamPaperModel {
    /**
     * Sends just the three user values and PaperId; unlike the other calls here, it puts no
     * TimeStamp or AppId into the signed params.
     */
    @Override
    public void getCollectedPaperQuestions(int paperId, ResultCallback<ZYTiKuKaoShi> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("PaperId", paperId);
        String req = params.sign(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchTiKuKaoShi("Android.WangXiao.GetShouCangPaperQuestionList", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver(callback));
    }

    @Override
    public void getPaperSubjectData(int paper_id, int r_id, String save, String exam_record_id, ResultCallback<ZYTiKuKaoShi> callback) {
        RequestParams params = new RequestParams();
        // User values are sent only when an auth key is stored. With a null or empty key, the
        // paper is still requested, just without any user fields.
        if (!TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
            params.put("UserAuthKey", AppSettings.getUserAuthKey());
            params.put("UserTableId", AppSettings.getUserTableId());
            params.put("UserGroupId", AppSettings.getUserGroupId());
        }
        // 是否保存考试记录参数
        if (!TextUtils.isEmpty(save)) {
            params.put("IsSave", save);
        }
        // 考试记录id
        if (!TextUtils.isEmpty(exam_record_id)) {
            params.put("ExamRecordId", exam_record_id);
        }
        // For example, save "1" with exam_record_id null gives IsSave=1 but no ExamRecordId.
        // PaperId, RId, TimeStamp and AppId are put in every case.
        params.put("PaperId", paper_id);
        params.put("RId", r_id);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String req = params.sign(params);
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchTiKuKaoShi("Android.WangXiao.GetTExamPaperSubjectData", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver(callback));
    }

    @Override
    public void getUserExamRecord(int exam_record_id, int paper_id, boolean is_error, ResultCallback<ZYTiKuKaoShi> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("ExamRecordId", exam_record_id);
        params.put("PaperId", paper_id);
        // 查询错题时带上错题类型
        if (is_error) {
            // When is_error is false, this key is left out entirely rather than sent as 0.
            params.put("CuoTiTypeId", 1);
        }
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String req = params.sign(params);
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchTiKuKaoShi("Android.WangXiao.GetUserExamRecordData", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver(callback));
    }

    /**
     * Unlike getPaperSubjectData, the string inputs here (save, last_index, address) are put as
     * given, with no empty check.
     */
    @Override
    public void uploadExamAnswer(String address, String start_time, String end_time, int paper_id, JSONArray array, String save, String last_index, String r_id, int erji,int sanji,int siji,
                                 ResultCallback<ZYTiKuKaoShi> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        // 试卷Id
        params.put("PaperId", paper_id);
        // 考试开始时间
        params.put("StartTime", start_time);
        // 交卷时间
        params.put("StopTime", end_time);
        // The answer array goes in through putJsonArray rather than put, so RequestParams decides
        // how it is written into req.
        params.putJsonArray("AnswerList", array);
        // 是否是保存考试记录
        params.put("IsSave", save);
        // 最后一题的题序
        params.put("LastQuestionIndex", last_index);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);

        // 二三四级ID
        params.put("ErJiId",erji);
        params.put("SanJiId",sanji);
        params.put("SiJiId",siji);

        // 物理地址信息
        params.put("Address",address);


        // 请求新接口：Android.WangXiao.NewUpLoadExamAnswer
        String method = "Android.WangXiao.NewUpLoadExamAnswer";
        // 解析考试解析入口点如果传进来RID 说明是从错题本进入
        if (!TextUtils.isEmpty(r_id) && !TextUtils.equals(r_id, "0")) {
            // If r_id is null, empty or "0", the normal upload endpoint is kept. Any other value,
            // say "15", switches to the error-subject endpoint and adds RId, which lands in req
            // because sign runs after this block.
            method = "Android.Product.UpLoadErrorSubjectAnswer";
            params.put("RId", r_id);
        }

        String req = params.sign(params);
        // Unlike the fetch calls, method, version and req travel as multipart parts in a map of
        // RequestBody values, and uploadTiKuKaoShi takes only that map.
        Map<String, RequestBody> map = MultipartBuilder.builder()
                .put("method", method)
                .put("v", "1")
                .put("req", req).toMap();
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .uploadTiKuKaoShi(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver(callback));
    }

}
