/*
 * Exam paper requests for the current user: delete a paper, load one paper, and list saved
 * questions. Each call gathers stored user settings and its arguments into RequestParams, signs
 * them into req, and sends req with a method name and version through the shared Retrofit client.
 * The request is subscribed on a new thread and the typed result is delivered on the main thread.
 * The delete and load calls add neither UserTableId nor TimeStamp, while the favorites list adds
 * both and uses version "2".
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYTExamPaper;
import com.gartalor.lite.been.ZYTExamPaperState;
import com.gartalor.lite.been.ZYTiKuShouCan;
import com.gartalor.lite.contract.ExamPaperContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ExamPaperServiceImpl implements ExamPaperContract.ExamPaperService {
    /**
     * Deletes paper id. The caller's shouCangTypeId is sent as RId, the ShouCangTypeId field
     * itself is always "1", and typeId goes out as TypeId.
     */
    @Override
    public void deleteExamPaper(String typeId, String id, String shouCangTypeId, ResultCallback<ZYTExamPaperState> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        requestParams.put("AppId", 79);

        requestParams.put("PaperId", id);
        requestParams.put("RId", shouCangTypeId);
        requestParams.put("TypeId", typeId);
        requestParams.put("ShouCangTypeId", "1");

        // Every field is put before this line, since req is built only from what the params hold
        // at this point.
        String req = requestParams.sign(requestParams);

        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchExamPaperState("Android.WangXiao.GetDeleteTExamPaper", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(resultCallback));
    }

    /**
     * Loads paper paperId with the same RId and the same fixed ShouCangTypeId "1" as the delete
     * call, but with no TypeId field.
     */
    @Override
    public void getExamPaper(String paperId, String shouCangTypeId, ResultCallback<ZYTExamPaper> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        requestParams.put("AppId", 79);
        requestParams.put("PaperId", paperId);
        requestParams.put("RId", shouCangTypeId);
        requestParams.put("ShouCangTypeId", "1");

        String req = requestParams.sign(requestParams);

        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchTExamPaper("Android.WangXiao.GetTExamPaper", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(resultCallback));
    }

    /**
     * Takes no arguments: everything it sends comes from AppSettings and the clock, and the
     * ZYTiKuShouCan result goes to the callback.
     */
    @Override
    public void getExamPaperFavorites(ResultCallback<ZYTiKuShouCan> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.put("UserTableId", AppSettings.getUserTableId());
        requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.put("AppId", 79);

        String req = requestParams.sign(requestParams);
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchTiKuShouCan("Android.WangXiao.GetShiTiShouCangList", "2", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(resultCallback));
    }
}
