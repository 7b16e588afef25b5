/*
 * Lists mock exams for a subject and registers for one, each through a signed request carrying the
 * three user values from AppSettings and AppId 79. The reply is handed on the main thread to a
 * ResultCallback. Ids arrive as strings and are put as given.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.BaseResponse;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYModeBean;
import com.gartalor.lite.contract.ExamContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Mock exam calls; both subscribe with Schedulers.io() and put TimeStamp into params, so it is part of
 * req.
 */
public class MockExamApi implements ExamContract.Model {

    /**
     * subject_id is a String here, not the int used by the choose-class calls, and it is put
     * without checks; the reply is parsed as ZYModeBean.
     */
    @Override
    public void getMockExamList(String subject_id, ResultCallback<ZYModeBean> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        // 科目ID
        params.put("SubjectId", subject_id);
        String req = params.sign(params);
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchMode("Common.TiKu.GetMoKaoDaSaiExamList", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver(callback));
    }


    /**
     * Registration goes through fetchBaseResponse, so the callback receives a plain BaseResponse
     * rather than a dedicated bean.
     */
    @Override
    public void registerMockExam(String type_id, String erji_id, String paper_id, ResultCallback<BaseResponse> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
//        二级ID
        params.put("erJiID", erji_id);
//        试卷ID
        params.put("PaperId", paper_id);
//        类型ID
        params.put("TypeId", type_id);
        String req = params.sign(params);
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchBaseResponse("Common.TiKu.MoKaoBaoMing", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver(callback));
    }

}
