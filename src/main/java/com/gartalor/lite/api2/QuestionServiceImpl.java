/*
 * Question-and-answer requests: list a page of the user's questions, act on a question, rate a
 * reply, and load one question's detail. Every call copies the stored auth key, table id and group
 * id, a fresh timestamp and the app id into RequestParams, adds its own fields, signs them into
 * req, and posts req with a method name and version through the shared Retrofit client. Results
 * are requested on a new thread and handed to the caller's callback on the main thread. The list
 * and detail calls take their method name from the caller and use version "3".
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.QuestionOperationBean;
import com.gartalor.lite.been.ZYMyQuestion;
import com.gartalor.lite.been.ZYMyQuestionDetial;
import com.gartalor.lite.contract.QuestionApiContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class QuestionServiceImpl implements QuestionApiContract.QuestionService {
    /**
     * Fetches one page of questions for either a lesson or a subject, with a fixed page size of
     * ten.
     */
    @Override
    public void getQuestionList(String method, int id, boolean isLesson, int pageIndex, ResultCallback<ZYMyQuestion> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.put("UserTableId", AppSettings.getUserTableId());
        requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        // id goes into exactly one of the two fields and the other is set to 0. For example,
        // isLesson true with id 42 sends SbjId 0 and LessonId 42, while false sends SbjId 42 and
        // LessonId 0.
        if (isLesson) {
            requestParams.put("SbjId", 0);
            requestParams.put("LessonId", id);
        } else {
            requestParams.put("SbjId", id);
            requestParams.put("LessonId", 0);
        }
        // ExamId is read from AppSettings rather than passed in by the caller.
        requestParams.put("ExamId", AppSettings.getSelectGanxinquId());
        requestParams.put("PageIndex", pageIndex);
        requestParams.put("PageSize", 10);
        requestParams.put("AppId", 79);

        String req = requestParams.sign(requestParams);

        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchMyQuestion(method, "3", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(resultCallback));
    }

    /**
     * Sends one operation on question qId, translating the caller's type code and cancel flag into
     * the values the request carries.
     */
    @Override
    public void operateQuestion(int qId, int typeId, boolean cancel, ResultCallback<QuestionOperationBean> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.put("UserTableId", AppSettings.getUserTableId());
        requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.put("QId", qId);
        // Only 10 and 11 have their own mapping: 10 sends TypeId 1, 11 sends TypeId 2, and any
        // other value, such as 12 or 0, sends TypeId 3.
        if (typeId == 10) {
            requestParams.put("TypeId", 1);
        }else if (typeId == 11){
            requestParams.put("TypeId", 2);
        }else {
            requestParams.put("TypeId", 3);
        }
        // The flag is inverted on the wire: cancel true sends Cancel 0, and cancel false sends
        // Cancel 1.
        if (cancel) {
            requestParams.put("Cancel", 0);
        } else {
            requestParams.put("Cancel", 1);
        }
        requestParams.put("AppId", 79);

        String req = requestParams.sign(requestParams);

        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchQuestionOperation("Common.DaYi.QuestionoPeration", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(resultCallback));
    }

    /**
     * status is sent unchanged as ReplyStar for questionId; its range is not checked here.
     */
    @Override
    public void saveQuestionReplyStar(int questionId, int status, ResultCallback<QuestionOperationBean> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.put("UserTableId", AppSettings.getUserTableId());
        requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        requestParams.put("QuestionId", questionId);
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.put("ReplyStar", status);
        requestParams.put("AppId", 79);

        String req = requestParams.sign(requestParams);

        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchQuestionOperationStatus("Common.DaYi.SaveUserQuestionReplyStar", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(resultCallback));
    }

    /**
     * Loads one question's detail by questionId and subject id, using the method name the caller
     * supplies.
     */
    @Override
    public void getQuestionDetail(String method, int questionId, int subjectId, ResultCallback<ZYMyQuestionDetial> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.put("UserTableId", AppSettings.getUserTableId());
        requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        requestParams.put("QId", questionId);
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.put("SbjId", subjectId);
        requestParams.put("AppId", 79);

        String req = requestParams.sign(requestParams);
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchMyQuestionDetail(method, "3", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(resultCallback));
    }
}
