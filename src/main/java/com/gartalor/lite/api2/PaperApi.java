/*
 * Loads exam paper lists in three ways: by type, subject and exam with paging; by lesson; and by
 * lesson class with paging. Each method fills RequestParams, builds a sign, and calls an
 * ApiService method with the endpoint name, the literal "1" and the sign. Results reach the
 * callback through ResponseObserver on the Android main thread. The first two methods add the user
 * identity only when a non-empty auth key is stored, so without one the request is still sent
 * without those fields. The third always adds them.
 */
package com.gartalor.lite.api2;

import android.text.TextUtils;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYPaper;
import com.gartalor.lite.been.ZYTExamPaperListByLessonClassBean;
import com.gartalor.lite.contract.PaperDataPresenter.PaperContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 模拟试卷数据
 */
public class PaperApi implements PaperContract {
    @Override
    public void getPaperList(int paperType, int typeId, int subjectId, int examId,int pageIndex,int pageSize, ResultCallback<ZYPaper> callback) {
        RequestParams params = new RequestParams();
        // TextUtils.isEmpty is true for null as well as "", so in both cases the three user fields
        // are left out.
        if (!TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
            params.putString("UserAuthKey", AppSettings.getUserAuthKey());
            params.putString("UserTableId", AppSettings.getUserTableId());
            params.putString("UserGroupId", AppSettings.getUserGroupId());
        }
        params.putInt("PaperType", paperType);
        // typeId is sent under "NoNextLevel".
        params.putInt("NoNextLevel", typeId);
        params.putInt("SubjectId", subjectId);
        params.putInt("ExamId", examId);
        params.putInt("PageIndex",pageIndex);
        params.putInt("PageSize",pageSize);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String sign = params.buildSign(params);
        RetrofitClient.getRetrofit().create(ApiService.class).fetchPaper("Common.TiKu.GetTExamPaperListNew", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }

    /**
     * Uses the same optional user fields, fetchPaper call and ZYPaper result as getPaperList, with
     * another endpoint; classId is sent under "LessonId".
     */
    @Override
    public void getPaperListByLesson(int classId, ResultCallback<ZYPaper> callback) {
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
            params.putString("UserAuthKey", AppSettings.getUserAuthKey());
            params.putString("UserTableId", AppSettings.getUserTableId());
            params.putString("UserGroupId", AppSettings.getUserGroupId());
        }
        params.putInt("LessonId", classId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String sign = params.buildSign(params);
        RetrofitClient.getRetrofit().create(ApiService.class).fetchPaper("Android.WangXiao.GetTExamPaperListByLessonClassId", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<>(callback));
    }


    //试卷列表
    @Override
    public void getExamPaperListByLessonClass(int paperTypeId, int lessonId, int pageIndex, int pageSize, int subjectId, int paper, ResultCallback<ZYTExamPaperListByLessonClassBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("AppId", 79);
        params.putInt("PaperTypeId",paperTypeId);
        params.putInt("LessonId",lessonId);
        params.putInt("SubjectId",subjectId);
        // The paper argument goes under "ClassType", while paperTypeId has its own "PaperTypeId"
        // key.
        params.putInt("ClassType",paper);
        params.putInt("PageIndex",pageIndex);
        params.putInt("PageSize",pageSize);
        // No TimeStamp is put before signing here, unlike the other two methods in this class.
        String sign = params.buildSign(params);
        RetrofitClient.getRetrofit().create(ApiService.class).fetchExamPaperListByLessonClass("Android.KaoYan.GetTExamPaperListByLessonClassId","1",sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }
}
