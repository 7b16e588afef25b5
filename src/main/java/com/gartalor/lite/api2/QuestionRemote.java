/*
 * Sends the requests of the question and answer feature: the user's sex lookup, adding a question,
 * marking an answer with a type value, loading one question's details, and loading the record list
 * for a lesson and class. Every method starts from the same session values in AppSettings, adds
 * TimeStamp and AppId, serializes the parameters into a token, and calls the main Retrofit client
 * with an operation name and version "1". Results come back on the main thread through
 * ResponseObserver. Nothing is stored between calls, so the methods can be called in any order.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYQuestionAnsterBeen;
import com.gartalor.lite.been.ZYQuestionAnsterListBeen;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.QuestionContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QuestionRemote implements QuestionContract.QuestionModel {
  @Override
  public void getUserSex(ResultCallback<ZYQuestionAnsterBeen> callback) {
    // Only the session values, TimeStamp and AppId are sent; there are no question fields.
    RequestParams params = new RequestParams();
    params.putString("UserAuthKey", AppSettings.getUserAuthKey());
    params.putString("UserTableId", AppSettings.getUserTableId());
    params.putString("UserGroupId", AppSettings.getUserGroupId());
    params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
    params.putInt("AppId", 79);

    String token = params.serialize(params);

    RetrofitClient.getMainRetrofit().create(ApiService.class).fetchQuestionAnswer(
        "AppQuestionOnline.QuestionOnlineAPI.GetuUserSex", "1", token)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ResponseObserver<>(callback));
  }

  @Override
  public void addQuestion(String questionContent, String lessonId, String classId,
                          ResultCallback<ZYQuestionAnsterBeen> callback) {
    RequestParams params = new RequestParams();
    params.putString("UserAuthKey", AppSettings.getUserAuthKey());
    params.putString("UserTableId", AppSettings.getUserTableId());
    params.putString("UserGroupId", AppSettings.getUserGroupId());
    // The question text and the lesson and class ids are sent as given, with no empty or null
    // checks here.
    params.putString("Content", questionContent);
    params.putString("LessonId", lessonId);
    params.putString("ClassId", classId);
    params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
    params.putInt("AppId", 79);

    String token = params.serialize(params);

    RetrofitClient.getMainRetrofit().create(ApiService.class).fetchQuestionAnswer(
        "AppQuestionOnline.QuestionOnlineAPI.AddZhiNengQuestionOnline", "1", token)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ResponseObserver<>(callback));
  }

  @Override
  public void updateUsage(String tableId, String type, ResultCallback<ZYQuestionAnsterBeen> callback) {
    RequestParams params = new RequestParams();
    params.putString("UserAuthKey", AppSettings.getUserAuthKey());
    params.putString("UserTableId", AppSettings.getUserTableId());
    params.putString("UserGroupId", AppSettings.getUserGroupId());
    // These keys are lowercase tableId and type, unlike the TableId used in other remote classes;
    // the server matches keys exactly, so keep this casing.
    params.putString("tableId", tableId);
    params.putString("type", type);
    params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
    params.putInt("AppId", 79);
    String token = params.serialize(params);
    RetrofitClient.getMainRetrofit().create(ApiService.class).fetchQuestionAnswer(
        "AppQuestionOnline.QuestionOnlineAPI.UpdateYouYongWuYong", "1", token)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ResponseObserver<>(callback));
  }

  @Override
  public void getQuestionDetails(String questionId, String lessonId, String classId,
                                 ResultCallback<ZYQuestionAnsterBeen> callback) {
    RequestParams params = new RequestParams();
    params.putString("UserAuthKey", AppSettings.getUserAuthKey());
    params.putString("UserTableId", AppSettings.getUserTableId());
    params.putString("UserGroupId", AppSettings.getUserGroupId());
    // QuestionID selects the question, and LessonId and ClassId are sent alongside it in the same
    // way as in addQuestion.
    params.putString("QuestionID", questionId);
    params.putString("LessonId", lessonId);
    params.putString("ClassId", classId);
    params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
    params.putInt("AppId", 79);

    String token = params.serialize(params);

    RetrofitClient.getMainRetrofit().create(ApiService.class).fetchQuestionAnswer(
        "AppQuestionOnline.QuestionOnlineAPI.ZhiNengQuestionOnlineDetails", "1", token)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ResponseObserver<>(callback));
  }

  @Override
  public void getQuestionRecordList(String lessonId, String classId, ResultCallback<ZYQuestionAnsterListBeen> callback) {
    RequestParams params = new RequestParams();
    params.putString("UserAuthKey", AppSettings.getUserAuthKey());
    params.putString("UserTableId", AppSettings.getUserTableId());
    params.putString("UserGroupId", AppSettings.getUserGroupId());
    params.putString("LessonId", lessonId);
    params.putString("ClassId", classId);
    params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
    params.putInt("AppId", 79);

    String token = params.serialize(params);

    // The list request uses fetchQuestionAnswerList with ZYQuestionAnsterListBeen; every other
    // method here uses fetchQuestionAnswer with ZYQuestionAnsterBeen.
    RetrofitClient.getMainRetrofit().create(ApiService.class).fetchQuestionAnswerList(
        "AppQuestionOnline.QuestionOnlineAPI.GetZhiNengQuestionOnlineRecordList", "1", token)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ResponseObserver<>(callback));
  }
}
