/*
 * Requests a list of exam questions. The caller's type, relation, count and paper values are
 * signed with the stored user identity into a req string and sent to GetTiXingExamQuestionList.
 * The result is handed on the main thread to a ResponseObserver around the callback.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYTiKuKaoShi;
import com.gartalor.lite.contract.ExamService;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 练习api实现类
 * */
public class ExamApiImpl implements ExamService.ExamApi {

    /**
     * 获取考试试题列表
     * */
    @Override
    public void getExamQuestionList(int typeId, int typeRelationId, int count, String paperId, ResultCallback<ZYTiKuKaoShi> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("TypeId", typeId);
        // count is sent as RecordCount and paperId as SubjectId, so a rename on either side has to
        // keep this mapping.
        params.putInt("RecordCount", count);
        params.putInt("TypeRelationId", typeRelationId);
        params.putString("SubjectId", paperId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String req = params.sign(params);
        // subscribeOn puts the network work on a new thread wherever it sits in the chain, even
        // after observeOn.
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchTiKuKaoShi("Android.WangXiao.GetTiXingExamQuestionList", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }
}
